/*
 * Room access to the EPC table: reads by creation timestamp range, paged and filtered reads,
 * purging of old rows, and updates that move rows between numeric states in two status columns,
 * device manual push status and atma status. The three conditional status updates touch only rows
 * whose current value is null or equals the expected old value. They return the number of rows
 * changed, so a caller can tell whether anything moved. The other two updates write
 * unconditionally, matching on EPC alone.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.MapInfo
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.EPC
import com.bridabex.goops.entity.EPCDataDisplay
import io.reactivex.Completable
import java.util.Date

@Dao
abstract class EPCDao : BaseDao<EPC> {

    @Query("SELECT * FROM $KIOSK_TABLE_EPC")
    abstract fun fetchAll(): List<EPC>

    /**
     * Suspending; deletes rows created strictly before the date. Date is not a SQLite type, so
     * Room needs a type converter to bind it, and its output must compare in the same units as the
     * stored created timestamp.
     */
    @Query("DELETE FROM $KIOSK_TABLE_EPC WHERE $KIOSK_TIMESTAMP_CREATED < :date")
    abstract suspend fun purgeEPCBeforeDate(date: Date)

    @Query("SELECT * FROM $KIOSK_TABLE_EPC WHERE $KIOSK_EPC = :epc")
    abstract fun findEPC(epc: String): EPC

    /**
     * BETWEEN includes both ends, so rows created exactly at startOfDate or endOfDate are
     * returned.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_EPC WHERE $KIOSK_TIMESTAMP_CREATED BETWEEN :startOfDate AND :endOfDate")
    abstract fun getEpcDataDisplay(startOfDate: Long, endOfDate: Long): List<EPCDataDisplay>

    /**
     * Same inclusive range, returning at most limit rows after skipping offset rows; e.g. limit 50
     * and offset 100 give the third page of 50.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_EPC WHERE $KIOSK_TIMESTAMP_CREATED BETWEEN :startOfDate AND :endOfDate LIMIT :limit OFFSET :offset")
    abstract fun getEpcDataDisplayChunked(startOfDate: Long, endOfDate: Long, limit: Int, offset: Int): List<EPCDataDisplay>

    /**
     * Both filters are optional: a null searchQuery drops the substring test, otherwise EPC must
     * contain it, and atmaStatus -1 drops the status test, otherwise last atma status must equal
     * it. With null and -1 this is the plain paged range.
     */
    @Query("""
    SELECT * FROM $KIOSK_TABLE_EPC 
    WHERE $KIOSK_TIMESTAMP_CREATED BETWEEN :startOfDate AND :endOfDate 
    AND (:searchQuery IS NULL OR $KIOSK_EPC LIKE '%' || :searchQuery || '%') 
    AND (:atmaStatus = -1 OR $KIOSK_LAST_ATMA_STATUS = :atmaStatus)
    LIMIT :limit OFFSET :offset
""")
    abstract fun getEpcDataWithPaginationAndFilter(
        startOfDate: Long,
        endOfDate: Long,
        limit: Int,
        offset: Int,
        searchQuery: String?,
        atmaStatus: Int
    ): List<EPCDataDisplay>

    /**
     * EXISTS stops at the first row it finds, so this answers emptiness without counting the
     * table.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM $KIOSK_TABLE_EPC)")
    abstract fun hasData(): Boolean

    @MapInfo(
        keyColumn = KIOSK_EPC,
        valueColumn = KIOSK_DEVICE_MANUAL_PUSH_STATUS
    )
    /**
     * A null syncingStatus makes the WHERE true for every row, so the whole table comes back; the
     * default 2 keeps only rows whose device manual push status is 2.
     */
    @Query("""
        SELECT  * 
        FROM    $KIOSK_TABLE_EPC 
        WHERE   (:syncingStatus IS NULL OR $KIOSK_DEVICE_MANUAL_PUSH_STATUS = :syncingStatus) 
    """)
    abstract fun fetchAllDeviceSyncing(
        syncingStatus: Int? = 2
    ) : List<EPC>

    @MapInfo(
        keyColumn = KIOSK_EPC,
        valueColumn = KIOSK_ATMA_STATUS
    )
    /**
     * Keeps rows whose atma status is unset or equals syncingStatus; with the default 2 that is
     * status 2 or null, and a null argument leaves only the null rows.
     */
    @Query("""
        SELECT  * 
        FROM    $KIOSK_TABLE_EPC 
        WHERE   ($KIOSK_ATMA_STATUS IS NULL OR $KIOSK_ATMA_STATUS = :syncingStatus) 
      
    """)
    abstract fun fetchAllSyncing(
        syncingStatus: Int? = 2,
        atmaStatus: Int? = 5
    ) : List<EPC>

    @MapInfo(
        keyColumn = KIOSK_EPC,
        valueColumn = KIOSK_EPC
    )
    /**
     * Rows whose EPC is one of the given values; Room binds one parameter per list element, and an
     * empty list matches nothing.
     */
    @Query("""
        SELECT  * 
        FROM    $KIOSK_TABLE_EPC 
        WHERE   $KIOSK_EPC IN (:epcList) 
      
    """)
    abstract fun fetchAllEpc(epcList: ArrayList<String>): List<EPC>

    /**
     * The inner query picks the single oldest row created at or before oneWeekAgo whose device
     * manual push status is 3 or 0. The outer query then returns that full row by its global id.
     */
    @Query("""
        SELECT  * 
        FROM    $KIOSK_TABLE_EPC 
        WHERE   $KIOSK_GLOBAL_ID = 
                    (SELECT $KIOSK_GLOBAL_ID 
                     FROM   $KIOSK_TABLE_EPC 
                     WHERE  $KIOSK_TIMESTAMP_CREATED <=:oneWeekAgo 
                     AND  
                      ( $KIOSK_DEVICE_MANUAL_PUSH_STATUS = 3 or $KIOSK_DEVICE_MANUAL_PUSH_STATUS = 0)
                     ORDER BY $KIOSK_TIMESTAMP_CREATED ASC LIMIT 1
                     )
    """)
    abstract suspend fun getOldestUnprocessedEPC(oneWeekAgo: Long): EPC

    /**
     * True when at least one row's device manual push status equals either argument; the defaults
     * check for 0 or 2, and a null argument never matches.
     */
    @Query("""
    SELECT EXISTS(
    SELECT  * 
    FROM    $KIOSK_TABLE_EPC 
    WHERE   $KIOSK_DEVICE_MANUAL_PUSH_STATUS = :notSyncedStatus
    OR
    $KIOSK_DEVICE_MANUAL_PUSH_STATUS = :syncingStatus
    )     
""")
    abstract fun hasUnsyncedData(notSyncedStatus: Int = 0, syncingStatus:Int = 2): Boolean

    @Transaction
    @Query("""
        UPDATE  $KIOSK_TABLE_EPC 
        SET     $KIOSK_DEVICE_MANUAL_PUSH_STATUS = :newSyncStatus       
        WHERE   ($KIOSK_DEVICE_MANUAL_PUSH_STATUS IS NULL OR $KIOSK_DEVICE_MANUAL_PUSH_STATUS = :oldSync)      
    """)
    /**
     * Moves every row whose device manual push status is null or oldSync to newSyncStatus and
     * returns the count changed; e.g. oldSync 2 and newSyncStatus 0 set rows at 2 or null to 0. A
     * null oldSync still updates the null rows.
     */
    abstract fun updateDevicePushStatus(
        oldSync : Int? ,
        newSyncStatus : Int?,
    ): Int

    @Transaction
    @Query("""
        UPDATE  $KIOSK_TABLE_EPC 
        SET     $KIOSK_DEVICE_MANUAL_PUSH_STATUS = :newSyncStatus       
        WHERE   ($KIOSK_DEVICE_MANUAL_PUSH_STATUS IS NULL OR $KIOSK_DEVICE_MANUAL_PUSH_STATUS = :oldSync)
        AND     $KIOSK_EPC IN (:keys)
    """)
    /**
     * Same transition, limited to rows whose EPC is in keys; rows outside keys keep their status,
     * and an empty keys list changes nothing and returns 0.
     */
    abstract fun updateDevicePushStatus(
        keys : List<String>,
        oldSync : Int? ,
        newSyncStatus : Int?,
    ): Int

    @Transaction
    @Query("""
        UPDATE  $KIOSK_TABLE_EPC 
        SET     $KIOSK_ATMA_STATUS = :newSyncStatus       
        WHERE   ($KIOSK_ATMA_STATUS IS NULL OR $KIOSK_ATMA_STATUS = :oldSync) 
      
    """)
    /**
     * Same null-or-old-value transition, applied across the whole table to the atma status column.
     */
    abstract fun updateEPCStatus(
        oldSync : Int? ,
        newSyncStatus : Int?,
        atmaStatus : Int? = 5
    ): Int

    /**
     * Writes requestId on every row whose EPC is in epcList, whatever its status, and returns the
     * number of rows changed.
     */
    @Transaction
    @Query("UPDATE $KIOSK_TABLE_EPC SET $KIOSK_REQUEST_ID=:requestId WHERE ($KIOSK_EPC IN (:epcList))")
    abstract fun updateRequestID(epcList:List<String>, requestId: String): Int

    /**
     * Returns an RxJava Completable, so the update sets atma status on rows with this EPC only
     * once it is subscribed.
     */
    @Transaction
    @Query("UPDATE $KIOSK_TABLE_EPC SET $KIOSK_ATMA_STATUS=:updatedDeviceStatus WHERE ($KIOSK_EPC =:myEpc )")
    abstract fun updateEPCList(myEpc: String, updatedDeviceStatus: Int):Completable

    /**
     * Matches each entity to its row by primary key and rewrites all its columns; entities with no
     * matching row are skipped.
     */
    @Update
    abstract fun updateAll(epcList: List<EPC>)
}
