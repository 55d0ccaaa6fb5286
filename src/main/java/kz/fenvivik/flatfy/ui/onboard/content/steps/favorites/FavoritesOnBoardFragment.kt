/*
 * Fills the shared prompt layout for the favourites step, with text that depends on whether a user
 * is signed in. Both buttons only move the onboarding on and store nothing.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.favorites

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentPromptBinding
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel

/**
 * Hearts keep what you like in the favourites tab, on the account one signs in to.
 */
@AndroidEntryPoint
class FavoritesOnBoardFragment : Hilt_FavoritesOnBoardFragment(R.layout.fragment_prompt) {

    override val binding by viewBinding(FragmentPromptBinding::bind)

    private val viewModel: FavoritesOnBoardViewModel by viewModels()

    /**
     * The parent's instance, so next advances the same steps that OnBoardFragment shows.
     */
    private val onBoardViewModel: OnBoardViewModel by viewModels({ requireParentFragment() })

    override fun setupViews() = with(binding) {
        tvPromptTitle.setText(R.string.onboard_favorites_title)
        // Read once when the views are set up, so signing in meanwhile does not change the text.
        tvPromptText.setText(if (viewModel.isSignedIn) R.string.onboard_favorites_text else R.string.onboard_favorites_sign_in_text)
        btnPromptPrimary.setText(R.string.onboard_next)
        btnPromptPrimary.setOnClickListener { onBoardViewModel.next() }
        btnPromptSecondary.setText(R.string.onboard_skip)
        btnPromptSecondary.setOnClickListener { onBoardViewModel.next() }
    }
}
