package kz.fenvivik.flatfy.ui.onboard.content.steps.favorites

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The favourites step only tells where the hearts are kept; it has nothing to set.
 */
class FavoritesOnBoardViewModel @Inject constructor() : BaseViewModel()
