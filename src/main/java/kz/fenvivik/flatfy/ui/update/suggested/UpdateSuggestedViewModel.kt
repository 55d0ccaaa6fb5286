/*
 * Handles the update prompt's two choices; each ends by closing the screen.
 */
package kz.fenvivik.flatfy.ui.update.suggested

import android.content.Context
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.utils.PlayStoreHelper
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * A newer version is recommended: update in the store, or later.
 */
class UpdateSuggestedViewModel @Inject constructor(
    private val mainRouter: MainRouter,
) : BaseViewModel() {

    fun update(context: Context) {
        // The store page opens first and exit follows at once, so the prompt is gone when the user
        // returns.
        PlayStoreHelper.openStorePage(context)
        exit()
    }

    override fun exit() {
        mainRouter.exit()
    }
}
