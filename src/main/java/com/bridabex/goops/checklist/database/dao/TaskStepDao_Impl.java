/*
 * Saves and loads TaskStep rows in the taskSteps table through a Room database. The constructor
 * builds four statement adapters: two inserts that differ only in their conflict clause, one
 * delete by key and one full-row update by key. Each adapter binds TaskStep fields to numbered
 * placeholders in the same column order. Every public method begins a transaction, marks it
 * successful only after its work finishes and ends it in finally, so an exception partway through
 * rolls back the whole call. Dates are written as strings through Converters and parsed back on
 * read, and isRemoved is stored as 1 or 0.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskStep;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskStepDao_Impl extends TaskStepDao {
  // The database that all adapters are bound to and that every DAO method opens its transaction
  // on.
  private final RoomDatabase __db;

  // Used by insert(TaskStep) and insertAll. Its REPLACE clause means a row that conflicts with an
  // existing one replaces it instead of failing.
  private final EntityInsertionAdapter<TaskStep> __insertionAdapterOfTaskStep;

  // Used only by the varargs insert. Its ABORT clause makes a conflicting row throw, and the
  // enclosing transaction then undoes every row of that call.
  private final EntityInsertionAdapter<TaskStep> __insertionAdapterOfTaskStep_1;

  // Matches on key alone, so the entity's other fields play no part in a delete.
  private final EntityDeletionOrUpdateAdapter<TaskStep> __deletionAdapterOfTaskStep;

  // Rewrites every column of the row whose key equals the entity's key. Placeholder 12 carries
  // that key for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<TaskStep> __updateAdapterOfTaskStep;

  public TaskStepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskStep = new EntityInsertionAdapter<TaskStep>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `taskSteps`(`key`,`displayOrder`,`taskKey`,`desc`,`durationInMinutes`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStep value) {
        // Nullable strings go through an explicit bindNull so the column receives SQL NULL.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        // displayOrder and durationInMinutes are primitive ints, so they are bound directly and
        // are never NULL.
        stmt.bindLong(2, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskKey());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        stmt.bindLong(5, value.getDurationInMinutes());
        final String _tmp;
        // Converters turns the date into a string. A null result is stored as NULL, and the same
        // converter pair must be used on read for the value to round-trip.
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_2;
        // The boolean is stored as 1 or 0. On read, any nonzero value maps back to true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // The bind indexes 1 to 11 must follow the column list in createQuery exactly; reordering
        // either side silently stores values in the wrong columns.
        stmt.bindLong(11, value.getSyncState());
      }
    };
    // The bindings are identical to the REPLACE adapter above, so a change to the columns must be
    // made in both.
    this.__insertionAdapterOfTaskStep_1 = new EntityInsertionAdapter<TaskStep>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `taskSteps`(`key`,`displayOrder`,`taskKey`,`desc`,`durationInMinutes`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStep value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        stmt.bindLong(2, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskKey());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        stmt.bindLong(5, value.getDurationInMinutes());
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskStep = new EntityDeletionOrUpdateAdapter<TaskStep>(__db) {
      @Override
      public String createQuery() {
        // A null key binds NULL, and `key = NULL` is never true in SQL, so such a delete removes
        // nothing.
        return "DELETE FROM `taskSteps` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStep value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskStep = new EntityDeletionOrUpdateAdapter<TaskStep>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `taskSteps` SET `key` = ?,`displayOrder` = ?,`taskKey` = ?,`desc` = ?,`durationInMinutes` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStep value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        stmt.bindLong(2, value.getDisplayOrder());
        if (value.getTaskKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskKey());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        stmt.bindLong(5, value.getDurationInMinutes());
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getSyncState());
        // WHERE uses the same key that SET writes, so update cannot move a row to a new key. It
        // only finds the row whose key already matches.
        if (value.getKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKey());
        }
      }
    };
  }

  @Override
  public List<TaskStep> getSteps(String taskKey, String locationId) {
    // The lower-case table name still reaches taskSteps because SQLite table names are
    // case-insensitive. A null taskKey or locationId binds NULL, which no `=` comparison matches,
    // so the result is then an empty list.
    final String _sql = "SELECT * FROM tasksteps WHERE taskKey = ?  AND locationId = ? ORDER BY displayOrder ASC";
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
    // The read runs inside a transaction. setTransactionSuccessful is reached only after every row
    // is copied, and the inner finally closes the cursor and releases the pooled statement before
    // the outer finally ends the transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up once by name rather than fixed. getColumnIndexOrThrow
        // throws if the result lacks a column, for example after a schema change.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfTaskKey = _cursor.getColumnIndexOrThrow("taskKey");
        final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
        final int _cursorIndexOfDurationInMinutes = _cursor.getColumnIndexOrThrow("durationInMinutes");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is sized to the row count up front. For instance, three matching steps give a
        // list of capacity 3.
        final List<TaskStep> _result = new ArrayList<TaskStep>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskStep _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpTaskKey;
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          final String _tmpDesc;
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          final int _tmpDurationInMinutes;
          _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
          // The constructor takes only the first five fields. The remaining six are applied
          // through setters below, so each new column needs a setter call here as well as a
          // binding in the adapters.
          _item = new TaskStep(_tmpKey,_tmpDisplayOrder,_tmpTaskKey,_tmpDesc,_tmpDurationInMinutes);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          _item.setCreatedDate(Converters.toDateTime(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
          String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          // Any nonzero integer reads back as removed, which mirrors the 1/0 written by the
          // adapters.
          _item.setRemoved(_cursor.getInt(_cursorIndexOfIsRemoved) != 0);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Releasing returns the query object to Room's shared pool, so _statement must not be used
        // after this point.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends TaskStep> entities) {
    __db.beginTransaction();
    try {
      // The whole list goes through the REPLACE adapter in one transaction. An existing step with
      // the same key is overwritten rather than causing a failure.
      __insertionAdapterOfTaskStep.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends TaskStep> entities) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity. An entity whose key matches no row changes
      // nothing, and the per-row counts are not returned to the caller.
      __updateAdapterOfTaskStep.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TaskStep entity) {
    __db.beginTransaction();
    try {
      // Deleting a step whose key is absent affects no rows and raises no error.
      __deletionAdapterOfTaskStep.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TaskStep entity) {
    __db.beginTransaction();
    try {
      // A conflict caused by the new values makes the ABORT clause throw, and ending the
      // transaction without success discards the change.
      __updateAdapterOfTaskStep.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TaskStep entity) {
    __db.beginTransaction();
    try {
      // The single-entity insert uses REPLACE, unlike the varargs overload below, so an existing
      // key is overwritten here.
      __insertionAdapterOfTaskStep.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(TaskStep... entities) {
    __db.beginTransaction();
    try {
      // The varargs form uses the ABORT adapter. One duplicate among several entities makes the
      // call throw, and rows already inserted in this call are rolled back when the transaction
      // ends unmarked. Passing no entities inserts nothing.
      __insertionAdapterOfTaskStep_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
