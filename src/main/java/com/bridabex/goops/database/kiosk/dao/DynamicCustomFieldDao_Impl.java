/*
 * Maps DynamicCustomField objects to and from the DynamicCustomField table of a Room database, and
 * reports a per-field count from a left join with DynamicCustomFieldCount. The constructor builds
 * three statement adapters, for insert, update and delete, on the shared RoomDatabase. Each write
 * method opens a transaction, hands the entity to its adapter, and commits only if no exception
 * escapes. Reads acquire a pooled RoomSQLiteQuery, walk the Cursor column by column, turn SQL NULL
 * into Java null and integer flags into booleans, and close the cursor and release the query in a
 * finally block. Every method is a blocking call that first asserts it is not inside a suspending
 * transaction.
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
import com.bridabex.goops.database.kiosk.DynamicCustomField;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DynamicCustomFieldDao_Impl extends DynamicCustomFieldDao {
  // Database that every adapter and query here runs against; the transactions opened on it by the
  // write methods enclose whatever statements the adapters execute.
  private final RoomDatabase __db;

  // Each adapter pairs one SQL string with a bind routine; the write methods call them only
  // between beginTransaction and endTransaction.
  private final EntityInsertionAdapter<DynamicCustomField> __insertionAdapterOfDynamicCustomField;
  private final EntityDeletionOrUpdateAdapter<DynamicCustomField> __updateAdapterOfDynamicCustomField;
  private final EntityDeletionOrUpdateAdapter<DynamicCustomField> __deletionAdapterOfDynamicCustomField;

  public DynamicCustomFieldDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDynamicCustomField = new EntityInsertionAdapter<DynamicCustomField>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure throw and undo this statement; the insert methods
        // then skip setTransactionSuccessful, so the whole enclosing transaction is rolled back.
        return "INSERT OR ABORT INTO `DynamicCustomField` (`id`,`name`,`type`,`value`,`isRemoved`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DynamicCustomField entity) {
        // Positions 1 to 5 must follow the column order in the query above; reordering one side
        // without the other stores values in the wrong columns. A null getter binds SQL NULL
        // instead of throwing.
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
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getType());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
        // isRemoved is a primitive boolean and never NULL: true is stored as 1, false as 0.
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(5, _tmp_isRemoved);
      }
    };
    this.__updateAdapterOfDynamicCustomField = new EntityDeletionOrUpdateAdapter<DynamicCustomField>(__db) {
      @Override
      protected String createQuery() {
        // id appears in SET and in WHERE, both bound from the same getter, so the row is found by
        // its current id and the id itself is written back unchanged.
        return "UPDATE OR ABORT `DynamicCustomField` SET `id` = ?,`name` = ?,`type` = ?,`value` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DynamicCustomField entity) {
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
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getType());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(5, _tmp_isRemoved);
        // Position 6 feeds the WHERE clause; a null id binds NULL, and id = NULL is never true in
        // SQL, so such an update matches no row and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfDynamicCustomField = new EntityDeletionOrUpdateAdapter<DynamicCustomField>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DynamicCustomField` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DynamicCustomField entity) {
        // As with update, a null id binds NULL, which matches no row, so nothing is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  @Override
  public List<DynamicCustomField> findAll() {
    final String _sql = "SELECT * FROM DynamicCustomField";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction: success is marked before returning, and endTransaction runs
    // in the outer finally only after the cursor is closed and the query released.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // getColumnIndexOrThrow fails with an exception if a column is absent, rather than
        // returning -1 as getColumnIndex does.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // The list is sized to the row count up front; an empty table gives an empty list, never
        // null.
        final List<DynamicCustomField> _result = new ArrayList<DynamicCustomField>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DynamicCustomField _item;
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
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final boolean _tmpIsRemoved;
          // isRemoved is read without a null check and any non-zero value counts as true, e.g. 0
          // gives false and 1 gives true.
          final int _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmpIsRemoved_int != 0;
          _item = new DynamicCustomField(_tmpId, _tmpName, _tmpType, _tmpValue, _tmpIsRemoved);
          _result.add(_item);
        }
        // Marked successful only after every row is mapped; an exception while mapping skips this,
        // and endTransaction rolls back.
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
  public List<FieldCountDisplay> findAllCounts() {
    // LEFT JOIN keeps fields with no matching count rows, and COUNT(count) counts only non-NULL
    // values, so such a field reports 0, while a field with three joined rows whose count is
    // non-NULL reports 3. Rows are grouped per field id. Unlike findAll, this read is not wrapped
    // in a transaction.
    final String _sql = "SELECT  DynamicCustomField.id, name, value, COUNT(count) AS count    FROM    DynamicCustomField LEFT JOIN  DynamicCustomFieldCount     ON     DynamicCustomField.id=DynamicCustomFieldCount.id     GROUP BY DynamicCustomField.id ";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndex returns -1 for an absent column; each value below then keeps its default
      // instead of the read failing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndex(_cursor, "count");
      final List<FieldCountDisplay> _result = new ArrayList<FieldCountDisplay>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FieldCountDisplay _item;
        // A missing id column leaves the id as an empty string, whereas the other missing columns
        // give null.
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        String _tmpName = null;
        if (_cursorIndexOfName != -1) {
          final String _tmpName_c;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName_c = null;
          } else {
            _tmpName_c = _cursor.getString(_cursorIndexOfName);
          }
          _tmpName = _tmpName_c;
        }
        String _tmpValue = null;
        if (_cursorIndexOfValue != -1) {
          final String _tmpValue_c;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue_c = null;
          } else {
            _tmpValue_c = _cursor.getString(_cursorIndexOfValue);
          }
          _tmpValue = _tmpValue_c;
        }
        Long _tmpCount = null;
        if (_cursorIndexOfCount != -1) {
          final Long _tmpCount_c;
          if (_cursor.isNull(_cursorIndexOfCount)) {
            _tmpCount_c = null;
          } else {
            // The count is read as a long and boxed, so a NULL column yields a null Long rather
            // than 0.
            _tmpCount_c = _cursor.getLong(_cursorIndexOfCount);
          }
          _tmpCount = _tmpCount_c;
        }
        _item = new FieldCountDisplay(_tmpId, _tmpName, _tmpValue, _tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DynamicCustomField getDynamicCustomField(final String id) {
    final String _sql = "SELECT * FROM DynamicCustomField WHERE id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds NULL, which id = ? never matches, so the method then returns null.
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
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final DynamicCustomField _result;
      // Only the first row is mapped; further rows are ignored, and no row at all yields null.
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
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final boolean _tmpIsRemoved;
        final int _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmpIsRemoved_int != 0;
        _result = new DynamicCustomField(_tmpId, _tmpName, _tmpType, _tmpValue, _tmpIsRemoved);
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
  public void insert(final DynamicCustomField obj) {
    // A single insert still runs in its own transaction, so a constraint failure leaves no partial
    // write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDynamicCustomField.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DynamicCustomField... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDynamicCustomField.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends DynamicCustomField> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDynamicCustomField.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DynamicCustomField obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDynamicCustomField.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DynamicCustomField obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDynamicCustomField.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column here maps straight to a string or integer binding, with no type
  // converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
