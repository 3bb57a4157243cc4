/*
 * Stores and reads pairs of a brand timer template id and a variant parent id in the
 * BrandTimerMenuItemAssoc table through Room. The constructor builds one prepared-statement
 * adapter for each kind of write. Each adapter binds the entity's two string fields in column
 * order. Each DAO method runs its work in its own transaction, which commits only when
 * setTransactionSuccessful runs before endTransaction. Reads map each cursor row back into a new
 * entity through its two-argument constructor, and every method first asserts it is not inside a
 * suspending transaction.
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
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.BrandTimerMenuItemAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BrandTimerMenuItemAssocDao_Impl extends BrandTimerMenuItemAssocDao {
  private final RoomDatabase __db;

  /**
   * Replacing inserter, used by the single insert and insertAll. A row that collides with an
   * existing one on a uniqueness constraint is overwritten, so inserting ("t1","v1") again is not
   * an error.
   */
  private final EntityInsertionAdapter<BrandTimerMenuItemAssoc> __insertionAdapterOfBrandTimerMenuItemAssoc;

  /**
   * Aborting inserter, used only by the varargs insert. A conflicting row raises an exception
   * instead of replacing the stored one.
   */
  private final EntityInsertionAdapter<BrandTimerMenuItemAssoc> __insertionAdapterOfBrandTimerMenuItemAssoc_1;

  private final EntityDeletionOrUpdateAdapter<BrandTimerMenuItemAssoc> __deletionAdapterOfBrandTimerMenuItemAssoc;

  private final EntityDeletionOrUpdateAdapter<BrandTimerMenuItemAssoc> __updateAdapterOfBrandTimerMenuItemAssoc;

  /**
   * Reusable compiled statement for deleteAllBrandTimers. Each acquire must be matched by a
   * release so that later calls can reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBrandTimers;

  public BrandTimerMenuItemAssocDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrandTimerMenuItemAssoc = new EntityInsertionAdapter<BrandTimerMenuItemAssoc>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrandTimerMenuItemAssoc entity) {
        statement.bindString(1, entity.getBrandTimerTemplateId());
        statement.bindString(2, entity.getVariantParentId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BrandTimerMenuItemAssoc` (`brandTimerTemplateId`,`variantParentId`) VALUES (?,?)";
      }
    };
    this.__insertionAdapterOfBrandTimerMenuItemAssoc_1 = new EntityInsertionAdapter<BrandTimerMenuItemAssoc>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrandTimerMenuItemAssoc entity) {
        statement.bindString(1, entity.getBrandTimerTemplateId());
        statement.bindString(2, entity.getVariantParentId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `BrandTimerMenuItemAssoc` (`brandTimerTemplateId`,`variantParentId`) VALUES (?,?)";
      }
    };
    this.__deletionAdapterOfBrandTimerMenuItemAssoc = new EntityDeletionOrUpdateAdapter<BrandTimerMenuItemAssoc>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrandTimerMenuItemAssoc entity) {
        statement.bindString(1, entity.getBrandTimerTemplateId());
        statement.bindString(2, entity.getVariantParentId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `BrandTimerMenuItemAssoc` WHERE `brandTimerTemplateId` = ? AND `variantParentId` = ?";
      }
    };
    this.__updateAdapterOfBrandTimerMenuItemAssoc = new EntityDeletionOrUpdateAdapter<BrandTimerMenuItemAssoc>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrandTimerMenuItemAssoc entity) {
        // Positions 1 and 2 fill the SET clause and positions 3 and 4 fill the WHERE clause, all
        // from the same entity, so the row is found by both columns together.
        statement.bindString(1, entity.getBrandTimerTemplateId());
        statement.bindString(2, entity.getVariantParentId());
        statement.bindString(3, entity.getBrandTimerTemplateId());
        statement.bindString(4, entity.getVariantParentId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `BrandTimerMenuItemAssoc` SET `brandTimerTemplateId` = ?,`variantParentId` = ? WHERE `brandTimerTemplateId` = ? AND `variantParentId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAllBrandTimers = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Removes every pairing for one template id, whatever its variant parent id.
        final String _query = "DELETE FROM BrandTimerMenuItemAssoc WHERE `brandTimerTemplateId` = ?";
        return _query;
      }
    };
  }

  /**
   * The entity has only String columns, so no type converters are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * With rows (t1,v1), (t1,v2) and (t2,v1), deleteAllBrandTimers("t1") removes the first two and
   * leaves (t2,v1). An id with no rows simply deletes nothing.
   */
  @Override
  public void deleteAllBrandTimers(final String brandTimerTemplateId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBrandTimers.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction begins and stays bound until the statement is
    // released.
    _stmt.bindString(_argIndex, brandTimerTemplateId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally, so the shared statement is returned even if the delete
      // or the transaction throws.
      __preparedStmtOfDeleteAllBrandTimers.release(_stmt);
    }
  }

  @Override
  public List<BrandTimerMenuItemAssoc> findAll() {
    final String _sql = "SELECT * FROM BrandTimerMenuItemAssoc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so setTransactionSuccessful is called before the list is
    // returned. If an exception occurs while reading, that call is skipped and endTransaction
    // rolls back.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfBrandTimerTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandTimerTemplateId");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        // The list is presized to the cursor's row count. An empty table yields an empty list,
        // never null.
        final List<BrandTimerMenuItemAssoc> _result = new ArrayList<BrandTimerMenuItemAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _tmpBrandTimerTemplateId;
          _tmpBrandTimerTemplateId = _cursor.getString(_cursorIndexOfBrandTimerTemplateId);
          final String _tmpVariantParentId;
          _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          final BrandTimerMenuItemAssoc _item = new BrandTimerMenuItemAssoc(_tmpBrandTimerTemplateId,_tmpVariantParentId);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Releasing the RoomSQLiteQuery hands it back to Room for reuse, so it must not be touched
        // after this point.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns null when no row has this template id. With (t1,v1) and (t1,v2) stored, LIMIT 1
   * returns just one of them, and with no ORDER BY the query does not fix which one.
   */
  @Override
  public BrandTimerMenuItemAssoc getBrandTimer(final String brandTimerTemplateId) {
    final String _sql = "SELECT * FROM BrandTimerMenuItemAssoc WHERE `brandTimerTemplateId` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, brandTimerTemplateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBrandTimerTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandTimerTemplateId");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final BrandTimerMenuItemAssoc _result;
      if (_cursor.moveToFirst()) {
        final String _tmpBrandTimerTemplateId;
        _tmpBrandTimerTemplateId = _cursor.getString(_cursorIndexOfBrandTimerTemplateId);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        _result = new BrandTimerMenuItemAssoc(_tmpBrandTimerTemplateId,_tmpVariantParentId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All rows go in through one transaction. Duplicates overwrite through REPLACE instead of
   * failing, and any other failure rolls back the whole batch.
   */
  @Override
  public void insertAll(final List<? extends BrandTimerMenuItemAssoc> assocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrandTimerMenuItemAssoc.insert(assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The argument is matched on both columns. An entity with no matching row deletes nothing and
   * raises no error.
   */
  @Override
  public void delete(final BrandTimerMenuItemAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBrandTimerMenuItemAssoc.handle(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BrandTimerMenuItemAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBrandTimerMenuItemAssoc.handle(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The single insert uses the replacing adapter, so a uniqueness conflict overwrites the stored
   * row instead of throwing.
   */
  @Override
  public void insert(final BrandTimerMenuItemAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrandTimerMenuItemAssoc.insert(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the single and list inserts, this one aborts on conflict. If the second of three
   * entities collides, the exception skips setTransactionSuccessful and endTransaction also rolls
   * back the first one.
   */
  @Override
  public void insert(final BrandTimerMenuItemAssoc... assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrandTimerMenuItemAssoc_1.insert(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
