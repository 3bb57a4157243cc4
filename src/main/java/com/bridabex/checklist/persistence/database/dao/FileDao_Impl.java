/*
 * Stores File entities in the `files` table and reads them back. Writes go through three adapters
 * built once in the constructor. The insert adapter replaces any conflicting row, and the update
 * and delete adapters match rows on `key`. Each write runs in its own transaction on the shared
 * RoomDatabase. Reads bind their arguments into a pooled RoomSQLiteQuery and run it through
 * DBUtil.query. Each row becomes a File via __entityCursorConverterFile, and then the cursor is
 * closed and the statement released. Date columns travel as strings through Converters in both
 * directions, and isRemoved is stored as 0 or 1.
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
import com.bridabex.checklist.persistence.database.entity.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.threeten.bp.LocalDateTime;

/**
 * Room DAO implementation for FileDao, in the form Room's processor gives it: the `files` table's
 * insert (OR REPLACE), update and delete adapters and the queries FileDao declares, written
 * against the table's columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDao_Impl extends FileDao {
  // Every adapter and query runs on this database, and its begin/end transaction calls bracket
  // each write method.
  private final RoomDatabase __db;

  // The statement comes from createQuery, and bind fills its placeholders once per entity.
  private final EntityInsertionAdapter<File> __insertionAdapterOfFile;

  private final EntityDeletionOrUpdateAdapter<File> __deletionAdapterOfFile;

  private final EntityDeletionOrUpdateAdapter<File> __updateAdapterOfFile;

  public FileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFile = new EntityInsertionAdapter<File>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the placeholder indexes used in bind (key is 1 and syncState is
        // 12). Adding or moving a column means renumbering every bind call below to match.
        return "INSERT OR REPLACE INTO `files` (`key`,`type`,`url`,`name`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final File value) {
        // Each nullable String column takes an explicit bindNull branch rather than passing null
        // to bindString.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedBy());
        }
        // The date is turned into its stored string by Converters.fromDateTime. If that yields
        // null, the column is written as NULL.
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpUpdatedDate);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationId());
        }
        // The flag is stored as an integer, 1 for true and 0 for false. It has no NULL branch,
        // unlike the columns around it.
        stmt.bindLong(10, (value.isRemoved() ? 1 : 0));
        // A null mappedVersion is stored as NULL, and any other value is widened to a long.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMappedVersion());
        }
        // syncState is bound with no null check, so it is always written as a number.
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfFile = new EntityDeletionOrUpdateAdapter<File>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key takes part in a delete, so every other field of the passed File is ignored.
        return "DELETE FROM `files` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final File value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfFile = new EntityDeletionOrUpdateAdapter<File>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. The SET list writes `key` back
        // to itself, because the same key also selects the row in the WHERE clause.
        return "UPDATE OR ABORT `files` SET `key` = ?,`type` = ?,`url` = ?,`name` = ?,`updatedBy` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final File value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedBy());
        }
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpUpdatedDate);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationId());
        }
        stmt.bindLong(10, (value.isRemoved() ? 1 : 0));
        if (value.getMappedVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMappedVersion());
        }
        stmt.bindLong(12, value.getSyncState());
        // Placeholder 13 repeats the key for the WHERE clause. A File whose key is null matches no
        // row, since `key = NULL` is never true in SQL, so nothing is updated.
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final File obj) {
    // This is Room's guard against running this blocking call while a suspending transaction is
    // open on the database.
    __db.assertNotSuspendingTransaction();
    // The write only commits if setTransactionSuccessful runs before endTransaction. An exception
    // skips that call, and endTransaction then rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFile.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends File> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure on any element rolls back the whole
      // list.
      __insertionAdapterOfFile.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final File obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected-row count, which is dropped here. A File whose key matches no
      // row changes nothing and raises no error.
      __updateAdapterOfFile.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends File> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated in turn inside the single transaction, so one failure undoes the
      // whole batch.
      __updateAdapterOfFile.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final File obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A File whose key is absent from the table deletes nothing, and no error is raised.
      __deletionAdapterOfFile.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final File... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This varargs overload follows the same single-transaction path as insertAll.
      __insertionAdapterOfFile.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<File> getBy(final int syncState, final String locationId) {
    // The statement is taken from Room's pool, sized for two arguments, and must be released in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE syncState = ? AND locationId = ?", 2);
    int _argIndex = 1;
    // Arguments are bound in placeholder order, syncState first and then locationId. A null
    // locationId binds NULL, which `locationId = ?` never matches, so the result is an empty list.
    _statement.bindLong(_argIndex, syncState);
    _argIndex++;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil.query not to copy the cursor, and null means no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count, so an empty result gives an empty list,
      // never null.
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterFile(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even if row conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public File getFile(final String key, final String locationId) {
    // LIMIT 1 means at most one matching row is read, even if several share the key and location.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE `key` = ? AND locationId = ? LIMIT 1", 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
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
      // An empty cursor makes moveToFirst return false, so the method returns null when no row
      // matches.
      if (_cursor.moveToFirst()) {
        return __entityCursorConverterFile(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<File> getFileList(final String key, final String locationId) {
    // This runs the same LIMIT 1 query as getFile, so the returned list holds zero or one File.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE `key` = ? AND locationId = ? LIMIT 1", 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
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
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterFile(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllKeys() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `key` FROM files", 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The query selects only `key`, so it sits at column 0. A NULL key is returned as a null
        // element.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final int fromSyncState, final int toSyncState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // This statement is compiled per call rather than taken from the pool, and it is closed in the
    // finally block.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE files SET syncState = ? WHERE syncState = ? AND locationId = ?");
    int _argIndex = 1;
    // SET comes before WHERE in the SQL, so toSyncState binds first. For example, update(0, 1,
    // "A") moves every row at location "A" with syncState 0 to syncState 1.
    _stmt.bindLong(_argIndex, toSyncState);
    _argIndex++;
    _stmt.bindLong(_argIndex, fromSyncState);
    _argIndex++;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded. Zero matching rows is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // An exception from close is swallowed so it cannot replace an exception already thrown in
      // the try block.
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  // Column indexes are looked up by name for every row. CursorUtil.getColumnIndex gives -1 for a
  // column the query did not select, and each field then falls back to a default.
  private File __entityCursorConverterFile(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndex(_cursor, "updatedBy");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    // A missing column or a NULL value both yield null.
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final String _tmpType;
    _tmpType = _cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
    final String _tmpUrl;
    _tmpUrl = _cursorIndexOfUrl == -1 || _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
    final String _tmpName;
    _tmpName = _cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
    final String _tmpUpdatedBy;
    _tmpUpdatedBy = _cursorIndexOfUpdatedBy == -1 || _cursor.isNull(_cursorIndexOfUpdatedBy) ? null : _cursor.getString(_cursorIndexOfUpdatedBy);
    final LocalDateTime _tmpCreatedDate;
    // A missing column yields null without calling Converters. A NULL value passes null into
    // Converters.toDateTime.
    _tmpCreatedDate = _cursorIndexOfCreatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
    final LocalDateTime _tmpUpdatedDate;
    _tmpUpdatedDate = _cursorIndexOfUpdatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate));
    final String _tmpCreatedBy;
    _tmpCreatedBy = _cursorIndexOfCreatedBy == -1 || _cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy);
    final String _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
    final boolean _tmpIsRemoved;
    // A missing isRemoved column defaults to false, and otherwise any nonzero integer reads as
    // true.
    _tmpIsRemoved = _cursorIndexOfIsRemoved == -1 ? false : _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
    final Integer _tmpMappedVersion;
    _tmpMappedVersion = _cursorIndexOfMappedVersion == -1 || _cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion);
    final int _tmpSyncState;
    // A missing syncState column defaults to 0.
    _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : _cursor.getInt(_cursorIndexOfSyncState);
    // Only five fields go through the constructor, and the rest are applied afterwards through
    // setters.
    final File _entity = new File(_tmpKey, _tmpType, _tmpUrl, _tmpName, _tmpUpdatedBy);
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
    // The list is empty because Converters is only called through static methods, so the database
    // supplies no converter instances to this DAO.
    return Collections.emptyList();
  }
}
