/*
 * Maps ChecklistRequiredEmployees objects to and from rows of the checklistRequiredEmployees
 * table, using the Room database passed to the constructor. The constructor builds four entity
 * adapters: a replacing insert, an aborting insert, a delete by key and a full-row update by key.
 * It also builds one shared statement that moves syncState values in bulk for a location, and the
 * write methods wrap these in a transaction. The four readers bind their parameters, run a SELECT
 * inside a transaction and rebuild entities column by column, turning date text into LocalDateTime
 * through Converters and integer flags into booleans. Every bind method and every reader must keep
 * the same columns and conversions.
 */
package com.bridabex.checklist.persistence.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.ChecklistRequiredEmployees;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import org.threeten.bp.LocalDateTime;

/**
 * Every public method funnels its work through the adapters and shared statement built once in the
 * constructor, so adding a column means touching each bind method and each of the four row readers
 * below.
 */
@SuppressWarnings("unchecked")
public final class ChecklistRequiredEmployeesDao_Impl extends ChecklistRequiredEmployeesDao {
  /**
   * Database handle used for every transaction, query and invalidation-tracked LiveData in this
   * class; all adapters below are created against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with OR REPLACE conflict handling; used by insertAll and the single-entity
   * insert, so a row that collides on a unique constraint is replaced rather than reported.
   */
  private final EntityInsertionAdapter<ChecklistRequiredEmployees> __insertionAdapterOfChecklistRequiredEmployees;

  /**
   * Insert adapter with OR ABORT conflict handling; only the varargs insert uses it, so that
   * overload throws on a conflicting row where the other insert methods overwrite it.
   */
  private final EntityInsertionAdapter<ChecklistRequiredEmployees> __insertionAdapterOfChecklistRequiredEmployees_1;

  /**
   * Deletes by the `key` column alone; every other field of the entity passed in is ignored when
   * choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<ChecklistRequiredEmployees> __deletionAdapterOfChecklistRequiredEmployees;

  /**
   * Rewrites all twelve columns of the row whose `key` matches the entity's key, with OR ABORT
   * conflict handling.
   */
  private final EntityDeletionOrUpdateAdapter<ChecklistRequiredEmployees> __updateAdapterOfChecklistRequiredEmployees;

