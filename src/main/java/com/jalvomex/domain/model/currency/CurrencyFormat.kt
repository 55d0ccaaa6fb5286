/*
 * Builds display strings for prices, per-square-metre prices, monthly prices and ranges, placing
 * the symbol by each currency's formattingAlignment; valueFromFormattedPrice strips the symbol
 * back off.
 */
package com.jalvomex.domain.model.currency

fun Currency.formatPrice(price: String): String = when (formattingAlignment) {
    Currency.FormattingAlignment.END -> price + " " + symbol
    Currency.FormattingAlignment.START -> symbol + price
}

/**
 * This undoes formatPrice only for strings it built: END drops the symbol plus its separating
 * space, so "100 €" loses two characters and gives "100", while START drops the leading symbol, so
 * "$100" gives "100".
 */
fun Currency.valueFromFormattedPrice(formattedPrice: String): String = when (formattingAlignment) {
    Currency.FormattingAlignment.END -> formattedPrice.dropLast(
        symbol.length + 1
    )
    Currency.FormattingAlignment.START -> formattedPrice.drop(symbol.length)
}

fun Currency.formatPricePerSqM(price: String, squareMeterSymbol: String): String = when (formattingAlignment) {
    Currency.FormattingAlignment.END -> price + " " + symbol + " / " + squareMeterSymbol
    Currency.FormattingAlignment.START -> symbol + price + " / " + squareMeterSymbol
}

fun Currency.formatPriceForMonth(price: String, monthText: String) = when (formattingAlignment) {
    // Unlike formatPricePerSqM, the END form puts no spaces around the slash, while the START form
    // does.
    Currency.FormattingAlignment.END -> "$price $symbol/$monthText"
    Currency.FormattingAlignment.START -> "$symbol$price / $monthText"
}

fun Currency.formatPriceRange(fromPrice: String, toPrice: String) = when (formattingAlignment) {
    Currency.FormattingAlignment.END -> "$fromPrice $symbol — $toPrice $symbol"
    Currency.FormattingAlignment.START -> "$symbol$fromPrice — $symbol$toPrice"
}

fun Currency.formatPricePerSqMRange(
    fromPrice: String,
    toPrice: String,
    squareMeterSymbol: String,
) = when (formattingAlignment) {
    Currency.FormattingAlignment.END -> "$fromPrice $symbol — $toPrice $symbol / $squareMeterSymbol"
    Currency.FormattingAlignment.START -> "$symbol$fromPrice — $symbol$toPrice / $squareMeterSymbol"
}
