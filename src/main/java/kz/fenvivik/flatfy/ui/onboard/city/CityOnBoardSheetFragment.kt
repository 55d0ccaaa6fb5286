/*
 * Lists the cities from its own view model as choice rows. On a tap it stores the city as the geo
 * filter and moves the shared onboarding on to its next step.
 */
package kz.fenvivik.flatfy.ui.onboard.city

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentGeoChoiceBinding
import kz.fenvivik.flatfy.ui.geo.addGeoChoice
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel

/**
 * Which city? The chosen country's cities.
 */
@AndroidEntryPoint
class CityOnBoardSheetFragment : Hilt_CityOnBoardSheetFragment(R.layout.fragment_geo_choice) {

    override val binding by viewBinding(FragmentGeoChoiceBinding::bind)

    private val viewModel: CityOnBoardSheetViewModel by viewModels()

    /**
     * Scoped to the parent OnBoardFragment, so this is the same instance that drives the steps.
     */
    private val onBoardViewModel: OnBoardViewModel by viewModels({ requireParentFragment() })

    override fun setupViews() {
        binding.tvGeoChoiceTitle.setText(R.string.onboard_city_title)
        viewLifecycleOwner.lifecycleScope.launch {
            // The list is empty until loaded. Each emission clears the rows and adds them anew,
            // all unselected.
            viewModel.cities.collect { cities ->
                binding.containerGeoChoice.removeAllViews()
                cities.forEach { city ->
                    binding.containerGeoChoice.addGeoChoice(city.name, isSelected = false) {
                        // The filter is set synchronously, before next replaces this fragment.
                        viewModel.selectCity(city)
                        onBoardViewModel.next()
                    }
                }
            }
        }
    }
}
