package kz.fenvivik.flatfy.ui.error

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Something went wrong: leaving is all there is to do.
 */
class ErrorViewModel @Inject constructor(
    private val mainRouter: MainRouter,
) : BaseViewModel() {

    override fun exit() {
        mainRouter.exit()
    }
}
