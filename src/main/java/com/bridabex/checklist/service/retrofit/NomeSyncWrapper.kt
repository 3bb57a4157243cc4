/*
 * Gson model for the results of the checklist sync query. Each list carries one record type under
 * its JSON key, and code and message carry the server's result status. Callers read the code
 * first, then whichever lists came back, checking each for null.
 */
package com.bridabex.checklist.service.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.checklist.persistence.database.entity.ChecklistTranslation
import com.bridabex.checklist.persistence.database.entity.NomeChecklist
import com.bridabex.checklist.persistence.database.entity.NomeChecklistOption
import com.bridabex.checklist.persistence.database.entity.NomeMedia
import com.bridabex.checklist.persistence.database.entity.NomeMediaCategory
import com.bridabex.checklist.persistence.database.entity.NomeTask
import com.bridabex.checklist.persistence.database.entity.NomeTaskAdditionalContent
import com.bridabex.checklist.persistence.database.entity.NomeTaskAssignedMedia
import com.bridabex.checklist.persistence.database.entity.NomeTaskEvidenceInput
import com.bridabex.checklist.persistence.database.entity.NomeTaskEvidenceInputChoice
import com.bridabex.checklist.persistence.database.entity.NomeTaskEvidenceInputType
import com.bridabex.checklist.persistence.database.entity.NomeWorkFlowStep
import com.bridabex.checklist.persistence.database.entity.NomeWorkflow
import com.bridabex.checklist.persistence.database.entity.Session
import com.bridabex.checklist.persistence.database.entity.SessionDay
import com.bridabex.checklist.persistence.database.entity.TaskRecurrence
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSession

/**
 * The Nome checklist sync result, one list per record type under the names the sync log shows;
 * code and message carry the server's result code ("5001" = not modified).
 */
class NomeSyncWrapper {
    /**
     * The service's Gson fills these val fields by reflection, and it fills only Expose fields. A
     * field added here without Expose is therefore never read from the response.
     */
    @Expose val code: String? = null
    @Expose val message: String? = null
    /**
     * Each list keeps its null initializer when its JSON key is absent. So a missing key gives
     * null, not an empty list, and readers must null-check before iterating.
     */
    @Expose @SerializedName("workflows") val nomeWorkflowArray: ArrayList<NomeWorkflow>? = null
    @Expose @SerializedName("workflowSteps") val nomeWorkFlowStepArray: ArrayList<NomeWorkFlowStep>? = null
    @Expose @SerializedName("tasks") val nomeTaskArray: ArrayList<NomeTask>? = null
    @Expose @SerializedName("taskAdditionalContent") val nomeTaskAdditionalContentArray: ArrayList<NomeTaskAdditionalContent>? = null
    /**
     * This key and taskAdditionalContent are singular in the JSON, unlike most of the other list
     * keys here.
     */
    @Expose @SerializedName("taskRecurrence") val taskRecurrenceArray: ArrayList<TaskRecurrence>? = null
    @Expose @SerializedName("sessions") val sessionArray: ArrayList<Session>? = null
    @Expose @SerializedName("sessionDays") val sessionDayArray: ArrayList<SessionDay>? = null
    @Expose @SerializedName("taskRecurrenceSessions") val taskRecurrenceSessionArray: ArrayList<TaskRecurrenceSession>? = null
    @Expose @SerializedName("taskEvidenceInputs") val nomeTaskEvidenceInputArray: ArrayList<NomeTaskEvidenceInput>? = null
    @Expose @SerializedName("taskEvidenceInputChoices") val nomeTaskEvidenceInputChoiceArray: ArrayList<NomeTaskEvidenceInputChoice>? = null
    @Expose @SerializedName("taskEvidenceInputTypes") val nomeTaskEvidenceInputTypeArray: ArrayList<NomeTaskEvidenceInputType>? = null
    @Expose @SerializedName("checklists") val nomeChecklistArray: ArrayList<NomeChecklist>? = null
    @Expose @SerializedName("checklistOptions") val nomeChecklistOptionArray: ArrayList<NomeChecklistOption>? = null
    @Expose @SerializedName("mediaCategories") val nomeMediaCategoryArray: ArrayList<NomeMediaCategory>? = null
    @Expose @SerializedName("medias") val nomeMediaArray: ArrayList<NomeMedia>? = null
    @Expose @SerializedName("taskAssignedMedias") val nomeTaskAssignedMediaArray: ArrayList<NomeTaskAssignedMedia>? = null
    /**
     * Unlike the other lists, this one has no SerializedName, so its JSON key is the field name
     * translationArray. It starts as an empty list rather than null when the key is absent, though
     * an explicit JSON null still overwrites it with null.
     */
    @Expose val translationArray: ArrayList<ChecklistTranslation> = ArrayList()
}
