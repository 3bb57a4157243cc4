/*
 * Maps ChecklistScheduleMetaExec objects to and from rows of the `ChecklistScheduleMetaExec`
 * table. It uses the same pattern of three reusable insert, update and delete adapters, each
 * wrapped in its own transaction. Lookups by key or meta-exec key return one entity or null, and
 * list queries by location or sync state return lists. The class also holds two statements that
 * change many rows at once: a blocking bulk move from one sync state to another, and a suspend
 * method that soft-removes a schedule's rows created on a given day. That suspend method runs
 * through CoroutinesRoom with its own transaction. A further join query keeps, for each schedule
 * key, only its most recently updated row as of a given time. Every row read goes through one
 * shared cursor converter, and every date goes through Converters as text.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

/**
 * Room DAO implementation for ChecklistScheduleMetaExecDao, in the form Room's processor gives it:
 * the `ChecklistScheduleMetaExec` table's insert (OR REPLACE), update and delete adapters and the
 * queries ChecklistScheduleMetaExecDao declares, written against the table's columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistScheduleMetaExecDao_Impl extends ChecklistScheduleMetaExecDao {
  // Database shared by the adapters, the compiled statements and the queries below.
  private final RoomDatabase __db;

  // Insert-or-replace adapter used by insert, insertAll and the varargs insert.
  private final EntityInsertionAdapter<ChecklistScheduleMetaExec> __insertionAdapterOfChecklistScheduleMetaExec;

  // Delete adapter that binds only the key.
  private final EntityDeletionOrUpdateAdapter<ChecklistScheduleMetaExec> __deletionAdapterOfChecklistScheduleMetaExec;

  // Update adapter that rewrites all thirteen columns of the row whose key matches.
  private final EntityDeletionOrUpdateAdapter<ChecklistScheduleMetaExec> __updateAdapterOfChecklistScheduleMetaExec;

  public ChecklistScheduleMetaExecDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistScheduleMetaExec = new EntityInsertionAdapter<ChecklistScheduleMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This table's column order differs from the schedule table: startDate comes second and
        // checklistScheduleKey third. The bind positions below follow this list, so the two must
        // be changed together.
        return "INSERT OR REPLACE INTO `ChecklistScheduleMetaExec` (`key`,`startDate`,`checklistScheduleKey`,`endDate`,`checklistMetaExecKey`,`cronExpression`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ChecklistScheduleMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final String _tmpStartDate = Converters.fromDateTime(value.getStartDate());
        if (_tmpStartDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpStartDate);
        }
        if (value.getChecklistScheduleKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistScheduleKey());
        }
        final String _tmpEndDate = Converters.fromDateTime(value.getEndDate());
        if (_tmpEndDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpEndDate);
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChecklistMetaExecKey());
        }
        if (value.getCronExpression() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCronExpression());
        }
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpUpdatedDate);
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
        stmt.bindLong(11, (value.isRemoved() ? 1 : 0));
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklistScheduleMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistScheduleMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A null key binds NULL, which never equals a stored key, so nothing is deleted.
        return "DELETE FROM `ChecklistScheduleMetaExec` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ChecklistScheduleMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistScheduleMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistScheduleMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fourteen parameters: thirteen SET values in insert column order, then the key again at
        // position 14 for the WHERE clause. OR ABORT raises on a constraint conflict instead of
        // replacing rows.
        return "UPDATE OR ABORT `ChecklistScheduleMetaExec` SET `key` = ?,`startDate` = ?,`checklistScheduleKey` = ?,`endDate` = ?,`checklistMetaExecKey` = ?,`cronExpression` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ChecklistScheduleMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final String _tmpStartDate = Converters.fromDateTime(value.getStartDate());
        if (_tmpStartDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpStartDate);
        }
        if (value.getChecklistScheduleKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistScheduleKey());
        }
        final String _tmpEndDate = Converters.fromDateTime(value.getEndDate());
        if (_tmpEndDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpEndDate);
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChecklistMetaExecKey());
        }
        if (value.getCronExpression() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCronExpression());
        }
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpUpdatedDate);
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
        stmt.bindLong(11, (value.isRemoved() ? 1 : 0));
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        stmt.bindLong(13, value.getSyncState());
        // The WHERE key is read from the same getter as position 1, so the key column is set to
        // its own value. A null key updates no row.
        if (value.getKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKey());
        }
      }
    };
  }

  // The single write runs inside its own transaction. An exception skips setTransactionSuccessful,
  // and endTransaction then rolls it back.
  @Override
  public void insert(final ChecklistScheduleMetaExec obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistScheduleMetaExec.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All rows of the list commit or roll back together.
  @Override
  public void insertAll(final List<? extends ChecklistScheduleMetaExec> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistScheduleMetaExec.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A key with no row changes nothing and raises no error.
  @Override
  public void update(final ChecklistScheduleMetaExec obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistScheduleMetaExec.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each element is updated by key inside one shared transaction.
  @Override
  public void updateAll(final List<? extends ChecklistScheduleMetaExec> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistScheduleMetaExec.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the object's key, inside a transaction.
  @Override
  public void delete(final ChecklistScheduleMetaExec obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklistScheduleMetaExec.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The varargs objects are inserted in one transaction, like insertAll.
  @Override
  public void insert(final ChecklistScheduleMetaExec... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistScheduleMetaExec.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every row for the location, removed ones included, ordered by the stored text of createdDate.
  // A null locationId matches nothing and gives an empty list.
  @Override
  public List<ChecklistScheduleMetaExec> getAll(final String locationId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChecklistScheduleMetaExec WHERE locationId = ? ORDER BY createdDate ASC", 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChecklistScheduleMetaExec> _result = new ArrayList<ChecklistScheduleMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterChecklistScheduleMetaExec(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Only the first row is converted. If several rows share the meta-exec key and location, the
  // query sets no order for which one that is. Returns null when nothing matches.
  @Override
  public ChecklistScheduleMetaExec getSchedule(final String checklistMetaExecKey, final String locationId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChecklistScheduleMetaExec WHERE checklistMetaExecKey = ? AND locationId = ? LIMIT 1", 2);
    int _argIndex = 1;
    if (checklistMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistMetaExecKey);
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
      if (_cursor.moveToFirst()) {
        return __entityCursorConverterChecklistScheduleMetaExec(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lookup by primary key within a location. The query has no LIMIT, but only the first row is
  // read, and null comes back when none matches.
  @Override
  public ChecklistScheduleMetaExec get(final String checklistScheduleMetaExecKey, final String locationId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChecklistScheduleMetaExec WHERE `key` = ? AND locationId = ?", 2);
    int _argIndex = 1;
    if (checklistScheduleMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistScheduleMetaExecKey);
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
      if (_cursor.moveToFirst()) {
        return __entityCursorConverterChecklistScheduleMetaExec(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The sync state is bound as a plain integer and rows come newest createdDate first. Removed
  // rows are not filtered out here.
  @Override
  public List<ChecklistScheduleMetaExec> getBy(final int syncState, final String locationId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChecklistScheduleMetaExec WHERE syncState = ? AND locationId = ? ORDER BY createdDate DESC", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncState);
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
      final List<ChecklistScheduleMetaExec> _result = new ArrayList<ChecklistScheduleMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterChecklistScheduleMetaExec(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Moves every row of the location from one sync state to another in a single statement. For
  // example, update(1, 2, "L") sets syncState to 2 on all rows of location "L" whose syncState is
  // 1, and leaves rows in any other state alone.
  @Override
  public void update(final int fromSyncState, final int toSyncState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // Compiled fresh on each call rather than held as a field, and closed in the finally block
    // below.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE ChecklistScheduleMetaExec SET syncState = ? WHERE syncState = ? AND locationId = ?");
    int _argIndex = 1;
    // The SET placeholder comes before the WHERE placeholders, so toSyncState is bound first and
    // fromSyncState second, the reverse of the parameter order.
    _stmt.bindLong(_argIndex, toSyncState);
    _argIndex++;
    _stmt.bindLong(_argIndex, fromSyncState);
    _argIndex++;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Closing happens after endTransaction, and an exception from close is swallowed so it
      // cannot hide the result of the update.
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  // The inner query keeps the location's rows with updatedDate at or before the given time and,
  // per checklistScheduleKey, finds the largest updatedDate. The outer join keeps the rows
  // carrying that maximum, then drops them if they are removed. For example, a schedule with rows
  // updated at 10:00 and 12:00, queried at 11:00, yields its 10:00 row. If that row is removed,
  // the schedule yields nothing, with no fallback to an older row. Two rows tied on the maximum
  // both come back.
  @Override
  public List<ChecklistScheduleMetaExec> getLatestScheduleList(final String locationId, final LocalDateTime date) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT metaExec.* FROM ChecklistScheduleMetaExec metaExec INNER JOIN (SELECT checklistScheduleKey ID, MAX(updatedDate) AS maxDate FROM ChecklistScheduleMetaExec WHERE locationId = ? AND updatedDate <= DATETIME(?) GROUP BY checklistScheduleKey) groupedMetaExec ON metaExec.checklistScheduleKey = groupedMetaExec.ID AND metaExec.updatedDate = groupedMetaExec.maxDate AND metaExec.isRemoved = 0 ORDER BY metaExec.createdDate DESC", 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    // The cut-off time is converted to text with the same converter used on writes, then wrapped
    // in DATETIME in the SQL. A null date binds NULL, so no row passes the filter.
    final String _tmpDate1 = Converters.fromDateTime(date);
    if (_tmpDate1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpDate1);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChecklistScheduleMetaExec> _result = new ArrayList<ChecklistScheduleMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterChecklistScheduleMetaExec(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspend method seen from Java: it returns Object and takes a Continuation.
  // CoroutinesRoom.execute runs the callable with its transaction flag set to true and resumes the
  // caller when it finishes. The statement soft-removes a schedule's active rows created on the
  // given day: it sets isRemoved to 1 and stamps them with the new updatedDate and sync status.
  @Override
  public Object updateOlderChecklistScheduleMetaExecToday(final String checklistScheduleKey, final LocalDateTime newUpdatedDate, final LocalDate todayDate, final int syncStatus, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // DATE() cuts createdDate down to its day before comparing, so a row created at any time
        // on todayDate qualifies while rows from other days are left alone. The isRemoved = 0 test
        // keeps already-removed rows, and their earlier updatedDate, untouched.
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE ChecklistScheduleMetaExec SET updatedDate = DATETIME(?), syncState = ?, isRemoved = 1 WHERE checklistScheduleKey = ? AND DATE(createdDate) = DATE(?) AND isRemoved = 0");
        int _argIndex = 1;
        final String _tmpNewUpdatedDate0 = Converters.fromDateTime(newUpdatedDate);
        if (_tmpNewUpdatedDate0 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmpNewUpdatedDate0);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, syncStatus);
        _argIndex++;
        if (checklistScheduleKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, checklistScheduleKey);
        }
        _argIndex++;
        // The day is converted with Converters.fromDate, not fromDateTime, because only a calendar
        // date is passed here.
        final String _tmpTodayDate3 = Converters.fromDate(todayDate);
        if (_tmpTodayDate3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmpTodayDate3);
        }
        _argIndex++;
        // A transaction is also opened here inside the callable. The update commits only if
        // executeUpdateDelete returns without throwing.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Column indexes are looked up by name, so the converter also works on the aliased metaExec.*
  // rows from the join query. A missing column falls back to null, false or 0, and a NULL date
  // cell passes null into Converters.toDateTime.
  private ChecklistScheduleMetaExec __entityCursorConverterChecklistScheduleMetaExec(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
    final int _cursorIndexOfChecklistScheduleKey = CursorUtil.getColumnIndex(_cursor, "checklistScheduleKey");
    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
    final int _cursorIndexOfChecklistMetaExecKey = CursorUtil.getColumnIndex(_cursor, "checklistMetaExecKey");
    final int _cursorIndexOfCronExpression = CursorUtil.getColumnIndex(_cursor, "cronExpression");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final LocalDateTime _tmpStartDate;
    _tmpStartDate = _cursorIndexOfStartDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate));
    final String _tmpChecklistScheduleKey;
    _tmpChecklistScheduleKey = _cursorIndexOfChecklistScheduleKey == -1 || _cursor.isNull(_cursorIndexOfChecklistScheduleKey) ? null : _cursor.getString(_cursorIndexOfChecklistScheduleKey);
    final LocalDateTime _tmpEndDate;
    _tmpEndDate = _cursorIndexOfEndDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate));
    final String _tmpChecklistMetaExecKey;
    _tmpChecklistMetaExecKey = _cursorIndexOfChecklistMetaExecKey == -1 || _cursor.isNull(_cursorIndexOfChecklistMetaExecKey) ? null : _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
    final String _tmpCronExpression;
    _tmpCronExpression = _cursorIndexOfCronExpression == -1 || _cursor.isNull(_cursorIndexOfCronExpression) ? null : _cursor.getString(_cursorIndexOfCronExpression);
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
    // The constructor takes six fields in its own order: key, startDate, checklistScheduleKey,
    // endDate, checklistMetaExecKey, cronExpression. The audit, location, flag and sync fields are
    // set afterwards by setters.
    final ChecklistScheduleMetaExec _entity = new ChecklistScheduleMetaExec(_tmpKey, _tmpStartDate, _tmpChecklistScheduleKey, _tmpEndDate, _tmpChecklistMetaExecKey, _tmpCronExpression);
    _entity.setCreatedDate(_tmpCreatedDate);
    _entity.setUpdatedDate(_tmpUpdatedDate);
    _entity.setCreatedBy(_tmpCreatedBy);
    _entity.setLocationId(_tmpLocationId);
    _entity.setRemoved(_tmpIsRemoved);
    _entity.setMappedVersion(_tmpMappedVersion);
    _entity.setSyncState(_tmpSyncState);
    return _entity;
  }

  // Converters is reached only through static calls, so no converter instances are required and
  // the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
