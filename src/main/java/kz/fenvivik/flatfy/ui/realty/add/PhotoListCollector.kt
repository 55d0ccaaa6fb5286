/*
 * Forwards each non-empty photo URI list to the fragment, reporting its size first and then
 * submitting it to the image adapter for uploading; empty lists are ignored.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoListCollector(
    private val fragment: RealtyAddFragment
) : FlowCollector<List<Uri>> {
    override suspend fun emit(list: List<Uri>) {
        if (list.isNotEmpty()) {
            fragment.handlePhotoList(list.size)
            fragment.adapterRealtyAddImages.submitListWithUploading(list)
        }
    }
}
