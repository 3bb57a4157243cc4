/*
 * Stores and reads NomeTemplateHistory rows through Room. The constructor builds one statement
 * adapter per kind of write, and each public write method runs its adapter inside a transaction on
 * the shared RoomDatabase. Writes bind the entity's fields in the same order as the column list in
 * the SQL. Nullable strings and the Integer count are bound as SQL NULL when absent. Reads run a
 * SELECT, look up column positions by name, and rebuild one entity per cursor row, setting id
 * after construction. Each read closes its cursor and releases its pooled query before returning.
 */
package com.bridabex.goops.nome.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.NomeTemplateHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TemplateHistoryDao_Impl extends TemplateHistoryDao {
  /**
   * Database that every adapter and query runs against; it also supplies the begin,
   * mark-successful and end transaction calls that each write method makes in that order.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with REPLACE on conflict; used by the single insert and by insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeTemplateHistory;

  /**
   * Same insert with ABORT on conflict; used only by the varargs insert, so a clashing element
   * there throws instead of overwriting.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeTemplateHistory_1;

  /**
   * Deletes by id alone; no other field of the passed entity takes part in the match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeTemplateHistory;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeTemplateHistory;

  /**
   * Shared statement for deleteAll, acquired and released around each call so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TemplateHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeTemplateHistory = new EntityInsertionAdapter<NomeTemplateHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity with id 0 is inserted with a NULL
        // id while an id such as 5 is inserted as 5; OR REPLACE removes any row that clashes on a
        // unique constraint before inserting.
        return "INSERT OR REPLACE INTO `NomeTemplateHistory`(`id`,`printReportId`,`entityId`,`templateId`,`templateName`,`labelTemplateJson`,`nbPrintedLabels`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeTemplateHistory value) {
        // Bind indexes 1 to 7 must follow the column order written in createQuery; swapping two of
        // them would store values in the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        if (value.getPrintReportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrintReportId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTemplateId());
        }
        if (value.getTemplateName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemplateName());
        }
        if (value.getLabelTemplateJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabelTemplateJson());
        }
        // The count is bound as NULL when absent rather than as 0, so reads can tell a missing
        // count from a zero count.
        if (value.getNbPrintedLabels() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNbPrintedLabels());
        }
      }
    };
    this.__insertionAdapterOfNomeTemplateHistory_1 = new EntityInsertionAdapter<NomeTemplateHistory>(__db) {
      @Override
      public String createQuery() {
        // Differs from the first adapter only in OR ABORT: a conflicting row makes the statement
        // fail instead of replacing the existing one.
        return "INSERT OR ABORT INTO `NomeTemplateHistory`(`id`,`printReportId`,`entityId`,`templateId`,`templateName`,`labelTemplateJson`,`nbPrintedLabels`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeTemplateHistory value) {
        stmt.bindLong(1, value.getId());
        if (value.getPrintReportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrintReportId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTemplateId());
        }
        if (value.getTemplateName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemplateName());
        }
        if (value.getLabelTemplateJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabelTemplateJson());
        }
        if (value.getNbPrintedLabels() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNbPrintedLabels());
        }
      }
    };
    this.__deletionAdapterOfNomeTemplateHistory = new EntityDeletionOrUpdateAdapter<NomeTemplateHistory>(__db) {
      @Override
      public String createQuery() {
        // An id with no matching row deletes nothing and raises no error.
        return "DELETE FROM `NomeTemplateHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeTemplateHistory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNomeTemplateHistory = new EntityDeletionOrUpdateAdapter<NomeTemplateHistory>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: parameter 1 rewrites the id column and parameter 8 selects the
        // row, and both get the same value, so the row keeps its key; OR ABORT makes a constraint
        // conflict fail the statement.
        return "UPDATE OR ABORT `NomeTemplateHistory` SET `id` = ?,`printReportId` = ?,`entityId` = ?,`templateId` = ?,`templateName` = ?,`labelTemplateJson` = ?,`nbPrintedLabels` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeTemplateHistory value) {
        stmt.bindLong(1, value.getId());
        if (value.getPrintReportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrintReportId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTemplateId());
        }
        if (value.getTemplateName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemplateName());
        }
        if (value.getLabelTemplateJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabelTemplateJson());
        }
        if (value.getNbPrintedLabels() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNbPrintedLabels());
        }
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM NomeTemplateHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NomeTemplateHistory label) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back, so no partial write is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeTemplateHistory.insert(label);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeTemplateHistory... printLabels) {
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, unlike insert(label) and insertAll: a conflict on any element
      // throws, and the rollback discards the earlier elements of the array too.
      __insertionAdapterOfNomeTemplateHistory_1.insert(printLabels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeTemplateHistory> printLabels) {
    __db.beginTransaction();
    try {
      // All list elements go through the REPLACE adapter inside one transaction, so they commit
      // together or not at all.
      __insertionAdapterOfNomeTemplateHistory.insert(printLabels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeTemplateHistory label) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNomeTemplateHistory.handle(label);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeTemplateHistory label) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeTemplateHistory.handle(label);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends NomeTemplateHistory> labels) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element; an element whose id matches no row
      // changes nothing and raises no error.
      __updateAdapterOfNomeTemplateHistory.handleMultiple(labels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public NomeTemplateHistory getLabelTemplate(final String printReportId, final String entityId) {
    final String _sql = "SELECT * FROM NomeTemplateHistory WHERE printReportId=? AND entityId=?";
    // Acquires a pooled query with two parameter slots; the finally block below must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and printReportId = NULL is never true in SQL, so a null
    // printReportId or entityId finds no row and the method returns null.
    if (printReportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, printReportId);
    }
    _argIndex = 2;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, so
      // these names must match the table's columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPrintReportId = _cursor.getColumnIndexOrThrow("printReportId");
      final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entityId");
      final int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("templateId");
      final int _cursorIndexOfTemplateName = _cursor.getColumnIndexOrThrow("templateName");
      final int _cursorIndexOfLabelTemplateJson = _cursor.getColumnIndexOrThrow("labelTemplateJson");
      final int _cursorIndexOfNbPrintedLabels = _cursor.getColumnIndexOrThrow("nbPrintedLabels");
      final NomeTemplateHistory _result;
      // Only the first row is read; with no ORDER BY, which row that is among several sharing both
      // ids is not fixed, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpPrintReportId;
        _tmpPrintReportId = _cursor.getString(_cursorIndexOfPrintReportId);
        final String _tmpEntityId;
        _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        final String _tmpTemplateId;
        _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        final String _tmpLabelTemplateJson;
        _tmpLabelTemplateJson = _cursor.getString(_cursorIndexOfLabelTemplateJson);
        final Integer _tmpNbPrintedLabels;
        // getInt would return 0 for a NULL column, so this check keeps a missing count as null
        // instead of turning it into zero.
        if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
          _tmpNbPrintedLabels = null;
        } else {
          _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
        }
        _result = new NomeTemplateHistory(_tmpPrintReportId,_tmpEntityId,_tmpTemplateId,_tmpTemplateName,_tmpLabelTemplateJson,_tmpNbPrintedLabels);
        // id is not a constructor argument, so it is read separately and set after the entity is
        // built.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeTemplateHistory> getLabelTemplates(final String printReportId) {
    // Returns every row for one print report, in no guaranteed order. The result is an empty list,
    // not null, when nothing matches, and that includes a null printReportId.
    final String _sql = "SELECT * FROM NomeTemplateHistory WHERE printReportId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (printReportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, printReportId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPrintReportId = _cursor.getColumnIndexOrThrow("printReportId");
      final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entityId");
      final int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("templateId");
      final int _cursorIndexOfTemplateName = _cursor.getColumnIndexOrThrow("templateName");
      final int _cursorIndexOfLabelTemplateJson = _cursor.getColumnIndexOrThrow("labelTemplateJson");
      final int _cursorIndexOfNbPrintedLabels = _cursor.getColumnIndexOrThrow("nbPrintedLabels");
      // The list is presized to the cursor's row count, so adding the rows does not grow it.
      final List<NomeTemplateHistory> _result = new ArrayList<NomeTemplateHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeTemplateHistory _item;
        final String _tmpPrintReportId;
        _tmpPrintReportId = _cursor.getString(_cursorIndexOfPrintReportId);
        final String _tmpEntityId;
        _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        final String _tmpTemplateId;
        _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        final String _tmpLabelTemplateJson;
        _tmpLabelTemplateJson = _cursor.getString(_cursorIndexOfLabelTemplateJson);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeTemplateHistory> geAll() {
    // Loads the whole table into memory, mapping each row the same way as getLabelTemplates; an
    // empty table gives an empty list.
    final String _sql = "SELECT * FROM NomeTemplateHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPrintReportId = _cursor.getColumnIndexOrThrow("printReportId");
      final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entityId");
      final int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("templateId");
      final int _cursorIndexOfTemplateName = _cursor.getColumnIndexOrThrow("templateName");
      final int _cursorIndexOfLabelTemplateJson = _cursor.getColumnIndexOrThrow("labelTemplateJson");
      final int _cursorIndexOfNbPrintedLabels = _cursor.getColumnIndexOrThrow("nbPrintedLabels");
      final List<NomeTemplateHistory> _result = new ArrayList<NomeTemplateHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeTemplateHistory _item;
        final String _tmpPrintReportId;
        _tmpPrintReportId = _cursor.getString(_cursorIndexOfPrintReportId);
        final String _tmpEntityId;
        _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        final String _tmpTemplateId;
        _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        final String _tmpLabelTemplateJson;
        _tmpLabelTemplateJson = _cursor.getString(_cursorIndexOfLabelTemplateJson);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
