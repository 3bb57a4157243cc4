/*
 * Stores ChecklistScheduleMetaExec entities in the checklistScheduleMetaExecs table through Room
 * and reads them back as entities. Every write method opens a transaction on the shared
 * RoomDatabase and hands its work to one of the adapters or the shared statement built once in the
 * constructor. It marks the transaction successful only if that call returns, so a thrown
 * exception rolls the write back. Read methods bind their arguments into a pooled query, copy each
 * cursor row column by column into a new entity, and turn stored text back into LocalDateTime
 * through Converters, which the write adapters use in the other direction. The reads and the bulk
 * sync-state update filter on locationId, while inserts, delete and the entity updates work only
 * from the entity's own fields.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.ChecklistScheduleMetaExec;
import com.bridabex.checklistapp.database.Converters;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Holds one adapter per write style, all built against the same RoomDatabase so their statements
 * run inside the transactions the DAO methods open around them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistScheduleMetaExecDao_Impl extends ChecklistScheduleMetaExecDao {
  // Database used both to open transactions and to run the read queries; every adapter and the
  // shared statement are created against this same instance.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR REPLACE, used by the single insert and by insertAll: a new row
  // that breaks a uniqueness constraint removes the conflicting row and takes its place instead of
  // failing.
  private final EntityInsertionAdapter<ChecklistScheduleMetaExec> __insertionAdapterOfChecklistScheduleMetaExec;

  // Insert adapter using INSERT OR ABORT, used only by the varargs insert: a conflicting row makes
  // the insert throw, and because the caller's transaction then ends without being marked
  // successful, none of the array's rows are kept.
  private final EntityInsertionAdapter<ChecklistScheduleMetaExec> __insertionAdapterOfChecklistScheduleMetaExecArray;

  // Delete adapter that matches rows by key alone, ignoring every other field of the entity passed
  // in.
  private final EntityDeletionOrUpdateAdapter<ChecklistScheduleMetaExec> __deletionAdapterOfChecklistScheduleMetaExec;

  // Update adapter that rewrites all twelve columns of the row whose key equals the entity's key.
  private final EntityDeletionOrUpdateAdapter<ChecklistScheduleMetaExec> __updateAdapterOfChecklistScheduleMetaExec;

  // Statement compiled once and reused by update(fromSyncState, toSyncState, locationId); each
  // call must acquire it and release it again afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public ChecklistScheduleMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistScheduleMetaExec = new EntityInsertionAdapter<ChecklistScheduleMetaExec>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the parameter numbers used in bind: key is 1,
        // startDate 2 and so on up to syncState 12, so a column added here must be bound at the
        // matching index.
        return "INSERT OR REPLACE INTO `checklistScheduleMetaExecs`(`key`,`startDate`,`checklistScheduleKey`,`endDate`,`checklistMetaExecKey`,`cronExpression`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistScheduleMetaExec value) {
        // Each nullable string is bound as NULL explicitly, because bindString does not take a
        // null value.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final String _tmp;
        // Dates are stored as text produced by Converters; when the converter returns null, for
        // example for an unset date, the column gets NULL.
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getChecklistScheduleKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistScheduleKey());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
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
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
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
        final int _tmp_4;
        // The boolean is stored as 1 or 0; the readers below turn any nonzero value back into
        // true.
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        // syncState is bound as a number with no null check, unlike the string and date columns.
        stmt.bindLong(12, value.getSyncState());
      }
    };
    // Bindings match the REPLACE adapter parameter for parameter; only the conflict clause in the
    // SQL differs, which decides whether a duplicate replaces or aborts.
    this.__insertionAdapterOfChecklistScheduleMetaExecArray = new EntityInsertionAdapter<ChecklistScheduleMetaExec>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `checklistScheduleMetaExecs`(`key`,`startDate`,`checklistScheduleKey`,`endDate`,`checklistMetaExecKey`,`cronExpression`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistScheduleMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getChecklistScheduleKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistScheduleKey());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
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
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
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
        final int _tmp_4;
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklistScheduleMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistScheduleMetaExec>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `checklistScheduleMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistScheduleMetaExec value) {
        // A null key binds NULL, and `key` = NULL matches no row in SQL, so such an entity deletes
        // nothing; a key absent from the table also deletes nothing without error.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistScheduleMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistScheduleMetaExec>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes key itself, so the row keeps the entity's key; OR ABORT makes a
        // constraint conflict throw rather than skip the row.
        return "UPDATE OR ABORT `checklistScheduleMetaExecs` SET `key` = ?,`startDate` = ?,`checklistScheduleKey` = ?,`endDate` = ?,`checklistMetaExecKey` = ?,`cronExpression` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistScheduleMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getChecklistScheduleKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChecklistScheduleKey());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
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
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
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
        final int _tmp_4;
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        stmt.bindLong(12, value.getSyncState());
        // Parameter 13 is the WHERE key, read from the same getter as parameter 1; an entity whose
        // key is not in the table updates zero rows and raises no error.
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
        // Parameter 1 is the new sync state and parameter 2 is the state being replaced; the bulk
        // update method binds toSyncState and fromSyncState in that order.
        final String _query = "UPDATE checklistScheduleMetaExecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  // Wraps the REPLACE insert in a transaction; if the insert throws, setTransactionSuccessful is
  // skipped and endTransaction in the finally block rolls the insert back before the exception
  // reaches the caller.
  @Override
  public void insert(final ChecklistScheduleMetaExec checklistScheduleMetaExec) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistScheduleMetaExec.insert(checklistScheduleMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the ABORT adapter, so all elements go in under one transaction and a single conflicting
  // element throws and leaves none of them stored. An empty array runs an empty transaction and
  // changes nothing.
  @Override
  public void insert(final ChecklistScheduleMetaExec... checklistScheduleMetaExecs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistScheduleMetaExecArray.insert(checklistScheduleMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the REPLACE adapter, unlike the varargs insert, so an element that conflicts with a
  // stored row overwrites it instead of failing. All elements share one transaction, so an
  // exception part way through the list undoes the earlier inserts.
  @Override
  public void insertAll(final List<? extends ChecklistScheduleMetaExec> checklistScheduleMetaExecs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistScheduleMetaExec.insert(checklistScheduleMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by key inside a transaction; the rest of the entity's fields play no part in which row
  // goes.
  @Override
  public void delete(final ChecklistScheduleMetaExec checklistScheduleMetaExec) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklistScheduleMetaExec.handle(checklistScheduleMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the single row matching the entity's key; the transaction means a constraint failure
  // leaves the row as it was.
  @Override
  public void update(final ChecklistScheduleMetaExec checklistScheduleMetaExec) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistScheduleMetaExec.handle(checklistScheduleMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the keyed update once per element inside this one transaction, so a
  // failure on any element rolls back the updates already applied to earlier ones.
  @Override
  public void updateAll(final List<? extends ChecklistScheduleMetaExec> checklistScheduleMetaExecs) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistScheduleMetaExec.handleMultiple(checklistScheduleMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row at one location from one sync state to another in a single statement. For
  // example update(0, 1, "L1") turns each row with locationId "L1" and syncState 0 into syncState
  // 1, leaves rows at other locations and rows in other states untouched, and a null locationId
  // matches nothing.
  @Override
  public void update(final int fromSyncState, final int toSyncState, final String locationId) {
    // The statement is acquired before the transaction begins and released in the finally block
    // after it ends, so it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // toSyncState goes to parameter 1 because it fills the SET clause; swapping these two binds
      // would reverse the direction of the state change.
      _stmt.bindLong(_argIndex, toSyncState);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, fromSyncState);
      _argIndex = 3;
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      // The count of changed rows is discarded; a location with no rows in fromSyncState is not
      // treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // The inner query finds, for each checklistScheduleKey at the location, the greatest updatedDate
  // not after the given date; the join then keeps the rows that carry that key, that date and that
  // location. For example rows for schedule S updated at 09:00 and 11:00 with a date of 10:00 give
  // only the 09:00 row. Two rows of one schedule sharing the same greatest updatedDate are both
  // returned, and a schedule with no row on or before the date is absent.
  @Override
  public List<ChecklistScheduleMetaExec> getLatestScheduleList(final String locationId,
      final LocalDateTime date) {
    // Latest entry per schedule key, updated on or before the given date
    final String _sql = "select me.* from checklistschedulemetaexecs me  \n"
            + "inner join (\n"
            + "    select ChecklistScheduleKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "    from checklistschedulemetaexecs \n"
            + "    where LocationId = ?  and UpdatedDate <= DateTime(?)\n"
            + "    group by ChecklistScheduleKey) gme\n"
            + "on me.ChecklistScheduleKey = gme.ID\n"
            + "and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId\n";
    // Acquires a pooled query with room for two bind arguments; it must be released once the
    // cursor is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    final String _tmp;
    // The date goes through the same Converters text form used when rows are written, and SQLite's
    // DateTime() is applied to it inside the SQL before the comparison.
    _tmp = Converters.fromDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, which can only happen if the
      // selected columns no longer match the entity's.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfChecklistScheduleKey = _cursor.getColumnIndexOrThrow("checklistScheduleKey");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfCronExpression = _cursor.getColumnIndexOrThrow("cronExpression");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list is sized to the cursor's row count up front; no matching rows give an empty list,
      // never null.
      final List<ChecklistScheduleMetaExec> _result = new ArrayList<ChecklistScheduleMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChecklistScheduleMetaExec _item;
        _item = new ChecklistScheduleMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final LocalDateTime _tmpStartDate;
        final String _tmp_1;
        // getString returns null for a NULL column, and the date comes back through
        // Converters.toDateTime, so a missing date stays unset on the entity.
        _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
        _tmpStartDate = Converters.toDateTime(_tmp_1);
        _item.setStartDate(_tmpStartDate);
        final String _tmpChecklistScheduleKey;
        _tmpChecklistScheduleKey = _cursor.getString(_cursorIndexOfChecklistScheduleKey);
        _item.setChecklistScheduleKey(_tmpChecklistScheduleKey);
        final LocalDateTime _tmpEndDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
        _tmpEndDate = Converters.toDateTime(_tmp_2);
        _item.setEndDate(_tmpEndDate);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpCronExpression;
        _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
        _item.setCronExpression(_tmpCronExpression);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_3);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_4);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
        // Any nonzero stored value counts as removed, matching the 1 or 0 written by the adapters.
        _tmpIsRemoved = _tmp_5 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen in finally so they run even if
      // building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks a row up by key and location together; a row with the right key but another locationId
  // is not found. Returns null when nothing matches.
  @Override
  public ChecklistScheduleMetaExec get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM checklistschedulemetaexecs WHERE `key`=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfChecklistScheduleKey = _cursor.getColumnIndexOrThrow("checklistScheduleKey");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfCronExpression = _cursor.getColumnIndexOrThrow("cronExpression");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final ChecklistScheduleMetaExec _result;
      // Only the first row is read; moveToFirst returns false on an empty result, which leads to
      // the null return below.
      if(_cursor.moveToFirst()) {
        _result = new ChecklistScheduleMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final LocalDateTime _tmpStartDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartDate);
        _tmpStartDate = Converters.toDateTime(_tmp);
        _result.setStartDate(_tmpStartDate);
        final String _tmpChecklistScheduleKey;
        _tmpChecklistScheduleKey = _cursor.getString(_cursorIndexOfChecklistScheduleKey);
        _result.setChecklistScheduleKey(_tmpChecklistScheduleKey);
        final LocalDateTime _tmpEndDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        _tmpEndDate = Converters.toDateTime(_tmp_1);
        _result.setEndDate(_tmpEndDate);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _result.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpCronExpression;
        _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
        _result.setCronExpression(_tmpCronExpression);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_2);
        _result.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
        _result.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_4 != 0;
        _result.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _result.setSyncState(_tmpSyncState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a row by checklistMetaExecKey and location. The SQL has no ORDER BY, so when several
  // rows share both values, which one is returned depends on the order SQLite yields them; null
  // means no match.
  @Override
  public ChecklistScheduleMetaExec getSchedule(final String checkListMetaKey,
      final String locationID) {
    final String _sql = "SELECT * FROM checklistschedulemetaexecs WHERE `checklistMetaExecKey`=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (checkListMetaKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checkListMetaKey);
    }
    _argIndex = 2;
    if (locationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfChecklistScheduleKey = _cursor.getColumnIndexOrThrow("checklistScheduleKey");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfCronExpression = _cursor.getColumnIndexOrThrow("cronExpression");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final ChecklistScheduleMetaExec _result;
      // Later rows after the first are ignored, and an empty cursor leads to null.
      if(_cursor.moveToFirst()) {
        _result = new ChecklistScheduleMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final LocalDateTime _tmpStartDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartDate);
        _tmpStartDate = Converters.toDateTime(_tmp);
        _result.setStartDate(_tmpStartDate);
        final String _tmpChecklistScheduleKey;
        _tmpChecklistScheduleKey = _cursor.getString(_cursorIndexOfChecklistScheduleKey);
        _result.setChecklistScheduleKey(_tmpChecklistScheduleKey);
        final LocalDateTime _tmpEndDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        _tmpEndDate = Converters.toDateTime(_tmp_1);
        _result.setEndDate(_tmpEndDate);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _result.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpCronExpression;
        _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
        _result.setCronExpression(_tmpCronExpression);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_2);
        _result.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
        _result.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_4 != 0;
        _result.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _result.setSyncState(_tmpSyncState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row at the location in the given sync state, for example all rows at "L1" with
  // syncState 0. Nothing matching gives an empty list; a null locationId binds NULL and therefore
  // matches no row.
  @Override
  public List<ChecklistScheduleMetaExec> getBy(final int syncState, final String locationId) {
    final String _sql = "SELECT * FROM checklistScheduleMetaExecs WHERE syncState=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The sync state is bound as a number with no null branch, since the parameter is a primitive
    // int.
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfChecklistScheduleKey = _cursor.getColumnIndexOrThrow("checklistScheduleKey");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfCronExpression = _cursor.getColumnIndexOrThrow("cronExpression");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list is sized from the cursor's row count before the loop fills it in cursor order.
      final List<ChecklistScheduleMetaExec> _result = new ArrayList<ChecklistScheduleMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChecklistScheduleMetaExec _item;
        _item = new ChecklistScheduleMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final LocalDateTime _tmpStartDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartDate);
        _tmpStartDate = Converters.toDateTime(_tmp);
        _item.setStartDate(_tmpStartDate);
        final String _tmpChecklistScheduleKey;
        _tmpChecklistScheduleKey = _cursor.getString(_cursorIndexOfChecklistScheduleKey);
        _item.setChecklistScheduleKey(_tmpChecklistScheduleKey);
        final LocalDateTime _tmpEndDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        _tmpEndDate = Converters.toDateTime(_tmp_1);
        _item.setEndDate(_tmpEndDate);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpCronExpression;
        _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
        _item.setCronExpression(_tmpCronExpression);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_2);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_4 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether or not mapping succeeded, so the cursor is never left open and the pooled
      // query always goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
