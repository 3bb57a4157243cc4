/*
 * Keeps rows of the PreppingThawingSchedule table in a Room SQLite database and reads them back.
 * Writes go through one insertion adapter and three reusable UPDATE statements, all built once in
 * the constructor over the shared RoomDatabase, plus a DELETE that is compiled on each call. Reads
 * bind their arguments, run the query, and copy each cursor row into a new PreppingThawingSchedule
 * by the same thirteen columns. Every method except the LiveData one first asserts it is not
 * inside a suspending transaction. Each then does its work in its own transaction, which commits
 * only if setTransactionSuccessful runs before endTransaction. Sync rows can be listed by status
 * with fetchUnsyncedPreppingThawingSchedule and moved in bulk to another status with
 * updatePreppingThawingScheduleSync.
 */
package com.bridabex.goops.database.interfaces.prepping;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PreppingThawingScheduleDao on a single RoomDatabase. The insertion adapter field is
 * declared with a raw type, so the unchecked-warning suppression covers its use. All statement
 * holders are final and are built in the constructor, so every method can use them from the first
 * call on.
 */
@SuppressWarnings("unchecked")
public final class PreppingThawingScheduleDao_Impl implements PreppingThawingScheduleDao {
  /**
   * The database that every method uses for its transactions, queries and compiled statements; the
   * constructor's caller supplies it, and it is never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR IGNORE statement for one entity or for a list of entities. It
   * is used only inside the transactions opened by the two insert methods.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPreppingThawingSchedule;

  /**
   * Reusable UPDATE that writes updatedDateLong, startTimeLong, endTimeLong and syncStatus for one
   * key. acquire hands out the compiled statement, and release must follow, or the next caller
   * compiles a fresh copy.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreppingThawingScheduleWithEndTime;

  /**
   * Reusable UPDATE that writes the same columns as the end-time variant except endTimeLong, which
   * it leaves as stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreppingThawingSchedule;

  /**
   * Reusable UPDATE that moves every row with one syncStatus value to another value, whatever its
   * key.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreppingThawingScheduleSync;

  /**
   * Builds only SQL text and holders here, so construction does not touch the database; each
   * statement is compiled lazily when it is first acquired.
   */
  public PreppingThawingScheduleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreppingThawingSchedule = new EntityInsertionAdapter<PreppingThawingSchedule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE, a row that would break a table constraint, such as a duplicate unique
        // key, is skipped without an error and the stored row stays unchanged. The thirteen column
        // names here must stay in the same order as the indexes 1 to 13 used in bind.
        return "INSERT OR IGNORE INTO `PreppingThawingSchedule` (`key`,`revisionKey`,`startTimeLong`,`scheduledStartDate`,`endTimeString`,`endTimeLong`,`day`,`templateKey`,`items`,`storeNumber`,`createdDateLong`,`updatedDateLong`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each entity field to its placeholder. Nullable fields bind SQL NULL when their
      // getter returns null, and the others bind with bindString or bindLong. Long and Integer
      // values both go through bindLong.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final PreppingThawingSchedule entity) {
        // key is bound without a null check, so it must be non-null; Android's bindString rejects
        // null with an IllegalArgumentException.
        stmt.bindString(1, entity.key);
        if (entity.getRevisionKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getRevisionKey());
        }
        if (entity.getStartTimeLong() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getStartTimeLong());
        }
        if (entity.getScheduledStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getScheduledStartDate());
        }
        if (entity.getEndTimeString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getEndTimeString());
        }
        if (entity.getEndTimeLong() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getEndTimeLong());
        }
        if (entity.getDay() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getDay());
        }
        if (entity.getTemplateKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getTemplateKey());
        }
        if (entity.getItems() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getItems());
        }
        // storeNumber is bound without a null check, just like key, so an entity with a null store
        // number cannot be inserted.
        stmt.bindString(10, entity.getStoreNumber());
        if (entity.getCreatedDateLong() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, entity.getUpdatedDateLong());
        }
        if (entity.getSyncStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, entity.getSyncStatus());
        }
      }
    };
    // Placeholders 1 to 4 are the new values and placeholder 5 is the key in the WHERE clause,
    // which matches the binding order in updatePreppingThawingScheduleWithEndTime.
    this.__preparedStmtOfUpdatePreppingThawingScheduleWithEndTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE PreppingThawingSchedule set updatedDateLong = ?, startTimeLong = ?, endTimeLong= ?, syncStatus = ? where `key` = ?";
        return _query;
      }
    };
    // Placeholders 1 to 3 are the new values and placeholder 4 is the key, as bound in
    // updatePreppingThawingSchedule.
    this.__preparedStmtOfUpdatePreppingThawingSchedule = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE PreppingThawingSchedule set updatedDateLong = ?, startTimeLong = ?, syncStatus = ? where `key` = ?";
        return _query;
      }
    };
    // Placeholder 1 is the new status and placeholder 2 is the status to match.
    // updatePreppingThawingScheduleSync binds its second argument first for this reason.
    this.__preparedStmtOfUpdatePreppingThawingScheduleSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE PreppingThawingSchedule set syncStatus = ? where syncStatus = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity in its own transaction; an ignored conflict still commits and leaves the
   * table as it was.
   */
  @Override
  public void insertPreppingThawingSchedule(final PreppingThawingSchedule preppingThawingSchedule) {
    // Throws if called from inside a suspending (coroutine) transaction, which a blocking call
    // like this one cannot take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreppingThawingSchedule.insert(preppingThawingSchedule);
      // Marks the work as done, so endTransaction commits; if insert throws, this line is skipped
      // and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so a failure part way through rolls back the rows
   * already added by this call. Rows ignored for a conflict do not stop the rest.
   */
  @Override
  public void insertPreppingThawingSchedules(
      final List<PreppingThawingSchedule> preppingThawingSchedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs the one compiled INSERT once for each element in list order.
      __insertionAdapterOfPreppingThawingSchedule.insert(preppingThawingSchedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets updatedDateLong, startTimeLong and syncStatus for the row with the given key and leaves
   * endTimeLong untouched. A null startTimeLong writes SQL NULL into the column. The changed-row
   * count is discarded, so an unknown key is a silent no-op.
   */
  @Override
  public void updatePreppingThawingSchedule(final String preppingThawingScheduleKey,
      final long updatedDateLong, final Long startTimeLong, final int syncStatus) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the outer finally releases it even if binding or
    // execution throws later.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreppingThawingSchedule.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updatedDateLong);
    _argIndex = 2;
    if (startTimeLong == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, startTimeLong);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, syncStatus);
    _argIndex = 4;
    // The key is bound last because it fills the WHERE placeholder 4; it must be non-null for
    // bindString.
    _stmt.bindString(_argIndex, preppingThawingScheduleKey);
    try {
      __db.beginTransaction();
      try {
        // The row count returned here is dropped, since the method returns void.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to its holder so the next call reuses it instead of compiling
      // another.
      __preparedStmtOfUpdatePreppingThawingSchedule.release(_stmt);
    }
  }

  /**
   * Same as updatePreppingThawingSchedule but also writes endTimeLong. A null startTimeLong or
   * endTimeLong stores NULL, so passing a null endTimeLong clears a recorded end time.
   */
  @Override
  public void updatePreppingThawingScheduleWithEndTime(final String preppingThawingScheduleKey,
      final long updatedDateLong, final Long startTimeLong, final Long endTimeLong,
      final int syncStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreppingThawingScheduleWithEndTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updatedDateLong);
    _argIndex = 2;
    if (startTimeLong == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, startTimeLong);
    }
    _argIndex = 3;
    // endTimeLong fills placeholder 3; for example, the arguments (key k, 5, 3, null, 1) store
    // updatedDateLong 5, startTimeLong 3, endTimeLong NULL and syncStatus 1 on row k.
    if (endTimeLong == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, endTimeLong);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, syncStatus);
    _argIndex = 5;
    _stmt.bindString(_argIndex, preppingThawingScheduleKey);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePreppingThawingScheduleWithEndTime.release(_stmt);
    }
  }

  /**
   * Rewrites syncStatus from one value to another across all matching rows and returns how many
   * rows changed. For example, with syncStatus 0 and value 1, three rows at status 0 become status
   * 1 and the result is 3.
   */
  @Override
  public int updatePreppingThawingScheduleSync(final Integer syncStatus, final Integer value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreppingThawingScheduleSync.acquire();
    int _argIndex = 1;
    // The second argument, value, is the new status and fills placeholder 1.
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, value);
    }
    _argIndex = 2;
    // The first argument is the status to match. A null here binds NULL, and because syncStatus =
    // NULL is never true in SQL, no row changes and the method returns 0.
    if (syncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, syncStatus);
    }
    try {
      __db.beginTransaction();
      try {
        // The count is read inside the transaction, but it is returned only after the finally
        // blocks end the transaction and release the statement.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePreppingThawingScheduleSync.release(_stmt);
    }
  }

  /**
   * Deletes every row whose key is in the list and returns the number deleted. Keys that match no
   * row are skipped, and a key repeated in the list counts only once.
   */
  @Override
  public int deleteSchedulesByKeys(final List<String> keys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PreppingThawingSchedule WHERE `key` IN(");
    final int _inputSize = keys.size();
    // The SQL is built with one placeholder per key, so a list of 3 gives IN(?,?,?). An empty list
    // gives IN(), which SQLite accepts; it matches nothing, and the method returns 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on every call because the placeholder count changes with the
    // list size, so it cannot be one of the shared statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is closed after the transaction ends, and any IOException from close is
      // dropped, so the row count already computed is still returned.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Returns the first row matching both key and store number, or null when none match. LIMIT 1
   * stops SQLite after one row.
   */
  @Override
  public PreppingThawingSchedule getPreppingThawingSchedule(final String preppingThawingScheduleKey,
      final String storeNo) {
    final String _sql = "SELECT * FROM PreppingThawingSchedule where `key` = ? and storeNumber = ? LIMIT 1";
    // Takes a query object from Room's shared pool sized for two arguments; it must be released in
    // the finally below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, preppingThawingScheduleKey);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNo);
    // The suspending-transaction check runs after binding but before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the query without a cancellation signal and without copying the cursor into memory,
      // so the cursor must stay open while rows are read and is closed in the finally.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name once, before the row is read. A missing column throws
        // instead of reading the wrong index, which matters because SELECT * follows whatever
        // columns the table has.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
        final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLong");
        final int _cursorIndexOfScheduledStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledStartDate");
        final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeString");
        final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLong");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
        final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
        final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final PreppingThawingSchedule _result;
        // moveToFirst returns false on an empty result, which leads to the null return below.
        if (_cursor.moveToFirst()) {
          _result = new PreppingThawingSchedule();
          // key is assigned to the public field directly, not through a setter, and is read
          // without a null check.
          _result.key = _cursor.getString(_cursorIndexOfKey);
          _result.setRevisionKey(_cursor.isNull(_cursorIndexOfRevisionKey) ? null : _cursor.getString(_cursorIndexOfRevisionKey));
          _result.setStartTimeLong(_cursor.isNull(_cursorIndexOfStartTimeLong) ? null : _cursor.getLong(_cursorIndexOfStartTimeLong));
          _result.setScheduledStartDate(_cursor.isNull(_cursorIndexOfScheduledStartDate) ? null : _cursor.getString(_cursorIndexOfScheduledStartDate));
          _result.setEndTimeString(_cursor.isNull(_cursorIndexOfEndTimeString) ? null : _cursor.getString(_cursorIndexOfEndTimeString));
          _result.setEndTimeLong(_cursor.isNull(_cursorIndexOfEndTimeLong) ? null : _cursor.getLong(_cursorIndexOfEndTimeLong));
          _result.setDay(_cursor.isNull(_cursorIndexOfDay) ? null : _cursor.getString(_cursorIndexOfDay));
          _result.setTemplateKey(_cursor.isNull(_cursorIndexOfTemplateKey) ? null : _cursor.getString(_cursorIndexOfTemplateKey));
          _result.setItems(_cursor.isNull(_cursorIndexOfItems) ? null : _cursor.getString(_cursorIndexOfItems));
          // storeNumber is read without an isNull check; every other nullable column maps NULL to
          // a Java null.
          _result.setStoreNumber(_cursor.getString(_cursorIndexOfStoreNumber));
          _result.setCreatedDateLong(_cursor.isNull(_cursorIndexOfCreatedDateLong) ? null : _cursor.getLong(_cursorIndexOfCreatedDateLong));
          _result.setUpdatedDateLong(_cursor.isNull(_cursorIndexOfUpdatedDateLong) ? null : _cursor.getLong(_cursorIndexOfUpdatedDateLong));
          // syncStatus is read with getInt, while the insert path writes it with bindLong.
          _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getInt(_cursorIndexOfSyncStatus));
        } else {
          _result = null;
        }
        // The read is marked successful so that endTransaction commits rather than rolls back; the
        // cursor is closed in the inner finally before that happens.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Hands the pooled query back only after the cursor that used it has closed.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose key is in the given list, in whatever order SQLite yields them. Keys
   * with no row are skipped and the result may be empty.
   */
  @Override
  public List<PreppingThawingSchedule> fetchPreppingThawingSchedulesByKeys(
      final List<String> schedules) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingThawingSchedule where `key` IN (");
    // A null list still gets one placeholder, so the SQL stays valid. For example, a list of 2
    // keys gives IN (?,?) and 2 arguments, while null gives IN (?).
    final int _inputSize = schedules == null ? 1 : schedules.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // For a null list, the single placeholder is bound to NULL; since key IN (NULL) matches no
    // row, the result is an empty list.
    if (schedules == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : schedules) {
        _statement.bindString(_argIndex, _item);
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
        final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLong");
        final int _cursorIndexOfScheduledStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledStartDate");
        final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeString");
        final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLong");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
        final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
        final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        // The list is pre-sized to the cursor's row count, so adding rows does not grow it again.
        final List<PreppingThawingSchedule> _result = new ArrayList<PreppingThawingSchedule>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PreppingThawingSchedule _item_1;
          _item_1 = new PreppingThawingSchedule();
          _item_1.key = _cursor.getString(_cursorIndexOfKey);
          _item_1.setRevisionKey(_cursor.isNull(_cursorIndexOfRevisionKey) ? null : _cursor.getString(_cursorIndexOfRevisionKey));
          _item_1.setStartTimeLong(_cursor.isNull(_cursorIndexOfStartTimeLong) ? null : _cursor.getLong(_cursorIndexOfStartTimeLong));
          _item_1.setScheduledStartDate(_cursor.isNull(_cursorIndexOfScheduledStartDate) ? null : _cursor.getString(_cursorIndexOfScheduledStartDate));
          _item_1.setEndTimeString(_cursor.isNull(_cursorIndexOfEndTimeString) ? null : _cursor.getString(_cursorIndexOfEndTimeString));
          _item_1.setEndTimeLong(_cursor.isNull(_cursorIndexOfEndTimeLong) ? null : _cursor.getLong(_cursorIndexOfEndTimeLong));
          _item_1.setDay(_cursor.isNull(_cursorIndexOfDay) ? null : _cursor.getString(_cursorIndexOfDay));
          _item_1.setTemplateKey(_cursor.isNull(_cursorIndexOfTemplateKey) ? null : _cursor.getString(_cursorIndexOfTemplateKey));
          _item_1.setItems(_cursor.isNull(_cursorIndexOfItems) ? null : _cursor.getString(_cursorIndexOfItems));
          _item_1.setStoreNumber(_cursor.getString(_cursorIndexOfStoreNumber));
          _item_1.setCreatedDateLong(_cursor.isNull(_cursorIndexOfCreatedDateLong) ? null : _cursor.getLong(_cursorIndexOfCreatedDateLong));
          _item_1.setUpdatedDateLong(_cursor.isNull(_cursorIndexOfUpdatedDateLong) ? null : _cursor.getLong(_cursorIndexOfUpdatedDateLong));
          _item_1.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getInt(_cursorIndexOfSyncStatus));
          _result.add(_item_1);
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

  /**
   * Like getPreppingThawingSchedule but filtered by key alone and without LIMIT; if several rows
   * share the key, only the first one the cursor returns is mapped, and the rest are read past
   * unused.
   */
  @Override
  public PreppingThawingSchedule fetchPreppingThawingScheduleByKey(final String key) {
    final String _sql = "SELECT * FROM PreppingThawingSchedule where `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
        final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLong");
        final int _cursorIndexOfScheduledStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledStartDate");
        final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeString");
        final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLong");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
        final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
        final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final PreppingThawingSchedule _result;
        // An empty result returns null; otherwise only the first row is turned into an entity.
        if (_cursor.moveToFirst()) {
          _result = new PreppingThawingSchedule();
          _result.key = _cursor.getString(_cursorIndexOfKey);
          _result.setRevisionKey(_cursor.isNull(_cursorIndexOfRevisionKey) ? null : _cursor.getString(_cursorIndexOfRevisionKey));
          _result.setStartTimeLong(_cursor.isNull(_cursorIndexOfStartTimeLong) ? null : _cursor.getLong(_cursorIndexOfStartTimeLong));
          _result.setScheduledStartDate(_cursor.isNull(_cursorIndexOfScheduledStartDate) ? null : _cursor.getString(_cursorIndexOfScheduledStartDate));
          _result.setEndTimeString(_cursor.isNull(_cursorIndexOfEndTimeString) ? null : _cursor.getString(_cursorIndexOfEndTimeString));
          _result.setEndTimeLong(_cursor.isNull(_cursorIndexOfEndTimeLong) ? null : _cursor.getLong(_cursorIndexOfEndTimeLong));
          _result.setDay(_cursor.isNull(_cursorIndexOfDay) ? null : _cursor.getString(_cursorIndexOfDay));
          _result.setTemplateKey(_cursor.isNull(_cursorIndexOfTemplateKey) ? null : _cursor.getString(_cursorIndexOfTemplateKey));
          _result.setItems(_cursor.isNull(_cursorIndexOfItems) ? null : _cursor.getString(_cursorIndexOfItems));
          _result.setStoreNumber(_cursor.getString(_cursorIndexOfStoreNumber));
          _result.setCreatedDateLong(_cursor.isNull(_cursorIndexOfCreatedDateLong) ? null : _cursor.getLong(_cursorIndexOfCreatedDateLong));
          _result.setUpdatedDateLong(_cursor.isNull(_cursorIndexOfUpdatedDateLong) ? null : _cursor.getLong(_cursorIndexOfUpdatedDateLong));
          _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getInt(_cursorIndexOfSyncStatus));
        } else {
          _result = null;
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

  /**
   * Returns all rows whose syncStatus equals the given value, which callers can then move to
   * another status with updatePreppingThawingScheduleSync.
   */
  @Override
  public List<PreppingThawingSchedule> fetchUnsyncedPreppingThawingSchedule(
      final Integer syncStatus) {
    final String _sql = "SELECT * FROM PreppingThawingSchedule where syncStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL, and syncStatus = NULL never matches, so the list comes back empty;
    // rows with a NULL syncStatus cannot be found this way.
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, syncStatus);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
        final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLong");
        final int _cursorIndexOfScheduledStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledStartDate");
        final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeString");
        final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLong");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
        final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
        final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final List<PreppingThawingSchedule> _result = new ArrayList<PreppingThawingSchedule>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PreppingThawingSchedule _item;
          _item = new PreppingThawingSchedule();
          _item.key = _cursor.getString(_cursorIndexOfKey);
          _item.setRevisionKey(_cursor.isNull(_cursorIndexOfRevisionKey) ? null : _cursor.getString(_cursorIndexOfRevisionKey));
          _item.setStartTimeLong(_cursor.isNull(_cursorIndexOfStartTimeLong) ? null : _cursor.getLong(_cursorIndexOfStartTimeLong));
          _item.setScheduledStartDate(_cursor.isNull(_cursorIndexOfScheduledStartDate) ? null : _cursor.getString(_cursorIndexOfScheduledStartDate));
          _item.setEndTimeString(_cursor.isNull(_cursorIndexOfEndTimeString) ? null : _cursor.getString(_cursorIndexOfEndTimeString));
          _item.setEndTimeLong(_cursor.isNull(_cursorIndexOfEndTimeLong) ? null : _cursor.getLong(_cursorIndexOfEndTimeLong));
          _item.setDay(_cursor.isNull(_cursorIndexOfDay) ? null : _cursor.getString(_cursorIndexOfDay));
          _item.setTemplateKey(_cursor.isNull(_cursorIndexOfTemplateKey) ? null : _cursor.getString(_cursorIndexOfTemplateKey));
          _item.setItems(_cursor.isNull(_cursorIndexOfItems) ? null : _cursor.getString(_cursorIndexOfItems));
          _item.setStoreNumber(_cursor.getString(_cursorIndexOfStoreNumber));
          _item.setCreatedDateLong(_cursor.isNull(_cursorIndexOfCreatedDateLong) ? null : _cursor.getLong(_cursorIndexOfCreatedDateLong));
          _item.setUpdatedDateLong(_cursor.isNull(_cursorIndexOfUpdatedDateLong) ? null : _cursor.getLong(_cursorIndexOfUpdatedDateLong));
          _item.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getInt(_cursorIndexOfSyncStatus));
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

  /**
   * Returns a LiveData that holds the first row matching key and store number, or null, and that
   * re-queries while observed whenever Room sees a change to the PreppingThawingSchedule table.
   */
  @Override
  public LiveData<PreppingThawingSchedule> getPreppingThawingSchedules(final String preppingThawingScheduleKey,
      final String storeNo) {
    // There is no LIMIT here, unlike getPreppingThawingSchedule, so with several matches the
    // callable maps only the first row.
    final String _sql = "SELECT * FROM PreppingThawingSchedule where `key` = ? and storeNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, preppingThawingScheduleKey);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNo);
    // Registers the callable with the invalidation tracker for the PreppingThawingSchedule table,
    // with the in-transaction flag set. Room runs the callable off the main thread on each first
    // activation and each table change.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PreppingThawingSchedule"}, true, new Callable<PreppingThawingSchedule>() {
      @Override
      public PreppingThawingSchedule call() throws Exception {
        // The callable opens its own transaction on each run, and the bound query object is reused
        // across runs instead of being rebuilt.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
            final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLong");
            final int _cursorIndexOfScheduledStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledStartDate");
            final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeString");
            final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLong");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
            final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final PreppingThawingSchedule _result;
            if (_cursor.moveToFirst()) {
              _result = new PreppingThawingSchedule();
              _result.key = _cursor.getString(_cursorIndexOfKey);
              _result.setRevisionKey(_cursor.isNull(_cursorIndexOfRevisionKey) ? null : _cursor.getString(_cursorIndexOfRevisionKey));
              _result.setStartTimeLong(_cursor.isNull(_cursorIndexOfStartTimeLong) ? null : _cursor.getLong(_cursorIndexOfStartTimeLong));
              _result.setScheduledStartDate(_cursor.isNull(_cursorIndexOfScheduledStartDate) ? null : _cursor.getString(_cursorIndexOfScheduledStartDate));
              _result.setEndTimeString(_cursor.isNull(_cursorIndexOfEndTimeString) ? null : _cursor.getString(_cursorIndexOfEndTimeString));
              _result.setEndTimeLong(_cursor.isNull(_cursorIndexOfEndTimeLong) ? null : _cursor.getLong(_cursorIndexOfEndTimeLong));
              _result.setDay(_cursor.isNull(_cursorIndexOfDay) ? null : _cursor.getString(_cursorIndexOfDay));
              _result.setTemplateKey(_cursor.isNull(_cursorIndexOfTemplateKey) ? null : _cursor.getString(_cursorIndexOfTemplateKey));
              _result.setItems(_cursor.isNull(_cursorIndexOfItems) ? null : _cursor.getString(_cursorIndexOfItems));
              _result.setStoreNumber(_cursor.getString(_cursorIndexOfStoreNumber));
              _result.setCreatedDateLong(_cursor.isNull(_cursorIndexOfCreatedDateLong) ? null : _cursor.getLong(_cursorIndexOfCreatedDateLong));
              _result.setUpdatedDateLong(_cursor.isNull(_cursorIndexOfUpdatedDateLong) ? null : _cursor.getLong(_cursorIndexOfUpdatedDateLong));
              _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getInt(_cursorIndexOfSyncStatus));
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed after each run; the pooled query must stay valid for later
            // re-runs, so it is not released here.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, which is the
      // point where no later run can need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows for one store whose startTimeLong is set and whose revisionKey differs from
   * the given one.
   */
  @Override
  public List<PreppingThawingSchedule> getStartedPreppingThawingSchedules(final String revisionKey,
      final String StoreNumber) {
    // revisionKey != ? is never true when revisionKey is NULL, so rows without a revision key are
    // left out even if they have a start time.
    final String _sql = "SELECT * FROM PreppingThawingSchedule where storeNumber = ? AND revisionKey != ? AND startTimeLong is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Store number fills placeholder 1 and revisionKey fills placeholder 2, the reverse of the
    // parameter order; both must be non-null for bindString.
    _statement.bindString(_argIndex, StoreNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, revisionKey);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
        final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeLong");
        final int _cursorIndexOfScheduledStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledStartDate");
        final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeString");
        final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeLong");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
        final int _cursorIndexOfTemplateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "templateKey");
        final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final List<PreppingThawingSchedule> _result = new ArrayList<PreppingThawingSchedule>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PreppingThawingSchedule _item;
          _item = new PreppingThawingSchedule();
          _item.key = _cursor.getString(_cursorIndexOfKey);
          _item.setRevisionKey(_cursor.isNull(_cursorIndexOfRevisionKey) ? null : _cursor.getString(_cursorIndexOfRevisionKey));
          _item.setStartTimeLong(_cursor.isNull(_cursorIndexOfStartTimeLong) ? null : _cursor.getLong(_cursorIndexOfStartTimeLong));
          _item.setScheduledStartDate(_cursor.isNull(_cursorIndexOfScheduledStartDate) ? null : _cursor.getString(_cursorIndexOfScheduledStartDate));
          _item.setEndTimeString(_cursor.isNull(_cursorIndexOfEndTimeString) ? null : _cursor.getString(_cursorIndexOfEndTimeString));
          _item.setEndTimeLong(_cursor.isNull(_cursorIndexOfEndTimeLong) ? null : _cursor.getLong(_cursorIndexOfEndTimeLong));
          _item.setDay(_cursor.isNull(_cursorIndexOfDay) ? null : _cursor.getString(_cursorIndexOfDay));
          _item.setTemplateKey(_cursor.isNull(_cursorIndexOfTemplateKey) ? null : _cursor.getString(_cursorIndexOfTemplateKey));
          _item.setItems(_cursor.isNull(_cursorIndexOfItems) ? null : _cursor.getString(_cursorIndexOfItems));
          _item.setStoreNumber(_cursor.getString(_cursorIndexOfStoreNumber));
          _item.setCreatedDateLong(_cursor.isNull(_cursorIndexOfCreatedDateLong) ? null : _cursor.getLong(_cursorIndexOfCreatedDateLong));
          _item.setUpdatedDateLong(_cursor.isNull(_cursorIndexOfUpdatedDateLong) ? null : _cursor.getLong(_cursorIndexOfUpdatedDateLong));
          _item.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getInt(_cursorIndexOfSyncStatus));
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

  /**
   * Returns the keys of rows whose scheduledStartDate sorts before the given string.
   */
  @Override
  public List<String> getSchedulesBeforeDate(final String date) {
    // The column is compared as text, character by character, so the comparison follows string
    // order, not numeric order; for example "10" < "9" holds. Rows with a NULL scheduledStartDate
    // never match.
    final String _sql = "SELECT `key` FROM PreppingThawingSchedule WHERE `scheduledStartDate` < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // Column 0 is the only selected column, key; a NULL there is added to the list as a Java
          // null instead of being skipped.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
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

  /**
   * Every column maps straight to a String, Long or Integer binding, so this DAO needs no type
   * converters and the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
