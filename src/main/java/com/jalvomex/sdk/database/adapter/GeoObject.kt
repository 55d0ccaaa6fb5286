/*
 * Converts a database geo object row to the domain model, narrowing its id to Int.
 */
package com.jalvomex.sdk.database.adapter

import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.database.country.DbGeoObject

fun DbGeoObject.toGeoObject(): GeoObject {
    return GeoObject(
        id = id.toInt(),
        name = name,
    )
}
