/*
 * Builds the collaborators of one realty form in a fixed order of dependence. Features come first,
 * then the state built from them, then the synchronizer over that state, then the validator and
 * the images, location and contacts controllers, which are all built on that synchronizer. The
 * initializer comes last and drives the location and contacts controllers. Every call makes a new
 * object and nothing is cached, so the caller must pass the same instances on to the later calls.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the parts of one form, each from the SDK's services and the parts made before it.
 */
internal class RealtyFormComponentsFactory(
    private val appState: AppState,
    private val appConfig: AppConfig,
    private val apiService: JalvomexApiService,
    private val geoRepository: GeoRepository,
    private val buildingRepository: BuildingRepository,
    private val userRepository: UserRepository,
    private val appFeaturesService: AppFeaturesService,
    private val analytics: RealtyFormAnalytics,
    private val coroutineScope: CoroutineScope,
) {
    fun createFeatures() = RealtyFormFeatures(appConfig, appState, appFeaturesService)

    fun createState(features: RealtyFormFeatures) = RealtyFormState(appState, features)

    /**
     * The validator and the images, location and contacts controllers each take this synchronizer,
     * so the same instance must reach all of them for their sync events to go through one object.
     */
    fun createSynchronizer(state: RealtyFormState) = RealtyFormSynchronizer(state, apiService)

    fun createValidator(state: RealtyFormState, features: RealtyFormFeatures, synchronizer: RealtyFormSynchronizer) =
        RealtyFormValidator(state, features, synchronizer, analytics)

    fun createImagesController(state: RealtyFormState, synchronizer: RealtyFormSynchronizer) =
        RealtyFormImagesController(state, apiService, synchronizer)

    /**
     * Where the listing is needs no feature switch.
     */
    fun createLocationController(
        state: RealtyFormState,
        @Suppress("UNUSED_PARAMETER") features: RealtyFormFeatures,
        map: RealtyFormMap,
        synchronizer: RealtyFormSynchronizer,
    ) = RealtyFormLocationController(state, map, synchronizer, geoRepository, buildingRepository, coroutineScope)

    /**
     * Shares the factory's coroutineScope with the location controller, so cancelling that scope
     * stops the launched work of both.
     */
    fun createContactsController(state: RealtyFormState, synchronizer: RealtyFormSynchronizer) =
        RealtyFormContactsController(state, appState, userRepository, synchronizer, coroutineScope)

    /**
     * Needs both controllers already made, because opening the form calls
     * locationController.showForm and contactsController.showUserPhones.
     */
    fun createInitializer(
        state: RealtyFormState,
        features: RealtyFormFeatures,
        map: RealtyFormMap,
        locationController: RealtyFormLocationController,
        contactsController: RealtyFormContactsController,
    ) = RealtyFormInitializer(state, features, map, locationController, contactsController, appState, apiService, analytics)
}
