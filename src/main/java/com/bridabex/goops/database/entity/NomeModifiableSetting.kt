/*
 * Holds a modifiable setting's id, integer type and string value, each marked for Gson
 * serialization.
 */
package com.bridabex.goops.database.entity

import com.google.gson.annotations.Expose

data class NomeModifiableSetting(
        @Expose
        val id: String,
        @Expose
        val type: Int,
        @Expose
        val value: String)
