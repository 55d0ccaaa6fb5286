/*
 * Shows the shared prompt layout asking whether to delete the account. The primary button asks
 * DeleteProfileViewModel to delete it, the secondary one leaves, and error messages from the view
 * model appear as snackbars while the screen is resumed.
 */
package kz.fenvivik.flatfy.ui.main.profile.delete

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentPromptBinding
import kz.fenvivik.flatfy.ui.common.extensions.showSnack

/**
 * Asks whether to delete the account.
 */
@AndroidEntryPoint
class DeleteProfileFragment : Hilt_DeleteProfileFragment(R.layout.fragment_prompt) {

    override val binding by viewBinding(FragmentPromptBinding::bind)

    private val viewModel: DeleteProfileViewModel by viewModels()

    override fun setupViews() = with(binding) {
        tvPromptTitle.setText(R.string.profile_delete_title)
        tvPromptText.setText(R.string.profile_delete_text)
        btnPromptPrimary.setText(R.string.profile_delete_confirm)
        btnPromptPrimary.setOnClickListener { viewModel.deleteProfile() }
        btnPromptSecondary.setText(R.string.cancel)
        btnPromptSecondary.setOnClickListener { viewModel.exit() }
        // Each error string id that is emitted becomes a snackbar on the root view.
        lifecycleScope.launchWhenResumed { viewModel.errorRes.collect { root.showSnack(it) } }
        // Makes the with block return Unit rather than the launched Job.
        Unit
    }
}
