/*
 * Stores and reads label template assignments through an Android Room database. Each row ties an
 * item key and a variant parent id to a label template key, and also carries an id, an optional
 * sort order, and dual and removed flags. The constructor builds four adapters on one shared
 * database handle, and each write method wraps a single adapter call in a transaction that commits
 * only if that call returns. Read methods bind their arguments into a pooled RoomSQLiteQuery, then
 * turn each cursor row into a new entity through column indices looked up once per query. Most
 * reads skip rows whose isRemoved is set, but getAll and the foreign-key check include them.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeItemLabelTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeItemLabelTemplateDao_Impl extends NomeItemLabelTemplateDao {
  // Shared database handle used by every adapter and query; each method first asserts that no
  // suspending transaction is active.
  private final RoomDatabase __db;

  // Upsert adapter: a conflicting row is replaced. The list insert and the single insert use it.
  private final EntityInsertionAdapter<NomeItemLabelTemplate> __insertionAdapterOfNomeItemLabelTemplate;

  // Same columns and binding as the adapter above, but OR ABORT makes a conflict throw. Only the
  // varargs insert uses it.
  private final EntityInsertionAdapter<NomeItemLabelTemplate> __insertionAdapterOfNomeItemLabelTemplate_1;

  // Deletes by the triple itemKey, variantParentId and labelTemplateKey, not by id.
  private final EntityDeletionOrUpdateAdapter<NomeItemLabelTemplate> __deletionAdapterOfNomeItemLabelTemplate;

  // Finds the row by the same triple that delete uses, and rewrites all seven columns, including
  // id.
  private final EntityDeletionOrUpdateAdapter<NomeItemLabelTemplate> __updateAdapterOfNomeItemLabelTemplate;

  public NomeItemLabelTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeItemLabelTemplate = new EntityInsertionAdapter<NomeItemLabelTemplate>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeItemLabelTemplate` (`id`,`itemKey`,`variantParentId`,`labelTemplateKey`,`sortOrder`,`isDual`,`isRemoved`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeItemLabelTemplate value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getItemKey());
        stmt.bindString(3, value.getVariantParentId());
        stmt.bindString(4, value.getLabelTemplateKey());
        // sortOrder is the only nullable non-key column here. A null value is stored as SQL NULL
        // rather than being defaulted.
        if (value.getSortOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSortOrder());
        }
        final int _tmp;
        // isDual and isRemoved are primitive booleans, so they are always stored as 1 or 0 and
        // never as NULL.
        _tmp = value.isDual() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__insertionAdapterOfNomeItemLabelTemplate_1 = new EntityInsertionAdapter<NomeItemLabelTemplate>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeItemLabelTemplate` (`id`,`itemKey`,`variantParentId`,`labelTemplateKey`,`sortOrder`,`isDual`,`isRemoved`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeItemLabelTemplate value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getItemKey());
        stmt.bindString(3, value.getVariantParentId());
        stmt.bindString(4, value.getLabelTemplateKey());
        if (value.getSortOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSortOrder());
        }
        final int _tmp;
        _tmp = value.isDual() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__deletionAdapterOfNomeItemLabelTemplate = new EntityDeletionOrUpdateAdapter<NomeItemLabelTemplate>(__db) {
      @Override
      protected String createQuery() {
        // The three bound values must equal the stored triple exactly; the id and flags play no
        // part in choosing the row.
        return "DELETE FROM `NomeItemLabelTemplate` WHERE `itemKey` = ? AND `variantParentId` = ? AND `labelTemplateKey` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeItemLabelTemplate value) {
        stmt.bindString(1, value.getItemKey());
        stmt.bindString(2, value.getVariantParentId());
        stmt.bindString(3, value.getLabelTemplateKey());
      }
    };
    this.__updateAdapterOfNomeItemLabelTemplate = new EntityDeletionOrUpdateAdapter<NomeItemLabelTemplate>(__db) {
      @Override
      protected String createQuery() {
        // id is among the SET columns, so an update can change a row's id while the triple that
        // locates it stays the same.
        return "UPDATE OR ABORT `NomeItemLabelTemplate` SET `id` = ?,`itemKey` = ?,`variantParentId` = ?,`labelTemplateKey` = ?,`sortOrder` = ?,`isDual` = ?,`isRemoved` = ? WHERE `itemKey` = ? AND `variantParentId` = ? AND `labelTemplateKey` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeItemLabelTemplate value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getItemKey());
        stmt.bindString(3, value.getVariantParentId());
        stmt.bindString(4, value.getLabelTemplateKey());
        if (value.getSortOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSortOrder());
        }
        final int _tmp;
        _tmp = value.isDual() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Parameters 8 to 10 repeat the triple from the entity for the WHERE clause, so the key
        // columns in the SET part are rewritten with the values they already hold.
        stmt.bindString(8, value.getItemKey());
        stmt.bindString(9, value.getVariantParentId());
        stmt.bindString(10, value.getLabelTemplateKey());
      }
    };
  }

  // Every column is a string or an integer, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeItemFKResult> findMenuItemForeignKeys() {
    // A row counts as orphaned only if no NomeItem matches both its item key (against NomeItem.id)
    // and its variant. For example, a template with item "a" and variant "v1" is reported when the
    // only item is "a" with variant "v2". Removed rows are checked too.
    final String _sql = "SELECT nomeItemLabelTemplate.itemKey as itemId, nomeItemLabelTemplate.variantParentId as variantParentId FROM NomeItemLabelTemplate nomeItemLabelTemplate WHERE NOT EXISTS ( SELECT 1 FROM NomeItem nomeItem WHERE nomeItemLabelTemplate.itemKey = nomeItem.id AND nomeItemLabelTemplate.variantParentId = nomeItem.variantParentId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NomeItemFKResult> _result = new ArrayList<NomeItemFKResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemFKResult _item;
        final String _tmpItemId;
        // Columns are read by position: 0 is the itemId alias and 1 is variantParentId, in the
        // order of the SELECT list.
        _tmpItemId = _cursor.getString(0);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(1);
        _item = new NomeItemFKResult(_tmpItemId,_tmpVariantParentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeItemLabelTemplate> getAll() {
    // Returns every row, including removed ones, in no guaranteed order, and runs without an
    // explicit transaction.
    final String _sql = "SELECT * FROM `NomeItemLabelTemplate`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfLabelTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateKey");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsDual = CursorUtil.getColumnIndexOrThrow(_cursor, "isDual");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final List<NomeItemLabelTemplate> _result = new ArrayList<NomeItemLabelTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemLabelTemplate _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpItemKey;
        _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final String _tmpLabelTemplateKey;
        _tmpLabelTemplateKey = _cursor.getString(_cursorIndexOfLabelTemplateKey);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final boolean _tmpIsDual;
        final int _tmp;
        // 0 gives false and any non-zero value gives true; these columns are always written as 0
        // or 1.
        _tmp = _cursor.getInt(_cursorIndexOfIsDual);
        _tmpIsDual = _tmp != 0;
        final boolean _tmpIsRemoved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_1 != 0;
        _item = new NomeItemLabelTemplate(_tmpId,_tmpItemKey,_tmpVariantParentId,_tmpLabelTemplateKey,_tmpSortOrder,_tmpIsDual,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeItemLabelTemplate> getLabelTemplatesForItems(List<String> variantParentIds) {
    // The IN list gets one placeholder per id. For example, ids ["p1", "p2", "p3"] give "IN
    // (?,?,?)", bound to indexes 1, 2 and 3 in list order. A null list throws at size().
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `NomeItemLabelTemplate` WHERE `variantParentId` IN (");
    final int _inputSize = variantParentIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND `isRemoved`=0");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, so the pooled query has exactly one binding slot
    // per id.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Indexes start at 1, as SQLite parameter numbering requires.
    for (String _item : variantParentIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfLabelTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateKey");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsDual = CursorUtil.getColumnIndexOrThrow(_cursor, "isDual");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final List<NomeItemLabelTemplate> _result = new ArrayList<NomeItemLabelTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Named _item_1 because _item already names the loop variable over the input ids.
        final NomeItemLabelTemplate _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpItemKey;
        _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final String _tmpLabelTemplateKey;
        _tmpLabelTemplateKey = _cursor.getString(_cursorIndexOfLabelTemplateKey);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final boolean _tmpIsDual;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDual);
        _tmpIsDual = _tmp != 0;
        final boolean _tmpIsRemoved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_1 != 0;
        _item_1 = new NomeItemLabelTemplate(_tmpId,_tmpItemKey,_tmpVariantParentId,_tmpLabelTemplateKey,_tmpSortOrder,_tmpIsDual,_tmpIsRemoved);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeItemLabelTemplate> getNomeItemLabelTemplate(String itemId, String variantParentId) {
    // Both arguments are bound with bindString without a null check, unlike
    // getNomeItemLabelTemplatesExceptMain. Results come in no set order.
    final String _sql = "SELECT * FROM `NomeItemLabelTemplate` WHERE `itemKey`=?  AND `variantParentId`=? AND `isRemoved`=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindString(_argIndex, variantParentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfLabelTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateKey");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsDual = CursorUtil.getColumnIndexOrThrow(_cursor, "isDual");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final List<NomeItemLabelTemplate> _result = new ArrayList<NomeItemLabelTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemLabelTemplate _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpItemKey;
        _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final String _tmpLabelTemplateKey;
        _tmpLabelTemplateKey = _cursor.getString(_cursorIndexOfLabelTemplateKey);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final boolean _tmpIsDual;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDual);
        _tmpIsDual = _tmp != 0;
        final boolean _tmpIsRemoved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_1 != 0;
        _item = new NomeItemLabelTemplate(_tmpId,_tmpItemKey,_tmpVariantParentId,_tmpLabelTemplateKey,_tmpSortOrder,_tmpIsDual,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeItemLabelTemplate> getNomeItemLabelTemplatesExceptMain(String itemId,
      String variantParentId, String labelTemplateKey) {
    // Returns the item's active templates other than the one named by labelTemplateKey, in
    // ascending sortOrder. SQLite sorts NULL sort orders first in ascending order.
    final String _sql = "SELECT * FROM `NomeItemLabelTemplate` WHERE `itemKey`=? AND `variantParentId`=?  AND `labelTemplateKey`!=? AND `isRemoved`=0 ORDER by `sortOrder`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Because "= NULL" and "!= NULL" are never true, any
    // null argument makes the query return an empty list.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    _argIndex = 3;
    if (labelTemplateKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, labelTemplateKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfLabelTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateKey");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIsDual = CursorUtil.getColumnIndexOrThrow(_cursor, "isDual");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // Row mapping matches getAll: a NULL sortOrder maps to null, and the flags come back as
      // booleans.
      final List<NomeItemLabelTemplate> _result = new ArrayList<NomeItemLabelTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemLabelTemplate _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpItemKey;
        _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final String _tmpLabelTemplateKey;
        _tmpLabelTemplateKey = _cursor.getString(_cursorIndexOfLabelTemplateKey);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final boolean _tmpIsDual;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDual);
        _tmpIsDual = _tmp != 0;
        final boolean _tmpIsRemoved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_1 != 0;
        _item = new NomeItemLabelTemplate(_tmpId,_tmpItemKey,_tmpVariantParentId,_tmpLabelTemplateKey,_tmpSortOrder,_tmpIsDual,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeItemLabelTemplate> nomeItemLabelTemplates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction through the REPLACE adapter. A failure on any row rolls
      // back the whole list, and rows with an existing triple are replaced.
      __insertionAdapterOfNomeItemLabelTemplate.insert(nomeItemLabelTemplates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeItemLabelTemplate nomeItemLabelTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The entity needs only a correct triple to delete its row. If no row matches, nothing is
      // deleted and no error is raised.
      __deletionAdapterOfNomeItemLabelTemplate.handle(nomeItemLabelTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeItemLabelTemplate nomeItemLabelTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT: a constraint conflict throws and the transaction ends without success. A
      // triple that matches no row updates nothing.
      __updateAdapterOfNomeItemLabelTemplate.handle(nomeItemLabelTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeItemLabelTemplate nomeItemLabelTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single insert uses the REPLACE adapter, so a row that conflicts with it is
      // overwritten.
      __insertionAdapterOfNomeItemLabelTemplate.insert(nomeItemLabelTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeItemLabelTemplate... nomeItemLabelTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs overload uses the ABORT adapter. One conflicting entity throws and rolls back
      // every entity in the call, whereas the single and list inserts replace.
      __insertionAdapterOfNomeItemLabelTemplate_1.insert(nomeItemLabelTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
