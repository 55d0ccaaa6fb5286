/*
 * Shows the filter being edited as rows, each opening its own screen through the view model, and
 * keeps the apply button's text in step with the found count. Rows hold plain text and do not
 * observe the state, so they are rebuilt from the view model's filter state on each resume. The
 * place name and the server's filters load in a coroutine that fills the place row and adds the
 * server filters' rows after the fixed ones. Clear empties the state and rebuilds the rows; apply
 * and back go to the view model.
 */
package kz.fenvivik.flatfy.ui.filter

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.filter.option.ExternalFilter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentFilterBinding
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.extensions.toTitle

/**
 * The filter screen: a row per filter opening its own screen, the count found, clear and apply.
 */
@AndroidEntryPoint
class FilterFragment : Hilt_FilterFragment(R.layout.fragment_filter) {

    override val binding by viewBinding(FragmentFilterBinding::bind)

    private val viewModel: FilterViewModel by viewModels()

    /**
     * The coroutine filling rows from the last showRows, cancelled when rows are built again.
     */
    private var rowsJob: Job? = null

    override fun setupViews() {
        binding.tvFilterTitle.setText(R.string.filter_title)
        binding.btnFilterClear.setOnClickListener {
            viewModel.clear()
            // Rows are text copies of the state, so they are built again after clearing.
            showRows()
        }
        binding.btnFilterApply.setOnClickListener { viewModel.apply() }
        showCount(binding.btnFilterApply, viewModel.count)
    }

    /**
     * Rows and count again on each return from a filter's own screen.
     */
    override fun onResume() {
        super.onResume()
        showRows()
        // A screen opened from a row may have changed the edited filter, so the view model syncs
        // the main count again.
        viewModel.syncMainFilterCount()
    }

    private fun showRows() {
        val state = viewModel.filterState
        val container = binding.containerFilter
        // Every call starts from an empty container, so rows are never doubled.
        container.removeAllViews()
        container.addFilterRow(getString(R.string.filter_price), container.rangeText(state.price.value.minPrice, state.price.value.maxPrice)) {
            viewModel.open(Screens.Filter.price)
        }
        container.addFilterRow(getString(R.string.filter_area), container.rangeText(state.minArea.value, state.maxArea.value)) {
            viewModel.open(Screens.Filter.area)
        }
        // The place row starts empty. The coroutine below sets its text once the name loads, and
        // it stays empty when the name is null.
        val geo = container.addFilterRow(getString(R.string.filter_geo), "") { viewModel.open(Screens.Filter.geo) }
        container.addFilterRow(getString(R.string.filter_selling_type), options(state.sellingTypes.value.map { getString(it.toTitle()) })) {
            viewModel.open(Screens.Filter.options(SELLING_TYPE))
        }
        container.addFilterRow(getString(R.string.filter_building_class), options(state.buildingClasses.value.map { getString(it.toTitle()) })) {
            viewModel.open(Screens.Filter.options(BUILDING_CLASS))
        }
        container.addFilterRow(getString(R.string.filter_ready_state), options(state.readyState.value.map { it.toTitle(resources) })) {
            viewModel.open(Screens.Filter.options(READY_STATE))
        }
        // Rows shown again replace those still loading for the rows before.
        rowsJob?.cancel()
        rowsJob = viewLifecycleOwner.lifecycleScope.launch(viewModel.handler) {
            geo.text = viewModel.geoObjectName()
            viewModel.externalFilters().forEach { filter ->
                val name = if (filter.tag == ExternalFilter.Tag.SaleOffer) getString(R.string.filter_sale_offer) else (filter.tag as ExternalFilter.Tag.Attribute).id
                container.addFilterRow(name, options(state.externalFilters.value[filter.tag].orEmpty().map { it.title })) {
                    // The argument is EXTERNAL plus the tag's key, e.g.
                    // "EXTERNAL:attribute.rooms", which FilterExternalViewModel matches against
                    // the loaded filters.
                    viewModel.open(Screens.Filter.options(EXTERNAL + filter.tag.key))
                }
            }
        }
    }

    /**
     * An empty selection reads as "Any"; otherwise the titles are joined with ", ".
     */
    private fun options(titles: List<String>): String = titles.ifEmpty { listOf(getString(R.string.filter_any)) }.joinToString()

    override fun onBackPressed(): Boolean {
        viewModel.exit()
        return true
    }

    companion object {
        const val SELLING_TYPE = "SELLING_TYPE"
        const val BUILDING_CLASS = "BUILDING_CLASS"
        const val READY_STATE = "READY_STATE"

        /**
         * Before the external filter's key.
         */
        const val EXTERNAL = "EXTERNAL:"
    }
}
