/*
 * Persists NomeItemTimerDetails rows, addressed by the pair itemKey plus variantParentId, through
 * Room statement adapters built once in the constructor on the shared RoomDatabase. Each write
 * opens its own transaction, marks it successful only after the adapter call returns, and ends it
 * in finally, so a thrown error rolls that call back. The lookup runs as a suspend call that
 * returns the first non-removed row for a key pair or null. findMenuItemForeignKeys runs
 * synchronously and lists timer key pairs that have no matching NomeItem row.
 */
package com.bridabex.goops.database.kiosk.dao;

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

import com.bridabex.goops.database.kiosk.NomeItemTimerDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeItemTimerDetailsDao_Impl extends NomeItemTimerDetailsDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter shared by the single insert and insertAll, so a row that hits a
  // uniqueness constraint replaces the existing row instead of failing.
  private final EntityInsertionAdapter<NomeItemTimerDetails> __insertionAdapterOfNomeItemTimerDetails;

  // Same binding with INSERT OR ABORT, used only by the varargs insert; a conflict throws, and
  // because the whole array shares one transaction, rows already written by that call are rolled
  // back.
  private final EntityInsertionAdapter<NomeItemTimerDetails> __insertionAdapterOfNomeItemTimerDetails_1;

  // Matches on itemKey and variantParentId only, so the entity's id, duration and isRemoved play
  // no part in choosing the row.
  private final EntityDeletionOrUpdateAdapter<NomeItemTimerDetails> __deletionAdapterOfNomeItemTimerDetails;

  // Binds seven values, the five new column values and then the key pair for WHERE; itemKey and
  // variantParentId are set to the values they are matched on, so this adapter never moves a row
  // to another key.
  private final EntityDeletionOrUpdateAdapter<NomeItemTimerDetails> __updateAdapterOfNomeItemTimerDetails;

  public NomeItemTimerDetailsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeItemTimerDetails = new EntityInsertionAdapter<NomeItemTimerDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeItemTimerDetails` (`id`,`itemKey`,`variantParentId`,`duration`,`isRemoved`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeItemTimerDetails entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getItemKey());
        statement.bindString(3, entity.getVariantParentId());
        // Duration is a nullable Integer, so null is written as SQL NULL rather than unboxed.
        if (entity.getDuration() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getDuration());
        }
        // The boolean is stored as 1 or 0; the read path treats any nonzero value as true.
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfNomeItemTimerDetails_1 = new EntityInsertionAdapter<NomeItemTimerDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeItemTimerDetails` (`id`,`itemKey`,`variantParentId`,`duration`,`isRemoved`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeItemTimerDetails entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getItemKey());
        statement.bindString(3, entity.getVariantParentId());
        if (entity.getDuration() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getDuration());
        }
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfNomeItemTimerDetails = new EntityDeletionOrUpdateAdapter<NomeItemTimerDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `NomeItemTimerDetails` WHERE `itemKey` = ? AND `variantParentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeItemTimerDetails entity) {
        statement.bindString(1, entity.getItemKey());
        statement.bindString(2, entity.getVariantParentId());
      }
    };
    this.__updateAdapterOfNomeItemTimerDetails = new EntityDeletionOrUpdateAdapter<NomeItemTimerDetails>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeItemTimerDetails` SET `id` = ?,`itemKey` = ?,`variantParentId` = ?,`duration` = ?,`isRemoved` = ? WHERE `itemKey` = ? AND `variantParentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NomeItemTimerDetails entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getItemKey());
        statement.bindString(3, entity.getVariantParentId());
        if (entity.getDuration() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getDuration());
        }
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindString(6, entity.getItemKey());
        statement.bindString(7, entity.getVariantParentId());
      }
    };
  }

  // Returns an empty list because every column maps to a string, an integer or a boolean without a
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final NomeItemTimerDetails timerDetails) {
    // Rejects this blocking call when the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeItemTimerDetails.insert(timerDetails);
      // Reached only if the adapter did not throw; otherwise endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeItemTimerDetails... timerDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeItemTimerDetails_1.insert(timerDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeItemTimerDetails> timerDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list writes nothing but still commits an empty transaction.
      __insertionAdapterOfNomeItemTimerDetails.insert(timerDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeItemTimerDetails timerDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this key pair, nothing is deleted and no error is raised.
      __deletionAdapterOfNomeItemTimerDetails.handle(timerDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeItemTimerDetails timerDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing key pair updates nothing and does not insert.
      __updateAdapterOfNomeItemTimerDetails.handle(timerDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getItemTimerDetails(final String itemId, final String variantParentId,
      final Continuation<? super NomeItemTimerDetails> continuation) {
    // isRemoved=0 skips rows flagged as removed, and LIMIT 1 means at most one row for a key pair
    // even if several share it.
    final String _sql = "SELECT * FROM `NomeItemTimerDetails` WHERE `itemKey`=?  AND `variantParentId`=? AND `isRemoved`=0 LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, itemId);
    _argIndex = 2;
    _statement.bindString(_argIndex, variantParentId);
    // The signal lets cancelling the coroutine cancel the running query; the false argument means
    // the callable is not wrapped in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NomeItemTimerDetails>() {
      @Override
      @Nullable
      public NomeItemTimerDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because SELECT * order follows the table schema; a missing
          // column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
          final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
          final NomeItemTimerDetails _result;
          // No matching row leaves the cursor empty, so moveToFirst fails and the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpItemKey;
            _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
            final String _tmpVariantParentId;
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              // Read with getInt, so a stored value outside int range would be narrowed.
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final boolean _tmpIsRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp != 0;
            _result = new NomeItemTimerDetails(_tmpId,_tmpItemKey,_tmpVariantParentId,_tmpDuration,_tmpIsRemoved);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing and releasing in finally returns the pooled query object even when mapping a
          // row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public List<NomeItemFKResult> findMenuItemForeignKeys() {
    // Anti-join: a timer row is reported when no NomeItem has id equal to its itemKey and the same
    // variantParentId; for example timer (A, P) with only NomeItem (A, Q) present is reported,
    // while NomeItem (A, P) would hide it.
    final String _sql = "SELECT nomeItemTimerDetails.itemKey as itemId, nomeItemTimerDetails.variantParentId as variantParentId FROM NomeItemTimerDetails nomeItemTimerDetails WHERE NOT EXISTS ( SELECT 1 FROM NomeItem nomeItem WHERE nomeItemTimerDetails.itemKey = nomeItem.id AND nomeItemTimerDetails.variantParentId = nomeItem.variantParentId)";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Unlike the lookup, this runs on the calling thread and blocks until the cursor is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed indices follow the order of the aliased select list, itemId first and
      // variantParentId second.
      final int _cursorIndexOfItemId = 0;
      final int _cursorIndexOfVariantParentId = 1;
      // Sized from the cursor's row count so the list does not grow while rows are added.
      final List<NomeItemFKResult> _result = new ArrayList<NomeItemFKResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemFKResult _item;
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        _item = new NomeItemFKResult(_tmpItemId,_tmpVariantParentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
