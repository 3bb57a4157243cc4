/*
 * Stores and loads TaskInputMetaExec rows in a SQLite table of the same name through Room, filling
 * each SQL placeholder from an entity getter or a method argument and rebuilding entities from
 * cursor rows. The constructor builds, once, two insert adapters with different conflict rules, a
 * delete-by-key adapter, a full-row update adapter and three shared UPDATE statements, all tied to
 * the one RoomDatabase passed in. The public methods pick one of these, bind arguments and run it
 * inside a begin, mark-successful, end transaction block, so a failure rolls the work back. Every
 * read except getLatestTaskInputsMetaExec is wrapped the same way. Date columns travel as text
 * produced and parsed by Converters, and the coroutine method updateOlderTaskInputMetaExecToday
 * hands its work to CoroutinesRoom instead of running on the caller's thread.
 */
package com.bridabex.checklist.persistence.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskInputMetaExecDao_Impl extends TaskInputMetaExecDao {
  // Database every adapter and statement below is bound to; it also supplies the transaction calls
  // and the thread guard used by each public method.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR REPLACE, so a row whose primary key already exists is deleted
  // and rewritten rather than raising a conflict; used by insert(single) and insertAll.
  private final EntityInsertionAdapter __insertionAdapterOfTaskInputMetaExec;

  // Insert adapter using INSERT OR ABORT: a row that clashes with an existing key makes the
  // statement fail and, through the caller's transaction, rolls back the whole batch; used only by
  // the varargs insert.
  private final EntityInsertionAdapter __insertionAdapterOfTaskInputMetaExec_1;

  // Delete adapter that matches rows on the key column alone, so every other field of the passed
  // entity is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskInputMetaExec;

  // Update adapter that rewrites all seventeen columns of the row whose key equals the entity's
  // key; conflicts abort the statement.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskInputMetaExec;

  // Shared statement that moves rows from one sync state to another within one location; acquired
  // and released by update(int, int, String).
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Shared statement that sets the required flag of one live row; acquired and released by
  // updateIsRequired.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsRequired;

  // Shared statement that soft-deletes the live rows of one task input created on a given day;
  // acquired and released inside updateOlderTaskInputMetaExecToday.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOlderTaskInputMetaExecToday;

  // Builds every adapter and shared statement up front against the given database; none of them
  // compiles SQL yet, so construction does no database work and the statements are only prepared
  // when first used.
  public TaskInputMetaExecDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskInputMetaExec = new EntityInsertionAdapter<TaskInputMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column list and placeholder order here must match the bind indexes below one for one:
        // index 1 is key, index 17 is syncState; adding a column means adding it in both places.
        return "INSERT OR REPLACE INTO `TaskInputMetaExec` (`key`,`taskMetaExecKey`,`displayOrder`,`label`,`inputType`,`taskInputKey`,`type`,`unit`,`style`,`isRequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputMetaExec entity) {
        // Each nullable text or number field is checked first because a null object cannot be
        // passed to bindString or bindLong; a null field is stored as SQL NULL instead.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskMetaExecKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskMetaExecKey());
        }
        // displayOrder is a primitive int on the entity, so it is bound directly with no null
        // branch and can never be stored as NULL through this adapter.
        statement.bindLong(3, entity.getDisplayOrder());
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLabel());
        }
        if (entity.getInputType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInputType());
        }
        if (entity.getTaskInputKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTaskInputKey());
        }
        // type, unit and style are boxed integers: a null stays NULL in the table, any other value
        // is widened to long for binding.
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getType());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUnit());
        }
        if (entity.getStyle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStyle());
        }
        // isRequired is a three-state Boolean; it is folded into 1, 0 or null so the column can
        // tell "not set" apart from false, and the read paths undo this mapping.
        final Integer _tmp;
        if (entity.isRequired() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        // Both dates pass through Converters.fromDateTime to become text; whatever that converter
        // returns for a null date decides whether NULL is bound, because only a null result takes
        // the bindNull branch.
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
        final String _tmp_2 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLocationId());
        }
        // isRemoved is a primitive boolean, so it is always written as 1 or 0, never NULL; the
        // read paths rely on this when they call getInt on the column without a null check.
        final int _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // mappedVersion is nullable and follows the same NULL-or-long rule as type, unit and
        // style.
        if (entity.getMappedVersion() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMappedVersion());
        }
        // syncState is a primitive int and is bound without a null check, matching the reads that
        // fetch it with a bare getInt.
        statement.bindLong(17, entity.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskInputMetaExec_1 = new EntityInsertionAdapter<TaskInputMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same seventeen columns and bind order as the REPLACE adapter; only the conflict clause
        // differs, so both bind bodies must be edited together when the table changes.
        return "INSERT OR ABORT INTO `TaskInputMetaExec` (`key`,`taskMetaExecKey`,`displayOrder`,`label`,`inputType`,`taskInputKey`,`type`,`unit`,`style`,`isRequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputMetaExec entity) {
        // Binding is identical to the REPLACE adapter field for field: text via bindString,
        // numbers via bindLong, nulls via bindNull.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskMetaExecKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskMetaExecKey());
        }
        statement.bindLong(3, entity.getDisplayOrder());
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLabel());
        }
        if (entity.getInputType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInputType());
        }
        if (entity.getTaskInputKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTaskInputKey());
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getType());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUnit());
        }
        if (entity.getStyle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStyle());
        }
        final Integer _tmp;
        if (entity.isRequired() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
        final String _tmp_2 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLocationId());
        }
        final int _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMappedVersion());
        }
        statement.bindLong(17, entity.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskInputMetaExec = new EntityDeletionOrUpdateAdapter<TaskInputMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key placeholder exists; if the entity's key is null, NULL is bound and, since
        // "key = NULL" is never true in SQL, no row is deleted.
        return "DELETE FROM `TaskInputMetaExec` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputMetaExec entity) {
        // Key is the single value read from the entity for a delete.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskInputMetaExec = new EntityDeletionOrUpdateAdapter<TaskInputMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 17 carry the new column values and placeholder 18 carries the key used
        // to find the row, so the key is bound twice; it is written back unchanged, leaving the
        // primary key as it was.
        return "UPDATE OR ABORT `TaskInputMetaExec` SET `key` = ?,`taskMetaExecKey` = ?,`displayOrder` = ?,`label` = ?,`inputType` = ?,`taskInputKey` = ?,`type` = ?,`unit` = ?,`style` = ?,`isRequired` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputMetaExec entity) {
        // Indexes 1 to 17 follow the same order as the insert adapters' column lists.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskMetaExecKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskMetaExecKey());
        }
        statement.bindLong(3, entity.getDisplayOrder());
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLabel());
        }
        if (entity.getInputType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInputType());
        }
        if (entity.getTaskInputKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTaskInputKey());
        }
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getType());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUnit());
        }
        if (entity.getStyle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStyle());
        }
        final Integer _tmp;
        if (entity.isRequired() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
        final String _tmp_2 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLocationId());
        }
        final int _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMappedVersion());
        }
        statement.bindLong(17, entity.getSyncState());
        // Second binding of the key fills the WHERE placeholder; e.g. an entity with key "k1"
        // binds "k1" at 1 and at 18, so the row "k1" is matched and rewritten in place.
        if (entity.getKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite column names are case-insensitive, so syncstate here addresses the syncState
        // column; the first placeholder is the new state and the second the state to match.
        final String _query = "UPDATE TaskInputMetaExec set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsRequired = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The isRemoved = 0 filter means a soft-deleted row keeps its old flag even when its key
        // and location match.
        final String _query = "UPDATE TaskInputMetaExec SET isRequired = ? WHERE `key` = ? AND isRemoved = 0 AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOlderTaskInputMetaExecToday = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Marks matching rows removed and stamps them in one statement; DATE() on both sides
        // compares only the calendar day, so a row created at any time on the given day matches,
        // while rows already removed are left untouched.
        final String _query = "UPDATE TaskInputMetaExec SET updatedDate = ?, syncState = ?, isRemoved = 1 WHERE taskInputKey = ? AND DATE(createdDate) = DATE(?) AND isRemoved = 0";
        return _query;
      }
    };
  }

  // Inserts or replaces one entity through the REPLACE adapter inside a transaction;
  // assertNotSuspendingTransaction stops this blocking call from being made inside a
  // coroutine-held transaction, and endTransaction in finally rolls back if the insert throws.
  @Override
  public void insert(final TaskInputMetaExec taskInputMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputMetaExec.insert(taskInputMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list with the REPLACE adapter inside one transaction, so either every element
  // is written or, if one fails, none is; an empty list commits an empty transaction and changes
  // nothing.
  @Override
  public void insertAll(final List<? extends TaskInputMetaExec> taskInputMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputMetaExec.insert(taskInputMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the other two inserts this uses the ABORT adapter: if any element's key already exists
  // the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
  // elements written before it.
  @Override
  public void insert(final TaskInputMetaExec... taskInputMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputMetaExec_1.insert(taskInputMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose key matches the entity; handle returns a count that is discarded here,
  // so a missing row ends quietly with nothing deleted.
  @Override
  public void delete(final TaskInputMetaExec taskInputMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskInputMetaExec.handle(taskInputMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the matching row with every field of the entity; a key not present in the table
  // updates zero rows and raises no error.
  @Override
  public void update(final TaskInputMetaExec taskInputMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputMetaExec.handle(taskInputMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the full-row update to each list element in one transaction, so a failure part-way
  // rolls back the earlier updates as well.
  @Override
  public void updateAll(final List<? extends TaskInputMetaExec> taskInputMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputMetaExec.handleMultiple(taskInputMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves rows of one location from oldSyncState to syncState; e.g. update(0, 2, "L1") binds 2 as
  // the new value and 0 as the filter, turning every row at "L1" with state 0 into state 2.
  @Override
  public void update(final int oldSyncState, final int syncState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken here and handed back in the outer finally, so it is released
    // even when the update throws and can be reused by the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, syncState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldSyncState);
    _argIndex = 3;
    // A null locationId is bound as NULL, and since "locationId = NULL" is never true, such a call
    // changes no rows.
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    // The transaction is opened only after binding, inside the try whose finally releases the
    // statement, so a failure at any later step still returns it to the pool.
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

  // Sets the required flag on the live row with this key and location; the boolean is bound as 1
  // or 0, never NULL, so this method cannot reset the column to "not set".
  @Override
  public void updateIsRequired(final boolean isRequired, final String key, final String locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsRequired.acquire();
    int _argIndex = 1;
    final int _tmp = isRequired ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // Null key or null location bind NULL and therefore match no row.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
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
      __preparedStmtOfUpdateIsRequired.release(_stmt);
    }
  }

  // Coroutine form: CoroutinesRoom.execute with true runs the callable inside Room's transaction
  // handling and resumes the caller's continuation with Unit when it finishes or with the
  // exception it throws.
  @Override
  public Object updateOlderTaskInputMetaExecToday(final String taskInputKey,
      final LocalDateTime updatedDate, final LocalDate todayDate,
      final int syncState, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Statement acquisition happens inside the callable, so it runs on the thread that
        // executes the database work rather than the caller's.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOlderTaskInputMetaExecToday.acquire();
        int _argIndex = 1;
        // The new updatedDate is bound first because it fills the first SET placeholder;
        // placeholder order is updatedDate, syncState, taskInputKey, then the day to compare.
        final String _tmp = Converters.INSTANCE.fromDateTime(updatedDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncState);
        _argIndex = 3;
        if (taskInputKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, taskInputKey);
        }
        _argIndex = 4;
        // todayDate goes through fromDate rather than fromDateTime because it is a LocalDate;
        // SQLite's DATE() is applied to it and to createdDate so both reduce to a day before
        // comparing.
        final String _tmp_1 = Converters.INSTANCE.fromDate(todayDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        // Begins its own transaction inside the callable and returns Unit only after marking it
        // successful, so an exception from executeUpdateDelete leaves the rows unchanged.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOlderTaskInputMetaExecToday.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one entity by key and location; returns null when no row matches, including when
  // either argument is null, since NULL never equals anything in SQL.
  @Override
  public TaskInputMetaExec get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM TaskInputMetaExec WHERE `key`=?  AND locationId = ?";
    // Room's pooled query object sized for two arguments; it is released in the inner finally once
    // the cursor is closed.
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
    // The read runs inside a transaction so the cursor is filled and read against one consistent
    // state of the table.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before reading any row;
        // getColumnIndexOrThrow throws if the table lacks a column the entity expects.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "inputType");
        final int _cursorIndexOfTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputKey");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskInputMetaExec _result;
        // Only the first row is used; if the query matched several, the rest are ignored, and an
        // empty result leaves _result null.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final int _tmpDisplayOrder;
          // displayOrder and, below, isRemoved and syncState are read with plain getInt, matching
          // how they are always written as numbers.
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final String _tmpInputType;
          if (_cursor.isNull(_cursorIndexOfInputType)) {
            _tmpInputType = null;
          } else {
            _tmpInputType = _cursor.getString(_cursorIndexOfInputType);
          }
          final String _tmpTaskInputKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputKey)) {
            _tmpTaskInputKey = null;
          } else {
            _tmpTaskInputKey = _cursor.getString(_cursorIndexOfTaskInputKey);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final Integer _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
          }
          final Integer _tmpStyle;
          if (_cursor.isNull(_cursorIndexOfStyle)) {
            _tmpStyle = null;
          } else {
            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
          }
          // Reverses the write-side mapping: NULL becomes null, 0 becomes false, any other number
          // (e.g. 1 or 5) becomes true.
          final Boolean _tmpIsRequired;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          if (_tmp_1 == null) {
            _tmpIsRequired = null;
          } else {
            _tmpIsRequired = _tmp_1 != 0;
          }
          // The constructor takes only the first ten columns; the remaining seven are applied
          // afterwards through setters.
          _result = new TaskInputMetaExec(_tmpKey,_tmpTaskMetaExecKey,_tmpDisplayOrder,_tmpLabel,_tmpInputType,_tmpTaskInputKey,_tmpType,_tmpUnit,_tmpStyle,_tmpIsRequired);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // Stored date text is turned back into a LocalDateTime by Converters.toDateTime, passing
          // null through when the column is NULL.
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_3));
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
          final boolean _tmpIsRemoved;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_4 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        } else {
          _result = null;
        }
        // The read-only transaction is marked successful before returning so endTransaction
        // commits rather than rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor close and statement release run in the inner finally, before endTransaction in
        // the outer one, so both are freed even when mapping a row throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every entity stored for one location in the order SQLite yields them, since no ORDER
  // BY is given; an empty list comes back when none match or the location is null.
  @Override
  public List<TaskInputMetaExec> getAll(final String locationId) {
    final String _sql = "SELECT * FROM TaskInputMetaExec WHERE locationId = ?";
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
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "inputType");
        final int _cursorIndexOfTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputKey");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // The list is pre-sized from the cursor's row count to avoid growing it while rows are
        // added.
        final List<TaskInputMetaExec> _result = new ArrayList<TaskInputMetaExec>(_cursor.getCount());
        // Each loop pass builds one entity with the same column rules as get: nullable columns
        // checked with isNull, booleans decoded from integers, dates parsed through Converters.
        while (_cursor.moveToNext()) {
          final TaskInputMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final String _tmpInputType;
          if (_cursor.isNull(_cursorIndexOfInputType)) {
            _tmpInputType = null;
          } else {
            _tmpInputType = _cursor.getString(_cursorIndexOfInputType);
          }
          final String _tmpTaskInputKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputKey)) {
            _tmpTaskInputKey = null;
          } else {
            _tmpTaskInputKey = _cursor.getString(_cursorIndexOfTaskInputKey);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final Integer _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
          }
          final Integer _tmpStyle;
          if (_cursor.isNull(_cursorIndexOfStyle)) {
            _tmpStyle = null;
          } else {
            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
          }
          // Same three-state decoding of isRequired as in get: NULL to null, 0 to false, other
          // numbers to true.
          final Boolean _tmpIsRequired;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          if (_tmp == null) {
            _tmpIsRequired = null;
          } else {
            _tmpIsRequired = _tmp != 0;
          }
          // Ten constructor arguments first, then setters for the dates, creator, location,
          // removed flag, mapped version and sync state.
          _item = new TaskInputMetaExec(_tmpKey,_tmpTaskMetaExecKey,_tmpDisplayOrder,_tmpLabel,_tmpInputType,_tmpTaskInputKey,_tmpType,_tmpUnit,_tmpStyle,_tmpIsRequired);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_2));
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
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
          _result.add(_item);
        }
        // Marked successful after the loop so the surrounding transaction commits once every row
        // has been read.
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

  // Returns every row of one location whose syncState equals the given value, whether or not it is
  // marked removed; e.g. getBy(1, "L1") lists rows at "L1" with state 1.
  @Override
  public List<TaskInputMetaExec> getBy(final int syncState, final String locationId) {
    final String _sql = "SELECT * FROM TaskInputMetaExec WHERE syncState=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The sync state is a primitive int and is bound directly; only the location can be NULL, in
    // which case nothing matches.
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
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "inputType");
        final int _cursorIndexOfTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputKey");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Result list sized from the row count; rows are mapped in the same order and with the
        // same rules as getAll.
        final List<TaskInputMetaExec> _result = new ArrayList<TaskInputMetaExec>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskInputMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final String _tmpInputType;
          if (_cursor.isNull(_cursorIndexOfInputType)) {
            _tmpInputType = null;
          } else {
            _tmpInputType = _cursor.getString(_cursorIndexOfInputType);
          }
          final String _tmpTaskInputKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputKey)) {
            _tmpTaskInputKey = null;
          } else {
            _tmpTaskInputKey = _cursor.getString(_cursorIndexOfTaskInputKey);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final Integer _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
          }
          final Integer _tmpStyle;
          if (_cursor.isNull(_cursorIndexOfStyle)) {
            _tmpStyle = null;
          } else {
            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
          }
          // Nullable integer is decoded into the three-state Boolean before the entity is built.
          final Boolean _tmpIsRequired;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          if (_tmp == null) {
            _tmpIsRequired = null;
          } else {
            _tmpIsRequired = _tmp != 0;
          }
          // Remaining seven columns are filled through setters after the constructor call.
          _item = new TaskInputMetaExec(_tmpKey,_tmpTaskMetaExecKey,_tmpDisplayOrder,_tmpLabel,_tmpInputType,_tmpTaskInputKey,_tmpType,_tmpUnit,_tmpStyle,_tmpIsRequired);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_2));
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
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
          _result.add(_item);
        }
        // Commits the read transaction before returning the populated list.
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

  // Returns all rows, removed or not, that belong to one taskMetaExecKey at one location; order is
  // whatever SQLite produces.
  @Override
  public List<TaskInputMetaExec> getTaskInputMetaExecList(final String taskMetaExecKey,
      final String locationId) {
    final String _sql = "SELECT * FROM TaskInputMetaExec WHERE taskMetaExecKey = ? AND locationId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Either argument being null binds NULL and yields an empty list.
    if (taskMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskMetaExecKey);
    }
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
        final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "inputType");
        final int _cursorIndexOfTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputKey");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Row mapping below follows the same column-by-column rules as the other list queries.
        final List<TaskInputMetaExec> _result = new ArrayList<TaskInputMetaExec>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskInputMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
            _tmpTaskMetaExecKey = null;
          } else {
            _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final String _tmpInputType;
          if (_cursor.isNull(_cursorIndexOfInputType)) {
            _tmpInputType = null;
          } else {
            _tmpInputType = _cursor.getString(_cursorIndexOfInputType);
          }
          final String _tmpTaskInputKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputKey)) {
            _tmpTaskInputKey = null;
          } else {
            _tmpTaskInputKey = _cursor.getString(_cursorIndexOfTaskInputKey);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final Integer _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
          }
          final Integer _tmpStyle;
          if (_cursor.isNull(_cursorIndexOfStyle)) {
            _tmpStyle = null;
          } else {
            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
          }
          // isRequired decoded as in the other readers: NULL stays null, 0 is false, nonzero is
          // true.
          final Boolean _tmpIsRequired;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          if (_tmp == null) {
            _tmpIsRequired = null;
          } else {
            _tmpIsRequired = _tmp != 0;
          }
          // Entity built from its first ten columns, then completed through setters.
          _item = new TaskInputMetaExec(_tmpKey,_tmpTaskMetaExecKey,_tmpDisplayOrder,_tmpLabel,_tmpInputType,_tmpTaskInputKey,_tmpType,_tmpUnit,_tmpStyle,_tmpIsRequired);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_2));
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
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
          _result.add(_item);
        }
        // The transaction is committed only after the whole cursor has been consumed.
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

  // For one taskMetaExecKey and location, finds the latest updatedDate at or before taskDate and
  // returns the live rows carrying exactly that updatedDate, newest createdDate first.
  @Override
  public List<TaskInputMetaExec> getLatestTaskInputsMetaExec(final String taskMetaExecKey,
      final String locationId, final LocalDateTime taskDate) {
    // The subquery takes MAX(UpdatedDate) over all matching rows, removed ones included, and the
    // join then drops removed rows; e.g. rows stamped 09:00 and 11:00 with taskDate 10:00 give
    // maxdate 09:00, so only rows stamped 09:00 come back, and if those are all removed the result
    // is empty.
    final String _sql = "select me.* from TaskInputMetaExec me\n"
            + "inner join (\n"
            + "    select taskMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "    from TaskInputMetaExec \n"
            + "    where LocationId = ? AND taskMetaExecKey =?  and UpdatedDate <= DateTime(?)\n"
            + "    group by taskMetaExecKey) gme\n"
            + "on me.taskMetaExecKey = gme.ID\n"
            + "and me.UpdatedDate = gme.maxdate AND me.LocationId = gme.LocId AND me.isRemoved = 0 ORDER BY me.createdDate DESC\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind order follows the subquery's WHERE clause: location first, then taskMetaExecKey, then
    // the date limit.
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (taskMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskMetaExecKey);
    }
    _argIndex = 3;
    // taskDate is turned into text by Converters and wrapped in SQLite's DateTime() in the query;
    // the result is compared with the stored UpdatedDate text, so both must share one text form
    // for the <= limit to order correctly.
    final String _tmp = Converters.INSTANCE.fromDateTime(taskDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // This query runs without an explicit transaction; the cursor is still closed and the
    // statement released in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTaskMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "inputType");
      final int _cursorIndexOfTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputKey");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // Result list sized from the row count; rows keep the ORDER BY createdDate DESC order of the
      // query.
      final List<TaskInputMetaExec> _result = new ArrayList<TaskInputMetaExec>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskInputMetaExec _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpTaskMetaExecKey;
        if (_cursor.isNull(_cursorIndexOfTaskMetaExecKey)) {
          _tmpTaskMetaExecKey = null;
        } else {
          _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
        }
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpInputType;
        if (_cursor.isNull(_cursorIndexOfInputType)) {
          _tmpInputType = null;
        } else {
          _tmpInputType = _cursor.getString(_cursorIndexOfInputType);
        }
        final String _tmpTaskInputKey;
        if (_cursor.isNull(_cursorIndexOfTaskInputKey)) {
          _tmpTaskInputKey = null;
        } else {
          _tmpTaskInputKey = _cursor.getString(_cursorIndexOfTaskInputKey);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
        }
        final Integer _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
        }
        // Same three-state isRequired decoding as the other readers.
        final Boolean _tmpIsRequired;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRequired)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRequired);
        }
        if (_tmp_1 == null) {
          _tmpIsRequired = null;
        } else {
          _tmpIsRequired = _tmp_1 != 0;
        }
        // Entity built from its first ten columns, then completed through setters.
        _item = new TaskInputMetaExec(_tmpKey,_tmpTaskMetaExecKey,_tmpDisplayOrder,_tmpLabel,_tmpInputType,_tmpTaskInputKey,_tmpType,_tmpUnit,_tmpStyle,_tmpIsRequired);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_3));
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
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.add(_item);
      }
      // Returned without any setTransactionSuccessful call, since no transaction was opened here.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the key of every row in the table, across all locations and including removed rows; a
  // NULL key would appear as a null element.
  @Override
  public List<String> getAllKeys() {
    final String _sql = "SELECT `key` FROM TaskInputMetaExec";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // Column index 0 is used directly because the query selects the single column key.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
          _result.add(_item);
        }
        // Commits the read transaction once all keys are collected.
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

  // Returns an empty list, so this class declares no extra type converter that must be supplied to
  // the database when it is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
