package kz.fenvivik.flatfy.ui.main.favorites

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells every screen with hearts that a favourite was toggled, wherever the toggle happened.
 */
@Singleton
class FavoriteToggle @Inject constructor() {

    private val _state = MutableSharedFlow<FavoriteToggleState>(extraBufferCapacity = 1)
    val state: SharedFlow<FavoriteToggleState> = _state.asSharedFlow()

    fun handleSuccessState() {
        _state.tryEmit(FavoriteToggleState.Success)
    }
}
