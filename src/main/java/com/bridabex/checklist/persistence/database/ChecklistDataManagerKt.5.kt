package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.database.dao.SettingsDao
import com.bridabex.checklist.persistence.database.dao.TaskExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionDao
import com.bridabex.checklist.persistence.database.dao.TaskInputExecutionFileDao
import com.bridabex.checklist.persistence.database.entity.NomeSyncEntity
import com.bridabex.checklist.persistence.database.entity.Settings
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile
import com.bridabex.checklist.persistence.database.entity.md5
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import com.bridabex.checklist.utilities.toStringWithSeconds
import org.threeten.bp.ZoneOffset
import org.threeten.bp.h_2

/**
 * Класс управляет локальными данными
 *
 */

private var exception = false

/**
 * The hash input is key, formatted date and parentKey joined by "|". For example, key "a" and
 * parentKey "p" give "a|<date>|p". The same three inputs always yield the same key.
 */
fun getMetaExecKey(key: String, date: h_2?, parentKey: String): String {
    val formattedDate = toStringWithSeconds(date)
    val uniqueString = "${key}|${formattedDate}|${parentKey}"
    return uniqueString.md5()
}

/**
 * Changes every entity in place and returns the same list, so the caller's list is changed too. An
 * empty list comes back unchanged.
 */
fun updateServerData(storeId: String, entities: ArrayList<SyncEntity>): ArrayList<SyncEntity> {
    for (item in entities) {
        item.locationId = storeId
        item.syncState = 2
    }
    return entities
}

/**
 * This is the same in-place stamping as updateServerData, applied to NomeSyncEntity lists.
 */
fun updateNomeServerData(storeId: String, entities: ArrayList<NomeSyncEntity>): ArrayList<NomeSyncEntity> {
    for (item in entities) {
        item.locationId = storeId
        item.syncState = 2
    }
    return entities
}

/**
 * Only rows named "Checklist_filters" whose key is "Checklist_filters_<locId>", both compared
 * ignoring case, are applied. All other settings in data are dropped.
 */
