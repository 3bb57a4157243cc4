/*
 * Stores and reads ChecklistMetaExec rows in the checklistMetaExecs SQLite table through Room. The
 * constructor builds one statement holder for each kind of write: a replacing insert, an aborting
 * insert, a delete and an update both matched on key, and a bulk sync-state update. Each public
 * write method runs its holder inside a transaction on the shared RoomDatabase, so a failure part
 * way through rolls back the whole call. Reads bind their arguments into a pooled RoomSQLiteQuery,
 * walk the cursor and rebuild each entity field by field, turning 0/1 integers back into booleans
 * and date text back through Converters. Cursors and pooled statements are always released in
 * finally blocks.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.ChecklistMetaExec;
import com.bridabex.checklistapp.database.Converters;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistMetaExecDao_Impl extends ChecklistMetaExecDao {
  // Database every adapter and query runs against, and whose transactions wrap each write method.
  private final RoomDatabase __db;

  // Insert holder using INSERT OR REPLACE; it backs insert(item) and insertAll, so a row clashing
  // with an existing unique value replaces that row instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfChecklistMetaExec;

  // Insert holder using INSERT OR ABORT; it backs only the varargs insert, where a constraint
  // clash throws and fails the call.
  private final EntityInsertionAdapter __insertionAdapterOfChecklistMetaExec_1;

  // Delete holder that matches rows on the key column alone; no other field of the passed entity
  // is read.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChecklistMetaExec;

  // Update holder that rewrites all thirteen columns of the row whose key equals the entity's key.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChecklistMetaExec;

  // Reusable compiled statement for the bulk sync-state change; each use must acquire it and later
  // release it.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Only builds the statement holders; no SQL is compiled or run until a method first uses a
  // holder.
  public ChecklistMetaExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistMetaExec = new EntityInsertionAdapter<ChecklistMetaExec>(__db) {
      public String createQuery() {
        // Column order here fixes the bind positions 1 to 13 used in bind below; adding or moving
        // a column means changing both together.
        return "INSERT OR REPLACE INTO `checklistMetaExecs`(`key`,`checklistKey`,`name`,`assignee`,`manager`,`isEnabled`,`category`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity into the insert statement, one position per column, writing SQL NULL for
      // each null reference field.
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
        // isEnabled is a nullable Boolean, so three states are kept: null becomes NULL, true
        // becomes 1 and false becomes 0.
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
        // Dates are stored as the text Converters.fromDateTime returns; a null result is bound as
        // NULL rather than passed to bindString.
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
        // isRemoved is a primitive boolean, so this column always gets 0 or 1 and never NULL.
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        // syncState is bound directly as a long with no null check, so the getter returns a
        // primitive or a value that is unboxed here.
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__insertionAdapterOfChecklistMetaExec_1 = new EntityInsertionAdapter<ChecklistMetaExec>(__db) {
      public String createQuery() {
        // Same column list and bind order as the replacing insert; only the conflict clause
        // differs, so a clash throws a constraint exception instead of overwriting.
        return "INSERT OR ABORT INTO `checklistMetaExecs`(`key`,`checklistKey`,`name`,`assignee`,`manager`,`isEnabled`,`category`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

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
    // Because only the key is bound, an entity whose other fields differ from the stored row still
    // deletes that row; a key that matches nothing deletes nothing and throws nothing.
    this.__deletionAdapterOfChecklistMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistMetaExec>(__db) {
      public String createQuery() {
        return "DELETE FROM `checklistMetaExecs` WHERE `key` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, ChecklistMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistMetaExec>(__db) {
      public String createQuery() {
        // The key appears twice: position 1 sets it and position 14 finds the row, so the key
        // column is rewritten with its own value and cannot be changed through this update.
        return "UPDATE OR ABORT `checklistMetaExecs` SET `key` = ?,`checklistKey` = ?,`name` = ?,`assignee` = ?,`manager` = ?,`isEnabled` = ?,`category` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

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
        // Position 14 feeds the WHERE clause; with a null key it binds NULL, and key = NULL
        // matches no row, so nothing is updated.
        if (value.getKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Binds target state first and source state second; only rows in the given location whose
        // current syncstate equals the source are changed.
        final String _query = "UPDATE checklistMetaExecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  // Single insert through the replacing adapter, so an existing row with the same unique value is
  // overwritten rather than reported.
  @Override
  public void insert(final ChecklistMetaExec item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistMetaExec.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert through the aborting adapter; if any item clashes, the exception skips
  // setTransactionSuccessful and endTransaction rolls back every item already inserted in this
  // call.
  @Override
  public void insert(final ChecklistMetaExec... items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistMetaExec_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction through the replacing adapter, so clashes overwrite;
  // an empty list commits an empty transaction.
  @Override
  public void insertAll(final List<? extends ChecklistMetaExec> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistMetaExec.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by key; the affected-row count returned by handle is dropped, so callers cannot tell
  // whether a row existed.
  @Override
  public void delete(final ChecklistMetaExec item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklistMetaExec.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row matching item's key; a missing row is not an error and nothing is inserted in
  // its place.
  @Override
  public void update(final ChecklistMetaExec item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistMetaExec.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs one update per list item in a single transaction, so either all matching rows change or,
  // on an exception, none do.
  @Override
  public void updateAll(final List<? extends ChecklistMetaExec> items) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistMetaExec.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row in locationId from fromStatus to toStatus, for example syncState 1 to 2 after
  // those rows are sent.
  @Override
  public void update(final int fromStatus, final int toStatus, final String locationId) {
    // The shared statement is acquired before the transaction and released after it ends, so a
    // later call can reuse the compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Bind order follows the placeholders in the SQL, not the parameter order: position 1 is the
      // SET value (toStatus) and position 2 the WHERE value (fromStatus).
      _stmt.bindLong(_argIndex, toStatus);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, fromStatus);
      _argIndex = 3;
      // A null locationId binds NULL, and locationId = NULL is never true in SQL, so the statement
      // then changes no rows.
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      // The count of changed rows is not returned; the call gives no sign whether any row had
      // fromStatus.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside finally, so the statement goes back even when
      // binding or execution throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Looks up one row by key and location together; returns null when no row has both values.
  @Override
  public ChecklistMetaExec get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM checklistMetaExecs WHERE `key`=? AND locationId = ?";
    // Takes a query object from Room's pool sized for two arguments; it must be released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key or location binds NULL, which matches no row, so the method then returns null.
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
      // Column positions are looked up by name once before reading; a missing column throws here
      // instead of returning a partial entity.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
      final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final ChecklistMetaExec _result;
      // Only the first row is read; if several rows share this key and location, the rest are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new ChecklistMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpChecklistKey;
        _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
        _result.setChecklistKey(_tmpChecklistKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAssignee;
        _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        _result.setAssignee(_tmpAssignee);
        final String _tmpManager;
        _tmpManager = _cursor.getString(_cursorIndexOfManager);
        _result.setManager(_tmpManager);
        final Integer _tmpEnabled;
        // isNull is checked before getInt because a NULL column would otherwise read as 0 and
        // become false instead of null.
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
        }
        final Boolean _tmp;
        // Any non-zero value counts as true, so a stored 2 reads back as true, not only 1.
        _tmp = _tmpEnabled == null ? null : _tmpEnabled != 0;
        _result.setEnabled(_tmp);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        // Date text goes back through Converters.toDateTime, the inverse path of the fromDateTime
        // call used when binding.
        _result.setCreatedDate(Converters.toDateTime(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _result.setUpdatedDate(Converters.toDateTime(_tmp_2));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _result.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        // isRemoved has no null check, so a NULL stored here reads as 0 and becomes false.
        _tmpIsRemoved = _tmp_3 != 0;
        _result.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _result.setSyncState(_tmpSyncState);
      } else {
        // No matching row gives a null result rather than an exception, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before returning the query to its pool, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows with the greatest updatedDate for the given location and key; the list is
  // empty when nothing matches, never null.
  @Override
  public List<ChecklistMetaExec> getLatestChecklist(final String checklistId, final String locationId) {
    // The subquery picks, per checklistKey, the greatest updatedDate among rows with this location
    // and key. MAX compares the stored text, so "latest" means greatest as formatted by
    // Converters.fromDateTime. The outer join matches on checklistKey, location and updatedDate,
    // so every row of that checklist and location sharing that exact date is returned.
    final String _sql = "select me.* from checklistMetaExecs me\n"
        + "inner join (\n"
        + "    select checklistKey ID, LocationId loc, Max(UpdatedDate) as maxdate\n"
        + "    from checklistMetaExecs \n"
        + "    where LocationId = ?  AND key =?\n"
        + "    group by checklistKey) gme\n"
        + "    on me.UpdatedDate = gme.maxdate AND me.checklistKey = gme.ID AND me.LocationId = gme.loc";
    // Two placeholders, bound in SQL order: location first for LocationId and checklistId second
    // for the key column, the reverse of the parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    // The checklistId argument is compared with the key column in the subquery, not with
    // checklistKey; a null binds NULL and yields an empty list.
    if (checklistId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column names such as LocationId and UpdatedDate in the SQL differ only in case from the
      // stored names, which SQLite treats as the same, and me.* returns them unprefixed so these
      // lookups succeed.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
      final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list is presized from the row count so adding every row never grows it; an empty
      // result gives an empty list.
      final List<ChecklistMetaExec> _result = new ArrayList<ChecklistMetaExec>(_cursor.getCount());
      // Each row becomes a new entity read the same way as in get, including the tri-state
      // isEnabled and the date conversions.
      while(_cursor.moveToNext()) {
        final ChecklistMetaExec _item;
        _item = new ChecklistMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpChecklistKey;
        _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
        _item.setChecklistKey(_tmpChecklistKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAssignee;
        _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        _item.setAssignee(_tmpAssignee);
        final String _tmpManager;
        _tmpManager = _cursor.getString(_cursorIndexOfManager);
        _item.setManager(_tmpManager);
        final Integer _tmpEnabled;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
        }
        final Boolean _tmp;
        _tmp = _tmpEnabled == null ? null : _tmpEnabled != 0;
        _item.setEnabled(_tmp);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(Converters.toDateTime(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _item.setUpdatedDate(Converters.toDateTime(_tmp_2));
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

  // Returns every row in a location whose syncState equals status, for example the rows still
  // waiting to be sent; an empty list means none.
  @Override
  public List<ChecklistMetaExec> getBy(final int status, final String locationId) {
    final String _sql = "SELECT * FROM checklistMetaExecs WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // status is a primitive int and is bound directly; only locationId can be null, and then no
    // row matches.
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
      final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Reads every row with the same field mapping as get, so a change to one entity column must
      // be made in all three read methods and in each bind.
      final List<ChecklistMetaExec> _result = new ArrayList<ChecklistMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChecklistMetaExec _item;
        _item = new ChecklistMetaExec();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpChecklistKey;
        _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
        _item.setChecklistKey(_tmpChecklistKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAssignee;
        _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        _item.setAssignee(_tmpAssignee);
        final String _tmpManager;
        _tmpManager = _cursor.getString(_cursorIndexOfManager);
        _item.setManager(_tmpManager);
        final Integer _tmpEnabled;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
        }
        final Boolean _tmp;
        _tmp = _tmpEnabled == null ? null : _tmpEnabled != 0;
        _item.setEnabled(_tmp);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(Converters.toDateTime(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _item.setUpdatedDate(Converters.toDateTime(_tmp_2));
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
      // The list holds new entity objects built from the cursor, so changing them does not touch
      // the table until they are passed to update or insert.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
