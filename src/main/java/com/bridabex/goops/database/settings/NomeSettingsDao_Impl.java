/*
 * Implements NomeSettingsDao over a Room database for table NomeSettings, whose rows hold a text
 * id and nullable text name and value, with deletes and updates matched by id. The constructor
 * prepares two insert adapters plus a delete adapter and an update adapter. Each write method runs
 * in its own transaction and reuses those adapters. Null name or value fields are bound as SQL
 * NULL and read back as null. getAll returns every row, getRowCount counts them, and
 * getSettingValue looks up one value by id. List and single inserts replace existing ids, while
 * the varargs insert aborts on a conflict.
 */
package com.bridabex.goops.database.settings;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeSettingsDao_Impl extends NomeSettingsDao {
  // Database shared by the adapters; every write method and getAll and getSettingValue open and
  // close transactions on it.
  private final RoomDatabase __db;

  // Replace-on-conflict insert used by insertAll and the single-object insert: an existing id has
  // its name and value overwritten.
  private final EntityInsertionAdapter __insertionAdapterOfNomeSettings;

  // INSERT OR ABORT variant used only by the varargs insert, so a clash there throws instead of
  // replacing.
  private final EntityInsertionAdapter __insertionAdapterOfNomeSettings_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeSettings;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeSettings;

  public NomeSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeSettings = new EntityInsertionAdapter<NomeSettings>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeSettings value) {
        // The id is bound without a null check and must be non-null; name and value below each
        // branch on null.
        statement.bindString(1, value.getId());
        if (value.getName() == null) {
          // A null name is bound as SQL NULL instead of being passed to bindString; value at index
          // 3 is handled the same way.
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getValue());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeSettings` (`id`,`name`,`value`) VALUES (?,?,?)";
      }
    };
    this.__insertionAdapterOfNomeSettings_1 = new EntityInsertionAdapter<NomeSettings>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeSettings value) {
        statement.bindString(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getValue());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeSettings` (`id`,`name`,`value`) VALUES (?,?,?)";
      }
    };
    this.__deletionAdapterOfNomeSettings = new EntityDeletionOrUpdateAdapter<NomeSettings>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeSettings value) {
        // Deletion matches on id alone, so name and value of the passed object are not used.
        statement.bindString(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeSettings` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfNomeSettings = new EntityDeletionOrUpdateAdapter<NomeSettings>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeSettings value) {
        // Argument 1 sets id and argument 4 finds the row, both from getId, so the id stays
        // unchanged; null name or value fields clear the stored columns because they bind as NULL.
        statement.bindString(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getValue());
        }
        statement.bindString(4, value.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeSettings` SET `id` = ?,`name` = ?,`value` = ? WHERE `id` = ?";
      }
    };
  }

  // No type converters are needed because all three columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeSettings> getAll() {
    final String _sql = "SELECT * FROM NomeSettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indexes are resolved by column name once, before the loop, and getColumnIndexOrThrow
        // throws if a column is missing.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        final List<NomeSettings> _result = new ArrayList<NomeSettings>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeSettings _item;
          final String _tmpId;
          // id is read without an isNull test; rows written by these adapters always carry an id
          // bound through bindString.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          // Nullable columns are tested with isNull so a stored NULL becomes a null field in the
          // entity.
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          _item = new NomeSettings(_tmpId,_tmpName,_tmpValue);
          _result.add(_item);
        }
        // Marks the read transaction successful so endTransaction commits instead of rolling back.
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

  @Override
  public int getRowCount() {
    // COUNT(*) returns exactly one row, 0 for an empty table.
    final String _sql = "SELECT COUNT(*) FROM NomeSettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A single aggregate query, so no transaction is opened here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor with no row; COUNT(*) itself already yields 0 on an empty table.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getSettingValue(final String id) {
    final String _sql = "SELECT value FROM NomeSettings WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is bound as text and compared with =, so the match is exact; if several rows matched,
    // moveToFirst takes the first one returned.
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        // Two cases end in null: no row with this id, or a row whose value is NULL; callers cannot
        // tell them apart from the result.
        if (_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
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

  @Override
  public void insertAll(final List<? extends NomeSettings> settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All settings are written in one transaction; a failure on any row rolls back the whole
      // list.
      __insertionAdapterOfNomeSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeSettings setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with this id; an unknown id changes nothing and raises no error.
      __deletionAdapterOfNomeSettings.handle(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeSettings setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row with this id; if none exists, no row is created.
      __updateAdapterOfNomeSettings.handle(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeSettings obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single object uses the replace adapter, so it works as an upsert.
      __insertionAdapterOfNomeSettings.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeSettings... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The abort adapter throws on a duplicate id and rolls back every row of this call.
      __insertionAdapterOfNomeSettings_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
