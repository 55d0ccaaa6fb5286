/*
 * Shows the detail screen for one building: a header (name, address, render pager, price) built
 * from a Building, followed by optional sections that are inflated off the main thread once the
 * fuller BuildingDetails arrives. setupViews wires the insets, the toolbar and the favorite
 * controls, asks the view model for a map snapshot, and then starts coroutine collectors. Each
 * collector pushes one view-model flow into the views while the fragment is resumed. The header is
 * filled at most once per view, by whichever of the building or details flows emits first, guarded
 * by baseBuildingIsSet. Section bindings are nullable fields that are assigned as each async
 * inflation completes and cleared, together with the flag, in onDestroyView.
 */
package kz.fenvivik.flatfy.ui.building

import android.text.SpannableStringBuilder
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.appbar.AppBarLayout
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingAirflight
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.construction.ConstructionHouse
import com.jalvomex.domain.model.lead.LeadAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.BuildingDetailsAirflightBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsAttrsBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsConstructionMonitorBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsDescriptionBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsDeveloperBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsMapBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsSimilarBinding
import kz.fenvivik.flatfy.databinding.FragmentBuildingDetailsBinding
import kz.fenvivik.flatfy.ui.AdapterPagerImages
import kz.fenvivik.flatfy.ui.building.attrs.BuildingAttr
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.addLeadButtons
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.main.map.pullup.AdapterPullUpApartments

/**
 * Hilt-injected fragment on fragment_building_details; navigation, formatting and favorite state
 * are delegated to BuildingViewModel.
 */
@AndroidEntryPoint
class BuildingFragment : Hilt_BuildingFragment(R.layout.fragment_building_details) {

    /**
     * Bindings for the sections added by asyncInflateBuildingDetailsSections. Each stays null
     * until its layout is inflated, and stays null for good when the section is filtered out. That
     * is why every setup method reaches its binding through ?.let.
     */
    private var mapBinding: BuildingDetailsMapBinding? = null
    private var constructionMonitorBinding: BuildingDetailsConstructionMonitorBinding? = null
    private var airFlightBinding: BuildingDetailsAirflightBinding? = null
    private var attrsBinding: BuildingDetailsAttrsBinding? = null
    private var descriptionBinding: BuildingDetailsDescriptionBinding? = null
    private var similarBinding: BuildingDetailsSimilarBinding? = null
    private var developerBinding: BuildingDetailsDeveloperBinding? = null

    override val binding by viewBinding(FragmentBuildingDetailsBinding::bind)
    private val viewModel: BuildingViewModel by viewModels()
    /**
     * Set by setupBaseBuilding so the header and the layout-group collector are set up only once
     * per view. onDestroyView resets it so that a recreated view is filled again.
     */
    private var baseBuildingIsSet = false

    override val animatedTransition: IntArray = intArrayOf(0, 0, 0, 0)

    /**
     * The lazy adapters live as long as the fragment instance, not the view. Later emissions go
     * through submitList on the same adapter object.
     */
    private val adapterBuildingLayouts by lazy {
        AdapterBuildingLayouts().apply {
            onItemClickListener = OnItemClickListener { item, _ -> viewModel.openBuildingApartments(item) }
        }
    }

    private val adapterBuildingRealtiesSale by lazy {
        // The sale list passes viewModel.realtiesSaleMapper and the sale price formatter, and
        // sends taps to sale details and "more" to the for-sale list.
        AdapterPullUpApartments(
            this,
            { flowOf(false) },
            viewModel::realtiesSaleMapper,
            viewModel::priceFormatterSale
        ).apply {
            setOnItemClickListener { item, _ -> viewModel.openRealtyDetails(item) }
            setOnMoreClickListener { viewModel.openRealtiesForSale() }
        }
    }

    private val adapterBuildingRealtiesRent by lazy {
        // Same adapter type as the sale list, but a lambda that always returns false takes the
        // mapper's slot. It uses the rent formatter and rent navigation.
        AdapterPullUpApartments(
            this,
            { flowOf(false) },
            { false },
            viewModel::priceFormatterRent
        ).apply {
            setOnItemClickListener { item, _ -> viewModel.openRentDetails(item) }
            setOnMoreClickListener { viewModel.openRealtiesForRent() }
        }
    }

