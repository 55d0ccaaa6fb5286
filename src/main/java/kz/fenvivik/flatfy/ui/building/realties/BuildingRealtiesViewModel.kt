package kz.fenvivik.flatfy.ui.building.realties

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.listing.ListingPageLoader

/**
 * All the listings of one building, page by page: [realtiesInit] gives the first page, then
 * [realtiesMore] the list with every page loaded so far.
 */
abstract class BuildingRealtiesViewModel(
    private val mainRouter: MainRouter,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    protected val buildingId = savedStateHandle.get<Int>(BUILDING_ID_KEY)
        ?: throw IllegalArgumentException("Building id is missing")

    private val loader by lazy { ListingPageLoader(viewModelScope, load = ::loadPage).also { it.reload() } }

    val realtiesInit: Flow<List<Apartment>> get() = loader.items.filterNotNull().take(1)
    val realtiesMore: Flow<List<Apartment>> get() = loader.items.filterNotNull()

    protected abstract suspend fun loadPage(limit: Int, offset: Int): List<Apartment>

    fun loadMoreRealties() = loader.loadMore()

    fun getIsUserRealtyState(apartmentId: ApartmentId): Flow<Boolean> =
        userRealtiesUseCase.getPublishedUserRealtyState(apartmentId)

    abstract fun priceFormatter(price: String, termPeriod: String): String

    fun textWithOptionalApartmentId(text: String, apartmentId: ApartmentId): String =
        if (preferences.isIdVisible()) "[${apartmentId.id}] $text" else text

    fun openRealtyDetails(apartment: Apartment) =
        mainRouter.runCommands(Forward(Screens.Apartment.details(apartment.id, apartment)))

    override fun exit() = mainRouter.exit()

    companion object {
        const val BUILDING_ID_KEY = "building_id"
    }
}
