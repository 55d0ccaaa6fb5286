/*
 * Shows the user's realty forms in a RecyclerView, using one card layout for published forms and
 * another for drafts, chosen per item by isPublished. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder and
 * calls its bind, which fills the image, price, rooms and area, building and date rows. Each
 * holder sets its click handlers once in init and looks up its item only when clicked, through
 * currentItem, then calls whichever nullable listener property the host has assigned. DiffCallback
 * treats forms with the same realtyId as one row and compares their contents with ==.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.domain.model.date.DateFormat
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.realtyform.RealtyForm
import kotlin.math.abs
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.databinding.ItemProfileRealtyDraftBinding
import kz.fenvivik.flatfy.databinding.ItemProfileRealtyPublishedBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.alphaImgPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.isLunTarget
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

class AdapterUserRealtiesDetailed(fragment: BaseFragment) :
    LifecycleListAdapter<RealtyForm, RecyclerView.ViewHolder>(fragment, DiffCallback()) {

    /**
     * getItemViewType returns only these two values, and onCreateViewHolder and onBindViewHolder
     * must handle the same pair; any other value makes both throw.
     */
    companion object {
        private const val VIEW_TYPE_PUBLISHED = 0
        private const val VIEW_TYPE_DRAFT = 1
    }

    /**
     * Each listener is read when a click happens, not when a row is bound, so assigning one later
     * takes effect without rebinding; leaving one null makes that control do nothing.
     */
    var onItemClickListener: ((RealtyForm) -> Unit)? = null
    var onUnpublishClickListener: ((RealtyForm) -> Unit)? = null
    var onShareClickListener: ((RealtyForm) -> Unit)? = null
    var onPublishClickListener: ((RealtyForm) -> Unit)? = null
    var onEditClickListener: ((RealtyForm) -> Unit)? = null
    var onDeleteClickListener: ((RealtyForm) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_PUBLISHED -> {
                ItemProfileRealtyPublishedBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                    .let(::ViewHolderPublished)
            }
            VIEW_TYPE_DRAFT -> {
                ItemProfileRealtyDraftBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                    .let(::ViewHolderDraft)
            }
            else -> error("Unsupported view type $viewType")
        }

    /**
     * The cast is sound because RecyclerView only hands a position a holder that was created for
     * the view type getItemViewType returns for that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_PUBLISHED -> {
                (holder as ViewHolderPublished).bind(getItem(position))
            }
            VIEW_TYPE_DRAFT -> {
                (holder as ViewHolderDraft).bind(getItem(position))
            }
            else -> error("Unsupported view type")
        }
    }

    /**
     * For example, a form with isPublished true gives 0 and is shown by ViewHolderPublished; false
     * gives 1 and a ViewHolderDraft.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position).isPublished) VIEW_TYPE_PUBLISHED else VIEW_TYPE_DRAFT

    inner class ViewHolderPublished(private val binding: ItemProfileRealtyPublishedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The handlers are set once per holder and resolve the item at click time, so a recycled
         * holder reports the form it shows now, and a click while its position is unknown is
         * dropped.
         */
        init {
            binding.root.setOnClickListener {
                currentItem()?.let { onItemClickListener?.invoke(it) }
            }
            binding.btnItemProfileRealtyDetailsUnpublish.setOnClickListener {
                currentItem()?.let { onUnpublishClickListener?.invoke(it) }
            }
            binding.btnItemProfileRealtyDetailsShare.setOnClickListener {
                currentItem()?.let { onShareClickListener?.invoke(it) }
            }
        }

        fun bind(item: RealtyForm) {
            binding.btnItemProfileRealtyDetailsShare.isVisible =  !isLunTarget()
            bindImage(item)
            bindPrice(item)
            bindAreaUnit(item)
            bindBuilding(item)
            bindDate(item)
        }

        /**
         * Loads the Medium fit of the first image; with an empty images list the request data is
         * null. Coil ties the request to the ImageView, so rebinding the holder replaces the
         * earlier load.
         */
        private fun bindImage(item: RealtyForm) {
            val view = binding.ivItemProfileRealtyDetails
            val request = ImageRequest.Builder(view.context)
                .data(item.images.firstOrNull()?.image?.fit(Image.Size.Medium)?.url)
                .target(view)
                .placeholder(view.alphaImgPlaceholder())
                .error(R.drawable.placeholder_apartment)
                .build()
            Coil.imageLoader(view.context).enqueue(request)
            // The counter shows the full number of images, for example "0" when the list is empty.
            binding.btnItemProfileRealtyDetailsPhotoCounter.text = item.images.size.toString()
        }

        private fun bindPrice(item: RealtyForm) {
            binding.tvItemProfileRealtyDetailsPrice.run {
                val itemPrice = item.price
                val converterCurrency = item.currency
                // Both price and currency are needed to know whether a conversion is needed, so
                // the row is hidden if either one is missing.
                if (itemPrice == null || converterCurrency == null) {
                    gone()
                } else {
                    // Convert only when the item's currency differs from the selected one
                    val price = when (getCurrency()) {
                        converterCurrency -> itemPrice
                        else -> PriceFormatting.exchangePrice(itemPrice, converterCurrency)
                    }
                    // The converted amount is always written with the selected currency from
                    // getCurrency(), not with the item's own currency.
                    setTextIfNotBlankOrGone(
                        when (item.objectOfferType) {
                            ObjectOfferType.SALE ->
                                getCurrency().formatPrice(
                                    price = PriceFormatting.format(price)
                                )
                            ObjectOfferType.RENT ->
                                getCurrency().formatPriceForMonth(
                                    price = PriceFormatting.format(price),
                                    monthText = getString(R.string.rent_period_month)
                                )
                            // Throws while binding, so a published form that has a price and a
                            // currency must be SALE or RENT.
                            ObjectOfferType.UNKNOWN ->
                                error("Unsupported OfferType while observing currency changes")
                        }
                    )
                }
            }
        }

        /**
         * joinToString uses ", ", so 2 rooms and an area of 54 give the room text and the area
         * text joined by a comma; if both are null, an empty string is passed.
         */
        private fun bindAreaUnit(item: RealtyForm) {
            binding.tvItemProfileRealtyDetailsAreaUnit.run {
                setTextIfNotBlankOrGone(
                    listOfNotNull(
                        item.roomCount?.let { getString(R.string.room_count_format).format(it) },
                        item.area?.let { getString(R.string.sqm_format).format(it) }
                    ).joinToString()
                )
            }
        }

        private fun bindBuilding(item: RealtyForm) {
            with(binding) {
                val name = item.buildingName
                val address = item.address
                // When the name is missing or equals the address, the address moves up into the
                // name row and the address row is hidden, so the same text is not shown twice.
                if (name.isNullOrBlank() || name == address) {
                    tvItemProfileRealtyDetailsBuildingName.setTextIfNotBlankOrGone(address)
                    tvItemProfileRealtyDetailsBuildingAddress.gone()
                } else {
                    tvItemProfileRealtyDetailsBuildingName.setTextIfNotBlankOrGone(name)
                    tvItemProfileRealtyDetailsBuildingAddress.setTextIfNotBlankOrGone(address)
                }
            }
        }

        private fun bindDate(item: RealtyForm) {
            with(binding.tvItemProfileRealtyDetailsDate) {
                // The create date comes first and the update part second, joined with " • ".
                text = listOf(
                    DateUtils.format(item.createDate, DateFormat.DAY_WITH_MONTH, JalvomexApplication.sdkLocale),
                    if (abs(DateUtils.now.time - item.updateDate.time) <= DateUtils.dayDuration) {
                        getString(R.string.today)
                    } else {
                        DateUtils.format(item.updateDate, DateFormat.DAY_WITH_MONTH, JalvomexApplication.sdkLocale)
                    }
                ).joinToString(" • ")
            }
        }
    }

    inner class ViewHolderDraft(private val binding: ItemProfileRealtyDraftBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                currentItem()?.let { onItemClickListener?.invoke(it) }
            }
            binding.btnItemProfileRealtyDetailsPublish.setOnClickListener {
                currentItem()?.let { onPublishClickListener?.invoke(it) }
            }
            binding.btnItemProfileRealtyDetailsEdit.setOnClickListener {
                currentItem()?.let { onEditClickListener?.invoke(it) }
            }
            binding.btnItemProfileRealtyDetailsDelete.setOnClickListener {
                currentItem()?.let { onDeleteClickListener?.invoke(it) }
            }
        }

        fun bind(item: RealtyForm) {
            // Publishing is enabled only at exactly 100; a draft at 99 keeps the button disabled.
            binding.btnItemProfileRealtyDetailsPublish.isEnabled = item.draftProgress == 100
            bindImage(item)
            bindPrice(item)
            bindAreaUnit(item)
            bindBuilding(item)
            bindDate(item)
        }

        /**
         * Loads the image the same way as the published card, but this card has no photo counter;
         * bind ignores the returned Disposable.
         */
        private fun bindImage(item: RealtyForm): Disposable {
            val view = binding.ivItemProfileRealtyDetails
            val request = ImageRequest.Builder(view.context)
                .data(item.images.firstOrNull()?.image?.fit(Image.Size.Medium)?.url)
                .target(view)
                .placeholder(view.alphaImgPlaceholder())
                .error(R.drawable.placeholder_apartment)
                .build()
            return Coil.imageLoader(view.context).enqueue(request)
        }

        /**
         * Unlike the published card, this checks neither the item currency nor the offer type: a
         * non-null price goes through exchangeAndFormat, there is never a month suffix, and a null
         * price passes null.
         */
        private fun bindPrice(item: RealtyForm) {
            binding.tvItemProfileRealtyDetailsPrice.run {
                setTextIfNotBlankOrGone(
                    item.price?.let {
                        getCurrency().formatPrice(
                            price = PriceFormatting.exchangeAndFormat(it)
                        )
                    }
                )
            }
        }

        private fun bindAreaUnit(item: RealtyForm) {
            binding.tvItemProfileRealtyDetailsAreaUnit.run {
                setTextIfNotBlankOrGone(
                    listOfNotNull(
                        item.roomCount?.let { getString(R.string.room_count_format).format(it) },
                        item.area?.let { getString(R.string.sqm_format).format(it) }
                    ).joinToString()
                )
            }
        }

        private fun bindBuilding(item: RealtyForm) {
            with(binding) {
                val name = item.buildingName
                val address = item.address
                if (name.isNullOrBlank() || name == address) {
                    tvItemProfileRealtyDetailsBuildingName.setTextIfNotBlankOrGone(address)
                    tvItemProfileRealtyDetailsBuildingAddress.gone()
                } else {
                    tvItemProfileRealtyDetailsBuildingName.setTextIfNotBlankOrGone(name)
                    tvItemProfileRealtyDetailsBuildingAddress.setTextIfNotBlankOrGone(address)
                }
            }
        }

        private fun bindDate(item: RealtyForm) {
            // The second part is draftProgress run through percent_formatter; run only supplies
            // the view for getString.
            binding.tvItemProfileRealtyDetailsDate.text = listOf(
                DateUtils.format(item.createDate, DateFormat.DAY_WITH_MONTH, JalvomexApplication.sdkLocale),
                binding.tvItemProfileRealtyDetailsDate.run {
                    getString(R.string.percent_formatter).format(item.draftProgress)
                }
            ).joinToString(" • ")
        }
    }

    /**
     * bindingAdapterPosition is NO_POSITION while the holder has no position in the adapter, for
     * example during a pending removal; then this returns null and the click callers do nothing.
     */
    private fun RecyclerView.ViewHolder.currentItem(): RealtyForm? =
        bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }

    /**
     * Forms with equal realtyId count as the same row, so an edit is treated as a change in place
     * rather than a removal and an insert; a difference found by == makes DiffUtil rebind the row.
     */
    private class DiffCallback : DiffUtil.ItemCallback<RealtyForm>() {
        override fun areItemsTheSame(oldItem: RealtyForm, newItem: RealtyForm) =
            oldItem.realtyId == newItem.realtyId

        override fun areContentsTheSame(oldItem: RealtyForm, newItem: RealtyForm) =
            oldItem == newItem
    }

}
