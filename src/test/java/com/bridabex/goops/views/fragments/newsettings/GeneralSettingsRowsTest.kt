package com.bridabex.goops.views.fragments.newsettings

import android.app.Application
import android.app.AlarmManager
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.receivers.SyncAlarmBroadcastReceiver
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.Waits
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.switchingUsers.AddEditUserDialog
import com.bridabex.goops.switchingUsers.ChangeUserPinDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.views.activities.SettingsNestedActivity
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.SignOutDialogFragment
import app.salesreports.ui.StorageManagementFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONArray
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import session.SessionRequirement
import java.io.File
import java.net.InetSocketAddress
import java.util.Collections

/**
 * Settings, General: the Server row opens the server chooser, the Sign out row signs out, Dev settings disable sync keeps the
 * sync alarm from the portal; Media: a switch that the portal may also set turns on and off; User sessions: Manage users
 * edits the store's users, User enforce pins makes a user's row ask for the PIN, Change my PIN code changes
 * the signed-in user's PIN; after the session dialog closed on Settings, the side menu's Settings row opens Settings again,
 * and the toolbar's back from it leaves home's toolbar title block whole;
 * Storage management: its own rows, and its log file management deletes the log picked there.
 */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class GeneralSettingsRowsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        AppDatabase.getAppDatabase(context).clearAllTables()
        SettingsRepository.clearSettingsCache()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    /** The main screen with Settings opened from its side menu; the row named [name] of the General section, or of the [section] tapped. */
    private fun generalSettingsRow(main: SubOpsMainActivity, name: String, section: String? = null): View {
        main.handleMenuAction(19, true)
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val settings = navHost.childFragmentManager.fragments.first { it is SettingsFragment }
        if (section != null) {
            val sections = settings.childFragmentManager.findFragmentById(R.id.containerMainList)!!.requireView()
                .findViewById<RecyclerView>(R.id.recyclerViewSettingsList)
            StartHost.laidOutTexts(sections)
            (0 until sections.childCount).map { sections.getChildAt(it) }.first { section in StartHost.laidOutTexts(it) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = settings.childFragmentManager.findFragmentById(R.id.container)!!.requireView()
            .findViewById<RecyclerView>(R.id.recyclerViewSettingsDetails)
        StartHost.laidOutTexts(list)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { name in StartHost.laidOutTexts(it) }
    }

    private fun mainScreen(): SubOpsMainActivity {
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(main).nextStartedActivity != null) Unit
        return main
    }

    @Test
    fun theServerRowPointsTheAppAtACustomServer() {
        val requests = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            synchronized(requests) { requests.add(exchange.requestURI.path) }
            val bytes = "YES!".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val local = "http://127.0.0.1:${server.address.port}/"
            val main = mainScreen()
            generalSettingsRow(main, context.getString(R.string.server)).performClick()
            val chooser = ShadowDialog.getLatestDialog()
            chooser.findViewById<View>(R.id.custom).performClick()
            chooser.findViewById<EditText>(R.id.newUrl).setText(local)
            chooser.findViewById<EditText>(R.id.newPortalUrl).setText(local)
            chooser.findViewById<Button>(R.id.apply).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // Apply signs out to the launch screen, whose first call checks that the server is alive.
            val next = shadowOf(main).nextStartedActivity
            assertEquals(LaunchViewActivity::class.java.name, next.component?.className)
            Robolectric.buildActivity(LaunchViewActivity::class.java, next).setup()
            val deadline = System.currentTimeMillis() + 10_000
            while (synchronized(requests) { requests.isEmpty() } && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals("/api/areyoualive", synchronized(requests) { requests.first() })
            assertEquals(local, ServerEnvironments.currentEnvironment.zyBaseUrl)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun theSignOutRowSignsOutToTheSignInScreen() {
        AppSharedPreferences.getInstance(context).setOperatorName("Ann Lee")
        AppSharedPreferences.get(context).isSignedOn = true
        val main = mainScreen()

        generalSettingsRow(main, context.getString(R.string.sign_out)).performClick()
        main.supportFragmentManager.executePendingTransactions()
        val confirm = main.supportFragmentManager.findFragmentByTag(SignOutDialogFragment::class.simpleName) as SignOutDialogFragment
        confirm.requireView().findViewById<View>(ResourceIds.btnYes).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("", AppSharedPreferences.getInstance(context).getOperatorName())
        assertEquals(LaunchViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    /**
     * On a phone: User sessions -> Manage users lists the store's users for editing, each name whole on its row as the dialog
     * lays it out; Bo's Edit opens his details, and the last name changed there is saved and listed, his manager role kept.
     */
    @Test
    fun theManageUsersRowOpensTheStoresUsersForEditing() {
        SubWayApplication.setCurrentStoreNumbers("4711", "4711")
        val users = AppDatabase.getAppDatabase(context).nomeUsersDao()
        users.insertUserList(listOf(NomeUser(id = "bo", firstName = "Bo", lastName = "Ray", role = "Manager", roleType = 2, pin = "B5678", type = 1, storeNumber = "4711"),
            NomeUser(id = "marit", firstName = "Marit", lastName = "Solberg", pin = "M5678", type = 1, storeNumber = "4711")))
        // a manager is signed in, as editing another user asks
        SessionManager(context).startSession("Ann", "Lee", "ann", "Manager", null)
        val main = mainScreen()

        generalSettingsRow(main, context.getString(R.string.settings_manage_users), context.getString(R.string.setting_user_sessions)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val management = main.supportFragmentManager.findFragmentByTag(SwitchUsersDialog::class.simpleName) as SwitchUsersDialog
        val list = management.requireView().findViewById<RecyclerView>(R.id.firstList)
        managedUserRow(list, "Marit Solberg")
        Touch.tap(managedUserRow(list, "Bo Ray").findViewById(R.id.edit))
        val details = main.supportFragmentManager.findFragmentByTag(AddEditUserDialog::class.simpleName) as AddEditUserDialog
        assertEquals("Bo", details.requireView().findViewById<EditText>(R.id.firstName).text.toString())
        details.requireView().findViewById<EditText>(R.id.lastName).setText("Rae")
        details.requireView().findViewById<View>(R.id.btnSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Rae", users.findById("bo").lastName)
        // the store has no tenant here, so no role was offered and Bo stays a manager
        assertEquals("Manager" to 2, users.findById("bo").let { it.role to it.roleType })
        managedUserRow(list, "Bo Rae")
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    /**
     * On a tablet, by touch: User sessions -> Manage users -> Bo's Delete, with the manager signed in whose roles are not
     * synced, asks for a sign-in; Ann's PIN closes that dialog and nothing more opens, Bo stays listed. With the store on the
     * portal and Bo signed in, Marit's Delete asks, and Ann's sign-in, whose manager role may remove users there, removes her.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun manageUsersDeleteAsksForOneSignInAndRemovesOnlyWhenThatUserMay() {
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(TenantManager.assignCurrentTenant(context, "subway", "Subway"), "4711", "4711"))
        SubWayApplication.setCurrentStoreNumbers("4711", "4711")
        AppDatabase.getAppDatabase(context).nomeUsersDao().insertUserList(listOf(
            NomeUser(id = "ann", firstName = "Ann", lastName = "Lee", pin = "A1234", type = 1, role = "Manager", storeNumber = "4711"),
            NomeUser(id = "bo", firstName = "Bo", lastName = "Ray", pin = "B5678", type = 1, role = "Crew", storeNumber = "4711"),
            NomeUser(id = "marit", firstName = "Marit", lastName = "Solberg", pin = "M5678", type = 1, storeNumber = "4711")))
        SessionManager(context).startSession("Ann", "Lee", "ann", "Manager", null)
        val main = mainScreen()
        Touch.tap(shownRow(touchSettingsSection(main, context.getString(R.string.setting_user_sessions)), context.getString(R.string.settings_manage_users)))
        val list = main.supportFragmentManager.findFragmentByTag(SwitchUsersDialog::class.simpleName)!!.requireView().findViewById<RecyclerView>(R.id.firstList)
        fun deleteAndSignInAnn(name: String) {
            Touch.tap(shownRow(list, name).findViewById(R.id.remove))
            val signInDialogs = main.supportFragmentManager.fragments.filterIsInstance<SwitchUsersDialog>().drop(1)
            assertEquals(1, signInDialogs.size)
            val users = signInDialogs.single().requireView().findViewById<RecyclerView>(R.id.firstList)
            Touch.tap(shownRow(users, "Ann Lee"))
            signIn(signInDialogs.single(), R.id.buttonKeyPadA, R.id.buttonKeyPad1, R.id.buttonKeyPad2, R.id.buttonKeyPad3, R.id.buttonKeyPad4)
            main.supportFragmentManager.executePendingTransactions()
            assertEquals("the sign-in dialog came back", 1, main.supportFragmentManager.fragments.filterIsInstance<SwitchUsersDialog>().size)
        }

        deleteAndSignInAnn("Bo Ray")
        assertEquals("Ann Lee", SessionManager(context).getSessionOperatorName())
        shownRow(list, "Bo Ray")

        TokenStore.loadToken(context).saveToken(context, "portal-token")
        TokenStore.loadRefreshToken(context).saveRefreshToken(context, "refresh-token")
        try {
            SessionManager(context).startSession("Bo", "Ray", "bo", "Crew", null)
            deleteAndSignInAnn("Marit Solberg")
            Touch.tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            assertFalse(StartHost.laidOutTexts(list).toString(), StartHost.laidOutTexts(list).any { "Marit" in it })
        } finally {
            TokenStore.loadToken(context).saveToken(context, null)
            TokenStore.loadRefreshToken(context).saveRefreshToken(context, null)
        }
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    /** [name]'s row of the Manage users [list] as the dialog's window lays it out, scrolled to as a user scrolls: the name shows whole, on one line. */
    private fun managedUserRow(list: RecyclerView, name: String): View {
        val row = shownRow(list, name)
        val text = row.findViewById<TextView>(R.id.nameText)
        val shown = Rect()
        assertTrue("$name is ${text.width}x${text.height} px in ${text.lineCount} lines",
            text.lineCount == 1 && text.getGlobalVisibleRect(shown) && shown.width() == text.width && shown.height() == text.height)
        return row
    }

    /** The settings row named [name] in [list], once the list has drawn it again. */
    private fun rowIn(list: RecyclerView, name: String): View {
        shadowOf(Looper.getMainLooper()).idle()
        StartHost.laidOutTexts(list)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { name in StartHost.laidOutTexts(it) }
    }

    /** The row named [name] of [list] as the window shows it, the list scrolled to it as a user scrolls. */
    private fun shownRow(list: RecyclerView, name: String): View {
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in StartHost.laidOutTexts(it) }?.let { return it }
        }
        throw AssertionError("no row $name in ${StartHost.laidOutTexts(list)}")
    }

    /** Settings opened from the side menu and its section named [section] touched: the section's rows. */
    private fun touchSettingsSection(main: SubOpsMainActivity, section: String): RecyclerView {
        main.handleMenuAction(19, true)
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val settings = navHost.childFragmentManager.fragments.first { it is SettingsFragment }
        Touch.tap(shownRow(settings.childFragmentManager.findFragmentById(R.id.containerMainList)!!.requireView()
            .findViewById(R.id.recyclerViewSettingsList), section))
        shadowOf(Looper.getMainLooper()).idle()
        return settings.childFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById(R.id.recyclerViewSettingsDetails)
    }

    private fun switchIsOn(list: RecyclerView, name: String) = rowIn(list, name).findViewById<SwitchCompat>(R.id.switchOnOff).isChecked

    /** The session dialog that the toolbar's user button opens (ending the session): [firstName]'s row tapped. */
    private fun pickUser(main: SubOpsMainActivity, firstName: String): SwitchUsersDialog {
        Touch.tap(main.menuUserSessionView!!)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<SwitchUsersDialog>().last()
        val users = dialog.requireView().findViewById<RecyclerView>(R.id.firstList)
        Touch.tap((0 until users.childCount).map { users.getChildAt(it) }.first { row -> StartHost.laidOutTexts(row).any { firstName in it } })
        return dialog
    }

    /** The PIN typed on the session dialog's key pad, then Sign in tapped. */
    private fun signIn(dialog: SwitchUsersDialog, vararg keys: Int) {
        keys.forEach { Touch.tap(dialog.requireView().findViewById(it)) }
        Touch.tap(dialog.requireView().findViewById(R.id.signInButton))
    }

    /** Users must sign in, Ann is signed in at store 4712 with Bo as the other user; the main screen. */
    private fun signedInAtTheStore(): SubOpsMainActivity {
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(null, "4712", "4712"))
        SubWayApplication.setCurrentStoreNumbers("4712", "4712")
        AppDatabase.getAppDatabase(context).nomeUsersDao().insertUserList(listOf(
            NomeUser(id = "ann", firstName = "Ann", lastName = "Lee", pin = "A1234", type = 1, storeNumber = "4712"),
            NomeUser(id = "bo", firstName = "Bo", lastName = "Ray", pin = "B5678", type = 1, storeNumber = "4712")))
        AppSharedPreferences.get(context).setUserManagement(SessionRequirement.Required.value)
        SessionManager(context).startSession("Ann", "Lee", "ann", "Crew", null)
        return mainScreen()
    }

    /** User sessions -> User enforce pins on: Bo's row in the session dialog asks for his PIN, and a wrong one is refused. */
    @Test
    fun withPinsEnforcedAUsersRowAsksForThePinAndAWrongOneIsRefused() {
        val main = signedInAtTheStore()
        val name = context.getString(R.string.user_enforce_pins)
        val row = generalSettingsRow(main, name, context.getString(R.string.setting_user_sessions))
        val list = row.parent as RecyclerView
        assertFalse(switchIsOn(list, name))
        row.performClick()
        assertTrue(switchIsOn(list, name))

        val dialog = pickUser(main, "Bo")
        assertEquals("", SessionManager(context).getSessionOperatorName())
        assertTrue(dialog.requireView().findViewById<View>(R.id.signInButton).isEnabled)
        signIn(dialog, R.id.buttonKeyPadB, R.id.buttonKeyPad9, R.id.buttonKeyPad9, R.id.buttonKeyPad9, R.id.buttonKeyPad9)
        assertEquals("", SessionManager(context).getSessionOperatorName())
        assertTrue(dialog.isAdded)
        // the message on the wrong PIN goes before the next try
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        signIn(dialog, R.id.buttonKeyPadB, R.id.buttonKeyPad5, R.id.buttonKeyPad6, R.id.buttonKeyPad7, R.id.buttonKeyPad8)
        assertEquals("Bo Ray", SessionManager(context).getSessionOperatorName())
    }

    /** User sessions -> Change my PIN code: Ann's PIN dialog refuses a PIN too short, stores a new one, and she signs in with it. */
    @Test
    fun theChangeMyPinCodeRowChangesTheSignedInUsersPin() {
        val main = signedInAtTheStore()
        generalSettingsRow(main, context.getString(R.string.user_info_change_my_pin_code), context.getString(R.string.setting_user_sessions)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val change = main.supportFragmentManager.findFragmentByTag(ChangeUserPinDialog::class.simpleName) as ChangeUserPinDialog
        assertEquals("Ann Lee", change.requireView().findViewById<TextView>(R.id.fullName).text.toString())
        fun save(current: String, new: String) {
            change.requireView().findViewById<EditText>(R.id.currentPin).setText(current)
            change.requireView().findViewById<EditText>(R.id.newPin).setText(new)
            Touch.tap(change.requireView().findViewById(R.id.btnSave))
        }
        val users = AppDatabase.getAppDatabase(context).nomeUsersDao()
        save("A1234", "C23")
        assertEquals("A1234", users.findById("ann").pin)
        assertTrue(change.isAdded)
        save("A1234", "C2345")
        assertEquals("C2345", users.findById("ann").pin)
        assertFalse(change.isAdded)

        signIn(pickUser(main, "Ann"), R.id.buttonKeyPadC, R.id.buttonKeyPad2, R.id.buttonKeyPad3, R.id.buttonKeyPad4, R.id.buttonKeyPad5)
        assertEquals("Ann Lee", SessionManager(context).getSessionOperatorName())
    }

    /**
     * Signed in with an access code, on Settings: the session dialog that the user button opens, closed by Ann's sign-in, leaves home,
     * and the side menu's Settings row opens Settings again; the toolbar's back from there shows home's toolbar as at the start (no
     * module title or icon, the menu button, tinted as at the start) and its subtitle and online icon whole, and home's own online
     * icon set.
     */
    @Test
    fun afterTheSessionDialogClosedOnSettingsTheSideMenusSettingsRowOpensSettings() {
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypeAccessCode)
        val main = signedInAtTheStore()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        val menuTint = main.findViewById<View>(R.id.myToolbarView).findViewById<ImageView>(R.id.btnMenu).colorFilter
        StartHost.tapSideMenuRow(main, context.getString(R.string.settings))
        assertEquals(R.id.settingsFragment, navController.currentDestination?.id)

        val dialog = pickUser(main, "Ann")
        signIn(dialog, R.id.buttonKeyPadA, R.id.buttonKeyPad1, R.id.buttonKeyPad2, R.id.buttonKeyPad3, R.id.buttonKeyPad4)
        assertFalse(dialog.isAdded)
        assertEquals(R.id.homeFragment, navController.currentDestination?.id)
        StartHost.tapSideMenuRow(main, context.getString(R.string.settings))
        assertEquals(R.id.settingsFragment, navController.currentDestination?.id)

        // the toolbar's back leaves home's toolbar as at the start, neither Settings' title nor its icon, the menu button
        // shown: the title block stays whole
        val toolbar = main.findViewById<View>(R.id.myToolbarView)
        Touch.tap(toolbar.findViewById(R.id.btnBack))
        assertEquals(R.id.homeFragment, navController.currentDestination?.id)
        assertEquals("", toolbar.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(null, toolbar.findViewById<ImageView>(R.id.toolbar_image).drawable)
        assertTrue("the menu button is not shown", toolbar.findViewById<View>(R.id.btnMenu).isShown)
        val subtitle = toolbar.findViewById<TextView>(R.id.subtitle)
        val online = toolbar.findViewById<ImageView>(R.id.internetStatus)
        assertTrue("subtitle ${subtitle.height} px high", subtitle.height >= subtitle.lineHeight)
        assertEquals(online.drawable.intrinsicHeight, online.height)
        assertEquals("the menu button is not tinted as at the start", menuTint,
            toolbar.findViewById<ImageView>(R.id.btnMenu).colorFilter)
        assertTrue("home's online icon is blank", navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<ImageView>(R.id.internetStatus).drawable != null)
    }

    /**
     * On a phone, Settings from the side menu: the toolbar's back icon, white as the light style's icons are drawn, takes
     * the colour the toolbar's tint gives it, and that stands out from the toolbar's colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onAPhoneSettingsToolbarsBackIconShowsAgainstTheToolbar() {
        val main = mainScreen()
        StartHost.tapSideMenuRow(main, context.getString(R.string.settings))
        val toolbar = main.findViewById<View>(R.id.myToolbarView)
        val back = toolbar.findViewById<ImageView>(R.id.btnBack)
        assertTrue("the back button is not shown", back.isShown)
        val icon = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).also { Canvas(it).drawPaint(Paint().apply { color = Color.WHITE; colorFilter = back.colorFilter }) }.getPixel(0, 0)
        val background = (toolbar.findViewById<View>(R.id.toolbar).background as ColorDrawable).color
        val (light, dark) = listOf(icon, background).map { Color.luminance(it) + 0.05f }.sortedDescending()
        assertTrue("the back icon's contrast with the toolbar is ${light / dark}", light / dark >= 3f)
    }

    /** The texts that [list]'s rows show, row by row (a header's title; a row's name, then its value), as the window lays them out. */
    private fun shownRows(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
        listOf(R.id.tvTitle, R.id.tvName, R.id.tvValue).mapNotNull { row.findViewById<TextView>(it) }
            .filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }
    }

    /**
     * On a tablet, Settings -> Printers by touch: with no printer, "No printer linked" (this flavor lists no connected printers);
     * with a print station stored as its set-up stores it, the station with its first tray's label size, and beside "Print on"
     * for custom labels and for prepping.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun printersListsTheStoredPrinterAndTheModulesThatPrintOnIt() {
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(null, "4712", "4712"))
        val on = """{"enabled":true,"comingSoon":false}"""
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"4712","licensingInfo":{"labeling":$on,"customLabels":$on,"prepping":$on}}]"""))
        AppSharedPreferences.get(context).isSignedOn = true
        val main = mainScreen()
        val printers = context.getString(R.string.settings_printers)
        val none = shownRows(touchSettingsSection(main, printers))
        assertTrue(none.toString(), listOf(context.getString(R.string.no_printer_linked)) in none)

        // the print station as its set-up (by its address, the first tray's size, Done) stores it
        val size = NomeLabelSizes("7", 1.2f, 1.1f, storeNumber = null, tenantId = null, labelName = "1.2\" x 1.1\"")
        AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insert(OpsPrinterDevice("BOHA_STATION", "127.0.0.1", "BOHA_STATION", "CONNECTED",
            "BOHA_STATION", "boha-station", trays = arrayListOf(OpsPrinterDevice.Tray(assignedLabelSize = size, isDefaultForLabeling = true,
                isDefaultForPrepping = true, isDefaultForCustomLabels = true), OpsPrinterDevice.Tray())))
        val rows = shownRows(touchSettingsSection(main, printers))
        assertEquals(rows.toString(), 2, rows.count { it == listOf(context.getString(R.string.print_on), "BOHA_STATION") })
        assertTrue(rows.toString(), rows.any { it.size == 2 && it.first() == "BOHA_STATION" && it.last().startsWith("1.2\"") })
    }

    /** Media -> Collapse media categories, an option that the portal may also set: the switch turns it on for the media screen, and off. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun aSwitchThatThePortalMayAlsoSetTurnsOnAndOff() {
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(null, "4712", "4712"))
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"4712","licensingInfo":{"media":{"enabled":true,"comingSoon":false}}}]"""))
        val main = mainScreen()
        val name = context.getString(R.string.collapse_media_categories)
        val list = touchSettingsSection(main, context.getString(R.string.media_module))
        assertFalse(switchIsOn(list, name))
        // the touch reaches the row, which stores the setting (the switch beside its name takes none)
        Touch.tap(shownRow(list, name))
        assertTrue(switchIsOn(list, name))
        // as the media screen reads it
        assertTrue((AppSettings.getValueForKey("SETTINGS_COLLAPSE_CATEGORIES_MEDIA", main) as OptionSetFromPortalStatus).isEnabled)
        Touch.tap(shownRow(list, name))
        assertFalse(switchIsOn(list, name))
    }

    /**
     * On a tablet signed on with the portal's tokens: Storage management lists its own rows, not General's, and its Log file
     * management deletes the log picked there from the folder where the app keeps its logs.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun storageManagementListsItsOwnRowsAndItsLogManagementDeletesThePickedLog() {
        val main = mainScreen()
        TokenStore.loadToken(context).saveToken(context, "portal-token")
        TokenStore.loadRefreshToken(context).saveRefreshToken(context, "refresh-token")
        try {
            val logs = File(AppStorage.getLogDirectories(context).first()).apply { mkdirs() }
            val older = File(logs, "older.log").apply { writeText("a"); setLastModified(1_000_000L) }
            File(logs, "newer.log").apply { writeText("b"); setLastModified(2_000_000L) }
            val rows = touchSettingsSection(main, context.getString(R.string.settings_storage_management))
            val texts = StartHost.laidOutTexts(rows)
            val own = listOf(R.string.storage_management_keep_free_space_above, R.string.storage_management_save_logs_to,
                R.string.storage_management_keep_logs_for, R.string.log_file_management).map { context.getString(it) }
            assertEquals(own, texts.filter { it in own }.distinct())
            assertFalse(texts.toString(), context.getString(R.string.server) in texts)

            Touch.tap(shownRow(rows, context.getString(R.string.log_file_management)))
            val nested = Robolectric.buildActivity(SettingsNestedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            val screen = nested.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as StorageManagementFragment
            Touch.tap(shownRow(screen.requireView().findViewById(ResourceIds.storageRecyclerView), "older.log"))
            Touch.tap(screen.requireView().findViewById(ResourceIds.deleteButton))
            Touch.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))

            assertFalse(older.exists())
            assertEquals(listOf("newer.log"), AppStorage.listLogFiles(context).map { it.name }.filter { it == "newer.log" || it == "older.log" })
        } finally {
            TokenStore.loadToken(context).saveToken(context, null)
            TokenStore.loadRefreshToken(context).saveRefreshToken(context, null)
        }
    }

    /** General -> Dev settings disable sync on: the sync alarm, fired as the app armed it, sends the signed-in store's portal nothing. */
    @Test
    fun withDevSettingsDisableSyncOnTheSyncAlarmSendsThePortalNothing() {
        val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            val bytes = """{"statusCode":200}""".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val local = "http://127.0.0.1:${server.address.port}/"
            ServerEnvironments.saveEnvironment(Environment.custom(local, local))
            // Signed on at store 1234 with the portal's tokens.
            StoreManager2.setCurrentStore(context, StoreManager2.createStore(null, "1234", "1234"))
            val payload = Base64.encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
            TokenStore.loadToken(context).saveToken(context, "portal-token")
            TokenStore.loadRefreshToken(context).saveRefreshToken(context, "h.$payload.s")
            AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypeAccessCode)
            AppSharedPreferences.get(context).isSignedOn = true
            val main = mainScreen()
            val name = context.getString(R.string.dev_settings_disable_sync)
            val row = generalSettingsRow(main, name)
            val list = row.parent as RecyclerView
            row.performClick()
            assertTrue(switchIsOn(list, name))
            Waits.until { !OfflineDataManager.isSyncingActive }
            requests.clear()

            val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
                .last { shadowOf(it.operation).savedIntent.component?.className == SyncAlarmBroadcastReceiver::class.java.name }
            alarm.operation!!.send()
            Waits.until { !OfflineDataManager.isSyncingActive }

            assertEquals(listOf<String>(), requests.toList())
        } finally {
            server.stop(0)
            AppPreferences.getInstance(context).resetUserSignIn(context)
            TokenStore.loadToken(context).saveToken(context, null)
            TokenStore.loadRefreshToken(context).saveRefreshToken(context, null)
        }
    }
}
