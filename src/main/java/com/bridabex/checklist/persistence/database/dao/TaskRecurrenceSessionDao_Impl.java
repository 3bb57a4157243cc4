/*
 * Maps TaskRecurrenceSession objects to rows of the TaskRecurrenceSessions table through Room, and
 * reads them back. The constructor builds four statement adapters: two inserts (REPLACE and ABORT
 * conflict modes), a delete by key, and a full-row update by key. Each write method wraps one
 * adapter call in its own transaction. The two queries borrow a pooled statement, walk a cursor
 * and release both in a finally block. Date columns pass through Converters in both directions,
 * booleans are stored as 1 or 0, and the nullable mapped version is stored as NULL when absent.
 */
package com.bridabex.checklist.persistence.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskRecurrenceSessionDao_Impl extends TaskRecurrenceSessionDao {
  // Database shared by every adapter and query below; each method opens its transactions and
  // cursors on it.
  private final RoomDatabase __db;

  // Used by insert(item) and insertAll, so an existing row with the same key is replaced rather
  // than rejected.
  private final EntityInsertionAdapter<TaskRecurrenceSession> __insertionAdapterOfTaskRecurrenceSession;

  // Used only by the varargs insert, so a duplicate key there raises a constraint error instead of
  // overwriting.
  private final EntityInsertionAdapter<TaskRecurrenceSession> __insertionAdapterOfTaskRecurrenceSession_1;

  // Deletes by the entity's key alone; the other fields of the passed object are ignored.
  private final EntityDeletionOrUpdateAdapter<TaskRecurrenceSession> __deletionAdapterOfTaskRecurrenceSession;

  // Rewrites all nine columns of the row whose key matches the entity's key.
  private final EntityDeletionOrUpdateAdapter<TaskRecurrenceSession> __updateAdapterOfTaskRecurrenceSession;

  public TaskRecurrenceSessionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskRecurrenceSession = new EntityInsertionAdapter<TaskRecurrenceSession>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TaskRecurrenceSessions` (`key`,`taskRecurrenceKey`,`sessionKey`,`createdDate`,`updatedDate`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskRecurrenceSession entity) {
        // Bind positions 1 to 9 follow the column order in the INSERT text above; reordering
        // either side would store values in the wrong columns. Null strings must go through
        // bindNull, because bindString does not take null.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskRecurrenceKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskRecurrenceKey());
        }
        if (entity.getSessionKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSessionKey());
        }
        // The created date is turned into text before binding; a null result is stored as SQL
        // NULL.
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLocationId());
        }
        // The boolean is stored as an integer, true as 1 and false as 0; getAll reads any nonzero
        // value back as true.
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        // The mapped version may be absent, and is then stored as NULL rather than 0.
        if (entity.getMappedVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMappedVersion());
        }
        // The sync state is a primitive int, so it is always bound and has no null case.
        statement.bindLong(9, entity.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskRecurrenceSession_1 = new EntityInsertionAdapter<TaskRecurrenceSession>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `TaskRecurrenceSessions` (`key`,`taskRecurrenceKey`,`sessionKey`,`createdDate`,`updatedDate`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskRecurrenceSession entity) {
        // This binding matches the REPLACE adapter exactly; only the conflict clause in
        // createQuery differs.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskRecurrenceKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskRecurrenceKey());
        }
        if (entity.getSessionKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSessionKey());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLocationId());
        }
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMappedVersion());
        }
        statement.bindLong(9, entity.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskRecurrenceSession = new EntityDeletionOrUpdateAdapter<TaskRecurrenceSession>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `TaskRecurrenceSessions` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskRecurrenceSession entity) {
        // A null key binds NULL, and since `key` = NULL is never true in SQL, the delete then
        // removes no row.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskRecurrenceSession = new EntityDeletionOrUpdateAdapter<TaskRecurrenceSession>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `TaskRecurrenceSessions` SET `key` = ?,`taskRecurrenceKey` = ?,`sessionKey` = ?,`createdDate` = ?,`updatedDate` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskRecurrenceSession entity) {
        // Positions 1 to 9 fill the SET list, and position 10 fills the WHERE clause. Both come
        // from the same getKey, so the key column is rewritten with its own value and never
        // changes here.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskRecurrenceKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskRecurrenceKey());
        }
        if (entity.getSessionKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSessionKey());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLocationId());
        }
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMappedVersion());
        }
        statement.bindLong(9, entity.getSyncState());
        // WHERE `key` = ?
        if (entity.getKey() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getKey());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so this DAO asks Room to supply no converter instances.
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends TaskRecurrenceSession> items) {
    // Every write method starts with the same guard, which throws when called from inside a
    // suspending transaction, before a blocking transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so each item with a key already present overwrites the stored
      // row. If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back the whole list.
      __insertionAdapterOfTaskRecurrenceSession.insert(items);
      // Marking success before endTransaction is what makes the transaction commit. Without this
      // call, the finally block would roll back every write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskRecurrenceSession> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is updated by its own key; the count of changed rows that handleMultiple returns
      // is discarded.
      __updateAdapterOfTaskRecurrenceSession.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskRecurrenceSession trs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete-by-key statement once for this object.
      __deletionAdapterOfTaskRecurrenceSession.handle(trs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskRecurrenceSession item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as updateAll, for a single row; a missing key is not an error.
      __updateAdapterOfTaskRecurrenceSession.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskRecurrenceSession item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert uses REPLACE; the varargs overload below uses ABORT. Passing one item
      // through the varargs form therefore behaves differently when the key already exists.
      __insertionAdapterOfTaskRecurrenceSession.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskRecurrenceSession... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With ABORT, a duplicate key throws partway through the array. Any rows inserted before it
      // are rolled back with the transaction.
      __insertionAdapterOfTaskRecurrenceSession_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  @Override
  public List<String> getAllKeys() {
    // Returns every key in the table regardless of location or the isRemoved flag.
    final String _sql = "SELECT `key` FROM TaskRecurrenceSessions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count is only a starting capacity for the list; the loop below still adds
      // one entry per row.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL key becomes a null element in the list instead of being skipped, so the list size
        // always equals the row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement returns the pooled query object for
      // reuse. Both run on success and on exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  @Override
  public List<TaskRecurrenceSession> getAll(@Nullable final String locationId) {
    // Uses plain equality, so a null locationId binds NULL, matches no row, and yields an empty
    // list rather than rows with no location.
    final String _sql = "SELECT * FROM TaskRecurrenceSessions WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (locationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. A column missing from the
      // result throws at this point instead of inside the loop.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTaskRecurrenceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRecurrenceKey");
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionKey");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final List<TaskRecurrenceSession> _result = new ArrayList<TaskRecurrenceSession>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskRecurrenceSession _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTaskRecurrenceKey;
        if (_cursor.isNull(_cursorIndexOfTaskRecurrenceKey)) {
          _tmpTaskRecurrenceKey = null;
        } else {
          _tmpTaskRecurrenceKey = _cursor.getString(_cursorIndexOfTaskRecurrenceKey);
        }
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        // Only key, taskRecurrenceKey and sessionKey go through the constructor. The remaining
        // columns are applied with setters, so the constructor's defaults for them are overwritten
        // for every row.
        _item = new TaskRecurrenceSession(_tmpKey,_tmpTaskRecurrenceKey,_tmpSessionKey);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // A NULL created date is passed on as null, so the converter's result for null input
        // decides the stored value.
        _item.setCreatedDate(Converters.toDateTime(_tmp));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _item.setUpdatedDate(Converters.toDateTime(_tmp_2));
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_4;
        // isRemoved is read with getInt, and a NULL there reads as 0, which is false.
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_4 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final Integer _tmpMappedVersion;
        // Checking isNull first keeps an absent mapped version as null; getInt alone would turn it
        // into 0.
        if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
          _tmpMappedVersion = null;
        } else {
          _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
        }
        _item.setMappedVersion(_tmpMappedVersion);
        final int _tmpSyncState;
        // syncState has no null check, so a NULL in that column would be read as 0.
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
