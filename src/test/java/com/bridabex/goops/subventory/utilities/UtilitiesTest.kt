/*
 * Checks that Utilities.deleteFiles keeps deleting the remaining paths after one it cannot remove;
 * here the middle path was never created. setUp installs this test's context as
 * SubWayApplication.appContext, and tearDown restores whatever was there before.
 */
package com.bridabex.goops.subventory.utilities

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilitiesTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Saved so tearDown restores the app context, possibly null, that other tests set.
     */
    private var previousContext: Context? = null

    @Before
    fun setUp() {
        previousContext = SubWayApplication.appContext
        SubWayApplication.appContext = context
    }

    @After
    fun tearDown() {
        SubWayApplication.appContext = previousContext
    }

    @Test
    fun deletingFilesGoesOnPastOneThatCannotBeRemoved() {
        val first = File(context.filesDir, "first.pdf").apply { writeText("a") }
        val last = File(context.filesDir, "last.pdf").apply { writeText("b") }

        // The middle path, missing.pdf, does not exist, so it cannot be deleted.
        Utilities.getInstance().deleteFiles(arrayOf(first.path, File(context.filesDir, "missing.pdf").path, last.path))

        assertFalse(first.exists())
        // The file after the failing one was still deleted.
        assertFalse(last.exists())
    }
}
