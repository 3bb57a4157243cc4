/*
 * Saves, changes, deletes and reads rows of the SQLite table checklistSchedules through Room. The
 * constructor builds four statement adapters once. Each adapter pairs a fixed SQL string with a
 * bind method that copies one ChecklistSchedule's fields into numbered placeholders. Each write
 * method hands its entities to one adapter inside a transaction that is marked successful only
 * after the adapter returns. The two read methods bind their filter arguments, walk the cursor and
 * rebuild each row as a ChecklistSchedule, converting the four date columns through Converters in
 * both directions.
 */
package com.bridabex.checklistapp.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklistapp.database.ChecklistSchedule;
import com.bridabex.checklistapp.database.Converters;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistScheduleDao_Impl extends ChecklistScheduleDao {
  // Database that owns every statement and transaction; the adapters below are built on it, so
  // they share its connection.
  private final RoomDatabase __db;

  // Insert adapter with REPLACE conflict handling: a row whose key already exists is overwritten
  // instead of raising an error. Used by the single insert and by insertAll.
  private final EntityInsertionAdapter<ChecklistSchedule> __insertionAdapterOfChecklistSchedule;

  // Insert adapter with ABORT conflict handling: a duplicate key throws, which ends the
  // surrounding transaction without marking it successful. Used only by the varargs insert.
  private final EntityInsertionAdapter<ChecklistSchedule> __insertionAdapterOfChecklistSchedule_1;

  // Delete adapter that matches rows by the key column alone; no other field of the entity is
  // read.
  private final EntityDeletionOrUpdateAdapter<ChecklistSchedule> __deletionAdapterOfChecklistSchedule;

  // Update adapter that rewrites all eleven columns of the row whose key matches the entity's key.
  private final EntityDeletionOrUpdateAdapter<ChecklistSchedule> __updateAdapterOfChecklistSchedule;

  // Receives the database and creates all four adapters up front. Each write method then reuses
  // its adapter instead of building SQL on every call.
  public ChecklistScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder order here (key, checklistKey, cronExpression, startDate, endDate, createdDate,
    // updatedDate, createdBy, locationId, isRemoved, syncState) must match the indices used in
    // bind.
    this.__insertionAdapterOfChecklistSchedule = new EntityInsertionAdapter<ChecklistSchedule>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `checklistSchedules`(`key`,`checklistKey`,`cronExpression`,`startDate`,`endDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes each nullable String as SQL NULL when absent. Each date goes through
      // Converters.fromDateTime first, and a null result is also stored as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistSchedule value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistKey());
        }
        if (value.getCronExpression() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCronExpression());
        }
        final String _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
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
        // The boolean is stored as an integer, 1 for true and 0 for false. The read methods turn
        // any nonzero value back into true.
        final int _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        stmt.bindLong(11, value.getSyncState());
      }
    };
    // Same column list and binding as the REPLACE adapter; only the conflict clause differs, so
    // the two bind methods must be kept in step when a column changes.
    this.__insertionAdapterOfChecklistSchedule_1 = new EntityInsertionAdapter<ChecklistSchedule>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `checklistSchedules`(`key`,`checklistKey`,`cronExpression`,`startDate`,`endDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistSchedule value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistKey());
        }
        if (value.getCronExpression() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCronExpression());
        }
        final String _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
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
        final int _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        stmt.bindLong(11, value.getSyncState());
      }
    };
    // Binds only the key. A null key becomes `key` = NULL, which in SQL matches no row, so nothing
    // is deleted.
    this.__deletionAdapterOfChecklistSchedule = new EntityDeletionOrUpdateAdapter<ChecklistSchedule>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `checklistSchedules` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistSchedule value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // The key is bound twice: index 1 for the SET list and index 12 for the WHERE clause. Both
    // come from the same getter, so the stored key stays the same. An entity whose key matches no
    // row changes nothing and raises no error.
    this.__updateAdapterOfChecklistSchedule = new EntityDeletionOrUpdateAdapter<ChecklistSchedule>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `checklistSchedules` SET `key` = ?,`checklistKey` = ?,`cronExpression` = ?,`startDate` = ?,`endDate` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistSchedule value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklistKey());
        }
        if (value.getCronExpression() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCronExpression());
        }
        final String _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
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
        final int _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        stmt.bindLong(11, value.getSyncState());
        // Placeholder 12 feeds the WHERE clause and must stay last, after the eleven SET values.
        if (value.getKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKey());
        }
      }
    };
  }

  // Inserts or overwrites one schedule in its own transaction. If the adapter throws,
  // endTransaction runs without setTransactionSuccessful and the write is rolled back.
  @Override
  public void insert(final ChecklistSchedule schedule) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistSchedule.insert(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all given schedules in one transaction with ABORT semantics. For example, if the third
  // of five has a key already in the table, the exception propagates and the first two inserts are
  // rolled back as well.
  @Override
  public void insert(final ChecklistSchedule... schedules) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistSchedule_1.insert(schedules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or overwrites every schedule in the list within one transaction. An existing key is
  // replaced rather than failing, and an empty list writes nothing.
  @Override
  public void insertAll(final List<? extends ChecklistSchedule> scheduleList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistSchedule.insert(scheduleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row carrying this schedule's key in its own transaction; a key with no stored row
  // leaves the table unchanged.
  @Override
  public void delete(final ChecklistSchedule schedule) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklistSchedule.handle(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row that has this schedule's key with all of the entity's current field
  // values.
  @Override
  public void update(final ChecklistSchedule schedule) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistSchedule.handle(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the update statement to each schedule in the list inside one transaction. A failure
  // partway through rolls back the schedules already updated in that call.
  @Override
  public void updateAll(final List<? extends ChecklistSchedule> scheduleList) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistSchedule.handleMultiple(scheduleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns schedules for one location whose date range covers today. Neither query in this class
  // filters on isRemoved, so rows with isRemoved set are returned too.
  @Override
  public List<ChecklistSchedule> getActiveScheduleList(final String locationId) {
    // SQLite date() reduces each value to its calendar date and date('now') uses UTC, so both
    // bounds are inclusive by day: a schedule starting and ending today matches. A NULL startDate
    // or endDate makes its comparison NULL, so such a row is never returned.
    final String _sql = "SELECT * FROM checklistSchedules WHERE date(startDate) <= date('now') AND date(endDate) >= date('now') AND locationId =?";
    // Takes a pooled query object sized for one argument; it must be handed back with release()
    // once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null locationId binds NULL, and locationId = NULL is never true in SQL, so that call
    // returns an empty list.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Runs the query directly on the database; no transaction is opened for this read.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
      final int _cursorIndexOfCronExpression = _cursor.getColumnIndexOrThrow("cronExpression");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // The row count only presizes the list; zero rows yield an empty list, never null.
      final List<ChecklistSchedule> _result = new ArrayList<ChecklistSchedule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChecklistSchedule _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpChecklistKey;
        _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
        final String _tmpCronExpression;
        _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
        final LocalDateTime _tmpStartDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartDate);
        // Stored date text is turned back into LocalDateTime by Converters, mirroring fromDateTime
        // in the bind methods.
        _tmpStartDate = Converters.toDateTime(_tmp);
        final LocalDateTime _tmpEndDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        _tmpEndDate = Converters.toDateTime(_tmp_1);
        // The constructor takes the first five columns in table order. The remaining six are
        // applied through setters below, so a new constructor parameter needs a matching change
        // here.
        _item = new ChecklistSchedule(_tmpKey,_tmpChecklistKey,_tmpCronExpression,_tmpStartDate,_tmpEndDate);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_2);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpRemoved;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfRemoved);
        // Any nonzero integer reads as removed, matching the 1/0 written by the adapters.
        _tmpRemoved = _tmp_4 != 0;
        _item.setRemoved(_tmpRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement keeps the pooled query object unused
      // while rows may still be read from it.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every stored schedule for one checklist at one location, with no date filter.
  @Override
  public List<ChecklistSchedule> getChecklistSchedules(final String checklistKey,
      final String locationId) {
    // Both conditions must hold. A null argument binds NULL and matches nothing, so passing null
    // for either argument gives an empty list.
    final String _sql = "SELECT * FROM checklistSchedules WHERE checklistKey=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (checklistKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistKey);
    }
    // Arguments are bound in the order their placeholders appear in the SQL: checklistKey first,
    // then locationId.
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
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
      final int _cursorIndexOfRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Presized to the row count, as in getActiveScheduleList. The loop below builds each item
      // the same way, so a change to the column mapping has to be made in both methods.
      final List<ChecklistSchedule> _result = new ArrayList<ChecklistSchedule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChecklistSchedule _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpChecklistKey;
        _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
        final String _tmpCronExpression;
        _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
        final LocalDateTime _tmpStartDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStartDate);
        _tmpStartDate = Converters.toDateTime(_tmp);
        final LocalDateTime _tmpEndDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
        _tmpEndDate = Converters.toDateTime(_tmp_1);
        // Built from the first five columns; the other six are set afterwards through setters.
        _item = new ChecklistSchedule(_tmpKey,_tmpChecklistKey,_tmpCronExpression,_tmpStartDate,_tmpEndDate);
        final LocalDateTime _tmpCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_2);
        _item.setCreatedDate(_tmpCreatedDate);
        final LocalDateTime _tmpUpdatedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final boolean _tmpRemoved;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfRemoved);
        // Nonzero means removed, the same rule as in the other read method.
        _tmpRemoved = _tmp_4 != 0;
        _item.setRemoved(_tmpRemoved);
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        _item.setSyncState(_tmpSyncState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so the cursor is always closed and the query object
      // always returned to its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
