/*
 * Tests the store sign-in service under Robolectric against a JDK HttpServer on a free loopback
 * port, which the app's server environment is pointed at. The server's one handler records each
 * request's path and body and replies with whatever JSON the running test put in answer. signIn
 * starts StoreSignInService.signIn with a callback that fills the results array and releases a
 * latch, then keeps running the main looper until the callback fires. Each test first sets up
 * stored state (tenant, current store, token, login hash), then checks the callback's two slots
 * and what was saved afterward. tearDown clears every piece of that state so nothing leaks between
 * tests.
 */
package com.bridabex.goops.subventory.services

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.ZyLogDatabase
import com.bridabex.goops.database.entity.Tenant
import com.bridabex.goops.repository.ZYLogRepository
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import app.database.migration.RealmManager
import app.model.ItemLink
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.signinviews.SignInInfo
import com.bridabex.goops.subventory.utilities.ServiceError
import com.bridabex.goops.utilities.LoginManager
import com.bridabex.goops.utilities.normalizeText
import com.bridabex.goops.subventory.utilities.StoreSession
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.TerminalPreferences
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import io.realm.Realm
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class StoreSignInServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built again in each setUp and stopped in each tearDown, so every test gets its own server
     * and port.
     */
    private lateinit var server: HttpServer
    /**
     * The body of every reply. It is empty until a test sets it, so an early request would get a
     * 200 with no body.
     */
    private var answer = ""
    /**
     * One entry per request, as path, a space, then body. Tests split it at the first space with
     * substringBefore and substringAfter.
     */
    private val requests = mutableListOf<String>()

    @Before
    fun setUp() {
        // Set before anything else in setUp, so code reading SubWayApplication.appContext during
        // setup finds this test's context. tearDown sets it back to null.
        SubWayApplication.appContext = context
        // Firebase throws if the default app is initialized twice, and the Robolectric application
        // can outlive a single test, so it is only initialized when no app exists yet.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Realm must be initialized before noCurrentStore and the service touch any realm.
        Realm.init(context)
        noCurrentStore()
        // The app's start gives the logger its repository; the sign-in logs through it.
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }
            .set(null, ZYLogRepository(Room.inMemoryDatabaseBuilder(context, ZyLogDatabase::class.java).allowMainThreadQueries().build().ZYLogDao()))
        // Port 0 lets the OS pick any free port. A backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Runs on the server's own thread, not the test thread. It records the request first, then
        // replies, so by the time the service gets its answer the request is already in the list.
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString())
            val bytes = answer.toByteArray()
            // A non-empty answer fixes Content-Length to its byte count. An empty answer passes 0,
            // which HttpServer treats as a chunked body of any length.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            // Closing the body through use completes the exchange. Without it the client would
            // wait for more bytes.
            exchange.responseBody.use { it.write(bytes) }
        }
        // No executor is set, so HttpServer's default runs the handler on the thread that start
        // creates.
        server.start()
        // The custom environment's first URL is this server's root, so whatever path the service
        // posts to reaches the catch-all "/" context. The second URL is kept from the development
        // environment.
        ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1:${server.address.port}/", Environment.development().nomeBaseUrl))
    }

    @After
    fun tearDown() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0)
        noCurrentStore()
        // The next four calls undo what signedInBefore and a successful sign-in save: the current
        // tenant, the tenant id preference, the token and the store numbers.
        TenantManager.resetCurrentTenant(context)
        AppPreferences.getInstance(context).setTenantId(context, null)
        TokenStore.clearSubventoryToken(context)
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SubWayApplication.appContext = null
    }

    /** No store is current, so this thread's realm and the server thread's are the same default one. */
    private fun noCurrentStore() {
        // A default-constructed StoreKey is what this test uses for "no store".
        SubWayApplication.setStoreAndSave(context, StoreManager2.StoreKey())
        // Closes the realm RealmManager holds under this thread's id, so no realm opened for an
        // earlier store stays open.
        RealmManager.getInstance().closeRealm(Thread.currentThread().id)
    }

    /**
     * Returns the callback's params as given. The tests read index 0 as the SignInResult (or null)
     * and index 1 as the ServiceError (or null).
     */
    private fun signIn(info: SignInInfo): Array<out Any?> {
        val done = CountDownLatch(1)
        var results: Array<out Any?> = emptyArray()
        StoreSignInService().signIn(context, info, object : MultiResultCallback() {
            override fun onResults(vararg params: Any?) {
                results = params
                done.countDown()
            }
        }, null)
        var waits = 0
        // The latch is checked every 20 ms, and the main looper is idled in between, because
        // Robolectric only runs work posted there when the test idles it. check throws
        // IllegalStateException once waits reaches 500, after roughly ten seconds, so a lost
        // callback fails the test instead of hanging it.
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle()
            check(++waits < 500) { "no answer to the sign-in" }
        }
        return results
    }

    /**
     * Store 1234 with access code 777. The authorized answers in the tests echo these values back.
     */
    private fun accessCodeSignIn() = SignInInfo().apply {
        tenantId = "subway"
        tenantName = "Subway"
        storeNumber = "1234"
        accessCode = "777"
    }

    /**
     * This device signed in at the store with the same credentials before: its token, current store and login hash are
     * kept, so signing in again does not clear the app's data and restart it, as a first login does.
     */
    private fun signedInBefore(info: SignInInfo) {
        val tenant = TenantManager.assignCurrentTenant(context, info.tenantId, info.tenantName)
        // The store number is passed as both of createStore's last two arguments.
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(tenant, info.storeNumber, info.storeNumber))
        // tok-0 is the old token. Tests check whether it is replaced by the answer's tok-1 or
        // kept.
        TokenStore().saveSubventoryToken(context, "tok-0")
        // Built from the same SignInInfo later passed to signIn, so the saved hash corresponds to
        // the credentials the test signs in with.
        LoginManager.setLastLoginHash(info.toString().lowercase().normalizeText())
    }

    /** The server's answer to a sign-in that authorizes the one store given. */
    private fun authorized(store: JSONObject) = JSONObject()
        .put("statusCode", 1).put("token", "tok-1").put("masterAccessCode", 4321)
        .put("stores", org.json.JSONArray().put(store.put("subOpsEnabled", true).put("licensingInfo", JSONObject())))
        .put("accessRights", JSONObject().put("loginType", "accessCode")
            .put("permissions", JSONObject().put("storeSettings", true).put("readOnly", false)))
        .toString()

    @Test
    fun signingInAgainWithAnAccessCodeStoresTheAuthorizedStoresAndTheirDistCentersAndMakesTheOnlyOneCurrent() {
        // The one authorized store has the sign-in's key and access code, plus a single
        // distribution center, DC1.
        answer = authorized(JSONObject().put("key", "1234").put("accessCode", 777).put("regionName", "North")
            .put("distCenters", org.json.JSONArray().put(JSONObject().put("code", "DC1").put("name", "North DC"))))

        // also runs signedInBefore on the info before handing it over, so this is a repeat sign-in
        // on this device.
        val results = signIn(accessCodeSignIn().also { signedInBefore(it) })

        // A null error slot means the sign-in succeeded.
        assertNull(results[1])
        val result = results[0] as StoreSignInService.SignInResult
        assertEquals(4321, result.masterAccessCode)
        // accessCodes maps each store key to the access code from the answer: "1234" maps to 777.
        assertEquals(777, result.accessCodes["1234"])
        // single() also proves exactly one request reached the server. The text after the first
        // space is the JSON the service posted.
        val body = JSONObject(requests.single().substringAfter(" "))
        assertEquals("/SubwayService/subventory/Authenticate", requests.single().substringBefore(" "))
        assertEquals("1234", body.getString("storeKey"))
        assertEquals("777", body.getString("accessCode"))
        // The answer's token tok-1 replaces the tok-0 saved before.
        assertEquals("tok-1", TokenStore.loadSubventoryToken(context).tokenValue)
        assertEquals("1234", SubWayApplication.getCurrentStore(context).number)
        val store = StoreManager2.queryStoreByNumber(TenantManager.currentTenant(context), "1234")
        assertNotNull(store)
        // fetchCode of the sorted authorized stores yields only 1234, the single store in the
        // answer.
        assertEquals(listOf("1234"), StoreManager2.getSortedAuthorizedStores().map { it.fetchCode() })
        // The store is linked to the distribution centers it orders from.
        val distCenters = (store!!.fetchItemLinkList() as List<ItemLink>).map { it.linkedProduct.key to it.linkedProduct.name }
        assertEquals(listOf("DC1" to "North DC"), distCenters)
    }

    @Test
    fun aFirstSignInOnThisDeviceClearsThePreviousStoresDataInPlaceAndCompletes() {
        // This answer has no distCenters, so only the clearing and completion are checked.
        answer = authorized(JSONObject().put("key", "1234").put("accessCode", 777))
        // Another store was signed in here; no login hash is kept for these credentials.
        val tenant = TenantManager.assignCurrentTenant(context, "subway", "Subway")
        // The current store is 9999, different from the 1234 being signed in to.
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(tenant, "9999", "9999"))
        TokenStore().saveSubventoryToken(context, "tok-0")
        StoreSession.getInstance(context).setStoreSelected(context, true)
        LoginManager.setLastAccountName("old account")
        // An old tenant row in the Room agenda table. The test expects it to be gone afterward.
        AppDatabase.getAppDatabase(context).agendaDao().insertTenants(listOf(Tenant("old", "Old", 1)))
        val terminal = TerminalPreferences.getInstance(context)
        terminal.putString("APPROVED_LICENSE_AGREEMENT", "v3")
        // Captured before sign-in so the test can check that the clearing keeps the environment,
        // which points at the local server.
        val environment = ServerEnvironments.currentEnvironment

        // The callback still arrives in this process, so the clearing does not stop the sign-in
        // from completing.
        val results = signIn(accessCodeSignIn())

        assertNull(results[1])
        assertEquals(777, (results[0] as StoreSignInService.SignInResult).accessCodes["1234"])
        assertEquals("tok-1", TokenStore.loadSubventoryToken(context).tokenValue)
        assertEquals("1234", SubWayApplication.getCurrentStore(context).number)
        // The old account name is cleared to an empty string.
        assertEquals("", LoginManager.getLastAccountName())
        assertTrue(AppDatabase.getAppDatabase(context).agendaDao().getAllTenants().isEmpty())
        // The accepted license version in TerminalPreferences survives the clearing.
        assertEquals("v3", terminal.getString("APPROVED_LICENSE_AGREEMENT", ""))
        assertEquals(environment, ServerEnvironments.currentEnvironment)
    }

    @Test
    fun aRejectedSignInReportsTheServersCodeAndKeepsTheTokenItHad() {
        // statusCode 3 instead of 1, with no token or stores in the answer.
        answer = JSONObject().put("statusCode", 3).toString()

        val results = signIn(accessCodeSignIn().also { signedInBefore(it) })

        assertNull(results[0])
        val error = results[1] as ServiceError
        // The rejection comes back as the service's own code, -1018, and the description names the
        // server's status: "Error code 3".
        assertEquals(-1018, error.code)
        assertEquals("Error code 3", error.description)
        // A rejected sign-in leaves the earlier token tok-0 in place.
        assertEquals("tok-0", TokenStore.loadSubventoryToken(context).tokenValue)
    }
}
