/*
 * Shows global search: each edit goes to the view model, and each results emission clears the
 * container and refills it. Null results mean nothing is typed, so recent places are fetched and
 * listed under a title row. Otherwise matching places come first, then buildings labelled as name
 * and address. The empty label shows only for a real search that produced no rows.
 */
package kz.fenvivik.flatfy.ui.search

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSearchBinding
import kz.fenvivik.flatfy.ui.geo.addGeoChoice

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(R.layout.fragment_search) {

    override val binding by viewBinding(FragmentSearchBinding::bind)

    private val viewModel: SearchViewModel by viewModels()

    override fun setupViews() {
        binding.inputSearch.doAfterTextChanged { viewModel.search(it.toString()) }
        // Launched with the view model's handler, so a failure while collecting goes there.
        viewLifecycleOwner.lifecycleScope.launch(viewModel.handler) {
            viewModel.results.collect { results ->
                val container = binding.containerSearch
                container.removeAllViews()
                if (results == null) {
                    // Fetched again on every blank-text emission, inside collect, so the list
                    // reflects the latest recent searches.
                    val recent = viewModel.recentGeoObjects()
                    // The title row is added only when there are recent places, and clicking it
                    // does nothing.
                    if (recent.isNotEmpty()) container.addGeoChoice(getString(R.string.search_recent), true) {}
                    recent.forEach { container.addGeoChoice(it.name, false) { viewModel.chooseGeoObject(it) } }
                } else {
                    results.geoObjects.forEach { container.addGeoChoice(it.name, false) { viewModel.chooseGeoObject(it) } }
                    results.buildings.forEach { container.addGeoChoice("${it.name}, ${it.address}", false) { viewModel.chooseBuilding(it) } }
                }
                // With null results the label stays hidden even when there are no recent places; a
                // search that returns no places and no buildings shows it.
                binding.tvSearchEmpty.isVisible = results != null && container.childCount == 0
            }
        }
    }
}
