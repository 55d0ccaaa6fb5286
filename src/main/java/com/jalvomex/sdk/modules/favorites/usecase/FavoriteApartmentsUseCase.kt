package com.jalvomex.sdk.modules.favorites.usecase

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.useractivity.UserActivity
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.service.useractivity.UserActivityService
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * An apartment's favourite state and its toggle, shared by every heart.
 */
class FavoriteApartmentsUseCase @Inject constructor(
    private val apartmentRepository: ApartmentRepository,
    private val userActivityService: UserActivityService,
) {

    fun getFavoriteApartmentState(apartmentId: ApartmentId): Flow<Boolean> =
        apartmentRepository.favoriteApartmentsIds.map { apartmentId in it }.distinctUntilChanged()

    /**
     * Adds the apartment to the favourites, or removes it when it is one. After an addition,
     * [actionOnToggleFavorite] gets the screens the user's activity calls for; after a removal
     * [actionOnToggleFavoriteFallback] runs. Adding needs a
     * signed-in user: without one it throws [UnauthorizedAddApartmentToFavoritesException].
     */
    @Throws(AppError::class, UnauthorizedAddApartmentToFavoritesException::class, CancellationException::class)
    suspend fun toggleApartmentFavoriteState(
        apartmentId: ApartmentId,
        actionOnToggleFavorite: (List<UserTriggeredAction>) -> Unit,
        actionOnToggleFavoriteFallback: () -> Unit,
    ) {
        if (apartmentId in apartmentRepository.favoriteApartmentsIds.value) {
            apartmentRepository.removeApartmentFromFavorites(apartmentId)
            actionOnToggleFavoriteFallback()
        } else {
            apartmentRepository.addApartmentToFavorites(apartmentId)
            userActivityService.trackUserActivity(UserActivity.AddToFavorites(apartmentId))
            actionOnToggleFavorite(userActivityService.getTriggeredActions())
        }
    }
}
