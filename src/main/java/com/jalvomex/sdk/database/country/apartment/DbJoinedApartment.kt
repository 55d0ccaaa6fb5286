package com.jalvomex.sdk.database.country.apartment

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.currency.Currency
import java.util.Date

/**
 * A row of the DbJoinedApartment view: the apartment, its state, and the columns of whichever
 * market table holds it (the other market's columns are NULL). The order is the view's column
 * order, which ApartmentQueries reads by index.
 */
public data class DbJoinedApartment(
  public val apartmentId: ApartmentId,
  public val type: ApartmentType,
  public val isFavorite: Boolean,
  public val updateDate: Date,
  public val addToFavoriteDate: Date?,
  public val secondaryMarketApartmentId: Long?,
  public val secondaryMarketApartmentPrice: Long?,
  public val secondaryMarketApartmentPriceCurrency: Currency?,
  public val secondaryMarketApartmentArea: Double?,
  public val secondaryMarketApartmentFloorNumber: Long?,
  public val secondaryMarketApartmentAddress: String?,
  public val secondaryMarketApartmentCreateTime: Date?,
  public val secondaryMarketApartmentBuildingId: Long?,
  public val secondaryMarketApartmentHouseId: Long?,
  public val secondaryMarketApartmentOfferType: ObjectOfferType?,
  public val secondaryMarketApartmentPropertyType: PropertyType?,
  public val secondaryMarketApartmentRoomCount: Long?,
  public val primaryMarketApartmentLayoutId: Long?,
  public val primaryMarketApartmentPrice: Long?,
  public val primaryMarketApartmentArea: Double?,
  public val primaryMarketApartmentBuildingId: Long?,
  public val primaryMarketApartmentUnitTypeId: Long?,
  public val primaryMarketApartmentImageId: Long?,
)
