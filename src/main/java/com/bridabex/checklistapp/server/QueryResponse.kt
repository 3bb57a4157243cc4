/*
 * Pairs a status string with a SyncWrapper result, both read by Gson.
 */
package com.bridabex.checklistapp.server

import com.google.gson.annotations.Expose

internal data class QueryResponse(@Expose val status: String,
                                  @Expose val result: SyncWrapper)
