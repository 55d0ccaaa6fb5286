package kz.fenvivik.flatfy.ui.ask

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The "question sent" screen, closed by its button.
 */
class AskSuccessViewModel @Inject constructor(private val mainRouter: MainRouter) : BaseViewModel() {
    override fun exit() = mainRouter.exit()
}
