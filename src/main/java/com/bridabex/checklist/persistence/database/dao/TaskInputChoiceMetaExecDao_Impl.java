/*
 * Stores and loads TaskInputChoiceMetaExec rows in SQLite through Room, turning each entity into
 * fifteen bound statement parameters on the way in and back into an object on the way out. Writes
 * go through four adapters and two shared update statements built once in the constructor. Reads
 * run a SELECT, look up each column index by name, build the entity from eight values through its
 * constructor and set the other seven through setters. Every blocking method checks it is not
 * inside a suspending transaction and wraps its work in its own transaction, while the one
 * suspending method hands its work to CoroutinesRoom.execute. Dates travel as text through
 * Converters, and every query except the same-day update filters on locationId.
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
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

/**
 * Turns off unchecked and deprecation warnings for the whole class; no SQL or mapping below
 * depends on this annotation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskInputChoiceMetaExecDao_Impl extends TaskInputChoiceMetaExecDao {
  // The database every method runs against; each transaction begins and ends on it, so one
  // method's statements commit or roll back together.
  private final RoomDatabase __db;

  // Replace-on-conflict inserter, used by the single-entity insert and by insertAll.
  private final EntityInsertionAdapter<TaskInputChoiceMetaExec> __insertionAdapterOfTaskInputChoiceMetaExec;

  // Abort-on-conflict inserter, used only by the varargs insert, so a conflicting row there fails
  // the call instead of overwriting.
  private final EntityInsertionAdapter<TaskInputChoiceMetaExec> __insertionAdapterOfTaskInputChoiceMetaExecAbort;

  // Deletes one row matched only by its key column.
  private final EntityDeletionOrUpdateAdapter<TaskInputChoiceMetaExec> __deletionAdapterOfTaskInputChoiceMetaExec;

  // Rewrites every column of the row whose key matches the entity's key.
  private final EntityDeletionOrUpdateAdapter<TaskInputChoiceMetaExec> __updateAdapterOfTaskInputChoiceMetaExec;

  // Reusable statement that moves rows from one syncState to another within a location; each call
  // acquires it and releases it when done.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable statement for the same-day soft removal done by
  // updateOlderTaskInputChoiceMetaExecToday.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOlderTaskInputChoiceMetaExecToday;

  // Builds all four adapters and both shared statements against the same database, so they all
  // share its connection and its transactions.
  public TaskInputChoiceMetaExecDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskInputChoiceMetaExec = new EntityInsertionAdapter<TaskInputChoiceMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row that breaks a uniqueness constraint is deleted and replaced rather than failing
        // the insert. The fifteen columns listed here fix parameter indexes 1 to 15, which bind
        // below must follow exactly; adding a column means changing this list, all three bind
        // methods and every read mapping.
        return "INSERT OR REPLACE INTO `TaskInputChoiceMetaExec` (`key`,`displayOrder`,`choice`,`taskInputMetaExecKey`,`taskInputChoiceKey`,`color`,`childTaskInputKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputChoiceMetaExec entity) {
        // Nullable text columns follow this pattern: a null getter result binds SQL NULL, anything
        // else binds as text.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        // displayOrder is a primitive int, so it is always bound and never NULL.
        statement.bindLong(2, entity.getDisplayOrder());
        if (entity.getChoice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChoice());
        }
        if (entity.getTaskInputMetaExecKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskInputMetaExecKey());
        }
        if (entity.getTaskInputChoiceKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTaskInputChoiceKey());
        }
        if (entity.getColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getColor());
        }
        if (entity.getChildTaskInputKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getChildTaskInputKey());
        }
        if (entity.getUpdatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUpdatedBy());
        }
        // Dates are stored as the text Converters.fromDateTime produces; if that text is null, the
        // column gets NULL.
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        // updatedDate is the value getLatestTaskInputChoiceMetaExec compares and the value the
        // same-day update overwrites, so its text format drives both queries.
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLocationId());
        }
        // The boolean is stored as 1 or 0; the read methods turn any nonzero value back into true.
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        // mappedVersion is a boxed Integer and the only numeric column that can be NULL.
        if (entity.getMappedVersion() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getMappedVersion());
        }
        // syncState is always bound; it is the value getBy and update(int, int, String) filter on.
        statement.bindLong(15, entity.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskInputChoiceMetaExecAbort = new EntityInsertionAdapter<TaskInputChoiceMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same columns as the replace inserter, but OR ABORT makes a conflict raise an exception
        // and undo the statement rather than replace the existing row.
        return "INSERT OR ABORT INTO `TaskInputChoiceMetaExec` (`key`,`displayOrder`,`choice`,`taskInputMetaExecKey`,`taskInputChoiceKey`,`color`,`childTaskInputKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputChoiceMetaExec entity) {
        // Bindings match the replace inserter index for index; the two copies must be changed
        // together.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        statement.bindLong(2, entity.getDisplayOrder());
        if (entity.getChoice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChoice());
        }
        if (entity.getTaskInputMetaExecKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskInputMetaExecKey());
        }
        if (entity.getTaskInputChoiceKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTaskInputChoiceKey());
        }
        if (entity.getColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getColor());
        }
        if (entity.getChildTaskInputKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getChildTaskInputKey());
        }
        if (entity.getUpdatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUpdatedBy());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLocationId());
        }
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getMappedVersion());
        }
        statement.bindLong(15, entity.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskInputChoiceMetaExec = new EntityDeletionOrUpdateAdapter<TaskInputChoiceMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key is bound. A null key binds NULL, and key = NULL is never true in SQL, so
        // such an entity deletes nothing.
        return "DELETE FROM `TaskInputChoiceMetaExec` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputChoiceMetaExec entity) {
        // Deletion reads nothing but the key, so the other fields of the passed entity are
        // irrelevant.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskInputChoiceMetaExec = new EntityDeletionOrUpdateAdapter<TaskInputChoiceMetaExec>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is overwritten from the entity, so a field left null on the object becomes
        // NULL in the row. For example, an entity loaded without createdBy and then updated clears
        // createdBy in storage.
        return "UPDATE OR ABORT `TaskInputChoiceMetaExec` SET `key` = ?,`displayOrder` = ?,`choice` = ?,`taskInputMetaExecKey` = ?,`taskInputChoiceKey` = ?,`color` = ?,`childTaskInputKey` = ?,`updatedBy` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputChoiceMetaExec entity) {
        // Indexes 1 to 15 match the SET list in order; the WHERE parameter comes last as index 16.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        statement.bindLong(2, entity.getDisplayOrder());
        if (entity.getChoice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChoice());
        }
        if (entity.getTaskInputMetaExecKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskInputMetaExecKey());
        }
        if (entity.getTaskInputChoiceKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTaskInputChoiceKey());
        }
        if (entity.getColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getColor());
        }
        if (entity.getChildTaskInputKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getChildTaskInputKey());
        }
        if (entity.getUpdatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUpdatedBy());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLocationId());
        }
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getMappedVersion());
        }
        statement.bindLong(15, entity.getSyncState());
        // The WHERE clause uses the entity's own key, so SET key = ? writes back the same value
        // and a key can never be changed through this adapter. A null key matches no row.
        if (entity.getKey() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the target state and parameter 2 the state being matched; the Java method
        // receives them in the opposite order.
        final String _query = "UPDATE TaskInputChoiceMetaExec set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOlderTaskInputChoiceMetaExecToday = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Soft-removes instead of deleting. Rows with this taskInputChoiceKey that were created on
        // the same calendar date as the date argument and are not yet removed get isRemoved = 1
        // plus the new updatedDate and syncState. DATE() on both sides drops the time, so a row
        // created at 08:15 matches a date argument for that same day. SQLite's DATE returns NULL
        // for text it cannot parse, and then no row matches.
        final String _query = "UPDATE TaskInputChoiceMetaExec SET updatedDate = ?, syncState = ?, isRemoved = 1 WHERE taskInputChoiceKey = ? AND DATE(createdDate) = DATE(?) AND isRemoved = 0";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because Converters is called directly through its singleton instance
    // rather than registered as a type converter.
    return Collections.emptyList();
  }

  @Override
  public void insert(final TaskInputChoiceMetaExec taskInputChoiceMetaExec) {
    // Fails fast when the calling thread is inside a suspending Room transaction, where this
    // blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction so the insert commits as one unit.
    __db.beginTransaction();
    try {
      // Replace semantics: an existing conflicting row is overwritten, not rejected.
      __insertionAdapterOfTaskInputChoiceMetaExec.insert(taskInputChoiceMetaExec);
      // Marks the transaction for commit; endTransaction rolls back if an exception skips this
      // line.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws, so the transaction is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TaskInputChoiceMetaExec> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is written with replace semantics, so two elements sharing a key leave only
      // the later one.
      __insertionAdapterOfTaskInputChoiceMetaExec.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskInputChoiceMetaExec taskInputChoiceMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and runs the DELETE once for this entity.
      __deletionAdapterOfTaskInputChoiceMetaExec.handle(taskInputChoiceMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskInputChoiceMetaExec taskInputChoiceMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT a constraint conflict on the new values throws and rolls back this call.
      __updateAdapterOfTaskInputChoiceMetaExec.handle(taskInputChoiceMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends TaskInputChoiceMetaExec> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reuses the compiled UPDATE for each element and ignores the per-row counts.
      __updateAdapterOfTaskInputChoiceMetaExec.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int syncState, final int newSyncState, final String locationId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; it must be handed back through release once the call
    // ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // The new state fills the first placeholder (the SET value), even though it is the method's
    // second argument.
    _stmt.bindLong(_argIndex, newSyncState);
    _argIndex = 2;
    // The state being matched fills the second placeholder.
    _stmt.bindLong(_argIndex, syncState);
    _argIndex = 3;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
    }
    // The outer finally releases the statement whether or not the update commits.
    try {
      __db.beginTransaction();
      try {
        // Returns the number of changed rows, which is discarded; zero matches is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to the shared slot so the next call can reuse it.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public Object updateOlderTaskInputChoiceMetaExecToday(final String taskInputChoiceKey,
      final LocalDateTime newUpdatedDate, final LocalDate todayDate, final int syncStatus,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired inside the Callable, so the shared statement is held only while the database
        // work runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOlderTaskInputChoiceMetaExecToday.acquire();
        int _argIndex = 1;
        // The new updatedDate goes through fromDateTime, the same conversion the entity writers
        // use, so stored and rewritten values share one text format.
        final String _tmp = Converters.INSTANCE.fromDateTime(newUpdatedDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // The new syncState fills the second placeholder, after updatedDate.
        _stmt.bindLong(_argIndex, syncStatus);
        _argIndex = 3;
        // A null key binds NULL, which matches no row, so nothing is removed.
        if (taskInputChoiceKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, taskInputChoiceKey);
        }
        _argIndex = 4;
        // The day argument goes through fromDate, not fromDateTime; the SQL's DATE() then reduces
        // both it and createdDate to plain dates before comparing.
        final String _tmp_1 = Converters.INSTANCE.fromDate(todayDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          // Opens a transaction of its own inside the one CoroutinesRoom.execute may already hold;
          // it commits only when the outer one does.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The return happens inside the try, so the finally blocks still end the transaction
            // and release the statement afterwards.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releases the shared statement even if binding succeeded but the update threw.
          __preparedStmtOfUpdateOlderTaskInputChoiceMetaExecToday.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void insert(final TaskInputChoiceMetaExec... taskInputChoiceMetaExec) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputChoiceMetaExecAbort.insert(taskInputChoiceMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TaskInputChoiceMetaExec get(final String taskInputChoiceMetaExec,
      final String locationId) {
    // No ORDER BY is given, so if several rows match, which one comes first is left to SQLite.
    final String _sql = "SELECT * FROM TaskInputChoiceMetaExec WHERE `key`=?  AND locationId = ?";
    // The pooled query is sized for exactly two arguments, matching the two placeholders; changing
    // the SQL means changing this count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key or location binds NULL, and = NULL never matches, so the method then returns
    // null.
    if (taskInputChoiceMetaExec == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskInputChoiceMetaExec);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Checks that the call is not in a suspending transaction before the blocking read starts.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction; it is marked successful only after the object is fully
    // built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are found by name because SELECT * returns them in table order; a column missing
        // from the table throws here before any row is read.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "choice");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfTaskInputChoiceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputChoiceKey");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfChildTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "childTaskInputKey");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskInputChoiceMetaExec _result;
        // Only the first row is mapped; any further matching rows are ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpChoice;
          if (_cursor.isNull(_cursorIndexOfChoice)) {
            _tmpChoice = null;
          } else {
            _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpTaskInputChoiceKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputChoiceKey)) {
            _tmpTaskInputChoiceKey = null;
          } else {
            _tmpTaskInputChoiceKey = _cursor.getString(_cursorIndexOfTaskInputChoiceKey);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpChildTaskInputKey;
          if (_cursor.isNull(_cursorIndexOfChildTaskInputKey)) {
            _tmpChildTaskInputKey = null;
          } else {
            _tmpChildTaskInputKey = _cursor.getString(_cursorIndexOfChildTaskInputKey);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          // The constructor takes eight of the fifteen fields; the other seven are set through
          // setters below, so construction and mapping must both change when fields move.
          _result = new TaskInputChoiceMetaExec(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputMetaExecKey,_tmpTaskInputChoiceKey,_tmpColor,_tmpChildTaskInputKey,_tmpUpdatedBy);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // Stored text is turned back into a date by Converters.toDateTime, the reverse of the
          // conversion used when writing.
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any nonzero stored value reads as removed, matching the 1 or 0 written by the
          // adapters.
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          // NULL stays null here instead of becoming 0, so callers can tell that no version was
          // stored.
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          // No matching row gives a null result, not an exception.
          _result = null;
        }
        // Marks success before returning; the finally blocks below then close the cursor and end
        // the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor closes and the query returns to its pool before the transaction ends, both on
        // success and on failure.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskInputChoiceMetaExec> getAll(final String locationId) {
    final String _sql = "SELECT * FROM TaskInputChoiceMetaExec WHERE locationId = ?";
    // One placeholder, so the pooled query is sized for one argument.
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
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "choice");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfTaskInputChoiceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputChoiceKey");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfChildTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "childTaskInputKey");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Pre-sizes the list to the row count so adding rows does not grow it.
        final List<TaskInputChoiceMetaExec> _result = new ArrayList<TaskInputChoiceMetaExec>(_cursor.getCount());
        // moveToNext starts before the first row, so every row is visited, and an empty result
        // leaves the list empty.
        while (_cursor.moveToNext()) {
          final TaskInputChoiceMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpChoice;
          if (_cursor.isNull(_cursorIndexOfChoice)) {
            _tmpChoice = null;
          } else {
            _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpTaskInputChoiceKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputChoiceKey)) {
            _tmpTaskInputChoiceKey = null;
          } else {
            _tmpTaskInputChoiceKey = _cursor.getString(_cursorIndexOfTaskInputChoiceKey);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpChildTaskInputKey;
          if (_cursor.isNull(_cursorIndexOfChildTaskInputKey)) {
            _tmpChildTaskInputKey = null;
          } else {
            _tmpChildTaskInputKey = _cursor.getString(_cursorIndexOfChildTaskInputKey);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          // Builds the item from the first eight columns; the rest are set below in the same order
          // as in get.
          _item = new TaskInputChoiceMetaExec(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputMetaExecKey,_tmpTaskInputChoiceKey,_tmpColor,_tmpChildTaskInputKey,_tmpUpdatedBy);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
          // Removed rows are not filtered out here; callers see the flag and must check it
          // themselves.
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
          // Items are added in cursor order.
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

  @Override
  public List<TaskInputChoiceMetaExec> getTaskInputChoiceMetaExecList(
      final String taskInputChoiceMetaExecKey, final String locationId) {
    // Two placeholders: the key first, then the location, matching the bind order below.
    final String _sql = "SELECT * FROM TaskInputChoiceMetaExec WHERE taskInputMetaExecKey = ? AND locationId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskInputChoiceMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskInputChoiceMetaExecKey);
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
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "choice");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfTaskInputChoiceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputChoiceKey");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfChildTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "childTaskInputKey");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<TaskInputChoiceMetaExec> _result = new ArrayList<TaskInputChoiceMetaExec>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskInputChoiceMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpChoice;
          if (_cursor.isNull(_cursorIndexOfChoice)) {
            _tmpChoice = null;
          } else {
            _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpTaskInputChoiceKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputChoiceKey)) {
            _tmpTaskInputChoiceKey = null;
          } else {
            _tmpTaskInputChoiceKey = _cursor.getString(_cursorIndexOfTaskInputChoiceKey);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpChildTaskInputKey;
          if (_cursor.isNull(_cursorIndexOfChildTaskInputKey)) {
            _tmpChildTaskInputKey = null;
          } else {
            _tmpChildTaskInputKey = _cursor.getString(_cursorIndexOfChildTaskInputKey);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          // Mapping matches getAll column for column.
          _item = new TaskInputChoiceMetaExec(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputMetaExecKey,_tmpTaskInputChoiceKey,_tmpColor,_tmpChildTaskInputKey,_tmpUpdatedBy);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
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
          _result.add(_item);
        }
        // The read is committed only after every row has been mapped.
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

  @Override
  public List<TaskInputChoiceMetaExec> getLatestTaskInputChoiceMetaExec(final String key,
      final String locationId, final LocalDateTime currentDate) {
    // The subquery finds the maximum UpdatedDate per key without checking isRemoved, and the join
    // keeps rows that hit that maximum and are not removed. For example, rows A and B updated at
    // 10:00 and C at 09:00 with currentDate 11:00 give the maximum 10:00 and return A and B. If
    // only A held 10:00 and A was removed, the result is empty rather than C. Column names differ
    // from the table in letter case only, which SQLite ignores.
    final String _sql = "select me.* from TaskInputChoiceMetaExec me\n"
            + "inner join (\n"
            + "    select taskInputMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "    from TaskInputChoiceMetaExec \n"
            + "    where LocationId = ? AND taskInputMetaExecKey =?  and UpdatedDate <= DateTime(?)\n"
            + "    group by taskInputMetaExecKey) gme\n"
            + "on me.taskInputMetaExecKey = gme.ID\n"
            + "and me.UpdatedDate = gme.maxdate AND me.LocationId = gme.LocId AND me.isRemoved = 0 ORDER BY me.createdDate DESC\n";
    // Three placeholders, so the pooled query takes three arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The location binds first because it is the first placeholder in the subquery, even though it
    // is the method's second argument.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    // The key fills the second placeholder; a null key matches nothing and the list comes back
    // empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    // currentDate is converted like the stored dates, then passed through SQLite's DateTime()
    // before the comparison.
    final String _tmp = Converters.INSTANCE.fromDateTime(currentDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The blocking check and the transaction come after binding, so binding errors surface before
    // any transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "choice");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfTaskInputChoiceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputChoiceKey");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfChildTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "childTaskInputKey");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // An empty list is returned when no row at or before currentDate exists for the key.
        final List<TaskInputChoiceMetaExec> _result = new ArrayList<TaskInputChoiceMetaExec>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskInputChoiceMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpChoice;
          if (_cursor.isNull(_cursorIndexOfChoice)) {
            _tmpChoice = null;
          } else {
            _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpTaskInputChoiceKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputChoiceKey)) {
            _tmpTaskInputChoiceKey = null;
          } else {
            _tmpTaskInputChoiceKey = _cursor.getString(_cursorIndexOfTaskInputChoiceKey);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpChildTaskInputKey;
          if (_cursor.isNull(_cursorIndexOfChildTaskInputKey)) {
            _tmpChildTaskInputKey = null;
          } else {
            _tmpChildTaskInputKey = _cursor.getString(_cursorIndexOfChildTaskInputKey);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          // From here the mapping matches the other list reads, with the temporaries renumbered
          // because _tmp already holds the bound date text.
          _item = new TaskInputChoiceMetaExec(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputMetaExecKey,_tmpTaskInputChoiceKey,_tmpColor,_tmpChildTaskInputKey,_tmpUpdatedBy);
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
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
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

  @Override
  public List<TaskInputChoiceMetaExec> getBy(final int state, final String locationId) {
    final String _sql = "SELECT * FROM TaskInputChoiceMetaExec WHERE syncState=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The state is a primitive int and is always bound, so only the location can be NULL.
    _statement.bindLong(_argIndex, state);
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
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "choice");
        final int _cursorIndexOfTaskInputMetaExecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputMetaExecKey");
        final int _cursorIndexOfTaskInputChoiceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputChoiceKey");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfChildTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "childTaskInputKey");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Sized from the cursor count; an empty result gives an empty list, not null.
        final List<TaskInputChoiceMetaExec> _result = new ArrayList<TaskInputChoiceMetaExec>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskInputChoiceMetaExec _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpChoice;
          if (_cursor.isNull(_cursorIndexOfChoice)) {
            _tmpChoice = null;
          } else {
            _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
          }
          final String _tmpTaskInputMetaExecKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputMetaExecKey)) {
            _tmpTaskInputMetaExecKey = null;
          } else {
            _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
          }
          final String _tmpTaskInputChoiceKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputChoiceKey)) {
            _tmpTaskInputChoiceKey = null;
          } else {
            _tmpTaskInputChoiceKey = _cursor.getString(_cursorIndexOfTaskInputChoiceKey);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpChildTaskInputKey;
          if (_cursor.isNull(_cursorIndexOfChildTaskInputKey)) {
            _tmpChildTaskInputKey = null;
          } else {
            _tmpChildTaskInputKey = _cursor.getString(_cursorIndexOfChildTaskInputKey);
          }
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          _item = new TaskInputChoiceMetaExec(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputMetaExecKey,_tmpTaskInputChoiceKey,_tmpColor,_tmpChildTaskInputKey,_tmpUpdatedBy);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_1));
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_2 != 0;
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
          _result.add(_item);
        }
        // Marks the read transaction successful only after every row has been mapped.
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
