/*
 * Reads and writes printer rows in the OpsPrinters table, looked up by prid or by
 * printer_module_mac_address. Deletes are soft: they set is_deleted and stamp the update time, the
 * sync status and the deleting user's name. Most reads then skip rows with is_deleted = 1, and
 * several also skip rows whose isConnectionStatus is RESETTING. The sync status values that
 * callers pass let getAllNotSynced and updatePrinterSyncState find changed rows later.
 */
package com.bridabex.goops.database.interfaces

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.bridabex.goops.printer.OpsPrinterDevice

@Dao
abstract class OpsPrinterDeviceDao : BaseDao<OpsPrinterDevice> {

    /**
     * Returns active printers only, highest prid first.
     */
    @Query("Select * from OpsPrinters where isConnectionStatus <> 'RESETTING' AND is_deleted = 0 order by prid DESC")
    abstract fun getAll(): List<OpsPrinterDevice>

    /**
     * Soft delete that matches every row with that address, deleted or not, and keeps the rows in
     * the table.
     */
    @Query("UPDATE OpsPrinters SET updated_date = :updatedDateLong, syncStatus=:syncStatus, is_deleted=1 , deleted_by =:deletedName WHERE printer_module_mac_address=:address")
    abstract fun deleteDevice(address: String, updatedDateLong: Long, syncStatus: Int, deletedName: String)

    @Query("UPDATE OpsPrinters SET updated_date = :updatedDateLong, syncStatus=:syncStatus, is_deleted=1 , deleted_by =:deletedName WHERE printer_module_mac_address=:address")
    abstract fun deleteDeviceByAddress(address: String, updatedDateLong: Long, syncStatus: Int, deletedName: String)

    /**
     * Both prid and address must match. A null prid binds as SQL NULL, and prid = NULL matches no
     * row.
     */
    @Query("UPDATE OpsPrinters SET updated_date = :updatedDateLong, syncStatus=:syncStatus, is_deleted=1 , deleted_by =:deletedName WHERE prid=:prid AND printer_module_mac_address=:address")
    abstract fun deleteDeviceByPrid(prid: Int?, address: String, updatedDateLong: Long, syncStatus: Int, deletedName: String)

    /**
     * NOT LIKE with no wildcards acts as a case-insensitive <> for ASCII, so 'resetting' in any
     * letter case is skipped too.
     */
    @Query("SELECT * FROM OpsPrinters WHERE prid= :prid AND isConnectionStatus NOT LIKE 'RESETTING' AND is_deleted = 0")
    abstract fun getByPrid(prid: Int?): OpsPrinterDevice?

    @Query("SELECT * FROM OpsPrinters WHERE printer_module_mac_address= :address AND isConnectionStatus LIKE 'RESETTING' AND is_deleted = 0")
    abstract fun getBySerial(address: String): OpsPrinterDevice?


    @Query("SELECT * FROM OpsPrinters WHERE prid= :prid AND isConnectionStatus <> 'RESETTING' AND is_deleted = 0")
    abstract fun getByPrid(prid: Int?, connectionStatus: String): OpsPrinterDevice?

    @Query("SELECT * FROM OpsPrinters WHERE isConnectionStatus <> 'RESETTING' AND is_deleted = 0 AND default_name LIKE :defaultName collate nocase")
    abstract fun getAllByDefaultName(defaultName: String): List<OpsPrinterDevice>

    /**
     * Matches by address only, so it rewrites prid and status on every row with that address,
     * including soft-deleted rows.
     */
    @Query("UPDATE OpsPrinters SET prid=:prid, connected_to_base=:autoConnect, isConnectionStatus=:connectionStatus, updated_date = :updatedDateLong, syncStatus=:syncStatus WHERE printer_module_mac_address=:address")
    abstract fun updateDevice(prid: Int?, address: String, connectionStatus: String, updatedDateLong: Long, syncStatus: Int, autoConnect: Boolean)

    /**
     * Same update as above, but it leaves prid unchanged.
     */
    @Query("UPDATE OpsPrinters SET connected_to_base=:autoConnect, isConnectionStatus=:connectionStatus, updated_date = :updatedDateLong, syncStatus=:syncStatus WHERE printer_module_mac_address=:address")
    abstract fun updateDevice(address: String, connectionStatus: String, updatedDateLong: Long, syncStatus: Int, autoConnect: Boolean)

    /**
     * Has no deleted or RESETTING filter. If several rows share the address, Room returns the
     * first row read.
     */
    @Query("SELECT * FROM OpsPrinters WHERE printer_module_mac_address = :deviceAddress")
    abstract fun getDeviceByAddress(deviceAddress: String?): OpsPrinterDevice?


    @Query("SELECT * FROM OpsPrinters WHERE isConnectionStatus = :connectionStatus AND is_deleted = 0")
    abstract fun getDevices(connectionStatus: String = "CONNECTED"): List<OpsPrinterDevice>

    /**
     * The LiveData re-runs the query and emits again whenever the OpsPrinters table changes.
     */
    @Query("SELECT * FROM OpsPrinters WHERE isConnectionStatus = :connectionStatus AND is_deleted = 0")
    abstract fun getDevicesLiveData(connectionStatus: String = "CONNECTED"): LiveData<List<OpsPrinterDevice>>


    /**
     * Unlike getByPrid, this can also return a row in the RESETTING state.
     */
    @Query("SELECT * FROM OpsPrinters WHERE prid=:prid AND is_deleted = 0 limit 1")
    abstract fun getDeviceById(prid: Int?): OpsPrinterDevice

    /**
     * Leaves RESETTING and deleted rows untouched, and does not change updated_date or syncStatus.
     */
    @Query("UPDATE OpsPrinters SET isConnectionStatus=:connectionStatus WHERE printer_module_mac_address=:address AND isConnectionStatus NOT LIKE 'RESETTING' AND is_deleted = 0")
    abstract fun updateDeviceConnection(address: String, connectionStatus: String)

    /**
     * An empty prids list gives an empty result.
     */
    @Query("SELECT * FROM OpsPrinters WHERE prid IN (:prids) AND is_deleted = 0")
    abstract fun getDevicesByIds(prids: List<Int>): List<OpsPrinterDevice>


    @Query("SELECT * FROM OpsPrinters")
    abstract fun getAllLiveData(): LiveData<List<OpsPrinterDevice?>?>


    @Query("SELECT * FROM OpsPrinters WHERE syncStatus = :syncStatus")
    abstract fun getAllNotSynced(syncStatus: Int) : List<OpsPrinterDevice>

    /**
     * Moves every row from one sync status to another and returns how many rows changed. A null
     * oldSync matches nothing.
     */
    @Query("UPDATE OpsPrinters SET syncStatus = :newSyncStatus WHERE syncStatus = :oldSync")
    abstract fun updatePrinterSyncState(oldSync: Int?, newSyncStatus: Int?): Int
}
