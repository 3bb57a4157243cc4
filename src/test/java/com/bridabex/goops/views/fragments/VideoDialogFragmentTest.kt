/*
 * Shows a VideoDialogFragment built by newInstance with a media item, a location flag and a disk
 * threshold. It then checks that the dialog's child fragment manager holds exactly one
 * VideoPlayerFragment whose arguments carry the same three values under MEDIA_ITEM, mediaLocation
 * and diskThreshold.
 */
package com.bridabex.goops.views.fragments

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.media.VideoPlayerFragment
import media.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoDialogFragmentTest {
    @Test
    fun theDialogHostsOnePlayerForItsMediaWithItsLocationAndThreshold() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val media = MediaItem("1", "Training", type = "VIDEO")
        val dialog = VideoDialogFragment.newInstance(media, true, 1.5f)

        dialog.show(activity.supportFragmentManager, "video")
        // show commits asynchronously; idling the main looper runs that commit and the dialog's
        // creation of its player.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails when the dialog holds no child fragment or more than one.
        val player = dialog.childFragmentManager.fragments.single() as VideoPlayerFragment
        assertEquals(media, player.requireArguments().getParcelable<MediaItem>("MEDIA_ITEM"))
        assertEquals(true, player.requireArguments().getBoolean("mediaLocation"))
        assertEquals(1.5f, player.requireArguments().getFloat("diskThreshold"))
    }
}
