/*
 * Stores and reads PreppingCalculationInfo rows identified by a string key, each holding JSON
 * text, a store number, two timestamps and a sync status. Writes go through one REPLACE insert
 * adapter and two reusable shared statements: one moves every row from one sync status to another,
 * the other deletes rows created before a cutoff. The reads build objects from a cursor using
 * column indexes looked up by name, and differ in filter and transaction use.
 * getPreppingCalculationInfo returns LiveData that runs its query again whenever the invalidation
 * tracker reports a change to the table.
 */
package com.bridabex.goops.database.interfaces.prepping;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.sync.PreppingCalculationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PreppingCalculationInfoDao_Impl implements PreppingCalculationInfoDao {
  /**
   * Shared database handle used by the adapters, shared statements and invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * REPLACE conflict rule: inserting an info whose key already exists replaces the stored row.
   */
  private final EntityInsertionAdapter<PreppingCalculationInfo> __insertionAdapterOfPreppingCalculationInfo;

  /**
   * Compiled once and reused across calls; acquire and release must be paired so the next call can
   * bind fresh values.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreppingCalculationInfoSync;

  /**
   * Same acquire and release pattern as the sync statement, for the age-based delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePreppingCalculationInfoBeforeDate;

  public PreppingCalculationInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreppingCalculationInfo = new EntityInsertionAdapter<PreppingCalculationInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PreppingCalculationInfo` (`key`,`rawJson`,`storeNumber`,`createdDateLong`,`updatedDateLong`,`syncStatus`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PreppingCalculationInfo value) {
        // key is bound without a null branch, unlike rawJson and the nullable numeric columns.
        stmt.bindString(1, value.key);
        if (value.getRawJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRawJson());
        }
        stmt.bindString(3, value.getStoreNumber());
        if (value.getCreatedDateLong() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCreatedDateLong());
        }
        if (value.getUpdatedDateLong() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUpdatedDateLong());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSyncStatus());
        }
      }
    };
    this.__preparedStmtOfUpdatePreppingCalculationInfoSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new status and the second the old one, so the method binds
        // toSyncStatus at index 1 and fromSyncStatus at index 2, the reverse of its parameter
        // order.
        final String _query = "UPDATE PreppingCalculationInfo set syncStatus = ? where syncStatus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePreppingCalculationInfoBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: a row whose createdDateLong equals the cutoff is kept, and a row with
        // a null createdDateLong never matches.
        final String _query = "DELETE FROM PreppingCalculationInfo WHERE `createdDateLong` < ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertPreppingCalculationInfo(final PreppingCalculationInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreppingCalculationInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPreppingCalculationInfos(final List<PreppingCalculationInfo> infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreppingCalculationInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePreppingCalculationInfoSync(final Integer fromSyncStatus,
      final Integer toSyncStatus) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; the outer finally returns it even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreppingCalculationInfoSync.acquire();
    int _argIndex = 1;
    // A null status is bound as SQL NULL, and an equality test against NULL is never true, so a
    // null fromSyncStatus updates no rows.
    if (toSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, toSyncStatus);
    }
    _argIndex = 2;
    if (fromSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, fromSyncStatus);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows changed; for example three rows with status 0 and a call with
        // from 0 and to 1 returns 3.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePreppingCalculationInfoSync.release(_stmt);
    }
  }

  @Override
  public int deletePreppingCalculationInfoBeforeDate(final long expireDateLong) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends, so the statement is free again
    // however the delete finishes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePreppingCalculationInfoBeforeDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, expireDateLong);
    try {
      __db.beginTransaction();
      try {
        // Returns how many rows were removed, zero when none are older than the cutoff.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePreppingCalculationInfoBeforeDate.release(_stmt);
    }
  }

  @Override
  public List<PreppingCalculationInfo> fetchPreppingCalculationInfoByKeys(
      final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingCalculationInfo where `key` IN (");
    // The IN list gets one placeholder per key; keys "a" and "b" produce IN (?,?) with two bound
    // arguments. A null list gets a single placeholder bound to NULL, which matches no key, so the
    // result is empty.
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count so every placeholder is bound.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        _statement.bindString(_argIndex, _item);
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the other two reads, this query runs without an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      // The list is sized to the row count; an empty result returns an empty list, never null.
      final List<PreppingCalculationInfo> _result = new ArrayList<PreppingCalculationInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so every matching row is visited once, in the
      // order the database returns them.
      while (_cursor.moveToNext()) {
        final PreppingCalculationInfo _item_1;
        _item_1 = new PreppingCalculationInfo();
        _item_1.key = _cursor.getString(_cursorIndexOfKey);
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        _item_1.setRawJson(_tmpRawJson);
        final String _tmpStoreNumber;
        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        _item_1.setStoreNumber(_tmpStoreNumber);
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        _item_1.setCreatedDateLong(_tmpCreatedDateLong);
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        _item_1.setUpdatedDateLong(_tmpUpdatedDateLong);
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        _item_1.setSyncStatus(_tmpSyncStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PreppingCalculationInfo> fetchUnsyncedPreppingCalculationInfoArray(
      final Integer syncStatus) {
    // Matches rows whose status equals the argument exactly; rows with a null syncStatus never
    // match, even when null is passed.
    final String _sql = "SELECT * FROM PreppingCalculationInfo where syncStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, syncStatus);
    }
    __db.assertNotSuspendingTransaction();
    // The read is wrapped in a transaction that is marked successful only after all rows are
    // built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final List<PreppingCalculationInfo> _result = new ArrayList<PreppingCalculationInfo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PreppingCalculationInfo _item;
          _item = new PreppingCalculationInfo();
          _item.key = _cursor.getString(_cursorIndexOfKey);
          final String _tmpRawJson;
          if (_cursor.isNull(_cursorIndexOfRawJson)) {
            _tmpRawJson = null;
          } else {
            _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
          }
          _item.setRawJson(_tmpRawJson);
          final String _tmpStoreNumber;
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          _item.setStoreNumber(_tmpStoreNumber);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmpCreatedDateLong);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item.setSyncStatus(_tmpSyncStatus);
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
  public LiveData<List<PreppingCalculationInfo>> getPreppingCalculationInfo(final String suffix,
      final String storeNumber) {
    // The key test is a prefix match: a parameter "ab" matches keys "ab" and "abc" but not "xab",
    // and % or _ inside the parameter also act as LIKE wildcards. Rows with null rawJson are
    // excluded, and storeNumber must match exactly.
    final String _sql = "SELECT * FROM PreppingCalculationInfo where (`key` LIKE (? || '%')) AND rawJson IS NOT NULL AND storeNumber = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, suffix);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    // Naming the table makes any committed change to PreppingCalculationInfo trigger the callable
    // again while the LiveData is observed; each run yields a new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PreppingCalculationInfo"},
        true, new Callable<List<PreppingCalculationInfo>>() {
          @Override
          public List<PreppingCalculationInfo> call() throws Exception {
            // The callable opens its own transaction on every refresh, so each emitted list comes
            // from one consistent read.
            __db.beginTransaction();
            try {
              final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
              try {
                final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
                final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
                final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
                final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                final List<PreppingCalculationInfo> _result = new ArrayList<PreppingCalculationInfo>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                  final PreppingCalculationInfo _item;
                  _item = new PreppingCalculationInfo();
                  _item.key = _cursor.getString(_cursorIndexOfKey);
                  final String _tmpRawJson;
                  if (_cursor.isNull(_cursorIndexOfRawJson)) {
                    _tmpRawJson = null;
                  } else {
                    _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
                  }
                  _item.setRawJson(_tmpRawJson);
                  final String _tmpStoreNumber;
                  _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                  _item.setStoreNumber(_tmpStoreNumber);
                  final Long _tmpCreatedDateLong;
                  if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
                    _tmpCreatedDateLong = null;
                  } else {
                    _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
                  }
                  _item.setCreatedDateLong(_tmpCreatedDateLong);
                  final Long _tmpUpdatedDateLong;
                  if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
                    _tmpUpdatedDateLong = null;
                  } else {
                    _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
                  }
                  _item.setUpdatedDateLong(_tmpUpdatedDateLong);
                  final Integer _tmpSyncStatus;
                  if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                  } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                  }
                  _item.setSyncStatus(_tmpSyncStatus);
                  _result.add(_item);
                }
                // Success is marked only after the loop, so an exception while reading a row rolls
                // back and no list is emitted for that run.
                __db.setTransactionSuccessful();
                return _result;
              } finally {
                // Only the cursor is closed here; the bound statement stays open for the next
                // refresh.
                _cursor.close();
              }
            } finally {
              __db.endTransaction();
            }
          }

          // The query is reused on every refresh, so it is released only when the callable is collected
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }
}
