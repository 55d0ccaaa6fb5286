package com.jalvomex.sdk.modules.realtyform.model

/**
 * One of the user's phones as the listing shows it.
 */
data class RealtyFormPhone(
    val id: Int,
    val number: String,
    val isVisible: Boolean,
    val isWhatsappAvailable: Boolean,
)
