/*
 * Collects the nullable photo-error flow with one PhotoErrorCollector, suspending until the flow
 * ends; null values reach the collector too.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep4Binding

internal suspend fun observePhotoErrors(
    flow: Flow<RealtyFormFieldErrorId?>,
    binding: RealtyAddStep4Binding,
    fragment: RealtyAddFragment
) {
    flow.collect(PhotoErrorCollector(binding, fragment))
}
