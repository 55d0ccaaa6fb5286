package kz.fenvivik.flatfy.ui.realty.add

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoListReplaceCollector(
    private val fragment: RealtyAddFragment
) : FlowCollector<List<Uri>> {
    override suspend fun emit(list: List<Uri>) {
        // Submits the list unconditionally, even when it is empty.
        fragment.handlePhotoList(list.size)
        // Uses submitList, not submitListWithUploading as PhotoListCollector does.
        fragment.adapterRealtyAddImages.submitList(list)
    }
}
