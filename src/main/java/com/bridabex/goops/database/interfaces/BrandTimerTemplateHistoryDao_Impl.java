/*
 * Stores, fetches, updates and deletes BrandTimerTemplateHistory rows through Room, turning entity
 * fields into SQLite column values on the way in and back into an entity on the way out. The
 * constructor builds one statement adapter for each kind of write, and every public method asserts
 * it is not inside a suspending transaction, begins a transaction, runs one adapter or query,
 * marks success and ends the transaction, so an exception thrown mid-call rolls that call back.
 * Booleans are stored as 1 or 0, the printing behavior as an int and both dates as longs, all
 * through the EnumConverters and DateTimeConverters INSTANCE objects. Writes and deletes match a
 * row on id and tenantId together.
 */
package com.bridabex.goops.database.interfaces;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.BrandTimerTemplateHistory;
import com.bridabex.goops.database.entity.PrintingBehavior;
import com.bridabex.goops.typeconverters.DateTimeConverters;
import com.bridabex.goops.typeconverters.EnumConverters;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class BrandTimerTemplateHistoryDao_Impl extends BrandTimerTemplateHistoryDao {
  /**
   * Database handle shared by every adapter and method below; each method opens and ends its own
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter, used by insertAll and the single-entity insert, so writing an
   * entity whose row already exists overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBrandTimerTemplateHistory;

  /**
   * INSERT OR ABORT adapter, used only by the varargs insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBrandTimerTemplateHistory_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBrandTimerTemplateHistory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBrandTimerTemplateHistory;

  /**
   * One reusable DELETE statement for deleteAll; it is acquired and released on each call rather
   * than compiled each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BrandTimerTemplateHistoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrandTimerTemplateHistory = new EntityInsertionAdapter<BrandTimerTemplateHistory>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indices used below: 1 is id, 7 is tenantId, 8 and 9
        // are the two dates.
        return "INSERT OR REPLACE INTO `BrandTimerTemplateHistory` (`id`,`templateName`,`endActionMessage`,`printLabelByDefault`,`printingBehavior`,`notifyOnAllDevices`,`tenantId`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final BrandTimerTemplateHistory entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTemplateName());
        // endActionMessage is the only text column given a null check; id, templateName and
        // tenantId are bound with bindString directly.
        if (entity.getEndActionMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEndActionMessage());
        }
        // Stored as 1 for true and 0 for false; get reads any nonzero value back as true.
        final int _tmp = entity.getPrintLabelByDefault() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // The enum goes in as the int code from printingBehaviorToInt and comes back through
        // intToPrintingBehavior in get.
        statement.bindLong(5, EnumConverters.INSTANCE.printingBehaviorToInt(entity.getPrintingBehavior()));
        final int _tmp_2 = entity.getNotifyOnAllDevices() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        statement.bindString(7, entity.getTenantId());
        // The converter returns a boxed Long, so a null result is bound as SQL NULL instead of
        // being unboxed.
        final Long _tmp_3 = DateTimeConverters.INSTANCE.dateToLong(entity.getCreatedDate());
        if (_tmp_3 
          == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = DateTimeConverters.INSTANCE.dateToLong(entity.getUpdatedDate());
        if (_tmp_4 
          == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
      }
    };
    this.__insertionAdapterOfBrandTimerTemplateHistory_1 = new EntityInsertionAdapter<BrandTimerTemplateHistory>(__db) {
      @Override
      protected String createQuery() {
        // With ABORT, inserting a row whose key already exists raises a constraint error instead
        // of replacing the row; inside the varargs insert this ends the transaction
        // unsuccessfully, so rows already written by that call are rolled back too.
        return "INSERT OR ABORT INTO `BrandTimerTemplateHistory` (`id`,`templateName`,`endActionMessage`,`printLabelByDefault`,`printingBehavior`,`notifyOnAllDevices`,`tenantId`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final BrandTimerTemplateHistory entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTemplateName());
        if (entity.getEndActionMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEndActionMessage());
        }
        final int _tmp = entity.getPrintLabelByDefault() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, EnumConverters.INSTANCE.printingBehaviorToInt(entity.getPrintingBehavior()));
        final int _tmp_2 = entity.getNotifyOnAllDevices() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        statement.bindString(7, entity.getTenantId());
        final Long _tmp_3 = DateTimeConverters.INSTANCE.dateToLong(entity.getCreatedDate());
        if (_tmp_3 
          == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = DateTimeConverters.INSTANCE.dateToLong(entity.getUpdatedDate());
        if (_tmp_4 
          == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfBrandTimerTemplateHistory = new EntityDeletionOrUpdateAdapter<BrandTimerTemplateHistory>(__db) {
      @Override
      protected String createQuery() {
        // Only id and tenantId are bound; deleting an entity with no matching row changes nothing
        // and raises no error.
        return "DELETE FROM `BrandTimerTemplateHistory` WHERE `id` = ? AND `tenantId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final BrandTimerTemplateHistory entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTenantId());
      }
    };
    this.__updateAdapterOfBrandTimerTemplateHistory = new EntityDeletionOrUpdateAdapter<BrandTimerTemplateHistory>(__db) {
      @Override
      protected String createQuery() {
        // The SET list writes id and tenantId back with the same values the WHERE clause matches
        // on, so update can change every other column but never moves a row to new keys; if no row
        // matches, nothing changes.
        return "UPDATE OR ABORT `BrandTimerTemplateHistory` SET `id` = ?,`templateName` = ?,`endActionMessage` = ?,`printLabelByDefault` = ?,`printingBehavior` = ?,`notifyOnAllDevices` = ?,`tenantId` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `id` = ? AND `tenantId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final BrandTimerTemplateHistory entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTemplateName());
        if (entity.getEndActionMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEndActionMessage());
        }
        final int _tmp = entity.getPrintLabelByDefault() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, EnumConverters.INSTANCE.printingBehaviorToInt(entity.getPrintingBehavior()));
        final int _tmp_2 = entity.getNotifyOnAllDevices() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        statement.bindString(7, entity.getTenantId());
        final Long _tmp_3 = DateTimeConverters.INSTANCE.dateToLong(entity.getCreatedDate());
        if (_tmp_3 
          == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = DateTimeConverters.INSTANCE.dateToLong(entity.getUpdatedDate());
        if (_tmp_4 
          == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        // Example: an entity with id "a" and tenantId "t" binds "a" to placeholders 1 and 10 and
        // "t" to 7 and 11.
        statement.bindString(10, entity.getId());
        statement.bindString(11, entity.getTenantId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BrandTimerTemplateHistory";
        return _query;
      }
    };
  }

  /**
   * Empty, so the database builder needs no converter instances supplied from outside; the
   * converters used here are reached through their INSTANCE fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // goes back for reuse even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public BrandTimerTemplateHistory get(final String id, final String tenantId) {
    // tenantId is compared ignoring case, id exactly; the tenant placeholder comes first, so the
    // binds below run in the reverse of the parameter order.
    final String _sql = "SELECT * FROM BrandTimerTemplateHistory WHERE tenantId=? COLLATE NOCASE AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Example: get("x", "T1") binds "T1" to placeholder 1 and "x" to placeholder 2, and then also
    // matches a stored tenant "t1".
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before any row is read; a missing column
        // throws here.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final BrandTimerTemplateHistory _result;
        // Only the first matching row is mapped; if the query returns nothing the method returns
        // null.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpTemplateName;
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
          final String _tmpEndActionMessage;
          if (_cursor.isNull(_cursorIndexOfEndActionMessage)) {
            _tmpEndActionMessage = null;
          } else {
            _tmpEndActionMessage = _cursor.getString(_cursorIndexOfEndActionMessage);
          }
          final boolean _tmpPrintLabelByDefault;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfPrintLabelByDefault);
          _tmpPrintLabelByDefault = _tmp != 0;
          final PrintingBehavior _tmpPrintingBehavior;
          final Integer _tmp_1;
          // A NULL column reaches intToPrintingBehavior as a null Integer, and whatever it returns
          // is used unchanged.
          if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
          }
          _tmpPrintingBehavior = EnumConverters.INSTANCE.intToPrintingBehavior(_tmp_1);
          final boolean _tmpNotifyOnAllDevices;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfNotifyOnAllDevices);
          _tmpNotifyOnAllDevices = _tmp_2 != 0;
          final String _tmpTenantId;
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          final Date _tmpCreatedDate;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          // If the converter yields null for the stored value, reading fails with
          // IllegalStateException instead of building an entity with a null createdDate;
          // updatedDate below follows the same rule.
          final Date _tmp_4 = DateTimeConverters.INSTANCE.longToDate(_tmp_3);
          if (_tmp_4 
            == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpCreatedDate = _tmp_4;
          }
          final Date _tmpUpdatedDate;
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedDate);
          }
          final Date _tmp_6 = DateTimeConverters.INSTANCE.longToDate(_tmp_5);
          if (_tmp_6 
            == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpUpdatedDate = _tmp_6;
          }
          _result = new BrandTimerTemplateHistory(_tmpId,_tmpTemplateName,_tmpEndActionMessage,_tmpPrintLabelByDefault,_tmpPrintingBehavior,_tmpNotifyOnAllDevices,_tmpTenantId,_tmpCreatedDate,_tmpUpdatedDate);
        } else {
          _result = null;
        }
        // Success is marked before returning; the inner finally closes the cursor and releases the
        // pooled query before the outer finally ends the transaction.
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
  public void insertAll(final List<? extends BrandTimerTemplateHistory> labels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All list elements go in within this one transaction, so a failure partway through undoes
      // the rows inserted earlier in the same call.
      __insertionAdapterOfBrandTimerTemplateHistory.insert(labels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BrandTimerTemplateHistory obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which this method discards.
      __deletionAdapterOfBrandTimerTemplateHistory.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BrandTimerTemplateHistory obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBrandTimerTemplateHistory.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BrandTimerTemplateHistory obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrandTimerTemplateHistory.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BrandTimerTemplateHistory... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the single-entity insert, this uses the ABORT adapter: one element whose row
      // already exists makes the call throw and rolls back every row it wrote.
      __insertionAdapterOfBrandTimerTemplateHistory_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
