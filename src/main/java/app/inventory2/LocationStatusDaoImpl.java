/*
 * Maps NomeLocationStatusEntity objects to and from the NomeLocationStatus table through Room. Its
 * methods take a Continuation and return Object, the shape Kotlin suspend functions have when
 * called from Java. The constructor builds each SQL adapter and the shared delete statement once
 * against the given database, and the methods reuse them on every call. Writes run through
 * CoroutinesRoom.execute with its transaction flag set, and they wrap the statement in begin,
 * setTransactionSuccessful and end, so a thrown error leaves nothing committed. The single read
 * runs without a transaction and with a cancellation signal, and dates cross the boundary as Long
 * timestamps via DateConverter.
 */
package app.inventory2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;
import app.data.entity.NomeLocationStatusEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the `NomeLocationStatus` table.
 */
public final class LocationStatusDaoImpl extends InventoryItemDaoBase {
    /**
     * Database that every adapter and statement is built against; the write callables also call
     * its transaction methods directly.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<NomeLocationStatusEntity> insertAdapter;
    /**
     * Same column list and binding as insertAdapter but with INSERT OR ABORT, so a row whose key
     * already exists makes SQLite fail the statement instead of replacing it.
     */
    private final EntityInsertionAdapter<NomeLocationStatusEntity> insertOrAbortAdapter;
    private final EntityDeletionOrUpdateAdapter<NomeLocationStatusEntity> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<NomeLocationStatusEntity> updateAdapter;
    /**
     * Compiled once and shared across calls, so each use must acquire, bind and then release it to
     * hand it back for the next caller.
     */
    private final SharedSQLiteStatement deleteByInventoryKeyQuery;

