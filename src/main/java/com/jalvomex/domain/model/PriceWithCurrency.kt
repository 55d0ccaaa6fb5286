/*
 * Pairs a whole-number price with its currency; it can be passed in a Parcel and serialized.
 */
package com.jalvomex.domain.model

import android.os.Parcelable
import com.jalvomex.domain.model.currency.Currency
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PriceWithCurrency(
    val value: Long,
    val currency: Currency,
) : Parcelable
