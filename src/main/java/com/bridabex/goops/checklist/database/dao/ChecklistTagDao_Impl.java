/*
 * Maps ChecklistTag objects to and from rows of the checklistTags table. The constructor builds
 * four statement adapters, each pairing a fixed SQL string with a bind routine that writes the
 * object's fields as positional parameters in one shared column order, and the public write
 * methods hand objects to these adapters. Every public method, the read included, wraps its work
 * in beginTransaction, setTransactionSuccessful and endTransaction on the shared __db, with
 * endTransaction in a finally block. Dates travel as strings through Converters in both
 * directions, and isRemoved is stored as 1 or 0.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.ChecklistTag;
import com.bridabex.goops.checklist.database.Converters;

import java.util.ArrayList;
import java.util.List;

public final class ChecklistTagDao_Impl extends ChecklistTagDao {
    /**
     * Shared by all four adapters, which receive it at construction, and by every public method
     * for its transaction and query.
     */
    private final f_2 __db;

    /**
     * Used by the single-object insert and by insertAll; with SQLite's REPLACE clause, a row that
     * clashes with an existing one on a uniqueness constraint takes that row's place instead of
     * failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfChecklistTag;

    /**
     * Used only by the varargs insert; SQLite's ABORT clause makes a constraint clash fail the
     * statement with an exception rather than overwrite, so the same object can succeed through
     * insert(obj) yet fail through the varargs insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfChecklistTag_1;

    /**
     * Binds only the key, so rows are matched on key alone.
     */
    private final b_2 __deletionAdapterOfChecklistTag;

    private final b_2 __updateAdapterOfChecklistTag;

    public ChecklistTagDao_Impl(f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfChecklistTag = new EntityInsertionAdapter<ChecklistTag>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `checklistTags`(`key`,`checklistKey`,`tagKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Parameter indexes follow the column list in createQuery: 1 key, 2 checklistKey, 3
            // tagKey, 4 createdDate, 5 updatedDate, 6 createdBy, 7 locationId, 8 isRemoved, 9
            // syncState. Reference fields are tested for null first and routed to a separate stmt
            // call, so reordering columns in the SQL needs the same change here.
            @Override
            public void bind(b.r.a.f_2 stmt, ChecklistTag value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                if (value.getChecklistKey() == null) {
                    stmt.b(2);
                } else {
                    stmt.a(2, value.getChecklistKey());
                }
                if (value.getTagKey() == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, value.getTagKey());
                }
                final String _tmp;
                // The date is turned into a string before binding, so the null test applies to the
                // converter's output rather than to the date itself.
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
                // isRemoved has no null case: true binds 1 and false binds 0, which getByChecklist
                // later reads back by testing for non-zero.
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(8, _tmp_2);
                // syncState is bound with no null branch, and getByChecklist reads it back with
                // getInt.
                stmt.a(9, value.getSyncState());
            }
        };
        this.__insertionAdapterOfChecklistTag_1 = new EntityInsertionAdapter<ChecklistTag>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `checklistTags`(`key`,`checklistKey`,`tagKey`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Same bindings as the REPLACE adapter; only the conflict clause differs, so an edit
            // to one bind routine should be mirrored here and in the update adapter.
            @Override
            public void bind(b.r.a.f_2 stmt, ChecklistTag value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                if (value.getChecklistKey() == null) {
                    stmt.b(2);
                } else {
                    stmt.a(2, value.getChecklistKey());
                }
                if (value.getTagKey() == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, value.getTagKey());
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
                stmt.a(8, _tmp_2);
                stmt.a(9, value.getSyncState());
            }
        };
        this.__deletionAdapterOfChecklistTag = new b_2<ChecklistTag>(__db) {
            @Override
            public String createQuery() {
                // An item whose other fields differ from the stored row is still deleted, because
                // only the key is compared.
                return "DELETE FROM `checklistTags` WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, ChecklistTag value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
            }
        };
        this.__updateAdapterOfChecklistTag = new b_2<ChecklistTag>(__db) {
            @Override
            public String createQuery() {
                // Ten placeholders: the first nine set every column, including key, and the tenth
                // is the key in the WHERE clause, so the key column is rewritten with the same
                // value it is matched on.
                return "UPDATE OR ABORT `checklistTags` SET `key` = ?,`checklistKey` = ?,`tagKey` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, ChecklistTag value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                if (value.getChecklistKey() == null) {
                    stmt.b(2);
                } else {
                    stmt.a(2, value.getChecklistKey());
                }
                if (value.getTagKey() == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, value.getTagKey());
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
                stmt.a(8, _tmp_2);
                stmt.a(9, value.getSyncState());
                // Index 10 feeds the WHERE clause; if it matches no stored key, no row is updated.
                if (value.getKey() == null) {
                    stmt.b(10);
                } else {
                    stmt.a(10, value.getKey());
                }
            }
        };
    }

    @Override
    public void insert(ChecklistTag obj) {
        // setTransactionSuccessful is reached only after the adapter call returns, so an exception
        // skips it, while endTransaction in the finally block runs either way.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChecklistTag.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(ChecklistTag... obj) {
        __db.beginTransaction();
        try {
            // The whole array shares one transaction, and each element goes through the ABORT
            // statement.
            __insertionAdapterOfChecklistTag_1.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ChecklistTag item) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfChecklistTag.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ChecklistTag item) {
        __db.beginTransaction();
        try {
            // The same begin, success, end order as the other writes applies, so a failing update
            // leaves endTransaction called without the success mark.
            __updateAdapterOfChecklistTag.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends ChecklistTag> checklistTags) {
        __db.beginTransaction();
        try {
            // Uses the REPLACE adapter, unlike the varargs insert, so the same objects that
            // overwrite here could fail there on a constraint clash.
            __insertionAdapterOfChecklistTag.insert(checklistTags);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends ChecklistTag> tags) {
        __db.beginTransaction();
        try {
            // The list is passed whole to handleMultiple inside one transaction, so the success
            // mark covers every item together rather than each one separately.
            __updateAdapterOfChecklistTag.handleMultiple(tags);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ChecklistTag> getByChecklist(String checklistKey, String locationId) {
        // The table name is lowercase here; SQLite table names are case-insensitive, so this reads
        // the same checklistTags table. The 2 is the placeholder count and must match the number
        // of question marks.
        final i_2 _statement = i_2.b("SELECT * FROM checklisttags WHERE checklistKey=? AND locationId = ?", 2);
        if (checklistKey == null) {
            _statement.b(1);
        } else {
            _statement.a(1, checklistKey);
        }
        if (locationId == null) {
            _statement.b(2);
        } else {
            _statement.a(2, locationId);
        }
        // The read also runs inside a transaction, and success is marked only after every row has
        // been mapped.
        __db.beginTransaction();
        try {
            final Cursor _cursor = __db.query(_statement);
            try {
                // Column indexes are looked up once, before the loop; getColumnIndexOrThrow throws
                // if the result lacks a named column, such as after a rename, before any row is
                // read.
                final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                final int _cursorIndexOfChecklistKey = _cursor.getColumnIndexOrThrow("checklistKey");
                final int _cursorIndexOfTagKey = _cursor.getColumnIndexOrThrow("tagKey");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfModifiedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                // Pre-sized to the row count; an empty result yields an empty list, not null.
                final List<ChecklistTag> _result = new ArrayList<ChecklistTag>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final ChecklistTag _item;
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    final String _tmpChecklistKey;
                    _tmpChecklistKey = _cursor.getString(_cursorIndexOfChecklistKey);
                    final String _tmpTagKey;
                    _tmpTagKey = _cursor.getString(_cursorIndexOfTagKey);
                    // Only the three keys go through the constructor; the other six fields are
                    // filled in afterwards through setters.
                    _item = new ChecklistTag(_tmpKey,_tmpChecklistKey,_tmpTagKey);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
                    // The stored string is passed through Converters.toDateTime, the counterpart
                    // of the fromDateTime call used when binding.
                    _item.setCreatedDate(Converters.toDateTime(_tmp));
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
                    _item.setUpdatedDate(Converters.toDateTime(_tmp_1));
                    final String _tmpCreatedBy;
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                    _item.setCreatedBy(_tmpCreatedBy);
                    final String _tmpLocationId;
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                    _item.setLocationId(_tmpLocationId);
                    final boolean _tmpIsRemoved;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // Any non-zero value counts as removed: a stored 1 gives true and 0 gives
                    // false.
                    _tmpIsRemoved = _tmp_2 != 0;
                    _item.setRemoved(_tmpIsRemoved);
                    _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed in this finally block even when mapping a row throws; the
                // outer finally then ends the transaction.
                _cursor.close();
                _statement.b();
            }
        } finally {
            __db.endTransaction();
        }
    }
}
