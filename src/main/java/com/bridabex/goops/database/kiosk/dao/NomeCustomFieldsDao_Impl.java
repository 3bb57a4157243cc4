/*
 * Data access for custom-field rows with nine mapped columns: string id, name, Integer type,
 * keyValue, value, imgPath, variantParentId, and the isRemoved and isSearchable flags stored as 1
 * or 0. The constructor builds insert, update and delete adapters that bind an entity's fields by
 * position, and each write method wraps one adapter call in a transaction. The read methods query
 * nome_custom_fields, look each column up by name, default any column the result lacks, and
 * rebuild entities. The list reads run inside a transaction; the two single-row lookups do not.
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
import com.bridabex.goops.database.kiosk.NomeCustomFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeCustomFieldsDao_Impl extends NomeCustomFieldsDao {
  // Every query, adapter and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Created once in the constructor and reused for every write; each adapter holds one SQL
  // statement and a bind method that fills it from an entity.
  private final EntityInsertionAdapter<NomeCustomFields> __insertionAdapterOfNomeCustomFields;
  private final EntityDeletionOrUpdateAdapter<NomeCustomFields> __updateAdapterOfNomeCustomFields;
  private final EntityDeletionOrUpdateAdapter<NomeCustomFields> __deletionAdapterOfNomeCustomFields;

  public NomeCustomFieldsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeCustomFields = new EntityInsertionAdapter<NomeCustomFields>(__db) {
      @Override
      protected String createQuery() {
        // The nine placeholders follow the column list, so bind position 1 is id and position 9 is
        // isSearchable. On a constraint conflict OR ABORT makes the statement throw, and the
        // enclosing transaction is then rolled back.
        return "INSERT OR ABORT INTO `NomeCustomFields` (`id`,`name`,`type`,`keyValue`,`value`,`imgPath`,`variantParentId`,`isRemoved`,`isSearchable`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeCustomFields entity) {
        // Nullable strings are bound as SQL NULL when absent, so a missing name or imgPath is
        // stored as NULL rather than an empty string.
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
        // type is an Integer, not an int, so null stays NULL in the table instead of becoming 0; a
        // value such as 3 is widened to a long for binding.
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getType());
        }
        if (entity.getKeyValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKeyValue());
        }
        if (entity.getValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getValue());
        }
        if (entity.getImgPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImgPath());
        }
        if (entity.getVariantParentId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVariantParentId());
        }
        // Both flags are stored as integers, 1 for true and 0 for false, at positions 8 and 9.
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(8, _tmp_isRemoved);
        final int _tmp_isSearchable = entity.isSearchable() ? 1 : 0;
        statement.bindLong(9, _tmp_isSearchable);
      }
    };
    this.__updateAdapterOfNomeCustomFields = new EntityDeletionOrUpdateAdapter<NomeCustomFields>(__db) {
      @Override
      protected String createQuery() {
        // Ten placeholders: nine for SET in column order and a tenth for the WHERE. An entity with
        // id "A" runs SET id = 'A', … WHERE id = 'A', so the key is rewritten to itself and every
        // other column is replaced.
        return "UPDATE OR ABORT `NomeCustomFields` SET `id` = ?,`name` = ?,`type` = ?,`keyValue` = ?,`value` = ?,`imgPath` = ?,`variantParentId` = ?,`isRemoved` = ?,`isSearchable` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeCustomFields entity) {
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
        if (entity.getKeyValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKeyValue());
        }
        if (entity.getValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getValue());
        }
        if (entity.getImgPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImgPath());
        }
        if (entity.getVariantParentId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVariantParentId());
        }
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(8, _tmp_isRemoved);
        final int _tmp_isSearchable = entity.isSearchable() ? 1 : 0;
        statement.bindLong(9, _tmp_isSearchable);
        // Position 10 takes the same id again for the WHERE; a null id binds NULL, `id = NULL` is
        // never true, and no row is updated.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfNomeCustomFields = new EntityDeletionOrUpdateAdapter<NomeCustomFields>(__db) {
      @Override
      protected String createQuery() {
        // Only the id selects the row; a null id or an id that is not present deletes nothing.
        return "DELETE FROM `NomeCustomFields` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeCustomFields entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  @Override
  public List<NomeCustomFields> findAll() {
    // No filter and no ORDER BY, so every row comes back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM nome_custom_fields";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // The read is committed by setTransactionSuccessful just before returning; the outer finally
    // ends the transaction on both the normal and the exception path.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // getColumnIndex returns -1 for a missing column instead of throwing, so each field below
        // is read only when its index is not -1 and otherwise keeps a default.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
        final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndex(_cursor, "keyValue");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
        final int _cursorIndexOfImgPath = CursorUtil.getColumnIndex(_cursor, "imgPath");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
        final int _cursorIndexOfIsSearchable = CursorUtil.getColumnIndex(_cursor, "isSearchable");
        // Presized from the cursor's row count; the result has one entity per row and is empty,
        // not null, when nothing matches.
        final List<NomeCustomFields> _result = new ArrayList<NomeCustomFields>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeCustomFields _item;
          // The id defaults to "" only when the column is missing. If the column exists but holds
          // NULL, the id becomes null, so callers can see either value.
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
          // Read as a boxed Integer so a NULL cell stays null instead of reading as 0.
          Integer _tmpType = null;
          if (_cursorIndexOfType != -1) {
            final Integer _tmpType_c;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType_c = null;
            } else {
              _tmpType_c = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = _tmpType_c;
          }
          String _tmpKeyValue = null;
          if (_cursorIndexOfKeyValue != -1) {
            final String _tmpKeyValue_c;
            if (_cursor.isNull(_cursorIndexOfKeyValue)) {
              _tmpKeyValue_c = null;
            } else {
              _tmpKeyValue_c = _cursor.getString(_cursorIndexOfKeyValue);
            }
            _tmpKeyValue = _tmpKeyValue_c;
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
          String _tmpImgPath = null;
          if (_cursorIndexOfImgPath != -1) {
            final String _tmpImgPath_c;
            if (_cursor.isNull(_cursorIndexOfImgPath)) {
              _tmpImgPath_c = null;
            } else {
              _tmpImgPath_c = _cursor.getString(_cursorIndexOfImgPath);
            }
            _tmpImgPath = _tmpImgPath_c;
          }
          String _tmpVariantParentId = null;
          if (_cursorIndexOfVariantParentId != -1) {
            final String _tmpVariantParentId_c;
            if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
              _tmpVariantParentId_c = null;
            } else {
              _tmpVariantParentId_c = _cursor.getString(_cursorIndexOfVariantParentId);
            }
            _tmpVariantParentId = _tmpVariantParentId_c;
          }
          // Both flags default to false when their column is missing; otherwise any nonzero
          // integer is true, so 1 or 2 gives true and 0 gives false.
          boolean _tmpIsRemoved = false;
          if (_cursorIndexOfIsRemoved != -1) {
            final boolean _tmpIsRemoved_c;
            final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
            _tmpIsRemoved = _tmpIsRemoved_c;
          }
          boolean _tmpIsSearchable = false;
          if (_cursorIndexOfIsSearchable != -1) {
            final boolean _tmpIsSearchable_c;
            final int _tmpIsSearchable_c_int = _cursor.getInt(_cursorIndexOfIsSearchable);
            _tmpIsSearchable_c = _tmpIsSearchable_c_int != 0;
            _tmpIsSearchable = _tmpIsSearchable_c;
          }
          // The arguments must follow the constructor's parameter order, which here matches the
          // insert column order.
          _item = new NomeCustomFields(_tmpId, _tmpName, _tmpType, _tmpKeyValue, _tmpValue, _tmpImgPath, _tmpVariantParentId, _tmpIsRemoved, _tmpIsSearchable);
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
  public List<NomeCustomFields> findAllRemovedOrEmptyImageCustomFields() {
    // A row is selected if it has a removedDateTime or if imageUrl is NULL or empty. For example,
    // a row with no removedDateTime and imageUrl '' is included. These two columns appear only in
    // the WHERE; the entity is built from the same nine columns as findAll.
    final String _sql = "SELECT * FROM nome_custom_fields WHERE removedDateTime IS NOT NULL OR (imageUrl IS NULL OR imageUrl = '')";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // Runs in a transaction committed just before return, the same way as findAll.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are resolved by name, defaulting when absent, in the same way as in findAll.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
        final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndex(_cursor, "keyValue");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
        final int _cursorIndexOfImgPath = CursorUtil.getColumnIndex(_cursor, "imgPath");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
        final int _cursorIndexOfIsSearchable = CursorUtil.getColumnIndex(_cursor, "isSearchable");
        final List<NomeCustomFields> _result = new ArrayList<NomeCustomFields>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeCustomFields _item;
          // As in findAll, the id is "" only when the column is missing and null when the cell is
          // NULL.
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
          Integer _tmpType = null;
          if (_cursorIndexOfType != -1) {
            final Integer _tmpType_c;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType_c = null;
            } else {
              _tmpType_c = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = _tmpType_c;
          }
          String _tmpKeyValue = null;
          if (_cursorIndexOfKeyValue != -1) {
            final String _tmpKeyValue_c;
            if (_cursor.isNull(_cursorIndexOfKeyValue)) {
              _tmpKeyValue_c = null;
            } else {
              _tmpKeyValue_c = _cursor.getString(_cursorIndexOfKeyValue);
            }
            _tmpKeyValue = _tmpKeyValue_c;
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
          String _tmpImgPath = null;
          if (_cursorIndexOfImgPath != -1) {
            final String _tmpImgPath_c;
            if (_cursor.isNull(_cursorIndexOfImgPath)) {
              _tmpImgPath_c = null;
            } else {
              _tmpImgPath_c = _cursor.getString(_cursorIndexOfImgPath);
            }
            _tmpImgPath = _tmpImgPath_c;
          }
          String _tmpVariantParentId = null;
          if (_cursorIndexOfVariantParentId != -1) {
            final String _tmpVariantParentId_c;
            if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
              _tmpVariantParentId_c = null;
            } else {
              _tmpVariantParentId_c = _cursor.getString(_cursorIndexOfVariantParentId);
            }
            _tmpVariantParentId = _tmpVariantParentId_c;
          }
          boolean _tmpIsRemoved = false;
          if (_cursorIndexOfIsRemoved != -1) {
            final boolean _tmpIsRemoved_c;
            final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
            _tmpIsRemoved = _tmpIsRemoved_c;
          }
          boolean _tmpIsSearchable = false;
          if (_cursorIndexOfIsSearchable != -1) {
            final boolean _tmpIsSearchable_c;
            final int _tmpIsSearchable_c_int = _cursor.getInt(_cursorIndexOfIsSearchable);
            _tmpIsSearchable_c = _tmpIsSearchable_c_int != 0;
            _tmpIsSearchable = _tmpIsSearchable_c;
          }
          // Each row becomes one entity with the nine mapped values; the filter columns are not
          // carried over.
          _item = new NomeCustomFields(_tmpId, _tmpName, _tmpType, _tmpKeyValue, _tmpValue, _tmpImgPath, _tmpVariantParentId, _tmpIsRemoved, _tmpIsSearchable);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped, so an
        // exception while mapping leaves it unmarked.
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
  public List<NomeCustomFields> findAllSearchable(final String query, final String plu) {
    // A row must have no removedDateTime and a non-empty imageUrl. It must also either contain the
    // first argument anywhere in value, or have its id listed as nameCustomField on an item that
    // has a POS value whose name equals the second argument and whose value equals the third.
    final String _sql = "SELECT * FROM nome_custom_fields WHERE removedDateTime IS NULL AND imageUrl IS NOT NULL AND imageUrl != '' AND (value LIKE '%' || ? || '%' OR id IN (SELECT ni.nameCustomField FROM nome_items ni JOIN nome_item_pos_values pv ON pv.nomeItemId = ni.id WHERE pv.name = ? AND pv.value = ?))";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The bind order is query, plu, query. query fills the LIKE pattern, plu is compared with
    // pv.name, and query again with pv.value. With query "ab", a value of "xaby" matches through
    // '%ab%', and an empty query gives '%%', which matches any non-NULL value.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex++;
    if (plu == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plu);
    }
    _argIndex++;
    // If query is null, both the LIKE pattern and pv.value = NULL evaluate to NULL. Neither branch
    // can then match, so the list is empty whatever plu is.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // The result is read inside a transaction, so the join and the outer select see the same data.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Mapping from here on is the same as in findAll, including the "" default for a missing
        // id column.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
        final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndex(_cursor, "keyValue");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
        final int _cursorIndexOfImgPath = CursorUtil.getColumnIndex(_cursor, "imgPath");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
        final int _cursorIndexOfIsSearchable = CursorUtil.getColumnIndex(_cursor, "isSearchable");
        final List<NomeCustomFields> _result = new ArrayList<NomeCustomFields>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeCustomFields _item;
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
          Integer _tmpType = null;
          if (_cursorIndexOfType != -1) {
            final Integer _tmpType_c;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType_c = null;
            } else {
              _tmpType_c = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = _tmpType_c;
          }
          String _tmpKeyValue = null;
          if (_cursorIndexOfKeyValue != -1) {
            final String _tmpKeyValue_c;
            if (_cursor.isNull(_cursorIndexOfKeyValue)) {
              _tmpKeyValue_c = null;
            } else {
              _tmpKeyValue_c = _cursor.getString(_cursorIndexOfKeyValue);
            }
            _tmpKeyValue = _tmpKeyValue_c;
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
          String _tmpImgPath = null;
          if (_cursorIndexOfImgPath != -1) {
            final String _tmpImgPath_c;
            if (_cursor.isNull(_cursorIndexOfImgPath)) {
              _tmpImgPath_c = null;
            } else {
              _tmpImgPath_c = _cursor.getString(_cursorIndexOfImgPath);
            }
            _tmpImgPath = _tmpImgPath_c;
          }
          String _tmpVariantParentId = null;
          if (_cursorIndexOfVariantParentId != -1) {
            final String _tmpVariantParentId_c;
            if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
              _tmpVariantParentId_c = null;
            } else {
              _tmpVariantParentId_c = _cursor.getString(_cursorIndexOfVariantParentId);
            }
            _tmpVariantParentId = _tmpVariantParentId_c;
          }
          boolean _tmpIsRemoved = false;
          if (_cursorIndexOfIsRemoved != -1) {
            final boolean _tmpIsRemoved_c;
            final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
            _tmpIsRemoved = _tmpIsRemoved_c;
          }
          boolean _tmpIsSearchable = false;
          if (_cursorIndexOfIsSearchable != -1) {
            final boolean _tmpIsSearchable_c;
            final int _tmpIsSearchable_c_int = _cursor.getInt(_cursorIndexOfIsSearchable);
            _tmpIsSearchable_c = _tmpIsSearchable_c_int != 0;
            _tmpIsSearchable = _tmpIsSearchable_c;
          }
          // One entity per matching row; a custom field linked to several items appears once,
          // because the subquery is used only through IN.
          _item = new NomeCustomFields(_tmpId, _tmpName, _tmpType, _tmpKeyValue, _tmpValue, _tmpImgPath, _tmpVariantParentId, _tmpIsRemoved, _tmpIsSearchable);
          _result.add(_item);
        }
        // The transaction is committed after the cursor has been fully read.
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
  public List<NomeCustomFields> findAllValidImageCustomFields() {
    // This filter is the exact negation of the one in findAllRemovedOrEmptyImageCustomFields. IS
    // NULL and IS NOT NULL never yield NULL, and imageUrl != '' is checked only once imageUrl is
    // non-NULL, so each row is returned by exactly one of the two methods.
    final String _sql = "SELECT * FROM nome_custom_fields WHERE removedDateTime IS NULL AND imageUrl IS NOT NULL AND imageUrl != ''";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // Committed just before return; endTransaction in the outer finally always runs.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
        final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndex(_cursor, "keyValue");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
        final int _cursorIndexOfImgPath = CursorUtil.getColumnIndex(_cursor, "imgPath");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
        final int _cursorIndexOfIsSearchable = CursorUtil.getColumnIndex(_cursor, "isSearchable");
        // Presized from the row count; empty when no row has a valid image.
        final List<NomeCustomFields> _result = new ArrayList<NomeCustomFields>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeCustomFields _item;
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
          Integer _tmpType = null;
          if (_cursorIndexOfType != -1) {
            final Integer _tmpType_c;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType_c = null;
            } else {
              _tmpType_c = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = _tmpType_c;
          }
          String _tmpKeyValue = null;
          if (_cursorIndexOfKeyValue != -1) {
            final String _tmpKeyValue_c;
            if (_cursor.isNull(_cursorIndexOfKeyValue)) {
              _tmpKeyValue_c = null;
            } else {
              _tmpKeyValue_c = _cursor.getString(_cursorIndexOfKeyValue);
            }
            _tmpKeyValue = _tmpKeyValue_c;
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
          String _tmpImgPath = null;
          if (_cursorIndexOfImgPath != -1) {
            final String _tmpImgPath_c;
            if (_cursor.isNull(_cursorIndexOfImgPath)) {
              _tmpImgPath_c = null;
            } else {
              _tmpImgPath_c = _cursor.getString(_cursorIndexOfImgPath);
            }
            _tmpImgPath = _tmpImgPath_c;
          }
          String _tmpVariantParentId = null;
          if (_cursorIndexOfVariantParentId != -1) {
            final String _tmpVariantParentId_c;
            if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
              _tmpVariantParentId_c = null;
            } else {
              _tmpVariantParentId_c = _cursor.getString(_cursorIndexOfVariantParentId);
            }
            _tmpVariantParentId = _tmpVariantParentId_c;
          }
          boolean _tmpIsRemoved = false;
          if (_cursorIndexOfIsRemoved != -1) {
            final boolean _tmpIsRemoved_c;
            final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
            _tmpIsRemoved = _tmpIsRemoved_c;
          }
          boolean _tmpIsSearchable = false;
          if (_cursorIndexOfIsSearchable != -1) {
            final boolean _tmpIsSearchable_c;
            final int _tmpIsSearchable_c_int = _cursor.getInt(_cursorIndexOfIsSearchable);
            _tmpIsSearchable_c = _tmpIsSearchable_c_int != 0;
            _tmpIsSearchable = _tmpIsSearchable_c;
          }
          // Each entity carries only the nine mapped columns, so imageUrl itself is not on the
          // result.
          _item = new NomeCustomFields(_tmpId, _tmpName, _tmpType, _tmpKeyValue, _tmpValue, _tmpImgPath, _tmpVariantParentId, _tmpIsRemoved, _tmpIsSearchable);
          _result.add(_item);
        }
        // Success is marked only after the loop completes without an exception.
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
  public NomeCustomFields getCustomField(final String variantParentId, final String id) {
    // The first parameter, variantParentId, fills the storeNumber placeholder and id fills the
    // second. The lookup runs without a transaction and returns at most one entity.
    final String _sql = "SELECT * FROM nome_custom_fields WHERE storeNumber = ? AND id = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null argument binds NULL, and `= NULL` never matches, so a null variantParentId or id
    // always yields a null result.
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    _argIndex++;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // No beginTransaction here: the single read runs on its own, and only the cursor and the
    // pooled statement need cleanup in the finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndex(_cursor, "keyValue");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndex(_cursor, "imgPath");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final int _cursorIndexOfIsSearchable = CursorUtil.getColumnIndex(_cursor, "isSearchable");
      final NomeCustomFields _result;
      // Only the first row is mapped; if several rows share the pair, which one comes first is
      // unspecified because there is no ORDER BY. With no row the result is null.
      if (_cursor.moveToFirst()) {
        // The id defaults to "" only for a missing column and becomes null for a NULL cell, as in
        // the list reads.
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
        Integer _tmpType = null;
        if (_cursorIndexOfType != -1) {
          final Integer _tmpType_c;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_c = null;
          } else {
            _tmpType_c = _cursor.getInt(_cursorIndexOfType);
          }
          _tmpType = _tmpType_c;
        }
        String _tmpKeyValue = null;
        if (_cursorIndexOfKeyValue != -1) {
          final String _tmpKeyValue_c;
          if (_cursor.isNull(_cursorIndexOfKeyValue)) {
            _tmpKeyValue_c = null;
          } else {
            _tmpKeyValue_c = _cursor.getString(_cursorIndexOfKeyValue);
          }
          _tmpKeyValue = _tmpKeyValue_c;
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
        String _tmpImgPath = null;
        if (_cursorIndexOfImgPath != -1) {
          final String _tmpImgPath_c;
          if (_cursor.isNull(_cursorIndexOfImgPath)) {
            _tmpImgPath_c = null;
          } else {
            _tmpImgPath_c = _cursor.getString(_cursorIndexOfImgPath);
          }
          _tmpImgPath = _tmpImgPath_c;
        }
        String _tmpVariantParentId = null;
        if (_cursorIndexOfVariantParentId != -1) {
          final String _tmpVariantParentId_c;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId_c = null;
          } else {
            _tmpVariantParentId_c = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          _tmpVariantParentId = _tmpVariantParentId_c;
        }
        boolean _tmpIsRemoved = false;
        if (_cursorIndexOfIsRemoved != -1) {
          final boolean _tmpIsRemoved_c;
          final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        boolean _tmpIsSearchable = false;
        if (_cursorIndexOfIsSearchable != -1) {
          final boolean _tmpIsSearchable_c;
          final int _tmpIsSearchable_c_int = _cursor.getInt(_cursorIndexOfIsSearchable);
          _tmpIsSearchable_c = _tmpIsSearchable_c_int != 0;
          _tmpIsSearchable = _tmpIsSearchable_c;
        }
        // Built with the same argument order and defaults as every other read in this class.
        _result = new NomeCustomFields(_tmpId, _tmpName, _tmpType, _tmpKeyValue, _tmpValue, _tmpImgPath, _tmpVariantParentId, _tmpIsRemoved, _tmpIsSearchable);
      } else {
        // A missing row gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NomeCustomFields getCustomFieldByName(final String variantParentId, final String name) {
    // Despite the parameter names, variantParentId is compared with storeNumber and name with the
    // value column, not with name. The lookup runs outside a transaction and returns the first
    // match or null.
    final String _sql = "SELECT * FROM nome_custom_fields WHERE storeNumber = ? AND value = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    _argIndex++;
    // A null name binds NULL and `value = NULL` matches nothing, so the result is then null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndex(_cursor, "keyValue");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndex(_cursor, "imgPath");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final int _cursorIndexOfIsSearchable = CursorUtil.getColumnIndex(_cursor, "isSearchable");
      final NomeCustomFields _result;
      // As in getCustomField, only the first row is read, and the order among several matches is
      // unspecified.
      if (_cursor.moveToFirst()) {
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
        Integer _tmpType = null;
        if (_cursorIndexOfType != -1) {
          final Integer _tmpType_c;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_c = null;
          } else {
            _tmpType_c = _cursor.getInt(_cursorIndexOfType);
          }
          _tmpType = _tmpType_c;
        }
        String _tmpKeyValue = null;
        if (_cursorIndexOfKeyValue != -1) {
          final String _tmpKeyValue_c;
          if (_cursor.isNull(_cursorIndexOfKeyValue)) {
            _tmpKeyValue_c = null;
          } else {
            _tmpKeyValue_c = _cursor.getString(_cursorIndexOfKeyValue);
          }
          _tmpKeyValue = _tmpKeyValue_c;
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
        String _tmpImgPath = null;
        if (_cursorIndexOfImgPath != -1) {
          final String _tmpImgPath_c;
          if (_cursor.isNull(_cursorIndexOfImgPath)) {
            _tmpImgPath_c = null;
          } else {
            _tmpImgPath_c = _cursor.getString(_cursorIndexOfImgPath);
          }
          _tmpImgPath = _tmpImgPath_c;
        }
        String _tmpVariantParentId = null;
        if (_cursorIndexOfVariantParentId != -1) {
          final String _tmpVariantParentId_c;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId_c = null;
          } else {
            _tmpVariantParentId_c = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          _tmpVariantParentId = _tmpVariantParentId_c;
        }
        boolean _tmpIsRemoved = false;
        if (_cursorIndexOfIsRemoved != -1) {
          final boolean _tmpIsRemoved_c;
          final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        boolean _tmpIsSearchable = false;
        if (_cursorIndexOfIsSearchable != -1) {
          final boolean _tmpIsSearchable_c;
          final int _tmpIsSearchable_c_int = _cursor.getInt(_cursorIndexOfIsSearchable);
          _tmpIsSearchable_c = _tmpIsSearchable_c_int != 0;
          _tmpIsSearchable = _tmpIsSearchable_c;
        }
        _result = new NomeCustomFields(_tmpId, _tmpName, _tmpType, _tmpKeyValue, _tmpValue, _tmpImgPath, _tmpVariantParentId, _tmpIsRemoved, _tmpIsSearchable);
      } else {
        // No matching row yields null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final NomeCustomFields obj) {
    __db.assertNotSuspendingTransaction();
    // One insert per transaction; a conflict throws from the adapter, setTransactionSuccessful is
    // skipped, and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeCustomFields.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeCustomFields... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction, so if any of them conflicts, none of this call's
      // inserts are kept.
      __insertionAdapterOfNomeCustomFields.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeCustomFields> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same all-or-nothing behaviour as the varargs form; an empty list commits without
      // writing anything.
      __insertionAdapterOfNomeCustomFields.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeCustomFields obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's ten parameters and runs the update; the number of rows changed
      // is discarded, so an unknown id fails silently.
      __updateAdapterOfNomeCustomFields.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeCustomFields obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same transaction pattern as update; deleting an absent id changes nothing and still
      // commits.
      __deletionAdapterOfNomeCustomFields.handle(obj);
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
