/*
 * Reuses the prompt layout for the thanks message, with a single close button that calls the view
 * model's exit.
 */
package kz.fenvivik.flatfy.ui.feedback.success

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentPromptBinding

/**
 * Thanks the user once the feedback is sent.
 */
@AndroidEntryPoint
class FeedbackSuccessFragment : Hilt_FeedbackSuccessFragment(R.layout.fragment_prompt) {

    override val binding by viewBinding(FragmentPromptBinding::bind)

    private val viewModel: FeedbackSuccessViewModel by viewModels()

    override fun setupViews() = with(binding) {
        tvPromptTitle.setText(R.string.feedback_success_title)
        tvPromptText.setText(R.string.feedback_success_text)
        btnPromptPrimary.setText(R.string.close)
        btnPromptPrimary.setOnClickListener { viewModel.exit() }
        // The layout always has two buttons and the thanks screen needs one, so the second is
        // hidden.
        btnPromptSecondary.isVisible = false
    }
}
