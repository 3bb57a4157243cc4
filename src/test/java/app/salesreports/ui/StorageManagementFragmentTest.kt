/*
 * Exercises the log file management screen in a bare FragmentActivity. Two log files with
 * different modification times are written into the first log directory, the fragment is added
 * directly, and the rows are read back by file name. Tapping the header, then Delete, then the
 * confirmation's positive button must remove both files from disk and leave the list empty.
 */
package app.salesreports.ui

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.start.Touch
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** Log file management: the settings screen lists the log files newest first, and its select-all header picks all of them for Delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageManagementFragmentTest {

    @Test
    fun theLogFilesAreListedNewestFirstAndSelectAllDeletesThemOnConfirmation() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The application context is set before startAppPieces and the log directory lookup that
        // follow.
        SubWayApplication.appContext = host.application
        startAppPieces(host)
        // first() throws if no log directory is configured. mkdirs creates the directory when a
        // fresh run lacks it.
        val logs = File(AppStorage.getLogDirectories(host).first()).apply { mkdirs() }
        // Only the order of the two timestamps matters: 2_000_000 ms is newer than 1_000_000 ms,
        // so newer.log must come first.
        val older = File(logs, "older.log").apply { writeText("a"); setLastModified(1_000_000L) }
        val newer = File(logs, "newer.log").apply { writeText("b"); setLastModified(2_000_000L) }

        // As the settings route SETTINGS_LOGS_MANAGEMENT opens it.
        val screen = StorageManagementFragment.newInstance(0)
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = screen.requireView().findViewById<RecyclerView>(ResourceIds.storageRecyclerView)
        // Idles the main looper before each read so pending adapter updates are bound. Only
        // laid-out children are read.
        fun rows(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ResourceIds.fileName).text.toString() }
        }
        assertEquals(listOf("newer.log", "older.log"), rows())

        Touch.tap(screen.requireView().findViewById<View>(ResourceIds.header))
        Touch.tap(screen.requireView().findViewById<View>(ResourceIds.deleteButton))
        // The positive button confirms the deletion. Without this tap nothing is expected to be
        // deleted.
        Touch.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))

        assertFalse(older.exists())
        assertFalse(newer.exists())
        // An empty list after the confirmation shows the adapter was refreshed, not just the files
        // removed.
        assertEquals(listOf<String>(), rows())
    }
}
