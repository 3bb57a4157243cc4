/*
 * Runs ConfigUpdateManager.performUpdate for a signed-in store against an HTTP server on a free
 * loopback port, then reads what the update left in Realm. The server answers file queries and
 * downloads from the files map, and a POS store's configuration call from posConfig. A test
 * therefore changes what the cloud holds by replacing either of them before calling update. setUp
 * points the server environment at the server and empties Realm; signedInStore builds the store;
 * update waits for the final result while idling the main looper.
 */
package app.configcheck

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.database.migration.RealmService
import app.model.Account2
import app.model.Item4
import app.model.MeasureUnit
import app.model.Product
import com.bridabex.goops.database.ZyLogDatabase
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.repository.ZYLogRepository
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.loadconfiguration.ConfigCommon
import com.bridabex.goops.subventory.localization.LocalizeHelper
import com.bridabex.goops.subventory.manager.DistCenterManager2
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.services.MultiResultCallback
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import configupdate.UpdateRequest
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Config download: the home screen's store configuration update loads the store's cloud files into its realm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class ConfigUpdateManagerTest {

    private lateinit var server: HttpServer
    /**
     * Path of every request in arrival order, shown in the failure message when an update never
     * ends.
     */
    private val asked = mutableListOf<String>()

    /** The cloud file of a key: its entry in a file query, and with its content when loaded. */
    private fun file(key: String) = JSONObject().put("key", key).put("name", key).put("fileName", "$key.json").put("token", "t-$key-${files[key].toString().hashCode()}")
        .put("type", "json").put("createdAt", "2026-01-01T00:00:00Z").put("updatedAt", "2026-01-02T00:00:00Z")

    /** The master configuration: inventory items, their ingredient, its category, unit conversions. */
    private val master = JSONObject()
        .put("ZY_InventoryItems", JSONArray().put(JSONObject().put("ZYInvKey", "INV1").put("ZYIngredientKey", "ING1"))
            .put(JSONObject().put("ZYInvKey", "INV2").put("ZYIngredientKey", "ING1")))
        .put("ZY_Ingredients", JSONArray().put(JSONObject().put("ZYIngKey", "ING1").put("category", "VEG").put("shelfLife", 3)))
        .put("ZY_Categories", JSONArray().put(JSONObject().put("key", "VEG").put("name", "Vegetables")))
        .put("ZY_UOMConversions", JSONArray()
            .put(JSONObject().put("key", "OZ").put("type", "Weight").put("name", "Ounce").put("factor", "28.35").put("alias", "oz"))
            .put(JSONObject().put("key", "").put("type", "Weight").put("name", "Nameless")))

    /** A dist center's order guide: one active ("A") item of 4 x 16 oz. */
    private fun guide(item: String, name: String) = JSONArray().put(JSONObject().put("ZYInventoryItem", item).put("description", name)
        .put("packPerCase", 4).put("packSize", 16).put("packUOM", "OZ").put("active", "A"))

    /** The server's files: the master, product and unit files carry the master configuration, each dist center's its order guide. */
    private var files = listOf("SubShopMaster", "SubwayPOSMaster", "SubShop_DC1", "SubShop_SS_UOM_US").associateWith { master } +
        mapOf("DCX_DC1" to JSONObject().put("DC1", guide("INV1", "Tomatoes")), "DCX_DC2" to JSONObject().put("DC2", guide("INV2", "Lettuce")))

    /** The configuration a SubwayPOS store's POS server gives: its distributors, by id, name and type. */
    private var posConfig = JSONObject()

    /**
     * Distributors get ids 1, 2 and so on in the order named, all with type 1:
     * distributors("Pepsi", "Coke") gives Pepsi id 1 and Coke id 2.
     */
    private fun distributors(vararg names: String) = JSONObject().put("Subventory", JSONObject().put("Distributors",
        JSONArray().apply { names.forEachIndexed { i, name -> put(JSONObject().put("DistributorId", i + 1).put("Name", name).put("DistributorTypeId", 1)) } }))

    @Before
    fun setUp() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>()
        SubWayApplication.appContext = context
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Realm must be initialized with the context before any realm is opened, here or in the
        // tests.
        Realm.init(context)
        // The log repository is a private static field, set by reflection to an in-memory Room
        // database that accepts queries on the test thread.
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }
            .set(null, ZYLogRepository(Room.inMemoryDatabaseBuilder(context, ZyLogDatabase::class.java).allowMainThreadQueries().build().ZYLogDao()))
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            asked.add(path)
            // The file key is the URL-decoded value of the key= query parameter, or null when
            // there is none.
            val key = exchange.requestURI.rawQuery?.split("&")?.firstOrNull { it.startsWith("key=") }?.let { URLDecoder.decode(it.substring(4), "UTF-8") }
            val answer = when {
                // A query for a key that is not in files lists no file, which is how the cloud
                // looks when it holds nothing under that key.
                path.contains("/FileQuery/") -> JSONObject().put("status", 0).put("files", JSONArray().apply { if (key in files) put(file(key!!)) })
                // The POS configuration goes back as a JSON string inside body.data, not as an
                // object.
                path.endsWith("/POS/Configuration") -> JSONObject().put("status", 0).put("body", JSONObject().put("data", posConfig.toString()))
                // A download names its key in the last, URL-encoded path segment and gets back the
                // file's entry with its content under file.
                path.contains("/File/") -> URLDecoder.decode(path.substringAfterLast('/'), "UTF-8").let { JSONObject().put("status", 0).put("data", file(it).put("file", files[it])) }
                else -> JSONObject().put("status", 0)
            }
            // Every answer is HTTP 200 with status 0 inside; any other path gets only that status.
            val bytes = answer.toString().toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1:${server.address.port}/", Environment.development().nomeBaseUrl))
        // a device that holds no other store's data
        RealmService.getInstance().runTransactionBatch { it.deleteAll() }
    }

    @After
    fun tearDown() {
        server.stop(0)
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    /** The store as its sign-in leaves it: dist centers DC1 (primary) and DC2, its own number among its flags. */
    private fun signedInStore(activity: FragmentActivity, pos: String? = null): app.model.Store2 {
        val store = StoreManager2.createStore(null, "4321", "4321")
        // DC1 comes back as the primary dist center and DC2 as the other one.
        DistCenterManager2.updateDistCentersFromServer(activity, store, JSONArray().put(JSONObject().put("code", "DC1").put("primary", true))
            .put(JSONObject().put("code", "DC2")))
        // These fields of the managed store are changed inside a Realm write transaction, as Realm
        // requires; pos goes into the region, null for a plain store and SubwayPOS for a POS one.
        RealmService.getInstance().runTransactionBatch { store.setDistCenterKey("DC1"); store.setDistCenterKeys("DC2"); store.setDistCenterCodes("4321"); store.setRegion(pos) }
        return store
    }

    /** Runs the store's configuration update and gives what it ends with. */
    private fun update(activity: FragmentActivity, store: app.model.Store2): List<Any?> {
        val done = CountDownLatch(1)
        var results: List<Any?> = emptyList()
        // The UpdateCallback hooks do nothing here, so the test learns the outcome only through
        // onResults.
        ConfigUpdateManager(object : UpdateCallback {
            override fun updateProgress(progressText: String) {}
            override fun onUpdateStarted() {}
            override fun performStoreConfigUpdate(store: app.model.Store2, completion: MultiResultCallback) {}
            override fun finishedWithStoreConfigUpdate(result: Boolean?, error: com.bridabex.goops.subventory.utilities.ServiceError?) {}
        }).performUpdate(activity, activity, store, UpdateRequest(5), object : MultiResultCallback() {
            override fun onResults(vararg params: Any?) {
                // Keeps every value the update ends with; a success gives true followed by no
                // error.
                results = params.toList()
                done.countDown()
            }
        })
        var waits = 0
        // Idles the main looper every 20 ms until the update ends; after 1000 waits the test fails
        // and names the paths that were asked.
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle()
            check(++waits < 1000) { "no end to the update; asked $asked" }
        }
        return results
    }

    @Test
    fun theStoresConfigurationIsDownloadedIntoItsRealm() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val store = signedInStore(activity)
        // true with no error means the update succeeded.
        assertEquals(listOf(true, null), update(activity, store))
        // The store keeps its primary dist center for its next download
        assertEquals("DC1", StoreManager2.findStoreById(store.id).distCenterKey)
        val realm = RealmService.getThreadRealm()
        // The master lists two unit conversions, but only OZ is expected to be stored, with its
        // name and factor.
        assertEquals(listOf("OZ Ounce 28.35"), realm.where(MeasureUnit::class.java).findAll().map { "${it.key} ${it.name} ${it.factor}" })
        // Only this store's products, matched through their store's id. Tomatoes comes from DC1's
        // guide item INV1 and Lettuce from DC2's INV2; both items point to ingredient ING1, whose
        // category VEG is named Vegetables and whose shelf life is 3.
        val products = realm.where(Product::class.java).equalTo("store.id", store.id).findAll()
        // Each dist center's order guide item is a product; with no shelf life of its own, it takes its ingredient's
        assertEquals(listOf("Lettuce Vegetables INV2 3.0", "Tomatoes Vegetables INV1 3.0"),
            products.map { "${it.name} ${it.category.name} ${it.P0()} ${it.weight}" }.sorted())
        // The next update replaces what this one stored
        assertEquals(listOf(true, null), update(activity, store))
        // Two products after the second update, as after the first, not four.
        assertEquals(2, realm.where(Product::class.java).equalTo("store.id", store.id).count())
    }

    /** A SubwayPOS store with the POS distributor [name] that its last update left. */
    private fun posStoreWithDistributor(activity: FragmentActivity, name: String): app.model.Store2 {
        val store = signedInStore(activity, "SubwayPOS")
        // An account with key 1 is attached to the store, and one Item4 row carrying the
        // distributor's name is owned by that account.
        RealmService.getInstance().runTransactionBatch { realm ->
            val account = realm.createObject(Account2::class.java, 1).apply { assignKind(store) }
            store.setDetails(account)
            realm.insertOrUpdate(Item4().apply { assignSerial(1); assignQuantity(1); assignOwner(account); setName(name); assignWeight(1) })
        }
        return store
    }

    /**
     * Names of all Item4 rows, not only this store's; setUp emptied Realm, so only the test's own
     * rows exist. Sorting makes storage order irrelevant.
     */
    private fun posDistributors() = RealmService.getThreadRealm().where(Item4::class.java).findAll().map { it.`realmGet$name`() }.sorted()

    @Test
    fun aSubwayPosStoresUpdateReplacesItsPosDistributors() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val store = posStoreWithDistributor(activity, "Sysco")
        // Set before the update, so the POS configuration call answers with these two
        // distributors.
        posConfig = distributors("Pepsi", "Coke")

        assertEquals(listOf(true, null), update(activity, store))
        // Sysco, the distributor the store had, is gone, and the two from the POS configuration
        // take its place.
        assertEquals(listOf("Coke", "Pepsi"), posDistributors())
    }

    @Test
    fun aPosConfigurationWithoutItsSubventoryPartLeavesTheStoresDistributors() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val store = posStoreWithDistributor(activity, "Sysco")
        // A configuration with no Subventory key, so no distributor list at all.
        posConfig = JSONObject().put("Other", JSONObject())

        // The result of the update is not checked here, only that the stored distributor stays.
        update(activity, store)
        assertEquals(listOf("Sysco"), posDistributors())
    }

    @Test
    fun newerLocalizableStringsFromTheCloudReplaceTheOnesInUse() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val store = signedInStore(activity)
        // The cloud key under which the localizable strings sheet is fetched.
        val key = ConfigCommon.configKeyForSheetCode("ZY", "ZY_LocalizableStrings")
        for (text in listOf("Count each case", "Count each bag")) {
            // Each round stores new content under that key; since file builds the token from a
            // hash of the content, the second round's file also carries a different token.
            files = files + (key to JSONObject().put("ZY_LocalizableStrings", JSONArray().put(JSONObject().put("key", "ContextHelp_Count").put("en", text))))
            update(activity, store)
            // The text from the latest update is read back, not the fallback Count.
            assertEquals(text, LocalizeHelper.getInstance(activity).localizedStringFromConfig("ContextHelp_Count", "Count"))
        }
    }
}
