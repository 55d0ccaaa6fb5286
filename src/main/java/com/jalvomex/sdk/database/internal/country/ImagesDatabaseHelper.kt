/*
 * Writes one image and its sources inside a transaction the caller holds. The image's old sources
 * are deleted before the given ones are inserted, so a repeated write replaces them rather than
 * duplicating them, and an image with no sources ends with none.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.Url
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal object ImagesDatabaseHelper {

    /**
     * Writes the image and replaces its sources with the given ones, in their order.
     */
    fun TransactionWithoutReturn.upsertImage(
        image: Image,
        database: JalvomexCountryDatabase,
    ) {
        val imageId = image.id.toLong()
        database.imageQueries.upsertImage(imageId)
        database.imageQueries.deleteImageSources(imageId)
        image.sources.forEach { source ->
            database.imageQueries.insertImageSource(
                imageId = imageId,
                width = source.width.toLong(),
                height = source.height?.toLong(),
                link = Url(source.url),
            )
        }
    }
}
