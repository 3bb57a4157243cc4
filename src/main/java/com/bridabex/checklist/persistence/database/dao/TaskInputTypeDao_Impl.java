/*
 * Maps TaskInputType objects to rows of the taskInputTypes table and back, using statement
 * adapters built once in the constructor and reused by every write method. Writes bind ten columns
 * in one fixed order: dates become strings through Converters and the removed flag becomes 1 or 0,
 * and get reverses those conversions when it reads a row. Each public method runs inside its own
 * transaction on the shared RoomDatabase and calls setTransactionSuccessful only after its work
 * returns without an exception. get matches a row by key and locationId, but delete and update
 * match by key alone.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskInputType;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TaskInputTypeDao_Impl extends TaskInputTypeDao {
  /**
   * Shared by all four adapters and by get; every public method opens its transaction on it and
   * ends it in a finally block.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert(TaskInputType) and insertAll; its INSERT OR REPLACE overwrites a row that already
   * holds the same key instead of failing.
   */
  private final EntityInsertionAdapter<TaskInputType> __insertionAdapterOfTaskInputType;

  /**
   * Backs only the varargs insert; with INSERT OR ABORT a key clash throws, and because the call
   * runs in one transaction the whole batch is rolled back.
   */
  private final EntityInsertionAdapter<TaskInputType> __insertionAdapterOfTaskInputType_1;

  /**
   * Matches rows by key only; the object's locationId plays no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<TaskInputType> __deletionAdapterOfTaskInputType;

  /**
   * Rewrites all ten columns of the row whose key equals the object's key.
   */
  private final EntityDeletionOrUpdateAdapter<TaskInputType> __updateAdapterOfTaskInputType;

  public TaskInputTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskInputType = new EntityInsertionAdapter<TaskInputType>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes parameter positions 1 to 10, which bind() fills; adding or
        // reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `taskInputTypes`(`key`,`inputType`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`,`mappedVersion`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TaskInputType value) {
        // Each nullable text field takes an explicit null branch because bindString rejects a null
        // value; a null field is stored as SQL NULL.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getInputType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInputType());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        final String _tmp;
        // Dates are stored as the string Converters.fromDateTime returns; a null from the
        // converter takes the bindNull branch.
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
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
        final int _tmp_2;
        // The removed flag is stored as an integer, 1 for true and 0 for false; get reads any
        // nonzero value back as true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // syncState is a primitive int, so it needs no null check and is widened to long for
        // binding.
        stmt.bindLong(9, value.getSyncState());
        // mappedVersion is nullable; null stays NULL rather than becoming 0, so get can tell the
        // two apart.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMappedVersion());
        }
      }
    };
    this.__insertionAdapterOfTaskInputType_1 = new EntityInsertionAdapter<TaskInputType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `taskInputTypes`(`key`,`inputType`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`,`mappedVersion`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TaskInputType value) {
        // This bind() matches the REPLACE adapter's line for line; keep the two in step so both
        // insert paths write the same column values.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getInputType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInputType());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getSyncState());
        if (value.getMappedVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMappedVersion());
        }
      }
    };
    this.__deletionAdapterOfTaskInputType = new EntityDeletionOrUpdateAdapter<TaskInputType>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; a key with no matching row deletes nothing and raises no error.
        return "DELETE FROM `taskInputTypes` WHERE `key` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TaskInputType value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskInputType = new EntityDeletionOrUpdateAdapter<TaskInputType>(__db) {
      @Override
      public String createQuery() {
        // The key is bound twice from getKey(): as SET parameter 1 and as WHERE parameter 11. An
        // update never moves a row to a new key, and a key with no row updates nothing.
        return "UPDATE OR ABORT `taskInputTypes` SET `key` = ?,`inputType` = ?,`desc` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ?,`mappedVersion` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TaskInputType value) {
        // Positions 1 to 10 follow the SET list, which uses the same column order as the insert
        // adapters.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getInputType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInputType());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getSyncState());
        if (value.getMappedVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMappedVersion());
        }
        // Parameter 11 is the WHERE key. It must remain the last bind.
        if (value.getKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKey());
        }
      }
    };
  }

  @Override
  public TaskInputType get(String key, String locationId) {
    // Both key and locationId must match, so a row with the right key stored under another
    // location gives null; SQLite table names ignore case, so taskinputtypes names the table the
    // adapters write.
    final String _sql = "SELECT * FROM taskinputtypes WHERE `key`=? AND locationId = ?";
    // Two placeholders are declared and both are filled below; a null argument is bound as NULL,
    // and `key`=NULL is never true in SQL, so a null key returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
    // The read runs inside a transaction, and setTransactionSuccessful is reached only after the
    // result has been fully built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Columns are located by name, so the column order of SELECT * does not matter; a missing
        // column throws IllegalArgumentException before any row is read.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfInputType = _cursor.getColumnIndexOrThrow("inputType");
        final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final int _cursorIndexOfMappedVersion = _cursor.getColumnIndexOrThrow("mappedVersion");
        final TaskInputType _result;
        // Only the first matching row is read; when no row matches, the method returns null.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpInputType;
          _tmpInputType = _cursor.getString(_cursorIndexOfInputType);
          final String _tmpDesc;
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          // The constructor takes key, inputType and desc only; the other fields are filled by
          // setters afterwards.
          _result = new TaskInputType(_tmpKey,_tmpInputType,_tmpDesc);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          // A NULL date column comes back from getString as null and is passed to
          // Converters.toDateTime unchanged.
          _result.setCreatedDate(Converters.toDateTime(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _result.setUpdatedDate(Converters.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Example: a stored 1 gives true and a stored 0 gives false.
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
          // The isNull check keeps a NULL mappedVersion as null, which getInt alone could not
          // report.
          _result.setMappedVersion(_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion));
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released on every path, including when building the
        // result throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs after the inner finally, so the cursor is already closed when the transaction
      // ends.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends TaskInputType> syncEntities) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway through rolls back
      // every row of the call; an empty list changes nothing.
      __insertionAdapterOfTaskInputType.insert(syncEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends TaskInputType> syncEntities) {
    __db.beginTransaction();
    try {
      // Each entity is updated by its own key; entities whose key has no stored row are skipped
      // without error.
      __updateAdapterOfTaskInputType.handleMultiple(syncEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TaskInputType obj) {
    __db.beginTransaction();
    try {
      // Only the key is matched, so an object whose locationId differs from the stored row still
      // deletes that row.
      __deletionAdapterOfTaskInputType.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TaskInputType obj) {
    __db.beginTransaction();
    try {
      // A key with no stored row updates nothing; the object's locationId is written into the row,
      // not used to match it.
      __updateAdapterOfTaskInputType.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TaskInputType accounts) {
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so an existing row with this key is overwritten.
      __insertionAdapterOfTaskInputType.insert(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TaskInputType... accounts) {
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, unlike the single and list inserts, so one duplicate key throws
      // and rolls back every row in accounts.
      __insertionAdapterOfTaskInputType_1.insert(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list; Converters is reached only through the static calls in the adapters and
   * in get.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
