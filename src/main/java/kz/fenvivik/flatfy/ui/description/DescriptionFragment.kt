/*
 * Shows the title in the toolbar and renders the description as HTML in legacy mode; the back
 * arrow calls the view model's exit.
 */
package kz.fenvivik.flatfy.ui.description

import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentDescriptionBinding

@AndroidEntryPoint
class DescriptionFragment : Hilt_DescriptionFragment(R.layout.fragment_description) {

    override val binding: FragmentDescriptionBinding by viewBinding(FragmentDescriptionBinding::bind)
    private val viewModel by viewModels<DescriptionViewModel>()

    override fun setupViews() = with(binding) {
        toolbarDescription.title = viewModel.title
        toolbarDescription.setNavigationOnClickListener { viewModel.exit() }
        // Legacy mode separates block elements, such as paragraphs, with blank lines.
        tvDescription.text = HtmlCompat.fromHtml(viewModel.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
