package kz.fenvivik.flatfy.ui.common.base

import androidx.lifecycle.ViewModel
import com.jalvomex.domain.logger.logError
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The base of the app's view models: [handler] logs a failed launch instead of crashing;
 * [exit] leaves the screen; [sendViewEvent] reports the screen's view to analytics.
 */
abstract class BaseViewModel : ViewModel() {

    val handler = CoroutineExceptionHandler { _, throwable ->
        logError("Failed: $throwable")
    }

    open fun exit() = Unit

    open fun sendViewEvent() = Unit
}
