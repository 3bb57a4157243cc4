/*
 * Tracks print reports by a numeric syncStatus: fetchAllUnsync reads status 0 by default, and
 * updatePrintReportStatus moves every row from one status to another and returns how many rows
 * changed, so (0, 1) on three pending rows returns 3. Other reads select an item's reports from a
 * given date, or extras by parentId.
 */
package com.bridabex.goops.nome.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.goops.nome.models.PrintReportEntity

@Dao
abstract class PrintReportDao : BohaBaseDao<PrintReportEntity> {
    @Query("SELECT * FROM PrintReportEntity")
    abstract fun getAll(): List<PrintReportEntity>?

    @Query("SELECT * FROM PrintReportEntity WHERE syncStatus = :syncStatus")
    abstract fun fetchAllUnsync(syncStatus: Int?=0): List<PrintReportEntity>?

    @Query("UPDATE PrintReportEntity SET syncStatus = :newSyncStatus WHERE syncStatus = :oldSync")
    abstract fun updatePrintReportStatus(oldSync: Int?, newSyncStatus: Int?): Int


    /**
     * The comparison is inclusive, so a report whose expiryDate equals dateNow counts as expired;
     * the caller chooses which syncStatus to match.
     */
    @Query("SELECT * FROM PrintReportEntity WHERE syncStatus = :syncStatus AND expiryDate <=:dateNow")
    abstract fun fetchSyncedAndExpiredReports(syncStatus: Int,dateNow: Long): List<PrintReportEntity>?

    //Fetch reports based on shelflife of an item ,with itemID and shelf life date
    @Query("SELECT * FROM PrintReportEntity WHERE date >= :mDate AND itemID = :itemID ORDER BY date DESC")
    abstract fun getPrintReportsByShelfLife(mDate: Long, itemID: String): List<PrintReportEntity>?


    //Fetch print extras of an item using date and parentId
    @Query("SELECT * FROM PrintReportEntity WHERE date >= :mDate AND parentId = :itemUUID")
    abstract fun getPrintExtras(mDate: Long, itemUUID: String): List<PrintReportEntity>?

}
