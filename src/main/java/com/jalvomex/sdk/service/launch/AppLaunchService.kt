package com.jalvomex.sdk.service.launch

/**
 * What the app should show at this start.
 */
interface AppLaunchService {
    val shouldSuggestToUpdateApp: Boolean
    val shouldOpenWhatsNewScreen: Boolean
    val shouldOpenOnboarding: Boolean

    fun setOnboardingPassed()
}
