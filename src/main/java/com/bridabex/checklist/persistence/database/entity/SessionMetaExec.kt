/*
 * Session record with name, start and end times, color and order, linked by sessionKey.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import org.threeten.bp.LocalTime

/**
 * endTime, color and displayOrder may be null; startTime may not.
 */
data class SessionMetaExec(
    @Expose
    val key: String,
    @Expose
    val sessionKey: String,
    @Expose
    var name: String,
    @Expose
    val isEnabled: Boolean?,
    @Expose
    val startTime: LocalTime,
    @Expose
    val endTime: LocalTime?,
    @Expose
    val color: String?,
    @Expose
    val displayOrder: Int?,
) : SyncEntity()
