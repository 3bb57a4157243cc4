/*
 * Maps WorkflowTemplate objects to and from rows of the WorkflowTemplate table through Room's
 * SQLite layer. The constructor builds four statement adapters, one each for replace-insert,
 * abort-insert, delete by key and update by key, and each write method runs one adapter inside its
 * own transaction. Read methods borrow a pooled query, walk a cursor, rebuild each row into a
 * WorkflowTemplate with column-by-column null checks, and close the cursor and release the query
 * in finally. Nullable Boolean fields are stored as 1, 0 or NULL, so the queries test isRemoved
 * and isWorkflowDownloaded against those integers.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.sync.workflows.WorkflowTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WorkflowTemplateDao_Impl extends WorkflowTemplateDao {
  /**
   * Database that every adapter and query here runs against; write methods also use it to open and
   * end their transactions.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert(WorkflowTemplate) and insertAll: its INSERT OR REPLACE makes an existing row
   * that conflicts with the new one get replaced instead of failing the statement.
   */
  private final EntityInsertionAdapter<WorkflowTemplate> __insertionAdapterOfWorkflowTemplate;

  /**
   * Used only by the varargs insert: its INSERT OR ABORT makes a conflicting row fail the
   * statement, so the enclosing transaction is never marked successful and the whole call rolls
   * back.
   */
  private final EntityInsertionAdapter<WorkflowTemplate> __insertionAdapterOfWorkflowTemplate_1;

  /**
   * Deletes by key only; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<WorkflowTemplate> __deletionAdapterOfWorkflowTemplate;

  /**
   * Rewrites all seven columns of the row whose key equals the object's key.
   */
  private final EntityDeletionOrUpdateAdapter<WorkflowTemplate> __updateAdapterOfWorkflowTemplate;

  /**
   * All four adapters are built once here and share __db, so each write call reuses the same SQL
   * text and binding logic instead of rebuilding them.
   */
  public WorkflowTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 7 follow the column list order, and bind must fill them in that same order
    // or values land in the wrong columns.
    this.__insertionAdapterOfWorkflowTemplate = new EntityInsertionAdapter<WorkflowTemplate>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WorkflowTemplate` (`key`,`fileLink`,`category`,`isRemoved`,`json`,`isWorkflowDownloaded`,`numberOfAttempts`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorkflowTemplate value) {
        // The key is bound with no null branch, unlike every other column, so any WorkflowTemplate
        // written here must carry a key.
        statement.bindString(1, value.getKey());
        if (value.getFileLink() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFileLink());
        }
        if (value.getCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCategory());
        }
        // A nullable Boolean becomes 1, 0 or NULL: true gives 1, false gives 0, and null stays
        // NULL rather than turning into false, which keeps the three states apart for the IS NOT 1
        // and IS NULL tests in the queries.
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (value.getJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getJson());
        }
        final Integer _tmp_1;
        if (value.isWorkflowDownloaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isWorkflowDownloaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        // The attempt count is bound as a long; a null count stays NULL, which
        // getAllWorkflowsNotDownloadedFiveTimes counts as below its limit.
        if (value.getNumberOfAttempts() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getNumberOfAttempts());
        }
      }
    };
    // Binding matches the replace adapter field for field; only the conflict clause in the SQL
    // differs, so a change to the columns must be made in both.
    this.__insertionAdapterOfWorkflowTemplate_1 = new EntityInsertionAdapter<WorkflowTemplate>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `WorkflowTemplate` (`key`,`fileLink`,`category`,`isRemoved`,`json`,`isWorkflowDownloaded`,`numberOfAttempts`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorkflowTemplate value) {
        statement.bindString(1, value.getKey());
        if (value.getFileLink() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFileLink());
        }
        if (value.getCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCategory());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (value.getJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getJson());
        }
        final Integer _tmp_1;
        if (value.isWorkflowDownloaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isWorkflowDownloaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (value.getNumberOfAttempts() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getNumberOfAttempts());
        }
      }
    };
    // Binds just the key, so two objects with the same key but different other fields delete the
    // same row.
    this.__deletionAdapterOfWorkflowTemplate = new EntityDeletionOrUpdateAdapter<WorkflowTemplate>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `WorkflowTemplate` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorkflowTemplate value) {
        statement.bindString(1, value.getKey());
      }
    };
    // Parameter 8 repeats the key for the WHERE clause, so the row is found by the object's own
    // key and key is set to the value it already has. With OR ABORT, a constraint failure fails
    // the update instead of being skipped.
    this.__updateAdapterOfWorkflowTemplate = new EntityDeletionOrUpdateAdapter<WorkflowTemplate>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `WorkflowTemplate` SET `key` = ?,`fileLink` = ?,`category` = ?,`isRemoved` = ?,`json` = ?,`isWorkflowDownloaded` = ?,`numberOfAttempts` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorkflowTemplate value) {
        statement.bindString(1, value.getKey());
        if (value.getFileLink() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFileLink());
        }
        if (value.getCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCategory());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (value.getJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getJson());
        }
        final Integer _tmp_1;
        if (value.isWorkflowDownloaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isWorkflowDownloaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (value.getNumberOfAttempts() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getNumberOfAttempts());
        }
        // Must stay the last binding, matching the WHERE placeholder after the seven SET
        // placeholders.
        statement.bindString(8, value.getKey());
      }
    };
  }

  /**
   * Empty because both Boolean columns are converted inline in bind and in the read loops, so no
   * converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<WorkflowTemplate> findAll() {
    // IS NOT 1 keeps rows whose isRemoved is 0 or NULL, whereas a plain != 1 would drop NULL rows
    // because a comparison with NULL is never true. Example: three rows with isRemoved NULL, 0 and
    // 1 give a list of two.
    final String _sql = "SELECT * FROM WorkflowTemplate where isRemoved is NOT 1";
    // Borrows a pooled query with zero bound arguments; the finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that this blocking read is not made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws here
      // rather than reading the wrong field later.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLink");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfIsWorkflowDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkflowDownloaded");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      // Capacity is the row count, and an empty result gives an empty list, never null.
      final List<WorkflowTemplate> _result = new ArrayList<WorkflowTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkflowTemplate _item;
        final String _tmpKey;
        // Key is read without an isNull check, matching its unconditional binding on write.
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpFileLink;
        if (_cursor.isNull(_cursorIndexOfFileLink)) {
          _tmpFileLink = null;
        } else {
          _tmpFileLink = _cursor.getString(_cursorIndexOfFileLink);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final Boolean _tmpIsRemoved;
        final Integer _tmp;
        // Reverse of the write mapping: NULL reads back as null and any non-zero integer as true,
        // so a stored 1 gives true and 0 gives false.
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        if (_tmp == null) {
          _tmpIsRemoved = null;
        } else {
          _tmpIsRemoved = _tmp != 0;
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final Boolean _tmpIsWorkflowDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsWorkflowDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsWorkflowDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpIsWorkflowDownloaded = null;
        } else {
          _tmpIsWorkflowDownloaded = _tmp_1 != 0;
        }
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        // Constructor arguments follow the table's column order: key, fileLink, category,
        // isRemoved, json, isWorkflowDownloaded, numberOfAttempts.
        _item = new WorkflowTemplate(_tmpKey,_tmpFileLink,_tmpCategory,_tmpIsRemoved,_tmpJson,_tmpIsWorkflowDownloaded,_tmpNumberOfAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkflowTemplate> getAllWorkflowsNotDownloaded() {
    // Selects rows that have a link and a download flag of NULL or 0; isRemoved is not tested
    // here, unlike findAll. Example: a row with fileLink set, isWorkflowDownloaded NULL and
    // isRemoved 1 is returned.
    final String _sql = "SELECT * FROM WorkflowTemplate where fileLink is NOT null AND (isWorkflowDownloaded is Null OR isWorkflowDownloaded = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Row mapping is the same as in findAll, so a column change must be repeated in every read
      // method.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLink");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfIsWorkflowDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkflowDownloaded");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      final List<WorkflowTemplate> _result = new ArrayList<WorkflowTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkflowTemplate _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpFileLink;
        if (_cursor.isNull(_cursorIndexOfFileLink)) {
          _tmpFileLink = null;
        } else {
          _tmpFileLink = _cursor.getString(_cursorIndexOfFileLink);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final Boolean _tmpIsRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        if (_tmp == null) {
          _tmpIsRemoved = null;
        } else {
          _tmpIsRemoved = _tmp != 0;
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final Boolean _tmpIsWorkflowDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsWorkflowDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsWorkflowDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpIsWorkflowDownloaded = null;
        } else {
          _tmpIsWorkflowDownloaded = _tmp_1 != 0;
        }
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        _item = new WorkflowTemplate(_tmpKey,_tmpFileLink,_tmpCategory,_tmpIsRemoved,_tmpJson,_tmpIsWorkflowDownloaded,_tmpNumberOfAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkflowTemplate> getAllWorkflowsNotDownloadedFiveTimes() {
    // Same filter as getAllWorkflowsNotDownloaded plus an attempt limit: numberOfAttempts 4
    // passes, 5 or more is left out, and NULL passes only through the explicit IS NULL test, since
    // NULL < 5 is not true.
    final String _sql = "SELECT * FROM WorkflowTemplate where (numberOfAttempts < 5 OR numberOfAttempts is Null) AND fileLink is NOT null AND (isWorkflowDownloaded is Null OR isWorkflowDownloaded = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLink");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfIsWorkflowDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkflowDownloaded");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      final List<WorkflowTemplate> _result = new ArrayList<WorkflowTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkflowTemplate _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpFileLink;
        if (_cursor.isNull(_cursorIndexOfFileLink)) {
          _tmpFileLink = null;
        } else {
          _tmpFileLink = _cursor.getString(_cursorIndexOfFileLink);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final Boolean _tmpIsRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        if (_tmp == null) {
          _tmpIsRemoved = null;
        } else {
          _tmpIsRemoved = _tmp != 0;
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final Boolean _tmpIsWorkflowDownloaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsWorkflowDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsWorkflowDownloaded);
        }
        if (_tmp_1 == null) {
          _tmpIsWorkflowDownloaded = null;
        } else {
          _tmpIsWorkflowDownloaded = _tmp_1 != 0;
        }
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        _item = new WorkflowTemplate(_tmpKey,_tmpFileLink,_tmpCategory,_tmpIsRemoved,_tmpJson,_tmpIsWorkflowDownloaded,_tmpNumberOfAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNumberOfWorkflowsNotDownloaded() {
    // Counts the same rows that getAllWorkflowsNotDownloaded returns, without building objects for
    // them.
    final String _sql = "SELECT COUNT(*) FROM WorkflowTemplate WHERE fileLink is NOT null AND (isWorkflowDownloaded is Null OR isWorkflowDownloaded = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A COUNT query without grouping yields one row; the 0 branch covers only a cursor that
      // comes back empty.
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
  public String getWorkflowCategory(final String workflowKey) {
    // Skips removed rows with the same IS NOT 1 test as findAll. Returns null both when no such
    // row has this key and when the matched row's category is NULL, so callers cannot tell those
    // cases apart by the result. If several rows matched, the first cursor row wins.
    final String _sql = "SELECT category FROM WorkflowTemplate where `key` = ? AND isRemoved is NOT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The key is the single bound parameter, matching the size of 1 given to acquire.
    _statement.bindString(1, workflowKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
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
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<? extends WorkflowTemplate> workflowTemplates) {
    // The whole list goes into one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row inserted so far by this call. Conflicting
    // rows are replaced, not rejected.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkflowTemplate.insert(workflowTemplates);
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed; it commits only when
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WorkflowTemplate workflowTask) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A key with no matching row deletes nothing and raises no error.
      __deletionAdapterOfWorkflowTemplate.handle(workflowTask);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WorkflowTemplate task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A key with no matching row changes nothing, and the affected-row count returned by handle
      // is dropped, so the caller gets no signal either way.
      __updateAdapterOfWorkflowTemplate.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final WorkflowTemplate workflowTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-object insert uses the replace adapter, so it overwrites a conflicting row,
      // unlike the varargs overload.
      __insertionAdapterOfWorkflowTemplate.insert(workflowTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final WorkflowTemplate... workflowTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the abort adapter: a conflict throws, the transaction is not marked successful, and
      // no row from this call is kept. An empty array inserts nothing and still commits the empty
      // transaction.
      __insertionAdapterOfWorkflowTemplate_1.insert(workflowTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
