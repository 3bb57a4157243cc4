/*
 * Maps TaskTagMetaExec objects to and from rows of the taskTagMetaExecs table. The constructor
 * builds one statement object for each kind of write: two inserts that differ only in conflict
 * handling, a delete and an update that both match on `key`, and a bulk sync-state update. Each
 * write method runs one of these between beginTransaction and endTransaction, calling
 * setTransactionSuccessful only when no exception was thrown. Each read method builds a
 * parameterized query, runs it in the same transaction pattern, and copies every cursor row column
 * by column into a new TaskTagMetaExec. While copying, it converts dates through Converters and
 * turns the isRemoved integer into a boolean. The inserts, the full update and every read all use
 * the same nine columns.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskTagMetaExec;

import java.util.ArrayList;
import java.util.List;

import l.e.a.h_2;

/**
 * Implements each query and write method of TaskTagMetaExecDao; the statement objects are built
 * once in the constructor and kept for the life of the instance.
 */
public final class TaskTagMetaExecDao_Impl extends TaskTagMetaExecDao {
  /**
   * Database handle shared by every adapter and query; each method opens and ends its own
   * transaction on it.
   */
  private final f_2 __db;

  /**
   * Used by insert(TaskTagMetaExec) and insertAll; under INSERT OR REPLACE, a row that clashes
   * with a stored row on a unique constraint replaces that row instead of being rejected.
   */
  private final EntityInsertionAdapter<TaskTagMetaExec> __insertionAdapterOfTaskTagMetaExec;

  /**
   * Used only by the varargs insert; INSERT OR ABORT makes a clashing row fail the statement
   * instead of replacing the stored row.
   */
  private final EntityInsertionAdapter<TaskTagMetaExec> __insertionAdapterOfTaskTagMetaExec_1;

  /**
   * Deletes by key alone; none of the other fields of the passed object are bound.
   */
  private final b_2<TaskTagMetaExec> __deletionAdapterOfTaskTagMetaExec;

  /**
   * Whole-row update matched on key; used by update(TaskTagMetaExec) and updateAll.
   */
  private final b_2<TaskTagMetaExec> __updateAdapterOfTaskTagMetaExec;

  /**
   * Bulk sync-state change limited to one location; it is acquired and released around each call
   * of update(int, int, String).
   */
  private final j_2 __preparedStmtOfUpdate;

