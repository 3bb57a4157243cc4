/*
 * Sets up the dependency wiring and node catalogue for the workflow engine. commonSharedModules
 * returns a local Koin module plus the module from SharedModule. The local module makes a new
 * device metadata on each lookup and keeps one shared WorkflowExecutionRequester and one shared
 * Json. registerLanveTiaNodes needs a container that already holds a NodeRegistry, because Koin's
 * get throws when no definition exists. It merges this library's node types into that registry,
 * then registers the custom Liquid expression evaluator.
 */
package com.telrevio.scanprintworkflow.di

import app.shared.SharedModule
import app.taskstate.DeviceMetadata
import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.nodes.ApiCallNode
import com.telrevio.scanprintworkflow.nodes.AsyncNode
import com.telrevio.scanprintworkflow.nodes.AwaitActionNode
import com.telrevio.scanprintworkflow.nodes.BarcodeUtilsNode
import com.telrevio.scanprintworkflow.nodes.ConsoleNode
import com.telrevio.scanprintworkflow.nodes.DBLookupNode
import com.telrevio.scanprintworkflow.nodes.EncodeNode
import com.telrevio.scanprintworkflow.nodes.ErrorNode
import com.telrevio.scanprintworkflow.nodes.EvaluateExpressionsNode
import com.telrevio.scanprintworkflow.nodes.EvaluateNode
import com.telrevio.scanprintworkflow.nodes.EvaluateProductPriceNode
import com.telrevio.scanprintworkflow.nodes.ExecuteSqlQueryNode
import com.telrevio.scanprintworkflow.nodes.ExecutionStateNode
import com.telrevio.scanprintworkflow.nodes.FtpNode
import com.telrevio.scanprintworkflow.nodes.PlayMediaNode
import com.telrevio.scanprintworkflow.nodes.PrintNode
import com.telrevio.scanprintworkflow.nodes.ProductLookupNode
import com.telrevio.scanprintworkflow.nodes.ScanBarcodeNode
import com.telrevio.scanprintworkflow.nodes.ScpNode
import com.telrevio.scanprintworkflow.nodes.SetupPrinterNode
import com.telrevio.scanprintworkflow.nodes.StoreInDatabaseNode
import com.telrevio.scanprintworkflow.utils.registerCustomLiquidExpressionEvaluator
import com.bridabex.workflow.core.runtime.NodeRegistry
import kotlinx.serialization.json.Json
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

object LanveTiaWorkflowDI {

    /**
     * Unknown keys are skipped rather than rejected, so payloads with extra fields still decode.
     */
    internal val globalJson = Json {
        ignoreUnknownKeys = true
        // Lenient mode also accepts loosely formatted JSON, such as unquoted strings.
        isLenient = true
    }

    fun commonSharedModules(): List<Module> =
        listOf(
            module {

                // A factory builds new metadata on every resolution, unlike the single definitions
                // below.
                factory { provideDeviceMetaData() }

                singleOf(::WorkflowExecutionRequester)

                // Registers the same globalJson instance, so injected consumers share its parsing
                // settings.
                singleOf(::globalJson)
            },

            SharedModule.module()
        )
}

private fun provideDeviceMetaData(): DeviceMetadata =
    DeviceMetadata.create("", "", "workflow engine library", "0.3.0", "")

fun KoinApplication.registerLanveTiaNodes() {
    val nodeRegistry = koin.get<NodeRegistry>()

    nodeRegistry.mergeFrom(lanveTiaNodesTypeRegistry())

    registerCustomLiquidExpressionEvaluator()
}

/**
 * Builds a fresh registry on each call with 21 node types, registered once each.
 */
fun lanveTiaNodesTypeRegistry(): NodeRegistry {
    val registry = NodeRegistry()
    registry.register(ScanBarcodeNode)
    registry.register(PrintNode)
    registry.register(AwaitActionNode)
    registry.register(EvaluateNode)
    registry.register(DBLookupNode)
    registry.register(ProductLookupNode)
    registry.register(EvaluateExpressionsNode)
    registry.register(ErrorNode)
    registry.register(EvaluateProductPriceNode)
    registry.register(BarcodeUtilsNode)
    registry.register(ConsoleNode)
    registry.register(EncodeNode)
    registry.register(AsyncNode)
    registry.register(SetupPrinterNode)
    registry.register(StoreInDatabaseNode)
    registry.register(ApiCallNode)
    registry.register(ExecuteSqlQueryNode)
    registry.register(FtpNode)
    registry.register(ScpNode)
    registry.register(PlayMediaNode)
    registry.register(ExecutionStateNode)
    return registry
}
