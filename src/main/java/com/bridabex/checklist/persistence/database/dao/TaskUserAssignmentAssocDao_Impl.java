/*
 * Reads and writes TaskUserAssignmentAssoc objects in the taskUserAssignmentAssoc SQLite table
 * through Room, implementing the abstract TaskUserAssignmentAssocDao. The constructor builds four
 * entity adapters (two inserts with different conflict rules, one delete, one update) and three
 * reusable raw statements, all tied to the single RoomDatabase held in __db. Every overridden
 * query or write method except hasUnsyncedData runs inside a database transaction, and pooled
 * queries and shared statements are handed back in finally blocks. Reads follow one path: bind
 * arguments by position, open a cursor, look up column indexes by name, build each entity from six
 * constructor values, then fill the remaining seven fields through setters. Dates and times cross
 * the boundary as text via the static Converters methods.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalTime;
import org.threeten.bp.LocalDateTime;

/**
 * Concrete DAO that Room instantiates with the app database; it holds no per-call state, so one
 * instance can serve every caller, and all mutable work happens inside the pooled statements and
 * transactions it opens on __db.
 */
public final class TaskUserAssignmentAssocDao_Impl extends TaskUserAssignmentAssocDao {
  /**
   * Database every adapter, shared statement and query in this class runs against; transactions
   * begun here are also ended on it, so it must be the same instance the adapters were built with.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR REPLACE; used by insert(single) and insertAll, so a row that
   * collides on a uniqueness constraint is removed and replaced instead of raising an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskUserAssignmentAssoc;

  /**
   * Insert adapter using INSERT OR ABORT; used only by the varargs insert, where a constraint
   * collision throws and the surrounding transaction is rolled back instead of overwriting.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskUserAssignmentAssoc_1;

  /**
   * Delete adapter that matches rows solely on the key column, so every other field of the passed
   * entity is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskUserAssignmentAssoc;

  /**
   * Update adapter that rewrites all thirteen columns of the row whose key equals the entity's
   * key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskUserAssignmentAssoc;

  /**
   * Reusable statement that moves rows of one location from one syncState value to another; see
   * update(int, int, String) for the argument order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Reusable statement that removes rows whose createdDate text sorts before a caller-supplied
   * string.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskUserAssignmentAssocBeforeDate;

  /**
   * Reusable statement behind deleteAssignmentsForUser; despite the name it runs an UPDATE that
   * blanks the days column rather than removing rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAssignmentsForUser;

  /**
   * Builds every adapter and shared statement up front so each call only binds values; each object
   * compiles its SQL lazily from createQuery and caches it for reuse on this database.
   */
  public TaskUserAssignmentAssocDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order below must follow the column list in createQuery exactly: index 1 is key
    // through index 13 syncState; moving a column in one place without the other would store
    // values in the wrong columns.
    this.__insertionAdapterOfTaskUserAssignmentAssoc = new EntityInsertionAdapter<TaskUserAssignmentAssoc>(__db) {
          @Override
          public String createQuery() {
            // OR REPLACE means SQLite deletes any existing row that would violate a uniqueness
            // constraint and then inserts this one, so repeated inserts of the same entity leave
            // one row with the newest values.
            return "INSERT OR REPLACE INTO `taskUserAssignmentAssoc` (`key`,`userKey`,`taskKey`,`days`,`userKeyDash`,`startTime`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
          }

          @Override
          protected void bind(SupportSQLiteStatement stmt,
              com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc _param) {
            // Each nullable String field is bound explicitly as NULL when absent, because
            // bindString does not accept a null value; the same pattern repeats for userKey,
            // taskKey, days, userKeyDash, createdBy and locationId.
            if (_param.getKey() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, _param.getKey());
            }
            if (_param.getUserKey() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, _param.getUserKey());
            }
            if (_param.getTaskKey() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, _param.getTaskKey());
            }
            if (_param.getDays() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, _param.getDays());
            }
            if (_param.getUserKeyDash() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, _param.getUserKeyDash());
            }
            Converters _converters = Converters.INSTANCE;
            // startTime is stored as the text Converters.fromLocalTime produces; when that returns
            // null, the column gets SQL NULL, which later lets getAssignmentsForFutureNome exclude
            // the row.
            final String _tmp = Converters.fromLocalTime(_param.getStartTime());
            if (_tmp == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmp);
            }
            // createdDate and updatedDate are turned into text by Converters.fromDateTime; the
            // range queries in this class compare against this stored text, so its format
            // determines which rows those queries find.
            final String _tmp_1 = Converters.fromDateTime(_param.getCreatedDate());
            if (_tmp_1 == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmp_1);
            }
            final String _tmp_2 = Converters.fromDateTime(_param.getUpdatedDate());
            if (_tmp_2 == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, _tmp_2);
            }
            if (_param.getCreatedBy() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, _param.getCreatedBy());
            }
            if (_param.getLocationId() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _param.getLocationId());
            }
            // The boolean isRemoved is stored as integer 1 or 0 and read back by treating any
            // non-zero value as true, so the column is never NULL when written through this
            // adapter.
            final int _tmp_3 = _param.isRemoved() ? 1 : 0;
            stmt.bindLong(11, _tmp_3);
            // mappedVersion is a nullable Integer, so a missing version is kept as SQL NULL rather
            // than collapsing to 0; reads restore it the same way.
            if (_param.getMappedVersion() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindLong(12, _param.getMappedVersion());
            }
            // syncState is a primitive int and is always bound as a number, so rows written here
            // always carry a concrete sync state for getBy and hasUnsyncedData to match.
            stmt.bindLong(13, _param.getSyncState());
          }
        };
    // Second insert adapter with the same thirteen bindings as the OR REPLACE one; only the
    // conflict clause differs, so a change to the column layout has to be made in both.
    this.__insertionAdapterOfTaskUserAssignmentAssoc_1 = new EntityInsertionAdapter<TaskUserAssignmentAssoc>(__db) {
          @Override
          public String createQuery() {
            // OR ABORT stops the statement on a constraint collision and raises an exception,
            // leaving the existing row untouched; callers of the varargs insert must be ready for
            // that failure.
            return "INSERT OR ABORT INTO `taskUserAssignmentAssoc` (`key`,`userKey`,`taskKey`,`days`,`userKeyDash`,`startTime`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
          }

          @Override
          protected void bind(SupportSQLiteStatement stmt,
              com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc _param) {
            if (_param.getKey() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, _param.getKey());
            }
            if (_param.getUserKey() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, _param.getUserKey());
            }
            if (_param.getTaskKey() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, _param.getTaskKey());
            }
            if (_param.getDays() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, _param.getDays());
            }
            if (_param.getUserKeyDash() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, _param.getUserKeyDash());
            }
            Converters _converters = Converters.INSTANCE;
            final String _tmp = Converters.fromLocalTime(_param.getStartTime());
            if (_tmp == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmp);
            }
            final String _tmp_1 = Converters.fromDateTime(_param.getCreatedDate());
            if (_tmp_1 == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmp_1);
            }
            final String _tmp_2 = Converters.fromDateTime(_param.getUpdatedDate());
            if (_tmp_2 == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, _tmp_2);
            }
            if (_param.getCreatedBy() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, _param.getCreatedBy());
            }
            if (_param.getLocationId() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _param.getLocationId());
            }
            // Same 1/0 encoding as the OR REPLACE adapter, so rows from either insert path read
            // back identically.
            final int _tmp_3 = _param.isRemoved() ? 1 : 0;
            stmt.bindLong(11, _tmp_3);
            if (_param.getMappedVersion() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindLong(12, _param.getMappedVersion());
            }
            // Position 13 is the last of the thirteen placeholders in the OR ABORT statement;
            // adding a column means extending both placeholder lists and bindings together.
            stmt.bindLong(13, _param.getSyncState());
          }
        };
    // Deletion uses only the key, so a caller may pass an entity whose other fields are stale or
    // empty and still remove the intended row.
    this.__deletionAdapterOfTaskUserAssignmentAssoc = new EntityDeletionOrUpdateAdapter<TaskUserAssignmentAssoc>(__db) {
              @Override
              public String createQuery() {
                // A single placeholder; the WHERE clause on key selects which row, if any, is
                // removed.
                return "DELETE FROM `taskUserAssignmentAssoc` WHERE `key` = ?";
              }

              @Override
              protected void bind(SupportSQLiteStatement stmt,
                  com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc _param) {
                // A null key binds NULL, and key = NULL is never true in SQL, so deleting an
                // entity without a key removes nothing and raises no error.
                if (_param.getKey() == null) {
                  stmt.bindNull(1);
                } else {
                  stmt.bindString(1, _param.getKey());
                }
              }
          };
    // Update adapter with fourteen placeholders: thirteen for the new column values and a
    // fourteenth for the key that selects the row.
    this.__updateAdapterOfTaskUserAssignmentAssoc = new EntityDeletionOrUpdateAdapter<TaskUserAssignmentAssoc>(__db) {
              @Override
              public String createQuery() {
                // OR ABORT makes a constraint collision during the update throw and abort the
                // statement; an entity whose key has no matching row simply updates zero rows.
                return "UPDATE OR ABORT `taskUserAssignmentAssoc` SET `key` = ?,`userKey` = ?,`taskKey` = ?,`days` = ?,`userKeyDash` = ?,`startTime` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
              }

              @Override
              protected void bind(SupportSQLiteStatement stmt,
                  com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc _param) {
                // Positions 1 to 13 mirror the insert adapters so the SET list receives values in
                // column order.
                if (_param.getKey() == null) {
                  stmt.bindNull(1);
                } else {
                  stmt.bindString(1, _param.getKey());
                }
                if (_param.getUserKey() == null) {
                  stmt.bindNull(2);
                } else {
                  stmt.bindString(2, _param.getUserKey());
                }
                if (_param.getTaskKey() == null) {
                  stmt.bindNull(3);
                } else {
                  stmt.bindString(3, _param.getTaskKey());
                }
                if (_param.getDays() == null) {
                  stmt.bindNull(4);
                } else {
                  stmt.bindString(4, _param.getDays());
                }
                if (_param.getUserKeyDash() == null) {
                  stmt.bindNull(5);
                } else {
                  stmt.bindString(5, _param.getUserKeyDash());
                }
                Converters _converters = Converters.INSTANCE;
                final String _tmp = Converters.fromLocalTime(_param.getStartTime());
                if (_tmp == null) {
                  stmt.bindNull(6);
                } else {
                  stmt.bindString(6, _tmp);
                }
                final String _tmp_1 = Converters.fromDateTime(_param.getCreatedDate());
                if (_tmp_1 == null) {
                  stmt.bindNull(7);
                } else {
                  stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2 = Converters.fromDateTime(_param.getUpdatedDate());
                if (_tmp_2 == null) {
                  stmt.bindNull(8);
                } else {
                  stmt.bindString(8, _tmp_2);
                }
                if (_param.getCreatedBy() == null) {
                  stmt.bindNull(9);
                } else {
                  stmt.bindString(9, _param.getCreatedBy());
                }
                if (_param.getLocationId() == null) {
                  stmt.bindNull(10);
                } else {
                  stmt.bindString(10, _param.getLocationId());
                }
                final int _tmp_3 = _param.isRemoved() ? 1 : 0;
                stmt.bindLong(11, _tmp_3);
                if (_param.getMappedVersion() == null) {
                  stmt.bindNull(12);
                } else {
                  stmt.bindLong(12, _param.getMappedVersion());
                }
                // syncState fills position 13, the last SET value; the WHERE key follows at
                // position 14.
                stmt.bindLong(13, _param.getSyncState());
                // The key is bound twice, once into SET and once into WHERE, so the row keeps its
                // own key; a null key matches no row, leaving the table unchanged.
                if (_param.getKey() == null) {
                  stmt.bindNull(14);
                } else {
                  stmt.bindString(14, _param.getKey());
                }
              }
          };
    // Shared statement reused across calls to update(int, int, String); acquire and release in
    // that method hand it out and return it.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column is written as syncstate here; SQLite column names are case-insensitive, so it
        // refers to the same syncState column the adapters write.
        final String _query = "UPDATE taskUserAssignmentAssoc set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    // Shared statement for deleteTaskUserAssignmentAssocBeforeDate; its single argument is raw
    // text, not converted by Converters.
    this.__preparedStmtOfDeleteTaskUserAssignmentAssocBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than on the stored createdDate text: a row whose createdDate equals the
        // bound string is kept, and a NULL argument or NULL createdDate never satisfies the test.
        final String _query = "DELETE FROM taskUserAssignmentAssoc WHERE createdDate < ?";
        return _query;
      }
    };
    // Shared statement for deleteAssignmentsForUser with five placeholders in the order
    // updatedDate, syncState, userKey, locationId, createdDate.
    this.__preparedStmtOfDeleteAssignmentsForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching rows stay in the table with days set to an empty string, a new updatedDate and
        // a new syncState; createdDate is passed through datetime(), which yields NULL for a NULL
        // or unrecognised argument and then matches no row.
        final String _query = "UPDATE taskUserAssignmentAssoc set days = '', updatedDate = ?, syncState = ? WHERE userKey=?  AND locationId = ? AND createdDate >= datetime(?)";
        return _query;
      }
    };
  }

  /**
   * Room asks for converter classes it must supply to this DAO; the list is empty because
   * Converters is reached only through static calls here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Blanks the days of every assignment for one user and location created at or after createdDate,
   * stamping updatedDate and syncState so the change can be picked up as unsynced; returns nothing
   * and does not report how many rows changed.
   */
  @Override
  public void deleteAssignmentsForUser(String userKey, String locationId, LocalDateTime updatedDate,
      int syncState, LocalDateTime createdDate) {
    // Room check that throws if this blocking call is made inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it must go back through release, which the outer
    // finally block guarantees even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssignmentsForUser.acquire();
    int _argIndex = 1;
    // updatedDate is bound first because it fills the first placeholder, in the SET clause; a null
    // date becomes SQL NULL and is stored as such.
    final String _tmp = Converters.fromDateTime(updatedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // syncState fills the second SET placeholder; for example deleteAssignmentsForUser("u1", "L1",
    // now, 1, monday) stores syncState 1 on each matched row.
    _stmt.bindLong(_argIndex, syncState);
    _argIndex = 3;
    // userKey and locationId fill the third and fourth placeholders in the WHERE clause; a null
    // for either matches no row, since comparison with NULL is never true.
    if (userKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userKey);
    }
    _argIndex = 4;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    _argIndex = 5;
    // The lower bound on createdDate is converted with the same Converters.fromDateTime used when
    // rows are written, then wrapped by datetime() in the SQL.
    final String _tmp_1 = Converters.fromDateTime(createdDate);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    // The transaction nests inside the statement's try so that endTransaction always runs before
    // the statement is released, whichever step fails.
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded; a caller needing it would have to run its own
        // count query.
        _stmt.executeUpdateDelete();
        // Marking success before endTransaction commits the update; if executeUpdateDelete throws,
        // this line is skipped and endTransaction rolls back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAssignmentsForUser.release(_stmt);
    }
  }

  /**
   * Removes assignments whose createdDate text is below the given string and returns how many rows
   * were deleted; the argument is compared as text, so callers must pass it in the same format the
   * stored dates use.
   */
  @Override
  public int deleteTaskUserAssignmentAssocBeforeDate(String createdDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskUserAssignmentAssocBeforeDate.acquire();
    int _argIndex = 1;
    // A null cutoff binds NULL, the comparison is never true, and the method returns 0.
    if (createdDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, createdDate);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports the number of rows removed, which is kept so it can be
        // returned after the commit is marked.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement to the shared pool happens after endTransaction, so the statement
      // is never reused while the transaction is still open.
      __preparedStmtOfDeleteTaskUserAssignmentAssocBeforeDate.release(_stmt);
    }
  }

  /**
   * Looks up one assignment by key within a location and returns it fully populated, or null when
   * no row matches.
   */
  @Override
  public TaskUserAssignmentAssoc get(String key, String locationId) {
    // Both conditions must hold; an assignment with the right key but a different locationId is
    // not returned.
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE `key`=? AND locationId = ?";
    // Takes a pooled query object sized for two arguments; it is released in the inner finally
    // block.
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
    // The check runs after binding but before opening the transaction, so a misuse fails before
    // any database work starts.
    __db.assertNotSuspendingTransaction();
    // Even this read runs in a transaction so the cursor sees one consistent state of the table.
    __db.beginTransaction();
    try {
      // Opens a cursor over the bound query; from here until the inner finally, the cursor and
      // query object must both be closed or released.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are resolved by name once per query instead of per row;
        // getColumnIndexOrThrow raises an exception if the table lacks a column, so a schema
        // mismatch fails immediately.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskUserAssignmentAssoc _result;
        // Only the first row is mapped; if several rows share the key and location, the others are
        // ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpUserKey;
          if (_cursor.isNull(_cursorIndexOfUserKey)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final String _tmpDays;
          if (_cursor.isNull(_cursorIndexOfDays)) {
            _tmpDays = null;
          } else {
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
          }
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          final LocalTime _tmpStartTime;
          // The stored startTime text is read as a String and converted by Converters.toLocalTime,
          // with a NULL column passed on as null.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.toLocalTime(_tmp);
          // The entity is built from the six values its constructor takes; the other seven fields
          // are filled by setters below, so each must be set before the object is returned.
          _result = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays,_tmpUserKeyDash,_tmpStartTime);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // createdDate text is turned back into a LocalDateTime with Converters.toDateTime, the
          // inverse of the conversion used when writing.
          _tmpCreatedDate = Converters.toDateTime(_tmp_1);
          _result.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_2);
          _result.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          // createdBy and locationId are plain nullable strings copied straight from the cursor.
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_3;
          // isRemoved is read as an int and any non-zero value becomes true, matching the 1/0
          // encoding written by the adapters.
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          // The NULL check keeps a missing mappedVersion as null instead of letting it read as 0,
          // preserving the difference between no version and version 0.
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          // syncState is read as a primitive int with no NULL check, since the adapters always
          // write a number into it.
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          // No matching row yields null rather than an exception, so callers must check for it.
          _result = null;
        }
        // Marks the read transaction successful before returning, so endTransaction commits rather
        // than rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and query are freed before endTransaction runs in the outer finally, whether
        // mapping succeeded or threw.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every assignment of a location whose createdDate lies in the inclusive range from
   * start to end; it matches the same rows as getTaskAssignmentByCreatedDate.
   */
  @Override
  public List<TaskUserAssignmentAssoc> getAssignmentForDays(String locationId, LocalDateTime start,
      LocalDateTime end) {
    // BETWEEN includes both ends, so a row created exactly at start or at end is returned;
    // CreatedDate names the createdDate column because SQLite ignores case in column names.
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE  locationId = ? AND CreatedDate BETWEEN datetime(?) AND datetime(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    // A null start or end binds NULL, datetime(NULL) is NULL, and BETWEEN with a NULL bound is
    // never true, so the result is an empty list.
    final String _tmp = Converters.fromDateTime(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = Converters.fromDateTime(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Binding is finished before the coroutine check and the transaction begin, so no transaction
    // is left open if binding throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // The list is sized from the cursor's row count to avoid regrowth; an empty result still
        // returns an empty list, never null.
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        // moveToNext starts before the first row, so the loop visits every row and does nothing
        // when the query matched none.
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpUserKey;
          if (_cursor.isNull(_cursorIndexOfUserKey)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final String _tmpDays;
          if (_cursor.isNull(_cursorIndexOfDays)) {
            _tmpDays = null;
          } else {
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
          }
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          final LocalTime _tmpStartTime;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.toLocalTime(_tmp_2);
          // Constructor values come first; the entity is incomplete until all seven setters below
          // have run.
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays,_tmpUserKeyDash,_tmpStartTime);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // Each date column is converted back through Converters.toDateTime, which receives null
          // when the column is NULL.
          _tmpCreatedDate = Converters.toDateTime(_tmp_3);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_4);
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
          final boolean _tmpIsRemoved;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_5 != 0;
          // Stored 1 becomes true and 0 becomes false; a value such as 2 would also read as true.
          _item.setRemoved(_tmpIsRemoved);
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
          // The item is added only after every field is set, so the list never holds half-built
          // entities.
          _result.add(_item);
        }
        // Committing marks the read successful; returning inside the try still runs both finally
        // blocks.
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
   * Returns every assignment for one user and location whose createdDate is at or after fromDate;
   * getNumberAssignmentsForFuture counts the same rows.
   */
  @Override
  public List<TaskUserAssignmentAssoc> getAssignmentsForFuture(String userKey, String locationId,
      LocalDateTime fromDate) {
    // The >= comparison includes a row created exactly at fromDate; there is no upper bound, so
    // all later rows are returned.
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE userKey=? AND locationId = ? AND createdDate >= datetime(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 3;
    // fromDate goes through the same converter used when rows are stored; a null fromDate matches
    // nothing because datetime(NULL) is NULL.
    final String _tmp = Converters.fromDateTime(fromDate);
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
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Result list is presized to the matched row count and filled in cursor order; the SQL has
        // no ORDER BY, so that order is not guaranteed.
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpUserKey;
          if (_cursor.isNull(_cursorIndexOfUserKey)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final String _tmpDays;
          if (_cursor.isNull(_cursorIndexOfDays)) {
            _tmpDays = null;
          } else {
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
          }
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          final LocalTime _tmpStartTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.toLocalTime(_tmp_1);
          // All six constructor arguments come from the current row; mapping is identical across
          // every list query in this class.
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays,_tmpUserKeyDash,_tmpStartTime);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp_2);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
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
          final boolean _tmpIsRemoved;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_4 != 0;
          // isRemoved rows are returned as well; this query does not filter on it, so callers see
          // removed assignments with the flag set.
          _item.setRemoved(_tmpIsRemoved);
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
          // One entity per matching row; the loop ends when moveToNext reports no more rows.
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
   * Same filter as getAssignmentsForFuture but also excludes rows without a startTime, so only
   * assignments scheduled for a time of day are returned.
   */
  @Override
  public List<TaskUserAssignmentAssoc> getAssignmentsForFutureNome(String userKey,
      String locationId, LocalDateTime fromDate) {
    // startTime IS NOT NULL drops rows where Converters.fromLocalTime produced null when the row
    // was written.
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE userKey=? AND locationId = ? AND startTime IS NOT NULL AND createdDate >= datetime(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 3;
    // The date lower bound is the third placeholder, after userKey and locationId.
    final String _tmp = Converters.fromDateTime(fromDate);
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
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Empty when no rows have a startTime in the range; the list itself is never null.
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpUserKey;
          if (_cursor.isNull(_cursorIndexOfUserKey)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final String _tmpDays;
          if (_cursor.isNull(_cursorIndexOfDays)) {
            _tmpDays = null;
          } else {
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
          }
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          final LocalTime _tmpStartTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
          }
          // startTime is not null for any returned row because of the WHERE clause, though
          // toLocalTime still receives the stored text through the same NULL-checked path.
          _tmpStartTime = Converters.toLocalTime(_tmp_1);
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays,_tmpUserKeyDash,_tmpStartTime);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp_2);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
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
          final boolean _tmpIsRemoved;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_4 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          // syncState copied as is, letting callers see which returned rows are still pending.
          _item.setSyncState(_tmpSyncState);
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
   * Returns the assignments of one user and location created between start and end inclusive; the
   * method name suggests a month but the range is whatever the caller passes.
   */
  @Override
  public List<TaskUserAssignmentAssoc> getAssignmentsForThisMonth(String userKey, String locationId,
      LocalDateTime start, LocalDateTime end) {
    // Four placeholders in order: userKey, locationId, start, end; the date bounds are both
    // wrapped in datetime().
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE userKey=? AND locationId = ? AND createdDate BETWEEN datetime(?) AND datetime(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 3;
    // start and end are converted independently; if either converts to null, BETWEEN has a NULL
    // bound and no rows are returned.
    final String _tmp = Converters.fromDateTime(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    final String _tmp_1 = Converters.fromDateTime(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Presized list of the matched rows; an inverted range where start is after end matches
        // nothing and gives an empty list.
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpUserKey;
          if (_cursor.isNull(_cursorIndexOfUserKey)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final String _tmpDays;
          if (_cursor.isNull(_cursorIndexOfDays)) {
            _tmpDays = null;
          } else {
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
          }
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          final LocalTime _tmpStartTime;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.toLocalTime(_tmp_2);
          // Entity constructed from the identifying fields and startTime, then completed by the
          // setters below.
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays,_tmpUserKeyDash,_tmpStartTime);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp_3);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_4);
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
          final boolean _tmpIsRemoved;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_5 != 0;
          _item.setRemoved(_tmpIsRemoved);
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
          // Each row becomes exactly one entity; duplicates in the table produce duplicate entries
          // in the list.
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
   * Returns every assignment in one location whose syncState equals the given value, for example
   * all rows still waiting to be sent.
   */
  @Override
  public List<TaskUserAssignmentAssoc> getBy(int syncstate, String locationId) {
    // Both filters are equality tests, so a null locationId matches no row.
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE syncState=? AND  locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int sync state is bound as a long; no conversion is involved, unlike the date parameters
    // elsewhere.
    _statement.bindLong(_argIndex, syncstate);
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
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Empty list when no row in the location has that sync state.
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpUserKey;
          if (_cursor.isNull(_cursorIndexOfUserKey)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final String _tmpDays;
          if (_cursor.isNull(_cursorIndexOfDays)) {
            _tmpDays = null;
          } else {
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
          }
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          final LocalTime _tmpStartTime;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.toLocalTime(_tmp_1);
          // Mapping is the same as in the other list queries, so an entity from getBy is
          // interchangeable with one from get.
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays,_tmpUserKeyDash,_tmpStartTime);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp_2);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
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
          final boolean _tmpIsRemoved;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_4 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          // Each returned entity carries the syncState that was queried, since it was part of the
          // filter.
          _item.setSyncState(_tmpSyncState);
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
   * Counts the rows getAssignmentsForFuture would return, using the same userKey, locationId and
   * createdDate >= datetime(fromDate) test, without building entities.
   */
  @Override
  public int getNumberAssignmentsForFuture(String userKey, String locationId,
      LocalDateTime fromDate) {
    // COUNT(*) always yields exactly one row, so the cursor has a value even when nothing matches.
    final String _sql = "SELECT COUNT(*) FROM taskUserAssignmentAssoc WHERE userKey=? AND locationId = ? AND createdDate >= datetime(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 3;
    final String _tmp = Converters.fromDateTime(fromDate);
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
        final int _result;
        // The count is in the single result column at index 0, so no column lookup by name is
        // needed.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          // Fallback of 0 if the cursor unexpectedly has no row; with COUNT(*) the first branch is
          // the one taken.
          _result = 0;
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
   * Returns the assignments of one task in a location whose createdDate lies in the inclusive
   * range; an overload further down narrows this by startTime.
   */
  @Override
  public List<TaskUserAssignmentAssoc> getTaskAssignee(String taskID, String locationId,
      LocalDateTime start, LocalDateTime end) {
    // The task is matched on taskKey and the argument is named taskID; both refer to the same
    // column value.
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE taskKey=?  AND locationId = ? AND CreatedDate BETWEEN datetime(?) AND datetime(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (taskID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskID);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 3;
    // Date bounds go through Converters.fromDateTime before binding, matching how createdDate is
    // stored.
    final String _tmp = Converters.fromDateTime(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    final String _tmp_1 = Converters.fromDateTime(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Presized from the cursor count; each entry is one user assignment for the task.
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpUserKey;
          if (_cursor.isNull(_cursorIndexOfUserKey)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final String _tmpDays;
          if (_cursor.isNull(_cursorIndexOfDays)) {
            _tmpDays = null;
          } else {
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
          }
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          final LocalTime _tmpStartTime;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.toLocalTime(_tmp_2);
          // Constructor and setters fill the entity exactly as in getTaskAssignmentByCreatedDate
          // and the other list queries.
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays,_tmpUserKeyDash,_tmpStartTime);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp_3);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_4);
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
          final boolean _tmpIsRemoved;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_5 != 0;
          _item.setRemoved(_tmpIsRemoved);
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
          // Entities are appended in cursor order as each row is mapped.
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
   * Returns every assignment of a location created in the inclusive range start to end, regardless
   * of user or task.
   */
  @Override
  public List<TaskUserAssignmentAssoc> getTaskAssignmentByCreatedDate(String locationId,
      LocalDateTime start, LocalDateTime end) {
    // Same filter as getAssignmentForDays; start and end are the second and third placeholders
    // after locationId.
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE locationId = ? AND createdDate BETWEEN datetime(?) AND datetime(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    // A null start binds NULL and the range test then fails for every row.
    final String _tmp = Converters.fromDateTime(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = Converters.fromDateTime(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Result list starts sized to the row count and is filled in cursor order.
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpUserKey;
          if (_cursor.isNull(_cursorIndexOfUserKey)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final String _tmpDays;
          if (_cursor.isNull(_cursorIndexOfDays)) {
            _tmpDays = null;
          } else {
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
          }
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          final LocalTime _tmpStartTime;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.toLocalTime(_tmp_2);
          // Each row is turned into an entity with the six constructor values before the dates and
          // flags are set.
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays,_tmpUserKeyDash,_tmpStartTime);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp_3);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_4);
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
          final boolean _tmpIsRemoved;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_5 != 0;
          _item.setRemoved(_tmpIsRemoved);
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
          // The fully filled entity is appended; no filtering happens in Java after the SQL query.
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
   * Returns assignments for any of the given task keys within one location and inclusive date
   * range; the SQL text is built per call because the IN list length depends on the input.
   */
  @Override
  public List<TaskUserAssignmentAssoc> getTaskAssignmentByTaskID(List<String> taskKeys,
      String locationId, LocalDateTime start, LocalDateTime end) {
    // The SQL string is assembled at run time, so this query cannot use a fixed prepared text like
    // the other methods.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM taskUserAssignmentAssoc WHERE taskKey IN (");
    // Calling size on a null list throws NullPointerException before any database work; the size
    // sets both the placeholder count and the later argument indexes.
    final int _inputSize = taskKeys.size();
    // Writes one ? per task key separated by commas; with three keys the fragment is ?,?,? inside
    // the IN parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND locationId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND CreatedDate BETWEEN datetime(");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND datetime(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Total arguments are the task keys plus three; with three keys the count is 1 + 3 + 1 + 1 =
    // 6, and the pooled query is acquired with that size.
    final int _argCount = 1 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The task keys fill the IN list first; location and date bounds follow them.
    int _argIndex = 1;
    // Each key is bound at the next index starting at 1; a null element binds NULL, which matches
    // no row inside IN.
    for (String _item : taskKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // locationId sits right after the keys: with three keys, 1 + 3 = 4; with an empty list it
    // lands at index 1.
    _argIndex = 1 + _inputSize;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // start follows locationId; with three keys it binds at 1 + 3 + 1 = 5.
    _argIndex = 1 + _inputSize + 1;
    final String _tmp = Converters.fromDateTime(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // end is the last argument; with three keys it binds at 1 + 3 + 1 + 1 = 6, equal to the total
    // argument count.
    _argIndex = 1 + _inputSize + 1 + 1;
    final String _tmp_1 = Converters.fromDateTime(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // Named _item_1 because _item is already the loop variable of the binding loop in this
          // method.
          final TaskUserAssignmentAssoc _item_1;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpUserKey;
          if (_cursor.isNull(_cursorIndexOfUserKey)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final String _tmpDays;
          if (_cursor.isNull(_cursorIndexOfDays)) {
            _tmpDays = null;
          } else {
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
          }
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          final LocalTime _tmpStartTime;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.toLocalTime(_tmp_2);
          _item_1 = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays,_tmpUserKeyDash,_tmpStartTime);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp_3);
          _item_1.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_4);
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
          final boolean _tmpIsRemoved;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_5 != 0;
          _item_1.setRemoved(_tmpIsRemoved);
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
          // Rows for all requested tasks end up in one flat list; callers must group by taskKey
          // themselves if needed.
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
   * Reports whether any row in the table, across all locations, has either of the two given sync
   * states.
   */
  @Override
  public boolean hasUnsyncedData(int syncStateFail, int syncState) {
    // EXISTS stops at the first match and always returns one row holding 1 or 0, so the cost does
    // not grow with the number of matches.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM `taskUserAssignmentAssoc` WHERE syncState = ? OR syncState = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncStateFail);
    _argIndex = 2;
    _statement.bindLong(_argIndex, syncState);
    __db.assertNotSuspendingTransaction();
    // Unlike the other reads, this single-statement query runs without an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // The EXISTS result is turned into a boolean; 1 means at least one row carries one of the
        // states.
        _result = _tmp != 0;
      } else {
        // Fallback of false if the cursor has no row; EXISTS normally always returns one.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes a list of assignments in one transaction using the OR REPLACE adapter, so either all
   * rows are stored or, if one fails, none are.
   */
  @Override
  public void insertAll(List<? extends TaskUserAssignmentAssoc> taskUserAssignmentAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement for each element, binding and executing it in
      // turn; entities whose rows already exist are replaced, not rejected.
      __insertionAdapterOfTaskUserAssignmentAssoc.insert(taskUserAssignmentAssoc);
      // Only reached if every element was inserted; otherwise endTransaction rolls back the whole
      // batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates a list of assignments by key in one transaction; if any update throws, none of the
   * batch is kept.
   */
  @Override
  public void updateAll(List<? extends TaskUserAssignmentAssoc> taskUserAssignmentAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE OR ABORT statement once per entity; entities whose key has
      // no row change nothing, and the summed row count is discarded.
      __updateAdapterOfTaskUserAssignmentAssoc.handleMultiple(taskUserAssignmentAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row matching the entity's key inside a transaction; a missing row is not an error.
   */
  @Override
  public void delete(TaskUserAssignmentAssoc taskUserAssignmentAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deletion adapter binds only the key, so the number of rows removed depends solely on
      // how many rows carry that key.
      __deletionAdapterOfTaskUserAssignmentAssoc.handle(taskUserAssignmentAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all fields of one assignment over the row with the same key; nothing is inserted when
   * no such row exists.
   */
  @Override
  public void update(TaskUserAssignmentAssoc taskUserAssignmentAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle executes the UPDATE OR ABORT once; its changed-row count is discarded, so a caller
      // cannot tell from here whether a row was found.
      __updateAdapterOfTaskUserAssignmentAssoc.handle(taskUserAssignmentAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one assignment via the OR REPLACE adapter, unlike the varargs overload,
   * which aborts on conflict.
   */
  @Override
  public void insert(TaskUserAssignmentAssoc taskUserAssignmentAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same adapter as insertAll, so single and list inserts behave the same on a conflicting
      // row.
      __insertionAdapterOfTaskUserAssignmentAssoc.insert(taskUserAssignmentAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every row of one location from oldSyncstate to newSyncstate, for example marking pending
   * rows as sent after a successful upload; rows in other states or locations are untouched.
   */
  @Override
  public void update(int oldSyncstate, int newSyncstate, String locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // newSyncstate binds first because the SET placeholder comes before the WHERE placeholders;
    // swapping these two lines would reverse the transition.
    _stmt.bindLong(_argIndex, newSyncstate);
    _argIndex = 2;
    // oldSyncstate is the filter: update(2, 0, "L1") changes only rows in L1 whose syncState is 2,
    // setting them to 0.
    _stmt.bindLong(_argIndex, oldSyncstate);
    _argIndex = 3;
    // A null locationId binds NULL and no row matches, so the call changes nothing.
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is not returned; the call succeeds even when no row was in
        // oldSyncstate.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The shared statement returns to its pool only after the transaction has ended.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Inserts the given assignments with the OR ABORT adapter, so a constraint collision throws
   * instead of replacing the existing row.
   */
  @Override
  public void insert(TaskUserAssignmentAssoc... taskUserAssignmentAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array goes in within one transaction; if any element collides, the exception
      // skips setTransactionSuccessful and earlier elements of this call are rolled back too.
      __insertionAdapterOfTaskUserAssignmentAssoc_1.insert(taskUserAssignmentAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the assignments of one task in a location that also share an exact startTime and fall
   * in the inclusive createdDate range.
   */
  @Override
  public List<TaskUserAssignmentAssoc> getTaskAssignee(String taskKey, String locationId,
      LocalTime startTime, LocalDateTime start, LocalDateTime end) {
    // Five placeholders in order: taskKey, startTime, locationId, start, end; startTime is
    // compared for exact equality with the stored text.
    final String _sql = "SELECT * FROM taskUserAssignmentAssoc WHERE taskKey=? AND startTime = ? AND locationId = ? AND CreatedDate BETWEEN datetime(?) AND datetime(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex = 2;
    // startTime is converted with Converters.fromLocalTime, the same conversion used when rows are
    // written, so the equality test compares like with like; a null startTime binds NULL and
    // matches no row.
    final String _tmp = Converters.fromLocalTime(startTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 4;
    // The date range bounds are the fourth and fifth arguments, after locationId.
    final String _tmp_1 = Converters.fromDateTime(start);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    final String _tmp_2 = Converters.fromDateTime(end);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Presized list of matching rows; empty when no assignment of the task starts at that time
        // in the range.
        final List<TaskUserAssignmentAssoc> _result = new ArrayList<TaskUserAssignmentAssoc>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskUserAssignmentAssoc _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpUserKey;
          if (_cursor.isNull(_cursorIndexOfUserKey)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final String _tmpDays;
          if (_cursor.isNull(_cursorIndexOfDays)) {
            _tmpDays = null;
          } else {
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
          }
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          final LocalTime _tmpStartTime;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfStartTime);
          }
          _tmpStartTime = Converters.toLocalTime(_tmp_3);
          // Rows returned here all share the requested startTime, which is still read back from
          // the column rather than copied from the argument.
          _item = new TaskUserAssignmentAssoc(_tmpKey,_tmpUserKey,_tmpTaskKey,_tmpDays,_tmpUserKeyDash,_tmpStartTime);
          final LocalDateTime _tmpCreatedDate;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = Converters.toDateTime(_tmp_4);
          _item.setCreatedDate(_tmpCreatedDate);
          final LocalDateTime _tmpUpdatedDate;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.toDateTime(_tmp_5);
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
          final boolean _tmpIsRemoved;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_6 != 0;
          _item.setRemoved(_tmpIsRemoved);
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
          // Each mapped entity is added before the next row is read.
          _result.add(_item);
        }
        // Commits the read transaction; the finally blocks then close the cursor, release the
        // query and end the transaction.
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
}
