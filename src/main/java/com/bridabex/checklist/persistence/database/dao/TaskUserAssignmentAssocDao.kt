/*
 * Room data-access object for task_user_assignment_assoc rows that link users to tasks. Reads go
 * by task, user, location and created_dt windows; most skip sync_status 3, and many return rows
 * oldest first. Rows are removed in two ways: deleteAssignmentsForUser marks them with status 3 so
 * the filtered queries stop returning them, while deleteTaskUserAssignmentAssocBeforeDate deletes
 * old rows outright. update, getBy and getSyncing move and read rows by sync status within a
 * location.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

@Dao
abstract class TaskUserAssignmentAssocDao : BaseDao<TaskUserAssignmentAssoc> {
    /**
     * BETWEEN includes both bounds, so rows created exactly at startOfMonth or endOfMonth are
     * returned.
     */
    @Query("SELECT * FROM task_user_assignment_assoc WHERE task_key = :taskKey AND location_id = :locationId AND created_dt BETWEEN :startOfMonth AND :endOfMonth AND sync_status !=3")
    abstract fun getTaskAssignee(
        taskKey: String,
        locationId: String,
        startTime: LocalTime?=null,
        startOfMonth: LocalDateTime,
        endOfMonth: LocalDateTime
    ): List<TaskUserAssignmentAssoc>

    /**
     * Overload that runs the same query without the startTime parameter.
     */
    @Query("SELECT * FROM task_user_assignment_assoc WHERE task_key = :taskKey AND location_id = :locationId AND created_dt BETWEEN :startOfMonth AND :endOfMonth AND sync_status !=3")
    abstract fun getTaskAssignee(
        taskKey: String,
        locationId: String,

        startOfMonth: LocalDateTime,
        endOfMonth: LocalDateTime
    ): List<TaskUserAssignmentAssoc>
    /**
     * GROUP BY task_key returns one row per task key in the list, then orders them by created_dt
     * ascending; an empty list yields nothing.
     */
    @Query("SELECT * FROM task_user_assignment_assoc WHERE task_key IN (:taskKeyList) AND location_id = :locationId AND sync_status !=3 GROUP BY task_key ORDER BY created_dt ASC")
    abstract fun getTaskAssignmentByTaskID(
        taskKeyList: List<String>,
        locationId: String,
        startOfMonth: LocalDateTime,
        endOfMonth: LocalDateTime
    ): List<TaskUserAssignmentAssoc>

    /**
     * A syncState of 3 returns an empty list.
     */
    @Query("SELECT * FROM task_user_assignment_assoc WHERE sync_status = :syncState AND location_id = :locationId AND sync_status !=3")
    abstract fun getBy(
        syncState: Int,
        locationId: String
    ): List<TaskUserAssignmentAssoc>

    /**
     * The user's rows in this location outside status 3 within the given dates, oldest first.
     */
    @Query("SELECT * FROM task_user_assignment_assoc WHERE user_id = :userID AND location_id =:locationId AND created_dt BETWEEN :currentCreatedDate AND :currentCreatedDateEndOfDay AND sync_status !=3 ORDER BY created_dt ASC")
    abstract fun getAssignmentsForThisMonth(
        userID: String,
        locationId: String,
        currentCreatedDate: LocalDateTime,
        currentCreatedDateEndOfDay: LocalDateTime
    ): List<TaskUserAssignmentAssoc>

    /**
     * Counts the user's rows in this location outside status 3 created on or after currentCreatedDate. ORDER BY does not change a count.
     */
    @Query("SELECT count(*) FROM task_user_assignment_assoc WHERE user_id = :userID AND location_id =:locationId AND created_dt >= :currentCreatedDate AND sync_status !=3 ORDER BY created_dt ASC")
    abstract fun getNumberAssignmentsForFuture(
        userID: String,
        locationId: String,
        currentCreatedDate: LocalDateTime
    ): Int

    /**
     * created_dt must be strictly after futureCreatedDate, so a row created exactly at that
     * instant is left out.
     */
    @Query("SELECT * FROM task_user_assignment_assoc WHERE user_id = :userID AND location_id =:locationId AND created_dt >:futureCreatedDate AND sync_status !=3 ORDER BY created_dt ASC")
    abstract fun getAssignmentsForFutureNome(
        userID: String,
        locationId: String,
        futureCreatedDate: LocalDateTime
    ): List<TaskUserAssignmentAssoc>


    /**
     * Uses the same filter and order as getAssignmentsForFutureNome.
     */
    @Query("SELECT * FROM task_user_assignment_assoc WHERE user_id = :userID AND location_id =:locationId AND created_dt >:futureCreatedDate AND sync_status !=3 ORDER BY created_dt ASC")
    abstract fun getAssignmentsForFuture(
        userID: String,
        locationId: String,
        futureCreatedDate: LocalDateTime
    ): List<TaskUserAssignmentAssoc>

    /**
     * Returns one row per user_id among rows created within the bounds, both ends included.
     * sync_status 3 rows are not filtered out here.
     */
    @Query("SELECT * FROM task_user_assignment_assoc WHERE location_id =:locationId AND created_dt BETWEEN :startOfMonth AND :endOfMonth GROUP BY user_id ORDER BY created_dt ASC")
    abstract fun getAssignmentForDays(
        locationId: String,
        startOfMonth: LocalDateTime,
        endOfMonth: LocalDateTime
    ): List<TaskUserAssignmentAssoc>

    /**
     * Marks rows rather than deleting them. Rows at syncState created strictly between updatedDate
     * and nextMonthCreatedDate get sync_status 3, which every query here with a sync_status !=3
     * filter then skips. A row created exactly at either bound is kept.
     */
    @Query("UPDATE task_user_assignment_assoc SET sync_status = 3 WHERE user_id = :userID AND location_id =:locationId AND created_dt >:updatedDate AND created_dt <:nextMonthCreatedDate AND sync_status =:syncState")
    abstract fun deleteAssignmentsForUser(
        userID: String,
        locationId: String,
        updatedDate: LocalDateTime,
        syncState: Int,
        nextMonthCreatedDate: LocalDateTime
    )

    /**
     * Moves a location's rows in bulk; rows at status 3 never match, so a fromSyncstate of 3
     * changes nothing.
     */
    @Query("UPDATE task_user_assignment_assoc SET sync_status = :toSyncState WHERE sync_status = :fromSyncstate AND location_id = :locationId AND sync_status !=3")
     abstract fun update(
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )

    /**
     * Both ends of the created_dt range are included.
     */
    @Query("SELECT * FROM task_user_assignment_assoc WHERE created_dt BETWEEN :createdDate AND :endOfCreatedDate AND location_id=:locationId AND sync_status !=3")
     abstract fun getTaskAssignmentByCreatedDate(
        locationId: String,
        createdDate: LocalDateTime,
        endOfCreatedDate: LocalDateTime
    ): List<TaskUserAssignmentAssoc>

    /**
     * created_dt is divided by 1000, turned into a YYYY-MM-DD day and compared as text with date.
     * For example, 86_400_000 gives 1970-01-02 and is removed when date is 1970-01-03. A null date
     * removes nothing, and the returned Int is the count deleted.
     */
    @Query("DELETE FROM task_user_assignment_assoc WHERE DATE(created_dt/1000,'unixepoch') < :date")
    abstract fun deleteTaskUserAssignmentAssocBeforeDate(date: String?): Int

    /**
     * key is backticked in the SQL; the method returns null when no row matches.
     */
    @Query("SELECT * FROM task_user_assignment_assoc WHERE `key` = :taskAssignmentKey AND location_id = :locationId AND sync_status !=3")
    abstract fun get(
        taskAssignmentKey: String,
        locationId: String
    ): TaskUserAssignmentAssoc?

    @Query("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM task_user_assignment_assoc WHERE sync_status IN (:notSyncedStatus, :syncingStatus) AND sync_status != 3")
    abstract fun hasUnsyncedData(notSyncedStatus: Int, syncingStatus: Int): Boolean

    //syncing
    fun getSyncing(locationId: String): List<TaskUserAssignmentAssoc> {
        return getBy(1, locationId)
    }
}
