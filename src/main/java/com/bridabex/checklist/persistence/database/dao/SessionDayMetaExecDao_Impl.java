/*
 * Stores and reads SessionDayMetaExec rows in a SQLite table through Room, one row per `key`,
 * holding session-day and session keys, a day number, an enabled flag, created and updated
 * timestamps, creator, location, a removed flag, a mapped version and a sync state. The
 * constructor builds insert, delete and update adapters and two shared update statements once;
 * each adapter binds an entity's fields to statement parameters in a fixed column order. Read
 * methods bind their arguments, walk a cursor and rebuild entities, turning integers back into
 * booleans and strings back into LocalDateTime through Converters. Each blocking write runs inside
 * a transaction that is committed only if setTransactionSuccessful is reached before
 * endTransaction. The one suspending method runs the same pattern through CoroutinesRoom.
 */
package com.bridabex.checklist.persistence.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.SessionDayMetaExec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionDayMetaExecDao_Impl extends SessionDayMetaExecDao {
  /**
   * Database that every adapter, shared statement and query here runs against; it also supplies
   * the begin, mark-successful and end transaction calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict inserter used by insert(item) and insertAll: a row that clashes with an
   * existing one on a unique or primary key constraint overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<SessionDayMetaExec> __insertionAdapterOfSessionDayMetaExec;

  /**
   * Abort-on-conflict inserter used only by the varargs insert; a constraint clash throws instead
   * of replacing the stored row.
   */
  private final EntityInsertionAdapter<SessionDayMetaExec> __insertionAdapterOfSessionDayMetaExec_1;

  /**
   * Deletes by `key` alone, so only the entity's key matters when deleting; its other fields are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<SessionDayMetaExec> __deletionAdapterOfSessionDayMetaExec;

  /**
   * Updates every column of the row found by the entity's current `key`.
   */
  private final EntityDeletionOrUpdateAdapter<SessionDayMetaExec> __updateAdapterOfSessionDayMetaExec;

  /**
   * Reusable statement that moves every row of one location from one sync state to another; used
   * by update(int, int, String).
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Reusable statement that soft-deletes one session day's rows created on a given date; used by
   * the suspending updateOlderSessionDayMetaExecToday.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOlderSessionDayMetaExecToday;

  public SessionDayMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionDayMetaExec = new EntityInsertionAdapter<SessionDayMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // Column order here fixes parameter indexes 1 to 12, and bind below must use the same
        // order; adding or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `SessionDayMetaExec` (`key`,`sessionDayKey`,`sessionKey`,`day`,`isEnabled`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionDayMetaExec value) {
        // Nullable text fields bind SQL NULL rather than a string when absent; the same pattern
        // repeats for each nullable column.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getSessionDayKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionDayKey());
        }
        if (value.getSessionKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionKey());
        }
        // day is a primitive int, so a value is always bound here, never NULL.
        stmt.bindLong(4, value.getDay());
        final Integer _tmp;
        // isEnabled is a nullable Boolean stored as an integer with three possible states: null
        // becomes NULL, true becomes 1, false becomes 0.
        if (value.isEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.isEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        Converters _converters = Converters.INSTANCE;
        // Timestamps are stored as the text that Converters.fromDateTime produces; if that call
        // returns null, NULL is bound for the column.
        final String _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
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
        // isRemoved is a primitive boolean, so it is always stored as 1 or 0 and never as NULL.
        final int _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        // mappedVersion is a nullable Integer; when it is absent, NULL is bound instead of 0.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMappedVersion());
        }
        // syncState is a primitive int, always bound; the bulk update and getBy filter on it.
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__insertionAdapterOfSessionDayMetaExec_1 = new EntityInsertionAdapter<SessionDayMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // Same columns and bindings as the replace inserter; only the conflict clause differs,
        // here OR ABORT.
        return "INSERT OR ABORT INTO `SessionDayMetaExec` (`key`,`sessionDayKey`,`sessionKey`,`day`,`isEnabled`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionDayMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getSessionDayKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionDayKey());
        }
        if (value.getSessionKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionKey());
        }
        stmt.bindLong(4, value.getDay());
        final Integer _tmp;
        if (value.isEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.isEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        Converters _converters = Converters.INSTANCE;
        final String _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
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
        final int _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMappedVersion());
        }
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfSessionDayMetaExec = new EntityDeletionOrUpdateAdapter<SessionDayMetaExec>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `SessionDayMetaExec` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionDayMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfSessionDayMetaExec = new EntityDeletionOrUpdateAdapter<SessionDayMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // Sets all twelve columns, `key` included, and uses a 13th parameter for the WHERE clause;
        // a row whose key matches nothing is left untouched and no error is raised.
        return "UPDATE OR ABORT `SessionDayMetaExec` SET `key` = ?,`sessionDayKey` = ?,`sessionKey` = ?,`day` = ?,`isEnabled` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionDayMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getSessionDayKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionDayKey());
        }
        if (value.getSessionKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionKey());
        }
        stmt.bindLong(4, value.getDay());
        final Integer _tmp;
        if (value.isEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.isEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        Converters _converters = Converters.INSTANCE;
        final String _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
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
        final int _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMappedVersion());
        }
        stmt.bindLong(12, value.getSyncState());
        // The WHERE key is bound from the same getter as parameter 1, so an update never changes a
        // row's key; it only rewrites the other columns of the row with that key.
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is new state first, then old state, then location; for example,
        // update(0, 1, "L1") binds 1, 0, "L1", so rows of L1 in state 0 move to state 1. A null
        // location binds NULL, and `= NULL` never matches, so no row changes.
        final String _query = "UPDATE SessionDayMetaExec set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOlderSessionDayMetaExecToday = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks matching rows removed, stamps updatedDate and sets syncState, but only for rows of
        // the session day that are not yet removed and whose createdDate falls on the given date.
        // DATE() cuts both sides to their date part; when a string is in a form SQLite's date
        // functions can't read, DATE yields NULL and that row is skipped.
        final String _query = "UPDATE SessionDayMetaExec SET updatedDate = ?, syncState = ?, isRemoved = 1 WHERE sessionDayKey = ? AND DATE(createdDate) = DATE(?) AND isRemoved = 0";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No extra type converters are declared; date conversion goes straight through the Converters
    // object.
    return Collections.emptyList();
  }

  @Override
  public List<SessionDayMetaExec> getAll(final String location) {
    // Filters on location only; passing null binds NULL, and `locationId = NULL` is never true, so
    // the result is then an empty list.
    final String _sql = "SELECT * FROM SessionDayMetaExec WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    // Blocking query: this guard refuses to run while a suspending Room transaction is open on the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here
      // rather than giving wrong values later.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSessionDayKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionDayKey");
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionKey");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // The list is sized to the cursor's row count; an empty table gives an empty list, never
      // null.
      final List<SessionDayMetaExec> _result = new ArrayList<SessionDayMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item = null;
        } else {
          _item = _cursor.getString(_cursorIndexOfKey);
        }
        final String _item_1;
        if (_cursor.isNull(_cursorIndexOfSessionDayKey)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(_cursorIndexOfSessionDayKey);
        }
        final String _item_2;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _item_2 = null;
        } else {
          _item_2 = _cursor.getString(_cursorIndexOfSessionKey);
        }
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final Boolean _tmpIsEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        // Stored integer back to a nullable Boolean: NULL gives null, 0 gives false, and any other
        // value gives true.
        _tmpIsEnabled = _tmp == null ? null : _tmp != 0;
        // The constructor takes key, session-day key, session key, day and enabled flag; the
        // remaining columns are filled in through setters afterwards.
        final SessionDayMetaExec _item_3 = new SessionDayMetaExec(_item,_item_1,_item_2,_tmpDay,_tmpIsEnabled);
        final Converters _converters = Converters.INSTANCE;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // Text from the column is turned back into a LocalDateTime by Converters.toDateTime; a
        // NULL column passes null to that call.
        _item_3.setCreatedDate(Converters.toDateTime(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _item_3.setUpdatedDate(Converters.toDateTime(_tmp_2));
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _item_3.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _item_3.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        // Any nonzero stored value reads back as removed.
        _tmpIsRemoved = _tmp_3 != 0;
        _item_3.setRemoved(_tmpIsRemoved);
        final Integer _tmpMappedVersion;
        if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
          _tmpMappedVersion = null;
        } else {
          _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
        }
        _item_3.setMappedVersion(_tmpMappedVersion);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item_3.setSyncState(_tmpSyncState);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllSessionKeysForDate(final String locationId, final int day,
      final LocalDateTime dateTime) {
    // For each sessionDayKey at the location, the subquery finds its latest UpdatedDate at or
    // before dateTime; the join keeps only rows carrying that latest date, then filters on day,
    // not removed and enabled. Example: key A has rows updated at 09:00 (enabled) and 11:00
    // (disabled); with dateTime 10:00 the 09:00 row wins and its sessionKey is returned, but with
    // 12:00 the 11:00 row wins and A yields nothing. Two rows sharing the latest date are both
    // returned.
    final String _sql = "SELECT sessionDayMetaExec.sessionKey FROM SessionDayMetaExec sessionDayMetaExec\nINNER JOIN (\n    SELECT sessionDayKey ID, Max(UpdatedDate) as maxdate\n    FROM SessionDayMetaExec\n    WHERE LocationId = ? AND UpdatedDate <= DateTime(?)\n    GROUP BY sessionDayKey) groupedSessionDayMetaExec\nON sessionDayMetaExec.sessionDayKey = groupedSessionDayMetaExec.ID\nAND sessionDayMetaExec.UpdatedDate = groupedSessionDayMetaExec.maxdate AND sessionDayMetaExec.day = ? AND sessionDayMetaExec.isRemoved = 0 AND sessionDayMetaExec.isEnabled = 1\nORDER BY sessionDayMetaExec.createdDate DESC";
    // Three parameters, bound in the order they appear in the SQL text: location, then the cutoff
    // time, then the day.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    Converters _converters = Converters.INSTANCE;
    final String _tmp = Converters.fromDateTime(dateTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, day);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first selected column, sessionKey, is read; NULL keys are added as null entries,
      // and results come newest createdDate first.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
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

  @Override
  public List<SessionDayMetaExec> getBy(final int syncState, final String locationId) {
    // Same row mapping as getAll, narrowed to one sync state; a null location again matches
    // nothing.
    final String _sql = "SELECT * FROM SessionDayMetaExec WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSessionDayKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionDayKey");
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionKey");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final List<SessionDayMetaExec> _result = new ArrayList<SessionDayMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item = null;
        } else {
          _item = _cursor.getString(_cursorIndexOfKey);
        }
        final String _item_1;
        if (_cursor.isNull(_cursorIndexOfSessionDayKey)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(_cursorIndexOfSessionDayKey);
        }
        final String _item_2;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _item_2 = null;
        } else {
          _item_2 = _cursor.getString(_cursorIndexOfSessionKey);
        }
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final Boolean _tmpIsEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        _tmpIsEnabled = _tmp == null ? null : _tmp != 0;
        final SessionDayMetaExec _item_3 = new SessionDayMetaExec(_item,_item_1,_item_2,_tmpDay,_tmpIsEnabled);
        final Converters _converters = Converters.INSTANCE;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item_3.setCreatedDate(Converters.toDateTime(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _item_3.setUpdatedDate(Converters.toDateTime(_tmp_2));
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _item_3.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _item_3.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_3 != 0;
        _item_3.setRemoved(_tmpIsRemoved);
        final Integer _tmpMappedVersion;
        if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
          _tmpMappedVersion = null;
        } else {
          _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
        }
        _item_3.setMappedVersion(_tmpMappedVersion);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item_3.setSyncState(_tmpSyncState);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<? extends SessionDayMetaExec> items) {
    // All items go through the replace inserter in one transaction, so a failure part-way rolls
    // back every row of the batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionDayMetaExec.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends SessionDayMetaExec> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is updated by its own key in a single transaction; items whose key has no stored
      // row are skipped without error.
      __updateAdapterOfSessionDayMetaExec.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateOlderSessionDayMetaExecToday(final String sessionDayKey,
      final LocalDateTime newUpdatedDate, final LocalDate todayDate,
      final int syncStatus, final Continuation<? super Unit> continuation) {
    // The second argument asks CoroutinesRoom to run the callable inside a transaction; the Object
    // returned is the suspend-call result that resumes the continuation once the update finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Parameters are bound as updatedDate, syncState, sessionDayKey and then the date to
        // compare, matching the placeholder order of the shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOlderSessionDayMetaExecToday.acquire();
        int _argIndex = 1;
        Converters _converters = Converters.INSTANCE;
        final String _tmp = Converters.fromDateTime(newUpdatedDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncStatus);
        _argIndex = 3;
        if (sessionDayKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionDayKey);
        }
        _argIndex = 4;
        // The comparison date uses Converters.fromDate rather than fromDateTime, since DATE(?)
        // compares it only as a date.
        final String _tmp_1 = Converters.fromDate(todayDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        // The inner finally ends the transaction; the outer finally returns the statement to its
        // shared pool afterwards, even if execution throws.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOlderSessionDayMetaExecToday.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void delete(final SessionDayMetaExec vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSessionDayMetaExec.handle(vararg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SessionDayMetaExec vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSessionDayMetaExec.handle(vararg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SessionDayMetaExec item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionDayMetaExec.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int oldSyncState, final int newSyncState, final String locationId) {
    // The guard runs before the shared statement is acquired, so a refused call never takes a
    // statement from the pool.
    __db.assertNotSuspendingTransaction();
    // The acquired statement is returned to the pool in the outer finally; binding it again on the
    // next call overwrites these values.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newSyncState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldSyncState);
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

  @Override
  public void insert(final SessionDayMetaExec... items) {
    // Unlike insert(item) and insertAll, this uses the abort inserter: a clash with a stored row
    // throws, and the transaction rolls back every item of the call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionDayMetaExec_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
