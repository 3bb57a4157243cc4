/*
 * Checks that AppUpdateManager, scanning downloaded files, keeps only the newest archive of this
 * package signed like the installed app. It deletes the others and records the kept archive as an
 * available update, with release notes fetched over HTTP. The test supplies an in-memory
 * PreferenceSource, an AppInfoProvider whose base URL targets a local HttpServer, and archive
 * metadata registered with Robolectric's package manager. The result arrives asynchronously, so
 * the test idles the main looper until UPDATE_AVAILABLE is stored.
 */
package com.bridabex.appupdate

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bridabex.appupdate.model.AppUpdate
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import providers.AppInfoProvider
import providers.LogSink
import providers.PreferenceSource
import java.io.File
import java.net.InetSocketAddress

/** Updates from the app's own server: the downloaded archive newer than the app is kept and announced with its release notes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateManagerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Preferences live in a map so the test can read what the manager writes. A key never written
     * falls back to the caller's default.
     */
    private val stored = HashMap<String, Any>()
    private val prefs = object : PreferenceSource {
        override fun putString(context: Context, key: String, value: String) { stored[key] = value }
        override fun getString(context: Context, key: String, defaultValue: String) = stored[key] as String? ?: defaultValue
        override fun getLong(context: Context, key: String, defaultValue: Long) = stored[key] as Long? ?: defaultValue
        override fun putLong(context: Context, key: String, value: Long) { stored[key] = value }
    }

    /** The release-note server, on this machine; the manager reaches it through the base URL the host hands in. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Answers every release-note request with JSON whose template names the request path's
        // last segment. A request ending in v15 gets "Notes for v15", which proves which version
        // was asked for.
        createContext("/api/v1/appReleaseNote/") { exchange ->
            val body = """{"status":"ok","statusCode":200,"results":{"releaseNoteTemplate":"Notes for ${exchange.requestURI.path.substringAfterLast('/')}"}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val host = object : AppInfoProvider {
        override val environmentKey = "test"; override val storeId = "1"; override val tenantId = "T"
        override val deviceName = "device"; override val appInstanceId = "instance"; override val deviceSerialNumber = "SN1"
        override val modelName = "model"; override val manufacturer = "maker"; override val versionCode = "10"
        override val versionName = "1.0"; override val systemName = "Android"; override val systemVersion = "15"
        override val androidAppName = "app"; override val headerAppName = "app"
        // Port 0 at creation lets the system choose a free port, which is read back here.
        override val baseUrl = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun stopServer() = server.stop(0)

    private val signer = arrayOf(Signature("0a0b0c"))

    /** A file in the download folder that reads as an archive of this package with the given version and signer. */
    private fun download(name: String, versionCode: Int, signatures: Array<Signature>?): File {
        // The test puts every file under Download/GoOps on external storage and expects the
        // manager to find and judge each one there.
        val dir = File(Environment.getExternalStorageDirectory().path + "/Download/GoOps/").apply { mkdirs() }
        val file = File(dir, name).apply { writeText("apk") }
        // With null signatures the file gets no package metadata, so it does not read as an
        // archive at all.
        if (signatures != null) shadowOf(app.packageManager).setPackageArchiveInfo(file.path, PackageInfo().apply {
            packageName = app.packageName
            this.versionCode = versionCode
            versionName = "v$versionCode"
            this.signatures = signatures
        })
        return file
    }

    @Test
    fun theNewestSameSignerArchiveIsKeptAndAnnouncedAndTheRestDeleted() {
        // The installed app is version 10 with the shared signer, and each archive is compared
        // against both.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            versionCode = 10
            signatures = signer
        }
        // Archives 11 to 15 are newer and share the signer. 9 is older, 20 is newer but signed
        // differently, and notes.txt is no archive. So only update-15.apk should survive.
        val archives = (11..15).map { download("update-$it.apk", it, signer) }
        val older = download("older.apk", 9, signer)
        val foreign = download("foreign.apk", 20, arrayOf(Signature("ffff")))
        val junk = download("notes.txt", 0, null)

        AppUpdateManager(app, object : LogSink { override fun log(message: String) {} }, prefs, true, host).checkDownloadedFiles()
        val deadline = System.currentTimeMillis() + 10_000
        while (!stored.containsKey(AppUpdateManager.UPDATE_AVAILABLE) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }

        val update = Gson().fromJson(stored[AppUpdateManager.UPDATE_AVAILABLE] as String, AppUpdate::class.java)
        assertEquals("v15", update.appVersion)
        assertEquals(archives.last().path, update.apkPath)
        assertEquals("Notes for v15", update.releaseNotes)
        // Only the newest archive stays, whichever order the folder lists the files in.
        assertEquals(listOf(archives.last()), archives.filter { it.exists() })
        assertFalse(older.exists() || foreign.exists() || junk.exists())
    }
}
