/*
 * Drives a multiple-choice filter screen for the one option group given by the constructor's
 * FilterMultipleOption, holding the selection as a list of indices that starts from the matching
 * list in FilterState. changeOptionSelection stores new indices and asks for a temporary result
 * count against a copy of the current filter, leaving FilterState as it is. applyOptionFilter
 * writes the selection back into the matching FilterState flow and then syncs the main count.
 * Indices map to options by ordinal, except for external groups, where they are positions in the
 * group's option list. filterCount is the same flow object as FilterState's temporary count, so a
 * value written to one shows in the other.
 */
package com.jalvomex.sdk.modules.filter.options

import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.modules.filter.model.FilterMultipleOption
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.usecase.local.SyncFilterResultCountsUseCase
import com.jalvomex.sdk.modules.filter.usecase.local.SyncMainFilterResultCountsUseCase
import com.jalvomex.sdk.repository.FilterRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class FilterMultipleOptionsSharedViewModelImpl(
    override val filterState: FilterState,
    override val filterCache: FilterCache,
    private val filterMultipleOption: FilterMultipleOption,
    override val filterRepository: FilterRepository,
    override val coroutineScope: CoroutineScope,
) : FilterMultipleOptionsSharedViewModel(), SyncFilterResultCountsUseCase,
    SyncMainFilterResultCountsUseCase {
    /**
     * Job handles and the count flow are state the two sync use-case interfaces require this class
     * to provide.
     */
    override var syncTempFilterCountJob: Job? = null
    override var syncMainFilterCountValueWithApplied: Job? = null
    override val filterCount: MutableStateFlow<FilterResultCounts?> =
        filterState.tempFilterCount

    // Indices of the currently selected options, taken from the filter state
    override var checkedOptionsIndices: List<Int> =
        when (filterMultipleOption) {
            // Read once at construction; later FilterState changes are not picked up until
            // changeOptionSelection replaces the list.
            FilterMultipleOption.ReadyState ->
                filterState.readyState.value.map { it.ordinal }
            FilterMultipleOption.SellingType ->
                filterState.sellingTypes.value.map { it.ordinal }
            is FilterMultipleOption.External ->
                filterState.externalFilters.value[filterMultipleOption.externalFilter.tag]
                    .orEmpty()
                    .map { filterMultipleOption.externalFilter.options.indexOf(it) }
            FilterMultipleOption.BuildingClass ->
                filterState.buildingClasses.value.map { it.ordinal }
        }

    override fun changeOptionSelection(optionsIndices: List<Int>) {
        checkedOptionsIndices = optionsIndices
        // Must come after the assignment above, because withAppliedOptionsFilter reads
        // checkedOptionsIndices; the filter is built as a copy, so FilterState is only changed by
        // applyOptionFilter.
        val filter = filterState.currentFilter.withAppliedOptionsFilter()
        syncTempFilterCount(
            filter = filter,
            geoFilter = filterState.geoFilter.value,
            objectOfferType = filterState.objectOfferType.value,
        )
    }

    override fun applyOptionFilter() {
        when (filterMultipleOption) {
            FilterMultipleOption.ReadyState -> {
                // Example: checked indices [0, 2] keep the options with ordinal 0 and 2; indices
                // matching no ordinal are ignored, and an empty list clears the selection.
                filterState.readyState.value = ReadyStateOption.values
                    .filter { checkedOptionsIndices.contains(it.ordinal) }
            }
            FilterMultipleOption.SellingType -> {
                filterState.sellingTypes.value = ApartmentType.values
                    .filter { checkedOptionsIndices.contains(it.ordinal) }
            }
            is FilterMultipleOption.External -> {
                // A new map is assigned instead of changing the current one in place, so the
                // StateFlow gets a value that differs from its old one.
                filterState.externalFilters.value = filterState.externalFilters.value
                    .toMutableMap().apply {
                        put(
                            key = filterMultipleOption.externalFilter.tag,
                            value = filterMultipleOption.externalFilter.options
                                .filter {
                                    // Example: options [a, b, c] with checked [0, 2] store [a, c]
                                    // under the tag; an empty selection stores an empty list
                                    // rather than removing the key.
                                    checkedOptionsIndices.contains(
                                        filterMultipleOption.externalFilter.options.indexOf(it)
                                    )
                                },
                        )
                    }
            }
            FilterMultipleOption.BuildingClass -> {
                filterState.buildingClasses.value = BuildingClassOption.values
                    .filter { checkedOptionsIndices.contains(it.ordinal) }
            }
        }
        // Runs after the FilterState write above, so the sync starts only once the new selection
        // is in place.
        syncMainFilterCount()
    }

    /**
     * Builds the same selection as applyOptionFilter but returns a changed copy of the receiver,
     * so a count can be previewed before anything is applied; the two must stay in step.
     */
    private fun Filter.withAppliedOptionsFilter(): Filter {
        return when (filterMultipleOption) {
            FilterMultipleOption.ReadyState -> {
                copy(
                    readyState = ReadyStateOption.values
                        .filter { checkedOptionsIndices.contains(it.ordinal) }
                )
            }
            FilterMultipleOption.SellingType -> {
                copy(
                    sellingTypes = ApartmentType.values
                        .filter { checkedOptionsIndices.contains(it.ordinal) }
                )
            }
            is FilterMultipleOption.External -> {
                copy(
                    externalFilters = externalFilters.toMutableMap().apply {
                        put(
                            key = filterMultipleOption.externalFilter.tag,
                            value = filterMultipleOption.externalFilter.options
                                .filter {
                                    checkedOptionsIndices.contains(
                                        filterMultipleOption.externalFilter.options.indexOf(it)
                                    )
                                },
                        )
                    }.toMap()
                )
            }
            FilterMultipleOption.BuildingClass -> {
                copy(
                    buildingClasses = BuildingClassOption.values
                        .filter { checkedOptionsIndices.contains(it.ordinal) }
                )
            }
        }
    }
}
