/*
 * Stores, reads and updates MediaReportEntity rows through Room, and also reads NomeMedia rows
 * joined with NomeMediaItemAssoc. The constructor builds insert adapters for three conflict
 * policies, delete and update adapters keyed on id, and two reusable shared statements, all bound
 * to one database. Blocking methods mark their transaction successful only after the work
 * completes, so an exception part way rolls it back. purgeBefore instead runs as a suspending call
 * through CoroutinesRoom. Rows change status through two UPDATE paths and are deleted once their
 * status is 1 and their date is below a cutoff.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.media.NomeMedia;
import com.bridabex.goops.nome.models.MediaReportEntity;
import com.bridabex.goops.typeconverters.DateTimeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for {@link MediaReportEntity}.
 */
public final class MediaReportDaoImpl extends SyncingBatchDao {

    /**
     * Database that every adapter, shared statement and query in this class runs against, and the
     * source of the transactions each method opens.
     */
    private final RoomDatabase database;

    /**
     * Used by insertReport and insertAll; a row that conflicts with an existing one replaces it,
     * so saving the same report twice keeps only the newer values.
     */
    private final EntityInsertionAdapter insertOrReplaceAdapter;

    /**
     * Same ten-column insert as the replace adapter, but a conflict aborts the statement and
     * raises an exception instead of overwriting.
     */
    private final EntityInsertionAdapter insertAbortAdapter;

    /**
     * Same insert again, but a conflicting row is skipped without error, leaving the stored row
     * unchanged.
     */
    private final EntityInsertionAdapter insertIgnoreAdapter;

    /**
     * Matches rows on id alone; used by delete.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Rewrites all ten columns of the row whose id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Reused by countUnsynced; its first placeholder is the new status and its second the status
     * to match.
     */
    private final SharedSQLiteStatement updateSyncStatusStatement;

    /**
     * Reused by purgeBefore; the status 1 is fixed in the SQL, so only the date cutoff is bound
     * per call.
     */
    private final SharedSQLiteStatement deleteSyncedBeforeStatement;

