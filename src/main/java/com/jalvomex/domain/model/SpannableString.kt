package com.jalvomex.domain.model

import android.text.SpannableStringBuilder

/**
 * Styled text made from plain text.
 */
fun SpannableString(text: String): SpannableStringBuilder = SpannableStringBuilder(text)

fun SpannableStringBuilder?.getStringValue(): String = this?.toString().orEmpty()
