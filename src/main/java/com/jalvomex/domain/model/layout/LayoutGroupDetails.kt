/*
 * Holds a serializable unit group, mapping JSON keys unit_id, unit_name and building_id onto its
 * fields alongside its layouts.
 */
package com.jalvomex.domain.model.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated("Replaced by ApartmentsUnitTypeGroup")
@Serializable
data class LayoutGroupDetails(
    @SerialName("unit_id")
    val id: Int,
    @SerialName("unit_name")
    val name: String,
    @SerialName("building_id")
    val buildingId: Int,
    val layouts: List<Layout>
) {
    /**
     * Returns a new copy with the same id, name and buildingId but the given layouts.
     */
    fun withReplacedLayouts(layouts: List<Layout>) = copy(layouts = layouts)
}
