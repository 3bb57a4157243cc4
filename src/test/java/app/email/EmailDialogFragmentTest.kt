package app.email

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.R
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The reports' email dialog checks the typed recipients before anything is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailDialogFragmentTest {

    @After
    fun tearDown() {
        SubWayApplication.appContext = null
    }

    @Test
    fun anEmptyOrInvalidRecipientIsRefusedAndTheDialogStaysOpen() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubWayApplication.appContext = host.application
        if (FirebaseApp.getApps(host).isEmpty()) FirebaseApp.initializeApp(host)
        // The server setting the app's start leaves; nothing is sent here.
        ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1/", Environment.development().nomeBaseUrl))
        val dialog = EmailDialogFragment.newInstance(emptyList(), EmailDialogFragment.EmailType.EPCReport)
        dialog.show(host.supportFragmentManager, "email")
        host.supportFragmentManager.executePendingTransactions()
        val recipients = dialog.requireView().findViewById<TextView>(R.id.textEmail)
        val send = dialog.requireView().findViewById<TextView>(R.id.textViewSendEmail)

        for (typed in listOf("", "manager at store")) {
            recipients.text = typed
            ShadowToast.reset()
            send.performClick()
            assertEquals(typed, host.getString(R.string.email_not_valid), ShadowToast.getTextOfLatestToast())
        }
        assertTrue(dialog.isAdded)
    }
}
