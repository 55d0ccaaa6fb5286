/*
 * Builds the form's place search by hand: each edit of the input goes to the view model. Every
 * emitted result list replaces all rows of a plain LinearLayout with one text row per place.
 * Tapping a row hands that result back to the view model. Views are found by id rather than
 * through a generated binding.
 */
package kz.fenvivik.flatfy.ui.realty.search

import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R

/**
 * The form's city or address search: typed text, and the places found, a tap picks one.
 */
@AndroidEntryPoint
class RealtyFormSearchFragment : Hilt_RealtyFormSearchFragment(R.layout.fragment_realty_form_search) {

    /**
     * The binding's root is just the fragment's view, so it is usable only once that view exists.
     */
    override val binding = ViewBinding { requireView() }

    private val viewModel: RealtyFormSearchViewModel by viewModels()

    override fun setupViews() {
        val view = requireView()
        view.findViewById<android.view.View>(R.id.btnRealtyFormSearchBack).setOnClickListener { viewModel.exit() }
        // Fires on every edit, deletions included, so each keystroke starts a new search.
        view.findViewById<EditText>(R.id.inputRealtyFormSearch).doAfterTextChanged { viewModel.search(it.toString()) }
        val list = view.findViewById<LinearLayout>(R.id.listRealtyFormSearch)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.results.collect { results ->
                list.removeAllViews()
                results.forEach { result ->
                    list.addView(MaterialTextView(view.context).apply {
                        // Anything that is not a GeoObject is cast to GeocodingAutocompleteResult,
                        // so any other type in results throws ClassCastException.
                        text = (result as? GeoObject)?.name ?: (result as GeocodingAutocompleteResult).address
                        // Each row is at least as tall as an icon button.
                        minHeight = resources.getDimensionPixelSize(R.dimen.icon_button_size)
                        setOnClickListener { viewModel.select(result) }
                    })
                }
            }
        }
    }
}
