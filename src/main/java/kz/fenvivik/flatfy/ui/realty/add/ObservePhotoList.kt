/*
 * Collects photo URI lists with one PhotoListCollector until the flow ends.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.net.Uri
import kotlinx.coroutines.flow.Flow

internal suspend fun observePhotoList(
    flow: Flow<List<Uri>>,
    fragment: RealtyAddFragment
) {
    flow.collect(PhotoListCollector(fragment))
}
