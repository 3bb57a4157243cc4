/*
 * Carries one sync payload as a single Gson-mapped object, where each property is a list of one
 * persistence entity type. The lists are grouped as meta-execution records, execution records,
 * checklist and task definitions, and session and recurrence data. Every property carries @Expose,
 * so a Gson instance that skips unexposed fields still reads and writes all of them. The class
 * holds no logic; it only gives each entity list its JSON key.
 */
package com.bridabex.checklist.service.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.checklist.persistence.database.entity.Category
import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.ChecklistRequiredEmployees
import com.bridabex.checklist.persistence.database.entity.ChecklistSchedule
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.File
import com.bridabex.checklist.persistence.database.entity.ManagerChecklistReview
import com.bridabex.checklist.persistence.database.entity.NomeTaskAdditionalContent
import com.bridabex.checklist.persistence.database.entity.Session
import com.bridabex.checklist.persistence.database.entity.SessionDay
import com.bridabex.checklist.persistence.database.entity.SessionDayMetaExec
import com.bridabex.checklist.persistence.database.entity.SessionMetaExec
import com.bridabex.checklist.persistence.database.entity.Settings
import com.bridabex.checklist.persistence.database.entity.SuspiciousActivity
import com.bridabex.checklist.persistence.database.entity.Task
import com.bridabex.checklist.persistence.database.entity.TaskComplexity
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskFile
import com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInput
import com.bridabex.checklist.persistence.database.entity.TaskInputChoice
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputType
import com.bridabex.checklist.persistence.database.entity.TaskLocation
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskRecurrence
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSession
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSessionMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskSeverity
import com.bridabex.checklist.persistence.database.entity.TaskStep
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.entity.TimeLimit

/**
 * Gson can build this class through its implicit no-argument constructor, which runs the list
 * initializers, so a key missing from the JSON leaves its list empty rather than null. On writing,
 * an empty list comes out as an empty JSON array.
 */
class SyncWrapper {

    //Meta Info arrays
    @Expose val checklistMetaExecArray = ArrayList<ChecklistMetaExec>()
    @Expose val checklistScheduleMetaExecArray = ArrayList<ChecklistScheduleMetaExec>()

    @Expose val taskMetaExecArray = ArrayList<TaskMetaExec>()
    @Expose val taskStepMetaExecArray = ArrayList<TaskStepMetaExec>()
    @Expose val taskInputMetaExecArray = ArrayList<TaskInputMetaExec>()
    @Expose val taskInputChoiceMetaExecArray = ArrayList<TaskInputChoiceMetaExec>()
    @Expose val taskFileMetaExecArray = ArrayList<TaskFileMetaExec>()

    //Execution arrays
    @Expose val taskExecutionArray = ArrayList<TaskExecution>()
    /**
     * The val only stops reassignment from Kotlin; the ArrayList itself stays mutable, so a
     * payload is filled by adding entities to these lists.
     */
    @Expose val taskInputExecutionArray = ArrayList<TaskInputExecution>()
    @Expose val taskInputExecutionFileArray = ArrayList<TaskInputExecutionFile>()

    //Checklist related arrays
    @Expose val categoryArray = ArrayList<Category>()
    @Expose val checklistArray = ArrayList<Checklist>()
    @Expose val checklistScheduleArray = ArrayList<ChecklistSchedule>()
    @Expose val taskLocationArray = ArrayList<TaskLocation>()
    @Expose val timeLimitArray = ArrayList<TimeLimit>()
    @Expose val taskSeverityArray = ArrayList<TaskSeverity>()
    @Expose val taskComplexityArray = ArrayList<TaskComplexity>()

    //Task related arrays
    @Expose val taskArray = ArrayList<Task>()
    @Expose val taskStepArray = ArrayList<TaskStep>()
    @Expose val taskInputTypeArray = ArrayList<TaskInputType>()
    @Expose val taskInputChoiceArray = ArrayList<TaskInputChoice>()
    @Expose val taskInputArray = ArrayList<TaskInput>()
    @Expose val fileArray = ArrayList<File>()
    @Expose val taskFileArray = ArrayList<TaskFile>()
    @Expose val suspiciousActivityArray = ArrayList<SuspiciousActivity>()
    @Expose val taskUserAssignmentAssocArray = ArrayList<TaskUserAssignmentAssoc>()

    /**
     * This key is the property name checklistSettingArray, even though the list holds Settings
     * entities.
     */
    @Expose val checklistSettingArray = ArrayList<Settings>()
    @Expose val checklistRequiredEmployeesArray = ArrayList<ChecklistRequiredEmployees>()
    @Expose val managerChecklistReviewArray = ArrayList<ManagerChecklistReview>()

    @Expose @SerializedName("taskRecurrence") val taskRecurrenceArray = ArrayList<TaskRecurrence>()
    @Expose @SerializedName("sessions") val sessionArray = ArrayList<Session>()
    @Expose @SerializedName("sessionDays") val sessionDayArray = ArrayList<SessionDay>()
    @Expose @SerializedName("taskRecurrenceSessions") val taskRecurrenceSessionArray = ArrayList<TaskRecurrenceSession>()
    /**
     * Only the key "taskAdditionalContent" appears in the JSON; the property name
     * nomeTaskAdditionalContent does not.
     */
    @Expose @SerializedName("taskAdditionalContent") val nomeTaskAdditionalContent = ArrayList<NomeTaskAdditionalContent>()

    @Expose val taskRecurrenceMetaExecArray = ArrayList<TaskRecurrenceMetaExec>()
    @Expose val taskRecurrenceSessionMetaExecArray = ArrayList<TaskRecurrenceSessionMetaExec>()
    @Expose val sessionMetaExecArray = ArrayList<SessionMetaExec>()
    @Expose val sessionDayMetaExecArray = ArrayList<SessionDayMetaExec>()
}
