/*
 * Maps BriroBexItemEntity objects to and from rows of the `BriroBexItem` SQLite table through
 * Room, extending BriroBexItemDao. Writes go through prepared statements whose bind methods copy
 * entity getters into numbered placeholders, and reads go through getByReportKey, which rebuilds
 * entities from a cursor one column at a time. insertItem and deleteByReportKey each wrap their
 * statement in a transaction on the shared database: the first blocks the caller, and the second
 * runs through Room's coroutine helper. The SQL column lists, the bind positions and the cursor
 * reads must keep the same order and count, or rows will not round-trip.
 */
package app.inventory2;

import android.database.Cursor;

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
import app.data.entity.BriroBexItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the `BriroBexItem` table. It holds one adapter per write mode and
 * one reusable delete statement, all built once in the constructor. Every bind position is 1-based
 * and follows the column order written in that adapter's SQL.
 */
public final class BriroBexItemDao2 extends BriroBexItemDao {
    /**
     * Database that every query, transaction and shared statement here is tied to; it also
     * provides the transaction control and the blocking-call assertion used below.
     */
    private final RoomDatabase __db;
    /**
     * Writes a full row with INSERT OR REPLACE, so an insert that hits a uniqueness conflict
     * replaces the existing row instead of failing. insertItem writes through this adapter.
     */
    private final EntityInsertionAdapter<BriroBexItemEntity> insertOrReplaceAdapter;
    /**
     * Writes the same 26 columns with INSERT OR ABORT, so a conflicting row makes the statement
     * fail instead of overwriting the stored row.
     */
    private final EntityInsertionAdapter<BriroBexItemEntity> insertAdapter;
    /**
     * Deletes by `key` alone; every other field of the entity passed in is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<BriroBexItemEntity> deleteAdapter;
    /**
     * Rewrites all 26 columns of the row whose `key` equals the entity's key.
     */
    private final EntityDeletionOrUpdateAdapter<BriroBexItemEntity> updateAdapter;
    /**
     * Reusable statement that removes every item row belonging to one report key;
     * deleteByReportKey acquires and releases it on each call.
     */
    private final SharedSQLiteStatement deleteByReportKeyStatement;

