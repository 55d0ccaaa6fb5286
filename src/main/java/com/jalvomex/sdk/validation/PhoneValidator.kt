/*
 * Whole-string check: a digit or plus, then 2 to 20 more characters.
 */
package com.jalvomex.sdk.validation

object PhoneValidator {

    private val regex: Regex = Regex("[\\d+][\\d-()\\s]{2,20}")

    fun isValid(phone: String): Boolean {
        return regex.matches(phone)
    }
}
