/*
 * Maps NomeNutritionalFactDetail objects to and from the NomeNutritionalFactDetail table through
 * one RoomDatabase. The constructor builds four statement adapters once. Each adapter pairs an SQL
 * string with a bind routine that copies an object's fields into positional parameters, and the
 * write methods reuse these adapters inside a begin, mark-successful, end transaction. Read
 * methods instead acquire a RoomSQLiteQuery on each call, walk the Cursor by column name to
 * rebuild objects, and close the cursor and release the query in finally. Single and list inserts
 * overwrite a row whose id already exists, while the varargs insert fails on it.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeNutritionalFactDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NomeNutritionalFactDetailDao_Impl extends NomeNutritionalFactDetailDao {
  private final RoomDatabase __db;

  /**
   * Backs insert(single) and insertAll: OR REPLACE means a row whose id already exists is
   * overwritten instead of raising a conflict.
   */
  private final EntityInsertionAdapter<NomeNutritionalFactDetail> __insertionAdapterOfNomeNutritionalFactDetail;

  /**
   * Backs only the varargs insert: OR ABORT makes a duplicate id throw, and because that call
   * never reaches setTransactionSuccessful, rows already written by the same call are rolled back.
   */
  private final EntityInsertionAdapter<NomeNutritionalFactDetail> __insertionAdapterOfNomeNutritionalFactDetail_1;

  /**
   * Deletes by primary key alone; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<NomeNutritionalFactDetail> __deletionAdapterOfNomeNutritionalFactDetail;

  /**
   * Matches the row by the id the object carries now, so the SET id and WHERE id parameters always
   * receive the same value.
   */
  private final EntityDeletionOrUpdateAdapter<NomeNutritionalFactDetail> __updateAdapterOfNomeNutritionalFactDetail;

  public NomeNutritionalFactDetailDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeNutritionalFactDetail = new EntityInsertionAdapter<NomeNutritionalFactDetail>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeNutritionalFactDetail` (`id`,`dailyValue`,`name`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final NomeNutritionalFactDetail value) {
        // id is bound with bindString and no null branch, unlike the other columns, so callers
        // must give a non-null id.
        stmt.bindString(1, value.getId());
        // A null dailyValue or name is stored as SQL NULL, so reads can hand back null for them.
        if (value.getDailyValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDailyValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The boolean is stored as an integer, true as 1 and false as 0; reads treat any nonzero
        // value as true.
        final int _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfNomeNutritionalFactDetail_1 = new EntityInsertionAdapter<NomeNutritionalFactDetail>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeNutritionalFactDetail` (`id`,`dailyValue`,`name`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final NomeNutritionalFactDetail value) {
        // Same parameter order as the REPLACE adapter; only the conflict clause in the SQL
        // differs.
        stmt.bindString(1, value.getId());
        if (value.getDailyValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDailyValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfNomeNutritionalFactDetail = new EntityDeletionOrUpdateAdapter<NomeNutritionalFactDetail>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeNutritionalFactDetail` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final NomeNutritionalFactDetail value) {
        // Only parameter 1, the WHERE key, is bound.
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfNomeNutritionalFactDetail = new EntityDeletionOrUpdateAdapter<NomeNutritionalFactDetail>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeNutritionalFactDetail` SET `id` = ?,`dailyValue` = ?,`name` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final NomeNutritionalFactDetail value) {
        stmt.bindString(1, value.getId());
        if (value.getDailyValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDailyValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Parameter 5 is the WHERE key. An object with id "a" therefore updates only the row whose
        // id is already "a", and the row keeps that id.
        stmt.bindString(5, value.getId());
      }
    };
  }

  /**
   * Returns an empty list because every column binds directly as a String, Integer or boolean,
   * with no converter class involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeNutritionalFactDetail> findAll() {
    final String _sql = "SELECT * FROM NomeNutritionalFactDetail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than by position in SELECT *, and a missing column throws
      // instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDailyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyValue");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<NomeNutritionalFactDetail> _result = new ArrayList<NomeNutritionalFactDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeNutritionalFactDetail _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpDailyValue;
        if (_cursor.isNull(_cursorIndexOfDailyValue)) {
          _tmpDailyValue = null;
        } else {
          _tmpDailyValue = _cursor.getInt(_cursorIndexOfDailyValue);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        // Any nonzero stored value reads as true, matching the 1/0 the adapters write.
        _tmpIsRemoved = _tmp != 0;
        _item = new NomeNutritionalFactDetail(_tmpId,_tmpDailyValue,_tmpName,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getDailyValue(final String id) {
    // Rows flagged isRemoved are skipped, so a removed id behaves the same as an id that is not
    // present.
    final String _sql = "SELECT dailyValue FROM NomeNutritionalFactDetail WHERE id = ? AND isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // Only the first row is read. null comes back both when no row matches and when the matching
      // row's dailyValue is NULL, so a caller cannot tell the two cases apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeNutritionalFactDetail> getDailyValuesByIDs(final List<String> id) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NomeNutritionalFactDetail WHERE id in (");
    // A null list still gets one placeholder, which is bound to NULL below; id IN (NULL) is never
    // true, so no rows come back. A list of 3 ids gives "id in (?,?,?) AND isRemoved = 0" with 3
    // arguments.
    final int _inputSize = id == null ? 1 : id.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND isRemoved = 0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Ids are bound in list order starting at index 1. A null entry binds NULL and so matches
      // nothing, and an id listed twice still returns its row once.
      for (String _item : id) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDailyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyValue");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // The query has no ORDER BY, so the order of this list does not follow the order of the
      // requested ids.
      final List<NomeNutritionalFactDetail> _result = new ArrayList<NomeNutritionalFactDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeNutritionalFactDetail _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpDailyValue;
        if (_cursor.isNull(_cursorIndexOfDailyValue)) {
          _tmpDailyValue = null;
        } else {
          _tmpDailyValue = _cursor.getInt(_cursorIndexOfDailyValue);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        _item_1 = new NomeNutritionalFactDetail(_tmpId,_tmpDailyValue,_tmpName,_tmpIsRemoved);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeNutritionalFactDetail> facts) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only when the adapter call did not throw, and
    // endTransaction in finally then commits, or else rolls back.
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so every row in the list is written even when its id already
      // exists.
      __insertionAdapterOfNomeNutritionalFactDetail.insert(facts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeNutritionalFactDetail fact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id that is absent from the table deletes nothing and does not throw.
      __deletionAdapterOfNomeNutritionalFactDetail.handle(fact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeNutritionalFactDetail nomeNutritionalFactDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the object's id, nothing changes; OR ABORT only matters when the update
      // breaks a constraint.
      __updateAdapterOfNomeNutritionalFactDetail.handle(nomeNutritionalFactDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeNutritionalFactDetail nomeNutritionalFactDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, like insertAll.
      __insertionAdapterOfNomeNutritionalFactDetail.insert(nomeNutritionalFactDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeNutritionalFactDetail... fact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the single and list inserts, this uses the ABORT adapter. A duplicate id throws,
      // and the whole call rolls back.
      __insertionAdapterOfNomeNutritionalFactDetail_1.insert(fact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
