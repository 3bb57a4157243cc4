/*
 * Maps SyncedBriroBexItemEntity objects to and from rows of the SyncedBriroBexItem SQLite table
 * through Room. The constructor builds insertion, deletion and update adapters and four reusable
 * statements, all over one RoomDatabase. Each DAO method except emptyList hands a Callable to
 * CoroutinesRoom.execute, which runs it as a suspending call and resumes the Kotlin continuation
 * with its result. Writes run inside beginTransaction, setTransactionSuccessful and
 * endTransaction, and any shared statement they take is released in a finally block. The one read
 * selects the rows for a tenant and store whose syncStatus is 2, rebuilding each entity column by
 * column and turning stored Long timestamps back into Date values through DateConverter.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;
import app.data.entity.SyncedBriroBexItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Room DAO for the SyncedBriroBexItem table. The SQL text, the bind positions and the
 * cursor reads below all list the same thirty columns in the same order, so adding or renaming a
 * column means editing every insert, update and read together.
 */
public final class SyncedBriroBexItemDaoImpl extends LocationStatusQuery {
    // This DAO needs no extra type converters.
    public static java.util.List emptyList() {
        // Collections.emptyList returns a shared immutable list, so a caller that tries to add to
        // the result gets UnsupportedOperationException. The raw List return type gives callers no
        // element type checking.
        return Collections.emptyList();
    }

