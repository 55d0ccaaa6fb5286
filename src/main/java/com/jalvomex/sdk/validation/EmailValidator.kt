package com.jalvomex.sdk.validation

object EmailValidator {

    private val regex: Regex = Regex("[A-Z\\da-z._%+-]+@[A-Za-z\\d.-]+\\.[A-Za-z]{2,64}")

    /**
     * matches() requires the whole string to fit, and the domain must end in a dot plus 2 to 64
     * letters.
     */
    fun isValid(email: String): Boolean {
        return regex.matches(email)
    }
}
