/*
 * Implements GCPDao over a Room database, storing GCP rows (a text prefix and an int gcpLength) in
 * table GCP, with deletes and updates matched by prefix. The constructor builds the insert, delete
 * and update adapters and a shared delete-all statement once, and the DAO methods reuse them. Each
 * write method runs inside its own transaction on the shared RoomDatabase. getAll and getPrefix
 * read inside a transaction and turn cursor rows into new GCP objects. getPrefix returns the
 * longest stored prefix that a given code starts with, and hasData only tests whether the table
 * has any row.
 */
package com.bridabex.goops.database.settings;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.epcgenerator.GCP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GCPDao_Impl extends GCPDao {
  // Database shared by every adapter and method; all write methods begin and end their
  // transactions on it.
  private final RoomDatabase __db;

  // Replace-on-conflict insert used by insertAll and the single-object insert: a row whose prefix
  // already exists is overwritten with the new gcpLength instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfGCP;

  // Same binding but INSERT OR ABORT, used only by the varargs insert: a duplicate prefix throws a
  // constraint error, the call never reaches setTransactionSuccessful, and endTransaction rolls
  // back every row of that call.
  private final EntityInsertionAdapter __insertionAdapterOfGCP_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGCP;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGCP;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GCPDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGCP = new EntityInsertionAdapter<GCP>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, GCP value) {
        // Placeholders are 1-based and follow the column order in createQuery; the prefix goes
        // straight to bindString with no null branch, so the entity must supply a non-null prefix.
        statement.bindString(1, value.getPrefix());
        statement.bindLong(2, value.getGcpLength());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `GCP` (`prefix`,`gcpLength`) VALUES (?,?)";
      }
    };
    this.__insertionAdapterOfGCP_1 = new EntityInsertionAdapter<GCP>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, GCP value) {
        statement.bindString(1, value.getPrefix());
        statement.bindLong(2, value.getGcpLength());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `GCP` (`prefix`,`gcpLength`) VALUES (?,?)";
      }
    };
    this.__deletionAdapterOfGCP = new EntityDeletionOrUpdateAdapter<GCP>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, GCP value) {
        // Deletes match on prefix alone, so only the key is bound and the object's gcpLength plays
        // no part.
        statement.bindString(1, value.getPrefix());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `GCP` WHERE `prefix` = ?";
      }
    };
    this.__updateAdapterOfGCP = new EntityDeletionOrUpdateAdapter<GCP>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, GCP value) {
        // Arguments 1 and 2 set the new values and argument 3 finds the row, all from the same
        // getter, so an update can change gcpLength but cannot move a row to another prefix; if no
        // row matches, nothing changes.
        statement.bindString(1, value.getPrefix());
        statement.bindLong(2, value.getGcpLength());
        statement.bindString(3, value.getPrefix());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `GCP` SET `prefix` = ?,`gcpLength` = ? WHERE `prefix` = ?";
      }
    };
    // SharedSQLiteStatement compiles this statement once and hands it out through acquire/release,
    // so every use must release it again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GCP";
        return _query;
      }
    };
  }

  // No type converters are needed because both columns map directly to String and int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Fails fast if called from inside a suspending (coroutine) transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes all rows in one statement; on an empty table it changes nothing and succeeds.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally so the shared statement goes back to its pool even if
      // the transaction cannot begin.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<GCP> getAll() {
    final String _sql = "SELECT * FROM GCP";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up by name once before the loop; getColumnIndexOrThrow throws
        // if the table lacks a column.
        final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
        final int _cursorIndexOfGcpLength = CursorUtil.getColumnIndexOrThrow(_cursor, "gcpLength");
        // The list is presized to the row count; an empty table gives an empty list, not null.
        final List<GCP> _result = new ArrayList<GCP>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GCP _item;
          final String _tmpPrefix;
          _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
          final int _tmpGcpLength;
          _tmpGcpLength = _cursor.getInt(_cursorIndexOfGcpLength);
          _item = new GCP(_tmpPrefix,_tmpGcpLength);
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
  public GCP getPrefix(final String upc) {
    // Longest stored prefix that the given code starts with
    final String _sql = "SELECT * FROM GCP WHERE ? LIKE prefix || '%' ORDER BY LENGTH(prefix) DESC LIMIT 1;";
    // Example: with stored prefixes "06141" and "0614141", the code "0614141123452" matches both
    // through LIKE prefix || '%', and ORDER BY LENGTH(prefix) DESC with LIMIT 1 returns "0614141".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, upc);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
        final int _cursorIndexOfGcpLength = CursorUtil.getColumnIndexOrThrow(_cursor, "gcpLength");
        final GCP _result;
        // When no stored prefix matches, the cursor is empty and the method returns null, which
        // callers must handle.
        if (_cursor.moveToFirst()) {
          final String _tmpPrefix;
          _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
          final int _tmpGcpLength;
          _tmpGcpLength = _cursor.getInt(_cursorIndexOfGcpLength);
          _result = new GCP(_tmpPrefix,_tmpGcpLength);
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
  public boolean hasData() {
    // EXISTS stops at the first row it finds and yields a single 1 or 0, so this is cheap even on
    // a large table.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM GCP);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A single one-row query, so unlike getAll and getPrefix it opens no transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // A value of 1 gives true; if the cursor somehow has no row, the else branch falls back to
        // false.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<? extends GCP> gcpList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction; an empty list writes nothing, and a failure
      // on any row rolls back all of them.
      __insertionAdapterOfGCP.insert(gcpList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GCP gcp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row with the object's prefix; if there is none, the call silently changes
      // nothing.
      __deletionAdapterOfGCP.handle(gcp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GCP gcp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGCP.handle(gcp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final GCP obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single object goes through the replace adapter, unlike the varargs overload below.
      __insertionAdapterOfGCP.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final GCP... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The abort adapter makes a duplicate prefix throw, which also rolls back rows of this call
      // that were inserted before it.
      __insertionAdapterOfGCP_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
