/*
 * Reads and writes apartment records in a SQLite database through a SqlDriver, converting column
 * values to domain types with three column adapters. Every joined read selects all columns of
 * DbJoinedApartment and hands them by position to a caller-supplied mapper; each overload without
 * a mapper builds a DbJoinedApartment or DbApartmentState from them. Reads return Query objects
 * that register listeners on the tables they depend on. Each write runs one statement and then
 * notifies listeners of the one table it changed, so any live query that depends on that table
 * runs again.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.currency.Currency
import java.util.Date

/**
 * The three adapters convert domain values such as ApartmentId, Date and Currency to and from the
 * strings and longs stored in columns; every read and write below goes through them, so changing
 * an adapter changes the stored format.
 */
public class ApartmentQueries(
  driver: SqlDriver,
  private val DbApartmentAdapter: DbApartment.Adapter,
  private val DbApartmentStateAdapter: DbApartmentState.Adapter,
  private val DbSecondaryMarketApartmentAdapter: DbSecondaryMarketApartment.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index, so the order 0 to 22 must match the column order of
   * DbJoinedApartment's SELECT *. Columns 0 to 3 use !! and throw on NULL, while the rest stay
   * nullable and are decoded only when present.
   */
  public fun <T : Any> getApartmentById(apartmentId: ApartmentId, mapper: (
    apartmentId: ApartmentId,
    type: ApartmentType,
    isFavorite: Boolean,
    updateDate: Date,
    addToFavoriteDate: Date?,
    id: Long?,
    countryId: Long?,
    priceCurrency: Currency?,
    priceUsd: Double?,
    regionId: Long?,
    districtId: String?,
    createTime: Date?,
    roomsCount: Long?,
    totalArea: Long?,
    offerType: ObjectOfferType?,
    propertyType: PropertyType?,
    id_: Long?,
    countryId_: Long?,
    priceDelta: Long?,
    location: Double?,
    stageOfConstruction: Long?,
    id_key: Long?,
    builderId: Long?,
  ) -> T): Query<T> = GetApartmentByIdQuery(apartmentId) { cursor ->
    mapper(
      DbApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(0)!!),
      DbApartmentAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      DbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.let { DbApartmentStateAdapter.addToFavoriteDateAdapter.decode(it) },
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7)?.let { DbSecondaryMarketApartmentAdapter.priceCurrencyAdapter.decode(it) },
      cursor.getDouble(8),
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { DbSecondaryMarketApartmentAdapter.createTimeAdapter.decode(it) },
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getString(14)?.let { DbSecondaryMarketApartmentAdapter.offerTypeAdapter.decode(it) },
      cursor.getString(15)?.let { DbSecondaryMarketApartmentAdapter.propertyTypeAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getDouble(19),
      cursor.getLong(20),
      cursor.getLong(21),
      cursor.getLong(22)
    )
  }

  /**
   * Passes each of the 23 mapped values straight into a DbJoinedApartment in the same order, so
   * adding or moving a view column means changing both this list and the index reads above.
   */
  public fun getApartmentById(apartmentId: ApartmentId): Query<DbJoinedApartment> =
      getApartmentById(apartmentId) { apartmentId_, type, isFavorite, updateDate, addToFavoriteDate,
      id, countryId, priceCurrency, priceUsd, regionId, districtId, createTime, roomsCount,
      totalArea, offerType, propertyType, id_, countryId_, priceDelta, location, stageOfConstruction,
      id_key, builderId ->
    DbJoinedApartment(
      apartmentId_,
      type,
      isFavorite,
      updateDate,
      addToFavoriteDate,
      id,
      countryId,
      priceCurrency,
      priceUsd,
      regionId,
      districtId,
      createTime,
      roomsCount,
      totalArea,
      offerType,
      propertyType,
      id_,
      countryId_,
      priceDelta,
      location,
      stageOfConstruction,
      id_key,
      builderId
    )
  }

  /**
   * Same 23-column mapping as getApartmentById, but the query can return several rows, one per
   * matching id.
   */
  public fun <T : Any> getApartmentsByIds(ids: Collection<ApartmentId>, mapper: (
    apartmentId: ApartmentId,
    type: ApartmentType,
    isFavorite: Boolean,
    updateDate: Date,
    addToFavoriteDate: Date?,
    id: Long?,
    countryId: Long?,
    priceCurrency: Currency?,
    priceUsd: Double?,
    regionId: Long?,
    districtId: String?,
    createTime: Date?,
    roomsCount: Long?,
    totalArea: Long?,
    offerType: ObjectOfferType?,
    propertyType: PropertyType?,
    id_: Long?,
    countryId_: Long?,
    priceDelta: Long?,
    location: Double?,
    stageOfConstruction: Long?,
    id_key: Long?,
    builderId: Long?,
  ) -> T): Query<T> = GetApartmentsByIdsQuery(ids) { cursor ->
    mapper(
      DbApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(0)!!),
      DbApartmentAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      DbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.let { DbApartmentStateAdapter.addToFavoriteDateAdapter.decode(it) },
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7)?.let { DbSecondaryMarketApartmentAdapter.priceCurrencyAdapter.decode(it) },
      cursor.getDouble(8),
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { DbSecondaryMarketApartmentAdapter.createTimeAdapter.decode(it) },
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getString(14)?.let { DbSecondaryMarketApartmentAdapter.offerTypeAdapter.decode(it) },
      cursor.getString(15)?.let { DbSecondaryMarketApartmentAdapter.propertyTypeAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getDouble(19),
      cursor.getLong(20),
      cursor.getLong(21),
      cursor.getLong(22)
    )
  }

  /**
   * Same DbJoinedApartment construction as the single-id overload, applied to each row found for
   * the given ids.
   */
  public fun getApartmentsByIds(ids: Collection<ApartmentId>): Query<DbJoinedApartment> =
      getApartmentsByIds(ids) { apartmentId_, type, isFavorite, updateDate, addToFavoriteDate, id,
      countryId, priceCurrency, priceUsd, regionId, districtId, createTime, roomsCount,
      totalArea, offerType, propertyType, id_, countryId_, priceDelta, location, stageOfConstruction,
      id_key, builderId ->
    DbJoinedApartment(
      apartmentId_,
      type,
      isFavorite,
      updateDate,
      addToFavoriteDate,
      id,
      countryId,
      priceCurrency,
      priceUsd,
      regionId,
      districtId,
      createTime,
      roomsCount,
      totalArea,
      offerType,
      propertyType,
      id_,
      countryId_,
      priceDelta,
      location,
      stageOfConstruction,
      id_key,
      builderId
    )
  }

  /**
   * Reads the four DbApartmentState columns. The state table names its id column stateApartmentId,
   * so it is decoded with that column's adapter.
   */
  public fun <T : Any> getApartmentStateById(apartmentId: ApartmentId, mapper: (
    stateApartmentId: ApartmentId,
    isFavorite: Boolean,
    updateDate: Date,
    addToFavoriteDate: Date?,
  ) -> T): Query<T> = GetApartmentStateByIdQuery(apartmentId) { cursor ->
    mapper(
      DbApartmentStateAdapter.stateApartmentIdAdapter.decode(cursor.getString(0)!!),
      cursor.getBoolean(1)!!,
      DbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(2)!!),
      cursor.getLong(3)?.let { DbApartmentStateAdapter.addToFavoriteDateAdapter.decode(it) }
    )
  }

  /**
   * The constructor reference works only because the mapper's parameter order matches
   * DbApartmentState's constructor exactly.
   */
  public fun getApartmentStateById(apartmentId: ApartmentId): Query<DbApartmentState> =
      getApartmentStateById(apartmentId, ::DbApartmentState)

  /**
   * Built inline with the Query factory because it has no parameters. It listens on the same four
   * tables as the joined-by-id queries. In SQLite, NULL sorts lowest, so favorites with a null
   * addToFavoriteDate come last under DESC.
   */
  public fun <T : Any> getFavoriteApartments(mapper: (
    apartmentId: ApartmentId,
    type: ApartmentType,
    isFavorite: Boolean,
    updateDate: Date,
    addToFavoriteDate: Date?,
    id: Long?,
    countryId: Long?,
    priceCurrency: Currency?,
    priceUsd: Double?,
    regionId: Long?,
    districtId: String?,
    createTime: Date?,
    roomsCount: Long?,
    totalArea: Long?,
    offerType: ObjectOfferType?,
    propertyType: PropertyType?,
    id_: Long?,
    countryId_: Long?,
    priceDelta: Long?,
    location: Double?,
    stageOfConstruction: Long?,
    id_key: Long?,
    builderId: Long?,
  ) -> T): Query<T> = Query(180970596, arrayOf("DbApartment", "DbApartmentState", "DbSecondaryMarketApartment", "DbPrimaryMarketApartment"), driver, "Apartment.sq", "getFavoriteApartments", """
  |SELECT * FROM DbJoinedApartment
  |WHERE isFavorite = 1
  |ORDER BY addToFavoriteDate DESC
  """.trimMargin()) { cursor ->
    mapper(
      DbApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(0)!!),
      DbApartmentAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      DbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.let { DbApartmentStateAdapter.addToFavoriteDateAdapter.decode(it) },
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7)?.let { DbSecondaryMarketApartmentAdapter.priceCurrencyAdapter.decode(it) },
      cursor.getDouble(8),
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { DbSecondaryMarketApartmentAdapter.createTimeAdapter.decode(it) },
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getString(14)?.let { DbSecondaryMarketApartmentAdapter.offerTypeAdapter.decode(it) },
      cursor.getString(15)?.let { DbSecondaryMarketApartmentAdapter.propertyTypeAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getDouble(19),
      cursor.getLong(20),
      cursor.getLong(21),
      cursor.getLong(22)
    )
  }

  /**
   * Same DbJoinedApartment construction as the other joined overloads, applied to every favorite
   * row.
   */
  public fun getFavoriteApartments(): Query<DbJoinedApartment> = getFavoriteApartments{
      apartmentId, type, isFavorite, updateDate, addToFavoriteDate, id, countryId, priceCurrency,
      priceUsd, regionId, districtId, createTime, roomsCount, totalArea, offerType, propertyType,
      id_, countryId_, priceDelta, location, stageOfConstruction, id_key, builderId ->
    DbJoinedApartment(
      apartmentId,
      type,
      isFavorite,
      updateDate,
      addToFavoriteDate,
      id,
      countryId,
      priceCurrency,
      priceUsd,
      regionId,
      districtId,
      createTime,
      roomsCount,
      totalArea,
      offerType,
      propertyType,
      id_,
      countryId_,
      priceDelta,
      location,
      stageOfConstruction,
      id_key,
      builderId
    )
  }

  /**
   * Inserts the row, or replaces it when the key already exists.
   */
  public fun upsertApartment(DbApartment: DbApartment) {
    // VALUES is positional, so the two binds must follow DbApartment's column order. REPLACE
    // removes a conflicting row before inserting, rather than updating it in place.
    driver.execute(-1542939724, """REPLACE INTO DbApartment
    |VALUES (?, ?)
    """.trimMargin(), 2) {
      // The id is stored in its encoded string form, and every WHERE clause below compares against
      // that same encoding.
      bindString(0, DbApartmentAdapter.apartmentIdAdapter.encode(DbApartment.apartmentId))
      bindString(1, DbApartmentAdapter.typeAdapter.encode(DbApartment.type))
    }
    // Only DbApartment listeners are told of the change. The joined queries listen on it, but
    // getApartmentStateById does not, so it will not re-run.
    notifyQueries(-1542939724) { emit ->
      emit("DbApartment")
    }
  }

  /**
   * Writes the full state row for one apartment, replacing any existing row with the same key.
   */
  public fun upsertApartmentState(DbApartmentState: DbApartmentState) {
    driver.execute(1477470525, """REPLACE INTO DbApartmentState
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      // The four binds must follow DbApartmentState's column order, matching the read order in
      // getApartmentStateById.
      bindString(0, DbApartmentStateAdapter.stateApartmentIdAdapter.encode(DbApartmentState.stateApartmentId))
      bindBoolean(1, DbApartmentState.isFavorite)
      bindLong(2, DbApartmentStateAdapter.updateDateAdapter.encode(DbApartmentState.updateDate))
      // A null favorite date is bound as NULL rather than encoded.
      bindLong(3, DbApartmentState.addToFavoriteDate?.let {
          DbApartmentStateAdapter.addToFavoriteDateAdapter.encode(it)
          })
    }
    // Wakes getApartmentStateById as well as the three joined queries, since all of them listen on
    // DbApartmentState.
    notifyQueries(1477470525) { emit ->
      emit("DbApartmentState")
    }
  }

  /**
   * Turns off the favorite flag on every state row at once, with no parameters and so no binder
   * block.
   */
  public fun clearFavoriteApartments() {
    // addToFavoriteDate is left as it was, so a later re-favorite that keeps the old date would
    // keep the old sort position.
    driver.execute(-1936911525, """UPDATE DbApartmentState
    |SET isFavorite = 0
    """.trimMargin(), 0)
    // getFavoriteApartments listens on DbApartmentState, so it re-runs and returns no rows
    // afterwards.
    notifyQueries(-1936911525) { emit ->
      emit("DbApartmentState")
    }
  }

  /**
   * Updates the favorite fields of an existing state row only. If no row has this id, the UPDATE
   * matches nothing and no row is created, yet listeners are still notified.
   */
  public fun setApartmentFavoriteState(
    isFavorite: Boolean,
    addDate: Date?,
    apartmentId: ApartmentId,
  ) {
    driver.execute(-1942816522, """
    |UPDATE DbApartmentState
    |SET
    | isFavorite = ?,
    | addToFavoriteDate = ?
    |WHERE stateApartmentId = ?
    """.trimMargin(), 3) {
      // Bind indexes follow the order of the ? marks: flag, then date, then id in the WHERE
      // clause.
      bindBoolean(0, isFavorite)
      // Passing a null addDate clears the stored date. A favorite saved that way sorts last in
      // getFavoriteApartments.
      bindLong(1, addDate?.let { DbApartmentStateAdapter.addToFavoriteDateAdapter.encode(it) })
      bindString(2, DbApartmentStateAdapter.stateApartmentIdAdapter.encode(apartmentId))
    }
    notifyQueries(-1942816522) { emit ->
      emit("DbApartmentState")
    }
  }

  /**
   * Query for one id. It holds the id so execute can bind it again on each re-run triggered by a
   * listener.
   */
  private inner class GetApartmentByIdQuery<out T : Any>(
    public val apartmentId: ApartmentId,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The result comes from the DbJoinedApartment view, so changes to any of these four tables
     * must wake listeners; this list must stay in step with removeListener.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbApartment", "DbApartmentState", "DbSecondaryMarketApartment", "DbPrimaryMarketApartment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbApartment", "DbApartmentState", "DbSecondaryMarketApartment", "DbPrimaryMarketApartment", listener = listener)
    }

    /**
     * Binds the encoded id into the single placeholder and lets the caller-supplied mapper walk
     * the cursor.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(499826589, """SELECT * FROM DbJoinedApartment
    |WHERE apartmentId = ?""".trimMargin(), mapper, 1) {
      bindString(0, DbApartmentAdapter.apartmentIdAdapter.encode(apartmentId))
    }

    /**
     * Names the source file and query in the label.
     */
    public override fun toString(): String = "Apartment.sq:getApartmentById"
  }

  /**
   * Query for one state row. It depends only on DbApartmentState, so it registers on that table
   * alone.
   */
  private inner class GetApartmentStateByIdQuery<out T : Any>(
    public val apartmentId: ApartmentId,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbApartmentState", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbApartmentState", listener = listener)
    }

    /**
     * Filters on stateApartmentId using the state adapter's encoding of the id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-776657128, """SELECT * FROM DbApartmentState
    |WHERE stateApartmentId = ?""".trimMargin(), mapper, 1) {
      bindString(0, DbApartmentStateAdapter.stateApartmentIdAdapter.encode(apartmentId))
    }

    public override fun toString(): String = "Apartment.sq:getApartmentStateById"
  }

  /**
   * Query for a set of ids. Its SQL text depends on how many ids there are.
   */
  private inner class GetApartmentsByIdsQuery<out T : Any>(
    public val ids: Collection<ApartmentId>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the same four tables as the single-id joined query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbApartment", "DbApartmentState", "DbSecondaryMarketApartment", "DbPrimaryMarketApartment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbApartment", "DbApartmentState", "DbSecondaryMarketApartment", "DbPrimaryMarketApartment", listener = listener)
    }

    /**
     * Builds the placeholder list and binds the ids each time it runs, so it always reflects the
     * current size of ids.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // For three ids this gives one placeholder per id, such as (?, ?, ?), which is spliced into
      // the IN clause.
      val idsIndexes = createArguments(count = ids.size)
      // Passes null instead of a fixed identifier, because the SQL text changes with the number of
      // ids.
      return driver.executeQuery(null, """
          |SELECT * FROM DbJoinedApartment
          |WHERE apartmentId IN $idsIndexes
          """.trimMargin(), mapper, ids.size) {
        // Binds the ids at indexes 0 to size-1 in the collection's iteration order, one for each
        // placeholder.
        ids.forEachIndexed { index, id ->
          bindString(index, DbApartmentAdapter.apartmentIdAdapter.encode(id))
        }
      }
    }

    /**
     * Names the source file and query in the label, like the other query classes.
     */
    public override fun toString(): String = "Apartment.sq:getApartmentsByIds"
  }
}
