package kz.fenvivik.flatfy.ui.debug

import com.github.terrakok.cicerone.Forward
import com.jalvomex.sdk.service.debug.DebugService
import javax.inject.Inject
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Developer switches: the app's own (fake apartments, object ids) and the SDK's debug service
 * (slow sign-in, app feedback answered, developer map style).
 */
class DebugViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val debugService: DebugService,
    private val preferences: JalvomexPreferences,
) : BaseViewModel() {

    var isFakeApartmentsEnabled: Boolean
        get() = preferences.isFakeApartmentsEnabled
        set(value) {
            preferences.isFakeApartmentsEnabled = value
        }

    var isIdVisible: Boolean
        get() = preferences.isIdVisible()
        set(value) = preferences.setIsIdVisible(value)

    var isSlowModeEnabled: Boolean
        get() = debugService.isAuthTimeoutEnabled
        set(value) {
            debugService.isAuthTimeoutEnabled = value
        }

    /**
     * Can only be reset: the answer itself is given on the feedback screen.
     */
    var isAppFeedbackInteracted: Boolean
        get() = debugService.appFeedbackLikeTriggerIsAnswered
        set(value) {
            if (!value) debugService.clearAppFeedbackLikeTriggerIsAnswered()
        }

    var isMapDevStyleEnabled: Boolean
        get() = debugService.useDevStreetsMapStyle
        set(value) {
            debugService.useDevStreetsMapStyle = value
        }

    fun openUserActivity() {
        mainRouter.runCommands(Forward(Screens.Debug.userActivity))
    }

    override fun exit() {
        mainRouter.exit()
    }
}
