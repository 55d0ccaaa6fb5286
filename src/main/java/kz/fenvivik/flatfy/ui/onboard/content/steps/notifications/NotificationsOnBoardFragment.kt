/*
 * Fills the shared prompt layout for the notifications step. Allow asks for the notification
 * permission when the view model has one, and every path ends by moving the onboarding on.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.notifications

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentPromptBinding
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel

/**
 * Hear about new listings? Allow (the system asks) or skip.
 */
@AndroidEntryPoint
class NotificationsOnBoardFragment : Hilt_NotificationsOnBoardFragment(R.layout.fragment_prompt) {

    override val binding by viewBinding(FragmentPromptBinding::bind)

    private val viewModel: NotificationsOnBoardViewModel by viewModels()

    private val onBoardViewModel: OnBoardViewModel by viewModels({ requireParentFragment() })

    /**
     * The result is ignored: granted or denied, the onboarding moves on.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onBoardViewModel.next()
    }

    override fun setupViews() = with(binding) {
        tvPromptTitle.setText(R.string.onboard_notifications_title)
        tvPromptText.setText(R.string.onboard_notifications_text)
        btnPromptPrimary.setText(R.string.onboard_allow)
        btnPromptPrimary.setOnClickListener {
            // launch returns Unit, never null, so the elvis branch runs only when permission is
            // null. That happens below Android 13, where next is called directly.
            viewModel.permission?.let(permissionRequest::launch) ?: onBoardViewModel.next()
        }
        btnPromptSecondary.setText(R.string.onboard_skip)
        btnPromptSecondary.setOnClickListener { onBoardViewModel.next() }
    }
}
