/*
 * Reads and writes rows that link a menu id to a category id in a Room database, with a link
 * identified by both ids together, through SQL bound by hand. The constructor builds a replacing
 * insert, an aborting insert, and a delete and an update that both match on menuId and categoryId.
 * Each write method wraps one adapter call in a transaction, so a failure rolls back the whole
 * call. Two read queries list link ids whose menu or category has no matching row in NomeMenu or
 * NomeCategory, finding links that point at nothing.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeMenuCategoryAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeMenuCategoryAssocDao_Impl extends NomeMenuCategoryAssocDao {
  // Shared by every adapter and query here; all transactions, statements and cursors go through
  // it.
  private final RoomDatabase __db;

  // Used by insertAll and the single insert; OR REPLACE overwrites a conflicting row instead of
  // failing.
  private final EntityInsertionAdapter<NomeMenuCategoryAssoc> __insertionAdapterOfNomeMenuCategoryAssoc;

  // Used only by the varargs insert; a conflicting row throws and the call's transaction rolls
  // back.
  private final EntityInsertionAdapter<NomeMenuCategoryAssoc> __insertionAdapterOfNomeMenuCategoryAssoc_1;

  private final EntityDeletionOrUpdateAdapter<NomeMenuCategoryAssoc> __deletionAdapterOfNomeMenuCategoryAssoc;

  private final EntityDeletionOrUpdateAdapter<NomeMenuCategoryAssoc> __updateAdapterOfNomeMenuCategoryAssoc;

  public NomeMenuCategoryAssocDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeMenuCategoryAssoc = new EntityInsertionAdapter<NomeMenuCategoryAssoc>(__db) {
      @Override
      protected String createQuery() {
        // order is backtick-quoted because ORDER is an SQL keyword; without the quotes the
        // statement would not parse.
        return "INSERT OR REPLACE INTO `NomeMenuCategoryAssoc` (`menuId`,`categoryId`,`order`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMenuCategoryAssoc value) {
        // Both ids are bound without a null check, so every link must carry a menuId and a
        // categoryId before it is written.
        statement.bindString(1, value.getMenuId());
        statement.bindString(2, value.getCategoryId());
        if (value.getOrder() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getOrder());
        }
        // isRemoved is stored as 1 or 0 and read back as true for any non-zero value.
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfNomeMenuCategoryAssoc_1 = new EntityInsertionAdapter<NomeMenuCategoryAssoc>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeMenuCategoryAssoc` (`menuId`,`categoryId`,`order`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMenuCategoryAssoc value) {
        statement.bindString(1, value.getMenuId());
        statement.bindString(2, value.getCategoryId());
        if (value.getOrder() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getOrder());
        }
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfNomeMenuCategoryAssoc = new EntityDeletionOrUpdateAdapter<NomeMenuCategoryAssoc>(__db) {
      @Override
      protected String createQuery() {
        // A link is matched by both ids together, so deleting (m1, c1) leaves (m1, c2) untouched.
        return "DELETE FROM `NomeMenuCategoryAssoc` WHERE `menuId` = ? AND `categoryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMenuCategoryAssoc value) {
        statement.bindString(1, value.getMenuId());
        statement.bindString(2, value.getCategoryId());
      }
    };
    this.__updateAdapterOfNomeMenuCategoryAssoc = new EntityDeletionOrUpdateAdapter<NomeMenuCategoryAssoc>(__db) {
      @Override
      protected String createQuery() {
        // Both ids appear in SET and in WHERE, bound from the same getters, so update changes only
        // order and isRemoved of the matching pair.
        return "UPDATE OR ABORT `NomeMenuCategoryAssoc` SET `menuId` = ?,`categoryId` = ?,`order` = ?,`isRemoved` = ? WHERE `menuId` = ? AND `categoryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeMenuCategoryAssoc value) {
        statement.bindString(1, value.getMenuId());
        statement.bindString(2, value.getCategoryId());
        if (value.getOrder() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getOrder());
        }
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // Positions 5 and 6 feed the WHERE clause and must come after the four SET values.
        statement.bindString(5, value.getMenuId());
        statement.bindString(6, value.getCategoryId());
      }
    };
  }

  // Empty because every column is String, Integer or boolean, which need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeMenuCategoryAssoc> findAll() {
    final String _sql = "SELECT * FROM NomeMenuCategoryAssoc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs without a transaction and returns every link, including those with isRemoved set.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final List<NomeMenuCategoryAssoc> _result = new ArrayList<NomeMenuCategoryAssoc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeMenuCategoryAssoc _item;
        final String _tmpMenuId;
        _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        _item = new NomeMenuCategoryAssoc(_tmpMenuId,_tmpCategoryId,_tmpOrder,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findCategoryForeignKey() {
    // Lists the categoryId of each link whose category has no NomeCategory row. There is no
    // DISTINCT, so an id appears once per link: links (m1, c9) and (m2, c9) with no category c9
    // give [c9, c9]. The IS NOT NULL test keeps NULL ids out of the result.
    final String _sql = "SELECT menuCategoryAssoc.categoryId FROM NomeMenuCategoryAssoc menuCategoryAssoc WHERE menuCategoryAssoc.categoryId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeCategory nomeCategory WHERE nomeCategory.id = menuCategoryAssoc.categoryId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column, the link's id.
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
  public List<String> findMenuForeignKeys() {
    // The same check for the menu side: menuIds with no NomeMenu row, one entry per link, so
    // duplicates are possible.
    final String _sql = "SELECT menuCategoryAssoc.menuId FROM NomeMenuCategoryAssoc menuCategoryAssoc WHERE menuCategoryAssoc.menuId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMenu nomeMenu WHERE nomeMenu.id = menuCategoryAssoc.menuId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
  public void insertAll(final List<? extends NomeMenuCategoryAssoc> assocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All links are written in one transaction with replace on conflict; a failure leaves none
      // of them written.
      __insertionAdapterOfNomeMenuCategoryAssoc.insert((Iterable)assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeMenuCategoryAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the pair of ids; a pair with no row is not an error.
      __deletionAdapterOfNomeMenuCategoryAssoc.handle(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeMenuCategoryAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A pair with no row changes nothing and raises no error.
      __updateAdapterOfNomeMenuCategoryAssoc.handle(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeMenuCategoryAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeMenuCategoryAssoc.insert(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeMenuCategoryAssoc... assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the list and single inserts, this overload aborts on a conflict and rolls back
      // every link passed in the call.
      __insertionAdapterOfNomeMenuCategoryAssoc_1.insert(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
