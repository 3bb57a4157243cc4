/*
 * Gson-mapped holder for one day's measurement and task counts; every field is nullable and
 * defaults to null, so a key missing from the JSON stays null rather than becoming zero.
 */
package com.bridabex.goops.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only fields that carry both the serialized-name and expose annotations take part, so a Gson
 * built to require exposure still reads and writes all six counts.
 */
class DailyMeasureStats(
    @SerializedName("inRangeMeasurements") @Expose val inRangeMeasurements: Int? = null,
    @SerializedName("measuredItems") @Expose val measuredItems: Int? = null,
    @SerializedName("totalItems") @Expose val totalItems: Int? = null,
    @SerializedName("totalMeasurements") @Expose val totalMeasurements: Int? = null,
    @SerializedName("requiredTasks") @Expose val requiredTasks: Int? = null,
    @SerializedName("completedTasks") @Expose val completedTasks: Int? = null)
