/*
 * Stores and reads task input records in the taskInputMetaExecs table through Room. Each write
 * method opens a transaction on db, passes the entity to one of four prepared adapters or to the
 * shared sync-state statement, and marks the transaction successful before ending it, so any
 * exception rolls the work back. The adapters bind thirteen columns in one fixed order. The
 * nullable Boolean isRequired becomes 1, 0 or NULL, isRemoved becomes 1 or 0, and the two
 * timestamps pass through Converters. The four read methods bind their filter values, run a query
 * and rebuild entities column by column with the reverse conversions, then close the cursor and
 * release the query.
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
import com.bridabex.checklistapp.database.TaskInputMetaExec;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Works against the database passed to the constructor. All four adapters and the shared statement
 * are built once there and reused for the life of this object.
 */
public final class TaskInputMetaExecDao_Impl extends TaskInputMetaExecDao {
  /**
   * Source of every transaction and query in this class. All adapters and the shared statement
   * below are tied to this same instance.
   */
  private final RoomDatabase db;

  /**
   * Used by the single-object insert and by insertAll. A row that clashes with a unique or primary
   * key constraint replaces the existing row instead of failing.
   */
  private final EntityInsertionAdapter insertOrReplaceAdapter;

  /**
   * Used only by the varargs insert. A clashing row makes the statement throw, and because the
   * call runs inside a transaction, the whole array is rolled back.
   */
  private final EntityInsertionAdapter insertOrAbortAdapter;

  /**
   * Deletes by key alone, so every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Rewrites all thirteen columns of the row whose key equals the entity's key.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Moves the rows of one location from one syncState value to another. It is acquired and
   * released on each call of update(int, int, String).
   */
  private final SharedSQLiteStatement updateSyncStateStatement;

