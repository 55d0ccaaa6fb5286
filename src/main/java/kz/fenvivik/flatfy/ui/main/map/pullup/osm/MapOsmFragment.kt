/*
 * Shows a bottom sheet for one map object, whose id and address arrive as fragment arguments, with
 * a pager of listing tabs, an address line and a tooltip. setupViews applies insets, runs the base
 * setup, builds the pager and then starts watching the address. The pager setup's callback starts
 * the tab badge observer. Sheet showing, hiding and animations go through the Tooltipable members
 * this class overrides. Exit and camera restore are passed to the view model.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetMapPullupOsmBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.main.map.pullup.Tooltipable

@AndroidEntryPoint
class MapOsmFragment :
    Hilt_MapOsmFragment(R.layout.fragment_sheet_map_pullup_osm),
    Tooltipable {

    companion object {
        /**
         * Packs the id and address into the arguments under fixed string keys, so an instance
         * built here carries both values.
         */
        fun newInstance(osmId: Long, address: String): MapOsmFragment {
            return MapOsmFragment().apply {
                arguments = bundleOf(
                    "osm_id" to osmId,
                    "osm_address" to address,
                )
            }
        }
    }

    private val viewModel: MapOsmViewModel by viewModels()

    override val binding by viewBinding(FragmentSheetMapPullupOsmBinding::bind)

    override val root: ViewGroup by lazy { binding.root }

    /**
     * Resolved on first access from the bound container, so it must not be read before the view is
     * created.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    /**
     * The four animators start as null and the two flags below start as fixed values; the
     * overridden Tooltipable members hold this state.
     */
    override var mainMinimizeAnimation: ViewPropertyAnimator? = null

    override var minimizedRevealAnimation: ViewPropertyAnimator? = null

    override var minimizedHideAnimation: ViewPropertyAnimator? = null

    override var mainMaximizeAnimation: ViewPropertyAnimator? = null

    /**
     * Set to false by setTooltip when the address is blank.
     */
    override var isTooltipAvailable: Boolean = true

    override var isAnimationRunning: Boolean = false

    override fun show() {
        collapse(behavior = bottomSheetBehavior)
    }

    override fun setupViews() {
        setupInsets()
        super.setupViews()
        setupApartmentsPager()
        observeOsmAddress()
    }

    private fun setupInsets() {
        // The navigation-bar bottom inset is added to the content's existing bottom padding: 16px
        // of padding with a 48px inset gives 64px.
        Insettie.applyTo(
            binding.containerMapPullUpTooltip,
            type = Insettie.navigationBar,
        ) { insets ->
            binding.containerMapPullUpContent.updatePaddingRelative(
                bottom = binding.containerMapPullUpContent.paddingBottom + insets.bottom,
            )
        }
    }

    private fun setupApartmentsPager() {
        // The action callback starts the badge observer from the pager setup, after the tab views
        // are passed in.
        viewModel.setupPagerAndTabs(
            fragment = this,
            pager = binding.pagerMapPullUpOsm,
            tabsContainer = binding.containerMapPullUpOsmTabs,
            action = { observeFilterCount() },
        )
    }

    fun setTooltip(osmAddress: String) {
        with(binding) {
            // A blank address turns the tooltip off and leaves its click listeners and title
            // unset.
            if (osmAddress.isBlank()) {
                isTooltipAvailable = false
                return@with
            }

            // Tapping the tooltip expands the content, and the close button hides the sheet.
            containerMapPullUpTooltip.setOnClickListener { maximizeContent() }
            btnMapPullUpTooltipClose.setOnClickListener { hide(bottomSheetBehavior) }
            tvMapPullUpTooltipTitle.text = osmAddress
        }
    }

    // Handles the first emitted address only, then cancels the collecting scope.
    private fun observeOsmAddress() = lifecycleScope.launchWhenResumed {
        viewModel.osmAddress.collect { osmAddress ->
            binding.tvMapOsmAddress.isVisible = osmAddress.isNotBlank()
            binding.tvMapOsmAddress.text = osmAddress
            setTooltip(osmAddress)
            cancel()
        }
    }

    // Updates the tab badges with the first emitted counts only, then cancels the collecting scope.
    private fun observeFilterCount() = lifecycleScope.launchWhenResumed {
        viewModel.tabsWithCount.collect { tabs ->
            tabs.forEach { tab ->
                binding.containerMapPullUpOsmTabs.run {
                    // Every child is cast to TabListing, so the container must hold only those
                    // views. A tab type with no matching child gives -1 and that tab is skipped.
                    val childIndex = children.indexOfFirst { view -> (view as TabListing).tabType == tab.type }
                    if (childIndex < 0) return@run
                    val view: TabListing = this[childIndex] as TabListing
                    // A null count passes null as the badge text.
                    view.setBadgeText(tab.count?.toString())
                }
            }
            cancel()
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    override fun restoreCamera() {
        viewModel.restoreGeoObjectCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyTooltip()
    }
}
