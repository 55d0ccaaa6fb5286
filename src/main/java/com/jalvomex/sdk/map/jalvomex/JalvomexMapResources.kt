/*
 * Bundles the color and pin image resources for a map into one immutable holder, with every value
 * supplied once through the constructor. Alongside it, the companion object keeps string image
 * identifiers that exist without any instance and have no link to the constructor fields.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.sdk.resources.ColorResource
import com.jalvomex.sdk.resources.ImageResource

/**
 * All twenty-eight parameters are required and have no defaults, so every caller must pass each
 * one. Because they are vals, a different set of colors or images needs a new instance.
 */
class JalvomexMapResources(
    val houseNormalFillColor: ColorResource,
    val houseActiveFillColor: ColorResource,
    val houseVisitedFillColor: ColorResource,
    val houseWithRealtySalesNormalFillColor: ColorResource,
    val houseWithRealtySalesActiveFillColor: ColorResource,
    val houseWithRealtySalesVisitedFillColor: ColorResource,
    val houseWithoutSalesNormalFillColor: ColorResource,
    val houseWithoutSalesActiveFillColor: ColorResource,
    val houseWithoutSalesVisitedFillColor: ColorResource,
    val houseNonResidentialFillColor: ColorResource,
    val projectContourNormalFillColor: ColorResource,
    val projectContourNormalLineColor: ColorResource,
    val projectContourActiveFillColor: ColorResource,
    val projectContourActiveLineColor: ColorResource,
    val pointNormalColor: ColorResource,
    val pointSelectedColor: ColorResource,
    val pointVisitedColor: ColorResource,
    val projectNormalPinImage: ImageResource,
    val projectActivePinImage: ImageResource,
    val projectVisitedPinImage: ImageResource,
    val userRealtyPinImage: ImageResource,
    val userRealtyActivePinImage: ImageResource,
    val favoriteNormalPinImage: ImageResource,
    val favoriteActivePinImage: ImageResource,
    val startSalesNormalPinImage: ImageResource,
    val startSalesActivePinImage: ImageResource,
    val startSalesVisitedPinImage: ImageResource,
    val houseActivePinImage: ImageResource,
) {

    companion object {

        /**
         * The two -2 identifiers are separate keys beside the plain ones. Each is a compile-time
         * constant, so its value is inlined wherever it is read.
         */
        const val IMAGE_PATTERN_HATCHING_MIDNIGHT_32 = "pattern-hatching-midnight-32"
        const val IMAGE_PATTERN_HATCHING_ORANGE_32 = "pattern-hatching-orange-32"
        const val IMAGE_PATTERN_HATCHING_MIDNIGHT_2_32 = "pattern-hatching-midnight-2-32"
        const val IMAGE_PATTERN_HATCHING_ORANGE_2_32 = "pattern-hatching-orange-2-32"

        /**
         * The start-sales constants spell their values as sales_start, the reverse of their names,
         * so a lookup must match the value rather than the constant name.
         */
        const val IMAGE_BUILDING_NORMAL_PIN = "building_normal_pin"
        const val IMAGE_BUILDING_ACTIVE_PIN = "building_active_pin"
        const val IMAGE_BUILDING_VISITED_PIN = "building_visited_pin"
        const val IMAGE_HOUSE_ACTIVE_PIN = "house_active_pin"
        const val IMAGE_START_SALES_NORMAL_PIN = "sales_start_normal_pin"
        const val IMAGE_START_SALES_ACTIVE_PIN = "sales_start_active_pin"
        const val IMAGE_START_SALES_VISITED_PIN = "sales_start_visited_pin"
        const val IMAGE_USER_REALTY_PIN = "user_realty_pin"
        const val IMAGE_USER_REALTY_ACTIVE_PIN = "user_realty_active_pin"
        const val IMAGE_FAVORITE_NORMAL_PIN = "favorite_normal_pin"
        const val IMAGE_FAVORITE_ACTIVE_PIN = "favorite_active_pin"

    }

}
