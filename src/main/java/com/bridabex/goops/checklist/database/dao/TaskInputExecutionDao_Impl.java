/*
 * Maps TaskInputExecution rows in the taskInputExecutions table to objects and back, for inserts,
 * updates, deletes and lookups. The constructor builds every write statement once and keeps it in
 * a final field. Each public method runs inside its own transaction on the shared database handle.
 * Writes bind an object's ten fields to numbered placeholders: dates go through Converters as
 * strings, isRemoved becomes 1 or 0, and syncState is an int. Reads look up columns by name and
 * rebuild objects from four constructor arguments plus six setter calls.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskInputExecution;

import java.util.ArrayList;
import java.util.List;

import l.e.a.h_2;

public final class TaskInputExecutionDao_Impl extends TaskInputExecutionDao {
  /**
   * Shared database handle. Every method opens, marks and ends its transaction on it, and every
   * adapter and fixed statement below is built on it.
   */
  private final f_2 __db;

  /**
   * Insert statement that uses INSERT OR REPLACE, used by insert(TaskInputExecution) and
   * insertAll. A row whose unique key already exists is replaced instead of raising a conflict.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskInputExecution;

  /**
   * Insert statement that uses INSERT OR ABORT, used only by the varargs insert. A conflicting row
   * makes that insert fail instead of replacing the row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskInputExecution_1;

  /**
   * Delete statement that matches a row on its key column alone, so only the object's key matters
   * when deleting.
   */
  private final b_2 __deletionAdapterOfTaskInputExecution;

  /**
   * Update statement that rewrites all ten columns of the row found by the object's key.
   */
  private final b_2 __updateAdapterOfTaskInputExecution;

  /**
   * Fixed statement that moves rows of one location from one syncState to another in a single
   * UPDATE. Its SQL has no per-object binding.
   */
  private final j_2 __preparedStmtOfUpdate;

  /**
   * Fixed statement that removes every row whose createdDate sorts below a given value.
   */
  private final j_2 __preparedStmtOfDeleteTaskInputExecutionBeforeDate;

  /**
   * Builds all statement holders at once, so the SQL text is fixed for the life of the object and
   * each later call only binds values and runs it.
   */
  public TaskInputExecutionDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskInputExecution = new EntityInsertionAdapter<TaskInputExecution>(__db) {
      @Override
      public String createQuery() {
        // Column order here sets the placeholder positions used in bind: key is 1,
        // taskExecutionKey 2, taskInputMetaExecKey 3, input 4, createdDate 5, updatedDate 6,
        // createdBy 7, locationId 8, isRemoved 9, syncState 10. Reordering the columns without
        // changing bind would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `taskInputExecutions`(`key`,`taskExecutionKey`,`taskInputMetaExecKey`,`input`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskInputExecution value) {
        // Each nullable String field is checked first. A null value takes the separate branch on
        // the statement instead of the value-taking call, so every placeholder gets bound either
        // way.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskExecutionKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskExecutionKey());
        }
        if (value.getTaskInputMetaExecKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTaskInputMetaExecKey());
        }
        if (value.getInput() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getInput());
        }
        // Dates are stored as the String that Converters.fromDateTime returns, and that String is
        // null-checked like the other text fields. Range queries and the before-date delete
        // therefore compare these stored strings, not date objects.
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getLocationId());
        }
        final int _tmp_2;
        // The boolean is stored as 1 for true and 0 for false. Readers treat any non-zero value as
        // true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(9, (long) _tmp_2);
        // syncState is a primitive int, so it has no null branch and is always bound directly.
        stmt.a(10, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskInputExecution_1 = new EntityInsertionAdapter<TaskInputExecution>(__db) {
      @Override
      public String createQuery() {
        // Same column list and binding order as the REPLACE insert. Only the conflict clause
        // differs, so a clash on a unique column aborts this insert.
        return "INSERT OR ABORT INTO `taskInputExecutions`(`key`,`taskExecutionKey`,`taskInputMetaExecKey`,`input`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskInputExecution value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskExecutionKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskExecutionKey());
        }
        if (value.getTaskInputMetaExecKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTaskInputMetaExecKey());
        }
        if (value.getInput() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getInput());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(9, (long) _tmp_2);
        stmt.a(10, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskInputExecution = new b_2<TaskInputExecution>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, at position 1. The other fields of the passed object play no part
        // in choosing which row is deleted.
        return "DELETE FROM `taskInputExecutions` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskInputExecution value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskInputExecution = new b_2<TaskInputExecution>(__db) {
      @Override
      public String createQuery() {
        // The SET list takes positions 1 to 10 in the same order as the insert, and the WHERE key
        // takes position 11. An object whose key has no stored row changes nothing.
        return "UPDATE OR ABORT `taskInputExecutions` SET `key` = ?,`taskExecutionKey` = ?,`taskInputMetaExecKey` = ?,`input` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskInputExecution value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskExecutionKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskExecutionKey());
        }
        if (value.getTaskInputMetaExecKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTaskInputMetaExecKey());
        }
        if (value.getInput() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getInput());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(9, (long) _tmp_2);
        stmt.a(10, value.getSyncState());
        // The key is bound a second time for the WHERE clause. The row is found by the object's
        // current key, and position 1 writes that same key back.
        if (value.getKey() == null) {
          stmt.b(11);
        } else {
          stmt.a(11, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new j_2(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new state and 2 is the old state, which is the reverse of the order
        // update(int, int, String) takes them in. Table and column names are unquoted lowercase
        // here, and SQLite matches identifiers without regard to case, so this still targets
        // taskInputExecutions.
        final String _query = "UPDATE taskinputexecutions set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskInputExecutionBeforeDate = new j_2(__db) {
      @Override
      public String createQuery() {
        // The comparison is between stored createdDate strings and the bound string, so which rows
        // count as "before" follows the string ordering of the format Converters produces.
        final String _query = "DELETE FROM taskinputexecutions WHERE createdDate < ?";
        return _query;
      }
    };
  }

  /**
   * Deletes rows created before the given value inside one transaction and returns the int that
   * running the statement yields. The caller must pass date in the same string form as the stored
   * createdDate values for the comparison to be meaningful.
   */
  @Override
  public int deleteTaskInputExecutionBeforeDate(String date) {
    // The statement is acquired before the transaction starts and released only in finally, after
    // the transaction ends. It is therefore given back even when binding or running it throws.
    final b.r.a.f_2 _stmt = __preparedStmtOfDeleteTaskInputExecutionBeforeDate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (date == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, date);
      }
      final int _result = _stmt.H();
      // The success mark is set only after the statement has run. If anything throws first,
      // endTransaction in finally runs with the transaction unmarked.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTaskInputExecutionBeforeDate.release(_stmt);
    }
  }

  /**
   * Returns the first row whose key equals the argument, or null when none matches. The object is
   * built from all ten columns.
   */
  @Override
  public TaskInputExecution get(String key) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE `key`=?";
    // The second argument equals the number of ? placeholders in _sql, here 1. Each query below
    // passes its own count: 2, 1, 3, 5 and 0.
    final i_2 _statement = i_2.b(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, key);
    }
    // Even a read runs inside a transaction. The success mark is set only after the object has
    // been fully built from the cursor.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Columns are found by name because the query uses SELECT *. getColumnIndexOrThrow throws
        // if a column is missing, so a renamed column fails here and not later with a silently
        // wrong index.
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
        // Only the first row is used. Rows after it are ignored, and an empty cursor sends control
        // to the null branch.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpTaskExecutionKey;
          _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          final String _tmpTaskInputMetaExecKey;
          _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          final String _tmpInput;
          _tmpInput = _cursor.getString(_cursorIndexOfInput);
          // The constructor takes only the first four text columns. The other six columns are
          // applied afterwards through setters, so whatever the constructor sets for them is
          // replaced by the stored values.
          _result = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
          final h_2 _tmpCreatedDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          // The stored date string is turned back into the h_2 type through Converters.toDateTime.
          // This is the mirror of fromDateTime on the write side.
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _result.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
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
          // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives false,
          // matching the 1/0 written by the adapters.
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          // No match gives null, not an exception. Callers must handle null.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed in an inner finally, so it is released before the outer finally
        // ends the transaction, both on success and on failure.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row that has the given syncState and locationId. The list is empty, never null,
   * when nothing matches.
   */
  @Override
  public List<TaskInputExecution> getBy(int syncState, String locationId) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE syncState=? AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    // syncState is an int and has no null branch. locationId is null-checked like the text fields.
    _statement.a(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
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
        // The list is presized to the cursor's row count, so adding rows in the loop needs no
        // regrowth.
        final List<TaskInputExecution> _result = new ArrayList<TaskInputExecution>(_cursor.getCount());
        // moveToNext from the position before the first row visits every row once in cursor order.
        // The query has no ORDER BY, so that order is not fixed by the SQL.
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
          final h_2 _tmpCreatedDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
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
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns all rows that belong to one taskExecutionKey, with no location or state filter. The
   * list is empty when nothing matches.
   */
  @Override
  public List<TaskInputExecution> getByExecution(String taskExecutionKey) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE taskExecutionKey=?";
    final i_2 _statement = i_2.b(_sql, 1);
    int _argIndex = 1;
    if (taskExecutionKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, taskExecutionKey);
    }
    __db.beginTransaction();
    try {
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
          final h_2 _tmpCreatedDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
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
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one input row by task execution key, input meta key and location together. It returns
   * the first match or null.
   */
  @Override
  public TaskInputExecution getExecutionOfInput(String taskExecutionKey,
      String taskInputMetaExecKey, String locationId) {
    // All three conditions must hold. Without an ORDER BY, if several rows match, which one comes
    // first is not fixed by the query.
    final String _sql = "SELECT * FROM taskinputexecutions WHERE taskExecutionKey=? AND taskInputMetaExecKey=? AND locationId =? ";
    final i_2 _statement = i_2.b(_sql, 3);
    int _argIndex = 1;
    if (taskExecutionKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, taskExecutionKey);
    }
    _argIndex = 2;
    if (taskInputMetaExecKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, taskInputMetaExecKey);
    }
    _argIndex = 3;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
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
          final h_2 _tmpCreatedDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _result.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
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
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row for the given execution, input and location whose createdDate lies
   * between start and end inclusive, or null.
   */
  @Override
  public TaskInputExecution getInputExecutionByDate(String taskExecutionKey,
      String taskInputMetaExecKey, String locationId, h_2 start, h_2 end) {
    // Both bounds are inclusive (>= and <=). A row whose createdDate string equals the converted
    // start or end value is included.
    final String _sql = "SELECT * FROM taskinputexecutions WHERE taskExecutionKey=? AND taskInputMetaExecKey = ? AND locationId = ? AND createdDate >= ? AND createdDate <= ?";
    final i_2 _statement = i_2.b(_sql, 5);
    int _argIndex = 1;
    if (taskExecutionKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, taskExecutionKey);
    }
    _argIndex = 2;
    if (taskInputMetaExecKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, taskInputMetaExecKey);
    }
    _argIndex = 3;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    _argIndex = 4;
    // The range bounds go through the same Converters.fromDateTime as stored dates. The text
    // comparison therefore uses strings produced by a single conversion.
    final String _tmp = Converters.fromDateTime(start);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    _argIndex = 5;
    final String _tmp_1 = Converters.fromDateTime(end);
    if (_tmp_1 == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp_1);
    }
    __db.beginTransaction();
    try {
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
        // Only the first row in range is returned. When several rows fall inside start and end,
        // the others are dropped, and no ORDER BY decides which one is kept.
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
          final h_2 _tmpCreatedDate;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp_2);
          _result.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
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
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose syncState is 0, across all locations. The list is empty when there are
   * none.
   */
  @Override
  public List<TaskInputExecution> getUnsyncedTaskInputExecutions() {
    // The state value 0 is written into the SQL itself, so this statement has no placeholders and
    // the count passed below is 0. For example, update(0, 1, "L") moves rows of location L out of
    // this result.
    final String _sql = "SELECT * FROM taskinputexecutions WHERE syncState=0";
    final i_2 _statement = i_2.b(_sql, 0);
    __db.beginTransaction();
    try {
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
          final h_2 _tmpCreatedDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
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
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list with the REPLACE adapter inside one transaction. A throw part way
   * through leaves the success mark unset, so the partial batch is not committed.
   */
  @Override
  public void insertAll(List<? extends TaskInputExecution> taskInputExecutions) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecution.insert(taskInputExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Passes the whole list to the update adapter in one call inside a single transaction. Elements
   * whose key has no stored row change nothing.
   */
  @Override
  public void updateAll(List<? extends TaskInputExecution> taskInputExecutions) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputExecution.handleMultiple(taskInputExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by the object's key only, inside its own transaction.
   */
  @Override
  public void delete(TaskInputExecution obj) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskInputExecution.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row that has the object's key with all of the object's current field values.
   */
  @Override
  public void update(TaskInputExecution obj) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputExecution.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-object insert that uses the REPLACE adapter. An existing row with the same key is
   * overwritten, unlike the varargs overload below.
   */
  @Override
  public void insert(TaskInputExecution obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecution.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every row of locationId that has syncState oldState to newState. For example, update(0,
   * 1, "L") binds 1 at position 1 and 0 at position 2, so rows of L with state 0 become state 1.
   */
  @Override
  public void update(int oldState, int newState, String locationId) {
    final b.r.a.f_2 _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // newState goes in first because placeholder 1 belongs to the SET clause. Swapping these two
      // bindings would turn the move around.
      _stmt.a(_argIndex, (long) newState);
      _argIndex = 2;
      _stmt.a(_argIndex, oldState);
      _argIndex = 3;
      if (locationId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, locationId);
      }
      // The count of changed rows is not returned. Callers get no signal when no row matched.
      _stmt.H();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is given back after the transaction ends, in finally, so a failure while
      // binding or running it still releases it.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Varargs insert that uses the ABORT adapter, unlike insert(TaskInputExecution) and insertAll. A
   * key that already exists makes it throw, and the transaction then ends without the success
   * mark.
   */
  @Override
  public void insert(TaskInputExecution... taskInputExecutions) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecution_1.insert(taskInputExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
