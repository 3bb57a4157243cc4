/*
 * Stores, changes and reads TaskUserAssignmentAssoc rows in the taskUserAssignmentAssoc table
 * through the database handle passed to the constructor. The constructor builds the write helpers
 * once: two insertion adapters that differ only in their conflict clause, key-matched delete and
 * update helpers, and three fixed SQL statements that are taken and handed back around each use.
 * Every public method runs inside its own beginTransaction/endTransaction pair and marks success
 * only after its work finishes without throwing. Dates are written and bound as text through
 * Converters.fromDateTime and read back through Converters.toDateTime, and every row-reading
 * method rebuilds objects column by column in the same order.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;
import b.q.l.a_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskUserAssignmentAssoc;

import java.util.ArrayList;
import java.util.List;

import l.e.a.h_2;

/**
 * All state lives in the final fields below; they are assigned once in the constructor and shared
 * by every call on the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskUserAssignmentAssocDao_Impl extends TaskUserAssignmentAssocDao {
  // The database handle every method opens its transaction on; each adapter and statement is built
  // with this same handle, and it is never reassigned.
  private final f_2 __db;

  // Insert helper whose SQL uses INSERT OR REPLACE, so a row that collides on a uniqueness
  // constraint replaces the stored one instead of raising an error; the single-object insert and
  // insertAll use it.
  private final EntityInsertionAdapter<TaskUserAssignmentAssoc> __insertionAdapterOfTaskUserAssignmentAssoc;

  // Same column list and binding as the field above but with INSERT OR ABORT, so a conflicting row
  // raises an error instead of overwriting; only the varargs insert uses it.
  private final EntityInsertionAdapter<TaskUserAssignmentAssoc> __insertionAdapterOfTaskUserAssignmentAssoc_1;

  // Delete helper that finds rows by key alone; no other field of the passed object takes part in
  // the SQL.
  private final b_2<TaskUserAssignmentAssoc> __deletionAdapterOfTaskUserAssignmentAssoc;

  // Update helper that rewrites all ten columns of the row whose key equals the object's key.
  private final b_2<TaskUserAssignmentAssoc> __updateAdapterOfTaskUserAssignmentAssoc;

  // Bulk sync-state change limited to one location, used by update(int, int, String).
  private final j_2 __preparedStmtOfUpdate;

  // Statement that removes rows whose createdDate text sorts before a caller-supplied string.
  private final j_2 __preparedStmtOfDeleteTaskUserAssignmentAssocBeforeDate;

  // This statement updates rather than deletes: matched rows stay in the table with days blanked
  // and updatedDate and syncState restamped.
  private final j_2 __preparedStmtOfDeleteAssignmentsForUser;

  // Every helper is created here against the same handle, so all of them work on the database the
  // caller passes in.
  public TaskUserAssignmentAssocDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskUserAssignmentAssoc = new EntityInsertionAdapter<TaskUserAssignmentAssoc>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders map in order to the ten listed columns; the binder below must fill
        // positions 1 to 10 in exactly this order, so adding a column means changing both the
        // column list and the binder.
        return "INSERT OR REPLACE INTO `taskUserAssignmentAssoc`(`key`,`userKey`,`taskKey`,`days`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskUserAssignmentAssoc value) {
        // Each nullable field takes the b branch on the statement when null and the a branch with
        // the value otherwise; positions are 1-based, matching SQL parameter numbering.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getUserKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getUserKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTaskKey());
        }
        if (value.getDays() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getDays());
        }
        // Dates become text through Converters.fromDateTime before binding; whenever the converter
        // returns null, the same null branch is taken as for other missing fields.
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getLocationId());
        }
        // isRemoved is stored as an integer, 1 for true and 0 for false; every reader in this
        // class maps any nonzero value back to true.
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(9, _tmp_2);
        // syncState is bound straight from the getter with no null branch.
        stmt.a(10, value.getSyncState());
      }
    };
    // A second adapter over the same table and columns; only its SQL verb differs from the one
    // above.
    this.__insertionAdapterOfTaskUserAssignmentAssoc_1 = new EntityInsertionAdapter<TaskUserAssignmentAssoc>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict OR ABORT makes SQLite stop the statement with an error, rather
        // than replacing the stored row as the first adapter does.
        return "INSERT OR ABORT INTO `taskUserAssignmentAssoc`(`key`,`userKey`,`taskKey`,`days`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskUserAssignmentAssoc value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getUserKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getUserKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTaskKey());
        }
        if (value.getDays() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getDays());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getLocationId());
        }
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(9, _tmp_2);
        stmt.a(10, value.getSyncState());
      }
    };
    // The delete helper only needs the key, so its binder fills a single position.
    this.__deletionAdapterOfTaskUserAssignmentAssoc = new b_2<TaskUserAssignmentAssoc>(__db) {
      @Override
      public String createQuery() {
        // The row is matched purely by key, so a caller may pass an object whose other fields are
        // stale or empty.
        return "DELETE FROM `taskUserAssignmentAssoc` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskUserAssignmentAssoc value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    // Update helper used by both update(TaskUserAssignmentAssoc) and updateAll.
    this.__updateAdapterOfTaskUserAssignmentAssoc = new b_2<TaskUserAssignmentAssoc>(__db) {
      @Override
      public String createQuery() {
        // The key appears twice, in SET at position 1 and in WHERE at position 11; both come from
        // the same getKey(), so the key column is rewritten with its own value and cannot be
        // changed through this helper.
        return "UPDATE OR ABORT `taskUserAssignmentAssoc` SET `key` = ?,`userKey` = ?,`taskKey` = ?,`days` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskUserAssignmentAssoc value) {
        // Positions 1 to 10 follow the SET list in the same order as the insert binders, so all
        // three binders must change together.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getUserKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getUserKey());
        }
        if (value.getTaskKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getTaskKey());
        }
        if (value.getDays() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getDays());
        }
        final String _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(8);
        } else {
          stmt.a(8, value.getLocationId());
        }
        final int _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(9, _tmp_2);
        stmt.a(10, value.getSyncState());
        // Position 11 feeds the WHERE clause and must equal the value at position 1, which is why
        // getKey() is read again here.
        if (value.getKey() == null) {
          stmt.b(11);
        } else {
          stmt.a(11, value.getKey());
        }
      }
    };
    // Fixed SQL with three placeholders, taken before each use and handed back afterwards.
    this.__preparedStmtOfUpdate = new j_2(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the value written and parameter 2 the value searched for; see update(int,
        // int, String) for which argument lands in each.
        final String _query = "UPDATE taskUserAssignmentAssoc set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    // Fixed SQL with one placeholder; the bound value comes from the caller as a raw string.
    this.__preparedStmtOfDeleteTaskUserAssignmentAssocBeforeDate = new j_2(__db) {
      @Override
      public String createQuery() {
        // The caller's string is compared with the stored createdDate text as text, so results
        // follow date order only when it uses the same text form that Converters.fromDateTime
        // writes.
        final String _query = "DELETE FROM taskUserAssignmentAssoc WHERE createdDate < ?";
        return _query;
      }
    };
    // Fixed SQL with five placeholders, bound by deleteAssignmentsForUser.
    this.__preparedStmtOfDeleteAssignmentsForUser = new j_2(__db) {
      @Override
      public String createQuery() {
        // Placeholders in order are updatedDate, syncState, userKey, locationId and the lower
        // bound for createdDate wrapped in datetime(); days is set to an empty string literal and
        // is not bound.
        final String _query = "UPDATE taskUserAssignmentAssoc set days = \'\', updatedDate = ?, syncState = ? WHERE userKey=?  AND locationId = ? AND createdDate >= datetime(?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TaskUserAssignmentAssoc assignmentAssoc) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskUserAssignmentAssoc.insert(assignmentAssoc);
      // Reached only when the write returned normally, so endTransaction sees a success mark only
      // for completed work.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TaskUserAssignmentAssoc> assignmentAssocList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskUserAssignmentAssoc.insert(assignmentAssocList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TaskUserAssignmentAssoc... assignmentAssocs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskUserAssignmentAssoc_1.insert(assignmentAssocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskUserAssignmentAssoc assignmentAssoc) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskUserAssignmentAssoc.handle(assignmentAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskUserAssignmentAssoc assignmentAssoc) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskUserAssignmentAssoc.handle(assignmentAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskUserAssignmentAssoc> assignmentAssoc) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskUserAssignmentAssoc.handleMultiple(assignmentAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int syncstate, final int nosyncstate, final String locationId) {
    // The statement is taken before the transaction begins and handed back in finally after
    // endTransaction, so it is returned even when execution throws.
    final b.r.a.f_2 _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.a(_argIndex, nosyncstate);
      _argIndex = 2;
      _stmt.a(_argIndex, syncstate);
      _argIndex = 3;
      if (locationId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, locationId);
      }
      // The value H() returns is discarded here, unlike in
      // deleteTaskUserAssignmentAssocBeforeDate.
      _stmt.H();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public int deleteTaskUserAssignmentAssocBeforeDate(final String date) {
    final b.r.a.f_2 _stmt = __preparedStmtOfDeleteTaskUserAssignmentAssocBeforeDate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (date == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, date);
      }
      // The result is captured before setTransactionSuccessful so it can be returned from inside
      // try while finally still ends the transaction and hands back the statement.
      final int _result = _stmt.H();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTaskUserAssignmentAssocBeforeDate.release(_stmt);
    }
  }

  @Override
  public void deleteAssignmentsForUser(final String userKey, final String locationId,
      final h_2 createdDate, final int syncstate,
      final h_2 date) {
    final b.r.a.f_2 _stmt = __preparedStmtOfDeleteAssignmentsForUser.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Position 1 is updatedDate in the SQL, so the createdDate argument is the value written
      // into updatedDate.
      final String _tmp = Converters.fromDateTime(createdDate);
      if (_tmp == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, _tmp);
      }
      _argIndex = 2;
      // syncstate is an int and is bound with no null branch.
      _stmt.a(_argIndex, syncstate);
      _argIndex = 3;
      if (userKey == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, userKey);
      }
      _argIndex = 4;
      if (locationId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, locationId);
      }
      _argIndex = 5;
      // The date at position 5 is wrapped by datetime() in the SQL, which turns it into SQLite's
      // own date-time text before it is compared with the stored createdDate text.
      final String _tmp_1 = Converters.fromDateTime(date);
      if (_tmp_1 == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, _tmp_1);
      }
      _stmt.H();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAssignmentsForUser.release(_stmt);
    }
  }

  @Override
  public List<TaskUserAssignmentAssoc> getAssignmentsForFuture(final String userKey,
      final String locationId, final h_2 today) {
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE userKey=? AND locationId = ? AND createdDate >= datetime(?)";
    // The count 3 handed to i_2.b must equal the number of placeholders in the SQL and the number
    // of positions bound below.
    final i_2 _statement = i_2.b(_sql, 3);
    int _argIndex = 1;
    if (userKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, userKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    _argIndex = 3;
    final String _tmp = Converters.fromDateTime(today);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    // The read also runs inside a transaction; success is marked only after all rows are mapped,
    // and the inner finally closes the cursor and calls b() on the statement before the outer
    // finally ends the transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
        // throws when a name is absent from the result, so renaming a table column breaks every
        // reader in this class.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is sized to the row count up front; an empty result yields an empty list, never
        // null.
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpUserKey;
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          final String _tmpDays;
          _tmpDays = _cursor.getString(_cursorIndexOfDays);
          // Only key, userKey, taskKey and days go through the constructor; the other six fields
          // are set afterwards, so the object is incomplete until the last setter below runs.
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
          final h_2 _tmpCreatedDate;
          // Stored date text is turned back into a date object by Converters.toDateTime, the
          // counterpart of the conversion used when writing.
          _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any nonzero stored value reads as removed, so 1 and 2 both give true and only 0 gives
          // false.
          _tmpIsRemoved = _tmp_1 != 0;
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
        // Runs after the cursor is closed, whether mapping finished or threw.
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskUserAssignmentAssoc> getAssignmentsForThisMonth(final String userKey,
      final String locationId, final h_2 firstdate) {
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE userKey=? AND locationId = ? AND createdDate = ?";
    final i_2 _statement = i_2.b(_sql, 3);
    int _argIndex = 1;
    if (userKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, userKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    _argIndex = 3;
    final String _tmp = Converters.fromDateTime(firstdate);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    // Reading, mapping and cleanup follow the same order as in getAssignmentsForFuture.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpUserKey;
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          final String _tmpDays;
          _tmpDays = _cursor.getString(_cursorIndexOfDays);
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
          final h_2 _tmpCreatedDate;
          _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_1 != 0;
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
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskUserAssignmentAssoc> getTaskAssignee(final String taskKey,
      final String locationId, final h_2 startDate, final h_2 endDate) {
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE taskKey=?  AND locationId = ? AND CreatedDate BETWEEN datetime(?) AND datetime(?)";
    final i_2 _statement = i_2.b(_sql, 4);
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
    _argIndex = 3;
    // Both bounds pass through Converters.fromDateTime and then datetime() in the SQL, so both
    // sides of the range are compared in SQLite's date-time text.
    final String _tmp = Converters.fromDateTime(startDate);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    _argIndex = 4;
    final String _tmp_1 = Converters.fromDateTime(endDate);
    if (_tmp_1 == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp_1);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpUserKey;
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          final String _tmpDays;
          _tmpDays = _cursor.getString(_cursorIndexOfDays);
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
          final h_2 _tmpCreatedDate;
          _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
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
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskUserAssignmentAssoc> getAssignmentForDays(final String locationId,
      final h_2 startDate, final h_2 endDate) {
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE  locationId = ? AND CreatedDate BETWEEN datetime(?) AND datetime(?)";
    final i_2 _statement = i_2.b(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    _argIndex = 2;
    final String _tmp = Converters.fromDateTime(startDate);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = Converters.fromDateTime(endDate);
    if (_tmp_1 == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp_1);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpUserKey;
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          final String _tmpDays;
          _tmpDays = _cursor.getString(_cursorIndexOfDays);
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
          final h_2 _tmpCreatedDate;
          _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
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
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskUserAssignmentAssoc> getTaskAssignmentByCreatedDate(final String locationId,
      final h_2 firstday) {
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE locationId = ? AND createdDate = datetime(?)";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    _argIndex = 2;
    final String _tmp = Converters.fromDateTime(firstday);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpUserKey;
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          final String _tmpDays;
          _tmpDays = _cursor.getString(_cursorIndexOfDays);
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
          final h_2 _tmpCreatedDate;
          _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_1 != 0;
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
      __db.endTransaction();
    }
  }

  @Override
  public TaskUserAssignmentAssoc get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE `key`=? AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final TaskUserAssignmentAssoc _result;
        // moveToFirst fails on an empty cursor, which selects the null result below.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpUserKey;
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          final String _tmpDays;
          _tmpDays = _cursor.getString(_cursorIndexOfDays);
          _result = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
          final h_2 _tmpCreatedDate;
          _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
          _result.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
          _result.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getNumberAssignmentsForFuture(final String userKey, final String locationId,
      final h_2 today) {
    final String _sql = "SELECT COUNT(*) FROM taskUserAssignmentAssoc WHERE userKey=? AND locationId = ? AND createdDate >= datetime(?)";
    final i_2 _statement = i_2.b(_sql, 3);
    int _argIndex = 1;
    if (userKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, userKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    _argIndex = 3;
    final String _tmp = Converters.fromDateTime(today);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _result;
        // A COUNT query yields one row even when nothing matches, giving 0 from the column; the
        // fallback covers only a cursor with no row at all.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskUserAssignmentAssoc> getBy(final int syncState, final String locationId) {
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE syncState=? AND  locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    _statement.a(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpUserKey;
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          final String _tmpDays;
          _tmpDays = _cursor.getString(_cursorIndexOfDays);
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
          final h_2 _tmpCreatedDate;
          _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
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
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskUserAssignmentAssoc> getTaskAssignmentByTaskID(final List<String> taskKeys,
      final String locationId, final h_2 firstDate, final h_2 lastDate) {
    final StringBuilder _stringBuilder = a_2.a();
    _stringBuilder.append("SELECT * FROM taskUserAssignmentAssoc WHERE taskKey IN (");
    // The size is read once and reused for every index below; a null list throws
    // NullPointerException here, before any SQL runs.
    final int _inputSize = taskKeys.size();
    a_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND locationId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND CreatedDate BETWEEN datetime(");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND datetime(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Total parameters are the key count plus three. With two keys, the keys sit at 1 and 2,
    // locationId at 3, firstDate at 4 and lastDate at 5, for 5 in all; with an empty list,
    // locationId moves to 1.
    final int _argCount = 1 + _inputSize + 1 + 1;
    final i_2 _statement = i_2.b(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound from index 1 upward in list order; a null key takes the null branch but still
    // uses its index, which keeps every later position aligned.
    for (String _item : taskKeys) {
      if (_item == null) {
        _statement.b(_argIndex);
      } else {
        _statement.a(_argIndex, _item);
      }
      _argIndex ++;
    }
    // After the loop _argIndex already equals 1 + n; setting it from the size gives the same value
    // without relying on the loop count.
    _argIndex = 1 + _inputSize;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    // firstDate and lastDate go through Converters.fromDateTime and then datetime() in the SQL, as
    // in getTaskAssignee.
    _argIndex = 1 + _inputSize + 1;
    final String _tmp = Converters.fromDateTime(firstDate);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    _argIndex = 1 + _inputSize + 1 + 1;
    final String _tmp_1 = Converters.fromDateTime(lastDate);
    if (_tmp_1 == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp_1);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("userKey");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // The row variable is _item_1 because _item is already the loop variable over taskKeys
          // in this method.
          final TaskUserAssignmentAssoc _item_1;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpUserKey;
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          final String _tmpDays;
          _tmpDays = _cursor.getString(_cursorIndexOfDays);
          _item_1 = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays);
          final h_2 _tmpCreatedDate;
          _tmpCreatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate));
          _item_1.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          _tmpUpdatedDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate));
          _item_1.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item_1.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item_1.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          _item_1.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item_1.setSyncState(_tmpSyncState);
          _result.add(_item_1);
        }
        // Success is marked only after every row is mapped, so an exception while reading leaves
        // the transaction without a success mark.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
