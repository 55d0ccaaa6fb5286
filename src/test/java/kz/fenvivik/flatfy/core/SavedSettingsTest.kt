/*
 * Checks that values written into the app's settings file are read back into JalvomexApplication's
 * static fields when onCreate runs again, and that a value that does not parse is replaced by its
 * default and removed while the other keys stay. Each test writes the file directly and then calls
 * onCreate to act as the next start. @After puts the static fields back and empties the file, so
 * one test's values never reach the next.
 */
package kz.fenvivik.flatfy.core

import android.content.SharedPreferences
import com.cioccarellia.ksprefs.KsPrefs
import com.jalvomex.domain.model.currency.Currency
import java.util.Locale
import kotlinx.serialization.json.Json
import kz.fenvivik.flatfy.core.currency.CurrencyInUse
import kz.fenvivik.flatfy.core.currency.CurrencySettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SavedSettingsTest {

    private val app = RuntimeEnvironment.getApplication() as JalvomexApplication

    /**
     * The file the app keeps its settings in. The app opens it once per process, so it is reached
     * through the app's own store rather than this test's context.
     */
    private val store: SharedPreferences by lazy {
        // Reflection on the Lazy behind the application's prefs property. get(null) reads it as a
        // static field, and value makes the KsPrefs if it does not exist yet, so the test and the
        // app share one instance.
        val ksPrefs = (JalvomexApplication::class.java.getDeclaredField("prefs\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>).value as KsPrefs
        // Pulls the SharedPreferences out of that KsPrefs. If either field is renamed, this throws
        // NoSuchFieldException at first use.
        KsPrefs::class.java.getDeclaredField("preferences").apply { isAccessible = true }.get(ksPrefs) as SharedPreferences
    }

    @After
    fun restoreDefaults() {
        JalvomexApplication.locale = Locale.US
        JalvomexApplication.country = Locale.US.country
        JalvomexApplication.currencySettings = CurrencySettings.default
        JalvomexApplication.currencyInUse = CurrencyInUse.DEFAULT
        // commit rather than apply, so the file is already empty on disk when the next test
        // starts.
        store.edit().clear().commit()
    }

    @Test
    fun settingsSavedAtOneStartAreReadAtTheNext() {
        val settings = CurrencySettings(Currency.USD, Currency.GEL, 2.7)
        store.edit()
            .putString("settings_language", "ru_KZ")
            .putString("settings_country", "GE")
            .putString("settings_currency", Json.encodeToString(CurrencySettings.serializer(), settings))
            .putString("settings_currency_in_use", "EXCHANGE")
            .commit()
        app.onCreate()

        assertEquals(Locale("ru", "KZ"), JalvomexApplication.locale)
        assertEquals(Locale("ru", "KZ"), app.resources.configuration.locales[0])
        assertEquals("GE", JalvomexApplication.country)
        assertEquals(settings, JalvomexApplication.currencySettings)
        assertEquals(CurrencyInUse.EXCHANGE, JalvomexApplication.currencyInUse)
    }

    @Test
    fun aCorruptSettingFallsBackToTheDefaults() {
        store.edit()
            .putString("settings_country", "GE")
            .putString("settings_currency_in_use", "SOMETHING_ELSE")
            .commit()
        app.onCreate()

        assertEquals(CurrencyInUse.DEFAULT, JalvomexApplication.currencyInUse)
        assertFalse(store.contains("settings_currency_in_use"))
        assertEquals("GE", store.getString("settings_country", null))
    }
}
