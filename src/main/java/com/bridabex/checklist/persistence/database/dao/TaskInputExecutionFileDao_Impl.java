/*
 * Stores, reads and deletes TaskInputExecutionFile rows in the taskInputExecutionFiles SQLite
 * table through a Room RoomDatabase. The constructor builds four entity adapters and three shared
 * statements: two inserts that differ only in conflict handling, a delete by key, a full-row
 * update, bulk and single sync-state moves, and date-based pruning. Each public method picks one
 * of them, binds its arguments and runs it inside a transaction on __db. The read methods acquire
 * a pooled RoomSQLiteQuery, map each cursor row to a TaskInputExecutionFile through its
 * six-argument constructor plus setters, and release the cursor and query in finally blocks. Dates
 * pass through Converters as strings in both directions, and isRemoved is stored as 1 or 0.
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
import com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskInputExecutionFileDao_Impl extends TaskInputExecutionFileDao {
  // Database handle shared by every adapter and statement below. All transactions in this class
  // begin and end on it, so a caller already inside a transaction on the same database has these
  // calls nest inside that outer transaction rather than commit on their own.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR REPLACE: a row that collides with an existing one on a
  // uniqueness constraint replaces it instead of failing. Used by the single-entity insert and by
  // insertAll.
  private final EntityInsertionAdapter<TaskInputExecutionFile> __insertionAdapterOfTaskInputExecutionFile;

  // Insert adapter with the same column list and bindings but INSERT OR ABORT, so a collision
  // throws and the row is not written. Used only by the varargs insert.
  private final EntityInsertionAdapter<TaskInputExecutionFile> __insertionAdapterOfTaskInputExecutionFile_1;

  // Deletes by the key column alone; no other field of the passed entity affects which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<TaskInputExecutionFile> __deletionAdapterOfTaskInputExecutionFile;

  // Rewrites all thirteen columns of the row whose key equals the entity's key.
  private final EntityDeletionOrUpdateAdapter<TaskInputExecutionFile> __updateAdapterOfTaskInputExecutionFile;

  // Moves every row at one location from one syncstate value to another; see update(int, int,
  // String).
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // The same state move, narrowed to a single key.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingle;

  // Prunes rows whose createdDate compares below a bound cutoff string.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskInputExecutionFilesBeforeDate;

  // Only builds SQL text and binding callbacks; nothing touches the database until a public method
  // runs one of them.
  public TaskInputExecutionFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskInputExecutionFile = new EntityInsertionAdapter<TaskInputExecutionFile>(__db) {
      @Override
      protected String createQuery() {
        // The thirteen placeholders follow the column list order, and bind below must fill
        // positions 1 to 13 in exactly that order. Adding a column means changing this list and
        // every bind call that comes after it, in all three full-row adapters.
        return "INSERT OR REPLACE INTO `taskInputExecutionFiles` (`key`,`taskInputExecutionKey`,`displayOrder`,`fileKey`,`filePath`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskInputExecutionFile value) {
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
        // Dates are converted to strings first, and the converted result, not the original date,
        // decides whether NULL is bound.
        final String _tmp;
        _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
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
        // The boolean becomes 1 or 0; the readers below turn any non-zero value back into true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // mappedVersion is a nullable number, so a missing version stays NULL in the column
        // instead of becoming 0.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        stmt.bindLong(13, value.getSyncState());
      }
    };
    // Second insert adapter. Its bindings duplicate the ones above and only the conflict clause
    // differs, so a change to the column mapping has to be repeated here.
    this.__insertionAdapterOfTaskInputExecutionFile_1 = new EntityInsertionAdapter<TaskInputExecutionFile>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint violation raises an exception out of insert. That exception
        // skips the caller's setTransactionSuccessful, so the transaction rolls back.
        return "INSERT OR ABORT INTO `taskInputExecutionFiles` (`key`,`taskInputExecutionKey`,`displayOrder`,`fileKey`,`filePath`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskInputExecutionFile value) {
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
        _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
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
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskInputExecutionFile = new EntityDeletionOrUpdateAdapter<TaskInputExecutionFile>(__db) {
      @Override
      protected String createQuery() {
        // Only the key placeholder is used. A null key binds NULL, and key = NULL is never true in
        // SQL, so such an entity deletes nothing.
        return "DELETE FROM `taskInputExecutionFiles` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskInputExecutionFile value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskInputExecutionFile = new EntityDeletionOrUpdateAdapter<TaskInputExecutionFile>(__db) {
      @Override
      protected String createQuery() {
        // Position 14 repeats the key for the WHERE clause. Because both bindings come from the
        // same getter, the key cannot be renamed through this adapter: an entity whose key was
        // altered matches the row that already has the new key, or none, and never the old row.
        return "UPDATE OR ABORT `taskInputExecutionFiles` SET `key` = ?,`taskInputExecutionKey` = ?,`displayOrder` = ?,`fileKey` = ?,`filePath` = ?,`updatedBy` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      // Positions 1 to 13 mirror the insert adapters and set every column, so a field left null on
      // the entity overwrites the stored value with NULL.
      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskInputExecutionFile value) {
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
        _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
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
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        stmt.bindLong(13, value.getSyncState());
        // Fourteenth binding: the WHERE key, the same value as position 1.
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
        // syncstate is written in lower case here; SQLite column names are case-insensitive, so it
        // reaches the same syncState column. The new value fills the first placeholder and the
        // expected old value the second.
        final String _query = "UPDATE taskInputExecutionFiles set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds a key filter to the query above. The key fills placeholder 4 even though it is the
        // first parameter of updateSingle.
        final String _query = "UPDATE taskInputExecutionFiles set syncstate=? WHERE syncstate=? AND locationId = ? AND key = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskInputExecutionFilesBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // createdDate is compared with < against the bound string. For the cutoff to follow date
        // order, it should be in the same textual form that Converters.fromDateTime writes into
        // the column.
        final String _query = "DELETE FROM taskInputExecutionFiles WHERE createdDate < ?";
        return _query;
      }
    };
  }

  // Uses the ABORT adapter inside one transaction. If any element collides with an existing row,
  // the exception skips setTransactionSuccessful and endTransaction rolls back the elements
  // already inserted. For example, inserting three files where the second collides leaves none of
  // the three in the table.
  @Override
  public void insert(final TaskInputExecutionFile... taskInputExecutionFile) {
    // Room's guard against calling this blocking method from inside a coroutine-based transaction;
    // it throws instead of proceeding.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array goes to the adapter, which binds and executes its one compiled statement
      // once per element.
      __insertionAdapterOfTaskInputExecutionFile_1.insert(taskInputExecutionFile);
      // Marking the transaction successful before endTransaction is what commits it; reaching the
      // finally block without this call rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the varargs overload, this one uses the REPLACE adapter. Java picks this overload for a
  // call with exactly one argument, so insert(a) overwrites a conflicting row while insert(a, b)
  // fails on the same conflict.
  @Override
  public void insert(final TaskInputExecutionFile taskInputExecutionFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecutionFile.insert(taskInputExecutionFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Also uses REPLACE, so a later element overwrites an earlier one it conflicts with, all inside
  // one transaction. An empty list writes no rows and the transaction still commits.
  @Override
  public void insertAll(final List<? extends TaskInputExecutionFile> taskInputExecutionFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecutionFile.insert(taskInputExecutionFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskInputExecutionFile taskInputExecutionFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's key and executes the DELETE once.
      __deletionAdapterOfTaskInputExecutionFile.handle(taskInputExecutionFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Full-row rewrite by key through UPDATE OR ABORT. If no row has that key, nothing changes and
  // no error is raised.
  @Override
  public void update(final TaskInputExecutionFile vessel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputExecutionFile.handle(vessel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the same update for each element in one transaction, so a constraint failure on any
  // element rolls back the updates to all of them.
  @Override
  public void updateAll(final List<? extends TaskInputExecutionFile> vessel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputExecutionFile.handleMultiple(vessel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Worked example: update(1, 2, "L1") binds 2 to the SET placeholder, 1 to the WHERE syncstate
  // placeholder and "L1" to locationId. Every row at L1 in state 1 then moves to state 2, and rows
  // in other states are untouched. The first parameter is the old state even though it is bound
  // second.
  @Override
  public void update(final int syncState, final int newSyncState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newSyncState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncState);
    _argIndex = 3;
    // A null locationId binds NULL, and locationId = NULL matches nothing, so the call then
    // changes no rows.
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    // The statement is released in the outer finally so that the shared compiled statement returns
    // for reuse even when the transaction throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Changes the row only while it is still in syncState, so a row that has already moved elsewhere
  // is left alone. For example, updateSingle("k7", 1, 2, "L1") updates k7 only if its state is 1
  // and its location is L1.
  @Override
  public void updateSingle(final String key, final int syncState, final int newSyncState,
      final String locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingle.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newSyncState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncState);
    _argIndex = 3;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    // The key is bound last, at position 4, matching its place at the end of the WHERE clause.
    _argIndex = 4;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSingle.release(_stmt);
    }
  }

  // Returns the number of rows removed, as reported by executeUpdateDelete. A null cutoff binds
  // NULL, the comparison is never true, and 0 is returned.
  @Override
  public int deleteTaskInputExecutionFilesBeforeDate(final String createdDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskInputExecutionFilesBeforeDate.acquire();
    int _argIndex = 1;
    if (createdDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, createdDate);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        // The count is captured before commit and returned from inside the try, so endTransaction
        // and release still run in the finally blocks.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTaskInputExecutionFilesBeforeDate.release(_stmt);
    }
  }

  // Lists rows in one syncState at one location, leaving out those with isRemoved set. The read
  // runs in a transaction that is marked successful only after every row has been mapped.
  @Override
  public List<TaskInputExecutionFile> getBy(final int syncState, final String locationId) {
    // Two placeholders: syncState first, then locationId. For example, matching rows with
    // displayOrder 3, 1 and 2 come back in the order 1, 2, 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM taskInputExecutionFiles WHERE syncState=? AND locationId = ? AND isRemoved = 0 ORDER BY displayOrder ASC", 2);
    int _argIndex = 1;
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
      // With false the cursor is returned as is, without a copy, and null passes no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws when a column is absent, so a schema mismatch fails here rather than partway
        // through a row.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskInputExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputExecutionKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fileKey");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Presized to the row count; when nothing matches, an empty list is returned, never null.
        final List<TaskInputExecutionFile> _result = new ArrayList<TaskInputExecutionFile>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskInputExecutionFile _item;
          final String _tmpKey;
          // Nullable text columns are checked with isNull so that NULL maps explicitly to a Java
          // null.
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskInputExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputExecutionKey)) {
            _tmpTaskInputExecutionKey = null;
          } else {
            _tmpTaskInputExecutionKey = _cursor.getString(_cursorIndexOfTaskInputExecutionKey);
          }
          final int _tmpDisplayOrder;
          // displayOrder has no null check and is read straight as an int.
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          final String _tmpFilePath;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          // The constructor takes the first six columns; the other seven are applied afterwards
          // through setters in the order below.
          _item = new TaskInputExecutionFile(_tmpKey,_tmpTaskInputExecutionKey,_tmpDisplayOrder,_tmpFileKey,_tmpFilePath,_tmpUpdatedBy);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // Converters.toDateTime turns the stored string back into a date; it receives null when
          // the column is NULL.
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
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any non-zero stored value reads as removed, which matches the 1 or 0 written by the
          // adapters.
          _tmpIsRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          // mappedVersion keeps NULL as a null Integer instead of collapsing it to 0.
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        // Reached only after the loop completes; an exception while mapping skips it, and the
        // transaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the pooled query is released, and both happen before
        // endTransaction in the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up a row by key and location. It returns null when none matches and the first row when
  // several do. Unlike getBy, it does not filter on isRemoved, so a removed row is still returned.
  @Override
  public TaskInputExecutionFile get(final String key, final String locationId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM taskInputExecutionFiles WHERE `key`=? AND locationId =?", 2);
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskInputExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputExecutionKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fileKey");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskInputExecutionFile _result;
        // When moveToFirst is false there is no match, and the method yields null instead of
        // throwing.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskInputExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputExecutionKey)) {
            _tmpTaskInputExecutionKey = null;
          } else {
            _tmpTaskInputExecutionKey = _cursor.getString(_cursorIndexOfTaskInputExecutionKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          final String _tmpFilePath;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          _result = new TaskInputExecutionFile(_tmpKey,_tmpTaskInputExecutionKey,_tmpDisplayOrder,_tmpFileKey,_tmpFilePath,_tmpUpdatedBy);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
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
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Committed even when no row matched; the read changed nothing, so a commit and a rollback
        // leave the same state.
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

  // Matches on fileKey alone, with no location or isRemoved filter. There is no ORDER BY, so if
  // several rows share the fileKey, which one moveToFirst lands on is left to SQLite.
  @Override
  public TaskInputExecutionFile getByFileKey(final String fileKey) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM taskInputExecutionFiles WHERE fileKey =?", 1);
    int _argIndex = 1;
    // A null fileKey binds NULL; fileKey = NULL is never true, so the result is null.
    if (fileKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileKey);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskInputExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputExecutionKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fileKey");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskInputExecutionFile _result;
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskInputExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputExecutionKey)) {
            _tmpTaskInputExecutionKey = null;
          } else {
            _tmpTaskInputExecutionKey = _cursor.getString(_cursorIndexOfTaskInputExecutionKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          final String _tmpFilePath;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          _result = new TaskInputExecutionFile(_tmpKey,_tmpTaskInputExecutionKey,_tmpDisplayOrder,_tmpFileKey,_tmpFilePath,_tmpUpdatedBy);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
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
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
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

  // The parameters arrive as key, path, location, but the SQL placeholders run key, location,
  // path, and the bindings follow the SQL. For example, getByFilePath("e1", "/a.jpg", "L1") binds
  // e1 to 1, L1 to 2 and /a.jpg to 3. Removed rows are included and no order is imposed.
  @Override
  public List<TaskInputExecutionFile> getByFilePath(final String taskInputExecutionKey,
      final String filePath, final String locationId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM taskInputExecutionFiles WHERE taskInputExecutionKey =? AND locationId =? AND filePath =? ", 3);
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
    // filePath is bound third, after locationId, to match the WHERE clause.
    _argIndex = 3;
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskInputExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputExecutionKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fileKey");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskInputExecutionFile> _result = new ArrayList<TaskInputExecutionFile>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskInputExecutionFile _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskInputExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputExecutionKey)) {
            _tmpTaskInputExecutionKey = null;
          } else {
            _tmpTaskInputExecutionKey = _cursor.getString(_cursorIndexOfTaskInputExecutionKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          final String _tmpFilePath;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          _item = new TaskInputExecutionFile(_tmpKey,_tmpTaskInputExecutionKey,_tmpDisplayOrder,_tmpFileKey,_tmpFilePath,_tmpUpdatedBy);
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
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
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

  // Returns all rows for one task input execution at one location, removed ones included. There is
  // no ORDER BY, so unlike getBy the list is not sorted by displayOrder; callers that need that
  // order must sort it themselves.
  @Override
  public List<TaskInputExecutionFile> getExecutionOfInput(final String taskInputExecutionKey,
      final String locationId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM taskInputExecutionFiles WHERE taskInputExecutionKey=? AND locationId =?", 2);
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskInputExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputExecutionKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fileKey");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskInputExecutionFile> _result = new ArrayList<TaskInputExecutionFile>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskInputExecutionFile _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskInputExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputExecutionKey)) {
            _tmpTaskInputExecutionKey = null;
          } else {
            _tmpTaskInputExecutionKey = _cursor.getString(_cursorIndexOfTaskInputExecutionKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          final String _tmpFilePath;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          _item = new TaskInputExecutionFile(_tmpKey,_tmpTaskInputExecutionKey,_tmpDisplayOrder,_tmpFileKey,_tmpFilePath,_tmpUpdatedBy);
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
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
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

  // Returns true when any row, at any location and whether removed or not, has a syncState equal
  // to either argument. With rows in states 0 and 3, hasUnsyncedData(2, 3) is true and
  // hasUnsyncedData(1, 2) is false. Passing the same value twice checks a single state.
  @Override
  public boolean hasUnsyncedData(final int state1, final int state2) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM `taskInputExecutionFiles` WHERE syncState = ? OR syncState = ?)", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, state2);
    // Unlike the other reads, this runs without an explicit transaction; it is a single SELECT,
    // which SQLite evaluates atomically on its own.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // EXISTS always yields one row holding 0 or 1; the false branch only guards against an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // The EXISTS result is read by position 0 rather than looked up by column name.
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

  // Reports that this class needs no converter objects supplied from outside; the Converters calls
  // above go through its INSTANCE field and a static method.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
