/*
 * Maps NomeCurrency objects to rows of a Room database: three adapters built in the constructor
 * insert, update and delete rows in the NomeCurrency table, while the read methods select from the
 * currency table. Every read and write runs inside its own transaction, which commits only when no
 * exception escapes. Reads look columns up with getColumnIndex, so an absent column falls back to
 * a default instead of failing. The nullable isRemoved flag round-trips as NULL, 1 or 0, and is
 * applied through a setter after the object is built from its other three fields.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.goops.database.kiosk.NomeCurrency;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeCurrencyDao_Impl extends NomeCurrencyDao {
  // Database that every adapter and query here runs against; each method below brackets its work
  // with beginTransaction and endTransaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NomeCurrency> __insertionAdapterOfNomeCurrency;
  private final EntityDeletionOrUpdateAdapter<NomeCurrency> __updateAdapterOfNomeCurrency;
  private final EntityDeletionOrUpdateAdapter<NomeCurrency> __deletionAdapterOfNomeCurrency;

  public NomeCurrencyDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeCurrency = new EntityInsertionAdapter<NomeCurrency>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure throw; the caller then skips
        // setTransactionSuccessful, so the enclosing transaction is rolled back.
        return "INSERT OR ABORT INTO `NomeCurrency` (`id`,`currency`,`code`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeCurrency entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCurrency());
        }
        if (entity.getCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCode());
        }
        // isRemoved is a nullable Boolean: null binds NULL, true binds 1 and false binds 0, so all
        // three states stay distinct in the column.
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_isRemoved);
        }
      }
    };
    this.__updateAdapterOfNomeCurrency = new EntityDeletionOrUpdateAdapter<NomeCurrency>(__db) {
      @Override
      protected String createQuery() {
        // id is bound both in SET and in WHERE from the same getter, so the row is matched by its
        // current id and keeps it.
        return "UPDATE OR ABORT `NomeCurrency` SET `id` = ?,`currency` = ?,`code` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeCurrency entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCurrency());
        }
        if (entity.getCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCode());
        }
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_isRemoved);
        }
        // Position 5 feeds the WHERE clause; a null id binds NULL, which matches no row, so the
        // update silently changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfNomeCurrency = new EntityDeletionOrUpdateAdapter<NomeCurrency>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeCurrency` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeCurrency entity) {
        // A null id binds NULL, which matches no row, so nothing is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  @Override
  public List<NomeCurrency> findAll() {
    final String _sql = "SELECT * FROM currency";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // The read is wrapped in a transaction; the cursor is closed and the query released in the
    // inner finally before endTransaction runs in the outer one.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // getColumnIndex returns -1 for an absent column, and each value below then keeps its
        // default rather than throwing.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
        final List<NomeCurrency> _result = new ArrayList<NomeCurrency>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeCurrency _item;
          // A missing id column leaves the id as an empty string; the other missing columns give
          // null.
          String _tmpId = "";
          if (_cursorIndexOfId != -1) {
            final String _tmpId_c;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_c = null;
            } else {
              _tmpId_c = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = _tmpId_c;
          }
          String _tmpCurrency = null;
          if (_cursorIndexOfCurrency != -1) {
            final String _tmpCurrency_c;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency_c = null;
            } else {
              _tmpCurrency_c = _cursor.getString(_cursorIndexOfCurrency);
            }
            _tmpCurrency = _tmpCurrency_c;
          }
          String _tmpCode = null;
          if (_cursorIndexOfCode != -1) {
            final String _tmpCode_c;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode_c = null;
            } else {
              _tmpCode_c = _cursor.getString(_cursorIndexOfCode);
            }
            _tmpCode = _tmpCode_c;
          }
          Boolean _tmpIsRemoved = null;
          if (_cursorIndexOfIsRemoved != -1) {
            final Integer _tmpIsRemoved_c_int;
            if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
              _tmpIsRemoved_c_int = null;
            } else {
              _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
            }
            // NULL stays null, 0 maps to false, and any other integer, e.g. 1, maps to true.
            final Boolean _tmpIsRemoved_c = _tmpIsRemoved_c_int == null ? null : _tmpIsRemoved_c_int != 0;
            _tmpIsRemoved = _tmpIsRemoved_c;
          }
          // isRemoved is not a constructor argument, so it is set afterwards; a NULL or missing
          // column leaves it null.
          _item = new NomeCurrency(_tmpId, _tmpCurrency, _tmpCode);
          _item.setRemoved(_tmpIsRemoved);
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

  @Override
  public NomeCurrency getByID(final String id) {
    final String _sql = "SELECT * FROM currency WHERE id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds NULL, which id = ? never matches, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // Even this single-row read runs in a transaction, committed below whether or not a row was
    // found.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "code");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
        final NomeCurrency _result;
        // Only the first row is mapped; extra rows are ignored, and no row yields null.
        if (_cursor.moveToFirst()) {
          String _tmpId = "";
          if (_cursorIndexOfId != -1) {
            final String _tmpId_c;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_c = null;
            } else {
              _tmpId_c = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = _tmpId_c;
          }
          String _tmpCurrency = null;
          if (_cursorIndexOfCurrency != -1) {
            final String _tmpCurrency_c;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency_c = null;
            } else {
              _tmpCurrency_c = _cursor.getString(_cursorIndexOfCurrency);
            }
            _tmpCurrency = _tmpCurrency_c;
          }
          String _tmpCode = null;
          if (_cursorIndexOfCode != -1) {
            final String _tmpCode_c;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode_c = null;
            } else {
              _tmpCode_c = _cursor.getString(_cursorIndexOfCode);
            }
            _tmpCode = _tmpCode_c;
          }
          Boolean _tmpIsRemoved = null;
          if (_cursorIndexOfIsRemoved != -1) {
            final Integer _tmpIsRemoved_c_int;
            if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
              _tmpIsRemoved_c_int = null;
            } else {
              _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
            }
            final Boolean _tmpIsRemoved_c = _tmpIsRemoved_c_int == null ? null : _tmpIsRemoved_c_int != 0;
            _tmpIsRemoved = _tmpIsRemoved_c;
          }
          _result = new NomeCurrency(_tmpId, _tmpCurrency, _tmpCode);
          _result.setRemoved(_tmpIsRemoved);
        } else {
          _result = null;
        }
        // Reached for both the found and not-found cases; nothing was written, so committing only
        // ends the read.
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
  public void insert(final NomeCurrency obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeCurrency.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeCurrency... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeCurrency.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeCurrency> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeCurrency.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeCurrency obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeCurrency.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeCurrency obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNomeCurrency.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column binds directly as a string or integer, with no type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
