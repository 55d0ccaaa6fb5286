/*
 * Shows buildings as large cards with an image pager, title, address, price per square metre,
 * developers, and favorite and user-realty indicators. Binding the second-to-last row of a list
 * longer than four items asks for the next page and, after one second, appends a loading row. That
 * row is dropped after fifteen seconds or when removeLoading runs. Each card follows favorite and
 * user-realty flows in the fragment's lifecycle scope, and cancels its previous collection on
 * every rebind so a recycled card tracks only its current building.
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayoutMediator
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.currency.formatPricePerSqM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemBuildingBigBinding
import kz.fenvivik.flatfy.ui.AdapterPagerImages
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.disableNestedScrolling
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kotlin.time.Duration.Companion.seconds

/**
 * getFavoriteState and getUserRealtyContainsState turn a building id into a flow of flags, and
 * textWithOptionalId builds the title from the name and the id.
 */
class AdapterBuildingsBig(
    private val fragment: BaseFragment,
    private val getFavoriteState: (Int) -> Flow<Boolean>,
    private val getUserRealtyContainsState: (Int) -> Flow<Boolean>,
    private val textWithOptionalId: (String, Int) -> String,
) :
    LifecycleListAdapter<Building, RecyclerView.ViewHolder>(
        fragment,
        DiffCallback()
    ) {
    var onFavoriteClickListener: OnItemClickListener<Building>? = null
    var onRootClickListener: OnItemClickListener<Building>? = null
    var loadNextListener: (() -> Unit)? = null

    /**
     * Runs only the delayed loading-row job; SupervisorJob keeps one failed job from cancelling
     * the scope.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * True while the appended loading row is the last list entry, which makes getItemViewType
     * treat that position as LOADING_VIEW.
     */
    private var isLoadingAdded = false
    private var delayedLoadingJob: Job? = null

    /**
     * With 11 entries and the flag set, position 10 gets LOADING_VIEW and positions 0 to 9 get
     * ITEM_VIEW.
     */
    override fun getItemViewType(position: Int) =
        if (position == itemCount - 1 && isLoadingAdded) LOADING_VIEW else ITEM_VIEW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_VIEW -> ViewHolder(
                ItemBuildingBigBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            LOADING_VIEW -> ViewHolderLoading(LottieAnimationView(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 24.toPx())
            })
            else -> throw IllegalArgumentException("Unsupported viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows need no binding, so only ITEM_VIEW rows reach bind.
        when (getItemViewType(position)) {
            ITEM_VIEW -> (holder as ViewHolder).bind(getItem(position))
        }

        // With 10 items, binding position 8 triggers paging; lists of four or fewer items never
        // do. loadNextListener is called on every bind of that position, including rebinds after
        // scrolling back.
        if (itemCount > 4) {
            if (position == itemCount - 2) {
                addLoading()
                loadNextListener?.invoke()
            }
        }
    }

    private fun addLoading() {
        // Each call made before the loading row appears cancels the pending job, so repeated calls
        // restart the one-second wait before the loading row appears.
        if (isLoadingAdded) return
        delayedLoadingJob?.cancel()
        delayedLoadingJob = uiScope.launch {
            // Delay before showing the loading item
            delay(1_000L)

            isLoadingAdded = true
            val set = currentList.toMutableList()
            // The loading row is a copy of a random existing building with the reserved id, so it
            // fits the Building list and DiffCallback sees it as a new item.
            set.add(set.random().copy(id = FAKE_ID_FOR_LOADING))
            submitList(set)

            // Removes the loading row after fifteen seconds if nothing else has.
            delay(15.seconds.inWholeMilliseconds)
            removeLoading()
        }
    }

    /**
     * Cancelling first means a call during the one-second wait stops the loading row from ever
     * appearing. The row is removed only if it is still last; otherwise only the flag is cleared.
     */
    fun removeLoading() {
        delayedLoadingJob?.cancel()
        if (!isLoadingAdded) return
        isLoadingAdded = false
        val set = currentList.toMutableList()
        currentList.lastOrNull()
            ?.takeIf { it.id == FAKE_ID_FOR_LOADING }
            ?.let { loadingItem ->
                set.remove(loadingItem)
                submitList(set)
            }
    }

    /**
     * Resets the title and address colours that the pager callback may have turned white, so a
     * reused card does not keep them.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is ViewHolder) {
            holder.setDefaultTextColor()
        }
    }

    /**
     * Rows match by building id, and a matched row is redrawn only when the whole Building differs
     * by equals.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Building>() {
        override fun areItemsTheSame(oldItem: Building, newItem: Building) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Building, newItem: Building) =
            oldItem == newItem
    }

    inner class ViewHolder(val binding: ItemBuildingBigBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * These are kept so the next bind can cancel collections started for the building this
         * holder showed before.
         */
        private var favoriteCollectingJob: Job? = null
        private var userRealtyCollectingJob: Job? = null
        private var tabLayoutMediator: TabLayoutMediator? = null

        init {
            // The listeners are set once and read the position at click time. NO_POSITION, which
            // is given while the row is leaving the adapter, is ignored.
            binding.root.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onRootClickListener?.onItemClick(getItem(it), it) }
            }
            binding.btnBuildingItemFavorite.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onFavoriteClickListener?.onItemClick(getItem(it), it) }
            }
        }

        fun bind(item: Building) {
            bindImagesPager(item)
            binding.tvBuildingItemTitle.text = textWithOptionalId(item.actualName, item.id)
            bindAddress(item)
            bindFavorite(item)
            bindPrice(item)
            bindUserRealty(item)
            // joinToString uses its default ", " separator between developer labels.
            if (item.developers.isEmpty()) {
                binding.tvBuildingItemDeveloper.gone()
            } else {
                binding.tvBuildingItemDeveloper.visible()
                binding.tvBuildingItemDeveloper.text =
                    item.developers.joinToString { it.developerLabel }
            }
        }

        /**
         * A null or non-positive minPriceSqm yields an empty string. A positive price is
         * exchanged, formatted with the sqm unit, then inserted into the from_format string.
         */
        private fun bindPrice(item: Building) = with(binding.tvBuildingItemPrice) {
            setTextIfNotBlankOrGone(
                item.minPriceSqm
                    .takeIf { it != null && it > 0 }
                    ?.let {
                        visible()
                        val pricePerSqM = currency.formatPricePerSqM(
                            PriceFormatting.exchangeAndFormat(it),
                            getString(R.string.sqm)
                        )
                        String.format(getString(R.string.from_format), pricePerSqM)
                    }
                    .orEmpty()
            )
        }

        private fun bindAddress(item: Building) = with(binding.tvBuildingItemAddress) {
            if (item.address.isNullOrBlank()) {
                gone()
            } else {
                visible()
                text = item.address
            }
        }

        /**
         * Each bind builds a new pager adapter. The click callback lets taps on an image act like
         * taps on the card, and the second argument is the hook that switches text to white.
         */
        private fun bindImagesPager(item: Building) = with(binding.pagerBuildingItemRenders) {
            val adapterPagerImages = AdapterPagerImages(
                isMiddleScale = true,
                { setWhiteTextColor() }
            )
            adapterPagerImages.setOnItemClickListener { _, _ ->
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onRootClickListener?.onItemClick(getItem(it), it) }
            }
            // Only images with a Biggest-size fit are shown, at most 15.
            val shownImages = item.images
                .filter { it.fit(Image.Size.Biggest) != null }
                .take(15)
            adapterPagerImages
                .submitList(shownImages)
            adapter = adapterPagerImages
            disableNestedScrolling()
            offscreenPageLimit = 1
            // The indicator is shown only when more than one image is shown.
            tabLayoutMediator?.detach()
            if (shownImages.size > 1) {
                binding.tabLinesIndicator.visible()
                // The empty tab callback leaves tabs unlabelled, so the strip works as a line
                // indicator with one tab per image.
                tabLayoutMediator = TabLayoutMediator(binding.tabLinesIndicator, this) { _, _ -> }.also { it.attach() }
            } else {
                binding.tabLinesIndicator.gone()
            }
        }

        fun setDefaultTextColor() {
            binding.tvBuildingItemTitle.setTextColor(
                (binding.root as ConstraintLayout).colorStateList(R.color.text_graphite_tint)
            )
            binding.tvBuildingItemAddress.setTextColor(
                (binding.root as ConstraintLayout).colorStateList(R.color.text_graphite_tint)
            )
        }

        private fun setWhiteTextColor() {
            binding.tvBuildingItemTitle.setTextColor(
                (binding.root as ConstraintLayout).colorStateList(R.color.text_white_tint)
            )
            binding.tvBuildingItemAddress.setTextColor(
                (binding.root as ConstraintLayout).colorStateList(R.color.text_white_tint)
            )
        }

        private fun bindFavorite(item: Building) = with(binding.btnBuildingItemFavorite) {
            val favoriteFlow = getFavoriteState(item.id)
            favoriteCollectingJob?.cancel()
            // launchWhenResumed suspends collection while the fragment is not resumed. The job
            // belongs to the fragment's lifecycleScope, so it ends when that scope is cancelled.
            favoriteCollectingJob = fragment
                .lifecycleScope
                .launchWhenResumed {
                    favoriteFlow.collect {
                        isFavorite = it
                    }
                }
        }

        private fun bindUserRealty(item: Building) = with(binding.btnBuildingItemUserRealty) {
            val userRealtyFlow = getUserRealtyContainsState(item.id)
            userRealtyCollectingJob?.cancel()
            userRealtyCollectingJob = fragment
                .lifecycleScope
                .launchWhenResumed {
                    userRealtyFlow.collect {
                        // The user-realty button is visible only while the flow's latest value is
                        // true.
                        isVisible = it
                    }
                }
        }
    }

    companion object {
        /**
         * Marks the appended loading row. removeLoading checks it to find the row, and
         * DiffCallback uses it to tell the row apart from real buildings.
         */
        private const val FAKE_ID_FOR_LOADING = -1
        private const val ITEM_VIEW = 0
        private const val LOADING_VIEW = 1
        private const val LOADING_FALLBACK_TIMEOUT = 1_000L
    }

    /**
     * A plain holder around the Lottie view. onBindViewHolder never binds it.
     */
    inner class ViewHolderLoading(lottieAnimationView: LottieAnimationView) :
        RecyclerView.ViewHolder(lottieAnimationView)
}
