/*
 * Stores ScaleContainerAssignedItem rows, each tying an itemKey to a scaleContainerId under a
 * string id, with an isRemoved flag kept as a nullable integer column. The constructor builds
 * insert, delete and update adapters keyed on id, and each one turns the Boolean flag into 1, 0 or
 * NULL when binding. The two readers turn it back, treating any non-zero value as true. findAll
 * returns only rows whose flag is stored as 0, while findById returns every row for an itemKey
 * whatever its flag. Both readers and every write run in a transaction on the database given to
 * the constructor.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.ScaleContainerAssignedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScaleContainerAssignedItemDao_Impl extends ScaleContainerAssignedItemDao {
  private final RoomDatabase __db;

  // Replacing insert adapter; insertAll and the single-entity insert use it.
  private final EntityInsertionAdapter __insertionAdapterOfScaleContainerAssignedItem;

  // Aborting insert adapter; only the varargs insert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfScaleContainerAssignedItem_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfScaleContainerAssignedItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfScaleContainerAssignedItem;

  public ScaleContainerAssignedItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScaleContainerAssignedItem = new EntityInsertionAdapter<ScaleContainerAssignedItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ScaleContainerAssignedItem` (`id`,`scaleContainerId`,`itemKey`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScaleContainerAssignedItem entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getScaleContainerId());
        statement.bindString(3, entity.getItemKey());
        // The flag is bound as 1 for true, 0 for false and SQL NULL for null. The same mapping
        // recurs in all three binding adapters and is reversed in both readers, so a change to the
        // stored form must be made in every one of them.
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfScaleContainerAssignedItem_1 = new EntityInsertionAdapter<ScaleContainerAssignedItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ScaleContainerAssignedItem` (`id`,`scaleContainerId`,`itemKey`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScaleContainerAssignedItem entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getScaleContainerId());
        statement.bindString(3, entity.getItemKey());
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfScaleContainerAssignedItem = new EntityDeletionOrUpdateAdapter<ScaleContainerAssignedItem>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only, so the other columns of the entity play no part.
        return "DELETE FROM `ScaleContainerAssignedItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScaleContainerAssignedItem entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfScaleContainerAssignedItem = new EntityDeletionOrUpdateAdapter<ScaleContainerAssignedItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ScaleContainerAssignedItem` SET `id` = ?,`scaleContainerId` = ?,`itemKey` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScaleContainerAssignedItem entity) {
        // The id fills positions 1 and 5: the WHERE clause finds the row by id and the SET list
        // writes the same id back, so an update never re-keys a row.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getScaleContainerId());
        statement.bindString(3, entity.getItemKey());
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        statement.bindString(5, entity.getId());
      }
    };
  }

  // Empty because the Boolean flag is mapped inline and needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<ScaleContainerAssignedItem> findAll() {
    // isRemoved = 0 excludes rows flagged 1 and also rows whose flag is NULL, since NULL = 0 is
    // not true in SQL; an item saved with a null flag is therefore missing from this list.
    final String _sql = "SELECT * FROM ScaleContainerAssignedItem WHERE isRemoved = 0";
    // The 0 is the number of bind arguments; this query takes none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is marked successful only after every row is mapped;
    // endTransaction in the outer finally closes it on every path.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name, so the mapping does not depend on the order
        // SELECT * yields; a missing column throws.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfScaleContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleContainerId");
        final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final List<ScaleContainerAssignedItem> _result = new ArrayList<ScaleContainerAssignedItem>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ScaleContainerAssignedItem _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpScaleContainerId;
          _tmpScaleContainerId = _cursor.getString(_cursorIndexOfScaleContainerId);
          final String _tmpItemKey;
          _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
          // The constructor takes only the three string columns; the flag is applied afterwards
          // through setIsRemoved.
          _item = new ScaleContainerAssignedItem(_tmpId,_tmpScaleContainerId,_tmpItemKey);
          final Integer _tmpIsRemoved;
          // isNull is checked first so a stored NULL stays null instead of being read as a number.
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          final Boolean _tmp;
          if (_tmpIsRemoved == null) {
            _tmp = null;
          } else {
            // Any non-zero value maps to true and 0 maps to false, so a stored 1 reads back as
            // true.
            _tmp = _tmpIsRemoved != 0;
          }
          _item.setIsRemoved(_tmp);
          _result.add(_item);
        }
        // Reached only when all rows have been mapped; if mapping throws, the transaction ends
        // without being marked successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the outer finally ends
        // the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ScaleContainerAssignedItem> findById(final String id) {
    // The id argument is matched against the itemKey column, not the id column, and isRemoved is
    // not checked, so flagged rows are returned too and several rows can come back.
    final String _sql = "SELECT * FROM ScaleContainerAssignedItem WHERE itemKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Same transaction handling as findAll: marked successful only after mapping, ended in the
    // outer finally.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfScaleContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleContainerId");
        final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // Presized from the cursor's row count; no match gives an empty list, never null.
        final List<ScaleContainerAssignedItem> _result = new ArrayList<ScaleContainerAssignedItem>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ScaleContainerAssignedItem _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpScaleContainerId;
          _tmpScaleContainerId = _cursor.getString(_cursorIndexOfScaleContainerId);
          final String _tmpItemKey;
          _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
          _item = new ScaleContainerAssignedItem(_tmpId,_tmpScaleContainerId,_tmpItemKey);
          final Integer _tmpIsRemoved;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          final Boolean _tmp;
          if (_tmpIsRemoved == null) {
            _tmp = null;
          } else {
            _tmp = _tmpIsRemoved != 0;
          }
          // The flag is restored exactly as in findAll, with NULL kept as null and non-zero values
          // read as true.
          _item.setIsRemoved(_tmp);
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
  public void insertAll(final List<? extends ScaleContainerAssignedItem> l) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is written in one transaction through the replacing adapter; a conflicting row is
      // overwritten, flag included, and an exception rolls back every row from this call.
      __insertionAdapterOfScaleContainerAssignedItem.insert(l);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScaleContainerAssignedItem scaleContainer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row outright by id rather than setting isRemoved, so the item disappears from
      // both findAll and findById.
      __deletionAdapterOfScaleContainerAssignedItem.handle(scaleContainer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ScaleContainerAssignedItem scaleContainer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes every column including the flag; an entity whose flag is null stores NULL, and the
      // row then drops out of findAll.
      __updateAdapterOfScaleContainerAssignedItem.handle(scaleContainer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ScaleContainerAssignedItem scaleContainer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replacing adapter, so a conflicting row is overwritten rather than causing an error.
      __insertionAdapterOfScaleContainerAssignedItem.insert(scaleContainer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ScaleContainerAssignedItem... scaleContainers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Aborting adapter: one conflicting item makes the call throw, and since
      // setTransactionSuccessful is skipped, items inserted earlier in the same call are rolled
      // back.
      __insertionAdapterOfScaleContainerAssignedItem_1.insert(scaleContainers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
