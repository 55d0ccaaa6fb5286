package com.jalvomex.domain.error

/**
 * Base of every error the SDK hands to the app.
 */
open class AppError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
