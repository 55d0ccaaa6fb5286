package com.jalvomex.domain.error

/**
 * The code was sent: the user must now confirm the contact with it.
 */
class AuthRequestRequireConfirmationException : AppError()
