/*
 * Keeps the picture counter label in step with the pager, showing the selected page as a one-based
 * position out of the image total.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

import androidx.viewpager2.widget.ViewPager2
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding
import kz.fenvivik.flatfy.ui.common.extensions.getString

internal class PictureCountPageCallback(
    private val binding: FragmentApartmentPrimaryBinding,
    private val pager: ViewPager2,
    private val apartmentImages: List<*>,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) = Unit
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    /**
     * Position is zero-based, so selecting page 0 of 5 images fills the slash formatter with 1 and
     * 5.
     */
    override fun onPageSelected(position: Int) {
        binding.tvPicturesCount.text = String.format(
            pager.getString(R.string.slash_formatter),
            position + 1,
            apartmentImages.size,
        )
    }
}
