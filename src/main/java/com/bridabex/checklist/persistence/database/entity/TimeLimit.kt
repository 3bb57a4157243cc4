package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

import java.util.UUID

import org.threeten.bp.LocalTime

/**
 * All fields are read-only; name and timeLimitType are required, desc defaults to empty, and both times may be
 * null.
 */
data class TimeLimit(
    @Expose
    val key: String = UUID.randomUUID().toString(),
    @Expose
    val name:String,
    @Expose
    val desc:String = "",
    @Expose
    val timeLimitType:String,
    @Expose
    val startTime: LocalTime? = null,
    @Expose
    val endTime: LocalTime? = null
):SyncEntity()
