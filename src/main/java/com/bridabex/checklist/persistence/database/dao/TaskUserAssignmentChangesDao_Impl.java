/*
 * Carries out TaskUserAssignmentChangesDao on a RoomDatabase. Three adapters built in the
 * constructor turn a TaskUserAssignmentChanges into bound INSERT OR REPLACE, UPDATE OR ABORT and
 * DELETE statements, and each write method runs its adapter inside its own transaction. The reads
 * work on the taskUserAssignmentChanges table: they count it, filter it by task and start time,
 * order it by createdDate, or clear it in one delete. Two date-range queries return
 * TaskUserAssignmentAssoc, one from taskUserAssignmentAssoc and one from
 * taskUserAssignmentChanges. Times and dates travel as Converters text and come back through two
 * name-based cursor converters.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc;
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentChanges;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 * Room DAO implementation for TaskUserAssignmentChangesDao, in the form Room's processor gives it:
 * the `taskUserAssignmentChanges` table's insert (OR REPLACE), update and delete adapters and the
 * queries TaskUserAssignmentChangesDao declares, written against the table's columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskUserAssignmentChangesDao_Impl extends TaskUserAssignmentChangesDao {
  // Every statement, cursor and transaction in this class runs on this database.
  private final RoomDatabase __db;

  // Writes all twelve columns with INSERT OR REPLACE, so a row that breaks a uniqueness constraint
  // replaces the stored row instead of failing.
  private final EntityInsertionAdapter<TaskUserAssignmentChanges> __insertionAdapterOfTaskUserAssignmentChanges;

  // Deletes the row whose key equals the entity's key; no other field is bound.
  private final EntityDeletionOrUpdateAdapter<TaskUserAssignmentChanges> __deletionAdapterOfTaskUserAssignmentChanges;

  // Rewrites all twelve columns of the row matched by key. OR ABORT makes a constraint clash
  // throw, and the enclosing transaction then rolls back.
  private final EntityDeletionOrUpdateAdapter<TaskUserAssignmentChanges> __updateAdapterOfTaskUserAssignmentChanges;

  public TaskUserAssignmentChangesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskUserAssignmentChanges = new EntityInsertionAdapter<TaskUserAssignmentChanges>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `taskUserAssignmentChanges` (`key`,`userKey`,`taskKey`,`days`,`startTime`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TaskUserAssignmentChanges value) {
        // Absent text fields bind NULL explicitly instead of passing null to bindString.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getUserKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskKey());
        }
        // days is bound exactly as the entity holds it, with no parsing or checks here.
        if (value.getDays() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDays());
        }
        // startTime is stored as the text Converters.fromLocalTime returns.
        // getUnsavedChangesForTask converts its startTime argument the same way, so an equality
        // match depends on both sides using that one conversion.
        final String _tmpStartTime = Converters.fromLocalTime(value.getStartTime());
        if (_tmpStartTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpStartTime);
        }
        // createdDate is stored as Converters text, and the ORDER BY and BETWEEN queries below
        // compare that stored text.
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpUpdatedDate);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationId());
        }
        // isRemoved becomes 1 or 0 and syncState always binds a number, while mappedVersion keeps
        // NULL when it is absent.
        stmt.bindLong(10, (value.isRemoved() ? 1 : 0));
        if (value.getMappedVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMappedVersion());
        }
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskUserAssignmentChanges = new EntityDeletionOrUpdateAdapter<TaskUserAssignmentChanges>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `taskUserAssignmentChanges` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TaskUserAssignmentChanges value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskUserAssignmentChanges = new EntityDeletionOrUpdateAdapter<TaskUserAssignmentChanges>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `taskUserAssignmentChanges` SET `key` = ?,`userKey` = ?,`taskKey` = ?,`days` = ?,`startTime` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TaskUserAssignmentChanges value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getUserKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskKey());
        }
        if (value.getDays() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDays());
        }
        final String _tmpStartTime = Converters.fromLocalTime(value.getStartTime());
        if (_tmpStartTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpStartTime);
        }
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpUpdatedDate);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationId());
        }
        stmt.bindLong(10, (value.isRemoved() ? 1 : 0));
        if (value.getMappedVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMappedVersion());
        }
        stmt.bindLong(12, value.getSyncState());
        // Parameter 13 is the WHERE key, read from the same getKey as parameter 1, so the key
        // column is rewritten with its own value. An unmatched key changes zero rows and raises
        // nothing.
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
      }
    };
  }

  // If the adapter throws, setTransactionSuccessful is skipped, endTransaction rolls the insert
  // back, and the exception reaches the caller.
  @Override
  public void insert(final TaskUserAssignmentChanges obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskUserAssignmentChanges.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All rows share one transaction: if the third of five rows fails, none of the five is stored.
  @Override
  public void insertAll(final List<? extends TaskUserAssignmentChanges> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskUserAssignmentChanges.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskUserAssignmentChanges obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is dropped, so an update whose key matches no row passes
      // silently.
      __updateAdapterOfTaskUserAssignmentChanges.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskUserAssignmentChanges> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity within this one transaction, and a throw on
      // any of them undoes the earlier ones.
      __updateAdapterOfTaskUserAssignmentChanges.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskUserAssignmentChanges obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskUserAssignmentChanges.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This is the vararg insert. An empty call still opens and commits a transaction that writes
  // nothing.
  @Override
  public void insert(final TaskUserAssignmentChanges... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskUserAssignmentChanges.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getNumberOfUnsavedChanges() {
    // count(*) yields exactly one row even on an empty table, so getInt(0) reads the total. The 0
    // fallback applies only if the cursor cannot move to that row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM taskUserAssignmentChanges", 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskUserAssignmentChanges> getUnsavedChangesForTask(final String taskKey) {
    // A null taskKey binds NULL. `taskKey = NULL` matches nothing, so the list comes back empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM taskUserAssignmentChanges WHERE taskKey = ?", 1);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count. Rows are mapped in cursor order, which this
      // query leaves unspecified because it has no ORDER BY.
      final List<TaskUserAssignmentChanges> _result = new ArrayList<TaskUserAssignmentChanges>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterTaskUserAssignmentChanges(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskUserAssignmentChanges> getUnsavedChangesForTask(final String taskKey, final LocalTime startTime) {
    // Both conditions must hold, so a row for the same task whose stored startTime text differs is
    // left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM taskUserAssignmentChanges WHERE taskKey = ? AND startTime = ?", 2);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex++;
    final String _tmpStartTime = Converters.fromLocalTime(startTime);
    // When Converters.fromLocalTime gives null, NULL is bound, and no row can satisfy `startTime =
    // NULL`.
    if (_tmpStartTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpStartTime);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TaskUserAssignmentChanges> _result = new ArrayList<TaskUserAssignmentChanges>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterTaskUserAssignmentChanges(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskUserAssignmentChanges> getUnsavedChanges() {
    // Rows come oldest first by createdDate text. In SQLite's ascending order, rows with a NULL
    // createdDate sort ahead of all others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM taskUserAssignmentChanges ORDER BY createdDate ASC", 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TaskUserAssignmentChanges> _result = new ArrayList<TaskUserAssignmentChanges>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterTaskUserAssignmentChanges(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteUnsavedChanges() {
    __db.assertNotSuspendingTransaction();
    // The statement is compiled fresh on each call and runs inside a transaction.
    // executeUpdateDelete removes every row of the table, whatever its task or location.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM taskUserAssignmentChanges");
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskUserAssignmentAssoc> getTaskAssignmentByTaskID(final List<String> taskKeyList, final String locationId, final LocalDateTime startOfMonth, final LocalDateTime endOfMonth) {
    // The IN list is built at run time: one placeholder per key, then three fixed parameters. With
    // keys ["a","b"] the SQL reads IN (?,?) and the statement is acquired for 5 arguments.
    // locationId then binds at index 3, the start at 4 and the end at 5.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM taskUserAssignmentAssoc WHERE taskKey IN (");
    // taskKeyList must not be null, since size() is called on it directly.
    final int _inputSize = taskKeyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // BETWEEN includes both ends and compares Converters text, so the range follows date order
    // only as far as that text sorts chronologically. Rows whose syncState is 3 are excluded.
    _stringBuilder.append(") AND locationId = ? AND createdDate BETWEEN ? AND ? AND syncState != 3 ORDER BY createdDate ASC");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 3);
    int _argIndex = 1;
    // Keys bind in list order from index 1. A null entry binds NULL, which IN never matches.
    // Afterwards _argIndex points at the first fixed parameter.
    for (String _item : taskKeyList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    final String _tmpStartOfMonth = Converters.fromDateTime(startOfMonth);
    if (_tmpStartOfMonth == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpStartOfMonth);
    }
    _argIndex++;
    final String _tmpEndOfMonth = Converters.fromDateTime(endOfMonth);
    if (_tmpEndOfMonth == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpEndOfMonth);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
      // Each row maps through the Assoc converter, which also reads userKeyDash from this table.
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterTaskUserAssignmentAssoc(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskUserAssignmentAssoc> getTaskAssignmentChangesByCreatedDate(final String locationId, final LocalDateTime createdDate, final LocalDateTime endOfCreatedDate) {
    // This query reads the changes table yet maps its rows through the Assoc converter. Its
    // parameters run start, end, then locationId, unlike getTaskAssignmentByTaskID, which binds
    // locationId first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM taskUserAssignmentChanges WHERE createdDate BETWEEN ? AND ? AND locationId = ? AND syncState != 3", 3);
    int _argIndex = 1;
    // A date that converts to null binds NULL, and BETWEEN with a NULL bound selects no rows.
    final String _tmpCreatedDate0 = Converters.fromDateTime(createdDate);
    if (_tmpCreatedDate0 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpCreatedDate0);
    }
    _argIndex++;
    final String _tmpEndOfCreatedDate1 = Converters.fromDateTime(endOfCreatedDate);
    if (_tmpEndOfCreatedDate1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpEndOfCreatedDate1);
    }
    _argIndex++;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterTaskUserAssignmentAssoc(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are found by name. A column missing from the result gives index -1 and leaves its
  // field null, false or 0.
  private TaskUserAssignmentChanges __entityCursorConverterTaskUserAssignmentChanges(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfUserKey = CursorUtil.getColumnIndex(_cursor, "userKey");
    final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndex(_cursor, "taskKey");
    final int _cursorIndexOfDays = CursorUtil.getColumnIndex(_cursor, "days");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final String _tmpUserKey;
    _tmpUserKey = _cursorIndexOfUserKey == -1 || _cursor.isNull(_cursorIndexOfUserKey) ? null : _cursor.getString(_cursorIndexOfUserKey);
    final String _tmpTaskKey;
    _tmpTaskKey = _cursorIndexOfTaskKey == -1 || _cursor.isNull(_cursorIndexOfTaskKey) ? null : _cursor.getString(_cursorIndexOfTaskKey);
    final String _tmpDays;
    _tmpDays = _cursorIndexOfDays == -1 || _cursor.isNull(_cursorIndexOfDays) ? null : _cursor.getString(_cursorIndexOfDays);
    final LocalTime _tmpStartTime;
    // startTime follows the date pattern: a missing column gives null directly, while a NULL cell
    // is passed to Converters.toLocalTime as null.
    _tmpStartTime = _cursorIndexOfStartTime == -1 ? null : Converters.toLocalTime(_cursor.isNull(_cursorIndexOfStartTime) ? null : _cursor.getString(_cursorIndexOfStartTime));
    final LocalDateTime _tmpCreatedDate;
    _tmpCreatedDate = _cursorIndexOfCreatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
    final LocalDateTime _tmpUpdatedDate;
    _tmpUpdatedDate = _cursorIndexOfUpdatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate));
    final String _tmpCreatedBy;
    _tmpCreatedBy = _cursorIndexOfCreatedBy == -1 || _cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy);
    final String _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
    final boolean _tmpIsRemoved;
    _tmpIsRemoved = _cursorIndexOfIsRemoved == -1 ? false : _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
    final Integer _tmpMappedVersion;
    _tmpMappedVersion = _cursorIndexOfMappedVersion == -1 || _cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion);
    final int _tmpSyncState;
    _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : _cursor.getInt(_cursorIndexOfSyncState);
    // Five fields go in through the constructor, and the remaining seven are assigned by setters
    // afterwards.
    final TaskUserAssignmentChanges _entity = new TaskUserAssignmentChanges(_tmpKey, _tmpUserKey, _tmpTaskKey, _tmpDays, _tmpStartTime);
    _entity.setCreatedDate(_tmpCreatedDate);
    _entity.setUpdatedDate(_tmpUpdatedDate);
    _entity.setCreatedBy(_tmpCreatedBy);
    _entity.setLocationId(_tmpLocationId);
    _entity.setRemoved(_tmpIsRemoved);
    _entity.setMappedVersion(_tmpMappedVersion);
    _entity.setSyncState(_tmpSyncState);
    return _entity;
  }

  // This follows the Changes converter with userKeyDash added. The insert adapter above writes no
  // userKeyDash column to taskUserAssignmentChanges, so when getTaskAssignmentChangesByCreatedDate
  // supplies rows without that column, getColumnIndex gives -1 and userKeyDash stays null.
  private TaskUserAssignmentAssoc __entityCursorConverterTaskUserAssignmentAssoc(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfUserKey = CursorUtil.getColumnIndex(_cursor, "userKey");
    final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndex(_cursor, "taskKey");
    final int _cursorIndexOfDays = CursorUtil.getColumnIndex(_cursor, "days");
    final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndex(_cursor, "userKeyDash");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final String _tmpUserKey;
    _tmpUserKey = _cursorIndexOfUserKey == -1 || _cursor.isNull(_cursorIndexOfUserKey) ? null : _cursor.getString(_cursorIndexOfUserKey);
    final String _tmpTaskKey;
    _tmpTaskKey = _cursorIndexOfTaskKey == -1 || _cursor.isNull(_cursorIndexOfTaskKey) ? null : _cursor.getString(_cursorIndexOfTaskKey);
    final String _tmpDays;
    _tmpDays = _cursorIndexOfDays == -1 || _cursor.isNull(_cursorIndexOfDays) ? null : _cursor.getString(_cursorIndexOfDays);
    final String _tmpUserKeyDash;
    _tmpUserKeyDash = _cursorIndexOfUserKeyDash == -1 || _cursor.isNull(_cursorIndexOfUserKeyDash) ? null : _cursor.getString(_cursorIndexOfUserKeyDash);
    final LocalTime _tmpStartTime;
    _tmpStartTime = _cursorIndexOfStartTime == -1 ? null : Converters.toLocalTime(_cursor.isNull(_cursorIndexOfStartTime) ? null : _cursor.getString(_cursorIndexOfStartTime));
    final LocalDateTime _tmpCreatedDate;
    _tmpCreatedDate = _cursorIndexOfCreatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
    final LocalDateTime _tmpUpdatedDate;
    _tmpUpdatedDate = _cursorIndexOfUpdatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate));
    final String _tmpCreatedBy;
    _tmpCreatedBy = _cursorIndexOfCreatedBy == -1 || _cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy);
    final String _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
    final boolean _tmpIsRemoved;
    // isRemoved has no NULL check, and any non-zero value reads as true.
    _tmpIsRemoved = _cursorIndexOfIsRemoved == -1 ? false : _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
    final Integer _tmpMappedVersion;
    _tmpMappedVersion = _cursorIndexOfMappedVersion == -1 || _cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion);
    final int _tmpSyncState;
    _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : _cursor.getInt(_cursorIndexOfSyncState);
    // The constructor takes six values, with userKeyDash fifth, between days and startTime.
    final TaskUserAssignmentAssoc _entity = new TaskUserAssignmentAssoc(_tmpKey, _tmpUserKey, _tmpTaskKey, _tmpDays, _tmpUserKeyDash, _tmpStartTime);
    _entity.setCreatedDate(_tmpCreatedDate);
    _entity.setUpdatedDate(_tmpUpdatedDate);
    _entity.setCreatedBy(_tmpCreatedBy);
    _entity.setLocationId(_tmpLocationId);
    _entity.setRemoved(_tmpIsRemoved);
    _entity.setMappedVersion(_tmpMappedVersion);
    _entity.setSyncState(_tmpSyncState);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
