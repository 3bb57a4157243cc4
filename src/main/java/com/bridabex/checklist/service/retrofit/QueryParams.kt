/*
 * Request body for a query, holding an identity key, a date as text, a criteria JSON array and a
 * flag that defaults to true.
 */
package com.bridabex.checklist.service.retrofit

import com.google.gson.JsonArray
import com.google.gson.annotations.Expose

data class QueryParams(@Expose(serialize = true) val identityKey: String,
                       @Expose(serialize = true) val epochDate: String,
                       @Expose(serialize = true) val includeRemaining: Boolean = true,
                       @Expose(serialize = true) val criteriaArray: JsonArray)
