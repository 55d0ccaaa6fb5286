/*
 * Keeps three boolean switches in a private SharedPreferences file, each false until it is set.
 * Only the debug switch is also published as a flow, so its observers see changes made through
 * setIsDebugEnabled.
 */
package kz.fenvivik.flatfy.core

import android.app.Application
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's own switches, kept on the device: the developer tools entry, fake apartments and
 * object ids shown in texts.
 */
@Singleton
class JalvomexPreferences @Inject constructor(application: Application) {

    private val prefs = application.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * Seeded once from disk at construction; later changes reach it only through
     * setIsDebugEnabled.
     */
    private val debugEnabled = MutableStateFlow(prefs.getBoolean(DEBUG_ENABLED_KEY, false))

    val isDebugEnabled: Flow<Boolean> = debugEnabled.asStateFlow()

    fun setIsDebugEnabled(isEnabled: Boolean) {
        prefs.edit().putBoolean(DEBUG_ENABLED_KEY, isEnabled).apply()
        // Updated after the edit is queued; apply writes to disk in the background, but the
        // in-memory prefs already hold the new value.
        debugEnabled.value = isEnabled
    }

    var isFakeApartmentsEnabled: Boolean
        get() = prefs.getBoolean(FAKE_APARTMENTS_KEY, false)
        set(value) = prefs.edit().putBoolean(FAKE_APARTMENTS_KEY, value).apply()

    fun isIdVisible(): Boolean = prefs.getBoolean(ID_VISIBLE_KEY, false)

    fun setIsIdVisible(isVisible: Boolean) = prefs.edit().putBoolean(ID_VISIBLE_KEY, isVisible).apply()

    private companion object {
        const val NAME = "jalvomex_preferences"
        const val DEBUG_ENABLED_KEY = "debug_enabled"
        const val FAKE_APARTMENTS_KEY = "fake_apartments_enabled"
        const val ID_VISIBLE_KEY = "id_visible"
    }
}
