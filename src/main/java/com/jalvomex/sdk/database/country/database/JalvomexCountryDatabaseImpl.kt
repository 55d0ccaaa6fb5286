/*
 * Assembles the country database. Each query group is built once over the one shared driver and is
 * handed the adapters for the columns it converts. The nested Schema creates every table and then
 * the DbJoinedApartment view, which joins an apartment to its state row and its market rows.
 * Because all groups run on the same driver, a transaction opened through any group covers the
 * statements run through the others.
 */
package com.jalvomex.sdk.database.country.database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.jalvomex.sdk.database.country.BuildingAirflightQueries
import com.jalvomex.sdk.database.country.BuildingImageQueries
import com.jalvomex.sdk.database.country.BuildingQueries
import com.jalvomex.sdk.database.country.CommonQueries
import com.jalvomex.sdk.database.country.CurrencyExchangeRateQueries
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
import com.jalvomex.sdk.database.country.GeoObjectGeometryQueries
import com.jalvomex.sdk.database.country.GeoObjectQueries
import com.jalvomex.sdk.database.country.ImageQueries
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.country.LayoutQueries
import com.jalvomex.sdk.database.country.SearchHistoryQueries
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
import com.jalvomex.sdk.database.country.filter.DbExternalFilter
import com.jalvomex.sdk.database.country.filter.DbExternalFilterOption
import com.jalvomex.sdk.database.country.filter.ExternalFilterQueries

/**
 * The country database over one driver. Written by hand in the shape SQLDelight generates: the
 * adapters of the tables that no query reads or writes yet are taken and kept unused.
 */
