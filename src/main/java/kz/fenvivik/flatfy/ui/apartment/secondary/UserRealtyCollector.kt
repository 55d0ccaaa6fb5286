/*
 * Shows the user-realty button when the emitted flag is true and otherwise sets it to GONE, so it
 * takes no layout space.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

class UserRealtyCollector<T>(
    private val fragment: ApartmentSecondaryFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // An emitted value that is not a Boolean makes this cast throw ClassCastException.
        val isOwnApartment = value as Boolean

        fragment.binding.btnApartmentUserRealty.visibility = if (isOwnApartment) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
