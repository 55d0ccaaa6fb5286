package kz.fenvivik.flatfy.core

import android.app.Application
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's own switches, kept on the device (the debug screen sets them); all off unless set.
 */
@Singleton
class JalvomexPreferences @Inject constructor(application: Application) {

    private val preferences = application.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** Whether object ids are written before their titles. */
    fun isIdVisible(): Boolean = preferences.getBoolean(KEY_ID_VISIBLE, false)

    /** Whether apartment screens show the built-in sample apartment instead of asking the server. */
    val isFakeApartmentsEnabled: Boolean
        get() = preferences.getBoolean(KEY_FAKE_APARTMENTS, false)

    private companion object {
        const val NAME = "jalvomex_preferences"
        const val KEY_ID_VISIBLE = "id_visible"
        const val KEY_FAKE_APARTMENTS = "fake_apartments"
    }
}
