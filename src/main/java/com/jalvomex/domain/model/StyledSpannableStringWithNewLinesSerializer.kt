package com.jalvomex.domain.model

import android.text.SpannableStringBuilder
import androidx.core.text.HtmlCompat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads styled (HTML) text into a spannable, keeping its line breaks: a plain "\n" becomes a
 * `<br>` before the HTML is parsed, and trailing blank lines are dropped.
 */
object StyledSpannableStringWithNewLinesSerializer : KSerializer<SpannableStringBuilder> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("StyledSpannableStringWithNewLines", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SpannableStringBuilder {
        val html = decoder.decodeString().replace("\r\n", "\n").replace("\n", "<br>")
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val builder = SpannableStringBuilder(spanned)
        while (builder.isNotEmpty() && builder.last() == '\n') {
            builder.delete(builder.length - 1, builder.length)
        }
        return builder
    }

    override fun serialize(encoder: Encoder, value: SpannableStringBuilder) {
        encoder.encodeString(HtmlCompat.toHtml(value, HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL))
    }
}
