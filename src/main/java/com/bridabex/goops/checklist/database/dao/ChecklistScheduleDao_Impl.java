/*
 * Maps ChecklistSchedule objects to and from rows of the checklistSchedules table using fixed SQL
 * with positional parameters. The constructor builds four statement adapters on the shared __db,
 * each pairing a SQL text with a bind method. The write methods each pick one adapter and run it
 * between beginTransaction and endTransaction. The two read methods bind their filters, query, and
 * rebuild each row into a ChecklistSchedule through a five-argument constructor plus setters. Date
 * fields pass through Converters in both directions, and isRemoved is stored as 0 or 1.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.ChecklistSchedule;
import com.bridabex.goops.checklist.database.Converters;

import java.util.ArrayList;
import java.util.List;

import l.e.a.h_2;

public final class ChecklistScheduleDao_Impl extends ChecklistScheduleDao {
  /**
   * Database handle shared by all four adapters and both queries; every public method brackets its
   * work with beginTransaction and endTransaction on it.
   */
  private final f_2 __db;

  /**
   * Adapter whose statement is INSERT OR REPLACE, so a constraint conflict overwrites the existing
   * row instead of failing; used by the single-object insert and by insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChecklistSchedule;

  /**
   * Binds exactly like the adapter above but its statement is INSERT OR ABORT, so a constraint
   * conflict makes the statement fail; only the varargs insert uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChecklistSchedule_1;

  /**
   * Adapter for the DELETE statement, which binds only the key.
   */
  private final b_2 __deletionAdapterOfChecklistSchedule;

  /**
   * Adapter for the UPDATE statement, which binds all eleven fields plus the key again for its
   * WHERE clause.
   */
  private final b_2 __updateAdapterOfChecklistSchedule;

  public ChecklistScheduleDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistSchedule = new EntityInsertionAdapter<ChecklistSchedule>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes used in bind: key is 1, checklistKey
        // 2, cronExpression 3, the four dates 4 to 7, createdBy 8, locationId 9, isRemoved 10,
        // syncState 11. Reordering one side without the other shifts values into the wrong
        // columns.
        return "INSERT OR REPLACE INTO `checklistSchedules`(`key`,`checklistKey`,`cronExpression`,`startDate`,`endDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistSchedule value) {
        // For each nullable text field, a null value goes to stmt.b with its index and any other
        // value to stmt.a, so indexes 1 to 9 are each bound exactly once per call.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getChecklistKey());
        }
        if (value.getCronExpression() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getCronExpression());
        }
        final String _tmp;
        // Dates are turned into text by Converters.fromDateTime before binding; the null test
        // applies to the converted string, not to the original date value.
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_3);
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
        final int _tmp_4;
        // isRemoved is stored as an integer: true becomes 1 and false becomes 0, widened to long
        // for the bind.
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.a(10, (long) _tmp_4);
        // syncState is a primitive int, so it is bound with no null check.
        stmt.a(11, value.getSyncState());
      }
    };
    this.__insertionAdapterOfChecklistSchedule_1 = new EntityInsertionAdapter<ChecklistSchedule>(__db) {
      @Override
      public String createQuery() {
        // Same columns and placeholders as the OR REPLACE statement; only the conflict clause
        // differs.
        return "INSERT OR ABORT INTO `checklistSchedules`(`key`,`checklistKey`,`cronExpression`,`startDate`,`endDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistSchedule value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getChecklistKey());
        }
        if (value.getCronExpression() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getCronExpression());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_3);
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
        final int _tmp_4;
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.a(10, (long) _tmp_4);
        stmt.a(11, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklistSchedule = new b_2<ChecklistSchedule>(__db) {
      @Override
      public String createQuery() {
        // Only the key selects the row; the object's other fields are ignored, and a key that
        // matches no row deletes nothing.
        return "DELETE FROM `checklistSchedules` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistSchedule value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistSchedule = new b_2<ChecklistSchedule>(__db) {
      @Override
      public String createQuery() {
        // The key appears twice, as the first SET value and in the WHERE clause, so this statement
        // takes twelve parameters.
        return "UPDATE OR ABORT `checklistSchedules` SET `key` = ?,`checklistKey` = ?,`cronExpression` = ?,`startDate` = ?,`endDate` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistSchedule value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getChecklistKey());
        }
        if (value.getCronExpression() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getCronExpression());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.b(6);
        } else {
          stmt.a(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_3);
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
        final int _tmp_4;
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.a(10, (long) _tmp_4);
        stmt.a(11, value.getSyncState());
        // Index 12 feeds the WHERE clause from the same getKey call as index 1. For example, a
        // schedule with key K1 updates the row whose key is K1 and writes K1 back into it, so this
        // method cannot move a row to a new key.
        if (value.getKey() == null) {
          stmt.b(12);
        } else {
          stmt.a(12, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(ChecklistSchedule... checklistExecution) {
    // setTransactionSuccessful is reached only when the adapter call returns without throwing, and
    // endTransaction runs on every path through finally.
    __db.beginTransaction();
    try {
      // Unlike the other two insert methods, this one uses the OR ABORT adapter, so a constraint
      // conflict on any of the given schedules throws and skips setTransactionSuccessful.
      __insertionAdapterOfChecklistSchedule_1.insert(checklistExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ChecklistSchedule checklistSchedule) {
    __db.beginTransaction();
    try {
      // Uses the OR REPLACE adapter, so inserting a schedule that conflicts with an existing row
      // replaces that row.
      __insertionAdapterOfChecklistSchedule.insert(checklistSchedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends ChecklistSchedule> checklistExecutions) {
    __db.beginTransaction();
    try {
      // The whole list goes through the OR REPLACE adapter inside one transaction.
      __insertionAdapterOfChecklistSchedule.insert(checklistExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ChecklistSchedule checklistExecution) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound only from this schedule's key.
      __deletionAdapterOfChecklistSchedule.handle(checklistExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ChecklistSchedule checklistExecution) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE, matching on the key bound at index 12.
      __updateAdapterOfChecklistSchedule.handle(checklistExecution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends ChecklistSchedule> checklistExecutions) {
    __db.beginTransaction();
    try {
      // The whole list is passed to handleMultiple within a single transaction, so success is
      // marked only if that call returns normally.
      __updateAdapterOfChecklistSchedule.handleMultiple(checklistExecutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChecklistSchedule> getActiveScheduleList(String locationId) {
    // date() reduces both sides to the day, so a schedule counts as active for the whole of its
    // start and end days. For example, start on day 3 and end on day 5 matches on days 3, 4 and 5.
    // In SQLite, date('now') is UTC. Stored text that date() cannot parse yields NULL, which fails
    // the comparison and leaves that row out.
    final String _sql = "SELECT * FROM checklistSchedules WHERE date(startDate) <= date('now') AND date(endDate) >= date('now') AND locationId =?";
    // The statement is created for one argument, matching the single placeholder in the SQL.
    final i_2 _statement = i_2.b(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      // The query runs inside a transaction, so the rows are read within one transaction on __db.
      final Cursor _cursor = __db.query(_statement);
      try {
        // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow
        // throws IllegalArgumentException when the result lacks that column, so a renamed column
        // fails here rather than partway through the rows.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
        final int _cursorIndexOfCronExpression = _cursor.getColumnIndexOrThrow("cronExpression");
        final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
        final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is presized to the row count; a query with no matching rows returns an empty
        // list, not null.
        final List<ChecklistSchedule> _result = new ArrayList<ChecklistSchedule>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ChecklistSchedule _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpChecklistKey;
          _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          final String _tmpCronExpression;
          _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
          final h_2 _tmpStartDate;
          _tmpStartDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate));
          final h_2 _tmpEndDate;
          _tmpEndDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate));
          // Only key, checklistKey, cronExpression and the start and end dates go through the
          // constructor; the other six fields are filled in by setters afterwards.
          _item = new ChecklistSchedule(_tmpKey,_tmpChecklistKey,_tmpCronExpression,_tmpStartDate,_tmpEndDate);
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
          // Any nonzero stored value reads as true, so 1 and 2 both give a removed schedule, while
          // 0 gives false.
          _tmpIsRemoved = _tmp != 0;
          _item.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        // Success is marked only after every row is mapped; if mapping a row throws, the
        // transaction ends without it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and _statement.b() is called before the outer finally ends the
        // transaction, on both the normal and the exception path.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChecklistSchedule> getChecklistSchedules(String checklistKey, String locationId) {
    // Both filters must match, and there is no date or isRemoved condition, so expired and removed
    // schedules for the pair are returned too.
    final String _sql = "SELECT * FROM checklistSchedules WHERE checklistKey=? AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (checklistKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, checklistKey);
    }
    // The second placeholder, locationId, takes index 2; checklistKey was bound at index 1.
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
        final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
        final int _cursorIndexOfCronExpression = _cursor.getColumnIndexOrThrow("cronExpression");
        final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
        final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<ChecklistSchedule> _result = new ArrayList<ChecklistSchedule>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ChecklistSchedule _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpChecklistKey;
          _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          final String _tmpCronExpression;
          _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
          final h_2 _tmpStartDate;
          _tmpStartDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfStartDate));
          final h_2 _tmpEndDate;
          _tmpEndDate = Converters.toDateTime(_cursor.getString(_cursorIndexOfEndDate));
          // As in getActiveScheduleList, the constructor takes the first five fields and setters
          // fill the rest.
          _item = new ChecklistSchedule(_tmpKey,_tmpChecklistKey,_tmpCronExpression,_tmpStartDate,_tmpEndDate);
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
          // Any nonzero value in isRemoved maps to true.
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
        // Runs before the outer finally, so the cursor and statement are released before
        // endTransaction.
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
