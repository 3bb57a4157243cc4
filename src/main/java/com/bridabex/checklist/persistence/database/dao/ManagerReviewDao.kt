/*
 * Looks up manager checklist reviews by key, or by manager, checklist, store and calendar day, and
 * tracks their sync state per location. The day queries compare date() of ReviewedDate with date()
 * of the argument, so the time of day on either side is ignored.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.ManagerChecklistReview
import org.threeten.bp.LocalDateTime

@Dao
abstract class ManagerReviewDao : BaseDao<ManagerChecklistReview>{
    @Query("Select * from ManagerChecklistReviews where ManagerChecklistReview_Key = :key")
    abstract fun get(key: String): ManagerChecklistReview?

    @Query("Select * from ManagerChecklistReviews where reviewed_manager_key = :managerEmployeeKey and " +
            "checklist_Key = :checklistKey and date(ReviewedDate) = date(:reviewDate) " +
            "and Store_Number = :storeNumber")
    /**
     * A non-null result means the manager has a review of this checklist at this store on that
     * day; a review at 09:15 matches a reviewDate at 18:00 of the same day.
     */
    abstract fun didManagerReviewedSurvey(managerEmployeeKey: String, checklistKey: String, reviewDate: LocalDateTime, storeNumber: String): ManagerChecklistReview?

    @Query("Select * from ManagerChecklistReviews where reviewed_manager_key = :managerEmployeeKey and " +
            "date(ReviewedDate) = date(:reviewDate) and Store_Number = :storeNumber")
    /**
     * Works like the check above but for any checklist; if several rows match, only the first one
     * returned is kept.
     */
    abstract fun getManagerReviewedOn(
        managerEmployeeKey: String,
        reviewDate: LocalDateTime,
        storeNumber: String
    ): ManagerChecklistReview?


    @Query("Select * from ManagerChecklistReviews where reviewed_manager_key = :managerEmployeeKey and " +
            "Store_Number = :storeNumber order by LastUpdateDate desc limit 1")
    /**
     * Returns the manager's latest review at the store by LastUpdateDate, whatever the day.
     */
    abstract fun getManagerReviewed(managerEmployeeKey: String, storeNumber: String,): ManagerChecklistReview?

    @Query("Select * from ManagerChecklistReviews where checklist_key = :checklistKey and " +
            "date(ReviewedDate) = date(:reviewDate) and Store_Number = :storeNumber")
    /**
     * LiveData of every manager's review of the checklist at the store that day, emitted again
     * whenever the table changes.
     */
    abstract fun managersReviewedTheSurveyForDate(
        checklistKey: String,
        reviewDate: LocalDateTime,
        storeNumber : String
    ): LiveData<List<ManagerChecklistReview>>

    @Query("SELECT * FROM ManagerChecklistReviews where SyncStatus = :syncState and Location_Key = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<ManagerChecklistReview>

    @Query("Update ManagerChecklistReviews set SyncStatus = :toSyncState, UpdatedDate = DATETIME('now', 'localtime'), LocallyUpdated = '0' " +
            "where SyncStatus = :fromSyncState and Location_Key = :locationId")
    abstract fun update(fromSyncState: Int, toSyncState: Int, locationId: String)

    // sync state 1 = syncing
    fun getSyncing(locationId: String) = getBy(1, locationId)
}
