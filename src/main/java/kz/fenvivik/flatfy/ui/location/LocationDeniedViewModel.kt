package kz.fenvivik.flatfy.ui.location

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The location-denied screen's view model; nothing in the app opens that screen yet.
 */
class LocationDeniedViewModel @Inject constructor() : BaseViewModel()