    /**
     * Every adapter and shared statement is built here around the same RoomDatabase and kept in a
     * final field, so the methods below only take, bind and execute them. A change to a query's
     * SQL or bind order belongs in these anonymous classes, and the placeholder count in each
     * createQuery has to match the highest index its bind method uses.
     */
    public SyncedBriroBexItemDaoImpl(RoomDatabase __db) {
        database = __db;
        // With OR REPLACE, an incoming row that collides with an existing row on a unique
        // constraint makes SQLite delete the old row and insert the new one. A second insert of
        // the same key therefore overwrites every column instead of failing.
        insertOrReplaceAdapter = new EntityInsertionAdapter<SyncedBriroBexItemEntity>(__db) {
            @Override
            protected String createQuery() {
                // Placeholder n receives whatever bind puts at index n, so reordering this column
                // list without reordering the binds would store values in the wrong columns,
                // silently when the types agree.
                return "INSERT OR REPLACE INTO `SyncedBriroBexItem` (`key`,`tenantId`,`storeNumber`,`nomeStoreNumber`,`briroBexReportKey`,`itemKey`,`menuKey`,`variantParentKey`,`unitPrice`,`unitCurrency`,`reportDate`,`itemName`,`submittedAt`,`shelfLife`,`made`,`badLabels`,`carriedOverFromPreviousDay`,`eveningLeft`,`morningLeft`,`packagesSold`,`salesAmount`,`throwAway`,`carryOver`,`itemCode`,`categoryKey`,`categoryName`,`eveningLeftDate`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SyncedBriroBexItemEntity entity) {
                // Positions 1 to 6 and 12 use bindString with no null check, and Android's
                // bindString throws IllegalArgumentException for a null value, so these getters
                // must return non-null strings. The nullable fields further down are each checked
                // first and written with bindNull.
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getTenantId());
                statement.bindString(3, entity.getStoreNumber());
                statement.bindString(4, entity.getNomeStoreNumber());
                statement.bindString(5, entity.getBriroBexReportKey());
                statement.bindString(6, entity.getItemKey());
                // menuKey may be null. The explicit branch is needed because bindString refuses
                // null, and storing NULL lets the read side restore a null menuKey.
                if (entity.getMenuKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMenuKey());
                }
                if (entity.getVariantParentKey() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getVariantParentKey());
                }
                // unitPrice is a primitive double here, so this adapter always binds a number and
                // never writes NULL into that column.
                statement.bindDouble(9, entity.getUnitPrice());
                if (entity.getUnitCurrency() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUnitCurrency());
                }
                // Dates are stored as the Long that DateConverter.toTimestamp returns. When the
                // converter yields null, column 11 gets NULL, and the read path later rejects a
                // NULL reportDate with IllegalStateException.
                final Long _tmp = DateConverter.INSTANCE.toTimestamp(entity.getReportDate());
                if (_tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp);
                }
                statement.bindString(12, entity.getItemName());
                final Long _tmp_1 = DateConverter.INSTANCE.toTimestamp(entity.getSubmittedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_1);
                }
                // shelfLife and the other int counts through position 17 are widened to long by
                // bindLong. SQLite stores them as INTEGER, and the read path narrows them back
                // with getInt.
                statement.bindLong(14, entity.getShelfLife());
                statement.bindLong(15, entity.getMade());
                statement.bindLong(16, entity.getBadLabels());
                statement.bindLong(17, entity.getCarriedOverFromPreviousDay());
                // eveningLeft is a boxed Integer. Testing for null before bindLong avoids the
                // NullPointerException that unboxing a null would throw, and stores NULL instead.
                if (entity.getEveningLeft() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getEveningLeft());
                }
                statement.bindLong(19, entity.getMorningLeft());
                statement.bindLong(20, entity.getPackagesSold());
                // salesAmount, like unitPrice, is bound as a double with no null branch.
                statement.bindDouble(21, entity.getSalesAmount());
                statement.bindLong(22, entity.getThrowAway());
                statement.bindLong(23, entity.getCarryOver());
                if (entity.getItemCode() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getItemCode());
                }
                if (entity.getCategoryKey() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getCategoryKey());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getCategoryName());
                }
                // eveningLeftDate is the one converted date that the read path accepts as null, so
                // a NULL stored here comes back as a null Date rather than as an exception.
                final Long _tmp_2 = DateConverter.INSTANCE.toTimestamp(entity.getEveningLeftDate());
                if (_tmp_2 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, _tmp_2);
                }
                // syncStatus is written exactly as given. The shared statements filter and rewrite
                // rows by the values 1 and 2 and by statuses passed in, so this number decides
                // which bulk operations later touch the row.
                statement.bindLong(28, entity.getSyncStatus());
                final Long _tmp_3 = DateConverter.INSTANCE.toTimestamp(entity.getCreatedDate());
                if (_tmp_3 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, _tmp_3);
                }
                // updatedDate, like createdDate, has to convert to a non-null timestamp for the
                // row to be readable again through findByInventoryKeyAndLocation.
                final Long _tmp_4 = DateConverter.INSTANCE.toTimestamp(entity.getUpdatedDate());
                if (_tmp_4 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, _tmp_4);
                }
            }
        };
        // Same column list and bindings as the replacing adapter, but OR ABORT makes a conflicting
        // insert fail. SQLite undoes that statement, the existing row is kept, and the call
        // throws, on Android as SQLiteConstraintException.
        insertOrAbortAdapter = new EntityInsertionAdapter<SyncedBriroBexItemEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `SyncedBriroBexItem` (`key`,`tenantId`,`storeNumber`,`nomeStoreNumber`,`briroBexReportKey`,`itemKey`,`menuKey`,`variantParentKey`,`unitPrice`,`unitCurrency`,`reportDate`,`itemName`,`submittedAt`,`shelfLife`,`made`,`badLabels`,`carriedOverFromPreviousDay`,`eveningLeft`,`morningLeft`,`packagesSold`,`salesAmount`,`throwAway`,`carryOver`,`itemCode`,`categoryKey`,`categoryName`,`eveningLeftDate`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SyncedBriroBexItemEntity entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getTenantId());
                statement.bindString(3, entity.getStoreNumber());
                statement.bindString(4, entity.getNomeStoreNumber());
                statement.bindString(5, entity.getBriroBexReportKey());
                statement.bindString(6, entity.getItemKey());
                if (entity.getMenuKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMenuKey());
                }
                if (entity.getVariantParentKey() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getVariantParentKey());
                }
                statement.bindDouble(9, entity.getUnitPrice());
                if (entity.getUnitCurrency() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUnitCurrency());
                }
                final Long _tmp = DateConverter.INSTANCE.toTimestamp(entity.getReportDate());
                if (_tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp);
                }
                statement.bindString(12, entity.getItemName());
                final Long _tmp_1 = DateConverter.INSTANCE.toTimestamp(entity.getSubmittedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_1);
                }
                statement.bindLong(14, entity.getShelfLife());
                statement.bindLong(15, entity.getMade());
                statement.bindLong(16, entity.getBadLabels());
                statement.bindLong(17, entity.getCarriedOverFromPreviousDay());
                if (entity.getEveningLeft() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getEveningLeft());
                }
                statement.bindLong(19, entity.getMorningLeft());
                statement.bindLong(20, entity.getPackagesSold());
                statement.bindDouble(21, entity.getSalesAmount());
                statement.bindLong(22, entity.getThrowAway());
                statement.bindLong(23, entity.getCarryOver());
                if (entity.getItemCode() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getItemCode());
                }
                if (entity.getCategoryKey() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getCategoryKey());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getCategoryName());
                }
                final Long _tmp_2 = DateConverter.INSTANCE.toTimestamp(entity.getEveningLeftDate());
                if (_tmp_2 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, _tmp_2);
                }
                statement.bindLong(28, entity.getSyncStatus());
                final Long _tmp_3 = DateConverter.INSTANCE.toTimestamp(entity.getCreatedDate());
                if (_tmp_3 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, _tmp_3);
                }
                final Long _tmp_4 = DateConverter.INSTANCE.toTimestamp(entity.getUpdatedDate());
                if (_tmp_4 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, _tmp_4);
                }
            }
        };
        // Deletion matches on key alone. Every other field of the passed entity is ignored, so an
        // entity carrying only the right key is enough to remove its row.
        deleteAdapter = new EntityDeletionOrUpdateAdapter<SyncedBriroBexItemEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `SyncedBriroBexItem` WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SyncedBriroBexItemEntity entity) {
                statement.bindString(1, entity.getKey());
            }
        };
        // Rewrites every column of the row whose key equals the entity's key. With OR ABORT a
        // constraint violation fails the statement and leaves the row as it was. If no row has
        // that key, nothing is written and no row is inserted.
        updateAdapter = new EntityDeletionOrUpdateAdapter<SyncedBriroBexItemEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `SyncedBriroBexItem` SET `key` = ?,`tenantId` = ?,`storeNumber` = ?,`nomeStoreNumber` = ?,`briroBexReportKey` = ?,`itemKey` = ?,`menuKey` = ?,`variantParentKey` = ?,`unitPrice` = ?,`unitCurrency` = ?,`reportDate` = ?,`itemName` = ?,`submittedAt` = ?,`shelfLife` = ?,`made` = ?,`badLabels` = ?,`carriedOverFromPreviousDay` = ?,`eveningLeft` = ?,`morningLeft` = ?,`packagesSold` = ?,`salesAmount` = ?,`throwAway` = ?,`carryOver` = ?,`itemCode` = ?,`categoryKey` = ?,`categoryName` = ?,`eveningLeftDate` = ?,`syncStatus` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SyncedBriroBexItemEntity entity) {
                // Index 1 sets key to the same value that index 31 feeds to the WHERE clause, so
                // the row's key is written back unchanged.
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getTenantId());
                statement.bindString(3, entity.getStoreNumber());
                statement.bindString(4, entity.getNomeStoreNumber());
                statement.bindString(5, entity.getBriroBexReportKey());
                statement.bindString(6, entity.getItemKey());
                if (entity.getMenuKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMenuKey());
                }
                if (entity.getVariantParentKey() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getVariantParentKey());
                }
                statement.bindDouble(9, entity.getUnitPrice());
                if (entity.getUnitCurrency() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUnitCurrency());
                }
                final Long _tmp = DateConverter.INSTANCE.toTimestamp(entity.getReportDate());
                if (_tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp);
                }
                statement.bindString(12, entity.getItemName());
                final Long _tmp_1 = DateConverter.INSTANCE.toTimestamp(entity.getSubmittedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_1);
                }
                statement.bindLong(14, entity.getShelfLife());
                statement.bindLong(15, entity.getMade());
                statement.bindLong(16, entity.getBadLabels());
                statement.bindLong(17, entity.getCarriedOverFromPreviousDay());
                if (entity.getEveningLeft() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getEveningLeft());
                }
                statement.bindLong(19, entity.getMorningLeft());
                statement.bindLong(20, entity.getPackagesSold());
                statement.bindDouble(21, entity.getSalesAmount());
                statement.bindLong(22, entity.getThrowAway());
                statement.bindLong(23, entity.getCarryOver());
                if (entity.getItemCode() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getItemCode());
                }
                if (entity.getCategoryKey() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getCategoryKey());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getCategoryName());
                }
                final Long _tmp_2 = DateConverter.INSTANCE.toTimestamp(entity.getEveningLeftDate());
                if (_tmp_2 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, _tmp_2);
                }
                statement.bindLong(28, entity.getSyncStatus());
                final Long _tmp_3 = DateConverter.INSTANCE.toTimestamp(entity.getCreatedDate());
                if (_tmp_3 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, _tmp_3);
                }
                final Long _tmp_4 = DateConverter.INSTANCE.toTimestamp(entity.getUpdatedDate());
                if (_tmp_4 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, _tmp_4);
                }
                // Index 31 fills the WHERE `key` = ? placeholder that follows the thirty SET
                // placeholders. Left unbound, it would count as NULL in SQLite, and key = NULL
                // matches no row, so the update would silently change nothing.
                statement.bindString(31, entity.getKey());
            }
        };
        // Bulk status change used by findPaged. Its placeholders are, in order, the new status,
        // tenantId, storeNumber and the current status, so only rows for that tenant and store
        // whose syncStatus equals the current value change. A SharedSQLiteStatement hands out one
        // compiled statement for reuse, so each acquire must be paired with a release.
        updateSyncStatusStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "UPDATE `SyncedBriroBexItem` SET `syncStatus`=? WHERE `tenantId`=? AND `storeNumber`=? AND `syncStatus`=?";
                return query;
            }
        };
        // Removes the rows of one tenant and store whose syncStatus is 1. Rows of the same tenant
        // and store with any other status stay.
        deleteByTenantAndStoreStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `SyncedBriroBexItem` WHERE `tenantId`=? AND `storeNumber`=? AND `syncStatus`=1";
                return query;
            }
        };
        // Removes rows whose reportDate timestamp is strictly below the bound cutoff and whose
        // syncStatus is 1. With a cutoff of 1000, a row with reportDate 999 and status 1 is
        // deleted. A row with reportDate 1000, or one with reportDate 999 and status 2, is kept.
        deleteOlderThanStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `SyncedBriroBexItem` WHERE `reportDate`<? AND `syncStatus`=1";
                return query;
            }
        };
        // Removes every row that carries the given briroBexReportKey, whatever its tenant, store
        // or syncStatus.
        deleteByReportKeyStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `SyncedBriroBexItem` WHERE `briroBexReportKey`=?";
                return query;
            }
        };
    }

    /**
     * The database that every adapter, statement and query in this class runs against. The
     * transactions opened below are all begun and ended on it.
     */
    private final RoomDatabase database;

    /**
     * The OR REPLACE insert, and insertItem is the method here that runs it.
     */
    private final EntityInsertionAdapter<SyncedBriroBexItemEntity> insertOrReplaceAdapter;

    /**
     * Strict insert that throws on conflict instead of replacing the existing row.
     */
    private final EntityInsertionAdapter<SyncedBriroBexItemEntity> insertOrAbortAdapter;

    /**
     * Deletes by key only, as bound in the deletion adapter.
     */
    private final EntityDeletionOrUpdateAdapter<SyncedBriroBexItemEntity> deleteAdapter;

    /**
     * Full-row update located by key.
     */
    private final EntityDeletionOrUpdateAdapter<SyncedBriroBexItemEntity> updateAdapter;

    /**
     * Acquired, bound and released by findPaged.
     */
    private final SharedSQLiteStatement updateSyncStatusStatement;

    private final SharedSQLiteStatement deleteByTenantAndStoreStatement;

    /**
     * Acquired by deleteOlderThan, which binds the converted cutoff date into its single
     * placeholder.
     */
    private final SharedSQLiteStatement deleteOlderThanStatement;

    /**
     * Acquired by deleteByInventoryKey, which binds the given key into its single placeholder.
     */
    private final SharedSQLiteStatement deleteByReportKeyStatement;

    @Override
    @Nullable
    public Object insertItem(@NotNull final SyncedBriroBexItemEntity entity,
                             @NotNull final Continuation<? super Unit> $completion) {
        // Passing true marks this as a write, so Room runs the Callable on its transaction
        // executor and resumes $completion with Unit. The returned Object is either that result or
        // the coroutine suspension marker.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The explicit transaction makes the insert all-or-nothing.
                // setTransactionSuccessful marks it for commit, and endTransaction in the finally
                // block commits only if that mark was set, so an exception thrown by insert rolls
                // the change back.
                database.beginTransaction();
                try {
                    insertOrReplaceAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    @Nullable
    public Object deleteByInventoryKey(@NotNull final String inventoryKey,
                                       @NotNull final Continuation<? super Unit> $completion) {
        // The argument is matched against `briroBexReportKey`.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared DELETE is taken from its pool and bound before the transaction
                // starts. The outer finally returns it even when the delete throws, so a failed
                // call does not keep it held.
                final SupportSQLiteStatement _stmt = deleteByReportKeyStatement.acquire();
                int _argIndex = 1;
                // A report key that matches no row deletes nothing, and the transaction still
                // commits normally.
                _stmt.bindString(_argIndex, inventoryKey);
                try {
                    database.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of rows removed, but that count
                        // is dropped and the caller only receives Unit.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByReportKeyStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    @Nullable
    public Object deleteOlderThan(@NotNull final Date cutoffDate,
                                  @NotNull final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deleteOlderThanStatement.acquire();
                int _argIndex = 1;
                // The cutoff goes through the same converter used when rows are stored, so both
                // sides of the comparison are stored timestamps. If the converter yields null,
                // NULL is bound, and reportDate < NULL is never true in SQL, so no row is deleted.
                final Long _tmp = DateConverter.INSTANCE.toTimestamp(cutoffDate);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp);
                }
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteOlderThanStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    @Nullable
    public Object findByInventoryKeyAndLocation(@NotNull final String tenantId,
                                                @NotNull final String storeNumber,
                                                @NotNull final Continuation<? super java.util.List<SyncedBriroBexItemEntity>> $completion) {
        // Besides tenantId and storeNumber, the query fixes syncStatus to 2, so rows with other
        // statuses for the same tenant and store are never returned.
        final String _sql = "SELECT * FROM `SyncedBriroBexItem` WHERE `tenantId`=? AND `storeNumber`=? AND `syncStatus`=2";
        // RoomSQLiteQuery.acquire takes a pooled query object sized for the two arguments bound
        // next. It is handed back by release in the finally block inside the Callable, after the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, tenantId);
        _argIndex = 2;
        _statement.bindString(_argIndex, storeNumber);
        // The cancellation signal goes both to execute and to DBUtil.query, so cancelling the
        // calling coroutine can interrupt the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks this as a read. Room runs it on its query executor, or directly when a
        // transaction is already open on the calling thread.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<java.util.List<SyncedBriroBexItemEntity>>() {
            @Override
            public java.util.List<SyncedBriroBexItemEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    // Column indexes are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException when a name is
                    // missing, so a table without any of these columns fails here rather than
                    // partway through a row.
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
                    final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                    final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
                    final int _cursorIndexOfBriroBexReportKey = CursorUtil.getColumnIndexOrThrow(_cursor, "briroBexReportKey");
                    final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
                    final int _cursorIndexOfMenuKey = CursorUtil.getColumnIndexOrThrow(_cursor, "menuKey");
                    final int _cursorIndexOfVariantParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentKey");
                    final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
                    final int _cursorIndexOfUnitCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "unitCurrency");
                    final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
                    final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
                    final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
                    final int _cursorIndexOfShelfLife = CursorUtil.getColumnIndexOrThrow(_cursor, "shelfLife");
                    final int _cursorIndexOfMade = CursorUtil.getColumnIndexOrThrow(_cursor, "made");
                    final int _cursorIndexOfBadLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "badLabels");
                    final int _cursorIndexOfCarriedOverFromPreviousDay = CursorUtil.getColumnIndexOrThrow(_cursor, "carriedOverFromPreviousDay");
                    final int _cursorIndexOfEveningLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningLeft");
                    final int _cursorIndexOfMorningLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "morningLeft");
                    final int _cursorIndexOfPackagesSold = CursorUtil.getColumnIndexOrThrow(_cursor, "packagesSold");
                    final int _cursorIndexOfSalesAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "salesAmount");
                    final int _cursorIndexOfThrowAway = CursorUtil.getColumnIndexOrThrow(_cursor, "throwAway");
                    final int _cursorIndexOfCarryOver = CursorUtil.getColumnIndexOrThrow(_cursor, "carryOver");
                    final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
                    final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfEveningLeftDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningLeftDate");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
                    // Capacity is preset to the row count. With no matching rows the loop never
                    // runs, and an empty mutable list is returned.
                    final java.util.List<SyncedBriroBexItemEntity> _result = new ArrayList<SyncedBriroBexItemEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SyncedBriroBexItemEntity _item;
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        final String _tmpTenantId;
                        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
                        final String _tmpStoreNumber;
                        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                        final String _tmpNomeStoreNumber;
                        _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
                        final String _tmpBriroBexReportKey;
                        _tmpBriroBexReportKey = _cursor.getString(_cursorIndexOfBriroBexReportKey);
                        final String _tmpItemKey;
                        _tmpItemKey = _cursor.getString(_cursorIndexOfItemKey);
                        final String _tmpMenuKey;
                        // Nullable columns are tested with isNull first, so a stored NULL maps
                        // explicitly to a Java null.
                        if (_cursor.isNull(_cursorIndexOfMenuKey)) {
                            _tmpMenuKey = null;
                        } else {
                            _tmpMenuKey = _cursor.getString(_cursorIndexOfMenuKey);
                        }
                        final String _tmpVariantParentKey;
                        if (_cursor.isNull(_cursorIndexOfVariantParentKey)) {
                            _tmpVariantParentKey = null;
                        } else {
                            _tmpVariantParentKey = _cursor.getString(_cursorIndexOfVariantParentKey);
                        }
                        final double _tmpUnitPrice;
                        _tmpUnitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
                        final String _tmpUnitCurrency;
                        if (_cursor.isNull(_cursorIndexOfUnitCurrency)) {
                            _tmpUnitCurrency = null;
                        } else {
                            _tmpUnitCurrency = _cursor.getString(_cursorIndexOfUnitCurrency);
                        }
                        final Date _tmpReportDate;
                        final Long _tmp;
                        // reportDate is required. A NULL in the column, or a timestamp the
                        // converter turns into null, throws IllegalStateException and aborts the
                        // whole read, so one bad row makes the call fail with no partial list.
                        if (_cursor.isNull(_cursorIndexOfReportDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfReportDate);
                        }
                        final Date _tmp_1 = DateConverter.INSTANCE.fromTimestamp(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpReportDate = _tmp_1;
                        }
                        final String _tmpItemName;
                        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                        final Date _tmpSubmittedAt;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfSubmittedAt);
                        }
                        final Date _tmp_3 = DateConverter.INSTANCE.fromTimestamp(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpSubmittedAt = _tmp_3;
                        }
                        final int _tmpShelfLife;
                        _tmpShelfLife = _cursor.getInt(_cursorIndexOfShelfLife);
                        final int _tmpMade;
                        _tmpMade = _cursor.getInt(_cursorIndexOfMade);
                        final int _tmpBadLabels;
                        _tmpBadLabels = _cursor.getInt(_cursorIndexOfBadLabels);
                        final int _tmpCarriedOverFromPreviousDay;
                        _tmpCarriedOverFromPreviousDay = _cursor.getInt(_cursorIndexOfCarriedOverFromPreviousDay);
                        final Integer _tmpEveningLeft;
                        if (_cursor.isNull(_cursorIndexOfEveningLeft)) {
                            _tmpEveningLeft = null;
                        } else {
                            // getInt is boxed into the Integer only after the null test, so a
                            // stored NULL stays null.
                            _tmpEveningLeft = _cursor.getInt(_cursorIndexOfEveningLeft);
                        }
                        final int _tmpMorningLeft;
                        _tmpMorningLeft = _cursor.getInt(_cursorIndexOfMorningLeft);
                        final int _tmpPackagesSold;
                        _tmpPackagesSold = _cursor.getInt(_cursorIndexOfPackagesSold);
                        final double _tmpSalesAmount;
                        _tmpSalesAmount = _cursor.getDouble(_cursorIndexOfSalesAmount);
                        final int _tmpThrowAway;
                        _tmpThrowAway = _cursor.getInt(_cursorIndexOfThrowAway);
                        final int _tmpCarryOver;
                        _tmpCarryOver = _cursor.getInt(_cursorIndexOfCarryOver);
                        final String _tmpItemCode;
                        if (_cursor.isNull(_cursorIndexOfItemCode)) {
                            _tmpItemCode = null;
                        } else {
                            _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
                        }
                        final String _tmpCategoryKey;
                        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
                            _tmpCategoryKey = null;
                        } else {
                            _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
                        }
                        final String _tmpCategoryName;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        final Date _tmpEveningLeftDate;
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfEveningLeftDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfEveningLeftDate);
                        }
                        // Unlike the other dates, eveningLeftDate is kept exactly as the converter
                        // returns it, null included, with no exception.
                        _tmpEveningLeftDate = DateConverter.INSTANCE.fromTimestamp(_tmp_4);
                        final int _tmpSyncStatus;
                        // Because of this query's filter, every row that reaches this point has
                        // syncStatus 2.
                        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        final Date _tmpCreatedDate;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Date _tmp_6 = DateConverter.INSTANCE.fromTimestamp(_tmp_5);
                        if (_tmp_6 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpCreatedDate = _tmp_6;
                        }
                        final Date _tmpUpdatedDate;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedDate);
                        }
                        final Date _tmp_8 = DateConverter.INSTANCE.fromTimestamp(_tmp_7);
                        if (_tmp_8 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpUpdatedDate = _tmp_8;
                        }
                        // Arguments follow the column order. A mismatch with the entity
                        // constructor's parameter order would silently swap fields of the same
                        // type, such as the many int counts, without any error.
                        _item = new SyncedBriroBexItemEntity(_tmpKey,_tmpTenantId,_tmpStoreNumber,_tmpNomeStoreNumber,_tmpBriroBexReportKey,_tmpItemKey,_tmpMenuKey,_tmpVariantParentKey,_tmpUnitPrice,_tmpUnitCurrency,_tmpReportDate,_tmpItemName,_tmpSubmittedAt,_tmpShelfLife,_tmpMade,_tmpBadLabels,_tmpCarriedOverFromPreviousDay,_tmpEveningLeft,_tmpMorningLeft,_tmpPackagesSold,_tmpSalesAmount,_tmpThrowAway,_tmpCarryOver,_tmpItemCode,_tmpCategoryKey,_tmpCategoryName,_tmpEveningLeftDate,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdatedDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the pooled query is released, and both happen
                    // even when a date check throws partway through the rows.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    @Nullable
    public Object findFiltered(@NotNull final String tenantId, @NotNull final String storeNumber,
                               @NotNull final java.util.List<String> keys, final int currentSyncStatus,
                               final int newSyncStatus,
                               @NotNull final Continuation<? super Unit> $completion) {
        // The SQL is assembled inside the Callable because the number of placeholders depends on
        // keys.size(). That is why this statement cannot come from the shared statements built in
        // the constructor and is compiled afresh on each call.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The IN clause gets one placeholder per key.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("UPDATE `SyncedBriroBexItem` SET `syncStatus`=");
                _stringBuilder.append("?");
                _stringBuilder.append(" WHERE `tenantId`=");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND `storeNumber`=");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND `syncStatus`=");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND `key` IN (");
                // With keys ["a", "b", "c"] the SQL ends in IN (?,?,?), and the keys are bound at
                // indexes 5, 6 and 7 after the four fixed arguments. An empty list yields IN (),
                // which SQLite evaluates as false, so no row changes.
                final int _inputSize = keys.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                // Bind order follows the SQL text, not the parameter list. The new status comes
                // first because SET precedes WHERE, and the current status is fourth.
                _stmt.bindLong(_argIndex, newSyncStatus);
                _argIndex = 2;
                _stmt.bindString(_argIndex, tenantId);
                _argIndex = 3;
                _stmt.bindString(_argIndex, storeNumber);
                _argIndex = 4;
                _stmt.bindLong(_argIndex, currentSyncStatus);
                _argIndex = 5;
                // _argIndex starts at 5 and advances once per key, matching the placeholders
                // appended above. Duplicate keys just bind the same value twice and still match
                // that row only once.
                for (String _item : keys) {
                    _stmt.bindString(_argIndex, _item);
                    _argIndex++;
                }
                database.beginTransaction();
                try {
                    // Only rows that meet every condition get the new status: the tenant, the
                    // store, the current status and membership in keys. Keys with no row, or rows
                    // already at another status, are left alone.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    @Nullable
    public Object findPaged(@NotNull final String tenantId, @NotNull final String storeNumber,
                            final int currentSyncStatus, final int newSyncStatus,
                            @NotNull final Continuation<? super Unit> $completion) {
        // The same status change as findFiltered but without a key list, so every row of the
        // tenant and store at currentSyncStatus moves to newSyncStatus. Passing equal current and
        // new values rewrites the matching rows with the status they already had.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquiring the shared statement reuses one compiled UPDATE across calls. The
                // outer finally releases it whether or not the update throws.
                final SupportSQLiteStatement _stmt = updateSyncStatusStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, newSyncStatus);
                _argIndex = 2;
                _stmt.bindString(_argIndex, tenantId);
                _argIndex = 3;
                _stmt.bindString(_argIndex, storeNumber);
                _argIndex = 4;
                _stmt.bindLong(_argIndex, currentSyncStatus);
                try {
                    // The transaction is opened after the arguments are bound, so a bind failure
                    // never leaves a transaction open. The inner finally always ends it,
                    // committing only when setTransactionSuccessful ran.
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateSyncStatusStatement.release(_stmt);
                }
            }
        }, $completion);
    }
}
