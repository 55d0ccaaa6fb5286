package com.jalvomex.sdk.service.deeplink

/**
 * Makes the app's links.
 */
interface DeepLinkResolver {
    /** The country and language the user is in now. */
    fun getCurrentDeepLinkContext(): DeepLinkContext

    /** The address that opens [deepLink]'s place in the app, to share. */
    suspend fun create(deepLink: DeepLink): String
}
