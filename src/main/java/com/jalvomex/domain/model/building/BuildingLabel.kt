/*
 * Status labels a building can carry, from sales stages to problems, decoded by constant name.
 */
package com.jalvomex.domain.model.building

import kotlinx.serialization.Serializable

@Serializable
enum class BuildingLabel {
    WAIT_SALES_START,
    UNKNOWN,
    SERVICE,
    SALES_START,
    PROBLEM,
    OPEN,
    NEW_QUEUE,
    NEW,
    LAST,
    FROZEN,
    CANT_CONTACT,
    CANCELED,
    ALL_SOLD
}
