/*
 * Stores and reads PreppingSettingsRevision rows in one SQLite table through Room, matching the
 * eight columns to the entity's getters and setters by column name. Writes go through one INSERT
 * OR REPLACE adapter and two reusable statements, all built in the constructor. Reads take a
 * pooled query, bind arguments in placeholder order, walk a cursor and rebuild the entities. Every
 * database method first asserts that it is not inside a suspending transaction, and each write
 * runs in its own transaction that commits only after its statement succeeds. Pooled queries and
 * shared statements are released in finally blocks, so each call returns what it borrowed even
 * when it throws.
 */
package com.bridabex.goops.database.interfaces.prepping;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements PreppingRevisionDao against a single RoomDatabase. Its only state is the database
 * handle and three statement helpers created once in the constructor, so one instance can serve
 * every call for the lifetime of that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreppingRevisionDao_Impl implements PreppingRevisionDao {
  // Database that every method runs against; it supplies transactions, the query used by
  // DBUtil.query, and the statements held by the helpers below.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE; saveRevisions and createPreppingRevision both
  // use it, so both follow the same column binding.
  private final EntityInsertionAdapter<PreppingSettingsRevision> __insertionAdapterOfPreppingSettingsRevision;
  // Reusable compiled DELETE for deletePreppingSettingsRevisionBeforeDate; each call must acquire
  // it, bind it and release it.
  private final SharedSQLiteStatement __preparedStmtOfDeletePreppingSettingsRevisionBeforeDate;
  // Reusable compiled UPDATE for updatePreppingSettingsRevisionSync, used with the same
  // acquire-and-release pattern as the delete.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreppingSettingsRevisionSync;

  // Builds the three write helpers up front. Each helper compiles its SQL only when a statement is
  // first acquired, so construction itself runs no SQL.
  public PreppingRevisionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies both the SQL text and the binding for one entity; createQuery
    // gives the statement to compile and bind runs once for every entity inserted.
    this.__insertionAdapterOfPreppingSettingsRevision = new EntityInsertionAdapter<PreppingSettingsRevision>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a new row that collides with an existing row on a primary-key or unique
        // constraint removes that row first, so saving a revision again overwrites it instead of
        // failing. The eight placeholders must stay in the same order as the bind indexes below.
        return "INSERT OR REPLACE INTO `PreppingSettingsRevision` (`revisionKey`,`rawJson`,`eTag`,`storeNumber`,`updatedDateString`,`syncMetadata_syncStatus`,`createdAt`,`date`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Binds one entity to placeholders 1 to 8 in the INSERT's column order. Each getter is
      // tested for null so that a missing value is stored as SQL NULL, instead of failing when a
      // null Integer or Long is unboxed for bindLong or a null String is passed to bindString.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final PreppingSettingsRevision entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getRawJson() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRawJson());
        }
        if (entity.getEtag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEtag());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreNumber());
        }
        if (entity.getUpdatedDateString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedDateString());
        }
        // Columns 6 to 8 are numeric: the boxed Integer and Long values are widened to long for
        // bindLong, so a sync status of 3 is stored as the integer 3.
        if (entity.getSyncStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSyncStatus());
        }
        if (entity.getCreatedDateLong() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatedDateLong());
        }
        // The column named date receives getUpdatedDateLong, while createdAt receives
        // getCreatedDateLong. The queries below that sort or delete by date therefore act on this
        // updated value, not on the creation time.
        if (entity.getUpdatedDateLong() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUpdatedDateLong());
        }
      }
    };
    // Deletes every row whose date value is strictly below the bound. Rows with a NULL date are
    // kept, because NULL < ? is never true in SQL.
    this.__preparedStmtOfDeletePreppingSettingsRevisionBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PreppingSettingsRevision WHERE date < ?";
        return _query;
      }
    };
    // Both placeholders refer to the same column: the first is the new value in SET, and the
    // second is the value a row must currently hold to be changed.
    this.__preparedStmtOfUpdatePreppingSettingsRevisionSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PreppingSettingsRevision SET syncMetadata_syncStatus = ? WHERE syncMetadata_syncStatus = ?";
        return _query;
      }
    };
  }

  // BETWEEN is inclusive at both ends and filters on createdAt, while the sort uses date, so the
  // list holds at most one row. That row is, among the store's rows created within [startDate,
  // endDate], the one with the largest date. For createdAt values 100, 150 and 250 and a range of
  // 100 to 200, only the first two qualify, and whichever has the greater date is returned. A
  // start above the end matches nothing and yields an empty list.
  @Override
  public List<PreppingSettingsRevision> getPreppingRevisionsBetweenDates(final String storeNumber, final long startDate, final long endDate) {
    final String _sql = "SELECT * FROM PreppingSettingsRevision WHERE createdAt BETWEEN ? AND ? AND storeNumber = ? ORDER BY date DESC LIMIT 1";
    final int _argCount = 3;
    // Takes a query object from Room's shared pool with room for three arguments; release in the
    // finally block returns it, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Placeholders are numbered from 1 and bound in the order they appear in the SQL: start, end,
    // then store number.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex++;
    _statement.bindLong(_argIndex, endDate);
    _argIndex++;
    // A null store number binds SQL NULL; since storeNumber = NULL is never true, the query then
    // returns an empty list.
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    // Throws IllegalStateException if a suspending transaction is active and this call does not
    // belong to it, before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal, so
    // rows are read straight from the live cursor until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the order in which SELECT * returns columns. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Sized to the row count, which LIMIT 1 keeps at zero or one here.
      final List<PreppingSettingsRevision> _result = new ArrayList<PreppingSettingsRevision>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingSettingsRevision _item;
        final String _tmpKey;
        // Each column is tested with isNull first because getString, getInt and getLong cannot
        // report NULL themselves. The numeric getters would turn NULL into 0, which must not reach
        // the boxed fields.
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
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
        // The entity is filled through setters only after all columns are read. The setters mirror
        // the adapter's binding, so a saved revision reads back with the same values.
        _item = new PreppingSettingsRevision();
        _item.setKey(_tmpKey);
        _item.setRawJson(_tmpRawJson);
        _item.setEtag(_tmpEtag);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so a failed
      // read neither leaks the cursor nor keeps the query out of the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Matches createdAt exactly for one store, sorts by date descending and keeps one row, so the
  // result is either empty or a single-element list. Unlike getPreppingRevisionsCreatedDate, which
  // sorts by createdAt, this variant uses the date column to choose among rows with equal
  // createdAt values.
  @Override
  public List<PreppingSettingsRevision> getPreppingRevisionscreatedDate(final String storeNumber, final long createdDateLong) {
    final String _sql = "SELECT * FROM PreppingSettingsRevision WHERE createdAt = ? AND storeNumber = ? ORDER BY date DESC LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // createdDateLong fills placeholder 1 and the store number fills placeholder 2, matching their
    // order in the WHERE clause.
    _statement.bindLong(_argIndex, createdDateLong);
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
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Holds at most one element because of LIMIT 1.
      final List<PreppingSettingsRevision> _result = new ArrayList<PreppingSettingsRevision>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingSettingsRevision _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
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
        _item = new PreppingSettingsRevision();
        _item.setKey(_tmpKey);
        _item.setRawJson(_tmpRawJson);
        _item.setEtag(_tmpEtag);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row for the store created at or after createdDateLong, sorted by date descending
  // and with no limit. The first element has the largest date and the last the smallest. With
  // createdAt values 50, 100 and 120 and a bound of 100, the rows created at 100 and 120 are
  // returned. Rows whose date is NULL sort to the end, because SQLite places NULL below every
  // value.
  @Override
  public List<PreppingSettingsRevision> getOldestPreppingRevision(final String number, final long createdDateLong) {
    final String _sql = "SELECT * FROM PreppingSettingsRevision WHERE createdAt >= ? AND storeNumber = ? ORDER BY date DESC";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createdDateLong);
    _argIndex++;
    // The store argument here is named number; a null binds SQL NULL and matches no rows.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // The query runs only after both arguments are bound; the cursor reflects these values alone.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Unlike the LIMIT 1 queries, this list can hold many revisions, and the whole result is
      // read into memory before the method returns.
      final List<PreppingSettingsRevision> _result = new ArrayList<PreppingSettingsRevision>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingSettingsRevision _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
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
        _item = new PreppingSettingsRevision();
        _item.setKey(_tmpKey);
        _item.setRawJson(_tmpRawJson);
        _item.setEtag(_tmpEtag);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts the whole list in one transaction, so either every revision is written or, if any
  // insert throws, none is. In that case the finally block ends the transaction without it being
  // marked successful, which rolls it back. An empty list commits a transaction that writes
  // nothing.
  @Override
  public void saveRevisions(final List<PreppingSettingsRevision> preppingSettingsRevision) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is bound by the adapter and executed with OR REPLACE. If two entries in the
      // list collide on a key, the later one is the one left stored.
      __insertionAdapterOfPreppingSettingsRevision.insert(preppingSettingsRevision);
      // Success must be marked after the insert. If the insert throws, this line is skipped and
      // endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PreppingSettingsRevision> getPreppingRevisions(final String storeNumber, final List<String> revisionKeys) {
    // The SQL is built on each call because the IN list needs one placeholder per key, so the text
    // depends on the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingSettingsRevision WHERE revisionKey IN (");
    // A null list still gets one placeholder, which is bound to NULL below, so the SQL stays valid
    // and matches nothing. For two keys the SQL reads ... IN (?,?) AND storeNumber = ? ORDER BY
    // createdAt DESC.
    final int _inputSize0 = revisionKeys == null ? 1 : revisionKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(") AND storeNumber = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY createdAt DESC");
    final String _sql = _stringBuilder.toString();
    // One extra argument holds the store number after the keys: two keys give 3 arguments, and a
    // null list gives 2. A very long list can exceed SQLite's limit on bound parameters.
    final int _argCount = _inputSize0 + 1;
    // The pooled query is acquired with this exact argument count, which must equal the number of
    // ? in the built SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding walks the keys in list order and fills placeholders 1 to n. A null key binds NULL
    // and matches no row. A duplicate key only repeats a value in the IN list and does not
    // duplicate result rows.
    if (revisionKeys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : revisionKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The store number always takes the last placeholder, n+1, so it must be bound after all the
    // keys.
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Results come newest first by createdAt. Keys with no stored row for this store are simply
      // absent, so the list can be shorter than revisionKeys.
      final List<PreppingSettingsRevision> _result = new ArrayList<PreppingSettingsRevision>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingSettingsRevision _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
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
        _item = new PreppingSettingsRevision();
        _item.setKey(_tmpKey);
        _item.setRawJson(_tmpRawJson);
        _item.setEtag(_tmpEtag);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads only the eTag column of the store's matching rows, newest createdAt first, and looks at
  // the first row alone.
  @Override
  public Integer checkIfEtagExistsInPreppingRevisions(final String etag, final String number) {
    final String _sql = "SELECT eTag FROM PreppingSettingsRevision WHERE eTag = ? AND storeNumber = ? ORDER BY createdAt DESC";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null etag binds NULL; since eTag = NULL is never true, the method then returns null.
    if (etag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, etag);
    }
    _argIndex++;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // An empty cursor gives null. A matching row's eTag equals a non-null argument, so a match
      // always yields a non-null Integer. Only this null-or-not outcome tells whether the etag is
      // stored for the store.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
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

  // Single-entity form of saveRevisions: the same OR REPLACE adapter inside its own transaction,
  // so a collision on a key overwrites the stored revision.
  @Override
  public void createPreppingRevision(final PreppingSettingsRevision revision) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      __insertionAdapterOfPreppingSettingsRevision.insert(revision);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up one revision by key within a store. No ORDER BY or LIMIT is given, so if several rows
  // matched, SQLite decides which one moveToFirst reaches; only that first row is mapped.
  @Override
  public PreppingSettingsRevision getPreppingRevision(final String storeNumber, final String revisionKey) {
    final String _sql = "SELECT * FROM PreppingSettingsRevision WHERE revisionKey = ? AND storeNumber = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // revisionKey binds first and storeNumber second, the reverse of the method's parameter order,
    // because placeholders follow the WHERE clause.
    if (revisionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, revisionKey);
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
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final PreppingSettingsRevision _result;
      // An empty cursor returns null rather than an empty entity, so callers must check for null.
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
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
        _result = new PreppingSettingsRevision();
        _result.setKey(_tmpKey);
        _result.setRawJson(_tmpRawJson);
        _result.setEtag(_tmpEtag);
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
      _statement.release();
    }
  }

  // Fetches revisions by key across all stores, with no store filter and no ORDER BY, so the query
  // does not define the order of the returned list.
  @Override
  public List<PreppingSettingsRevision> fetchPreppingSettingsRevisions(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PreppingSettingsRevision WHERE revisionKey IN (");
    final int _inputSize0 = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // As in getPreppingRevisions, a null list becomes a single NULL placeholder and matches
    // nothing. Here the argument count equals the list size because no other placeholder follows
    // the IN list.
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<PreppingSettingsRevision> _result = new ArrayList<PreppingSettingsRevision>(_cursor.getCount());
      // Produces one entity per matching row, whatever store it belongs to; each stored row
      // appears at most once even if its key is repeated in the argument.
      while (_cursor.moveToNext()) {
        final PreppingSettingsRevision _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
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
        _item = new PreppingSettingsRevision();
        _item.setKey(_tmpKey);
        _item.setRawJson(_tmpRawJson);
        _item.setEtag(_tmpEtag);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all of the store's rows whose createdAt equals createdDateLong exactly, with no LIMIT.
  // Every returned row shares that createdAt, so the ORDER BY does not fix their order relative to
  // each other.
  @Override
  public List<PreppingSettingsRevision> getPreppingRevisionscreatedDateForSettings(final String storeNumber, final long createdDateLong) {
    final String _sql = "SELECT * FROM PreppingSettingsRevision WHERE createdAt = ? AND storeNumber = ? ORDER BY createdAt DESC";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createdDateLong);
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
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Can hold several revisions created at the same instant for the store.
      final List<PreppingSettingsRevision> _result = new ArrayList<PreppingSettingsRevision>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingSettingsRevision _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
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
        _item = new PreppingSettingsRevision();
        _item.setKey(_tmpKey);
        _item.setRawJson(_tmpRawJson);
        _item.setEtag(_tmpEtag);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as getPreppingRevisionscreatedDateForSettings, but limited to one row and returned
  // as a single entity, or as null when no row has that exact createdAt for the store.
  @Override
  public PreppingSettingsRevision getPreppingRevisionsCreatedDate(final String storeNumber, final long createdDateLong) {
    final String _sql = "SELECT * FROM PreppingSettingsRevision WHERE createdAt = ? AND storeNumber = ? ORDER BY createdAt DESC LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createdDateLong);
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
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final PreppingSettingsRevision _result;
      // Only the first row is read. When several rows tie on createdAt, SQLite decides which of
      // them comes first.
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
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
        _result = new PreppingSettingsRevision();
        _result.setKey(_tmpKey);
        _result.setRawJson(_tmpRawJson);
        _result.setEtag(_tmpEtag);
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
      _statement.release();
    }
  }

  // Finds the newest revision by createdAt that carries the given eTag for the store, or null if
  // there is none. A null etag or number binds NULL and therefore returns null.
  @Override
  public PreppingSettingsRevision getPreppingSettingsRevisionByEtag(final String etag, final String number) {
    final String _sql = "SELECT * FROM PreppingSettingsRevision WHERE eTag = ? AND storeNumber = ? ORDER BY createdAt DESC LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (etag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, etag);
    }
    _argIndex++;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final PreppingSettingsRevision _result;
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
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
        _result = new PreppingSettingsRevision();
        _result.setKey(_tmpKey);
        _result.setRawJson(_tmpRawJson);
        _result.setEtag(_tmpEtag);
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
      _statement.release();
    }
  }

  // Returns the store's revision with the largest createdAt, or null when the store has none.
  // SQLite orders NULL below every value, so in this descending sort rows with a NULL createdAt
  // come only after all dated rows.
  @Override
  public PreppingSettingsRevision getLatestPreppingSettingsRevision(final String storeNumber) {
    final String _sql = "SELECT * FROM PreppingSettingsRevision WHERE storeNumber = ? ORDER BY createdAt DESC LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null store number matches no rows and yields null.
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final PreppingSettingsRevision _result;
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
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
        _result = new PreppingSettingsRevision();
        _result.setKey(_tmpKey);
        _result.setRawJson(_tmpRawJson);
        _result.setEtag(_tmpEtag);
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
      _statement.release();
    }
  }

  // Deletes revisions whose date column is below the given value and returns how many rows were
  // removed. For stored dates 100, 200 and 300 and a date of 200, only the row at 100 is deleted
  // and 1 is returned.
  @Override
  public int deletePreppingSettingsRevisionBeforeDate(final long date) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled DELETE, or a fresh one if another caller holds it; it
    // is bound before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePreppingSettingsRevisionBeforeDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    _argIndex++;
    try {
      // The transaction commits only when executeUpdateDelete returns. An exception skips
      // setTransactionSuccessful, and endTransaction rolls the delete back.
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so that the shared statement goes back to its helper even if
      // beginTransaction itself throws.
      __preparedStmtOfDeletePreppingSettingsRevisionBeforeDate.release(_stmt);
    }
  }

  // Returns every revision whose sync status equals the argument, across all stores and in no
  // defined order. A null status binds NULL, which matches nothing, so rows with a NULL status
  // cannot be fetched this way.
  @Override
  public List<PreppingSettingsRevision> fetchUnsyncedPreppingSettingsRevision(final Integer syncStatus) {
    final String _sql = "SELECT * FROM PreppingSettingsRevision WHERE syncMetadata_syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, syncStatus);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // The filter is plain equality on the value the caller passes; this method itself gives no
    // status value any special meaning.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionKey");
      final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJson");
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfUpdatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateString");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMetadata_syncStatus");
      final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<PreppingSettingsRevision> _result = new ArrayList<PreppingSettingsRevision>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PreppingSettingsRevision _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpRawJson;
        if (_cursor.isNull(_cursorIndexOfRawJson)) {
          _tmpRawJson = null;
        } else {
          _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
        }
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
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
        _item = new PreppingSettingsRevision();
        _item.setKey(_tmpKey);
        _item.setRawJson(_tmpRawJson);
        _item.setEtag(_tmpEtag);
        _item.setStoreNumber(_tmpStoreNumber);
        _item.setUpdatedDateString(_tmpUpdatedDateString);
        _item.setSyncStatus(_tmpSyncStatus);
        _item.setCreatedDateLong(_tmpCreatedDateLong);
        _item.setUpdatedDateLong(_tmpUpdatedDateLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Moves all rows from one sync status to another in a single statement and returns the number of
  // rows changed. For oldSync 0 and newSyncStatus 1, every row at 0 becomes 1, and the count of
  // those rows is returned.
  @Override
  public int updatePreppingSettingsRevisionSync(final Integer oldSync, final Integer newSyncStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreppingSettingsRevisionSync.acquire();
    // Values are bound in placeholder order, not argument order: newSyncStatus fills the SET
    // placeholder first and oldSync the WHERE placeholder second. Swapping them would change a
    // different set of rows.
    int _argIndex = 1;
    // A null newSyncStatus sets the column to NULL on the matched rows.
    if (newSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newSyncStatus);
    }
    _argIndex++;
    // A null oldSync matches no rows, so the call changes nothing and returns 0.
    if (oldSync == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldSync);
    }
    _argIndex++;
    try {
      // Follows the same transaction pattern as the delete: it commits only after the update
      // succeeds and rolls back otherwise.
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back in every case, including when the update or the transaction
      // throws.
      __preparedStmtOfUpdatePreppingSettingsRevisionSync.release(_stmt);
    }
  }

  // Reports that this DAO needs no Room type converters; each column maps directly to a String,
  // Integer or Long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
