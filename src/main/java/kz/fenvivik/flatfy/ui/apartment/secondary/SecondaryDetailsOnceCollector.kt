/*
 * Handles the first details emission by queueing asynchronous inflation of five detail section
 * layouts into the details container, each with its own listener. It then starts lead action
 * observation and cancels the receiver scope.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.jalvomex.sdk.modules.apartment.usecase.SecondaryMarketApartmentDetailsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.R

/**
 * Collects the first emission, inflates layouts, sets up observers and cancels the scope.
 *
 */
class SecondaryDetailsOnceCollector(
    private val scope: CoroutineScope,
    private val fragment: ApartmentSecondaryFragment
) : FlowCollector<SecondaryMarketApartmentDetailsData> {

    override suspend fun emit(value: SecondaryMarketApartmentDetailsData) {
        val details = value.details

        // Inflate the detail sections asynchronously
        val asyncInflater = AsyncLayoutInflater(fragment.requireContext())
        // Each layout id is also passed to its listener as item, alongside the details and the
        // full value.
        val layouts = listOf(
            R.layout.apartment_details_main,
            R.layout.apartment_details_building,
            R.layout.apartment_details_description,
            R.layout.apartment_details_attrs,
            R.layout.apartment_details_author
        )

        // AsyncLayoutInflater returns at once, inflates off the main thread and calls each
        // listener on the main thread later, so observeLeadActions and the scope cancel may run
        // before any section is ready.
        layouts.forEach { layoutId ->
            asyncInflater.inflate(
                layoutId,
                fragment.binding.containerApartmentDetails,
                ApartmentDetailsInflateListener(
                    item = layoutId,
                    details = details,
                    fragment = fragment,
                    data = value
                )
            )
        }

        // Set up lead actions observer (already only collects once internally)
        fragment.observeLeadActions(details)

        // Collect only once
        scope.cancel()
    }
}
