package com.jalvomex.sdk.modules.favorites.usecase

import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * The buildings the signed-in user keeps as favourites, for this run of the app (the API has no
 * calls for them). They belong to the user who added them: another user, or none, has none.
 */
@Singleton
class FavoriteBuildingsUseCase @Inject constructor(private val userRepository: UserRepository) {

    private val favorites = MutableStateFlow<Pair<Int?, Set<Int>>>(null to emptySet())

    fun getFavoriteBuildingState(buildingId: Int): Flow<Boolean> =
        combine(favorites, userRepository.user) { (owner, ids), user -> user != null && user.id == owner && buildingId in ids }

    /**
     * Adds [buildingId] to the favourites or takes it out; false, changing nothing, when no user
     * is signed in.
     */
    fun toggleBuildingFavoriteState(buildingId: Int): Boolean {
        val userId = userRepository.user.value?.id ?: return false
        favorites.update { (owner, ids) ->
            val current = if (owner == userId) ids else emptySet()
            userId to if (buildingId in current) current - buildingId else current + buildingId
        }
        return true
    }
}
