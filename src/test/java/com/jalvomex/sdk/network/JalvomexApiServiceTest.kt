/*
 * Exercises JalvomexApiService over HTTP against a StubApiServer started on port 0 (a free port)
 * for each test and stopped after it. It covers paging of filtered apartments, sign-in by code,
 * and how failures surface as NetworkError. ApiTestParts wires the service to the server's actual
 * port. appState is shared with the service, so a token stored there authorizes later calls.
 */
package com.jalvomex.sdk.network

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
import com.jalvomex.sdk.network.logging.NetworkLog
import com.jalvomex.stubserver.StubApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class JalvomexApiServiceTest {

    private val server = StubApiServer.start(0)
    private val parts = ApiTestParts(server.port)
    private val appState = parts.appState
    private val service = parts.apiService

    @After
    fun stop() = server.stop()

    @Test
    fun filteredPagesOfApartmentsAgreeWithTheirCount() = runBlocking {
        val filter = Filter(priceType = PriceType.FOR_ALL, maxPrice = 40_000_000, minArea = 30)
        val almaty = GeoFilter(11)
        val count = service.getApartmentFilterResultCount(filter, almaty, null, null)
        val pages = mutableListOf<List<Apartment>>()
        // Pages of 2 are fetched at offset pages.size * 2 until one comes back empty, and that
        // empty page is then dropped. For example, 5 results give pages of 2, 2 and 1 at offsets
        // 0, 2 and 4, then an empty one at 6.
        do {
            pages += service.getApartments(filter, almaty, 2, pages.size * 2, BuildingSortType.PRICE_ASC)
        } while (pages.last().isNotEmpty())
        pages.removeAt(pages.lastIndex)
        val all = pages.flatten()

        assertTrue(count > 2)
        assertEquals(count, all.size)
        assertTrue(pages.all { it.size <= 2 })
        // No apartment may appear on two pages.
        assertEquals(all.map { it.id }.distinct(), all.map { it.id })
        // Primary-market apartments are compared by minPrice and resale ones by price. The cast
        // fails the test on any other kind.
        val prices = all.map { (it as? PrimaryMarketApartment)?.minPrice?.toLong() ?: (it as SecondaryMarketApartment).price.value }
        assertEquals(prices.sorted(), prices)
        assertTrue(prices.all { it <= 40_000_000 })
        // The first NetworkLog entry must carry the Almaty geo filter in its URL.
        assertTrue(NetworkLog.events.value.first().url.contains("geo_object_id=11"))
    }

    @Test
    fun signInByCodeGivesTheUserAndAWrongCodeIsRefused() = runBlocking {
        service.requestSignIn("+77010000000", AuthContactType.PHONE)
        // A wrong code must surface as AuthError with reason CODE_NOT_FOUND rather than a token.
        val refused = runCatching { service.signIn(AuthCredentials("+77010000000", AuthContactType.PHONE, 1111)) }
        assertEquals(AuthError.Reason.CODE_NOT_FOUND, (refused.exceptionOrNull() as AuthError).reason)

        val token = service.signIn(AuthCredentials("+77010000000", AuthContactType.PHONE, 1234))
        // Storing the token in appState is what lets getUser authenticate, through
        // ApiUserAuthTokenProvider.
        appState.setUser(null, token)
        val user = service.getUser()
        assertEquals(1, user.id)
        assertEquals("+77010000000", user.contacts.phone)
    }

    @Test
    fun unknownBuildingIs404AndNoServerIsNetworkErrorWithoutCode() = runBlocking {
        // An HTTP 404 maps to NetworkError with code 404. Once the server is stopped, the request
        // gets no HTTP status, and code is null.
        assertEquals(404, (runCatching { service.getBuildingDetails(999) }.exceptionOrNull() as NetworkError).code)

        server.stop()
        assertNull((runCatching { service.getMainGeoObjects() }.exceptionOrNull() as NetworkError).code)
    }
}
