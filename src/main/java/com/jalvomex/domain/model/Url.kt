/*
 * Wraps a URL string, serialized as the bare string itself.
 */
package com.jalvomex.domain.model

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Url(val value: String)
