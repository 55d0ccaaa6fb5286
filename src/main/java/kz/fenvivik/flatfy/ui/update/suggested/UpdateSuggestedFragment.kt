/*
 * Fills the shared prompt layout with an update suggestion. The update button opens the store page
 * through the view model and closes the prompt; "later" only closes it.
 */
package kz.fenvivik.flatfy.ui.update.suggested

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentPromptBinding

/**
 * A new version is out: update or later.
 */
@AndroidEntryPoint
class UpdateSuggestedFragment : Hilt_UpdateSuggestedFragment(R.layout.fragment_prompt) {

    override val binding by viewBinding(FragmentPromptBinding::bind)

    private val viewModel: UpdateSuggestedViewModel by viewModels()

    override fun setupViews() = with(binding) {
        tvPromptTitle.setText(R.string.update_suggested_title)
        tvPromptText.setText(R.string.update_suggested_text)
        btnPromptPrimary.setText(R.string.update_update)
        // The context is read at click time, while the fragment is attached, for opening the
        // store.
        btnPromptPrimary.setOnClickListener { viewModel.update(requireContext()) }
        btnPromptSecondary.setText(R.string.update_later)
        btnPromptSecondary.setOnClickListener { viewModel.exit() }
    }
}
