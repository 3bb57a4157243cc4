/*
 * Reads and writes rows of the NomeIngredientGroupTagAssoc table, which links an ingredientId to a
 * groupTagId, through a RoomDatabase. The constructor builds four statement adapters once. Each
 * adapter binds an entity's fields to the positional ? markers of its fixed SQL. Each write method
 * wraps one adapter call in a transaction that commits only if setTransactionSuccessful is reached
 * and rolls back otherwise. findAll maps every row back into entities, and two lookup queries
 * return key values whose parent row is missing from NomeGroupTag or NomeIngredient.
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

import com.bridabex.goops.database.kiosk.NomeIngredientGroupTagAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public final class NomeIngredientGroupTagAssocDao_Impl extends NomeIngredientGroupTagAssocDao {
  /**
   * Shared by all four adapters and every query; each method opens its transactions and cursors on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert(item) and insertAll. With OR REPLACE, a row whose ingredientId and groupTagId
   * pair already exists is removed and written again, so repeating an insert does not throw.
   */
  private final EntityInsertionAdapter<NomeIngredientGroupTagAssoc> __insertionAdapterOfNomeIngredientGroupTagAssoc;

  /**
   * Used only by the varargs insert. With OR ABORT, a duplicate key pair throws; the exception
   * escapes before setTransactionSuccessful, so endTransaction rolls back every row of that call.
   */
  private final EntityInsertionAdapter<NomeIngredientGroupTagAssoc> __insertionAdapterOfNomeIngredientGroupTagAssoc_1;

  private final EntityDeletionOrUpdateAdapter<NomeIngredientGroupTagAssoc> __deletionAdapterOfNomeIngredientGroupTagAssoc;

  private final EntityDeletionOrUpdateAdapter<NomeIngredientGroupTagAssoc> __updateAdapterOfNomeIngredientGroupTagAssoc;

  public NomeIngredientGroupTagAssocDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeIngredientGroupTagAssoc = new EntityInsertionAdapter<NomeIngredientGroupTagAssoc>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeIngredientGroupTagAssoc entity
          ) {
        statement.bindString(1, entity.getIngredientId());
        statement.bindString(2, entity.getGroupTagId());
        final Integer _tmp;
        // isRemoved is a nullable Boolean kept in three states: null is stored as SQL NULL, true
        // as 1 and false as 0, so an unknown flag is not turned into false.
        _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeIngredientGroupTagAssoc` (`ingredientId`,`groupTagId`,`isRemoved`) VALUES (?,?,?)";
      }
    };
    this.__insertionAdapterOfNomeIngredientGroupTagAssoc_1 = new EntityInsertionAdapter<NomeIngredientGroupTagAssoc>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeIngredientGroupTagAssoc entity
          ) {
        statement.bindString(1, entity.getIngredientId());
        statement.bindString(2, entity.getGroupTagId());
        final Integer _tmp;
        _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeIngredientGroupTagAssoc` (`ingredientId`,`groupTagId`,`isRemoved`) VALUES (?,?,?)";
      }
    };
    this.__deletionAdapterOfNomeIngredientGroupTagAssoc = new EntityDeletionOrUpdateAdapter<NomeIngredientGroupTagAssoc>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeIngredientGroupTagAssoc entity
          ) {
        // Only the key pair is bound, so isRemoved plays no part in which row is deleted; a pair
        // that matches no row deletes nothing.
        statement.bindString(1, entity.getIngredientId());
        statement.bindString(2, entity.getGroupTagId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeIngredientGroupTagAssoc` WHERE `ingredientId` = ? AND `groupTagId` = ?";
      }
    };
    this.__updateAdapterOfNomeIngredientGroupTagAssoc = new EntityDeletionOrUpdateAdapter<NomeIngredientGroupTagAssoc>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeIngredientGroupTagAssoc entity
          ) {
        // Parameters 1 to 3 are the new column values and 4 and 5 are the WHERE key. Both pairs
        // come from the same entity, so the key is written back unchanged and only isRemoved can
        // change.
        statement.bindString(1, entity.getIngredientId());
        statement.bindString(2, entity.getGroupTagId());
        final Integer _tmp;
        _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindString(4, entity.getIngredientId());
        statement.bindString(5, entity.getGroupTagId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeIngredientGroupTagAssoc` SET `ingredientId` = ?,`groupTagId` = ?,`isRemoved` = ? WHERE `ingredientId` = ? AND `groupTagId` = ?";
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
  public List<NomeIngredientGroupTagAssoc> findAll() {
    final String _sql = "SELECT * FROM NomeIngredientGroupTagAssoc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // in that case.
    __db.assertNotSuspendingTransaction();
    // This read runs in its own transaction, unlike the two key lookups below, so all rows come
    // from one state of the table.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are found by name, not position, and a missing column throws instead of filling
        // the wrong field.
        final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientId");
        final int _cursorIndexOfGroupTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTagId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final List<NomeIngredientGroupTagAssoc> _result = new ArrayList<NomeIngredientGroupTagAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeIngredientGroupTagAssoc _item;
          final String _tmpIngredientId;
          _tmpIngredientId = _cursor.getString(_cursorIndexOfIngredientId);
          final String _tmpGroupTagId;
          _tmpGroupTagId = _cursor.getString(_cursorIndexOfGroupTagId);
          // The constructor takes only the two keys; isRemoved is filled in afterwards through its
          // setter.
          _item = new NomeIngredientGroupTagAssoc(_tmpIngredientId,_tmpGroupTagId);
          final Integer _tmpIsRemoved;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Any non-zero value reads as true, for example a stored 2 gives true, and NULL stays
          // null, mirroring the three-state binding in the adapters.
          _item.setIsRemoved(_tmpIsRemoved == null ? null : _tmpIsRemoved != 0);
          _result.add(_item);
        }
        // Marked successful only after the whole cursor has been mapped; if mapping throws,
        // endTransaction below rolls back instead of committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query object released on both normal return and
        // exceptions.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> findGroupTagForeignKey() {
    // Returns groupTagId values that have no NomeGroupTag row with that id. There is no DISTINCT,
    // so two link rows pointing at the same missing tag yield that id twice; an empty list means
    // every tag reference resolves.
    final String _sql = "SELECT nomeIngredientGroupTagAssoc.groupTagId FROM NomeIngredientGroupTagAssoc nomeIngredientGroupTagAssoc WHERE nomeIngredientGroupTagAssoc.groupTagId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeGroupTag nomeGroupTag WHERE nomeGroupTag.id = nomeIngredientGroupTagAssoc.groupTagId)";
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
  public List<String> findIngredientForeignKey() {
    // Same check for ingredientId against NomeIngredient. The IS NOT NULL test keeps NULL ids out,
    // since NULL never equals an id and would otherwise always count as missing.
    final String _sql = "SELECT nomeIngredientGroupTagAssoc.ingredientId FROM NomeIngredientGroupTagAssoc nomeIngredientGroupTagAssoc WHERE nomeIngredientGroupTagAssoc.ingredientId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeIngredient nomeIngredient WHERE nomeIngredient.id = nomeIngredientGroupTagAssoc.ingredientId)";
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
  public void insertAll(List<? extends NomeIngredientGroupTagAssoc> items) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes through the REPLACE adapter in one transaction, so either every item is
    // written or, if any row fails, none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeIngredientGroupTagAssoc.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NomeIngredientGroupTagAssoc item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the item's ingredientId and groupTagId only.
      __deletionAdapterOfNomeIngredientGroupTagAssoc.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NomeIngredientGroupTagAssoc item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeIngredientGroupTagAssoc.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeIngredientGroupTagAssoc item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Shares the REPLACE adapter with insertAll, so an existing pair is overwritten rather than
      // rejected.
      __insertionAdapterOfNomeIngredientGroupTagAssoc.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeIngredientGroupTagAssoc... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, so one duplicate pair undoes the whole batch, while the other two
      // inserts overwrite duplicates.
      __insertionAdapterOfNomeIngredientGroupTagAssoc_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
