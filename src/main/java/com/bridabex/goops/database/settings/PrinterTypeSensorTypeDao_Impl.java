/*
 * Maps PrinterTypeSensorType rows in SQLite to objects and back through Room, carrying out the
 * DAO's abstract query, insert, update and delete methods. The constructor builds four statement
 * adapters once. Each adapter pairs one SQL template with a bind step that copies an object's
 * fields into the ? slots. Each public method wraps one adapter call or one query in its own
 * transaction on the shared RoomDatabase. The Boolean isRemoved is stored as integer 1, 0 or NULL,
 * and the query path reverses that mapping when it rebuilds objects.
 */
package com.bridabex.goops.database.settings;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.goops.database.entity.printer.PrinterTypeSensorType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrinterTypeSensorTypeDao_Impl extends PrinterTypeSensorTypeDao {
  // Database that every adapter and method runs against; each transaction begins and ends on it.
  private final RoomDatabase __db;

  // Used by insert(obj) and insertAll: a row whose id already exists is replaced instead of making
  // the statement fail.
  private final EntityInsertionAdapter __insertionAdapterOfPrinterTypeSensorType;

  // Used only by the varargs insert: a row whose id already exists makes SQLite abort the
  // statement with an exception.
  private final EntityInsertionAdapter __insertionAdapterOfPrinterTypeSensorType_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPrinterTypeSensorType;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPrinterTypeSensorType;

  public PrinterTypeSensorTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrinterTypeSensorType = new EntityInsertionAdapter<PrinterTypeSensorType>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PrinterTypeSensorType` (`id`,`sensorType`,`printerTypeKey`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterTypeSensorType value) {
        statement.bindString(1, value.getId());
        // sensorType and printerTypeKey may be NULL, so each slot gets bindNull or bindString
        // depending on its getter's value.
        if (value.getSensorType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSensorType());
        }
        if (value.getPrinterTypeKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterTypeKey());
        }
        // Boolean to integer mapping: true binds 1, false binds 0 and null binds SQL NULL; for
        // example Boolean.FALSE puts 0 in slot 4, which is the value the read query matches.
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfPrinterTypeSensorType_1 = new EntityInsertionAdapter<PrinterTypeSensorType>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `PrinterTypeSensorType` (`id`,`sensorType`,`printerTypeKey`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterTypeSensorType value) {
        statement.bindString(1, value.getId());
        if (value.getSensorType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSensorType());
        }
        if (value.getPrinterTypeKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterTypeKey());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    // Deletes by primary key only; every other field of the passed object is ignored.
    this.__deletionAdapterOfPrinterTypeSensorType = new EntityDeletionOrUpdateAdapter<PrinterTypeSensorType>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PrinterTypeSensorType` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterTypeSensorType value) {
        statement.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfPrinterTypeSensorType = new EntityDeletionOrUpdateAdapter<PrinterTypeSensorType>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `PrinterTypeSensorType` SET `id` = ?,`sensorType` = ?,`printerTypeKey` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PrinterTypeSensorType value) {
        statement.bindString(1, value.getId());
        if (value.getSensorType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSensorType());
        }
        if (value.getPrinterTypeKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrinterTypeKey());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Slot 5 is the WHERE key and takes the same id as slot 1, so an update rewrites the row
        // in place and never moves it to another id.
        statement.bindString(5, value.getId());
      }
    };
  }

  // Returns an empty list because every column maps straight to String or Integer, with no custom
  // type conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<PrinterTypeSensorType> getSensorTypesForPrinterType(final String key) {
    // isRemoved=0 leaves out removed rows (1) and also rows whose isRemoved is NULL, since NULL =
    // 0 is not true in SQL.
    final String _sql = "SELECT * FROM PrinterTypeSensorType WHERE printerTypeKey = ? AND isRemoved=0";
    // Pooled query with one bind slot; the inner finally releases it so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after every row has been copied out of the cursor.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name, so if a column is missing the call throws instead of
        // reading the wrong index.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSensorType = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorType");
        final int _cursorIndexOfPrinterTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeKey");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // Presized from the cursor's row count; when no rows match, the result is an empty list,
        // not null.
        final List<PrinterTypeSensorType> _result = new ArrayList<PrinterTypeSensorType>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PrinterTypeSensorType _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpSensorType;
          if (_cursor.isNull(_cursorIndexOfSensorType)) {
            _tmpSensorType = null;
          } else {
            _tmpSensorType = _cursor.getString(_cursorIndexOfSensorType);
          }
          final String _tmpPrinterTypeKey;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeKey)) {
            _tmpPrinterTypeKey = null;
          } else {
            _tmpPrinterTypeKey = _cursor.getString(_cursorIndexOfPrinterTypeKey);
          }
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Reverses the bind mapping: any non-zero integer becomes true, 0 becomes false and NULL
          // becomes null.
          _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
          _item = new PrinterTypeSensorType(_tmpId,_tmpSensorType,_tmpPrinterTypeKey,_tmpIsRemoved);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally has closed the cursor, so the transaction ends whether the
      // read succeeded or threw.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends PrinterTypeSensorType> types) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so if an exception is thrown part way, none of
      // this call's rows are committed.
      __insertionAdapterOfPrinterTypeSensorType.insert(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PrinterTypeSensorType obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle matches on id; an object whose id has no row changes nothing.
      __deletionAdapterOfPrinterTypeSensorType.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PrinterTypeSensorType obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If a constraint is violated, the update aborts and setTransactionSuccessful is skipped, so
      // endTransaction rolls back.
      __updateAdapterOfPrinterTypeSensorType.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PrinterTypeSensorType obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert uses the REPLACE adapter, the same one insertAll uses.
      __insertionAdapterOfPrinterTypeSensorType.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PrinterTypeSensorType... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the other inserts, this one uses the ABORT adapter. A duplicate id throws,
      // setTransactionSuccessful is skipped, and endTransaction discards earlier objects from the
      // same call.
      __insertionAdapterOfPrinterTypeSensorType_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
