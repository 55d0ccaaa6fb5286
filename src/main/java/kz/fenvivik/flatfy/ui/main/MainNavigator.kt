/*
 * Routes Cicerone commands for the screens inside MainFragment's child container. The main-menu,
 * sort-popup and pull-up commands are handled here by inspecting the child fragments and the
 * navigator's local stack. Back, Replace, Forward and any other command go to AppNavigator. After
 * every command, the sort popup of a ListingFragment, if one is present, is hidden. Each fragment
 * transaction gets its animations from a BaseFragment's animatedTransition, or four medium fades
 * for other fragments.
 */
package kz.fenvivik.flatfy.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseBottomSheetFragment
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.Tooltipable

/**
 * Built from the main fragment's activity and child fragment manager, so screens go into
 * mainFragmentContainer inside MainFragment; requireActivity throws if the fragment is not
 * attached when this is constructed.
 */
class MainNavigator(
    val mainFragment: MainFragment
) : AppNavigator(
    mainFragment.requireActivity(),
    R.id.mainFragmentContainer,
    mainFragment.childFragmentManager
) {

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        // The screen under keeps its view, paused until the new one closes and the pop resumes it;
        // one that a replace is taking away is left alone.
        if (currentFragment != null && !screen.clearContainer && localStackCopy.size == mainFragment.childFragmentManager.backStackEntryCount) {
            fragmentTransaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED)
        }
        if (nextFragment is BaseFragment) {
            // A BaseFragment chooses its own enter, exit, pop enter and pop exit animations; every
            // other fragment gets the same fade for all four.
            fragmentTransaction.setCustomAnimations(nextFragment.animatedTransition)
        } else {
            fragmentTransaction.setCustomAnimations(
                R.anim.fade_in_medium,
                R.anim.fade_out_medium,
                R.anim.fade_in_medium,
                R.anim.fade_out_medium
            )
        }
    }

    // Expects enter, exit, pop enter and pop exit animations in this order
    private fun FragmentTransaction.setCustomAnimations(animationsFromFragment: IntArray): FragmentTransaction {
        // Reads only the first four entries; a shorter array throws ArrayIndexOutOfBoundsException
        // before the transaction is touched.
        return setCustomAnimations(
            animationsFromFragment[0],
            animationsFromFragment[1],
            animationsFromFragment[2],
            animationsFromFragment[3]
        )
    }

    override fun applyCommand(command: Command) {
        when (command) {
            is MainMenuCommand -> handleMainNavigationCommand(command)
            is MainRouter.HideSortPopup -> hideSortPopup()
            is MainRouter.HideMapPullUp -> handleHidePullUpCommand()
            is MainRouter.MinimizeMapPullUp -> handleMapPullUpSizeCommand()
            is MainRouter.HideCurrentPullUp -> handleHideCurrentPullUpCommand()
            is Back -> handleBackCommand(command)
            is Replace -> handleReplaceCommand(command)
            is Forward -> handleForwardCommand(command)
            else -> super.applyCommand(command)
        }

        // Runs after every command, including those passed to super, so any navigation closes the
        // listing's sort popup; for HideSortPopup it simply runs twice.
        hideSortPopup()
    }

    private fun handleMainNavigationCommand(command: MainMenuCommand) {
        // MainFragment.handleTabOpen receives the tab id and a block that hands this navigator to
        // the command's mainNavigatorScreens.
        mainFragment.handleTabOpen(command.idRes) {
            command.mainNavigatorScreens(this)
        }
    }

    private fun hideSortPopup() {
        // Looks only at fragments currently in the child fragment manager; with no ListingFragment
        // among them, nothing happens.
        val listingFragment = mainFragment
            .childFragmentManager
            .fragments
            .firstOrNull { it is ListingFragment } as? ListingFragment

        listingFragment?.hideSortPopUp()
    }


    private fun handleHidePullUpCommand() {
        if (localStackCopy.isEmpty()) return

        // Acts only if a "map_pull_up" entry is somewhere in the local stack; the fragment then
        // acted on is the current one, which need not be that entry.
        val tag = localStackCopy.lastOrNull { it == "map_pull_up" } ?: return
        if (tag.isBlank()) return

        val lastPullUp = mainFragment.currentFragment as? BaseBottomSheetFragment
        // Closes the sheet through its own back handling; a current fragment that is not a
        // BaseBottomSheetFragment is left as is.
        lastPullUp?.onBackPressed()
    }

    private fun handleMapPullUpSizeCommand() {
        if (localStackCopy.isEmpty()) return

        val tag = localStackCopy.lastOrNull { it == "map_pull_up" } ?: return
        if (tag.isBlank()) return

        // Same stack gate as hiding; only a current fragment implementing Tooltipable is
        // minimized.
        val lastPullUp = mainFragment.currentFragment
        if (lastPullUp !is Tooltipable) return
        lastPullUp.minimizeContent()
    }

    private fun handleHideCurrentPullUpCommand() {
        // No stack check here, so whatever bottom sheet is on top is hidden, map pull-up or not.
        val fragment = mainFragment.currentFragment
        if (fragment !is BaseBottomSheetFragment) return
        fragment.hide()
    }

    /**
     * Back, Replace and Forward reach AppNavigator unchanged, each through its own method.
     */
    private fun handleBackCommand(command: Back) {
        super.applyCommand(command)
    }

    private fun handleReplaceCommand(command: Replace) {
        super.applyCommand(command)
    }

    private fun handleForwardCommand(command: Forward) {
        super.applyCommand(command)
    }
}
