/*
 * Builds the form from the view model's tags, one check box per tag, each carrying its tag. On
 * send it hands the view model the tags of the checked boxes and the comment text. Errors the view
 * model emits are shown as snackbars while the fragment is resumed.
 */
package kz.fenvivik.flatfy.ui.feedback.form

import android.widget.CheckBox
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.user.feedback.UserFeedback
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentFeedbackFormBinding
import kz.fenvivik.flatfy.ui.common.extensions.showSnack
import kz.fenvivik.flatfy.ui.common.extensions.toTitle

/**
 * The feedback form: a check box for each area of the app and a comment.
 */
@AndroidEntryPoint
class FeedbackFormFragment : Hilt_FeedbackFormFragment(R.layout.fragment_feedback_form) {

    override val binding by viewBinding(FragmentFeedbackFormBinding::bind)

    private val viewModel: FeedbackFormViewModel by viewModels()

    override fun setupViews() = with(binding) {
        viewModel.tags.forEach { tag ->
            containerFeedbackFormTags.addView(CheckBox(requireContext()).apply {
                setText(tag.toTitle())
                // The tag travels on the view, so the send handler reads the checked tags back
                // from the boxes themselves.
                this.tag = tag
            })
        }
        btnFeedbackFormSend.setOnClickListener {
            // Only checked boxes count, in container order; with none checked an empty list is
            // sent.
            viewModel.send(
                tags = containerFeedbackFormTags.children.filterIsInstance<CheckBox>().filter { it.isChecked }.map { it.tag as UserFeedback.Tag }.toList(),
                comment = inputFeedbackFormComment.text.toString(),
            )
        }
        lifecycleScope.launchWhenResumed { viewModel.errorRes.collect { root.showSnack(it) } }
        // with returns its last expression and launchWhenResumed returns a Job, so Unit keeps the
        // result Unit.
        Unit
    }
}