  public TaskTagMetaExecDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskTagMetaExec = new EntityInsertionAdapter<TaskTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 follow the order of the column list here and the indexes used in
        // bind below, so adding or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `taskTagMetaExecs`(`key`,`taskMetaExecKey`,`tag`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskTagMetaExec value) {
        // Each reference-typed field takes the b branch when it is null and the a branch with its
        // value otherwise; the same pattern repeats for every nullable column.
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
        if (value.getTag() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTag());
        }
        // Dates are turned into strings by Converters before binding, and the converted value is
        // what gets null-checked, so a converter result of null takes the b branch even when the
        // date object itself was set.
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        // The boolean is stored as 1 or 0; the readers turn it back into a boolean with != 0.
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        // syncState has no null branch, unlike the reference fields above.
        stmt.a(9, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskTagMetaExec_1 = new EntityInsertionAdapter<TaskTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Same columns and the same binding as the REPLACE insert; only the conflict clause
        // differs, so both bind methods must be kept in step.
        return "INSERT OR ABORT INTO `taskTagMetaExecs`(`key`,`taskMetaExecKey`,`tag`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskTagMetaExec value) {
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
        if (value.getTag() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTag());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskTagMetaExec = new b_2<TaskTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; a null key takes the b branch in bind.
        return "DELETE FROM `taskTagMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskTagMetaExec value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskTagMetaExec = new b_2<TaskTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        // The key is set to itself and also used in the WHERE clause, so ten placeholders are
        // bound: 1 to 9 for the SET list and 10 for the match. For example, an object with key
        // "k1" binds "k1" at positions 1 and 10. That rewrites the row whose key is k1 without
        // changing its key, and if no row has that key, nothing changes.
        return "UPDATE OR ABORT `taskTagMetaExecs` SET `key` = ?,`taskMetaExecKey` = ?,`tag` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskTagMetaExec value) {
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
        if (value.getTag() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTag());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
        // Position 10 repeats the key for the WHERE clause and must be the same value bound at
        // position 1.
        if (value.getKey() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new j_2(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new state and placeholder 2 is the state to match, because SET
        // comes before WHERE; the Java parameters come in the opposite order. SQLite matches
        // identifiers regardless of case, so the lower-case names here refer to the same table and
        // columns.
        final String _query = "UPDATE tasktagmetaexecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  /**
   * Looks up one row by key and location. If several rows match, only the first row the cursor
   * returns is copied, and with no match the result is null.
   */
  @Override
  public TaskTagMetaExec get(String key, String locationId) {
    final String _sql = "SELECT * FROM taskTagMetaExecs WHERE `key` = ?  AND locationId = ?";
    // The 2 passed here matches the two ? marks in _sql; each query below passes its own count.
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
    // endTransaction sits in the outer finally, so it runs even if the query or a column lookup
    // throws; setTransactionSuccessful is reached only after the row has been copied.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
        // result, so a missing column fails here before any row is read.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
        final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final TaskTagMetaExec _result;
        if(_cursor.moveToFirst()) {
          _result = new TaskTagMetaExec();
          _result.setKey(_cursor.getString(_cursorIndexOfKey));
          _result.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _result.setTag(_cursor.getString(_cursorIndexOfTag));
          // Stored date strings go back through Converters.toDateTime, the counterpart of the
          // fromDateTime call used when binding.
          _result.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _result.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any nonzero stored value reads as removed, not only 1.
          _result.setRemoved(_tmp != 0);
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        } else {
          _result = null;
        }
        // Reached even when no row was found, because a null result is a normal outcome rather
        // than a failure.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the statement's b() call, and both run whether the copying
        // succeeds or throws.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row with the given sync state at one location, in whatever order the query
   * yields. No match gives an empty list, never null.
   */
  @Override
  public List<TaskTagMetaExec> getBy(int syncState, String locationId) {
    final String _sql = "SELECT * FROM tasktagmetaexecs WHERE syncState=? AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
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
        final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
        final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is presized from the cursor's row count; moveToNext starts before the first
        // row, so the loop visits each row exactly once.
        final List<TaskTagMetaExec> _result = new ArrayList<TaskTagMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskTagMetaExec _item;
          _item = new TaskTagMetaExec();
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _item.setTag(_cursor.getString(_cursorIndexOfTag));
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _item.setRemoved(_tmp != 0);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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
   * For one task at one location, finds the rows that share the greatest UpdatedDate, then keeps
   * only those no later than datetime and not removed, newest createdDate first. The maximum is
   * taken before the cut-off applies, so older rows never act as a fallback. Example: rows updated
   * at T1 < T2 with datetime between them give maxdate T2. The T2 rows then fail UpdatedDate <=
   * datetime and the T1 rows fail the maxdate match, so the list is empty. A removed row holding
   * the maximum date hides the rest the same way.
   */
  @Override
  public List<TaskTagMetaExec> getLatestTaskTagsMetaExec(String taskMetaExecKey, String locationId,
      h_2 datetime) {
    final String _sql = "select me.* from tasktagmetaexecs me\n"
            + "inner join (\n"
            + "    select taskMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "    from tasktagmetaexecs \n"
            + "    where LocationId = ?  AND taskMetaExecKey =?\n"
            + "    group by taskMetaExecKey) gme\n"
            + "on me.taskMetaExecKey = gme.ID\n"
            + "and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId\n"
            + "and me.UpdatedDate <= ? and me.isRemoved = 0 ORDER BY me.createdDate DESC";
    // Three placeholders, bound in the order their ? marks appear in the text (location, task key,
    // cut-off), not in the order of the Java parameters.
    final i_2 _statement = i_2.b(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    _argIndex = 2;
    if (taskMetaExecKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, taskMetaExecKey);
    }
    _argIndex = 3;
    // The cut-off goes through the same Converters.fromDateTime used for stored dates, so it is
    // compared with UpdatedDate in the stored string form.
    final String _tmp = Converters.fromDateTime(datetime);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
        final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskTagMetaExec> _result = new ArrayList<TaskTagMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskTagMetaExec _item;
          _item = new TaskTagMetaExec();
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _item.setTag(_cursor.getString(_cursorIndexOfTag));
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          // Named _tmp_1 because _tmp already holds the converted cut-off in this method.
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _item.setRemoved(_tmp_1 != 0);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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
   * Returns every row for one task at one location, removed rows included, because isRemoved is
   * not filtered here. getLatestTaskTagsMetaExec, by contrast, keeps only the latest rows that are
   * not removed.
   */
  @Override
  public List<TaskTagMetaExec> getTaskTagMetaExecsByTask(String taskMetaExecKey, String locationId) {
    final String _sql = "SELECT * FROM tasktagmetaexecs WHERE taskMetaExecKey = ? AND locationId =?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (taskMetaExecKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, taskMetaExecKey);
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
        final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
        final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskTagMetaExec> _result = new ArrayList<TaskTagMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskTagMetaExec _item;
          _item = new TaskTagMetaExec();
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _item.setTag(_cursor.getString(_cursorIndexOfTag));
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _item.setRemoved(_tmp != 0);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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
   * Collects rows whose syncState is 0 across every location, whereas getBy also filters by
   * location. The query has no placeholders, which is why the count passed below is 0.
   */
  @Override
  public List<TaskTagMetaExec> getUnsyncedTaskTagMetaExecs() {
    final String _sql = "SELECT * FROM tasktagmetaexecs WHERE syncState=0";
    final i_2 _statement = i_2.b(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
        final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskTagMetaExec> _result = new ArrayList<TaskTagMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskTagMetaExec _item;
          _item = new TaskTagMetaExec();
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _item.setTag(_cursor.getString(_cursorIndexOfTag));
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _item.setRemoved(_tmp != 0);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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
   * Writes the whole list through the REPLACE adapter in one transaction. If any row throws,
   * setTransactionSuccessful is skipped before endTransaction runs, so the batch is not marked
   * successful.
   */
  @Override
  public void insertAll(List<? extends TaskTagMetaExec> taskMetaExec) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskTagMetaExec.insert(taskMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the key-matched update for each list element inside one transaction; an element whose key
   * matches no row changes nothing.
   */
  @Override
  public void updateAll(List<? extends TaskTagMetaExec> taskMetaExec) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskTagMetaExec.handleMultiple(taskMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose key equals the task's key; no other field of the task plays any part.
   */
  @Override
  public void delete(TaskTagMetaExec task) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskTagMetaExec.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row whose key equals the task's key, including isRemoved and
   * syncState.
   */
  @Override
  public void update(TaskTagMetaExec task) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskTagMetaExec.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the REPLACE adapter, so inserting an object that clashes with a stored row overwrites
   * that row; the varargs overload below aborts instead.
   */
  @Override
  public void insert(TaskTagMetaExec task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskTagMetaExec.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every row at locationId from syncState to newState. Example: update(0, 1, "L1") binds 1
   * at position 1 and 0 at position 2, turning all rows at L1 whose syncstate is 0 into 1. Rows at
   * other locations or in other states are untouched.
   */
  @Override
  public void update(int syncState, int newState, String locationId) {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it is handed back even when execution throws.
    final b.r.a.f_2 _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.a(_argIndex, newState);
      _argIndex = 2;
      _stmt.a(_argIndex, syncState);
      _argIndex = 3;
      if (locationId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, locationId);
      }
      _stmt.H();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Uses the ABORT adapter, so a clash on a unique constraint fails the statement. The exception
   * then leaves before setTransactionSuccessful, and endTransaction runs without it. The
   * single-object insert replaces the stored row instead.
   */
  @Override
  public void insert(TaskTagMetaExec... tasks) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskTagMetaExec_1.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
