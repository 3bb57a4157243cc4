/*
 * Persists and reads pending task-to-user assignment changes in the taskUserAssignmentChanges
 * table. The constructor builds the SQL for inserts, updates, deletes and the full clear once, and
 * every write method reuses one of those adapters inside its own transaction on the shared
 * database handle. Each entity field maps to a fixed column and a fixed placeholder index. Dates
 * pass through Converters in both directions, and isRemoved is stored as 1 or 0. Reads rebuild
 * rows either as TaskUserAssignmentChanges or, for the task and date filters, as
 * TaskUserAssignmentAssoc objects filled from the same columns.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;
import b.q.l.a_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskUserAssignmentAssoc;
import com.bridabex.goops.checklist.database.TaskUserAssignmentChanges;

import java.util.ArrayList;
import java.util.List;

import l.e.a.h_2;

public final class TaskUserAssignmentChangesDao_Impl extends TaskUserAssignmentChangesDao {
  /**
   * The one database handle that every adapter is built against and that every method opens
   * transactions and runs queries on, so all reads and writes of this class share its connection
   * and transaction state.
   */
  private final f_2 __db;

  /**
   * The INSERT OR REPLACE adapter used by insertAll and the single-object insert. A new row that
   * collides with an existing row on a unique or primary-key constraint replaces that row instead
   * of failing.
   */
  private final EntityInsertionAdapter<TaskUserAssignmentChanges> __insertionAdapterOfTaskUserAssignmentChanges;

  /**
   * A second adapter with identical bindings but an ABORT conflict clause, used only by the
   * varargs insert. A constraint collision there makes the statement fail instead of overwriting
   * the existing row.
   */
  private final EntityInsertionAdapter<TaskUserAssignmentChanges> __insertionAdapterOfTaskUserAssignmentChanges_1;

  /**
   * Deletes by key alone. Only getKey of the passed object matters, so an object whose other
   * fields differ from the stored row still removes it.
   */
  private final b_2<TaskUserAssignmentChanges> __deletionAdapterOfTaskUserAssignmentChanges;

  /**
   * Rewrites every column of the row whose key equals the object's current key.
   */
  private final b_2<TaskUserAssignmentChanges> __updateAdapterOfTaskUserAssignmentChanges;

  /**
   * Reusable statement that empties the whole table, used by deleteUnsavedChanges.
   */
  private final j_2 __preparedStmtOfDeleteUnsavedChanges;

  /**
   * Builds all five statements once, so later calls only bind values. The column order in each SQL
   * string and the indices in the matching bind method must stay in step.
   */
  public TaskUserAssignmentChangesDao_Impl(final f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskUserAssignmentChanges = new EntityInsertionAdapter<TaskUserAssignmentChanges>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: key is 1 and syncState
        // is 10. Adding or reordering a column means renumbering every call below.
        return "INSERT OR REPLACE INTO `taskUserAssignmentChanges`(`key`,`userKey`,`taskKey`,`days`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final b.r.a.f_2 stmt,
          final TaskUserAssignmentChanges value) {
        // Each nullable object column is tested for null first and takes one of two calls with the
        // same index. The index always equals the column's position in the INSERT list.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getUserKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getUserKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTaskKey());
        }
        if (value.getDays() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getDays());
        }
        // Dates are bound as the text Converters.fromDateTime produces. A null result from that
        // conversion takes the same branch as a null field.
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        // The boolean is stored as 1 for true and 0 for false. The read paths below turn any
        // nonzero value back into true.
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(9, _tmp_2);
        // syncState is bound with no null test, so it is written as a plain int in every case.
        stmt.a(10, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskUserAssignmentChanges_1 = new EntityInsertionAdapter<TaskUserAssignmentChanges>(__db) {
      @Override
      public String createQuery() {
        // Same ten columns and placeholder order as the REPLACE adapter. Only the conflict clause
        // differs, so both bind methods must be changed together.
        return "INSERT OR ABORT INTO `taskUserAssignmentChanges`(`key`,`userKey`,`taskKey`,`days`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final b.r.a.f_2 stmt,
          final TaskUserAssignmentChanges value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getUserKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getUserKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTaskKey());
        }
        if (value.getDays() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getDays());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        stmt.a(9, _tmp_2);
        stmt.a(10, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskUserAssignmentChanges = new b_2<TaskUserAssignmentChanges>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is the key, bound from the object's current getKey.
        return "DELETE FROM `taskUserAssignmentChanges` WHERE `key` = ?";
      }

      @Override
      public void bind(final b.r.a.f_2 stmt,
          final TaskUserAssignmentChanges value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskUserAssignmentChanges = new b_2<TaskUserAssignmentChanges>(__db) {
      @Override
      public String createQuery() {
        // This statement has eleven placeholders: ten for the SET list plus the key again in
        // WHERE. An object whose key was changed in memory is matched by its new key, so the row
        // under the old key stays untouched.
        return "UPDATE OR ABORT `taskUserAssignmentChanges` SET `key` = ?,`userKey` = ?,`taskKey` = ?,`days` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(final b.r.a.f_2 stmt,
          final TaskUserAssignmentChanges value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getUserKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getUserKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTaskKey());
        }
        if (value.getDays() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getDays());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        stmt.a(9, _tmp_2);
        stmt.a(10, value.getSyncState());
        // Index 11 repeats the key for the WHERE clause. Without it the WHERE placeholder would
        // have no value of its own.
        if (value.getKey() == null) {
          stmt.b(11);
        } else {
          stmt.a(11, value.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteUnsavedChanges = new j_2(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed whatever its syncState or isRemoved
        // value.
        final String _query = "DELETE FROM taskUserAssignmentChanges";
        return _query;
      }
    };
  }

  @Override
  public void deleteUnsavedChanges() {
    // The statement is acquired before the transaction starts. It is released in finally only
    // after endTransaction, so it returns on both success and failure.
    final b.r.a.f_2 _stmt = __preparedStmtOfDeleteUnsavedChanges.acquire();
    __db.beginTransaction();
    try {
      _stmt.H();
      // The success mark is reached only when execution returns without throwing. An exception
      // skips it and goes straight to the finally block.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnsavedChanges.release(_stmt);
    }
  }

  @Override
  public int getNumberOfUnsavedChanges() {
    // Counts every row in the table, with no filter on syncState.
    final String _sql = "SELECT COUNT(*) FROM taskUserAssignmentChanges";
    final i_2 _statement = i_2.b(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) without GROUP BY returns one row even for an empty table, so an empty table
      // yields 0 here. The else branch only covers a cursor that has no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cleanup runs in finally, so the cursor is closed even if reading the value throws.
      _cursor.close();
      _statement.b();
    }
  }

  /**
   * Returns assignments whose task is in the given list, at one location, with createdDate in an
   * inclusive range. The SQL is assembled at call time because the IN list needs as many
   * placeholders as there are task IDs.
   */
  @Override
  public List<TaskUserAssignmentAssoc> getTaskAssignmentByTaskID(final List<String> taskID,
      final String locationId, final h_2 dateFrom, final h_2 dateTo) {
    // The builder yields the start of the statement, and a_2.a appends the IN-list part sized by
    // _inputSize.
    final StringBuilder _stringBuilder = a_2.a();
    _stringBuilder.append("SELECT * FROM taskUserAssignmentChanges WHERE taskKey IN (");
    final int _inputSize = taskID.size();
    a_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND locationId = ");
    _stringBuilder.append("?");
    // The column is spelled CreatedDate here. SQLite column names are case-insensitive, so it
    // matches createdDate. BETWEEN includes both bounds, and the stored text is compared as text
    // against datetime() of each bound. A bound that datetime() cannot parse gives NULL, and then
    // no row matches.
    _stringBuilder.append(" AND CreatedDate BETWEEN datetime(");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND datetime(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Worked example: with three task IDs the IDs take indices 1 to 3, locationId takes 4,
    // dateFrom 5 and dateTo 6, so _argCount is 6. With an empty list, locationId becomes index 1.
    final int _argCount = 1 + _inputSize + 1 + 1;
    final i_2 _statement = i_2.b(_sql, _argCount);
    int _argIndex = 1;
    // IDs are bound in list order starting at index 1. A null element takes the same null branch
    // as the scalar arguments.
    for (String _item : taskID) {
      if (_item == null) {
        _statement.b(_argIndex);
      } else {
        _statement.a(_argIndex, _item);
      }
      _argIndex++;
    }
    // Each remaining index is recomputed from _inputSize rather than taken from the loop counter,
    // so it stays correct whatever the loop left in _argIndex.
    _argIndex = 1 + _inputSize;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    _argIndex = 1 + _inputSize + 1;
    final String _tmp;
    // The date bounds are converted with the same Converters used when rows are written, so both
    // sides of the comparison come from one text format before datetime() is applied.
    _tmp = Converters.fromDateTime(dateFrom);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    _argIndex = 1 + _inputSize + 1 + 1;
    final String _tmp_1;
    _tmp_1 = Converters.fromDateTime(dateTo);
    if (_tmp_1 == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp_1);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result set.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list is pre-sized to the cursor's row count, so an empty result returns an empty list,
      // never null.
      final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskUserAssignmentAssoc _item_1;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpUserKey;
        _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        // The constructor takes key, userKey, taskKey and days in that order, and the remaining
        // six fields are set afterwards. Swapping constructor arguments would silently mix up
        // these string columns.
        _item_1 = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
        final h_2 _tmpCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_2);
        _item_1.setCreatedDate(_tmpCreatedDate);
        final h_2 _tmpUpdatedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
        _item_1.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item_1.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item_1.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
        // Any nonzero stored value reads as removed, not just 1.
        _tmpIsRemoved = _tmp_4 != 0;
        _item_1.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item_1.setSyncState(_tmpSyncState);
        // Every row is appended in cursor order. No ORDER BY is given, so the SQL does not fix
        // that order.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  /**
   * Unlike the range query, this one needs an exact text match between the stored createdDate and
   * datetime() of the bound. datetime() outputs YYYY-MM-DD HH:MM:SS, so a stored value in any
   * other text form, such as one with fractional seconds, never matches.
   */
  @Override
  public List<TaskUserAssignmentAssoc> getTaskAssignmentChangesByCreatedDate(final String locationId,
      final h_2 dateCreated) {
    final String _sql = "SELECT * FROM taskUserAssignmentChanges WHERE locationId = ? AND createdDate = datetime(?)";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    // The date is always the second placeholder, after locationId.
    _argIndex = 2;
    final String _tmp;
    _tmp = Converters.fromDateTime(dateCreated);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskUserAssignmentAssoc _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpUserKey;
        _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
        final h_2 _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final h_2 _tmpUpdatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_2);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_3 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      // The same rules as the range query apply: the list is pre-sized, an empty result gives an
      // empty list, and the cursor is closed in finally.
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  /**
   * Reads the whole table as TaskUserAssignmentChanges objects, using the same column mapping as
   * the filtered reads.
   */
  @Override
  public List<TaskUserAssignmentChanges> getUnsavedChanges() {
    final String _sql = "SELECT * FROM taskUserAssignmentChanges";
    final i_2 _statement = i_2.b(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // An empty table yields an empty list.
      final List<TaskUserAssignmentChanges> _result = new ArrayList<TaskUserAssignmentChanges>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskUserAssignmentChanges _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpUserKey;
        _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        _item = new TaskUserAssignmentChanges(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  /**
   * Returns the rows for one task key. The match is SQL equality, so a null taskKey matches no
   * row.
   */
  @Override
  public List<TaskUserAssignmentChanges> getUnsavedChangesForTask(final String taskKey) {
    final String _sql = "SELECT * FROM taskUserAssignmentChanges WHERE taskKey = ?";
    final i_2 _statement = i_2.b(_sql, 1);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, taskKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Rows are rebuilt exactly as in getUnsavedChanges, so a change to the column mapping must
      // be made in every read method.
      final List<TaskUserAssignmentChanges> _result = new ArrayList<TaskUserAssignmentChanges>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskUserAssignmentChanges _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpUserKey;
        _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        _item = new TaskUserAssignmentChanges(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  /**
   * The whole list is written in one transaction with the REPLACE adapter. A row that collides
   * with an existing one overwrites it instead of failing.
   */
  @Override
  public void insertAll(final List<? extends TaskUserAssignmentChanges> assignments) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskUserAssignmentChanges.insert(assignments);
      // If any insert throws, this line is skipped before endTransaction runs.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The update adapter runs once per element inside one transaction. An element whose key matches
   * no row updates nothing and raises no error here.
   */
  @Override
  public void updateAll(final List<? extends TaskUserAssignmentChanges> assignments) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskUserAssignmentChanges.handleMultiple(assignments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by key inside its own transaction. Only the key of the argument is read.
   */
  @Override
  public void delete(final TaskUserAssignmentChanges taskAssignment) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskUserAssignmentChanges.handle(taskAssignment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-object form of updateAll, with the same key-matching rule.
   */
  @Override
  public void update(final TaskUserAssignmentChanges taskAssignment) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskUserAssignmentChanges.handle(taskAssignment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Java picks this overload for a call with exactly one object, so insert(a) replaces a colliding
   * row, while insert(a, b) goes to the varargs form and aborts.
   */
  @Override
  public void insert(final TaskUserAssignmentChanges taskAssignment) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskUserAssignmentChanges.insert(taskAssignment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The only write that uses the ABORT adapter. A constraint collision throws before
   * setTransactionSuccessful, so the transaction ends without the success mark.
   */
  @Override
  public void insert(final TaskUserAssignmentChanges... assignments) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskUserAssignmentChanges_1.insert(assignments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
