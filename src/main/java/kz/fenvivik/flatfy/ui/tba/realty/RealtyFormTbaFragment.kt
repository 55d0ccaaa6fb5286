/*
 * Shows a placeholder in place of the listing form; its only control is a back button that closes
 * the screen.
 */
package kz.fenvivik.flatfy.ui.tba.realty

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R

/**
 * "Coming soon" where adding a listing is not offered.
 */
@AndroidEntryPoint
class RealtyFormTbaFragment : Hilt_RealtyFormTbaFragment(R.layout.fragment_realty_form_tba) {

    /**
     * The root is the fragment's own view, so the back button is looked up by id.
     */
    override val binding = ViewBinding { requireView() }

    private val viewModel: RealtyFormTbaViewModel by viewModels()

    override fun setupViews() {
        requireView().findViewById<android.view.View>(R.id.btnRealtyFormTbaBack).setOnClickListener { viewModel.exit() }
    }
}
