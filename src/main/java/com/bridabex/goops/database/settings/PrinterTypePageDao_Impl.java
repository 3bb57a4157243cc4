/*
 * Stores and reads printer type pages through Room over SQLite, following the same pattern as the
 * page-instruction store. The constructor prepares a replacing insert, an aborting insert, a
 * delete by id and an update by id, all bound to one shared database. Each public method wraps its
 * single adapter call or query in its own transaction, which is committed only when the work
 * completes. getPage finds one page by printer type key and display order and ignores any page
 * whose removal flag is not stored as 0.
 */
package com.bridabex.goops.database.settings;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.printer.PrinterTypePage;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrinterTypePageDao_Impl extends PrinterTypePageDao {
  // Shared database behind every adapter and query in this class.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter used by insertAll and the single-page insert. A page with an
  // existing id replaces that row.
  private final EntityInsertionAdapter __insertionAdapterOfPrinterTypePage;

  // INSERT OR ABORT adapter with the same binding. It is used only by the varargs insert, where a
  // duplicate id throws and the whole call rolls back.
  private final EntityInsertionAdapter __insertionAdapterOfPrinterTypePage_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPrinterTypePage;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPrinterTypePage;

  public PrinterTypePageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrinterTypePage = new EntityInsertionAdapter<PrinterTypePage>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PrinterTypePage` (`id`,`pageName`,`printerTypeKey`,`displayOrder`,`isRemoved`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterTypePage value) {
        // The id is bound with no null check, so every page must carry a non-null id.
        statement.bindString(1, value.getId());
        if (value.getPageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPageName());
        }
        if (value.getPrinterTypeKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterTypeKey());
        }
        if (value.getDisplayOrder() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getDisplayOrder());
        }
        // Stores true as 1, false as 0 and null as NULL. A page saved with NULL here is never
        // found by getPage, whose filter needs 0.
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
    this.__insertionAdapterOfPrinterTypePage_1 = new EntityInsertionAdapter<PrinterTypePage>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `PrinterTypePage` (`id`,`pageName`,`printerTypeKey`,`displayOrder`,`isRemoved`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterTypePage value) {
        statement.bindString(1, value.getId());
        if (value.getPageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPageName());
        }
        if (value.getPrinterTypeKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterTypeKey());
        }
        if (value.getDisplayOrder() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getDisplayOrder());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPrinterTypePage = new EntityDeletionOrUpdateAdapter<PrinterTypePage>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PrinterTypePage` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterTypePage value) {
        statement.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfPrinterTypePage = new EntityDeletionOrUpdateAdapter<PrinterTypePage>(__db) {
      @Override
      protected String createQuery() {
        // Parameter 1 rewrites id to its current value and parameter 6 selects the row. A page
        // whose id has no row changes nothing and raises no error.
        return "UPDATE OR ABORT `PrinterTypePage` SET `id` = ?,`pageName` = ?,`printerTypeKey` = ?,`displayOrder` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterTypePage value) {
        statement.bindString(1, value.getId());
        if (value.getPageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPageName());
        }
        if (value.getPrinterTypeKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterTypeKey());
        }
        if (value.getDisplayOrder() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getDisplayOrder());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // The same id fills the WHERE clause, so update always targets the stored row with that
        // id.
        statement.bindString(6, value.getId());
      }
    };
  }

  // Empty because every field maps directly to a SQLite type without a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PrinterTypePage getPage(String printerTypeKey, int displayOrder) {
    // The query has no ORDER BY and no LIMIT. If several non-removed pages share a key and display
    // order, only the first row SQLite returns is mapped.
    final String _sql = "SELECT * FROM PrinterTypePage WHERE printerTypeKey = ? AND displayOrder = ? AND isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, printerTypeKey);
    _argIndex = 2;
    // The int display order is bound as a long. Display order 3 binds as 3 and matches rows whose
    // stored integer is 3.
    _statement.bindLong(_argIndex, displayOrder);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The query runs inside a transaction that is marked successful only after the single row is
      // mapped.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are resolved by name before reading. A missing column throws before any
        // row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
        final int _cursorIndexOfPrinterTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final PrinterTypePage _result;
        // If no row matches, the method returns null rather than throwing, so callers must check
        // for null.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpPageName;
          if (_cursor.isNull(_cursorIndexOfPageName)) {
            _tmpPageName = null;
          } else {
            _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
          }
          final String _tmpPrinterTypeKey;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeKey)) {
            _tmpPrinterTypeKey = null;
          } else {
            _tmpPrinterTypeKey = _cursor.getString(_cursorIndexOfPrinterTypeKey);
          }
          final Integer _tmpDisplayOrder;
          if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
            _tmpDisplayOrder = null;
          } else {
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          }
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Stored 0 maps to false and any other number to true. The isRemoved=0 filter means a
          // returned page always carries false.
          _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
          _result = new PrinterTypePage(_tmpId,_tmpPageName,_tmpPrinterTypeKey,_tmpDisplayOrder,_tmpIsRemoved);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs in finally, so the cursor is closed and the pooled statement returned even when
        // mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends PrinterTypePage> pages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrinterTypePage.insert(pages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PrinterTypePage page) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPrinterTypePage.handle(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PrinterTypePage page) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPrinterTypePage.handle(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(PrinterTypePage page) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrinterTypePage.insert(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(PrinterTypePage... page) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrinterTypePage_1.insert(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
