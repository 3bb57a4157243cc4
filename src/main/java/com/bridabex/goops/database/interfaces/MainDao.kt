/*
 * Room generates each method's body from its annotation. The @Insert methods write whole rows with
 * REPLACE, and the IN (:keys) fetches let the sync merge load the stored copies of a whole batch
 * in one query. Where a table has both a fetchUnsynced and an update*Sync method, they bracket an
 * upload: read the NOT_SYNC rows, post them, then move their status in one UPDATE. The LiveData
 * reads feed observers and re-run whenever their table changes; all other methods run on the
 * calling thread.
 */
package com.bridabex.goops.database.interfaces

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bridabex.goops.database.entity.BakingRetardingItem
import com.bridabex.goops.database.entity.DeliveryOrder
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.database.entity.TempLogFileModel
import com.bridabex.goops.database.entity.Tenant
import com.bridabex.goops.database.entity.sync.BakingRetardingSchedule
import com.bridabex.goops.database.entity.sync.BakingRetardingSettingsRevision
import com.bridabex.goops.database.entity.sync.BreadCount
import com.bridabex.goops.database.entity.sync.CustomLabelList
import com.bridabex.goops.database.entity.sync.CustomLabelPrintReport
import com.bridabex.goops.database.entity.sync.CustomLabelSize
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.database.entity.sync.InventoryFile
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfo
import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.entity.sync.PrintingDates
import com.bridabex.goops.database.entity.sync.ProductEntity
import com.bridabex.goops.database.entity.sync.SettingsEntity
import com.bridabex.goops.database.entity.sync.Status
import com.bridabex.goops.database.entity.sync.Step
import com.bridabex.goops.database.entity.sync.Store
import com.bridabex.goops.database.entity.sync.StoreHours
import com.bridabex.goops.database.entity.sync.UnscheduledPrepping
import com.bridabex.goops.database.entity.sync.User
import com.bridabex.goops.database.entity.sync.baking.NBakingArray
import com.bridabex.goops.database.entity.sync.baking.NBakingBatch
import com.bridabex.goops.database.entity.sync.baking.NBakingOven
import com.bridabex.goops.database.entity.sync.baking.NBakingRetardingSchedule
import com.bridabex.goops.database.entity.sync.baking.NBakingSteps
import com.bridabex.goops.database.entity.sync.baking.NRetarder
import com.bridabex.goops.database.entity.sync.baking.NRetarderShelf
import com.bridabex.goops.database.entity.sync.baking.NRetarderShelfContent
import com.bridabex.goops.database.entity.sync.baking.NRetarding
import com.bridabex.goops.database.entity.sync.baking.NewBakingCalculationInfoArray
import com.bridabex.goops.database.entity.sync.baking.SupportedOvenArray
import com.bridabex.goops.manager.OrderManager
import com.bridabex.goops.parameters.Parameters

/**
 * The store's own synced tables (stores, settings, statuses, users, steps, prepping, baking,
 * custom labels, inventory files, delivery orders, tenants, temperature logs): the keyed fetches
 * the sync merge reads, the bulk writes it stores, and the sync-status moves after a post.
 * Unsynced rows are those with syncStatus NOT_SYNC.
 */
@Dao
abstract class MainDao {
    // Tenants
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTenants(tenants: List<Tenant>)

    /**
     * getTenantsList and getAllTenants run the same query; Room returns an empty list for an empty
     * table, so the nullable type changes only what callers must check.
     */
    @Query("SELECT * FROM Tenant")
    abstract fun getTenantsList(): List<Tenant>?

    @Query("SELECT * FROM Tenant")
    abstract fun getAllTenants(): List<Tenant>

    /**
     * Clears the whole table; with insertTenants afterwards, REPLACE matters only for duplicate
     * keys within the inserted list, where the later one wins.
     */
    @Query("DELETE FROM Tenant")
    abstract fun deleteAllTenants()

    // Temperature logs
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTempLogs(tempLogs: List<TempLogFileModel>)

    // Stores
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertStores(stores: List<Store>)

    /**
     * REPLACE deletes any row with the same primary key and inserts this one whole, so a column
     * left null on the object becomes null in the table; the same holds for every REPLACE insert
     * below.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertStore(store: Store)

    /**
     * Room expands :keys into one bind variable per element, so a long list counts against
     * SQLite's variable limit. Null elements match nothing, because key = NULL is never true, and
     * an empty list returns no rows.
     */
    @Query("SELECT * FROM Store WHERE storeNumber IN (:keys)")
    abstract fun fetchStoresByKeys(keys: List<String?>): List<Store>

