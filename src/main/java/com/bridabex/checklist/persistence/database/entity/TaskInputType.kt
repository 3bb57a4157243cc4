/*
 * Holds one task input type; key defaults to a random UUID, and desc cannot be reassigned.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import java.util.UUID

data class TaskInputType(

    @Expose
    var key: String = UUID.randomUUID().toString(),

    @Expose
    var inputType: String?,

    @Expose
    val desc: String?) : SyncEntity()
