/*
 * Stores, fetches and removes inventory records in the Inventory table of a Room database. Each
 * operation takes a Continuation and hands its work to CoroutinesRoom.execute. The constructor
 * builds the statement holders once. insertItem and deleteItem push one entity through those
 * holders inside a write transaction, and deleteOldReports runs a shared bulk UPDATE of
 * syncStatus. The three read methods bind their filters into a pooled RoomSQLiteQuery and turn
 * cursor rows into InventoryEntity objects, using the same 25-column order as the binders. Dates
 * travel as long timestamps through DateConverter in both directions, and every method works
 * against the one RoomDatabase kept in db.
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

import app.data.entity.InventoryEntity;
import app.data.converter.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract inventory operations of ReportSyncDao for InventoryEntity rows; every
 * field is final and set once in the constructor, so the statement holders and the database are
 * shared by all calls on one instance.
 */
public final class InventoryDaoImpl extends ReportSyncDao {
    /**
     * Database that every query and transaction in this class runs against; the statement holders
     * below were built against the same instance.
     */
    private final RoomDatabase db;
    /**
     * Deletes one row matched by its key column; deleteItem is the path that uses it.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Insert holder whose statement aborts on a constraint conflict instead of replacing the
     * existing row.
     */
    private final EntityInsertionAdapter insertionAbortAdapter;
    /**
     * Insert holder behind insertItem; its statement replaces any row that conflicts on a unique
     * or primary key constraint.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Shared bulk statement that rewrites syncStatus for all rows holding a given status;
     * deleteOldReports acquires and releases it around each run.
     */
    private final SharedSQLiteStatement syncStatusUpdateQuery;
    /**
     * Update holder that rewrites all 25 columns of the row whose key matches the entity's key,
     * aborting on a constraint conflict.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Only stores the database and builds the five statement holders; no SQL is run against the
     * database here.
     */
    public InventoryDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        // Binding for INSERT OR REPLACE; the 25 placeholders follow the column list exactly, so
        // positions 1 to 25 in bindInsert must stay in the same order as the column names.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that conflicts on a uniqueness constraint is removed and
                // the new one written, so inserting an entity whose key already exists acts as an
                // overwrite rather than failing.
                return "INSERT OR REPLACE INTO `Inventory` (`key`,`inventoryTemplateKey`,`tenantId`,`storeNumber`,`type`,`origin`,`deadlineDate`,`uploadDate`,`uploadReminderDate`,`cutoffDate`,`productType`,`feature`,`reportDate`,`transferToDistId`,`transferToStoreNumber`,`recipientName`,`productItemsUpdated`,`fixedEffectiveDate`,`syncDate`,`dateCreated`,`dateUpdated`,`posStatus`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object inventoryEntity) {
                // The entity arrives typed as Object; the cast throws ClassCastException for
                // anything other than an InventoryEntity.
                bindInsert(statement, (InventoryEntity) inventoryEntity);
            }

            // Fills the 25 placeholders from the entity in column order. Nullable columns go
            // through a null check and bindNull; key, tenantId, storeNumber, origin, productType
            // and feature are bound directly, so the entity has to supply strings for them.
            protected void bindInsert(SupportSQLiteStatement statement, InventoryEntity inventoryEntity) {
                statement.bindString(1, inventoryEntity.getKey());
                // The template key is optional; a null value is stored as SQL NULL, not as an
                // empty string.
                if (inventoryEntity.getInventoryTemplateKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, inventoryEntity.getInventoryTemplateKey());
                }
                statement.bindString(3, inventoryEntity.getTenantId());
                statement.bindString(4, inventoryEntity.getStoreNumber());
                // type is a primitive int widened to long, so this column is always written with a
                // number.
                statement.bindLong(5, inventoryEntity.getType());
                statement.bindString(6, inventoryEntity.getOrigin());
                DateConverter dateConverter = DateConverter.INSTANCE;
                // Each Date is stored as the long timestamp DateConverter produces; whenever the
                // converter gives back null the column is bound as NULL, and the same pattern
                // repeats for every date column up to position 25.
                Long deadlineDate = DateConverter.dateToTimestamp(inventoryEntity.getDeadlineDate());
                if (deadlineDate == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, deadlineDate.longValue());
                }
                Long uploadDate = DateConverter.dateToTimestamp(inventoryEntity.getUploadDate());
                if (uploadDate == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, uploadDate.longValue());
                }
                Long uploadReminderDate = DateConverter.dateToTimestamp(inventoryEntity.getUploadReminderDate());
                if (uploadReminderDate == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, uploadReminderDate.longValue());
                }
                Long cutoffDate = DateConverter.dateToTimestamp(inventoryEntity.getCutoffDate());
                if (cutoffDate == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, cutoffDate.longValue());
                }
                statement.bindString(11, inventoryEntity.getProductType());
                statement.bindString(12, inventoryEntity.getFeature());
                Long reportDate = DateConverter.dateToTimestamp(inventoryEntity.getReportDate());
                if (reportDate == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, reportDate.longValue());
                }
                // transferToDistId is a boxed Integer; it is checked for null before intValue so
                // unboxing cannot throw, then widened to long for bindLong.
                if (inventoryEntity.getTransferToDistId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, inventoryEntity.getTransferToDistId().intValue());
                }
                if (inventoryEntity.getTransferToStoreNumber() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, inventoryEntity.getTransferToStoreNumber());
                }
                if (inventoryEntity.getRecipientName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, inventoryEntity.getRecipientName());
                }
                Long productItemsUpdated = DateConverter.dateToTimestamp(inventoryEntity.getProductItemsUpdated());
                if (productItemsUpdated == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, productItemsUpdated.longValue());
                }
                Long fixedEffectiveDate = DateConverter.dateToTimestamp(inventoryEntity.getFixedEffectiveDate());
                if (fixedEffectiveDate == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, fixedEffectiveDate.longValue());
                }
                Long syncDate = DateConverter.dateToTimestamp(inventoryEntity.getSyncDate());
                if (syncDate == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, syncDate.longValue());
                }
                Long dateCreated = DateConverter.dateToTimestamp(inventoryEntity.getDateCreated());
                if (dateCreated == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, dateCreated.longValue());
                }
                Long dateUpdated = DateConverter.dateToTimestamp(inventoryEntity.getDateUpdated());
                if (dateUpdated == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, dateUpdated.longValue());
                }
                // posStatus may be absent and is then stored as NULL.
                if (inventoryEntity.getPosStatus() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, inventoryEntity.getPosStatus());
                }
                // syncStatus is always written from the primitive getter; the status filters in
                // getInventoriesToPost and deleteOldReports match against this column.
                statement.bindLong(23, inventoryEntity.getSyncStatus());
                Long createdDate = DateConverter.dateToTimestamp(inventoryEntity.getCreatedDate());
                if (createdDate == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, createdDate.longValue());
                }
                Long updatedDate = DateConverter.dateToTimestamp(inventoryEntity.getUpdatedDate());
                if (updatedDate == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, updatedDate.longValue());
                }
            }
        };
        // Same column list and binding as insertionAdapter but with INSERT OR ABORT: a constraint
        // conflict raises an exception and leaves the existing row untouched instead of replacing
        // it.
        this.insertionAbortAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `Inventory` (`key`,`inventoryTemplateKey`,`tenantId`,`storeNumber`,`type`,`origin`,`deadlineDate`,`uploadDate`,`uploadReminderDate`,`cutoffDate`,`productType`,`feature`,`reportDate`,`transferToDistId`,`transferToStoreNumber`,`recipientName`,`productItemsUpdated`,`fixedEffectiveDate`,`syncDate`,`dateCreated`,`dateUpdated`,`posStatus`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object inventoryEntity) {
                bindInsertOrAbort(statement, (InventoryEntity) inventoryEntity);
            }

            // Mirrors bindInsert placeholder for placeholder; a column added to one binder has to
            // be added to the other, and to both SQL strings, at the same position.
            protected void bindInsertOrAbort(SupportSQLiteStatement statement, InventoryEntity inventoryEntity) {
                statement.bindString(1, inventoryEntity.getKey());
                if (inventoryEntity.getInventoryTemplateKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, inventoryEntity.getInventoryTemplateKey());
                }
                statement.bindString(3, inventoryEntity.getTenantId());
                statement.bindString(4, inventoryEntity.getStoreNumber());
                statement.bindLong(5, inventoryEntity.getType());
                statement.bindString(6, inventoryEntity.getOrigin());
                DateConverter dateConverter = DateConverter.INSTANCE;
                Long deadlineDate = DateConverter.dateToTimestamp(inventoryEntity.getDeadlineDate());
                if (deadlineDate == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, deadlineDate.longValue());
                }
                Long uploadDate = DateConverter.dateToTimestamp(inventoryEntity.getUploadDate());
                if (uploadDate == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, uploadDate.longValue());
                }
                Long uploadReminderDate = DateConverter.dateToTimestamp(inventoryEntity.getUploadReminderDate());
                if (uploadReminderDate == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, uploadReminderDate.longValue());
                }
                Long cutoffDate = DateConverter.dateToTimestamp(inventoryEntity.getCutoffDate());
                if (cutoffDate == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, cutoffDate.longValue());
                }
                statement.bindString(11, inventoryEntity.getProductType());
                statement.bindString(12, inventoryEntity.getFeature());
                Long reportDate = DateConverter.dateToTimestamp(inventoryEntity.getReportDate());
                if (reportDate == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, reportDate.longValue());
                }
                if (inventoryEntity.getTransferToDistId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, inventoryEntity.getTransferToDistId().intValue());
                }
                if (inventoryEntity.getTransferToStoreNumber() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, inventoryEntity.getTransferToStoreNumber());
                }
                if (inventoryEntity.getRecipientName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, inventoryEntity.getRecipientName());
                }
                Long productItemsUpdated = DateConverter.dateToTimestamp(inventoryEntity.getProductItemsUpdated());
                if (productItemsUpdated == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, productItemsUpdated.longValue());
                }
                Long fixedEffectiveDate = DateConverter.dateToTimestamp(inventoryEntity.getFixedEffectiveDate());
                if (fixedEffectiveDate == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, fixedEffectiveDate.longValue());
                }
                Long syncDate = DateConverter.dateToTimestamp(inventoryEntity.getSyncDate());
                if (syncDate == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, syncDate.longValue());
                }
                Long dateCreated = DateConverter.dateToTimestamp(inventoryEntity.getDateCreated());
                if (dateCreated == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, dateCreated.longValue());
                }
                Long dateUpdated = DateConverter.dateToTimestamp(inventoryEntity.getDateUpdated());
                if (dateUpdated == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, dateUpdated.longValue());
                }
                if (inventoryEntity.getPosStatus() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, inventoryEntity.getPosStatus());
                }
                statement.bindLong(23, inventoryEntity.getSyncStatus());
                Long createdDate = DateConverter.dateToTimestamp(inventoryEntity.getCreatedDate());
                if (createdDate == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, createdDate.longValue());
                }
                Long updatedDate = DateConverter.dateToTimestamp(inventoryEntity.getUpdatedDate());
                if (updatedDate == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, updatedDate.longValue());
                }
            }
        };
        // Deletes by key alone, so the entity's other fields play no part; a key that matches no
        // row deletes nothing and raises no error.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Inventory` WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object inventoryEntity) {
                bindDelete(statement, (InventoryEntity) inventoryEntity);
            }

            protected void bindDelete(SupportSQLiteStatement statement, InventoryEntity inventoryEntity) {
                // The only placeholder of the DELETE; the key is bound without a null check.
                statement.bindString(1, inventoryEntity.getKey());
            }
        };
        // Update binding with 26 placeholders: the 25 SET values in the same order as the insert,
        // then the key again for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // OR ABORT stops this statement on a constraint violation instead of overwriting;
                // because key is set to the same value it is matched on, the row's key never
                // changes through this statement.
                return "UPDATE OR ABORT `Inventory` SET `key` = ?,`inventoryTemplateKey` = ?,`tenantId` = ?,`storeNumber` = ?,`type` = ?,`origin` = ?,`deadlineDate` = ?,`uploadDate` = ?,`uploadReminderDate` = ?,`cutoffDate` = ?,`productType` = ?,`feature` = ?,`reportDate` = ?,`transferToDistId` = ?,`transferToStoreNumber` = ?,`recipientName` = ?,`productItemsUpdated` = ?,`fixedEffectiveDate` = ?,`syncDate` = ?,`dateCreated` = ?,`dateUpdated` = ?,`posStatus` = ?,`syncStatus` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object inventoryEntity) {
                bindUpdate(statement, (InventoryEntity) inventoryEntity);
            }

            // Positions 1 to 25 repeat the insert binders exactly, so the SET clause and the
            // insert column list must be kept in step.
            protected void bindUpdate(SupportSQLiteStatement statement, InventoryEntity inventoryEntity) {
                statement.bindString(1, inventoryEntity.getKey());
                if (inventoryEntity.getInventoryTemplateKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, inventoryEntity.getInventoryTemplateKey());
                }
                statement.bindString(3, inventoryEntity.getTenantId());
                statement.bindString(4, inventoryEntity.getStoreNumber());
                statement.bindLong(5, inventoryEntity.getType());
                statement.bindString(6, inventoryEntity.getOrigin());
                DateConverter dateConverter = DateConverter.INSTANCE;
                Long deadlineDate = DateConverter.dateToTimestamp(inventoryEntity.getDeadlineDate());
                if (deadlineDate == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, deadlineDate.longValue());
                }
                Long uploadDate = DateConverter.dateToTimestamp(inventoryEntity.getUploadDate());
                if (uploadDate == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, uploadDate.longValue());
                }
                Long uploadReminderDate = DateConverter.dateToTimestamp(inventoryEntity.getUploadReminderDate());
                if (uploadReminderDate == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, uploadReminderDate.longValue());
                }
                Long cutoffDate = DateConverter.dateToTimestamp(inventoryEntity.getCutoffDate());
                if (cutoffDate == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, cutoffDate.longValue());
                }
                statement.bindString(11, inventoryEntity.getProductType());
                statement.bindString(12, inventoryEntity.getFeature());
                Long reportDate = DateConverter.dateToTimestamp(inventoryEntity.getReportDate());
                if (reportDate == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, reportDate.longValue());
                }
                if (inventoryEntity.getTransferToDistId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, inventoryEntity.getTransferToDistId().intValue());
                }
                if (inventoryEntity.getTransferToStoreNumber() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, inventoryEntity.getTransferToStoreNumber());
                }
                if (inventoryEntity.getRecipientName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, inventoryEntity.getRecipientName());
                }
                Long productItemsUpdated = DateConverter.dateToTimestamp(inventoryEntity.getProductItemsUpdated());
                if (productItemsUpdated == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, productItemsUpdated.longValue());
                }
                Long fixedEffectiveDate = DateConverter.dateToTimestamp(inventoryEntity.getFixedEffectiveDate());
                if (fixedEffectiveDate == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, fixedEffectiveDate.longValue());
                }
                Long syncDate = DateConverter.dateToTimestamp(inventoryEntity.getSyncDate());
                if (syncDate == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, syncDate.longValue());
                }
                Long dateCreated = DateConverter.dateToTimestamp(inventoryEntity.getDateCreated());
                if (dateCreated == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, dateCreated.longValue());
                }
                Long dateUpdated = DateConverter.dateToTimestamp(inventoryEntity.getDateUpdated());
                if (dateUpdated == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, dateUpdated.longValue());
                }
                if (inventoryEntity.getPosStatus() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, inventoryEntity.getPosStatus());
                }
                statement.bindLong(23, inventoryEntity.getSyncStatus());
                Long createdDate = DateConverter.dateToTimestamp(inventoryEntity.getCreatedDate());
                if (createdDate == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, createdDate.longValue());
                }
                Long updatedDate = DateConverter.dateToTimestamp(inventoryEntity.getUpdatedDate());
                if (updatedDate == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, updatedDate.longValue());
                }
                // Position 26 is the WHERE key; binding the same key as position 1 keeps the row's
                // identity while every other column is overwritten.
                statement.bindString(26, inventoryEntity.getKey());
            }
        };
        // Bulk status statement: the first placeholder is the new syncStatus and the second the
        // status being matched, the order deleteOldReports follows when binding.
        this.syncStatusUpdateQuery = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE `Inventory` SET `syncStatus`=? WHERE `syncStatus`=?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Takes the entity as Object from the ReportSyncDao signature, casts it and forwards to
     * deleteItem; any other type throws ClassCastException.
     */
    @Override
    public Object delete(Object inventoryEntity, Continuation continuation) {
        return deleteItem((InventoryEntity) inventoryEntity, continuation);
    }

    /**
     * Same bridge for insert, forwarding to insertItem and its replace-on-conflict behaviour.
     */
    @Override
    public Object insert(Object inventoryEntity, Continuation continuation) {
        return insertItem((InventoryEntity) inventoryEntity, continuation);
    }

    /**
     * Looks up one inventory row by tenant, store and key. The arguments are bound on the calling
     * thread, then the cursor work runs inside CoroutinesRoom.execute; the result is an
     * InventoryEntity, or null when no row matches.
     */
    @Override
    public Object getByKey(String tenantId, String storeNumber, String key, Continuation continuation) {
        // Takes a query object from Room's pool with room for three arguments; it is given back by
        // the finally block inside call.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `Inventory` WHERE `tenantId`=? AND `storeNumber`=? AND `key`=?", 3);
        // Argument positions follow the placeholders in the WHERE clause: tenantId first,
        // storeNumber second, key third.
        acquire.bindString(1, tenantId);
        acquire.bindString(2, storeNumber);
        acquire.bindString(3, key);
        // Cancellation signal passed to CoroutinesRoom.execute so a cancelled caller can cancel
        // the pending read.
        final CancellationSignal byListCancellationSignal = DBUtil.createCancellationSignal();
        // The false argument means no transaction is opened for this read; the callable's return
        // value becomes the result delivered through the continuation.
        return CoroutinesRoom.execute(this.db, false, byListCancellationSignal, new Callable<InventoryEntity>() {
            @Override
            public InventoryEntity call() {
                // The cursor is opened without being copied first (third argument false) and is
                // closed in the finally block whether or not mapping succeeds.
                Cursor query = DBUtil.query(InventoryDaoImpl.this.db, acquire, false, null);
                InventoryEntity inventoryEntity;
                try {
                    // Column positions are resolved by name once before any row is read;
                    // getColumnIndexOrThrow throws when a name is missing from the result, so a
                    // table lacking any of these 25 columns fails here.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "inventoryTemplateKey");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "tenantId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "storeNumber");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "origin");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "deadlineDate");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "uploadDate");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "uploadReminderDate");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "cutoffDate");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "productType");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "feature");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "reportDate");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "transferToDistId");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "transferToStoreNumber");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "recipientName");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "productItemsUpdated");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "fixedEffectiveDate");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "syncDate");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "dateCreated");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "dateUpdated");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "posStatus");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "updatedDate");
                    // Only the first row is mapped; if the three filters matched more than one
                    // row, the rest are ignored.
                    if (query.moveToFirst()) {
                        String key = query.getString(columnIndexOrThrow);
                        // Nullable text columns are tested with isNull first so a stored NULL
                        // comes back as Java null.
                        String inventoryTemplateKey = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String tenantId = query.getString(columnIndexOrThrow3);
                        String storeNumber = query.getString(columnIndexOrThrow4);
                        // type is read as a primitive int with no null check, matching how the
                        // binders always write it.
                        int type = query.getInt(columnIndexOrThrow5);
                        String origin = query.getString(columnIndexOrThrow6);
                        // Timestamps go back through DateConverter, with a NULL column passed to
                        // it as null. deadlineDate is required: a null result stops the whole read
                        // with IllegalStateException rather than building a partial entity.
                        Date deadlineDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow7) ? null : Long.valueOf(query.getLong(columnIndexOrThrow7)));
                        if (deadlineDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        // uploadDate and uploadReminderDate may stay null and go into the entity
                        // unchanged.
                        Date uploadDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                        Date uploadReminderDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)));
                        // cutoffDate is required in the same way as deadlineDate.
                        Date cutoffDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                        if (cutoffDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        String productType = query.getString(columnIndexOrThrow11);
                        String feature = query.getString(columnIndexOrThrow12);
                        Date reportDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13)));
                        // transferToDistId is boxed only when the column holds a value, so NULL
                        // stays null.
                        Integer transferToDistId = query.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow14));
                        String transferToStoreNumber = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String recipientName = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        Date productItemsUpdated = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow17) ? null : Long.valueOf(query.getLong(columnIndexOrThrow17)));
                        Date fixedEffectiveDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow18) ? null : Long.valueOf(query.getLong(columnIndexOrThrow18)));
                        Date syncDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query.getLong(columnIndexOrThrow19)));
                        Date dateCreated = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query.getLong(columnIndexOrThrow20)));
                        // dateCreated, dateUpdated, createdDate and updatedDate are all required;
                        // any one of them null aborts the read with the same
                        // IllegalStateException.
                        if (dateCreated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Date dateUpdated = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow21) ? null : Long.valueOf(query.getLong(columnIndexOrThrow21)));
                        if (dateUpdated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        String posStatus = query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22);
                        int syncStatus = query.getInt(columnIndexOrThrow23);
                        Date createdDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow24) ? null : Long.valueOf(query.getLong(columnIndexOrThrow24)));
                        if (createdDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Date updatedDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow25) ? null : Long.valueOf(query.getLong(columnIndexOrThrow25)));
                        if (updatedDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        // Constructor arguments follow the table's column order, the same order
                        // the binders use; changing the entity's parameter order means changing
                        // every one of these calls.
                        inventoryEntity = new InventoryEntity(key, inventoryTemplateKey, tenantId, storeNumber, type, origin, deadlineDate, uploadDate, uploadReminderDate, cutoffDate,
                                productType, feature, reportDate, transferToDistId, transferToStoreNumber, recipientName, productItemsUpdated, fixedEffectiveDate, syncDate, dateCreated,
                                dateUpdated, posStatus, syncStatus, createdDate, updatedDate);
                    } else {
                        // A missing row yields null rather than an exception, so callers must
                        // handle an absent record.
                        inventoryEntity = null;
                    }
                } finally {
                    // The cursor is closed before the pooled query is released, on both the normal
                    // and the exception path.
                    query.close();
                    acquire.release();
                }
                return inventoryEntity;
            }
        }, continuation);
    }

    /**
     * Collects every row of one tenant and store whose syncStatus is exactly 2, in the order
     * SQLite returns them; the result is an empty list, not null, when nothing matches.
     */
    @Override
    public Object getInventoriesToPost(String tenantId, String storeNumber, Continuation continuation) {
        // The status value 2 is fixed in the SQL text, so only tenantId and storeNumber are bound,
        // giving two arguments.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `Inventory` WHERE `tenantId`=? AND `storeNumber`=? AND `syncStatus`=2", 2);
        acquire.bindString(1, tenantId);
        acquire.bindString(2, storeNumber);
        final CancellationSignal byListCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.db, false, byListCancellationSignal, new Callable<List<InventoryEntity>>() {
            @Override
            public List<InventoryEntity> call() {
                Cursor query = DBUtil.query(InventoryDaoImpl.this.db, acquire, false, null);
                List<InventoryEntity> list;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "inventoryTemplateKey");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "tenantId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "storeNumber");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "origin");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "deadlineDate");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "uploadDate");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "uploadReminderDate");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "cutoffDate");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "productType");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "feature");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "reportDate");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "transferToDistId");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "transferToStoreNumber");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "recipientName");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "productItemsUpdated");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "fixedEffectiveDate");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "syncDate");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "dateCreated");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "dateUpdated");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "posStatus");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "updatedDate");
                    // The list is presized to the cursor's row count, e.g. three matching rows
                    // give capacity 3, so appends never have to grow it.
                    list = new ArrayList<>(query.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and the loop runs zero times on an empty result.
                    while (query.moveToNext()) {
                        String key = query.getString(columnIndexOrThrow);
                        String inventoryTemplateKey = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String tenantId = query.getString(columnIndexOrThrow3);
                        String storeNumber = query.getString(columnIndexOrThrow4);
                        int type = query.getInt(columnIndexOrThrow5);
                        String origin = query.getString(columnIndexOrThrow6);
                        Date deadlineDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow7) ? null : Long.valueOf(query.getLong(columnIndexOrThrow7)));
                        if (deadlineDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Date uploadDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                        Date uploadReminderDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)));
                        Date cutoffDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                        if (cutoffDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        String productType = query.getString(columnIndexOrThrow11);
                        String feature = query.getString(columnIndexOrThrow12);
                        Date reportDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13)));
                        Integer transferToDistId = query.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow14));
                        String transferToStoreNumber = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String recipientName = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        Date productItemsUpdated = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow17) ? null : Long.valueOf(query.getLong(columnIndexOrThrow17)));
                        Date fixedEffectiveDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow18) ? null : Long.valueOf(query.getLong(columnIndexOrThrow18)));
                        Date syncDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query.getLong(columnIndexOrThrow19)));
                        Date dateCreated = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query.getLong(columnIndexOrThrow20)));
                        if (dateCreated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Date dateUpdated = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow21) ? null : Long.valueOf(query.getLong(columnIndexOrThrow21)));
                        if (dateUpdated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        String posStatus = query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22);
                        int syncStatus = query.getInt(columnIndexOrThrow23);
                        Date createdDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow24) ? null : Long.valueOf(query.getLong(columnIndexOrThrow24)));
                        if (createdDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Date updatedDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow25) ? null : Long.valueOf(query.getLong(columnIndexOrThrow25)));
                        if (updatedDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        // Each row becomes a new InventoryEntity; a required date missing in any
                        // row throws and discards the rows already collected.
                        list.add(new InventoryEntity(key, inventoryTemplateKey, tenantId, storeNumber, type, origin, deadlineDate, uploadDate, uploadReminderDate, cutoffDate,
                                productType, feature, reportDate, transferToDistId, transferToStoreNumber, recipientName, productItemsUpdated, fixedEffectiveDate, syncDate, dateCreated,
                                dateUpdated, posStatus, syncStatus, createdDate, updatedDate));
                    }
                } finally {
                    // Same cleanup order as getByKey: the cursor is closed first, then the pooled
                    // query is returned.
                    query.close();
                    acquire.release();
                }
                return list;
            }
        }, continuation);
    }

    /** Moves every row whose sync status is {@code fromStatus} to {@code toStatus}. */
    @Override
    public Object deleteOldReports(final int fromStatus, final int toStatus, Continuation continuation) {
        // Runs as a write (true) and opens its own transaction. The statement has no tenant or
        // store filter, so matching rows of every tenant change. Example: fromStatus 3 and
        // toStatus 0 set syncStatus to 0 on every row that held 3 and leave all other rows alone;
        // equal values change nothing visible.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in the outer finally, so it goes
                // back to the holder even when the update throws.
                SupportSQLiteStatement acquire = InventoryDaoImpl.this.syncStatusUpdateQuery.acquire();
                // Position 1 is the SET value and position 2 the WHERE value; swapping the two
                // binds would move rows in the opposite direction.
                acquire.bindLong(1, toStatus);
                acquire.bindLong(2, fromStatus);
                try {
                    // Explicit transaction around the single update; without
                    // setTransactionSuccessful the later endTransaction rolls it back.
                    InventoryDaoImpl.this.db.beginTransaction();
                    try {
                        // The affected-row count is dropped, so the call reports no number of
                        // changed rows; zero matches is not an error.
                        acquire.executeUpdateDelete();
                        // Marked successful only after the update returns, so an exception from
                        // executeUpdateDelete skips this line and the change is rolled back.
                        InventoryDaoImpl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // Ends the transaction on every path, committing only if the line above
                        // was reached.
                        InventoryDaoImpl.this.db.endTransaction();
                    }
                } finally {
                    // Gives the statement back to the shared holder after the transaction has
                    // ended, whatever happened inside.
                    InventoryDaoImpl.this.syncStatusUpdateQuery.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Finds rows of one tenant and store for a template key and report date, returning a possibly
     * empty list. The date is compared as the stored long timestamp, so only rows with exactly the
     * same value match.
     */
    @Override
    public Object getByReportDate(String tenantId, String storeNumber, String inventoryTemplateKey, Date reportDate, Continuation continuation) {
        // The alias i qualifies only tenantId and storeNumber; the other two columns resolve to
        // the same single table anyway.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `Inventory` i WHERE i.`tenantId`=? AND i.`storeNumber`=? AND `inventoryTemplateKey`=? AND `reportDate`=?", 4);
        acquire.bindString(1, tenantId);
        acquire.bindString(2, storeNumber);
        acquire.bindString(3, inventoryTemplateKey);
        // The Date goes through the same DateConverter used when writing, so equal Dates give
        // equal timestamps and can match.
        Long reportTimestamp = DateConverter.dateToTimestamp(reportDate);
        // If the conversion gives null, the fourth argument is bound as NULL; in SQL, reportDate =
        // NULL is never true, so the query then returns an empty list.
        if (reportTimestamp == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindLong(4, reportTimestamp.longValue());
        }
        // Created before the callable and handed to CoroutinesRoom.execute, as in the other read
        // methods.
        final CancellationSignal byListCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.db, false, byListCancellationSignal, new Callable<List<InventoryEntity>>() {
            @Override
            public List<InventoryEntity> call() {
                Cursor query = DBUtil.query(InventoryDaoImpl.this.db, acquire, false, null);
                List<InventoryEntity> list;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "inventoryTemplateKey");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "tenantId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "storeNumber");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "origin");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "deadlineDate");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "uploadDate");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "uploadReminderDate");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "cutoffDate");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "productType");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "feature");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "reportDate");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "transferToDistId");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "transferToStoreNumber");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "recipientName");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "productItemsUpdated");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "fixedEffectiveDate");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "syncDate");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "dateCreated");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "dateUpdated");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "posStatus");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "updatedDate");
                    list = new ArrayList<>(query.getCount());
                    // Each matched row is mapped exactly as in getInventoriesToPost, including the
                    // IllegalStateException for missing required dates.
                    while (query.moveToNext()) {
                        String key = query.getString(columnIndexOrThrow);
                        String inventoryTemplateKey = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String tenantId = query.getString(columnIndexOrThrow3);
                        String storeNumber = query.getString(columnIndexOrThrow4);
                        int type = query.getInt(columnIndexOrThrow5);
                        String origin = query.getString(columnIndexOrThrow6);
                        Date deadlineDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow7) ? null : Long.valueOf(query.getLong(columnIndexOrThrow7)));
                        if (deadlineDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Date uploadDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                        Date uploadReminderDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)));
                        Date cutoffDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                        if (cutoffDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        String productType = query.getString(columnIndexOrThrow11);
                        String feature = query.getString(columnIndexOrThrow12);
                        Date reportDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13)));
                        Integer transferToDistId = query.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow14));
                        String transferToStoreNumber = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String recipientName = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        Date productItemsUpdated = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow17) ? null : Long.valueOf(query.getLong(columnIndexOrThrow17)));
                        Date fixedEffectiveDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow18) ? null : Long.valueOf(query.getLong(columnIndexOrThrow18)));
                        Date syncDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query.getLong(columnIndexOrThrow19)));
                        Date dateCreated = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query.getLong(columnIndexOrThrow20)));
                        if (dateCreated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Date dateUpdated = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow21) ? null : Long.valueOf(query.getLong(columnIndexOrThrow21)));
                        if (dateUpdated == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        String posStatus = query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22);
                        int syncStatus = query.getInt(columnIndexOrThrow23);
                        Date createdDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow24) ? null : Long.valueOf(query.getLong(columnIndexOrThrow24)));
                        if (createdDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Date updatedDate = DateConverter.timestampToDate(query.isNull(columnIndexOrThrow25) ? null : Long.valueOf(query.getLong(columnIndexOrThrow25)));
                        if (updatedDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        list.add(new InventoryEntity(key, inventoryTemplateKey, tenantId, storeNumber, type, origin, deadlineDate, uploadDate, uploadReminderDate, cutoffDate,
                                productType, feature, reportDate, transferToDistId, transferToStoreNumber, recipientName, productItemsUpdated, fixedEffectiveDate, syncDate, dateCreated,
                                dateUpdated, posStatus, syncStatus, createdDate, updatedDate));
                    }
                } finally {
                    // Same cleanup order as the other reads: the cursor closes first, then the
                    // pooled query with its bound timestamp goes back to Room.
                    query.close();
                    acquire.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * Removes the row carrying the entity's key inside a write transaction; only key is consulted,
     * and a key with no row leaves the table unchanged.
     */
    public Object deleteItem(final InventoryEntity inventoryEntity, Continuation continuation) {
        // The true argument selects Room's transaction path for this call, as in the other write
        // methods.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The transaction begins inside the callable, so it is on the same thread where
                // the adapter's statement executes.
                InventoryDaoImpl.this.db.beginTransaction();
                try {
                    // handle binds the key into the DELETE, executes it and releases the
                    // statement; the row count it returns is not used here.
                    InventoryDaoImpl.this.deleteAdapter.handle(inventoryEntity);
                    // Reached only if the delete did not throw; otherwise endTransaction rolls the
                    // delete back.
                    InventoryDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ends the transaction on every path, committing only when it was marked
                    // successful.
                    InventoryDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes the entity with INSERT OR REPLACE inside a transaction, so saving an entity whose key
     * already exists overwrites that row instead of failing.
     */
    public Object insertItem(final InventoryEntity inventoryEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                InventoryDaoImpl.this.db.beginTransaction();
                try {
                    // insert acquires the replace statement, binds all 25 columns through
                    // bindInsert, executes it and releases it; the new rowid is not passed back to
                    // the caller.
                    InventoryDaoImpl.this.insertionAdapter.insert(inventoryEntity);
                    // Reached only if the insert did not throw, for example on a null required
                    // string; otherwise the transaction is rolled back.
                    InventoryDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ends the transaction on every path, committing only when
                    // setTransactionSuccessful ran.
                    InventoryDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }
}
