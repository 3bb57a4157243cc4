/*
 * Maps rows of the NomeRecipeGroupTagAssoc table, which pair a recipeKey with a groupTagId plus a
 * nullable isRemoved flag, to and from NomeRecipeGroupTagAssoc objects over one shared
 * RoomDatabase. The constructor builds four statement adapters once, and every write method opens
 * its own transaction, calls one adapter and commits. A write that throws skips
 * setTransactionSuccessful, so its transaction rolls back. Two read methods return key values that
 * have no matching row in NomeGroupTag or NomeRecipe.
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

import com.bridabex.goops.database.kiosk.NomeRecipeGroupTagAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NomeRecipeGroupTagAssocDao_Impl extends NomeRecipeGroupTagAssocDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement. A new row that conflicts with a unique constraint
   * replaces the old row instead of failing. Both insertAll and the single-entity insert use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeRecipeGroupTagAssoc;

  /**
   * Holds the INSERT OR ABORT statement. Only the varargs insert uses it, so that overload throws
   * on a conflicting row where the other two insert methods overwrite.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeRecipeGroupTagAssoc_1;

  /**
   * Holds the DELETE statement. It matches rows by the recipeKey and groupTagId pair only, so
   * isRemoved plays no part in deciding what is deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeRecipeGroupTagAssoc;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeRecipeGroupTagAssoc;

  public NomeRecipeGroupTagAssocDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeRecipeGroupTagAssoc = new EntityInsertionAdapter<NomeRecipeGroupTagAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeRecipeGroupTagAssoc` (`recipeKey`,`groupTagId`,`isRemoved`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeRecipeGroupTagAssoc entity) {
        // The key columns are bound without a null check, so callers must set both recipeKey and
        // groupTagId before writing.
        statement.bindString(1, entity.getRecipeKey());
        statement.bindString(2, entity.getGroupTagId());
        final Integer _tmp;
        // Stores the nullable Boolean as a tri-state integer. true becomes 1, false becomes 0, and
        // null becomes SQL NULL. findAll reverses this mapping.
        _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfNomeRecipeGroupTagAssoc_1 = new EntityInsertionAdapter<NomeRecipeGroupTagAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeRecipeGroupTagAssoc` (`recipeKey`,`groupTagId`,`isRemoved`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeRecipeGroupTagAssoc entity) {
        statement.bindString(1, entity.getRecipeKey());
        statement.bindString(2, entity.getGroupTagId());
        final Integer _tmp;
        _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfNomeRecipeGroupTagAssoc = new EntityDeletionOrUpdateAdapter<NomeRecipeGroupTagAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `NomeRecipeGroupTagAssoc` WHERE `recipeKey` = ? AND `groupTagId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeRecipeGroupTagAssoc entity) {
        statement.bindString(1, entity.getRecipeKey());
        statement.bindString(2, entity.getGroupTagId());
      }
    };
    this.__updateAdapterOfNomeRecipeGroupTagAssoc = new EntityDeletionOrUpdateAdapter<NomeRecipeGroupTagAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET clause rewrites the key columns with the same values the WHERE clause matches
        // on. An update therefore cannot move a row to a new key pair; it only changes isRemoved.
        return "UPDATE OR ABORT `NomeRecipeGroupTagAssoc` SET `recipeKey` = ?,`groupTagId` = ?,`isRemoved` = ? WHERE `recipeKey` = ? AND `groupTagId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeRecipeGroupTagAssoc entity) {
        statement.bindString(1, entity.getRecipeKey());
        statement.bindString(2, entity.getGroupTagId());
        final Integer _tmp;
        _tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // Parameters 4 and 5 repeat the entity's keys for the WHERE clause. If no row has that
        // pair, nothing changes and no error is raised.
        statement.bindString(4, entity.getRecipeKey());
        statement.bindString(5, entity.getGroupTagId());
      }
    };
  }

  @Override
  public List<NomeRecipeGroupTagAssoc> findAll() {
    final String _sql = "SELECT * FROM NomeRecipeGroupTagAssoc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the other reads here, this one runs inside a transaction. The cursor is closed in the
    // inner finally block before endTransaction runs in the outer one.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if the table lacks one of these columns.
        final int _cursorIndexOfRecipeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeKey");
        final int _cursorIndexOfGroupTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTagId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final List<NomeRecipeGroupTagAssoc> _result = new ArrayList<NomeRecipeGroupTagAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeRecipeGroupTagAssoc _item;
          final String _tmpRecipeKey;
          _tmpRecipeKey = _cursor.getString(_cursorIndexOfRecipeKey);
          final String _tmpGroupTagId;
          _tmpGroupTagId = _cursor.getString(_cursorIndexOfGroupTagId);
          _item = new NomeRecipeGroupTagAssoc(_tmpRecipeKey,_tmpGroupTagId);
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          // The null check has to come before getInt, because getInt returns 0 for NULL. Without
          // it, a NULL would turn into false and the tri-state flag would be lost.
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Any nonzero value counts as true. For example, NULL reads as null, 0 as false, and 1
          // or 5 as true.
          _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
          _item.setIsRemoved(_tmpIsRemoved);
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
  public List<String> findGroupTagForeignKey() {
    // Returns groupTagId values that have no NomeGroupTag row with a matching id, that is,
    // dangling references. Each orphan row gives one entry, so repeats are possible. If nothing
    // dangles, the list is empty.
    final String _sql = "SELECT nomeRecipeGroupTagAssoc.groupTagId FROM NomeRecipeGroupTagAssoc nomeRecipeGroupTagAssoc WHERE nomeRecipeGroupTagAssoc.groupTagId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeGroupTag nomeGroupTag WHERE nomeGroupTag.id = nomeRecipeGroupTagAssoc.groupTagId)";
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
    // Same check as the group-tag lookup, but it lists recipeKey values with no matching
    // NomeRecipe id.
    final String _sql = "SELECT nomeRecipeGroupTagAssoc.recipeKey FROM NomeRecipeGroupTagAssoc nomeRecipeGroupTagAssoc WHERE nomeRecipeGroupTagAssoc.recipeKey IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeRecipe nomeRecipe WHERE nomeRecipe.id = nomeRecipeGroupTagAssoc.recipeKey)";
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
   * Writes the whole list through the replacing adapter in one transaction, so a failure on any
   * element rolls back all of them.
   */
  @Override
  public void insertAll(final List<? extends NomeRecipeGroupTagAssoc> assocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeRecipeGroupTagAssoc.insert(assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeRecipeGroupTagAssoc nomeRecipeGroupTagAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but that count is dropped here. Deleting a
      // pair that is absent has no visible effect.
      __deletionAdapterOfNomeRecipeGroupTagAssoc.handle(nomeRecipeGroupTagAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeRecipeGroupTagAssoc nomeRecipeGroupTagAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeRecipeGroupTagAssoc.handle(nomeRecipeGroupTagAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeRecipeGroupTagAssoc nomeRecipeGroupTagAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing adapter, so inserting an existing pair overwrites its isRemoved value.
      __insertionAdapterOfNomeRecipeGroupTagAssoc.insert(nomeRecipeGroupTagAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeRecipeGroupTagAssoc... assocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the aborting adapter. One conflicting element throws and rolls back every element of
      // the call.
      __insertionAdapterOfNomeRecipeGroupTagAssoc_1.insert(assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * These columns are plain strings and an integer-coded flag, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
