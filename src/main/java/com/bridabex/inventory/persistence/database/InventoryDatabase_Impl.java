/*
 * Implements the Room database for ten SQLite tables: templates, time schedules with their times
 * and intervals, inventories with their item and location-status rows, and reports with their item
 * and synced-item rows. On a new file the open-helper delegate creates the tables and stores an
 * identity hash. On every open it keeps the connection, turns on foreign-key enforcement and
 * prepares the invalidation tracker, which watches the same ten tables. After migrations it
 * compares each live table with the shape declared here. clearAllTables empties all ten tables in
 * one transaction, and each DAO getter builds its DAO once and reuses it.
 */
package com.bridabex.inventory.persistence.database;

import app.inventory2.BriroBexItemDao;
import app.inventory2.BriroBexItemDao2;
import app.inventory2.BriroBexReportDao;
import app.inventory2.BriroBexReportDaoImpl;
import app.inventory2.InventoryDaoImpl;
import app.inventory2.InventoryItemDaoBase;
import app.inventory2.InventoryItemDaoImpl;
import app.inventory2.InventoryTemplateDaoImpl;
import app.inventory2.LocationStatusDaoImpl;
import app.inventory2.LocationStatusQuery;
import app.inventory2.ProductionStatsDao;
import app.inventory2.ReportKeyDao;
import app.inventory2.ReportSyncDao;
import app.inventory2.SyncedBriroBexItemDaoImpl;
import app.inventory2.TimeIntervalDao;
import app.inventory2.TimeScheduleTimeQueryBase;
import app.inventory2.TimeScheduleDao;
import app.inventory2.TimeScheduleQueryBase;
import app.inventory2.TimeScheduleTimeDao;
import app.inventory2.NomeInventoryItemDao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class-wide suppression covers unchecked generic conversions and deprecated API uses anywhere
 * in the class. It only silences build-time warnings and changes nothing at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryDatabase_Impl extends InventoryDatabase {
  // Holds the BriroBexItemDao2 built by getInventoryDao and stays null until that first call. Like
  // every DAO field below, it is volatile. A thread that reads it outside the lock therefore sees
  // either null or a fully built object, and the double-checked getters rely on this.
  private volatile BriroBexItemDao inventoryDao;

  // Holds the BriroBexReportDaoImpl that getBriroBexDao creates; null until first requested.
  private volatile BriroBexReportDao briroBexReportDao;

  // Holds the InventoryDaoImpl that getLocationStatusDao creates, typed as ReportSyncDao; null
  // until first requested.
  private volatile ReportSyncDao locationStatusDao;

  // Holds the InventoryTemplateDaoImpl that getSyncedProductionDao creates, typed as
  // ProductionStatsDao.
  private volatile ProductionStatsDao syncedProductionDao;

  // Holds the TimeIntervalDao that getSyncedInventoryDao creates, typed as ReportKeyDao.
  private volatile ReportKeyDao syncedInventoryDao;

  // Holds the TimeScheduleDao that getInventoryItemDao creates.
  private volatile TimeScheduleQueryBase inventoryItemDao;

  // Holds the TimeScheduleTimeDao that getBriroBexItemDao creates.
  private volatile TimeScheduleTimeQueryBase briroBexItemDao;

  // Holds the InventoryItemDaoImpl that getReportDao creates.
  private volatile NomeInventoryItemDao reportDao;

  // Holds the LocationStatusDaoImpl that getMenuDao creates, typed as InventoryItemDaoBase.
  private volatile InventoryItemDaoBase menuDao;

  // Holds the SyncedBriroBexItemDaoImpl that getCategoryDao creates.
  private volatile LocationStatusQuery categoryDao;

  // Deletes every row from all ten tables as one atomic unit but keeps the tables, then compacts
  // the file. If any DELETE throws, setTransactionSuccessful is never reached, so endTransaction
  // rolls the whole set back and no table is left half cleared. The checkpoint and VACUUM in the
  // finally block run in either case.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database builder allowed main-thread
    // queries. The deletes plus VACUUM can take a long time on a large file.
    super.assertNotMainThread();
    // The writable connection is fetched before the transaction starts so the same handle can run
    // the checkpoint and VACUUM after the transaction has ended.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Goes through the database's own beginTransaction rather than the raw connection's. This
      // keeps Room's invalidation tracker in step, so observers are told of the wipe once the
      // transaction ends.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `InventoryTemplate`");
      _db.execSQL("DELETE FROM `InventoryTimeInterval`");
      _db.execSQL("DELETE FROM `InventoryTimeSchedule`");
      _db.execSQL("DELETE FROM `InventoryTimeScheduleTime`");
      _db.execSQL("DELETE FROM `NomeInventoryItem`");
      _db.execSQL("DELETE FROM `NomeLocationStatus`");
      _db.execSQL("DELETE FROM `BriroBexItem`");
      _db.execSQL("DELETE FROM `SyncedBriroBexItem`");
      _db.execSQL("DELETE FROM `BriroBexReport`");
      _db.execSQL("DELETE FROM `Inventory`");
      // Marks success only after all ten deletes have run; without this call endTransaction would
      // roll everything back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back before the checkpoint, because VACUUM cannot run inside a
      // transaction.
      super.endTransaction();
      // Flush the write-ahead log and reclaim free space once no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller already had an outer transaction open, it is still open here and VACUUM
      // would fail. In that case VACUUM is skipped: the rows are still deleted, and only the file
      // is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that notifies observers when any listed table changes. Both maps are empty
  // because the schema declares no FTS shadow tables and no views. Any table added to the schema
  // must also be added to this list, or observers of that table are never told of writes to it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InventoryTemplate",
        "InventoryTimeSchedule", "InventoryTimeInterval", "InventoryTimeScheduleTime", "Inventory",
        "NomeInventoryItem", "NomeLocationStatus", "BriroBexReport", "BriroBexItem", "SyncedBriroBexItem");
  }

  // Wires the schema delegate into a SupportSQLiteOpenHelper. The delegate is given version 20.
  // The first string after the delegate is the identity hash that createAllTables also writes into
  // room_master_table, and the second is a legacy hash. On open, Room compares the stored hash
  // with these and throws if neither matches.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      // Runs for a new file, and again after dropAllTables during a destructive migration,
      // creating all ten tables plus the master row. A table may name a referenced table that is
      // created later in this method: InventoryTemplate references InventoryTimeSchedule, which is
      // created next. SQLite checks foreign keys when data changes, not at CREATE time.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The schedule key is nullable, and SQLite skips the foreign-key check when the child
        // column is NULL, so a template can exist with no schedule. A non-null key must name an
        // existing InventoryTimeSchedule row once enforcement is on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryTemplate` (`key` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `storeNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `summary` TEXT, `type` INTEGER NOT NULL, `version` INTEGER NOT NULL, `uploadToPOS` INTEGER NOT NULL, `ignoreWISRForSubwayPOS` INTEGER, `productType` TEXT NOT NULL, `feature` TEXT NOT NULL, `products` TEXT, `isSystem` INTEGER NOT NULL, `isDisabled` INTEGER NOT NULL, `isDevOnly` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `position` INTEGER NOT NULL, `isViewOnHome` INTEGER NOT NULL, `initialView` TEXT NOT NULL, `listViewFiltering` INTEGER NOT NULL, `listViewSorting` INTEGER NOT NULL, `isListViewExpanded` INTEGER NOT NULL, `allowParentRows` INTEGER NOT NULL, `expirationDate` INTEGER, `inventoryTimeScheduleKey` TEXT, `cloudOnly` INTEGER NOT NULL, `readOnly` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `target` TEXT, `measureType` TEXT, `syncStatus` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`inventoryTimeScheduleKey`) REFERENCES `InventoryTimeSchedule`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Has no foreign keys of its own. Templates and intervals point at it through its key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryTimeSchedule` (`key` TEXT NOT NULL, `repetitionType` INTEGER NOT NULL, `dailyRepetitionMask` INTEGER NOT NULL, `daysOfWeek` TEXT, `notifyMinutesBeforeEnd` INTEGER, `cutOff` INTEGER NOT NULL, `notifyBeforeStart` INTEGER NOT NULL, `notifyBeforeEnd` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Both keys are NOT NULL. With enforcement on, every interval must point at an existing
        // InventoryTimeScheduleTime row and an existing InventoryTimeSchedule row, so those rows
        // must be inserted first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryTimeInterval` (`key` TEXT NOT NULL, `deadlineTimeKey` TEXT NOT NULL, `timeScheduleKey` TEXT NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`deadlineTimeKey`) REFERENCES `InventoryTimeScheduleTime`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`timeScheduleKey`) REFERENCES `InventoryTimeSchedule`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Every column except key is nullable, so a time row may set any subset of second, minute,
        // hour, day, dayOfWeek and month.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryTimeScheduleTime` (`key` TEXT NOT NULL, `minute` INTEGER, `hour` INTEGER, `dayOfWeek` INTEGER, `day` INTEGER, `month` INTEGER, `second` INTEGER, PRIMARY KEY(`key`))");
        // inventoryTemplateKey is nullable, so an inventory row can exist without a template. When
        // the key is set, it must match an InventoryTemplate key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Inventory` (`key` TEXT NOT NULL, `inventoryTemplateKey` TEXT, `tenantId` TEXT NOT NULL, `storeNumber` TEXT NOT NULL, `type` INTEGER NOT NULL, `origin` TEXT NOT NULL, `deadlineDate` INTEGER NOT NULL, `uploadDate` INTEGER, `uploadReminderDate` INTEGER, `cutoffDate` INTEGER NOT NULL, `productType` TEXT NOT NULL, `feature` TEXT NOT NULL, `reportDate` INTEGER, `transferToDistId` INTEGER, `transferToStoreNumber` TEXT, `recipientName` TEXT, `productItemsUpdated` INTEGER, `fixedEffectiveDate` INTEGER, `syncDate` INTEGER, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL, `posStatus` TEXT, `syncStatus` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`inventoryTemplateKey`) REFERENCES `InventoryTemplate`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // inventoryKey is NOT NULL, so each item's Inventory row must exist first. Inserting items
        // before their inventory fails once foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NomeInventoryItem` (`key` TEXT NOT NULL, `inventoryKey` TEXT NOT NULL, `itemId` TEXT NOT NULL, `menuId` TEXT, `variantParentId` TEXT, `subLocationKey` TEXT NOT NULL, `itemName` TEXT, `variantParentName` TEXT, `name` TEXT, `shelfLife` INTEGER, `made` INTEGER, `carriedOverFromPreviousDay` INTEGER, `badLabels` INTEGER, `price` REAL, `currency` TEXT, `count` INTEGER, `userBadLabels` INTEGER, `itemCode` TEXT, `categoryKey` TEXT, `categoryName` TEXT, `eveningLeftDate` INTEGER, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`inventoryKey`) REFERENCES `Inventory`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Every column is NOT NULL, and inventoryKey must match an existing Inventory row, so a
        // status cannot be stored ahead of its inventory.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NomeLocationStatus` (`key` TEXT NOT NULL, `inventoryKey` TEXT NOT NULL, `locationNumber` TEXT NOT NULL, `reportKey` TEXT NOT NULL, `reportDate` INTEGER NOT NULL, `submittedBy` TEXT NOT NULL, `submittedAt` INTEGER NOT NULL, `firstSubmittedAt` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`inventoryKey`) REFERENCES `Inventory`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // All four count keys reference Inventory and all are nullable. A report can therefore be
        // stored before any of its counts exist and be linked to them later, but each non-null key
        // must match an Inventory key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BriroBexReport` (`key` TEXT NOT NULL, `eveningCountKey` TEXT, `morningCountKey` TEXT, `throwAwayCountKey` TEXT, `carryOverCountKey` TEXT, `tenantId` TEXT NOT NULL, `storeNumber` TEXT NOT NULL, `locationNumber` TEXT NOT NULL, `reportDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, `submittedAt` INTEGER, `submittedBy` TEXT, `syncStatus` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`eveningCountKey`) REFERENCES `Inventory`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`morningCountKey`) REFERENCES `Inventory`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`throwAwayCountKey`) REFERENCES `Inventory`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`carryOverCountKey`) REFERENCES `Inventory`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // briroBexReportKey is NOT NULL, so the report row must exist before its items are
        // inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BriroBexItem` (`key` TEXT NOT NULL, `briroBexReportKey` TEXT NOT NULL, `itemId` TEXT NOT NULL, `menuId` TEXT, `variantParentId` TEXT, `itemName` TEXT, `variantParentName` TEXT, `name` TEXT NOT NULL, `shelfLife` INTEGER NOT NULL, `price` REAL, `currency` TEXT, `made` INTEGER NOT NULL, `carriedOverFromPreviousDay` INTEGER NOT NULL, `badLabels` INTEGER NOT NULL, `userBadLabels` INTEGER, `eveningLeft` INTEGER, `morningLeft` INTEGER, `throwAway` INTEGER, `carryOver` INTEGER, `itemCode` TEXT, `categoryKey` TEXT, `categoryName` TEXT, `eveningLeftDate` INTEGER, `syncStatus` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`briroBexReportKey`) REFERENCES `BriroBexReport`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Also tied to BriroBexReport through a NOT NULL key. Unlike in BriroBexItem, morningLeft,
        // throwAway and carryOver are NOT NULL here, while eveningLeft stays nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SyncedBriroBexItem` (`key` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `storeNumber` TEXT NOT NULL, `nomeStoreNumber` TEXT NOT NULL, `briroBexReportKey` TEXT NOT NULL, `itemKey` TEXT NOT NULL, `menuKey` TEXT, `variantParentKey` TEXT, `unitPrice` REAL NOT NULL, `unitCurrency` TEXT, `reportDate` INTEGER NOT NULL, `itemName` TEXT NOT NULL, `submittedAt` INTEGER NOT NULL, `shelfLife` INTEGER NOT NULL, `made` INTEGER NOT NULL, `badLabels` INTEGER NOT NULL, `carriedOverFromPreviousDay` INTEGER NOT NULL, `eveningLeft` INTEGER, `morningLeft` INTEGER NOT NULL, `packagesSold` INTEGER NOT NULL, `salesAmount` REAL NOT NULL, `throwAway` INTEGER NOT NULL, `carryOver` INTEGER NOT NULL, `itemCode` TEXT, `categoryKey` TEXT, `categoryName` TEXT, `eveningLeftDate` INTEGER, `syncStatus` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, PRIMARY KEY(`key`), FOREIGN KEY(`briroBexReportKey`) REFERENCES `BriroBexReport`(`key`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Single-row bookkeeping table that Room reads on each open to find the stored identity
        // hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so rerunning it overwrites the
        // hash instead of adding a second row. The string must stay equal to the first hash passed
        // after the delegate, or the next open rejects the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '11388b71f0aa2227c3b2ef09bfe6e7ed')");
      }

      // Called when Room falls back to a destructive migration; Room then rebuilds the tables
      // through createAllTables. IF EXISTS keeps a partly built file from failing the drop.
      // room_master_table is not dropped here, and its row is replaced when createAllTables runs
      // again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `InventoryTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `InventoryTimeSchedule`");
        _db.execSQL("DROP TABLE IF EXISTS `InventoryTimeInterval`");
        _db.execSQL("DROP TABLE IF EXISTS `InventoryTimeScheduleTime`");
        _db.execSQL("DROP TABLE IF EXISTS `Inventory`");
        _db.execSQL("DROP TABLE IF EXISTS `NomeInventoryItem`");
        _db.execSQL("DROP TABLE IF EXISTS `NomeLocationStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `BriroBexReport`");
        _db.execSQL("DROP TABLE IF EXISTS `BriroBexItem`");
        _db.execSQL("DROP TABLE IF EXISTS `SyncedBriroBexItem`");
        // mCallbacks holds the callbacks registered on the builder and may be null when none were
        // added. The index loop visits them in registration order and tells each that the data was
        // dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards the event to registered
      // callbacks, which can then write into the freshly created tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection on the database object before the remaining steps, so the
        // database reports itself open while they and the callbacks run.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off by default, and the setting applies per
        // connection, so it is switched on at every open. Without it every FOREIGN KEY clause in
        // the CREATE statements would be ignored.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection before any callback runs.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, after enforcement is on, so any rows they write are checked against
        // the foreign keys.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes any FTS content-sync triggers Room keeps; this schema
      // itself declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after migrations here; the schema check happens in onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the live file against the expected schema, table by table, in the same order as
      // createAllTables. For each table it builds the expected TableInfo, reads the real one, and
      // at the first mismatch returns an invalid result holding both descriptions, so later tables
      // are not checked. Room throws when this result is invalid.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 33 equals the number of columns in the CREATE statement. The Column
        // arguments are the name, the declared type, the NOT NULL flag, the position in the
        // primary key (1 for key, 0 for columns outside it) and the default value. Each must match
        // the CREATE statement exactly, so changing a type or nullability on one side only makes
        // validation fail.
        final HashMap<String, TableInfo.Column> _columnsInventoryTemplate = new HashMap<String, TableInfo.Column>(33);
        _columnsInventoryTemplate.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("tenantId", new TableInfo.Column("tenantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("storeNumber", new TableInfo.Column("storeNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("uploadToPOS", new TableInfo.Column("uploadToPOS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("ignoreWISRForSubwayPOS", new TableInfo.Column("ignoreWISRForSubwayPOS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("productType", new TableInfo.Column("productType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("feature", new TableInfo.Column("feature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("products", new TableInfo.Column("products", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("isSystem", new TableInfo.Column("isSystem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("isDisabled", new TableInfo.Column("isDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("isDevOnly", new TableInfo.Column("isDevOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("isViewOnHome", new TableInfo.Column("isViewOnHome", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("initialView", new TableInfo.Column("initialView", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("listViewFiltering", new TableInfo.Column("listViewFiltering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("listViewSorting", new TableInfo.Column("listViewSorting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("isListViewExpanded", new TableInfo.Column("isListViewExpanded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("allowParentRows", new TableInfo.Column("allowParentRows", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("inventoryTimeScheduleKey", new TableInfo.Column("inventoryTimeScheduleKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("cloudOnly", new TableInfo.Column("cloudOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("readOnly", new TableInfo.Column("readOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("measureType", new TableInfo.Column("measureType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTemplate.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Foreign keys are compared as a set. The arguments are the referenced table, the ON
        // DELETE and ON UPDATE actions, the local columns and the referenced columns. Here
        // inventoryTimeScheduleKey must point at InventoryTimeSchedule.key with NO ACTION both
        // ways, as the CREATE statement declares.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysInventoryTemplate.add(new TableInfo.ForeignKey("InventoryTimeSchedule", "NO ACTION", "NO ACTION", Arrays.asList("inventoryTimeScheduleKey"), Arrays.asList("key")));
        // No indices are expected for this table, or for any other table below.
        final HashSet<TableInfo.Index> _indicesInventoryTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryTemplate = new TableInfo("InventoryTemplate", _columnsInventoryTemplate, _foreignKeysInventoryTemplate, _indicesInventoryTemplate);
        // Reads the table's actual columns, foreign keys and indices from the open file, for
        // comparison with the expected shape built above.
        final TableInfo _existingInventoryTemplate = TableInfo.read(_db, "InventoryTemplate");
        // On mismatch, the message names the table and its entity class and prints the expected
        // and found shapes, which shows which column or key differs.
        if (!_infoInventoryTemplate.equals(_existingInventoryTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryTemplate(com.bridabex.inventory.persistence.database.entity.InventoryTemplateEntity).\n"
                  + " Expected:\n" + _infoInventoryTemplate + "\n"
                  + " Found:\n" + _existingInventoryTemplate);
        }
        // InventoryTimeSchedule expects eight columns and no foreign keys, so its expected key set
        // stays empty.
        final HashMap<String, TableInfo.Column> _columnsInventoryTimeSchedule = new HashMap<String, TableInfo.Column>(8);
        _columnsInventoryTimeSchedule.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeSchedule.put("repetitionType", new TableInfo.Column("repetitionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeSchedule.put("dailyRepetitionMask", new TableInfo.Column("dailyRepetitionMask", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeSchedule.put("daysOfWeek", new TableInfo.Column("daysOfWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeSchedule.put("notifyMinutesBeforeEnd", new TableInfo.Column("notifyMinutesBeforeEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeSchedule.put("cutOff", new TableInfo.Column("cutOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeSchedule.put("notifyBeforeStart", new TableInfo.Column("notifyBeforeStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeSchedule.put("notifyBeforeEnd", new TableInfo.Column("notifyBeforeEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryTimeSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryTimeSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryTimeSchedule = new TableInfo("InventoryTimeSchedule", _columnsInventoryTimeSchedule, _foreignKeysInventoryTimeSchedule, _indicesInventoryTimeSchedule);
        final TableInfo _existingInventoryTimeSchedule = TableInfo.read(_db, "InventoryTimeSchedule");
        if (!_infoInventoryTimeSchedule.equals(_existingInventoryTimeSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryTimeSchedule(com.bridabex.inventory.persistence.database.entity.InventoryTimeScheduleEntity).\n"
                  + " Expected:\n" + _infoInventoryTimeSchedule + "\n"
                  + " Found:\n" + _existingInventoryTimeSchedule);
        }
        // InventoryTimeInterval expects two foreign keys: one to InventoryTimeScheduleTime through
        // deadlineTimeKey and one to InventoryTimeSchedule through timeScheduleKey. Both local
        // columns are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsInventoryTimeInterval = new HashMap<String, TableInfo.Column>(3);
        _columnsInventoryTimeInterval.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeInterval.put("deadlineTimeKey", new TableInfo.Column("deadlineTimeKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeInterval.put("timeScheduleKey", new TableInfo.Column("timeScheduleKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryTimeInterval = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysInventoryTimeInterval.add(new TableInfo.ForeignKey("InventoryTimeScheduleTime", "NO ACTION", "NO ACTION", Arrays.asList("deadlineTimeKey"), Arrays.asList("key")));
        _foreignKeysInventoryTimeInterval.add(new TableInfo.ForeignKey("InventoryTimeSchedule", "NO ACTION", "NO ACTION", Arrays.asList("timeScheduleKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesInventoryTimeInterval = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryTimeInterval = new TableInfo("InventoryTimeInterval", _columnsInventoryTimeInterval, _foreignKeysInventoryTimeInterval, _indicesInventoryTimeInterval);
        final TableInfo _existingInventoryTimeInterval = TableInfo.read(_db, "InventoryTimeInterval");
        if (!_infoInventoryTimeInterval.equals(_existingInventoryTimeInterval)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryTimeInterval(com.bridabex.inventory.persistence.database.entity.InventoryTimeIntervalEntity).\n"
                  + " Expected:\n" + _infoInventoryTimeInterval + "\n"
                  + " Found:\n" + _existingInventoryTimeInterval);
        }
        // For InventoryTimeScheduleTime only key is NOT NULL; the six time fields are expected
        // nullable, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsInventoryTimeScheduleTime = new HashMap<String, TableInfo.Column>(7);
        _columnsInventoryTimeScheduleTime.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeScheduleTime.put("minute", new TableInfo.Column("minute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeScheduleTime.put("hour", new TableInfo.Column("hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeScheduleTime.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeScheduleTime.put("day", new TableInfo.Column("day", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeScheduleTime.put("month", new TableInfo.Column("month", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryTimeScheduleTime.put("second", new TableInfo.Column("second", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryTimeScheduleTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryTimeScheduleTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryTimeScheduleTime = new TableInfo("InventoryTimeScheduleTime", _columnsInventoryTimeScheduleTime, _foreignKeysInventoryTimeScheduleTime, _indicesInventoryTimeScheduleTime);
        final TableInfo _existingInventoryTimeScheduleTime = TableInfo.read(_db, "InventoryTimeScheduleTime");
        if (!_infoInventoryTimeScheduleTime.equals(_existingInventoryTimeScheduleTime)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryTimeScheduleTime(com.bridabex.inventory.persistence.database.entity.InventoryTimeScheduleTimeEntity).\n"
                  + " Expected:\n" + _infoInventoryTimeScheduleTime + "\n"
                  + " Found:\n" + _existingInventoryTimeScheduleTime);
        }
        // Inventory expects 25 columns and one foreign key, inventoryTemplateKey to
        // InventoryTemplate. It carries dateCreated, dateUpdated, createdDate and updatedDate as
        // four separate NOT NULL columns, and all four must be listed.
        final HashMap<String, TableInfo.Column> _columnsInventory = new HashMap<String, TableInfo.Column>(25);
        _columnsInventory.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("inventoryTemplateKey", new TableInfo.Column("inventoryTemplateKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("tenantId", new TableInfo.Column("tenantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("storeNumber", new TableInfo.Column("storeNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("deadlineDate", new TableInfo.Column("deadlineDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("uploadDate", new TableInfo.Column("uploadDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("uploadReminderDate", new TableInfo.Column("uploadReminderDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("cutoffDate", new TableInfo.Column("cutoffDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("productType", new TableInfo.Column("productType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("feature", new TableInfo.Column("feature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("reportDate", new TableInfo.Column("reportDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("transferToDistId", new TableInfo.Column("transferToDistId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("transferToStoreNumber", new TableInfo.Column("transferToStoreNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("productItemsUpdated", new TableInfo.Column("productItemsUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("fixedEffectiveDate", new TableInfo.Column("fixedEffectiveDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("syncDate", new TableInfo.Column("syncDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("posStatus", new TableInfo.Column("posStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventory.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventory = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysInventory.add(new TableInfo.ForeignKey("InventoryTemplate", "NO ACTION", "NO ACTION", Arrays.asList("inventoryTemplateKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesInventory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventory = new TableInfo("Inventory", _columnsInventory, _foreignKeysInventory, _indicesInventory);
        final TableInfo _existingInventory = TableInfo.read(_db, "Inventory");
        if (!_infoInventory.equals(_existingInventory)) {
          return new RoomOpenHelper.ValidationResult(false, "Inventory(com.bridabex.inventory.persistence.database.entity.InventoryEntity).\n"
                  + " Expected:\n" + _infoInventory + "\n"
                  + " Found:\n" + _existingInventory);
        }
        // NomeInventoryItem expects 23 columns. inventoryKey and subLocationKey are NOT NULL,
        // while counting fields such as made, count and badLabels are nullable in this table.
        final HashMap<String, TableInfo.Column> _columnsNomeInventoryItem = new HashMap<String, TableInfo.Column>(23);
        _columnsNomeInventoryItem.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("inventoryKey", new TableInfo.Column("inventoryKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("menuId", new TableInfo.Column("menuId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("variantParentId", new TableInfo.Column("variantParentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("subLocationKey", new TableInfo.Column("subLocationKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("variantParentName", new TableInfo.Column("variantParentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("shelfLife", new TableInfo.Column("shelfLife", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("made", new TableInfo.Column("made", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("carriedOverFromPreviousDay", new TableInfo.Column("carriedOverFromPreviousDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("badLabels", new TableInfo.Column("badLabels", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("userBadLabels", new TableInfo.Column("userBadLabels", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("itemCode", new TableInfo.Column("itemCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("eveningLeftDate", new TableInfo.Column("eveningLeftDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeInventoryItem.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNomeInventoryItem = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNomeInventoryItem.add(new TableInfo.ForeignKey("Inventory", "NO ACTION", "NO ACTION", Arrays.asList("inventoryKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesNomeInventoryItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNomeInventoryItem = new TableInfo("NomeInventoryItem", _columnsNomeInventoryItem, _foreignKeysNomeInventoryItem, _indicesNomeInventoryItem);
        final TableInfo _existingNomeInventoryItem = TableInfo.read(_db, "NomeInventoryItem");
        if (!_infoNomeInventoryItem.equals(_existingNomeInventoryItem)) {
          return new RoomOpenHelper.ValidationResult(false, "NomeInventoryItem(com.bridabex.inventory.persistence.database.entity.NomeInventoryItemEntity).\n"
                  + " Expected:\n" + _infoNomeInventoryItem + "\n"
                  + " Found:\n" + _existingNomeInventoryItem);
        }
        // NomeLocationStatus expects all eight columns NOT NULL and one foreign key from
        // inventoryKey to Inventory.
        final HashMap<String, TableInfo.Column> _columnsNomeLocationStatus = new HashMap<String, TableInfo.Column>(8);
        _columnsNomeLocationStatus.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeLocationStatus.put("inventoryKey", new TableInfo.Column("inventoryKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeLocationStatus.put("locationNumber", new TableInfo.Column("locationNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeLocationStatus.put("reportKey", new TableInfo.Column("reportKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeLocationStatus.put("reportDate", new TableInfo.Column("reportDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeLocationStatus.put("submittedBy", new TableInfo.Column("submittedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeLocationStatus.put("submittedAt", new TableInfo.Column("submittedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNomeLocationStatus.put("firstSubmittedAt", new TableInfo.Column("firstSubmittedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNomeLocationStatus = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNomeLocationStatus.add(new TableInfo.ForeignKey("Inventory", "NO ACTION", "NO ACTION", Arrays.asList("inventoryKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesNomeLocationStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNomeLocationStatus = new TableInfo("NomeLocationStatus", _columnsNomeLocationStatus, _foreignKeysNomeLocationStatus, _indicesNomeLocationStatus);
        final TableInfo _existingNomeLocationStatus = TableInfo.read(_db, "NomeLocationStatus");
        if (!_infoNomeLocationStatus.equals(_existingNomeLocationStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "NomeLocationStatus(com.bridabex.inventory.persistence.database.entity.NomeLocationStatusEntity).\n"
                  + " Expected:\n" + _infoNomeLocationStatus + "\n"
                  + " Found:\n" + _existingNomeLocationStatus);
        }
        // BriroBexReport expects four foreign keys, all to Inventory.key, one per count column.
        // They share a target and differ only in the local column, and all four must be present
        // for the set comparison to succeed.
        final HashMap<String, TableInfo.Column> _columnsBriroBexReport = new HashMap<String, TableInfo.Column>(16);
        _columnsBriroBexReport.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("eveningCountKey", new TableInfo.Column("eveningCountKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("morningCountKey", new TableInfo.Column("morningCountKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("throwAwayCountKey", new TableInfo.Column("throwAwayCountKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("carryOverCountKey", new TableInfo.Column("carryOverCountKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("tenantId", new TableInfo.Column("tenantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("storeNumber", new TableInfo.Column("storeNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("locationNumber", new TableInfo.Column("locationNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("reportDate", new TableInfo.Column("reportDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("submittedAt", new TableInfo.Column("submittedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("submittedBy", new TableInfo.Column("submittedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexReport.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBriroBexReport = new HashSet<TableInfo.ForeignKey>(4);
        _foreignKeysBriroBexReport.add(new TableInfo.ForeignKey("Inventory", "NO ACTION", "NO ACTION", Arrays.asList("eveningCountKey"), Arrays.asList("key")));
        _foreignKeysBriroBexReport.add(new TableInfo.ForeignKey("Inventory", "NO ACTION", "NO ACTION", Arrays.asList("morningCountKey"), Arrays.asList("key")));
        _foreignKeysBriroBexReport.add(new TableInfo.ForeignKey("Inventory", "NO ACTION", "NO ACTION", Arrays.asList("throwAwayCountKey"), Arrays.asList("key")));
        _foreignKeysBriroBexReport.add(new TableInfo.ForeignKey("Inventory", "NO ACTION", "NO ACTION", Arrays.asList("carryOverCountKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesBriroBexReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBriroBexReport = new TableInfo("BriroBexReport", _columnsBriroBexReport, _foreignKeysBriroBexReport, _indicesBriroBexReport);
        final TableInfo _existingBriroBexReport = TableInfo.read(_db, "BriroBexReport");
        if (!_infoBriroBexReport.equals(_existingBriroBexReport)) {
          return new RoomOpenHelper.ValidationResult(false, "BriroBexReport(com.bridabex.inventory.persistence.database.entity.BriroBexReportEntity).\n"
                  + " Expected:\n" + _infoBriroBexReport + "\n"
                  + " Found:\n" + _existingBriroBexReport);
        }
        // BriroBexItem expects 26 columns. Here name, shelfLife, made, carriedOverFromPreviousDay
        // and badLabels are NOT NULL, unlike the same-named columns in NomeInventoryItem.
        // eveningLeft, morningLeft, throwAway and carryOver are nullable.
        final HashMap<String, TableInfo.Column> _columnsBriroBexItem = new HashMap<String, TableInfo.Column>(26);
        _columnsBriroBexItem.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("briroBexReportKey", new TableInfo.Column("briroBexReportKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("menuId", new TableInfo.Column("menuId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("variantParentId", new TableInfo.Column("variantParentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("variantParentName", new TableInfo.Column("variantParentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("shelfLife", new TableInfo.Column("shelfLife", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("made", new TableInfo.Column("made", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("carriedOverFromPreviousDay", new TableInfo.Column("carriedOverFromPreviousDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("badLabels", new TableInfo.Column("badLabels", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("userBadLabels", new TableInfo.Column("userBadLabels", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("eveningLeft", new TableInfo.Column("eveningLeft", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("morningLeft", new TableInfo.Column("morningLeft", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("throwAway", new TableInfo.Column("throwAway", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("carryOver", new TableInfo.Column("carryOver", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("itemCode", new TableInfo.Column("itemCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("eveningLeftDate", new TableInfo.Column("eveningLeftDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBriroBexItem.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBriroBexItem = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBriroBexItem.add(new TableInfo.ForeignKey("BriroBexReport", "NO ACTION", "NO ACTION", Arrays.asList("briroBexReportKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesBriroBexItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBriroBexItem = new TableInfo("BriroBexItem", _columnsBriroBexItem, _foreignKeysBriroBexItem, _indicesBriroBexItem);
        final TableInfo _existingBriroBexItem = TableInfo.read(_db, "BriroBexItem");
        if (!_infoBriroBexItem.equals(_existingBriroBexItem)) {
          return new RoomOpenHelper.ValidationResult(false, "BriroBexItem(com.bridabex.inventory.persistence.database.entity.BriroBexItemEntity).\n"
                  + " Expected:\n" + _infoBriroBexItem + "\n"
                  + " Found:\n" + _existingBriroBexItem);
        }
        // SyncedBriroBexItem expects 30 columns. Its price column is unitPrice, REAL NOT NULL,
        // rather than the nullable price used by BriroBexItem.
        final HashMap<String, TableInfo.Column> _columnsSyncedBriroBexItem = new HashMap<String, TableInfo.Column>(30);
        _columnsSyncedBriroBexItem.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("tenantId", new TableInfo.Column("tenantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("storeNumber", new TableInfo.Column("storeNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("nomeStoreNumber", new TableInfo.Column("nomeStoreNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("briroBexReportKey", new TableInfo.Column("briroBexReportKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("itemKey", new TableInfo.Column("itemKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("menuKey", new TableInfo.Column("menuKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("variantParentKey", new TableInfo.Column("variantParentKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("unitPrice", new TableInfo.Column("unitPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("unitCurrency", new TableInfo.Column("unitCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("reportDate", new TableInfo.Column("reportDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("submittedAt", new TableInfo.Column("submittedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("shelfLife", new TableInfo.Column("shelfLife", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("made", new TableInfo.Column("made", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("badLabels", new TableInfo.Column("badLabels", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("carriedOverFromPreviousDay", new TableInfo.Column("carriedOverFromPreviousDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("eveningLeft", new TableInfo.Column("eveningLeft", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("morningLeft", new TableInfo.Column("morningLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("packagesSold", new TableInfo.Column("packagesSold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("salesAmount", new TableInfo.Column("salesAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("throwAway", new TableInfo.Column("throwAway", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("carryOver", new TableInfo.Column("carryOver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("itemCode", new TableInfo.Column("itemCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("eveningLeftDate", new TableInfo.Column("eveningLeftDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncedBriroBexItem.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncedBriroBexItem = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSyncedBriroBexItem.add(new TableInfo.ForeignKey("BriroBexReport", "NO ACTION", "NO ACTION", Arrays.asList("briroBexReportKey"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesSyncedBriroBexItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncedBriroBexItem = new TableInfo("SyncedBriroBexItem", _columnsSyncedBriroBexItem, _foreignKeysSyncedBriroBexItem, _indicesSyncedBriroBexItem);
        final TableInfo _existingSyncedBriroBexItem = TableInfo.read(_db, "SyncedBriroBexItem");
        if (!_infoSyncedBriroBexItem.equals(_existingSyncedBriroBexItem)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncedBriroBexItem(com.bridabex.inventory.persistence.database.entity.SyncedBriroBexItemEntity).\n"
                  + " Expected:\n" + _infoSyncedBriroBexItem + "\n"
                  + " Found:\n" + _existingSyncedBriroBexItem);
        }
        // Reached only when all ten tables matched their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "11388b71f0aa2227c3b2ef09bfe6e7ed", "1f4db82cf0f0ff4f13366bf5c83c8df9");
    // Passes the database name from the builder configuration and registers the Room helper as the
    // SQLite callback. Create, upgrade, downgrade and open events on the file therefore all reach
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory comes from the builder configuration, so the concrete SQLite helper is whichever
    // one the app configured; it is returned unwrapped.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No automatic migrations are declared: the spec map is ignored and a new empty list is returned
  // on each call. Any version change therefore relies on migrations added to the builder, or on
  // Room's handling when none is found.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Empty because no auto-migration needs a spec class, so Room has no specs to demand from the
  // builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Maps each DAO interface to the converter classes it needs. Each list comes from a static
  // method on the same class that the matching getter below creates. Room checks this map against
  // the converters added to the builder when the database is initialised.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each key pairs with the class built by its getter; for example, ProductionStatsDao is served
    // by InventoryTemplateDaoImpl in getSyncedProductionDao. If a getter's class changes, the
    // matching entry here must follow.
    _typeConvertersMap.put(ProductionStatsDao.class, InventoryTemplateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TimeScheduleQueryBase.class, TimeScheduleDao.getRequiredConverters());
    _typeConvertersMap.put(ReportKeyDao.class, TimeIntervalDao.getRequiredConverters());
    _typeConvertersMap.put(TimeScheduleTimeQueryBase.class, TimeScheduleTimeDao.getRequiredConverters());
    _typeConvertersMap.put(ReportSyncDao.class, InventoryDaoImpl.emptyList());
    _typeConvertersMap.put(NomeInventoryItemDao.class, InventoryItemDaoImpl.emptyItems());
    _typeConvertersMap.put(InventoryItemDaoBase.class, LocationStatusDaoImpl.emptyLocationStatusList());
    _typeConvertersMap.put(BriroBexReportDao.class, BriroBexReportDaoImpl.getRequiredTypes());
    _typeConvertersMap.put(BriroBexItemDao.class, BriroBexItemDao2.getEmptyList());
    _typeConvertersMap.put(LocationStatusQuery.class, SyncedBriroBexItemDaoImpl.emptyList());
    // A new map is built on every call, with ten entries, one per DAO getter.
    return _typeConvertersMap;
  }

  // Returns the same BriroBexItemDao2 instance on every call. It uses double-checked
  // locking: the unsynchronized read serves every call after the first, and the lock is taken only
  // while the field is still null.
  @Override
  public BriroBexItemDao getInventoryDao() {
    // Fast path: once the field is set, callers return without taking the lock.
    if (inventoryDao != null) {
      return inventoryDao;
    } else {
      // All ten getters lock on this same object, so first calls to different DAOs from different
      // threads briefly wait on each other. No locking happens once a DAO exists.
      synchronized(this) {
        // Rechecked under the lock because another thread may have created the DAO between the
        // first read and acquiring the lock. Without this second check, two instances could be
        // built and callers could hold different ones.
        if(inventoryDao == null) {
          inventoryDao = new BriroBexItemDao2(this);
        }
        // Returns whichever instance is now stored, whether this thread or an earlier one created
        // it.
        return inventoryDao;
      }
    }
  }

  // Same lazy, single-instance pattern. The instance is a BriroBexReportDaoImpl.
  @Override
  public BriroBexReportDao getBriroBexDao() {
    if (briroBexReportDao != null) {
      return briroBexReportDao;
    } else {
      synchronized(this) {
        if(briroBexReportDao == null) {
          briroBexReportDao = new BriroBexReportDaoImpl(this);
        }
        return briroBexReportDao;
      }
    }
  }

  // Same lazy single-instance pattern. The ReportSyncDao returned is an InventoryDaoImpl, built on
  // the first call and reused after that.
  @Override
  public ReportSyncDao getLocationStatusDao() {
    if (locationStatusDao != null) {
      return locationStatusDao;
    } else {
      synchronized(this) {
        if(locationStatusDao == null) {
          locationStatusDao = new InventoryDaoImpl(this);
        }
        return locationStatusDao;
      }
    }
  }

  // Same pattern; returns one InventoryTemplateDaoImpl typed as ProductionStatsDao.
  @Override
  public ProductionStatsDao getSyncedProductionDao() {
    if (syncedProductionDao != null) {
      return syncedProductionDao;
    } else {
      synchronized(this) {
        if(syncedProductionDao == null) {
          syncedProductionDao = new InventoryTemplateDaoImpl(this);
        }
        return syncedProductionDao;
      }
    }
  }

  // Same pattern; returns one TimeIntervalDao typed as ReportKeyDao.
  @Override
  public ReportKeyDao getSyncedInventoryDao() {
    if (syncedInventoryDao != null) {
      return syncedInventoryDao;
    } else {
      synchronized(this) {
        if(syncedInventoryDao == null) {
          syncedInventoryDao = new TimeIntervalDao(this);
        }
        return syncedInventoryDao;
      }
    }
  }

  // Same lazy, single-instance pattern. The instance is a TimeScheduleDao, returned as
  // TimeScheduleQueryBase.
  @Override
  public TimeScheduleQueryBase getInventoryItemDao() {
    if (inventoryItemDao != null) {
      return inventoryItemDao;
    } else {
      synchronized(this) {
        if(inventoryItemDao == null) {
          inventoryItemDao = new TimeScheduleDao(this);
        }
        return inventoryItemDao;
      }
    }
  }

  // Same lazy, single-instance pattern. The instance is a TimeScheduleTimeDao, returned as
  // TimeScheduleTimeQueryBase.
  @Override
  public TimeScheduleTimeQueryBase getBriroBexItemDao() {
    if (briroBexItemDao != null) {
      return briroBexItemDao;
    } else {
      synchronized(this) {
        if(briroBexItemDao == null) {
          briroBexItemDao = new TimeScheduleTimeDao(this);
        }
        return briroBexItemDao;
      }
    }
  }

  // Same lazy, single-instance pattern. The instance is an InventoryItemDaoImpl, returned as
  // NomeInventoryItemDao.
  @Override
  public NomeInventoryItemDao getReportDao() {
    if (reportDao != null) {
      return reportDao;
    } else {
      synchronized(this) {
        if(reportDao == null) {
          reportDao = new InventoryItemDaoImpl(this);
        }
        return reportDao;
      }
    }
  }

  // Same pattern; returns one LocationStatusDaoImpl typed as InventoryItemDaoBase.
  @Override
  public InventoryItemDaoBase getMenuDao() {
    if (menuDao != null) {
      return menuDao;
    } else {
      synchronized(this) {
        if(menuDao == null) {
          menuDao = new LocationStatusDaoImpl(this);
        }
        return menuDao;
      }
    }
  }

  // Same lazy, single-instance pattern. The instance is a SyncedBriroBexItemDaoImpl,
  // returned as LocationStatusQuery.
  @Override
  public LocationStatusQuery getCategoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new SyncedBriroBexItemDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }
}
