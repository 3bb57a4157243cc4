/*
 * Maps ChecklistTag objects to rows of the checklistTags table and back through Room. The
 * constructor builds four statement adapters; each binds a tag's fields, or only its key, into a
 * prepared SQL statement by position. Every write method wraps one adapter call in its own
 * transaction, so a batch either commits whole or rolls back whole. Dates pass through Converters
 * as strings and the removed flag is stored as 1 or 0. getByChecklist runs a bound query and
 * rebuilds each returned row into a new ChecklistTag.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.ChecklistTag;
import com.bridabex.checklistapp.database.Converters;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistTagDao_Impl extends ChecklistTagDao {
  // Shared by every method below, both for opening transactions and for running the read query.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter, used by the single-object insert and by insertAll: a row whose key
  // conflicts is replaced instead of causing an error.
  private final EntityInsertionAdapter<ChecklistTag> __insertionAdapterOfChecklistTag;

  // INSERT OR ABORT adapter, used only by the varargs insert, so a key conflict there throws
  // instead of overwriting.
  private final EntityInsertionAdapter<ChecklistTag> __insertionAdapterOfChecklistTag_1;

  // Deletes by key alone; the other fields of the passed tag are ignored.
  private final EntityDeletionOrUpdateAdapter<ChecklistTag> __deletionAdapterOfChecklistTag;

  private final EntityDeletionOrUpdateAdapter<ChecklistTag> __updateAdapterOfChecklistTag;

  public ChecklistTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistTag = new EntityInsertionAdapter<ChecklistTag>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the positions 1 to 9 used in bind below, so the two
        // must change together.
        return "INSERT OR REPLACE INTO `checklistTags`(`key`,`checklistKey`,`tagKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistTag value) {
        // A null key is bound as SQL NULL rather than rejected here; any constraint on the column
        // is left to the database.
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
        if (value.getTagKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTagKey());
        }
        // Converters turns the Date into a String; a null result is stored as NULL in the column.
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        // The boolean is stored as 1 or 0; getByChecklist reads any nonzero value back as true.
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // syncState is bound directly with no null branch, unlike the string fields above.
        stmt.bindLong(9, value.getSyncState());
      }
    };
    this.__insertionAdapterOfChecklistTag_1 = new EntityInsertionAdapter<ChecklistTag>(__db) {
      @Override
      public String createQuery() {
        // Same bindings as the REPLACE adapter; only the conflict clause differs, so edits to one
        // bind method must be mirrored in the other.
        return "INSERT OR ABORT INTO `checklistTags`(`key`,`checklistKey`,`tagKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistTag value) {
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
        if (value.getTagKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTagKey());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklistTag = new EntityDeletionOrUpdateAdapter<ChecklistTag>(__db) {
      @Override
      public String createQuery() {
        // With a null key the clause becomes key = NULL, which is never true in SQL, so no row is
        // deleted.
        return "DELETE FROM `checklistTags` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistTag value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistTag = new EntityDeletionOrUpdateAdapter<ChecklistTag>(__db) {
      @Override
      public String createQuery() {
        // key appears twice: parameter 1 in SET and parameter 10 in WHERE, both taken from getKey,
        // so the matched row keeps its key; a tag whose key is not in the table updates nothing.
        return "UPDATE OR ABORT `checklistTags` SET `key` = ?,`checklistKey` = ?,`tagKey` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistTag value) {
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
        if (value.getTagKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTagKey());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getSyncState());
        // Parameter 10 feeds the WHERE clause and selects which row is rewritten.
        if (value.getKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(ChecklistTag list) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistTag.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ChecklistTag... args) {
    __db.beginTransaction();
    try {
      // A single duplicate key in args makes the ABORT statement throw, and because the
      // transaction is never marked successful, rows already inserted from the same call are
      // rolled back too.
      __insertionAdapterOfChecklistTag_1.insert(args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends ChecklistTag> items) {
    __db.beginTransaction();
    try {
      // The list variant uses the REPLACE adapter, so it behaves differently on duplicate keys
      // from the varargs insert.
      __insertionAdapterOfChecklistTag.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ChecklistTag tag) {
    __db.beginTransaction();
    try {
      // Runs the key-matched DELETE once for this tag inside the transaction.
      __deletionAdapterOfChecklistTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ChecklistTag list) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistTag.handle(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends ChecklistTag> list) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element; all of them share this one transaction.
      __updateAdapterOfChecklistTag.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChecklistTag> getByChecklist(String checklistKey, String locationId) {
    // SQLite matches table names case-insensitively, so checklisttags reads the same table the
    // adapters write. A null locationId binds NULL, and locationId = NULL matches no row, so the
    // result is an empty list.
    final String _sql = "SELECT * FROM checklisttags WHERE checklistKey=? AND locationId = ?";
    // The statement is taken from Room's pool with two argument slots and must be released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (checklistKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each getColumnIndexOrThrow throws IllegalArgumentException if its column is absent from
      // the result, before any row is read.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
      final int _cursorIndexOfTagKey = _cursor.getColumnIndexOrThrow("tagKey");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Capacity is taken from the row count, so the list does not regrow while rows are added.
      final List<ChecklistTag> _result = new ArrayList<ChecklistTag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChecklistTag _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpChecklistKey;
        _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
        final String _tmpTagKey;
        _tmpTagKey = _cursor.getString(_cursorIndexOfTagKey);
        // The constructor takes only the three keys; every other field is filled through setters
        // afterwards.
        _item = new ChecklistTag(_tmpKey,_tmpChecklistKey,_tmpTagKey);
        final java.util.Date _tmpCreatedDate;
        // A NULL column gives getString null, which is passed to toDateTime as is.
        _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setCreatedDate(_tmpCreatedDate);
        final java.util.Date _tmpUpdatedDate;
        _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        // Any nonzero stored value becomes true, matching the 1 or 0 written by the adapters.
        _tmpIsRemoved = _tmp != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
