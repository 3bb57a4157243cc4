/*
 * Maps TimerFile objects to and from rows of the timerFile table through Room. Each write method
 * opens a transaction on the shared database, passes the entity to one of four prepared adapters,
 * marks the transaction successful and ends it in a finally block, so a thrown exception rolls the
 * write back. The type field is stored as an integer through EnumConverters in both directions,
 * and isRemoved as 0 or 1. The only read, get, treats rows flagged as removed as absent.
 */
package com.bridabex.goops.database.interfaces;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.TimerFile;
import com.bridabex.goops.typeconverters.EnumConverters;

import java.util.Collections;
import java.util.List;

public final class TimerFileDao_Impl extends TimerFileDao {
  /**
   * Shared database handle; every method asserts it is not inside a suspending transaction before
   * opening its own blocking one.
   */
  private final RoomDatabase __db;

  /**
   * Uses the REPLACE conflict rule, so inserting a TimerFile whose id already exists overwrites
   * that whole row instead of failing; insert(TimerFile) and insertAll go through this adapter.
   */
  private final EntityInsertionAdapter<TimerFile> __insertionAdapterOfTimerFile;

  /**
   * Binds exactly like the REPLACE adapter but uses ABORT, so an id already present throws;
   * because setTransactionSuccessful is then skipped, endTransaction rolls back every row of that
   * varargs batch.
   */
  private final EntityInsertionAdapter<TimerFile> __insertionAdapterOfTimerFile_1;

  /**
   * Matches by id alone, so only the id of the passed object matters; its other fields are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<TimerFile> __deletionAdapterOfTimerFile;

  /**
   * Rewrites every column of the row whose id matches, using ABORT if the new values break a
   * constraint.
   */
  private final EntityDeletionOrUpdateAdapter<TimerFile> __updateAdapterOfTimerFile;

  public TimerFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimerFile = new EntityInsertionAdapter<TimerFile>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder order here fixes the bind indexes 1 to 8 below; adding or reordering a
        // column means renumbering every bind call in the same adapter.
        return "INSERT OR REPLACE INTO `timerFile` (`id`,`url`,`isRemoved`,`type`,`storeNumber`,`createdDateLong`,`updatedDateLong`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TimerFile value) {
        stmt.bindString(1, value.id);
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        // Booleans are stored as integers; get turns any nonzero value back into true.
        final int _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The converter's Integer result is unboxed for bindLong, so it must be non-null for the
        // bind to succeed.
        final Integer _tmp_1 = EnumConverters.timerTypeToInt(value.getType());
        stmt.bindLong(4, _tmp_1);
        // storeNumber is bound without a null branch, unlike url and the nullable Long and Integer
        // columns.
        stmt.bindString(5, value.getStoreNumber());
        if (value.getCreatedDateLong() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCreatedDateLong());
        }
        if (value.getUpdatedDateLong() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUpdatedDateLong());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSyncStatus());
        }
      }
    };
    this.__insertionAdapterOfTimerFile_1 = new EntityInsertionAdapter<TimerFile>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `timerFile` (`id`,`url`,`isRemoved`,`type`,`storeNumber`,`createdDateLong`,`updatedDateLong`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TimerFile value) {
        stmt.bindString(1, value.id);
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        final int _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final Integer _tmp_1 = EnumConverters.timerTypeToInt(value.getType());
        stmt.bindLong(4, _tmp_1);
        stmt.bindString(5, value.getStoreNumber());
        if (value.getCreatedDateLong() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCreatedDateLong());
        }
        if (value.getUpdatedDateLong() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUpdatedDateLong());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSyncStatus());
        }
      }
    };
    this.__deletionAdapterOfTimerFile = new EntityDeletionOrUpdateAdapter<TimerFile>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `timerFile` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TimerFile value) {
        stmt.bindString(1, value.id);
      }
    };
    this.__updateAdapterOfTimerFile = new EntityDeletionOrUpdateAdapter<TimerFile>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice: SET id at index 1 and WHERE id at index 9, both bound from
        // value.id, so the key is written back to its own value and also used to find the row.
        return "UPDATE OR ABORT `timerFile` SET `id` = ?,`url` = ?,`isRemoved` = ?,`type` = ?,`storeNumber` = ?,`createdDateLong` = ?,`updatedDateLong` = ?,`syncStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TimerFile value) {
        stmt.bindString(1, value.id);
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        final int _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final Integer _tmp_1 = EnumConverters.timerTypeToInt(value.getType());
        stmt.bindLong(4, _tmp_1);
        stmt.bindString(5, value.getStoreNumber());
        if (value.getCreatedDateLong() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCreatedDateLong());
        }
        if (value.getUpdatedDateLong() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUpdatedDateLong());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSyncStatus());
        }
        // Binds the WHERE placeholder; if no row has this id, the update changes zero rows and
        // nothing is raised here.
        stmt.bindString(9, value.id);
      }
    };
  }

  /**
   * Returns an empty list because EnumConverters is called directly in the bind and read code.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public TimerFile get(final String id) {
    // Soft-deleted rows are filtered out: a row with id "a" and isRemoved 1 makes get("a") return
    // null exactly as if the row did not exist.
    final String _sql = "SELECT * FROM timerFile WHERE isRemoved = 0 AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Even this single read runs inside a transaction, which is marked successful just before
    // returning.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before reading; a missing column throws
        // rather than reading the wrong field.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final TimerFile _result;
        // Only the first matching row is read; an empty result yields null.
        if (_cursor.moveToFirst()) {
          _result = new TimerFile();
          _result.id = _cursor.getString(_cursorIndexOfId);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _result.setUrl(_tmpUrl);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any nonzero stored value counts as removed, not only 1.
          _tmpIsRemoved = _tmp != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfType);
          _result.setType(EnumConverters.intToTimerType(_tmp_1));
          final String _tmpStoreNumber;
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          _result.setStoreNumber(_tmpStoreNumber);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _result.setCreatedDateLong(_tmpCreatedDateLong);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _result.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _result.setSyncStatus(_tmpSyncStatus);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released on both the normal and the exception
        // path, before the outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TimerFile> timerFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so duplicates in the list or ids already stored overwrite rows;
      // all rows commit or roll back together.
      __insertionAdapterOfTimerFile.insert(timerFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TimerFile timerFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is discarded, so deleting an id that is not
      // stored is silent.
      __deletionAdapterOfTimerFile.handle(timerFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TimerFile timerFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTimerFile.handle(timerFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TimerFile timerFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-entity insert uses the REPLACE adapter, unlike the varargs overload.
      __insertionAdapterOfTimerFile.insert(timerFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TimerFile... timerFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs overload uses the ABORT adapter, so one existing id fails the whole call,
      // unlike insert(TimerFile) and insertAll.
      __insertionAdapterOfTimerFile_1.insert(timerFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
