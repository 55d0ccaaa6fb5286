package com.jalvomex.sdk.modules.realtyform.usecase

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shows a rejected input in its field with the reason, and reports the form's part in analytics.
 */
interface RealtyFormShowFieldErrorUseCase {
    val analytics: RealtyFormAnalytics

    fun <T> showFieldError(
        field: MutableStateFlow<InputFieldState<T>>,
        input: T?,
        errorId: RealtyFormFieldErrorId,
        errorField: Analytics.ErrorField,
    ) {
        field.value = InputFieldState.Invalid(input, errorId)
        analytics.sendFieldErrorEvent(errorField)
    }
}
