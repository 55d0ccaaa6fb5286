/*
 * Opens the SDK form only where the feature is on; otherwise it swaps to the to-be-announced
 * screen and starts nothing else. The draft id comes from the screen argument, else from shared
 * preferences, and is kept only if it names one of the user's unpublished listings. Two coroutines
 * started in init follow the form. The loading one stores the draft id, currency and
 * already-synced photos, then publishes the state. The publishing one leaves on success and jumps
 * to the first failed step. Photos are kept twice: `photosReplace` is the list on screen, and
 * `photoIds` maps each Uri to its server image id.
 */
package kz.fenvivik.flatfy.ui.realty

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.ResultListenerHandler
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.modules.common.SharedViewModelFactory
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The "add your listing" form, a step at a time, over the SDK's form ([form]): it opens the draft
 * asked for, else the one left half-way (or a new one), saves it when the user leaves, and shows
 * the preview once the server finds it complete. Where the form is not offered, the
 * to-be-announced screen opens.
 */
class RealtyFormViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    sharedViewModelFactory: SharedViewModelFactory,
    analytics: RealtyFormAnalytics,
    appFeaturesService: AppFeaturesService,
    apartmentRepository: ApartmentRepository,
    userRepository: UserRepository,
    geoRepository: GeoRepository,
    debugService: DebugService,
    private val application: Application,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Every field state and action of the fragment goes through this object, which `onCleared`
     * deinitializes.
     */
    val form = sharedViewModelFactory.createRealtyFormSharedViewModel(analytics)

    /**
     * Collected by the fragment's contacts step.
     */
    val user = userRepository.user

    /** The offer type is asked only where rent can be offered. */
    val steps = RealtyFormStep.entries.filter { it != RealtyFormStep.OFFER_TYPE || form.isOfferTypeFieldAvailable }
    /**
     * An index into `steps`, not into `RealtyFormStep.entries`; with the offer type filtered out,
     * index 0 is the first remaining entry.
     */
    val step = MutableStateFlow(0)
    /**
     * Mirrors the states of `initializeForm`; the fragment builds no step until this is `Success`.
     */
    val loading = MutableStateFlow<DataLoadingState<Unit>>(DataLoadingState.Initial())

    /**
     * Resolved once, from the country the geo repository holds when the view model is built.
     */
    val styleUri = JalvomexMapStyleURLResolver.resolve(BuildConfig.PRODUCT_ENV, geoRepository.country.value, MapStyleType.NORMAL, debugService.useDevStreetsMapStyle)

    val priceState: StateFlow<InputFieldState<*>> get() = form.priceField
    /**
     * Requires at least one currency, since `first()` throws on an empty list.
     */
    val primaryCurrency: Currency = form.availableCurrencies.first()
    /**
     * Null where only one currency is offered; then `convertToAlternative` gives blank and the
     * second button does nothing.
     */
    val secondaryCurrency: Currency? = form.availableCurrencies.getOrNull(1)
    /**
     * Refreshed from the form once loading succeeds.
     */
    val currency = MutableStateFlow(form.getCurrency())

    /** The photos as the user picked them (to upload), and the list as it stands after a change. */
    val photos = MutableSharedFlow<List<Uri>>(extraBufferCapacity = 1)
    /**
     * Starts empty and is filled with the synced photos' thumbnails when loading succeeds.
     */
    val photosReplace = MutableStateFlow<List<Uri>>(emptyList())
    /**
     * A value of 0 means the image is still being created on the server; `removePhoto` and
     * `uploadPhoto` both rely on that.
     */
    private val photoIds = mutableMapOf<Uri, Int>()

    /**
     * Holds the last draft id across launches.
     */
    private val prefs = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * At most one search-result listener is kept; it is disposed before a new one and in
     * `onCleared`.
     */
    private var searchResult: ResultListenerHandler? = null

    init {
        if (!appFeaturesService.isRealtyFormAvailable) {
            mainRouter.replaceScreen(Screens.Realty.tba)
        } else {
            // The source argument is required: `checkNotNull` throws when it is missing, and
            // `valueOf` throws on an unknown name.
            val source = Analytics.SourceTag.valueOf(checkNotNull(savedStateHandle[Screens.ARG_SOURCE]))
            // The stored id 0 means none. Example: stored 42 when listing 42 is already published
            // gives null. The check reads `userRealties` as it stands at construction.
            val draftId = (savedStateHandle[Screens.Realty.ARG_REALTY_ID] ?: prefs.getInt(DRAFT_ID, 0)).takeIf { id -> apartmentRepository.userRealties.value.any { it.realtyId == id && !it.isPublished } }
            viewModelScope.launch(handler) {
                form.initializeForm(draftId, source).collect { state ->
                    if (state is DataLoadingState.Success) {
                        // A null form id is stored as 0, which the check above drops at the next
                        // launch.
                        prefs.edit().putInt(DRAFT_ID, form.realtyFormId ?: 0).apply()
                        currency.value = form.getCurrency()
                        // Synced photos are keyed by their smallest thumbnail URL, so
                        // `uploadPhoto` treats them as already sent when the adapter calls it for
                        // them.
                        form.synchronizedPhotos.value.forEach { photoIds[Uri.parse(it.image.fit(Image.Size.Smallest)?.url.orEmpty())] = it.id }
                        // Shown in the order `synchronizedPhotos` gave them.
                        photosReplace.value = photoIds.keys.toList()
                    }
                    // Set after the steps above, so the fragment's first step already sees the
                    // currency and photos.
                    loading.value = state
                }
            }
            viewModelScope.launch(handler) {
                form.formPublishingState.collect { state ->
                    if (state is DataLoadingState.Success) mainRouter.exit()
                    // Runs on every publishing state. `indexOf` gives -1 when the failed step was
                    // filtered out of `steps`, which is coerced to the first step.
                    form.formFailedSteps.value.firstOrNull()?.let { step.value = steps.indexOf(it).coerceAtLeast(0) }
                }
            }
        }
    }

    fun next() {
        // The last step's button calls `confirm` instead, so this stops there.
        if (step.value < steps.lastIndex) step.value++
    }

    fun back() {
        // From the first step, going back saves the draft and leaves.
        if (step.value > 0) step.value-- else exit()
    }

    /**
     * The last step's button: confirms a phone being added; with the draft complete opens the
     * preview; otherwise the form shows what is missing.
     */
    fun confirm() {
        when (form.confirmButtonState.value) {
            RealtyFormConfirmButtonState.PUBLISH -> viewModelScope.launch(handler) {
                // `collect()` waits for the save to finish, so the preview opens with the saved
                // draft.
                form.saveFormWithoutPosting().collect()
                form.realtyFormId?.let { mainRouter.navigateTo(Screens.Realty.preview(it)) }
            }
            // A tap while loading is ignored.
            RealtyFormConfirmButtonState.LOADING -> Unit
            else -> form.handleConfirmButtonPressed()
        }
    }

    /** The place picked there goes into the form. */
    fun openSearch(isCity: Boolean) {
        // Drops the earlier listener so repeated opens don't stack handlers.
        searchResult?.dispose()
        searchResult = mainRouter.setResultListener(Screens.Realty.SEARCH_RESULT) { result ->
            when (result) {
                is GeoObject -> form.setCity(result)
                is GeocodingAutocompleteResult -> form.setAddress(result)
            }
        }
        // An address search needs the city's id; with no city chosen, nothing opens.
        if (isCity) mainRouter.navigateTo(Screens.Realty.search(null)) else form.cityId?.let { mainRouter.navigateTo(Screens.Realty.search(it)) }
    }

    /** The form keeps what was filled in as a draft. */
    override fun exit() {
        viewModelScope.launch(handler) {
            // The save flow is collected to its end before the screen is left.
            form.saveFormWithoutPosting().collect()
            mainRouter.exit()
        }
    }

    fun setPrice(text: CharSequence?) {
        // Spaces are stripped, e.g. "1 250 000" → 1250000; empty or non-numeric text gives null.
        val price = text?.toString()?.replace(" ", "")?.toLongOrNull()
        // Skips a value equal to the field's own, so an echo of the field's update into the text
        // isn't sent again.
        if (price != form.priceField.value.input) form.setPrice(price, currency.value)
    }

    fun setCurrency(currency: Currency) {
        this.currency.value = currency
        // Re-sends the current price under the new currency.
        form.setPrice(form.priceField.value.input, currency)
    }

    fun formattedPrice(price: Long?): String? = price?.let(PriceFormatting::format)

    /** [price] in the other of the country's currencies, by its exchange rate; blank where it has one. */
    fun convertToAlternative(price: Long): String {
        // The other currency: the secondary if the current one is primary, else the primary; with
        // no secondary, blank.
        val alternative = (if (currency.value == primaryCurrency) secondaryCurrency else primaryCurrency) ?: return ""
        val settings = JalvomexApplication.currencySettings
        // Multiplies when the current currency is the settings' default, otherwise divides. With
        // rate 450: 100 → 45000 one way, 45000 → 100 the other way.
        val value = if (currency.value == settings.defaultCurrency) price * settings.exchangeRate else price / settings.exchangeRate
        return alternative.formatPrice(PriceFormatting.format(value.roundToLong()))
    }

    fun addPhotos(uris: List<Uri>) {
        // An empty pick changes nothing.
        if (uris.isEmpty()) return
        val list = photosReplace.value + uris
        photosReplace.value = list
        // The whole list is emitted; the fragment hands it to the adapter, which calls
        // `uploadPhoto` for each entry.
        photos.tryEmit(list)
    }

    /** Makes the photo's place in the listing and sends its file, once per photo. */
    fun uploadPhoto(uri: Uri) {
        // Repeated calls for the same Uri stop here; 0 marks the creation as underway.
        if (uri in photoIds) return
        photoIds[uri] = 0
        viewModelScope.launch(handler) {
            // The photo's place in the list at this moment, or 0 if it is no longer listed.
            val image = form.createImage(photosReplace.value.indexOf(uri).coerceAtLeast(0), 0)
            // Removed while the image was being created, so the new image is deleted instead of
            // filled.
            if (uri !in photoIds) {
                form.deleteImage(image.id)
                return@launch
            }
            photoIds[uri] = image.id
            // Reads the whole file into memory; `!!` throws when the resolver returns no stream.
            val bytes = application.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            form.uploadImage(image.id, BinaryData(bytes)).collect()
        }
    }

    fun removePhoto(uri: Uri) {
        viewModelScope.launch(handler) {
            photosReplace.value = photosReplace.value - uri
            // Only a known server id is deleted. For a 0 entry, removing the key is enough:
            // `uploadPhoto` sees it missing and deletes after creation.
            photoIds.remove(uri)?.takeIf { it != 0 }?.let { form.deleteImage(it) }
        }
    }

    override fun onCleared() {
        // Both are released here, as this is the view model's last call.
        searchResult?.dispose()
        form.deinitialize()
    }

    private companion object {
        const val PREFERENCES = "realty_form"
        const val DRAFT_ID = "draft_id"
    }
}
