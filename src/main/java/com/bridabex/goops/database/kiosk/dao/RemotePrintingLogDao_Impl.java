/*
 * Stores and queries rows of remote_printing_log, whose createdDate holds epoch milliseconds. The
 * SQL divides those by 1000 and turns them into local calendar days. The constructor builds two
 * shared statements (clear the table, purge older days) and three entity adapters once for reuse.
 * Write methods each run in their own transaction and release any borrowed statement in a finally
 * block. Readers can list all rows, count them, list distinct days newest first, or fetch one
 * day's rows newest first, optionally paged. getObsoleteDate derives a cutoff day from the newest
 * N rows.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemotePrintingLogDao_Impl extends RemotePrintingLogDao {
  private final RoomDatabase __db;

  // Shared statements are compiled once and lent out by acquire. Each use must call release so the
  // statement can be lent again.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;
  private final SharedSQLiteStatement __preparedStmtOfDeleteItemsOlderThanDate;
  private final EntityInsertionAdapter<RemotePrintingLog> __insertionAdapterOfRemotePrintingLog;
  private final EntityDeletionOrUpdateAdapter<RemotePrintingLog> __updateAdapterOfRemotePrintingLog;
  private final EntityDeletionOrUpdateAdapter<RemotePrintingLog> __deletionAdapterOfRemotePrintingLog;

  public RemotePrintingLogDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE from remote_printing_log";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItemsOlderThanDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares local calendar days, not instants. A row at 23:59 on the day before the cutoff
        // is deleted, while one at 00:01 on the cutoff day is kept. Example: a cutoff of
        // 1700000000000 ms becomes 1700000000 seconds and then that moment's local date. Every row
        // on an earlier local date goes. The "is null" branch is needed because date(NULL) is
        // NULL, which the comparison alone would never match.
        final String _query = "DELETE FROM remote_printing_log WHERE date(createdDate/ 1000, 'unixepoch', 'localtime') < date(?/ 1000, 'unixepoch', 'localtime') OR createdDate is null";
        return _query;
      }
    };
    this.__insertionAdapterOfRemotePrintingLog = new EntityInsertionAdapter<RemotePrintingLog>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a key or constraint conflict throw instead of overwriting the existing
        // log row.
        return "INSERT OR ABORT INTO `remote_printing_log` (`id`,`createdDate`,`type`,`param`,`message`,`ip`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final RemotePrintingLog entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // createdDate and type are bound without null checks. The three text fields bind SQL NULL
        // when absent.
        statement.bindLong(2, entity.getCreatedDate());
        statement.bindLong(3, entity.getType());
        if (entity.getParam() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getParam());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMessage());
        }
        if (entity.getIp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIp());
        }
      }
    };
    this.__updateAdapterOfRemotePrintingLog = new EntityDeletionOrUpdateAdapter<RemotePrintingLog>(__db) {
      @Override
      protected String createQuery() {
        // The id is written back unchanged, and the row is located by that same id in parameter 7.
        return "UPDATE OR ABORT `remote_printing_log` SET `id` = ?,`createdDate` = ?,`type` = ?,`param` = ?,`message` = ?,`ip` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final RemotePrintingLog entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getCreatedDate());
        statement.bindLong(3, entity.getType());
        if (entity.getParam() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getParam());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMessage());
        }
        if (entity.getIp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIp());
        }
        // With a null id the WHERE clause becomes "id = NULL", which matches no row, so nothing is
        // updated.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfRemotePrintingLog = new EntityDeletionOrUpdateAdapter<RemotePrintingLog>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `remote_printing_log` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final RemotePrintingLog entity) {
        // A null id likewise deletes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  @Override
  public void nukeTable() {
    // The order is: assert, borrow the statement, then run it in a transaction. The inner finally
    // ends the transaction, committing only if the delete returned. The outer finally returns the
    // statement even if the transaction throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    int _argIndex = 1;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<RemotePrintingLog> getAll() {
    final String _sql = "SELECT * from remote_printing_log";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing. The field then keeps
      // its default: an empty string for id, 0 for createdDate and type, and null for the rest.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndex(_cursor, "param");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(_cursor, "message");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndex(_cursor, "ip");
      // getCount presizes the list to the number of result rows.
      final List<RemotePrintingLog> _result = new ArrayList<RemotePrintingLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemotePrintingLog _item;
        // The empty string covers only a missing id column. A present but NULL id still comes back
        // as null.
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        long _tmpCreatedDate = 0L;
        if (_cursorIndexOfCreatedDate != -1) {
          final long _tmpCreatedDate_c;
          // Read without an isNull check, unlike the text fields, so a NULL createdDate is not
          // returned as null.
          _tmpCreatedDate_c = _cursor.getLong(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = _tmpCreatedDate_c;
        }
        int _tmpType = 0;
        if (_cursorIndexOfType != -1) {
          final int _tmpType_c;
          _tmpType_c = _cursor.getInt(_cursorIndexOfType);
          _tmpType = _tmpType_c;
        }
        String _tmpParam = null;
        if (_cursorIndexOfParam != -1) {
          final String _tmpParam_c;
          if (_cursor.isNull(_cursorIndexOfParam)) {
            _tmpParam_c = null;
          } else {
            _tmpParam_c = _cursor.getString(_cursorIndexOfParam);
          }
          _tmpParam = _tmpParam_c;
        }
        String _tmpMessage = null;
        if (_cursorIndexOfMessage != -1) {
          final String _tmpMessage_c;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage_c = null;
          } else {
            _tmpMessage_c = _cursor.getString(_cursorIndexOfMessage);
          }
          _tmpMessage = _tmpMessage_c;
        }
        String _tmpIp = null;
        if (_cursorIndexOfIp != -1) {
          final String _tmpIp_c;
          if (_cursor.isNull(_cursorIndexOfIp)) {
            _tmpIp_c = null;
          } else {
            _tmpIp_c = _cursor.getString(_cursorIndexOfIp);
          }
          _tmpIp = _tmpIp_c;
        }
        // Each row becomes a new log object appended in cursor order. This query has no ORDER BY,
        // so that order is unspecified.
        _item = new RemotePrintingLog(_tmpId, _tmpCreatedDate, _tmpType, _tmpParam, _tmpMessage, _tmpIp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM remote_printing_log";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns exactly one row even for an empty table, giving 0. The else branch is
      // only a fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllAvailableDates() {
    // Milliseconds become seconds and then local YYYY-MM-DD text, so sorting these strings DESC is
    // chronological, newest first. DISTINCT collapses a day's rows into one entry: rows at 09:00
    // and 18:00 on the same local day yield one date. A row with a null createdDate produces a
    // null date, which the loop keeps as a null entry.
    final String _sql = "SELECT DISTINCT date(k.createdDate/1000, 'unixepoch', 'localtime') date FROM remote_printing_log k ORDER BY date(k.createdDate/1000, 'unixepoch', 'localtime') DESC";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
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
  public List<RemotePrintingLog> getItemsByDate(final String selectedDate) {
    // selectedDate must match the YYYY-MM-DD text that date() produces, such as a value from
    // getAllAvailableDates. A null binds NULL, which equals nothing, so the result is an empty
    // list.
    final String _sql = "SELECT k.* FROM remote_printing_log k WHERE date(k.createdDate/1000, 'unixepoch', 'localtime')=? ORDER BY k.createdDate DESC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (selectedDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selectedDate);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up leniently, with the same defaults as getAll when a column is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndex(_cursor, "param");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(_cursor, "message");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndex(_cursor, "ip");
      final List<RemotePrintingLog> _result = new ArrayList<RemotePrintingLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemotePrintingLog _item;
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        long _tmpCreatedDate = 0L;
        if (_cursorIndexOfCreatedDate != -1) {
          final long _tmpCreatedDate_c;
          _tmpCreatedDate_c = _cursor.getLong(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = _tmpCreatedDate_c;
        }
        int _tmpType = 0;
        if (_cursorIndexOfType != -1) {
          final int _tmpType_c;
          _tmpType_c = _cursor.getInt(_cursorIndexOfType);
          _tmpType = _tmpType_c;
        }
        String _tmpParam = null;
        if (_cursorIndexOfParam != -1) {
          final String _tmpParam_c;
          if (_cursor.isNull(_cursorIndexOfParam)) {
            _tmpParam_c = null;
          } else {
            _tmpParam_c = _cursor.getString(_cursorIndexOfParam);
          }
          _tmpParam = _tmpParam_c;
        }
        String _tmpMessage = null;
        if (_cursorIndexOfMessage != -1) {
          final String _tmpMessage_c;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage_c = null;
          } else {
            _tmpMessage_c = _cursor.getString(_cursorIndexOfMessage);
          }
          _tmpMessage = _tmpMessage_c;
        }
        String _tmpIp = null;
        if (_cursorIndexOfIp != -1) {
          final String _tmpIp_c;
          if (_cursor.isNull(_cursorIndexOfIp)) {
            _tmpIp_c = null;
          } else {
            _tmpIp_c = _cursor.getString(_cursorIndexOfIp);
          }
          _tmpIp = _tmpIp_c;
        }
        _item = new RemotePrintingLog(_tmpId, _tmpCreatedDate, _tmpType, _tmpParam, _tmpMessage, _tmpIp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemotePrintingLog> getItemsByDateAndOffset(final String selectedDate, final int offset, final int countRecordForLoading) {
    // The placeholders run date, LIMIT, OFFSET, so countRecordForLoading is bound second and
    // offset third, unlike the parameter order. Example: offset 20 and count 10 return that day's
    // rows 21 to 30, newest first.
    final String _sql = "SELECT k.* FROM remote_printing_log k WHERE date(k.createdDate/1000, 'unixepoch', 'localtime')=? ORDER BY k.createdDate DESC LIMIT ? OFFSET ?";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (selectedDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selectedDate);
    }
    _argIndex++;
    // LIMIT takes the page size.
    _statement.bindLong(_argIndex, countRecordForLoading);
    _argIndex++;
    // OFFSET takes the number of rows to skip.
    _statement.bindLong(_argIndex, offset);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndex(_cursor, "param");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(_cursor, "message");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndex(_cursor, "ip");
      final List<RemotePrintingLog> _result = new ArrayList<RemotePrintingLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemotePrintingLog _item;
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        long _tmpCreatedDate = 0L;
        if (_cursorIndexOfCreatedDate != -1) {
          final long _tmpCreatedDate_c;
          _tmpCreatedDate_c = _cursor.getLong(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = _tmpCreatedDate_c;
        }
        int _tmpType = 0;
        if (_cursorIndexOfType != -1) {
          final int _tmpType_c;
          _tmpType_c = _cursor.getInt(_cursorIndexOfType);
          _tmpType = _tmpType_c;
        }
        String _tmpParam = null;
        if (_cursorIndexOfParam != -1) {
          final String _tmpParam_c;
          if (_cursor.isNull(_cursorIndexOfParam)) {
            _tmpParam_c = null;
          } else {
            _tmpParam_c = _cursor.getString(_cursorIndexOfParam);
          }
          _tmpParam = _tmpParam_c;
        }
        String _tmpMessage = null;
        if (_cursorIndexOfMessage != -1) {
          final String _tmpMessage_c;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage_c = null;
          } else {
            _tmpMessage_c = _cursor.getString(_cursorIndexOfMessage);
          }
          _tmpMessage = _tmpMessage_c;
        }
        String _tmpIp = null;
        if (_cursorIndexOfIp != -1) {
          final String _tmpIp_c;
          if (_cursor.isNull(_cursorIndexOfIp)) {
            _tmpIp_c = null;
          } else {
            _tmpIp_c = _cursor.getString(_cursorIndexOfIp);
          }
          _tmpIp = _tmpIp_c;
        }
        _item = new RemotePrintingLog(_tmpId, _tmpCreatedDate, _tmpType, _tmpParam, _tmpMessage, _tmpIp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteItemsOlderThanDate(final long selectedDate) {
    __db.assertNotSuspendingTransaction();
    // The shared purge statement is borrowed here and released in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemsOlderThanDate.acquire();
    int _argIndex = 1;
    // selectedDate is epoch milliseconds like createdDate. Only its local day matters, so any time
    // within that day gives the same cutoff.
    _stmt.bindLong(_argIndex, selectedDate);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete runs the DELETE, and the transaction commits only if it returns.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteItemsOlderThanDate.release(_stmt);
    }
  }

  @Override
  public String getObsoleteDate(final int countOfDayForHistory) {
    // The innermost query keeps the newest N rows, where N is the bound value. min picks the
    // oldest of those. max over that single value passes it through, and date() turns it into a
    // local day. Example: with N = 3 and rows on days 5, 5, 4 and 2, the newest three span days 5
    // and 4, so the result is day 4. N limits rows, not days. A negative N means no limit in
    // SQLite, which yields the oldest row's day.
    final String _sql = "select date(max(Kio.createdDate)/ 1000, 'unixepoch', 'localtime') from (select min(ord.createdDate) createdDate from (select * from remote_printing_log order by createdDate desc limit ?) ord) Kio";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, countOfDayForHistory);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // An empty table still yields one row, holding NULL from min over no rows, so the method
        // returns null.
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
      _statement.release();
    }
  }

  @Override
  public void insert(final RemotePrintingLog obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction commits only if the insert returns. An aborted insert rolls back.
      __insertionAdapterOfRemotePrintingLog.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RemotePrintingLog... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entries share one transaction, so one conflict undoes every row inserted before it.
      __insertionAdapterOfRemotePrintingLog.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends RemotePrintingLog> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list shares one transaction too: all rows are written or none.
      __insertionAdapterOfRemotePrintingLog.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RemotePrintingLog obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once for this entity, matched by its id.
      __updateAdapterOfRemotePrintingLog.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RemotePrintingLog obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE once, matched by id, inside this method's transaction.
      __deletionAdapterOfRemotePrintingLog.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a string or a number.
    return Collections.emptyList();
  }
}
