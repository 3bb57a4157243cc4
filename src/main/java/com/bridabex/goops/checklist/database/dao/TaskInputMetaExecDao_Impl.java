/*
 * Maps TaskInputMetaExec objects to and from rows of the taskInputMetaExecs table, implementing
 * the abstract TaskInputMetaExecDao. The constructor builds four entity adapters and two shared
 * statements once. Each adapter holds SQL text and a bind routine that writes an entity's thirteen
 * columns, or only its key, into numbered placeholders, and the public methods reuse them. Each
 * write runs between beginTransaction and endTransaction and calls setTransactionSuccessful only
 * after its statement completes, so an exception leaves the transaction unmarked. The read methods
 * bind their arguments into a SimpleQuery, look columns up by name and convert rows back with the
 * rules used for binding: nullable isRequired as 1, 0 or NULL, isRemoved as 1 or 0, and dates
 * through Converters; they and both shared statements filter on locationId, while the entity
 * adapters match on key alone.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.DeletionOrUpdateAdapter;
import b.q.InsertionAdapter;
import b.q.Database;
import b.q.SharedStatement;
import b.q.SimpleQuery;

import b.r.a.SqlStatement;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskInputMetaExec;

import java.util.ArrayList;
import java.util.List;

import l.e.a.DateTime;

/**
 * Every field is final and assigned once in the constructor, so the adapters and shared statements
 * live as long as this DAO and are reused by every call.
 */
public final class TaskInputMetaExecDao_Impl extends TaskInputMetaExecDao {
  /**
   * Database that every adapter and shared statement is created against, and on which each method
   * begins, marks and ends its transactions.
   */
  private final Database __db;

  /**
   * Used by insert(TaskInputMetaExec) and insertAll; its OR REPLACE clause means a row that
   * clashes on a unique constraint is replaced instead of raising an error.
   */
  private final InsertionAdapter<TaskInputMetaExec> __insertionAdapterOfTaskInputMetaExec;

  /**
   * Same bind routine as the adapter above but with OR ABORT, so a clashing row makes the insert
   * fail; only the varargs insert uses it.
   */
  private final InsertionAdapter<TaskInputMetaExec> __insertionAdapterOfTaskInputMetaExec_1;

  /**
   * Deletes by key only; locationId is not part of its WHERE clause, so the match does not depend
   * on location.
   */
  private final DeletionOrUpdateAdapter<TaskInputMetaExec> __deletionAdapterOfTaskInputMetaExec;

  /**
   * Rewrites all thirteen columns of the row whose key matches; used by update(TaskInputMetaExec)
   * and updateAll.
   */
  private final DeletionOrUpdateAdapter<TaskInputMetaExec> __updateAdapterOfTaskInputMetaExec;

  /**
   * Bulk sync-state change for one location, driven by update(int, int, String).
   */
  private final SharedStatement __preparedStmtOfUpdate;

  /**
   * Sets isRequired for one key while skipping removed rows; driven by updateIsRequired.
   */
  private final SharedStatement __preparedStmtOfUpdateIsRequired;

