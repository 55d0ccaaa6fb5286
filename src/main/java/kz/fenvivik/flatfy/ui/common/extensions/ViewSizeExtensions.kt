package kz.fenvivik.flatfy.ui.common.extensions

import com.jalvomex.domain.model.currency.Currency

/**
 * Density-independent pixels to pixels, called without a receiver inside views.
 */
fun toPx(dp: Int): Int = dp.toPx()

fun toPx(dp: Float): Float = dp.toPx()

/**
 * The currency prices are shown in.
 */
val currency: Currency
    get() = getCurrency()
