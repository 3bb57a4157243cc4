/*
 * Stores, changes and reads task execution rows in the taskExecutions SQLite table through one
 * RoomDatabase. The constructor prepares four entity adapters and two shared statements. Three
 * adapters copy all nineteen TaskExecution properties into statement positions in one fixed column
 * order; the deletion adapter binds only the key. Every public method opens a transaction on that
 * database, runs its statement or query, marks the transaction successful and then ends it, so a
 * write that throws part way is rolled back as a whole. Read methods map each returned row back
 * onto a new TaskExecution, turning stored date strings through Converters.toDateTime and stored
 * 0/1 integers into booleans.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskExecution;

import java.util.ArrayList;
import java.util.List;

import l.e.a.g_2;

/**
 * Implements TaskExecutionDao on top of a single RoomDatabase. Its fields are created once in the
 * constructor and reused by every call, so the SQL text and column order live in one place per
 * statement. Any new TaskExecution column has to be added to both insertion adapters, the update
 * adapter and the row mapping in all six read methods, keeping positions and names in step.
 */
@SuppressWarnings("unchecked")
public final class TaskExecutionDao_Impl extends TaskExecutionDao {
  /**
   * Database handle shared by all adapters and statements; every method's
   * beginTransaction/endTransaction pair runs on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert that replaces a row on a key conflict; used by insertAll and by the single-entity
   * insert.
   */
  private final EntityInsertionAdapter<TaskExecution> __insertionAdapterOfTaskExecution;

  /**
   * Insert that fails on a key conflict; only the varargs insert uses it, so a clash there throws
   * instead of overwriting.
   */
  private final EntityInsertionAdapter<TaskExecution> __insertionAdapterOfTaskExecution_1;

  /**
   * Deletes by the key column alone; other fields of the passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<TaskExecution> __deletionAdapterOfTaskExecution;

  /**
   * Rewrites every column of the row whose key equals the entity's key.
   */
  private final EntityDeletionOrUpdateAdapter<TaskExecution> __updateAdapterOfTaskExecution;

