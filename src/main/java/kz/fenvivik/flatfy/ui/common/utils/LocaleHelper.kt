/*
 * Two ways to apply a locale. newLocaleContext returns a new context whose configuration carries
 * the locale, while overrideLocale updates the given context's resources in place. Both also set
 * the JVM default locale.
 */
package kz.fenvivik.flatfy.ui.common.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Runs the app in its chosen language rather than the system's.
 */
object LocaleHelper {

    fun newLocaleContext(base: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        return base.createConfigurationContext(configuration)
    }

    @Suppress("DEPRECATION")
    fun overrideLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
