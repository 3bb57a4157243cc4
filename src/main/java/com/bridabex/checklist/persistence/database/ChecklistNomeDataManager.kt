/*
 * Converts a NomeSyncWrapper received from sync into the app's own entity lists inside a new
 * SyncWrapper, and loads the received translations into the shared Translator along the way.
 * convertToZYObjects is the only public entry point. It first logs the size of each incoming list,
 * then runs one private mapper per entity kind and appends the results. Each mapper copies keys
 * and timestamps, stamps the current session's store id as locationId and starts the row in the
 * not-synced state. Order matters in one place: tasks are converted before task media, because
 * media rows are kept only for task keys that survived task conversion.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.entity.Category
import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.persistence.database.entity.ChecklistTranslation
import com.bridabex.checklist.persistence.database.entity.File
import com.bridabex.checklist.persistence.database.entity.NomeChecklist
import com.bridabex.checklist.persistence.database.entity.NomeChecklistOption
import com.bridabex.checklist.persistence.database.entity.NomeMedia
import com.bridabex.checklist.persistence.database.entity.NomeTask
import com.bridabex.checklist.persistence.database.entity.NomeTaskAssignedMedia
import com.bridabex.checklist.persistence.database.entity.NomeTaskEvidenceInput
import com.bridabex.checklist.persistence.database.entity.NomeTaskEvidenceInputChoice
import com.bridabex.checklist.persistence.database.entity.NomeTaskEvidenceInputType
import com.bridabex.checklist.persistence.database.entity.NomeWorkFlowStep
import com.bridabex.checklist.persistence.database.entity.SessionDay
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.Task
import com.bridabex.checklist.persistence.database.entity.TaskComplexity
import com.bridabex.checklist.persistence.database.entity.TaskFile
import com.bridabex.checklist.persistence.database.entity.TaskInput
import com.bridabex.checklist.persistence.database.entity.TaskInputChoice
import com.bridabex.checklist.persistence.database.entity.TaskInputType
import com.bridabex.checklist.persistence.database.entity.TaskLocation
import com.bridabex.checklist.persistence.database.entity.TaskSeverity
import com.bridabex.checklist.persistence.database.entity.TaskStep
import com.bridabex.checklist.service.retrofit.NomeSyncWrapper
import com.bridabex.checklist.service.retrofit.SyncWrapper
import com.bridabex.checklist.utilities.nomeEvidenceInputStyleToZYType
import com.bridabex.checklist.utilities.nomeEvidenceInputTypeToZYType
import com.bridabex.checklist.utilities.nomeMediaTypeToChecklistMediaType
import com.bridabex.checklist.utilities.nomeTaskEvidenceInputTypeToZYInputType
import com.bridabex.checklist.utilities.nomeTaskInputUOMToTemperatureUnitType
import com.bridabex.checklist.utilities.usDefault
import com.bridabex.localization.EntityFieldTranslationsJson
import com.bridabex.localization.Translator

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.threeten.bp.LocalTime

/**
 * Every target list is reached with ?.addAll, so if SyncWrapper leaves one of its lists null, that
 * kind of entity is dropped without any error. Null incoming lists are replaced by empty ones, so
 * a partial payload produces empty lists rather than a failure.
 */
