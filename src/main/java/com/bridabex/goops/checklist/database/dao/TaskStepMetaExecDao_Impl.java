/*
 * Maps TaskStepMetaExec objects to and from rows of the taskStepMetaExecs table using SQL with
 * numbered placeholders. The constructor builds five statement holders on the shared __db handle:
 * two insertion adapters that differ only in how they handle conflicts, a delete and a full-row
 * update that both match on the key column, and a bulk sync-state rewrite. Each write method picks
 * one of these holders and runs it. The read methods bind their arguments by position, walk a
 * Cursor, and copy all twelve columns into a new TaskStepMetaExec per row. Along the way they
 * convert the date columns through Converters and turn the isRemoved integer into a boolean. Every
 * write method, and three of the four read methods, runs between beginTransaction and
 * endTransaction on __db.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskStepMetaExec;

import java.util.ArrayList;
import java.util.List;

import l.e.a.h_2;

/**
 * Overrides the abstract TaskStepMetaExecDao methods. In every bind and read below, the column
 * order is the same twelve-column order used in the INSERT and UPDATE strings, so adding or moving
 * a column means editing every one of those places together.
 */
public final class TaskStepMetaExecDao_Impl extends TaskStepMetaExecDao {
    /**
     * Database handle passed in by the caller and shared by all adapters. Every transaction, query
     * and prepared statement in this class goes through it.
     */
    private final f_2 __db;

    /**
     * Insertion adapter whose SQL uses OR REPLACE. Both insertAll and the single-object insert use
     * it, so a row that conflicts on a unique constraint is replaced rather than rejected.
     */
    private final EntityInsertionAdapter<TaskStepMetaExec> __insertionAdapterOfTaskStepMetaExec;

    /**
     * Second insertion adapter whose SQL uses OR ABORT. Only the varargs insert uses it, so a
     * conflicting row there makes the statement fail instead of overwriting.
     */
    private final EntityInsertionAdapter<TaskStepMetaExec> __insertionAdapterOfTaskStepMetaExec_1;

    /**
     * Deletes one row, matching only on the key column of the object passed in; the other fields
     * of that object are ignored.
     */
    private final b_2<TaskStepMetaExec> __deletionAdapterOfTaskStepMetaExec;

    /**
     * Rewrites all twelve columns of the row whose key equals the object's key. delete and both
     * update paths reuse the same base type as the deletion adapter.
     */
    private final b_2<TaskStepMetaExec> __updateAdapterOfTaskStepMetaExec;

    /**
     * Prepared bulk statement that moves every row of one location from one syncstate value to
     * another. update(int, int, String) acquires and releases it around each call.
     */
    private final j_2 __preparedStmtOfUpdate;

