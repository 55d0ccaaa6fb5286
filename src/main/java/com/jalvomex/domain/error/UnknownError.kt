/*
 * Made by appError() for any non-AppError throwable, keeping only its message.
 */
package com.jalvomex.domain.error

class UnknownError(message: String) : AppError(message)
