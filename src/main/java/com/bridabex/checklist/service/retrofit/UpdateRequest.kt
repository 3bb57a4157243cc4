/*
 * Holds one request payload: a required identity key plus optional lists of database entities,
 * each list named for the entity type it carries. Every property is marked @Expose, so all of them
 * are kept even when Gson is built with excludeFieldsWithoutExposeAnnotation(), which drops any
 * field without that mark. Callers build the object with the identity key, then set only the lists
 * they need, since the list properties are mutable var fields.
 */
package com.bridabex.checklist.service.retrofit

import com.google.gson.annotations.Expose
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.ChecklistRequiredEmployees
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.File
import com.bridabex.checklist.persistence.database.entity.ManagerChecklistReview
import com.bridabex.checklist.persistence.database.entity.SessionDayMetaExec
import com.bridabex.checklist.persistence.database.entity.SessionMetaExec
import com.bridabex.checklist.persistence.database.entity.Settings
import com.bridabex.checklist.persistence.database.entity.SuspiciousActivity
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSessionMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc

/**
 * With Gson's default settings, null fields are left out of the JSON, while an empty list is
 * written as []. For example, UpdateRequest("k", fileArray = emptyList()) gives
 * {"identityKey":"k","fileArray":[]}, and no other list key appears. This means a receiver sees
 * null and empty as two different cases. Being a data class, equals, hashCode and copy compare or
 * copy all properties. copy is shallow, so a copied request shares the same list objects as the
 * original.
 */
data class UpdateRequest (
    @Expose
    val identityKey: String,

    @Expose
    var fileArray: List<File>? = null,

    @Expose
    var checklistSettingArray: List<Settings>? = null,

    @Expose
    var checklistMetaExecArray: List<ChecklistMetaExec>? = null,

    @Expose
    var checklistScheduleMetaExecArray: List<ChecklistScheduleMetaExec>? = null,

    @Expose
    var taskMetaExecArray: List<TaskMetaExec>? = null,

    @Expose
    var taskStepMetaExecArray: List<TaskStepMetaExec>? = null,

    @Expose
    var taskInputMetaExecArray: List<TaskInputMetaExec>? = null,

    @Expose
    var taskInputChoiceMetaExecArray: List<TaskInputChoiceMetaExec>? = null,

    @Expose
    var taskFileMetaExecArray: List<TaskFileMetaExec>? = null,

    @Expose
    var taskRecurrenceMetaExecArray: List<TaskRecurrenceMetaExec>? = null,

    @Expose
    var taskRecurrenceSessionMetaExecArray: List<TaskRecurrenceSessionMetaExec>? = null,

    @Expose
    var sessionMetaExecArray: List<SessionMetaExec>? = null,

    @Expose
    var sessionDayMetaExecArray: List<SessionDayMetaExec>? = null,

    @Expose
    var taskExecutionArray: List<TaskExecution>? = null,

    @Expose
    var taskInputExecutionArray: List<TaskInputExecution>? = null,

    @Expose
    var suspiciousActivityArray: List<SuspiciousActivity>? = null,

    @Expose
    var taskInputExecutionFileArray: List<TaskInputExecutionFile>? = null,

    @Expose
    var taskUserAssignmentAssocArray: List<TaskUserAssignmentAssoc>? = null,

    @Expose
    var managerChecklistReviewArray: List<ManagerChecklistReview>? = null,

    @Expose
    var checklistRequiredEmployeesArray: List<ChecklistRequiredEmployees>? = null
)
