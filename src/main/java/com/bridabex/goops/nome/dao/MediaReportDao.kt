/*
 * Keeps media usage reports with a numeric syncStatus and ranks media for an item; getTopMedias
 * returns the four lowest-id non-removed media linked to that item.
 */
package com.bridabex.goops.nome.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.nome.models.MediaReportEntity

@Dao
abstract class MediaReportDao : BohaBaseDao<MediaReportEntity> {

    @Query("SELECT * FROM MediaReportEntity")
    abstract fun getAll(): List<MediaReportEntity>?

    @Query("SELECT * FROM MediaReportEntity where syncStatus = :syncStatus")
    abstract fun fetchAllUnsync(syncStatus: Int? = 0): List<MediaReportEntity>?

    @Query("UPDATE MediaReportEntity set syncStatus = :newSyncStatus where syncStatus = :oldSync")
    abstract fun updatePrintReportStatus(oldSync: Int?, newSyncStatus: Int?): Int

    /**
     * Filtering on report columns in WHERE drops media without a matching report, and media are
     * ordered by report count, so with counts 7, 4, 2, 1 and 1 the first four come back, with the
     * tie at 1 broken arbitrarily.
     */
    @Query("SELECT media.* FROM NomeMedia media LEFT JOIN MediaReportEntity report ON media.id = report.mediaId WHERE report.itemId = :itemId AND report.storeNumber = :storeNumber GROUP BY report.mediaId ORDER BY COUNT(report.mediaId) DESC LIMIT 4 ")
    abstract fun getMostUsedMedia(itemId: String?, storeNumber: String?): List<NomeMedia>?

    @Query("SELECT media.* FROM (SELECT * FROM NomeMedia ORDER BY id DESC) media LEFT JOIN NomeMediaItemAssoc mediaAssoc ON media.id = mediaAssoc.mediaId WHERE mediaAssoc.itemId = :itemId AND media.isRemoved = 0 AND mediaAssoc.isRemoved = 0 ORDER BY id ASC LIMIT 4")
    abstract fun getTopMedias(itemId: String?): List<NomeMedia?>

}
