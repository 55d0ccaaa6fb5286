/*
 * Shows or hides the contact seller-type error text for each emitted field state. Only an Invalid
 * state makes the text visible and sets its message.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.view.View
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

class RealtyAddStep6ErrorCollector(
    private val binding: RealtyAddStep6Binding,
    private val fragment: RealtyAddFragment
) : FlowCollector<InputFieldState<*>> {
    override suspend fun emit(value: InputFieldState<*>) {
        // Any state that is not Invalid hides the view and leaves its old text unchanged.
        val showError = value is InputFieldState.Invalid

        binding.tvRealtyAddContactSellerTypeError.visibility =
            if (showError) View.VISIBLE else View.GONE

        if (showError) {
            val error = (value as InputFieldState.Invalid).error

            // Known form error ids are mapped through the fragment's toTextResource. Any other
            // error type falls back to the generic unknown-error string.
            when (error) {
                is RealtyFormFieldErrorId -> binding.tvRealtyAddContactSellerTypeError.setText(
                    fragment.toTextResource(error)
                )

                else -> binding.tvRealtyAddContactSellerTypeError.setText(R.string.error_unknown)
            }
        }
    }
}
