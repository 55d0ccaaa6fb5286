package kz.fenvivik.flatfy.ui.update.required

import android.content.Context
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.utils.PlayStoreHelper

/**
 * This version can no longer be used: the only way on is the store's update.
 */
class UpdateRequiredViewModel @Inject constructor() : BaseViewModel() {

    fun update(context: Context) = PlayStoreHelper.openStorePage(context)
}