    /**
     * Wires every adapter and shared statement to the one database passed in, so all of them share
     * its transactions.
     */
    public MediaReportDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<MediaReportEntity>(database) {
            @Override
            public String createQuery() {
                // The placeholder order must match this column list, because bind fills positions
                // 1 to 10 in exactly this order.
                return "INSERT OR REPLACE INTO `MediaReportEntity` (`id`,`employeeName`,`employeeId`,`itemId`,`variantParentId`,`mediaId`,`date`,`storeNumber`,`brandId`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MediaReportEntity entity) {
                // id is bound without a null check, unlike every other column, so each entity must
                // carry one.
                statement.bindString(1, entity.getId());
                if (entity.getEmployeeName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEmployeeName());
                }
                if (entity.getEmployeeId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEmployeeId());
                }
                if (entity.getItemId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getItemId());
                }
                if (entity.getVariantParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getVariantParentId());
                }
                if (entity.getMediaId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMediaId());
                }
                // date is a Long stored as an integer column; a null date is stored as SQL NULL
                // rather than 0.
                if (entity.getDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getDate());
                }
                if (entity.getStoreNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getStoreNumber());
                }
                if (entity.getBrandId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getBrandId());
                }
                // The Integer status is widened to long for binding; null stays SQL NULL.
                if (entity.getSyncStatus() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getSyncStatus());
                }
            }
        };
        this.insertAbortAdapter = new EntityInsertionAdapter<MediaReportEntity>(database) {
            @Override
            public String createQuery() {
                // Same column list and order as the replace query, so the bind body below mirrors
                // it position for position.
                return "INSERT OR ABORT INTO `MediaReportEntity` (`id`,`employeeName`,`employeeId`,`itemId`,`variantParentId`,`mediaId`,`date`,`storeNumber`,`brandId`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MediaReportEntity entity) {
                statement.bindString(1, entity.getId());
                if (entity.getEmployeeName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEmployeeName());
                }
                if (entity.getEmployeeId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEmployeeId());
                }
                if (entity.getItemId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getItemId());
                }
                if (entity.getVariantParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getVariantParentId());
                }
                if (entity.getMediaId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMediaId());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getDate());
                }
                if (entity.getStoreNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getStoreNumber());
                }
                if (entity.getBrandId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getBrandId());
                }
                if (entity.getSyncStatus() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getSyncStatus());
                }
            }
        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter<MediaReportEntity>(database) {
            @Override
            public String createQuery() {
                // Conflicting inserts are dropped silently; the bind body follows the same ten
                // positions as the other inserts.
                return "INSERT OR IGNORE INTO `MediaReportEntity` (`id`,`employeeName`,`employeeId`,`itemId`,`variantParentId`,`mediaId`,`date`,`storeNumber`,`brandId`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MediaReportEntity entity) {
                statement.bindString(1, entity.getId());
                if (entity.getEmployeeName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEmployeeName());
                }
                if (entity.getEmployeeId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEmployeeId());
                }
                if (entity.getItemId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getItemId());
                }
                if (entity.getVariantParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getVariantParentId());
                }
                if (entity.getMediaId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMediaId());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getDate());
                }
                if (entity.getStoreNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getStoreNumber());
                }
                if (entity.getBrandId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getBrandId());
                }
                if (entity.getSyncStatus() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getSyncStatus());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MediaReportEntity>(database) {
            @Override
            public String createQuery() {
                // Only the id is bound, so the other fields of the entity passed to handle play no
                // part.
                return "DELETE FROM `MediaReportEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MediaReportEntity entity) {
                statement.bindString(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MediaReportEntity>(database) {
            @Override
            public String createQuery() {
                // Eleven placeholders: the first ten set every column, including id, and the
                // eleventh selects the row, so this adapter cannot change a row's id.
                return "UPDATE OR ABORT `MediaReportEntity` SET `id` = ?,`employeeName` = ?,`employeeId` = ?,`itemId` = ?,`variantParentId` = ?,`mediaId` = ?,`date` = ?,`storeNumber` = ?,`brandId` = ?,`syncStatus` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MediaReportEntity entity) {
                statement.bindString(1, entity.getId());
                if (entity.getEmployeeName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEmployeeName());
                }
                if (entity.getEmployeeId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEmployeeId());
                }
                if (entity.getItemId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getItemId());
                }
                if (entity.getVariantParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getVariantParentId());
                }
                if (entity.getMediaId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMediaId());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getDate());
                }
                if (entity.getStoreNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getStoreNumber());
                }
                if (entity.getBrandId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getBrandId());
                }
                if (entity.getSyncStatus() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getSyncStatus());
                }
                // Position 11 feeds the WHERE clause; it gets the same id as position 1, so SET id
                // writes back the value it matched.
                statement.bindString(11, entity.getId());
            }
        };
        this.updateSyncStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Changes every row at one status to another in a single statement, with no id
                // filter.
                return "UPDATE MediaReportEntity set syncStatus = ? where syncStatus = ?";
            }
        };
        this.deleteSyncedBeforeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes rows whose status is 1 and whose stored date number is below the bound
                // cutoff, so the comparison is numeric.
                return "DELETE FROM `MediaReportEntity` WHERE `syncStatus`=1 AND `date`<?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list, so callers cannot add to it.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    @Override
    public List fetchAllSyncing(final Integer value) {
        final String sql = "SELECT * FROM MediaReportEntity where syncStatus = ?";
        // Takes a pooled query object sized for one argument; it must be released, which the inner
        // finally does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null status binds SQL NULL, and syncStatus = NULL is never true, so the result is then
        // an empty list rather than the rows whose status is null.
        if(value == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, value.longValue());
        }
        // Room rejects this blocking call when it is made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // The read runs inside a transaction so all rows come from one consistent state; it is
        // marked successful only after the whole cursor is copied.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                // Column positions are resolved once by name before the loop; a missing column
                // throws instead of reading the wrong field.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
                final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
                final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
                final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                // Presized to the cursor's row count, since each row becomes exactly one entity.
                final List _result = new ArrayList(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final String _tmpId;
                    // id is read without a null check, matching how it is always bound on insert.
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpEmployeeName;
                    if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
                        _tmpEmployeeName = null;
                    } else {
                        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                    }
                    final String _tmpEmployeeId;
                    if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                        _tmpEmployeeId = null;
                    } else {
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                    }
                    final String _tmpItemId;
                    if (_cursor.isNull(_cursorIndexOfItemId)) {
                        _tmpItemId = null;
                    } else {
                        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                    }
                    final String _tmpVariantParentId;
                    if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
                        _tmpVariantParentId = null;
                    } else {
                        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
                    }
                    final String _tmpMediaId;
                    if (_cursor.isNull(_cursorIndexOfMediaId)) {
                        _tmpMediaId = null;
                    } else {
                        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                    }
                    // A null date column becomes a null Long instead of 0, so callers can tell an
                    // absent date from a zero value.
                    final Long _tmpDate;
                    if (_cursor.isNull(_cursorIndexOfDate)) {
                        _tmpDate = null;
                    } else {
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                    }
                    final String _tmpStoreNumber;
                    if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                        _tmpStoreNumber = null;
                    } else {
                        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                    }
                    final String _tmpBrandId;
                    if (_cursor.isNull(_cursorIndexOfBrandId)) {
                        _tmpBrandId = null;
                    } else {
                        _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
                    }
                    final Integer _tmpSyncStatus;
                    if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                        _tmpSyncStatus = null;
                    } else {
                        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                    }
                    // Constructor arguments follow the table's column order; reordering them would
                    // put values into the wrong fields.
                    final MediaReportEntity _item = new MediaReportEntity(_tmpId,_tmpEmployeeName,_tmpEmployeeId,_tmpItemId,_tmpVariantParentId,_tmpMediaId,_tmpDate,_tmpStoreNumber,_tmpBrandId,_tmpSyncStatus);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                // Closing the cursor and releasing the query run even when mapping a row throws.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List findBatches(final String itemId, final String variantParentId, final String storeNumber) {
        // Though written as a LEFT JOIN, the WHERE clause tests mediaAssoc columns, so only media
        // rows with a matching, non-removed link are returned. Example: item A, variant parent B
        // and store 7 return the store-7 media linked to A and B, ordered by id ascending.
        final String sql = "SELECT * FROM NomeMedia media LEFT JOIN NomeMediaItemAssoc mediaAssoc ON media.id = mediaAssoc.mediaId WHERE mediaAssoc.itemId = ? AND mediaAssoc.variantParentId = ? AND media.isRemoved = 0 AND mediaAssoc.isRemoved = 0 AND media.storeNumber = ? ORDER BY id ASC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        // Each null argument binds SQL NULL, which no equality test matches, so any null argument
        // yields an empty list.
        if(itemId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, itemId);
        }
        if(variantParentId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, variantParentId);
        }
        if(storeNumber == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, storeNumber);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
                final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
                final int _cursorIndexOfMediaCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCategoryId");
                final List _result = new ArrayList(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpFilePath;
                    if (_cursor.isNull(_cursorIndexOfFilePath)) {
                        _tmpFilePath = null;
                    } else {
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                    }
                    final String _tmpTenantId;
                    if (_cursor.isNull(_cursorIndexOfTenantId)) {
                        _tmpTenantId = null;
                    } else {
                        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
                    }
                    final String _tmpStoreNumber;
                    if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                        _tmpStoreNumber = null;
                    } else {
                        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                    }
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final boolean _tmpIsRemoved;
                    // isRemoved is stored as an integer; any nonzero value reads as true, so 1
                    // gives true and 0 gives false.
                    final int _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    _tmpIsRemoved = _tmp != 0;
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final Long _tmpLength;
                    if (_cursor.isNull(_cursorIndexOfLength)) {
                        _tmpLength = null;
                    } else {
                        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                    }
                    final String _tmpMediaCategoryId;
                    if (_cursor.isNull(_cursorIndexOfMediaCategoryId)) {
                        _tmpMediaCategoryId = null;
                    } else {
                        _tmpMediaCategoryId = _cursor.getString(_cursorIndexOfMediaCategoryId);
                    }
                    // Each row becomes one NomeMedia; join columns not looked up above are
                    // ignored.
                    final NomeMedia _item = new NomeMedia(_tmpId,_tmpName,_tmpFilePath,_tmpTenantId,_tmpStoreNumber,_tmpType,_tmpIsRemoved,_tmpDescription,_tmpLength,_tmpMediaCategoryId);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public boolean hasUnsyncedData(int em, int st) {
        // EXISTS stops at the first matching row and always yields one row holding 0 or 1.
        // Example: em 0 and st 2 return true when any row has status 0 or 2.
        final String sql = "SELECT EXISTS(SELECT 1 FROM `MediaReportEntity` WHERE syncStatus = ? OR syncStatus = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, em);
        _statement.bindLong(2, st);
        this.database.assertNotSuspendingTransaction();
        // Unlike the other reads here, this single-value query runs without an explicit
        // transaction.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final boolean _result;
            // The false branch covers a cursor with no row at all.
            if(_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object purgeBefore(final Date cutoff, final Continuation $completion) {
        // The true flag makes CoroutinesRoom run the block as a transaction; the call suspends
        // until the delete finishes and then yields Unit.
        return CoroutinesRoom.Companion.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement keeps its compiled form between calls; the outer finally
                // returns it even if the delete throws.
                final SupportSQLiteStatement _stmt = MediaReportDaoImpl.this.deleteSyncedBeforeStatement.acquire();
                final Long _tmp;
                // The Date goes through the shared converter; if that yields null, NULL is bound
                // and date < NULL is never true, so nothing is deleted. Example: a cutoff
                // converting to 1000 deletes status-1 rows dated 999 but keeps one dated 1000.
                _tmp = DateTimeConverters.dateToLong(cutoff);
                if(_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, _tmp);
                }
                try {
                    MediaReportDaoImpl.this.database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        MediaReportDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        MediaReportDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    MediaReportDaoImpl.this.deleteSyncedBeforeStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Moves every row whose status equals current to update and returns how many rows changed; the
     * arguments are bound in reverse order because the SQL sets the new value first. Example:
     * current 2 and update 1 turn all status-2 rows into status 1 and return their count.
     */
    @Override
    public int countUnsynced(final Integer current, final Integer update) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateSyncStatusStatement.acquire();
        if(update == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, update.longValue());
        }
        if(current == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, current.longValue());
        }
        try {
            this.database.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows the UPDATE changed, which becomes
                // the result.
                final int _total = _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return _total;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Releasing the statement lets the next call reuse it.
            this.updateSyncStatusStatement.release(_stmt);
        }
    }

    /**
     * Like countUnsynced but limited to the listed ids; returns the number of rows changed. ids
     * must not be null, since its size is read to build the SQL.
     */
    @Override
    public int countIn(final List ids, final Integer current, final Integer wanted) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE MediaReportEntity set syncStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" where syncStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `id` IN (");
        // The IN list needs one placeholder per id, so the SQL is built on each call rather than
        // shared. Example: three ids give IN (?,?,?).
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled straight from the database rather than acquired from a shared statement, so
        // nothing is released afterwards.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        if(wanted == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, wanted.longValue());
        }
        if(current == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, current.longValue());
        }
        // Ids start at position 3 because positions 1 and 2 hold wanted and current; with ids a
        // and b the bindings are 3 = a and 4 = b.
        int _argIndex = 3;
        // Elements are cast to String as they are iterated, so a non-String element throws
        // ClassCastException before the update runs.
        for(String _item : (List<String>) ids) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            final int _total = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(final Object entity) {
        // The argument is cast to MediaReportEntity, so any other type throws ClassCastException
        // before the database is touched.
        this.insertReport((MediaReportEntity)entity);
    }

    public void insertReport(final MediaReportEntity report) {
        // Writes one report with the replace policy inside its own transaction, so a conflicting
        // stored row is overwritten.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(report);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Inserts or replaces each report by id, all in one transaction. */
    @Override
    public void insertAll(final List batches) {
        // The transaction commits only after the last element is inserted, so a failure part way
        // leaves none of the batch saved.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(batches);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Deletes the report with the entity's id. */
    @Override
    public void delete(final Object batch) {
        // Runs the delete-by-id adapter in a transaction; an entity whose id matches no row
        // changes nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(batch);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * No converter classes are listed here; purgeBefore calls DateTimeConverters directly instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
