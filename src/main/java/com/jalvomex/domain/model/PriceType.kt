/*
 * Tells whether a price is a total or per square metre; it is serialized as for_all or per_sq_m.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PriceType {
    @SerialName("for_all")
    FOR_ALL,

    @SerialName("per_sq_m")
    PER_SQ_M,
    ;

    companion object {
        val values: List<PriceType> by lazy { entries.toList() }
        /**
         * Matches the Kotlin constant name, not the serial name, so "FOR_ALL" gives FOR_ALL while
         * "for_all" gives null.
         */
        fun create(name: String): PriceType? = values.firstOrNull { it.name == name }
    }
}
