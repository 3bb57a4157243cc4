/*
 * Stores and reads location records, each with a key, name and description plus bookkeeping
 * fields, through Room against the `locations` table. Writes go through three adapters that the
 * constructor builds, each call wrapped in a transaction that commits only when the adapter
 * returns normally. The two lookups return a single location and both skip rows whose syncState is
 * 3. Read rows pass through the shared cursor converter at the end, which finds columns by name.
 * Bind indexes in the adapters follow the column order written in their SQL.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskLocation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.threeten.bp.LocalDateTime;

/**
 * Room DAO implementation for TaskLocationDao, in the form Room's processor gives it: the
 * `locations` table's insert (OR REPLACE), update and delete adapters and the queries
 * TaskLocationDao declares, written against the table's columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskLocationDao_Impl extends TaskLocationDao {
  // Database behind every statement and transaction here.
  private final RoomDatabase __db;

  // Insert adapter; OR REPLACE makes a row that conflicts on a unique constraint get replaced
  // rather than rejected.
  private final EntityInsertionAdapter<TaskLocation> __insertionAdapterOfTaskLocation;

  // Delete adapter keyed on `key` only.
  private final EntityDeletionOrUpdateAdapter<TaskLocation> __deletionAdapterOfTaskLocation;

  // Update adapter that rewrites all ten columns of the row matched by `key`.
  private final EntityDeletionOrUpdateAdapter<TaskLocation> __updateAdapterOfTaskLocation;

  public TaskLocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskLocation = new EntityInsertionAdapter<TaskLocation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `locations` (`key`,`name`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TaskLocation value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        // Dates are stored as the text Converters.fromDateTime gives, or NULL when it gives null.
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpUpdatedDate);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationId());
        }
        // The flag is stored as 1 for true and 0 for false.
        stmt.bindLong(8, (value.isRemoved() ? 1 : 0));
        // The nullable mappedVersion is checked before unboxing to a long.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMappedVersion());
        }
        // syncState is a primitive int and is always bound as a number.
        stmt.bindLong(10, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskLocation = new EntityDeletionOrUpdateAdapter<TaskLocation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A null key never matches, because `key` = NULL is not true in SQL.
        return "DELETE FROM `locations` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TaskLocation value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskLocation = new EntityDeletionOrUpdateAdapter<TaskLocation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT turns a constraint violation into an exception, and the calling transaction
        // rolls back.
        return "UPDATE OR ABORT `locations` SET `key` = ?,`name` = ?,`desc` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TaskLocation value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpUpdatedDate);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationId());
        }
        stmt.bindLong(8, (value.isRemoved() ? 1 : 0));
        if (value.getMappedVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMappedVersion());
        }
        stmt.bindLong(10, value.getSyncState());
        if (value.getKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final TaskLocation obj) {
    // Throws when called inside a suspending transaction, since this call blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskLocation.insert(obj);
      // Reached only if the insert did not throw; without it, endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TaskLocation> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list, so a single failing row discards all of them.
      __insertionAdapterOfTaskLocation.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskLocation obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count is dropped, so an unknown key shows no error.
      __updateAdapterOfTaskLocation.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskLocation> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are updated together or not at all.
      __updateAdapterOfTaskLocation.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskLocation obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by key; the caller is not told whether a row existed.
      __deletionAdapterOfTaskLocation.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskLocation... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs version of insertAll, in one transaction.
      __insertionAdapterOfTaskLocation.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TaskLocation getLocation(final String locationKey) {
    // Rows with syncState 3 are excluded, so such a location is not returned even when its key
    // matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM locations WHERE `key` = ? AND syncState != 3", 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches nothing, so the result is null.
    if (locationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationKey);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row found is returned, or null when none is.
      if (_cursor.moveToFirst()) {
        return __entityCursorConverterTaskLocation(_cursor);
      }
      return null;
    } finally {
      // The cursor is closed and the pooled statement released even if conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaskLocation getByValue(final String value, final String locationId) {
    // The value parameter is compared with the `name` column. Together with locationId and the
    // syncState filter, this finds a location by name within one location id; getByValue("Hall",
    // "A") returns the first non-3 row named Hall under A.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM locations WHERE name = ? AND locationId = ? AND syncState != 3", 2);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    _argIndex++;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The SQL has no ORDER BY, so which duplicate-named row comes first is not fixed by the
      // query.
      if (_cursor.moveToFirst()) {
        return __entityCursorConverterTaskLocation(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rebuilds a TaskLocation from the current row, finding each column by name. A column missing
  // from the cursor has index -1 and leaves its field null, false or 0, and a NULL text or number
  // column gives null.
  private TaskLocation __entityCursorConverterTaskLocation(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(_cursor, "desc");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final String _tmpName;
    _tmpName = _cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
    final String _tmpDesc;
    _tmpDesc = _cursorIndexOfDesc == -1 || _cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc);
    final LocalDateTime _tmpCreatedDate;
    // A present column's text, or null for NULL, is handed to Converters.toDateTime.
    _tmpCreatedDate = _cursorIndexOfCreatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
    final LocalDateTime _tmpUpdatedDate;
    _tmpUpdatedDate = _cursorIndexOfUpdatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate));
    final String _tmpCreatedBy;
    _tmpCreatedBy = _cursorIndexOfCreatedBy == -1 || _cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy);
    final String _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
    final boolean _tmpIsRemoved;
    // Nonzero reads as true, matching the 1 and 0 the adapters store.
    _tmpIsRemoved = _cursorIndexOfIsRemoved == -1 ? false : _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
    final Integer _tmpMappedVersion;
    // A NULL version stays null and is not read as 0.
    _tmpMappedVersion = _cursorIndexOfMappedVersion == -1 || _cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion);
    final int _tmpSyncState;
    _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : _cursor.getInt(_cursorIndexOfSyncState);
    // Key, name and description go through the constructor; the rest are set afterwards.
    final TaskLocation _entity = new TaskLocation(_tmpKey, _tmpName, _tmpDesc);
    _entity.setCreatedDate(_tmpCreatedDate);
    _entity.setUpdatedDate(_tmpUpdatedDate);
    _entity.setCreatedBy(_tmpCreatedBy);
    _entity.setLocationId(_tmpLocationId);
    _entity.setRemoved(_tmpIsRemoved);
    _entity.setMappedVersion(_tmpMappedVersion);
    _entity.setSyncState(_tmpSyncState);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports no converter classes; Converters is used through static calls.
    return Collections.emptyList();
  }
}
