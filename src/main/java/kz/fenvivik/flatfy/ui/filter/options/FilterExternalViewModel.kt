/*
 * Turns the screen's argument into a filter kind and builds the shared multiple-options view model
 * on the holder's state and cache for it. apply keeps the selection in the edited state and
 * closes.
 */
package kz.fenvivik.flatfy.ui.filter.options

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.sdk.modules.common.SharedViewModelFactory
import com.jalvomex.sdk.modules.filter.model.FilterMultipleOption
import com.jalvomex.sdk.modules.filter.options.FilterMultipleOptionsSharedViewModel
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.filter.FilterFragment
import kz.fenvivik.flatfy.ui.filter.FilterStateHolder
import kz.fenvivik.flatfy.ui.filter.key
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * A multiple-choice filter of the filter being edited (the argument names which): the options
 * checked count at once; applying keeps them.
 */
class FilterExternalViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val mainRouter: MainRouter,
    filterStateHolder: FilterStateHolder,
    sharedViewModelFactory: SharedViewModelFactory,
) : BaseViewModel() {

    /**
     * The three fixed names map to their kinds. Any other argument must be EXTERNAL plus the key
     * of a filter loaded into the holder, since first throws when none matches, including when
     * none are loaded.
     */
    val option: FilterMultipleOption = when (val argument = savedStateHandle.get<String>(Screens.ARG_FILTER_OPTION)) {
        FilterFragment.SELLING_TYPE -> FilterMultipleOption.SellingType
        FilterFragment.BUILDING_CLASS -> FilterMultipleOption.BuildingClass
        FilterFragment.READY_STATE -> FilterMultipleOption.ReadyState
        else -> FilterMultipleOption.External(
            filterStateHolder.externalFilters.orEmpty().first { FilterFragment.EXTERNAL + it.tag.key == argument }
        )
    }

    val options: FilterMultipleOptionsSharedViewModel = sharedViewModelFactory
        .createFilterMultipleOptionsSharedViewModel(filterStateHolder.state, filterStateHolder.cache, option)

    init {
        // Passes the current selection back in, so the shared options handle the starting
        // selection as they handle a change.
        options.changeOptionSelection(options.checkedOptionsIndices)
    }

    fun apply() {
        options.applyOptionFilter()
        mainRouter.exit()
    }
}
