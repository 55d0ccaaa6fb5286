/*
 * Reads and writes the area bounds in the holder's shared state, then closes. The main filter
 * screen must have started the holder first, as state is lateinit.
 */
package kz.fenvivik.flatfy.ui.filter.area

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.filter.FilterRange
import kz.fenvivik.flatfy.ui.filter.FilterStateHolder
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The area bounds of the filter being edited.
 */
class FilterAreaViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    filterStateHolder: FilterStateHolder,
) : BaseViewModel(), FilterRange {

    private val state = filterStateHolder.state

    override val min: Int? get() = state.minArea.value
    override val max: Int? get() = state.maxArea.value

    override fun apply(min: Int?, max: Int?) {
        state.minArea.value = min
        state.maxArea.value = max
        // The main screen rebuilds its rows on resume, so the new bounds show there.
        mainRouter.exit()
    }
}
