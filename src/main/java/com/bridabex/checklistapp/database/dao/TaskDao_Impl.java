/*
 * Stores Task objects in the SQLite `tasks` table through Room and reads them back. The
 * constructor builds four statement adapters: two inserts that differ only in conflict handling, a
 * delete and an update. Each adapter pairs an SQL string with a bind routine that copies Task
 * getters into 1-based positional parameters. Every public write method wraps a single adapter
 * call in a begin, mark-successful and end transaction sequence. getTasks assembles an IN-list
 * query sized to its input, then turns each cursor row into a Task through the constructor plus
 * setters, with Converters mapping LocalTime and date-time values to and from text.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.Converters;
import com.bridabex.checklistapp.database.Task;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalTime;

public final class TaskDao_Impl extends TaskDao {
  /**
   * Database handle shared by all four adapters and by getTasks; it supplies the transactions and
   * queries.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with REPLACE conflict handling, used by insert(Task) and insertAll.
   */
  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  /**
   * Insert adapter with ABORT conflict handling, used only by the varargs insert(Task...).
   */
  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask_1;

  /**
   * Delete adapter that matches a row by its `key` column alone.
   */
  private final EntityDeletionOrUpdateAdapter<Task> __deletionAdapterOfTask;

  /**
   * Update adapter that rewrites every column of the row whose `key` matches the task's key.
   */
  private final EntityDeletionOrUpdateAdapter<Task> __updateAdapterOfTask;

  /**
   * Builds the adapters once per DAO instance; each anonymous subclass must keep its bind indices
   * aligned with the column order in its SQL string.
   */
  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // The 22 columns listed here map to bind positions 1 to 22 in the same order, so adding or
        // moving a column means updating the bind routines of all three full-row adapters. OR
        // REPLACE means a conflicting row is removed and the new values are written instead of
        // failing.
        return "INSERT OR REPLACE INTO `tasks`(`key`,`checklistKey`,`name`,`taskLocationKey`,`assignee`,`categoryKey`,`timeLimitKey`,`startTime`,`endTime`,`isEnabled`,`areStepsCheckable`,`complexityKey`,`severityKey`,`htmlDescription`,`score`,`displayOrder`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        // A null string is bound explicitly as SQL NULL and never passed to bindString; every
        // nullable text column follows this same pattern.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getTaskLocationKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskLocationKey());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssignee());
        }
        if (value.getCategoryKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryKey());
        }
        if (value.getTimeLimitKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeLimitKey());
        }
        // LocalTime has no SQLite type, so Converters turns it into text first; a null result is
        // stored as NULL.
        final String _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        // A nullable Boolean is stored as an integer, TRUE as 1 and FALSE as 0, while null stays
        // NULL so the read path can restore all three states.
        final Integer _tmp_2;
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        if (value.getComplexityKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getComplexityKey());
        }
        if (value.getSeverityKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSeverityKey());
        }
        if (value.getHtmlDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHtmlDescription());
        }
        // Score and display order are bound directly with no null branch, so the getters must
        // return a value.
        stmt.bindLong(15, value.getScore());
        stmt.bindLong(16, value.getDisplayOrder());
        // Created and updated dates are converted to text by Converters.fromDateTime; a null
        // conversion result becomes NULL.
        final String _tmp_4 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        final String _tmp_5 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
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
        // isRemoved is a primitive boolean, so it is always written as 0 or 1 and never as NULL.
        final int _tmp_6 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
        // The sync state is written as a plain integer in the last position, 22.
        stmt.bindLong(22, value.getSyncState());
      }
    };
    // Same statement shape as the REPLACE adapter, but a constraint conflict aborts the statement
    // and raises an exception instead of overwriting the row.
    this.__insertionAdapterOfTask_1 = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tasks`(`key`,`checklistKey`,`name`,`taskLocationKey`,`assignee`,`categoryKey`,`timeLimitKey`,`startTime`,`endTime`,`isEnabled`,`areStepsCheckable`,`complexityKey`,`severityKey`,`htmlDescription`,`score`,`displayOrder`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // This bind routine duplicates the REPLACE adapter's mapping position for position; a change
      // to one must be mirrored in the other and in the update adapter.
      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getTaskLocationKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskLocationKey());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssignee());
        }
        if (value.getCategoryKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryKey());
        }
        if (value.getTimeLimitKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeLimitKey());
        }
        final String _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        if (value.getComplexityKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getComplexityKey());
        }
        if (value.getSeverityKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSeverityKey());
        }
        if (value.getHtmlDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHtmlDescription());
        }
        stmt.bindLong(15, value.getScore());
        stmt.bindLong(16, value.getDisplayOrder());
        final String _tmp_4 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        final String _tmp_5 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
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
        final int _tmp_6 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
        stmt.bindLong(22, value.getSyncState());
      }
    };
    // Deletion binds only the key. A null key binds NULL, and `key = NULL` is never true in SQL,
    // so no row is deleted.
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tasks` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // Update adapter; its bind routine fills 23 parameters, the 22 SET values plus the key again
    // for the WHERE clause.
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, including `key` itself, and OR ABORT makes a constraint
        // violation throw rather than skip the row. A missing key simply updates nothing.
        return "UPDATE OR ABORT `tasks` SET `key` = ?,`checklistKey` = ?,`name` = ?,`taskLocationKey` = ?,`assignee` = ?,`categoryKey` = ?,`timeLimitKey` = ?,`startTime` = ?,`endTime` = ?,`isEnabled` = ?,`areStepsCheckable` = ?,`complexityKey` = ?,`severityKey` = ?,`htmlDescription` = ?,`score` = ?,`displayOrder` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getTaskLocationKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskLocationKey());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssignee());
        }
        if (value.getCategoryKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryKey());
        }
        if (value.getTimeLimitKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeLimitKey());
        }
        final String _tmp = Converters.fromLocalTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = Converters.fromLocalTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getAreStepsCheckable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAreStepsCheckable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        if (value.getComplexityKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getComplexityKey());
        }
        if (value.getSeverityKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSeverityKey());
        }
        if (value.getHtmlDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHtmlDescription());
        }
        stmt.bindLong(15, value.getScore());
        stmt.bindLong(16, value.getDisplayOrder());
        final String _tmp_4 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        final String _tmp_5 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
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
        final int _tmp_6 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
        stmt.bindLong(22, value.getSyncState());
        // Parameter 23 feeds `WHERE key = ?`. It uses the same getKey value as parameter 1, so
        // this statement cannot move a row to a different key.
        if (value.getKey() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getKey());
        }
      }
    };
  }

  /**
   * Writes one task with REPLACE. If the insert throws, setTransactionSuccessful is skipped and
   * endTransaction in the finally block rolls the write back.
   */
  @Override
  public void insert(final Task task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs form uses the ABORT adapter. One conflicting element throws and rolls back the
   * whole batch, because all elements share one transaction.
   */
  @Override
  public void insert(final Task... task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask_1.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every list element with REPLACE inside one transaction, so either all rows are written
   * or, on an exception, none are.
   */
  @Override
  public void insertAll(final List<? extends Task> task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The adapter's handle returns the number of affected rows, and that count is discarded here, so
   * callers cannot tell whether a row matched.
   */
  @Override
  public void delete(final Task task) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one task by key inside a transaction; an ABORT conflict throws and nothing is
   * committed.
   */
  @Override
  public void update(final Task task) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each list element in turn within a single transaction, so a failure on any element
   * undoes the updates already applied to earlier ones.
   */
  @Override
  public void updateAll(final List<? extends Task> task) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTask.handleMultiple(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every task whose checklistKey is one of the given keys and whose locationId equals the
   * given value. The placeholder count grows with the list; for example, three keys give
   * `IN(?,?,?) AND locationId = ?` with four arguments.
   */
  @Override
  public List<Task> getTasks(final List<String> checklistKey, final String locationId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tasks WHERE checklistKey IN(");
    final int _inputSize = checklistKey.size();
    // Adds one comma-separated `?` per list element, so the SQL text changes with the list size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND locationId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The location parameter always comes last, so its index equals the total argument count; with
    // three keys it sits at position 4.
    final int _argCount = 1 + _inputSize;
    // The query object is taken from Room's shared pool and must be handed back through release,
    // done in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // List elements fill positions 1 to n in iteration order; a null element binds NULL and so
    // matches no row in the IN test.
    for (String _item : checklistKey) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A null locationId binds NULL, and `locationId = NULL` is never true, so the method then
    // returns an empty list.
    if (locationId == null) {
      _statement.bindNull(_argCount);
    } else {
      _statement.bindString(_argCount, locationId);
    }
    // The read runs without an explicit transaction; the cursor must be closed by this method.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw instead of reading the wrong field.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTaskLocationKey = _cursor.getColumnIndexOrThrow("taskLocationKey");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
      final int _cursorIndexOfCategoryKey = _cursor.getColumnIndexOrThrow("categoryKey");
      final int _cursorIndexOfTimeLimitKey = _cursor.getColumnIndexOrThrow("timeLimitKey");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final int _cursorIndexOfAreStepsCheckable = _cursor.getColumnIndexOrThrow("areStepsCheckable");
      final int _cursorIndexOfComplexityKey = _cursor.getColumnIndexOrThrow("complexityKey");
      final int _cursorIndexOfSeverityKey = _cursor.getColumnIndexOrThrow("severityKey");
      final int _cursorIndexOfHtmlDescription = _cursor.getColumnIndexOrThrow("htmlDescription");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Sized from the row count, so the list needs no regrowth while rows are added.
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item_1;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpChecklistKey;
        _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpTaskLocationKey;
        _tmpTaskLocationKey = _cursor.getString(_cursorIndexOfTaskLocationKey);
        final String _tmpAssignee;
        _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        final String _tmpCategoryKey;
        _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
        final String _tmpTimeLimitKey;
        _tmpTimeLimitKey = _cursor.getString(_cursorIndexOfTimeLimitKey);
        final LocalTime _tmpStartTime;
        // Time text is parsed back by Converters.toLocalTime, the counterpart of the fromLocalTime
        // call used on write.
        _tmpStartTime = Converters.toLocalTime(_cursor.getString(_cursorIndexOfStartTime));
        final LocalTime _tmpEndTime;
        _tmpEndTime = Converters.toLocalTime(_cursor.getString(_cursorIndexOfEndTime));
        final Boolean _tmpIsEnabled;
        final Integer _tmp;
        // isNull is checked first so a stored NULL becomes null; reading it with getInt would give
        // a number and wrongly turn it into FALSE.
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        }
        // Any nonzero integer reads as true; for example, 1 gives true, 0 gives false and NULL
        // gives null.
        _tmpIsEnabled = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpAreStepsCheckable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAreStepsCheckable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAreStepsCheckable);
        }
        _tmpAreStepsCheckable = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpComplexityKey;
        _tmpComplexityKey = _cursor.getString(_cursorIndexOfComplexityKey);
        final String _tmpSeverityKey;
        _tmpSeverityKey = _cursor.getString(_cursorIndexOfSeverityKey);
        final String _tmpHtmlDescription;
        _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        // Only the first 16 columns go through the constructor; dates, author, location, removal
        // flag and sync state are set afterwards through setters.
        _item_1 = new Task(_tmpKey,_tmpChecklistKey,_tmpName,_tmpTaskLocationKey,_tmpAssignee,_tmpCategoryKey,_tmpTimeLimitKey,_tmpStartTime,_tmpEndTime,_tmpIsEnabled,_tmpAreStepsCheckable,_tmpComplexityKey,_tmpSeverityKey,_tmpHtmlDescription,_tmpScore,_tmpDisplayOrder);
        // Date text is turned back into date-time values by Converters.toDateTime before being set
        // on the task.
        _item_1.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
        _item_1.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item_1.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item_1.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_2;
        // isRemoved is read without a NULL check, since it is bound as 0 or 1 on every write path;
        // any nonzero value means removed.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_2 != 0;
        _item_1.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        // The sync state is copied unchanged, as the integer stored by the bind routines.
        _item_1.setSyncState(_tmpSyncState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so the cursor is always closed and the pooled query is
      // always returned.
      _cursor.close();
      _statement.release();
    }
  }
}
