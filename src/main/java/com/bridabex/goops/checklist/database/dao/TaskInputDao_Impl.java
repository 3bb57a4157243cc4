/*
 * Maps TaskInput objects to rows of the taskInputs table and back, with four statement adapters
 * built in the constructor and reused by the write methods. Every write binds twelve columns in
 * one fixed order, storing dates as strings from Converters and the two flags as 1 or 0, and both
 * readers undo those conversions. get returns at most one row chosen by key and locationId, while
 * getInputs lists every row for a task key within a location. Each public method calls
 * beginTransaction on the shared __db, then setTransactionSuccessful only after its work returns,
 * and endTransaction in a finally block.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskInput;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TaskInputDao_Impl extends TaskInputDao {
  /**
   * Shared by all four adapters and both readers; every public method calls beginTransaction on it
   * and endTransaction in a finally block.
   */
  private final f_2 __db;

  /**
   * Backs insert(TaskInput) and insertAll; its INSERT OR REPLACE overwrites a row that already
   * holds the same key.
   */
  private final EntityInsertionAdapter<TaskInput> __insertionAdapterOfTaskInput;

  /**
   * Backs only the varargs insert; its INSERT OR ABORT stops on a duplicate key instead of
   * replacing the row.
   */
  private final EntityInsertionAdapter<TaskInput> __insertionAdapterOfTaskInput_1;

  /**
   * Holds the delete-by-key statement; taskKey and locationId play no part in which row is
   * removed.
   */
  private final b_2<TaskInput> __deletionAdapterOfTaskInput;

  /**
   * Holds the UPDATE statement that rewrites all twelve columns of the row whose key equals the
   * object's key.
   */
  private final b_2<TaskInput> __updateAdapterOfTaskInput;

  public TaskInputDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskInput = new EntityInsertionAdapter<TaskInput>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes parameter positions 1 to 12, which bind() fills; the two
        // must change together.
        return "INSERT OR REPLACE INTO `taskInputs`(`key`,`taskKey`,`displayOrder`,`label`,`inputTypeKey`,`isrequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskInput value) {
        // For each nullable text field, a null value goes to stmt.b with only the position, and a
        // non-null value goes to stmt.a with the position and the value; this pattern repeats for
        // every such column.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskKey());
        }
        // displayOrder is a primitive, so it is bound with no null check.
        stmt.a(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getLabel());
        }
        if (value.getInputTypeKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getInputTypeKey());
        }
        final int _tmp;
        // isrequired is stored as 1 for true and 0 for false; both readers map any nonzero value
        // back to true.
        _tmp = value.getIsrequired() ? 1 : 0;
        stmt.a(6, _tmp);
        final String _tmp_1;
        // Dates go through Converters.fromDateTime; a null string from it takes the null branch.
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.a(11, _tmp_3);
        // syncState, like displayOrder, is a primitive and is bound directly.
        stmt.a(12, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskInput_1 = new EntityInsertionAdapter<TaskInput>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `taskInputs`(`key`,`taskKey`,`displayOrder`,`label`,`inputTypeKey`,`isrequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskInput value) {
        // This bind() repeats the REPLACE adapter's exactly; keep the two in step so both insert
        // paths write the same values.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskKey());
        }
        stmt.a(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getLabel());
        }
        if (value.getInputTypeKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getInputTypeKey());
        }
        final int _tmp;
        _tmp = value.getIsrequired() ? 1 : 0;
        stmt.a(6, _tmp);
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.a(11, _tmp_3);
        stmt.a(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskInput = new b_2<TaskInput>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; a key with no stored row removes nothing.
        return "DELETE FROM `taskInputs` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskInput value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskInput = new b_2<TaskInput>(__db) {
      @Override
      public String createQuery() {
        // The key appears in both SET and WHERE, so thirteen positions are bound and an update
        // never moves a row to another key.
        return "UPDATE OR ABORT `taskInputs` SET `key` = ?,`taskKey` = ?,`displayOrder` = ?,`label` = ?,`inputTypeKey` = ?,`isrequired` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskInput value) {
        // Positions 1 to 12 follow the SET list, which uses the same column order as the insert
        // adapters.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskKey());
        }
        stmt.a(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getLabel());
        }
        if (value.getInputTypeKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getInputTypeKey());
        }
        final int _tmp;
        _tmp = value.getIsrequired() ? 1 : 0;
        stmt.a(6, _tmp);
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.a(11, _tmp_3);
        stmt.a(12, value.getSyncState());
        // Position 13 is the WHERE key and comes after the twelve SET values, matching its place
        // at the end of the SQL.
        if (value.getKey() == null) {
          stmt.b(13);
        } else {
          stmt.a(13, value.getKey());
        }
      }
    };
  }

  @Override
  public TaskInput get(String key, String locationId) {
    // Both key and locationId must match; a null key is bound in the null branch, and `key`=NULL
    // is never true in SQL, so the method then returns null.
    final String _sql = "SELECT * FROM taskInputs WHERE `key`=?  AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    // The read sits between beginTransaction and endTransaction like the writes, and
    // setTransactionSuccessful is reached only once the result is built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Columns are found by name, so the column order of SELECT * is irrelevant; a missing
        // column throws IllegalArgumentException before any row is read.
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
        // Only the first matching row is read; if none matches, the method returns null.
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
          // The six constructor values come from the cursor first; dates, creator, location,
          // removed flag and syncState are set afterwards.
          _result = new TaskInput(_tmpKey,_tmpTaskKey,_tmpDisplayOrder,_tmpLabel,_tmpInputTypeKey,_tmpIsrequired);
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          // A NULL date column reaches Converters.toDateTime as a null string.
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
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed on every path, even when mapping a row throws.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskInput> getInputs(String key, String locationId) {
    // Filters on taskKey rather than key, so the key argument is treated as a task key; there is
    // no ORDER BY, so rows come back in the order SQLite yields them, not sorted by displayOrder.
    final String _sql = "SELECT * FROM taskInputs WHERE taskKey=? AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, key);
    }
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
        // The list is presized to the row count; with no match the loop never runs and an empty
        // list, never null, is returned.
        final List<TaskInput> _result = new ArrayList<TaskInput>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits every row, the first
        // included, exactly once.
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
          // Each row builds a fresh TaskInput in the same way get does, then gets its remaining
          // fields from setters.
          _item = new TaskInput(_tmpKey,_tmpTaskKey,_tmpDisplayOrder,_tmpLabel,_tmpInputTypeKey,_tmpIsrequired);
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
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
          // Items are appended in cursor order, so the list order is the query's row order.
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      // This runs after the inner finally, so the cursor is closed before endTransaction is
      // called.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends TaskInput> inputs) {
    __db.beginTransaction();
    try {
      // The whole list is written between one beginTransaction and endTransaction; an exception on
      // any row skips setTransactionSuccessful.
      __insertionAdapterOfTaskInput.insert(inputs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends TaskInput> inputs) {
    __db.beginTransaction();
    try {
      // Each entity is matched by its own key; an entity with no stored row changes nothing.
      __updateAdapterOfTaskInput.handleMultiple(inputs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TaskInput obj) {
    __db.beginTransaction();
    try {
      // Only the key is matched, so a TaskInput with the right key but a different locationId
      // still removes the stored row.
      __deletionAdapterOfTaskInput.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TaskInput obj) {
    __db.beginTransaction();
    try {
      // Update matches on key alone, unlike get, which also requires locationId; the object's
      // locationId is written into the row.
      __updateAdapterOfTaskInput.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TaskInput accounts) {
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so an existing row with the same key is overwritten.
      __insertionAdapterOfTaskInput.insert(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TaskInput... taskInputs) {
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, unlike insert(TaskInput) and insertAll, so a duplicate key throws
      // instead of replacing, and setTransactionSuccessful is skipped for the whole batch.
      __insertionAdapterOfTaskInput_1.insert(taskInputs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
