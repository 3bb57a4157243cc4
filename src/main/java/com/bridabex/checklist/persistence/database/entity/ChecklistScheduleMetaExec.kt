/*
 * Holds one schedule record linking a checklist schedule key and a meta exec key to a cron
 * expression and a start date.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

import org.threeten.bp.LocalDateTime

/**
 * startDate, checklistScheduleKey and cronExpression have no defaults, so every construction must
 * pass them, while endDate may be null.
 */
data class ChecklistScheduleMetaExec(@Expose var key: String = "",
                                      @Expose var startDate: LocalDateTime ,
                                      @Expose var checklistScheduleKey: String,
                                      @Expose var endDate: LocalDateTime?,
                                      @Expose var checklistMetaExecKey: String = "",
                                      @Expose var cronExpression: String):SyncEntity()
