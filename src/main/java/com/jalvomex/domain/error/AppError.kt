package com.jalvomex.domain.error

/**
 * Base of the errors the SDK reports to the app.
 */
open class AppError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
