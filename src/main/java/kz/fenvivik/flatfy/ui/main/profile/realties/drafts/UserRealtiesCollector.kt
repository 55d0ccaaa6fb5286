/*
 * Takes each emitted list of realty forms, gives its non-null entries to the fragment's detailed
 * adapter and hides the drafts list when the emission is empty.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts

import android.view.View
import com.jalvomex.domain.model.realtyform.RealtyForm
import kotlinx.coroutines.flow.FlowCollector

class UserRealtiesCollector<T>(private val fragment: ProfileRealtyDraftsFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        with(fragment) {
            (value as List<RealtyForm?>).also {
                adapterUserRealtiesDetailed.submitList(it.filterNotNull())

                // Emptiness is checked before nulls are dropped, so a list holding only nulls
                // stays visible with no rows.
                binding.rvProfileRealtyDrafts.visibility = if (it.isEmpty()) {
                    View.INVISIBLE
                } else View.VISIBLE
            }
        }
    }
}
