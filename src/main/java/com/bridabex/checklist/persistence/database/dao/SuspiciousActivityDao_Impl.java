/*
 * Maps SuspiciousActivity entities to rows of the suspiciousActivity table on top of a
 * RoomDatabase, and reads those rows back by key, by sync state, by task execution key, or as
 * every row with syncState 0. Writes go through adapters built once in the constructor: an INSERT
 * OR REPLACE adapter, an INSERT OR ABORT adapter, a delete adapter and an update adapter, all
 * matched on the key column, plus one reusable statement that moves rows of one location from one
 * sync state to another. Each public method first asserts it is not inside a suspending
 * transaction, then wraps its work in beginTransaction/endTransaction and marks success only after
 * the work returns. An exception therefore rolls back everything that call did. Reads resolve each
 * column index by name, then rebuild each entity from six constructor values plus setters for the
 * rest.
 */
package com.bridabex.checklist.persistence.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.SuspiciousActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter fields are declared with raw types while their instances are typed to
 * SuspiciousActivity, so calls such as insert(items) on them raise unchecked warnings that this
 * annotation silences.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SuspiciousActivityDao_Impl extends SuspiciousActivityDao {
  // The single database handle every method uses for its queries, its statements and its
  // transaction calls; all adapters below are created against this same instance.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that clashes with an existing one on a unique
  // constraint is deleted and the new row is stored in its place; used by insertAll and the
  // single-item insert.
  private final EntityInsertionAdapter __insertionAdapterOfSuspiciousActivity;

  // Writes with INSERT OR ABORT, so a clash throws instead of replacing; used only by the varargs
  // insert, which therefore behaves differently from the single-item insert with the same entity.
  private final EntityInsertionAdapter __insertionAdapterOfSuspiciousActivity_1;

  // Deletes one row per entity, matched only on the key column; the other fields of the entity are
  // not looked at.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSuspiciousActivity;

  // Rewrites all 13 columns of the row whose key equals the entity's key.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSuspiciousActivity;

  // One compiled statement shared by calls to update(oldSyncState, newSyncState, locationId); it
  // must be acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Only builds the adapters and the shared statement here; nothing is run against the database
  // until one of the DAO methods is called.
  public SuspiciousActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuspiciousActivity = new EntityInsertionAdapter<SuspiciousActivity>(__db) {
      @Override
      protected String createQuery() {
        // The 13 placeholders are filled by position, so the column order in this list must match
        // the bind indexes 1 to 13 below exactly; adding a column means changing both.
        return "INSERT OR REPLACE INTO `suspiciousActivity` (`key`,`taskExecutionKey`,`longitude`,`latitude`,`type`,`appInstanceId`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SuspiciousActivity value) {
        // Each nullable getter is checked first so that a null field is stored as SQL NULL instead
        // of failing when a Double or Integer is unboxed for bindDouble or bindLong.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskExecutionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskExecutionKey());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(3);
        } else {
          // Longitude and latitude are unboxed to double; a non-null value is stored as a REAL.
          stmt.bindDouble(3, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          // The Integer type is widened to long for bindLong, so a type of 3 is stored as the
          // integer 3.
          stmt.bindLong(5, value.getType());
        }
        if (value.getAppInstanceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppInstanceId());
        }
        // Dates are stored as the String that Converters.fromDateTime returns; if that String is
        // null the column gets NULL, and get reads it back through Converters.toDateTime.
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocationId());
        }
        // The boolean is stored as an integer, true as 1 and false as 0; the readers turn any
        // non-zero value back into true.
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        // syncState is bound with no null branch, so this adapter never writes NULL into column
        // 13.
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__insertionAdapterOfSuspiciousActivity_1 = new EntityInsertionAdapter<SuspiciousActivity>(__db) {
      @Override
      protected String createQuery() {
        // Same column list and binding as the REPLACE adapter; only the conflict clause differs,
        // so a clash raises an exception instead of overwriting the stored row.
        return "INSERT OR ABORT INTO `suspiciousActivity` (`key`,`taskExecutionKey`,`longitude`,`latitude`,`type`,`appInstanceId`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SuspiciousActivity value) {
        // Binding is identical to the REPLACE adapter above, so a change to one bind method must
        // be repeated here.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskExecutionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskExecutionKey());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getType());
        }
        if (value.getAppInstanceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppInstanceId());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocationId());
        }
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__deletionAdapterOfSuspiciousActivity = new EntityDeletionOrUpdateAdapter<SuspiciousActivity>(__db) {
      @Override
      protected String createQuery() {
        // A null key is bound as NULL, and `key` = NULL is never true in SQL, so deleting an
        // entity with a null key removes no row.
        return "DELETE FROM `suspiciousActivity` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SuspiciousActivity value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfSuspiciousActivity = new EntityDeletionOrUpdateAdapter<SuspiciousActivity>(__db) {
      @Override
      protected String createQuery() {
        // Fourteen placeholders: the first 13 set every column and the 14th picks the row by key;
        // OR ABORT makes a constraint clash throw instead of being ignored or replaced.
        return "UPDATE OR ABORT `suspiciousActivity` SET `key` = ?,`taskExecutionKey` = ?,`longitude` = ?,`latitude` = ?,`type` = ?,`appInstanceId` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SuspiciousActivity value) {
        // Positions 1 to 13 follow the same order and null handling as the insert adapters.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskExecutionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskExecutionKey());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getType());
        }
        if (value.getAppInstanceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppInstanceId());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocationId());
        }
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        stmt.bindLong(13, value.getSyncState());
        // The key is bound a second time for the WHERE clause; both bindings come from the same
        // getKey, so this update never changes a row's key, and an entity whose key is not stored
        // updates zero rows without an error.
        if (value.getKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names without regard to case, so syncstate here reaches the
        // syncState column; the first placeholder is the new state and the second is the state
        // being matched.
        final String _query = "UPDATE suspiciousActivity set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  // Returns no converter classes, since Converters is only called through static methods in this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public SuspiciousActivity get(final String key, final String locationId) {
    // Backticks quote the key column name; both conditions must hold, so a row with the right key
    // but another location is not returned.
    final String _sql = "SELECT * FROM suspiciousActivity WHERE `key`=?  AND locationId = ?";
    // The query object comes from a pool sized for two arguments and is handed back through
    // release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key or locationId is bound as NULL, and an equality test against NULL matches
    // nothing, so either null argument yields a null result.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before the transaction starts.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is marked successful once the entity is built, so
    // the value is read and committed as one unit.
    __db.beginTransaction();
    try {
      // Passing false and null runs the query without copying the cursor and without a
      // cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indexes are looked up once by name; getColumnIndexOrThrow throws if a column is absent
        // from the SELECT * result, so a renamed column fails here rather than returning wrong
        // data.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskExecutionKey");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfAppInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstanceId");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final SuspiciousActivity _result;
        // Only the first row is turned into an entity; if several rows matched, the rest are
        // ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          // Cursor getters cannot report NULL, so isNull is checked first to keep a stored NULL
          // apart from a 0 or empty value.
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskExecutionKey)) {
            _tmpTaskExecutionKey = null;
          } else {
            _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          }
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpAppInstanceId;
          if (_cursor.isNull(_cursorIndexOfAppInstanceId)) {
            _tmpAppInstanceId = null;
          } else {
            _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
          }
          // Only these six values go through the constructor; every other column is applied
          // afterwards by a setter on the new object.
          _result = new SuspiciousActivity(_tmpKey,_tmpTaskExecutionKey,_tmpLongitude,_tmpLatitude,_tmpType,_tmpAppInstanceId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // The stored String is converted back by Converters.toDateTime, and a NULL column passes
          // null to it.
          _result.setCreatedDate(Converters.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _result.setUpdatedDate(Converters.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpRemoved;
          final int _tmp_2;
          // isRemoved has no null branch; the stored integer becomes a boolean, with 0 giving
          // false and any other value, such as 1 or 2, giving true.
          _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmpRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          // syncState is read with getInt and no isNull check, unlike mappedVersion just above.
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        } else {
          // No matching row gives null, not an exception; callers must check for it.
          _result = null;
        }
        // Success is marked only after the entity has been fully built, so an exception while
        // reading any column skips this line and endTransaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before the outer finally ends the
        // transaction, and both happen even when reading throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Commits if setTransactionSuccessful ran, otherwise rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public List<SuspiciousActivity> getBy(final int syncState, final String locationId) {
    // Returns every row that has both the given sync state and the given location.
    final String _sql = "SELECT * FROM suspiciousActivity WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncState is a primitive int, so it is always bound as a number; a null locationId still
    // matches no rows.
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskExecutionKey");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfAppInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstanceId");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // The list is sized to the row count up front, so five matching rows give a list created
        // with capacity five.
        final List<SuspiciousActivity> _result = new ArrayList<SuspiciousActivity>(_cursor.getCount());
        // A fresh cursor starts before the first row, so moveToNext visits every row, and zero
        // rows leave the list empty rather than null.
        while (_cursor.moveToNext()) {
          final SuspiciousActivity _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskExecutionKey)) {
            _tmpTaskExecutionKey = null;
          } else {
            _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          }
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpAppInstanceId;
          if (_cursor.isNull(_cursorIndexOfAppInstanceId)) {
            _tmpAppInstanceId = null;
          } else {
            _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
          }
          // Each row is built the same way as in get: six constructor values first, then setters.
          _item = new SuspiciousActivity(_tmpKey,_tmpTaskExecutionKey,_tmpLongitude,_tmpLatitude,_tmpType,_tmpAppInstanceId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmpRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
          // Rows are added in the order the cursor returns them; the query has no ORDER BY, so
          // that order is not fixed by the SQL.
          _result.add(_item);
        }
        // As in get, success is marked only after every row has been converted.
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
  public List<SuspiciousActivity> getByTaskExecutionKey(final String taskExecutionKey,
      final String locationId) {
    // The column is written taskExecutionkey here but still matches taskExecutionKey because
    // SQLite ignores case in column names.
    final String _sql = "SELECT * FROM suspiciousActivity WHERE `taskExecutionkey`=?  AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskExecutionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskExecutionKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskExecutionKey");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfAppInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstanceId");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // An empty result gives an empty list, never null.
        final List<SuspiciousActivity> _result = new ArrayList<SuspiciousActivity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SuspiciousActivity _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskExecutionKey)) {
            _tmpTaskExecutionKey = null;
          } else {
            _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          }
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpAppInstanceId;
          if (_cursor.isNull(_cursorIndexOfAppInstanceId)) {
            _tmpAppInstanceId = null;
          } else {
            _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
          }
          _item = new SuspiciousActivity(_tmpKey,_tmpTaskExecutionKey,_tmpLongitude,_tmpLatitude,_tmpType,_tmpAppInstanceId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmpRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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
  public List<SuspiciousActivity> getUnsyncedSuspiciousActivities() {
    // The sync state is fixed to 0 in the SQL and there is no location filter, so rows with
    // syncState 0 from every location are returned; a row with syncState 1 is left out.
    final String _sql = "SELECT * FROM suspiciousActivity WHERE syncState=0";
    // Acquired with zero arguments because the statement has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskExecutionKey");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfAppInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstanceId");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<SuspiciousActivity> _result = new ArrayList<SuspiciousActivity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SuspiciousActivity _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskExecutionKey)) {
            _tmpTaskExecutionKey = null;
          } else {
            _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          }
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpAppInstanceId;
          if (_cursor.isNull(_cursorIndexOfAppInstanceId)) {
            _tmpAppInstanceId = null;
          } else {
            _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
          }
          _item = new SuspiciousActivity(_tmpKey,_tmpTaskExecutionKey,_tmpLongitude,_tmpLatitude,_tmpType,_tmpAppInstanceId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmpRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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
  public void insertAll(final List<? extends SuspiciousActivity> items) {
    // Uses the REPLACE adapter, so an item whose key already exists overwrites the stored row
    // instead of failing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are written inside one transaction; an exception on any item skips
      // setTransactionSuccessful, so items written before it are rolled back too.
      __insertionAdapterOfSuspiciousActivity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends SuspiciousActivity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per item; the returned count of changed rows is discarded, so items
      // whose key is not stored are skipped without notice.
      __updateAdapterOfSuspiciousActivity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SuspiciousActivity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so deleting an entity that is not stored returns
      // normally.
      __deletionAdapterOfSuspiciousActivity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SuspiciousActivity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same single-row update as updateAll; a constraint clash aborts and, with no success mark,
      // the transaction rolls back.
      __updateAdapterOfSuspiciousActivity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SuspiciousActivity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-item insert with REPLACE semantics, unlike the varargs overload below, which uses
      // ABORT.
      __insertionAdapterOfSuspiciousActivity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int oldSyncState, final int newSyncState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and is bound fresh on each
    // call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the SET value, so the new state is bound first and the old state second,
    // the reverse of the parameter order.
    _stmt.bindLong(_argIndex, newSyncState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldSyncState);
    _argIndex = 3;
    // A null locationId is bound as NULL, which matches no row, so the call changes nothing.
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    try {
      __db.beginTransaction();
      try {
        // For example, update(0, 1, "L1") moves rows at L1 from state 0 to 1, while a row at L2 in
        // state 0 and a row at L1 in state 2 stay as they are.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement goes back even if beginTransaction
      // or the update throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void insert(final SuspiciousActivity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter: in insert(a, b), if b's key already exists, the call throws and a
      // is rolled back as well, because the transaction is never marked successful.
      __insertionAdapterOfSuspiciousActivity_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
