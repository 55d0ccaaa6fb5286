/*
 * Parcelable layout and building details for the ask sheet; among the text fields, only
 * buildingTitle is non-null.
 */
package kz.fenvivik.flatfy.ui.ask.layout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AskLayoutUiData(
    val layoutId: Int,
    val buildingId: Int,
    val layoutTitle: String?,
    val buildingTitle: String,
    val area: Double?,
    val price: Int?,
    val imageUrl: String?,
) : Parcelable
