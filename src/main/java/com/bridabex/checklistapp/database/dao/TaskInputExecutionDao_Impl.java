/*
 * Stores and reads TaskInputExecution records in the taskInputExecutions table of a Room database,
 * matching rows by their `key` column for delete, update and single lookup. Write methods go
 * through four adapters built once in the constructor, plus one shared statement that moves a
 * location's rows from one sync state to another. Every write runs inside a transaction that is
 * marked successful only after the adapter call returns, so an exception leaves endTransaction to
 * roll it back. Reads bind arguments into a pooled RoomSQLiteQuery and map cursor rows into
 * TaskInputExecution through its four-argument constructor plus setters. Dates cross in both
 * directions as strings through Converters, and the removed flag as 1 or 0.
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
import com.bridabex.checklistapp.database.TaskInputExecution;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * All fields are final and set in the constructor, so every method works against the same database
 * handle and statement helpers; the unchecked suppression covers the raw adapter field types used
 * below.
 */
@SuppressWarnings("unchecked")
public final class TaskInputExecutionDao_Impl extends TaskInputExecutionDao {
  /**
   * Database every method runs against; its beginTransaction, setTransactionSuccessful and
   * endTransaction calls decide whether each write is committed or rolled back.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter using INSERT OR REPLACE, so a row whose key clashes with an existing one
   * replaces it instead of failing; used by insert(single) and insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskInputExecution;

  /**
   * Strict adapter using INSERT OR ABORT, so a clash makes the statement throw; used only by the
   * varargs insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskInputExecution_1;

  /**
   * Deletes by the entity's key alone; no other field of the passed object affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskInputExecution;

  /**
   * Rewrites all ten columns of the row found by the entity's current key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskInputExecution;

  /**
   * Bulk sync-state change with no entity to bind from; each call acquires it, binds three values
   * and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Each adapter supplies its SQL through createQuery and fills the placeholders in bind, in
   * exactly the order the column list names them.
   */
  public TaskInputExecutionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in this SQL and the placeholder indexes 1 to 10 in bind must stay in step;
    // adding or reordering a column means changing both.
    this.__insertionAdapterOfTaskInputExecution = new EntityInsertionAdapter<TaskInputExecution>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `taskInputExecutions`(`key`,`taskExecutionKey`,`taskInputMetaExecKey`,`input`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputExecution value) {
        // A null string is bound as SQL NULL instead of being passed to bindString; the same check
        // repeats for every nullable text column.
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
        if (value.getTaskInputMetaExecKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskInputMetaExecKey());
        }
        if (value.getInput() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInput());
        }
        final String _tmp;
        // Dates are stored as the string Converters.fromDateTime produces, and a null result from
        // the converter is stored as NULL.
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocationId());
        }
        final int _tmp_2;
        // The flag is stored as 1 when removed and 0 otherwise; the readers turn any non-zero
        // value back into true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // syncState is bound as a number with no null branch, so this column always receives the
        // getter's value.
        stmt.bindLong(10, value.getSyncState());
      }
    };
    // Same column list and binding as the upsert adapter; only the conflict clause differs, so any
    // change to one bind body must be made to the other.
    this.__insertionAdapterOfTaskInputExecution_1 = new EntityInsertionAdapter<TaskInputExecution>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `taskInputExecutions`(`key`,`taskExecutionKey`,`taskInputMetaExecKey`,`input`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputExecution value) {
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
        if (value.getTaskInputMetaExecKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskInputMetaExecKey());
        }
        if (value.getInput() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInput());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getSyncState());
      }
    };
    // Only the key is bound, so two objects with the same key and different contents delete the
    // same row.
    this.__deletionAdapterOfTaskInputExecution = new EntityDeletionOrUpdateAdapter<TaskInputExecution>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `taskInputExecutions` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputExecution value) {
        // With a null key the WHERE clause compares key = NULL, which SQL never treats as true, so
        // no row is deleted.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // Eleven placeholders: ten for the SET list and an eleventh for the WHERE key.
    this.__updateAdapterOfTaskInputExecution = new EntityDeletionOrUpdateAdapter<TaskInputExecution>(__db) {
      @Override
      public String createQuery() {
        // Because key is set to the same value it is matched on, the row keeps its key; an entity
        // whose key is not in the table changes no rows.
        return "UPDATE OR ABORT `taskInputExecutions` SET `key` = ?,`taskExecutionKey` = ?,`taskInputMetaExecKey` = ?,`input` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputExecution value) {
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
        if (value.getTaskInputMetaExecKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskInputMetaExecKey());
        }
        if (value.getInput() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInput());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getSyncState());
        // Placeholder 11 comes from the same getter as placeholder 1; binding a different value
        // here would rewrite the key of the matched row.
        if (value.getKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKey());
        }
      }
    };
    // The SQL carries three placeholders that update(int, int, String) binds fresh on each call.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Table and column names are lowercase and unquoted here while the adapters use quoted
        // mixed case; SQLite matches identifiers regardless of case, so both name the same table
        // and columns.
        final String _query = "UPDATE taskinputexecutions set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  /**
   * Upserts one row in its own transaction; if the insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back.
   */
  @Override
  public void insert(final TaskInputExecution taskInputExecution) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecution.insert(taskInputExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all given rows in one transaction through the abort adapter: if the third of five rows
   * clashes with an existing key, the exception skips setTransactionSuccessful and the first two
   * are rolled back too. An empty array commits an empty transaction.
   */
  @Override
  public void insert(final TaskInputExecution... taskInputExecution) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecution_1.insert(taskInputExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts a whole list in one transaction; two list entries with key "a" leave one row holding
   * the second entry's values, since the later REPLACE overwrites the earlier.
   */
  @Override
  public void insertAll(final List<? extends TaskInputExecution> taskInputExecutions) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecution.insert(taskInputExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the entity's key; a key that is not in the table is no error, and the
   * affected-row count from handle is discarded.
   */
  @Override
  public void delete(final TaskInputExecution taskInputExecution) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskInputExecution.handle(taskInputExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every column of the entity over the row with the same key; since the count from handle
   * is discarded, callers cannot tell a missing row from an updated one.
   */
  @Override
  public void update(final TaskInputExecution taskInputExecution) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputExecution.handle(taskInputExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the full-row update to each element inside one transaction, so an exception on any
   * element also rolls back the elements already updated.
   */
  @Override
  public void updateAll(final List<? extends TaskInputExecution> values) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputExecution.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every row of one location from one sync state to another: update(0, 1, loc) sets
   * syncState to 1 on all rows of loc that hold 0 and leaves other locations untouched.
   */
  @Override
  public void update(final int syncStateToReplace, final int newSyncState, final String locationId) {
    // The statement is acquired before the transaction opens and released in the finally block
    // after endTransaction, so it goes back to the shared helper whether or not the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // The query sets the new state first, then matches the state being replaced
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, newSyncState);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncStateToReplace);
      _argIndex = 3;
      // A null locationId binds NULL, and locationId = NULL matches no row, so the call then
      // changes nothing.
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      // The count of changed rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Looks up one row by key and returns it as an entity, or null when no row has that key.
   */
  @Override
  public TaskInputExecution get(final String key) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE `key`=?";
    // The pooled query is sized for one argument and must be released after use, which the finally
    // block does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are looked up by name because the query selects *; a missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskExecutionKey = _cursor.getColumnIndexOrThrow("taskExecutionKey");
      final int _cursorIndexOfTaskInputMetaExecKey = _cursor.getColumnIndexOrThrow("taskInputMetaExecKey");
      final int _cursorIndexOfInput = _cursor.getColumnIndexOrThrow("input");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final TaskInputExecution _result;
      // moveToFirst returns false on an empty result, which produces null; if several rows
      // matched, only the first would be read.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTaskExecutionKey;
        _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
        final String _tmpTaskInputMetaExecKey;
        _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
        final String _tmpInput;
        _tmpInput = _cursor.getString(_cursorIndexOfInput);
        // The constructor takes only key, the two link keys and input; the other six columns are
        // applied through setters afterwards.
        _result = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        // Converters.toDateTime parses the stored string back into a LocalDateTime, the reverse of
        // fromDateTime in the adapters.
        _tmpCreatedDate = Converters.toDateTime(_tmp);
        _result.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
        _result.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
        // Any non-zero integer reads as removed, which matches the 1 or 0 the adapters write.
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
      // The cursor is closed before the query returns to the pool, and both steps run even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose syncState is 0, in whatever order SQLite yields; the list is empty
   * rather than null when no row matches.
   */
  @Override
  public List<TaskInputExecution> getUnsyncedTaskInputExecutions() {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE syncState=0";
    // The query takes no arguments because the state value is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskExecutionKey = _cursor.getColumnIndexOrThrow("taskExecutionKey");
      final int _cursorIndexOfTaskInputMetaExecKey = _cursor.getColumnIndexOrThrow("taskInputMetaExecKey");
      final int _cursorIndexOfInput = _cursor.getColumnIndexOrThrow("input");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list is presized from the cursor count, and since the cursor starts before the first
      // row, moveToNext visits each row exactly once.
      final List<TaskInputExecution> _result = new ArrayList<TaskInputExecution>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskInputExecution _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTaskExecutionKey;
        _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
        final String _tmpTaskInputMetaExecKey;
        _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
        final String _tmpInput;
        _tmpInput = _cursor.getString(_cursorIndexOfInput);
        _item = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
        _item.setUpdatedDate(_tmpUpdatedDate);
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

  /**
   * Returns all rows for one task execution key as a list, empty when none match; a null key binds
   * NULL and so always yields an empty list.
   */
  @Override
  public List<TaskInputExecution> getByExecution(final String taskExecutionKey) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE taskExecutionKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskExecutionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskExecutionKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskExecutionKey = _cursor.getColumnIndexOrThrow("taskExecutionKey");
      final int _cursorIndexOfTaskInputMetaExecKey = _cursor.getColumnIndexOrThrow("taskInputMetaExecKey");
      final int _cursorIndexOfInput = _cursor.getColumnIndexOrThrow("input");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Mapping below repeats the per-row steps of get, once for each cursor row.
      final List<TaskInputExecution> _result = new ArrayList<TaskInputExecution>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskInputExecution _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTaskExecutionKey;
        _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
        final String _tmpTaskInputMetaExecKey;
        _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
        final String _tmpInput;
        _tmpInput = _cursor.getString(_cursorIndexOfInput);
        _item = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
        _item.setUpdatedDate(_tmpUpdatedDate);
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

  /**
   * Finds a row for one execution key, input meta key and location whose createdDate lies between
   * from and to with both ends included, returning the first match or null.
   */
  @Override
  public TaskInputExecution getInputExecutionByDate(final String taskExecutionKey,
      final String taskInputMetaExecKey, final String locationId, final LocalDateTime from,
      final LocalDateTime to) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE taskExecutionKey=? AND taskInputMetaExecKey = ? AND locationId = ? AND createdDate >= ? AND createdDate <= ?";
    // Five placeholders, bound in SQL order: the three keys, then the lower bound, then the upper
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (taskExecutionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskExecutionKey);
    }
    _argIndex = 2;
    if (taskInputMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskInputMetaExecKey);
    }
    _argIndex = 3;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 4;
    final String _tmp;
    // Bounds pass through the same converter as stored dates so both sides are in one text form;
    // if the converter returns null, that comparison is against NULL and no row can match.
    _tmp = Converters.fromDateTime(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    final String _tmp_1;
    _tmp_1 = Converters.fromDateTime(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskExecutionKey = _cursor.getColumnIndexOrThrow("taskExecutionKey");
      final int _cursorIndexOfTaskInputMetaExecKey = _cursor.getColumnIndexOrThrow("taskInputMetaExecKey");
      final int _cursorIndexOfInput = _cursor.getColumnIndexOrThrow("input");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final TaskInputExecution _result;
      // Only the first matching row is mapped; the query has no ORDER BY, so which of several
      // matches comes first is left to SQLite.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTaskExecutionKey;
        _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
        final String _tmpTaskInputMetaExecKey;
        _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
        final String _tmpInput;
        _tmpInput = _cursor.getString(_cursorIndexOfInput);
        _result = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
        final LocalDateTime _tmpCreatedDate;
        // Converter temporaries continue from _tmp_2 because _tmp and _tmp_1 already hold the
        // bound strings in this method.
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_2);
        _result.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
        _result.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_4 != 0;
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

  /**
   * Same match as getInputExecutionByDate without the date range: the first row for the execution
   * key, input meta key and location, or null when none match.
   */
  @Override
  public TaskInputExecution getExecutionOfInput(final String executionKey,
      final String taskInputMetaExecKey, final String locationId) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE taskExecutionKey=? AND taskInputMetaExecKey=? AND locationId =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (executionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, executionKey);
    }
    _argIndex = 2;
    if (taskInputMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskInputMetaExecKey);
    }
    _argIndex = 3;
    // A null location binds NULL, which never equals a stored value, so the result is then null.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskExecutionKey = _cursor.getColumnIndexOrThrow("taskExecutionKey");
      final int _cursorIndexOfTaskInputMetaExecKey = _cursor.getColumnIndexOrThrow("taskInputMetaExecKey");
      final int _cursorIndexOfInput = _cursor.getColumnIndexOrThrow("input");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final TaskInputExecution _result;
      // Only the first row is read, so several rows sharing these three keys yield just one,
      // chosen by SQLite's order.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTaskExecutionKey;
        _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
        final String _tmpTaskInputMetaExecKey;
        _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
        final String _tmpInput;
        _tmpInput = _cursor.getString(_cursorIndexOfInput);
        _result = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp);
        _result.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
        _result.setUpdatedDate(_tmpUpdatedDate);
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

  /**
   * Lists the rows of one location that are in a given sync state, the read side of update(int,
   * int, String): getBy(0, loc) returns exactly the rows that update(0, 1, loc) would change at
   * that moment.
   */
  @Override
  public List<TaskInputExecution> getBy(final int syncState, final String locationId) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE syncState=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The state is a primitive int, so it is bound as a number with no null case.
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    // A null location binds NULL and makes the result an empty list.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskExecutionKey = _cursor.getColumnIndexOrThrow("taskExecutionKey");
      final int _cursorIndexOfTaskInputMetaExecKey = _cursor.getColumnIndexOrThrow("taskInputMetaExecKey");
      final int _cursorIndexOfInput = _cursor.getColumnIndexOrThrow("input");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list stays empty, never null, when no row matches both conditions.
      final List<TaskInputExecution> _result = new ArrayList<TaskInputExecution>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskInputExecution _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTaskExecutionKey;
        _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
        final String _tmpTaskInputMetaExecKey;
        _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
        final String _tmpInput;
        _tmpInput = _cursor.getString(_cursorIndexOfInput);
        _item = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
        _item.setUpdatedDate(_tmpUpdatedDate);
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
}
