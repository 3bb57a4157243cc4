package com.telrevio.scanprintworkflow.executors

/**
 * Unlike the async mapping, every request type has a counterpart here, so the result is never
 * null. With no else branch, a new WorkflowRequest subtype must be added here before the code
 * compiles.
 */
internal fun WorkflowRequest.toLanveTiaWorkflowRequest(): LanveTiaWorkflowRequest =
    when (this) {
        is WorkflowRequest.SetupPrinter -> LanveTiaWorkflowRequest.SetupPrinter(resources = resources, enabledBarcodes = enabledBarcodes)
        is WorkflowRequest.Print -> LanveTiaWorkflowRequest.Print(contentToPrint = contentToPrint, quantity = quantity)
        is WorkflowRequest.PlayMedia -> LanveTiaWorkflowRequest.PlayMedia(mediaKey = mediaKey)
        is WorkflowRequest.EncodeData -> LanveTiaWorkflowRequest.EncodeData(encoderTag = encoderTag, inputs = inputs)
        is WorkflowRequest.HandleError -> LanveTiaWorkflowRequest.HandleError(errorCode = errorCode, message = message)
        is WorkflowRequest.LookupModelFromDB -> LanveTiaWorkflowRequest.LookupModelFromDB(modelId = modelId)
        is WorkflowRequest.LookupProductFromDB -> LanveTiaWorkflowRequest.LookupProductFromDB(productId = productId)
        is WorkflowRequest.StoreInDatabase -> LanveTiaWorkflowRequest.StoreInDatabase(
            databaseName = databaseName,
            tableName = tableName,
            columnNamesWithValues = columnNamesWithValues,
            entryIdentifier = entryIdentifier,
            onConflictStrategy = onConflictStrategy
        )

        is WorkflowRequest.PerformApiCall -> LanveTiaWorkflowRequest.PerformApiCall(
            url = url,
            method = method,
            headers = headers,
            pathParams = pathParams,
            queryParams = queryParams,
            requestContentType = requestContentType,
            requestBody = requestBody,
            responseType = responseType
        )

        is WorkflowRequest.RunAsyncWorkflow -> LanveTiaWorkflowRequest.RunAsyncWorkflow(
            workflowKey = workflowKey,
            variables = variables
        )

        is WorkflowRequest.ExecuteSqlQuery -> LanveTiaWorkflowRequest.ExecuteSqlQuery(
            databaseName = databaseName,
            query = query
        )

        is WorkflowRequest.PerformFtpOperation -> LanveTiaWorkflowRequest.PerformFtpOperation(
            host = host,
            port = port,
            username = username,
            password = password,
            remoteFilePath = remoteFilePath,
            localFilePath = localFilePath,
            operation = operation,
            transferMode = transferMode
        )

        is WorkflowRequest.PerformScpOperation -> LanveTiaWorkflowRequest.PerformScpOperation(
            host = host,
            port = port,
            username = username,
            password = password,
            privateKey = privateKey,
            remoteFilePath = remoteFilePath,
            localFilePath = localFilePath,
            operation = operation,
            uploadedFilePermissions = uploadedFilePermissions
        )
        // Scan is an object on both sides, so there are no fields to carry over.
        WorkflowRequest.Scan -> LanveTiaWorkflowRequest.Scan
    }
