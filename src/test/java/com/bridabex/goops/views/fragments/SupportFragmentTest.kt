/*
 * Checks that SupportFragment, added to a bare FragmentActivity, loads its support URL into the
 * WebView with the store key, token and tenant as extra HTTP headers. Before the fragment is
 * added, the test supplies what the app's start would: the application context, Realm, and a
 * SupportRepository set by reflection into SubWayApplication's static field. It also supplies the
 * current store numbers, a saved token and a serialized tenant. The WebView's Robolectric shadow
 * records the last loadUrl call, which the assertions read.
 */
package com.bridabex.goops.views.fragments

import android.app.Application
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.goops.repository.SupportRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Support: the screen opens the flavour's support site, telling it the store, token and tenant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportFragmentTest {

    /**
     * The store numbers are held process-wide, so they are reset after the test.
     */
    @After
    fun tearDown() = SubWayApplication.setCurrentStoreNumbers(null, null)

    @Test
    fun theSupportSiteIsOpenedWithTheStoreTokenAndTenant() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubWayApplication.appContext = host.application
        Realm.init(host)
        // The support settings the app's start hands to the screens.
        SubWayApplication::class.java.getDeclaredField("portalSettingsRepository").apply { isAccessible = true }
            .set(null, SupportRepository(AppDatabase.getAppDatabase(host).nomeStoreSettingsDao()))
        SubWayApplication.setCurrentStoreNumbers("7301", "7301")
        TokenStore().saveSubventoryToken(host, "tok-1")
        // The tenant is stored serialized; the tenantId header carries its second constructor
        // value, tenant-1.
        AppSharedPreferences.get(host).setCurrentTenant(Utilities.serializeTenant(TenantGoOps(1, "tenant-1")))

        val support = SupportFragment()
        // commitNow creates the fragment's view before the next line reads it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, support).commitNow()
        val page = shadowOf(support.requireView().findViewById<WebView>(ResourceIds.webView))

        assertEquals("https://www.partner.example/service-and-support/food-service-technology/kb/ops/", page.lastLoadedUrl)
        assertEquals("7301", page.lastAdditionalHttpHeaders["StoreKey"])
        assertEquals("tok-1", page.lastAdditionalHttpHeaders["Token"])
        assertEquals("tenant-1", page.lastAdditionalHttpHeaders["tenantId"])
    }
}
