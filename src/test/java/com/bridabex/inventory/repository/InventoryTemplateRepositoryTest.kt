/*
 * Checks that the inventory template repository reports a failure when the server answers with an
 * error status and an empty body. It covers both the post call and the update call. A reflective
 * proxy stands in for the API, records each method it is asked for and always returns a 502.
 */
package com.bridabex.inventory.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.inventory.model.InventoryTemplate
import app.inventory.model.StoreConfig
import com.bridabex.inventory.persistence.database.InventoryDatabase
import com.bridabex.inventory.service.InventoryApi
import kotlinx.coroutines.runBlocking
import model2.NumberHolder
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import java.lang.reflect.Proxy
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InventoryTemplateRepositoryTest {

    @Test
    fun aTemplateRefusedWithAnEmptyErrorBodyIsReportedAsFailedOnPostAndPut() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val asked = mutableListOf<String>()
        // The server refuses every call with a 502 and no body, as a proxy in front of it does.
        val api = Proxy.newProxyInstance(InventoryApi::class.java.classLoader, arrayOf(InventoryApi::class.java)) { _, method, _ ->
            asked += method.name
            // An empty error body must not stop the result from being marked failed.
            Response.error<Any>(502, "".toResponseBody())
        } as InventoryApi
        // Built through the module provider with the process-wide database and the recording API.
        val repository = InventoryRepositoryModule.provideInventoryTemplateRepository(app, InventoryDatabase.getInstance(app), api)
        val store = StoreConfig("T9", "987", "L1", "Main", TimeZone.getDefault(), emptySet(), NumberHolder(), 0)
        // forKey gives a template for the known key and store; the !! requires it to be non-null.
        val template = InventoryTemplate.forKey("BriroBex_Evening", store)!!

        runBlocking {
            val posted = repository.sendTemplateToServer(store, template)
            // A refused post is failed and does not ask for a follow-up update.
            assertTrue(posted.failed && !posted.shouldAttemptUpdate)
            assertTrue(repository.updateTemplateOnServer(store, template).failed)
        }
        // Exactly one post and then one update reached the API, in that order.
        assertEquals(listOf("postInventoryTemplate", "updateInventoryTemplate"), asked)
    }
}
