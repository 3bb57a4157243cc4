/*
 * Maps TaskInput objects to and from rows of the taskInputs table. The constructor builds four
 * reusable write adapters on the shared database: a replacing insert, an aborting insert, a delete
 * by key and an update by key. Each write method wraps exactly one adapter call in a transaction.
 * Two read methods run parameterized SELECTs filtered by locationId and rebuild TaskInput objects
 * column by column. Booleans travel as 0/1 integers and both dates pass through Converters in each
 * direction, so the write binding and the read mapping must keep the same columns and encoding.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.Converters;
import com.bridabex.checklistapp.database.TaskInput;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract TaskInputDao on a RoomDatabase; the adapters are created once in the
 * constructor and reused by every call.
 */
public final class TaskInputDao_Impl extends TaskInputDao {
  /**
   * Shared by every adapter and query; it supplies the transactions, statements and cursors used
   * below.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert(TaskInput) and insertAll, so a conflicting existing row is replaced instead of
   * raising an error.
   */
  private final EntityInsertionAdapter<TaskInput> __insertionAdapterOfTaskInput;

  /**
   * Used only by the varargs insert; on a constraint conflict the statement aborts and the call
   * throws.
   */
  private final EntityInsertionAdapter<TaskInput> __insertionAdapterOfTaskInput_1;

  /**
   * Matches rows by key alone; the other fields of the passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<TaskInput> __deletionAdapterOfTaskInput;

  /**
   * Rewrites all twelve columns of the row whose key matches the object's key.
   */
  private final EntityDeletionOrUpdateAdapter<TaskInput> __updateAdapterOfTaskInput;

