/*
 * Writes a list of UpdatableEntity items to the database in batches. Each batch looks up stored
 * rows by identifier and calls compareEntities on every incoming item that has a stored match.
 * Then the whole batch goes to insertAllEntities.
 */
package com.bridabex.goops.utilities

import android.util.Log
import com.bridabex.goops.database.entity.UpdatableEntity
import com.bridabex.goops.database.interfaces.UpdatableDao
import java.util.ArrayList

class UpdatableSyncer {
    private val tag = "DB_TEST_TAG"

    fun updateItems(
        allItemsFromResponse: List<UpdatableEntity>,
        itemsDao: UpdatableDao
    ) {
        Log.d(tag, "allItemsFromResponse size: ${allItemsFromResponse.size}")

        // Each findInIds call takes at most 100 ids, so 250 items are queried as 100, 100 and 50.
        allItemsFromResponse.chunked(100).forEach { items ->
            val listFoundInDb = itemsDao.findInIds(items.map { it.identifier() })
            Log.d(tag, "listFoundInDb size: ${listFoundInDb?.size}")

            // A null lookup result gives no matches, so no item is compared.
            val mapFoundInDb = listFoundInDb?.associateBy { it.identifier() }

            val listToBeUpdated = arrayListOf<UpdatableEntity>()
            items.forEach {
                if (mapFoundInDb?.containsKey(it.identifier()) == true) {
                    listToBeUpdated.add(it)
                }
            }
            Log.d(tag, "listToBeUpdated size: ${listToBeUpdated.size}")

            for (item in listToBeUpdated) {
                mapFoundInDb?.get(item.identifier())?.let { item.compareEntities(it) }
            }

            // Matched items come first, then the unmatched rest; subtract returns a set, so
            // duplicate unmatched items collapse into one.
            val listToBeInserted = listToBeUpdated + items.subtract(listToBeUpdated)
            Log.d(tag, "listToBeInserted to the db size: ${listToBeInserted.size}")

            itemsDao.insertAllEntities(listToBeInserted)
        }
    }
}
