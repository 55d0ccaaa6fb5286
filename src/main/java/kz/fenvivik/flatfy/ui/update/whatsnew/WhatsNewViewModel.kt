package kz.fenvivik.flatfy.ui.update.whatsnew

import com.jalvomex.sdk.config.AppConfig
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * What the latest version with news brought, shown once after an update to it.
 */
class WhatsNewViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    appConfig: AppConfig,
) : BaseViewModel() {

    val version: String = appConfig.lastVersionWithWhatsNew

    override fun exit() {
        mainRouter.exit()
    }
}
