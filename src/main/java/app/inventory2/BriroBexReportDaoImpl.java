/*
 * Maps `BriroBexReport` rows to and from BriroBexReportEntity, with most queries scoped by the
 * tenantId, storeNumber and locationNumber that callers pass first. Suspending methods wrap their
 * work in a Callable for CoroutinesRoom.execute and resume the given Continuation with its result.
 * The two LiveData methods register a Callable with the invalidation tracker, so it runs again
 * after the table changes. Reads resolve the sixteen columns by name and pass them to the entity
 * constructor in one fixed order. The full-row writes bind them by position in that same order, so
 * SQL column lists, bind indexes and constructor order must change together.
 */
package app.inventory2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.data.converter.DateConverter;
import app.data.entity.BriroBexReportEntity;
import app.data.entity.ReportOccurrenceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the `BriroBexReport` table. Writes go through adapters and
 * one shared status statement created in the constructor; each read builds its own query per call.
 * Every date column passes through DateConverter as a Long timestamp, and reads throw when a
 * required date is NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BriroBexReportDaoImpl extends BriroBexReportDao {
  // The constructor binds every adapter and the shared statement to this database. Each method
  // opens its transactions, cursors and tracked LiveData on it, so all reads and writes here go
  // through the same database instance.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE, and both insertReport and insert go through it.
  // A report whose row conflicts with an existing one on a uniqueness constraint therefore removes
  // the old row and stores the new one instead of failing.
  private final EntityInsertionAdapter<BriroBexReportEntity> __insertionAdapterOfBriroBexReportEntity;

  // Binds the same sixteen columns as the REPLACE adapter. Its INSERT OR ABORT makes a conflicting
  // insert fail with a constraint error and undoes that statement's changes, leaving the existing
  // row untouched.
  private final EntityInsertionAdapter<BriroBexReportEntity> __insertAbortAdapterOfBriroBexReportEntity;

  // Removes rows whose key equals the entity's key. Only getKey is read, so the other fields of
  // the passed entity have no effect on which row goes.
  private final EntityDeletionOrUpdateAdapter<BriroBexReportEntity> __deleteAdapterOfBriroBexReportEntity;

  // Rewrites every column of the row matched by the entity's key. OR ABORT makes a constraint
  // violation fail the statement rather than replace another row.
  private final EntityDeletionOrUpdateAdapter<BriroBexReportEntity> __updateAdapterOfBriroBexReportEntity;

  // Compiled statement for the status update run by getBriroBexReportWithStatus.
  // SharedSQLiteStatement hands out one reusable statement at a time, so each caller must release
  // what it acquires; that method does so in a finally block.
  private final SharedSQLiteStatement __updateStatusStatement;

  // Only creates the adapter objects and defines their SQL; no query runs here. Each adapter
  // supplies its SQL through createQuery and fills that SQL's placeholders in bind. A column
  // change must therefore be made in the SQL text and in the bind order together, for all three
  // full-row adapters.
  public BriroBexReportDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBriroBexReportEntity = new EntityInsertionAdapter<BriroBexReportEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the sixteen placeholders line up one to one, so placeholder n
        // receives the value bound at index n below. For example, key goes to 1, tenantId to 6,
        // reportDate to 9 and updatedDate to 16.
        return "INSERT OR REPLACE INTO `BriroBexReport` (`key`,`eveningCountKey`,`morningCountKey`,`throwAwayCountKey`,`carryOverCountKey`,`tenantId`,`storeNumber`,`locationNumber`,`reportDate`,`dueDate`,`status`,`submittedAt`,`submittedBy`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final BriroBexReportEntity entity) {
        // Bound without a null check, like tenantId, storeNumber and locationNumber below, so the
        // entity must carry a value for each of these four. The reads also treat them as always
        // present.
        statement.bindString(1, entity.getKey());
        // The four count keys may be absent, so a null getter result becomes SQL NULL instead of
        // reaching bindString. A NULL count key can never satisfy getBriroBexReportByKey, which
        // compares with `=`.
        if (entity.getEveningCountKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEveningCountKey());
        }
        if (entity.getMorningCountKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMorningCountKey());
        }
        if (entity.getThrowAwayCountKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getThrowAwayCountKey());
        }
        if (entity.getCarryOverCountKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCarryOverCountKey());
        }
        statement.bindString(6, entity.getTenantId());
        statement.bindString(7, entity.getStoreNumber());
        statement.bindString(8, entity.getLocationNumber());
        // Dates are stored as the Long that DateConverter.toTimestamp returns; when it returns
        // null, the column gets SQL NULL. Of the five date columns, only submittedAt may be read
        // back as null. A NULL in reportDate, dueDate, createdDate or updatedDate makes every
        // later read of that row throw IllegalStateException.
        final DateConverter __dateConverter = DateConverter.INSTANCE;
        final Long _tmp = DateConverter.toTimestamp(entity.getReportDate());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
        final Long _tmp_1 = DateConverter.toTimestamp(entity.getDueDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        // status is an int widened to a long for bindLong. The same column is compared with `!=`
        // in getBriroBexReportsForStoreBetweenDates and with `<>` in
        // getLatestNonEmptyBriroBexReportForStore. It is also the only column the shared status
        // statement changes.
        statement.bindLong(11, entity.getStatus());
        final DateConverter __dateConverter_2 = DateConverter.INSTANCE;
        // submittedAt is bound as NULL when there is no timestamp. The single-row reads sort on
        // this column in descending order, where SQLite places NULLs after every real value. An
        // unsubmitted row is therefore picked only when no submitted row matches.
        final Long _tmp_2 = DateConverter.toTimestamp(entity.getSubmittedAt());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        if (entity.getSubmittedBy() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSubmittedBy());
        }
        // syncStatus is widened like status. No query here filters on it; it is only stored and
        // read back.
        statement.bindLong(14, entity.getSyncStatus());
        final DateConverter __dateConverter_3 = DateConverter.INSTANCE;
        final Long _tmp_3 = DateConverter.toTimestamp(entity.getCreatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_3);
        }
        final DateConverter __dateConverter_4 = DateConverter.INSTANCE;
        final Long _tmp_4 = DateConverter.toTimestamp(entity.getUpdatedDate());
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_4);
        }
      }
    };
    // Differs from the REPLACE adapter only in the conflict clause of its SQL. Its bind method
    // must stay identical to that adapter's, index for index, since both fill the same column
    // list.
    this.__insertAbortAdapterOfBriroBexReportEntity = new EntityInsertionAdapter<BriroBexReportEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `BriroBexReport` (`key`,`eveningCountKey`,`morningCountKey`,`throwAwayCountKey`,`carryOverCountKey`,`tenantId`,`storeNumber`,`locationNumber`,`reportDate`,`dueDate`,`status`,`submittedAt`,`submittedBy`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final BriroBexReportEntity entity) {
        statement.bindString(1, entity.getKey());
        if (entity.getEveningCountKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEveningCountKey());
        }
        if (entity.getMorningCountKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMorningCountKey());
        }
        if (entity.getThrowAwayCountKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getThrowAwayCountKey());
        }
        if (entity.getCarryOverCountKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCarryOverCountKey());
        }
        statement.bindString(6, entity.getTenantId());
        statement.bindString(7, entity.getStoreNumber());
        statement.bindString(8, entity.getLocationNumber());
        final DateConverter __dateConverter = DateConverter.INSTANCE;
        final Long _tmp = DateConverter.toTimestamp(entity.getReportDate());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
        final Long _tmp_1 = DateConverter.toTimestamp(entity.getDueDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        statement.bindLong(11, entity.getStatus());
        final DateConverter __dateConverter_2 = DateConverter.INSTANCE;
        final Long _tmp_2 = DateConverter.toTimestamp(entity.getSubmittedAt());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        if (entity.getSubmittedBy() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSubmittedBy());
        }
        statement.bindLong(14, entity.getSyncStatus());
        final DateConverter __dateConverter_3 = DateConverter.INSTANCE;
        final Long _tmp_3 = DateConverter.toTimestamp(entity.getCreatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_3);
        }
        final DateConverter __dateConverter_4 = DateConverter.INSTANCE;
        final Long _tmp_4 = DateConverter.toTimestamp(entity.getUpdatedDate());
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_4);
        }
      }
    };
    // Deletes one row by key; used by delete through handle.
    this.__deleteAdapterOfBriroBexReportEntity = new EntityDeletionOrUpdateAdapter<BriroBexReportEntity>(__db) {
      @Override
      protected String createQuery() {
        // The row is chosen by key alone. An entity whose other fields differ from the stored row
        // still deletes it, and an entity whose key is not in the table deletes nothing without
        // raising an error.
        return "DELETE FROM `BriroBexReport` WHERE `key` = ?";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final BriroBexReportEntity entity) {
        // The DELETE's one placeholder takes the key; no other getter is called.
        statement.bindString(1, entity.getKey());
      }
    };
    this.__updateAdapterOfBriroBexReportEntity = new EntityDeletionOrUpdateAdapter<BriroBexReportEntity>(__db) {
      @Override
      protected String createQuery() {
        // Seventeen placeholders: sixteen for the SET list in column order and a final one for the
        // WHERE key. Because the key is also in the SET list, the update finds a row by the
        // entity's key and then writes that same key back.
        return "UPDATE OR ABORT `BriroBexReport` SET `key` = ?,`eveningCountKey` = ?,`morningCountKey` = ?,`throwAwayCountKey` = ?,`carryOverCountKey` = ?,`tenantId` = ?,`storeNumber` = ?,`locationNumber` = ?,`reportDate` = ?,`dueDate` = ?,`status` = ?,`submittedAt` = ?,`submittedBy` = ?,`syncStatus` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final BriroBexReportEntity entity) {
        // Indexes 1 to 16 repeat the insert adapters' bindings exactly; only index 17, bound at
        // the end of this method, is extra.
        statement.bindString(1, entity.getKey());
        if (entity.getEveningCountKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEveningCountKey());
        }
        if (entity.getMorningCountKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMorningCountKey());
        }
        if (entity.getThrowAwayCountKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getThrowAwayCountKey());
        }
        if (entity.getCarryOverCountKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCarryOverCountKey());
        }
        statement.bindString(6, entity.getTenantId());
        statement.bindString(7, entity.getStoreNumber());
        statement.bindString(8, entity.getLocationNumber());
        final DateConverter __dateConverter = DateConverter.INSTANCE;
        final Long _tmp = DateConverter.toTimestamp(entity.getReportDate());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
        final Long _tmp_1 = DateConverter.toTimestamp(entity.getDueDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        statement.bindLong(11, entity.getStatus());
        final DateConverter __dateConverter_2 = DateConverter.INSTANCE;
        final Long _tmp_2 = DateConverter.toTimestamp(entity.getSubmittedAt());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        if (entity.getSubmittedBy() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSubmittedBy());
        }
        statement.bindLong(14, entity.getSyncStatus());
        final DateConverter __dateConverter_3 = DateConverter.INSTANCE;
        final Long _tmp_3 = DateConverter.toTimestamp(entity.getCreatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_3);
        }
        final DateConverter __dateConverter_4 = DateConverter.INSTANCE;
        final Long _tmp_4 = DateConverter.toTimestamp(entity.getUpdatedDate());
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_4);
        }
        // The WHERE placeholder gets the same key as index 1, so the stored row is found by the
        // entity's current key. For example, an entity with key "k1" updates the row whose key is
        // "k1"; if no such row exists, nothing changes.
        statement.bindString(17, entity.getKey());
      }
    };
    // Changes only status, for the one row identified by tenant, store, location and key.
    // updatedDate, syncStatus and the other columns keep their stored values.
    this.__updateStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is status first, then the four filters. getBriroBexReportWithStatus
        // binds in exactly this order, so reordering the WHERE terms needs matching changes there.
        final String _query = "UPDATE `BriroBexReport` set status=? WHERE `tenantId`=? AND `storeNumber`=? AND `locationNumber`=? AND `key`=?";
        return _query;
      }
    };
  }

  // Returns an empty list, declaring no converter classes that must be supplied to this DAO. Its
  // date conversions call the static DateConverter methods directly.
  public static List getRequiredTypes() {
    return Collections.emptyList();
  }

  // Suspending insert of a full report row through the REPLACE adapter. The Callable returns
  // Unit.INSTANCE, which resumes the Continuation once the transaction has committed. An exception
  // thrown inside it, such as a constraint failure, reaches the caller instead.
  @Override
  public Object insertReport(final BriroBexReportEntity report,
      final Continuation<? super Unit> $completion) {
    // The `true` flag marks this work as transactional, so Room runs the Callable on its
    // transaction executor rather than on the calling coroutine's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction, setTransactionSuccessful and endTransaction must stay in this order,
        // because endTransaction commits only if setTransactionSuccessful ran. An exception from
        // insert skips that call, so the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBriroBexReportEntity.insert(report);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking counterpart of insertReport for callers that are not coroutines. It performs the same
  // REPLACE insert with the same begin, mark and end transaction pattern on the caller's own
  // thread.
  @Override
  public void insert(final BriroBexReportEntity report) {
    // Throws if called while a suspending Room transaction is in progress on this thread, where
    // starting a blocking transaction inside it is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBriroBexReportEntity.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending delete through the key-only delete adapter, run in its own transaction. It resumes
  // with Unit whether or not a row matched.
  @Override
  public Object delete(final BriroBexReportEntity report,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, and that count is dropped here. Callers
          // therefore cannot tell a removed row from a missing one.
          __deleteAdapterOfBriroBexReportEntity.handle(report);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Looks up one report by its full identity, so tenant, store, location and key must all match.
  // It resumes with the entity, or with null when no row matches.
  @Override
  public Object findReport(final String tenantId, final String storeNumber,
      final String locationNumber, final String reportKey,
      final Continuation<? super BriroBexReportEntity> $completion) {
    final String _sql = "SELECT * FROM `BriroBexReport` WHERE `tenantId`=? AND `storeNumber`=? AND `locationNumber`=? AND `key`=?";
    // acquire takes a query object from Room's shared pool, sized for four arguments. It must be
    // handed back with release once the read finishes, which the Callable's finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Arguments bind in the order of the `?` marks in _sql: tenantId, storeNumber, locationNumber,
    // then reportKey.
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 3;
    _statement.bindString(_argIndex, locationNumber);
    _argIndex = 4;
    _statement.bindString(_argIndex, reportKey);
    // The signal is passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled while the read is pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BriroBexReportEntity>() {
      @Override
      public BriroBexReportEntity call() throws Exception {
        // The `false` flag reads straight from the returned cursor instead of copying it first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before any row is read.
          // getColumnIndexOrThrow throws if the result lacks a column, so a table missing one of
          // these sixteen names fails here rather than partway through a row.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfEveningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningCountKey");
          final int _cursorIndexOfMorningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "morningCountKey");
          final int _cursorIndexOfThrowAwayCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "throwAwayCountKey");
          final int _cursorIndexOfCarryOverCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carryOverCountKey");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedBy");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final BriroBexReportEntity _result;
          // Only the first row is read. With no ORDER BY, if duplicate rows share this identity,
          // which one comes first is not defined, and the rest are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpKey;
            // key, tenantId, storeNumber and locationNumber are read without an isNull check,
            // matching the writes, which bind them without one.
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpEveningCountKey;
            // Nullable text columns are checked with isNull first, so a SQL NULL maps explicitly
            // to a Java null.
            if (_cursor.isNull(_cursorIndexOfEveningCountKey)) {
              _tmpEveningCountKey = null;
            } else {
              _tmpEveningCountKey = _cursor.getString(_cursorIndexOfEveningCountKey);
            }
            final String _tmpMorningCountKey;
            if (_cursor.isNull(_cursorIndexOfMorningCountKey)) {
              _tmpMorningCountKey = null;
            } else {
              _tmpMorningCountKey = _cursor.getString(_cursorIndexOfMorningCountKey);
            }
            final String _tmpThrowAwayCountKey;
            if (_cursor.isNull(_cursorIndexOfThrowAwayCountKey)) {
              _tmpThrowAwayCountKey = null;
            } else {
              _tmpThrowAwayCountKey = _cursor.getString(_cursorIndexOfThrowAwayCountKey);
            }
            final String _tmpCarryOverCountKey;
            if (_cursor.isNull(_cursorIndexOfCarryOverCountKey)) {
              _tmpCarryOverCountKey = null;
            } else {
              _tmpCarryOverCountKey = _cursor.getString(_cursorIndexOfCarryOverCountKey);
            }
            final String _tmpTenantId;
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            final String _tmpStoreNumber;
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            final String _tmpLocationNumber;
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
            final Date _tmpReportDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final DateConverter __dateConverter = DateConverter.INSTANCE;
            // A required date that converts to null aborts the whole read. The
            // IllegalStateException propagates out of the Callable, and the suspending caller
            // receives it instead of a partial entity. The same check guards dueDate, createdDate
            // and updatedDate.
            final Date _tmp_1 = DateConverter.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpReportDate = _tmp_1;
            }
            final Date _tmpDueDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
            final Date _tmp_3 = DateConverter.fromTimestamp(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDueDate = _tmp_3;
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Date _tmpSubmittedAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            final DateConverter __dateConverter_2 = DateConverter.INSTANCE;
            // submittedAt is the one date passed through unchecked, so the entity may carry a null
            // submission time.
            _tmpSubmittedAt = DateConverter.fromTimestamp(_tmp_4);
            final String _tmpSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfSubmittedBy)) {
              _tmpSubmittedBy = null;
            } else {
              _tmpSubmittedBy = _cursor.getString(_cursorIndexOfSubmittedBy);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final DateConverter __dateConverter_3 = DateConverter.INSTANCE;
            final Date _tmp_6 = DateConverter.fromTimestamp(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_6;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            final DateConverter __dateConverter_4 = DateConverter.INSTANCE;
            final Date _tmp_8 = DateConverter.fromTimestamp(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_8;
            }
            // Arguments follow the entity constructor's order, which matches the table's column
            // order. Swapping two arguments of the same type, such as two count keys, would still
            // compile but put values into the wrong fields.
            _result = new BriroBexReportEntity(_tmpKey,_tmpEveningCountKey,_tmpMorningCountKey,_tmpThrowAwayCountKey,_tmpCarryOverCountKey,_tmpTenantId,_tmpStoreNumber,_tmpLocationNumber,_tmpReportDate,_tmpDueDate,_tmpStatus,_tmpSubmittedAt,_tmpSubmittedBy,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool even when a date check threw,
          // so a failed read holds neither.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Fetches the report for one store location on one exact reportDate. If several rows share that
  // date, the most recently submitted one is returned; the result is null when none exist.
  @Override
  public Object getBriroBexReportForStoreOnDate(final String tenantId, final String storeNumber,
      final String locationNumber, final Date reportDate,
      final Continuation<? super BriroBexReportEntity> $completion) {
    // `ORDER by submittedAt DESC Limit 1` picks a single row. SQLite treats NULL as smaller than
    // every value, so NULLs sort last in descending order. For example, rows with submittedAt 500,
    // NULL and 900 on the same date yield the row with 900; when all are NULL, their order is not
    // defined.
    final String _sql = "SELECT * FROM `BriroBexReport` dpr1 WHERE dpr1.`tenantId`=? AND dpr1.`storeNumber`=? AND dpr1.`locationNumber`=? AND dpr1.`reportDate`=? ORDER by submittedAt DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 3;
    _statement.bindString(_argIndex, locationNumber);
    _argIndex = 4;
    // reportDate is compared with `=` against the stored Long, so the match is exact to the
    // millisecond. A Date at 08:00 and one at 00:00 of the same calendar day give different
    // timestamps and do not match. If the converter yields null, `= NULL` is never true and the
    // method resumes with null.
    final DateConverter __dateConverter = DateConverter.INSTANCE;
    final Long _tmp = DateConverter.toTimestamp(reportDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BriroBexReportEntity>() {
      @Override
      public BriroBexReportEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfEveningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningCountKey");
          final int _cursorIndexOfMorningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "morningCountKey");
          final int _cursorIndexOfThrowAwayCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "throwAwayCountKey");
          final int _cursorIndexOfCarryOverCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carryOverCountKey");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedBy");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final BriroBexReportEntity _result;
          // Only the first row is read; the LIMIT 1 in the SQL already keeps the cursor to one row
          // at most.
          if (_cursor.moveToFirst()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpEveningCountKey;
            if (_cursor.isNull(_cursorIndexOfEveningCountKey)) {
              _tmpEveningCountKey = null;
            } else {
              _tmpEveningCountKey = _cursor.getString(_cursorIndexOfEveningCountKey);
            }
            final String _tmpMorningCountKey;
            if (_cursor.isNull(_cursorIndexOfMorningCountKey)) {
              _tmpMorningCountKey = null;
            } else {
              _tmpMorningCountKey = _cursor.getString(_cursorIndexOfMorningCountKey);
            }
            final String _tmpThrowAwayCountKey;
            if (_cursor.isNull(_cursorIndexOfThrowAwayCountKey)) {
              _tmpThrowAwayCountKey = null;
            } else {
              _tmpThrowAwayCountKey = _cursor.getString(_cursorIndexOfThrowAwayCountKey);
            }
            final String _tmpCarryOverCountKey;
            if (_cursor.isNull(_cursorIndexOfCarryOverCountKey)) {
              _tmpCarryOverCountKey = null;
            } else {
              _tmpCarryOverCountKey = _cursor.getString(_cursorIndexOfCarryOverCountKey);
            }
            final String _tmpTenantId;
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            final String _tmpStoreNumber;
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            final String _tmpLocationNumber;
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
            final Date _tmpReportDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
            final Date _tmp_2 = DateConverter.fromTimestamp(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpReportDate = _tmp_2;
            }
            final Date _tmpDueDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final DateConverter __dateConverter_2 = DateConverter.INSTANCE;
            final Date _tmp_4 = DateConverter.fromTimestamp(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDueDate = _tmp_4;
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Date _tmpSubmittedAt;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            final DateConverter __dateConverter_3 = DateConverter.INSTANCE;
            _tmpSubmittedAt = DateConverter.fromTimestamp(_tmp_5);
            final String _tmpSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfSubmittedBy)) {
              _tmpSubmittedBy = null;
            } else {
              _tmpSubmittedBy = _cursor.getString(_cursorIndexOfSubmittedBy);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final DateConverter __dateConverter_4 = DateConverter.INSTANCE;
            final Date _tmp_7 = DateConverter.fromTimestamp(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_7;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            final DateConverter __dateConverter_5 = DateConverter.INSTANCE;
            final Date _tmp_9 = DateConverter.fromTimestamp(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_9;
            }
            _result = new BriroBexReportEntity(_tmpKey,_tmpEveningCountKey,_tmpMorningCountKey,_tmpThrowAwayCountKey,_tmpCarryOverCountKey,_tmpTenantId,_tmpStoreNumber,_tmpLocationNumber,_tmpReportDate,_tmpDueDate,_tmpStatus,_tmpSubmittedAt,_tmpSubmittedBy,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // LiveData version of getBriroBexReportForStoreOnDate with the same SQL and arguments, recomputed
  // whenever `BriroBexReport` changes. The arguments are bound once here, so the observed
  // store and date stay fixed for the life of this LiveData; a different date needs a new call.
  @Override
  public LiveData<BriroBexReportEntity> observeBriroBexReportForStoreOnDate(final String tenantId,
      final String storeNumber, final String locationNumber, final Date reportDate) {
    // Same SQL and binding as getBriroBexReportForStoreOnDate, so the observed value is the row
    // that method would return at the same moment.
    final String _sql = "SELECT * FROM `BriroBexReport` dpr1 WHERE dpr1.`tenantId`=? AND dpr1.`storeNumber`=? AND dpr1.`locationNumber`=? AND dpr1.`reportDate`=? ORDER by submittedAt DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 3;
    _statement.bindString(_argIndex, locationNumber);
    _argIndex = 4;
    final DateConverter __dateConverter = DateConverter.INSTANCE;
    final Long _tmp = DateConverter.toTimestamp(reportDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The table name array lists what the tracker watches, so a change to `BriroBexReport` runs
    // call again and posts the new result. The `false` flag means each run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BriroBexReport"}, false, new Callable<BriroBexReportEntity>() {
      @Override
      public BriroBexReportEntity call() throws Exception {
        // Runs again on every invalidation while the LiveData is active, each time opening a fresh
        // cursor on the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfEveningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningCountKey");
          final int _cursorIndexOfMorningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "morningCountKey");
          final int _cursorIndexOfThrowAwayCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "throwAwayCountKey");
          final int _cursorIndexOfCarryOverCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carryOverCountKey");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedBy");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final BriroBexReportEntity _result;
          // Each run yields either the chosen row or null, so observers receive null when no row
          // matches, for example after the matching row is deleted.
          if (_cursor.moveToFirst()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpEveningCountKey;
            if (_cursor.isNull(_cursorIndexOfEveningCountKey)) {
              _tmpEveningCountKey = null;
            } else {
              _tmpEveningCountKey = _cursor.getString(_cursorIndexOfEveningCountKey);
            }
            final String _tmpMorningCountKey;
            if (_cursor.isNull(_cursorIndexOfMorningCountKey)) {
              _tmpMorningCountKey = null;
            } else {
              _tmpMorningCountKey = _cursor.getString(_cursorIndexOfMorningCountKey);
            }
            final String _tmpThrowAwayCountKey;
            if (_cursor.isNull(_cursorIndexOfThrowAwayCountKey)) {
              _tmpThrowAwayCountKey = null;
            } else {
              _tmpThrowAwayCountKey = _cursor.getString(_cursorIndexOfThrowAwayCountKey);
            }
            final String _tmpCarryOverCountKey;
            if (_cursor.isNull(_cursorIndexOfCarryOverCountKey)) {
              _tmpCarryOverCountKey = null;
            } else {
              _tmpCarryOverCountKey = _cursor.getString(_cursorIndexOfCarryOverCountKey);
            }
            final String _tmpTenantId;
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            final String _tmpStoreNumber;
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            final String _tmpLocationNumber;
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
            final Date _tmpReportDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
            final Date _tmp_2 = DateConverter.fromTimestamp(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpReportDate = _tmp_2;
            }
            final Date _tmpDueDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final DateConverter __dateConverter_2 = DateConverter.INSTANCE;
            final Date _tmp_4 = DateConverter.fromTimestamp(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDueDate = _tmp_4;
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Date _tmpSubmittedAt;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            final DateConverter __dateConverter_3 = DateConverter.INSTANCE;
            _tmpSubmittedAt = DateConverter.fromTimestamp(_tmp_5);
            final String _tmpSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfSubmittedBy)) {
              _tmpSubmittedBy = null;
            } else {
              _tmpSubmittedBy = _cursor.getString(_cursorIndexOfSubmittedBy);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final DateConverter __dateConverter_4 = DateConverter.INSTANCE;
            final Date _tmp_7 = DateConverter.fromTimestamp(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_7;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            final DateConverter __dateConverter_5 = DateConverter.INSTANCE;
            final Date _tmp_9 = DateConverter.fromTimestamp(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_9;
            }
            _result = new BriroBexReportEntity(_tmpKey,_tmpEveningCountKey,_tmpMorningCountKey,_tmpThrowAwayCountKey,_tmpCarryOverCountKey,_tmpTenantId,_tmpStoreNumber,_tmpLocationNumber,_tmpReportDate,_tmpDueDate,_tmpStatus,_tmpSubmittedAt,_tmpSubmittedBy,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. Releasing _statement here would return it to the
          // pool while later runs still need its bindings.
          _cursor.close();
        }
      }

      // The query is re-run on every invalidation, so it is only released with the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Finds every report that refers to countKey in any of its four count-key columns. It resumes
  // with an empty list when nothing matches, never with null.
  @Override
  public Object getBriroBexReportByKey(final String countKey,
      final Continuation<? super List<BriroBexReportEntity>> $completion) {
    // The four OR'd comparisons share one value, so it is bound four times. A row matches once
    // even if countKey appears in several of its columns, and NULL columns never match. There is
    // no ORDER BY, so list order is whatever SQLite produces.
    final String _sql = "SELECT * FROM `BriroBexReport` WHERE `eveningCountKey`=? OR `morningCountKey`=? OR `throwAwayCountKey`=? OR `carryOverCountKey`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Each of the four placeholders needs its own bind even though the value is the same. Adding a
    // fifth comparison to the SQL requires raising the acquire count and adding a bind.
    _statement.bindString(_argIndex, countKey);
    _argIndex = 2;
    _statement.bindString(_argIndex, countKey);
    _argIndex = 3;
    _statement.bindString(_argIndex, countKey);
    _argIndex = 4;
    _statement.bindString(_argIndex, countKey);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BriroBexReportEntity>>() {
      @Override
      public List<BriroBexReportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfEveningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningCountKey");
          final int _cursorIndexOfMorningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "morningCountKey");
          final int _cursorIndexOfThrowAwayCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "throwAwayCountKey");
          final int _cursorIndexOfCarryOverCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carryOverCountKey");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedBy");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          // The list is pre-sized to the cursor's row count, so adding every row does not grow it.
          final List<BriroBexReportEntity> _result = new ArrayList<BriroBexReportEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and ends
          // immediately on an empty cursor. Any row with a NULL required date aborts the whole
          // list, not just that item.
          while (_cursor.moveToNext()) {
            final BriroBexReportEntity _item;
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpEveningCountKey;
            if (_cursor.isNull(_cursorIndexOfEveningCountKey)) {
              _tmpEveningCountKey = null;
            } else {
              _tmpEveningCountKey = _cursor.getString(_cursorIndexOfEveningCountKey);
            }
            final String _tmpMorningCountKey;
            if (_cursor.isNull(_cursorIndexOfMorningCountKey)) {
              _tmpMorningCountKey = null;
            } else {
              _tmpMorningCountKey = _cursor.getString(_cursorIndexOfMorningCountKey);
            }
            final String _tmpThrowAwayCountKey;
            if (_cursor.isNull(_cursorIndexOfThrowAwayCountKey)) {
              _tmpThrowAwayCountKey = null;
            } else {
              _tmpThrowAwayCountKey = _cursor.getString(_cursorIndexOfThrowAwayCountKey);
            }
            final String _tmpCarryOverCountKey;
            if (_cursor.isNull(_cursorIndexOfCarryOverCountKey)) {
              _tmpCarryOverCountKey = null;
            } else {
              _tmpCarryOverCountKey = _cursor.getString(_cursorIndexOfCarryOverCountKey);
            }
            final String _tmpTenantId;
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            final String _tmpStoreNumber;
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            final String _tmpLocationNumber;
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
            final Date _tmpReportDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final DateConverter __dateConverter = DateConverter.INSTANCE;
            final Date _tmp_1 = DateConverter.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpReportDate = _tmp_1;
            }
            final Date _tmpDueDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
            final Date _tmp_3 = DateConverter.fromTimestamp(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDueDate = _tmp_3;
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Date _tmpSubmittedAt;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            final DateConverter __dateConverter_2 = DateConverter.INSTANCE;
            _tmpSubmittedAt = DateConverter.fromTimestamp(_tmp_4);
            final String _tmpSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfSubmittedBy)) {
              _tmpSubmittedBy = null;
            } else {
              _tmpSubmittedBy = _cursor.getString(_cursorIndexOfSubmittedBy);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final DateConverter __dateConverter_3 = DateConverter.INSTANCE;
            final Date _tmp_6 = DateConverter.fromTimestamp(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_6;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            final DateConverter __dateConverter_4 = DateConverter.INSTANCE;
            final Date _tmp_8 = DateConverter.fromTimestamp(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_8;
            }
            _item = new BriroBexReportEntity(_tmpKey,_tmpEveningCountKey,_tmpMorningCountKey,_tmpThrowAwayCountKey,_tmpCarryOverCountKey,_tmpTenantId,_tmpStoreNumber,_tmpLocationNumber,_tmpReportDate,_tmpDueDate,_tmpStatus,_tmpSubmittedAt,_tmpSubmittedBy,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the reports of one store location whose reportDate is exactly one of reportDates,
  // newest date first.
  @Override
  public Object getBriroBexReportsForDates(final String tenantId, final String storeNumber,
      final String locationNumber, final List<Date> reportDates,
      final Continuation<? super List<BriroBexReportEntity>> $completion) {
    // The SQL is assembled on each call because the IN list needs one placeholder per date. The
    // fixed filters before it keep their three placeholders.
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM `BriroBexReport` dpr1 WHERE dpr1.`tenantId`=");
    _sb.append("?");
    _sb.append(" AND dpr1.`storeNumber`=");
    _sb.append("?");
    _sb.append(" AND dpr1.`locationNumber`=");
    _sb.append("?");
    _sb.append(" AND dpr1.`reportDate` IN (");
    final int _inputSize = reportDates.size();
    // appendPlaceholders writes as many comma-separated `?` marks as the list has dates. For
    // example, three dates give `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    // Rows on the same reportDate have no secondary sort key, so their relative order is not
    // defined.
    _sb.append(") ORDER BY `dpr1`.reportDate DESC");
    final String _sql = _sb.toString();
    // The count is the three fixed filters plus one per date. With three dates, _argCount is 6 and
    // the dates take indexes 4, 5 and 6.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 3;
    _statement.bindString(_argIndex, locationNumber);
    _argIndex = 4;
    // Dates are bound in list iteration order starting at index 4, and _argIndex advances once per
    // date. A date that converts to null binds NULL, which no reportDate equals, so it adds
    // nothing. Duplicate dates in the list do not duplicate rows, since IN only tests membership.
    for (Date _item : reportDates) {
      final DateConverter __dateConverter = DateConverter.INSTANCE;
      final Long _tmp = DateConverter.toTimestamp(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BriroBexReportEntity>>() {
      @Override
      public List<BriroBexReportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfEveningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningCountKey");
          final int _cursorIndexOfMorningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "morningCountKey");
          final int _cursorIndexOfThrowAwayCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "throwAwayCountKey");
          final int _cursorIndexOfCarryOverCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carryOverCountKey");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedBy");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final List<BriroBexReportEntity> _result = new ArrayList<BriroBexReportEntity>(_cursor.getCount());
          // The list keeps the SQL's descending reportDate order, so the newest matching date
          // comes first.
          while (_cursor.moveToNext()) {
            final BriroBexReportEntity _item_1;
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpEveningCountKey;
            if (_cursor.isNull(_cursorIndexOfEveningCountKey)) {
              _tmpEveningCountKey = null;
            } else {
              _tmpEveningCountKey = _cursor.getString(_cursorIndexOfEveningCountKey);
            }
            final String _tmpMorningCountKey;
            if (_cursor.isNull(_cursorIndexOfMorningCountKey)) {
              _tmpMorningCountKey = null;
            } else {
              _tmpMorningCountKey = _cursor.getString(_cursorIndexOfMorningCountKey);
            }
            final String _tmpThrowAwayCountKey;
            if (_cursor.isNull(_cursorIndexOfThrowAwayCountKey)) {
              _tmpThrowAwayCountKey = null;
            } else {
              _tmpThrowAwayCountKey = _cursor.getString(_cursorIndexOfThrowAwayCountKey);
            }
            final String _tmpCarryOverCountKey;
            if (_cursor.isNull(_cursorIndexOfCarryOverCountKey)) {
              _tmpCarryOverCountKey = null;
            } else {
              _tmpCarryOverCountKey = _cursor.getString(_cursorIndexOfCarryOverCountKey);
            }
            final String _tmpTenantId;
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            final String _tmpStoreNumber;
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            final String _tmpLocationNumber;
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
            final Date _tmpReportDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
            final Date _tmp_2 = DateConverter.fromTimestamp(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpReportDate = _tmp_2;
            }
            final Date _tmpDueDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final DateConverter __dateConverter_2 = DateConverter.INSTANCE;
            final Date _tmp_4 = DateConverter.fromTimestamp(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDueDate = _tmp_4;
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Date _tmpSubmittedAt;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            final DateConverter __dateConverter_3 = DateConverter.INSTANCE;
            _tmpSubmittedAt = DateConverter.fromTimestamp(_tmp_5);
            final String _tmpSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfSubmittedBy)) {
              _tmpSubmittedBy = null;
            } else {
              _tmpSubmittedBy = _cursor.getString(_cursorIndexOfSubmittedBy);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final DateConverter __dateConverter_4 = DateConverter.INSTANCE;
            final Date _tmp_7 = DateConverter.fromTimestamp(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_7;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            final DateConverter __dateConverter_5 = DateConverter.INSTANCE;
            final Date _tmp_9 = DateConverter.fromTimestamp(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_9;
            }
            _item_1 = new BriroBexReportEntity(_tmpKey,_tmpEveningCountKey,_tmpMorningCountKey,_tmpThrowAwayCountKey,_tmpCarryOverCountKey,_tmpTenantId,_tmpStoreNumber,_tmpLocationNumber,_tmpReportDate,_tmpDueDate,_tmpStatus,_tmpSubmittedAt,_tmpSubmittedBy,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Observes the reports of one store location whose reportDate is in a closed range and whose
  // status differs from the given one. The list is rebuilt from scratch after each table change
  // and is empty when nothing qualifies.
  @Override
  public LiveData<List<BriroBexReportEntity>> getBriroBexReportsForStoreBetweenDates(
      final String tenantId, final String storeNumber, final String locationNumber,
      final Date startDate, final Date endDate, final int status) {
    // Both range ends are inclusive. For example, startDate 1000 and endDate 2000 as timestamps
    // take rows dated 1000, 1500 and 2000 but not 2001. A row whose status equals the passed
    // status is left out even inside the range. If startDate is after endDate, no row can satisfy
    // both comparisons, and with no ORDER BY the list order is not defined.
    final String _sql = "SELECT * FROM `BriroBexReport` dpr1 WHERE dpr1.`tenantId`=? AND dpr1.`storeNumber`=? AND dpr1.`locationNumber`=? AND dpr1.`reportDate`>=? AND dpr1.`reportDate`<=? AND dpr1.`status`!=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 3;
    _statement.bindString(_argIndex, locationNumber);
    _argIndex = 4;
    final DateConverter __dateConverter = DateConverter.INSTANCE;
    // Each bound is converted separately. A bound that converts to null binds NULL, and a
    // comparison with NULL is never true, so the whole list comes back empty.
    final Long _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 5;
    final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
    final Long _tmp_1 = DateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 6;
    // The excluded status is bound last, matching the final `!=` placeholder.
    _statement.bindLong(_argIndex, status);
    // Any insert, update or delete on `BriroBexReport` re-runs this query, even when the
    // change falls outside the requested store or dates.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BriroBexReport"}, false, new Callable<List<BriroBexReportEntity>>() {
      @Override
      public List<BriroBexReportEntity> call() throws Exception {
        // Every run reuses the query bound above, so the range and status stay fixed for this
        // LiveData's lifetime; observing another range needs a new call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfEveningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningCountKey");
          final int _cursorIndexOfMorningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "morningCountKey");
          final int _cursorIndexOfThrowAwayCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "throwAwayCountKey");
          final int _cursorIndexOfCarryOverCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carryOverCountKey");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedBy");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final List<BriroBexReportEntity> _result = new ArrayList<BriroBexReportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BriroBexReportEntity _item;
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpEveningCountKey;
            if (_cursor.isNull(_cursorIndexOfEveningCountKey)) {
              _tmpEveningCountKey = null;
            } else {
              _tmpEveningCountKey = _cursor.getString(_cursorIndexOfEveningCountKey);
            }
            final String _tmpMorningCountKey;
            if (_cursor.isNull(_cursorIndexOfMorningCountKey)) {
              _tmpMorningCountKey = null;
            } else {
              _tmpMorningCountKey = _cursor.getString(_cursorIndexOfMorningCountKey);
            }
            final String _tmpThrowAwayCountKey;
            if (_cursor.isNull(_cursorIndexOfThrowAwayCountKey)) {
              _tmpThrowAwayCountKey = null;
            } else {
              _tmpThrowAwayCountKey = _cursor.getString(_cursorIndexOfThrowAwayCountKey);
            }
            final String _tmpCarryOverCountKey;
            if (_cursor.isNull(_cursorIndexOfCarryOverCountKey)) {
              _tmpCarryOverCountKey = null;
            } else {
              _tmpCarryOverCountKey = _cursor.getString(_cursorIndexOfCarryOverCountKey);
            }
            final String _tmpTenantId;
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            final String _tmpStoreNumber;
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            final String _tmpLocationNumber;
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
            final Date _tmpReportDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
            final Date _tmp_2 = DateConverter.fromTimestamp(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpReportDate = _tmp_2;
            }
            final Date _tmpDueDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final DateConverter __dateConverter_2 = DateConverter.INSTANCE;
            final Date _tmp_4 = DateConverter.fromTimestamp(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDueDate = _tmp_4;
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Date _tmpSubmittedAt;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            final DateConverter __dateConverter_3 = DateConverter.INSTANCE;
            _tmpSubmittedAt = DateConverter.fromTimestamp(_tmp_5);
            final String _tmpSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfSubmittedBy)) {
              _tmpSubmittedBy = null;
            } else {
              _tmpSubmittedBy = _cursor.getString(_cursorIndexOfSubmittedBy);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final DateConverter __dateConverter_4 = DateConverter.INSTANCE;
            final Date _tmp_7 = DateConverter.fromTimestamp(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_7;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            final DateConverter __dateConverter_5 = DateConverter.INSTANCE;
            final Date _tmp_9 = DateConverter.fromTimestamp(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_9;
            }
            _item = new BriroBexReportEntity(_tmpKey,_tmpEveningCountKey,_tmpMorningCountKey,_tmpThrowAwayCountKey,_tmpCarryOverCountKey,_tmpTenantId,_tmpStoreNumber,_tmpLocationNumber,_tmpReportDate,_tmpDueDate,_tmpStatus,_tmpSubmittedAt,_tmpSubmittedBy,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in the other LiveData read, closing only the cursor keeps the query available for
          // the next invalidation.
          _cursor.close();
        }
      }

      // The query is re-run on every invalidation, so it is only released with the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Sets the status of the one report identified by tenant, store, location and reportId, then
  // resumes with Unit. The number of changed rows is not reported, so an unknown reportId changes
  // nothing and raises nothing.
  @Override
  public Object getBriroBexReportWithStatus(final String tenantId, final String storeNumber,
      final String locationNumber, final String reportId, final int status,
      final Continuation<? super Unit> $completion) {
    // Transactional execute with no cancellation signal, unlike the reads, which pass one.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. Each bind below overwrites that slot's
        // earlier value, so all five placeholders must be set on every call.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateStatusStatement.acquire();
        int _argIndex = 1;
        // Binding follows the shared SQL's order: status at 1, then tenantId, storeNumber,
        // locationNumber and reportId at 2 to 5. reportId is matched against the `key` column.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindString(_argIndex, tenantId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, storeNumber);
        _argIndex = 4;
        _stmt.bindString(_argIndex, locationNumber);
        _argIndex = 5;
        _stmt.bindString(_argIndex, reportId);
        // There are two nested finally blocks. The inner one ends the transaction, committing only
        // if executeUpdateDelete returned normally. The outer one releases the shared statement
        // even when the update or the transaction throws, so the next caller can acquire it.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the count of changed rows, and that count is discarded
            // here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // release hands the statement back to the shared slot. If it stayed held, the next
          // acquire would compile a separate statement instead of reusing this one.
          __updateStatusStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every report of one store location dated strictly before reportDate, oldest first, or
  // an empty list when there are none.
  @Override
  public Object getBriroBexReportBeforeDate(final String tenantId, final String storeNumber,
      final String locationNumber, final Date reportDate,
      final Continuation<? super List<BriroBexReportEntity>> $completion) {
    // `<` excludes the given date itself. For example, with rows dated 100, 200 and 300 and
    // reportDate 300, the result is the row dated 100 and then the row dated 200. Rows sharing a
    // date have no further ordering.
    final String _sql = "SELECT * FROM `BriroBexReport` WHERE `tenantId`=? AND `storeNumber`=? AND `locationNumber`=? AND `reportDate`<? ORDER BY `reportDate` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 3;
    _statement.bindString(_argIndex, locationNumber);
    _argIndex = 4;
    final DateConverter __dateConverter = DateConverter.INSTANCE;
    // A date that converts to null binds NULL. `reportDate < NULL` is never true, so the list
    // comes back empty.
    final Long _tmp = DateConverter.toTimestamp(reportDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BriroBexReportEntity>>() {
      @Override
      public List<BriroBexReportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfEveningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningCountKey");
          final int _cursorIndexOfMorningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "morningCountKey");
          final int _cursorIndexOfThrowAwayCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "throwAwayCountKey");
          final int _cursorIndexOfCarryOverCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carryOverCountKey");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedBy");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final List<BriroBexReportEntity> _result = new ArrayList<BriroBexReportEntity>(_cursor.getCount());
          // The list keeps the SQL's ascending reportDate order.
          while (_cursor.moveToNext()) {
            final BriroBexReportEntity _item;
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpEveningCountKey;
            if (_cursor.isNull(_cursorIndexOfEveningCountKey)) {
              _tmpEveningCountKey = null;
            } else {
              _tmpEveningCountKey = _cursor.getString(_cursorIndexOfEveningCountKey);
            }
            final String _tmpMorningCountKey;
            if (_cursor.isNull(_cursorIndexOfMorningCountKey)) {
              _tmpMorningCountKey = null;
            } else {
              _tmpMorningCountKey = _cursor.getString(_cursorIndexOfMorningCountKey);
            }
            final String _tmpThrowAwayCountKey;
            if (_cursor.isNull(_cursorIndexOfThrowAwayCountKey)) {
              _tmpThrowAwayCountKey = null;
            } else {
              _tmpThrowAwayCountKey = _cursor.getString(_cursorIndexOfThrowAwayCountKey);
            }
            final String _tmpCarryOverCountKey;
            if (_cursor.isNull(_cursorIndexOfCarryOverCountKey)) {
              _tmpCarryOverCountKey = null;
            } else {
              _tmpCarryOverCountKey = _cursor.getString(_cursorIndexOfCarryOverCountKey);
            }
            final String _tmpTenantId;
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            final String _tmpStoreNumber;
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            final String _tmpLocationNumber;
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
            final Date _tmpReportDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
            final Date _tmp_2 = DateConverter.fromTimestamp(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpReportDate = _tmp_2;
            }
            final Date _tmpDueDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final DateConverter __dateConverter_2 = DateConverter.INSTANCE;
            final Date _tmp_4 = DateConverter.fromTimestamp(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDueDate = _tmp_4;
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Date _tmpSubmittedAt;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            final DateConverter __dateConverter_3 = DateConverter.INSTANCE;
            _tmpSubmittedAt = DateConverter.fromTimestamp(_tmp_5);
            final String _tmpSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfSubmittedBy)) {
              _tmpSubmittedBy = null;
            } else {
              _tmpSubmittedBy = _cursor.getString(_cursorIndexOfSubmittedBy);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final DateConverter __dateConverter_4 = DateConverter.INSTANCE;
            final Date _tmp_7 = DateConverter.fromTimestamp(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_7;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            final DateConverter __dateConverter_5 = DateConverter.INSTANCE;
            final Date _tmp_9 = DateConverter.fromTimestamp(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_9;
            }
            _item = new BriroBexReportEntity(_tmpKey,_tmpEveningCountKey,_tmpMorningCountKey,_tmpThrowAwayCountKey,_tmpCarryOverCountKey,_tmpTenantId,_tmpStoreNumber,_tmpLocationNumber,_tmpReportDate,_tmpDueDate,_tmpStatus,_tmpSubmittedAt,_tmpSubmittedBy,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns at most one report, taken from the store's latest report date, and only when a row on
  // that date passes the status and minDate filters. Among such rows the most recently submitted
  // one wins, as in getBriroBexReportForStoreOnDate.
  @Override
  public Object getLatestNonEmptyBriroBexReportForStore(final String tenantId, final String storeNumber,
      final String locationNumber, final Date minDate, final int emptyStatus,
      final Continuation<? super BriroBexReportEntity> $completion) {
    // The subquery finds the latest reportDate for this tenant and for the outer row's store and
    // location, across all rows whatever their status. For example, rows dated 10 with status 1
    // and 20 with status emptyStatus give null: 20 is the maximum, its only row is excluded, and
    // date 10 is never considered. A maximum date below minDate also gives null.
    final String _sql = "SELECT * FROM `BriroBexReport` dpr1 WHERE dpr1.`tenantId`=? AND dpr1.`storeNumber`=? AND dpr1.`locationNumber`=? AND dpr1.`status` <> ? AND dpr1.`reportDate` >= ? AND dpr1.`reportDate`=(SELECT MAX(dpr2.`reportDate`) FROM `BriroBexReport` dpr2 WHERE dpr2.`tenantId`=? AND dpr2.`storeNumber`=dpr1.`storeNumber` AND dpr2.`locationNumber`=dpr1.`locationNumber`) ORDER BY dpr1.submittedAt DESC LIMIT 1";
    // Six placeholders: the three outer identity filters, emptyStatus, minDate, and the tenant
    // again for the subquery.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 3;
    _statement.bindString(_argIndex, locationNumber);
    _argIndex = 4;
    // emptyStatus fills the `<>` test, so rows whose status equals it are dropped from the outer
    // selection.
    _statement.bindLong(_argIndex, emptyStatus);
    _argIndex = 5;
    final DateConverter __dateConverter = DateConverter.INSTANCE;
    // minDate fills `reportDate >= ?`. If it converts to null, that comparison is never true and
    // the method resumes with null.
    final Long _tmp = DateConverter.toTimestamp(minDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 6;
    // tenantId is bound a second time because the subquery has its own placeholder. The store and
    // location inside the subquery come from the outer row, not from parameters.
    _statement.bindString(_argIndex, tenantId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BriroBexReportEntity>() {
      @Override
      public BriroBexReportEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfEveningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningCountKey");
          final int _cursorIndexOfMorningCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "morningCountKey");
          final int _cursorIndexOfThrowAwayCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "throwAwayCountKey");
          final int _cursorIndexOfCarryOverCountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carryOverCountKey");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedBy");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final BriroBexReportEntity _result;
          // LIMIT 1 allows at most one row; when none comes back, the method resumes with null.
          if (_cursor.moveToFirst()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpEveningCountKey;
            if (_cursor.isNull(_cursorIndexOfEveningCountKey)) {
              _tmpEveningCountKey = null;
            } else {
              _tmpEveningCountKey = _cursor.getString(_cursorIndexOfEveningCountKey);
            }
            final String _tmpMorningCountKey;
            if (_cursor.isNull(_cursorIndexOfMorningCountKey)) {
              _tmpMorningCountKey = null;
            } else {
              _tmpMorningCountKey = _cursor.getString(_cursorIndexOfMorningCountKey);
            }
            final String _tmpThrowAwayCountKey;
            if (_cursor.isNull(_cursorIndexOfThrowAwayCountKey)) {
              _tmpThrowAwayCountKey = null;
            } else {
              _tmpThrowAwayCountKey = _cursor.getString(_cursorIndexOfThrowAwayCountKey);
            }
            final String _tmpCarryOverCountKey;
            if (_cursor.isNull(_cursorIndexOfCarryOverCountKey)) {
              _tmpCarryOverCountKey = null;
            } else {
              _tmpCarryOverCountKey = _cursor.getString(_cursorIndexOfCarryOverCountKey);
            }
            final String _tmpTenantId;
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            final String _tmpStoreNumber;
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            final String _tmpLocationNumber;
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
            final Date _tmpReportDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final DateConverter __dateConverter_1 = DateConverter.INSTANCE;
            final Date _tmp_2 = DateConverter.fromTimestamp(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpReportDate = _tmp_2;
            }
            final Date _tmpDueDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final DateConverter __dateConverter_2 = DateConverter.INSTANCE;
            final Date _tmp_4 = DateConverter.fromTimestamp(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDueDate = _tmp_4;
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Date _tmpSubmittedAt;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            final DateConverter __dateConverter_3 = DateConverter.INSTANCE;
            _tmpSubmittedAt = DateConverter.fromTimestamp(_tmp_5);
            final String _tmpSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfSubmittedBy)) {
              _tmpSubmittedBy = null;
            } else {
              _tmpSubmittedBy = _cursor.getString(_cursorIndexOfSubmittedBy);
            }
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final Date _tmpCreatedDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final DateConverter __dateConverter_4 = DateConverter.INSTANCE;
            final Date _tmp_7 = DateConverter.fromTimestamp(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpCreatedDate = _tmp_7;
            }
            final Date _tmpUpdatedDate;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            final DateConverter __dateConverter_5 = DateConverter.INSTANCE;
            final Date _tmp_9 = DateConverter.fromTimestamp(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpUpdatedDate = _tmp_9;
            }
            _result = new BriroBexReportEntity(_tmpKey,_tmpEveningCountKey,_tmpMorningCountKey,_tmpThrowAwayCountKey,_tmpCarryOverCountKey,_tmpTenantId,_tmpStoreNumber,_tmpLocationNumber,_tmpReportDate,_tmpDueDate,_tmpStatus,_tmpSubmittedAt,_tmpSubmittedBy,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports duplicated identities. Each item is one tenant, store, location and reportDate
  // combination that occurs in more than one row, together with its row count. The method resumes
  // with an empty list when every combination is unique.
  @Override
  public Object getAllBriroBexReports(
      final Continuation<? super List<ReportOccurrenceEntity>> $completion) {
    // HAVING COUNT(*) > 1 drops groups of one. For example, two rows for the same store location
    // on one date plus one row on another date yield a single item with numberOfOccurrences 2. No
    // ORDER BY is given, so item order is not defined.
    final String _sql = "SELECT tenantId, storeNumber, locationNumber, reportDate, COUNT(*) AS numberOfOccurrences FROM `BriroBexReport` GROUP BY tenantId, storeNumber, locationNumber, reportDate HAVING COUNT(*) > 1";
    // The query has no arguments, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReportOccurrenceEntity>>() {
      @Override
      public List<ReportOccurrenceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ReportOccurrenceEntity> _result = new ArrayList<ReportOccurrenceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportOccurrenceEntity _item;
            final String _tmpTenantId;
            // Columns are read by position, not by name. Indexes 0 to 4 follow the SELECT list
            // order of tenantId, storeNumber, locationNumber, reportDate and numberOfOccurrences,
            // so reordering that list requires changing these indexes.
            _tmpTenantId = _cursor.getString(0);
            final String _tmpStoreNumber;
            _tmpStoreNumber = _cursor.getString(1);
            final String _tmpLocationNumber;
            _tmpLocationNumber = _cursor.getString(2);
            final Date _tmpReportDate;
            final Long _tmp;
            // GROUP BY places rows with a NULL reportDate in one group, and that group's date
            // reaches the converter as null. If the converter yields null, the
            // IllegalStateException below ends the whole call.
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(3);
            }
            final DateConverter __dateConverter = DateConverter.INSTANCE;
            final Date _tmp_1 = DateConverter.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpReportDate = _tmp_1;
            }
            final int _tmpNumberOfOccurrences;
            // COUNT(*) comes back as an integer column, read into the int field of
            // ReportOccurrenceEntity. Because of the HAVING clause, it is at least 2 for every
            // item.
            _tmpNumberOfOccurrences = _cursor.getInt(4);
            _item = new ReportOccurrenceEntity(_tmpTenantId,_tmpStoreNumber,_tmpLocationNumber,_tmpReportDate,_tmpNumberOfOccurrences);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and pooled query are freed in finally, as in the entity reads, even if a date
          // check throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
