/*
 * Reads and writes LicensingInfo rows in Room, each keyed by storeKey and holding an optional
 * jsonConfiguration string. Every public method asserts it is not inside a suspending transaction,
 * wraps its single adapter call or query in a transaction and marks success only after the work
 * completes, so a thrown exception rolls the call back. insertAll and the single-entity insert
 * replace an existing row with the same key, while the varargs insert aborts on one.
 */
package com.bridabex.goops.database.interfaces;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.sync.LicensingInfo;

import java.util.Collections;
import java.util.List;

public final class LicensingInfoDao_Impl extends LicensingInfoDao {
  private final RoomDatabase __db;

  /**
   * REPLACE adapter for insertAll and the single-entity insert: a second write with the same
   * storeKey overwrites the first.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLicensingInfo;

  /**
   * ABORT adapter used only by the varargs insert, where a storeKey that already exists makes the
   * call fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLicensingInfo_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLicensingInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLicensingInfo;

  public LicensingInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLicensingInfo = new EntityInsertionAdapter<LicensingInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `LicensingInfo` (`storeKey`,`jsonConfiguration`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final LicensingInfo entity) {
        statement.bindString(1, entity.getStoreKey());
        // jsonConfiguration may be null and is then stored as SQL NULL; storeKey is bound without
        // a null check.
        if (entity.getJsonConfiguration() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getJsonConfiguration());
        }
      }
    };
    this.__insertionAdapterOfLicensingInfo_1 = new EntityInsertionAdapter<LicensingInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `LicensingInfo` (`storeKey`,`jsonConfiguration`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final LicensingInfo entity) {
        statement.bindString(1, entity.getStoreKey());
        if (entity.getJsonConfiguration() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getJsonConfiguration());
        }
      }
    };
    this.__deletionAdapterOfLicensingInfo = new EntityDeletionOrUpdateAdapter<LicensingInfo>(__db) {
      @Override
      protected String createQuery() {
        // Matches on storeKey alone, so the entity's jsonConfiguration plays no part in which row
        // is deleted; an absent key deletes nothing.
        return "DELETE FROM `LicensingInfo` WHERE `storeKey` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final LicensingInfo entity) {
        statement.bindString(1, entity.getStoreKey());
      }
    };
    this.__updateAdapterOfLicensingInfo = new EntityDeletionOrUpdateAdapter<LicensingInfo>(__db) {
      @Override
      protected String createQuery() {
        // storeKey is both written and matched, bound to placeholders 1 and 3 with the same value,
        // so update never renames a key; a storeKey with no row changes nothing.
        return "UPDATE OR ABORT `LicensingInfo` SET `storeKey` = ?,`jsonConfiguration` = ? WHERE `storeKey` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final LicensingInfo entity) {
        statement.bindString(1, entity.getStoreKey());
        if (entity.getJsonConfiguration() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getJsonConfiguration());
        }
        statement.bindString(3, entity.getStoreKey());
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
  public LicensingInfo get(final String storeKey) {
    // Exact comparison, unlike the NOCASE tenant match used for BrandTimerTemplateHistory.
    final String _sql = "SELECT * FROM LicensingInfo WHERE storeKey =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, storeKey);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfStoreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "storeKey");
        final int _cursorIndexOfJsonConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonConfiguration");
        final LicensingInfo _result;
        // Only the first row is mapped; no matching row gives a null result.
        if (_cursor.moveToFirst()) {
          final String _tmpStoreKey;
          _tmpStoreKey = _cursor.getString(_cursorIndexOfStoreKey);
          final String _tmpJsonConfiguration;
          if (_cursor.isNull(_cursorIndexOfJsonConfiguration)) {
            _tmpJsonConfiguration = null;
          } else {
            _tmpJsonConfiguration = _cursor.getString(_cursorIndexOfJsonConfiguration);
          }
          _result = new LicensingInfo(_tmpStoreKey,_tmpJsonConfiguration);
        } else {
          _result = null;
        }
        // Success is marked before returning; the cursor and pooled query are released in the
        // inner finally before the transaction ends.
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
  public void insertAll(final List<? extends LicensingInfo> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is written in this one transaction, so a failure midway rolls back the ones
      // already written.
      __insertionAdapterOfLicensingInfo.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LicensingInfo obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLicensingInfo.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LicensingInfo obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLicensingInfo.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LicensingInfo obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLicensingInfo.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LicensingInfo... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, so any storeKey already present makes the whole call throw and
      // undoes its earlier rows.
      __insertionAdapterOfLicensingInfo_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
