/*
 * Suspends while collecting every value of the given flow into a RealtyAddStep5Collector built
 * from the binding and fragment.
 */
package kz.fenvivik.flatfy.ui.realty.add

import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep5Binding

suspend fun observeRealtyAddStep5(
    flow: Flow<*>,
    binding: RealtyAddStep5Binding,
    fragment: RealtyAddFragment
) {
    flow.collect(RealtyAddStep5Collector(binding, fragment))
}
