/*
 * Top-level sync reply: a status string and the wrapped results, either of which may be null.
 */
package com.bridabex.checklist.service.retrofit

import com.google.gson.annotations.Expose

data class NomeQueryResponse(
    @Expose val status: String?, @Expose val results: NomeSyncWrapper?
)
