/*
 * Reads and writes PrinterType rows in a Room database: ten columns holding a name, a model key, a
 * side count, a maximum width and height, and four nullable flags. Four adapters built in the
 * constructor hold the insert, delete and update statements and copy an entity's fields into
 * placeholders in a fixed column order. Each write method wraps one adapter call in a transaction.
 * The two queries return only rows with isRemoved=0 and isEnabled=1. They decode each row field by
 * field with the same null and 0/1 rules the binders use, and commit only once every step
 * succeeds.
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

import com.bridabex.goops.database.entity.printer.PrinterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PrinterTypeDao_Impl extends PrinterTypeDao {
  /**
   * Every adapter and method runs its statements and transactions against this database.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert(PrinterType) and insertAll; a conflicting row is replaced rather than causing a
   * failure.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPrinterType;

  /**
   * Backs only the varargs insert; a conflict throws and the whole call is rolled back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPrinterType_1;

  /**
   * Deletes by id alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPrinterType;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPrinterType;

  public PrinterTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrinterType = new EntityInsertionAdapter<PrinterType>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes the placeholder indexes 1 to 10 that bind below must follow;
        // adding a column means changing both together.
        return "INSERT OR REPLACE INTO `PrinterType` (`id`,`printerName`,`printerModelKey`,`printerSides`,`maxWidth`,`maxHeight`,`isEnabled`,`allowParametersSync`,`isRemoved`,`isVisible`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterType value) {
        // No null branch for id, so every entity written needs a non-null id.
        statement.bindString(1, value.getId());
        if (value.getPrinterName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPrinterName());
        }
        if (value.getPrinterModelKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterModelKey());
        }
        // printerSides is an Integer widened to a long binding; a null count is stored as NULL,
        // not 0.
        if (value.getPrinterSides() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getPrinterSides());
        }
        // Width and height are bound as REAL values; null stays NULL, so 0.0 and an unknown size
        // remain distinct.
        if (value.getMaxWidth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, value.getMaxWidth());
        }
        if (value.getMaxHeight() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, value.getMaxHeight());
        }
        // Each of the four flags is stored as 1, 0 or NULL: isEnabled true binds 1, false binds 0,
        // and a null isVisible binds NULL.
        final Integer _tmp;
        _tmp = value.isEnabled() == null ? null : (value.isEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getAllowParametersSync() == null ? null : (value.getAllowParametersSync() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.isVisible() == null ? null : (value.isVisible() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3);
        }
      }
    };
    // Same bindings as the REPLACE adapter above, differing only in the conflict clause, so a
    // column change has to be made in both.
    this.__insertionAdapterOfPrinterType_1 = new EntityInsertionAdapter<PrinterType>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `PrinterType` (`id`,`printerName`,`printerModelKey`,`printerSides`,`maxWidth`,`maxHeight`,`isEnabled`,`allowParametersSync`,`isRemoved`,`isVisible`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterType value) {
        statement.bindString(1, value.getId());
        if (value.getPrinterName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPrinterName());
        }
        if (value.getPrinterModelKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterModelKey());
        }
        if (value.getPrinterSides() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getPrinterSides());
        }
        if (value.getMaxWidth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, value.getMaxWidth());
        }
        if (value.getMaxHeight() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, value.getMaxHeight());
        }
        final Integer _tmp;
        _tmp = value.isEnabled() == null ? null : (value.isEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getAllowParametersSync() == null ? null : (value.getAllowParametersSync() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.isVisible() == null ? null : (value.isVisible() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3);
        }
      }
    };
    // Only the id is bound; the other nine fields of the entity play no part in which row is
    // deleted.
    this.__deletionAdapterOfPrinterType = new EntityDeletionOrUpdateAdapter<PrinterType>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PrinterType` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterType value) {
        statement.bindString(1, value.getId());
      }
    };
    // Binds the ten columns in the same order as the inserts, then the id again for the WHERE
    // clause. The id in SET therefore equals the matched id, and a PrinterType with no stored row
    // updates nothing.
    this.__updateAdapterOfPrinterType = new EntityDeletionOrUpdateAdapter<PrinterType>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `PrinterType` SET `id` = ?,`printerName` = ?,`printerModelKey` = ?,`printerSides` = ?,`maxWidth` = ?,`maxHeight` = ?,`isEnabled` = ?,`allowParametersSync` = ?,`isRemoved` = ?,`isVisible` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterType value) {
        statement.bindString(1, value.getId());
        if (value.getPrinterName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPrinterName());
        }
        if (value.getPrinterModelKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterModelKey());
        }
        if (value.getPrinterSides() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getPrinterSides());
        }
        if (value.getMaxWidth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, value.getMaxWidth());
        }
        if (value.getMaxHeight() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, value.getMaxHeight());
        }
        final Integer _tmp;
        _tmp = value.isEnabled() == null ? null : (value.isEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getAllowParametersSync() == null ? null : (value.getAllowParametersSync() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.isVisible() == null ? null : (value.isVisible() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_3);
        }
        // Placeholder 11 is the WHERE id; the statement above has exactly eleven placeholders, so
        // the indexes must stay in step with it.
        statement.bindString(11, value.getId());
      }
    };
  }

  /**
   * No converters are listed because the Boolean, Integer and Double fields are mapped inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<PrinterType> getAll() {
    // A row whose isRemoved or isEnabled is NULL is left out, because NULL=0 and NULL=1 are never
    // true in SQL; isRemoved NULL with isEnabled 1 is not returned. A stored isEnabled of 2 is
    // also excluded, although the decoding below would read it as true.
    final String _sql = "SELECT * FROM PrinterType WHERE isRemoved=0 AND isEnabled=1";
    // No arguments are bound, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs in its own transaction, which commits once every row has been mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up once before the loop; a missing column throws before any
        // row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPrinterName = CursorUtil.getColumnIndexOrThrow(_cursor, "printerName");
        final int _cursorIndexOfPrinterModelKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printerModelKey");
        final int _cursorIndexOfPrinterSides = CursorUtil.getColumnIndexOrThrow(_cursor, "printerSides");
        final int _cursorIndexOfMaxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "maxWidth");
        final int _cursorIndexOfMaxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeight");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfAllowParametersSync = CursorUtil.getColumnIndexOrThrow(_cursor, "allowParametersSync");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
        // Presized to the row count; with no matching rows the method returns an empty list, never
        // null.
        final List<PrinterType> _result = new ArrayList<PrinterType>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits every row, the first
        // included.
        while(_cursor.moveToNext()) {
          final PrinterType _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpPrinterName;
          if (_cursor.isNull(_cursorIndexOfPrinterName)) {
            _tmpPrinterName = null;
          } else {
            _tmpPrinterName = _cursor.getString(_cursorIndexOfPrinterName);
          }
          final String _tmpPrinterModelKey;
          if (_cursor.isNull(_cursorIndexOfPrinterModelKey)) {
            _tmpPrinterModelKey = null;
          } else {
            _tmpPrinterModelKey = _cursor.getString(_cursorIndexOfPrinterModelKey);
          }
          // Each nullable column is checked with isNull first, since the primitive getters cannot
          // return null and the missing value would be lost.
          final Integer _tmpPrinterSides;
          if (_cursor.isNull(_cursorIndexOfPrinterSides)) {
            _tmpPrinterSides = null;
          } else {
            _tmpPrinterSides = _cursor.getInt(_cursorIndexOfPrinterSides);
          }
          final Double _tmpMaxWidth;
          if (_cursor.isNull(_cursorIndexOfMaxWidth)) {
            _tmpMaxWidth = null;
          } else {
            _tmpMaxWidth = _cursor.getDouble(_cursorIndexOfMaxWidth);
          }
          final Double _tmpMaxHeight;
          if (_cursor.isNull(_cursorIndexOfMaxHeight)) {
            _tmpMaxHeight = null;
          } else {
            _tmpMaxHeight = _cursor.getDouble(_cursorIndexOfMaxHeight);
          }
          // Flags are read as integers and then turned into Boolean: NULL gives null, 0 gives
          // false, any other value gives true.
          final Boolean _tmpIsEnabled;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          _tmpIsEnabled = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpAllowParametersSync;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAllowParametersSync)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowParametersSync);
          }
          _tmpAllowParametersSync = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          _tmpIsRemoved = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpIsVisible;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsVisible)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisible);
          }
          _tmpIsVisible = _tmp_3 == null ? null : _tmp_3 != 0;
          _item = new PrinterType(_tmpId,_tmpPrinterName,_tmpPrinterModelKey,_tmpPrinterSides,_tmpMaxWidth,_tmpMaxHeight,_tmpIsEnabled,_tmpAllowParametersSync,_tmpIsRemoved,_tmpIsVisible);
          _result.add(_item);
        }
        // Commit is marked only after the loop finishes. The inner finally closes the cursor and
        // releases the query before endTransaction runs.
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
  public PrinterType getPrinterType(final String id) {
    // Besides matching the id, the row must be enabled and not removed, so a removed or disabled
    // printer type yields null even though its row exists.
    final String _sql = "SELECT * FROM PrinterType WHERE id=? AND isRemoved=0 AND isEnabled=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id=NULL never matches, so a null argument always returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPrinterName = CursorUtil.getColumnIndexOrThrow(_cursor, "printerName");
        final int _cursorIndexOfPrinterModelKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printerModelKey");
        final int _cursorIndexOfPrinterSides = CursorUtil.getColumnIndexOrThrow(_cursor, "printerSides");
        final int _cursorIndexOfMaxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "maxWidth");
        final int _cursorIndexOfMaxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeight");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfAllowParametersSync = CursorUtil.getColumnIndexOrThrow(_cursor, "allowParametersSync");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
        final PrinterType _result;
        // Only the first matching row is mapped; no match gives null.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpPrinterName;
          if (_cursor.isNull(_cursorIndexOfPrinterName)) {
            _tmpPrinterName = null;
          } else {
            _tmpPrinterName = _cursor.getString(_cursorIndexOfPrinterName);
          }
          final String _tmpPrinterModelKey;
          if (_cursor.isNull(_cursorIndexOfPrinterModelKey)) {
            _tmpPrinterModelKey = null;
          } else {
            _tmpPrinterModelKey = _cursor.getString(_cursorIndexOfPrinterModelKey);
          }
          final Integer _tmpPrinterSides;
          if (_cursor.isNull(_cursorIndexOfPrinterSides)) {
            _tmpPrinterSides = null;
          } else {
            _tmpPrinterSides = _cursor.getInt(_cursorIndexOfPrinterSides);
          }
          final Double _tmpMaxWidth;
          if (_cursor.isNull(_cursorIndexOfMaxWidth)) {
            _tmpMaxWidth = null;
          } else {
            _tmpMaxWidth = _cursor.getDouble(_cursorIndexOfMaxWidth);
          }
          final Double _tmpMaxHeight;
          if (_cursor.isNull(_cursorIndexOfMaxHeight)) {
            _tmpMaxHeight = null;
          } else {
            _tmpMaxHeight = _cursor.getDouble(_cursorIndexOfMaxHeight);
          }
          final Boolean _tmpIsEnabled;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          _tmpIsEnabled = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpAllowParametersSync;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAllowParametersSync)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowParametersSync);
          }
          _tmpAllowParametersSync = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          _tmpIsRemoved = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpIsVisible;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsVisible)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisible);
          }
          _tmpIsVisible = _tmp_3 == null ? null : _tmp_3 != 0;
          _result = new PrinterType(_tmpId,_tmpPrinterName,_tmpPrinterModelKey,_tmpPrinterSides,_tmpMaxWidth,_tmpMaxHeight,_tmpIsEnabled,_tmpAllowParametersSync,_tmpIsRemoved,_tmpIsVisible);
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
  public void insertAll(final List<? extends PrinterType> printerTypeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are written with the REPLACE statement inside one transaction; if any bind or
      // execute throws, the rows already written are rolled back. An empty list commits no change.
      __insertionAdapterOfPrinterType.insert(printerTypeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PrinterType printerType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's count of deleted rows is not returned; deleting an id that has no row
      // completes without error.
      __deletionAdapterOfPrinterType.handle(printerType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PrinterType printerType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT makes a constraint violation throw; setTransactionSuccessful is then
      // skipped and endTransaction rolls back.
      __updateAdapterOfPrinterType.handle(printerType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PrinterType printerType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE statement, so on a key conflict the stored row is overwritten instead of
      // the call failing.
      __insertionAdapterOfPrinterType.insert(printerType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PrinterType... printerType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This overload uses the ABORT statement, unlike the single-entity insert. Given two types
      // where the second conflicts with a stored row, neither is kept: the thrown error skips
      // setTransactionSuccessful and the first insert is rolled back.
      __insertionAdapterOfPrinterType_1.insert(printerType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
