/*
 * Stores TaskSeverity objects in the `taskSeverities` table and reads one back by key and location
 * together. Four anonymous statement objects are built once in the constructor, each supplying SQL
 * and a bind method that copies nine entity fields, locationId among them, into numbered
 * parameters. Every public method runs one adapter call or one query between beginTransaction and
 * endTransaction on __db, calling setTransactionSuccessful only if that work completes. Dates go
 * through Converters as text, and the removed flag is stored as an integer. Single and list
 * inserts replace on conflict, while the varargs insert aborts.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskSeverity;

import java.util.List;

/**
 * Implements TaskSeverityDao with the same structure as the location DAO; all fields are final and
 * assigned in the constructor, and no method stores anything on the instance.
 */
@SuppressWarnings("unchecked")
public final class TaskSeverityDao_Impl extends TaskSeverityDao {
  /**
   * Shared by the four statement objects and used by each method for its transaction calls and, in
   * getTaskSeverity, for the query.
   */
  private final f_2 __db;

  /**
   * INSERT OR REPLACE adapter behind insert(TaskSeverity) and insertAll; under SQLite rules a row
   * breaking a uniqueness constraint replaces the existing one.
   */
  private final EntityInsertionAdapter<TaskSeverity> __insertionAdapterOfTaskSeverity;

  /**
   * INSERT OR ABORT twin of the adapter above with an identical bind; used only by the varargs
   * insert, where a uniqueness conflict fails instead of overwriting.
   */
  private final EntityInsertionAdapter<TaskSeverity> __insertionAdapterOfTaskSeverity_1;

  /**
   * Its bind fills only the key, so rows are deleted by key regardless of the entity's other
   * fields.
   */
  private final b_2<TaskSeverity> __deletionAdapterOfTaskSeverity;

  /**
   * Overwrites all nine columns of the row whose key matches, with the key bound a second time at
   * position 10.
   */
  private final b_2<TaskSeverity> __updateAdapterOfTaskSeverity;

  /**
   * Creates the four statement objects up front so every method can rely on them being present.
   */
  public TaskSeverityDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskSeverity = new EntityInsertionAdapter<TaskSeverity>(__db) {
      @Override
      public String createQuery() {
        // Bind positions 1 to 9 follow this column order; changing a column means editing this
        // list and the matching indexes in each bind.
        return "INSERT OR REPLACE INTO `taskSeverities`(`key`,`name`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskSeverity value) {
        // For nullable String fields, null takes the b branch and any other value the a branch,
        // always at the same position.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getDesc());
        }
        final String _tmp;
        // The converted String is what gets null-tested, so any date Converters.fromDateTime maps
        // to null also takes the b branch at position 4.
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
        // The boolean becomes 1 for true and 0 for false before binding.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        // syncState goes in directly with no null check.
        stmt.a(9, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskSeverity_1 = new EntityInsertionAdapter<TaskSeverity>(__db) {
      @Override
      public String createQuery() {
        // Only OR ABORT separates this from the REPLACE query; the bind that follows is duplicated
        // and must stay in step with it.
        return "INSERT OR ABORT INTO `taskSeverities`(`key`,`name`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskSeverity value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getDesc());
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
    this.__deletionAdapterOfTaskSeverity = new b_2<TaskSeverity>(__db) {
      @Override
      public String createQuery() {
        // One placeholder, the key; an entity with a null key goes through the b branch.
        return "DELETE FROM `taskSeverities` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskSeverity value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskSeverity = new b_2<TaskSeverity>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites the key at position 1 with the entity's own key, while position 10 in WHERE
        // picks the row; an entity keyed "s1" binds "s1" at both and changes only the other
        // columns of that row.
        return "UPDATE OR ABORT `taskSeverities` SET `key` = ?,`name` = ?,`desc` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskSeverity value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getDesc());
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
        // Repeats the key for the WHERE clause because positions 1 to 9 are used by SET.
        if (value.getKey() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getKey());
        }
      }
    };
  }

  /**
   * Returns the first row matching both key and location as a TaskSeverity, or null when none
   * matches; later matching rows are ignored.
   */
  @Override
  public TaskSeverity getTaskSeverity(final String key, final String location) {
    // The table is written taskseverities here and `taskSeverities` in the write statements;
    // SQLite matches table names without regard to case, so both name the same table.
    final String _sql = "SELECT * FROM taskseverities WHERE `key`=? AND locationId = ?";
    // The 2 equals the two ? placeholders in _sql.
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, key);
    }
    // The second placeholder filters on locationId, so a row with the right key but another
    // location is not returned: asking for key "s1" at "L2" when the stored row has "L1" gives
    // null.
    _argIndex = 2;
    if (location == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, location);
    }
    // setTransactionSuccessful is reached only after mapping completes; endTransaction always runs
    // from the outer finally.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are found by name, so the read does not rely on SELECT * column order;
        // getColumnIndexOrThrow throws if a named column is missing.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final TaskSeverity _result;
        // An empty result makes moveToFirst false and the method returns null.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDesc;
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          // The constructor takes key, name and desc; the remaining columns are set afterwards,
          // dates passing through Converters.toDateTime.
          _result = new TaskSeverity(_tmpKey,_tmpName,_tmpDesc);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          _result.setCreatedDate(Converters.toDateTime(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _result.setUpdatedDate(Converters.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Nonzero reads as true, so only a stored 0 gives a severity that is not removed.
          _tmpIsRemoved = _tmp_2 != 0;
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
        // Closing the cursor and the statement's b call come before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One transaction covers the whole list through the REPLACE adapter; an exception on any row
   * skips setTransactionSuccessful.
   */
  @Override
  public void insertAll(final List<? extends TaskSeverity> task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskSeverity.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sends the whole list to handleMultiple on the update object inside a single transaction; the
   * parameter holds severities despite its name.
   */
  @Override
  public void updateAll(final List<? extends TaskSeverity> location) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskSeverity.handleMultiple(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Passes the entity to the deletion object, which matches by key only.
   */
  @Override
  public void delete(final TaskSeverity task) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskSeverity.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity form of updateAll, using handle.
   */
  @Override
  public void update(final TaskSeverity task) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskSeverity.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the REPLACE adapter, so a conflicting row is overwritten rather than rejected.
   */
  @Override
  public void insert(final TaskSeverity task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskSeverity.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reached only with zero, two or more arguments or an explicit array, since Java picks the
   * fixed-arity insert(TaskSeverity) for a single argument; this is the only use of the ABORT
   * adapter.
   */
  @Override
  public void insert(final TaskSeverity... task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskSeverity_1.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
