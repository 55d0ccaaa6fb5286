// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.common

/**
 * Holds the access token the app sets; nothing reads it, as nothing is fetched.
 */
object MapboxOptions {
    @JvmStatic
    var accessToken: String? = null
}
