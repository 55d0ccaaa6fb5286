/*
 * Fills the shared prompt layout for the location step. Allow asks the system for fine and coarse
 * location; Skip moves on without asking.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.location

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentPromptBinding
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel

/**
 * Show where you are on the map? Allow (the system asks) or skip.
 */
@AndroidEntryPoint
class LocationOnBoardFragment : Hilt_LocationOnBoardFragment(R.layout.fragment_prompt) {

    override val binding by viewBinding(FragmentPromptBinding::bind)

    private val viewModel: LocationOnBoardViewModel by viewModels()

    /**
     * Shared with the parent OnBoardFragment, which shows the steps.
     */
    private val onBoardViewModel: OnBoardViewModel by viewModels({ requireParentFragment() })

    /**
     * Registered as a property so that it exists before the fragment is created, as the Activity
     * Result API requires. The result is ignored, and the onboarding moves on whether permission
     * is granted or denied.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onBoardViewModel.next()
    }

    override fun setupViews() = with(binding) {
        tvPromptTitle.setText(R.string.onboard_location_title)
        tvPromptText.setText(R.string.onboard_location_text)
        btnPromptPrimary.setText(R.string.onboard_allow)
        btnPromptPrimary.setOnClickListener { permissionRequest.launch(viewModel.permissions) }
        btnPromptSecondary.setText(R.string.onboard_skip)
        btnPromptSecondary.setOnClickListener { onBoardViewModel.next() }
    }
}
