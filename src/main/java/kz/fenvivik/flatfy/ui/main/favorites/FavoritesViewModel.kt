/*
 * Backs both favourites pages. Apartment row behaviour comes from ApartmentsPageViewModel; this
 * class adds sign-in state, both favourites lists, heart and own-listing states for complexes, the
 * building toggle, navigation to sign-in, listing and building details, and the pages' view
 * events. The pages collect the flows here, and each flow follows its repository or use case.
 */
package kz.fenvivik.flatfy.ui.main.favorites

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.FavoritesScreenAnalytics
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.toBuilding
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.main.MainMenuCommand
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.listing.ApartmentsPageViewModel

/**
 * The favourites tab: the user's favourite apartments, newest first, from the country database the
 * SDK keeps in step with the server, and the favourite complexes [BuildingRepository] keeps.
 */
class FavoritesViewModel @Inject constructor(
    mainRouter: MainRouter,
    apartmentRepository: ApartmentRepository,
    favoriteApartmentsUseCase: FavoriteApartmentsUseCase,
    favoriteToggle: FavoriteToggle,
    favoritesAnalytics: FavoritesAnalytics,
    userRepository: UserRepository,
    private val favoritesScreenAnalytics: FavoritesScreenAnalytics,
    private val buildingRepository: BuildingRepository,
    private val favoriteBuildingsUseCase: FavoriteBuildingsUseCase,
) : ApartmentsPageViewModel(mainRouter, apartmentRepository, favoriteApartmentsUseCase, favoriteToggle, favoritesAnalytics) {

    /**
     * Signed in exactly when the user repository holds a user; a null user puts the sign-in prompt
     * on both pages.
     */
    val isSignedIn: Flow<Boolean> = userRepository.user.map { it != null }

    /**
     * Each favourite becomes its objectType, the apartment the rows draw, keeping the repository's
     * order.
     */
    val favoriteApartments: Flow<List<Apartment>> = apartmentRepository.favoriteApartments.map { favorites -> favorites.map { it.objectType } }

    /**
     * On every change of the id list, details are fetched for each id in turn inside map and
     * converted with toBuilding; three ids mean three getBuildingDetails calls before the list
     * emits.
     */
    val favoriteBuildings: Flow<List<Building>> =
        buildingRepository.favoriteBuildingsIds.map { ids -> ids.map { buildingRepository.getBuildingDetails(it).toBuilding() } }

    /**
     * Heart state for one complex, collected per row by the building adapter.
     */
    fun buildingFavoriteSelection(buildingId: Int): Flow<Boolean> = favoriteBuildingsUseCase.getFavoriteBuildingState(buildingId)

    /**
     * Whether the user has a published listing in the building.
     */
    fun buildingUserRealtySelection(buildingId: Int): Flow<Boolean> =
        apartmentRepository.userRealties.map { realties -> realties.any { it.isPublished && it.buildingId == buildingId } }

    fun textWithOptionalId(text: String, id: Int): String = text

    fun toggleFavoriteForBuilding(building: Building) {
        // Any failure of the toggle goes to handler.
        viewModelScope.launch(handler) { favoriteBuildingsUseCase.toggleBuildingFavoriteState(building.id) }
    }

    fun openBuildingDetails(building: Building) {
        // Forward opens the complex's details on top, passing only its id.
        mainRouter.runCommands(Forward(Screens.Building.details(building.id)))
    }

    fun priceFormatter(price: String, durationLabel: String): String = currency.formatPrice(price)

    fun openLogInScreen() {
        // Forward keeps this tab under sign-in, so going back returns here.
        mainRouter.runCommands(Forward(Screens.auth))
    }

    fun openListing(tab: ListingTabType) {
        // Switches the main menu to the listing at the given tab; the empty states pass SALE for
        // apartments and PROJECTS for complexes.
        mainRouter.openMainMenuItem(MainMenuCommand.Listing(tab))
    }

    /**
     * Called from FavoriteBuildingsFragment.onResume.
     */
    fun sendBuildingsViewEvent() = favoritesScreenAnalytics.sendBuildingsViewEvent()

    /**
     * Called from FavoriteApartmentsFragment.onResume.
     */
    fun sendFlatsViewEvent() = favoritesScreenAnalytics.sendFlatsViewEvent()
}
