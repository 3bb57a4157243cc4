/*
 * Helpers for media categories and reports: builds a category tree from a flat list, reads one
 * level of subcategories back out of it, maps a media file's extension to a type code, and records
 * a media report row in the app database.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.database.media.NomeMediaCategory
import com.bridabex.goops.nome.models.MediaReportEntity
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.utilities.convertToMediaType
import com.bridabex.goops.utilities.getExtensionFromUrl
import media.MediaItem
import java.util.Date
import java.util.UUID

class MediaCategoryHelper() {
      /**
       * Recursively collects the categories whose parentId equals parentId (null selects the
       * roots); for example, A with no parent and B under A gives [A] with A.subCategory = [B].
       * Each level scans the whole list, and the input objects are modified in place.
       */
      fun buildCategoryTree(
        allCategories: List<NomeMediaCategory>,
        parentId: String?
    ): ArrayList<NomeMediaCategory> {
        val tree = ArrayList<NomeMediaCategory>()
        for (category in allCategories) {
            if (category.parentId == parentId) {
                val subCats = buildCategoryTree(allCategories, category.id)
                // subCategory is only set when children exist, so a leaf keeps whatever value it
                // already had.
                if (subCats.size > 0) {
                    category.subCategory = subCats
                }
                tree.add(category)
            }
        }
        return tree
    }

    

    /**
     * Does nothing when context is null; reportType is stored as employeeName, reportNote as
     * employeeId, and the media's name as mediaId.
     */
    fun insertMediaReport(context: Context?, media: MediaItem?, reportType: String?, reportNote: String?, item: NomeItem? = null){
        context?.let {
           val dao = AppDatabase.getAppDatabase(it).mediaReportDao()

           dao.insert(
               MediaReportEntity(
                   id = UUID.randomUUID().toString(),
                   employeeName = reportType,
                   employeeId = reportNote,
                   itemId = item?.id,
                   variantParentId = item?.variantParentId,
                   mediaId = media?.name,
                   date = Date().time,
                   storeNumber = DemoModeManager.getStoreNumber(it),
                   brandId = TenantManager.currentTenant(it)?.key,
                   syncStatus = 0,
               )
           )
       }
    }

    

     fun getMediaType(media: NomeMedia?): Int {
        val extension = media?.filePath?.getExtensionFromUrl()
        val fileType = extension?.convertToMediaType()
        // IMAGE gives 0, AUDIO or VIDEO gives 1, and anything else, including a null media, path
        // or extension, gives 2.
        return when (fileType) {
            "IMAGE" -> {
                0
            }
            "AUDIO", "VIDEO" -> {
                1
            }
            else -> {
                2
            }
        }
    }

     /**
      * Goes down one level only: returns the direct children of the given categories, without the
      * categories themselves or deeper levels, and returns an empty list rather than null when
      * categories is null.
      */
     fun flattenSubCategories(categories: List<NomeMediaCategory>?): ArrayList<NomeMediaCategory>? {
        val flattened = ArrayList<NomeMediaCategory>()
        categories?:return flattened
        for (category in categories) {
            category.subCategory?.let {
                if (it.isNotEmpty()) {
                    flattened.addAll(it)
                }
            }
        }
        return flattened
    }
}
