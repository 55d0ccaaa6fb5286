package kz.fenvivik.flatfy.ui.onboard

import com.jalvomex.sdk.service.launch.AppLaunchService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The onboarding of a first start: its steps one after the other, each over the map or the
 * listing; after the last the main screen shows and the onboarding is not shown again.
 */
class OnBoardViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val appLaunchService: AppLaunchService,
) : BaseViewModel() {

    enum class Step(val overMap: Boolean) {
        COUNTRY(true), CITY(true), PROJECTS(true), FAVORITES(false), LANGUAGE(false), LOCATION(true), NOTIFICATIONS(false)
    }

    private val _step = MutableStateFlow(Step.entries.first())
    val step: StateFlow<Step> = _step.asStateFlow()

    fun next() {
        val next = Step.entries.getOrNull(_step.value.ordinal + 1)
        if (next != null) {
            _step.value = next
        } else {
            appLaunchService.setOnboardingPassed()
            exit()
        }
    }

    override fun exit() {
        mainRouter.exit()
    }
}
