/*
 * Checks how the pricing workflow repository from RepositoryFactory reads its local workflows from
 * the app's assets, and how it reports each outcome as a log message. A recording LoggingProvider
 * collects every message so the last one can be compared.
 */
package com.bridabex.pricing.lanveTiaWorkflowEngine.repository

import android.content.ContextWrapper
import android.content.res.AssetManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import logging.LoggingProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PricingLanveTiaWorkflowEngineRepositoryTest {

    private val logged = mutableListOf<String>()
    private val logger = object : LoggingProvider {
        override fun log(message: String) {
            logged += message
        }
    }

    @Test
    fun theLocalWorkflowsAreReadFromTheAppsAssets() {
        val repository = RepositoryFactory.createRepository(ApplicationProvider.getApplicationContext(), logger)
        // The assets packaged for tests yield an empty list rather than null.
        assertEquals(emptyList<Any>(), runBlocking { repository.getWorkflowDefinitions() })
        assertEquals("PricingWERepo.getWorkflowDefinitions read success", logged.last())
    }

    @Test
    fun anUnreadableAssetGivesNoWorkflowsAndLogsTheFailure() {
        val noAssets = object : ContextWrapper(ApplicationProvider.getApplicationContext()) {
            // Every assets lookup through this wrapper throws, as a missing file would.
            override fun getAssets(): AssetManager = throw FileNotFoundException("localworkflows.json")
        }
        // The read failure is caught: the result is null and the failure message is logged.
        assertEquals(null, runBlocking { RepositoryFactory.createRepository(noAssets, logger).getWorkflowDefinitions() })
        assertEquals("PricingWERepo.getWorkflowDefinitions read fail", logged.last())
    }
}
