/*
 * Lists the supported currencies with their display symbols and sets which side of an amount each
 * symbol goes.
 */
package com.jalvomex.domain.model.currency

import kotlinx.serialization.Serializable

@Serializable
enum class Currency(val symbol: String) {

    KZT("₸"), PLN("zł"), AZN("₼"), KGS("SOM"), GEL("₾"), EUR("€"), USD("$"), UAH("₴");

    /**
     * Only USD puts its symbol before the amount; every other currency puts it after.
     */
    val formattingAlignment: FormattingAlignment
        get() = when (this) {
            USD -> FormattingAlignment.START
            else -> FormattingAlignment.END
        }

    enum class FormattingAlignment {
        START, END
    }
}
