/*
 * Room DAO for task_user_assignment_assoc rows, scoped by locationId except for the hard-delete by
 * date. Several reads inner join tasks on task_id = task_key, which drops assignments whose task
 * row is absent. The date queries differ in their bounds: some are half-open, some inclusive, some
 * use a single-sided cutoff or exact equality. Sync code moves rows between syncstate codes with
 * update and reads them with getBy or getSyncing. deleteAssignmentsForUser soft-deletes by setting
 * deleted, while deleteTaskUserAssignmentAssocBeforeDate removes rows outright.
 */
package com.bridabex.goops.checklist.database.dao

import com.bridabex.checklist.persistence.database.dao.BaseDao
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.checklist.database.SYNCING
import com.bridabex.goops.checklist.database.TaskUserAssignmentAssoc
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskUserAssignmentAssocDao : BaseDao<TaskUserAssignmentAssoc> {

    @Query("SELECT * FROM task_user_assignment_assoc " +
            "inner join tasks on task_user_assignment_assoc.task_id = tasks.task_key " +
            "WHERE task_user_assignment_assoc.deleted = 0 and task_user_assignment_assoc.user_id = :userID and (task_user_assignment_assoc.created_date >= :currentCreatedDate) and task_user_assignment_assoc.locationId = :locationId"
    )
    /**
     * Keeps non-deleted rows of the user whose created_date is at or after the cutoff.
     */
    abstract fun getAssignmentsForThisMonth(userID: String, locationId: String, currentCreatedDate: LocalDateTime): List<TaskUserAssignmentAssoc>?

    @Query("SELECT * FROM task_user_assignment_assoc " +
            "inner join tasks on task_user_assignment_assoc.task_id = tasks.task_key " +
            "WHERE task_user_assignment_assoc.deleted = 0 and task_user_assignment_assoc.user_id = :userID and (task_user_assignment_assoc.created_date < :futureCreatedDate) and task_user_assignment_assoc.locationId = :locationId"
    )
    /**
     * Keeps non-deleted rows of the user whose created_date is strictly before the cutoff.
     */
    abstract fun getAssignmentsForFuture(userID: String, locationId: String, futureCreatedDate: LocalDateTime): List<TaskUserAssignmentAssoc>?

    @Query("SELECT  count(*) FROM task_user_assignment_assoc " +
            "inner join tasks on task_user_assignment_assoc.task_id = tasks.task_key " +
            "WHERE task_user_assignment_assoc.deleted = 0 and task_user_assignment_assoc.user_id =:userID and task_user_assignment_assoc.locationId = :locationId and (task_user_assignment_assoc.created_date < :currentCreatedDate)"
    )
    /**
     * Uses the same join and filters as getAssignmentsForFuture, so for the same arguments it
     * equals that list's size.
     */
    abstract fun getNumberAssignmentsForFuture(userID: String, locationId: String, currentCreatedDate: LocalDateTime): Int

    @Query("SELECT * FROM task_user_assignment_assoc " +
            "WHERE created_date >= :startOfMonth and created_date < :endOfMonth and task_user_assignment_assoc.locationId = :locationId "
    )
    /**
     * Half-open range with no deleted filter, so soft-deleted rows are included and tasks are not
     * joined.
     */
    abstract fun getAssignmentForDays(locationId: String, startOfMonth: LocalDateTime, endOfMonth: LocalDateTime): List<TaskUserAssignmentAssoc>?

    @Query("SELECT * FROM task_user_assignment_assoc " +
            "WHERE created_date >= :startOfMonth and created_date < :endOfMonth and task_id = :taskKey and deleted = 0 and locationId = :locationId "
    )
    /**
     * Same half-open range, restricted to one task_id and to rows that are not deleted.
     */
    abstract fun getTaskAssignee(taskKey: String, locationId: String, startOfMonth: LocalDateTime, endOfMonth: LocalDateTime): List<TaskUserAssignmentAssoc>?

    @Query("SELECT * FROM task_user_assignment_assoc " +
            "inner join tasks on task_user_assignment_assoc.task_id = tasks.task_key " +
            "WHERE deleted = 0 and task_user_assignment_assoc.locationId = :locationId and task_user_assignment_assoc.created_date = :createdDate"
    )
    /**
     * Matches created_date exactly, so an assignment stored with any other timestamp is not
     * returned.
     */
    abstract fun getTaskAssignmentByCreatedDate(locationId: String, createdDate: LocalDateTime): List<TaskUserAssignmentAssoc>?

    @Query("SELECT * FROM task_user_assignment_assoc " +
            "inner join tasks on task_user_assignment_assoc.task_id = tasks.task_key " +
            "WHERE deleted = 0 and task_user_assignment_assoc.task_id in (:taskKeyList) and locationID = :locationId and task_user_assignment_assoc.created_date >= :startOfMonth  and task_user_assignment_assoc.created_date <= :endOfMonth"
    )
    /**
     * Expands the key list into an IN clause, which an empty list leaves matching nothing. Unlike
     * getTaskAssignee, both range ends are inclusive.
     */
    abstract fun getTaskAssignmentByTaskID(taskKeyList: List<String>, locationId:String, startOfMonth: LocalDateTime, endOfMonth: LocalDateTime): List<TaskUserAssignmentAssoc>?

    @Query("SELECT * FROM task_user_assignment_assoc WHERE task_assignment_key = :taskAssignmentKey and locationId = :locationId")
    abstract fun get(taskAssignmentKey: String, locationId:String): TaskUserAssignmentAssoc?

    @Query("UPDATE task_user_assignment_assoc SET syncstate = :toSyncState " +
            "WHERE task_user_assignment_assoc.syncstate = :fromSyncstate and " +
            "locationId = :locationId"
    )
    /**
     * Bulk syncstate transition for one location, for example from SYNCING (1) to SYNCED (2).
     */
    abstract fun update(fromSyncstate: Int, toSyncState: Int,locationId:String)

    @Query("UPDATE task_user_assignment_assoc SET deleted = 1, updated_date = :updatedDate, syncstate = :syncState " +
            "Where user_id =:userID and task_user_assignment_assoc.locationId = :locationId and (task_user_assignment_assoc.created_date < :nextMonthCreatedDate)"
    )
    /**
     * Soft delete: stamps deleted = 1, the given updated_date and the caller's syncstate on every
     * user row created before the cutoff. Rows that are already deleted are stamped again.
     */
    abstract fun deleteAssignmentsForUser(userID: String, locationId: String, updatedDate:LocalDateTime, syncState:Int, nextMonthCreatedDate: LocalDateTime)
    /**
     * Hard-deletes rows in every location that were created before the date string, and returns
     * the count removed.
     */
    @Query("DELETE FROM task_user_assignment_assoc WHERE created_date < :date")
    abstract fun deleteTaskUserAssignmentAssocBeforeDate(date: String): Int

    /**
     * Shortcut for getBy with SYNCING (1).
     */
    fun getSyncing(locationId:String) = getBy(SYNCING, locationId)

    /**
     * Exact-match filter on syncstate within one location.
     */
    @Query("SELECT * FROM task_user_assignment_assoc WHERE syncstate = :syncState and locationId=:locationId")
    abstract fun getBy(syncState: Int,locationId:String): List<TaskUserAssignmentAssoc>?

}
