/*
 * Shows a building's apartment layouts as grid cards, each with an image, a price, an area and a
 * favorite button. The fragment passed in supplies the lifecycle for the base adapter and for
 * collecting favorite state. isFavorite maps each apartment id to a Flow that drives the button.
 * Clicks go through two nullable listeners that the owner sets after construction. Each listener
 * receives the item at the holder's current position, not the item it was bound with.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.Disposable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.layout.Layout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemApartmentGridBinding
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

class AdapterBuildingApartments(
    private val fragment: BuildingApartmentsPageFragment,
    private val isFavorite: (ApartmentId) -> Flow<Boolean>
) : LifecycleListAdapter<Layout, AdapterBuildingApartments.ViewHolder>(
    fragment, DiffCallback()
) {
    /**
     * Both listeners are read at click time, so a listener set or replaced after holders exist
     * still takes effect. When a listener is null, its taps do nothing.
     */
    var onItemClickListener: OnItemClickListener<Layout>? = null
    var onFavoriteClickListener: OnItemClickListener<Layout>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemApartmentGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val layout = getItem(position)
        holder.bind(layout)
    }

    /**
     * Items count as the same when their ids match, so a changed layout with the same id is
     * rebound in place rather than removed and reinserted. Contents are compared with equals.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Layout>() {
        override fun areItemsTheSame(oldItem: Layout, newItem: Layout): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Layout, newItem: Layout): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(private val binding: ItemApartmentGridBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while the holder is detached or its item is being
                // removed, and getItem would fail with it, so the tap is dropped.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.let { listener ->
                    val layout = getItem(bindingAdapterPosition)
                    listener.onItemClick(layout, bindingAdapterPosition)
                }
            }

            binding.btnItemApartmentFavorite.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.let { listener ->
                    val layout = getItem(bindingAdapterPosition)
                    listener.onItemClick(layout, bindingAdapterPosition)
                }
            }
        }

        /**
         * Holds the collection started by the last bind, so a recycled holder can stop listening
         * to the previous apartment's flow.
         */
        private var favoriteCollectingJob: Job? = null

        fun bind(item: Layout) {
            bindImage(item)
            bindPrice(item)
            bindSqm(item)
            bindFavorite(item)
        }

        private fun bindPrice(item: Layout) = with(binding) {
            // A null or non-positive price gives null text; for example, a price of 0 leaves
            // nothing to show. A positive price is first passed through exchangeAndFormat and then
            // formatted with the currency extension.
            val formattedPrice = item.price
                ?.takeIf { it > 0 }
                ?.let { PriceFormatting.exchangeAndFormat(it) }
                ?.let { currency.formatPrice(it) }

            tvItemApartmentPrice.setTextIfNotBlankOrGone(formattedPrice)
        }

        private fun bindImage(item: Layout): Disposable = with(binding) {
            // Requests the medium-size image, and the same placeholder covers both loading and
            // failure.
            ivItemApartment.load(item.image.fit(Image.Size.Medium)?.url) {
                placeholder(R.drawable.placeholder_apartment)
                error(R.drawable.placeholder_apartment)
            }
        }

        private fun bindSqm(item: Layout) = with(binding) {
            // This follows the same rule as the price: a null area or one of zero or less gives no
            // text. Otherwise the value is formatted with the sqm_format string.
            val formattedArea = item.area
                ?.takeIf { it > 0 }
                ?.let { String.format(tvItemApartmentArea.getString(R.string.sqm_format), item.area) }

            tvItemApartmentArea.setTextIfNotBlankOrGone(formattedArea)
        }

        private fun bindFavorite(item: Layout) = with(binding) {
            val isFavoriteFlow = isFavorite(item.apartmentId)
            // Cancelling first matters because holders are reused. Without it, an old job would
            // keep writing the earlier apartment's favorite state into this button.
            favoriteCollectingJob?.cancel()
            // Collection runs in the fragment view's scope and only while it is resumed, so button
            // updates pause when the page is not in front.
            favoriteCollectingJob = fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                isFavoriteFlow.collect {
                    btnItemApartmentFavorite.setIsFavorite(it)
                }
            }
        }
    }
}
