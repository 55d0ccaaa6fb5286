package com.jalvomex.sdk.modules.realtyform.model

/**
 * The form's main button: confirming a phone while one is being added, otherwise publishing
 * (disabled while the draft is incomplete), or busy.
 */
enum class RealtyFormConfirmButtonState {
    CONFIRM_PHONE_DISABLED,
    CONFIRM_PHONE,
    PUBLISH_DISABLED,
    PUBLISH,
    LOADING
}
