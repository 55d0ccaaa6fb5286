/*
 * Names the option groups a multiple-choice filter can edit, with External carrying its own filter
 * definition.
 */
package com.jalvomex.sdk.modules.filter.model

import com.jalvomex.domain.model.filter.option.ExternalFilter

sealed class FilterMultipleOption {
    object SellingType : FilterMultipleOption()
    object BuildingClass : FilterMultipleOption()
    object ReadyState : FilterMultipleOption()
    class External(
        val externalFilter: ExternalFilter,
    ) : FilterMultipleOption()
}
