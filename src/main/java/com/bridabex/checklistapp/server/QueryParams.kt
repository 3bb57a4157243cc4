/*
 * Holds the Gson-serialized fields of a query: an identity key, an epoch date kept as text, a
 * remaining flag defaulting to true, and a criteria object.
 */
package com.bridabex.checklistapp.server

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose

internal data class QueryParams(@Expose(serialize = true) val identityKey: String,
                                @Expose(serialize = true) val epochDate: String,
                                @Expose(serialize = true) val includeRemaining: Boolean = true,
                                @Expose(serialize = true) val criteriaArray: JsonObject)
