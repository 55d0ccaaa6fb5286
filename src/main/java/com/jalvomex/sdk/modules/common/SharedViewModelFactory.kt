package com.jalvomex.sdk.modules.common

import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.modules.filter.model.FilterMultipleOption
import com.jalvomex.sdk.modules.filter.options.FilterMultipleOptionsSharedViewModel
import com.jalvomex.sdk.modules.map.MainMapSharedViewModel
import com.jalvomex.sdk.modules.realtyform.RealtyFormSharedViewModel

/**
 * Makes the view models the SDK shares with the apps.
 */
interface SharedViewModelFactory {

    /**
     * A new form; each opening of the form screen takes its own.
     */
    fun createRealtyFormSharedViewModel(analytics: RealtyFormAnalytics): RealtyFormSharedViewModel

    /**
     * The main map screen's, with a main map of its own.
     */
    fun createMainMapSharedViewModel(): MainMapSharedViewModel

    /**
     * A multiple-choice filter screen's, over the filter being edited.
     */
    fun createFilterMultipleOptionsSharedViewModel(
        filterState: FilterState,
        filterCache: FilterCache,
        option: FilterMultipleOption,
    ): FilterMultipleOptionsSharedViewModel
}
