/*
 * Creates, updates and reads ChecklistRequiredEmployees records, each identified by a composite
 * key that SyncEntity builds from employee key, checklist key, execution date and store number.
 * The single-record write methods look up or build a record on the calling thread and hand it to
 * the repository. The bulk method does the same work inside ChecklistUtilities.doInBackground.
 * Every write stamps updatedDate with the current UTC time and resets syncState to
 * SyncEntity.notSynced(context).
 */
package com.bridabex.checklist.persistence.database.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bridabex.checklist.persistence.database.entity.ChecklistRequiredEmployees
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.repository.ChecklistRequiredEmployeesRepository
import com.bridabex.checklist.utilities.ChecklistUtilities
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset

class ChecklistRequiredEmployeesViewModel constructor(private val repository: ChecklistRequiredEmployeesRepository) :
    ViewModel() {

    /**
     * Returns null when the repository has no record for the composite key.
     */
    private fun getEmployeeByKey(key: String): ChecklistRequiredEmployees? {
        return repository.get(key)
    }

    /**
     * The returned list may hold nulls, so callers filter them before use.
     */
    internal fun getEmployeesByKeys(keys: List<String>): List<ChecklistRequiredEmployees?> {
        return repository.getByKeys(keys)
    }

    /*Use for updating single scheduled employee */
    fun addUpdateEmployeeForDate(
        context: Context,
        employeeKey: String,
        checklistKey: String,
        storeNumber: String,
        executionDate: LocalDate,
        isRemoved: Boolean
    ) {
        // The same four inputs always give the same key, so a repeated call for one employee,
        // checklist, date and store reaches the same stored record.
        val checklistRequiredEmployeesKey =
            SyncEntity.getChecklistRequiredEmployeesKey(employeeKey, checklistKey, executionDate, storeNumber)
        val existingEmployee = getEmployeeByKey(checklistRequiredEmployeesKey)
        val currentDateTime = LocalDateTime.now(ZoneOffset.UTC)
        val checklistRequiredEmployees: ChecklistRequiredEmployees
        // apply on a null receiver returns null, so the elvis branch builds a new record only when
        // no record exists. Otherwise the existing object is changed in place through the safe
        // calls and returned.
        checklistRequiredEmployees = existingEmployee.let { employee ->
            employee.apply {
                this?.updatedDate = currentDateTime
                this?.isRemoved = isRemoved
                this?.syncState = SyncEntity.notSynced(context)
            }
                ?: ChecklistRequiredEmployees(executionDate = LocalDateTime.of(executionDate, LocalTime.of(0, 0, 0))).apply {
                    this.employeeKey = employeeKey
                    this.checklistKey = checklistKey
                    key = checklistRequiredEmployeesKey
                    this.isRemoved = isRemoved
                    locationId = storeNumber
                    createdDate = currentDateTime
                    updatedDate = currentDateTime
                    syncState = SyncEntity.notSynced(context)
                }
        }
        // One save call covers both the updated and the newly built record.
        repository.addChecklistRequiredEmployee(checklistRequiredEmployees)
    }

    /*Use for updating multiple scheduled employees */
    fun addUpdateEmployeesForDate(
        context: Context,
        employeeKeys: List<String>,
        checklistKey: String,
        storeNumber: String,
        executionDate: LocalDate,
        isRemoved: Map<String, Boolean>
    ) {
        // The caller returns before these reads and writes finish.
        ChecklistUtilities.doInBackground {
            val currentDateTime = LocalDateTime.now(ZoneOffset.UTC)

            // Maps composite key to employee key. Duplicate employee keys produce the same
            // composite key and collapse into one entry.
            val employeesWithRequiredKeys =
                employeeKeys.associateBy { SyncEntity.getChecklistRequiredEmployeesKey(it, checklistKey, executionDate, storeNumber) }

            val requiredEmployeesKeys = employeesWithRequiredKeys.keys.toList()

            val existingRequiredEmployees = getEmployeesByKeys(requiredEmployeesKeys)

            // Keys of records already stored. Null slots from the lookup are dropped here.
            val mapKeysToExistingEmployees = existingRequiredEmployees.mapNotNull { it?.key }

            // Composite keys with no stored record; only these can lead to inserts below.
            val uniqueEmployeesToSaveKeys =
                requiredEmployeesKeys.filter { !mapKeysToExistingEmployees.contains(it) }

            val requiredEmployeesToSave = existingRequiredEmployees.filterNotNull()
            requiredEmployeesToSave.forEach {
                it.apply {
                    updatedDate = currentDateTime
                    // If the map has no entry for this employee, the stored isRemoved value is
                    // kept.
                    val isCurrentEmployeeRemoved = isRemoved[it.employeeKey]
                    if (isCurrentEmployeeRemoved != null)
                        this.isRemoved = isCurrentEmployeeRemoved
                    syncState = SyncEntity.notSynced(context)
                }
            }

            // Existing records are saved first, in one batch separate from the inserts.
            repository.addChecklistRequiredEmployees(requiredEmployeesToSave)

            val uniqueRequiredEmployeesToSave = mutableListOf<ChecklistRequiredEmployees>()
            uniqueEmployeesToSaveKeys.forEach { key ->
                val employee = employeesWithRequiredKeys[key]
                if (employee != null) {
                    // A new record is created only when the map value is exactly false. With
                    // isRemoved = {A to false, B to true} and neither record stored, only A is
                    // inserted and B gets no record.
                    if (isRemoved[employee] == false) {
                        val removeEmployee =
                            ChecklistRequiredEmployees(executionDate = LocalDateTime.of(executionDate, LocalTime.of(0, 0, 0))).apply {
                                employeeKey = employee
                                this.checklistKey = checklistKey
                                this.key = key
                                // Inside this branch the value is always false, so the new
                                // record's isRemoved ends up false.
                                val isCurrentEmployeeRemoved = isRemoved[employee]
                                if (isCurrentEmployeeRemoved != null)
                                    this.isRemoved = isCurrentEmployeeRemoved
                                locationId = storeNumber
                                createdDate = currentDateTime
                                updatedDate = currentDateTime
                                syncState = SyncEntity.notSynced(context)
                            }
                        uniqueRequiredEmployeesToSave.add(removeEmployee)
                    }
                }
            }
            repository.addChecklistRequiredEmployees(uniqueRequiredEmployeesToSave)
        }

    }

    /**
     * Builds a fresh record without checking whether one already exists under the key.
     */
    fun addNewEmployeeForDate(
        context: Context,
        employeeKey: String,
        checklistKey: String,
        storeNumber: String,
        executionDate: LocalDate,
        isRemoved: Boolean
    ) {
        val currentDateTime = LocalDateTime.now(ZoneOffset.UTC)
        val checklistRequiredEmployeesKey =
            SyncEntity.getChecklistRequiredEmployeesKey(employeeKey, checklistKey, executionDate, storeNumber)
        val requiredEmployee =
            ChecklistRequiredEmployees(executionDate = LocalDateTime.of(executionDate, LocalTime.of(0, 0, 0))).apply {
                this.employeeKey = employeeKey
                this.checklistKey = checklistKey
                key = checklistRequiredEmployeesKey
                this.isRemoved = isRemoved
                locationId = storeNumber
                createdDate = currentDateTime
                updatedDate = currentDateTime
                syncState = SyncEntity.notSynced(context)
            }
        repository.addChecklistRequiredEmployee(requiredEmployee)
    }

    /**
     * Does nothing when no record exists for the key, so it never creates one.
     */
    fun updateExistingEmployeeForDate(
        context: Context,
        employeeKey: String,
        checklistKey: String,
        storeNumber: String,
        executionDate: LocalDate,
        isRemoved: Boolean
    ) {
        val currentDateTime = LocalDateTime.now(ZoneOffset.UTC)
        val checklistRequiredEmployeesKey =
            SyncEntity.getChecklistRequiredEmployeesKey(employeeKey, checklistKey, executionDate, storeNumber)
        getEmployeeByKey(checklistRequiredEmployeesKey)?.apply {
            updatedDate = currentDateTime
            this.isRemoved = isRemoved
            syncState = SyncEntity.notSynced(context)
            repository.addChecklistRequiredEmployee(this)
        }
    }

    /**
     * Returns the repository's LiveData for one checklist, store and date.
     */
    fun getChecklistRequiredEmployees(
        checklistKey: String,
        storeNumber: String,
        executionDate: LocalDate
    ): LiveData<List<ChecklistRequiredEmployees>> {
        return repository.getChecklistRequiredEmployees(checklistKey, storeNumber, executionDate)
    }

    companion object {
        /**
         * Pattern of two-digit month, two-digit day and four-digit year.
         */
        const val dateFormat = "MM/dd/yyyy"
    }
}
