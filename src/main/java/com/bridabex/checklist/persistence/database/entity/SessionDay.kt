/*
 * Record tying an integer day to a session key, with an optional enabled flag.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

data class SessionDay(
    @Expose
    var key: String,
    @Expose
    val sessionKey: String,
    @Expose
    val day: Int,
    @Expose
    val isEnabled: Boolean?,
) : NomeSyncEntity()
