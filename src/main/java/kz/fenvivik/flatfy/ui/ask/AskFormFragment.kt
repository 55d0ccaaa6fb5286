/*
 * Shows a question sheet whose state lives in the view model. Setup fills the three contact inputs
 * from the view model's current values, then attaches listeners that write every edit back. The
 * send button follows the view model's validity flow while the fragment is resumed. Tapping it
 * sends the question and hides the sheet. Subclasses provide the view model and the title.
 */
package kz.fenvivik.flatfy.ui.ask

import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAskLayoutBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseBottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground

/**
 * A question sheet with the layout form's fields and no layout card: [title] above the user's
 * contacts and the question, sent through [viewModel].
 */
abstract class AskFormFragment : BaseBottomSheetFragment(R.layout.fragment_sheet_ask_layout) {

    override val binding by viewBinding(FragmentSheetAskLayoutBinding::bind)
    /**
     * Lazy, so the behavior is looked up only once the view exists and the binding can be read.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(binding.behaviorContainer) }

    protected abstract val viewModel: AskFormViewModel
    protected abstract val title: String

    override fun setupViews() {
        super.setupViews()
        setupForm()
    }

    private fun setupForm() = with(binding) {
        Insettie.applyTo(viewTopMargin, type = Insettie.statusBar)
        Insettie.applyTo(scrollAskForm, type = Insettie.navigationBar or Insettie.ime, strategy = Insettie.InsetsStrategy.PADDING)
        tvAskLayoutFormTitle.text = title
        // The layout card row is hidden because this form is not about a layout.
        cellAskLayoutFormInfo.isVisible = false
        listOf(
            inputAskLayoutFormName to viewModel::setName,
            inputAskLayoutFormPhone to viewModel::setPhone,
            inputAskLayoutFormEmail to viewModel::setEmail,
        ).zip(listOf(viewModel.getName(), viewModel.getPhone(), viewModel.getEmail())) { (input, set), value ->
            input.setText(value)
            input.setStrokeBackground()
            input.addTextChangedListener(onTextChanged = { text, _, _, _ -> set(text?.toString().orEmpty()) })
        }
        viewModel.setupPhoneInput(inputAskLayoutFormPhone)
        inputAskLayoutFormQuestion.setStrokeBackground()
        inputAskLayoutFormQuestion.addTextChangedListener(onTextChanged = { text, _, _, _ -> viewModel.handleQuestionInput(text) })
        inputAskLayoutFormQuestion.hideKeyboardOnImeDone()
        btnAskLayoutFormSend.setOnClickListener {
            viewModel.sendQuestion()
            // The sheet hides right after sendQuestion starts the send; the send itself is not
            // waited for here.
            hide(bottomSheetBehavior)
        }
        val sendEnabled = viewModel.isSendBtnEnabled()
        // launchWhenResumed suspends collection while the fragment is not resumed, so the button
        // state is refreshed when it comes back.
        lifecycleScope.launchWhenResumed { sendEnabled.collect { btnAskLayoutFormSend.isEnabled = it } }
    }

    override fun exit() = viewModel.exit()
}
