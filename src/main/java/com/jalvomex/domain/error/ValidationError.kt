/*
 * An app error with no message or cause; its type alone signals failure.
 */
package com.jalvomex.domain.error

class ValidationError : AppError()
