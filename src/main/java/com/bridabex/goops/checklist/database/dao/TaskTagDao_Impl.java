/*
 * Maps TaskTag objects to rows of the taskTags table and back. The constructor builds four
 * statement adapters on the same __db, and each pairs an SQL text with a bind method that fills
 * the placeholders from one TaskTag in column order. The write methods each wrap one adapter call
 * in beginTransaction, setTransactionSuccessful and endTransaction. getTaskTags reads rows back,
 * converting the date text through Converters.toDateTime and the integer isRemoved back to a
 * boolean.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskTag;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TaskTagDao_Impl extends TaskTagDao {
  /**
   * Shared by every adapter and by getTaskTags, so all of them run against the same transactions.
   */
  private final f_2 __db;

  /**
   * Replace-on-conflict insert, used by insertAll and the single-object insert.
   */
  private final EntityInsertionAdapter<TaskTag> __insertionAdapterOfTaskTag;

  /**
   * Abort-on-conflict insert, used only by the varargs insert.
   */
  private final EntityInsertionAdapter<TaskTag> __insertionAdapterOfTaskTag_1;

  /**
   * Matches rows by key alone.
   */
  private final b_2<TaskTag> __deletionAdapterOfTaskTag;

  /**
   * Rewrites all nine columns of the row whose key matches.
   */
  private final b_2<TaskTag> __updateAdapterOfTaskTag;

  public TaskTagDao_Impl(final f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskTag = new EntityInsertionAdapter<TaskTag>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a unique constraint replaces
        // it instead of raising an error.
        return "INSERT OR REPLACE INTO `taskTags`(`key`,`taskKey`,`tagKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskTag value) {
        // Placeholders 1 to 9 follow the column list above, so reordering either one without the
        // other puts values in the wrong columns. A null field takes the stmt.b branch, and any
        // other value goes through stmt.a.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskKey());
        }
        if (value.getTagKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTagKey());
        }
        final String _tmp;
        // Dates are stored as the text that Converters.fromDateTime returns. A null result from it
        // goes through the stmt.b branch.
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        // Stored as an integer, true as 1 and false as 0. getTaskTags reads any nonzero value back
        // as true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        // syncState is bound with no null branch, unlike the string fields.
        stmt.a(9, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskTag_1 = new EntityInsertionAdapter<TaskTag>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint clash makes the statement fail with an error and leaves the
        // existing row as it was.
        return "INSERT OR ABORT INTO `taskTags`(`key`,`taskKey`,`tagKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskTag value) {
        // This binding is identical to the replace adapter's, so the two must change together when
        // a column is added.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskKey());
        }
        if (value.getTagKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTagKey());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskTag = new b_2<TaskTag>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the other fields of the passed TaskTag have no effect on which
        // row is deleted.
        return "DELETE FROM `taskTags` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskTag value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskTag = new b_2<TaskTag>(__db) {
      @Override
      public String createQuery() {
        // The tenth placeholder is the WHERE key. A TaskTag whose key matches no row changes
        // nothing, and a constraint clash aborts the statement.
        return "UPDATE OR ABORT `taskTags` SET `key` = ?,`taskKey` = ?,`tagKey` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskTag value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskKey());
        }
        if (value.getTagKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTagKey());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
        // Placeholders 1 and 10 both take getKey(), so the key column is rewritten with its own
        // value. For example, key "k1" fills both with "k1" and updates the row keyed "k1".
        if (value.getKey() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getKey());
        }
      }
    };
  }

  @Override
  public List<TaskTag> getTaskTags(final String taskKey, final String locationId) {
    // SQLite table names ignore case, so tasktags names the same table that the adapters write.
    // Rows must match both taskKey and locationId.
    final String _sql = "SELECT * FROM tasktags WHERE taskKey=?  AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, taskKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    // The read runs inside a transaction, and it is marked successful only after every row has
    // been turned into a TaskTag.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
        // throws if the result set lacks a column.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfTagKey = _cursor.getColumnIndexOrThrow("tagKey");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is sized to the row count, so a query with no matching rows returns an empty
        // list rather than null.
        final List<TaskTag> _result = new ArrayList<TaskTag>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskTag _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          final String _tmpTagKey;
          _tmpTagKey = _cursor.getString(_cursorIndexOfTagKey);
          // key, taskKey and tagKey go through the constructor, and the remaining columns are
          // applied afterwards with setters.
          _item = new TaskTag(_tmpKey,_tmpTaskKey,_tmpTagKey);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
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
          // Any nonzero value counts as removed: 1 gives true and 0 gives false.
          _tmpIsRemoved = _tmp_2 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      // Runs even when the query or a column lookup throws, so setTransactionSuccessful is skipped
      // on that path.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TaskTag> taskTags) {
    __db.beginTransaction();
    try {
      // All elements are inserted inside one transaction with replace-on-conflict, so a clashing
      // element overwrites its row instead of stopping the batch.
      __insertionAdapterOfTaskTag.insert(taskTags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskTag> tags) {
    __db.beginTransaction();
    try {
      // handleMultiple applies the update statement to each element of tags, all within this one
      // transaction.
      __updateAdapterOfTaskTag.handleMultiple(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskTag tag) {
    __db.beginTransaction();
    try {
      // The tag is matched by key only, as the deletion adapter binds nothing else.
      __deletionAdapterOfTaskTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskTag tag) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskTag tag) {
    __db.beginTransaction();
    try {
      // Uses the replace adapter, so inserting a TaskTag that clashes with an existing row
      // overwrites that row.
      __insertionAdapterOfTaskTag.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskTag... taskTags) {
    __db.beginTransaction();
    try {
      // Unlike the other two inserts, this one uses the abort adapter. A clash throws out of this
      // method before setTransactionSuccessful is reached.
      __insertionAdapterOfTaskTag_1.insert(taskTags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
