package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.Category
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper

/**
 * This function saves a list of Category objects to the database.
 *
 * @param [storeId] Store ID the Category list is related to
 * @param [syncWrapper] Data that will be saved
 * @param [checklistDaoBundle] Database operator object
 *
 * @return [List] handed to the DAO, or [Unit] if saving failed
 */
internal suspend fun saveCategoryArrayCoroutine(
    storeId: String,
    syncWrapper: SyncWrapper,
    checklistDaoBundle: ChecklistDaoBundle
): Any = try {
    val nonExistentIdList = updateServerData(
        storeId,
        ArrayList(syncWrapper.categoryArray)
    )
    checklistDaoBundle.categoryDao?.insertAll(nonExistentIdList.map { it as Category })
    // A List marks success and Unit from the catch marks failure; with the Any return type, the
    // type is what tells the two outcomes apart.
    nonExistentIdList
} catch (ex: Exception) {
    ex.printStackTrace()
    // A null exception message is still logged, as "[null]".
    logForeignKeyException(storeId, "Checklist Exception - [categoryArray]", "[${ex.message}]")
    exception = isForeignKeyIssue(ex.message)
    Unit
}
