/*
 * Fills and drives the pull-up sheet of one listing on the map, with tooltip behaviour supplied
 * through Tooltipable. setupViews wires the tooltip, favourite and share buttons to the view
 * model, then collects the view model's apartment while resumed and binds each emission. Views are
 * looked up by id on each use rather than through a generated binding, so every access needs the
 * fragment's view to exist. The animation and state fields are there for Tooltipable to read and
 * write, and onDestroy hands the tooltip back through destroyTooltip.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.realty

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.colorPlaceholder
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.main.map.pullup.Tooltipable

/**
 * The pull-up of a listing pin tapped on the map: its picture, price, address and area; a tap
 * opens the listing, the heart keeps it among the favourites, and it can be shared.
 */
@AndroidEntryPoint
class MapRealtyFragment : Hilt_MapRealtyFragment(R.layout.fragment_sheet_map_pullup_realty), Tooltipable {

    private val viewModel: MapRealtyViewModel by viewModels()

    /**
     * A ViewBinding whose root is the fragment's current view, built anew on each read.
     */
    override val binding: ViewBinding get() = ViewBinding { root }

    override val root: ViewGroup get() = requireView() as ViewGroup

    /**
     * Resolved on first use, which must come after the view exists because the container is looked
     * up in it.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(view<View>(R.id.behaviorContainer)) }

    /**
     * State that Tooltipable reads and updates; the fragment itself only gives the starting
     * values.
     */
    override var isTooltipAvailable: Boolean = true
    override var isAnimationRunning: Boolean = false
    override var mainMinimizeAnimation: ViewPropertyAnimator? = null
    override var minimizedRevealAnimation: ViewPropertyAnimator? = null
    override var minimizedHideAnimation: ViewPropertyAnimator? = null
    override var mainMaximizeAnimation: ViewPropertyAnimator? = null

    override fun setupViews() {
        super.setupViews()
        view<View>(R.id.containerMapPullUpTooltip).setOnClickListener { maximizeContent() }
        view<View>(R.id.btnMapPullUpTooltipClose).setOnClickListener { hide(bottomSheetBehavior) }
        view<View>(R.id.btnMapRealtyFavorite).setOnClickListener { viewModel.toggleFavorite() }
        view<View>(R.id.btnMapRealtyShare).setOnClickListener { viewModel.shareApartment(this) }
        // Each new apartment goes to bindApartment; collection pauses while the fragment is not
        // resumed.
        lifecycleScope.launchWhenResumed { viewModel.apartment.collect(::bindApartment) }
    }

    private fun bindApartment(apartment: Apartment) {
        // Set before the type check, so a tap opens the details of any kind of apartment, even one
        // whose fields are not shown.
        view<View>(R.id.containerMapPullUpContent).setOnClickListener { viewModel.openApartmentDetails(apartment) }
        // Only secondary market listings have their text and picture filled; other types leave the
        // views as they were.
        if (apartment !is SecondaryMarketApartment) return
        // The same address is used for both the tooltip title and the address line.
        val address = viewModel.getApartmentAddress(apartment)
        view<TextView>(R.id.tvMapPullUpTooltipTitle).text = address
        view<TextView>(R.id.tvMapRealtyAddress).setTextIfNotBlankOrGone(address)
        view<TextView>(R.id.tvMapRealtyPrice).text = viewModel.getApartmentPrice(resources, apartment)
        view<TextView>(R.id.tvMapRealtyArea).text = viewModel.getApartmentUnitArea(resources, apartment)
        // A listing with no images gives a null URL, and the error drawable is shown.
        view<ImageView>(R.id.ivMapRealty).load(apartment.images.firstOrNull()?.fit(Image.Size.Medium)?.url) {
            placeholder(requireContext().colorPlaceholder())
            error(R.drawable.placeholder_apartment)
        }
    }

    private fun <V : View> view(id: Int): V = requireView().findViewById(id)

    override fun restoreCamera() = viewModel.restoreRealtyCamera()

    override fun exit() = viewModel.exit()

    override fun onDestroy() {
        super.onDestroy()
        destroyTooltip()
    }
}
