package kz.fenvivik.flatfy.ui.main.favorites

import javax.inject.Inject
import javax.inject.Singleton

/**
 * What the app's hearts share when one is toggled.
 */
@Singleton
class FavoriteToggle @Inject constructor()
