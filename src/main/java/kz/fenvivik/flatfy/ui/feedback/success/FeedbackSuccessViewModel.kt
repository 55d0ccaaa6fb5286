/*
 * Closes the thanks screen through the main router; it keeps no state of its own.
 */
package kz.fenvivik.flatfy.ui.feedback.success

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Thanks for the feedback; closes.
 */
class FeedbackSuccessViewModel @Inject constructor(
    private val mainRouter: MainRouter,
) : BaseViewModel() {

    override fun exit() {
        mainRouter.exit()
    }
}
