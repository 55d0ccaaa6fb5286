package com.jalvomex.domain.model.filter.option

/**
 * A filter the server defines: a tag and the options it offers.
 */
data class ExternalFilter(
    val tag: Tag,
    val options: List<Option>,
) {

    sealed class Tag {
        data object SaleOffer : Tag()
        data class Attribute(val id: String) : Tag()
    }

    data class Option(
        val tag: String,
        val title: String,
    )
}
