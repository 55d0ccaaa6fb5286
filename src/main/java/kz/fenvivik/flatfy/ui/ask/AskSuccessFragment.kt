/*
 * Shows the sent-question screen. Its root is padded for the system bars, and the done button
 * closes the screen through the view model's router exit.
 */
package kz.fenvivik.flatfy.ui.ask

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentAskSuccessBinding
import kz.fenvivik.flatfy.ui.common.Insettie

/**
 * Says the question has been sent.
 */
@AndroidEntryPoint
class AskSuccessFragment : Hilt_AskSuccessFragment(R.layout.fragment_ask_success) {
    override val binding by viewBinding(FragmentAskSuccessBinding::bind)
    private val viewModel: AskSuccessViewModel by viewModels()

    override fun setupViews() {
        Insettie.applyTo(binding.root, type = Insettie.systemBars, strategy = Insettie.InsetsStrategy.PADDING)
        // Done only closes the screen; nothing else is sent or saved.
        binding.btnAskSuccessDone.setOnClickListener { viewModel.exit() }
    }
}
