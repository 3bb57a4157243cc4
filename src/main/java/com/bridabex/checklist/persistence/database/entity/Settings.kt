package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

/**
 * Represents application settings in the database.
 */
data class Settings(

    @Expose
    val key: String = "",

    @Expose
    val name: String,

    @Expose
    var value: String,

) : SyncEntity()
