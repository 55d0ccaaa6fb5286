package kz.fenvivik.flatfy.ui.apartment.secondary

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kz.fenvivik.flatfy.databinding.FragmentApartmentSecondaryBinding

class FragmentBindingFactory : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding {

        // requireView throws IllegalStateException when no view has been created yet or after it
        // is destroyed.
        return FragmentApartmentSecondaryBinding.bind(fragment.requireView())
    }
}
