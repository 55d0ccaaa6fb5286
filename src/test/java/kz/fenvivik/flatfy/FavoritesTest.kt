/*
 * Drives the app through AppDriver to check favorites: hearts on listing rows, project cards and
 * detail screens, and the sign-in prompt without a user. It also covers the one-time notifications
 * and feedback prompts after the third favorite, the favorites tabs, and favorite complexes kept
 * per user across a rebuilt SDK. Each test builds an onboarded AppDriver against a StubServerRule
 * server and signs in where a user is needed. Results come from server answers, so the tests wait
 * on UI state through waitUntil and waitFor instead of reading it right after a tap.
 */
package kz.fenvivik.flatfy

import android.app.NotificationManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.model.user.auth.AuthContactType
import kz.fenvivik.flatfy.di.DaggerAppComponent
import kz.fenvivik.flatfy.ui.apartment.primary.ApartmentPrimaryFragment
import kz.fenvivik.flatfy.ui.building.BuildingFragment
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton
import kz.fenvivik.flatfy.ui.feedback.landing.FeedbackLandingFragment
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteApartmentsFragment
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteBuildingsFragment
import kz.fenvivik.flatfy.ui.main.favorites.FavoritesFragment
import kz.fenvivik.flatfy.ui.main.favorites.auth.FavoriteAuthPromtFragment
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsFragment
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig
import kz.fenvivik.flatfy.ui.settings.notifications.NotificationsRequestFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * The heart of the apartment at [position] on the listing's sale page.
     */
    private fun AppDriver.saleHeart(position: Int = 0): FavoriteButton =
        row(saleList(), position).findViewById(R.id.btnApartmentItemFavorite)

    /**
     * The listing's projects page, once the heart of its first card is on.
     */
    private fun AppDriver.projectsWithFirstHearted(): RecyclerView {
        tap(main.view(R.id.btnMainListing))
        // Waits until the projects page exists with at least two cards, since one test later opens
        // the second card.
        val projects = waitFor { find<BuildingsFragment>()?.view?.findViewById<RecyclerView>(R.id.rvListingPage)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        // The holder stays null until the list is laid out, so it is waited for too.
        val card = waitFor { projects.findViewHolderForAdapterPosition(0) }.itemView.findViewById<FavoriteButton>(R.id.btnBuildingItemFavorite)
        tap(card)
        // The heart turns on only after the change goes through, so the test waits for isFavorite.
        waitUntil { card.isFavorite }
        return projects
    }

    @Test
    fun withNoUserAHeartOpensTheSignInPrompt() = with(AppDriver()) {
        // With no sign-in, the tap must lead to the sign-in prompt instead of marking a favorite.
        tap(saleHeart())
        waitUntil { current is FavoriteAuthPromtFragment }
    }

    @Test
    fun theThirdFavoriteAsksOnceToTurnOnNotificationsWhileTheyAreOffAndForFeedback() = with(AppDriver()) {
        // Notifications are turned off so that the third favorite brings up the request screen.
        shadowOf(main.requireContext().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        signIn()
        // Each heart must be on before the next tap, so favorites are counted one at a time, in
        // order.
        fun addFavorite(position: Int) = saleHeart(position).let { heart ->
            tap(heart)
            waitUntil { heart.isFavorite }
        }
        (0..2).forEach(::addFavorite)
        waitUntil { current is NotificationsRequestFragment }
        // The secondary button of the notifications prompt moves on to the feedback screen.
        tap(current!!.view(R.id.btnPromptSecondary))
        waitUntil { current is FeedbackLandingFragment }
        // Back closes the feedback screen, and current is null once no overlay is shown.
        main.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitUntil { current == null }

        // The next new-build layout: the resale row before it has no heart.
        addFavorite(4)
        // There is no state to wait for when nothing should appear. The looper is idled for about
        // half a second (20 × 25 ms) before checking that neither prompt came back.
        repeat(20) { idle(); Thread.sleep(25) }
        assertNull(current)
    }

    @Test
    fun aLayoutHeartedOnItsScreenCountsAsTheThirdFavoriteAndAsksToTurnOnNotifications() = with(AppDriver()) {
        shadowOf(main.requireContext().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        signIn()
        (0..1).forEach { position -> saleHeart(position).let { tap(it); waitUntil { it.isFavorite } } }
        // Two hearts from the list plus this one from the detail screen make the third favorite.
        tap(row(saleList(), 2))
        tap(waitFor { current as? ApartmentPrimaryFragment }.view(R.id.btnApartmentDetailsFavorite))
        waitUntil { current is NotificationsRequestFragment }
    }

    @Test
    fun aListingAddedFromTheListingShowsInFavoritesAndIsRemovedThere() = with(AppDriver()) {
        signIn()
        val heart = saleHeart()
        tap(heart)
        waitUntil { heart.isFavorite }

        tap(main.view(R.id.btnMainFavorites))
        val favorites = page<FavoritesFragment>()
        tap(favorites.view(R.id.tabFavoritesApartments))
        val apartments = favorites.childFragmentManager.fragments.filterIsInstance<FavoriteApartmentsFragment>().single()
        val list = apartments.view(R.id.rvFavoriteApartments) as RecyclerView
        // Waits for both the single item and its bound holder, because the heart is taken from
        // that holder.
        waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }

        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnApartmentItemFavorite))
        waitUntil { list.adapter!!.itemCount == 0 }
        // Removing the only favorite empties the list and shows the empty text.
        assertTrue(apartments.view(R.id.tvFavoriteApartmentsEmpty).isShown)
    }

    @Test
    fun complexesHeartedOnAProjectCardAndOnABuildingScreenShowOnTheComplexesPageAndAreRemovedThere() = with(AppDriver()) {
        signIn()
        // Alatau Park's card comes first, Medeu Residence's second.
        val projects = projectsWithFirstHearted()
        // Scrolled first so the second card's holder gets bound and can be tapped.
        projects.scrollToPosition(1)
        tap(waitFor { projects.findViewHolderForAdapterPosition(1) }.itemView)
        val building = waitFor { current as? BuildingFragment }
        tap(building.view(R.id.btnBuildingDetailsFavorite))
        waitUntil { (building.view(R.id.btnBuildingDetailsFavorite) as FavoriteButton).isFavorite }
        // Back to the listing before switching to the favorites tab.
        main.requireActivity().onBackPressedDispatcher.onBackPressed()

        tap(main.view(R.id.btnMainFavorites))
        val complexes = page<FavoritesFragment>().childFragmentManager.fragments.filterIsInstance<FavoriteBuildingsFragment>().single()
        val list = complexes.view(R.id.rvMainFavoriteBuildings) as RecyclerView
        fun names() = (list.adapter as AdapterBuildingsBig).currentList.map { it.name }
        waitUntil { names().size == 2 }
        // The card's complex must come before the one hearted on the building screen.
        assertEquals(listOf("Alatau Park", "Medeu Residence"), names())

        tap(waitFor { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById(R.id.btnBuildingItemFavorite))
        // Unhearting the first row leaves only the other complex.
        waitUntil { names() == listOf("Medeu Residence") }
    }

    @Test
    fun aComplexHeartedByAUserIsTheirsWhenTheSdkIsBuiltAgainAndNotAnotherUsers() = with(AppDriver()) {
        signIn()
        projectsWithFirstHearted()

        // The app's SDK built again, as at the next start, on the same storage and server: Alatau Park stays.
        val sdk = DaggerAppComponent.factory().create(RuntimeEnvironment.getApplication()).sdk()
        // No tap is made on this new SDK, so the id must come from what is stored for the
        // signed-in user.
        waitUntil { sdk.buildingRepository.favoriteBuildingsIds.value == listOf(1001) }
        // A different account signed in on the same SDK must not see the first user's favorites,
        // so the list must end up empty.
        signInToSdk(sdk, "seller@example.com", AuthContactType.EMAIL)
        waitUntil { sdk.buildingRepository.favoriteBuildingsIds.value.isEmpty() }
    }
}
