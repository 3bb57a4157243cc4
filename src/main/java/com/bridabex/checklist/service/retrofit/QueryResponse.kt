/*
 * Pairs a status string with the SyncWrapper result of a query.
 */
package com.bridabex.checklist.service.retrofit

import com.google.gson.annotations.Expose

data class QueryResponse(
    @Expose val status: String, @Expose val result: SyncWrapper
)
