package com.bridabex.goops.start

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.SISignInFragment
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class StartTest {
    /** The app's start registers Koin globally; the tests that run after this one in the same sandbox start their own. */
    @After
    fun stopKoin() = StartHost.endAppStart()

    @Test
    fun aNewDeviceStartsThroughTheLaunchScreenToTheSignInScreen() {
        val screen = StartHost.launch()

        assertTrue(RuntimeEnvironment.getApplication() is SubWayApplication)
        assertEquals(MainActivity::class.java, screen.javaClass)
        val signInHost = (screen as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
        assertTrue(signInHost.childFragmentManager.fragments.any { it is SISignInFragment && it.isResumed })
        assertTrue(StartHost.visibleTexts(screen).containsAll(listOf("Access code", "Partner ID", "Sign in")))
    }

    /**
     * A device signed on to a store, as a finished sign-in leaves it, with no print-service app installed: the start
     * reaches the home grid, its tiles laid out below the toolbar, tells that the print service is missing with a link
     * to it, and the app keeps running (Firebase Sessions, which the start brings up, is bound to its service). Once the
     * print service is installed, the next start asks for no update of it.
     */
    @Test
    fun aSignedOnDeviceStartsToTheHomeGridAndKeepsRunning() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val portal = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        portal.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val bytes = (if (path.endsWith("LicenseAgreement")) """{"url":"$path.pdf","version":"2"}""" else """{"statusCode":200}""").toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        portal.start()
        try {
            // The store and its licences, the portal's tokens, the accepted licence agreement; the device signed on.
            StartHost.signOn("http://127.0.0.1:${portal.address.port}/", "4711", """{"prepping":{"enabled":true},"timers":{"enabled":true}}""")

            val screen = StartHost.launch()
            val messageView = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(android.R.id.message) }
                .single { it.text.toString() == app.getString(R.string.missing_sdk_service_error_with_link) }
            val message = messageView.text as Spanned
            val link = message.getSpans(0, message.length, ClickableSpan::class.java).single()
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                Thread.sleep(1000)
            }

            assertEquals(SubOpsMainActivity::class.java, screen.javaClass)
            assertFalse(screen.isFinishing)
            assertTrue(StartHost.visibleTexts(screen).containsAll(listOf("Prepping scheduler", "Timers")))
            // the window lays the home grid's tiles out below the toolbar, each with a size
            fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
            val toolbar = screen.findViewById<View>(R.id.myToolbarView)
            val tiles = screen.findViewById<ViewGroup>(R.id.mRecyclerView).let { grid -> (0 until grid.childCount).map { grid.getChildAt(it) } }
            assertTrue("toolbar ${toolbar.height} px high, tiles ${tiles.map { "${top(it)}+${it.height}" }}", tiles.isNotEmpty() && tiles.all {
                it.width > 0 && it.height > 0 && top(it) >= top(toolbar) + toolbar.height && top(it) + it.height <= screen.window.decorView.height })
            assertEquals(app.getString(R.string.missing_sdk_service_error_google_link_part),
                message.substring(message.getSpanStart(link), message.getSpanEnd(link)))
            link.onClick(messageView)
            assertEquals(app.getString(R.string.missing_sdk_service_error_google_actual_link), shadowOf(screen).nextStartedActivity.dataString)

            // the user installs it and starts the app again (its start-up scene runs, as in a new process)
            PrintServiceApp.install(app)
            MainActivity.requestStartupScene()
            assertEquals(SubOpsMainActivity::class.java, StartHost.launch().javaClass)
            val update = app.getString(R.string.update_print_service_sdk_required_title)
            assertFalse("the start asks to update the print service", ShadowDialog.getShownDialogs().any { it.isShowing && update in StartHost.laidOutTexts(it.window!!.decorView) })
        } finally {
            portal.stop(0)
        }
    }

    /** The user leaves the launch screen during its splash and comes back to it: the main screen opens once. */
    @Test
    fun theLaunchScreenLeftAndReturnedToDuringItsSplashOpensTheMainScreenOnce() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launch = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup()

        launch.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(MainActivity::class.java.name), opened.filter { it == MainActivity::class.java.name })
    }
}
