/*
 * Builds the profile tab on top of ProfileViewModel: setupViews wires each button to a view model
 * call, then observe starts one collection per piece of state. Collections run in the fragment's
 * lifecycleScope while resumed and write straight into the binding. Whether the listing form and
 * the country list are available is read once at setup. The currency button's visibility is read
 * again with each country and locale emission. onResume reports the screen to the view model each
 * time the tab comes back to the front.
 */
package kz.fenvivik.flatfy.ui.main.profile

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMainProfileBinding
import kz.fenvivik.flatfy.ui.common.extensions.localizedName
import kz.fenvivik.flatfy.ui.main.profile.realties.AdapterUserRealtiesDetailed

/**
 * The profile tab: sign-in or the user with their listings, the country, language and currency,
 * feedback, sign-out and the developer tools.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_main_profile) {

    override val binding by viewBinding(FragmentMainProfileBinding::bind)

    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Made on first use, in setupViews. Only published listings open on tap; a tap on a draft does
     * nothing.
     */
    private val adapterRealties by lazy {
        AdapterUserRealtiesDetailed(this).apply {
            onItemClickListener = { if (it.isPublished) viewModel.openPublishedRealty(it) }
        }
    }

    override fun setupViews(): Unit = with(binding) {
        btnProfileAuthorize.setOnClickListener { viewModel.openLogInScreen() }
        btnProfileAccount.setOnClickListener { viewModel.openEditProfileScreen() }
        // Read once, so a later change in the view model does not reach the button until the views
        // are set up again.
        btnProfileAccountAddRealty.isEnabled = viewModel.isRealtyFormAvailable
        btnProfileAccountAddRealty.setOnClickListener { viewModel.openRealtyFormScreen() }
        tvProfileAccountRealtyObjects.setOnClickListener { viewModel.openProfileRealties() }
        rvProfileAccountsRealtyObjects.layoutManager = LinearLayoutManager(requireContext())
        rvProfileAccountsRealtyObjects.adapter = adapterRealties
        btnProfileSettingsCountry.isVisible = viewModel.isCountryListAvailable
        btnProfileSettingsCountry.setOnClickListener { viewModel.openCountryChangeScreen() }
        btnProfileSettingsLanguage.setOnClickListener { viewModel.openLocaleScreen() }
        btnProfileSettingsCurrency.setOnClickListener { viewModel.toggleCurrency() }
        btnProfileOtherFeedback.setOnClickListener { viewModel.openFeedbackForm() }
        btnProfileOtherRate.setOnClickListener { viewModel.openPlayStore(requireContext()) }
        btnProfileOtherPolicy.setOnClickListener { viewModel.openPrivacyPolicy(this@ProfileFragment) }
        btnProfileSignOut.setOnClickListener { viewModel.signOut() }
        btnProfileDelete.setOnClickListener { viewModel.openDeleteConfirmation() }
        btnProfileOpenDebug.setOnClickListener { viewModel.openDebugScreen() }
        // The developer tools entry is shown and hidden by a long press on the logo.
        ivProfileJalvomexLogo.setOnLongClickListener { viewModel.toggleDebugEnabled(); true }
        // Collection starts after every listener is in place.
        observe()
    }

    private fun observe(): Unit = with(lifecycleScope) {
        launchWhenResumed {
            viewModel.user.collect { user ->
                binding.btnProfileAuthorize.isVisible = user == null
                binding.groupProfileAccount.isVisible = user != null
                binding.btnProfileAccount.text = user?.let { listOfNotNull(it.name, it.contacts.phone ?: it.email).joinToString("\n") }
            }
        }
        launchWhenResumed {
            viewModel.userRealties.collect { adapterRealties.submitList(it) }
        }
        launchWhenResumed {
            // The country is looked up by its code with no language, so its name comes out in the
            // chosen locale's language, e.g. "Kazakhstan" for an English locale.
            viewModel.countryAndLocale.collect { (country, locale) ->
                binding.btnProfileSettingsCountry.text = getString(
                    R.string.profile_settings_country_format,
                    java.util.Locale("", country.name).getDisplayCountry(locale.javaLocale),
                )
                // The language is named in itself, e.g. a Russian locale shows "русский".
                binding.btnProfileSettingsLanguage.text = getString(
                    R.string.profile_settings_language_format,
                    locale.javaLocale.getDisplayLanguage(locale.javaLocale),
                )
                // Read again on each country or locale emission rather than once at setup.
                binding.btnProfileSettingsCurrency.isVisible = viewModel.isCurrencyChangeAvailable
            }
        }
        launchWhenResumed {
            viewModel.currentCurrency.collect {
                binding.btnProfileSettingsCurrency.text = getString(R.string.profile_settings_currency_format, it.localizedName())
            }
        }
        launchWhenResumed {
            viewModel.isDebugEnabled.collect { binding.groupProfileDebug.isVisible = it }
        }
        // with returns its last expression, so Unit makes the block match the declared return
        // type.
        Unit
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first, so each return to the tab is reported.
        viewModel.sendViewEvent()
    }
}
