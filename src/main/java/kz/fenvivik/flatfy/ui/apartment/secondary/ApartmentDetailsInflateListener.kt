/*
 * Takes each section layout of the secondary-market apartment screen once it has been inflated in
 * the background, adds it to the fragment's details container and hands it to the fragment's setup
 * methods. The branch is chosen by the layout id given to the constructor, not by the resid the
 * inflater passes in. Each section's binding is stored on the fragment before its setup method
 * runs, and those methods read that binding. The main section also starts building the map
 * snapshot and then observes the result.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import android.view.View
import android.view.ViewGroup

import androidx.asynclayoutinflater.view.AsyncLayoutInflater

import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.sdk.modules.apartment.usecase.SecondaryMarketApartmentDetailsData

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAttrsBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAuthorBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsBuildingBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsDescriptionBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsMainBinding

/**
 * One listener is made per requested section; item is the layout id of that section, and details
 * and data are the apartment being shown.
 */
class ApartmentDetailsInflateListener(
    private val item: Int,
    private val details: SecondaryMarketApartmentDetails,
    private val fragment: ApartmentSecondaryFragment,
    private val data: SecondaryMarketApartmentDetailsData
) : AsyncLayoutInflater.OnInflateFinishedListener {

    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        // A section inflated after the screen was left has no container to go in.
        if (fragment.view == null) return
        // Sections without content are not added to the container
        the@ when {
            item == R.layout.apartment_details_attrs && details.attributes.isEmpty() ->
                return

            item == R.layout.apartment_details_description && details.description.isNullOrBlank() ->
                return

            item == R.layout.apartment_details_author && details.seller.name.isBlank() -> return
        }

        // addView appends to the end, so the order of sections in the container follows the order
        // in which these callbacks run.
        fragment.binding.containerApartmentDetails.addView(view)

        // mainInfoBinding is set before the snapshot is requested because SnapshotCollector
        // reaches the map views only through it. While it is still null, a snapshot would load no
        // image and set no click listeners.
        if (item == R.layout.apartment_details_main) {
            fragment.mainInfoBinding = ApartmentDetailsMainBinding.bind(view)
            fragment.setupApartmentMainInfo(details)
            fragment.viewModel.createSnapshot(fragment.requireContext(), data)
            fragment.observeSnapshot(data)
        }
        // The main and building sections have no skip rule above, so they are always added while
        // the fragment's view exists.
        the@ when {
            item == R.layout.apartment_details_building -> {
                fragment.buildingBinding = ApartmentDetailsBuildingBinding.bind(view)
                fragment.setupApartmentDeveloper(details)
                fragment.setupApartmentBuildingOrAddress(details)
            }

            item == R.layout.apartment_details_description -> {
                fragment.descriptionBinding = ApartmentDetailsDescriptionBinding.bind(view)
                val description = details.description
                // A blank description has already returned early, so a non-null value here always
                // has visible text.
                the@ when {
                    description != null -> fragment.setupDescription(description)
                }
            }

            item == R.layout.apartment_details_attrs -> {
                fragment.attrsBinding = ApartmentDetailsAttrsBinding.bind(view)
                fragment.setupAttributes(details)
            }

            item == R.layout.apartment_details_author -> {
                fragment.authorBinding = ApartmentDetailsAuthorBinding.bind(view)
                fragment.setupAuthor(details)
            }
        }
    }

}
