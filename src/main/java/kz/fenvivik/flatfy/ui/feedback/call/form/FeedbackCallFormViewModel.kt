package kz.fenvivik.flatfy.ui.feedback.call.form

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The form of feedback about a call. Nothing opens it or says what it holds, so it has no members;
 * it exists for its committed DI bindings.
 */
class FeedbackCallFormViewModel @Inject constructor() : BaseViewModel()
