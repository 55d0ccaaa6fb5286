package com.jalvomex.domain.logger

import java.util.logging.Level
import java.util.logging.Logger

/**
 * SDK log lines go to java.util.logging (Android's logcat under the app), tagged with the
 * caller's class unless a tag is given.
 */
private fun Any.logger(tag: String? = null): Logger = Logger.getLogger(tag ?: this::class.java.simpleName)

fun Any.logDebug(message: String, tag: String) = logger(tag).log(Level.FINE, message)

fun Any.logWarn(message: String, throwable: Throwable? = null) = logger().log(Level.WARNING, message, throwable)

fun Any.logError(message: String) = logger().log(Level.SEVERE, message)
