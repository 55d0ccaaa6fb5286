package kz.fenvivik.flatfy.ui.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An object the object map shows, with the card under the map.
 */
sealed class MapObjectData : Parcelable {

    /**
     * A listing or a layout ([realtyId]) at its place, in its building and houses where known.
     */
    @Parcelize
    data class Apartment(
        val iconUrl: String?,
        val title: String,
        val subtitle: String,
        val buildingId: Int?,
        val realtyId: Int,
        val houseId: List<Int>,
        val osmHouseId: Long?,
        val latitude: Double,
        val longitude: Double,
    ) : MapObjectData()
}
