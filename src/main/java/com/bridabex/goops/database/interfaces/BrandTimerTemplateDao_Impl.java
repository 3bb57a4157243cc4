/*
 * Maps BrandTimerTemplate objects to and from rows of the BrandTimerTemplate SQLite table through
 * Room. The constructor builds four statement adapters that share one database handle: two inserts
 * that differ only in how they handle conflicts, and a delete and an update that both match on id
 * plus tenantId. Each write method wraps one adapter call in a transaction that commits only when
 * the call returns normally. Each read method binds its arguments into a pooled query and turns
 * each cursor row, column by column, into a new entity; it then closes the cursor and releases the
 * query in a finally block. Booleans are stored as 0/1 integers, and enums and dates go through
 * EnumConverters and DateTimeConverters, so column order and converter choice must match between
 * the bind methods and the readers.
 */
package com.bridabex.goops.database.interfaces;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.BrandTimerTemplate;
import com.bridabex.goops.database.entity.LockingActionAllowed;
import com.bridabex.goops.database.entity.PrintingBehavior;
import com.bridabex.goops.typeconverters.DateTimeConverters;
import com.bridabex.goops.typeconverters.EnumConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO over one RoomDatabase. Every public method runs on the calling thread and checks
 * first that it is not inside a suspending transaction, so callers are expected to keep it off
 * threads where blocking database work is not allowed.
 */
public final class BrandTimerTemplateDao_Impl extends BrandTimerTemplateDao {
    /**
     * Database handle shared by every adapter and query method here; transactions begin and end
     * through it, and cursors are opened against it.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter that uses INSERT OR REPLACE. If an incoming row conflicts with an existing
     * one on a uniqueness constraint, the existing row is removed and replaced rather than raising
     * an error. Used by insertAll and the single-entity insert.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Insert adapter that uses INSERT OR ABORT. A constraint conflict throws instead of
     * overwriting, and because the caller runs it inside a transaction that is never marked
     * successful in that case, rows already inserted in the same call are rolled back as well.
     * Used only by the varargs insert.
     */
    private final EntityInsertionAdapter insertAbortAdapter;

