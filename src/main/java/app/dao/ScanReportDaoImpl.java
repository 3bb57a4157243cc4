/*
 * Persists ScanReport rows, which are keyed by a string id and carry an integer syncStatus column.
 * Each insert, update or delete runs one adapter inside a transaction that commits only when the
 * statement completes. fetchAllSyncing lists the rows with a given status and hasUnsyncedData
 * tests whether any row has either of two statuses. updateSyncStatus and updateSyncStatusForIds
 * move rows from one status to another, across the whole table or for listed ids, and return how
 * many rows changed. Every operation goes through the single RoomDatabase given to the
 * constructor.
 */
package app.dao;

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

import com.bridabex.goops.nome.models.ScanReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanReportDaoImpl extends SyncStatusQueryDao<ScanReport> {
  private final RoomDatabase __db;

  /**
   * REPLACE insert, used by insert(ScanReport) and insertAll: a report whose id already exists
   * overwrites that row.
   */
  private final EntityInsertionAdapter<ScanReport> __insertionAdapterOfScanReport;

  /**
   * ABORT insert, used only by the varargs insert, so there a duplicate id throws and the whole
   * call is rolled back.
   */
  private final EntityInsertionAdapter<ScanReport> __insertionAdapterOfScanReport_1;

  private final EntityDeletionOrUpdateAdapter<ScanReport> __deletionAdapterOfScanReport;

  /**
   * Rewrites every column of the row whose id matches, including id itself, which
   * bindUpdatedReport sets to the same value.
   */
  private final EntityDeletionOrUpdateAdapter<ScanReport> __updateAdapterOfScanReport;

  /**
   * Shared statement that moves all rows from one syncStatus to another; it is reused across calls
   * through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatus;

  public ScanReportDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanReport = new EntityInsertionAdapter<ScanReport>(__db) {
      @Override
      protected String createQuery() {
        // The column order must match the indexes in bindReport; the id is a caller-supplied
        // string bound as is.
        return "INSERT OR REPLACE INTO `ScanReport` (`id`,`status`,`date`,`barcode`,`caption`,`productId`,`syncStatus`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ScanReport value) {
        bindReport(statement, value);
      }
    };
    this.__insertionAdapterOfScanReport_1 = new EntityInsertionAdapter<ScanReport>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `ScanReport` (`id`,`status`,`date`,`barcode`,`caption`,`productId`,`syncStatus`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ScanReport value) {
        bindReport(statement, value);
      }
    };
    this.__deletionAdapterOfScanReport = new EntityDeletionOrUpdateAdapter<ScanReport>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `ScanReport` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ScanReport value) {
        bindReportKey(statement, value);
      }
    };
    this.__updateAdapterOfScanReport = new EntityDeletionOrUpdateAdapter<ScanReport>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `ScanReport` SET `id` = ?,`status` = ?,`date` = ?,`barcode` = ?,`caption` = ?,`productId` = ?,`syncStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ScanReport value) {
        bindUpdatedReport(statement, value);
      }
    };
    this.__preparedStmtOfUpdateSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "UPDATE ScanReport SET syncStatus = ? WHERE syncStatus = ?";
        return query;
      }
    };
  }

  /**
   * Single-row insert that overwrites an existing report with the same id.
   */
  @Override
  public void insert(final ScanReport report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScanReport.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all given reports in one transaction. Any id already present aborts the call and rolls
   * it back entirely, and an empty array writes nothing.
   */
  @Override
  public void insert(final ScanReport... reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScanReport_1.insert(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the REPLACE insert to each list element inside one transaction, so when the list holds
   * the same id twice, the later element overwrites the earlier one.
   */
  @Override
  public void insertAll(final List<? extends ScanReport> reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScanReport.insert(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScanReport report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfScanReport.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row matching the report's id; if none exists, nothing is written and no error is
   * raised.
   */
  @Override
  public void update(final ScanReport report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfScanReport.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the reports whose syncStatus equals the argument. Passing null binds NULL, which
   * matches no row, so the list is then empty.
   */
  @Override
  public List<ScanReport> fetchAllSyncing(final Integer syncStatus) {
    final String _sql = "SELECT * FROM ScanReport WHERE syncStatus =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, syncStatus);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
        final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final List<ScanReport> _result = new ArrayList<ScanReport>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ScanReport _item;
          final String _item_1;
          // id, status and date are read without null checks; bindReport writes them
          // unconditionally with bindString and bindLong.
          _item_1 = _cursor.getString(_cursorIndexOfId);
          final String _item_2;
          _item_2 = _cursor.getString(_cursorIndexOfStatus);
          final long _item_3;
          _item_3 = _cursor.getLong(_cursorIndexOfDate);
          final String _item_4;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _item_4 = null;
          } else {
            _item_4 = _cursor.getString(_cursorIndexOfBarcode);
          }
          final String _item_5;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _item_5 = null;
          } else {
            _item_5 = _cursor.getString(_cursorIndexOfCaption);
          }
          final String _item_6;
          if (_cursor.isNull(_cursorIndexOfProductId)) {
            _item_6 = null;
          } else {
            _item_6 = _cursor.getString(_cursorIndexOfProductId);
          }
          final Integer _item_7;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _item_7 = null;
          } else {
            _item_7 = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          // Positional constructor: the arguments follow the order id, status, date, barcode,
          // caption, productId, syncStatus.
          _item = new ScanReport(_item_1,_item_2,_item_3,_item_4,_item_5,_item_6,_item_7);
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
   * Returns true when at least one row has either status. EXISTS yields a single row holding 1 or
   * 0; with statuses a and b and one row at b, the cursor holds 1, so the result is true.
   */
  @Override
  public boolean hasUnsyncedData(final int status1, final int status2) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM `ScanReport` WHERE syncStatus = ? OR syncStatus = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status2);
    __db.assertNotSuspendingTransaction();
    // Unlike the other reads, this one is not wrapped in a transaction; the cursor is still closed
    // and the query released in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Moves every row at oldSyncStatus to newSyncStatus and returns the count changed; for example,
   * with old 1 and new 2, each row at 1 becomes 2. A null oldSyncStatus matches nothing, so 0 is
   * returned.
   */
  @Override
  public int updateSyncStatus(final Integer oldSyncStatus, final Integer newSyncStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStatus.acquire();
    // Index 1 is the SET value and index 2 the WHERE value, so newSyncStatus binds first even
    // though it is the second parameter.
    int _argIndex = 1;
    if (newSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newSyncStatus);
    }
    _argIndex = 2;
    if (oldSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldSyncStatus);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement returns to the shared pool whether or not the update succeeded, and must not
      // be used after this.
      __preparedStmtOfUpdateSyncStatus.release(_stmt);
    }
  }

  /**
   * Like updateSyncStatus, but limited to rows whose id is in the list. For ids [a, b, c] the SQL
   * ends in IN (?,?,?), with the new status at index 1, the old status at 2 and the ids at 3 to 5.
   * An empty list gives IN (), which SQLite accepts and which matches nothing, so 0 is returned.
   */
  @Override
  public int updateSyncStatusForIds(final List<String> ids, final Integer oldSyncStatus,
      final Integer newSyncStatus) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE ScanReport SET syncStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE syncStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND `id` IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count varies; the number of ids plus two must
    // stay within SQLite's limit on bound parameters, or compiling throws.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (newSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newSyncStatus);
    }
    _argIndex = 2;
    if (oldSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldSyncStatus);
    }
    _argIndex = 3;
    for (String _item : ids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list: every column maps to a String, Integer or long without a type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes a report into the seven insert placeholders in column order. id and status are bound
   * without null checks, and the nullable fields are bound as NULL when absent.
   */
  private void bindReport(SupportSQLiteStatement statement, ScanReport value) {
    statement.bindString(1, value.getId());
    statement.bindString(2, value.getStatus());
    statement.bindLong(3, value.getDate());
    if (value.getBarcode() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getBarcode());
    }
    if (value.getCaption() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getCaption());
    }
    if (value.getProductId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getProductId());
    }
    if (value.getSyncStatus() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, value.getSyncStatus());
    }
  }

  /**
   * Binds the SET clause like bindReport, plus the id again at index 8 for the WHERE clause, so
   * the update targets the row with the report's current id.
   */
  private void bindUpdatedReport(SupportSQLiteStatement statement, ScanReport value) {
    statement.bindString(1, value.getId());
    statement.bindString(2, value.getStatus());
    statement.bindLong(3, value.getDate());
    if (value.getBarcode() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getBarcode());
    }
    if (value.getCaption() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getCaption());
    }
    if (value.getProductId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getProductId());
    }
    if (value.getSyncStatus() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, value.getSyncStatus());
    }
    statement.bindString(8, value.getId());
  }

  /**
   * Binds only the id for the DELETE by key.
   */
  private void bindReportKey(SupportSQLiteStatement statement, ScanReport value) {
    statement.bindString(1, value.getId());
  }
}
