/*
 * Stores and reads Checklist records in the `checklists` table through one shared RoomDatabase
 * handle. The constructor builds four statement adapters once: two inserts that differ only in
 * conflict handling, a delete by key and a full-row update by key. Each adapter maps a Checklist's
 * fields onto numbered SQL parameters. Every write method wraps its adapter call in a begin /
 * mark-successful / end transaction, so a batch either commits whole or rolls back. The read
 * methods bind their arguments into a pooled RoomSQLiteQuery, map cursor columns back into
 * Checklist objects, and always close the cursor and release the statement in a finally block.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.Checklist;
import com.bridabex.checklistapp.database.Converters;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract ChecklistDao operations against the Room database passed to the
 * constructor; every method runs synchronously on the calling thread.
 */
public final class ChecklistDao_Impl extends ChecklistDao {
  /**
   * The single database handle that all four adapters and every query method share, used both for
   * transactions and for cursors.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with REPLACE conflict handling, used by the single insert and by insertAll.
   */
  private final EntityInsertionAdapter<Checklist> __insertionAdapterOfChecklist;

  /**
   * Insert adapter with ABORT conflict handling, used only by the varargs insert.
   */
  private final EntityInsertionAdapter<Checklist> __insertionAdapterOfChecklist_1;

  private final EntityDeletionOrUpdateAdapter<Checklist> __deletionAdapterOfChecklist;

  /**
   * Writes every column of a row, matched on its key.
   */
  private final EntityDeletionOrUpdateAdapter<Checklist> __updateAdapterOfChecklist;

