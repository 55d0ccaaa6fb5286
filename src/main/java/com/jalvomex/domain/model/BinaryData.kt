package com.jalvomex.domain.model

/**
 * Raw bytes handed to the SDK, such as a photo's file.
 */
class BinaryData(val bytes: ByteArray) {
    val size: Int get() = bytes.size
}
