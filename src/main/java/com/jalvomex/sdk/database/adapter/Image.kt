package com.jalvomex.sdk.database.adapter

import com.jalvomex.domain.model.Image
import com.jalvomex.sdk.database.country.DbBuildingImageWithSources
import com.jalvomex.sdk.database.country.DbImageWithSources

/**
 * The rows of one image, one per source. A row without a source (an image stored with no sources)
 * adds none.
 */
fun List<DbImageWithSources>.toImage(): Image {
    return Image(
        id = first().imageId.toInt(),
        sources = mapNotNull { row ->
            row.url?.let { url ->
                Image.Source(url = url.value, width = row.width!!.toInt(), height = row.height?.toInt())
            }
        },
    )
}

/**
 * A building's image rows, grouped into images in first-seen order.
 */
fun List<DbBuildingImageWithSources>.toImages(): List<Image> {
    return map { DbImageWithSources(it.imageId, it.imageSourceId, it.width, it.height, it.url) }
        .groupBy { it.imageId }
        .map { (_, sources) -> sources.toImage() }
}
