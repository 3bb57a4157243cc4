/*
 * Holds one named setting as a string key, name and value, marked for Gson.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

data class NomeSettings(
    @Expose val key: String = "",
    @Expose val name: String,
    @Expose var value: String
)
