package com.bridabex.goops.nomeMediaModule

import android.os.Looper
import app.callbacks.SyncCallback
import com.bridabex.goops.R
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.views.activities.BluetoothPrinterActivity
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

/** Media: the media module of a store with no media yet asks for a sync, and a chosen playlist opens in its viewer. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class MediaModuleParentFragmentTest {
    /** The main screen as the media module sees it: it starts syncs and hands the chosen media back to the module. */
    class Screen : BluetoothPrinterActivity(), SyncCallback, MediaListCallback {
        val syncs = ArrayList<Boolean>()
        var media: MediaModuleParentFragment? = null
        override fun onSyncTriggered(isNotifiable: Boolean, isSchedulerSync: Boolean) { syncs.add(isNotifiable) }
        override fun onMediaListLoaded(mediaList: java.util.ArrayList<*>?) { mediaList?.let { media?.showMediaViewer(it) } }
    }

    @After
    fun tearDown() = StartHost.endAppStart()

    @Test
    fun aStoreWithoutMediaAsksForASyncAndAChosenPlaylistOpensInTheViewer() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val media = MediaModuleParentFragment()
        screen.media = media
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, media).commitNow()
        val deadline = System.currentTimeMillis() + 10_000
        while (screen.syncs.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
        assertEquals(listOf(true), screen.syncs)

        screen.onMediaListLoaded(arrayListOf(MediaItem("m1", "Bread baking")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(media.isMediaViewerOpen())
        val viewer = media.requireView().findViewById<MediaDisplayerView>(R.id.howToDisplayerViewMediaModule)
        assertEquals(1, viewer.recyclerViewTabsList!!.adapter!!.itemCount)
    }
}
