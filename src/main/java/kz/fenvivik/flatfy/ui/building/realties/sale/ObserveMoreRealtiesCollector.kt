/*
 * Handles each list emitted by realtiesMore: it calls removeLoading on the fragment's adapter
 * first, then submits the emitted list to that adapter.
 */
package kz.fenvivik.flatfy.ui.building.realties.sale

import com.jalvomex.domain.model.apartment.Apartment
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveMoreRealtiesCollector(private val fragment: BuildingRealtiesSaleFragment) :
    FlowCollector<List<Apartment>> {

    override suspend fun emit(value: List<Apartment>) {
        fragment.adapterBuildingRealties.removeLoading()

        fragment.adapterBuildingRealties.submitList(value)
    }
}
