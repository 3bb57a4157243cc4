/*
 * Maps PrintQueueCommand objects to rows of the PrintQueueCommand table (id, status, json) through
 * a RoomDatabase. Three statement adapters are built once in the constructor and reused: one
 * inserts an entity, one updates it by id, and one deletes it by id. Each write method wraps its
 * adapter call in its own transaction. The single read, getFirstCommandWithStatus, runs a
 * parameterised query and turns at most one row back into a command. Every method first asserts
 * that it is not running inside a suspending transaction.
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
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrintQueueCommandDao_Impl extends PrintQueueCommandDao {
  // Shared by every adapter and query here; all transactions and cursors go through this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrintQueueCommand> __insertionAdapterOfPrintQueueCommand;
  private final EntityDeletionOrUpdateAdapter<PrintQueueCommand> __updateAdapterOfPrintQueueCommand;
  private final EntityDeletionOrUpdateAdapter<PrintQueueCommand> __deletionAdapterOfPrintQueueCommand;

  public PrintQueueCommandDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrintQueueCommand = new EntityInsertionAdapter<PrintQueueCommand>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement and throw, rather than replacing
        // or ignoring the existing row.
        return "INSERT OR ABORT INTO `PrintQueueCommand` (`id`,`status`,`json`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PrintQueueCommand entity) {
        // A null id or json is bound as SQL NULL. Status is bound with no null check.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getStatus());
        if (entity.getJson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJson());
        }
      }
    };
    this.__updateAdapterOfPrintQueueCommand = new EntityDeletionOrUpdateAdapter<PrintQueueCommand>(__db) {
      @Override
      protected String createQuery() {
        // SET id and WHERE id both take the entity's current id, so the matched row keeps its key.
        // An entity whose id has no row changes nothing.
        return "UPDATE OR ABORT `PrintQueueCommand` SET `id` = ?,`status` = ?,`json` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PrintQueueCommand entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getStatus());
        if (entity.getJson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJson());
        }
        // Parameter 4 feeds the WHERE clause. With a null id the condition is "id = NULL", which
        // matches no row in SQL, so the update does nothing.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfPrintQueueCommand = new EntityDeletionOrUpdateAdapter<PrintQueueCommand>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PrintQueueCommand` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PrintQueueCommand entity) {
        // The same NULL comparison rule applies here: deleting an entity with a null id removes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  @Override
  public PrintQueueCommand getFirstCommandWithStatus(final int status) {
    // There is no ORDER BY or LIMIT, so "first" is whichever matching row SQLite returns first.
    // For example, with two status-0 rows "a" and "b", either may come back. Only that row is
    // read.
    final String _sql = "SELECT * FROM PrintQueueCommand WHERE status = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow turns a missing column into an exception, unlike the lenient lookups
      // in the log readers, which fall back to defaults.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final PrintQueueCommand _result;
      // When no row matches, the method returns null rather than throwing, so callers must check
      // for null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _result = new PrintQueueCommand(_tmpId, _tmpStatus, _tmpJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query object in finally runs even when reading
      // a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final PrintQueueCommand obj) {
    __db.assertNotSuspendingTransaction();
    // The transaction is committed only if insert returns. On a conflict, the abort skips
    // setTransactionSuccessful and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrintQueueCommand.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PrintQueueCommand... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements share one transaction, so a conflict on the third element also rolls back the
      // first two.
      __insertionAdapterOfPrintQueueCommand.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends PrintQueueCommand> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is handled like the varargs form: one transaction, all rows or none.
      __insertionAdapterOfPrintQueueCommand.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PrintQueueCommand obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once for this entity, keyed by its id.
      __updateAdapterOfPrintQueueCommand.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PrintQueueCommand obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPrintQueueCommand.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is a plain string or integer.
    return Collections.emptyList();
  }
}
