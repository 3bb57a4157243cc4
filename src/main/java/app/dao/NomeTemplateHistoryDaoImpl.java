/*
 * Stores and reads NomeTemplateHistory rows through adapters built once in the constructor. Each
 * adapter pairs a fixed SQL statement with a binder method that copies the entity's getters into
 * numbered placeholders. Each write runs one adapter inside a transaction that commits only if the
 * statement completes, so a failure leaves the table unchanged. The two lookups bind their filter
 * strings, read the cursor inside a transaction and map each row back into an entity, setting the
 * id after construction because the constructor takes only the six other columns. All members
 * share the one RoomDatabase passed in.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.NomeTemplateHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NomeTemplateHistoryDaoImpl extends NomeTemplateHistoryDao {
  /**
   * Database handle that supplies every transaction, query and statement in this class.
   */
  private final RoomDatabase __db;

  /**
   * Insert with REPLACE conflict handling, used by insertHistory: a row whose key already exists
   * is removed and written again rather than raising an error.
   */
  private final EntityInsertionAdapter<NomeTemplateHistory> __insertionAdapterOfNomeTemplateHistory;

  /**
   * Insert with ABORT conflict handling, used by insert and insertAll: a key clash throws, and
   * because the call runs in a transaction, the whole batch is rolled back.
   */
  private final EntityInsertionAdapter<NomeTemplateHistory> __insertionAdapterOfNomeTemplateHistory_1;

  private final EntityInsertionAdapter<NomeTemplateHistory> __insertionAdapterOfNomeTemplateHistory_2;

  /**
   * Deletes by primary key only; the other fields of the passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<NomeTemplateHistory> __deletionAdapterOfNomeTemplateHistory;

  private final EntityDeletionOrUpdateAdapter<NomeTemplateHistory> __updateAdapterOfNomeTemplateHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The constructor does no database work: each adapter keeps its SQL and binder and prepares its
   * statement when first used.
   */
  public NomeTemplateHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeTemplateHistory = new EntityInsertionAdapter<NomeTemplateHistory>(__db) {
      @Override
      protected String createQuery() {
        // The column order here must match the indexes used in bindHistory. nullif sends NULL
        // instead of an id of 0, so an entity whose id is still 0 does not store 0 as its key; any
        // other id is written as given and replaces a row already holding it.
        return "INSERT OR REPLACE INTO `NomeTemplateHistory` (`printReportId`,`entityId`,`templateId`,`templateName`,`labelTemplateJson`,`nbPrintedLabels`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeTemplateHistory value) {
        bindHistory(statement, value);
      }
    };
    this.__insertionAdapterOfNomeTemplateHistory_1 = new EntityInsertionAdapter<NomeTemplateHistory>(__db) {
      @Override
      protected String createQuery() {
        // Same columns and nullif rule as the REPLACE statement; only the conflict clause differs,
        // so an existing id makes the insert throw instead of overwriting.
        return "INSERT OR ABORT INTO `NomeTemplateHistory` (`printReportId`,`entityId`,`templateId`,`templateName`,`labelTemplateJson`,`nbPrintedLabels`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeTemplateHistory value) {
        bindHistory(statement, value);
      }
    };
    this.__insertionAdapterOfNomeTemplateHistory_2 = new EntityInsertionAdapter<NomeTemplateHistory>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `NomeTemplateHistory` (`printReportId`,`entityId`,`templateId`,`templateName`,`labelTemplateJson`,`nbPrintedLabels`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeTemplateHistory value) {
        bindHistory(statement, value);
      }
    };
    this.__deletionAdapterOfNomeTemplateHistory = new EntityDeletionOrUpdateAdapter<NomeTemplateHistory>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeTemplateHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeTemplateHistory value) {
        // Binds only the id, matching the single placeholder of the DELETE.
        bindHistoryKey(statement, value);
      }
    };
    this.__updateAdapterOfNomeTemplateHistory = new EntityDeletionOrUpdateAdapter<NomeTemplateHistory>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeTemplateHistory` SET `printReportId` = ?,`entityId` = ?,`templateId` = ?,`templateName` = ?,`labelTemplateJson` = ?,`nbPrintedLabels` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeTemplateHistory value) {
        bindUpdatedHistory(statement, value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM NomeTemplateHistory";
        return query;
      }
    };
  }

  /**
   * Returns the row id reported by the insert; the passed entity object is not updated with it
   * here.
   */
  @Override
  public long insertHistory(final NomeTemplateHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfNomeTemplateHistory.insertAndReturnId(history);
      // Marking success before returning is what lets endTransaction commit; if the insert throws,
      // this line is skipped and the write is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one entity with ABORT handling, so unlike insertHistory an existing id makes this
   * throw, and no id is returned.
   */
  @Override
  public void insert(final NomeTemplateHistory batch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeTemplateHistory_1.insert(batch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every entity of the list in one transaction: either all rows are stored or, if any
   * clashes with an existing id, none are. An empty list writes nothing and still commits.
   */
  @Override
  public void insertAll(final List<NomeTemplateHistory> batches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeTemplateHistory_1.insert(batches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the entity; if no row matches, nothing changes and no error
   * is raised.
   */
  @Override
  public void delete(final NomeTemplateHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNomeTemplateHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row with the given printReportId, in whatever order SQLite yields because the
   * query has no ORDER BY. A null argument is bound as NULL, and since NULL never compares equal
   * in SQL, the result is then an empty list.
   */
  @Override
  public List<NomeTemplateHistory> getByPrintReportId(final String printReportId) {
    final String _sql = "SELECT * FROM NomeTemplateHistory WHERE printReportId=?";
    // Takes a pooled query object sized for one argument; it is released in the inner finally and
    // must not be used afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (printReportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, printReportId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction even though nothing is written; setTransactionSuccessful
    // below only lets it end without a rollback.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are found by name rather than position, so the column order of SELECT * does not
        // matter; a missing column throws.
        final int _cursorIndexOfPrintReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "printReportId");
        final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
        final int _cursorIndexOfLabelTemplateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateJson");
        final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final List<NomeTemplateHistory> _result = new ArrayList<NomeTemplateHistory>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeTemplateHistory _item;
          final String _tmpPrintReportId;
          // printReportId is read without a null check; bindHistory always writes it with
          // bindString.
          _tmpPrintReportId = _cursor.getString(_cursorIndexOfPrintReportId);
          final String _tmpEntityId;
          if (_cursor.isNull(_cursorIndexOfEntityId)) {
            _tmpEntityId = null;
          } else {
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
          }
          final String _tmpTemplateId;
          if (_cursor.isNull(_cursorIndexOfTemplateId)) {
            _tmpTemplateId = null;
          } else {
            _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
          }
          final String _tmpTemplateName;
          if (_cursor.isNull(_cursorIndexOfTemplateName)) {
            _tmpTemplateName = null;
          } else {
            _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
          }
          final String _tmpLabelTemplateJson;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateJson)) {
            _tmpLabelTemplateJson = null;
          } else {
            _tmpLabelTemplateJson = _cursor.getString(_cursorIndexOfLabelTemplateJson);
          }
          // Kept as an Integer so that a NULL column maps to null rather than 0.
          final Integer _tmpNbPrintedLabels;
          if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
            _tmpNbPrintedLabels = null;
          } else {
            _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
          }
          _item = new NomeTemplateHistory(_tmpPrintReportId,_tmpEntityId,_tmpTemplateId,_tmpTemplateName,_tmpLabelTemplateJson,_tmpNbPrintedLabels);
          // The id is set after construction; a row whose id column holds 5 yields an entity whose
          // getId returns 5.
          _item.setId(_cursor.getInt(_cursorIndexOfId));
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before endTransaction runs, even when
        // mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same mapping as getByPrintReportId, filtered on both printReportId and entityId; rows whose
   * entityId is NULL are never returned, even when null is passed.
   */
  @Override
  public List<NomeTemplateHistory> getByPrintReportAndEntity(final String printReportId,
      final String entityId) {
    final String _sql = "SELECT * FROM NomeTemplateHistory WHERE printReportId=? AND entityId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (printReportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, printReportId);
    }
    // Arguments bind in SQL order: index 1 takes printReportId and index 2 takes entityId.
    _argIndex = 2;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPrintReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "printReportId");
        final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
        final int _cursorIndexOfLabelTemplateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateJson");
        final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final List<NomeTemplateHistory> _result = new ArrayList<NomeTemplateHistory>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeTemplateHistory _item;
          final String _tmpPrintReportId;
          _tmpPrintReportId = _cursor.getString(_cursorIndexOfPrintReportId);
          final String _tmpEntityId;
          if (_cursor.isNull(_cursorIndexOfEntityId)) {
            _tmpEntityId = null;
          } else {
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
          }
          final String _tmpTemplateId;
          if (_cursor.isNull(_cursorIndexOfTemplateId)) {
            _tmpTemplateId = null;
          } else {
            _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
          }
          final String _tmpTemplateName;
          if (_cursor.isNull(_cursorIndexOfTemplateName)) {
            _tmpTemplateName = null;
          } else {
            _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
          }
          final String _tmpLabelTemplateJson;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateJson)) {
            _tmpLabelTemplateJson = null;
          } else {
            _tmpLabelTemplateJson = _cursor.getString(_cursorIndexOfLabelTemplateJson);
          }
          final Integer _tmpNbPrintedLabels;
          if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
            _tmpNbPrintedLabels = null;
          } else {
            _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
          }
          _item = new NomeTemplateHistory(_tmpPrintReportId,_tmpEntityId,_tmpTemplateId,_tmpTemplateName,_tmpLabelTemplateJson,_tmpNbPrintedLabels);
          _item.setId(_cursor.getInt(_cursorIndexOfId));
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
   * Returns an empty list: every column maps to a String, Integer or long without a type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Copies an entity into the seven insert placeholders in column order. Each nullable field is
   * bound as NULL when absent, so that no null reaches bindString or bindLong.
   */
  private void bindHistory(SupportSQLiteStatement statement, NomeTemplateHistory value) {
    statement.bindString(1, value.getPrintReportId());
    if (value.getEntityId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getEntityId());
    }
    if (value.getTemplateId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getTemplateId());
    }
    if (value.getTemplateName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getTemplateName());
    }
    if (value.getLabelTemplateJson() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getLabelTemplateJson());
    }
    if (value.getNbPrintedLabels() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, value.getNbPrintedLabels());
    }
    // The id goes to placeholder 7, where the SQL's nullif turns 0 into NULL.
    statement.bindLong(7, value.getId());
  }

  private void bindUpdatedHistory(SupportSQLiteStatement statement, NomeTemplateHistory value) {
    statement.bindString(1, value.getPrintReportId());
    if (value.getEntityId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getEntityId());
    }
    if (value.getTemplateId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getTemplateId());
    }
    if (value.getTemplateName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getTemplateName());
    }
    if (value.getLabelTemplateJson() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getLabelTemplateJson());
    }
    if (value.getNbPrintedLabels() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, value.getNbPrintedLabels());
    }
    statement.bindLong(7, value.getId());
    statement.bindLong(8, value.getId());
  }

  private void bindHistoryKey(SupportSQLiteStatement statement, NomeTemplateHistory value) {
    statement.bindLong(1, value.getId());
  }
}
