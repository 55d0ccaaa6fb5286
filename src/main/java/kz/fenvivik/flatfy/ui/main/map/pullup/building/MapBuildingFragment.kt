/*
 * Shows one building in a map pull-up bottom sheet and sends every user action to
 * MapBuildingViewModel. The id and Building are passed in through fragment arguments. setupViews
 * attaches the inset handler, runs the base setup, wires the click listeners and then starts the
 * coroutine collectors. The collectors for building, lead actions and tab counts act on the first
 * emitted value and then cancel themselves. The favorite collectors keep running and redraw the
 * bookmark icon whenever their flows emit.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetMapPullupBuildingBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggleState
import kz.fenvivik.flatfy.ui.main.map.pullup.Tooltipable

@AndroidEntryPoint
class MapBuildingFragment :
    Hilt_MapBuildingFragment(R.layout.fragment_sheet_map_pullup_building),
    Tooltipable {

    companion object {

        /**
         * bundleOf accepts only Bundle-storable types and throws IllegalArgumentException
         * otherwise, so Building must be Parcelable or Serializable.
         */
        fun newInstance(buildingId: Int, building: Building) = MapBuildingFragment().apply {
            arguments = bundleOf(
                "building_id" to buildingId,
                "building" to building
            )
        }
    }

    override val binding by viewBinding(FragmentSheetMapPullupBuildingBinding::bind)
    /**
     * Resolved lazily on first use, which must come after the view exists.
     * BottomSheetBehavior.from throws IllegalArgumentException unless behaviorContainer is a
     * CoordinatorLayout child with a BottomSheetBehavior in its layout params.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(binding.behaviorContainer) }
    /**
     * These four animation handles and the running flag are state required by the overridden
     * contract; each handle stays null until something assigns it.
     */
    override var mainMaximizeAnimation: ViewPropertyAnimator? = null
    override var mainMinimizeAnimation: ViewPropertyAnimator? = null
    override var minimizedHideAnimation: ViewPropertyAnimator? = null
    override var minimizedRevealAnimation: ViewPropertyAnimator? = null
    override var isAnimationRunning: Boolean = false

    private val viewModel: MapBuildingViewModel by viewModels()

    /**
     * Created on first access. A click on any render opens building details, the same action as
     * the fullscreen button.
     */
    private val adapterMapBuildingRenders by lazy {
        AdapterMapBuildingRenders(this).apply {
            setOnItemClickListener { _, _ ->
                viewModel.openBuildingDetails()
            }
        }
    }

    override val root: ViewGroup by lazy { binding.root }

    /**
     * Insets are attached before the base setup runs. The collectors start last, after every
     * listener is in place.
     */
    override fun setupViews() {

        setupInsets()
        super.setupViews()

        setupShare()

        setupBuildingRenders()
        setupApartmentsPager()

        binding.btnMapBuildingFullscreen.setOnClickListener {
            viewModel.openBuildingDetails()
        }

        binding.btnMapBuildingFavorite.setOnClickListener {
            viewModel.toggleFavoriteForBuilding()
        }

        observeBuilding()
        observeIsFavorite()
        observeFavoriteToggleState()
        observeLeadActions()
    }

    override var isTooltipAvailable = true

    private fun setupInsets() {
        with(binding) {

            // The callback sets the bottom padding to the navigation bar height only while the
            // tooltip container is gone; while the tooltip is shown, this callback leaves the
            // padding unchanged.
            Insettie.applyTo(
                containerMapPullUpContent,
                type = Insettie.navigationBar,
                strategy = Insettie.InsetsStrategy.PADDING
            ) { navigationBar ->

                if (containerMapPullUpTooltip.isGone) {
                    containerMapPullUpContent.updatePadding(bottom = navigationBar.bottom)
                }
            }
        }
    }

    private fun setupShare() {
        binding.btnMapBuildingShare.setOnClickListener {
            viewModel.shareBuilding(this)
        }
    }

    private fun setupBuildingRenders() {

        with(binding) {

            rvMapBuildingRenders.apply {

                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                adapter = adapterMapBuildingRenders

                setHasFixedSize(true)
            }
        }
    }

    /**
     * Declared as an extension so each listener captures this Building through
     * this@setLeadButtons. Each call replaces the listeners set by the previous one.
     */
    private fun Building.setLeadButtons() {
        with(binding) {

            btnMapBuildingCall.setOnClickListener {
                viewModel.openPhonesScreen(this@setLeadButtons)
            }

            btnMapBuildingMessage.setOnClickListener {
                viewModel.openContactForm(this@setLeadButtons)
            }

            btnMapBuildingWhatsApp.setOnClickListener {
                viewModel.openWhatsApp(requireActivity(), this@setLeadButtons)
            }
        }
    }

    private fun setupApartmentsPager() {

        with(binding) {

            // The labelled trailing lambda starts the filter-count collector. When it runs is
            // decided inside setupPagerAndTabs.
            viewModel.setupPagerAndTabs(
                this@MapBuildingFragment, pagerMapPullUpBuilding, containerMapPullUpBuildingTabs
            ) initFilterCount@{

                observeFilterCount()
            }
        }
    }

    private fun Building.setBuildingInfo() {

        with(binding) {

            // The name and the address both go through the view model, so any formatting happens
            // there and not in the view.
            tvMapBuildingName.text = viewModel.buildingNameWithOptionalId(actualName)

            viewModel.setBuildingAddress(
                tvMapBuildingAddress,
                this@setBuildingInfo
            )
        }
    }

    private fun Building.setTooltip() {

        with(binding) {

            containerMapPullUpTooltip.setOnClickListener {
                maximizeContent()
            }

            btnMapPullUpTooltipClose.setOnClickListener {
                hide(bottomSheetBehavior)
            }

            // Takes the first image at its smallest size. With no images, the null chain falls
            // back through orEmpty.
            val url = images.firstOrNull()?.fit(Image.Size.Smallest)?.url.orEmpty()

            // Coil shows the iron-coloured placeholder while loading and placeholder_building if
            // the request fails.
            ivMapPullUpTooltip.load(url) {

                placeholder(ColorDrawable(binding.root.color(R.color.iron)))

                error(R.drawable.placeholder_building)
            }

            tvMapPullUpTooltipTitle.text = viewModel.buildingNameWithOptionalId(actualName)

            // The subtitle is hidden when the tooltip price text is blank.
            tvMapPullUpTooltipSubtitle.setTextIfNotBlankOrGone(viewModel.getBuildingPriceForTooltip(resources, this@setTooltip))
        }
    }

    // Only the first emitted building is applied, then collection stops.
    private fun observeBuilding() = lifecycleScope.launchWhenResumed {

        viewModel.building.collect {

            it.run {

                setBuildingInfo()

                setTooltip()

                setLeadButtons()

                // Renders are submitted grouped by the view model, not as the raw image list.
                adapterMapBuildingRenders.submitList(viewModel.getBuildingImagesGrouped(this))
            }

            // cancel() here cancels the launchWhenResumed coroutine, which ends collect. Later
            // building emissions therefore never reach these views.
            cancel()
        }
    }

    private fun observeIsFavorite() = lifecycleScope.launchWhenResumed {

        viewModel.isFavorite.collect {

            // The emitted value itself is ignored; the icon state is read again from
            // getIsFavoriteValue.
            val isFavorite = viewModel.getIsFavoriteValue()

            if (isFavorite) {

                binding.btnMapBuildingFavorite.setIconResource(R.drawable.ic_bookmark_primary__filled)

            } else {

                binding.btnMapBuildingFavorite.setIconResource(R.drawable.ic_bookmark)
            }
        }
    }

    private fun observeLeadActions() = lifecycleScope.launchWhenResumed {

        viewModel.leadActions.collect {

            // Each lead button is enabled or disabled from the first emission only, and the
            // collector then cancels.
            binding.btnMapBuildingCall.isEnabled = it.isPhoneAvailable()

            binding.btnMapBuildingMessage.isEnabled = it.isChatAvailable()

            binding.btnMapBuildingWhatsApp.isEnabled = it.isWhatsAppAvailable()

            cancel()
        }
    }

    private fun observeFavoriteToggleState() = lifecycleScope.launchWhenResumed {

        viewModel.favoriteToggleState.collect {

            // Only a Success state refreshes the icon; every other toggle state leaves it as it
            // is.
            val isSuccess = it is FavoriteToggleState.Success

            if (isSuccess) {

                val isFavorite = viewModel.getIsFavoriteValue()

                if (isFavorite) {

                    binding.btnMapBuildingFavorite.setIconResource(R.drawable.ic_bookmark_primary__filled)

                } else {

                    binding.btnMapBuildingFavorite.setIconResource(R.drawable.ic_bookmark)
                }
            }
        }
    }

    private fun observeFilterCount() = lifecycleScope.launchWhenResumed {
        viewModel.tabsWithCount.collect {
            // Redraws the tabs once with the first counts; later tabsWithCount emissions are not
            // observed.
            invalidateTabs(binding.containerMapPullUpBuildingTabs)

            cancel()
        }
    }

    override fun restoreCamera() {
        viewModel.restoreBuildingCamera()
    }

    override fun exit() {
        viewModel.exit()
    }

    /**
     * destroyTooltip runs after the base onDestroy has completed.
     */
    override fun onDestroy() {
        super.onDestroy()

        destroyTooltip()
    }
}
