package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.extensions.appError
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.sdk.modules.common.model.DataLoadingProgressiveState
import com.jalvomex.sdk.network.JalvomexApiService
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.update

/**
 * The listing's photos, kept on the server as they change: a photo is made in its place first,
 * then its file is sent; photos can be turned, moved and removed. The state's synchronizedPhotos
 * follows the server's answers. The suspending calls throw the app's errors.
 */
internal class RealtyFormImagesController(
    private val state: RealtyFormState,
    private val apiService: JalvomexApiService,
    private val synchronizer: RealtyFormSynchronizer,
) {

    suspend fun createImage(position: Int, rotateAngle: Int): RealtyFormImage {
        val image = apiService.createRealtyFormImage(realtyId(), position, rotateAngle)
        state.synchronizedPhotos.update { photos -> photos.toMutableList().apply { add(position.coerceIn(0, size), image) } }
        state.photosError.value = null
        synchronizer.sendFormSyncEvent()
        return image
    }

    /**
     * Loading with the share sent, then Success once the server has the file, or Failure.
     */
    fun uploadImage(realtyImageId: Int, image: BinaryData): Flow<DataLoadingProgressiveState<Unit>> = channelFlow {
        send(DataLoadingProgressiveState.Loading(0.0))
        try {
            val uploaded = apiService.uploadRealtyFormImage(realtyId(), realtyImageId, image) { progress ->
                trySend(DataLoadingProgressiveState.Loading(progress))
            }
            replace(uploaded)
            synchronizer.sendFormSyncEvent()
            send(DataLoadingProgressiveState.Success(Unit))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            send(DataLoadingProgressiveState.Failure(e.appError()))
        }
    }

    suspend fun rotateImage(realtyImageId: Int, rotateAngle: Int) {
        replace(apiService.rotateRealtyFormImage(realtyId(), realtyImageId, rotateAngle))
    }

    suspend fun reorderImages(realtyImageIds: List<Int>) {
        state.synchronizedPhotos.value = apiService.reorderRealtyFormImages(realtyId(), realtyImageIds)
        synchronizer.sendFormSyncEvent()
    }

    suspend fun deleteImage(realtyImageId: Int) {
        apiService.deleteRealtyFormImages(realtyId(), listOf(realtyImageId))
        state.synchronizedPhotos.update { photos -> photos.filter { it.id != realtyImageId } }
        synchronizer.sendFormSyncEvent()
    }

    private fun realtyId(): Int = state.realtyId ?: throw UnknownError("Realty didn't load")

    private fun replace(image: RealtyFormImage) {
        state.synchronizedPhotos.update { photos -> photos.map { if (it.id == image.id) image else it } }
    }
}
