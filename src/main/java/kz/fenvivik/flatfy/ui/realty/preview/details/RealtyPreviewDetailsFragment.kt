/*
 * Shows a user's draft listing laid out like a listing page, with back, publish and save-as-draft
 * buttons wired to the view model. setupViews starts three coroutines tied to the view lifecycle.
 * One disables publish while a publish runs, and one redraws every section each time the draft
 * flow emits. The third reads the draft once, asks for a map snapshot and then collects it.
 * createSnapshot is called before snapshot is collected; that order works because the snapshot
 * flow replays its latest bitmap.
 */
package kz.fenvivik.flatfy.ui.realty.preview.details

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentRealtyPreviewDetailsBinding
import kz.fenvivik.flatfy.ui.apartment.primary.AdapterApartmentImages
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.toTitle

/**
 * The filled-in listing as it will be shown, with publish and save-as-draft.
 */
@AndroidEntryPoint
class RealtyPreviewDetailsFragment : Hilt_RealtyPreviewDetailsFragment(R.layout.fragment_realty_preview_details) {

    override val binding by viewBinding(FragmentRealtyPreviewDetailsBinding::bind)

    private val viewModel: RealtyPreviewDetailsViewModel by viewModels()

    override fun setupViews(): Unit = with(binding) {
        btnRealtyPreviewDetailsBack.setOnClickListener { viewModel.exit() }
        btnRealtyPreviewPublish.setOnClickListener { viewModel.publish() }
        btnRealtyPreviewSaveDraft.setOnClickListener { viewModel.saveDraft() }
        groupRealtyPreviewDetailsCurrencyToggle.gone()
        btnRealtyPreviewUserRealty.gone()
        // As on a listing: the photos in the header, the counter following the page.
        val images = AdapterApartmentImages()
        pagerRealtyPreviewImages.adapter = images
        pagerRealtyPreviewImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The counter is 1-based: page index 2 with 5 images passes 3 and 5 to
                // slash_formatter.
                tvPicturesCount.text = getString(R.string.slash_formatter).format(position + 1, images.itemCount)
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // The button is enabled only while isPublishing is false, so a second tap cannot start
            // another publish while one runs.
            viewModel.isPublishing.collect { btnRealtyPreviewPublish.isEnabled = !it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.realty.collect { realty ->
                tvRealtyPreviewAddressAndUnit.text = realty.address
                tvRealtyPreviewDetailsPrice.title = viewModel.formatPrice(realty)
                images.submitList(realty.images.map { it.image })
                // Set here as well as in the page callback, so the counter shows the new image
                // count even when no page change is reported; for example, page 0 with 4 images
                // passes 1 and 4.
                tvPicturesCount.text = getString(R.string.slash_formatter).format(pagerRealtyPreviewImages.currentItem + 1, realty.images.size)
                // With no photos the counter is hidden, so its 1-of-0 text is never seen.
                tvPicturesCount.isVisible = realty.images.isNotEmpty()
                with(realtyPreviewDetailsMainInfo) {
                    // The row is hidden when area is null, and its subtitle is set only when an
                    // area exists.
                    attrApartmentDetailsArea.isVisible = realty.area != null
                    realty.area?.let { attrApartmentDetailsArea.setSubtitle(getString(R.string.sqm_format).format(it)) }
                    attrApartmentDetailsUnit.setSubtitle(getUnitType(resources, realty.roomCount, realty.propertyType))
                    // A null floorNumber hides the row, so the text that toString gives for null
                    // below is never visible. A floorCount of 0 counts as unknown like null: floor
                    // 3 with floorCount 0 shows just "3".
                    attrApartmentDetailsFloor.isVisible = realty.floorNumber != null
                    // As on a listing: "Floor 8 of 12", or the floor alone when the floors of the house are unknown.
                    attrApartmentDetailsFloor.setSubtitle(
                        realty.floorCount?.takeIf { it > 0 }?.let { getString(R.string.floor_count_format).format(realty.floorNumber, it) }
                            ?: realty.floorNumber.toString()
                    )
                    attrApartmentDetailsCeil.isVisible = realty.ceilingHeight != null
                    realty.ceilingHeight?.let { attrApartmentDetailsCeil.setSubtitle(getString(R.string.ceiling_height_format).format(it)) }
                    // The snapshot and its button appear only with coordinates; without them
                    // createSnapshot returns early and no snapshot ever arrives.
                    ivApartmentMapSnapshot.isVisible = realty.coordinates != null
                    btnApartmentDetailsOpenSnapshot.isVisible = realty.coordinates != null
                }
                // As on a listing: the building by its name over its address, or the address alone.
                with(realtyPreviewDetailsBuilding.cellApartmentDetailsBuilding) {
                    // Blank strings count as missing. Name "Tower A" with address "Main St 5"
                    // gives a building icon, title "Tower A", and the address in a visible
                    // subtitle with the end button. With no name, the title is the address, there
                    // is no subtitle and the icon is a pin. If both are missing, the whole card is
                    // hidden.
                    val name = realty.buildingName?.takeIf { it.isNotBlank() }
                    val address = realty.address?.takeIf { it.isNotBlank() }
                    // Non-null only when there is a name and the address differs from it, so the
                    // address is never repeated under itself.
                    val buildingAddress = address?.takeIf { name != null && it != name }
                    realtyPreviewDetailsBuilding.root.isVisible = name != null || address != null
                    setTitle(name ?: address)
                    setSubtitle(buildingAddress)
                    subtitleTextView.isVisible = buildingAddress != null
                    endButton.isVisible = buildingAddress != null
                    setStartIcon(if (name != null) R.drawable.ic_building else R.drawable.ic_location_pin_outline)
                }
                // The first non-blank value of the description map is shown, in the map's
                // iteration order; if every value is blank, the section is hidden.
                val description = realty.description.values.firstOrNull { it.isNotBlank() }
                realtyPreviewDetailsDescription.root.isVisible = description != null
                // Flag 0 is the legacy HTML mode, so tags in the description render as styling.
                realtyPreviewDetailsDescription.tvApartmentDetailsDescription.text = description?.let { HtmlCompat.fromHtml(it, 0) }
                with(realtyPreviewDetailsRealtor.root) {
                    // The realtor card is hidden without a seller name; its title is set only when
                    // a seller type exists.
                    isVisible = !realty.sellerName.isNullOrBlank()
                    realty.sellerType?.let { setTitle(getString(it.toTitle())) }
                    setSubtitle(realty.sellerName)
                }
            }
        }
        // As on a listing: the snapshot of the draft's place; it and its button open the place on the map.
        viewLifecycleOwner.lifecycleScope.launch {
            // first() suspends until the draft is found and takes that single value; the snapshot
            // and both click handlers use it, not later emissions.
            val realty = viewModel.realty.first()
            viewModel.createSnapshot(requireContext(), realty)
            viewModel.snapshot.collect { snapshot ->
                with(realtyPreviewDetailsMainInfo) {
                    ivApartmentMapSnapshot.load(snapshot)
                    // The handlers are set inside collect, so the snapshot and its button open the
                    // map only after a bitmap has arrived.
                    btnApartmentDetailsOpenSnapshot.setOnClickListener { viewModel.openMapPullUp(realty, resources) }
                    ivApartmentMapSnapshot.setOnClickListener { viewModel.openMapPullUp(realty, resources) }
                }
            }
        }
    }
}
