package kz.fenvivik.flatfy.ui.apartment.primary

import kotlinx.coroutines.flow.Flow

/**
 * Collects favorite status updates for the apartment.
 */
internal suspend inline fun ApartmentPrimaryFragment.collectIsFavorite(flow: Flow<Map<Int, Boolean?>>) = flow
    .collect(IsFavoriteCollector(this))
