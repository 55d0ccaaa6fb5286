/*
 * Forwards analytics events, user properties and the user id to Firebase Analytics. Each payload
 * value is converted by checking its type flags in a fixed order and mapping it to a parameter
 * type Firebase accepts.
 */
package com.jalvomex.sdk.service.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.asBoolean
import com.jalvomex.analytics.asFloat
import com.jalvomex.analytics.asFormattedList
import com.jalvomex.analytics.asInt
import com.jalvomex.analytics.asString
import com.jalvomex.analytics.isBoolean
import com.jalvomex.analytics.isFloat
import com.jalvomex.analytics.isInt
import com.jalvomex.analytics.isList
import com.jalvomex.analytics.isString

internal class FirebaseAnalyticsService(
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsService {

    override fun sendEvent(event: String, payload: Map<String, AnalyticsEventParameterValue>) {
        firebaseAnalytics.logEvent(event) {
            payload.forEach { (key, value) ->
                when {
                    value.isInt -> param(key, value.asInt().toLong())
                    value.isFloat -> param(key, value.asFloat().toDouble())
                    value.isString -> param(key, value.asString())
                    // Booleans go out as 1 or 0 as a Long, since Firebase event parameters have no
                    // Boolean type.
                    value.isBoolean -> param(key, if (value.asBoolean()) 1L else 0L)
                    value.isList -> param(key, value.asFormattedList())
                }
            }
        }
    }

    override fun setUserProperty(value: String?, key: String) {
        // The interface takes the value before the key, while Firebase takes the name first, so
        // the arguments are swapped here.
        firebaseAnalytics.setUserProperty(key, value)
    }

    override fun setUserId(id: String?) {
        firebaseAnalytics.setUserId(id)
    }
}
