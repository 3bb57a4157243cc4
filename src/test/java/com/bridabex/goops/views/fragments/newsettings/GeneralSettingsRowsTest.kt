package com.bridabex.goops.views.fragments.newsettings

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity
import com.bridabex.goops.switchingUsers.AddEditUserDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.SignOutDialogFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress

/** Settings, General: the Server row opens the server chooser, the Sign out row signs out; User sessions: Manage users edits the store's users. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class GeneralSettingsRowsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        AppDatabase.getAppDatabase(context).clearAllTables()
        SettingsRepository.clearSettingsCache()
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

    /** On a phone: User sessions -> Manage users lists the store's users for editing; Bo's Edit opens his details, and the last name changed there is saved and listed. */
    @Test
    fun theManageUsersRowOpensTheStoresUsersForEditing() {
        SubWayApplication.setCurrentStoreNumbers("4711", "4711")
        val users = AppDatabase.getAppDatabase(context).nomeUsersDao()
        users.insertUserList(listOf(NomeUser(id = "bo", firstName = "Bo", lastName = "Ray", pin = "B5678", type = 1, storeNumber = "4711")))
        // a manager is signed in, as editing another user asks
        SessionManager(context).startSession("Ann", "Lee", "ann", "Manager", null)
        val main = mainScreen()

        generalSettingsRow(main, context.getString(R.string.settings_manage_users), context.getString(R.string.setting_user_sessions)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val management = main.supportFragmentManager.findFragmentByTag(SwitchUsersDialog::class.simpleName) as SwitchUsersDialog
        val list = management.requireView().findViewById<RecyclerView>(R.id.firstList)
        assertEquals(listOf("Bo Ray"), StartHost.laidOutTexts(list).filter { "Bo" in it })
        list.getChildAt(0).findViewById<View>(R.id.edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = main.supportFragmentManager.findFragmentByTag(AddEditUserDialog::class.simpleName) as AddEditUserDialog
        assertEquals("Bo", details.requireView().findViewById<EditText>(R.id.firstName).text.toString())
        details.requireView().findViewById<EditText>(R.id.lastName).setText("Rae")
        details.requireView().findViewById<View>(R.id.btnSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Rae", users.findById("bo").lastName)
        assertEquals(listOf("Bo Rae"), StartHost.laidOutTexts(list).filter { "Bo" in it })
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }
}
