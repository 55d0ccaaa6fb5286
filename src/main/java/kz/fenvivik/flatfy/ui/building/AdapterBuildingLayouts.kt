/*
 * Lists layout groups as cells showing a starting price, the name and area, and a small image.
 * `onCreateViewHolder` builds each `CellView` in code, setting its padding, text styles and a
 * square image size. `bind` then fills it through the two formatting helpers. Clicks go to
 * `onItemClickListener` with the item at the holder's current position.
 */
package kz.fenvivik.flatfy.ui.building

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.layout.LayoutGroup
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.ui.CellView
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

class AdapterBuildingLayouts :
    ListAdapter<LayoutGroup, AdapterBuildingLayouts.ViewHolder>(DiffCallback()) {

    var onItemClickListener: OnItemClickListener<LayoutGroup>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return CellView(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Padding is 16 dp on the left, top and bottom, with none on the right.
            setContentPadding(
                dp16,
                dp16,
                0,
                dp16
            )
            // A color of 0 is fully transparent, so the cell takes on the list's background.
            setCardBackgroundColor(0)
            setTitleTextAppearance(R.style.Jalvomex_TA_LabelLarge)
            setSubtitleTextAppearance(R.style.Jalvomex_TA_TitleSmall)

            with(imageView) {
                // The image is made a fixed square of `CellView.imageViewMaxSize` on both sides,
                // keeping its existing margins.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = CellView.imageViewMaxSize
                    height = CellView.imageViewMaxSize
                }
            }
        }.let {
            ViewHolder(
                binding = it
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<LayoutGroup>() {
        /**
         * Groups are matched by full equality, so any change to a group counts as a different item
         * and is shown as a remove plus an insert.
         */
        override fun areItemsTheSame(oldItem: LayoutGroup, newItem: LayoutGroup): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: LayoutGroup, newItem: LayoutGroup): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(
        private val binding: CellView
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding) {

        init {
            binding.setOnCellClickListener {
                val position = bindingAdapterPosition
                // `NO_POSITION` is skipped so a click on a holder that is being removed never
                // reaches `getItem`.
                if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    onItemClickListener?.onItemClick(getItem(position), position)
                }
            }
        }

        fun bind(item: LayoutGroup) {
            with(binding) {
                title = getPriceFormatted(item, resources)
                // The subtitle is always two lines, the name and then the area. The second line is
                // empty when neither area is known.
                subtitle = StringBuilder().apply {
                    appendLine(item.name)
                    append(getSqmRangeFormatted(item, resources))
                }.toString()
                image = item.image.fit(Image.Size.Smallest)?.url
            }
        }

        private fun getSqmRangeFormatted(item: LayoutGroup, resources: Resources): String {
            return StringBuilder().apply {
                val sqmFormatter = resources.getString(R.string.sqm_format)
                // For example, areas 40 and 65 pass through `range_formatter` first and then get
                // wrapped once by `sqm_format`.
                if (item.minArea != null && item.maxArea != null && item.minArea != item.maxArea) {
                    resources.getString(R.string.range_formatter)
                        .format(
                            item.minArea,
                            item.maxArea
                        )
                        .let { range ->
                            sqmFormatter.format(
                                range
                            )
                        }
                        .also {
                            append(
                                it
                            )
                        }
                } else {
                    (item.minArea ?: item.maxArea)?.let {
                        sqmFormatter.format(
                            it
                        )
                    }
                        ?.also {
                            append(
                                it
                            )
                        }
                }
            }.toString()
        }

        private fun getPriceFormatted(item: LayoutGroup, resources: Resources): String {
            val minPrice = item.minPrice
            // A missing or non-positive price yields an empty title rather than a price of zero.
            return if (minPrice != null && minPrice > 0) {
                // The price goes through `PriceFormatting.exchangeAndFormat`, then
                // `currency.formatPrice`, and is finally placed into `from_format`.
                minPrice
                    .let {
                        PriceFormatting.exchangeAndFormat(
                            it
                        )
                    }
                    .let {
                        currency.formatPrice(it)
                    }
                    .let { price ->
                        resources.getString(R.string.from_format).format(price)
                    }
            } else ""
        }
    }
}
