/*
 * Runs whole syncs through OfflineDataManager against an HTTP server on this machine, then checks
 * what reached the server and what was stored. setUp points the server environment at the local
 * server, signs in at store 1234 with saved tokens and stores the licensing info for that store;
 * answer returns one user for the settings query and a bare success for every other path. The
 * server records every request path, and the body of each sync post, so tests can count requests
 * and read what was posted. sync starts one manual sync and idles the main looper until its
 * callback runs, and tearDown undoes the sign-in, store, tenant and database state.
 */
package com.bridabex.goops.manager

import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.Step
import com.bridabex.goops.nome.models.MediaReportEntity
import com.bridabex.goops.nomeMediaModule.NeoMediaRepository
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.repository.ReportingRepository
import com.bridabex.goops.repository.SettingsRepository
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import media.MediaItem
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The whole sync the alarm and the sync button start, against a portal on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class PortalSyncTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    /**
     * Synchronized lists, because the server's handler threads add to them while the test thread
     * reads them.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val syncBodies: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        startAppPieces(context)
        // FirebaseApp is initialized only when no app exists yet, so repeated setUps do not
        // initialize it twice.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // The repositories the app's start gives the sync operations.
        val database = AppDatabase.getAppDatabase(context)
        // Sets the private static repository fields by reflection; set(null, ...) is used because
        // they are static.
        mapOf("settingsRepository" to SettingsRepository(database.agendaDao()), "reportingRepository" to ReportingRepository(database))
            .forEach { (name, repository) -> SubWayApplication::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, repository) }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests.add(path)
            // Only posts to a path ending in goops/sync keep their body, for the step test to
            // read.
            if (path.endsWith("goops/sync")) syncBodies.add(exchange.requestBody.readBytes().decodeToString())
            val bytes = answer(path).toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val local = "http://127.0.0.1:${server.address.port}/"
        // Both URLs of the custom environment point at the local server.
        ServerEnvironments.saveEnvironment(Environment.custom(local, local))
        // Signed in at store 1234 with the portal's tokens; the store's licences as the sign-in stored them.
        val tenant = TenantManager.assignCurrentTenant(context, "subway", "Subway")
        // The current store is 1234 under the subway tenant, with both of its numbers set to 1234.
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(tenant, "1234", "1234"))
        // The expiry is in seconds since the epoch, one hour ahead; with now at 1,700,000,000 it
        // is 1,700,003,600.
        val expiry = System.currentTimeMillis() / 1000 + 3600
        // The middle part of a JWT is base64url JSON with no line breaks, so the refresh token
        // built below carries this exp claim in its second dot-separated segment.
        val payload = Base64.encodeToString("""{"exp":$expiry}""".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        TokenStore.loadToken(context).saveToken(context, "portal-token")
        TokenStore.loadRefreshToken(context).saveRefreshToken(context, "h.$payload.s")
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypeAccessCode)
        // The licensing info stored for store 1234 has labeling disabled.
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"1234","licensingInfo":{"labeling":{"enabled":false}}}]"""))
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The database is the one getAppDatabase returns rather than an in-memory one, so its
        // tables are cleared explicitly.
        AppDatabase.getAppDatabase(context).clearAllTables()
        AppPreferences.getInstance(context).resetUserSignIn(context)
        TokenStore.loadToken(context).saveToken(context, null)
        TokenStore.loadRefreshToken(context).saveRefreshToken(context, null)
        // An empty StoreKey replaces the current store before the tenant and store numbers are
        // reset.
        SubWayApplication.setStoreAndSave(context, StoreManager2.StoreKey())
        TenantManager.resetCurrentTenant(context)
        AppPreferences.getInstance(context).setTenantId(context, null)
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SubWayApplication.appContext = null
    }

    private fun answer(path: String): String = when {
        // The settings query returns one user, Ann, with PIN 1234, and an empty settings array.
        path.endsWith("sync/querysetting") -> JSONObject().put("statusCode", 200).put("results", JSONObject()
            .put("userArray", JSONArray().put(JSONObject().put("id", "0123456789abcdef0123456789abcdef")
                .put("firstName", "Ann").put("pin", "1234").put("isCreatedByApp", false)))
            .put("settingsArray", JSONArray())).toString()
        else -> JSONObject().put("statusCode", 200).toString()
    }

    /** One sync as the sync button starts it, run to its callback. */
    private fun sync(): Pair<Boolean, Any?>? {
        // The latch is counted down by the sync's callback, which also records the success flag
        // and the error.
        val done = CountDownLatch(1)
        var outcome: Pair<Boolean, Any?>? = null
        OfflineDataManager.requestSyncWithOptions(context, isManualSync = true) { success, error ->
            outcome = success to error
            done.countDown()
        }
        var waits = 0
        // Each wait of 20 ms is followed by running the main looper's queued work; after 999 waits
        // the check fails and lists the paths requested so far.
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle()
            check(++waits < 1000) { "the sync did not finish; requests: $requests" }
        }
        return outcome
    }

    @Test
    fun aWholeSyncFetchesThePortalsSettingsAndStoresTheStoresUsers() {
        // The message of each assertion is the list of requested paths, so a failure shows how far
        // the sync got.
        assertEquals(requests.toString(), true to null, sync())

        assertTrue(requests.toString(), requests.any { it.endsWith("sync/querysetting") })
        val users = AppDatabase.getAppDatabase(context).nomeUsersDao().findByStore("1234")
        assertEquals(listOf("Ann"), users.map { it.firstName })
    }

    @Test
    fun theNextSyncRunsOnceTheLastOneHasFinished() {
        assertEquals(requests.toString(), true to null, sync())
        assertEquals(requests.toString(), true to null, sync())

        // Both syncs completed, and each one queried the settings, giving exactly two such
        // requests.
        assertEquals(requests.toString(), 2, requests.count { it.endsWith("sync/querysetting") })
    }

    @Test
    fun aStepNotYetSentGoesInTheNextSyncsPost() {
        // A step saved locally as not synced.
        AppDatabase.getAppDatabase(context).agendaDao().saveSteps(listOf(Step().apply { key = "step-1"; syncStatus = Parameters.NOT_SYNC }))

        assertEquals(requests.toString(), true to null, sync())

        // The step is read from the body of the last sync post, under stepArray.
        val steps = JSONObject(syncBodies.last()).getJSONArray("stepArray")
        assertEquals("step-1", steps.getJSONObject(0).getString("key"))
    }

    @Test
    fun aMediaItemWatchedInTheMediaModuleIsReportedByTheNextSyncAndMarkedSent() {
        val database = AppDatabase.getAppDatabase(context)
        // The session's name, Ann, is the employee name the report records.
        SessionManager(context).startSession("Ann")
        // As the media screen's view model records an opened item.
        runBlocking {
            NeoMediaRepository(database.nomeMediaDao(), database.nomeMediaCategoryDao(), MediaCategoryHelper())
                .syncMedia(context, MediaItem(id = "m1", name = "bread-how-to.mp4"))
        }

        assertEquals(requests.toString(), true to null, sync())

        assertTrue(requests.toString(), requests.any { it.endsWith("sync/report") })
        // After the sync the report row is found under sync status 1, with the media name and the
        // session's employee.
        val sent = database.mediaReportDao().fetchAllSyncing(1).map { it as MediaReportEntity }
        assertEquals(listOf("bread-how-to.mp4" to "Ann"), sent.map { it.mediaId to it.employeeName })
    }

    @Test
    fun fifteenHundredMediaItemsWatchedGoInTwoReportsAndAreAllMarkedSent() {
        val database = AppDatabase.getAppDatabase(context)
        SessionManager(context).startSession("Ann")
        val media = NeoMediaRepository(database.nomeMediaDao(), database.nomeMediaCategoryDao(), MediaCategoryHelper())
        // Records 1500 watched items, each with its own id and name.
        runBlocking { repeat(1500) { media.syncMedia(context, MediaItem(id = "m$it", name = "how-to-$it.mp4")) } }

        assertEquals(requests.toString(), true to null, sync())

        // Two report requests for 1500 rows: with a fixed batch size that means each post takes at
        // least 750 and fewer than 1500 rows, and all 1500 end at status 1.
        assertEquals(requests.toString(), 2, requests.count { it.endsWith("sync/report") })
        assertEquals(1500, database.mediaReportDao().fetchAllSyncing(1).size)
    }
}
