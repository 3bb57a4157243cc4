/*
 * Implements the Room data access object for ChecklistMetaExec rows stored in the
 * checklistMetaExecs table. The constructor builds one adapter or shared statement per kind of
 * write; each adapter holds its SQL and a bind method that copies entity fields to numbered
 * placeholders. Every public method opens a transaction on the shared database, runs one adapter
 * or query, marks success and ends the transaction in a finally block. Read methods bind their
 * arguments to a pooled query, walk the cursor and rebuild entities, turning stored integers back
 * into booleans and date strings back through Converters. A separate bulk update moves every row
 * of a location from one syncState value to another.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.checklist.database.ChecklistMetaExec;
import com.bridabex.goops.checklist.database.Converters;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are raw types, so passing typed entities to their insert and handle calls is
 * unchecked; the annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class ChecklistMetaExecDao_Impl extends ChecklistMetaExecDao {
  /**
   * Database that every adapter, shared statement and query below runs against; its
   * beginTransaction and endTransaction calls bracket each public method.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter: a row that hits a uniqueness conflict replaces the stored row
   * instead of failing. Used by the single insert and by insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChecklistMetaExec;

  /**
   * INSERT OR ABORT adapter, used only by the varargs insert: a conflict throws, and the open
   * transaction is then ended without success, so that call's rows are undone.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChecklistMetaExec_1;

  /**
   * Deletes by the entity's key alone; its other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChecklistMetaExec;

  /**
   * Rewrites all thirteen columns of the row found by the entity's key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChecklistMetaExec;

  /**
   * Reusable statement for the bulk syncState change in update(int, int, String).
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Builds every adapter and the shared statement up front from the given database; no SQL runs
   * here.
   */
  public ChecklistMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistMetaExec = new EntityInsertionAdapter<ChecklistMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 13 follow this column list, and bind below must use the same numbers;
        // a new column needs both changed here and in the other two full-row adapters.
        return "INSERT OR REPLACE INTO `checklistMetaExecs`(`key`,`checklistKey`,`name`,`assignee`,`manager`,`isEnabled`,`category`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistMetaExec value) {
        // Each nullable string is checked first so a null field is stored as SQL NULL.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssignee());
        }
        if (value.getManager() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getManager());
        }
        final Integer _tmp;
        // isEnabled is a nullable Boolean kept as three states: null binds NULL, true binds 1,
        // false binds 0.
        _tmp = value.isEnabled() == null ? null : (value.isEnabled() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory());
        }
        final String _tmp_1;
        // Dates are stored as the string Converters produces; a null result binds NULL.
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocationId());
        }
        final int _tmp_3;
        // isRemoved is a primitive boolean, so the column always gets 0 or 1 from this path, never
        // NULL.
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        // syncState is bound as a plain integer with no conversion.
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__insertionAdapterOfChecklistMetaExec_1 = new EntityInsertionAdapter<ChecklistMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Same columns and bind order as the first adapter; only the conflict clause differs.
        return "INSERT OR ABORT INTO `checklistMetaExecs`(`key`,`checklistKey`,`name`,`assignee`,`manager`,`isEnabled`,`category`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssignee());
        }
        if (value.getManager() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getManager());
        }
        final Integer _tmp;
        _tmp = value.isEnabled() == null ? null : (value.isEnabled() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklistMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistMetaExec>(__db) {
      @Override
      public String createQuery() {
        // With a null key the WHERE compares against NULL, which matches no row, so nothing is
        // deleted; a key not in the table likewise deletes nothing.
        return "DELETE FROM `checklistMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistMetaExec>(__db) {
      @Override
      public String createQuery() {
        // key appears twice: placeholder 1 sets the column and placeholder 14 selects the row.
        return "UPDATE OR ABORT `checklistMetaExecs` SET `key` = ?,`checklistKey` = ?,`name` = ?,`assignee` = ?,`manager` = ?,`isEnabled` = ?,`category` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssignee());
        }
        if (value.getManager() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getManager());
        }
        final Integer _tmp;
        _tmp = value.isEnabled() == null ? null : (value.isEnabled() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindLong(13, value.getSyncState());
        // Placeholder 14 takes the same getKey value as placeholder 1, so the update finds the row
        // by the entity's current key; a key absent from the table, or null, changes no row.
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
        // Placeholder order is new value, then old value, then location; update(int, int, String)
        // binds in that order.
        final String _query = "UPDATE checklistMetaExecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  /**
   * Single-row upsert through the OR REPLACE adapter; if insert throws, setTransactionSuccessful
   * is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(final ChecklistMetaExec execReport) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistMetaExec.insert(execReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  /**
   * Writes the whole list in one transaction, so a failure partway undoes the rows already written
   * in this call.
   */
  @Override
  public void insertAll(final List<? extends ChecklistMetaExec> metaChecklistExecs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistMetaExec.insert(metaChecklistExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each element by its key inside one transaction; the affected-row count from
   * handleMultiple is discarded.
   */
  @Override
  public void updateAll(final List<? extends ChecklistMetaExec> metaChecklistExecs) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistMetaExec.handleMultiple(metaChecklistExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose key matches; no error if none does.
   */
  @Override
  public void delete(final ChecklistMetaExec execReport) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklistMetaExec.handle(execReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Full-row update of one entity, matched by key, with the affected count ignored.
   */
  @Override
  public void update(final ChecklistMetaExec execReport) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistMetaExec.handle(execReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes syncState from statusToBeUpdated to newStatus for rows at locationId. Example:
   * update(0, 2, "L1") turns every row with syncState 0 at L1 into syncState 2. A null locationId
   * binds NULL, which equals nothing in SQL, so no row changes.
   */
  @Override
  public void update(final int statusToBeUpdated, final int newStatus, final String locationId) {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so each acquire is paired with a release even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // newStatus fills the SET placeholder and statusToBeUpdated the WHERE placeholder, which
      // reverses the order of the method's own parameters.
      _stmt.bindLong(_argIndex, newStatus);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, statusToBeUpdated);
      _argIndex = 3;
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      // The number of rows changed is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Returns the row matching both key and locationId, or null when none does.
   */
  @Override
  public ChecklistMetaExec get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM checklistMetaExecs WHERE `key`=? AND locationId = ?";
    // Pooled query sized for two arguments; it is released in the finally block after the cursor
    // is closed.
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
    // The read runs inside a transaction that is marked successful before returning and always
    // ended by the outer finally.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up once by name; getColumnIndexOrThrow throws if the result
        // lacks a column, as it would after a rename.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
        final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
        final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
        final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final ChecklistMetaExec _result;
        // Only the first row is read; further matches are ignored, and an empty cursor yields
        // null.
        if(_cursor.moveToFirst()) {
          _result = new ChecklistMetaExec();
          _result.setKey(_cursor.getString(_cursorIndexOfKey));
          _result.setChecklistKey(_cursor.getString(_cursorIndexOfChecklistKey));
          _result.setName(_cursor.getString(_cursorIndexOfName));
          _result.setAssignee(_cursor.getString(_cursorIndexOfAssignee));
          _result.setManager(_cursor.getString(_cursorIndexOfManager));
          // A NULL isEnabled stays null; any nonzero value becomes true, so a stored 2 reads back
          // as true and 0 as false.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          Boolean _tmp_1 = null;
          if (_tmp != null) {
            _tmp_1 = _tmp != 0;
          }
          _result.setEnabled(_tmp_1);
          _result.setCategory(_cursor.getString(_cursorIndexOfCategory));
          // Stored date strings go back through Converters.toDateTime, the inverse path of
          // fromDateTime used when binding.
          _result.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _result.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          // isRemoved is read as an integer and any nonzero value means removed.
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _result.setRemoved(_tmp_2 != 0);
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        } else {
          _result = null;
        }
        // Success is marked before the return value leaves, while the finally blocks still close
        // the cursor and end the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and query are released before the outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs insert through the OR ABORT adapter: one conflicting entity throws and the whole batch
   * is undone, unlike the replacing single insert and insertAll.
   */
  @Override
  public void insert(final ChecklistMetaExec... metaChecklistExecs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistMetaExec_1.insert(metaChecklistExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row at locationId whose syncState equals syncStatus, in the order SQLite yields
   * them; no match gives an empty list.
   */
  @Override
  public List<ChecklistMetaExec> getBy(final int syncStatus, final String locationId) {
    final String _sql = "SELECT * FROM checklistMetaExecs WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncStatus is bound as a long against the integer syncState column.
    _statement.bindLong(_argIndex, syncStatus);
    _argIndex = 2;
    // A null locationId binds NULL, so the equality test matches nothing and the list comes back
    // empty.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
        final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
        final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
        final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is presized to the cursor's row count and filled in cursor order.
        final List<ChecklistMetaExec> _result = new ArrayList<ChecklistMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ChecklistMetaExec _item;
          _item = new ChecklistMetaExec();
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setChecklistKey(_cursor.getString(_cursorIndexOfChecklistKey));
          _item.setName(_cursor.getString(_cursorIndexOfName));
          _item.setAssignee(_cursor.getString(_cursorIndexOfAssignee));
          _item.setManager(_cursor.getString(_cursorIndexOfManager));
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          Boolean _tmp_1 = null;
          if (_tmp != null) {
            _tmp_1 = _tmp != 0;
          }
          _item.setEnabled(_tmp_1);
          _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _item.setRemoved(_tmp_2 != 0);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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

  /**
   * The SQL's first placeholder is LocationId and its second is key, so locationId is bound first
   * and the checklistKey argument fills the key placeholder.
   */
  @Override
  public List<ChecklistMetaExec> getLatestChecklist(final String checklistKey,
      final String locationId) {
    // The inner query finds the newest updatedDate per checklistKey among rows matching the
    // location and the second argument. The join then keeps every row of that checklist and location
    // whose updatedDate equals its maximum. The outer filters drop removed rows and rows whose isEnabled is 0 or NULL,
    // and the newest createdDate comes first.
    final String _sql = "select me.* from checklistMetaExecs me\ninner join (\n    select checklistKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n    from checklistMetaExecs \n    where LocationId = ?  AND key =?\n    group by checklistKey) gme\n    on me.UpdatedDate = gme.maxdate AND me.checklistKey = gme.ID AND me.LocationId = gme.LocId     WHERE me.isRemoved = 0    AND me.isEnabled = 1 ORDER BY me.createdDate DESC";
    // Two arguments, matching the two placeholders in the inner query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (checklistKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistKey);
    }
    // Same transaction, cursor and release pattern as get and getBy.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
        final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
        final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
        final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list keeps the cursor's createdDate DESC order; with no matching rows it is empty.
        final List<ChecklistMetaExec> _result = new ArrayList<ChecklistMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ChecklistMetaExec _item;
          _item = new ChecklistMetaExec();
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setChecklistKey(_cursor.getString(_cursorIndexOfChecklistKey));
          _item.setName(_cursor.getString(_cursorIndexOfName));
          _item.setAssignee(_cursor.getString(_cursorIndexOfAssignee));
          _item.setManager(_cursor.getString(_cursorIndexOfManager));
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          Boolean _tmp_1 = null;
          if (_tmp != null) {
            _tmp_1 = _tmp != 0;
          }
          _item.setEnabled(_tmp_1);
          _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
          // Both dates are decoded the same way as in get, so any change to Converters affects all
          // three read methods.
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _item.setRemoved(_tmp_2 != 0);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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
}
