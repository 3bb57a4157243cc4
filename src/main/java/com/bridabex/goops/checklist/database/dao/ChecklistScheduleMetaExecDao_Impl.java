/*
 * Stores ChecklistScheduleMetaExec records in the checklistScheduleMetaExecs table and reads them
 * back, turning date fields into text through Converters on the way in and back into date objects
 * on the way out. The constructor builds one statement object per kind of write: replace-insert,
 * abort-insert, delete by key, full-row update by key, and a bulk sync-state rewrite. Each write
 * method wraps one call on one of these in a __db transaction. Each query method binds its
 * arguments, opens a cursor inside a transaction, finds all twelve columns by name and copies each
 * row into a new entity. Every method follows the same order: begin, do the work, mark the
 * transaction successful, then end it in a finally block.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;

import com.bridabex.goops.checklist.database.ChecklistScheduleMetaExec;
import com.bridabex.goops.checklist.database.Converters;

import java.util.ArrayList;
import java.util.List;

import l.e.a.h_2;

public final class ChecklistScheduleMetaExecDao_Impl extends ChecklistScheduleMetaExecDao {
  /**
   * Handle shared by every statement object and method; every public method brackets its work with
   * this field's beginTransaction and endTransaction.
   */
  private final f_2 __db;

  /**
   * Writes with INSERT OR REPLACE, so an entity whose key matches a stored row overwrites that
   * row. Used by insert(item) and insertAll.
   */
  private final EntityInsertionAdapter<ChecklistScheduleMetaExec> __insertionAdapterOfChecklistScheduleMetaExec;

  /**
   * Deletes by key alone; the entity's key is the only value bound.
   */
  private final b_2<ChecklistScheduleMetaExec> __deletionAdapterOfChecklistScheduleMetaExec;

  /**
   * Rewrites all twelve columns of the row whose key equals the entity's key. Used by update and
   * updateAll.
   */
  private final b_2<ChecklistScheduleMetaExec> __updateAdapterOfChecklistScheduleMetaExec;

  /**
   * Writes with INSERT OR ABORT, so a key collision fails the statement instead of overwriting.
   * Used only by the varargs insert.
   */
  private final EntityInsertionAdapter<ChecklistScheduleMetaExec> __insertionAdapterOfChecklistScheduleMetaExec_1;

  /**
   * Reusable statement that moves the rows of one location from one sync state to another.
   */
  private final j_2 __preparedStmtOfUpdate;

  /**
   * Builds every statement object up front against the same handle. Each one pairs its SQL with a
   * bind method whose parameter positions must stay in step with the column list in that SQL.
   */
  public ChecklistScheduleMetaExecDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistScheduleMetaExec = new EntityInsertionAdapter<ChecklistScheduleMetaExec>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow this column list, and bind fills positions 1 to 12 in the
        // same order. Adding or reordering a column means changing both the SQL and bind.
        return "INSERT OR REPLACE INTO `checklistScheduleMetaExecs`(`key`,`startDate`,`checklistScheduleKey`,`endDate`,`checklistMetaExecKey`,`cronExpression`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistScheduleMetaExec value) {
        // Every nullable field follows this pattern. A null value takes the one-argument branch,
        // so no null reaches the two-argument call.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        final String _tmp;
        // Dates are turned into text by Converters before binding. The null check tests the
        // converted text, not the date object.
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.b(2);
        } else {
          stmt.a(2, _tmp);
        }
        if (value.getChecklistScheduleKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getChecklistScheduleKey());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp_1);
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getChecklistMetaExecKey());
        }
        if (value.getCronExpression() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCronExpression());
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_3);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getLocationId());
        }
        final int _tmp_4;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The read side
        // treats any non-zero value as true.
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.a(11, (long) _tmp_4);
        // syncState is a primitive int, so it is bound without a null check.
        stmt.a(12, value.getSyncState());
      }
    };
    this.__insertionAdapterOfChecklistScheduleMetaExec_1 = new EntityInsertionAdapter<ChecklistScheduleMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Same column list and bind order as the replace adapter. Only the conflict clause
        // differs: here a duplicate key makes the statement fail instead of replacing the row.
        return "INSERT OR ABORT INTO `checklistScheduleMetaExecs`(`key`,`startDate`,`checklistScheduleKey`,`endDate`,`checklistMetaExecKey`,`cronExpression`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistScheduleMetaExec value) {
        // Binding mirrors the replace adapter position for position. Change both together, or the
        // two insert paths will write columns differently.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.b(2);
        } else {
          stmt.a(2, _tmp);
        }
        if (value.getChecklistScheduleKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getChecklistScheduleKey());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp_1);
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getChecklistMetaExecKey());
        }
        if (value.getCronExpression() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCronExpression());
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_3);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getLocationId());
        }
        final int _tmp_4;
        // Same 1/0 encoding as the replace adapter, so rows written by either insert read back
        // alike.
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.a(11, (long) _tmp_4);
        stmt.a(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklistScheduleMetaExec = new b_2<ChecklistScheduleMetaExec>(__db) {
      @Override
      public String createQuery() {
        // SQL equality never matches NULL, so an entity with a null key deletes nothing.
        return "DELETE FROM `checklistScheduleMetaExecs` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistScheduleMetaExec value) {
        // This statement has only position 1; every field other than the key is ignored.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklistScheduleMetaExec = new b_2<ChecklistScheduleMetaExec>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: twelve for the SET list and a thirteenth for the WHERE clause.
        return "UPDATE OR ABORT `checklistScheduleMetaExecs` SET `key` = ?,`startDate` = ?,`checklistScheduleKey` = ?,`endDate` = ?,`checklistMetaExecKey` = ?,`cronExpression` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, ChecklistScheduleMetaExec value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getStartDate());
        if (_tmp == null) {
          stmt.b(2);
        } else {
          stmt.a(2, _tmp);
        }
        if (value.getChecklistScheduleKey() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getChecklistScheduleKey());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp_1);
        }
        if (value.getChecklistMetaExecKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getChecklistMetaExecKey());
        }
        if (value.getCronExpression() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCronExpression());
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_3 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_3);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getLocationId());
        }
        final int _tmp_4;
        _tmp_4 = value.isRemoved() ? 1 : 0;
        stmt.a(11, (long) _tmp_4);
        stmt.a(12, value.getSyncState());
        // The key is bound again at position 13 for the WHERE clause. Both positions read the same
        // getter, so SET `key` writes back the value it matched on. An entity with key K updates
        // the row keyed K and leaves the key as K. If no row has key K, the update changes
        // nothing.
        if (value.getKey() == null) {
          stmt.b(13);
        } else {
          stmt.a(13, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new j_2(__db) {
      @Override
      public String createQuery() {
        // Parameters go in this order: new state, then old state, then location.
        // update(int,int,String) binds in that order even though its signature lists the old state
        // first.
        final String _query = "UPDATE checklistScheduleMetaExecs set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row matching both key and location, or null when none matches. A null argument
   * matches no row, because `key` = NULL or locationId = NULL is never true, so the result is then
   * null.
   */
  @Override
  public ChecklistScheduleMetaExec get(String key, String locationid) {
    final String _sql = "SELECT * FROM checklistschedulemetaexecs WHERE `key`=? AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, key);
    }
    _argIndex = 2;
    if (locationid == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationid);
    }
    // The read runs inside a transaction, like the writes. setTransactionSuccessful is reached
    // only if mapping finishes without throwing; endTransaction runs in the outer finally either
    // way.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Each column is looked up by name once, before any row is read. getColumnIndexOrThrow
        // throws if the result lacks a named column, so a schema mismatch fails here and not
        // partway through a row.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
        final int _cursorIndexOfChecklistScheduleKey = _cursor.getColumnIndexOrThrow("checklistScheduleKey");
        final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
        final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
        final int _cursorIndexOfCronExpression = _cursor.getColumnIndexOrThrow("cronExpression");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final ChecklistScheduleMetaExec _result;
        // Only the first row is mapped; if several rows matched, the rest are ignored.
        if (_cursor.moveToFirst()) {
          _result = new ChecklistScheduleMetaExec();
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          _result.setKey(_tmpKey);
          final h_2 _tmpStartDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStartDate);
          // Each date column is read as text and passed to Converters.toDateTime to rebuild the
          // date object, the reverse of the conversion used when binding.
          _tmpStartDate = Converters.toDateTime(_tmp);
          _result.setStartDate(_tmpStartDate);
          final String _tmpChecklistScheduleKey;
          _tmpChecklistScheduleKey = _cursor.getString(_cursorIndexOfChecklistScheduleKey);
          _result.setChecklistScheduleKey(_tmpChecklistScheduleKey);
          final h_2 _tmpEndDate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
          _tmpEndDate = Converters.toDateTime(_tmp_1);
          _result.setEndDate(_tmpEndDate);
          final String _tmpChecklistMetaExecKey;
          _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          _result.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
          final String _tmpCronExpression;
          _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
          _result.setCronExpression(_tmpCronExpression);
          final h_2 _tmpCreatedDate;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp_2);
          _result.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
          _result.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // A stored 1 reads back as true and 0 as false. Any other non-zero value would also read
          // as true.
          _tmpIsRemoved = _tmp_4 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          // No matching row leaves the result null, and the transaction is still marked
          // successful.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed in the inner finally, so it is released before endTransaction runs
        // in the outer one, including when mapping throws.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose syncState equals the given value and whose locationId equals user. The
   * list is empty, not null, when nothing matches.
   */
  @Override
  public List<ChecklistScheduleMetaExec> getBy(int syncState, String user) {
    final String _sql = "SELECT * FROM checklistScheduleMetaExecs WHERE syncState=? AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    // syncState is a primitive, widened to long for binding, so it needs no null branch.
    _statement.a(_argIndex, (long) syncState);
    _argIndex = 2;
    if (user == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, user);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
        final int _cursorIndexOfChecklistScheduleKey = _cursor.getColumnIndexOrThrow("checklistScheduleKey");
        final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
        final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
        final int _cursorIndexOfCronExpression = _cursor.getColumnIndexOrThrow("cronExpression");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is pre-sized to the cursor's row count. moveToNext starts before the first row,
        // so the loop visits each row once.
        final List<ChecklistScheduleMetaExec> _result = new ArrayList<ChecklistScheduleMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ChecklistScheduleMetaExec _item;
          _item = new ChecklistScheduleMetaExec();
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          _item.setKey(_tmpKey);
          final h_2 _tmpStartDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStartDate);
          _tmpStartDate = Converters.toDateTime(_tmp);
          _item.setStartDate(_tmpStartDate);
          final String _tmpChecklistScheduleKey;
          _tmpChecklistScheduleKey = _cursor.getString(_cursorIndexOfChecklistScheduleKey);
          _item.setChecklistScheduleKey(_tmpChecklistScheduleKey);
          final h_2 _tmpEndDate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
          _tmpEndDate = Converters.toDateTime(_tmp_1);
          _item.setEndDate(_tmpEndDate);
          final String _tmpChecklistMetaExecKey;
          _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
          final String _tmpCronExpression;
          _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
          _item.setCronExpression(_tmpCronExpression);
          final h_2 _tmpCreatedDate;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp_2);
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_4 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          // Each row gets its own new entity, so no list element shares state with another.
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts each given entity through the abort-on-conflict adapter. If any key is already stored,
   * the exception leaves the method before setTransactionSuccessful, and endTransaction then runs
   * without the success mark.
   */
  @Override
  public void insert(ChecklistScheduleMetaExec... exec) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistScheduleMetaExec_1.insert(exec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the entity's key; the other fields of the passed entity play no part.
   */
  @Override
  public void delete(ChecklistScheduleMetaExec exec) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklistScheduleMetaExec.handle(exec);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the replace adapter, so unlike the varargs insert, an item whose key is already stored
   * overwrites that row. Example: inserting [A, B] when A's key exists replaces A's row and adds
   * B.
   */
  @Override
  public void insertAll(List<? extends ChecklistScheduleMetaExec> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistScheduleMetaExec.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the full-row update to each item. An UPDATE whose WHERE clause matches no row changes
   * nothing, so items whose key is not stored leave the table as it was.
   */
  @Override
  public void updateAll(List<? extends ChecklistScheduleMetaExec> items) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistScheduleMetaExec.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity form of updateAll, keyed the same way through position 13.
   */
  @Override
  public void update(ChecklistScheduleMetaExec item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklistScheduleMetaExec.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity insert through the replace adapter, so it overwrites on a key collision, whereas
   * the varargs insert fails.
   */
  @Override
  public void insert(ChecklistScheduleMetaExec item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklistScheduleMetaExec.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves the rows of one location from oldSyncState to syncState in a single statement. Example:
   * update(0, 2, "L1") changes every L1 row with syncState 0 to 2 and leaves rows in other
   * locations or other states alone. A null locationId matches no row.
   */
  @Override
  public void update(int oldSyncState, int syncState, String locationId) {
    // The statement is taken before the transaction begins and handed to release in the finally,
    // after endTransaction, so it is returned even when execution throws.
    final b.r.a.f_2 _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Position 1 is the SET value, so the new state is bound first and the old state second.
      _stmt.a(_argIndex, (long) syncState);
      _argIndex = 2;
      _stmt.a(_argIndex, (long) oldSyncState);
      _argIndex = 3;
      if (locationId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, locationId);
      }
      _stmt.H();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Returns rows whose schedule key and updatedDate match a per-key maximum, where the maximum is
   * taken only over the given location's rows dated at or before endate. Removed rows are dropped,
   * and results are ordered newest createdDate first.
   */
  @Override
  public List<ChecklistScheduleMetaExec> getLatestScheduleList(String locationid,
      h_2 endate) {
    // The inner query groups the location's rows by schedule key and keeps the largest UpdatedDate
    // at or before DateTime(endate); the join then selects the rows holding that date. Example:
    // schedule S has rows updated at 10:00, 11:00 and 13:00, and endate is 12:00. The maximum is
    // 11:00, so only the 11:00 row is returned. If that row has isRemoved = 1, S yields nothing;
    // the 10:00 row is not used instead. Two rows tied on the maximum date are both returned.
    final String _sql = "SELECT metaExec.* FROM checklistschedulemetaexecs metaExec "
            + "                   INNER JOIN (SELECT ChecklistScheduleKey ID, Max(UpdatedDate) as maxDate "
            + "                               FROM checklistschedulemetaexecs "
            + "                               WHERE LocationId = ?  and UpdatedDate <= DateTime(?) "
            + "                               GROUP by ChecklistScheduleKey) groupedMetaExec "
            + "                   ON metaExec.ChecklistScheduleKey = groupedMetaExec.ID "
            + "                   AND metaExec.UpdatedDate = groupedMetaExec.maxDate  "
            + "                    AND metaExec.isRemoved = 0 "
            + "                   ORDER BY metaExec.createdDate DESC";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (locationid == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationid);
    }
    _argIndex = 2;
    final String _tmp;
    // endate goes through the same Converters.fromDateTime used for writes before DateTime() reads
    // it. A null result takes the one-argument branch. DateTime of NULL is NULL, and the
    // comparison with NULL is never true, so the result is then empty.
    _tmp = Converters.fromDateTime(endate);
    if (_tmp == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
        final int _cursorIndexOfChecklistScheduleKey = _cursor.getColumnIndexOrThrow("checklistScheduleKey");
        final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
        final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
        final int _cursorIndexOfCronExpression = _cursor.getColumnIndexOrThrow("cronExpression");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // Rows arrive in descending createdDate order from the ORDER BY, and appending keeps that
        // order in the list.
        final List<ChecklistScheduleMetaExec> _result = new ArrayList<ChecklistScheduleMetaExec>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ChecklistScheduleMetaExec _item;
          _item = new ChecklistScheduleMetaExec();
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          _item.setKey(_tmpKey);
          final h_2 _tmpStartDate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
          _tmpStartDate = Converters.toDateTime(_tmp_1);
          _item.setStartDate(_tmpStartDate);
          final String _tmpChecklistScheduleKey;
          _tmpChecklistScheduleKey = _cursor.getString(_cursorIndexOfChecklistScheduleKey);
          _item.setChecklistScheduleKey(_tmpChecklistScheduleKey);
          final h_2 _tmpEndDate;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
          _tmpEndDate = Converters.toDateTime(_tmp_2);
          _item.setEndDate(_tmpEndDate);
          final String _tmpChecklistMetaExecKey;
          _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          _item.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
          final String _tmpCronExpression;
          _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
          _item.setCronExpression(_tmpCronExpression);
          final h_2 _tmpCreatedDate;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp_3);
          _item.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _tmpUpdatedDate = Converters.toDateTime(_tmp_4);
          _item.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Same decoding as the other reads: any non-zero stored value becomes true.
          _tmpIsRemoved = _tmp_5 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up a row by checklistMetaExecKey and location and returns the first match, or null. The
   * query has no ORDER BY, so when several rows share the meta key, the query itself does not fix
   * which one comes first.
   */
  @Override
  public ChecklistScheduleMetaExec getSchedule(String metaKey, String locationid) {
    final String _sql = "SELECT * FROM checklistschedulemetaexecs WHERE `checklistMetaExecKey`=? AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (metaKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, metaKey);
    }
    _argIndex = 2;
    if (locationid == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationid);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
        final int _cursorIndexOfChecklistScheduleKey = _cursor.getColumnIndexOrThrow("checklistScheduleKey");
        final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
        final int _cursorIndexOfChecklistMetaExecKey = _cursor.getColumnIndexOrThrow("checklistMetaExecKey");
        final int _cursorIndexOfCronExpression = _cursor.getColumnIndexOrThrow("cronExpression");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final ChecklistScheduleMetaExec _result;
        // Only the first row the cursor yields is mapped; any further rows with the same meta key
        // are ignored.
        if (_cursor.moveToFirst()) {
          _result = new ChecklistScheduleMetaExec();
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          _result.setKey(_tmpKey);
          final h_2 _tmpStartDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStartDate);
          _tmpStartDate = Converters.toDateTime(_tmp);
          _result.setStartDate(_tmpStartDate);
          final String _tmpChecklistScheduleKey;
          _tmpChecklistScheduleKey = _cursor.getString(_cursorIndexOfChecklistScheduleKey);
          _result.setChecklistScheduleKey(_tmpChecklistScheduleKey);
          final h_2 _tmpEndDate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
          _tmpEndDate = Converters.toDateTime(_tmp_1);
          _result.setEndDate(_tmpEndDate);
          final String _tmpChecklistMetaExecKey;
          _tmpChecklistMetaExecKey = _cursor.getString(_cursorIndexOfChecklistMetaExecKey);
          _result.setChecklistMetaExecKey(_tmpChecklistMetaExecKey);
          final String _tmpCronExpression;
          _tmpCronExpression = _cursor.getString(_cursorIndexOfCronExpression);
          _result.setCronExpression(_tmpCronExpression);
          final h_2 _tmpCreatedDate;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpCreatedDate = Converters.toDateTime(_tmp_2);
          _result.setCreatedDate(_tmpCreatedDate);
          final h_2 _tmpUpdatedDate;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _tmpUpdatedDate = Converters.toDateTime(_tmp_3);
          _result.setUpdatedDate(_tmpUpdatedDate);
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_4 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // The transaction is marked successful whether or not a row was found, so a miss is not
        // treated as an error.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
