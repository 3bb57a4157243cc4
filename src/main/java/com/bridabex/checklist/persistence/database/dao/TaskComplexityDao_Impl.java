/*
 * Stores and reads TaskComplexity rows in the taskComplexities SQLite table through Room, turning
 * each entity into bound statement parameters on write and rebuilding an entity from a cursor row
 * on read. The constructor builds four statement adapters (replace-insert, abort-insert, delete by
 * key, update by key), and the write methods reuse them. Every overridden method runs its work
 * inside its own transaction on the shared RoomDatabase. Dates pass through Converters as strings
 * in both directions, the removed flag is stored as 1 or 0, and both lookups return the first
 * matching row or null.
 */
package com.bridabex.checklist.persistence.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskComplexity;

import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract operations of TaskComplexityDao against the database handed to the
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskComplexityDao_Impl extends TaskComplexityDao {
  // Shared by all four adapters and both queries; each method begins and ends its own transaction
  // on it.
  private final RoomDatabase __db;

  // Used by the single insert and insertAll; its INSERT OR REPLACE means a row whose key conflicts
  // is replaced instead of causing an error.
  private final EntityInsertionAdapter __insertionAdapterOfTaskComplexity;

  // Used only by the varargs insert; INSERT OR ABORT makes a key conflict throw instead of
  // replacing the existing row.
  private final EntityInsertionAdapter __insertionAdapterOfTaskComplexity_1;

  // Deletes by key alone, so only the entity's key matters to it.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskComplexity;

  // Rewrites every column of the row whose key matches the entity's key.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskComplexity;

  public TaskComplexityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskComplexity = new EntityInsertionAdapter<TaskComplexity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The ten placeholders follow this column order, so bind must fill indexes 1 to 10 in
        // exactly the same order.
        return "INSERT OR REPLACE INTO `taskComplexities` (`key`,`name`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskComplexity value) {
        // Each nullable string is bound either as SQL NULL or as its value; the same pattern
        // repeats for name, desc, createdBy and locationId.
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getDesc() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDesc());
        }
        // Dates are stored as the string Converters produces, and reads turn it back with
        // toDateTime; a null string is stored as NULL.
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLocationId());
        }
        // The boolean is stored as 1 for removed and 0 otherwise; reads treat any nonzero value as
        // true.
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        // mappedVersion is a nullable number, stored as NULL when absent and as a long otherwise.
        if (value.getMappedVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getMappedVersion());
        }
        // syncState is bound without a null check, unlike the other value columns.
        statement.bindLong(10, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskComplexity_1 = new EntityInsertionAdapter<TaskComplexity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same columns and same binding as the replace adapter; only the conflict clause differs.
        return "INSERT OR ABORT INTO `taskComplexities` (`key`,`name`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskComplexity value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getDesc() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDesc());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLocationId());
        }
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        if (value.getMappedVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getMappedVersion());
        }
        statement.bindLong(10, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskComplexity = new EntityDeletionOrUpdateAdapter<TaskComplexity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key is bound, so two entities with the same key delete the same row whatever
        // their other fields hold.
        return "DELETE FROM `taskComplexities` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskComplexity value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskComplexity = new EntityDeletionOrUpdateAdapter<TaskComplexity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eleven placeholders: the ten SET values, then the WHERE key at index 11. Both come from
        // getKey, so an update never changes a row's key; an entity with key "k" binds "k" at 1
        // and at 11.
        return "UPDATE OR ABORT `taskComplexities` SET `key` = ?,`name` = ?,`desc` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskComplexity value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getDesc() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDesc());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLocationId());
        }
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        if (value.getMappedVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getMappedVersion());
        }
        statement.bindLong(10, value.getSyncState());
        // Index 11 is the WHERE key; binding it from the same getKey as index 1 keeps the matched
        // row and the written key identical.
        if (value.getKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getKey());
        }
      }
    };
  }

  // No converter classes are declared here; Converters is reached directly through its INSTANCE in
  // the bind and read code.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TaskComplexity complexity) {
    // Room check made before this blocking call opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replace semantics: inserting an entity whose key already exists overwrites that row.
      __insertionAdapterOfTaskComplexity.insert(complexity);
      // Reached only if the insert did not throw; endTransaction in the finally block commits when
      // this flag is set and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskComplexity... complexity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Abort semantics across the whole batch: with two items both keyed "a", the second throws,
      // setTransactionSuccessful is skipped, and the first insert is rolled back too.
      __insertionAdapterOfTaskComplexity_1.insert(complexity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskComplexity complexity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row has the entity's key, nothing is deleted and no error is raised; the
      // affected-row count is discarded.
      __deletionAdapterOfTaskComplexity.handle(complexity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskComplexity complexity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row has the entity's key, nothing changes and no error is raised.
      __updateAdapterOfTaskComplexity.handle(complexity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TaskComplexity> complexities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The raw Iterable cast lets the wildcard list reach the adapter; all items are written in
      // one transaction, with conflicts replaced.
      __insertionAdapterOfTaskComplexity.insert((Iterable) complexities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskComplexity> complexities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction, so an exception from any item rolls back the ones
      // applied before it.
      __updateAdapterOfTaskComplexity.handleMultiple((Iterable) complexities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TaskComplexity getTaskComplexity(final String complexityId, final String locationId) {
    // Both key and locationId must match. A null argument is bound as NULL, and `= NULL` is never
    // true in SQL, so a null argument yields a null result.
    final String _sql = "SELECT * FROM taskComplexities WHERE `key`=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (complexityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, complexityId);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    // Even this read runs inside a transaction, and that transaction is committed whether or not a
    // row is found.
    __db.beginTransaction();
    try {
      // Runs the query with no cursor copy and no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before reading. A missing column throws
        // here instead of producing a wrong read later.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskComplexity _result;
        // Only the first row is mapped; further matches are ignored, and an empty cursor gives
        // null.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          // key, name and desc go through the constructor; every other column is applied
          // afterwards through a setter.
          _result = new TaskComplexity(_tmpKey,_tmpName,_tmpDesc);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // A NULL createdDate column is passed to toDateTime as null.
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any nonzero stored value counts as removed, matching the 1/0 written by the adapters.
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          // NULL stays null here instead of becoming 0, so an absent version is kept distinct from
          // version 0.
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          // Read as an int with no null check, matching the unconditional bind on write.
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Set for both found and not-found results; it only marks the read transaction as
        // complete.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and pooled statement are released here before the outer finally ends the
        // transaction, and this also runs if mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TaskComplexity getByValue(final String name, final String locationId) {
    // Same as getTaskComplexity except that rows are matched by name instead of key; if several
    // rows share the name within a location, only the first one the query returns is mapped.
    final String _sql = "SELECT * FROM taskComplexities WHERE `name`=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    // Opened only after both arguments are bound, so binding errors never leave a transaction
    // open.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are resolved once by name, as in getTaskComplexity.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskComplexity _result;
        // No match gives null; a match fills the entity exactly as getTaskComplexity does.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          _result = new TaskComplexity(_tmpKey,_tmpName,_tmpDesc);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          // Nonzero means removed, consistent with the 1/0 binding on write.
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          // Absent version stays null instead of 0.
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Marked successful whether or not a row was found, so the read transaction always commits
        // when no exception occurs.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closed before the outer endTransaction, on success and on failure alike.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
