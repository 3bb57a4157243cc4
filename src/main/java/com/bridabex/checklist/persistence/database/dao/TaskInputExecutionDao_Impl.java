/*
 * Maps TaskInputExecution entities to rows of the taskInputExecutions SQLite table through Room,
 * and maps rows back to entities. Writes go through insertion, update and deletion adapters and
 * two shared statements, all built once in the constructor; the adapters bind an entity's eleven
 * columns in a fixed order and turn the two dates into text with Converters. Reads bind their
 * arguments into pooled RoomSQLiteQuery objects, walk the cursor and rebuild each entity with its
 * four-argument constructor followed by setters. Most methods first check that no suspending
 * transaction is active and then run inside their own begin, mark-successful, end transaction, so
 * an exception rolls back the whole call. getExecution finds a key with a join and hands it to get
 * for the full row.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Implements the abstract TaskInputExecutionDao against one RoomDatabase. Apart from the reusable
 * statements it keeps no state between calls, so each method stands on its own.
 */
public final class TaskInputExecutionDao_Impl extends TaskInputExecutionDao {
  /**
   * The database that every adapter, shared statement and query here runs against. Each
   * beginTransaction on it is paired with an endTransaction in a finally block, so nesting stays
   * balanced even when a statement throws.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapter with REPLACE conflict handling, used by insertAll and the single-entity
   * insert. If a row with the same key already exists, SQLite deletes it and writes the new one
   * instead of failing.
   */
  private final EntityInsertionAdapter<TaskInputExecution> __insertionAdapterOfTaskInputExecution;

  /**
   * Insertion adapter with ABORT conflict handling, used only by the varargs insert. A key that
   * clashes with an existing row throws a constraint exception, and because
   * setTransactionSuccessful is then skipped, no row of that batch is kept.
   */
  private final EntityInsertionAdapter<TaskInputExecution> __insertionAdapterOfTaskInputExecution_1;

  /**
   * Deletes by key alone, so the other fields of the entity passed in do not need to match the
   * stored row.
   */
  private final EntityDeletionOrUpdateAdapter<TaskInputExecution> __deletionAdapterOfTaskInputExecution;

  /**
   * Rewrites every column of the row whose key equals the entity's key, so a maintainer adding a
   * column has to extend both the SET list and the bind indexes.
   */
  private final EntityDeletionOrUpdateAdapter<TaskInputExecution> __updateAdapterOfTaskInputExecution;

