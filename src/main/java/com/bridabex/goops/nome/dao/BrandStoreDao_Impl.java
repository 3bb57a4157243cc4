/*
 * Stores and reads BrandStoreModel rows through Room. The constructor prepares one
 * insert-or-replace adapter that binds four String fields, and insertBrandStores writes a whole
 * list through it in a single transaction. getAll maps every row back into a model by column name.
 */
package com.bridabex.goops.nome.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.BrandStoreModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BrandStoreDao_Impl extends BrandStoreDao {
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict writer, so re-inserting a store that clashes with an existing row
   * overwrites that row rather than failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBrandStoreModel;

  public BrandStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrandStoreModel = new EntityInsertionAdapter<BrandStoreModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BrandStoreModel`(`brandId`,`brandName`,`storeNumber`,`accessCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrandStoreModel value) {
        // Each null field binds SQL NULL instead, because bindString rejects null.
        if (value.getBrandId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBrandId());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrandName());
        }
        if (value.getStoreNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreNumber());
        }
        if (value.getAccessCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccessCode());
        }
      }
    };
  }

  @Override
  public void insertBrandStores(final List<BrandStoreModel> models) {
    // The list is written in one transaction: if any row throws, endTransaction runs without
    // setTransactionSuccessful and none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrandStoreModel.insert(models); 
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BrandStoreModel> getAll() {
    // There is no ORDER BY, so row order is whatever SQLite returns and callers should not rely on
    // it.
    final String _sql = "SELECT * FROM BrandStoreModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so a table missing any of the four columns throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfBrandId = _cursor.getColumnIndexOrThrow("brandId");
      final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brandName");
      final int _cursorIndexOfStoreNumber = _cursor.getColumnIndexOrThrow("storeNumber");
      final int _cursorIndexOfAccessCode = _cursor.getColumnIndexOrThrow("accessCode");
      final List<BrandStoreModel> _result = new ArrayList<BrandStoreModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BrandStoreModel _item;
        final String _tmpBrandId;
        _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        final String _tmpStoreNumber;
        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        final String _tmpAccessCode;
        _tmpAccessCode = _cursor.getString(_cursorIndexOfAccessCode);
        _item = new BrandStoreModel(_tmpBrandId,_tmpBrandName,_tmpStoreNumber,_tmpAccessCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and returns the pooled statement even when mapping
      // fails.
      _cursor.close();
      _statement.release();
    }
  }
}
