package com.jalvomex.sdk.modules.favorites.usecase

import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.service.useractivity.UserActivityService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The user's favourite apartments: whether one is a favourite, and adding or removing it.
 */
class FavoriteApartmentsUseCase @Inject constructor(
    private val apartmentRepository: ApartmentRepository,
    private val userActivityService: UserActivityService,
) {

    fun getFavoriteApartmentState(apartmentId: ApartmentId): Flow<Boolean> =
        apartmentRepository.favoriteApartmentsIds.map { apartmentId in it }

    /**
     * Removes a favourite, else adds it and counts the addition among the user's activity, then
     * gives [actionOnToggleFavorite] the screens the addition calls for (no rule asks for one
     * yet). Without a signed-in user nothing is added and [actionOnToggleFavoriteFallback] runs.
     */
    suspend fun toggleApartmentFavoriteState(
        apartmentId: ApartmentId,
        actionOnToggleFavorite: (List<UserTriggeredAction>) -> Unit,
        actionOnToggleFavoriteFallback: () -> Unit,
    ) {
        if (apartmentId in apartmentRepository.favoriteApartmentsIds.value) {
            apartmentRepository.removeApartmentFromFavorites(apartmentId)
            return
        }
        try {
            apartmentRepository.addApartmentToFavorites(apartmentId)
        } catch (e: UnauthorizedAddApartmentToFavoritesException) {
            actionOnToggleFavoriteFallback()
            return
        }
        userActivityService.trackUserActivity(UserActivity.AddToFavorites(apartmentId))
        actionOnToggleFavorite(emptyList())
    }
}
