/*
 * Default user-realty lookup for the adapter; it reports false for every apartment id as a
 * single-value flow.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments

import com.jalvomex.domain.model.apartment.ApartmentId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal object EmptyUserRealtyState : (ApartmentId) -> Flow<Boolean> {
    override fun invoke(id: ApartmentId): Flow<Boolean> {
        return flowOf(false)
    }
}
