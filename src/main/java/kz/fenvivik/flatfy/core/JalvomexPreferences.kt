package kz.fenvivik.flatfy.core

import android.app.Application
import com.cioccarellia.ksprefs.KsPrefs
import javax.inject.Inject

/**
 * The app's own switches, kept on the device. Ids are shown beside names only once the debug
 * screen turned them on.
 */
class JalvomexPreferences @Inject constructor(application: Application) {

    private val prefs = KsPrefs(application, NAME)

    fun isIdVisible(): Boolean = prefs.exists(ID_VISIBLE_KEY) && prefs.pull(ID_VISIBLE_KEY, Boolean::class)

    private companion object {
        const val NAME = "jalvomex_preferences"
        const val ID_VISIBLE_KEY = "id_visible"
    }
}