fun NomeSyncWrapper.convertToZYObjects(): SyncWrapper {
    this.logData()
    val syncWrapper = SyncWrapper()
    // Checklist options arrive as one mixed list and are split by the exact text of
    // checklistOptionType. An option whose type matches none of the five strings used here is not
    // converted at all, and a change in that text on the server would leave the matching list
    // empty.
    syncWrapper.taskComplexityArray?.addAll((this.nomeChecklistOptionArray?.filter { it.checklistOptionType == "Task Difficulty Levels" } ?: arrayListOf()).toTaskComplexityArrayList())
    syncWrapper.taskSeverityArray?.addAll((this.nomeChecklistOptionArray?.filter { it.checklistOptionType == "Task Severity Levels" } ?: arrayListOf()).toTaskSeverityArrayList())
    syncWrapper.taskLocationArray?.addAll((this.nomeChecklistOptionArray?.filter { it.checklistOptionType == "Location Areas" } ?: arrayListOf()).toTaskLocationArrayList())
    // Checklist types and task types both go into the same category list, so a checklist's type
    // key and a task's type key are looked up in one table.
    syncWrapper.categoryArray?.addAll((this.nomeChecklistOptionArray?.filter { it.checklistOptionType == "Checklist Types" || it.checklistOptionType == "Task Types" } ?: arrayListOf()).toCategoryArray())
    syncWrapper.fileArray?.addAll(this.nomeMediaArray?.toFileArrayList() ?: arrayListOf())
    syncWrapper.checklistArray?.addAll(this.nomeChecklistArray?.toChecklistArrayList() ?: arrayListOf())
    // Kept in a local because the task-media step needs the keys of the tasks that passed
    // toTaskArray's filter. The wrapper itself is passed in so each task can find its recurrence.
    val taskArray = this.nomeTaskArray?.toTaskArray(this) ?: arrayListOf()
    syncWrapper.taskArray?.addAll(taskArray)
    // Steps are matched against every received NomeTask, not only against the tasks kept in
    // taskArray.
    syncWrapper.taskStepArray?.addAll(this.nomeWorkFlowStepArray?.toTaskStepArrayList(this.nomeTaskArray ?: arrayListOf()) ?: arrayListOf())
    syncWrapper.taskInputTypeArray?.addAll(this.nomeTaskEvidenceInputTypeArray?.toTaskInputTypeArray() ?: arrayListOf())
    syncWrapper.taskInputArray?.addAll(this.nomeTaskEvidenceInputArray?.toTaskInputArray() ?: arrayListOf())
    syncWrapper.taskInputChoiceArray?.addAll(this.nomeTaskEvidenceInputChoiceArray?.toTaskInputChoiceArray() ?: arrayListOf())
    // Example: if task "A" was skipped because its severity key was missing, the media assigned to
    // "A" are left out here too.
    syncWrapper.taskFileArray?.addAll(this.nomeTaskAssignedMediaArray?.toTaskFileArray(taskArray.map { it.key }) ?: arrayListOf())
    // Recurrences and sessions already arrive in the app's own types and are copied without
    // conversion.
    syncWrapper.taskRecurrenceArray?.addAll(this.taskRecurrenceArray ?: arrayListOf())
    syncWrapper.sessionArray?.addAll(this.sessionArray ?: arrayListOf())
    val sessionDayArrayList = arrayListOf<SessionDay>()
    // The store id comes from the current session. Without it no session day can be keyed, so the
    // whole session-day list stays empty rather than being stored with partial keys.
    val storeId = ChecklistModule.instance?.sessionProvider?.storeId ?: ""
    if (storeId.isNotEmpty()) {
        this.sessionDayArray?.forEach {
            // Overwrites the key of each received SessionDay object in place, building it from the
            // store id, the session key and the day's string form. The same session and day
            // therefore get the same key for a given store.
            it.key = getSessionDayKey(storeId, it.sessionKey, it.day.toString())
            sessionDayArrayList.add(it)
        }
    }
    syncWrapper.sessionDayArray?.addAll(sessionDayArrayList)
    syncWrapper.taskRecurrenceSessionArray?.addAll(this.taskRecurrenceSessionArray ?: arrayListOf())
    syncWrapper.nomeTaskAdditionalContent?.addAll(this.nomeTaskAdditionalContentArray ?: arrayListOf())
    // Runs after all entities are built and before the return. Translations are not put into the
    // SyncWrapper; they are loaded directly into Translator.default.
    handleChecklistTranslations(this.translationArray)
    return syncWrapper
}

/**
 * Maps each ChecklistTranslation to the localization library's EntityFieldTranslationsJson and
 * passes the whole batch to the default Translator in a single load call. An empty input still
 * calls load, with an empty list.
 */
