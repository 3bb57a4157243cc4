/*
 * Maps TaskFile objects to and from rows of the taskFiles table on top of a RoomDatabase. Four
 * statement adapters, built once in the constructor, each pair an SQL statement with a bind method
 * that copies a TaskFile's fields into numbered placeholders. Each write method opens a
 * transaction, runs one adapter and commits only if no exception escapes. The only read,
 * getTaskFiles, runs a parameterized SELECT and builds TaskFile objects column by column,
 * converting date strings and the 0/1 removed flag back into Java values.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.Converters;
import com.bridabex.checklistapp.database.TaskFile;

import java.util.ArrayList;
import java.util.List;

public final class TaskFileDao_Impl extends TaskFileDao {
  /**
   * Database shared by every adapter and method; all statements and transactions below run against
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with REPLACE conflict handling, used by insert(TaskFile) and insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskFile;

  /**
   * Insert adapter with ABORT conflict handling, used only by the varargs insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskFile_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskFile;

  /**
   * Update adapter that rewrites every column of the row matched by the entity's key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskFile;

  public TaskFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskFile = new EntityInsertionAdapter<TaskFile>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the placeholder numbers used in bind: key is 1, displayOrder
        // 2, and so on up to syncState 11. On a constraint conflict SQLite deletes the clashing
        // row and inserts this one, so no exception is raised.
        return "INSERT OR REPLACE INTO `taskFiles`(`key`,`displayOrder`,`fileKey`,`taskKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskFile value) {
        // Each nullable String field binds SQL NULL when null, since bindString is not given a
        // null value here.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        stmt.bindLong(2, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskKey());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedBy());
        }
        // Dates are stored as the strings that Converters.fromDateTime returns; a null result is
        // bound as SQL NULL.
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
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
        // SQLite has no boolean column type, so the flag is stored as an integer: true becomes 1
        // and false becomes 0.
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskFile_1 = new EntityInsertionAdapter<TaskFile>(__db) {
      @Override
      public String createQuery() {
        // Same columns and placeholder order as the REPLACE adapter, but a conflict aborts the
        // statement and raises an exception instead of overwriting the existing row.
        return "INSERT OR ABORT INTO `taskFiles`(`key`,`displayOrder`,`fileKey`,`taskKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskFile value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        stmt.bindLong(2, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskKey());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedBy());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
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
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskFile = new EntityDeletionOrUpdateAdapter<TaskFile>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by key alone; the other fields of the passed TaskFile are ignored.
        return "DELETE FROM `taskFiles` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskFile value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskFile = new EntityDeletionOrUpdateAdapter<TaskFile>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: the first eleven set the columns and the twelfth, the key again,
        // selects the row. The row is looked up by the same key value that is written, so a key in
        // the object that matches no row changes nothing.
        return "UPDATE OR ABORT `taskFiles` SET `key` = ?,`displayOrder` = ?,`fileKey` = ?,`taskKey` = ?,`updatedBy` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskFile value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        stmt.bindLong(2, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskKey());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedBy());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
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
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getSyncState());
        // Placeholder 12 fills the WHERE clause, which is why the key is bound a second time after
        // syncState.
        if (value.getKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final TaskFile file) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskFile.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskFile... files) {
    __db.beginTransaction();
    try {
      // All files go in one transaction, so if any insert aborts on a conflict, the inserts
      // already made for earlier files are rolled back too.
      __insertionAdapterOfTaskFile_1.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TaskFile> files) {
    __db.beginTransaction();
    try {
      // Unlike the varargs insert, each conflicting file replaces its existing row, so the batch
      // does not fail on a conflict.
      __insertionAdapterOfTaskFile.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskFile file) {
    __db.beginTransaction();
    try {
      // handle binds the key and runs the DELETE; a key that matches no row deletes nothing and
      // does not throw.
      __deletionAdapterOfTaskFile.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskFile file) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskFile.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskFile> files) {
    __db.beginTransaction();
    try {
      // Every file is updated inside one transaction, so an exception part way through undoes the
      // updates already applied.
      __updateAdapterOfTaskFile.handleMultiple(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskFile> getTaskFiles(final String taskKey, final String locationId) {
    // Both filters use "=", which in SQL never matches NULL; passing a null taskKey or locationId
    // binds NULL and returns an empty list.
    final String _sql = "SELECT * FROM taskFiles WHERE taskKey =?  AND locationId = ?";
    // Takes a query object with room for two arguments from Room's pool; it is given back by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfFileKey = _cursor.getColumnIndexOrThrow("fileKey");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Sized from the row count so the list does not grow while rows are added; zero rows give an
      // empty list, never null.
      final List<TaskFile> _result = new ArrayList<TaskFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskFile _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final String _tmpFileKey;
        _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        final String _tmpUpdatedBy;
        _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
        // The constructor takes only the first five columns; the remaining columns are applied
        // through setters below.
        _item = new TaskFile(_tmpKey,_tmpDisplayOrder,_tmpFileKey,_tmpTaskKey,_tmpUpdatedBy);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        // Converts the stored date string back with Converters.toDateTime, the read-side
        // counterpart of fromDateTime used by the writers.
        _item.setCreatedDate(Converters.toDateTime(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpIsRemoved;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false, matching how
        // the writers encode the flag.
        _tmpIsRemoved = _tmp_2 != 0;
        _item.setRemoved(_tmpIsRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether or not reading throws, so the cursor is always closed and the pooled query is
      // always returned.
      _cursor.close();
      _statement.release();
    }
  }
}
