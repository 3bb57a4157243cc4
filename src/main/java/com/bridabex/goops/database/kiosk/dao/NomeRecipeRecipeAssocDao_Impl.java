/*
 * Moves NomeRecipeRecipeAssoc rows between the Room/SQLite table and entity objects. The
 * constructor builds four statement adapters over the shared RoomDatabase: INSERT OR REPLACE,
 * INSERT OR ABORT, DELETE and UPDATE OR ABORT. The delete and update adapters match rows by the
 * recipeId and assignedRecipeId pair. Each write method wraps a single adapter call in its own
 * transaction. The read methods run fixed SELECTs, copy cursor rows into new lists, and close the
 * cursor and release the query in finally blocks.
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

import com.bridabex.goops.database.kiosk.NomeRecipeRecipeAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeRecipeRecipeAssocDao_Impl extends NomeRecipeRecipeAssocDao {
  // The one database that every adapter and query uses; each write method opens and ends its
  // transaction here.
  private final RoomDatabase __db;

  // Used by insertAll and the single-entity insert: a row that conflicts on a key is replaced
  // rather than causing a failure.
  private final EntityInsertionAdapter<NomeRecipeRecipeAssoc> __insertionAdapterOfNomeRecipeRecipeAssoc;

  // Used only by the varargs insert: a key conflict makes the statement throw instead of replacing
  // the existing row.
  private final EntityInsertionAdapter<NomeRecipeRecipeAssoc> __insertOrAbortAdapterOfNomeRecipeRecipeAssoc;

  // Matches rows only by the recipeId and assignedRecipeId pair, so the entity's other fields have
  // no effect on which row is deleted.
  private final EntityDeletionOrUpdateAdapter<NomeRecipeRecipeAssoc> __deletionAdapterOfNomeRecipeRecipeAssoc;

  // Rewrites all eight columns of the row whose recipeId and assignedRecipeId match the entity's.
  private final EntityDeletionOrUpdateAdapter<NomeRecipeRecipeAssoc> __updateAdapterOfNomeRecipeRecipeAssoc;

  public NomeRecipeRecipeAssocDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeRecipeRecipeAssoc = new EntityInsertionAdapter<NomeRecipeRecipeAssoc>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeRecipeRecipeAssoc` (`recipeId`,`assignedRecipeId`,`factor`,`displayName`,`secDisplayName`,`factorUom`,`displayOrder`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeRecipeRecipeAssoc entity) {
        // The two key columns are bound with no null branch, unlike the six columns after them, so
        // callers must supply both ids.
        statement.bindString(1, entity.getRecipeId());
        statement.bindString(2, entity.getAssignedRecipeId());
        if (entity.getFactor() == null) {
          statement.bindNull(3);
        } else {
          // The factor is written as a double, but findAll reads it back with getFloat, so it
          // returns with only float precision.
          statement.bindDouble(3, entity.getFactor());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSecDisplayName());
        }
        if (entity.getFactorUom() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFactorUom());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDisplayOrder());
        }
        // The flag has three states: true is stored as 1, false as 0 and null as SQL NULL; findAll
        // reverses this mapping.
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
      }
    };
    // Same binding as the REPLACE adapter; only the conflict clause in the SQL differs.
    this.__insertOrAbortAdapterOfNomeRecipeRecipeAssoc = new EntityInsertionAdapter<NomeRecipeRecipeAssoc>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeRecipeRecipeAssoc` (`recipeId`,`assignedRecipeId`,`factor`,`displayName`,`secDisplayName`,`factorUom`,`displayOrder`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeRecipeRecipeAssoc entity) {
        statement.bindString(1, entity.getRecipeId());
        statement.bindString(2, entity.getAssignedRecipeId());
        if (entity.getFactor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getFactor());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSecDisplayName());
        }
        if (entity.getFactorUom() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFactorUom());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDisplayOrder());
        }
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
      }
    };
    this.__deletionAdapterOfNomeRecipeRecipeAssoc = new EntityDeletionOrUpdateAdapter<NomeRecipeRecipeAssoc>(__db) {
      @Override
      protected String createQuery() {
        // Parameters 1 and 2 are bound from the same getters used as the insert keys, so a delete
        // targets exactly one stored pair.
        return "DELETE FROM `NomeRecipeRecipeAssoc` WHERE `recipeId` = ? AND `assignedRecipeId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeRecipeRecipeAssoc entity) {
        statement.bindString(1, entity.getRecipeId());
        statement.bindString(2, entity.getAssignedRecipeId());
      }
    };
    this.__updateAdapterOfNomeRecipeRecipeAssoc = new EntityDeletionOrUpdateAdapter<NomeRecipeRecipeAssoc>(__db) {
      @Override
      protected String createQuery() {
        // SET writes the key columns back with the values the WHERE clause matches on (parameters
        // 9 and 10 come from the same getters), so keys never change. An entity with no matching
        // row updates nothing and raises no error.
        return "UPDATE OR ABORT `NomeRecipeRecipeAssoc` SET `recipeId` = ?,`assignedRecipeId` = ?,`factor` = ?,`displayName` = ?,`secDisplayName` = ?,`factorUom` = ?,`displayOrder` = ?,`isRemoved` = ? WHERE `recipeId` = ? AND `assignedRecipeId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeRecipeRecipeAssoc entity) {
        statement.bindString(1, entity.getRecipeId());
        statement.bindString(2, entity.getAssignedRecipeId());
        if (entity.getFactor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getFactor());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSecDisplayName());
        }
        if (entity.getFactorUom() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFactorUom());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDisplayOrder());
        }
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        // Parameters 9 and 10 fill the WHERE clause after the eight SET values.
        statement.bindString(9, entity.getRecipeId());
        statement.bindString(10, entity.getAssignedRecipeId());
      }
    };
  }

  // Returns an empty list because no type converters are needed; the Boolean flag is converted to
  // and from 0/1 inline in the binders and in findAll.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeRecipeRecipeAssoc> findAll() {
    final String _sql = "SELECT * FROM NomeRecipeRecipeAssoc";
    // The query takes zero bind arguments; the pooled statement is returned to the pool by
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rejects running this blocking query inside a suspending transaction before any cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column index by name once before the loop and throws if the result lacks a
      // column.
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
      final int _cursorIndexOfAssignedRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedRecipeId");
      final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
      final int _cursorIndexOfFactorUom = CursorUtil.getColumnIndexOrThrow(_cursor, "factorUom");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<NomeRecipeRecipeAssoc> _result = new ArrayList<NomeRecipeRecipeAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeRecipeRecipeAssoc _item;
        final String _tmpRecipeId;
        _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
        final String _tmpAssignedRecipeId;
        _tmpAssignedRecipeId = _cursor.getString(_cursorIndexOfAssignedRecipeId);
        final Float _tmpFactor;
        if (_cursor.isNull(_cursorIndexOfFactor)) {
          _tmpFactor = null;
        } else {
          // A stored 0.1 comes back as 0.1f, the nearest float, not the original double.
          _tmpFactor = _cursor.getFloat(_cursorIndexOfFactor);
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
        final String _tmpFactorUom;
        if (_cursor.isNull(_cursorIndexOfFactorUom)) {
          _tmpFactorUom = null;
        } else {
          _tmpFactorUom = _cursor.getString(_cursorIndexOfFactorUom);
        }
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        }
        // The constructor takes seven values; isRemoved is not among them and is set on the object
        // afterwards.
        _item = new NomeRecipeRecipeAssoc(_tmpRecipeId,_tmpAssignedRecipeId,_tmpFactor,_tmpDisplayName,_tmpSecDisplayName,_tmpFactorUom,_tmpDisplayOrder);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        // A nonzero stored value becomes true, for example 2 gives true, 0 gives false and NULL
        // gives null.
        _item.setIsRemoved(_tmp == null ? null : _tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findAssignedRecipeForeignKey() {
    // Finds assignedRecipeId values that have no NomeRecipe row with that id. Null ids are
    // excluded, and since there is no DISTINCT, a missing id appears once for each association row
    // that holds it.
    final String _sql = "SELECT nomeRecipeRecipeAssoc.assignedRecipeId FROM NomeRecipeRecipeAssoc nomeRecipeRecipeAssoc WHERE nomeRecipeRecipeAssoc.assignedRecipeId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeRecipe nomeRecipe WHERE nomeRecipe.id = nomeRecipeRecipeAssoc.assignedRecipeId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the single selected column.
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
    // Same orphan check as findAssignedRecipeForeignKey, applied to recipeId, with the same
    // handling of nulls and repeats.
    final String _sql = "SELECT nomeRecipeRecipeAssoc.recipeId FROM NomeRecipeRecipeAssoc nomeRecipeRecipeAssoc WHERE nomeRecipeRecipeAssoc.recipeId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeRecipe nomeRecipe WHERE nomeRecipe.id = nomeRecipeRecipeAssoc.recipeId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the single selected column.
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
  public void insertAll(final List<? extends NomeRecipeRecipeAssoc> nomeRecipeRecipes) {
    __db.assertNotSuspendingTransaction();
    // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeRecipeRecipeAssoc.insert(nomeRecipeRecipes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeRecipeRecipeAssoc recipeUomAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row matches the pair, nothing is deleted and no error is raised.
      __deletionAdapterOfNomeRecipeRecipeAssoc.handle(recipeUomAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeRecipeRecipeAssoc recipeUomAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT; a failing update throws before setTransactionSuccessful, so the
      // transaction rolls back.
      __updateAdapterOfNomeRecipeRecipeAssoc.handle(recipeUomAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeRecipeRecipeAssoc recipeUomAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so it behaves like insertAll with one element.
      __insertionAdapterOfNomeRecipeRecipeAssoc.insert(recipeUomAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeRecipeRecipeAssoc... recipeUomAssocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the other two inserts, this uses ABORT: one key clash throws, and the whole array
      // is rolled back.
      __insertOrAbortAdapterOfNomeRecipeRecipeAssoc.insert(recipeUomAssocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
