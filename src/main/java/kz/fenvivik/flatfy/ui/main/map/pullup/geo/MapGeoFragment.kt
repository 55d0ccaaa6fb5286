/*
 * Shows a map pull-up bottom sheet for one geo object: a collapsed tooltip plus an expandable
 * content area with a tab strip and pager. setupViews applies insets, runs the Tooltipable base
 * setup, wires the tabs through the view model, then fills the headers and tooltip from the geo
 * object. Tab badges and the opened tab come from one emission of tabsWithCount, observed from the
 * tab setup callback. The fields below hold the tooltip state and animators required by
 * Tooltipable, and onDestroy ends with destroyTooltip.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetMapPullupGeoBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.openFirstNonEmptyTab
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.main.map.pullup.Tooltipable

@AndroidEntryPoint
class MapGeoFragment : Hilt_MapGeoFragment(R.layout.fragment_sheet_map_pullup_geo), Tooltipable {

    override val binding: FragmentSheetMapPullupGeoBinding by viewBinding(FragmentSheetMapPullupGeoBinding::bind)

    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(binding.behaviorContainer) }

    private val viewModel by viewModels<MapGeoViewModel>()

    override val root: ViewGroup by lazy { binding.root }

    override var isTooltipAvailable: Boolean = true

    override var isAnimationRunning: Boolean = false

    /**
     * Each animator stays null until set, so its value can be null.
     */
    override var mainMinimizeAnimation: ViewPropertyAnimator? = null
    override var minimizedRevealAnimation: ViewPropertyAnimator? = null
    override var minimizedHideAnimation: ViewPropertyAnimator? = null
    override var mainMaximizeAnimation: ViewPropertyAnimator? = null

    override fun setupViews() {
        setupInsets()
        super.setupViews()

        setupTabs()
        observeGeoObject()
    }

    private fun setupInsets() = with(binding) {
        Insettie.applyTo(containerMapPullUpTooltip, Insettie.navigationBar) {
            // The navigation-bar bottom inset is added to the existing bottom padding, so 16px
            // padding with a 48px inset becomes 64px.
            containerMapPullUpContent.updatePaddingRelative(
                bottom = binding.containerMapPullUpContent.paddingBottom + it.bottom
            )
        }
    }

    internal fun setTooltip(geoInfo: GeoInfo) = with(binding) {
        // Tapping the collapsed tooltip expands the content, and its close button hides the whole
        // sheet through bottomSheetBehavior.
        containerMapPullUpTooltip.setOnClickListener { maximizeContent() }

        btnMapPullUpTooltipClose.setOnClickListener { hide(bottomSheetBehavior) }

        tvMapPullUpTooltipTitle.text = geoInfo.title
        tvMapPullUpTooltipSubtitle.text = geoInfo.subtitle
    }

    private fun setupTabs() = with(binding) {
        // The trailing block is handed to setupPagerAndTabs. It starts the badge observer and lets
        // a tap on the content area open the listing for the pager's current page.
        viewModel.setupPagerAndTabs(this@MapGeoFragment, pagerMapPullUpGeo, containerMapPullUpGeoTabs) {
            observeFilterCount()
            containerMapPullUpContent.setOnClickListener {
                runCatching {
                    // The pager index is used as a child index in the tab container. An index out
                    // of range or a child that is not a TabListing throws, and the error is only
                    // printed.
                    viewModel.openListingTab((containerMapPullUpGeoTabs[pagerMapPullUpGeo.currentItem] as TabListing))
                }.onFailure { it.printStackTrace() }
            }
        }
    }

    // Handles only the first emitted value, then cancels the collecting coroutine.
    private fun observeGeoObject(): Job = lifecycleScope.launchWhenResumed {
        viewModel.geoObject.collect { geoInfo ->
            binding.tvMapPullUpGeoInfoTitle.setTextIfNotBlankOrGone(geoInfo.title)
            binding.tvMapPullUpGeoInfoSubtitle.setTextIfNotBlankOrGone(geoInfo.subtitle)

            setTooltip(geoInfo)

            cancel()
        }
    }

    // Handles only the first emitted value, then cancels the collecting coroutine.
    private fun observeFilterCount(): Job = lifecycleScope.launchWhenResumed {
        viewModel.tabsWithCount.collect { tabs ->
            tabs.forEach { tab ->
                with(binding) {
                    // indexOfFirst returns -1 when no tab has this type, so the guard skips it. A
                    // null count passes null as the badge text.
                    containerMapPullUpGeoTabs.children.indexOfFirst { (it as TabListing).tabType == tab.type }
                        .also { if (it >= 0) (containerMapPullUpGeoTabs[it] as TabListing).setBadgeText(tab.count?.toString()) }
                }
            }
            with(binding) {
                // Opens the first non-empty tab only after every badge has been updated.
                tabs.openFirstNonEmptyTab(containerMapPullUpGeoTabs, pagerMapPullUpGeo)
            }
            cancel()
        }
    }

    override fun exit() = viewModel.exit()

    override fun restoreCamera() = viewModel.restoreGeoObjectCamera()

    override fun onDestroy() {
        super.onDestroy()

        destroyTooltip()
    }

    companion object {
        fun newInstance(geoId: Int) = MapGeoFragment().apply {
            // The geo id is stored in the fragment arguments under this key.
            arguments = bundleOf("geo_id_map_pullup_geo" to geoId)
        }
    }

}
