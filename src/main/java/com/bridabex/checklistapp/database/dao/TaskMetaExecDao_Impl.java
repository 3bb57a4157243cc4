/*
 * Stores and reads TaskMetaExec objects in the taskMetaExecs table through Room, turning each
 * object into 25 SQL parameters and each cursor row back into a new object. The constructor builds
 * five reusable statements on one RoomDatabase: two inserts that differ only in conflict handling,
 * a delete and a full-row update matched on the key column, and a bulk sync-state update scoped to
 * a location. Each write method wraps its single statement call in a transaction, while the four
 * read methods query directly, copy every column into fresh objects, and then close the cursor and
 * release the query. Times and date-times pass through Converters as text in both directions; the
 * two nullable flags are stored as 1, 0 or NULL and the removed flag as 1 or 0.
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
import com.bridabex.checklistapp.database.TaskMetaExec;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 * Concrete DAO for TaskMetaExec rows. Every statement field is final and built once in the
 * constructor, so all calls on one instance share the same statement objects and the same
 * database.
 */
@SuppressWarnings("unchecked")
public final class TaskMetaExecDao_Impl extends TaskMetaExecDao {
  /**
   * Database that every statement is created against and that every transaction and query here
   * runs on; the adapters below are tied to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Insert with INSERT OR REPLACE: a new row that collides with an existing one on a unique
   * constraint makes SQLite delete the old row and write the new one instead of failing. Used by
   * insert(item) and insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskMetaExec;

  /**
   * Same insert with INSERT OR ABORT, so a colliding row throws instead of replacing. Only the
   * varargs insert uses it, which makes that overload behave differently on duplicates from the
   * other two insert methods.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskMetaExec_1;

  /**
   * Deletes by key alone; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskMetaExec;

  /**
   * Rewrites all 25 columns of the row whose key equals the object's key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskMetaExec;

  /**
   * Bulk sync-state change for one location; kept as a shared statement so repeated calls reuse
   * one statement between acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Only creates the statement holders; nothing is read from or written to the database here.
   */
  public TaskMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskMetaExec = new EntityInsertionAdapter<TaskMetaExec>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes parameter positions 1 to 25, and bind must fill them in exactly
        // this order; adding or moving a column means changing the list and every index in each
        // bind method, plus the column lookups in the four read methods.
        return "INSERT OR REPLACE INTO `taskMetaExecs`(`key`,`name`,`checklistMetaExecKey`,`assignee`,`category`,`taskLocation`,`timeLimit`,`timeLimitType`,`startTime`,`endTime`,`complexity`,`isEnabled`,`severity`,`score`,`areStepsCheckable`,`htmlDescription`,`displayOrder`,`taskKey`,`metaDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // A null object field is bound with bindNull, so the column holds SQL NULL; every nullable
      // field gets its own null check for that reason.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaskMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistMetaExecKey());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssignee());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getTaskLocation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskLocation());
        }
        if (value.getTimeLimit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeLimit());
        }
        if (value.getTimeLimitType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimeLimitType());
        }
        final String _tmp;
        // The LocalTime is stored as the text Converters.fromLocalTime returns; when that is null,
        // NULL is stored, and the read methods turn the text back with Converters.toLocalTime.
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getComplexity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getComplexity());
        }
        // isEnabled keeps three states: true binds 1, false binds 0 and null binds NULL. The read
        // methods test isNull before getInt so a NULL comes back as null rather than false.
        final Integer _tmp_2;
        if(value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        if (value.getSeverity() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSeverity());
        }
        // Score is bound with no null check, as a number in every case; the read methods likewise
        // read it straight into an int.
        stmt.bindLong(14, value.getScore());
        final Integer _tmp_3;
        if(value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        if (value.getHtmlDescription() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHtmlDescription());
        }
        // Display order, like score, is bound directly as a number with no NULL case.
        stmt.bindLong(17, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTaskKey());
        }
        final String _tmp_4;
        // metaDate, createdDate and updatedDate all go through fromDateTime; the stored
        // updatedDate is the value getLatestTasksMetaExec filters on and takes the maximum of.
        _tmp_4 = Converters.fromDateTime(value.getMetaDate());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocationId());
        }
        // isRemoved has no NULL case: it is bound as 1 or 0, and on reading any nonzero value
        // means true.
        final int _tmp_7;
        _tmp_7 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        // syncState is the column that getBy and the sync-state update filter on.
        stmt.bindLong(25, value.getSyncState());
      }
    };
    // Its bind matches the adapter above position for position; only the conflict clause in
    // createQuery differs, so a change to one bind must be made in the other too.
    this.__insertionAdapterOfTaskMetaExec_1 = new EntityInsertionAdapter<TaskMetaExec>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: on a constraint conflict the statement throws; inside the varargs insert's
        // transaction that means the whole batch is rolled back, not only the failing row.
        return "INSERT OR ABORT INTO `taskMetaExecs`(`key`,`name`,`checklistMetaExecKey`,`assignee`,`category`,`taskLocation`,`timeLimit`,`timeLimitType`,`startTime`,`endTime`,`complexity`,`isEnabled`,`severity`,`score`,`areStepsCheckable`,`htmlDescription`,`displayOrder`,`taskKey`,`metaDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same parameter order 1 to 25 as the column list just above.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaskMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistMetaExecKey());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssignee());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getTaskLocation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskLocation());
        }
        if (value.getTimeLimit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeLimit());
        }
        if (value.getTimeLimitType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimeLimitType());
        }
        final String _tmp;
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getComplexity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getComplexity());
        }
        final Integer _tmp_2;
        if(value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        if (value.getSeverity() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSeverity());
        }
        stmt.bindLong(14, value.getScore());
        final Integer _tmp_3;
        if(value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        if (value.getHtmlDescription() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHtmlDescription());
        }
        stmt.bindLong(17, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTaskKey());
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromDateTime(value.getMetaDate());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocationId());
        }
        final int _tmp_7;
        _tmp_7 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        stmt.bindLong(25, value.getSyncState());
      }
    };
    // Used by delete; the key is the only parameter.
    this.__deletionAdapterOfTaskMetaExec = new EntityDeletionOrUpdateAdapter<TaskMetaExec>(__db) {
      @Override
      public String createQuery() {
        // key = ? with a NULL bound never matches, since SQL equality with NULL is not true, so
        // deleting an object whose key is null removes nothing.
        return "DELETE FROM `taskMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // Used by update and updateAll. Rows are matched by key, so an object whose key is not in the
    // table changes nothing and raises no error.
    this.__updateAdapterOfTaskMetaExec = new EntityDeletionOrUpdateAdapter<TaskMetaExec>(__db) {
      @Override
      public String createQuery() {
        // The key is both set and matched, at positions 1 and 26, with the same value, so the row
        // keeps its key; OR ABORT makes a constraint conflict throw.
        return "UPDATE OR ABORT `taskMetaExecs` SET `key` = ?,`name` = ?,`checklistMetaExecKey` = ?,`assignee` = ?,`category` = ?,`taskLocation` = ?,`timeLimit` = ?,`timeLimitType` = ?,`startTime` = ?,`endTime` = ?,`complexity` = ?,`isEnabled` = ?,`severity` = ?,`score` = ?,`areStepsCheckable` = ?,`htmlDescription` = ?,`displayOrder` = ?,`taskKey` = ?,`metaDate` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskMetaExec value) {
        // Positions 1 to 25 follow the insert binding exactly; position 26 is appended for the
        // WHERE clause.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistMetaExecKey());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssignee());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getTaskLocation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskLocation());
        }
        if (value.getTimeLimit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeLimit());
        }
        if (value.getTimeLimitType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimeLimitType());
        }
        final String _tmp;
        _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getComplexity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getComplexity());
        }
        final Integer _tmp_2;
        if(value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        if (value.getSeverity() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSeverity());
        }
        stmt.bindLong(14, value.getScore());
        final Integer _tmp_3;
        if(value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        if (value.getHtmlDescription() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHtmlDescription());
        }
        stmt.bindLong(17, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTaskKey());
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromDateTime(value.getMetaDate());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocationId());
        }
        final int _tmp_7;
        _tmp_7 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        stmt.bindLong(25, value.getSyncState());
        // Second binding of the key, for the WHERE match; a null key here matches no row.
        if (value.getKey() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getKey());
        }
      }
    };
    // The table and column names are lower case here, which SQLite matches case-insensitively
    // against taskMetaExecs and syncState.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Position 1 is the new state and position 2 the old one, the reverse of the Java method's
        // argument order; update binds them accordingly.
        final String _query = "UPDATE taskmetaexecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one row with the OR REPLACE adapter, so a colliding stored row is overwritten rather
   * than kept.
   */
  @Override
  public void insert(TaskMetaExec item) {
    // Pattern shared by every write method: setTransactionSuccessful is reached only if the
    // statement did not throw, and endTransaction in finally then commits; after an exception it
    // rolls back and the exception still propagates to the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskMetaExec.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This overload uses the OR ABORT adapter, unlike insert(item) and insertAll: a duplicate aborts
   * with an exception, and since all rows share one transaction none of them is kept. An empty
   * array runs no statement.
   */
  @Override
  public void insert(TaskMetaExec... taskMetaExecs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskMetaExec_1.insert(taskMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the list with the OR REPLACE adapter in one transaction, so on an exception none of the
   * rows from this call remain. An empty list runs no statement and commits an empty transaction.
   */
  @Override
  public void insertAll(List<? extends TaskMetaExec> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskMetaExec.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The row count that handle returns is dropped, so deleting an item with no stored row is not
   * reported to the caller.
   */
  @Override
  public void delete(TaskMetaExec item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskMetaExec.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row with task's key. The count of changed rows is discarded, so
   * a task with no stored row is skipped silently.
   */
  @Override
  public void update(TaskMetaExec task) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskMetaExec.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each task in turn by key within one transaction; an exception on any of them rolls
   * back the updates already made during this call.
   */
  @Override
  public void updateAll(List<? extends TaskMetaExec> tasks) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskMetaExec.handleMultiple(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every row at currentLocationId from fromSyncState to toSyncState in one statement. For
   * example, update(0, 2, "L1") binds 2 then 0 then "L1", so rows at L1 with state 0 become 2
   * while rows at other locations or with other states stay as they are. A null location matches
   * no row.
   */
  @Override
  public void update(int fromSyncState, int toSyncState, String currentLocationId) {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      long _tmpToSyncState;
      _tmpToSyncState = toSyncState;
      // toSyncState fills position 1, the SET value, and fromSyncState position 2, the WHERE
      // value; swapping them would move rows in the opposite direction.
      _stmt.bindLong(1, _tmpToSyncState);
      long _tmpFromSyncState;
      _tmpFromSyncState = fromSyncState;
      _stmt.bindLong(2, _tmpFromSyncState);
      if (currentLocationId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, currentLocationId);
      }
      // The number of affected rows is ignored; zero matching rows is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Looks up one row by key and location and returns it, or null when none matches. Both must
   * match; a null key or location binds NULL, which equals nothing in SQL, so the result is null.
   */
  @Override
  public TaskMetaExec get(String key, String location) {
    final String _sql = "SELECT * FROM taskmetaexecs WHERE `key`=?  AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    // Runs outside any transaction; the finally below must close the cursor and release the query
    // whatever happens while reading.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are looked up by name once before reading; getColumnIndexOrThrow throws if the
      // table lacks any of these columns rather than reading a wrong one.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTaskLocation = _cursor.getColumnIndexOrThrow("taskLocation");
      final int _cursorIndexOfTimeLimit = _cursor.getColumnIndexOrThrow("timeLimit");
      final int _cursorIndexOfTimeLimitType = _cursor.getColumnIndexOrThrow("timeLimitType");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfComplexity = _cursor.getColumnIndexOrThrow("complexity");
      final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final int _cursorIndexOfSeverity = _cursor.getColumnIndexOrThrow("severity");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfAreStepsCheckable = _cursor.getColumnIndexOrThrow("areStepsCheckable");
      final int _cursorIndexOfHtmlDescription = _cursor.getColumnIndexOrThrow("htmlDescription");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfMetaDate = _cursor.getColumnIndexOrThrow("metaDate");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final TaskMetaExec _result;
      // Only the first row is read. If several rows share this key and location, the rest are
      // ignored, and which comes first is not fixed since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new TaskMetaExec();
        final String _tmpKey;
        // getString gives null for a NULL column, so null text fields come back as null.
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _result.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpAssignee;
        _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        _result.setAssignee(_tmpAssignee);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final String _tmpTaskLocation;
        _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
        _result.setTaskLocation(_tmpTaskLocation);
        final String _tmpTimeLimit;
        _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
        _result.setTimeLimit(_tmpTimeLimit);
        final String _tmpTimeLimitType;
        _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
        _result.setTimeLimitType(_tmpTimeLimitType);
        final LocalTime _tmpStartTime;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartTime);
        // Converters.toLocalTime turns the stored text back into a LocalTime, the reverse of the
        // converter used when binding.
        _tmpStartTime = Converters.toLocalTime(_tmp);
        _result.setStartTime(_tmpStartTime);
        final LocalTime _tmpEndTime;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
        _tmpEndTime = Converters.toLocalTime(_tmp_1);
        _result.setEndTime(_tmpEndTime);
        final String _tmpComplexity;
        _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
        _result.setComplexity(_tmpComplexity);
        final Boolean _tmpIsEnabled;
        final Integer _tmp_2;
        // isNull is checked before getInt because getInt alone cannot tell a NULL from 0. Any
        // nonzero value reads as true, so a stored 2 would also become true.
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if(_tmp_2 == null) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _tmp_2 != 0;
        }
        _result.setEnabled(_tmpIsEnabled);
        final String _tmpSeverity;
        _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
        _result.setSeverity(_tmpSeverity);
        final int _tmpScore;
        // No isNull check here; score is read straight into an int.
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final Boolean _tmpAreStepsCheckable;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
        }
        if(_tmp_3 == null) {
          _tmpAreStepsCheckable = null;
        } else {
          _tmpAreStepsCheckable = _tmp_3 != 0;
        }
        _result.setAreStepsCheckable(_tmpAreStepsCheckable);
        final String _tmpHtmlDescription;
        _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
        _result.setHtmlDescription(_tmpHtmlDescription);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        _result.setTaskKey(_tmpTaskKey);
        final LocalDateTime _tmpMetaDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfMetaDate);
        _tmpMetaDate = Converters.toDateTime(_tmp_4);
        _result.setMetaDate(_tmpMetaDate);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_5);
        _result.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_6);
        _result.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_7;
        // Nonzero means removed. No query in this class filters on isRemoved, so rows marked
        // removed are returned like any other.
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_7 != 0;
        _result.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _result.setSyncState(_tmpSyncState);
      } else {
        // No row at all gives null, not an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query is handed back to Room's shared pool by
      // release; the statement must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row at currentLocationId whose syncState equals syncState, in whatever order
   * SQLite yields, since the query has no ORDER BY. No match gives an empty list, never null, and
   * a null location also gives an empty list.
   */
  @Override
  public List<TaskMetaExec> getBy(int syncState, String currentLocationId) {
    final String _sql = "SELECT * FROM taskmetaexecs WHERE syncState=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncState is an int and is bound with no null check, unlike the location string.
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    if (currentLocationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentLocationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTaskLocation = _cursor.getColumnIndexOrThrow("taskLocation");
      final int _cursorIndexOfTimeLimit = _cursor.getColumnIndexOrThrow("timeLimit");
      final int _cursorIndexOfTimeLimitType = _cursor.getColumnIndexOrThrow("timeLimitType");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfComplexity = _cursor.getColumnIndexOrThrow("complexity");
      final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final int _cursorIndexOfSeverity = _cursor.getColumnIndexOrThrow("severity");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfAreStepsCheckable = _cursor.getColumnIndexOrThrow("areStepsCheckable");
      final int _cursorIndexOfHtmlDescription = _cursor.getColumnIndexOrThrow("htmlDescription");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfMetaDate = _cursor.getColumnIndexOrThrow("metaDate");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list is presized with getCount, the number of rows the query returned, and then filled
      // in one pass.
      final List<TaskMetaExec> _result = new ArrayList<TaskMetaExec>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row including the
      // first; each pass builds a new TaskMetaExec, so no object is shared between list entries.
      while(_cursor.moveToNext()) {
        final TaskMetaExec _item;
        _item = new TaskMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpAssignee;
        _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        _item.setAssignee(_tmpAssignee);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpTaskLocation;
        _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
        _item.setTaskLocation(_tmpTaskLocation);
        final String _tmpTimeLimit;
        _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
        _item.setTimeLimit(_tmpTimeLimit);
        final String _tmpTimeLimitType;
        _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
        _item.setTimeLimitType(_tmpTimeLimitType);
        final LocalTime _tmpStartTime;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartTime);
        _tmpStartTime = Converters.toLocalTime(_tmp);
        _item.setStartTime(_tmpStartTime);
        final LocalTime _tmpEndTime;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
        _tmpEndTime = Converters.toLocalTime(_tmp_1);
        _item.setEndTime(_tmpEndTime);
        final String _tmpComplexity;
        _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
        _item.setComplexity(_tmpComplexity);
        final Boolean _tmpIsEnabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if(_tmp_2 == null) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _tmp_2 != 0;
        }
        _item.setEnabled(_tmpIsEnabled);
        final String _tmpSeverity;
        _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
        _item.setSeverity(_tmpSeverity);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final Boolean _tmpAreStepsCheckable;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
        }
        if(_tmp_3 == null) {
          _tmpAreStepsCheckable = null;
        } else {
          _tmpAreStepsCheckable = _tmp_3 != 0;
        }
        _item.setAreStepsCheckable(_tmpAreStepsCheckable);
        final String _tmpHtmlDescription;
        _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
        _item.setHtmlDescription(_tmpHtmlDescription);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        _item.setTaskKey(_tmpTaskKey);
        final LocalDateTime _tmpMetaDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfMetaDate);
        _tmpMetaDate = Converters.toDateTime(_tmp_4);
        _item.setMetaDate(_tmpMetaDate);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_5);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_6);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_7 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        // Each item is added only after all 25 fields are set.
        _result.add(_item);
      }
      // Returned before the finally closes the cursor; the list holds plain objects, so it stays
      // usable after the cursor is gone.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows of one checklistMetaExecKey at currentLocationId, every version of each task
   * included, whereas getLatestTasksMetaExec keeps only the newest per taskKey. Order is
   * unspecified, and a null in either argument yields an empty list.
   */
  @Override
  public List<TaskMetaExec> getTaskMetaExecs(String checklistMetaExecKey, String currentLocationId) {
    final String _sql = "SELECT * FROM taskmetaexecs WHERE checklistMetaExecKey = ? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Here the checklist key binds to position 1, matching both the argument order and the SQL;
    // getLatestTasksMetaExec takes the same two values but binds them the other way round.
    if (checklistMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistMetaExecKey);
    }
    _argIndex = 2;
    if (currentLocationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentLocationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTaskLocation = _cursor.getColumnIndexOrThrow("taskLocation");
      final int _cursorIndexOfTimeLimit = _cursor.getColumnIndexOrThrow("timeLimit");
      final int _cursorIndexOfTimeLimitType = _cursor.getColumnIndexOrThrow("timeLimitType");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfComplexity = _cursor.getColumnIndexOrThrow("complexity");
      final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final int _cursorIndexOfSeverity = _cursor.getColumnIndexOrThrow("severity");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfAreStepsCheckable = _cursor.getColumnIndexOrThrow("areStepsCheckable");
      final int _cursorIndexOfHtmlDescription = _cursor.getColumnIndexOrThrow("htmlDescription");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfMetaDate = _cursor.getColumnIndexOrThrow("metaDate");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Same row-to-object copy as getBy, column for column, so a schema change must be applied to
      // both.
      final List<TaskMetaExec> _result = new ArrayList<TaskMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskMetaExec _item;
        _item = new TaskMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpAssignee;
        _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        _item.setAssignee(_tmpAssignee);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpTaskLocation;
        _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
        _item.setTaskLocation(_tmpTaskLocation);
        final String _tmpTimeLimit;
        _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
        _item.setTimeLimit(_tmpTimeLimit);
        final String _tmpTimeLimitType;
        _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
        _item.setTimeLimitType(_tmpTimeLimitType);
        final LocalTime _tmpStartTime;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartTime);
        _tmpStartTime = Converters.toLocalTime(_tmp);
        _item.setStartTime(_tmpStartTime);
        final LocalTime _tmpEndTime;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
        _tmpEndTime = Converters.toLocalTime(_tmp_1);
        _item.setEndTime(_tmpEndTime);
        final String _tmpComplexity;
        _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
        _item.setComplexity(_tmpComplexity);
        final Boolean _tmpIsEnabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if(_tmp_2 == null) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _tmp_2 != 0;
        }
        _item.setEnabled(_tmpIsEnabled);
        final String _tmpSeverity;
        _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
        _item.setSeverity(_tmpSeverity);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final Boolean _tmpAreStepsCheckable;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
        }
        if(_tmp_3 == null) {
          _tmpAreStepsCheckable = null;
        } else {
          _tmpAreStepsCheckable = _tmp_3 != 0;
        }
        _item.setAreStepsCheckable(_tmpAreStepsCheckable);
        final String _tmpHtmlDescription;
        _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
        _item.setHtmlDescription(_tmpHtmlDescription);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        _item.setTaskKey(_tmpTaskKey);
        final LocalDateTime _tmpMetaDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfMetaDate);
        _tmpMetaDate = Converters.toDateTime(_tmp_4);
        _item.setMetaDate(_tmpMetaDate);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_5);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_6);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_7 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      // An empty list when nothing matches, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes the checklist key before the location, but the SQL wants the location first, so the
   * location goes to position 1 and the checklist key to position 2; endDate is position 3. If
   * endDate converts to null, DateTime(NULL) is NULL, the <= test holds for no row and the list is
   * empty.
   */
  @Override
  public List<TaskMetaExec> getLatestTasksMetaExec(String checklistMetaExecKey,
      String currentLocationId, LocalDateTime endDate) {
    // For each taskKey, the inner select finds the newest UpdatedDate among rows of the given
    // location and checklist whose UpdatedDate is not later than endDate. The join then returns
    // every row of that location and checklist whose taskKey and UpdatedDate equal that pair. Two
    // rows that share a taskKey and the same newest date are both returned, so a caller can get
    // more than one row for a task.
    final String _sql = "select me.* from taskmetaexecs me\ninner join (\n    select taskKey ID, LocationId LocId, checklistMetaExecKey CmeKey, Max(UpdatedDate) as maxdate\n    from taskmetaexecs \n    where LocationId = ?\n AND checklistMetaExecKey =? and UpdatedDate <= DateTime(?)     group by taskKey) gme\n    on me.taskKey = gme.ID\n    and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId and me.checklistMetaExecKey = gme.CmeKey\n";
    // Three parameters, in SQL order: location, checklist key, end date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (currentLocationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentLocationId);
    }
    _argIndex = 2;
    if (checklistMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistMetaExecKey);
    }
    _argIndex = 3;
    final String _tmp;
    // endDate is turned into text by fromDateTime and then passed through SQLite's DateTime
    // function in the query; text that DateTime cannot parse also gives NULL, and so an empty
    // result.
    _tmp = Converters.fromDateTime(endDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Rows whose updatedDate is NULL fail the <= test, and rows whose taskKey is NULL form a group
    // whose NULL ID equals nothing in the join, so neither kind is ever returned.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTaskLocation = _cursor.getColumnIndexOrThrow("taskLocation");
      final int _cursorIndexOfTimeLimit = _cursor.getColumnIndexOrThrow("timeLimit");
      final int _cursorIndexOfTimeLimitType = _cursor.getColumnIndexOrThrow("timeLimitType");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfComplexity = _cursor.getColumnIndexOrThrow("complexity");
      final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final int _cursorIndexOfSeverity = _cursor.getColumnIndexOrThrow("severity");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfAreStepsCheckable = _cursor.getColumnIndexOrThrow("areStepsCheckable");
      final int _cursorIndexOfHtmlDescription = _cursor.getColumnIndexOrThrow("htmlDescription");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfMetaDate = _cursor.getColumnIndexOrThrow("metaDate");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Mapping from here on is the same as in getBy; the temporaries start at _tmp_1 because _tmp
      // already holds the converted endDate.
      final List<TaskMetaExec> _result = new ArrayList<TaskMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskMetaExec _item;
        _item = new TaskMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpAssignee;
        _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        _item.setAssignee(_tmpAssignee);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpTaskLocation;
        _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
        _item.setTaskLocation(_tmpTaskLocation);
        final String _tmpTimeLimit;
        _tmpTimeLimit = _cursor.getString(_cursorIndexOfTimeLimit);
        _item.setTimeLimit(_tmpTimeLimit);
        final String _tmpTimeLimitType;
        _tmpTimeLimitType = _cursor.getString(_cursorIndexOfTimeLimitType);
        _item.setTimeLimitType(_tmpTimeLimitType);
        final LocalTime _tmpStartTime;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
        _tmpStartTime = Converters.toLocalTime(_tmp_1);
        _item.setStartTime(_tmpStartTime);
        final LocalTime _tmpEndTime;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
        _tmpEndTime = Converters.toLocalTime(_tmp_2);
        _item.setEndTime(_tmpEndTime);
        final String _tmpComplexity;
        _tmpComplexity = _cursor.getString(_cursorIndexOfComplexity);
        _item.setComplexity(_tmpComplexity);
        final Boolean _tmpIsEnabled;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if(_tmp_3 == null) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _tmp_3 != 0;
        }
        _item.setEnabled(_tmpIsEnabled);
        final String _tmpSeverity;
        _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
        _item.setSeverity(_tmpSeverity);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final Boolean _tmpAreStepsCheckable;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
        }
        if(_tmp_4 == null) {
          _tmpAreStepsCheckable = null;
        } else {
          _tmpAreStepsCheckable = _tmp_4 != 0;
        }
        _item.setAreStepsCheckable(_tmpAreStepsCheckable);
        final String _tmpHtmlDescription;
        _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
        _item.setHtmlDescription(_tmpHtmlDescription);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        _item.setTaskKey(_tmpTaskKey);
        final LocalDateTime _tmpMetaDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfMetaDate);
        _tmpMetaDate = Converters.toDateTime(_tmp_5);
        _item.setMetaDate(_tmpMetaDate);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_6);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_7);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_8 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      // The list has no set order, since the joined query has no ORDER BY.
      return _result;
    } finally {
      // Done in finally, so an exception while mapping any row still closes the cursor and returns
      // the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
