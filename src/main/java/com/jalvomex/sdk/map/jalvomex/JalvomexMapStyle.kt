/*
 * Maps each map style to the URL of its style document through getUrl, a single switch over the
 * seven constants. Snapshot styles embed a fixed hash from the private companion in the file name,
 * while dev styles point at an unhashed file.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.country.Country

internal enum class JalvomexMapStyle {
    JALVOMEX_STREETS_SNAPSHOT,
    JALVOMEX_STREETS_DEV,
    JALVOMEX_SATELLITE,
    LUN_STREETS_SNAPSHOT,
    LUN_STREETS_DEV,
    LUN_SATELLITE_SNAPSHOT,
    LUN_SATELLITE_DEV;

    /**
     * The country only affects the Jalvomex streets styles, where its lowercased name becomes the
     * tile host's subdomain prefix.
     */
    fun getUrl(country: Country): Url {
        // The when has no else branch, so adding a constant fails to compile until it gets its own
        // URL.
        return when (this) {
            JALVOMEX_STREETS_SNAPSHOT ->
                Url("https://${country.name.lowercase()}-tiles.mapstatic.example/styles/streets-app.$JALVOMEX_STREETS_HASH.json")

            JALVOMEX_STREETS_DEV ->
                Url("https://${country.name.lowercase()}-tiles.mapstatic.example/styles/streets-app-dev.json")

            JALVOMEX_SATELLITE ->
                Url("mapbox://styles/mapbox/satellite-streets-v11")

            LUN_STREETS_SNAPSHOT ->
                Url("https://maps.stylestatic.example/styles/dist/app-streets.$LUN_STREETS_HASH.json")

            LUN_STREETS_DEV ->
                Url("https://maps.stylestatic.example/styles/app-streets.json")

            LUN_SATELLITE_SNAPSHOT ->
                Url("https://maps.stylestatic.example/styles/dist/app-satellite.$LUN_SATELLITE_HASH.json")

            LUN_SATELLITE_DEV ->
                Url("https://maps.stylestatic.example/styles/app-satellite.json")
        }
    }

    private companion object {
        /**
         * The two LUN hashes hold the same value but stay separate constants, so one style file
         * can change without the other.
         */
        private const val JALVOMEX_STREETS_HASH = "da18674"
        private const val LUN_STREETS_HASH = "0a3c06e"
        private const val LUN_SATELLITE_HASH = "0a3c06e"
    }

}
