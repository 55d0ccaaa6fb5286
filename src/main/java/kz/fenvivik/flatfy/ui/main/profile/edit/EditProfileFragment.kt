/*
 * Fills the edit form with the current name and e-mail from EditProfileViewModel, passes what the
 * user typed to save, and shows save errors as snackbars while resumed.
 */
package kz.fenvivik.flatfy.ui.main.profile.edit

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentProfileEditBinding
import kz.fenvivik.flatfy.ui.common.extensions.showSnack

/**
 * Editing the user's name and e-mail.
 */
@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment(R.layout.fragment_profile_edit) {

    override val binding by viewBinding(FragmentProfileEditBinding::bind)

    private val viewModel: EditProfileViewModel by viewModels()

    override fun setupViews() = with(binding) {
        // Filled once at setup from the view model's current values; a null value leaves the field
        // empty.
        inputProfileEditName.setText(viewModel.name)
        inputProfileEditEmail.setText(viewModel.email)
        btnProfileEditSave.setOnClickListener {
            // Passed as typed; trimming and blank handling happen in the view model.
            viewModel.save(inputProfileEditName.text.toString(), inputProfileEditEmail.text.toString())
        }
        lifecycleScope.launchWhenResumed { viewModel.errorRes.collect { root.showSnack(it) } }
        // Makes with return Unit rather than the Job.
        Unit
    }
}
