/*
 * Reads and writes rows of the NomeItemExtraAssoc table, each keyed by the triple extraId, itemId
 * and variantParentId, through a RoomDatabase. The constructor builds four statement adapters
 * once. Each adapter binds entity fields to the ? markers of its fixed SQL. The insert, update and
 * delete methods each run one adapter call inside a transaction that commits only if
 * setTransactionSuccessful is reached. findAll rebuilds entities from every row, and two lookup
 * queries report references with no matching row in NomeExtra or NomeItem.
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

import com.bridabex.goops.database.kiosk.NomeItemExtraAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public final class NomeItemExtraAssocDao_Impl extends NomeItemExtraAssocDao {
  private final RoomDatabase __db;

  /**
   * Used by insert(item) and insertAll. OR REPLACE removes any row with the same three-part key
   * and writes the new one, so a repeated insert overwrites instead of throwing.
   */
  private final EntityInsertionAdapter<NomeItemExtraAssoc> __insertionAdapterOfNomeItemExtraAssoc;

  /**
   * Used only by the varargs insert. OR ABORT makes a duplicate key throw, and the whole call's
   * transaction then rolls back.
   */
  private final EntityInsertionAdapter<NomeItemExtraAssoc> __insertionAdapterOfNomeItemExtraAssoc_1;

  private final EntityDeletionOrUpdateAdapter<NomeItemExtraAssoc> __deletionAdapterOfNomeItemExtraAssoc;

  /**
   * Rewrites every column of the row found by its current key.
   */
  private final EntityDeletionOrUpdateAdapter<NomeItemExtraAssoc> __updateAdapterOfNomeItemExtraAssoc;

  public NomeItemExtraAssocDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeItemExtraAssoc = new EntityInsertionAdapter<NomeItemExtraAssoc>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeItemExtraAssoc entity) {
        // Positions 1 to 6 follow the column list in createQuery below; reordering one side
        // without the other sends values into the wrong columns.
        statement.bindString(1, entity.getExtraId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getVariantParentId());
        // A missing order is stored as SQL NULL, not as 0, so "no position" stays distinct from
        // position zero.
        if (entity.getOrder() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOrder());
        }
        final Integer _tmp;
        // isRequired keeps three states: null is stored as NULL, true as 1 and false as 0.
        _tmp = entity.isRequired() == null ? null : (entity.isRequired() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final int _tmp_1;
        // isRemoved is a primitive boolean, so it is always stored as 0 or 1 and never as NULL.
        _tmp_1 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
      }

      @Override
      protected String createQuery() {
        // `order` is quoted with backticks because ORDER is an SQL keyword and would not parse
        // bare.
        return "INSERT OR REPLACE INTO `NomeItemExtraAssoc` (`extraId`,`itemId`,`variantParentId`,`order`,`isRequired`,`isRemoved`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfNomeItemExtraAssoc_1 = new EntityInsertionAdapter<NomeItemExtraAssoc>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeItemExtraAssoc entity) {
        statement.bindString(1, entity.getExtraId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getVariantParentId());
        if (entity.getOrder() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOrder());
        }
        final Integer _tmp;
        _tmp = entity.isRequired() == null ? null : (entity.isRequired() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeItemExtraAssoc` (`extraId`,`itemId`,`variantParentId`,`order`,`isRequired`,`isRemoved`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfNomeItemExtraAssoc = new EntityDeletionOrUpdateAdapter<NomeItemExtraAssoc>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeItemExtraAssoc entity) {
        statement.bindString(1, entity.getExtraId());
        statement.bindString(2, entity.getItemId());
        // Deletion must match all three key parts; a row that differs only in variantParentId is
        // left alone.
        statement.bindString(3, entity.getVariantParentId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeItemExtraAssoc` WHERE `extraId` = ? AND `itemId` = ? AND `variantParentId` = ?";
      }
    };
    this.__updateAdapterOfNomeItemExtraAssoc = new EntityDeletionOrUpdateAdapter<NomeItemExtraAssoc>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeItemExtraAssoc entity) {
        statement.bindString(1, entity.getExtraId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getVariantParentId());
        if (entity.getOrder() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOrder());
        }
        final Integer _tmp;
        _tmp = entity.isRequired() == null ? null : (entity.isRequired() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // Positions 7 to 9 repeat the entity's own key as the WHERE clause, so the key is
        // rewritten to itself and only order, isRequired and isRemoved can actually change.
        statement.bindString(7, entity.getExtraId());
        statement.bindString(8, entity.getItemId());
        statement.bindString(9, entity.getVariantParentId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeItemExtraAssoc` SET `extraId` = ?,`itemId` = ?,`variantParentId` = ?,`order` = ?,`isRequired` = ?,`isRemoved` = ? WHERE `extraId` = ? AND `itemId` = ? AND `variantParentId` = ?";
      }
    };
  }

  /**
   * Empty because every column maps directly to a String or an integer, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeItemExtraAssoc> findAll() {
    final String _sql = "SELECT * FROM NomeItemExtraAssoc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the write methods, this read opens no explicit transaction; the single SELECT runs on
    // its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExtraId = CursorUtil.getColumnIndexOrThrow(_cursor, "extraId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final List<NomeItemExtraAssoc> _result = new ArrayList<NomeItemExtraAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemExtraAssoc _item;
        final String _tmpExtraId;
        _tmpExtraId = _cursor.getString(_cursorIndexOfExtraId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final Integer _tmpOrder;
        // A NULL order comes back as null rather than 0.
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final Boolean _tmpIsRequired;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRequired)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
        }
        // Any non-zero value reads as true, for example 1 or 5, and NULL stays null.
        _tmpIsRequired = _tmp == null ? null : _tmp != 0;
        final boolean _tmpIsRemoved;
        final int _tmp_1;
        // Read without a NULL check, matching the binding that always writes 0 or 1 for this
        // column.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_1 != 0;
        // All six values go through the constructor, including both flags, so no setter call
        // follows.
        _item = new NomeItemExtraAssoc(_tmpExtraId,_tmpItemId,_tmpVariantParentId,_tmpOrder,_tmpIsRequired,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findExtraForeignKeys() {
    // Returns extraId values that have no NomeExtra row with that id, one per link row, so a
    // missing extra linked twice appears twice.
    final String _sql = "SELECT nomeItemExtraAssoc.extraId FROM NomeItemExtraAssoc nomeItemExtraAssoc WHERE NOT EXISTS ( SELECT 1 FROM NomeExtra nomeExtra WHERE nomeExtra.id = nomeItemExtraAssoc.extraId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeItemFKResult> findMenuItemForeignKeys() {
    // A link counts as resolved only if one NomeItem row has both the same id and the same
    // variantParentId. For example, a link (i1, v2) is reported when NomeItem holds only (i1, v1).
    final String _sql = "SELECT nomeItemExtraAssoc.itemId as itemId, nomeItemExtraAssoc.variantParentId as variantParentId FROM NomeItemExtraAssoc nomeItemExtraAssoc WHERE NOT EXISTS ( SELECT 1 FROM NomeItem nomeItem WHERE nomeItemExtraAssoc.itemId = nomeItem.id AND nomeItemExtraAssoc.variantParentId = nomeItem.variantParentId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NomeItemFKResult> _result = new ArrayList<NomeItemFKResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemFKResult _item;
        final String _tmpItemId;
        // Columns are read by position, 0 for itemId and 1 for variantParentId, in the order of
        // the SELECT list.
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
  public void insertAll(List<? extends NomeItemExtraAssoc> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written through the REPLACE adapter in one transaction, so a failure on
      // any item leaves none of them stored.
      __insertionAdapterOfNomeItemExtraAssoc.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NomeItemExtraAssoc item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on the three key parts only; order and the two flags are ignored.
      __deletionAdapterOfNomeItemExtraAssoc.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NomeItemExtraAssoc item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update changes no row if the key is absent; it does not insert one.
      __updateAdapterOfNomeItemExtraAssoc.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeItemExtraAssoc item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Shares the REPLACE adapter with insertAll, so an existing key is overwritten.
      __insertionAdapterOfNomeItemExtraAssoc.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeItemExtraAssoc... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, so one item whose key already exists rolls back every item in this
      // call.
      __insertionAdapterOfNomeItemExtraAssoc_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
