/*
 * Carries one nullable employee name, marked @Expose so Gson can serialize it.
 */
package com.bridabex.checklistapp.database

import com.google.gson.annotations.Expose

data class Employee(
    @Expose
    var name: String? = ""
)
