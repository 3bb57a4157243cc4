/*
 * Stores NomeMenuStyle objects as rows of the `NomeMenuStyle` table in a Room database and reads
 * them back. The constructor builds four statement adapters once; each pairs an SQL string with a
 * bind method that writes an entity's fields into numbered placeholders. Each write method wraps a
 * single adapter call in its own transaction on the shared database. The two reads walk a cursor
 * and turn stored integers back into flags, keeping SQL NULL as null for the bold, italic and
 * underline columns. The single-object insert replaces an existing row with the same id, while the
 * varargs insert aborts on a duplicate id.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeMenuStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeMenuStyleDao_Impl extends NomeMenuStyleDao {
  // Shared by all four adapters and by both queries, so every statement here runs on this one
  // database and its transactions.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter used by insertAll and by the single-object insert. A row whose id
  // already exists is replaced, not rejected.
  private final EntityInsertionAdapter<NomeMenuStyle> __insertionAdapterOfNomeMenuStyle;

  // INSERT OR ABORT adapter used only by the varargs insert. A duplicate id raises an exception
  // there, so that transaction is never marked successful.
  private final EntityInsertionAdapter<NomeMenuStyle> __insertionAdapterOfNomeMenuStyle_1;

  // Matches rows by id alone, so only getId matters to a delete; the other fields of the passed
  // object are ignored.
  private final EntityDeletionOrUpdateAdapter<NomeMenuStyle> __deletionAdapterOfNomeMenuStyle;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<NomeMenuStyle> __updateAdapterOfNomeMenuStyle;

  public NomeMenuStyleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeMenuStyle = new EntityInsertionAdapter<NomeMenuStyle>(__db) {
      @Override
      protected String createQuery() {
        // The seven placeholders follow the column order given here, and bind below must use the
        // same indices 1 to 7.
        return "INSERT OR REPLACE INTO `NomeMenuStyle` (`id`,`bgColor`,`txtColor`,`isBold`,`isItalic`,`isUnderline`,`isRemoved`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMenuStyle entity) {
        statement.bindString(1, entity.getId());
        if (entity.getBgColor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBgColor());
        }
        if (entity.getTxtColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTxtColor());
        }
        // A nullable Boolean is stored in three states: null binds SQL NULL, true binds 1 and
        // false binds 0. For example, isBold() == false reaches bindLong(4, 0).
        final Integer _tmp;
        if (entity.isBold() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isBold() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isItalic() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isItalic() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isUnderline() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isUnderline() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        // isRemoved is read as a primitive boolean with no null branch, so column 7 always
        // receives 1 or 0.
        final int _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
      }
    };
    this.__insertionAdapterOfNomeMenuStyle_1 = new EntityInsertionAdapter<NomeMenuStyle>(__db) {
      @Override
      protected String createQuery() {
        // The same binding as the replace adapter; only the conflict clause differs.
        return "INSERT OR ABORT INTO `NomeMenuStyle` (`id`,`bgColor`,`txtColor`,`isBold`,`isItalic`,`isUnderline`,`isRemoved`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMenuStyle entity) {
        statement.bindString(1, entity.getId());
        if (entity.getBgColor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBgColor());
        }
        if (entity.getTxtColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTxtColor());
        }
        final Integer _tmp;
        if (entity.isBold() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isBold() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isItalic() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isItalic() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isUnderline() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isUnderline() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        final int _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
      }
    };
    this.__deletionAdapterOfNomeMenuStyle = new EntityDeletionOrUpdateAdapter<NomeMenuStyle>(__db) {
      @Override
      protected String createQuery() {
        // The id is the only parameter, bound at index 1 by the bind method below.
        return "DELETE FROM `NomeMenuStyle` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMenuStyle entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfNomeMenuStyle = new EntityDeletionOrUpdateAdapter<NomeMenuStyle>(__db) {
      @Override
      protected String createQuery() {
        // There are eight placeholders: seven for the SET list and one for the WHERE clause. Both
        // id slots are filled from getId, so the key is rewritten to its own value. An entity
        // whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `NomeMenuStyle` SET `id` = ?,`bgColor` = ?,`txtColor` = ?,`isBold` = ?,`isItalic` = ?,`isUnderline` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMenuStyle entity) {
        statement.bindString(1, entity.getId());
        if (entity.getBgColor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBgColor());
        }
        if (entity.getTxtColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTxtColor());
        }
        final Integer _tmp;
        if (entity.isBold() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isBold() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isItalic() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isItalic() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isUnderline() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isUnderline() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        final int _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        // Parameter 8 is the WHERE id, taken from the same getter as parameter 1.
        statement.bindString(8, entity.getId());
      }
    };
  }

  // No type converters are needed because every column maps directly to a string or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeMenuStyle> findAll() {
    // There is no isRemoved filter, so rows flagged as removed are returned too, unlike getStyle.
    final String _sql = "SELECT * FROM NomeMenuStyle";
    // The query has zero bind arguments. The acquired statement must be released, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of producing wrong reads later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
      final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
      final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
      final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // The initial capacity is taken from the cursor's row count. An empty table yields an empty
      // list, not null.
      final List<NomeMenuStyle> _result = new ArrayList<NomeMenuStyle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMenuStyle _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBgColor;
        if (_cursor.isNull(_cursorIndexOfBgColor)) {
          _tmpBgColor = null;
        } else {
          _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        }
        final String _tmpTxtColor;
        if (_cursor.isNull(_cursorIndexOfTxtColor)) {
          _tmpTxtColor = null;
        } else {
          _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
        }
        final Boolean _tmpIsBold;
        final Integer _tmp;
        // The integer is decoded back to a nullable Boolean: NULL gives null, 0 gives false, and
        // any other value (1, or 5) gives true.
        if (_cursor.isNull(_cursorIndexOfIsBold)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsBold);
        }
        if (_tmp == null) {
          _tmpIsBold = null;
        } else {
          _tmpIsBold = _tmp != 0;
        }
        final Boolean _tmpIsItalic;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsItalic)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsItalic);
        }
        if (_tmp_1 == null) {
          _tmpIsItalic = null;
        } else {
          _tmpIsItalic = _tmp_1 != 0;
        }
        final Boolean _tmpIsUnderline;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnderline);
        }
        if (_tmp_2 == null) {
          _tmpIsUnderline = null;
        } else {
          _tmpIsUnderline = _tmp_2 != 0;
        }
        final boolean _tmpIsRemoved;
        final int _tmp_3;
        // isRemoved has no NULL check, matching how it is bound as 1 or 0.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_3 != 0;
        // The constructor arguments follow the table's column order: id, bgColor, txtColor,
        // isBold, isItalic, isUnderline, isRemoved.
        _item = new NomeMenuStyle(_tmpId,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to its pool even when a column lookup or a
      // read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NomeMenuStyle getStyle(String id) {
    // This returns only a row that is not flagged as removed. An unknown id and a removed id give
    // the same result: null.
    final String _sql = "SELECT * FROM NomeMenuStyle WHERE isRemoved = 0 AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound to placeholder 1 with bindString; there is no null branch here.
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is committed before returning. The outer finally
    // ends it whether or not the query throws.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final NomeMenuStyle _result;
        // Only the first matching row is read; any others the query returns are ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          final Boolean _tmpIsBold;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsBold);
          }
          if (_tmp == null) {
            _tmpIsBold = null;
          } else {
            _tmpIsBold = _tmp != 0;
          }
          final Boolean _tmpIsItalic;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          if (_tmp_1 == null) {
            _tmpIsItalic = null;
          } else {
            _tmpIsItalic = _tmp_1 != 0;
          }
          final Boolean _tmpIsUnderline;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          if (_tmp_2 == null) {
            _tmpIsUnderline = null;
          } else {
            _tmpIsUnderline = _tmp_2 != 0;
          }
          final boolean _tmpIsRemoved;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          _result = new NomeMenuStyle(_tmpId,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline,_tmpIsRemoved);
        } else {
          _result = null;
        }
        // The transaction is marked successful only after the object is built. If an exception
        // occurs before this point, endTransaction rolls back instead.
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
  public void insertAll(List<? extends NomeMenuStyle> nomeMenuStyles) {
    // Each write first calls assertNotSuspendingTransaction, then opens its own transaction. The
    // setTransactionSuccessful/endTransaction pair commits only if the adapter call returns
    // normally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element leaves none of
      // them stored. An empty list writes nothing and still commits.
      __insertionAdapterOfNomeMenuStyle.insert(nomeMenuStyles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NomeMenuStyle nomeMenuStyle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of affected rows is not returned. Deleting an id that is not in the table is
      // silent.
      __deletionAdapterOfNomeMenuStyle.handle(nomeMenuStyle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NomeMenuStyle nomeMenuStyle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the WHERE clause uses the entity's current id, this path cannot move a row to a
      // different id.
      __updateAdapterOfNomeMenuStyle.handle(nomeMenuStyle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeMenuStyle nomeMenuStyle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter: saving a style with an existing id overwrites that row.
      __insertionAdapterOfNomeMenuStyle.insert(nomeMenuStyle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeMenuStyle... nomeMenuStyles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the single-object insert, this uses the ABORT adapter. One duplicate id throws, and
      // every element of the call is rolled back together.
      __insertionAdapterOfNomeMenuStyle_1.insert(nomeMenuStyles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
