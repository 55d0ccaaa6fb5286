package com.jalvomex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One picture in several sizes; [fit] picks the source for a place on screen.
 */
@Parcelize
@Serializable
data class Image(
    val id: Int,
    val sources: List<Source>,
) : Parcelable {

    @Parcelize
    @Serializable
    data class Source(
        val url: String,
        val width: Int,
        val height: Int? = null,
    ) : Parcelable

    sealed class Size {
        data object Smallest : Size()
        data object Medium : Size()
        data object Biggest : Size()
        data class GreaterThan(val width: Int) : Size()
    }

    /**
     * Smallest and Biggest take the narrowest and widest source, Medium the middle one by width,
     * GreaterThan the narrowest source wider than the given width, or the widest when none is.
     * Null when there are no sources.
     */
    fun fit(size: Size): Source? {
        val sorted = sources.sortedBy { it.width }
        return when (size) {
            Size.Smallest -> sorted.firstOrNull()
            Size.Medium -> sorted.getOrNull(sorted.size / 2)
            Size.Biggest -> sorted.lastOrNull()
            is Size.GreaterThan -> sorted.firstOrNull { it.width > size.width } ?: sorted.lastOrNull()
        }
    }
}
