/*
 * Applies each emitted map snapshot bitmap to the main-info view. Coil loads the bitmap into the
 * snapshot image, and both the image and the open button are wired to request the map pull-up for
 * the bound apartment. Every view is reached through the nullable main-info binding, so a step
 * does nothing when that binding is absent.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

import android.graphics.Bitmap
import coil.Coil
import coil.request.ImageRequest
import com.jalvomex.sdk.modules.apartment.usecase.PrimaryMarketApartmentDetailsData
import kotlinx.coroutines.flow.FlowCollector

internal class SnapshotCollector(
    private val fragment: ApartmentPrimaryFragment,
    private val apartment: PrimaryMarketApartmentDetailsData,
) : FlowCollector<Bitmap> {
    override suspend fun emit(value: Bitmap) {
        fragment.mainInfoBinding?.ivApartmentMapSnapshot?.let { imageView ->
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(value)
                    .target(imageView)
                    .build(),
            )
        }

        // Listeners are set again on each emission, replacing the previous ones.
        fragment.mainInfoBinding?.btnApartmentDetailsOpenSnapshot?.setOnClickListener {
            fragment.viewModel.openMapPullUp(
                apartment = apartment,
                resources = fragment.resources,
            )
        }

        fragment.mainInfoBinding?.ivApartmentMapSnapshot?.setOnClickListener {
            fragment.viewModel.openMapPullUp(
                apartment = apartment,
                resources = fragment.resources,
            )
        }
    }
}
