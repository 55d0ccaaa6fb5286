/*
 * Models a user edit in which every field defaults to null and is serialized with
 * kotlinx.serialization; the companion factory fills in only the device token and the locale.
 */
package com.jalvomex.domain.model.user

import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.LocaleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserEdition(
    val email: String? = null,
    val name: String? = null,
    @SerialName("device_token") val deviceToken: String? = null,
    @Serializable(LocaleSerializer::class)
    val locale: Locale? = null
) {
    companion object {
        /**
         * Email and name stay null, so this edit carries just the token and the locale.
         */
        fun deviceTokenUpdate(deviceToken: String, locale: Locale) = UserEdition(
            deviceToken = deviceToken,
            locale = locale
        )
    }
}