    public LocationStatusDaoImpl(RoomDatabase __db) {
        super();
        this.__db = __db;
        // INSERT OR REPLACE: re-submitting a location's status replaces the stored row.
        this.insertAdapter = new EntityInsertionAdapter<NomeLocationStatusEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `NomeLocationStatus` (`key`,`inventoryKey`,`locationNumber`,`reportKey`,`reportDate`,`submittedBy`,`submittedAt`,`firstSubmittedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NomeLocationStatusEntity entity) {
                // Slot numbers must follow the column order in createQuery. Slots 1 to 4 and 6 use
                // bindString, which has no null branch, unlike the date slots below.
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getInventoryKey());
                statement.bindString(3, entity.getLocationNumber());
                statement.bindString(4, entity.getReportKey());
                // Each Date is converted to a boxed Long first; a null result is bound as SQL NULL
                // because passing it to bindLong would unbox null and throw.
                Long l = DateConverter.INSTANCE.toTimestamp(entity.getReportDate());
                if (l == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, l);
                }
                statement.bindString(6, entity.getSubmittedBy());
                Long l2 = DateConverter.INSTANCE.toTimestamp(entity.getSubmittedAt());
                if (l2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, l2);
                }
                Long l3 = DateConverter.INSTANCE.toTimestamp(entity.getFirstSubmittedAt());
                if (l3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, l3);
                }
            }
        };
        this.insertOrAbortAdapter = new EntityInsertionAdapter<NomeLocationStatusEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `NomeLocationStatus` (`key`,`inventoryKey`,`locationNumber`,`reportKey`,`reportDate`,`submittedBy`,`submittedAt`,`firstSubmittedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NomeLocationStatusEntity entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getInventoryKey());
                statement.bindString(3, entity.getLocationNumber());
                statement.bindString(4, entity.getReportKey());
                Long l = DateConverter.INSTANCE.toTimestamp(entity.getReportDate());
                if (l == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, l);
                }
                statement.bindString(6, entity.getSubmittedBy());
                Long l2 = DateConverter.INSTANCE.toTimestamp(entity.getSubmittedAt());
                if (l2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, l2);
                }
                Long l3 = DateConverter.INSTANCE.toTimestamp(entity.getFirstSubmittedAt());
                if (l3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, l3);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<NomeLocationStatusEntity>(__db) {
            @Override
            protected String createQuery() {
                // Matches on key alone, so only the row with the entity's key is removed and the
                // entity's other fields play no part.
                return "DELETE FROM `NomeLocationStatus` WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NomeLocationStatusEntity entity) {
                statement.bindString(1, entity.getKey());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<NomeLocationStatusEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `NomeLocationStatus` SET `key` = ?,`inventoryKey` = ?,`locationNumber` = ?,`reportKey` = ?,`reportDate` = ?,`submittedBy` = ?,`submittedAt` = ?,`firstSubmittedAt` = ? WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NomeLocationStatusEntity entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getInventoryKey());
                statement.bindString(3, entity.getLocationNumber());
                statement.bindString(4, entity.getReportKey());
                Long l = DateConverter.INSTANCE.toTimestamp(entity.getReportDate());
                if (l == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, l);
                }
                statement.bindString(6, entity.getSubmittedBy());
                Long l2 = DateConverter.INSTANCE.toTimestamp(entity.getSubmittedAt());
                if (l2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, l2);
                }
                Long l3 = DateConverter.INSTANCE.toTimestamp(entity.getFirstSubmittedAt());
                if (l3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, l3);
                }
                // Slot 9 feeds the WHERE clause from the same getter as slot 1. For an entity with
                // key "A" this runs SET key = 'A' ... WHERE key = 'A', so the key is written back
                // unchanged while the other seven columns are overwritten.
                statement.bindString(9, entity.getKey());
            }
        };
        this.deleteByInventoryKeyQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of one inventory at once, whatever its location number.
                return "DELETE FROM `NomeLocationStatus` WHERE `inventoryKey`=?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections, so a caller that tries to add to
     * it gets an exception.
     */
    public static List emptyLocationStatusList() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(Object obj, Continuation continuation) {
        // Casts the untyped argument and delegates; any other type fails here with
        // ClassCastException before the database is touched.
        return insertLocationStatus((NomeLocationStatusEntity) obj, continuation);
    }

    @Override
    public Object deleteByInventoryKey(final String inventoryKey, Continuation continuation) {
        // The true flag tells Room this callable writes and must run in a transaction context.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction opens and released in
                // the outer finally, after endTransaction, so it returns to the shared pool even
                // when the delete throws.
                SupportSQLiteStatement statement = deleteByInventoryKeyQuery.acquire();
                statement.bindString(1, inventoryKey);
                try {
                    __db.beginTransaction();
                    try {
                        // The affected-row count is discarded; zero matching rows is not an error
                        // and the transaction still commits.
                        statement.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        Unit unit = Unit.INSTANCE;
                        return unit;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    deleteByInventoryKeyQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getByInventoryKey(String inventoryKey, Continuation continuation) {
        // The query is acquired on the calling thread but released only in the callable's finally,
        // so that release happens when the callable runs.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `NomeLocationStatus` WHERE `inventoryKey`=?", 1);
        query.bindString(1, inventoryKey);
        // Handed to Room so the running query can be cancelled along with the calling coroutine.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<NomeLocationStatusEntity>>() {
            @Override
            public List<NomeLocationStatusEntity> call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws instead of reading the wrong field.
                    int keyX = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int inventoryKeyX = CursorUtil.getColumnIndexOrThrow(cursor, "inventoryKey");
                    int locationNumberX = CursorUtil.getColumnIndexOrThrow(cursor, "locationNumber");
                    int reportKeyX = CursorUtil.getColumnIndexOrThrow(cursor, "reportKey");
                    int reportDateX = CursorUtil.getColumnIndexOrThrow(cursor, "reportDate");
                    int submittedByX = CursorUtil.getColumnIndexOrThrow(cursor, "submittedBy");
                    int submittedAtX = CursorUtil.getColumnIndexOrThrow(cursor, "submittedAt");
                    int firstSubmittedAtX = CursorUtil.getColumnIndexOrThrow(cursor, "firstSubmittedAt");
                    // Sized from the row count. With no matching rows the loop never runs, and an
                    // empty list, not null, is returned.
                    List<NomeLocationStatusEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String keyX2 = cursor.getString(keyX);
                        String inventoryKeyX2 = cursor.getString(inventoryKeyX);
                        String locationNumberX2 = cursor.getString(locationNumberX);
                        String reportKeyX2 = cursor.getString(reportKeyX);
                        // A NULL column becomes a null Long before conversion. Any null Date
                        // aborts the whole read with IllegalStateException rather than returning a
                        // partial list.
                        Long reportDateTsX = cursor.isNull(reportDateX) ? null : cursor.getLong(reportDateX);
                        Date reportDateX2 = DateConverter.toDate(reportDateTsX);
                        if (reportDateX2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        String submittedByX2 = cursor.getString(submittedByX);
                        Long submittedAtTsX = cursor.isNull(submittedAtX) ? null : cursor.getLong(submittedAtX);
                        Date submittedAtX2 = DateConverter.toDate(submittedAtTsX);
                        if (submittedAtX2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Long firstSubmittedAtTsX = cursor.isNull(firstSubmittedAtX) ? null : cursor.getLong(firstSubmittedAtX);
                        Date firstSubmittedAtX2 = DateConverter.toDate(firstSubmittedAtTsX);
                        if (firstSubmittedAtX2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        result.add(new NomeLocationStatusEntity(keyX2, inventoryKeyX2, locationNumberX2, reportKeyX2, reportDateX2, submittedByX2, submittedAtX2, firstSubmittedAtX2));
                    }
                    return result;
                } finally {
                    // Closes the cursor and returns the query to Room's pool even when a row
                    // throws partway through.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Goes through insertAdapter, not insertOrAbortAdapter; the transaction is marked successful
     * only if the insert returns without throwing.
     */
    public Object insertLocationStatus(final NomeLocationStatusEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    insertAdapter.insert(entity);
                    __db.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

}
