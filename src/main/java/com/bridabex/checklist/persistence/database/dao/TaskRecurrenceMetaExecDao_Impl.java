/*
 * Reads and writes rows of the TaskRecurrenceMetaExec table through Room, mapping its thirteen
 * columns to and from TaskRecurrenceMetaExec entities. The constructor builds four entity adapters
 * and two shared prepared statements once, and the methods reuse them against the single database
 * handle. The three query methods bind their arguments into a pooled RoomSQLiteQuery, walk the
 * cursor and build one entity per row, converting times and dates through Converters and turning
 * 0/1 integers into booleans. Every write runs inside a transaction that commits only if no
 * exception escapes, and all methods except the single suspending one call
 * assertNotSuspendingTransaction first. The suspending method goes through CoroutinesRoom and
 * hands Unit to its continuation.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceMetaExec;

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
 * Implements the abstract TaskRecurrenceMetaExecDao; every public method below overrides one
 * declared there and works only through the __db handed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskRecurrenceMetaExecDao_Impl extends TaskRecurrenceMetaExecDao {
  // Database handle shared by every adapter and statement below; all reads, writes and
  // transactions go through it.
  private final RoomDatabase __db;

  // Inserts with INSERT OR REPLACE, so a row whose key already exists is replaced rather than
  // raising a conflict; used by insert(entry) and insertAll.
  private final EntityInsertionAdapter<TaskRecurrenceMetaExec> __insertionAdapterOfTaskRecurrenceMetaExec;

  // Deletes by key only; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<TaskRecurrenceMetaExec> __deletionAdapterOfTaskRecurrenceMetaExec;

  // Rewrites every column of the row whose key matches the entity's key; UPDATE OR ABORT makes a
  // constraint violation fail the statement.
  private final EntityDeletionOrUpdateAdapter<TaskRecurrenceMetaExec> __updateAdapterOfTaskRecurrenceMetaExec;

  // Second insertion adapter, using INSERT OR ABORT, so a duplicate key throws instead of
  // replacing; only the varargs insert uses it.
  private final EntityInsertionAdapter<TaskRecurrenceMetaExec> __insertionAdapterOfTaskRecurrenceMetaExec_1;

  // Compiled once and reused; moves the rows of one location from one sync state to another.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Compiled once and reused; marks a recurrence key's live rows created on a given day as
  // removed.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOlderTaskRecurrenceMetaExecToday;

  // Builds every adapter and shared statement once, so the SQL text returned by each createQuery
  // stays fixed for the lifetime of this DAO.
  public TaskRecurrenceMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskRecurrenceMetaExec = new EntityInsertionAdapter<TaskRecurrenceMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the placeholder indices 1 to 13 that bind below must follow;
        // adding or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `TaskRecurrenceMetaExec` (`key`,`isMultipleOccurrences`,`cronExpression`,`taskRecurrenceKey`,`taskKey`,`startTime`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskRecurrenceMetaExec value) {
        // Placeholder 1 carries the key that the delete and update statements match on; a null key
        // binds SQL NULL.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        // Booleans are stored as 1 or 0; the readers below turn any non-zero value back into true.
        final int _tmp = value.isMultipleOccurrences() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getCronExpression() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCronExpression());
        }
        if (value.getTaskRecurrenceKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskRecurrenceKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskKey());
        }
        // Start time is stored as the string Converters produces; a null from the converter is
        // stored as SQL NULL.
        final String _tmp_1 = Converters.INSTANCE.fromLocalTime(value.getStartTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Both date-times use the same fromDateTime conversion that getAllForDate applies to its
        // bound date, so stored and compared text come from one formatter.
        final String _tmp_2 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        // mappedVersion is a nullable Integer: null becomes SQL NULL, otherwise it is unboxed and
        // bound as a long.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        // syncState is a primitive int and is always bound, so this path never writes NULL into
        // that column.
        stmt.bindLong(13, value.getSyncState());
      }
    };
    // Same binding as the REPLACE adapter above; the two differ only in the conflict clause of
    // their SQL.
    this.__insertionAdapterOfTaskRecurrenceMetaExec_1 = new EntityInsertionAdapter<TaskRecurrenceMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // With ABORT a duplicate key raises a constraint exception, which stops
        // setTransactionSuccessful from running in the caller and so leaves the transaction
        // uncommitted.
        return "INSERT OR ABORT INTO `TaskRecurrenceMetaExec` (`key`,`isMultipleOccurrences`,`cronExpression`,`taskRecurrenceKey`,`taskKey`,`startTime`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskRecurrenceMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final int _tmp = value.isMultipleOccurrences() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getCronExpression() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCronExpression());
        }
        if (value.getTaskRecurrenceKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskRecurrenceKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskKey());
        }
        final String _tmp_1 = Converters.INSTANCE.fromLocalTime(value.getStartTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskRecurrenceMetaExec = new EntityDeletionOrUpdateAdapter<TaskRecurrenceMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // Only placeholder 1 is bound; deleting a key that matches no row changes nothing and
        // raises no error.
        return "DELETE FROM `TaskRecurrenceMetaExec` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskRecurrenceMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskRecurrenceMetaExec = new EntityDeletionOrUpdateAdapter<TaskRecurrenceMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 13 set the new values and placeholder 14 selects the row, and both the
        // first and the last come from the same getKey, so this statement never changes a row's
        // key.
        return "UPDATE OR ABORT `TaskRecurrenceMetaExec` SET `key` = ?,`isMultipleOccurrences` = ?,`cronExpression` = ?,`taskRecurrenceKey` = ?,`taskKey` = ?,`startTime` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskRecurrenceMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final int _tmp = value.isMultipleOccurrences() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getCronExpression() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCronExpression());
        }
        if (value.getTaskRecurrenceKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskRecurrenceKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskKey());
        }
        final String _tmp_1 = Converters.INSTANCE.fromLocalTime(value.getStartTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMappedVersion());
        }
        stmt.bindLong(13, value.getSyncState());
        // Binds the key a second time for the WHERE clause; a null key matches no row because key
        // = NULL is never true in SQL.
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
        // The column is spelled syncstate here and syncState elsewhere; SQLite column names are
        // case-insensitive, so both name the same column.
        final String _query = "UPDATE TaskRecurrenceMetaExec set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOlderTaskRecurrenceMetaExecToday = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets isRemoved to 1 only on rows still at 0, so rows already removed keep their old
        // updatedDate and syncState. DATE() reduces both sides to a calendar day: a row created at
        // any time on the given day matches, one created the day before does not.
        final String _query = "UPDATE TaskRecurrenceMetaExec SET updatedDate = ?, syncState = ?, isRemoved = 1 WHERE taskRecurrenceKey = ? AND DATE(createdDate) = DATE(?) AND isRemoved = 0";
        return _query;
      }
    };
  }

  // Returns no converter classes because Converters is reached directly through its INSTANCE
  // object in every bind and read below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<TaskRecurrenceMetaExec> getAll(final String locId) {
    // A null locId binds NULL, and locationId = NULL is never true, so the result is then an empty
    // list rather than every row.
    final String _sql = "SELECT * FROM TaskRecurrenceMetaExec WHERE locationId = ?";
    // Pooled query object with one argument slot; it is released in the finally block so the pool
    // can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locId);
    }
    // Room's check that this blocking read is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop; a missing column throws here
      // instead of reading the wrong field later.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsMultipleOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultipleOccurrences");
      final int _cursorIndexOfCronExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "cronExpression");
      final int _cursorIndexOfTaskRecurrenceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRecurrenceKey");
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // Capacity starts at the row count so the list never has to grow; with no rows the empty
      // list is returned, never null.
      final List<TaskRecurrenceMetaExec> _result = new ArrayList<TaskRecurrenceMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskRecurrenceMetaExec _item;
        final String _tmpKey;
        // Each nullable text column is checked with isNull first so a SQL NULL reaches the entity
        // as a Java null.
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final boolean _tmpIsMultipleOccurrences;
        final int _tmp;
        // Read with getInt and compared with zero, so 1 or any other non-zero value maps to true.
        _tmp = _cursor.getInt(_cursorIndexOfIsMultipleOccurrences);
        _tmpIsMultipleOccurrences = _tmp != 0;
        final String _tmpCronExpression;
        if (_cursor.isNull(_cursorIndexOfCronExpression)) {
          _tmpCronExpression = null;
        } else {
          _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
        }
        final String _tmpTaskRecurrenceKey;
        if (_cursor.isNull(_cursorIndexOfTaskRecurrenceKey)) {
          _tmpTaskRecurrenceKey = null;
        } else {
          _tmpTaskRecurrenceKey = _cursor.getString(_cursorIndexOfTaskRecurrenceKey);
        }
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final LocalTime _tmpStartTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
        }
        // toLocalTime receives null when the column is NULL; what it returns then is decided by
        // Converters.
        _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp_1);
        // Only the first six fields go through the constructor; the remaining seven are applied
        // with setters after it, in column order.
        _item = new TaskRecurrenceMetaExec(_tmpKey,_tmpIsMultipleOccurrences,_tmpCronExpression,_tmpTaskRecurrenceKey,_tmpTaskKey,_tmpStartTime);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_2);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_3);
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_4 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final Integer _tmpMappedVersion;
        if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
          _tmpMappedVersion = null;
        } else {
          // getInt is boxed into an Integer here; the isNull check above is what lets
          // mappedVersion stay null.
          _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
        }
        _item.setMappedVersion(_tmpMappedVersion);
        final int _tmpSyncState;
        // syncState is read without a null check, matching the write paths, which always bind it.
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Latest non-removed entry per recurrence key, updated on or before the given date-time.
  @Override
  public List<TaskRecurrenceMetaExec> getAllForDate(final String locId, final LocalDateTime dueDate) {
    // The inner SELECT picks, for each taskRecurrenceKey in this location with UpdatedDate no
    // later than dueDate, its largest UpdatedDate; the outer join then takes the rows carrying
    // that date. isRemoved = 0 is tested after the maximum is chosen, so a key whose newest row is
    // removed yields nothing, not an older live row, and two rows sharing the maximum both come
    // back. Example: live updates at 09:00 and 10:00 with dueDate 09:30 return only the 09:00 row.
    final String _sql = "SELECT taskRecurrenceMetaExec.* FROM TaskRecurrenceMetaExec taskRecurrenceMetaExec\n    INNER JOIN (\n    SELECT taskRecurrenceKey ID, Max(UpdatedDate) as maxdate\n    FROM TaskRecurrenceMetaExec\n    WHERE LocationId = ? AND UpdatedDate <= DateTime(?)\n    GROUP BY taskRecurrenceKey) groupedTaskRecurrenceMetaExec\n    ON taskRecurrenceMetaExec.taskRecurrenceKey = groupedTaskRecurrenceMetaExec.ID\n    AND taskRecurrenceMetaExec.UpdatedDate = groupedTaskRecurrenceMetaExec.maxdate AND taskRecurrenceMetaExec.isRemoved = 0\n    ORDER BY taskRecurrenceMetaExec.createdDate DESC";
    // Two argument slots: the location, then the due date-time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locId);
    }
    _argIndex = 2;
    // dueDate goes through the same fromDateTime used when rows are stored, then SQLite's
    // DateTime() normalises it before the comparison.
    final String _tmp = Converters.INSTANCE.fromDateTime(dueDate);
    // If the conversion gives null, DateTime(NULL) is NULL, no row passes the UpdatedDate test,
    // and the list comes back empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The SELECT returns taskRecurrenceMetaExec.* only, so the same thirteen column names
      // resolve here as in getAll.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsMultipleOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultipleOccurrences");
      final int _cursorIndexOfCronExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "cronExpression");
      final int _cursorIndexOfTaskRecurrenceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRecurrenceKey");
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final List<TaskRecurrenceMetaExec> _result = new ArrayList<TaskRecurrenceMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskRecurrenceMetaExec _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final boolean _tmpIsMultipleOccurrences;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMultipleOccurrences);
        _tmpIsMultipleOccurrences = _tmp_1 != 0;
        final String _tmpCronExpression;
        if (_cursor.isNull(_cursorIndexOfCronExpression)) {
          _tmpCronExpression = null;
        } else {
          _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
        }
        final String _tmpTaskRecurrenceKey;
        if (_cursor.isNull(_cursorIndexOfTaskRecurrenceKey)) {
          _tmpTaskRecurrenceKey = null;
        } else {
          _tmpTaskRecurrenceKey = _cursor.getString(_cursorIndexOfTaskRecurrenceKey);
        }
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final LocalTime _tmpStartTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStartTime);
        }
        _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp_2);
        _item = new TaskRecurrenceMetaExec(_tmpKey,_tmpIsMultipleOccurrences,_tmpCronExpression,_tmpTaskRecurrenceKey,_tmpTaskKey,_tmpStartTime);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_3);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_4);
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
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_5 != 0;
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
        // Rows are added in the order the query returns them, newest createdDate first.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskRecurrenceMetaExec> getBy(final int syncState, final String locId) {
    // Filters on an exact syncState and location; rows in the same state from other locations are
    // left out.
    final String _sql = "SELECT * FROM TaskRecurrenceMetaExec WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncState is a primitive and binds directly; only locId can bind NULL, which makes the
    // result empty.
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    if (locId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsMultipleOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultipleOccurrences");
      final int _cursorIndexOfCronExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "cronExpression");
      final int _cursorIndexOfTaskRecurrenceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRecurrenceKey");
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final List<TaskRecurrenceMetaExec> _result = new ArrayList<TaskRecurrenceMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskRecurrenceMetaExec _item;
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
        final String _tmpTaskRecurrenceKey;
        if (_cursor.isNull(_cursorIndexOfTaskRecurrenceKey)) {
          _tmpTaskRecurrenceKey = null;
        } else {
          _tmpTaskRecurrenceKey = _cursor.getString(_cursorIndexOfTaskRecurrenceKey);
        }
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final LocalTime _tmpStartTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
        }
        _tmpStartTime = Converters.INSTANCE.toLocalTime(_tmp_1);
        _item = new TaskRecurrenceMetaExec(_tmpKey,_tmpIsMultipleOccurrences,_tmpCronExpression,_tmpTaskRecurrenceKey,_tmpTaskKey,_tmpStartTime);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_2);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_3);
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_4 != 0;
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<? extends TaskRecurrenceMetaExec> entries) {
    __db.assertNotSuspendingTransaction();
    // Wraps the whole list in one transaction, so the rows either all commit or, if any insert
    // throws, none do.
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so an entry whose key already exists overwrites that row, and a
      // key repeated within the list ends with the last entry's values.
      __insertionAdapterOfTaskRecurrenceMetaExec.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception skips that call
      // and the transaction is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskRecurrenceMetaExec> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entry inside this one transaction; entries whose
      // key matches no row change nothing and are not reported.
      __updateAdapterOfTaskRecurrenceMetaExec.handleMultiple(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateOlderTaskRecurrenceMetaExecToday(final String taskRecurrenceKey,
      final LocalDateTime newUpdatedDate, final LocalDate todayDate,
      final int syncStatus, final Continuation<? super Unit> continuation) {
    // Runs the work as a suspending call through CoroutinesRoom, with true marking it as
    // transactional, and the continuation receives Unit when done; being suspending, it skips the
    // blocking-call guard the other methods use.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOlderTaskRecurrenceMetaExecToday.acquire();
        int _argIndex = 1;
        // Arguments are bound in the order the SQL names them: new updatedDate, sync status,
        // recurrence key, then the day.
        final String _tmp = Converters.INSTANCE.fromDateTime(newUpdatedDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // The same syncStatus is written to every matched row.
        _stmt.bindLong(_argIndex, syncStatus);
        _argIndex = 3;
        if (taskRecurrenceKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, taskRecurrenceKey);
        }
        _argIndex = 4;
        // Only the date part is passed, converted by fromDate, and SQLite's DATE() compares it
        // with the day portion of createdDate; a null day gives DATE(NULL) and matches no row.
        final String _tmp_1 = Converters.INSTANCE.fromDate(todayDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          // The update runs inside its own transaction, while the shared statement is released in
          // the outer finally, even when the update throws.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Returns Unit; the count of changed rows from executeUpdateDelete is discarded.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOlderTaskRecurrenceMetaExecToday.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void delete(final TaskRecurrenceMetaExec entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one entry; deleting a key that is not in the table is not
      // an error.
      __deletionAdapterOfTaskRecurrenceMetaExec.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskRecurrenceMetaExec entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Overwrites every column of the row with the entry's key, createdDate included, so the
      // entity must carry every field the caller wants kept.
      __updateAdapterOfTaskRecurrenceMetaExec.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskRecurrenceMetaExec entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single insert uses the REPLACE adapter, unlike the varargs insert below, so an
      // existing key is overwritten here but aborts there.
      __insertionAdapterOfTaskRecurrenceMetaExec.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int oldSyncState, final int newSyncState, final String locId) {
    // Moves every row of the location in oldSyncState to newSyncState: with old 1 and new 2, all
    // rows at 1 become 2 and rows in other states are untouched.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // newSyncState binds first because the SET placeholder comes before the two WHERE placeholders
    // in the SQL.
    _stmt.bindLong(_argIndex, newSyncState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldSyncState);
    _argIndex = 3;
    if (locId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locId);
    }
    // The release sits in the outer finally so the shared statement is handed back even when the
    // transaction fails.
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
  public void insert(final TaskRecurrenceMetaExec... entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // ABORT adapter: a key already in the table throws, endTransaction then rolls back, and none
      // of the passed entries are kept, including those inserted before the failing one.
      __insertionAdapterOfTaskRecurrenceMetaExec_1.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
