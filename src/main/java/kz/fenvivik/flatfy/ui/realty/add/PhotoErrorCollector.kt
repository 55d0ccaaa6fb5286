/*
 * Shows or hides the photo error label for each emitted error id. A null id hides it, and a
 * non-null id shows it with the text resource that the fragment maps that id to.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import kotlinx.coroutines.flow.FlowCollector
import kz.fenvivik.flatfy.databinding.RealtyAddStep4Binding

internal class PhotoErrorCollector(
    private val binding: RealtyAddStep4Binding,
    private val fragment: RealtyAddFragment
) : FlowCollector<RealtyFormFieldErrorId?> {
    override suspend fun emit(error: RealtyFormFieldErrorId?) {
        binding.tvRealtyAddPhotoError.isVisible = error != null
        // Text is set only for a non-null id, so hiding keeps the last message in the view.
        if (error != null) {
            binding.tvRealtyAddPhotoError.setText(fragment.toTextResource(error))
        }
    }
}
