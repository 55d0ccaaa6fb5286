package com.jalvomex.sdk.modules.favorites.usecase

import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The favourite buildings, kept by [BuildingRepository]; every screen with a heart changes them
 * through here, and only for a signed-in user.
 */
@Singleton
class FavoriteBuildingsUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val buildingRepository: BuildingRepository,
) {

    fun getFavoriteBuildingState(buildingId: Int): Flow<Boolean> =
        buildingRepository.favoriteBuildingsIds.map { buildingId in it }

    /**
     * Adds [buildingId] to the favourites or takes it out; false, changing nothing, when no user
     * is signed in.
     */
    suspend fun toggleBuildingFavoriteState(buildingId: Int): Boolean {
        if (userRepository.user.value == null) return false
        buildingRepository.toggleBuildingFavorite(buildingId)
        return true
    }
}