    /**
     * Taps open the tapped building. The favorite icon toggles that similar building, not the one
     * on this screen.
     */
    private val adapterSimilarBuildings by lazy {
        AdapterBuildingsSimilar(
            this,
            viewModel::similarBuildingsClick,
            viewModel::similarBuildingsFilter
        ).apply {
            setOnItemClickListener { item, _ -> viewModel.openBuildingFromSimilar(item) }
            setOnFavoriteClickListener { building, _ ->
                viewModel.toggleFavoriteForSimilarBuilding(building)
            }
        }
    }

    /**
     * setupFavoriteToggle and observeIsFavorite read toolbar menu item 0 without checking the menu
     * size, so the toolbar must already hold at least one menu item when this runs.
     */
    override fun setupViews() {
        setupInsets()
        setupCollapsingToolbar()
        setupFavoriteToggle()

        // The snapshot is requested before any section exists. Its result is only read through
        // buildingSnapshot once the map section has been inflated.
        viewModel.createSnapshot(binding.root.context)

        observeIsFavorite()
        observeFavoriteToggleState()
        observeBuilding()
        observeBuildingDetails()
        observeRealtiesForSale()
        observeRealtiesForRent()
    }

    private fun setupInsets() {
        binding.apply {
            Insettie.applyTo(
                arrayOf(toolbarBuilding, btnBuildingDetailsFavorite, btnBuildingDetailsBack),
                type = Insettie.statusBar
            )
            Insettie.applyTo(
                arrayOf(scrollBuildingDetails, root),
                type = Insettie.navigationBar,
                strategy = Insettie.InsetsStrategy.PADDING
            )
        }
    }

