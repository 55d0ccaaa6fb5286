/*
 * Drives main-screen navigation through MainRouter: on creation it may open onboarding and the
 * timed update prompts, and its public methods send router commands for popups, pull-ups, tabs,
 * back and the realty form. Opening the form needs a non-null user; otherwise auth opens, and a
 * result listener opens the form once auth returns Unit. A one-time background worker is queued
 * only while user-activity notifications are in their initial state.
 */
package kz.fenvivik.flatfy.ui.main

import android.app.Activity
import androidx.annotation.IdRes
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.ResultListenerHandler
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.launch.AppLaunchService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.useractivity.UserActivityWorker
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

class MainViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val userRepository: UserRepository,
    private val appLaunchService: AppLaunchService,
    private val appFeaturesService: AppFeaturesService,
    private val userActivityService: UserActivityService
) : BaseViewModel() {

    /**
     * Both prompts run one after the other in a single coroutine. With both due, the update prompt
     * shows after 1.5 s and What's New about 2 s later. Clearing the ViewModel first cancels them.
     * The onboarding, when due, opens at once.
     */
    init {
        if (appLaunchService.shouldOpenOnboarding) {
            mainRouter.runCommands(Forward(Screens.onboarding))
        }
        viewModelScope.launch {
            if (appLaunchService.shouldSuggestToUpdateApp) {
                delay(SUGGEST_DELAY)
                mainRouter.runCommands(Forward(Screens.Update.suggested))
            }
            if (appLaunchService.shouldOpenWhatsNewScreen) {
                delay(WHATS_NEW_DELAY)
                mainRouter.runCommands(Forward(Screens.Update.whatsNew))
            }
        }
    }

    fun isRealtyFormAvailable(): Boolean {
        return appFeaturesService.isRealtyFormAvailable
    }

    fun scheduleInitialWorker(activity: Activity?) {
        // The activity serves as the Context for WorkManager; without one nothing is scheduled.
        if (activity == null) return

        viewModelScope.launch {
            val state = userActivityService.getCurrentNotificationFlowState()
            // Any state other than Initial ends the coroutine without queueing work.
            if (state != UserActivityNotificationState.Initial) return@launch

            val workRequest = OneTimeWorkRequest.Builder(UserActivityWorker::class.java)
                .build()

            // With KEEP and a fixed unique name, a request is dropped while work under that name
            // is still enqueued or running, so repeated calls do not stack workers.
            WorkManager
                .getInstance(activity)
                .enqueueUniqueWork(
                    WORKER_TAG,
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )
        }
    }

    fun hideSortPopup() {
        mainRouter.runCommands(MainRouter.HideSortPopup)
    }

    fun hidePullUp() {
        mainRouter.runCommands(MainRouter.HideMapPullUp)
    }

    fun handleBottomTabChanged(@IdRes bottomNavMenuRes: Int) {
        // Only records the tab on the router; no navigation happens here.
        mainRouter.currentTabId = bottomNavMenuRes
    }

    /**
     * Holds at most one auth listener; each unauthenticated attempt to open the form replaces it.
     */
    private var authResultListener: ResultListenerHandler? = null

    fun openAddRealtyForm() {
        if (userRepository.user.value != null) {
            openAddRealtyFormScreen()
        } else {
            mainRouter.runCommands(Forward(Screens.auth))
            // Disposing the previous listener before registering the new one means that after
            // several taps a single auth result opens the form only once.
            authResultListener?.dispose()
            authResultListener = mainRouter.setResultListener(Screens.auth.screenKey) {
                // Only a Unit result opens the form; any other result is ignored.
                if (it is Unit) {
                    openAddRealtyFormScreen()
                }
            }
        }
    }

    private fun openAddRealtyFormScreen() {
        mainRouter.runCommands(
            Forward(Screens.Realty.form(Analytics.SourceTag.NAVIGATION_BAR))
        )
    }

    fun onBackPressed() {
        mainRouter.exit()
    }

    override fun onCleared() {
        // Removes the listener from the router so an auth result arriving later does not call into
        // a cleared ViewModel.
        authResultListener?.dispose()
        authResultListener = null
        super.onCleared()
    }

    private companion object {

        const val SUGGEST_DELAY = 1500L

        const val WHATS_NEW_DELAY = 2000L

        const val WORKER_TAG = "user_activity_initial_worker"
    }
}
