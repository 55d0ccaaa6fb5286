/*
 * Turns an untyped producer into a supplier of a ViewModelStoreOwner. The cast throws
 * ClassCastException when the produced object is not an owner.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
