/*
 * Reuses the geo choice layout as a plain list: one row per user activity type with its record
 * count, then a row that clears all records and redraws the list. Loading and clearing both run in
 * the view lifecycle scope with the view model's handler.
 */
package kz.fenvivik.flatfy.ui.debug.useractivity

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentGeoChoiceBinding
import kz.fenvivik.flatfy.ui.geo.addGeoChoice

/**
 * How many records of each user activity type there are; the last row clears them.
 */
@AndroidEntryPoint
class DebugUserFragment : Hilt_DebugUserFragment(R.layout.fragment_geo_choice) {

    override val binding by viewBinding(FragmentGeoChoiceBinding::bind)

    private val viewModel: DebugUserViewModel by viewModels()

    override fun setupViews() {
        binding.tvGeoChoiceTitle.setText(R.string.debug_open_user_activity)
        showRecords()
    }

    private fun showRecords() {
        viewLifecycleOwner.lifecycleScope.launch(viewModel.handler) {
            val container = binding.containerGeoChoice
            // Old rows are removed first, because showRecords runs again after each clear.
            container.removeAllViews()
            viewModel.records().forEach { (type, records) -> container.addGeoChoice("$type: ${records.size}", false) {} }
            container.addGeoChoice(getString(R.string.debug_clear_user_activity), false) {
                viewLifecycleOwner.lifecycleScope.launch(viewModel.handler) {
                    viewModel.clear()
                    // Runs only after clear() returns, so the counts are read after the records
                    // are deleted.
                    showRecords()
                }
            }
        }
    }
}
