package kz.fenvivik.flatfy.ui.update.required

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The update-required screen's view model; nothing in the app opens that screen yet.
 */
class UpdateRequiredViewModel @Inject constructor() : BaseViewModel()
