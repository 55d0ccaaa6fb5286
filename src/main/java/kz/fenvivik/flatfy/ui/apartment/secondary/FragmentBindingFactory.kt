/*
 * Builds the screen's binding from the fragment's root view. requireView throws
 * IllegalStateException if this is called before the view exists or after it has been destroyed.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import androidx.fragment.app.Fragment

import kz.fenvivik.flatfy.databinding.FragmentApartmentSecondaryBinding

class FragmentBindingFactory : (Fragment) -> FragmentApartmentSecondaryBinding {

    override fun invoke(fragment: Fragment): FragmentApartmentSecondaryBinding {

        return FragmentApartmentSecondaryBinding.bind(fragment.requireView())
    }
}
