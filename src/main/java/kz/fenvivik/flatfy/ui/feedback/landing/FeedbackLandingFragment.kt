/*
 * Fills the shared prompt layout with the like question and its two answers, wired to the view
 * model's like and dislike. Back goes to the view model's exit, which postpones the question.
 */
package kz.fenvivik.flatfy.ui.feedback.landing

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentPromptBinding

/**
 * Do you like the app? Yes or not really.
 */
@AndroidEntryPoint
class FeedbackLandingFragment : Hilt_FeedbackLandingFragment(R.layout.fragment_prompt) {

    override val binding by viewBinding(FragmentPromptBinding::bind)

    private val viewModel: FeedbackLandingViewModel by viewModels()

    override fun setupViews() = with(binding) {
        tvPromptTitle.setText(R.string.feedback_landing_title)
        tvPromptText.setText(R.string.feedback_landing_text)
        btnPromptPrimary.setText(R.string.feedback_landing_like)
        // The application context is passed because like uses it after a network call, when this
        // fragment may be gone.
        btnPromptPrimary.setOnClickListener { viewModel.like(requireContext().applicationContext) }
        btnPromptSecondary.setText(R.string.feedback_landing_dislike)
        btnPromptSecondary.setOnClickListener { viewModel.dislike() }
    }

    override fun onBackPressed(): Boolean {
        // Back is handled here so that leaving without an answer goes through the postponing exit.
        viewModel.exit()
        return true
    }
}
