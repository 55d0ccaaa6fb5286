/*
 * Fills the shared prompt layout with the notifications request: a title, a text and two buttons.
 * The primary button hands the context to the view model, which opens the system notification
 * settings and closes the prompt. The secondary button only closes it.
 */
package kz.fenvivik.flatfy.ui.settings.notifications

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentPromptBinding

/**
 * Turn on notifications? Turn on or not now.
 */
@AndroidEntryPoint
class NotificationsRequestFragment : Hilt_NotificationsRequestFragment(R.layout.fragment_prompt) {

    override val binding by viewBinding(FragmentPromptBinding::bind)

    private val viewModel: NotificationsRequestViewModel by viewModels()

    override fun setupViews() = with(binding) {
        tvPromptTitle.setText(R.string.notifications_request_title)
        tvPromptText.setText(R.string.notifications_request_text)
        btnPromptPrimary.setText(R.string.notifications_request_allow)
        // requireContext is read at click time, while the fragment is attached, because the view
        // model starts the settings activity with it.
        btnPromptPrimary.setOnClickListener { viewModel.openNotificationSettings(requireContext()) }
        btnPromptSecondary.setText(R.string.notifications_request_later)
        btnPromptSecondary.setOnClickListener { viewModel.exit() }
    }
}
