/*
 * For each snapshot bitmap it receives, loads the image into the main section's map view through
 * Coil. It also makes both that image and the open button bring up the map pull-up for the
 * apartment. Every access goes through the nullable mainInfoBinding, so an emission that arrives
 * before the main section is bound changes nothing.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import android.graphics.Bitmap

import coil.Coil
import coil.request.ImageRequest

import com.jalvomex.sdk.modules.apartment.usecase.SecondaryMarketApartmentDetailsData

import kotlinx.coroutines.flow.FlowCollector

class SnapshotCollector<T>(
    private val fragment: ApartmentSecondaryFragment,
    private val apartmentData: SecondaryMarketApartmentDetailsData
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if a value that is not a Bitmap is emitted.
        val image = value as Bitmap

        fragment.mainInfoBinding?.ivApartmentMapSnapshot?.apply {
            Coil.imageLoader(context)
                .enqueue(ImageRequest.Builder(context).data(image).target(this).build())
        }

        // The listeners are set again on every emission, and each new one replaces the one set
        // before it.
        fragment.mainInfoBinding?.btnApartmentDetailsOpenSnapshot?.setOnClickListener {
            fragment.viewModel
                .openMapPullUp(apartmentData, fragment.resources)
        }
        fragment.mainInfoBinding?.ivApartmentMapSnapshot?.setOnClickListener {
            fragment.viewModel
                .openMapPullUp(apartmentData, fragment.resources)
        }
    }

}
