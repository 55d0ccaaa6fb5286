/*
 * Fills the geo choice layout with one row per language the view model lists, each named in its
 * own language, and marks the row whose language code matches the current locale.
 */
package kz.fenvivik.flatfy.ui.geo.language

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentGeoChoiceBinding
import kz.fenvivik.flatfy.ui.geo.addGeoChoice

/**
 * The list of languages to choose from.
 */
@AndroidEntryPoint
class LanguageFragment : Hilt_LanguageFragment(R.layout.fragment_geo_choice) {

    override val binding by viewBinding(FragmentGeoChoiceBinding::bind)

    private val viewModel: LanguageViewModel by viewModels()

    override fun setupViews() {
        binding.tvGeoChoiceTitle.setText(R.string.profile_settings_language)
        // Only language codes are compared, so a current ru_RU locale still marks a ru_KZ row.
        viewModel.locales.forEach { locale ->
            binding.containerGeoChoice.addGeoChoice(
                text = locale.getDisplayLanguage(locale),
                isSelected = locale.language == viewModel.currentLocale.language,
            ) { viewModel.selectLocale(locale) }
        }
    }
}
