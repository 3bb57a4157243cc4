package com.bridabex.goops.viewmodel

import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.entity.TempLogFileModel
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/** Temperature logs: the store's logs come from the server the environment setting names, page by page. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class TempLogViewModelTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Later tests in the sandbox start the app again. */
    @After
    fun tearDown() {
        server.stop(0)
        StartHost.endAppStart()
    }

    @Test
    fun theStoresTempLogsAreFetchedFromItsServer() {
        val paths = mutableListOf<String>()
        server.createContext("/") { exchange ->
            paths += exchange.requestURI.toString()
            val body = """{"status":"ok","result":{"templogs":[{"id":7,"pdfFileName":"week-1.pdf","displayDate":"Mon 1"}]}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<SubWayApplication>()
        ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1:${server.address.port}/", Environment.development().nomeBaseUrl))
        app.initRepositories()

        val page = TempLogViewModel(SubWayApplication.getTempLogRepository())
            .fetchTempLogs(1, "token", "device", "4711", "2026-12-01", "2026-12-07", "", "0", "20")!!.blockingFirst()

        assertEquals(null, page.error)
        assertEquals(listOf("week-1.pdf"), page.tempLogList!!.map { (it as TempLogFileModel).pdfFileName })
        assertEquals(true, paths.single().startsWith("/gotemp/stores/4711/templogs?fromDate=2026-12-01"))
    }
}
