package com.jalvomex.sdk.config

import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv

/**
 * What the host app tells the SDK about its build.
 */
interface PlatformConfig {
    val isDebug: Boolean
    val version: String
    val buildNumber: Int
    val apiEnv: ApiEnv
    val osVersion: String
    val productEnv: ProductEnv
    val lastVersionWithWhatsNew: String
}
