/*
 * Offers the available countries as choice rows named in the app's current language. It moves on
 * only after the view model has applied the chosen country.
 */
package kz.fenvivik.flatfy.ui.onboard.country

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentGeoChoiceBinding
import kz.fenvivik.flatfy.ui.geo.addGeoChoice
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel

/**
 * Where do you look for a home? The countries to choose from.
 */
@AndroidEntryPoint
class CountryOnBoardFragment : Hilt_CountryOnBoardFragment(R.layout.fragment_geo_choice) {

    override val binding by viewBinding(FragmentGeoChoiceBinding::bind)

    private val viewModel: CountryOnBoardViewModel by viewModels()

    private val onBoardViewModel: OnBoardViewModel by viewModels({ requireParentFragment() })

    override fun setupViews() {
        binding.tvGeoChoiceTitle.setText(R.string.onboard_country_title)
        // Each country's name is used as the region of a Locale with no language, so with an
        // English display locale "KZ" shows as "Kazakhstan". No row is marked. A tap passes next
        // as the callback, which runs after chooseCountry returns.
        viewModel.countries.forEach { country ->
            binding.containerGeoChoice.addGeoChoice(
                text = java.util.Locale("", country.name).getDisplayCountry(viewModel.displayLocale),
                isSelected = false,
            ) { viewModel.selectCountry(country, onBoardViewModel::next) }
        }
    }
}
