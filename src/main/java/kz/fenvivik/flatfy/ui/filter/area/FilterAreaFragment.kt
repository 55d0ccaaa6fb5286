/*
 * Shows the area bounds of the filter being edited in the shared range layout; the view model
 * reads and applies them.
 */
package kz.fenvivik.flatfy.ui.filter.area

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentFilterBinding
import kz.fenvivik.flatfy.ui.filter.showRange

@AndroidEntryPoint
class FilterAreaFragment : Hilt_FilterAreaFragment(R.layout.fragment_filter) {

    override val binding by viewBinding(FragmentFilterBinding::bind)

    private val viewModel: FilterAreaViewModel by viewModels()

    override fun setupViews() = binding.showRange(R.string.filter_area, viewModel)
}
