// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.bindgen

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * A style value as in the style JSON: null, a String, a Long, a Double, a Boolean, a List of
 * Values or a HashMap of Values. An expression is a list whose first item is the operator name,
 * e.g. ["!=", ["get", "geo_object_id"], 7].
 */
class Value private constructor(val contents: Any?) {

    constructor(value: String) : this(value as Any?)
    constructor(value: Long) : this(value as Any?)
    constructor(value: Double) : this(value as Any?)
    constructor(value: Boolean) : this(value as Any?)
    constructor(value: List<Value>) : this(value as Any?)
    constructor(value: HashMap<String, Value>) : this(value as Any?)

    fun toJson(): String = StringBuilder().also { write(it, contents) }.toString()

    override fun toString(): String = toJson()

    override fun equals(other: Any?): Boolean = other is Value && other.contents == contents

    override fun hashCode(): Int = contents?.hashCode() ?: 0

    companion object {
        @JvmStatic
        fun nullValue(): Value = Value(null as Any?)

        @JvmStatic
        fun fromJson(json: String): Expected<String, Value> = try {
            ExpectedFactory.createValue(fromParsed(JSONTokener(json).nextValue()))
        } catch (e: Exception) {
            ExpectedFactory.createError(e.message ?: "Invalid JSON")
        }

        private fun fromParsed(parsed: Any?): Value = when (parsed) {
            null, JSONObject.NULL -> nullValue()
            is JSONObject -> Value(HashMap<String, Value>().also { map ->
                parsed.keys().forEach { key -> map[key] = fromParsed(parsed.get(key)) }
            })
            is JSONArray -> Value((0 until parsed.length()).map { fromParsed(parsed.get(it)) })
            is String -> Value(parsed)
            is Boolean -> Value(parsed)
            is Int, is Long -> Value((parsed as Number).toLong())
            is Number -> Value(parsed.toDouble())
            else -> throw IllegalArgumentException("Unsupported JSON value: $parsed")
        }

        private fun write(out: StringBuilder, contents: Any?) {
            when (contents) {
                null -> out.append("null")
                is String -> out.append(JSONObject.quote(contents))
                is Double -> out.append(if (contents.isFinite()) contents.toString() else "null")
                is List<*> -> {
                    out.append('[')
                    contents.forEachIndexed { i, item ->
                        if (i > 0) out.append(',')
                        write(out, (item as Value).contents)
                    }
                    out.append(']')
                }
                is Map<*, *> -> {
                    out.append('{')
                    contents.entries.forEachIndexed { i, (key, item) ->
                        if (i > 0) out.append(',')
                        out.append(JSONObject.quote(key as String)).append(':')
                        write(out, (item as Value).contents)
                    }
                    out.append('}')
                }
                else -> out.append(contents.toString())
            }
        }
    }
}
