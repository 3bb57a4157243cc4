/*
 * Stores and loads TaskFileMetaExec rows in a Room-managed SQLite table. Every query is scoped by
 * a locationId. Reads and writes each run inside their own database transaction on the shared
 * RoomDatabase. Writes go through three kinds of object built once in the constructor: prepared
 * insert adapters (one that replaces on conflict, one that aborts), a delete-by-key adapter and an
 * update-by-key adapter, plus a shared statement that moves rows from one syncState to another.
 * Reads bind their arguments, run a SELECT, look up each column index by name, and rebuild
 * entities row by row, with dates passed through Converters.
 */
package com.bridabex.checklist.persistence.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskFileMetaExecDao_Impl extends TaskFileMetaExecDao {
  // Database handle shared by every adapter and query here; each public method begins, commits and
  // ends its transaction on it.
  private final RoomDatabase __db;

  // Insert adapter whose SQL uses INSERT OR REPLACE, so a row that breaks a uniqueness constraint
  // is replaced rather than rejected; insert(TaskFileMetaExec) and insertAll use it.
  private final EntityInsertionAdapter __insertionAdapterOfTaskFileMetaExec;

  // Insert adapter with identical bindings but INSERT OR ABORT, so a constraint conflict fails the
  // statement; only the varargs insert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfTaskFileMetaExec_1;

  // Delete adapter that matches rows on the key column alone; other fields of the passed entity
  // play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskFileMetaExec;

  // Update adapter that rewrites all twelve columns of the row whose key equals the entity's own
  // key.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskFileMetaExec;

  // Reusable statement for the bulk syncState change in update(int, int, String); it must be
  // acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Builds all adapters up front so that each write method only binds values and executes; the SQL
  // text of each is fixed here.
  public TaskFileMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bindings follow the column order in the INSERT text: positions 1 to 12 map to key,
    // taskMetaExecKey, displayOrder, fileKey, taskFileKey, createdDate, updatedDate, createdBy,
    // locationId, isRemoved, mappedVersion, syncState.
    this.__insertionAdapterOfTaskFileMetaExec = new EntityInsertionAdapter<TaskFileMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // REPLACE means inserting an entity that collides with an existing row on a unique column
        // removes that row and writes this one in its place.
        return "INSERT OR REPLACE INTO `TaskFileMetaExec` (`key`,`taskMetaExecKey`,`displayOrder`,`fileKey`,`taskFileKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskFileMetaExec value) {
        // Nullable String fields are bound as SQL NULL when null, because bindString does not
        // accept a null value.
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
        // displayOrder is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileKey());
        }
        if (value.getTaskFileKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskFileKey());
        }
        // Dates are stored as the String that Converters.fromDateTime returns; a null result is
        // stored as NULL and the read path turns it back with toDateTime.
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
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
        // SQLite has no boolean type, so isRemoved is stored as 1 for true and 0 for false;
        // readers treat any nonzero value as true.
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // mappedVersion is a nullable Integer, so an absent version is kept as NULL rather than as
        // 0, and reads restore null from it.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMappedVersion());
        }
        // syncState is a primitive int and is always bound; the bulk update and getBy compare
        // against this column.
        stmt.bindLong(12, value.getSyncState());
      }
    };
    // Same twelve bindings as the first adapter; only the conflict clause in the SQL differs.
    this.__insertionAdapterOfTaskFileMetaExec_1 = new EntityInsertionAdapter<TaskFileMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // ABORT makes the statement fail on a constraint conflict and leaves the existing row
        // untouched, so a caller inserting a duplicate gets an exception instead of an overwrite.
        return "INSERT OR ABORT INTO `TaskFileMetaExec` (`key`,`taskMetaExecKey`,`displayOrder`,`fileKey`,`taskFileKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskFileMetaExec value) {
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
        if (value.getFileKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileKey());
        }
        if (value.getTaskFileKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskFileKey());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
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
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMappedVersion());
        }
        stmt.bindLong(12, value.getSyncState());
      }
    };
    // Only the key is bound, so an entity whose key is null matches nothing, since key = NULL is
    // never true in SQL.
    this.__deletionAdapterOfTaskFileMetaExec = new EntityDeletionOrUpdateAdapter<TaskFileMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // A key that matches no row deletes nothing and raises no error.
        return "DELETE FROM `TaskFileMetaExec` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskFileMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // Positions 1 to 12 set the columns in the same order as the insert adapters; position 13
    // feeds the WHERE clause.
    this.__updateAdapterOfTaskFileMetaExec = new EntityDeletionOrUpdateAdapter<TaskFileMetaExec>(__db) {
      @Override
      protected String createQuery() {
        // ABORT means a change that would break a uniqueness constraint fails the statement rather
        // than overwriting another row.
        return "UPDATE OR ABORT `TaskFileMetaExec` SET `key` = ?,`taskMetaExecKey` = ?,`displayOrder` = ?,`fileKey` = ?,`taskFileKey` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskFileMetaExec value) {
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
        if (value.getFileKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileKey());
        }
        if (value.getTaskFileKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskFileKey());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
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
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getMappedVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMappedVersion());
        }
        stmt.bindLong(12, value.getSyncState());
        // The WHERE value is read from the same getKey() as the SET value, so this path cannot
        // re-key a row; an entity whose key is absent from the table updates nothing.
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
      }
    };
    // The first placeholder is the new syncState and the second is the old one, which is why
    // update(int, int, String) binds its arguments in reverse order.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row at the given location whose syncState equals the old value gets the new value,
        // whatever its key; rows in other states or locations stay as they are.
        final String _query = "UPDATE TaskFileMetaExec set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  // Returns an empty list: Converters is called directly through its INSTANCE here, so no
  // converter class is reported for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the single row matching both key and locationId, or null when none matches.
  @Override
  public TaskFileMetaExec get(final String key, final String locationId) {
    // With no ORDER BY, if more than one row matched, only the first one the cursor returns would
    // be read.
    final String _sql = "SELECT * FROM TaskFileMetaExec WHERE key = ? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key is bound as NULL, and since key = NULL never holds in SQL, the method then
    // returns null.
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
    // Throws if called from inside a suspending transaction, where this blocking call would not
    // join it.
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction so it sees one consistent state of the table, even though it
    // writes nothing.
    __db.beginTransaction();
    try {
      // false asks for no cancellation check and null means no cancellation signal, so the query
      // runs to completion.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are resolved once by name before reading rows; a missing column throws
        // at once rather than yielding wrong data.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fileKey");
        final int _cursorIndexOfTaskFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskFileKey");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskFileMetaExec _result;
        // moveToFirst returns false on an empty result, which leads to the null return below.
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
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          final String _tmpTaskFileKey;
          if (_cursor.isNull(_cursorIndexOfTaskFileKey)) {
            _tmpTaskFileKey = null;
          } else {
            _tmpTaskFileKey = _cursor.getString(_cursorIndexOfTaskFileKey);
          }
          // The constructor takes the first five columns; the remaining seven are applied through
          // setters below.
          _result = new TaskFileMetaExec(_tmpKey,_tmpTaskMetaExecKey,_tmpDisplayOrder,_tmpFileKey,_tmpTaskFileKey);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // NULL in the column reaches toDateTime as null; what that yields depends on Converters.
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
          // Any stored nonzero value reads as removed: 1 gives true and 0 gives false.
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          // The isNull check keeps a NULL version as null, because getInt alone would not
          // distinguish NULL from 0.
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          // No matching row: the result is null, and the transaction is still marked successful.
          _result = null;
        }
        // Marked successful before returning so that endTransaction in the outer finally commits
        // instead of rolling back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query object released even when reading throws, so neither
        // is left open.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the cursor is closed, closing the transaction whether the read succeeded or
      // failed.
      __db.endTransaction();
    }
  }

  // Returns every row for one location, removed ones included, as a new list that is empty when
  // none match.
  @Override
  public List<TaskFileMetaExec> getAll(final String locationId) {
    // No ORDER BY, so the list order is whatever SQLite returns and not displayOrder.
    final String _sql = "SELECT * FROM TaskFileMetaExec WHERE locationId = ?";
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
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fileKey");
        final int _cursorIndexOfTaskFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskFileKey");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Sized from the cursor's row count so the list does not grow while rows are added.
        final List<TaskFileMetaExec> _result = new ArrayList<TaskFileMetaExec>(_cursor.getCount());
        // moveToNext starts before the first row, so this loop reads each row once and is skipped
        // when there are none.
        while(_cursor.moveToNext()) {
          final TaskFileMetaExec _item;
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
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          final String _tmpTaskFileKey;
          if (_cursor.isNull(_cursorIndexOfTaskFileKey)) {
            _tmpTaskFileKey = null;
          } else {
            _tmpTaskFileKey = _cursor.getString(_cursorIndexOfTaskFileKey);
          }
          _item = new TaskFileMetaExec(_tmpKey,_tmpTaskMetaExecKey,_tmpDisplayOrder,_tmpFileKey,_tmpTaskFileKey);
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

  // Returns rows at one location whose syncState equals the given value, removed rows included.
  @Override
  public List<TaskFileMetaExec> getBy(final int syncstate, final String locationId) {
    // syncState is matched exactly; for example syncstate 2 with location L returns only rows in
    // state 2 at L.
    final String _sql = "SELECT * FROM TaskFileMetaExec WHERE syncState=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int state is bound as a long, so it is never NULL.
    _statement.bindLong(_argIndex, syncstate);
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
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fileKey");
        final int _cursorIndexOfTaskFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskFileKey");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskFileMetaExec> _result = new ArrayList<TaskFileMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskFileMetaExec _item;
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
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          final String _tmpTaskFileKey;
          if (_cursor.isNull(_cursorIndexOfTaskFileKey)) {
            _tmpTaskFileKey = null;
          } else {
            _tmpTaskFileKey = _cursor.getString(_cursorIndexOfTaskFileKey);
          }
          _item = new TaskFileMetaExec(_tmpKey,_tmpTaskMetaExecKey,_tmpDisplayOrder,_tmpFileKey,_tmpTaskFileKey);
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

  // Returns the rows that are not removed whose taskMetaExecKey equals the key argument at one
  // location; the argument is compared to taskMetaExecKey, not to the key column.
  @Override
  public List<TaskFileMetaExec> getFiles(final String key, final String locationId) {
    // isRemoved = 0 hides rows marked removed, matching the 1/0 encoding written by the adapters;
    // no ORDER BY, so displayOrder is not applied.
    final String _sql = "SELECT * FROM TaskFileMetaExec WHERE  taskMetaExecKey = ? AND locationId = ? AND isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key becomes taskMetaExecKey = NULL, which never holds, so the result is then an empty
    // list.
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fileKey");
        final int _cursorIndexOfTaskFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskFileKey");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Empty when no rows match; never null.
        final List<TaskFileMetaExec> _result = new ArrayList<TaskFileMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskFileMetaExec _item;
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
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          final String _tmpTaskFileKey;
          if (_cursor.isNull(_cursorIndexOfTaskFileKey)) {
            _tmpTaskFileKey = null;
          } else {
            _tmpTaskFileKey = _cursor.getString(_cursorIndexOfTaskFileKey);
          }
          _item = new TaskFileMetaExec(_tmpKey,_tmpTaskMetaExecKey,_tmpDisplayOrder,_tmpFileKey,_tmpTaskFileKey);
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

  // Writes each entity with INSERT OR REPLACE, all in one transaction, so either every row lands
  // or, if one fails, none are committed.
  @Override
  public void insertAll(final List<? extends TaskFileMetaExec> execList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one prepared statement, rebinding it for each list element.
      __insertionAdapterOfTaskFileMetaExec.insert(execList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies each entity's update by key in one transaction; a failure on any element rolls back
  // all of them.
  @Override
  public void updateAll(final List<? extends TaskFileMetaExec> execList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities whose key matches no row are passed over without error.
      __updateAdapterOfTaskFileMetaExec.handleMultiple(execList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose key equals the entity's key; the entity's other fields are ignored.
  @Override
  public void delete(final TaskFileMetaExec taskFileMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete adapter once; a missing row deletes nothing.
      __deletionAdapterOfTaskFileMetaExec.handle(taskFileMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row with this entity's key so that it holds all of the entity's current field
  // values.
  @Override
  public void update(final TaskFileMetaExec exec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // ABORT in the adapter's SQL makes a constraint conflict throw here, and the transaction
      // then ends without commit.
      __updateAdapterOfTaskFileMetaExec.handle(exec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity insert with REPLACE semantics, so a colliding row is overwritten; the varargs
  // overload below rejects collisions instead.
  @Override
  public void insert(final TaskFileMetaExec exec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same replacing adapter as insertAll.
      __insertionAdapterOfTaskFileMetaExec.insert(exec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row at locationId from syncStateBefore to syncStateAfter; for example update(0, 1,
  // "L") turns all state-0 rows at L into state 1.
  @Override
  public void update(final int syncStateBefore, final int syncStateAfter, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so a failure inside cannot leave it held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // syncStateAfter fills the first placeholder, the SET value, even though it is the second
    // parameter.
    _stmt.bindLong(_argIndex, syncStateAfter);
    _argIndex = 2;
    // syncStateBefore fills the second placeholder, the WHERE value, so swapping these two
    // bindings would reverse the direction of the change.
    _stmt.bindLong(_argIndex, syncStateBefore);
    _argIndex = 3;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    // Nested try blocks: the inner one closes the transaction, the outer one returns the statement
    // for reuse.
    try {
      __db.beginTransaction();
      try {
        // The number of rows changed is not returned; zero matches is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release comes after endTransaction so the statement is returned only once its work is
      // committed or rolled back.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Inserts any number of entities with INSERT OR ABORT, unlike the other two insert methods; one
  // conflict throws and the whole batch is rolled back.
  @Override
  public void insert(final TaskFileMetaExec... exec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the second adapter, the only one whose SQL aborts on conflict instead of replacing.
      __insertionAdapterOfTaskFileMetaExec_1.insert(exec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
