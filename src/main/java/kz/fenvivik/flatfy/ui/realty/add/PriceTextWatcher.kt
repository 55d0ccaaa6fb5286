/*
 * Recomputes the approximate converted price each time the price input text changes. Empty text
 * hides the hint. Otherwise spaces are stripped and the rest is parsed as a Long, so "1 250 000"
 * becomes 1250000 before conversion.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.RealtyAddStep5Binding
import kz.fenvivik.flatfy.ui.common.extensions.gone

internal class PriceTextWatcher(
    private val binding: RealtyAddStep5Binding,
    private val fragment: RealtyAddFragment
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (charSequence.isNullOrEmpty()) {
            binding.tvRealtyAddPriceAlternative.gone()
        } else {
            val price = charSequence.toString().replace(" ", "").toLongOrNull()
            // Text that still fails to parse leaves the hint text and visibility unchanged.
            price?.let {
                val alternative = fragment.viewModel.convertToAlternative(it)
                binding.tvRealtyAddPriceAlternative.text =
                    String.format(fragment.getString(R.string.price_approx_format), alternative)
                // The formatted text is always assigned, but the hint is visible only when the
                // converted string is not blank.
                binding.tvRealtyAddPriceAlternative.isVisible = alternative.isNotBlank()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
