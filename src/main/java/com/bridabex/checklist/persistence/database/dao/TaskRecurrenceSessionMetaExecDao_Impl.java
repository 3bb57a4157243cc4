/*
 * Stores TaskRecurrenceSessionMetaExec rows in a Room-managed SQLite table and reads them back as
 * entity objects. The constructor builds a fixed set of statement holders over one shared
 * RoomDatabase. These are two insert adapters that differ only in conflict handling, a delete
 * adapter and an update adapter that both match rows by key, and two reusable bulk UPDATE
 * statements. Blocking writes wrap their work in beginTransaction, setTransactionSuccessful and
 * endTransaction on the shared database, and updateOlderTaskRecurrenceSessionMetaExecToday does
 * the same inside a coroutine through CoroutinesRoom. Each read binds its parameters into a pooled
 * query, walks the cursor and turns stored date text back into LocalDateTime through Converters.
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
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSessionMetaExec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public final class TaskRecurrenceSessionMetaExecDao_Impl extends TaskRecurrenceSessionMetaExecDao {
  /**
   * Database handle shared by every adapter and statement in this class. All transactions and
   * queries below begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert(entity) and insertAll. Because it is INSERT OR REPLACE, an incoming row that
   * conflicts with a stored row on a uniqueness constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<TaskRecurrenceSessionMetaExec> __insertionAdapterOfTaskRecurrenceSessionMetaExec;

  /**
   * Binds the same columns as the field above but uses INSERT OR ABORT. Only the varargs insert
   * uses it, so a conflicting row there makes the call throw.
   */
  private final EntityInsertionAdapter<TaskRecurrenceSessionMetaExec> __insertionAdapterOfTaskRecurrenceSessionMetaExec_1;

  /**
   * Deletes by key alone. Every other column of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<TaskRecurrenceSessionMetaExec> __deletionAdapterOfTaskRecurrenceSessionMetaExec;

  /**
   * Rewrites all eleven columns of the row whose key equals the entity's key.
   */
  private final EntityDeletionOrUpdateAdapter<TaskRecurrenceSessionMetaExec> __updateAdapterOfTaskRecurrenceSessionMetaExec;

  /**
   * One bulk sync-state UPDATE reused across calls to update(int, int, String). Each use must pair
   * acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Reusable statement behind updateOlderTaskRecurrenceSessionMetaExecToday. It soft-deletes rows
   * by flagging them instead of removing them.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOlderTaskRecurrenceSessionMetaExecToday;

  /**
   * No SQL runs here. Each holder only supplies its SQL text through createQuery and its binding
   * logic through bind.
   */
  public TaskRecurrenceSessionMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskRecurrenceSessionMetaExec = new EntityInsertionAdapter<TaskRecurrenceSessionMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // The eleven placeholders follow the column list in order, and bind below fills indexes 1
        // to 11 in that same order. Adding or moving a column therefore means changing both the
        // SQL and every bind call.
        return "INSERT OR REPLACE INTO `TaskRecurrenceSessionMetaExec` (`key`,`taskRecurrenceSessionKey`,`taskRecurrenceKey`,`sessionKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskRecurrenceSessionMetaExec entity) {
        // A null key is bound as SQL NULL. The same null-or-string pattern repeats for each
        // nullable text column that follows.
        if (entity.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getKey());
        }
        if (entity.getTaskRecurrenceSessionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTaskRecurrenceSessionKey());
        }
        if (entity.getTaskRecurrenceKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTaskRecurrenceKey());
        }
        if (entity.getSessionKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSessionKey());
        }
        final String _tmp;
        // Dates are stored as the text Converters.fromDateTime produces. A null result is stored
        // as NULL, not as an empty string.
        _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getLocationId());
        }
        final int _tmp_2;
        // The boolean is stored as 1 or 0. The readers below turn any nonzero value back into
        // true.
        _tmp_2 = entity.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // mappedVersion is a nullable Integer, so a missing version is stored as NULL rather than
        // 0.
        if (entity.getMappedVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getMappedVersion());
        }
        // syncState is a primitive int, so it is always bound as a number with no null branch.
        stmt.bindLong(11, entity.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskRecurrenceSessionMetaExec_1 = new EntityInsertionAdapter<TaskRecurrenceSessionMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // Uses the same column list as the REPLACE adapter. Under ABORT, a constraint conflict
        // throws and leaves the stored row unchanged.
        return "INSERT OR ABORT INTO `TaskRecurrenceSessionMetaExec` (`key`,`taskRecurrenceSessionKey`,`taskRecurrenceKey`,`sessionKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskRecurrenceSessionMetaExec entity) {
        // These bindings match the REPLACE adapter index for index, so a column change must be
        // made in both adapters.
        if (entity.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getKey());
        }
        if (entity.getTaskRecurrenceSessionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTaskRecurrenceSessionKey());
        }
        if (entity.getTaskRecurrenceKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTaskRecurrenceKey());
        }
        if (entity.getSessionKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSessionKey());
        }
        final String _tmp;
        _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = entity.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (entity.getMappedVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getMappedVersion());
        }
        stmt.bindLong(11, entity.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskRecurrenceSessionMetaExec = new EntityDeletionOrUpdateAdapter<TaskRecurrenceSessionMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // Only the key is bound. An entity with a null key binds NULL, and `key` = NULL is never
        // true in SQL, so nothing is deleted.
        return "DELETE FROM `TaskRecurrenceSessionMetaExec` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskRecurrenceSessionMetaExec entity) {
        if (entity.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskRecurrenceSessionMetaExec = new EntityDeletionOrUpdateAdapter<TaskRecurrenceSessionMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // The key appears twice. In SET it rewrites the key with its own value, and in WHERE, at
        // index 12, it picks the row. A key that matches no row changes nothing and raises no
        // error.
        return "UPDATE OR ABORT `TaskRecurrenceSessionMetaExec` SET `key` = ?,`taskRecurrenceSessionKey` = ?,`taskRecurrenceKey` = ?,`sessionKey` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskRecurrenceSessionMetaExec entity) {
        if (entity.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getKey());
        }
        if (entity.getTaskRecurrenceSessionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTaskRecurrenceSessionKey());
        }
        if (entity.getTaskRecurrenceKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTaskRecurrenceKey());
        }
        if (entity.getSessionKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSessionKey());
        }
        final String _tmp;
        _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = entity.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (entity.getMappedVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getMappedVersion());
        }
        stmt.bindLong(11, entity.getSyncState());
        // Index 12 is the WHERE placeholder. It reuses the same key already bound at index 1.
        if (entity.getKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameters run new state first, then old state, then location. update(int, int,
        // String) binds them in that order even though its own arguments list the old state first.
        final String _query = "UPDATE TaskRecurrenceSessionMetaExec set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOlderTaskRecurrenceSessionMetaExecToday = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags matching rows as removed and stamps them instead of deleting them. DATE() on both
        // sides compares calendar days only, so a row created at any hour of the given day
        // matches. The isRemoved = 0 test stops rows that are already removed from being stamped
        // again.
        final String _query = "UPDATE TaskRecurrenceSessionMetaExec SET updatedDate = ?, syncState = ?, isRemoved = 1 WHERE taskRecurrenceSessionKey = ? AND DATE(createdDate) = DATE(?) AND isRemoved = 0";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list. Converters is reached directly through its INSTANCE throughout this
   * class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<TaskRecurrenceSessionMetaExec> getAll(final String locationId) {
    // There is no isRemoved filter, so soft-deleted rows are returned too. A null locationId binds
    // NULL, and `locationId = NULL` is never true in SQL, so the result is empty rather than the
    // rows that have no location.
    final String _sql = "SELECT * FROM TaskRecurrenceSessionMetaExec WHERE locationId = ?";
    // Taken from Room's shared query pool with one argument slot. The finally block must release
    // it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Room's guard against running this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor rather than a copied one, and null means no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws here,
      // before any row is read.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTaskRecurrenceSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRecurrenceSessionKey");
      final int _cursorIndexOfTaskRecurrenceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRecurrenceKey");
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionKey");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // The list is presized to the row count. An empty result gives an empty list, never null.
      final List<TaskRecurrenceSessionMetaExec> _result = new ArrayList<TaskRecurrenceSessionMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTaskRecurrenceSessionKey;
        if (_cursor.isNull(_cursorIndexOfTaskRecurrenceSessionKey)) {
          _tmpTaskRecurrenceSessionKey = null;
        } else {
          _tmpTaskRecurrenceSessionKey = _cursor.getString(_cursorIndexOfTaskRecurrenceSessionKey);
        }
        final String _tmpTaskRecurrenceKey;
        if (_cursor.isNull(_cursorIndexOfTaskRecurrenceKey)) {
          _tmpTaskRecurrenceKey = null;
        } else {
          _tmpTaskRecurrenceKey = _cursor.getString(_cursorIndexOfTaskRecurrenceKey);
        }
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        // Only the four key columns go through the constructor. Every other field is set
        // afterwards through its setter.
        final TaskRecurrenceSessionMetaExec _item = new TaskRecurrenceSessionMetaExec(_tmpKey,_tmpTaskRecurrenceSessionKey,_tmpTaskRecurrenceKey,_tmpSessionKey);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final LocalDateTime _tmpCreatedDate;
        // A NULL createdDate reaches toDateTime as null, and whatever it returns is set on the
        // item unchanged.
        _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        final LocalDateTime _tmpUpdatedDate;
        _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_1);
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
        // Any nonzero stored value reads as true. For example, a stored 1 and a stored 2 both mark
        // the item removed.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_2 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final Integer _tmpMappedVersion;
        // Keeps NULL as null, so callers can tell a missing version from 0.
        if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
          _tmpMappedVersion = null;
        } else {
          _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
        }
        _item.setMappedVersion(_tmpMappedVersion);
        final int _tmpSyncState;
        // Read with no null check, which matches the always-numeric value the adapters write.
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskRecurrenceSessionMetaExec> getAllForDate(final String locationId,
      final LocalDateTime date) {
    // The inner query finds, for each taskRecurrenceKey at this location, the latest updatedDate
    // that is not after the cutoff. The join keeps only rows carrying exactly that date, then
    // drops removed ones. Example: key A has an active row updated at 08:00 and a removed row
    // updated at 09:00, and the cutoff is 10:00. The max is 09:00, so A yields nothing rather than
    // falling back to the 08:00 row. Rows tied on the max date are all returned, newest created
    // first.
    final String _sql = "SELECT taskRecurrenceSessionMetaExec.* FROM TaskRecurrenceSessionMetaExec taskRecurrenceSessionMetaExec\n    INNER JOIN (\n    SELECT taskRecurrenceKey ID, Max(UpdatedDate) as maxdate\n    FROM TaskRecurrenceSessionMetaExec\n    WHERE LocationId = ? AND UpdatedDate <= DateTime(?)\n    GROUP BY taskRecurrenceKey) groupedTaskRecurrenceSessionMetaExec\n    ON taskRecurrenceSessionMetaExec.taskRecurrenceKey = groupedTaskRecurrenceSessionMetaExec.ID\n    AND taskRecurrenceSessionMetaExec.UpdatedDate = groupedTaskRecurrenceSessionMetaExec.maxdate AND taskRecurrenceSessionMetaExec.isRemoved = 0\n    ORDER BY taskRecurrenceSessionMetaExec.createdDate DESC";
    // Two argument slots: the location first, then the cutoff converted to text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    final String _tmp;
    // A null date binds NULL. DateTime(NULL) is NULL in SQLite, so no row passes the cutoff and
    // the list comes back empty.
    _tmp = Converters.INSTANCE.fromDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column mapping from here on matches getAll field for field.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTaskRecurrenceSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRecurrenceSessionKey");
      final int _cursorIndexOfTaskRecurrenceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRecurrenceKey");
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionKey");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final List<TaskRecurrenceSessionMetaExec> _result = new ArrayList<TaskRecurrenceSessionMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTaskRecurrenceSessionKey;
        if (_cursor.isNull(_cursorIndexOfTaskRecurrenceSessionKey)) {
          _tmpTaskRecurrenceSessionKey = null;
        } else {
          _tmpTaskRecurrenceSessionKey = _cursor.getString(_cursorIndexOfTaskRecurrenceSessionKey);
        }
        final String _tmpTaskRecurrenceKey;
        if (_cursor.isNull(_cursorIndexOfTaskRecurrenceKey)) {
          _tmpTaskRecurrenceKey = null;
        } else {
          _tmpTaskRecurrenceKey = _cursor.getString(_cursorIndexOfTaskRecurrenceKey);
        }
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        // As in getAll, the four key columns go through the constructor and the rest through
        // setters.
        final TaskRecurrenceSessionMetaExec _item = new TaskRecurrenceSessionMetaExec(_tmpKey,_tmpTaskRecurrenceSessionKey,_tmpTaskRecurrenceKey,_tmpSessionKey);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final LocalDateTime _tmpCreatedDate;
        _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        final LocalDateTime _tmpUpdatedDate;
        _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_2);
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
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        // Any nonzero stored value reads as removed, although the join above already excludes rows
        // with isRemoved set.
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskRecurrenceSessionMetaExec> getBy(final int syncState, final String locationId) {
    // Requires an exact match on both syncState and location, with no isRemoved filter. A null
    // location matches nothing.
    final String _sql = "SELECT * FROM TaskRecurrenceSessionMetaExec WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The primitive syncState binds straight into slot 1 with no null case.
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
      final int _cursorIndexOfTaskRecurrenceSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRecurrenceSessionKey");
      final int _cursorIndexOfTaskRecurrenceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRecurrenceKey");
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionKey");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final List<TaskRecurrenceSessionMetaExec> _result = new ArrayList<TaskRecurrenceSessionMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTaskRecurrenceSessionKey;
        if (_cursor.isNull(_cursorIndexOfTaskRecurrenceSessionKey)) {
          _tmpTaskRecurrenceSessionKey = null;
        } else {
          _tmpTaskRecurrenceSessionKey = _cursor.getString(_cursorIndexOfTaskRecurrenceSessionKey);
        }
        final String _tmpTaskRecurrenceKey;
        if (_cursor.isNull(_cursorIndexOfTaskRecurrenceKey)) {
          _tmpTaskRecurrenceKey = null;
        } else {
          _tmpTaskRecurrenceKey = _cursor.getString(_cursorIndexOfTaskRecurrenceKey);
        }
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        // Construction and setters follow the same order as getAll, so a new column must be added
        // in all three readers.
        final TaskRecurrenceSessionMetaExec _item = new TaskRecurrenceSessionMetaExec(_tmpKey,_tmpTaskRecurrenceSessionKey,_tmpTaskRecurrenceKey,_tmpSessionKey);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final LocalDateTime _tmpCreatedDate;
        _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        final LocalDateTime _tmpUpdatedDate;
        _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_1);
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
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        // Rows are added in cursor order. The query has no ORDER BY, so that order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<? extends TaskRecurrenceSessionMetaExec> taskRecurrenceSessionMetaExecs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskRecurrenceSessionMetaExec.insert(taskRecurrenceSessionMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskRecurrenceSessionMetaExec> taskRecurrenceSessionMetaExecs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of updated rows, and that count is discarded here.
      __updateAdapterOfTaskRecurrenceSessionMetaExec.handleMultiple(taskRecurrenceSessionMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateOlderTaskRecurrenceSessionMetaExecToday(
      final String taskRecurrenceSessionKey, final LocalDateTime newUpdatedDate, final LocalDate todayDate,
      final int syncStatus, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before binding. The outer finally returns the shared statement even if the
        // update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOlderTaskRecurrenceSessionMetaExecToday.acquire();
        int _argIndex = 1;
        final String _tmp;
        // The new stamp uses the date-time converter, while the day filter below uses fromDate.
        _tmp = Converters.INSTANCE.fromDateTime(newUpdatedDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // syncStatus fills slot 2, which is the SET syncState value, not a filter.
        _stmt.bindLong(_argIndex, syncStatus);
        _argIndex = 3;
        if (taskRecurrenceSessionKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, taskRecurrenceSessionKey);
        }
        _argIndex = 4;
        final String _tmp_1;
        // DATE(?) reduces this text to a day. Example: for a given day, a row with the same
        // session key created that morning or evening with isRemoved 0 is flagged and stamped,
        // while a row created the day before is left untouched. If either side cannot be read as a
        // date, DATE() gives NULL and that row does not match.
        _tmp_1 = Converters.INSTANCE.fromDate(todayDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so matching zero rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Unit is the value the suspend call resumes with.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOlderTaskRecurrenceSessionMetaExecToday.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void delete(final TaskRecurrenceSessionMetaExec taskRecurrenceSessionMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskRecurrenceSessionMetaExec.handle(taskRecurrenceSessionMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskRecurrenceSessionMetaExec taskRecurrenceSessionMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskRecurrenceSessionMetaExec.handle(taskRecurrenceSessionMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskRecurrenceSessionMetaExec taskRecurrenceSessionMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskRecurrenceSessionMetaExec.insert(taskRecurrenceSessionMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int oldSyncState, final int newSyncState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Slot 1 is the SET value, so newSyncState is bound before oldSyncState.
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
        // Runs inside its own transaction, so a failure leaves every row's state unchanged.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the shared statement so the next call can reuse it.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void insert(final TaskRecurrenceSessionMetaExec... taskRecurrenceSessionMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskRecurrenceSessionMetaExec_1.insert(taskRecurrenceSessionMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