private fun handleChecklistTranslations(translationFromSync: List<ChecklistTranslation>) {
    val entityFieldTranslations = mutableListOf<EntityFieldTranslationsJson>()
    entityFieldTranslations.addAll(translationFromSync.map {
        EntityFieldTranslationsJson(
            tableKey = it.key,
            entity = it.entity,
            field = it.field,
            values = HashMap<String, String>().apply {
                // Language keys are lowercased using the locale from Locale.US.usDefault(), so
                // lookups don't depend on case. A removed translation keeps its keys but every
                // value becomes "", and a key whose value is null also maps to "". Example: a
                // removed row with {"EN": "Clean"} becomes {"en": ""}.
                putAll(it.values.keys.map {key -> key.lowercase(Locale.US.usDefault()) to if(it.isRemoved) "" else it.values[key] ?: ""})
            },
            isRemoved = it.isRemoved
        )}
    )
    Translator.default.load(entityFieldTranslations)
}


/**
 * Writes one log line per incoming list with its size. A null list logs "null" instead of a count,
 * which tells an absent list apart from an empty one. translationArray is read without a null
 * check, unlike the other lists.
 */
private fun NomeSyncWrapper.logData() {
    logForChecklist("Received Nome Checklist workflow list [workflows] - it contains ${ this.nomeWorkflowArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist workflowSteps list [workflowSteps] - it contains ${ this.nomeWorkFlowStepArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist tasks list [tasks] - it contains ${ this.nomeTaskArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist additional content list [taskAdditionalContent] - it contains ${ this.nomeTaskAdditionalContentArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist task recurrence list [taskRecurrence] - it contains ${ this.taskRecurrenceArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist sessions list [sessions] - it contains ${ this.sessionArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist session days list [sessionDays] - it contains ${ this.sessionDayArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist task recurrence sessions list [taskRecurrenceSessions] - it contains ${ this.taskRecurrenceSessionArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist task evidence inputs list [taskEvidenceInputs] - it contains ${ this.nomeTaskEvidenceInputArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist task evidence input choices list [taskEvidenceInputChoices] - it contains ${ this.nomeTaskEvidenceInputChoiceArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist task evidence input types list [taskEvidenceInputTypes] - it contains ${ this.nomeTaskEvidenceInputTypeArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist list [checklists] - it contains ${ this.nomeChecklistArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist option list [checklistOptions] - it contains ${ this.nomeChecklistOptionArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist media category list [mediaCategories] - it contains ${ this.nomeMediaCategoryArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist medias list [medias] - it contains ${ this.nomeMediaArray?.size } items", "", true)
    logForChecklist("Received Nome Checklist task assigned media list [taskAssignedMedias] - it contains ${ this.nomeTaskAssignedMediaArray?.size } items", "", true)
    logForChecklist("Received Nome task translations [translationArray] - it contains ${ this.translationArray.size } items", "", true)
}

/**
 * Each workflow step is attached to the first task whose workflowKey equals the step's
 * workflowKey, and steps whose workflow has no task are dropped. If two tasks share a workflow,
 * only the first one in list order receives the steps. The search is linear for every step, so the
 * cost grows with steps times tasks.
 */
private fun List<NomeWorkFlowStep>.toTaskStepArrayList(
    nomeTaskArray: List<NomeTask>
): ArrayList<TaskStep> {
    val taskStepList = ArrayList<TaskStep>()
    this.forEach {
        val taskKey = nomeTaskArray.firstOrNull { t -> t.workflowKey == it.workflowKey }?.key
        if (taskKey != null) {
            taskStepList.add(TaskStep(
                key = it.key,
                taskKey = taskKey,
                desc = it.description,
                displayOrder = it.displayOrder,
                durationInMinutes = it.durationInMinutes
            ).apply {
                // A null mappedVersion is stored as 0, and every mapper below uses the same
                // default.
                mappedVersion = it.mappedVersion ?: 0
                // This is null when the module or its session provider is not set up, and then the
                // row has no locationId.
                locationId = ChecklistModule.instance?.sessionProvider?.storeId
                updatedDate = it.updatedDate
                createdDate = it.createdDate
                isRemoved = it.isRemoved
                // Every converted row starts in the not-synced state, built from the app context.
                syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
            })
        }
    }
    return taskStepList
}

