/*
 * Builds the primary apartment screen's view binding from the fragment's already created root
 * view.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

import androidx.fragment.app.Fragment
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding

internal class ApartmentPrimaryBindingFactory : (Fragment) -> FragmentApartmentPrimaryBinding {
    override fun invoke(fragment: Fragment): FragmentApartmentPrimaryBinding {
        // requireView throws if this runs before the fragment's view exists.
        return FragmentApartmentPrimaryBinding.bind(fragment.requireView())
    }
}