    /**
     * Delete adapter that matches rows on id and tenantId together. Only those two fields of the
     * passed entity are read.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Update adapter that rewrites every column of the row matched on id and tenantId, using
     * UPDATE OR ABORT so a constraint violation throws.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Builds all four adapters up front. Each adapter caches its SQL text from createQuery and
     * reuses compiled statements, so the column lists and bind positions below must stay in step
     * with each other and with the BrandTimerTemplate table schema.
     */
    public BrandTimerTemplateDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Anonymous adapter whose bind method copies one entity into the 35 placeholders of the
        // REPLACE insert.
        this.insertAdapter = new EntityInsertionAdapter<BrandTimerTemplate>(database) {
            @Override
            protected String createQuery() {
                // Lists 35 columns and 35 placeholders in the same order. Bind index N in bind()
                // fills the Nth column named here; for example, index 14 is duration and index 33
                // is tenantId. Adding a column means adding it here, in the bind methods, and in
                // every reader.
                return "INSERT OR REPLACE INTO `BrandTimerTemplate` (`id`,`templateName`,`templateNameFR`,`templateNameES`,`endActionMessage`,`endActionMessageFR`,`endActionMessageES`,`displayNameTemplate`,`displayNameTemplateFR`,`displayNameTemplateES`,`endActionMessageTemplate`,`endActionMessageTemplateFR`,`endActionMessageTemplateES`,`duration`,`isRemoved`,`startActionMessage`,`notificationType`,`locked`,`readOnly`,`imageId`,`soundId`,`imageUrl`,`printLabelByDefault`,`printingBehavior`,`lockingActionAllowed`,`isPinned`,`notifyOnAllDevices`,`allowEditingNotifyOnAllDevices`,`isTemp`,`menuItemName`,`labelTemplateId`,`isPortalTemplate`,`tenantId`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills positions 1 to 35 in column order. Nullable reference fields get an explicit
            // NULL, booleans become 1 or 0, and enums and dates are turned into integers by the
            // converter objects before binding.
            protected void bind(SupportSQLiteStatement stmt, BrandTimerTemplate value) {
                // id and templateName are bound directly with no null branch, so the entity is
                // expected to always supply non-null values for these two columns.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getTemplateName());
                // Pattern repeated for each nullable text column: a null getter result binds SQL
                // NULL; otherwise the string is bound as is. An empty string is kept as an empty
                // string, not turned into NULL.
                if (value.getTemplateNameFR() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTemplateNameFR());
                }
                if (value.getTemplateNameES() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTemplateNameES());
                }
                if (value.getEndActionMessage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEndActionMessage());
                }
                if (value.getEndActionMessageFR() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEndActionMessageFR());
                }
                if (value.getEndActionMessageES() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEndActionMessageES());
                }
                if (value.getDisplayNameTemplate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDisplayNameTemplate());
                }
                if (value.getDisplayNameTemplateFR() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDisplayNameTemplateFR());
                }
                if (value.getDisplayNameTemplateES() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDisplayNameTemplateES());
                }
                if (value.getEndActionMessageTemplate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getEndActionMessageTemplate());
                }
                if (value.getEndActionMessageTemplateFR() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getEndActionMessageTemplateFR());
                }
                if (value.getEndActionMessageTemplateES() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getEndActionMessageTemplateES());
                }
                // duration is a primitive read from the entity and bound as a 64-bit integer, so
                // it has no null case.
                stmt.bindLong(14, value.getDuration());
                // Primitive boolean stored as an integer: true binds 1 and false binds 0. The
                // readers turn any non-zero value back into true.
                final int _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(15, _tmp);
                if (value.getStartActionMessage() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getStartActionMessage());
                }
                // notificationType is a nullable Integer; null is kept as SQL NULL rather than
                // collapsed to 0, so the reader can tell an absent type from type 0.
                if (value.getNotificationType() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getNotificationType());
                }
                // locked is a nullable Boolean, giving three states: null binds NULL, true binds
                // 1, false binds 0. The getter is called again inside the ternary after the null
                // test, so it must return the same value both times.
                final Integer _tmp_1 = value.getLocked() == null ? null : (value.getLocked() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_1);
                }
                // readOnly is bound from a primitive boolean, so unlike locked it never stores
                // NULL.
                final int _tmp_2 = value.getReadOnly() ? 1 : 0;
                stmt.bindLong(19, _tmp_2);
                if (value.getImageId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getImageId());
                }
                if (value.getSoundId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getSoundId());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getImageUrl());
                }
                final int _tmp_3 = value.getPrintLabelByDefault() ? 1 : 0;
                stmt.bindLong(23, _tmp_3);
                // printingBehavior goes through the enum converter into a primitive int with no
                // null branch, so this column always receives a number here. The reader, by
                // contrast, passes a possibly-null Integer back to the converter.
                final int _tmp_4 = EnumConverters.INSTANCE.printingBehaviorToInt(value.getPrintingBehavior());
                stmt.bindLong(24, _tmp_4);
                // lockingActionAllowed converts to a nullable Integer; when the converter returns
                // null, the column gets SQL NULL.
                final Integer _tmp_5 = EnumConverters.INSTANCE.lockingActionAllowedToInt(value.getLockingActionAllowed());
                if (_tmp_5 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, _tmp_5);
                }
                // isPinned and allowEditingNotifyOnAllDevices below follow the same three-state
                // mapping as locked: null, 1, or 0.
                final Integer _tmp_6 = value.isPinned() == null ? null : (value.isPinned() ? 1 : 0);
                if (_tmp_6 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, _tmp_6);
                }
                // notifyOnAllDevices, isTemp and isPortalTemplate are primitive booleans and
                // always store 1 or 0.
                final int _tmp_7 = value.getNotifyOnAllDevices() ? 1 : 0;
                stmt.bindLong(27, _tmp_7);
                final Integer _tmp_8 = value.getAllowEditingNotifyOnAllDevices() == null ? null : (value.getAllowEditingNotifyOnAllDevices() ? 1 : 0);
                if (_tmp_8 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, _tmp_8);
                }
                final int _tmp_9 = value.isTemp() ? 1 : 0;
                stmt.bindLong(29, _tmp_9);
                if (value.getMenuItemName() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getMenuItemName());
                }
                if (value.getLabelTemplateId() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getLabelTemplateId());
                }
                final int _tmp_10 = value.isPortalTemplate() ? 1 : 0;
                stmt.bindLong(32, _tmp_10);
                // tenantId is bound without a null check; together with id it forms the key that
                // the delete and update statements match on.
                stmt.bindString(33, value.getTenantId());
                // Dates are turned into Long values by DateTimeConverters. Whatever that converter
                // returns for a given Date is stored, and a null result becomes SQL NULL. The
                // readers, however, reject a NULL date, so a row stored with a null createdDate or
                // updatedDate cannot be read back.
                final Long _tmp_11 = DateTimeConverters.INSTANCE.dateToLong(value.getCreatedDate());
                if (_tmp_11 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindLong(34, _tmp_11);
                }
                final Long _tmp_12 = DateTimeConverters.INSTANCE.dateToLong(value.getUpdatedDate());
                if (_tmp_12 == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindLong(35, _tmp_12);
                }
            }
        };
        // Same binding as insertAdapter, paired with INSERT OR ABORT. Only the conflict clause
        // differs, so any column change must be made in both adapters identically.
        this.insertAbortAdapter = new EntityInsertionAdapter<BrandTimerTemplate>(database) {
            @Override
            protected String createQuery() {
                // Identical column list and placeholder count to the REPLACE insert; only the OR
                // ABORT clause differs, so a duplicate key raises an exception instead of
                // overwriting.
                return "INSERT OR ABORT INTO `BrandTimerTemplate` (`id`,`templateName`,`templateNameFR`,`templateNameES`,`endActionMessage`,`endActionMessageFR`,`endActionMessageES`,`displayNameTemplate`,`displayNameTemplateFR`,`displayNameTemplateES`,`endActionMessageTemplate`,`endActionMessageTemplateFR`,`endActionMessageTemplateES`,`duration`,`isRemoved`,`startActionMessage`,`notificationType`,`locked`,`readOnly`,`imageId`,`soundId`,`imageUrl`,`printLabelByDefault`,`printingBehavior`,`lockingActionAllowed`,`isPinned`,`notifyOnAllDevices`,`allowEditingNotifyOnAllDevices`,`isTemp`,`menuItemName`,`labelTemplateId`,`isPortalTemplate`,`tenantId`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds positions 1 to 35 exactly as the REPLACE adapter does; see that bind method
            // for the null and boolean rules.
            protected void bind(SupportSQLiteStatement stmt, BrandTimerTemplate value) {
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getTemplateName());
                if (value.getTemplateNameFR() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTemplateNameFR());
                }
                if (value.getTemplateNameES() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTemplateNameES());
                }
                if (value.getEndActionMessage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEndActionMessage());
                }
                if (value.getEndActionMessageFR() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEndActionMessageFR());
                }
                if (value.getEndActionMessageES() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEndActionMessageES());
                }
                if (value.getDisplayNameTemplate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDisplayNameTemplate());
                }
                if (value.getDisplayNameTemplateFR() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDisplayNameTemplateFR());
                }
                if (value.getDisplayNameTemplateES() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDisplayNameTemplateES());
                }
                if (value.getEndActionMessageTemplate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getEndActionMessageTemplate());
                }
                if (value.getEndActionMessageTemplateFR() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getEndActionMessageTemplateFR());
                }
                if (value.getEndActionMessageTemplateES() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getEndActionMessageTemplateES());
                }
                stmt.bindLong(14, value.getDuration());
                final int _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(15, _tmp);
                if (value.getStartActionMessage() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getStartActionMessage());
                }
                if (value.getNotificationType() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getNotificationType());
                }
                final Integer _tmp_1 = value.getLocked() == null ? null : (value.getLocked() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_1);
                }
                final int _tmp_2 = value.getReadOnly() ? 1 : 0;
                stmt.bindLong(19, _tmp_2);
                if (value.getImageId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getImageId());
                }
                if (value.getSoundId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getSoundId());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getImageUrl());
                }
                final int _tmp_3 = value.getPrintLabelByDefault() ? 1 : 0;
                stmt.bindLong(23, _tmp_3);
                final int _tmp_4 = EnumConverters.INSTANCE.printingBehaviorToInt(value.getPrintingBehavior());
                stmt.bindLong(24, _tmp_4);
                final Integer _tmp_5 = EnumConverters.INSTANCE.lockingActionAllowedToInt(value.getLockingActionAllowed());
                if (_tmp_5 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, _tmp_5);
                }
                final Integer _tmp_6 = value.isPinned() == null ? null : (value.isPinned() ? 1 : 0);
                if (_tmp_6 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, _tmp_6);
                }
                final int _tmp_7 = value.getNotifyOnAllDevices() ? 1 : 0;
                stmt.bindLong(27, _tmp_7);
                final Integer _tmp_8 = value.getAllowEditingNotifyOnAllDevices() == null ? null : (value.getAllowEditingNotifyOnAllDevices() ? 1 : 0);
                if (_tmp_8 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, _tmp_8);
                }
                final int _tmp_9 = value.isTemp() ? 1 : 0;
                stmt.bindLong(29, _tmp_9);
                if (value.getMenuItemName() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getMenuItemName());
                }
                if (value.getLabelTemplateId() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getLabelTemplateId());
                }
                final int _tmp_10 = value.isPortalTemplate() ? 1 : 0;
                stmt.bindLong(32, _tmp_10);
                stmt.bindString(33, value.getTenantId());
                final Long _tmp_11 = DateTimeConverters.INSTANCE.dateToLong(value.getCreatedDate());
                if (_tmp_11 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindLong(34, _tmp_11);
                }
                final Long _tmp_12 = DateTimeConverters.INSTANCE.dateToLong(value.getUpdatedDate());
                if (_tmp_12 == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindLong(35, _tmp_12);
                }
            }
        };
        // Deletes by key only; no other field of the entity is consulted, so a stale copy of a
        // template still deletes the current row with the same id and tenant.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BrandTimerTemplate>(database) {
            @Override
            protected String createQuery() {
                // Both conditions must match: an entity with the right id but a different tenantId
                // deletes nothing. The tenantId comparison here has no NOCASE collation, unlike
                // the read queries.
                return "DELETE FROM `BrandTimerTemplate` WHERE `id` = ? AND `tenantId` = ?";
            }

            // Position 1 is id and position 2 is tenantId, matching the order of the WHERE clause.
            protected void bind(SupportSQLiteStatement stmt, BrandTimerTemplate value) {
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getTenantId());
            }
        };
        // Update adapter: rewrites all 35 columns of the matched row, then uses positions 36 and
        // 37 for the WHERE key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BrandTimerTemplate>(database) {
            @Override
            protected String createQuery() {
                // 37 placeholders in total: 35 in SET followed by 2 in WHERE. Since SET also
                // assigns id and tenantId from the same entity that supplies the WHERE values, the
                // key of the row is rewritten to itself. If no row matches, the statement changes
                // nothing and raises no error.
                return "UPDATE OR ABORT `BrandTimerTemplate` SET `id` = ?,`templateName` = ?,`templateNameFR` = ?,`templateNameES` = ?,`endActionMessage` = ?,`endActionMessageFR` = ?,`endActionMessageES` = ?,`displayNameTemplate` = ?,`displayNameTemplateFR` = ?,`displayNameTemplateES` = ?,`endActionMessageTemplate` = ?,`endActionMessageTemplateFR` = ?,`endActionMessageTemplateES` = ?,`duration` = ?,`isRemoved` = ?,`startActionMessage` = ?,`notificationType` = ?,`locked` = ?,`readOnly` = ?,`imageId` = ?,`soundId` = ?,`imageUrl` = ?,`printLabelByDefault` = ?,`printingBehavior` = ?,`lockingActionAllowed` = ?,`isPinned` = ?,`notifyOnAllDevices` = ?,`allowEditingNotifyOnAllDevices` = ?,`isTemp` = ?,`menuItemName` = ?,`labelTemplateId` = ?,`isPortalTemplate` = ?,`tenantId` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `id` = ? AND `tenantId` = ?";
            }

            // Positions 1 to 35 follow the insert binding exactly; only positions 36 and 37 are
            // extra.
            protected void bind(SupportSQLiteStatement stmt, BrandTimerTemplate value) {
                // Position 1 sets the id column, while position 36 below supplies the id used to
                // find the row. Both come from getId, so a row cannot be re-keyed through this
                // adapter.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getTemplateName());
                if (value.getTemplateNameFR() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTemplateNameFR());
                }
                if (value.getTemplateNameES() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTemplateNameES());
                }
                if (value.getEndActionMessage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEndActionMessage());
                }
                if (value.getEndActionMessageFR() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEndActionMessageFR());
                }
                if (value.getEndActionMessageES() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEndActionMessageES());
                }
                if (value.getDisplayNameTemplate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDisplayNameTemplate());
                }
                if (value.getDisplayNameTemplateFR() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDisplayNameTemplateFR());
                }
                if (value.getDisplayNameTemplateES() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDisplayNameTemplateES());
                }
                if (value.getEndActionMessageTemplate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getEndActionMessageTemplate());
                }
                if (value.getEndActionMessageTemplateFR() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getEndActionMessageTemplateFR());
                }
                if (value.getEndActionMessageTemplateES() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getEndActionMessageTemplateES());
                }
                stmt.bindLong(14, value.getDuration());
                final int _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(15, _tmp);
                if (value.getStartActionMessage() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getStartActionMessage());
                }
                if (value.getNotificationType() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getNotificationType());
                }
                final Integer _tmp_1 = value.getLocked() == null ? null : (value.getLocked() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_1);
                }
                final int _tmp_2 = value.getReadOnly() ? 1 : 0;
                stmt.bindLong(19, _tmp_2);
                if (value.getImageId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getImageId());
                }
                if (value.getSoundId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getSoundId());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getImageUrl());
                }
                final int _tmp_3 = value.getPrintLabelByDefault() ? 1 : 0;
                stmt.bindLong(23, _tmp_3);
                final int _tmp_4 = EnumConverters.INSTANCE.printingBehaviorToInt(value.getPrintingBehavior());
                stmt.bindLong(24, _tmp_4);
                final Integer _tmp_5 = EnumConverters.INSTANCE.lockingActionAllowedToInt(value.getLockingActionAllowed());
                if (_tmp_5 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, _tmp_5);
                }
                final Integer _tmp_6 = value.isPinned() == null ? null : (value.isPinned() ? 1 : 0);
                if (_tmp_6 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, _tmp_6);
                }
                final int _tmp_7 = value.getNotifyOnAllDevices() ? 1 : 0;
                stmt.bindLong(27, _tmp_7);
                final Integer _tmp_8 = value.getAllowEditingNotifyOnAllDevices() == null ? null : (value.getAllowEditingNotifyOnAllDevices() ? 1 : 0);
                if (_tmp_8 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, _tmp_8);
                }
                final int _tmp_9 = value.isTemp() ? 1 : 0;
                stmt.bindLong(29, _tmp_9);
                if (value.getMenuItemName() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getMenuItemName());
                }
                if (value.getLabelTemplateId() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getLabelTemplateId());
                }
                final int _tmp_10 = value.isPortalTemplate() ? 1 : 0;
                stmt.bindLong(32, _tmp_10);
                stmt.bindString(33, value.getTenantId());
                final Long _tmp_11 = DateTimeConverters.INSTANCE.dateToLong(value.getCreatedDate());
                if (_tmp_11 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindLong(34, _tmp_11);
                }
                final Long _tmp_12 = DateTimeConverters.INSTANCE.dateToLong(value.getUpdatedDate());
                if (_tmp_12 == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindLong(35, _tmp_12);
                }
                // WHERE key bound last, in the order id then tenantId, to match the clause text.
                // Changing the SET list shifts these indices, for example to 37 and 38 after
                // adding one column.
                stmt.bindString(36, value.getId());
                stmt.bindString(37, value.getTenantId());
            }
        };
    }

    /**
     * Returns an empty list because the only converters used, EnumConverters and
     * DateTimeConverters, are reached through their singleton INSTANCE fields rather than being
     * supplied by the database builder.
     */
    public static java.util.List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Loads every template of every tenant in one query without opening a transaction, unlike get
     * and getAll. The list keeps the order in which the cursor returns rows, which the query does
     * not constrain with ORDER BY.
     */
    @Override
    public List<BrandTimerTemplate> findAll() {
        final String _sql = "SELECT * FROM BrandTimerTemplate";
        // Takes a query object with zero bind arguments from Room's shared pool; it must be
        // released in the finally block so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Must run before the cursor opens, so misuse is detected before any database work is
        // done.
        __db.assertNotSuspendingTransaction();
        // Opens the cursor directly against the database, without copying it into memory and
        // without a cancellation signal; the finally block below owns closing it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop, so each row reads by
            // index. This also makes the reader independent of the physical column order that
            // SELECT * happens to produce.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndex(_cursor, "templateName");
            final int _cursorIndexOfTemplateNameFR = CursorUtil.getColumnIndex(_cursor, "templateNameFR");
            final int _cursorIndexOfTemplateNameES = CursorUtil.getColumnIndex(_cursor, "templateNameES");
            final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndex(_cursor, "endActionMessage");
            final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndex(_cursor, "endActionMessageFR");
            final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndex(_cursor, "endActionMessageES");
            final int _cursorIndexOfDisplayNameTemplate = CursorUtil.getColumnIndex(_cursor, "displayNameTemplate");
            final int _cursorIndexOfDisplayNameTemplateFR = CursorUtil.getColumnIndex(_cursor, "displayNameTemplateFR");
            final int _cursorIndexOfDisplayNameTemplateES = CursorUtil.getColumnIndex(_cursor, "displayNameTemplateES");
            final int _cursorIndexOfEndActionMessageTemplate = CursorUtil.getColumnIndex(_cursor, "endActionMessageTemplate");
            final int _cursorIndexOfEndActionMessageTemplateFR = CursorUtil.getColumnIndex(_cursor, "endActionMessageTemplateFR");
            final int _cursorIndexOfEndActionMessageTemplateES = CursorUtil.getColumnIndex(_cursor, "endActionMessageTemplateES");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
            final int _cursorIndexOfStartActionMessage = CursorUtil.getColumnIndex(_cursor, "startActionMessage");
            final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndex(_cursor, "notificationType");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndex(_cursor, "locked");
            final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndex(_cursor, "readOnly");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "imageId");
            final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "soundId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
            final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndex(_cursor, "printLabelByDefault");
            final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndex(_cursor, "printingBehavior");
            final int _cursorIndexOfLockingActionAllowed = CursorUtil.getColumnIndex(_cursor, "lockingActionAllowed");
            final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndex(_cursor, "isPinned");
            final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndex(_cursor, "notifyOnAllDevices");
            final int _cursorIndexOfAllowEditingNotifyOnAllDevices = CursorUtil.getColumnIndex(_cursor, "allowEditingNotifyOnAllDevices");
            final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndex(_cursor, "isTemp");
            final int _cursorIndexOfMenuItemName = CursorUtil.getColumnIndex(_cursor, "menuItemName");
            final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndex(_cursor, "labelTemplateId");
            final int _cursorIndexOfIsPortalTemplate = CursorUtil.getColumnIndex(_cursor, "isPortalTemplate");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndex(_cursor, "tenantId");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
            // Pre-sizes the list to the cursor's row count. An empty table yields an empty list,
            // never null.
            final List<BrandTimerTemplate> _result = new ArrayList<BrandTimerTemplate>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop body runs exactly once per row
            // and not at all for an empty result.
            while (_cursor.moveToNext()) {
                final BrandTimerTemplate _item;
                final String _tmpId;
                // id and templateName are read without an isNull test, mirroring the insert side,
                // which never binds NULL for them.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTemplateName;
                _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
                final String _tmpTemplateNameFR;
                // For each nullable text column, the NULL check runs first so a NULL column
                // becomes a Java null rather than whatever getString would produce.
                if (_cursor.isNull(_cursorIndexOfTemplateNameFR)) {
                    _tmpTemplateNameFR = null;
                } else {
                    _tmpTemplateNameFR = _cursor.getString(_cursorIndexOfTemplateNameFR);
                }
                final String _tmpTemplateNameES;
                if (_cursor.isNull(_cursorIndexOfTemplateNameES)) {
                    _tmpTemplateNameES = null;
                } else {
                    _tmpTemplateNameES = _cursor.getString(_cursorIndexOfTemplateNameES);
                }
                final String _tmpEndActionMessage;
                if (_cursor.isNull(_cursorIndexOfEndActionMessage)) {
                    _tmpEndActionMessage = null;
                } else {
                    _tmpEndActionMessage = _cursor.getString(_cursorIndexOfEndActionMessage);
                }
                final String _tmpEndActionMessageFR;
                if (_cursor.isNull(_cursorIndexOfEndActionMessageFR)) {
                    _tmpEndActionMessageFR = null;
                } else {
                    _tmpEndActionMessageFR = _cursor.getString(_cursorIndexOfEndActionMessageFR);
                }
                final String _tmpEndActionMessageES;
                if (_cursor.isNull(_cursorIndexOfEndActionMessageES)) {
                    _tmpEndActionMessageES = null;
                } else {
                    _tmpEndActionMessageES = _cursor.getString(_cursorIndexOfEndActionMessageES);
                }
                final String _tmpDisplayNameTemplate;
                if (_cursor.isNull(_cursorIndexOfDisplayNameTemplate)) {
                    _tmpDisplayNameTemplate = null;
                } else {
                    _tmpDisplayNameTemplate = _cursor.getString(_cursorIndexOfDisplayNameTemplate);
                }
                final String _tmpDisplayNameTemplateFR;
                if (_cursor.isNull(_cursorIndexOfDisplayNameTemplateFR)) {
                    _tmpDisplayNameTemplateFR = null;
                } else {
                    _tmpDisplayNameTemplateFR = _cursor.getString(_cursorIndexOfDisplayNameTemplateFR);
                }
                final String _tmpDisplayNameTemplateES;
                if (_cursor.isNull(_cursorIndexOfDisplayNameTemplateES)) {
                    _tmpDisplayNameTemplateES = null;
                } else {
                    _tmpDisplayNameTemplateES = _cursor.getString(_cursorIndexOfDisplayNameTemplateES);
                }
                final String _tmpEndActionMessageTemplate;
                if (_cursor.isNull(_cursorIndexOfEndActionMessageTemplate)) {
                    _tmpEndActionMessageTemplate = null;
                } else {
                    _tmpEndActionMessageTemplate = _cursor.getString(_cursorIndexOfEndActionMessageTemplate);
                }
                final String _tmpEndActionMessageTemplateFR;
                if (_cursor.isNull(_cursorIndexOfEndActionMessageTemplateFR)) {
                    _tmpEndActionMessageTemplateFR = null;
                } else {
                    _tmpEndActionMessageTemplateFR = _cursor.getString(_cursorIndexOfEndActionMessageTemplateFR);
                }
                final String _tmpEndActionMessageTemplateES;
                if (_cursor.isNull(_cursorIndexOfEndActionMessageTemplateES)) {
                    _tmpEndActionMessageTemplateES = null;
                } else {
                    _tmpEndActionMessageTemplateES = _cursor.getString(_cursorIndexOfEndActionMessageTemplateES);
                }
                final int _tmpDuration;
                // duration and the primitive boolean flags are read with getInt and no null
                // branch, matching the insert side, which always binds a number for them.
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final boolean _tmpIsRemoved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                // Any non-zero integer maps to true; for example, a stored 1 or 2 gives true, and
                // only 0 gives false.
                _tmpIsRemoved = _tmp != 0;
                final String _tmpStartActionMessage;
                if (_cursor.isNull(_cursorIndexOfStartActionMessage)) {
                    _tmpStartActionMessage = null;
                } else {
                    _tmpStartActionMessage = _cursor.getString(_cursorIndexOfStartActionMessage);
                }
                final Integer _tmpNotificationType;
                if (_cursor.isNull(_cursorIndexOfNotificationType)) {
                    _tmpNotificationType = null;
                } else {
                    _tmpNotificationType = _cursor.getInt(_cursorIndexOfNotificationType);
                }
                // Rebuilds the three-state Boolean in two steps: NULL becomes a null Integer, then
                // a null Integer becomes a null Boolean, otherwise non-zero becomes true. A stored
                // 0 therefore reads back as false, not null.
                final Boolean _tmpLocked;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLocked)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
                }
                if (_tmp_1 == null) {
                    _tmpLocked = null;
                } else {
                    _tmpLocked = _tmp_1 != 0;
                }
                final boolean _tmpReadOnly;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfReadOnly);
                _tmpReadOnly = _tmp_2 != 0;
                final String _tmpImageId;
                if (_cursor.isNull(_cursorIndexOfImageId)) {
                    _tmpImageId = null;
                } else {
                    _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
                }
                final String _tmpSoundId;
                if (_cursor.isNull(_cursorIndexOfSoundId)) {
                    _tmpSoundId = null;
                } else {
                    _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final boolean _tmpPrintLabelByDefault;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfPrintLabelByDefault);
                _tmpPrintLabelByDefault = _tmp_3 != 0;
                // The enum integer is read as a nullable Integer and handed to the converter even
                // when it is null, so the converter decides what a NULL printingBehavior turns
                // into.
                final PrintingBehavior _tmpPrintingBehavior;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
                }
                // The result goes straight into the constructor below; no default is applied here
                // if the converter returns null.
                _tmpPrintingBehavior = EnumConverters.INSTANCE.intToPrintingBehavior(_tmp_4);
                final LockingActionAllowed _tmpLockingActionAllowed;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfLockingActionAllowed)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfLockingActionAllowed);
                }
                _tmpLockingActionAllowed = EnumConverters.INSTANCE.intToLockingActionAllowed(_tmp_5);
                final Boolean _tmpIsPinned;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfIsPinned)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfIsPinned);
                }
                if (_tmp_6 == null) {
                    _tmpIsPinned = null;
                } else {
                    _tmpIsPinned = _tmp_6 != 0;
                }
                final boolean _tmpNotifyOnAllDevices;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfNotifyOnAllDevices);
                _tmpNotifyOnAllDevices = _tmp_7 != 0;
                final Boolean _tmpAllowEditingNotifyOnAllDevices;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfAllowEditingNotifyOnAllDevices)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfAllowEditingNotifyOnAllDevices);
                }
                if (_tmp_8 == null) {
                    _tmpAllowEditingNotifyOnAllDevices = null;
                } else {
                    _tmpAllowEditingNotifyOnAllDevices = _tmp_8 != 0;
                }
                final boolean _tmpIsTemp;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
                _tmpIsTemp = _tmp_9 != 0;
                final String _tmpMenuItemName;
                if (_cursor.isNull(_cursorIndexOfMenuItemName)) {
                    _tmpMenuItemName = null;
                } else {
                    _tmpMenuItemName = _cursor.getString(_cursorIndexOfMenuItemName);
                }
                final String _tmpLabelTemplateId;
                if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
                    _tmpLabelTemplateId = null;
                } else {
                    _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
                }
                final boolean _tmpIsPortalTemplate;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsPortalTemplate);
                _tmpIsPortalTemplate = _tmp_10 != 0;
                final String _tmpTenantId;
                _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
                // Dates are read as nullable Long values and passed to longToDate; a null Date
                // from the converter is treated as a fatal data error rather than stored as null.
                final java.util.Date _tmpCreatedDate;
                final Long _tmp_11;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final java.util.Date _tmp_12 = DateTimeConverters.INSTANCE.longToDate(_tmp_11);
                if (_tmp_12 == null) {
                    // Throwing here abandons the whole findAll call, not just this row: no partial
                    // list is returned, and the finally block still closes the cursor and releases
                    // the query.
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                } else {
                    _tmpCreatedDate = _tmp_12;
                }
                final java.util.Date _tmpUpdatedDate;
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedDate);
                }
                final java.util.Date _tmp_14 = DateTimeConverters.INSTANCE.longToDate(_tmp_13);
                if (_tmp_14 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                } else {
                    _tmpUpdatedDate = _tmp_14;
                }
                // Constructor arguments follow the same 35-column order as the insert statement;
                // reordering either side without the other would silently swap fields of the same
                // type, such as the French and Spanish strings.
                _item = new BrandTimerTemplate(_tmpId,_tmpTemplateName,_tmpTemplateNameFR,_tmpTemplateNameES,_tmpEndActionMessage,_tmpEndActionMessageFR,_tmpEndActionMessageES,_tmpDisplayNameTemplate,_tmpDisplayNameTemplateFR,_tmpDisplayNameTemplateES,_tmpEndActionMessageTemplate,_tmpEndActionMessageTemplateFR,_tmpEndActionMessageTemplateES,_tmpDuration,_tmpIsRemoved,_tmpStartActionMessage,_tmpNotificationType,_tmpLocked,_tmpReadOnly,_tmpImageId,_tmpSoundId,_tmpImageUrl,_tmpPrintLabelByDefault,_tmpPrintingBehavior,_tmpLockingActionAllowed,_tmpIsPinned,_tmpNotifyOnAllDevices,_tmpAllowEditingNotifyOnAllDevices,_tmpIsTemp,_tmpMenuItemName,_tmpLabelTemplateId,_tmpIsPortalTemplate,_tmpTenantId,_tmpCreatedDate,_tmpUpdatedDate);
                _result.add(_item);
            }
            // Return happens inside the try, so the finally block still closes the cursor and
            // releases the pooled query afterwards.
            return _result;
        } finally {
            // Close first, then release: the cursor must be done with the statement's bound
            // arguments before the query object goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one template by id within one tenant. Returns null when nothing matches, and the
     * first row only if several match. The read runs inside a transaction that commits only if the
     * row maps without an exception.
     */
    @Override
    public BrandTimerTemplate get(String templateId, String tenant) {
        // COLLATE NOCASE applies only to the tenantId comparison, so a tenant value that differs
        // only by letter case, such as "Acme" versus "acme", still matches. The id comparison
        // carries no such clause.
        final String _sql = "SELECT * FROM BrandTimerTemplate WHERE tenantId=? COLLATE NOCASE AND id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The tenant fills placeholder 1 and templateId placeholder 2, the reverse of the
        // parameter order, because the WHERE clause names tenantId first. Both are bound with
        // bindString, so both arguments are expected to be non-null.
        _statement.bindString(_argIndex, tenant);
        _argIndex = 2;
        _statement.bindString(_argIndex, templateId);
        __db.assertNotSuspendingTransaction();
        // The transaction begins after the parameters are bound but before the cursor opens. The
        // outer finally ends it even if the query or mapping throws.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndex(_cursor, "templateName");
                final int _cursorIndexOfTemplateNameFR = CursorUtil.getColumnIndex(_cursor, "templateNameFR");
                final int _cursorIndexOfTemplateNameES = CursorUtil.getColumnIndex(_cursor, "templateNameES");
                final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndex(_cursor, "endActionMessage");
                final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndex(_cursor, "endActionMessageFR");
                final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndex(_cursor, "endActionMessageES");
                final int _cursorIndexOfDisplayNameTemplate = CursorUtil.getColumnIndex(_cursor, "displayNameTemplate");
                final int _cursorIndexOfDisplayNameTemplateFR = CursorUtil.getColumnIndex(_cursor, "displayNameTemplateFR");
                final int _cursorIndexOfDisplayNameTemplateES = CursorUtil.getColumnIndex(_cursor, "displayNameTemplateES");
                final int _cursorIndexOfEndActionMessageTemplate = CursorUtil.getColumnIndex(_cursor, "endActionMessageTemplate");
                final int _cursorIndexOfEndActionMessageTemplateFR = CursorUtil.getColumnIndex(_cursor, "endActionMessageTemplateFR");
                final int _cursorIndexOfEndActionMessageTemplateES = CursorUtil.getColumnIndex(_cursor, "endActionMessageTemplateES");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
                final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
                final int _cursorIndexOfStartActionMessage = CursorUtil.getColumnIndex(_cursor, "startActionMessage");
                final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndex(_cursor, "notificationType");
                final int _cursorIndexOfLocked = CursorUtil.getColumnIndex(_cursor, "locked");
                final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndex(_cursor, "readOnly");
                final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "imageId");
                final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "soundId");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
                final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndex(_cursor, "printLabelByDefault");
                final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndex(_cursor, "printingBehavior");
                final int _cursorIndexOfLockingActionAllowed = CursorUtil.getColumnIndex(_cursor, "lockingActionAllowed");
                final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndex(_cursor, "isPinned");
                final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndex(_cursor, "notifyOnAllDevices");
                final int _cursorIndexOfAllowEditingNotifyOnAllDevices = CursorUtil.getColumnIndex(_cursor, "allowEditingNotifyOnAllDevices");
                final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndex(_cursor, "isTemp");
                final int _cursorIndexOfMenuItemName = CursorUtil.getColumnIndex(_cursor, "menuItemName");
                final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndex(_cursor, "labelTemplateId");
                final int _cursorIndexOfIsPortalTemplate = CursorUtil.getColumnIndex(_cursor, "isPortalTemplate");
                final int _cursorIndexOfTenantId = CursorUtil.getColumnIndex(_cursor, "tenantId");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
                final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
                final BrandTimerTemplate _result;
                // moveToFirst returns false on an empty result, which leads to the null branch;
                // when true, only this first row is mapped, using the same column rules as
                // findAll.
                if (_cursor.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpTemplateName;
                    _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
                    final String _tmpTemplateNameFR;
                    if (_cursor.isNull(_cursorIndexOfTemplateNameFR)) {
                        _tmpTemplateNameFR = null;
                    } else {
                        _tmpTemplateNameFR = _cursor.getString(_cursorIndexOfTemplateNameFR);
                    }
                    final String _tmpTemplateNameES;
                    if (_cursor.isNull(_cursorIndexOfTemplateNameES)) {
                        _tmpTemplateNameES = null;
                    } else {
                        _tmpTemplateNameES = _cursor.getString(_cursorIndexOfTemplateNameES);
                    }
                    final String _tmpEndActionMessage;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessage)) {
                        _tmpEndActionMessage = null;
                    } else {
                        _tmpEndActionMessage = _cursor.getString(_cursorIndexOfEndActionMessage);
                    }
                    final String _tmpEndActionMessageFR;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessageFR)) {
                        _tmpEndActionMessageFR = null;
                    } else {
                        _tmpEndActionMessageFR = _cursor.getString(_cursorIndexOfEndActionMessageFR);
                    }
                    final String _tmpEndActionMessageES;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessageES)) {
                        _tmpEndActionMessageES = null;
                    } else {
                        _tmpEndActionMessageES = _cursor.getString(_cursorIndexOfEndActionMessageES);
                    }
                    final String _tmpDisplayNameTemplate;
                    if (_cursor.isNull(_cursorIndexOfDisplayNameTemplate)) {
                        _tmpDisplayNameTemplate = null;
                    } else {
                        _tmpDisplayNameTemplate = _cursor.getString(_cursorIndexOfDisplayNameTemplate);
                    }
                    final String _tmpDisplayNameTemplateFR;
                    if (_cursor.isNull(_cursorIndexOfDisplayNameTemplateFR)) {
                        _tmpDisplayNameTemplateFR = null;
                    } else {
                        _tmpDisplayNameTemplateFR = _cursor.getString(_cursorIndexOfDisplayNameTemplateFR);
                    }
                    final String _tmpDisplayNameTemplateES;
                    if (_cursor.isNull(_cursorIndexOfDisplayNameTemplateES)) {
                        _tmpDisplayNameTemplateES = null;
                    } else {
                        _tmpDisplayNameTemplateES = _cursor.getString(_cursorIndexOfDisplayNameTemplateES);
                    }
                    final String _tmpEndActionMessageTemplate;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessageTemplate)) {
                        _tmpEndActionMessageTemplate = null;
                    } else {
                        _tmpEndActionMessageTemplate = _cursor.getString(_cursorIndexOfEndActionMessageTemplate);
                    }
                    final String _tmpEndActionMessageTemplateFR;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessageTemplateFR)) {
                        _tmpEndActionMessageTemplateFR = null;
                    } else {
                        _tmpEndActionMessageTemplateFR = _cursor.getString(_cursorIndexOfEndActionMessageTemplateFR);
                    }
                    final String _tmpEndActionMessageTemplateES;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessageTemplateES)) {
                        _tmpEndActionMessageTemplateES = null;
                    } else {
                        _tmpEndActionMessageTemplateES = _cursor.getString(_cursorIndexOfEndActionMessageTemplateES);
                    }
                    final int _tmpDuration;
                    _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    _tmpIsRemoved = _tmp != 0;
                    final String _tmpStartActionMessage;
                    if (_cursor.isNull(_cursorIndexOfStartActionMessage)) {
                        _tmpStartActionMessage = null;
                    } else {
                        _tmpStartActionMessage = _cursor.getString(_cursorIndexOfStartActionMessage);
                    }
                    final Integer _tmpNotificationType;
                    if (_cursor.isNull(_cursorIndexOfNotificationType)) {
                        _tmpNotificationType = null;
                    } else {
                        _tmpNotificationType = _cursor.getInt(_cursorIndexOfNotificationType);
                    }
                    final Boolean _tmpLocked;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfLocked)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
                    }
                    if (_tmp_1 == null) {
                        _tmpLocked = null;
                    } else {
                        _tmpLocked = _tmp_1 != 0;
                    }
                    final boolean _tmpReadOnly;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfReadOnly);
                    _tmpReadOnly = _tmp_2 != 0;
                    final String _tmpImageId;
                    if (_cursor.isNull(_cursorIndexOfImageId)) {
                        _tmpImageId = null;
                    } else {
                        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
                    }
                    final String _tmpSoundId;
                    if (_cursor.isNull(_cursorIndexOfSoundId)) {
                        _tmpSoundId = null;
                    } else {
                        _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
                    }
                    final String _tmpImageUrl;
                    if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    }
                    final boolean _tmpPrintLabelByDefault;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPrintLabelByDefault);
                    _tmpPrintLabelByDefault = _tmp_3 != 0;
                    final PrintingBehavior _tmpPrintingBehavior;
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
                    }
                    _tmpPrintingBehavior = EnumConverters.INSTANCE.intToPrintingBehavior(_tmp_4);
                    final LockingActionAllowed _tmpLockingActionAllowed;
                    final Integer _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfLockingActionAllowed)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getInt(_cursorIndexOfLockingActionAllowed);
                    }
                    _tmpLockingActionAllowed = EnumConverters.INSTANCE.intToLockingActionAllowed(_tmp_5);
                    final Boolean _tmpIsPinned;
                    final Integer _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfIsPinned)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPinned);
                    }
                    if (_tmp_6 == null) {
                        _tmpIsPinned = null;
                    } else {
                        _tmpIsPinned = _tmp_6 != 0;
                    }
                    final boolean _tmpNotifyOnAllDevices;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfNotifyOnAllDevices);
                    _tmpNotifyOnAllDevices = _tmp_7 != 0;
                    final Boolean _tmpAllowEditingNotifyOnAllDevices;
                    final Integer _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfAllowEditingNotifyOnAllDevices)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getInt(_cursorIndexOfAllowEditingNotifyOnAllDevices);
                    }
                    if (_tmp_8 == null) {
                        _tmpAllowEditingNotifyOnAllDevices = null;
                    } else {
                        _tmpAllowEditingNotifyOnAllDevices = _tmp_8 != 0;
                    }
                    final boolean _tmpIsTemp;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
                    _tmpIsTemp = _tmp_9 != 0;
                    final String _tmpMenuItemName;
                    if (_cursor.isNull(_cursorIndexOfMenuItemName)) {
                        _tmpMenuItemName = null;
                    } else {
                        _tmpMenuItemName = _cursor.getString(_cursorIndexOfMenuItemName);
                    }
                    final String _tmpLabelTemplateId;
                    if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
                        _tmpLabelTemplateId = null;
                    } else {
                        _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
                    }
                    final boolean _tmpIsPortalTemplate;
                    final int _tmp_10;
                    _tmp_10 = _cursor.getInt(_cursorIndexOfIsPortalTemplate);
                    _tmpIsPortalTemplate = _tmp_10 != 0;
                    final String _tmpTenantId;
                    _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
                    final java.util.Date _tmpCreatedDate;
                    final Long _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getLong(_cursorIndexOfCreatedDate);
                    }
                    final java.util.Date _tmp_12 = DateTimeConverters.INSTANCE.longToDate(_tmp_11);
                    if (_tmp_12 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpCreatedDate = _tmp_12;
                    }
                    final java.util.Date _tmpUpdatedDate;
                    final Long _tmp_13;
                    if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedDate);
                    }
                    final java.util.Date _tmp_14 = DateTimeConverters.INSTANCE.longToDate(_tmp_13);
                    if (_tmp_14 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpUpdatedDate = _tmp_14;
                    }
                    _result = new BrandTimerTemplate(_tmpId,_tmpTemplateName,_tmpTemplateNameFR,_tmpTemplateNameES,_tmpEndActionMessage,_tmpEndActionMessageFR,_tmpEndActionMessageES,_tmpDisplayNameTemplate,_tmpDisplayNameTemplateFR,_tmpDisplayNameTemplateES,_tmpEndActionMessageTemplate,_tmpEndActionMessageTemplateFR,_tmpEndActionMessageTemplateES,_tmpDuration,_tmpIsRemoved,_tmpStartActionMessage,_tmpNotificationType,_tmpLocked,_tmpReadOnly,_tmpImageId,_tmpSoundId,_tmpImageUrl,_tmpPrintLabelByDefault,_tmpPrintingBehavior,_tmpLockingActionAllowed,_tmpIsPinned,_tmpNotifyOnAllDevices,_tmpAllowEditingNotifyOnAllDevices,_tmpIsTemp,_tmpMenuItemName,_tmpLabelTemplateId,_tmpIsPortalTemplate,_tmpTenantId,_tmpCreatedDate,_tmpUpdatedDate);
                } else {
                    // No matching row is reported as null rather than as an exception, so callers
                    // must check the result before using it.
                    _result = null;
                }
                // Marked successful only after mapping succeeds; a date IllegalStateException
                // above skips this, and endTransaction then rolls the transaction back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs after the inner finally has closed the cursor, so the transaction ends only
            // once the cursor is gone.
            __db.endTransaction();
        }
    }

    /**
     * Returns all templates for one tenant, matching the tenant text without regard to case,
     * inside a transaction. An unknown tenant yields an empty list rather than null.
     */
    @Override
    public List<BrandTimerTemplate> getAll(String tenant) {
        // Same case-insensitive tenant filter as get, without the id condition and without ORDER
        // BY, so row order is not guaranteed.
        final String _sql = "SELECT * FROM BrandTimerTemplate WHERE tenantId=? COLLATE NOCASE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, tenant);
        __db.assertNotSuspendingTransaction();
        // Unlike findAll, this read is wrapped in a transaction, so every row is read within one
        // transaction.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndex(_cursor, "templateName");
                final int _cursorIndexOfTemplateNameFR = CursorUtil.getColumnIndex(_cursor, "templateNameFR");
                final int _cursorIndexOfTemplateNameES = CursorUtil.getColumnIndex(_cursor, "templateNameES");
                final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndex(_cursor, "endActionMessage");
                final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndex(_cursor, "endActionMessageFR");
                final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndex(_cursor, "endActionMessageES");
                final int _cursorIndexOfDisplayNameTemplate = CursorUtil.getColumnIndex(_cursor, "displayNameTemplate");
                final int _cursorIndexOfDisplayNameTemplateFR = CursorUtil.getColumnIndex(_cursor, "displayNameTemplateFR");
                final int _cursorIndexOfDisplayNameTemplateES = CursorUtil.getColumnIndex(_cursor, "displayNameTemplateES");
                final int _cursorIndexOfEndActionMessageTemplate = CursorUtil.getColumnIndex(_cursor, "endActionMessageTemplate");
                final int _cursorIndexOfEndActionMessageTemplateFR = CursorUtil.getColumnIndex(_cursor, "endActionMessageTemplateFR");
                final int _cursorIndexOfEndActionMessageTemplateES = CursorUtil.getColumnIndex(_cursor, "endActionMessageTemplateES");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
                final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
                final int _cursorIndexOfStartActionMessage = CursorUtil.getColumnIndex(_cursor, "startActionMessage");
                final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndex(_cursor, "notificationType");
                final int _cursorIndexOfLocked = CursorUtil.getColumnIndex(_cursor, "locked");
                final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndex(_cursor, "readOnly");
                final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "imageId");
                final int _cursorIndexOfSoundId = CursorUtil.getColumnIndex(_cursor, "soundId");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
                final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndex(_cursor, "printLabelByDefault");
                final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndex(_cursor, "printingBehavior");
                final int _cursorIndexOfLockingActionAllowed = CursorUtil.getColumnIndex(_cursor, "lockingActionAllowed");
                final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndex(_cursor, "isPinned");
                final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndex(_cursor, "notifyOnAllDevices");
                final int _cursorIndexOfAllowEditingNotifyOnAllDevices = CursorUtil.getColumnIndex(_cursor, "allowEditingNotifyOnAllDevices");
                final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndex(_cursor, "isTemp");
                final int _cursorIndexOfMenuItemName = CursorUtil.getColumnIndex(_cursor, "menuItemName");
                final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndex(_cursor, "labelTemplateId");
                final int _cursorIndexOfIsPortalTemplate = CursorUtil.getColumnIndex(_cursor, "isPortalTemplate");
                final int _cursorIndexOfTenantId = CursorUtil.getColumnIndex(_cursor, "tenantId");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
                final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
                // Pre-sized to the row count; the row-mapping loop below is identical to
                // findAll's, so any column change has to be repeated in all three readers.
                final List<BrandTimerTemplate> _result = new ArrayList<BrandTimerTemplate>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final BrandTimerTemplate _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpTemplateName;
                    _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
                    final String _tmpTemplateNameFR;
                    if (_cursor.isNull(_cursorIndexOfTemplateNameFR)) {
                        _tmpTemplateNameFR = null;
                    } else {
                        _tmpTemplateNameFR = _cursor.getString(_cursorIndexOfTemplateNameFR);
                    }
                    final String _tmpTemplateNameES;
                    if (_cursor.isNull(_cursorIndexOfTemplateNameES)) {
                        _tmpTemplateNameES = null;
                    } else {
                        _tmpTemplateNameES = _cursor.getString(_cursorIndexOfTemplateNameES);
                    }
                    final String _tmpEndActionMessage;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessage)) {
                        _tmpEndActionMessage = null;
                    } else {
                        _tmpEndActionMessage = _cursor.getString(_cursorIndexOfEndActionMessage);
                    }
                    final String _tmpEndActionMessageFR;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessageFR)) {
                        _tmpEndActionMessageFR = null;
                    } else {
                        _tmpEndActionMessageFR = _cursor.getString(_cursorIndexOfEndActionMessageFR);
                    }
                    final String _tmpEndActionMessageES;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessageES)) {
                        _tmpEndActionMessageES = null;
                    } else {
                        _tmpEndActionMessageES = _cursor.getString(_cursorIndexOfEndActionMessageES);
                    }
                    final String _tmpDisplayNameTemplate;
                    if (_cursor.isNull(_cursorIndexOfDisplayNameTemplate)) {
                        _tmpDisplayNameTemplate = null;
                    } else {
                        _tmpDisplayNameTemplate = _cursor.getString(_cursorIndexOfDisplayNameTemplate);
                    }
                    final String _tmpDisplayNameTemplateFR;
                    if (_cursor.isNull(_cursorIndexOfDisplayNameTemplateFR)) {
                        _tmpDisplayNameTemplateFR = null;
                    } else {
                        _tmpDisplayNameTemplateFR = _cursor.getString(_cursorIndexOfDisplayNameTemplateFR);
                    }
                    final String _tmpDisplayNameTemplateES;
                    if (_cursor.isNull(_cursorIndexOfDisplayNameTemplateES)) {
                        _tmpDisplayNameTemplateES = null;
                    } else {
                        _tmpDisplayNameTemplateES = _cursor.getString(_cursorIndexOfDisplayNameTemplateES);
                    }
                    final String _tmpEndActionMessageTemplate;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessageTemplate)) {
                        _tmpEndActionMessageTemplate = null;
                    } else {
                        _tmpEndActionMessageTemplate = _cursor.getString(_cursorIndexOfEndActionMessageTemplate);
                    }
                    final String _tmpEndActionMessageTemplateFR;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessageTemplateFR)) {
                        _tmpEndActionMessageTemplateFR = null;
                    } else {
                        _tmpEndActionMessageTemplateFR = _cursor.getString(_cursorIndexOfEndActionMessageTemplateFR);
                    }
                    final String _tmpEndActionMessageTemplateES;
                    if (_cursor.isNull(_cursorIndexOfEndActionMessageTemplateES)) {
                        _tmpEndActionMessageTemplateES = null;
                    } else {
                        _tmpEndActionMessageTemplateES = _cursor.getString(_cursorIndexOfEndActionMessageTemplateES);
                    }
                    final int _tmpDuration;
                    _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    _tmpIsRemoved = _tmp != 0;
                    final String _tmpStartActionMessage;
                    if (_cursor.isNull(_cursorIndexOfStartActionMessage)) {
                        _tmpStartActionMessage = null;
                    } else {
                        _tmpStartActionMessage = _cursor.getString(_cursorIndexOfStartActionMessage);
                    }
                    final Integer _tmpNotificationType;
                    if (_cursor.isNull(_cursorIndexOfNotificationType)) {
                        _tmpNotificationType = null;
                    } else {
                        _tmpNotificationType = _cursor.getInt(_cursorIndexOfNotificationType);
                    }
                    final Boolean _tmpLocked;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfLocked)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
                    }
                    if (_tmp_1 == null) {
                        _tmpLocked = null;
                    } else {
                        _tmpLocked = _tmp_1 != 0;
                    }
                    final boolean _tmpReadOnly;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfReadOnly);
                    _tmpReadOnly = _tmp_2 != 0;
                    final String _tmpImageId;
                    if (_cursor.isNull(_cursorIndexOfImageId)) {
                        _tmpImageId = null;
                    } else {
                        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
                    }
                    final String _tmpSoundId;
                    if (_cursor.isNull(_cursorIndexOfSoundId)) {
                        _tmpSoundId = null;
                    } else {
                        _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
                    }
                    final String _tmpImageUrl;
                    if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    }
                    final boolean _tmpPrintLabelByDefault;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPrintLabelByDefault);
                    _tmpPrintLabelByDefault = _tmp_3 != 0;
                    final PrintingBehavior _tmpPrintingBehavior;
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
                    }
                    _tmpPrintingBehavior = EnumConverters.INSTANCE.intToPrintingBehavior(_tmp_4);
                    final LockingActionAllowed _tmpLockingActionAllowed;
                    final Integer _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfLockingActionAllowed)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getInt(_cursorIndexOfLockingActionAllowed);
                    }
                    _tmpLockingActionAllowed = EnumConverters.INSTANCE.intToLockingActionAllowed(_tmp_5);
                    final Boolean _tmpIsPinned;
                    final Integer _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfIsPinned)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPinned);
                    }
                    if (_tmp_6 == null) {
                        _tmpIsPinned = null;
                    } else {
                        _tmpIsPinned = _tmp_6 != 0;
                    }
                    final boolean _tmpNotifyOnAllDevices;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfNotifyOnAllDevices);
                    _tmpNotifyOnAllDevices = _tmp_7 != 0;
                    final Boolean _tmpAllowEditingNotifyOnAllDevices;
                    final Integer _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfAllowEditingNotifyOnAllDevices)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getInt(_cursorIndexOfAllowEditingNotifyOnAllDevices);
                    }
                    if (_tmp_8 == null) {
                        _tmpAllowEditingNotifyOnAllDevices = null;
                    } else {
                        _tmpAllowEditingNotifyOnAllDevices = _tmp_8 != 0;
                    }
                    final boolean _tmpIsTemp;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
                    _tmpIsTemp = _tmp_9 != 0;
                    final String _tmpMenuItemName;
                    if (_cursor.isNull(_cursorIndexOfMenuItemName)) {
                        _tmpMenuItemName = null;
                    } else {
                        _tmpMenuItemName = _cursor.getString(_cursorIndexOfMenuItemName);
                    }
                    final String _tmpLabelTemplateId;
                    if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
                        _tmpLabelTemplateId = null;
                    } else {
                        _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
                    }
                    final boolean _tmpIsPortalTemplate;
                    final int _tmp_10;
                    _tmp_10 = _cursor.getInt(_cursorIndexOfIsPortalTemplate);
                    _tmpIsPortalTemplate = _tmp_10 != 0;
                    final String _tmpTenantId;
                    _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
                    final java.util.Date _tmpCreatedDate;
                    final Long _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getLong(_cursorIndexOfCreatedDate);
                    }
                    final java.util.Date _tmp_12 = DateTimeConverters.INSTANCE.longToDate(_tmp_11);
                    if (_tmp_12 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpCreatedDate = _tmp_12;
                    }
                    final java.util.Date _tmpUpdatedDate;
                    final Long _tmp_13;
                    if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedDate);
                    }
                    final java.util.Date _tmp_14 = DateTimeConverters.INSTANCE.longToDate(_tmp_13);
                    if (_tmp_14 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpUpdatedDate = _tmp_14;
                    }
                    _item = new BrandTimerTemplate(_tmpId,_tmpTemplateName,_tmpTemplateNameFR,_tmpTemplateNameES,_tmpEndActionMessage,_tmpEndActionMessageFR,_tmpEndActionMessageES,_tmpDisplayNameTemplate,_tmpDisplayNameTemplateFR,_tmpDisplayNameTemplateES,_tmpEndActionMessageTemplate,_tmpEndActionMessageTemplateFR,_tmpEndActionMessageTemplateES,_tmpDuration,_tmpIsRemoved,_tmpStartActionMessage,_tmpNotificationType,_tmpLocked,_tmpReadOnly,_tmpImageId,_tmpSoundId,_tmpImageUrl,_tmpPrintLabelByDefault,_tmpPrintingBehavior,_tmpLockingActionAllowed,_tmpIsPinned,_tmpNotifyOnAllDevices,_tmpAllowEditingNotifyOnAllDevices,_tmpIsTemp,_tmpMenuItemName,_tmpLabelTemplateId,_tmpIsPortalTemplate,_tmpTenantId,_tmpCreatedDate,_tmpUpdatedDate);
                    _result.add(_item);
                }
                // Committed only after every row has been mapped; a failing date conversion in any
                // row skips this and leaves the transaction unsuccessful.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Counts every row in the table across all tenants, with no transaction and no tenant filter.
     */
    @Override
    public int getRowCount() {
        final String _sql = "SELECT COUNT(*) FROM BrandTimerTemplate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always yields one row, so the else branch is a fallback that reports 0 if
            // the cursor unexpectedly has no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // 0 is returned instead of throwing when the cursor has no row, so an empty table
                // and a missing result look the same to callers.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes a whole list inside one transaction through the REPLACE adapter. A conflicting row
     * overwrites the stored one instead of failing, and any exception rolls back every row of this
     * call. An empty list commits an empty transaction.
     */
    @Override
    public void insertAll(List<? extends BrandTimerTemplate> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and runs the statement once per element, in list order; if the
            // list has two entries with the same key, the later one wins.
            insertAdapter.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row matching the entity's id and tenantId inside a transaction; a template with
     * no stored match changes nothing and raises no error.
     */
    @Override
    public void delete(BrandTimerTemplate brandTimerTemplate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of rows deleted, which handle returns, is discarded here.
            deleteAdapter.handle(brandTimerTemplate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites every column of the row with the same id and tenantId. If no such row exists,
     * nothing is inserted and no error is raised, so this cannot create new templates.
     */
    @Override
    public void update(BrandTimerTemplate brandTimerTemplate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // UPDATE OR ABORT means a constraint violation throws out of handle, which skips
            // setTransactionSuccessful so the change is rolled back.
            updateAdapter.handle(brandTimerTemplate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-entity insert that replaces any conflicting row, the same policy as insertAll; it
     * therefore doubles as an upsert for one template.
     */
    @Override
    public void insert(BrandTimerTemplate brandTimerTemplate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the REPLACE adapter, unlike the varargs overload below, so the two insert
            // overloads behave differently on a duplicate key.
            insertAdapter.insert(brandTimerTemplate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs insert that, unlike the other insert methods, fails on a conflict instead of
     * replacing. With several arguments, one duplicate key aborts the call and rolls back the ones
     * already written. Calling it with a single argument selects this overload only when the
     * argument is an array, since Java prefers the single-entity overload for a single object.
     */
    @Override
    public void insert(BrandTimerTemplate... brandTimerTemplate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The ABORT adapter throws on the first conflicting element; the exception leaves the
            // try block before setTransactionSuccessful, so endTransaction discards every insert
            // made in this call.
            insertAbortAdapter.insert(brandTimerTemplate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
