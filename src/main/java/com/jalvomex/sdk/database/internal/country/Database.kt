/*
 * Builds the file name for a country database per country and locale, and builds the generated
 * SQLDelight database object on top of a given driver. Both are extension functions on the
 * generated companion, so they are called as JalvomexCountryDatabase.getCountryDatabaseName(...)
 * and JalvomexCountryDatabase.createCountryDatabase(driver). Neither function opens a file or
 * creates the driver, and they do not depend on each other.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.db.SqlDriver

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.identifier
import com.jalvomex.sdk.database.columnadapter.ApartmentHouseFloorNumbersAdapter
import com.jalvomex.sdk.database.columnadapter.ApartmentIdAdapter
import com.jalvomex.sdk.database.columnadapter.ApartmentTypeAdapter
import com.jalvomex.sdk.database.columnadapter.ConstructionStatusAdapter
import com.jalvomex.sdk.database.columnadapter.CoordinatesAdapter
import com.jalvomex.sdk.database.columnadapter.CurrencyAdapter
import com.jalvomex.sdk.database.columnadapter.DeveloperOfferAdapter
import com.jalvomex.sdk.database.columnadapter.LngLatAdapter
import com.jalvomex.sdk.database.columnadapter.UnitTypeTypeAdapter
import com.jalvomex.sdk.database.country.DbBuildingAirflight
import com.jalvomex.sdk.database.country.DbBuildingState
import com.jalvomex.sdk.database.country.DbCurrencyExchangeRate
import com.jalvomex.sdk.database.country.DbDeveloperSearchHistory
import com.jalvomex.sdk.database.country.DbGeoObject
import com.jalvomex.sdk.database.country.DbGeoObjectGeometry
import com.jalvomex.sdk.database.country.DbGeoObjectSearchHistory
import com.jalvomex.sdk.database.country.DbImageSource
import com.jalvomex.sdk.database.country.DbLayoutState
import com.jalvomex.sdk.database.country.DbSearchHistory
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.country.apartment.DbApartment
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouse
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouseVariant
import com.jalvomex.sdk.database.country.apartment.DbApartmentState
import com.jalvomex.sdk.database.country.apartment.DbPrimaryMarketApartment
import com.jalvomex.sdk.database.country.apartment.DbSecondaryMarketApartment
import com.jalvomex.sdk.database.country.apartment.DbUnitType
import com.jalvomex.sdk.database.country.filter.DbExternalFilter
import com.jalvomex.sdk.database.country.filter.DbExternalFilterOption
import com.jalvomex.sdk.database.utils.adapter.DateTimestampColumnAdapter
import com.jalvomex.sdk.database.utils.adapter.UrlColumnAdapter

/**
 * Builds the name from the Country constant's name and the locale identifier alone, with no I/O.
 * If either text changes, the name changes too, so renaming a Country constant points later calls
 * at a different file than the one already written.
 */
fun JalvomexCountryDatabase.Companion.getCountryDatabaseName(
    domain: Country,
    locale: Locale,
): String {
    // The country enum name is lowercased and the locale identifier is used as is: a country FOO
    // with locale identifier "en" gives "jalvomex_foo_en_v1.db". Changing the "_v1" suffix changes
    // the file name, so files written under the old name are no longer opened.
    return "jalvomex_${domain.name.lowercase()}_${locale.identifier}_v1.db"
}

/**
 * Only wraps the given driver with adapters. No schema is created or migrated here, and the caller
 * keeps the driver it passed in. The generated constructor takes one Adapter object for each table
 * that has custom-typed columns, so adding such a column in the schema adds a parameter to that
 * table's Adapter, and this call must be updated before it compiles.
 */
