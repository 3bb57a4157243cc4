/*
 * Stores and reads the instruction rows attached to a printer type page, using Room over SQLite.
 * The constructor builds four statement adapters on the shared database. Two are inserts that
 * differ only in how they handle an existing id (replace versus abort), one deletes by id and one
 * updates by id. Each public method makes one adapter call or runs one query inside its own
 * transaction. It marks the transaction successful only after that work finishes, so an exception
 * rolls everything back. Reads return only rows whose removal flag is stored as 0, sorted by
 * display order, so soft-removed rows stay in the table but are hidden.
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

import com.bridabex.goops.database.entity.printer.PrinterTypePageAssignedInstruction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrinterTypePageAssignedInstructionDao_Impl extends PrinterTypePageAssignedInstructionDao {
  // Database shared by every adapter and query. Each method first checks that it is not inside a
  // suspending transaction, then opens its own transaction on it.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter: a row whose id already exists is overwritten. It is used by
  // insertAll and by the single-item insert.
  private final EntityInsertionAdapter __insertionAdapterOfPrinterTypePageAssignedInstruction;

  // Same columns and binding as the adapter above, but with INSERT OR ABORT, so a duplicate id
  // raises a constraint error. Only the varargs insert uses it, so one clash fails the whole call
  // and its transaction keeps none of that batch.
  private final EntityInsertionAdapter __insertionAdapterOfPrinterTypePageAssignedInstruction_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPrinterTypePageAssignedInstruction;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPrinterTypePageAssignedInstruction;

  public PrinterTypePageAssignedInstructionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrinterTypePageAssignedInstruction = new EntityInsertionAdapter<PrinterTypePageAssignedInstruction>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PrinterTypePageAssignedInstruction` (`id`,`instruction`,`printerTypePageKey`,`displayOrder`,`isRemoved`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          PrinterTypePageAssignedInstruction value) {
        // The id is the only column bound without a null check, so callers must supply a non-null
        // id.
        statement.bindString(1, value.getId());
        if (value.getInstruction() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getInstruction());
        }
        if (value.getPrinterTypePageKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterTypePageKey());
        }
        if (value.getDisplayOrder() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getDisplayOrder());
        }
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0 and null
        // becomes NULL. A row stored with NULL here never matches the isRemoved=0 filter in
        // getInstructions.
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
    this.__insertionAdapterOfPrinterTypePageAssignedInstruction_1 = new EntityInsertionAdapter<PrinterTypePageAssignedInstruction>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `PrinterTypePageAssignedInstruction` (`id`,`instruction`,`printerTypePageKey`,`displayOrder`,`isRemoved`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          PrinterTypePageAssignedInstruction value) {
        statement.bindString(1, value.getId());
        if (value.getInstruction() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getInstruction());
        }
        if (value.getPrinterTypePageKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterTypePageKey());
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
    this.__deletionAdapterOfPrinterTypePageAssignedInstruction = new EntityDeletionOrUpdateAdapter<PrinterTypePageAssignedInstruction>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PrinterTypePageAssignedInstruction` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          PrinterTypePageAssignedInstruction value) {
        statement.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfPrinterTypePageAssignedInstruction = new EntityDeletionOrUpdateAdapter<PrinterTypePageAssignedInstruction>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice. Parameter 1 rewrites it to the same value and parameter 6 selects
        // the row. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `PrinterTypePageAssignedInstruction` SET `id` = ?,`instruction` = ?,`printerTypePageKey` = ?,`displayOrder` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          PrinterTypePageAssignedInstruction value) {
        statement.bindString(1, value.getId());
        if (value.getInstruction() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getInstruction());
        }
        if (value.getPrinterTypePageKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterTypePageKey());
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
        // Binds the WHERE id, so update always targets the row whose id the object already
        // carries.
        statement.bindString(6, value.getId());
      }
    };
  }

  // Returns an empty list because every column maps directly to String, Integer or a 0/1 integer
  // and needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<PrinterTypePageAssignedInstruction> getInstructions(String printerTypePageKey) {
    // Excludes rows whose flag is 1 or NULL, because NULL = 0 is not true in SQL. Ascending ORDER
    // BY in SQLite places NULL display orders before any number.
    final String _sql = "Select * FROM PrinterTypePageAssignedInstruction WHERE printerTypePageKey = ? AND isRemoved=0 ORDER BY displayOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, printerTypePageKey);
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction that is marked successful only after every row has been
    // copied into the list.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. A column absent from the
        // result makes this call throw.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
        final int _cursorIndexOfPrinterTypePageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypePageKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // The list is presized to the row count. No match gives an empty list, never null.
        final List<PrinterTypePageAssignedInstruction> _result = new ArrayList<PrinterTypePageAssignedInstruction>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PrinterTypePageAssignedInstruction _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpInstruction;
          if (_cursor.isNull(_cursorIndexOfInstruction)) {
            _tmpInstruction = null;
          } else {
            _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
          }
          final String _tmpPrinterTypePageKey;
          if (_cursor.isNull(_cursorIndexOfPrinterTypePageKey)) {
            _tmpPrinterTypePageKey = null;
          } else {
            _tmpPrinterTypePageKey = _cursor.getString(_cursorIndexOfPrinterTypePageKey);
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
          // Converts back from the stored integer: 0 gives false, any other number gives true and
          // NULL gives null. Because of the query filter, every row returned here carries false.
          _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
          _item = new PrinterTypePageAssignedInstruction(_tmpId,_tmpInstruction,_tmpPrinterTypePageKey,_tmpDisplayOrder,_tmpIsRemoved);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs in finally, so the cursor is closed and the statement is released back to Room's
        // pool even if mapping throws. The statement must not be used after release.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction using REPLACE. If two items share an id, the later
  // one wins. An empty list commits with no change.
  @Override
  public void insertAll(List<? extends PrinterTypePageAssignedInstruction> instructions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrinterTypePageAssignedInstruction.insert(instructions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Matches only on id and ignores the other fields. An id with no row deletes nothing and raises
  // no error.
  @Override
  public void delete(PrinterTypePageAssignedInstruction instruction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPrinterTypePageAssignedInstruction.handle(instruction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PrinterTypePageAssignedInstruction instruction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPrinterTypePageAssignedInstruction.handle(instruction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the REPLACE adapter, so an existing row with this id is overwritten.
  @Override
  public void insert(PrinterTypePageAssignedInstruction instruction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrinterTypePageAssignedInstruction.insert(instruction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the ABORT adapter, unlike the single-item insert. Passing an existing id here throws, and
  // the rollback keeps none of the arguments.
  @Override
  public void insert(PrinterTypePageAssignedInstruction... instruction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrinterTypePageAssignedInstruction_1.insert(instruction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
