/*
 * Stores and loads TimerAssignedItemAssoc rows through a RoomDatabase, binding entity fields into
 * parameterised SQL on writes and building entities column by column on reads. The constructor
 * builds the insert, delete and update adapters and a shared delete-by-id statement once, and the
 * public methods reuse them. Every write first asserts that no suspending transaction is active,
 * then runs between beginTransaction and endTransaction, so a thrown exception leaves the
 * transaction unmarked and rolls it back. Reads find column positions by name once per query, turn
 * a NULL sizeKey into null and the integer isRemoved into a boolean, and return null when no row
 * matches.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.TimerAssignedItemAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract TimerAssignedItemAssocDao. All state lives in final fields set in the
 * constructor, so one instance serves one database for its whole life.
 */
@SuppressLint({"RestrictedApi", "UnknownNullness"})
public final class TimerAssignedItemAssocDao_Impl extends TimerAssignedItemAssocDao {
  // The database that every statement, cursor and transaction in this class runs against.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter: a row that conflicts on a uniqueness constraint is replaced instead
  // of raising an error. Both insertAll and the single-entity insert use it.
  private final EntityInsertionAdapter<TimerAssignedItemAssoc> __insertionAdapterOfTimerAssignedItemAssoc;

  // INSERT OR ABORT adapter: a conflicting row makes the statement fail with an exception. Only
  // the varargs insert uses it.
  private final EntityInsertionAdapter<TimerAssignedItemAssoc> __insertionAdapterOfTimerAssignedItemAssoc_1;

  // Deletes by matching the id column alone.
  private final EntityDeletionOrUpdateAdapter<TimerAssignedItemAssoc> __deletionAdapterOfTimerAssignedItemAssoc;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<TimerAssignedItemAssoc> __updateAdapterOfTimerAssignedItemAssoc;

  // One compiled statement reused across calls; each acquire must be paired with a release, or the
  // statement stays checked out.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTimerAssignedItemAssoc;

  public TimerAssignedItemAssocDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Positions 1 to 6 in bind must follow the column order in the SQL text; swapping two binds
    // would silently store values in the wrong columns.
    this.__insertionAdapterOfTimerAssignedItemAssoc = new EntityInsertionAdapter<TimerAssignedItemAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TimerAssignedItemAssoc` (`id`,`timerKey`,`itemKey`,`variantParentId`,`sizeKey`,`isRemoved`) VALUES (?,?,?,?,?,?)";
      }

      // o binds a string, Q1 a null and l1 a long at the given index
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TimerAssignedItemAssoc entity) {
        // Only sizeKey gets a null check; id, timerKey, itemKey and variantParentId are bound
        // directly as strings.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTimerKey());
        statement.bindString(3, entity.getItemKey());
        statement.bindString(4, entity.getVariantParentId());
        if (entity.getSizeKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSizeKey());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Reads turn any
        // non-zero value back into true.
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    // Same column list and binding as the REPLACE adapter; the only difference is the conflict
    // clause.
    this.__insertionAdapterOfTimerAssignedItemAssoc_1 = new EntityInsertionAdapter<TimerAssignedItemAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `TimerAssignedItemAssoc` (`id`,`timerKey`,`itemKey`,`variantParentId`,`sizeKey`,`isRemoved`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TimerAssignedItemAssoc entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTimerKey());
        statement.bindString(3, entity.getItemKey());
        statement.bindString(4, entity.getVariantParentId());
        if (entity.getSizeKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSizeKey());
        }
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    // Binds nothing but the id, so the entity's other fields play no part; if no row has that id,
    // nothing is deleted and no error is raised.
    this.__deletionAdapterOfTimerAssignedItemAssoc = new EntityDeletionOrUpdateAdapter<TimerAssignedItemAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `TimerAssignedItemAssoc` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TimerAssignedItemAssoc entity) {
        statement.bindString(1, entity.getId());
      }
    };
    // Parameter 7 is the WHERE id and parameter 1 sets id from the same getter, so an update never
    // changes a row's id. For example, an entity with id "a" rewrites row "a" and writes "a" back
    // into it.
    this.__updateAdapterOfTimerAssignedItemAssoc = new EntityDeletionOrUpdateAdapter<TimerAssignedItemAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict fail the statement and throw.
        return "UPDATE OR ABORT `TimerAssignedItemAssoc` SET `id` = ?,`timerKey` = ?,`itemKey` = ?,`variantParentId` = ?,`sizeKey` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TimerAssignedItemAssoc entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTimerKey());
        statement.bindString(3, entity.getItemKey());
        statement.bindString(4, entity.getVariantParentId());
        if (entity.getSizeKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSizeKey());
        }
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // Seventh placeholder, the one in the WHERE clause.
        statement.bindString(7, entity.getId());
      }
    };
    // Same SQL as the deletion adapter, but it takes a bare id string rather than an entity.
    this.__preparedStmtOfDeleteTimerAssignedItemAssoc = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TimerAssignedItemAssoc WHERE `id` = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps to a String or a boolean, so no type
  // converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The id is bound before the transaction starts. The outer finally returns the shared statement
  // even when executing or committing throws.
  @Override
  public void deleteTimerAssignedItemAssoc(final String id) {
    // Guards this blocking call against running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimerAssignedItemAssoc.acquire();
    _stmt.bindString(1, id);
    try {
      __db.beginTransaction();
      try {
        // runs the prepared delete statement
        _stmt.executeUpdateDelete();
        // Without this mark, endTransaction rolls the delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTimerAssignedItemAssoc.release(_stmt);
    }
  }

  // Reads every row, including rows flagged isRemoved, inside a transaction. An empty table gives
  // an empty list, never null.
  @Override
  public List<TimerAssignedItemAssoc> findAll() {
    final String _sql = "SELECT * FROM TimerAssignedItemAssoc";
    // Zero bind arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // b_2.c runs the query, a_2.e resolves a column index by name
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each index is resolved once, before the loop, and getColumnIndexOrThrow throws if the
        // table lacks the named column.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTimerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "timerKey");
        final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfSizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeKey");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // The list is pre-sized from the row count, so it does not grow while rows are added.
        final List<TimerAssignedItemAssoc> _result = new ArrayList<TimerAssignedItemAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TimerAssignedItemAssoc _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpTimerKey;
          _tmpTimerKey = _cursor.getString(_cursorIndexOfTimerKey);
          final String _tmpItemKey;
          _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
          final String _tmpVariantParentId;
          _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          final String _tmpSizeKey;
          // Checks the column for NULL explicitly so a missing size comes back as a Java null.
          if (_cursor.isNull(_cursorIndexOfSizeKey)) {
            _tmpSizeKey = null;
          } else {
            _tmpSizeKey = _cursor.getString(_cursorIndexOfSizeKey);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _item = new TimerAssignedItemAssoc(_tmpId,_tmpTimerKey,_tmpItemKey,_tmpVariantParentId,_tmpSizeKey,_tmpIsRemoved);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been read; an exception
        // while building a row skips this, and endTransaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query returned to its pool before endTransaction runs in
        // the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up a row by id without filtering on isRemoved, so a row flagged removed is still
  // returned.
  @Override
  public TimerAssignedItemAssoc getTimerAssignedItemAssocById(final String id) {
    final String _sql = "SELECT * FROM TimerAssignedItemAssoc WHERE `id` = ?";
    // Acquires a pooled query with room for one bind argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "timerKey");
      final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfSizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeKey");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final TimerAssignedItemAssoc _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTimerKey;
        _tmpTimerKey = _cursor.getString(_cursorIndexOfTimerKey);
        final String _tmpItemKey;
        _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final String _tmpSizeKey;
        if (_cursor.isNull(_cursorIndexOfSizeKey)) {
          _tmpSizeKey = null;
        } else {
          _tmpSizeKey = _cursor.getString(_cursorIndexOfSizeKey);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        _result = new TimerAssignedItemAssoc(_tmpId,_tmpTimerKey,_tmpItemKey,_tmpVariantParentId,_tmpSizeKey,_tmpIsRemoved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches all three keys and skips rows whose isRemoved is non-zero. For example, a row with the
  // same timerKey, itemKey and variantParentId but isRemoved 1 is skipped, and null is returned if
  // no other row matches.
  @Override
  public TimerAssignedItemAssoc getTimerAssignedItemAssocByKeys(final String timerKey,
      final String itemKey, final String variantParentId) {
    // LIMIT 1 with no ORDER BY: if several active rows match, SQL does not define which one comes
    // back.
    final String _sql = "SELECT * FROM TimerAssignedItemAssoc WHERE `timerKey` = ? AND `itemKey` = ? AND `variantParentId` = ? AND `isRemoved` = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, timerKey);
    _argIndex = 2;
    _statement.bindString(_argIndex, itemKey);
    _argIndex = 3;
    _statement.bindString(_argIndex, variantParentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "timerKey");
      final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfSizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeKey");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final TimerAssignedItemAssoc _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTimerKey;
        _tmpTimerKey = _cursor.getString(_cursorIndexOfTimerKey);
        final String _tmpItemKey;
        _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final String _tmpSizeKey;
        if (_cursor.isNull(_cursorIndexOfSizeKey)) {
          _tmpSizeKey = null;
        } else {
          _tmpSizeKey = _cursor.getString(_cursorIndexOfSizeKey);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        _result = new TimerAssignedItemAssoc(_tmpId,_tmpTimerKey,_tmpItemKey,_tmpVariantParentId,_tmpSizeKey,_tmpIsRemoved);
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
  public TimerAssignedItemAssoc getTimerItemAssocByTimer(final String timerKey) {
    // Same pattern as the three-key lookup, filtered on timerKey and isRemoved = 0 only, so it
    // gives one active association for the timer or null.
    final String _sql = "SELECT * FROM TimerAssignedItemAssoc WHERE `timerKey` = ? AND `isRemoved` = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, timerKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "timerKey");
      final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfSizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeKey");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final TimerAssignedItemAssoc _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTimerKey;
        _tmpTimerKey = _cursor.getString(_cursorIndexOfTimerKey);
        final String _tmpItemKey;
        _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final String _tmpSizeKey;
        if (_cursor.isNull(_cursorIndexOfSizeKey)) {
          _tmpSizeKey = null;
        } else {
          _tmpSizeKey = _cursor.getString(_cursorIndexOfSizeKey);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        _result = new TimerAssignedItemAssoc(_tmpId,_tmpTimerKey,_tmpItemKey,_tmpVariantParentId,_tmpSizeKey,_tmpIsRemoved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts the whole list in one transaction with the REPLACE adapter. A failure partway through
  // rolls back the rows already written in this call, and an empty list writes nothing.
  @Override
  public void insertAll(final List<? extends TimerAssignedItemAssoc> assocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimerAssignedItemAssoc.insert(assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Hands the entity to the id-only deletion adapter inside its own transaction.
  @Override
  public void delete(final TimerAssignedItemAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTimerAssignedItemAssoc.handle(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // If no row has the entity's id, nothing changes and no exception is raised.
  @Override
  public void update(final TimerAssignedItemAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTimerAssignedItemAssoc.handle(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity insert through the REPLACE adapter, so an existing conflicting row is
  // overwritten.
  @Override
  public void insert(final TimerAssignedItemAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimerAssignedItemAssoc.insert(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the ABORT adapter, unlike the other two inserts. A conflict on any element throws before
  // setTransactionSuccessful, so the whole array is rolled back.
  @Override
  public void insert(final TimerAssignedItemAssoc... assocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimerAssignedItemAssoc_1.insert(assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
