package com.bridabex.goops.utilities

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppStorageTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun storeMediaFile(name: String, bytes: Int): File =
        File(AppStorage.getMediaFilesDirectory(context, false)).let {
            it.mkdirs()
            File(it, name).apply { writeBytes(ByteArray(bytes)) }
        }

    @Test
    fun aStoredMediaFileIsFoundByItsNameBeforeTheDotAndItsSize() {
        val stored = storeMediaFile("video42.mp4", 4)
        assertEquals(stored.path, AppStorage.findMediaFile(context, "video42", 4L)?.path)
    }

    @Test
    fun anotherSizeOrANullSizeFindsNothing() {
        storeMediaFile("video42.mp4", 4)
        assertNull(AppStorage.findMediaFile(context, "video42", 5L))
        assertNull(AppStorage.findMediaFile(context, "video42", null))
        assertNull(AppStorage.findMediaFile(context, "mp4", 4L))
    }
}
