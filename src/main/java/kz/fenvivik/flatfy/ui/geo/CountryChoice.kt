package kz.fenvivik.flatfy.ui.geo

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.repository.GeoRepository
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.currency.CurrencyHolder

/**
 * Makes [locale] the app's and the SDK's language in [country].
 */
suspend fun GeoRepository.chooseLocale(country: Country, locale: java.util.Locale) {
    setCountry(country, Locale(locale))
    JalvomexApplication.locale = locale
}

/**
 * Makes [country] the app's and the SDK's, in the current language, and its currency the one
 * prices are shown in.
 */
suspend fun GeoRepository.chooseCountry(country: Country, currencyHolder: CurrencyHolder) {
    chooseLocale(country, java.util.Locale(locale.value.javaLocale.language, country.name))
    JalvomexApplication.country = country.name
    currencyHolder.setCountry(country)
}
