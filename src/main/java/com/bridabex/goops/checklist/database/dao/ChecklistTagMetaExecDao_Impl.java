/*
 * Maps ChecklistTagMetaExec objects to and from rows of the checklistTagMetaExecs table. The
 * constructor builds five statement holders on the shared __db handle, and each write method hands
 * its items to one of them. Every write runs inside its own transaction, which is marked
 * successful only after the statement returns. Each read binds its arguments, runs a SELECT and
 * copies each column into a new ChecklistTagMetaExec, turning dates into strings and back through
 * Converters and isRemoved into 1 or 0. All nine columns are bound in the same order in every
 * insert and update, so a new entity field needs a change in each bind method and each read loop.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;

import com.bridabex.goops.checklist.database.ChecklistTagMetaExec;
import com.bridabex.goops.checklist.database.Converters;

import java.util.ArrayList;
import java.util.List;

import l.e.a.h_2;

/**
 * The suppression covers the whole class, so unchecked or deprecated calls added later will not
 * raise warnings here either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistTagMetaExecDao_Impl extends ChecklistTagMetaExecDao {
  // The database handle that every adapter and query in this class is built on; each method opens
  // and ends its transaction on it.
  private final f_2 __db;

  // Writes with INSERT OR REPLACE, so a row that conflicts on a unique constraint is replaced
  // instead of failing; used by insertAll and the single-item insert.
  private final EntityInsertionAdapter<ChecklistTagMetaExec> __insertionAdapterOfChecklistTagMetaExec;

  // Same columns as the adapter above but with INSERT OR ABORT, so a conflict ends the statement
  // with an exception; only the varargs insert uses it.
  private final EntityInsertionAdapter<ChecklistTagMetaExec> __insertionAdapterOfChecklistTagMetaExecAbort;

  // Holds the DELETE statement, which matches rows by `key` alone.
  private final b_2<ChecklistTagMetaExec> __deletionAdapterOfChecklistTagMetaExec;

  // Holds the full-row UPDATE that is keyed by `key`; used by both update(item) and updateAll.
  private final b_2<ChecklistTagMetaExec> __updateAdapterOfChecklistTagMetaExec;

  // Holds the bulk syncState update, which the update(int, int, String) method borrows and
  // returns.
  private final j_2 __preparedStmtOfUpdate;

  public ChecklistTagMetaExecDao_Impl(f_2 __db) {
    this.__db = __db;
    // The bind order must match the column list in createQuery: key, checklistMetaExecKey, tag,
    // createdDate, updatedDate, createdBy, locationId, isRemoved, syncState at indexes 1 to 9.
    this.__insertionAdapterOfChecklistTagMetaExec = new EntityInsertionAdapter<ChecklistTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `checklistTagMetaExecs`(`key`,`checklistMetaExecKey`,`tag`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistTagMetaExec value) {
        // Each nullable value takes a separate branch when null, so the value call is made only
        // with a non-null value.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getChecklistMetaExecKey());
        }
        if (value.getTag() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTag());
        }
        // Dates are converted to strings first, and the null check is made on the converted
        // string, so a date that converts to null takes the null branch.
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        // isRemoved is stored as an integer, 1 for true and 0 for false; the read methods take any
        // nonzero value as true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        // syncState is a primitive int, so it is bound directly with no null branch.
        stmt.a(9, value.getSyncState());
      }
    };
    // Binds exactly as the REPLACE adapter does; only the conflict clause in the SQL differs.
    this.__insertionAdapterOfChecklistTagMetaExecAbort = new EntityInsertionAdapter<ChecklistTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `checklistTagMetaExecs`(`key`,`checklistMetaExecKey`,`tag`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistTagMetaExec value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getChecklistMetaExecKey());
        }
        if (value.getTag() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTag());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
      }
    };
    // Only the key is bound, so every other field of the passed item is ignored when deleting.
    this.__deletionAdapterOfChecklistTagMetaExec = new b_2<ChecklistTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `checklistTagMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistTagMetaExec value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistTagMetaExec = new b_2<ChecklistTagMetaExec>(__db) {
      @Override
      public String createQuery() {
        // The statement has ten placeholders: nine for the SET list and one for the WHERE clause.
        return "UPDATE OR ABORT `checklistTagMetaExecs` SET `key` = ?,`checklistMetaExecKey` = ?,`tag` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistTagMetaExec value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getChecklistMetaExecKey());
        }
        if (value.getTag() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTag());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
        // The key is bound a second time at index 10 for the WHERE clause, so the row is found by
        // the item's current key and its key column is set to that same value.
        if (value.getKey() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getKey());
        }
      }
    };
    // This holder has no bind method; the caller binds the three placeholders each time it
    // acquires the statement.
    this.__preparedStmtOfUpdate = new j_2(__db) {
      @Override
      public String createQuery() {
        // The new state comes first in the SQL, so index 1 is the target state and index 2 is the
        // state being matched.
        final String _query = "UPDATE checklistTagMetaExecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  @Override
  public ChecklistTagMetaExec get(String key, String locationId) {
    // The query can match several rows, but only the first one read is mapped.
    final String _sql = "SELECT * FROM checklistTagMetaExecs WHERE `key` = ?  AND locationId = ?";
    // The second argument matches the number of ? placeholders in the SQL, here two.
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    // The read runs inside a transaction that is marked successful before returning, and
    // endTransaction in the outer finally runs even if the query throws.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column indexes are looked up once before reading; getColumnIndexOrThrow throws if the
        // result set has no column of that name.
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
        // When the cursor has no rows, the method returns null instead of an empty object.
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
          final h_2 _tmpCreatedDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _result.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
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
          // Any nonzero stored value reads back as removed, matching the 1 or 0 written by the
          // adapters.
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed in this inner finally, so it is released even when mapping a row
        // throws.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChecklistTagMetaExec> getBy(int syncStatus, String locationId) {
    // Returns every row at the location that has the given syncState, in whatever order the
    // database yields them.
    final String _sql = "SELECT * FROM checklistTagMetaExecs WHERE syncState=? AND  locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    // syncStatus is a primitive int, so unlike locationId it needs no null branch.
    _statement.a(_argIndex, syncStatus);
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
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
        // The list is sized from the cursor's row count, so it does not need to grow as rows are
        // added.
        final List<ChecklistTagMetaExec> _result = new ArrayList<ChecklistTagMetaExec>(_cursor.getCount());
        // moveToNext starts before the first row, so every row is visited and an empty result
        // leaves the list empty rather than null.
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
          final h_2 _tmpCreatedDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp);
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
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
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChecklistTagMetaExec> getLatestTagsMetaExec(String checklistMetaExecKey,
      String locationId, h_2 timeStamp) {
    // The inner query finds, for this location and checklistMetaExecKey, the largest UpdatedDate
    // not after the timestamp; the outer join keeps every row with exactly that date that is not
    // removed, newest createdDate first. For example, with updated dates 09:00, 10:00 and 10:00
    // and a timestamp of 11:00, the max is 10:00 and both 10:00 rows come back; if both are
    // removed the list is empty even though the 09:00 row is not.
    final String _sql = "select me.* from checklistTagMetaExecs me\ninner join (\n    select checklistMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n    from checklistTagMetaExecs \n    where LocationId = ?\n  AND checklistMetaExecKey =?  and UpdatedDate <= DateTime(?)    group by checklistMetaExecKey) gme\non me.checklistMetaExecKey = gme.ID\nand me.UpdatedDate = gme.maxdate AND me.LocationId = gme.LocId AND me.isRemoved = 0 ORDER BY me.createdDate DESC\n";
    final i_2 _statement = i_2.b(_sql, 3);
    // LocationId appears before checklistMetaExecKey in the SQL text, so locationId is bound at
    // index 1 and the key at index 2, the reverse of the parameter order.
    int _argIndex = 1;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    _argIndex = 2;
    if (checklistMetaExecKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, checklistMetaExecKey);
    }
    // The timestamp is converted with the same Converters call the adapters use, and the SQL
    // passes it through DateTime before comparing it with UpdatedDate.
    _argIndex = 3;
    final String _tmp;
    _tmp = Converters.fromDateTime(timeStamp);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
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
          final h_2 _tmpCreatedDate;
          // The temporary names are shifted by one here because _tmp already holds the bound
          // timestamp string.
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp_1);
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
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
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends ChecklistTagMetaExec> items) {
    __db.beginTransaction();
    try {
      // A list goes through the REPLACE adapter in one transaction, so all items are written or,
      // if one throws, the transaction ends without being marked successful.
      __insertionAdapterOfChecklistTagMetaExec.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends ChecklistTagMetaExec> items) {
    __db.beginTransaction();
    try {
      // Each item is updated by its key inside one shared transaction; items whose key matches no
      // row change nothing.
      __updateAdapterOfChecklistTagMetaExec.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ChecklistTagMetaExec item) {
    __db.beginTransaction();
    try {
      // Deletes by the item's key, inside its own transaction.
      __deletionAdapterOfChecklistTagMetaExec.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ChecklistTagMetaExec item) {
    __db.beginTransaction();
    try {
      // Uses the same keyed UPDATE OR ABORT statement as updateAll, for a single item.
      __updateAdapterOfChecklistTagMetaExec.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ChecklistTagMetaExec item) {
    __db.beginTransaction();
    try {
      // A single item uses the REPLACE adapter, unlike the varargs overload below, which aborts on
      // conflict.
      __insertionAdapterOfChecklistTagMetaExec.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(int syncStateFrom, int syncStateTo, String locationId) {
    // The shared statement is acquired before the transaction starts and must be handed back by
    // release, which the finally block does.
    final b.r.a.f_2 _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Arguments are bound in SQL order, not parameter order: for update(0, 1, "L1") index 1 gets
      // 1, index 2 gets 0 and index 3 gets "L1", moving rows at L1 from state 0 to state 1.
      _stmt.a(_argIndex, syncStateTo);
      _argIndex = 2;
      _stmt.a(_argIndex, syncStateFrom);
      _argIndex = 3;
      if (locationId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, locationId);
      }
      _stmt.H();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction in the finally block, so the statement is returned even
      // when the update throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void insert(ChecklistTagMetaExec... items) {
    __db.beginTransaction();
    try {
      // With INSERT OR ABORT a conflicting item throws, which skips setTransactionSuccessful, so
      // the transaction ends without being marked successful.
      __insertionAdapterOfChecklistTagMetaExecAbort.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
