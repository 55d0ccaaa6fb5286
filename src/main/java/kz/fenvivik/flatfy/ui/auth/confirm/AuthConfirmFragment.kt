/*
 * A bottom sheet for the sign-in code: it shows the contact the code went to and feeds the input
 * to AuthConfirmViewModel. While resumed, it keeps the button's enabled state and the error
 * snackbars in step with the view model's flows.
 */
package kz.fenvivik.flatfy.ui.auth.confirm

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAuthConfirmBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.extensions.setDebounceOnClick
import kz.fenvivik.flatfy.ui.common.extensions.showSnack

/**
 * The sheet where the user enters the sign-in code.
 */
@AndroidEntryPoint
class AuthConfirmFragment : Hilt_AuthConfirmFragment(R.layout.fragment_sheet_auth_confirm) {

    override val binding by viewBinding(FragmentSheetAuthConfirmBinding::bind)

    /**
     * Lazy because the binding exists only once the view is created.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel: AuthConfirmViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()
        // Pads the sheet by the navigation bar and keyboard insets so the code field stays above
        // the keyboard.
        Insettie.applyTo(arrayOf<View>(binding.behaviorContainer), Insettie.navigationBar or Insettie.ime, Insettie.InsetsStrategy.PADDING)
        binding.tvAuthConfirmContact.text = getString(R.string.auth_confirm_title_format, viewModel.contact)
        viewModel.setupInput(binding.inputAuthConfirmCode)
        binding.btnAuthConfirm.setDebounceOnClick { viewModel.confirm() }
        // launchWhenResumed suspends collection while the sheet is not resumed.
        lifecycleScope.launchWhenResumed {
            viewModel.confirmEnabled.collect { binding.btnAuthConfirm.isEnabled = it }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.errorRes.collect { binding.root.showSnack(it) }
        }
    }

    /**
     * Closing the sheet is a router exit, done by the view model.
     */
    override fun exit() {
        viewModel.exit()
    }
}
