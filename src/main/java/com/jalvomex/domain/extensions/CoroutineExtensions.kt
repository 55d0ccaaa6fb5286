package com.jalvomex.domain.extensions

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.logger.logWarn
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The error as the app's type: an [AppError] stays as it is, anything else becomes [UnknownError].
 */
fun Throwable.appError(): AppError = this as? AppError ?: UnknownError(message ?: this::class.java.name)

/**
 * Launches [block]; a failure in it is logged and dropped instead of cancelling the scope.
 */
fun CoroutineScope.tryLaunchOrIgnore(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        logWarn("Ignored failure", e)
    }
}
