package com.jalvomex.sdk.service.launch

/**
 * Compares dotted version numbers part by part as numbers ("10.10.0" is newer than "10.9.1"); a
 * missing part counts as 0.
 */
internal fun compareVersions(first: String, second: String): Int {
    val a = first.split('.').map { it.toIntOrNull() ?: 0 }
    val b = second.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
        if (diff != 0) return diff
    }
    return 0
}
