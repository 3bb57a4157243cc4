/*
 * Data access for rows of the NomeCustomFieldLists table, each with a string id, a name and an
 * isRemoved flag stored as 1 or 0. The constructor builds one insert, one update and one delete
 * adapter over the shared database. Each write method opens a transaction, hands the entity to the
 * matching adapter, and marks the transaction successful only if the adapter returns without
 * throwing. findAll and getCustomFieldList run SELECT statements and rebuild entities column by
 * column from the cursor; the first runs inside a transaction and the second does not.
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
import com.bridabex.goops.database.kiosk.NomeCustomFieldLists;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeCustomFieldListsDao_Impl extends NomeCustomFieldListsDao {
  // Every statement and transaction in this class runs against this database; it is also passed to
  // each adapter.
  private final RoomDatabase __db;

  // Built once in the constructor and reused; each adapter pairs one SQL string with a bind method
  // that fills its placeholders from an entity.
  private final EntityInsertionAdapter<NomeCustomFieldLists> __insertionAdapterOfNomeCustomFieldLists;
  private final EntityDeletionOrUpdateAdapter<NomeCustomFieldLists> __updateAdapterOfNomeCustomFieldLists;
  private final EntityDeletionOrUpdateAdapter<NomeCustomFieldLists> __deletionAdapterOfNomeCustomFieldLists;

  public NomeCustomFieldListsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeCustomFieldLists = new EntityInsertionAdapter<NomeCustomFieldLists>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of replacing the row, so the calling
        // write method never reaches setTransactionSuccessful and its transaction is rolled back.
        return "INSERT OR ABORT INTO `NomeCustomFieldLists` (`id`,`name`,`isRemoved`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeCustomFieldLists entity) {
        // A null id or name is bound as SQL NULL; positions 1 to 3 follow the column order in the
        // statement above.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // The flag is stored as an integer, true as 1 and false as 0; the read methods treat any
        // nonzero value as true.
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(3, _tmp_isRemoved);
      }
    };
    this.__updateAdapterOfNomeCustomFieldLists = new EntityDeletionOrUpdateAdapter<NomeCustomFieldLists>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound twice, in SET and in the WHERE at position 4, from the same entity, so
        // the row whose id equals the entity's is overwritten and its key stays the same. An id
        // that matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `NomeCustomFieldLists` SET `id` = ?,`name` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeCustomFieldLists entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(3, _tmp_isRemoved);
        // A null id binds NULL here, and `id = NULL` is never true in SQL, so nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfNomeCustomFieldLists = new EntityDeletionOrUpdateAdapter<NomeCustomFieldLists>(__db) {
      @Override
      protected String createQuery() {
        // Only the id selects the row; name and isRemoved are ignored, and a null id deletes
        // nothing.
        return "DELETE FROM `NomeCustomFieldLists` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeCustomFieldLists entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  @Override
  public List<NomeCustomFieldLists> findAll() {
    // No filter and no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM NomeCustomFieldLists";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // The read is marked successful just before returning; the outer finally ends the transaction
    // even if reading throws.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are found by name once, before the loop; a missing column throws here
        // instead of producing wrong values.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // Presized from the row count; the list holds one entity per row and is empty for an empty
        // table.
        final List<NomeCustomFieldLists> _result = new ArrayList<NomeCustomFieldLists>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeCustomFieldLists _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final boolean _tmpIsRemoved;
          final int _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any nonzero integer reads as true, so a stored 2 also becomes true.
          _tmpIsRemoved = _tmpIsRemoved_int != 0;
          _item = new NomeCustomFieldLists(_tmpId, _tmpName, _tmpIsRemoved);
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
  public NomeCustomFieldLists getCustomFieldList(final String id) {
    // Looks up one row by id, outside any transaction; a null id binds NULL, matches no row, and
    // the method returns null.
    final String _sql = "SELECT  * FROM    NomeCustomFieldLists WHERE   id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final NomeCustomFieldLists _result;
      // Only the first matching row is read; with no match the result is null rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsRemoved;
        final int _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmpIsRemoved_int != 0;
        _result = new NomeCustomFieldLists(_tmpId, _tmpName, _tmpIsRemoved);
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
  public void insert(final NomeCustomFieldLists obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeCustomFieldLists.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeCustomFieldLists... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted in one transaction, so a conflict on any of them rolls back the
      // ones already written in this call.
      __insertionAdapterOfNomeCustomFieldLists.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeCustomFieldLists> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same all-or-nothing rule applies as for the varargs insert; an empty list commits an
      // empty transaction.
      __insertionAdapterOfNomeCustomFieldLists.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeCustomFieldLists obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the update; the number of changed rows is not passed back
      // to the caller.
      __updateAdapterOfNomeCustomFieldLists.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeCustomFieldLists obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an entity whose id is not in the table changes nothing and still commits.
      __deletionAdapterOfNomeCustomFieldLists.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
