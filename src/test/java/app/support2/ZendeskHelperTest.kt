/*
 * Checks that starting a support chat from a bare Activity, in a plain Application where the chat
 * service has not started, shows an alert dialog explaining why rather than opening a chat.
 */
package app.support2

import android.app.Activity
import android.app.Application
import com.bridabex.goops.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** Support chat from the side menu: when the chat service does not start, the user is told why and no chat opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZendeskHelperTest {

    @Test
    fun aChatWhoseServiceDoesNotStartShowsTheReasonInsteadOfOpening() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        ZendeskHelper.startChat(activity, "channel-key", "1.0", "1234", "Brand", "acct-1", "Account", emptyMap())

        // The dialog is read from Robolectric's record of the latest AlertDialog right after the
        // call, so the test needs startChat to show it before returning.
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(activity.getString(R.string.chat_not_initialized), dialog.title)
        // The message must carry a reason after "Error ", and the literal "Error null" fails the
        // check.
        assertTrue(dialog.message.toString(), dialog.message.toString().startsWith("Error ") && dialog.message.toString() != "Error null")
    }
}
