/*
 * Shows the object's photos as a vertical list. The toolbar carries the gallery title and a back
 * button that leaves through GalleryViewModel, and the adapter gets the view model's images and
 * its openFullscreen as the tap handler.
 */
package kz.fenvivik.flatfy.ui.gallery

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentListScreenBinding

@AndroidEntryPoint
class GalleryFragment : Hilt_GalleryFragment(R.layout.fragment_list_screen) {

    override val binding: FragmentListScreenBinding by viewBinding(FragmentListScreenBinding::bind)
    private val viewModel by viewModels<GalleryViewModel>()

    override fun setupViews() = with(binding) {
        toolbarListScreen.title = getString(R.string.gallery_title)
        toolbarListScreen.setNavigationOnClickListener { viewModel.exit() }
        rvListScreen.layoutManager = LinearLayoutManager(requireContext())
        // images is fixed when the view model is created, so the adapter gets its list once and
        // never needs updating.
        rvListScreen.adapter = AdapterGalleryImages(viewModel.images, viewModel::openFullscreen)
    }
}
