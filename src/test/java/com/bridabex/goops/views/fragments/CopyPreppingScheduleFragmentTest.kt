/*
 * Checks the copy-prepping-schedule screen as the nested settings activity opens it, with two
 * active stores and one of them current. The test builds both stores, activates them in one Realm
 * transaction and makes one current before the activity is built, so the screen opens with that
 * data in place. rows() then lays out each list so its rows are bound and read. tearDown ends the
 * app start, stores an empty store key and closes this thread's Realm.
 */
package com.bridabex.goops.views.fragments

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.database.migration.RealmManager
import app.database.migration.RealmService
import com.bridabex.goops.R
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.views.activities.SettingsNestedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Copy prepping schedule (prepping settings): the device's authorized stores are offered as source and destination, the current store as no destination. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class CopyPreppingScheduleFragmentTest {

    @After
    fun tearDown() {
        StartHost.endAppStart()
        // An empty StoreKey replaces the current store, so the next test does not start with store
        // 1111 selected.
        SubWayApplication.setStoreAndSave(ApplicationProvider.getApplicationContext(), StoreManager2.StoreKey())
        RealmManager.getInstance().closeRealm(Thread.currentThread().id)
    }

    private fun rows(list: RecyclerView): List<View> {
        // Without an exact measure and layout the RecyclerView creates no children, and childCount
        // stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // Only rows laid out inside 1000 x 2000 are returned, not every adapter item; two store
        // rows fit easily.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun theAuthorizedStoresAreListedAndTheCurrentStoreIsNoDestination() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        TenantManager.resetCurrentTenant(context)
        // The stores below are created with a null tenant, and this clears any tenant that an
        // earlier test left behind.
        AppPreferences.getInstance(context).setTenantId(context, null)
        val current = StoreManager2.createStore(null, "1111", "1111")
        val other = StoreManager2.createStore(null, "2222", "2222")
        // Realm allows managed objects to change only inside a write transaction.
        RealmService.getInstance().runTransactionBatch {
            current.setActive(true)
            other.setActive(true)
        }
        StoreManager2.setCurrentStore(context, current)

        // As the prepping settings' SETTINGS_COPY_PREPPING_SCHEDULE_ID item opens it (SettingsFragment.openNestedScreen).
        val settings = Robolectric.buildActivity(SettingsNestedActivity::class.java,
            Intent(context, SettingsNestedActivity::class.java).putExtra("EXTRA_NESTED_SETTING", "SETTINGS_COPY_PREPPING_SCHEDULE_ID")).setup().get()
        val screen = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as CopyPreppingScheduleFragment
        val from = rows(screen.requireView().findViewById(R.id.recyclerViewFromRestaurants))
        val to = rows(screen.requireView().findViewById(R.id.recyclerViewToRestaurants))

        assertEquals(listOf("1111", "2222"), from.map { it.findViewById<TextView>(R.id.itemStoreNumber).text.toString() })
        // Each row is paired with isEnabled: the current store 1111 is listed but disabled as a
        // destination, and 2222 stays enabled.
        assertEquals(listOf("1111" to false, "2222" to true), to.map { it.findViewById<TextView>(R.id.itemStoreNumber).text.toString() to it.isEnabled })
    }
}
