/*
 * Room lookup and delete on report_image keyed by imageHash. getImageByHash returns null when no
 * row matches, and if several rows share a hash Room returns only the first one.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.ReportImageEntities.ReportImageEntity

@Dao
abstract class ReportImageDao : BaseDao<ReportImageEntity> {

    @Query("SELECT * FROM report_image WHERE imageHash = :imageHash")
    abstract fun getImageByHash(imageHash: String): ReportImageEntity?

    @Query("DELETE FROM report_image WHERE imageHash = :imageHash")
    abstract fun deleteImageByHash(imageHash: String)
}
