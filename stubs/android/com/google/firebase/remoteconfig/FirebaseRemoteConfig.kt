// Stand-in for the Firebase Remote Config client (no registry here serves it): the values the remote config server publishes.
package com.google.firebase.remoteconfig

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's remote settings as the server last published them: [getString] reads one by key, ""
 * when the server has none, as the client does. Nothing is fetched: whoever runs the app puts the
 * values in [published], as the server would.
 */
class FirebaseRemoteConfig private constructor() {

    fun getString(key: String): String = published[key].orEmpty()

    companion object {
        val published: MutableMap<String, String> = ConcurrentHashMap()

        @JvmStatic
        fun getInstance() = FirebaseRemoteConfig()
    }
}
