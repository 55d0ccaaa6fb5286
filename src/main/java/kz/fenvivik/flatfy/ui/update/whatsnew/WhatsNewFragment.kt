/*
 * Fills the shared prompt layout with release notes, titled with the version from the view model,
 * and a single button that closes the screen.
 */
package kz.fenvivik.flatfy.ui.update.whatsnew

import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentPromptBinding

/**
 * What's new in the version: got it.
 */
@AndroidEntryPoint
class WhatsNewFragment : Hilt_WhatsNewFragment(R.layout.fragment_prompt) {

    override val binding by viewBinding(FragmentPromptBinding::bind)

    private val viewModel: WhatsNewViewModel by viewModels()

    override fun setupViews() = with(binding) {
        // The version fills the title string's format argument.
        tvPromptTitle.text = getString(R.string.whats_new_title, viewModel.version)
        tvPromptText.setText(R.string.whats_new_text)
        btnPromptPrimary.setText(R.string.whats_new_ok)
        btnPromptPrimary.setOnClickListener { viewModel.exit() }
        // There is only one action here, so the second prompt button is hidden.
        btnPromptSecondary.visibility = View.GONE
    }
}