  public ChecklistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklist = new EntityInsertionAdapter<Checklist>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, a row that breaks a unique or primary-key constraint is deleted and
        // the new row is written in its place. The order of the twelve columns fixes the bind
        // indices 1 to 12 used below, so adding a column means changing both.
        return "INSERT OR REPLACE INTO `checklists`(`key`,`name`,`assignee`,`manager`,`categoryKey`,`isEnabled`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Checklist value) {
        // Each nullable string is bound as SQL NULL rather than skipped, so every one of the
        // twelve placeholders always gets a value.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssignee());
        }
        if (value.getManager() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getManager());
        }
        if (value.getCategoryKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryKey());
        }
        final int _tmp;
        // Booleans are stored as 0 or 1. The readers treat any nonzero value as true, so a stored
        // 2 would also read back as enabled.
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1;
        // The date goes through Converters as a string; if the converter returns null, the column
        // receives NULL.
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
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
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // syncState is stored as a plain integer with no conversion and no null branch.
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__insertionAdapterOfChecklist_1 = new EntityInsertionAdapter<Checklist>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT, a constraint conflict makes the statement fail with an exception instead
        // of overwriting the existing row.
        return "INSERT OR ABORT INTO `checklists`(`key`,`name`,`assignee`,`manager`,`categoryKey`,`isEnabled`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Checklist value) {
        // Binding order and null handling are the same as in the REPLACE adapter above.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssignee());
        }
        if (value.getManager() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getManager());
        }
        if (value.getCategoryKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryKey());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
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
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklist = new EntityDeletionOrUpdateAdapter<Checklist>(__db) {
      @Override
      public String createQuery() {
        // Only the key identifies the row to delete; all other fields of the Checklist passed in
        // are ignored.
        return "DELETE FROM `checklists` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Checklist value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklist = new EntityDeletionOrUpdateAdapter<Checklist>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 12 set every column, including `key` itself, and parameter 13 selects
        // the row. Because both come from the same getKey(), the key value never changes through
        // this statement.
        return "UPDATE OR ABORT `checklists` SET `key` = ?,`name` = ?,`assignee` = ?,`manager` = ?,`categoryKey` = ?,`isEnabled` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Checklist value) {
        // The SET parameters use the same order and null handling as the insert adapters.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAssignee() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssignee());
        }
        if (value.getManager() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getManager());
        }
        if (value.getCategoryKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryKey());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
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
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        stmt.bindLong(12, value.getSyncState());
        // The WHERE key is bound last. A null key produces `key = NULL`, which SQL never treats as
        // true, so such an update changes no row; the same holds for a delete with a null key.
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final Checklist checklist) {
    // Beginning the transaction before the adapter call lets endTransaction roll back any partial
    // write if the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklist.insert(checklist);
      // This line is reached only when the insert did not throw. Without it, endTransaction would
      // roll the insert back even on success.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Checklist... checklists) {
    __db.beginTransaction();
    try {
      // The varargs form uses the ABORT adapter, unlike the single insert and insertAll. A key
      // conflict on any element therefore throws, and all rows inserted before it in this call are
      // rolled back.
      __insertionAdapterOfChecklist_1.insert(checklists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Checklist> checklists) {
    __db.beginTransaction();
    try {
      // The list is inserted inside one transaction with REPLACE semantics, so rows whose keys
      // already exist are overwritten rather than causing a failure.
      __insertionAdapterOfChecklist.insert(checklists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Checklist checklist) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method discards it, so callers cannot
      // tell whether any row matched.
      __deletionAdapterOfChecklist.handle(checklist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Checklist checklist) {
    __db.beginTransaction();
    try {
      // A Checklist whose key is not in the table updates nothing, and no error is raised.
      __updateAdapterOfChecklist.handle(checklist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends Checklist> checklists) {
    __db.beginTransaction();
    try {
      // All list elements are updated inside this one transaction, so an exception on any element
      // rolls back the updates that came before it.
      __updateAdapterOfChecklist.handleMultiple(checklists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Checklist get(final String key, final String locationKey) {
    // The row must match on both key and location. For example, get("k1", "loc2") returns nothing
    // if "k1" is stored only under "loc1". A null argument binds NULL, and `= NULL` never matches.
    final String _sql = "SELECT * FROM checklists WHERE `key` = ? AND locationId = ? ";
    // The statement comes from a shared pool sized for two arguments and must be given back with
    // release(), which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (locationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name, so the lookup does not depend on the order `*`
      // returns. A missing column throws here before any row is read.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
      final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
      final int _cursorIndexOfCategoryKey = _cursor.getColumnIndexOrThrow("categoryKey");
      final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final Checklist _result;
      // Only the first matching row is used; if there is no row, the method returns null instead
      // of throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAssignee;
        _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        final String _tmpManager;
        _tmpManager = _cursor.getString(_cursorIndexOfManager);
        final String _tmpCategoryKey;
        _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        // The constructor takes the first six columns; the remaining fields are applied afterwards
        // through setters.
        _result = new Checklist(_tmpKey,_tmpName,_tmpAssignee,_tmpManager,_tmpCategoryKey,_tmpIsEnabled);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
        // Dates read back as strings are turned into date values by Converters, mirroring the
        // conversion used in the bind methods.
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
        _tmpIsRemoved = _tmp_3 != 0;
        // isRemoved is read as 0/1 and set on the result, so rows with it set are still returned
        // rather than filtered out.
        _result.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _result.setSyncState(_tmpSyncState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both happen even when
      // mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Checklist> getByLocationKey(final String locationKey) {
    // Returns every row for the location, with no filter on isRemoved and no ORDER BY, so the
    // order of rows is not fixed.
    final String _sql = "SELECT * FROM checklists WHERE `locationId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
      final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
      final int _cursorIndexOfCategoryKey = _cursor.getColumnIndexOrThrow("categoryKey");
      final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The list is pre-sized from the cursor's row count. With no match it stays empty and is
      // returned as an empty list, never null.
      final List<Checklist> _result = new ArrayList<Checklist>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext visits every row exactly once,
      // from the first.
      while(_cursor.moveToNext()) {
        final Checklist _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAssignee;
        _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
        final String _tmpManager;
        _tmpManager = _cursor.getString(_cursorIndexOfManager);
        final String _tmpCategoryKey;
        _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        // Each row is mapped in the same way as in get(): six constructor fields first, then
        // setters for the rest.
        _item = new Checklist(_tmpKey,_tmpName,_tmpAssignee,_tmpManager,_tmpCategoryKey,_tmpIsEnabled);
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
        // Each mapped row is added in the order the cursor returns it.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors get(): the cursor is closed and the statement released whether or not
      // mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getChecklistCount(final String locationKey) {
    // The count includes rows whose isRemoved flag is set, because the query filters only on
    // locationId.
    final String _sql = "SELECT Count(*) FROM checklists WHERE `locationId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate COUNT query returns one row, so the first column holds the count; if no row
      // comes back, the method yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