  /**
   * Only builds objects: createQuery merely returns SQL text, and no statement is executed by the
   * constructor itself.
   */
  public TaskInputMetaExecDao_Impl(Database __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskInputMetaExec = new InsertionAdapter<TaskInputMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Columns are listed in the order bind fills placeholders 1 to 13; adding a column means
        // changing this list, this binder and the matching binders below, which repeat the same
        // order.
        return "INSERT OR REPLACE INTO `taskInputMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`label`,`inputType`,`taskInputKey`,`isRequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SqlStatement stmt, TaskInputMetaExec value) {
        // Each nullable string gets its own branch so a null value is bound as SQL NULL instead of
        // being handed to bindString.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskMetaExecKey());
        }
        // displayOrder has no null branch and is always bound as a number.
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getInputType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputType());
        }
        if (value.getTaskInputKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskInputKey());
        }
        // isRequired is stored in three states: null becomes NULL, true becomes 1, false becomes
        // 0. The read methods reverse this, so NULL comes back as null rather than false.
        final Integer _tmp;
        if (value.isRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final String _tmp_1;
        // Dates go through Converters.fromDateTime and are stored as text; whenever the converter
        // yields null, the column gets NULL.
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocationId());
        }
        // isRemoved has no null branch: the getter's result feeds the conditional directly, so the
        // column always receives 1 or 0.
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        // syncState is written as a plain number; update(int, int, String) later moves rows from
        // one such value to another.
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskInputMetaExec_1 = new InsertionAdapter<TaskInputMetaExec>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a row that clashes on a unique constraint makes the statement fail with an
        // error instead of replacing the existing row.
        return "INSERT OR ABORT INTO `taskInputMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`label`,`inputType`,`taskInputKey`,`isRequired`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SqlStatement stmt, TaskInputMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskMetaExecKey());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getInputType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputType());
        }
        if (value.getTaskInputKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskInputKey());
        }
        final Integer _tmp;
        if (value.isRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindLong(13, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskInputMetaExec = new DeletionOrUpdateAdapter<TaskInputMetaExec>(__db) {
      @Override
      public String createQuery() {
        // A null key binds NULL, and key = NULL is never true in SQL, so such an entity deletes
        // nothing.
        return "DELETE FROM `taskInputMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(SqlStatement stmt, TaskInputMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // This statement has fourteen placeholders, one more than the insert binders, because the key
    // is needed again for the WHERE clause.
    this.__updateAdapterOfTaskInputMetaExec = new DeletionOrUpdateAdapter<TaskInputMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 13 carry the new values and 14 the WHERE key, and both key slots come
        // from getKey. The key column is therefore written back with the value it was matched on,
        // and a row cannot be re-keyed here. Example: an entity with key "k7" runs SET key = 'k7',
        // ... WHERE key = 'k7'.
        return "UPDATE OR ABORT `taskInputMetaExecs` SET `key` = ?,`taskMetaExecKey` = ?,`displayOrder` = ?,`label` = ?,`inputType` = ?,`taskInputKey` = ?,`isRequired` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SqlStatement stmt, TaskInputMetaExec value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskMetaExecKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskMetaExecKey());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getInputType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputType());
        }
        if (value.getTaskInputKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskInputKey());
        }
        final Integer _tmp;
        if (value.isRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindLong(13, value.getSyncState());
        // Fourteenth placeholder: the same key again, filling the WHERE clause.
        if (value.getKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every row of one location whose syncstate equals the old value; rows in other
        // states or other locations are left alone.
        final String _query = "UPDATE taskinputmetaexecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsRequired = new SharedStatement(__db) {
      @Override
      public String createQuery() {
        // isRemoved = 0 keeps removed rows out, so calling this with a removed row's key leaves
        // that row unchanged.
        final String _query = "UPDATE taskinputmetaexecs SET isRequired = ? WHERE `key` = ? AND isRemoved = 0 AND locationId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row for this key and location, or null when none matches; a null argument binds
   * NULL and so matches no row.
   */
  @Override
  public TaskInputMetaExec get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM taskinputmetaexecs WHERE `key`=?  AND locationId = ?";
    // The second argument to acquire is the number of placeholders in the SQL.
    final SimpleQuery _statement = SimpleQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // The read runs inside a transaction. The inner finally closes the cursor and releases the
    // query before the outer finally ends the transaction, whether the mapping succeeds or throws.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Columns are found by name, so the order in which SELECT * returns them does not matter;
        // getColumnIndexOrThrow throws if a column is absent.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
        final int _cursorIndexOfInputType = _cursor.getColumnIndexOrThrow("inputType");
        final int _cursorIndexOfTaskInputKey = _cursor.getColumnIndexOrThrow("taskInputKey");
        final int _cursorIndexOfIsRequired = _cursor.getColumnIndexOrThrow("isRequired");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final TaskInputMetaExec _result;
        // Only the first row is mapped; if several rows matched, the rest are ignored.
        if(_cursor.moveToFirst()) {
          final Boolean _tmpIsRequired;
          final Integer _tmp;
          // A NULL isRequired stays null instead of turning into false; a stored 0 reads as false
          // and 1 as true.
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          if (_tmp == null) {
            _tmpIsRequired = null;
          } else {
            _tmpIsRequired = _tmp != 0;
          }
          final DateTime _tmpCreatedDate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          // Text from the column is parsed back with Converters.toDateTime, the counterpart of
          // fromDateTime used when binding.
          _tmpCreatedDate = Converters.toDateTime(_tmp_1);
          final DateTime _tmpUpdatedDate;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _tmpUpdatedDate = Converters.toDateTime(_tmp_2);
          // The entity is built with its no-argument constructor and then filled through setters,
          // after the flag and date values have been converted.
          _result = new TaskInputMetaExec();
          _result.setKey(_cursor.getString(_cursorIndexOfKey));
          _result.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _result.setDisplayOrder(_cursor.getInt(_cursorIndexOfDisplayOrder));
          _result.setLabel(_cursor.getString(_cursorIndexOfLabel));
          _result.setInputType(_cursor.getString(_cursorIndexOfInputType));
          _result.setTaskInputKey(_cursor.getString(_cursorIndexOfTaskInputKey));
          _result.setRequired(_tmpIsRequired);
          _result.setCreatedDate(_tmpCreatedDate);
          _result.setUpdatedDate(_tmpUpdatedDate);
          _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _result.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmpIsRemoved;
          // Any nonzero stored value reads as removed; only 0 reads as not removed.
          _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
          _result.setRemoved(_tmpIsRemoved);
          _result.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        } else {
          _result = null;
        }
        // Marked successful only after mapping completes; an exception while reading skips this
        // line.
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
  public List<TaskInputMetaExec> getBy(final int syncState, final String locationId) {
    final String _sql = "SELECT * FROM taskinputmetaexecs WHERE syncState=? AND locationId = ?";
    final SimpleQuery _statement = SimpleQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
        final int _cursorIndexOfInputType = _cursor.getColumnIndexOrThrow("inputType");
        final int _cursorIndexOfTaskInputKey = _cursor.getColumnIndexOrThrow("taskInputKey");
        final int _cursorIndexOfIsRequired = _cursor.getColumnIndexOrThrow("isRequired");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // Presized to the cursor's row count so the list does not grow while it is filled.
        final List<TaskInputMetaExec> _result = new ArrayList<TaskInputMetaExec>(_cursor.getCount());
        // moveToNext from the cursor's starting position visits every row once, beginning with the
        // first.
        while(_cursor.moveToNext()) {
          final TaskInputMetaExec _item;
          _item = new TaskInputMetaExec();
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _item.setDisplayOrder(_cursor.getInt(_cursorIndexOfDisplayOrder));
          _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
          _item.setInputType(_cursor.getString(_cursorIndexOfInputType));
          _item.setTaskInputKey(_cursor.getString(_cursorIndexOfTaskInputKey));
          final Boolean _tmpIsRequired;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          if (_tmp == null) {
            _tmpIsRequired = null;
          } else {
            _tmpIsRequired = _tmp != 0;
          }
          _item.setRequired(_tmpIsRequired);
          final DateTime _tmpCreatedDate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp_1);
          _item.setCreatedDate(_tmpCreatedDate);
          final DateTime _tmpUpdatedDate;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _tmpUpdatedDate = Converters.toDateTime(_tmp_2);
          _item.setUpdatedDate(_tmpUpdatedDate);
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmpIsRemoved;
          _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
          _item.setRemoved(_tmpIsRemoved);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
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
   * Returns the newest non-removed rows for one location and one parent key at or before maxDate,
   * sorted by createdDate from newest to oldest; the list is empty, not null, when nothing
   * qualifies.
   */
  @Override
  public List<TaskInputMetaExec> getLatestTaskInputsMetaExec(final String taskInputKey,
      final String locationId, final DateTime maxDate) {
    // For each taskMetaExecKey the subquery finds the newest updatedDate at or before maxDate, and
    // the join returns every row with exactly that date, so rows tied on the newest date all come
    // back. The isRemoved filter runs only after the newest date is picked: if that newest row is
    // removed, nothing is returned for the group, even when older rows are not removed. The outer
    // rows are matched on taskMetaExecKey, location and updatedDate.
    final String _sql = "select me.* from taskinputmetaexecs me\n"
            + "inner join (\n"
            + "    select taskMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
            + "    from taskinputmetaexecs \n"
            + "    where LocationId = ? AND taskMetaExecKey =?  and UpdatedDate <= DateTime(?)\n"
            + "    group by taskMetaExecKey) gme\n"
            + "on me.taskMetaExecKey = gme.ID\n"
            + "and me.UpdatedDate = gme.maxdate AND me.LocationId = gme.LocId AND me.isRemoved = 0 ORDER BY me.createdDate DESC\n";
    // Three placeholders, bound in the order they appear in the SQL: location, then parent key,
    // then date.
    final SimpleQuery _statement = SimpleQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // The argument named taskInputKey fills the taskMetaExecKey placeholder, so it is compared
    // with the taskMetaExecKey column, not with the taskInputKey column.
    _argIndex = 2;
    if (taskInputKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskInputKey);
    }
    // maxDate passes through Converters.fromDateTime and then the SQL DateTime function before
    // being compared with UpdatedDate as text. If the converter yields null, NULL is bound, no
    // comparison against it is true, and the result is empty.
    _argIndex = 3;
    final String _tmp;
    _tmp = Converters.fromDateTime(maxDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Unlike the other reads, this query runs without beginTransaction and endTransaction; only
    // the cursor and the query are cleaned up in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
      final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfInputType = _cursor.getColumnIndexOrThrow("inputType");
      final int _cursorIndexOfTaskInputKey = _cursor.getColumnIndexOrThrow("taskInputKey");
      final int _cursorIndexOfIsRequired = _cursor.getColumnIndexOrThrow("isRequired");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
      // Rows are mapped with the same conversions as in get, one entity per cursor row.
      final List<TaskInputMetaExec> _result = new ArrayList<TaskInputMetaExec>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskInputMetaExec _item;
        _item = new TaskInputMetaExec();
        _item.setKey(_cursor.getString(_cursorIndexOfKey));
        _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
        _item.setDisplayOrder(_cursor.getInt(_cursorIndexOfDisplayOrder));
        _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _item.setInputType(_cursor.getString(_cursorIndexOfInputType));
        _item.setTaskInputKey(_cursor.getString(_cursorIndexOfTaskInputKey));
        final Boolean _tmpIsRequired;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRequired)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRequired);
        }
        if (_tmp_1 == null) {
          _tmpIsRequired = null;
        } else {
          _tmpIsRequired = _tmp_1 != 0;
        }
        _item.setRequired(_tmpIsRequired);
        final DateTime _tmpCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = Converters.toDateTime(_tmp_2);
        _item.setCreatedDate(_tmpCreatedDate);
        final DateTime _tmpUpdatedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
        _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
        _item.setUpdatedDate(_tmpUpdatedDate);
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        final boolean _tmpIsRemoved;
        _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
        _item.setRemoved(_tmpIsRemoved);
        _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row under one parent key in one location, removed rows included, since the SQL
   * has no isRemoved filter; an empty list when none match.
   */
  @Override
  public List<TaskInputMetaExec> getTaskInputMetaExecList(String taskMetaExecKey,
      final String locationId) {
    final String _sql = "SELECT * FROM taskinputmetaexecs WHERE taskMetaExecKey = ? AND locationId =?";
    final SimpleQuery _statement = SimpleQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskMetaExecKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskMetaExecKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
        final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
        final int _cursorIndexOfInputType = _cursor.getColumnIndexOrThrow("inputType");
        final int _cursorIndexOfTaskInputKey = _cursor.getColumnIndexOrThrow("taskInputKey");
        final int _cursorIndexOfIsRequired = _cursor.getColumnIndexOrThrow("isRequired");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // Presized to the row count; rows are added in cursor order, which this SQL does not fix.
        final List<TaskInputMetaExec> _result = new ArrayList<TaskInputMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskInputMetaExec _item;
          _item = new TaskInputMetaExec();
          _item.setKey(_cursor.getString(_cursorIndexOfKey));
          _item.setTaskMetaExecKey(_cursor.getString(_cursorIndexOfTaskMetaExecKey));
          _item.setDisplayOrder(_cursor.getInt(_cursorIndexOfDisplayOrder));
          _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
          _item.setInputType(_cursor.getString(_cursorIndexOfInputType));
          _item.setTaskInputKey(_cursor.getString(_cursorIndexOfTaskInputKey));
          final Boolean _tmpIsRequired;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          if (_tmp == null) {
            _tmpIsRequired = null;
          } else {
            _tmpIsRequired = _tmp != 0;
          }
          _item.setRequired(_tmpIsRequired);
          final DateTime _tmpCreatedDate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp_1);
          _item.setCreatedDate(_tmpCreatedDate);
          final DateTime _tmpUpdatedDate;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _tmpUpdatedDate = Converters.toDateTime(_tmp_2);
          _item.setUpdatedDate(_tmpUpdatedDate);
          _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
          _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
          final boolean _tmpIsRemoved;
          _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
          _item.setRemoved(_tmpIsRemoved);
          _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
          _result.add(_item);
        }
        // Reached only after all rows are mapped, so a failure while reading leaves the
        // transaction unmarked.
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
   * Writes the whole list with the OR REPLACE adapter inside one transaction, so clashing rows are
   * replaced. If the insert throws, setTransactionSuccessful is skipped and the batch ends
   * unmarked.
   */
  @Override
  public void insertAll(List<? extends TaskInputMetaExec> valueInputMetaExecs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputMetaExec.insert(valueInputMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity in the list by its key inside one transaction; an entity whose key matches
   * no row changes nothing, since an UPDATE with no match affects no rows.
   */
  @Override
  public void updateAll(List<? extends TaskInputMetaExec> taskInputMetaExecs) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputMetaExec.handleMultiple(taskInputMetaExecs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction begins and released after it ends; the
   * release sits in finally, so it runs even when execution throws. The count of changed rows is
   * not passed back, so callers cannot tell whether any row matched.
   */
  @Override
  public void updateIsRequired(boolean value, String key, String locationId) {
    final SqlStatement _stmt = __preparedStmtOfUpdateIsRequired.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true binds 1 and false binds 0, the same encoding the adapters use for this column.
      _tmp = value ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      _argIndex = 3;
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      // Bindings are set fresh on every call, overwriting those left by the previous use of this
      // shared statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsRequired.release(_stmt);
    }
  }

  /**
   * Removes the row carrying the entity's key whatever its locationId; the entity's other fields
   * are not read.
   */
  @Override
  public void delete(TaskInputMetaExec taskInputMetaExec) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskInputMetaExec.handle(taskInputMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all columns of the row with the same key inside a transaction;
   * setTransactionSuccessful is skipped if the adapter throws.
   */
  @Override
  public void update(TaskInputMetaExec taskInputMetaExec) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskInputMetaExec.handle(taskInputMetaExec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity insert through the OR REPLACE adapter, so it behaves like insertAll with a
   * one-element list.
   */
  @Override
  public void insert(TaskInputMetaExec entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputMetaExec.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves a whole location from one sync state to another with one statement. Example: update(1,
   * 2, "L1") turns every L1 row with syncstate 1 into 2, while L1 rows in other states and
   * syncstate-1 rows of other locations keep their values. Passing the same state twice changes no
   * values.
   */
  @Override
  public void update(int previousSyncState, int currentSyncSate, String locationId) {
    // Acquired outside the transaction and released in finally after endTransaction, the same
    // pattern as updateIsRequired.
    final SqlStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // the new state fills the SET placeholder, the old one the WHERE placeholder
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, currentSyncSate);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, previousSyncState);
      _argIndex = 3;
      if (locationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, locationId);
      }
      // The number of rows changed is discarded here, so callers get no sign of whether any row
      // had the old state.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Unlike the single-entity insert, this overload uses the OR ABORT adapter. Java picks
   * insert(TaskInputMetaExec) for a single argument, so this one runs only for zero, two or more
   * entities or an explicit array. A clashing row makes the insert throw, setTransactionSuccessful
   * is skipped and the transaction ends unmarked.
   */
  @Override
  public void insert(TaskInputMetaExec... entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskInputMetaExec_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
