/*
 * Stores and loads TaskInput rows in the taskInputs table of a Room database, moving each entity
 * through sixteen columns on write and back on read. The constructor builds four statement
 * adapters once and keeps them for the object's life: an insert-or-replace one for
 * insert(TaskInput) and insertAll, an insert-or-abort one used only by the varargs insert, a
 * delete-by-key one and an update-by-key one. Each public method calls
 * assertNotSuspendingTransaction, opens its own transaction on the shared database and commits
 * only if setTransactionSuccessful is reached before endTransaction runs in a finally block. Reads
 * build a TaskInput through its nine-argument constructor and fill the remaining seven columns
 * through setters. Dates pass through Converters as strings in both directions.
 */
package com.bridabex.checklist.persistence.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.TaskInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for TaskInput; every method works on the single database handed to the
 * constructor, and the adapters are bound to that same instance.
 */
public final class TaskInputDao_Impl extends TaskInputDao {
  /**
   * Shared by all adapters and queries; transactions opened here are the ones the adapters'
   * statements run inside.
   */
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict insert: when a new row clashes with a unique constraint, SQLite deletes
   * the clashing row and writes the new one, so a second insert with the same key overwrites
   * rather than fails.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskInput;

  /**
   * Abort-on-conflict insert, used only by the varargs insert; a clash raises an exception instead
   * of overwriting.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskInput_1;

  /**
   * Deletes by key alone; no other field of the passed entity affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaskInput;

  /**
   * Writes all sixteen columns of the row whose key matches, binding seventeen parameters in
   * total.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaskInput;

  /**
   * Only builds the adapters; no statement is compiled or run until a DAO method is called.
   */
  public TaskInputDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskInput = new EntityInsertionAdapter<TaskInput>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the parameter positions: bind must put key at 1, taskKey at 2 and
        // so on up to syncState at 16, and adding a column means changing both the list and every
        // bind index after it.
        return "INSERT OR REPLACE INTO `taskInputs` (`key`,`taskKey`,`displayOrder`,`label`,`inputTypeKey`,`type`,`unit`,`style`,`isrequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TaskInput entity) {
        // Each nullable text field is checked first so that absent values go through bindNull,
        // never bindString with null.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskKey());
        }
        // displayOrder is a primitive int, so it is always bound and has no null branch.
        statement.bindLong(3, entity.getDisplayOrder());
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLabel());
        }
        if (entity.getInputTypeKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInputTypeKey());
        }
        // type, unit and style are nullable Integers stored as SQLite integers; null stays NULL
        // instead of becoming 0.
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getType());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUnit());
        }
        if (entity.getStyle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStyle());
        }
        // Booleans are stored as integers: isrequired true binds 1, false binds 0.
        final int _tmp = entity.getIsrequired() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final Converters _converters = Converters.INSTANCE;
        // Dates are turned into strings by Converters.fromDateTime; when that returns null the
        // column is written as NULL.
        final String _tmp_1 = Converters.fromDateTime(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(entity.getUpdatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLocationId());
        }
        // isRemoved follows the same 1/0 encoding as isrequired, which the read path turns back by
        // testing for non-zero.
        final int _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        // mappedVersion is a nullable Integer, so a missing version is kept as NULL.
        if (entity.getMappedVersion() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getMappedVersion());
        }
        // syncState is a primitive int and is always written.
        statement.bindLong(16, entity.getSyncState());
      }
    };
    // Binds exactly like the replace adapter; only the conflict clause in its SQL differs, so a
    // change to the column mapping must be made in both.
    this.__insertionAdapterOfTaskInput_1 = new EntityInsertionAdapter<TaskInput>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT stops the statement on a constraint clash and leaves the error to the caller.
        return "INSERT OR ABORT INTO `taskInputs` (`key`,`taskKey`,`displayOrder`,`label`,`inputTypeKey`,`type`,`unit`,`style`,`isrequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TaskInput entity) {
        // Same sixteen positions as the replace adapter's bind, in the same order.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskKey());
        }
        statement.bindLong(3, entity.getDisplayOrder());
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLabel());
        }
        if (entity.getInputTypeKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInputTypeKey());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getType());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUnit());
        }
        if (entity.getStyle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStyle());
        }
        final int _tmp = entity.getIsrequired() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final Converters _converters = Converters.INSTANCE;
        final String _tmp_1 = Converters.fromDateTime(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(entity.getUpdatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLocationId());
        }
        final int _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getMappedVersion());
        }
        statement.bindLong(16, entity.getSyncState());
      }
    };
    // Only the key is bound, so a partially filled entity with the right key is enough to delete a
    // row.
    this.__deletionAdapterOfTaskInput = new EntityDeletionOrUpdateAdapter<TaskInput>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // One parameter, the key.
        return "DELETE FROM `taskInputs` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TaskInput entity) {
        // A null key binds NULL, and `key` = NULL is never true in SQL, so such an entity deletes
        // nothing.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
      }
    };
    // Each handled entity becomes one UPDATE; an entity whose key is in no row changes nothing and
    // raises no error.
    this.__updateAdapterOfTaskInput = new EntityDeletionOrUpdateAdapter<TaskInput>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Key appears both in SET and in WHERE; both take the same getKey value, so the row is
        // found by its key and the key itself stays the same.
        return "UPDATE OR ABORT `taskInputs` SET `key` = ?,`taskKey` = ?,`displayOrder` = ?,`label` = ?,`inputTypeKey` = ?,`type` = ?,`unit` = ?,`style` = ?,`isrequired` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TaskInput entity) {
        // Parameters 1 to 16 follow the same order as the insert adapters.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getTaskKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskKey());
        }
        statement.bindLong(3, entity.getDisplayOrder());
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLabel());
        }
        if (entity.getInputTypeKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInputTypeKey());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getType());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUnit());
        }
        if (entity.getStyle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStyle());
        }
        final int _tmp = entity.getIsrequired() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final Converters _converters = Converters.INSTANCE;
        final String _tmp_1 = Converters.fromDateTime(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(entity.getUpdatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreatedBy());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLocationId());
        }
        final int _tmp_3 = entity.isRemoved() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        if (entity.getMappedVersion() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getMappedVersion());
        }
        statement.bindLong(16, entity.getSyncState());
        // Parameter 17 feeds the WHERE clause; a null key binds NULL, which matches no row, so the
        // update does nothing.
        if (entity.getKey() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getKey());
        }
      }
    };
  }

  /**
   * Reports no converter classes to the database; the Converters methods here are called
   * statically.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Looks up one input by key within one location; returns null when no row matches.
   */
  @Override
  @Nullable
  public TaskInput get(@NonNull final String taskInputKey, @NonNull final String locationId) {
    // Both key and locationId must match, so the same key stored under another location is not
    // found.
    final String _sql = "SELECT * FROM taskInputs WHERE `key`=?  AND locationId = ?";
    // The statement comes from Room's pool with two parameter slots and must be handed back with
    // release, done in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and the `=` test then matches no row, so the method returns
    // null.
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
    // Throws when called inside a suspending transaction, before any transaction is begun here.
    __db.assertNotSuspendingTransaction();
    // The read runs in its own transaction, committed once the row has been mapped; endTransaction
    // in the outer finally ends it on success or exception.
    __db.beginTransaction();
    try {
      // The cursor is read directly, not copied, and no cancellation signal is passed.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name; if any of the sixteen columns is missing
        // from the result, this throws before any row is read.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfInputTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inputTypeKey");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
        final int _cursorIndexOfIsrequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isrequired");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final TaskInput _result;
        // An empty result skips mapping and gives null; if several rows match, only the first is
        // mapped.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          // Primitive column, read without a null check.
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final String _tmpInputTypeKey;
          if (_cursor.isNull(_cursorIndexOfInputTypeKey)) {
            _tmpInputTypeKey = null;
          } else {
            _tmpInputTypeKey = _cursor.getString(_cursorIndexOfInputTypeKey);
          }
          // Integer fields check isNull first so that a stored NULL becomes null, not 0.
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
          final boolean _tmpIsrequired;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsrequired);
          // Any non-zero value reads as true, e.g. 1 and 2 both give true, and 0 gives false.
          _tmpIsrequired = _tmp != 0;
          // The constructor takes only the first nine columns; the object must exist before the
          // setters below can fill createdDate through syncState.
          _result = new TaskInput(_tmpKey,_tmpTaskKey,_tmpDisplayOrder,_tmpLabel,_tmpInputTypeKey,_tmpType,_tmpUnit,_tmpStyle,_tmpIsrequired);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // The stored string, or null, goes back through Converters.toDateTime to rebuild the
          // date.
          _result.setCreatedDate(Converters.toDateTime(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _result.setUpdatedDate(Converters.toDateTime(_tmp_2));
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
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          // isRemoved uses the same non-zero test as isrequired.
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          // syncState is read as a primitive without a null check.
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Marked successful only after mapping finished; an exception while mapping skips this,
        // and endTransaction then ends the transaction without commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and pooled statement are freed here, before endTransaction in the outer finally
        // runs.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every input of one task in one location, as a list that may be empty but is not null.
   */
  @Override
  @NonNull
  public List<TaskInput> getInputs(@NonNull final String taskKey, @NonNull final String locationId) {
    // No ORDER BY, so list order is whatever SQLite returns, not displayOrder; callers needing
    // order must sort.
    final String _sql = "SELECT * FROM taskInputs WHERE taskKey=? AND locationId = ?";
    // Pooled statement with two slots, released in the inner finally as in get.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null taskKey or locationId binds NULL and yields an empty list.
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Same transaction pattern as get: assert, begin, commit after mapping, end in finally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKey");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfInputTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inputTypeKey");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
        final int _cursorIndexOfIsrequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isrequired");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // Capacity is taken from the row count; with no rows the loop never runs and an empty list
        // comes back.
        final List<TaskInput> _result = new ArrayList<TaskInput>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits each row once, first to
        // last.
        while (_cursor.moveToNext()) {
          final TaskInput _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpTaskKey;
          if (_cursor.isNull(_cursorIndexOfTaskKey)) {
            _tmpTaskKey = null;
          } else {
            _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
          }
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final String _tmpInputTypeKey;
          if (_cursor.isNull(_cursorIndexOfInputTypeKey)) {
            _tmpInputTypeKey = null;
          } else {
            _tmpInputTypeKey = _cursor.getString(_cursorIndexOfInputTypeKey);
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
          // Same 1/0 decoding and nine-argument construction as in get.
          final boolean _tmpIsrequired;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsrequired);
          _tmpIsrequired = _tmp != 0;
          // Built before the setters below, which need the object to exist.
          _item = new TaskInput(_tmpKey,_tmpTaskKey,_tmpDisplayOrder,_tmpLabel,_tmpInputTypeKey,_tmpType,_tmpUnit,_tmpStyle,_tmpIsrequired);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // Dates come back through Converters.toDateTime just as in get.
          _item.setCreatedDate(Converters.toDateTime(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.toDateTime(_tmp_2));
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
          // Each mapped row is added in cursor order.
          _result.add(_item);
        }
        // Commits only after every row is mapped; a failure on any row leaves the list unreturned.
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
   * All entities are written with the replace adapter in one transaction; if one insert throws,
   * none of the call's rows is committed.
   */
  @Override
  public void insertAll(@NonNull final List<? extends TaskInput> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Existing rows with a clashing key are replaced, not rejected.
      __insertionAdapterOfTaskInput.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs one UPDATE per list element inside one transaction; rows with unknown keys are silently
   * left out, and the count of changed rows is discarded.
   */
  @Override
  public void updateAll(@NonNull final List<? extends TaskInput> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure on any element aborts the whole batch because the transaction is then
      // not marked successful.
      __updateAdapterOfTaskInput.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the entity's key; an unknown or null key removes nothing.
   */
  @Override
  public void delete(@NonNull final TaskInput entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned to the caller.
      __deletionAdapterOfTaskInput.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity form of updateAll, using the same adapter and abort-on-conflict rule.
   */
  @Override
  public void update(@NonNull final TaskInput entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInput.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the replace adapter, so inserting an entity whose key already exists overwrites that row.
   */
  @Override
  public void insert(final TaskInput entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInput.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the abort adapter, unlike the single and list inserts; a clash on any element throws, and
   * since setTransactionSuccessful is then skipped, rows written earlier in the same call are not
   * committed either.
   */
  @Override
  public void insert(final TaskInput... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are inserted in array order within the one transaction.
      __insertionAdapterOfTaskInput_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
