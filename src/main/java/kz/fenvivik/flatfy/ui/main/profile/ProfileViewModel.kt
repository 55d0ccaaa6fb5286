/*
 * Backs the profile screen: it exposes geo, user, currency, preference and apartment state as
 * flows and properties for the screen to observe, and turns user actions into router commands or
 * coroutines. Most actions push a Forward command onto the main router. Sign-out, the currency
 * toggle and the debug toggle run in viewModelScope, so they are cancelled with the view model.
 * Opening the locale screen reads the country getter, so a country must already be set in the geo
 * repository.
 */
package kz.fenvivik.flatfy.ui.main.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.AuthAnalytics
import com.jalvomex.analytics.generated.ProfileAnalytics
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.showSnack
import kz.fenvivik.flatfy.ui.common.utils.PlayStoreHelper
import kz.fenvivik.flatfy.ui.main.MainRouter

class ProfileViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val geoRepository: GeoRepository,
    private val userRepository: UserRepository,
    private val prefs: JalvomexPreferences,
    private val profileAnalytics: ProfileAnalytics,
    private val currencyHolder: CurrencyHolder,
    private val appFeaturesService: AppFeaturesService,
    private val authAnalytics: AuthAnalytics
) : BaseViewModel() {

    /**
     * Reads the geo repository's current value on every access. When no country is set it throws
     * IllegalArgumentException rather than returning a default, so any caller fails instead of
     * navigating.
     */
    private val country: Country
        get() = geoRepository.country.value
            ?: throw IllegalArgumentException("Access main page without country set")

    // Emits only once both country and locale are known
    val countryAndLocale: Flow<Pair<Country, Locale>> = geoRepository.country
        .combine(geoRepository.locale) { currentCountry, currentLocale ->
            if (currentCountry != null && currentLocale != null) currentCountry to currentLocale else null
        }
        .filterNotNull()

    /**
     * The identity map forwards each preference value unchanged and exposes the source as a plain
     * Flow<Boolean>.
     */
    val isDebugEnabled: Flow<Boolean> = prefs.isDebugEnabled.map { it }

    val user: StateFlow<User?> = userRepository.user

    val currentCurrency: StateFlow<Currency> = currencyHolder.currentCurrency

    /**
     * Read from the features service on every access rather than cached, so later reads can return
     * a different value.
     */
    val isCurrencyChangeAvailable: Boolean
        get() = appFeaturesService.isCurrencyChangeAvailable

    val isRealtyFormAvailable: Boolean
        get() = appFeaturesService.isRealtyFormAvailable

    /**
     * Evaluated once when the view model is built. With a single available country, 1 > 1 is
     * false, so the country list is offered only when two or more countries exist.
     */
    val isCountryListAvailable = geoRepository.getAvailableCountries().size > 1

    val userRealties: Flow<List<RealtyForm>> = apartmentRepository.userRealties

    fun openCountryChangeScreen() {
        mainRouter.runCommands(Forward(Screens.Geo.country))
    }

    fun openLocaleScreen() {
        mainRouter.runCommands(Forward(Screens.Geo.language(country)))
    }

    fun signOut() {
        // The logout analytics event runs only after signOut returns. If signOut throws, the event
        // is skipped and the failure goes to the base class's handler.
        viewModelScope.launch(handler) {
            userRepository.signOut()
            authAnalytics.sendLogoutEvent()
        }
    }

    fun toggleCurrency() {
        viewModelScope.launch {
            currencyHolder.toggleCurrency()
        }
    }

    fun toggleDebugEnabled() {
        viewModelScope.launch {
            // Takes the current flag with first() and stores its negation, so a stored true
            // becomes false.
            prefs.setIsDebugEnabled(prefs.isDebugEnabled.first().not())
        }
    }

    fun openLogInScreen() {
        mainRouter.runCommands(Forward(Screens.auth))
    }

    fun openEditProfileScreen() {
        mainRouter.runCommands(Forward(Screens.profileEdit))
    }

    fun openProfileRealties() {
        mainRouter.runCommands(Forward(Screens.profileRealties))
    }

    fun openRealtyFormScreen() {
        mainRouter.runCommands(Forward(Screens.Realty.form(Analytics.SourceTag.PROFILE_TAB)))
    }

    fun openPublishedRealty(realtyForm: RealtyForm) {
        // A published realty form is opened as a secondary-market apartment by wrapping its
        // realtyId in an ApartmentId.
        mainRouter.runCommands(Forward(Screens.Apartment.details(ApartmentId(realtyForm.realtyId, ApartmentType.SECONDARY_MARKET))))
    }

    fun openFeedbackForm() {
        mainRouter.runCommands(Forward(Screens.Feedback.landing(UserFeedback.TriggerType.MANUAL)))
    }

    fun openPlayStore(context: Context) {
        PlayStoreHelper.openStorePage(context)
    }

    fun openPrivacyPolicy(fragment: ProfileFragment) {
        // Any exception here, including none of the installed apps accepting the VIEW intent,
        // shows an unknown-error snack. If the fragment has no view, nothing is shown.
        try {
            val privacyUrl = fragment.getString(R.string.privacy_policy_url)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl))
            fragment.startActivity(intent)
        } catch (e: Exception) {
            fragment.view?.showSnack(R.string.error_unknown)
        }
    }

    fun openDeleteConfirmation() {
        mainRouter.runCommands(Forward(Screens.profileDelete))
    }

    fun openDebugScreen() {
        mainRouter.runCommands(Forward(Screens.Debug.main))
    }

    override fun sendViewEvent() {
        profileAnalytics.sendScreenViewEvent()
    }

    /**
     * Leaving the screen is delegated to the main router.
     */
    override fun exit() {
        mainRouter.exit()
    }
}
