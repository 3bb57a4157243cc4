/*
 * Builds StoreActivity directly, as after a sign-in, over stores created in the test's realm, then
 * taps a row of its list to check which store becomes current. Each test first clears the current
 * tenant and the saved tenant id, so the stores are made with no tenant. tearDown resets the
 * picked store and closes this thread's realm. A row is found by its position after the header
 * row, or by the texts laid out in it when stores share a stripped number and rows no longer map
 * one to one.
 */
package com.bridabex.goops.subventory.leftMenu

import android.app.Application
import android.content.Intent
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import app.database.migration.RealmManager
import app.database.migration.RealmService
import com.bridabex.goops.R
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.manager.TenantManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The store list as the started app shows it to a device signed in with two authorized stores. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class StoreActivityTest {

    /** The app's start registers Koin and Picasso globally; the picked store and this thread's realm of it are not left for later tests. */
    @After
    fun tearDown() {
        StartHost.endAppStart()
        SubWayApplication.setStoreAndSave(ApplicationProvider.getApplicationContext(), StoreManager2.StoreKey())
        RealmManager.getInstance().closeRealm(Thread.currentThread().id)
    }

    @Test
    fun tappingAStoreInTheListMakesItTheCurrentStore() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // No current tenant and no saved tenant id, which matches the null tenant the stores are
        // created with.
        TenantManager.resetCurrentTenant(context)
        AppPreferences.getInstance(context).setTenantId(context, null)
        val first = StoreManager2.createStore(null, "1111", "1111")
        val second = StoreManager2.createStore(null, "2222", "2222")
        RealmService.getInstance().runTransactionBatch {
            first.setActive(true)
            second.setActive(true)
        }
        // The sign-in type is access code, as it is after signing in with one.
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypeAccessCode)
        StoreManager2.setCurrentStore(context, first)

        // Setting fromSignIn to true builds the screen as the step that follows sign-in.
        val screen = Robolectric.buildActivity(StoreActivity::class.java,
            Intent(context, StoreActivity::class.java).putExtra("fromSignIn", true)).setup().get()
        val list = screen.findViewById<ListView>(R.id.storeTableListView)
        // populateItems gives the ListView its child rows; without it getChildAt returns null.
        shadowOf(list).populateItems()
        // The list's first row is its section header; the stores follow in number order.
        Touch.tap(list.getChildAt(2))

        // Both the saved current store and the store number the application keeps must now be
        // 2222.
        assertEquals("2222", SubWayApplication.getCurrentStore(context).number)
        assertEquals("2222", SubWayApplication.getCurrentStoreNumber())
    }

    /** Two stores that share a stripped number show as one row; the row after it is a store with none. */
    @Test
    fun tappingTheRowAfterTwoStoresSharingAStrippedNumberMakesThatRowsStoreCurrent() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        TenantManager.resetCurrentTenant(context)
        AppPreferences.getInstance(context).setTenantId(context, null)
        // 5555 and 6666 share the stripped number 56, and 7777 has none; with the header row
        // added, the list is not one row per store, so the 7777 row is found by its text.
        val stores = listOf(StoreManager2.createStore(null, "5555", "56"), StoreManager2.createStore(null, "6666", "56"),
            StoreManager2.createStore(null, "7777", null))
        RealmService.getInstance().runTransactionBatch { stores.forEach { it.setActive(true) } }
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypeAccessCode)
        StoreManager2.setCurrentStore(context, stores[0])

        val screen = Robolectric.buildActivity(StoreActivity::class.java,
            Intent(context, StoreActivity::class.java).putExtra("fromSignIn", true)).setup().get()
        val list = screen.findViewById<ListView>(R.id.storeTableListView)
        shadowOf(list).populateItems()
        // first throws if no row shows 7777, which fails the test rather than tapping a wrong row.
        Touch.tap((0 until list.childCount).map { list.getChildAt(it) }.first { row -> StartHost.laidOutTexts(row).any { "7777" in it } })

        // Getting 7777, not 5555 or 6666, shows the merged row did not shift the tap onto its
        // neighbour.
        assertEquals("7777", SubWayApplication.getCurrentStore(context).number)
    }
}
