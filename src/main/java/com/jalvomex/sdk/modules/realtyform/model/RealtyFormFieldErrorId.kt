package com.jalvomex.sdk.modules.realtyform.model

/**
 * Why a field of the form is not accepted.
 */
enum class RealtyFormFieldErrorId {
    INVALID_FIELD,
    REQUIRED_FIELD,
    FLOORS_NOT_MATCH,
    ROOMS_NOT_MATCH,
    AREAS_NOT_MATCH,
    INVALID_VIDEO_LINK,
    PHOTOS_REQUIRED
}
