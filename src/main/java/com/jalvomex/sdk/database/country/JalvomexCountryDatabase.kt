/*
 * Declares the public entry point to a SQLDelight database, an interface that hands out one
 * queries object per group of statements and inherits transaction support from Transacter. Callers
 * build an instance through the companion's invoke, passing a SqlDriver and one column adapter per
 * table with custom types. invoke forwards these to the internal newInstance extension, which
 * constructs the implementation. Schema is read through another internal extension and supplies
 * the SqlSchema whose create and migrate set up the driver's tables.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.jalvomex.sdk.database.country.apartment.ApartmentBuildingQueries
import com.jalvomex.sdk.database.country.apartment.ApartmentHouseQueries
import com.jalvomex.sdk.database.country.apartment.ApartmentHouseVariantQueries
import com.jalvomex.sdk.database.country.apartment.ApartmentQueries
import com.jalvomex.sdk.database.country.apartment.DbApartment
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouse
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouseVariant
import com.jalvomex.sdk.database.country.apartment.DbApartmentState
import com.jalvomex.sdk.database.country.apartment.DbPrimaryMarketApartment
import com.jalvomex.sdk.database.country.apartment.DbSecondaryMarketApartment
import com.jalvomex.sdk.database.country.apartment.DbUnitType
import com.jalvomex.sdk.database.country.apartment.PrimaryMarketApartmentQueries
import com.jalvomex.sdk.database.country.apartment.SecondaryMarketApartmentImageQueries
import com.jalvomex.sdk.database.country.apartment.SecondaryMarketApartmentQueries
import com.jalvomex.sdk.database.country.apartment.UnitTypeQueries
import com.jalvomex.sdk.database.country.database.newInstance
import com.jalvomex.sdk.database.country.database.schema
import com.jalvomex.sdk.database.country.filter.DbExternalFilter
import com.jalvomex.sdk.database.country.filter.DbExternalFilterOption
import com.jalvomex.sdk.database.country.filter.ExternalFilterQueries

import kotlin.Unit

/**
 * Reads and writes that span several query groups can be wrapped in the inherited transaction
 * call, so they commit or roll back as one unit.
 */
public interface JalvomexCountryDatabase : Transacter {
  /**
   * Query groups whose types are not imported above, such as this one, live in this same package.
   */
  public val currencyExchangeRateQueries: CurrencyExchangeRateQueries

  public val searchHistoryQueries: SearchHistoryQueries

  public val commonQueries: CommonQueries

  /**
   * This group and the other apartment, house, unit type and apartment image groups come from the
   * apartment subpackage.
   */
  public val apartmentQueries: ApartmentQueries

  public val apartmentHouseQueries: ApartmentHouseQueries

  public val apartmentHouseVariantQueries: ApartmentHouseVariantQueries

  public val primaryMarketApartmentQueries: PrimaryMarketApartmentQueries

  public val secondaryMarketApartmentQueries: SecondaryMarketApartmentQueries

  public val unitTypeQueries: UnitTypeQueries

  public val geoObjectGeometryQueries: GeoObjectGeometryQueries

  public val buildingQueries: BuildingQueries

  public val geoObjectQueries: GeoObjectQueries

  public val apartmentBuildingQueries: ApartmentBuildingQueries

  public val buildingImageQueries: BuildingImageQueries

  public val imageQueries: ImageQueries

  public val secondaryMarketApartmentImageQueries: SecondaryMarketApartmentImageQueries

  /**
   * External filter queries come from the filter subpackage, matching the DbExternalFilter and
   * DbExternalFilterOption adapters passed to invoke.
   */
  public val externalFilterQueries: ExternalFilterQueries

  public val layoutQueries: LayoutQueries

  public val buildingAirflightQueries: BuildingAirflightQueries

  /**
   * The companion lets callers write JalvomexCountryDatabase.Schema and
   * JalvomexCountryDatabase(driver, ...) without naming the implementation class, which is reached
   * only through the internal extensions on KClass.
   */
  public companion object {
    /**
     * This is a getter rather than a stored value, so each read goes through the schema extension
     * again. Because the type is QueryResult.Value rather than an async result, create and migrate
     * run synchronously on the calling thread and return Unit.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = JalvomexCountryDatabase::class.schema

    /**
     * Allows the call form JalvomexCountryDatabase(driver, ...). There is one adapter per table that
     * stores custom column types, and each one must be supplied. Every parameter has a distinct
     * type, so passing them in the wrong order fails to compile instead of pairing an adapter with
     * the wrong table.
     */
    public operator fun invoke(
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
    ): JalvomexCountryDatabase = JalvomexCountryDatabase::class.newInstance(driver, DbApartmentAdapter,
        DbApartmentHouseAdapter, DbApartmentHouseVariantAdapter, DbApartmentStateAdapter,
        DbBuildingAirflightAdapter, DbBuildingStateAdapter, DbCurrencyExchangeRateAdapter,
        DbDeveloperSearchHistoryAdapter, DbExternalFilterAdapter, DbExternalFilterOptionAdapter,
        DbGeoObjectAdapter, DbGeoObjectGeometryAdapter, DbGeoObjectSearchHistoryAdapter,
        DbImageSourceAdapter, DbLayoutStateAdapter, DbPrimaryMarketApartmentAdapter,
        DbSearchHistoryAdapter, DbSecondaryMarketApartmentAdapter, DbUnitTypeAdapter)
  }
}
