/*
 * Maps TimeLimit objects to and from rows of the timeLimits SQLite table through Room. The
 * constructor builds four reusable statement adapters: two inserts that differ only in their
 * conflict rule, a delete and an update. Each adapter binds the entity's thirteen fields to
 * numbered placeholders, turning times and dates into strings through Converters. Every public
 * method wraps its work in a transaction on the shared database, so a batch either commits fully
 * or not at all.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TimeLimit;

import java.util.Collections;
import java.util.List;

/**
 * Holds the database and the four adapters, all created once in the constructor and reused by
 * every call, so each SQL string is compiled per adapter rather than per call.
 */
public final class TimeLimitDao_Impl extends TimeLimitDao {
  /**
   * Every public method begins and ends a transaction on this database and runs its statements
   * through it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with REPLACE on conflict, used by insertAll and the single-entity insert: a row
   * whose key already exists is replaced rather than rejected.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTimeLimit;

  /**
   * Insert adapter with ABORT on conflict, used only by the varargs insert: a duplicate key
   * throws, the transaction ends without being marked successful, and the whole batch is rolled
   * back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTimeLimit_1;

  /**
   * Deletes by key alone; every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTimeLimit;

  /**
   * Rewrites every column of the row whose key matches the entity's key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTimeLimit;

  public TimeLimitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeLimit = new EntityInsertionAdapter<TimeLimit>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders, one per column in the list; a column added to the entity needs a
        // matching name, placeholder and bind call here and in the other insert and update
        // adapters.
        return "INSERT OR REPLACE INTO `timeLimits`(`key`,`name`,`desc`,`timeLimitType`,`startTime`,`endTime`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`,`mappedVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TimeLimit value) {
        // Bind indexes 1 to 13 must follow the column order in the query above. Reordering either
        // side alone writes values into the wrong columns.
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
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        if (value.getTimeLimitType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeLimitType());
        }
        final String _tmp;
        // Start and end times are stored as text produced by Converters; when the converter
        // returns null, the column is written as SQL NULL.
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        // Created and updated timestamps follow the same text conversion as the times above, with
        // null mapped to NULL.
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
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
        final int _tmp_4;
        // The boolean is stored as an integer, for example removed true becomes 1 and false
        // becomes 0.
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, (long) _tmp_4);
        // syncState is read as a primitive value, so it is always bound and this column is never
        // written as NULL.
        stmt.bindLong(12, value.getSyncState());
        // mappedVersion is nullable, so a missing version is stored as NULL rather than as 0, and
        // reads can tell the two apart.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMappedVersion());
        }
      }
    };
    this.__insertionAdapterOfTimeLimit_1 = new EntityInsertionAdapter<TimeLimit>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the REPLACE adapter; only the conflict clause differs.
        return "INSERT OR ABORT INTO `timeLimits`(`key`,`name`,`desc`,`timeLimitType`,`startTime`,`endTime`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`,`mappedVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TimeLimit value) {
        // Binding is identical to the REPLACE adapter above, so both adapters must be changed
        // together to stay in step with the column list.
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
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        if (value.getTimeLimitType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeLimitType());
        }
        final String _tmp;
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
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
        final int _tmp_4;
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, (long) _tmp_4);
        stmt.bindLong(12, value.getSyncState());
        if (value.getMappedVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMappedVersion());
        }
      }
    };
    this.__deletionAdapterOfTimeLimit = new EntityDeletionOrUpdateAdapter<TimeLimit>(__db) {
      @Override
      public String createQuery() {
        // A null key binds NULL, and in SQL a comparison with NULL is never true, so such an
        // entity deletes no row.
        return "DELETE FROM `timeLimits` WHERE `key` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TimeLimit value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTimeLimit = new EntityDeletionOrUpdateAdapter<TimeLimit>(__db) {
      @Override
      public String createQuery() {
        // When no row has the entity's key, nothing changes and no error is raised; OR ABORT
        // applies only when the new values break a constraint.
        return "UPDATE OR ABORT `timeLimits` SET `key` = ?,`name` = ?,`desc` = ?,`timeLimitType` = ?,`startTime` = ?,`endTime` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ?,`mappedVersion` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TimeLimit value) {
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
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        if (value.getTimeLimitType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeLimitType());
        }
        final String _tmp;
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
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
        final int _tmp_4;
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, (long) _tmp_4);
        stmt.bindLong(12, value.getSyncState());
        if (value.getMappedVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMappedVersion());
        }
        // The key is bound twice: at 1 for the SET clause and at 14 for WHERE. The SET writes back
        // the same key the row was found by, so update cannot change a row's key.
        if (value.getKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKey());
        }
      }
    };
  }

  @Override
  public TimeLimit getTimeLimit(String timeLimitId, String locationId) {
    // The table name is written in lower case here, which still matches because SQLite table names
    // are case-insensitive.
    final String _sql = "SELECT * FROM timelimits WHERE `key`=? AND locationId = ?";
    // The pooled query object is sized for two arguments and is released in the finally block
    // below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id or location binds NULL, which matches no row under `=`, so the method then returns
    // null.
    if (timeLimitId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeLimitId);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // The read runs inside a transaction so that it sees a single consistent state of the table.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up once by name before reading; a missing column throws
        // instead of reading the wrong field.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
        final int _cursorIndexOfTimeLimitType = _cursor.getColumnIndexOrThrow("timeLimitType");
        final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
        final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final int _cursorIndexOfMappedVersion = _cursor.getColumnIndexOrThrow("mappedVersion");
        final TimeLimit _result;
        // Only the first row is read; if several rows matched, the rest are ignored.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDesc;
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          final String _tmpTimeLimitType;
          _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
          final org.threeten.bp.LocalTime _tmpStartTime;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStartTime);
          _tmpStartTime = Converters.toLocalTime(_tmp);
          final org.threeten.bp.LocalTime _tmpEndTime;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
          _tmpEndTime = Converters.toLocalTime(_tmp_1);
          // The constructor takes only the first six fields; the remaining ones are filled in
          // afterwards through setters.
          _result = new TimeLimit(_tmpKey,_tmpName,_tmpDesc,_tmpTimeLimitType,_tmpStartTime,_tmpEndTime);
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          _result.setCreatedDate(Converters.toDateTime(_tmp_2));
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _result.setUpdatedDate(Converters.toDateTime(_tmp_3));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any non-zero stored value reads as true, so a value of 2 would also mean removed.
          _tmpIsRemoved = _tmp_4 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
          // The explicit null check keeps a stored NULL as null instead of letting it read back as
          // 0.
          _result.setMappedVersion(_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion));
        } else {
          _result = null;
        }
        // Success is marked before returning; the cursor is closed and the statement released
        // before the transaction ends.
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
  public void insertAll(List<? extends TimeLimit> timeLimits) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimeLimit.insert(timeLimits);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends TimeLimit> timeLimits) {
    __db.beginTransaction();
    try {
      // Each element is updated by its key; an exception on any element rolls back the updates
      // already made in this call.
      __updateAdapterOfTimeLimit.handleMultiple(timeLimits);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TimeLimit timeLimit) {
    __db.beginTransaction();
    try {
      // Removes the single row whose key equals the entity's key, if one exists.
      __deletionAdapterOfTimeLimit.handle(timeLimit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TimeLimit timeLimit) {
    __db.beginTransaction();
    try {
      // Single-entity form of updateAll, using the same update adapter and key match.
      __updateAdapterOfTimeLimit.handle(timeLimit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TimeLimit timeLimit) {
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so unlike the varargs overload this overwrites an existing row
      // with the same key instead of failing.
      __insertionAdapterOfTimeLimit.insert(timeLimit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TimeLimit... timeLimits) {
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter: if any key already exists, the call throws and none of the passed
      // entities is kept.
      __insertionAdapterOfTimeLimit_1.insert(timeLimits);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty immutable list, so no converter class is reported as required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
