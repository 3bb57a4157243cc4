/*
 * Answers manager-review lookups by passing them straight to ManagerReviewsRepository. It records
 * a review by creating a new row or refreshing an existing one inside a single
 * ChecklistUtilities.doInBackground block. Only managersReviewedTheSurveyForDate returns LiveData,
 * while the other lookups return a nullable review directly.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bridabex.checklist.persistence.database.entity.ManagerChecklistReview
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.repository.ManagerReviewsRepository
import com.bridabex.checklist.utilities.ChecklistUtilities
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset

class ManagerReviewsViewModel(private val repository: ManagerReviewsRepository) : ViewModel() {
    companion object {
        /**
         * Two-digit month and day plus a four-digit year, separated by slashes.
         */
        const val dateFormat = "MM/dd/yyyy"
    }

    /**
     * addManagerReview also uses this, and a null result makes it create a new review.
     */
    internal fun getManagerReviewByKey(key: String): ManagerChecklistReview? = repository.getManagerReviewByKey(key)

    fun addManagerReview(context: Context?, employeeKey: String, checklistKey: String, executionDate: LocalDate, storeNumber: String) {
        ChecklistUtilities.doInBackground {
            // The review's identity comes from these four values, so calls that produce the same
            // key update that review instead of adding another.
            val managerChecklistReviewKey = SyncEntity.getManagerChecklistReviewKey(employeeKey, checklistKey, executionDate, storeNumber)
            var managerReview = getManagerReviewByKey(managerChecklistReviewKey)
            // One UTC timestamp is shared, so a new review gets equal createdDate and updatedDate.
            val checklistExecutionReviewDateTime = LocalDateTime.now(ZoneOffset.UTC)
            // For an existing review, only updatedDate and syncState change, and its key, owner,
            // checklist, store and created time stay as loaded.
            if (managerReview != null) {
                managerReview.updatedDate = checklistExecutionReviewDateTime
                managerReview.syncState = SyncEntity.notSynced(context)
            } else {
                // The review date is stored at midnight of executionDate.
                managerReview = ManagerChecklistReview(executionDate = LocalDateTime.of(executionDate, LocalTime.of(0, 0, 0)))
                managerReview.employeeKey = employeeKey
                managerReview.checklistKey = checklistKey
                managerReview.key = managerChecklistReviewKey
                managerReview.locationId = storeNumber
                managerReview.createdDate = checklistExecutionReviewDateTime
                managerReview.updatedDate = checklistExecutionReviewDateTime
                managerReview.syncState = SyncEntity.notSynced(context)
            }
            // This save runs for both branches, after every field has been set.
            repository.addManagerReview(managerReview)
        }
    }

    fun didManagerReviewedSurvey(managerEmployeeKey: String, checklistKey: String, reviewDate: LocalDateTime, storeNumber: String): ManagerChecklistReview? =
            repository.didManagerReviewedSurvey(managerEmployeeKey, checklistKey, reviewDate, storeNumber)

    fun getManagerReviewed(managerEmployeeKey: String, storeNumber: String): ManagerChecklistReview? =
            repository.getManagerReviewed(managerEmployeeKey, storeNumber)

    fun getManagerReviewedOn(managerEmployeeKey: String, reviewDate: LocalDateTime, storeNumber: String): ManagerChecklistReview? =
            repository.getManagerReviewedOn(managerEmployeeKey, reviewDate, storeNumber)

    fun managersReviewedTheSurveyForDate(checklistKey: String, reviewDate: LocalDateTime, storeNumber: String): LiveData<List<ManagerChecklistReview>> =
            repository.managersReviewedTheSurveyForDate(checklistKey, reviewDate, storeNumber)
}
