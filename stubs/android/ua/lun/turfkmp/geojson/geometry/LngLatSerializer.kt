// Stand-in for the turfkmp library (not served by any registry here): only the members this project calls.
package ua.lun.turfkmp.geojson.geometry

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import ua.lun.turfkmp.core.LngLat
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * A GeoJSON position: the array [longitude, latitude].
 */
object LngLatSerializer : KSerializer<LngLatDefinable> {

    private val delegate = DoubleArraySerializer()

    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun deserialize(decoder: Decoder): LngLatDefinable {
        val position = delegate.deserialize(decoder)
        return LngLat(lng = position[0], lat = position[1])
    }

    override fun serialize(encoder: Encoder, value: LngLatDefinable) {
        delegate.serialize(encoder, doubleArrayOf(value.lng, value.lat))
    }
}
