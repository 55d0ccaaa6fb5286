package com.jalvomex.sdk.network.internal

import com.jalvomex.domain.model.filter.option.ExternalFilter
import kotlinx.serialization.Serializable

/**
 * A filter the server defines, as sent: "sale_offer" or "attribute.<id>" and its options.
 */
@Serializable
internal class ExternalFilterJson(
    val tag: String,
    val options: List<Option>,
) {
    @Serializable
    class Option(val tag: String, val title: String)

    fun toExternalFilter() = ExternalFilter(
        tag = if (tag == "sale_offer") ExternalFilter.Tag.SaleOffer else ExternalFilter.Tag.Attribute(tag.removePrefix("attribute.")),
        options = options.map { ExternalFilter.Option(it.tag, it.title) },
    )
}
