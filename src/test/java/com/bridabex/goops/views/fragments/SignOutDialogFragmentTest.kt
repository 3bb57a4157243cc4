/*
 * Drives SubOpsMainActivity's sign-out under StartRunner. The first test stores an operator, opens
 * the confirmation dialog through menu action 15 and taps Yes. It then follows the started
 * LaunchViewActivity into MainActivity, and starts the app once more to see MainActivity again.
 * The second test serves a local HttpServer as the portal and stores the unregister setting, a
 * device id and an attached USB device. It expects the unregister dialog in place of the
 * confirmation, then the POST it sends and the toast for the portal's answer. stopKoin resets the
 * shared state after each test.
 */
package com.bridabex.goops.views.fragments

import android.app.Application
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeSettings
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity
import com.bridabex.goops.utilities.AppSharedPreferences as TerminalSettings
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import com.sun.net.httpserver.HttpServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.net.InetSocketAddress

/**
 * Sign out: the side menu's sign-out asks for confirmation, and Yes ends the operator's session and goes back to the launch
 * screen and the sign-in, also on the app's next start.
 */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class SignOutDialogFragmentTest {

    companion object {
        /**
         * Runs once for the class, before any test, so network answers are delivered on the main
         * thread, which the tests then drain by idling its looper.
         */
        @BeforeClass
        @JvmStatic
        fun answerOnTheMainThread() = StartHost.answerOnTheMainThread()
    }

    @After
    fun stopKoin() {
        // Clears every Room table so the next test starts without this one's rows or saved
        // settings.
        AppDatabase.getAppDatabase(ApplicationProvider.getApplicationContext()).clearAllTables()
        // The settings cache and the current store numbers are held process-wide, and the second
        // test sets both, so they are reset here too.
        SettingsRepository.clearSettingsCache()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        // Ends the app's start as its process would, so the next test's launch begins again from
        // the start.
        StartHost.endAppStart()
    }

    @Test
    fun confirmingTheSideMenusSignOutEndsTheSessionAndOpensTheLaunchScreen() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A signed-in operator, whose name the Yes must clear to an empty string.
        AppSharedPreferences.getInstance(context).apply { setOperatorName("Ann Lee"); setOperatorFirstName("Ann"); setOperatorLastName("Lee") }
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes each intent it returns, so this loop drops whatever the main
        // screen started while opening; the next call then returns only what sign-out starts.
        while (shadowOf(main).nextStartedActivity != null) Unit

        // Menu action 15 with true opens the sign-out; executePendingTransactions commits the
        // dialog's show at once, else findFragmentByTag would not find it yet.
        main.handleMenuAction(15, true)
        main.supportFragmentManager.executePendingTransactions()
        // The dialog is tagged with its class's simple name; the cast fails the test when no
        // fragment holds that tag.
        val dialog = main.supportFragmentManager.findFragmentByTag(SignOutDialogFragment::class.simpleName) as SignOutDialogFragment
        // the dialog asks its question above No and Yes
        assertTrue(context.getString(StringResources2.confirm_logout_message) in StartHost.laidOutTexts(dialog.requireView()))
        Touch.tap(dialog.requireView().findViewById(ResourceIds.btnYes))
        // Runs whatever the Yes left queued on the main looper before the checks read its effects.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("", AppSharedPreferences.getInstance(context).getOperatorName())
        // Taken from main's queue of started activities; StartHost.launch opens it, and the launch
        // screen moves on to MainActivity, the sign-in, rather than home.
        val launch = shadowOf(main).nextStartedActivity
        assertEquals(LaunchViewActivity::class.java.name, launch.component?.className)
        assertEquals(MainActivity::class.java, StartHost.launch(start = launch).javaClass)
        // the app started again, as in a new process: the sign-in screen again, not home
        MainActivity.requestStartupScene()
        // With the session ended, a plain launch again lands on MainActivity.
        assertEquals(MainActivity::class.java, StartHost.launch().javaClass)
    }

    /**
     * On a print terminal whose portal allows unregistering, sign-out syncs and then offers to unregister the device,
     * worded by the sync's result; Yes sends the terminal's unregister request to the portal and shows its answer.
     */
    @Test
    fun signOutOnATerminalThatMayUnregisterSyncsThenOffersToUnregisterIt() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Filled on the server's handler thread with the method, path and serialNumber header of
        // each request; only the last entry is checked, after the toast shows.
        val requests = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests.add(exchange.requestMethod + " " + exchange.requestURI.path + " " + exchange.requestHeaders.getFirst("serialNumber"))
            // The unregister path answers with an errorCode body, every other path with an empty
            // JSON object; the toast checked below is the app's wording for this answer.
            val bytes = (if (exchange.requestURI.path.endsWith("terminal/unregister")) """{"errorCode":222}""" else "{}").toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The finally stops the server even when an assertion fails, so its thread does not
        // outlive the test.
        try {
            val local = "http://127.0.0.1:${server.address.port}/"
            // Both URLs of the custom environment point at this server, so every call the app
            // makes reaches it.
            ServerEnvironments.saveEnvironment(Environment.custom(local, local))
            // This ANDROID_ID comes back as the serialNumber header of the unregister request,
            // which the last assertion checks.
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "serial-42")
            SubWayApplication.setCurrentStoreNumbers("7301", "7301")
            // The stored portal setting that allows the app to offer unregistering.
            SettingsRepository.saveSettings(listOf(NomeSettings("allowUnregisteringDevice", value = "true")))
            TerminalSettings.getInstance(context).setIsSyncingDisabled(true)
            // Builds a UsbDevice through Robolectric, sets its private name and product id by
            // reflection, and registers it with the shadow UsbManager as attached with permission
            // granted.
            val terminal = Shadow.newInstanceOf(UsbDevice::class.java)
            ReflectionHelpers.setField(terminal, "mName", "/dev/bus/usb/001/002")
            ReflectionHelpers.setField(terminal, "mProductId", 38912)
            shadowOf(context.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(terminal, true)
            val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            main.handleMenuAction(15, true)
            // The unregister dialog appears only after sign-out's sync has gone through the
            // server, so the test polls for it instead of checking at once.
            val dialog = awaitOnMainLooper { main.supportFragmentManager.findFragmentByTag(UnregisterDeviceDialogFragment::class.simpleName) as UnregisterDeviceDialogFragment? }
            // No sign-out confirmation is shown alongside it.
            assertEquals(null, main.supportFragmentManager.findFragmentByTag(SignOutDialogFragment::class.simpleName))
            assertEquals(context.getString(StringResources2.confirm_unregister_device),
                dialog.requireView().findViewById<TextView>(ResourceIds.printErrorText).text.toString())

            Touch.tap(dialog.requireView().findViewById<View>(ResourceIds.btnYes))
            // Waits until the portal's answer to the unregister POST has become a toast.
            awaitOnMainLooper { ShadowToast.getTextOfLatestToast() }

            assertEquals(context.getString(StringResources2.error_unregister_device_tenant), ShadowToast.getTextOfLatestToast())
            // The newest request is the unregister POST, carrying the ANDROID_ID set above.
            assertEquals("POST /api/v1.0/terminal/unregister serial-42", requests.last())
        } finally {
            server.stop(0)
        }
    }

    /**
     * Idles the main looper and asks find up to 500 times, sleeping 20 ms between tries, then
     * fails with an error; the sleeps let the server and background threads hand over what the
     * main thread runs next.
     */
    private fun <T> awaitOnMainLooper(find: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        error("nothing came")
    }
}
