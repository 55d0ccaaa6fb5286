/*
 * Binds Building items to small cards and keeps each card's title colour and heart in step with
 * two per-building flows from the owner, isOpened and isFavorite. Each holder runs one collecting
 * job on the fragment's lifecycle scope, and every bind cancels and replaces it. Tap listeners are
 * installed once per holder and look up the current item at click time. So setOnItemClickListener
 * and setOnFavoriteClickListener can be called, or given null, at any time.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemBuildingSmallBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.color

/**
 * Buildings like the one shown, as small cards: picture, name, address and heart. A building
 * already opened from this list has its name greyed.
 */
class AdapterBuildingsSimilar(
    fragment: BaseFragment,
    private val isOpened: (buildingId: Int) -> Flow<Boolean>,
    private val isFavorite: (buildingId: Int) -> Flow<Boolean>,
) : LifecycleListAdapter<Building, AdapterBuildingsSimilar.ViewHolder>(fragment, DiffCallback()) {

    private var onItemClickListener: OnItemClickListener<Building>? = null
    private var onFavoriteClickListener: OnItemClickListener<Building>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<Building>?) {
        onItemClickListener = listener
    }

    fun setOnFavoriteClickListener(listener: OnItemClickListener<Building>?) {
        onFavoriteClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemBuildingSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: ItemBuildingSmallBinding) : RecyclerView.ViewHolder(binding.root) {

        private var stateJob: Job? = null

        // Clicks read bindingAdapterPosition when they happen; NO_POSITION means the holder no
        // longer maps to an item, and the click is ignored.
        init {
            binding.root.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
            binding.btnBuildingItemSmallFavorite.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
        }

        fun bind(item: Building) = with(binding) {
            tvBuildingItemSmallTitle.text = item.actualName
            tvBuildingItemSmallSubtitle.text = item.address.orEmpty()
            // Loads the first image at medium size; the placeholder is set as the error drawable.
            ivBuildingItemSmall.load(item.images.firstOrNull()?.fit(Image.Size.Medium)?.url) {
                error(R.drawable.placeholder_building)
            }
            // A recycled card stops following the building it showed before.
            stateJob?.cancel()
            // launchWhenResumed pauses updates while the fragment is not resumed, and the job also
            // ends with that lifecycle.
            stateJob = lifecycleFragment.lifecycleScope.launchWhenResumed {
                // combine emits only after both flows have emitted once, then on every new value
                // from either; the pair is destructured into opened and favorite.
                combine(isOpened(item.id), isFavorite(item.id), ::Pair).collect { (opened, favorite) ->
                    tvBuildingItemSmallTitle.setTextColor(root.color(if (opened) R.color.grey else R.color.graphite))
                    btnBuildingItemSmallFavorite.setIsFavorite(favorite)
                }
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<Building>() {
        /**
         * Identity is by id and contents by equality, so a changed building with the same id
         * rebinds its card in place.
         */
        override fun areItemsTheSame(oldItem: Building, newItem: Building) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Building, newItem: Building) = oldItem == newItem
    }
}
