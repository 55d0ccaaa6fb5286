/*
 * Backs the map pull-up card for a single apartment whose id is read from saved state under
 * MAP_APARTMENT_ID_KEY. The apartment is loaded through a cold flow. Helper methods turn it into
 * address, price and area strings. User actions become commands on the main router or the pull-up
 * router. Favorite toggling runs in viewModelScope with a handler that sends unauthorized attempts
 * to the favorites auth screen. Analytics events follow detail opening and favorite changes.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.realty

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.common.extensions.toAnalytics
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter

class MapRealtyViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val mapPullUpRouter: MapPullUpRouter,
    private val apartmentRepository: ApartmentRepository,
    private val filterRepository: FilterRepository,
    private val favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    private val favoritesAnalytics: FavoritesAnalytics,
    private val mapAnalytics: MapAnalytics,
    private val deepLinkResolver: DeepLinkResolver,
    preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Read once at construction, so a later change to the preference does not affect this
     * instance's address formatting.
     */
    val isIdVisibleEnabled = preferences.isIdVisible()

    /**
     * Construction throws IllegalStateException when the key is absent, so the screen must be
     * created with the id stored under MAP_APARTMENT_ID_KEY.
     */
    private val apartmentId = savedStateHandle.get<ApartmentId>(MAP_APARTMENT_ID_KEY)
        ?: throw IllegalStateException("ApartmentId cannot be null")

    /**
     * Cold flow: every collector triggers its own repository call. On failure the error is logged
     * and recorded, and the flow completes without emitting, so collectors receive no apartment
     * instead of an exception.
     */
    val apartment: Flow<Apartment> = flow {
        emit(apartmentRepository.getApartment(apartmentId))
    }.catch { e ->
        logError("Error loading apartment: $e")
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * Only the unauthorized-favorites exception has a branch here; any other exception reaching
     * this handler matches nothing and triggers no navigation.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, exception ->
        when (exception) {
            is UnauthorizedAddApartmentToFavoritesException -> {
                openFavoritesAuthScreen()
            }
        }
    }

    fun openApartmentDetails(apartment: Apartment) {
        mainRouter.runCommands(
            Forward(Screens.Apartment.details(apartment.id, apartment))
        )
        mapAnalytics.sendOpenFlatDetailsEvent(apartment.type.toAnalytics())
    }

    fun toggleFavorite() {
        // The handler is attached to the launch so a failure thrown by the use case is routed to
        // the auth screen.
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteApartmentsUseCase.toggleApartmentFavoriteState(
                apartmentId,
                { triggeredActions ->
                    handleTriggeredActions(triggeredActions)
                    favoritesAnalytics.sendAddFlatViaMapEvent(apartmentId.type.toAnalytics())
                },
                {
                    favoritesAnalytics.sendFlatRemoveEvent(apartmentId.type.toAnalytics())
                },
            )
        }
    }

    fun getApartmentAddress(apartment: SecondaryMarketApartment): String {
        val address = apartment.address
        // Null, empty or whitespace-only addresses yield an empty string, even when id display is
        // on.
        return if (address.isNullOrBlank()) {
            ""
        } else {
            buildString {
                // With id display on, id 123 and address "Main St" produce "[123] Main St".
                if (isIdVisibleEnabled) {
                    append("[${apartment.id.id}]")
                    append(" ")
                }

                append(address)
            }
        }
    }

    fun getApartmentPrice(resources: Resources, apartment: SecondaryMarketApartment): String {
        val price = apartment.price.value
        val currency = apartment.price.currency

        // A zero or negative price shows the to-be-confirmed text instead of an amount.
        return if (price > 0) {
            // Converts only when the apartment's currency differs from getCurrency(), so the
            // resulting amount is always in that current currency before formatting.
            val usdPrice = if (getCurrency() != currency) {
                PriceFormatting.exchangePrice(price, currency)
            } else {
                price
            }.let { PriceFormatting.format(it) }

            // SALE and UNKNOWN share plain formatting; RENT adds the monthly period string.
            when (apartment.offerType) {
                ObjectOfferType.SALE,
                ObjectOfferType.UNKNOWN -> getCurrency().formatPrice(usdPrice)

                ObjectOfferType.RENT -> getCurrency().formatPriceForMonth(
                    usdPrice,
                    resources.getString(R.string.rent_period_month)
                )
            }
        } else {
            resources.getString(R.string.price_to_be_confirmed)
        }
    }

    fun getApartmentUnitArea(resources: Resources, apartment: SecondaryMarketApartment): String {
        val area = String.format(resources.getString(R.string.sqm_format), apartment.area)
        val unitType = apartment.getUnitType(resources)
        // joinToString uses its default ", " separator, giving the unit type followed by the
        // formatted area.
        return listOf(unitType, area).joinToString()
    }

    fun restoreRealtyCamera() {
        mapPullUpRouter.restoreSelectedMapObjectCamera()
    }

    fun shareApartment(fragment: MapRealtyFragment) {
        viewModelScope.launch {
            // Built inside viewModelScope, so the link creation is cancelled if the ViewModel is
            // cleared before it finishes.
            val deepLink = deepLinkResolver.create(
                DeepLink(
                    DeepLinkNavigation.Apartment(apartmentId),
                    deepLinkResolver.getCurrentDeepLinkContext(),
                )
            )
            fragment.shareDeepLink(deepLink)
        }
    }

    private fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.AuthFavorites))
    }

    private fun handleTriggeredActions(actions: List<UserTriggeredAction>) {
        mainRouter.runCommands(*actions.toRouterCommands())
    }

    /**
     * The pull-up router is told the card closed before the main router exits.
     */
    override fun exit() {
        mapPullUpRouter.handlePullUpClosed()
        mainRouter.exit()
    }

    companion object {
        /**
         * Saved-state key the apartment id must be stored under when this screen is opened.
         */
        const val MAP_APARTMENT_ID_KEY = "map_apartment_id"
    }
}
