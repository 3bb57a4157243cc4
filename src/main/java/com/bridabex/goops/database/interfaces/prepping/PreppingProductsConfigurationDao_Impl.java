/*
 * Stores and reads PreppingProductsConfiguration rows through a Room database, implementing the
 * DAO interface it declares. Writes use an insertion adapter that overwrites conflicting rows and
 * a reusable UPDATE statement that moves rows from one sync status to another; both are built once
 * in the constructor and shared by every call. Blocking reads and writes run on the caller's
 * thread, each inside its own transaction. The LiveData reads bind their arguments once, then
 * rerun the same bound query whenever the invalidation tracker reports a write to the table,
 * copying each cursor row into an entity column by column.
 */
package com.bridabex.goops.database.interfaces.prepping;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Both insert methods share one adapter, and every update shares one statement, so this object
 * should live as long as the database it wraps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreppingProductsConfigurationDao_Impl implements PreppingProductsConfigurationDao {
  // Every statement, cursor and transaction in this class goes through this database.
  private final RoomDatabase __db;

  // Used by both the single insert and the list insert, so both run the same INSERT OR REPLACE
  // statement.
  private final EntityInsertionAdapter __insertionAdapterOfPreppingProductsConfiguration;

  // Reusable compiled UPDATE statement; each acquire must be paired with a release, or later
  // callers cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreppingProductsConfigurationSync;

  // The adapter and the update statement are created here once, so the SQL is not rebuilt on every
  // call.
  public PreppingProductsConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreppingProductsConfiguration = new EntityInsertionAdapter<PreppingProductsConfiguration>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that conflicts on a unique constraint
        // and insert this one instead, so a repeated insert overwrites rather than failing.
        return "INSERT OR REPLACE INTO `PreppingProductsConfiguration` (`key`,`rawJson`,`storeNumber`,`createdDateLong`,`updatedDateLong`,`syncStatus`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreppingProductsConfiguration value) {
        // Placeholder order follows the column list: 1 key, 2 rawJson, 3 storeNumber, 4
        // createdDateLong, 5 updatedDateLong, 6 syncStatus. key and storeNumber are bound without
        // a null check, so they are treated as non-null columns.
        stmt.bindString(1, value.key);
        // Nullable fields are bound as SQL NULL rather than being unboxed, which would throw on a
        // null wrapper.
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
    this.__preparedStmtOfUpdatePreppingProductsConfigurationSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new status is placeholder 1 and the old status is placeholder 2; for example,
        // update(0, 1) runs "set syncStatus = 1 where syncStatus = 0".
        final String _query = "UPDATE PreppingProductsConfiguration set syncStatus = ? where syncStatus = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPreppingProductsConfiguration(final PreppingProductsConfiguration config) {
    // Guards against calling this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached; if
    // insert throws, the change is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreppingProductsConfiguration.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPreppingProductsConfigurations(
      final List<PreppingProductsConfiguration> configList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any element fails, the rows already
      // inserted from that list are rolled back too.
      __insertionAdapterOfPreppingProductsConfiguration.insert(configList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows changed status.
  @Override
  public int updatePreppingProductsConfigurationSync(final Integer oldSyncStatus,
      final Integer newSyncStatus) {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so it goes back for reuse even when binding
    // succeeds but the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreppingProductsConfigurationSync.acquire();
    int _argIndex = 1;
    // newSyncStatus is bound first, to the SET placeholder, even though it is the second
    // parameter.
    if (newSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newSyncStatus);
    }
    _argIndex = 2;
    // In SQL, "syncStatus = NULL" is never true, so a null oldSyncStatus updates no rows and the
    // method returns 0.
    if (oldSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldSyncStatus);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows affected; for example, three rows at the
        // old status gives 3.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePreppingProductsConfigurationSync.release(_stmt);
    }
  }

  @Override
  public List<PreppingProductsConfiguration> fetchUnSyncedPreppingProductsConfiguration(
      final Integer unSynced) {
    // A null unSynced binds NULL, and "= NULL" matches nothing, so the result is an empty list.
    final String _sql = "SELECT * FROM PreppingProductsConfiguration where syncStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (unSynced == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, unSynced);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction so that rows are copied out of a consistent view while the
    // cursor is walked.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up by name once, before the loop; a missing column throws here
        // instead of failing partway through the rows.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        // The row count is used to presize the list, so it does not grow while filling.
        final List<PreppingProductsConfiguration> _result = new ArrayList<PreppingProductsConfiguration>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PreppingProductsConfiguration _item;
          _item = new PreppingProductsConfiguration();
          // key is set through the public field and the rest through setters; nullable columns are
          // checked with isNull first, so a NULL becomes null and not a numeric default.
          _item.key = _cursor.getString(_cursorIndexOfKey);
          _item.setRawJson(_cursor.isNull(_cursorIndexOfRawJson) ? null : _cursor.getString(_cursorIndexOfRawJson));
          _item.setStoreNumber(_cursor.getString(_cursorIndexOfStoreNumber));
          _item.setCreatedDateLong(_cursor.isNull(_cursorIndexOfCreatedDateLong) ? null : _cursor.getLong(_cursorIndexOfCreatedDateLong));
          _item.setUpdatedDateLong(_cursor.isNull(_cursorIndexOfUpdatedDateLong) ? null : _cursor.getLong(_cursorIndexOfUpdatedDateLong));
          _item.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getInt(_cursorIndexOfSyncStatus));
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The pooled query object is released only after its cursor is closed.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PreppingProductsConfiguration> fetchPreppingProductsConfigurationByKeysSync(
      final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingProductsConfiguration where `key` IN (");
    // A null list becomes one placeholder bound to NULL, and "IN (NULL)" matches no row; for
    // example, ["a","b","c"] produces "IN (?,?,?)" with arguments 1 to 3.
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders written above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Keys are bound in list order starting at index 1; a duplicate key only repeats a
      // placeholder, so a matching row still comes back once.
      for (String _item_1 : keys) {
        _statement.bindString(_argIndex, _item_1);
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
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
        final List<PreppingProductsConfiguration> _result = new ArrayList<PreppingProductsConfiguration>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PreppingProductsConfiguration _item_2;
          _item_2 = new PreppingProductsConfiguration();
          _item_2.key = _cursor.getString(_cursorIndexOfKey);
          _item_2.setRawJson(_cursor.isNull(_cursorIndexOfRawJson) ? null : _cursor.getString(_cursorIndexOfRawJson));
          _item_2.setStoreNumber(_cursor.getString(_cursorIndexOfStoreNumber));
          _item_2.setCreatedDateLong(_cursor.isNull(_cursorIndexOfCreatedDateLong) ? null : _cursor.getLong(_cursorIndexOfCreatedDateLong));
          _item_2.setUpdatedDateLong(_cursor.isNull(_cursorIndexOfUpdatedDateLong) ? null : _cursor.getLong(_cursorIndexOfUpdatedDateLong));
          _item_2.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getInt(_cursorIndexOfSyncStatus));
          _result.add(_item_2);
        }
        // Commits the read-only transaction before returning the list.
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

  // Builds the same IN query as the blocking version, but binds it once here; later changes to the
  // keys list do not reach the query that the LiveData reruns.
  @Override
  public LiveData<List<PreppingProductsConfiguration>> fetchPreppingProductsConfigurationByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingProductsConfiguration where `key` IN (");
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
        _statement.bindString(_argIndex, _item);
        _argIndex ++;
      }
    }
    // The table-name array tells the tracker which writes invalidate this LiveData; any insert or
    // update on PreppingProductsConfiguration makes call() run again while the LiveData is
    // observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PreppingProductsConfiguration"}, true, new Callable<List<PreppingProductsConfiguration>>() {
      @Override
      public List<PreppingProductsConfiguration> call() throws Exception {
        // call() runs on Room's background query executor, not on the thread that created the
        // LiveData.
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
            final List<PreppingProductsConfiguration> _result = new ArrayList<PreppingProductsConfiguration>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PreppingProductsConfiguration _item_1;
              _item_1 = new PreppingProductsConfiguration();
              _item_1.key = _cursor.getString(_cursorIndexOfKey);
              _item_1.setRawJson(_cursor.isNull(_cursorIndexOfRawJson) ? null : _cursor.getString(_cursorIndexOfRawJson));
              _item_1.setStoreNumber(_cursor.getString(_cursorIndexOfStoreNumber));
              _item_1.setCreatedDateLong(_cursor.isNull(_cursorIndexOfCreatedDateLong) ? null : _cursor.getLong(_cursorIndexOfCreatedDateLong));
              _item_1.setUpdatedDateLong(_cursor.isNull(_cursorIndexOfUpdatedDateLong) ? null : _cursor.getLong(_cursorIndexOfUpdatedDateLong));
              _item_1.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getInt(_cursorIndexOfSyncStatus));
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed after each run; the bound statement stays open so the next
            // refresh can use it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is reused on every refresh, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PreppingProductsConfiguration> fetchLatestProductsConfiguration(final String storeNumber) {
    // Descending createdDateLong with LIMIT 1 gives the newest row for the store; for example,
    // rows created at 100 and 250 yield the 250 row. SQLite sorts NULL lowest, so rows without a
    // created date come last.
    final String _sql = "SELECT * FROM PreppingProductsConfiguration WHERE storeNumber = ? ORDER BY createdDateLong DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // storeNumber is bound without a null check, matching the non-null handling of that column in
    // the adapter.
    _statement.bindString(_argIndex, storeNumber);
    return __db.getInvalidationTracker().createLiveData(new String[] {"PreppingProductsConfiguration"}, true, new Callable<PreppingProductsConfiguration>() {
      @Override
      public PreppingProductsConfiguration call() throws Exception {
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
            final PreppingProductsConfiguration _result;
            // If the store has no rows, moveToFirst returns false and the LiveData emits null.
            if(_cursor.moveToFirst()) {
              _result = new PreppingProductsConfiguration();
              _result.key = _cursor.getString(_cursorIndexOfKey);
              _result.setRawJson(_cursor.isNull(_cursorIndexOfRawJson) ? null : _cursor.getString(_cursorIndexOfRawJson));
              _result.setStoreNumber(_cursor.getString(_cursorIndexOfStoreNumber));
              _result.setCreatedDateLong(_cursor.isNull(_cursorIndexOfCreatedDateLong) ? null : _cursor.getLong(_cursorIndexOfCreatedDateLong));
              _result.setUpdatedDateLong(_cursor.isNull(_cursorIndexOfUpdatedDateLong) ? null : _cursor.getLong(_cursorIndexOfUpdatedDateLong));
              _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getInt(_cursorIndexOfSyncStatus));
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is reused on every refresh, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because this DAO's queries use no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
