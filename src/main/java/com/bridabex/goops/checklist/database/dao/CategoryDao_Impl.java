/*
 * Stores and loads Category rows in the categories table. The constructor builds four reusable
 * statement adapters: two INSERT variants that differ only in conflict handling (REPLACE vs
 * ABORT), a DELETE matched on key, and an UPDATE that rewrites every column of the row whose key
 * matches. Each public method wraps its single adapter call or query in a transaction on the
 * shared __db and marks it successful only after the work returns. Dates pass through Converters
 * as strings in both directions, isRemoved is stored as 1 or 0, and get rebuilds one Category from
 * the first row matching both key and location.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.Category;
import com.bridabex.goops.checklist.database.Converters;

import java.util.List;

public final class CategoryDao_Impl extends CategoryDao {
  /**
   * Shared by all four adapters and every method; each method's transaction begins and ends on it.
   */
  private final f_2 __db;

  /**
   * Used by insertAll and the single-entity insert; INSERT OR REPLACE means a row that clashes on
   * a unique constraint is replaced instead of raising an error.
   */
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  /**
   * Used only by the varargs insert; INSERT OR ABORT makes a constraint clash fail that statement
   * rather than overwrite the existing row.
   */
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory_1;

  private final b_2<Category> __deletionAdapterOfCategory;

  /**
   * Used by both update and updateAll, so both write every column, not just changed ones.
   */
  private final b_2<Category> __updateAdapterOfCategory;

  public CategoryDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `categories`(`key`,`name`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions must match the column list in createQuery: 1 to 9 are key, name,
      // desc, createdDate, updatedDate, createdBy, locationId, isRemoved, syncState. Each object
      // field is checked for null so that null and non-null values go through separate statement
      // calls.
      @Override
      public void bind(b.r.a.f_2 stmt, Category value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getDesc());
        }
        final String _tmp;
        // The date is converted to a string first, and the null check applies to the converted
        // string, not to the date itself.
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        // isRemoved has no null case; true is written as 1 and false as 0.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        // syncState is a primitive int, so it is bound directly with no null branch.
        stmt.a(9, value.getSyncState());
      }
    };
    this.__insertionAdapterOfCategory_1 = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `categories`(`key`,`name`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Binds exactly as the REPLACE adapter does; only the conflict clause in the SQL differs, so
      // a column change must be made in both adapters.
      @Override
      public void bind(b.r.a.f_2 stmt, Category value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getDesc());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
      }
    };
    this.__deletionAdapterOfCategory = new b_2<Category>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `categories` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, Category value) {
        // Only the key is bound, so every other field of the passed Category has no effect on
        // which row is deleted.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfCategory = new b_2<Category>(__db) {
      @Override
      public String createQuery() {
        // The key appears twice, once in SET and once in WHERE, so position 10 carries the same
        // key as position 1 and the row's key is rewritten to its own value.
        return "UPDATE OR ABORT `categories` SET `key` = ?,`name` = ?,`desc` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, Category value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getDesc());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
        // Position 10 fills the WHERE clause; an update whose key matches no row changes nothing.
        if (value.getKey() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getKey());
        }
      }
    };
  }

  @Override
  public Category get(String key, String locationId) {
    // Position 1 is bound to key and position 2 to locationId before the query runs.
    final String _sql = "SELECT * FROM categories WHERE `key` = ? AND locationId = ?";
    final int _argCount = 2;
    final i_2 _statement = i_2.b(_sql, _argCount);
    int _argIndex = 1;
    if (key == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    // Even this read runs inside a transaction; the inner finally closes the cursor before the
    // outer finally ends the transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column indices are looked up by name once; getColumnIndexOrThrow throws
        // IllegalArgumentException if a column is absent, before any row is read.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final Category _result;
        // Only the first row is used; an empty result makes moveToFirst return false and the
        // method returns null.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDesc;
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          // Key, name and desc go through the constructor; the remaining columns are applied by
          // setters afterwards.
          _result = new Category(_tmpKey,_tmpName,_tmpDesc);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          // The stored string is turned back into a date by Converters, mirroring fromDateTime on
          // the write side.
          _result.setCreatedDate(Converters.toDateTime(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _result.setUpdatedDate(Converters.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
          // Any nonzero stored value reads as removed: 1 or 2 both give true, and only 0 gives
          // false.
          _tmpRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Marked successful only after the Category is built, so an exception while reading skips
        // this line while endTransaction still runs.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends Category> category) {
    // The whole list is inserted under one transaction using the REPLACE adapter, so an existing
    // row clashing on a unique key is overwritten.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends Category> category) {
    __db.beginTransaction();
    try {
      // handleMultiple applies the UPDATE to every element of the list within the one transaction.
      __updateAdapterOfCategory.handleMultiple(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Category category) {
    __db.beginTransaction();
    try {
      // The row is matched by key alone, as bound in the deletion adapter.
      __deletionAdapterOfCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Category category) {
    __db.beginTransaction();
    try {
      // Rewrites all nine columns of the row whose key equals the entity's key.
      __updateAdapterOfCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Category... category) {
    // Unlike the other inserts, this uses the ABORT adapter, so a clash throws,
    // setTransactionSuccessful is skipped, and endTransaction still runs in finally.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory_1.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Category category) {
    // Uses the REPLACE adapter, so this single insert overwrites a clashing row where the varargs
    // insert would fail.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
