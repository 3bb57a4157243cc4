/*
 * Stores Session entities in the `Sessions` table and reads them back by location or as a bare key
 * list. Insert, update and delete run through adapters built once in the constructor, each wrapped
 * in its own transaction on the shared RoomDatabase. Inserts replace any conflicting row, and
 * updates and deletes match on `key`. Reads bind arguments into a pooled query, map each row with
 * __entityCursorConverterSession, then close the cursor and release the statement. Times and
 * date-times are stored as strings through Converters, and the two flags are stored as 0 or 1.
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
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.Session;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 * Room DAO implementation for SessionDao, in the form Room's processor gives it: the `Sessions`
 * table's insert (OR REPLACE), update and delete adapters and the queries SessionDao declares,
 * written against the table's columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl extends SessionDao {
  // Every adapter and query shares this database, and each write method opens and ends a
  // transaction on it.
  private final RoomDatabase __db;

  // The statement comes from createQuery, and bind fills its thirteen placeholders once per
  // Session.
  private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;

  private final EntityDeletionOrUpdateAdapter<Session> __deletionAdapterOfSession;

  private final EntityDeletionOrUpdateAdapter<Session> __updateAdapterOfSession;

  public SessionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the placeholder indexes in bind, with key at 1 and syncState at
        // 13. Any column change must renumber bind to match.
        return "INSERT OR REPLACE INTO `Sessions` (`key`,`name`,`isEnabled`,`startTime`,`endTime`,`color`,`displayOrder`,`createdDate`,`updatedDate`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Session value) {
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
        // isEnabled is a nullable flag. Null binds NULL, true binds 1 and false binds 0, so the
        // column can hold three states.
        if (value.isEnabled() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, (value.isEnabled() ? 1 : 0));
        }
        // Start and end times are turned into strings by Converters.fromLocalTime. A null result
        // is written as NULL.
        final String _tmpStartTime = Converters.fromLocalTime(value.getStartTime());
        if (_tmpStartTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpStartTime);
        }
        final String _tmpEndTime = Converters.fromLocalTime(value.getEndTime());
        if (_tmpEndTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpEndTime);
        }
        if (value.getColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColor());
        }
        // A null displayOrder is stored as NULL, and any other value is widened to a long.
        if (value.getDisplayOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDisplayOrder());
        }
        // Created and updated dates use Converters.fromDateTime, and a null result binds NULL.
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpUpdatedDate);
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocationId());
        }
        // isRemoved has no NULL branch and is always written as 1 or 0.
        stmt.bindLong(11, (value.isRemoved() ? 1 : 0));
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        // syncState is bound with no null check.
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__deletionAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The delete matches on key alone, so the other fields of the Session are ignored.
        return "DELETE FROM `Sessions` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Session value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT fails the statement on a constraint violation. `key` is written back to itself
        // because the same value selects the row in the WHERE clause.
        return "UPDATE OR ABORT `Sessions` SET `key` = ?,`name` = ?,`isEnabled` = ?,`startTime` = ?,`endTime` = ?,`color` = ?,`displayOrder` = ?,`createdDate` = ?,`updatedDate` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Session value) {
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
        if (value.isEnabled() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, (value.isEnabled() ? 1 : 0));
        }
        final String _tmpStartTime = Converters.fromLocalTime(value.getStartTime());
        if (_tmpStartTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpStartTime);
        }
        final String _tmpEndTime = Converters.fromLocalTime(value.getEndTime());
        if (_tmpEndTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpEndTime);
        }
        if (value.getColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColor());
        }
        if (value.getDisplayOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDisplayOrder());
        }
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpUpdatedDate);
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
        // Placeholder 14 repeats the key for the WHERE clause. A null key matches no row, since
        // `key = NULL` is never true, so nothing changes.
        if (value.getKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final Session obj) {
    // This is Room's guard against running this blocking call while a suspending transaction is
    // open on the database.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached. An exception leaves it
    // unset, and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSession.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Session> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failing row undoes every row in the call.
      __insertionAdapterOfSession.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Session obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so a Session whose key is absent updates nothing and
      // raises no error.
      __updateAdapterOfSession.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends Session> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated inside the single transaction, so one failure rolls back the
      // batch.
      __updateAdapterOfSession.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Session obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a Session whose key is not in the table removes nothing and raises no error.
      __deletionAdapterOfSession.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Session... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This varargs overload takes the same single-transaction path as insertAll.
      __insertionAdapterOfSession.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Session> getAll(final String locationId) {
    // The statement is taken from Room's pool for one argument and is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Sessions WHERE locationId = ?", 1);
    int _argIndex = 1;
    // A null locationId binds NULL, which `locationId = ?` never matches, so the result is an
    // empty list.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count, so no match gives an empty list rather than null.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterSession(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if row conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllKeys() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `key` FROM Sessions", 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // `key` is the only selected column, so it sits at index 0. A NULL key becomes a null
        // element.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Each field's column index is looked up by name for every row. CursorUtil.getColumnIndex gives
  // -1 when the query did not select that column, and the field then takes a default.
  private Session __entityCursorConverterSession(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
    final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "color");
    final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final String _tmpName;
    _tmpName = _cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
    final Boolean _tmpIsEnabled;
    // A missing or NULL isEnabled column yields null, so the three-state flag written by bind
    // survives a round trip.
    _tmpIsEnabled = _cursorIndexOfIsEnabled == -1 || _cursor.isNull(_cursorIndexOfIsEnabled) ? null : _cursor.getInt(_cursorIndexOfIsEnabled) != 0;
    final LocalTime _tmpStartTime;
    // A missing column gives null without calling Converters. A NULL value passes null into
    // Converters.toLocalTime.
    _tmpStartTime = _cursorIndexOfStartTime == -1 ? null : Converters.toLocalTime(_cursor.isNull(_cursorIndexOfStartTime) ? null : _cursor.getString(_cursorIndexOfStartTime));
    final LocalTime _tmpEndTime;
    _tmpEndTime = _cursorIndexOfEndTime == -1 ? null : Converters.toLocalTime(_cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime));
    final String _tmpColor;
    _tmpColor = _cursorIndexOfColor == -1 || _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
    final Integer _tmpDisplayOrder;
    // A missing or NULL displayOrder yields null rather than 0.
    _tmpDisplayOrder = _cursorIndexOfDisplayOrder == -1 || _cursor.isNull(_cursorIndexOfDisplayOrder) ? null : _cursor.getInt(_cursorIndexOfDisplayOrder);
    final LocalDateTime _tmpCreatedDate;
    // Dates follow the same rule as the times: a missing column gives null, and a NULL value goes
    // to Converters.toDateTime as null.
    _tmpCreatedDate = _cursorIndexOfCreatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
    final LocalDateTime _tmpUpdatedDate;
    _tmpUpdatedDate = _cursorIndexOfUpdatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate));
    final String _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
    final boolean _tmpIsRemoved;
    // A missing isRemoved column defaults to false, and otherwise any nonzero integer reads as
    // true.
    _tmpIsRemoved = _cursorIndexOfIsRemoved == -1 ? false : _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
    final Integer _tmpMappedVersion;
    _tmpMappedVersion = _cursorIndexOfMappedVersion == -1 || _cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion);
    final int _tmpSyncState;
    // A missing syncState column defaults to 0.
    _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : _cursor.getInt(_cursorIndexOfSyncState);
    // Seven fields go through the constructor, and the remaining ones are applied through setters.
    final Session _entity = new Session(_tmpKey, _tmpName, _tmpIsEnabled, _tmpStartTime, _tmpEndTime, _tmpColor, _tmpDisplayOrder);
    _entity.setCreatedDate(_tmpCreatedDate);
    _entity.setUpdatedDate(_tmpUpdatedDate);
    _entity.setLocationId(_tmpLocationId);
    _entity.setRemoved(_tmpIsRemoved);
    _entity.setMappedVersion(_tmpMappedVersion);
    _entity.setSyncState(_tmpSyncState);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because Converters is used only through static calls, so no converter
    // instance has to be provided to this DAO.
    return Collections.emptyList();
  }
}
