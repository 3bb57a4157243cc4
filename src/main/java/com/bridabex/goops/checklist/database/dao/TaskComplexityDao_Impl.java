/*
 * Reads and writes TaskComplexity objects in the taskComplexities table, whose rows carry key,
 * name and desc plus date, creator, location, removal and sync columns. The constructor builds
 * four adapters over one database handle: insert-or-replace, insert-or-abort, delete by key, and
 * full update by key. Each public write wraps one adapter call in a transaction that is marked
 * successful only after the call returns. getTaskComplexity looks up one row by key and locationId
 * inside a transaction and rebuilds the object, returning null when nothing matches.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskComplexity;

import java.util.List;

public final class TaskComplexityDao_Impl extends TaskComplexityDao {
    /**
     * Single handle shared by the four adapters and by getTaskComplexity; assigned only in the
     * constructor.
     */
    private final f_2 __db;

    /**
     * Conflict policy REPLACE, used by insertAll and insert(TaskComplexity): an entity that
     * clashes with an existing row on a uniqueness constraint overwrites that row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTaskComplexity;

    /**
     * Conflict policy ABORT, used only by the varargs insert; a clash raises an error out of the
     * call instead of overwriting.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTaskComplexity_1;

    /**
     * Used by delete, with the key as the sole filter.
     */
    private final b_2 __deletionAdapterOfTaskComplexity;

    /**
     * Used by update and updateAll; sets all nine columns and finds the row by key.
     */
    private final b_2 __updateAdapterOfTaskComplexity;

    public TaskComplexityDao_Impl(f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfTaskComplexity = new EntityInsertionAdapter<TaskComplexity>(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is key, name, desc, createdDate, updatedDate, createdBy,
                // locationId, isRemoved, syncState, and bind fills positions 1 to 9 in exactly
                // that order, so inserting a column means renumbering every later position.
                return "INSERT OR REPLACE INTO `taskComplexities`(`key`,`name`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskComplexity value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                if (value.getName() == null) {
                    stmt.b(2);
                } else {
                    stmt.a(2, value.getName());
                }
                // desc sits at position 3, which moves the dates to 4 and 5 and every later field
                // one place further than in the tags table.
                if (value.getDesc() == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, value.getDesc());
                }
                final String _tmp;
                // The null test applies to the string produced by Converters.fromDateTime, not to
                // the date passed in.
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, _tmp_1);
                }
                if (value.getCreatedBy() == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, value.getCreatedBy());
                }
                if (value.getLocationId() == null) {
                    stmt.b(7);
                } else {
                    stmt.a(7, value.getLocationId());
                }
                final int _tmp_2;
                // A removed entity is stored as 1 at position 8, a kept one as 0; syncState
                // follows at 9 with no null branch because it is a primitive int.
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(8, (long) _tmp_2);
                stmt.a(9, value.getSyncState());
            }
        };
        // Its bind body is identical to the REPLACE adapter's and only the OR ABORT clause
        // differs, so column changes must be mirrored here.
        this.__insertionAdapterOfTaskComplexity_1 = new EntityInsertionAdapter<TaskComplexity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `taskComplexities`(`key`,`name`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskComplexity value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                if (value.getName() == null) {
                    stmt.b(2);
                } else {
                    stmt.a(2, value.getName());
                }
                if (value.getDesc() == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, value.getDesc());
                }
                final String _tmp;
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, _tmp_1);
                }
                if (value.getCreatedBy() == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, value.getCreatedBy());
                }
                if (value.getLocationId() == null) {
                    stmt.b(7);
                } else {
                    stmt.a(7, value.getLocationId());
                }
                final int _tmp_2;
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(8, (long) _tmp_2);
                stmt.a(9, value.getSyncState());
            }
        };
        this.__deletionAdapterOfTaskComplexity = new b_2<TaskComplexity>(__db) {
            @Override
            public String createQuery() {
                // Deleting an entity whose key is not in the table affects no rows.
                return "DELETE FROM `taskComplexities` WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskComplexity value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
            }
        };
        this.__updateAdapterOfTaskComplexity = new b_2<TaskComplexity>(__db) {
            @Override
            public String createQuery() {
                // Ten placeholders: nine for SET and a tenth for the WHERE key.
                return "UPDATE OR ABORT `taskComplexities` SET `key` = ?,`name` = ?,`desc` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, TaskComplexity value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                if (value.getName() == null) {
                    stmt.b(2);
                } else {
                    stmt.a(2, value.getName());
                }
                if (value.getDesc() == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, value.getDesc());
                }
                final String _tmp;
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, _tmp_1);
                }
                if (value.getCreatedBy() == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, value.getCreatedBy());
                }
                if (value.getLocationId() == null) {
                    stmt.b(7);
                } else {
                    stmt.a(7, value.getLocationId());
                }
                final int _tmp_2;
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(8, (long) _tmp_2);
                stmt.a(9, value.getSyncState());
                // Position 10 carries the key again for the WHERE clause; an entity with key "c2"
                // binds "c2" at both 1 and 10, so the key column stays as it was and only the
                // other eight columns take new values.
                if (value.getKey() == null) {
                    stmt.b(10);
                } else {
                    stmt.a(10, value.getKey());
                }
            }
        };
    }

    @Override
    public TaskComplexity getTaskComplexity(String id, String locationId) {
        // key and locationId must both match; a row with the right key but a different locationId
        // gives null.
        final String _sql = "SELECT * FROM taskComplexities WHERE `key`=? AND locationId = ?";
        // Created for two arguments, one per placeholder, filled at indexes 1 and 2 below.
        final i_2 _statement = i_2.b(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, id);
        }
        _argIndex = 2;
        if (locationId == null) {
            _statement.b(_argIndex);
        } else {
            _statement.a(_argIndex, locationId);
        }
        // The lookup runs inside a transaction; success is marked just before returning, and the
        // outer finally ends the transaction whether a row was found, missing, or an exception was
        // raised.
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = this.__db.query(_statement);
            try {
                // All nine indexes are resolved by name before moveToFirst, so a missing column
                // throws IllegalArgumentException even on an empty result.
                final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                final TaskComplexity _result;
                // At most one object is built, from the first row; an empty cursor makes
                // moveToFirst false and the result null.
                if (_cursor.moveToFirst()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpDesc;
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                    // key, name and desc go through the constructor; the remaining six columns are
                    // copied in through setters.
                    _result = new TaskComplexity(_tmpKey,_tmpName,_tmpDesc);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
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
                    final boolean _tmpIsRemoved;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // Nonzero means removed: a stored 1 gives true, 0 gives false.
                    _tmpIsRemoved = _tmp_2 != 0;
                    _result.setRemoved(_tmpIsRemoved);
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    _result.setSyncState(_tmpSyncState);
                } else {
                    _result = null;
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and _statement.b() called here, before control reaches the
                // outer finally that ends the transaction.
                _cursor.close();
                _statement.b();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends TaskComplexity> obj) {
        // The whole list is written through the REPLACE adapter in one transaction; one failing
        // element throws past setTransactionSuccessful for the entire list.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTaskComplexity.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends TaskComplexity> obj) {
        this.__db.beginTransaction();
        try {
            // Each element updates the row carrying its own key; elements whose key is absent
            // change nothing.
            this.__updateAdapterOfTaskComplexity.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(TaskComplexity obj) {
        this.__db.beginTransaction();
        try {
            // Like every write here, setTransactionSuccessful is reached only if handle returns
            // without throwing.
            this.__deletionAdapterOfTaskComplexity.handle(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(TaskComplexity obj) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfTaskComplexity.handle(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(TaskComplexity obj) {
        this.__db.beginTransaction();
        try {
            // The single-object insert replaces on conflict, unlike insert(TaskComplexity...)
            // below, which aborts.
            this.__insertionAdapterOfTaskComplexity.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(TaskComplexity... obj) {
        this.__db.beginTransaction();
        try {
            // Varargs elements are inserted in array order under OR ABORT; the first conflicting
            // element throws, later elements are not attempted, and setTransactionSuccessful is
            // skipped.
            this.__insertionAdapterOfTaskComplexity_1.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
