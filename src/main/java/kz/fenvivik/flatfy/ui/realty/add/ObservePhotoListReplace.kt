/*
 * Collects photo URI lists with one PhotoListReplaceCollector, suspending until the flow ends.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.net.Uri
import kotlinx.coroutines.flow.Flow

internal suspend fun observePhotoListReplace(
    flow: Flow<List<Uri>>,
    fragment: RealtyAddFragment
) {
    flow.collect(PhotoListReplaceCollector(fragment))
}
