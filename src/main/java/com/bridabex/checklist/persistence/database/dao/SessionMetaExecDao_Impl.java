/*
 * Maps SessionMetaExec entities to rows of the SessionMetaExec table and back. The constructor
 * builds three statement adapters once, and each binds an entity's fields to positional
 * parameters: insert-or-replace over all fifteen columns, delete by key, and a full-row update
 * matched by key. Every write method wraps its adapter call or statement in a transaction on the
 * shared RoomDatabase. The list queries bind their arguments, walk a Cursor and turn each row into
 * an entity through one private converter. The suspending soft-delete runs through CoroutinesRoom
 * rather than on the caller's thread.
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
import com.bridabex.checklist.persistence.database.entity.SessionMetaExec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 * Room DAO implementation for SessionMetaExecDao, in the form Room's processor gives it: the
 * `SessionMetaExec` table's insert (OR REPLACE), update and delete adapters and the queries
 * SessionMetaExecDao declares, written against the table's columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionMetaExecDao_Impl extends SessionMetaExecDao {
  // Database shared by every adapter and method here; each write begins and ends its own
  // transaction on it, nesting inside any transaction the caller already holds.
  private final RoomDatabase __db;

  // Insert adapter reused by the single, list and varargs insert overloads so all three write rows
  // the same way.
  private final EntityInsertionAdapter<SessionMetaExec> __insertionAdapterOfSessionMetaExec;

  // Delete adapter; it binds only the key, so the rest of the entity passed in does not affect
  // which row goes.
  private final EntityDeletionOrUpdateAdapter<SessionMetaExec> __deletionAdapterOfSessionMetaExec;

  // Update adapter; it rewrites every column of the row whose key matches the entity's key.
  private final EntityDeletionOrUpdateAdapter<SessionMetaExec> __updateAdapterOfSessionMetaExec;

  // Builds the three adapters against the given database; nothing is run here, and the SQL is only
  // used once a write method calls an adapter.
  public SessionMetaExecDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionMetaExec = new EntityInsertionAdapter<SessionMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes on a unique constraint is removed and the new one
        // written, instead of the insert failing. The fifteen placeholders are positional, so
        // their order must match the bind indexes below.
        return "INSERT OR REPLACE INTO `SessionMetaExec` (`key`,`sessionKey`,`name`,`isEnabled`,`startTime`,`endTime`,`color`,`displayOrder`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SessionMetaExec value) {
        // Each nullable reference field binds SQL NULL explicitly, because bindString needs a
        // non-null string.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getSessionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.isEnabled() == null) {
          stmt.bindNull(4);
        } else {
          // The Boolean is stored as 1 or 0, and null stays NULL, so the column keeps three states
          // (true, false, unset).
          stmt.bindLong(4, (value.isEnabled() ? 1 : 0));
        }
        // Time values are turned into text by Converters; a null result is bound as NULL rather
        // than as a string.
        final String _tmpStartTime = Converters.fromLocalTime(value.getStartTime());
        if (_tmpStartTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpStartTime);
        }
        final String _tmpEndTime = Converters.fromLocalTime(value.getEndTime());
        if (_tmpEndTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpEndTime);
        }
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
        if (value.getDisplayOrder() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDisplayOrder());
        }
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpUpdatedDate);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocationId());
        }
        // isRemoved is a primitive boolean, so this column always gets 0 or 1 and never NULL.
        stmt.bindLong(13, (value.isRemoved() ? 1 : 0));
        if (value.getMappedVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getMappedVersion());
        }
        // syncState is a primitive int and is bound as-is, with no null case.
        stmt.bindLong(15, value.getSyncState());
      }
    };
    this.__deletionAdapterOfSessionMetaExec = new EntityDeletionOrUpdateAdapter<SessionMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key decides the match. A null key binds NULL, and key = NULL is never true in
        // SQL, so such a call deletes nothing.
        return "DELETE FROM `SessionMetaExec` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SessionMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfSessionMetaExec = new EntityDeletionOrUpdateAdapter<SessionMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes. key is
        // both set and matched, so it is rewritten to the same value it was found by.
        return "UPDATE OR ABORT `SessionMetaExec` SET `key` = ?,`sessionKey` = ?,`name` = ?,`isEnabled` = ?,`startTime` = ?,`endTime` = ?,`color` = ?,`displayOrder` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final SessionMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getSessionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.isEnabled() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, (value.isEnabled() ? 1 : 0));
        }
        final String _tmpStartTime = Converters.fromLocalTime(value.getStartTime());
        if (_tmpStartTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpStartTime);
        }
        final String _tmpEndTime = Converters.fromLocalTime(value.getEndTime());
        if (_tmpEndTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpEndTime);
        }
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
        if (value.getDisplayOrder() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDisplayOrder());
        }
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpUpdatedDate);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocationId());
        }
        stmt.bindLong(13, (value.isRemoved() ? 1 : 0));
        if (value.getMappedVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getMappedVersion());
        }
        stmt.bindLong(15, value.getSyncState());
        // Parameter 16 is the WHERE key and takes the same value as parameter 1, so an update can
        // never move a row to a different key.
        if (value.getKey() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final SessionMetaExec obj) {
    // Fails fast if this blocking call is made on a thread that is inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionMetaExec.insert(obj);
      // Marking success before endTransaction makes it commit. An exception from the adapter skips
      // this line, so endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends SessionMetaExec> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so one failing row rolls back every row of the
      // call.
      __insertionAdapterOfSessionMetaExec.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SessionMetaExec obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of rows changed, which is dropped here; an entity with no stored
      // key changes nothing and raises no error.
      __updateAdapterOfSessionMetaExec.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends SessionMetaExec> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are updated inside one transaction, so a failure aborts the whole batch.
      __updateAdapterOfSessionMetaExec.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SessionMetaExec obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a key that is not stored succeeds silently with zero rows affected.
      __deletionAdapterOfSessionMetaExec.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SessionMetaExec... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of insert with the same replace and transaction behaviour as the single and
      // list forms.
      __insertionAdapterOfSessionMetaExec.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SessionMetaExec> getAll(final String locationId) {
    // Pooled query with one argument slot; it must be released in the finally block below or the
    // pooled object is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SessionMetaExec WHERE locationId = ?", 1);
    int _argIndex = 1;
    // A null locationId binds NULL, and locationId = NULL never holds in SQL, so the result is
    // then an empty list.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, not copied into memory first, so it must be fully consumed
    // before closing.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presizing from getCount avoids regrowing the list; an empty result gives an empty list,
      // never null.
      final List<SessionMetaExec> _result = new ArrayList<SessionMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterSessionMetaExec(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and on both the normal
      // and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionMetaExec> getAllForDate(final String locationId, final LocalDateTime endOfDate) {
    // Returns rows at the given location or with an empty locationId, created at or before
    // endOfDate. DATETIME normalises both sides so they are compared as date-times rather than as
    // raw strings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SessionMetaExec WHERE (locationId = ? OR locationId = '') AND DATETIME(createdDate) <= DATETIME(?)", 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    // If the converter yields null, DATETIME(NULL) is NULL and the comparison is never true, so no
    // rows come back.
    final String _tmpEndOfDate1 = Converters.fromDateTime(endOfDate);
    if (_tmpEndOfDate1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpEndOfDate1);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SessionMetaExec> _result = new ArrayList<SessionMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterSessionMetaExec(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionMetaExec> getBy(final int syncState, final String locationId) {
    // Both filters must match. A row at the location with another syncState, or a null locationId
    // argument, gives no result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SessionMetaExec WHERE syncState = ? AND locationId = ?", 2);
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
      final List<SessionMetaExec> _result = new ArrayList<SessionMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterSessionMetaExec(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final int fromSyncState, final int toSyncState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // The statement is compiled on each call and closed in the finally block, unlike the adapters,
    // which are kept and reused.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE SessionMetaExec SET syncState = ? WHERE syncState = ? AND locationId = ?");
    int _argIndex = 1;
    // toSyncState fills the SET slot (parameter 1) and fromSyncState the WHERE slot (parameter 2).
    // For example, update(0, 1, loc) moves every row at loc with syncState 0 to 1; swapping the
    // binds would move them the other way.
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
      // Errors from closing the statement are ignored, so they cannot replace an exception already
      // thrown inside the try.
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public Object updateOlderSessionMetaExecToday(final String sessionKey, final LocalDateTime newUpdatedDate, final LocalDate todayDate, final int syncStatus, final Continuation<? super Unit> $completion) {
    // true runs the callable inside a Room transaction on Room's own executor; the caller suspends
    // until it finishes and is then resumed with Unit through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Marks matching rows removed instead of deleting them, and stamps updatedDate and
        // syncState. DATE() drops the time of day, so any row of sessionKey created on todayDate's
        // calendar day matches. The isRemoved = 0 filter makes a second run match nothing.
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE SessionMetaExec SET updatedDate = ?, syncState = ?, isRemoved = 1 WHERE sessionKey = ? AND DATE(createdDate) = DATE(?) AND isRemoved = 0");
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
        if (sessionKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionKey);
        }
        _argIndex++;
        // LocalDate goes through its own converter, and DATE() on the SQL side reduces both values
        // to a day before comparing.
        final String _tmpTodayDate3 = Converters.fromDate(todayDate);
        if (_tmpTodayDate3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmpTodayDate3);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Returned inside the try so the finally block still ends the transaction after the
          // commit mark.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Builds one entity from the cursor's current row. Column indexes are looked up by name, and a
  // missing column gives -1, which yields null for nullable fields and the default for primitives.
  private SessionMetaExec __entityCursorConverterSessionMetaExec(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndex(_cursor, "sessionKey");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
    final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "color");
    final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final String _tmpSessionKey;
    _tmpSessionKey = _cursorIndexOfSessionKey == -1 || _cursor.isNull(_cursorIndexOfSessionKey) ? null : _cursor.getString(_cursorIndexOfSessionKey);
    final String _tmpName;
    _tmpName = _cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
    final Boolean _tmpIsEnabled;
    // Any nonzero stored value reads back as true, and NULL stays null, mirroring the three-state
    // write in the adapters.
    _tmpIsEnabled = _cursorIndexOfIsEnabled == -1 || _cursor.isNull(_cursorIndexOfIsEnabled) ? null : _cursor.getInt(_cursorIndexOfIsEnabled) != 0;
    final LocalTime _tmpStartTime;
    // For time columns the converter is called even when the stored value is NULL, with null as
    // its input; what it returns for null decides the field.
    _tmpStartTime = _cursorIndexOfStartTime == -1 ? null : Converters.toLocalTime(_cursor.isNull(_cursorIndexOfStartTime) ? null : _cursor.getString(_cursorIndexOfStartTime));
    final LocalTime _tmpEndTime;
    _tmpEndTime = _cursorIndexOfEndTime == -1 ? null : Converters.toLocalTime(_cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime));
    final String _tmpColor;
    _tmpColor = _cursorIndexOfColor == -1 || _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
    final Integer _tmpDisplayOrder;
    _tmpDisplayOrder = _cursorIndexOfDisplayOrder == -1 || _cursor.isNull(_cursorIndexOfDisplayOrder) ? null : _cursor.getInt(_cursorIndexOfDisplayOrder);
    final LocalDateTime _tmpCreatedDate;
    _tmpCreatedDate = _cursorIndexOfCreatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
    final LocalDateTime _tmpUpdatedDate;
    _tmpUpdatedDate = _cursorIndexOfUpdatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate));
    final String _tmpCreatedBy;
    _tmpCreatedBy = _cursorIndexOfCreatedBy == -1 || _cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy);
    final String _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
    final boolean _tmpIsRemoved;
    // isRemoved has no null case: a missing column gives false, otherwise nonzero means true.
    _tmpIsRemoved = _cursorIndexOfIsRemoved == -1 ? false : _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
    final Integer _tmpMappedVersion;
    _tmpMappedVersion = _cursorIndexOfMappedVersion == -1 || _cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion);
    final int _tmpSyncState;
    // A missing syncState column gives 0.
    _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : _cursor.getInt(_cursorIndexOfSyncState);
    // The constructor takes only the first eight columns; the audit, location and sync fields are
    // set through setters afterwards, so every column read above still reaches the entity.
    final SessionMetaExec _entity = new SessionMetaExec(_tmpKey, _tmpSessionKey, _tmpName, _tmpIsEnabled, _tmpStartTime, _tmpEndTime, _tmpColor, _tmpDisplayOrder);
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
    // Returns an empty list because this DAO needs no converter instances supplied; Converters is
    // called only through its static methods.
    return Collections.emptyList();
  }
}
