package kz.fenvivik.flatfy.ui.feedback.call

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * Feedback about a call. Nothing opens it or says what it asks, so it has no members; it exists
 * for its committed DI bindings.
 */
class FeedbackCallViewModel @Inject constructor() : BaseViewModel()