  /**
   * Reusable statement for moving all rows of one location from one syncState to another.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Reusable statement that removes rows created before a given point; its row count is returned
   * to the caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskExecutionBeforeDate;

  /**
   * Only builds statement holders; no SQL runs here. Each createQuery string is handed to the
   * database when the statement is first prepared, so the SQL text and the bind order inside
   * bind() must agree.
   */
  public TaskExecutionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskExecution = new EntityInsertionAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions below: key is 1, startDate 5,
        // runningTimeInSeconds 8, wasStartedInStore 12, createdDate 14, isRemoved 18 and syncState
        // 19. With OR REPLACE, an existing row that clashes with the new one on a unique
        // constraint is deleted and the new row is inserted in its place.
        return "INSERT OR REPLACE INTO `taskExecutions`(`key`,`taskMetaExecKey`,`checklistMetaExecKey`,`status`,`startDate`,`completedSteps`,`endDate`,`runningTimeInSeconds`,`employee`,`updatedBy`,`reviewer`,`wasStartedInStore`,`wasCompletedInStore`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExecution value) {
        // Each nullable string property becomes SQL NULL when absent, because bindString is only
        // called with a non-null value.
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
        // Date-time properties are first turned into text by Converters.fromDateTime; whenever
        // that yields null the column is stored as NULL rather than text.
        final String _tmp = Converters.fromDateTime(value.getStartDate());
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
        final String _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Bound straight as a long with no null check, so this column always receives a number
        // from the entity.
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
        final Integer _tmp_2;
        // wasStartedInStore keeps three states: null is stored as NULL, true as 1, false as 0. The
        // read methods undo this mapping, so a row written with null reads back as null.
        if (value.getWasStartedInStore() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getWasStartedInStore() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        final Integer _tmp_3;
        // Same three-state mapping as position 12, for wasCompletedInStore at position 13.
        if (value.getWasCompletedInStore() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getWasCompletedInStore() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        // Creation and update times follow the same text conversion; these stored strings are what
        // date(createdDate), IFNULL(updatedDate, createdDate) and createdDate < ? in the queries
        // below operate on.
        final String _tmp_4 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final String _tmp_5 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLocationId());
        }
        // isRemoved is a plain boolean, so it is always stored as 0 or 1 and never NULL.
        final int _tmp_6 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        // syncState is bound as a number; getBy, update(int, int, String) and
        // getUnsyncedTaskExecutions select on this column.
        stmt.bindLong(19, value.getSyncState());
      }
    };
    // Same bindings as above, but aborts on a key conflict instead of replacing the row
    this.__insertionAdapterOfTaskExecution_1 = new EntityInsertionAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `taskExecutions`(`key`,`taskMetaExecKey`,`checklistMetaExecKey`,`status`,`startDate`,`completedSteps`,`endDate`,`runningTimeInSeconds`,`employee`,`updatedBy`,`reviewer`,`wasStartedInStore`,`wasCompletedInStore`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Column list and positions match the REPLACE adapter exactly; a column change has to be
      // made in both bind methods and in the update adapter.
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
        final String _tmp = Converters.fromDateTime(value.getStartDate());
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
        final String _tmp_1 = Converters.fromDateTime(value.getEndDate());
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
        final Integer _tmp_2;
        if (value.getWasStartedInStore() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getWasStartedInStore() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getWasCompletedInStore() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getWasCompletedInStore() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final String _tmp_4 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final String _tmp_5 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLocationId());
        }
        // As in the REPLACE adapter, true becomes 1 and false 0.
        final int _tmp_6 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        stmt.bindLong(19, value.getSyncState());
      }
    };
    // Targets one row by key. When the key is null, `key` = NULL is never true in SQL, so nothing
    // is deleted.
    this.__deletionAdapterOfTaskExecution = new EntityDeletionOrUpdateAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `taskExecutions` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExecution value) {
        // Position 1 is the only placeholder in the DELETE statement.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // UPDATE OR ABORT stops the statement with an error when the new values would break a
    // constraint, leaving the row unchanged.
    this.__updateAdapterOfTaskExecution = new EntityDeletionOrUpdateAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        // key appears both in SET (position 1) and in WHERE (position 20). Both take the entity's
        // key, so the row is found by key and its key is written back unchanged.
        return "UPDATE OR ABORT `taskExecutions` SET `key` = ?,`taskMetaExecKey` = ?,`checklistMetaExecKey` = ?,`status` = ?,`startDate` = ?,`completedSteps` = ?,`endDate` = ?,`runningTimeInSeconds` = ?,`employee` = ?,`updatedBy` = ?,`reviewer` = ?,`wasStartedInStore` = ?,`wasCompletedInStore` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExecution value) {
        // Positions 1 to 19 are bound in the same order and with the same null handling as the
        // insert adapters.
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
        final String _tmp = Converters.fromDateTime(value.getStartDate());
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
        final String _tmp_1 = Converters.fromDateTime(value.getEndDate());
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
        final Integer _tmp_2;
        if (value.getWasStartedInStore() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getWasStartedInStore() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getWasCompletedInStore() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getWasCompletedInStore() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final String _tmp_4 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final String _tmp_5 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLocationId());
        }
        final int _tmp_6 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        stmt.bindLong(19, value.getSyncState());
        // Position 20 feeds the WHERE clause. A key with no matching row updates nothing and
        // raises no error.
        if (value.getKey() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getKey());
        }
      }
    };
    // Shared statement: one compiled copy is reused between calls and must be released after each
    // use.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names without regard to case, so syncstate is the syncState
        // column. The first placeholder is the new value in SET, the second the current value in
        // WHERE, the third the location.
        final String _query = "UPDATE taskExecutions set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    // Shared statement for deleting rows by creation time.
    this.__preparedStmtOfDeleteTaskExecutionBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound text is compared with the stored createdDate text, so the argument has to be
        // written in the same form the stored dates use. Rows whose createdDate is NULL never
        // match.
        final String _query = "DELETE FROM taskexecutions WHERE createdDate < ?";
        return _query;
      }
    };
  }

  /**
   * Writes every element through the REPLACE adapter inside one transaction; an element that
   * clashes with an existing row overwrites it.
   */
  @Override
  public void insertAll(final List<? extends TaskExecution> taskExecutions) {
    // If a transaction is already open on this database, this call runs inside it; otherwise it
    // starts its own.
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element in list order; an empty list executes
      // nothing and still commits.
      __insertionAdapterOfTaskExecution.insert(taskExecutions);
      // Marks the work as committed. If any insert throws first, this line is skipped and
      // endTransaction rolls back every row written in this call.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends, committed or rolled back, even when an
      // exception escapes.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose key equals taskExecution's key. The affected-row count from handle is
   * not passed back to the caller.
   */
  @Override
  public void delete(final TaskExecution taskExecution) {
    __db.beginTransaction();
    try {
      // handle binds the key and executes the DELETE once.
      __deletionAdapterOfTaskExecution.handle(taskExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each element by its key in one transaction; elements whose key matches no row leave
   * the table as it is.
   */
  @Override
  public void updateAll(final List<? extends TaskExecution> taskExecutions) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element. A constraint failure on any one of them
      // throws, and the whole batch is rolled back.
      __updateAdapterOfTaskExecution.handleMultiple(taskExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates a single row by key. The count of changed rows is discarded, so a missing row cannot
   * be told apart from a real update.
   */
  @Override
  public void update(final TaskExecution taskExecution) {
    __db.beginTransaction();
    try {
      // Binds all twenty positions for this entity and executes once.
      __updateAdapterOfTaskExecution.handle(taskExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every row at locationId from currentSyncState to newSyncState. For example, update(0, 1,
   * "L1") turns each L1 row with syncState 0 into syncState 1; rows at other locations or in other
   * states are untouched.
   */
  @Override
  public void update(final int currentSyncState, final int newSyncState, final String locationId) {
    // Takes the cached statement, or a fresh one if the cached copy is in use; each call rebinds
    // all three positions, so values from an earlier call do not leak in.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // newSyncState goes first because the SET placeholder comes before the WHERE placeholders,
    // even though it is the second method argument.
    _stmt.bindLong(_argIndex, newSyncState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, currentSyncState);
    _argIndex = 3;
    // A null locationId binds NULL, and locationId = NULL is never true, so nothing is updated.
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    // The statement is bound before the transaction opens and executed inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction and in finally, so the statement is handed back even
      // when the update throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Deletes rows whose createdDate sorts before dateTime and returns how many were removed. For
   * example, with three rows created earlier and two later, the result is 3.
   */
  @Override
  public int deleteTaskExecutionBeforeDate(final String dateTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskExecutionBeforeDate.acquire();
    int _argIndex = 1;
    // With null, createdDate < NULL is never true, so no rows are removed and 0 is returned.
    if (dateTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dateTime);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed by this statement.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // The return value is computed before finally runs; endTransaction then commits, because
      // setTransactionSuccessful has already been called.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTaskExecutionBeforeDate.release(_stmt);
    }
  }

  /**
   * Single-entity insert through the REPLACE adapter. A call with exactly one TaskExecution
   * resolves to this overload rather than the varargs one, because Java prefers a non-varargs
   * match.
   */
  @Override
  public void insert(final TaskExecution taskExecution) {
    __db.beginTransaction();
    try {
      // Binds the nineteen columns and executes one INSERT OR REPLACE.
      __insertionAdapterOfTaskExecution.insert(taskExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts through the ABORT adapter. It is reached with two or more arguments, an explicit array
   * or no arguments, in which case nothing is inserted.
   */
  @Override
  public void insert(final TaskExecution... taskExecutions) {
    __db.beginTransaction();
    try {
      // If any element clashes on a constraint, the insert throws, setTransactionSuccessful is
      // skipped, and the rows already inserted in this call are rolled back too.
      __insertionAdapterOfTaskExecution_1.insert(taskExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row with the given syncState at the given location, in the order SQLite
   * produces; an empty list if none match.
   */
  @Override
  public List<TaskExecution> getBy(final int syncState, final String locationId) {
    // The table name in lower case still matches taskExecutions, since SQLite table names ignore
    // case.
    final String _sql = "SELECT * FROM taskexecutions WHERE syncState=? AND  locationId = ?";
    // Takes a pooled query object sized for two arguments; it has to be released once the cursor
    // is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    // A null locationId binds NULL, which matches no row, so an empty list is returned.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // The cursor walk runs inside a transaction, so all rows are read within that one transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws if
        // the table lacks a column, so a schema mismatch fails here before any row is read.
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
        final int _cursorIndexOfWasStartedInStore = _cursor.getColumnIndexOrThrow("wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = _cursor.getColumnIndexOrThrow("wasCompletedInStore");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // getCount gives the number of result rows, so the list is sized once and never grows.
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskExecution _item;
          _item = new TaskExecution();
          // getString returns null for a NULL column, so absent text values come back as null
          // properties.
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _item.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
          _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
          // Stored date text is turned back into the entity's date-time type by
          // Converters.toDateTime; startDate, endDate, createdDate and updatedDate all go this
          // way.
          _item.setStartDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate)));
          _item.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
          _item.setEndDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate)));
          // Read as a long to match the bindLong used when writing.
          _item.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
          _item.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
          _item.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
          _item.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
          final Integer _tmp;
          // isNull is checked before getInt so that NULL keeps its meaning instead of reading as a
          // number.
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          final Boolean _tmp_1;
          if (_tmp == null) {
            _tmp_1 = null;
          } else {
            // Any non-zero value reads as true, so a stored 1, or any other non-zero number, gives
            // true; 0 gives false.
            _tmp_1 = _tmp != 0;
          }
          _item.setWasStartedInStore(_tmp_1);
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          final Boolean _tmp_3;
          if (_tmp_2 == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmp_2 != 0;
          }
          _item.setWasCompletedInStore(_tmp_3);
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmp_4;
          final int _tmp_5;
          // isRemoved is read without a null check, since the write side always stores 0 or 1.
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmp_4 = _tmp_5 != 0;
          _item.setRemoved(_tmp_4);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
          _result.add(_item);
        }
        // Marking success on a read only lets endTransaction finish without rolling back; no data
        // is changed.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and pooled query are freed before the transaction ends, and in finally so they
        // are freed on error too.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Outer finally: the transaction ends even if opening the cursor itself throws.
      __db.endTransaction();
    }
  }

  /**
   * Returns rows at locationId whose start falls on the same day as today and whose status is
   * InProgress, newest start first.
   */
  @Override
  public List<TaskExecution> getRunningTasks(final String locationId, final g_2 today) {
    // date() reduces both sides to their calendar day, so the time of day is ignored; a value
    // date() cannot parse becomes NULL and the row is dropped. LIKE with no wildcards matches
    // 'InProgress' exactly, apart from ASCII letter case. Rows are ordered by the stored startDate
    // text, descending.
    final String _sql = "SELECT * FROM taskExecutions WHERE locationId = ? AND date(startDate)= date(?) AND status like 'InProgress' order by startDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    // The value passed as today is converted to text by Converters.fromDate, not fromDateTime,
    // before it is bound.
    final String _tmp = Converters.fromDate(today);
    // If the conversion yields null, date(NULL) is NULL, the date test fails for every row and the
    // list is empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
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
        final int _cursorIndexOfWasStartedInStore = _cursor.getColumnIndexOrThrow("wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = _cursor.getColumnIndexOrThrow("wasCompletedInStore");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        // Each row is mapped to a new TaskExecution exactly as in getBy: NULL text stays null, the
        // two in-store flags keep three states, and isRemoved becomes true for any non-zero value.
        while(_cursor.moveToNext()) {
          final TaskExecution _item;
          _item = new TaskExecution();
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _item.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
          _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
          _item.setStartDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate)));
          _item.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
          _item.setEndDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate)));
          _item.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
          _item.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
          _item.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
          _item.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          final Boolean _tmp_2;
          if (_tmp_1 == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmp_1 != 0;
          }
          _item.setWasStartedInStore(_tmp_2);
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          final Boolean _tmp_4;
          if (_tmp_3 == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmp_3 != 0;
          }
          _item.setWasCompletedInStore(_tmp_4);
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmp_5;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmp_5 = _tmp_6 != 0;
          _item.setRemoved(_tmp_5);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
          _result.add(_item);
        }
        // Read-only; the commit lets the transaction close without a rollback.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns all rows whose syncState is 0, across every location, with no ordering.
   */
  @Override
  public List<TaskExecution> getUnsyncedTaskExecutions() {
    final String _sql = "SELECT * FROM taskexecutions WHERE syncState=0";
    // No placeholders, so the pooled query is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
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
        final int _cursorIndexOfWasStartedInStore = _cursor.getColumnIndexOrThrow("wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = _cursor.getColumnIndexOrThrow("wasCompletedInStore");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // One TaskExecution per row, mapped as in the other list queries.
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskExecution _item;
          _item = new TaskExecution();
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _item.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
          _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
          _item.setStartDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate)));
          _item.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
          _item.setEndDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate)));
          _item.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
          _item.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
          _item.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
          _item.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          final Boolean _tmp_1;
          if (_tmp == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmp != 0;
          }
          _item.setWasStartedInStore(_tmp_1);
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          final Boolean _tmp_3;
          if (_tmp_2 == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmp_2 != 0;
          }
          _item.setWasCompletedInStore(_tmp_3);
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmp_4;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmp_4 = _tmp_5 != 0;
          _item.setRemoved(_tmp_4);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one row by key and location and returns it, or null when no row matches.
   */
  @Override
  public TaskExecution get(final String key, final String locationId) {
    // Both conditions must hold; a row with the right key but another locationId is not returned.
    final String _sql = "SELECT * FROM taskexecutions WHERE `key`=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key or location binds NULL, which compares true against no row, so the result is
    // null.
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
    __db.beginTransaction();
    try {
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
        final int _cursorIndexOfWasStartedInStore = _cursor.getColumnIndexOrThrow("wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = _cursor.getColumnIndexOrThrow("wasCompletedInStore");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final TaskExecution _result;
        // moveToFirst is false on an empty result. Only the first row is mapped; any further
        // matches are ignored.
        if(_cursor.moveToFirst()) {
          _result = new TaskExecution();
          _result.setKey(_cursor.getString(_cursorIndexOfKey));
          _result.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _result.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
          _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
          _result.setStartDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate)));
          _result.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
          _result.setEndDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate)));
          _result.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
          _result.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
          _result.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
          _result.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          final Boolean _tmp_1;
          if (_tmp == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmp != 0;
          }
          _result.setWasStartedInStore(_tmp_1);
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          final Boolean _tmp_3;
          if (_tmp_2 == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmp_2 != 0;
          }
          _result.setWasCompletedInStore(_tmp_3);
          _result.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _result.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmp_4;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmp_4 = _tmp_5 != 0;
          _result.setRemoved(_tmp_4);
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        } else {
          // No matching row: the method returns null, and the transaction is still marked
          // successful.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the latest row for taskMetaExecKey at locationId whose creation falls on the same day
   * as date, or null if there is none.
   */
  @Override
  public TaskExecution getTaskExecutionByDate(final String taskMetaExecKey, final g_2 date,
      final String locationId) {
    // date() compares only the day of createdDate. IFNULL ranks each row by updatedDate, or by
    // createdDate when updatedDate is NULL. For example, a row updated at U sorts above a
    // never-updated row created at C whenever U sorts after C. LIMIT 1 keeps only the top row.
    final String _sql = "SELECT * FROM taskExecutions WHERE taskMetaExecKey =? AND date(createdDate)= date(?) AND locationId = ? ORDER BY IFNULL(updatedDate, createdDate) DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (taskMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskMetaExecKey);
    }
    _argIndex = 2;
    // date goes through Converters.fromDate; if that yields null, no row passes the date test and
    // null is returned.
    final String _tmp = Converters.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Three placeholders in order: taskMetaExecKey, day, locationId. The acquire call above
    // reserved exactly three.
    _argIndex = 3;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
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
        final int _cursorIndexOfWasStartedInStore = _cursor.getColumnIndexOrThrow("wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = _cursor.getColumnIndexOrThrow("wasCompletedInStore");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final TaskExecution _result;
        // With LIMIT 1 the cursor holds at most one row, so moveToFirst decides between a mapped
        // entity and null.
        if(_cursor.moveToFirst()) {
          _result = new TaskExecution();
          _result.setKey(_cursor.getString(_cursorIndexOfKey));
          _result.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _result.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
          _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
          _result.setStartDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate)));
          _result.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
          _result.setEndDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate)));
          _result.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
          _result.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
          _result.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
          _result.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          final Boolean _tmp_2;
          if (_tmp_1 == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmp_1 != 0;
          }
          _result.setWasStartedInStore(_tmp_2);
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          final Boolean _tmp_4;
          if (_tmp_3 == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmp_3 != 0;
          }
          _result.setWasCompletedInStore(_tmp_4);
          _result.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _result.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmp_5;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmp_5 = _tmp_6 != 0;
          _result.setRemoved(_tmp_5);
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        } else {
          // Empty result: null is returned rather than an empty entity.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row created on the same day as today, at all locations, with no ordering.
   */
  @Override
  public List<TaskExecution> getExecutionByDate(final g_2 today) {
    // The day of createdDate is compared, so rows created at any time of that day are returned.
    final String _sql = "SELECT * FROM taskExecutions WHERE date(createdDate)= date(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // today is converted by Converters.fromDate; a null result binds NULL, which makes date(?)
    // NULL and the list empty.
    final String _tmp = Converters.fromDate(today);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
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
        final int _cursorIndexOfWasStartedInStore = _cursor.getColumnIndexOrThrow("wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = _cursor.getColumnIndexOrThrow("wasCompletedInStore");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // Rows are mapped one by one, as in getBy, into a list sized from getCount.
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskExecution _item;
          _item = new TaskExecution();
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _item.setChecklistMetaExecKey(_cursor.getString(_cursorIndexOfChecklistMetaExecKey));
          _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
          _item.setStartDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate)));
          _item.setCompletedSteps(_cursor.getString(_cursorIndexOfCompletedSteps));
          _item.setEndDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate)));
          _item.setRunningTimeInSeconds(_cursor.getLong(_cursorIndexOfRunningTimeInSeconds));
          _item.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
          _item.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
          _item.setReviewer(_cursor.getString(_cursorIndexOfReviewer));
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          final Boolean _tmp_2;
          if (_tmp_1 == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmp_1 != 0;
          }
          _item.setWasStartedInStore(_tmp_2);
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          final Boolean _tmp_4;
          if (_tmp_3 == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmp_3 != 0;
          }
          _item.setWasCompletedInStore(_tmp_4);
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmp_5;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmp_5 = _tmp_6 != 0;
          _item.setRemoved(_tmp_5);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
          _result.add(_item);
        }
        // Marks the read-only transaction as successful before the list is returned.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction last, after the cursor and query have been released in the inner
      // finally.
      __db.endTransaction();
    }
  }
}
