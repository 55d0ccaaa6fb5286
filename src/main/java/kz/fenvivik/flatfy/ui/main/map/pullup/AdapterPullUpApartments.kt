/*
 * Shows a list of apartments in the map pull-up sheet and picks one of three layouts for each
 * item. A list of exactly one item gets the large single card, and any other list gets compact
 * cards. An item whose id equals PrimaryMarketApartment.EMPTY's id becomes a "show more" card.
 * Each holder binds by the apartment's subtype: PrimaryMarketApartment shows a price per square
 * metre and a favourite button whose state is collected from a Flow in the fragment's
 * lifecycleScope, while SecondaryMarketApartment shows a price with currency and a floor. The host
 * sets click, more and paging callbacks through the setters, and onFavoriteToggleState asks for a
 * full rebind.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.PriceWithCurrency
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.layout.UnitType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ItemMapPullupApartmentBinding
import kz.fenvivik.flatfy.databinding.ItemMapPullupApartmentSingleBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.colorPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.common.extensions.dp48
import kz.fenvivik.flatfy.ui.common.extensions.dp8
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.quantityString
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggleState

/**
 * The fragment supplies the lifecycle for the base adapter and the scope for favourite collection.
 * getFavoriteState is called on every bind of a primary item, getUserRealtyState on every bind of
 * any item, and priceFormatter joins an already formatted price with a period label.
 * NAME_SHADOWING is suppressed because the bindAreaAndUnit helpers redeclare `area` as its
 * formatted string.
 */
