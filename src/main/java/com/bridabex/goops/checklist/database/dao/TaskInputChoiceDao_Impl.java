/*
 * Maps TaskInputChoice objects to rows of the taskInputChoices table and back, and implements the
 * TaskInputChoiceDao operations on the database object held in __db. The constructor builds four
 * statement adapters that share that object. Each has an SQL string and a bind method that copies
 * an entity's eleven fields into numbered parameters. The write methods hand entities to one of
 * those adapters inside a transaction. The two read methods bind a key and a locationId, run a
 * SELECT, and rebuild entities column by column from the Cursor, turning stored date strings and
 * the 0/1 removal flag back into objects.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskInputChoice;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write and read method begins a transaction on __db and ends it in a finally block, so
 * callers never manage transactions themselves.
 */
@SuppressWarnings("unchecked")
public final class TaskInputChoiceDao_Impl extends TaskInputChoiceDao {
    /**
     * One database object serves every adapter and every query, and all transactions are opened
     * and closed on it.
     */
    private final f_2 __db;

    /**
     * Used by insertAll and by insert(TaskInputChoice); with OR REPLACE, a row whose key already
     * exists is replaced rather than raising a conflict.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTaskInputChoice;

    /**
     * Used only by the varargs insert; with OR ABORT, a key that already exists makes SQLite abort
     * the statement instead of replacing the row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTaskInputChoice_1;

    /**
     * Used by delete; it matches rows on key alone, so no other field of the passed entity affects
     * which row is removed.
     */
    private final b_2 __deletionAdapterOfTaskInputChoice;

    /**
     * Used by update and updateAll; it rewrites every column of the row whose key equals the
     * entity's key.
     */
    private final b_2 __updateAdapterOfTaskInputChoice;