/**
 * Difficulty options become TaskComplexity rows, and a missing description is stored as "". Tasks
 * refer to these keys through difficultyLevelOptionKey.
 */
private fun List<NomeChecklistOption>.toTaskComplexityArrayList(): ArrayList<TaskComplexity> {
    val taskComplexityList = ArrayList<TaskComplexity>()
    this.forEach {
        taskComplexityList.add(
            TaskComplexity(
                key = it.key,
                name = it.name,
                desc = it.description ?: ""
            ).apply {
                locationId = ChecklistModule.instance?.sessionProvider?.storeId
                updatedDate = it.updatedDate
                createdDate = it.createdDate
                isRemoved = it.isRemoved
                syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
            }
        )
    }
    return taskComplexityList
}


/**
 * Same shape as the complexity mapper, applied to severity options. Tasks refer to these keys
 * through severityLevelOptionKey.
 */
private fun List<NomeChecklistOption>.toTaskSeverityArrayList(): ArrayList<TaskSeverity> {
    val taskSeverityList = ArrayList<TaskSeverity>()
    this.forEach {
        taskSeverityList.add(
            TaskSeverity(
                key = it.key,
                name = it.name,
                desc = it.description ?: ""
            ).apply {
                locationId = ChecklistModule.instance?.sessionProvider?.storeId
                updatedDate = it.updatedDate
                createdDate = it.createdDate
                isRemoved = it.isRemoved
                syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
            }
        )
    }
    return taskSeverityList
}


/**
 * Same shape again, applied to location-area options. Tasks refer to these keys through
 * areaOptionKey.
 */
private fun List<NomeChecklistOption>.toTaskLocationArrayList(): ArrayList<TaskLocation> {
    val taskLocationList = ArrayList<TaskLocation>()
    this.forEach {
        taskLocationList.add(
            TaskLocation(
                key = it.key,
                name = it.name,
                desc = it.description ?: ""
            ).apply {
                locationId = ChecklistModule.instance?.sessionProvider?.storeId
                updatedDate = it.updatedDate
                createdDate = it.createdDate
                isRemoved = it.isRemoved
                syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
            }
        )
    }
    return taskLocationList
}

/**
 * Checklist-type and task-type options both become Category rows, and a null description is stored
 * as "".
 */
private fun List<NomeChecklistOption>.toCategoryArray(): ArrayList<Category> {
    val categoryArrayList = ArrayList<Category>()
    this.forEach {
        categoryArrayList.add(Category(
            key = it.key,
            name = it.name,
            description = it.description ?: ""
        ).apply {
            locationId = ChecklistModule.instance?.sessionProvider?.storeId
            updatedDate = it.updatedDate
            createdDate = it.createdDate
            isRemoved = it.isRemoved
            syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
        })
    }
    return categoryArrayList
}

/**
 * Arguments are positional. A missing isEnabled counts as enabled. The last two flags come from
 * checklistCategory: 3 sets the first flag, 1 sets the second, and any other value, including
 * null, sets neither. The two flags are never true together.
 */
private fun List<NomeChecklist>.toChecklistArrayList(): ArrayList<Checklist> {
    val checklistArrayList = ArrayList<Checklist>()
    this.forEach {
        checklistArrayList.add(Checklist(
            it.key,
            it.name,
            null,
            null,
            it.checklistTypeOptionKey,
            it.isEnabled ?: true,
            it.checklistCategory == 3,
            it.checklistCategory == 1
        ).apply {
            mappedVersion = it.mappedVersion ?: 0
            locationId = ChecklistModule.instance?.sessionProvider?.storeId
            updatedDate = it.updatedDate
            createdDate = it.createdDate
            isRemoved = it.isRemoved
            syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
        })
    }
    return checklistArrayList
}

