/*
 * Collects the contact-name state flow into a RealtyAddStep6NameCollector. The call suspends for
 * as long as collection runs.
 */
package kz.fenvivik.flatfy.ui.realty.add

import com.jalvomex.sdk.modules.common.model.InputFieldState
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding

suspend fun observeRealtyAddStep6Name(
    flow: Flow<InputFieldState<*>>,
    fragment: RealtyAddFragment,
    binding: RealtyAddStep6Binding
) {
    flow.collect(RealtyAddStep6NameCollector(fragment, binding))
}
