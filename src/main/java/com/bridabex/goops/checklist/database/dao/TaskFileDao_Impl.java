/*
 * Maps TaskFile objects to rows of the taskFiles table and back. The constructor builds four
 * statement helpers around the shared __db, each pairing an SQL string with a bind method that
 * copies the TaskFile fields (or just the key) into numbered placeholders. The write methods pass
 * entities to one helper inside a transaction on __db. getTaskFiles selects the rows for one task
 * key and location id and rebuilds each as a TaskFile, converting dates through Converters and the
 * removed flag from an integer. Every public method opens a transaction and ends it in a finally
 * block, marking it successful only once the work has finished without throwing.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskFile;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskFileDao_Impl extends TaskFileDao {
  // Shared by every method: each adapter is constructed with it, and all writes and the one read
  // begin and end their transactions on it.
  private final f_2 __db;

  // Uses INSERT OR REPLACE, so a row that conflicts with a stored one on a unique constraint
  // replaces that row instead of raising; used by insertAll and the single-entity insert.
  private final EntityInsertionAdapter __insertionAdapterOfTaskFile;

  // Same column binding as the adapter above but with INSERT OR ABORT, so a conflicting row makes
  // the insert throw instead of overwriting; only the varargs insert uses it, which means
  // insert(one) and insert(one, two) behave differently on duplicates.
  private final EntityInsertionAdapter __insertionAdapterOfTaskFile_1;

  private final b_2 __deletionAdapterOfTaskFile;

  private final b_2 __updateAdapterOfTaskFile;

  public TaskFileDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskFile = new EntityInsertionAdapter<TaskFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `taskFiles`(`key`,`displayOrder`,`fileKey`,`taskKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskFile value) {
        // Placeholders are numbered from 1 in the column order of the INSERT text, so position 1
        // is key and 11 is syncState; reordering either the column list or these calls would write
        // values into the wrong columns. Each nullable field is checked first and a null takes the
        // other branch.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        stmt.a(2, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getFileKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getTaskKey());
        }
        if (value.getUpdatedBy() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getUpdatedBy());
        }
        final String _tmp;
        // Dates are stored as the string Converters.fromDateTime returns; when that string is null
        // the null branch below is taken.
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getLocationId());
        }
        final int _tmp_2;
        // The boolean is stored as an integer: true binds 1 and false binds 0, and getTaskFiles
        // reads it back as true for any nonzero value.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(10, (long) _tmp_2);
        stmt.a(11, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskFile_1 = new EntityInsertionAdapter<TaskFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `taskFiles`(`key`,`displayOrder`,`fileKey`,`taskKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskFile value) {
        // Bound exactly like the REPLACE adapter above; a change to the column list must be made
        // in all three eleven-column bind methods.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        stmt.a(2, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getFileKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getTaskKey());
        }
        if (value.getUpdatedBy() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getUpdatedBy());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(10, (long) _tmp_2);
        stmt.a(11, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskFile = new b_2<TaskFile>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so a TaskFile whose other fields are out of date still targets
        // the stored row with the same key.
        return "DELETE FROM `taskFiles` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskFile value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskFile = new b_2<TaskFile>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: eleven in SET and one in WHERE. The key appears in both, so an
        // update rewrites the row whose key equals the entity's key and cannot change a stored
        // key.
        return "UPDATE OR ABORT `taskFiles` SET `key` = ?,`displayOrder` = ?,`fileKey` = ?,`taskKey` = ?,`updatedBy` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskFile value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        stmt.a(2, value.getDisplayOrder());
        if (value.getFileKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getFileKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getTaskKey());
        }
        if (value.getUpdatedBy() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getUpdatedBy());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(10, (long) _tmp_2);
        stmt.a(11, value.getSyncState());
        // WHERE `key` = ?
        if (value.getKey() == null) {
          stmt.b(12);
        } else {
          stmt.a(12, value.getKey());
        }
      }
    };
  }

  @Override
  public List<TaskFile> getTaskFiles(String taskKey, String locationId) {
    // Fixed two-argument query; task key is placeholder 1 and location id placeholder 2, bound in
    // that order below.
    final String _sql = "SELECT * FROM taskFiles WHERE taskKey =?  AND locationId = ?";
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
    // The read runs in its own transaction; the result is only returned after
    // setTransactionSuccessful, and the outer finally ends the transaction on both the returning
    // and the throwing path.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up by name once, before the loop, since SELECT * does not
        // fix their order; getColumnIndexOrThrow fails fast if the table lacks any expected
        // column.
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
        // Sized from the cursor's row count so the list does not grow while rows are added; zero
        // matching rows yields an empty list, never null.
        final List<TaskFile> _result = new ArrayList<TaskFile>(_cursor.getCount());
        while(_cursor.moveToNext()) {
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
          // The constructor takes only key, display order, file key, task key and updatedBy; the
          // other six columns are applied through setters afterwards.
          _item = new TaskFile(_tmpKey,_tmpDisplayOrder,_tmpFileKey,_tmpTaskKey,_tmpUpdatedBy);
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
          // Any nonzero integer is read as removed, so a stored 1 or 2 gives true and only 0 gives
          // false.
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
        // This inner finally closes the cursor before the outer finally ends the transaction,
        // including when building a TaskFile throws.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends TaskFile> taskFiles) {
    __db.beginTransaction();
    try {
      // The OR REPLACE statement runs once per list element, all in one transaction, so a failure
      // part way leaves setTransactionSuccessful uncalled for the whole batch.
      __insertionAdapterOfTaskFile.insert(taskFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends TaskFile> taskFiles) {
    __db.beginTransaction();
    try {
      // The whole list goes to the update adapter inside one transaction, so an exception from any
      // element skips setTransactionSuccessful for all of them.
      __updateAdapterOfTaskFile.handleMultiple(taskFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TaskFile taskFiles) {
    __db.beginTransaction();
    try {
      // Removes by the DELETE-by-key statement; the transaction is marked successful only after
      // handle returns.
      __deletionAdapterOfTaskFile.handle(taskFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TaskFile taskFiles) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskFile.handle(taskFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TaskFile taskFiles) {
    __db.beginTransaction();
    try {
      // Goes through the OR REPLACE adapter, unlike the varargs overload below, so a conflicting
      // single insert overwrites the stored row.
      __insertionAdapterOfTaskFile.insert(taskFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TaskFile... taskFiles) {
    __db.beginTransaction();
    try {
      // Uses the OR ABORT adapter: on a conflict the insert throws, setTransactionSuccessful is
      // skipped and endTransaction still runs from finally.
      __insertionAdapterOfTaskFile_1.insert(taskFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
