/*
 * Each step's views are rebuilt inside one container whenever the step index or loading state
 * changes. All of a step's collectors run in `stepScope`, which is cancelled when the next step
 * replaces it. The `input`, `options`, `counts` and `enableNext` helpers launch into that scope,
 * so they may only be called while `showStep` builds a step. Several members stay public so
 * separate collectors for the photo, price and contacts steps can call back into the fragment,
 * such as the seller-type setups and `handlePhotoList`.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.sdk.map.extensions.toCameraOptions
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidStyle
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.RealtyAddStep1Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep4Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep5Binding
import kz.fenvivik.flatfy.databinding.RealtyAddStep6Binding
import kz.fenvivik.flatfy.ui.common.components.ui.CheckboxCard
import kz.fenvivik.flatfy.ui.common.components.ui.InputView
import kz.fenvivik.flatfy.ui.common.extensions.toTitle
import kz.fenvivik.flatfy.ui.main.map.getMapResources
import kz.fenvivik.flatfy.ui.realty.RealtyFormViewModel
import ua.lun.turfkmp.core.LngLat

/**
 * Adding a listing, a step at a time (RealtyFormStep): each step's views follow the form's
 * fields and pass the user's input to it; "next" stays off while a field of the step is wrong.
 * The last step's button confirms a new phone or opens the preview.
 */
@AndroidEntryPoint
class RealtyAddFragment : Hilt_RealtyAddFragment(R.layout.fragment_realty_add) {

    /**
     * Returns the fragment's root view; the steps use their own inflated bindings.
     */
    override val binding = ViewBinding { requireView() }

    val viewModel: RealtyFormViewModel by viewModels()

    /**
     * Lazy, so the view model is reached only after the fragment is attached; one adapter is kept
     * across visits to the photo step.
     */
    val adapterRealtyAddImages by lazy { AdapterRealtyAddImages(viewModel::uploadPhoto, viewModel::removePhoto) }

    /**
     * Set while the contacts step is shown and null otherwise; the seller-type setups return early
     * when it is null.
     */
    var step6Binding: RealtyAddStep6Binding? = null

    /**
     * Set when the photo step is built.
     */
    private var photoList: RecyclerView? = null

    /**
     * Assigned in `setupViews` just before `showStep`; a helper launching into it before that
     * would throw.
     */
    private lateinit var stepScope: CoroutineScope

    /**
     * Registered as a field, as the Activity Result API requires registration before the fragment
     * is started.
     */
    private val pickPhotos = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { viewModel.addPhotos(it) }

