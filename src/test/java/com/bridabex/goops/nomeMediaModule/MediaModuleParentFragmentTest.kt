/*
 * The Screen activity hosts the media module in these tests. It records each sync the fragment
 * asks for and sends loaded media back to the fragment's viewer, which is how the manual
 * onMediaListLoaded call reaches it. open stores the fragment on the screen before adding it.
 * Media loading finishes outside a single looper pass, so each test polls the main looper against
 * a wall-clock deadline. tearDown clears the shared app database and calls endAppStart after every
 * test.
 */
package com.bridabex.goops.nomeMediaModule

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.callbacks.SyncCallback
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.Tenant
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.database.media.NomeMediaCategory
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.composeTexts
import com.bridabex.goops.views.activities.BluetoothPrinterActivity
import com.bridabex.media.customViews.MediaDisplayerView
import media.MediaItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Media: the media module of a store with no media yet asks for a sync, and a chosen playlist opens in its viewer; a
 * store whose media belong to brands shows the brand's categories and the media of the category that holds them.
 */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class MediaModuleParentFragmentTest {
    /** The main screen as the media module sees it: it starts syncs and hands the chosen media back to the module. */
    class Screen : BluetoothPrinterActivity(), SyncCallback, MediaListCallback {
        /**
         * Holds the isNotifiable flag of each requested sync; an empty list means no sync was
         * asked for.
         */
        val syncs = ArrayList<Boolean>()
        /**
         * Set by open before the fragment is added, so a media list that arrives later has
         * somewhere to go.
         */
        var media: MediaModuleParentFragment? = null
        override fun onSyncTriggered(isNotifiable: Boolean, isSchedulerSync: Boolean) { syncs.add(isNotifiable) }
        /**
         * A null list is ignored; otherwise the list goes straight to the fragment's viewer.
         */
        override fun onMediaListLoaded(mediaList: java.util.ArrayList<*>?) { mediaList?.let { media?.showMediaViewer(it) } }
    }

    @After
    fun tearDown() {
        // getAppDatabase returns a shared instance, so rows inserted by one test would otherwise
        // still be there in the next.
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables()
        StartHost.endAppStart()
    }

    private fun open(screen: Screen): MediaModuleParentFragment {
        val media = MediaModuleParentFragment()
        screen.media = media
        // commitNow attaches the fragment synchronously, so its view and child fragments exist by
        // the time open returns.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, media).commitNow()
        return media
    }

    @Test
    fun aStoreWithoutMediaAsksForASyncAndAChosenPlaylistOpensInTheViewer() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val media = open(screen)
        // Idles the looper and yields in a loop until a sync is recorded or ten seconds pass,
        // which lets work on other threads post its result.
        val deadline = System.currentTimeMillis() + 10_000
        while (screen.syncs.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
        // Exactly one sync, flagged notifiable, because the store has no media.
        assertEquals(listOf(true), screen.syncs)

        // One playlist item, so the viewer's tab list is expected to hold exactly one entry.
        screen.onMediaListLoaded(arrayListOf(MediaItem("m1", "Bread baking")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(media.isMediaViewerOpen())
        val viewer = media.requireView().findViewById<MediaDisplayerView>(R.id.howToDisplayerViewMediaModule)
        assertEquals(1, viewer.recyclerViewTabsList!!.adapter!!.itemCount)
    }

    @Test
    fun aStoreWithBrandsShowsTheBrandsCategoryAndItsMedia() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // The current store is saved as JSON with number 1234; the categories and media below are
        // matched against that number.
        AppSharedPreferences.get(screen).setCurrentStore("{\"number\":\"1234\",\"numberStripped\":\"1234\"}")
        val database = AppDatabase.getAppDatabase(screen)
        database.agendaDao().insertTenants(listOf(Tenant("PIZZA", "Pizza", 0)))
        // The second category belongs to store 9999, so its name Sauce must never appear on this
        // store's screen.
        database.nomeMediaCategoryDao().insertAll(listOf(NomeMediaCategory("dough", "Dough", storeNumber = "1234", tenantId = "PIZZA"),
            NomeMediaCategory("other-store", "Sauce", storeNumber = "9999", tenantId = "PIZZA")))
        database.nomeMediaDao().insertAll(listOf(NomeMedia("m1", "Stretching the dough", "https://media.invalid/stretch.jpg",
            tenantId = "PIZZA", storeNumber = "1234", mediaCategoryId = "dough")))

        val media = open(screen)
        var shown = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while ("Stretching the dough" !in shown && System.currentTimeMillis() < deadline) {
            // idleFor moves the clock forward 50 ms on each pass, so delayed main-thread tasks run
            // as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The screen is drawn as Android draws each frame; Compose lays out its lists when drawn.
            val root = screen.window.decorView
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            // The module's main content is a ComposeView in the child fragment with this tag;
            // until that view exists the shown list stays empty.
            val compose = media.childFragmentManager.findFragmentByTag("mediaMainFragmentTag")?.view as ComposeView?
            shown = (compose?.getChildAt(0) as? RootForTest)?.semanticsOwner?.let { composeTexts(it.unmergedRootSemanticsNode) } ?: emptyList()
            Thread.yield()
        }

        // The shown texts serve as the failure message; because the store already has media, no
        // sync should have been requested.
        assertTrue(shown.toString(), "Dough" in shown && "Stretching the dough" in shown && "Sauce" !in shown)
        assertEquals(emptyList<Boolean>(), screen.syncs)
    }

    @Test
    fun mediaLoadedAgainWhileALoadIsRunningIsListedOnce() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        AppSharedPreferences.get(screen).setCurrentStore("{\"number\":\"1234\",\"numberStripped\":\"1234\"}")
        val database = AppDatabase.getAppDatabase(screen)
        database.agendaDao().insertTenants(listOf(Tenant("PIZZA", "Pizza", 0)))
        database.nomeMediaCategoryDao().insertAll(listOf(NomeMediaCategory("dough", "Dough", storeNumber = "1234", tenantId = "PIZZA")))
        database.nomeMediaDao().insertAll(listOf(NomeMedia("m1", "Stretching the dough", tenantId = "PIZZA", storeNumber = "1234", mediaCategoryId = "dough")))
        val media = open(screen)
        shadowOf(Looper.getMainLooper()).idle()
        // Taken from the child fragment's own view-model store, so this is the same instance the
        // screen already uses.
        val viewModel = ViewModelProvider(media.childFragmentManager.findFragmentByTag("mediaMainFragmentTag")!!)[MediaViewModel::class.java]

        // The reload after a sync starts while another load is still reading the store's media.
        viewModel.populateMedia(screen, true)
        viewModel.populateMedia(screen, true)
        val deadline = System.currentTimeMillis() + 3_000
        // The loop waits up to three seconds for a second item to appear; reaching the deadline
        // with one item is the passing case.
        while (viewModel.mediaItems.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.yield()
        }
        // Two overlapping loads of the single stored media row must still list it once.
        assertEquals(listOf("Stretching the dough"), viewModel.mediaItems.map { it.name })
    }
}
