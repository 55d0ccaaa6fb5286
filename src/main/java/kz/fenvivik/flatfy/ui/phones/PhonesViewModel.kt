package kz.fenvivik.flatfy.ui.phones

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The numbers to call about an object; a tap puts the number in the phone's dialler.
 */
class PhonesViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val phones: List<String> = savedStateHandle.get<Array<String>>(Screens.ARG_PHONES)?.toList().orEmpty()

    fun call(context: Context, phone: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    override fun exit() {
        mainRouter.exit()
    }
}
