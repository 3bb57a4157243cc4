/*
 * Wraps the manager review DAO. It offers one insert and several lookups by manager, checklist,
 * store and review date-time. Every lookup passes its arguments unchanged to the matching DAO
 * method.
 */
package com.bridabex.checklist.persistence.database.repository

import androidx.lifecycle.LiveData

import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.database.entity.ManagerChecklistReview

import org.threeten.bp.LocalDateTime

class ManagerReviewsRepository(var moduleDatabase: ChecklistDatabase) {

    /**
     * Adds one review row through the DAO.
     */
    fun addManagerReview(managerReview: ManagerChecklistReview) {
        moduleDatabase.managerReviewDao().insert(managerReview)
    }

    /**
     * Gives back null when the DAO finds no matching review, so callers test for null to learn
     * whether this manager has reviewed the checklist.
     */
    fun didManagerReviewedSurvey(managerEmployeeKey: String, checklistKey: String, reviewDate: LocalDateTime, storeNumber: String): ManagerChecklistReview?
            = moduleDatabase.managerReviewDao().didManagerReviewedSurvey(managerEmployeeKey, checklistKey, reviewDate, storeNumber)

    /**
     * Null means no review has that key.
     */
    fun getManagerReviewByKey(key: String): ManagerChecklistReview? = moduleDatabase.managerReviewDao().get(key)

    /**
     * Unlike getManagerReviewedOn, this takes no date, so the DAO alone decides which review comes
     * back.
     */
    fun getManagerReviewed(managerEmployeeKey: String, storeNumber: String): ManagerChecklistReview? = moduleDatabase.managerReviewDao().getManagerReviewed(
        managerEmployeeKey,
        storeNumber
    )

    /**
     * The same lookup as the one above, narrowed to the given review date-time.
     */
    fun getManagerReviewedOn(managerEmployeeKey: String, reviewDate: LocalDateTime, storeNumber: String): ManagerChecklistReview? {
        return moduleDatabase.managerReviewDao().getManagerReviewedOn(managerEmployeeKey, reviewDate, storeNumber)
    }

    /**
     * This is the only read here that returns LiveData instead of a value, so callers observe it
     * to get the list of reviews.
     */
    fun managersReviewedTheSurveyForDate(checklistKey: String, reviewDate: LocalDateTime, storeNumber: String): LiveData<List<ManagerChecklistReview>> {
        return moduleDatabase.managerReviewDao().managersReviewedTheSurveyForDate(checklistKey, reviewDate, storeNumber)
    }
}
