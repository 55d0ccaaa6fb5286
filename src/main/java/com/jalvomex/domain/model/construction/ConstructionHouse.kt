/*
 * Describes one house of a building: its queue, its sales and construction status, and its start
 * and end as a year plus a quarter. Every field except id, name and constructionStatus has a
 * default, so those fields may be missing from the payload.
 */
package com.jalvomex.domain.model.construction

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.developer.DeveloperOffer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A house of a building with its construction dates (years and quarters).
 */
@Serializable
data class ConstructionHouse(
    val id: Int,
    val name: String,
    val queue: ConstructionQueue? = null,
    val image: Image? = null,
    @SerialName("floor_count") val floorCount: Int? = null,
    @SerialName("available_apartments_count") val availableApartmentsCount: Int? = null,
    @SerialName("sales_status") val salesStatus: DeveloperOffer = DeveloperOffer.UNKNOWN,
    @SerialName("construction_status") val constructionStatus: ConstructionStatus,
    @SerialName("start_year") val startYear: Int? = null,
    @SerialName("end_year") val endYear: Int? = null,
    @SerialName("start_quarter") val startQuarter: Int? = null,
    @SerialName("end_quarter") val endQuarter: Int? = null,
    @SerialName("is_end_date_changed") val isEndDateChanged: Boolean = false,
) {
    /**
     * The queue id decides the order, not the queue name, and names compare as plain strings, so
     * "House 10" comes before "House 2". For example, houses in queues 2, none and 1 sort as 1, 2,
     * none.
     */
    companion object {
        /**
         * Houses by queue, then by name; houses of no queue last.
         */
        fun sortedHouses(houses: List<ConstructionHouse>): List<ConstructionHouse> =
            houses.sortedWith(compareBy<ConstructionHouse, Int?>(nullsLast()) { it.queue?.id }.thenBy { it.name })
    }
}
