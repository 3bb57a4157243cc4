/*
 * Maps TaskExecution objects to and from rows of the TaskExecution table through one RoomDatabase.
 * Writes go through helpers built once in the constructor: two insert adapters that differ only in
 * conflict handling, a key-based delete, a full-row update keyed on key, and two shared statements
 * for bulk sync-state changes and date-based deletion. Most reads bind their arguments into a
 * pooled RoomSQLiteQuery, run it inside a transaction, and rebuild each row by passing sixteen
 * columns to the TaskExecution constructor and setting the other seven afterwards. Dates cross the
 * boundary as text through Converters, and nullable booleans as NULL, 0 or 1. The column order in
 * the write SQL must stay in step with the bind indexes and with every reader.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskExecution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

/**
 * One instance wraps one RoomDatabase and keeps four entity adapters and two shared statements for
 * its whole life. All six are final and created in the constructor, so every write reuses the same
 * SQL text and statement objects instead of preparing new ones per call. Read methods build a
 * fresh query object per call and release it when they finish, except the LiveData query, whose
 * bound query object has to survive for as long as its callable can be re-run.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskExecutionDao_Impl extends TaskExecutionDao {
  // Every operation goes through this database: it supplies the transactions that wrap the reads
  // and writes, the statements the helpers compile, the cursors the readers walk, and the
  // invalidation tracker that re-runs the LiveData query after a change to TaskExecution.
  private final RoomDatabase __db;

  // Insert adapter with OR REPLACE, used by insert(TaskExecution) and insertAll. When the new row
  // conflicts with an existing row on a uniqueness constraint, SQLite deletes the old row and
  // stores the new one instead of failing, so saving an execution a second time overwrites the
  // earlier copy rather than throwing.
  private final EntityInsertionAdapter<TaskExecution> __insertionAdapterOfTaskExecution;

  // Insert adapter with OR ABORT, used only by the varargs insert. A constraint conflict makes the
  // statement fail and the call throw, so callers of that overload get an error for an execution
  // that collides with an existing row instead of silently replacing it.
  private final EntityInsertionAdapter<TaskExecution> __insertionAdapterOfTaskExecution_1;

  // Delete adapter that identifies the row only by its key column; no other field of the passed
  // execution, such as locationId or syncState, affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<TaskExecution> __deletionAdapterOfTaskExecution;

  // Update adapter that rewrites all 23 columns of the row whose key equals the execution's key;
  // update(TaskExecution) and updateAll both go through it, one row per execution.
  private final EntityDeletionOrUpdateAdapter<TaskExecution> __updateAdapterOfTaskExecution;

  // Shared statement that moves every row of one location from one syncState value to another; it
  // is acquired and released around each call to update(int, int, String).
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Shared statement that deletes rows whose createdDate text sorts before a given string; it is
  // acquired and released around each call to deleteTaskExecutionBeforeDate.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskExecutionBeforeDate;

  // Stores the database and builds the six helpers. Each helper supplies its SQL through
  // createQuery and, for the adapters, its values through bind, so adding or reordering a column
  // means editing the SQL string and the bind body together in every adapter, and the column
  // lookups in every reader below as well.
  public TaskExecutionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the 23 columns in the order they are listed in its INSERT. Placeholders are numbered
    // from 1, so the n-th column name in the string receives the value bound at index n; moving a
    // name in the list without moving its bind call would write that value into the wrong column.
    this.__insertionAdapterOfTaskExecution = new EntityInsertionAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        // The column list and the VALUES list must have the same length: 23 names and 23 question
        // marks. A mismatch is reported by SQLite when it compiles the statement, which happens
        // when the adapter is first used rather than when the object is constructed.
        return "INSERT OR REPLACE INTO `TaskExecution` (`key`,`taskMetaExecKey`,`checklistMetaExecKey`,`status`,`startDate`,`completedSteps`,`endDate`,`runningTimeInSeconds`,`employee`,`updatedBy`,`reviewer`,`wasStartedInStore`,`wasCompletedInStore`,`employeeKey`,`employeeKeyDash`,`scheduledCreatedDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExecution value) {
        // String columns follow one pattern: a null Java value is written as SQL NULL through
        // bindNull, since bindString does not accept null. Queries below compare these columns
        // with =, which is never true for NULL, so an execution saved without a key or locationId
        // cannot later be found by key or by location.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        // taskMetaExecKey is the value the join queries match against TaskMetaExec.key;
        // getTaskExecutionByDate and getTaskExecutionByDateAndUser filter on it directly.
        if (value.getTaskMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskMetaExecKey());
        }
        // checklistMetaExecKey is the column the checklist page joins to ChecklistMetaExec.key and
        // the LiveData query filters on.
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistMetaExecKey());
        }
        // status is stored as free text; getRunningTasks selects rows by matching it with LIKE
        // 'InProgress'.
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        // Timestamps are stored as text produced by Converters.fromDateTime; a null date, or a
        // null returned by the converter, is written as NULL. The date() and datetime() calls in
        // the queries below read this text, and for text they cannot parse they return NULL, which
        // then fails every comparison.
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // completedSteps is kept as a single text value; no query in this class filters on it or
        // looks inside it.
        if (value.getCompletedSteps() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompletedSteps());
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // The running time is a primitive long, so it is bound on every write and the column never
        // receives NULL from this adapter; readers likewise load it without a NULL check.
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
        // The two in-store flags are nullable Booleans stored in three states: null becomes NULL,
        // true becomes 1 and false becomes 0. Readers reverse the mapping, so a row keeps the
        // difference between unknown and false across a save and a load.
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
        // employeeKey is the column the LiveData query and the checklist page require to be
        // non-NULL and the per-user lookup matches exactly.
        if (value.getEmployeeKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmployeeKey());
        }
        if (value.getEmployeeKeyDash() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEmployeeKeyDash());
        }
        // scheduledCreatedDate is a calendar date, so it goes through fromDate rather than
        // fromDateTime; the between-dates queries compare it with = against a value formatted by
        // the same fromDate call, so both sides share one text form.
        final String _tmp_4 = Converters.INSTANCE.fromDate(value.getScheduledCreatedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        // createdDate is the column the date filters read: date() and datetime() in the lookups,
        // plain text ordering in the date-based delete, exact text equality in getExecutionByDate,
        // and a Java comparison in getExecutionDataByDate.
        final String _tmp_5 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        // updatedDate, when present, takes priority over createdDate when the by-date lookups pick
        // the most recent row.
        final String _tmp_6 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreatedBy());
        }
        // locationId scopes most queries; a row saved with NULL here is skipped by every lookup
        // that filters on location.
        if (value.getLocationId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLocationId());
        }
        // isRemoved is a primitive boolean and is written as 0 or 1 on every insert and update;
        // the checklist page and the user lookup keep only rows where it is 0.
        final int _tmp_7 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        // mappedVersion is a nullable Integer, bound as a long when present and as NULL otherwise,
        // and read back as null when NULL.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getMappedVersion());
        }
        // syncState is a primitive int and is bound on every write; getBy,
        // getUnsyncedTaskExecutions, hasUnsyncedData and update(int, int, String) select or
        // rewrite rows by this value.
        stmt.bindLong(23, value.getSyncState());
      }
    };
    // Same bindings as the REPLACE adapter but with OR ABORT: on a constraint conflict SQLite
    // aborts the statement and the call throws. The varargs insert runs inside a transaction that
    // is then never marked successful, so rows inserted earlier in the same call are rolled back
    // as well.
    this.__insertionAdapterOfTaskExecution_1 = new EntityInsertionAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TaskExecution` (`key`,`taskMetaExecKey`,`checklistMetaExecKey`,`status`,`startDate`,`completedSteps`,`endDate`,`runningTimeInSeconds`,`employee`,`updatedBy`,`reviewer`,`wasStartedInStore`,`wasCompletedInStore`,`employeeKey`,`employeeKeyDash`,`scheduledCreatedDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExecution value) {
        // This bind body repeats the one above index for index. The two must be changed together,
        // or the same execution would be stored differently depending on which insert overload
        // wrote it.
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
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getStartDate());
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
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // As in the REPLACE adapter, the running time is bound without a null branch at index 8,
        // between endDate and employee.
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
        if (value.getEmployeeKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmployeeKey());
        }
        if (value.getEmployeeKeyDash() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEmployeeKeyDash());
        }
        final String _tmp_4 = Converters.INSTANCE.fromDate(value.getScheduledCreatedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        final String _tmp_6 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLocationId());
        }
        final int _tmp_7 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getMappedVersion());
        }
        stmt.bindLong(23, value.getSyncState());
      }
    };
    // Deletion binds only the key. A null key binds NULL, and key = NULL matches no row, so
    // deleting an execution without a key removes nothing and raises no error.
    this.__deletionAdapterOfTaskExecution = new EntityDeletionOrUpdateAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TaskExecution` WHERE `key` = ?";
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
    // UPDATE OR ABORT sets every column, key included, on the row found by the key in the WHERE
    // clause. A constraint conflict throws, and the surrounding transaction in update or updateAll
    // is then rolled back.
    this.__updateAdapterOfTaskExecution = new EntityDeletionOrUpdateAdapter<TaskExecution>(__db) {
      @Override
      public String createQuery() {
        // The statement has 24 placeholders: 23 for the SET list in column order and a 24th for
        // the key in WHERE.
        return "UPDATE OR ABORT `TaskExecution` SET `key` = ?,`taskMetaExecKey` = ?,`checklistMetaExecKey` = ?,`status` = ?,`startDate` = ?,`completedSteps` = ?,`endDate` = ?,`runningTimeInSeconds` = ?,`employee` = ?,`updatedBy` = ?,`reviewer` = ?,`wasStartedInStore` = ?,`wasCompletedInStore` = ?,`employeeKey` = ?,`employeeKeyDash` = ?,`scheduledCreatedDate` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExecution value) {
        // The SET part binds indexes 1 to 23 exactly as the insert adapters do, so the same getter
        // feeds the same column in all three write paths.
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
        // startDate uses the same fromDateTime conversion as on insert, so an update keeps the
        // stored text form identical to what insert wrote.
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getStartDate());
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
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getEndDate());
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
        if (value.getEmployeeKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmployeeKey());
        }
        if (value.getEmployeeKeyDash() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEmployeeKeyDash());
        }
        final String _tmp_4 = Converters.INSTANCE.fromDate(value.getScheduledCreatedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        final String _tmp_6 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLocationId());
        }
        // isRemoved is rewritten on every update, so setting removed on the object and calling
        // update is how a row becomes hidden from the queries that filter on isRemoved = 0.
        final int _tmp_7 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getMappedVersion());
        }
        stmt.bindLong(23, value.getSyncState());
        // Index 24 is bound from the same getKey() as index 1, so the key written by SET equals
        // the key used to find the row. Example: an execution with key k updates the row where key
        // = k and writes k back, leaving the key unchanged.
        if (value.getKey() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getKey());
        }
      }
    };
    // The column is spelled syncstate here; SQLite matches column names without regard to case, so
    // this updates the same syncState column the adapters write.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new state in SET and placeholder 2 is the old state in WHERE, which
        // is why update(old, new, location) binds its second argument first; swapping them would
        // move rows in the opposite direction.
        final String _query = "UPDATE TaskExecution set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskExecutionBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // createdDate holds the text written by Converters.fromDateTime, and < compares that text
        // with the argument as strings, not as dates, so the threshold must be given in a text
        // form that sorts the same way.
        final String _query = "DELETE FROM TaskExecution WHERE createdDate < ?";
        return _query;
      }
    };
  }

  // Returns an empty list; the Converters methods used in this class are called directly through
  // Converters.INSTANCE or the Converters class rather than through a converter object handed over
  // by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes rows created before thrasholdDate and returns how many were removed. The shared
  // statement is acquired, bound, run in its own transaction and released, in that order; release
  // sits in the outer finally, so a failure during the delete still hands the statement back for
  // reuse.
  @Override
  public int deleteTaskExecutionBeforeDate(final String thrasholdDate) {
    // Room check that throws when this blocking call is made from inside a suspending Room
    // transaction; it runs before the statement is taken or any transaction is opened.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskExecutionBeforeDate.acquire();
    int _argIndex = 1;
    // A null threshold binds NULL; createdDate < NULL is never true, so the call deletes nothing
    // and returns 0.
    if (thrasholdDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, thrasholdDate);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the DELETE affected, which becomes the
        // method's result. Example: three rows whose createdDate text sorts below the threshold
        // give 3.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Ending without setTransactionSuccessful rolls the delete back, so an exception from
        // executeUpdateDelete leaves the table unchanged.
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTaskExecutionBeforeDate.release(_stmt);
    }
  }

  // Looks up one execution by key within a location and returns null when no row matches,
  // including whenever either argument is null. getExecutionDataByDate reuses this lookup before
  // applying its own date test.
  @Override
  public TaskExecution get(final String executionKey, final String locationId) {
    final String _sql = "SELECT * FROM TaskExecution WHERE `key`=? AND locationId = ?";
    // Takes a pooled query object sized for two arguments; the inner finally releases it after the
    // cursor is closed, returning it to Room's pool for later queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (executionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, executionKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is marked successful once the object is built; the
    // query only reads, so committing it changes no data.
    __db.beginTransaction();
    try {
      // false asks Room not to copy the cursor into memory, and null passes no cancellation
      // signal; the cursor therefore reads straight from the database and stays open until the
      // finally closes it.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once per query rather than once per row.
        // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing from the
        // result, so a table lacking one of these 23 columns fails here instead of producing
        // half-filled objects.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskExecution _result;
        // Only the first row is read. The query has no ORDER BY, so if key and locationId matched
        // several rows, which one comes first is left to SQLite; with no row at all the method
        // returns null.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          // Each text column is checked with isNull first and left as null when it holds SQL NULL,
          // so a missing value and an empty string stay distinct after loading.
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartDate);
          }
          // The stored text is turned back into a LocalDateTime by Converters.toDateTime; a NULL
          // column reaches the converter as null and its result is used as is.
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_1);
          final long _tmpRunningTimeInSeconds;
          // The running time is read with getLong and no isNull check, matching the writers, which
          // never bind NULL for it.
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          // For the nullable flags the raw int is read only when the column is not NULL, so NULL
          // yields a null Boolean rather than whatever number getInt would report.
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_2 == null) {
            _tmpWasStartedInStore = null;
          } else {
            // Any nonzero value counts as true, so a stored 2 or -1 also reads as true; only 0
            // reads as false.
            _tmpWasStartedInStore = _tmp_2 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_3 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_3 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          // scheduledCreatedDate goes back through toLocalDate, the date-only counterpart of the
          // fromDate call used when writing.
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_4);
          // The constructor takes the sixteen columns from key through scheduledCreatedDate in
          // this order; the seven remaining columns are set afterwards through setters, so any
          // change to the constructor has to keep its argument order matched to these local
          // values.
          _result = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          // The remaining text and date columns are read inline with the same NULL rule as above:
          // NULL becomes null before conversion.
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy((_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy)));
          _result.setLocationId((_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId)));
          final boolean _tmpIsRemoved;
          final int _tmp_5;
          // isRemoved is read without an isNull check, since every writer stores 0 or 1 for it.
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_5 != 0;
          _result.setRemoved(_tmpIsRemoved);
          // mappedVersion keeps SQL NULL as a null Integer instead of turning it into 0.
          _result.setMappedVersion((_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion)));
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Success is marked before returning; the finally blocks then close the cursor, release
        // the query object and end the transaction, in that order.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction ends only after the cursor is closed, so the whole read, including copying
      // every column, stays inside it.
      __db.endTransaction();
    }
  }

  // This returns every row in the location at the given syncState, including rows marked removed.
  // The execution with this key and location, if it was created by the end of the given date.
  @Override
  public TaskExecution getExecutionDataByDate(final String taskExecutionKey,
      final LocalDateTime endOfDate, final String locationId) {
    // Reuses get for the lookup and then applies the date test in Java: the row is returned only
    // if it has a createdDate that is not after endOfDate. Example: with endOfDate at 23:59:59 of
    // some day, a row created at 10:00 that day is returned, one created at 00:00:01 the next day
    // gives null, and a row with no createdDate gives null. An equal time passes, since isAfter is
    // false for it.
    final TaskExecution _execution = get(taskExecutionKey, locationId);
    return _execution != null && _execution.getCreatedDate() != null
        && !_execution.getCreatedDate().isAfter(endOfDate) ? _execution : null;
  }

  // Lists the executions of one location whose syncState equals the given value, in whatever order
  // SQLite returns them.
  @Override
  public List<TaskExecution> getBy(final int syncState, final String locationId) {
    // Both conditions are equality tests, so a null locationId binds NULL and the method returns
    // an empty list.
    final String _sql = "SELECT * FROM TaskExecution WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncState is bound as a long at placeholder 1; the int is widened without any change of
    // value.
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // The list is presized to the cursor's row count so that adding every row never has to
        // grow it.
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits each row once and the loop
        // ends when it returns false; an empty result gives an empty list, never null.
        while(_cursor.moveToNext()) {
          final TaskExecution _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_1);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_2 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_2 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_3 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_3 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_4);
          // Sixteen columns go into the constructor; the other seven are read and set one at a
          // time below, each with its own NULL handling.
          _item = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_5);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_6);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_7 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          // Rows are appended in cursor order, so the list keeps whatever order SQLite produced.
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

  // Lists executions whose stored createdDate text equals the text Converters.fromDate writes for
  // the given day.
  @Override
  public List<TaskExecution> getExecutionByDate(final LocalDate createdDate) {
    // Unlike the other date queries this one applies no date() function, so the stored string is
    // compared exactly with the bound string; a row matches only when its createdDate text is
    // identical to what fromDate produces.
    final String _sql = "SELECT * FROM TaskExecution WHERE createdDate=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date, or a null from the converter, binds NULL and the result is an empty list.
    final String _tmp = Converters.INSTANCE.fromDate(createdDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskExecution _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp_1);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_2);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_3 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_3 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_4 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_4 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_5);
          _item = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_6);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_7);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_8 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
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

  // Returns a LiveData holding the executions for one checklist run and day, recomputed whenever
  // TaskExecution changes. Arguments are bound once here, and the same bound statement is run
  // again on every recomputation.
  @Override
  public LiveData getExecutionForDate(final LocalDate createdDate,
      final String checklistMetaExecKey) {
    // Only rows with an employeeKey count. date() reduces both the stored timestamp and the bound
    // day to a plain date, so any time on the given day matches; a createdDate that date() cannot
    // parse gives NULL and never matches.
    final String _sql = "SELECT * FROM TaskExecution WHERE employeeKey IS NOT NULL AND date(createdDate)= date(?) AND checklistMetaExecKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null day, or a null from the converter, binds NULL; date(NULL) is NULL, so every emission
    // is an empty list.
    final String _tmp = Converters.INSTANCE.fromDate(createdDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (checklistMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistMetaExecKey);
    }
    // The table array lists only TaskExecution, so changes to other tables do not trigger a
    // recompute; Room runs the callable again after each invalidation of this table while the
    // LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskExecution"}, true, new Callable<List<TaskExecution>>() {
      @Override
      public List<TaskExecution> call() throws Exception {
        // Each recomputation opens its own transaction around the read; the suspending-transaction
        // check used by the blocking methods is not made here.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
            final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
            final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
            final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
            final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
            final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
            final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
            final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
            final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
            // Each recomputation builds a new list, so observers receive a fresh list object every
            // time rather than an updated copy of the previous one.
            final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TaskExecution _item;
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
              }
              final String _tmpTaskMetaExecKey;
              if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
                _tmpTaskMetaExecKey = null;
              } else {
                _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
              }
              final String _tmpChecklistMetaExecKey;
              if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
                _tmpChecklistMetaExecKey = null;
              } else {
                _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final LocalDateTime _tmpStartDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
              }
              _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp_1);
              final String _tmpCompletedSteps;
              if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
                _tmpCompletedSteps = null;
              } else {
                _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
              }
              final LocalDateTime _tmpEndDate;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
              }
              _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_2);
              final long _tmpRunningTimeInSeconds;
              _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
              final String _tmpEmployee;
              if (_cursor.isNull(_cursorIndexOfEmployee)) {
                _tmpEmployee = null;
              } else {
                _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
              }
              final String _tmpUpdatedBy;
              if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                _tmpUpdatedBy = null;
              } else {
                _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
              }
              final String _tmpReviewer;
              if (_cursor.isNull(_cursorIndexOfReviewer)) {
                _tmpReviewer = null;
              } else {
                _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
              }
              final Boolean _tmpWasStartedInStore;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
              }
              if (_tmp_3 == null) {
                _tmpWasStartedInStore = null;
              } else {
                _tmpWasStartedInStore = _tmp_3 != 0;
              }
              final Boolean _tmpWasCompletedInStore;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
              }
              if (_tmp_4 == null) {
                _tmpWasCompletedInStore = null;
              } else {
                _tmpWasCompletedInStore = _tmp_4 != 0;
              }
              final String _tmpEmployeeKey;
              if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
                _tmpEmployeeKey = null;
              } else {
                _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
              }
              final String _tmpEmployeeKeyDash;
              if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
                _tmpEmployeeKeyDash = null;
              } else {
                _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
              }
              final LocalDate _tmpScheduledCreatedDate;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
              }
              _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_5);
              _item = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
              final LocalDateTime _tmpCreatedDate;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfCreatedDate);
              }
              _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_6);
              _item.setCreatedDate(_tmpCreatedDate);
              final LocalDateTime _tmpUpdatedDate;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedDate);
              }
              _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_7);
              _item.setUpdatedDate(_tmpUpdatedDate);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              _item.setCreatedBy(_tmpCreatedBy);
              final String _tmpLocationId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
              }
              _item.setLocationId(_tmpLocationId);
              final boolean _tmpIsRemoved;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsRemoved);
              _tmpIsRemoved = _tmp_8 != 0;
              _item.setRemoved(_tmpIsRemoved);
              final Integer _tmpMappedVersion;
              if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
                _tmpMappedVersion = null;
              } else {
                _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
              }
              _item.setMappedVersion(_tmpMappedVersion);
              final int _tmpSyncState;
              _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
              _item.setSyncState(_tmpSyncState);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Unlike the blocking queries, this finally closes only the cursor and leaves
            // _statement bound, so the next run reads with the same arguments.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is reused on every invalidation, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Pages through executions of one checklist in one location, one row per calendar day and newest
  // day first, leaving out removed executions, removed checklist runs and executions without an
  // employeeKey.
  @Override
  public List<TaskExecution> getExecutionsForChecklist(final String locationId, final String key,
      final int limit, final int offset) {
    // GROUP BY Date(createdDate) collapses each day to one row, and SQLite takes the other columns
    // from one row of that day's group; ORDER BY createdDate DESC then sorts those rows newest
    // first before LIMIT and OFFSET cut the page. Because the WHERE tests ChecklistMetaExec
    // columns, executions without a matching ChecklistMetaExec row drop out despite the LEFT JOIN.
    final String _sql = "SELECT mTaskExecutions.* FROM TaskExecution mTaskExecutions LEFT JOIN ChecklistMetaExec mCheckListMetaExecs ON mTaskExecutions.checklistMetaExecKey= mCheckListMetaExecs.`key` WHERE mCheckListMetaExecs.locationId=? AND mTaskExecutions.locationId=? AND mCheckListMetaExecs.checklistKey=? AND mTaskExecutions.employeeKey IS NOT NULL  AND mCheckListMetaExecs.isRemoved=0  AND mTaskExecutions.isRemoved =0 GROUP BY Date(mTaskExecutions.createdDate) ORDER BY mTaskExecutions.createdDate DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The same locationId fills placeholders 1 and 2, so both the checklist run and the execution
    // must belong to that location; a null locationId matches nothing.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 4;
    // Example: limit 10 and offset 20 skip the 20 newest days and return at most the next 10. In
    // SQLite a negative limit means no upper bound.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result has the columns of TaskExecution only, because the SELECT names
      // mTaskExecutions.*, so the name lookups below find the execution's own key and locationId.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskExecution _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_1);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_2 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_2 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_3 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_3 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_4);
          _item = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_5);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_6);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_7 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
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

  // Fetches the non-removed executions of one location whose keys appear in tasks. The SQL is
  // built per call because the IN list needs one placeholder per key.
  @Override
  public List<TaskExecution> getExecutionsForUser(final List<String> tasks, final String locationId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TaskExecution WHERE `key` IN (");
    // tasks.size() fixes both the placeholder count and the argument count, so the list must not
    // change between here and the binding loop.
    final int _inputSize = tasks.size();
    // appendPlaceholders writes comma-separated question marks; example: three keys give IN
    // (?,?,?). With an empty list the text becomes IN (), which SQLite accepts and treats as
    // matching nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND locationId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND isRemoved = 0");
    final String _sql = _stringBuilder.toString();
    // One argument per key plus one for locationId; this count sizes the pooled query object.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in list order starting at index 1; a null element binds NULL and matches no
    // row. Duplicate keys do no harm because IN only tests membership, so each matching row comes
    // back once.
    for (String _item : tasks) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // locationId goes right after the keys: with three keys it is placeholder 4.
    _argIndex = 1 + _inputSize;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        // Results come in SQLite's order, which need not follow the order of keys in tasks.
        while(_cursor.moveToNext()) {
          final TaskExecution _item_1;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_1);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_2 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_2 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_3 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_3 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_4);
          _item_1 = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_5);
          _item_1.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_6);
          _item_1.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item_1.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item_1.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_7 != 0;
          _item_1.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item_1.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item_1.setSyncState(_tmpSyncState);
          _result.add(_item_1);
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

  // Returns the newest execution with the given key, created within [start, end] in the given
  // location, or null when none qualifies.
  @Override
  public TaskExecution getNomeTaskExecutionBetweenDates(final String taskKey,
      final LocalDateTime start, final LocalDateTime end, final String locationId) {
    // datetime() normalises the stored text and both bound values before BETWEEN, which includes
    // both ends; ORDER BY createdDate DESC LIMIT 1 keeps the latest. Example: with start 08:00 and
    // end 18:00 of one day, rows created at 08:00, 12:30 and 18:00 all qualify and the 18:00 one
    // is returned.
    final String _sql = "SELECT * FROM TaskExecution WHERE `key` =? AND datetime(createdDate) BETWEEN datetime(?) AND datetime(?) AND locationId = ? ORDER BY createdDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex = 2;
    // Bounds are formatted with fromDateTime, like the stored column. A null bound binds NULL,
    // datetime(NULL) is NULL, and BETWEEN with NULL matches nothing, so the method then returns
    // null.
    final String _tmp = Converters.INSTANCE.fromDateTime(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = Converters.INSTANCE.fromDateTime(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskExecution _result;
        // With LIMIT 1 at most one row exists; when none does, the method returns null.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp_2);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_3);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_4 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_4 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_5 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_5 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_6);
          _result = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy((_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy)));
          _result.setLocationId((_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId)));
          final boolean _tmpIsRemoved;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_7 != 0;
          _result.setRemoved(_tmpIsRemoved);
          _result.setMappedVersion((_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion)));
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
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

  // List form of the key-range lookup: among the given keys, the newest execution in the location
  // created within [start, end] whose scheduledCreatedDate equals the given date or is unset. The
  // SQL ends in LIMIT 1, so the list holds at most one element even when several keys match.
  @Override
  public List<TaskExecution> getNomeTaskExecutionsBetweenDates(final List<String> keys,
      final LocalDateTime start, final LocalDateTime end, final String locationId,
      final LocalDate scheduledCreatedDate) {
    // The text is assembled around the IN list because its length depends on keys; the four fixed
    // placeholders follow it.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TaskExecution WHERE `key` IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND datetime(createdDate) BETWEEN datetime(");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND datetime(");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND locationId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (scheduledCreatedDate = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or scheduledCreatedDate IS NULL) ORDER BY createdDate DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // Argument count is the number of keys plus four: start, end, locationId and
    // scheduledCreatedDate.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Fixed arguments sit after the keys. Example: with two keys, start is placeholder 3, end is
    // 4, locationId is 5 and scheduledCreatedDate is 6.
    _argIndex = 1 + _inputSize;
    final String _tmp = Converters.INSTANCE.fromDateTime(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2 + _inputSize;
    final String _tmp_1 = Converters.INSTANCE.fromDateTime(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3 + _inputSize;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 4 + _inputSize;
    // A null scheduledCreatedDate binds NULL; scheduledCreatedDate = NULL is never true, so only
    // rows with no scheduled date can match, through the IS NULL branch.
    final String _tmp_2 = Converters.INSTANCE.fromDate(scheduledCreatedDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // The query selects *, so the cursor carries exactly the table's 23 columns and every
        // lookup by name succeeds.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // The list is sized to the cursor count, which is 0 or 1 here because of LIMIT 1.
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskExecution _item_1;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp_3);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_4);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_5 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_5 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_6 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_6 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_7);
          _item_1 = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_8);
          _item_1.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_9);
          _item_1.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item_1.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item_1.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_10 != 0;
          _item_1.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item_1.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item_1.setSyncState(_tmpSyncState);
          _result.add(_item_1);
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

  // Lists executions of one location that started on the given day and whose status matches
  // 'InProgress', latest start first.
  @Override
  public List<TaskExecution> getRunningTasks(final String locationId,
      final LocalDate date) {
    // LIKE without wildcards works as an equality test that, in SQLite, ignores ASCII letter case,
    // so 'inprogress' would also match. date(startDate) keeps only the day, so any start time that
    // day matches; a row with NULL startDate never matches.
    final String _sql = "SELECT * FROM TaskExecution WHERE locationId = ? AND date(startDate)= date(?) AND status like 'InProgress' order by startDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    // The day is formatted with fromDate and then normalised by date(?), so the bound text only
    // has to be something SQLite's date() can read.
    final String _tmp = Converters.INSTANCE.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        // Rows arrive ordered by startDate descending as text, so the first element is the latest
        // start of the day.
        while(_cursor.moveToNext()) {
          final TaskExecution _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp_1);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_2);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_3 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_3 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_4 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_4 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_5);
          _item = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_6);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_7);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_8 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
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

  // Finds the newest execution in the location whose TaskMetaExec row carries the given taskKey
  // and whose creation falls within [start, end], accepting a matching scheduledCreatedDate or
  // none.
  @Override
  public TaskExecution getTaskExecutionBetweenDates(final String taskKey,
      final LocalDateTime start, final LocalDateTime end, final String locationId,
      final LocalDate scheduledCreatedDate) {
    // INNER JOIN keeps only executions whose taskMetaExecKey matches a TaskMetaExec key, and both
    // tables are restricted to the same location. Parentheses around the BETWEEN and the OR keep
    // the OR from grouping with the neighbouring AND conditions.
    final String _sql = "SELECT execution.* FROM TaskExecution execution INNER JOIN TaskMetaExec metaExec ON metaExec.`key` = execution.taskMetaExecKey WHERE metaExec.taskKey =? AND (datetime(execution.createdDate) BETWEEN datetime(?) AND datetime(?)) AND (execution.scheduledCreatedDate = ? or execution.scheduledCreatedDate IS NULL) AND execution.locationId = ? AND metaExec.locationId = ? ORDER BY execution.createdDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex = 2;
    final String _tmp = Converters.INSTANCE.fromDateTime(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = Converters.INSTANCE.fromDateTime(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    // Placeholder 4 is scheduledCreatedDate although it is the last parameter: bind order follows
    // the SQL text, not the method signature. A null date binds NULL, so then only rows with an
    // unset scheduled date can match.
    final String _tmp_2 = Converters.INSTANCE.fromDate(scheduledCreatedDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    // locationId fills placeholders 5 and 6, one for the execution and one for its TaskMetaExec.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 6;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Only execution.* is selected, so names such as key and locationId refer to the
        // TaskExecution columns, not to those of TaskMetaExec.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskExecution _result;
        // With LIMIT 1 the cursor holds at most the newest qualifying row; no row gives null.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp_3);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_4);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_5 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_5 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_6 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_6 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_7);
          _result = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy((_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy)));
          _result.setLocationId((_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId)));
          final boolean _tmpIsRemoved;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_8 != 0;
          _result.setRemoved(_tmpIsRemoved);
          _result.setMappedVersion((_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion)));
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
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

  // Returns the most recently touched execution of one TaskMetaExec key in a location on a given
  // day, or null.
  @Override
  public TaskExecution getTaskExecutionByDate(final String taskMetaExecKey,
      final LocalDate currentDate, final String locationId) {
    // IFNULL(updatedDate, createdDate) sorts by the update time when there is one and falls back
    // to the creation time. Example: row A created at 09:00 and updated at 15:00 sorts as 15:00,
    // row B created at 12:00 and never updated sorts as 12:00, so A is returned.
    final String _sql = "SELECT * FROM TaskExecution WHERE taskMetaExecKey =? AND date(createdDate)= date(?) AND locationId = ? ORDER BY IFNULL(updatedDate, createdDate) DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (taskMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskMetaExecKey);
    }
    _argIndex = 2;
    // The day is bound as fromDate text and both sides pass through date(), so the time of
    // creation within the day does not matter.
    final String _tmp = Converters.INSTANCE.fromDate(currentDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskExecution _result;
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp_1);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_2);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_3 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_3 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_4 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_4 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_5);
          _result = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy((_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy)));
          _result.setLocationId((_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId)));
          final boolean _tmpIsRemoved;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_6 != 0;
          _result.setRemoved(_tmpIsRemoved);
          _result.setMappedVersion((_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion)));
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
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

  // Same lookup as getTaskExecutionByDate narrowed to one employeeKey; a null employeeKey binds
  // NULL and the result is then null.
  @Override
  public TaskExecution getTaskExecutionByDateAndUser(final String taskMetaExecKey,
      final LocalDate createdDate, final String locationId,
      final String employeeKey) {
    // The placeholders run taskMetaExecKey, employeeKey, date, locationId, which is why
    // employeeKey, the last parameter, is bound second.
    final String _sql = "SELECT * FROM TaskExecution WHERE taskMetaExecKey =? AND employeeKey = ? AND date(createdDate)= date(?) AND locationId = ? ORDER BY IFNULL(updatedDate, createdDate) DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (taskMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskMetaExecKey);
    }
    _argIndex = 2;
    if (employeeKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeKey);
    }
    _argIndex = 3;
    final String _tmp = Converters.INSTANCE.fromDate(createdDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskExecution _result;
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp_1);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_2);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_3 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_3 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_4 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_4 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_5);
          _result = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy((_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy)));
          _result.setLocationId((_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId)));
          final boolean _tmpIsRemoved;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_6 != 0;
          _result.setRemoved(_tmpIsRemoved);
          _result.setMappedVersion((_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion)));
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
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

  // Returns every execution whose syncState is 0, across all locations and whatever its isRemoved
  // value; the SQL has no placeholders, so the query object is acquired with zero arguments.
  @Override
  public List<TaskExecution> getUnsyncedTaskExecutions() {
    final String _sql = "SELECT * FROM TaskExecution WHERE syncState=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // The list may mix locations, since nothing in the query restricts locationId.
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskExecution _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_1);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_2 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_2 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_3 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_3 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_4);
          _item = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_5);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_6);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_7 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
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

  // Returns the newest execution, as a list of at most one element because of LIMIT 1, whose
  // TaskMetaExec has the given taskKey and which was created within [start, end] in the location.
  // Unlike getTaskExecutionBetweenDates it applies no scheduledCreatedDate test.
  @Override
  public List<TaskExecution> getZYRunningTasks(final String tagZYTaskKey, final LocalDateTime start,
      final LocalDateTime end, final String locationId) {
    final String _sql = "SELECT execution.* FROM TaskExecution execution INNER JOIN TaskMetaExec metaExec ON metaExec.`key` = execution.taskMetaExecKey WHERE metaExec.taskKey =? AND datetime(execution.createdDate) BETWEEN datetime(?) AND datetime(?) AND execution.locationId = ? AND metaExec.locationId = ? ORDER BY execution.createdDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (tagZYTaskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagZYTaskKey);
    }
    _argIndex = 2;
    final String _tmp = Converters.INSTANCE.fromDateTime(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = Converters.INSTANCE.fromDateTime(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Placeholders 4 and 5 both take locationId, one for the execution and one for its
    // TaskMetaExec.
    _argIndex = 5;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistMetaExecKey");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSteps");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimeInSeconds");
        final int _cursorIndexOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "employee");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewer");
        final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasStartedInStore");
        final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompletedInStore");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCreatedDate");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // An empty list, not null, means no execution of that task qualified in the range.
        final List<TaskExecution> _result = new ArrayList<TaskExecution>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskExecution _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final String _tmpChecklistMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfChecklistMetaExecKey)) {
            _tmpChecklistMetaExecKey = null;
          } else {
            _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final LocalDateTime _tmpStartDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpStartDate = Converters.INSTANCE.toDateTime(_tmp_2);
          final String _tmpCompletedSteps;
          if (_cursor.isNull(_cursorIndexOfCompletedSteps)) {
            _tmpCompletedSteps = null;
          } else {
            _tmpCompletedSteps = _cursor.getString(_cursorIndexOfCompletedSteps);
          }
          final LocalDateTime _tmpEndDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpEndDate = Converters.INSTANCE.toDateTime(_tmp_3);
          final long _tmpRunningTimeInSeconds;
          _tmpRunningTimeInSeconds = _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
          final String _tmpEmployee;
          if (_cursor.isNull(_cursorIndexOfEmployee)) {
            _tmpEmployee = null;
          } else {
            _tmpEmployee = _cursor.getString(_cursorIndexOfEmployee);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpReviewer;
          if (_cursor.isNull(_cursorIndexOfReviewer)) {
            _tmpReviewer = null;
          } else {
            _tmpReviewer = _cursor.getString(_cursorIndexOfReviewer);
          }
          final Boolean _tmpWasStartedInStore;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfWasStartedInStore)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfWasStartedInStore);
          }
          if (_tmp_4 == null) {
            _tmpWasStartedInStore = null;
          } else {
            _tmpWasStartedInStore = _tmp_4 != 0;
          }
          final Boolean _tmpWasCompletedInStore;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfWasCompletedInStore)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfWasCompletedInStore);
          }
          if (_tmp_5 == null) {
            _tmpWasCompletedInStore = null;
          } else {
            _tmpWasCompletedInStore = _tmp_5 != 0;
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          final LocalDate _tmpScheduledCreatedDate;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfScheduledCreatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfScheduledCreatedDate);
          }
          _tmpScheduledCreatedDate = Converters.INSTANCE.toLocalDate(_tmp_6);
          _item = new TaskExecution(_tmpKey,_tmpTaskMetaExecKey,_tmpChecklistMetaExecKey,_tmpStatus,_tmpStartDate,_tmpCompletedSteps,_tmpEndDate,_tmpRunningTimeInSeconds,_tmpEmployee,_tmpUpdatedBy,_tmpReviewer,_tmpWasStartedInStore,_tmpWasCompletedInStore,_tmpEmployeeKey,_tmpEmployeeKeyDash,_tmpScheduledCreatedDate);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_7);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_8);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_9 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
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

  // Returns true when at least one row has either of the two syncState values, and false
  // otherwise, across all locations.
  @Override
  public boolean hasUnsyncedData(final int currentVersionSync,
      final int currentVersionUnSync) {
    // EXISTS stops at the first matching row and yields 1 or 0 in a one-row result, so the table
    // is never counted. Example: with rows at syncState 0 and 2, arguments (1, 2) give true and
    // (1, 3) give false.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM `TaskExecution` WHERE syncState = ? OR syncState = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentVersionSync);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentVersionUnSync);
    __db.assertNotSuspendingTransaction();
    // Unlike the other reads, this single query is not wrapped in a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // EXISTS returns one row in SQL, so this branch only reports false when the cursor has no
        // row at all.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts the whole list through the REPLACE adapter inside one transaction, so either every row
  // is written or, if one insert throws, none of them stays.
  @Override
  public void insertAll(List<? extends TaskExecution> executionList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cast lets a list of a TaskExecution subtype reach the adapter, which reuses one
      // compiled statement and rebinds it for each element in list order.
      __insertionAdapterOfTaskExecution.insert((Iterable<TaskExecution>)executionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each execution by key in one transaction. An execution whose key has no row changes
  // nothing and raises no error, and the count of updated rows returned by handleMultiple is
  // dropped.
  @Override
  public void updateAll(List<? extends TaskExecution> executionList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskExecution.handleMultiple((Iterable<TaskExecution>)executionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with this execution's key inside a transaction; when no row has that key
  // nothing changes and nothing is thrown.
  @Override
  public void delete(TaskExecution execution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskExecution.handle(execution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row matched by the execution's key; OR ABORT makes a constraint conflict throw,
  // and the transaction then rolls the change back.
  @Override
  public void update(TaskExecution execution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskExecution.handle(execution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-object insert through the REPLACE adapter, so saving an execution that conflicts with
  // an existing row overwrites it; the varargs overload below uses the ABORT adapter instead.
  @Override
  public void insert(TaskExecution execution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskExecution.insert(execution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row of a location from oldVersionSync to newVersionSync in one statement, using
  // the same acquire, bind, transaction and release sequence as the date-based delete; the number
  // of changed rows is not returned.
  @Override
  public void update(final int oldVersionSync, final int newVersionSync, final String locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // newVersionSync fills the SET placeholder and oldVersionSync the WHERE one. Example:
    // update(1, 2, L) turns every row of L with syncState 1 into syncState 2; rows at other states
    // or in other locations are untouched, and a null locationId changes nothing.
    _stmt.bindLong(_argIndex, newVersionSync);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldVersionSync);
    _argIndex = 3;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Inserts one or more executions through the ABORT adapter in one transaction: if any of them
  // conflicts, the call throws and none of the passed executions stays inserted. An empty array
  // inserts nothing.
  @Override
  public void insert(TaskExecution... taskExecutions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskExecution_1.insert(taskExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Builds a TaskExecution from whatever columns the cursor has, looking each one up with
  // getColumnIndex, which returns -1 instead of throwing. An absent column leaves its field at a
  // default: null for objects, 0 for runningTimeInSeconds and syncState, false for isRemoved.
  private TaskExecution __entityCursorConverterTaskExecution(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndex(_cursor, "taskMetaExecKey");
    final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndex(_cursor, "checklistMetaExecKey");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
    final int _cursorIndexOfCompletedSteps = CursorUtil.getColumnIndex(_cursor, "completedSteps");
    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
    final int _cursorIndexOfRunningTimeInSeconds = CursorUtil.getColumnIndex(_cursor, "runningTimeInSeconds");
    final int _cursorIndexOfEmployee = CursorUtil.getColumnIndex(_cursor, "employee");
    final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndex(_cursor, "updatedBy");
    final int _cursorIndexOfReviewer = CursorUtil.getColumnIndex(_cursor, "reviewer");
    final int _cursorIndexOfWasStartedInStore = CursorUtil.getColumnIndex(_cursor, "wasStartedInStore");
    final int _cursorIndexOfWasCompletedInStore = CursorUtil.getColumnIndex(_cursor, "wasCompletedInStore");
    final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndex(_cursor, "employeeKey");
    final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndex(_cursor, "employeeKeyDash");
    final int _cursorIndexOfScheduledCreatedDate = CursorUtil.getColumnIndex(_cursor, "scheduledCreatedDate");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    // A column is read only when it is present and not NULL; the -1 test comes first, so isNull is
    // never called with an invalid index.
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final String _tmpTaskMetaExecKey;
    _tmpTaskMetaExecKey = _cursorIndexOfTaskMetaExecKey == -1 || _cursor.isNull(_cursorIndexOfTaskMetaExecKey) ? null : _cursor.getString(_cursorIndexOfTaskMetaExecKey);
    final String _tmpChecklistMetaExecKey;
    _tmpChecklistMetaExecKey = _cursorIndexOfChecklistMetaExecKey == -1 || _cursor.isNull(_cursorIndexOfChecklistMetaExecKey) ? null : _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
    final String _tmpStatus;
    _tmpStatus = _cursorIndexOfStatus == -1 || _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
    final LocalDateTime _tmpStartDate;
    // A present but NULL date column still passes null to the converter; only an absent column
    // skips the converter and yields null directly.
    _tmpStartDate = _cursorIndexOfStartDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate));
    final String _tmpCompletedSteps;
    _tmpCompletedSteps = _cursorIndexOfCompletedSteps == -1 || _cursor.isNull(_cursorIndexOfCompletedSteps) ? null : _cursor.getString(_cursorIndexOfCompletedSteps);
    final LocalDateTime _tmpEndDate;
    _tmpEndDate = _cursorIndexOfEndDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate));
    final long _tmpRunningTimeInSeconds;
    // An absent running time defaults to 0; when present it is read without a NULL check, as in
    // the query methods.
    _tmpRunningTimeInSeconds = _cursorIndexOfRunningTimeInSeconds == -1 ? 0 : _cursor.getLong(_cursorIndexOfRunningTimeInSeconds);
    final String _tmpEmployee;
    _tmpEmployee = _cursorIndexOfEmployee == -1 || _cursor.isNull(_cursorIndexOfEmployee) ? null : _cursor.getString(_cursorIndexOfEmployee);
    final String _tmpUpdatedBy;
    _tmpUpdatedBy = _cursorIndexOfUpdatedBy == -1 || _cursor.isNull(_cursorIndexOfUpdatedBy) ? null : _cursor.getString(_cursorIndexOfUpdatedBy);
    final String _tmpReviewer;
    _tmpReviewer = _cursorIndexOfReviewer == -1 || _cursor.isNull(_cursorIndexOfReviewer) ? null : _cursor.getString(_cursorIndexOfReviewer);
    final Boolean _tmpWasStartedInStore;
    // Present, non-NULL flags read as true for any nonzero value; an absent or NULL column gives a
    // null Boolean.
    _tmpWasStartedInStore = _cursorIndexOfWasStartedInStore == -1 || _cursor.isNull(_cursorIndexOfWasStartedInStore) ? null : _cursor.getInt(_cursorIndexOfWasStartedInStore) != 0;
    final Boolean _tmpWasCompletedInStore;
    _tmpWasCompletedInStore = _cursorIndexOfWasCompletedInStore == -1 || _cursor.isNull(_cursorIndexOfWasCompletedInStore) ? null : _cursor.getInt(_cursorIndexOfWasCompletedInStore) != 0;
    final String _tmpEmployeeKey;
    _tmpEmployeeKey = _cursorIndexOfEmployeeKey == -1 || _cursor.isNull(_cursorIndexOfEmployeeKey) ? null : _cursor.getString(_cursorIndexOfEmployeeKey);
    final String _tmpEmployeeKeyDash;
    _tmpEmployeeKeyDash = _cursorIndexOfEmployeeKeyDash == -1 || _cursor.isNull(_cursorIndexOfEmployeeKeyDash) ? null : _cursor.getString(_cursorIndexOfEmployeeKeyDash);
    final LocalDate _tmpScheduledCreatedDate;
    _tmpScheduledCreatedDate = _cursorIndexOfScheduledCreatedDate == -1 ? null : Converters.toLocalDate(_cursor.isNull(_cursorIndexOfScheduledCreatedDate) ? null : _cursor.getString(_cursorIndexOfScheduledCreatedDate));
    final LocalDateTime _tmpCreatedDate;
    _tmpCreatedDate = _cursorIndexOfCreatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
    final LocalDateTime _tmpUpdatedDate;
    _tmpUpdatedDate = _cursorIndexOfUpdatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate));
    final String _tmpCreatedBy;
    _tmpCreatedBy = _cursorIndexOfCreatedBy == -1 || _cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy);
    final String _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
    final boolean _tmpIsRemoved;
    // isRemoved defaults to false when the column is absent, so such a row counts as not removed.
    _tmpIsRemoved = _cursorIndexOfIsRemoved == -1 ? false : _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
    final Integer _tmpMappedVersion;
    _tmpMappedVersion = _cursorIndexOfMappedVersion == -1 || _cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion);
    final int _tmpSyncState;
    // syncState defaults to 0 when the column is absent, the same value getUnsyncedTaskExecutions
    // selects on.
    _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : _cursor.getInt(_cursorIndexOfSyncState);
    // Same construction order as the query methods: sixteen constructor arguments, then the seven
    // setters below.
    final TaskExecution _entity = new TaskExecution(_tmpKey, _tmpTaskMetaExecKey, _tmpChecklistMetaExecKey, _tmpStatus, _tmpStartDate, _tmpCompletedSteps, _tmpEndDate, _tmpRunningTimeInSeconds, _tmpEmployee, _tmpUpdatedBy, _tmpReviewer, _tmpWasStartedInStore, _tmpWasCompletedInStore, _tmpEmployeeKey, _tmpEmployeeKeyDash, _tmpScheduledCreatedDate);
    _entity.setCreatedDate(_tmpCreatedDate);
    _entity.setUpdatedDate(_tmpUpdatedDate);
    _entity.setCreatedBy(_tmpCreatedBy);
    _entity.setLocationId(_tmpLocationId);
    _entity.setRemoved(_tmpIsRemoved);
    _entity.setMappedVersion(_tmpMappedVersion);
    _entity.setSyncState(_tmpSyncState);
    return _entity;
  }
}
