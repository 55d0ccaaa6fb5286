/*
 * Tells, either once or as a stream, whether a listing is among the user's published ones.
 */
package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.sdk.repository.ApartmentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether a listing is one the signed-in user has published.
 */
class UserRealtiesUseCase @Inject constructor(private val apartmentRepository: ApartmentRepository) {

    /**
     * Reads the set's current value once, so later changes are not seen.
     */
    fun isRealtyUserPublished(apartmentId: ApartmentId): Boolean =
        apartmentId.isIn(apartmentRepository.userPublishedRealtiesIds.value)

    /**
     * Maps every emission of the id set to a fresh answer.
     */
    fun getPublishedUserRealtyState(apartmentId: ApartmentId): Flow<Boolean> =
        apartmentRepository.userPublishedRealtiesIds.map { apartmentId.isIn(it) }

    /**
     * Only secondary-market ids count: a new-build id 7 gives false even when 7 is in the set.
     */
    private fun ApartmentId.isIn(publishedIds: Set<Int>) = type == ApartmentType.SECONDARY_MARKET && id in publishedIds
}
