/*
 * Runs the category records of a server sync response through updateServerData for one store and
 * inserts the result through the category DAO. Any failure is caught, logged and recorded only in
 * the shared exception variable.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.Category
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveCategories(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
) {
    try {
        val list = updateServerData(
            storeId,
            ArrayList<SyncEntity>(syncWrapper.categoryArray)
        )

        // A null categoryDao skips the insert, and an entry that is not a Category fails the cast
        // and lands in the catch below.
        checklistDaoBundle.categoryDao?.insertAll(list.map { it as Category })
    } catch (e: Exception) {
        e.printStackTrace()

        logForeignKeyException(
            storeId,
            "Checklist Exception - [categoryArray]",
            "[${e.message}]"
        )

        exception = isForeignKeyIssue(e.message)
    }
}
