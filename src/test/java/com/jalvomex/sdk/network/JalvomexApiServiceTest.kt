package com.jalvomex.sdk.network

import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.error.AuthError
import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.model.PriceType
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.api.ApiFlagsProvider
import com.jalvomex.sdk.api.ApiLocalizationProvider
import com.jalvomex.sdk.api.ApiRootProvider
import com.jalvomex.sdk.api.ApiSDKVersionProvider
import com.jalvomex.sdk.api.ApiUserAuthTokenProvider
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.config.PlatformConfig
import com.jalvomex.sdk.network.logging.NetworkLog
import com.jalvomex.sdk.storage.PlatformStorage
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.stubserver.StubApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class JalvomexApiServiceTest {

    private class MemoryStorage : PlatformStorage {
        private val values = mutableMapOf<String, Any>()
        override fun getInt(key: String) = values[key] as? Int ?: 0
        override fun getString(key: String) = values[key] as? String
        override fun set(key: String, value: Int) { values[key] = value }
        override fun set(key: String, value: String?) { if (value == null) values.remove(key) else values[key] = value }
        override fun remove(key: String) { values.remove(key) }
    }

    private val server = StubApiServer.start(0)
    private val json = Json { ignoreUnknownKeys = true }
    private val userStorage = UserStorage(MemoryStorage(), json)
    private val appState = AppState(userStorage, AppConfig(object : PlatformConfig {
        override val isDebug = true
        override val version = "1.0"
        override val buildNumber = 1
        override val apiEnv = ApiEnv.Local("127.0.0.1", server.port.toString())
        override val osVersion = "35"
        override val productEnv = ProductEnv.Jalvomex
        override val lastVersionWithWhatsNew = "1.0"
    }))
    private val service = DefaultJalvomexApiServiceFactory(json, JalvomexApiHttpProps(userAgent = "test")).create(
        config = JalvomexApiConfig(isDebug = true, productEnv = ProductEnv.Jalvomex),
        rootProvider = ApiRootProvider(appState),
        userAuthTokenProvider = ApiUserAuthTokenProvider(appState),
        localizationProvider = ApiLocalizationProvider(appState),
        sdkVersionProvider = ApiSDKVersionProvider,
        flagsProvider = ApiFlagsProvider(userStorage),
    )

    @After
    fun stop() = server.stop()

    @Test
    fun filteredPagesOfApartmentsAgreeWithTheirCount() = runBlocking {
        val filter = Filter(priceType = PriceType.FOR_ALL, maxPrice = 40_000_000, minArea = 30)
        val almaty = GeoFilter(11)
        val count = service.getApartmentFilterResultCount(filter, almaty, null, null)
        val pages = mutableListOf<List<Apartment>>()
        do {
            pages += service.getApartments(filter, almaty, 2, pages.size * 2, BuildingSortType.PRICE_ASC)
        } while (pages.last().isNotEmpty())
        pages.removeAt(pages.lastIndex)
        val all = pages.flatten()

        assertTrue(count > 2)
        assertEquals(count, all.size)
        assertTrue(pages.all { it.size <= 2 })
        assertEquals(all.map { it.id }.distinct(), all.map { it.id })
        val prices = all.map { (it as? PrimaryMarketApartment)?.minPrice?.toLong() ?: (it as SecondaryMarketApartment).price.value }
        assertEquals(prices.sorted(), prices)
        assertTrue(prices.all { it <= 40_000_000 })
        assertTrue(NetworkLog.events.value.first().url.contains("geo_object_id=11"))
    }

    @Test
    fun signInByCodeGivesTheUserAndAWrongCodeIsRefused() = runBlocking {
        service.requestSignIn("+77010000000", AuthContactType.PHONE)
        val refused = runCatching { service.signIn(AuthCredentials("+77010000000", AuthContactType.PHONE, 1111)) }
        assertEquals(AuthError.Reason.CODE_NOT_FOUND, (refused.exceptionOrNull() as AuthError).reason)

        val token = service.signIn(AuthCredentials("+77010000000", AuthContactType.PHONE, 1234))
        appState.setUser(null, token)
        val user = service.getUser()
        assertEquals(1, user.id)
        assertEquals("+77010000000", user.contacts.phone)
    }

    @Test
    fun unknownBuildingIs404AndNoServerIsNetworkErrorWithoutCode() = runBlocking {
        assertEquals(404, (runCatching { service.getBuildingDetails(999) }.exceptionOrNull() as NetworkError).code)

        server.stop()
        assertNull((runCatching { service.getMainGeoObjects() }.exceptionOrNull() as NetworkError).code)
    }
}
