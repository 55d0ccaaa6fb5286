/*
 * Supplies fixed PlatformConfig values for this Android build. Debug mode is hardcoded off, and
 * the version name and build number are literals. The environments come from BuildConfig, and the
 * OS release comes from Build.VERSION.
 */
package kz.fenvivik.flatfy.core

import android.os.Build
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.config.PlatformConfig
import kz.fenvivik.flatfy.BuildConfig

class AndroidConfig : PlatformConfig {

    override val isDebug: Boolean = false

    override val version: String = "10.8.0"

    override val buildNumber: Int = 297

    override val apiEnv: ApiEnv = BuildConfig.API_ENV

    override val osVersion: String = Build.VERSION.RELEASE

    override val productEnv: ProductEnv = BuildConfig.PRODUCT_ENV

    override val lastVersionWithWhatsNew: String = "10.0.0"
}
