/*
 * Reads and writes rows of the PreppingThawingItem table in a Room SQLite database for the
 * PreppingThawingItemDao interface, returning entities or per-schedule row counts. Each query
 * binds its arguments into a pooled RoomSQLiteQuery in the order the placeholders appear, runs it
 * with DBUtil.query, copies each column of each row into a new entity by column name, and then
 * releases the statement. Blocking methods run the query at once and release the statement in a
 * finally block. Maybe and LiveData methods bind the arguments at once but run the query later
 * inside a Callable, and free the statement only when that Callable is finalized. Writes go
 * through a shared insertion adapter, a shared UPDATE statement or a DELETE compiled per call,
 * each inside a beginTransaction, setTransactionSuccessful, endTransaction bracket. The
 * RoomDatabase given to the constructor is the only state the methods share.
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
import com.bridabex.goops.database.entity.sync.PreppingThawingItem;
import com.bridabex.goops.entity.PreppingThawingScheduleCount;
import io.reactivex.Maybe;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Several column names differ from the entity properties they hold: itemDateShaved holds
 * completedTimeLong, identifier holds key, prepedAtDate holds activeDate, inventoryNumber holds
 * inventoryKey and refPreppedAdHocKey holds unscheduledPreppingKey. Every bind and every read
 * below keeps this pairing, so renaming one side means changing both the insert column list and
 * every getColumnIndexOrThrow call that uses the name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreppingThawingItemDao_Impl implements PreppingThawingItemDao {
  // The database handle that every query, transaction, invalidation tracker and compiled statement
  // in this class goes through. Apart from the two statement holders built from it, the DAO keeps
  // no other state between calls.
  private final RoomDatabase __db;

  // Built once in the constructor and used by both insert methods. It binds an entity into the
  // INSERT OR REPLACE statement and runs that statement once for each entity it is handed.
  private final EntityInsertionAdapter<PreppingThawingItem> __insertionAdapterOfPreppingThawingItem;
  // Holds the single UPDATE that moves rows from one sync status to another. acquire hands out the
  // compiled statement, and release must follow each use so that later calls can get it again.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreppingThawingItemSync;

  // Only stores the database and creates the two statement holders. The SQL for them is requested
  // through createQuery when a statement is first acquired, not here, so building the DAO does no
  // database work.
  public PreppingThawingItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreppingThawingItem = new EntityInsertionAdapter<PreppingThawingItem>(__db) {
      @Override
      protected String createQuery() {
        // Names 28 columns and gives 28 placeholders, and their order fixes which index bind must
        // use for each field. Because of OR REPLACE, a new row that breaks a uniqueness constraint
        // of an existing row replaces that row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `PreppingThawingItem` (`itemDateShaved`,`countedDateLong`,`isAdded`,`identifier`,`userContainersPercentage`,`printedValue`,`reprintedValue`,`numberOfPrintedLabels`,`countValue`,`userContainersValue`,`prepedAtDate`,`scheduleKey`,`inventoryNumber`,`containersValue`,`completedTimeString`,`refPreppedAdHocKey`,`countedDateString`,`userKey`,`countingUser`,`cambroSize`,`actualTotalLoose`,`actualTotalCase`,`configKey`,`storeNumber`,`updatedDateString`,`syncMetadata_syncStatus`,`createdDateLong`,`updatedDateLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PreppingThawingItem entity) {
        // Placeholder 1 is the itemDateShaved column, so the value that column holds is the
        // entity's completedTimeLong. checkCompletedTimeLong reads this same column back.
        if (entity.getCompletedTimeLong() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getCompletedTimeLong());
        }
        if (entity.getCountedDateLong() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCountedDateLong());
        }
        // The nullable Boolean is stored as 1 for true and 0 for false, and stays NULL when unset.
        // The read paths turn any nonzero integer back into true, so for example a stored 1 comes
        // back as Boolean.TRUE and NULL comes back as null.
        final Integer _tmp_isAdded = entity.isAdded() == null ? null : (entity.isAdded() ? 1 : 0);
        if (_tmp_isAdded == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_isAdded);
        }
        // The entity key is written to the identifier column, the column that
        // checkCompletedTimeLong matches against its itemKey argument.
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
        // Bound as a double, so fractional values such as 37.5 are stored as they are. The read
        // paths use getDouble for this column.
        if (entity.getUserContainersPercentage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getUserContainersPercentage());
        }
        // Integer counters are widened to long for bindLong. The read paths use getInt to fill the
        // matching Integer fields.
        if (entity.getPrintedValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPrintedValue());
        }
        if (entity.getReprintedValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getReprintedValue());
        }
        if (entity.getNumberOfPrintedLabels() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getNumberOfPrintedLabels());
        }
        // The count value and the two container values are also bound as doubles, so a count such
        // as 2.5 keeps its fraction.
        if (entity.getCountValue() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getCountValue());
        }
        if (entity.getUserContainersValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getUserContainersValue());
        }
        // activeDate is stored in the prepedAtDate column, which getActivePreppingSession selects
        // and returns as a string.
        if (entity.getActiveDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getActiveDate());
        }
        // scheduleKey is the column that most queries filter on, either with = or as a member of a
        // bound IN list.
        if (entity.getScheduleKey() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getScheduleKey());
        }
        // inventoryKey is written to the inventoryNumber column, which the single-item lookups
        // compare with = and the list queries test with IN.
        if (entity.getInventoryKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getInventoryKey());
        }
        if (entity.getContainersValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getContainersValue());
        }
        if (entity.getCompletedTimeString() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCompletedTimeString());
        }
        // unscheduledPreppingKey is written to refPreppedAdHocKey, the column that
        // deletePreppingThawingItems tests with its second IN list.
        if (entity.getUnscheduledPreppingKey() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUnscheduledPreppingKey());
        }
        if (entity.getCountedDateString() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCountedDateString());
        }
        if (entity.getUserKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUserKey());
        }
        if (entity.getCountingUser() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCountingUser());
        }
        if (entity.getCambroSize() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCambroSize());
        }
        if (entity.getActualTotalLoose() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getActualTotalLoose());
        }
        if (entity.getActualTotalCase() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getActualTotalCase());
        }
        if (entity.getConfigKey() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getConfigKey());
        }
        // Nearly every filtered query also requires storeNumber = ?. Because a comparison with
        // NULL is never true in SQL, a row saved with a null store number is never returned by
        // those queries. It can still be reached through fetchUnsyncedPreppingThawingItem and the
        // no-argument getPreppingItemsByKeys, which do not filter on the store.
        if (entity.getStoreNumber() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getUpdatedDateString());
        }
        // The sync status goes into syncMetadata_syncStatus. updatePreppingThawingItemSync
        // rewrites this column, and both fetchUnsynced methods filter on it.
        if (entity.getSyncStatus() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getSyncStatus());
        }
        // createdDateLong is the column that getActivePreppingSession compares against its start
        // and end bounds.
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getCreatedDateLong());
        }
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getUpdatedDateLong());
        }
      }
    };
    // The UPDATE text puts the new status in placeholder 1 (the SET) and the old status in
    // placeholder 2 (the WHERE). updatePreppingThawingItemSync binds its arguments in that order,
    // not in the order of its parameters.
    this.__preparedStmtOfUpdatePreppingThawingItemSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no store filter, so every row at the old status moves, whichever store it belongs
        // to.
        final String _query = "UPDATE PreppingThawingItem SET syncMetadata_syncStatus = ? WHERE syncMetadata_syncStatus = ?";
        return _query;
      }
    };
  }

  // Builds the IN list when the method is called, because the number of placeholders depends on
  // scheduleKeys. It returns a Maybe whose Callable runs the query each time it is subscribed. The
  // result has one entry for each distinct scheduleKey found for the store, with that key's row
  // count. Keys that have no rows produce no entry rather than an entry with count 0, so callers
  // must treat a missing key as zero.
  @Override
  public Maybe<List<PreppingThawingScheduleCount>> getPreppingThawingCount(final List<String> scheduleKeys, final String storeNumber) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT scheduleKey, COUNT(*) as count FROM PreppingThawingItem WHERE scheduleKey IN (");
    // A null list still gets one placeholder, later bound to NULL. Because scheduleKey IN (NULL)
    // is never true, the result is an empty list. An empty list gives zero placeholders and the
    // clause IN (), which SQLite accepts and treats as false, so that also returns nothing.
    final int _inputSize0 = scheduleKeys == null ? 1 : scheduleKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(") AND storeNumber = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" GROUP BY scheduleKey");
    final String _sql = _stringBuilder.toString();
    // The store number adds one argument. For example, with three schedule keys there are 4
    // arguments: the keys go to indexes 1 to 3 and the store to index 4.
    final int _argCount = _inputSize0 + 1;
    // Takes a pooled query object sized for _argCount arguments. It must be released once no
    // further run needs it, and here that happens in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in placeholder order: every schedule key first, then the store number.
    // Swapping these steps would compare keys against storeNumber.
    if (scheduleKeys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : scheduleKeys) {
        // A null entry in the list is bound as NULL, which can never match. It only uses up its
        // slot and does not shift the later indexes.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // The database is not touched until subscription, and each subscription runs call() again on
    // the subscribing thread. The returned list is never null, so the Maybe always emits a value,
    // possibly an empty list, rather than completing without one.
    return Maybe.fromCallable(new Callable<List<PreppingThawingScheduleCount>>() {
      @Override
      public List<PreppingThawingScheduleCount> call() throws Exception {
        // Runs the query without copying the cursor and with no cancellation signal. The cursor is
        // closed in finally even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These lookups return -1 for a missing column, and the field then keeps its default
          // instead of throwing. The SELECT names only scheduleKey and count, so createdDate is
          // never found and every entry gets a null createdDate.
          final int _cursorIndexOfCount = CursorUtil.getColumnIndex(_cursor, "count");
          final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndex(_cursor, "scheduleKey");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
          // Sized from the row count the cursor reports, which equals the number of distinct
          // schedule keys that matched.
          final List<PreppingThawingScheduleCount> _result = new ArrayList<PreppingThawingScheduleCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PreppingThawingScheduleCount _item;
            // count comes from COUNT(*), so it is at least 1 for every row returned and is never
            // NULL.
            int _tmpCount = 0;
            if (_cursorIndexOfCount != -1) {
              final int _tmpCount_c;
              _tmpCount_c = _cursor.getInt(_cursorIndexOfCount);
              _tmpCount = _tmpCount_c;
            }
            // The empty-string default is used only when the column is missing. A NULL value in a
            // present column still gives null.
            String _tmpScheduleKey = "";
            if (_cursorIndexOfScheduleKey != -1) {
              final String _tmpScheduleKey_c;
              if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
                _tmpScheduleKey_c = null;
              } else {
                _tmpScheduleKey_c = _cursor.getString(_cursorIndexOfScheduleKey);
              }
              _tmpScheduleKey = _tmpScheduleKey_c;
            }
            Long _tmpCreatedDate = null;
            if (_cursorIndexOfCreatedDate != -1) {
              final Long _tmpCreatedDate_c;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate_c = null;
              } else {
                _tmpCreatedDate_c = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              _tmpCreatedDate = _tmpCreatedDate_c;
            }
            // For example, three rows with key A and one row with key B for the store give two
            // entries, (3, A, null) and (1, B, null), in the order the grouped query returns them.
            _item = new PreppingThawingScheduleCount(_tmpCount, _tmpScheduleKey, _tmpCreatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the pooled statement is tied to garbage collection of this Callable, so every
      // later subscription to the Maybe can reuse the bound arguments. Releasing it after the
      // first run would let the pool give the same object to another query while this Maybe could
      // still use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Groups, binds and maps the same way as getPreppingThawingCount, with one extra fixed
  // condition: only rows whose inventoryName equals the literal in the SQL are counted. The
  // literal is part of the text, not a bound argument, so the argument count is still the list
  // size plus one.
  @Override
  public Maybe<List<PreppingThawingScheduleCount>> getUnscheduledPreppingThawingCount(final List<String> scheduleKeys, final String storeNumber) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT scheduleKey, COUNT(*) as count FROM PreppingThawingItem WHERE scheduleKey IN (");
    final int _inputSize0 = scheduleKeys == null ? 1 : scheduleKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(") AND storeNumber = ");
    _stringBuilder.append("?");
    // Constant text inside the SQL, so its value can be changed without touching the binding code
    // below.
    _stringBuilder.append(" AND inventoryName = '###'");
    _stringBuilder.append(" GROUP BY scheduleKey");
    final String _sql = _stringBuilder.toString();
    // For example, two schedule keys give 3 arguments: the keys at 1 and 2 and the store at 3.
    final int _argCount = _inputSize0 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null list binds a single NULL, so nothing matches and the Maybe emits an empty list.
    if (scheduleKeys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      // Each non-null key is bound as text in list order. The store number comes after the last
      // key.
      for (String _item : scheduleKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // As with the scheduled count, the query runs again on every subscription, and the Maybe emits
    // a list that is empty when nothing matches.
    return Maybe.fromCallable(new Callable<List<PreppingThawingScheduleCount>>() {
      @Override
      public List<PreppingThawingScheduleCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up leniently. With only scheduleKey and count selected, createdDate is never
          // found and stays null in every result.
          final int _cursorIndexOfCount = CursorUtil.getColumnIndex(_cursor, "count");
          final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndex(_cursor, "scheduleKey");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
          final List<PreppingThawingScheduleCount> _result = new ArrayList<PreppingThawingScheduleCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PreppingThawingScheduleCount _item;
            int _tmpCount = 0;
            if (_cursorIndexOfCount != -1) {
              final int _tmpCount_c;
              _tmpCount_c = _cursor.getInt(_cursorIndexOfCount);
              _tmpCount = _tmpCount_c;
            }
            String _tmpScheduleKey = "";
            if (_cursorIndexOfScheduleKey != -1) {
              final String _tmpScheduleKey_c;
              if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
                _tmpScheduleKey_c = null;
              } else {
                _tmpScheduleKey_c = _cursor.getString(_cursorIndexOfScheduleKey);
              }
              _tmpScheduleKey = _tmpScheduleKey_c;
            }
            Long _tmpCreatedDate = null;
            if (_cursorIndexOfCreatedDate != -1) {
              final Long _tmpCreatedDate_c;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreatedDate_c = null;
              } else {
                _tmpCreatedDate_c = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              _tmpCreatedDate = _tmpCreatedDate_c;
            }
            // Each group becomes one count object. A group for a NULL scheduleKey cannot appear,
            // because a NULL key never passes the IN test.
            _item = new PreppingThawingScheduleCount(_tmpCount, _tmpScheduleKey, _tmpCreatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the pooled query when this Callable is collected, so the statement lives as long as
      // the Maybe built above.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks for a prepedAtDate value among the store's rows whose createdDateLong lies between
  // startOfDay and endOfDay, with both bounds included by BETWEEN. call() returns null when no row
  // matches, and Maybe.fromCallable turns a null result into completion without a value, so
  // subscribers see an empty Maybe rather than an error.
  @Override
  public Maybe<String> getActivePreppingSession(final long startOfDay, final long endOfDay, final String storeNumber) {
    // DISTINCT removes repeated dates, but only the first row of the result is read below. The SQL
    // has no ORDER BY, so if several distinct dates fall in the window, the order SQLite produces
    // decides which one is returned.
    final String _sql = "SELECT DISTINCT prepedAtDate FROM PreppingThawingItem WHERE prepedAtDate IS NOT NULL AND createdDateLong BETWEEN ? AND ? AND storeNumber = ?";
    // Three placeholders: the start is bound at 1, the end at 2 and the store at 3, in the order
    // they appear in the SQL.
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The bounds are primitive longs and cannot be null. If startOfDay is greater than endOfDay,
    // BETWEEN matches nothing and the Maybe completes empty.
    _statement.bindLong(_argIndex, startOfDay);
    _argIndex++;
    _statement.bindLong(_argIndex, endOfDay);
    _argIndex++;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Column 0 is prepedAtDate. The IS NOT NULL filter means a row that matches always holds
          // a string, so a null result here in practice means no row matched.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the pooled query when the Callable is collected, so repeated subscriptions keep
      // using the same bound bounds and store.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads on the calling thread every row of the store whose scheduleKey is in the list, copying
  // all 28 columns into new entities. The result is complete before the method returns, so the
  // statement is released in the same finally block as the cursor.
  @Override
  public List<PreppingThawingItem> getAllPreppingThawingItems(final List<String> scheduleKey, final String storeNumber) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingThawingItem WHERE scheduleKey IN (");
    // A null list gives one NULL placeholder, and an empty list gives IN (). Both return an empty
    // list.
    final int _inputSize0 = scheduleKey == null ? 1 : scheduleKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(") AND storeNumber = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // For example, keys [K1, K2] with store S bind K1 at 1, K2 at 2 and S at 3.
    final int _argCount = _inputSize0 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (scheduleKey == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : scheduleKey) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // Checks, before any SQL runs, that this blocking call is not made inside a suspending
    // transaction of this database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if a column is missing from the cursor. SELECT * returns every table
      // column, so a throw here means the table has no column with one of the mapped names. The
      // first lookup shows the renaming: itemDateShaved fills completedTimeLong.
      final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
      final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
      final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
      final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
      final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
      final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
      final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
      final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
      final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
      final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
      final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
      final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
      final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
      final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
      final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      // Sized to the cursor's row count. One entity is added per row, in the order the cursor
      // returns them.
      final List<PreppingThawingItem> _result = new ArrayList<PreppingThawingItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingThawingItem _item;
        final Long _tmpCompletedTimeLong;
        // Each nullable column is tested with isNull first, because the typed getters can turn
        // NULL into 0, which would look like a real value.
        if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
          _tmpCompletedTimeLong = null;
        } else {
          _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
        }
        final Long _tmpCountedDateLong;
        if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
          _tmpCountedDateLong = null;
        } else {
          _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
        }
        final Integer _tmpIsAdded_int;
        if (_cursor.isNull(_cursorIndexOfIsAdded)) {
          _tmpIsAdded_int = null;
        } else {
          _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
        }
        // Any nonzero stored integer becomes true and 0 becomes false, matching the 1 or 0 that
        // the insertion adapter writes.
        final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        // Read with getDouble, the way the insertion adapter writes it, so fractional parts
        // survive the round trip.
        final Double _tmpUserContainersPercentage;
        if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
          _tmpUserContainersPercentage = null;
        } else {
          _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
        }
        // The printed, reprinted and label counters are read with getInt into Integer fields and
        // stay null when the column is NULL.
        final Integer _tmpPrintedValue;
        if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
          _tmpPrintedValue = null;
        } else {
          _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
        }
        final Integer _tmpReprintedValue;
        if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
          _tmpReprintedValue = null;
        } else {
          _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
        }
        final Integer _tmpNumberOfPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
          _tmpNumberOfPrintedLabels = null;
        } else {
          _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
        }
        final Double _tmpCountValue;
        if (_cursor.isNull(_cursorIndexOfCountValue)) {
          _tmpCountValue = null;
        } else {
          _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
        }
        final Double _tmpUserContainersValue;
        if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
          _tmpUserContainersValue = null;
        } else {
          _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
        }
        // prepedAtDate fills activeDate, following the column-to-property pairing used by the
        // insertion adapter.
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpInventoryKey;
        if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
          _tmpInventoryKey = null;
        } else {
          _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
        }
        final Double _tmpContainersValue;
        if (_cursor.isNull(_cursorIndexOfContainersValue)) {
          _tmpContainersValue = null;
        } else {
          _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
        }
        final String _tmpCompletedTimeString;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
          _tmpCompletedTimeString = null;
        } else {
          _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
        }
        final String _tmpUnscheduledPreppingKey;
        if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
          _tmpUnscheduledPreppingKey = null;
        } else {
          _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
        }
        final String _tmpCountedDateString;
        if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
          _tmpCountedDateString = null;
        } else {
          _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
        }
        final String _tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _tmpUserKey = null;
        } else {
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        final String _tmpCountingUser;
        if (_cursor.isNull(_cursorIndexOfCountingUser)) {
          _tmpCountingUser = null;
        } else {
          _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
        }
        final String _tmpCambroSize;
        if (_cursor.isNull(_cursorIndexOfCambroSize)) {
          _tmpCambroSize = null;
        } else {
          _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
        }
        final String _tmpActualTotalLoose;
        if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
          _tmpActualTotalLoose = null;
        } else {
          _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
        }
        final String _tmpActualTotalCase;
        if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
          _tmpActualTotalCase = null;
        } else {
          _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
        }
        final String _tmpConfigKey;
        if (_cursor.isNull(_cursorIndexOfConfigKey)) {
          _tmpConfigKey = null;
        } else {
          _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        // The sync status is read as an Integer, so a row that never had a status comes back with
        // null rather than 0.
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        // The entity is built only after every column of the row has been read, so a failing read
        // stops the method before a partly filled item is added.
        _item = new PreppingThawingItem();
        _item.setCompletedTimeLong(_tmpCompletedTimeLong);
        _item.setCountedDateLong(_tmpCountedDateLong);
        _item.setAdded(_tmpIsAdded);
        _item.setKey(_tmpKey);
        _item.setUserContainersPercentage(_tmpUserContainersPercentage);
        _item.setPrintedValue(_tmpPrintedValue);
        _item.setReprintedValue(_tmpReprintedValue);
        _item.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
        _item.setCountValue(_tmpCountValue);
        _item.setUserContainersValue(_tmpUserContainersValue);
        _item.setActiveDate(_tmpActiveDate);
        _item.setScheduleKey(_tmpScheduleKey);
        _item.setInventoryKey(_tmpInventoryKey);
        _item.setContainersValue(_tmpContainersValue);
        _item.setCompletedTimeString(_tmpCompletedTimeString);
        _item.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
        _item.setCountedDateString(_tmpCountedDateString);
        _item.setUserKey(_tmpUserKey);
        _item.setCountingUser(_tmpCountingUser);
        _item.setCambroSize(_tmpCambroSize);
        _item.setActualTotalLoose(_tmpActualTotalLoose);
        _item.setActualTotalCase(_tmpActualTotalCase);
        _item.setConfigKey(_tmpConfigKey);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the pooled statement is released. Both steps run even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Single-key version of getAllPreppingThawingItems. IN (?) with one placeholder behaves like
  // scheduleKey = ?, so key K and store S return every row with that key and store. A null for
  // either argument returns an empty list.
  @Override
  public List<PreppingThawingItem> getAllPreppingThawingItem(final String scheduleKey, final String storeNumber) {
    final String _sql = "SELECT * FROM PreppingThawingItem WHERE scheduleKey IN (?) AND storeNumber = ?";
    // Two fixed placeholders: the schedule key at 1 and the store at 2.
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
    // Checks that this blocking read is not made inside a suspending transaction before the query
    // starts.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once per call, before the row loop, so each row is read by
      // index rather than by name.
      final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
      final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
      final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
      final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
      final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
      final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
      final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
      final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
      final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
      final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
      final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
      final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
      final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
      final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
      final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      // The result is never null. An empty list comes back when no row matches.
      final List<PreppingThawingItem> _result = new ArrayList<PreppingThawingItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingThawingItem _item;
        final Long _tmpCompletedTimeLong;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
          _tmpCompletedTimeLong = null;
        } else {
          _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
        }
        final Long _tmpCountedDateLong;
        if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
          _tmpCountedDateLong = null;
        } else {
          _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
        }
        // isAdded is read as an Integer first, so a NULL column becomes a null Boolean rather than
        // false.
        final Integer _tmpIsAdded_int;
        if (_cursor.isNull(_cursorIndexOfIsAdded)) {
          _tmpIsAdded_int = null;
        } else {
          _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
        }
        final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final Double _tmpUserContainersPercentage;
        if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
          _tmpUserContainersPercentage = null;
        } else {
          _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
        }
        final Integer _tmpPrintedValue;
        if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
          _tmpPrintedValue = null;
        } else {
          _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
        }
        final Integer _tmpReprintedValue;
        if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
          _tmpReprintedValue = null;
        } else {
          _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
        }
        final Integer _tmpNumberOfPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
          _tmpNumberOfPrintedLabels = null;
        } else {
          _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
        }
        final Double _tmpCountValue;
        if (_cursor.isNull(_cursorIndexOfCountValue)) {
          _tmpCountValue = null;
        } else {
          _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
        }
        // userContainersValue is read with getDouble like the other container amounts, keeping any
        // fraction stored by the insertion adapter.
        final Double _tmpUserContainersValue;
        if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
          _tmpUserContainersValue = null;
        } else {
          _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
        }
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpInventoryKey;
        if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
          _tmpInventoryKey = null;
        } else {
          _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
        }
        final Double _tmpContainersValue;
        if (_cursor.isNull(_cursorIndexOfContainersValue)) {
          _tmpContainersValue = null;
        } else {
          _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
        }
        final String _tmpCompletedTimeString;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
          _tmpCompletedTimeString = null;
        } else {
          _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
        }
        final String _tmpUnscheduledPreppingKey;
        if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
          _tmpUnscheduledPreppingKey = null;
        } else {
          _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
        }
        final String _tmpCountedDateString;
        if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
          _tmpCountedDateString = null;
        } else {
          _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
        }
        final String _tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _tmpUserKey = null;
        } else {
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        final String _tmpCountingUser;
        if (_cursor.isNull(_cursorIndexOfCountingUser)) {
          _tmpCountingUser = null;
        } else {
          _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
        }
        final String _tmpCambroSize;
        if (_cursor.isNull(_cursorIndexOfCambroSize)) {
          _tmpCambroSize = null;
        } else {
          _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
        }
        final String _tmpActualTotalLoose;
        if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
          _tmpActualTotalLoose = null;
        } else {
          _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
        }
        final String _tmpActualTotalCase;
        if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
          _tmpActualTotalCase = null;
        } else {
          _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
        }
        final String _tmpConfigKey;
        if (_cursor.isNull(_cursorIndexOfConfigKey)) {
          _tmpConfigKey = null;
        } else {
          _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        // Each value read above goes to exactly one setter, so a new column needs a new read step
        // and a new setter call together.
        _item = new PreppingThawingItem();
        _item.setCompletedTimeLong(_tmpCompletedTimeLong);
        _item.setCountedDateLong(_tmpCountedDateLong);
        _item.setAdded(_tmpIsAdded);
        _item.setKey(_tmpKey);
        _item.setUserContainersPercentage(_tmpUserContainersPercentage);
        _item.setPrintedValue(_tmpPrintedValue);
        _item.setReprintedValue(_tmpReprintedValue);
        _item.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
        _item.setCountValue(_tmpCountValue);
        _item.setUserContainersValue(_tmpUserContainersValue);
        _item.setActiveDate(_tmpActiveDate);
        _item.setScheduleKey(_tmpScheduleKey);
        _item.setInventoryKey(_tmpInventoryKey);
        _item.setContainersValue(_tmpContainersValue);
        _item.setCompletedTimeString(_tmpCompletedTimeString);
        _item.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
        _item.setCountedDateString(_tmpCountedDateString);
        _item.setUserKey(_tmpUserKey);
        _item.setCountingUser(_tmpCountingUser);
        _item.setCambroSize(_tmpCambroSize);
        _item.setActualTotalLoose(_tmpActualTotalLoose);
        _item.setActualTotalCase(_tmpActualTotalCase);
        _item.setConfigKey(_tmpConfigKey);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed even when a column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the itemDateShaved value of the row with identifier itemKey in the given store. It
  // returns null both when no row matches and when the column is NULL, and the caller cannot tell
  // these two cases apart from the result.
  @Override
  public Integer checkCompletedTimeLong(final String itemKey, final String storeNumber) {
    // Only the first matching row is read. If several rows share the identifier and store, the
    // others are ignored.
    final String _sql = "SELECT itemDateShaved FROM PreppingThawingItem WHERE identifier = ? AND storeNumber = ?";
    // Two placeholders: itemKey at 1 and storeNumber at 2. A null in either makes the comparison
    // false, and the method returns null.
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (itemKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemKey);
    }
    _argIndex++;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // moveToFirst returns false on an empty cursor, which gives null without reading any column.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // Index 0 is itemDateShaved, the only column selected. It is read as an int to fit the
          // Integer return type.
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the store's rows whose scheduleKey is in the first list and whose refPreppedAdHocKey
  // is in the second, and returns how many rows were removed. A row must match both lists. For
  // example, schedule keys [A] and unscheduled keys [U] remove only rows that have both A and U,
  // not every row with A.
  @Override
  public int deletePreppingThawingItems(final List<String> scheduleKey, final List<String> unscheduledKeys, final String storeNumber) {
    // Checked before the SQL is built or a transaction begins.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PreppingThawingItem WHERE scheduleKey IN (");
    // Each list gets its own group of placeholders. A null list still takes one slot bound to
    // NULL, which makes the whole WHERE false, so nothing is deleted.
    final int _inputSize0 = scheduleKey == null ? 1 : scheduleKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(") AND refPreppedAdHocKey IN (");
    // For example, two schedule keys and one unscheduled key give IN (?,?) and IN (?), and the
    // store takes the fourth placeholder.
    final int _inputSize1 = unscheduledKeys == null ? 1 : unscheduledKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize1);
    _stringBuilder.append(") AND storeNumber = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0 + _inputSize1 + 1;
    // Compiled again on every call because the number of placeholders changes with the list sizes.
    // It is closed in finally instead of being pooled.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding moves through the placeholders from left to right: schedule keys, then unscheduled
    // keys, then the store. The running _argIndex carries across the three groups.
    if (scheduleKey == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : scheduleKey) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The second group starts at the index where the first group stopped. With two schedule keys,
    // the first unscheduled key binds at 3.
    if (unscheduledKeys == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : unscheduledKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (storeNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // Runs the delete in its own transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      // The number of rows removed, which is 0 when nothing matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is closed. An IOException from close is ignored,
      // so the count is still returned.
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  // Returns a LiveData holding the first row that matches the schedule key, inventory key and
  // store, or null when none does. The query runs again whenever Room's invalidation tracker sees
  // the PreppingThawingItem table change, so observers get fresh values after inserts, updates or
  // deletes made through this database.
  @Override
  public LiveData<PreppingThawingItem> getPreppingThawingItem(final String scheduleKey, final String inventoryKey, final String storeNumber) {
    // LIMIT 1 stops at the first row that matches. The SQL sets no order among several matches.
    final String _sql = "SELECT * FROM PreppingThawingItem WHERE scheduleKey = ? AND inventoryNumber = ? AND storeNumber = ? LIMIT 1";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are bound now, on the caller's thread, and reused on every rerun of the query.
    // Changing them needs a new LiveData.
    int _argIndex = 1;
    if (scheduleKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleKey);
    }
    _argIndex++;
    if (inventoryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryKey);
    }
    _argIndex++;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // The table array names what to watch, and false means the Callable does not run inside a
    // transaction. Room runs the Callable on its query executor while the LiveData has active
    // observers, not on the caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PreppingThawingItem"}, false, new Callable<PreppingThawingItem>() {
      @Override
      public PreppingThawingItem call() throws Exception {
        // Runs on each invalidation. The cursor is closed in finally, while the statement stays
        // bound for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
          final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
          final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
          final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
          final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
          final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
          final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
          final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
          final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
          final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
          final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
          final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
          final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
          final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
          final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
          final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
          final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
          final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
          final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
          final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          final PreppingThawingItem _result;
          // An empty cursor sets the value to null, which observers see as no matching row.
          if (_cursor.moveToFirst()) {
            final Long _tmpCompletedTimeLong;
            if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
              _tmpCompletedTimeLong = null;
            } else {
              _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
            }
            final Long _tmpCountedDateLong;
            if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
              _tmpCountedDateLong = null;
            } else {
              _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
            }
            final Integer _tmpIsAdded_int;
            if (_cursor.isNull(_cursorIndexOfIsAdded)) {
              _tmpIsAdded_int = null;
            } else {
              _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
            }
            // A NULL isAdded stays null, and any other stored integer becomes true unless it is 0.
            final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final Double _tmpUserContainersPercentage;
            if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
              _tmpUserContainersPercentage = null;
            } else {
              _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
            }
            final Integer _tmpPrintedValue;
            if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
              _tmpPrintedValue = null;
            } else {
              _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
            }
            final Integer _tmpReprintedValue;
            if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
              _tmpReprintedValue = null;
            } else {
              _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
            }
            final Integer _tmpNumberOfPrintedLabels;
            if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
              _tmpNumberOfPrintedLabels = null;
            } else {
              _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
            }
            final Double _tmpCountValue;
            if (_cursor.isNull(_cursorIndexOfCountValue)) {
              _tmpCountValue = null;
            } else {
              _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
            }
            final Double _tmpUserContainersValue;
            if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
              _tmpUserContainersValue = null;
            } else {
              _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
            }
            final String _tmpActiveDate;
            if (_cursor.isNull(_cursorIndexOfActiveDate)) {
              _tmpActiveDate = null;
            } else {
              _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
            }
            final String _tmpScheduleKey;
            if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
              _tmpScheduleKey = null;
            } else {
              _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
            }
            final String _tmpInventoryKey;
            if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
              _tmpInventoryKey = null;
            } else {
              _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
            }
            final Double _tmpContainersValue;
            if (_cursor.isNull(_cursorIndexOfContainersValue)) {
              _tmpContainersValue = null;
            } else {
              _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
            }
            final String _tmpCompletedTimeString;
            if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
              _tmpCompletedTimeString = null;
            } else {
              _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
            }
            final String _tmpUnscheduledPreppingKey;
            if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
              _tmpUnscheduledPreppingKey = null;
            } else {
              _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
            }
            final String _tmpCountedDateString;
            if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
              _tmpCountedDateString = null;
            } else {
              _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
            }
            final String _tmpUserKey;
            if (_cursor.isNull(_cursorIndexOfUserKey)) {
              _tmpUserKey = null;
            } else {
              _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            }
            final String _tmpCountingUser;
            if (_cursor.isNull(_cursorIndexOfCountingUser)) {
              _tmpCountingUser = null;
            } else {
              _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
            }
            final String _tmpCambroSize;
            if (_cursor.isNull(_cursorIndexOfCambroSize)) {
              _tmpCambroSize = null;
            } else {
              _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
            }
            final String _tmpActualTotalLoose;
            if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
              _tmpActualTotalLoose = null;
            } else {
              _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
            }
            final String _tmpActualTotalCase;
            if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
              _tmpActualTotalCase = null;
            } else {
              _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
            }
            final String _tmpConfigKey;
            if (_cursor.isNull(_cursorIndexOfConfigKey)) {
              _tmpConfigKey = null;
            } else {
              _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Long _tmpCreatedDateLong;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong = null;
            } else {
              _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            // A new entity is built on every run, so two emissions never share one instance.
            _result = new PreppingThawingItem();
            _result.setCompletedTimeLong(_tmpCompletedTimeLong);
            _result.setCountedDateLong(_tmpCountedDateLong);
            _result.setAdded(_tmpIsAdded);
            _result.setKey(_tmpKey);
            _result.setUserContainersPercentage(_tmpUserContainersPercentage);
            _result.setPrintedValue(_tmpPrintedValue);
            _result.setReprintedValue(_tmpReprintedValue);
            _result.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
            _result.setCountValue(_tmpCountValue);
            _result.setUserContainersValue(_tmpUserContainersValue);
            _result.setActiveDate(_tmpActiveDate);
            _result.setScheduleKey(_tmpScheduleKey);
            _result.setInventoryKey(_tmpInventoryKey);
            _result.setContainersValue(_tmpContainersValue);
            _result.setCompletedTimeString(_tmpCompletedTimeString);
            _result.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
            _result.setCountedDateString(_tmpCountedDateString);
            _result.setUserKey(_tmpUserKey);
            _result.setCountingUser(_tmpCountingUser);
            _result.setCambroSize(_tmpCambroSize);
            _result.setActualTotalLoose(_tmpActualTotalLoose);
            _result.setActualTotalCase(_tmpActualTotalCase);
            _result.setConfigKey(_tmpConfigKey);
            _result.setStoreNumber(_tmpStoreNumber);
            _result.setUpdatedDateString(_tmpUpdatedDateString);
            _result.setSyncStatus(_tmpSyncStatus);
            _result.setCreatedDateLong(_tmpCreatedDateLong);
            _result.setUpdatedDateLong(_tmpUpdatedDateLong);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement lives as long as this Callable, which the LiveData keeps. It is
      // released only when both are collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking version of getPreppingThawingItem: the same SQL and bindings, run once on the
  // caller's thread. It returns the first match, or null when there is none.
  @Override
  public PreppingThawingItem getPreppingThawingItemSync(final String scheduleKey, final String inventoryKey, final String storeNumber) {
    final String _sql = "SELECT * FROM PreppingThawingItem WHERE scheduleKey = ? AND inventoryNumber = ? AND storeNumber = ? LIMIT 1";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (scheduleKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleKey);
    }
    _argIndex++;
    if (inventoryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryKey);
    }
    _argIndex++;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // Checks that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
      final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
      final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
      final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
      final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
      final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
      final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
      final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
      final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
      final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
      final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
      final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
      final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
      final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
      final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final PreppingThawingItem _result;
      // moveToFirst is false on an empty result, so no column is read and null is returned.
      if (_cursor.moveToFirst()) {
        final Long _tmpCompletedTimeLong;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
          _tmpCompletedTimeLong = null;
        } else {
          _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
        }
        final Long _tmpCountedDateLong;
        if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
          _tmpCountedDateLong = null;
        } else {
          _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
        }
        final Integer _tmpIsAdded_int;
        if (_cursor.isNull(_cursorIndexOfIsAdded)) {
          _tmpIsAdded_int = null;
        } else {
          _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
        }
        // The Boolean decoding matches the one in the LiveData version, so both give the same
        // entity for the same row.
        final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final Double _tmpUserContainersPercentage;
        if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
          _tmpUserContainersPercentage = null;
        } else {
          _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
        }
        final Integer _tmpPrintedValue;
        if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
          _tmpPrintedValue = null;
        } else {
          _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
        }
        final Integer _tmpReprintedValue;
        if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
          _tmpReprintedValue = null;
        } else {
          _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
        }
        final Integer _tmpNumberOfPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
          _tmpNumberOfPrintedLabels = null;
        } else {
          _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
        }
        final Double _tmpCountValue;
        if (_cursor.isNull(_cursorIndexOfCountValue)) {
          _tmpCountValue = null;
        } else {
          _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
        }
        final Double _tmpUserContainersValue;
        if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
          _tmpUserContainersValue = null;
        } else {
          _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
        }
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpInventoryKey;
        if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
          _tmpInventoryKey = null;
        } else {
          _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
        }
        final Double _tmpContainersValue;
        if (_cursor.isNull(_cursorIndexOfContainersValue)) {
          _tmpContainersValue = null;
        } else {
          _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
        }
        final String _tmpCompletedTimeString;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
          _tmpCompletedTimeString = null;
        } else {
          _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
        }
        final String _tmpUnscheduledPreppingKey;
        if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
          _tmpUnscheduledPreppingKey = null;
        } else {
          _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
        }
        final String _tmpCountedDateString;
        if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
          _tmpCountedDateString = null;
        } else {
          _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
        }
        final String _tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _tmpUserKey = null;
        } else {
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        final String _tmpCountingUser;
        if (_cursor.isNull(_cursorIndexOfCountingUser)) {
          _tmpCountingUser = null;
        } else {
          _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
        }
        final String _tmpCambroSize;
        if (_cursor.isNull(_cursorIndexOfCambroSize)) {
          _tmpCambroSize = null;
        } else {
          _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
        }
        final String _tmpActualTotalLoose;
        if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
          _tmpActualTotalLoose = null;
        } else {
          _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
        }
        final String _tmpActualTotalCase;
        if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
          _tmpActualTotalCase = null;
        } else {
          _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
        }
        final String _tmpConfigKey;
        if (_cursor.isNull(_cursorIndexOfConfigKey)) {
          _tmpConfigKey = null;
        } else {
          _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        // The entity is filled only when a row exists, so callers get either a fully filled object
        // or null.
        _result = new PreppingThawingItem();
        _result.setCompletedTimeLong(_tmpCompletedTimeLong);
        _result.setCountedDateLong(_tmpCountedDateLong);
        _result.setAdded(_tmpIsAdded);
        _result.setKey(_tmpKey);
        _result.setUserContainersPercentage(_tmpUserContainersPercentage);
        _result.setPrintedValue(_tmpPrintedValue);
        _result.setReprintedValue(_tmpReprintedValue);
        _result.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
        _result.setCountValue(_tmpCountValue);
        _result.setUserContainersValue(_tmpUserContainersValue);
        _result.setActiveDate(_tmpActiveDate);
        _result.setScheduleKey(_tmpScheduleKey);
        _result.setInventoryKey(_tmpInventoryKey);
        _result.setContainersValue(_tmpContainersValue);
        _result.setCompletedTimeString(_tmpCompletedTimeString);
        _result.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
        _result.setCountedDateString(_tmpCountedDateString);
        _result.setUserKey(_tmpUserKey);
        _result.setCountingUser(_tmpCountingUser);
        _result.setCambroSize(_tmpCambroSize);
        _result.setActualTotalLoose(_tmpActualTotalLoose);
        _result.setActualTotalCase(_tmpActualTotalCase);
        _result.setConfigKey(_tmpConfigKey);
        _result.setStoreNumber(_tmpStoreNumber);
        _result.setUpdatedDateString(_tmpUpdatedDateString);
        _result.setSyncStatus(_tmpSyncStatus);
        _result.setCreatedDateLong(_tmpCreatedDateLong);
        _result.setUpdatedDateLong(_tmpUpdatedDateLong);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Because this method returns its result at once, the statement is released here rather than
      // in a finalize hook.
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts or replaces every entity in the list inside one transaction. If any insert throws, the
  // transaction is never marked successful and none of the list is kept.
  @Override
  public void insertPreppingThawingItems(final List<PreppingThawingItem> preppingThawingItem) {
    // Checked before the transaction starts, so a misuse fails with nothing written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its shared statement once for each entity, in list order. Under
      // OR REPLACE, a later entity that conflicts with an earlier one replaces it, so the last one
      // in the list is the one stored.
      __insertionAdapterOfPreppingThawingItem.insert(preppingThawingItem);
      __db.setTransactionSuccessful();
    } finally {
      // Ending without success rolls back. Ending after setTransactionSuccessful commits, and the
      // invalidation tracker then reruns the LiveData queries on this table.
      __db.endTransaction();
    }
  }

  // Single-entity version of insertPreppingThawingItems, run in its own transaction.
  @Override
  public void insertPreppingThawingItem(final PreppingThawingItem preppingThawingItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR REPLACE, an entity that conflicts with a stored row overwrites that row instead
      // of throwing.
      __insertionAdapterOfPreppingThawingItem.insert(preppingThawingItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row, from all stores, whose syncMetadata_syncStatus equals syncStatus. A null
  // status binds NULL, which matches nothing, so the result is an empty list rather than the rows
  // whose status is unset.
  @Override
  public List<PreppingThawingItem> fetchUnsyncedPreppingThawingItem(final Integer syncStatus) {
    final String _sql = "SELECT * FROM PreppingThawingItem WHERE syncMetadata_syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer is bound as a long. The column is read back with getInt into the entity's sync
      // status.
      _statement.bindLong(_argIndex, syncStatus);
    }
    _argIndex++;
    // Checks that this blocking read is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
      final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
      final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
      final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
      final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
      final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
      final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
      final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
      final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
      final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
      final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
      final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
      final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
      final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
      final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      // Sized to the number of rows at that status, and filled in cursor order.
      final List<PreppingThawingItem> _result = new ArrayList<PreppingThawingItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingThawingItem _item;
        final Long _tmpCompletedTimeLong;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
          _tmpCompletedTimeLong = null;
        } else {
          _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
        }
        final Long _tmpCountedDateLong;
        if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
          _tmpCountedDateLong = null;
        } else {
          _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
        }
        final Integer _tmpIsAdded_int;
        if (_cursor.isNull(_cursorIndexOfIsAdded)) {
          _tmpIsAdded_int = null;
        } else {
          _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
        }
        // isAdded is decoded the same way as in the other list queries: NULL gives null, 0 gives
        // false, anything else gives true.
        final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final Double _tmpUserContainersPercentage;
        if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
          _tmpUserContainersPercentage = null;
        } else {
          _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
        }
        final Integer _tmpPrintedValue;
        if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
          _tmpPrintedValue = null;
        } else {
          _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
        }
        final Integer _tmpReprintedValue;
        if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
          _tmpReprintedValue = null;
        } else {
          _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
        }
        final Integer _tmpNumberOfPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
          _tmpNumberOfPrintedLabels = null;
        } else {
          _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
        }
        final Double _tmpCountValue;
        if (_cursor.isNull(_cursorIndexOfCountValue)) {
          _tmpCountValue = null;
        } else {
          _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
        }
        final Double _tmpUserContainersValue;
        if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
          _tmpUserContainersValue = null;
        } else {
          _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
        }
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpInventoryKey;
        if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
          _tmpInventoryKey = null;
        } else {
          _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
        }
        final Double _tmpContainersValue;
        if (_cursor.isNull(_cursorIndexOfContainersValue)) {
          _tmpContainersValue = null;
        } else {
          _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
        }
        final String _tmpCompletedTimeString;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
          _tmpCompletedTimeString = null;
        } else {
          _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
        }
        final String _tmpUnscheduledPreppingKey;
        if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
          _tmpUnscheduledPreppingKey = null;
        } else {
          _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
        }
        final String _tmpCountedDateString;
        if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
          _tmpCountedDateString = null;
        } else {
          _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
        }
        final String _tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _tmpUserKey = null;
        } else {
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        final String _tmpCountingUser;
        if (_cursor.isNull(_cursorIndexOfCountingUser)) {
          _tmpCountingUser = null;
        } else {
          _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
        }
        final String _tmpCambroSize;
        if (_cursor.isNull(_cursorIndexOfCambroSize)) {
          _tmpCambroSize = null;
        } else {
          _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
        }
        final String _tmpActualTotalLoose;
        if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
          _tmpActualTotalLoose = null;
        } else {
          _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
        }
        final String _tmpActualTotalCase;
        if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
          _tmpActualTotalCase = null;
        } else {
          _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
        }
        final String _tmpConfigKey;
        if (_cursor.isNull(_cursorIndexOfConfigKey)) {
          _tmpConfigKey = null;
        } else {
          _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        // The status read back equals the argument for every row returned, because the WHERE
        // selects only that value.
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        // Every column is copied, so a caller that changes this entity and inserts it again keeps
        // all the other stored fields.
        _item = new PreppingThawingItem();
        _item.setCompletedTimeLong(_tmpCompletedTimeLong);
        _item.setCountedDateLong(_tmpCountedDateLong);
        _item.setAdded(_tmpIsAdded);
        _item.setKey(_tmpKey);
        _item.setUserContainersPercentage(_tmpUserContainersPercentage);
        _item.setPrintedValue(_tmpPrintedValue);
        _item.setReprintedValue(_tmpReprintedValue);
        _item.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
        _item.setCountValue(_tmpCountValue);
        _item.setUserContainersValue(_tmpUserContainersValue);
        _item.setActiveDate(_tmpActiveDate);
        _item.setScheduleKey(_tmpScheduleKey);
        _item.setInventoryKey(_tmpInventoryKey);
        _item.setContainersValue(_tmpContainersValue);
        _item.setCompletedTimeString(_tmpCompletedTimeString);
        _item.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
        _item.setCountedDateString(_tmpCountedDateString);
        _item.setUserKey(_tmpUserKey);
        _item.setCountingUser(_tmpCountingUser);
        _item.setCambroSize(_tmpCambroSize);
        _item.setActualTotalLoose(_tmpActualTotalLoose);
        _item.setActualTotalCase(_tmpActualTotalCase);
        _item.setConfigKey(_tmpConfigKey);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on both the normal and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the store's rows whose scheduleKey is in the list and whose sync status is 2 or 3.
  // Those two status values are fixed in the SQL, not taken from arguments, so adding another
  // status means editing the query text.
  @Override
  public List<PreppingThawingItem> fetchUnsyncedPreppingThawingItemForScheduleKeys(final String storeNumber, final List<String> scheduleKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // storeNumber comes before the IN list in this SQL, so it is bound first, the reverse of the
    // count and list queries above.
    _stringBuilder.append("SELECT * FROM PreppingThawingItem WHERE syncMetadata_syncStatus IN (2, 3) AND storeNumber = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND scheduleKey IN (");
    // For example, store S and keys [A, B] give 3 arguments: S at 1, A at 2 and B at 3. A null key
    // list binds one NULL and returns nothing.
    final int _inputSize1 = scheduleKeys == null ? 1 : scheduleKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // The key group starts at index 2, right after the store.
    if (scheduleKeys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : scheduleKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Checks that this blocking read is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
      final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
      final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
      final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
      final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
      final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
      final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
      final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
      final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
      final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
      final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
      final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
      final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
      final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
      final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      // One entity per matching row, in cursor order. The list is empty when no row in the store
      // has status 2 or 3 for these keys.
      final List<PreppingThawingItem> _result = new ArrayList<PreppingThawingItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingThawingItem _item;
        final Long _tmpCompletedTimeLong;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
          _tmpCompletedTimeLong = null;
        } else {
          _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
        }
        final Long _tmpCountedDateLong;
        if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
          _tmpCountedDateLong = null;
        } else {
          _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
        }
        final Integer _tmpIsAdded_int;
        if (_cursor.isNull(_cursorIndexOfIsAdded)) {
          _tmpIsAdded_int = null;
        } else {
          _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
        }
        // A NULL isAdded stays null instead of becoming false.
        final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final Double _tmpUserContainersPercentage;
        if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
          _tmpUserContainersPercentage = null;
        } else {
          _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
        }
        final Integer _tmpPrintedValue;
        if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
          _tmpPrintedValue = null;
        } else {
          _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
        }
        final Integer _tmpReprintedValue;
        if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
          _tmpReprintedValue = null;
        } else {
          _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
        }
        final Integer _tmpNumberOfPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
          _tmpNumberOfPrintedLabels = null;
        } else {
          _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
        }
        final Double _tmpCountValue;
        if (_cursor.isNull(_cursorIndexOfCountValue)) {
          _tmpCountValue = null;
        } else {
          _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
        }
        final Double _tmpUserContainersValue;
        if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
          _tmpUserContainersValue = null;
        } else {
          _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
        }
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpInventoryKey;
        if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
          _tmpInventoryKey = null;
        } else {
          _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
        }
        final Double _tmpContainersValue;
        if (_cursor.isNull(_cursorIndexOfContainersValue)) {
          _tmpContainersValue = null;
        } else {
          _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
        }
        final String _tmpCompletedTimeString;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
          _tmpCompletedTimeString = null;
        } else {
          _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
        }
        final String _tmpUnscheduledPreppingKey;
        if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
          _tmpUnscheduledPreppingKey = null;
        } else {
          _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
        }
        final String _tmpCountedDateString;
        if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
          _tmpCountedDateString = null;
        } else {
          _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
        }
        final String _tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _tmpUserKey = null;
        } else {
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        final String _tmpCountingUser;
        if (_cursor.isNull(_cursorIndexOfCountingUser)) {
          _tmpCountingUser = null;
        } else {
          _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
        }
        final String _tmpCambroSize;
        if (_cursor.isNull(_cursorIndexOfCambroSize)) {
          _tmpCambroSize = null;
        } else {
          _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
        }
        final String _tmpActualTotalLoose;
        if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
          _tmpActualTotalLoose = null;
        } else {
          _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
        }
        final String _tmpActualTotalCase;
        if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
          _tmpActualTotalCase = null;
        } else {
          _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
        }
        final String _tmpConfigKey;
        if (_cursor.isNull(_cursorIndexOfConfigKey)) {
          _tmpConfigKey = null;
        } else {
          _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        // Each entity returned has a sync status of 2 or 3, as the WHERE requires.
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        // A new entity is built for each row after all its columns have been read.
        _item = new PreppingThawingItem();
        _item.setCompletedTimeLong(_tmpCompletedTimeLong);
        _item.setCountedDateLong(_tmpCountedDateLong);
        _item.setAdded(_tmpIsAdded);
        _item.setKey(_tmpKey);
        _item.setUserContainersPercentage(_tmpUserContainersPercentage);
        _item.setPrintedValue(_tmpPrintedValue);
        _item.setReprintedValue(_tmpReprintedValue);
        _item.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
        _item.setCountValue(_tmpCountValue);
        _item.setUserContainersValue(_tmpUserContainersValue);
        _item.setActiveDate(_tmpActiveDate);
        _item.setScheduleKey(_tmpScheduleKey);
        _item.setInventoryKey(_tmpInventoryKey);
        _item.setContainersValue(_tmpContainersValue);
        _item.setCompletedTimeString(_tmpCompletedTimeString);
        _item.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
        _item.setCountedDateString(_tmpCountedDateString);
        _item.setUserKey(_tmpUserKey);
        _item.setCountingUser(_tmpCountingUser);
        _item.setCambroSize(_tmpCambroSize);
        _item.setActualTotalLoose(_tmpActualTotalLoose);
        _item.setActualTotalCase(_tmpActualTotalCase);
        _item.setConfigKey(_tmpConfigKey);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled statement even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Moves every row with status oldSync to newSyncStatus in one transaction and returns how many
  // rows changed. For example, if three rows hold 2, calling with (2, 1) sets them to 1 and
  // returns 3, and an identical second call returns 0 because no row holds 2 any more.
  @Override
  public int updatePreppingThawingItemSync(final Integer oldSync, final Integer newSyncStatus) {
    // Checked before the shared statement is acquired.
    __db.assertNotSuspendingTransaction();
    // Gets the shared compiled UPDATE. It goes back to its holder in the outer finally, so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreppingThawingItemSync.acquire();
    int _argIndex = 1;
    // newSyncStatus fills placeholder 1 (the SET) even though it is the second parameter. oldSync
    // fills placeholder 2 (the WHERE).
    if (newSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newSyncStatus);
    }
    _argIndex++;
    // A null oldSync binds NULL, and because = NULL is never true, nothing is updated and 0 is
    // returned. A null newSyncStatus sets the matching rows to NULL.
    if (oldSync == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldSync);
    }
    _argIndex++;
    try {
      // The transaction covers only the execution. If it throws, endTransaction rolls back, and
      // the outer finally still releases the statement.
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Always returns the statement to its holder, whether the update succeeded or threw.
      __preparedStmtOfUpdatePreppingThawingItemSync.release(_stmt);
    }
  }

  // LiveData lookup like getPreppingThawingItem, plus the fixed inventoryName condition, so only
  // rows holding that literal can be emitted. null is posted when none matches, and the value
  // refreshes after each change to the table.
  @Override
  public LiveData<PreppingThawingItem> getUnscheduledPreppingThawingItem(final String scheduleKey, final String inventoryKey, final String storeNumber) {
    // The literal condition is fixed text. Only the schedule key, inventory key and store are
    // bound, in that order.
    final String _sql = "SELECT * FROM PreppingThawingItem WHERE scheduleKey = ? AND inventoryNumber = ? AND storeNumber = ? AND inventoryName = '###' LIMIT 1";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The bound arguments stay fixed for the life of the returned LiveData.
    int _argIndex = 1;
    if (scheduleKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleKey);
    }
    _argIndex++;
    if (inventoryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryKey);
    }
    _argIndex++;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // Watches the PreppingThawingItem table and runs the Callable again after each change while
    // the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PreppingThawingItem"}, false, new Callable<PreppingThawingItem>() {
      @Override
      public PreppingThawingItem call() throws Exception {
        // Each run opens a new cursor and closes it before returning. The bound statement stays
        // alive between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
          final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
          final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
          final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
          final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
          final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
          final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
          final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
          final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
          final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
          final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
          final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
          final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
          final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
          final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
          final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
          final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
          final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
          final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
          final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          final PreppingThawingItem _result;
          // No matching row gives null, so observers must handle a null value.
          if (_cursor.moveToFirst()) {
            final Long _tmpCompletedTimeLong;
            if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
              _tmpCompletedTimeLong = null;
            } else {
              _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
            }
            final Long _tmpCountedDateLong;
            if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
              _tmpCountedDateLong = null;
            } else {
              _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
            }
            final Integer _tmpIsAdded_int;
            if (_cursor.isNull(_cursorIndexOfIsAdded)) {
              _tmpIsAdded_int = null;
            } else {
              _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
            }
            final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final Double _tmpUserContainersPercentage;
            if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
              _tmpUserContainersPercentage = null;
            } else {
              _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
            }
            final Integer _tmpPrintedValue;
            if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
              _tmpPrintedValue = null;
            } else {
              _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
            }
            final Integer _tmpReprintedValue;
            if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
              _tmpReprintedValue = null;
            } else {
              _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
            }
            final Integer _tmpNumberOfPrintedLabels;
            if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
              _tmpNumberOfPrintedLabels = null;
            } else {
              _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
            }
            final Double _tmpCountValue;
            if (_cursor.isNull(_cursorIndexOfCountValue)) {
              _tmpCountValue = null;
            } else {
              _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
            }
            final Double _tmpUserContainersValue;
            if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
              _tmpUserContainersValue = null;
            } else {
              _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
            }
            final String _tmpActiveDate;
            if (_cursor.isNull(_cursorIndexOfActiveDate)) {
              _tmpActiveDate = null;
            } else {
              _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
            }
            final String _tmpScheduleKey;
            if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
              _tmpScheduleKey = null;
            } else {
              _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
            }
            final String _tmpInventoryKey;
            if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
              _tmpInventoryKey = null;
            } else {
              _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
            }
            final Double _tmpContainersValue;
            if (_cursor.isNull(_cursorIndexOfContainersValue)) {
              _tmpContainersValue = null;
            } else {
              _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
            }
            final String _tmpCompletedTimeString;
            if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
              _tmpCompletedTimeString = null;
            } else {
              _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
            }
            final String _tmpUnscheduledPreppingKey;
            if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
              _tmpUnscheduledPreppingKey = null;
            } else {
              _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
            }
            final String _tmpCountedDateString;
            if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
              _tmpCountedDateString = null;
            } else {
              _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
            }
            final String _tmpUserKey;
            if (_cursor.isNull(_cursorIndexOfUserKey)) {
              _tmpUserKey = null;
            } else {
              _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            }
            final String _tmpCountingUser;
            if (_cursor.isNull(_cursorIndexOfCountingUser)) {
              _tmpCountingUser = null;
            } else {
              _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
            }
            final String _tmpCambroSize;
            if (_cursor.isNull(_cursorIndexOfCambroSize)) {
              _tmpCambroSize = null;
            } else {
              _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
            }
            final String _tmpActualTotalLoose;
            if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
              _tmpActualTotalLoose = null;
            } else {
              _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
            }
            final String _tmpActualTotalCase;
            if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
              _tmpActualTotalCase = null;
            } else {
              _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
            }
            final String _tmpConfigKey;
            if (_cursor.isNull(_cursorIndexOfConfigKey)) {
              _tmpConfigKey = null;
            } else {
              _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Long _tmpCreatedDateLong;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong = null;
            } else {
              _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            // A new entity is built for each emission, holding every column of the first matching
            // row.
            _result = new PreppingThawingItem();
            _result.setCompletedTimeLong(_tmpCompletedTimeLong);
            _result.setCountedDateLong(_tmpCountedDateLong);
            _result.setAdded(_tmpIsAdded);
            _result.setKey(_tmpKey);
            _result.setUserContainersPercentage(_tmpUserContainersPercentage);
            _result.setPrintedValue(_tmpPrintedValue);
            _result.setReprintedValue(_tmpReprintedValue);
            _result.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
            _result.setCountValue(_tmpCountValue);
            _result.setUserContainersValue(_tmpUserContainersValue);
            _result.setActiveDate(_tmpActiveDate);
            _result.setScheduleKey(_tmpScheduleKey);
            _result.setInventoryKey(_tmpInventoryKey);
            _result.setContainersValue(_tmpContainersValue);
            _result.setCompletedTimeString(_tmpCompletedTimeString);
            _result.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
            _result.setCountedDateString(_tmpCountedDateString);
            _result.setUserKey(_tmpUserKey);
            _result.setCountingUser(_tmpCountingUser);
            _result.setCambroSize(_tmpCambroSize);
            _result.setActualTotalLoose(_tmpActualTotalLoose);
            _result.setActualTotalCase(_tmpActualTotalCase);
            _result.setConfigKey(_tmpConfigKey);
            _result.setStoreNumber(_tmpStoreNumber);
            _result.setUpdatedDateString(_tmpUpdatedDateString);
            _result.setSyncStatus(_tmpSyncStatus);
            _result.setCreatedDateLong(_tmpCreatedDateLong);
            _result.setUpdatedDateLong(_tmpUpdatedDateLong);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the Callable, and therefore the LiveData, is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking version of getUnscheduledPreppingThawingItem, using the same fixed inventoryName
  // condition. It returns the first match, or null.
  @Override
  public PreppingThawingItem getUnscheduledPreppingThawingItemSync(final String scheduleKey, final String inventoryKey, final String storeNumber) {
    final String _sql = "SELECT * FROM PreppingThawingItem WHERE scheduleKey = ? AND inventoryNumber = ? AND storeNumber = ? AND inventoryName = '###' LIMIT 1";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (scheduleKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleKey);
    }
    _argIndex++;
    if (inventoryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inventoryKey);
    }
    _argIndex++;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // Checks that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
      final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
      final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
      final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
      final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
      final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
      final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
      final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
      final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
      final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
      final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
      final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
      final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
      final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
      final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      final PreppingThawingItem _result;
      // An empty cursor gives null without any column being read.
      if (_cursor.moveToFirst()) {
        final Long _tmpCompletedTimeLong;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
          _tmpCompletedTimeLong = null;
        } else {
          _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
        }
        final Long _tmpCountedDateLong;
        if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
          _tmpCountedDateLong = null;
        } else {
          _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
        }
        final Integer _tmpIsAdded_int;
        if (_cursor.isNull(_cursorIndexOfIsAdded)) {
          _tmpIsAdded_int = null;
        } else {
          _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
        }
        // Any nonzero integer becomes true, and NULL stays null.
        final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final Double _tmpUserContainersPercentage;
        if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
          _tmpUserContainersPercentage = null;
        } else {
          _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
        }
        final Integer _tmpPrintedValue;
        if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
          _tmpPrintedValue = null;
        } else {
          _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
        }
        final Integer _tmpReprintedValue;
        if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
          _tmpReprintedValue = null;
        } else {
          _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
        }
        final Integer _tmpNumberOfPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
          _tmpNumberOfPrintedLabels = null;
        } else {
          _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
        }
        final Double _tmpCountValue;
        if (_cursor.isNull(_cursorIndexOfCountValue)) {
          _tmpCountValue = null;
        } else {
          _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
        }
        final Double _tmpUserContainersValue;
        if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
          _tmpUserContainersValue = null;
        } else {
          _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
        }
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpInventoryKey;
        if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
          _tmpInventoryKey = null;
        } else {
          _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
        }
        final Double _tmpContainersValue;
        if (_cursor.isNull(_cursorIndexOfContainersValue)) {
          _tmpContainersValue = null;
        } else {
          _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
        }
        final String _tmpCompletedTimeString;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
          _tmpCompletedTimeString = null;
        } else {
          _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
        }
        final String _tmpUnscheduledPreppingKey;
        if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
          _tmpUnscheduledPreppingKey = null;
        } else {
          _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
        }
        final String _tmpCountedDateString;
        if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
          _tmpCountedDateString = null;
        } else {
          _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
        }
        final String _tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _tmpUserKey = null;
        } else {
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        final String _tmpCountingUser;
        if (_cursor.isNull(_cursorIndexOfCountingUser)) {
          _tmpCountingUser = null;
        } else {
          _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
        }
        final String _tmpCambroSize;
        if (_cursor.isNull(_cursorIndexOfCambroSize)) {
          _tmpCambroSize = null;
        } else {
          _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
        }
        final String _tmpActualTotalLoose;
        if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
          _tmpActualTotalLoose = null;
        } else {
          _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
        }
        final String _tmpActualTotalCase;
        if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
          _tmpActualTotalCase = null;
        } else {
          _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
        }
        final String _tmpConfigKey;
        if (_cursor.isNull(_cursorIndexOfConfigKey)) {
          _tmpConfigKey = null;
        } else {
          _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        // The entity exists only when a row matched, so callers get either a full object or null.
        _result = new PreppingThawingItem();
        _result.setCompletedTimeLong(_tmpCompletedTimeLong);
        _result.setCountedDateLong(_tmpCountedDateLong);
        _result.setAdded(_tmpIsAdded);
        _result.setKey(_tmpKey);
        _result.setUserContainersPercentage(_tmpUserContainersPercentage);
        _result.setPrintedValue(_tmpPrintedValue);
        _result.setReprintedValue(_tmpReprintedValue);
        _result.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
        _result.setCountValue(_tmpCountValue);
        _result.setUserContainersValue(_tmpUserContainersValue);
        _result.setActiveDate(_tmpActiveDate);
        _result.setScheduleKey(_tmpScheduleKey);
        _result.setInventoryKey(_tmpInventoryKey);
        _result.setContainersValue(_tmpContainersValue);
        _result.setCompletedTimeString(_tmpCompletedTimeString);
        _result.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
        _result.setCountedDateString(_tmpCountedDateString);
        _result.setUserKey(_tmpUserKey);
        _result.setCountingUser(_tmpCountingUser);
        _result.setCambroSize(_tmpCambroSize);
        _result.setActualTotalLoose(_tmpActualTotalLoose);
        _result.setActualTotalCase(_tmpActualTotalCase);
        _result.setConfigKey(_tmpConfigKey);
        _result.setStoreNumber(_tmpStoreNumber);
        _result.setUpdatedDateString(_tmpUpdatedDateString);
        _result.setSyncStatus(_tmpSyncStatus);
        _result.setCreatedDateLong(_tmpCreatedDateLong);
        _result.setUpdatedDateLong(_tmpUpdatedDateLong);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Frees the cursor and the statement on every path, since the result is already built.
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData list of the store's rows that have one schedule key, an inventory number in
  // inventoryKeys and the fixed inventoryName literal. The list is rebuilt after each change to
  // the table, and it is empty rather than null when nothing matches.
  @Override
  public LiveData<List<PreppingThawingItem>> getUnscheduledPreppingThawingItems(final String scheduleKey, final List<String> inventoryKeys, final String storeNumber) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingThawingItem WHERE scheduleKey = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND inventoryNumber IN (");
    // Placeholder order: the schedule key first, then one per inventory key, then the store. With
    // three inventory keys, _argCount is 1 + 3 + 1 = 5.
    final int _inputSize1 = inventoryKeys == null ? 1 : inventoryKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize1);
    _stringBuilder.append(") AND storeNumber = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND inventoryName = '###'");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The schedule key binds at 1, and the inventory keys start at 2.
    if (scheduleKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleKey);
    }
    _argIndex++;
    // A null list binds one NULL, and an empty list gives IN (). Either way every emission is an
    // empty list.
    if (inventoryKeys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : inventoryKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // The LiveData reruns this Callable on a Room executor whenever the watched table changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PreppingThawingItem"}, false, new Callable<List<PreppingThawingItem>>() {
      @Override
      public List<PreppingThawingItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
          final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
          final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
          final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
          final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
          final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
          final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
          final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
          final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
          final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
          final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
          final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
          final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
          final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
          final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
          final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
          final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
          final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
          final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
          final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          // Sized from the cursor. One entity is added per row, in cursor order.
          final List<PreppingThawingItem> _result = new ArrayList<PreppingThawingItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PreppingThawingItem _item;
            final Long _tmpCompletedTimeLong;
            if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
              _tmpCompletedTimeLong = null;
            } else {
              _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
            }
            final Long _tmpCountedDateLong;
            if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
              _tmpCountedDateLong = null;
            } else {
              _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
            }
            final Integer _tmpIsAdded_int;
            if (_cursor.isNull(_cursorIndexOfIsAdded)) {
              _tmpIsAdded_int = null;
            } else {
              _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
            }
            // isAdded is decoded with the same rule used everywhere in this class.
            final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final Double _tmpUserContainersPercentage;
            if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
              _tmpUserContainersPercentage = null;
            } else {
              _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
            }
            final Integer _tmpPrintedValue;
            if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
              _tmpPrintedValue = null;
            } else {
              _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
            }
            final Integer _tmpReprintedValue;
            if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
              _tmpReprintedValue = null;
            } else {
              _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
            }
            final Integer _tmpNumberOfPrintedLabels;
            if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
              _tmpNumberOfPrintedLabels = null;
            } else {
              _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
            }
            final Double _tmpCountValue;
            if (_cursor.isNull(_cursorIndexOfCountValue)) {
              _tmpCountValue = null;
            } else {
              _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
            }
            final Double _tmpUserContainersValue;
            if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
              _tmpUserContainersValue = null;
            } else {
              _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
            }
            final String _tmpActiveDate;
            if (_cursor.isNull(_cursorIndexOfActiveDate)) {
              _tmpActiveDate = null;
            } else {
              _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
            }
            final String _tmpScheduleKey;
            if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
              _tmpScheduleKey = null;
            } else {
              _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
            }
            final String _tmpInventoryKey;
            if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
              _tmpInventoryKey = null;
            } else {
              _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
            }
            final Double _tmpContainersValue;
            if (_cursor.isNull(_cursorIndexOfContainersValue)) {
              _tmpContainersValue = null;
            } else {
              _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
            }
            final String _tmpCompletedTimeString;
            if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
              _tmpCompletedTimeString = null;
            } else {
              _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
            }
            final String _tmpUnscheduledPreppingKey;
            if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
              _tmpUnscheduledPreppingKey = null;
            } else {
              _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
            }
            final String _tmpCountedDateString;
            if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
              _tmpCountedDateString = null;
            } else {
              _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
            }
            final String _tmpUserKey;
            if (_cursor.isNull(_cursorIndexOfUserKey)) {
              _tmpUserKey = null;
            } else {
              _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            }
            final String _tmpCountingUser;
            if (_cursor.isNull(_cursorIndexOfCountingUser)) {
              _tmpCountingUser = null;
            } else {
              _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
            }
            final String _tmpCambroSize;
            if (_cursor.isNull(_cursorIndexOfCambroSize)) {
              _tmpCambroSize = null;
            } else {
              _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
            }
            final String _tmpActualTotalLoose;
            if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
              _tmpActualTotalLoose = null;
            } else {
              _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
            }
            final String _tmpActualTotalCase;
            if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
              _tmpActualTotalCase = null;
            } else {
              _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
            }
            final String _tmpConfigKey;
            if (_cursor.isNull(_cursorIndexOfConfigKey)) {
              _tmpConfigKey = null;
            } else {
              _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Long _tmpCreatedDateLong;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong = null;
            } else {
              _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            // Every entity in an emission is new, so lists from different emissions share no
            // objects.
            _item = new PreppingThawingItem();
            _item.setCompletedTimeLong(_tmpCompletedTimeLong);
            _item.setCountedDateLong(_tmpCountedDateLong);
            _item.setAdded(_tmpIsAdded);
            _item.setKey(_tmpKey);
            _item.setUserContainersPercentage(_tmpUserContainersPercentage);
            _item.setPrintedValue(_tmpPrintedValue);
            _item.setReprintedValue(_tmpReprintedValue);
            _item.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
            _item.setCountValue(_tmpCountValue);
            _item.setUserContainersValue(_tmpUserContainersValue);
            _item.setActiveDate(_tmpActiveDate);
            _item.setScheduleKey(_tmpScheduleKey);
            _item.setInventoryKey(_tmpInventoryKey);
            _item.setContainersValue(_tmpContainersValue);
            _item.setCompletedTimeString(_tmpCompletedTimeString);
            _item.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
            _item.setCountedDateString(_tmpCountedDateString);
            _item.setUserKey(_tmpUserKey);
            _item.setCountingUser(_tmpCountingUser);
            _item.setCambroSize(_tmpCambroSize);
            _item.setActualTotalLoose(_tmpActualTotalLoose);
            _item.setActualTotalCase(_tmpActualTotalCase);
            _item.setConfigKey(_tmpConfigKey);
            _item.setStoreNumber(_tmpStoreNumber);
            _item.setUpdatedDateString(_tmpUpdatedDateString);
            _item.setSyncStatus(_tmpSyncStatus);
            _item.setCreatedDateLong(_tmpCreatedDateLong);
            _item.setUpdatedDateLong(_tmpUpdatedDateLong);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement has to survive for later reruns.
          _cursor.close();
        }
      }

      // The statement is released once this Callable is garbage collected together with its
      // LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The keys argument is bound as one value and compared with = against scheduleKey. Returns a
  // LiveData list of the store's rows whose inventory number is in the list and which either hold
  // the inventoryName literal or have itemEstimatedWeight greater than 0. The list is rebuilt
  // after each change to the table.
  @Override
  public LiveData<List<PreppingThawingItem>> getPreppingItemsByKeys(final String keys, final List<String> inventoryKeys, final String storeNumber) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingThawingItem WHERE scheduleKey = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND inventoryNumber IN (");
    final int _inputSize1 = inventoryKeys == null ? 1 : inventoryKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize1);
    _stringBuilder.append(") AND storeNumber = ");
    _stringBuilder.append("?");
    // The parentheses keep the OR inside one condition. Without them, SQL's AND-before-OR grouping
    // would let a row from any schedule or store match on itemEstimatedWeight alone.
    _stringBuilder.append(" AND (inventoryName = '###' OR itemEstimatedWeight > 0)");
    final String _sql = _stringBuilder.toString();
    // For example, keys K, inventory keys [I1, I2] and store S bind K at 1, I1 at 2, I2 at 3 and S
    // at 4.
    final int _argCount = 1 + _inputSize1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null keys value binds NULL and makes every emission an empty list.
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keys);
    }
    _argIndex++;
    // A null inventory list binds one NULL, and an empty list gives IN (). Neither can match any
    // row.
    if (inventoryKeys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : inventoryKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // Room reruns this Callable whenever the PreppingThawingItem table changes while the LiveData
    // has observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PreppingThawingItem"}, false, new Callable<List<PreppingThawingItem>>() {
      @Override
      public List<PreppingThawingItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
          final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
          final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
          final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
          final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
          final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
          final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
          final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
          final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
          final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
          final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
          final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
          final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
          final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
          final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
          final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
          final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
          final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
          final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
          final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
          final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
          final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
          final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
          // Sized to the number of matching rows. Each row becomes one entity.
          final List<PreppingThawingItem> _result = new ArrayList<PreppingThawingItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PreppingThawingItem _item;
            final Long _tmpCompletedTimeLong;
            if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
              _tmpCompletedTimeLong = null;
            } else {
              _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
            }
            final Long _tmpCountedDateLong;
            if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
              _tmpCountedDateLong = null;
            } else {
              _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
            }
            final Integer _tmpIsAdded_int;
            if (_cursor.isNull(_cursorIndexOfIsAdded)) {
              _tmpIsAdded_int = null;
            } else {
              _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
            }
            // isAdded: NULL gives null, 0 gives false, and any other value gives true.
            final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final Double _tmpUserContainersPercentage;
            if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
              _tmpUserContainersPercentage = null;
            } else {
              _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
            }
            final Integer _tmpPrintedValue;
            if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
              _tmpPrintedValue = null;
            } else {
              _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
            }
            final Integer _tmpReprintedValue;
            if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
              _tmpReprintedValue = null;
            } else {
              _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
            }
            final Integer _tmpNumberOfPrintedLabels;
            if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
              _tmpNumberOfPrintedLabels = null;
            } else {
              _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
            }
            final Double _tmpCountValue;
            if (_cursor.isNull(_cursorIndexOfCountValue)) {
              _tmpCountValue = null;
            } else {
              _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
            }
            final Double _tmpUserContainersValue;
            if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
              _tmpUserContainersValue = null;
            } else {
              _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
            }
            final String _tmpActiveDate;
            if (_cursor.isNull(_cursorIndexOfActiveDate)) {
              _tmpActiveDate = null;
            } else {
              _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
            }
            final String _tmpScheduleKey;
            if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
              _tmpScheduleKey = null;
            } else {
              _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
            }
            final String _tmpInventoryKey;
            if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
              _tmpInventoryKey = null;
            } else {
              _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
            }
            final Double _tmpContainersValue;
            if (_cursor.isNull(_cursorIndexOfContainersValue)) {
              _tmpContainersValue = null;
            } else {
              _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
            }
            final String _tmpCompletedTimeString;
            if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
              _tmpCompletedTimeString = null;
            } else {
              _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
            }
            final String _tmpUnscheduledPreppingKey;
            if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
              _tmpUnscheduledPreppingKey = null;
            } else {
              _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
            }
            final String _tmpCountedDateString;
            if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
              _tmpCountedDateString = null;
            } else {
              _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
            }
            final String _tmpUserKey;
            if (_cursor.isNull(_cursorIndexOfUserKey)) {
              _tmpUserKey = null;
            } else {
              _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            }
            final String _tmpCountingUser;
            if (_cursor.isNull(_cursorIndexOfCountingUser)) {
              _tmpCountingUser = null;
            } else {
              _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
            }
            final String _tmpCambroSize;
            if (_cursor.isNull(_cursorIndexOfCambroSize)) {
              _tmpCambroSize = null;
            } else {
              _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
            }
            final String _tmpActualTotalLoose;
            if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
              _tmpActualTotalLoose = null;
            } else {
              _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
            }
            final String _tmpActualTotalCase;
            if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
              _tmpActualTotalCase = null;
            } else {
              _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
            }
            final String _tmpConfigKey;
            if (_cursor.isNull(_cursorIndexOfConfigKey)) {
              _tmpConfigKey = null;
            } else {
              _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpUpdatedDateString;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
              _tmpUpdatedDateString = null;
            } else {
              _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Long _tmpCreatedDateLong;
            if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
              _tmpCreatedDateLong = null;
            } else {
              _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
            }
            final Long _tmpUpdatedDateLong;
            if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
              _tmpUpdatedDateLong = null;
            } else {
              _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
            }
            // A new entity is built for each row and each emission.
            _item = new PreppingThawingItem();
            _item.setCompletedTimeLong(_tmpCompletedTimeLong);
            _item.setCountedDateLong(_tmpCountedDateLong);
            _item.setAdded(_tmpIsAdded);
            _item.setKey(_tmpKey);
            _item.setUserContainersPercentage(_tmpUserContainersPercentage);
            _item.setPrintedValue(_tmpPrintedValue);
            _item.setReprintedValue(_tmpReprintedValue);
            _item.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
            _item.setCountValue(_tmpCountValue);
            _item.setUserContainersValue(_tmpUserContainersValue);
            _item.setActiveDate(_tmpActiveDate);
            _item.setScheduleKey(_tmpScheduleKey);
            _item.setInventoryKey(_tmpInventoryKey);
            _item.setContainersValue(_tmpContainersValue);
            _item.setCompletedTimeString(_tmpCompletedTimeString);
            _item.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
            _item.setCountedDateString(_tmpCountedDateString);
            _item.setUserKey(_tmpUserKey);
            _item.setCountingUser(_tmpCountingUser);
            _item.setCambroSize(_tmpCambroSize);
            _item.setActualTotalLoose(_tmpActualTotalLoose);
            _item.setActualTotalCase(_tmpActualTotalCase);
            _item.setConfigKey(_tmpConfigKey);
            _item.setStoreNumber(_tmpStoreNumber);
            _item.setUpdatedDateString(_tmpUpdatedDateString);
            _item.setSyncStatus(_tmpSyncStatus);
            _item.setCreatedDateLong(_tmpCreatedDateLong);
            _item.setUpdatedDateLong(_tmpUpdatedDateLong);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor only. The bound statement is kept for the next rerun.
          _cursor.close();
        }
      }

      // Frees the pooled statement once the Callable is collected along with its LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking version of getPreppingItemsByKeys with the same SQL and binding. It returns the list
  // once, on the caller's thread, and that list does not update.
  @Override
  public List<PreppingThawingItem> getPreppingItemsByKeysSync(final String keys, final List<String> inventoryKeys, final String storeNumber) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingThawingItem WHERE scheduleKey = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND inventoryNumber IN (");
    final int _inputSize1 = inventoryKeys == null ? 1 : inventoryKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize1);
    _stringBuilder.append(") AND storeNumber = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (inventoryName = '###' OR itemEstimatedWeight > 0)");
    final String _sql = _stringBuilder.toString();
    // Same argument layout as the LiveData version: the schedule key, then the inventory keys,
    // then the store.
    final int _argCount = 1 + _inputSize1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keys);
    }
    _argIndex++;
    // A null inventory list binds one NULL, so the result is empty.
    if (inventoryKeys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : inventoryKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // Checks that this blocking read is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
      final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
      final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
      final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
      final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
      final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
      final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
      final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
      final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
      final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
      final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
      final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
      final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
      final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
      final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      // Sized from the cursor's row count. The result is empty rather than null when nothing
      // matches.
      final List<PreppingThawingItem> _result = new ArrayList<PreppingThawingItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingThawingItem _item;
        final Long _tmpCompletedTimeLong;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
          _tmpCompletedTimeLong = null;
        } else {
          _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
        }
        final Long _tmpCountedDateLong;
        if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
          _tmpCountedDateLong = null;
        } else {
          _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
        }
        final Integer _tmpIsAdded_int;
        if (_cursor.isNull(_cursorIndexOfIsAdded)) {
          _tmpIsAdded_int = null;
        } else {
          _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
        }
        // isAdded decoding is the same as in the LiveData version, so both give equal entities for
        // a given row.
        final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final Double _tmpUserContainersPercentage;
        if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
          _tmpUserContainersPercentage = null;
        } else {
          _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
        }
        final Integer _tmpPrintedValue;
        if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
          _tmpPrintedValue = null;
        } else {
          _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
        }
        final Integer _tmpReprintedValue;
        if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
          _tmpReprintedValue = null;
        } else {
          _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
        }
        final Integer _tmpNumberOfPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
          _tmpNumberOfPrintedLabels = null;
        } else {
          _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
        }
        final Double _tmpCountValue;
        if (_cursor.isNull(_cursorIndexOfCountValue)) {
          _tmpCountValue = null;
        } else {
          _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
        }
        final Double _tmpUserContainersValue;
        if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
          _tmpUserContainersValue = null;
        } else {
          _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
        }
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpInventoryKey;
        if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
          _tmpInventoryKey = null;
        } else {
          _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
        }
        final Double _tmpContainersValue;
        if (_cursor.isNull(_cursorIndexOfContainersValue)) {
          _tmpContainersValue = null;
        } else {
          _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
        }
        final String _tmpCompletedTimeString;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
          _tmpCompletedTimeString = null;
        } else {
          _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
        }
        final String _tmpUnscheduledPreppingKey;
        if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
          _tmpUnscheduledPreppingKey = null;
        } else {
          _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
        }
        final String _tmpCountedDateString;
        if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
          _tmpCountedDateString = null;
        } else {
          _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
        }
        final String _tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _tmpUserKey = null;
        } else {
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        final String _tmpCountingUser;
        if (_cursor.isNull(_cursorIndexOfCountingUser)) {
          _tmpCountingUser = null;
        } else {
          _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
        }
        final String _tmpCambroSize;
        if (_cursor.isNull(_cursorIndexOfCambroSize)) {
          _tmpCambroSize = null;
        } else {
          _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
        }
        final String _tmpActualTotalLoose;
        if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
          _tmpActualTotalLoose = null;
        } else {
          _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
        }
        final String _tmpActualTotalCase;
        if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
          _tmpActualTotalCase = null;
        } else {
          _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
        }
        final String _tmpConfigKey;
        if (_cursor.isNull(_cursorIndexOfConfigKey)) {
          _tmpConfigKey = null;
        } else {
          _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        // A new entity is filled with every column of the current row.
        _item = new PreppingThawingItem();
        _item.setCompletedTimeLong(_tmpCompletedTimeLong);
        _item.setCountedDateLong(_tmpCountedDateLong);
        _item.setAdded(_tmpIsAdded);
        _item.setKey(_tmpKey);
        _item.setUserContainersPercentage(_tmpUserContainersPercentage);
        _item.setPrintedValue(_tmpPrintedValue);
        _item.setReprintedValue(_tmpReprintedValue);
        _item.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
        _item.setCountValue(_tmpCountValue);
        _item.setUserContainersValue(_tmpUserContainersValue);
        _item.setActiveDate(_tmpActiveDate);
        _item.setScheduleKey(_tmpScheduleKey);
        _item.setInventoryKey(_tmpInventoryKey);
        _item.setContainersValue(_tmpContainersValue);
        _item.setCompletedTimeString(_tmpCompletedTimeString);
        _item.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
        _item.setCountedDateString(_tmpCountedDateString);
        _item.setUserKey(_tmpUserKey);
        _item.setCountingUser(_tmpCountingUser);
        _item.setCambroSize(_tmpCambroSize);
        _item.setActualTotalLoose(_tmpActualTotalLoose);
        _item.setActualTotalCase(_tmpActualTotalCase);
        _item.setConfigKey(_tmpConfigKey);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both freed here, since the list is complete.
      _cursor.close();
      _statement.release();
    }
  }

  // This overload takes no arguments and filters nothing: it returns every row of the table, from
  // all stores and schedules, on the caller's thread.
  @Override
  public List<PreppingThawingItem> getPreppingItemsByKeys() {
    final String _sql = "SELECT * FROM PreppingThawingItem";
    // No placeholders are used, so the pooled query is acquired with a count of 0.
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Checks that this blocking read is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCompletedTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDateShaved");
      final int _cursorIndexOfCountedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateLong");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfUserContainersPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersPercentage");
      final int _cursorIndexOfPrintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "printedValue");
      final int _cursorIndexOfReprintedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reprintedValue");
      final int _cursorIndexOfNumberOfPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPrintedLabels");
      final int _cursorIndexOfCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "countValue");
      final int _cursorIndexOfUserContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userContainersValue");
      final int _cursorIndexOfActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prepedAtDate");
      final int _cursorIndexOfScheduleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleKey");
      final int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryNumber");
      final int _cursorIndexOfContainersValue = CursorUtil.getColumnIndexOrThrow(_cursor, "containersValue");
      final int _cursorIndexOfCompletedTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTimeString");
      final int _cursorIndexOfUnscheduledPreppingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "refPreppedAdHocKey");
      final int _cursorIndexOfCountedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "countedDateString");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfCountingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "countingUser");
      final int _cursorIndexOfCambroSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cambroSize");
      final int _cursorIndexOfActualTotalLoose = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalLoose");
      final int _cursorIndexOfActualTotalCase = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTotalCase");
      final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configKey");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
      // One entity per row of the whole table, so the list grows with the table.
      final List<PreppingThawingItem> _result = new ArrayList<PreppingThawingItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingThawingItem _item;
        final Long _tmpCompletedTimeLong;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeLong)) {
          _tmpCompletedTimeLong = null;
        } else {
          _tmpCompletedTimeLong = _cursor.getLong(_cursorIndexOfCompletedTimeLong);
        }
        final Long _tmpCountedDateLong;
        if (_cursor.isNull(_cursorIndexOfCountedDateLong)) {
          _tmpCountedDateLong = null;
        } else {
          _tmpCountedDateLong = _cursor.getLong(_cursorIndexOfCountedDateLong);
        }
        final Integer _tmpIsAdded_int;
        if (_cursor.isNull(_cursorIndexOfIsAdded)) {
          _tmpIsAdded_int = null;
        } else {
          _tmpIsAdded_int = _cursor.getInt(_cursorIndexOfIsAdded);
        }
        // isAdded decoding: NULL gives null, 0 gives false, and any other value gives true.
        final Boolean _tmpIsAdded = _tmpIsAdded_int == null ? null : _tmpIsAdded_int != 0;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final Double _tmpUserContainersPercentage;
        if (_cursor.isNull(_cursorIndexOfUserContainersPercentage)) {
          _tmpUserContainersPercentage = null;
        } else {
          _tmpUserContainersPercentage = _cursor.getDouble(_cursorIndexOfUserContainersPercentage);
        }
        final Integer _tmpPrintedValue;
        if (_cursor.isNull(_cursorIndexOfPrintedValue)) {
          _tmpPrintedValue = null;
        } else {
          _tmpPrintedValue = _cursor.getInt(_cursorIndexOfPrintedValue);
        }
        final Integer _tmpReprintedValue;
        if (_cursor.isNull(_cursorIndexOfReprintedValue)) {
          _tmpReprintedValue = null;
        } else {
          _tmpReprintedValue = _cursor.getInt(_cursorIndexOfReprintedValue);
        }
        final Integer _tmpNumberOfPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNumberOfPrintedLabels)) {
          _tmpNumberOfPrintedLabels = null;
        } else {
          _tmpNumberOfPrintedLabels = _cursor.getInt(_cursorIndexOfNumberOfPrintedLabels);
        }
        final Double _tmpCountValue;
        if (_cursor.isNull(_cursorIndexOfCountValue)) {
          _tmpCountValue = null;
        } else {
          _tmpCountValue = _cursor.getDouble(_cursorIndexOfCountValue);
        }
        final Double _tmpUserContainersValue;
        if (_cursor.isNull(_cursorIndexOfUserContainersValue)) {
          _tmpUserContainersValue = null;
        } else {
          _tmpUserContainersValue = _cursor.getDouble(_cursorIndexOfUserContainersValue);
        }
        final String _tmpActiveDate;
        if (_cursor.isNull(_cursorIndexOfActiveDate)) {
          _tmpActiveDate = null;
        } else {
          _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        }
        final String _tmpScheduleKey;
        if (_cursor.isNull(_cursorIndexOfScheduleKey)) {
          _tmpScheduleKey = null;
        } else {
          _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleKey);
        }
        final String _tmpInventoryKey;
        if (_cursor.isNull(_cursorIndexOfInventoryKey)) {
          _tmpInventoryKey = null;
        } else {
          _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
        }
        final Double _tmpContainersValue;
        if (_cursor.isNull(_cursorIndexOfContainersValue)) {
          _tmpContainersValue = null;
        } else {
          _tmpContainersValue = _cursor.getDouble(_cursorIndexOfContainersValue);
        }
        final String _tmpCompletedTimeString;
        if (_cursor.isNull(_cursorIndexOfCompletedTimeString)) {
          _tmpCompletedTimeString = null;
        } else {
          _tmpCompletedTimeString = _cursor.getString(_cursorIndexOfCompletedTimeString);
        }
        final String _tmpUnscheduledPreppingKey;
        if (_cursor.isNull(_cursorIndexOfUnscheduledPreppingKey)) {
          _tmpUnscheduledPreppingKey = null;
        } else {
          _tmpUnscheduledPreppingKey = _cursor.getString(_cursorIndexOfUnscheduledPreppingKey);
        }
        final String _tmpCountedDateString;
        if (_cursor.isNull(_cursorIndexOfCountedDateString)) {
          _tmpCountedDateString = null;
        } else {
          _tmpCountedDateString = _cursor.getString(_cursorIndexOfCountedDateString);
        }
        final String _tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _tmpUserKey = null;
        } else {
          _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        }
        final String _tmpCountingUser;
        if (_cursor.isNull(_cursorIndexOfCountingUser)) {
          _tmpCountingUser = null;
        } else {
          _tmpCountingUser = _cursor.getString(_cursorIndexOfCountingUser);
        }
        final String _tmpCambroSize;
        if (_cursor.isNull(_cursorIndexOfCambroSize)) {
          _tmpCambroSize = null;
        } else {
          _tmpCambroSize = _cursor.getString(_cursorIndexOfCambroSize);
        }
        final String _tmpActualTotalLoose;
        if (_cursor.isNull(_cursorIndexOfActualTotalLoose)) {
          _tmpActualTotalLoose = null;
        } else {
          _tmpActualTotalLoose = _cursor.getString(_cursorIndexOfActualTotalLoose);
        }
        final String _tmpActualTotalCase;
        if (_cursor.isNull(_cursorIndexOfActualTotalCase)) {
          _tmpActualTotalCase = null;
        } else {
          _tmpActualTotalCase = _cursor.getString(_cursorIndexOfActualTotalCase);
        }
        final String _tmpConfigKey;
        if (_cursor.isNull(_cursorIndexOfConfigKey)) {
          _tmpConfigKey = null;
        } else {
          _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpUpdatedDateString;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateString)) {
          _tmpUpdatedDateString = null;
        } else {
          _tmpUpdatedDateString = _cursor.getString(_cursorIndexOfUpdatedDateString);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final Long _tmpCreatedDateLong;
        if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
          _tmpCreatedDateLong = null;
        } else {
          _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
        }
        final Long _tmpUpdatedDateLong;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
          _tmpUpdatedDateLong = null;
        } else {
          _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
        }
        // Each row becomes a new entity holding all 28 columns.
        _item = new PreppingThawingItem();
        _item.setCompletedTimeLong(_tmpCompletedTimeLong);
        _item.setCountedDateLong(_tmpCountedDateLong);
        _item.setAdded(_tmpIsAdded);
        _item.setKey(_tmpKey);
        _item.setUserContainersPercentage(_tmpUserContainersPercentage);
        _item.setPrintedValue(_tmpPrintedValue);
        _item.setReprintedValue(_tmpReprintedValue);
        _item.setNumberOfPrintedLabels(_tmpNumberOfPrintedLabels);
        _item.setCountValue(_tmpCountValue);
        _item.setUserContainersValue(_tmpUserContainersValue);
        _item.setActiveDate(_tmpActiveDate);
        _item.setScheduleKey(_tmpScheduleKey);
        _item.setInventoryKey(_tmpInventoryKey);
        _item.setContainersValue(_tmpContainersValue);
        _item.setCompletedTimeString(_tmpCompletedTimeString);
        _item.setUnscheduledPreppingKey(_tmpUnscheduledPreppingKey);
        _item.setCountedDateString(_tmpCountedDateString);
        _item.setUserKey(_tmpUserKey);
        _item.setCountingUser(_tmpCountingUser);
        _item.setCambroSize(_tmpCambroSize);
        _item.setActualTotalLoose(_tmpActualTotalLoose);
        _item.setActualTotalCase(_tmpActualTotalCase);
        _item.setConfigKey(_tmpConfigKey);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the type converters this DAO needs from Room. The list is empty because every column
  // uses a built-in type: integers, doubles or text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