  /**
   * Reusable compiled statement for the bulk syncState change; acquired and released around each
   * call of update(int, int, String).
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Builds every adapter eagerly so that each write method only has to bind values and run a ready
   * statement.
   */
  public ChecklistRequiredEmployeesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistRequiredEmployees = new EntityInsertionAdapter<ChecklistRequiredEmployees>(__db) {
      @Override
      protected String createQuery() {
        // Twelve placeholders in this exact column order; the bind method below fills positions 1
        // to 12 to match, so reordering columns here requires reordering the binds.
        return "INSERT OR REPLACE INTO `checklistRequiredEmployees` (`key`,`employeeKey`,`checklistKey`,`executionDate`,`employeeKeyDash`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          ChecklistRequiredEmployees entity) {
        // Each nullable text column is bound as SQL NULL when the getter returns null, instead of
        // handing null to bindString.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getEmployeeKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEmployeeKey());
        }
        if (entity.getChecklistKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChecklistKey());
        }
        final String _tmp;
        // Dates are stored as text produced by Converters; the converter's result is checked for
        // null on its own, so a null date becomes a NULL column.
        _tmp = Converters.INSTANCE.fromDateTime(entity.getExecutionDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getEmployeeKeyDash() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmployeeKeyDash());
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocationId());
        }
        final int _tmp_3;
        // The boolean is stored as an integer, true as 1 and false as 0, and is always bound
        // because the getter returns a primitive.
        _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        // mappedVersion is a nullable Integer; it is unboxed for bindLong only after the null
        // check, otherwise it is stored as NULL.
        if (entity.getMappedVersion() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMappedVersion());
        }
        // syncState is bound unconditionally as a primitive int, so this column never receives
        // NULL from this adapter.
        statement.bindLong(12, entity.getSyncState());
      }
    };
    // Same column list as the replacing adapter but with OR ABORT: a conflicting row makes the
    // statement throw, and the caller's transaction then ends without being marked successful.
    this.__insertionAdapterOfChecklistRequiredEmployees_1 = new EntityInsertionAdapter<ChecklistRequiredEmployees>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `checklistRequiredEmployees` (`key`,`employeeKey`,`checklistKey`,`executionDate`,`employeeKeyDash`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding is identical position for position to the replacing adapter's; the two must stay
      // in step whenever a column changes.
      @Override
      protected void bind(SupportSQLiteStatement statement,
          ChecklistRequiredEmployees entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getEmployeeKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEmployeeKey());
        }
        if (entity.getChecklistKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChecklistKey());
        }
        final String _tmp;
        _tmp = Converters.INSTANCE.fromDateTime(entity.getExecutionDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getEmployeeKeyDash() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmployeeKeyDash());
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMappedVersion());
        }
        statement.bindLong(12, entity.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklistRequiredEmployees = new EntityDeletionOrUpdateAdapter<ChecklistRequiredEmployees>(__db) {
      @Override
      protected String createQuery() {
        // Matching on `key` alone means a stale copy of an entity still deletes the current row
        // with that key.
        return "DELETE FROM `checklistRequiredEmployees` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          ChecklistRequiredEmployees entity) {
        // A null key binds NULL, and `key` = NULL is never true in SQL, so deleting an entity with
        // a null key removes no row.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistRequiredEmployees = new EntityDeletionOrUpdateAdapter<ChecklistRequiredEmployees>(__db) {
      @Override
      protected String createQuery() {
        // Thirteen placeholders: twelve for the SET list and a thirteenth for the WHERE clause
        // that picks the row by key.
        return "UPDATE OR ABORT `checklistRequiredEmployees` SET `key` = ?,`employeeKey` = ?,`checklistKey` = ?,`executionDate` = ?,`employeeKeyDash` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      // Positions 1 to 12 repeat the insert binding exactly; position 13 repeats the key for the
      // WHERE clause.
      @Override
      protected void bind(SupportSQLiteStatement statement,
          ChecklistRequiredEmployees entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getEmployeeKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEmployeeKey());
        }
        if (entity.getChecklistKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChecklistKey());
        }
        final String _tmp;
        _tmp = Converters.INSTANCE.fromDateTime(entity.getExecutionDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getEmployeeKeyDash() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmployeeKeyDash());
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMappedVersion());
        }
        statement.bindLong(12, entity.getSyncState());
        // The key is bound a second time for WHERE; because SET writes the same key, the update
        // never moves a row to a different key, and an entity whose key matches no row changes
        // nothing.
        if (entity.getKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // First placeholder is the new syncState and second is the current one, the reverse of the
        // parameter order of update(int, int, String).
        final String _query = "UPDATE checklistRequiredEmployees set syncState = ? WHERE syncState = ? AND locationId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so no converter instances are declared as required; the date
   * conversions here call Converters.INSTANCE directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Looks up one row by key and returns it as an entity, or null when no row matches; if several
   * rows matched, only the first one the cursor yields would be mapped.
   */
  @Override
  public ChecklistRequiredEmployees get(final String key) {
    final String _sql = "SELECT * FROM checklistRequiredEmployees WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing a null key binds NULL, which matches no row, so get(null) returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Room rejects this blocking call if the current thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction; it is marked successful before returning, and
    // endTransaction in the outer finally runs even if mapping throws.
    __db.beginTransaction();
    try {
      // Plain query with no cancellation signal; the cursor is closed in the inner finally.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indices are resolved by name once, before any row is read, and a missing column
        // throws rather than reading the wrong field.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistKey");
        final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "executionDate");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final ChecklistRequiredEmployees _result;
        // moveToFirst returns false on an empty result, which leads to the null result below.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpChecklistKey;
          if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
            _tmpChecklistKey = null;
          } else {
            _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          }
          final LocalDateTime _tmpExecutionDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfExecutionDate);
          }
          // Date text, or null, is passed through Converters to produce the LocalDateTime; a NULL
          // column reaches the converter as null.
          _tmpExecutionDate = Converters.INSTANCE.toDateTime(_tmp);
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          // Five columns go through the constructor and the remaining seven are applied by
          // setters, so the entity is fully populated only after the last setter below.
          _result = new ChecklistRequiredEmployees(_tmpKey,_tmpEmployeeKey,_tmpChecklistKey,_tmpExecutionDate,_tmpEmployeeKeyDash);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_1);
          _result.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_2);
          _result.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpRemoved;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfRemoved);
          // Any nonzero stored value reads back as true, so 1 becomes true and 0 becomes false.
          _tmpRemoved = _tmp_3 != 0;
          _result.setRemoved(_tmpRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            // mappedVersion is boxed only when the column is not NULL, keeping a stored NULL
            // distinct from 0.
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          // syncState is read with getInt without a NULL check, matching the adapters, which
          // always bind it.
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Marking success before returning lets endTransaction commit; a throw anywhere earlier
        // skips this line.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing the cursor and releasing the pooled query both happen before endTransaction in
        // the outer finally, so neither is held across the end of the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row in the given sync state at the given location, in whatever order the table
   * yields since there is no ORDER BY; an empty list means no match.
   */
  @Override
  public List<ChecklistRequiredEmployees> getBy(final int syncState, final String locationId) {
    final String _sql = "SELECT * FROM checklistRequiredEmployees WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncState is always bound; a null locationId binds NULL, which matches nothing, so the
    // result is an empty list.
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistKey");
        final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "executionDate");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // The list is presized to the cursor's row count, so it never grows while rows are added.
        final List<ChecklistRequiredEmployees> _result = new ArrayList<ChecklistRequiredEmployees>(_cursor.getCount());
        // moveToNext starts before the first row, so each row is visited once and an empty cursor
        // skips the loop entirely.
        while(_cursor.moveToNext()) {
          final ChecklistRequiredEmployees _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpChecklistKey;
          if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
            _tmpChecklistKey = null;
          } else {
            _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          }
          final LocalDateTime _tmpExecutionDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfExecutionDate);
          }
          _tmpExecutionDate = Converters.INSTANCE.toDateTime(_tmp);
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          // Same construction order as get: constructor fields first, then setters for the
          // remaining columns.
          _item = new ChecklistRequiredEmployees(_tmpKey,_tmpEmployeeKey,_tmpChecklistKey,_tmpExecutionDate,_tmpEmployeeKeyDash);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_1);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_2);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpRemoved;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmpRemoved = _tmp_3 != 0;
          _item.setRemoved(_tmpRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          // Each mapped row is appended in cursor order; the list is returned only after the loop
          // has finished.
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fetches the rows whose key appears in the given list; the list must be non-null because its
   * size is read at once, and rows come back in table order rather than the order of the keys.
   */
  @Override
  public List<ChecklistRequiredEmployees> getByKeys(final List<String> key) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM checklistRequiredEmployees WHERE `key` IN(");
    final int _inputSize = key.size();
    // One placeholder is appended per key, so three keys produce IN(?,?,?) and bind positions 1 to
    // 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys because no other parameter precedes the IN
    // list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in list order starting at position 1; a null entry binds NULL and matches
    // nothing, and a key repeated in the list still yields its row only once.
    for (String _item : key) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // From here on, the transaction, cursor and row mapping follow get exactly, except that
      // every row is collected.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
        final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistKey");
        final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "executionDate");
        final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<ChecklistRequiredEmployees> _result = new ArrayList<ChecklistRequiredEmployees>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ChecklistRequiredEmployees _item_1;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final String _tmpChecklistKey;
          if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
            _tmpChecklistKey = null;
          } else {
            _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          }
          final LocalDateTime _tmpExecutionDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfExecutionDate);
          }
          _tmpExecutionDate = Converters.INSTANCE.toDateTime(_tmp);
          final String _tmpEmployeeKeyDash;
          if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
            _tmpEmployeeKeyDash = null;
          } else {
            _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
          }
          _item_1 = new ChecklistRequiredEmployees(_tmpKey,_tmpEmployeeKey,_tmpChecklistKey,_tmpExecutionDate,_tmpEmployeeKeyDash);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_1);
          _item_1.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_2);
          _item_1.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item_1.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item_1.setLocationId(_tmpLocationId);
          final boolean _tmpRemoved;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmpRemoved = _tmp_3 != 0;
          _item_1.setRemoved(_tmpRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item_1.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item_1.setSyncState(_tmpSyncState);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an observable list of the non-removed rows for a checklist at a location whose
   * execution date falls on the same calendar day as date, refreshed whenever the table changes.
   */
  @Override
  public LiveData<List<ChecklistRequiredEmployees>> getChecklistRequiredEmployees(
      final String checklistKey, final String locationId, final LocalDateTime date) {
    // Both sides are cut to year-month-day by strftime, so rows match on the day of executionDate
    // regardless of time. A row matches only if strftime can read the text the converter stores;
    // for input it cannot parse, strftime gives NULL and the comparison fails. Rows with isRemoved
    // set are excluded.
    final String _sql = "SELECT * FROM checklistRequiredEmployees WHERE checklistKey = ? AND locationId = ? AND strftime('%Y-%m-%d', executionDate) = strftime('%Y-%m-%d', ?) AND isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (checklistKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 3;
    final String _tmp;
    // The date argument is turned into text by the same converter used when rows were written, so
    // both sides of the strftime comparison start from the same format.
    _tmp = Converters.INSTANCE.fromDateTime(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Parameters are bound once, here, and the same bound query is rerun each time the table is
    // invalidated, so later changes to the caller's arguments have no effect. The true flag runs
    // each computation inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"checklistRequiredEmployees"}, true, new Callable<List<ChecklistRequiredEmployees>>() {
      @Override
      public List<ChecklistRequiredEmployees> call() throws Exception {
        // Each recomputation opens its own transaction around the read and marks it successful
        // only after all rows are mapped.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfEmployeeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKey");
            final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistKey");
            final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "executionDate");
            final int _cursorIndexOfEmployeeKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeKeyDash");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
            final List<ChecklistRequiredEmployees> _result = new ArrayList<ChecklistRequiredEmployees>(_cursor.getCount());
            // Row mapping matches the other readers; local temporaries are numbered differently
            // only because _tmp already holds the bound date text.
            while(_cursor.moveToNext()) {
              final ChecklistRequiredEmployees _item;
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
              }
              final String _tmpEmployeeKey;
              if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
                _tmpEmployeeKey = null;
              } else {
                _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
              }
              final String _tmpChecklistKey;
              if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
                _tmpChecklistKey = null;
              } else {
                _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
              }
              final LocalDateTime _tmpExecutionDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfExecutionDate);
              }
              _tmpExecutionDate = Converters.INSTANCE.toDateTime(_tmp_1);
              final String _tmpEmployeeKeyDash;
              if (_cursor.isNull(_cursorIndexOfEmployeeKeyDash)) {
                _tmpEmployeeKeyDash = null;
              } else {
                _tmpEmployeeKeyDash = _cursor.getString(_cursorIndexOfEmployeeKeyDash);
              }
              _item = new ChecklistRequiredEmployees(_tmpKey,_tmpEmployeeKey,_tmpChecklistKey,_tmpExecutionDate,_tmpEmployeeKeyDash);
              final LocalDateTime _tmpCreatedDate;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
              }
              _tmpCreatedDate = Converters.INSTANCE.toDateTime(_tmp_2);
              _item.setCreatedDate(_tmpCreatedDate);
              final LocalDateTime _tmpUpdatedDate;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
              }
              _tmpUpdatedDate = Converters.INSTANCE.toDateTime(_tmp_3);
              _item.setUpdatedDate(_tmpUpdatedDate);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              _item.setCreatedBy(_tmpCreatedBy);
              final String _tmpLocationId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
              }
              _item.setLocationId(_tmpLocationId);
              final boolean _tmpRemoved;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfRemoved);
              _tmpRemoved = _tmp_4 != 0;
              _item.setRemoved(_tmpRemoved);
              final Integer _tmpMappedVersion;
              if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
                _tmpMappedVersion = null;
              } else {
                _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
              }
              _item.setMappedVersion(_tmpMappedVersion);
              final int _tmpSyncState;
              _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
              _item.setSyncState(_tmpSyncState);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed after each run; the query must stay bound for the next
            // invalidation.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is reused on every invalidation, so it is only released when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts the whole list in one transaction with OR REPLACE, so rows that conflict with existing
   * ones replace them, and a failure part way leaves none of the list written.
   */
  @Override
  public void insertAll(List<? extends ChecklistRequiredEmployees> responses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistRequiredEmployees.insert(responses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the full-row update to each entity in one transaction; an exception from any element,
   * such as an OR ABORT conflict, skips setTransactionSuccessful and rolls back every element.
   */
  @Override
  public void updateAll(List<? extends ChecklistRequiredEmployees> responses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the update once per entity; entities whose key matches no
      // row change nothing.
      __updateAdapterOfChecklistRequiredEmployees.handleMultiple(responses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose key equals the entity's key inside its own transaction.
   */
  @Override
  public void delete(ChecklistRequiredEmployees response) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklistRequiredEmployees.handle(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites one row in full, chosen by the entity's key; every column, including createdDate and
   * syncState, is overwritten with the entity's current values.
   */
  @Override
  public void update(ChecklistRequiredEmployees response) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistRequiredEmployees.handle(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row counterpart of insertAll, using the same OR REPLACE adapter, so an existing row
   * with a conflicting key is replaced.
   */
  @Override
  public void insert(ChecklistRequiredEmployees response) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistRequiredEmployees.insert(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every row at locationId from syncState to toSyncState. For example, update(0, 1, loc)
   * binds 1 as the new value and 0 as the value to match, so rows in state 0 at loc end in state
   * 1. A null locationId matches no row.
   */
  @Override
  public void update(int syncState, int toSyncState, String locationId) {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is taken from the shared pool before the transaction starts, and the
    // outer finally returns it even when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // The target state fills the SET placeholder first, and the current state fills the WHERE
    // placeholder second, the opposite of the parameter order.
    _stmt.bindLong(_argIndex, toSyncState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncState);
    _argIndex = 3;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns the number of changed rows, but that count is not used; callers cannot tell
        // whether any row matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing after the transaction has ended lets the next call reuse the same compiled
      // statement.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Unlike insert(ChecklistRequiredEmployees) and insertAll, this overload uses the OR ABORT
   * adapter: a conflicting row throws, and the transaction rolls back every entity passed in.
   */
  @Override
  public void insert(ChecklistRequiredEmployees... responses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs entities are inserted inside this one transaction, so they are committed
      // together or not at all.
      __insertionAdapterOfChecklistRequiredEmployees_1.insert(responses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
