package com.jalvomex.sdk.map.mapbox

/**
 * The platform's map engine, as the SDK's maps use it (no member is called yet).
 */
interface MapboxSDK
