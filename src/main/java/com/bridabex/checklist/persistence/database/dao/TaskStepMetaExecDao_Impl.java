/*
 * Maps TaskStepMetaExec objects to and from the TaskStepMetaExec table through Room on Android.
 * The constructor builds insert, update and delete adapters and two reusable UPDATE statements
 * once per instance, all tied to the single RoomDatabase held in __db, and every write method
 * routes through one of them. The read methods bind their arguments to a pooled RoomSQLiteQuery,
 * walk the cursor and rebuild each entity: six columns go through the constructor, the rest are
 * applied with setters, and dates are turned back from text by Converters. Most blocking methods
 * wrap their work in a transaction of their own, getLatestTaskStepsMetaExec being the exception,
 * and all of them refuse to run inside a suspending transaction. updateOlderTaskStepMetaExecToday
 * is the one suspend call, and Room runs it inside a transaction on the caller's behalf.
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

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

/**
 * Implements the abstract methods of TaskStepMetaExecDao against the database passed to the
 * constructor. The adapters and shared statements are kept for the life of the instance, so one
 * instance per database is enough.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskStepMetaExecDao_Impl extends TaskStepMetaExecDao {
  // Every statement, cursor and transaction in this class runs against this database. The adapters
  // are built on the same instance, so their writes join whatever transaction is open on it at the
  // time.
  private final RoomDatabase __db;

  // Upsert-style insert used by insert(TaskStepMetaExec) and insertAll. OR REPLACE makes SQLite
  // delete a row that clashes on a uniqueness constraint before inserting the new one, so such a
  // clash does not raise an error.
  private final EntityInsertionAdapter __insertionAdapterOfTaskStepMetaExec;

  // Strict insert used only by the varargs insert. OR ABORT turns a uniqueness clash into an
  // exception instead of replacing the existing row.
  private final EntityInsertionAdapter __insertionAdapterOfTaskStepMetaExec_1;

  // Deletes by key alone; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskStepMetaExec;

  // Rewrites every mapped column of the row whose key equals the entity's key.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskStepMetaExec;

  // Reusable compiled statement for the bulk sync-state move in update(int, int, String).
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable statement for updateOlderTaskStepMetaExecToday. Each acquire must be paired with a
  // release so that the compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOlderTaskStepMetaExecToday;

  // Only creates adapter and statement objects and runs no SQL, so building the instance does not
  // touch the table.
  public TaskStepMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskStepMetaExec = new EntityInsertionAdapter<TaskStepMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // The thirteen column names fix the parameter positions 1 to 13 used in bind below. Adding
        // or reordering a column means changing the list and every bind call together, in all
        // three writing adapters.
        return "INSERT OR REPLACE INTO `TaskStepMetaExec` (`key`,`taskMetaExecKey`,`displayOrder`,`desc`,`taskStepKey`,`durationInMinutes`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskStepMetaExec value) {
        // Each nullable reference field is bound as SQL NULL when absent, because bindString does
        // not accept null; the same pattern repeats for every text column below.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskMetaExecKey());
        }
        // displayOrder and durationInMinutes are bound as integers with no null check.
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        if (value.getTaskStepKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskStepKey());
        }
        stmt.bindLong(6, value.getDurationInMinutes());
        // Dates are stored as the text Converters produces, and a null result becomes SQL NULL.
        // The read methods turn that text back with Converters.toDateTime, so the two directions
        // must stay in step.
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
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
        // The flag is stored as 1 or 0; readers treat any nonzero value as true.
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // mappedVersion is the one nullable number: a null Integer is stored as NULL, and readers
        // restore it as null rather than a number.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        // syncState is bound unconditionally and is never written as NULL.
        stmt.bindLong(13, value.getSyncState());
      }
    };
    // Same column order and bindings as the replacing adapter above; only the conflict clause in
    // the SQL differs.
    this.__insertionAdapterOfTaskStepMetaExec_1 = new EntityInsertionAdapter<TaskStepMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT a clash throws from insert and undoes that statement's change. The
        // caller's transaction then ends without success, so rows inserted earlier in the same
        // call are dropped as well.
        return "INSERT OR ABORT INTO `TaskStepMetaExec` (`key`,`taskMetaExecKey`,`displayOrder`,`desc`,`taskStepKey`,`durationInMinutes`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskStepMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskMetaExecKey());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        if (value.getTaskStepKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskStepKey());
        }
        stmt.bindLong(6, value.getDurationInMinutes());
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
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
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskStepMetaExec = new EntityDeletionOrUpdateAdapter<TaskStepMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // A null key binds NULL, and `key` = NULL is never true in SQL, so such an entity deletes
        // nothing rather than failing.
        return "DELETE FROM `TaskStepMetaExec` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskStepMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskStepMetaExec = new EntityDeletionOrUpdateAdapter<TaskStepMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // Parameter 14, in the WHERE clause, is the entity's key, the same value bound to
        // parameter 1, so the key column itself never changes. An entity whose key matches no row
        // updates nothing and raises no error.
        return "UPDATE OR ABORT `TaskStepMetaExec` SET `key` = ?,`taskMetaExecKey` = ?,`displayOrder` = ?,`desc` = ?,`taskStepKey` = ?,`durationInMinutes` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskStepMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskMetaExecKey());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        if (value.getTaskStepKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskStepKey());
        }
        stmt.bindLong(6, value.getDurationInMinutes());
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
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
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        stmt.bindLong(13, value.getSyncState());
        // The key is bound a second time for the WHERE clause; a null key matches no row.
        if (value.getKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column name is written in lowercase here, but SQLite compares identifiers without
        // regard to case, so the statement still targets syncState. The first placeholder holds
        // the new value and the second holds the value being replaced.
        final String _query = "UPDATE TaskStepMetaExec set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOlderTaskStepMetaExecToday = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows already marked removed are skipped, so calling again on the same day leaves their
        // updatedDate as it was. DATE() reduces both sides to the calendar day, so a createdDate
        // at any time on that day matches. A value SQLite cannot parse gives NULL, and its row is
        // left alone.
        final String _query = "UPDATE TaskStepMetaExec SET updatedDate = ?, syncState = ?, isRemoved = 1 WHERE taskStepKey = ? AND DATE(createdDate) = DATE(?) AND isRemoved = 0";
        return _query;
      }
    };
  }

  // Empty because Converters is reached directly through its INSTANCE field and is not supplied by
  // the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks up one row by key within a location. A null argument binds NULL, which matches nothing,
  // so the result is null in that case, just as when no row exists. If several rows matched, only
  // the first one the cursor yields would come back, and with no ORDER BY that choice is not
  // fixed.
  @Override
  public TaskStepMetaExec get(final String taskStepMetaExec,
      final String locationId) {
    final String _sql = "SELECT * FROM TaskStepMetaExec WHERE `key`=?  AND locationId = ?";
    // Takes a pooled query object sized for two arguments. The release in the inner finally
    // returns it to the pool for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskStepMetaExec == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskStepMetaExec);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Fails fast when a blocking call is made inside a coroutine-based transaction on this
    // database. The read itself then runs in a transaction, so the cursor sees one consistent
    // state of the table.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor is read completely and closed before the transaction ends, so nothing here
      // holds it open past this method.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before any row is read. A missing column
        // throws, so the table must have all thirteen columns that SELECT * is expected to return.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
        final int _cursorIndexOfTaskStepKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStepKey");
        final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMinutes");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskStepMetaExec _result;
        // moveToFirst returns false on an empty result, and that is how the null return below is
        // reached.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          final String _tmpTaskStepKey;
          if (_cursor.isNull(_cursorIndexOfTaskStepKey)) {
            _tmpTaskStepKey = null;
          } else {
            _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
          }
          final int _tmpDurationInMinutes;
          _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
          // Only six columns feed the constructor, in its parameter order, and the other seven are
          // set afterwards. A change to that constructor must therefore be mirrored in every read
          // method in this class.
          _result = new TaskStepMetaExec(_tmpKey, _tmpTaskMetaExecKey, _tmpDisplayOrder, _tmpDesc, _tmpTaskStepKey, _tmpDurationInMinutes);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // A NULL column passes null to the converter; otherwise the stored text becomes a
          // LocalDateTime again.
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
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
          // Any nonzero stored value reads as removed, which matches the 1 or 0 the adapters
          // write.
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            // isNull is checked first so that a NULL mappedVersion stays null instead of being
            // read as a number.
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Marking success on this read-only transaction only lets endTransaction finish normally;
        // nothing was written.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled query are released even when mapping throws. The outer finally
        // then ends the transaction after them.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row of one location, removed ones included, in no guaranteed order. The result
  // is an empty list, never null, when nothing matches, which includes a null locationId.
  @Override
  public List<TaskStepMetaExec> getAll(final String locationId) {
    final String _sql = "SELECT * FROM TaskStepMetaExec WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same query path as get: the read happens inside the transaction opened just above.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
        final int _cursorIndexOfTaskStepKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStepKey");
        final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMinutes");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // The list is sized from the cursor's row count before the loop runs.
        final List<TaskStepMetaExec> _result = new ArrayList<TaskStepMetaExec>(_cursor.getCount());
        // The cursor starts before the first row, so this loop visits each row once and is skipped
        // entirely when there are none.
        while(_cursor.moveToNext()) {
          final TaskStepMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          final String _tmpTaskStepKey;
          if (_cursor.isNull(_cursorIndexOfTaskStepKey)) {
            _tmpTaskStepKey = null;
          } else {
            _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
          }
          final int _tmpDurationInMinutes;
          _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
          // Construction and setters follow the same split as in get, so both methods must change
          // together.
          _item = new TaskStepMetaExec(_tmpKey, _tmpTaskMetaExecKey, _tmpDisplayOrder, _tmpDesc, _tmpTaskStepKey, _tmpDurationInMinutes);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          // Nullable text columns are copied through as null when the column is NULL.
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
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          // syncState is read without a null check, matching the adapters, which never write NULL
          // there.
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        // Reached only after every row has been mapped; an exception thrown during mapping skips
        // it, and the transaction ends without success.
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

  // Filters on an exact syncState within a location, removed rows included. Example: getBy(2, "A")
  // returns every row in location A whose syncState is 2, whatever its removed flag.
  @Override
  public List<TaskStepMetaExec> getBy(final int syncState, final String locationId) {
    final String _sql = "SELECT * FROM TaskStepMetaExec WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The primitive int needs no null branch, unlike locationId.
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
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
        final int _cursorIndexOfTaskStepKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStepKey");
        final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMinutes");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // One list entry per matching row, or an empty list when none match.
        final List<TaskStepMetaExec> _result = new ArrayList<TaskStepMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskStepMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          final String _tmpTaskStepKey;
          if (_cursor.isNull(_cursorIndexOfTaskStepKey)) {
            _tmpTaskStepKey = null;
          } else {
            _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
          }
          final int _tmpDurationInMinutes;
          _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
          // Same six-column construction as the other reads, followed by the setters below.
          _item = new TaskStepMetaExec(_tmpKey, _tmpTaskMetaExecKey, _tmpDisplayOrder, _tmpDesc, _tmpTaskStepKey, _tmpDurationInMinutes);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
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
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        // Commits the read-only transaction so that endTransaction completes normally.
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

  // Non-removed rows carrying the latest updatedDate not after maxUpdatedDate, newest first.
  @Override
  public List<TaskStepMetaExec> getLatestTaskStepsMetaExec(final String taskMetaExecKey,
      final String locationId, final LocalDateTime maxUpdatedDate) {
    // The maximum is taken over all of the key's rows in the location, removed ones included, and
    // the isRemoved filter applies only afterwards. If every row at the latest updatedDate is
    // removed, the result is empty; there is no fallback to an older date. Example: with rows at
    // 10:00 and 10:05 and the 10:05 row removed, the list is empty, while a limit of 10:02 returns
    // the 10:00 rows. Because taskMetaExecKey is fixed, the grouping yields at most one row, and
    // every row tied on that maximum is returned. Outer rows are matched on taskMetaExecKey,
    // location and updatedDate.
    final String _sql = "select me.* from TaskStepMetaExec me\n"
            + "inner join (\n"
            + "    select taskMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "    from TaskStepMetaExec \n"
            + "    where LocationId = ?\n"
            + " AND taskMetaExecKey = ? and UpdatedDate <= DateTime(?) "
            + "    group by taskMetaExecKey) gme\n"
            + "on me.taskMetaExecKey = gme.ID\n"
            + "and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId and me.isRemoved = 0 ORDER BY me.createdDate DESC\n";
    // Three placeholders, bound in SQL order: location first, then the task meta exec key, then
    // the date limit. This is the reverse of the first two method parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (taskMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskMetaExecKey);
    }
    _argIndex = 3;
    // The bound text passes through SQLite's DateTime, and stored updatedDate values are compared
    // against its result. If Converters yields null, DateTime(NULL) is NULL, no row passes the
    // limit and the list comes back empty.
    final String _tmp = Converters.INSTANCE.fromDateTime(maxUpdatedDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Unlike the other reads, this one opens no transaction. It is a single SELECT, so it still
    // reads the table in one consistent state.
    __db.assertNotSuspendingTransaction();
    // Rows come back already ordered by createdDate, newest first, and the loop below keeps that
    // order.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfTaskStepKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStepKey");
      final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMinutes");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // Rows tied on the latest updatedDate all land in this list; the join does not pick a single
      // one.
      final List<TaskStepMetaExec> _result = new ArrayList<TaskStepMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskStepMetaExec _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTaskMetaExecKey;
        if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
          _tmpTaskMetaExecKey = null;
        } else {
          _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
        }
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final String _tmpTaskStepKey;
        if (_cursor.isNull(_cursorIndexOfTaskStepKey)) {
          _tmpTaskStepKey = null;
        } else {
          _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
        }
        final int _tmpDurationInMinutes;
        _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
        // The same constructor-then-setters split as the other reads, so an entity change touches
        // this block too.
        _item = new TaskStepMetaExec(_tmpKey, _tmpTaskMetaExecKey, _tmpDisplayOrder, _tmpDesc, _tmpTaskStepKey, _tmpDurationInMinutes);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_2));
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
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        // The join already excludes removed rows, so this flag should read false here, but it is
        // still mapped like every other column.
        _tmpIsRemoved = _tmp_3 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final Integer _tmpMappedVersion;
        if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
          _tmpMappedVersion = null;
        } else {
          _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
        }
        _item.setMappedVersion(_tmpMappedVersion);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      // No setTransactionSuccessful here, because no transaction was begun.
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if mapping throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  // All rows of one task meta exec in a location, removed ones included, with none of the date
  // filtering done by getLatestTaskStepsMetaExec. The order is not fixed.
  @Override
  public List<TaskStepMetaExec> getTaskStepMetaExecList(final String taskMetaExecKey,
      final String locationId) {
    final String _sql = "SELECT * FROM TaskStepMetaExec WHERE taskMetaExecKey = ? AND locationId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskMetaExecKey);
    }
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
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
        final int _cursorIndexOfTaskStepKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStepKey");
        final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMinutes");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Empty, not null, when the key or location matches nothing, or when either argument is
        // null.
        final List<TaskStepMetaExec> _result = new ArrayList<TaskStepMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskStepMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          final String _tmpTaskStepKey;
          if (_cursor.isNull(_cursorIndexOfTaskStepKey)) {
            _tmpTaskStepKey = null;
          } else {
            _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
          }
          final int _tmpDurationInMinutes;
          _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
          // Same mapping as the other list reads; keep all of them in step with the entity's
          // constructor.
          _item = new TaskStepMetaExec(_tmpKey, _tmpTaskMetaExecKey, _tmpDisplayOrder, _tmpDesc, _tmpTaskStepKey, _tmpDurationInMinutes);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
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
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        // Committing the read-only transaction lets endTransaction finish normally.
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

  // Writes the whole list in one transaction through the replacing adapter, so rows that clash
  // replace existing ones. If any insert throws, endTransaction runs without success and none of
  // the list is kept. An empty list writes nothing.
  @Override
  public void insertAll(final List<? extends TaskStepMetaExec> taskStepMetaExecList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its compiled insert once per element, reusing the same
      // statement.
      __insertionAdapterOfTaskStepMetaExec.insert(taskStepMetaExecList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each entity updates the row with its key. Entities with no matching row are skipped silently,
  // and the affected-row count returned by handleMultiple is discarded.
  @Override
  public void updateAll(final List<? extends TaskStepMetaExec> taskStepMetaExecList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction, so an exception from any of them drops the earlier ones
      // too.
      __updateAdapterOfTaskStepMetaExec.handleMultiple(taskStepMetaExecList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks the step's rows created on todayDate as removed and stamps them with the new date and sync state.
  @Override
  public Object updateOlderTaskStepMetaExecToday(final String taskStepKey,
      final LocalDateTime newUpdatedDate, final LocalDate todayDate,
      final int syncStatus, final Continuation<? super Unit> continuation) {
    // Passing true makes Room run the callable inside a transaction on its transaction dispatcher
    // and suspend the caller until it finishes. The Object return follows the Kotlin suspend
    // convention: it is either the result or a suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired for this call and given back in the outer finally
        // below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOlderTaskStepMetaExecToday.acquire();
        int _argIndex = 1;
        // Binding follows the SQL order: the new updatedDate, the sync state, the step key, and
        // then the day to match.
        final String _tmp = Converters.INSTANCE.fromDateTime(newUpdatedDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncStatus);
        _argIndex = 3;
        if (taskStepKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, taskStepKey);
        }
        _argIndex = 4;
        // todayDate goes through fromDate rather than fromDateTime, and the statement applies
        // DATE() to it as well, so only its day part takes part in the comparison.
        final String _tmp_1 = Converters.INSTANCE.fromDate(todayDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          // This begins a transaction nested inside the one execute already opened. The outer one
          // commits only if this inner one is marked successful.
          __db.beginTransaction();
          try {
            // The affected-row count is discarded; matching zero rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in its own finally so that the shared statement is returned even when the
          // update throws.
          __preparedStmtOfUpdateOlderTaskStepMetaExecToday.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the row whose key matches. A missing row and a null key both delete nothing, without
  // error.
  @Override
  public void delete(final TaskStepMetaExec obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskStepMetaExec.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity form of updateAll, with the same matching by key and the same silence when no
  // row matches.
  @Override
  public void update(final TaskStepMetaExec obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskStepMetaExec.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the replacing adapter. In Java a call insert(x) with one entity resolves to this overload
  // rather than the varargs one, so it replaces on a clash instead of throwing.
  @Override
  public void insert(final TaskStepMetaExec obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskStepMetaExec.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row of one location from one sync state to another in a single statement. Example:
  // update(1, 2, "A") sets syncState to 2 on all rows in location A that had 1 and leaves rows in
  // other states alone. A null locationId matches nothing.
  @Override
  public void update(final int fromSyncState, final int toSyncState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is shared, so the release in the outer finally must follow every
    // acquire.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // toSyncState is bound first because it fills the SET placeholder, and fromSyncState fills the
    // WHERE one. Swapping the two would move rows in the opposite direction.
    _stmt.bindLong(_argIndex, toSyncState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fromSyncState);
    _argIndex = 3;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is ignored; no matching rows is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Strict insert: the first clashing entity throws, and because the transaction is then not
  // marked successful, entities inserted earlier in the same call are rolled back too. Calls with
  // no entity, two or more entities, or an explicit array reach this overload, and an empty call
  // inserts nothing.
  @Override
  public void insert(final TaskStepMetaExec... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskStepMetaExec_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
