package com.bridabex.goops.views.fragments

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.views.activities.SubOpsMainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** Sign-in with an access code, as a new user signs in on the sign-in screen against the portal on this machine. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class SISignInFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun beforeTheAppStarts() = SignInPortal.beforeTheAppStarts()
    }

    private val portal = SignInPortal(mapOf(
        "4711" to JSONObject().put("checklist", JSONObject().put("enabled", true).put("comingSoon", false)),
        "4712" to JSONObject().put("timers", JSONObject().put("enabled", true).put("comingSoon", false))))

    @After
    fun tearDown() {
        portal.stop()
        StartHost.endAppStart()
        SignInPortal.assertNoCrash()
    }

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
    }
}
