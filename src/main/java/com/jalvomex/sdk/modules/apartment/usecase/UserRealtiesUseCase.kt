package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.sdk.repository.ApartmentRepository
import javax.inject.Inject

/**
 * Whether a listing is one the signed-in user published.
 */
class UserRealtiesUseCase @Inject constructor(
    private val apartmentRepository: ApartmentRepository,
) {
    fun isRealtyUserPublished(apartmentId: ApartmentId): Boolean =
        apartmentId.type == ApartmentType.SECONDARY_MARKET && apartmentId.id in apartmentRepository.userPublishedRealtiesIds.value
}
