/*
 * A question sheet for a developer, titled with the name of the developer its view model read from
 * the arguments.
 */
package kz.fenvivik.flatfy.ui.ask.developer

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R

/**
 * The sheet for a question to a developer.
 */
@AndroidEntryPoint
class AskDeveloperFragment : Hilt_AskDeveloperFragment() {
    override val viewModel: AskDeveloperViewModel by viewModels()
    override val title: String get() = getString(R.string.ask_developer_title_format, viewModel.developer.name)
}
