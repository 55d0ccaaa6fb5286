/*
 * Exercises the two database services from DefaultJalvomexDatabaseServiceFactory under
 * Robolectric: the per-country service, which must be given a country and locale through
 * setCountry before any read, and the app-wide service that holds user activity records.
 * Apartments are written and compared on read-back, favourites are watched through their flow, and
 * switching country is checked to open a separate database file.
 */
package com.jalvomex.sdk.database

import android.app.Application
import com.jalvomex.domain.error.DatabaseError
import com.jalvomex.domain.mock.ApartmentMock
import com.jalvomex.domain.mock.ImageMock
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JalvomexDatabaseServiceTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val factory = DefaultJalvomexDatabaseServiceFactory(Json { ignoreUnknownKeys = true }, DatabaseInitProps(context))
    private val service = factory.getCountryDatabaseService()
    private val kz = Locale(java.util.Locale("ru", "KZ"))

    private val primary = ApartmentMock.primaryMarketApartment
    /**
     * Two images make the equality check cover an image list with more than one entry.
     */
    private val secondary = ApartmentMock.secondaryMarketApartment.copy(
        images = listOf(ImageMock.generateImage("room"), ImageMock.generateImage("kitchen")),
    )

    @Test
    fun apartmentsAreReadBackAsWritten() = runBlocking {
        service.setCountry(Country.KZ, kz)
        service.upsertApartments(listOf(primary, secondary))

        assertEquals(primary, service.getApartment(primary.id, Currency.KZT))
        assertEquals(secondary, service.getApartment(secondary.id, Currency.KZT))
        // The result follows the order of the requested ids, secondary before primary, not the
        // order in which they were written.
        assertEquals(listOf(secondary, primary), service.getApartments(listOf(secondary.id, primary.id), Currency.KZT))
    }

    @Test
    fun favoritesFlowFollowsSetAndClear() = runBlocking {
        service.setCountry(Country.KZ, kz)
        service.upsertApartment(primary)
        // An unlimited channel never makes the collector suspend on send, so every emission is
        // kept, in order, for receive() below.
        val ids = Channel<List<ApartmentId>>(Channel.UNLIMITED)
        val collector = launch { service.getFavoriteApartmentsIds().collect { ids.send(it) } }

        withTimeout(5_000) {
            assertEquals(emptyList<ApartmentId>(), ids.receive())
            // Each change to the favourite state is expected to emit a fresh id list on the flow.
            service.setApartmentFavoriteState(primary.id, isFavorite = true)
            assertEquals(listOf(primary.id), ids.receive())
            assertEquals(primary, service.getFavoriteApartments(Currency.KZT).first().single().objectType)
            service.clearFavoriteApartments()
            assertEquals(emptyList<ApartmentId>(), ids.receive())
        }
        // The collector never finishes on its own; without this cancel runBlocking would wait for
        // it forever.
        collector.cancel()
    }

    @Test
    fun eachCountryAndLocaleHasItsOwnFile() = runBlocking {
        service.setCountry(Country.KZ, kz)
        service.upsertApartment(primary)
        service.setCountry(Country.UA, Locale(java.util.Locale("uk", "UA")))

        // File names carry country code, language and region, so ru_KZ and uk_UA each get their
        // own file.
        assertTrue(context.getDatabasePath("jalvomex_kz_ru_KZ_v1.db").exists())
        assertTrue(context.getDatabasePath("jalvomex_ua_uk_UA_v1.db").exists())
        // The UA database holds no copy of the KZ apartment; switching back reopens the KZ file
        // with its data still there.
        assertNull(service.getApartment(primary.id, Currency.UAH))
        service.setCountry(Country.KZ, kz)
        assertEquals(primary, service.getApartment(primary.id, Currency.KZT))
    }

    @Test
    fun nothingIsReadBeforeACountryIsSet() = runBlocking {
        try {
            service.getApartment(primary.id, Currency.KZT)
            fail("read without a country")
        } catch (e: DatabaseError) {
            // expected
        }
    }

    @Test
    fun userActivityRecordsAreStoredAndCounted() = runBlocking {
        // The app-wide service is used without any setCountry call.
        val appDatabase = factory.getAppDatabaseService()
        val open = UserActivityRecord(UserActivityType.OBJECT_OPEN, Date(1_000), primary.id)
        appDatabase.insertUserActivityRecord(open)
        appDatabase.insertUserActivityRecord(UserActivityRecord(UserActivityType.LISTING_OPEN, Date(2_000)))
        // A second OBJECT_OPEN with a later date and no object id; the LISTING_OPEN record is left
        // out, so the count is 2 and the list holds both OBJECT_OPEN records in insertion order.
        appDatabase.insertUserActivityRecord(open.copy(date = Date(3_000), objectId = null))

        assertEquals(2, appDatabase.getUserActivityRecordsCount(UserActivityType.OBJECT_OPEN))
        assertEquals(listOf(open, open.copy(date = Date(3_000), objectId = null)),
            appDatabase.getUserActivityRecords(UserActivityType.OBJECT_OPEN))
    }
}
