/*
 * Stores and reads task input execution file rows in the taskInputExecutionFiles table of a
 * RoomDatabase. The constructor prepares one helper per write shape: an INSERT OR REPLACE adapter,
 * an INSERT OR ABORT adapter, a delete-by-key adapter, an update-by-key adapter, and three shared
 * statements for sync-state changes and purging by creation date. Each read binds its arguments
 * into a pooled RoomSQLiteQuery, runs it inside a transaction, turns each cursor row into a
 * TaskInputExecutionFile through its six-argument constructor plus setters, and releases the
 * cursor and query in a finally block. Each write runs inside its own
 * begin/setTransactionSuccessful/end sequence, so an exception rolls back everything that call
 * changed. Dates pass through Converters as strings in both directions, and isRemoved is stored as
 * an integer 1 or 0.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskInputExecutionFile;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskInputExecutionFileDao_Impl extends TaskInputExecutionFileDao {
  // Database shared by every adapter, shared statement and query below; every public method opens
  // and ends its own transaction on it.
  private final RoomDatabase __db;

  // Conflict policy REPLACE: a row that breaks a uniqueness constraint replaces the stored row
  // instead of failing. Used by insert(obj) and insertAll.
  private final EntityInsertionAdapter<TaskInputExecutionFile> __insertionAdapterOfTaskInputExecutionFile;

  // Same column list and binding as the REPLACE adapter, but with ABORT, so a conflicting row
  // throws instead of replacing. Only the varargs insert uses it.
  private final EntityInsertionAdapter<TaskInputExecutionFile> __insertionAdapterOfTaskInputExecutionFile_1;

  // Deletes one row matched by its key column; no other field of the entity is read.
  private final EntityDeletionOrUpdateAdapter<TaskInputExecutionFile> __deletionAdapterOfTaskInputExecutionFile;

  // Rewrites all twelve columns of the row whose key matches the entity's key.
  private final EntityDeletionOrUpdateAdapter<TaskInputExecutionFile> __updateAdapterOfTaskInputExecutionFile;

  // Moves every row of one location from one sync state to another in a single statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Same sync-state transition as __preparedStmtOfUpdate, narrowed to one key.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingle;

  // Purges rows whose stored createdDate string sorts before a given string.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskInputExecutionFilesBeforeDate;

  // Only wires up the helpers; no SQL runs here. Each SharedSQLiteStatement hands out its one
  // prepared statement to the caller holding it, so every acquire must be paired with a release.
  public TaskInputExecutionFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskInputExecutionFile = new EntityInsertionAdapter<TaskInputExecutionFile>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes positions 1 to 12 used by bind below; a column added
        // or moved here must be moved in bind too.
        return "INSERT OR REPLACE INTO `taskInputExecutionFiles`(`key`,`taskInputExecutionKey`,`displayOrder`,`fileKey`,`filePath`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputExecutionFile value) {
        // bindString does not accept null on Android, so every nullable text field is routed to
        // bindNull instead; the same pattern repeats for each string column.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskInputExecutionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskInputExecutionKey());
        }
        // displayOrder is a primitive int, so it is bound directly with no null branch.
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileKey());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedBy());
        }
        // Converters.fromDateTime turns the date into the text stored in the column; a null result
        // is stored as NULL. The purge query compares these strings, so their format decides date
        // ordering.
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        // SQLite has no boolean type, so isRemoved is stored as 1 for true and 0 for false; reads
        // map any nonzero value back to true.
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // syncState is an int stored as is; the sync-state statements compare against this raw
        // value.
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskInputExecutionFile_1 = new EntityInsertionAdapter<TaskInputExecutionFile>(__db) {
      @Override
      public String createQuery() {
        // Differs from the REPLACE adapter only in the conflict clause; a constraint conflict
        // raises an exception rather than overwriting.
        return "INSERT OR ABORT INTO `taskInputExecutionFiles`(`key`,`taskInputExecutionKey`,`displayOrder`,`fileKey`,`filePath`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputExecutionFile value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskInputExecutionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskInputExecutionKey());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileKey());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedBy());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskInputExecutionFile = new EntityDeletionOrUpdateAdapter<TaskInputExecutionFile>(__db) {
      @Override
      public String createQuery() {
        // A null key binds NULL, and key = NULL is never true in SQL, so deleting an entity with
        // no key removes nothing.
        return "DELETE FROM `taskInputExecutionFiles` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputExecutionFile value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskInputExecutionFile = new EntityDeletionOrUpdateAdapter<TaskInputExecutionFile>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats key, and the thirteenth placeholder in WHERE is bound to the same
        // key again, so the matched row keeps its key. An entity whose key is absent from the
        // table changes no row.
        return "UPDATE OR ABORT `taskInputExecutionFiles` SET `key` = ?,`taskInputExecutionKey` = ?,`displayOrder` = ?,`fileKey` = ?,`filePath` = ?,`updatedBy` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputExecutionFile value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskInputExecutionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskInputExecutionKey());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileKey());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedBy());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        stmt.bindLong(12, value.getSyncState());
        // Position 13 is the WHERE key, bound from the same getter as position 1.
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: binding 1, 0 and "L1" sets syncState to 1 on every L1 row that currently has 0.
        // The lowercase syncstate still matches the syncState column because SQLite column names
        // are case-insensitive. A NULL locationId matches no row.
        final String _query = "UPDATE taskInputExecutionFiles set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the bulk update with key as a fourth condition, so at most the rows with that
        // key change.
        final String _query = "UPDATE taskInputExecutionFiles set syncstate=? WHERE syncstate=? AND locationId = ? AND key = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskInputExecutionFilesBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Comparison is textual on the stored strings; rows with NULL createdDate are never
        // deleted because NULL < x is not true.
        final String _query = "DELETE FROM taskInputExecutionFiles WHERE createdDate < ?";
        return _query;
      }
    };
  }

  // Removes every row created before dateTime and returns how many rows were deleted.
  @Override
  public int deleteTaskInputExecutionFilesBeforeDate(final String dateTime) {
    // Acquiring takes the shared statement; it is released only after the transaction ends, in the
    // finally block, so an exception cannot leave it held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskInputExecutionFilesBeforeDate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null dateTime makes the condition createdDate < NULL, which matches nothing, so the call
      // returns 0.
      if (dateTime == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, dateTime);
      }
      // executeUpdateDelete returns the number of rows removed, which becomes the return value.
      final int _result = _stmt.executeUpdateDelete();
      // Reached only if the delete did not throw; otherwise endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTaskInputExecutionFilesBeforeDate.release(_stmt);
    }
  }

  // Looks up one row by key and locationId; returns null when no row matches, including when
  // either argument is null.
  @Override
  public TaskInputExecutionFile get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM taskInputExecutionFiles WHERE `key`=? AND locationId =?";
    // Takes a query object from Room's pool sized for two arguments; it must be released, which
    // the inner finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Placeholders are numbered from 1 in SQL order: key first, then locationId.
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Columns are looked up by name, so the order SELECT * returns them in does not matter; a
        // missing column throws before any row is read.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskInputExecutionKey = _cursor.getColumnIndexOrThrow("taskInputExecutionKey");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
        final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
        final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final TaskInputExecutionFile _result;
        // moveToFirst is false on an empty result, giving null; if several rows match, only the
        // first one returned is mapped.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpTaskInputExecutionKey;
          _tmpTaskInputExecutionKey = _cursor.getString(_cursorIndexOfTaskInputExecutionKey);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpFileKey;
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          final String _tmpFilePath;
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          final String _tmpUpdatedBy;
          _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          // The constructor takes only the first six fields; dates, creator, location, removed
          // flag and sync state are filled in through setters after it.
          _result = new TaskInputExecutionFile(_tmpKey,_tmpTaskInputExecutionKey,_tmpDisplayOrder,_tmpFileKey,_tmpFilePath,_tmpUpdatedBy);
          // The stored text may be NULL; it is passed to Converters.toDateTime unchanged.
          _result.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any nonzero stored value reads as removed, matching the 1/0 written by the adapters.
          _tmpIsRemoved = _tmp != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Marks the read-only transaction successful so endTransaction commits instead of rolling
        // back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and pooled query are freed here, inside the transaction, before the outer finally
        // ends it.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the non-removed rows of one location in one sync state, sorted by displayOrder
  // ascending; for example rows with displayOrder 3, 1 and 2 come back as 1, 2, 3.
  @Override
  public List<TaskInputExecutionFile> getBy(final int syncState, final String locationId) {
    final String _sql = "SELECT * FROM taskInputExecutionFiles WHERE syncState=? AND locationId = ? AND isRemoved = 0 ORDER BY displayOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncState is a primitive int, so it is bound as a long with no null branch.
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    // A null locationId binds NULL, which matches no row, so the result is an empty list.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskInputExecutionKey = _cursor.getColumnIndexOrThrow("taskInputExecutionKey");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
        final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
        final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is sized from the row count; an empty result yields an empty list, never null.
        final List<TaskInputExecutionFile> _result = new ArrayList<TaskInputExecutionFile>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits every row in query order.
        while(_cursor.moveToNext()) {
          final TaskInputExecutionFile _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpTaskInputExecutionKey;
          _tmpTaskInputExecutionKey = _cursor.getString(_cursorIndexOfTaskInputExecutionKey);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpFileKey;
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          final String _tmpFilePath;
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          final String _tmpUpdatedBy;
          _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          _item = new TaskInputExecutionFile(_tmpKey,_tmpTaskInputExecutionKey,_tmpDisplayOrder,_tmpFileKey,_tmpFilePath,_tmpUpdatedBy);
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _item.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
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

  // Looks up a row by fileKey alone, with no location or isRemoved filter; returns the first match
  // or null.
  @Override
  public TaskInputExecutionFile getByFileKey(final String fileKey) {
    final String _sql = "SELECT * FROM taskInputExecutionFiles WHERE fileKey =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fileKey binds NULL and matches no row, so the method returns null.
    if (fileKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileKey);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskInputExecutionKey = _cursor.getColumnIndexOrThrow("taskInputExecutionKey");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
        final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
        final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final TaskInputExecutionFile _result;
        // When several rows share a fileKey, only the first one returned is used; no ORDER BY
        // fixes which one that is.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpTaskInputExecutionKey;
          _tmpTaskInputExecutionKey = _cursor.getString(_cursorIndexOfTaskInputExecutionKey);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpFileKey;
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          final String _tmpFilePath;
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          final String _tmpUpdatedBy;
          _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          _result = new TaskInputExecutionFile(_tmpKey,_tmpTaskInputExecutionKey,_tmpDisplayOrder,_tmpFileKey,_tmpFilePath,_tmpUpdatedBy);
          _result.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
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

  // Returns every row of one execution at one location with exactly this filePath, removed rows
  // included; there is no ORDER BY, so the order is not fixed.
  @Override
  public List<TaskInputExecutionFile> getByFilePath(final String taskInputExecutionKey,
      final String filePath, final String locationId) {
    // Placeholder order here is execution key, locationId, filePath, which differs from the
    // parameter order, so the bindings below follow the SQL, not the signature.
    final String _sql = "SELECT * FROM taskInputExecutionFiles WHERE taskInputExecutionKey =? AND locationId =? AND filePath =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (taskInputExecutionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskInputExecutionKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 3;
    // filePath goes to position 3 even though it is the second parameter.
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskInputExecutionKey = _cursor.getColumnIndexOrThrow("taskInputExecutionKey");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
        final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
        final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // An empty result gives an empty list rather than null.
        final List<TaskInputExecutionFile> _result = new ArrayList<TaskInputExecutionFile>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskInputExecutionFile _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpTaskInputExecutionKey;
          _tmpTaskInputExecutionKey = _cursor.getString(_cursorIndexOfTaskInputExecutionKey);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpFileKey;
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          final String _tmpFilePath;
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          final String _tmpUpdatedBy;
          _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          _item = new TaskInputExecutionFile(_tmpKey,_tmpTaskInputExecutionKey,_tmpDisplayOrder,_tmpFileKey,_tmpFilePath,_tmpUpdatedBy);
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _item.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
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

  // Returns all rows of one execution key at one location, removed rows included and in no fixed
  // order.
  @Override
  public List<TaskInputExecutionFile> getExecutionOfInput(final String inputExecutionKey,
      final String locationId) {
    final String _sql = "SELECT * FROM taskInputExecutionFiles WHERE taskInputExecutionKey=? AND locationId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key or location binds NULL and yields an empty list.
    if (inputExecutionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inputExecutionKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskInputExecutionKey = _cursor.getColumnIndexOrThrow("taskInputExecutionKey");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
        final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
        final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskInputExecutionFile> _result = new ArrayList<TaskInputExecutionFile>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskInputExecutionFile _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpTaskInputExecutionKey;
          _tmpTaskInputExecutionKey = _cursor.getString(_cursorIndexOfTaskInputExecutionKey);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpFileKey;
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          final String _tmpFilePath;
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          final String _tmpUpdatedBy;
          _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          _item = new TaskInputExecutionFile(_tmpKey,_tmpTaskInputExecutionKey,_tmpDisplayOrder,_tmpFileKey,_tmpFilePath,_tmpUpdatedBy);
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _item.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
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

  // Inserts the whole list with REPLACE semantics inside one transaction; an exception on any
  // element rolls back the elements already written in this call.
  @Override
  public void insertAll(final List<? extends TaskInputExecutionFile> inputExecutions) {
    __db.beginTransaction();
    try {
      // The adapter reuses one prepared statement, rebinding it for each element of the list.
      __insertionAdapterOfTaskInputExecutionFile.insert(inputExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity's row by key inside one transaction; entities whose key is not stored
  // change nothing and raise no error.
  @Override
  public void updateAll(final List<? extends TaskInputExecutionFile> inputExecutions) {
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows changed, which is dropped here.
      __updateAdapterOfTaskInputExecutionFile.handleMultiple(inputExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves one row, matched by key and locationId, from syncStateCondition to newSyncState; a row
  // in any other state is left as is.
  @Override
  public void updateSingle(final String key, final int syncStateCondition,
      final int newSyncState, final String locationId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingle.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The SQL sets the new value first, so newSyncState goes to position 1 and the condition to
      // position 2, opposite to the parameter order. Example: key "k", condition 0, new 2 sets row
      // k to 2 only if it was 0.
      _stmt.bindLong(_argIndex, newSyncState);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncStateCondition);
      _argIndex = 3;
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      _argIndex = 4;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      // The count of updated rows is discarded, so a caller cannot tell whether the key or
      // condition matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSingle.release(_stmt);
    }
  }

  // Deletes the row whose key equals obj's key, inside its own transaction.
  @Override
  public void delete(final TaskInputExecutionFile obj) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskInputExecutionFile.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites all columns of the row whose key equals obj's key; the row count is discarded.
  @Override
  public void update(final TaskInputExecutionFile obj) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputExecutionFile.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one row with REPLACE semantics, so an existing conflicting row is overwritten rather
  // than causing an error.
  @Override
  public void insert(final TaskInputExecutionFile obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecutionFile.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row of locationId whose sync state equals syncstateCondition to newSyncState.
  @Override
  public void update(final int syncstateCondition, final int newSyncState,
      final String locationId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // newSyncState fills position 1 and the condition position 2, opposite to the parameter
      // order; swapping them would reverse the transition.
      _stmt.bindLong(_argIndex, newSyncState);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncstateCondition);
      _argIndex = 3;
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      // The number of changed rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Unlike insert(obj) and insertAll, this overload uses the ABORT adapter: a conflicting row
  // throws, setTransactionSuccessful is skipped, and the rows already inserted by this call are
  // rolled back.
  @Override
  public void insert(final TaskInputExecutionFile... obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecutionFile_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