fun JalvomexCountryDatabase.Companion.createCountryDatabase(
    driver: SqlDriver,
): JalvomexCountryDatabase {
    // The same adapter objects are reused across tables. For example, DateTimestampColumnAdapter
    // encodes the dates in the apartment state, airflight, building state, exchange rate, filter,
    // geo object, layout state, search history and secondary market tables. Changing one adapter's
    // encoding therefore changes how all of those columns are read. Each EnumColumnAdapter()
    // stores the enum constant's name as text and infers its enum type from the parameter it
    // fills. Renaming a constant makes rows already stored with the old name fail to decode.
    return JalvomexCountryDatabase(
        driver = driver,
        DbApartmentAdapter = DbApartment.Adapter(
            apartmentIdAdapter = ApartmentIdAdapter,
            typeAdapter = ApartmentTypeAdapter,
        ),
        DbApartmentHouseAdapter = DbApartmentHouse.Adapter(
            constructionStatusAdapter = ConstructionStatusAdapter,
            developerOfferAdapter = DeveloperOfferAdapter,
        ),
        DbApartmentHouseVariantAdapter = DbApartmentHouseVariant.Adapter(
            floorNumbersAdapter = ApartmentHouseFloorNumbersAdapter,
        ),
        DbApartmentStateAdapter = DbApartmentState.Adapter(
            updateDateAdapter = DateTimestampColumnAdapter,
            stateApartmentIdAdapter = ApartmentIdAdapter,
            addToFavoriteDateAdapter = DateTimestampColumnAdapter,
        ),
        DbBuildingAirflightAdapter = DbBuildingAirflight.Adapter(
            url2dAdapter = UrlColumnAdapter,
            url3dAdapter = UrlColumnAdapter,
            updatedAtAdapter = DateTimestampColumnAdapter,
        ),
        DbBuildingStateAdapter = DbBuildingState.Adapter(
            selectedDateAdapter = DateTimestampColumnAdapter,
            selectedAirflightDateAdapter = DateTimestampColumnAdapter,
        ),
        DbCurrencyExchangeRateAdapter = DbCurrencyExchangeRate.Adapter(
            fromCurrencyAdapter = CurrencyAdapter,
            toCurrencyAdapter = CurrencyAdapter,
            timestampAdapter = DateTimestampColumnAdapter,
        ),
        DbDeveloperSearchHistoryAdapter = DbDeveloperSearchHistory.Adapter(
            urlAdapter = UrlColumnAdapter,
        ),
        DbExternalFilterAdapter = DbExternalFilter.Adapter(
            offerTypeAdapter = EnumColumnAdapter(),
            timestampAdapter = DateTimestampColumnAdapter,
        ),
        DbExternalFilterOptionAdapter = DbExternalFilterOption.Adapter(
            offerTypeAdapter = EnumColumnAdapter(),
        ),
        DbGeoObjectAdapter = DbGeoObject.Adapter(
            contentTypesAdapter = CoordinatesAdapter,
            centerCoordinatesAdapter = CoordinatesAdapter,
            boxAdapter = CoordinatesAdapter,
            timestampAdapter = DateTimestampColumnAdapter,
        ),
        DbGeoObjectGeometryAdapter = DbGeoObjectGeometry.Adapter(
            timestampAdapter = DateTimestampColumnAdapter,
        ),
        DbGeoObjectSearchHistoryAdapter = DbGeoObjectSearchHistory.Adapter(
            centerAdapter = LngLatAdapter,
            categoryAdapter = EnumColumnAdapter(),
        ),
        DbImageSourceAdapter = DbImageSource.Adapter(
            linkAdapter = UrlColumnAdapter,
        ),
        DbLayoutStateAdapter = DbLayoutState.Adapter(
            selectedDateAdapter = DateTimestampColumnAdapter,
        ),
        DbPrimaryMarketApartmentAdapter = DbPrimaryMarketApartment.Adapter(
            apartmentIdAdapter = ApartmentIdAdapter,
        ),
        DbSearchHistoryAdapter = DbSearchHistory.Adapter(
            typeAdapter = EnumColumnAdapter(),
            timestampAdapter = DateTimestampColumnAdapter,
        ),
        DbSecondaryMarketApartmentAdapter = DbSecondaryMarketApartment.Adapter(
            apartmentIdAdapter = ApartmentIdAdapter,
            createTimeAdapter = DateTimestampColumnAdapter,
            offerTypeAdapter = EnumColumnAdapter(),
            priceCurrencyAdapter = CurrencyAdapter,
            propertyTypeAdapter = EnumColumnAdapter(),
        ),
        DbUnitTypeAdapter = DbUnitType.Adapter(
            typeAdapter = UnitTypeTypeAdapter,
        ),
    )
}
