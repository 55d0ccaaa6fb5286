/*
 * Helpers that turn dp values and resource ids into pixels, colours, drawables and strings for
 * views and contexts, plus a package check and the screen size. The dp conversions use the system
 * density from Resources.getSystem() rather than a view's context. The colour, drawable and string
 * lookups go through the given context.
 */
package kz.fenvivik.flatfy.ui.common.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import kz.fenvivik.flatfy.R
import kotlin.math.roundToInt

/**
 * Density-independent pixels to pixels, at the device's density.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Unlike the Int version, this does not round: 3 dp at density 2.625 gives 7.875 here but 8 from
 * Int.toPx.
 */
fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density

fun View.getString(@StringRes resId: Int): String = context.getString(resId)

fun View.color(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

/**
 * When no state list is returned, this falls back to a single-colour list built from the same id.
 */
fun View.colorStateList(@ColorRes resId: Int): ColorStateList =
    ContextCompat.getColorStateList(context, resId) ?: ColorStateList.valueOf(color(resId))

fun Context.color(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

fun Context.drawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

fun View.drawable(@DrawableRes resId: Int): Drawable? = context.drawable(resId)

/**
 * The plural of [resId] for [quantity], unformatted.
 */
fun View.quantityString(@PluralsRes resId: Int, quantity: Int): String = resources.getQuantityString(resId, quantity)

/**
 * What an image shows while it loads: a see-through grey ([colorPlaceholder]: a solid one).
 */
fun Context.alphaImgPlaceholder(): Drawable = ColorDrawable(color(R.color.iron)).apply { alpha = 0x80 }

/**
 * Delegates to the Context version, so the alpha of 0x80 (128 of 255, about half opacity) applies
 * here too.
 */
fun View.alphaImgPlaceholder(): Drawable = context.alphaImgPlaceholder()

fun Context.colorPlaceholder(): Drawable = ColorDrawable(color(R.color.iron))

/**
 * Returns true when the package manager knows the package named by WHATSAPP_PACKAGE. A
 * NameNotFoundException means it is not installed.
 */
fun Context.isWhatsAppInstalled(): Boolean = try {
    @Suppress("DEPRECATION")
    packageManager.getPackageInfo(WHATSAPP_PACKAGE, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

private const val WHATSAPP_PACKAGE = "com.whatsapp"



/**
 * The screen's width and height in pixels.
 */
fun getDisplayWidth(context: Context): Double = context.resources.displayMetrics.widthPixels.toDouble()

fun getDisplayHeight(context: Context): Double = context.resources.displayMetrics.heightPixels.toDouble()
