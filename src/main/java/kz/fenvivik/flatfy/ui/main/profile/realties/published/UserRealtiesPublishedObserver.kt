/*
 * Forwards each emitted list of published listings to the fragment's adapter through submitList.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.published

import com.jalvomex.domain.model.realtyform.RealtyForm
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the published listings in the fragment's list.
 */
class UserRealtiesPublishedObserver(private val fragment: ProfileRealtyPublishedFragment) : FlowCollector<List<RealtyForm>> {
    override suspend fun emit(value: List<RealtyForm>) = fragment.adapterUserRealtiesDetailed.submitList(value)
}
