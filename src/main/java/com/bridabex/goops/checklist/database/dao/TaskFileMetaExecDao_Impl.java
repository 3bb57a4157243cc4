/*
 * Stores TaskFileMetaExec rows in the taskFileMetaExecs table through prepared SQL. Each entity
 * field maps to one of eleven positional parameters: dates go through Converters and the removed
 * flag is stored as 1 or 0. The constructor builds four entity adapters and one sync-state
 * statement once, and every public method then wraps its work in begin, mark-successful and end
 * transaction calls, so an exception leaves the work unmarked. Reads rebuild entities column by
 * column from a cursor. The writes differ in conflict handling: insert and insertAll replace on
 * conflict, while the varargs insert aborts.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskFileMetaExec;

import java.util.ArrayList;
import java.util.List;

public final class TaskFileMetaExecDao_Impl extends TaskFileMetaExecDao {
  /**
   * Every adapter and statement below receives this at construction, and the methods use it
   * directly for transaction calls and read queries.
   */
  private final f_2 db;

  /**
   * Backs insert(TaskFileMetaExec) and insertAll. Under INSERT OR REPLACE, a row that collides on
   * a uniqueness constraint is replaced by the new one instead of failing.
   */
  private final EntityInsertionAdapter<TaskFileMetaExec> insertAdapter;

  /**
   * Used only by the varargs insert. INSERT OR ABORT makes a colliding row raise an error instead
   * of overwriting the existing one.
   */
  private final EntityInsertionAdapter<TaskFileMetaExec> insertOrAbortAdapter;

  private final b_2<TaskFileMetaExec> deleteAdapter;

  /**
   * Shared by update and updateAll, so both follow the same key-matching rule.
   */
  private final b_2<TaskFileMetaExec> updateAdapter;

  /**
   * Used only by update(int, int, String). It binds no entity; its three parameters are bound on
   * each call.
   */
  private final j_2 updateStatement;

  public TaskFileMetaExecDao_Impl(f_2 __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<TaskFileMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, with key at 1 and syncState at 11, and
        // bind must use the same numbering. Adding a column means changing the list, the
        // placeholder count and every bind body in this constructor together.
        return "INSERT OR REPLACE INTO `taskFileMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`fileKey`,`taskFileKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskFileMetaExec value) {
        // Each nullable string field takes one of two calls at its own position, depending on
        // whether the getter returns null. The same pattern repeats at positions 2, 4, 5, 8 and 9.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskMetaExecKey());
        }
        // displayOrder is bound with no null check, as is syncState at position 11.
        stmt.a(3, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getFileKey());
        }
        if (value.getTaskFileKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getTaskFileKey());
        }
        final String _tmp;
        // The date is converted first, and the null check applies to the converted string, not the
        // original value. Position 7 repeats this for updatedDate.
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getLocationId());
        }
        final int _tmp_2;
        // isRemoved becomes an integer: true is stored as 1 and false as 0. The read methods turn
        // it back with a nonzero test.
        _tmp_2 = (value.isRemoved()) ? 1 : 0;
        stmt.a(10, _tmp_2);
        stmt.a(11, value.getSyncState());
      }
    };
    // Binds exactly like the adapter above; only the conflict clause differs. When columns change,
    // the two bind bodies must be kept identical.
    this.insertOrAbortAdapter = new EntityInsertionAdapter<TaskFileMetaExec>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `taskFileMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`fileKey`,`taskFileKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskFileMetaExec value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskMetaExecKey());
        }
        stmt.a(3, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getFileKey());
        }
        if (value.getTaskFileKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getTaskFileKey());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = (value.isRemoved()) ? 1 : 0;
        stmt.a(10, _tmp_2);
        stmt.a(11, value.getSyncState());
      }
    };
    // Only the key is bound, so a delete removes whichever row holds that key, whatever the
    // entity's other fields say.
    this.deleteAdapter = new b_2<TaskFileMetaExec>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `taskFileMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskFileMetaExec value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.updateAdapter = new b_2<TaskFileMetaExec>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses the same key as the SET clause. This rewrites every other column
        // but never moves a row to a new key, and an entity whose key matches no row changes
        // nothing.
        return "UPDATE OR ABORT `taskFileMetaExecs` SET `key` = ?,`taskMetaExecKey` = ?,`displayOrder` = ?,`fileKey` = ?,`taskFileKey` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskFileMetaExec value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskMetaExecKey());
        }
        stmt.a(3, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getFileKey());
        }
        if (value.getTaskFileKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getTaskFileKey());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = (value.isRemoved()) ? 1 : 0;
        stmt.a(10, _tmp_2);
        stmt.a(11, value.getSyncState());
        // Position 12 is the WHERE key. For an entity with key k1, both position 1 and position 12
        // are given k1.
        if (value.getKey() == null) {
          stmt.b(12);
        } else {
          stmt.a(12, value.getKey());
        }
      }
    };
    this.updateStatement = new j_2(__db) {
      @Override
      public String createQuery() {
        // Binds newState first and oldState second. SQLite column names are case-insensitive, so
        // syncstate here matches the syncState column.
        final String _query = "UPDATE taskFileMetaExecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<? extends TaskFileMetaExec> files) {
    // One transaction covers the whole list. setTransactionSuccessful is reached only after every
    // row is written, so an exception partway leaves the batch unmarked.
    db.beginTransaction();
    try {
      insertAdapter.insert(files);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Has the same transaction shape as insertAll but goes through the update adapter. Each element
   * rewrites only a row whose key it already has.
   */
  @Override
  public void updateAll(List<? extends TaskFileMetaExec> files) {
    db.beginTransaction();
    try {
      updateAdapter.handleMultiple(files);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(TaskFileMetaExec file) {
    // The finally block ends the transaction even when the delete throws. In that case the
    // transaction is never marked successful.
    db.beginTransaction();
    try {
      deleteAdapter.handle(file);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(TaskFileMetaExec file) {
    db.beginTransaction();
    try {
      updateAdapter.handle(file);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * This single-row insert uses the replace adapter, unlike the varargs overload below, which
   * aborts on conflict. Choosing between the overloads chooses the conflict behaviour.
   */
  @Override
  public void insert(TaskFileMetaExec file) {
    db.beginTransaction();
    try {
      insertAdapter.insert(file);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(int oldState, int newState, String locationId) {
    // The statement is acquired before the transaction begins. It is released last in the finally,
    // after endTransaction, on both success and failure.
    final b.r.a.f_2 _stmt = updateStatement.acquire();
    db.beginTransaction();
    try {
      // The binding order is the reverse of the parameter order: newState fills the SET
      // placeholder and oldState the WHERE one. For example, update(0, 1, "L1") moves rows in
      // state 0 at location L1 to state 1.
      _stmt.a(1, newState);
      _stmt.a(2, oldState);
      if (locationId == null) {
        _stmt.b(3);
      } else {
        _stmt.a(3, locationId);
      }
      _stmt.H();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateStatement.release(_stmt);
    }
  }

  @Override
  public void insert(TaskFileMetaExec... files) {
    db.beginTransaction();
    try {
      // Uses the abort adapter. A conflicting row throws, which skips setTransactionSuccessful, so
      // the rows of this call are not marked successful.
      insertOrAbortAdapter.insert(files);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public TaskFileMetaExec get(String taskFileKey, String locationId) {
    // Despite the parameter name, this matches the key column, not the taskFileKey column. The 2
    // is the placeholder count.
    final i_2 _statement = i_2.b("SELECT * FROM taskFileMetaExecs WHERE key = ? AND locationId = ?", 2);
    int _argIndex = 1;
    if (taskFileKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, taskFileKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    // The read runs inside a transaction that is marked successful just before the result is
    // returned.
    db.beginTransaction();
    try {
      final Cursor _cursor = db.query(_statement);
      try {
        // Column positions are looked up once by name. getColumnIndexOrThrow throws if the result
        // lacks a column, so a schema rename fails here instead of producing wrong data.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
        final int _cursorIndexOfTaskFileKey = _cursor.getColumnIndexOrThrow("taskFileKey");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final TaskFileMetaExec _result;
        // Only the first row is mapped and any further matches are ignored. An empty result gives
        // null, not an exception.
        if(_cursor.moveToFirst()) {
          _result = new TaskFileMetaExec();
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          _result.setKey(_tmpKey);
          final String _tmpTaskMetaExecKey;
          _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          _result.setTaskMetaExecKey(_tmpTaskMetaExecKey);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          _result.setDisplayOrder(_tmpDisplayOrder);
          final String _tmpFileKey;
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          _result.setFileKey(_tmpFileKey);
          final String _tmpTaskFileKey;
          _tmpTaskFileKey = _cursor.getString(_cursorIndexOfTaskFileKey);
          _result.setTaskFileKey(_tmpTaskFileKey);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          // The stored string is passed to Converters.toDateTime with no null check, so a null
          // stored date is left to the converter to handle.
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
          final boolean _tmpRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
          // Any nonzero value reads as removed, so a stored 2 gives true just as 1 does.
          _tmpRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed in the inner finally, before the outer finally ends the
        // transaction, so it is closed even if mapping throws.
        _cursor.close();
        _statement.b();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<TaskFileMetaExec> getFiles(String key, String locationId) {
    // Matches on taskMetaExecKey, not key, and skips soft-removed rows through isRemoved = 0. The
    // result is every file under one parent key at one location.
    final i_2 _statement = i_2.b("SELECT * FROM taskFileMetaExecs WHERE  taskMetaExecKey = ? AND locationId = ? AND isRemoved = 0", 2);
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
    db.beginTransaction();
    try {
      final Cursor _cursor = db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
        final int _cursorIndexOfTaskFileKey = _cursor.getColumnIndexOrThrow("taskFileKey");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is presized from the cursor count. With no matches the loop never runs, and an
        // empty list, not null, is returned.
        final List<TaskFileMetaExec> _result = new ArrayList<TaskFileMetaExec>(_cursor.getCount());
        // Rows come back in whatever order SQLite produces, because the query has no ORDER BY.
        // displayOrder is only copied onto each item, not used for sorting.
        while(_cursor.moveToNext()) {
          final TaskFileMetaExec _item;
          _item = new TaskFileMetaExec();
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          _item.setKey(_tmpKey);
          final String _tmpTaskMetaExecKey;
          _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          _item.setTaskMetaExecKey(_tmpTaskMetaExecKey);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          _item.setDisplayOrder(_tmpDisplayOrder);
          final String _tmpFileKey;
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          _item.setFileKey(_tmpFileKey);
          final String _tmpTaskFileKey;
          _tmpTaskFileKey = _cursor.getString(_cursorIndexOfTaskFileKey);
          _item.setTaskFileKey(_tmpTaskFileKey);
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
          final boolean _tmpRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmpRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        // The transaction is marked successful only after the loop finishes, so an exception while
        // mapping any row leaves it unmarked.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<TaskFileMetaExec> getBy(int syncState, String locationId) {
    // Unlike getFiles, this query has no isRemoved filter, so removed rows at the given sync state
    // are returned too.
    final i_2 _statement = i_2.b("SELECT * FROM taskFileMetaExecs WHERE syncState=? AND locationId = ?", 2);
    int _argIndex = 1;
    // syncState is bound as an int with no branch; only locationId has the null check.
    _statement.a(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    db.beginTransaction();
    try {
      final Cursor _cursor = db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
        final int _cursorIndexOfTaskFileKey = _cursor.getColumnIndexOrThrow("taskFileKey");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskFileMetaExec> _result = new ArrayList<TaskFileMetaExec>(_cursor.getCount());
        // Uses the same column-by-column copy as get and getFiles. A column change must be
        // mirrored in all three read methods and in the three bind bodies.
        while(_cursor.moveToNext()) {
          final TaskFileMetaExec _item;
          _item = new TaskFileMetaExec();
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          _item.setKey(_tmpKey);
          final String _tmpTaskMetaExecKey;
          _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          _item.setTaskMetaExecKey(_tmpTaskMetaExecKey);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          _item.setDisplayOrder(_tmpDisplayOrder);
          final String _tmpFileKey;
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          _item.setFileKey(_tmpFileKey);
          final String _tmpTaskFileKey;
          _tmpTaskFileKey = _cursor.getString(_cursorIndexOfTaskFileKey);
          _item.setTaskFileKey(_tmpTaskFileKey);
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
          final boolean _tmpRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmpRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        // As in getFiles, the success mark comes only after every row has been mapped.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      db.endTransaction();
    }
  }
}
