/*
 * Price step of the filter: fills the shared range layout with the price title, backed by
 * FilterPriceViewModel, which reads and stores the bounds.
 */
package kz.fenvivik.flatfy.ui.filter.price

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentFilterBinding
import kz.fenvivik.flatfy.ui.filter.showRange

@AndroidEntryPoint
class FilterPriceFragment : Hilt_FilterPriceFragment(R.layout.fragment_filter) {

    override val binding by viewBinding(FragmentFilterBinding::bind)

    private val viewModel: FilterPriceViewModel by viewModels()

    /**
     * The view model is passed as the FilterRange whose min and max fill the range and whose apply
     * takes the chosen bounds.
     */
    override fun setupViews() = binding.showRange(R.string.filter_price, viewModel)
}
