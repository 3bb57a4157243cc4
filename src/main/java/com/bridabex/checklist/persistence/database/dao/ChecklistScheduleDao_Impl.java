/*
 * Maps ChecklistSchedule objects to and from rows of the `checklistSchedules` table through one
 * RoomDatabase. The constructor builds three statement adapters, one each for insert-or-replace,
 * delete-by-key and update-by-key. Each write method wraps a single adapter call in its own
 * transaction. Each read method binds its arguments to a pooled RoomSQLiteQuery, walks the cursor,
 * and builds one entity per row through the shared row converter. The cursor is closed and the
 * query released on every path. Date fields travel as text through Converters in both directions,
 * and the removed flag as a 0/1 integer.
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
import com.bridabex.checklist.persistence.database.entity.ChecklistSchedule;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.threeten.bp.LocalDateTime;

/**
 * Room DAO implementation for ChecklistScheduleDao, in the form Room's processor gives it: the
 * `checklistSchedules` table's insert (OR REPLACE), update and delete adapters and the queries
 * ChecklistScheduleDao declares, written against the table's columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistScheduleDao_Impl extends ChecklistScheduleDao {
  // Database that every adapter and query in this class runs against; the adapters are bound to it
  // at construction and reused for every call.
  private final RoomDatabase __db;

  // Built once and reused, so the INSERT text is prepared from one place; shared by the single,
  // list and varargs insert methods.
  private final EntityInsertionAdapter<ChecklistSchedule> __insertionAdapterOfChecklistSchedule;

  // Delete adapter: only the key of the passed object matters to it.
  private final EntityDeletionOrUpdateAdapter<ChecklistSchedule> __deletionAdapterOfChecklistSchedule;

  // Update adapter: writes every column of the passed object onto the row with the same key.
  private final EntityDeletionOrUpdateAdapter<ChecklistSchedule> __updateAdapterOfChecklistSchedule;

  public ChecklistScheduleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistSchedule = new EntityInsertionAdapter<ChecklistSchedule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the parameter positions that bind below fills, 1 through 12.
        // Adding or reordering a column here means renumbering every bind call to match. On a
        // uniqueness conflict, OR REPLACE has SQLite drop the old row and insert this one rather
        // than fail.
        return "INSERT OR REPLACE INTO `checklistSchedules` (`key`,`checklistKey`,`cronExpression`,`startDate`,`endDate`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ChecklistSchedule value) {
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
        // Dates are turned into text by Converters.fromDateTime. When that returns null the column
        // gets SQL NULL, so an unset date is stored as NULL.
        final String _tmpStartDate = Converters.fromDateTime(value.getStartDate());
        if (_tmpStartDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpStartDate);
        }
        final String _tmpEndDate = Converters.fromDateTime(value.getEndDate());
        if (_tmpEndDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpEndDate);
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
        // The boolean is stored as an integer. For example, a removed schedule writes 1 and an
        // active one writes 0, which is what the isRemoved = 0 filters in the queries test.
        stmt.bindLong(10, (value.isRemoved() ? 1 : 0));
        // mappedVersion is a boxed Integer, so null survives as NULL. syncState below is a
        // primitive int and is always bound as a number.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMappedVersion());
        }
        stmt.bindLong(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklistSchedule = new EntityDeletionOrUpdateAdapter<ChecklistSchedule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on key alone. A null key binds NULL, and `key` = NULL is never true in SQL, so
        // such a delete removes nothing.
        return "DELETE FROM `checklistSchedules` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ChecklistSchedule value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistSchedule = new EntityDeletionOrUpdateAdapter<ChecklistSchedule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Thirteen parameters: twelve SET values in the same column order as the insert, plus the
        // key again for the WHERE clause. OR ABORT makes a constraint violation stop the statement
        // and raise an error instead of replacing rows.
        return "UPDATE OR ABORT `checklistSchedules` SET `key` = ?,`checklistKey` = ?,`cronExpression` = ?,`startDate` = ?,`endDate` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ChecklistSchedule value) {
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
        final String _tmpStartDate = Converters.fromDateTime(value.getStartDate());
        if (_tmpStartDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpStartDate);
        }
        final String _tmpEndDate = Converters.fromDateTime(value.getEndDate());
        if (_tmpEndDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpEndDate);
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
        // Position 13 is the WHERE key, taken from the same getter as position 1, so the key
        // column is rewritten with its own value. A null key matches no row and the update changes
        // nothing.
        if (value.getKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKey());
        }
      }
    };
  }

  // The assert is Room's check that this blocking call is not being made from inside a suspending
  // transaction. setTransactionSuccessful is reached only if the insert returns normally. If the
  // insert throws, endTransaction in finally rolls the change back.
  @Override
  public void insert(final ChecklistSchedule obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistSchedule.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list goes through one transaction, so a failure on any element leaves none of the
  // list written. An empty list runs no statement and commits nothing.
  @Override
  public void insertAll(final List<? extends ChecklistSchedule> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistSchedule.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // If no row has the object's key, the update changes zero rows and no error is raised. The
  // affected-row count from handle is not returned.
  @Override
  public void update(final ChecklistSchedule obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistSchedule.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All elements are updated inside one transaction and commit or roll back together.
  @Override
  public void updateAll(final List<? extends ChecklistSchedule> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistSchedule.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by key inside a transaction. A missing key removes nothing and raises no error.
  @Override
  public void delete(final ChecklistSchedule obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklistSchedule.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of insert; all given objects share one transaction, like insertAll.
  @Override
  public void insert(final ChecklistSchedule... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistSchedule.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every schedule for the location, removed ones included, sorted by the text of
  // cronExpression. A null locationId binds NULL, which matches no row, so the result is an empty
  // list.
  @Override
  public List<ChecklistSchedule> getAll(final String locationId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM checklistSchedules WHERE locationId = ? ORDER BY cronExpression ASC", 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count sizes the list up front, so adding rows never triggers a resize.
      final List<ChecklistSchedule> _result = new ArrayList<ChecklistSchedule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterChecklistSchedule(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen in finally, so they run even
      // if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChecklistSchedule> getChecklistSchedules(final String checklistKey, final String locationId) {
    // Filters by both checklist and location and skips soft-removed rows. At most five rows come
    // back, and the query has no ORDER BY to decide which five when more match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM checklistSchedules WHERE checklistKey = ? AND locationId = ? AND isRemoved = 0 LIMIT 5", 2);
    int _argIndex = 1;
    if (checklistKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistKey);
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
      final List<ChecklistSchedule> _result = new ArrayList<ChecklistSchedule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterChecklistSchedule(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChecklistSchedule> getActiveScheduleList(final String locationId) {
    // Same as getChecklistSchedules without the checklist filter: up to five non-removed schedules
    // for the location, in no stated order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM checklistSchedules WHERE locationId = ? AND isRemoved = 0 LIMIT 5", 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChecklistSchedule> _result = new ArrayList<ChecklistSchedule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverterChecklistSchedule(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up each column's index by name on every call. A missing column gives -1 and falls back
  // to null, false or 0, so a projection without some columns still yields an entity. For example,
  // a row with isRemoved stored as 1 yields setRemoved(true), and a NULL mappedVersion yields null
  // rather than 0.
  private ChecklistSchedule __entityCursorConverterChecklistSchedule(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndex(_cursor, "checklistKey");
    final int _cursorIndexOfCronExpression = CursorUtil.getColumnIndex(_cursor, "cronExpression");
    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final String _tmpChecklistKey;
    _tmpChecklistKey = _cursorIndexOfChecklistKey == -1 || _cursor.isNull(_cursorIndexOfChecklistKey) ? null : _cursor.getString(_cursorIndexOfChecklistKey);
    final String _tmpCronExpression;
    _tmpCronExpression = _cursorIndexOfCronExpression == -1 || _cursor.isNull(_cursorIndexOfCronExpression) ? null : _cursor.getString(_cursorIndexOfCronExpression);
    final LocalDateTime _tmpStartDate;
    // A NULL cell passes null into Converters.toDateTime, and whatever it returns is used as is.
    // The absent-column case skips the converter entirely.
    _tmpStartDate = _cursorIndexOfStartDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate));
    final LocalDateTime _tmpEndDate;
    _tmpEndDate = _cursorIndexOfEndDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate));
    final LocalDateTime _tmpCreatedDate;
    _tmpCreatedDate = _cursorIndexOfCreatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
    final LocalDateTime _tmpUpdatedDate;
    _tmpUpdatedDate = _cursorIndexOfUpdatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate));
    final String _tmpCreatedBy;
    _tmpCreatedBy = _cursorIndexOfCreatedBy == -1 || _cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy);
    final String _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
    final boolean _tmpIsRemoved;
    _tmpIsRemoved = _cursorIndexOfIsRemoved == -1 ? false : _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
    final Integer _tmpMappedVersion;
    _tmpMappedVersion = _cursorIndexOfMappedVersion == -1 || _cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion);
    final int _tmpSyncState;
    _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : _cursor.getInt(_cursorIndexOfSyncState);
    // Only key, checklistKey, cronExpression and the two schedule dates go through the
    // constructor, in that order. The audit, location, flag and sync fields are filled in
    // afterwards by setters.
    final ChecklistSchedule _entity = new ChecklistSchedule(_tmpKey, _tmpChecklistKey, _tmpCronExpression, _tmpStartDate, _tmpEndDate);
    _entity.setCreatedDate(_tmpCreatedDate);
    _entity.setUpdatedDate(_tmpUpdatedDate);
    _entity.setCreatedBy(_tmpCreatedBy);
    _entity.setLocationId(_tmpLocationId);
    _entity.setRemoved(_tmpIsRemoved);
    _entity.setMappedVersion(_tmpMappedVersion);
    _entity.setSyncState(_tmpSyncState);
    return _entity;
  }

  // Converters is called through static methods here, so this class needs no converter instances
  // supplied and the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
