/*
 * Turns a flat list of media categories into a nested tree and writes a media report row to the
 * local database, stamped with the current store and tenant. The two functions share no state: the
 * tree is built by recursion level by level, and a report is one insert.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.media.NomeMediaCategory
import com.bridabex.goops.nome.dao.MediaReportDao
import com.bridabex.goops.nome.models.MediaReportEntity
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.subventory.manager.TenantManager
import media.MediaItem
import java.util.Date
import java.util.UUID

class MediaDataManager {
    /**
     * Collects the categories whose parentId equals the given one, where the default null picks
     * roots, then recurses on each match's id. For example, with A as a root and B whose parent is
     * A, the result is [A], and A's subCategory is [B].
     */
    fun buildMediaCategoryTree(
        elements: List<NomeMediaCategory?>,
        parentId: String? = null,
    ): ArrayList<NomeMediaCategory> {
        val treeList = ArrayList<NomeMediaCategory>()
        elements
            .filter { it != null && it.parentId == parentId }
            .forEach {
                val subCategories = buildMediaCategoryTree(elements, it?.id)
                // Leaf categories keep their existing subCategory rather than getting an empty
                // list.
                if (subCategories.size > 0) {
                    it?.subCategory = subCategories
                }
                // The filter already dropped null entries, so this assertion holds.
                treeList.add(it!!)
            }
        return treeList
    }

    fun createMediaReport(
        context: Context?,
        nomeMediaItem: MediaItem?,
        userName: String?,
        userId: String?,
        item: NomeItem? = null,
    ) {
        // With a null context nothing is written.
        context?.let {
            val mediaReportDao: MediaReportDao = AppDatabase.getAppDatabase(context).mediaReportDao()

            // Each call uses a fresh random id and the current time, so repeated calls add
            // separate rows, each starting at status 0.
            mediaReportDao.insert(
                MediaReportEntity(
                    id = UUID.randomUUID().toString(),
                    userName = userName,
                    userId = userId,
                    createdAt = Date().time,
                    mediaItemId = nomeMediaItem?.id,
                    itemId = item?.id,
                    storeNumber = StoreManager.currentStore(context).number,
                    tenantKey = TenantManager.currentTenant(context)?.key,
                    status = 0,
                ),
            )
        }
    }
}
