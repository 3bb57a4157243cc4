/*
 * Keeps a nullable numeric count for each string id in the DynamicCustomFieldCount table through
 * Room. The four adapters built in the constructor bind an entity's id and count, writing SQL NULL
 * when the count is null. Each write method runs its adapter call in its own transaction that
 * commits only on success. Reads turn cursor rows back into entities and keep a NULL count as null
 * rather than zero. findAll reads without a transaction, while getCount wraps its single-row read
 * in one.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.DynamicCustomFieldCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DynamicCustomFieldCountDao_Impl extends DynamicCustomFieldCountDao {
  private final RoomDatabase __db;

  // Replacing inserter shared by the single insert and insertAll. A row whose id already exists is
  // overwritten: inserting ("a",7) over ("a",3) leaves a count of 7.
  private final EntityInsertionAdapter<DynamicCustomFieldCount> __insertionAdapterOfDynamicCustomFieldCount;

  // Aborting inserter, used only by the varargs insert, so a conflicting id throws instead of
  // replacing.
  private final EntityInsertionAdapter<DynamicCustomFieldCount> __insertionAdapterOfDynamicCustomFieldCount_1;

  private final EntityDeletionOrUpdateAdapter<DynamicCustomFieldCount> __deletionAdapterOfDynamicCustomFieldCount;

  private final EntityDeletionOrUpdateAdapter<DynamicCustomFieldCount> __updateAdapterOfDynamicCustomFieldCount;

  public DynamicCustomFieldCountDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDynamicCustomFieldCount = new EntityInsertionAdapter<DynamicCustomFieldCount>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DynamicCustomFieldCount entity) {
        statement.bindString(1, entity.getId());
        // getCount returns a boxed Long, so a null must be bound as NULL. Passing it to bindLong
        // would throw a NullPointerException on unboxing.
        if (entity.getCount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCount());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DynamicCustomFieldCount` (`id`,`count`) VALUES (?,?)";
      }
    };
    this.__insertionAdapterOfDynamicCustomFieldCount_1 = new EntityInsertionAdapter<DynamicCustomFieldCount>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DynamicCustomFieldCount entity) {
        statement.bindString(1, entity.getId());
        if (entity.getCount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCount());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `DynamicCustomFieldCount` (`id`,`count`) VALUES (?,?)";
      }
    };
    this.__deletionAdapterOfDynamicCustomFieldCount = new EntityDeletionOrUpdateAdapter<DynamicCustomFieldCount>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DynamicCustomFieldCount entity) {
        // Only the id is bound, so delete removes the row by id whatever count the argument holds.
        statement.bindString(1, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DynamicCustomFieldCount` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfDynamicCustomFieldCount = new EntityDeletionOrUpdateAdapter<DynamicCustomFieldCount>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DynamicCustomFieldCount entity) {
        // Positions 1 and 2 feed the SET clause and position 3 feeds the WHERE clause. All three
        // come from the same entity, so the id stays the same and only the count is rewritten.
        statement.bindString(1, entity.getId());
        if (entity.getCount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCount());
        }
        statement.bindString(3, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `DynamicCustomFieldCount` SET `id` = ?,`count` = ? WHERE `id` = ?";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<DynamicCustomFieldCount> findAll() {
    final String _sql = "SELECT * FROM DynamicCustomFieldCount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // An empty table gives an empty list, never null.
      final List<DynamicCustomFieldCount> _result = new ArrayList<DynamicCustomFieldCount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Long _tmpCount;
        // Checking isNull first keeps a stored NULL distinct from a stored 0.
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getLong(_cursorIndexOfCount);
        }
        final DynamicCustomFieldCount _item = new DynamicCustomFieldCount(_tmpId,_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null in two cases the caller cannot tell apart: no row for the id, and a row whose
  // count is NULL. With ("a",null) stored, getCount("a") and getCount("b") both return null, while
  // a stored ("c",0) gives 0.
  @Override
  public Long getCount(final String id) {
    final String _sql = "SELECT count FROM DynamicCustomFieldCount WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Long _result;
        if (_cursor.moveToFirst()) {
          // Index 0 is read directly because the query selects only the count column.
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getLong(0);
          }
        } else {
          _result = null;
        }
        // Marks the read transaction successful before returning. An exception while reading skips
        // this, and endTransaction then rolls back.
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
  public void insertAll(final List<? extends DynamicCustomFieldCount> counts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The raw Iterable cast hands the wildcard list to the adapter, and the class-level
      // unchecked suppression covers it. All rows are written in one transaction, so a failure
      // partway through rolls back the rows already written in the batch.
      __insertionAdapterOfDynamicCustomFieldCount.insert((Iterable)counts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DynamicCustomFieldCount count) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDynamicCustomFieldCount.handle(count);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rows are matched by id only. An id with no row updates nothing and raises no error, so this
  // never creates rows; use insert for that.
  @Override
  public void update(final DynamicCustomFieldCount count) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDynamicCustomFieldCount.handle(count);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The single insert replaces the stored row on an id conflict instead of throwing.
  @Override
  public void insert(final DynamicCustomFieldCount count) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDynamicCustomFieldCount.insert(count);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The varargs insert aborts on conflict. With ("a",1) stored, inserting ("b",2) and ("a",5)
  // throws on "a", and the rollback also removes the just-inserted "b".
  @Override
  public void insert(final DynamicCustomFieldCount... count) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDynamicCustomFieldCount_1.insert(count);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
