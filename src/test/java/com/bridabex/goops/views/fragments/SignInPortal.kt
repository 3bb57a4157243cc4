package com.bridabex.goops.views.fragments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.Touch
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections

/**
 * The portal on this machine, through the app's server setting, for the sign-in and store-change tests: it
 * authenticates access code 2468 (or a partner id, with [loginType] "account") at brand "deli" for the authorized
 * stores, grants store 4711 checklists, store 4712 timers and store 4713 prepping, gives each store an (empty)
 * configuration and one user, keeps the store settings that the app saves and hands them back, has no licence agreement
 * to offer, keeps the support notifications posted to it, and answers every other request (sync, location switch) with a
 * plain success.
 */
class SignInPortal {
    private val licences = mapOf("4711" to licence("checklist"), "4712" to licence("timers"), "4713" to licence("prepping"))
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    var authorized = licences.keys.toList()
    var loginType = "accessCode"
    /** The support notifications posted (subventory/Notification), each its multipart body. */
    val notifications: MutableList<ByteArray> = Collections.synchronizedList(mutableListOf())
    /** The store settings last posted (Store/{number}/Settings), as the portal keeps them. */
    @Volatile var storeSettings: JSONObject? = null
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests.add(exchange.requestMethod + " " + path)
            if (exchange.requestMethod == "POST" && path.endsWith("/Settings")) {
                storeSettings = JSONObject(exchange.requestBody.readBytes().decodeToString()).getJSONObject("storeSettings")
            }
            if (path.endsWith("subventory/Notification")) notifications.add(exchange.requestBody.readBytes())
            val bytes = answer(exchange.requestMethod, path).toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val local = "http://127.0.0.1:${server.address.port}/"
        ServerEnvironments.saveEnvironment(Environment.custom(local, local))
    }

    /** After each test: the portal stops, the app's start ends as its process would, and a crash that nothing caught fails the test. */
    fun tearDown() {
        server.stop(0)
        StartHost.endAppStart()
        assertNoCrash()
    }

    private fun licence(module: String) = JSONObject().put(module, JSONObject().put("enabled", true).put("comingSoon", false))

    /** A store as the portal lists it at sign-in, with its licences. */
    fun store(number: String): JSONObject = JSONObject().put("key", number).put("keyStripped", number).put("tenantId", "deli")
        .put("accessCode", 2468).put("subOpsEnabled", true).put("latitude", 40.7).put("longitude", -74.0)
        .put("licensingInfo", licences[number])

    private fun answer(method: String, path: String): String = when {
        path.endsWith("subventory/Authenticate") -> JSONObject().put("statusCode", 1).put("token", "tok-1")
            .put("stores", JSONArray(authorized.map { store(it) }))
            .put("accessRights", JSONObject().put("loginType", loginType)
                .put("permissions", JSONObject().put("storeSettings", true).put("readOnly", false)))
            .toString()
        path.endsWith("/appsettings") -> JSONObject().put("result", JSONObject().put("brand", "{}")).toString()
        path.endsWith("/licenses") -> JSONObject().put("results",
            JSONObject().put("licensingInfo", licences[path.substringBeforeLast("/licenses").substringAfterLast("/")])).toString()
        // The store's users, as the sync fetches them: the app signs out of a store that has none.
        path.endsWith("sync/querysetting") -> JSONObject().put("statusCode", 200).put("results", JSONObject()
            .put("userArray", JSONArray().put(JSONObject().put("id", "0123456789abcdef0123456789abcdef")
                .put("firstName", "Ann").put("pin", "1234").put("isCreatedByApp", false)))
            .put("settingsArray", JSONArray())).toString()
        path.endsWith("/Settings") && method == "POST" -> JSONObject().put("status", 0).put("saveStoreSettings", "Success")
            .put("lastModifiedStoreSettings", "2024-05-01T10:00:00Z").toString()
        path.endsWith("/Settings") -> JSONObject().put("status", 0).put("storeSettings", storeSettings ?: JSONObject()).toString()
        path.endsWith("subventory/Notification") -> JSONObject().put("status", 0).toString()
        path.endsWith("subventory/LicenseAgreement") -> JSONObject().put("errorCode", "404").put("errorMessage", "No agreement").toString()
        else -> JSONObject().put("statusCode", 200).toString()
    }

    companion object {
        /** What no code of the app caught: Crashlytics would end the test's process with it (System.exit) when it has no default handler to hand it on to. */
        val crashes: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

        /**
         * Before the app starts: Retrofit hands its answers to the main thread, as on a device, only when it finds Android's VM
         * name; an exception that nothing catches is kept for [assertNoCrash].
         */
        fun beforeTheAppStarts() {
            StartHost.answerOnTheMainThread()
            Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        }

        fun assertNoCrash() = crashes.firstOrNull()?.let { throw AssertionError("the app crashed on a thread of its own", it) }

        /** Fills the sign-in screen's brand, location and access code and taps its SIGN IN. */
        fun signIn(screen: Activity, store: String, accessCode: String) {
            screen.findViewById<TextView>(R.id.tenantAutoCompleteTextView).text = "deli"
            screen.findViewById<TextView>(R.id.accessCodeStoreTextField).text = store
            screen.findViewById<TextView>(R.id.accessCodeTextField).text = accessCode
            Touch.tap(screen.findViewById(R.id.accessCodeSignInButton))
        }

        /** Home's module grid once it shows [module] (home reads its modules from the database after it opens); fails after 20 s. */
        fun homeGrid(home: Activity, module: String): List<String> {
            var texts = emptyList<String>()
            repeat(1000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                texts = StartHost.laidOutTexts(home.findViewById(R.id.mRecyclerView))
                if (module in texts) return texts
                Thread.sleep(20)
            }
            error("home's grid shows no $module but $texts; home shows ${StartHost.visibleTexts(home)}")
        }

        /**
         * The main looper runs while the app waits on its portal, until the screen starts another of the app, which is opened as
         * Android opens it (another app's screen, such as the system's settings, is left to the test).
         */
        fun nextScreen(screen: Activity): Activity {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                val intent: Intent? = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                if (intent?.component != null) {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(intent.component!!.className) as Class<out Activity>
                    return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
                }
                Thread.sleep(20)
            }
            error("${screen.javaClass.simpleName} started no screen; it shows ${StartHost.visibleTexts(screen)}")
        }
    }
}
