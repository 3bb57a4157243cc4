/*
 * Stores InventoryTemplateEntity objects as rows of the InventoryTemplate table and reads them
 * back, using the Room library. The constructor builds four entity adapters and two shared UPDATE
 * statements, and all of them run against the one RoomDatabase they share. upsertInserted is a
 * blocking write that wraps a single insert in its own transaction. The other data methods are
 * suspending: each hands a Callable to CoroutinesRoom.execute and returns its Object result to the
 * coroutine machinery. Every read selects all 33 columns, looks up their cursor indexes once, and
 * turns each row back into an entity, mapping 0/1 integers to booleans and Long timestamps to
 * Dates through DateConverter.
 */
package app.inventory2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;
import app.data.entity.InventoryTemplateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Overrides the methods of ProductionStatsDao for the InventoryTemplate table. Each adapter and
 * shared statement is tied to the database passed to the constructor and is never rebound, so one
 * instance serves exactly one RoomDatabase.
 */
@SuppressWarnings("unchecked")
public final class InventoryTemplateDaoImpl extends ProductionStatsDao {
  /**
   * Shared by every adapter, shared statement and query in this class. It is also the object on
   * which the explicit beginTransaction, setTransactionSuccessful and endTransaction calls are
   * made.
   */
  private final RoomDatabase database;

  /**
   * Writes with INSERT OR REPLACE. If the new row collides with an existing row under a uniqueness
   * constraint, SQLite deletes the old row and inserts the new one instead of failing.
   */
  private final EntityInsertionAdapter<InventoryTemplateEntity> insertionAdapter;

  /**
   * Deletes by the entity's key alone, so the entity's other 32 fields have no effect on which row
   * is removed.
   */
  private final EntityDeletionOrUpdateAdapter<InventoryTemplateEntity> deletionAdapter;

  /**
   * UPDATE OR ABORT adapter that finds the row by key and overwrites all 33 columns. The caller
   * must therefore pass a fully populated entity; a partly filled one would blank out the fields
   * it leaves unset.
   */
  private final EntityDeletionOrUpdateAdapter<InventoryTemplateEntity> updateAdapter;

  /**
   * Uses the same column list as insertionAdapter but with OR ABORT. On a conflict, the insert
   * raises a constraint error and the existing row stays as it was.
   */
  private final EntityInsertionAdapter<InventoryTemplateEntity> insertOrAbortAdapter;

  /**
   * Shared compiled statement that moves every row from one syncStatus value to another, whatever
   * its tenant or store.
   */
  private final SharedSQLiteStatement updateSyncStatusStatement;

  /**
   * Shared compiled statement like updateSyncStatusStatement, but limited to the row whose key
   * column matches.
   */
  private final SharedSQLiteStatement updateSyncStatusByKeyStatement;

