/*
 * Stores ChecklistTagMetaExec objects as rows of the checklistTagMetaExecs table and reads them
 * back through a RoomDatabase. The constructor builds reusable statement adapters once, and each
 * write method runs one of them inside its own transaction, so a failure part way commits nothing.
 * Read methods bind their arguments into pooled queries, copy each cursor row field by field into
 * a new object, and always close the cursor and release the query in finally. Dates travel through
 * Converters as strings, the removed flag is stored as 1 or 0, and deletes and updates find their
 * row by key alone.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.ChecklistTagMetaExec;
import com.bridabex.checklistapp.database.Converters;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class ChecklistTagMetaExecDao_Impl extends ChecklistTagMetaExecDao {
  /**
   * Database that every adapter and query runs against; each write method opens and ends its
   * transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose SQL uses OR REPLACE: a row that collides with an existing one on a unique
   * constraint is replaced instead of raising an error. Used by insert(obj) and insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChecklistTagMetaExec;

  /**
   * Insert adapter whose SQL uses OR ABORT: a collision throws, and the enclosing transaction in
   * insert(varargs) is rolled back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChecklistTagMetaExec_1;

  /**
   * Delete adapter that matches rows on key only; no other field of the passed object affects
   * which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChecklistTagMetaExec;

  /**
   * Update adapter that rewrites every column of the row whose key equals the object's key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChecklistTagMetaExec;

  /**
   * Shared statement for the bulk sync-state change, acquired and released around each call to
   * update(int, int, String) so the compiled SQL is reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Builds all adapters up front; each one only prepares its SQL text here, against the given
   * database.
   */
  public ChecklistTagMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistTagMetaExec = new EntityInsertionAdapter<ChecklistTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `checklistTagMetaExecs`(`key`,`checklistMetaExecKey`,`tag`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistTagMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistMetaExecKey());
        }
        if (value.getTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTag());
        }
        // Dates are bound in the string form Converters produces; when that conversion yields
        // null, the column gets NULL.
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationId());
        }
        final int _tmp_2;
        // Booleans are stored as integers, so true becomes 1 and false becomes 0; the readers
        // below turn any nonzero value back into true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getSyncState());
      }
    };
    this.__insertionAdapterOfChecklistTagMetaExec_1 = new EntityInsertionAdapter<ChecklistTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `checklistTagMetaExecs`(`key`,`checklistMetaExecKey`,`tag`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistTagMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistMetaExecKey());
        }
        if (value.getTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTag());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklistTagMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `checklistTagMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistTagMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistTagMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `checklistTagMetaExecs` SET `key` = ?,`checklistMetaExecKey` = ?,`tag` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistTagMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistMetaExecKey());
        }
        if (value.getTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTag());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getSyncState());
        if (value.getKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names ignore case, so syncstate here refers to the syncState column.
        final String _query = "UPDATE checklistTagMetaExecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChecklistTagMetaExec obj) {
    // Opening a transaction and marking it successful only after the adapter returns means an
    // exception skips setTransactionSuccessful, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistTagMetaExec.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ChecklistTagMetaExec... obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistTagMetaExec_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends ChecklistTagMetaExec> objs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistTagMetaExec.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChecklistTagMetaExec obj) {
    __db.beginTransaction();
    try {
      // The number of deleted rows returned by handle is discarded, so deleting an object that has
      // no stored row passes silently.
      __deletionAdapterOfChecklistTagMetaExec.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChecklistTagMetaExec obj) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistTagMetaExec.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends ChecklistTagMetaExec> objs) {
    __db.beginTransaction();
    try {
      // All objects are updated in one transaction; if any update throws, none of them are kept.
      __updateAdapterOfChecklistTagMetaExec.handleMultiple(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(int syncstate, int syncstate2, String locationId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, syncstate2);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncstate);
      _argIndex = 3;
      // A null locationId binds NULL, and since a comparison with NULL is never true in SQL, no
      // row is updated.
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even on failure, so the shared
      // statement returns to its owner for reuse.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public ChecklistTagMetaExec get(String key, String locationId) {
    final String _sql = "SELECT * FROM checklistTagMetaExecs WHERE `key` = ?  AND locationId = ?";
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
      // Column indexes are looked up by name once, before any row is read; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final ChecklistTagMetaExec _result;
      if(_cursor.moveToFirst()) {
        _result = new ChecklistTagMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _result.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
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
        // Any nonzero stored value counts as removed, matching the 1 or 0 written by the adapters.
        _tmpIsRemoved = _tmp_2 != 0;
        _result.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _result.setSyncState(_tmpSyncState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including exceptions thrown while
      // building the result.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChecklistTagMetaExec> getLatestTagsMetaExec(String key, String locationId,
      LocalDateTime updatedDate) {
    final String _sql = "select me.* from checklistTagMetaExecs me\ninner join (\n    select checklistMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n    from checklistTagMetaExecs \n    where LocationId = ?\n  AND checklistMetaExecKey =?  and UpdatedDate <= DateTime(?)    group by checklistMetaExecKey) gme\non me.checklistMetaExecKey = gme.ID\nand me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Binding order follows the placeholders in the SQL text: locationId comes first and key
    // second, the reverse of the parameter order.
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    // The cutoff is wrapped in SQLite DateTime() inside the query. A null conversion binds NULL,
    // which makes DateTime return NULL, so no rows pass and the list is empty.
    final String _tmp;
    _tmp = Converters.fromDateTime(updatedDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Capacity is sized from the row count; the list is empty rather than null when nothing
      // matches.
      final List<ChecklistTagMetaExec> _result = new ArrayList<ChecklistTagMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChecklistTagMetaExec _item;
        _item = new ChecklistTagMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChecklistTagMetaExec> getBy(int syncState, String locationId) {
    final String _sql = "SELECT * FROM checklistTagMetaExecs WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
      final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final List<ChecklistTagMetaExec> _result = new ArrayList<ChecklistTagMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChecklistTagMetaExec _item;
        _item = new ChecklistTagMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpChecklistMetaExecKey;
        _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
        _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
