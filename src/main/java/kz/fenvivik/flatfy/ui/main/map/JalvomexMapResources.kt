/*
 * Assembles the map SDK's styling bundle from app resources: each fill, line and point color is
 * wrapped in a ColorResource, and each pin drawable is rendered to a bitmap and wrapped in an
 * ImageResource. The MapView entry point only forwards to its context, so both entry points yield
 * the same bundle. Every icon passes through toMapIcon, which gives all pins one size and throws
 * on a missing drawable, so a failed icon stops the whole bundle from being built.
 */
package kz.fenvivik.flatfy.ui.main.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.resources.ColorResource
import com.jalvomex.sdk.resources.ImageResource
import com.mapbox.maps.MapView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.drawable
import kz.fenvivik.flatfy.ui.common.extensions.toPx

/**
 * Resolves all colors and drawables through the view's own context by delegating to the Context
 * version.
 */
fun MapView.getMapResources() = context.getMapResources()

/**
 * Each call builds a fresh bundle and renders every pin bitmap again, so callers that need it
 * often can keep the result. Houses with realty sales reuse the plain house fill colors, houses
 * without sales use the problem palette, and non-residential houses have a single fill with no
 * active or visited state.
 */
fun Context.getMapResources() = JalvomexMapResources(
    houseNormalFillColor = ColorResource(color(R.color.map_building_fill_normal)),
    houseActiveFillColor = ColorResource(color(R.color.map_building_fill_active)),
    houseVisitedFillColor = ColorResource(color(R.color.map_building_fill_visited)),

    houseWithRealtySalesNormalFillColor = ColorResource(color(R.color.map_building_fill_normal)),
    houseWithRealtySalesActiveFillColor = ColorResource(color(R.color.map_building_fill_active)),
    houseWithRealtySalesVisitedFillColor = ColorResource(color(R.color.map_building_fill_visited)),

    houseWithoutSalesNormalFillColor = ColorResource(color(R.color.map_building_problem_fill_normal)),
    houseWithoutSalesActiveFillColor = ColorResource(color(R.color.map_building_problem_fill_active)),
    houseWithoutSalesVisitedFillColor = ColorResource(color(R.color.map_building_problem_fill_visited)),

    houseNonResidentialFillColor = ColorResource(color(R.color.map_building_fill_not_residental)),

    projectContourNormalLineColor = ColorResource(color(R.color.map_polygon_stroke_normal)),
    projectContourNormalFillColor = ColorResource(color(R.color.map_polygon_fill_normal)),

    projectContourActiveLineColor = ColorResource(color(R.color.map_polygon_stroke_active)),
    projectContourActiveFillColor = ColorResource(color(R.color.map_polygon_fill_active)),

    favoriteNormalPinImage = ImageResource(toMapIcon(drawable(R.drawable.map_favorite_normal))),
    favoriteActivePinImage = ImageResource(toMapIcon(drawable(R.drawable.map_favorite_active))),

    pointNormalColor = ColorResource(color(R.color.map_circle_point_fill_normal)),
    pointSelectedColor = ColorResource(color(R.color.map_circle_point_fill_active)),
    pointVisitedColor = ColorResource(color(R.color.map_circle_point_fill_visited)),

    projectNormalPinImage = ImageResource(toMapIcon(drawable(R.drawable.map_building_normal))),
    projectActivePinImage = ImageResource(toMapIcon(drawable(R.drawable.map_building_active))),
    projectVisitedPinImage = ImageResource(toMapIcon(drawable(R.drawable.map_building_visited))),

    userRealtyPinImage = ImageResource(toMapIcon(drawable(R.drawable.map_realty_pin_normal))),
    userRealtyActivePinImage = ImageResource(toMapIcon(drawable(R.drawable.map_realty_pin_active))),

    startSalesNormalPinImage = ImageResource(toMapIcon(drawable(R.drawable.map_sales_normal))),
    startSalesActivePinImage = ImageResource(toMapIcon(drawable( R.drawable.map_sales_active))),
    startSalesVisitedPinImage = ImageResource(toMapIcon(drawable(R.drawable.map_sales_visited))),
    houseActivePinImage = ImageResource(toMapIcon(drawable(R.drawable.map_apartment)))
)

/**
 * Renders the drawable at 80.toPx() for both width and height, so every pin comes out square and
 * the same size, whatever the drawable's intrinsic bounds.
 */
private fun Context.toMapIcon(drawable: Drawable?): Bitmap {
    return if (drawable == null) {
        // A null from drawable() stops building the whole bundle with this exception instead of
        // leaving one pin without an image.
        throw IllegalArgumentException("Cannot create icon for map")
    } else {
        drawable.toBitmap(80.toPx(), 80.toPx())
    }
}
