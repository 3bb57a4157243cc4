package com.telrevio.scanprintworkflow.executors

import com.telrevio.scanprintworkflow.model.PrinterResource
import com.telrevio.scanprintworkflow.nodes.FtpNode
import com.telrevio.scanprintworkflow.nodes.ScpNode

/**
 * Because the class is sealed, every subtype lives in this file. A `when` over a request can then
 * be exhaustive without an else branch, and adding a subtype makes such exhaustive `when`
 * expressions fail to compile until they handle it.
 */
sealed class WorkflowRequest {
    /**
     * Request to perform a barcode scan.
     */
    object Scan: WorkflowRequest()

    /**
     * Request to execute a SQL query.
     * @param databaseName The name of the target database.
     * @param query The SQL query to execute.
     */
    data class ExecuteSqlQuery(
        val databaseName: String,
        val query: String
    ): WorkflowRequest()

    /**
     * Request to play a specific media.
     * @param mediaKey The identifier for the media to be played.
     */
    data class PlayMedia(val mediaKey: String): WorkflowRequest()

    /**
     * Request to run an asynchronous workflow.
     * @param workflowKey The identifier for the workflow to be executed.
     * @param variables A map of variables to be passed to the workflow.
     */
    data class RunAsyncWorkflow(val workflowKey: String, val variables: Map<String, String>): WorkflowRequest()

    /**
     * Request to handle an error with a specific error code.
     * @param errorCode The code representing the error.
     * @param message The error message.
     */
    data class HandleError(val errorCode: Int, val message: String): WorkflowRequest()

    /**
     * Request to store data in a database.
     * @param databaseName The name of the database.
     * @param tableName The name of the table where the data should be stored.
     * @param columnNamesWithValues A map of column names to the values to be stored.
     * @param entryIdentifier The identifier of the entry (optional).
     * @param onConflictStrategy The strategy to apply on conflict (optional).
     */
    data class StoreInDatabase(val databaseName: String, val tableName: String, val columnNamesWithValues: Map<String, String>, val entryIdentifier: String?, val onConflictStrategy: String?): WorkflowRequest()

    /**
     * Request to encode data using a specific encoder tag.
     * @param encoderTag The tag identifying the encoder to be used.
     * @param inputs A map of input data to be encoded.
     */
    data class EncodeData(val encoderTag: String, val inputs: Map<String, String>): WorkflowRequest()

    /**
     * Request to print a set of data.
     * @param contentToPrint A map of content to be printed.
     * @param quantity The number of copies to print.
     */
    data class Print(val contentToPrint: Map<String, String>, val quantity: Int):  WorkflowRequest()

    /**
     * Request to set up a printer with specific resources and enabled barcodes.
     * @param resources A list of resources required for the printer setup.
     * @param enabledBarcodes A list of barcodes to be enabled for the printer.
     */
    data class SetupPrinter(val resources: List<PrinterResource>?, val enabledBarcodes: List<String>?):  WorkflowRequest()

    /**
     * Request to perform an API call.
     * @param url The URL of the API endpoint.
     * @param method The HTTP method to be used for the API call.
     * @param headers A map of headers to be included in the API request.
     * @param pathParams A map of path parameters for constructing the URL.
     * @param queryParams A map of query parameters to be appended to the URL.
     * @param requestContentType The content type of the request body, if any.
     * @param requestBody The body of the API request, if any.
     * @param responseType The expected type of the API response.
     */
    data class PerformApiCall(val url: String, val method: String, val headers: Map<String, String>, val pathParams: Map<String, String>, val queryParams: Map<String, String>, val requestContentType: String?, val requestBody: String?, val responseType: String?): WorkflowRequest()

    /**
     * Request to look up a product from the database.
     * @param productId The identifier of the product to look up.
     */
    data class LookupProductFromDB(val productId: String): WorkflowRequest()

    /**
     * Request to look up a model from the database.
     * @param modelId The identifier of the model to look up.
     */
    data class LookupModelFromDB(val modelId: String): WorkflowRequest()

    /**
     * Request to perform an FTP operation.
     * @param host The hostname or IP address of the FTP server.
     * @param port The port number of the FTP server.
     * @param username The username for FTP authentication.
     * @param password The password for FTP authentication.
     * @param remoteFilePath The remote path on the FTP server where the operation will be performed.
     * @param localFilePath The local path for the file to be downloaded/uploaded (required for downloads and uploads).
     * @param operation The type of FTP operation.
     * @param transferMode The transfer mode for the FTP operation.
     */
    data class PerformFtpOperation(val host: String, val port: Int, val username: String, val password: String, val remoteFilePath: String, val localFilePath: String?, val operation: FtpNode.Operation, val transferMode: FtpNode.TransferMode): WorkflowRequest() {
        // Runs on every construction, including copy(), so a request that breaks these rules
        // throws IllegalArgumentException before any executor can receive it.
        init {
            // Operations not named below get no check, and their localFilePath may be null.
            when (operation) {
                FtpNode.Operation.DOWNLOAD, FtpNode.Operation.UPLOAD -> {
                    // Only null is rejected. An empty string passes, so the path's content is not
                    // checked here.
                    require(localFilePath != null) { "localFilePath must be provided for $operation operations" }
                }
                FtpNode.Operation.LIST -> {
                    // LIST is the only operation that checks the path's form: "/in/" passes, but
                    // "/in" is rejected. Other operations accept either form.
                    require(remoteFilePath.endsWith("/")) { "LIST operations should target a directory (path should end with '/')" }
                }
                else -> { /* No additional validation for other operations */ }
            }
        }
    }

    /**
     * Request to perform an SCP operation.
     * @param host The hostname or IP address of the SCP server.
     * @param port The port number of the SCP server.
     * @param username The username for SCP authentication.
     * @param password The password for SCP authentication (optional).
     * @param privateKey The private key for SCP authentication (optional).
     * @param remoteFilePath The remote path on the SCP server where the operation will be performed.
     * @param localFilePath The local path for the file to be downloaded/uploaded.
     * @param operation The type of SCP operation.
     * @param uploadedFilePermissions The permissions to be set for the uploaded file (optional).
     */
    data class PerformScpOperation(val host: String, val port: Int, val username: String, val password: String?, val privateKey: String?, val remoteFilePath: String, val localFilePath: String, val operation: ScpNode.Operation, val uploadedFilePermissions: String? = null): WorkflowRequest() {
        init {
            // At least one credential is required, and both may be given. Only null is checked, so
            // empty strings pass. Unlike the FTP request, localFilePath is never null here,
            // whatever the operation.
            require(privateKey != null || password != null) { "Either privateKey or password must be provided for SCP authentication" }
        }
    }
}
