package com.jalvomex.domain.model.locale

/**
 * The app's language and region.
 */
data class Locale(val javaLocale: java.util.Locale)

/**
 * Language and region as in "ru_KZ", or the language alone when there is no region.
 */
val Locale.identifier: String
    get() = javaLocale.country.takeIf { it.isNotEmpty() }
        ?.let { "${javaLocale.language}_$it" }
        ?: javaLocale.language
