/*
 * Holds one row of DbSecondaryMarketApartment. insertSecondaryMarketApartment binds these fields
 * in declaration order, which is also the table's column order in Schema.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.currency.Currency
import java.util.Date

/**
 * id, buildingId and houseId are INTEGER AS kotlin.Int. floorCount and osmHouseId are written as
 * NULL by toDbSecondaryMarketApartment and not read back.
 */
public data class DbSecondaryMarketApartment(
  public val id: Int,
  public val apartmentId: ApartmentId,
  public val price: Long,
  public val area: Double,
  public val floorNumber: Long?,
  public val floorCount: Long?,
  public val address: String?,
  public val createTime: Date,
  public val buildingId: Int?,
  public val houseId: Int?,
  public val osmHouseId: Long?,
  public val offerType: ObjectOfferType,
  public val priceCurrency: Currency,
  public val propertyType: PropertyType,
  public val roomCount: Long?,
) {
  /**
   * Five columns need conversion: the apartment id, offer type, currency and property type are
   * stored as TEXT, and createTime is stored as an INTEGER. Every other field is bound as it is,
   * and a null becomes NULL.
   */
  public class Adapter(
    public val apartmentIdAdapter: ColumnAdapter<ApartmentId, String>,
    public val createTimeAdapter: ColumnAdapter<Date, Long>,
    public val offerTypeAdapter: ColumnAdapter<ObjectOfferType, String>,
    public val priceCurrencyAdapter: ColumnAdapter<Currency, String>,
    public val propertyTypeAdapter: ColumnAdapter<PropertyType, String>,
  )
}