/**
 * The media type is translated through nomeMediaTypeToChecklistMediaType, and a null type stays
 * null rather than taking a default.
 */
private fun List<NomeMedia>.toFileArrayList(): ArrayList<File> {
    val fileArrayList = ArrayList<File>()
    this.forEach {
        fileArrayList.add(File(
            it.key,
            it.type?.nomeMediaTypeToChecklistMediaType(),
            it.filePath,
            it.name,
            null
        ).apply {
            mappedVersion = it.mappedVersion ?: 0
            locationId = ChecklistModule.instance?.sessionProvider?.storeId
            updatedDate = it.updatedDate
            createdDate = it.createdDate
            isRemoved = it.isRemoved
            syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
        })
    }
    return fileArrayList
}

/**
 * The app's input type is derived from the evidence input type's name, and desc is always left
 * empty.
 */
private fun List<NomeTaskEvidenceInputType>.toTaskInputTypeArray(): ArrayList<TaskInputType> {
    val taskInputTypeArrayList = ArrayList<TaskInputType>()
    this.forEach {
        taskInputTypeArrayList.add(TaskInputType(
            key = it.key,
            inputType = it.name.nomeTaskEvidenceInputTypeToZYInputType(),
            desc = ""
        ).apply {
            locationId = ChecklistModule.instance?.sessionProvider?.storeId
            updatedDate = it.updatedDate
            createdDate = it.createdDate
            isRemoved = it.isRemoved
            syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
        })
    }
    return taskInputTypeArrayList
}

/**
 * Type, unit and style each go through their own mapping and stay null when the source field is
 * null. The unit of measure is read as a temperature unit.
 */
private fun List<NomeTaskEvidenceInput>.toTaskInputArray(): ArrayList<TaskInput> {
    val taskInputArrayList = ArrayList<TaskInput>()
    this.forEach {
        taskInputArrayList.add(TaskInput(
            key = it.key,
            taskKey = it.taskKey,
            displayOrder = it.displayOrder,
            label = it.label,
            inputTypeKey = it.inputTypeKey,
            type = it.type?.nomeEvidenceInputTypeToZYType(),
            unit = it.uom?.nomeTaskInputUOMToTemperatureUnitType(),
            style = it.style?.nomeEvidenceInputStyleToZYType(),
            isrequired = it.isRequired
        ).apply {
            mappedVersion = it.mappedVersion ?: 0
            locationId = ChecklistModule.instance?.sessionProvider?.storeId
            updatedDate = it.updatedDate
            createdDate = it.createdDate
            isRemoved = it.isRemoved
            syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
        })
    }
    return taskInputArrayList
}

/**
 * Each choice is linked to its parent input by taskEvidenceInputKey and to another input by
 * childTaskEvidenceInputKey. Arguments are positional.
 */
private fun List<NomeTaskEvidenceInputChoice>.toTaskInputChoiceArray(): ArrayList<TaskInputChoice> {
    val taskInputChoiceArrayList = ArrayList<TaskInputChoice>()
    this.forEach {
        taskInputChoiceArrayList.add(TaskInputChoice(
            it.key,
            it.displayOrder,
            it.choice,
            it.taskEvidenceInputKey,
            it.color,
            it.childTaskEvidenceInputKey,
            null
        ).apply {
            mappedVersion = it.mappedVersion ?: 0
            locationId = ChecklistModule.instance?.sessionProvider?.storeId
            updatedDate = it.updatedDate
            createdDate = it.createdDate
            isRemoved = it.isRemoved
            syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
        })
    }
    return taskInputChoiceArrayList
}

