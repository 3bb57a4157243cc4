/*
 * Maps rows of the NomeRecipeIngredientAssoc table to and from NomeRecipeIngredientAssoc objects.
 * Each row links a recipeId and an ingredientId and carries a quantity, a unit, two display names,
 * a display order and a nullable isRemoved flag. The constructor builds four statement adapters
 * over the shared RoomDatabase. Each write method wraps one adapter call in its own transaction.
 * The reads return either every row or the key values whose NomeIngredient or NomeRecipe target is
 * missing.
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

import com.bridabex.goops.database.kiosk.NomeRecipeIngredientAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NomeRecipeIngredientAssocDao_Impl extends NomeRecipeIngredientAssocDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement used by insertAll and the single-entity insert. A row
   * that conflicts on a unique constraint is overwritten with all eight column values.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeRecipeIngredientAssoc;

  /**
   * Holds the INSERT OR ABORT statement used only by the varargs insert. A conflict there throws
   * instead of overwriting.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeRecipeIngredientAssoc_1;

  /**
   * Holds the DELETE statement, which matches on the recipeId and ingredientId pair alone.
   * Quantity, names and flags are never compared.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeRecipeIngredientAssoc;

  /**
   * Holds the UPDATE statement, which binds ten parameters: eight new column values followed by
   * the two keys used to find the row.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeRecipeIngredientAssoc;

  public NomeRecipeIngredientAssocDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeRecipeIngredientAssoc = new EntityInsertionAdapter<NomeRecipeIngredientAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeRecipeIngredientAssoc` (`recipeId`,`ingredientId`,`quantity`,`uom`,`displayName`,`secDisplayName`,`displayOrder`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeRecipeIngredientAssoc entity) {
        // Both key columns are bound without a null check, so every entity written needs a
        // recipeId and an ingredientId. The six optional columns below each bind SQL NULL when
        // their getter returns null.
        statement.bindString(1, entity.getRecipeId());
        statement.bindString(2, entity.getIngredientId());
        if (entity.getQuantity() == null) {
          statement.bindNull(3);
        } else {
          // The Float quantity is widened to double for binding. findAll narrows it back with
          // getFloat, so a stored 2.5 returns as 2.5f.
          statement.bindDouble(3, entity.getQuantity());
        }
        if (entity.getUom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUom());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSecDisplayName());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(7);
        } else {
          // The Integer displayOrder is bound as a long and read back with getInt. A NULL order
          // stays null rather than becoming 0.
          statement.bindLong(7, entity.getDisplayOrder());
        }
        final Integer _tmp;
        // Encodes isRemoved as 1 for true, 0 for false and SQL NULL for null. findAll decodes this
        // same mapping.
        _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
      }
    };
    this.__insertionAdapterOfNomeRecipeIngredientAssoc_1 = new EntityInsertionAdapter<NomeRecipeIngredientAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeRecipeIngredientAssoc` (`recipeId`,`ingredientId`,`quantity`,`uom`,`displayName`,`secDisplayName`,`displayOrder`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeRecipeIngredientAssoc entity) {
        statement.bindString(1, entity.getRecipeId());
        statement.bindString(2, entity.getIngredientId());
        if (entity.getQuantity() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getQuantity());
        }
        if (entity.getUom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUom());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSecDisplayName());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDisplayOrder());
        }
        final Integer _tmp;
        _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
      }
    };
    this.__deletionAdapterOfNomeRecipeIngredientAssoc = new EntityDeletionOrUpdateAdapter<NomeRecipeIngredientAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `NomeRecipeIngredientAssoc` WHERE `recipeId` = ? AND `ingredientId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeRecipeIngredientAssoc entity) {
        statement.bindString(1, entity.getRecipeId());
        statement.bindString(2, entity.getIngredientId());
      }
    };
    this.__updateAdapterOfNomeRecipeIngredientAssoc = new EntityDeletionOrUpdateAdapter<NomeRecipeIngredientAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeRecipeIngredientAssoc` SET `recipeId` = ?,`ingredientId` = ?,`quantity` = ?,`uom` = ?,`displayName` = ?,`secDisplayName` = ?,`displayOrder` = ?,`isRemoved` = ? WHERE `recipeId` = ? AND `ingredientId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeRecipeIngredientAssoc entity) {
        statement.bindString(1, entity.getRecipeId());
        statement.bindString(2, entity.getIngredientId());
        if (entity.getQuantity() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getQuantity());
        }
        if (entity.getUom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUom());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSecDisplayName());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDisplayOrder());
        }
        final Integer _tmp;
        _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        // Parameters 9 and 10 repeat the entity's own keys for the WHERE clause. The key columns
        // are rewritten with the same values, so only the non-key columns can change. If the pair
        // is absent, zero rows are updated and no error is raised.
        statement.bindString(9, entity.getRecipeId());
        statement.bindString(10, entity.getIngredientId());
      }
    };
  }

  @Override
  public List<NomeRecipeIngredientAssoc> findAll() {
    final String _sql = "SELECT * FROM NomeRecipeIngredientAssoc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // This read runs without a transaction, so the query sees whatever is committed at the moment
    // it executes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once per call. A missing column throws here, before any
      // row is read.
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<NomeRecipeIngredientAssoc> _result = new ArrayList<NomeRecipeIngredientAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeRecipeIngredientAssoc _item;
        final String _tmpRecipeId;
        _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
        final String _tmpIngredientId;
        _tmpIngredientId = _cursor.getString(_cursorIndexOfIngredientId);
        final Float _tmpQuantity;
        // Each nullable column is tested with isNull first, because getFloat and getInt return 0
        // for NULL. That would make an absent quantity or order look like a real zero.
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        final String _tmpUom;
        if (_cursor.isNull(_cursorIndexOfUom)) {
          _tmpUom = null;
        } else {
          _tmpUom = _cursor.getString(_cursorIndexOfUom);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpSecDisplayName;
        if (_cursor.isNull(_cursorIndexOfSecDisplayName)) {
          _tmpSecDisplayName = null;
        } else {
          _tmpSecDisplayName = _cursor.getString(_cursorIndexOfSecDisplayName);
        }
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        }
        // The constructor takes the seven values that are not the flag. isRemoved is decoded
        // afterwards and applied through the setter.
        _item = new NomeRecipeIngredientAssoc(_tmpRecipeId,_tmpIngredientId,_tmpQuantity,_tmpUom,_tmpDisplayName,_tmpSecDisplayName,_tmpDisplayOrder);
        final Boolean _tmpIsRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        // Any nonzero integer decodes as true, 0 as false and NULL as null.
        _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
        _item.setIsRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the pooled query happen in finally, so both run even if
      // reading a row throws. The statement must not be used after release.
      _statement.release();
    }
  }

  @Override
  public List<String> findIngredientForeignKey() {
    // Lists ingredientId values with no NomeIngredient row of the same id, one entry per orphan
    // row, so the same id can repeat.
    final String _sql = "SELECT nomeRecipeIngredientAssoc.ingredientId FROM NomeRecipeIngredientAssoc nomeRecipeIngredientAssoc WHERE nomeRecipeIngredientAssoc.ingredientId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeIngredient nomeIngredient WHERE nomeIngredient.id = nomeRecipeIngredientAssoc.ingredientId)";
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
  public List<String> findRecipeForeignKey() {
    // Lists recipeId values with no NomeRecipe row of the same id, in the same way as the
    // ingredient check.
    final String _sql = "SELECT nomeRecipeIngredientAssoc.recipeId FROM NomeRecipeIngredientAssoc nomeRecipeIngredientAssoc WHERE nomeRecipeIngredientAssoc.recipeId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeRecipe nomeRecipe WHERE nomeRecipe.id = nomeRecipeIngredientAssoc.recipeId)";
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

  /**
   * All elements go through the replacing adapter inside one transaction. An exception on any
   * element rolls back the whole batch.
   */
  @Override
  public void insertAll(final List<? extends NomeRecipeIngredientAssoc> assocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeRecipeIngredientAssoc.insert(assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeRecipeIngredientAssoc nomeRecipeIngredientAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting a missing pair looks the same
      // as deleting an existing one.
      __deletionAdapterOfNomeRecipeIngredientAssoc.handle(nomeRecipeIngredientAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeRecipeIngredientAssoc nomeRecipeIngredientAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is matched by the entity's current keys, and the count of updated rows is not
      // returned.
      __updateAdapterOfNomeRecipeIngredientAssoc.handle(nomeRecipeIngredientAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeRecipeIngredientAssoc nomeRecipeIngredientAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing adapter, so re-inserting an existing key pair silently overwrites every
      // column of that row.
      __insertionAdapterOfNomeRecipeIngredientAssoc.insert(nomeRecipeIngredientAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeRecipeIngredientAssoc... assocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the aborting adapter. Unlike the single-entity and list inserts, a duplicate key pair
      // throws here and undoes the rest of the call.
      __insertionAdapterOfNomeRecipeIngredientAssoc_1.insert(assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No column here needs a type converter, because every column binds directly as a string, real
   * or integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
