/*
 * Reads, updates and prunes task execution records. Lookups work by key, by occurrence date, by
 * task and time window, by executor, or by a page of checklist executions, and several skip rows
 * at SyncStatus 4. update(from, to) moves a whole location between sync states, getSyncing lists
 * state 1, and deleteTaskExecutionBeforeDate removes only old rows at state 4. Window queries pass
 * both sides through DATETIME() before comparing.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskExecutionDao : BaseDao<TaskExecution> {
    /**
     * Scoped to one location, with the newest-created rows first.
     */
    @Query("SELECT * FROM TaskExecutions where SyncStatus = :syncState and " +
            "Location_Key = :locationId order by CreatedDate desc")
    abstract fun getBy(syncState: Int, locationId: String): List<TaskExecution>?

    @Query("SELECT * FROM TaskExecutions WHERE OccurrenceDate = :occurrenceDate ORDER BY CreatedDate DESC")
    abstract fun getExecutionByDate(occurrenceDate: LocalDate?): List<TaskExecution>

    /**
     * Observable lookup of the first execution for an occurrence date and checklist execution; a
     * null argument binds as NULL and never matches, so the LiveData then holds null.
     */
    @Query("SELECT * FROM TaskExecutions WHERE OccurrenceDate = :occurrenceDate and " +
            "Checklist_Meta_Exec_Key = :checklistMetaExecKey limit 1")
    abstract fun getExecutionForDate(occurrenceDate: LocalDate?, checklistMetaExecKey: String?): LiveData<TaskExecution?>

    /**
     * Returns every execution at SyncStatus -1, in all locations and in no set order.
     */
    @Query("SELECT * FROM TaskExecutions where SyncStatus = -1")
    abstract fun getUnsyncedTaskExecutions(): List<TaskExecution>

    /**
     * Keeps executions of one task in one location whose occurrence time lies in the inclusive
     * window and whose bonus data contains either marker; LIKE matches a substring and ignores
     * ASCII case.
     */
    @Query("Select * from TaskExecutions where (ZippyZensBonusData Like '%qualifying_task_bonus%' or ZippyZensBonusData " +
            "like '%point_task_streak_bonus%') and Task_Key = :taskKey and DATETIME(OccurrenceDateWithTime) BETWEEN DATETIME(:startOccurrenceDate) and  DATETIME(:endOccurrenceDate) and Location_Key = :locationId")
    abstract fun getZYRunningTasks(taskKey: String,  startOccurrenceDate: LocalDateTime, endOccurrenceDate: LocalDateTime, locationId: String): List<TaskExecution>

    @Query("SELECT * FROM TaskExecutions WHERE Task_Execution_Key = :taskExecutionKey and Location_Key = :locationId LIMIT 1")
    abstract fun get(
        taskExecutionKey: String?,
        locationId: String
    ) : TaskExecution?

    /**
     * The execution with this key, if it was created by the end of the given date (UTC).
     */
    @Query("SELECT * FROM TaskExecutions WHERE Task_Execution_Key = :taskExecutionKey and Location_Key = :locationId and DATETIME(CreatedDate) <= DATETIME(:endOfDate) LIMIT 1")
    abstract fun getExecutionDataByDate(taskExecutionKey: String, endOfDate: LocalDateTime, locationId: String): TaskExecution?

    @Query("SELECT * FROM TaskExecutions WHERE Task_Meta_Exec_Key = :taskMetaExecKey and OccurrenceDate = :occurrenceDate and Location_Key = :locationId LIMIT 1")
    abstract fun getTaskExecutionByDate(taskMetaExecKey: String, occurrenceDate: LocalDate, locationId: String) :TaskExecution?

    @Query("SELECT * FROM TaskExecutions WHERE Task_Meta_Exec_Key = :taskMetaExecKey and OccurrenceDate = :occurrenceDate and Location_Key = :locationId and ExecutedBy = :userID LIMIT 1")
    abstract fun getTaskExecutionByDateAndUser(
        taskMetaExecKey: String,
        occurrenceDate: LocalDate,
        locationId: String,
        userID: String,
    ): TaskExecution?

    @Query("Select * from TaskExecutions where Task_Key = :taskKey and DATETIME(OccurrenceDateWithTime) BETWEEN DATETIME(:startOccurrenceDate) and  DATETIME(:endOccurrenceDate) and (Cancelled is null or Cancelled = 0) and Location_Key = :locationId and (:scheduledCreatedDate is null or date(:scheduledCreatedDate) <= date(CreatedDate)) order by OccurrenceDateWithTime limit 1")
    abstract fun getTaskExecutionBetweenDates(taskKey: String, startOccurrenceDate: LocalDateTime, endOccurrenceDate: LocalDateTime, locationId: String, scheduledCreatedDate: LocalDate? = null): TaskExecution?

    @Query("Select * from TaskExecutions where Task_Key = :executionKey and DATETIME(OccurrenceDateWithTime) BETWEEN DATETIME(:startOccurrenceDate) and  DATETIME(:endOccurrenceDate) and Location_Key = :locationId order by OccurrenceDateWithTime limit 1")
    abstract fun getNomeTaskExecutionBetweenDates(executionKey: String, startOccurrenceDate: LocalDateTime, endOccurrenceDate: LocalDateTime, locationId: String): TaskExecution?

    @Query("Select * from TaskExecutions where Task_Key in (:executionKeys) and DATETIME(OccurrenceDateWithTime) BETWEEN DATETIME(:startOccurrenceDate) and  DATETIME(:endOccurrenceDate) and (Cancelled is null or Cancelled = 0) and Location_Key = :locationId and date(:scheduledCreatedDate) <= date(CreatedDate) order by OccurrenceDateWithTime DESC")
    abstract fun getNomeTaskExecutionsBetweenDates(executionKeys: List<String>, startOccurrenceDate: LocalDateTime, endOccurrenceDate: LocalDateTime, locationId: String, scheduledCreatedDate: LocalDate): List<TaskExecution>

    // sync state 1 = syncing
    fun getSyncing(locationId: String) = getBy(1, locationId)

    /**
     * Moves every execution of the location from one sync state to another, stamping local time
     * into UpdatedDate and clearing LocallyUpdated; rows in other states are left alone.
     */
    @Query("Update TaskExecutions set SyncStatus = :toSyncState, UpdatedDate = DATETIME('now', 'localtime') , LocallyUpdated = '0' where SyncStatus = :fromSyncstate and Location_Key = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)

    /**
     * Returns rows whose ExecutedBy is any value in the list, excluding SyncStatus 4, with the
     * earliest occurrence first.
     */
    @Query("SELECT * FROM TaskExecutions WHERE " +
        "Location_Key = :locationId and ExecutedBy IN (:executionKeys) and SyncStatus != 4 order by " +
        "OccurrenceDateWithTime ASC")
    abstract fun getExecutionsForUser(
        executionKeys: List<String>,
        locationId: String
    ): List<TaskExecution>?

    @Query("""Select * from TaskExecutions where Checklist_Key = :checklistKey and
    Checklist_Meta_Exec_Key in (select distinct Checklist_Meta_Exec_Key from
    ChecklistMetaExecs where LocallyDeleted = '0' order by Due_Date desc limit :limit offset :offset) and
    SyncStatus != 4 and Location_Key = :locationId 
    """)
    /**
     * The inner select takes limit keys after skipping offset, newest Due_Date first, among rows
     * with LocallyDeleted '0' in any location; for example, limit 10 and offset 20 take the 21st
     * to 30th. The outer query then keeps this checklist's executions for those keys that are not
     * at SyncStatus 4.
     */
    abstract fun getExecutionsForChecklist(
        locationId: String,
        checklistKey: String?,
        limit: Int,
        offset: Int
    ): List<TaskExecution>

    /**
     * Returns the number of rows deleted; only executions at SyncStatus 4 whose occurrence day is
     * strictly before the day parsed from date are removed.
     */
    @Query("DELETE from TaskExecutions where date(OccurrenceDateWithTime) < date(:date) and SyncStatus = 4")
    abstract fun deleteTaskExecutionBeforeDate(date: String): Int

    /**
     * Queries at most one execution at either of the two given sync states, with the earliest
     * occurrence first.
     */
    @Query("Select * from TaskExecutions Where SyncStatus in (:notSyncedStatus, :syncingStatus) order by OccurrenceDateWithTime asc limit 1")
    abstract fun hasUnsyncedData(notSyncedStatus: Int, syncingStatus: Int): Boolean

    /**
     * Returns executions at SyncStatus 0 or 1, in the location or with an empty Location_Key,
     * whose span from OccurrenceDateWithTime to EndTime covers the given moment, both ends
     * inclusive, earliest first.
     */
    @Query("""SELECT * FROM TaskExecutions Where SyncStatus in (0, 1) and (Location_Key = :locationId or Location_Key = '')
         AND DATETIME(:occurrenceDate) BETWEEN DATETIME(OccurrenceDateWithTime) AND DATETIME(EndTime) order by OccurrenceDateWithTime ASC"""
    )
    /**
     * Defaults to the device's current date; when bound as YYYY-MM-DD text, DATETIME of a bare
     * date is midnight, so the default selects executions spanning the start of today.
     */
    abstract fun getRunningTasks(locationId: String, occurrenceDate: LocalDate =
        LocalDate.now()): List<TaskExecution>
}
