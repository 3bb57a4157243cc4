/*
 * Holds one time limit as a row of the timeLimits table, keyed by a fresh random UUID string
 * unless one is given; start and end times may stay null.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.UUID

import org.threeten.bp.LocalTime

@Entity(tableName = "timeLimits")
data class TimeLimit (
   @Expose
    @PrimaryKey
    val key: String = UUID.randomUUID().toString(),
    @Expose
    val name: String,
    @Expose
    val desc: String,
    @Expose
    val timeLimitType: String,
    @Expose
    val startTime: LocalTime?  = null,
    @Expose
    val endTime: LocalTime? = null
): SyncEntity()
