/*
 * Stores and reads TaskStepMetaExec rows in the taskStepMetaExecs SQLite table through Room,
 * implementing the abstract TaskStepMetaExecDao. The constructor builds five reusable statement
 * holders around one RoomDatabase: two insert adapters that differ only in conflict handling, a
 * delete-by-key adapter, a full-row update adapter and a shared statement that moves rows from one
 * syncState to another. Each write method wraps its adapter call in a transaction that commits
 * only if no exception escapes. Each read binds its arguments to a pooled query, maps every cursor
 * row column by column into a new TaskStepMetaExec, then closes the cursor and releases the query
 * in a finally block. Date fields pass through Converters in both directions, and the isRemoved
 * flag is stored as 1 or 0.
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
import com.bridabex.checklistapp.database.TaskStepMetaExec;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Every method runs synchronously on the caller's thread and returns only after its database work
 * ends. Every read and the sync-state update filter on locationId, so callers must pass the same
 * location value the rows were stored with.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskStepMetaExecDao_Impl extends TaskStepMetaExecDao {
  // The one database behind every adapter and query here; it supplies the transactions and runs
  // the read queries.
  private final RoomDatabase __db;

  // Used by insert(single) and insertAll. INSERT OR REPLACE removes any existing row that
  // conflicts on a unique or primary-key constraint and writes the new one, so saving an existing
  // entry overwrites it instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfTaskStepMetaExec;

  // Used only by the varargs insert. INSERT OR ABORT makes a conflicting row raise an error and
  // leaves the existing row untouched.
  private final EntityInsertionAdapter __insertionAbortAdapterOfTaskStepMetaExec;

  // Deletes by key alone; the other fields of the passed object play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskStepMetaExec;

  // Rewrites all twelve columns of the row whose key matches the object's key.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskStepMetaExec;

  // One compiled statement reused across calls to update(int, int, String); each use must acquire
  // it and release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Each adapter reuses its compiled statement, so the column list in each query string fixes the
  // parameter positions its bind method must fill, from 1 to 12 in the same order.
  public TaskStepMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskStepMetaExec = new EntityInsertionAdapter<TaskStepMetaExec>(__db) {
      @Override
      public String createQuery() {
        // This column order sets the positions used in bind below: key is 1, dates are 7 and 8,
        // isRemoved is 11 and syncState is 12.
        return "INSERT OR REPLACE INTO `taskStepMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`desc`,`taskStepKey`,`durationInMinutes`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStepMetaExec value) {
        // Nullable strings bind SQL NULL rather than failing; displayOrder, durationInMinutes and
        // syncState come from int getters and are bound as longs.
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
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        if (value.getTaskStepKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskStepKey());
        }
        stmt.bindLong(6, value.getDurationInMinutes());
        final String _tmp;
        // Dates are turned into text by Converters, and whenever the converter returns null the
        // column receives NULL.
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
        // The boolean is stored as 1 or 0; the readers below treat any nonzero value as true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__insertionAbortAdapterOfTaskStepMetaExec = new EntityInsertionAdapter<TaskStepMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Same twelve columns in the same order as the REPLACE adapter, so its bind repeats the
        // identical position mapping.
        return "INSERT OR ABORT INTO `taskStepMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`desc`,`taskStepKey`,`durationInMinutes`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStepMetaExec value) {
        // Identical to the REPLACE binder. A column change must be made in all three full-row
        // binders and in the row mapping of each reader.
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
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        if (value.getTaskStepKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskStepKey());
        }
        stmt.bindLong(6, value.getDurationInMinutes());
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
    this.__deletionAdapterOfTaskStepMetaExec = new EntityDeletionOrUpdateAdapter<TaskStepMetaExec>(__db) {
      @Override
      public String createQuery() {
        // A null key binds NULL, and `key` = NULL is never true in SQL, so such a delete removes
        // nothing.
        return "DELETE FROM `taskStepMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStepMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskStepMetaExec = new EntityDeletionOrUpdateAdapter<TaskStepMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 12 carry the new values and position 13 selects the row. Both come from
        // getKey, so this statement cannot change a row's key, and an object whose key is not
        // stored updates nothing.
        return "UPDATE OR ABORT `taskStepMetaExecs` SET `key` = ?,`taskMetaExecKey` = ?,`displayOrder` = ?,`desc` = ?,`taskStepKey` = ?,`durationInMinutes` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStepMetaExec value) {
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
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        if (value.getTaskStepKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskStepKey());
        }
        stmt.bindLong(6, value.getDurationInMinutes());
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
        // The second copy of the key fills the WHERE clause at position 13.
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first parameter is the new state and the second the state to match. SQLite resolves
        // these lower-case table and column names case-insensitively to the same taskStepMetaExecs
        // columns.
        final String _query = "UPDATE taskstepmetaexecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  // The whole batch runs in one transaction. If any element hits a conflict, the exception skips
  // setTransactionSuccessful, so endTransaction rolls back the elements already inserted and the
  // exception reaches the caller.
  @Override
  public void insert(final TaskStepMetaExec... taskStepMetaExec) {
    __db.beginTransaction();
    try {
      __insertionAbortAdapterOfTaskStepMetaExec.insert(taskStepMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the REPLACE adapter, so an existing conflicting row is replaced rather than raising an
  // error.
  @Override
  public void insert(final TaskStepMetaExec single) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskStepMetaExec.insert(single);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All list elements are written in one transaction. When two elements collide on a unique
  // column, the later one replaces the earlier, so the last duplicate wins.
  @Override
  public void insertAll(final List<? extends TaskStepMetaExec> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskStepMetaExec.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the rows whose key equals the object's key. The count the adapter returns is
  // discarded, so deleting an absent row is silent.
  @Override
  public void delete(final TaskStepMetaExec taskStepMetaExec) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskStepMetaExec.handle(taskStepMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The parameter is a single entity despite its name. UPDATE OR ABORT throws if the new values
  // break a constraint, and the transaction then rolls back; the affected-row count is discarded.
  @Override
  public void update(final TaskStepMetaExec list) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskStepMetaExec.handle(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the update once per element inside this one transaction, so a failure
  // part-way rolls back the elements already updated.
  @Override
  public void updateAll(final List<? extends TaskStepMetaExec> list) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskStepMetaExec.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Example: update(0, 1, "L1") runs SET syncstate=1 WHERE syncstate=0 AND locationId='L1', moving
  // every row of that location in state 0 to state 1. The statement is acquired before
  // beginTransaction and released after endTransaction, so it is handed back even when execution
  // throws.
  @Override
  public void update(final int syncstate, final int newSyncState, final String locationId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Parameter 1 is the SET value, so newSyncState binds before syncstate despite its later
      // place in the signature.
      _stmt.bindLong(_argIndex, newSyncState);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncstate);
      _argIndex = 3;
      // A null locationId binds NULL, and locationId = NULL matches no row, so the call then
      // changes nothing.
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      // The number of changed rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Returns every row for the given task key and location, in whatever order SQLite yields because
  // the query has no ORDER BY. It returns an empty list, not null, when none match, and a null
  // argument binds NULL and so matches nothing.
  @Override
  public List<TaskStepMetaExec> getTaskStepMetaExecList(final String taskMetaExecKey,
      final String locationId) {
    final String _sql = "SELECT * FROM taskStepMetaExecs WHERE taskMetaExecKey = ? AND locationId =?";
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
    // No transaction wraps this read. The cursor is closed and the pooled query released in
    // finally, even when mapping throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, so a
      // column rename must be made here and in every other reader.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfTaskStepKey = _cursor.getColumnIndexOrThrow("taskStepKey");
      final int _cursorIndexOfDurationInMinutes = _cursor.getColumnIndexOrThrow("durationInMinutes");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Capacity is the row count, so the list need not grow while filling.
      final List<TaskStepMetaExec> _result = new ArrayList<TaskStepMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskStepMetaExec _item;
        // Each row gets a fresh object filled through setters, so TaskStepMetaExec needs a
        // no-argument constructor and a setter for each column.
        _item = new TaskStepMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpTaskMetaExecKey;
        _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
        _item.setTaskMetaExecKey(_tmpTaskMetaExecKey);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpTaskStepKey;
        _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
        _item.setTaskStepKey(_tmpTaskStepKey);
        final int _tmpDurationInMinutes;
        _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
        _item.setDurationInMinutes(_tmpDurationInMinutes);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        // Stored text becomes a LocalDateTime through Converters.toDateTime, the read-side
        // counterpart of the fromDateTime call the binders use.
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
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
        // Any nonzero stored value reads as removed.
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

  // The inner select finds, for this location and task key, the newest UpdatedDate not after
  // deviceDateTime. The join then returns every row of that key and location whose UpdatedDate
  // equals that maximum. Example: rows updated at 09:00, 10:00 and 11:00 with deviceDateTime 10:30
  // give maxdate 10:00, so only the 10:00 rows come back, and several rows sharing that exact time
  // all return.
  @Override
  public List<TaskStepMetaExec> getLatestTaskStepsMetaExec(final String taskMetaExecKey,
      final String locationId, final LocalDateTime deviceDateTime) {
    final String _sql = "select me.* from taskStepMetaExecs me\n" +
    "inner join (\n" +
    "    select taskMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n" +
    "    from taskStepMetaExecs \n" +
    "    where LocationId = ?\n" +
    " AND taskMetaExecKey = ? and UpdatedDate <= DateTime(?)     group by taskMetaExecKey) gme\n" +
    "on me.taskMetaExecKey = gme.ID\n" +
    "and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId\n" +
    "";
    // Location binds first and the task key second, the reverse of the method's argument order, to
    // match the placeholder order in the SQL.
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
    // The device time is turned into text by Converters and passed through SQLite's DateTime().
    // Its result is compared as text with the stored UpdatedDate, and if DateTime() cannot parse
    // the value it yields NULL, no row passes and the list is empty.
    _tmp = Converters.fromDateTime(deviceDateTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Rows whose UpdatedDate is NULL never appear, since MAX skips NULL and the join's equality
    // never holds for NULL.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfTaskStepKey = _cursor.getColumnIndexOrThrow("taskStepKey");
      final int _cursorIndexOfDurationInMinutes = _cursor.getColumnIndexOrThrow("durationInMinutes");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The mapping repeats getTaskStepMetaExecList column for column; only the set of selected
      // rows differs.
      final List<TaskStepMetaExec> _result = new ArrayList<TaskStepMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskStepMetaExec _item;
        _item = new TaskStepMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpTaskMetaExecKey;
        _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
        _item.setTaskMetaExecKey(_tmpTaskMetaExecKey);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpTaskStepKey;
        _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
        _item.setTaskStepKey(_tmpTaskStepKey);
        final int _tmpDurationInMinutes;
        _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
        _item.setDurationInMinutes(_tmpDurationInMinutes);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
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
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoved);
        _tmpIsRemoved = _tmp_3 != 0;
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

  // Looks up one row by key within a location. It returns null when nothing matches or when either
  // argument is null, since NULL never satisfies the equality tests.
  @Override
  public TaskStepMetaExec get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM taskStepMetaExecs WHERE `key`=?  AND locationId = ?";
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
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfTaskStepKey = _cursor.getColumnIndexOrThrow("taskStepKey");
      final int _cursorIndexOfDurationInMinutes = _cursor.getColumnIndexOrThrow("durationInMinutes");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final TaskStepMetaExec _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TaskStepMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpTaskMetaExecKey;
        _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
        _result.setTaskMetaExecKey(_tmpTaskMetaExecKey);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _result.setDesc(_tmpDesc);
        final String _tmpTaskStepKey;
        _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
        _result.setTaskStepKey(_tmpTaskStepKey);
        final int _tmpDurationInMinutes;
        _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
        _result.setDurationInMinutes(_tmpDurationInMinutes);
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
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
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

  // Selects the same rows that update(int, int, String) with the same syncstate and locationId
  // would change, as long as no write runs in between. The two calls are not joined in one
  // transaction.
  @Override
  public List<TaskStepMetaExec> getBy(final int syncstate, final String locationId) {
    final String _sql = "SELECT * FROM taskstepmetaexecs WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncstate binds as a long at position 1. A null locationId binds NULL and yields an empty
    // list.
    _statement.bindLong(_argIndex, syncstate);
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfTaskStepKey = _cursor.getColumnIndexOrThrow("taskStepKey");
      final int _cursorIndexOfDurationInMinutes = _cursor.getColumnIndexOrThrow("durationInMinutes");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Same row mapping as the other list readers; the list is empty when no row matches.
      final List<TaskStepMetaExec> _result = new ArrayList<TaskStepMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskStepMetaExec _item;
        _item = new TaskStepMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpTaskMetaExecKey;
        _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
        _item.setTaskMetaExecKey(_tmpTaskMetaExecKey);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpTaskStepKey;
        _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
        _item.setTaskStepKey(_tmpTaskStepKey);
        final int _tmpDurationInMinutes;
        _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
        _item.setDurationInMinutes(_tmpDurationInMinutes);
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
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
        _tmpIsRemoved = _tmp_2 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the query object goes back to Room's
      // pool only after its results are no longer read.
      _cursor.close();
      _statement.release();
    }
  }
}
