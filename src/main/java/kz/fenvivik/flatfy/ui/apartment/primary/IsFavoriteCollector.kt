package kz.fenvivik.flatfy.ui.apartment.primary

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows on the heart this screen's layout's state among favourite states by layout id; a layout
 * the states don't name leaves the heart as it is.
 */
internal class IsFavoriteCollector(private val fragment: ApartmentPrimaryFragment) : FlowCollector<Map<Int, Boolean?>> {
    override suspend fun emit(value: Map<Int, Boolean?>) {
        value[fragment.viewModel.apartmentId.id]?.let { fragment.binding.btnApartmentDetailsFavorite.isFavorite = it }
    }
}
