/*
 * Wraps an owner-producing lambda as a function object, and each call runs the producer again.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
