package kz.fenvivik.flatfy.ui.geo.country

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.geo.chooseCountry
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The countries the app serves; choosing one makes it the app's and the SDK's country, with the
 * current language, and its currency the one prices are shown in.
 */
class CountryViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val geoRepository: GeoRepository,
    private val currencyHolder: CurrencyHolder,
) : BaseViewModel() {

    val countries: List<Country> = geoRepository.getAvailableCountries()

    val currentCountry: Country get() = geoRepository.country.value

    val displayLocale: java.util.Locale get() = geoRepository.locale.value.javaLocale

    fun selectCountry(country: Country) {
        viewModelScope.launch(handler) {
            geoRepository.chooseCountry(country, currencyHolder)
            exit()
        }
    }

    override fun exit() {
        mainRouter.exit()
    }
}
