/*
 * Maps ChecklistMetaExec objects to and from rows of the ChecklistMetaExec SQLite table through
 * Room, implementing the abstract ChecklistMetaExecDao. The constructor builds four entity
 * adapters and two shared update statements once against the RoomDatabase. The insert, update and
 * delete methods pass objects to one of these adapters inside a database transaction. Read methods
 * bind their arguments into a pooled RoomSQLiteQuery, look up column indexes by name, and rebuild
 * each row through the nine-argument constructor plus setters for the other seven columns.
 * Nullable Booleans travel as NULL, 0 or 1 and date-times pass through Converters as text, so the
 * write and read mappings must stay in step with each other and with the column order. Every
 * blocking method first checks it is not inside a suspending transaction;
 * updateOlderChecklistMetaExecToday is the only suspending call.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

/**
 * Every method reaches SQLite through __db, and the six statement holders below are built once in
 * the constructor and reused across calls, so an instance keeps no per-call state of its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistMetaExecDao_Impl extends ChecklistMetaExecDao {
  // Database that every query and transaction runs on; each adapter and shared statement below was
  // created against it, so all of them belong to this same database.
  private final RoomDatabase __db;

  // Insert adapter whose statement replaces a row that conflicts on a unique constraint instead of
  // failing; insert(ChecklistMetaExec) and insertAll use it, so saving an object that collides
  // with a stored row overwrites that row.
  private final EntityInsertionAdapter __insertionAdapterOfChecklistMetaExec;

  // Second insert adapter, binding exactly like the first but aborting on a constraint conflict;
  // only the varargs insert uses it, so that overload fails where the other two inserts overwrite.
  private final EntityInsertionAdapter __insertionAdapterOfChecklistMetaExec_1;

  // Deletes by the key column alone; every other field of the passed object is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChecklistMetaExec;

  // Rewrites all sixteen columns of the row whose key equals the object's key; shared by update
  // and updateAll.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChecklistMetaExec;

  // Compiled once and reused for the bulk sync-state change done by update(int, int, String).
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Compiled once and reused by updateOlderChecklistMetaExecToday to mark same-day rows as
  // removed.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOlderChecklistMetaExecToday;

  // Creates every statement holder up front; the SQL each returns from createQuery is compiled
  // only when that holder first hands out a statement.
  public ChecklistMetaExecDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistMetaExec = new EntityInsertionAdapter<ChecklistMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a new row that would break a unique or primary-key constraint makes
        // SQLite delete the old conflicting row and insert this one, so the call succeeds and the
        // stored row takes the new values. The column list order fixes bind positions 1 to 16 used
        // in bind below.
        return "INSERT OR REPLACE INTO `ChecklistMetaExec` (`key`,`checklistKey`,`name`,`assignee`,`manager`,`isEnabled`,`category`,`isGoTemp`,`isPerEmployee`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the object's fields to positions 1 to 16 in the same order as the column list;
      // reordering one side without the other writes values into the wrong columns. Each nullable
      // field binds SQL NULL when null instead of a string or number.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChecklistMetaExec value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getAssignee() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAssignee());
        }
        if (value.getManager() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getManager());
        }
        // isEnabled is a nullable Boolean stored in three states: null binds NULL, true binds 1,
        // false binds 0. The read methods reverse this, so a NULL column comes back as null, not
        // false.
        final Integer _tmp;
        final Boolean _tmp_1 = value.isEnabled();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (value.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCategory());
        }
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.isGoTemp();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        final Integer _tmp_4;
        final Boolean _tmp_5 = value.isPerEmployee();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        // Dates are stored as whatever text Converters.fromDateTime returns, and a null result
        // becomes NULL. Several queries pass these strings to SQLite's DATE and DATETIME
        // functions, where text those functions cannot parse gives NULL and the row never matches.
        final String _tmp_6 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_6);
        }
        final String _tmp_7 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_7 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_7);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getLocationId());
        }
        // isRemoved is a primitive boolean, so column 14 is always 0 or 1 and never NULL; the
        // queries that filter on isRemoved = 0 depend on that.
        final int _tmp_8 = value.isRemoved() ? 1 : 0;
        statement.bindLong(14, _tmp_8);
        // mappedVersion is a nullable Integer, bound as a long when present and as NULL when
        // absent.
        if (value.getMappedVersion() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getMappedVersion());
        }
        // syncState is a primitive int and is always bound, so every written row has a concrete
        // sync state for getBy and the bulk sync-state update to match on.
        statement.bindLong(16, value.getSyncState());
      }
    };
    this.__insertionAdapterOfChecklistMetaExec_1 = new EntityInsertionAdapter<ChecklistMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint conflict stops this statement, throws and leaves the table
        // as it was before the statement. The varargs insert then never marks its transaction
        // successful, so rows already written earlier in the same call are rolled back too.
        return "INSERT OR ABORT INTO `ChecklistMetaExec` (`key`,`checklistKey`,`name`,`assignee`,`manager`,`isEnabled`,`category`,`isGoTemp`,`isPerEmployee`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds position for position like the replacing adapter; the two must change together, or
      // the two insert paths store different data.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChecklistMetaExec value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getAssignee() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAssignee());
        }
        if (value.getManager() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getManager());
        }
        final Integer _tmp;
        final Boolean _tmp_1 = value.isEnabled();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (value.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCategory());
        }
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.isGoTemp();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        final Integer _tmp_4;
        final Boolean _tmp_5 = value.isPerEmployee();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final String _tmp_6 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_6);
        }
        final String _tmp_7 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_7 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_7);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getLocationId());
        }
        final int _tmp_8 = value.isRemoved() ? 1 : 0;
        statement.bindLong(14, _tmp_8);
        if (value.getMappedVersion() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getMappedVersion());
        }
        statement.bindLong(16, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklistMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Binds only the key. A null key binds NULL, and `key = NULL` is never true in SQL, so
        // such an object deletes nothing and does not fail.
        return "DELETE FROM `ChecklistMetaExec` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChecklistMetaExec value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistMetaExec = new EntityDeletionOrUpdateAdapter<ChecklistMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is found by key and then gets all sixteen columns. Positions 1 and 17 both bind
        // value.getKey(), so the key column is rewritten to the value it already had. With OR
        // ABORT, a constraint conflict throws instead of changing the row.
        return "UPDATE OR ABORT `ChecklistMetaExec` SET `key` = ?,`checklistKey` = ?,`name` = ?,`assignee` = ?,`manager` = ?,`isEnabled` = ?,`category` = ?,`isGoTemp` = ?,`isPerEmployee` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      // Positions 1 to 16 follow the SET list; position 17 feeds the WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChecklistMetaExec value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getChecklistKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getChecklistKey());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getAssignee() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAssignee());
        }
        if (value.getManager() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getManager());
        }
        final Integer _tmp;
        final Boolean _tmp_1 = value.isEnabled();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (value.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCategory());
        }
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.isGoTemp();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        final Integer _tmp_4;
        final Boolean _tmp_5 = value.isPerEmployee();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final String _tmp_6 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_6 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_6);
        }
        final String _tmp_7 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_7 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_7);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getLocationId());
        }
        final int _tmp_8 = value.isRemoved() ? 1 : 0;
        statement.bindLong(14, _tmp_8);
        if (value.getMappedVersion() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getMappedVersion());
        }
        statement.bindLong(16, value.getSyncState());
        // Position 17 is the WHERE key; a null key matches no row, so the update changes nothing
        // and reports no error.
        if (value.getKey() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The first placeholder is the new state in SET and the second the old state in WHERE, and
        // update(int, int, String) binds them in that order. SQLite matches the lower-case
        // syncstate to the syncState column because column names are case-insensitive.
        final String _query = "UPDATE ChecklistMetaExec set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOlderChecklistMetaExecToday = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Marks rows as removed instead of deleting them. It picks the rows of one checklist that
        // are not yet removed and whose creation day equals the given day, and it sets a new
        // updatedDate and sync state. Example: with rows created on day D and day D-1, a call for
        // day D touches only the D rows, and rows already at isRemoved = 1 keep their old
        // updatedDate. updatedDate is stored as DATETIME's output, not as the converter text.
        final String _query = "UPDATE ChecklistMetaExec SET updatedDate = DATETIME(?), syncState = ?, isRemoved = 1 WHERE checklistKey = ? AND DATE(createdDate) = DATE(?) AND isRemoved = 0";
        return _query;
      }
    };
  }

  // Returns no classes: no conversion here needs a converter object supplied to the database,
  // since Converters is reached through its static INSTANCE.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks up one row by key and location. It returns null when no row matches, and when several
  // match it returns only the first one the cursor yields.
  @Override
  public ChecklistMetaExec get(final String key, final String locationId) {
    // A null key or locationId binds NULL, and `= NULL` never holds, so a null argument gives null
    // here instead of finding rows with NULL in that column.
    final String _sql = "SELECT * FROM ChecklistMetaExec WHERE `key`=? AND locationId = ?";
    // acquire takes a statement from a shared pool, sized for two arguments; it is released in the
    // finally below and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Throws if the current thread is inside a suspending coroutine transaction, where a blocking
    // call like this one must not run.
    __db.assertNotSuspendingTransaction();
    // The read runs in its own transaction so that every row the cursor reads comes from one state
    // of the table. The transaction is marked successful only after the result object is built.
    __db.beginTransaction();
    try {
      // No cancellation signal is passed, so once started the query cannot be cancelled from here.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indexes are resolved by column name once per call; getColumnIndexOrThrow throws if a
        // column is missing, so a schema mismatch fails loudly instead of reading the wrong
        // column.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistKey");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfIsGoTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoTemp");
        final int _cursorIndexOfIsPerEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerEmployee");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final ChecklistMetaExec _result;
        // moveToFirst returns false on an empty result, which gives the null result.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpChecklistKey;
          if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
            _tmpChecklistKey = null;
          } else {
            _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpManager;
          if (_cursor.isNull(_cursorIndexOfManager)) {
            _tmpManager = null;
          } else {
            _tmpManager = _cursor.getString(_cursorIndexOfManager);
          }
          // Reverses the write mapping: NULL becomes null and any non-zero integer becomes true,
          // so a stored 2 also reads back as true.
          final Boolean _tmpIsEnabled;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          if (_tmp == null) {
            _tmpIsEnabled = null;
          } else {
            _tmpIsEnabled = _tmp != 0;
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final Boolean _tmpIsGoTemp;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsGoTemp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGoTemp);
          }
          if (_tmp_1 == null) {
            _tmpIsGoTemp = null;
          } else {
            _tmpIsGoTemp = _tmp_1 != 0;
          }
          final Boolean _tmpIsPerEmployee;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsPerEmployee)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPerEmployee);
          }
          if (_tmp_2 == null) {
            _tmpIsPerEmployee = null;
          } else {
            _tmpIsPerEmployee = _tmp_2 != 0;
          }
          // Only the first nine columns go through the constructor. The other seven are set
          // afterwards, which replaces whatever the constructor left in them.
          _result = new ChecklistMetaExec(_tmpKey,_tmpChecklistKey,_tmpName,_tmpAssignee,_tmpManager,_tmpIsEnabled,_tmpCategory,_tmpIsGoTemp,_tmpIsPerEmployee);
          // The stored text goes back through Converters.toDateTime, the counterpart of the
          // fromDateTime used on write; a NULL column hands it null.
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy(_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy));
          _result.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmpIsRemoved;
          // isRemoved is read with getInt and no null check, relying on the writes in this class
          // storing it only as 0 or 1.
          _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
          _result.setRemoved(_tmpIsRemoved);
          _result.setMappedVersion(_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion));
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        } else {
          _result = null;
        }
        // Marked successful before returning. The inner finally then closes the cursor, and the
        // outer finally ends the transaction, which commits it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing the cursor and releasing the pooled query happen before endTransaction. They run
        // even if building the object throws, and after release the statement may go to another
        // caller.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row for one location as a new list, which is empty when none match or when
  // locationId is null.
  @Override
  public List<ChecklistMetaExec> getAll(final String locationId) {
    final String _sql = "SELECT * FROM ChecklistMetaExec WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
        final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistKey");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfIsGoTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoTemp");
        final int _cursorIndexOfIsPerEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerEmployee");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Sized from getCount up front. The loop appends one object per row in cursor order, and
        // that order is unspecified because the SQL has no ORDER BY.
        final List<ChecklistMetaExec> _result = new ArrayList<ChecklistMetaExec>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChecklistMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpChecklistKey;
          if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
            _tmpChecklistKey = null;
          } else {
            _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpManager;
          if (_cursor.isNull(_cursorIndexOfManager)) {
            _tmpManager = null;
          } else {
            _tmpManager = _cursor.getString(_cursorIndexOfManager);
          }
          final Boolean _tmpIsEnabled;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          if (_tmp == null) {
            _tmpIsEnabled = null;
          } else {
            _tmpIsEnabled = _tmp != 0;
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final Boolean _tmpIsGoTemp;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsGoTemp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGoTemp);
          }
          if (_tmp_1 == null) {
            _tmpIsGoTemp = null;
          } else {
            _tmpIsGoTemp = _tmp_1 != 0;
          }
          final Boolean _tmpIsPerEmployee;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsPerEmployee)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPerEmployee);
          }
          if (_tmp_2 == null) {
            _tmpIsPerEmployee = null;
          } else {
            _tmpIsPerEmployee = _tmp_2 != 0;
          }
          _item = new ChecklistMetaExec(_tmpKey,_tmpChecklistKey,_tmpName,_tmpAssignee,_tmpManager,_tmpIsEnabled,_tmpCategory,_tmpIsGoTemp,_tmpIsPerEmployee);
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmpIsRemoved;
          _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
          _item.setRemoved(_tmpIsRemoved);
          _item.setMappedVersion(_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion));
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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

  // Returns the key column of every row across all locations, with no filter; a NULL key appears
  // as a null list entry.
  @Override
  public List<String> getAllKeys() {
    final String _sql = "SELECT `key` FROM ChecklistMetaExec";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // The query selects a single column, so it is read by position 0 instead of by name.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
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

  // Returns all rows of one location in a given sync state; for example, getBy(1, "L1") returns
  // the rows with syncState 1 at L1, and a null location gives an empty list.
  @Override
  public List<ChecklistMetaExec> getBy(final int syncState, final String locationId) {
    final String _sql = "SELECT * FROM ChecklistMetaExec WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // syncState is a primitive, so it is bound directly as a long with no null branch.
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
        final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistKey");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfIsGoTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoTemp");
        final int _cursorIndexOfIsPerEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerEmployee");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<ChecklistMetaExec> _result = new ArrayList<ChecklistMetaExec>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChecklistMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpChecklistKey;
          if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
            _tmpChecklistKey = null;
          } else {
            _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpManager;
          if (_cursor.isNull(_cursorIndexOfManager)) {
            _tmpManager = null;
          } else {
            _tmpManager = _cursor.getString(_cursorIndexOfManager);
          }
          final Boolean _tmpIsEnabled;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          if (_tmp == null) {
            _tmpIsEnabled = null;
          } else {
            _tmpIsEnabled = _tmp != 0;
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final Boolean _tmpIsGoTemp;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsGoTemp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGoTemp);
          }
          if (_tmp_1 == null) {
            _tmpIsGoTemp = null;
          } else {
            _tmpIsGoTemp = _tmp_1 != 0;
          }
          final Boolean _tmpIsPerEmployee;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsPerEmployee)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPerEmployee);
          }
          if (_tmp_2 == null) {
            _tmpIsPerEmployee = null;
          } else {
            _tmpIsPerEmployee = _tmp_2 != 0;
          }
          _item = new ChecklistMetaExec(_tmpKey,_tmpChecklistKey,_tmpName,_tmpAssignee,_tmpManager,_tmpIsEnabled,_tmpCategory,_tmpIsGoTemp,_tmpIsPerEmployee);
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
          _item.setCreatedBy(_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmpIsRemoved;
          _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
          _item.setRemoved(_tmpIsRemoved);
          _item.setMappedVersion(_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion));
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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

  // Finds one row matching key, checklistKey and location together. The method takes locationId
  // before checklistKey, but the SQL order is key, checklistKey, locationId, so binding follows
  // the SQL: argument 2 is checklistKey and argument 3 is locationId.
  @Override
  public ChecklistMetaExec getByChecklistKey(final String key, final String locationId,
      final String checklistKey) {
    final String _sql = "SELECT * FROM ChecklistMetaExec WHERE `key`=? AND checklistKey = ? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (checklistKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistKey);
    }
    _argIndex = 3;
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
        final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistKey");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfIsGoTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoTemp");
        final int _cursorIndexOfIsPerEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerEmployee");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final ChecklistMetaExec _result;
        // Only the first matching row is used; the result is null when none matches or when any
        // argument is null.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpChecklistKey;
          if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
            _tmpChecklistKey = null;
          } else {
            _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpManager;
          if (_cursor.isNull(_cursorIndexOfManager)) {
            _tmpManager = null;
          } else {
            _tmpManager = _cursor.getString(_cursorIndexOfManager);
          }
          final Boolean _tmpIsEnabled;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          if (_tmp == null) {
            _tmpIsEnabled = null;
          } else {
            _tmpIsEnabled = _tmp != 0;
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final Boolean _tmpIsGoTemp;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsGoTemp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGoTemp);
          }
          if (_tmp_1 == null) {
            _tmpIsGoTemp = null;
          } else {
            _tmpIsGoTemp = _tmp_1 != 0;
          }
          final Boolean _tmpIsPerEmployee;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsPerEmployee)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPerEmployee);
          }
          if (_tmp_2 == null) {
            _tmpIsPerEmployee = null;
          } else {
            _tmpIsPerEmployee = _tmp_2 != 0;
          }
          _result = new ChecklistMetaExec(_tmpKey,_tmpChecklistKey,_tmpName,_tmpAssignee,_tmpManager,_tmpIsEnabled,_tmpCategory,_tmpIsGoTemp,_tmpIsPerEmployee);
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy(_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy));
          _result.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmpIsRemoved;
          _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
          _result.setRemoved(_tmpIsRemoved);
          _result.setMappedVersion(_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion));
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        } else {
          _result = null;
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

  // Returns one enabled, non-removed row of one checklist at one location whose updatedDate equals
  // the latest updatedDate at or before dateTime, or null when there is none.
  @Override
  public ChecklistMetaExec getLatestChecklistKey(final String checklistKey, final String locationId,
      final LocalDateTime dateTime) {
    // The subquery takes MAX(UpdatedDate) over all rows of the checklist at the location up to
    // dateTime, removed and disabled ones included. The join then keeps only rows with exactly
    // that date that are enabled and not removed. Example: row A is updated 09:00 and enabled, row
    // B is updated 10:00 but removed, and dateTime is 11:00. maxdate is B's 10:00, B is filtered
    // out, and A does not equal maxdate, so the result is null. LocationId and UpdatedDate resolve
    // case-insensitively to locationId and updatedDate.
    final String _sql = "SELECT * FROM ChecklistMetaExec me\n"
            + "            INNER JOIN (\n"
            + "                SELECT checklistKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "                FROM ChecklistMetaExec\n"
            + "                WHERE LocationId = ? and checklistKey = ? AND UpdatedDate <= DateTime(?)\n"
            + "                GROUP BY checklistKey) gme\n"
            + "                ON me.checklistKey = gme.ID\n"
            + "                AND me.UpdatedDate = gme.maxdate AND me.LocationId = gme.LocId AND me.isRemoved = 0 AND me.isEnabled = 1\n"
            + "                ORDER BY me.createdDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind order follows the placeholders, location then checklist then date, not the method's
    // checklistKey-first parameter order.
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (checklistKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistKey);
    }
    _argIndex = 3;
    // The cut-off is converted with Converters.fromDateTime and wrapped in DateTime(?) by the SQL.
    // A null dateTime, or text DATETIME cannot parse, yields NULL, so the <= test never holds and
    // the method returns null.
    final String _tmp = Converters.INSTANCE.fromDateTime(dateTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // SELECT * over the join also returns the subquery columns ID, LocId and maxdate. Their
        // aliases differ from every entity column name, so these name lookups still find the me
        // table's columns.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfChecklistKey = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistKey");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfIsGoTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoTemp");
        final int _cursorIndexOfIsPerEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerEmployee");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final ChecklistMetaExec _result;
        // ORDER BY createdDate DESC decides the winner when several rows share the latest
        // updatedDate: the one created last comes first and is the only one returned.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpChecklistKey;
          if (_cursor.isNull(_cursorIndexOfChecklistKey)) {
            _tmpChecklistKey = null;
          } else {
            _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpManager;
          if (_cursor.isNull(_cursorIndexOfManager)) {
            _tmpManager = null;
          } else {
            _tmpManager = _cursor.getString(_cursorIndexOfManager);
          }
          final Boolean _tmpIsEnabled;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          if (_tmp_1 == null) {
            _tmpIsEnabled = null;
          } else {
            _tmpIsEnabled = _tmp_1 != 0;
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final Boolean _tmpIsGoTemp;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsGoTemp)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsGoTemp);
          }
          if (_tmp_2 == null) {
            _tmpIsGoTemp = null;
          } else {
            _tmpIsGoTemp = _tmp_2 != 0;
          }
          final Boolean _tmpIsPerEmployee;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsPerEmployee)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPerEmployee);
          }
          if (_tmp_3 == null) {
            _tmpIsPerEmployee = null;
          } else {
            _tmpIsPerEmployee = _tmp_3 != 0;
          }
          _result = new ChecklistMetaExec(_tmpKey,_tmpChecklistKey,_tmpName,_tmpAssignee,_tmpManager,_tmpIsEnabled,_tmpCategory,_tmpIsGoTemp,_tmpIsPerEmployee);
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
          _result.setCreatedBy(_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy));
          _result.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmpIsRemoved;
          _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
          _result.setRemoved(_tmpIsRemoved);
          _result.setMappedVersion(_cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion));
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        } else {
          _result = null;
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

  // Returns the keys of all enabled, non-removed rows of one checklist at one location updated up
  // to the cut-off, newest update first, or an empty list when none qualify.
  @Override
  public List<String> getLatestChecklistKeys(final String checklistKey, final String locationId,
      final LocalDateTime dateTime) {
    // Unlike getLatestChecklistKey, the join uses <= maxdate, so older qualifying rows are kept
    // too. Since maxdate is itself at most the cut-off, the result is every enabled, non-removed
    // row with updatedDate at or before dateTime. Example: rows updated 08:00, 09:00 and 12:00
    // with dateTime 10:00 give maxdate 09:00. The keys of the 09:00 and 08:00 rows are returned in
    // that order, and the 12:00 row is excluded.
    final String _sql = "SELECT key FROM ChecklistMetaExec me\n"
            + "            INNER JOIN (\n"
            + "                SELECT checklistKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "                FROM ChecklistMetaExec\n"
            + "                WHERE LocationId = ? and checklistKey = ? AND UpdatedDate <= DateTime(?)\n"
            + "                GROUP BY checklistKey) gme\n"
            + "                ON me.checklistKey = gme.ID\n"
            + "                AND me.UpdatedDate <= gme.maxdate AND me.LocationId = gme.LocId AND me.isRemoved = 0 AND me.isEnabled = 1\n"
            + "                ORDER BY me.updatedDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (checklistKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistKey);
    }
    _argIndex = 3;
    final String _tmp = Converters.INSTANCE.fromDateTime(dateTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // The single selected column is read by position; a NULL key becomes a null entry.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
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

  // Writes every object with the replacing adapter inside one transaction. Either all rows are
  // stored or, if one insert throws, none are; an empty list just commits an empty transaction.
  @Override
  public void insertAll(final List<? extends ChecklistMetaExec> checklistMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistMetaExec.insert(checklistMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each object's row by key in one transaction. Objects whose key matches no row change
  // nothing, and the affected-row count that handleMultiple returns is dropped.
  @Override
  public void updateAll(final List<? extends ChecklistMetaExec> checklistMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistMetaExec.handleMultiple(checklistMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending form of the same-day removal: the Continuation parameter makes this a Kotlin
  // suspend function. The returned Object is whatever CoroutinesRoom.execute returns, either the
  // Unit result or the coroutine suspension marker.
  @Override
  public Object updateOlderChecklistMetaExecToday(final String checklistKey,
      final LocalDateTime newUpdatedDate, final LocalDate todayDate,
      final int syncStatus, final Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom that the callable writes inside a transaction; the
    // transaction itself is begun and ended inside the callable below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the reused compiled statement; the outer finally releases it whatever happens, so
        // the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOlderChecklistMetaExecToday.acquire();
        int _argIndex = 1;
        // Binding follows the SQL, not the method's parameter order, which starts with
        // checklistKey: 1 is the new updatedDate, 2 the sync state, 3 checklistKey and 4 the day.
        final String _tmp = Converters.INSTANCE.fromDateTime(newUpdatedDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncStatus);
        _argIndex = 3;
        if (checklistKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, checklistKey);
        }
        _argIndex = 4;
        // The day goes through Converters.fromDate and is compared through DATE(?) against
        // DATE(createdDate); a null day binds NULL and matches no rows.
        final String _tmp_1 = Converters.INSTANCE.fromDate(todayDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            // The number of changed rows is not reported; zero matches still commits and yields
            // Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOlderChecklistMetaExecToday.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the row whose key equals the object's key inside a transaction; no matching row, or a
  // null key, removes nothing and does not throw.
  @Override
  public void delete(final ChecklistMetaExec checklistMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklistMetaExec.handle(checklistMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row with the same key in one transaction. No matching row leaves the
  // table unchanged, and a constraint conflict throws and rolls back.
  @Override
  public void update(final ChecklistMetaExec checklistMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistMetaExec.handle(checklistMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The single-object insert uses the replacing adapter, so it overwrites a conflicting row,
  // unlike the varargs insert below.
  @Override
  public void insert(final ChecklistMetaExec checklistMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistMetaExec.insert(checklistMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row at locationId from oldSyncState to newSyncStatus in one statement. Example:
  // update(1, 0, "L1") turns all L1 rows with sync state 1 into 0 and leaves other states and
  // locations alone; a null locationId matches nothing.
  @Override
  public void update(final int oldSyncState, final int newSyncStatus, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the try, so release runs only once a statement was obtained; the
    // suspending-transaction check runs even earlier, before any statement is taken.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // newSyncStatus goes to placeholder 1, the SET value, and oldSyncState to placeholder 2, the
    // WHERE filter; swapping them would move rows the opposite way.
    _stmt.bindLong(_argIndex, newSyncStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldSyncState);
    _argIndex = 3;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // The varargs insert uses the aborting adapter. If any object conflicts with a stored row, the
  // exception leaves the transaction unmarked, and endTransaction rolls back every row of this
  // call.
  @Override
  public void insert(final ChecklistMetaExec... checklistMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistMetaExec_1.insert(checklistMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
