package kz.fenvivik.flatfy.ui.location

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The user refused the location: leaving is all there is to do.
 */
class LocationDeniedViewModel @Inject constructor(
    private val mainRouter: MainRouter,
) : BaseViewModel() {

    override fun exit() {
        mainRouter.exit()
    }
}
