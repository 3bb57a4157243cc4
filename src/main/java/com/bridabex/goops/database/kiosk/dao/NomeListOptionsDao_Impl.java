/*
 * Reads and writes NomeListOptions rows in a Room database through SQL statements bound by hand.
 * The constructor builds four statement adapters that share one RoomDatabase: a replacing insert,
 * an aborting insert, a delete by id and an update by id. Each write method opens a transaction,
 * runs one adapter and marks success before ending it, so a failure rolls back every row of that
 * call. Reads map each cursor row into a NomeListOptions by column name, turning stored integers
 * back into booleans and SQL NULL into null fields. Only findAll returns rows whose isRemoved flag
 * is set; the two keyed reads filter them out.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeListOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeListOptionsDao_Impl extends NomeListOptionsDao {
  // Shared by every adapter and query in this class; all transactions, statements and cursors go
  // through it.
  private final RoomDatabase __db;

  // Used by insertAll and the single-object insert; its OR REPLACE clause means a row whose key
  // already exists is overwritten instead of the insert failing.
  private final EntityInsertionAdapter<NomeListOptions> __insertionAdapterOfNomeListOptions;

  // Used only by the varargs insert; with OR ABORT a key conflict fails the statement, and because
  // the call's transaction is then never marked successful, no object from that call is kept.
  private final EntityInsertionAdapter<NomeListOptions> __insertionAdapterOfNomeListOptions_1;

  // Deletes by id alone, so only the id of the passed object matters and its other fields are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<NomeListOptions> __deletionAdapterOfNomeListOptions;

  // Rewrites every column of the row found by the object's id.
  private final EntityDeletionOrUpdateAdapter<NomeListOptions> __updateAdapterOfNomeListOptions;

  public NomeListOptionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeListOptions = new EntityInsertionAdapter<NomeListOptions>(__db) {
      @Override
      protected String createQuery() {
        // Seven placeholders in column order; bind must fill positions 1 to 7 in the same order,
        // so adding a column means changing the query and the binding together.
        return "INSERT OR REPLACE INTO `NomeListOptions` (`id`,`caption`,`displayName`,`keyValue`,`sortOrder`,`isDefault`,`isRemoved`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeListOptions value) {
        // id has no null branch, unlike the other text columns, so the object must carry an id
        // before it is written.
        statement.bindString(1, value.getId());
        if (value.getCaption() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCaption());
        }
        if (value.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDisplayName());
        }
        if (value.getKeyValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getKeyValue());
        }
        // sortOrder is a nullable Integer; null is stored as SQL NULL, otherwise it is unboxed and
        // widened to long.
        if (value.getSortOrder() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getSortOrder());
        }
        // SQLite has no boolean type, so flags are stored as 1 or 0; the reads below turn any
        // non-zero value back into true.
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRemoved() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    this.__insertionAdapterOfNomeListOptions_1 = new EntityInsertionAdapter<NomeListOptions>(__db) {
      @Override
      protected String createQuery() {
        // Same column list and binding as the replacing adapter above; only the conflict clause
        // differs.
        return "INSERT OR ABORT INTO `NomeListOptions` (`id`,`caption`,`displayName`,`keyValue`,`sortOrder`,`isDefault`,`isRemoved`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeListOptions value) {
        statement.bindString(1, value.getId());
        if (value.getCaption() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCaption());
        }
        if (value.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDisplayName());
        }
        if (value.getKeyValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getKeyValue());
        }
        if (value.getSortOrder() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getSortOrder());
        }
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRemoved() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    this.__deletionAdapterOfNomeListOptions = new EntityDeletionOrUpdateAdapter<NomeListOptions>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeListOptions` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeListOptions value) {
        statement.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfNomeListOptions = new EntityDeletionOrUpdateAdapter<NomeListOptions>(__db) {
      @Override
      protected String createQuery() {
        // id appears both in SET and in WHERE, and both are bound from the same getter, so the row
        // is found by the object's current id and update cannot move a row to a different id.
        return "UPDATE OR ABORT `NomeListOptions` SET `id` = ?,`caption` = ?,`displayName` = ?,`keyValue` = ?,`sortOrder` = ?,`isDefault` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeListOptions value) {
        statement.bindString(1, value.getId());
        if (value.getCaption() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCaption());
        }
        if (value.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDisplayName());
        }
        if (value.getKeyValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getKeyValue());
        }
        if (value.getSortOrder() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getSortOrder());
        }
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRemoved() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // Position 8 feeds the WHERE clause; left unbound it would be NULL, and id = NULL matches
        // no row, so the update would silently do nothing.
        statement.bindString(8, value.getId());
      }
    };
  }

  // Returns an empty list because every column maps to String, Integer or boolean, none of which
  // needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeListOptions> findAll() {
    // No WHERE clause, so rows with isRemoved set are returned too, and with no ORDER BY they come
    // in whatever order SQLite yields.
    final String _sql = "SELECT * FROM NomeListOptions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the keyed reads below, this single SELECT runs without an explicit transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws rather than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // Sized from the row count so the list does not grow inside the loop; an empty table yields
      // an empty list, never null.
      final List<NomeListOptions> _result = new ArrayList<NomeListOptions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeListOptions _item;
        final String _tmpId;
        // id is read without a null check, matching the non-null binding used on every write.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCaption;
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpKeyValue;
        if (_cursor.isNull(_cursorIndexOfKeyValue)) {
          _tmpKeyValue = null;
        } else {
          _tmpKeyValue = _cursor.getString(_cursorIndexOfKeyValue);
        }
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        // Any non-zero stored value becomes true: 2 reads as true, only 0 reads as false.
        _tmpIsDefault = _tmp != 0;
        final boolean _tmpIsRemoved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_1 != 0;
        _item = new NomeListOptions(_tmpId,_tmpCaption,_tmpDisplayName,_tmpKeyValue,_tmpSortOrder,_tmpIsDefault,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeListOptions> getAllOptionsOfCustomList(final String keyId) {
    // Only rows for one list key with isRemoved = 0, sorted by sortOrder ascending; SQLite sorts
    // NULL before any number, so sortOrder values 2, NULL, 1 come back as NULL, 1, 2.
    final String _sql = "SELECT * FROM NomeListOptions WHERE `keyValue`=? AND `isRemoved` = 0 ORDER BY `sortOrder`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyId binds SQL NULL, and keyValue = NULL is never true in SQL, so the result is an
    // empty list rather than the rows with a null key.
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction; the inner finally closes the cursor first, then the
    // outer finally ends the transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final List<NomeListOptions> _result = new ArrayList<NomeListOptions>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final NomeListOptions _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCaption;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption = null;
          } else {
            _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
          }
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpKeyValue;
          if (_cursor.isNull(_cursorIndexOfKeyValue)) {
            _tmpKeyValue = null;
          } else {
            _tmpKeyValue = _cursor.getString(_cursorIndexOfKeyValue);
          }
          final Integer _tmpSortOrder;
          if (_cursor.isNull(_cursorIndexOfSortOrder)) {
            _tmpSortOrder = null;
          } else {
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          }
          final boolean _tmpIsDefault;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
          _tmpIsDefault = _tmp != 0;
          final boolean _tmpIsRemoved;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_1 != 0;
          _item = new NomeListOptions(_tmpId,_tmpCaption,_tmpDisplayName,_tmpKeyValue,_tmpSortOrder,_tmpIsDefault,_tmpIsRemoved);
          _result.add(_item);
        }
        // Reached only after every row is mapped; if mapping throws, this is skipped and
        // endTransaction ends the transaction without marking it successful.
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
  public NomeListOptions getDefaultOptionOfCustomList(final String keyId) {
    // No ORDER BY or LIMIT: if several live rows for the key have isDefault = 1, the one returned
    // is whichever SQLite yields first.
    final String _sql = "SELECT * FROM NomeListOptions WHERE `keyValue`=? AND `isRemoved` = 0 AND `isDefault` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getAllOptionsOfCustomList, a null keyId matches no row, so the method returns null.
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final NomeListOptions _result;
        // Only the first row is mapped; with no match the result is null, so callers must handle a
        // list key that has no default option.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCaption;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption = null;
          } else {
            _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
          }
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpKeyValue;
          if (_cursor.isNull(_cursorIndexOfKeyValue)) {
            _tmpKeyValue = null;
          } else {
            _tmpKeyValue = _cursor.getString(_cursorIndexOfKeyValue);
          }
          final Integer _tmpSortOrder;
          if (_cursor.isNull(_cursorIndexOfSortOrder)) {
            _tmpSortOrder = null;
          } else {
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          }
          final boolean _tmpIsDefault;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
          _tmpIsDefault = _tmp != 0;
          final boolean _tmpIsRemoved;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_1 != 0;
          _result = new NomeListOptions(_tmpId,_tmpCaption,_tmpDisplayName,_tmpKeyValue,_tmpSortOrder,_tmpIsDefault,_tmpIsRemoved);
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
  public void insertAll(final List<? extends NomeListOptions> options) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects go through the replacing adapter in one transaction, so an existing id is
      // overwritten and a failure part-way leaves none of the list written; the raw Iterable cast
      // only bridges the wildcard list type.
      __insertionAdapterOfNomeListOptions.insert((Iterable)options);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeListOptions options) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row with this object's id; a missing row is not an error, and the affected
      // count returned by handle is discarded.
      __deletionAdapterOfNomeListOptions.handle(options);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeListOptions options) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the object's id nothing changes and no error is raised; the row count from
      // handle is discarded.
      __updateAdapterOfNomeListOptions.handle(options);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeListOptions options) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-object insert replaces on conflict, the same as insertAll.
      __insertionAdapterOfNomeListOptions.insert(options);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeListOptions... options) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs overload uses the aborting adapter, so unlike the single and list inserts a
      // duplicate key throws and rolls back every object passed in this call.
      __insertionAdapterOfNomeListOptions_1.insert(options);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
