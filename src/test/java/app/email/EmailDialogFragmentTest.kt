/*
 * Shows EmailDialogFragment in a bare activity and presses its send button. send starts an HTTP
 * server on a free loopback port and points the server environment at it, then fills in recipient
 * and message. It waits for the request to arrive and then for the dialog to close, and returns
 * the logged request and the last toast. The tests cover a sent email with an attached file, a
 * refused send, and recipients rejected before any request is made.
 */
package app.email

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.TokenStore
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The reports' email dialog checks the typed recipients before anything is sent, and sends through the store's
 * email call. Runs in its own JVM (pom: app-start) because Retrofit picks its platform once per process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class EmailDialogFragmentTest {

    @Before
    fun setUp() = StartHost.answerOnTheMainThread()

    @After
    fun tearDown() {
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SubWayApplication.appContext = null
    }

    /**
     * Each call builds a new host activity and saves the given server base URL before the dialog
     * is created.
     */
    private fun showDialog(baseUrl: String, files: List<String> = emptyList()): Pair<FragmentActivity, EmailDialogFragment> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubWayApplication.appContext = host.application
        if (FirebaseApp.getApps(host).isEmpty()) FirebaseApp.initializeApp(host)
        ServerEnvironments.saveEnvironment(Environment.custom(baseUrl, Environment.development().nomeBaseUrl))
        val dialog = EmailDialogFragment.newInstance(files, EmailDialogFragment.EmailType.EPCReport)
        dialog.show(host.supportFragmentManager, "email")
        // Runs the show transaction now, so the dialog's view exists for requireView right away.
        host.supportFragmentManager.executePendingTransactions()
        return host to dialog
    }

    private val report = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "temperature-log.pdf")

    /** Sends to a local server answering with status; returns the request that arrived and the toast. */
    private fun send(status: Int, files: List<String> = emptyList()): Pair<String, String?> {
        // One line per request: method, path, the BasicAuthentication header, then the raw body.
        val requests = mutableListOf<String>()
        val answered = CountDownLatch(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests.add(exchange.requestMethod + " " + exchange.requestURI.path + " " +
                exchange.requestHeaders.getFirst("BasicAuthentication") + " " + exchange.requestBody.readBytes().decodeToString())
            // A length of -1 sends the status with no body; the countdown afterwards tells the
            // test the request was answered.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
            answered.countDown()
        }
        server.start()
        try {
            // Store number 1234 puts the call at /common/stores/1234/email.
            SubWayApplication.setCurrentStoreNumbers("1234", "1234")
            val (host, dialog) = showDialog("http://127.0.0.1:${server.address.port}/", files)
            // Saved after the dialog is shown; the token reaches the server in the
            // BasicAuthentication header.
            TokenStore.loadSubventoryToken(host).saveSubventoryToken(host, "store-token")
            dialog.requireView().findViewById<TextView>(R.id.textEmail).text = "manager@store.example"
            dialog.requireView().findViewById<TextView>(R.id.textMessage).text = "Counts attached"
            dialog.requireView().findViewById<TextView>(R.id.textViewSendEmail).performClick()

            // The request is handled on the server's own thread, so the test first waits up to ten
            // seconds for it.
            assertTrue(answered.await(10, TimeUnit.SECONDS))
            var waits = 0
            // Then idles the main looper until the dialog removes itself. The new latch is never
            // counted down, so its await is only a 20 ms pause, and 500 rounds fail the test.
            while (dialog.isAdded) {
                shadowOf(Looper.getMainLooper()).idle()
                check(++waits < 500) { "no result" }
                CountDownLatch(1).await(20, TimeUnit.MILLISECONDS)
            }
            assertFalse(dialog.isAdded)
            return requests.single() to ShadowToast.getTextOfLatestToast()
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun sendingPostsTheRecipientAndMessageToTheStoreAndASuccessClosesTheDialog() {
        // Only this test attaches a file: FileProvider keeps the first test's data directory for the whole process.
        report.writeText("report bytes")
        // The request must be a POST to the store's email path with the token, the recipient and
        // message as JSON, and the file as a multipart part with its name and bytes.
        val (request, toast) = send(200, listOf(report.absolutePath))
        assertTrue(request, request.startsWith("POST /common/stores/1234/email store-token "))
        assertTrue(request, request.contains("\"toEmail\":\"manager@store.example\""))
        assertTrue(request, request.contains("\"content\":\"Counts attached\""))
        assertTrue(request, request.contains("filename=\"temperature-log.pdf\"") && request.contains("report bytes"))
        // The attachment is deleted once it has been sent.
        assertFalse(report.exists())
        assertEquals(ApplicationProvider.getApplicationContext<Application>().getString(R.string.email_success_message), toast)
    }

    @Test
    fun aRefusedSendShowsTheFailureAndStillClosesTheDialog() {
        // A 500 gives the failure toast, and send has already checked that the dialog closed.
        assertEquals(ApplicationProvider.getApplicationContext<Application>().getString(R.string.email_fail_message), send(500).second)
    }

    @Test
    fun anEmptyOrInvalidRecipientIsRefusedAndTheDialogStaysOpen() {
        // The server setting the app's start leaves; nothing is sent here.
        val (host, dialog) = showDialog("http://127.0.0.1/")
        val recipients = dialog.requireView().findViewById<TextView>(R.id.textEmail)
        val send = dialog.requireView().findViewById<TextView>(R.id.textViewSendEmail)

        // Both an empty field and text that is not an address give the not-valid toast; resetting
        // first keeps an earlier toast from passing the check.
        for (typed in listOf("", "manager at store")) {
            recipients.text = typed
            ShadowToast.reset()
            send.performClick()
            assertEquals(typed, host.getString(R.string.email_not_valid), ShadowToast.getTextOfLatestToast())
        }
        // Neither click closed the dialog.
        assertTrue(dialog.isAdded)
    }
}
