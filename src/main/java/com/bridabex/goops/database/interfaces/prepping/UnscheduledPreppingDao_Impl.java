/*
 * Keeps rows of the unscheduled_prepping table in step with UnscheduledPrepping objects through
 * Room, writing each entity's fields into twenty columns and rebuilding entities from query rows.
 * The constructor prepares one insert-or-replace adapter and two reusable update statements, and
 * every later call shares them through the single database handle. Each read method binds its
 * arguments into a pooled RoomSQLiteQuery, copies every cursor column into a new entity by name,
 * and closes the cursor and releases the query in finally blocks. Writes and most reads run inside
 * a transaction that commits only after setTransactionSuccessful. One lookup is returned as
 * LiveData that reruns whenever the table changes.
 */
package com.bridabex.goops.database.interfaces.prepping;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.goops.database.entity.sync.UnscheduledPrepping;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnscheduledPreppingDao_Impl implements UnscheduledPreppingDao {
  // The database that every statement, transaction and invalidation-tracker call in this class
  // goes through; apart from the three statement helpers below, the class keeps no other shared
  // state.
  private final RoomDatabase __db;

  // Built once in the constructor and used by both save overloads; for each entity it calls bind
  // below on the cached INSERT before executing it.
  private final EntityInsertionAdapter<UnscheduledPrepping> __insertionAdapterOfUnscheduledPrepping;
  // SharedSQLiteStatement caches one compiled statement: acquire hands it out and release returns
  // it. If a caller skips release, later acquires each compile a fresh copy, so every use releases
  // in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnscheduledPreppingItem;
  // Follows the same acquire-and-release rule as the item statement above, but this one rewrites
  // need_sync across many rows in a single UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnscheduledPreppingSync;

  // Only wires up the three statement helpers. No SQL runs here, because each helper compiles its
  // query the first time it is acquired.
  public UnscheduledPreppingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnscheduledPrepping = new EntityInsertionAdapter<UnscheduledPrepping>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the placeholders must line up with bind below one for one: twenty
        // columns, twenty placeholders, indexes 1 to 20. OR REPLACE means a row that collides with
        // an existing row on a unique or primary key removes the old row first, so saving an
        // entity whose key already exists overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `unscheduled_prepping` (`activity`,`dateString`,`date`,`completion_time`,`endTimeLong`,`startTimeString`,`startTimeLong`,`endDateString`,`endDateLong`,`epochDate`,`revision_id`,`time`,`type`,`quantity`,`revisionKey`,`store_number`,`updatedDateString`,`need_sync`,`createdDateLong`,`last_modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final UnscheduledPrepping entity) {
        // Each nullable property is tested first because bindString refuses a null string and
        // bindLong would unbox a null Long. A null becomes SQL NULL in the row, and the same
        // pattern repeats for every nullable property below.
        if (entity.getActivity() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getActivity());
        }
        if (entity.getDateString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDateString());
        }
        if (entity.getDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDate());
        }
        // Index 4 is completion_time. The fetch queries select on completion_time IS NULL, so an
        // entity saved with a null endTimeString stays among the pending rows returned by
        // fetchUnscheduledByRevision and fetchUnscheduledNotByRevision.
        if (entity.getEndTimeString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEndTimeString());
        }
        // Long-valued time fields go through bindLong with their full 64-bit value, and the reads
        // below bring them back with getLong.
        if (entity.getEndTimeLong() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getEndTimeLong());
        }
        if (entity.getStartTimeString() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStartTimeString());
        }
        if (entity.getStartTimeLong() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getStartTimeLong());
        }
        if (entity.getEndDateString() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEndDateString());
        }
        if (entity.getEndDateLong() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getEndDateLong());
        }
        // epochDate has no null branch and is bound as a double. It is the only column read back
        // with getDouble.
        statement.bindDouble(10, entity.getEpochDate());
        // key becomes revision_id, the column that every lookup, both fetches, the item update and
        // the keys-before-date query filter or select on.
        if (entity.getKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getKey());
        }
        if (entity.getTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTime());
        }
        if (entity.getType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getType());
        }
        // quantity is an Integer widened to long for binding, and the reads bring it back through
        // getInt.
        if (entity.getQuantity() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getQuantity());
        }
        if (entity.getRevisionKey() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRevisionKey());
        }
        // store_number scopes the per-store fetches and the lookups. A row saved with a null store
        // number can never match store_number = ? later, because comparing NULL with = is never
        // true.
        if (entity.getStoreNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getUpdatedDateString());
        }
        // need_sync holds the sync flag that fetchUnsyncedUnscheduledPrepping filters on and
        // updateUnscheduledPreppingSync rewrites in bulk.
        if (entity.getSyncStatus() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getCreatedDateLong());
        }
        // updatedDateLong is stored in last_modified, the column that getUnscheduledKeysBeforeDate
        // compares against its cutoff.
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getUpdatedDateLong());
        }
      }
    };
    // Has three placeholders in SQL order: completion_time, then need_sync, then revision_id. The
    // method that uses it binds its arguments in that order, not in the order of its parameters.
    this.__preparedStmtOfUpdateUnscheduledPreppingItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE unscheduled_prepping SET completion_time = ?, need_sync = ? WHERE revision_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnscheduledPreppingSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders refer to need_sync: the first is the new value and the second is the
        // value to match. Example: binding 0 and then 1 turns every row flagged 1 into 0.
        final String _query = "UPDATE unscheduled_prepping SET need_sync = ? WHERE need_sync = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveUnscheduledInStorage(final UnscheduledPrepping setting) {
    // Room's guard throws IllegalStateException here rather than run this blocking call on a
    // context inherited from a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnscheduledPrepping.insert(setting);
      // Marks the transaction for commit; this line is reached only when the insert returned
      // normally.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw, so the transaction is always ended: committed if it
      // was marked successful, rolled back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void saveUnscheduledInStorage(final List<UnscheduledPrepping> setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the list and reuses its one compiled statement, rebinding it for
      // each entity.
      __insertionAdapterOfUnscheduledPrepping.insert(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateUnscheduledPreppingItem(final Integer syncStatus, final String updateDate, final String revisionKey) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled UPDATE. The outer finally gives it back even if binding or
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnscheduledPreppingItem.acquire();
    // Bindings follow the SQL placeholders, not the parameter list: updateDate goes first, into
    // completion_time, syncStatus second and revisionKey third.
    int _argIndex = 1;
    if (updateDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updateDate);
    }
    _argIndex++;
    // A null syncStatus writes SQL NULL into need_sync, and such rows will then never match a
    // later need_sync = ? filter.
    if (syncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, syncStatus);
    }
    _argIndex++;
    if (revisionKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, revisionKey);
    }
    _argIndex++;
    try {
      // The transaction opens only after all three values are bound and closes before the
      // statement is released. Failed execution therefore rolls back first and then frees the
      // statement.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows this UPDATE touched.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Puts the statement back in its shared slot so the next call reuses the compiled form
      // instead of compiling again.
      __preparedStmtOfUpdateUnscheduledPreppingItem.release(_stmt);
    }
  }

  @Override
  public List<UnscheduledPrepping> fetchUnscheduledByRevision(final String storeNumber, final String revisionKey) {
    final String _sql = "SELECT * FROM unscheduled_prepping WHERE completion_time IS NULL AND store_number = ? AND revision_id = ?";
    final int _argCount = 2;
    // Takes a two-argument query object from Room's pool; the inner finally releases it back after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments bind in placeholder order: store_number first, revision_id second.
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    if (revisionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, revisionKey);
    }
    _argIndex++;
    // The guard runs only after binding, so a rejected call has still acquired the pooled query
    // object.
    __db.assertNotSuspendingTransaction();
    // The rows are read inside a transaction, so a result fetched across several cursor windows
    // comes from one database state. Nothing is written, so the commit leaves the data unchanged.
    __db.beginTransaction();
    try {
      // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once per query. getColumnIndex returns -1 for a
        // column the result lacks, and each read below then keeps its default value instead of
        // failing.
        final int _cursorIndexOfActivity = CursorUtil.getColumnIndex(_cursor, "activity");
        final int _cursorIndexOfDateString = CursorUtil.getColumnIndex(_cursor, "dateString");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
        // completion_time is read into the endTimeString property, mirroring bind; the same
        // pairing holds for revision_id into key, need_sync into syncStatus and last_modified into
        // updatedDateLong.
        final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndex(_cursor, "completion_time");
        final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndex(_cursor, "endTimeLong");
        final int _cursorIndexOfStartTimeString = CursorUtil.getColumnIndex(_cursor, "startTimeString");
        final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndex(_cursor, "startTimeLong");
        final int _cursorIndexOfEndDateString = CursorUtil.getColumnIndex(_cursor, "endDateString");
        final int _cursorIndexOfEndDateLong = CursorUtil.getColumnIndex(_cursor, "endDateLong");
        final int _cursorIndexOfEpochDate = CursorUtil.getColumnIndex(_cursor, "epochDate");
        final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "revision_id");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
        final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
        final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndex(_cursor, "revisionKey");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "store_number");
        final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndex(_cursor, "updatedDateString");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndex(_cursor, "need_sync");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndex(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndex(_cursor, "last_modified");
        // Sized to the row count up front so the list does not grow again while it fills.
        final List<UnscheduledPrepping> _result = new ArrayList<UnscheduledPrepping>(_cursor.getCount());
        // moveToNext starts before the first row and visits each row once; on an empty cursor the
        // loop body never runs.
        while (_cursor.moveToNext()) {
          final UnscheduledPrepping _item;
          String _tmpActivity = null;
          // Each nullable text column has three outcomes: a missing column leaves the null
          // default, a SQL NULL gives null, and anything else gives the stored string.
          if (_cursorIndexOfActivity != -1) {
            final String _tmpActivity_c;
            if (_cursor.isNull(_cursorIndexOfActivity)) {
              _tmpActivity_c = null;
            } else {
              _tmpActivity_c = _cursor.getString(_cursorIndexOfActivity);
            }
            _tmpActivity = _tmpActivity_c;
          }
          String _tmpDateString = null;
          if (_cursorIndexOfDateString != -1) {
            final String _tmpDateString_c;
            if (_cursor.isNull(_cursorIndexOfDateString)) {
              _tmpDateString_c = null;
            } else {
              _tmpDateString_c = _cursor.getString(_cursorIndexOfDateString);
            }
            _tmpDateString = _tmpDateString_c;
          }
          String _tmpDate = null;
          if (_cursorIndexOfDate != -1) {
            final String _tmpDate_c;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate_c = null;
            } else {
              _tmpDate_c = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = _tmpDate_c;
          }
          String _tmpEndTimeString = null;
          if (_cursorIndexOfEndTimeString != -1) {
            final String _tmpEndTimeString_c;
            if (_cursor.isNull(_cursorIndexOfEndTimeString)) {
              _tmpEndTimeString_c = null;
            } else {
              _tmpEndTimeString_c = _cursor.getString(_cursorIndexOfEndTimeString);
            }
            _tmpEndTimeString = _tmpEndTimeString_c;
          }
          // isNull is checked before getLong, so a SQL NULL stays null rather than turning into 0,
          // while a stored 0 stays 0.
          Long _tmpEndTimeLong = null;
          if (_cursorIndexOfEndTimeLong != -1) {
            final Long _tmpEndTimeLong_c;
            if (_cursor.isNull(_cursorIndexOfEndTimeLong)) {
              _tmpEndTimeLong_c = null;
            } else {
              _tmpEndTimeLong_c = _cursor.getLong(_cursorIndexOfEndTimeLong);
            }
            _tmpEndTimeLong = _tmpEndTimeLong_c;
          }
          String _tmpStartTimeString = null;
          if (_cursorIndexOfStartTimeString != -1) {
            final String _tmpStartTimeString_c;
            if (_cursor.isNull(_cursorIndexOfStartTimeString)) {
              _tmpStartTimeString_c = null;
            } else {
              _tmpStartTimeString_c = _cursor.getString(_cursorIndexOfStartTimeString);
            }
            _tmpStartTimeString = _tmpStartTimeString_c;
          }
          Long _tmpStartTimeLong = null;
          if (_cursorIndexOfStartTimeLong != -1) {
            final Long _tmpStartTimeLong_c;
            if (_cursor.isNull(_cursorIndexOfStartTimeLong)) {
              _tmpStartTimeLong_c = null;
            } else {
              _tmpStartTimeLong_c = _cursor.getLong(_cursorIndexOfStartTimeLong);
            }
            _tmpStartTimeLong = _tmpStartTimeLong_c;
          }
          String _tmpEndDateString = null;
          if (_cursorIndexOfEndDateString != -1) {
            final String _tmpEndDateString_c;
            if (_cursor.isNull(_cursorIndexOfEndDateString)) {
              _tmpEndDateString_c = null;
            } else {
              _tmpEndDateString_c = _cursor.getString(_cursorIndexOfEndDateString);
            }
            _tmpEndDateString = _tmpEndDateString_c;
          }
          Long _tmpEndDateLong = null;
          if (_cursorIndexOfEndDateLong != -1) {
            final Long _tmpEndDateLong_c;
            if (_cursor.isNull(_cursorIndexOfEndDateLong)) {
              _tmpEndDateLong_c = null;
            } else {
              _tmpEndDateLong_c = _cursor.getLong(_cursorIndexOfEndDateLong);
            }
            _tmpEndDateLong = _tmpEndDateLong_c;
          }
          // epochDate starts at 0.0 and is read with getDouble, with no isNull test, whenever the
          // column is present.
          double _tmpEpochDate = 0.0;
          if (_cursorIndexOfEpochDate != -1) {
            final double _tmpEpochDate_c;
            _tmpEpochDate_c = _cursor.getDouble(_cursorIndexOfEpochDate);
            _tmpEpochDate = _tmpEpochDate_c;
          }
          // revision_id and store_number default to an empty string when the column is missing,
          // unlike the other text columns. A SQL NULL in a present column still gives null, not an
          // empty string. Example: revision_id NULL sets key to null, while a result without a
          // revision_id column sets key to "".
          String _tmpKey = "";
          if (_cursorIndexOfKey != -1) {
            final String _tmpKey_c;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey_c = null;
            } else {
              _tmpKey_c = _cursor.getString(_cursorIndexOfKey);
            }
            _tmpKey = _tmpKey_c;
          }
          String _tmpTime = null;
          if (_cursorIndexOfTime != -1) {
            final String _tmpTime_c;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime_c = null;
            } else {
              _tmpTime_c = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = _tmpTime_c;
          }
          String _tmpType = null;
          if (_cursorIndexOfType != -1) {
            final String _tmpType_c;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType_c = null;
            } else {
              _tmpType_c = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = _tmpType_c;
          }
          // quantity comes back through getInt, so the property holds a 32-bit value, and a NULL
          // stays null.
          Integer _tmpQuantity = null;
          if (_cursorIndexOfQuantity != -1) {
            final Integer _tmpQuantity_c;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity_c = null;
            } else {
              _tmpQuantity_c = _cursor.getInt(_cursorIndexOfQuantity);
            }
            _tmpQuantity = _tmpQuantity_c;
          }
          String _tmpRevisionKey = null;
          if (_cursorIndexOfRevisionKey != -1) {
            final String _tmpRevisionKey_c;
            if (_cursor.isNull(_cursorIndexOfRevisionKey)) {
              _tmpRevisionKey_c = null;
            } else {
              _tmpRevisionKey_c = _cursor.getString(_cursorIndexOfRevisionKey);
            }
            _tmpRevisionKey = _tmpRevisionKey_c;
          }
          String _tmpStoreNumber = "";
          if (_cursorIndexOfStoreNumber != -1) {
            final String _tmpStoreNumber_c;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber_c = null;
            } else {
              _tmpStoreNumber_c = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            _tmpStoreNumber = _tmpStoreNumber_c;
          }
          String _tmpUpdatedDateString = null;
          if (_cursorIndexOfUpdatedDateString != -1) {
            final String _tmpUpdatedDateString_c;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString_c = null;
            } else {
              _tmpUpdatedDateString_c = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            _tmpUpdatedDateString = _tmpUpdatedDateString_c;
          }
          // need_sync is read as a nullable Integer, so a row saved with a null sync status comes
          // back with a null syncStatus rather than 0.
          Integer _tmpSyncStatus = null;
          if (_cursorIndexOfSyncStatus != -1) {
            final Integer _tmpSyncStatus_c;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus_c = null;
            } else {
              _tmpSyncStatus_c = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = _tmpSyncStatus_c;
          }
          Long _tmpCreatedDateLong = null;
          if (_cursorIndexOfCreatedDateLong != -1) {
            final Long _tmpCreatedDateLong_c;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong_c = null;
            } else {
              _tmpCreatedDateLong_c = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            _tmpCreatedDateLong = _tmpCreatedDateLong_c;
          }
          Long _tmpUpdatedDateLong = null;
          if (_cursorIndexOfUpdatedDateLong != -1) {
            final Long _tmpUpdatedDateLong_c;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong_c = null;
            } else {
              _tmpUpdatedDateLong_c = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            _tmpUpdatedDateLong = _tmpUpdatedDateLong_c;
          }
          // Each entity is created with the no-argument constructor and filled through one setter
          // per column, in table column order.
          _item = new UnscheduledPrepping();
          _item.setActivity(_tmpActivity);
          _item.setDateString(_tmpDateString);
          _item.setDate(_tmpDate);
          _item.setEndTimeString(_tmpEndTimeString);
          _item.setEndTimeLong(_tmpEndTimeLong);
          _item.setStartTimeString(_tmpStartTimeString);
          _item.setStartTimeLong(_tmpStartTimeLong);
          _item.setEndDateString(_tmpEndDateString);
          _item.setEndDateLong(_tmpEndDateLong);
          _item.setEpochDate(_tmpEpochDate);
          _item.setKey(_tmpKey);
          _item.setTime(_tmpTime);
          _item.setType(_tmpType);
          _item.setQuantity(_tmpQuantity);
          _item.setRevisionKey(_tmpRevisionKey);
          _item.setStoreNumber(_tmpStoreNumber);
          _item.setUpdatedDateString(_tmpUpdatedDateString);
          _item.setSyncStatus(_tmpSyncStatus);
          _item.setCreatedDateLong(_tmpCreatedDateLong);
          _item.setUpdatedDateLong(_tmpUpdatedDateLong);
          // Rows are appended in cursor order, so the list keeps the order in which SQLite
          // produced the rows.
          _result.add(_item);
        }
        // Marks the read transaction successful just before the finished list is returned.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing the cursor and releasing the query happen even when mapping throws, and both
        // come before endTransaction in the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<UnscheduledPrepping> getUnscheduledPreppingByKey(final String scheduleKey, final String storeNumber) {
    // Uses the same filter as getUnscheduledPreppingByKeySync; scheduleKey binds first because
    // revision_id comes first in this SQL.
    final String _sql = "SELECT * FROM unscheduled_prepping WHERE revision_id = ? AND store_number = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding happens on the calling thread before any observer exists, so later reruns see these
    // same two values.
    if (scheduleKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleKey);
    }
    _argIndex++;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // The table array is what the invalidation tracker watches, so writes to other tables do not
    // rerun the query. true selects Room's transaction executor for the reruns, which fits the
    // beginTransaction inside call.
    return __db.getInvalidationTracker().createLiveData(new String[] {"unscheduled_prepping"}, true, new Callable<UnscheduledPrepping>() {
      @Override
      public UnscheduledPrepping call() throws Exception {
        // Each rerun opens its own transaction, commits after mapping and ends the transaction in
        // the outer finally.
        __db.beginTransaction();
        try {
          // Only the cursor is closed after each run, not the statement, because later reruns use
          // the same bound query again.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are resolved again on every rerun, since each run produces a new
            // cursor.
            final int _cursorIndexOfActivity = CursorUtil.getColumnIndex(_cursor, "activity");
            final int _cursorIndexOfDateString = CursorUtil.getColumnIndex(_cursor, "dateString");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndex(_cursor, "completion_time");
            final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndex(_cursor, "endTimeLong");
            final int _cursorIndexOfStartTimeString = CursorUtil.getColumnIndex(_cursor, "startTimeString");
            final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndex(_cursor, "startTimeLong");
            final int _cursorIndexOfEndDateString = CursorUtil.getColumnIndex(_cursor, "endDateString");
            final int _cursorIndexOfEndDateLong = CursorUtil.getColumnIndex(_cursor, "endDateLong");
            final int _cursorIndexOfEpochDate = CursorUtil.getColumnIndex(_cursor, "epochDate");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "revision_id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
            final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndex(_cursor, "revisionKey");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "store_number");
            final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndex(_cursor, "updatedDateString");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndex(_cursor, "need_sync");
            final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndex(_cursor, "createdDateLong");
            final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndex(_cursor, "last_modified");
            final UnscheduledPrepping _result;
            // Only the first row is mapped. If several rows share this revision_id and
            // store_number, the query has no ORDER BY to pick among them, and an empty result
            // gives null.
            if (_cursor.moveToFirst()) {
              String _tmpActivity = null;
              if (_cursorIndexOfActivity != -1) {
                final String _tmpActivity_c;
                if (_cursor.isNull(_cursorIndexOfActivity)) {
                  _tmpActivity_c = null;
                } else {
                  _tmpActivity_c = _cursor.getString(_cursorIndexOfActivity);
                }
                _tmpActivity = _tmpActivity_c;
              }
              String _tmpDateString = null;
              if (_cursorIndexOfDateString != -1) {
                final String _tmpDateString_c;
                if (_cursor.isNull(_cursorIndexOfDateString)) {
                  _tmpDateString_c = null;
                } else {
                  _tmpDateString_c = _cursor.getString(_cursorIndexOfDateString);
                }
                _tmpDateString = _tmpDateString_c;
              }
              String _tmpDate = null;
              if (_cursorIndexOfDate != -1) {
                final String _tmpDate_c;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmpDate_c = null;
                } else {
                  _tmpDate_c = _cursor.getString(_cursorIndexOfDate);
                }
                _tmpDate = _tmpDate_c;
              }
              String _tmpEndTimeString = null;
              if (_cursorIndexOfEndTimeString != -1) {
                final String _tmpEndTimeString_c;
                if (_cursor.isNull(_cursorIndexOfEndTimeString)) {
                  _tmpEndTimeString_c = null;
                } else {
                  _tmpEndTimeString_c = _cursor.getString(_cursorIndexOfEndTimeString);
                }
                _tmpEndTimeString = _tmpEndTimeString_c;
              }
              Long _tmpEndTimeLong = null;
              if (_cursorIndexOfEndTimeLong != -1) {
                final Long _tmpEndTimeLong_c;
                if (_cursor.isNull(_cursorIndexOfEndTimeLong)) {
                  _tmpEndTimeLong_c = null;
                } else {
                  _tmpEndTimeLong_c = _cursor.getLong(_cursorIndexOfEndTimeLong);
                }
                _tmpEndTimeLong = _tmpEndTimeLong_c;
              }
              String _tmpStartTimeString = null;
              if (_cursorIndexOfStartTimeString != -1) {
                final String _tmpStartTimeString_c;
                if (_cursor.isNull(_cursorIndexOfStartTimeString)) {
                  _tmpStartTimeString_c = null;
                } else {
                  _tmpStartTimeString_c = _cursor.getString(_cursorIndexOfStartTimeString);
                }
                _tmpStartTimeString = _tmpStartTimeString_c;
              }
              Long _tmpStartTimeLong = null;
              if (_cursorIndexOfStartTimeLong != -1) {
                final Long _tmpStartTimeLong_c;
                if (_cursor.isNull(_cursorIndexOfStartTimeLong)) {
                  _tmpStartTimeLong_c = null;
                } else {
                  _tmpStartTimeLong_c = _cursor.getLong(_cursorIndexOfStartTimeLong);
                }
                _tmpStartTimeLong = _tmpStartTimeLong_c;
              }
              String _tmpEndDateString = null;
              if (_cursorIndexOfEndDateString != -1) {
                final String _tmpEndDateString_c;
                if (_cursor.isNull(_cursorIndexOfEndDateString)) {
                  _tmpEndDateString_c = null;
                } else {
                  _tmpEndDateString_c = _cursor.getString(_cursorIndexOfEndDateString);
                }
                _tmpEndDateString = _tmpEndDateString_c;
              }
              Long _tmpEndDateLong = null;
              if (_cursorIndexOfEndDateLong != -1) {
                final Long _tmpEndDateLong_c;
                if (_cursor.isNull(_cursorIndexOfEndDateLong)) {
                  _tmpEndDateLong_c = null;
                } else {
                  _tmpEndDateLong_c = _cursor.getLong(_cursorIndexOfEndDateLong);
                }
                _tmpEndDateLong = _tmpEndDateLong_c;
              }
              double _tmpEpochDate = 0.0;
              if (_cursorIndexOfEpochDate != -1) {
                final double _tmpEpochDate_c;
                _tmpEpochDate_c = _cursor.getDouble(_cursorIndexOfEpochDate);
                _tmpEpochDate = _tmpEpochDate_c;
              }
              // The empty-string defaults for key and store number apply here too, but only when
              // the cursor lacks those columns.
              String _tmpKey = "";
              if (_cursorIndexOfKey != -1) {
                final String _tmpKey_c;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                  _tmpKey_c = null;
                } else {
                  _tmpKey_c = _cursor.getString(_cursorIndexOfKey);
                }
                _tmpKey = _tmpKey_c;
              }
              String _tmpTime = null;
              if (_cursorIndexOfTime != -1) {
                final String _tmpTime_c;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime_c = null;
                } else {
                  _tmpTime_c = _cursor.getString(_cursorIndexOfTime);
                }
                _tmpTime = _tmpTime_c;
              }
              String _tmpType = null;
              if (_cursorIndexOfType != -1) {
                final String _tmpType_c;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType_c = null;
                } else {
                  _tmpType_c = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = _tmpType_c;
              }
              Integer _tmpQuantity = null;
              if (_cursorIndexOfQuantity != -1) {
                final Integer _tmpQuantity_c;
                if (_cursor.isNull(_cursorIndexOfQuantity)) {
                  _tmpQuantity_c = null;
                } else {
                  _tmpQuantity_c = _cursor.getInt(_cursorIndexOfQuantity);
                }
                _tmpQuantity = _tmpQuantity_c;
              }
              String _tmpRevisionKey = null;
              if (_cursorIndexOfRevisionKey != -1) {
                final String _tmpRevisionKey_c;
                if (_cursor.isNull(_cursorIndexOfRevisionKey)) {
                  _tmpRevisionKey_c = null;
                } else {
                  _tmpRevisionKey_c = _cursor.getString(_cursorIndexOfRevisionKey);
                }
                _tmpRevisionKey = _tmpRevisionKey_c;
              }
              String _tmpStoreNumber = "";
              if (_cursorIndexOfStoreNumber != -1) {
                final String _tmpStoreNumber_c;
                if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                  _tmpStoreNumber_c = null;
                } else {
                  _tmpStoreNumber_c = _cursor.getString(_cursorIndexOfStoreNumber);
                }
                _tmpStoreNumber = _tmpStoreNumber_c;
              }
              String _tmpUpdatedDateString = null;
              if (_cursorIndexOfUpdatedDateString != -1) {
                final String _tmpUpdatedDateString_c;
                if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
                  _tmpUpdatedDateString_c = null;
                } else {
                  _tmpUpdatedDateString_c = _cursor.getString(_cursorIndexOfUpdatedDateString);
                }
                _tmpUpdatedDateString = _tmpUpdatedDateString_c;
              }
              Integer _tmpSyncStatus = null;
              if (_cursorIndexOfSyncStatus != -1) {
                final Integer _tmpSyncStatus_c;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                  _tmpSyncStatus_c = null;
                } else {
                  _tmpSyncStatus_c = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                _tmpSyncStatus = _tmpSyncStatus_c;
              }
              Long _tmpCreatedDateLong = null;
              if (_cursorIndexOfCreatedDateLong != -1) {
                final Long _tmpCreatedDateLong_c;
                if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
                  _tmpCreatedDateLong_c = null;
                } else {
                  _tmpCreatedDateLong_c = _cursor.getLong(_cursorIndexOfCreatedDateLong);
                }
                _tmpCreatedDateLong = _tmpCreatedDateLong_c;
              }
              Long _tmpUpdatedDateLong = null;
              if (_cursorIndexOfUpdatedDateLong != -1) {
                final Long _tmpUpdatedDateLong_c;
                if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
                  _tmpUpdatedDateLong_c = null;
                } else {
                  _tmpUpdatedDateLong_c = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
                }
                _tmpUpdatedDateLong = _tmpUpdatedDateLong_c;
              }
              _result = new UnscheduledPrepping();
              _result.setActivity(_tmpActivity);
              _result.setDateString(_tmpDateString);
              _result.setDate(_tmpDate);
              _result.setEndTimeString(_tmpEndTimeString);
              _result.setEndTimeLong(_tmpEndTimeLong);
              _result.setStartTimeString(_tmpStartTimeString);
              _result.setStartTimeLong(_tmpStartTimeLong);
              _result.setEndDateString(_tmpEndDateString);
              _result.setEndDateLong(_tmpEndDateLong);
              _result.setEpochDate(_tmpEpochDate);
              _result.setKey(_tmpKey);
              _result.setTime(_tmpTime);
              _result.setType(_tmpType);
              _result.setQuantity(_tmpQuantity);
              _result.setRevisionKey(_tmpRevisionKey);
              _result.setStoreNumber(_tmpStoreNumber);
              _result.setUpdatedDateString(_tmpUpdatedDateString);
              _result.setSyncStatus(_tmpSyncStatus);
              _result.setCreatedDateLong(_tmpCreatedDateLong);
              _result.setUpdatedDateLong(_tmpUpdatedDateLong);
            } else {
              // Observers receive null when no row matches, for example before the row has been
              // saved or after it no longer satisfies both filters.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public UnscheduledPrepping getUnscheduledPreppingByKeySync(final String scheduleKey, final String storeNumber) {
    final String _sql = "SELECT * FROM unscheduled_prepping WHERE revision_id = ? AND store_number = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (scheduleKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleKey);
    }
    _argIndex++;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // This runs on the caller's thread, unlike the LiveData form, so it carries the
    // suspending-transaction guard before it opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The query is executed once. Its cursor is closed and its query object released right after
      // mapping, with no rerun to keep them for.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfActivity = CursorUtil.getColumnIndex(_cursor, "activity");
        final int _cursorIndexOfDateString = CursorUtil.getColumnIndex(_cursor, "dateString");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
        final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndex(_cursor, "completion_time");
        final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndex(_cursor, "endTimeLong");
        final int _cursorIndexOfStartTimeString = CursorUtil.getColumnIndex(_cursor, "startTimeString");
        final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndex(_cursor, "startTimeLong");
        final int _cursorIndexOfEndDateString = CursorUtil.getColumnIndex(_cursor, "endDateString");
        final int _cursorIndexOfEndDateLong = CursorUtil.getColumnIndex(_cursor, "endDateLong");
        final int _cursorIndexOfEpochDate = CursorUtil.getColumnIndex(_cursor, "epochDate");
        final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "revision_id");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
        final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
        final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndex(_cursor, "revisionKey");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "store_number");
        final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndex(_cursor, "updatedDateString");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndex(_cursor, "need_sync");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndex(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndex(_cursor, "last_modified");
        final UnscheduledPrepping _result;
        // moveToFirst returns false on an empty result, which sends control to the null branch
        // below without reading any column.
        if (_cursor.moveToFirst()) {
          String _tmpActivity = null;
          if (_cursorIndexOfActivity != -1) {
            final String _tmpActivity_c;
            if (_cursor.isNull(_cursorIndexOfActivity)) {
              _tmpActivity_c = null;
            } else {
              _tmpActivity_c = _cursor.getString(_cursorIndexOfActivity);
            }
            _tmpActivity = _tmpActivity_c;
          }
          String _tmpDateString = null;
          if (_cursorIndexOfDateString != -1) {
            final String _tmpDateString_c;
            if (_cursor.isNull(_cursorIndexOfDateString)) {
              _tmpDateString_c = null;
            } else {
              _tmpDateString_c = _cursor.getString(_cursorIndexOfDateString);
            }
            _tmpDateString = _tmpDateString_c;
          }
          String _tmpDate = null;
          if (_cursorIndexOfDate != -1) {
            final String _tmpDate_c;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate_c = null;
            } else {
              _tmpDate_c = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = _tmpDate_c;
          }
          String _tmpEndTimeString = null;
          if (_cursorIndexOfEndTimeString != -1) {
            final String _tmpEndTimeString_c;
            if (_cursor.isNull(_cursorIndexOfEndTimeString)) {
              _tmpEndTimeString_c = null;
            } else {
              _tmpEndTimeString_c = _cursor.getString(_cursorIndexOfEndTimeString);
            }
            _tmpEndTimeString = _tmpEndTimeString_c;
          }
          Long _tmpEndTimeLong = null;
          if (_cursorIndexOfEndTimeLong != -1) {
            final Long _tmpEndTimeLong_c;
            if (_cursor.isNull(_cursorIndexOfEndTimeLong)) {
              _tmpEndTimeLong_c = null;
            } else {
              _tmpEndTimeLong_c = _cursor.getLong(_cursorIndexOfEndTimeLong);
            }
            _tmpEndTimeLong = _tmpEndTimeLong_c;
          }
          String _tmpStartTimeString = null;
          if (_cursorIndexOfStartTimeString != -1) {
            final String _tmpStartTimeString_c;
            if (_cursor.isNull(_cursorIndexOfStartTimeString)) {
              _tmpStartTimeString_c = null;
            } else {
              _tmpStartTimeString_c = _cursor.getString(_cursorIndexOfStartTimeString);
            }
            _tmpStartTimeString = _tmpStartTimeString_c;
          }
          Long _tmpStartTimeLong = null;
          if (_cursorIndexOfStartTimeLong != -1) {
            final Long _tmpStartTimeLong_c;
            if (_cursor.isNull(_cursorIndexOfStartTimeLong)) {
              _tmpStartTimeLong_c = null;
            } else {
              _tmpStartTimeLong_c = _cursor.getLong(_cursorIndexOfStartTimeLong);
            }
            _tmpStartTimeLong = _tmpStartTimeLong_c;
          }
          String _tmpEndDateString = null;
          if (_cursorIndexOfEndDateString != -1) {
            final String _tmpEndDateString_c;
            if (_cursor.isNull(_cursorIndexOfEndDateString)) {
              _tmpEndDateString_c = null;
            } else {
              _tmpEndDateString_c = _cursor.getString(_cursorIndexOfEndDateString);
            }
            _tmpEndDateString = _tmpEndDateString_c;
          }
          Long _tmpEndDateLong = null;
          if (_cursorIndexOfEndDateLong != -1) {
            final Long _tmpEndDateLong_c;
            if (_cursor.isNull(_cursorIndexOfEndDateLong)) {
              _tmpEndDateLong_c = null;
            } else {
              _tmpEndDateLong_c = _cursor.getLong(_cursorIndexOfEndDateLong);
            }
            _tmpEndDateLong = _tmpEndDateLong_c;
          }
          double _tmpEpochDate = 0.0;
          if (_cursorIndexOfEpochDate != -1) {
            final double _tmpEpochDate_c;
            _tmpEpochDate_c = _cursor.getDouble(_cursorIndexOfEpochDate);
            _tmpEpochDate = _tmpEpochDate_c;
          }
          // As in the other reads, a missing revision_id column leaves key as "", while a present
          // NULL becomes null.
          String _tmpKey = "";
          if (_cursorIndexOfKey != -1) {
            final String _tmpKey_c;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey_c = null;
            } else {
              _tmpKey_c = _cursor.getString(_cursorIndexOfKey);
            }
            _tmpKey = _tmpKey_c;
          }
          String _tmpTime = null;
          if (_cursorIndexOfTime != -1) {
            final String _tmpTime_c;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime_c = null;
            } else {
              _tmpTime_c = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = _tmpTime_c;
          }
          String _tmpType = null;
          if (_cursorIndexOfType != -1) {
            final String _tmpType_c;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType_c = null;
            } else {
              _tmpType_c = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = _tmpType_c;
          }
          Integer _tmpQuantity = null;
          if (_cursorIndexOfQuantity != -1) {
            final Integer _tmpQuantity_c;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity_c = null;
            } else {
              _tmpQuantity_c = _cursor.getInt(_cursorIndexOfQuantity);
            }
            _tmpQuantity = _tmpQuantity_c;
          }
          String _tmpRevisionKey = null;
          if (_cursorIndexOfRevisionKey != -1) {
            final String _tmpRevisionKey_c;
            if (_cursor.isNull(_cursorIndexOfRevisionKey)) {
              _tmpRevisionKey_c = null;
            } else {
              _tmpRevisionKey_c = _cursor.getString(_cursorIndexOfRevisionKey);
            }
            _tmpRevisionKey = _tmpRevisionKey_c;
          }
          String _tmpStoreNumber = "";
          if (_cursorIndexOfStoreNumber != -1) {
            final String _tmpStoreNumber_c;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber_c = null;
            } else {
              _tmpStoreNumber_c = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            _tmpStoreNumber = _tmpStoreNumber_c;
          }
          String _tmpUpdatedDateString = null;
          if (_cursorIndexOfUpdatedDateString != -1) {
            final String _tmpUpdatedDateString_c;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString_c = null;
            } else {
              _tmpUpdatedDateString_c = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            _tmpUpdatedDateString = _tmpUpdatedDateString_c;
          }
          Integer _tmpSyncStatus = null;
          if (_cursorIndexOfSyncStatus != -1) {
            final Integer _tmpSyncStatus_c;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus_c = null;
            } else {
              _tmpSyncStatus_c = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = _tmpSyncStatus_c;
          }
          Long _tmpCreatedDateLong = null;
          if (_cursorIndexOfCreatedDateLong != -1) {
            final Long _tmpCreatedDateLong_c;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong_c = null;
            } else {
              _tmpCreatedDateLong_c = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            _tmpCreatedDateLong = _tmpCreatedDateLong_c;
          }
          Long _tmpUpdatedDateLong = null;
          if (_cursorIndexOfUpdatedDateLong != -1) {
            final Long _tmpUpdatedDateLong_c;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong_c = null;
            } else {
              _tmpUpdatedDateLong_c = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            _tmpUpdatedDateLong = _tmpUpdatedDateLong_c;
          }
          _result = new UnscheduledPrepping();
          _result.setActivity(_tmpActivity);
          _result.setDateString(_tmpDateString);
          _result.setDate(_tmpDate);
          _result.setEndTimeString(_tmpEndTimeString);
          _result.setEndTimeLong(_tmpEndTimeLong);
          _result.setStartTimeString(_tmpStartTimeString);
          _result.setStartTimeLong(_tmpStartTimeLong);
          _result.setEndDateString(_tmpEndDateString);
          _result.setEndDateLong(_tmpEndDateLong);
          _result.setEpochDate(_tmpEpochDate);
          _result.setKey(_tmpKey);
          _result.setTime(_tmpTime);
          _result.setType(_tmpType);
          _result.setQuantity(_tmpQuantity);
          _result.setRevisionKey(_tmpRevisionKey);
          _result.setStoreNumber(_tmpStoreNumber);
          _result.setUpdatedDateString(_tmpUpdatedDateString);
          _result.setSyncStatus(_tmpSyncStatus);
          _result.setCreatedDateLong(_tmpCreatedDateLong);
          _result.setUpdatedDateLong(_tmpUpdatedDateLong);
        } else {
          // A missing row gives null rather than an empty entity, so callers must test the result
          // before use.
          _result = null;
        }
        // Marks success only after mapping finished; a mapping exception skips this line and ends
        // the read transaction unmarked.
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
  public List<UnscheduledPrepping> fetchUnscheduledNotByRevision(final String storeNumber, final String revisionKey) {
    // Together with fetchUnscheduledByRevision, this splits a store's incomplete rows with
    // non-null revision_id into the rows that match the key and the rows that do not.
    final String _sql = "SELECT * FROM unscheduled_prepping WHERE completion_time IS NULL AND store_number = ? AND revision_id != ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // The second argument feeds the != test, so binding null here makes every comparison unknown
    // and the list empty.
    if (revisionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, revisionKey);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfActivity = CursorUtil.getColumnIndex(_cursor, "activity");
        final int _cursorIndexOfDateString = CursorUtil.getColumnIndex(_cursor, "dateString");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
        final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndex(_cursor, "completion_time");
        final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndex(_cursor, "endTimeLong");
        final int _cursorIndexOfStartTimeString = CursorUtil.getColumnIndex(_cursor, "startTimeString");
        final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndex(_cursor, "startTimeLong");
        final int _cursorIndexOfEndDateString = CursorUtil.getColumnIndex(_cursor, "endDateString");
        final int _cursorIndexOfEndDateLong = CursorUtil.getColumnIndex(_cursor, "endDateLong");
        final int _cursorIndexOfEpochDate = CursorUtil.getColumnIndex(_cursor, "epochDate");
        final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "revision_id");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
        final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
        final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndex(_cursor, "revisionKey");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "store_number");
        final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndex(_cursor, "updatedDateString");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndex(_cursor, "need_sync");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndex(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndex(_cursor, "last_modified");
        // An empty list comes back when nothing passes all three conditions, never null.
        final List<UnscheduledPrepping> _result = new ArrayList<UnscheduledPrepping>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final UnscheduledPrepping _item;
          String _tmpActivity = null;
          if (_cursorIndexOfActivity != -1) {
            final String _tmpActivity_c;
            if (_cursor.isNull(_cursorIndexOfActivity)) {
              _tmpActivity_c = null;
            } else {
              _tmpActivity_c = _cursor.getString(_cursorIndexOfActivity);
            }
            _tmpActivity = _tmpActivity_c;
          }
          String _tmpDateString = null;
          if (_cursorIndexOfDateString != -1) {
            final String _tmpDateString_c;
            if (_cursor.isNull(_cursorIndexOfDateString)) {
              _tmpDateString_c = null;
            } else {
              _tmpDateString_c = _cursor.getString(_cursorIndexOfDateString);
            }
            _tmpDateString = _tmpDateString_c;
          }
          String _tmpDate = null;
          if (_cursorIndexOfDate != -1) {
            final String _tmpDate_c;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate_c = null;
            } else {
              _tmpDate_c = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = _tmpDate_c;
          }
          String _tmpEndTimeString = null;
          if (_cursorIndexOfEndTimeString != -1) {
            final String _tmpEndTimeString_c;
            if (_cursor.isNull(_cursorIndexOfEndTimeString)) {
              _tmpEndTimeString_c = null;
            } else {
              _tmpEndTimeString_c = _cursor.getString(_cursorIndexOfEndTimeString);
            }
            _tmpEndTimeString = _tmpEndTimeString_c;
          }
          Long _tmpEndTimeLong = null;
          if (_cursorIndexOfEndTimeLong != -1) {
            final Long _tmpEndTimeLong_c;
            if (_cursor.isNull(_cursorIndexOfEndTimeLong)) {
              _tmpEndTimeLong_c = null;
            } else {
              _tmpEndTimeLong_c = _cursor.getLong(_cursorIndexOfEndTimeLong);
            }
            _tmpEndTimeLong = _tmpEndTimeLong_c;
          }
          String _tmpStartTimeString = null;
          if (_cursorIndexOfStartTimeString != -1) {
            final String _tmpStartTimeString_c;
            if (_cursor.isNull(_cursorIndexOfStartTimeString)) {
              _tmpStartTimeString_c = null;
            } else {
              _tmpStartTimeString_c = _cursor.getString(_cursorIndexOfStartTimeString);
            }
            _tmpStartTimeString = _tmpStartTimeString_c;
          }
          Long _tmpStartTimeLong = null;
          if (_cursorIndexOfStartTimeLong != -1) {
            final Long _tmpStartTimeLong_c;
            if (_cursor.isNull(_cursorIndexOfStartTimeLong)) {
              _tmpStartTimeLong_c = null;
            } else {
              _tmpStartTimeLong_c = _cursor.getLong(_cursorIndexOfStartTimeLong);
            }
            _tmpStartTimeLong = _tmpStartTimeLong_c;
          }
          String _tmpEndDateString = null;
          if (_cursorIndexOfEndDateString != -1) {
            final String _tmpEndDateString_c;
            if (_cursor.isNull(_cursorIndexOfEndDateString)) {
              _tmpEndDateString_c = null;
            } else {
              _tmpEndDateString_c = _cursor.getString(_cursorIndexOfEndDateString);
            }
            _tmpEndDateString = _tmpEndDateString_c;
          }
          Long _tmpEndDateLong = null;
          if (_cursorIndexOfEndDateLong != -1) {
            final Long _tmpEndDateLong_c;
            if (_cursor.isNull(_cursorIndexOfEndDateLong)) {
              _tmpEndDateLong_c = null;
            } else {
              _tmpEndDateLong_c = _cursor.getLong(_cursorIndexOfEndDateLong);
            }
            _tmpEndDateLong = _tmpEndDateLong_c;
          }
          // epochDate again defaults to 0.0 only when its column is missing; a present value goes
          // straight through getDouble.
          double _tmpEpochDate = 0.0;
          if (_cursorIndexOfEpochDate != -1) {
            final double _tmpEpochDate_c;
            _tmpEpochDate_c = _cursor.getDouble(_cursorIndexOfEpochDate);
            _tmpEpochDate = _tmpEpochDate_c;
          }
          String _tmpKey = "";
          if (_cursorIndexOfKey != -1) {
            final String _tmpKey_c;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey_c = null;
            } else {
              _tmpKey_c = _cursor.getString(_cursorIndexOfKey);
            }
            _tmpKey = _tmpKey_c;
          }
          String _tmpTime = null;
          if (_cursorIndexOfTime != -1) {
            final String _tmpTime_c;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime_c = null;
            } else {
              _tmpTime_c = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = _tmpTime_c;
          }
          String _tmpType = null;
          if (_cursorIndexOfType != -1) {
            final String _tmpType_c;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType_c = null;
            } else {
              _tmpType_c = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = _tmpType_c;
          }
          Integer _tmpQuantity = null;
          if (_cursorIndexOfQuantity != -1) {
            final Integer _tmpQuantity_c;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity_c = null;
            } else {
              _tmpQuantity_c = _cursor.getInt(_cursorIndexOfQuantity);
            }
            _tmpQuantity = _tmpQuantity_c;
          }
          String _tmpRevisionKey = null;
          if (_cursorIndexOfRevisionKey != -1) {
            final String _tmpRevisionKey_c;
            if (_cursor.isNull(_cursorIndexOfRevisionKey)) {
              _tmpRevisionKey_c = null;
            } else {
              _tmpRevisionKey_c = _cursor.getString(_cursorIndexOfRevisionKey);
            }
            _tmpRevisionKey = _tmpRevisionKey_c;
          }
          String _tmpStoreNumber = "";
          if (_cursorIndexOfStoreNumber != -1) {
            final String _tmpStoreNumber_c;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber_c = null;
            } else {
              _tmpStoreNumber_c = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            _tmpStoreNumber = _tmpStoreNumber_c;
          }
          String _tmpUpdatedDateString = null;
          if (_cursorIndexOfUpdatedDateString != -1) {
            final String _tmpUpdatedDateString_c;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString_c = null;
            } else {
              _tmpUpdatedDateString_c = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            _tmpUpdatedDateString = _tmpUpdatedDateString_c;
          }
          Integer _tmpSyncStatus = null;
          if (_cursorIndexOfSyncStatus != -1) {
            final Integer _tmpSyncStatus_c;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus_c = null;
            } else {
              _tmpSyncStatus_c = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = _tmpSyncStatus_c;
          }
          Long _tmpCreatedDateLong = null;
          if (_cursorIndexOfCreatedDateLong != -1) {
            final Long _tmpCreatedDateLong_c;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong_c = null;
            } else {
              _tmpCreatedDateLong_c = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            _tmpCreatedDateLong = _tmpCreatedDateLong_c;
          }
          Long _tmpUpdatedDateLong = null;
          if (_cursorIndexOfUpdatedDateLong != -1) {
            final Long _tmpUpdatedDateLong_c;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong_c = null;
            } else {
              _tmpUpdatedDateLong_c = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            _tmpUpdatedDateLong = _tmpUpdatedDateLong_c;
          }
          _item = new UnscheduledPrepping();
          _item.setActivity(_tmpActivity);
          _item.setDateString(_tmpDateString);
          _item.setDate(_tmpDate);
          _item.setEndTimeString(_tmpEndTimeString);
          _item.setEndTimeLong(_tmpEndTimeLong);
          _item.setStartTimeString(_tmpStartTimeString);
          _item.setStartTimeLong(_tmpStartTimeLong);
          _item.setEndDateString(_tmpEndDateString);
          _item.setEndDateLong(_tmpEndDateLong);
          _item.setEpochDate(_tmpEpochDate);
          _item.setKey(_tmpKey);
          _item.setTime(_tmpTime);
          _item.setType(_tmpType);
          _item.setQuantity(_tmpQuantity);
          _item.setRevisionKey(_tmpRevisionKey);
          _item.setStoreNumber(_tmpStoreNumber);
          _item.setUpdatedDateString(_tmpUpdatedDateString);
          _item.setSyncStatus(_tmpSyncStatus);
          _item.setCreatedDateLong(_tmpCreatedDateLong);
          _item.setUpdatedDateLong(_tmpUpdatedDateLong);
          _result.add(_item);
        }
        // Marks the transaction successful after the whole list is built, so the commit covers the
        // complete read.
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
  public List<UnscheduledPrepping> fetchUnsyncedUnscheduledPrepping(final Integer syncStatus) {
    final String _sql = "SELECT * FROM unscheduled_prepping WHERE  need_sync = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer is widened to long for binding; need_sync values read back through getInt.
      _statement.bindLong(_argIndex, syncStatus);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // Uses the same transaction, cursor and release pattern as the per-store fetches; only the
    // single need_sync filter differs.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfActivity = CursorUtil.getColumnIndex(_cursor, "activity");
        final int _cursorIndexOfDateString = CursorUtil.getColumnIndex(_cursor, "dateString");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
        final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndex(_cursor, "completion_time");
        final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndex(_cursor, "endTimeLong");
        final int _cursorIndexOfStartTimeString = CursorUtil.getColumnIndex(_cursor, "startTimeString");
        final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndex(_cursor, "startTimeLong");
        final int _cursorIndexOfEndDateString = CursorUtil.getColumnIndex(_cursor, "endDateString");
        final int _cursorIndexOfEndDateLong = CursorUtil.getColumnIndex(_cursor, "endDateLong");
        final int _cursorIndexOfEpochDate = CursorUtil.getColumnIndex(_cursor, "epochDate");
        final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "revision_id");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
        final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
        final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndex(_cursor, "revisionKey");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "store_number");
        final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndex(_cursor, "updatedDateString");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndex(_cursor, "need_sync");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndex(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndex(_cursor, "last_modified");
        // One entity per matching row; there is no ORDER BY, so callers get rows in SQLite's
        // order.
        final List<UnscheduledPrepping> _result = new ArrayList<UnscheduledPrepping>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final UnscheduledPrepping _item;
          String _tmpActivity = null;
          if (_cursorIndexOfActivity != -1) {
            final String _tmpActivity_c;
            if (_cursor.isNull(_cursorIndexOfActivity)) {
              _tmpActivity_c = null;
            } else {
              _tmpActivity_c = _cursor.getString(_cursorIndexOfActivity);
            }
            _tmpActivity = _tmpActivity_c;
          }
          String _tmpDateString = null;
          if (_cursorIndexOfDateString != -1) {
            final String _tmpDateString_c;
            if (_cursor.isNull(_cursorIndexOfDateString)) {
              _tmpDateString_c = null;
            } else {
              _tmpDateString_c = _cursor.getString(_cursorIndexOfDateString);
            }
            _tmpDateString = _tmpDateString_c;
          }
          String _tmpDate = null;
          if (_cursorIndexOfDate != -1) {
            final String _tmpDate_c;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate_c = null;
            } else {
              _tmpDate_c = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = _tmpDate_c;
          }
          String _tmpEndTimeString = null;
          if (_cursorIndexOfEndTimeString != -1) {
            final String _tmpEndTimeString_c;
            if (_cursor.isNull(_cursorIndexOfEndTimeString)) {
              _tmpEndTimeString_c = null;
            } else {
              _tmpEndTimeString_c = _cursor.getString(_cursorIndexOfEndTimeString);
            }
            _tmpEndTimeString = _tmpEndTimeString_c;
          }
          Long _tmpEndTimeLong = null;
          if (_cursorIndexOfEndTimeLong != -1) {
            final Long _tmpEndTimeLong_c;
            if (_cursor.isNull(_cursorIndexOfEndTimeLong)) {
              _tmpEndTimeLong_c = null;
            } else {
              _tmpEndTimeLong_c = _cursor.getLong(_cursorIndexOfEndTimeLong);
            }
            _tmpEndTimeLong = _tmpEndTimeLong_c;
          }
          String _tmpStartTimeString = null;
          if (_cursorIndexOfStartTimeString != -1) {
            final String _tmpStartTimeString_c;
            if (_cursor.isNull(_cursorIndexOfStartTimeString)) {
              _tmpStartTimeString_c = null;
            } else {
              _tmpStartTimeString_c = _cursor.getString(_cursorIndexOfStartTimeString);
            }
            _tmpStartTimeString = _tmpStartTimeString_c;
          }
          Long _tmpStartTimeLong = null;
          if (_cursorIndexOfStartTimeLong != -1) {
            final Long _tmpStartTimeLong_c;
            if (_cursor.isNull(_cursorIndexOfStartTimeLong)) {
              _tmpStartTimeLong_c = null;
            } else {
              _tmpStartTimeLong_c = _cursor.getLong(_cursorIndexOfStartTimeLong);
            }
            _tmpStartTimeLong = _tmpStartTimeLong_c;
          }
          String _tmpEndDateString = null;
          if (_cursorIndexOfEndDateString != -1) {
            final String _tmpEndDateString_c;
            if (_cursor.isNull(_cursorIndexOfEndDateString)) {
              _tmpEndDateString_c = null;
            } else {
              _tmpEndDateString_c = _cursor.getString(_cursorIndexOfEndDateString);
            }
            _tmpEndDateString = _tmpEndDateString_c;
          }
          Long _tmpEndDateLong = null;
          if (_cursorIndexOfEndDateLong != -1) {
            final Long _tmpEndDateLong_c;
            if (_cursor.isNull(_cursorIndexOfEndDateLong)) {
              _tmpEndDateLong_c = null;
            } else {
              _tmpEndDateLong_c = _cursor.getLong(_cursorIndexOfEndDateLong);
            }
            _tmpEndDateLong = _tmpEndDateLong_c;
          }
          double _tmpEpochDate = 0.0;
          if (_cursorIndexOfEpochDate != -1) {
            final double _tmpEpochDate_c;
            _tmpEpochDate_c = _cursor.getDouble(_cursorIndexOfEpochDate);
            _tmpEpochDate = _tmpEpochDate_c;
          }
          // A missing revision_id column gives key "" here too, while a NULL value yields null.
          String _tmpKey = "";
          if (_cursorIndexOfKey != -1) {
            final String _tmpKey_c;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey_c = null;
            } else {
              _tmpKey_c = _cursor.getString(_cursorIndexOfKey);
            }
            _tmpKey = _tmpKey_c;
          }
          String _tmpTime = null;
          if (_cursorIndexOfTime != -1) {
            final String _tmpTime_c;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime_c = null;
            } else {
              _tmpTime_c = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = _tmpTime_c;
          }
          String _tmpType = null;
          if (_cursorIndexOfType != -1) {
            final String _tmpType_c;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType_c = null;
            } else {
              _tmpType_c = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = _tmpType_c;
          }
          Integer _tmpQuantity = null;
          if (_cursorIndexOfQuantity != -1) {
            final Integer _tmpQuantity_c;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity_c = null;
            } else {
              _tmpQuantity_c = _cursor.getInt(_cursorIndexOfQuantity);
            }
            _tmpQuantity = _tmpQuantity_c;
          }
          String _tmpRevisionKey = null;
          if (_cursorIndexOfRevisionKey != -1) {
            final String _tmpRevisionKey_c;
            if (_cursor.isNull(_cursorIndexOfRevisionKey)) {
              _tmpRevisionKey_c = null;
            } else {
              _tmpRevisionKey_c = _cursor.getString(_cursorIndexOfRevisionKey);
            }
            _tmpRevisionKey = _tmpRevisionKey_c;
          }
          String _tmpStoreNumber = "";
          if (_cursorIndexOfStoreNumber != -1) {
            final String _tmpStoreNumber_c;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber_c = null;
            } else {
              _tmpStoreNumber_c = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            _tmpStoreNumber = _tmpStoreNumber_c;
          }
          String _tmpUpdatedDateString = null;
          if (_cursorIndexOfUpdatedDateString != -1) {
            final String _tmpUpdatedDateString_c;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString_c = null;
            } else {
              _tmpUpdatedDateString_c = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            _tmpUpdatedDateString = _tmpUpdatedDateString_c;
          }
          Integer _tmpSyncStatus = null;
          if (_cursorIndexOfSyncStatus != -1) {
            final Integer _tmpSyncStatus_c;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus_c = null;
            } else {
              _tmpSyncStatus_c = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = _tmpSyncStatus_c;
          }
          Long _tmpCreatedDateLong = null;
          if (_cursorIndexOfCreatedDateLong != -1) {
            final Long _tmpCreatedDateLong_c;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong_c = null;
            } else {
              _tmpCreatedDateLong_c = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            _tmpCreatedDateLong = _tmpCreatedDateLong_c;
          }
          Long _tmpUpdatedDateLong = null;
          if (_cursorIndexOfUpdatedDateLong != -1) {
            final Long _tmpUpdatedDateLong_c;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong_c = null;
            } else {
              _tmpUpdatedDateLong_c = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            _tmpUpdatedDateLong = _tmpUpdatedDateLong_c;
          }
          _item = new UnscheduledPrepping();
          _item.setActivity(_tmpActivity);
          _item.setDateString(_tmpDateString);
          _item.setDate(_tmpDate);
          _item.setEndTimeString(_tmpEndTimeString);
          _item.setEndTimeLong(_tmpEndTimeLong);
          _item.setStartTimeString(_tmpStartTimeString);
          _item.setStartTimeLong(_tmpStartTimeLong);
          _item.setEndDateString(_tmpEndDateString);
          _item.setEndDateLong(_tmpEndDateLong);
          _item.setEpochDate(_tmpEpochDate);
          _item.setKey(_tmpKey);
          _item.setTime(_tmpTime);
          _item.setType(_tmpType);
          _item.setQuantity(_tmpQuantity);
          _item.setRevisionKey(_tmpRevisionKey);
          _item.setStoreNumber(_tmpStoreNumber);
          _item.setUpdatedDateString(_tmpUpdatedDateString);
          _item.setSyncStatus(_tmpSyncStatus);
          _item.setCreatedDateLong(_tmpCreatedDateLong);
          _item.setUpdatedDateLong(_tmpUpdatedDateLong);
          _result.add(_item);
        }
        // The transaction commits with no writes, so it serves only to keep the read consistent.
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
  public int updateUnscheduledPreppingSync(final Integer oldSync, final Integer newSyncStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnscheduledPreppingSync.acquire();
    int _argIndex = 1;
    // newSyncStatus binds first because the SET placeholder comes before the WHERE placeholder in
    // the SQL.
    if (newSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newSyncStatus);
    }
    _argIndex++;
    // The value to match binds second; a null here leaves the WHERE clause true for no row.
    if (oldSync == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldSync);
    }
    _argIndex++;
    try {
      // The UPDATE runs inside its own transaction, so every matching row changes or none does.
      __db.beginTransaction();
      try {
        // SQLite counts each matched row, so when oldSync equals newSyncStatus the count still
        // covers those rows even though their values stay the same.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to its shared slot even when the update threw, so the next call
      // reuses the compiled form.
      __preparedStmtOfUpdateUnscheduledPreppingSync.release(_stmt);
    }
  }

  @Override
  public List<String> getUnscheduledKeysBeforeDate(final long date) {
    final String _sql = "SELECT DISTINCT revision_id FROM unscheduled_prepping where last_modified <= ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // date is a primitive long, so there is no null branch and the value is always bound.
    _statement.bindLong(_argIndex, date);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // Runs as one plain query with no explicit transaction, unlike the fetch methods; the cursor
    // and query object are still freed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The result has a single column, so index 0 is read directly. A NULL revision_id appears
        // at most once, as a null element, because DISTINCT treats all NULLs as one value.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UnscheduledPrepping> getUnscheduledPreppingsByKeys(final List<String> scheduleKey) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM unscheduled_prepping WHERE revision_id IN (");
    // A null list is given one placeholder so that the count below matches what is bound in the
    // null branch.
    final int _inputSize0 = scheduleKey == null ? 1 : scheduleKey.size();
    // Appends the comma-separated question marks, one per key, between the opening and closing
    // parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    // _argCount must equal the number of placeholders appended above, because the pooled query
    // sizes its binding slots from it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null list binds its single placeholder to NULL, so the query runs and returns an empty
    // list.
    if (scheduleKey == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      // Keys bind in list order from index 1. A null element binds SQL NULL and matches nothing,
      // while the other keys still match.
      for (String _item : scheduleKey) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction, unlike the per-store fetches.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndex(_cursor, "activity");
      final int _cursorIndexOfDateString = CursorUtil.getColumnIndex(_cursor, "dateString");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfEndTimeString = CursorUtil.getColumnIndex(_cursor, "completion_time");
      final int _cursorIndexOfEndTimeLong = CursorUtil.getColumnIndex(_cursor, "endTimeLong");
      final int _cursorIndexOfStartTimeString = CursorUtil.getColumnIndex(_cursor, "startTimeString");
      final int _cursorIndexOfStartTimeLong = CursorUtil.getColumnIndex(_cursor, "startTimeLong");
      final int _cursorIndexOfEndDateString = CursorUtil.getColumnIndex(_cursor, "endDateString");
      final int _cursorIndexOfEndDateLong = CursorUtil.getColumnIndex(_cursor, "endDateLong");
      final int _cursorIndexOfEpochDate = CursorUtil.getColumnIndex(_cursor, "epochDate");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "revision_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRevisionKey = CursorUtil.getColumnIndex(_cursor, "revisionKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndex(_cursor, "store_number");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndex(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndex(_cursor, "need_sync");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndex(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndex(_cursor, "last_modified");
      // Rows for all matched keys come back in one list, across every store and completion state,
      // since the query filters on revision_id alone.
      final List<UnscheduledPrepping> _result = new ArrayList<UnscheduledPrepping>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UnscheduledPrepping _item;
        String _tmpActivity = null;
        if (_cursorIndexOfActivity != -1) {
          final String _tmpActivity_c;
          if (_cursor.isNull(_cursorIndexOfActivity)) {
            _tmpActivity_c = null;
          } else {
            _tmpActivity_c = _cursor.getString(_cursorIndexOfActivity);
          }
          _tmpActivity = _tmpActivity_c;
        }
        String _tmpDateString = null;
        if (_cursorIndexOfDateString != -1) {
          final String _tmpDateString_c;
          if (_cursor.isNull(_cursorIndexOfDateString)) {
            _tmpDateString_c = null;
          } else {
            _tmpDateString_c = _cursor.getString(_cursorIndexOfDateString);
          }
          _tmpDateString = _tmpDateString_c;
        }
        String _tmpDate = null;
        if (_cursorIndexOfDate != -1) {
          final String _tmpDate_c;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate_c = null;
          } else {
            _tmpDate_c = _cursor.getString(_cursorIndexOfDate);
          }
          _tmpDate = _tmpDate_c;
        }
        String _tmpEndTimeString = null;
        if (_cursorIndexOfEndTimeString != -1) {
          final String _tmpEndTimeString_c;
          if (_cursor.isNull(_cursorIndexOfEndTimeString)) {
            _tmpEndTimeString_c = null;
          } else {
            _tmpEndTimeString_c = _cursor.getString(_cursorIndexOfEndTimeString);
          }
          _tmpEndTimeString = _tmpEndTimeString_c;
        }
        Long _tmpEndTimeLong = null;
        if (_cursorIndexOfEndTimeLong != -1) {
          final Long _tmpEndTimeLong_c;
          if (_cursor.isNull(_cursorIndexOfEndTimeLong)) {
            _tmpEndTimeLong_c = null;
          } else {
            _tmpEndTimeLong_c = _cursor.getLong(_cursorIndexOfEndTimeLong);
          }
          _tmpEndTimeLong = _tmpEndTimeLong_c;
        }
        String _tmpStartTimeString = null;
        if (_cursorIndexOfStartTimeString != -1) {
          final String _tmpStartTimeString_c;
          if (_cursor.isNull(_cursorIndexOfStartTimeString)) {
            _tmpStartTimeString_c = null;
          } else {
            _tmpStartTimeString_c = _cursor.getString(_cursorIndexOfStartTimeString);
          }
          _tmpStartTimeString = _tmpStartTimeString_c;
        }
        Long _tmpStartTimeLong = null;
        if (_cursorIndexOfStartTimeLong != -1) {
          final Long _tmpStartTimeLong_c;
          if (_cursor.isNull(_cursorIndexOfStartTimeLong)) {
            _tmpStartTimeLong_c = null;
          } else {
            _tmpStartTimeLong_c = _cursor.getLong(_cursorIndexOfStartTimeLong);
          }
          _tmpStartTimeLong = _tmpStartTimeLong_c;
        }
        String _tmpEndDateString = null;
        if (_cursorIndexOfEndDateString != -1) {
          final String _tmpEndDateString_c;
          if (_cursor.isNull(_cursorIndexOfEndDateString)) {
            _tmpEndDateString_c = null;
          } else {
            _tmpEndDateString_c = _cursor.getString(_cursorIndexOfEndDateString);
          }
          _tmpEndDateString = _tmpEndDateString_c;
        }
        Long _tmpEndDateLong = null;
        if (_cursorIndexOfEndDateLong != -1) {
          final Long _tmpEndDateLong_c;
          if (_cursor.isNull(_cursorIndexOfEndDateLong)) {
            _tmpEndDateLong_c = null;
          } else {
            _tmpEndDateLong_c = _cursor.getLong(_cursorIndexOfEndDateLong);
          }
          _tmpEndDateLong = _tmpEndDateLong_c;
        }
        double _tmpEpochDate = 0.0;
        if (_cursorIndexOfEpochDate != -1) {
          final double _tmpEpochDate_c;
          _tmpEpochDate_c = _cursor.getDouble(_cursorIndexOfEpochDate);
          _tmpEpochDate = _tmpEpochDate_c;
        }
        // Even here, a missing revision_id column sets key to "", while a stored NULL sets it to
        // null.
        String _tmpKey = "";
        if (_cursorIndexOfKey != -1) {
          final String _tmpKey_c;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_c = null;
          } else {
            _tmpKey_c = _cursor.getString(_cursorIndexOfKey);
          }
          _tmpKey = _tmpKey_c;
        }
        String _tmpTime = null;
        if (_cursorIndexOfTime != -1) {
          final String _tmpTime_c;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime_c = null;
          } else {
            _tmpTime_c = _cursor.getString(_cursorIndexOfTime);
          }
          _tmpTime = _tmpTime_c;
        }
        String _tmpType = null;
        if (_cursorIndexOfType != -1) {
          final String _tmpType_c;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_c = null;
          } else {
            _tmpType_c = _cursor.getString(_cursorIndexOfType);
          }
          _tmpType = _tmpType_c;
        }
        Integer _tmpQuantity = null;
        if (_cursorIndexOfQuantity != -1) {
          final Integer _tmpQuantity_c;
          if (_cursor.isNull(_cursorIndexOfQuantity)) {
            _tmpQuantity_c = null;
          } else {
            _tmpQuantity_c = _cursor.getInt(_cursorIndexOfQuantity);
          }
          _tmpQuantity = _tmpQuantity_c;
        }
        String _tmpRevisionKey = null;
        if (_cursorIndexOfRevisionKey != -1) {
          final String _tmpRevisionKey_c;
          if (_cursor.isNull(_cursorIndexOfRevisionKey)) {
            _tmpRevisionKey_c = null;
          } else {
            _tmpRevisionKey_c = _cursor.getString(_cursorIndexOfRevisionKey);
          }
          _tmpRevisionKey = _tmpRevisionKey_c;
        }
        String _tmpStoreNumber = "";
        if (_cursorIndexOfStoreNumber != -1) {
          final String _tmpStoreNumber_c;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber_c = null;
          } else {
            _tmpStoreNumber_c = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _tmpStoreNumber = _tmpStoreNumber_c;
        }
        String _tmpUpdatedDateString = null;
        if (_cursorIndexOfUpdatedDateString != -1) {
          final String _tmpUpdatedDateString_c;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
            _tmpUpdatedDateString_c = null;
          } else {
            _tmpUpdatedDateString_c = _cursor.getString(_cursorIndexOfUpdatedDateString);
          }
          _tmpUpdatedDateString = _tmpUpdatedDateString_c;
        }
        Integer _tmpSyncStatus = null;
        if (_cursorIndexOfSyncStatus != -1) {
          final Integer _tmpSyncStatus_c;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus_c = null;
          } else {
            _tmpSyncStatus_c = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _tmpSyncStatus = _tmpSyncStatus_c;
        }
        Long _tmpCreatedDateLong = null;
        if (_cursorIndexOfCreatedDateLong != -1) {
          final Long _tmpCreatedDateLong_c;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong_c = null;
          } else {
            _tmpCreatedDateLong_c = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _tmpCreatedDateLong = _tmpCreatedDateLong_c;
        }
        Long _tmpUpdatedDateLong = null;
        if (_cursorIndexOfUpdatedDateLong != -1) {
          final Long _tmpUpdatedDateLong_c;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong_c = null;
          } else {
            _tmpUpdatedDateLong_c = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _tmpUpdatedDateLong = _tmpUpdatedDateLong_c;
        }
        _item = new UnscheduledPrepping();
        _item.setActivity(_tmpActivity);
        _item.setDateString(_tmpDateString);
        _item.setDate(_tmpDate);
        _item.setEndTimeString(_tmpEndTimeString);
        _item.setEndTimeLong(_tmpEndTimeLong);
        _item.setStartTimeString(_tmpStartTimeString);
        _item.setStartTimeLong(_tmpStartTimeLong);
        _item.setEndDateString(_tmpEndDateString);
        _item.setEndDateLong(_tmpEndDateLong);
        _item.setEpochDate(_tmpEpochDate);
        _item.setKey(_tmpKey);
        _item.setTime(_tmpTime);
        _item.setType(_tmpType);
        _item.setQuantity(_tmpQuantity);
        _item.setRevisionKey(_tmpRevisionKey);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      // An empty list is returned when no key matched; the finally block still closes the cursor
      // and releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
