/*
 * Tests the Log file logger. Each Log.newWithPath writes level-tagged lines to the given path
 * until close(context) is called, and a second logger on the same path adds to the file rather
 * than replacing it. A path whose folders do not exist causes no exception and no file.
 */
package com.bridabex.goops.subventory.utilities

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun linesKeepTheirLevelAndALaterLogAppendsToTheSameFile() {
        val file = File(folder.root, "load.log")
        Log.newWithPath(context, file.path).apply { warning("first"); close(context) }
        // error formats its message with its arguments: "second %s" with "try" becomes "second
        // try".
        Log.newWithPath(context, file.path).apply { error("second %s", "try"); close(context) }
        val lines = file.readLines()
        // Two lines means the second logger appended to the first one's file.
        assertEquals(2, lines.size)
        // Each line has a prefix before the level, so only the line's end is compared.
        assertTrue(lines[0].endsWith(" WARNING first"))
        assertTrue(lines[1].endsWith(" ERROR second try"))
    }

    @Test
    fun aFileThatCannotBeOpenedIsSkippedWithoutThrowing() {
        // The parent folders missing/dir are never created, so the file cannot be opened.
        val file = File(folder.root, "missing/dir/load.log")
        val log = Log.newWithPath(context, file.path)
        log.log("lost")
        log.close(context)
        // Nothing was written, and no folder or file was created.
        assertFalse(file.exists())
    }
}
