/*
 * Sends each ownership flag to a UserRealtyCollector and suspends until the flow ends or is
 * cancelled.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import kotlinx.coroutines.flow.Flow

suspend fun ApartmentSecondaryFragment.observeUserRealtyFlow(flow: Flow<Boolean>) {
    flow.collect(UserRealtyCollector(this))
}
