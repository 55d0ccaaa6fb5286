/*
 * On each user update, switches step 6 between its with-role and without-role contact layouts and
 * runs the matching setup on the fragment.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.view.View
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class RealtyAddStep6SellerCollector(
    private val fragment: RealtyAddFragment
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        // A null user is ignored, so the current layout stays as it is.
        if (value != null) {
            // Any seller type other than REALTOR or OWNER selects the without-role layout.
            val isSellerTypeBuilder: Boolean =
                (value.sellerType in arrayOf(RealtySellerType.REALTOR, RealtySellerType.OWNER))
                    .not()

            // The ?. calls skip the visibility change when step6Binding is null, but the setup
            // call below still runs.
            fragment.step6Binding?.groupRealtyAddContactWithoutRole?.visibility =
                if (isSellerTypeBuilder) View.VISIBLE else View.GONE
            fragment.step6Binding?.groupRealtyAddContactWithRole?.visibility =
                if (isSellerTypeBuilder) View.GONE else View.VISIBLE

            if (isSellerTypeBuilder) {
                fragment.setupStep6WithoutRole()
            } else {
                fragment.setupStep6WithRole()
            }
        }
    }
}
