package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.domain.extensions.appError
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.network.JalvomexApiService
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

/**
 * Saves the draft as it is being filled: each change sends an event, and once the changes pause
 * for [SYNC_DELAY_MILLIS] the whole form goes to the server as an autosave. The server's answer
 * gives the form's progress and whether it can be published.
 */
internal class RealtyFormSynchronizer(
    private val state: RealtyFormState,
    private val apiService: JalvomexApiService,
) {
    private val syncEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun sendFormSyncEvent() {
        syncEvents.tryEmit(Unit)
    }

    /**
     * Runs until its coroutine is cancelled. Saves run one after another; a failed save is kept in
     * the state's formEditError and the next change tries again.
     */
    @OptIn(FlowPreview::class)
    suspend fun subscribeToSyncEvents() {
        syncEvents.debounce(SYNC_DELAY_MILLIS).collect { synchronize() }
    }

    private suspend fun synchronize() {
        val realtyId = state.realtyId ?: return
        state.formProgress.value = DataLoadingState.Loading()
        try {
            state.setForm(apiService.updateRealtyForm(realtyId, state.formUpdate, true))
            state.formEditError.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val error = e.appError()
            state.formEditError.value = error
            state.formProgress.value = DataLoadingState.Failure(error)
        }
        state.updatePublishButtonState()
    }

    companion object {
        const val SYNC_DELAY_MILLIS = 500L
    }
}
