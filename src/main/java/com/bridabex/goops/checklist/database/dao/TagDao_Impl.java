/*
 * Maps Tag objects to rows of the tags table and back for a Room DAO. The constructor builds four
 * statement adapters over one database handle: two inserts that differ only in conflict policy
 * (REPLACE and ABORT), a delete matched on key, and a full-row update matched on key. Each public
 * write opens a transaction on __db, hands its argument to one adapter, and calls
 * setTransactionSuccessful only if that call returned; endTransaction always runs in finally.
 * getBy reads at most one row matching both key and locationId and rebuilds a Tag from it, or
 * returns null.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.Tag;

import java.util.List;

public final class TagDao_Impl extends TagDao {
    /**
     * Handle given to every adapter and used directly for transactions and the getBy query; it is
     * assigned only in the constructor.
     */
    private final f_2 __db;

    /**
     * OR REPLACE adapter used by insertAll and insert(Tag): a row that breaks a uniqueness
     * constraint replaces the conflicting row instead of failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTag;

    /**
     * OR ABORT adapter used only by the varargs insert(Tag...); a constraint conflict raises an
     * error out of the call instead of overwriting.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTag_1;

    /**
     * Used by delete; its statement filters on key alone, so locationId plays no part in which row
     * is removed.
     */
    private final b_2 __deletionAdapterOfTag;

    /**
     * Shared by update and updateAll; rewrites all eight columns of the row whose key equals the
     * entity's key.
     */
    private final b_2 __updateAdapterOfTag;

    public TagDao_Impl(f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tags`(`key`,`name`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, Tag value) {
                // Each nullable field is tested first: null takes the b branch for its position,
                // anything else goes through a. Positions 1 to 8 must follow the column list in
                // createQuery, so adding a column means renumbering every later position.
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
                final String _tmp;
                // The null test is on the string returned by Converters.fromDateTime, not on the
                // date itself.
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, _tmp_1);
                }
                if (value.getCreatedBy() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getCreatedBy());
                }
                if (value.getLocationId() == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, value.getLocationId());
                }
                final int _tmp_2;
                // isRemoved is stored as an integer, true as 1 and false as 0, which getBy reads
                // back with != 0.
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(7, (long) _tmp_2);
                stmt.a(8, value.getSyncState());
            }
        };
        // Same bind body as the REPLACE adapter; only the conflict clause differs, so a column
        // change must be made in both.
        this.__insertionAdapterOfTag_1 = new EntityInsertionAdapter<Tag>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tags`(`key`,`name`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, Tag value) {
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
                final String _tmp;
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, _tmp_1);
                }
                if (value.getCreatedBy() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getCreatedBy());
                }
                if (value.getLocationId() == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, value.getLocationId());
                }
                final int _tmp_2;
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(7, (long) _tmp_2);
                stmt.a(8, value.getSyncState());
            }
        };
        this.__deletionAdapterOfTag = new b_2<Tag>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tags` WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, Tag value) {
                if (value.getKey() == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, value.getKey());
                }
            }
        };
        this.__updateAdapterOfTag = new b_2<Tag>(__db) {
            @Override
            public String createQuery() {
                // Nine placeholders: eight for SET and one for WHERE. For a Tag with key "t1",
                // positions 1 and 9 both receive "t1", so the key column keeps its value and only
                // the other seven columns change.
                return "UPDATE OR ABORT `tags` SET `key` = ?,`name` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(b.r.a.f_2 stmt, Tag value) {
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
                final String _tmp;
                _tmp = Converters.fromDateTime(value.getCreatedDate());
                if (_tmp == null) {
                    stmt.b(3);
                } else {
                    stmt.a(3, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
                if (_tmp_1 == null) {
                    stmt.b(4);
                } else {
                    stmt.a(4, _tmp_1);
                }
                if (value.getCreatedBy() == null) {
                    stmt.b(5);
                } else {
                    stmt.a(5, value.getCreatedBy());
                }
                if (value.getLocationId() == null) {
                    stmt.b(6);
                } else {
                    stmt.a(6, value.getLocationId());
                }
                final int _tmp_2;
                _tmp_2 = value.isRemoved() ? 1 : 0;
                stmt.a(7, (long) _tmp_2);
                stmt.a(8, value.getSyncState());
                if (value.getKey() == null) {
                    stmt.b(9);
                } else {
                    stmt.a(9, value.getKey());
                }
            }
        };
    }

    @Override
    public Tag getBy(String id, String locationId) {
        // Matches key and locationId together, so a Tag with the right key stored under another
        // locationId is not returned.
        final String _sql = "SELECT * FROM tags WHERE `key` = ? AND locationId = ?";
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
        // The read runs inside a transaction like the writes; success is marked just before
        // returning, and endTransaction runs in the outer finally on every path.
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = this.__db.query(_statement);
            try {
                // Indexes are resolved by name before moveToFirst, so a missing column throws
                // IllegalArgumentException even when no row matches.
                final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
                final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
                final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
                final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
                final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
                final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
                final Tag _result;
                // Only the first row is read: an empty result makes moveToFirst false and the
                // method returns null, and any further matching rows are ignored.
                if (_cursor.moveToFirst()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    // The constructor takes only key and name; the other six columns are applied
                    // through setters.
                    _result = new Tag(_tmpKey,_tmpName);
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
                    // Any nonzero integer reads as true: a stored 1 gives true, 0 gives false.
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
                // The cursor is closed and _statement.b() called in this inner finally, before the
                // outer endTransaction, whether the body returned or threw.
                _cursor.close();
                _statement.b();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends Tag> obj) {
        // The whole list goes through the REPLACE adapter in one transaction; a failing element
        // throws past setTransactionSuccessful for the entire list.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTag.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends Tag> obj) {
        this.__db.beginTransaction();
        try {
            // Each element updates the row with its own key; an element whose key is absent from
            // the table changes nothing.
            this.__updateAdapterOfTag.handleMultiple(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(Tag obj) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfTag.handle(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Tag obj) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfTag.handle(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(Tag obj) {
        this.__db.beginTransaction();
        try {
            // This overload uses the REPLACE adapter while insert(Tag...) below uses the ABORT
            // one, so the same Tag behaves differently on a conflict depending on which overload
            // is called.
            this.__insertionAdapterOfTag.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(Tag... obj) {
        this.__db.beginTransaction();
        try {
            // Elements are inserted in array order under OR ABORT; the first conflicting element
            // throws, later ones are not attempted, and setTransactionSuccessful is skipped.
            this.__insertionAdapterOfTag_1.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
