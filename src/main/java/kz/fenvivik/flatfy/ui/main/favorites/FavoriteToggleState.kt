package kz.fenvivik.flatfy.ui.main.favorites

/**
 * The outcome of adding or removing a favourite.
 */
sealed class FavoriteToggleState {
    data object Success : FavoriteToggleState()
}
