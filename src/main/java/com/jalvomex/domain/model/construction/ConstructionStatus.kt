/*
 * Stages of a house's construction, UNKNOWN among them, decoded by name.
 */
package com.jalvomex.domain.model.construction

import kotlinx.serialization.Serializable

@Serializable
enum class ConstructionStatus {
    UNKNOWN,
    READY,
    PREPARATORY_WORK,
    IN_PROJECT,
    FROZEN,
    CONSTRUCTION
}
