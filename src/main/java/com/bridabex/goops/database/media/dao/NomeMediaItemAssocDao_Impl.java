/*
 * Keeps rows that attach a media entry to an item variant, keyed by mediaId, itemId and
 * variantParentId, with an isRemoved flag stored as 1 or 0, and offers reads over them plus one
 * category lookup by store. Each write runs a prepared SQL object built in the constructor inside
 * its own transaction on the shared RoomDatabase, committing only when that object returns without
 * error. findAll and the two foreign-key lookups run outside a transaction and map cursor rows to
 * objects. getCategoryBy joins NomeMediaCategory to NomeMedia inside a transaction. The lookups
 * list link rows that point at media or items absent from NomeMedia or NomeItem.
 */
package com.bridabex.goops.database.media.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.dao.NomeItemFKResult;
import com.bridabex.goops.database.media.NomeMediaCategory;
import com.bridabex.goops.database.media.NomeMediaItemAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NomeMediaItemAssocDao_Impl extends NomeMediaItemAssocDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a row with an existing mediaId, itemId and variantParentId key is
  // overwritten; insertAll and the single-object insert use it.
  private final EntityInsertionAdapter<NomeMediaItemAssoc> __insertionAdapterOfNomeMediaItemAssoc;

  // INSERT OR ABORT: a duplicate key makes the statement fail instead; only the varargs insert
  // uses it.
  private final EntityInsertionAdapter<NomeMediaItemAssoc> __insertionAdapterOfNomeMediaItemAssoc_1;

  // Deletes by the three key columns; the isRemoved value on the passed object is ignored.
  private final EntityDeletionOrUpdateAdapter<NomeMediaItemAssoc> __deletionAdapterOfNomeMediaItemAssoc;

  // Updates by the same three key columns, binding seven values per entity.
  private final EntityDeletionOrUpdateAdapter<NomeMediaItemAssoc> __updateAdapterOfNomeMediaItemAssoc;

  // A shared statement that clears the whole table, borrowed and returned by nukeTable.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public NomeMediaItemAssocDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeMediaItemAssoc = new EntityInsertionAdapter<NomeMediaItemAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeMediaItemAssoc` (`mediaId`,`itemId`,`variantParentId`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeMediaItemAssoc entity) {
        statement.bindString(1, entity.getMediaId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getVariantParentId());
        // Booleans are stored as integers, true as 1 and false as 0, and findAll reads any nonzero
        // value back as true.
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfNomeMediaItemAssoc_1 = new EntityInsertionAdapter<NomeMediaItemAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeMediaItemAssoc` (`mediaId`,`itemId`,`variantParentId`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeMediaItemAssoc entity) {
        statement.bindString(1, entity.getMediaId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getVariantParentId());
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfNomeMediaItemAssoc = new EntityDeletionOrUpdateAdapter<NomeMediaItemAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `NomeMediaItemAssoc` WHERE `mediaId` = ? AND `itemId` = ? AND `variantParentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeMediaItemAssoc entity) {
        statement.bindString(1, entity.getMediaId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getVariantParentId());
      }
    };
    this.__updateAdapterOfNomeMediaItemAssoc = new EntityDeletionOrUpdateAdapter<NomeMediaItemAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeMediaItemAssoc` SET `mediaId` = ?,`itemId` = ?,`variantParentId` = ?,`isRemoved` = ? WHERE `mediaId` = ? AND `itemId` = ? AND `variantParentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeMediaItemAssoc entity) {
        // The same entity supplies both the new key in SET and the old key in WHERE, so in effect
        // only isRemoved can change; a key not already stored updates no rows.
        statement.bindString(1, entity.getMediaId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getVariantParentId());
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // Positions 5 to 7 are the WHERE clause, after the four SET values.
        statement.bindString(5, entity.getMediaId());
        statement.bindString(6, entity.getItemId());
        statement.bindString(7, entity.getVariantParentId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM NomeMediaItemAssoc";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed: all columns are strings, and the one boolean is converted inline.
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends NomeMediaItemAssoc> assocs) {
    // Each public method first checks that the caller is not inside a suspending transaction on
    // this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction; a failure on any element skips
      // setTransactionSuccessful, so endTransaction discards all of them.
      __insertionAdapterOfNomeMediaItemAssoc.insert(assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is returned in the outer finally, so it goes back to the pool even if
    // beginTransaction, the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void delete(final NomeMediaItemAssoc nomeMediaItemAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose key matches; no matching row means no change.
      __deletionAdapterOfNomeMediaItemAssoc.handle(nomeMediaItemAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeMediaItemAssoc nomeMediaItemAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update adapter inside its own transaction; a thrown error skips the commit and
      // the change is rolled back.
      __updateAdapterOfNomeMediaItemAssoc.handle(nomeMediaItemAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeMediaItemAssoc nomeMediaItemAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // REPLACE semantics, unlike the varargs overload: an existing key is overwritten.
      __insertionAdapterOfNomeMediaItemAssoc.insert(nomeMediaItemAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeMediaItemAssoc... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // ABORT semantics: one duplicate key throws, and the rollback discards every row in this
      // call.
      __insertionAdapterOfNomeMediaItemAssoc_1.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<NomeMediaItemAssoc> findAll() {
    final String _sql = "SELECT * FROM NomeMediaItemAssoc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Read without a transaction; the finally block closes the cursor and releases the pooled
    // query even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop, and a missing column throws
      // immediately.
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // The list is sized from the cursor count; an empty table gives an empty list.
      final List<NomeMediaItemAssoc> _result = new ArrayList<NomeMediaItemAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMediaItemAssoc _item;
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        _item = new NomeMediaItemAssoc(_tmpMediaId,_tmpItemId,_tmpVariantParentId,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List<String> findMediaForeignKeys() {
    // Returns each non-null mediaId with no NomeMedia row of that id, once per link row, so
    // duplicates appear when several links share the same dangling id.
    final String _sql = "SELECT nomeMediaItemAssoc.mediaId FROM NomeMediaItemAssoc nomeMediaItemAssoc WHERE nomeMediaItemAssoc.mediaId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMedia nomeMedia WHERE nomeMedia.id = nomeMediaItemAssoc.mediaId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only column 0 is selected, so each row yields one string.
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
  @NonNull
  public List<NomeItemFKResult> findMenuItemForeignKeys() {
    // Lists link rows with no NomeItem row matching both itemId and variantParentId; since NULL
    // never equals anything in SQL, a NULL in either pair is always reported.
    final String _sql = "SELECT nomeMediaItemAssoc.itemId as itemId, nomeMediaItemAssoc.variantParentId as variantParentId FROM NomeMediaItemAssoc nomeMediaItemAssoc WHERE NOT EXISTS ( SELECT 1 FROM NomeItem nomeItem WHERE nomeMediaItemAssoc.itemId = nomeItem.id AND nomeMediaItemAssoc.variantParentId = nomeItem.variantParentId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NomeItemFKResult> _result = new ArrayList<NomeItemFKResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemFKResult _item;
        final String _tmpItemId;
        // Read by position, 0 for itemId and 1 for variantParentId, following the SELECT list.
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
  public List<NomeMediaCategory> getCategoryBy(final String storeNumber) {
    // Returns each category joined to a media row whose own storeNumber equals the argument, not
    // the category's storeNumber column; without DISTINCT a category repeats once per matching
    // media, e.g. category A with three media in store "7" and one in "8" appears three times for
    // "7".
    final String _sql = "SELECT category.* FROM NomeMediaCategory category INNER JOIN NomeMedia media ON category.id=media.mediaCategoryId WHERE media.storeNumber=? ";
    // The query has one placeholder, bound at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, storeNumber);
    __db.assertNotSuspendingTransaction();
    // Unlike the other reads here, this one runs inside a transaction, committed only after the
    // last row is mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // All eight category columns are located by name; the category.* projection must supply
        // each, or the lookup throws.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final List<NomeMediaCategory> _result = new ArrayList<NomeMediaCategory>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeMediaCategory _item;
          final String _tmpId;
          // id and isRemoved are read without a null check, while the other text columns check
          // isNull first and keep null.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final Boolean _tmpIsExpanded;
          final Integer _tmp_1;
          // isExpanded is nullable, so it is read into an Integer to keep NULL apart from 0.
          if (_cursor.isNull(_cursorIndexOfIsExpanded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpanded);
          }
          // This yields three states: NULL stays null, 0 becomes false, and any other integer such
          // as 1 or 2 becomes true.
          _tmpIsExpanded = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          // Arguments are passed in the column order above: id, name, description, isRemoved,
          // isExpanded, parentId, storeNumber, tenantId.
          _item = new NomeMediaCategory(_tmpId,_tmpName,_tmpDescription,_tmpIsRemoved,_tmpIsExpanded,_tmpParentId,_tmpStoreNumber,_tmpTenantId);
          _result.add(_item);
        }
        // Marked successful only after every row has been mapped; a throw before this skips it and
        // endTransaction rolls back, which changes no data here since nothing was written.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally has closed the cursor and released the query, so the
      // transaction ends last.
      __db.endTransaction();
    }
  }
}
