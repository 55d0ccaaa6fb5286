/*
 * Fills the shared prompt layout for the projects step and puts the project count into the text
 * once the view model emits it. Both buttons move the onboarding on.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.projects

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentPromptBinding
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel

/**
 * New-build projects on the map, with their count in the chosen city.
 */
@AndroidEntryPoint
class ProjectsOnBoardFragment : Hilt_ProjectsOnBoardFragment(R.layout.fragment_prompt) {

    override val binding by viewBinding(FragmentPromptBinding::bind)

    private val viewModel: ProjectsOnBoardViewModel by viewModels()

    private val onBoardViewModel: OnBoardViewModel by viewModels({ requireParentFragment() })

    override fun setupViews() = with(binding) {
        tvPromptTitle.setText(R.string.onboard_projects_title)
        btnPromptPrimary.setText(R.string.onboard_next)
        btnPromptPrimary.setOnClickListener { onBoardViewModel.next() }
        btnPromptSecondary.setText(R.string.onboard_skip)
        btnPromptSecondary.setOnClickListener { onBoardViewModel.next() }
        viewLifecycleOwner.lifecycleScope.launch {
            // The text is not set until a count arrives; each count is then formatted into
            // onboard_projects_text.
            viewModel.projectsCount.collect { tvPromptText.text = getString(R.string.onboard_projects_text, it) }
        }
        // with returns its last expression, and launch returns a Job, so this Unit makes the block
        // match the Unit return type of setupViews.
        Unit
    }
}
