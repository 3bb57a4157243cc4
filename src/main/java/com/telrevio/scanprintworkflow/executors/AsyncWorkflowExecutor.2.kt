package com.telrevio.scanprintworkflow.executors

// Requests handled synchronously (scan, print, printer setup, media) have no async counterpart and map to null.
internal fun WorkflowRequest.toAsyncWorkflowRequest(): AsyncWorkflowRequest? {
    // Binding the receiver to a local lets every branch read the smart-cast subtype's fields
    // through self.
    val self = this
    // This when has no else branch, so it must cover every WorkflowRequest subtype. Adding a
    // subtype fails compilation until it is mapped here.
    return when (self) {
        is WorkflowRequest.EncodeData ->
            AsyncWorkflowRequest.EncodeData(encoderTag = self.encoderTag, inputs = self.inputs)

        is WorkflowRequest.HandleError ->
            AsyncWorkflowRequest.HandleError(errorCode = self.errorCode, message = self.message)

        is WorkflowRequest.LookupModelFromDB ->
            AsyncWorkflowRequest.LookupModelFromDB(modelId = self.modelId)

        is WorkflowRequest.LookupProductFromDB ->
            AsyncWorkflowRequest.LookupProductFromDB(productId = self.productId)

        is WorkflowRequest.StoreInDatabase ->
            AsyncWorkflowRequest.StoreInDatabase(
                databaseName = self.databaseName,
                tableName = self.tableName,
                columnNamesWithValues = self.columnNamesWithValues,
                entryIdentifier = self.entryIdentifier,
                onConflictStrategy = self.onConflictStrategy
            )

        is WorkflowRequest.PerformApiCall ->
            AsyncWorkflowRequest.PerformApiCall(
                url = self.url,
                method = self.method,
                headers = self.headers,
                pathParams = self.pathParams,
                queryParams = self.queryParams,
                requestContentType = self.requestContentType,
                requestBody = self.requestBody,
                responseType = self.responseType
            )

        is WorkflowRequest.RunAsyncWorkflow ->
            AsyncWorkflowRequest.RunAsyncWorkflow(
                workflowKey = self.workflowKey,
                variables = self.variables
            )

        is WorkflowRequest.ExecuteSqlQuery ->
            AsyncWorkflowRequest.ExecuteSqlQuery(
                databaseName = self.databaseName,
                query = self.query
            )

        is WorkflowRequest.PerformFtpOperation ->
            AsyncWorkflowRequest.PerformFtpOperation(
                host = self.host,
                port = self.port,
                username = self.username,
                password = self.password,
                remoteFilePath = self.remoteFilePath,
                localFilePath = self.localFilePath,
                operation = self.operation,
                transferMode = self.transferMode
            )

        is WorkflowRequest.PerformScpOperation ->
            AsyncWorkflowRequest.PerformScpOperation(
                host = self.host,
                port = self.port,
                username = self.username,
                password = self.password,
                privateKey = self.privateKey,
                remoteFilePath = self.remoteFilePath,
                localFilePath = self.localFilePath,
                operation = self.operation,
                uploadedFilePermissions = self.uploadedFilePermissions
            )

        // Scan is matched without "is" because it is a single object. Listing these four
        // explicitly rather than using else means a new request type cannot silently map to null.
        WorkflowRequest.Scan,
        is WorkflowRequest.Print,
        is WorkflowRequest.SetupPrinter,
        is WorkflowRequest.PlayMedia -> null
    }
}
