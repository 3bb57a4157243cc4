/*
 * Maps rows of the taskInputExecutionFiles table to and from TaskInputExecutionFile objects on top
 * of a RoomDatabase. The constructor builds reusable insert, delete and update adapters and two
 * shared sync-state UPDATE statements, and the write methods run them inside a transaction that
 * commits only if no exception escapes. The read methods bind their arguments into a pooled query,
 * map each cursor row through the same column-by-column steps, and close the cursor and release
 * the query in a finally block. Dates pass through Converters as strings, and the removed flag is
 * stored as 0 or 1.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.Converters;
import com.bridabex.checklistapp.database.TaskInputExecutionFile;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskInputExecutionFileDao_Impl extends TaskInputExecutionFileDao {
  // Database every adapter, statement and query in this class runs against; it is also what opens
  // and ends each transaction.
  private final RoomDatabase __db;

  // Single-row and list insert adapter whose SQL is INSERT OR REPLACE, so a row with an existing
  // key is overwritten rather than rejected.
  private final EntityInsertionAdapter __insertionAdapterOfTaskInputExecutionFile;

  // Second insert adapter with identical binding but INSERT OR ABORT SQL; only the varargs insert
  // uses it, so a duplicate key there throws instead of replacing.
  private final EntityInsertionAdapter __insertionAdapterOfTaskInputExecutionFile_1;

  // Delete adapter that matches rows by the key column alone; no other field of the passed object
  // affects which row goes.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskInputExecutionFile;

  // Update adapter that rewrites all twelve columns of the row whose key equals the object's key.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskInputExecutionFile;

  // Reusable compiled statement that moves every row at one location from one sync state to
  // another.
  private final SharedSQLiteStatement __updateStatement;

  // Reusable compiled statement like __updateStatement but narrowed to one row by key.
  private final SharedSQLiteStatement __updateSingleStatement;

  // Builds all adapters and statements once against the given database so each call reuses them
  // instead of rebuilding SQL strings.
  public TaskInputExecutionFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the twelve placeholders in the same column order as the INSERT's column list; changing
    // either order without the other would write values into the wrong columns.
    this.__insertionAdapterOfTaskInputExecutionFile = new EntityInsertionAdapter<TaskInputExecutionFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `taskInputExecutionFiles`(`key`,`taskInputExecutionKey`,`displayOrder`,`fileKey`,`filePath`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputExecutionFile value) {
        // Nullable strings need bindNull explicitly, since bindString does not accept a null
        // value.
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
        // displayOrder is a primitive int, so it is bound as a long with no null check; it can
        // never be NULL in the row written here.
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
        // Converters.fromDateTime turns the date into its stored string form; when that result is
        // null the column is written as NULL.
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
        // Booleans are stored as integers: true becomes 1 and false becomes 0, matching the != 0
        // test used when reading rows back.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // syncState is a plain int column and is bound directly; the bulk and single sync-state
        // updates later select on this same value.
        stmt.bindLong(12, value.getSyncState());
      }
    };
    // Binding here repeats the REPLACE adapter exactly; only the conflict rule in the SQL differs.
    this.__insertionAdapterOfTaskInputExecutionFile_1 = new EntityInsertionAdapter<TaskInputExecutionFile>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a primary-key clash raise an exception; the surrounding transaction in
        // the varargs insert then rolls back every row of that call, not just the clashing one.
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
    // Only the key is bound, so a model with a null key binds NULL, and "key = NULL" matches no
    // row in SQL, which makes the delete a no-op.
    this.__deletionAdapterOfTaskInputExecutionFile = new EntityDeletionOrUpdateAdapter<TaskInputExecutionFile>(__db) {
      @Override
      public String createQuery() {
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
    // Update binding fills twelve SET values and then a thirteenth WHERE value, both taken from
    // getKey().
    this.__updateAdapterOfTaskInputExecutionFile = new EntityDeletionOrUpdateAdapter<TaskInputExecutionFile>(__db) {
      @Override
      public String createQuery() {
        // Because the WHERE key and the SET key come from the same getter, the row's key never
        // changes through this adapter; a key absent from the table updates nothing and raises no
        // error.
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
        // Parameter 13 is the WHERE key; it must be bound after the twelve SET values because
        // placeholders are numbered left to right in the SQL.
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
      }
    };
    // The SQL puts the new state first (set syncstate=?) and the old state second, which is why
    // update binds toSyncState to index 1 and fromSyncState to index 2.
    this.__updateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE taskInputExecutionFiles set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    // Adds a key condition as a fourth placeholder, so at most the row with that key at that
    // location and in that state is changed.
    this.__updateSingleStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE taskInputExecutionFiles set syncstate=? WHERE syncstate=? AND locationId = ? AND key = ?";
        return _query;
      }
    };
  }

  // Single-row insert through the REPLACE adapter; if the insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back.
  @Override
  public void insert(final TaskInputExecutionFile model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecutionFile.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert routes through the ABORT adapter, unlike insert(model) and insertAll, so
  // callers get an exception on an existing key here instead of an overwrite.
  @Override
  public void insert(final TaskInputExecutionFile... models) {
    __db.beginTransaction();
    try {
      // The adapter loops over the array binding one row at a time; all rows share one
      // transaction, so the batch is all-or-nothing.
      __insertionAdapterOfTaskInputExecutionFile_1.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List insert uses the REPLACE adapter; an empty list runs no statement and simply commits an
  // empty transaction.
  @Override
  public void insertAll(final List<? extends TaskInputExecutionFile> models) {
    __db.beginTransaction();
    try {
      // Rows with duplicate keys inside the same list end up as one row holding the values of the
      // last one inserted, because each later REPLACE overwrites the earlier.
      __insertionAdapterOfTaskInputExecutionFile.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by key through the deletion adapter inside a transaction; a missing row is not an
  // error.
  @Override
  public void delete(final TaskInputExecutionFile model) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskInputExecutionFile.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Full-row update matched by key; fields not set on the model are still written, so a null field
  // on the object overwrites the stored value with NULL.
  @Override
  public void update(final TaskInputExecutionFile model) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputExecutionFile.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each listed row with the same adapter in one transaction; if any row's update throws,
  // the rows already updated in this call are rolled back too.
  @Override
  public void updateAll(final List<? extends TaskInputExecutionFile> models) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputExecutionFile.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Parameters arrive as (from, to) but bind as (to, from); for example update(0, 1, "L1") binds 1
  // then 0 then "L1" and turns every row at L1 with syncState 0 into syncState 1.
  @Override
  public void update(final int fromSyncState, final int toSyncState, final String locationId) {
    // Acquires the shared compiled statement before the transaction starts, so the finally block
    // can always hand it back.
    final SupportSQLiteStatement _stmt = __updateStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, toSyncState);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, fromSyncState);
      _argIndex = 3;
      // A null locationId binds NULL, and "locationId = NULL" is never true in SQL, so no rows
      // change in that case.
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      // The count of changed rows returned here is discarded; callers cannot tell whether any row
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow endTransaction so the statement is returned for reuse only after it
      // has finished running.
      __updateStatement.release(_stmt);
    }
  }

  // Same from/to swap as update: updateSingle("k1", 2, 3, "L1") binds 3, 2, "L1", "k1" and changes
  // row k1 only if it is at L1 and currently in state 2.
  @Override
  public void updateSingle(final String key, final int fromSyncState, final int toSyncState,
      final String locationId) {
    final SupportSQLiteStatement _stmt = __updateSingleStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, toSyncState);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, fromSyncState);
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateSingleStatement.release(_stmt);
    }
  }

  // Looks up one row by key and location and returns null when none matches; unlike the writes,
  // this read runs outside any explicit transaction.
  @Override
  public TaskInputExecutionFile get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM taskInputExecutionFiles WHERE `key`=? AND locationId =?";
    // Acquires a pooled query sized for two arguments; it must be released in the finally block so
    // the pool can reuse it.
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
    // SELECT * returns every column, and each index is resolved by name below, so the mapping does
    // not depend on the table's column order.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a table
      // without any of these twelve columns fails here before any row is read.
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
      // Only the first cursor row is mapped; any further matching rows are ignored.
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
        // The first six fields go through the constructor and the rest through setters, so the
        // setters below must stay in step with the constructor's parameter list.
        _result = new TaskInputExecutionFile(_tmpKey,_tmpTaskInputExecutionKey,_tmpDisplayOrder,_tmpFileKey,_tmpFilePath,_tmpUpdatedBy);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        // Converters.toDateTime turns the stored string back into the entity's date type, the
        // reverse of the fromDateTime step used when writing.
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
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        _tmpIsRemoved = _tmp_2 != 0;
        _result.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _result.setSyncState(_tmpSyncState);
      } else {
        // No matching row yields null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when mapping throws, keeping the
      // cursor and the pooled query from leaking.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by fileKey only, with no location filter; if several rows share the file key,
  // whichever SQLite returns first is mapped, since the query has no ORDER BY.
  @Override
  public TaskInputExecutionFile getByFileKey(final String key) {
    // A null key binds NULL, and "fileKey = NULL" matches nothing, so the method returns null.
    final String _sql = "SELECT * FROM taskInputExecutionFiles WHERE fileKey =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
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
      // Mapping matches get: constructor fields first, then dates, creator, location, removed flag
      // and sync state through setters.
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
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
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
        _tmpIsRemoved = _tmp_2 != 0;
        _result.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _result.setSyncState(_tmpSyncState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row for one execution key at one location, or an empty list when none match;
  // list order is whatever SQLite returns because there is no ORDER BY.
  @Override
  public List<TaskInputExecutionFile> getExecutionOfInput(final String executionKey,
      final String locationId) {
    final String _sql = "SELECT * FROM taskInputExecutionFiles WHERE taskInputExecutionKey=? AND locationId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (executionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, executionKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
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
      // Presizes the list to the cursor's row count so adding rows does not trigger resizing.
      final List<TaskInputExecutionFile> _result = new ArrayList<TaskInputExecutionFile>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does nothing
      // on an empty cursor.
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
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(Converters.toDateTime(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_2 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        // Each row becomes a fresh object, so the returned list holds no objects shared with other
        // calls.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on execution key, location and file path together; the binding order below follows the
  // order the placeholders appear in the SQL, not the order of the method's parameters.
  @Override
  public List<TaskInputExecutionFile> getByFilePath(final String executionKey,
      final String filePath, final String locationId) {
    // Placeholder order is execution key, location, then path, which is why filePath binds third
    // even though it is the second parameter.
    final String _sql = "SELECT * FROM taskInputExecutionFiles WHERE taskInputExecutionKey =? AND locationId =? AND filePath =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (executionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, executionKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // A null filePath binds NULL and matches no row, giving an empty list.
    _argIndex = 3;
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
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
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(Converters.toDateTime(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_2 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows at one location in one sync state, for instance the rows still waiting to be
  // sent, sorted by displayOrder.
  @Override
  public List<TaskInputExecutionFile> getBy(final int syncState, final String locationId) {
    // This is the only list query with ORDER BY, so rows with displayOrder 1, 3, 2 come back as 1,
    // 2, 3; rows that tie keep no defined order.
    final String _sql = "SELECT * FROM taskInputExecutionFiles WHERE syncState=? AND locationId = ? ORDER BY displayOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncState is an int and binds as a long with no null branch, unlike the string arguments.
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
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
      // An empty result gives an empty list, never null, so callers can loop over it directly.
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
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(Converters.toDateTime(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_2 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      // The cursor and query are released in the finally block below even when returning normally.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
