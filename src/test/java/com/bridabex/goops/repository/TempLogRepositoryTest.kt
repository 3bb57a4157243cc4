/*
 * Checks that TempLogRepository fetches a page of temperature logs over HTTP, returns them and
 * saves them to the database. setUp starts the app's pieces and a loopback HttpServer that records
 * the request URI and answers with two logs. It also saves a custom environment whose first URL is
 * that server. RxJava's IO scheduler runs work in the calling thread, so blockingFirst returns
 * after the fetch and the save. The test asserts the returned file names, the exact path and query
 * built from the arguments, and the rows saved in an in-memory AppDatabase.
 */
package com.bridabex.goops.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.TerminalPreferences
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class TempLogRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private lateinit var database: AppDatabase
    /**
     * Set on the server's thread and read after blockingFirst has returned.
     */
    private var requestedPath: String? = null

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        startAppPieces(context)
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        server.createContext("/") { exchange ->
            requestedPath = exchange.requestURI.toString()
            val body = """{"status":"OK","result":{"templogs":[
                {"DayLogKey":"2024-03-04","id":7,"pdfFileName":"monday.pdf","measurementDate":"2024-03-04"},
                {"DayLogKey":"2024-03-05","id":8,"pdfFileName":"tuesday.pdf","measurementDate":"2024-03-05"}]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // the server the app talks to is the custom environment of the server settings
        ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1:${server.address.port}/", Environment.development().nomeBaseUrl))
        // Trampoline runs IO work in the calling thread, so the request and the insert have
        // finished when getTempLogs' stream emits.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.stop(0)
        database.close()
        // Sets the terminal's stored server environment back to null after setUp changed it.
        TerminalPreferences.getValue(context).setServerEnvironment(null)
        SubWayApplication.appContext = null
    }

    @Test
    fun aPageOfTemperatureLogsIsShownAndKeptInTheDatabase() {
        val repository = TempLogRepository(ApiUtils(context, RequestType.COMMON, null).createSecondaryApi(), database.agendaDao())

        // The arguments appear in the asserted path: store 1234, the two dates, an empty
        // lastModifiedDate, page index 0 and page size 20.
        val page = repository.getTempLogs(1, "token", "instance", "1234", "2024-03-01", "2024-03-07", "", "0", "20").blockingFirst()

        assertEquals(listOf("monday.pdf", "tuesday.pdf"), page.map { it.pdfFileName })
        assertEquals("/gotemp/stores/1234/templogs?fromDate=2024-03-01&toDate=2024-03-07&lastModifiedDate=&pageIndex=0&pageSize=20", requestedPath)
        // Ordered by id, so the rows come back as id 7, then id 8.
        database.query("SELECT dayLogKey, pdfFileName FROM TempLogFileModel ORDER BY id", null).use { rows ->
            val stored = generateSequence { if (rows.moveToNext()) rows.getString(0) to rows.getString(1) else null }.toList()
            assertEquals(listOf("2024-03-04" to "monday.pdf", "2024-03-05" to "tuesday.pdf"), stored)
        }
    }
}
