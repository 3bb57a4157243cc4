package com.bridabex.goops.nomeMediaModule

import android.content.Context
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.database.media.NomeMediaCategory
import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao
import com.bridabex.goops.database.media.dao.NomeMediaDao
import com.bridabex.goops.manager.MediaCategoryHelper
import com.bridabex.goops.utilities.AppStorage
import java.io.File
import media.MediaItem

/**
 * List queries never return null here; a null DAO result becomes an empty list.
 */
class NeoMediaRepository(
    private val nomeMediaDao : NomeMediaDao,
    private val nomeMediaCategoryDao: NomeMediaCategoryDao,
    private val mediaDataManager: MediaCategoryHelper
) {

    /**
     * A null id is passed straight to the DAO, which decides what it matches.
     */
    suspend fun getMediaItemLength(mediaId: String?): Long? {
        return nomeMediaDao.getMediaItemLength(mediaId)
    }

    suspend fun getCategoryById(categoryId: String?): NomeMediaCategory? {
        return nomeMediaCategoryDao.getCategoryById(categoryId)
    }

    suspend fun getMediaCategories(
        subtitle: String?,
        parentID: String?
    ): List<NomeMediaCategory> {
        return nomeMediaCategoryDao.getMediaCategories(subtitle, parentID)?: emptyList()
    }

    suspend fun getMediaBrands(mediaId: String?): List<String> {
        // Null becomes an empty mutable ArrayList, typed as a read-only List.
        return nomeMediaDao.getMediaBrands(mediaId)?: arrayListOf()
    }

    // Load all media items for a given parent category ID
    suspend fun getAllMedia(parentCategoryId: String?): List<NomeMedia> {
        return nomeMediaDao.getAllMedia(parentCategoryId) ?: emptyList()
    }

    // Filter categories based on specific items
    suspend fun filterCategoriesByItems(
        parentCategoryId: String?,
        language: String,
        mediaId: String?
    ): List<NomeMediaCategory> {
        return nomeMediaCategoryDao.filterCategoriesByItems(parentCategoryId, language, mediaId)?: emptyList()
    }

    // Filter categories based on a search query
    suspend fun filterCategoriesByQuery(
        subtitle: String,
        parentCategoryId: String?,
        query: String?
    ): List<NomeMediaCategory> {
        return nomeMediaCategoryDao.filterCategoriesByQuery(subtitle, parentCategoryId, query)?: emptyList()
    }

    // Get a file associated with a media object
    fun getMediaFile(context: Context, identifier: String?, fileType: Long?): File? {
        return AppStorage.findMediaFile(context, identifier, fileType)
    }

    // Sync media data using the mediaDataManager
    suspend fun syncMedia(context: Context, media: MediaItem) {
        // The operator's name and id are read from a fresh SessionManager at call time, so each sync
        // uses the session current at that moment.
        mediaDataManager.insertMediaReport(
            context,
            media,
            SessionManager(context).getSessionOperatorName(),
            SessionManager(context).getUserId()
        )
    }
}
