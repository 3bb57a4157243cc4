/*
 * Models each action a workflow runner can be asked to perform as a subtype of a sealed hierarchy,
 * so a `when` over a request can cover every case without an `else` branch. Each subtype carries
 * only the parameters its own action needs.
 */
package com.telrevio.scanprintworkflow.executors

import com.telrevio.scanprintworkflow.model.PrinterResource
import com.telrevio.scanprintworkflow.nodes.FtpNode
import com.telrevio.scanprintworkflow.nodes.ScpNode

/**
 * Sealed class defining all possible request types for a workflow runner.
 * Each type represents a specific action the workflow needs to perform.
 */
sealed class LanveTiaWorkflowRequest {
    /**
     * Nothing here constrains `quantity`, so zero or negative counts can be built.
     */
    data class Print(val contentToPrint: Map<String, String>, val quantity: Int) :
        LanveTiaWorkflowRequest() // Content to print, quantity

    /**
     * `entryIdentifier` and `onConflictStrategy` are nullable raw strings with no validation here.
     */
    data class StoreInDatabase(
        val databaseName: String,
        val tableName: String,
        val columnNamesWithValues: Map<String, String>,
        val entryIdentifier: String?,
        val onConflictStrategy: String?
    ) : LanveTiaWorkflowRequest()

    data class LookupModelFromDB(val modelId: String) : LanveTiaWorkflowRequest()
    data class LookupProductFromDB(val productId: String) : LanveTiaWorkflowRequest()
    data class ExecuteSqlQuery(
        val databaseName: String,
        val query: String
    ) : LanveTiaWorkflowRequest()

    data class PlayMedia(val mediaKey: String) : LanveTiaWorkflowRequest()

    data class EncodeData(
        val encoderTag: String,
        val inputs: Map<String, String>
    ) : LanveTiaWorkflowRequest()

    data class RunAsyncWorkflow(val workflowKey: String, val variables: Map<String, String>) :
        LanveTiaWorkflowRequest()
    data class HandleError(val errorCode: Int, val message: String) :
        LanveTiaWorkflowRequest()

    data class SetupPrinter(val resources: List<PrinterResource>?, val enabledBarcodes: List<String>?) :
        LanveTiaWorkflowRequest()

    /**
     * Scan takes no parameters, so it is an `object`: every scan request is the same instance.
     */
    object Scan :
        LanveTiaWorkflowRequest()

    /**
     * Both `password` and `privateKey` are nullable, and nothing here requires either one.
     * `uploadedFilePermissions` defaults to null, so callers can leave it out.
     */
    data class PerformScpOperation(
        val host: String,
        val port: Int,
        val username: String,
        val password: String?,
        val privateKey: String?,
        val remoteFilePath: String,
        val localFilePath: String,
        val operation: ScpNode.Operation,
        val uploadedFilePermissions: String? = null
    ) : LanveTiaWorkflowRequest()

    /**
     * Unlike the SCP request, `password` is required here while `localFilePath` may be null.
     */
    data class PerformFtpOperation(
        val host: String,
        val port: Int,
        val username: String,
        val password: String,
        val remoteFilePath: String,
        val localFilePath: String?,
        val operation: FtpNode.Operation,
        val transferMode: FtpNode.TransferMode
    ) : LanveTiaWorkflowRequest()

    /**
     * `method`, `requestContentType` and `responseType` are free strings, not checked against a
     * fixed set. Path and query parameters are kept as maps apart from `url`.
     */
    data class PerformApiCall(
        val url: String,
        val method: String,
        val headers: Map<String, String>,
        val pathParams: Map<String, String>,
        val queryParams: Map<String, String>,
        val requestContentType: String?,
        val requestBody: String?,
        val responseType: String?
    ) : LanveTiaWorkflowRequest()
}
