/*
 * Lists the main places as choices once they load, marking the one the edited filter holds; a tap
 * selects it through the view model.
 */
package kz.fenvivik.flatfy.ui.filter.geo

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentGeoChoiceBinding
import kz.fenvivik.flatfy.ui.geo.addGeoChoice

@AndroidEntryPoint
class FilterGeoObjectsFragment : Hilt_FilterGeoObjectsFragment(R.layout.fragment_geo_choice) {

    override val binding by viewBinding(FragmentGeoChoiceBinding::bind)

    private val viewModel: FilterGeoObjectsViewModel by viewModels()

    override fun setupViews() {
        binding.tvGeoChoiceTitle.setText(R.string.filter_geo)
        // Loading errors go to the view model's handler. Each choice's mark is read once, when the
        // choice is added.
        viewLifecycleOwner.lifecycleScope.launch(viewModel.handler) {
            viewModel.geoObjects().forEach { geoObject ->
                binding.containerGeoChoice.addGeoChoice(geoObject.name, viewModel.isSelected(geoObject)) { viewModel.select(geoObject) }
            }
        }
    }
}
