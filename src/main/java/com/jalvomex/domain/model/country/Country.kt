package com.jalvomex.domain.model.country

import kotlinx.serialization.Serializable

@Serializable
enum class Country {
    MD,
    RO,
    AZ,
    GE,
    KZ,
    KG,
    PL,
    UA
}
