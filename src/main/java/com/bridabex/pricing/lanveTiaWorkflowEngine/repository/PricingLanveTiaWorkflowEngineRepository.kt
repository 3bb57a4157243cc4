/*
 * Loads the workflow definitions bundled with the app from a JSON asset. It reads and decodes the
 * asset on the IO dispatcher, so callers can suspend from the main thread. Progress is logged at
 * start, success and failure, and any error in reading or decoding yields null instead of an
 * exception.
 */
package com.bridabex.pricing.lanveTiaWorkflowEngine.repository

import android.content.Context
import com.telrevio.scanprintworkflow.utils.LanveTiaUtils
import logging.LoggingProvider
import app.taskstate.WorkflowDefinitionVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PricingLanveTiaWorkflowEngineRepository(
        val context: Context,
        val loggingProvider: LoggingProvider,
) {

    private val assetFileName = "localworkflows.json"

    suspend fun getWorkflowDefinitions()
    : List<WorkflowDefinitionVersion>? {
        return withContext(Dispatchers.IO) {
            // Any failure, including in logging, falls back to null
            runCatching {
                loggingProvider.log("${tag}.getWorkflowDefinitions start workflow read")
                // The whole asset is read into one string, and use closes the reader even when
                // reading throws.
                val workflowAssetJson = context.assets.open(assetFileName).bufferedReader().use { it.readText() }
                val workflowDefinitions = LanveTiaUtils.decodeToWorkflowDefinitionVersionList(workflowAssetJson)
                loggingProvider.log("${tag}.getWorkflowDefinitions read success")
                workflowDefinitions
            }.getOrElse {
                loggingProvider.log("${tag}.getWorkflowDefinitions read fail")
                null
            }
        }
    }

    companion object {
        private val tag = "PricingWERepo"
    }
}