  public TaskInputMetaExecDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<TaskInputMetaExec>(db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder indices 1 to 13 in bind below. Adding or
        // reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `taskInputMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`label`,`inputType`,`taskInputKey`,`isRequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskMetaExecKey());
        }
        // displayOrder, and syncState at index 13, are bound directly with no NULL branch, unlike
        // the string columns.
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getInputType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputType());
        }
        if (value.getTaskInputKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskInputKey());
        }
        final Integer _tmp;
        // Three-state mapping. Null stays NULL, true becomes 1 and false becomes 0, so a record
        // with no required flag can be told apart from one marked not required.
        _tmp = value.isRequired() == null ? null : (value.isRequired() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final String _tmp_1;
        // Whatever text the converter returns is stored as is. A null result is stored as NULL.
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocationId());
        }
        final int _tmp_3;
        // isRemoved has no null state in storage: it is always written as 1 or 0.
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.insertOrAbortAdapter = new EntityInsertionAdapter<TaskInputMetaExec>(db) {
      @Override
      public String createQuery() {
        // Same columns and the same binding as the replace adapter. Only the conflict clause
        // differs, so a duplicate makes this statement throw instead of overwriting.
        return "INSERT OR ABORT INTO `taskInputMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`label`,`inputType`,`taskInputKey`,`isRequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskMetaExecKey());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getInputType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputType());
        }
        if (value.getTaskInputKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskInputKey());
        }
        final Integer _tmp;
        _tmp = value.isRequired() == null ? null : (value.isRequired() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TaskInputMetaExec>(db) {
      @Override
      public String createQuery() {
        // A null key binds NULL. key = NULL is never true in SQL, so an entity without a key
        // deletes nothing.
        return "DELETE FROM `taskInputMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TaskInputMetaExec>(db) {
      @Override
      public String createQuery() {
        // key appears both in SET and in WHERE, and the same entity key fills both, so the key is
        // written back unchanged. OR ABORT makes a constraint violation throw instead of skipping
        // the row.
        return "UPDATE OR ABORT `taskInputMetaExecs` SET `key` = ?,`taskMetaExecKey` = ?,`displayOrder` = ?,`label` = ?,`inputType` = ?,`taskInputKey` = ?,`isRequired` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInputMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskMetaExecKey());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getInputType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputType());
        }
        if (value.getTaskInputKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskInputKey());
        }
        final Integer _tmp;
        _tmp = value.isRequired() == null ? null : (value.isRequired() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindLong(13, value.getSyncState());
        // Index 14 is the WHERE key. A null key matches no row, so the update then changes nothing
        // and reports no error.
        if (value.getKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKey());
        }
      }
    };
    this.updateSyncStateStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Placeholders run new value, old value, then location, which is why update(int, int,
        // String) binds its arguments out of signature order. The lowercase table name still
        // reaches taskInputMetaExecs because SQLite matches table names without regard to case.
        final String _query = "UPDATE taskinputmetaexecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TaskInputMetaExec obj) {
    // Commits only if setTransactionSuccessful is reached. If the adapter throws, endTransaction
    // in finally rolls the insert back.
    db.beginTransaction();
    try {
      insertOrReplaceAdapter.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskInputMetaExec... params) {
    // Unlike the single-object insert, this path aborts on conflict. One clashing element throws,
    // and no element of the array is committed.
    db.beginTransaction();
    try {
      insertOrAbortAdapter.insert(params);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TaskInputMetaExec> list) {
    // Uses replace semantics like the single-object insert, unlike the varargs insert. An empty
    // list opens and commits an empty transaction.
    db.beginTransaction();
    try {
      insertOrReplaceAdapter.insert(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskInputMetaExec obj) {
    db.beginTransaction();
    try {
      // The deleted-row count returned by handle is discarded, so callers cannot tell whether a
      // matching row existed.
      deleteAdapter.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final TaskInputMetaExec obj) {
    db.beginTransaction();
    try {
      // The updated-row count is discarded as well. An entity whose key is not in the table passes
      // silently.
      updateAdapter.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskInputMetaExec> list) {
    db.beginTransaction();
    try {
      // Each element is updated in turn inside one transaction. If any of them throws, the earlier
      // updates from the same list are rolled back too.
      updateAdapter.handleMultiple(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final int oldSyncState, final int newSyncState, final String locationId) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = updateSyncStateStatement.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: update(0, 1, "L1") binds 1 to the SET slot and 0 to the WHERE slot. Every row of
      // location L1 with syncState 0 then gets syncState 1.
      _stmt.bindLong(_argIndex, newSyncState);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, oldSyncState);
      _argIndex = 3;
      // A null locationId binds NULL, and locationId = NULL matches no row, so the call then
      // changes nothing.
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      // The number of changed rows is not returned, and zero matches is not treated as an error.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateSyncStateStatement.release(_stmt);
    }
  }

  @Override
  public TaskInputMetaExec get(final String key, final String locationId) {
    // Both key and locationId must match, so a key stored under another location is not found.
    final String _sql = "SELECT * FROM taskinputmetaexecs WHERE `key`=?  AND locationId = ?";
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
    // The cursor and the pooled query are both freed in finally, even if mapping a row throws.
    final Cursor _cursor = db.query(_statement);
    try {
      // Column indices are looked up once by name before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfInputType = _cursor.getColumnIndexOrThrow("inputType");
      final int _cursorIndexOfTaskInputKey = _cursor.getColumnIndexOrThrow("taskInputKey");
      final int _cursorIndexOfIsRequired = _cursor.getColumnIndexOrThrow("isRequired");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final TaskInputMetaExec _result;
      // Only the first row is read. If the filter matched several rows the rest are ignored, and
      // no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new TaskInputMetaExec();
        _result.setKey(_cursor.getString(_cursorIndexOfKey));
        _result.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
        _result.setDisplayOrder(_cursor.getInt(_cursorIndexOfDisplayOrder));
        _result.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _result.setInputType(_cursor.getString(_cursorIndexOfInputType));
        _result.setTaskInputKey(_cursor.getString(_cursorIndexOfTaskInputKey));
        final Integer _tmp;
        // isNull is checked first because getInt alone cannot tell a stored NULL from 0. Without
        // the check, an unknown isRequired would come back as false.
        if (_cursor.isNull(_cursorIndexOfIsRequired)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
        }
        // Any nonzero integer reads back as true, so both 1 and 2 become true, and 0 becomes
        // false.
        _result.setRequired(_tmp == null ? null : _tmp != 0);
        final LocalDateTime _tmp_1;
        // Timestamps come back through Converters.toDateTime, the counterpart of the fromDateTime
        // call used when binding.
        _tmp_1 = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setCreatedDate(_tmp_1);
        final LocalDateTime _tmp_2;
        _tmp_2 = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
        _result.setUpdatedDate(_tmp_2);
        _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _result.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        final boolean _tmp_3;
        // Any nonzero value reads as true. Unlike isRequired, this field has no null state on the
        // way back.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
        _result.setRemoved(_tmp_3);
        _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskInputMetaExec> getTaskInputMetaExecList(final String taskMetaExecKey,
      final String locationId) {
    // Returns every row for the pair in the order SQLite yields them. There is no ORDER BY, so
    // displayOrder is not applied here.
    final String _sql = "SELECT * FROM taskinputmetaexecs WHERE taskMetaExecKey = ? AND locationId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskMetaExecKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfInputType = _cursor.getColumnIndexOrThrow("inputType");
      final int _cursorIndexOfTaskInputKey = _cursor.getColumnIndexOrThrow("taskInputKey");
      final int _cursorIndexOfIsRequired = _cursor.getColumnIndexOrThrow("isRequired");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list is sized to the cursor's row count up front. No match yields an empty list, not
      // null.
      final List<TaskInputMetaExec> _result = new ArrayList<TaskInputMetaExec>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final TaskInputMetaExec _item;
        _item = new TaskInputMetaExec();
        _item.setKey(_cursor.getString(_cursorIndexOfKey));
        _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
        _item.setDisplayOrder(_cursor.getInt(_cursorIndexOfDisplayOrder));
        _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _item.setInputType(_cursor.getString(_cursorIndexOfInputType));
        _item.setTaskInputKey(_cursor.getString(_cursorIndexOfTaskInputKey));
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRequired)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
        }
        // Same three-state read as in get: a NULL column gives a null flag, not false.
        _item.setRequired(_tmp == null ? null : _tmp != 0);
        final LocalDateTime _tmp_1;
        _tmp_1 = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmp_1);
        final LocalDateTime _tmp_2;
        _tmp_2 = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
        _item.setUpdatedDate(_tmp_2);
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
        _item.setRemoved(_tmp_3);
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskInputMetaExec> getLatestTaskInputsMetaExec(final String taskMetaExecKey,
      final String locationId, final LocalDateTime updatedDate) {
    // Picks the newest version of a task's inputs as of a given moment. The inner query filters to
    // one taskMetaExecKey, so it forms at most one group. That group's maxdate is the latest
    // updatedDate at or before the bound. The outer join then returns every row of that location with that exact
    // updatedDate. For example, with rows at 09:00, 10:00, 10:00 and 11:00 and a bound of 10:30,
    // maxdate is 10:00 and both 10:00 rows come back. If no row falls at or before the bound, the
    // inner query is empty and so is the result.
    final String _sql = "select me.* from taskinputmetaexecs me\n"
            + "inner join (\n"
            + "    select taskMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "    from taskinputmetaexecs \n"
            + "    where LocationId = ? AND taskMetaExecKey =?  and UpdatedDate <= DateTime(?)\n"
            + "    group by taskMetaExecKey) gme\n"
            + "on me.taskMetaExecKey = gme.ID\n"
            + "and me.UpdatedDate = gme.maxdate\n"
            + "and me.LocationId = gme.LocId\n";
    // Three placeholders are bound in the order they appear in the SQL: locationId, then
    // taskMetaExecKey, then the date. This differs from the parameter order of this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (taskMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskMetaExecKey);
    }
    _argIndex = 3;
    final String _tmp;
    // The bound date passes through SQLite's DateTime() before comparison, while stored
    // UpdatedDate values are compared as stored text. Both sides must share one textual format for
    // <= to order them correctly. If the converter yields null, DateTime(NULL) is NULL, the <=
    // test is never true and the result is empty.
    _tmp = Converters.fromDateTime(updatedDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The join also requires a matching LocationId, so rows with the same key and date under
    // another location never join in.
    final Cursor _cursor = db.query(_statement);
    try {
      // The same name-based column lookup as in the other readers. Only the columns of me.*
      // appear, because the outer select takes nothing from the grouped subquery.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfInputType = _cursor.getColumnIndexOrThrow("inputType");
      final int _cursorIndexOfTaskInputKey = _cursor.getColumnIndexOrThrow("taskInputKey");
      final int _cursorIndexOfIsRequired = _cursor.getColumnIndexOrThrow("isRequired");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Sized to the joined row count. Several rows can share the newest timestamp, so the list
      // can hold more than one entry.
      final List<TaskInputMetaExec> _result = new ArrayList<TaskInputMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskInputMetaExec _item;
        _item = new TaskInputMetaExec();
        _item.setKey(_cursor.getString(_cursorIndexOfKey));
        _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
        _item.setDisplayOrder(_cursor.getInt(_cursorIndexOfDisplayOrder));
        _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _item.setInputType(_cursor.getString(_cursorIndexOfInputType));
        _item.setTaskInputKey(_cursor.getString(_cursorIndexOfTaskInputKey));
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRequired)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRequired);
        }
        // A NULL isRequired column stays null here as well, matching how the adapters wrote it.
        _item.setRequired(_tmp_1 == null ? null : _tmp_1 != 0);
        final LocalDateTime _tmp_2;
        _tmp_2 = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmp_2);
        final LocalDateTime _tmp_3;
        _tmp_3 = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
        _item.setUpdatedDate(_tmp_3);
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
        _item.setRemoved(_tmp_4);
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskInputMetaExec> getBy(final int syncState, final String locationId) {
    // syncState is a plain int, so it is always bound. Only locationId can become NULL, and a NULL
    // locationId matches nothing.
    final String _sql = "SELECT * FROM taskinputmetaexecs WHERE syncState=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfInputType = _cursor.getColumnIndexOrThrow("inputType");
      final int _cursorIndexOfTaskInputKey = _cursor.getColumnIndexOrThrow("taskInputKey");
      final int _cursorIndexOfIsRequired = _cursor.getColumnIndexOrThrow("isRequired");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // An empty list, not null, comes back when no row has that sync state at that location.
      final List<TaskInputMetaExec> _result = new ArrayList<TaskInputMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskInputMetaExec _item;
        _item = new TaskInputMetaExec();
        _item.setKey(_cursor.getString(_cursorIndexOfKey));
        _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
        _item.setDisplayOrder(_cursor.getInt(_cursorIndexOfDisplayOrder));
        _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _item.setInputType(_cursor.getString(_cursorIndexOfInputType));
        _item.setTaskInputKey(_cursor.getString(_cursorIndexOfTaskInputKey));
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRequired)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
        }
        // Nonzero becomes true, zero becomes false, and NULL stays null, so the result matches
        // what the adapters stored.
        _item.setRequired(_tmp == null ? null : _tmp != 0);
        final LocalDateTime _tmp_1;
        _tmp_1 = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmp_1);
        final LocalDateTime _tmp_2;
        _tmp_2 = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
        _item.setUpdatedDate(_tmp_2);
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
        _item.setRemoved(_tmp_3);
        // syncState is read with getInt and is not checked for NULL first.
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.add(_item);
      }
      // Returned in cursor order. As in the other list readers, no sort by displayOrder or date is
      // applied.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
