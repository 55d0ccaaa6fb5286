/*
 * A name-value pair listed among apartment or building characteristics.
 */
package com.jalvomex.domain.model.apartment

import kotlinx.serialization.Serializable

@Serializable
data class ApartmentAttribute(
    val name: String,
    val value: String,
)
