/*
 * Stores, clears and reads brand-to-user association pairs through Room on a shared RoomDatabase.
 * insertBrandUsers writes a list of pairs, nukeTable empties the table, and getAll reads every
 * pair back. Both writes run inside a transaction, so a failure part-way leaves the table as it
 * was.
 */
package com.bridabex.goops.nome.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.UserBrandAssoc;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserBrandDao_Impl extends UserBrandDao {
  private final RoomDatabase __db;

  /**
   * Insert adapter for association pairs; each pair is written with REPLACE on conflict.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserBrandAssoc;

  /**
   * Shared statement that empties the table; nukeTable acquires it and releases it on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public UserBrandDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBrandAssoc = new EntityInsertionAdapter<UserBrandAssoc>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique constraint instead of failing; a
        // missing brandId or userPublicId is bound as NULL.
        return "INSERT OR REPLACE INTO `UserBrandAssoc`(`brandId`,`userPublicId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBrandAssoc value) {
        if (value.getBrandId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBrandId());
        }
        if (value.getUserPublicId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserPublicId());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserBrandAssoc";
        return _query;
      }
    };
  }

  @Override
  public void insertBrandUsers(final List<UserBrandAssoc> assocs) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so either all pairs are kept or none are;
      // an empty list changes nothing.
      __insertionAdapterOfUserBrandAssoc.insert(assocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // Released in finally after the transaction ends, so the statement can be reused even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<UserBrandAssoc> getAll() {
    final String _sql = "SELECT * FROM UserBrandAssoc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfBrandId = _cursor.getColumnIndexOrThrow("brandId");
      final int _cursorIndexOfUserPublicId = _cursor.getColumnIndexOrThrow("userPublicId");
      // One association is built per row; an empty table gives an empty list, not null.
      final List<UserBrandAssoc> _result = new ArrayList<UserBrandAssoc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBrandAssoc _item;
        final String _tmpBrandId;
        _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
        final String _tmpUserPublicId;
        _tmpUserPublicId = _cursor.getString(_cursorIndexOfUserPublicId);
        _item = new UserBrandAssoc(_tmpBrandId,_tmpUserPublicId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
