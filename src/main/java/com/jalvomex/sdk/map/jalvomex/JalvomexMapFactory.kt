package com.jalvomex.sdk.map.jalvomex

/**
 * Makes the app's maps (no member is called yet).
 */
interface JalvomexMapFactory
