/*
 * Checks that MediaDownloadService, started from the main screen, downloads only the store's media
 * whose file is missing from the media directory. A loopback HttpServer answers every /media/
 * request with the same five bytes and counts the requests. Disk space is registered with the stat
 * shadow, and a namespaced Fetch instance is set on SubWayApplication. The test stores two media
 * rows, writes one file by hand, starts the service and polls the main looper until the other file
 * appears. It then checks that one request was made and that the existing file was left unchanged.
 */
package com.bridabex.goops.service

import android.app.Application
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.TerminalPreferences
import com.sun.net.httpserver.HttpServer
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaDownloadServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val video = byteArrayOf(1, 2, 3, 4, 5)
    /**
     * Incremented on the server's thread; the test reads it only after the downloaded file exists.
     */
    private var requests = 0

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        startAppPieces(context)
        // The check of the stored files against the database runs before the downloads start.
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        server.createContext("/media/") { exchange ->
            requests++
            exchange.sendResponseHeaders(200, video.size.toLong())
            exchange.responseBody.use { it.write(video) }
        }
        server.start()
        TerminalPreferences.getValue(context).putInt("SETTING_MEDIA_FILES_LOCATION", 0)
        // Registers 1000 blocks with 900 free and available for the first external files
        // directory, so space checks there find room.
        ShadowStatFs.registerStats(ContextCompat.getExternalFilesDirs(context, null)[0], 1000, 900, 900)
        // Closed and cleared again in tearDown.
        SubWayApplication.fetchInstance = Fetch.Impl.getInstance(FetchConfiguration.Builder(context).setNamespace("media").build())
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.stop(0)
        SubWayApplication.fetchInstance?.close()
        SubWayApplication.fetchInstance = null
    }

    @Test
    fun theMainScreensStartDownloadsOnlyTheStoresMediaWhoseFileIsMissing() {
        val store = AppSettings.storeNumber
        val url = "http://127.0.0.1:${server.address.port}/media/"
        // kept records length 3, the size of the file written below; new records the five-byte
        // length the server sends.
        AppDatabase.getAppDatabase(context).nomeMediaDao().insertAll(listOf(
            NomeMedia("kept", "Kept", "${url}kept.mp4", "brand", store, length = 3L),
            NomeMedia("new", "New", "${url}new.mp4", "brand", store, length = video.size.toLong())))
        val directory = AppStorage.getMediaFilesDirectory(context, false)
        File(directory).mkdirs()
        // Three bytes on disk, matching kept's recorded length, so this file is expected to stay
        // as it is.
        File(directory, "kept.mp4").writeBytes(byteArrayOf(9, 9, 9))

        MediaDownloadService(context, false).start(context)

        var file: File? = null
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (file == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            file = File(directory, "new.mp4").takeIf { it.exists() }
        }
        assertArrayEquals(video, file!!.readBytes())
        // A single request shows only new.mp4 was fetched and kept.mp4 was not.
        assertEquals(1, requests)
        assertArrayEquals(byteArrayOf(9, 9, 9), File(directory, "kept.mp4").readBytes())
    }
}
