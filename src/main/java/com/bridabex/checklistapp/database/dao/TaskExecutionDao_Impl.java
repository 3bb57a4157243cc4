/*
 * Maps TaskExecution objects to and from the taskExecutions SQLite table through Room, as the
 * concrete implementation of TaskExecutionDao. The constructor builds five statement holders on
 * the shared RoomDatabase: two insert adapters that differ only in conflict handling, a
 * delete-by-key adapter, a full-row update-by-key adapter, and one shared statement that moves
 * rows between sync states for a location. Write methods run their adapter inside a transaction
 * and mark it successful only after the adapter returns, so a thrown error rolls the work back.
 * Read methods bind arguments to a pooled RoomSQLiteQuery, copy every column of each cursor row
 * into a fresh TaskExecution, and close the cursor and release the query in a finally block.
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
import com.bridabex.checklistapp.database.TaskExecution;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * All state is set once in the constructor and never reassigned, since every field is final; the
 * methods only use these holders and the database.
 */
public final class TaskExecutionDao_Impl extends TaskExecutionDao {
  /**
   * The database that every adapter, shared statement and query in this class runs against;
   * transactions are begun and ended on it directly by each write method.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE and is used by the single-object insert and by insertAll, so an
   * object that clashes with a stored row on a unique or primary-key column replaces that row
   * instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskExecution;

  /**
   * Same columns and binding as the adapter above but with INSERT OR ABORT; only the varargs
   * insert uses it, so a clash there throws instead of overwriting.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskExecution_1;

  /**
   * Deletes by key alone; no other field of the passed object affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskExecution;

  /**
   * Rewrites every column of the row whose key matches the object's key, using UPDATE OR ABORT.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskExecution;

  /**
   * Holder for the bulk sync-state UPDATE that only update(int, int, String) uses.
   */
  private final SharedSQLiteStatement __updateStatement;

