/*
 * Stores and reads TaskFileMetaExec records in the SQLite table taskFileMetaExecs through Room.
 * The constructor builds reusable statement adapters: two inserts with different conflict
 * policies, a delete and a full-row update that both match on `key`, and a shared statement that
 * changes sync state in bulk. Each write method wraps its adapter call in a transaction on the
 * shared RoomDatabase, so a failure rolls back everything that call wrote. Reads bind their
 * arguments into pooled RoomSQLiteQuery objects, walk the returned Cursor and rebuild entities
 * column by column, converting date strings through Converters and the 0/1 isRemoved column into a
 * boolean.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.Converters;
import com.bridabex.checklistapp.database.TaskFileMetaExec;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Concrete TaskFileMetaExecDao whose only state is the database handle and the prepared-statement
 * adapters built once in the constructor; every method reads and writes straight through to
 * SQLite.
 */
public final class TaskFileMetaExecDao_Impl extends TaskFileMetaExecDao {
  /**
   * Database that every adapter and query runs against; its beginTransaction/endTransaction pairs
   * frame each write method below.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter, used by the single-entity insert and by insertAll, so a clashing
   * row is overwritten instead of raising an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskFileMetaExec;

  /**
   * INSERT OR ABORT adapter, used only by the varargs insert, so a clashing row raises a
   * constraint error instead of overwriting.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskFileMetaExec_1;

  /**
   * Deletes by `key` alone; the entity's other fields, including locationId, play no part in
   * matching.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskFileMetaExec;

  /**
   * Rewrites every column of the row whose `key` equals the entity's key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskFileMetaExec;

  /**
   * Pooled statement behind update(int, int, String); it is acquired and released around each call
   * rather than rebuilt.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * All adapters are built eagerly here from the same database, and each compiles its SQL lazily
   * on first use.
   */
  public TaskFileMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskFileMetaExec = new EntityInsertionAdapter<TaskFileMetaExec>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order, so bind indexes 1 to 11 below must follow
        // it exactly; adding a column means changing both the SQL and every bind method.
        return "INSERT OR REPLACE INTO `taskFileMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`fileKey`,`taskFileKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskFileMetaExec value) {
        // Each nullable string is checked so that a null Java value is written as SQL NULL through
        // bindNull instead of being passed to bindString.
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
        // displayOrder is a primitive int, so it is bound directly and is never NULL.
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
        final String _tmp;
        // Dates are stored as the string Converters.fromDateTime produces; if it returns null, the
        // column gets SQL NULL.
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_2;
        // The boolean is stored as 1 or 0; the readers below map any nonzero value back to true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // syncState is a primitive int and is always bound, never NULL.
        stmt.bindLong(11, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskFileMetaExec_1 = new EntityInsertionAdapter<TaskFileMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the REPLACE adapter above; only the conflict policy differs,
        // and an abort throws out of the insert call.
        return "INSERT OR ABORT INTO `taskFileMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`fileKey`,`taskFileKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskFileMetaExec value) {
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
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskFileMetaExec = new EntityDeletionOrUpdateAdapter<TaskFileMetaExec>(__db) {
      @Override
      public String createQuery() {
        // A null key binds NULL, and `key = NULL` is never true in SQL, so deleting an entity
        // without a key removes nothing.
        return "DELETE FROM `taskFileMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskFileMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskFileMetaExec = new EntityDeletionOrUpdateAdapter<TaskFileMetaExec>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes `key` itself, and parameter 12 in the WHERE clause binds the same
        // key, so the row is found by key and its key stays unchanged; if no row has that key,
        // nothing is written.
        return "UPDATE OR ABORT `taskFileMetaExecs` SET `key` = ?,`taskMetaExecKey` = ?,`displayOrder` = ?,`fileKey` = ?,`taskFileKey` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskFileMetaExec value) {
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
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getSyncState());
        // Index 12 is the WHERE parameter; it comes from the same getKey() as index 1, so an
        // entity cannot be moved to a new key through this update.
        if (value.getKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every row at one location from one sync state to another; placeholder 1 is the new
        // state and placeholder 2 the old one. SQLite column names are case-insensitive, so
        // syncstate here matches the syncState column.
        final String _query = "UPDATE taskFileMetaExecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(TaskFileMetaExec file) {
    // Runs inside its own transaction, so a failure leaves the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskFileMetaExec.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TaskFileMetaExec... files) {
    // Uses the ABORT adapter, so one clashing key throws before setTransactionSuccessful is
    // reached and endTransaction rolls back the whole batch; for example inserting A and B when
    // B's key already exists leaves A unsaved too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskFileMetaExec_1.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends TaskFileMetaExec> files) {
    __db.beginTransaction();
    try {
      // Unlike the varargs insert, this list version uses the REPLACE adapter, so existing rows
      // with clashing keys are overwritten and the call does not fail on them.
      __insertionAdapterOfTaskFileMetaExec.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TaskFileMetaExec file) {
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is discarded, so callers cannot tell whether
      // a row matched.
      __deletionAdapterOfTaskFileMetaExec.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TaskFileMetaExec file) {
    __db.beginTransaction();
    try {
      // A missing row is not an error; the UPDATE simply affects zero rows.
      __updateAdapterOfTaskFileMetaExec.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends TaskFileMetaExec> files) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity inside this single transaction, so an
      // exception partway through undoes the earlier updates as well.
      __updateAdapterOfTaskFileMetaExec.handleMultiple(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(int syncStateFrom, int syncStateTo, String locationId) {
    // The statement is taken from the shared pool before the transaction begins and returned in
    // the finally block only after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // The parameters bind in reverse order: syncStateTo fills placeholder 1 (SET) and
      // syncStateFrom fills placeholder 2 (WHERE). For example, update(0, 1, "L1") turns every row
      // at L1 in state 0 into state 1.
      _stmt.bindLong(1, syncStateTo);
      _stmt.bindLong(2, syncStateFrom);
      // A null locationId binds NULL, and `locationId = NULL` is never true, so such a call
      // changes no rows.
      if (locationId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, locationId);
      }
      // The affected row count is discarded; the method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public List<TaskFileMetaExec> getFiles(String taskMetaExecKey, String locationId) {
    // Returns every row for one taskMetaExecKey at one location, in whatever order SQLite produces
    // because there is no ORDER BY; a null argument matches no rows.
    final String _sql = "SELECT * FROM taskFileMetaExecs WHERE  taskMetaExecKey = ? AND locationId = ?";
    // The query object comes from Room's pool with two argument slots and has to be released,
    // which the finally block below does.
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
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once, before the loop; getColumnIndexOrThrow throws if the
      // table lacks a column, so a schema change surfaces here rather than as wrong data.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
      final int _cursorIndexOfTaskFileKey = _cursor.getColumnIndexOrThrow("taskFileKey");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list is sized from the cursor's row count to avoid regrowth while rows are added.
      final List<TaskFileMetaExec> _result = new ArrayList<TaskFileMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskFileMetaExec _item;
        _item = new TaskFileMetaExec();
        final String _tmpKey;
        // getString gives null for a NULL column, so absent keys come back as null fields rather
        // than empty strings.
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpTaskMetaExecKey;
        _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
        _item.setTaskMetaExecKey(_tmpTaskMetaExecKey);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpFileKey;
        _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
        _item.setFileKey(_tmpFileKey);
        final String _tmpTaskFileKey;
        _tmpTaskFileKey = _cursor.getString(_cursorIndexOfTaskFileKey);
        _item.setTaskFileKey(_tmpTaskFileKey);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        // Converters.toDateTime turns the stored string back into a LocalDateTime, reversing what
        // the insert and update adapters wrote.
        _tmpCreatedDate = Converters.toDateTime(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
        // Any nonzero stored value counts as removed, not only 1.
        _tmpIsRemoved = _tmp_2 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      // With no matching rows this returns an empty list, never null.
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query happens even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskFileMetaExec> getLatestTaskFilesMetaExec(String taskMetaExecKey,
      String locationId, LocalDateTime date) {
    // The subquery finds, for one location and one taskMetaExecKey, the latest UpdatedDate not
    // later than the given date; the join then returns every row of that key and location carrying
    // exactly that timestamp. For example, rows updated at 10:00, 11:00 and 12:00 with date 11:30
    // give maxdate 11:00 and return only the 11:00 rows, which may be several. Because the WHERE
    // fixes a single key, the GROUP BY yields at most one group, and an empty group gives an empty
    // result.
    final String _sql = "select me.* from taskFileMetaExecs me\n"
            + "inner join (\n"
            + "    select taskMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "    from taskFileMetaExecs \n"
            + "    where LocationId = ? AND taskMetaExecKey =?  and UpdatedDate <= DateTime(?)\n"
            + "    group by taskMetaExecKey) gme\n"
            + "on me.taskMetaExecKey = gme.ID\n"
            + "and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders bind in the SQL's order, locationId first and taskMetaExecKey second, which is
    // the reverse of the method's parameter order.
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
    final String _tmp;
    // The cutoff is converted with the same Converters used for stored dates; a null date binds
    // NULL, SQLite's DateTime(NULL) is NULL, and then no row passes the filter, so the result is
    // empty.
    _tmp = Converters.fromDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // me.* yields the table's own columns, so the same column names resolve here as in the plain
      // SELECT * readers.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
      final int _cursorIndexOfTaskFileKey = _cursor.getColumnIndexOrThrow("taskFileKey");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Each row is mapped the same way as in getFiles, so the mapping code in both places must
      // change together when the entity changes.
      final List<TaskFileMetaExec> _result = new ArrayList<TaskFileMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskFileMetaExec _item;
        _item = new TaskFileMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpTaskMetaExecKey;
        _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
        _item.setTaskMetaExecKey(_tmpTaskMetaExecKey);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpFileKey;
        _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
        _item.setFileKey(_tmpFileKey);
        final String _tmpTaskFileKey;
        _tmpTaskFileKey = _cursor.getString(_cursorIndexOfTaskFileKey);
        _item.setTaskFileKey(_tmpTaskFileKey);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_1);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_2);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_3 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      // Empty when nothing was updated on or before the cutoff.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaskFileMetaExec get(String key, String locationId) {
    // Filters on both key and locationId, so a row with the right key at another location is not
    // found.
    final String _sql = "SELECT * FROM taskFileMetaExecs WHERE key = ? AND locationId = ?";
    // Like the other readers, the pooled query is released in the finally block whether or not a
    // row is found.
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
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
      final int _cursorIndexOfTaskFileKey = _cursor.getColumnIndexOrThrow("taskFileKey");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final TaskFileMetaExec _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TaskFileMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpTaskMetaExecKey;
        _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
        _result.setTaskMetaExecKey(_tmpTaskMetaExecKey);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpFileKey;
        _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
        _result.setFileKey(_tmpFileKey);
        final String _tmpTaskFileKey;
        _tmpTaskFileKey = _cursor.getString(_cursorIndexOfTaskFileKey);
        _result.setTaskFileKey(_tmpTaskFileKey);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp);
        _result.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
        _result.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_2 != 0;
        _result.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _result.setSyncState(_tmpSyncState);
      } else {
        // Returns null rather than throwing when no row matches, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool, as in the list readers.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskFileMetaExec> getBy(int syncState, String locationId) {
    // Returns all rows at one location in a given sync state, the same rows that update(int, int,
    // String) would move when given that state as syncStateFrom.
    final String _sql = "SELECT * FROM taskFileMetaExecs WHERE syncState=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncState is a primitive, so it is bound with bindLong and can never be NULL; only
    // locationId needs a null check.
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
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
      final int _cursorIndexOfTaskFileKey = _cursor.getColumnIndexOrThrow("taskFileKey");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list starts with the cursor's row count as its capacity.
      final List<TaskFileMetaExec> _result = new ArrayList<TaskFileMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskFileMetaExec _item;
        _item = new TaskFileMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpTaskMetaExecKey;
        _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
        _item.setTaskMetaExecKey(_tmpTaskMetaExecKey);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpFileKey;
        _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
        _item.setFileKey(_tmpFileKey);
        final String _tmpTaskFileKey;
        _tmpTaskFileKey = _cursor.getString(_cursorIndexOfTaskFileKey);
        _item.setTaskFileKey(_tmpTaskFileKey);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_2 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        // Each mapped entity is a fresh object, so changing one in the returned list does not
        // touch the database until it is passed to update or insert.
        _result.add(_item);
      }
      // An empty list, not null, when no row is in that state.
      return _result;
    } finally {
      // Cleanup order matches the other readers: close the cursor, then return the query to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }
}
