/*
 * Stores and loads Task objects in the SQLite table tasks through Room's runtime helpers, as the
 * concrete TaskDao. The constructor builds four statement adapters over one shared RoomDatabase:
 * two inserts that differ only in their conflict clause, a delete keyed on key, and a full-row
 * update keyed on key. Each write method opens a transaction, runs one adapter, marks success and
 * ends the transaction in a finally block, so a batch that throws part way leaves no rows changed.
 * The read methods bind their arguments into a pooled RoomSQLiteQuery, walk the Cursor row by row
 * into new Task objects, then close the cursor and release the query. Booleans are stored as 0/1
 * integers and times and dates pass through Converters as strings, so the bind order and the read
 * order must both follow the column lists in the SQL.
 */
package com.bridabex.checklist.persistence.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.SyncEntity;
import com.bridabex.checklist.persistence.database.entity.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalTime;

/**
 * Its only state is the database handle and the four adapters built once in the constructor. Each
 * adapter holds its SQL and binding code and is reused on every call, so the class keeps no
 * per-call state of its own beyond locals.
 */
public final class TaskDao_Impl extends TaskDao {
  /**
   * Shared by every adapter and every query below; all transactions in this class begin and end on
   * this handle.
   */
  private final RoomDatabase __db;

  /**
   * Writes full rows with INSERT OR REPLACE; insert(Task) and insertAll use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTask;

  /**
   * Same column list and binding as __insertionAdapterOfTask but with INSERT OR ABORT; only the
   * varargs insert uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTask_1;

  /**
   * Deletes by the key column alone; no other field of the Task is bound.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTask;

  /**
   * Rewrites every column of the row whose key matches; its statement takes 25 arguments, the last
   * being the key for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTask;

  /**
   * All four adapters are created here from the same database, and none of them runs any SQL until
   * a DAO method hands it a Task.
   */
  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, a new row that breaks a uniqueness constraint on tasks causes the
    // conflicting stored row to be deleted before the insert, so the write replaces it instead of
    // failing.
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      protected String createQuery() {
        // The 24 column names and the 24 placeholders must stay in the same order as the bind
        // indices 1 to 24 below; adding a column to Task means adding it here, in every bind
        // method, and in every read loop.
        return "INSERT OR REPLACE INTO `tasks` (`key`,`checklistKey`,`name`,`taskLocationKey`,`assignee`,`categoryKey`,`timeLimitKey`,`startTime`,`endTime`,`isEnabled`,`areStepsCheckable`,`complexityKey`,`severityKey`,`htmlDescription`,`score`,`isRequired`,`displayOrder`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Task entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getChecklistKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChecklistKey());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getTaskLocationKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskLocationKey());
        }
        if (entity.getAssignee() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAssignee());
        }
        if (entity.getCategoryKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategoryKey());
        }
        if (entity.getTimeLimitKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTimeLimitKey());
        }
        // Start and end times are turned into strings by Converters.fromLocalTime; whenever the
        // converter returns null, the column gets NULL.
        final String _tmp = Converters.INSTANCE.fromLocalTime(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromLocalTime(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        // A nullable Boolean goes through an Integer so its three states survive: null binds NULL,
        // true binds 1 and false binds 0. The read methods reverse this, so a stored NULL comes
        // back as null rather than false.
        final Integer _tmp_2;
        if (entity.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        if (entity.getComplexityKey() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getComplexityKey());
        }
        if (entity.getSeverityKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSeverityKey());
        }
        if (entity.getHtmlDescription() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getHtmlDescription());
        }
        // score is bound directly with bindLong and has no null branch, so its column always
        // receives a number.
        statement.bindLong(15, entity.getScore());
        final Integer _tmp_4;
        if (entity.isRequired() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isRequired() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_4);
        }
        // displayOrder, like score, is bound without a null branch.
        statement.bindLong(17, entity.getDisplayOrder());
        // Created and updated dates become strings through Converters.fromDateTime; a null result
        // binds NULL in columns 18 and 19.
        final String _tmp_5 = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_5);
        }
        final String _tmp_6 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_6);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getLocationId());
        }
        // isRemoved has no null state: it is always written as 1 for true or 0 for false.
        final int _tmp_7 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(22, _tmp_7);
        // mappedVersion is a nullable number: null binds NULL, anything else is bound as a long at
        // index 23.
        if (entity.getMappedVersion() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getMappedVersion());
        }
        // syncState is the last of the 24 values and, like score, is bound without a null check.
        statement.bindLong(24, entity.getSyncState());
      }
    };
    // Binds exactly as the REPLACE adapter does; only the conflict clause differs, so a row that
    // breaks a uniqueness constraint makes the statement throw instead of replacing the stored
    // row.
    this.__insertionAdapterOfTask_1 = new EntityInsertionAdapter<Task>(__db) {
      @Override
      protected String createQuery() {
        // Any change to this column list has to be mirrored in the REPLACE adapter and the UPDATE
        // statement, since all three use one bind layout.
        return "INSERT OR ABORT INTO `tasks` (`key`,`checklistKey`,`name`,`taskLocationKey`,`assignee`,`categoryKey`,`timeLimitKey`,`startTime`,`endTime`,`isEnabled`,`areStepsCheckable`,`complexityKey`,`severityKey`,`htmlDescription`,`score`,`isRequired`,`displayOrder`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Task entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getChecklistKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChecklistKey());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getTaskLocationKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskLocationKey());
        }
        if (entity.getAssignee() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAssignee());
        }
        if (entity.getCategoryKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategoryKey());
        }
        if (entity.getTimeLimitKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTimeLimitKey());
        }
        // Times go through Converters.fromLocalTime here as well, so both insert paths store the
        // same string form.
        final String _tmp = Converters.INSTANCE.fromLocalTime(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromLocalTime(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        // Same three-state Boolean mapping as the REPLACE adapter: null to NULL, true to 1, false
        // to 0.
        final Integer _tmp_2;
        if (entity.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        if (entity.getComplexityKey() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getComplexityKey());
        }
        if (entity.getSeverityKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSeverityKey());
        }
        if (entity.getHtmlDescription() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getHtmlDescription());
        }
        statement.bindLong(15, entity.getScore());
        final Integer _tmp_4;
        if (entity.isRequired() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isRequired() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_4);
        }
        statement.bindLong(17, entity.getDisplayOrder());
        final String _tmp_5 = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_5);
        }
        final String _tmp_6 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_6);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getLocationId());
        }
        // isRemoved is again stored as 1 or 0 with no NULL case.
        final int _tmp_7 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(22, _tmp_7);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getMappedVersion());
        }
        statement.bindLong(24, entity.getSyncState());
      }
    };
    // Removes one row per Task passed to handle; only the Task's key is read.
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      protected String createQuery() {
        // A Task whose key is null binds NULL, and since key = NULL is never true in SQL, such a
        // call deletes nothing and raises no error.
        return "DELETE FROM `tasks` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Task entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    // Full-row update used by update and updateAll; it writes every column, so a Task with a field
    // left null overwrites the stored value with NULL.
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict caused by the new values fail the statement and
        // undo its change. A Task whose key matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `tasks` SET `key` = ?,`checklistKey` = ?,`name` = ?,`taskLocationKey` = ?,`assignee` = ?,`categoryKey` = ?,`timeLimitKey` = ?,`startTime` = ?,`endTime` = ?,`isEnabled` = ?,`areStepsCheckable` = ?,`complexityKey` = ?,`severityKey` = ?,`htmlDescription` = ?,`score` = ?,`isRequired` = ?,`displayOrder` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Task entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getChecklistKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChecklistKey());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getTaskLocationKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskLocationKey());
        }
        if (entity.getAssignee() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAssignee());
        }
        if (entity.getCategoryKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategoryKey());
        }
        if (entity.getTimeLimitKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTimeLimitKey());
        }
        // Times and dates are converted exactly as for inserts, so an update does not change the
        // stored string form of an unchanged time.
        final String _tmp = Converters.INSTANCE.fromLocalTime(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromLocalTime(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        if (entity.getComplexityKey() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getComplexityKey());
        }
        if (entity.getSeverityKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSeverityKey());
        }
        if (entity.getHtmlDescription() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getHtmlDescription());
        }
        statement.bindLong(15, entity.getScore());
        final Integer _tmp_4;
        if (entity.isRequired() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isRequired() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_4);
        }
        statement.bindLong(17, entity.getDisplayOrder());
        final String _tmp_5 = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_5);
        }
        final String _tmp_6 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_6);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getLocationId());
        }
        // isRemoved is written as 1 or 0, so an update always sets it explicitly.
        final int _tmp_7 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(22, _tmp_7);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getMappedVersion());
        }
        statement.bindLong(24, entity.getSyncState());
        // Second binding of the key, this time for WHERE `key` = ?; with a null key no row matches
        // and nothing is updated.
        if (entity.getKey() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getKey());
        }
      }
    };
  }

  /**
   * Inserts each Task in the list through the REPLACE adapter inside one transaction. If any
   * insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the whole
   * list; an empty list commits an empty transaction.
   */
  @Override
  public void insertAll(final List<? extends Task> tasks) {
    // Room's guard against running this blocking call inside a suspending transaction; it comes
    // before beginTransaction so the check sees the caller's state, not the transaction opened
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(tasks);
      // Marking success only after the adapter returns means a partly written batch is never
      // committed.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when the insert throws, so the transaction is always closed;
      // without a success mark it rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Runs the full-row update once per Task inside one transaction. Tasks whose keys match no row
   * are skipped without error, while a conflict on any Task throws and rolls back every update of
   * the call.
   */
  @Override
  public void updateAll(final List<? extends Task> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTask.handleMultiple(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with this Task's key inside its own transaction; a key that matches no row
   * leaves the table unchanged.
   */
  @Override
  public void delete(final Task task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the single row with this Task's key; every column is overwritten from the Task, and
   * the call is a no-op if no row has that key.
   */
  @Override
  public void update(final Task task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every task stored for one location, each fully populated from its row, in whatever
   * order SQLite yields them since the query has no ORDER BY.
   */
  @Override
  public List<Task> getAll(final String locationId) {
    // Tasks are filtered only by locationId; a null locationId binds NULL, which equals nothing,
    // so the result is then an empty list.
    final String _sql = "SELECT * FROM tasks WHERE locationId = ?";
    // acquire takes a pooled query sized for one argument; the inner finally hands it back with
    // release once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so all rows come from one consistent view of the table;
    // nothing is written, so committing it changes no data.
    __db.beginTransaction();
    try {
      // false and null mean the cursor is not copied into memory first and the query has no
      // cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop, so each row reads by
        // index; the names must match those used in the INSERT and UPDATE statements.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
        final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndex(_cursor, "checklistKey");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfTaskLocationKey = CursorUtil.getColumnIndex(_cursor, "taskLocationKey");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndex(_cursor, "assignee");
        final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndex(_cursor, "categoryKey");
        final int _cursorIndexOfTimeLimitKey = CursorUtil.getColumnIndex(_cursor, "timeLimitKey");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
        final int _cursorIndexOfAreStepsCheckable = CursorUtil.getColumnIndex(_cursor, "areStepsCheckable");
        final int _cursorIndexOfComplexityKey = CursorUtil.getColumnIndex(_cursor, "complexityKey");
        final int _cursorIndexOfSeverityKey = CursorUtil.getColumnIndex(_cursor, "severityKey");
        final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndex(_cursor, "htmlDescription");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndex(_cursor, "score");
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndex(_cursor, "isRequired");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
        // getCount presizes the list to the number of matching rows; zero rows yields an empty,
        // non-null list.
        final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Task _item;
          final String _tmpKey;
          // Each text column is read as null when the stored value is NULL, otherwise as the
          // stored string.
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpChecklistKey;
          if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
            _tmpChecklistKey = null;
          } else {
            _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpTaskLocationKey;
          if (_cursor.isNull(_cursorIndexOfTaskLocationKey)) {
            _tmpTaskLocationKey = null;
          } else {
            _tmpTaskLocationKey = _cursor.getString(_cursorIndexOfTaskLocationKey);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpCategoryKey;
          if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
            _tmpCategoryKey = null;
          } else {
            _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
          }
          final String _tmpTimeLimitKey;
          if (_cursor.isNull(_cursorIndexOfTimeLimitKey)) {
            _tmpTimeLimitKey = null;
          } else {
            _tmpTimeLimitKey = _cursor.getString(_cursorIndexOfTimeLimitKey);
          }
          // The stored time string, or null, is handed to Converters.toLocalTime; what it returns
          // for null is decided there, not here.
          final LocalTime _tmpStartTime;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp);
          final LocalTime _tmpEndTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
          }
          _tmpEndTime = Converters.INSTANCE.toLocalTime(_tmp_1);
          // Booleans are read as an Integer first and then mapped: NULL stays null, 0 becomes
          // false and any other number, for example 2, becomes true.
          final Boolean _tmpIsEnabled;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          if (_tmp_2 == null) {
            _tmpIsEnabled = null;
          } else {
            _tmpIsEnabled = _tmp_2 != 0;
          }
          final Boolean _tmpAreStepsCheckable;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
          }
          if (_tmp_3 == null) {
            _tmpAreStepsCheckable = null;
          } else {
            _tmpAreStepsCheckable = _tmp_3 != 0;
          }
          final String _tmpComplexityKey;
          if (_cursor.isNull(_cursorIndexOfComplexityKey)) {
            _tmpComplexityKey = null;
          } else {
            _tmpComplexityKey = _cursor.getString(_cursorIndexOfComplexityKey);
          }
          final String _tmpSeverityKey;
          if (_cursor.isNull(_cursorIndexOfSeverityKey)) {
            _tmpSeverityKey = null;
          } else {
            _tmpSeverityKey = _cursor.getString(_cursorIndexOfSeverityKey);
          }
          final String _tmpHtmlDescription;
          if (_cursor.isNull(_cursorIndexOfHtmlDescription)) {
            _tmpHtmlDescription = null;
          } else {
            _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
          }
          // score is read straight into an int without a null check, mirroring the insert side,
          // which never stores NULL for it.
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          final Boolean _tmpIsRequired;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          if (_tmp_4 == null) {
            _tmpIsRequired = null;
          } else {
            _tmpIsRequired = _tmp_4 != 0;
          }
          // displayOrder, like score, is read without a null check.
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          // The constructor takes the first 17 values, in column order up to displayOrder; the
          // remaining seven columns are applied through setters after it, so the Task is complete
          // only once the last setter for this row has run.
          _item = new Task(_tmpKey,_tmpChecklistKey,_tmpName,_tmpTaskLocationKey,_tmpAssignee,_tmpCategoryKey,_tmpTimeLimitKey,_tmpStartTime,_tmpEndTime,_tmpIsEnabled,_tmpAreStepsCheckable,_tmpComplexityKey,_tmpSeverityKey,_tmpHtmlDescription,_tmpScore,_tmpIsRequired,_tmpDisplayOrder);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // createdDate and updatedDate are parsed back through Converters.toDateTime from the
          // stored string or from null.
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_5));
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_6));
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
          // isRemoved is read as a primitive: any nonzero integer becomes true and 0 becomes
          // false, with no null state.
          final boolean _tmpIsRemoved;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_7 != 0;
          _item.setRemoved(_tmpIsRemoved);
          // mappedVersion keeps its null state: a NULL column gives a null Integer rather than 0.
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          // syncState is read without a null check, matching the insert side, which always binds a
          // number.
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        // Committed only after every row has been converted; an exception while reading skips this
        // line and endTransaction rolls back instead.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The finally blocks run innermost first, so the cursor is closed and the query released
        // before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the task with this key at this location, or null when none matches or either argument
   * is null, since NULL never equals anything. Unlike the list queries, it reads without opening a
   * transaction.
   */
  @Override
  public Task getTask(final String taskKey, final String locationId) {
    final String _sql = "SELECT * FROM tasks WHERE `key` = ? AND locationId = ?";
    // Two arguments: the key at index 1 and the location at index 2, in the order they appear in
    // the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    // Set explicitly rather than incremented, so the location always lands on the second
    // placeholder.
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened with no surrounding transaction; the finally block below still closes
    // it and releases the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
      final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndex(_cursor, "checklistKey");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfTaskLocationKey = CursorUtil.getColumnIndex(_cursor, "taskLocationKey");
      final int _cursorIndexOfAssignee = CursorUtil.getColumnIndex(_cursor, "assignee");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndex(_cursor, "categoryKey");
      final int _cursorIndexOfTimeLimitKey = CursorUtil.getColumnIndex(_cursor, "timeLimitKey");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
      final int _cursorIndexOfAreStepsCheckable = CursorUtil.getColumnIndex(_cursor, "areStepsCheckable");
      final int _cursorIndexOfComplexityKey = CursorUtil.getColumnIndex(_cursor, "complexityKey");
      final int _cursorIndexOfSeverityKey = CursorUtil.getColumnIndex(_cursor, "severityKey");
      final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndex(_cursor, "htmlDescription");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndex(_cursor, "score");
      final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndex(_cursor, "isRequired");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
      final Task _result;
      // moveToFirst returning false means no row matched, which leads to the null result; if
      // several rows match, only the first one is converted.
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpChecklistKey;
        if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
          _tmpChecklistKey = null;
        } else {
          _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTaskLocationKey;
        if (_cursor.isNull(_cursorIndexOfTaskLocationKey)) {
          _tmpTaskLocationKey = null;
        } else {
          _tmpTaskLocationKey = _cursor.getString(_cursorIndexOfTaskLocationKey);
        }
        final String _tmpAssignee;
        if (_cursor.isNull(_cursorIndexOfAssignee)) {
          _tmpAssignee = null;
        } else {
          _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        }
        final String _tmpCategoryKey;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategoryKey = null;
        } else {
          _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        final String _tmpTimeLimitKey;
        if (_cursor.isNull(_cursorIndexOfTimeLimitKey)) {
          _tmpTimeLimitKey = null;
        } else {
          _tmpTimeLimitKey = _cursor.getString(_cursorIndexOfTimeLimitKey);
        }
        final LocalTime _tmpStartTime;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStartTime);
        }
        // Same time conversion as the list reads, so one Task reads back identically through
        // getTask and getAll.
        _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp);
        final LocalTime _tmpEndTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
        }
        _tmpEndTime = Converters.INSTANCE.toLocalTime(_tmp_1);
        final Boolean _tmpIsEnabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_tmp_2 == null) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _tmp_2 != 0;
        }
        final Boolean _tmpAreStepsCheckable;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
        }
        if (_tmp_3 == null) {
          _tmpAreStepsCheckable = null;
        } else {
          _tmpAreStepsCheckable = _tmp_3 != 0;
        }
        final String _tmpComplexityKey;
        if (_cursor.isNull(_cursorIndexOfComplexityKey)) {
          _tmpComplexityKey = null;
        } else {
          _tmpComplexityKey = _cursor.getString(_cursorIndexOfComplexityKey);
        }
        final String _tmpSeverityKey;
        if (_cursor.isNull(_cursorIndexOfSeverityKey)) {
          _tmpSeverityKey = null;
        } else {
          _tmpSeverityKey = _cursor.getString(_cursorIndexOfSeverityKey);
        }
        final String _tmpHtmlDescription;
        if (_cursor.isNull(_cursorIndexOfHtmlDescription)) {
          _tmpHtmlDescription = null;
        } else {
          _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
        }
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final Boolean _tmpIsRequired;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsRequired)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
        }
        if (_tmp_4 == null) {
          _tmpIsRequired = null;
        } else {
          _tmpIsRequired = _tmp_4 != 0;
        }
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        // Built from the first 17 columns; the setters that follow fill in the remaining seven
        // before the Task is returned.
        _result = new Task(_tmpKey,_tmpChecklistKey,_tmpName,_tmpTaskLocationKey,_tmpAssignee,_tmpCategoryKey,_tmpTimeLimitKey,_tmpStartTime,_tmpEndTime,_tmpIsEnabled,_tmpAreStepsCheckable,_tmpComplexityKey,_tmpSeverityKey,_tmpHtmlDescription,_tmpScore,_tmpIsRequired,_tmpDisplayOrder);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_6));
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _result.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_7 != 0;
        _result.setRemoved(_tmpIsRemoved);
        final Integer _tmpMappedVersion;
        if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
          _tmpMappedVersion = null;
        } else {
          _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
        }
        _result.setMappedVersion(_tmpMappedVersion);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _result.setSyncState(_tmpSyncState);
      } else {
        // No matching row: the method returns null rather than throwing, so callers must check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released on both the found and the not-found path, and also when a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the tasks at one location whose checklistKey is any of the given keys, each fully
   * populated, in no guaranteed order.
   */
  @Override
  public List<Task> getTasks(final List<String> checklistKeys, final String locationId) {
    // The SQL is built on every call because the IN list needs one placeholder per key: with three
    // keys it reads SELECT * FROM tasks WHERE checklistKey IN(?,?,?) AND locationId = ?.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tasks WHERE checklistKey IN(");
    // checklistKeys must not be null, because size() is called on it directly.
    final int _inputSize = checklistKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND locationId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One argument per key plus one for locationId: three keys give an _argCount of 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind to indices 1 to _inputSize in list order; a null key binds NULL and matches no
    // row, and a repeated key does not repeat rows.
    for (String _item : checklistKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // locationId always takes the last index; with three keys that is 4, and with an empty key
    // list it is 1.
    _argIndex = 1 + _inputSize;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    // As in getAll, the rows are read inside a transaction and the transaction is committed only
    // after the whole list is built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
        final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndex(_cursor, "checklistKey");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfTaskLocationKey = CursorUtil.getColumnIndex(_cursor, "taskLocationKey");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndex(_cursor, "assignee");
        final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndex(_cursor, "categoryKey");
        final int _cursorIndexOfTimeLimitKey = CursorUtil.getColumnIndex(_cursor, "timeLimitKey");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
        final int _cursorIndexOfAreStepsCheckable = CursorUtil.getColumnIndex(_cursor, "areStepsCheckable");
        final int _cursorIndexOfComplexityKey = CursorUtil.getColumnIndex(_cursor, "complexityKey");
        final int _cursorIndexOfSeverityKey = CursorUtil.getColumnIndex(_cursor, "severityKey");
        final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndex(_cursor, "htmlDescription");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndex(_cursor, "score");
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndex(_cursor, "isRequired");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
        // Sized from the cursor's row count; when no key matches, the method returns an empty
        // list, not null.
        final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Task _item_1;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpChecklistKey;
          if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
            _tmpChecklistKey = null;
          } else {
            _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpTaskLocationKey;
          if (_cursor.isNull(_cursorIndexOfTaskLocationKey)) {
            _tmpTaskLocationKey = null;
          } else {
            _tmpTaskLocationKey = _cursor.getString(_cursorIndexOfTaskLocationKey);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpCategoryKey;
          if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
            _tmpCategoryKey = null;
          } else {
            _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
          }
          final String _tmpTimeLimitKey;
          if (_cursor.isNull(_cursorIndexOfTimeLimitKey)) {
            _tmpTimeLimitKey = null;
          } else {
            _tmpTimeLimitKey = _cursor.getString(_cursorIndexOfTimeLimitKey);
          }
          final LocalTime _tmpStartTime;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartTime);
          }
          // Times are converted back through Converters.toLocalTime, the inverse of the insert
          // side.
          _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp);
          final LocalTime _tmpEndTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
          }
          _tmpEndTime = Converters.INSTANCE.toLocalTime(_tmp_1);
          // Same Boolean mapping as getAll: NULL to null, 0 to false, anything else to true.
          final Boolean _tmpIsEnabled;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          if (_tmp_2 == null) {
            _tmpIsEnabled = null;
          } else {
            _tmpIsEnabled = _tmp_2 != 0;
          }
          final Boolean _tmpAreStepsCheckable;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
          }
          if (_tmp_3 == null) {
            _tmpAreStepsCheckable = null;
          } else {
            _tmpAreStepsCheckable = _tmp_3 != 0;
          }
          final String _tmpComplexityKey;
          if (_cursor.isNull(_cursorIndexOfComplexityKey)) {
            _tmpComplexityKey = null;
          } else {
            _tmpComplexityKey = _cursor.getString(_cursorIndexOfComplexityKey);
          }
          final String _tmpSeverityKey;
          if (_cursor.isNull(_cursorIndexOfSeverityKey)) {
            _tmpSeverityKey = null;
          } else {
            _tmpSeverityKey = _cursor.getString(_cursorIndexOfSeverityKey);
          }
          final String _tmpHtmlDescription;
          if (_cursor.isNull(_cursorIndexOfHtmlDescription)) {
            _tmpHtmlDescription = null;
          } else {
            _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
          }
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          final Boolean _tmpIsRequired;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          if (_tmp_4 == null) {
            _tmpIsRequired = null;
          } else {
            _tmpIsRequired = _tmp_4 != 0;
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          // The constructor takes the first 17 columns; the seven setters below complete the Task
          // before it is added to the list.
          _item_1 = new Task(_tmpKey,_tmpChecklistKey,_tmpName,_tmpTaskLocationKey,_tmpAssignee,_tmpCategoryKey,_tmpTimeLimitKey,_tmpStartTime,_tmpEndTime,_tmpIsEnabled,_tmpAreStepsCheckable,_tmpComplexityKey,_tmpSeverityKey,_tmpHtmlDescription,_tmpScore,_tmpIsRequired,_tmpDisplayOrder);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item_1.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_5));
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item_1.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_6));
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
          // Nonzero becomes true and 0 false; this field has no null state.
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
        // Reached only when every row converted without throwing; otherwise endTransaction rolls
        // back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and returns the pooled query before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the key of every row across all locations, in whatever order SQLite yields them since
   * there is no ORDER BY; a NULL key appears as null in the list.
   */
  @Override
  public List<String> getAllKeys() {
    final String _sql = "SELECT `key` FROM tasks";
    // No arguments, so the pooled query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // Column 0 is the only selected column, so no lookup by name is needed.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
          _result.add(_item);
        }
        // Commits the read-only transaction once all keys are collected; the list is returned
        // after the finally blocks close the cursor and end the transaction.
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
   * Single-row upsert through the REPLACE adapter: a stored row that the new one conflicts with on
   * a uniqueness constraint is replaced rather than causing an error.
   */
  @Override
  public void insert(final Task task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all given tasks through the ABORT adapter in one transaction. A uniqueness conflict on
   * any of them makes the insert throw, and because success is then never marked, every task of
   * the call is rolled back, including ones inserted before the failing one; an empty array
   * commits nothing.
   */
  @Override
  public void insert(final Task... tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, unlike insert(Task) and insertAll, so this is the only insert path
      // that fails instead of replacing on conflict.
      __insertionAdapterOfTask_1.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists the type-converter classes that must be supplied to the database; it is empty, so none
   * has to be registered for this DAO, and the conversions above call Converters.INSTANCE
   * directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
