/*
 * Defines the closed set of async workflow requests as data classes with value equality, so code
 * receiving an AsyncWorkflowRequest can cover every subtype in an exhaustive when without an else
 * branch.
 */
package com.telrevio.scanprintworkflow.executors

import com.telrevio.scanprintworkflow.nodes.FtpNode
import com.telrevio.scanprintworkflow.nodes.ScpNode

// These data objects represent self-contained requests for asynchronous workflow operations.
// Each request contains all the information necessary for an async operation to be performed.
sealed class AsyncWorkflowRequest {
    data class RunAsyncWorkflow(
        val workflowKey: String,
        val variables: Map<String, String>,
    ) : AsyncWorkflowRequest()

    data class HandleError(
        val errorCode: Int,
        val message: String,
    ) : AsyncWorkflowRequest()

    data class EncodeData(
        val encoderTag: String,
        val inputs: Map<String, String>,
    ) : AsyncWorkflowRequest()

    data class ExecuteSqlQuery(
        val databaseName: String,
        val query: String,
    ) : AsyncWorkflowRequest()

    data class LookupProductFromDB(
        val productId: String,
    ) : AsyncWorkflowRequest()

    data class LookupModelFromDB(
        val modelId: String,
    ) : AsyncWorkflowRequest()

    /**
     * Password and privateKey are both nullable, so the type alone requires neither credential;
     * uploadedFilePermissions is the only field in this hierarchy with a default and may be
     * omitted.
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
        val uploadedFilePermissions: String? = null,
    ) : AsyncWorkflowRequest()

    /**
     * Unlike the SCP request, password is non-null here while localFilePath may be null.
     */
    data class PerformFtpOperation(
        val host: String,
        val port: Int,
        val username: String,
        val password: String,
        val remoteFilePath: String,
        val localFilePath: String?,
        val operation: FtpNode.Operation,
        val transferMode: FtpNode.TransferMode,
    ) : AsyncWorkflowRequest()

    /**
     * EntryIdentifier and onConflictStrategy are nullable plain strings rather than enums, so the
     * type does not limit their values.
     */
    data class StoreInDatabase(
        val databaseName: String,
        val tableName: String,
        val columnNamesWithValues: Map<String, String>,
        val entryIdentifier: String?,
        val onConflictStrategy: String?,
    ) : AsyncWorkflowRequest()

    /**
     * Method and responseType are free-form strings, and path and query parameters are kept in
     * maps separate from url.
     */
    data class PerformApiCall(
        val url: String,
        val method: String,
        val headers: Map<String, String>,
        val pathParams: Map<String, String>,
        val queryParams: Map<String, String>,
        val requestContentType: String?,
        val requestBody: String?,
        val responseType: String?,
    ) : AsyncWorkflowRequest()
}
