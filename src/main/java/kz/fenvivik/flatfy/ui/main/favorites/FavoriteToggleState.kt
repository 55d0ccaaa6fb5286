package kz.fenvivik.flatfy.ui.main.favorites

/**
 * How a favourite toggle ended.
 */
sealed class FavoriteToggleState {
    data object Success : FavoriteToggleState()
}
