package com.jalvomex.domain.error

/**
 * The server could not be reached, or answered with an error status ([code], null when there was
 * no answer at all).
 */
class NetworkError(val code: Int?, message: String? = null, cause: Throwable? = null) : AppError(message, cause)
