/*
 * Stores TaskInputChoiceMetaExec entities as rows of the taskInputChoiceMetaExecs table and reads
 * them back, all through one db handle given to the constructor. Write paths bind an entity's
 * twelve fields to prepared SQL in a fixed column order. Along the way the two dates become
 * strings through Converters and the removed flag becomes 1 or 0. Read paths reverse that mapping
 * from a Cursor. Every public method wraps its work in beginTransaction, setTransactionSuccessful
 * and endTransaction, and each query and the sync-state update is limited to one locationId.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskInputChoiceMetaExec;

import java.util.ArrayList;
import java.util.List;

import l.e.a.h_2;

/**
 * Implements the abstract TaskInputChoiceMetaExecDao. The adapters and the sync statement are
 * built once in the constructor, and the overriding methods only bind values and run them.
 */
public final class TaskInputChoiceMetaExecDao_Impl extends TaskInputChoiceMetaExecDao {

    /**
     * Shared by every adapter and statement created in the constructor and by the transaction
     * calls in each method, so all reads and writes go through this one handle.
     */
    private final f_2 db;

    /**
     * Used by the single-entity insert and by insertAll. With INSERT OR REPLACE, a row that hits a
     * uniqueness constraint replaces the existing row instead of failing.
     */
    private final EntityInsertionAdapter insertOrReplaceAdapter;

    /**
     * Used only by the varargs insert. With INSERT OR ABORT, a constraint conflict throws, so that
     * call never reaches setTransactionSuccessful.
     */
    private final EntityInsertionAdapter insertOrAbortAdapter;

    /**
     * Built around a DELETE that matches on key alone, so only the entity's key is read and its
     * other fields have no effect.
     */
    private final b_2 deletionAdapter;

    /**
     * Built around an UPDATE that rewrites all twelve columns of the row whose key equals the
     * entity's key. OR ABORT makes a constraint conflict throw rather than skip the row.
     */
    private final b_2 updateAdapter;

    /**
     * Bulk statement for moving rows between sync states. It is acquired, bound and released per
     * call in update(int, int, String).
     */
    private final j_2 updateSyncStateStatement;

