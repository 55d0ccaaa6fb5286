/*
 * Passes each contact-name field state, together with the name input view, to the fragment's
 * handleState, which decides how that state is shown.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

class RealtyAddStep6NameCollector(
    private val fragment: RealtyAddFragment,
    private val binding: RealtyAddStep6Binding
) : FlowCollector<InputFieldState<*>> {
    override suspend fun emit(value: InputFieldState<*>) {
        fragment.handleState(binding.inputRealtyAddContactName, value)
    }
}
