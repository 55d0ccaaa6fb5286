/*
 * Drives RealtyFormImagesController against a StubApiServer: a signed-in user loads draft 3010,
 * creates a rotated photo, uploads it with progress and reorders it, and then the server's copy of
 * the form is compared with the local synchronized photos. The controller and its
 * RealtyFormSynchronizer share one RealtyFormState.
 */
package com.jalvomex.sdk.modules.realtyform

import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.sdk.modules.common.model.DataLoadingProgressiveState
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormFeatures
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormImagesController
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormSynchronizer
import com.jalvomex.stubserver.StubApiServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RealtyFormImagesControllerTest {

    private val server = StubApiServer.start(0)
    private val parts = RealtyFormTestParts(server.port)
    private val state = RealtyFormState(parts.appState, RealtyFormFeatures(parts.appConfig, parts.appState, parts.appFeaturesService))
    private val images = RealtyFormImagesController(state, parts.apiService, RealtyFormSynchronizer(state, parts.apiService))

    @After
    fun stop() = server.stop()

    @Test
    fun aPhotoIsMadeUploadedTurnedAndMovedOnTheServer() = runBlocking {
        val api = parts.apiService
        api.requestSignIn("+77010000000", AuthContactType.PHONE)
        val token = api.signIn(AuthCredentials(contact = "+77010000000", type = AuthContactType.PHONE, code = 1234))
        // The API service is called directly, so the token has to be put into the app state by
        // hand before any form call.
        parts.appState.setUser(null, token)
        val draft = api.getRealtyForm(3010)
        state.setForm(draft)
        // Seeding synchronizedPhotos with the server's images makes local and server state agree
        // before any change.
        state.synchronizedPhotos.value = draft.images

        // A new photo has no image sources until its upload finishes.
        val photo = images.createImage(position = 0, rotateAngle = 90)
        assertTrue(photo.image.sources.isEmpty())
        // 100 000 bytes are enough to yield at least one Loading state strictly between 0 and 1
        // before Success.
        val upload = images.uploadImage(photo.id, BinaryData(ByteArray(100_000) { it.toByte() })).toList()
        images.reorderImages(listOf(311, photo.id))

        assertTrue(upload.last() is DataLoadingProgressiveState.Success)
        assertTrue(upload.any { it is DataLoadingProgressiveState.Loading && it.progress > 0.0 && it.progress < 1.0 })
        val onServer = api.getRealtyForm(3010).images
        assertEquals(listOf(311, photo.id), onServer.map { it.id })
        assertEquals(onServer, state.synchronizedPhotos.value)
        // The uploaded photo's source URL ends with rotation=90, the angle given to createImage.
        assertTrue(onServer[1].image.sources.first().url.endsWith("rotation=90"))
    }
}