  /**
   * Reusable statement that moves all rows at one location from one sync state to another, used by
   * update(oldState, newState, locationId).
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Reusable statement that removes rows created before a given date, used by
   * deleteTaskInputExecutionBeforeDate.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskInputExecutionBeforeDate;

  public TaskInputExecutionDao_Impl(final RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfTaskInputExecution = new EntityInsertionAdapter<TaskInputExecution>(__db) {
      @Override
      protected String createQuery() {
        // The column order in this list fixes the bind indexes 1 to 11 in bind below. Reordering
        // or adding a column without renumbering every bind call would put values into the wrong
        // columns.
        return "INSERT OR REPLACE INTO `taskInputExecutions` (`key`,`taskExecutionKey`,`taskInputMetaExecKey`,`input`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final TaskInputExecution entity) {
        // Each nullable string column binds NULL when the getter returns null, because bindString
        // cannot take a null value.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskExecutionKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskExecutionKey());
        }
        if (entity.getTaskInputMetaExecKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTaskInputMetaExecKey());
        }
        if (entity.getInput() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInput());
        }
        final Converters _converters = Converters.INSTANCE;
        // Dates are stored as the text that Converters.fromDateTime returns, and NULL is bound
        // when that text is null. The date range and pruning queries further down compare against
        // this stored text.
        final String _tmp = Converters.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocationId());
        }
        // The boolean is stored as an integer, so a removed entity writes 1 and any other entity
        // writes 0.
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        // mappedVersion is a nullable Integer. It is unboxed into bindLong only when present, so a
        // missing version becomes NULL and not 0.
        if (entity.getMappedVersion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getMappedVersion());
        }
        // syncState is a primitive int, so this column is always bound with a number and never
        // with NULL.
        statement.bindLong(11, entity.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskInputExecution_1 = new EntityInsertionAdapter<TaskInputExecution>(__db) {
      @Override
      protected String createQuery() {
        // Same column list and bind order as the REPLACE adapter above. Only the conflict clause
        // differs, so both bind blocks have to change together when the entity changes.
        return "INSERT OR ABORT INTO `taskInputExecutions` (`key`,`taskExecutionKey`,`taskInputMetaExecKey`,`input`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final TaskInputExecution entity) {
        // Key binding as in the REPLACE adapter. A null key binds NULL, and it is the table's
        // constraints that decide whether such a row is accepted.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskExecutionKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskExecutionKey());
        }
        if (entity.getTaskInputMetaExecKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTaskInputMetaExecKey());
        }
        if (entity.getInput() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInput());
        }
        final Converters _converters = Converters.INSTANCE;
        // Same date conversion as the REPLACE adapter, so rows written through either adapter
        // compare the same way in the date queries.
        final String _tmp = Converters.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocationId());
        }
        // Removed flag stored as 1 or 0, matching the other adapters so reads decode it the same
        // way.
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getMappedVersion());
        }
        // syncState is always bound as a number here too.
        statement.bindLong(11, entity.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskInputExecution = new EntityDeletionOrUpdateAdapter<TaskInputExecution>(__db) {
      @Override
      protected String createQuery() {
        // A null key binds NULL, and `key` = NULL is never true in SQL, so deleting an entity that
        // has no key removes nothing and raises no error.
        return "DELETE FROM `taskInputExecutions` WHERE `key` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final TaskInputExecution entity) {
        // Only the key is bound, and it fills the single placeholder of the DELETE.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskInputExecution = new EntityDeletionOrUpdateAdapter<TaskInputExecution>(__db) {
      @Override
      protected String createQuery() {
        // Twelve parameters: eleven for the SET list and a twelfth for the WHERE key. The key is
        // also written in SET, with the same value the WHERE clause matches on, so the row keeps
        // its key.
        return "UPDATE OR ABORT `taskInputExecutions` SET `key` = ?,`taskExecutionKey` = ?,`taskInputMetaExecKey` = ?,`input` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final TaskInputExecution entity) {
        // Parameters 1 to 11 follow the same order and null handling as the insertion adapters.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskExecutionKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskExecutionKey());
        }
        if (entity.getTaskInputMetaExecKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTaskInputMetaExecKey());
        }
        if (entity.getInput() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInput());
        }
        final Converters _converters = Converters.INSTANCE;
        // The updated row's dates go through the same text conversion as inserted rows, so date
        // comparisons keep working after an update.
        final String _tmp = Converters.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocationId());
        }
        // The removed flag is rewritten on every update, so an entity loaded with isRemoved true
        // and passed back stays marked as removed.
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getMappedVersion());
        }
        statement.bindLong(11, entity.getSyncState());
        // Parameter 12 feeds the WHERE clause. For an entity with key "a" the statement becomes
        // SET `key` = 'a', ... WHERE `key` = 'a'. A null key updates no row.
        if (entity.getKey() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase table and column names refer to the same table as `taskInputExecutions`,
        // because SQLite compares identifiers without regard to case. Parameter 1 is the new state
        // for SET and parameter 2 the old state for WHERE.
        final String _query = "UPDATE taskinputexecutions set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskInputExecutionBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // createdDate is compared as text, so the argument must be in the same text form that
        // Converters.fromDateTime writes. Otherwise the ordering of the comparison does not follow
        // the calendar.
        final String _query = "DELETE FROM taskinputexecutions WHERE createdDate < ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the date conversions here are static calls on Converters, so no
   * converter instances have to be supplied to this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends TaskInputExecution> taskInputExecutions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement for each element, binding and executing it in
      // turn.
      __insertionAdapterOfTaskInputExecution.insert(taskInputExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskInputExecution> taskInputExecutions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputExecution.handleMultiple(taskInputExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskInputExecution execution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskInputExecution.handle(execution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskInputExecution execution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputExecution.handle(execution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskInputExecution execution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecution.insert(execution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int oldState, final int newState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and the outer finally gives it back through
    // release. Bindings are set before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // newState is bound first because the SET placeholder comes before the WHERE placeholders in
    // the SQL.
    _stmt.bindLong(_argIndex, newState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldState);
    _argIndex = 3;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    // The outer try makes sure release runs even if beginTransaction or the update throws, so the
    // shared statement is never left acquired.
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

  @Override
  public void insert(final TaskInputExecution... taskInputExecutions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputExecution_1.insert(taskInputExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean hasUnsyncedData(final int currentState, final int deletedState) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM `taskinputexecutions` WHERE syncState = ? OR syncState = ?)";
    // The pooled query is sized for exactly two arguments, and the finally block returns it to the
    // pool through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentState);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deletedState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // EXISTS always returns one row holding 0 or 1, so the else branch is only a fallback. A
      // value of 1 maps to true.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaskInputExecution get(final String key) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE `key`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read inside a transaction, so all of its columns come from one consistent view
    // of the table.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, so a
        // schema without one of these eleven columns fails here before any row is read.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskExecutionKey");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskInputExecution _result;
        // Only the first row is used. If several rows share the key, the rest are ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskExecutionKey)) {
            _tmpTaskExecutionKey = null;
          } else {
            _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpInput;
          if (_cursor.isNull(_cursorIndexOfInput)) {
            _tmpInput = null;
          } else {
            _tmpInput = _cursor.getString(_cursorIndexOfInput);
          }
          // The constructor takes the two keys, the meta key and the input value, and every later
          // column is applied by setter, so the setters have to leave those four values untouched.
          _result = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // A NULL createdDate reaches Converters.toDateTime as null, and whatever that returns is
          // set on the entity.
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _result.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
          _result.setUpdatedDate(_tmpUpdatedDate);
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
          final int _tmp_2;
          // Any nonzero stored value reads back as removed, so 1 and any other nonzero integer
          // both give true.
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            // mappedVersion is boxed only when the column is non-NULL, which preserves the
            // difference between a missing version and version 0.
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          // syncState is read with getInt and set directly, with no NULL check, since it is never
          // written as NULL.
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        } else {
          _result = null;
        }
        // The transaction is marked successful before returning, so endTransaction in the outer
        // finally commits instead of rolling back. The cursor and pooled query are released first
        // in the inner finally.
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

  @Override
  public List<TaskInputExecution> getByExecution(final String taskExecutionKey) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE taskExecutionKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskExecutionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskExecutionKey);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskExecutionKey");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // The list is sized from the cursor's row count, so it does not grow while rows are added.
        final List<TaskInputExecution> _result = new ArrayList<TaskInputExecution>(_cursor.getCount());
        // moveToNext starts before the first row, so each pass of the loop maps exactly one row,
        // and an empty cursor skips the loop.
        while (_cursor.moveToNext()) {
          final TaskInputExecution _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskExecutionKey)) {
            _tmpTaskExecutionKey = null;
          } else {
            _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpInput;
          if (_cursor.isNull(_cursorIndexOfInput)) {
            _tmpInput = null;
          } else {
            _tmpInput = _cursor.getString(_cursorIndexOfInput);
          }
          // Each row builds a fresh entity in the same order as get: the constructor first, then
          // setters for dates, creator, location, flag, version and state.
          _item = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
          _result.add(_item);
        }
        // Marked successful only after every row is mapped, so an exception thrown while mapping a
        // row rolls back and propagates without returning a partial list.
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

  // The stored answer to an input of a task of a checklist, found through its task execution;
  // removed answers (syncState 3) are skipped.
  @Override
  public TaskInputExecution getExecution(final String checklistMetaExecKey,
      final String taskMetaExecKey, final String taskInputMetaExecKey) {
    // Only the input's key is selected. An input is kept only when a TaskExecution row keyed by
    // its taskExecutionKey matches both the checklist and task keys. Without ORDER BY, LIMIT 1
    // returns whichever match SQLite reaches first when several exist.
    final String _sql = "SELECT input.`key` FROM taskInputExecutions input JOIN TaskExecution execution ON execution.`key` = input.taskExecutionKey WHERE execution.checklistMetaExecKey = ? AND execution.taskMetaExecKey = ? AND input.taskInputMetaExecKey = ? AND input.syncState != 3 LIMIT 1";
    // SimpleSQLiteQuery binds the array elements in order by their runtime type, and a null
    // element binds NULL, which matches no row in these equality tests.
    final Cursor _cursor = __db.query(new SimpleSQLiteQuery(_sql,
        new Object[] {checklistMetaExecKey, taskMetaExecKey, taskInputMetaExecKey}));
    try {
      // The full row comes from get, which runs a second query in its own transaction while this
      // cursor is still open. The result is null when the join finds nothing or when get finds no
      // row for the key.
      return _cursor.moveToFirst() ? get(_cursor.getString(0)) : null;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public TaskInputExecution getExecutionOfInput(final String taskExecutionKey,
      final String taskInputMetaExecKey, final String locationId) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE taskExecutionKey=? AND taskInputMetaExecKey=? AND locationId =? ";
    // Three placeholders are bound in the order they appear in the SQL: task execution key, input
    // meta key, location.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (taskExecutionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskExecutionKey);
    }
    _argIndex = 2;
    if (taskInputMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskInputMetaExecKey);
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
        final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskExecutionKey");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskInputExecution _result;
        // Returns only the first matching row. Later rows with the same three keys are ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskExecutionKey)) {
            _tmpTaskExecutionKey = null;
          } else {
            _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpInput;
          if (_cursor.isNull(_cursorIndexOfInput)) {
            _tmpInput = null;
          } else {
            _tmpInput = _cursor.getString(_cursorIndexOfInput);
          }
          _result = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _result.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
          _result.setUpdatedDate(_tmpUpdatedDate);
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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

  @Override
  public TaskInputExecution getInputExecutionByDate(final String taskExecutionKey,
      final String taskInputMetaExecKey, final String locationId, final LocalDateTime start,
      final LocalDateTime end) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE taskExecutionKey=? AND taskInputMetaExecKey = ? AND locationId = ? AND createdDate >= ? AND createdDate <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (taskExecutionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskExecutionKey);
    }
    _argIndex = 2;
    if (taskInputMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskInputMetaExecKey);
    }
    _argIndex = 3;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 4;
    // Both bounds go through the same Converters.fromDateTime as stored rows, so the range test is
    // a text comparison in that format. A null bound binds NULL, which makes the comparison fail,
    // and then no row is returned.
    final String _tmp = Converters.fromDateTime(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    final String _tmp_1 = Converters.fromDateTime(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskExecutionKey");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskInputExecution _result;
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskExecutionKey)) {
            _tmpTaskExecutionKey = null;
          } else {
            _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpInput;
          if (_cursor.isNull(_cursorIndexOfInput)) {
            _tmpInput = null;
          } else {
            _tmpInput = _cursor.getString(_cursorIndexOfInput);
          }
          // The entity is rebuilt the same way as in get, with the date temporaries named
          // differently because _tmp and _tmp_1 already hold the bound range strings.
          _result = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp_2);
          _result.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
          _result.setUpdatedDate(_tmpUpdatedDate);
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
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_4 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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

  @Override
  public List<TaskInputExecution> getInputExecutions(
      final List<String> taskExecutionKeys, final String locationId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM taskinputexecutions WHERE taskExecutionKey IN (");
    final int _inputSize = taskExecutionKeys.size();
    // One placeholder is appended per key. For three keys the SQL ends up as "... taskExecutionKey
    // IN (?,?,?) AND locationId =?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND locationId =");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The total argument count is the key count plus one for the location. SQLite limits how many
    // parameters a statement may bind, so a very long key list makes the statement fail.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound to positions 1 through n in list order, and a null key binds NULL, which
    // matches no row.
    for (String _item : taskExecutionKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The location always takes the position right after the last key. For three keys that is
    // position 4.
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
        final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskExecutionKey");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskInputExecution> _result = new ArrayList<TaskInputExecution>(_cursor.getCount());
        // Rows are mapped one by one into the list, following the same column handling as
        // getByExecution.
        while (_cursor.moveToNext()) {
          final TaskInputExecution _item_1;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskExecutionKey)) {
            _tmpTaskExecutionKey = null;
          } else {
            _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpInput;
          if (_cursor.isNull(_cursorIndexOfInput)) {
            _tmpInput = null;
          } else {
            _tmpInput = _cursor.getString(_cursorIndexOfInput);
          }
          _item_1 = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _item_1.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _item_1.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item_1.setMappedVersion(_tmpMappedVersion);
          _item_1.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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

  @Override
  public List<TaskInputExecution> getBy(final int syncState, final String locationId) {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE syncState=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The state is bound as a number at position 1, and the location follows at position 2.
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
        final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskExecutionKey");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskInputExecution> _result = new ArrayList<TaskInputExecution>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskInputExecution _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskExecutionKey)) {
            _tmpTaskExecutionKey = null;
          } else {
            _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpInput;
          if (_cursor.isNull(_cursorIndexOfInput)) {
            _tmpInput = null;
          } else {
            _tmpInput = _cursor.getString(_cursorIndexOfInput);
          }
          _item = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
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

  @Override
  public List<TaskInputExecution> getUnsyncedTaskInputExecutions() {
    final String _sql = "SELECT * FROM taskinputexecutions WHERE syncState=0";
    // The pooled query is acquired with zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskExecutionKey");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskInputExecution> _result = new ArrayList<TaskInputExecution>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskInputExecution _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskExecutionKey;
          if (_cursor.isNull(_cursorIndexOfTaskExecutionKey)) {
            _tmpTaskExecutionKey = null;
          } else {
            _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpInput;
          if (_cursor.isNull(_cursorIndexOfInput)) {
            _tmpInput = null;
          } else {
            _tmpInput = _cursor.getString(_cursorIndexOfInput);
          }
          _item = new TaskInputExecution(_tmpKey,_tmpTaskExecutionKey,_tmpTaskInputMetaExecKey,_tmpInput);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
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

  @Override
  public int deleteTaskInputExecutionBeforeDate(final String createdDate) {
    __db.assertNotSuspendingTransaction();
    // The shared prune statement is acquired before binding and given back in the outer finally,
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskInputExecutionBeforeDate.acquire();
    int _argIndex = 1;
    if (createdDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, createdDate);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the DELETE removed. That count is kept
        // only once the transaction has been marked successful.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTaskInputExecutionBeforeDate.release(_stmt);
    }
  }

  /**
   * Maps the current cursor row leniently: a column absent from the cursor gives null, false or 0,
   * where the other read paths would throw. This lets cursors with only some of the columns still
   * produce an entity.
   */
  private TaskInputExecution __entityCursorConverterTaskInputExecution(@NonNull final Cursor _cursor) {
    // getColumnIndex returns -1 for a missing column, and every read below checks for -1 before
    // touching the cursor.
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfTaskExecutionKey = CursorUtil.getColumnIndex(_cursor, "taskExecutionKey");
    final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndex(_cursor, "taskInputMetaExecKey");
    final int _cursorIndexOfInput = CursorUtil.getColumnIndex(_cursor, "input");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    // A string field is null when its column is missing or holds NULL. Otherwise the cursor's text
    // is used.
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final String _tmpTaskExecutionKey;
    _tmpTaskExecutionKey = _cursorIndexOfTaskExecutionKey == -1 || _cursor.isNull(_cursorIndexOfTaskExecutionKey) ? null : _cursor.getString(_cursorIndexOfTaskExecutionKey);
    final String _tmpTaskInputMetaExecKey;
    _tmpTaskInputMetaExecKey = _cursorIndexOfTaskInputMetaExecKey == -1 || _cursor.isNull(_cursorIndexOfTaskInputMetaExecKey) ? null : _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
    final String _tmpInput;
    _tmpInput = _cursorIndexOfInput == -1 || _cursor.isNull(_cursorIndexOfInput) ? null : _cursor.getString(_cursorIndexOfInput);
    final LocalDateTime _tmpCreatedDate;
    // A missing date column gives null without calling Converters. A present column passes its
    // text, or null for NULL, to Converters.toDateTime.
    _tmpCreatedDate = _cursorIndexOfCreatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
    final LocalDateTime _tmpUpdatedDate;
    _tmpUpdatedDate = _cursorIndexOfUpdatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate));
    final String _tmpCreatedBy;
    _tmpCreatedBy = _cursorIndexOfCreatedBy == -1 || _cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy);
    final String _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
    final boolean _tmpIsRemoved;
    // A missing removed column reads as false. A present one is true for any nonzero value.
    _tmpIsRemoved = _cursorIndexOfIsRemoved == -1 ? false : _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
    final Integer _tmpMappedVersion;
    // mappedVersion stays null both when the column is missing and when it holds NULL, so those
    // two cases cannot be told apart afterwards.
    _tmpMappedVersion = _cursorIndexOfMappedVersion == -1 || _cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion);
    final int _tmpSyncState;
    // A missing syncState column falls back to 0, which is the same value
    // getUnsyncedTaskInputExecutions selects on.
    _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : _cursor.getInt(_cursorIndexOfSyncState);
    // The entity is built only after every value has been read, then the setters are applied in
    // the same order as the other read paths.
    final TaskInputExecution _entity = new TaskInputExecution(_tmpKey, _tmpTaskExecutionKey, _tmpTaskInputMetaExecKey, _tmpInput);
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