/**
 * Keeps only assignments whose taskKey is in taskKeysArray, so every TaskFile in the result points
 * at a Task in the same result. List.contains scans the whole list, so the cost is assignments
 * times tasks.
 */
private fun List<NomeTaskAssignedMedia>.toTaskFileArray(taskKeysArray: List<String>) : ArrayList<TaskFile> {
    val taskFileArrayList = ArrayList<TaskFile>()
    this.forEach {
        if (taskKeysArray.contains(it.taskKey)) {
            taskFileArrayList.add(TaskFile(
                it.key,
                it.displayOrder,
                it.mediaKey,
                it.taskKey,
                null
            ).apply {
                mappedVersion = it.mappedVersion ?: 0
                locationId = ChecklistModule.instance?.sessionProvider?.storeId
                updatedDate = it.updatedDate
                createdDate = it.createdDate
                isRemoved = it.isRemoved
                syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
            })
        }
    }
    return taskFileArrayList
}

private fun List<NomeTaskAssignedMedia>.toTaskFileArrayList() : ArrayList<TaskFile> {
    val taskFileArrayList = ArrayList<TaskFile>()
    this.forEach {
        taskFileArrayList.add(TaskFile(
            it.key,
            it.displayOrder,
            it.mediaKey,
            it.taskKey,
            null
        ).apply {
            mappedVersion = it.mappedVersion ?: 0
            locationId = ChecklistModule.instance?.sessionProvider?.storeId
            updatedDate = it.updatedDate
            createdDate = it.createdDate
            isRemoved = it.isRemoved
            syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
        })
    }
    return taskFileArrayList
}

/**
 * Converts tasks and takes each task's time window from the recurrence list in the same wrapper.
 */
private fun List<NomeTask>.toTaskArray(nomeSyncWrapper: NomeSyncWrapper) : ArrayList<Task> {
    val taskArrayList = ArrayList<Task>()
    this.forEach {
        // Only the first recurrence that is not removed counts for a task, and any later ones are
        // ignored.
        val timeRecurrence = nomeSyncWrapper.taskRecurrenceArray?.firstOrNull { tr -> tr.taskKey == it.key && !tr.isRemoved }
        // A recurring task runs from its start time until the end of the day
        val startTime = if (timeRecurrence?.startTime != null) timeRecurrence.startTime else null
        // Example: a recurrence with startTime 08:00 gives a window from 08:00 to 23:59:59. A task
        // with no live recurrence, or with a null startTime, gets null for both start and end.
        val endTime = if (timeRecurrence?.startTime != null) LocalTime.of(23, 59, 59) else null
        // A task is kept only when its type, checklist, difficulty, severity and area keys are all
        // non-null and non-empty. Otherwise it is dropped without logging, and toTaskFileArray
        // then drops its media as well.
        if (!it.taskTypeOptionKey.isNullOrEmpty() && !it.checklistKey.isNullOrEmpty() && !it.difficultyLevelOptionKey.isNullOrEmpty() && !it.severityLevelOptionKey.isNullOrEmpty() && !it.areaOptionKey.isNullOrEmpty()) {
            taskArrayList.add(Task(
                it.key,
                it.checklistKey,
                it.name,
                it.areaOptionKey,
                null,
                it.taskTypeOptionKey,
                null,
                startTime,
                endTime,
                it.isEnabled,
                it.areStepsCheckable,
                it.difficultyLevelOptionKey, // The same as complexity
                it.severityLevelOptionKey, // The same as severity
                null,
                0,
                it.isRequired,
                it.displayOrder
            ).apply {
                mappedVersion = it.mappedVersion ?: 0
                locationId = ChecklistModule.instance?.sessionProvider?.storeId
                updatedDate = it.updatedDate
                createdDate = it.createdDate
                isRemoved = it.isRemoved
                syncState = SyncEntity.notSynced(ChecklistModule.instance?.appContext)
            })
        }
    }
    return taskArrayList
}
