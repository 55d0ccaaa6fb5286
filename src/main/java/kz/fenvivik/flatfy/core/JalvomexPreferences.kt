package kz.fenvivik.flatfy.core

import android.app.Application
import com.cioccarellia.ksprefs.KsPrefs
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's own settings, kept on the device.
 */
@Singleton
class JalvomexPreferences @Inject constructor(application: Application) {

    private val prefs = KsPrefs(application, NAME)

    /**
     * Whether listings show their ids (a debug setting; off unless set).
     */
    fun isIdVisible(): Boolean = prefs.exists(ID_VISIBLE_KEY) && prefs.pull(ID_VISIBLE_KEY, Boolean::class)

    private companion object {
        const val NAME = "jalvomex_preferences"
        const val ID_VISIBLE_KEY = "debug_id_visible"
    }
}
