/*
 * Reads and writes the price part of the shared filter state. Min and max read the current value
 * on every access, and apply stores both bounds in one write before leaving the screen.
 */
package kz.fenvivik.flatfy.ui.filter.price

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.filter.FilterRange
import kz.fenvivik.flatfy.ui.filter.FilterStateHolder
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The price bounds of the filter being edited, in its price type.
 */
class FilterPriceViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    filterStateHolder: FilterStateHolder,
) : BaseViewModel(), FilterRange {

    /**
     * The holder itself is kept, not its value, so the getters never return an old snapshot.
     */
    private val price = filterStateHolder.state.price

    override val min: Int? get() = price.value.minPrice
    override val max: Int? get() = price.value.maxPrice

    override fun apply(min: Int?, max: Int?) {
        // copy keeps every other field of the price value and replaces only the two bounds, nulls
        // included.
        price.value = price.value.copy(minPrice = min, maxPrice = max)
        mainRouter.exit()
    }
}