    /**
     * The adapters are built once here and reused for every call, so each SQL string is fixed for
     * the life of this object.
     */
    public TaskInputChoiceDao_Impl(final f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfTaskInputChoice = new EntityInsertionAdapter<TaskInputChoice>(__db) {
            @Override
            public String createQuery() {
                // The column list order defines parameter positions 1 to 11, and bind below must
                // use the same order: key=1, displayOrder=2, … isRemoved=10, syncState=11.
                return "INSERT OR REPLACE INTO `taskInputChoices`(`key`,`displayOrder`,`choice`,`taskInputKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskInputChoice value) {
                // Each nullable getter is checked so that a null field takes a separate binding
                // branch from a present value.
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                // displayOrder is bound with no null check, unlike the string fields.
                stmt.a(2, value.getDisplayOrder());
                if (value.getChoice() == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, value.getChoice());
                }
                if (value.getTaskInputKey() == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, value.getTaskInputKey());
                }
                if (value.getUpdatedBy() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getUpdatedBy());
                }
                final String _tmp;
                // Dates are stored as the String that Converters.fromDateTime returns; a null
                // result, for example from a missing date, goes through the null branch at
                // position 6.
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(7);
                } else {
                    stmt.a(7, _tmp_1);
                }
                if (value.getCreatedBy() == null) {
                    stmt.b(8);
                } else {
                    stmt.a(8, value.getCreatedBy());
                }
                if (value.getLocationId() == null) {
                    stmt.b(9);
                } else {
                    stmt.a(9, value.getLocationId());
                }
                final int _tmp_2;
                // The boolean is stored as an integer: true binds 1 and false binds 0, and the
                // readers turn any non-zero value back into true.
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(10, (long) _tmp_2);
                stmt.a(11, value.getSyncState());
            }
        };
        this.__insertionAdapterOfTaskInputChoice_1 = new EntityInsertionAdapter<TaskInputChoice>(__db) {
            @Override
            public String createQuery() {
                // Same columns and parameter order as the replace adapter; only the conflict
                // clause differs.
                return "INSERT OR ABORT INTO `taskInputChoices`(`key`,`displayOrder`,`choice`,`taskInputKey`,`updatedBy`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskInputChoice value) {
                // This bind body repeats the replace adapter's body exactly, so a column change
                // must be made in both, and in the update adapter, to keep the positions in step.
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
                if (value.getTaskInputKey() == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, value.getTaskInputKey());
                }
                if (value.getUpdatedBy() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getUpdatedBy());
                }
                final String _tmp;
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(7);
                } else {
                    stmt.a(7, _tmp_1);
                }
                if (value.getCreatedBy() == null) {
                    stmt.b(8);
                } else {
                    stmt.a(8, value.getCreatedBy());
                }
                if (value.getLocationId() == null) {
                    stmt.b(9);
                } else {
                    stmt.a(9, value.getLocationId());
                }
                final int _tmp_2;
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(10, (long) _tmp_2);
                stmt.a(11, value.getSyncState());
            }
        };
        this.__deletionAdapterOfTaskInputChoice = new b_2<TaskInputChoice>(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is the entity's key, bound below at position 1.
                return "DELETE FROM `taskInputChoices` WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskInputChoice value) {
                // Only the key is bound; the statement takes no other parameters.
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
            }
        };
        this.__updateAdapterOfTaskInputChoice = new b_2<TaskInputChoice>(__db) {
            @Override
            public String createQuery() {
                // Twelve placeholders: 1 to 11 set the columns in the insert order, and the 12th
                // feeds the WHERE clause.
                return "UPDATE OR ABORT `taskInputChoices` SET `key` = ?,`displayOrder` = ?,`choice` = ?,`taskInputKey` = ?,`updatedBy` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskInputChoice value) {
                // Positions 1 to 11 are bound exactly as in the insertion adapters.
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
                if (value.getTaskInputKey() == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, value.getTaskInputKey());
                }
                if (value.getUpdatedBy() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getUpdatedBy());
                }
                final String _tmp;
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(7);
                } else {
                    stmt.a(7, _tmp_1);
                }
                if (value.getCreatedBy() == null) {
                    stmt.b(8);
                } else {
                    stmt.a(8, value.getCreatedBy());
                }
                if (value.getLocationId() == null) {
                    stmt.b(9);
                } else {
                    stmt.a(9, value.getLocationId());
                }
                final int _tmp_2;
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(10, (long) _tmp_2);
                stmt.a(11, value.getSyncState());
                // The 12th parameter repeats the entity's key, so the row is found by its own key
                // and SET rewrites key with the same value, leaving it unchanged.
                if (value.getKey() == null) {
                    stmt.b(12);
                } else {
                    stmt.a(12, value.getKey());
                }
            }
        };
    }

    @Override
    public void insertAll(final List<? extends TaskInputChoice> inputChoices) {
        // The whole list goes through one transaction; if the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction finishes without it, so the batch
        // is not committed.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTaskInputChoice.insert(inputChoices);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<? extends TaskInputChoice> inputChoices) {
        __db.beginTransaction();
        try {
            // handleMultiple applies the update statement to each entity in the list inside this
            // single transaction; an entity whose key matches no row changes nothing.
            __updateAdapterOfTaskInputChoice.handleMultiple(inputChoices);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final TaskInputChoice inputChoice) {
        __db.beginTransaction();
        try {
            // Removes the row whose key equals inputChoice's key, inside its own transaction.
            __deletionAdapterOfTaskInputChoice.handle(inputChoice);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final TaskInputChoice inputChoice) {
        __db.beginTransaction();
        try {
            // Rewrites the stored row that has the same key as inputChoice.
            __updateAdapterOfTaskInputChoice.handle(inputChoice);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final TaskInputChoice inputChoice) {
        __db.beginTransaction();
        try {
            // Uses the replace adapter, so inserting a choice whose key is already stored
            // overwrites that row.
            __insertionAdapterOfTaskInputChoice.insert(inputChoice);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final TaskInputChoice... inputChoices) {
        __db.beginTransaction();
        try {
            // Unlike the other insert paths this uses the OR ABORT adapter, so one entity with an
            // existing key makes that insert fail and, because of the transaction, none of the
            // batch is committed.
            __insertionAdapterOfTaskInputChoice_1.insert(inputChoices);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public TaskInputChoice get(final String inputKey, final String locationId) {
        // Looks up one choice by its own key and location; the 2 is the number of parameters,
        // filled at positions 1 and 2 below.
        final i_2 _statement = i_2.b("SELECT * FROM taskInputChoices WHERE `key`=?  AND locationId = ?", 2);
        int _argIndex = 1;
        if (inputKey == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, inputKey);
        }
        // Position 2 receives locationId, matching the second ? in the SQL.
        _argIndex = 2;
        if (locationId == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, locationId);
        }
        // The query runs inside a transaction like the writes, and success is marked only after
        // the entity has been fully built.
        __db.beginTransaction();
        try {
            final Cursor _cursor = __db.query(_statement);
            try {
                // getColumnIndexOrThrow throws if a column is missing from the result, so a schema
                // that no longer has one of these names fails here before any row is read.
                final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
                final int _cursorIndexOfChoice = _cursor.getColumnIndexOrThrow("choice");
                final int _cursorIndexOfTaskInputKey = _cursor.getColumnIndexOrThrow("taskInputKey");
                final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                final TaskInputChoice _result;
                // Only the first row is read; if the query returns nothing, the method returns
                // null instead of throwing.
                if(_cursor.moveToFirst()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    final int _tmpDisplayOrder;
                    _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    final String _tmpChoice;
                    _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
                    final String _tmpTaskInputKey;
                    _tmpTaskInputKey = _cursor.getString(_cursorIndexOfTaskInputKey);
                    final String _tmpUpdatedBy;
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                    // The constructor takes the first five columns, and the remaining six are
                    // applied through setters, so a new column must be read here too or it stays
                    // at the entity's default.
                    _result = new TaskInputChoice(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputKey,_tmpUpdatedBy);
                    _result.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
                    _result.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
                    final String _tmpCreatedBy;
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                    _result.setCreatedBy(_tmpCreatedBy);
                    final String _tmpLocationId;
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                    _result.setLocationId(_tmpLocationId);
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // Example: a stored isRemoved of 1 gives true, and 0 gives false.
                    _tmpIsRemoved = _tmp != 0;
                    _result.setRemoved(_tmpIsRemoved);
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    _result.setSyncState(_tmpSyncState);
                } else {
                    // A missing row is reported as null, so callers must check the result.
                    _result = null;
                }
                // Reached only after the cursor has been read without error; an exception skips it
                // and the transaction ends without being marked successful.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed in the inner finally, so it is released even when a column
                // lookup or conversion throws, and this runs before the outer endTransaction.
                _cursor.close();
                _statement.b();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TaskInputChoice> getInputChoices(final String inputKey, final String locationId) {
        // Selects every choice belonging to one task input at one location; the WHERE tests
        // taskInputKey, not the row's own key as in get.
        final i_2 _statement = i_2.b("SELECT * FROM taskInputChoices WHERE taskInputKey=? AND locationId = ?", 2);
        int _argIndex = 1;
        if (inputKey == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, inputKey);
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
                final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
                final int _cursorIndexOfChoice = _cursor.getColumnIndexOrThrow("choice");
                final int _cursorIndexOfTaskInputKey = _cursor.getColumnIndexOrThrow("taskInputKey");
                final int _cursorIndexOfUpdatedBy = _cursor.getColumnIndexOrThrow("updatedBy");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                // The list is sized from the row count up front; with no matching rows an empty
                // list is returned, never null.
                final List<TaskInputChoice> _result = new ArrayList<TaskInputChoice>(_cursor.getCount());
                // The SQL has no ORDER BY, so rows come back in whatever order SQLite returns them
                // and displayOrder is not used for sorting here.
                while (_cursor.moveToNext()) {
                    final TaskInputChoice _item;
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    final int _tmpDisplayOrder;
                    _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                    final String _tmpChoice;
                    _tmpChoice = _cursor.getString(_cursorIndexOfChoice);
                    final String _tmpTaskInputKey;
                    _tmpTaskInputKey = _cursor.getString(_cursorIndexOfTaskInputKey);
                    final String _tmpUpdatedBy;
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                    // Each row is rebuilt the same way as in get: five constructor arguments, then
                    // setters for the dates, createdBy, locationId, the removal flag and
                    // syncState.
                    _item = new TaskInputChoice(_tmpKey,_tmpDisplayOrder,_tmpChoice,_tmpTaskInputKey,_tmpUpdatedBy);
                    _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
                    _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
                    final String _tmpCreatedBy;
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                    _item.setCreatedBy(_tmpCreatedBy);
                    final String _tmpLocationId;
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                    _item.setLocationId(_tmpLocationId);
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    _tmpIsRemoved = _tmp != 0;
                    _item.setRemoved(_tmpIsRemoved);
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    _item.setSyncState(_tmpSyncState);
                    _result.add(_item);
                }
                // Marked successful only after every row has been added to the list.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed whether the loop finishes or throws, before the outer
                // finally ends the transaction.
                _cursor.close();
                _statement.b();
            }
        } finally {
            __db.endTransaction();
        }
    }
}
