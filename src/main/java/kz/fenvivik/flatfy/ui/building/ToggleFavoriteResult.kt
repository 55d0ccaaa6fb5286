package kz.fenvivik.flatfy.ui.building

import androidx.fragment.app.viewModels

/**
 * What came of a tap on the building's heart.
 */
sealed interface ToggleFavoriteResult {
    data object Toggled : ToggleFavoriteResult

    /**
     * Favourites need a signed-in user.
     */
    data object FireAuthNeeded : ToggleFavoriteResult
}

/**
 * Opens sign-in for the heart of [fragment] that asked, in place of the screen when [replacing];
 * that heart's building is toggled once the user is signed in.
 */
fun subscribe(fragment: BuildingFragment, replacing: Boolean) {
    val viewModel: BuildingViewModel by fragment.viewModels()
    viewModel.openSignInForFavorite(replacing)
}
