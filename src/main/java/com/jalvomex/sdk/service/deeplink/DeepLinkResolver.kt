package com.jalvomex.sdk.service.deeplink

/**
 * Reads and makes the app's links (no member is called yet).
 */
interface DeepLinkResolver
