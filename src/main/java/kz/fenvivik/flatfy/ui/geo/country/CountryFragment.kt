/*
 * Fills the geo choice layout with one row per country the view model offers, in that order, marks
 * the current one and hands a tapped country to the view model.
 */
package kz.fenvivik.flatfy.ui.geo.country

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentGeoChoiceBinding
import kz.fenvivik.flatfy.ui.geo.addGeoChoice

/**
 * The list of countries to choose from.
 */
@AndroidEntryPoint
class CountryFragment : Hilt_CountryFragment(R.layout.fragment_geo_choice) {

    override val binding by viewBinding(FragmentGeoChoiceBinding::bind)

    private val viewModel: CountryViewModel by viewModels()

    override fun setupViews() {
        binding.tvGeoChoiceTitle.setText(R.string.profile_settings_country)
        // Each name comes from a locale holding only the country's name as region, shown in the
        // app's current language; with a name of DE and an English display locale the row reads
        // Germany.
        viewModel.countries.forEach { country ->
            binding.containerGeoChoice.addGeoChoice(
                text = java.util.Locale("", country.name).getDisplayCountry(viewModel.displayLocale),
                isSelected = country == viewModel.currentCountry,
            ) { viewModel.selectCountry(country) }
        }
    }
}
