/*
 * Offers the languages from its view model as choice rows and marks the current one. It moves on
 * only after the chosen language has been applied.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.language

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentGeoChoiceBinding
import kz.fenvivik.flatfy.ui.geo.addGeoChoice
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel

/**
 * Which language? The chosen country's languages.
 */
@AndroidEntryPoint
class LanguageOnBoardFragment : Hilt_LanguageOnBoardFragment(R.layout.fragment_geo_choice) {

    override val binding by viewBinding(FragmentGeoChoiceBinding::bind)

    private val viewModel: LanguageOnBoardViewModel by viewModels()

    private val onBoardViewModel: OnBoardViewModel by viewModels({ requireParentFragment() })

    override fun setupViews() {
        binding.tvGeoChoiceTitle.setText(R.string.profile_settings_language)
        // Rows are built once, each named in its own language, so French shows as "français". A
        // row is marked when its language code equals the current locale's. A tap passes next as
        // the callback, which the view model calls after chooseLocale returns.
        viewModel.locales.forEach { locale ->
            binding.containerGeoChoice.addGeoChoice(
                text = locale.getDisplayLanguage(locale),
                isSelected = locale.language == viewModel.currentLocale.language,
            ) { viewModel.selectLocale(locale, onBoardViewModel::next) }
        }
    }
}
