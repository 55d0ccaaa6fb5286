/*
 * Application entry point that sets up Firebase, mobile ads, Mapbox and a notification channel,
 * then restores the saved language, country and currency settings into companion-object
 * properties. These properties are readable statically, and their setters write to a KsPrefs store
 * only when the value differs from the current one. The lazy prefs instance is built from
 * appContext, so appContext must be assigned before any persisted property is read from or written
 * to storage. Except for the Lun target, the locale is applied to the base context and to the app
 * on startup. It is also re-applied on every configuration change.
 */
package kz.fenvivik.flatfy.core

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.cioccarellia.ksprefs.KsPrefs
import com.google.android.gms.ads.MobileAds
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.jalvomex.domain.logger.logDebug
import com.jalvomex.domain.model.country.Country
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.MapboxMapsOptions
import com.mapbox.maps.TileStoreUsageMode
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.currency.CurrencyInUse
import kz.fenvivik.flatfy.core.currency.CurrencySettings
import kz.fenvivik.flatfy.ui.common.extensions.isLunTarget
import kz.fenvivik.flatfy.ui.common.utils.ApiVersions
import kz.fenvivik.flatfy.ui.common.utils.LocaleHelper

@HiltAndroidApp
class JalvomexApplication : Hilt_JalvomexApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()

        // Must come before anything that touches prefs, because the lazy KsPrefs is created from
        // appContext.
        appContext = this

        Firebase.initialize(this)

        MobileAds.initialize(this)

        MapboxOptions.accessToken = getString(R.string.mapbox_access_token)
        MapboxMapsOptions.tileStoreUsageMode = TileStoreUsageMode.READ_ONLY

        createNotificationChannels()
        // Runs before the locale override below, so the saved locale rather than the Locale.US
        // default gets applied.
        initSavedParams()
        if (!isLunTarget()) LocaleHelper.overrideLocale(this, locale)
    }

    /* country and language params settings init */
    private fun initSavedParams() {
        // Language is stored as language_country; for example, Locale.US gives "en_US".
        val defaultLang = "${Locale.US.language}_${Locale.US.country}"
        val lang = if (!prefs.exists(LANGUAGE_KEY)) {
            defaultLang
        } else {
            try {
                prefs.pull(LANGUAGE_KEY, String::class)
            } catch (e: Throwable) {
                // Unlike the other keys, a failed language read clears the whole store. The
                // country and currency reads below then find no keys and fall back to their
                // defaults.
                prefs.clear()//Unacceptable error when serializing to prefs
                defaultLang
            }
        }.split("_")
        // "en_US" splits into [en, US]. A value without an underscore yields one element that
        // serves as both parts, so "en" becomes Locale("en", "en"). Assigning through the setter
        // also writes the value back to prefs when it changed.
        locale = Locale(lang.first(), lang.last())

        val defaultCountry = Locale.US.country
        country = if (!prefs.exists(COUNTRY_KEY)) {
            defaultCountry
        } else {
            try {
                prefs.pull(COUNTRY_KEY, String::class)
            } catch (e: Throwable) {
                prefs.remove(COUNTRY_KEY)//Unacceptable error when serializing to prefs
                defaultCountry
            }
        }

        currencySettings = if (!prefs.exists(CURRENCY_SETTINGS_KEY)) {
            CurrencySettings.default
        } else {
            try {
                // The currencySettings setter stores the settings as a JSON string, so the value
                // is decoded here with the default Json.
                Json.decodeFromString<CurrencySettings>(prefs.pull(CURRENCY_SETTINGS_KEY, String::class))
                    ?: prefs.pull(CURRENCY_SETTINGS_KEY, CurrencySettings::class)
            } catch (e: Throwable) {
                prefs.remove(CURRENCY_SETTINGS_KEY)//Unacceptable error when serializing to prefs
                CurrencySettings.default
            }
        }

        // EXCHANGE becomes the default only when the country is Country.GE and the rate is not
        // 1.0. For example, country "GE" with rate 1.0 gives DEFAULT.
        val defaultCurrency = if (currencySettings.exchangeRate == 1.0 || country != Country.GE.name) CurrencyInUse.DEFAULT else CurrencyInUse.EXCHANGE
        currencyInUse = if (!prefs.exists(CURRENCY_IN_USE_KEY)) {
            defaultCurrency
        } else {
            try {
                prefs.pull(CURRENCY_IN_USE_KEY, CurrencyInUse::class)
            } catch (e: Throwable) {
                prefs.remove(CURRENCY_IN_USE_KEY)//Unacceptable error when serializing to prefs
                defaultCurrency
            }
        }
    }

    private fun createNotificationChannels() {
        // Notification channels exist only from Android O, and the NotificationChannel constructor
        // needs that API level.
        if (ApiVersions.isAtLeastO()) {
            val notificationManager = NotificationManagerCompat.from(this)

            val userActivityChannelName = getString(R.string.notification_user_activity_channel_name)
            val userActivityImportance = NotificationManagerCompat.IMPORTANCE_HIGH
            // This runs on every launch. For an existing channel id, Android keeps the current
            // importance and only updates the name.
            val userActivityChannel = NotificationChannel(
                "user_activity_channel",
                userActivityChannelName,
                userActivityImportance
            )
            notificationManager.createNotificationChannel(userActivityChannel)
        }
    }

    /**
     * This is called before onCreate, so in a fresh process locale still holds its Locale.US
     * default here.
     */
    override fun attachBaseContext(base: Context) {
        if (isLunTarget()) {
            super.attachBaseContext(base)
        } else {
            super.attachBaseContext(LocaleHelper.newLocaleContext(base, locale))
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Unlike onCreate and attachBaseContext, this runs for the Lun target too.
        LocaleHelper.overrideLocale(this, locale)
    }

    /**
     * Hands the Hilt worker factory to WorkManager so workers can be built with injected
     * dependencies. workerFactory is injected during super.onCreate.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.VERBOSE)
            .build()

    companion object {
        private const val TAG = "Jalvomex_app"

        // Created on first access from appContext. Touching any persisted property before onCreate
        // assigns appContext throws UninitializedPropertyAccessException.
        private val prefs: KsPrefs by lazy { KsPrefs(appContext, SETTINGS_NAME) }

        private const val SETTINGS_NAME = "jalvomex_settings"

        private const val LANGUAGE_KEY = "settings_language"
        private const val COUNTRY_KEY = "settings_country"
        private const val CURRENCY_SETTINGS_KEY = "settings_currency"
        private const val CURRENCY_IN_USE_KEY = "settings_currency_in_use"

        internal var locale: Locale = Locale.US
            set(value) {
                // Reassigning the same locale neither writes nor logs. The key format matches what
                // initSavedParams splits.
                if (field != value) {
                    field = value
                    prefs.push(LANGUAGE_KEY, "${value.language}_${value.country}")
                    logDebug("Language: ${field.language}_${field.country}", TAG)
                }
            }
        internal var country: String = Locale.US.country
            set(value) {
                if (field != value) {
                    field = value
                    prefs.push(COUNTRY_KEY, value)
                    logDebug("Country: $field", TAG)
                }
            }
        // Builds a new domain Locale wrapper from the current locale on every read.
        internal val sdkLocale: com.jalvomex.domain.model.locale.Locale
            get() = com.jalvomex.domain.model.locale.Locale(locale)

        // The getter and setter synchronize on the companion. Setting a new value can also reset
        // currencyInUse inside the same lock.
        @get:Synchronized
        @set:Synchronized
        internal var currencySettings: CurrencySettings = CurrencySettings.default
            set(value) {
                if (field != value) {
                    field = value
                    prefs.push(CURRENCY_SETTINGS_KEY, Json.encodeToString(value))
                    logDebug("Currency: $field", TAG)
                    // With a rate of 1.0 the currency in use is forced to DEFAULT, matching the
                    // default initSavedParams picks for that rate.
                    if (field.exchangeRate == 1.0) currencyInUse = CurrencyInUse.DEFAULT
                }
            }
        @get:Synchronized
        @set:Synchronized
        internal var currencyInUse: CurrencyInUse = CurrencyInUse.DEFAULT
            set(value) {
                if (field != value) {
                    field = value
                    prefs.push(CURRENCY_IN_USE_KEY, value)
                    logDebug("Currency using: $field", TAG)
                }
            }

        internal lateinit var appContext: Context
    }
}
