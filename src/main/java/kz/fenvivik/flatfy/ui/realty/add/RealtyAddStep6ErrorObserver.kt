/*
 * Suspends until the flow ends, sending each field state to a RealtyAddStep6ErrorCollector that
 * updates the seller-type error view.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

suspend fun observeRealtyAddStep6Error(
    flow: Flow<InputFieldState<*>>,
    binding: RealtyAddStep6Binding,
    fragment: RealtyAddFragment
) {
    flow.collect(RealtyAddStep6ErrorCollector(binding, fragment))
}
