/*
 * Shows a bottom-sheet form for asking about a building layout, using the AskLayoutUiData that the
 * view model exposes as layoutData. setupViews fills the header cell and title from that data. It
 * prefills name, phone and email from the view model and sends every edit back to it. Send
 * triggers sendQuestion and closes the sheet. The button's enabled state follows a flow from the
 * view model while the fragment is resumed.
 */
package kz.fenvivik.flatfy.ui.ask.layout

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.currency.formatPrice
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAskLayoutBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboardOnImeDone
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kotlinx.coroutines.Job

@AndroidEntryPoint
class AskLayoutFragment : Hilt_AskLayoutFragment(R.layout.fragment_sheet_ask_layout) {
    companion object {
        /**
         * The data travels in the fragment arguments under the key "layout_data", so it survives
         * fragment recreation.
         */
        fun newInstance(layoutData: AskLayoutUiData) = AskLayoutFragment().apply {
            arguments = bundleOf("layout_data" to layoutData)
        }
    }

    override val binding: FragmentSheetAskLayoutBinding by viewBinding(FragmentSheetAskLayoutBinding::bind)
    /**
     * Lazy, so the first access must come after the view exists, because it reads binding.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel: AskLayoutViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()

        Insettie.applyTo(binding.viewTopMargin, type = Insettie.statusBar)
        // Padding keeps the form fields above both the navigation bar and the keyboard.
        Insettie.applyTo(
            binding.scrollAskForm,
            type = Insettie.navigationBar or Insettie.ime,
            strategy = Insettie.InsetsStrategy.PADDING,
        )
        setupLayoutInfo()

        setupNameInput()
        setupPhoneInput()
        setupEmailInput()
        setupQuestionInput()

        binding.tvAskLayoutFormTitle.text = getString(R.string.fg_ask_layout_form_title_format)
            .format(viewModel.layoutData.buildingTitle)
        // The sheet hides right after sendQuestion is called and does not wait for any result.
        binding.btnAskLayoutFormSend.setOnClickListener {
            viewModel.sendQuestion()
            hide(bottomSheetBehavior)
        }

        observeSendEnabled()
    }

    private fun setupLayoutInfo() {
        binding.cellAskLayoutFormInfo.run {
            title = viewModel.layoutData.layoutTitle
            // A line is added only for a positive value, and the area line ends with a newline.
            // With area 54.5 and price null, the subtitle is the formatted area plus a trailing
            // newline. With area 0.0 and price null, it is empty.
            subtitle = buildString {
                viewModel.layoutData.area?.takeIf { it > 0.0 }?.let {
                    append(resources.getString(R.string.sqm_format).format(it))
                    append('\n')
                }
                viewModel.layoutData.price?.takeIf { it > 0 }?.let {
                    append(
                        getCurrency().formatPrice(
                            PriceFormatting.exchangeAndFormat(it)
                        )
                    )
                }
            }
            // A null imageUrl is passed on unchanged, and the size is set before the image.
            viewModel.layoutData.imageUrl.also { imageUrl ->
                setImageSize(90)
                setImage(imageUrl)
            }
        }
    }

    private fun setupNameInput() = binding.inputAskLayoutFormName.run {
        // The text is prefilled before the listener is attached, so this setText does not call
        // setName again.
        setText(viewModel.getName())
        setStrokeBackground()
        addTextChangedListener(
            onTextChanged = { text, _, _, _ ->
                viewModel.setName(text?.toString().orEmpty())
            },
        )
    }

    private fun setupPhoneInput() {
        binding.inputAskLayoutFormPhone.run {
            setText(viewModel.getPhone())
            setStrokeBackground()
            addTextChangedListener(
                onTextChanged = { text, _, _, _ ->
                    viewModel.setPhone(text?.toString().orEmpty())
                },
            )

            // The view model receives the phone field only after its prefill and listener are in
            // place.
            viewModel.setupPhoneInput(this)
        }
    }

    private fun setupEmailInput() = binding.inputAskLayoutFormEmail.run {
        setText(viewModel.getEmail())
        setStrokeBackground()
        addTextChangedListener(
            onTextChanged = { text, _, _, _ ->
                viewModel.setEmail(text?.toString().orEmpty())
            },
        )
    }

    private fun setupQuestionInput() {
        // The question field is not prefilled, and the raw CharSequence, which may be null, goes
        // to handleQuestionInput.
        binding.inputAskLayoutFormQuestion.run {
            setStrokeBackground()
            addTextChangedListener(
                onTextChanged = { text, _, _, _ ->
                    viewModel.handleQuestionInput(text)
                },
            )

            hideKeyboardOnImeDone()
        }
    }

    /**
     * The flow is fetched once, and collection pauses whenever the fragment is not resumed.
     * setupViews ignores the returned Job.
     */
    private fun observeSendEnabled(): Job {
        val sendBtnEnabled = viewModel.isSendBtnEnabled()
        return lifecycleScope.launchWhenResumed {
            sendBtnEnabled.collect { isEnabled ->
                binding.btnAskLayoutFormSend.isEnabled = isEnabled
            }
        }
    }

    override fun exit() {
        viewModel.exit()
    }
}
