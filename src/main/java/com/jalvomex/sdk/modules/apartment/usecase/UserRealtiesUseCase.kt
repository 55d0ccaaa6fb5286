package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.sdk.repository.ApartmentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class UserRealtiesUseCase @Inject constructor(
    private val apartmentRepository: ApartmentRepository,
) {
    /**
     * Whether the listing is one the signed-in user published; only resale and rent listings can
     * be.
     */
    fun getPublishedUserRealtyState(apartmentId: ApartmentId): Flow<Boolean> =
        apartmentRepository.userPublishedRealtiesIds
            .map { apartmentId.type == ApartmentType.SECONDARY_MARKET && apartmentId.id in it }
            .distinctUntilChanged()
}