    /**
     * Only builds the statement objects and runs no SQL, and each adapter is bound to the database
     * passed in.
     */
    public BriroBexItemDao2(RoomDatabase database) {
        this.__db = database;
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<BriroBexItemEntity>(database) {
            @Override
            protected String createQuery() {
                // 26 columns and 26 placeholders, so a column's position in this list is the index
                // bind must use. For example, `price` is the tenth column, so it is bound at 10.
                return "INSERT OR REPLACE INTO `BriroBexItem` (`key`,`briroBexReportKey`,`itemId`,`menuId`,`variantParentId`,`itemName`,`variantParentName`,`name`,`shelfLife`,`price`,`currency`,`made`,`carriedOverFromPreviousDay`,`badLabels`,`userBadLabels`,`eveningLeft`,`morningLeft`,`throwAway`,`carryOver`,`itemCode`,`categoryKey`,`categoryName`,`eveningLeftDate`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per entity written. Each of the 26 positions is bound on every call,
            // either to a value or to NULL, so no position keeps a value from the previous entity
            // written with the reused statement.
            @Override
            protected void bind(SupportSQLiteStatement statement, BriroBexItemEntity item) {
                statement.bindString(1, item.getKey());
                // `key`, `briroBexReportKey`, `itemId` and `name` are bound with no null
                // check, so callers must supply non-null values for them.
                statement.bindString(2, item.getBriroBexReportKey());
                statement.bindString(3, item.getItemId());
                // menuId is the first optional column. From here on, each nullable getter has its
                // own null branch at its fixed position.
                if (item.getMenuId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getMenuId());
                }
                if (item.getVariantParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getVariantParentId());
                }
                if (item.getItemName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getItemName());
                }
                if (item.getVariantParentName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getVariantParentName());
                }
                statement.bindString(8, item.getName());
                // shelfLife is a primitive int with no NULL branch, so it is read back with a
                // plain getInt in getByReportKey.
                statement.bindLong(9, item.getShelfLife());
                if (item.getPrice() == null) {
                    statement.bindNull(10);
                } else {
                    // The Double is unboxed only after the null check above, so a missing price
                    // becomes SQL NULL instead of throwing during unboxing.
                    statement.bindDouble(10, item.getPrice());
                }
                if (item.getCurrency() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getCurrency());
                }
                // made, carriedOverFromPreviousDay and badLabels are primitive and are always
                // bound as integers.
                statement.bindLong(12, item.getMade());
                statement.bindLong(13, item.getCarriedOverFromPreviousDay());
                statement.bindLong(14, item.getBadLabels());
                if (item.getUserBadLabels() == null) {
                    statement.bindNull(15);
                } else {
                    // Integer counts are widened to long for SQLite. NULL stays distinct from 0,
                    // so an unset userBadLabels reads back as null, not 0.
                    statement.bindLong(15, item.getUserBadLabels().intValue());
                }
                if (item.getEveningLeft() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, item.getEveningLeft().intValue());
                }
                if (item.getMorningLeft() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, item.getMorningLeft().intValue());
                }
                if (item.getThrowAway() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, item.getThrowAway().intValue());
                }
                if (item.getCarryOver() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, item.getCarryOver().intValue());
                }
                if (item.getItemCode() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, item.getItemCode());
                }
                if (item.getCategoryKey() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, item.getCategoryKey());
                }
                if (item.getCategoryName() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, item.getCategoryName());
                }
                // Dates are stored as whatever number DateConverter.toTimestamp returns; a null
                // result from the converter is written as SQL NULL.
                Long eveningLeftDate = DateConverter.toTimestamp(item.getEveningLeftDate());
                if (eveningLeftDate == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, eveningLeftDate);
                }
                // syncStatus is a primitive int, so every written row has a value in this column.
                statement.bindLong(24, item.getSyncStatus());
                // createdDate and updatedDate can be bound as NULL here. getByReportKey
                // throws when it reads NULL in either column, so such rows cannot be loaded back.
                Long createdDate = DateConverter.toTimestamp(item.getCreatedDate());
                if (createdDate == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, createdDate);
                }
                Long updatedDate = DateConverter.toTimestamp(item.getUpdatedDate());
                if (updatedDate == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, updatedDate);
                }
            }
        };
        // Uses the same column order and bind logic as insertOrReplaceAdapter; only the conflict
        // clause in the SQL differs. Any change to one bind method must be copied to the other
        // adapters.
        this.insertAdapter = new EntityInsertionAdapter<BriroBexItemEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `BriroBexItem` (`key`,`briroBexReportKey`,`itemId`,`menuId`,`variantParentId`,`itemName`,`variantParentName`,`name`,`shelfLife`,`price`,`currency`,`made`,`carriedOverFromPreviousDay`,`badLabels`,`userBadLabels`,`eveningLeft`,`morningLeft`,`throwAway`,`carryOver`,`itemCode`,`categoryKey`,`categoryName`,`eveningLeftDate`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BriroBexItemEntity item) {
                // Positions 1 to 26 follow the column list in createQuery above, exactly as in the
                // replace adapter.
                statement.bindString(1, item.getKey());
                statement.bindString(2, item.getBriroBexReportKey());
                statement.bindString(3, item.getItemId());
                if (item.getMenuId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getMenuId());
                }
                if (item.getVariantParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getVariantParentId());
                }
                if (item.getItemName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getItemName());
                }
                if (item.getVariantParentName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getVariantParentName());
                }
                statement.bindString(8, item.getName());
                // shelfLife, made, carriedOverFromPreviousDay, badLabels and syncStatus are bound
                // as numbers with no NULL branch in every adapter.
                statement.bindLong(9, item.getShelfLife());
                if (item.getPrice() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, item.getPrice());
                }
                if (item.getCurrency() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getCurrency());
                }
                statement.bindLong(12, item.getMade());
                statement.bindLong(13, item.getCarriedOverFromPreviousDay());
                statement.bindLong(14, item.getBadLabels());
                if (item.getUserBadLabels() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, item.getUserBadLabels().intValue());
                }
                if (item.getEveningLeft() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, item.getEveningLeft().intValue());
                }
                if (item.getMorningLeft() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, item.getMorningLeft().intValue());
                }
                if (item.getThrowAway() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, item.getThrowAway().intValue());
                }
                if (item.getCarryOver() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, item.getCarryOver().intValue());
                }
                if (item.getItemCode() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, item.getItemCode());
                }
                if (item.getCategoryKey() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, item.getCategoryKey());
                }
                if (item.getCategoryName() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, item.getCategoryName());
                }
                Long eveningLeftDate = DateConverter.toTimestamp(item.getEveningLeftDate());
                if (eveningLeftDate == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, eveningLeftDate);
                }
                // As in the other adapters, syncStatus is never bound as NULL here, while all
                // three date columns can be.
                statement.bindLong(24, item.getSyncStatus());
                Long createdDate = DateConverter.toTimestamp(item.getCreatedDate());
                if (createdDate == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, createdDate);
                }
                Long updatedDate = DateConverter.toTimestamp(item.getUpdatedDate());
                if (updatedDate == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, updatedDate);
                }
            }
        };
        // Binds only the key. Deleting an entity whose other fields are stale still removes the
        // row with that key, and a key with no row deletes nothing.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BriroBexItemEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `BriroBexItem` WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BriroBexItemEntity item) {
                statement.bindString(1, item.getKey());
            }
        };
        // UPDATE OR ABORT makes a constraint conflict fail the statement. If no row has the
        // entity's key, no row changes.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BriroBexItemEntity>(database) {
            @Override
            protected String createQuery() {
                // 27 placeholders: 26 in the SET list plus one for the WHERE key.
                return "UPDATE OR ABORT `BriroBexItem` SET `key` = ?,`briroBexReportKey` = ?,`itemId` = ?,`menuId` = ?,`variantParentId` = ?,`itemName` = ?,`variantParentName` = ?,`name` = ?,`shelfLife` = ?,`price` = ?,`currency` = ?,`made` = ?,`carriedOverFromPreviousDay` = ?,`badLabels` = ?,`userBadLabels` = ?,`eveningLeft` = ?,`morningLeft` = ?,`throwAway` = ?,`carryOver` = ?,`itemCode` = ?,`categoryKey` = ?,`categoryName` = ?,`eveningLeftDate` = ?,`syncStatus` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BriroBexItemEntity item) {
                // The key is bound both as the new value at 1 and as the row selector at 27, from
                // the same getter, so this adapter cannot change a row's key. For example, an
                // entity with key "a" rewrites row "a" and leaves its key as "a".
                statement.bindString(1, item.getKey());
                statement.bindString(2, item.getBriroBexReportKey());
                statement.bindString(3, item.getItemId());
                if (item.getMenuId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getMenuId());
                }
                if (item.getVariantParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getVariantParentId());
                }
                if (item.getItemName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getItemName());
                }
                if (item.getVariantParentName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getVariantParentName());
                }
                statement.bindString(8, item.getName());
                statement.bindLong(9, item.getShelfLife());
                if (item.getPrice() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, item.getPrice());
                }
                if (item.getCurrency() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getCurrency());
                }
                statement.bindLong(12, item.getMade());
                statement.bindLong(13, item.getCarriedOverFromPreviousDay());
                statement.bindLong(14, item.getBadLabels());
                if (item.getUserBadLabels() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, item.getUserBadLabels().intValue());
                }
                if (item.getEveningLeft() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, item.getEveningLeft().intValue());
                }
                if (item.getMorningLeft() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, item.getMorningLeft().intValue());
                }
                if (item.getThrowAway() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, item.getThrowAway().intValue());
                }
                if (item.getCarryOver() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, item.getCarryOver().intValue());
                }
                if (item.getItemCode() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, item.getItemCode());
                }
                if (item.getCategoryKey() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, item.getCategoryKey());
                }
                if (item.getCategoryName() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, item.getCategoryName());
                }
                Long eveningLeftDate = DateConverter.toTimestamp(item.getEveningLeftDate());
                if (eveningLeftDate == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, eveningLeftDate);
                }
                statement.bindLong(24, item.getSyncStatus());
                Long createdDate = DateConverter.toTimestamp(item.getCreatedDate());
                if (createdDate == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, createdDate);
                }
                Long updatedDate = DateConverter.toTimestamp(item.getUpdatedDate());
                if (updatedDate == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, updatedDate);
                }
                // WHERE `key` = ?
                statement.bindString(27, item.getKey());
            }
        };
        // Only the SQL is fixed here. The report key is bound on each call, so one compiled
        // statement serves every deleteByReportKey call.
        this.deleteByReportKeyStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `BriroBexItem` WHERE `briroBexReportKey`=?";
            }
        };
    }

    /**
     * Blocking read of every item row for one report key, in the cursor's row order. A report key
     * with no rows yields an empty list. Each call borrows a query from Room's pool and returns it
     * in the finally block, where the cursor is also closed.
     */
    @Override
    public List<BriroBexItemEntity> getByReportKey(String reportKey) {
        // The second argument is the number of bind arguments: 1, for the single placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `BriroBexItem` WHERE `briroBexReportKey`=?", 1);
        query.bindString(1, reportKey);
        // Rejects a call made from within a suspending transaction before any query runs.
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory, and null means no cancellation
        // signal is passed.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter. A missing column throws here instead of filling the wrong
            // fields.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "briroBexReportKey");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "menuId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "variantParentId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "variantParentName");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "shelfLife");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "made");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "carriedOverFromPreviousDay");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "badLabels");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "userBadLabels");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "eveningLeft");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "morningLeft");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "throwAway");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "carryOver");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "itemCode");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryKey");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "eveningLeftDate");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDate");
            // Sized from the row count, so adding rows never has to grow the backing array.
            ArrayList<BriroBexItemEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // `key`, `briroBexReportKey`, `itemId` and `name` are read with no NULL
                // check, matching how they are bound on insert.
                String key = cursor.getString(columnIndexOrThrow);
                String briroBexReportKey = cursor.getString(columnIndexOrThrow2);
                String itemId = cursor.getString(columnIndexOrThrow3);
                // Nullable text columns check isNull first, so SQL NULL maps to Java null.
                String menuId = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String variantParentId = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String itemName = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String variantParentName = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                String name = cursor.getString(columnIndexOrThrow8);
                int shelfLife = cursor.getInt(columnIndexOrThrow9);
                // Wrapped in a Double so that a NULL price stays null instead of reading as 0.0.
                Double price = cursor.isNull(columnIndexOrThrow10) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow10));
                String currency = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                int made = cursor.getInt(columnIndexOrThrow12);
                int carriedOverFromPreviousDay = cursor.getInt(columnIndexOrThrow13);
                int badLabels = cursor.getInt(columnIndexOrThrow14);
                // Integer counters use the same isNull guard, so a count written as NULL is not
                // confused with 0.
                Integer userBadLabels = cursor.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow15));
                Integer eveningLeft = cursor.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow16));
                Integer morningLeft = cursor.isNull(columnIndexOrThrow17) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow17));
                Integer throwAway = cursor.isNull(columnIndexOrThrow18) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow18));
                Integer carryOver = cursor.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow19));
                String itemCode = cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20);
                String categoryKey = cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21);
                String categoryName = cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22);
                // eveningLeftDate may be null: a NULL column is passed to the converter as null,
                // and no check follows.
                Date eveningLeftDate = DateConverter.toDate(cursor.isNull(columnIndexOrThrow23) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow23)));
                int syncStatus = cursor.getInt(columnIndexOrThrow24);
                // createdDate and updatedDate are required. If either converted value is null, the
                // whole read fails with IllegalStateException and no partial list is returned.
                Date createdDate = DateConverter.toDate(cursor.isNull(columnIndexOrThrow25) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow25)));
                if (createdDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                Date updatedDate = DateConverter.toDate(cursor.isNull(columnIndexOrThrow26) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow26)));
                if (updatedDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                // The locals are passed in the same order as the 26 columns.
                arrayList.add(new BriroBexItemEntity(key, briroBexReportKey, itemId, menuId, variantParentId, itemName, variantParentName, name, shelfLife, price, currency, made, carriedOverFromPreviousDay, badLabels, userBadLabels, eveningLeft, morningLeft, throwAway, carryOver, itemCode, categoryKey, categoryName, eveningLeftDate, syncStatus, createdDate, updatedDate));
            }
            // A cursor with no rows skips the loop, so the presized list is returned empty.
            return arrayList;
        } finally {
            // Runs on success and on failure, including the IllegalStateException above; the
            // cursor is closed first, then the query is released.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the shared immutable empty list from Collections, so callers cannot add to it.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    /**
     * Blocking write of one entity through insertOrReplaceAdapter, inside its own transaction. If
     * the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
     * back.
     */
    public void insertItem(BriroBexItemEntity item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Generic entry point from the parent type. It forwards to insertItem and so shares its
     * replace-on-conflict and transaction behaviour.
     */
    @Override
    public void insert(Object item) {
        // Any argument that is not a BriroBexItemEntity throws ClassCastException here.
        insertItem((BriroBexItemEntity) item);
    }

    /**
     * Suspending delete of every item row for the report key. Following the Object/Continuation
     * contract, it returns either the suspension marker or Unit.
     */
    @Override
    public Object deleteByReportKey(final String reportKey, Continuation continuation) {
        // Passing true runs the callable as a transaction on Room's background executor, and the
        // caller resumes once it finishes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Borrows the shared compiled statement. The outer finally hands it back even when
                // the delete throws, so later calls can reuse it.
                SupportSQLiteStatement statement = deleteByReportKeyStatement.acquire();
                statement.bindString(1, reportKey);
                Unit result;
                try {
                    __db.beginTransaction();
                    try {
                        // The count of removed rows is discarded, so a key with no matching rows
                        // still completes normally.
                        statement.executeUpdateDelete();
                        // Without this mark, endTransaction would roll the delete back.
                        __db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    deleteByReportKeyStatement.release(statement);
                }
                return result;
            }
        }, continuation);
    }
}
