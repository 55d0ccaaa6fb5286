/*
 * Shows the details screen for a primary-market apartment. setupViews sets up insets, the
 * collapsing toolbar and the favorite observers, then waits for the apartment summary to fill in
 * the images, price and address. When the summary arrives, it requests the full details and
 * inflates three detail sub-layouts into a container. It then fills the main info, building,
 * developer, ceiling and attribute rows from those details. The three nullable sub-bindings are
 * shared state: they are null before the details load and after onDestroyView, and each setup
 * method that reads them does nothing while they are null.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.modules.apartment.usecase.PrimaryMarketApartmentDetailsData
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAttrsBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsBuildingBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsMainBinding
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding
import kz.fenvivik.flatfy.ui.apartment.AdapterApartmentAttrs
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.observe
import kz.fenvivik.flatfy.ui.common.extensions.observeOnce
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kotlin.math.roundToInt

@AndroidEntryPoint
class ApartmentPrimaryFragment :
    Hilt_ApartmentPrimaryFragment(R.layout.fragment_apartment_primary) {

    companion object {
        /**
         * The apartment summary is optional and is stored under "apartment" next to the id.
         * bundleOf throws IllegalArgumentException at runtime if a value's type is not one that
         * Bundle can hold.
         */
        fun newInstance(
            apartmentId: ApartmentId,
            apartment: PrimaryMarketApartment?
        ) = ApartmentPrimaryFragment().apply {
            arguments = bundleOf(
                "apartment_id" to apartmentId,
                "apartment" to apartment
            )
        }
    }

    override val binding: FragmentApartmentPrimaryBinding by viewBinding(ApartmentPrimaryBindingFactory())
    /**
     * The view model is created lazily on first access, from the store owner that the lambda
     * supplies for this fragment.
     */
    internal val viewModel: ApartmentPrimaryViewModel by createViewModelLazy(
        ApartmentPrimaryViewModel::class,
        ViewModelStoreProvider(lazy(ViewModelStoreOwnerProvider { this })),
    )

    /**
     * These are inflated only in observeApartmentDetails and cleared in onDestroyView; every setup
     * method reaches them through ?.run, so none of them runs unless the bindings are present.
     */
    private var attrsBinding: ApartmentDetailsAttrsBinding? = null
    private var buildingBinding: ApartmentDetailsBuildingBinding? = null
    internal var mainInfoBinding: ApartmentDetailsMainBinding? = null

    /**
     * Starts from getCurrency() when the fragment is constructed and is replaced on each currency
     * emission.
     */
    private var currentCurrency = getCurrency()

    //region Fragment

    override fun setupViews() {
        setupInsets()
        setupCollapsingToolbar()
        observeIsFavorite()
        observeFavoriteToggleState()
        // Registered last because its callback touches the price, image and toolbar views that the
        // earlier steps prepare.
        observeApartment()
    }

    private fun setupInsets(): Unit = with(binding) {
        // The top controls and the image pager are offset by the status bar inset, while the
        // scroll view and root get the navigation bar inset as padding.
        Insettie.applyTo(
            arrayOf<View>(
                toolbarApartmentDetails,
                btnApartmentDetailsFavorite,
                btnApartmentDetailsBack,
                pagerApartmentImages
            ),
            Insettie.statusBar
        )

        Insettie.applyTo(
            arrayOf<View>(scrollApartmentDetails, root),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )
    }

    private fun setupCollapsingToolbar(): Unit = with(binding) {
        toolbarApartmentDetails.setNavigationOnClickListener { viewModel.exit() }
        btnApartmentDetailsBack.setOnClickListener { viewModel.exit() }

        // Этот обсcервер скрывает/отображает тулбары в зависимости от состояния коллапсинг тулбара
        appBarApartmentDetails.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            // -1 marks "not yet measured"; the total scroll range is read once, on the first
            // offset callback, and cached.
            var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // Collapsed means the offset has reached minus the full range, e.g. range 400 and
                // offset -400 give 0. Every other offset counts as expanded, so the toolbar frame
                // is fully transparent unless the bar is completely collapsed.
                if (scrollRange + verticalOffset == 0) {
                    // collapsed
                    adjustCollapsableTopBtns(true)
                    frameToolbarApartmentDetails.alpha = 1.0f
                } else {
                    // expanded
                    adjustCollapsableTopBtns(false)
                    frameToolbarApartmentDetails.alpha = 0f
                }
            }
        })
    }

    private fun adjustCollapsableTopBtns(isCollapsed: Boolean): Unit = with(binding) {
        // With an empty toolbar menu nothing changes, including the floating back button.
        // isInvisible keeps the buttons' layout space while they are hidden.
        if (toolbarApartmentDetails.menu.size() > 0) {
            toolbarApartmentDetails.menu.getItem(0).isVisible = isCollapsed
            btnApartmentDetailsBack.isInvisible = isCollapsed
            btnApartmentDetailsFavorite.isInvisible = isCollapsed
        }
    }

    /**
     * Requires at least one toolbar menu item, since getItem(0) throws otherwise. The with block
     * returns the MenuItem from setOnMenuItemClickListener, which observeIsFavorite uses to set
     * the icon.
     */
    private fun setupFavoriteToggle() = with(binding) {
        btnApartmentDetailsFavorite.setOnClickListener {
            viewModel.toggleFavorite()
        }
        toolbarApartmentDetails.menu.getItem(0).setOnMenuItemClickListener {
            viewModel.toggleFavorite()
            true
        }
    }

    private fun setupImages(apartment: PrimaryMarketApartment) = with(binding) {
        val imagesInitial = apartment.building.images
        // The apartment image always comes first, e.g. three building images give four pages, and
        // the gallery opens with that same list.
        val images = if (imagesInitial.isEmpty()) {
            listOf(apartment.image)
        } else {
            listOf(apartment.image) + imagesInitial
        }

        // Keeps two pages on each side of the current one alive.
        pagerApartmentImages.offscreenPageLimit = 2
        val adapter = AdapterApartmentImages().apply {
            setOnItemClickListener { _, _ ->
                viewModel.openGallery(images)
            }
            submitList(images)
        }

        pagerApartmentImages.adapter = adapter
        pagerApartmentImages.registerOnPageChangeCallback(PictureCountPageCallback(this, pagerApartmentImages, images))

        // The counter is shown only for more than one image and starts at position 1;
        // PictureCountPageCallback receives the same list for later pages.
        if (images.size > 1) {
            tvPicturesCount.text = getString(R.string.slash_formatter).format(1, images.size)
            tvPicturesCount.visible()
        }
    }

    private fun setupApartmentAddressAndUnit(apartment: PrimaryMarketApartment) = with(binding) {
        // A building without an address leaves the toolbar title empty.
        val address = apartment.building.address
        toolbarApartmentDetails.title = address
        tvApartmentAddressAndUnit.text = listOfNotNull(
            apartment.unitType?.name,
            address
        ).joinToString()
    }

    private fun setupPrice(apartment: PrimaryMarketApartment) = with(binding) {
        val price = apartment.minPrice
        val area  = apartment.area

        // A missing or zero price skips the toggle and price text and shows the ask-price button
        // instead. That button only gets a click action in setupApartmentDeveloper.
        if (price != null && price > 0) {
            if (viewModel.isAlternativeCurrencyAvailable()) {
                setupCurrencyToggle()
                observeCurrencyChange(price, area)
            }

            tvApartmentDetailsPrice.title = viewModel.formatPricePerAll(price)

            if (area != null && area > 0) {
                // Int divided by Double gives a Double, e.g. 30000000 / 60.0 = 500000.0, which is
                // rounded before formatting.
                val pricePerSqm = price / area
                tvApartmentDetailsPrice.subtitle = viewModel.formatPricePerSqm(
                    pricePerSqm.roundToInt(),
                    resources,
                )
            } else {
                // Without a positive area, the per-square-metre line is hidden.
                tvApartmentDetailsPrice.bottomTextView.gone()
            }
        } else {
            btnApartmentDetailsAskPrice.visible()
        }
    }

    /**
     * The initial selection comes from getCurrency() at setup time. Clicks only notify the view
     * model, and observeCurrencyChange updates the selection flags afterwards.
     */
    private fun setupCurrencyToggle() = with(binding) {
        groupApartmentDetailsCurrencyToggle.visible()
        btnApartmentDetailsCurrencyNotUsd.run {
            isSelected = getCurrency() != Currency.USD
            text = viewModel.getNotUsdCurrencyName()
            setOnClickListener { viewModel.handleCurrencyNotUsdSelected() }
        }
        btnApartmentDetailsCurrencyUsd.run {
            isSelected = getCurrency() == Currency.USD
            text = viewModel.getUsdCurrencyName()
            setOnClickListener { viewModel.handleCurrencyUsdSelected() }
        }
    }

    private fun setupApartmentMainInfo(details: PrimaryMarketApartmentDetails) =
        mainInfoBinding?.run {
            with(details) {
                // A missing area becomes 0.0, which hides the area row.
                val area = this.area ?: 0.0
                attrApartmentDetailsArea.run {
                    setSubtitle(getString(R.string.sqm_format).format(area))
                    isVisible = area > 0
                }

                val unit = unitType
                attrApartmentDetailsUnit.run {
                    setSubtitle(unit?.name.orEmpty())
                    isVisible = unit != null
                }

                // An empty house and floor list hides the floor row; otherwise the entries are
                // joined with the default ", " separator after FloorTextMapper turns each one into
                // text.
                val houseAndFloorList = viewModel.extractHousesAndFloors(details, resources)
                attrApartmentDetailsFloor.run {
                    isVisible = houseAndFloorList.isNotEmpty()
                }
                attrApartmentDetailsFloor.setSubtitle(houseAndFloorList.joinToString(transform = FloorTextMapper))

                // Only visibility is decided here; setupCeil fills the text afterwards.
                attrApartmentDetailsCeil.run {
                    isVisible = cellHeightAttribute != null
                }
            }
        }

    private fun setupApartmentBuildingOrAddress(apartment: PrimaryMarketApartmentDetails) =
        buildingBinding?.run {
            cellApartmentDetailsBuilding?.run {
                val building = apartment.building
                val actualName = building.actualName
                // A building with a blank name hides the whole cell, so it has no click action or
                // thumbnail.
                if (actualName.isBlank()) {
                    gone()
                } else {
                    title = viewModel.textWithOptionalApartmentId(actualName)
                    subtitle = building.address
                    setOnCellClickListener { viewModel.openBuildingDetails(apartment.building) }
                    // Uses the smallest fit of the first building image, or null if the building
                    // has no images.
                    image = building.images.firstOrNull()?.fit(Image.Size.Smallest)?.url
                }
            }
        }

    /**
     * Доступна если есть застройщик
     */
    private fun setupApartmentDeveloper(apartment: PrimaryMarketApartmentDetails) =
        buildingBinding?.run {
            cellApartmentDetailsDeveloper?.run {
                // Only the first developer is used. With no developer the cell stays in its
                // layout-default state and the ask-price button gets no click listener.
                val developer = apartment.building.developers.firstOrNull()
                if (developer != null) {
                    subtitle = developer.name

                    setOnCellClickListener {
                        viewModel.openDeveloper(developer)
                    }

                    binding.btnApartmentDetailsAskPrice.setOnClickListener {
                        viewModel.openAskDeveloperForm(developer)
                    }

                    visible()
                }
            }
        }

    /**
     * Called only when secondaryAttributes is not empty. Each call adds another divider decoration
     * to the list.
     */
    private fun setupAttributes(apartment: PrimaryMarketApartmentDetails) = attrsBinding?.run {
        rvApartmentDetailsAttributes?.run {
            adapter = AdapterApartmentAttrs().apply {
                submitList(apartment.secondaryAttributes)
            }
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerWithStartGap(dp16))
            setHasFixedSize(true)
        }
    }

    private fun setupCeil(
        ceilAttr: ApartmentAttribute?
    ) = mainInfoBinding?.run {
        attrApartmentDetailsCeil?.run {
            val ceil = ceilAttr?.value
            // The title and value are set only for a non-blank value. A non-null attribute with a
            // blank value leaves the row visible with its layout text, because visibility was
            // already set from the attribute's presence.
            if (ceilAttr != null && ceil != null && !ceil.isBlank()) {
                setTitle(ceilAttr.name)
                setSubtitle(ceil)
            }
        }
    }

    private fun observeSnapshot(apartment: PrimaryMarketApartmentDetailsData) =
        lifecycleScope.launchWhenResumed { collectSnapshot(viewModel.snapshot, apartment) }

    private fun observeLeadActions(details: PrimaryMarketApartmentDetails) =
        lifecycleScope.launchWhenResumed { collectLeadActions(viewModel.leadActions, details) }

    //endregion Fragment

    override fun onDestroyView() {
        // After this, every setup method that uses the sub-bindings does nothing until details are
        // inflated again.
        super.onDestroyView()
        mainInfoBinding = null
        buildingBinding = null
        attrsBinding = null
    }

    //region Observers

    private fun observeIsFavorite() =
        viewModel.isFavorite().observe(this) { isFavorite ->
            binding.btnApartmentDetailsFavorite.isFavorite = isFavorite
            // Every emission re-registers both favorite click listeners and then sets the icon on
            // the first menu item.
            setupFavoriteToggle().setIcon(
                if (isFavorite) R.drawable.ic_heart else R.drawable.ic_heart_white
            )
        }

    private fun observeFavoriteToggleState() =
        viewModel.favoriteToggleState.observe(this) {
            binding.btnApartmentDetailsFavorite.handleFavoriteToggleState(it)
        }

    private fun observeApartment() =
        viewModel.apartment.observeOnce(this) {
            // The details are requested only from inside this callback, so they always follow the
            // images, price and address setup.
            setupImages(it)
            setupPrice(it)
            setupApartmentAddressAndUnit(it)
            observeApartmentDetails()
        }

    private fun observeApartmentDetails() =
        viewModel.getPrimaryApartmentDetails().observeOnce(this) {
            // These must be inflated into the details container before the setup calls below;
            // while they are null those calls do nothing.
            mainInfoBinding = ApartmentDetailsMainBinding.inflate(layoutInflater, binding.containerApartmentDetails, true)
            buildingBinding = ApartmentDetailsBuildingBinding.inflate(layoutInflater, binding.containerApartmentDetails, true)
            attrsBinding = ApartmentDetailsAttrsBinding.inflate(layoutInflater, binding.containerApartmentDetails, true)

            // The snapshot is created before the flow that collects it is launched.
            viewModel.createSnapshot(requireContext(), it)
            observeSnapshot(it)

            val details = it.details

            observeLeadActions(details)
            // setupApartmentMainInfo runs before setupCeil, because setupCeil relies on the
            // ceiling row visibility already being set.
            setupApartmentMainInfo(details)
            setupApartmentBuildingOrAddress(details)
            setupApartmentDeveloper(details)
            setupCeil(details.cellHeightAttribute)

            if (details.secondaryAttributes.isNotEmpty()) setupAttributes(details)
        }

    /**
     * Reached only from setupPrice's positive-price branch, so the price here is always greater
     * than zero. Each currency emission rebuilds the total, and also the per-square-metre text
     * when the area is non-zero, using the same rounding.
     */
    private fun observeCurrencyChange(price: Int, area: Double?) =
        viewModel.currentCurrency.observe(this) { newCurrency ->
            currentCurrency = newCurrency

            binding.btnApartmentDetailsCurrencyNotUsd.isSelected = newCurrency != Currency.USD
            binding.btnApartmentDetailsCurrencyUsd.isSelected = newCurrency == Currency.USD
            binding.tvApartmentDetailsPrice.title = viewModel.formatPricePerAll(price)
            if (area != null && area != 0.0) {
                binding.tvApartmentDetailsPrice.subtitle = viewModel.formatPricePerSqm(
                    (price / area).roundToInt(),
                    resources,
                )
            }
        }

    //endregion Observers

}
