/*
 * Builds the pull-up's views in code, then in setupViews wires the picture list, the buttons and
 * the pager to MapBuildingViewModel. Each time the building flow emits, the name, address, tooltip
 * texts and pictures are set again. views is assigned in onCreateView, so binding,
 * bottomSheetBehavior and setupViews work only after that.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint

/**
 * The project pull-up with its views built in code ([MapBuildingView]) rather than inflated: the
 * building's name, address, pictures and heart, and its pages.
 */
@AndroidEntryPoint
class MapBuildingNoLayoutFragment : Hilt_MapBuildingNoLayoutFragment() {

    private val viewModel: MapBuildingViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var views: MapBuildingView

    /**
     * Wraps the code-built root so the superclass, which expects a binding, gets one.
     */
    override val binding: ViewBinding get() = ViewBinding { views.root }

    /**
     * Looked up on every access; behaviorContainer's layout params must carry a
     * BottomSheetBehavior, or BottomSheetBehavior.from throws.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> get() = BottomSheetBehavior.from(views.behaviorContainer)

    /**
     * A tap on any picture opens the details, the same as the fullscreen button.
     */
    private val adapterRenders by lazy { AdapterMapBuildingRenders(this).apply { setOnItemClickListener { _, _ -> viewModel.openBuildingDetails() } } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapBuildingView(inflater.context).also { views = it }.root

    override fun setupViews() {
        super.setupViews()
        // Horizontal, so the full-size pictures sit side by side in a row.
        views.rvMapBuildingRenders.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        views.rvMapBuildingRenders.adapter = adapterRenders
        views.btnMapBuildingFullscreen.setOnClickListener { viewModel.openBuildingDetails() }
        views.btnMapBuildingFavorite.setOnClickListener { viewModel.toggleFavoriteForBuilding() }
        views.btnMapBuildingShare.setOnClickListener { viewModel.shareBuilding(this) }
        views.btnMapPullUpTooltipClose.setOnClickListener { hide(bottomSheetBehavior) }
        // Nothing needs to run once the pages are set, so onReady is empty.
        viewModel.setupPagerAndTabs(this, views.pagerMapPullUpBuilding, views.containerMapPullUpBuildingTabs) {}
        // Collection pauses while the view is not resumed and ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.building.collect { building ->
                views.tvMapBuildingName.text = viewModel.buildingNameWithOptionalId(building.actualName)
                // Copies the name just set, so the tooltip shows the id prefix whenever the title
                // does.
                views.tvMapPullUpTooltipTitle.text = views.tvMapBuildingName.text
                viewModel.setBuildingAddress(views.tvMapBuildingAddress, building)
                views.tvMapPullUpTooltipSubtitle.text = viewModel.getBuildingPriceForTooltip(resources, building)
                // Pictures with repeated ids are dropped first, so the id-based diff sees each
                // picture once.
                adapterRenders.submitList(viewModel.getBuildingImagesGrouped(building))
            }
        }
        // The heart follows the favourite state, including changes made from other screens.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { viewModel.isFavorite.collect { views.btnMapBuildingFavorite.isFavorite = it } }
    }

    /**
     * Goes through the view model so the map router learns of the close as well.
     */
    override fun exit() = viewModel.exit()
}
