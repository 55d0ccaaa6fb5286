/*
 * Runs the whole SDK against the local StubApiServer through SdkTestFixture, checking that
 * apartment, building, listing and favourite data arrive as the server sends them. JUnit builds a
 * new instance per test, so each test gets a fresh fixture, and the @After hook stops its server.
 * The favourites test needs the two-step sign-in in signIn(): requestSignIn throws to ask for a
 * code, then signIn is called with that code.
 */
package com.jalvomex.sdk

import android.app.Application
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.error.UnauthorizedAddApartmentToFavoritesException
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.sdk.modules.building.usecase.GetBuildingDetailsDataUseCase
import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase
import com.jalvomex.sdk.modules.listing.ListingTabContext
import com.jalvomex.sdk.modules.listing.ListingTabType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JalvomexSdkTest {

    private val fixture = SdkTestFixture("sdk_test")
    private val sdk = fixture.sdk

    @After
    fun stopServer() = fixture.stop()

    /**
     * The first call must end in AuthRequestRequireConfirmationException, which is the expected
     * path here; reaching fail means no code was asked for. The second call passes the same number
     * as digits only, with code 1234.
     */
    private suspend fun signIn() {
        try {
            sdk.userRepository.requestSignIn("+7 (701) 000-00-00", AuthContactType.PHONE)
            fail("a code must be asked for")
        } catch (expected: AuthRequestRequireConfirmationException) {
        }
        sdk.userRepository.signIn(AuthCredentials("+77010000000", AuthContactType.PHONE, 1234))
    }

    @Test
    fun apartmentsAndBuildingsComeFromTheServer() = runBlocking {
        val apartment = sdk.apartmentRepository.getApartment(ApartmentId(2001, ApartmentType.PRIMARY_MARKET))
        assertEquals(1001, (apartment as PrimaryMarketApartment).building.id)

        val details = GetBuildingDetailsDataUseCase(
            sdk.buildingRepository, sdk.apartmentRepository, sdk.layoutRepository, sdk.geoRepository, sdk.appFeaturesService
        ).getBuildingDetailsData(1001)
        assertEquals(1001, details.building.id)
        assertTrue(details.layouts.isNotEmpty())
        // At most five initial realties are allowed, and the city must be the geo object the
        // building points to.
        assertTrue(details.initialRealties.size <= 5)
        assertEquals(details.building.geoObjectId, details.city?.id)

        // Two pages of one item each, at offsets 0 and 1; the first must hold exactly one
        // apartment and the two pages must share no id.
        val firstPage = sdk.apartmentRepository.getOSMHouseApartments(910001, Filter(), limit = 1, offset = 0)
        val secondPage = sdk.apartmentRepository.getOSMHouseApartments(910001, Filter(), limit = 1, offset = 1)
        assertEquals(1, firstPage.size)
        assertTrue(firstPage.map { it.id }.intersect(secondPage.map { it.id }.toSet()).isEmpty())

        try {
            // An id the server does not know must surface as NetworkError carrying HTTP status
            // 404, not as a null apartment.
            sdk.apartmentRepository.getApartment(ApartmentId(99999, ApartmentType.SECONDARY_MARKET))
            fail("an unknown apartment must fail")
        } catch (e: NetworkError) {
            assertEquals(404, e.code)
        }
    }

    @Test
    fun listingTabsCarryTheServersCounts() = runBlocking {
        // The country's first city, which the SDK chooses once its cities are in.
        val city = withTimeout(5_000) { sdk.filterRepository.geoFilter.first { it != null } }
        val tabs = GetListingTabsUseCase(sdk.appFeaturesService, sdk.filterRepository)
            .getListingTabsWithCounts(ListingTabContext.Listing)
        assertEquals(listOf(ListingTabType.PROJECTS, ListingTabType.SALE), tabs.map { it.type })
        // The SALE count is fetched again with the same sale filter and the city awaited above, so
        // it must equal the tab's count, and the server must hold at least one sale.
        val saleCount = sdk.filterRepository.getApartmentFilterResultCount(sdk.filterRepository.getSaleFilter(), city, null, null)
        assertEquals(saleCount, tabs.single { it.type == ListingTabType.SALE }.count)
        assertTrue(saleCount > 0)
    }

    @Test
    fun signedInUsersKeepFavouritesInTheDatabase() = runBlocking {
        val id = ApartmentId(3001, ApartmentType.SECONDARY_MARKET)
        try {
            // Without a signed-in user the add is refused with an exception instead of being
            // stored.
            sdk.apartmentRepository.addApartmentToFavorites(id)
            fail("favourites need a signed-in user")
        } catch (expected: UnauthorizedAddApartmentToFavoritesException) {
        }

        signIn()
        assertNotNull(sdk.userRepository.user.value)
        sdk.apartmentRepository.addApartmentToFavorites(id)
        // The favourites flow may emit before the write shows up, so the test waits up to five
        // seconds for a list that contains the id.
        val favorites = withTimeout(5_000) {
            sdk.apartmentRepository.favoriteApartments.first { list -> list.any { it.objectType.id == id } }
        }
        assertEquals(id, favorites.single().objectType.id)

        // Signing out must clear the user and, within five seconds, empty the stored favourite
        // ids.
        sdk.userRepository.signOut()
        assertNull(sdk.userRepository.user.value)
        withTimeout(5_000) { sdk.apartmentRepository.favoriteApartmentsIds.first { it.isEmpty() } }
        Unit
    }
}