  /**
   * Each anonymous adapter pairs a SQL string with a bind method whose placeholder indexes must
   * match that string's column list exactly.
   */
  public TaskInputDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskInput = new EntityInsertionAdapter<TaskInput>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders, bound 1-based in the order of the column list, so key is 1,
        // locationId is 10 and syncState is 12.
        return "INSERT OR REPLACE INTO `taskInputs`(`key`,`taskKey`,`displayOrder`,`label`,`inputTypeKey`,`isrequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInput value) {
        // Null strings are bound with bindNull so the column stores SQL NULL; the same check
        // repeats for every text column.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskKey());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getInputTypeKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputTypeKey());
        }
        // True binds 1 and false binds 0; the readers below turn any nonzero value back into true.
        final int _tmp = value.getIsrequired() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Dates are stored as the string Converters returns; a null result stores NULL, and the
        // readers pass the stored string back through Converters.toDateTime.
        final String _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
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
        // Same 0/1 encoding as isrequired; syncState on the next line is stored as its raw
        // integer.
        final int _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskInput_1 = new EntityInsertionAdapter<TaskInput>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the replacing adapter; only the conflict clause differs, so
        // the two bind methods must be changed together.
        return "INSERT OR ABORT INTO `taskInputs`(`key`,`taskKey`,`displayOrder`,`label`,`inputTypeKey`,`isrequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInput value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskKey());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getInputTypeKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputTypeKey());
        }
        final int _tmp = value.getIsrequired() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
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
        final int _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskInput = new EntityDeletionOrUpdateAdapter<TaskInput>(__db) {
      @Override
      public String createQuery() {
        // Only placeholder 1 exists, so bind sets just index 1.
        return "DELETE FROM `taskInputs` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInput value) {
        // A null key binds NULL, and `key = NULL` is never true in SQL, so such a delete removes
        // nothing.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskInput = new EntityDeletionOrUpdateAdapter<TaskInput>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: 1 to 12 carry the new values and 13 selects the row.
        return "UPDATE OR ABORT `taskInputs` SET `key` = ?,`taskKey` = ?,`displayOrder` = ?,`label` = ?,`inputTypeKey` = ?,`isrequired` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInput value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskKey());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getInputTypeKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputTypeKey());
        }
        final int _tmp = value.getIsrequired() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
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
        final int _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        stmt.bindLong(12, value.getSyncState());
        // The WHERE key comes from the same getter as the SET key, so the key column is rewritten
        // with its own value and an update cannot move a row to a new key.
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
      }
    };
  }

  /**
   * Single insert through the replacing adapter; the transaction commits only if the insert
   * finishes without throwing.
   */
  @Override
  public void insert(TaskInput taskInput) {
    // Opened before the try so the finally only ends a transaction that was actually begun.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInput.insert(taskInput);
      // Marking success is what lets endTransaction commit; an exception skips it and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items share one transaction with the aborting adapter, so a conflict on the third of five
   * items also rolls back the first two.
   */
  @Override
  public void insert(TaskInput... taskInput) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInput_1.insert(taskInput);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction with the replacing adapter; an empty list commits
   * without touching the table.
   */
  @Override
  public void insertAll(List<? extends TaskInput> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInput.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TaskInput taskInputs) {
    __db.beginTransaction();
    try {
      // The affected-row count returned by handle is discarded, so deleting a missing key is
      // silent.
      __deletionAdapterOfTaskInput.handle(taskInputs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates by key; if no row has that key nothing changes and no error is raised.
   */
  @Override
  public void update(TaskInput taskInput) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInput.handle(taskInput);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends TaskInput> list) {
    __db.beginTransaction();
    try {
      // Each list item runs as its own UPDATE inside one shared transaction, so any failure undoes
      // the whole batch.
      __updateAdapterOfTaskInput.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row for a task at one location, or an empty list; row order is whatever SQLite
   * yields, since the query has no ORDER BY.
   */
  @Override
  public List<TaskInput> getInputs(String taskKey, String locationId) {
    final String _sql = "SELECT * FROM taskInputs WHERE taskKey=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and `= NULL` matches no row, so a null taskKey or locationId
    // always yields an empty list.
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Runs synchronously on the calling thread; the cursor and the pooled statement are both freed
    // in the finally below.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so these names must match the table.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfInputTypeKey = _cursor.getColumnIndexOrThrow("inputTypeKey");
      final int _cursorIndexOfIsrequired = _cursor.getColumnIndexOrThrow("isrequired");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Presized from the row count so the list does not regrow while filling.
      final List<TaskInput> _result = new ArrayList<TaskInput>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskInput _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpInputTypeKey;
        _tmpInputTypeKey = _cursor.getString(_cursorIndexOfInputTypeKey);
        final boolean _tmpIsrequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsrequired);
        _tmpIsrequired = _tmp != 0;
        // The constructor takes the first six columns; the remaining six are applied through
        // setters afterwards.
        _item = new TaskInput(_tmpKey,_tmpTaskKey,_tmpDisplayOrder,_tmpLabel,_tmpInputTypeKey,_tmpIsrequired);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        // A NULL createdDate reads back as a null string and is handed to toDateTime as is.
        _item.setCreatedDate(Converters.toDateTime(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _item.setUpdatedDate(Converters.toDateTime(_tmp_2));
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
      return _result;
    } finally {
      // Closing the cursor and releasing the statement here happens even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one input by key within a location and returns null when no row matches.
   */
  @Override
  public TaskInput get(String key, String locationId) {
    final String _sql = "SELECT * FROM taskInputs WHERE `key`=?  AND locationId = ?";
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
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfInputTypeKey = _cursor.getColumnIndexOrThrow("inputTypeKey");
      final int _cursorIndexOfIsrequired = _cursor.getColumnIndexOrThrow("isrequired");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final TaskInput _result;
      // Only the first row is mapped; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpInputTypeKey;
        _tmpInputTypeKey = _cursor.getString(_cursorIndexOfInputTypeKey);
        final boolean _tmpIsrequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsrequired);
        _tmpIsrequired = _tmp != 0;
        _result = new TaskInput(_tmpKey,_tmpTaskKey,_tmpDisplayOrder,_tmpLabel,_tmpInputTypeKey,_tmpIsrequired);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(Converters.toDateTime(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _result.setUpdatedDate(Converters.toDateTime(_tmp_2));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_3 != 0;
        _result.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _result.setSyncState(_tmpSyncState);
      } else {
        // No matching row, including when key or locationId is null, gives null rather than an
        // exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