@Suppress("UNUSED_PARAMETER")
internal class JalvomexCountryDatabaseImpl(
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
) : TransacterImpl(driver), JalvomexCountryDatabase {
  override val currencyExchangeRateQueries: CurrencyExchangeRateQueries =
      CurrencyExchangeRateQueries(driver)

  /**
   * Search history spans two tables, so this group takes the adapters of both DbSearchHistory and
   * DbGeoObjectSearchHistory.
   */
  override val searchHistoryQueries: SearchHistoryQueries =
      SearchHistoryQueries(driver, DbSearchHistoryAdapter, DbGeoObjectSearchHistoryAdapter)

  override val commonQueries: CommonQueries = CommonQueries(driver)

  /**
   * Besides the apartment and state adapters, this group takes the secondary-market adapter. Its
   * encoders wrote the currency, offer type, property type and create time columns that the
   * DbJoinedApartment view passes through.
   */
  override val apartmentQueries: ApartmentQueries = ApartmentQueries(driver, DbApartmentAdapter,
      DbApartmentStateAdapter, DbSecondaryMarketApartmentAdapter)

  override val apartmentHouseQueries: ApartmentHouseQueries = ApartmentHouseQueries(driver,
      DbApartmentHouseAdapter)

  /**
   * DbApartmentHouseVariantWithHouse carries house columns such as constructionStatus and
   * developerOffer, so this group gets the house adapter along with the variant adapter.
   */
  override val apartmentHouseVariantQueries: ApartmentHouseVariantQueries =
      ApartmentHouseVariantQueries(driver, DbApartmentHouseVariantAdapter, DbApartmentHouseAdapter)

  override val primaryMarketApartmentQueries: PrimaryMarketApartmentQueries =
      PrimaryMarketApartmentQueries(driver, DbPrimaryMarketApartmentAdapter)

  override val secondaryMarketApartmentQueries: SecondaryMarketApartmentQueries =
      SecondaryMarketApartmentQueries(driver, DbSecondaryMarketApartmentAdapter)

  override val unitTypeQueries: UnitTypeQueries = UnitTypeQueries(driver, DbUnitTypeAdapter)

  override val geoObjectGeometryQueries: GeoObjectGeometryQueries = GeoObjectGeometryQueries(driver)

  override val buildingQueries: BuildingQueries = BuildingQueries(driver)

  override val geoObjectQueries: GeoObjectQueries = GeoObjectQueries(driver, DbGeoObjectAdapter)

  override val apartmentBuildingQueries: ApartmentBuildingQueries = ApartmentBuildingQueries(driver)

  /**
   * This group, imageQueries and secondaryMarketApartmentImageQueries all take the same
   * DbImageSource adapter, so image links are decoded the same way in each.
   */
  override val buildingImageQueries: BuildingImageQueries = BuildingImageQueries(driver,
      DbImageSourceAdapter)

  override val imageQueries: ImageQueries = ImageQueries(driver, DbImageSourceAdapter)

  override val secondaryMarketApartmentImageQueries: SecondaryMarketApartmentImageQueries =
      SecondaryMarketApartmentImageQueries(driver, DbImageSourceAdapter)

  override val externalFilterQueries: ExternalFilterQueries = ExternalFilterQueries(driver)

  override val layoutQueries: LayoutQueries = LayoutQueries(driver)

  override val buildingAirflightQueries: BuildingAirflightQueries = BuildingAirflightQueries(driver)

  /**
   * Version 1, the only one: create makes every table and the DbJoinedApartment view, and there is
   * nothing to migrate yet.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Raising this number makes a driver call migrate for a database that was created at an older
    // version.
    override val version: Long
      get() = 1

    // Each statement runs with a null identifier and no parameters. The tables are created first
    // and the view last, after the four tables it reads.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // The apartment id is the TEXT key that the view joins on. DbApartmentState,
      // DbPrimaryMarketApartment and DbSecondaryMarketApartment store the same encoded form, so
      // their ApartmentId adapters must produce identical strings for the joins to match.
      driver.execute(null, """
          |CREATE TABLE DbApartment (
          |  apartmentId TEXT NOT NULL PRIMARY KEY,
          |  type TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // isFavorite holds a Boolean as 0 or 1 and defaults to 0. Both dates hold the Long values
      // produced by the state adapters.
      driver.execute(null, """
          |CREATE TABLE DbApartmentState (
          |  stateApartmentId TEXT NOT NULL PRIMARY KEY,
          |  isFavorite INTEGER NOT NULL DEFAULT 0,
          |  updateDate INTEGER NOT NULL,
          |  addToFavoriteDate INTEGER
          |)
          """.trimMargin(), 0)
      // apartmentId is the key, so an apartment has at most one primary-market row, and that row
      // is what the REPLACE in PrimaryMarketApartmentQueries replaces. The column order here is
      // the order of its seven binds.
      driver.execute(null, """
          |CREATE TABLE DbPrimaryMarketApartment (
          |  layoutId INTEGER NOT NULL,
          |  apartmentId TEXT NOT NULL PRIMARY KEY,
          |  layoutImageId INTEGER NOT NULL,
          |  primaryMarketApartmentPrice INTEGER,
          |  primaryMarketApartmentArea REAL,
          |  primaryMarketApartmentBuildingId INTEGER NOT NULL,
          |  primaryMarketApartmentUnitTypeId INTEGER
          |)
          """.trimMargin(), 0)
      // Keyed by apartmentId rather than id, so id may repeat across rows. The fifteen columns are
      // in the order that insertSecondaryMarketApartment binds them.
      driver.execute(null, """
          |CREATE TABLE DbSecondaryMarketApartment (
          |  id INTEGER NOT NULL,
          |  apartmentId TEXT NOT NULL PRIMARY KEY,
          |  price INTEGER NOT NULL,
          |  area REAL NOT NULL,
          |  floorNumber INTEGER,
          |  floorCount INTEGER,
          |  address TEXT,
          |  createTime INTEGER NOT NULL,
          |  buildingId INTEGER,
          |  houseId INTEGER,
          |  osmHouseId INTEGER,
          |  offerType TEXT NOT NULL,
          |  priceCurrency TEXT NOT NULL,
          |  propertyType TEXT NOT NULL,
          |  roomCount INTEGER
          |)
          """.trimMargin(), 0)
      // type may be NULL, which DbUnitType models as a nullable UnitType.Type.
      driver.execute(null, """
          |CREATE TABLE DbUnitType (
          |  unitTypeId INTEGER NOT NULL PRIMARY KEY,
          |  type TEXT,
          |  name TEXT NOT NULL,
          |  namePlural TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE DbApartmentBuilding (
          |  apartmentBuildingId INTEGER NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  addressText TEXT,
          |  developers TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The columns match DbApartmentHouse field for field, and constructionStatus and
      // developerOffer hold adapter-encoded TEXT.
      driver.execute(null, """
          |CREATE TABLE DbApartmentHouse (
          |  apartmentHouseId INTEGER NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  constructionStatus TEXT NOT NULL,
          |  developerOffer TEXT NOT NULL,
          |  floorCount INTEGER,
          |  deadline INTEGER,
          |  deadlineIso TEXT
          |)
          """.trimMargin(), 0)
      // The composite key allows one row per layout and house pair. For example, layout 5 may
      // appear in houses 1 and 2 but only once in each. floorNumbers holds the whole list as one
      // TEXT value.
      driver.execute(null, """
          |CREATE TABLE DbApartmentHouseVariant (
          |  layoutId INTEGER NOT NULL,
          |  houseId INTEGER NOT NULL,
          |  floorNumbers TEXT NOT NULL,
          |  PRIMARY KEY (layoutId, houseId)
          |)
          """.trimMargin(), 0)
      // AUTOINCREMENT ids only grow and are never reused after deletes, so ordering by id gives
      // write order. If links 1 to 3 are deleted and three more are written, the new links get ids
      // 4 to 6 and sort after any surviving older links.
      driver.execute(null, """
          |CREATE TABLE DbSecondaryMarketApartmentImage (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT,
          |  secondaryMarketApartmentId INTEGER NOT NULL,
          |  imageId INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Holds only the id; an image's sizes and links are kept in the DbImageSource rows with the
      // same imageId.
      driver.execute(null, """
          |CREATE TABLE DbImage (
          |  imageId INTEGER NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // width is NOT NULL here, so a NULL width in the image query arises only when the LEFT JOIN
      // finds no source. height may be NULL even in a real source row.
      driver.execute(null, """
          |CREATE TABLE DbImageSource (
          |  imageSourceId INTEGER PRIMARY KEY AUTOINCREMENT,
          |  imageId INTEGER NOT NULL,
          |  width INTEGER NOT NULL,
          |  height INTEGER,
          |  link TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Has the same shape as the secondary-market image link table, keyed by an autoincremented
      // id.
      driver.execute(null, """
          |CREATE TABLE DbBuildingImage (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT,
          |  buildingId INTEGER NOT NULL,
          |  imageId INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // parentId and the three TEXT columns after name are optional, while name and timestamp are
      // required.
      driver.execute(null, """
          |CREATE TABLE DbGeoObject (
          |  id INTEGER NOT NULL PRIMARY KEY,
          |  parentId INTEGER,
          |  name TEXT NOT NULL,
          |  contentTypes TEXT,
          |  centerCoordinates TEXT,
          |  box TEXT,
          |  timestamp INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Holds at most one geometry per geo object, stored as TEXT with its own timestamp.
      driver.execute(null, """
          |CREATE TABLE DbGeoObjectGeometry (
          |  geoObjectId INTEGER NOT NULL PRIMARY KEY,
          |  geometry TEXT NOT NULL,
          |  timestamp INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Keyed by geoObjectId, so each geo object has at most one row in this history.
      driver.execute(null, """
          |CREATE TABLE DbGeoObjectSearchHistory (
          |  geoObjectId INTEGER NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  center TEXT NOT NULL,
          |  category TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Keyed by object id and type together, so the same id may appear once for each type.
      driver.execute(null, """
          |CREATE TABLE DbSearchHistory (
          |  objectId INTEGER NOT NULL,
          |  type TEXT NOT NULL,
          |  timestamp INTEGER NOT NULL,
          |  PRIMARY KEY (objectId, type)
          |)
          """.trimMargin(), 0)
      // developerId is the key, so each developer appears at most once in this history.
      driver.execute(null, """
          |CREATE TABLE DbDeveloperSearchHistory (
          |  developerId INTEGER NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  url TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Holds one row per building; either url may be NULL, while updatedAt is required.
      driver.execute(null, """
          |CREATE TABLE DbBuildingAirflight (
          |  buildingId INTEGER NOT NULL PRIMARY KEY,
          |  url2d TEXT,
          |  url3d TEXT,
          |  updatedAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Holds one row per building, and both selected dates may be NULL.
      driver.execute(null, """
          |CREATE TABLE DbBuildingState (
          |  buildingId INTEGER NOT NULL PRIMARY KEY,
          |  selectedDate INTEGER,
          |  selectedAirflightDate INTEGER
          |)
          """.trimMargin(), 0)
      // Holds one row per layout, with an optional selected date.
      driver.execute(null, """
          |CREATE TABLE DbLayoutState (
          |  layoutId INTEGER NOT NULL PRIMARY KEY,
          |  selectedDate INTEGER
          |)
          """.trimMargin(), 0)
      // Holds one rate per ordered currency pair: (A, B) and (B, A) are separate rows, each with
      // its own rate.
      driver.execute(null, """
          |CREATE TABLE DbCurrencyExchangeRate (
          |  fromCurrency TEXT NOT NULL,
          |  toCurrency TEXT NOT NULL,
          |  rate REAL NOT NULL,
          |  timestamp INTEGER NOT NULL,
          |  PRIMARY KEY (fromCurrency, toCurrency)
          |)
          """.trimMargin(), 0)
      // Keyed by tag and offerType together, so one tag can hold a filter for each offer type.
      driver.execute(null, """
          |CREATE TABLE DbExternalFilter (
          |  tag TEXT NOT NULL,
          |  offerType TEXT NOT NULL,
          |  timestamp INTEGER NOT NULL,
          |  PRIMARY KEY (tag, offerType)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE DbExternalFilterOption (
          |  filterTag TEXT NOT NULL,
          |  offerType TEXT NOT NULL,
          |  tag TEXT NOT NULL,
          |  title TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Each apartment yields at most one row, because every join matches a primary key. The inner
      // JOIN drops apartments that have no state row, and the two LEFT JOINs fill the columns of a
      // missing market with NULL. For example, an apartment with only a primary-market row has
      // every secondaryMarket column NULL. The aliases give the columns the names and order that
      // DbJoinedApartment uses.
      driver.execute(null, """
          |CREATE VIEW DbJoinedApartment AS
          |SELECT
          |  DbApartment.apartmentId,
          |  DbApartment.type,
          |  DbApartmentState.isFavorite,
          |  DbApartmentState.updateDate,
          |  DbApartmentState.addToFavoriteDate,
          |  DbSecondaryMarketApartment.id AS secondaryMarketApartmentId,
          |  DbSecondaryMarketApartment.price AS secondaryMarketApartmentPrice,
          |  DbSecondaryMarketApartment.priceCurrency AS secondaryMarketApartmentPriceCurrency,
          |  DbSecondaryMarketApartment.area AS secondaryMarketApartmentArea,
          |  DbSecondaryMarketApartment.floorNumber AS secondaryMarketApartmentFloorNumber,
          |  DbSecondaryMarketApartment.address AS secondaryMarketApartmentAddress,
          |  DbSecondaryMarketApartment.createTime AS secondaryMarketApartmentCreateTime,
          |  DbSecondaryMarketApartment.buildingId AS secondaryMarketApartmentBuildingId,
          |  DbSecondaryMarketApartment.houseId AS secondaryMarketApartmentHouseId,
          |  DbSecondaryMarketApartment.offerType AS secondaryMarketApartmentOfferType,
          |  DbSecondaryMarketApartment.propertyType AS secondaryMarketApartmentPropertyType,
          |  DbSecondaryMarketApartment.roomCount AS secondaryMarketApartmentRoomCount,
          |  DbPrimaryMarketApartment.layoutId AS primaryMarketApartmentLayoutId,
          |  DbPrimaryMarketApartment.primaryMarketApartmentPrice,
          |  DbPrimaryMarketApartment.primaryMarketApartmentArea,
          |  DbPrimaryMarketApartment.primaryMarketApartmentBuildingId,
          |  DbPrimaryMarketApartment.primaryMarketApartmentUnitTypeId,
          |  DbPrimaryMarketApartment.layoutImageId AS primaryMarketApartmentImageId
          |FROM DbApartment
          |JOIN DbApartmentState ON DbApartmentState.stateApartmentId = DbApartment.apartmentId
          |LEFT JOIN DbSecondaryMarketApartment ON DbSecondaryMarketApartment.apartmentId = DbApartment.apartmentId
          |LEFT JOIN DbPrimaryMarketApartment ON DbPrimaryMarketApartment.apartmentId = DbApartment.apartmentId
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
