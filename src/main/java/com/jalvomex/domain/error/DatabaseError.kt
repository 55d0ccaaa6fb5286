/*
 * Wraps a database failure, reusing the cause's message as its own.
 */
package com.jalvomex.domain.error

class DatabaseError(cause: Throwable) : AppError(cause.message, cause)
