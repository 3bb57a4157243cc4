/*
 * Stores and reads EPC records in the SQLite table `EPC` through Room, implementing the abstract
 * EPCDao with fixed SQL and positional parameters. Writes go through entity adapters and shared
 * statements built once in the constructor and reused on each call. The insert, update and delete
 * adapters map all 13 columns in one fixed order, while targeted updates bind only the values they
 * change. Reads rebuild EPC objects column by column, or join PrintReportEntity to fill
 * EPCDataDisplay rows read by position. Most blocking methods wrap their work in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a thrown exception leaves the transaction
 * unmarked and it rolls back. Two methods are asynchronous instead: one is a Kotlin suspend call
 * through CoroutinesRoom, and one is an RxJava Completable that does nothing until subscribed.
 */
package com.bridabex.goops.database.kiosk.dao;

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
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.EPC;
import com.bridabex.goops.entity.EPCDataDisplay;
import com.bridabex.goops.typeconverters.DateTimeConverters;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suppresses unchecked warnings from the raw EntityInsertionAdapter and
 * EntityDeletionOrUpdateAdapter field types, which are assigned typed anonymous subclasses in the
 * constructor.
 */
@SuppressWarnings("unchecked")
public final class EPCDao_Impl extends EPCDao {
  /**
   * The database that every statement, cursor and transaction in this class runs against; the
   * adapters and shared statements below are all bound to it at construction.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter: its INSERT OR REPLACE replaces a conflicting row instead of failing; insertAll
   * and the single-entity insert use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEPC;

  /**
   * Strict insert adapter: its INSERT OR ABORT fails the statement on a constraint conflict
   * instead of overwriting; only the varargs insert uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEPC_1;

  /**
   * Deletes one row per entity, matching on id alone; the other fields of the passed entity play
   * no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEPC;

  /**
   * Rewrites all 13 columns of the row whose id matches the entity's id; update and updateAll go
   * through it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEPC;

  /**
   * Reusable compiled statement behind updateEPCStatus; acquire hands out the cached statement
   * when it is free, and release returns it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEPCStatus;

  /**
   * Reusable statement behind the two-argument updateDevicePushStatus; it is acquired and released
   * once per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDevicePushStatus;

  /**
   * Reusable statement behind purgeEPCBeforeDate; the coroutine path acquires it inside its
   * Callable and releases it there.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeEPCBeforeDate;

  /**
   * Reusable statement behind updateEPCList; it is acquired only when the returned Completable is
   * subscribed.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEPCList;

  /**
   * Builds every adapter and shared statement once. Their SQL is supplied through createQuery and
   * compiled when first needed, so nothing touches the database here.
   */
  public EPCDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEPC = new EntityInsertionAdapter<EPC>(__db) {
      @Override
      protected String createQuery() {
        // The 13 placeholders follow the column list, and bind below must fill positions 1 to 13
        // in that same order. Adding a column means changing the list, the placeholder count and
        // every bind call together.
        return "INSERT OR REPLACE INTO `EPC` (`id`,`reportId`,`date`,`gtin`,`requestId`,`syncStatus`,`deviceSyncStatus`,`atmaSyncStatus`,`isRemoved`,`lotNumber`,`packagingDate`,`commissionJson`,`epcDeviceStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EPC value) {
        // id, gtin and requestId are bound with bindString and have no null branch, so these three
        // fields are expected to be non-null on every entity. The other nullable fields fall back
        // to bindNull.
        stmt.bindString(1, value.getId());
        if (value.getReportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          // The date is stored as an integer taken from the entity's Long. The range and cutoff
          // queries below compare it numerically against long bounds.
          stmt.bindLong(3, value.getDate());
        }
        stmt.bindString(4, value.getGtin());
        stmt.bindString(5, value.getRequestId());
        if (value.getSyncStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSyncStatus());
        }
        if (value.getDeviceSyncStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDeviceSyncStatus());
        }
        if (value.getAtmaSyncStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAtmaSyncStatus());
        }
        final int _tmp;
        // SQLite has no boolean type, so isRemoved is stored as 1 for true and 0 for false. The
        // display queries and hasData filter on isRemoved = 0.
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getLotNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLotNumber());
        }
        if (value.getPackagingDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackagingDate());
        }
        if (value.getCommissionJson() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCommissionJson());
        }
        if (value.getEpcDeviceStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getEpcDeviceStatus());
        }
      }
    };
    // Binds exactly as the REPLACE adapter does, and only the conflict clause differs, so any
    // change to one bind method must be copied to the other.
    this.__insertionAdapterOfEPC_1 = new EntityInsertionAdapter<EPC>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `EPC` (`id`,`reportId`,`date`,`gtin`,`requestId`,`syncStatus`,`deviceSyncStatus`,`atmaSyncStatus`,`isRemoved`,`lotNumber`,`packagingDate`,`commissionJson`,`epcDeviceStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EPC value) {
        stmt.bindString(1, value.getId());
        if (value.getReportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDate());
        }
        stmt.bindString(4, value.getGtin());
        stmt.bindString(5, value.getRequestId());
        if (value.getSyncStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSyncStatus());
        }
        if (value.getDeviceSyncStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDeviceSyncStatus());
        }
        if (value.getAtmaSyncStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAtmaSyncStatus());
        }
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getLotNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLotNumber());
        }
        if (value.getPackagingDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackagingDate());
        }
        if (value.getCommissionJson() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCommissionJson());
        }
        if (value.getEpcDeviceStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getEpcDeviceStatus());
        }
      }
    };
    this.__deletionAdapterOfEPC = new EntityDeletionOrUpdateAdapter<EPC>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `EPC` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EPC value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfEPC = new EntityDeletionOrUpdateAdapter<EPC>(__db) {
      @Override
      protected String createQuery() {
        // The SET list writes the entity's id back into id, and the WHERE clause matches on that
        // same id, so the row keeps its key. An entity whose id has no row updates nothing and
        // raises no error.
        return "UPDATE OR ABORT `EPC` SET `id` = ?,`reportId` = ?,`date` = ?,`gtin` = ?,`requestId` = ?,`syncStatus` = ?,`deviceSyncStatus` = ?,`atmaSyncStatus` = ?,`isRemoved` = ?,`lotNumber` = ?,`packagingDate` = ?,`commissionJson` = ?,`epcDeviceStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EPC value) {
        stmt.bindString(1, value.getId());
        if (value.getReportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDate());
        }
        stmt.bindString(4, value.getGtin());
        stmt.bindString(5, value.getRequestId());
        if (value.getSyncStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSyncStatus());
        }
        if (value.getDeviceSyncStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDeviceSyncStatus());
        }
        if (value.getAtmaSyncStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAtmaSyncStatus());
        }
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getLotNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLotNumber());
        }
        if (value.getPackagingDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackagingDate());
        }
        if (value.getCommissionJson() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCommissionJson());
        }
        if (value.getEpcDeviceStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getEpcDeviceStatus());
        }
        // Parameter 14 is the WHERE id. It comes from the same getter as parameter 1.
        stmt.bindString(14, value.getId());
      }
    };
    this.__preparedStmtOfUpdateEPCStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new syncStatus and parameter 2 is the current value to match, so
        // updateEPCStatus binds its arguments out of signature order. Rows whose atmaSyncStatus
        // equals parameter 3 are left alone. If parameter 3 is NULL, `atmaSyncStatus != NULL` is
        // never true, so only rows with a NULL atmaSyncStatus change.
        final String _query = "UPDATE EPC SET syncStatus = ? WHERE syncStatus = ? and (atmaSyncStatus is NULL or atmaSyncStatus != ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDevicePushStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new deviceSyncStatus and parameter 2 is the value a row must
        // currently hold. A NULL in parameter 2 matches no row, because `= NULL` is never true.
        final String _query = "UPDATE EPC SET deviceSyncStatus = ? WHERE deviceSyncStatus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfPurgeEPCBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only if syncStatus and deviceSyncStatus are both 1 and its date is
        // strictly below the cutoff. Rows with a NULL date or NULL statuses never match and are
        // kept.
        final String _query = "DELETE FROM `EPC` WHERE `syncStatus`=1 AND `deviceSyncStatus`=1 AND `date`<?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEPCList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets epcDeviceStatus on the row whose id equals parameter 2; parameter 1 carries the new
        // value.
        final String _query = "UPDATE EPC SET epcDeviceStatus = ? WHERE id =?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so no converter instances must be supplied for this DAO.
   * purgeEPCBeforeDate calls DateTimeConverters statically instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<EPC> fetchAll() {
    // Reads every row, including rows with isRemoved set, so callers that want only visible rows
    // must filter the result themselves.
    final String _sql = "SELECT * FROM EPC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so the rows seen through the cursor come from one
    // snapshot of the table even if the cursor loads them in several windows.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up by name once, before the loop, so SELECT * may return the
        // columns in any order. A missing column makes the lookup throw before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
        final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfDeviceSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSyncStatus");
        final int _cursorIndexOfAtmaSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "atmaSyncStatus");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfLotNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lotNumber");
        final int _cursorIndexOfPackagingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packagingDate");
        final int _cursorIndexOfCommissionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionJson");
        final int _cursorIndexOfEpcDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "epcDeviceStatus");
        // The list is sized from the row count so it does not regrow. An empty table yields an
        // empty list, never null.
        final List<EPC> _result = new ArrayList<EPC>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EPC _item;
          final String _tmpId;
          // id is read without an isNull check, which matches the non-null binding on insert.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpReportId;
          if (_cursor.isNull(_cursorIndexOfReportId)) {
            _tmpReportId = null;
          } else {
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
          }
          // Nullable columns are tested with isNull first because getLong and getInt cannot return
          // null. A NULL date becomes a null Long rather than 0.
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final String _tmpGtin;
          _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
          final String _tmpRequestId;
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final Integer _tmpDeviceSyncStatus;
          if (_cursor.isNull(_cursorIndexOfDeviceSyncStatus)) {
            _tmpDeviceSyncStatus = null;
          } else {
            _tmpDeviceSyncStatus = _cursor.getInt(_cursorIndexOfDeviceSyncStatus);
          }
          final Integer _tmpAtmaSyncStatus;
          if (_cursor.isNull(_cursorIndexOfAtmaSyncStatus)) {
            _tmpAtmaSyncStatus = null;
          } else {
            _tmpAtmaSyncStatus = _cursor.getInt(_cursorIndexOfAtmaSyncStatus);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any nonzero stored integer reads back as true, the inverse of the 1/0 written by the
          // adapters.
          _tmpIsRemoved = _tmp != 0;
          final String _tmpLotNumber;
          if (_cursor.isNull(_cursorIndexOfLotNumber)) {
            _tmpLotNumber = null;
          } else {
            _tmpLotNumber = _cursor.getString(_cursorIndexOfLotNumber);
          }
          final String _tmpPackagingDate;
          if (_cursor.isNull(_cursorIndexOfPackagingDate)) {
            _tmpPackagingDate = null;
          } else {
            _tmpPackagingDate = _cursor.getString(_cursorIndexOfPackagingDate);
          }
          final String _tmpCommissionJson;
          if (_cursor.isNull(_cursorIndexOfCommissionJson)) {
            _tmpCommissionJson = null;
          } else {
            _tmpCommissionJson = _cursor.getString(_cursorIndexOfCommissionJson);
          }
          final Integer _tmpEpcDeviceStatus;
          if (_cursor.isNull(_cursorIndexOfEpcDeviceStatus)) {
            _tmpEpcDeviceStatus = null;
          } else {
            _tmpEpcDeviceStatus = _cursor.getInt(_cursorIndexOfEpcDeviceStatus);
          }
          // The argument order must match EPC's constructor exactly, and it mirrors the column
          // order used by the insert adapters.
          _item = new EPC(_tmpId,_tmpReportId,_tmpDate,_tmpGtin,_tmpRequestId,_tmpSyncStatus,_tmpDeviceSyncStatus,_tmpAtmaSyncStatus,_tmpIsRemoved,_tmpLotNumber,_tmpPackagingDate,_tmpCommissionJson,_tmpEpcDeviceStatus);
          _result.add(_item);
        }
        // The transaction is marked successful before returning so that endTransaction commits.
        // The inner finally closes the cursor and releases the pooled query before the outer
        // finally ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // release returns the query object to Room's shared pool, so it must not be used after
        // this point.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EPC> fetchAllDeviceSyncing(final Integer status) {
    // A null status binds `deviceSyncStatus = NULL`, which matches no row. Passing null returns an
    // empty list, not the rows whose status is NULL.
    final String _sql = "SELECT * FROM EPC WHERE deviceSyncStatus = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
        final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfDeviceSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSyncStatus");
        final int _cursorIndexOfAtmaSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "atmaSyncStatus");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfLotNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lotNumber");
        final int _cursorIndexOfPackagingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packagingDate");
        final int _cursorIndexOfCommissionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionJson");
        final int _cursorIndexOfEpcDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "epcDeviceStatus");
        final List<EPC> _result = new ArrayList<EPC>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EPC _item_1;
          final String _tmpId_1;
          _tmpId_1 = _cursor.getString(_cursorIndexOfId);
          final String _tmpReportId_1;
          if (_cursor.isNull(_cursorIndexOfReportId)) {
            _tmpReportId_1 = null;
          } else {
            _tmpReportId_1 = _cursor.getString(_cursorIndexOfReportId);
          }
          final Long _tmpDate_1;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate_1 = null;
          } else {
            _tmpDate_1 = _cursor.getLong(_cursorIndexOfDate);
          }
          final String _tmpGtin_1;
          _tmpGtin_1 = _cursor.getString(_cursorIndexOfGtin);
          final String _tmpRequestId_1;
          _tmpRequestId_1 = _cursor.getString(_cursorIndexOfRequestId);
          final Integer _tmpSyncStatus_1;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus_1 = null;
          } else {
            _tmpSyncStatus_1 = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final Integer _tmpDeviceSyncStatus_1;
          if (_cursor.isNull(_cursorIndexOfDeviceSyncStatus)) {
            _tmpDeviceSyncStatus_1 = null;
          } else {
            _tmpDeviceSyncStatus_1 = _cursor.getInt(_cursorIndexOfDeviceSyncStatus);
          }
          final Integer _tmpAtmaSyncStatus_1;
          if (_cursor.isNull(_cursorIndexOfAtmaSyncStatus)) {
            _tmpAtmaSyncStatus_1 = null;
          } else {
            _tmpAtmaSyncStatus_1 = _cursor.getInt(_cursorIndexOfAtmaSyncStatus);
          }
          final boolean _tmpIsRemoved_1;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_1 = _tmp_1 != 0;
          final String _tmpLotNumber_1;
          if (_cursor.isNull(_cursorIndexOfLotNumber)) {
            _tmpLotNumber_1 = null;
          } else {
            _tmpLotNumber_1 = _cursor.getString(_cursorIndexOfLotNumber);
          }
          final String _tmpPackagingDate_1;
          if (_cursor.isNull(_cursorIndexOfPackagingDate)) {
            _tmpPackagingDate_1 = null;
          } else {
            _tmpPackagingDate_1 = _cursor.getString(_cursorIndexOfPackagingDate);
          }
          final String _tmpCommissionJson_1;
          if (_cursor.isNull(_cursorIndexOfCommissionJson)) {
            _tmpCommissionJson_1 = null;
          } else {
            _tmpCommissionJson_1 = _cursor.getString(_cursorIndexOfCommissionJson);
          }
          final Integer _tmpEpcDeviceStatus_1;
          if (_cursor.isNull(_cursorIndexOfEpcDeviceStatus)) {
            _tmpEpcDeviceStatus_1 = null;
          } else {
            _tmpEpcDeviceStatus_1 = _cursor.getInt(_cursorIndexOfEpcDeviceStatus);
          }
          _item_1 = new EPC(_tmpId_1,_tmpReportId_1,_tmpDate_1,_tmpGtin_1,_tmpRequestId_1,_tmpSyncStatus_1,_tmpDeviceSyncStatus_1,_tmpAtmaSyncStatus_1,_tmpIsRemoved_1,_tmpLotNumber_1,_tmpPackagingDate_1,_tmpCommissionJson_1,_tmpEpcDeviceStatus_1);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EPC> fetchAllEpc(final ArrayList<String> ids) {
    // The IN list is built at run time with one placeholder per id. For ids ["a","b","c"] the SQL
    // becomes `SELECT * FROM EPC WHERE id in (?,?,?)`, and the three strings are bound at
    // positions 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM EPC WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because the query has no other parameters. An empty
    // list gives `in ()`, which SQLite accepts and which matches no row.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element binds NULL, which `in` never matches, so that element contributes no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // This read runs without an explicit transaction, unlike fetchAll. The finally block closes
    // the cursor and releases the query whether or not the mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfDeviceSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSyncStatus");
      final int _cursorIndexOfAtmaSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "atmaSyncStatus");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfLotNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lotNumber");
      final int _cursorIndexOfPackagingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packagingDate");
      final int _cursorIndexOfCommissionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionJson");
      final int _cursorIndexOfEpcDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "epcDeviceStatus");
      final List<EPC> _result = new ArrayList<EPC>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EPC _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final String _tmpGtin;
        _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
        final String _tmpRequestId;
        _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Integer _tmpDeviceSyncStatus;
        if (_cursor.isNull(_cursorIndexOfDeviceSyncStatus)) {
          _tmpDeviceSyncStatus = null;
        } else {
          _tmpDeviceSyncStatus = _cursor.getInt(_cursorIndexOfDeviceSyncStatus);
        }
        final Integer _tmpAtmaSyncStatus;
        if (_cursor.isNull(_cursorIndexOfAtmaSyncStatus)) {
          _tmpAtmaSyncStatus = null;
        } else {
          _tmpAtmaSyncStatus = _cursor.getInt(_cursorIndexOfAtmaSyncStatus);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        final String _tmpLotNumber;
        if (_cursor.isNull(_cursorIndexOfLotNumber)) {
          _tmpLotNumber = null;
        } else {
          _tmpLotNumber = _cursor.getString(_cursorIndexOfLotNumber);
        }
        final String _tmpPackagingDate;
        if (_cursor.isNull(_cursorIndexOfPackagingDate)) {
          _tmpPackagingDate = null;
        } else {
          _tmpPackagingDate = _cursor.getString(_cursorIndexOfPackagingDate);
        }
        final String _tmpCommissionJson;
        if (_cursor.isNull(_cursorIndexOfCommissionJson)) {
          _tmpCommissionJson = null;
        } else {
          _tmpCommissionJson = _cursor.getString(_cursorIndexOfCommissionJson);
        }
        final Integer _tmpEpcDeviceStatus;
        if (_cursor.isNull(_cursorIndexOfEpcDeviceStatus)) {
          _tmpEpcDeviceStatus = null;
        } else {
          _tmpEpcDeviceStatus = _cursor.getInt(_cursorIndexOfEpcDeviceStatus);
        }
        _item_1 = new EPC(_tmpId,_tmpReportId,_tmpDate,_tmpGtin,_tmpRequestId,_tmpSyncStatus,_tmpDeviceSyncStatus,_tmpAtmaSyncStatus,_tmpIsRemoved,_tmpLotNumber,_tmpPackagingDate,_tmpCommissionJson,_tmpEpcDeviceStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EPC> fetchAllSyncing(final Integer status, final Integer atmaStatus) {
    // Uses the same filter as the UPDATE in updateEPCStatus, so with matching arguments and no
    // writes in between it selects the rows that update would change. For example, status 0 and
    // atmaStatus 2 return rows with syncStatus 0 whose atmaSyncStatus is NULL, 1 or 3, but not 2.
    final String _sql = "SELECT * FROM EPC WHERE syncStatus = ? and (atmaSyncStatus is NULL or atmaSyncStatus != ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    _argIndex = 2;
    // A null atmaStatus makes `atmaSyncStatus != NULL` never true, which leaves only rows whose
    // atmaSyncStatus is NULL.
    if (atmaStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, atmaStatus);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
        final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfDeviceSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSyncStatus");
        final int _cursorIndexOfAtmaSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "atmaSyncStatus");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfLotNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lotNumber");
        final int _cursorIndexOfPackagingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packagingDate");
        final int _cursorIndexOfCommissionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionJson");
        final int _cursorIndexOfEpcDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "epcDeviceStatus");
        final List<EPC> _result = new ArrayList<EPC>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EPC _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpReportId;
          if (_cursor.isNull(_cursorIndexOfReportId)) {
            _tmpReportId = null;
          } else {
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
          }
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final String _tmpGtin;
          _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
          final String _tmpRequestId;
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final Integer _tmpDeviceSyncStatus;
          if (_cursor.isNull(_cursorIndexOfDeviceSyncStatus)) {
            _tmpDeviceSyncStatus = null;
          } else {
            _tmpDeviceSyncStatus = _cursor.getInt(_cursorIndexOfDeviceSyncStatus);
          }
          final Integer _tmpAtmaSyncStatus;
          if (_cursor.isNull(_cursorIndexOfAtmaSyncStatus)) {
            _tmpAtmaSyncStatus = null;
          } else {
            _tmpAtmaSyncStatus = _cursor.getInt(_cursorIndexOfAtmaSyncStatus);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final String _tmpLotNumber;
          if (_cursor.isNull(_cursorIndexOfLotNumber)) {
            _tmpLotNumber = null;
          } else {
            _tmpLotNumber = _cursor.getString(_cursorIndexOfLotNumber);
          }
          final String _tmpPackagingDate;
          if (_cursor.isNull(_cursorIndexOfPackagingDate)) {
            _tmpPackagingDate = null;
          } else {
            _tmpPackagingDate = _cursor.getString(_cursorIndexOfPackagingDate);
          }
          final String _tmpCommissionJson;
          if (_cursor.isNull(_cursorIndexOfCommissionJson)) {
            _tmpCommissionJson = null;
          } else {
            _tmpCommissionJson = _cursor.getString(_cursorIndexOfCommissionJson);
          }
          final Integer _tmpEpcDeviceStatus;
          if (_cursor.isNull(_cursorIndexOfEpcDeviceStatus)) {
            _tmpEpcDeviceStatus = null;
          } else {
            _tmpEpcDeviceStatus = _cursor.getInt(_cursorIndexOfEpcDeviceStatus);
          }
          _item = new EPC(_tmpId,_tmpReportId,_tmpDate,_tmpGtin,_tmpRequestId,_tmpSyncStatus,_tmpDeviceSyncStatus,_tmpAtmaSyncStatus,_tmpIsRemoved,_tmpLotNumber,_tmpPackagingDate,_tmpCommissionJson,_tmpEpcDeviceStatus);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EPC findEPC(final String epc) {
    // LIMIT 1 stops the scan at the first matching row for the id.
    final String _sql = "SELECT * FROM EPC where id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null epc binds `id = NULL`, which matches nothing, so the method returns null.
    if (epc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, epc);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
        final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfDeviceSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSyncStatus");
        final int _cursorIndexOfAtmaSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "atmaSyncStatus");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfLotNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lotNumber");
        final int _cursorIndexOfPackagingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packagingDate");
        final int _cursorIndexOfCommissionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionJson");
        final int _cursorIndexOfEpcDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "epcDeviceStatus");
        final EPC _result;
        // moveToFirst is false on an empty result, and the else branch then returns null, so
        // callers must handle a missing row.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpReportId;
          if (_cursor.isNull(_cursorIndexOfReportId)) {
            _tmpReportId = null;
          } else {
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
          }
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final String _tmpGtin;
          _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
          final String _tmpRequestId;
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final Integer _tmpDeviceSyncStatus;
          if (_cursor.isNull(_cursorIndexOfDeviceSyncStatus)) {
            _tmpDeviceSyncStatus = null;
          } else {
            _tmpDeviceSyncStatus = _cursor.getInt(_cursorIndexOfDeviceSyncStatus);
          }
          final Integer _tmpAtmaSyncStatus;
          if (_cursor.isNull(_cursorIndexOfAtmaSyncStatus)) {
            _tmpAtmaSyncStatus = null;
          } else {
            _tmpAtmaSyncStatus = _cursor.getInt(_cursorIndexOfAtmaSyncStatus);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final String _tmpLotNumber;
          if (_cursor.isNull(_cursorIndexOfLotNumber)) {
            _tmpLotNumber = null;
          } else {
            _tmpLotNumber = _cursor.getString(_cursorIndexOfLotNumber);
          }
          final String _tmpPackagingDate;
          if (_cursor.isNull(_cursorIndexOfPackagingDate)) {
            _tmpPackagingDate = null;
          } else {
            _tmpPackagingDate = _cursor.getString(_cursorIndexOfPackagingDate);
          }
          final String _tmpCommissionJson;
          if (_cursor.isNull(_cursorIndexOfCommissionJson)) {
            _tmpCommissionJson = null;
          } else {
            _tmpCommissionJson = _cursor.getString(_cursorIndexOfCommissionJson);
          }
          final Integer _tmpEpcDeviceStatus;
          if (_cursor.isNull(_cursorIndexOfEpcDeviceStatus)) {
            _tmpEpcDeviceStatus = null;
          } else {
            _tmpEpcDeviceStatus = _cursor.getInt(_cursorIndexOfEpcDeviceStatus);
          }
          _result = new EPC(_tmpId,_tmpReportId,_tmpDate,_tmpGtin,_tmpRequestId,_tmpSyncStatus,_tmpDeviceSyncStatus,_tmpAtmaSyncStatus,_tmpIsRemoved,_tmpLotNumber,_tmpPackagingDate,_tmpCommissionJson,_tmpEpcDeviceStatus);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EPCDataDisplay> getEpcDataDisplay(final long fromDate, final long toDate) {
    // The inner join keeps only EPC rows whose reportId matches a PrintReportEntity id, so rows
    // with a NULL or unmatched reportId are dropped. BETWEEN includes both bounds, removed rows
    // are excluded, and the newest print date comes first.
    final String _sql = "SELECT epc.id, printReportEntity.itemName AS 'productName', printReportEntity.variantParentName AS 'variantParentName', printReportEntity.date AS 'printDate', printReportEntity.expiryDate, epc.atmaSyncStatus, epc.syncStatus, epc.reportId, epc.gtin, epc.commissionJson FROM EPC epc INNER JOIN PrintReportEntity printReportEntity ON epc.reportId = printReportEntity.id WHERE epc.date BETWEEN ? AND ? AND epc.isRemoved = 0 ORDER BY printReportEntity.date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // fromDate fills the lower bound and toDate the upper bound. If fromDate is greater than
    // toDate, BETWEEN matches nothing and the list is empty.
    _statement.bindLong(_argIndex, fromDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EPCDataDisplay> _result = new ArrayList<EPCDataDisplay>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EPCDataDisplay _item;
        final String _tmpId;
        // Columns are read by position, 0 to 9, in the order of the SELECT list, so reordering the
        // SELECT means renumbering every read below.
        _tmpId = _cursor.getString(0);
        final String _tmpProductName;
        if (_cursor.isNull(1)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(1);
        }
        final String _tmpVariantParentName;
        if (_cursor.isNull(2)) {
          _tmpVariantParentName = null;
        } else {
          _tmpVariantParentName = _cursor.getString(2);
        }
        // printDate and expiryDate are read into primitive longs with no isNull check, unlike the
        // nullable text and status columns.
        final long _tmpPrintDate;
        _tmpPrintDate = _cursor.getLong(3);
        final long _tmpExpiryDate;
        _tmpExpiryDate = _cursor.getLong(4);
        final Integer _tmpAtmaSyncState;
        if (_cursor.isNull(5)) {
          _tmpAtmaSyncState = null;
        } else {
          _tmpAtmaSyncState = _cursor.getInt(5);
        }
        final Integer _tmpSyncState;
        if (_cursor.isNull(6)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getInt(6);
        }
        final String _tmpReportId;
        // reportId and gtin are also read without isNull checks. reportId cannot be NULL here,
        // because the join condition on it only matches non-null values.
        _tmpReportId = _cursor.getString(7);
        final String _tmpGtin;
        _tmpGtin = _cursor.getString(8);
        final String _tmpCommissionJson;
        if (_cursor.isNull(9)) {
          _tmpCommissionJson = null;
        } else {
          _tmpCommissionJson = _cursor.getString(9);
        }
        _item = new EPCDataDisplay(_tmpId,_tmpProductName,_tmpVariantParentName,_tmpPrintDate,_tmpExpiryDate,_tmpAtmaSyncState,_tmpSyncState,_tmpReportId,_tmpGtin,_tmpCommissionJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EPCDataDisplay> getEpcDataDisplayChunked(final long startDate, final long endDate,
      final int limit, final int offset) {
    // Runs the same query as getEpcDataDisplay with a page window appended: LIMIT takes the page
    // size and OFFSET the number of rows to skip. For example, limit 50 with offset 100 returns
    // the 101st through 150th rows in descending print date order.
    final String _sql = "SELECT epc.id, printReportEntity.itemName AS 'productName', printReportEntity.variantParentName AS 'variantParentName', printReportEntity.date AS 'printDate', printReportEntity.expiryDate, epc.atmaSyncStatus, epc.syncStatus, epc.reportId, epc.gtin, epc.commissionJson FROM EPC epc INNER JOIN PrintReportEntity printReportEntity ON epc.reportId = printReportEntity.id WHERE epc.date BETWEEN ? AND ? AND epc.isRemoved = 0 ORDER BY printReportEntity.date DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 3;
    // limit and offset follow the two date bounds at positions 3 and 4. In SQLite a negative LIMIT
    // removes the upper bound on the row count.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EPCDataDisplay> _result = new ArrayList<EPCDataDisplay>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EPCDataDisplay _item;
        final String _tmpId;
        _tmpId = _cursor.getString(0);
        final String _tmpProductName;
        if (_cursor.isNull(1)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(1);
        }
        final String _tmpVariantParentName;
        if (_cursor.isNull(2)) {
          _tmpVariantParentName = null;
        } else {
          _tmpVariantParentName = _cursor.getString(2);
        }
        final long _tmpPrintDate;
        _tmpPrintDate = _cursor.getLong(3);
        final long _tmpExpiryDate;
        _tmpExpiryDate = _cursor.getLong(4);
        final Integer _tmpAtmaSyncState;
        if (_cursor.isNull(5)) {
          _tmpAtmaSyncState = null;
        } else {
          _tmpAtmaSyncState = _cursor.getInt(5);
        }
        final Integer _tmpSyncState;
        if (_cursor.isNull(6)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getInt(6);
        }
        final String _tmpReportId;
        _tmpReportId = _cursor.getString(7);
        final String _tmpGtin;
        _tmpGtin = _cursor.getString(8);
        final String _tmpCommissionJson;
        if (_cursor.isNull(9)) {
          _tmpCommissionJson = null;
        } else {
          _tmpCommissionJson = _cursor.getString(9);
        }
        _item = new EPCDataDisplay(_tmpId,_tmpProductName,_tmpVariantParentName,_tmpPrintDate,_tmpExpiryDate,_tmpAtmaSyncState,_tmpSyncState,_tmpReportId,_tmpGtin,_tmpCommissionJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EPCDataDisplay> getEpcDataWithPaginationAndFilter(final long fromDate,
      final long toDate, final int limit, final int offset, final String filterText,
      final int atmaFilterState) {
    // Adds two filters to the paged query: a LIKE match on the product name or gtin, and a sync
    // state test that -1 disables. For -1 the CASE yields 1, so every row passes. Any other value
    // compares atmaSyncStatus, and rows with a NULL atmaSyncStatus then fail because `NULL = x` is
    // not true.
    final String _sql = "SELECT epc.id, printReportEntity.itemName AS 'productName', printReportEntity.variantParentName AS 'variantParentName', printReportEntity.date AS 'printDate', printReportEntity.expiryDate, epc.atmaSyncStatus, epc.syncStatus, epc.reportId, epc.gtin, epc.commissionJson FROM EPC epc INNER JOIN PrintReportEntity printReportEntity ON epc.reportId = printReportEntity.id WHERE epc.date BETWEEN ? AND ? AND epc.isRemoved = 0 AND (printReportEntity.itemName LIKE ? OR epc.gtin LIKE ?) AND (CASE WHEN ? = -1 THEN 1 ELSE epc.atmaSyncStatus = ? END)ORDER BY printReportEntity.date DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toDate);
    _argIndex = 3;
    // filterText is bound unchanged to both LIKE parameters, so the caller supplies any wildcards.
    // "%12%" matches names or gtins that contain 12, while "12" matches only that whole value,
    // ignoring ASCII case as SQLite's LIKE does by default.
    _statement.bindString(_argIndex, filterText);
    _argIndex = 4;
    _statement.bindString(_argIndex, filterText);
    _argIndex = 5;
    // The same atmaFilterState fills both the CASE test and the comparison. A value of 3 keeps
    // only rows whose atmaSyncStatus is 3, and -1 keeps all rows. limit and offset are bound last
    // at positions 7 and 8, although they come before filterText in the signature.
    _statement.bindLong(_argIndex, atmaFilterState);
    _argIndex = 6;
    _statement.bindLong(_argIndex, atmaFilterState);
    _argIndex = 7;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 8;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EPCDataDisplay> _result = new ArrayList<EPCDataDisplay>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EPCDataDisplay _item;
        final String _tmpId;
        _tmpId = _cursor.getString(0);
        final String _tmpProductName;
        if (_cursor.isNull(1)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(1);
        }
        final String _tmpVariantParentName;
        if (_cursor.isNull(2)) {
          _tmpVariantParentName = null;
        } else {
          _tmpVariantParentName = _cursor.getString(2);
        }
        final long _tmpPrintDate;
        _tmpPrintDate = _cursor.getLong(3);
        final long _tmpExpiryDate;
        _tmpExpiryDate = _cursor.getLong(4);
        final Integer _tmpAtmaSyncState;
        if (_cursor.isNull(5)) {
          _tmpAtmaSyncState = null;
        } else {
          _tmpAtmaSyncState = _cursor.getInt(5);
        }
        final Integer _tmpSyncState;
        if (_cursor.isNull(6)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getInt(6);
        }
        final String _tmpReportId;
        _tmpReportId = _cursor.getString(7);
        final String _tmpGtin;
        _tmpGtin = _cursor.getString(8);
        final String _tmpCommissionJson;
        if (_cursor.isNull(9)) {
          _tmpCommissionJson = null;
        } else {
          _tmpCommissionJson = _cursor.getString(9);
        }
        _item = new EPCDataDisplay(_tmpId,_tmpProductName,_tmpVariantParentName,_tmpPrintDate,_tmpExpiryDate,_tmpAtmaSyncState,_tmpSyncState,_tmpReportId,_tmpGtin,_tmpCommissionJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getOldestUnprocessedEPC(final long cutoffDate, final Continuation<? super EPC> p1) {
    // Finds the earliest-dated row that has no atmaSyncStatus and a date on or after cutoffDate.
    // Rows with a NULL date never satisfy `date >= ?`. If several rows share the earliest date,
    // the ORDER BY does not decide which one LIMIT 1 returns.
    final String _sql = "SELECT * FROM EPC WHERE atmaSyncStatus IS NULL AND date >= ? ORDER BY date ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cutoffDate);
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Follows the Kotlin suspend convention: it returns Object and delivers the EPC through the
    // continuation p1. false means the Callable runs without a wrapping transaction, and
    // CoroutinesRoom dispatches it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EPC>() {
      @Override
      public EPC call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfDeviceSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSyncStatus");
          final int _cursorIndexOfAtmaSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "atmaSyncStatus");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
          final int _cursorIndexOfLotNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lotNumber");
          final int _cursorIndexOfPackagingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packagingDate");
          final int _cursorIndexOfCommissionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionJson");
          final int _cursorIndexOfEpcDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "epcDeviceStatus");
          final EPC _result;
          // An empty result skips row mapping and resumes the caller with null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpReportId;
            if (_cursor.isNull(_cursorIndexOfReportId)) {
              _tmpReportId = null;
            } else {
              _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            }
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final String _tmpGtin;
            _tmpGtin = _cursor.getString(_cursorIndexOfGtin);
            final String _tmpRequestId;
            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Integer _tmpDeviceSyncStatus;
            if (_cursor.isNull(_cursorIndexOfDeviceSyncStatus)) {
              _tmpDeviceSyncStatus = null;
            } else {
              _tmpDeviceSyncStatus = _cursor.getInt(_cursorIndexOfDeviceSyncStatus);
            }
            final Integer _tmpAtmaSyncStatus;
            if (_cursor.isNull(_cursorIndexOfAtmaSyncStatus)) {
              _tmpAtmaSyncStatus = null;
            } else {
              _tmpAtmaSyncStatus = _cursor.getInt(_cursorIndexOfAtmaSyncStatus);
            }
            final boolean _tmpIsRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp != 0;
            final String _tmpLotNumber;
            if (_cursor.isNull(_cursorIndexOfLotNumber)) {
              _tmpLotNumber = null;
            } else {
              _tmpLotNumber = _cursor.getString(_cursorIndexOfLotNumber);
            }
            final String _tmpPackagingDate;
            if (_cursor.isNull(_cursorIndexOfPackagingDate)) {
              _tmpPackagingDate = null;
            } else {
              _tmpPackagingDate = _cursor.getString(_cursorIndexOfPackagingDate);
            }
            final String _tmpCommissionJson;
            if (_cursor.isNull(_cursorIndexOfCommissionJson)) {
              _tmpCommissionJson = null;
            } else {
              _tmpCommissionJson = _cursor.getString(_cursorIndexOfCommissionJson);
            }
            final Integer _tmpEpcDeviceStatus;
            if (_cursor.isNull(_cursorIndexOfEpcDeviceStatus)) {
              _tmpEpcDeviceStatus = null;
            } else {
              _tmpEpcDeviceStatus = _cursor.getInt(_cursorIndexOfEpcDeviceStatus);
            }
            _result = new EPC(_tmpId,_tmpReportId,_tmpDate,_tmpGtin,_tmpRequestId,_tmpSyncStatus,_tmpDeviceSyncStatus,_tmpAtmaSyncStatus,_tmpIsRemoved,_tmpLotNumber,_tmpPackagingDate,_tmpCommissionJson,_tmpEpcDeviceStatus);
          } else {
            _result = null;
          }
          // The returned value, null or the oldest matching EPC, is what the suspended caller
          // resumes with.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public boolean hasData() {
    // EXISTS yields one row holding 1 or 0, and only rows not marked removed count. The inner
    // SELECT can stop at its first match.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM EPC WHERE isRemoved=0);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // EXISTS always produces a row, but an empty cursor would still map to false here rather
      // than throw.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasUnsyncedData(final int state1, final int state2) {
    // Returns true when any row has syncStatus equal to either state. Passing the same value twice
    // checks a single state.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM `EPC` WHERE syncStatus = ? OR syncStatus = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, state2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<? extends EPC> epcs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so a conflicting row is overwritten instead of failing the
      // batch. All rows are written in one transaction, so an exception part way through leaves
      // none of them stored.
      __insertionAdapterOfEPC.insert(epcs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object purgeEPCBeforeDate(final Date startDate, final Continuation<? super Unit> p1) {
    // true selects Room's transaction dispatcher for the Callable. The begin and end pair inside
    // the Callable makes the delete its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeEPCBeforeDate.acquire();
        int _argIndex = 1;
        // The Date is converted to the same long form the date column holds before the comparison.
        // If the converter yields null, `date < NULL` matches nothing and no row is deleted.
        final Long _tmp = DateTimeConverters.dateToLong(startDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count is discarded, and the suspended caller resumes with Unit
            // either way.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The statement is released in the outer finally, after endTransaction, so it goes back
          // to the shared slot even if the delete throws.
          __preparedStmtOfPurgeEPCBeforeDate.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public void updateAll(final List<EPC> epcs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies each entity's full-row update, matched by id, inside one transaction. Entities
      // without a matching row change nothing, and the affected-row count from handleMultiple is
      // discarded.
      __updateAdapterOfEPC.handleMultiple(epcs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateDevicePushStatus(final Integer from, final Integer to) {
    __db.assertNotSuspendingTransaction();
    // Acquiring the shared statement reuses its compiled SQL, and the release in the outer finally
    // returns it for the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDevicePushStatus.acquire();
    int _argIndex = 1;
    // `to` fills parameter 1 as the new value and `from` fills parameter 2 as the value to match,
    // reversed from the signature. For example, from 0 and to 1 turn every row with
    // deviceSyncStatus 0 into 1, and the method returns how many rows changed.
    if (to == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, to);
    }
    _argIndex = 2;
    if (from == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, from);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports the number of changed rows, which this method returns; 0
        // means no row held `from`.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDevicePushStatus.release(_stmt);
    }
  }

  @Override
  public Completable updateEPCList(final String myEpc, final int updatedDeviceStatus) {
    // fromCallable defers the update until subscription, and each subscription runs it again. It
    // runs on the subscribing thread unless the caller adds a scheduler, completes when the
    // callable returns, and signals an error if the callable throws.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEPCList.acquire();
        int _argIndex = 1;
        // updatedDeviceStatus becomes the new epcDeviceStatus at parameter 1, and myEpc selects
        // the row at parameter 2. A null myEpc matches no row, so the Completable completes
        // without changing anything.
        _stmt.bindLong(_argIndex, updatedDeviceStatus);
        _argIndex = 2;
        if (myEpc == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, myEpc);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateEPCList.release(_stmt);
        }
      }
    });
  }

  @Override
  public int updateEPCStatus(final Integer status, final Integer state, final Integer atmaState) {
    __db.assertNotSuspendingTransaction();
    // state, the new value, binds parameter 1; status, the value to match, binds parameter 2; and
    // atmaState, the excluded value, binds parameter 3. For example, status 0, state 1 and
    // atmaState 2 move rows with syncStatus 0 and an atmaSyncStatus of NULL or anything other than
    // 2 to syncStatus 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEPCStatus.acquire();
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, state);
    }
    _argIndex = 2;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, status);
    }
    _argIndex = 3;
    if (atmaState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, atmaState);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns the count of rows moved to the new syncStatus; 0 means none matched.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateEPCStatus.release(_stmt);
    }
  }

  @Override
  public int updateRequestID(final List<String> epcs, final String requestId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds `UPDATE EPC SET requestId = ? WHERE id in (?,?,...)` with one placeholder per id. For
    // two ids, requestId binds at position 1 and the ids at positions 2 and 3.
    _stringBuilder.append("UPDATE EPC SET requestId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id in (");
    final int _inputSize = epcs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled for each call because the placeholder count follows the list size,
    // unlike the shared statements built in the constructor.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // requestId and every id are bound with bindString and have no null branch, so callers are
    // expected to pass non-null values.
    _stmt.bindString(_argIndex, requestId);
    _argIndex = 2;
    for (String _item : epcs) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The update runs in its own transaction and commits only if executeUpdateDelete returns
    // without throwing.
    __db.beginTransaction();
    try {
      // Returns the number of rows whose requestId was set. Listed ids that have no row are not
      // counted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EPC lotModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row matching the entity's id; a missing row is not an error.
      __deletionAdapterOfEPC.handle(lotModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EPC epc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Overwrites every column of the stored row that has the entity's id with the entity's
      // current values.
      __updateAdapterOfEPC.handle(epc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EPC epc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The REPLACE adapter overwrites a conflicting row, unlike the varargs insert below.
      __insertionAdapterOfEPC.insert(epc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EPC... lotModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ABORT adapter throws on a constraint conflict. setTransactionSuccessful is then
      // skipped, and endTransaction rolls back every row from this call, including rows inserted
      // before the conflict.
      __insertionAdapterOfEPC_1.insert(lotModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateDevicePushStatus(final List<String> epcs, final Integer from, final Integer to) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For two ids the SQL is `UPDATE EPC SET deviceSyncStatus = ? WHERE deviceSyncStatus = ? AND
    // `id` IN (?,?)`, bound as to, from, id1, id2. Only listed rows that currently hold `from`
    // change.
    _stringBuilder.append("UPDATE EPC SET deviceSyncStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE deviceSyncStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND `id` IN (");
    final int _inputSize = epcs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null `to` stores NULL in the matched rows, while a null `from` matches no row at all.
    if (to == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, to);
    }
    _argIndex = 2;
    if (from == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, from);
    }
    _argIndex = 3;
    // The ids start at position 3, after the two status values.
    for (String _item : epcs) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the count of listed rows moved from `from` to `to`.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