@Suppress("NAME_SHADOWING")
class AdapterPullUpApartments constructor(
    private val fragment: BaseFragment,
    private val getFavoriteState: (id: ApartmentId) -> Flow<Boolean>,
    private val getUserRealtyState: (id: ApartmentId) -> Boolean,
    private val priceFormatter: (price: String, termPeriod: String) -> String,
) : LifecycleListAdapter<Apartment, RecyclerView.ViewHolder>(fragment, DiffCallback()) {

    /**
     * The callback fields below start as null, and while one is null its click or paging event is
     * simply dropped.
     */
    private var onItemClickListener: OnItemClickListener<Apartment>? = null
    private var onFavoriteClickListener: OnItemClickListener<Apartment>? = null
    private var loadNextListener: (() -> Unit)? = null
    private var onMoreClickListener: (() -> Unit)? = null

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the view itself. A
     * viewType other than the three constants throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MULTIPLE -> {
                val binding = ItemMapPullupApartmentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ViewHolderMultiple(binding)
            }
            VIEW_TYPE_SINGLE -> {
                val binding = ItemMapPullupApartmentSingleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ViewHolderSingle(binding)
            }
            // The "show more" card is built in code rather than inflated, so it needs no binding
            // class.
            VIEW_TYPE_MORE -> ViewHolderMore(createLoadMoreView(parent))
            else -> error("Unsupported viewType for AdapterPullupApartments")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolderSingle -> holder.bind(getItem(position))
            is ViewHolderMultiple -> holder.bind(getItem(position))
            is ViewHolderMore -> {}
            else -> error("Unsupported ViewHolder for AdapterPullupApartments")
        }

        // Request the next page a few items before the end of the list
        if (position == itemCount - 4) {
            // The check runs after every bind, whatever the holder type. With 20 items it fires
            // each time position 16 is bound, including when the user scrolls back to it. With
            // fewer than 4 items, itemCount - 4 is negative and paging never triggers from here.
            this@AdapterPullUpApartments.loadNextListener?.invoke()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item count is checked before the placeholder id. A list holding only the EMPTY
        // placeholder therefore gets VIEW_TYPE_SINGLE rather than the more card. With 6 items
        // where the last is EMPTY, positions 0–4 get VIEW_TYPE_MULTIPLE and position 5 gets
        // VIEW_TYPE_MORE.
        return if (itemCount != 1) {
            // The EMPTY apartment is a placeholder for the "show more" card
            if (getItem(position).id == PrimaryMarketApartment.EMPTY.id) {
                VIEW_TYPE_MORE
            } else {
                VIEW_TYPE_MULTIPLE
            }
        } else {
            VIEW_TYPE_SINGLE
        }
    }

    /**
     * A null or non-positive price hides the view and leaves its text untouched. Otherwise the raw
     * value is exchanged and formatted by PriceFormatting, then passed to priceFormatter with the
     * monthly period label.
     */
    private fun bindPricePerSqm(price: Int?, textView: MaterialTextView) {
        textView.isVisible = price != null && price > 0
        if (price != null && price > 0) {
            val pricePerSquare = PriceFormatting.exchangeAndFormat(price)
            textView.text = priceFormatter(pricePerSquare, textView.getString(R.string.rent_period_month))
        }
    }

    /**
     * Conversion happens only when the item's currency differs from getCurrency(); a matching
     * currency is formatted as is. Unlike bindPricePerSqm, the text is set even for a price of 0,
     * but the view is hidden in that case.
     */
    private fun bindPriceWithCurrency(priceWithCurrency: PriceWithCurrency, textView: MaterialTextView) {
        val price = priceWithCurrency.value
        val currency = priceWithCurrency.currency

        textView.isVisible = price > 0
        val priceFormatted = if (getCurrency() != currency) {
            PriceFormatting.exchangePrice(price, currency)
        } else {
            price
        }.let { PriceFormatting.format(it) }
        textView.text = priceFormatter(priceFormatted, textView.getString(R.string.rent_period_month))
    }

    /**
     * Two apartments count as the same row when their inner id values match, and they redraw only
     * when data-class equality reports a change.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Apartment>() {

        override fun areItemsTheSame(oldItem: Apartment, newItem: Apartment): Boolean {
            return oldItem.id.id == newItem.id.id
        }

        override fun areContentsTheSame(oldItem: Apartment, newItem: Apartment): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * An outlined card whose width and height both come from 200.toPx(), with dp8 margins at each
     * side. Inside, a full-size vertical LinearLayout centres an arrow icon over a single-line
     * "show more" label, which sits dp24 below the icon.
     */
    private fun createLoadMoreView(parent: ViewGroup): MaterialCardView = MaterialCardView(parent.context, null, R.attr.materialCardViewOutlinedStyle).apply {
        layoutParams = ViewGroup.MarginLayoutParams(200.toPx(), 200.toPx()).apply {
            marginStart = dp8
            marginEnd = dp8
        }
        addView(LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(dp48, dp48)
                setImageResource(R.drawable.ic_arrow_simple_right)
            })
            addView(MaterialTextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dp24
                }
                gravity = Gravity.CENTER_HORIZONTAL
                setSingleLine()
                setTextAppearance(context, R.style.Jalvomex_TA_TitleMedium)
                setText(R.string.show_more)
            })
        })
    }

    /**
     * Click listeners are installed once per holder in init. They look up the item at click time,
     * so a recycled holder always reports the item it currently shows.
     */
    inner class ViewHolderMultiple(val binding: ItemMapPullupApartmentBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the collection of the favourite Flow for the primary item this holder last bound.
         */
        private var favoriteCollectingJob: Job? = null

        init {
            binding.root.setOnClickListener {
                // NO_POSITION means the holder was removed or its position is pending a layout, so
                // getItem would have no valid index.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(position), position)
            }
            binding.btnItemMapPullupApartmentFavorite.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(getItem(position), position)
            }
        }

        /**
         * The favourite button is shown only for primary items. The user-realty badge is checked
         * for every item.
         */
        fun bind(item: Apartment) {
            binding.btnItemMapPullupApartmentFavorite.isVisible = item is PrimaryMarketApartment
            handleUserRealty(item)

            if (item is PrimaryMarketApartment) {
                bindPricePerSqm(item.minPrice, binding.tvItemMapPullupApartmentTitle)
                // Primary items use CENTER_INSIDE for their single image, and secondary items use
                // CENTER_CROP on the first of their photos.
                bindImage(item.image.fit(Image.Size.Medium)?.url, ImageView.ScaleType.CENTER_INSIDE)
                bindAreaAndUnit(item.unitType, item.area)
                // Passing null hides the floor line for primary items.
                bindFloor(null)
                bindFavorite(item)
            } else if (item is SecondaryMarketApartment) {
                bindPriceWithCurrency(item.price, binding.tvItemMapPullupApartmentTitle)
                bindImage(item.images.firstOrNull()?.fit(Image.Size.Medium)?.url, ImageView.ScaleType.CENTER_CROP)
                // Secondary items resolve their unit type to a String through resources, so the
                // String overload of bindAreaAndUnit is chosen here.
                bindAreaAndUnit(item.getUnitType(binding.root.context.resources), item.area)
                bindFloor(item.floorNumber)
            }
        }

        private fun bindImage(imgUrl: String?, imgScaleType: ImageView.ScaleType) = binding.ivItemMapPullupApartment.apply {
            load(imgUrl) {
                error(R.drawable.placeholder_apartment)
                placeholder(context.colorPlaceholder())
            }
            scaleType = imgScaleType
        }

        /**
         * Joins the enum's name and the area with " • ", and skips whichever is null. For example,
         * a null unitType with area 45.5 yields only the formatted area. If both are null, the
         * result is an empty string and the view is hidden.
         */
        private fun bindAreaAndUnit(unitType: UnitType?, area: Double?) {
            val area = area?.let { binding.tvItemMapPullupApartmentSubtitle1.getString(R.string.sqm_format).format(it) }

            val finalString = listOfNotNull(unitType?.name, area).joinToString(" • ")

            binding.tvItemMapPullupApartmentSubtitle1.apply {
                isVisible = finalString.isNotBlank()
                text = finalString
            }
        }

        /**
         * This is the String overload, used for secondary items. The view is shown or hidden by
         * setTextIfNotBlankOrGone instead of by isVisible.
         */
        private fun bindAreaAndUnit(unitType: String?, area: Double?) {
            val area = area?.let { binding.tvItemMapPullupApartmentSubtitle1.getString(R.string.sqm_format).format(it) }

            val finalString = listOfNotNull(unitType, area).joinToString(" • ")

            binding.tvItemMapPullupApartmentSubtitle1.setTextIfNotBlankOrGone(finalString)
        }

        /**
         * A null floor, or a floor of 0 or below, gives null text and hides the line. The plural
         * form is always chosen for quantity 1, and the floor number is then formatted into it.
         * For floor 7, the quantity-1 string is formatted with 7.
         */
        private fun bindFloor(floor: Int?) {
            val floorText = floor?.takeIf { it > 0 }?.let {
                val floorsCount = 1
                binding.tvItemMapPullupApartmentSubtitle2.quantityString(R.plurals.floors_count, floorsCount)
                    .format(floor)
            }

            binding.tvItemMapPullupApartmentSubtitle2.apply {
                isVisible = !floorText.isNullOrBlank()
                text = floorText
            }
        }

        /**
         * launchWhenResumed suspends collection while the fragment is not resumed. Because the job
         * belongs to the fragment's lifecycleScope, it ends when that scope is cancelled.
         */
        private fun bindFavorite(item: PrimaryMarketApartment) {
            val favoriteButton = binding.btnItemMapPullupApartmentFavorite
            val favoriteState = getFavoriteState(item.id)

            // A recycled holder must stop observing the previous item's state
            favoriteCollectingJob?.cancel()
            favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                favoriteState.collect { isFavorite -> favoriteButton.isFavorite = isFavorite }
            }
        }

        /**
         * The state is read synchronously on each bind, so it changes on screen only when the row
         * is bound again.
         */
        private fun handleUserRealty(item: Apartment) {
            binding.btnItemMapPullupApartmentUserRealty.isVisible = getUserRealtyState(item.id)
        }
    }

    /**
     * Mirrors ViewHolderMultiple for the one-item layout but shows up to four photos in a grid.
     * Its binding is private to the holder.
     */
    inner class ViewHolderSingle(private val binding: ItemMapPullupApartmentSingleBinding) : RecyclerView.ViewHolder(binding.root) {

        private var favoriteCollectingJob: Job? = null

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(getItem(position), position)
            }
            binding.btnItemMapPullupSingleApartmentFavorite.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClickListener?.onItemClick(getItem(position), position)
            }
        }

        fun bind(item: Apartment) {
            binding.btnItemMapPullupSingleApartmentFavorite.isVisible = item is PrimaryMarketApartment
            handleUserRealty(item)

            if (item is PrimaryMarketApartment) {
                bindPricePerSqm(item.minPrice, binding.tvItemMapPullupSingleApartmentPrice)
                // A primary item's single image is wrapped in a one-element list, which always
                // takes the main-image path in bindImages.
                bindImages(listOf(item.image.fit(Image.Size.Medium)?.url), ImageView.ScaleType.CENTER_INSIDE)
                bindAreaAndUnit(item.unitType, item.area)
                bindFloor(null)
                bindFavorite(item)
            } else if (item is SecondaryMarketApartment) {
                bindPriceWithCurrency(item.price, binding.tvItemMapPullupSingleApartmentPrice)
                // take(4) caps the list. Three photos show the first in the main view, while four
                // or more fill the grid with the first four. With no photos the list is empty and
                // firstOrNull gives null.
                bindImages(item.images.take(4).map { it.fit(Image.Size.Medium)?.url }, ImageView.ScaleType.CENTER_CROP)
                bindAreaAndUnit(item.getUnitType(binding.root.context.resources), item.area)
                bindFloor(item.floorNumber)
            }
        }

        // Exactly four images fill the grid; any other count shows only the main image
        private fun bindImages(imgUrls: List<String?>, imgScaleType: ImageView.ScaleType) = binding.apply {
            val imagesSingleViews = arrayOf(
                ivItemMapPullupSingleApartment0,
                ivItemMapPullupSingleApartment1,
                ivItemMapPullupSingleApartment2,
                ivItemMapPullupSingleApartment3
            )
            // In this branch the grid group is hidden, but the four grid views keep whatever
            // images they were last given.
            if (imgUrls.size != 4) {
                groupItemMapPullupSingleSingleApartmentAdditionalImages.gone()

                ivItemMapPullupSingleApartmentMain.visible()
                ivItemMapPullupSingleApartmentMain.scaleType = imgScaleType
                ivItemMapPullupSingleApartmentMain.load(imgUrls.firstOrNull()) {
                    error(R.drawable.placeholder_apartment)
                    placeholder(ivItemMapPullupSingleApartmentMain.alphaImgPlaceholder())
                }
            } else {
                groupItemMapPullupSingleSingleApartmentAdditionalImages.visible()

                imagesSingleViews.forEachIndexed { index, imageView ->
                    imageView.scaleType = imgScaleType
                    // Indexing by position is valid here because this branch runs only when
                    // imgUrls has exactly four entries.
                    imageView.load(imgUrls[index]) {
                        error(R.drawable.placeholder_apartment)
                        placeholder(imageView.alphaImgPlaceholder())
                    }
                }
            }
        }

        /**
         * Matches the multiple-card version, but visibility is handled by setTextIfNotBlankOrGone.
         */
        private fun bindAreaAndUnit(unitType: UnitType?, area: Double?) {
            val area = area?.let { binding.tvItemMapPullupSingleApartmentSubtitle1.getString(R.string.sqm_format).format(it) }

            val finalString = listOfNotNull(unitType?.name, area).joinToString(" • ")

            binding.tvItemMapPullupSingleApartmentSubtitle1.setTextIfNotBlankOrGone(finalString)
        }

        private fun bindAreaAndUnit(unitType: String?, area: Double?) {
            val area = area?.let { binding.tvItemMapPullupSingleApartmentSubtitle1.getString(R.string.sqm_format).format(it) }

            val finalString = listOfNotNull(unitType, area).joinToString(" • ")

            binding.tvItemMapPullupSingleApartmentSubtitle1.setTextIfNotBlankOrGone(finalString)
        }

        /**
         * Null, zero or negative floors produce null text, which setTextIfNotBlankOrGone hides.
         * Otherwise the quantity-1 plural is formatted with the floor number.
         */
        private fun bindFloor(floor: Int?) {
            val floorText = floor?.takeIf { it > 0 }?.let {
                val floorsCount = 1
                binding.tvItemMapPullupSingleApartmentSubtitle2.quantityString(R.plurals.floors_count, floorsCount)
                    .format(floor)
            }

            binding.tvItemMapPullupSingleApartmentSubtitle2.setTextIfNotBlankOrGone(floorText)
        }

        /**
         * Cancelling the previous job first stops two collectors from writing to the same button.
         */
        private fun bindFavorite(item: PrimaryMarketApartment) {
            val favoriteButton = binding.btnItemMapPullupSingleApartmentFavorite
            val favoriteState = getFavoriteState(item.id)

            // A recycled holder must stop observing the previous item's state
            favoriteCollectingJob?.cancel()
            favoriteCollectingJob = fragment.lifecycleScope.launchWhenResumed {
                favoriteState.collect { isFavorite -> favoriteButton.isFavorite = isFavorite }
            }
        }

        private fun handleUserRealty(item: Apartment) {
            binding.btnItemMapPullupSingleApartmentUserRealty.isVisible = getUserRealtyState(item.id)
        }
    }

    /**
     * Needs no bind step, because the card's content is fixed. A click calls onMoreClickListener
     * if one is set.
     */
    inner class ViewHolderMore(root: MaterialCardView) : RecyclerView.ViewHolder(root) {

        init {
            root.setOnClickListener {
                onMoreClickListener?.invoke()
            }
        }
    }

    /**
     * A favourite changed somewhere: the hearts are drawn again.
     */
    @Suppress("NotifyDataSetChanged")
    fun onFavoriteToggleState(state: FavoriteToggleState) {
        // Other states are ignored. notifyDataSetChanged rebinds every visible holder, which
        // restarts each favourite collection and re-reads the user-realty state.
        if (state is FavoriteToggleState.Success) notifyDataSetChanged()
    }

    /**
     * The getters and setters below let the host read or replace each callback at any time. A new
     * value takes effect on the next click or bind because the holders read the fields lazily.
     */
    fun getOnItemClickListener() = onItemClickListener

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<Apartment>?) {
        this.onItemClickListener = onItemClickListener
    }

    fun getOnFavoriteClickListener() = onFavoriteClickListener

    fun setOnFavoriteClickListener(onFavoriteClickListener: OnItemClickListener<Apartment>?) {
        this.onFavoriteClickListener = onFavoriteClickListener
    }

    fun getLoadNextListener() = loadNextListener

    fun setLoadNextListener(loadNextListener: (() -> Unit)?) {
        this.loadNextListener = loadNextListener
    }

    fun getOnMoreClickListener() = onMoreClickListener

    fun setOnMoreClickListener(onMoreClickListener: (() -> Unit)?) {
        this.onMoreClickListener = onMoreClickListener
    }

    /**
     * The three view-type values only need to be distinct, because they are compared solely within
     * this adapter.
     */
    companion object {
        private const val VIEW_TYPE_SINGLE = 1
        private const val VIEW_TYPE_MULTIPLE = 2
        private const val VIEW_TYPE_MORE = 3
    }
}
