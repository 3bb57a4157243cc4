/*
 * Maps TaskInputChoice objects to and from rows of the taskInputChoices table on an Android Room
 * database. The constructor builds four statement adapters, each pairing fixed SQL text with a
 * bind routine that copies entity fields into numbered placeholders. The write methods send
 * entities through those adapters, and the two queries rebuild entities from cursor rows. Every
 * public method, the suspending query included, runs its work between beginTransaction and
 * endTransaction on the shared database, so a failure before setTransactionSuccessful rolls the
 * work back. Date fields and the boolean removed flag are converted on the way in and out, so
 * stored columns hold text and 0/1 integers.
 */
package com.bridabex.checklist.persistence.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskInputChoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Suppresses the unchecked warnings raised by the raw Iterable casts in insertAll and updateAll.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskInputChoiceDao_Impl extends TaskInputChoiceDao {
  // Shared by every adapter and query; all transactions in this class begin and end on this one
  // database.
  private final RoomDatabase __db;

  // Used by the single-entity insert and by insertAll; its SQL replaces conflicting rows instead
  // of failing.
  private final EntityInsertionAdapter<TaskInputChoice> __insertionAdapterOfTaskInputChoice;

  // Used only by the varargs insert; its SQL aborts on a conflict, so those callers get an
  // exception rather than an overwrite.
  private final EntityInsertionAdapter<TaskInputChoice> __insertionAdapterOfTaskInputChoice_1;

  // Deletes by key alone; no other field of the passed entity affects which row goes.
  private final EntityDeletionOrUpdateAdapter<TaskInputChoice> __deletionAdapterOfTaskInputChoice;

  // Shared by update and updateAll; the entity's own key both selects the row and is written back.
  private final EntityDeletionOrUpdateAdapter<TaskInputChoice> __updateAdapterOfTaskInputChoice;

  // All four adapters are built against the same database before any DAO method can run, so each
  // method can use them without null checks.
  public TaskInputChoiceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskInputChoice = new EntityInsertionAdapter<TaskInputChoice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the placeholder numbers in bind below: key is 1, syncState
        // is 14, and any column added or moved must be changed in both places.
        return "INSERT OR REPLACE INTO `taskInputChoices` (`key`,`displayOrder`,`choice`,`taskInputKey`,`color`,`childTaskInputKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputChoice entity) {
        // Each nullable text field binds SQL NULL when absent; for example an entity with no
        // choice binds NULL at 3 while key and color still bind as text.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        // displayOrder is a primitive int, so it is bound directly with no null branch.
        statement.bindLong(2, entity.getDisplayOrder());
        if (entity.getChoice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChoice());
        }
        if (entity.getTaskInputKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskInputKey());
        }
        if (entity.getColor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getColor());
        }
        if (entity.getChildTaskInputKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getChildTaskInputKey());
        }
        if (entity.getUpdatedBy() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUpdatedBy());
        }
        // Dates are stored as the text Converters returns; if the converter gives null for a
        // missing date, the column gets NULL.
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLocationId());
        }
        // SQLite has no boolean type, so the removed flag is stored as 1 for true and 0 for false.
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        // mappedVersion is a nullable Integer; it is unboxed by bindLong only after the null
        // check, so a missing version becomes NULL rather than a NullPointerException.
        if (entity.getMappedVersion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getMappedVersion());
        }
        // syncState is bound unconditionally as an int value.
        statement.bindLong(14, entity.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskInputChoice_1 = new EntityInsertionAdapter<TaskInputChoice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same fourteen columns and bind order as the replacing adapter; only the conflict clause
        // differs, so a clash with an existing row throws instead of replacing it.
        return "INSERT OR ABORT INTO `taskInputChoices` (`key`,`displayOrder`,`choice`,`taskInputKey`,`color`,`childTaskInputKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Identical field-to-placeholder mapping as the first adapter; keep the two in step when the
      // entity changes.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputChoice entity) {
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
        if (entity.getTaskInputKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskInputKey());
        }
        if (entity.getColor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getColor());
        }
        if (entity.getChildTaskInputKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getChildTaskInputKey());
        }
        if (entity.getUpdatedBy() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUpdatedBy());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLocationId());
        }
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getMappedVersion());
        }
        statement.bindLong(14, entity.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskInputChoice = new EntityDeletionOrUpdateAdapter<TaskInputChoice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A null key binds NULL, and since NULL never equals anything in SQL, such a delete
        // removes no row.
        return "DELETE FROM `taskInputChoices` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputChoice entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskInputChoice = new EntityDeletionOrUpdateAdapter<TaskInputChoice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fifteen placeholders: 1 to 14 set every column, and 15 is the key in the WHERE clause,
        // so the row is found by its current key; an entity whose key matches no row changes
        // nothing and raises no error.
        return "UPDATE OR ABORT `taskInputChoices` SET `key` = ?,`displayOrder` = ?,`choice` = ?,`taskInputKey` = ?,`color` = ?,`childTaskInputKey` = ?,`updatedBy` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      // Placeholders 1 to 14 follow the same field order as the insert adapters; the extra binding
      // at the end fills the WHERE key.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskInputChoice entity) {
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
        if (entity.getTaskInputKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskInputKey());
        }
        if (entity.getColor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getColor());
        }
        if (entity.getChildTaskInputKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getChildTaskInputKey());
        }
        if (entity.getUpdatedBy() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUpdatedBy());
        }
        final String _tmp = Converters.INSTANCE.fromDateTime(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.fromDateTime(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLocationId());
        }
        final int _tmp_2 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getMappedVersion());
        }
        statement.bindLong(14, entity.getSyncState());
        // The key is bound a second time here for the WHERE clause; without it placeholder 15
        // stays unbound.
        if (entity.getKey() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getKey());
        }
      }
    };
  }

  // Reports no converter classes; this class uses Converters through its shared INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the first row matching both key and locationId, or null when none matches; if several
  // rows match, only the first one the cursor yields is returned.
  @Nullable
  @Override
  public TaskInputChoice get(@Nullable final String key, @Nullable final String locationId) {
    // Both comparisons use =, so passing null for either argument binds NULL and no row can match,
    // giving a null result.
    final String _sql = "SELECT * FROM taskInputChoices WHERE `key`=?  AND locationId = ?";
    // The statement is taken from Room's pool sized for two arguments and must be released after
    // use, which the inner finally does.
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
    // This blocking read must not run inside a suspending Room transaction; the check throws if it
    // does.
    __db.assertNotSuspendingTransaction();
    // The read is wrapped in a transaction so the cursor sees one consistent snapshot; a read-only
    // transaction commits nothing.
    __db.beginTransaction();
    try {
      // The cursor is not copied and no cancellation signal is passed, so this call runs to
      // completion on the calling thread.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name; a missing column throws here before any row
        // is read, instead of yielding a wrong value.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "choice");
        final int _cursorIndexOfTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputKey");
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
        // Declared final but assigned on both branches below, so exactly one assignment happens
        // per call.
        final TaskInputChoice _result;
        // moveToFirst is false on an empty result, which sends control to the null branch.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final int _tmpDisplayOrder;
          // displayOrder is read with no null check; the column is taken to be a non-null integer.
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpChoice;
          if (_cursor.isNull(_cursorIndexOfChoice)) {
            _tmpChoice = null;
          } else {
            _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
          }
          final String _tmpTaskInputKey;
          if (_cursor.isNull(_cursorIndexOfTaskInputKey)) {
            _tmpTaskInputKey = null;
          } else {
            _tmpTaskInputKey = _cursor.getString(_cursorIndexOfTaskInputKey);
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
          // The constructor takes only the first seven fields; the remaining seven are filled
          // through setters below, replacing whatever the constructor put there.
          _result = new TaskInputChoice(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputKey,_tmpColor,_tmpChildTaskInputKey,_tmpUpdatedBy);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // The stored text is turned back into a date by Converters, the inverse of the
          // conversion used when binding.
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
          // Any non-zero integer reads as true, so a stored 1 or even 2 gives a removed choice,
          // and only 0 gives false.
          _tmpIsRemoved = _tmp_2 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          // A NULL version stays null instead of becoming 0, matching the null branch used when
          // binding.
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
          _result = null;
        }
        // Marked successful before returning so endTransaction finishes normally; an exception
        // while reading skips this line and ends the transaction unsuccessfully.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled statement released in this order whether the read
        // succeeded or threw.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending query that returns every choice for one task input at one location; the Object
  // return follows the Kotlin continuation convention, either a suspend marker or the finished
  // list.
  @NonNull
  @Override
  public Object getInputChoices(@Nullable final String taskInputKey, @Nullable final String locationId,
      @NonNull final Continuation<? super List<TaskInputChoice>> $completion) {
    // As with get, a null taskInputKey or locationId binds NULL and matches no rows, so the list
    // comes back empty.
    final String _sql = "SELECT * FROM taskInputChoices WHERE taskInputKey=? AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskInputKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskInputKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // The signal is handed to CoroutinesRoom so cancelling the calling coroutine can stop the
    // pending work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag asks Room to run the callable in a transaction context off the caller's
    // thread; the statement is bound beforehand and used only inside the callable.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TaskInputChoice>>() {
      @Override
      @NonNull
      public List<TaskInputChoice> call() throws Exception {
        // The callable also brackets its read in a transaction of its own, following the same
        // begin, mark successful, end pattern as get.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
            final int _cursorIndexOfChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "choice");
            final int _cursorIndexOfTaskInputKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInputKey");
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
            // The list is presized to the row count; with no rows it stays empty and is returned
            // as an empty list, never null.
            final List<TaskInputChoice> _result = new ArrayList<TaskInputChoice>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row exactly once.
            while (_cursor.moveToNext()) {
              final TaskInputChoice _item;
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
              final String _tmpTaskInputKey;
              if (_cursor.isNull(_cursorIndexOfTaskInputKey)) {
                _tmpTaskInputKey = null;
              } else {
                _tmpTaskInputKey = _cursor.getString(_cursorIndexOfTaskInputKey);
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
              // Each row is rebuilt the same way as in get: seven constructor fields, then setters
              // for the dates, creator, location, removed flag, version and sync state.
              _item = new TaskInputChoice(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputKey,_tmpColor,_tmpChildTaskInputKey,_tmpUpdatedBy);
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
              // Non-zero means removed, matching the 1/0 encoding written by the adapters.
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
              // Items are added in cursor order; no ORDER BY is given, so callers should not
              // assume the list follows displayOrder.
              _result.add(_item);
            }
            // Reached only after every row has been read; an exception in the loop ends the
            // transaction unsuccessfully.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Releasing here returns the statement to the pool, so the query object must not be
            // reused after the callable runs.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction with replace-on-conflict, so an entity clashing with
  // an existing row overwrites it rather than failing the batch.
  @Override
  public void insertAll(@NonNull final List<? extends TaskInputChoice> newChoices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The raw Iterable cast lets a list of a subtype of TaskInputChoice pass to the adapter's
      // insert; the unchecked warning is suppressed on the class.
      __insertionAdapterOfTaskInputChoice.insert((Iterable)newChoices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the update statement once per entity inside one transaction; if one update aborts,
  // none of the list's changes are kept.
  @Override
  public void updateAll(@NonNull final List<? extends TaskInputChoice> choices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows changed, which is discarded, so choices
      // whose keys match nothing are skipped silently.
      __updateAdapterOfTaskInputChoice.handleMultiple((Iterable)choices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose key equals the choice's key; locationId and other fields are not
  // compared.
  @Override
  public void delete(@NonNull final TaskInputChoice choice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting a choice that is not stored is
      // a silent no-op.
      __deletionAdapterOfTaskInputChoice.handle(choice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one row matched by key inside its own transaction; a constraint conflict aborts the
  // statement and the exception propagates.
  @Override
  public void update(@NonNull final TaskInputChoice choice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows updated, 0 or 1 for a matching key, which this method ignores.
      __updateAdapterOfTaskInputChoice.handle(choice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single insert using the replacing adapter, so re-inserting a choice that conflicts with an
  // existing row overwrites it.
  @Override
  public void insert(@NonNull final TaskInputChoice newChoice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputChoice.insert(newChoice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the list and single inserts, this overload uses the aborting adapter: a conflicting
  // entity throws, and because the exception skips setTransactionSuccessful, every insert from the
  // same call is rolled back.
  @Override
  public void insert(@NonNull final TaskInputChoice... choices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The array is inserted element by element in its given order on the one open transaction.
      __insertionAdapterOfTaskInputChoice_1.insert(choices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
