/*
 * Imports a distribution center's order guide twice for the same store. It checks which items
 * survive and how a replacement links to the item it replaces. A second test saves a store's
 * configurations twice and counts the links. setUp starts Realm with the application context, and
 * tearDown clears the context.
 */
package com.bridabex.goops.subventory.manager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity
import com.bridabex.goops.subventory.realm.pojos.Store
import com.bridabex.goops.subventory.utilities.Log
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Ordering: a distribution center's order guide as the store's configuration load imports it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderGuideTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startRealm() {
        SubWayApplication.appContext = context
        Realm.init(context)
    }

    @After
    fun clearStore() {
        SubWayApplication.appContext = null
    }

    /**
     * Each order guide entry has its inventory key, description and pack data; replaces is added
     * only when it is given.
     */
    private fun item(zyKey: String, description: String, replaces: String? = null) = JSONObject()
        .put("ZYInventoryItem", zyKey).put("description", description).put("packPerCase", 4.0).put("packSize", 2.5)
        .put("packUOM", "lb").apply { if (replaces != null) put("replaces", replaces) }

    @Test
    fun aNewOrderGuideKeepsTheListedItemsDropsTheOthersAndLinksAReplacement() {
        val store = Store().apply { setId(1); setNumber("1234") }
        val log = Log.newWithPath(context, File(context.filesDir, "dc.log").path)
        // The third entry has no ZYInventoryItem, and the import keeps only Ham and Turkey.
        val first = JSONArray().put(item("100", "Ham")).put(item("200", "Turkey")).put(JSONObject().put("description", "no key"))
        val dc = DistCenterManager.updateDistCenterWithStore(context, store, "DC1", first, false, "North DC", null, log)
        // sorted makes the check independent of the order in which the import returns items.
        assertEquals(listOf("Ham", "Turkey"), dc.items.map { it.itemDescription }.sorted())

        // The replacement names Ham by the key the import gave it, not by its inventory number.
        val hamKey = dc.items.first { it.itemDescription == "Ham" }.key
        val second = JSONArray().put(item("100", "Ham")).put(item("300", "Smoked turkey", replaces = hamKey))
        val again = DistCenterManager.updateDistCenterWithStore(context, store, "DC1", second, false, "North DC", null, log)

        // The second import updates the same center, which keeps its id.
        assertEquals(dc.id, again.id)
        val items = again.items.associateBy { it.itemDescription }
        // Turkey is not in the second guide, so it is dropped.
        assertEquals(setOf("Ham", "Smoked turkey"), items.keys)
        assertEquals("Ham", items.getValue("Smoked turkey").replacesItem.itemDescription)
        // The replacement is linked in both directions.
        assertEquals("Smoked turkey", items.getValue("Ham").replacedByItem.itemDescription)
    }

    @Test
    fun aStoresDistCenterConfigurationIsLinkedOnceHoweverOftenItIsSaved() {
        val store = Store().apply { setId(1); setNumber("1234") }
        // The configuration must exist before the store can link to it.
        RealmService.getInstance().insertOrUpdate(ConfigurationEntity().apply { key = "DCX_DC1" })
        repeat(2) { StoreConfigurationManager.createOrUpdate(store, setOf("DCX_DC1")) }
        // Two saves with the same key give one link.
        assertEquals(listOf("DCX_DC1"), store.distCenterConfigs.map { it.configuration.key })
    }

}
