/*
 * Bundles one identity key with optional lists of the app's database entities into a single
 * request object. Every property carries Gson's @Expose, so each one is still serialized when Gson
 * is built to exclude fields that lack that annotation.
 */
package com.bridabex.checklistapp.server

import com.google.gson.annotations.Expose
import com.bridabex.checklistapp.database.ChecklistMetaExec
import com.bridabex.checklistapp.database.ChecklistScheduleMetaExec
import com.bridabex.checklistapp.database.ChecklistTagMetaExec
import com.bridabex.checklistapp.database.File
import com.bridabex.checklistapp.database.Settings
import com.bridabex.checklistapp.database.TaskExecution
import com.bridabex.checklistapp.database.TaskFileMetaExec
import com.bridabex.checklistapp.database.TaskInputExecution
import com.bridabex.checklistapp.database.TaskInputExecutionFile
import com.bridabex.checklistapp.database.TaskInputMetaExec
import com.bridabex.checklistapp.database.TaskMetaExec
import com.bridabex.checklistapp.database.TaskStepMetaExec
import com.bridabex.checklistapp.database.TaskTagMetaExec

/**
 * Only identityKey is required and fixed. Each list defaults to null and is var, so a caller can
 * build the request from the key alone and assign lists later. Gson drops null fields unless
 * serializeNulls is on, so an unset list is left out of the JSON instead of being sent as an empty
 * array.
 */
data class UpdateRequest(
    @Expose
    val identityKey:String,



    @Expose
    var fileArray:List<File>? = null,
    @Expose
    var checklistSettingArray:List<Settings>? = null,
    @Expose
    var checklistMetaExecArray:List<ChecklistMetaExec>? = null,
    @Expose
    var checklistScheduleMetaExecArray:List<ChecklistScheduleMetaExec>? = null,
    @Expose
    var checklistTagMetaExecArray:List<ChecklistTagMetaExec>? = null,
    @Expose
    var taskMetaExecArray:List<TaskMetaExec>? = null,
    @Expose
    var taskStepMetaExecArray:List<TaskStepMetaExec>? = null,
    @Expose
    var taskInputMetaExecArray:List<TaskInputMetaExec>? = null,
    @Expose
    var taskTagMetaExecArray:List<TaskTagMetaExec>? = null,
    @Expose
    var taskFileMetaExecArray:List<TaskFileMetaExec>? = null,
    @Expose
    var taskExecutionArray:List<TaskExecution>? = null,
    @Expose
    var taskInputExecutionArray:List<TaskInputExecution>? = null,
    @Expose
    var taskInputExecutionFileArray:List<TaskInputExecutionFile>? = null,
)
