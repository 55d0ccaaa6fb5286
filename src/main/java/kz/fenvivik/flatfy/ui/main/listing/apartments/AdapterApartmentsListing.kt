/*
 * Binds a paged list of apartments to RecyclerView cards and shows a temporary loading row at the
 * end while the next page is requested. When the second-to-last row of a list longer than four
 * items is bound, the adapter calls loadNextListener and starts a delayed job. After 500 ms that
 * job appends a placeholder apartment and sets a flag, so getItemViewType renders the last row as
 * a loader. The placeholder goes away when removeLoading is called or after a 15-second timeout.
 * Each card fills price, address, area, building name and a photo layout chosen from the first
 * image's shape and the image count, and collects per-item favorite and user-realty flows that a
 * rebind cancels.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.util.CoilUtils

import com.airbnb.lottie.LottieAnimationView
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.PriceWithCurrency
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.layout.UnitType

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemApartmentBigBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

import okhttp3.internal.toImmutableList

/**
 * getFavoriteState and getIsUserRealtyState map an apartment id to a Boolean flow and default to a
 * constant false. priceFormatter joins a formatted price with a period label, and
 * textWithOptionalId builds the final price text from that result and the id. The fragment
 * supplies the coroutine scopes for the loader job and the per-card collectors.
 */