    private fun setupCollapsingToolbar() {
        binding.toolbarBuilding.setNavigationOnClickListener { viewModel.exit() }
        binding.btnBuildingDetailsBack.setOnClickListener { viewModel.exit() }
        // verticalOffset is 0 when the bar is fully expanded and minus totalScrollRange when fully
        // collapsed. With a range of 600, an offset of -600 sums to 0 and counts as collapsed: the
        // toolbar frame becomes opaque. Any other offset, even -599, counts as expanded and the
        // frame becomes transparent.
        binding.appBarLayoutBuilding.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Read once on the first callback and kept for the listener's lifetime; -1 marks "not
            // read yet".
            var scrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                if (scrollRange + verticalOffset == 0) {
                    adjustCollapsableTopBtns(true)
                    binding.frameToolbarBuilding.alpha = 1.0f
                } else {
                    adjustCollapsableTopBtns(false)
                    binding.frameToolbarBuilding.alpha = 0.0f
                }
            }
        })
    }

    /**
     * When collapsed, the toolbar's favorite item replaces the floating back and favorite buttons,
     * which become invisible but keep their layout space. Nothing changes when the menu is empty.
     */
    private fun adjustCollapsableTopBtns(isCollapsed: Boolean) {
        binding.apply {
            if (toolbarBuilding.menu.size() > 0) {
                toolbarBuilding.menu.getItem(0).isVisible = isCollapsed
                btnBuildingDetailsBack.isInvisible = isCollapsed
                btnBuildingDetailsFavorite.isInvisible = isCollapsed
            }
        }
    }

    /**
     * Both favorite controls call the same toggle. The menu listener returns true so the click
     * counts as handled.
     */
    private fun setupFavoriteToggle() = binding.run {
        btnBuildingDetailsFavorite.setOnClickListener { viewModel.toggleFavorite() }
        toolbarBuilding.menu.getItem(0).setOnMenuItemClickListener {
            viewModel.toggleFavorite()
            true
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, so collection is paused while the fragment is below
     * RESUMED. Both favorite controls are updated from each emission so they never disagree.
     */
    private fun observeIsFavorite() = lifecycleScope.launchWhenResumed {
        viewModel.isFavorite().collect { isInFavorites ->
            binding.btnBuildingDetailsFavorite.setIsFavorite(isInFavorites)
            binding.toolbarBuilding.menu.getItem(0).setIcon(
                if (isInFavorites) R.drawable.ic_favorite_filled
                else R.drawable.ic_favorite_outline
            )
        }
    }

    /**
     * Only FireAuthNeeded leads to an action here, subscribe with replacing = false; every other
     * result is ignored.
     */
    private fun observeFavoriteToggleState() =
        lifecycleScope.launchWhenResumed {
            viewModel.favoriteToggleState.collect { result ->
                when (result) {
                    ToggleFavoriteResult.FireAuthNeeded -> {
                        subscribe(this@BuildingFragment, replacing = false)
                    }
                    else -> {}
                }
            }
        }

    /**
     * Each emission is offered to setupBaseBuilding, which ignores every emission after the first
     * one that filled the header.
     */
    private fun observeBuilding() = lifecycleScope.launchWhenResumed {
        viewModel.building.collect { setupBaseBuilding(it) }
    }

    /**
     * Both observeBuilding and observeBuildingDetails call this. The flag is set before
     * observeBuildingLayoutGroups starts, so the second caller returns early and only one
     * layout-group collector runs per view.
     */
    private fun setupBaseBuilding(building: Building) {
        if (baseBuildingIsSet) return
        binding.apply {
            viewModel.setBuildingNameAddress(
                toolbarBuilding,
                tvBuildingDetailsNameAndAddress,
                building.actualName, building.address, building.geoObjectId
            )
            setupRendersPager(building.images)
            setupPrice(building.minPriceSqm)

            baseBuildingIsSet = true

            observeBuildingLayoutGroups(building)
        }
    }

    /**
     * offscreenPageLimit 2 keeps two pages on each side of the current one attached. The click
     * handler opens the gallery with the full render list whichever page was tapped.
     */
    private fun setupRendersPager(buildingRenders: List<Image>) = binding.run {
        pagerBuildingRenders.offscreenPageLimit = 2
        val adapter = AdapterPagerImages().apply {
            setOnItemClickListener { _, _ -> viewModel.openGallery(buildingRenders) }
            submitList(buildingRenders)
        }
        pagerBuildingRenders.adapter = adapter
        pagerBuildingRenders.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageScrollStateChanged(state: Int) = Unit

            // Position is zero-based. With 5 renders, selecting the third page formats 3 and 5
            // through slash_formatter.
            override fun onPageSelected(position: Int) {
                tvPicturesCount.text = pagerBuildingRenders.getString(R.string.slash_formatter)
                    .format(position + 1, buildingRenders.size)
            }
        })
        // The counter is only made visible when there are two or more renders. With one or none,
        // onPageSelected may still set its text, but this code never shows it.
        if (buildingRenders.size > 1) {
            tvPicturesCount.text =
                getString(R.string.slash_formatter).format(1, buildingRenders.size)
            tvPicturesCount.visible()
        }
    }

    /**
     * A null or non-positive price, for example 0, becomes an empty string before it is passed to
     * setTextIfNotBlankOrGone. observeBuildingLayoutGroups later sets this same subtitle's
     * isVisible from whether layouts is empty, so whichever runs last decides whether it is shown.
     */
    private fun setupPrice(price: Int?) = binding.run {

        val formattedPrice = when {
            price != null && price > 0 -> viewModel.formatPrice(
                price,
                tvBuildingDetailsLayoutGroupsSubtitle.resources
            )
            else -> ""
        }
        tvBuildingDetailsLayoutGroupsSubtitle.setTextIfNotBlankOrGone(formattedPrice)
    }

    /**
     * Started from setupMap once per map inflation. Every snapshot gets the building marker added
     * and is shown in the map image. If mapBinding is null at that moment, the emission changes
     * nothing.
     */
    private fun observeBuildingSnapshot(
        buildingDetails: BuildingDetails
    ) = lifecycleScope.launchWhenResumed {
        viewModel.buildingSnapshot.collect { snapshot ->
            mapBinding?.ivBuildingDetailsMap?.setImageBitmap(snapshot.addBuildingMarker(buildingDetails))
        }
    }

    /**
     * take(1) means only the first details emission is used, so sections and lead buttons are
     * built once per collector. The header call does nothing if the building flow already filled
     * it.
     */
    private fun observeBuildingDetails() = lifecycleScope.launchWhenResumed {
        viewModel.buildingDetails.take(1).collect {
            setupBaseBuilding(it.toBuilding())
            asyncInflateBuildingDetailsSections(it)
            observeLeadActions(it)
        }
    }

    /**
     * Map and similar sections are always requested, the others only when their data is present.
     * For details with no houses, no airflight and a blank description, the map, attrs, similar
     * and developer layouts are requested (attrs and developer only when their lists are
     * non-empty). AsyncLayoutInflater inflates off the main thread and calls back on it, and each
     * view is appended in callback order.
     */
    private fun asyncInflateBuildingDetailsSections(buildingDetails: BuildingDetails) {
        val asyncLayoutInflater = AsyncLayoutInflater(requireContext())
        listOf(
            R.layout.building_details_map,
            R.layout.building_details_construction_monitor,
            R.layout.building_details_airflight,
            R.layout.building_details_attrs,
            R.layout.building_details_description,
            R.layout.building_details_similar,
            R.layout.building_details_developer
        ).filter { layoutRes ->
            when (layoutRes) {
                R.layout.building_details_map -> true
                R.layout.building_details_construction_monitor -> buildingDetails.houses.isNotEmpty()
                R.layout.building_details_airflight -> buildingDetails.airflight != null
                R.layout.building_details_attrs -> buildingDetails.attributes.isNotEmpty()
                R.layout.building_details_description -> !buildingDetails.description.isNullOrBlank()
                R.layout.building_details_similar -> true
                R.layout.building_details_developer -> buildingDetails.developers.isNotEmpty()
                else -> true
            }
        }.forEach { layoutRes ->
            asyncLayoutInflater.inflate(layoutRes, binding.containerBuildingDetails) { itemView, _, _ ->
                binding.containerBuildingDetails.addView(itemView)
                // Each branch assigns its binding field before calling its setup method, because
                // the setup methods read that field through ?.let and would do nothing otherwise.
                if (layoutRes == R.layout.building_details_map) {
                    mapBinding = BuildingDetailsMapBinding.bind(itemView)
                    setupMap(buildingDetails)
                }
                if (layoutRes == R.layout.building_details_construction_monitor) {
                    constructionMonitorBinding = BuildingDetailsConstructionMonitorBinding.bind(itemView)
                    setupConstructionMonitor(buildingDetails)
                }
                if (layoutRes == R.layout.building_details_airflight) {
                    airFlightBinding = BuildingDetailsAirflightBinding.bind(itemView)
                    setupAirFlight(buildingDetails.airflight)
                }
                if (layoutRes == R.layout.building_details_attrs) {
                    attrsBinding = BuildingDetailsAttrsBinding.bind(itemView)
                    setupBuildingAttrs(buildingDetails)
                }
                if (layoutRes == R.layout.building_details_description) {
                    descriptionBinding = BuildingDetailsDescriptionBinding.bind(itemView)
                    buildingDetails.description?.let { setupBuildingDescription(SpannableStringBuilder(it)) }
                }
                if (layoutRes == R.layout.building_details_similar) {
                    similarBinding = BuildingDetailsSimilarBinding.bind(itemView)
                    setupSimilarBuildings(buildingDetails.similarBuildings)
                }
                if (layoutRes == R.layout.building_details_developer) {
                    developerBinding = BuildingDetailsDeveloperBinding.bind(itemView)
                    setupDeveloper(buildingDetails)
                }
            }
        }
    }

    /**
     * The address fills the subtitle, which stays null when absent. The directions button is made
     * visible only when an address or coordinates exist, and either may be null when passed to
     * openMapsIntent. The snapshot collector starts after the map binding exists.
     */
    private fun setupMap(
        buildingDetails: BuildingDetails
    ) = mapBinding?.let { map ->
        val coordinates = buildingDetails.coordinates
        val address = buildingDetails.address
        map.tvBuildingDetailsMap.subtitle = address
        if (address != null || coordinates != null) {
            map.btnBuildingDetailsMapDirections.apply {
                visible()
                setOnClickListener {
                    viewModel.openMapsIntent(this@BuildingFragment, coordinates, address)
                }
            }
        }
        observeBuildingSnapshot(buildingDetails)
    }

    /**
     * Houses are checked again here even though the filter already excluded an empty list.
     */
    private fun setupConstructionMonitor(
        details: BuildingDetails
    ) = constructionMonitorBinding?.let { monitor ->
        if (details.houses.isNotEmpty()) {
            val firstNonEmptyImageUrlAvailable = details.houses
                .any { it.image?.fit(Image.Size.Biggest)?.url?.isNotBlank() == true }
            // Without any house picture the list gets a fixed, lower height
            if (!firstNonEmptyImageUrlAvailable) {
                monitor.rvBuildingDetailsConstructionMonitor.apply {
                    // 216 dp is converted to pixels. Reassigning the same params through the
                    // setter makes the view apply the new height, which mutating the field alone
                    // does not.
                    layoutParams.height = 216.toPx()
                    layoutParams = layoutParams
                }
            }
            monitor.rvBuildingDetailsConstructionMonitor.apply {
                adapter = AdapterBuildingConstructionMonitor(this@BuildingFragment).apply {
                    onItemClickListener = OnItemClickListener { item, _ ->
                        viewModel.openConstructionProgress(item)
                    }
                    // Houses are ordered by ConstructionHouse.sortedHouses before display. Taps
                    // open construction progress for the tapped house.
                    submitList(ConstructionHouse.sortedHouses(details.houses))
                }
                layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
            }
        }
    }

    /**
     * Nothing is shown when airflight is null. The cover loads through Coil and falls back to
     * placeholder_building on error. The button opens the video URL, not the cover.
     */
    private fun setupAirFlight(airflight: BuildingAirflight?) = airFlightBinding?.let { flight ->
        airflight?.let {
            flight.ivBuildingDetailsAirFlight.load(it.coverUrl) {
                error(R.drawable.placeholder_building)
            }
            flight.btnBuildingDetailsAirFlight.setOnClickListener {
                viewModel.openAirFlight(airflight.videoUrl)
            }
        }
    }

    /**
     * Every attribute is converted, but only the first five are listed. With 8 attributes, 5 rows
     * appear and the button opens all 8. With 5 or fewer, no click listener is set on the button.
     */
    private fun setupBuildingAttrs(
        details: BuildingDetails
    ) = attrsBinding?.let { attrs ->
        val attrsList = details.attributes.map { BuildingAttr.convertAttr(it) }
        attrs.rvBuildingDetailsAttrs.apply {
            adapter = AdapterBuildingAttrs().apply { submitList(attrsList.take(5)) }
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerWithStartGap(dp16))
        }
        if (attrsList.size > 5) {
            attrs.btnBuildingDetailsShowAttrs.setOnClickListener {
                viewModel.openBuildingAttrs(attrsList)
            }
        }
    }

    /**
     * The text view shows the string parsed as HTML in legacy mode. The read button passes the
     * unparsed builder to openBuildingDescription.
     */
    private fun setupBuildingDescription(
        description: SpannableStringBuilder
    ) = descriptionBinding?.let { info ->
        info.tvBuildingDetailsInfo.text =
            HtmlCompat.fromHtml(description.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        info.btnBuildingDetailsInfoRead.setOnClickListener {
            viewModel.openBuildingDescription(description)
        }
    }

    /**
     * The similar section is always inflated, but its list is configured only when buildings is
     * non-empty. It reuses the fragment-scoped lazy adapter.
     */
    private fun setupSimilarBuildings(
        buildings: List<Building>
    ) = similarBinding?.let { similar ->
        if (buildings.isNotEmpty()) {
            similar.rvBuildingDetailsSimilar.apply {
                adapter = adapterSimilarBuildings.apply { submitList(buildings) }
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
            }
        }
    }

    /**
     * Only the first developer is shown. With an empty list, the subtitle and click listener are
     * left unset.
     */
    private fun setupDeveloper(
        buildingDetails: BuildingDetails
    ) = developerBinding?.let { dev ->
        dev.root?.let { view ->
            buildingDetails.developers.firstOrNull()?.let { developer ->
                view.subtitle = developer.name
                view.setOnCellClickListener { viewModel.openDeveloper(developer) }
            }
        }
    }

    /**
     * Each emission clears the container and rebuilds one button per action, mapped to its click
     * handler. Actions outside the four handled ones get a handler that does nothing. Handlers use
     * the details captured from the first emission.
     */
    private fun observeLeadActions(
        details: BuildingDetails
    ): Job = lifecycleScope.launchWhenResumed {
        viewModel.leadActions.collect { leads ->
            binding.containerBuildingDetailsLeadButtons.removeAllViews()
            binding.containerBuildingDetailsLeadButtons.addLeadButtons(
                leads.associateWith { action ->
                    { when (action) {
                        LeadAction.CALL -> viewModel.openPhonesScreen(details)
                        LeadAction.MESSAGE -> viewModel.openContactForm(details.id, details.actualName)
                        LeadAction.WHATSAPP -> viewModel.openWhatsApp(requireActivity(), details)
                        LeadAction.SHARE -> viewModel.shareBuilding(this@BuildingFragment)
                        else -> {}
                    } }
                }
            )
        }
    }

    /**
     * The title, subtitle and card are shown only for a non-empty list. Each emission reattaches
     * the same adapter and installs a fresh horizontal LinearLayoutManager.
     */
    private fun observeBuildingLayoutGroups(
        building: Building
    ) = lifecycleScope.launchWhenResumed {
        viewModel.layoutGroups.collect { layouts ->
            binding.apply {
                tvBuildingDetailsLayoutGroupsTitle.isVisible = layouts.isNotEmpty()
                tvBuildingDetailsLayoutGroupsSubtitle.isVisible = layouts.isNotEmpty()
                cardBuildingDetailsLayouts.isVisible = layouts.isNotEmpty()
                adapterBuildingLayouts.submitList(layouts)
                rvBuildingDetailsLayoutGroups.apply {
                    adapter = adapterBuildingLayouts
                    layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }
            }
        }
    }

    /**
     * Fills the header model from the details. The boolean slot is derived from whether airflight
     * is present.
     */
    private fun BuildingDetails.toBuilding() =
        Building(
            id, minPriceSqm, developerOffer, name,
            address, airflight != null,
            airflight, images, developers,
            labels, phones, isPricesVisible,
            isLeadFormAvailable, isLeadPhonesAvailable,
            geoObjectId
        )

    /**
     * The card is hidden for an empty list. The adapter is reattached and a new vertical layout
     * manager is set on each emission.
     */
    private fun observeRealtiesForSale() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesForSale.collect {
            binding.apply {
                cardBuildingDetailsRealtiesSale.isVisible = it.isNotEmpty()
                adapterBuildingRealtiesSale.submitList(it)
                rvBuildingDetailsRealtiesSale.apply {
                    adapter = adapterBuildingRealtiesSale
                    layoutManager = LinearLayoutManager(context)
                }
            }
        }
    }

    /**
     * Mirrors the sale observer for rent listings, using the rent card, list and adapter.
     */
    private fun observeRealtiesForRent() = lifecycleScope.launchWhenResumed {
        viewModel.realtiesForRent.collect {
            binding.apply {
                cardBuildingDetailsRealtiesRent.isVisible = it.isNotEmpty()
                adapterBuildingRealtiesRent.submitList(it)
                rvBuildingDetailsRealtiesRent.apply {
                    adapter = adapterBuildingRealtiesRent
                    layoutManager = LinearLayoutManager(context)
                }
            }
        }
    }


    /**
     * The section bindings hold views from the destroyed hierarchy. Nulling them turns the ?.let
     * setup paths into no-ops until new sections are inflated. Resetting the flag lets the next
     * view build its header again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapBinding = null
        constructionMonitorBinding = null
        airFlightBinding = null
        attrsBinding = null
        descriptionBinding = null
        similarBinding = null
        developerBinding = null
        baseBuildingIsSet = false
    }

    companion object {
        /**
         * The id and building go into arguments under "building_id" and "building". bundleOf
         * throws IllegalArgumentException for a value type a Bundle cannot hold, so Building must
         * be parcelable or serializable.
         */
        fun newInstance(buildingId: Int, building: Building) =
            BuildingFragment().apply {
                arguments = bundleOf("building_id" to buildingId, "building" to building)
            }
    }
}
