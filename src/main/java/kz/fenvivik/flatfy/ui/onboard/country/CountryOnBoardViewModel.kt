package kz.fenvivik.flatfy.ui.onboard.country

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.geo.chooseCountry

/**
 * The onboarding's first step: the country the app is used in, made the app's and the SDK's
 * with the current language, and its currency the one prices are shown in.
 */
class CountryOnBoardViewModel @Inject constructor(
    private val geoRepository: GeoRepository,
    private val currencyHolder: CurrencyHolder,
) : BaseViewModel() {

    val countries: List<Country> = geoRepository.getAvailableCountries()

    val displayLocale: java.util.Locale get() = geoRepository.locale.value.javaLocale

    fun selectCountry(country: Country, onSelected: () -> Unit) {
        viewModelScope.launch(handler) {
            geoRepository.chooseCountry(country, currencyHolder)
            onSelected()
        }
    }
}
