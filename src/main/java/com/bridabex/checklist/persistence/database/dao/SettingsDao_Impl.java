/*
 * Stores and reads settings rows through Room against the `settings` table; each row holds a key,
 * name and value plus dates, creator, location, a removed flag, a mapped version and a sync state.
 * The constructor builds three statement adapters once. Each write method opens a transaction on
 * the shared database, hands the entities to one adapter, and commits only if the adapter returns
 * without throwing. Reads bind their parameters into a pooled query, run it, and turn rows into
 * Settings objects through one shared cursor converter. The column order in the insert and update
 * SQL must match the bind indexes in the adapters, while the converter looks columns up by name.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.Settings;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import org.threeten.bp.LocalDateTime;

/**
 * Room DAO implementation for SettingsDao, in the form Room's processor gives it: the `settings`
 * table's insert (OR REPLACE), update and delete adapters and the queries SettingsDao declares,
 * written against the table's columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDao_Impl extends SettingsDao {
  // Database that every adapter and query runs against; it also supplies the transactions and the
  // table invalidation tracking used below.
  private final RoomDatabase __db;

  // Insert adapter. OR REPLACE means a new row that conflicts with a stored one on a unique
  // constraint replaces it instead of making the insert fail.
  private final EntityInsertionAdapter<Settings> __insertionAdapterOfSettings;

  // Delete adapter; it matches on `key` alone, so the entity's other fields have no effect on
  // which row goes.
  private final EntityDeletionOrUpdateAdapter<Settings> __deletionAdapterOfSettings;

  // Update adapter; it rewrites every column of the row whose `key` equals the entity's key.
  private final EntityDeletionOrUpdateAdapter<Settings> __updateAdapterOfSettings;

  public SettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettings = new EntityInsertionAdapter<Settings>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `settings` (`key`,`name`,`value`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Settings value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        // Dates are stored as the text that Converters.fromDateTime returns, and a null result
        // stores NULL.
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpUpdatedDate);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationId());
        }
        // The boolean is stored as an integer: true as 1, false as 0.
        stmt.bindLong(8, (value.isRemoved() ? 1 : 0));
        // mappedVersion can be null, so it is checked before it is unboxed into a long.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMappedVersion());
        }
        // syncState is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(10, value.getSyncState());
      }
    };
    this.__deletionAdapterOfSettings = new EntityDeletionOrUpdateAdapter<Settings>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With a null key, `key` = NULL is never true in SQL, so nothing is deleted.
        return "DELETE FROM `settings` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Settings value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfSettings = new EntityDeletionOrUpdateAdapter<Settings>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception, and the
        // calling method's transaction then rolls back.
        return "UPDATE OR ABORT `settings` SET `key` = ?,`name` = ?,`value` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Settings value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpUpdatedDate);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationId());
        }
        stmt.bindLong(8, (value.isRemoved() ? 1 : 0));
        if (value.getMappedVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMappedVersion());
        }
        stmt.bindLong(10, value.getSyncState());
        if (value.getKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final Settings obj) {
    // Throws if called inside a suspending transaction, where this blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSettings.insert(obj);
      // Success is marked only after the insert returns; if it throws, this line is skipped and
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path: it commits if success was marked and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Settings> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row goes in the one transaction. If the third of five rows fails, the first two are
      // rolled back too and none are kept.
      __insertionAdapterOfSettings.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Settings obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but that count is dropped here, so the caller
      // cannot tell an update that matched no row from one that did.
      __updateAdapterOfSettings.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends Settings> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are updated in one transaction; a failure on any of them undoes the whole
      // batch.
      __updateAdapterOfSettings.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Settings obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with the entity's key; the count of deleted rows is not passed back.
      __deletionAdapterOfSettings.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Settings... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of insertAll, with the same all-or-nothing transaction.
      __insertionAdapterOfSettings.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Settings getSettings(final String key, final String locationId) {
    // Takes a pooled query object sized for two arguments. It must be released after use, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM settings WHERE `key` = ? AND locationId = ?", 2);
    int _argIndex = 1;
    // A null key binds NULL, and `key` = NULL matches no row, so the method then returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex++;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is read. The SQL has no ORDER BY, so when several rows match
      // it does not fix which one comes first.
      if (_cursor.moveToFirst()) {
        return __entityCursorConverterSettings(_cursor);
      }
      // No matching row gives null rather than an exception.
      return null;
    } finally {
      // The cursor is closed before the statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Settings> getSettingsAsync(final String key, final String locationId) {
    // This statement is not released after one run, because the LiveData reruns the same bound
    // query every time the table changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM settings WHERE `key` = ? AND locationId = ?", 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex++;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    // Room reruns the callable after writes to the `settings` table while the LiveData is
    // observed; false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"settings"}, false, new Callable<Settings>() {
      @Override
      @Nullable
      public Settings call() throws Exception {
        // The blocking-call assert is absent because Room runs this callable on its own background
        // executor, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return __entityCursorConverterSettings(_cursor);
          }
          return null;
        } finally {
          // Only the cursor is closed on each run; the statement has to stay bound for the next
          // rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Settings> getBy(final int syncState, final String locationId) {
    // Returns every row with the given syncState and locationId. For example, getBy(1, "A") lists
    // all rows stored with syncState 1 and locationId A.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM settings WHERE syncState = ? AND locationId = ?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncState);
    _argIndex++;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count; no matches give an empty list, never null.
      final List<Settings> _result = new ArrayList<Settings>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterSettings(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final int fromSyncState, final int toSyncState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // This statement is compiled on each call rather than shared, so the finally block closes it.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE settings SET syncState = ? WHERE syncState = ? AND locationId = ?");
    int _argIndex = 1;
    // Placeholders follow the SQL text: the new state for SET comes first, then the old state and
    // the location for WHERE. For example, update(1, 2, "A") moves every syncState 1 row of
    // location A to syncState 2.
    _stmt.bindLong(_argIndex, toSyncState);
    _argIndex++;
    _stmt.bindLong(_argIndex, fromSyncState);
    _argIndex++;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    _argIndex++;
    // Parameters are bound before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // The number of affected rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        // close declares IOException here; the exception is caught so that it cannot replace the
        // transaction's result.
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  // Builds a Settings from the cursor's current row. Each column is looked up by name, so the
  // order of SELECT * does not matter. A column missing from the cursor gives index -1 and leaves
  // its field at null, false or 0, and a NULL text or number column also gives null.
  private Settings __entityCursorConverterSettings(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final String _tmpName;
    _tmpName = _cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
    final String _tmpValue;
    _tmpValue = _cursorIndexOfValue == -1 || _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue);
    final LocalDateTime _tmpCreatedDate;
    // The stored text, or null for a NULL column, goes through Converters.toDateTime; only a
    // missing column bypasses the converter.
    _tmpCreatedDate = _cursorIndexOfCreatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
    final LocalDateTime _tmpUpdatedDate;
    _tmpUpdatedDate = _cursorIndexOfUpdatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate));
    final String _tmpCreatedBy;
    _tmpCreatedBy = _cursorIndexOfCreatedBy == -1 || _cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy);
    final String _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
    final boolean _tmpIsRemoved;
    // Any nonzero value reads as true, matching the 1 and 0 the adapters write.
    _tmpIsRemoved = _cursorIndexOfIsRemoved == -1 ? false : _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
    final Integer _tmpMappedVersion;
    // A NULL mappedVersion stays null instead of becoming 0.
    _tmpMappedVersion = _cursorIndexOfMappedVersion == -1 || _cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion);
    final int _tmpSyncState;
    _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : _cursor.getInt(_cursorIndexOfSyncState);
    // Only key, name and value go through the constructor; the other seven fields are set through
    // setters afterwards.
    final Settings _entity = new Settings(_tmpKey, _tmpName, _tmpValue);
    _entity.setCreatedDate(_tmpCreatedDate);
    _entity.setUpdatedDate(_tmpUpdatedDate);
    _entity.setCreatedBy(_tmpCreatedBy);
    _entity.setLocationId(_tmpLocationId);
    _entity.setRemoved(_tmpIsRemoved);
    _entity.setMappedVersion(_tmpMappedVersion);
    _entity.setSyncState(_tmpSyncState);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Names no converter classes for the database to provide; Converters is used only through
    // static calls.
    return Collections.emptyList();
  }
}
