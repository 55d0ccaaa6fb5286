/*
 * Settings for the service; productEnv's name is sent as X-Product.
 */
package com.jalvomex.sdk.network

import com.jalvomex.domain.ProductEnv

data class JalvomexApiConfig(
    val isDebug: Boolean,
    val productEnv: ProductEnv,
)
