package com.bridabex.goops.views.activities

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.bus.MainBus
import app.trackinfo.SessionClearedEvent
import com.bridabex.goops.R
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.PrintServiceApp
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.Waits
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.AppSharedPreferences as OperatorSettings
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import session.SessionRequirement
import java.net.InetSocketAddress
import java.time.Duration

/** The home screen's user session and online status, with the store's portal on this machine. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
// The session test runs first: after the side-menu test in the same process its session was not ended on time (a state
// that outlives a test, not yet found).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SubOpsMainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val portal = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /** Whether the device's network is up: without it the portal can't be reached. */
    @Volatile private var online = true
    /** The paths that the portal was asked for. */
    private val requests = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        portal.createContext("/") { exchange ->
            if (!online) {
                exchange.close()
                return@createContext
            }
            requests += exchange.requestURI.path
            val bytes = when {
                exchange.requestURI.path.endsWith("areyoualive") -> "YES!"
                // no licence agreement is offered
                exchange.requestURI.path.endsWith("/LicenseAgreement") -> """{"errorCode":"404","errorMessage":"No agreement"}"""
                else -> """{"statusCode":200}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        portal.start()
        val local = "http://127.0.0.1:${portal.address.port}/"
        ServerEnvironments.saveEnvironment(Environment.custom(local, local))
        StoreManager2.setCurrentStore(app, StoreManager2.createStore(null, "4712", "4712"))
        SubWayApplication.setCurrentStoreNumbers("4712", "4712")
    }

    @After
    fun tearDown() {
        portal.stop(0)
        TokenStore.loadToken(app).saveToken(app, null)
        TokenStore.loadRefreshToken(app).saveRefreshToken(app, null)
        TokenStore.clearSubventoryToken(app)
        TenantManager.resetCurrentTenant(app)
        AppPreferences.getInstance(app).resetUserSignIn(app)
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    /** Users must sign in, with a 2 s session: when it runs out one session dialog opens over home, and the next user's sign-in closes it. */
    @Test
    fun aFinishedSessionSignsTheUserOutOnceAndTheNextUserSignsIn() {
        AppDatabase.getAppDatabase(app).nomeUsersDao().insertUserList(listOf(
            NomeUser(id = "ann", firstName = "Ann", lastName = "Lee", pin = "A1234", type = 1, storeNumber = "4712"),
            NomeUser(id = "bo", firstName = "Bo", lastName = "Ray", pin = "B5678", type = 1, storeNumber = "4712")))
        AppSharedPreferences.get(app).setUserManagement(SessionRequirement.Required.value)
        OperatorSettings.getInstance(app).saveOperatorSessionLength(2)
        AppSharedPreferences.get(app).isSignedOn = true
        TerminalPreferences.getInstance(app).putString(TerminalPreferences.APPROVED_LICENSE_AGREEMENT, "2")
        PrintServiceApp.install(app)
        val main = StartHost.launch() as SubOpsMainActivity
        fun dialogs() = main.supportFragmentManager.fragments.filterIsInstance<SwitchUsersDialog>().filter { it.dialog?.isShowing == true }
        Touch.tap(main.menuUserSessionView!!)
        signIn(main, "Ann", R.id.buttonKeyPadA, R.id.buttonKeyPad1, R.id.buttonKeyPad2, R.id.buttonKeyPad3, R.id.buttonKeyPad4)
        assertEquals("Ann Lee", SessionManager(app).getSessionOperatorName())
        var signOuts = 0
        val events = MainBus.instance!!.observeEvents().subscribe { if (it is SessionClearedEvent) signOuts++ }

        pass(seconds = 3)
        events.dispose()

        assertEquals(1, signOuts)
        assertEquals("", SessionManager(app).getSessionOperatorName())
        assertFalse(main.isFinishing)
        assertEquals(1, dialogs().size)
        signIn(main, "Bo", R.id.buttonKeyPadB, R.id.buttonKeyPad5, R.id.buttonKeyPad6, R.id.buttonKeyPad7, R.id.buttonKeyPad8)
        pass(seconds = 1)
        assertEquals("Bo Ray", SessionManager(app).getSessionOperatorName())
        assertEquals(emptyList<SwitchUsersDialog>(), dialogs())
    }

    /** The side menu, opened by home's menu button (or by the app at its start), closes on a tap on home beside it. */
    @Test
    fun aTapBesideTheOpenSideMenuClosesIt() {
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as SlidingMenu
        val home = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single { it is HomeFragment }
        if (!menu.isMenuShowing) Touch.tap(home.requireView().findViewById(R.id.btnMenu))
        assertTrue(menu.isMenuShowing)

        // the content left in sight beside the menu
        Touch.tap(menu.getChildAt(0))
        assertFalse(menu.isMenuShowing)
    }

    @Test
    fun theOnlineIconFollowsTheNetworkGoingOffAndOn() {
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single { it is HomeFragment }
        fun icons() = listOf(main.findViewById<View>(ResourceIds.myToolbarView), home.requireView())
            .map { it.findViewById<ImageView>(R.id.internetStatus).drawable?.let { icon -> shadowOf(icon).createdFromResId } }
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        awaitIcons(::icons, R.drawable.ic_internet_online)

        // The monitor checks the portal at most every 15 s.
        pass(seconds = 15)
        online = false
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        awaitIcons(::icons, R.drawable.ic_internet_offline)

        pass(seconds = 15)
        online = true
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        awaitIcons(::icons, R.drawable.ic_internet_online)
    }

    /**
     * The toolbar's title asks for a sync with the store's portal: "Syncing data" covers the screen until the sync has
     * ended and the store's configuration has been asked for, then the screen takes touches again. It does so on home as
     * the toolbar's back from the side menu's Settings leaves it.
     */
    @Test
    fun theToolbarTitlesSyncShowsSyncingDataUntilTheSyncHasEnded() {
        // signed in at the store with the portal's tokens and the store's session token
        TenantManager.assignCurrentTenant(app, "subway", "Subway")
        val expiry = Base64.encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        TokenStore.loadToken(app).saveToken(app, "portal-token")
        TokenStore.loadRefreshToken(app).saveRefreshToken(app, "h.$expiry.s")
        TokenStore.loadSubventoryToken(app).saveSubventoryToken(app, "store-token")
        AppPreferences.getInstance(app).setUserSignInType(app, AppPreferences.SignInType.SIUserSignInTypeAccessCode)
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        fun syncing() = ShadowDialog.getShownDialogs().any { it.isShowing && main.getString(R.string.syncing_data) in StartHost.laidOutTexts(it.window!!.decorView) }
        Waits.until { !OfflineDataManager.isSyncingActive && !syncing() }
        val menu = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as SlidingMenu
        if (menu.isMenuShowing) Touch.tap(menu.getChildAt(0))
        // the side menu's Settings, left by the toolbar's back
        StartHost.tapSideMenuRow(main, main.getString(R.string.settings))
        Touch.tap(main.findViewById<View>(ResourceIds.myToolbarView).findViewById(R.id.btnBack))
        assertTrue(main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment is HomeFragment)
        requests.clear()

        // the title, or on home the logo in its place
        Touch.tap(listOf(ResourceIds.titleToolbar, ResourceIds.logoToolbar).map { main.findViewById<View>(it) }.single { it.isShown })
        assertTrue(syncing())
        Waits.until { !syncing() }
        assertFalse("Syncing data still shows; the portal was asked for $requests", syncing())
        assertTrue(requests.toString(), requests.any { it.endsWith("/appsettings") })

        // home's menu button opens the side menu
        Touch.tap(main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single { it is HomeFragment }
            .requireView().findViewById(R.id.btnMenu))
        assertTrue(menu.isMenuShowing)
    }

    /** Time passes on the device: the main looper's clock and the wall clock (the session and the monitor read it) alike. */
    private fun pass(seconds: Int) = repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }

    /** In the session dialog shown, the user's row is tapped, the PIN typed on the key pad and Sign in tapped. */
    private fun signIn(main: SubOpsMainActivity, firstName: String, vararg pin: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<SwitchUsersDialog>().last()
        val users = dialog.requireView().findViewById<RecyclerView>(R.id.firstList)
        Touch.tap((0 until users.childCount).map { users.getChildAt(it) }.first { row -> StartHost.laidOutTexts(row).any { firstName in it } })
        pin.forEach { Touch.tap(dialog.requireView().findViewById(it)) }
        Touch.tap(dialog.requireView().findViewById(R.id.signInButton))
    }

    /** Waits for the portal check's answer, while the main looper runs, until the toolbar's and the home grid's icons show it. */
    private fun awaitIcons(icons: () -> List<Int?>, expected: Int) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (icons() == listOf(expected, expected)) return
            Thread.sleep(20)
        }
        assertEquals(listOf(expected, expected), icons())
    }
}
