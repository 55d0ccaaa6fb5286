package kz.fenvivik.flatfy

import android.app.NotificationManager
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton
import kz.fenvivik.flatfy.ui.feedback.landing.FeedbackLandingFragment
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteApartmentsFragment
import kz.fenvivik.flatfy.ui.main.favorites.FavoritesFragment
import kz.fenvivik.flatfy.ui.main.favorites.auth.FavoriteAuthPromtFragment
import kz.fenvivik.flatfy.ui.settings.notifications.NotificationsRequestFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    @Test
    fun withNoUserAHeartOpensTheSignInPrompt() = with(AppDriver()) {
        tap(saleHeart())
        waitUntil { current is FavoriteAuthPromtFragment }
    }

    @Test
    fun theThirdFavoriteAsksOnceToTurnOnNotificationsWhileTheyAreOffAndForFeedback() = with(AppDriver()) {
        shadowOf(main.requireContext().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        signIn()
        fun addFavorite(position: Int) = saleHeart(position).let { heart ->
            tap(heart)
            waitUntil { heart.isFavorite }
        }
        (0..2).forEach(::addFavorite)
        waitUntil { current is NotificationsRequestFragment }
        tap(current!!.view(R.id.btnPromptSecondary))
        waitUntil { current is FeedbackLandingFragment }
        main.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitUntil { current == null }

        // The next new-build layout: the resale row before it has no heart.
        addFavorite(4)
        repeat(20) { idle(); Thread.sleep(25) }
        assertNull(current)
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
        waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }

        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnApartmentItemFavorite))
        waitUntil { list.adapter!!.itemCount == 0 }
        assertTrue(apartments.view(R.id.tvFavoriteApartmentsEmpty).isShown)
    }
}
