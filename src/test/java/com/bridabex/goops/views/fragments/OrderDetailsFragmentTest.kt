/*
 * Checks that OrderDetailsFragment, given an order id, loads that order's page in its WebView. The
 * test stores one delivery order for the current store and adds the fragment with the id in its
 * arguments. It then idles the main looper and reads the last URL the shadow WebView loaded.
 */
package com.bridabex.goops.views.fragments

import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Delivery orders: a notification's details open the store's order page from its notification URL and path. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class OrderDetailsFragmentTest {
    /** Later tests in the sandbox start the app again. */
    @After
    fun stopKoin() {
        // Clears the store numbers so the next test does not inherit store 4711.
        SubWayApplication.setCurrentStoreNumbers(null, null)
        com.bridabex.goops.start.StartHost.endAppStart()
    }

    @Test
    fun anOrderOfTheStoreOpensItsPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Realm.init(activity)
        SubWayApplication.setCurrentStoreNumbers("4711", "4711")
        AppDatabase.getAppDatabase(activity).agendaDao().insertAndUpdateDeliveryOrders(listOf(
            DeliveryOrder().apply { orderId = "o-1"; storeNumber = "4711"; orderNotificationURL = "https://orders.invalid/"; htmlPath = "o/1.html" }))

        // The id matches the stored order's orderId, which is how the fragment finds the order's
        // URL parts.
        val details = OrderDetailsFragment().apply { arguments = bundleOf(OrderDetailsFragment.ARG_ORDER_ID to "o-1") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, details).commitNow()
        ShadowLooper.idleMainLooper()

        val page = details.requireView().findViewById<WebView>(ResourceIds.order_details_webview)
        // The expected URL is orderNotificationURL followed directly by htmlPath: the base ends in
        // a slash and the path starts without one.
        assertEquals("https://orders.invalid/o/1.html", shadowOf(page).lastLoadedUrl)
    }
}
