/*
 * Suspends the calling coroutine while map snapshot bitmaps are collected into a SnapshotCollector
 * bound to this fragment and the apartment data. It returns only when the flow completes, or it
 * ends when the coroutine is cancelled.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import android.graphics.Bitmap

import com.jalvomex.sdk.modules.apartment.usecase.SecondaryMarketApartmentDetailsData

import kotlinx.coroutines.flow.Flow

suspend fun ApartmentSecondaryFragment.observeSnapshotFlow(
    flow: Flow<Bitmap>,
    data: SecondaryMarketApartmentDetailsData
) {
    flow.collect(SnapshotCollector(this, data))
}
