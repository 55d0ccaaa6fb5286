package com.jalvomex.domain.error

/**
 * A local database read or write failed, or a stored row lacked a required field.
 */
class DatabaseError(cause: Throwable) : AppError(cause.message, cause)
