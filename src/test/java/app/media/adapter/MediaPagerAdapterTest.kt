/*
 * Tests how MediaPagerAdapter picks a page fragment for each MediaItem and which arguments it
 * gives each page. Items of type IMAGE get an image viewer, AUDIO and VIDEO get a video player,
 * and PDF items and items without a type get a PDF viewer. An image page also gets a downloaded
 * file's path when a file in the given list is named by FileNameHasher.hash of the item's URL.
 */
package app.media.adapter

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.media.ImageViewerFragment
import app.media.PdfViewerFragment2
import app.media.VideoPlayerFragment
import hashing.FileNameHasher
import media.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPagerAdapterTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun eachItemGetsThePageForItsTypeAndAnImageItsDownloadedFile() {
        val items = arrayListOf(MediaItem("1", "Menu", "https://media.test/menu.png", type = "IMAGE"),
            MediaItem("2", "Song", "a.mp3", type = "AUDIO"), MediaItem("3", "Clip", "a.mp4", type = "VIDEO"),
            MediaItem("4", "Guide", "a.pdf", type = "PDF"), MediaItem("5", "Other", "b.png"),
            MediaItem("6", "Poster", "https://media.test/poster.png", type = "IMAGE"))
        // This file is named by the hash of the menu image's URL, which is how the adapter links
        // that item to this file.
        val downloaded = File(activity.filesDir, FileNameHasher.hash("https://media.test/menu.png"))
        // The boolean and the float reach every page as mediaLocation and diskThreshold. The file
        // named "other" matches no item.
        val adapter = MediaPagerAdapter(activity, items, true, 2.5f, arrayListOf(File(activity.filesDir, "other"), downloaded))

        assertEquals(6, adapter.itemCount)
        // Creates one page for each position, in item order.
        val pages = (0 until 6).map { adapter.createFragment(it) }
        assertEquals(listOf(ImageViewerFragment::class.java, VideoPlayerFragment::class.java, VideoPlayerFragment::class.java,
            PdfViewerFragment2::class.java, PdfViewerFragment2::class.java, ImageViewerFragment::class.java), pages.map { it.javaClass })
        // The menu image's page carries the absolute path of its hashed file.
        assertEquals(downloaded.absolutePath, pages[0].requireArguments().getString("downloadedFile"))
        // The poster's URL hashes to no file in the list, so its page has no downloadedFile
        // argument.
        assertNull(pages[5].requireArguments().getString("downloadedFile"))
        pages.forEachIndexed { i, page ->
            assertEquals(items[i], page.requireArguments().getParcelable<MediaItem>("MEDIA_ITEM"))
            assertEquals(true, page.requireArguments().getBoolean("mediaLocation"))
            assertEquals(2.5f, page.requireArguments().getFloat("diskThreshold"))
        }
        // A null item list counts as zero pages.
        assertEquals(0, MediaPagerAdapter(activity, null, false, 0f, arrayListOf()).itemCount)
    }
}
