/*
 * Keeps the picture counter in step with the image pager by writing the selected position against
 * the total number of images. The values are formatted with the slash_formatter string resource.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import androidx.viewpager2.widget.ViewPager2

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentApartmentSecondaryBinding
import kz.fenvivik.flatfy.ui.common.extensions.getString

class ImagePageChangeCallback(
    private val binding: FragmentApartmentSecondaryBinding,
    private val pager: androidx.viewpager2.widget.ViewPager2,
    private val images: List<*>
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        binding.tvPicturesCount.text = String.format(
            pager.getString(R.string.slash_formatter),
            position + 1,
            images.size
        )
    }

    /**
     * Only page selection changes the counter, so the scroll callbacks are left empty.
     */
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
