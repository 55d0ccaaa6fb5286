package kz.fenvivik.flatfy.ui.onboard.content.steps.language

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.geo.chooseLocale

/**
 * The language step: the current language and those of the chosen country; the one chosen becomes the app's and
 * the SDK's language.
 */
class LanguageOnBoardViewModel @Inject constructor(
    private val geoRepository: GeoRepository,
) : BaseViewModel() {

    val currentLocale: java.util.Locale get() = geoRepository.locale.value.javaLocale

    /**
     * The current language first, then the country's own.
     */
    val locales: List<java.util.Locale> = geoRepository.country.value.name.let { country ->
        (listOf(java.util.Locale(currentLocale.language, country)) + java.util.Locale.getAvailableLocales()
            .filter { it.country == country && it.variant.isEmpty() && it.script.isEmpty() })
            .distinctBy { it.language }
    }

    fun selectLocale(locale: java.util.Locale, onSelected: () -> Unit) {
        viewModelScope.launch(handler) {
            geoRepository.chooseLocale(geoRepository.country.value, locale)
            onSelected()
        }
    }
}
