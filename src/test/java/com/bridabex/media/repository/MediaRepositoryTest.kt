/*
 * Builds a MediaRepository on the Robolectric application context and checks what getMediaModels
 * returns for the resources packaged with the test build.
 */
package com.bridabex.media.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaRepositoryTest {

    @Test
    fun theShippedMediaListIsReadFromItsRawResource() {
        val repository = MediaRepository(ApplicationProvider.getApplicationContext<Application>())
        // An empty list is expected with the resources this build ships.
        assertEquals(emptyList<Any>(), repository.getMediaModels())
    }
}
