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
 * Resources are resolved through the view's own context, so they follow that context's theme and
 * configuration.
 */
fun MapView.getMapResources() = context.getMapResources()

/**
 * Each call resolves every color and rasterises every icon again, against this context's
 * resources. The selection polygon fills reuse the building fill colors, so changing those colors
 * changes both.
 */
fun Context.getMapResources() = JalvomexMapResources(
    buildingFillNormal = ColorResource(color(R.color.map_building_fill_normal)),
    buildingFillActive = ColorResource(color(R.color.map_building_fill_active)),
    buildingFillVisited = ColorResource(color(R.color.map_building_fill_visited)),

    selectionPolygonFillNormal = ColorResource(color(R.color.map_building_fill_normal)),
    selectionPolygonFillActive = ColorResource(color(R.color.map_building_fill_active)),
    selectionPolygonFillVisited = ColorResource(color(R.color.map_building_fill_visited)),

    buildingProblemFillNormal = ColorResource(color(R.color.map_building_problem_fill_normal)),
    buildingProblemFillActive = ColorResource(color(R.color.map_building_problem_fill_active)),
    buildingProblemFillVisited = ColorResource(color(R.color.map_building_problem_fill_visited)),

    buildingFillNotResidental = ColorResource(color(R.color.map_building_fill_not_residental)),

    polygonStrokeNormal = ColorResource(color(R.color.map_polygon_stroke_normal)),
    polygonFillNormal = ColorResource(color(R.color.map_polygon_fill_normal)),

    polygonStrokeActive = ColorResource(color(R.color.map_polygon_stroke_active)),
    polygonFillActive = ColorResource(color(R.color.map_polygon_fill_active)),

    favoriteIconNormal = ImageResource(toMapIcon(drawable(R.drawable.map_favorite_normal))),
    favoriteIconActive = ImageResource(toMapIcon(drawable(R.drawable.map_favorite_active))),

    circleFillNormal = ColorResource(color(R.color.map_circle_point_fill_normal)),
    circleFillActive = ColorResource(color(R.color.map_circle_point_fill_active)),
    circleFillVisited = ColorResource(color(R.color.map_circle_point_fill_visited)),

    buildingIconNormal = ImageResource(toMapIcon(drawable(R.drawable.map_building_normal))),
    buildingIconActive = ImageResource(toMapIcon(drawable(R.drawable.map_building_active))),
    buildingIconVisited = ImageResource(toMapIcon(drawable(R.drawable.map_building_visited))),

    realtyPinIconNormal = ImageResource(toMapIcon(drawable(R.drawable.map_realty_pin_normal))),
    realtyPinIconActive = ImageResource(toMapIcon(drawable(R.drawable.map_realty_pin_active))),

    salesIconNormal = ImageResource(toMapIcon(drawable(R.drawable.map_sales_normal))),
    salesIconActive = ImageResource(toMapIcon(drawable( R.drawable.map_sales_active))),
    salesIconVisited = ImageResource(toMapIcon(drawable(R.drawable.map_sales_visited))),
    apartmentIcon = ImageResource(toMapIcon(drawable(R.drawable.map_apartment)))
)

private fun Context.toMapIcon(drawable: Drawable?): Bitmap {
    return if (drawable == null) {
        // A missing drawable aborts building the whole resource set instead of leaving a single
        // marker without an icon.
        throw IllegalArgumentException("Cannot create icon for map")
    } else {
        // The same size is passed for width and height, so every icon becomes a square bitmap, and
        // a drawable of other proportions is stretched to fill it.
        drawable.toBitmap(80.toPx(), 80.toPx())
    }
}
