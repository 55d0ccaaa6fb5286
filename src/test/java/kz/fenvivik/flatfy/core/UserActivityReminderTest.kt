package kz.fenvivik.flatfy.core

import android.app.NotificationManager
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.useractivity.notification.UserActivityNotificationState
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kz.fenvivik.flatfy.AppDriver
import kz.fenvivik.flatfy.StubServerRule
import kz.fenvivik.flatfy.di.Injection
import kz.fenvivik.flatfy.ui.apartment.secondary.ApartmentSecondaryFragment
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserActivityReminderTest {

    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication() as JalvomexApplication

    /**
     * The app runs in its default process, named after its package as on a phone, where
     * WorkManager runs work at once. WorkManager keeps the instance it made first for the whole
     * run: this test's app gets its own, made from the app's configuration as WorkManager makes it.
     */
    @Before
    fun workManagerOfThisApp() {
        app.applicationInfo.processName = app.packageName
        val configuration = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }

    @After
    fun dropWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test
    fun threeOpenedListingsHaveTheScheduledWorkPostTheReminderOnce() = with(AppDriver()) {
        val list = saleList()
        val resale = (list.adapter as AdapterApartmentsListing).currentList.indexOfFirst { (it as Apartment).id.type == ApartmentType.SECONDARY_MARKET }
        repeat(3) {
            tap(row(list, resale))
            // Its sections are all in once the seller's, the last, is.
            waitUntil { (current as? ApartmentSecondaryFragment)?.authorBinding != null }
            main.requireActivity().onBackPressedDispatcher.onBackPressed()
            waitUntil { current == null }
        }
        // The work started with the app runs again once its back-off, 30 s of real time, is over.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        repeat(240) {
            if (notifications.size() == 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
                Thread.sleep(250)
            }
        }
        assertEquals(1, notifications.size())
        val userActivity = Injection.component(app).sdk().userActivityService
        assertEquals(UserActivityNotificationState.Shown, runBlocking { userActivity.getCurrentNotificationFlowState() })
    }
}
