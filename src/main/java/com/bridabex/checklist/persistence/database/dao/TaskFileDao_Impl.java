/*
 * Stores and reads TaskFile rows in the SQLite table taskFiles through Room. The constructor
 * builds four statement adapters: a replacing insert, an aborting insert, a delete and an update,
 * the last two matching rows by the key column. Each public method either passes entities to one
 * adapter or runs one query, always inside its own transaction on the shared database. On write,
 * the two date fields are turned into strings by Converters and isRemoved is stored as 1 or 0. The
 * read path reverses both conversions.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskFileDao_Impl extends TaskFileDao {
  // Database that every method checks, opens and closes its transaction on, and that all four
  // adapters are built against.
  private final RoomDatabase __db;

  // Adapter used by insertAll and the single-entity insert. Because of INSERT OR REPLACE, a row
  // whose key already exists is replaced by the new values instead of raising an error.
  private final EntityInsertionAdapter<TaskFile> __insertionAdapterOfTaskFile;

  // Adapter used only by the varargs insert. Because of INSERT OR ABORT, an existing key makes the
  // statement fail, and the exception propagates out of the caller's transaction.
  private final EntityInsertionAdapter<TaskFile> __insertionAdapterOfTaskFile_1;

  // Adapter that deletes by key; it binds only the key, so the other fields of the passed entity
  // do not matter.
  private final EntityDeletionOrUpdateAdapter<TaskFile> __deletionAdapterOfTaskFile;

  // Adapter that rewrites every column of the row whose key matches the entity's key.
  private final EntityDeletionOrUpdateAdapter<TaskFile> __updateAdapterOfTaskFile;

  public TaskFileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskFile = new EntityInsertionAdapter<TaskFile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order in this SQL must match bind indices 1 to 12 below; reordering one
        // without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `taskFiles` (`key`,`displayOrder`,`fileKey`,`taskKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskFile entity) {
        // A null key is bound as SQL NULL here rather than rejected.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        // displayOrder is a primitive int, so it is always bound and never NULL.
        statement.bindLong(2, entity.getDisplayOrder());
        if (entity.getFileKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFileKey());
        }
        if (entity.getTaskKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskKey());
        }
        if (entity.getUpdatedBy() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedBy());
        }
        // The created date is turned into a string by Converters.fromDateTime; when the converter
        // returns null, the column is set to NULL.
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocationId());
        }
        // The boolean isRemoved is stored as the integer 1 for true and 0 for false.
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        // mappedVersion is a nullable Integer, so a missing version stays NULL instead of becoming
        // 0.
        if (entity.getMappedVersion() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMappedVersion());
        }
        // syncState is a primitive int and is always bound.
        statement.bindLong(12, entity.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskFile_1 = new EntityInsertionAdapter<TaskFile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The only difference from the first adapter is the conflict policy in this SQL; the
        // binding below is the same, index for index.
        return "INSERT OR ABORT INTO `taskFiles` (`key`,`displayOrder`,`fileKey`,`taskKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskFile entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        statement.bindLong(2, entity.getDisplayOrder());
        if (entity.getFileKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFileKey());
        }
        if (entity.getTaskKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskKey());
        }
        if (entity.getUpdatedBy() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedBy());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocationId());
        }
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMappedVersion());
        }
        statement.bindLong(12, entity.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskFile = new EntityDeletionOrUpdateAdapter<TaskFile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is chosen only by key, so two entities with the same key delete the same row.
        return "DELETE FROM `taskFiles` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskFile entity) {
        // If the key is null, the WHERE clause becomes key = NULL, which is never true in SQL, so
        // no row is deleted.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskFile = new EntityDeletionOrUpdateAdapter<TaskFile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The key appears twice: index 1 sets the key column and index 13 chooses the row. Both
        // come from the same getKey(), so this adapter can never change a row's key.
        return "UPDATE OR ABORT `taskFiles` SET `key` = ?,`displayOrder` = ?,`fileKey` = ?,`taskKey` = ?,`updatedBy` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskFile entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        statement.bindLong(2, entity.getDisplayOrder());
        if (entity.getFileKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFileKey());
        }
        if (entity.getTaskKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskKey());
        }
        if (entity.getUpdatedBy() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedBy());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocationId());
        }
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMappedVersion());
        }
        statement.bindLong(12, entity.getSyncState());
        // Index 13 fills the WHERE placeholder, not a column value.
        if (entity.getKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKey());
        }
      }
    };
  }

  // Returns an empty list; Converters is called directly through its INSTANCE rather than listed
  // here.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<String> getAllKeys() {
    // Returns every key in the table in the order SQLite yields them, with no filter, so removed
    // rows are included.
    final String _sql = "SELECT `key` FROM taskFiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This check must come before beginTransaction. It rejects a call made from inside a
    // suspending transaction on this thread, where a blocking transaction would not be allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the query on the open transaction with no cancellation signal and no copying of the
      // cursor.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // The row count is only the list's starting capacity; elements are still added one by one.
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // A NULL key in the table becomes a null element in the list rather than being skipped.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
          _result.add(_item);
        }
        // This is reached only after every row has been read, so an exception while reading ends
        // the transaction without marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before endTransaction runs in the outer
        // finally, so both are freed even when reading fails.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskFile> getTaskFiles(final String taskKey, final String location) {
    // Both filters use =, so passing null for taskKey or location binds NULL and matches no row.
    // For example, getTaskFiles(null, "x") returns an empty list.
    final String _sql = "SELECT * FROM taskFiles WHERE taskKey =?  AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex = 2;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name because the query uses SELECT *; if any column is missing
        // from the table, this throws before any row is read.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fileKey");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskFile> _result = new ArrayList<TaskFile>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskFile _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          // The constructor takes only the first five columns; the remaining fields are filled in
          // by the setters that follow.
          _item = new TaskFile(_tmpKey,_tmpDisplayOrder,_tmpFileKey,_tmpTaskKey,_tmpUpdatedBy);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // The stored string is turned back into a date by Converters.toDateTime, the inverse of
          // the fromDateTime call used when binding.
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any non-zero stored value reads as removed, not only 1.
          _tmpIsRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          // A NULL version stays null; it is not read as 0, which getInt alone would return.
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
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

  @Override
  public void insertAll(final List<? extends TaskFile> taskFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskFile.insert(taskFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskFile> taskFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update statement once for each entity. An entity whose key matches no row changes
      // nothing and raises no error.
      __updateAdapterOfTaskFile.handleMultiple(taskFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskFile taskFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes at most one row, the one whose key equals the entity's key.
      __deletionAdapterOfTaskFile.handle(taskFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskFile taskFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the update hits a constraint conflict, OR ABORT makes it throw. The transaction then
      // ends without success and the row is left unchanged.
      __updateAdapterOfTaskFile.handle(taskFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskFile taskFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This single-entity insert uses the replacing adapter, so an existing key is overwritten
      // silently, unlike the varargs overload below.
      __insertionAdapterOfTaskFile.insert(taskFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskFile... taskFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskFile_1.insert(taskFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
