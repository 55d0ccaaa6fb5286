/*
 * Lists the languages Java knows for the country passed in saved state. Choosing one makes it the
 * app's and the SDK's language through chooseLocale, and the screen is left only afterwards.
 */
package kz.fenvivik.flatfy.ui.geo.language

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.geo.chooseLocale
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The languages of the country the platform knows; choosing one makes it the app's and the SDK's
 * language.
 */
class LanguageViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val geoRepository: GeoRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * The argument must exist and name a Country constant: checkNotNull throws
     * IllegalStateException when it is missing, valueOf throws IllegalArgumentException for an
     * unknown name.
     */
    private val country = Country.valueOf(checkNotNull(savedStateHandle[Screens.ARG_COUNTRY]))

    val currentLocale: java.util.Locale get() = geoRepository.locale.value.javaLocale

    /**
     * Keeps plain language-and-country locales of that country, one per language code, sorted by
     * code; for ru_KZ and kk_KZ the list is kk, ru. Computed once, when the view model is created.
     */
    val locales: List<java.util.Locale> = java.util.Locale.getAvailableLocales()
        .filter { it.country == country.name && it.variant.isEmpty() && it.script.isEmpty() }
        .distinctBy { it.language }
        .sortedBy { it.language }

    fun selectLocale(locale: java.util.Locale) {
        // exit runs only after chooseLocale returns; if it throws, the error goes to handler and
        // the screen stays open.
        viewModelScope.launch(handler) {
            geoRepository.chooseLocale(country, locale)
            exit()
        }
    }

    override fun exit() {
        mainRouter.exit()
    }
}
