/*
 * Turns a list of buildings into rows of a RecyclerView list and asks for more rows as the user
 * scrolls. ListAdapter diffing goes through DiffCallback, which matches rows by building id and
 * redraws a row when its building differs. Each bind fills the text and picture at once. It then
 * starts two collections from the owning fragment's lifecycle scope, one for the favourite flag
 * and one for the own-listing flag; the holder keeps those jobs and cancels them on its next bind.
 * The click and paging callbacks are read when a click or bind happens, so they can be set or
 * replaced after rows exist.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo.pages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemMapPullupBuildingBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.colorPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggleState

/**
 * The projects of a place in its map pull-up: picture, name, address with the price from, the
 * developers, whether the user has a listing there and whether it is a favourite. The next page
 * is asked for a few rows before the end.
 */
class AdapterMapGeoProjects(
    fragment: BaseFragment,
    private val getUserRealtyState: (buildingId: Int) -> Flow<Boolean>,
    private val getFavoriteState: (buildingId: Int) -> Flow<Boolean>,
    private val priceFormatter: (pricePerSqm: String, sqm: String) -> String,
) : LifecycleListAdapter<Building, AdapterMapGeoProjects.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Null means a tap on the row does nothing.
     */
    private var onItemClickListener: OnItemClickListener<Building>? = null
    private var onFavoriteClickListener: OnItemClickListener<Building>? = null
    /**
     * Called from onBindViewHolder when the row LOAD_NEXT_DISTANCE places before the end is bound;
     * the caller appends the next page.
     */
    private var loadNextListener: (() -> Unit)? = null

    fun setOnItemClickListener(listener: OnItemClickListener<Building>?) {
        onItemClickListener = listener
    }

    fun setOnFavoriteClickListener(listener: OnItemClickListener<Building>?) {
        onFavoriteClickListener = listener
    }

    fun setLoadNextListener(listener: (() -> Unit)?) {
        loadNextListener = listener
    }

    /**
     * A favourite changed somewhere: the hearts are drawn again.
     */
    @Suppress("NotifyDataSetChanged")
    fun onFavoriteToggleState(state: FavoriteToggleState) {
        // Rebinding every row cancels and restarts its favourite collection, so each heart is read
        // again from getFavoriteState; other states leave the rows as they are.
        if (state is FavoriteToggleState.Success) notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemMapPullupBuildingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
        // With 20 rows the call happens when position 16 is bound. The test is an exact match, so
        // it fires each time that one row is bound, and never while the list holds fewer than 4
        // rows, since itemCount - 4 is then below every position.
        if (position == itemCount - LOAD_NEXT_DISTANCE) loadNextListener?.invoke()
    }

    inner class ViewHolder(private val binding: ItemMapPullupBuildingBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The collections started by the last bind; they run until the next bind cancels them.
         */
        private val stateJobs = mutableListOf<Job>()

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // A holder that is being removed or not yet laid out has no position, and getItem
                // would fail on it, so the tap is dropped.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(position), position)
            }
            binding.btnItemGeoBuildingFavorite.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(getItem(position), position)
            }
        }

        fun bind(item: Building) = with(binding) {
            tvItemGeoBuildingTitle.text = item.actualName
            // A missing, zero or negative price per square metre gives no price. Otherwise the
            // exchanged and formatted value and the square metre unit go through priceFormatter
            // and into the from_format string.
            val price = item.minPriceSqm?.takeIf { it > 0 }?.let {
                root.getString(R.string.from_format).format(priceFormatter(PriceFormatting.exchangeAndFormat(it), root.getString(R.string.sqm)))
            }
            // With an address and a price the subtitle reads "address • price"; with only one of
            // them it is that one alone, and with neither an empty string is passed.
            tvItemGeoBuildingSubtitle.setTextIfNotBlankOrGone(listOfNotNull(item.address, price).joinToString(" • "))
            // The developers' labels are joined with ", ", the joinToString default.
            tvItemGeoBuildingDeveloper.setTextIfNotBlankOrGone(item.developers.joinToString { it.developerLabel })
            // A building with no images gives a null URL, and the error drawable is shown.
            ivItemGeoBuilding.load(item.images.firstOrNull()?.fit(Image.Size.Medium)?.url) {
                placeholder(root.context.colorPlaceholder())
                error(R.drawable.placeholder_building)
            }
            // A recycled row stops following the building it showed before.
            stateJobs.forEach { it.cancel() }
            stateJobs.clear()
            val scope = lifecycleFragment.lifecycleScope
            // launchWhenResumed pauses the collection while the fragment is not resumed, so the
            // button stops updating until it resumes.
            stateJobs += scope.launchWhenResumed { getFavoriteState(item.id).collect { btnItemGeoBuildingFavorite.isFavorite = it } }
            stateJobs += scope.launchWhenResumed { getUserRealtyState(item.id).collect { btnItemGeoBuildingUserRealty.isVisible = it } }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<Building>() {
        /**
         * Same id means the same row, so a changed building is updated in place rather than
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Building, newItem: Building) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Building, newItem: Building) = oldItem == newItem
    }

    private companion object {
        /**
         * How many rows before the end the next page is requested.
         */
        const val LOAD_NEXT_DISTANCE = 4
    }
}
