package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import java.util.UUID

/**
 * Used for:
 *  - suspicious activities with their coordinates.
 */
data class SuspiciousActivity(

    @Expose
    var key: String = UUID.randomUUID().toString(),

    @Expose
    var taskExecutionKey: String = "",

    @Expose
    var longitude: Double? = null,

    @Expose
    var latitude: Double? = null,

    @Expose
    var type: Int? = null,

    @Expose
    var appInstanceId: String = ""

) : SyncEntity()
