package com.jalvomex.sdk.modules.realtyform.model

import com.jalvomex.domain.model.locale.Locale

/**
 * The description being edited and the language it is written in.
 */
data class RealtyFormDescriptionInput(
    val locale: Locale,
    val description: String?,
)