    /**
     * Builds every adapter and the sync statement against the same db before any method can run.
     * Each later call reuses these objects instead of creating new SQL.
     */
    public TaskInputChoiceMetaExecDao_Impl(f_2 db) {
        this.db = db;
        // The anonymous subclass supplies both the SQL and the field-to-slot binding.
        // EntityInsertionAdapter.insert calls bind once for each entity it receives.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<TaskInputChoiceMetaExec>(db) {
            @Override
            public String createQuery() {
                // The column list fixes the slot numbers that bind uses: key is slot 1,
                // displayOrder 2 and so on up to syncState 12. Reordering a column here without
                // changing bind writes values into the wrong columns.
                return "INSERT OR REPLACE INTO `taskInputChoiceMetaExecs`(`key`,`displayOrder`,`choice`,`taskInputMetaExecKey`,`taskInputChoiceKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskInputChoiceMetaExec value) {
                // Each nullable field is null-checked. A null value goes to stmt.b with only the
                // slot number, and a non-null value goes to stmt.a with the slot and the value.
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                // displayOrder is bound without a null check, as are isRemoved and syncState at
                // slots 11 and 12.
                stmt.a(2, value.getDisplayOrder());
                if (value.getChoice() == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, value.getChoice());
                }
                if (value.getTaskInputMetaExecKey() == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, value.getTaskInputMetaExecKey());
                }
                if (value.getTaskInputChoiceKey() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getTaskInputChoiceKey());
                }
                if (value.getUpdatedBy() == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, value.getUpdatedBy());
                }
                final String _tmp;
                // createdDate is stored as the string returned by Converters.fromDateTime. When
                // that string is null, slot 7 takes the stmt.b branch like any other null field.
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(7);
                } else {
                    stmt.a(7, _tmp);
                }
                final String _tmp_1;
                // updatedDate gets the same conversion into slot 8. The dated query later takes
                // the maximum of this stored string.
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
                // The boolean is stored as an integer, with true as 1 and false as 0. The readers
                // turn it back with a != 0 test.
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(11, _tmp_2);
                stmt.a(12, value.getSyncState());
            }
        };
        // Uses the same column list and the same binding as the replace adapter; only the conflict
        // clause differs. A field added or moved in one bind must be changed the same way in the
        // other insert bind and in the update bind.
        this.insertOrAbortAdapter = new EntityInsertionAdapter<TaskInputChoiceMetaExec>(db) {
            @Override
            public String createQuery() {
                // Same twelve placeholders in the same order as the replace query, so the slot
                // numbers in the bind below match the ones above.
                return "INSERT OR ABORT INTO `taskInputChoiceMetaExecs`(`key`,`displayOrder`,`choice`,`taskInputMetaExecKey`,`taskInputChoiceKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskInputChoiceMetaExec value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                stmt.a(2, value.getDisplayOrder());
                if (value.getChoice() == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, value.getChoice());
                }
                if (value.getTaskInputMetaExecKey() == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, value.getTaskInputMetaExecKey());
                }
                if (value.getTaskInputChoiceKey() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getTaskInputChoiceKey());
                }
                if (value.getUpdatedBy() == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, value.getUpdatedBy());
                }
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
        // Binds a single slot, the key from the entity passed to delete.
        this.deletionAdapter = new b_2<TaskInputChoiceMetaExec>(db) {
            @Override
            public String createQuery() {
                // One placeholder, filled by bind below from getKey().
                return "DELETE FROM `taskInputChoiceMetaExecs` WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskInputChoiceMetaExec value) {
                // The key goes through the same null check as in the insert binds, here into slot
                // 1.
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
            }
        };
        // Its bind fills thirteen slots, one more than the insert adapters, because the key
        // appears both in SET and in WHERE.
        this.updateAdapter = new b_2<TaskInputChoiceMetaExec>(db) {
            @Override
            public String createQuery() {
                // The first twelve placeholders set the columns and the thirteenth is the WHERE
                // key. Both come from getKey(), so the matched row keeps its key. An entity whose
                // key is not in the table changes no row.
                return "UPDATE OR ABORT `taskInputChoiceMetaExecs` SET `key` = ?,`displayOrder` = ?,`choice` = ?,`taskInputMetaExecKey` = ?,`taskInputChoiceKey` = ?,`updatedBy` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskInputChoiceMetaExec value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                stmt.a(2, value.getDisplayOrder());
                if (value.getChoice() == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, value.getChoice());
                }
                if (value.getTaskInputMetaExecKey() == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, value.getTaskInputMetaExecKey());
                }
                if (value.getTaskInputChoiceKey() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getTaskInputChoiceKey());
                }
                if (value.getUpdatedBy() == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, value.getUpdatedBy());
                }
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
                // Slot 13 repeats the key for the WHERE clause. It must stay last because the
                // WHERE placeholder comes after all twelve SET placeholders in the query.
                if (value.getKey() == null) {
                    stmt.b(13);
                } else {
                    stmt.a(13, value.getKey());
                }
            }
        };
        this.updateSyncStateStatement = new j_2(db) {
            @Override
            public String createQuery() {
                // The first placeholder is the new state and the second the state to match, both
                // limited to one location. The lowercase table and column names still match the
                // table, because SQLite compares identifiers without regard to ASCII case.
                return "UPDATE taskinputchoicemetaexecs set syncstate=? WHERE syncstate=? AND locationId = ?";
            }
        };
    }

    @Override
    public void insert(final TaskInputChoiceMetaExec... choicemetaExec) {
        // The whole array goes through the abort adapter inside one bracket. A conflict on any
        // element throws before setTransactionSuccessful, and endTransaction still runs in the
        // finally block.
        this.db.beginTransaction();
        try {
            insertOrAbortAdapter.insert(choicemetaExec);
            db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Unlike the varargs overload, this one uses the replace adapter, so the two insert overloads
     * act differently when a row with the same key already exists.
     */
    @Override
    public void insert(final TaskInputChoiceMetaExec choicemetaExec) {
        this.db.beginTransaction();
        try {
            insertOrReplaceAdapter.insert(choicemetaExec);
            db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Uses the same replace behaviour as the single insert, but for a whole list inside one
     * bracket rather than one bracket per entity.
     */
    @Override
    public void insertAll(List<? extends TaskInputChoiceMetaExec> choicemetaexec) {
        this.db.beginTransaction();
        try {
            insertOrReplaceAdapter.insert(choicemetaexec);
            db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * The row is chosen by key only, through the deletion adapter's bind.
     */
    @Override
    public void delete(final TaskInputChoiceMetaExec choicemetaExec) {
        this.db.beginTransaction();
        try {
            deletionAdapter.handle(choicemetaExec);
            db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Whether any row changes depends on a stored row with the same key. Its twelve columns are
     * overwritten from the entity.
     */
    @Override
    public void update(final TaskInputChoiceMetaExec choicemetaExec) {
        this.db.beginTransaction();
        try {
            updateAdapter.handle(choicemetaExec);
            db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // Moves every row of the location from the current sync state to the new one.
    @Override
    public void update(int crntSyncState, int newSyncstate, String locationID) {
        // The shared statement is acquired before the bracket and released in the finally after
        // endTransaction, so it is handed back after a normal run and also when binding or
        // execution throws.
        final b.r.a.f_2 _stmt = updateSyncStateStatement.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            // newSyncstate goes to slot 1 (SET) and crntSyncState to slot 2 (WHERE), the reverse
            // of the parameter order. For example, update(0, 1, "L1") sets every row of location
            // L1 that has syncState 0 to syncState 1.
            _stmt.a(_argIndex, newSyncstate);
            _argIndex = 2;
            _stmt.a(_argIndex, crntSyncState);
            _argIndex = 3;
            if (locationID == null) {
                _stmt.b(_argIndex);
            } else {
                _stmt.a(_argIndex, locationID);
            }
            _stmt.H();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateSyncStateStatement.release(_stmt);
        }
    }

    /**
     * Passes the whole list to the update adapter inside one bracket instead of opening one
     * bracket per entity as update does.
     */
    @Override
    public void updateAll(List<? extends TaskInputChoiceMetaExec> taskinputchoicemetaexecs) {
        this.db.beginTransaction();
        try {
            updateAdapter.handleMultiple(taskinputchoicemetaexecs);
            db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public TaskInputChoiceMetaExec get(final String choicemetaexecKey, final String locationId) {
        // Both the key and the location must match. The same key stored under another location is
        // not returned.
        final String _sql = "SELECT * FROM taskInputChoiceMetaExecs WHERE `key`=?  AND locationId = ?";
        // The count passed with the SQL equals its placeholder count: 2 here, 3 in the dated query
        // below.
        final i_2 _statement = i_2.b(_sql, 2);
        int _argIndex = 1;
        if (choicemetaexecKey == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, choicemetaexecKey);
        }
        _argIndex = 2;
        if (locationId == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, locationId);
        }
        // The read runs inside the same begin, success and end bracket that the write methods use.
        this.db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                // Column positions are looked up by name once, before any row is read.
                // getColumnIndexOrThrow throws IllegalArgumentException if the select * result
                // lacks one of these names.
                final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
                final int _cursorIndexOfChoice = _cursor.getColumnIndexOrThrow("choice");
                final int _cursorIndexOfTaskInputMetaExecKey = _cursor.getColumnIndexOrThrow("taskInputMetaExecKey");
                final int _cursorIndexOfTaskInputChoiceKey = _cursor.getColumnIndexOrThrow("taskInputChoiceKey");
                final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                final TaskInputChoiceMetaExec _result;
                // Only the first row is read. With no matching row the method returns null, and
                // any further rows matching the same key and location are ignored.
                if (_cursor.moveToFirst()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    final int _tmpDisplayOrder;
                    _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    final String _tmpChoice;
                    _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
                    final String _tmpTaskInputMetaExecKey;
                    _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
                    final String _tmpTaskInputChoiceKey;
                    _tmpTaskInputChoiceKey = _cursor.getString(_cursorIndexOfTaskInputChoiceKey);
                    final String _tmpUpdatedBy;
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                    // The constructor takes the first six columns. The other six are applied
                    // through setters afterwards, and the three list readers below build each item
                    // the same way.
                    _result = new TaskInputChoiceMetaExec(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputMetaExecKey,_tmpTaskInputChoiceKey,_tmpUpdatedBy);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
                    // Stored date strings are turned back through Converters.toDateTime, which
                    // reverses the fromDateTime call used when binding.
                    _result.setCreatedDate(Converters.toDateTime(_tmp));
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    _result.setUpdatedDate(Converters.toDateTime(_tmp_1));
                    final String _tmpCreatedBy;
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                    _result.setCreatedBy(_tmpCreatedBy);
                    final String _tmpLocationId;
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                    _result.setLocationId(_tmpLocationId);
                    final int _tmpIsRemoved;
                    _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // Any non-zero stored value counts as removed, not only 1.
                    _result.setRemoved(_tmpIsRemoved != 0);
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    _result.setSyncState(_tmpSyncState);
                } else {
                    _result = null;
                }
                // The success mark comes before return. The inner finally then closes the cursor
                // and calls _statement.b() before the outer finally calls endTransaction.
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.b();
            }
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<TaskInputChoiceMetaExec> getBy(int syncState, String locationId) {
        // Matches exactly on syncState and location. isRemoved is not checked, so rows flagged as
        // removed are returned too.
        final String _sql = "SELECT * FROM taskinputchoicemetaexecs WHERE syncState=? AND locationId = ?";
        final i_2 _statement = i_2.b(_sql, 2);
        int _argIndex = 1;
        _statement.a(_argIndex, syncState);
        _argIndex = 2;
        if (locationId == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, locationId);
        }
        this.db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
                final int _cursorIndexOfChoice = _cursor.getColumnIndexOrThrow("choice");
                final int _cursorIndexOfTaskInputMetaExecKey = _cursor.getColumnIndexOrThrow("taskInputMetaExecKey");
                final int _cursorIndexOfTaskInputChoiceKey = _cursor.getColumnIndexOrThrow("taskInputChoiceKey");
                final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                // The list is sized from getCount() before filling. When nothing matches, the
                // method returns an empty list rather than null.
                final List<TaskInputChoiceMetaExec> _result = new ArrayList<TaskInputChoiceMetaExec>(_cursor.getCount());
                // moveToNext starts before the first row, so each row is visited once. With no
                // ORDER BY in the query, the list follows the order SQLite returns.
                while(_cursor.moveToNext()) {
                    final TaskInputChoiceMetaExec _item;
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    final int _tmpDisplayOrder;
                    _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    final String _tmpChoice;
                    _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
                    final String _tmpTaskInputMetaExecKey;
                    _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
                    final String _tmpTaskInputChoiceKey;
                    _tmpTaskInputChoiceKey = _cursor.getString(_cursorIndexOfTaskInputChoiceKey);
                    final String _tmpUpdatedBy;
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                    _item = new TaskInputChoiceMetaExec(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputMetaExecKey,_tmpTaskInputChoiceKey,_tmpUpdatedBy);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
                    _item.setCreatedDate(Converters.toDateTime(_tmp));
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
                    final String _tmpCreatedBy;
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                    _item.setCreatedBy(_tmpCreatedBy);
                    final String _tmpLocationId;
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                    _item.setLocationId(_tmpLocationId);
                    final int _tmpIsRemoved;
                    _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved);
                    _item.setRemoved(_tmpIsRemoved != 0);
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    _item.setSyncState(_tmpSyncState);
                    _result.add(_item);
                }
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.b();
            }
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<TaskInputChoiceMetaExec> getTaskInputChoiceMetaExecList(String taskMetaExecKey, String locationId) {
        // Returns all rows linked to one meta exec key in one location, including removed ones and
        // rows with any syncState.
        final String _sql = "SELECT * FROM taskInputChoiceMetaExecs WHERE taskInputMetaExecKey = ? AND locationId =?";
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
        this.db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
                final int _cursorIndexOfChoice = _cursor.getColumnIndexOrThrow("choice");
                final int _cursorIndexOfTaskInputMetaExecKey = _cursor.getColumnIndexOrThrow("taskInputMetaExecKey");
                final int _cursorIndexOfTaskInputChoiceKey = _cursor.getColumnIndexOrThrow("taskInputChoiceKey");
                final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                // Each call builds a new list. It stays empty when the key has no rows in that
                // location.
                final List<TaskInputChoiceMetaExec> _result = new ArrayList<TaskInputChoiceMetaExec>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final TaskInputChoiceMetaExec _item;
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    final int _tmpDisplayOrder;
                    _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    final String _tmpChoice;
                    _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
                    final String _tmpTaskInputMetaExecKey;
                    _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
                    final String _tmpTaskInputChoiceKey;
                    _tmpTaskInputChoiceKey = _cursor.getString(_cursorIndexOfTaskInputChoiceKey);
                    final String _tmpUpdatedBy;
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                    _item = new TaskInputChoiceMetaExec(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputMetaExecKey,_tmpTaskInputChoiceKey,_tmpUpdatedBy);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
                    _item.setCreatedDate(Converters.toDateTime(_tmp));
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
                    final String _tmpCreatedBy;
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                    _item.setCreatedBy(_tmpCreatedBy);
                    final String _tmpLocationId;
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                    _item.setLocationId(_tmpLocationId);
                    final int _tmpIsRemoved;
                    _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved);
                    _item.setRemoved(_tmpIsRemoved != 0);
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    _item.setSyncState(_tmpSyncState);
                    _result.add(_item);
                }
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.b();
            }
        } finally {
            this.db.endTransaction();
        }
    }

    // Returns the most recently updated, non-removed choices of the meta exec up to the given date.
    @Override
    public List<TaskInputChoiceMetaExec> getLatestTaskInputChoiceMetaExec(String taskMetaExecKey, String locationID, h_2 lastDate) {
        // The subquery finds, for this meta exec key in this location, the latest UpdatedDate not
        // after lastDate. The outer join then keeps rows with exactly that date and drops removed
        // ones. The removal filter runs after the maximum is picked, so a removed latest row hides
        // older kept ones: with rows updated at 10:00 (kept) and 11:00 (removed) and lastDate
        // 12:00, the maximum is 11:00 and the result is empty. Outer rows are joined on meta
        // exec key, location and date. Several rows
        // sharing the maximum date are all returned, newest createdDate first.
        final String _sql = "select me.* from taskinputchoicemetaexecs me\n" +
                "inner join (\n" +
                "    select taskInputMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n" +
                "    from taskinputchoicemetaexecs \n" +
                "    where LocationId = ? AND taskInputMetaExecKey =?  and UpdatedDate <= DateTime(?)\n" +
                "    group by taskInputMetaExecKey) gme\n" +
                "on me.taskInputMetaExecKey = gme.ID\n" +
                "and me.UpdatedDate = gme.maxdate AND me.LocationId = gme.LocId AND me.isRemoved = 0 ORDER BY me.createdDate DESC\n" +
                "";
        // Three placeholders, bound in SQL order: location first, then the meta exec key, then the
        // date. The first two are therefore bound in the reverse of the parameter order.
        final i_2 _statement = i_2.b(_sql, 3);
        int _argIndex = 1;
        if (locationID == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, locationID);
        }
        _argIndex = 2;
        if (taskMetaExecKey == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, taskMetaExecKey);
        }
        _argIndex = 3;
        final String _tmp;
        // lastDate goes through the same converter as stored dates, and SQL then applies
        // DateTime(?). The comparison is between stored text and the text DateTime returns, so it
        // follows time order only when both use the same sortable layout.
        _tmp = Converters.fromDateTime(lastDate);
        if (_tmp == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, _tmp);
        }
        this.db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
                final int _cursorIndexOfChoice = _cursor.getColumnIndexOrThrow("choice");
                final int _cursorIndexOfTaskInputMetaExecKey = _cursor.getColumnIndexOrThrow("taskInputMetaExecKey");
                final int _cursorIndexOfTaskInputChoiceKey = _cursor.getColumnIndexOrThrow("taskInputChoiceKey");
                final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                // The list keeps the ORDER BY createdDate DESC order from the query, so when
                // several rows share the latest updatedDate, the one created most recently comes
                // first.
                final List<TaskInputChoiceMetaExec> _result = new ArrayList<TaskInputChoiceMetaExec>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final TaskInputChoiceMetaExec _item;
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    final int _tmpDisplayOrder;
                    _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    final String _tmpChoice;
                    _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
                    final String _tmpTaskInputMetaExecKey;
                    _tmpTaskInputMetaExecKey = _cursor.getString(_cursorIndexOfTaskInputMetaExecKey);
                    final String _tmpTaskInputChoiceKey;
                    _tmpTaskInputChoiceKey = _cursor.getString(_cursorIndexOfTaskInputChoiceKey);
                    final String _tmpUpdatedBy;
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                    // Items are built from the joined rows the same way get builds its single row,
                    // since me.* supplies every column of the table.
                    _item = new TaskInputChoiceMetaExec(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputMetaExecKey,_tmpTaskInputChoiceKey,_tmpUpdatedBy);
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
                    _item.setCreatedDate(Converters.toDateTime(_tmp_1));
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    _item.setUpdatedDate(Converters.toDateTime(_tmp_2));
                    final String _tmpCreatedBy;
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                    _item.setCreatedBy(_tmpCreatedBy);
                    final String _tmpLocationId;
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                    _item.setLocationId(_tmpLocationId);
                    final int _tmpIsRemoved;
                    _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved);
                    _item.setRemoved(_tmpIsRemoved != 0);
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    _item.setSyncState(_tmpSyncState);
                    _result.add(_item);
                }
                // An empty list, for example when every row at the latest date is removed, still
                // reaches the success mark and is returned rather than null.
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.b();
            }
        } finally {
            this.db.endTransaction();
        }
    }

}
