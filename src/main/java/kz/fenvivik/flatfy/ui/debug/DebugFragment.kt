/*
 * Wires each debug switch to a view-model property through a bound property reference, so the
 * switch both shows and writes that property. Two buttons recreate the activity or open the user
 * activity screen; three others are disabled.
 */
package kz.fenvivik.flatfy.ui.debug

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KMutableProperty0
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentDebugBinding

/**
 * Developer tools: switches bound to the app's preferences and the SDK's debug service, and a
 * restart of the screen.
 */
@AndroidEntryPoint
class DebugFragment : Hilt_DebugFragment(R.layout.fragment_debug) {

    override val binding by viewBinding(FragmentDebugBinding::bind)

    private val viewModel: DebugViewModel by viewModels()

    override fun setupViews() = with(binding) {
        switchDebugEnableFakeApartments.bindTo(viewModel::isFakeApartmentsEnabled)
        switchDebugEnableIdVisible.bindTo(viewModel::isIdVisible)
        switchDebugEnableSlowMode.bindTo(viewModel::isSlowModeEnabled)
        switchDebugIsAppFeedbackInteracted.bindTo(viewModel::isAppFeedbackInteracted)
        switchDebugIsMapDevStyleEnabled.bindTo(viewModel::isMapDevStyleEnabled)
        btnDebugRestart.setOnClickListener { requireActivity().recreate() }
        btnDebugOpenUserActivity.setOnClickListener { viewModel.openUserActivity() }
        // The screens these open are not built.
        listOf(btnDebugOpenScreens, btnDebugOpenWindowLogs, btnDebugClearMapboxCache).forEach { it.isEnabled = false }
    }

    private fun SwitchMaterial.bindTo(property: KMutableProperty0<Boolean>) {
        // The initial state is read before the listener is attached, so setting it does not write
        // back to the property.
        isChecked = property.get()
        setOnCheckedChangeListener { _, isChecked ->
            property.set(isChecked)
            // The value is read back after writing, so a setter that ignores it snaps the switch
            // back to the stored state. For example, isAppFeedbackInteracted ignores true.
            this.isChecked = property.get()
        }
    }
}
