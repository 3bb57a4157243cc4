/*
 * Mirrors SessionDay plus a sessionDayKey; only key is mutable, other fields change via copy().
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

data class SessionDayMetaExec(
    @Expose
    var key: String,
    @Expose
    val sessionDayKey: String,
    @Expose
    val sessionKey: String,
    @Expose
    val day: Int,
    @Expose
    val isEnabled: Boolean?,
) : SyncEntity()
