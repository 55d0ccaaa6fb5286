/*
 * Supplies the view model store of a lazily resolved owner, which is resolved on first invocation.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
