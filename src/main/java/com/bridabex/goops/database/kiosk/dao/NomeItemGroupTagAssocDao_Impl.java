/*
 * Stores and reads association rows that pair a variant parent id with a group tag id, each
 * carrying a nullable removed flag, through an Android Room database. The constructor builds four
 * statement adapters on one shared database handle. Each write method opens a transaction, passes
 * its input to one adapter, and marks the transaction successful before ending it, so an exception
 * leaves nothing committed. Read methods acquire a pooled query, map cursor rows into results, and
 * close the cursor and release the query in finally blocks. Two of the reads list association keys
 * that have no matching row in NomeGroupTag or NomeItem.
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

import com.bridabex.goops.database.kiosk.NomeItemGroupTagAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeItemGroupTagAssocDao_Impl extends NomeItemGroupTagAssocDao {
  // Shared database handle; every method asserts it is not inside a suspending transaction before
  // it touches it.
  private final RoomDatabase __db;

  // Upsert adapter: on a conflict the existing row is replaced instead of the insert failing. The
  // list insert and the single-entity insert use it.
  private final EntityInsertionAdapter<NomeItemGroupTagAssoc> __insertionAdapterOfNomeItemGroupTagAssoc;

  // Writes the same columns as the adapter above, but with OR ABORT, so a conflict throws. Only
  // the varargs insert uses it.
  private final EntityInsertionAdapter<NomeItemGroupTagAssoc> __insertionAdapterOfNomeItemGroupTagAssoc_1;

  // Deletes by the pair of variantParentId and groupTagId, the same pair that the update adapter
  // matches on.
  private final EntityDeletionOrUpdateAdapter<NomeItemGroupTagAssoc> __deletionAdapterOfNomeItemGroupTagAssoc;

  private final EntityDeletionOrUpdateAdapter<NomeItemGroupTagAssoc> __updateAdapterOfNomeItemGroupTagAssoc;

  public NomeItemGroupTagAssocDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeItemGroupTagAssoc = new EntityInsertionAdapter<NomeItemGroupTagAssoc>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeItemGroupTagAssoc` (`variantParentId`,`groupTagId`,`isRemoved`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeItemGroupTagAssoc value) {
        stmt.bindString(1, value.getVariantParentId());
        stmt.bindString(2, value.getGroupTagId());
        final Integer _tmp;
        // Three-state mapping: null stays SQL NULL, true becomes 1 and false becomes 0, so a row
        // can be stored with no removed state at all.
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfNomeItemGroupTagAssoc_1 = new EntityInsertionAdapter<NomeItemGroupTagAssoc>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeItemGroupTagAssoc` (`variantParentId`,`groupTagId`,`isRemoved`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeItemGroupTagAssoc value) {
        stmt.bindString(1, value.getVariantParentId());
        stmt.bindString(2, value.getGroupTagId());
        final Integer _tmp;
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfNomeItemGroupTagAssoc = new EntityDeletionOrUpdateAdapter<NomeItemGroupTagAssoc>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeItemGroupTagAssoc` WHERE `variantParentId` = ? AND `groupTagId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeItemGroupTagAssoc value) {
        stmt.bindString(1, value.getVariantParentId());
        stmt.bindString(2, value.getGroupTagId());
      }
    };
    this.__updateAdapterOfNomeItemGroupTagAssoc = new EntityDeletionOrUpdateAdapter<NomeItemGroupTagAssoc>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeItemGroupTagAssoc` SET `variantParentId` = ?,`groupTagId` = ?,`isRemoved` = ? WHERE `variantParentId` = ? AND `groupTagId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeItemGroupTagAssoc value) {
        stmt.bindString(1, value.getVariantParentId());
        stmt.bindString(2, value.getGroupTagId());
        final Integer _tmp;
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Parameters 4 and 5 repeat the entity's own key. The WHERE clause therefore finds the row
        // by the key being written, and update cannot move a row to a different key.
        stmt.bindString(4, value.getVariantParentId());
        stmt.bindString(5, value.getGroupTagId());
      }
    };
  }

  // Every column is bound as a string or an integer, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeItemGroupTagAssoc> findAll() {
    final String _sql = "SELECT * FROM NomeItemGroupTagAssoc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction that is marked successful only after every row has been
    // mapped; the outer finally ends it even if mapping throws.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfGroupTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTagId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // The list is sized to the cursor's row count, and an empty table gives an empty list.
        final List<NomeItemGroupTagAssoc> _result = new ArrayList<NomeItemGroupTagAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeItemGroupTagAssoc _item;
          final String _tmpVariantParentId;
          _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          final String _tmpGroupTagId;
          _tmpGroupTagId = _cursor.getString(_cursorIndexOfGroupTagId);
          // The constructor takes only the two keys, so the removed flag is applied afterwards
          // through the setter.
          _item = new NomeItemGroupTagAssoc(_tmpVariantParentId,_tmpGroupTagId);
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          // The stored flag maps back as follows: NULL gives null, 0 gives false and any non-zero
          // value gives true (1 gives true).
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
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
    // There is no DISTINCT, so a missing tag id appears once per association row. For example, two
    // rows that both point to an absent tag "g" give ["g", "g"].
    final String _sql = "SELECT nomeItemGroupTagAssoc.groupTagId FROM NomeItemGroupTagAssoc nomeItemGroupTagAssoc WHERE nomeItemGroupTagAssoc.groupTagId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeGroupTag nomeGroupTag WHERE nomeGroupTag.id = nomeItemGroupTagAssoc.groupTagId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike findAll, this single query runs without an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmp;
        _tmp = _cursor.getString(0);
        _result.add(_tmp);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findVariantParentIdForeignKey() {
    // A variantParentId counts as orphaned when no NomeItem row has the same variantParentId.
    // Duplicates repeat just as in the group tag check.
    final String _sql = "SELECT nomeItemGroupTagAssoc.variantParentId FROM NomeItemGroupTagAssoc nomeItemGroupTagAssoc WHERE nomeItemGroupTagAssoc.variantParentId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeItem nomeItem WHERE nomeItem.variantParentId = nomeItemGroupTagAssoc.variantParentId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmp;
        _tmp = _cursor.getString(0);
        _result.add(_tmp);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeItemGroupTagAssoc> nomeItemGroupTagAssocs) {
    // The whole list goes in one transaction. If any row throws, endTransaction runs without
    // success and every row of the list is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeItemGroupTagAssoc.insert(nomeItemGroupTagAssocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeItemGroupTagAssoc nomeItemGroupTagAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on the key pair. A row that matches nothing simply deletes nothing, and the
      // affected count returned by handle is not used.
      __deletionAdapterOfNomeItemGroupTagAssoc.handle(nomeItemGroupTagAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeItemGroupTagAssoc nomeItemGroupTagAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT makes a constraint conflict throw, and the transaction is then ended
      // without being marked successful.
      __updateAdapterOfNomeItemGroupTagAssoc.handle(nomeItemGroupTagAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeItemGroupTagAssoc assoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This single insert goes through the REPLACE adapter, so an existing row with the same key
      // is overwritten.
      __insertionAdapterOfNomeItemGroupTagAssoc.insert(assoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeItemGroupTagAssoc... assocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the other two inserts, the varargs form uses the ABORT adapter. One conflicting row
      // throws, and the whole batch is rolled back because success is never marked.
      __insertionAdapterOfNomeItemGroupTagAssoc_1.insert(assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
