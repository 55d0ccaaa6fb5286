/*
 * Picks the API target: production, a local IP and port, or a custom base URL.
 */
package com.jalvomex.domain

/**
 * Окружение API
 */
sealed class ApiEnv {

    data object Prod : ApiEnv()

    data class Local(val ip: String, val port: String) : ApiEnv()

    data class Custom(val baseUrl: String) : ApiEnv()
}
