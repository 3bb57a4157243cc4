/*
 * A named time slot with a required start and an optional end. Data-class equality and copy ignore
 * the inherited sync fields.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

import org.threeten.bp.LocalTime

data class Session(
    @Expose val key: String,
    @Expose val name: String,
    @Expose val isEnabled: Boolean?,
    @Expose val startTime: LocalTime,
    @Expose val endTime: LocalTime?,
    @Expose val color: String?,
    @Expose val displayOrder: Int?,
) : NomeSyncEntity()
