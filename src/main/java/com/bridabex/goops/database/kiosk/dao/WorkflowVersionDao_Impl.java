/*
 * Stores and reads WorkflowVersion rows in the SQLite table `WorkflowVersion` through Room. The
 * constructor builds four statement adapters that share one RoomDatabase: an insert that replaces
 * a conflicting row, an insert that aborts on a conflict, a delete matched on `key`, and an update
 * matched on `key`. Each write method runs its adapter inside its own transaction. Each read
 * method runs a SELECT and maps the cursor columns by name into WorkflowVersion objects, turning
 * nullable 0/1 integers back into Boolean. The reads return rows that are not soft-removed, rows
 * with a link that are still not downloaded, or such rows retried fewer than five times, and one
 * read returns LiveData that re-runs whenever the table changes.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.sync.workflows.WorkflowVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields are declared with raw types, so calls on them would raise unchecked warnings;
 * this annotation silences those warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkflowVersionDao_Impl extends WorkflowVersionDao {
  // The database shared by every adapter and query below. Every synchronous method checks it with
  // assertNotSuspendingTransaction before it touches any data.
  private final RoomDatabase __db;

  // Uses the INSERT OR REPLACE policy, so a row that conflicts on a unique constraint is removed
  // and the new row is written in its place. insertAll and the single-entity insert use this
  // adapter.
  private final EntityInsertionAdapter __insertionAdapterOfWorkflowVersion;

  // Binds the same nine columns as the adapter above but uses INSERT OR ABORT, so a conflicting
  // row makes the statement fail instead of overwriting. Only the varargs insert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfWorkflowVersion_1;

  // Deletes by `key` alone. Every other field of the passed object is ignored when the row is
  // matched.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWorkflowVersion;

  // Rewrites all nine columns of the row whose `key` matches. The key is bound twice: once as a
  // SET value and once as the WHERE argument.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWorkflowVersion;

  // The adapters only capture the database and their SQL here. No statement runs until one of the
  // write methods below calls an adapter.
  public WorkflowVersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkflowVersion = new EntityInsertionAdapter<WorkflowVersion>(__db) {
      @Override
      protected String createQuery() {
        // The column order in this SQL fixes the bind indices 1 to 9 used in bind(). Changing one
        // without the other would store values in the wrong columns.
        return "INSERT OR REPLACE INTO `WorkflowVersion` (`key`,`workflowKey`,`link`,`minVersion`,`maxVersion`,`isRemoved`,`json`,`isWorkflowDownloaded`,`numberOfAttempts`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WorkflowVersion value) {
        // key and workflowKey are bound without a null check, so both getters must return non-null
        // for the insert to succeed.
        stmt.bindString(1, value.getKey());
        stmt.bindString(2, value.getWorkflowKey());
        // Nullable text fields go in as SQL NULL rather than being skipped, so a null link stays
        // NULL. The download queries depend on that when they test `link is NOT null`.
        if (value.getLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLink());
        }
        if (value.getMinVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMinVersion());
        }
        if (value.getMaxVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaxVersion());
        }
        // Converts the nullable Boolean to an integer while keeping three states: TRUE becomes 1,
        // FALSE becomes 0, and null stays null and is bound as NULL below.
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJson());
        }
        // The same three-state conversion for the download flag. A stored NULL later counts as not
        // downloaded in both download queries.
        final Integer _tmp_1;
        if (value.isWorkflowDownloaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isWorkflowDownloaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // A null attempt count is stored as NULL rather than 0. The five-attempt query treats NULL
        // as under the limit, so such rows are still offered for download.
        if (value.getNumberOfAttempts() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getNumberOfAttempts());
        }
      }
    };
    this.__insertionAdapterOfWorkflowVersion_1 = new EntityInsertionAdapter<WorkflowVersion>(__db) {
      @Override
      protected String createQuery() {
        // This SQL is the only difference from the replacing adapter: a conflict aborts the
        // statement and raises an error instead of replacing the existing row.
        return "INSERT OR ABORT INTO `WorkflowVersion` (`key`,`workflowKey`,`link`,`minVersion`,`maxVersion`,`isRemoved`,`json`,`isWorkflowDownloaded`,`numberOfAttempts`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WorkflowVersion value) {
        // The binding matches the replacing adapter index for index, so any change to the column
        // list must be made in both adapters.
        stmt.bindString(1, value.getKey());
        stmt.bindString(2, value.getWorkflowKey());
        if (value.getLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLink());
        }
        if (value.getMinVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMinVersion());
        }
        if (value.getMaxVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaxVersion());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJson());
        }
        final Integer _tmp_1;
        if (value.isWorkflowDownloaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isWorkflowDownloaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getNumberOfAttempts() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getNumberOfAttempts());
        }
      }
    };
    this.__deletionAdapterOfWorkflowVersion = new EntityDeletionOrUpdateAdapter<WorkflowVersion>(__db) {
      @Override
      protected String createQuery() {
        // Exactly one placeholder, filled with the entity's key. A key that matches no row deletes
        // nothing and does not fail.
        return "DELETE FROM `WorkflowVersion` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WorkflowVersion value) {
        // Only the key is read from the entity, so an object built with just a correct key is
        // enough to delete its row.
        stmt.bindString(1, value.getKey());
      }
    };
    this.__updateAdapterOfWorkflowVersion = new EntityDeletionOrUpdateAdapter<WorkflowVersion>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE clause uses the entity's current key, and the SET clause writes that same key
        // back. This update can therefore never move a row to a different key; it only rewrites
        // the other columns.
        return "UPDATE OR ABORT `WorkflowVersion` SET `key` = ?,`workflowKey` = ?,`link` = ?,`minVersion` = ?,`maxVersion` = ?,`isRemoved` = ?,`json` = ?,`isWorkflowDownloaded` = ?,`numberOfAttempts` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WorkflowVersion value) {
        // Indices 1 to 9 follow the SET list in the same order as the insert adapters. Index 10,
        // bound at the end, is the WHERE argument.
        stmt.bindString(1, value.getKey());
        stmt.bindString(2, value.getWorkflowKey());
        if (value.getLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLink());
        }
        if (value.getMinVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMinVersion());
        }
        if (value.getMaxVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaxVersion());
        }
        // Uses the same null-preserving Boolean-to-0/1 mapping as the insert adapters. For
        // example, isRemoved = TRUE stores 1, and that row then drops out of the `isRemoved is NOT
        // 1` queries.
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJson());
        }
        final Integer _tmp_1;
        if (value.isWorkflowDownloaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isWorkflowDownloaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getNumberOfAttempts() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getNumberOfAttempts());
        }
        // The tenth argument fills the WHERE placeholder. Because it is the same value as argument
        // 1, the key column is left effectively unchanged. If no row has this key, zero rows are
        // affected and no error is raised.
        stmt.bindString(10, value.getKey());
      }
    };
  }

  @Override
  public List<WorkflowVersion> findAll() {
    // `is NOT 1` keeps rows whose isRemoved is NULL or 0 and drops only rows whose value is 1. A
    // plain `!= 1` would also drop the NULL rows, because comparing NULL with `!=` yields NULL.
    final String _sql = "SELECT * FROM WorkflowVersion where isRemoved is NOT 1";
    // Takes a pooled query object with zero arguments. It must be released in the finally block so
    // it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reports an error if this blocking query is made while a suspending transaction is
    // active, so the check runs before the query.
    __db.assertNotSuspendingTransaction();
    // The query runs with no cancellation signal and without copying the cursor into memory, so
    // the cursor must stay open while rows are mapped.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, not by position in `SELECT *`. A missing
      // column throws here before any row is read.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfWorkflowKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowKey");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVersion");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfWorkflowDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkflowDownloaded");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      // The list is presized to the cursor's row count, so adding rows never grows it. An empty
      // table yields an empty list, never null.
      final List<WorkflowVersion> _result = new ArrayList<WorkflowVersion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkflowVersion _item;
        final String _tmpKey;
        // key and workflowKey are read without an isNull check, matching the non-null binding used
        // on insert.
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpWorkflowKey;
        _tmpWorkflowKey = _cursor.getString(_cursorIndexOfWorkflowKey);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        }
        final String _tmpMaxVersion;
        if (_cursor.isNull(_cursorIndexOfMaxVersion)) {
          _tmpMaxVersion = null;
        } else {
          _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        }
        final Boolean _tmpRemoved;
        final Integer _tmp;
        // Reads the stored flag in two steps so NULL survives as null: NULL gives null, 0 gives
        // false, and any other value, such as 1 or 2, gives true.
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        }
        if (_tmp == null) {
          _tmpRemoved = null;
        } else {
          _tmpRemoved = _tmp != 0;
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final Boolean _tmpWorkflowDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfWorkflowDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfWorkflowDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpWorkflowDownloaded = null;
        } else {
          _tmpWorkflowDownloaded = _tmp_1 != 0;
        }
        // The attempt count is read as a nullable Integer, so a NULL column reaches the entity as
        // null, not 0.
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        // The constructor arguments follow the same nine-column order used by every adapter.
        _item = new WorkflowVersion(_tmpKey,_tmpWorkflowKey,_tmpLink,_tmpMinVersion,_tmpMaxVersion,_tmpRemoved,_tmpJson,_tmpWorkflowDownloaded,_tmpNumberOfAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws. After release
      // the statement belongs to the pool and must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData findAllAsLiveData() {
    // Uses the same soft-removal filter as findAll. Unlike findAll, the statement here is kept
    // alive across many runs instead of being released after one.
    final String _sql = "SELECT * FROM WorkflowVersion where isRemoved is NOT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers the query against the `WorkflowVersion` table, so any committed write to that
    // table invalidates the LiveData and re-runs the Callable. The false flag means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WorkflowVersion"}, false, new Callable<List<WorkflowVersion>>() {
      @Override
      public List<WorkflowVersion> call() throws Exception {
        // There is no assertNotSuspendingTransaction here, because Room runs this Callable on its
        // own background executor each time the table is invalidated.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfWorkflowKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowKey");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
          final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVersion");
          final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfWorkflowDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkflowDownloaded");
          final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
          final List<WorkflowVersion> _result = new ArrayList<WorkflowVersion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkflowVersion _item;
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpWorkflowKey;
            _tmpWorkflowKey = _cursor.getString(_cursorIndexOfWorkflowKey);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpMinVersion;
            if (_cursor.isNull(_cursorIndexOfMinVersion)) {
              _tmpMinVersion = null;
            } else {
              _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
            }
            final String _tmpMaxVersion;
            if (_cursor.isNull(_cursorIndexOfMaxVersion)) {
              _tmpMaxVersion = null;
            } else {
              _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
            }
            final Boolean _tmpRemoved;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRemoved)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRemoved);
            }
            if (_tmp == null) {
              _tmpRemoved = null;
            } else {
              _tmpRemoved = _tmp != 0;
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            final Boolean _tmpWorkflowDownloaded;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWorkflowDownloaded)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfWorkflowDownloaded);
            }
            if (_tmp_1 == null) {
              _tmpWorkflowDownloaded = null;
            } else {
              _tmpWorkflowDownloaded = _tmp_1 != 0;
            }
            final Integer _tmpNumberOfAttempts;
            if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
              _tmpNumberOfAttempts = null;
            } else {
              _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
            }
            _item = new WorkflowVersion(_tmpKey,_tmpWorkflowKey,_tmpLink,_tmpMinVersion,_tmpMaxVersion,_tmpRemoved,_tmpJson,_tmpWorkflowDownloaded,_tmpNumberOfAttempts);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement is reused by later runs, so it
          // must not be released here.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this Callable is finalized, because every
        // re-run of the LiveData needs it until then.
        _statement.release();
      }
    });
  }

  @Override
  public List<WorkflowVersion> getAllWorkflowsNotDownloaded() {
    // Selects rows that have a link and are not yet downloaded: a download flag of NULL or 0
    // qualifies, and 1 does not. A row with a NULL link is never returned. isRemoved is not
    // checked, so soft-removed rows can appear here.
    final String _sql = "SELECT * FROM WorkflowVersion where link is NOT null AND (isWorkflowDownloaded is Null OR isWorkflowDownloaded = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Uses the same suspending-transaction guard as findAll, because this is also a blocking call.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfWorkflowKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowKey");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVersion");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfWorkflowDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkflowDownloaded");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      final List<WorkflowVersion> _result = new ArrayList<WorkflowVersion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkflowVersion _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpWorkflowKey;
        _tmpWorkflowKey = _cursor.getString(_cursorIndexOfWorkflowKey);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        }
        final String _tmpMaxVersion;
        if (_cursor.isNull(_cursorIndexOfMaxVersion)) {
          _tmpMaxVersion = null;
        } else {
          _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        }
        final Boolean _tmpRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        }
        if (_tmp == null) {
          _tmpRemoved = null;
        } else {
          _tmpRemoved = _tmp != 0;
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final Boolean _tmpWorkflowDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfWorkflowDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfWorkflowDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpWorkflowDownloaded = null;
        } else {
          _tmpWorkflowDownloaded = _tmp_1 != 0;
        }
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        // Each selected row is mapped in full with the same null handling as findAll, so a NULL
        // download flag reaches callers as null, not false.
        _item = new WorkflowVersion(_tmpKey,_tmpWorkflowKey,_tmpLink,_tmpMinVersion,_tmpMaxVersion,_tmpRemoved,_tmpJson,_tmpWorkflowDownloaded,_tmpNumberOfAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkflowVersion> getAllWorkflowsNotDownloadedFiveTimes() {
    // Adds a retry limit to the not-downloaded filter. For example, attempts 4 is included,
    // attempts 5 is excluded, and NULL is included because `NULL < 5` is not true and would
    // otherwise drop the row. Nothing in this class increments the count; it changes only through
    // insert or update.
    final String _sql = "SELECT * FROM WorkflowVersion where (numberOfAttempts < 5 OR numberOfAttempts is Null) AND link is NOT null AND (isWorkflowDownloaded is Null OR isWorkflowDownloaded = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Uses the same blocking-call guard as the other synchronous reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfWorkflowKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowKey");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVersion");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfWorkflowDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkflowDownloaded");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      final List<WorkflowVersion> _result = new ArrayList<WorkflowVersion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkflowVersion _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpWorkflowKey;
        _tmpWorkflowKey = _cursor.getString(_cursorIndexOfWorkflowKey);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        }
        final String _tmpMaxVersion;
        if (_cursor.isNull(_cursorIndexOfMaxVersion)) {
          _tmpMaxVersion = null;
        } else {
          _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        }
        final Boolean _tmpRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        }
        if (_tmp == null) {
          _tmpRemoved = null;
        } else {
          _tmpRemoved = _tmp != 0;
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final Boolean _tmpWorkflowDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfWorkflowDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfWorkflowDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpWorkflowDownloaded = null;
        } else {
          _tmpWorkflowDownloaded = _tmp_1 != 0;
        }
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        // Rows come back in full, including numberOfAttempts, so a caller can raise the count and
        // write it back through update.
        _item = new WorkflowVersion(_tmpKey,_tmpWorkflowKey,_tmpLink,_tmpMinVersion,_tmpMaxVersion,_tmpRemoved,_tmpJson,_tmpWorkflowDownloaded,_tmpNumberOfAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkflowVersion> getWorkflowVersions(String keyToFind) {
    // Uses the same soft-removal filter as findAll, narrowed to a single workflowKey, so several
    // version rows for one workflow can come back together.
    final String _sql = "SELECT * FROM WorkflowVersion where isRemoved is NOT 1 AND workflowKey = ?";
    // The count of 1 passed to acquire must match the number of `?` placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is filled at index 1, because SQLite argument indices start at 1, not
    // 0.
    _statement.bindString(_argIndex, keyToFind);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfWorkflowKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowKey");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVersion");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfWorkflowDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkflowDownloaded");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      final List<WorkflowVersion> _result = new ArrayList<WorkflowVersion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkflowVersion _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpWorkflowKey;
        _tmpWorkflowKey = _cursor.getString(_cursorIndexOfWorkflowKey);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        }
        final String _tmpMaxVersion;
        if (_cursor.isNull(_cursorIndexOfMaxVersion)) {
          _tmpMaxVersion = null;
        } else {
          _tmpMaxVersion = _cursor.getString(_cursorIndexOfMaxVersion);
        }
        final Boolean _tmpRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        }
        if (_tmp == null) {
          _tmpRemoved = null;
        } else {
          _tmpRemoved = _tmp != 0;
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final Boolean _tmpWorkflowDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfWorkflowDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfWorkflowDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpWorkflowDownloaded = null;
        } else {
          _tmpWorkflowDownloaded = _tmp_1 != 0;
        }
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        _item = new WorkflowVersion(_tmpKey,_tmpWorkflowKey,_tmpLink,_tmpMinVersion,_tmpMaxVersion,_tmpRemoved,_tmpJson,_tmpWorkflowDownloaded,_tmpNumberOfAttempts);
        _result.add(_item);
      }
      // If no row matches, or every match is soft-removed, the result is an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All rows go in through the replacing adapter inside one transaction. If any row throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back every row in the batch. An
  // empty list commits an empty transaction.
  @Override
  public void insertAll(List<? extends WorkflowVersion> workflowVersions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkflowVersion.insert(workflowVersions);
      // This call must come after the insert and inside the try block. endTransaction commits only
      // if it was reached; otherwise endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by key inside its own transaction. The row count returned by handle is discarded, so
  // callers cannot tell whether any row matched.
  @Override
  public void delete(WorkflowVersion workflowVersion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the key and runs the DELETE once for this entity.
      __deletionAdapterOfWorkflowVersion.handle(workflowVersion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates inside a transaction. As with delete, the affected-row count is discarded, so an
  // entity whose key is absent is silently left unsaved.
  @Override
  public void update(WorkflowVersion entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkflowVersion.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The single-entity insert uses the replacing adapter, so an existing row with a conflicting key
  // is overwritten.
  @Override
  public void insert(WorkflowVersion entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkflowVersion.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The varargs insert uses the aborting adapter instead. A conflicting row throws, and the whole
  // call rolls back, so rows earlier in the same array are not kept either.
  @Override
  public void insert(WorkflowVersion... workflowVersions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkflowVersion_1.insert(workflowVersions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reports that this DAO needs no type converters. The Boolean columns are converted inline to
  // and from 0/1 in the code above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
