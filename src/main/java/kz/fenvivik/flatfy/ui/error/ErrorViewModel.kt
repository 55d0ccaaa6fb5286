package kz.fenvivik.flatfy.ui.error

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The error screen's view model; nothing in the app opens that screen yet.
 */
class ErrorViewModel @Inject constructor() : BaseViewModel()
