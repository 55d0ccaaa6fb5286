package com.jalvomex.sdk.modules.filter.options

import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import kotlinx.coroutines.flow.StateFlow

/**
 * A multiple-choice filter screen: the options checked, their count before applying, and apply.
 */
abstract class FilterMultipleOptionsSharedViewModel {
    abstract val filterCount: StateFlow<FilterResultCounts?>
    abstract var checkedOptionsIndices: List<Int>
    abstract fun changeOptionSelection(optionsIndices: List<Int>)
    abstract fun applyOptionFilter()
}
