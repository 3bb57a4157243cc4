/*
 * Maps Settings objects to and from rows of the settings table. The constructor builds one
 * statement holder for each kind of write: replace-insert, abort-insert, delete by key, full-row
 * update by key, and a bulk sync-state change. Each write method opens a transaction on the shared
 * database, passes the object or list to its holder, marks success and ends the transaction in a
 * finally block. Reads bind two arguments, walk the cursor and rebuild Settings objects, turning
 * stored date strings back through Converters and the isRemoved integer back into a boolean.
 * Placeholders are filled by position, so the bind code must change together with the column lists
 * in the SQL.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.DeletionUpdateAdapter;
import b.q.InsertionAdapter;
import b.q.Database;
import b.q.Query;
import b.q.SharedStatement;
import b.r.a.SqlStatement;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.Settings;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SettingsDao_Impl extends SettingsDao {
  /**
   * The one database that every adapter, query and transaction in this class uses; all statement
   * holders are created from it in the constructor.
   */
  private final Database __db;

  /**
   * Used by insert(Settings) and insertAll; its OR REPLACE clause means a row that conflicts on a
   * unique constraint is replaced instead of failing the call.
   */
  private final InsertionAdapter __insertionAdapterOfSettings;

  /**
   * Used only by the varargs insert; OR ABORT makes a conflicting row fail that statement instead
   * of replacing the stored row.
   */
  private final InsertionAdapter __insertionAdapterOfSettings_1;

  private final DeletionUpdateAdapter __deletionAdapterOfSettings;

  /**
   * Rewrites every column of the row whose key matches; used by update(Settings) and updateAll.
   */
  private final DeletionUpdateAdapter __updateAdapterOfSettings;

  /**
   * Backs update(int, int, String); each call acquires this statement and releases it when done,
   * rather than building a new one.
   */
  private final SharedStatement __preparedStmtOfUpdate;

  public SettingsDao_Impl(Database __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettings = new InsertionAdapter<Settings>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `settings`(`key`,`name`,`value`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SqlStatement stmt, Settings value) {
        // Each nullable field is checked for null and bound through a separate call in that case;
        // placeholder numbers follow the column order of the INSERT list, 1 for key through 9 for
        // syncState.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getValue() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getValue());
        }
        // The date is converted to a string first, and the converted result, not the date itself,
        // decides which bind path is taken.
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
        final long _tmp_2;
        // isRemoved is stored as the integer 1 or 0; the readers below treat any non-zero value as
        // true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        // syncState is an int, so it is bound directly with no null check.
        stmt.a(9, value.getSyncState());
      }
    };
    this.__insertionAdapterOfSettings_1 = new InsertionAdapter<Settings>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `settings`(`key`,`name`,`value`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SqlStatement stmt, Settings value) {
        // Binding mirrors the replace adapter exactly and only the conflict clause in the SQL
        // differs, so a new column must be added to both.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getValue() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getValue());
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
        final long _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
      }
    };
    this.__deletionAdapterOfSettings = new DeletionUpdateAdapter<Settings>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `settings` WHERE `key` = ?";
      }

      @Override
      public void bind(SqlStatement stmt, Settings value) {
        // Only the key is bound, so deletion matches on key alone and every other field of the
        // passed object is ignored.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfSettings = new DeletionUpdateAdapter<Settings>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `settings` SET `key` = ?,`name` = ?,`value` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SqlStatement stmt, Settings value) {
        // Placeholders 1 to 9 supply the new column values in the same order as the insert
        // adapters use.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getValue() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getValue());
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
        final long _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
        // The key is bound a second time as placeholder 10 for the WHERE clause; because
        // placeholder 1 sets key to that same value, the stored key stays unchanged, and an object
        // whose key matches no stored row updates nothing.
        if (value.getKey() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every row at one location from one sync state to another; placeholder 1 is the new
        // state and placeholder 2 the old one, the reverse of the method's argument order. SQLite
        // compares column names without regard to case, so syncstate and syncState name the same
        // column.
        String _query = "UPDATE settings set syncstate=? WHERE syncState=? AND locationId = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Settings> getBy(int syncState, String locationId) {
    // Returns every row with the given sync state at the given location, in whatever order the
    // database yields them; when nothing matches, the result is an empty list, not null.
    final String _sql = "SELECT * FROM settings WHERE syncState=? AND  locationId = ?";
    final Query _statement = Query.b(_sql, 2);
    int _argIndex = 1;
    _statement.a(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    // The read runs inside a transaction that is marked successful only after the whole cursor has
    // been copied into the list.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws if
        // the result lacks any of these columns.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is presized to the cursor's row count.
        final List<Settings> _result = new ArrayList<Settings>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Settings _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpValue;
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
          // Key, name and value go through the constructor; the remaining fields are applied with
          // setters afterwards.
          _item = new Settings(_tmpKey,_tmpName,_tmpValue);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          _item.setCreatedDate(Converters.toDateTime(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // A stored 0 gives false; 1, or any other non-zero value such as 2, gives true.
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
        // The cursor is closed and the query released before the enclosing transaction ends,
        // whether or not reading succeeded.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Settings getSettings(String key, String locationId) {
    // Looks up one setting by key and location without a transaction; only the first row is read,
    // so any further matches are ignored, and no match returns null.
    final String _sql = "SELECT * FROM settings WHERE key = ?  AND locationId = ?";
    final Query _statement = Query.b(_sql, 2);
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
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      final Settings _result;
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result = new Settings(_tmpKey,_tmpName,_tmpValue);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(Converters.toDateTime(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _result.setUpdatedDate(Converters.toDateTime(_tmp_1));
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public void insertAll(List<? extends Settings> settingsList) {
    // If the adapter throws partway through the list, setTransactionSuccessful is skipped but
    // endTransaction still runs, so the transaction ends without being marked successful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSettings.insert(settingsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends Settings> settingsList) {
    __db.beginTransaction();
    try {
      // The whole list is passed to the update adapter inside the one transaction begun above.
      __updateAdapterOfSettings.handleMultiple(settingsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Settings temp) {
    __db.beginTransaction();
    try {
      // Only temp's key takes part in the delete.
      __deletionAdapterOfSettings.handle(temp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Settings temp) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSettings.handle(temp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Settings item) {
    __db.beginTransaction();
    try {
      // Uses the replace adapter, unlike the varargs insert below, so a row that conflicts with
      // this item is replaced.
      __insertionAdapterOfSettings.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(int oldSyncState, int newSyncState, String locationId) {
    // The shared statement is acquired before the transaction begins and released in finally only
    // after endTransaction, so it is returned even when execution throws.
    final SqlStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For update(0, 1, "L1"), placeholder 1 gets 1 and placeholder 2 gets 0, so rows at L1 with
      // sync state 0 move to sync state 1.
      _stmt.a(_argIndex, (long) newSyncState);
      _argIndex = 2;
      _stmt.a(_argIndex, oldSyncState);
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
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void insert(Settings... values) {
    __db.beginTransaction();
    try {
      // Uses the abort adapter, so a conflicting row makes the insert throw;
      // setTransactionSuccessful is then skipped and the transaction ends without being marked
      // successful.
      __insertionAdapterOfSettings_1.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
