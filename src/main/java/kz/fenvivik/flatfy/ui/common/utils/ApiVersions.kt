/*
 * Checks whether the device runs API level 26 (Android O) or higher.
 */
package kz.fenvivik.flatfy.ui.common.utils

import android.os.Build

object ApiVersions {
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
