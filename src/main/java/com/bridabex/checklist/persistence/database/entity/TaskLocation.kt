/*
 * Holds one task location whose three own fields are read-only; name and desc must always be
 * supplied.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import java.util.UUID

data class TaskLocation(

    @Expose
    val key: String = UUID.randomUUID().toString(),

    @Expose
    val name: String,

    @Expose
    val desc: String): SyncEntity()
