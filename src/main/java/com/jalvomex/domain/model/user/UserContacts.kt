/*
 * The user's name, phone and email, each possibly missing.
 */
package com.jalvomex.domain.model.user

data class UserContacts(
    val fullName: String?,
    val phone: String?,
    val email: String?,
)
