package com.jalvomex.domain.model.construction

import kotlinx.serialization.Serializable

/**
 * A stage of a building's construction that houses are built in.
 */
@Serializable
data class ConstructionQueue(
    val id: Int,
    val name: String,
)
