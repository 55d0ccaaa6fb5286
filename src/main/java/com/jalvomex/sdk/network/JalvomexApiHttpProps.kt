package com.jalvomex.sdk.network

/**
 * How the platform's HTTP client behaves: time-outs in seconds and the User-Agent it sends.
 */
data class JalvomexApiHttpProps(
    val connectTimeoutSeconds: Long = 15,
    val readTimeoutSeconds: Long = 30,
    val userAgent: String,
)
