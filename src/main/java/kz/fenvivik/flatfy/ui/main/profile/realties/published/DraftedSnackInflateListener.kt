package kz.fenvivik.flatfy.ui.main.profile.realties.published

import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.jalvomex.domain.model.realtyform.RealtyForm

/**
 * Adds the notice that [realtyForm] was moved to the drafts; a tap on it closes it.
 */
class DraftedSnackInflateListener(
    private val container: ViewGroup,
    private val realtyForm: RealtyForm,
) : AsyncLayoutInflater.OnInflateFinishedListener {
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        view.tag = realtyForm.realtyId
        view.setOnClickListener { container.removeView(view) }
        container.addView(view)
    }
}
