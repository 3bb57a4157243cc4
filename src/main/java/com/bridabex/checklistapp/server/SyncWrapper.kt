/*
 * Bundles every synchronized record set into one object that Gson reads and writes as a whole,
 * each set being a list of database entities. The first eleven lists hold meta-execution and
 * execution records, and the other seventeen hold system tables. As the result of a QueryResponse
 * it is filled by Gson, and the lists stay mutable, so code can add rows before serializing.
 */
package com.bridabex.checklistapp.server

import com.google.gson.annotations.Expose
import com.bridabex.checklistapp.database.Category
import com.bridabex.checklistapp.database.Checklist
import com.bridabex.checklistapp.database.ChecklistMetaExec
import com.bridabex.checklistapp.database.ChecklistSchedule
import com.bridabex.checklistapp.database.ChecklistScheduleMetaExec
import com.bridabex.checklistapp.database.ChecklistTag
import com.bridabex.checklistapp.database.ChecklistTagMetaExec
import com.bridabex.checklistapp.database.File
import com.bridabex.checklistapp.database.Settings
import com.bridabex.checklistapp.database.Tag
import com.bridabex.checklistapp.database.Task
import com.bridabex.checklistapp.database.TaskComplexity
import com.bridabex.checklistapp.database.TaskExecution
import com.bridabex.checklistapp.database.TaskFile
import com.bridabex.checklistapp.database.TaskFileMetaExec
import com.bridabex.checklistapp.database.TaskInput
import com.bridabex.checklistapp.database.TaskInputExecution
import com.bridabex.checklistapp.database.TaskInputExecutionFile
import com.bridabex.checklistapp.database.TaskInputMetaExec
import com.bridabex.checklistapp.database.TaskInputType
import com.bridabex.checklistapp.database.TaskLocation
import com.bridabex.checklistapp.database.TaskMetaExec
import com.bridabex.checklistapp.database.TaskSeverity
import com.bridabex.checklistapp.database.TaskStep
import com.bridabex.checklistapp.database.TaskStepMetaExec
import com.bridabex.checklistapp.database.TaskTag
import com.bridabex.checklistapp.database.TaskTagMetaExec
import com.bridabex.checklistapp.database.TimeLimit

import java.util.ArrayList

/**
 * The implicit no-arg constructor runs every initializer, so a Gson-built instance starts with
 * empty lists. A key missing from the JSON leaves its list empty, while an explicit JSON null sets
 * the field to null, which the nullable types allow.
 */
internal class SyncWrapper {

    /* -------------------------------------------------------------------------------------------------------------------------------
     * SYNCHRONIZATION META DATA
     * ------------------------------------------------------------------------------------------------------------------------------- */

    @Expose val checklistMetaExecArray: ArrayList<ChecklistMetaExec>? = ArrayList()
    /**
     * Under Gson's default naming each JSON key equals the property name, e.g.
     * "checklistScheduleMetaExecArray", so renaming a property changes the wire format.
     */
    @Expose val checklistScheduleMetaExecArray: ArrayList<ChecklistScheduleMetaExec>? = ArrayList()
    @Expose val checklistTagMetaExecArray: ArrayList<ChecklistTagMetaExec>? = ArrayList()
    @Expose val taskMetaExecArray: ArrayList<TaskMetaExec>? = ArrayList()
    @Expose val taskStepMetaExecArray: ArrayList<TaskStepMetaExec>? = ArrayList()
    @Expose val taskInputMetaExecArray: ArrayList<TaskInputMetaExec>? = ArrayList()
    @Expose val taskTagMetaExecArray: ArrayList<TaskTagMetaExec>? = ArrayList()
    @Expose val taskFileMetaExecArray: ArrayList<TaskFileMetaExec>? = ArrayList()
    /**
     * From here to the end of this group the lists hold execution entities themselves rather than
     * MetaExec types.
     */
    @Expose val taskExecutionArray: ArrayList<TaskExecution>? = ArrayList()
    @Expose val taskInputExecutionArray: ArrayList<TaskInputExecution>? = ArrayList()
    @Expose val taskInputExecutionFileArray: ArrayList<TaskInputExecutionFile>? = ArrayList()

    /* -------------------------------------------------------------------------------------------------------------------------------
     * SYSTEM TABLES
     * ------------------------------------------------------------------------------------------------------------------------------- */

    @Expose val categoryArray: ArrayList<Category>? = ArrayList()
    /**
     * Being val, the reference cannot be swapped from Kotlin, but the ArrayList contents can still
     * be added to or cleared.
     */
    @Expose val checklistArray: ArrayList<Checklist>? = ArrayList()
    @Expose val checklistScheduleArray: ArrayList<ChecklistSchedule>? = ArrayList()
    @Expose val tagArray: ArrayList<Tag>? = ArrayList()
    @Expose val checklistTagArray: ArrayList<ChecklistTag>? = ArrayList()
    @Expose val taskTagArray: ArrayList<TaskTag>? = ArrayList()
    @Expose val taskLocationArray: ArrayList<TaskLocation>? = ArrayList()
    @Expose val timeLimitArray: ArrayList<TimeLimit>? = ArrayList()
    @Expose val taskSeverityArray: ArrayList<TaskSeverity>? = ArrayList()
    @Expose val taskComplexityArray: ArrayList<TaskComplexity>? = ArrayList()
    @Expose val taskArray: ArrayList<Task>? = ArrayList()
    @Expose val taskStepArray: ArrayList<TaskStep>? = ArrayList()
    @Expose val taskInputTypeArray: ArrayList<TaskInputType>? = ArrayList()
    @Expose val taskInputArray: ArrayList<TaskInput>? = ArrayList()
    /**
     * File here is the database entity type imported above, not java.io.File.
     */
    @Expose val fileArray: ArrayList<File>? = ArrayList()
    @Expose val taskFileArray: ArrayList<TaskFile>? = ArrayList()
    /**
     * The Settings list travels under the key checklistSettingArray, not a name built from its
     * element type, so any JSON producer must use this key.
     */
    @Expose val checklistSettingArray: ArrayList<Settings>? = ArrayList()
}
