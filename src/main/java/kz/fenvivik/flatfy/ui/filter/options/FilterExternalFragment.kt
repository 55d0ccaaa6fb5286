/*
 * Builds a check box for each option of the view model's filter, choosing the title and option
 * names by the kind of filter. It checks the boxes at the shared options' checked indices. Each
 * change sends the indices of all checked boxes to the shared options, and the apply button shows
 * their count and applies through the view model.
 */
package kz.fenvivik.flatfy.ui.filter.options

import android.widget.CheckBox
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.sdk.modules.filter.model.FilterMultipleOption
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentFilterBinding
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.filter.showCount

/**
 * The options of one multiple-choice filter to check, with the count they find before applying.
 */
@AndroidEntryPoint
class FilterExternalFragment : Hilt_FilterExternalFragment(R.layout.fragment_filter) {

    override val binding by viewBinding(FragmentFilterBinding::bind)

    private val viewModel: FilterExternalViewModel by viewModels()

    override fun setupViews() {
        // The three fixed kinds name their options by their titles and a server filter by its
        // options' titles; a server filter gets the general filter title.
        val (title, names) = when (val option = viewModel.option) {
            FilterMultipleOption.SellingType -> R.string.filter_selling_type to ApartmentType.values.map { getString(it.toTitle()) }
            FilterMultipleOption.BuildingClass -> R.string.filter_building_class to BuildingClassOption.values.map { getString(it.toTitle()) }
            FilterMultipleOption.ReadyState -> R.string.filter_ready_state to ReadyStateOption.values.map { it.toTitle(resources) }
            is FilterMultipleOption.External -> R.string.filter_title to option.externalFilter.options.map { it.title }
        }
        binding.tvFilterTitle.setText(title)
        binding.btnFilterClear.isVisible = false
        val container = binding.containerFilter
        names.forEachIndexed { index, name ->
            container.addView(CheckBox(requireContext()).apply {
                text = name
                setPadding(dp16, 0, dp16, 0)
                // Box i stands for name i, and the shared options' indices are taken to follow the
                // same order.
                isChecked = index in viewModel.options.checkedOptionsIndices
                // The whole selection is sent on each change, by position: checking the first and
                // third of three boxes sends [0, 2]. The container must hold only these boxes, in
                // order, for the positions to match and the cast to hold.
                setOnCheckedChangeListener { _, _ ->
                    viewModel.options.changeOptionSelection(
                        container.children.withIndex().filter { (it.value as CheckBox).isChecked }.map { it.index }.toList()
                    )
                }
            })
        }
        binding.btnFilterApply.setOnClickListener { viewModel.apply() }
        showCount(binding.btnFilterApply, viewModel.options.filterCount)
    }
}
