/*
 * Describes one task, linking by key to its checklist, its workflow and its difficulty, severity,
 * area and task type options.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

/**
 * Only isRequired can change after construction. displayOrder defaults to 0 when not given.
 */
class NomeTask(
    @Expose val key: String,
    @Expose val name: String?,
    @Expose val isEnabled: Boolean?,
    @Expose val checklistKey: String,
    @Expose val workflowKey: String,
    @Expose val displayOrder: Int = 0,
    @Expose val difficultyLevelOptionKey: String,
    @Expose val severityLevelOptionKey: String,
    @Expose val areaOptionKey: String,
    @Expose val taskTypeOptionKey: String,
    @Expose val areStepsCheckable: Boolean,
    @Expose var isRequired: Boolean,
) : NomeSyncEntity()
