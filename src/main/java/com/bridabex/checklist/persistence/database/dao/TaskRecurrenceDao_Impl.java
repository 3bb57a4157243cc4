/*
 * Maps TaskRecurrence objects to and from rows of the TaskRecurrence SQLite table through Room,
 * using one shared RoomDatabase. The constructor builds four prepared-statement adapters: two
 * inserters that differ only in how they handle conflicts (replace or abort), a deleter matched on
 * `key`, and an updater that rewrites all eleven columns of the row whose `key` matches. Each
 * write method wraps a single adapter call in begin, mark-successful and end, so an exception
 * skips the success mark and the transaction rolls back. The two reads run plain queries and walk
 * the cursor, with getAll turning start times and dates back from strings through Converters.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskRecurrence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalTime;

/**
 * Room implementation of {@link TaskRecurrenceDao}. Every write runs inside its own transaction.
 */
public final class TaskRecurrenceDao_Impl extends TaskRecurrenceDao {
  /**
   * Database shared by every adapter and query below; all transactions and cursors come from it.
   */
  private final RoomDatabase __db;

  /**
   * Inserter using INSERT OR REPLACE, so a conflicting existing row is removed and the new row is
   * written in its place; used by insertAll and the single-object insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskRecurrence;

  /**
   * Inserter using INSERT OR ABORT, so a conflicting row makes the statement fail and throw
   * instead of overwriting; used only by the varargs insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskRecurrence_1;

  /**
   * Deletes by `key` alone, so only the key of the passed object matters and its other fields are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskRecurrence;

  /**
   * Updates every column of the row found by `key`, using INSERT-style bindings plus the key again
   * for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskRecurrence;

  public TaskRecurrenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskRecurrence = new EntityInsertionAdapter<TaskRecurrence>(__db) {
      @Override
      protected final String createQuery() {
        return "INSERT OR REPLACE INTO `TaskRecurrence` (`key`,`isMultipleOccurrences`,`cronExpression`,`taskKey`,`startTime`,`createdDate`,`updatedDate`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 11 follow the column order in the query above, so adding or reordering a
      // column means renumbering every bind call after it.
      @Override
      protected final void bind(SupportSQLiteStatement statement, TaskRecurrence value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        // Booleans are stored as 1 or 0 because SQLite has no boolean type; getAll reads any
        // nonzero value back as true.
        final int _tmp = value.isMultipleOccurrences() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (value.getCronExpression() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCronExpression());
        }
        if (value.getTaskKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTaskKey());
        }
        // The start time is stored as the string Converters produces; a null result is written as
        // SQL NULL rather than as text.
        final String _tmp_1 = Converters.INSTANCE.fromLocalTime(value.getStartTime());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // Created and updated dates go through the same string conversion, each bound separately
        // so one can be NULL while the other is set.
        final String _tmp_2 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (value.getLocationId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLocationId());
        }
        final int _tmp_4 = value.isRemoved() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        // mappedVersion is a nullable Integer and needs the null check, while syncState below is
        // read as a plain int and is always bound as a number.
        if (value.getMappedVersion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getMappedVersion());
        }
        statement.bindLong(11, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskRecurrence_1 = new EntityInsertionAdapter<TaskRecurrence>(__db) {
      @Override
      protected final String createQuery() {
        return "INSERT OR ABORT INTO `TaskRecurrence` (`key`,`isMultipleOccurrences`,`cronExpression`,`taskKey`,`startTime`,`createdDate`,`updatedDate`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds exactly as the replacing inserter does; only the conflict clause in the query
      // differs.
      @Override
      protected final void bind(SupportSQLiteStatement statement, TaskRecurrence value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        final int _tmp = value.isMultipleOccurrences() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (value.getCronExpression() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCronExpression());
        }
        if (value.getTaskKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTaskKey());
        }
        final String _tmp_1 = Converters.INSTANCE.fromLocalTime(value.getStartTime());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (value.getLocationId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLocationId());
        }
        final int _tmp_4 = value.isRemoved() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        if (value.getMappedVersion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getMappedVersion());
        }
        statement.bindLong(11, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskRecurrence = new EntityDeletionOrUpdateAdapter<TaskRecurrence>(__db) {
      @Override
      protected final String createQuery() {
        return "DELETE FROM `TaskRecurrence` WHERE `key` = ?";
      }

      @Override
      protected final void bind(SupportSQLiteStatement statement, TaskRecurrence value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskRecurrence = new EntityDeletionOrUpdateAdapter<TaskRecurrence>(__db) {
      @Override
      protected final String createQuery() {
        return "UPDATE OR ABORT `TaskRecurrence` SET `key` = ?,`isMultipleOccurrences` = ?,`cronExpression` = ?,`taskKey` = ?,`startTime` = ?,`createdDate` = ?,`updatedDate` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      // Binds the same eleven values as the inserters, then the key a twelfth time for the WHERE
      // clause.
      @Override
      protected final void bind(SupportSQLiteStatement statement, TaskRecurrence value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        final int _tmp = value.isMultipleOccurrences() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (value.getCronExpression() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCronExpression());
        }
        if (value.getTaskKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTaskKey());
        }
        final String _tmp_1 = Converters.INSTANCE.fromLocalTime(value.getStartTime());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (value.getLocationId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLocationId());
        }
        final int _tmp_4 = value.isRemoved() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        if (value.getMappedVersion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getMappedVersion());
        }
        statement.bindLong(11, value.getSyncState());
        // The key is used both as the new value and as the match, so this update cannot change a
        // row's key. A null key gives `WHERE key = NULL`, which SQL never treats as true, so no
        // row is updated.
        if (value.getKey() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getKey());
        }
      }
    };
  }

  /**
   * Returns an empty list because no converter instance has to be supplied from outside;
   * Converters is reached directly through its INSTANCE.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns every row whose locationId equals the argument, in no guaranteed order. Passing null
   * binds NULL, and `locationId = NULL` matches nothing, so the result is an empty list rather
   * than the rows with no location.
   */
  @Override
  public List<TaskRecurrence> getAll(String locationId) {
    final String _sql = "SELECT * FROM TaskRecurrence WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Throws if called inside a coroutine-based transaction on this database, where this blocking
    // query would not belong.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their position in the table does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsMultipleOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultipleOccurrences");
      final int _cursorIndexOfCronExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "cronExpression");
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // Sized from the row count so the list does not grow while it is filled.
      final List<TaskRecurrence> _result = new ArrayList<TaskRecurrence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final boolean _tmpIsMultipleOccurrences;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMultipleOccurrences);
        _tmpIsMultipleOccurrences = _tmp != 0;
        final String _tmpCronExpression;
        if (_cursor.isNull(_cursorIndexOfCronExpression)) {
          _tmpCronExpression = null;
        } else {
          _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
        }
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
        }
        final LocalTime _tmpStartTime;
        _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp_1);
        final TaskRecurrence _item;
        // Only key, isMultipleOccurrences, cronExpression, taskKey and startTime go through the
        // constructor; the remaining six fields are set afterwards, which overwrites any values
        // the constructor assigned to them.
        _item = new TaskRecurrence(_tmpKey,_tmpIsMultipleOccurrences,_tmpCronExpression,_tmpTaskKey,_tmpStartTime);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // A NULL column passes null to Converters, so what a missing date becomes depends on
        // toDateTime.
        _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_3));
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_4 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final Integer _tmpMappedVersion;
        if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
          _tmpMappedVersion = null;
        } else {
          // The null check keeps NULL as null; getInt on a NULL column would return 0 instead.
          _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
        }
        _item.setMappedVersion(_tmpMappedVersion);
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

  /**
   * Returns the key of every row, including a null entry for any row whose key is NULL; an empty
   * table gives an empty list.
   */
  @Override
  public List<String> getAllKeys() {
    final String _sql = "SELECT `key` FROM TaskRecurrence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only column, because the query selects `key` alone.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All objects are written in one transaction, so a failure on any of them rolls back the ones
   * before it. Conflicting rows are replaced, not rejected.
   */
  @Override
  public void insertAll(List<? extends TaskRecurrence> taskRecurrences) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskRecurrence.insert(taskRecurrences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update statement once per object inside one transaction; an object whose key matches
   * no row is skipped without error. The count of changed rows is discarded.
   */
  @Override
  public void updateAll(List<? extends TaskRecurrence> taskRecurrences) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskRecurrence.handleMultiple(taskRecurrences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the same key as the object; if no row matches, nothing happens.
   */
  @Override
  public void delete(TaskRecurrence taskRecurrence) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskRecurrence.handle(taskRecurrence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as updateAll for a single object; the changed-row count is not returned.
   */
  @Override
  public void update(TaskRecurrence taskRecurrence) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskRecurrence.handle(taskRecurrence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces any conflicting row, unlike the varargs overload below, which aborts on a conflict.
   */
  @Override
  public void insert(TaskRecurrence taskRecurrence) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskRecurrence.insert(taskRecurrence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the aborting inserter: a conflict on any object throws before the success mark, so the
   * whole batch is rolled back. For example, with three objects where the second conflicts, none
   * of the three stays stored.
   */
  @Override
  public void insert(TaskRecurrence... taskRecurrence) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskRecurrence_1.insert(taskRecurrence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