private fun updateServerDataForSettings(context: Context?, locId: String, data: ArrayList<Settings>, settingsDao: SettingsDao?) {
    val executions: ArrayList<Settings> = ArrayList()
    data.forEach {
        if (it.name.equals("Checklist_filters", true) &&
            it.key.equals("Checklist_filters_$locId", true)) executions.add(it)
    }

    // If no matching row arrived, a default filter row is created for this location. The
    // preference is written as well so it agrees with the row.
    if (executions.isEmpty()) {
        val newSettings = Settings(
            getSettingsKey(locId),
            "CHECKLIST_FILTERS",
            "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
        newSettings.locationId = locId
        newSettings.createdDate = h_2.W(ZoneOffset.UTC)
        newSettings.updatedDate = h_2.W(ZoneOffset.UTC)
        newSettings.isRemoved = false
        newSettings.syncState = SyncEntity.notSynced(context)
        newSettings.createdBy = locId
        // With a null context the preference write is skipped, but the row is still built.
        context?.let {
            setChecklistFilterSetting(context, "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
        }
        // With a null settingsDao nothing is stored. A failed insert is logged with false and
        // swallowed, and the exception flag is not touched.
        settingsDao?.let {
            try {
                settingsDao.insert(newSettings)
            }
            catch (e: Exception) {
                logForeignKeyException(locId, "Checklist Exception on saving settings [key = ${newSettings.key}]", e.message ?: "", false)
                e.printStackTrace()
            }
        }
    }
    else {
        // Each matching server row is looked up locally by key and locId. Rows with no local match
        // are inserted after the branch below.
        executions.forEach { item ->
            var main = settingsDao?.getSettings(item.key, locId)
            if (main != null) {
                // Take the server copy unless the local one was updated after it
                if (main.updatedDate != null && !main.updatedDate!!.w(item.updatedDate)) {
                    // An empty local value is replaced by the full default filter list, and the
                    // preference is set to match.
                    if (main.value.isEmpty()) {
                        main.value = "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY"
                        context?.let {
                            setChecklistFilterSetting(context, "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
                        }
                    }
                    item.locationId = locId
                    item.syncState = 2
                    item.createdBy = locId

                    try {
                        settingsDao?.update(item)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        logForeignKeyException(locId, "Checklist Exception on updating settings [key = ${item.key}]", e.message ?: "", false)
                    }
                }
                else {
                    item.locationId = locId
                    item.syncState = 2
                    item.createdBy = locId

                    try {
                        settingsDao?.update(main)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        logForeignKeyException(locId, "Checklist Exception on updating settings [key = ${item.key}]", e.message ?: "", false)
                    }
                }
            }
            else {
                // A server row with an empty value is filled with the default filter list before
                // it is inserted.
                if (item.value.isEmpty()) {
                    item.value = "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY"
                    context?.let {
                        setChecklistFilterSetting(context, "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
                    }
                }
                item.locationId = locId
                item.syncState = 2
                item.createdBy = locId

                settingsDao?.let {
                    try {
                        settingsDao.insert(item)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        logForeignKeyException(locId, "Checklist Exception on saving settings [key = ${item.key}]", e.message ?: "", false)
                    }
                }
            }
        }
    }
}

/**
 * Stores the value through the ChecklistSharedPreferences instance for this context.
 */
fun setChecklistFilterSetting(context: Context, value: String) {
    var checklistSharedPreferences = ChecklistSharedPreferences.getInstance(context)
    checklistSharedPreferences.setChecklistFilterSetting(value)
}

/**
 * Each server execution is matched locally by key and locId. A missing row is inserted. A null DAO
 * makes every write a no-op.
 */
private fun updateServerDataForExecution(locId: String, data: ArrayList<TaskExecution>, taskExecutionDao: TaskExecutionDao?, isNomeData: Boolean = false) {
    for (item in data) {
        var main = taskExecutionDao?.get(item.key, locId)
        if (main != null) {
            if (main.updatedDate != null && !main.updatedDate!!.w(item.updatedDate)) {
                item.locationId = locId
                item.syncState = 2

                try {
                    taskExecutionDao?.update(item)
                }
                catch (e: Exception) {
                    // For Nome data, failures are swallowed without logging and leave the
                    // exception flag as it was.
                    if (!isNomeData) {
                        logForeignKeyException(locId, "Checklist Exception on updating execution [key = ${item.key}]", e.message ?: "", true)
                        e.printStackTrace()
                        // Each failure overwrites the flag, so it reflects only the most recent
                        // failure. A later error that is not a foreign-key issue clears an earlier
                        // one.
                        exception = isForeignKeyIssue(e.message)
                    }
                }
            }
            else {
                item.locationId = locId
                item.syncState = 2

                try {
                    taskExecutionDao?.update(main)
                }
                catch (e: Exception) {
                    if (!isNomeData) {
                        logForeignKeyException(locId, "Checklist Exception on updating execution [key = ${item.key}]", e.message ?: "", true)
                        e.printStackTrace()
                        exception = isForeignKeyIssue(e.message)
                    }
                }
            }
        }
        else {
            item.locationId = locId
            item.syncState = 2

            taskExecutionDao?.let {
                try {
                    taskExecutionDao.insert(item)
                }
                catch (e: Exception) {
                    if (!isNomeData) {
                        logForeignKeyException(locId, "Checklist Exception on saving execution [key = ${item.key}]", e.message ?: "", true)
                        e.printStackTrace()
                        exception = isForeignKeyIssue(e.message)
                    }
                }
            }
        }
    }
}

/**
 * Unlike the other sync helpers, this lookup uses key alone, not key and locId.
 */
private fun updateServerDataForInputExecution(locId: String, data: ArrayList<TaskInputExecution>, taskInputExecutionDao: TaskInputExecutionDao?, isNomeData: Boolean = false) {
    for (item in data) {
        var main = taskInputExecutionDao?.get(item.key)
        if (main != null) {
            val date = main.createdDate.A()
            // An existing row is written only when this check on its createdDate passes. Otherwise
            // the server item is dropped. A null createdDate result also drops it.
            if (date != null && date.y(h_2.T().A())) {
                // This branch also requires a non-null server updatedDate. A server row without
                // one falls to the else branch below.
                if (main.updatedDate != null && item.updatedDate != null && !main.updatedDate!!.w(item.updatedDate)) {
                    item.locationId = locId
                    item.syncState = 2

                    try {
                        taskInputExecutionDao?.update(item)
                    }
                    catch (e: Exception) {
                        if (!isNomeData) {
                            logForeignKeyException(locId, "Checklist Exception on updating task input execution [key = ${item.key}]", e.message ?: "", true)
                            e.printStackTrace()
                            exception = isForeignKeyIssue(e.message)
                        }
                    }
                }
                else {
                    item.locationId = locId
                    item.syncState = 2

                    try {
                        taskInputExecutionDao?.update(main)
                    }
                    catch (e: Exception) {
                        if (!isNomeData) {
                            logForeignKeyException(locId, "Checklist Exception on updating task input execution [key = ${item.key}]", e.message ?: "", true)
                            e.printStackTrace()
                            exception = isForeignKeyIssue(e.message)
                        }
                    }
                }
            }
        }
        else {
            item.locationId = locId
            item.syncState = 2

            // A missing row is inserted with this location and syncState 2. A null DAO skips the
            // insert.
            taskInputExecutionDao?.let {
                try {
                    taskInputExecutionDao.insert(item)
                }
                catch (e: Exception) {
                    if (!isNomeData) {
                        logForeignKeyException(locId, "Checklist Exception on updating task input execution [key = ${item.key}]", e.message ?: "", true)
                        e.printStackTrace()
                        exception = isForeignKeyIssue(e.message)
                    }
                }
            }
        }
    }
}

/**
 * File rows are matched by key and locId. They then follow the same createdDate check and branches
 * as input executions.
 */
private fun updateServerDataForFileInputExecution(locId: String, data: ArrayList<TaskInputExecutionFile>, taskInputExecutionFileDao: TaskInputExecutionFileDao?, isNomeData: Boolean = false) {
    for (item in data) {
        var main = taskInputExecutionFileDao?.get(item.key, locId)
        if (main != null) {
            val date = main.createdDate.A()
            // When this check fails, the existing row and the server item are both left untouched.
            if (date != null && date.y(h_2.T().A())) {
                if (main.updatedDate != null && !main.updatedDate!!.w(item.updatedDate)) {
                    item.locationId = locId
                    item.syncState = 2

                    try {
                        taskInputExecutionFileDao?.update(item)
                    }
                    catch (e: Exception) {
                        if (!isNomeData) {
                            logForeignKeyException(locId, "Checklist Exception on updating task input execution file [key = ${item.key}]", e.message ?: "", true)
                            e.printStackTrace()
                            exception = isForeignKeyIssue(e.message)
                        }
                    }
                } else {
                    item.locationId = locId
                    item.syncState = 2

                    try {
                        taskInputExecutionFileDao?.update(main)
                    }
                    catch (e: Exception) {
                        if (!isNomeData) {
                            logForeignKeyException(locId, "Checklist Exception on updating task input execution file [key = ${item.key}]", e.message ?: "", true)
                            e.printStackTrace()
                            exception = isForeignKeyIssue(e.message)
                        }
                    }
                }
            }
        }
        else {
            item.locationId = locId
            item.syncState = 2

            taskInputExecutionFileDao?.let {
                try {
                    taskInputExecutionFileDao.insert(item)
                }
                catch (e: Exception) {
                    if (!isNomeData) {
                        logForeignKeyException(locId, "Checklist Exception on updating task input execution file [key = ${item.key}]", e.message ?: "", true)
                        e.printStackTrace()
                        exception = isForeignKeyIssue(e.message)
                    }
                }
            }
        }
    }
}
