/*
 * Renders one secondary-market apartment listing: an image pager, address, price with an optional
 * currency toggle, detail sections, seller cell, description and attribute list. setupViews
 * applies insets and wires the collapsing toolbar, then starts two collectors, for the apartment
 * and for the user-realty state. The other observe methods follow the same pattern: each reads a
 * flow from the view model and hands it, often with this fragment, to a collect helper. The
 * section sub-bindings are nullable fields shared by the setup methods, which reach them through
 * safe calls and so do nothing while they are null. onDestroyView resets those fields to null.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PriceWithCurrency
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.modules.apartment.usecase.SecondaryMarketApartmentDetailsData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAttrsBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAuthorBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsBuildingBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsDescriptionBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsMainBinding
import kz.fenvivik.flatfy.databinding.FragmentApartmentSecondaryBinding
import kz.fenvivik.flatfy.ui.AdapterPagerImages
import kz.fenvivik.flatfy.ui.apartment.AdapterApartmentAttrs
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kotlin.math.roundToInt

@AndroidEntryPoint
class ApartmentSecondaryFragment : Hilt_ApartmentSecondaryFragment(
    R.layout.fragment_apartment_secondary
) {
    companion object {
        /**
         * The apartment may be null; both values go into the arguments bundle under the keys
         * shown.
         */
        fun newInstance(apartmentId: ApartmentId, apartment: SecondaryMarketApartment?) =
            ApartmentSecondaryFragment().apply {
                arguments = bundleOf(
                    "apartment_id" to apartmentId,
                    "apartment" to apartment,
                )
            }
    }

    override val binding: FragmentApartmentSecondaryBinding by viewBinding(FragmentBindingFactory())
    /**
     * The store-owner producer lambda returns this fragment, so the ViewModel is obtained from the
     * fragment's own store.
     */
    internal val viewModel: ApartmentSecondaryViewModel by createViewModelLazy(
        ApartmentSecondaryViewModel::class,
        ViewModelStoreProvider(lazy(ViewModelStoreOwnerProducer { this })),
    )
    /**
     * Read once from getCurrency() when the fragment is constructed; this field is separate from
     * the view model's currentCurrency flow that drives price rendering.
     */
    internal var currentCurrency = getCurrency()
    /**
     * These section bindings start null; each section method reaches them with a safe call and
     * does nothing while they are null. onDestroyView clears them.
     */
    internal var mainInfoBinding: ApartmentDetailsMainBinding? = null
    internal var buildingBinding: ApartmentDetailsBuildingBinding? = null
    internal var descriptionBinding: ApartmentDetailsDescriptionBinding? = null
    internal var attrsBinding: ApartmentDetailsAttrsBinding? = null
    internal var authorBinding: ApartmentDetailsAuthorBinding? = null

    /**
     * Insets and toolbar listeners are attached before the collectors launch; the Jobs the two
     * observe calls return are not kept.
     */
    override fun setupViews() {
        setupInsets()
        setupCollapsingToolbar()
        observeApartment()
        observeUserRealty()
    }

    /**
     * Status-bar insets go to the toolbar and both top buttons; navigation-bar insets are applied
     * as padding to the scroll view and root.
     */
    private fun setupInsets() = with(binding) {
        Insettie.applyTo(
            arrayOf(toolbarApartmentDetails, btnApartmentDetailsBack, btnApartmentUserRealty),
            Insettie.statusBar
        )
        Insettie.applyTo(
            arrayOf(scrollApartmentDetails, root),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )
    }

    private fun setupCollapsingToolbar() = with(binding) {
        toolbarApartmentDetails.setNavigationOnClickListener {
            viewModel.exit()
        }
        btnApartmentDetailsBack.setOnClickListener { viewModel.exit() }
        // The offset is 0 when fully expanded and -totalScrollRange when fully collapsed. With a
        // range of 600, an offset of -600 gives 600 + -600 = 0. That counts as collapsed: the back
        // button is hidden and the toolbar frame is opaque. Any other offset shows the button and
        // makes the frame transparent.
        appBarApartmentDetails.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Cached on the first callback and never refreshed, so a later change to
            // totalScrollRange is not picked up.
            var scrollRange = -1

            override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBar.totalScrollRange
                }
                if (scrollRange + offset == 0) {
                    adjustCollapsableTopBtns(true)

                    frameToolbarApartmentDetails.alpha = 1f
                } else {
                    adjustCollapsableTopBtns(false)

                    frameToolbarApartmentDetails.alpha = 0f
                }
            }
        })
    }

    private fun adjustCollapsableTopBtns(isCollapsed: Boolean) = with(binding) {
        // isInvisible keeps the button's layout space, so surrounding views do not shift while the
        // toolbar collapses.
        btnApartmentDetailsBack.isInvisible = isCollapsed
    }

    internal fun setupImages(apartment: SecondaryMarketApartment) = with(binding) {
        // orEmpty already makes this non-null, so the isNullOrEmpty test below only checks for an
        // empty list.
        val buildingImages = apartment.building?.images.orEmpty()
        // Apartment photos come first and building photos after them, e.g. 3 + 2 gives a 5-page
        // pager.
        val images = when {
            buildingImages.isNullOrEmpty() -> apartment.images
            else -> apartment.images + buildingImages
        }
        pagerApartmentImages.run {
            offscreenPageLimit = 2
            // A click on any page opens the gallery with the whole combined list, whichever item
            // was tapped.
            adapter =
                AdapterPagerImages().also { adapter ->
                    adapter.setOnItemClickListener { _, _ ->
                        viewModel.openGallery(images)
                    }
                    adapter.submitList(images)
                }
            // Keeps the "current / total" counter in sync with the selected page
            registerOnPageChangeCallback(ImagePageChangeCallback(binding, this, images))
        }
        // The counter is only made visible here, starting at page 1; for 5 images the format
        // receives (1, 5). With one image or none it keeps its layout visibility.
        if (images.size > 1) {
            tvPicturesCount.text = getString(R.string.slash_formatter).format(1, images.size)
            tvPicturesCount.visible()
        }
    }

    /**
     * The apartment's own address wins over the building's. joinToString uses ", ", so unit
     * "2-room" and address "Abay 10" give "2-room, Abay 10". If both are null the text is empty.
     */
    internal fun setupApartmentAddressAndUnit(apartment: SecondaryMarketApartment) = with(binding) {
        val address = apartment.address ?: apartment.building?.address
        toolbarApartmentDetails.title = address
        tvApartmentAddressAndUnit.text = listOfNotNull(
            apartment.getUnitType(resources),
            address
        ).joinToString()
    }

    internal fun setupPrice(apartment: SecondaryMarketApartment) {
        when (apartment.offerType) {
            ObjectOfferType.SALE -> setupPriceForSale(apartment)
            ObjectOfferType.RENT -> setupPriceForRent(apartment)
            // error() throws IllegalStateException, so an UNKNOWN offer type stops rendering here.
            ObjectOfferType.UNKNOWN -> error("Unsupported ObjectOfferType")
        }
    }

    /**
     * The bottom line is visible only for a positive area. With no alternative currency, the title
     * is the full price. For a positive area, the subtitle is the price per square metre: 30000000
     * over 60.0 rounds to 500000.
     */
    private fun setupPriceForSale(apartment: SecondaryMarketApartment) = with(binding) {
        val price = apartment.price.value
        val area = apartment.area

        tvApartmentDetailsPrice.bottomTextView.isVisible = area > 0.0
        // A zero or negative price shows a placeholder title and skips both the currency toggle
        // and the per-metre line.
        if (price <= 0) {
            tvApartmentDetailsPrice.setTitle(getString(R.string.price_to_be_confirmed))
        } else {
            // When an alternative currency exists, the currency collector renders the price
            // instead of the code below.
            if (viewModel.isAlternativeCurrencyAvailable) {
                setupCurrencyToggle()
                observeCurrencyChange(apartment.offerType, apartment.price, area)
            } else {
                val formattedAllPrice = viewModel.formatPricePerAll(price)
                tvApartmentDetailsPrice.setTitle(formattedAllPrice)

                if (!(area <= 0.0)) {
                    val pricePerSquareMeter = (price / area).roundToInt()
                    val formattedSqmPrice = viewModel.formatPricePerSqm(pricePerSquareMeter, resources)
                    tvApartmentDetailsPrice.setSubtitle(formattedSqmPrice)
                }
            }
        }
    }

    /**
     * Rent never shows the bottom line or a per-metre figure; area is still passed to the currency
     * collector.
     */
    private fun setupPriceForRent(apartment: SecondaryMarketApartment) = with(binding) {
        tvApartmentDetailsPrice.bottomTextView.gone()
        val price = apartment.price.value
        if (price <= 0) {
            tvApartmentDetailsPrice.setTitle(getString(R.string.price_to_be_confirmed))
        } else {
            if (viewModel.isAlternativeCurrencyAvailable) {
                setupCurrencyToggle()
                observeCurrencyChange(apartment.offerType, apartment.price, apartment.area)
            } else {
                // The localized month suffix is passed to the view model, which builds the whole
                // rent string.
                val perMonth = getString(R.string.rent_period_month)
                val formattedRent = viewModel.formatPricePerMonth(price, perMonth)
                tvApartmentDetailsPrice.setTitle(formattedRent)
            }
        }
    }

    /**
     * The selected state is set once here from getCurrency(). The click handlers only notify the
     * view model, so any later selection change happens outside this method.
     */
    private fun setupCurrencyToggle() = with(binding) {
        groupApartmentDetailsCurrencyToggle.visible()
        btnApartmentDetailsCurrencyNotUsd.isSelected = getCurrency() != Currency.USD
        btnApartmentDetailsCurrencyNotUsd.text = viewModel.notUsdCurrencyName
        btnApartmentDetailsCurrencyNotUsd.setOnClickListener {
            viewModel.handleCurrencyNotUsdSelected()
        }

        btnApartmentDetailsCurrencyUsd.isSelected = getCurrency() == Currency.USD
        btnApartmentDetailsCurrencyUsd.text = viewModel.usdCurrencyName
        btnApartmentDetailsCurrencyUsd.setOnClickListener {
            viewModel.handleCurrencyUsdSelected()
        }
    }


    internal fun setupApartmentMainInfo(apartment: SecondaryMarketApartmentDetails) {
        mainInfoBinding?.apply {
            // Area
            val area = apartment.area
            // The area string is always formatted, but the row is hidden when the area is zero or
            // less.
            val areaFormatted = getString(R.string.sqm_format).format(area)
            attrApartmentDetailsArea.setSubtitle(areaFormatted)
            attrApartmentDetailsArea.isVisible = area > 0.0

            // Unit
            val unit = apartment.getUnitType(resources)
            attrApartmentDetailsUnit.setSubtitle(unit)

            // Floor
            val floor = apartment.floorNumber?.toString()
            val floorCount = apartment.house?.floorCount
            // floorNumber 5 with floorCount 9 goes through floor_count_format with (5, 9). A null
            // or non-positive count gives just "5". A null floor leaves the string empty, which
            // hides the row.
            val formattedFloorInfo = buildString {
                if (floor.isNullOrBlank()) return@buildString
                if (floorCount == null || floorCount <= 0) {
                    append(floor)
                } else {
                    val format = getString(R.string.floor_count_format).format(floor, floorCount)
                    append(format)
                }
            }
            attrApartmentDetailsFloor.isGone = formattedFloorInfo.isBlank()
            attrApartmentDetailsFloor.setSubtitle(formattedFloorInfo)

            // Ceil
            attrApartmentDetailsCeil.isGone = apartment.cellHeightAttribute == null
        }
    }

    /**
     * A building name takes priority over the apartment address. Without either, the whole cell is
     * hidden.
     */
    internal fun setupApartmentBuildingOrAddress(apartment: SecondaryMarketApartmentDetails) =
        buildingBinding?.cellApartmentDetailsBuilding?.apply {
            val building = apartment.building
            val buildingName = building?.actualName
            val address = apartment.address

            when {
                !buildingName.isNullOrBlank() -> {
                    // Подъезд
                    setTitle(viewModel.textWithOptionalApartmentId(buildingName))

                    // The building address becomes the subtitle only when it is non-blank and
                    // differs from the name. For example, name "Tower A" with address "Abay 10"
                    // gets a subtitle, while a blank or identical address takes the else branch.
                    if (building?.address.isNullOrBlank().not().and(building?.address != buildingName)) {
                        // Если есть, то адрес ЖК в описание
                        setSubtitle(building?.address)
                    } else {
                        setTitle(viewModel.textWithOptionalApartmentId(buildingName))

                        // Скрываем описание и иконку
                        subtitleTextView.gone()
                        imageView.gone()

                        // Ставим иконку локации
                        setStartIcon(R.drawable.ic_location_pin_outline)

                        // Убираем трешку
                        endButton.gone()
                    }

                    // При клике на "Подъезд" переходим в ЖК, у которого этот подъезд
                    setOnCellClickListener {
                        // The building is read again when the click happens; if it is null then,
                        // the click does nothing.
                        apartment.building?.let { building ->
                            viewModel.openBuildingDetails(building)
                        }
                    }

                    // Ставим иконку
                    setStartIcon(R.drawable.ic_building)
                }

                // The fallback address fills the same cell stripped down to a title with a
                // location icon, no subtitle, image or end button.
                !address.isNullOrBlank() -> {
                    setTitle(address)
                    subtitleTextView.gone()
                    imageView.gone()
                    setStartIcon(R.drawable.ic_location_pin_outline)
                    endButton.gone()
                }

                else -> this.gone()
            }
        }

    internal fun setupApartmentDeveloper(apartment: SecondaryMarketApartmentDetails) =
        buildingBinding?.cellApartmentDetailsDeveloper?.apply {
            // Only the first developer is shown. Without one the cell is neither filled nor made
            // visible here, so it keeps its layout state.
            val developer = apartment.building?.developers?.firstOrNull()
            developer?.let {
                setSubtitle(developer.name)
                setOnCellClickListener {
                    viewModel.openDeveloper(developer)
                }
                visible()
            }
        }

    /**
     * The seller role is mapped by toTitle to a string resource for the title. The name is limited
     * to one line, ending in an ellipsis. Tapping the cell opens the phones screen with the full
     * details.
     */
    internal fun setupAuthor(apartmentDetails: SecondaryMarketApartmentDetails) =
        authorBinding?.root?.run {
            val author = apartmentDetails.seller.name
            val authorType = apartmentDetails.seller.role
            subtitleTextView.apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            setTitle(getString(authorType.toTitle()))
            setSubtitle(author)
            setOnCellClickListener {
                viewModel.openPhonesScreen(apartmentDetails)
            }
        }

    internal fun setupDescription(description: SpannableStringBuilder) =
        descriptionBinding?.run {
            // The runnable runs once, after the text set below has been laid out. So the ellipsis
            // check sees the new description, not the old one.
            OneShotPreDrawListener.add(
                tvApartmentDetailsDescription,
                DescriptionPreDrawRunnable(tvApartmentDetailsDescription, this, this@ApartmentSecondaryFragment, description)
            )
            // The builder is flattened with toString before HTML parsing, so spans it carried are
            // not kept in the shown text. The runnable above still receives the original builder.
            // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
            val descriptionHtmlText = HtmlCompat.fromHtml(description.toString(), 0)
            tvApartmentDetailsDescription.text = descriptionHtmlText
        }

    internal fun setupAttributes(apartment: SecondaryMarketApartmentDetails) =
        attrsBinding?.rvApartmentDetailsAttributes?.run {
            // The ceiling row lives in the main info section, not in this list, so it is filled
            // separately.
            setupCeil(apartment.cellHeightAttribute)
            adapter = AdapterApartmentAttrs().apply {
                submitList(apartment.secondaryAttributes)
            }
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(dividerWithStartGap())

            // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size,
            // so it can skip relayout of the list bounds.
            setHasFixedSize(true)
        }

    private fun setupCeil(ceilAttr: ApartmentAttribute?) =
        mainInfoBinding?.attrApartmentDetailsCeil?.run {
            val ceilValue = ceilAttr?.value
            // Title and subtitle are set only for a non-null attribute with a non-blank value;
            // otherwise the row keeps its current text.
            if (ceilAttr != null && ceilValue.isNullOrBlank().not()) {
                setTitle(ceilAttr.name)
                setSubtitle(ceilValue)
            }
        }

    /**
     * launchWhenResumed runs the block only while the lifecycle is at least RESUMED, suspending it
     * below that and cancelling it on destroy. The Job is returned so the caller can cancel it.
     */
    internal fun observeSnapshot(apartmentData: SecondaryMarketApartmentDetailsData): Job {
        val snapshot = viewModel.snapshot
        return lifecycleScope.launchWhenResumed {
            observeSnapshotFlow(snapshot, apartmentData)
        }
    }

    private fun observeApartment(): Job {
        // The flow reference is taken before launching, and this fragment is passed to the helper
        // with it.
        val apartment = viewModel.apartment
        return lifecycleScope.launchWhenResumed {
            collectApartmentOnce(apartment, this@ApartmentSecondaryFragment)
        }
    }

    internal fun observeSecondaryApartmentDetails(): Job {
        val secondaryApartmentDetails = viewModel.secondaryApartmentDetails
        return lifecycleScope.launchWhenResumed {
            collectSecondaryDetailsOnce(secondaryApartmentDetails, this@ApartmentSecondaryFragment)
        }
    }

    internal fun observeLeadActions(apartmentDetails: SecondaryMarketApartmentDetails): Job {
        val leadActions = viewModel.leadActions
        return lifecycleScope.launchWhenResumed {
            collectLeadActionsOnce(leadActions, this@ApartmentSecondaryFragment, apartmentDetails)
        }
    }

    private fun observeUserRealty(): Job {
        val userRealtyState = viewModel.userRealtyState
        return lifecycleScope.launchWhenResumed {
            // The button shows on the user's own listing only.
            observeUserRealtyFlow(userRealtyState)
        }
    }

    /**
     * Price, offer type and area travel to the collector, so each emitted currency re-renders the
     * price. Every call launches a separate collector.
     */
    private fun observeCurrencyChange(
        offerType: ObjectOfferType,
        priceWithCurrency: PriceWithCurrency,
        area: Double
    ): Job {
        val currencyFlow = viewModel.currentCurrency
        return lifecycleScope.launchWhenResumed {
            collectCurrencyChanges(currencyFlow, this@ApartmentSecondaryFragment, priceWithCurrency, offerType, area)
        }
    }

    override fun onDestroyView() {
        // The section bindings are cleared after the view is destroyed, so they no longer
        // reference destroyed views and later section calls become no-ops.
        super.onDestroyView()
        mainInfoBinding = null
        buildingBinding = null
        descriptionBinding = null
        attrsBinding = null
        authorBinding = null
    }
}
