/*
 * Backs the draft preview: it finds the draft among the user's listings by the id in the screen
 * arguments and formats its price. It also turns the draft's coordinates into a map snapshot and a
 * map screen. Both publish and saveDraft navigate with backTo(null); only publish calls the
 * repository. publish sets isPublishing around the call so the fragment can disable its button.
 * Each createSnapshot call emits one bitmap into a replaying flow, which the fragment collects.
 */
package kz.fenvivik.flatfy.ui.realty.preview.details

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.debug.DebugService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.apartment.createObjectSnapshot
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.map.MapObjectData

/**
 * The listing as buyers will see it, before it goes out: publish it, or keep it as a draft.
 * Either closes the form.
 */
class RealtyPreviewDetailsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val geoRepository: GeoRepository,
    private val debugService: DebugService,
    private val mapboxSDK: MapboxSDK,
    private val jalvomexMapFactory: JalvomexMapFactory,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * checkNotNull throws IllegalStateException at construction if the screen was opened without
     * the realty id argument.
     */
    private val realtyId: Int = checkNotNull(savedStateHandle[Screens.Realty.ARG_REALTY_ID])

    /**
     * mapNotNull drops every emission of the user's listings that lacks this id, so collectors
     * wait until the draft is present and never receive null.
     */
    val realty: Flow<RealtyForm> = apartmentRepository.userRealties.mapNotNull { realties -> realties.firstOrNull { it.realtyId == realtyId } }

    val isPublishing = MutableStateFlow(false)

    /**
     * replay = 1 keeps the latest bitmap, so a collector that subscribes after the emit still gets
     * it.
     */
    private val _snapshot = MutableSharedFlow<Bitmap>(replay = 1)
    val snapshot: Flow<Bitmap> = _snapshot.asSharedFlow()

    /**
     * Null when either price or currency is missing; a price without a currency shows no price at
     * all.
     */
    fun formatPrice(realty: RealtyForm): String? = realty.price?.let { realty.currency?.formatPrice(PriceFormatting.format(it)) }

    fun publish() {
        // Set before launching, so the button is disabled before the coroutine first suspends.
        isPublishing.value = true
        viewModelScope.launch(handler) {
            try {
                apartmentRepository.publishRealty(realtyId, syncRealties = true)
                // Runs only after publishRealty returns; if that throws, navigation is skipped and
                // the exception goes to handler.
                mainRouter.backTo(null)
            } finally {
                // finally re-enables publishing after success, failure or cancellation alike.
                isPublishing.value = false
            }
        }
    }

    /** The draft's place on the object map, as a listing's snapshot shows it. */
    fun createSnapshot(context: Context, realty: RealtyForm) {
        // Without coordinates nothing is launched, and snapshot does not emit.
        val coordinates = realty.coordinates ?: return
        viewModelScope.launch(handler) {
            // The country is read once, as its current value, when the coroutine starts.
            val country = geoRepository.country.value
            val map = jalvomexMapFactory.createObjectMap(
                realty.buildingId, realty.realtyId, realty.houseId, realty.objectOfferType, null, coordinates, country, JalvomexApplication.sdkLocale
            )
            _snapshot.emit(mapboxSDK.createObjectSnapshot(context, map, country, debugService, null, coordinates))
        }
    }

    /** The draft on the map at its place, titled by its address as a listing is, or by its layout. */
    fun openMapPullUp(realty: RealtyForm, resources: Resources) {
        val coordinates = realty.coordinates ?: return
        val unitType = getUnitType(resources, realty.roomCount, realty.propertyType)
        // A blank or missing address falls back to the unit type; for example, no address and a
        // studio gives the studio unit text as the title.
        val title = realty.address?.takeIf { it.isNotBlank() } ?: unitType
        // Only a positive area is shown; 0 or null leaves it out.
        val area = realty.area?.takeIf { it > 0 }?.let { resources.getString(R.string.sqm_format).format(it) }
        // The subtitle joins the unit type and the area with ", ", dropping the unit type when it
        // is already the title. An address, a studio and area 30 give the studio text, a comma and
        // the area text; no address gives the area text alone; neither part gives an empty string.
        val data = MapObjectData.Apartment(
            iconUrl = realty.images.firstOrNull()?.image?.fit(Image.Size.Smallest)?.url,
            title = title,
            subtitle = listOfNotNull(unitType.takeIf { it != title }, area).joinToString(),
            buildingId = realty.buildingId,
            realtyId = realty.realtyId,
            houseId = emptyList(),
            osmHouseId = realty.houseId,
            latitude = coordinates.lat,
            longitude = coordinates.lng,
        )
        // Forward adds the map-object screen on top of this one.
        mainRouter.runCommands(Forward(Screens.mapObject(data)))
    }

    /**
     * Calls no repository; it only navigates with the same backTo(null) that a successful publish
     * uses.
     */
    fun saveDraft() = mainRouter.backTo(null)

    override fun exit() = mainRouter.exit()
}
