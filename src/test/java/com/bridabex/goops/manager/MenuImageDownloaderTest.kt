/*
 * Checks that MenuImageDownloader fetches each menu item's image from its URL and stores it under
 * the hash of that URL plus the URL's file extension. A local HTTP server answers every request
 * under /menu/ with a fixed byte array. setUp prepares the state the download reads: the app
 * context, the log repository, the media files location with its free space, and the Fetch
 * instance in the menu images namespace. The download runs in the background, so the test polls
 * the main looper until the file shows up or 30 seconds pass, then compares its name and bytes.
 */
package com.bridabex.goops.manager

import android.app.Application
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.repository.ZYLogRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.TerminalPreferences
import com.sun.net.httpserver.HttpServer
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import hashing.FileNameHasher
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
import providers.DatabaseModule
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuImageDownloaderTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Port 0 lets the system choose a free port; the real one is read back from server.address
     * when the URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The fixed bytes the server sends, compared byte for byte with the saved file.
     */
    private val image = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // Sets the private static zyLogRepository field by reflection; set(null, ...) works
        // because the field is static, so no instance is needed.
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }
            .set(null, ZYLogRepository(DatabaseModule.provideZyLogDatabase(context).ZYLogDao()))
        // Every request under /menu/ gets status 200 with a length equal to the image's size, then
        // the image bytes.
        server.createContext("/menu/") { exchange ->
            exchange.sendResponseHeaders(200, image.size.toLong())
            exchange.responseBody.use { it.write(image) }
        }
        server.start()
        // Media files kept in the device's own storage, which has 900 of 1000 blocks free.
        TerminalPreferences.getValue(context).putInt("SETTING_MEDIA_FILES_LOCATION", 0)
        ShadowStatFs.registerStats(ContextCompat.getExternalFilesDirs(context, null)[0], 1000, 900, 900)
        // The menu images' download instance, as the app's start builds it.
        SubWayApplication.menuFetchInstance = Fetch.Impl.getInstance(FetchConfiguration.Builder(context)
            .setDownloadConcurrentLimit(1).setNamespace(MenuImageDownloader.fetchMenuImagesDownloadNameSpace).build())
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Closing the Fetch instance stops its downloads so they do not carry into later tests.
        SubWayApplication.menuFetchInstance?.close()
    }

    @Test
    fun theMenuItemsImagesAreDownloadedUnderTheirUrlsHashWithTheirExtension() {
        // The URL ends in .png, the extension the saved file is expected to take.
        val url = "http://127.0.0.1:${server.address.port}/menu/italian-bmt.png"
        AppDatabase.getAppDatabase(context).nomeItemDao().insertAll(listOf(NomeItem("bmt", "bmt", printName = "Italian BMT", imageUrl = url)))

        MenuImageDownloader(context).syncMenuImages()

        // The expected file name is derived from the URL by the same hasher, so the test does not
        // depend on the hash's form.
        val baseName = FileNameHasher.getBaseName(url)
        var file: File? = null
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        // Loops until a file ending in .png is found or the deadline passes; each round idles the
        // main looper for 20 ms so queued callbacks can run.
        while (file?.name?.endsWith(".png") != true && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            file = AppStorage.findMenuImageFile(context, baseName)
        }
        // file is still null if the deadline ran out, and the !! then fails the test.
        assertEquals("$baseName.png", file!!.name)
        assertArrayEquals(image, file.readBytes())
    }
}
