/*
 * Opens StoreDetailsActivity for one store saved in realm and checks the labels and values it lays
 * out. setUp gives the application context and Realm to the app code before any store is created.
 * tearDown clears the context so later tests do not see it.
 */
package com.bridabex.goops.subventory.leftMenu

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.database.migration.RealmService
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.utilities.AppPreferences
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreDetailsActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Realm use and the store code reach the context through this field, so it is set before
        // Realm.init and before the store below is created.
        SubWayApplication.appContext = context
        Realm.init(context)
        // The app's start opens the database before any screen; the screen takes it while it is built.
        AppDatabase.getAppDatabase(context)
    }

    @After
    fun tearDown() {
        SubWayApplication.appContext = null
    }

    @Test
    fun theDetailsScreenListsTheStoresAddressAndPhoneUnderItsNumber() {
        // A store of no tenant, on a device with no current tenant.
        TenantManager.resetCurrentTenant(context)
        AppPreferences.getInstance(context).setTenantId(context, null)
        // A store with a null tenant, matching the cleared tenant above.
        val store = StoreManager2.createStore(null, "1234", "1234")
        RealmService.getInstance().runTransactionBatch {
            // The screen shows category under Address and slug under City, so those fields carry
            // the address and the city here.
            store.setCategory("12 Main St")
            store.setSlug("Springfield")
            store.setPhone("555-0100")
        }

        // The extras name the store by its number and stripped number, which match the store
        // created above.
        val intent = Intent(context, StoreDetailsActivity::class.java)
            .putExtra("storeNumber", "1234").putExtra("storeNumberStripped", "1234").putExtra("accessCode", "777")
        val screen = Robolectric.buildActivity(StoreDetailsActivity::class.java, intent).setup().get()

        val texts = StartHost.visibleTexts(screen)
        // containsAll ignores order and any other texts; the full list of visible texts is the
        // failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf("Location 1234", "Address", "12 Main St", "City", "Springfield", "Phone", "555-0100")))
    }
}
