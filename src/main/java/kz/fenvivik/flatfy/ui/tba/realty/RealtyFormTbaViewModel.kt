package kz.fenvivik.flatfy.ui.tba.realty

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Adding a listing is not offered in the user's country yet: the screen says so.
 */
class RealtyFormTbaViewModel @Inject constructor(private val mainRouter: MainRouter) : BaseViewModel() {

    override fun exit() = mainRouter.exit()
}
