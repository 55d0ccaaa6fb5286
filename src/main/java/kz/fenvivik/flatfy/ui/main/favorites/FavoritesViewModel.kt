package kz.fenvivik.flatfy.ui.main.favorites

import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.FavoritesScreenAnalytics
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.main.MainMenuCommand
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.listing.ApartmentsPageViewModel

/**
 * The favourites tab: the user's favourite apartments, newest first, from the country database the
 * SDK keeps in step with the server. The SDK keeps no favourite complexes.
 */
class FavoritesViewModel @Inject constructor(
    mainRouter: MainRouter,
    apartmentRepository: ApartmentRepository,
    favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    favoriteToggle: FavoriteToggle,
    favoritesAnalytics: FavoritesAnalytics,
    userRepository: UserRepository,
    private val favoritesScreenAnalytics: FavoritesScreenAnalytics,
) : ApartmentsPageViewModel(mainRouter, apartmentRepository, favoriteApartmentsUseCase, favoriteToggle, favoritesAnalytics) {

    val isSignedIn: Flow<Boolean> = userRepository.user.map { it != null }

    val favoriteApartments: Flow<List<Apartment>> = apartmentRepository.favoriteApartments.map { favorites -> favorites.map { it.objectType } }

    fun priceFormatter(price: String, durationLabel: String): String = currency.formatPrice(price)

    fun openLogInScreen() {
        mainRouter.runCommands(Forward(Screens.auth))
    }

    fun openListing(tab: ListingTabType) {
        mainRouter.openMainMenuItem(MainMenuCommand.Listing(tab))
    }

    fun sendBuildingsViewEvent() = favoritesScreenAnalytics.sendBuildingsViewEvent()

    fun sendFlatsViewEvent() = favoritesScreenAnalytics.sendFlatsViewEvent()
}
