package com.bridabex.goops.views.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.views.activities.RequestExactAlarmPermissionActivity
import com.bridabex.goops.views.activities.SubOpsMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Sign-in with an access code, as a new user signs in on the sign-in screen against the portal on this machine. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class SISignInFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun beforeTheAppStarts() = SignInPortal.beforeTheAppStarts()
    }

    private val portal = SignInPortal()

    @After
    fun tearDown() = portal.tearDown()

    /** Signs in at the store on the sign-in screen: home opens at that store, whose configuration and licences were fetched. */
    private fun signInToHome(screen: Activity, store: String): SubOpsMainActivity {
        portal.authorized = listOf(store)
        SignInPortal.signIn(screen, store, "2468")
        val home = SignInPortal.nextScreen(screen) as SubOpsMainActivity
        assertEquals(store, DemoModeManager.getStoreNumber(home))
        assertTrue(portal.requests.toString(), portal.requests.containsAll(
            listOf("GET /goventory/stores/$store/appsettings", "GET /common/stores/$store/licenses")))
        return home
    }

    /** Home's exact-alarm prompt, answered as a user does: Settings, exact alarms allowed there, and back. */
    private fun allowExactAlarms(prompt: Activity) {
        Touch.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val settings = shadowOf(prompt).nextStartedActivityForResult
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(prompt).receiveResult(settings.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Follows the screens that the app opens from [from], answering the exact-alarm prompt, up to the sign-in screen. */
    private fun signInScreenAfter(from: Activity): Activity {
        var screen = from
        repeat(8) {
            screen = SignInPortal.nextScreen(screen)
            if (screen is RequestExactAlarmPermissionActivity) allowExactAlarms(screen)
            else if (screen.findViewById<View>(R.id.accessCodeSignInButton) != null) return screen
        }
        error("no sign-in screen; ${screen.javaClass.simpleName} shows ${StartHost.visibleTexts(screen)}")
    }

    /** A store signs in with its access code and home shows its modules; after sign-out, another store signs in the same way. */
    @Test
    fun aStoreSignsInWithItsAccessCodeAndHomeShowsItsLicensedModules() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val screen = StartHost.launch()

        SignInPortal.signIn(screen, "4711", "")
        assertEquals(context.getString(R.string.sign_in_failed_re_enter), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertTrue(portal.requests.toString(), portal.requests.none { it.endsWith("/Authenticate") })

        val home = signInToHome(screen, "4711")
        val grid = SignInPortal.homeGrid(home, "Checklists")
        assertFalse(grid.toString(), "Timers" in grid)

        home.handleMenuAction(15, true)
        home.supportFragmentManager.executePendingTransactions()
        Touch.tap((home.supportFragmentManager.findFragmentByTag(SignOutDialogFragment::class.simpleName) as SignOutDialogFragment)
            .requireView().findViewById(R.id.btnYes))
        val signInScreen = signInScreenAfter(home)
        // The sign-out keeps the server the device points at: the second sign-in is authenticated by the same portal.
        val next = signInToHome(signInScreen, "4712")
        assertEquals(portal.requests.toString(), 2, portal.requests.count { it.endsWith("subventory/Authenticate") })
        val nextGrid = SignInPortal.homeGrid(next, "Timers")
        assertFalse(nextGrid.toString(), "Checklists" in nextGrid)
    }
}
