/*
 * Drives the app from home on a signed-in device to the store list and back. The test seeds a
 * tenant, two active stores, licensing entries for both and the tokens a sign-in leaves, then
 * builds the main activity. It opens the list with a menu action, taps the second store and checks
 * that home returns with 4712 current. The portal records the requests it receives, so the
 * switch-location call can be asserted. Its class setup must run before the app starts, and its
 * tearDown runs after each test.
 */
package com.bridabex.goops.subventory.leftMenu

import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import app.database.migration.RealmManager
import app.database.migration.RealmService
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.SignInPortal
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Change store from home on a device connected to the portal: the other authorized store becomes current and home shows it. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class ChangeStoreTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun beforeTheAppStarts() = SignInPortal.beforeTheAppStarts()
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets its own portal, which
     * tearDown ends after that test.
     */
    private val portal = SignInPortal()

    @After
    fun tearDown() = portal.tearDown()

    @Test
    fun changingStoreFromHomeMakesTheOtherStoreCurrentAndHomeShowsIt() {
        // Signed in at store 4711 of two authorized stores, with the portal's tokens, as the sign-in leaves the device.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val tenant = TenantManager.assignCurrentTenant(context, "deli", "deli")
        SubWayApplication.setStoreAndSave(context, StoreManager2.StoreKey("4711", "deli"))
        // Closes the realm this thread holds after the store key is saved, so the next realm use
        // on this thread opens a new one.
        RealmManager.getInstance().closeRealm(Thread.currentThread().id)
        // 4711 is made current below, and 4712 is the store the tap should switch to; both are
        // made active.
        val first = StoreManager2.createStore(tenant, "4711", "4711")
        val second = StoreManager2.createStore(tenant, "4712", "4712")
        RealmService.getInstance().runTransactionBatch {
            first.setActive(true)
            second.setActive(true)
        }
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypeAccessCode)
        StoreManager2.setCurrentStore(context, first)
        // Licensing entries built by the portal for both store numbers make the device authorized
        // at two stores.
        LicensingInfo.storeLicensingInfo(JSONArray(listOf(portal.store("4711"), portal.store("4712"))))
        // Counted in seconds, not milliseconds: at 1,700,000,000,000 ms now, exp is 1,700,003,600,
        // one hour ahead.
        val expiry = System.currentTimeMillis() / 1000 + 3600
        val payload = Base64.encodeToString("""{"exp":$expiry}""".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        TokenStore().saveSubventoryToken(context, "tok-1")
        TokenStore.loadToken(context).saveToken(context, "portal-token")
        // The refresh token has the three dot-joined parts of a JWT, with the exp above in its
        // middle part; URL-safe Base64 with NO_WRAP keeps that part on one line, with no + or / in
        // it.
        TokenStore.loadRefreshToken(context).saveRefreshToken(context, "h.$payload.s")
        AppSharedPreferences.get(context).isSignedOn = true
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "serial-42")
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric queues every activity started so far; popping until null empties the queue,
        // so nextScreen below sees only what the menu action starts.
        while (shadowOf(main).nextStartedActivity != null) Unit

        // The activity this menu action starts is expected to hold the store list view that is
        // looked up below.
        main.handleMenuAction(16, true)
        val list = SignInPortal.nextScreen(main)
        val rows = list.findViewById<ListView>(R.id.storeTableListView)
        // Without populateItems the ListView has no child views under Robolectric, and getChildAt
        // would return null.
        shadowOf(rows).populateItems()
        // The list's first row is its section header; the stores follow in number order.
        Touch.tap(rows.getChildAt(2))

        val home = SignInPortal.nextScreen(list)
        // The request list is the failure message, so a missing switchLocation POST shows what was
        // sent instead.
        assertTrue(portal.requests.toString(), "POST /api/v1.0/terminal/switchLocation" in portal.requests)
        assertEquals(SubOpsMainActivity::class.java, home.javaClass)
        // The new store must be current both for StoreManager2 and for DemoModeManager.
        assertEquals("4712", StoreManager2.getCurrentStore(home)?.fetchCode())
        assertEquals("4712", DemoModeManager.getStoreNumber(home))
        val grid = SignInPortal.homeGrid(home, "Timers")
        // The grid is its own failure message; home for 4712 must not offer Checklists.
        assertFalse(grid.toString(), "Checklists" in grid)
    }
}
