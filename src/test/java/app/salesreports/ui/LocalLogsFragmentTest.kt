/*
 * Tests the local logs screen as the settings activity opens it, under StartRunner with
 * TerminalStorage shadowed. Each test writes lines through AppLogger, opens SettingsNestedActivity
 * with the local logs extra, and finds LocalLogsFragment by its tag. One test taps the listed file
 * and waits for DetailedLogFragment to show the file's text. The other answers the Clear dialog
 * first with Cancel and then with OK.
 */
package app.salesreports.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.subventory.services.NotificationService
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.views.activities.SettingsNestedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Developer settings, local logs: the log files the app wrote are listed, and the one picked shows its lines; each screen's buttons show their words; Clear empties them. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class LocalLogsFragmentTest {

    @After
    fun tearDown() = StartHost.endAppStart()

    /** As the settings' DEV_USER_DEFAULTS_LOCAL_LOGS item opens it (SettingsFragment.openNestedScreen). */
    private fun openLocalLogs(): Pair<SettingsNestedActivity, LocalLogsFragment> {
        // The extra selects which nested screen the activity shows. setup takes the activity
        // through its lifecycle, so the fragment is attached and its view exists.
        val settings = Robolectric.buildActivity(SettingsNestedActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SettingsNestedActivity::class.java)
                .putExtra("EXTRA_NESTED_SETTING", "DEV_USER_DEFAULTS_LOCAL_LOGS")).setup().get()
        // The cast fails if the fragment under this tag is not LocalLogsFragment.
        return settings to settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as LocalLogsFragment
    }

    @Test
    fun theLogFileTheAppWroteIsListedAndOpensWithItsLines() {
        // The app's start sets the info level, so the logger appends its lines to the day's log file.
        AppLogger.logInfo("Local logs test line")

        val (settings, logs) = openLocalLogs()
        val list = logs.requireView().findViewById<RecyclerView>(R.id.localLogsFilesRecyclerView)
        // Runs the work queued on the main looper before the list's count is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A single log file is listed.
        assertEquals(1, list.adapter!!.itemCount)
        // The toolbar's buttons show their words.
        assertTrue(StartHost.laidOutTexts(logs.requireView()).containsAll(listOf(R.string.close, R.string.clear).map { settings.getString(it) }))

        // Tapping the first row opens DetailedLogFragment in the activity's container.
        Touch.tap(list.getChildAt(0))
        shadowOf(Looper.getMainLooper()).idle()
        val detail = settings.supportFragmentManager.findFragmentById(R.id.container) as DetailedLogFragment
        val text = detail.requireView().findViewById<TextView>(R.id.logFileTextView)
        // The file is read on a background thread.
        repeat(200) { if (text.text.isEmpty()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        // The view's text is the failure message, so a failure shows what was read.
        assertTrue(text.text.toString(), text.text.contains("Local logs test line"))
        assertTrue(settings.getString(R.string.close) in StartHost.laidOutTexts(detail.requireView()))
    }

    @Test
    fun clearAskedAndConfirmedEmptiesTheLogsAndCancelKeepsThem() {
        AppLogger.logInfo("First local logs line")
        AppLogger.logInfo("Second local logs line")
        val (settings, logs) = openLocalLogs()
        val list = logs.requireView().findViewById<RecyclerView>(R.id.localLogsFilesRecyclerView)
        // Taps Clear, then the given button of the confirmation dialog that appears.
        fun clearAnswered(button: Int) {
            Touch.tap(logs.requireView().findViewById(R.id.clearLogsButton))
            Touch.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(button))
        }

        // Cancel keeps the listed file.
        clearAnswered(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, list.adapter!!.itemCount)
        // OK empties the list.
        clearAnswered(DialogInterface.BUTTON_POSITIVE)
        assertEquals(0, list.adapter!!.itemCount)
        // After the clear, NotificationService finds no notifications for the activity.
        assertEquals(emptyList<String>(), NotificationService().getAllNotifications(settings))
    }
}
