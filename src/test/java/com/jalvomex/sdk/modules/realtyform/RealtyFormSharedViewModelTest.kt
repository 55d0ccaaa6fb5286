package com.jalvomex.sdk.modules.realtyform

import android.app.Application
import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidSDK
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.network.JalvomexApiHttpProps
import com.jalvomex.stubserver.StubApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kz.fenvivik.flatfy.core.platform.AndroidPlatformStorage
import kz.fenvivik.flatfy.core.platform.AndroidRemoteConfigService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealtyFormSharedViewModelTest {

    private val server = StubApiServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val sdk = JalvomexSdk(
        appConfig = AppConfig(object : PlatformConfig {
            override val isDebug = false
            override val version = "10.8.0"
            override val buildNumber = 1
            override val apiEnv = ApiEnv.Local("127.0.0.1", server.port.toString())
            override val osVersion = "35"
            override val productEnv = ProductEnv.Jalvomex
            override val lastVersionWithWhatsNew = "10.0.0"
        }),
        httpProps = JalvomexApiHttpProps(userAgent = "test"),
        databaseProps = DatabaseInitProps(context),
        platformStorage = AndroidPlatformStorage(context, "form_test"),
        platformRemoteConfigService = AndroidRemoteConfigService(),
        platformAnalyticsService = object : AnalyticsService {
            override fun sendEvent(eventName: String, eventParameters: Map<String, AnalyticsEventParameterValue>) {
                synchronized(events) { events += eventName }
            }
            override fun setUserProperty(value: String?, key: String) = Unit
            override fun setUserId(id: String?) = Unit
        },
        mapboxSDK = MbxAndroidSDK(context),
    )

    @After
    fun stopServer() = server.stop()

    @Test
    fun aNewListingIsFilledSavedAsADraftAndPublished() = runBlocking {
        try {
            sdk.userRepository.requestSignIn("+77010000000", AuthContactType.PHONE)
        } catch (expected: AuthRequestRequireConfirmationException) {
        }
        sdk.userRepository.signIn(AuthCredentials("+77010000000", AuthContactType.PHONE, 1234))
        val form = sdk.sharedViewModelFactory.createRealtyFormSharedViewModel(RealtyFormAnalytics(sdk.analyticsService))

        assertTrue(form.initializeForm(null, Analytics.SourceTag.PROFILE_TAB).last() is DataLoadingState.Success)
        form.setObjectTypeOption(0)
        form.setCity(sdk.geoRepository.getGeoObject(11))
        form.setAddress(GeocodingAutocompleteResult("osm:900001", "Abay Ave 52, Almaty"))
        withTimeout(5_000) { form.addressField.first { it.isValid() && it.input?.address == "Abay Ave 52, Almaty" } }
        form.setFloorCount("9")
        form.setFloorNumber("4 floor")
        form.setRoomCountOption(1)
        form.setTotalArea("52")
        form.setPrice(33_000_000, Currency.KZT)
        val photo = form.createImage(position = 0, rotateAngle = 0)
        form.uploadImage(photo.id, BinaryData(ByteArray(2_000) { 1 })).toList()

        assertTrue(form.saveFormWithoutPosting().last() is DataLoadingState.Success)
        val draft = sdk.apartmentRepository.userRealties.value.single { it.realtyId == form.realtyFormId }
        assertFalse(draft.isPublished)
        assertEquals(100, draft.draftProgress)
        assertEquals(4, draft.floorNumber)

        form.handleConfirmButtonPressed()
        assertTrue(withTimeout(5_000) { form.formPublishingState.first { it !is DataLoadingState.Loading } } is DataLoadingState.Success)
        assertTrue(sdk.apartmentRepository.userRealties.value.single { it.realtyId == form.realtyFormId }.isPublished)
        form.deinitialize()
        assertEquals(listOf("realty_form_open", "realty_form_save_archive", "realty_form_publish"), synchronized(events) { events.filter { it.startsWith("realty_form") } })
    }
}
