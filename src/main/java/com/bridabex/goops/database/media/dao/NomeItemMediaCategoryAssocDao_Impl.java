/*
 * Stores and reads rows that link a media category to an item variant, keyed by mediaCategoryId,
 * itemId and variantParentId, with an isRemoved flag stored as 1 or 0. The constructor builds one
 * prepared SQL object per kind of write over the shared RoomDatabase. Each public write runs its
 * object inside its own transaction, so a thrown error rolls that call back. Reads run plain
 * SELECTs, turn each cursor row into an object, and close the cursor and release the query in a
 * finally block. Two lookups report link rows whose category or item is absent from
 * NomeMediaCategory or NomeItem.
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
import com.bridabex.goops.database.media.NomeItemMediaCategoryAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NomeItemMediaCategoryAssocDao_Impl extends NomeItemMediaCategoryAssocDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row whose three-column key already exists is replaced
  // rather than rejected; insertAll and the single-object insert use it.
  private final EntityInsertionAdapter<NomeItemMediaCategoryAssoc> __insertionAdapterOfNomeItemMediaCategoryAssoc;

  // Same columns and binding as the adapter above but INSERT OR ABORT, so a duplicate key makes
  // the statement fail; only the varargs insert uses it.
  private final EntityInsertionAdapter<NomeItemMediaCategoryAssoc> __insertionAdapterOfNomeItemMediaCategoryAssoc_1;

  // Matches rows on the three key columns alone; isRemoved plays no part in choosing what to
  // delete.
  private final EntityDeletionOrUpdateAdapter<NomeItemMediaCategoryAssoc> __deletionAdapterOfNomeItemMediaCategoryAssoc;

  // Updates the row found by the entity's own key, binding seven values per call.
  private final EntityDeletionOrUpdateAdapter<NomeItemMediaCategoryAssoc> __updateAdapterOfNomeItemMediaCategoryAssoc;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public NomeItemMediaCategoryAssocDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeItemMediaCategoryAssoc = new EntityInsertionAdapter<NomeItemMediaCategoryAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeItemMediaCategoryAssoc` (`mediaCategoryId`,`itemId`,`variantParentId`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeItemMediaCategoryAssoc entity) {
        statement.bindString(1, entity.getMediaCategoryId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getVariantParentId());
        // The flag reaches SQLite as an integer, true as 1 and false as 0; findAll reads any
        // nonzero value back as true.
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfNomeItemMediaCategoryAssoc_1 = new EntityInsertionAdapter<NomeItemMediaCategoryAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeItemMediaCategoryAssoc` (`mediaCategoryId`,`itemId`,`variantParentId`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeItemMediaCategoryAssoc entity) {
        statement.bindString(1, entity.getMediaCategoryId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getVariantParentId());
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfNomeItemMediaCategoryAssoc = new EntityDeletionOrUpdateAdapter<NomeItemMediaCategoryAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `NomeItemMediaCategoryAssoc` WHERE `mediaCategoryId` = ? AND `itemId` = ? AND `variantParentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeItemMediaCategoryAssoc entity) {
        statement.bindString(1, entity.getMediaCategoryId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getVariantParentId());
      }
    };
    this.__updateAdapterOfNomeItemMediaCategoryAssoc = new EntityDeletionOrUpdateAdapter<NomeItemMediaCategoryAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET and WHERE both take the key columns from the same entity, so an update can only
        // change isRemoved on the row that already has that key; an entity whose key is not stored
        // matches no row and changes nothing.
        return "UPDATE OR ABORT `NomeItemMediaCategoryAssoc` SET `mediaCategoryId` = ?,`itemId` = ?,`variantParentId` = ?,`isRemoved` = ? WHERE `mediaCategoryId` = ? AND `itemId` = ? AND `variantParentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeItemMediaCategoryAssoc entity) {
        statement.bindString(1, entity.getMediaCategoryId());
        statement.bindString(2, entity.getItemId());
        statement.bindString(3, entity.getVariantParentId());
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // Positions 5 to 7 fill the WHERE clause and come after the four SET values, which is why
        // the three key values are bound twice.
        statement.bindString(5, entity.getMediaCategoryId());
        statement.bindString(6, entity.getItemId());
        statement.bindString(7, entity.getVariantParentId());
      }
    };
    // A single reusable statement that empties the table; nukeTable borrows it and must hand it
    // back after each use.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM NomeItemMediaCategoryAssoc";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends NomeItemMediaCategoryAssoc> assocs) {
    // Each public method first checks that it is not being called from inside a suspending
    // transaction on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in as one transaction: if any row fails, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row, so a bad third row of five leaves none
      // stored.
      __insertionAdapterOfNomeItemMediaCategoryAssoc.insert(assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is returned even when the delete or the commit throws.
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
  public void delete(final NomeItemMediaCategoryAssoc nomeItemMediaCategoryAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row matching the object's key; an object with no stored match changes no rows.
      __deletionAdapterOfNomeItemMediaCategoryAssoc.handle(nomeItemMediaCategoryAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeItemMediaCategoryAssoc nomeItemMediaCategoryAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeItemMediaCategoryAssoc.handle(nomeItemMediaCategoryAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeItemMediaCategoryAssoc nomeItemMediaCategoryAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, unlike the varargs overload below, so an existing key is
      // overwritten.
      __insertionAdapterOfNomeItemMediaCategoryAssoc.insert(nomeItemMediaCategoryAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeItemMediaCategoryAssoc... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter: a key already in the table makes the insert throw, and the
      // rollback drops every row passed in this call.
      __insertionAdapterOfNomeItemMediaCategoryAssoc_1.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<NomeItemMediaCategoryAssoc> findAll() {
    final String _sql = "SELECT * FROM NomeItemMediaCategoryAssoc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without a transaction; the cursor and the pooled query are both released in the finally
    // block, whether mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws at
      // once instead of reading the wrong data.
      final int _cursorIndexOfMediaCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCategoryId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // The list is sized from the row count; an empty table yields an empty list.
      final List<NomeItemMediaCategoryAssoc> _result = new ArrayList<NomeItemMediaCategoryAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemMediaCategoryAssoc _item;
        final String _tmpMediaCategoryId;
        _tmpMediaCategoryId = _cursor.getString(_cursorIndexOfMediaCategoryId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        _item = new NomeItemMediaCategoryAssoc(_tmpMediaCategoryId,_tmpItemId,_tmpVariantParentId,_tmpIsRemoved);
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
  public List<String> findMediaCategoryForeignKeys() {
    // Returns each mediaCategoryId with no NomeMediaCategory row of that id, one entry per link
    // row, so an id dangling in three link rows appears three times; NULL ids are left out.
    final String _sql = "SELECT nomeItemMediaCategoryAssoc.mediaCategoryId FROM NomeItemMediaCategoryAssoc nomeItemMediaCategoryAssoc WHERE nomeItemMediaCategoryAssoc.mediaCategoryId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMediaCategory nomeMediaCategory WHERE nomeMediaCategory.id = nomeItemMediaCategoryAssoc.mediaCategoryId)";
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
  @NonNull
  public List<NomeItemFKResult> findMenuItemForeignKeys() {
    // Reports link rows with no NomeItem row matching both itemId and variantParentId; SQL
    // equality with NULL is never true, so a NULL in either column on either side counts as no
    // match.
    final String _sql = "SELECT nomeItemMediaCategoryAssoc.itemId as itemId, nomeItemMediaCategoryAssoc.variantParentId as variantParentId FROM NomeItemMediaCategoryAssoc nomeItemMediaCategoryAssoc WHERE NOT EXISTS ( SELECT 1 FROM NomeItem nomeItem WHERE nomeItemMediaCategoryAssoc.itemId = nomeItem.id AND nomeItemMediaCategoryAssoc.variantParentId = nomeItem.variantParentId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NomeItemFKResult> _result = new ArrayList<NomeItemFKResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemFKResult _item;
        final String _tmpItemId;
        // Columns are read by position, 0 and 1, in the order of the SELECT list.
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
}
