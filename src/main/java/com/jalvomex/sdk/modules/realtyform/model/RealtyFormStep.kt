package com.jalvomex.sdk.modules.realtyform.model

/**
 * The form's steps, in the order they are filled.
 */
enum class RealtyFormStep {
    OFFER_TYPE,
    OBJECT_TYPE,
    LOCATION,
    ATTRIBUTES,
    PHOTO,
    PRICE,
    CONTACTS
}
