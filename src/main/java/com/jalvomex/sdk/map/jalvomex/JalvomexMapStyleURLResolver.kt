package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapStyleType

object JalvomexMapStyleURLResolver {
    /**
     * The style URL of [product] for [country] and [styleType]. [alwaysUseStreetMapStyle] (the
     * debug switch for the development styles) picks the development variants, which are not
     * pinned to a release hash; Jalvomex has one satellite style.
     */
    fun resolve(product: ProductEnv, country: Country, styleType: MapStyleType, alwaysUseStreetMapStyle: Boolean): String {
        val style = when (product) {
            ProductEnv.Jalvomex -> when {
                styleType == MapStyleType.SATELLITE -> JalvomexMapStyle.JALVOMEX_SATELLITE
                alwaysUseStreetMapStyle -> JalvomexMapStyle.JALVOMEX_STREETS_DEV
                else -> JalvomexMapStyle.JALVOMEX_STREETS_SNAPSHOT
            }
            ProductEnv.Lun -> when (styleType) {
                MapStyleType.SATELLITE -> if (alwaysUseStreetMapStyle) JalvomexMapStyle.LUN_SATELLITE_DEV else JalvomexMapStyle.LUN_SATELLITE_SNAPSHOT
                MapStyleType.NORMAL -> if (alwaysUseStreetMapStyle) JalvomexMapStyle.LUN_STREETS_DEV else JalvomexMapStyle.LUN_STREETS_SNAPSHOT
            }
        }
        return style.getUrl(country).value
    }
}
