package kz.fenvivik.flatfy.ui.apartment.primary

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding

internal class ApartmentPrimaryBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        // requireView throws if the fragment has no view yet or it was destroyed.
        return FragmentApartmentPrimaryBinding.bind(fragment.requireView())
    }
}
