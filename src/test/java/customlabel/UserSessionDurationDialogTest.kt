/*
 * Shows UserSessionDurationDialog under a tag, recreates the host activity as a screen turn does,
 * and finds the restored dialog by that tag. It then taps Done and checks that the fragment
 * manager no longer holds it. Each call that changes fragments is followed by idling the main
 * looper, so the transactions have run before anything is checked.
 */
package customlabel

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.R
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.utilities.DurationPicker
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The user session's timeout dialog: shown again with its picker after the screen turns, and its Done then closes it. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class UserSessionDurationDialogTest {

    @After
    fun tearDown() = StartHost.endAppStart()

    @Test
    fun afterTheScreenTurnsTheDialogIsShownAgainAndDoneClosesIt() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        UserSessionDurationDialog {}.show(host.get().supportFragmentManager, "sessionDuration")
        // Runs the queued main-thread work, so the show transaction is committed before the
        // activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog under its tag.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up again because the one shown before belonged to the destroyed
        // activity.
        val dialog = host.get().supportFragmentManager.findFragmentByTag("sessionDuration") as UserSessionDurationDialog
        assertNotNull(dialog.requireView().findViewById<DurationPicker>(R.id.userSessionDurationPicker))
        Touch.tap(dialog.requireView().findViewById(R.id.userSessionDurationDone))
        shadowOf(Looper.getMainLooper()).idle()

        // Null means the dismissal was committed and the dialog was removed from the manager.
        assertNull(host.get().supportFragmentManager.findFragmentByTag("sessionDuration"))
    }
}
