/*
 * Extends the Cicerone router with the remembered bottom tab id and four argument-free commands
 * that MainNavigator handles itself; runCommands and openMainMenuItem pass commands straight to
 * executeCommands.
 */
package kz.fenvivik.flatfy.ui.main

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Router
import kz.fenvivik.flatfy.R

class MainRouter : Router() {

    var currentTabId: Int = R.id.bottomNavMenuMap

    fun runCommands(vararg commands: Command) {
        executeCommands(*commands)
    }

    fun hideCurrentPullUp() {
        runCommands(HideCurrentPullUp)
    }

    fun openMainMenuItem(mainMenuItem: MainMenuCommand) {
        executeCommands(mainMenuItem)
    }

    object HideSortPopup : Command

    object HideMapPullUp : Command

    object MinimizeMapPullUp : Command

    object HideCurrentPullUp : Command
}
