/*
 * Renders each emitted price field state onto the price input. Autofilled and filled states both
 * clear the error and show the view model's formatted price. Invalid states show an error with the
 * fragment's mapped text when the error is a RealtyFormFieldErrorId, and a default error
 * otherwise.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.databinding.RealtyAddStep5Binding

internal class PriceStateCollector(
    private val binding: RealtyAddStep5Binding,
    private val fragment: RealtyAddFragment
) : FlowCollector<InputFieldState<*>> {
    override suspend fun emit(state: InputFieldState<*>) {
        // Every state except Autofilled re-enables the field, so leaving the autofilled state
        // unlocks input again.
        binding.inputRealtyAddPrice.isEnabled = state !is InputFieldState.Autofilled
        when (state) {
            is InputFieldState.Autofilled -> {
                binding.inputRealtyAddPrice.hideError()
                binding.inputRealtyAddPrice.setInputText(
                    fragment.viewModel.formattedPrice(state.input as Long?),
                )
            }
            is InputFieldState.Filled -> {
                binding.inputRealtyAddPrice.hideError()
                binding.inputRealtyAddPrice.setInputText(
                    fragment.viewModel.formattedPrice(state.input as Long?),
                )
            }
            is InputFieldState.Invalid -> {
                val error = state.error
                if (error is RealtyFormFieldErrorId) {
                    binding.inputRealtyAddPrice.showError(fragment.getString(fragment.toTextResource(error)))
                } else {
                    // An error of any other type gets showError with no message text.
                    binding.inputRealtyAddPrice.showError()
                }
            }
            else -> Unit
        }
    }
}
