/*
 * Stores a synced media module in the local database off the main thread and may then start the
 * media file download. syncMedia returns at once; a background io task fills in missing store and
 * tenant ids from local settings, stamps them onto every category and media record, inserts
 * categories before media, and then triggers the download service if auto-download is enabled.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.database.entity.sync.kiosk.MediaModuleWrapper
import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao
import com.bridabex.goops.database.media.dao.NomeMediaDao
import com.bridabex.goops.subventory.SubWayApplication
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object MediaSyncHelper{
    fun syncMedia(
        context: Context,
        mediaModule: MediaModuleWrapper?,
        mediaCategoryDao: NomeMediaCategoryDao,
        mediaDao: NomeMediaDao,
        tenantId: String?,
        storeId: String?,
    ) {
        Observable.fromCallable {
            // 传入的可能是提前值若没有就去重新取
            val finalStoreId = storeId ?: DemoModeManager.getStoreNumber(context)
            val finalTenantId = tenantId ?: TenantProvider.loadTenant(context)?.key

            // 确保集合非空，防止 NullPointer
            val categories = mediaModule?.nomeMediaCategory?.records ?: arrayListOf()
            val mediaList = mediaModule?.nomeMedia?.records ?: arrayListOf()

            // 补充字段
            if (finalStoreId != null && finalTenantId != null) {
                categories.forEach { category ->
                    category.storeNumber = finalStoreId
                    category.tenantId = finalTenantId
                }
                mediaList.forEach { media ->
                    media.storeNumber = finalStoreId
                    media.tenantId = finalTenantId
                }
            }

            // Categories go in before the media records, and the download starts only after both
            // inserts.
            mediaCategoryDao.insertAll(categories)
            mediaDao.insertAll(mediaList)

            if (AppSettings.isMediaAutoDownload) {
                SubWayApplication.downloadMediaFilesService?.startDownload()
            }
        }
            .subscribeOn(Schedulers.io()) 
            .observeOn(Schedulers.io())   
            .subscribe()
    }
}
