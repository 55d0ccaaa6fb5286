// Stand-in for the KsPrefs library (not served by any registry here): a small key-value store over
// SharedPreferences with only the members this project calls.
package com.cioccarellia.ksprefs

import android.content.Context
import kotlin.reflect.KClass

/**
 * Values are kept as text in the named SharedPreferences file: strings as they are, numbers and
 * booleans by their text, enums by their name. Reading a value as a type it can't be read as
 * throws [IllegalStateException].
 */
class KsPrefs(context: Context, name: String) {

    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun exists(key: String): Boolean = preferences.contains(key)

    fun <T : Any> push(key: String, value: T) {
        val text = if (value is Enum<*>) value.name else value.toString()
        preferences.edit().putString(key, text).apply()
    }

    fun <T : Any> pull(key: String, kclass: KClass<T>): T {
        val text = preferences.getString(key, null) ?: throw IllegalStateException("No value for $key")
        val type = kclass.javaObjectType
        val value: Any = when {
            type == String::class.javaObjectType -> text
            type == Int::class.javaObjectType -> text.toInt()
            type == Long::class.javaObjectType -> text.toLong()
            type == Float::class.javaObjectType -> text.toFloat()
            type == Double::class.javaObjectType -> text.toDouble()
            type == Boolean::class.javaObjectType -> text.toBooleanStrict()
            type.isEnum -> type.enumConstants.firstOrNull { (it as Enum<*>).name == text }
                ?: throw IllegalStateException("$text is no ${type.simpleName}")
            else -> throw IllegalStateException("${type.simpleName} can't be read from text")
        }
        return type.cast(value)
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
