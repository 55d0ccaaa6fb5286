/*
 * Runs once the description text view has a layout and shows the "more" button only when the text
 * has been cut short. A tap on the button opens the full description text, with its title, through
 * the fragment's view model.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import android.text.SpannableStringBuilder
import android.view.View

import com.jalvomex.domain.model.getStringValue

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ApartmentDetailsDescriptionBinding
import kz.fenvivik.flatfy.ui.common.extensions.visible

class DescriptionPreDrawRunnable(
    private val view: View,
    private val binding: ApartmentDetailsDescriptionBinding,
    private val fragment: ApartmentSecondaryFragment,
    private val description: SpannableStringBuilder
) : Runnable {
    override fun run() {
        // Show the "more" button only when the last visible line is ellipsized
        val ellipsisCount = binding.tvApartmentDetailsDescription.layout.let {
            // The layout is null before the view has been measured, and then no button is set up.
            // Example: with three laid-out lines and an ellipsis on line index 2, the count is
            // above 0 and the button appears. When all the text fits, the count is 0.
            if (it != null && it.lineCount > 0) it.getEllipsisCount(it.lineCount - 1) else null
        }
        if (ellipsisCount != null && ellipsisCount > 0) {
            binding.btnApartmentDetailsShowDescription.setOnClickListener {
                fragment.viewModel.openDescription(
                    description.getStringValue(),
                    fragment.getString(R.string.realty_description_title)
                )
            }
            binding.btnApartmentDetailsShowDescription.visible()
        }
    }

}
