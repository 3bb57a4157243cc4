/*
 * Maps NomeInventoryItemEntity objects to and from rows of the NomeInventoryItem table through
 * Room. The constructor builds one adapter per write statement, plus a shared statement for bulk
 * deletion by inventory key. Each adapter binds the entity's fields to numbered SQL parameters in
 * the same order as its column list. Every public operation hands a Callable to
 * CoroutinesRoom.execute, which suspends the caller and resumes the given continuation with the
 * result. Writes open an explicit transaction that commits only when the body finishes without
 * throwing. Reads rebuild entities column by column and turn stored long timestamps back into
 * dates.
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
import app.data.entity.NomeInventoryItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The adapters, Callables and list are used with raw types, so unchecked conversions occur
 * throughout the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryItemDaoImpl extends NomeInventoryItemDao {
    // Owning database; every Callable reaches it through getDatabase to begin, mark and end its
    // transaction.
    private final RoomDatabase database;

    // Writes with INSERT OR REPLACE, so a row that would break a uniqueness constraint replaces
    // the conflicting stored row instead of failing; insertItem uses this adapter.
    private final EntityInsertionAdapter insertAdapter;

    // Same 23-column insert, but with INSERT OR ABORT, which makes the statement fail on a
    // constraint conflict instead of replacing the stored row.
    private final EntityInsertionAdapter insertOrAbortAdapter;

    // Deletes one row matched only on key; every other field of the entity passed in is ignored.
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    // Rewrites all 23 columns of the row whose key equals the entity's key, using UPDATE OR ABORT,
    // so a constraint conflict fails the statement.
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    // Reusable DELETE by inventoryKey; each use must acquire it and later release it, because the
    // one compiled statement is shared between calls.
    private final SharedSQLiteStatement deleteByInventoryKeyStatement;

    // Stores the database and builds the statement holders that the operations below reuse; each
    // holder is tied to this same database.
    public InventoryItemDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter calls bind for each entity it writes, and bind forwards to bindEntity, which
        // does all the field-to-parameter work.
        this.insertAdapter = new EntityInsertionAdapter<NomeInventoryItemEntity>(database) {

            @Override
            protected void bind(SupportSQLiteStatement statement, NomeInventoryItemEntity value) {
                bindEntity(statement, value);
            }

            @Override
            protected String createQuery() {
                // The parameter count (23) and the column order here must match the indexes used
                // in bindEntity; adding a column means changing both the list and the binder.
                return "INSERT OR REPLACE INTO `NomeInventoryItem` (`key`,`inventoryKey`,`itemId`,`menuId`,`variantParentId`,`subLocationKey`,`itemName`,`variantParentName`,`name`,`shelfLife`,`made`,`carriedOverFromPreviousDay`,`badLabels`,`price`,`currency`,`count`,`userBadLabels`,`itemCode`,`categoryKey`,`categoryName`,`eveningLeftDate`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills parameters 1 to 23 in column order. key, inventoryKey, itemId and
            // subLocationKey are bound with no null check, so the entity must supply values for
            // them. Every other column binds SQL NULL when its getter returns null.
            protected void bindEntity(SupportSQLiteStatement statement, NomeInventoryItemEntity entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getInventoryKey());
                statement.bindString(3, entity.getItemId());
                if (entity.getMenuId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMenuId());
                }
                if (entity.getVariantParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getVariantParentId());
                }
                statement.bindString(6, entity.getSubLocationKey());
                if (entity.getItemName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getItemName());
                }
                if (entity.getVariantParentName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getVariantParentName());
                }
                if (entity.getName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getName());
                }
                // Whole-number fields such as shelfLife are widened to long for binding; for
                // example, a shelfLife of 3 binds as 3L in parameter 10.
                if (entity.getShelfLife() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getShelfLife());
                }
                if (entity.getMade() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getMade());
                }
                if (entity.getCarriedOverFromPreviousDay() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getCarriedOverFromPreviousDay());
                }
                if (entity.getBadLabels() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getBadLabels());
                }
                // price is the only floating-point column and the only one bound with bindDouble.
                if (entity.getPrice() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getPrice());
                }
                if (entity.getCurrency() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCurrency());
                }
                if (entity.getCount() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getCount());
                }
                if (entity.getUserBadLabels() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getUserBadLabels());
                }
                if (entity.getItemCode() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getItemCode());
                }
                if (entity.getCategoryKey() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getCategoryKey());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getCategoryName());
                }
                // Each Date is turned into a Long timestamp before binding, and a null result
                // binds NULL. Storing NULL is allowed here, but getByInventoryKey throws on any
                // row whose dateCreated or dateUpdated reads back as NULL.
                DateConverter dateConverter = DateConverter.INSTANCE;
                // Date 'eveningLeftDate' conversion to Long
                Long eveningLeftDate = dateConverter.toTimestamp(entity.getEveningLeftDate());
                if (eveningLeftDate == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, eveningLeftDate);
                }
                // Date 'dateCreated' conversion to Long
                Long dateCreated = dateConverter.toTimestamp(entity.getDateCreated());
                if (dateCreated == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, dateCreated);
                }
                // Date 'dateUpdated' conversion to Long
                Long dateUpdated = dateConverter.toTimestamp(entity.getDateUpdated());
                if (dateUpdated == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, dateUpdated);
                }
            }
        };
        // Binds exactly like insertAdapter; only the conflict clause differs. The two bindEntity
        // copies must therefore be kept in step with each other and with the column list.
        this.insertOrAbortAdapter = new EntityInsertionAdapter<NomeInventoryItemEntity>(database) {

            @Override
            protected void bind(SupportSQLiteStatement statement, NomeInventoryItemEntity value) {
                bindEntity(statement, value);
            }

            @Override
            protected String createQuery() {
                // With OR ABORT, a constraint conflict raises an exception from the insert, and
                // the stored row is left as it was.
                return "INSERT OR ABORT INTO `NomeInventoryItem` (`key`,`inventoryKey`,`itemId`,`menuId`,`variantParentId`,`subLocationKey`,`itemName`,`variantParentName`,`name`,`shelfLife`,`made`,`carriedOverFromPreviousDay`,`badLabels`,`price`,`currency`,`count`,`userBadLabels`,`itemCode`,`categoryKey`,`categoryName`,`eveningLeftDate`,`dateCreated`,`dateUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Same index-to-column mapping as the replace adapter's binder, parameter for
            // parameter.
            protected void bindEntity(SupportSQLiteStatement statement, NomeInventoryItemEntity entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getInventoryKey());
                statement.bindString(3, entity.getItemId());
                if (entity.getMenuId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMenuId());
                }
                if (entity.getVariantParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getVariantParentId());
                }
                statement.bindString(6, entity.getSubLocationKey());
                if (entity.getItemName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getItemName());
                }
                if (entity.getVariantParentName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getVariantParentName());
                }
                if (entity.getName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getName());
                }
                if (entity.getShelfLife() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getShelfLife());
                }
                if (entity.getMade() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getMade());
                }
                if (entity.getCarriedOverFromPreviousDay() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getCarriedOverFromPreviousDay());
                }
                if (entity.getBadLabels() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getBadLabels());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getPrice());
                }
                if (entity.getCurrency() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCurrency());
                }
                if (entity.getCount() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getCount());
                }
                if (entity.getUserBadLabels() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getUserBadLabels());
                }
                if (entity.getItemCode() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getItemCode());
                }
                if (entity.getCategoryKey() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getCategoryKey());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getCategoryName());
                }
                DateConverter dateConverter = DateConverter.INSTANCE;
                // Date 'eveningLeftDate' conversion to Long
                Long eveningLeftDate = dateConverter.toTimestamp(entity.getEveningLeftDate());
                if (eveningLeftDate == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, eveningLeftDate);
                }
                // Date 'dateCreated' conversion to Long
                Long dateCreated = dateConverter.toTimestamp(entity.getDateCreated());
                if (dateCreated == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, dateCreated);
                }
                // Date 'dateUpdated' conversion to Long
                Long dateUpdated = dateConverter.toTimestamp(entity.getDateUpdated());
                if (dateUpdated == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, dateUpdated);
                }
            }
        };
        // Binds only the key, so two entities with the same key but different other fields delete
        // the same row.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<NomeInventoryItemEntity>(database) {

            @Override
            protected String createQuery() {
                // Matching zero rows is not an error; the delete then simply changes nothing.
                return "DELETE FROM `NomeInventoryItem` WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NomeInventoryItemEntity value) {
                this.bindEntity(statement, value);
            }

            protected void bindEntity(SupportSQLiteStatement statement, NomeInventoryItemEntity entity) {
                statement.bindString(1, entity.getKey());
            }
        };
        // Unlike the insert adapters, this one has a WHERE parameter after the 23 SET values, so
        // its binder fills one more index.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<NomeInventoryItemEntity>(database) {

            @Override
            protected String createQuery() {
                // 24 parameters: the 23 SET values followed by the WHERE key. Parameters 1 and 24
                // both take the entity's key, so the key column is rewritten to its own value and
                // cannot be changed through this statement.
                return "UPDATE OR ABORT `NomeInventoryItem` SET `key` = ?,`inventoryKey` = ?,`itemId` = ?,`menuId` = ?,`variantParentId` = ?,`subLocationKey` = ?,`itemName` = ?,`variantParentName` = ?,`name` = ?,`shelfLife` = ?,`made` = ?,`carriedOverFromPreviousDay` = ?,`badLabels` = ?,`price` = ?,`currency` = ?,`count` = ?,`userBadLabels` = ?,`itemCode` = ?,`categoryKey` = ?,`categoryName` = ?,`eveningLeftDate` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NomeInventoryItemEntity value) {
                this.bindEntity(statement, value);
            }

            // Parameters 1 to 23 mirror the insert binders exactly; only the trailing index for
            // the WHERE clause is added.
            protected void bindEntity(SupportSQLiteStatement statement, NomeInventoryItemEntity entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getInventoryKey());
                statement.bindString(3, entity.getItemId());
                if (entity.getMenuId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMenuId());
                }
                if (entity.getVariantParentId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getVariantParentId());
                }
                statement.bindString(6, entity.getSubLocationKey());
                if (entity.getItemName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getItemName());
                }
                if (entity.getVariantParentName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getVariantParentName());
                }
                if (entity.getName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getName());
                }
                if (entity.getShelfLife() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getShelfLife());
                }
                if (entity.getMade() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getMade());
                }
                if (entity.getCarriedOverFromPreviousDay() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getCarriedOverFromPreviousDay());
                }
                if (entity.getBadLabels() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getBadLabels());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getPrice());
                }
                if (entity.getCurrency() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCurrency());
                }
                if (entity.getCount() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getCount());
                }
                if (entity.getUserBadLabels() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getUserBadLabels());
                }
                if (entity.getItemCode() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getItemCode());
                }
                if (entity.getCategoryKey() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getCategoryKey());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getCategoryName());
                }
                DateConverter dateConverter = DateConverter.INSTANCE;
                // Date 'eveningLeftDate' conversion to Long
                Long eveningLeftDate = dateConverter.toTimestamp(entity.getEveningLeftDate());
                if (eveningLeftDate == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, eveningLeftDate);
                }
                // Date 'dateCreated' conversion to Long
                Long dateCreated = dateConverter.toTimestamp(entity.getDateCreated());
                if (dateCreated == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, dateCreated);
                }
                // Date 'dateUpdated' conversion to Long
                Long dateUpdated = dateConverter.toTimestamp(entity.getDateUpdated());
                if (dateUpdated == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, dateUpdated);
                }
                // Example: for an entity with key k1, parameters 1 and 24 are both k1, giving SET
                // key = k1 … WHERE key = k1, which leaves that row's key as it was.
                statement.bindString(24, entity.getKey());
            }
        };
        // Bulk delete of every item row that carries one inventoryKey; its single parameter is
        // bound per call in deleteByInventoryKey.
        this.deleteByInventoryKeyStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM `NomeInventoryItem` WHERE `inventoryKey`=?";
            }
        };
    }

    // These static accessors let the anonymous Callables reach private fields through an explicit
    // instance. They return the same objects the fields hold and add no logic.
    static RoomDatabase getDatabase(InventoryItemDaoImpl dao) {
        return dao.database;
    }

    static EntityDeletionOrUpdateAdapter getDeleteAdapter(InventoryItemDaoImpl dao) {
        return dao.deleteAdapter;
    }

    static EntityInsertionAdapter getInsertAdapter(InventoryItemDaoImpl dao) {
        return dao.insertAdapter;
    }

    // The returned holder is shared, so each acquire made on it must be paired with a release.
    static SharedSQLiteStatement getDeleteByInventoryKeyStatement(InventoryItemDaoImpl dao) {
        return dao.deleteByInventoryKeyStatement;
    }

    // Casts to NomeInventoryItemEntity before delegating, so any other object type fails with
    // ClassCastException before any database work is scheduled.
    @Override
    public Object insert(Object entity, Continuation continuation) {
        return this.insertItem((NomeInventoryItemEntity) entity, continuation);
    }

    // Same cast rule as insert; the removal matches on the entity's key only.
    @Override
    public Object delete(Object entity, Continuation continuation) {
        return this.deleteItem((NomeInventoryItemEntity) entity, continuation);
    }

    // Same cast rule as insert; rewrites the row whose key matches through updateAdapter.
    @Override
    public Object update(Object entity, Continuation continuation) {
        // The cast happens on the calling thread, before the Callable is handed to Room.
        NomeInventoryItemEntity item = (NomeInventoryItemEntity) entity;
        // Passing true marks this as a transactional write for CoroutinesRoom. The Callable still
        // opens its own transaction, so the update commits only if handle returns normally.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                // Begin, setTransactionSuccessful and end must stay in this order. If handle
                // throws, endTransaction runs without the success mark and the update is rolled
                // back.
                InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).beginTransaction();
                try {
                    // handle returns the number of rows changed, and that number is discarded. A
                    // key with no stored row updates nothing and raises no error.
                    InventoryItemDaoImpl.this.updateAdapter.handle(item);
                    InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    // Removes every row with the given inventoryKey in one statement. For example, three items
    // under one key are all deleted by a single call, while an unknown key deletes none; the
    // caller receives Unit either way.
    @Override
    public Object deleteByInventoryKey(String inventoryKey, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            @Override
            public Unit call() {
                // The shared statement is acquired and its one parameter bound inside the
                // Callable, so binding happens on the thread that runs the delete.
                SupportSQLiteStatement _stmt = InventoryItemDaoImpl.getDeleteByInventoryKeyStatement(InventoryItemDaoImpl.this).acquire();
                _stmt.bindString(1, inventoryKey);
                // The outer try releases the statement whether the delete succeeds or throws, so
                // the statement can be acquired again. The inner try ends the transaction, which
                // commits only after executeUpdateDelete returns.
                try {
                    InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).beginTransaction();
                    try {
                        // The affected-row count from executeUpdateDelete is dropped; the caller
                        // only learns that the call finished.
                        _stmt.executeUpdateDelete();
                        InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).endTransaction();
                    }
                } finally {
                    InventoryItemDaoImpl.getDeleteByInventoryKeyStatement(InventoryItemDaoImpl.this).release(_stmt);
                }
            }
        }, continuation);
    }

    // Reads all rows for one inventoryKey into a new list. No match gives an empty list rather
    // than null, and any row failing the date checks makes the whole call throw.
    @Override
    public Object getByInventoryKey(String inventoryKey, Continuation continuation) {
        // The query is taken from Room's pool with room for one argument and bound on the calling
        // thread, before execution is scheduled.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `NomeInventoryItem` WHERE `inventoryKey`=?", 1);
        _statement.bindString(1, inventoryKey);
        // Passing false means no transaction is opened for this read. The cancellation signal lets
        // a cancelled coroutine ask the running query to stop.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<NomeInventoryItemEntity>>() {

            @Override
            public List<NomeInventoryItemEntity> call() {
                // The cursor is used directly rather than copied, so it stays open until the
                // finally block below closes it.
                Cursor _cursor = DBUtil.query(InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this), _statement, false, null);
                try {
                    // Column positions are resolved by name once, before the loop. If the table
                    // lacks any of the columns, the lookup throws at once instead of reading a
                    // wrong position.
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfInventoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "inventoryKey");
                    int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                    int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
                    int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
                    int _cursorIndexOfSubLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "subLocationKey");
                    int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
                    int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfShelfLife = CursorUtil.getColumnIndexOrThrow(_cursor, "shelfLife");
                    int _cursorIndexOfMade = CursorUtil.getColumnIndexOrThrow(_cursor, "made");
                    int _cursorIndexOfCarriedOverFromPreviousDay = CursorUtil.getColumnIndexOrThrow(_cursor, "carriedOverFromPreviousDay");
                    int _cursorIndexOfBadLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "badLabels");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    int _cursorIndexOfUserBadLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "userBadLabels");
                    int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
                    int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
                    int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    int _cursorIndexOfEveningLeftDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningLeftDate");
                    int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
                    int _cursorIndexOfDateUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated");
                    // Capacity is the row count; for example, 5 matching rows fill the list
                    // without it having to grow.
                    List<NomeInventoryItemEntity> _result = new ArrayList(_cursor.getCount());
                    // Each pass reads one row, and the loop stops when moveToNext returns false
                    // after the last row.
                    while (_cursor.moveToNext()) {
                        // key, inventoryKey, itemId and subLocationKey are read without a null
                        // check, matching the binders that bind them as strings unconditionally.
                        // The other text columns become null when their cell is NULL.
                        String _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        String _tmpInventoryKey = _cursor.getString(_cursorIndexOfInventoryKey);
                        String _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        String _tmpMenuId = _cursor.isNull(_cursorIndexOfMenuId) ? null : _cursor.getString(_cursorIndexOfMenuId);
                        String _tmpVariantParentId = _cursor.isNull(_cursorIndexOfVariantParentId) ? null : _cursor.getString(_cursorIndexOfVariantParentId);
                        String _tmpSubLocationKey = _cursor.getString(_cursorIndexOfSubLocationKey);
                        String _tmpItemName = _cursor.isNull(_cursorIndexOfItemName) ? null : _cursor.getString(_cursorIndexOfItemName);
                        String _tmpVariantParentName = _cursor.isNull(_cursorIndexOfVariantParentName) ? null : _cursor.getString(_cursorIndexOfVariantParentName);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        // Integer columns are read with getInt, so values round-trip unchanged
                        // only within the int range, even though they are bound as longs.
                        Integer _tmpShelfLife = _cursor.isNull(_cursorIndexOfShelfLife) ? null : _cursor.getInt(_cursorIndexOfShelfLife);
                        Integer _tmpMade = _cursor.isNull(_cursorIndexOfMade) ? null : _cursor.getInt(_cursorIndexOfMade);
                        Integer _tmpCarriedOverFromPreviousDay = _cursor.isNull(_cursorIndexOfCarriedOverFromPreviousDay) ? null : _cursor.getInt(_cursorIndexOfCarriedOverFromPreviousDay);
                        Integer _tmpBadLabels = _cursor.isNull(_cursorIndexOfBadLabels) ? null : _cursor.getInt(_cursorIndexOfBadLabels);
                        // price is read back with getDouble, mirroring the bindDouble used when
                        // writing.
                        Double _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getDouble(_cursorIndexOfPrice);
                        String _tmpCurrency = _cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency);
                        Integer _tmpCount = _cursor.isNull(_cursorIndexOfCount) ? null : _cursor.getInt(_cursorIndexOfCount);
                        Integer _tmpUserBadLabels = _cursor.isNull(_cursorIndexOfUserBadLabels) ? null : _cursor.getInt(_cursorIndexOfUserBadLabels);
                        String _tmpItemCode = _cursor.isNull(_cursorIndexOfItemCode) ? null : _cursor.getString(_cursorIndexOfItemCode);
                        String _tmpCategoryKey = _cursor.isNull(_cursorIndexOfCategoryKey) ? null : _cursor.getString(_cursorIndexOfCategoryKey);
                        String _tmpCategoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
                        // Date 'eveningLeftDate' conversion from Long
                        Long eveningLeftDateValue = _cursor.isNull(_cursorIndexOfEveningLeftDate) ? null : _cursor.getLong(_cursorIndexOfEveningLeftDate);
                        // eveningLeftDate may stay null; it is passed to the entity without a
                        // check.
                        Date _tmpEveningLeftDate = DateConverter.toDate(eveningLeftDateValue);
                        // Date 'dateCreated' conversion from Long
                        Long dateCreatedValue = _cursor.isNull(_cursorIndexOfDateCreated) ? null : _cursor.getLong(_cursorIndexOfDateCreated);
                        Date _tmpDateCreated = DateConverter.toDate(dateCreatedValue);
                        // dateCreated is required: a NULL cell or a null conversion throws
                        // IllegalStateException and abandons the whole read. Example: with three
                        // matching rows where only the second lacks dateCreated, no list is
                        // returned at all.
                        if (_tmpDateCreated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            // Date 'dateUpdated' conversion from Long
                            Long dateUpdatedValue = _cursor.isNull(_cursorIndexOfDateUpdated) ? null : _cursor.getLong(_cursorIndexOfDateUpdated);
                            Date _tmpDateUpdated = DateConverter.toDate(dateUpdatedValue);
                            // dateUpdated gets the same required check, and it is read only after
                            // dateCreated has passed.
                            if (_tmpDateUpdated == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            } else {
                                // Arguments are passed in table column order, and that order must
                                // match the entity constructor's parameter order.
                                NomeInventoryItemEntity _item = new NomeInventoryItemEntity(_tmpKey, _tmpInventoryKey, _tmpItemId, _tmpMenuId, _tmpVariantParentId, _tmpSubLocationKey, _tmpItemName, _tmpVariantParentName, _tmpName, _tmpShelfLife, _tmpMade, _tmpCarriedOverFromPreviousDay, _tmpBadLabels, _tmpPrice, _tmpCurrency, _tmpCount, _tmpUserBadLabels, _tmpItemCode, _tmpCategoryKey, _tmpCategoryName, _tmpEveningLeftDate, _tmpDateCreated, _tmpDateUpdated);
                                _result.add(_item);
                            }
                        }
                    }
                    return _result;
                } finally {
                    // Runs on success or failure: it closes the cursor and returns the query to
                    // Room's pool, so the query object must not be used after this point.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Inserts or replaces one row through insertAdapter, inside its own transaction, and completes
    // with Unit once the transaction has committed.
    public Object insertItem(NomeInventoryItemEntity item, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                // If the insert throws, endTransaction runs without setTransactionSuccessful, so
                // nothing from this call is written.
                InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).beginTransaction();
                try {
                    InventoryItemDaoImpl.getInsertAdapter(InventoryItemDaoImpl.this).insert(item);
                    InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    // Deletes the row whose key matches the item, inside a transaction; the item's other fields
    // need not match the stored row.
    public Object deleteItem(NomeInventoryItemEntity item, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).beginTransaction();
                try {
                    // The row count from handle is ignored, so a key with no stored row is not an
                    // error.
                    InventoryItemDaoImpl.getDeleteAdapter(InventoryItemDaoImpl.this).handle(item);
                    InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InventoryItemDaoImpl.getDatabase(InventoryItemDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    // Returns the shared immutable empty list from the standard library; adding to it throws
    // UnsupportedOperationException.
    public static List<Class<?>> emptyItems() {
        return Collections.emptyList();
    }
}