    override fun setupViews() {
        val view = requireView()
        view.findViewById<View>(R.id.btnRealtyAddBack).setOnClickListener { viewModel.back() }
        val next = view.findViewById<MaterialButton>(R.id.btnRealtyAddNext)
        val container = view.findViewById<LinearLayout>(R.id.containerRealtyAddStep)
        viewLifecycleOwner.lifecycleScope.launch {
            // Null until the draft has loaded, so no step is shown before then. `collectLatest`
            // cancels the previous block on each new value.
            combine(viewModel.loading, viewModel.step) { loading, step -> step.takeIf { loading is DataLoadingState.Success } }
                .collectLatest { index ->
                    container.removeAllViews()
                    // Cleared before the new step, so the seller-type setups don't touch a removed
                    // view.
                    step6Binding = null
                    // Each step enables the button again in its own way.
                    next.isEnabled = false
                    // While loading, the container stays empty.
                    if (index == null) return@collectLatest
                    // `coroutineScope` keeps this block suspended until all of its children end.
                    // The step's collectors therefore live until the next emission cancels them.
                    coroutineScope {
                        stepScope = this
                        next.setText(R.string.realty_add_next)
                        // Reset on each step, because the contacts step replaces both the text and
                        // the listener.
                        next.setOnClickListener { viewModel.next() }
                        showStep(viewModel.steps[index], container, next)
                    }
                }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is always consumed: the view model steps back, or saves and leaves from the first
        // step.
        viewModel.back()
        return true
    }

    private fun showStep(step: RealtyFormStep, container: LinearLayout, next: MaterialButton) {
        val form = viewModel.form
        when (step) {
            RealtyFormStep.OFFER_TYPE -> {
                // Labels follow `offerTypeOptions`, so a card's position is the option index
                // passed to the form.
                options(container, form.offerTypeOptions.map { getString(if (it == ObjectOfferType.RENT) R.string.rent else R.string.sell) }, form.offerTypeField, form::setOfferTypeOption)
                enableNext(next, form.offerTypeField)
            }
            RealtyFormStep.OBJECT_TYPE -> {
                val step1 = RealtyAddStep1Binding.inflate(layoutInflater, container, true)
                // Counts from 1 over the filtered steps, e.g. index 0 of 6 steps gives step 1 of
                // 6.
                step1.realtyAddStepNum.text = getString(R.string.realty_add_step_format, viewModel.step.value + 1, viewModel.steps.size)
                val cards = listOf(step1.checkRealtyAddTypeApartment, step1.checkRealtyAddTypeHouse)
                // A card's position in `cards` is passed as the object-type option index.
                cards.forEachIndexed { position, card -> card.setOnClickListener { form.setObjectTypeOption(position) } }
                stepScope.launch { form.objectTypeField.collect { state -> cards.forEachIndexed { i, card -> card.isChecked = state.input == i } } }
                enableNext(next, form.objectTypeField)
            }
            RealtyFormStep.LOCATION -> {
                val view = layoutInflater.inflate(R.layout.realty_add_step2, container, true)
                // No setter, so these fields only display what the search chose.
                val city = input(view, R.id.inputRealtyAddCity, form.cityField, null)
                val address = input(view, R.id.inputRealtyAddAddress, form.addressField, null)
                // Not focusable, so a tap opens the search instead of the keyboard.
                city.editText.isFocusable = false
                city.editText.setOnClickListener { viewModel.openSearch(isCity = true) }
                address.editText.isFocusable = false
                address.editText.setOnClickListener { viewModel.openSearch(isCity = false) }
                val map = view.findViewById<MapView>(R.id.mapRealtyAdd)
                // The style loads asynchronously, and the form gets the map only once it is ready.
                map.mapboxMap.loadStyle(viewModel.styleUri) { style -> form.initializeMap(MbxAndroidStyle(style), map.getMapResources()) }
                map.mapboxMap.addOnMapClickListener { point ->
                    form.setCoordinates(LngLat(point.longitude(), point.latitude()))
                    // Returning true consumes the click.
                    true
                }
                // Camera moves decided by the form are applied to the map.
                stepScope.launch { form.mapCameraChanges.collect { map.mapboxMap.setCamera(it.camera.toCameraOptions()) } }
                enableNext(next, form.cityField, form.addressField)
            }
            RealtyFormStep.ATTRIBUTES -> {
                val view = layoutInflater.inflate(R.layout.realty_add_step3, container, true)
                // A house has no floor of its own, and only a house has land.
                val isHouse = form.objectTypeField.value.input?.let(form.objectTypeOptions::getOrNull) == ObjectType.HOUSE
                val propertyTypes = if (isHouse) form.housePropertyTypeOptions else form.flatPropertyTypeOptions
                options(view.findViewById(R.id.groupRealtyAddPropertyType), propertyTypes.map { getString(it.toTitle()) }, form.propertyTypeField, form::setPropertyTypeOption)
                counts(view, R.id.groupRealtyAddRooms, R.id.inputRealtyAddRoomsOwn, form.roomCountOptions, form.roomCountField, form::setRoomCountOption, form::changeLastRoomCountOption)
                counts(view, R.id.groupRealtyAddBedrooms, R.id.inputRealtyAddBedroomsOwn, form.bedroomCountOptions, form.bedroomCountField, form::setBedroomCountOption, form::changeLastBedroomCountOption)
                counts(view, R.id.groupRealtyAddBathrooms, R.id.inputRealtyAddBathroomsOwn, form.bathroomCountOptions, form.bathroomCountField, form::setBathroomCountOption, form::changeLastBathroomCountOption)
                input(view, R.id.inputRealtyAddConstructionYear, form.constructionYearField, form::setConstructionYear)
                input(view, R.id.inputRealtyAddFloor, form.floorNumberField, form::setFloorNumber).isVisible = !isHouse
                input(view, R.id.inputRealtyAddFloorCount, form.floorCountField, form::setFloorCount)
                input(view, R.id.inputRealtyAddTotalArea, form.totalAreaField, form::setTotalArea)
                input(view, R.id.inputRealtyAddLivingArea, form.livingAreaField, form::setLivingArea)
                input(view, R.id.inputRealtyAddKitchenArea, form.kitchenAreaField, form::setKitchenArea)
                view.findViewById<View>(R.id.groupRealtyAddLand).isVisible = isHouse
                // A local captured by both lambdas below, so later land-area text is sent with the
                // unit chosen last.
                var landAreaUnit = form.landAreaUnit
                val landArea = input(view, R.id.inputRealtyAddLandArea, form.landAreaField) { form.setLandArea(it, landAreaUnit) }
                // The form exposes only the unit itself, so a local field drives the unit cards.
                // `indexOf` gives -1 for an unlisted unit, leaving no card checked.
                val landAreaUnitField = MutableStateFlow<InputFieldState<Int>>(InputFieldState.Filled(form.landAreaUnitOptions.indexOf(landAreaUnit)))
                options(view.findViewById(R.id.groupRealtyAddLandAreaUnit), form.landAreaUnitOptions.map { getString(it.toTitle()) }, landAreaUnitField) { position ->
                    landAreaUnit = form.landAreaUnitOptions[checkNotNull(position)]
                    landAreaUnitField.value = InputFieldState.Filled(position)
                    // Re-sends the typed area under the new unit.
                    form.setLandArea(landArea.editText.text.toString(), landAreaUnit)
                }
                input(view, R.id.inputRealtyAddCeilingHeight, form.ceilingHeightField, form::setCeilingHeight)
                options(view.findViewById(R.id.groupRealtyAddParking), form.parkingOptions.map { getString(it.toTitle()) }, form.parkingField, form::setParkingOption)
                // `distinctUntilChanged` emits only when the language changes, not on each
                // keystroke.
                val locale = form.descriptionField.map { state -> form.localeOptions.indexOf(state.input?.locale) }.distinctUntilChanged()
                options(view.findViewById(R.id.groupRealtyAddDescriptionLocale), form.localeOptions.map { it.javaLocale.displayLanguage }, locale.map { InputFieldState.Filled(it) }) { form.setDescriptionLocale(checkNotNull(it)) }
                view.findViewById<InputView>(R.id.inputRealtyAddDescription).editText.run {
                    // The text is set before the listener below, so the initial text isn't sent
                    // back to the form.
                    setText(form.descriptionField.value.input?.description)
                    doAfterTextChanged { form.setDescription(it.toString()) }
                    // Another language shows what was written in it.
                    stepScope.launch { locale.drop(1).collect { setText(form.descriptionField.value.input?.description) } }
                }
                // Only these fields can hold the step back; property type, parking and land unit
                // are not checked.
                enableNext(
                    next, form.roomCountField, form.bedroomCountField, form.constructionYearField, form.floorNumberField, form.floorCountField,
                    form.totalAreaField, form.livingAreaField, form.kitchenAreaField, form.landAreaField, form.ceilingHeightField,
                )
            }
            RealtyFormStep.PHOTO -> {
                val step4 = RealtyAddStep4Binding.inflate(layoutInflater, container, true)
                // The shared adapter keeps its list from earlier visits.
                photoList = step4.root.findViewById<RecyclerView>(R.id.rvRealtyAddPhotos).also { it.adapter = adapterRealtyAddImages }
                step4.root.findViewById<View>(R.id.btnRealtyAddPhotoAdd).setOnClickListener { pickPhotos.launch("image/*") }
                // These collectors run in `stepScope`, so they stop when the step changes.
                stepScope.launch { observePhotoErrors(form.photosError, step4, this@RealtyAddFragment) }
                stepScope.launch { observePhotoList(viewModel.photos, this@RealtyAddFragment) }
                stepScope.launch { observePhotoListReplace(viewModel.photosReplace, this@RealtyAddFragment) }
                // The photo step never blocks "next".
                next.isEnabled = true
            }
            RealtyFormStep.PRICE -> {
                val step5 = RealtyAddStep5Binding.inflate(layoutInflater, container, true)
                step5.inputRealtyAddPrice.addTextChangedListener(PriceTextWatcher(step5, this))
                // Each change goes to `setPrice`, which skips values equal to the field's own.
                step5.inputRealtyAddPrice.editText.doAfterTextChanged { viewModel.setPrice(it) }
                step5.btnRealtyAddPriceCurrencyPrimary.setOnClickListener { viewModel.setCurrency(viewModel.primaryCurrency) }
                // Does nothing where there is no second currency.
                step5.btnRealtyAddPriceCurrencySecondary.setOnClickListener { viewModel.secondaryCurrency?.let(viewModel::setCurrency) }
                stepScope.launch { observeRealtyAddStep5(viewModel.step, step5, this@RealtyAddFragment) }
                stepScope.launch { observePriceState(viewModel.priceState, step5, this@RealtyAddFragment) }
                stepScope.launch { observeCurrency(viewModel.currency, step5, this@RealtyAddFragment) }
                enableNext(next, form.priceField)
            }
            RealtyFormStep.CONTACTS -> showContacts(RealtyAddStep6Binding.inflate(layoutInflater, container, true), next)
        }
    }

    private fun showContacts(step6: RealtyAddStep6Binding, next: MaterialButton) {
        val form = viewModel.form
        // Recorded so the seller-type setups can reach this step's views.
        step6Binding = step6
        step6.inputRealtyAddContactName.editText.doAfterTextChanged { form.setSellerName(it.toString()) }
        stepScope.launch { observeRealtyAddStep6Name(form.sellerNameField, this@RealtyAddFragment, step6) }
        stepScope.launch { observeRealtyAddStep6Error(form.sellerTypeField, step6, this@RealtyAddFragment) }
        stepScope.launch { viewModel.user.collect(RealtyAddStep6SellerCollector(this@RealtyAddFragment)) }

        val root = step6.root
        val phones = root.findViewById<LinearLayout>(R.id.groupRealtyAddPhones)
        val add = root.findViewById<View>(R.id.btnRealtyAddPhoneAdd)
        // The form decides what a tap does; this listener does not check whether adding is
        // allowed.
        add.setOnClickListener { form.handleAddNewPhoneButtonPressed() }
        val phone = input(root, R.id.inputRealtyAddPhone, form.phoneField, form::setPhone)
        val otp = input(root, R.id.inputRealtyAddPhoneOtp, form.phoneOtpField, form::setPhoneOtp)
        stepScope.launch {
            // The list is rebuilt on each emission, with a WhatsApp box after each number when
            // that is editable.
            form.phones.collect { list ->
                phones.removeAllViews()
                list.forEach { item ->
                    phones.addView(MaterialCheckBox(root.context).apply {
                        text = item.number
                        isChecked = item.isVisible
                        // The listener is set after `isChecked`, so the initial state isn't sent
                        // back to the form.
                        setOnCheckedChangeListener { _, isChecked -> form.setPhoneVisibility(item.id, isChecked) }
                    })
                    if (form.isWhatsappEditingAvailable) {
                        phones.addView(MaterialCheckBox(root.context).apply {
                            setText(R.string.whatsapp)
                            isChecked = item.isWhatsappAvailable
                            setOnCheckedChangeListener { _, isChecked -> form.setPhoneWhatsappAvailable(item.id, isChecked) }
                        })
                    }
                }
                // Rechecked because adding a phone depends on the current phones.
                add.isVisible = form.isAddNewPhoneAvailable()
            }
        }
        stepScope.launch {
            form.isPhoneFieldVisible.collect {
                phone.isVisible = it
                // Rechecked here as well, since showing the phone field changes whether adding is
                // offered.
                add.isVisible = form.isAddNewPhoneAvailable()
            }
        }
        stepScope.launch { form.isPhoneOtpFieldVisible.collect { otp.isVisible = it } }
        // Replaces the `next` listener set in `setupViews`: the last step confirms instead of
        // moving on.
        next.setOnClickListener { viewModel.confirm() }
        stepScope.launch {
            form.confirmButtonState.collect { state ->
                val isPhone = state == RealtyFormConfirmButtonState.CONFIRM_PHONE || state == RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED
                next.setText(if (isPhone) R.string.realty_add_confirm_phone else R.string.realty_add_preview)
                // Disabled while loading and while the phone can't be confirmed yet; no
                // `enableNext` is used on this step.
                next.isEnabled = state != RealtyFormConfirmButtonState.LOADING && state != RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED
            }
        }
    }

    /** Shows the seller types to choose from. */
    fun setupStep6WithoutRole() {
        val group = step6Binding?.groupRealtyAddContactWithoutRole ?: return
        // The tag check makes repeated calls add the options only once.
        if (group.findViewWithTag<View>(SELLER_TYPES) != null) return
        val form = viewModel.form
        val options = LinearLayout(group.context).apply { orientation = LinearLayout.VERTICAL; tag = SELLER_TYPES }
        // Inserted after the group's first child, so the group needs at least one child or
        // `addView` throws.
        group.addView(options, 1)
        options(options, form.sellerTypeOptions.map { getString(it.toTitle()) }, form.sellerTypeField, form::setSellerTypeOption)
    }

    /** Names the seller type the user's account has. */
    fun setupStep6WithRole() {
        val group = step6Binding?.groupRealtyAddContactWithRole ?: return
        // Reuses the tagged title if it exists, so repeated calls create it once.
        val title = group.findViewWithTag(SELLER_TYPES) ?: MaterialTextView(group.context).also {
            it.tag = SELLER_TYPES
            group.addView(it)
        }
        title.setText(viewModel.form.getSellerType().toTitle())
    }

    fun handlePhotoList(size: Int) {
        // An empty list hides the RecyclerView.
        photoList?.isVisible = size > 0
    }

    /** Shows the field's text (an address by its name) and its error, if any. */
    fun handleState(input: InputView, state: InputFieldState<*>) {
        // A null input shows as empty text.
        val text = (state.input as? RealtyFormAddressInput)?.address ?: state.input?.toString().orEmpty()
        // Set only when it differs, so the user's typing isn't overwritten and the text listener
        // isn't re-triggered.
        if (input.editText.text.toString() != text) input.setInputText(text)
        showError(input, state)
    }

    private fun showError(input: InputView, state: InputFieldState<*>) {
        // Only `Invalid` states carry an error; any error that isn't a `RealtyFormFieldErrorId`
        // gets the generic text.
        when (val error = (state as? InputFieldState.Invalid)?.error) {
            null -> input.hideError()
            is RealtyFormFieldErrorId -> input.showError(getString(toTextResource(error)))
            else -> input.showError(getString(R.string.error_unknown))
        }
    }

    /**
     * The `when` is exhaustive, so a new error id fails to compile until it is mapped here.
     */
    fun toTextResource(error: RealtyFormFieldErrorId): Int = when (error) {
        RealtyFormFieldErrorId.INVALID_FIELD -> R.string.realty_add_error_invalid
        RealtyFormFieldErrorId.REQUIRED_FIELD -> R.string.realty_add_error_required
        RealtyFormFieldErrorId.FLOORS_NOT_MATCH -> R.string.realty_add_error_floors
        RealtyFormFieldErrorId.ROOMS_NOT_MATCH -> R.string.realty_add_error_rooms
        RealtyFormFieldErrorId.AREAS_NOT_MATCH -> R.string.realty_add_error_areas
        RealtyFormFieldErrorId.INVALID_VIDEO_LINK -> R.string.realty_add_error_video
        RealtyFormFieldErrorId.PHOTOS_REQUIRED -> R.string.realty_add_error_photos
    }

    private fun input(view: View, id: Int, field: StateFlow<InputFieldState<*>>, set: ((String) -> Unit)?): InputView {
        val input = view.findViewById<InputView>(id)
        // Sent only when the text differs from the field's input, so `handleState` writing the
        // field's value back doesn't bounce into the form.
        set?.let { input.editText.doAfterTextChanged { text -> if (text.toString() != field.value.input?.toString()) set(text.toString()) } }
        stepScope.launch { field.collect { handleState(input, it) } }
        return input
    }

    /** A card per option; the field's position is the checked one. */
    private fun options(group: LinearLayout, labels: List<String>, field: Flow<InputFieldState<Int>>, set: (Int?) -> Unit) {
        // Cards are added in label order, and each passes its own position to `set`.
        val cards = labels.mapIndexed { position, label ->
            CheckboxCard(group.context).apply {
                titleTextView.text = label
                setOnClickListener { set(position) }
                group.addView(this)
            }
        }
        // The card whose index equals the input is checked; a null input checks none.
        stepScope.launch { field.collect { state -> cards.forEachIndexed { i, card -> card.isChecked = state.input == i } } }
    }

    /**
     * A card per count; the last count is the user's own, typed below the cards, where the
     * field's error shows.
     */
    private fun counts(view: View, groupId: Int, inputId: Int, counts: List<Int>, field: StateFlow<InputFieldState<Int>>, set: (Int?) -> Unit, changeLast: (Int?) -> Unit) {
        val group = view.findViewById<LinearLayout>(groupId)
        options(group, counts.map { it.toString() }, field, set)
        val own = view.findViewById<InputView>(inputId)
        own.editText.doAfterTextChanged {
            // Text that isn't a number is sent as null.
            changeLast(it.toString().toIntOrNull())
            (group.getChildAt(counts.lastIndex) as CheckboxCard).titleTextView.text = counts.last().toString()
        }
        // Shown under the own-count input, which is where this field's errors appear.
        stepScope.launch { field.collect { showError(own, it) } }
    }

    private fun enableNext(next: MaterialButton, vararg fields: StateFlow<InputFieldState<*>>) {
        // Enabled only when none of the fields is `Invalid`; StateFlows give a value at once, so
        // `combine` emits without waiting.
        stepScope.launch { combine(*fields) { states -> states.none { it is InputFieldState.Invalid } }.collect { next.isEnabled = it } }
    }

    private companion object {
        const val SELLER_TYPES = "seller_types"
    }
}
