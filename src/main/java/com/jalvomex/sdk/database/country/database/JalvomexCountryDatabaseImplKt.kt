package com.jalvomex.sdk.database.country.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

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

import kotlin.Unit
import kotlin.reflect.KClass

/**
 * This is internal and hangs off KClass<JalvomexCountryDatabase>, so only this module can reach
 * JalvomexCountryDatabaseImpl. Callers outside the module see only the Schema property on the
 * companion.
 */
internal val KClass<JalvomexCountryDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = JalvomexCountryDatabaseImpl.Schema

/**
 * Forwards every argument positionally to the JalvomexCountryDatabaseImpl constructor. If a table's
 * adapter is added or removed, update this parameter list, the call below and the companion's
 * invoke together, because all three must keep the same order.
 */
internal fun KClass<JalvomexCountryDatabase>.newInstance(
  driver: SqlDriver,
  DbApartmentAdapter: DbApartment.Adapter,
  DbApartmentHouseAdapter: DbApartmentHouse.Adapter,
  DbApartmentHouseVariantAdapter: DbApartmentHouseVariant.Adapter,
  DbApartmentStateAdapter: DbApartmentState.Adapter,
  DbBuildingAirflightAdapter: DbBuildingAirflight.Adapter,
  DbBuildingStateAdapter: DbBuildingState.Adapter,
  DbCurrencyExchangeRateAdapter: DbCurrencyExchangeRate.Adapter,
  DbDeveloperSearchHistoryAdapter: DbDeveloperSearchHistory.Adapter,
  DbExternalFilterAdapter: DbExternalFilter.Adapter,
  DbExternalFilterOptionAdapter: DbExternalFilterOption.Adapter,
  DbGeoObjectAdapter: DbGeoObject.Adapter,
  DbGeoObjectGeometryAdapter: DbGeoObjectGeometry.Adapter,
  DbGeoObjectSearchHistoryAdapter: DbGeoObjectSearchHistory.Adapter,
  DbImageSourceAdapter: DbImageSource.Adapter,
  DbLayoutStateAdapter: DbLayoutState.Adapter,
  DbPrimaryMarketApartmentAdapter: DbPrimaryMarketApartment.Adapter,
  DbSearchHistoryAdapter: DbSearchHistory.Adapter,
  DbSecondaryMarketApartmentAdapter: DbSecondaryMarketApartment.Adapter,
  DbUnitTypeAdapter: DbUnitType.Adapter,
): JalvomexCountryDatabase = JalvomexCountryDatabaseImpl(driver, DbApartmentAdapter,
    DbApartmentHouseAdapter, DbApartmentHouseVariantAdapter, DbApartmentStateAdapter,
    DbBuildingAirflightAdapter, DbBuildingStateAdapter, DbCurrencyExchangeRateAdapter,
    DbDeveloperSearchHistoryAdapter, DbExternalFilterAdapter, DbExternalFilterOptionAdapter,
    DbGeoObjectAdapter, DbGeoObjectGeometryAdapter, DbGeoObjectSearchHistoryAdapter, DbImageSourceAdapter,
    DbLayoutStateAdapter, DbPrimaryMarketApartmentAdapter, DbSearchHistoryAdapter,
    DbSecondaryMarketApartmentAdapter, DbUnitTypeAdapter)
