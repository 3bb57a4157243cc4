/*
 * Room queries over remote_printing_log that read createdDate as epoch milliseconds and bucket
 * rows by local calendar day through SQLite date(createdDate/1000, 'unixepoch', 'localtime').
 * getAllAvailableDates returns those day strings newest first. They use the same expression the
 * by-date queries filter on, so they can be passed straight back as selectedDate.
 * deleteItemsOlderThanDate prunes by the same day rule.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao

@Dao
abstract class RemotePrintingLogDao : BaseDao<RemotePrintingLog> {

    @Query("DELETE from remote_printing_log")
    abstract fun nukeTable()

    @Query("SELECT * from remote_printing_log")
    abstract fun getAll(): List<RemotePrintingLog>

    @Query("SELECT COUNT(*) FROM remote_printing_log")
    abstract fun getCount(): Int

    @Query("SELECT DISTINCT date(k.createdDate/1000, 'unixepoch', 'localtime') date FROM remote_printing_log k ORDER BY date(k.createdDate/1000, 'unixepoch', 'localtime') DESC")
    abstract fun getAllAvailableDates(): List<String>

    @Query("SELECT k.* FROM remote_printing_log k WHERE date(k.createdDate/1000, 'unixepoch', 'localtime')=:selectedDate ORDER BY k.createdDate DESC")
    abstract fun getItemsByDate(selectedDate: String): List<RemotePrintingLog>


    /**
     * Pages newest first within one day: offset 100 with the default limit of 50 returns that
     * day's rows 101 to 150.
     */
    @Query("SELECT k.* FROM remote_printing_log k WHERE date(k.createdDate/1000, 'unixepoch', 'localtime')=:selectedDate ORDER BY k.createdDate DESC LIMIT :countRecordForLoading OFFSET :offset")
    abstract fun getItemsByDateAndOffset(selectedDate: String, offset: Int, countRecordForLoading: Int = 50): List<RemotePrintingLog>

    /**
     * Compares whole local days, so rows from the same day as selectedDate survive even when they
     * were written earlier in that day.
     */
    @Query("DELETE FROM remote_printing_log WHERE date(createdDate/ 1000, 'unixepoch', 'localtime') < date(:selectedDate/ 1000, 'unixepoch', 'localtime') OR createdDate  is null")
    abstract fun deleteItemsOlderThanDate(selectedDate: Long)

    /**
     * The local day of the oldest of the newest rows; the limit counts rows, not days. An empty
     * table gives null.
     */
    @Query("select date(max(Kio.createdDate)/ 1000, 'unixepoch', 'localtime') from (select min(ord.createdDate) createdDate from (select * from remote_printing_log order by createdDate desc limit :countOfDayForHistory) ord) Kio")
    abstract fun getObsoleteDate(countOfDayForHistory: Int = 14): String?
}
