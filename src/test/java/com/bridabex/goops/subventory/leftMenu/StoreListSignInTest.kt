/*
 * Starts the whole app, signs in through the portal and follows the two screens that result. The
 * first is the store list with 4711 and 4712, and the second is home after the second row is
 * picked. The portal's class setup must run before the app starts, and each test gets its own
 * portal, ended after it.
 */
package com.bridabex.goops.subventory.leftMenu

import android.widget.ListView
import com.bridabex.goops.R
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.SignInPortal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An access code that the portal authorizes at two stores: the sign-in leads to the store list, and the store picked there opens home. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class StoreListSignInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun beforeTheAppStarts() = SignInPortal.beforeTheAppStarts()
    }

    private val portal = SignInPortal()

    @After
    fun tearDown() = portal.tearDown()

    @Test
    fun twoAuthorizedStoresLeadToTheStoreListAndThePickedOneOpensHome() {
        val screen = StartHost.launch()
        // Signs in on the start screen with 4711 and 2468.
        SignInPortal.signIn(screen, "4711", "2468")

        val list = SignInPortal.nextScreen(screen)
        // Both stores are listed under their Location label before any row is tapped.
        assertTrue(StartHost.visibleTexts(list).containsAll(listOf("Location 4711", "Location 4712")))
        val rows = list.findViewById<ListView>(R.id.storeTableListView)
        // populateItems creates the rows so getChildAt can reach them.
        shadowOf(rows).populateItems()
        // The list's first row is its section header; the stores follow in number order.
        Touch.tap(rows.getChildAt(2))

        val home = SignInPortal.nextScreen(list)
        assertEquals(SubOpsMainActivity::class.java, home.javaClass)
        // The picked store is current for the application and for DemoModeManager.
        assertEquals("4712", SubWayApplication.getCurrentStore(home).number)
        assertEquals("4712", DemoModeManager.getStoreNumber(home))
        val grid = SignInPortal.homeGrid(home, "Timers")
        // Home for 4712 shows no Checklists; the grid is the failure message.
        assertFalse(grid.toString(), "Checklists" in grid)
    }
}
