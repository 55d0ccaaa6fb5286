/*
 * Shows the project names from its view model as a plain list of text rows, reusing the geo choice
 * layout for its title and container.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.listing

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentGeoChoiceBinding
import kz.fenvivik.flatfy.ui.common.extensions.dp16

/**
 * The listing under the onboarding's steps: the names of the city's first projects.
 */
@AndroidEntryPoint
class ListingOnBoardBgFragment : Hilt_ListingOnBoardBgFragment(R.layout.fragment_geo_choice) {

    override val binding by viewBinding(FragmentGeoChoiceBinding::bind)

    private val viewModel: ListingOnBoardBgViewModel by viewModels()

    override fun setupViews() {
        binding.tvGeoChoiceTitle.setText(R.string.onboard_listing_title)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new list clears the container and adds one MaterialTextView per name, so only
            // the latest list is shown.
            viewModel.projectNames.collect { names ->
                binding.containerGeoChoice.removeAllViews()
                names.forEach { name ->
                    binding.containerGeoChoice.addView(MaterialTextView(requireContext()).apply {
                        text = name
                        setTextAppearance(R.style.Jalvomex_TA_TitleSmall)
                        // Top and sides get 16dp and the bottom none, so rows are spaced by their
                        // top padding alone.
                        setPadding(dp16, dp16, dp16, 0)
                    })
                }
            }
        }
    }
}
