/*
 * Shows construction progress points as horizontally peeking cards, each with a title, the latest
 * photo and the span of photo dates. The `ListAdapter` diffs submitted lists with `DiffCallback`,
 * matching points by id. Each `ViewHolder` is created once with a fixed card width and a hidden
 * favorite button. Each bind then fills the title, image and subtitle from the item alone. Clicks
 * go to `onItemClickListener`, read through the adapter's current list at click time.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.Coil
import coil.request.ImageRequest
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.date.DateFormat
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.date.timestamp
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemBuildingSmallBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.locale
import java.util.Date

class AdapterBuildingConstructionProgress :
    ListAdapter<ConstructionStatePoint, AdapterBuildingConstructionProgress.ViewHolder>(DiffCallback()) {

    /**
     * Optional receiver of card clicks; left null, taps are ignored.
     */
    var onItemClickListener: OnItemClickListener<ConstructionStatePoint>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ItemBuildingSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                // Each card takes 70% of the list width so the next one peeks in
                root.layoutParams.apply {
                    // Width is read from the parent once, at creation, so a 1080 px wide list
                    // gives 756 px cards until new holders are made.
                    width = (parent.width * 0.7).toInt()
                }.let {
                    root.layoutParams = it
                }

                btnBuildingItemSmallFavorite.gone()
            }
            .let {
                ViewHolder(binding = it)
            }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Collects every photo's date, or an empty list when the point has no photos.
     */
    private fun dates(item: ConstructionStatePoint) = item.photos.map { it.date }

    /**
     * Compares dates by timestamp; an empty list yields null.
     */
    private fun List<Date>.min() = minByOrNull { it.timestamp }

    private fun List<Date>.max() = maxByOrNull { it.timestamp }

    private class DiffCallback : DiffUtil.ItemCallback<ConstructionStatePoint>() {
        override fun areItemsTheSame(
            oldItem: ConstructionStatePoint,
            newItem: ConstructionStatePoint
        ): Boolean {
            // Points are the same entry when their ids match, so an edited point animates as a
            // change rather than a remove and insert.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ConstructionStatePoint,
            newItem: ConstructionStatePoint
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(
        private val binding: ItemBuildingSmallBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is looked up at click time, not captured at bind, and `NO_POSITION` is
            // skipped so a holder being removed or not yet laid out never calls `getItem` with an
            // invalid index.
            binding.root.setOnClickListener {
                bindingAdapterPosition.takeIf { it != androidx.recyclerview.widget.RecyclerView.NO_POSITION }
                    ?.let { position -> onItemClickListener?.onItemClick(getItem(position), position) }
            }
        }

        fun bind(item: ConstructionStatePoint) {
            bindTitle(item)
            bindImage(item)
            bindSubtitle(item)
        }

        private fun bindTitle(item: ConstructionStatePoint) {
            binding.tvBuildingItemSmallTitle.apply {
                // The format string receives the point's name and its photo count.
                text = context.getString(R.string.construction_point_format).format(
                    item.name,
                    item.photos.size
                )
            }
        }

        private fun bindImage(item: ConstructionStatePoint) {
            binding.ivBuildingItemSmall.apply {

                // The last photo in the list is shown. The request is enqueued even when there are
                // no photos and the URL is null, so a recycled view always gets a new request.
                item.photos.lastOrNull()?.image?.fit(Image.Size.Medium)?.url.let { imageUrl ->
                    Coil.imageLoader(context)
                        .enqueue(
                            ImageRequest.Builder(context)
                                .data(imageUrl)
                                .target(this)
                                .placeholder(R.drawable.placeholder_construction_process)
                                .build()
                        )
                }
            }
        }

        private fun bindSubtitle(item: ConstructionStatePoint) {
            binding.tvBuildingItemSmallSubtitle.apply {
                // Min and max come from the same list, so they are both null or both set. With no
                // photos the subtitle text becomes null.
                val fromDate: Date? = dates(item).min()
                val toDate: Date? = dates(item).max()
                // Photos from March 2021 to June 2022 give both month-year strings joined through
                // `range_formatter`. If every photo falls in one month, that month appears on both
                // sides.
                text = if (fromDate != null && toDate != null) {
                    context.getString(R.string.range_formatter).format(
                        DateUtils.format(
                            fromDate,
                            DateFormat.MONTH_YEAR,
                            context.locale()
                        ),
                        DateUtils.format(
                            toDate,
                            DateFormat.MONTH_YEAR,
                            context.locale()
                        )
                    )
                } else listOfNotNull(fromDate, toDate)
                    .firstOrNull()
                    ?.let { date ->
                        DateUtils.format(
                            date,
                            DateFormat.MONTH_YEAR,
                            context.locale()
                        )
                    }
            }
        }
    }
}
