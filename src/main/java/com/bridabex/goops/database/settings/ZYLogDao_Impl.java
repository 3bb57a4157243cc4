/*
 * Stores and reads ZYLog rows through Room; each row is keyed by the String column and holds an
 * optional message. The constructor builds the adapters and one shared DELETE statement once. Each
 * public method runs one adapter call or query inside its own transaction on the shared
 * RoomDatabase. Reads return rows in descending rowid order, getItems pages the message column at
 * most 100 rows at a time, and nukeTable empties the table.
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
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZYLogDao_Impl extends ZYLogDao {
  private final RoomDatabase __db;

  // Used by insert(obj) and insertAll: a log whose String key already exists replaces the old row
  // instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfZYLog;

  // Used only by the varargs insert: a duplicate String key makes SQLite abort the statement with
  // an exception.
  private final EntityInsertionAdapter __insertionAdapterOfZYLog_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfZYLog;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfZYLog;

  // One reusable delete-everything statement, acquired and released only by nukeTable.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ZYLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZYLog = new EntityInsertionAdapter<ZYLog>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ZYLog` (`String`,`message`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ZYLog value) {
        // The key column is bound with bindString directly; message may be NULL and gets bindNull
        // in that case.
        statement.bindString(1, value.getString());
        if (value.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMessage());
        }
      }
    };
    this.__insertionAdapterOfZYLog_1 = new EntityInsertionAdapter<ZYLog>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `ZYLog` (`String`,`message`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ZYLog value) {
        statement.bindString(1, value.getString());
        if (value.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMessage());
        }
      }
    };
    this.__deletionAdapterOfZYLog = new EntityDeletionOrUpdateAdapter<ZYLog>(__db) {
      @Override
      protected String createQuery() {
        // Deletes by the String key alone; the message field is ignored.
        return "DELETE FROM `ZYLog` WHERE `String` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ZYLog value) {
        statement.bindString(1, value.getString());
      }
    };
    this.__updateAdapterOfZYLog = new EntityDeletionOrUpdateAdapter<ZYLog>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `ZYLog` SET `String` = ?,`message` = ? WHERE `String` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ZYLog value) {
        statement.bindString(1, value.getString());
        if (value.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMessage());
        }
        // Slot 3 is the WHERE key and repeats slot 1, so the row keeps its key and only its
        // message changes.
        statement.bindString(3, value.getString());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ZYLog";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<ZYLog> getAll() {
    // rowid is SQLite's implicit row number, and DESC puts the highest first; an empty table gives
    // an empty list.
    final String _sql = "SELECT * FROM ZYLog ORDER BY rowid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name, so if a column is missing the call throws instead of
        // reading a wrong index.
        final int _cursorIndexOfString = CursorUtil.getColumnIndexOrThrow(_cursor, "String");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
        final List<ZYLog> _result = new ArrayList<ZYLog>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ZYLog _item;
          final String _tmpString;
          _tmpString = _cursor.getString(_cursorIndexOfString);
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          _item = new ZYLog(_tmpString,_tmpMessage);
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
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM ZYLog";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // COUNT(*) returns one row even for an empty table, giving 0 there; the else branch only
        // covers a cursor that has no first row.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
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
  public List<String> getItems(final int offset) {
    // Returns at most 100 messages in descending rowid order. For example, offset 200 skips 200
    // rows and returns the next 100, or fewer near the end of the table.
    final String _sql = "SELECT message FROM ZYLog ORDER BY rowid DESC LIMIT 100 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // offset counts rows to skip, not pages, so the caller steps it by 100 to move one page.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // Index 0 is the only selected column, message; there is no isNull check, so a NULL
          // message is passed through as getString returns it.
          _item = _cursor.getString(0);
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
  public void insertAll(final List<? extends ZYLog> logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so if an exception is thrown part way, none of its
      // rows are committed.
      __insertionAdapterOfZYLog.insert(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the outer finally hands it back even if the delete or
    // the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      // The transaction opens after acquire and ends before release, so the statement is returned
      // only once the delete has been committed or rolled back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void delete(final ZYLog obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle matches on the String key; a log whose key has no row changes nothing.
      __deletionAdapterOfZYLog.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ZYLog obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If a constraint is violated, the update aborts and setTransactionSuccessful is skipped, so
      // endTransaction rolls back.
      __updateAdapterOfZYLog.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ZYLog obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert uses the REPLACE adapter, the same one insertAll uses.
      __insertionAdapterOfZYLog.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ZYLog... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This uses the ABORT adapter: a duplicate key throws, and endTransaction discards earlier
      // logs from the same call.
      __insertionAdapterOfZYLog_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
