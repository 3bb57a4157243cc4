package com.bridabex.checklist.service.retrofit

import com.google.gson.annotations.Expose

/**
 * The sync criteria: the etag of the last sync, so the server sends only what changed since.
 */
data class NomeQueryParams(@Expose val etag: String)
