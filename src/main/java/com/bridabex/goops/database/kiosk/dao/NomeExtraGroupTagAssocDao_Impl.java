/*
 * Maps NomeExtraGroupTagAssoc objects to and from rows of the NomeExtraGroupTagAssoc table through
 * Room, pairing an extraId with a groupTagId and an optional isRemoved flag. The constructor
 * builds four statement adapters up front, and the write methods pick one of them and run it
 * inside a transaction on the shared __db. findAll reads every row back into entities, and the two
 * find…ForeignKey queries list association ids that have no matching parent row in NomeExtra or
 * NomeGroupTag. Callers must not be inside a suspending transaction, because every method asserts
 * this before touching the database.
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

import com.bridabex.goops.database.kiosk.NomeExtraGroupTagAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeExtraGroupTagAssocDao_Impl extends NomeExtraGroupTagAssocDao {
  // Database shared by all adapters and queries; it supplies transactions, compiled statements and
  // cursors.
  private final RoomDatabase __db;

  // Used by insertAll and insert(entity): a row that conflicts on a constraint replaces the
  // existing one instead of failing.
  private final EntityInsertionAdapter<NomeExtraGroupTagAssoc> __insertionAdapterOfNomeExtraGroupTagAssoc;

  // Used only by the varargs insert: a conflicting row makes the statement throw instead of
  // overwriting.
  private final EntityInsertionAdapter<NomeExtraGroupTagAssoc> __insertionAdapterOfNomeExtraGroupTagAssoc_1;

  // Deletes by the pair extraId and groupTagId; isRemoved plays no part in matching.
  private final EntityDeletionOrUpdateAdapter<NomeExtraGroupTagAssoc> __deletionAdapterOfNomeExtraGroupTagAssoc;

  private final EntityDeletionOrUpdateAdapter<NomeExtraGroupTagAssoc> __updateAdapterOfNomeExtraGroupTagAssoc;

  public NomeExtraGroupTagAssocDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeExtraGroupTagAssoc = new EntityInsertionAdapter<NomeExtraGroupTagAssoc>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeExtraGroupTagAssoc` (`extraId`,`groupTagId`,`isRemoved`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeExtraGroupTagAssoc value) {
        stmt.bindString(1, value.getExtraId());
        stmt.bindString(2, value.getGroupTagId());
        final Integer _tmp;
        // Nullable Boolean becomes an SQLite integer, so true binds 1, false binds 0 and null
        // binds SQL NULL.
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfNomeExtraGroupTagAssoc_1 = new EntityInsertionAdapter<NomeExtraGroupTagAssoc>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeExtraGroupTagAssoc` (`extraId`,`groupTagId`,`isRemoved`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeExtraGroupTagAssoc value) {
        stmt.bindString(1, value.getExtraId());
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
    this.__deletionAdapterOfNomeExtraGroupTagAssoc = new EntityDeletionOrUpdateAdapter<NomeExtraGroupTagAssoc>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeExtraGroupTagAssoc` WHERE `extraId` = ? AND `groupTagId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeExtraGroupTagAssoc value) {
        stmt.bindString(1, value.getExtraId());
        stmt.bindString(2, value.getGroupTagId());
      }
    };
    this.__updateAdapterOfNomeExtraGroupTagAssoc = new EntityDeletionOrUpdateAdapter<NomeExtraGroupTagAssoc>(__db) {
      @Override
      protected String createQuery() {
        // The row is found by the entity's own extraId and groupTagId and then rewritten with the
        // same values plus isRemoved, so in effect only isRemoved changes.
        return "UPDATE OR ABORT `NomeExtraGroupTagAssoc` SET `extraId` = ?,`groupTagId` = ?,`isRemoved` = ? WHERE `extraId` = ? AND `groupTagId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeExtraGroupTagAssoc value) {
        stmt.bindString(1, value.getExtraId());
        stmt.bindString(2, value.getGroupTagId());
        final Integer _tmp;
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Parameters 4 and 5 fill the WHERE clause and repeat parameters 1 and 2.
        stmt.bindString(4, value.getExtraId());
        stmt.bindString(5, value.getGroupTagId());
      }
    };
  }

  // The entity needs no type converters, so this list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeExtraGroupTagAssoc> findAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NomeExtraGroupTagAssoc", 0);
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction so the cursor sees one consistent snapshot of the table.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfExtraId = CursorUtil.getColumnIndexOrThrow(_cursor, "extraId");
        final int _cursorIndexOfGroupTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTagId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // Sized from the row count; an empty table yields an empty list, never null.
        final List<NomeExtraGroupTagAssoc> _result = new ArrayList<NomeExtraGroupTagAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeExtraGroupTagAssoc _item;
          final String _tmpExtraId;
          _tmpExtraId = _cursor.getString(_cursorIndexOfExtraId);
          final String _tmpGroupTagId;
          _tmpGroupTagId = _cursor.getString(_cursorIndexOfGroupTagId);
          // Only the two ids go through the constructor; isRemoved is set afterwards through its
          // setter.
          _item = new NomeExtraGroupTagAssoc(_tmpExtraId,_tmpGroupTagId);
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Any non-zero stored value reads back as true, so 1 gives true, 0 gives false and NULL
          // stays null.
          _item.setIsRemoved(_tmp == null ? null : _tmp != 0);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and statement are released before endTransaction runs in the outer finally, even
        // when reading throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> findExtraForeignKey() {
    // Returns each extraId whose NomeExtra parent is missing. There is no DISTINCT, so an orphan
    // id used by three rows appears three times.
    final String _sql = " SELECT nomeExtraGroupTagAssoc.extraId FROM NomeExtraGroupTagAssoc nomeExtraGroupTagAssoc WHERE nomeExtraGroupTagAssoc.extraId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeExtra nomeExtra WHERE nomeExtra.id = nomeExtraGroupTagAssoc.extraId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike findAll, this read is not wrapped in an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The query selects one column, so index 0 holds the id.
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
  public List<String> findGroupTagForeignKey() {
    // Same orphan check as findExtraForeignKey, but against NomeGroupTag.id; duplicates are kept
    // here as well.
    final String _sql = "SELECT nomeExtraGroupTagAssoc.groupTagId FROM NomeExtraGroupTagAssoc nomeExtraGroupTagAssoc WHERE nomeExtraGroupTagAssoc.groupTagId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeGroupTag nomeGroupTag WHERE nomeGroupTag.id = nomeExtraGroupTagAssoc.groupTagId)";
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
  public void insertAll(List<? extends NomeExtraGroupTagAssoc> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction. If any row throws, setTransactionSuccessful is
      // skipped and every row of the call is rolled back.
      __insertionAdapterOfNomeExtraGroupTagAssoc.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NomeExtraGroupTagAssoc entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows from handle is discarded, so an entity with no matching row is
      // ignored without error.
      __deletionAdapterOfNomeExtraGroupTagAssoc.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NomeExtraGroupTagAssoc entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose key matches no row updates nothing and raises no error.
      __updateAdapterOfNomeExtraGroupTagAssoc.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeExtraGroupTagAssoc entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert uses the REPLACE adapter, so inserting the same pair twice leaves one row
      // holding the later isRemoved.
      __insertionAdapterOfNomeExtraGroupTagAssoc.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeExtraGroupTagAssoc... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs form uses the ABORT adapter instead, so a conflict throws. Earlier elements of
      // the same call are then rolled back, because the transaction ends without being marked
      // successful.
      __insertionAdapterOfNomeExtraGroupTagAssoc_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
