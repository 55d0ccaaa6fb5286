package kz.fenvivik.flatfy.ui.realty.preview.details

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentRealtyPreviewDetailsBinding
import kz.fenvivik.flatfy.ui.common.extensions.gone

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
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isPublishing.collect { btnRealtyPreviewPublish.isEnabled = !it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.realty.collect { realty ->
                tvRealtyPreviewAddressAndUnit.text = realty.address
                tvRealtyPreviewDetailsPrice.title = viewModel.formatPrice(realty)
                tvPicturesCount.text = getString(R.string.slash_formatter).format(1, realty.images.size)
                tvPicturesCount.isVisible = realty.images.isNotEmpty()
                with(realtyPreviewDetailsMainInfo) {
                    attrApartmentDetailsArea.isVisible = realty.area != null
                    realty.area?.let { attrApartmentDetailsArea.setSubtitle(getString(R.string.sqm_format).format(it)) }
                    attrApartmentDetailsFloor.isVisible = realty.floorNumber != null
                    attrApartmentDetailsFloor.setSubtitle(getString(R.string.floor_count_format).format(realty.floorNumber, realty.floorCount))
                }
            }
        }
    }
}