  /**
   * Only creates the adapter and statement objects. Each createQuery is called by Room when its
   * statement is first acquired, so building this object runs no SQL.
   */
  public InventoryTemplateDaoImpl(RoomDatabase database) {
    this.database = database;
    // Adapter for the blocking upsertInserted path. Its SQL and bind method together fix the
    // mapping of entity fields to the 33 table columns.
    this.insertionAdapter = new EntityInsertionAdapter<InventoryTemplateEntity>(database) {
      @Override
      protected String createQuery() {
        // The order of this column list fixes bind indexes 1 to 33 in bind below. Adding, removing
        // or reordering a column means changing this string and all three bind methods together.
        return "INSERT OR REPLACE INTO `InventoryTemplate` (`key`,`tenantId`,`storeNumber`,`name`,`summary`,`type`,`version`,`uploadToPOS`,`ignoreWISRForSubwayPOS`,`productType`,`feature`,`products`,`isSystem`,`isDisabled`,`isDevOnly`,`isDeleted`,`position`,`isViewOnHome`,`initialView`,`listViewFiltering`,`listViewSorting`,`isListViewExpanded`,`allowParentRows`,`expirationDate`,`inventoryTimeScheduleKey`,`cloudOnly`,`readOnly`,`hidden`,`target`,`measureType`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, InventoryTemplateEntity entity) {
        // key, tenantId, storeNumber and name are bound with no null check, so these getters must
        // return non-null values here. Android's SQLite bindString does not accept null.
        statement.bindString(1, entity.getKey());
        statement.bindString(2, entity.getTenantId());
        statement.bindString(3, entity.getStoreNumber());
        statement.bindString(4, entity.getName());
        if (entity.getSummary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSummary());
        }
        statement.bindLong(6, entity.getType());
        statement.bindLong(7, entity.getVersion());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // read paths treat any nonzero value as true.
        _tmp = entity.isUploadToPOS() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // This flag has three states. null is written as NULL, true as 1 and false as 0, so a
        // reader can still tell an unset flag from false.
        final Integer _tmp_1;
        if (entity.getIgnoreWisrForPos() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getIgnoreWisrForPos() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        // productType and feature are also bound without a null check. feature is the column
        // getStatsForStore filters on.
        statement.bindString(10, entity.getProductType());
        statement.bindString(11, entity.getFeature());
        if (entity.getProducts() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getProducts());
        }
        final int _tmp_2;
        _tmp_2 = entity.isSystem() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isDisabled() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isDevOnly() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(16, _tmp_5);
        // position, listViewFiltering and listViewSorting are plain ints bound as longs. The read
        // paths read them back with getInt.
        statement.bindLong(17, entity.getPosition());
        final int _tmp_6;
        _tmp_6 = entity.isViewOnHome() ? 1 : 0;
        statement.bindLong(18, _tmp_6);
        statement.bindString(19, entity.getInitialView());
        statement.bindLong(20, entity.getListViewFiltering());
        statement.bindLong(21, entity.getListViewSorting());
        final int _tmp_7;
        _tmp_7 = entity.isListViewExpanded() ? 1 : 0;
        statement.bindLong(22, _tmp_7);
        final int _tmp_8;
        _tmp_8 = entity.isAllowParentRows() ? 1 : 0;
        statement.bindLong(23, _tmp_8);
        final Long _tmp_9;
        // DateConverter turns each Date into a Long timestamp, and a null result is written as
        // NULL. expirationDate is the only date column the read paths accept as NULL.
        _tmp_9 = DateConverter.INSTANCE.toTimestamp(entity.getExpirationDate());
        if (_tmp_9 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_9);
        }
        if (entity.getInventoryTimeScheduleKey() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getInventoryTimeScheduleKey());
        }
        final int _tmp_10;
        _tmp_10 = entity.isCloudOnly() ? 1 : 0;
        statement.bindLong(26, _tmp_10);
        final int _tmp_11;
        _tmp_11 = entity.isReadOnly() ? 1 : 0;
        statement.bindLong(27, _tmp_11);
        final int _tmp_12;
        _tmp_12 = entity.isHidden() ? 1 : 0;
        statement.bindLong(28, _tmp_12);
        if (entity.getTarget() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTarget());
        }
        if (entity.getMeasureType() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getMeasureType());
        }
        // syncStatus is the integer that both updateSyncStatus overloads rewrite. getStatsForItem
        // filters on the value 2 and getStatsForCategory on the value 4.
        statement.bindLong(31, entity.getSyncStatus());
        final Long _tmp_13;
        // If createdDate or updatedDate converts to null, the row is written with NULL. Any later
        // read of that row then throws IllegalStateException and fails the whole query.
        _tmp_13 = DateConverter.INSTANCE.toTimestamp(entity.getCreatedDate());
        if (_tmp_13 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_13);
        }
        final Long _tmp_14;
        _tmp_14 = DateConverter.INSTANCE.toTimestamp(entity.getUpdatedDate());
        if (_tmp_14 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_14);
        }
      }
    };
    // Adapter that removes rows by key; its bind fills only the single WHERE parameter.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<InventoryTemplateEntity>(database) {
      @Override
      protected String createQuery() {
        // The key alone picks the row. If no row has that key, the statement changes nothing and
        // raises no error.
        return "DELETE FROM `InventoryTemplate` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, InventoryTemplateEntity entity) {
        // The key is bound without a null check, so any entity passed here must carry a non-null
        // key.
        statement.bindString(1, entity.getKey());
      }
    };
    // Adapter for whole-row updates. Its bind repeats the insert bindings and then adds the key
    // for the WHERE clause.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<InventoryTemplateEntity>(database) {
      @Override
      protected String createQuery() {
        // There are 34 placeholders: the 33 SET values followed by the key for WHERE. Because key
        // is set to the same value it is matched on, this adapter can never change a row's key.
        return "UPDATE OR ABORT `InventoryTemplate` SET `key` = ?,`tenantId` = ?,`storeNumber` = ?,`name` = ?,`summary` = ?,`type` = ?,`version` = ?,`uploadToPOS` = ?,`ignoreWISRForSubwayPOS` = ?,`productType` = ?,`feature` = ?,`products` = ?,`isSystem` = ?,`isDisabled` = ?,`isDevOnly` = ?,`isDeleted` = ?,`position` = ?,`isViewOnHome` = ?,`initialView` = ?,`listViewFiltering` = ?,`listViewSorting` = ?,`isListViewExpanded` = ?,`allowParentRows` = ?,`expirationDate` = ?,`inventoryTimeScheduleKey` = ?,`cloudOnly` = ?,`readOnly` = ?,`hidden` = ?,`target` = ?,`measureType` = ?,`syncStatus` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, InventoryTemplateEntity entity) {
        // Indexes 1 to 33 mirror insertionAdapter.bind exactly; only index 34 is extra. A change
        // to the column mapping must be made in all three bind methods.
        statement.bindString(1, entity.getKey());
        statement.bindString(2, entity.getTenantId());
        statement.bindString(3, entity.getStoreNumber());
        statement.bindString(4, entity.getName());
        if (entity.getSummary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSummary());
        }
        statement.bindLong(6, entity.getType());
        statement.bindLong(7, entity.getVersion());
        final int _tmp;
        _tmp = entity.isUploadToPOS() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final Integer _tmp_1;
        if (entity.getIgnoreWisrForPos() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getIgnoreWisrForPos() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        statement.bindString(10, entity.getProductType());
        statement.bindString(11, entity.getFeature());
        if (entity.getProducts() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getProducts());
        }
        final int _tmp_2;
        _tmp_2 = entity.isSystem() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isDisabled() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isDevOnly() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(16, _tmp_5);
        statement.bindLong(17, entity.getPosition());
        final int _tmp_6;
        _tmp_6 = entity.isViewOnHome() ? 1 : 0;
        statement.bindLong(18, _tmp_6);
        statement.bindString(19, entity.getInitialView());
        statement.bindLong(20, entity.getListViewFiltering());
        statement.bindLong(21, entity.getListViewSorting());
        final int _tmp_7;
        _tmp_7 = entity.isListViewExpanded() ? 1 : 0;
        statement.bindLong(22, _tmp_7);
        final int _tmp_8;
        _tmp_8 = entity.isAllowParentRows() ? 1 : 0;
        statement.bindLong(23, _tmp_8);
        final Long _tmp_9;
        _tmp_9 = DateConverter.INSTANCE.toTimestamp(entity.getExpirationDate());
        if (_tmp_9 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_9);
        }
        // A null schedule key is stored as NULL, and the read paths return it as null without
        // complaint.
        if (entity.getInventoryTimeScheduleKey() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getInventoryTimeScheduleKey());
        }
        final int _tmp_10;
        _tmp_10 = entity.isCloudOnly() ? 1 : 0;
        statement.bindLong(26, _tmp_10);
        final int _tmp_11;
        _tmp_11 = entity.isReadOnly() ? 1 : 0;
        statement.bindLong(27, _tmp_11);
        final int _tmp_12;
        _tmp_12 = entity.isHidden() ? 1 : 0;
        statement.bindLong(28, _tmp_12);
        if (entity.getTarget() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTarget());
        }
        if (entity.getMeasureType() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getMeasureType());
        }
        statement.bindLong(31, entity.getSyncStatus());
        final Long _tmp_13;
        _tmp_13 = DateConverter.INSTANCE.toTimestamp(entity.getCreatedDate());
        if (_tmp_13 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_13);
        }
        final Long _tmp_14;
        _tmp_14 = DateConverter.INSTANCE.toTimestamp(entity.getUpdatedDate());
        if (_tmp_14 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_14);
        }
        // Parameter 34 feeds WHERE `key` = ?. It reads the same getKey() as parameter 1, so an
        // entity with key K rewrites the row with key K, and that row keeps key K.
        statement.bindString(34, entity.getKey());
      }
    };
    // Adapter that inserts without replacing. Its column list and bindings are the same as
    // insertionAdapter; only the conflict rule differs.
    this.insertOrAbortAdapter = new EntityInsertionAdapter<InventoryTemplateEntity>(database) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a uniqueness conflict makes SQLite stop this one statement with a
        // constraint error and undo its changes. Earlier changes in the same open transaction are
        // kept.
        return "INSERT OR ABORT INTO `InventoryTemplate` (`key`,`tenantId`,`storeNumber`,`name`,`summary`,`type`,`version`,`uploadToPOS`,`ignoreWISRForSubwayPOS`,`productType`,`feature`,`products`,`isSystem`,`isDisabled`,`isDevOnly`,`isDeleted`,`position`,`isViewOnHome`,`initialView`,`listViewFiltering`,`listViewSorting`,`isListViewExpanded`,`allowParentRows`,`expirationDate`,`inventoryTimeScheduleKey`,`cloudOnly`,`readOnly`,`hidden`,`target`,`measureType`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, InventoryTemplateEntity entity) {
        // Binding here is identical to insertionAdapter.bind. Keep the three bind methods in step
        // whenever a column changes.
        statement.bindString(1, entity.getKey());
        statement.bindString(2, entity.getTenantId());
        statement.bindString(3, entity.getStoreNumber());
        statement.bindString(4, entity.getName());
        if (entity.getSummary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSummary());
        }
        statement.bindLong(6, entity.getType());
        statement.bindLong(7, entity.getVersion());
        final int _tmp;
        _tmp = entity.isUploadToPOS() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final Integer _tmp_1;
        if (entity.getIgnoreWisrForPos() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getIgnoreWisrForPos() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        statement.bindString(10, entity.getProductType());
        statement.bindString(11, entity.getFeature());
        if (entity.getProducts() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getProducts());
        }
        final int _tmp_2;
        _tmp_2 = entity.isSystem() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isDisabled() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isDevOnly() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(16, _tmp_5);
        statement.bindLong(17, entity.getPosition());
        final int _tmp_6;
        _tmp_6 = entity.isViewOnHome() ? 1 : 0;
        statement.bindLong(18, _tmp_6);
        statement.bindString(19, entity.getInitialView());
        statement.bindLong(20, entity.getListViewFiltering());
        statement.bindLong(21, entity.getListViewSorting());
        final int _tmp_7;
        _tmp_7 = entity.isListViewExpanded() ? 1 : 0;
        statement.bindLong(22, _tmp_7);
        final int _tmp_8;
        _tmp_8 = entity.isAllowParentRows() ? 1 : 0;
        statement.bindLong(23, _tmp_8);
        final Long _tmp_9;
        _tmp_9 = DateConverter.INSTANCE.toTimestamp(entity.getExpirationDate());
        if (_tmp_9 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_9);
        }
        if (entity.getInventoryTimeScheduleKey() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getInventoryTimeScheduleKey());
        }
        final int _tmp_10;
        _tmp_10 = entity.isCloudOnly() ? 1 : 0;
        statement.bindLong(26, _tmp_10);
        final int _tmp_11;
        _tmp_11 = entity.isReadOnly() ? 1 : 0;
        statement.bindLong(27, _tmp_11);
        final int _tmp_12;
        _tmp_12 = entity.isHidden() ? 1 : 0;
        statement.bindLong(28, _tmp_12);
        if (entity.getTarget() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTarget());
        }
        if (entity.getMeasureType() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getMeasureType());
        }
        statement.bindLong(31, entity.getSyncStatus());
        final Long _tmp_13;
        _tmp_13 = DateConverter.INSTANCE.toTimestamp(entity.getCreatedDate());
        if (_tmp_13 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_13);
        }
        final Long _tmp_14;
        _tmp_14 = DateConverter.INSTANCE.toTimestamp(entity.getUpdatedDate());
        if (_tmp_14 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_14);
        }
      }
    };
    // Created once per instance. Room lends out its compiled statement through acquire and takes
    // it back through release, which the first updateSyncStatus overload pairs up.
    this.updateSyncStatusStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new status and parameter 2 the old one. The matching updateSyncStatus
        // binds to and from in that order.
        final String _query = "UPDATE `InventoryTemplate` SET `syncStatus`=? WHERE `syncStatus`=?";
        return _query;
      }
    };
    // Shared by the three-argument updateSyncStatus only. It uses the same acquire and release
    // pairing as updateSyncStatusStatement.
    this.updateSyncStatusByKeyStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The three parameters are the new status, the key, then the old status. A row whose
        // status no longer equals the old value is skipped, so a status set in the meantime is not
        // overwritten.
        final String _query = "UPDATE `InventoryTemplate` SET `syncStatus`=? WHERE `key`=? AND `syncStatus`=?";
        return _query;
      }
    };
  }

  /**
   * Blocking write that runs on the caller's thread inside its own transaction. It commits only if
   * the insert returns without throwing.
   */
  @Override
  public void upsertInserted(final InventoryTemplateEntity entity) {
    // Room's check that throws when this blocking call is made from inside a suspending
    // transaction, where blocking could hold up the thread that transaction depends on.
    database.assertNotSuspendingTransaction();
    // Begin, mark successful, then end in finally. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back, so no half-written state remains.
    database.beginTransaction();
    try {
      // Runs the OR REPLACE statement, so a row that collides under a uniqueness constraint is
      // replaced rather than causing an error.
      insertionAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Resolves to the rows for this tenant and store whose syncStatus is 2, as a list that is empty
   * when none match.
   */
  @Override
  public Object getStatsForItem(final String tenantId, final String storeId,
      Continuation<? super List<InventoryTemplateEntity>> arg2) {
    // The value 2 is written into the SQL, not passed as a parameter, so only tenantId and storeId
    // are bound.
    final String _sql = "SELECT * FROM `InventoryTemplate` WHERE `tenantId`=? AND `storeNumber`=? AND `syncStatus`=2";
    // acquire takes a pooled query object sized for two arguments. It must be released, and that
    // happens in the finally block inside call() after reading, not in this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bind indexes follow the order of the ? marks: tenantId at 1, then storeId matched
    // against storeNumber at 2.
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeId);
    // This signal is passed both to CoroutinesRoom.execute and to DBUtil.query below. Cancelling
    // the calling coroutine can therefore also cancel the SQLite query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened around the read. The Object return type is what a
    // Kotlin suspend function compiles to, and the Continuation argument carries the caller's
    // coroutine.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InventoryTemplateEntity>>() {
      @Override
      public List<InventoryTemplateEntity> call() throws Exception {
        // false means the cursor is not copied first; rows are read in place from the open cursor,
        // which the finally block closes.
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          // Each index is looked up once by name, before the loop. getColumnIndexOrThrow throws if
          // a column is missing, so a schema mismatch fails before any row is read.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUploadToPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadToPOS");
          final int _cursorIndexOfIgnoreWisrForPos = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreWISRForSubwayPOS");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
          final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
          final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisabled");
          final int _cursorIndexOfIsDevOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isDevOnly");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsViewOnHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewOnHome");
          final int _cursorIndexOfInitialView = CursorUtil.getColumnIndexOrThrow(_cursor, "initialView");
          final int _cursorIndexOfListViewFiltering = CursorUtil.getColumnIndexOrThrow(_cursor, "listViewFiltering");
          final int _cursorIndexOfListViewSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "listViewSorting");
          final int _cursorIndexOfIsListViewExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isListViewExpanded");
          final int _cursorIndexOfAllowParentRows = CursorUtil.getColumnIndexOrThrow(_cursor, "allowParentRows");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfInventoryTimeScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryTimeScheduleKey");
          final int _cursorIndexOfCloudOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudOnly");
          final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          // The list's initial capacity is the cursor's row count, so it never has to grow while
          // filling. Zero rows give an empty list, never null.
          final List<InventoryTemplateEntity> _result = new ArrayList<InventoryTemplateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InventoryTemplateEntity _item;
            final String _tmpKey;
            // Text columns are read through isNull, so a SQL NULL becomes a Java null instead of
            // going through getString.
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final int _tmpType;
            // Plain int columns are read with getInt and no isNull check.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final boolean _tmpUploadToPOS;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploadToPOS);
            // Any nonzero value reads as true: a stored 1 or 2 both give true, and only 0 gives
            // false.
            _tmpUploadToPOS = _tmp != 0;
            final Boolean _tmpIgnoreWisrForPos;
            final Integer _tmp_1;
            // The nullable flag keeps NULL as null through both steps, undoing the three-way
            // mapping used when binding.
            if (_cursor.isNull(_cursorIndexOfIgnoreWisrForPos)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIgnoreWisrForPos);
            }
            if (_tmp_1 == null) {
              _tmpIgnoreWisrForPos = null;
            } else {
              _tmpIgnoreWisrForPos = _tmp_1 != 0;
            }
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            final String _tmpFeature;
            if (_cursor.isNull(_cursorIndexOfFeature)) {
              _tmpFeature = null;
            } else {
              _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
            }
            final String _tmpProducts;
            if (_cursor.isNull(_cursorIndexOfProducts)) {
              _tmpProducts = null;
            } else {
              _tmpProducts = _cursor.getString(_cursorIndexOfProducts);
            }
            final boolean _tmpIsSystem;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp_2 != 0;
            final boolean _tmpIsDisabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisabled);
            _tmpIsDisabled = _tmp_3 != 0;
            final boolean _tmpIsDevOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDevOnly);
            _tmpIsDevOnly = _tmp_4 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_5 != 0;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpIsViewOnHome;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsViewOnHome);
            _tmpIsViewOnHome = _tmp_6 != 0;
            final String _tmpInitialView;
            if (_cursor.isNull(_cursorIndexOfInitialView)) {
              _tmpInitialView = null;
            } else {
              _tmpInitialView = _cursor.getString(_cursorIndexOfInitialView);
            }
            final int _tmpListViewFiltering;
            _tmpListViewFiltering = _cursor.getInt(_cursorIndexOfListViewFiltering);
            final int _tmpListViewSorting;
            _tmpListViewSorting = _cursor.getInt(_cursorIndexOfListViewSorting);
            final boolean _tmpIsListViewExpanded;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsListViewExpanded);
            _tmpIsListViewExpanded = _tmp_7 != 0;
            final boolean _tmpAllowParentRows;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAllowParentRows);
            _tmpAllowParentRows = _tmp_8 != 0;
            final Date _tmpExpirationDate;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            // expirationDate may be NULL. The possibly null Long is passed to fromTimestamp, and
            // its result goes into the entity unchecked.
            _tmpExpirationDate = DateConverter.INSTANCE.fromTimestamp(_tmp_9);
            final String _tmpInventoryTimeScheduleKey;
            if (_cursor.isNull(_cursorIndexOfInventoryTimeScheduleKey)) {
              _tmpInventoryTimeScheduleKey = null;
            } else {
              _tmpInventoryTimeScheduleKey = _cursor.getString(_cursorIndexOfInventoryTimeScheduleKey);
            }
            final boolean _tmpCloudOnly;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfCloudOnly);
            _tmpCloudOnly = _tmp_10 != 0;
            final boolean _tmpReadOnly;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfReadOnly);
            _tmpReadOnly = _tmp_11 != 0;
            final boolean _tmpHidden;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_12 != 0;
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            final String _tmpMeasureType;
            if (_cursor.isNull(_cursorIndexOfMeasureType)) {
              _tmpMeasureType = null;
            } else {
              _tmpMeasureType = _cursor.getString(_cursorIndexOfMeasureType);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            // createdDate is required. A NULL column, or a converter result of null, throws
            // IllegalStateException; that ends the whole call with no partial list, and the
            // finally block still closes the cursor.
            final Date _tmp_14 = DateConverter.INSTANCE.fromTimestamp(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_14;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            // updatedDate follows the same rule: one row without it makes the whole list fail.
            final Date _tmp_16 = DateConverter.INSTANCE.fromTimestamp(_tmp_15);
            if (_tmp_16 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_16;
            }
            // The constructor arguments follow the same 33-field order as the column list in the
            // INSERT statements.
            _item = new InventoryTemplateEntity(_tmpKey,_tmpTenantId,_tmpStoreNumber,_tmpName,_tmpSummary,_tmpType,_tmpVersion,_tmpUploadToPOS,_tmpIgnoreWisrForPos,_tmpProductType,_tmpFeature,_tmpProducts,_tmpIsSystem,_tmpIsDisabled,_tmpIsDevOnly,_tmpIsDeleted,_tmpPosition,_tmpIsViewOnHome,_tmpInitialView,_tmpListViewFiltering,_tmpListViewSorting,_tmpIsListViewExpanded,_tmpAllowParentRows,_tmpExpirationDate,_tmpInventoryTimeScheduleKey,_tmpCloudOnly,_tmpReadOnly,_tmpHidden,_tmpTarget,_tmpMeasureType,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs both on success and when any row throws. The cursor is closed and the pooled
          // query returned, so an error does not leave either open.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  /**
   * Resolves to the rows for this tenant and store whose syncStatus is 4. Reading and conversion
   * work exactly as in getStatsForItem.
   */
  @Override
  public Object getStatsForCategory(final String tenantId, final String storeId,
      Continuation<? super List<InventoryTemplateEntity>> arg2) {
    // Differs from getStatsForItem only in the fixed status value written into the SQL.
    final String _sql = "SELECT * FROM `InventoryTemplate` WHERE `tenantId`=? AND `storeNumber`=? AND `syncStatus`=4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeId);
    // The signal is handed to CoroutinesRoom.execute, but DBUtil.query below receives null. It is
    // therefore not attached to the SQLite query itself.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InventoryTemplateEntity>>() {
      @Override
      public List<InventoryTemplateEntity> call() throws Exception {
        // The query runs with no cancellation signal, and the cursor is read in place without a
        // copy.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUploadToPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadToPOS");
          final int _cursorIndexOfIgnoreWisrForPos = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreWISRForSubwayPOS");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
          final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
          final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisabled");
          final int _cursorIndexOfIsDevOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isDevOnly");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsViewOnHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewOnHome");
          final int _cursorIndexOfInitialView = CursorUtil.getColumnIndexOrThrow(_cursor, "initialView");
          final int _cursorIndexOfListViewFiltering = CursorUtil.getColumnIndexOrThrow(_cursor, "listViewFiltering");
          final int _cursorIndexOfListViewSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "listViewSorting");
          final int _cursorIndexOfIsListViewExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isListViewExpanded");
          final int _cursorIndexOfAllowParentRows = CursorUtil.getColumnIndexOrThrow(_cursor, "allowParentRows");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfInventoryTimeScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryTimeScheduleKey");
          final int _cursorIndexOfCloudOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudOnly");
          final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          // No matching rows give an empty list.
          final List<InventoryTemplateEntity> _result = new ArrayList<InventoryTemplateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InventoryTemplateEntity _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final boolean _tmpUploadToPOS;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploadToPOS);
            // As in every read path, a stored 0 is false and any other integer is true.
            _tmpUploadToPOS = _tmp != 0;
            final Boolean _tmpIgnoreWisrForPos;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIgnoreWisrForPos)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIgnoreWisrForPos);
            }
            if (_tmp_1 == null) {
              _tmpIgnoreWisrForPos = null;
            } else {
              _tmpIgnoreWisrForPos = _tmp_1 != 0;
            }
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            final String _tmpFeature;
            if (_cursor.isNull(_cursorIndexOfFeature)) {
              _tmpFeature = null;
            } else {
              _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
            }
            final String _tmpProducts;
            if (_cursor.isNull(_cursorIndexOfProducts)) {
              _tmpProducts = null;
            } else {
              _tmpProducts = _cursor.getString(_cursorIndexOfProducts);
            }
            final boolean _tmpIsSystem;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp_2 != 0;
            final boolean _tmpIsDisabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisabled);
            _tmpIsDisabled = _tmp_3 != 0;
            final boolean _tmpIsDevOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDevOnly);
            _tmpIsDevOnly = _tmp_4 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_5 != 0;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpIsViewOnHome;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsViewOnHome);
            _tmpIsViewOnHome = _tmp_6 != 0;
            final String _tmpInitialView;
            if (_cursor.isNull(_cursorIndexOfInitialView)) {
              _tmpInitialView = null;
            } else {
              _tmpInitialView = _cursor.getString(_cursorIndexOfInitialView);
            }
            final int _tmpListViewFiltering;
            _tmpListViewFiltering = _cursor.getInt(_cursorIndexOfListViewFiltering);
            final int _tmpListViewSorting;
            _tmpListViewSorting = _cursor.getInt(_cursorIndexOfListViewSorting);
            final boolean _tmpIsListViewExpanded;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsListViewExpanded);
            _tmpIsListViewExpanded = _tmp_7 != 0;
            final boolean _tmpAllowParentRows;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAllowParentRows);
            _tmpAllowParentRows = _tmp_8 != 0;
            final Date _tmpExpirationDate;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            // A NULL expiration date stays null in the entity.
            _tmpExpirationDate = DateConverter.INSTANCE.fromTimestamp(_tmp_9);
            final String _tmpInventoryTimeScheduleKey;
            if (_cursor.isNull(_cursorIndexOfInventoryTimeScheduleKey)) {
              _tmpInventoryTimeScheduleKey = null;
            } else {
              _tmpInventoryTimeScheduleKey = _cursor.getString(_cursorIndexOfInventoryTimeScheduleKey);
            }
            final boolean _tmpCloudOnly;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfCloudOnly);
            _tmpCloudOnly = _tmp_10 != 0;
            final boolean _tmpReadOnly;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfReadOnly);
            _tmpReadOnly = _tmp_11 != 0;
            final boolean _tmpHidden;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_12 != 0;
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            final String _tmpMeasureType;
            if (_cursor.isNull(_cursorIndexOfMeasureType)) {
              _tmpMeasureType = null;
            } else {
              _tmpMeasureType = _cursor.getString(_cursorIndexOfMeasureType);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            // A row with a NULL createdDate throws here and discards every entity built so far.
            final Date _tmp_14 = DateConverter.INSTANCE.fromTimestamp(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_14;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            final Date _tmp_16 = DateConverter.INSTANCE.fromTimestamp(_tmp_15);
            if (_tmp_16 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_16;
            }
            // Builds the entity in the same 33-argument order as the other read paths.
            _item = new InventoryTemplateEntity(_tmpKey,_tmpTenantId,_tmpStoreNumber,_tmpName,_tmpSummary,_tmpType,_tmpVersion,_tmpUploadToPOS,_tmpIgnoreWisrForPos,_tmpProductType,_tmpFeature,_tmpProducts,_tmpIsSystem,_tmpIsDisabled,_tmpIsDevOnly,_tmpIsDeleted,_tmpPosition,_tmpIsViewOnHome,_tmpInitialView,_tmpListViewFiltering,_tmpListViewSorting,_tmpIsListViewExpanded,_tmpAllowParentRows,_tmpExpirationDate,_tmpInventoryTimeScheduleKey,_tmpCloudOnly,_tmpReadOnly,_tmpHidden,_tmpTarget,_tmpMeasureType,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the query object to the pool on every exit, normal or
          // exceptional.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  /**
   * Returns every row of the tenant and store whose `feature` equals briroBex, whatever its
   * syncStatus. Rows flagged isDeleted, isDisabled or hidden are included too, because none of
   * those columns is filtered.
   */
  @Override
  public Object getStatsForStore(final String tenantId, final String storeId,
      Continuation<? super List<InventoryTemplateEntity>> arg2) {
    // The feature value is a literal inside the SQL, so it cannot vary per call; only tenantId and
    // storeId are bound.
    final String _sql = "SELECT * FROM `InventoryTemplate` WHERE `tenantId`=? AND `storeNumber`=? AND `feature`=\"briroBex\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeId);
    // As in getStatsForCategory, the signal reaches CoroutinesRoom.execute only; DBUtil.query
    // below is given null.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InventoryTemplateEntity>>() {
      @Override
      public List<InventoryTemplateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUploadToPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadToPOS");
          final int _cursorIndexOfIgnoreWisrForPos = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreWISRForSubwayPOS");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
          final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
          final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisabled");
          final int _cursorIndexOfIsDevOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isDevOnly");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsViewOnHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewOnHome");
          final int _cursorIndexOfInitialView = CursorUtil.getColumnIndexOrThrow(_cursor, "initialView");
          final int _cursorIndexOfListViewFiltering = CursorUtil.getColumnIndexOrThrow(_cursor, "listViewFiltering");
          final int _cursorIndexOfListViewSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "listViewSorting");
          final int _cursorIndexOfIsListViewExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isListViewExpanded");
          final int _cursorIndexOfAllowParentRows = CursorUtil.getColumnIndexOrThrow(_cursor, "allowParentRows");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfInventoryTimeScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryTimeScheduleKey");
          final int _cursorIndexOfCloudOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudOnly");
          final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          // The result is an empty list when the tenant and store have no row with that feature.
          final List<InventoryTemplateEntity> _result = new ArrayList<InventoryTemplateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InventoryTemplateEntity _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final boolean _tmpUploadToPOS;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploadToPOS);
            _tmpUploadToPOS = _tmp != 0;
            final Boolean _tmpIgnoreWisrForPos;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIgnoreWisrForPos)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIgnoreWisrForPos);
            }
            if (_tmp_1 == null) {
              _tmpIgnoreWisrForPos = null;
            } else {
              _tmpIgnoreWisrForPos = _tmp_1 != 0;
            }
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            final String _tmpFeature;
            if (_cursor.isNull(_cursorIndexOfFeature)) {
              _tmpFeature = null;
            } else {
              // feature is read back through isNull like any other text column, although the WHERE
              // clause already requires it to equal the literal.
              _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
            }
            final String _tmpProducts;
            if (_cursor.isNull(_cursorIndexOfProducts)) {
              _tmpProducts = null;
            } else {
              _tmpProducts = _cursor.getString(_cursorIndexOfProducts);
            }
            final boolean _tmpIsSystem;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp_2 != 0;
            final boolean _tmpIsDisabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisabled);
            _tmpIsDisabled = _tmp_3 != 0;
            final boolean _tmpIsDevOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDevOnly);
            _tmpIsDevOnly = _tmp_4 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_5 != 0;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpIsViewOnHome;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsViewOnHome);
            _tmpIsViewOnHome = _tmp_6 != 0;
            final String _tmpInitialView;
            if (_cursor.isNull(_cursorIndexOfInitialView)) {
              _tmpInitialView = null;
            } else {
              _tmpInitialView = _cursor.getString(_cursorIndexOfInitialView);
            }
            final int _tmpListViewFiltering;
            _tmpListViewFiltering = _cursor.getInt(_cursorIndexOfListViewFiltering);
            final int _tmpListViewSorting;
            _tmpListViewSorting = _cursor.getInt(_cursorIndexOfListViewSorting);
            final boolean _tmpIsListViewExpanded;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsListViewExpanded);
            _tmpIsListViewExpanded = _tmp_7 != 0;
            final boolean _tmpAllowParentRows;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAllowParentRows);
            _tmpAllowParentRows = _tmp_8 != 0;
            final Date _tmpExpirationDate;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = DateConverter.INSTANCE.fromTimestamp(_tmp_9);
            final String _tmpInventoryTimeScheduleKey;
            if (_cursor.isNull(_cursorIndexOfInventoryTimeScheduleKey)) {
              _tmpInventoryTimeScheduleKey = null;
            } else {
              _tmpInventoryTimeScheduleKey = _cursor.getString(_cursorIndexOfInventoryTimeScheduleKey);
            }
            final boolean _tmpCloudOnly;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfCloudOnly);
            _tmpCloudOnly = _tmp_10 != 0;
            final boolean _tmpReadOnly;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfReadOnly);
            _tmpReadOnly = _tmp_11 != 0;
            final boolean _tmpHidden;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_12 != 0;
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            final String _tmpMeasureType;
            if (_cursor.isNull(_cursorIndexOfMeasureType)) {
              _tmpMeasureType = null;
            } else {
              _tmpMeasureType = _cursor.getString(_cursorIndexOfMeasureType);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            // As in the other list queries, one row with a NULL createdDate or updatedDate fails
            // the whole result.
            final Date _tmp_14 = DateConverter.INSTANCE.fromTimestamp(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_14;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            final Date _tmp_16 = DateConverter.INSTANCE.fromTimestamp(_tmp_15);
            if (_tmp_16 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_16;
            }
            // The conversion for each row is the same as in getStatsForItem.
            _item = new InventoryTemplateEntity(_tmpKey,_tmpTenantId,_tmpStoreNumber,_tmpName,_tmpSummary,_tmpType,_tmpVersion,_tmpUploadToPOS,_tmpIgnoreWisrForPos,_tmpProductType,_tmpFeature,_tmpProducts,_tmpIsSystem,_tmpIsDisabled,_tmpIsDevOnly,_tmpIsDeleted,_tmpPosition,_tmpIsViewOnHome,_tmpInitialView,_tmpListViewFiltering,_tmpListViewSorting,_tmpIsListViewExpanded,_tmpAllowParentRows,_tmpExpirationDate,_tmpInventoryTimeScheduleKey,_tmpCloudOnly,_tmpReadOnly,_tmpHidden,_tmpTarget,_tmpMeasureType,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Releases the cursor and pooled query whether the loop finishes or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  /**
   * Looks up one template by tenant, store and key. It resolves to that entity, or to null when
   * nothing matches.
   */
  @Override
  public Object getItemStatsForReport(final String tenantId, final String storeId,
      final String metaKey, Continuation<? super InventoryTemplateEntity> arg3) {
    final String _sql = "SELECT * FROM `InventoryTemplate` WHERE `tenantId`=? AND `storeNumber`=? AND `key`=?";
    // There are three arguments, bound in the order of the ? marks: tenantId, storeId, then
    // metaKey, which is compared with the key column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeId);
    _argIndex = 3;
    _statement.bindString(_argIndex, metaKey);
    // The signal is passed to CoroutinesRoom.execute; DBUtil.query below is given null.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<InventoryTemplateEntity>() {
      @Override
      public InventoryTemplateEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUploadToPOS = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadToPOS");
          final int _cursorIndexOfIgnoreWisrForPos = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreWISRForSubwayPOS");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
          final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
          final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisabled");
          final int _cursorIndexOfIsDevOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isDevOnly");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsViewOnHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewOnHome");
          final int _cursorIndexOfInitialView = CursorUtil.getColumnIndexOrThrow(_cursor, "initialView");
          final int _cursorIndexOfListViewFiltering = CursorUtil.getColumnIndexOrThrow(_cursor, "listViewFiltering");
          final int _cursorIndexOfListViewSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "listViewSorting");
          final int _cursorIndexOfIsListViewExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isListViewExpanded");
          final int _cursorIndexOfAllowParentRows = CursorUtil.getColumnIndexOrThrow(_cursor, "allowParentRows");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfInventoryTimeScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryTimeScheduleKey");
          final int _cursorIndexOfCloudOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudOnly");
          final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final InventoryTemplateEntity _result;
          // Only the first row is read. If several rows match, the SQL has no ORDER BY, so it does
          // not fix which of them comes back.
          if (_cursor.moveToFirst()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final boolean _tmpUploadToPOS;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploadToPOS);
            _tmpUploadToPOS = _tmp != 0;
            final Boolean _tmpIgnoreWisrForPos;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIgnoreWisrForPos)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIgnoreWisrForPos);
            }
            if (_tmp_1 == null) {
              _tmpIgnoreWisrForPos = null;
            } else {
              _tmpIgnoreWisrForPos = _tmp_1 != 0;
            }
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            final String _tmpFeature;
            if (_cursor.isNull(_cursorIndexOfFeature)) {
              _tmpFeature = null;
            } else {
              _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
            }
            final String _tmpProducts;
            if (_cursor.isNull(_cursorIndexOfProducts)) {
              _tmpProducts = null;
            } else {
              _tmpProducts = _cursor.getString(_cursorIndexOfProducts);
            }
            final boolean _tmpIsSystem;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp_2 != 0;
            final boolean _tmpIsDisabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisabled);
            _tmpIsDisabled = _tmp_3 != 0;
            final boolean _tmpIsDevOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDevOnly);
            _tmpIsDevOnly = _tmp_4 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_5 != 0;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpIsViewOnHome;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsViewOnHome);
            _tmpIsViewOnHome = _tmp_6 != 0;
            final String _tmpInitialView;
            if (_cursor.isNull(_cursorIndexOfInitialView)) {
              _tmpInitialView = null;
            } else {
              _tmpInitialView = _cursor.getString(_cursorIndexOfInitialView);
            }
            final int _tmpListViewFiltering;
            _tmpListViewFiltering = _cursor.getInt(_cursorIndexOfListViewFiltering);
            final int _tmpListViewSorting;
            _tmpListViewSorting = _cursor.getInt(_cursorIndexOfListViewSorting);
            final boolean _tmpIsListViewExpanded;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsListViewExpanded);
            _tmpIsListViewExpanded = _tmp_7 != 0;
            final boolean _tmpAllowParentRows;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAllowParentRows);
            _tmpAllowParentRows = _tmp_8 != 0;
            final Date _tmpExpirationDate;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = DateConverter.INSTANCE.fromTimestamp(_tmp_9);
            final String _tmpInventoryTimeScheduleKey;
            if (_cursor.isNull(_cursorIndexOfInventoryTimeScheduleKey)) {
              _tmpInventoryTimeScheduleKey = null;
            } else {
              _tmpInventoryTimeScheduleKey = _cursor.getString(_cursorIndexOfInventoryTimeScheduleKey);
            }
            final boolean _tmpCloudOnly;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfCloudOnly);
            _tmpCloudOnly = _tmp_10 != 0;
            final boolean _tmpReadOnly;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfReadOnly);
            _tmpReadOnly = _tmp_11 != 0;
            final boolean _tmpHidden;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_12 != 0;
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            final String _tmpMeasureType;
            if (_cursor.isNull(_cursorIndexOfMeasureType)) {
              _tmpMeasureType = null;
            } else {
              _tmpMeasureType = _cursor.getString(_cursorIndexOfMeasureType);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            // Even this single-row lookup throws IllegalStateException, rather than returning
            // null, when the found row has no createdDate.
            final Date _tmp_14 = DateConverter.INSTANCE.fromTimestamp(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_14;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            final Date _tmp_16 = DateConverter.INSTANCE.fromTimestamp(_tmp_15);
            if (_tmp_16 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_16;
            }
            // Uses the same 33-argument construction as the list queries.
            _result = new InventoryTemplateEntity(_tmpKey,_tmpTenantId,_tmpStoreNumber,_tmpName,_tmpSummary,_tmpType,_tmpVersion,_tmpUploadToPOS,_tmpIgnoreWisrForPos,_tmpProductType,_tmpFeature,_tmpProducts,_tmpIsSystem,_tmpIsDisabled,_tmpIsDevOnly,_tmpIsDeleted,_tmpPosition,_tmpIsViewOnHome,_tmpInitialView,_tmpListViewFiltering,_tmpListViewSorting,_tmpIsListViewExpanded,_tmpAllowParentRows,_tmpExpirationDate,_tmpInventoryTimeScheduleKey,_tmpCloudOnly,_tmpReadOnly,_tmpHidden,_tmpTarget,_tmpMeasureType,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
          } else {
            // With no matching row, the suspend call resolves to null instead of throwing.
            _result = null;
          }
          return _result;
        } finally {
          // Runs whether or not a row was found, so the pooled query is always returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  /**
   * Moves every row whose syncStatus equals from to the value to, across all tenants and stores.
   * For example, from 2 and to 4 turns every row getStatsForItem would return into one
   * getStatsForCategory returns.
   */
  @Override
  public Object updateSyncStatus(final int from, final int to,
      Continuation<? super Unit> arg2) {
    // true selects Room's transaction context for the Callable, which still opens its own explicit
    // transaction around the update.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a new one if that statement is
        // already in use. Each acquire is paired with the release in the outer finally.
        final SupportSQLiteStatement _stmt = updateSyncStatusStatement.acquire();
        int _argIndex = 1;
        // to is bound first, for SET, and from second, for WHERE, which is the reverse of the
        // parameter list.
        _stmt.bindLong(_argIndex, to);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, from);
        try {
          database.beginTransaction();
          try {
            // Returns the number of rows changed, which is discarded. Matching zero rows is not an
            // error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            // Rolls back when setTransactionSuccessful was not reached, for example when
            // executeUpdateDelete throws.
            database.endTransaction();
          }
        } finally {
          // The outer finally returns the statement even when beginTransaction itself throws.
          updateSyncStatusStatement.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Like the two-argument overload, but only the row whose key equals storeKey changes, and only
   * if its syncStatus still equals from.
   */
  @Override
  public Object updateSyncStatus(final String storeKey, final int from, final int to,
      Continuation<? super Unit> arg3) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateSyncStatusByKeyStatement.acquire();
        int _argIndex = 1;
        // Values are bound in the SQL's order: to for SET, storeKey for the key test, and from for
        // the status test.
        _stmt.bindLong(_argIndex, to);
        _argIndex = 2;
        _stmt.bindString(_argIndex, storeKey);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, from);
        try {
          database.beginTransaction();
          try {
            // The number of rows changed is discarded. A key that matches no row, or a row in
            // another status, is silently left as it is.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Returns the statement to updateSyncStatusByKeyStatement on every path, so later calls
          // can reuse it.
          updateSyncStatusByKeyStatement.release(_stmt);
        }
      }
    }, arg3);
  }

  // This DAO needs no extra type converters.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable, so callers cannot add converters to the returned list.
    return Collections.emptyList();
  }
}
