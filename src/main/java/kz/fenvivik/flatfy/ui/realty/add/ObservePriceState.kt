/*
 * Collects price field states with one PriceStateCollector bound to the step-5 binding, suspending
 * until the flow completes or is cancelled.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep5Binding

internal suspend fun observePriceState(
    flow: Flow<InputFieldState<*>>,
    binding: RealtyAddStep5Binding,
    fragment: RealtyAddFragment
) {
    flow.collect(PriceStateCollector(binding, fragment))
}
