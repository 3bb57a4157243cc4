/*
 * Checks the media viewer activity that a task's attachment opens. The media items arrive through
 * the MEDIA_ITEMS extra, and the storage settings arrive as extras too. The test checks that the
 * items appear in the tab list, that Done finishes the activity, and that mediaLocation and
 * diskThreshold reach the PDF page's arguments. Each test builds the activity through its full
 * lifecycle and idles the main looper before inspecting it.
 */
package com.bridabex.media

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.mediaviewer.MediaModuleIds
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.media.customViews.MediaDisplayerView
import media.MediaItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The media viewer a checklist task's attachment opens: the items handed to it are listed, and Done closes it. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class MediaModuleMainActivityTest {

    /**
     * Ends the app start after each test, so the next test can start it again.
     */
    @After
    fun tearDown() = StartHost.endAppStart()

    @Test
    fun theAttachmentHandedToTheViewerIsListedAndDoneClosesIt() {
        // As TaskDetailFragment opens a task step's file attachment.
        val items = arrayListOf(MediaItem(null, "Oven cleaning steps", "https://media.invalid/oven.pdf", "", "PDF", "ONLINE", "pdf"))
        // setup() takes the activity through create, start and resume with the given intent.
        val viewer = Robolectric.buildActivity(MediaModuleMainActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), MediaModuleMainActivity::class.java)
                .putParcelableArrayListExtra("MEDIA_ITEMS", items)).setup().get()
        // Lets posted work, such as creating the adapter and fragments, finish before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The single item handed in gives exactly one tab.
        assertEquals(1, viewer.findViewById<MediaDisplayerView>(MediaModuleIds.mediaDisplayerView).recyclerViewTabsList!!.adapter!!.itemCount)

        // A simulated tap on the Done button.
        Touch.tap(viewer.findViewById<View>(MediaModuleIds.done))
        // The activity has started to finish, which is how closing shows in the test.
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun theStorageSettingsHandedToTheViewerReachItsPage() {
        // Opened as a task's attachment on a terminal that keeps media on the SD card.
        val items = arrayListOf(MediaItem(null, "Oven cleaning steps", "https://media.invalid/oven.pdf", "", "PDF", "ONLINE", "pdf"))
        // Adds the SD card flag and a disk threshold of 0.8 to the same intent as the first test.
        val viewer = Robolectric.buildActivity(MediaModuleMainActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), MediaModuleMainActivity::class.java)
                .putParcelableArrayListExtra("MEDIA_ITEMS", items).putExtra("mediaLocation", true).putExtra("diskThreshold", 0.8f)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one fragment must be the PDF viewer page, because the item's type is PDF.
        val page = viewer.supportFragmentManager.fragments.single { it is app.media.PdfViewerFragment2 }
        assertTrue(page.requireArguments().getBoolean("mediaLocation"))
        // Read back exactly, with a tolerance of 0.
        assertEquals(0.8f, page.requireArguments().getFloat("diskThreshold"), 0f)
    }
}