  /**
   * Only stores the database and builds the statement holders; no query is executed here.
   */
  public TaskExecutionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskExecution = new EntityInsertionAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        // Placeholder number i receives column i of this list, so the seventeen bind indexes below
        // must stay in this order; adding a column means changing the list, the placeholder count
        // and the binds together, in both insert adapters and the update adapter.
        return "INSERT OR REPLACE INTO `taskExecutions`(`key`,`taskMetaExecKey`,`checklistMetaExecKey`,`status`,`startDate`,`completedSteps`,`endDate`,`runningTimeInSeconds`,`employee`,`updatedBy`,`reviewer`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExecution value) {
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
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistMetaExecKey());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        // Date-times are turned into text by Converters.fromDateTime before binding, and a null
        // result from the converter is stored as NULL; the same pattern repeats for endDate,
        // createdDate and updatedDate.
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getCompletedSteps() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompletedSteps());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Bound directly with no null branch, unlike the text columns around it.
        stmt.bindLong(8, value.getRunningTimeInSeconds());
        if (value.getEmployee() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmployee());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdatedBy());
        }
        if (value.getReviewer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReviewer());
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocationId());
        }
        // The boolean is written as 1 for true and 0 for false; the readers below turn any nonzero
        // value back into true.
        final int _tmp_4;
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        // syncState is the value that getUnsyncedTaskExecutions, getBy and the bulk update(int,
        // int, String) filter on.
        stmt.bindLong(17, value.getSyncState());
      }
    };
    // Second insert adapter; its bind body mirrors the REPLACE adapter field for field, so a
    // change to one must be copied to the other.
    this.__insertionAdapterOfTaskExecution_1 = new EntityInsertionAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT a constraint clash makes the statement throw; in the varargs insert the
        // exception skips setTransactionSuccessful, so the whole batch is rolled back.
        return "INSERT OR ABORT INTO `taskExecutions`(`key`,`taskMetaExecKey`,`checklistMetaExecKey`,`status`,`startDate`,`completedSteps`,`endDate`,`runningTimeInSeconds`,`employee`,`updatedBy`,`reviewer`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExecution value) {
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
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistMetaExecKey());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getCompletedSteps() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompletedSteps());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getRunningTimeInSeconds());
        if (value.getEmployee() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmployee());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdatedBy());
        }
        if (value.getReviewer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReviewer());
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocationId());
        }
        final int _tmp_4;
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        stmt.bindLong(17, value.getSyncState());
      }
    };
    // Only the key placeholder is bound for a delete.
    this.__deletionAdapterOfTaskExecution = new EntityDeletionOrUpdateAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        // A null key binds NULL, and in SQL `key` = NULL is never true, so such an object deletes
        // nothing.
        return "DELETE FROM `taskExecutions` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExecution value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskExecution = new EntityDeletionOrUpdateAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        // The key appears both in the SET list and as the final placeholder, number 18, in the
        // WHERE clause, so the stored key is rewritten with the same value it is matched on.
        return "UPDATE OR ABORT `taskExecutions` SET `key` = ?,`taskMetaExecKey` = ?,`checklistMetaExecKey` = ?,`status` = ?,`startDate` = ?,`completedSteps` = ?,`endDate` = ?,`runningTimeInSeconds` = ?,`employee` = ?,`updatedBy` = ?,`reviewer` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExecution value) {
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
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistMetaExecKey());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getCompletedSteps() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompletedSteps());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getRunningTimeInSeconds());
        if (value.getEmployee() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmployee());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdatedBy());
        }
        if (value.getReviewer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReviewer());
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocationId());
        }
        final int _tmp_4;
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        stmt.bindLong(17, value.getSyncState());
        // The key is bound a second time for the WHERE clause; for an object with key K the
        // statement updates the row where key = K, and a null key matches no row.
        if (value.getKey() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getKey());
        }
      }
    };
    // One statement shared by all calls to update(int, int, String); Room gives out its compiled
    // form through acquire and expects it back through release.
    this.__updateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders in SQL order are the new state, then the old state, then the location; the
        // lowercase syncstate still names the syncState column because SQLite column names are
        // case-insensitive.
        final String _query = "UPDATE taskExecutions set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one object with the REPLACE adapter in its own transaction; endTransaction in finally
   * commits only if setTransactionSuccessful was reached, and otherwise rolls back.
   */
  @Override
  public void insert(final TaskExecution taskExecution) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskExecution.insert(taskExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all objects through the ABORT adapter in one transaction, so either every object is
   * stored or, on the first clash, none is. An empty array inserts nothing and commits an empty
   * transaction.
   */
  @Override
  public void insert(final TaskExecution... taskExecutions) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskExecution_1.insert(taskExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the varargs insert, a list goes through the REPLACE adapter, so clashing rows are
   * overwritten rather than causing a rollback; all elements are written in one transaction.
   */
  @Override
  public void insertAll(final List<? extends TaskExecution> taskExecutions) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskExecution.insert(taskExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose key equals the object's key; a missing row is not an error, since handle
   * then just affects zero rows.
   */
  @Override
  public void delete(final TaskExecution taskExecution) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskExecution.handle(taskExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The affected-row count from handle is discarded, so a caller cannot tell whether a row with
   * that key existed; an object with no stored row changes nothing.
   */
  @Override
  public void update(final TaskExecution taskExecution) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskExecution.handle(taskExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the full-row update to each element inside one transaction; if any element throws, for
   * example on an ABORT conflict, the earlier updates in the list are rolled back too.
   */
  @Override
  public void updateAll(final List<? extends TaskExecution> taskExecutions) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskExecution.handleMultiple(taskExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every row of one location from oldSyncState to newSyncState in a single UPDATE. Example:
   * update(0, 1, "L1") runs SET syncstate=1 WHERE syncstate=0 AND locationId='L1', leaving rows of
   * other locations or other states untouched.
   */
  @Override
  public void update(int oldSyncState, int newSyncState, String locationid) {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction in the finally block, so it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __updateStatement.acquire();
    __db.beginTransaction();
    try {
      // Argument order differs from the method's parameter order: the SQL puts the new state
      // first, so newSyncState goes to index 1 and oldSyncState to index 2.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, newSyncState);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, oldSyncState);
      _argIndex = 3;
      // A null location binds NULL, and locationId = NULL is never true in SQL, so no row changes.
      if (locationid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationid);
      }
      // The number of changed rows returned here is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateStatement.release(_stmt);
    }
  }

  /**
   * Looks up one row by key and returns it as a new TaskExecution, or null when no row matches;
   * the lowercase table name still finds taskExecutions because SQLite table names are
   * case-insensitive.
   */
  @Override
  public TaskExecution get(String key) {
    final String _sql = "SELECT * FROM taskexecutions WHERE `key`=?";
    // Takes a pooled query object sized for one argument; it is handed back in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so get(null) returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before reading; getColumnIndexOrThrow throws
      // IllegalArgumentException if SELECT * no longer returns a column of that name.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfCompletedSteps = _cursor.getColumnIndexOrThrow("completedSteps");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfRunningTimeInSeconds = _cursor.getColumnIndexOrThrow("runningTimeInSeconds");
      final int _cursorIndexOfEmployee = _cursor.getColumnIndexOrThrow("employee");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfReviewer = _cursor.getColumnIndexOrThrow("reviewer");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      // The setter calls below read the columns in the same order as the insert binds, from key
      // through syncState.
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final TaskExecution _result;
      // Only the first row is read; an empty cursor makes moveToFirst return false and the result
      // null.
      if(_cursor.moveToFirst()) {
        _result = new TaskExecution();
        _result.setKey(_cursor.getString(_cursorIndexOfKey));
        _result.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
        _result.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        final org.threeten.bp.LocalDateTime _tmpStartDate;
        // Stored date text goes back through Converters.toDateTime, the reading counterpart of the
        // fromDateTime call used when writing.
        _tmpStartDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate));
        _result.setStartDate(_tmpStartDate);
        _result.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
        final org.threeten.bp.LocalDateTime _tmpEndDate;
        _tmpEndDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate));
        _result.setEndDate(_tmpEndDate);
        _result.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
        _result.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
        _result.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
        _result.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
        final org.threeten.bp.LocalDateTime _tmpCreatedDate;
        _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setCreatedDate(_tmpCreatedDate);
        final org.threeten.bp.LocalDateTime _tmpUpdatedDate;
        _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
        _result.setUpdatedDate(_tmpUpdatedDate);
        _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _result.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        // isRemoved is read as an int and any nonzero value becomes true, matching the 1 or 0
        // written by the adapters.
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        _result.setRemoved(_tmpIsRemoved);
        _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when a column lookup or
      // conversion throws, so the query object goes back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose syncState is 0, across all locations, in whatever order SQLite yields
   * since there is no ORDER BY; with no such rows the result is an empty list, never null.
   */
  @Override
  public List<TaskExecution> getUnsyncedTaskExecutions() {
    final String _sql = "SELECT * FROM taskexecutions WHERE syncState=0";
    // Zero arguments, since the 0 is written into the SQL text itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfCompletedSteps = _cursor.getColumnIndexOrThrow("completedSteps");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfRunningTimeInSeconds = _cursor.getColumnIndexOrThrow("runningTimeInSeconds");
      final int _cursorIndexOfEmployee = _cursor.getColumnIndexOrThrow("employee");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfReviewer = _cursor.getColumnIndexOrThrow("reviewer");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list is sized from the cursor's row count up front, so adding the rows does not have
      // to grow it.
      final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and runs zero
      // times on an empty result.
      while(_cursor.moveToNext()) {
        final TaskExecution _item;
        _item = new TaskExecution();
        _item.setKey(_cursor.getString(_cursorIndexOfKey));
        _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
        _item.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        final org.threeten.bp.LocalDateTime _tmpStartDate;
        _tmpStartDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate));
        _item.setStartDate(_tmpStartDate);
        _item.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
        final org.threeten.bp.LocalDateTime _tmpEndDate;
        _tmpEndDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate));
        _item.setEndDate(_tmpEndDate);
        _item.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
        _item.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
        _item.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
        _item.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
        final org.threeten.bp.LocalDateTime _tmpCreatedDate;
        _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmpCreatedDate);
        final org.threeten.bp.LocalDateTime _tmpUpdatedDate;
        _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
        _item.setUpdatedDate(_tmpUpdatedDate);
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        _item.setRemoved(_tmpIsRemoved);
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the most recently touched execution of one task at one location created on a given
   * calendar day, or null when none exists.
   */
  @Override
  public TaskExecution getTaskExecutionByDate(String taskMetaExecKey, LocalDate date,
      String locationId) {
    // Rows are sorted by updatedDate, falling back to createdDate when updatedDate is NULL, newest
    // first, and LIMIT 1 keeps the top one; if row A has an updatedDate and row B has none, A is
    // ranked by its updatedDate and B by its createdDate. The day filter uses createdDate, so a
    // row updated on that day but created earlier is not found.
    final String _sql = "SELECT * FROM taskExecutions WHERE taskMetaExecKey =? AND date(createdDate)= date(?) AND locationId = ? ORDER BY IFNULL(updatedDate, createdDate) DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (taskMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskMetaExecKey);
    }
    _argIndex = 2;
    final String _tmp;
    // The LocalDate becomes text through Converters.fromDate; a null result binds NULL, date(NULL)
    // is NULL, and the comparison then matches no row.
    _tmp = Converters.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // A null locationId likewise matches nothing, so the method returns null.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfCompletedSteps = _cursor.getColumnIndexOrThrow("completedSteps");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfRunningTimeInSeconds = _cursor.getColumnIndexOrThrow("runningTimeInSeconds");
      final int _cursorIndexOfEmployee = _cursor.getColumnIndexOrThrow("employee");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfReviewer = _cursor.getColumnIndexOrThrow("reviewer");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final TaskExecution _result;
      // With LIMIT 1 the cursor holds at most one row; an empty cursor yields null.
      if(_cursor.moveToFirst()) {
        _result = new TaskExecution();
        _result.setKey(_cursor.getString(_cursorIndexOfKey));
        _result.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
        _result.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        final org.threeten.bp.LocalDateTime _tmpStartDate;
        _tmpStartDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate));
        _result.setStartDate(_tmpStartDate);
        _result.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
        final org.threeten.bp.LocalDateTime _tmpEndDate;
        _tmpEndDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate));
        _result.setEndDate(_tmpEndDate);
        _result.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
        _result.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
        _result.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
        _result.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
        final org.threeten.bp.LocalDateTime _tmpCreatedDate;
        _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setCreatedDate(_tmpCreatedDate);
        final org.threeten.bp.LocalDateTime _tmpUpdatedDate;
        _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
        _result.setUpdatedDate(_tmpUpdatedDate);
        _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _result.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        final boolean _tmpIsRemoved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_1 != 0;
        _result.setRemoved(_tmpIsRemoved);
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

  /**
   * Returns executions of every task and location created on the given day, with no ordering, as a
   * new list that is empty when none match.
   */
  @Override
  public List<TaskExecution> getExecutionByDate(LocalDate date) {
    // The day of createdDate is compared with the converted date, so rows created at any time of
    // that day are returned.
    final String _sql = "SELECT * FROM taskExecutions WHERE date(createdDate)= date(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // A null converted date binds NULL and makes date(?) NULL, so the list comes back empty.
    _tmp = Converters.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfCompletedSteps = _cursor.getColumnIndexOrThrow("completedSteps");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfRunningTimeInSeconds = _cursor.getColumnIndexOrThrow("runningTimeInSeconds");
      final int _cursorIndexOfEmployee = _cursor.getColumnIndexOrThrow("employee");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfReviewer = _cursor.getColumnIndexOrThrow("reviewer");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Each row becomes its own TaskExecution; no object is shared between list entries.
      final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskExecution _item;
        _item = new TaskExecution();
        _item.setKey(_cursor.getString(_cursorIndexOfKey));
        _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
        _item.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        final org.threeten.bp.LocalDateTime _tmpStartDate;
        _tmpStartDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate));
        _item.setStartDate(_tmpStartDate);
        _item.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
        final org.threeten.bp.LocalDateTime _tmpEndDate;
        _tmpEndDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate));
        _item.setEndDate(_tmpEndDate);
        _item.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
        _item.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
        _item.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
        _item.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
        final org.threeten.bp.LocalDateTime _tmpCreatedDate;
        _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmpCreatedDate);
        final org.threeten.bp.LocalDateTime _tmpUpdatedDate;
        _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
        _item.setUpdatedDate(_tmpUpdatedDate);
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        final boolean _tmpIsRemoved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_1 != 0;
        _item.setRemoved(_tmpIsRemoved);
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists executions at one location whose startDate falls on the given day and whose status
   * matches 'InProgress', ordered by startDate descending.
   */
  @Override
  public List<TaskExecution> getRunningTasks(String locationId, LocalDate currentDate) {
    // LIKE without % or _ acts as a whole-value match, but SQLite's LIKE ignores ASCII case by
    // default, so a stored 'inprogress' matches too; the day test uses startDate, not createdDate
    // as in the other date queries.
    final String _sql = "SELECT * FROM taskExecutions WHERE locationId = ? AND date(startDate)= date(?) AND status like 'InProgress' order by startDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null locationId or a null converted date binds NULL, and the list comes back empty.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = Converters.fromDate(currentDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfCompletedSteps = _cursor.getColumnIndexOrThrow("completedSteps");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfRunningTimeInSeconds = _cursor.getColumnIndexOrThrow("runningTimeInSeconds");
      final int _cursorIndexOfEmployee = _cursor.getColumnIndexOrThrow("employee");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfReviewer = _cursor.getColumnIndexOrThrow("reviewer");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskExecution _item;
        _item = new TaskExecution();
        _item.setKey(_cursor.getString(_cursorIndexOfKey));
        _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
        _item.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        final org.threeten.bp.LocalDateTime _tmpStartDate;
        _tmpStartDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate));
        _item.setStartDate(_tmpStartDate);
        _item.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
        final org.threeten.bp.LocalDateTime _tmpEndDate;
        _tmpEndDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate));
        _item.setEndDate(_tmpEndDate);
        _item.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
        _item.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
        _item.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
        _item.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
        final org.threeten.bp.LocalDateTime _tmpCreatedDate;
        _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmpCreatedDate);
        final org.threeten.bp.LocalDateTime _tmpUpdatedDate;
        _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
        _item.setUpdatedDate(_tmpUpdatedDate);
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        final boolean _tmpIsRemoved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_1 != 0;
        _item.setRemoved(_tmpIsRemoved);
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows of one location in the given sync state; these are the same rows that
   * update(int, int, String) with that state as oldSyncState would change.
   */
  @Override
  public List<TaskExecution> getBy(int syncstate, String locationid) {
    final String _sql = "SELECT * FROM taskexecutions WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The state is bound as a long at index 1 and the location at index 2, in the order the SQL
    // names them.
    _statement.bindLong(_argIndex, syncstate);
    _argIndex = 2;
    // A null locationid binds NULL, which matches no row, so the list is empty.
    if (locationid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfCompletedSteps = _cursor.getColumnIndexOrThrow("completedSteps");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfRunningTimeInSeconds = _cursor.getColumnIndexOrThrow("runningTimeInSeconds");
      final int _cursorIndexOfEmployee = _cursor.getColumnIndexOrThrow("employee");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfReviewer = _cursor.getColumnIndexOrThrow("reviewer");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskExecution _item;
        _item = new TaskExecution();
        _item.setKey(_cursor.getString(_cursorIndexOfKey));
        _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
        _item.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        final org.threeten.bp.LocalDateTime _tmpStartDate;
        _tmpStartDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate));
        _item.setStartDate(_tmpStartDate);
        _item.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
        final org.threeten.bp.LocalDateTime _tmpEndDate;
        _tmpEndDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate));
        _item.setEndDate(_tmpEndDate);
        _item.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
        _item.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
        _item.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
        _item.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
        final org.threeten.bp.LocalDateTime _tmpCreatedDate;
        _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmpCreatedDate);
        final org.threeten.bp.LocalDateTime _tmpUpdatedDate;
        _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
        _item.setUpdatedDate(_tmpUpdatedDate);
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        _item.setRemoved(_tmpIsRemoved);
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in every reader here, the cursor and pooled query are released whatever happens while
      // mapping rows.
      _cursor.close();
      _statement.release();
    }
  }
}
