/*
 * Maps PrinterModel rows (id, model, isRemoved) to and from objects in a Room database. The
 * constructor builds four statement adapters, each pairing one SQL statement with a routine that
 * copies an entity's fields into its placeholders. The public methods open a transaction, hand the
 * entity or batch to one adapter, and commit. The lookup also runs inside its own transaction and
 * turns the first matching row back into a PrinterModel. Any failure inside a method rolls back
 * everything that method wrote.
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

import com.bridabex.goops.database.entity.printer.PrinterModel;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PrinterModelDao_Impl extends PrinterModelDao {
  private final RoomDatabase __db;

  /**
   * Used by insert(PrinterModel) and insertAll; on a conflicting row, REPLACE removes the old row
   * and writes the new values instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPrinterModel;

  /**
   * Used only by the varargs insert; ABORT makes a conflict throw, so unlike the single insert an
   * existing row is never overwritten.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPrinterModel_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPrinterModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPrinterModel;

  public PrinterModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrinterModel = new EntityInsertionAdapter<PrinterModel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PrinterModel` (`id`,`model`,`isRemoved`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterModel value) {
        // The id has no NULL branch, unlike model, so every entity passed in needs a non-null id.
        statement.bindString(1, value.getId());
        if (value.getModel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getModel());
        }
        final Integer _tmp;
        // The nullable Boolean is stored as 1/0. Null stays NULL.
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfPrinterModel_1 = new EntityInsertionAdapter<PrinterModel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `PrinterModel` (`id`,`model`,`isRemoved`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterModel value) {
        statement.bindString(1, value.getId());
        if (value.getModel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getModel());
        }
        final Integer _tmp;
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    // Deletion matches on id alone, so the entity's other fields are ignored; if no row has that
    // id, nothing is deleted.
    this.__deletionAdapterOfPrinterModel = new EntityDeletionOrUpdateAdapter<PrinterModel>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PrinterModel` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterModel value) {
        statement.bindString(1, value.getId());
      }
    };
    // The id fills both the SET list and the WHERE clause, so an update can change model and
    // isRemoved but never moves a row to a new id. An entity with no stored row changes nothing.
    this.__updateAdapterOfPrinterModel = new EntityDeletionOrUpdateAdapter<PrinterModel>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `PrinterModel` SET `id` = ?,`model` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterModel value) {
        statement.bindString(1, value.getId());
        if (value.getModel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getModel());
        }
        final Integer _tmp;
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindString(4, value.getId());
      }
    };
  }

  /**
   * Empty because the Boolean flag is turned into 0/1 and back inline, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PrinterModel getPrinterModel(final String modelKey) {
    // Matches on id whatever the stored isRemoved value. No match returns null.
    final String _sql = "SELECT * FROM PrinterModel WHERE id = ?";
    // Takes a pooled query object sized for one argument; release() in the finally block below
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, modelKey);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final PrinterModel _result;
        // Only the first row is mapped; if the cursor is empty the result is null.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpModel;
          if (_cursor.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
          }
          final Boolean _tmpRemoved;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfRemoved);
          }
          // Any non-zero integer reads as true, so a stored 2 becomes true, while NULL becomes a
          // null Boolean rather than false.
          _tmpRemoved = _tmp == null ? null : _tmp != 0;
          _result = new PrinterModel(_tmpId,_tmpModel,_tmpRemoved);
        } else {
          _result = null;
        }
        // Marks the transaction to commit. The inner finally closes the cursor and releases the
        // query, then endTransaction in the outer finally ends the transaction.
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
  public void insertAll(final List<? extends PrinterModel> printerModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each list element is bound and executed in turn within one transaction; if one throws,
      // endTransaction rolls back the rows already written. An empty list commits with no change.
      __insertionAdapterOfPrinterModel.insert(printerModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PrinterModel printerModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were deleted; that count is discarded and the method returns
      // nothing.
      __deletionAdapterOfPrinterModel.handle(printerModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PrinterModel printerModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPrinterModel.handle(printerModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PrinterModel printerModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrinterModel.insert(printerModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PrinterModel... printerModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With ABORT, passing three models whose second clashes with a stored row throws on the
      // second, and the rollback also undoes the first.
      __insertionAdapterOfPrinterModel_1.insert(printerModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
