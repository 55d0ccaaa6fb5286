package kz.fenvivik.flatfy.ui.apartment.primary

import com.jalvomex.sdk.modules.apartment.usecase.PrimaryMarketApartmentDetailsData
import kotlinx.coroutines.flow.Flow
import android.graphics.Bitmap

/**
 * Handles map snapshot results. Loads the snapshot into the image view
 * and sets up click listeners to open the full map pull-up screen.
 */
internal suspend inline fun ApartmentPrimaryFragment.collectSnapshot(
    flow: Flow<Bitmap>,
    apartment: PrimaryMarketApartmentDetailsData
) = flow
    .collect(SnapshotCollector(this, apartment))
