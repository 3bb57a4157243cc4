/*
 * Stores, updates, deletes and reads TaskTag rows in the taskTags table through a shared
 * RoomDatabase. Four statement adapters, built once in the constructor, bind a TaskTag's fields to
 * SQL parameters, and each write method runs its adapter inside its own transaction on __db. A
 * write only commits when the adapter returns normally; if it throws, endTransaction in the
 * finally block rolls the work back. Dates pass through Converters as strings in both directions,
 * and isRemoved is stored as 1 or 0.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.Converters;
import com.bridabex.checklistapp.database.TaskTag;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskTagDao_Impl extends TaskTagDao {
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that hits a constraint conflict replaces the existing row
  // instead of failing; backs the single insert and insertAll.
  private final EntityInsertionAdapter<TaskTag> __insertionAdapterOfTaskTag;

  // Uses INSERT OR ABORT, so a constraint conflict throws instead of replacing; only the varargs
  // insert uses it.
  private final EntityInsertionAdapter<TaskTag> __insertionAdapterOfTaskTag_1;

  // Matches rows on key alone, so every other field of the passed TaskTag is ignored.
  private final EntityDeletionOrUpdateAdapter<TaskTag> __deletionAdapterOfTaskTag;

  // Rewrites every column of the row whose key matches the passed TaskTag's key.
  private final EntityDeletionOrUpdateAdapter<TaskTag> __updateAdapterOfTaskTag;

  public TaskTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskTag = new EntityInsertionAdapter<TaskTag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `taskTags`(`key`,`taskKey`,`tagKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskTag value) {
        // Parameter numbers 1 to 9 must follow the column order in the query text; changing one
        // without the other binds values to the wrong columns.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskKey());
        }
        if (value.getTagKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTagKey());
        }
        final String _tmp;
        // A null string from Converters.fromDateTime is bound as SQL NULL rather than as text.
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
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
        final int _tmp_2;
        // True is stored as 1 and false as 0, matching the nonzero check used when reading rows
        // back.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskTag_1 = new EntityInsertionAdapter<TaskTag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `taskTags`(`key`,`taskKey`,`tagKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskTag value) {
        // Binding is the same as in the replacing adapter; only the conflict clause in the query
        // differs.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskKey());
        }
        if (value.getTagKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTagKey());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskTag = new EntityDeletionOrUpdateAdapter<TaskTag>(__db) {
      @Override
      public String createQuery() {
        // A null key binds NULL, and `key` = NULL is never true in SQL, so such a call deletes
        // nothing.
        return "DELETE FROM `taskTags` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskTag value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskTag = new EntityDeletionOrUpdateAdapter<TaskTag>(__db) {
      @Override
      public String createQuery() {
        // Ten parameters: the first nine set the columns and the tenth is the WHERE key; if no row
        // has that key, nothing is updated.
        return "UPDATE OR ABORT `taskTags` SET `key` = ?,`taskKey` = ?,`tagKey` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskTag value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskKey());
        }
        if (value.getTagKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTagKey());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getSyncState());
        // The WHERE parameter comes from the same getKey() as parameter 1, so this update can
        // never move a row to a different key.
        if (value.getKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final TaskTag taskTag) {
    // Each write method follows the same steps: begin, run the adapter, mark success, then end in
    // finally so the transaction is closed even on an exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskTag.insert(taskTag);
      // Reached only when the insert did not throw; without it endTransaction would roll the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskTag... taskTags) {
    __db.beginTransaction();
    try {
      // If any element conflicts, the exception skips setTransactionSuccessful, so rows inserted
      // earlier in the same call are rolled back too.
      __insertionAdapterOfTaskTag_1.insert(taskTags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TaskTag> taskTags) {
    __db.beginTransaction();
    try {
      // Unlike the varargs insert, this replaces conflicting rows instead of aborting; all list
      // elements are written in the one transaction.
      __insertionAdapterOfTaskTag.insert(taskTags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskTag taskTag) {
    __db.beginTransaction();
    try {
      // The adapter's count of deleted rows is dropped, so the caller cannot tell whether a row
      // matched.
      __deletionAdapterOfTaskTag.handle(taskTag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskTag taskTag) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskTag.handle(taskTag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskTag> taskTags) {
    __db.beginTransaction();
    try {
      // Each element's update runs inside this one transaction, so a failure part way rolls back
      // the earlier updates as well.
      __updateAdapterOfTaskTag.handleMultiple(taskTags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskTag> getTaskTags(final String taskKey, final String locationId) {
    // A null argument binds NULL, and a comparison with NULL is never true, so a null taskKey or
    // locationId always yields an empty list.
    final String _sql = "SELECT * FROM tasktags WHERE taskKey=?  AND locationId = ?";
    // The pooled query holds two parameters and is returned to the pool by release() in the
    // finally block.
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
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the table lacks one of these columns.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
      final int _cursorIndexOfTagKey = _cursor.getColumnIndexOrThrow("tagKey");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Sized to the row count; a query with no matches returns an empty list, never null.
      final List<TaskTag> _result = new ArrayList<TaskTag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskTag _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTaskKey;
        _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        final String _tmpTagKey;
        _tmpTagKey = _cursor.getString(_cursorIndexOfTagKey);
        // Only key, taskKey and tagKey go through the constructor; every other field is applied by
        // a setter below.
        _item = new TaskTag(_tmpKey,_tmpTaskKey,_tmpTagKey);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        // Converters.toDateTime turns the stored string back into the date type that fromDateTime
        // wrote.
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
        // Any nonzero stored value reads as true; for example 1 becomes true and 0 becomes false.
        _tmpIsRemoved = _tmp_2 != 0;
        _item.setRemoved(_tmpIsRemoved);
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if building an item throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
