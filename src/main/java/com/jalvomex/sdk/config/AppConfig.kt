/*
 * Forwards the host's PlatformConfig by delegation and adds the product's default country and
 * per-country feature sets.
 */
package com.jalvomex.sdk.config

import com.jalvomex.domain.model.country.Country

/**
 * The platform's build settings and the per-country switches of the product.
 */
class AppConfig(platformConfig: PlatformConfig) : PlatformConfig by platformConfig {
    /**
     * AppState uses this when no country is stored.
     */
    val defaultCountry: Country = Country.KZ
    val countriesWithApartmentsListing: Set<Country> = setOf(Country.KZ, Country.GE, Country.UA, Country.PL)
    val countriesWithCurrencyChange: Set<Country> = setOf(Country.GE, Country.KG, Country.MD, Country.AZ, Country.UA)
    val countriesWithRealtyForm: Set<Country> = setOf(Country.KZ, Country.GE, Country.UA)
    /**
     * Listed countries lack the building class filter.
     */
    val countriesWithoutBuildingClassFilter: Set<Country> = setOf(Country.GE)
}
