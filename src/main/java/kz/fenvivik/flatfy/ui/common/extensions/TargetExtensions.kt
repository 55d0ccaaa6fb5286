package kz.fenvivik.flatfy.ui.common.extensions

import com.jalvomex.domain.ProductEnv
import kz.fenvivik.flatfy.BuildConfig

/**
 * Which product this build is; known from the build alone, so usable before the app starts.
 */
fun isLunTarget(): Boolean = BuildConfig.PRODUCT_ENV == ProductEnv.Lun

fun isJalvomexTarget(): Boolean = BuildConfig.PRODUCT_ENV == ProductEnv.Jalvomex
