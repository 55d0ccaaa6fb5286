package kz.fenvivik.flatfy.ui.main.favorites.auth

import com.github.terrakok.cicerone.Replace
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The prompt shown when a heart needs a signed-in user: leads to the sign-in sheet.
 */
class FavoriteAuthPromtViewModel @Inject constructor(
    private val mainRouter: MainRouter,
) : BaseViewModel() {

    fun openLogInScreen() {
        mainRouter.runCommands(Replace(Screens.auth))
    }

    override fun exit() {
        mainRouter.exit()
    }
}