class AdapterApartmentsListing(
    private val fragment: BaseFragment,
    private val getFavoriteState: (ApartmentId) -> Flow<Boolean> = { flowOf(false) },
    private val getIsUserRealtyState: (ApartmentId) -> Flow<Boolean> = EmptyUserRealtyState,
    private val priceFormatter: (price: String, durationLabel: String) -> String,
    private val textWithOptionalId: (viewText: String, id: ApartmentId) -> String,
) : LifecycleListAdapter<Apartment, RecyclerView.ViewHolder>(fragment, DiffCallback()) {

    // Click callbacks for the whole card and for the favorite button; both receive the item and
    // its adapter position and do nothing while null.
    var onItemClickListener: OnItemClickListener<Apartment>? = null
    var onFavoriteClickListener: OnItemClickListener<Apartment>? = null
    // Invoked each time loading is triggered, right away, without waiting for the placeholder
    // delay.
    var loadNextListener: (() -> Unit)? = null

    // True only while the placeholder item has been appended as the last element; getItemViewType
    // and removeLoading depend on it.
    private var isLoadingAdded = false
    // Job that delays, appends and later removes the placeholder; while it is active,
    // onBindViewHolder does not trigger another load.
    private var delayedLoadingJob: Job? = null

    // Only the final position can be a loader, and only while the flag is set, so the placeholder
    // apartment is never bound as a card.
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1 && isLoadingAdded) {
            LOADING_VIEW
        } else ITEM_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW -> {
                val binding = ItemApartmentBigBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder(binding)
            }

            LOADING_VIEW -> {
                val loader = LottieAnimationView(parent.context).apply {
                    // The loader row spans the full width and is 24 dp tall, converted with toPx.
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 24.toPx())
                }
                ViewHolderLoading(loader)
            }

            else -> throw IllegalArgumentException("Unsupported viewType")
        }
    }

    // Example: with 10 items, binding position 8 triggers loading if no placeholder is shown and
    // no delayed job is active. Lists of four or fewer items never trigger it, and only position
    // itemCount - 2 is checked.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM_VIEW) {
            val viewHolder = holder as ViewHolder
            val item = getItem(position)
            viewHolder.bind(item)
        }
        if (
            itemCount > 4 &&
            position == itemCount - 2 &&
            !isLoadingAdded &&
            delayedLoadingJob?.isActive != true
        ) {
            addLoading()
            loadNextListener?.invoke()
        }
    }

    // When a placeholder is already present, the call only cancels the pending job and adds
    // nothing. Otherwise the placeholder appears only after LOADING_FALLBACK_TIMEOUT, so a
    // removeLoading call before then cancels the job and no loader shows. The job runs in the view
    // lifecycle scope, so it ends when the fragment's view is destroyed.
    private fun addLoading() {
        if (isLoadingAdded) {
            delayedLoadingJob?.cancel()
            return
        }
        delayedLoadingJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            delay(LOADING_FALLBACK_TIMEOUT)
            isLoadingAdded = true
            // A copy of currentList is submitted because ListAdapter diffs the new list against
            // the one it holds; the copy gets the EMPTY marker at the end.
            submitList(ArrayList(currentList).also { it.add(PrimaryMarketApartment.EMPTY) })
            delay(15_000)
            removeLoading()
        }
    }

    // Cancelling first stops a pending append, so a call within 500 ms of a trigger leaves the
    // list unchanged. The marker is removed only if it is still the last item, compared with
    // equals.
    fun removeLoading() {
        delayedLoadingJob?.cancel()
        if (!isLoadingAdded) return
        isLoadingAdded = false
        val newList = ArrayList(currentList)
        // The flag is already cleared at this point, so an empty list simply returns.
        val lastItem = currentList.lastOrNull() ?: return
        if (lastItem == PrimaryMarketApartment.EMPTY) {
            newList.remove(lastItem)
            submitList(newList.toImmutableList())
        }
    }

    // Cancels any Coil request on the main image, so a late response is not painted into a
    // recycled card.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ViewHolder -> {
                CoilUtils.dispose(holder.binding.ivApartmentBigMain)
            }
        }
    }

    // Card holder. Because it is an inner class, it reads items through the adapter's getItem and
    // uses the constructor lambdas.
    inner class ViewHolder(
        val binding: ItemApartmentBigBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Collectors for the current item's flows. They are kept so a rebind can cancel the
         * previous item's collection before starting a new one; otherwise a recycled card could
         * show another apartment's state.
         */
        private var favoriteCollectingJob: Job? = null
        private var userRealtyCollectingJob: Job? = null

        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while the holder is being removed or the list is
                // recalculating, and getItem cannot be called with it.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
            binding.btnApartmentItemFavorite.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition)
            }
        }

        /**
         * Every item gets the user-realty collector, and the favorite button shows only for
         * primary-market apartments. Items of other types skip all text and image binding, so a
         * recycled card keeps its previous views.
         */
        fun bind(item: Apartment) {
            val favoriteButton = binding.btnApartmentItemFavorite
            favoriteButton.isVisible = item is PrimaryMarketApartment

            handleUserRealty(item)
            when (item) {
                is PrimaryMarketApartment -> {
                    // Primary-market cards show minPrice as a monthly figure and a single image.
                    bindPricePerSqm(price = item.minPrice, apartmentId = item.id)
                    val buildingAddress = item.building.address

                    bindAddress(address = buildingAddress)
                    bindAreaAndUnit(area = item.area, unitType = item.unitType)
                    // The building name is passed as null when it equals the address, so the same
                    // text is not shown twice.
                    bindBuildingName(
                        buildingName = item.building.actualName.takeIf { it != buildingAddress }
                    )
                    bindImages(imagesToLoad = listOf(item.image))
                    bindFavorite(item)
                }

                is SecondaryMarketApartment -> {
                    // Secondary-market cards use the price in its own currency and up to four
                    // images, which can select the multi-image layouts.
                    bindPriceWithCurrency(priceWithCurrency = item.price, apartmentId = item.id)
                    val buildingAddress = item.address

                    bindAddress(address = buildingAddress)
                    // The unit type text for these items comes from getUnitType, so the String
                    // overload is used.
                    bindAreaAndUnit(area = item.area, unitType = item.getUnitType(binding.root.context.resources))
                    bindBuildingName(
                        buildingName = item.building?.actualName?.takeIf { it != buildingAddress }
                    )
                    bindImages(imagesToLoad = item.images.take(4))
                }

                else -> Unit
            }
        }

        /**
         * A null or non-positive price hides the view. Otherwise the price is exchanged and
         * formatted, priceFormatter joins it with the month label, and the result goes with the id
         * to textWithOptionalId.
         */
        private fun bindPricePerSqm(price: Int?, apartmentId: ApartmentId) {
            val pricePerSqmView = binding.tvApartmentBigPrice
            pricePerSqmView.isVisible = price != null && price > 0
            if (price != null && price > 0) {
                val formattedPrice = PriceFormatting.exchangeAndFormat(price)
                pricePerSqmView.text = textWithOptionalId(
                    priceFormatter(formattedPrice, pricePerSqmView.getString(R.string.rent_period_month)),
                    apartmentId
                )
            }
        }

        /**
         * The value is converted only when its currency differs from getCurrency(). The text is
         * set even when a zero value hides the view.
         */
        private fun bindPriceWithCurrency(priceWithCurrency: PriceWithCurrency, apartmentId: ApartmentId) {
            val priceView = binding.tvApartmentBigPrice
            priceView.isVisible = priceWithCurrency.value > 0
            val formattedPrice = PriceFormatting.format(
                if (getCurrency() != priceWithCurrency.currency) {
                    PriceFormatting.exchangePrice(priceWithCurrency.value, priceWithCurrency.currency)
                } else {
                    priceWithCurrency.value
                }
            )
            priceView.text = textWithOptionalId(
                priceFormatter(formattedPrice, priceView.getString(R.string.rent_period_month)),
                apartmentId
            )
        }

        private fun bindAddress(address: String?) {
            val addressView = binding.tvApartmentBigAddress
            addressView.setTextIfNotBlankOrGone(address)
        }

        /**
         * The unit name and the area text are joined with the default comma-and-space separator.
         * Nulls are dropped, so when both are null the text is an empty string. This overload
         * takes the UnitType of primary-market items.
         */
        private fun bindAreaAndUnit(area: Double?, unitType: UnitType?) {
            val areaAndUnitTypeView = binding.tvApartmentBigUnitTypeAndArea
            val areaText = area?.let {
                areaAndUnitTypeView.getString(R.string.sqm_format).format(area)
            }
            val areaAndUnitText = listOfNotNull(unitType?.name, areaText)
                .joinToString()
            areaAndUnitTypeView.setTextIfNotBlankOrGone(areaAndUnitText)
        }

        /**
         * Same joining as above, for secondary-market items whose unit type is already a string.
         */
        private fun bindAreaAndUnit(area: Double?, unitType: String?) {
            val areaAndUnitTypeView = binding.tvApartmentBigUnitTypeAndArea
            val areaText = area?.let {
                areaAndUnitTypeView.getString(R.string.sqm_format).format(area)
            }
            val areaAndUnitText = listOfNotNull(unitType, areaText)
                .joinToString()
            areaAndUnitTypeView.setTextIfNotBlankOrGone(areaAndUnitText)
        }

        private fun bindBuildingName(buildingName: String?) {
            val buildingNameView = binding.tvApartmentBigBuildingName
            buildingNameView.setTextIfNotBlankOrGone(buildingName)
        }

        private fun bindImages(imagesToLoad: List<Image>) {
            // The first image decides the layout. Its ratio is height divided by width. When there
            // is no image or the height is null, every layout stays hidden.
            val smallestImage = imagesToLoad.firstOrNull()?.fit(Image.Size.GreaterThan(200))
            val ratio = if (smallestImage != null && smallestImage.height != null) {
                smallestImage.height!!.toFloat() / smallestImage.width.toFloat()
            } else null

            // All layouts are hidden first because a recycled card may still show the one chosen
            // for its previous item.
            binding.ivApartmentBigMain.gone()
            binding.groupItemApartmentBigV2.gone()
            binding.groupItemApartmentBigV3.gone()
            binding.groupItemApartmentBigV4.gone()
            binding.groupItemApartmentBigH2.gone()
            binding.groupItemApartmentBigH3.gone()
            binding.groupItemApartmentBigH3Bigger.gone()
            binding.groupItemApartmentBigH4.gone()
            ratio?.let { imageRatio ->
                val isVertical = imageRatio <= 1
                when {
                    // A ratio under 0.35 with at least three images uses the main view plus the
                    // larger three-view group. With fewer images the block returns false and
                    // control falls through to the count-based branch.
                    isVertical && imageRatio < 0.35f && imagesToLoad.take(3).let { images ->
                        if (images.size == 3) {
                            binding.ivApartmentBigMain.visible()
                            binding.groupItemApartmentBigH3Bigger.visible()
                            // The main view's id comes first, so index 0 loads into the main image
                            // and the rest go into the group's views in their referenced order.
                            val viewIds = intArrayOf(binding.ivApartmentBigMain.id) + binding.groupItemApartmentBigH3Bigger.referencedIds
                            images.forEachIndexed { index, image ->
                                val imageView = (binding.root as View).findViewById<ImageView>(viewIds[index])
                                imageView.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                    error(R.drawable.placeholder_apartment)
                                }
                            }
                            return@let true
                        }
                        false
                    } -> Unit
                    // A ratio over 1.32 with at least three images puts the first three into the
                    // V3 group; otherwise control falls through as in the branch above.
                    !isVertical && imageRatio > 1.32f && imagesToLoad.take(3).let { images ->
                        if (images.size == 3) {
                            binding.groupItemApartmentBigV3.visible()
                            images.forEachIndexed { index, image ->
                                val imageView = (binding.root as View).findViewById<ImageView>(binding.groupItemApartmentBigV3.referencedIds[index])
                                imageView.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                    error(R.drawable.placeholder_apartment)
                                }
                            }
                            return@let true
                        }
                        false
                    } -> Unit

                    else -> when (imagesToLoad.size) {
                        // Count-based layouts. For example, three images with ratio 0.6 show the
                        // main view plus the H3 group, and with ratio 1.2 they show the V3 group.
                        // A single image loads the already fitted first image into the main view.
                        1 -> {
                            binding.ivApartmentBigMain.visible()
                            binding.ivApartmentBigMain.load(smallestImage?.url) {
                                error(R.drawable.placeholder_apartment)
                            }
                        }
                        2 -> if (isVertical) {
                            binding.groupItemApartmentBigH2.visible()
                            imagesToLoad.forEachIndexed { index, image ->
                                val imageView = (binding.root as View).findViewById<ImageView>(binding.groupItemApartmentBigH2.referencedIds[index])
                                imageView.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                    error(R.drawable.placeholder_apartment)
                                }
                            }
                        } else {
                            binding.groupItemApartmentBigV2.visible()
                            imagesToLoad.forEachIndexed { index, image ->
                                val imageView = (binding.root as View).findViewById<ImageView>(binding.groupItemApartmentBigV2.referencedIds[index])
                                imageView.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                    error(R.drawable.placeholder_apartment)
                                }
                            }
                        }
                        3 -> if (isVertical) {
                            binding.ivApartmentBigMain.visible()
                            binding.groupItemApartmentBigH3.visible()
                            val viewIds = intArrayOf(binding.ivApartmentBigMain.id) + binding.groupItemApartmentBigH3.referencedIds
                            imagesToLoad.forEachIndexed { index, image ->
                                val imageView = (binding.root as View).findViewById<ImageView>(viewIds[index])
                                imageView.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                    error(R.drawable.placeholder_apartment)
                                }
                            }
                        } else {
                            binding.groupItemApartmentBigV3.visible()
                            imagesToLoad.forEachIndexed { index, image ->
                                val imageView = (binding.root as View).findViewById<ImageView>(binding.groupItemApartmentBigV3.referencedIds[index])
                                imageView.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                    error(R.drawable.placeholder_apartment)
                                }
                            }
                        }
                        4 -> if (isVertical) {
                            binding.ivApartmentBigMain.visible()
                            binding.groupItemApartmentBigH4.visible()
                            val viewIds = intArrayOf(binding.ivApartmentBigMain.id) + binding.groupItemApartmentBigH4.referencedIds
                            imagesToLoad.forEachIndexed { index, image ->
                                val imageView = (binding.root as View).findViewById<ImageView>(viewIds[index])
                                imageView.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                    error(R.drawable.placeholder_apartment)
                                }
                            }
                        } else {
                            binding.groupItemApartmentBigV4.visible()
                            imagesToLoad.forEachIndexed { index, image ->
                                val imageView = (binding.root as View).findViewById<ImageView>(binding.groupItemApartmentBigV4.referencedIds[index])
                                imageView.load(image.fit(Image.Size.GreaterThan(200))?.url) {
                                    error(R.drawable.placeholder_apartment)
                                }
                            }
                        }

                        else -> {
                            // Any other count shows only the first image in the main view.
                            binding.ivApartmentBigMain.visible()
                            binding.ivApartmentBigMain.load(smallestImage?.url) {
                                error(R.drawable.placeholder_apartment)
                            }
                        }
                    }
                }
            }
        }

        /**
         * bind calls this only for primary-market items. The secondary-market branch hides the
         * button and re-runs handleUserRealty. Other types start collecting favorite state and
         * show the button only for the primary type.
         */
        private fun bindFavorite(item: Apartment) {
            val favoriteButton = binding.btnApartmentItemFavorite
            when (item.type) {
                ApartmentType.SECONDARY_MARKET -> {
                    favoriteButton.gone()
                    handleUserRealty(item)
                }
                else -> {
                    if (item.type == ApartmentType.PRIMARY_MARKET) {
                        favoriteButton.visible()
                    }

                    val favoriteState = getFavoriteState(item.id)
                    favoriteCollectingJob?.cancel()
                    // launchWhenResumed suspends collection while the fragment is not resumed. The
                    // scope is the fragment's lifecycle, not its view lifecycle.
                    favoriteCollectingJob = fragment
                        .lifecycleScope
                        .launchWhenResumed {
                            favoriteState.collect { isFavorite ->
                                favoriteButton.setIsFavorite(
                                    isFavorite = isFavorite
                                )
                            }
                        }
                }
            }
        }

        /**
         * Shows the user-realty button only while the flow's latest value is true; the previous
         * item's collector is cancelled first.
         */
        private fun handleUserRealty(item: Apartment) {
            val userRealtyButton = binding.btnApartmentItemUserRealty

            val isUserRealty = getIsUserRealtyState(item.id)
            userRealtyCollectingJob?.cancel()
            userRealtyCollectingJob = fragment
                .lifecycleScope
                .launchWhenResumed {
                    isUserRealty.collect { isUserRealty ->
                        userRealtyButton.isVisible = isUserRealty
                    }
                }
        }
    }

    // Holder for the Lottie loader row; nothing is bound to it.
    inner class ViewHolderLoading(lottieAnimationView: LottieAnimationView) : RecyclerView.ViewHolder(lottieAnimationView)

    // Items are the same when their inner id values match and unchanged when equals holds; the
    // placeholder is matched the same way.
    private class DiffCallback : DiffUtil.ItemCallback<Apartment>() {

        override fun areItemsTheSame(oldItem: Apartment, newItem: Apartment): Boolean {
            return oldItem.id.id == newItem.id.id
        }

        override fun areContentsTheSame(oldItem: Apartment, newItem: Apartment): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * View type codes returned by getItemViewType.
         */
        private const val ITEM_VIEW = 0
        private const val LOADING_VIEW = 1
        /**
         * Delay in milliseconds before the placeholder row is appended.
         */
        private const val LOADING_FALLBACK_TIMEOUT = 500L
    }
}
