package kz.fenvivik.flatfy.ui.building.realties.rent

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.currency.formatPriceForMonth
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.building.realties.BuildingRealtiesViewModel
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * A building's listings for rent, as the building screen shows the first of them.
 */
class BuildingRealtiesRentViewModel @Inject constructor(
    mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    @Suppress("UNUSED_PARAMETER") filterRepository: FilterRepository,
    userRealtiesUseCase: UserRealtiesUseCase,
    preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle,
) : BuildingRealtiesViewModel(mainRouter, userRealtiesUseCase, preferences, savedStateHandle) {

    override suspend fun loadPage(limit: Int, offset: Int): List<Apartment> =
        apartmentRepository.getBuildingRentRealties(buildingId, Filter.createForRent(), limit, offset)

    override fun priceFormatter(price: String, termPeriod: String): String = currency.formatPriceForMonth(price, termPeriod)
}
