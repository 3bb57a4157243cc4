package com.bridabex.goops.views.fragments.newsettings

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.database.migration.RealmService
import app.model.Store2
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.start.PrintServiceApp
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.subventory.settings.SupportNotificationFragment
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.views.activities.SettingsNestedActivity
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.SignInPortal
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import io.realm.Realm
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.Date
import java.util.zip.ZipInputStream
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** Side menu → Support tools: its troubleshooting rows, the diagnostics tool's server check, and the logs sent to support. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class SupportToolsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun answerOnTheMainThread() = StartHost.answerOnTheMainThread()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        AppDatabase.getAppDatabase(context).clearAllTables()
        // the diagnostics test signs the device on: the next test starts from the sign-in screen
        AppSharedPreferences.get(context).isSignedOn = false
        TokenStore.loadToken(context).saveToken(context, null)
        TokenStore.loadRefreshToken(context).saveRefreshToken(context, null)
        StartHost.endAppStart()
    }

    /** Support tools opened by touch from home's menu button, Help and support, Support tools: its list of rows. */
    private fun supportTools(main: SubOpsMainActivity): RecyclerView {
        val menu = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as SlidingMenu
        if (!menu.isMenuShowing) Touch.tap(main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .single { it is HomeFragment }.requireView().findViewById(R.id.btnMenu))
        val drawer = main.findViewById<ExpandableListView>(R.id.left_drawer)
        fun drawerRow(name: String) = (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { name in StartHost.laidOutTexts(it) }
        Touch.tap(drawerRow(context.getString(R.string.help_support)))
        Touch.tap(drawerRow(context.getString(R.string.support_tools)))
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHost.childFragmentManager.fragments.first { it is SettingsDetailsFragment }.requireView()
            .findViewById(R.id.recyclerViewSettingsDetails)
    }

    private fun latestDialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""

    private fun awaitOnMainLooper(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * A key and self-signed certificate for 127.0.0.1, made by the JDK's keytool, which this process then trusts: the
     * app's shared client (ZYHttpClients) asks its server over HTTPS only.
     */
    private fun localTls(): SSLContext {
        val store = File.createTempFile("local", ".p12").apply { delete(); deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val made = ProcessBuilder(keytool, "-genkeypair", "-alias", "local", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
            "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.path,
            "-storepass", "password", "-keypass", "password").inheritIO().start().waitFor()
        assertEquals(0, made)
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "password")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "password".toCharArray()) } }, "password".toCharArray())
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }

    /**
     * A signed-on device started from its launcher: the side menu, opened by touch, leads through Help and support to
     * Support tools and its rows; Diagnostics there shows what each connection check found, with the server (the test's,
     * through the server setting) up, then down after Refresh; Cancel closes it.
     */
    @Test
    fun supportToolsListsItsRowsAndItsDiagnosticsTellWhetherTheServerAnswers() {
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(localTls())
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val bytes = when {
                path == "/api/areyoualive" -> "YES!"
                path.endsWith("LicenseAgreement") -> """{"url":"$path.pdf","version":"2"}"""
                else -> """{"statusCode":200}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        StartHost.signOn("https://127.0.0.1:${server.address.port}/", "4711")
        PrintServiceApp.install(context)
        val main = StartHost.launch() as SubOpsMainActivity

        val list = supportTools(main)
        val diagnostics = context.getString(R.string.support_diagnostics_tool_title)
        val rows = listOf(context.getString(R.string.troubleshooting), diagnostics, context.getString(R.string.logs),
            context.getString(R.string.send_logs_to_support))
        assertEquals(rows, StartHost.visibleTexts(main).filter { it in rows })

        // each row's title is followed by its message, and its steps when it failed
        fun s(id: Int) = context.getString(id)
        val serverAnswers = listOf(s(R.string.support_server_status), s(R.string.support_server_connected_message)).joinToString("\n")
        val serverIsDown = listOf(s(R.string.support_server_status), s(R.string.support_server_not_connected_message),
            s(R.string.support_server_troubleshooting_steps)).joinToString("\n")
        Touch.tap((0 until list.childCount).map { list.getChildAt(it) }.first { diagnostics in StartHost.laidOutTexts(it) })
        awaitOnMainLooper { serverAnswers in latestDialogText() }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(diagnostics in StartHost.laidOutTexts(dialog.window!!.decorView))
        val networkIsUp = listOf(s(R.string.support_network_status), s(R.string.support_network_connected_message)).joinToString("\n")
        // the banner tells whether the internet check (a host outside) passed too
        assertTrue(latestDialogText(), listOf(R.string.support_connections_success, R.string.support_connections_failure)
            .any { latestDialogText().startsWith(s(it) + "\n\n" + networkIsUp) })
        assertTrue(latestDialogText(), latestDialogText().endsWith(serverAnswers))

        server.stop(0)
        Touch.tap(dialog.getButton(AlertDialog.BUTTON_NEUTRAL))
        awaitOnMainLooper { serverIsDown in latestDialogText() }
        assertTrue(latestDialogText(), latestDialogText().startsWith(s(R.string.support_connections_failure) + "\n\n" + networkIsUp))
        assertTrue(latestDialogText(), latestDialogText().endsWith(serverIsDown))

        Touch.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE))
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && diagnostics in StartHost.laidOutTexts(it.window!!.decorView) })
    }

    /**
     * From the app's start: signed in at a store, side menu → Help and support → Support tools → Send logs to support, the
     * form filled as a user does with both switches on, Send: one notification reaches the portal, its zip named for the
     * store and holding the store's exported database and the app's log files; an empty name is refused first.
     */
    @Test
    fun sendLogsSendsTheMessageWithTheStoresDatabaseAndLogsAndRefusesAnEmptyName() {
        SignInPortal.beforeTheAppStarts()
        val portal = SignInPortal()
        try {
            val screen = StartHost.launch()
            portal.authorized = listOf("4711")
            SignInPortal.signIn(screen, "4711", "2468")
            val main = SignInPortal.nextScreen(screen) as SubOpsMainActivity
            SignInPortal.homeGrid(main, "Checklists")
            val list = supportTools(main)
            Touch.tap((0 until list.childCount).map { list.getChildAt(it) }.first { context.getString(R.string.send_logs_to_support) in StartHost.laidOutTexts(it) })
            val nested = SignInPortal.nextScreen(main) as SettingsNestedActivity
            val form = (nested.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as SupportNotificationFragment).requireView()
            // each field is touched where the form shows it, then typed in
            fun type(id: Int, text: String) = form.findViewById<EditText>(id).let { Touch.tap(it); it.setText(text) }
            type(R.id.textFrom, "")
            type(R.id.textPhone, "555 0100")
            type(R.id.textSubject, "Printer")
            type(R.id.textMessage, "It jams")
            assertTrue(form.findViewById<CompoundButton>(R.id.switch_logs).isChecked && form.findViewById<CompoundButton>(R.id.switch_database).isChecked)
            val send = StartHost.withText(form, context.getString(R.string.send))!!

            Touch.tap(send)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(context.getString(R.string.please_provide_a_contact_name_), latestDialogText())

            type(R.id.textFrom, "Ann Lee")
            // a line of the app's log, and the store's configuration loaded (the config updater stamps the store)
            AppLogger.logError("Printer jammed", null)
            Realm.getInstance(RealmService.buildConfiguration(context, AppPreferences.getInstance(context).storeKey))
                .executeTransaction { realm -> realm.where(Store2::class.java).findAll().forEach { it.setUpdatedAt(Date()) } }
            Touch.tap(send)
            awaitOnMainLooper { nested.isFinishing }
            val sent = portal.notifications.single().toString(Charsets.ISO_8859_1)
            assertTrue(sent.contains("It jams") && sent.contains("Ann Lee") && Regex("filename=\"\\w+Android_4711_\\d+\\.zip\"").containsMatchIn(sent))
            fun entries(zip: ByteArray) = ZipInputStream(zip.inputStream()).use { stream -> generateSequence { stream.nextEntry }.associate { it.name to stream.readBytes() } }
            val archive = entries(sent.substringAfter(".zip\"").substringAfter("\r\n\r\n").toByteArray(Charsets.ISO_8859_1))
            assertTrue(archive.keys.toString(), archive.any { (name, bytes) -> name.startsWith("export_") && "4711" in name && name.endsWith(".realm") && bytes.isNotEmpty() })
            val logs = entries(archive.entries.single { it.key.startsWith("LogFiles_4711_") }.value).values.joinToString("") { it.decodeToString() }
            assertTrue(logs, "Printer jammed" in logs)
        } finally {
            portal.tearDown()
        }
    }
}