    /**
     * Newest row for the store by updatedDateLong, or null when there is none; with equal
     * timestamps SQLite picks one of them.
     */
    @Query("SELECT * FROM Store WHERE storeNumber = :storeNumber ORDER BY updatedDateLong DESC LIMIT 1")
    abstract fun getUpdatedLatestStore(storeNumber: String): Store?

    @Query("SELECT * FROM Store WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncStore(notSynced: Int = Parameters.NOT_SYNC): List<Store>

    /**
     * Moves every row that has oldStatus at the time of the call, not a chosen set of keys. A null
     * oldStatus matches no row and a null newStatus writes NULL. The other update*Sync methods
     * follow the same rule.
     */
    @Query("UPDATE Store SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateStoreSync(oldStatus: Int?, newStatus: Int?)

    // Settings
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveSettings(settings: List<SettingsEntity>)

    /**
     * Single-row form of saveSettings with the same REPLACE rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveSetting(setting: SettingsEntity)

    /**
     * `key` is quoted because KEY is a keyword in SQLite's grammar; any new query on a key column
     * needs the same quoting.
     */
    @Query("SELECT * FROM settings WHERE `key` IN (:keys)")
    abstract fun fetchSettingsByKeys(keys: List<String?>): List<SettingsEntity>

    /**
     * Single-row form of fetchSettingsByKeys: null when no setting has this key.
     */
    @Query("SELECT * FROM settings WHERE `key` = :key")
    abstract fun fetchSettingByKey(key: String): SettingsEntity?

    @Query("SELECT * FROM settings WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncedSettings(notSynced: Int = Parameters.NOT_SYNC): List<SettingsEntity>

    @Query("UPDATE settings SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateSettingSync(oldStatus: Int?, newStatus: Int?)

    // Statuses
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveStatuses(statuses: List<Status>)

    @Query("SELECT * FROM statuses WHERE `key` IN (:keys)")
    abstract fun fetchStatusesByKeys(keys: List<String?>): List<Status>

    @Query("SELECT * FROM statuses WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncedStatuses(notSynced: Int = Parameters.NOT_SYNC): List<Status>

    @Query("UPDATE statuses SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateStatusSync(oldStatus: Int?, newStatus: Int?)

    // Users
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeUsers(users: List<User>)

    @Query("SELECT * FROM User WHERE `key` IN (:keys)")
    abstract fun fetchUsersByKeys(keys: List<String?>): List<User>

    @Query("SELECT * FROM User WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncedUsers(notSynced: Int = Parameters.NOT_SYNC): List<User>

    @Query("UPDATE User SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateUserSync(oldStatus: Int?, newStatus: Int?)

    // Steps
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveSteps(steps: List<Step>)

    @Query("SELECT * FROM Step WHERE `key` IN (:keys)")
    abstract fun fetchStepsByKeys(keys: List<String?>): List<Step>

    @Query("SELECT * FROM Step WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncedSteps(notSynced: Int = Parameters.NOT_SYNC): List<Step>

    @Query("UPDATE Step SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateStepSync(oldStatus: Int?, newStatus: Int?)

    // Store hours
    @Query("SELECT * FROM StoreHours WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncedStoreHours(notSynced: Int = Parameters.NOT_SYNC): List<StoreHours>

    /**
     * StoreHours has no insert or keyed fetch in this DAO, only its upload pair.
     */
    @Query("UPDATE StoreHours SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateStoreHoursSync(oldStatus: Int?, newStatus: Int?)

    // Products
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeProducts(products: List<ProductEntity>)

    @Query("SELECT * FROM products WHERE `key` IN (:keys)")
    abstract fun fetchProductsByKeys(keys: List<String?>): List<ProductEntity>

    @Query("SELECT * FROM products WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncedProduct(notSynced: Int = Parameters.NOT_SYNC): List<ProductEntity>

    @Query("UPDATE products SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateProductSync(oldStatus: Int?, newStatus: Int?)

    // Printing dates
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storePrintingDates(printingDates: List<PrintingDates>)

    @Query("SELECT * FROM PrintingDates WHERE `key` IN (:keys)")
    abstract fun fetchPrintingDatesByKey(keys: List<String?>): List<PrintingDates>

    @Query("SELECT * FROM PrintingDates WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncedPrintingDates(notSynced: Int = Parameters.NOT_SYNC): List<PrintingDates>

    @Query("UPDATE PrintingDates SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updatePrintingDatesSync(oldStatus: Int?, newStatus: Int?)

    // Bread counts
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeBreadCount(breadCounts: List<BreadCount>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveBakingRetardingItems(items: List<BakingRetardingItem>)

    /**
     * Unlike the other keyed fetches, keys here may not contain null, and Room returns an empty
     * list rather than null when nothing matches.
     */
    @Query("SELECT * FROM BakingRetardingItem WHERE `key` IN (:keys)")
    abstract fun fetchBakingRetardingItems(keys: List<String>): List<BakingRetardingItem>?

    @Query("SELECT * FROM BreadCount WHERE `key` IN (:keys)")
    abstract fun fetchBreadCountByKeys(keys: List<String?>): List<BreadCount>

    /**
     * BreadCount has no NOT_SYNC fetch in this DAO, only this status move.
     */
    @Query("UPDATE BreadCount SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateBreadCountSync(oldStatus: Int?, newStatus: Int?)

    // Inventory files
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeInventoryFiles(files: List<InventoryFile>)

    @Query("SELECT * FROM InventoryFile WHERE `key` IN (:keys)")
    abstract fun fetchInventoryByKeys(keys: List<String?>): List<InventoryFile>

    @Query("SELECT * FROM InventoryFile WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncedInventoryFiles(notSynced: Int = Parameters.NOT_SYNC): List<InventoryFile>

    @Query("UPDATE InventoryFile SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateInventoryFileSync(oldStatus: Int?, newStatus: Int?)

    // Custom labels
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAndUpdateCustomLabel(template: CustomLabelTemplate)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAndUpdateCustomLabels(templates: List<CustomLabelTemplate>)

    /**
     * Active templates of one store at one version: rows whose removed is neither NULL nor 0 stay
     * in the table but are hidden here. The LiveData re-runs the query off the main thread
     * whenever CustomLabelTemplate changes.
     */
    @Query("SELECT * FROM CustomLabelTemplate WHERE storeNumber = :storeNumber AND version = :version AND (removed IS NULL OR removed = 0)")
    abstract fun getAllCustomLabels(storeNumber: String, version: Int): LiveData<List<CustomLabelTemplate>>

    /**
     * Hard delete by name within the store, removing every row with that name whatever its version
     * or removed flag; a null name matches nothing.
     */
    @Query("DELETE FROM CustomLabelTemplate WHERE name = :name AND storeNumber = :storeNumber")
    abstract fun deleteCustomLabel(name: String?, storeNumber: String)

    /**
     * Counts rows with the name in the store, removed ones included, so a name stays taken until
     * deleteCustomLabel runs; any result above 0 means the name is in use.
     */
    @Query("SELECT COUNT(*) FROM CustomLabelTemplate WHERE name = :name AND storeNumber = :storeNumber")
    abstract fun checkCustomLabelNameAlreadyUsed(name: String, storeNumber: String): Int

    @Query("SELECT * FROM CustomLabelTemplate WHERE `key` IN (:keys)")
    abstract fun fetchCustomLabelTemplateByKeys(keys: List<String?>): List<CustomLabelTemplate>

    @Query("SELECT * FROM CustomLabelTemplate WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncedCustomLabelTemplate(notSynced: Int = Parameters.NOT_SYNC): List<CustomLabelTemplate>

    @Query("UPDATE CustomLabelTemplate SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateCustomLabelTemplateSync(oldStatus: Int?, newStatus: Int?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCustomList(list: CustomLabelList)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCustomLists(lists: List<CustomLabelList>)

    /**
     * Same soft-delete filter as getAllCustomLabels, but with no version condition.
     */
    @Query("SELECT * FROM CustomLabelList WHERE storeNumber = :storeNumber AND (removed IS NULL OR removed = 0)")
    abstract fun getAllCustomLists(storeNumber: String): LiveData<List<CustomLabelList>>

    @Query("DELETE FROM CustomLabelList WHERE name = :name AND storeNumber = :storeNumber")
    abstract fun deleteCustomList(name: String?, storeNumber: String)

    @Query("SELECT * FROM CustomLabelList WHERE `key` IN (:keys)")
    abstract fun fetchCustomLabelListByKeys(keys: List<String?>): List<CustomLabelList>

    /**
     * Reads CustomLabelList rows at NOT_SYNC despite the label-entity name; updateLabelEntitySync
     * is its status move.
     */
    @Query("SELECT * FROM CustomLabelList WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncedLabelEntity(notSynced: Int = Parameters.NOT_SYNC): List<CustomLabelList>

    @Query("UPDATE CustomLabelList SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateLabelEntitySync(oldStatus: Int?, newStatus: Int?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAndUpdateCustomLabelSize(size: CustomLabelSize)

    /**
     * No removed filter here: every size row of the store is emitted.
     */
    @Query("SELECT * FROM CustomLabelSize WHERE storeNumber = :storeNumber")
    abstract fun getAllCustomLabelSizes(storeNumber: String): LiveData<List<CustomLabelSize>>

    /**
     * Reports are written one at a time with REPLACE, so reading one through
     * fetchCustomLabelPrintReportByKey, changing it and inserting it replaces the whole stored
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAndUpdateCustomLabelPrintReport(report: CustomLabelPrintReport)

    @Query("SELECT * FROM CustomLabelPrintReport WHERE `key` = :key")
    abstract fun fetchCustomLabelPrintReportByKey(key: String): CustomLabelPrintReport?

    @Query("SELECT * FROM CustomLabelPrintReport WHERE syncStatus = :notSynced")
    abstract fun fetchUnsyncedCustomLabelPrintReport(notSynced: Int = Parameters.NOT_SYNC): List<CustomLabelPrintReport>

    @Query("UPDATE CustomLabelPrintReport SET syncStatus = :newStatus WHERE syncStatus = :oldStatus")
    abstract fun updateCustomLabelPrintReportSync(oldStatus: Int?, newStatus: Int?)

    // Prepping and thawing
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPreppingThawingItems(items: List<PreppingThawingItem>)

    /**
     * Takes no keys and returns every PreppingThawingItem row, an empty list when the table is
     * empty.
     */
    @Query("SELECT * FROM PreppingThawingItem")
    abstract fun getPreppingItemsByKeys(): List<PreppingThawingItem>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPreppingThawingSchedules(schedules: List<PreppingThawingSchedule>)

    @Query("SELECT * FROM PreppingThawingSchedule WHERE `key` IN (:keys)")
    abstract fun fetchPreppingThawingSchedulesByKeys(keys: List<String?>): List<PreppingThawingSchedule>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveUnscheduledInStorage(unscheduled: List<UnscheduledPrepping>)

    /**
     * Matches on the revision_id column of unscheduled_prepping, so the keys here are revision
     * ids.
     */
    @Query("SELECT * FROM unscheduled_prepping WHERE revision_id IN (:keys)")
    abstract fun getUnscheduledPreppingsByKeys(keys: List<String?>): List<UnscheduledPrepping>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveRevisions(revisions: List<PreppingSettingsRevision>)

    @Query("SELECT * FROM PreppingSettingsRevision WHERE revisionKey IN (:keys)")
    abstract fun fetchPreppingSettingsRevisions(keys: List<String?>): List<PreppingSettingsRevision>

    /**
     * Newest revision for the store by createdAt, or null when the store has none.
     */
    @Query("SELECT * FROM PreppingSettingsRevision WHERE storeNumber = :storeNumber ORDER BY createdAt DESC LIMIT 1")
    abstract fun getLatestPreppingSettingsRevision(storeNumber: String): PreppingSettingsRevision?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPreppingCalculationInfos(infos: List<PreppingCalculationInfo>)

    @Query("SELECT * FROM PreppingCalculationInfo WHERE `key` IN (:keys)")
    abstract fun fetchPreppingCalculationInfoByKeys(keys: List<String?>): List<PreppingCalculationInfo>

    // Baking and retarding
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveBakingRetardingSchedules(schedules: List<BakingRetardingSchedule>)

    @Query("SELECT * FROM BakingRetardingSchedule WHERE `key` IN (:keys)")
    abstract fun fetchBakingRetardingSchedulesByKeys(keys: List<String?>): List<BakingRetardingSchedule>

    /**
     * scheduledStartDate is compared as text, so a row goes only if its string sorts before date.
     * With a fixed-width, year-first format, text order is time order; with other formats it is
     * not. Returns the number of rows deleted.
     */
    @Query("DELETE FROM BakingRetardingSchedule WHERE scheduledStartDate < :date")
    abstract fun deleteBakingRetardingSchedulesBeforeDate(date: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeBakingRetardingSettingsRevisions(revisions: List<BakingRetardingSettingsRevision>)

    @Query("SELECT * FROM BakingRetardingSettingsRevision WHERE `key` IN (:keys)")
    abstract fun fetchBakingRevisionsByKeys(keys: List<String?>): List<BakingRetardingSettingsRevision>

    /**
     * Numeric cut-off on createdDateLong with strict less-than, so a row created exactly at date
     * is kept; returns how many rows were deleted.
     */
    @Query("DELETE FROM BakingRetardingSettingsRevision WHERE createdDateLong < :date")
    abstract fun deleteBakingRetardingSettingsRevisionBeforeDate(date: Long): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeBakingCalculationInfo(infos: List<NewBakingCalculationInfoArray>)

    @Query("DELETE FROM NewBakingCalculationInfoArray WHERE createdDateLong < :date")
    abstract fun deleteNewBakingCalculationInfoArrayBeforeDate(date: Long): Int

    /**
     * The N-prefixed baking tables below have only bulk REPLACE writes in this DAO, no reads.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeNewBakingArray(items: List<NBakingArray>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeNewBakingBatchArray(items: List<NBakingBatch>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeNewBakingRetardingScheduleArray(items: List<NBakingRetardingSchedule>)

    /**
     * Same text comparison as deleteBakingRetardingSchedulesBeforeDate, on the
     * NBakingRetardingSchedule table.
     */
    @Query("DELETE FROM NBakingRetardingSchedule WHERE scheduledStartDate < :date")
    abstract fun deleteNBakingRetardingSchedulesBeforeDate(date: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeNewBakingStepArrayArray(items: List<NBakingSteps>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeNewOvenArray(items: List<NBakingOven>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeNewRetarderArray(items: List<NRetarder>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeNewRetarderShelfArray(items: List<NRetarderShelf>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeNewRetarderShelfContentArray(items: List<NRetarderShelfContent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeNewRetardingArray(items: List<NRetarding>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeSupportedOvenArray(items: List<SupportedOvenArray>)

    // Delivery orders
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAndUpdateDeliveryOrders(orders: List<DeliveryOrder>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOrUpdateDeliveryOrderStatus(status: DeliveryOrderStatus)

    /**
     * Filters on both store and orderId, so an orderId from another store is not returned.
     */
    @Query("SELECT * FROM DeliveryOrder WHERE storeNumber = :storeNumber AND orderId = :orderId")
    abstract fun getDeliveryOrderById(storeNumber: String, orderId: String): LiveData<DeliveryOrder>

    @Query("SELECT * FROM DeliveryOrderStatus WHERE storeNumber = :storeNumber AND orderId = :orderId")
    abstract fun getDeliveryOrderStatusById(storeNumber: String, orderId: String): LiveData<DeliveryOrderStatus?>

    @Query("SELECT * FROM DeliveryOrder WHERE storeNumber = :storeNumber ORDER BY receivedTime DESC")
    abstract fun getAllDeliveryOrders(storeNumber: String): LiveData<List<DeliveryOrder>>

    @Query("SELECT * FROM DeliveryOrderStatus WHERE storeNumber = :storeNumber")
    abstract fun getDeliveryOrderStatuses(storeNumber: String): LiveData<List<DeliveryOrderStatus>>

    /**
     * Removes snoozed statuses whose expiry is at or before currentTime, so one expiring exactly
     * now goes; a null storeNumber matches nothing. The status defaults to
     * OrderManager.ORDER_STATUS_SNOOZED for Kotlin callers.
     */
    @Query("DELETE FROM DeliveryOrderStatus WHERE storeNumber = :storeNumber AND status = :snoozedStatus AND snoozeExpiryDate <= :currentTime")
    abstract fun removeSnoozedDeliveryOrderStatus(storeNumber: String?, currentTime: Long, snoozedStatus: Int = OrderManager.ORDER_STATUS_SNOOZED)

    /**
     * The count is re-emitted whenever DeliveryOrderStatus changes, so observers see it follow
     * status inserts and removals.
     */
    @Query("SELECT COUNT(*) FROM DeliveryOrderStatus WHERE storeNumber = :storeNumber AND status = :pendingStatus")
    abstract fun getNumberOfPendingOrders(storeNumber: String, pendingStatus: Int = OrderManager.ORDER_STATUS_PENDING): LiveData<Int>

    /**
     * Same query as getLatestOrderSync, in observed form, newest first by receivedTime; a null
     * storeNumber matches no order.
     */
    @Query("SELECT * FROM DeliveryOrder WHERE storeNumber = :storeNumber ORDER BY receivedTime DESC LIMIT 1")
    abstract fun getLatestOrder(storeNumber: String?): LiveData<DeliveryOrder?>

    /**
     * Blocking read that returns at once on the calling thread, or null when the store has no
     * order; the builder's allowMainThreadQueries lets it run on the main thread.
     */
    @Query("SELECT * FROM DeliveryOrder WHERE storeNumber = :storeNumber ORDER BY receivedTime DESC LIMIT 1")
    abstract fun getLatestOrderSync(storeNumber: String): DeliveryOrder?
}
