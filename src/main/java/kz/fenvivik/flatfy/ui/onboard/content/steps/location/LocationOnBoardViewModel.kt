package kz.fenvivik.flatfy.ui.onboard.content.steps.location

import android.Manifest
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The location step: the permissions that let the map show where the user is.
 */
class LocationOnBoardViewModel @Inject constructor() : BaseViewModel() {

    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