    /**
     * Creates all statement holders up front, so each write method only binds values and runs
     * them.
     */
    public TaskStepMetaExecDao_Impl(f_2 __db) {
        this.__db = __db;
        // The bind order below must match the column order in the SQL string: key at position 1
        // through syncState at 12. Placeholders count from 1, not 0.
        this.__insertionAdapterOfTaskStepMetaExec = new EntityInsertionAdapter<TaskStepMetaExec>(__db) {
            @Override
            public String createQuery() {
                // The twelve ? placeholders correspond one-to-one with the twelve named columns.
                // Adding a column means extending both this list and bind.
                return "INSERT OR REPLACE INTO `taskStepMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`desc`,`taskStepKey`,`durationInMinutes`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskStepMetaExec value) {
                // Each object-typed field takes one call when it is null and a different call
                // otherwise, always at the same position. A null field therefore still fills its
                // slot and never shifts later positions.
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                if (value.getTaskMetaExecKey() == null) {
                    stmt.b(2);
                } else {
                    stmt.a(2, value.getTaskMetaExecKey());
                }
                // displayOrder is a primitive int, so it has no null branch and is bound directly.
                stmt.a(3, value.getDisplayOrder());
                if (value.getDesc() == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, value.getDesc());
                }
                if (value.getTaskStepKey() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getTaskStepKey());
                }
                // durationInMinutes is also a primitive and is bound without a null check.
                stmt.a(6, value.getDurationInMinutes());
                final String _tmp;
                // The created date is first turned into a String by Converters.fromDateTime. The
                // null test below is applied to that converted value, not to the original date
                // object.
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(7);
                } else {
                    stmt.a(7, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(8);
                } else {
                    stmt.a(8, _tmp_1);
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
                final int _tmp_2;
                // The boolean is stored as an integer, 1 for true and 0 for false. The readers
                // turn any nonzero value back into true.
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(11, _tmp_2);
                // syncState is the last placeholder. It is the value that getBy filters on and
                // that update(int, int, String) rewrites in bulk.
                stmt.a(12, value.getSyncState());
            }
        };
        // Same bind order as the adapter above. Only the conflict clause in the SQL differs, so a
        // change to one bind must be copied to the other.
        this.__insertionAdapterOfTaskStepMetaExec_1 = new EntityInsertionAdapter<TaskStepMetaExec>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement and leaves the existing
                // row unchanged.
                return "INSERT OR ABORT INTO `taskStepMetaExecs`(`key`,`taskMetaExecKey`,`displayOrder`,`desc`,`taskStepKey`,`durationInMinutes`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskStepMetaExec value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                if (value.getTaskMetaExecKey() == null) {
                    stmt.b(2);
                } else {
                    stmt.a(2, value.getTaskMetaExecKey());
                }
                stmt.a(3, value.getDisplayOrder());
                if (value.getDesc() == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, value.getDesc());
                }
                if (value.getTaskStepKey() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getTaskStepKey());
                }
                stmt.a(6, value.getDurationInMinutes());
                final String _tmp;
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(7);
                } else {
                    stmt.a(7, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(8);
                } else {
                    stmt.a(8, _tmp_1);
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
                final int _tmp_2;
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(11, _tmp_2);
                stmt.a(12, value.getSyncState());
            }
        };
        // Delete adapter whose bind fills only the single WHERE placeholder from the object's key.
        this.__deletionAdapterOfTaskStepMetaExec = new b_2<TaskStepMetaExec>(__db) {
            @Override
            public String createQuery() {
                // If the key matches no row, nothing is deleted and no error comes from this SQL.
                return "DELETE FROM `taskStepMetaExecs` WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskStepMetaExec value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
            }
        };
        // Update adapter binding thirteen positions: twelve SET values followed by the key again
        // for the WHERE clause.
        this.__updateAdapterOfTaskStepMetaExec = new b_2<TaskStepMetaExec>(__db) {
            @Override
            public String createQuery() {
                // key appears both in SET and in WHERE and is bound from the same getter at 1 and
                // 13. An update therefore can never change a row's key; it only finds the row by
                // it.
                return "UPDATE OR ABORT `taskStepMetaExecs` SET `key` = ?,`taskMetaExecKey` = ?,`displayOrder` = ?,`desc` = ?,`taskStepKey` = ?,`durationInMinutes` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskStepMetaExec value) {
                // Positions 1 to 12 repeat the insertion bind order exactly, so this SET list must
                // stay in step with the INSERT column list.
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                if (value.getTaskMetaExecKey() == null) {
                    stmt.b(2);
                } else {
                    stmt.a(2, value.getTaskMetaExecKey());
                }
                stmt.a(3, value.getDisplayOrder());
                if (value.getDesc() == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, value.getDesc());
                }
                if (value.getTaskStepKey() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getTaskStepKey());
                }
                stmt.a(6, value.getDurationInMinutes());
                final String _tmp;
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(7);
                } else {
                    stmt.a(7, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(8);
                } else {
                    stmt.a(8, _tmp_1);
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
                final int _tmp_2;
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(11, _tmp_2);
                stmt.a(12, value.getSyncState());
                // Thirteenth position feeds WHERE `key` = ?. If the object's key is null, the
                // comparison matches no row, because NULL = NULL is not true in SQL.
                if (value.getKey() == null) {
                    stmt.b(13);
                } else {
                    stmt.a(13, value.getKey());
                }
            }
        };
        // Unlike the adapters, this statement binds no entity. Its three placeholders are filled
        // by update(int, int, String), with the new value first, then the old value, then the
        // location.
        this.__preparedStmtOfUpdate = new j_2(__db) {
            @Override
            public String createQuery() {
                // The lower-case table and column names still resolve to taskStepMetaExecs and
                // syncState, because SQLite identifiers are case-insensitive.
                final String _query = "UPDATE taskstepmetaexecs set syncstate=? WHERE syncstate=? AND locationId = ?";
                return _query;
            }
        };
    }

    @Override
    public TaskStepMetaExec get(String key, String locationId) {
        // Looks up one row by key within a location. If no row matches, the method returns null
        // instead of an empty object.
        final String _sql = "SELECT * FROM taskStepMetaExecs WHERE `key`=?  AND locationId = ?";
        // The 2 given with the SQL equals its number of placeholders, so change both together if
        // the query gains or loses a ?.
        final i_2 _statement = i_2.b(_sql, 2);
        int _argIndex = 1;
        if (key == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, key);
        }
        _argIndex = 2;
        if (locationId == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, locationId);
        }
        // The read runs inside a transaction. The inner finally closes the cursor before the outer
        // finally ends the transaction, even when a column lookup throws.
        __db.beginTransaction();
        try {
            final Cursor _cursor = __db.query(_statement);
            try {
                // Column indexes are resolved once, by name, before reading any row.
                // getColumnIndexOrThrow throws if the result set lacks one of the twelve columns.
                final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
                final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
                final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
                final int _cursorIndexOfTaskStepKey = _cursor.getColumnIndexOrThrow("taskStepKey");
                final int _cursorIndexOfDurationInMinutes = _cursor.getColumnIndexOrThrow("durationInMinutes");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                final TaskStepMetaExec _result;
                // Only the first row is read. If several rows share the same key and location, the
                // rest are silently ignored.
                if (_cursor.moveToFirst()) {
                    _result = new TaskStepMetaExec();
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    _result.setKey(_tmpKey);
                    final String _tmpTaskMetaExecKey;
                    _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
                    _result.setTaskMetaExecKey(_tmpTaskMetaExecKey);
                    final int _tmpDisplayOrder;
                    _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    _result.setDisplayOrder(_tmpDisplayOrder);
                    final String _tmpDesc;
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                    _result.setDesc(_tmpDesc);
                    final String _tmpTaskStepKey;
                    _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
                    _result.setTaskStepKey(_tmpTaskStepKey);
                    final int _tmpDurationInMinutes;
                    _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
                    _result.setDurationInMinutes(_tmpDurationInMinutes);
                    final h_2 _tmpCreatedDate;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
                    // The stored text is turned back into a date by Converters.toDateTime, the
                    // inverse of the fromDateTime call used when binding.
                    _tmpCreatedDate = Converters.toDateTime(_tmp);
                    _result.setCreatedDate(_tmpCreatedDate);
                    final h_2 _tmpUpdatedDate;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
                    _result.setUpdatedDate(_tmpUpdatedDate);
                    final String _tmpCreatedBy;
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                    _result.setCreatedBy(_tmpCreatedBy);
                    final String _tmpLocationId;
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                    _result.setLocationId(_tmpLocationId);
                    final boolean _tmpIsRemoved;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // Any nonzero stored integer counts as removed. For example, 1 gives true and
                    // 0 gives false, matching the 1/0 written by the adapters.
                    _tmpIsRemoved = _tmp_2 != 0;
                    _result.setRemoved(_tmpIsRemoved);
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    _result.setSyncState(_tmpSyncState);
                } else {
                    // No matching row gives a null result, and the transaction is still marked
                    // successful below.
                    _result = null;
                }
                // Marked successful only after the object is fully built. An exception thrown
                // earlier leaves the transaction unmarked when endTransaction runs.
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

    @Override
    public List<TaskStepMetaExec> getBy(int syncState, String locationId) {
        // Returns every row of one location with a given syncState, in no guaranteed order because
        // the SQL has no ORDER BY.
        final String _sql = "SELECT * FROM taskstepmetaexecs WHERE syncState=? AND  locationId = ?";
        final i_2 _statement = i_2.b(_sql, 2);
        int _argIndex = 1;
        // syncState is a primitive int, so it is bound without a null branch, unlike locationId
        // below.
        _statement.a(_argIndex, syncState);
        _argIndex = 2;
        if (locationId == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, locationId);
        }
        __db.beginTransaction();
        try {
            final Cursor _cursor = __db.query(_statement);
            try {
                final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
                final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
                final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
                final int _cursorIndexOfTaskStepKey = _cursor.getColumnIndexOrThrow("taskStepKey");
                final int _cursorIndexOfDurationInMinutes = _cursor.getColumnIndexOrThrow("durationInMinutes");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                // The list is presized from the cursor's row count. An empty result yields an
                // empty list, never null.
                final List<TaskStepMetaExec> _result = new ArrayList<TaskStepMetaExec>(_cursor.getCount());
                // moveToNext starts before the first row, so the loop visits each row exactly
                // once, including the first.
                while (_cursor.moveToNext()) {
                    final TaskStepMetaExec _item;
                    _item = new TaskStepMetaExec();
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    _item.setKey(_tmpKey);
                    final String _tmpTaskMetaExecKey;
                    _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
                    _item.setTaskMetaExecKey(_tmpTaskMetaExecKey);
                    final int _tmpDisplayOrder;
                    _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    _item.setDisplayOrder(_tmpDisplayOrder);
                    final String _tmpDesc;
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                    _item.setDesc(_tmpDesc);
                    final String _tmpTaskStepKey;
                    _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
                    _item.setTaskStepKey(_tmpTaskStepKey);
                    final int _tmpDurationInMinutes;
                    _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
                    _item.setDurationInMinutes(_tmpDurationInMinutes);
                    final h_2 _tmpCreatedDate;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
                    _tmpCreatedDate = Converters.toDateTime(_tmp);
                    _item.setCreatedDate(_tmpCreatedDate);
                    final h_2 _tmpUpdatedDate;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
                    _item.setUpdatedDate(_tmpUpdatedDate);
                    final String _tmpCreatedBy;
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                    _item.setCreatedBy(_tmpCreatedBy);
                    final String _tmpLocationId;
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                    _item.setLocationId(_tmpLocationId);
                    final boolean _tmpIsRemoved;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
                    _tmpIsRemoved = _tmp_2 != 0;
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

    @Override
    public List<TaskStepMetaExec> getLatestTaskStepsMetaExec(String taskMetaExecKey, String locationId,
            h_2 dateTime) {
        // The inner query finds the greatest UpdatedDate not later than the given time for this
        // task and location. The outer join then returns every non-removed row carrying exactly
        // that date, newest createdDate first. For example, with dates t1 < t2 <= dateTime < t3,
        // maxdate is t2, the t3 rows are skipped, and all non-removed t2 rows come back. The
        // maximum is taken over removed rows too, so if every t2 row is removed the result is
        // empty even when t1 rows exist.
        final String _sql = "select me.* from taskStepMetaExecs me\n"
                + "inner join (\n"
                + "    select taskMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n"
                + "    from taskStepMetaExecs \n"
                + "    where LocationId = ?\n"
                + " AND taskMetaExecKey = ? and UpdatedDate <= DateTime(?)     group by taskMetaExecKey) gme\n"
                + "on me.taskMetaExecKey = gme.ID\n"
                + "and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId and me.isRemoved = 0 ORDER BY me.createdDate DESC\n";
        // Three placeholders, bound in the order the SQL uses them: location, task key, then the
        // time limit. This is not the order of the method's parameters.
        final i_2 _statement = i_2.b(_sql, 3);
        int _argIndex = 1;
        if (locationId == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, locationId);
        }
        _argIndex = 2;
        if (taskMetaExecKey == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, taskMetaExecKey);
        }
        // The time limit passes through Converters.fromDateTime and is then wrapped by SQLite's
        // DateTime() in the SQL. The comparison with UpdatedDate is therefore made between text
        // values in the format the converter produces.
        _argIndex = 3;
        final String _tmp;
        _tmp = Converters.fromDateTime(dateTime);
        if (_tmp == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, _tmp);
        }
        // This is the only read that runs without beginTransaction, so it runs as a single query
        // with no enclosing transaction.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
            final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
            final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfTaskStepKey = _cursor.getColumnIndexOrThrow("taskStepKey");
            final int _cursorIndexOfDurationInMinutes = _cursor.getColumnIndexOrThrow("durationInMinutes");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
            final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
            final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
            final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
            final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
            // Rows are added in cursor order, which here follows the ORDER BY createdDate DESC in
            // the SQL.
            final List<TaskStepMetaExec> _result = new ArrayList<TaskStepMetaExec>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TaskStepMetaExec _item;
                _item = new TaskStepMetaExec();
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                _item.setKey(_tmpKey);
                final String _tmpTaskMetaExecKey;
                _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
                _item.setTaskMetaExecKey(_tmpTaskMetaExecKey);
                final int _tmpDisplayOrder;
                _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                _item.setDisplayOrder(_tmpDisplayOrder);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _item.setDesc(_tmpDesc);
                final String _tmpTaskStepKey;
                _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
                _item.setTaskStepKey(_tmpTaskStepKey);
                final int _tmpDurationInMinutes;
                _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
                _item.setDurationInMinutes(_tmpDurationInMinutes);
                final h_2 _tmpCreatedDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
                _tmpCreatedDate = Converters.toDateTime(_tmp_1);
                _item.setCreatedDate(_tmpCreatedDate);
                final h_2 _tmpUpdatedDate;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
                _tmpUpdatedDate = Converters.toDateTime(_tmp_2);
                _item.setUpdatedDate(_tmpUpdatedDate);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _item.setCreatedBy(_tmpCreatedBy);
                final String _tmpLocationId;
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                _item.setLocationId(_tmpLocationId);
                final boolean _tmpIsRemoved;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
                _tmpIsRemoved = _tmp_3 != 0;
                _item.setRemoved(_tmpIsRemoved);
                final int _tmpSyncState;
                _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                _item.setSyncState(_tmpSyncState);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public List<TaskStepMetaExec> getTaskStepMetaExecList(String taskMetaExecKey,
            String locationId) {
        // Returns all rows for one task and location, with no filter on isRemoved and no defined
        // order. Removed rows are included, with their removed flag set to true.
        final String _sql = "SELECT * FROM taskStepMetaExecs WHERE taskMetaExecKey = ? AND locationId =?";
        final i_2 _statement = i_2.b(_sql, 2);
        int _argIndex = 1;
        if (taskMetaExecKey == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, taskMetaExecKey);
        }
        _argIndex = 2;
        if (locationId == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, locationId);
        }
        __db.beginTransaction();
        try {
            final Cursor _cursor = __db.query(_statement);
            try {
                final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                final int _cursorIndexOfTaskMetaExecKey = _cursor.getColumnIndexOrThrow("taskMetaExecKey");
                final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
                final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
                final int _cursorIndexOfTaskStepKey = _cursor.getColumnIndexOrThrow("taskStepKey");
                final int _cursorIndexOfDurationInMinutes = _cursor.getColumnIndexOrThrow("durationInMinutes");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                // An empty result yields an empty list rather than null.
                final List<TaskStepMetaExec> _result = new ArrayList<TaskStepMetaExec>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final TaskStepMetaExec _item;
                    _item = new TaskStepMetaExec();
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    _item.setKey(_tmpKey);
                    final String _tmpTaskMetaExecKey;
                    _tmpTaskMetaExecKey = _cursor.getString(_cursorIndexOfTaskMetaExecKey);
                    _item.setTaskMetaExecKey(_tmpTaskMetaExecKey);
                    final int _tmpDisplayOrder;
                    _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    _item.setDisplayOrder(_tmpDisplayOrder);
                    final String _tmpDesc;
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                    _item.setDesc(_tmpDesc);
                    final String _tmpTaskStepKey;
                    _tmpTaskStepKey = _cursor.getString(_cursorIndexOfTaskStepKey);
                    _item.setTaskStepKey(_tmpTaskStepKey);
                    final int _tmpDurationInMinutes;
                    _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
                    _item.setDurationInMinutes(_tmpDurationInMinutes);
                    final h_2 _tmpCreatedDate;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
                    _tmpCreatedDate = Converters.toDateTime(_tmp);
                    _item.setCreatedDate(_tmpCreatedDate);
                    final h_2 _tmpUpdatedDate;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    _tmpUpdatedDate = Converters.toDateTime(_tmp_1);
                    _item.setUpdatedDate(_tmpUpdatedDate);
                    final String _tmpCreatedBy;
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                    _item.setCreatedBy(_tmpCreatedBy);
                    final String _tmpLocationId;
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                    _item.setLocationId(_tmpLocationId);
                    final boolean _tmpIsRemoved;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
                    _tmpIsRemoved = _tmp_2 != 0;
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
     * Inserts the whole list in one transaction using the OR REPLACE adapter. If any row throws,
     * the transaction ends without being marked successful, so none of the list is committed.
     */
    @Override
    public void insertAll(List<? extends TaskStepMetaExec> taskStepMetaExecs) {
        __db.beginTransaction();
        try {
            // Conflicting rows replace existing ones instead of stopping the batch.
            __insertionAdapterOfTaskStepMetaExec.insert(taskStepMetaExecs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Applies the key-matched full-row update to each element in one transaction. Elements whose
     * key matches no row change nothing.
     */
    @Override
    public void updateAll(List<? extends TaskStepMetaExec> taskStepMetaExecs) {
        __db.beginTransaction();
        try {
            // handleMultiple applies the update statement to each list element in turn, within the
            // transaction opened above.
            __updateAdapterOfTaskStepMetaExec.handleMultiple(taskStepMetaExecs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose key equals this object's key; the object's other fields play no part.
     */
    @Override
    public void delete(TaskStepMetaExec taskStepMetaExec) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfTaskStepMetaExec.handle(taskStepMetaExec);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites all columns of the stored row with this object's values, found by key. The key
     * itself stays the same.
     */
    @Override
    public void update(TaskStepMetaExec taskStepMetaExec) {
        __db.beginTransaction();
        try {
            __updateAdapterOfTaskStepMetaExec.handle(taskStepMetaExec);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-object insert using the OR REPLACE adapter, the same conflict behaviour as insertAll.
     */
    @Override
    public void insert(TaskStepMetaExec taskStepMetaExec) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfTaskStepMetaExec.insert(taskStepMetaExec);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Bulk sync-state change for one location. For example, update(0, 1, "loc") sets syncstate to
     * 1 on every row of "loc" whose syncstate is currently 0, and leaves rows with any other
     * syncstate alone.
     */
    @Override
    public void update(int oldValue, int newValue, String locationId) {
        // The statement is acquired before the transaction and released in the finally only after
        // endTransaction, so it is handed back even when binding or running it throws.
        final b.r.a.f_2 _stmt = __preparedStmtOfUpdate.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // newValue goes to position 1 because the SET placeholder comes first in the SQL.
            // Swapping these two bindings would reverse the direction of the change.
            _stmt.a(_argIndex, newValue);
            _argIndex = 2;
            _stmt.a(_argIndex, oldValue);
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
            // Released after the transaction ends, matching the acquire at the top of the method.
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    /**
     * Varargs insert uses the OR ABORT adapter, unlike the other two inserts. A conflict here
     * throws, and because the transaction is then not marked successful, none of the given rows
     * are committed.
     */
    @Override
    public void insert(TaskStepMetaExec... taskStepMetaExec) {
        __db.beginTransaction();
        try {
            // Every element is inserted within the single transaction opened above.
            __insertionAdapterOfTaskStepMetaExec_1.insert(taskStepMetaExec);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
