package kz.fenvivik.flatfy.ui.realty.preview.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.repository.ApartmentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The listing as buyers will see it, before it goes out: publish it, or keep it as a draft.
 * Either closes the form.
 */
class RealtyPreviewDetailsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val realtyId: Int = checkNotNull(savedStateHandle[Screens.Realty.ARG_REALTY_ID])

    val realty: Flow<RealtyForm> = apartmentRepository.userRealties.mapNotNull { realties -> realties.firstOrNull { it.realtyId == realtyId } }

    val isPublishing = MutableStateFlow(false)

    fun formatPrice(realty: RealtyForm): String? = realty.price?.let { realty.currency?.formatPrice(PriceFormatting.format(it)) }

    fun publish() {
        isPublishing.value = true
        viewModelScope.launch(handler) {
            try {
                apartmentRepository.publishRealty(realtyId, syncRealties = true)
                mainRouter.backTo(null)
            } finally {
                isPublishing.value = false
            }
        }
    }

    fun saveDraft() = mainRouter.backTo(null)

    override fun exit() = mainRouter.exit()
}
