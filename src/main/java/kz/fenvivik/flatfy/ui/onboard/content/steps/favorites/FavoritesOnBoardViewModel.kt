package kz.fenvivik.flatfy.ui.onboard.content.steps.favorites

import com.jalvomex.sdk.repository.UserRepository
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The favourites step: hearts are kept on the user's account, so without one it says to sign in.
 */
class FavoritesOnBoardViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : BaseViewModel() {

    val isSignedIn: Boolean get() = userRepository.user.value != null
}
