package kz.fenvivik.flatfy.ui.building

import android.graphics.Bitmap
import android.graphics.Canvas
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.geo.MapCamera
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

/**
 * The project map as a picture of [width] points (the bitmap may hold several pixels a point),
 * taken with [camera].
 */
class BuildingSnapshot(
    private val bitmap: Bitmap,
    private val camera: MapCamera,
    private val width: Double,
    private val marker: Bitmap,
) {

    /**
     * The picture with [marker] standing on the building's coordinates (the tilt of the camera
     * left aside).
     */
    fun addBuildingMarker(details: BuildingDetails): Bitmap {
        val pixels = bitmap.width / width * TILE_SIZE * 2.0.pow(camera.zoom)
        val x = bitmap.width / 2 + (worldX(details.coordinates.lng) - worldX(camera.center.lng)) * pixels
        val y = bitmap.height / 2 + (worldY(details.coordinates.lat) - worldY(camera.center.lat)) * pixels
        return bitmap.copy(Bitmap.Config.ARGB_8888, true).also {
            Canvas(it).drawBitmap(marker, (x - marker.width / 2).toFloat(), (y - marker.height).toFloat(), null)
        }
    }

    // Web Mercator, the world as a square of side 1.
    private fun worldX(lng: Double) = (lng + 180) / 360

    private fun worldY(lat: Double) = (1 - ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / PI) / 2

    private companion object {
        const val TILE_SIZE = 512
    }
}
