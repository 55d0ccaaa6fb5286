/*
 * Converts a mutable, name-only update into a UserEdition whose other fields are null.
 */
package com.jalvomex.domain.model.user

data class UserUpdate(
    var name: String? = null
) {

    fun toUserEdition() = UserEdition(
        name = name
    )
}
