/*
 * Loads geo objects by id, together with their child objects, from the country database and
 * converts both to domain GeoObject values.
 */
package com.jalvomex.sdk.database.internal.country

import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.database.adapter.toGeoObject

internal suspend fun getGeoObjectsBlock(
    ids: List<Int>,
    impl: JalvomexCountryDatabaseServiceImpl,
): List<GeoObject> {
    val longIds = ids.map { it.toLong() }
    val db = impl.databaseProvider.instance
    val allGeoObjects = db.geoObjectQueries.getGeoObjects(longIds).executeAsList()
    // Child geo objects are queried and appended to the result.
    val childGeoObjects = db.geoObjectQueries.getChildGeoObjects(longIds).executeAsList()
    // Requested objects come first and children follow, with no merging, so a row returned by both
    // queries appears twice.
    return allGeoObjects.map { it.toGeoObject() } + childGeoObjects.map { it.toGeoObject() }
}
