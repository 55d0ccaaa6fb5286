package kz.fenvivik.flatfy.ui.main.profile.realties.published

import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

/**
 * Sets up an inflated snack and adds it to the container.
 */
class AddSnackInflateListener(
    private val viewSetup: (View) -> Unit,
    private val container: ViewGroup,
) : AsyncLayoutInflater.OnInflateFinishedListener {
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        viewSetup(view)
        container.addView(view)
    }
}
