/*
 * Stores NomeModifiableSetting rows in Room, each matched on an id string and an int type and
 * carrying a string value, and offers a lookup and a delete that take those two keys directly
 * instead of an entity. Each public method asserts it is not inside a suspending transaction, runs
 * its statement or adapter inside one transaction, marks success after the work completes and ends
 * the transaction in a finally block. insertAll and the single-entity insert replace an existing
 * row, while the varargs insert aborts on one.
 */
package com.bridabex.goops.database.interfaces;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.NomeModifiableSetting;

import java.util.Collections;
import java.util.List;

public final class NomeModifiableSettingDao_Impl extends NomeModifiableSettingDao {
  private final RoomDatabase __db;

  /**
   * REPLACE adapter for insertAll and the single-entity insert, so an existing id and type pair
   * gets its value overwritten.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeModifiableSetting;

  /**
   * ABORT adapter used only by the varargs insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeModifiableSetting_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeModifiableSetting;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeModifiableSetting;

  /**
   * Reusable statement behind deletePathfinderSettings; it runs the same SQL as the deletion
   * adapter but takes id and type as arguments instead of an entity.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePathfinderSettings;

  public NomeModifiableSettingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeModifiableSetting = new EntityInsertionAdapter<NomeModifiableSetting>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeModifiableSetting` (`id`,`type`,`value`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeModifiableSetting entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getType());
        // value is bound with bindString and no null check, like id.
        statement.bindString(3, entity.getValue());
      }
    };
    this.__insertionAdapterOfNomeModifiableSetting_1 = new EntityInsertionAdapter<NomeModifiableSetting>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeModifiableSetting` (`id`,`type`,`value`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeModifiableSetting entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindString(3, entity.getValue());
      }
    };
    this.__deletionAdapterOfNomeModifiableSetting = new EntityDeletionOrUpdateAdapter<NomeModifiableSetting>(__db) {
      @Override
      protected String createQuery() {
        // Matches on both id and type, so one id may hold several rows with different types and
        // only the given pair is removed.
        return "DELETE FROM `NomeModifiableSetting` WHERE `id` = ? AND `type` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeModifiableSetting entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getType());
      }
    };
    this.__updateAdapterOfNomeModifiableSetting = new EntityDeletionOrUpdateAdapter<NomeModifiableSetting>(__db) {
      @Override
      protected String createQuery() {
        // id and type are written in SET and matched in WHERE with the same values, bound at
        // placeholders 1, 2 and 4, 5, so update only changes value; a pair with no row changes
        // nothing.
        return "UPDATE OR ABORT `NomeModifiableSetting` SET `id` = ?,`type` = ?,`value` = ? WHERE `id` = ? AND `type` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeModifiableSetting entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindString(3, entity.getValue());
        statement.bindString(4, entity.getId());
        statement.bindLong(5, entity.getType());
      }
    };
    this.__preparedStmtOfDeletePathfinderSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `NomeModifiableSetting` WHERE `id` = ? AND `type` = ?";
        return _query;
      }
    };
  }

  /**
   * Empty, so no converter instances must be supplied when building the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deletePathfinderSettings(final String id, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePathfinderSettings.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL; since `id` = NULL is never true in SQL, such a call deletes
    // no rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    // Example: deletePathfinderSettings("p", 3) binds "p" to placeholder 1 and 3 to placeholder 2
    // and removes only that pair.
    _stmt.bindLong(_argIndex, type);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement can be acquired again even after a
      // failed delete.
      __preparedStmtOfDeletePathfinderSettings.release(_stmt);
    }
  }

  @Override
  public String getPathfinderSettings(final String id, final int type) {
    // Only the value column is selected, so the result is read from cursor column 0.
    final String _sql = "SELECT value FROM NomeModifiableSetting WHERE `id` = ? AND `type` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        if (_cursor.moveToFirst()) {
          // A stored NULL value and a missing row both return null, so a caller cannot tell them
          // apart from the result.
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
        }
        // Success is marked before returning; the cursor and pooled query are released before the
        // transaction ends.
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
  public void insertAll(final List<? extends NomeModifiableSetting> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are written in this one transaction, so a failure partway undoes the rows
      // written earlier in the call.
      __insertionAdapterOfNomeModifiableSetting.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeModifiableSetting obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is discarded here.
      __deletionAdapterOfNomeModifiableSetting.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeModifiableSetting obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeModifiableSetting.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeModifiableSetting obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeModifiableSetting.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeModifiableSetting... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, so an id and type pair that already exists makes the call throw
      // and rolls back every row it wrote.
      __insertionAdapterOfNomeModifiableSetting_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
