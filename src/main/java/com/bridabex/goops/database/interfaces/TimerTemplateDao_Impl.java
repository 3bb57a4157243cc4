/*
 * Stores TimerTemplate objects in the timerTemplate table and reads them back, using Room's
 * adapters, pooled queries and shared statements. The constructor builds four entity adapters and
 * two shared update statements once. Each write method borrows one of them inside a transaction on
 * __db. Writes bind 38 columns by position: booleans become 1 or 0, nullable values become NULL,
 * and enums and dates go through EnumConverters and DateTimeConverters. Reads rebuild entities
 * column by column and return one entity, a list, or LiveData that reruns its query when
 * timerTemplate or BrandTimerTemplate changes. Rows are matched by id and storeNumber, and every
 * read filters on a single storeNumber.
 */
package com.bridabex.goops.database.interfaces;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.LockingActionAllowed;
import com.bridabex.goops.database.entity.PrintingBehavior;
import com.bridabex.goops.database.entity.TimerTemplate;
import com.bridabex.goops.typeconverters.DateTimeConverters;
import com.bridabex.goops.typeconverters.EnumConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimerTemplateDao_Impl extends TimerTemplateDao {
  // The one database handle that every adapter, shared statement and query below works against.
  // Its beginTransaction, setTransactionSuccessful and endTransaction calls frame each data
  // method, and its invalidation tracker builds the LiveData returned by the three list queries.
  private final RoomDatabase __db;

  // Inserts with INSERT OR REPLACE. A row that collides on a unique key is dropped and rewritten
  // from the new object in full, so no column of the old row is kept or merged. insertAll and the
  // single-object insert both write through this adapter.
  private final EntityInsertionAdapter<TimerTemplate> __insertionAdapterOfTimerTemplate;

  // Uses the same column list and bindings as the adapter above, but with INSERT OR ABORT, so a
  // key collision raises an error instead of overwriting. Only the varargs insert uses it, which
  // gives that method different conflict behaviour from the other two inserts.
  private final EntityInsertionAdapter<TimerTemplate> __insertionAdapterOfTimerTemplate_1;

  // Deletes by the id and storeNumber of the object passed in. The other 36 fields of that object
  // play no part in choosing which row goes.
  private final EntityDeletionOrUpdateAdapter<TimerTemplate> __deletionAdapterOfTimerTemplate;

  // Overwrites every column of the row matched by the object's own id and storeNumber. The update
  // method is its only caller.
  private final EntityDeletionOrUpdateAdapter<TimerTemplate> __updateAdapterOfTimerTemplate;

  // Reusable compiled statement that moves rows from one syncStatus value to another across all
  // stores, since its SQL has no storeNumber condition.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTimerTemplateArraySync;

  // Reusable compiled statement that switches isEnabled for every row linked to one brand
  // template, in every store.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTimerTemplatesIsEnabled;

  // Creates the six helpers once per DAO instance. Each keeps a reference to __db and only hands
  // out its SQL through createQuery when Room first needs the statement, so building the DAO does
  // not touch the database.
  public TimerTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The REPLACE adapter. Its bind body is repeated verbatim in the ABORT adapter, and its first
    // 38 indices are repeated in the update adapter.
    __insertionAdapterOfTimerTemplate = new EntityInsertionAdapter<TimerTemplate>(__db) {
      @Override
      protected String createQuery() {
        // The 38 column names and the 38 placeholders must stay in the same order as the indices
        // used in bind. A column added to TimerTemplate has to go into this list, into the
        // placeholder list and into bind at the matching position, otherwise values shift into the
        // wrong columns.
        return "INSERT OR REPLACE INTO `timerTemplate` (`id`,`templateName`,`templateNameFR`,`templateNameES`,`endActionMessage`,`endActionMessageFR`,`endActionMessageES`,`displayNameTemplate`,`displayNameTemplateFR`,`displayNameTemplateES`,`endActionMessageTemplate`,`endActionMessageTemplateFR`,`endActionMessageTemplateES`,`duration`,`isRemoved`,`startActionMessage`,`notificationType`,`locked`,`readOnly`,`imageId`,`soundId`,`imageUrl`,`printLabelByDefault`,`printingBehavior`,`lockingActionAllowed`,`isPinned`,`notifyOnAllDevices`,`allowEditingNotifyOnAllDevices`,`brandTemplateId`,`isEnabled`,`isTemp`,`isPortalTemplate`,`labelTemplateId`,`tenantId`,`storeNumber`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Room calls this once for each object passed to the adapter's insert; index n fills the nth
      // column listed above. Text uses bindString, and numbers and flags use bindLong. Every
      // nullable value gets an explicit bindNull, so the reused statement never carries a value
      // over from the previous object in a batch.
      @Override
      protected void bind(SupportSQLiteStatement stmt, TimerTemplate value) {
        // id and templateName are bound with no null check, so the entity is expected to supply
        // both. Together with storeNumber, they are the only text columns written unconditionally.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTemplateName());
        // Optional localized name: a null getter result becomes SQL NULL, and any other value is
        // stored as text. The same two-branch pattern covers every nullable string through index
        // 13, and again the start message, image, sound, URL, brand, label and tenant fields
        // further down.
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
        // Duration has no null branch and is bound as a plain integer. Every read method takes it
        // back with getInt.
        stmt.bindLong(14, value.getDuration());
        final int _tmp;
        // Non-null flags are stored as 1 or 0. The readers turn any nonzero number back into true,
        // so a row whose isRemoved holds 5 still reads as removed.
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getStartActionMessage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStartActionMessage());
        }
        // notificationType is a nullable integer. Null stays NULL instead of becoming 0, and the
        // readers restore it as null through an isNull check.
        if (value.getNotificationType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNotificationType());
        }
        final Integer _tmp_1;
        // Three-state flag: null, true and false stay distinct as NULL, 1 and 0. The getter is
        // called twice, once for the null test and once for the value, so it should return the
        // same thing both times.
        _tmp_1 = value.getLocked() == null ? null : (value.getLocked() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        final int _tmp_2;
        // readOnly has no null branch, unlike locked just above, so this column only ever receives
        // 0 or 1 from this adapter.
        _tmp_2 = value.getReadOnly() ? 1 : 0;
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
        final int _tmp_3;
        // printLabelByDefault is a plain flag like readOnly: true becomes 1, false becomes 0, and
        // no NULL is ever written.
        _tmp_3 = value.getPrintLabelByDefault() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        final EnumConverters _converter = EnumConverters.INSTANCE;
        // printingBehavior is converted by EnumConverters and bound directly with bindLong, with
        // no NULL branch. lockingActionAllowed, just below, can convert to null and is then stored
        // as NULL. When reading, both columns are fetched as nullable integers and passed to the
        // matching EnumConverters method.
        stmt.bindLong(24, EnumConverters.printingBehaviorToInt(value.getPrintingBehavior()));
        final Integer _tmp_4;
        _tmp_4 = EnumConverters.lockingActionAllowedToInt(value.getLockingActionAllowed());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_4);
        }
        final Integer _tmp_5;
        // The list queries depend on isPinned. The non-pinned and startable lists take only rows
        // where it is NULL, and the pinned list only rows where it is 1. A template saved with
        // isPinned set to false is stored as 0 and so appears in none of the three LiveData lists.
        _tmp_5 = value.isPinned() == null ? null : (value.isPinned() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_5);
        }
        final int _tmp_6;
        // notifyOnAllDevices is a required flag, so it is always 0 or 1. The related allowEditing
        // flag below keeps the three-state NULL/1/0 form.
        _tmp_6 = value.getNotifyOnAllDevices() ? 1 : 0;
        stmt.bindLong(27, _tmp_6);
        final Integer _tmp_7;
        _tmp_7 = value.getAllowEditingNotifyOnAllDevices() == null ? null : (value.getAllowEditingNotifyOnAllDevices() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_7);
        }
        // A NULL brandTemplateId lets a row pass the list queries' brand condition without any
        // lookup. A non-null value ties the row to a BrandTimerTemplate with the same id and the
        // same tenantId, so the tenantId written at index 34 also decides whether the row is
        // listed.
        if (value.getBrandTemplateId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBrandTemplateId());
        }
        final int _tmp_8;
        // The pinned list requires isEnabled to be exactly 1. The startable list requires it only
        // for rows that have a brandTemplateId. updateTimerTemplatesIsEnabled rewrites this column
        // for every row of one brand template.
        _tmp_8 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(30, _tmp_8);
        final int _tmp_9;
        // A row stored with isTemp = 1 is left out of the startable list. No other query in this
        // class filters on this column.
        _tmp_9 = value.isTemp() ? 1 : 0;
        stmt.bindLong(31, _tmp_9);
        final int _tmp_10;
        // isPortalTemplate is compared with the caller's isExternal argument in all three list
        // queries, but only for rows that have a brandTemplateId. Rows without one are listed
        // whatever this flag holds.
        _tmp_10 = value.isPortalTemplate() ? 1 : 0;
        stmt.bindLong(32, _tmp_10);
        if (value.getLabelTemplateId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getLabelTemplateId());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTenantId());
        }
        // storeNumber is written as text with no null branch. Together with id, it forms the pair
        // that delete, update, get and getCustomTimerTemplate match on, and every read here
        // filters by it.
        stmt.bindString(35, value.getStoreNumber());
        // syncStatus may be NULL. A row with NULL here is never selected by
        // getUnsyncedTimerTemplates or updateTimerTemplateArraySync, because their syncStatus = ?
        // tests are never true against NULL.
        if (value.getSyncStatus() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getSyncStatus());
        }
        final DateTimeConverters _converter_1 = DateTimeConverters.INSTANCE;
        final Long _tmp_11;
        // Dates are converted to a Long by DateTimeConverters and written as NULL when the
        // converter returns null. The readers throw IllegalStateException whenever converting a
        // stored value back produces a null Date, so both dates need a value that converts back
        // for the row to be readable.
        _tmp_11 = DateTimeConverters.dateToLong(value.getCreatedDate());
        if (_tmp_11 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_11);
        }
        final Long _tmp_12;
        _tmp_12 = DateTimeConverters.dateToLong(value.getUpdatedDate());
        if (_tmp_12 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_12);
        }
      }
    };
    // The ABORT adapter. It has the same column order and binding as the REPLACE adapter and
    // differs only in its conflict clause.
    this.__insertionAdapterOfTimerTemplate_1 = new EntityInsertionAdapter<TimerTemplate>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR ABORT makes the statement fail when a row with the same key already exists.
        // The calling insert then never reaches setTransactionSuccessful, so every object written
        // earlier in that same call is rolled back as well.
        return "INSERT OR ABORT INTO `timerTemplate` (`id`,`templateName`,`templateNameFR`,`templateNameES`,`endActionMessage`,`endActionMessageFR`,`endActionMessageES`,`displayNameTemplate`,`displayNameTemplateFR`,`displayNameTemplateES`,`endActionMessageTemplate`,`endActionMessageTemplateFR`,`endActionMessageTemplateES`,`duration`,`isRemoved`,`startActionMessage`,`notificationType`,`locked`,`readOnly`,`imageId`,`soundId`,`imageUrl`,`printLabelByDefault`,`printingBehavior`,`lockingActionAllowed`,`isPinned`,`notifyOnAllDevices`,`allowEditingNotifyOnAllDevices`,`brandTemplateId`,`isEnabled`,`isTemp`,`isPortalTemplate`,`labelTemplateId`,`tenantId`,`storeNumber`,`syncStatus`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Index for index, this matches the REPLACE adapter's bind. A column change has to be made
      // here, in that adapter and in the update adapter, or the insert paths would store different
      // data for the same object.
      @Override
      protected void bind(SupportSQLiteStatement stmt, TimerTemplate value) {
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
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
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
        final Integer _tmp_1;
        _tmp_1 = value.getLocked() == null ? null : (value.getLocked() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getReadOnly() ? 1 : 0;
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
        final int _tmp_3;
        _tmp_3 = value.getPrintLabelByDefault() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        final EnumConverters _converter = EnumConverters.INSTANCE;
        // Enum and date values use the same static converter methods as the other adapters, so
        // both insert paths store identical numbers for the same object.
        stmt.bindLong(24, EnumConverters.printingBehaviorToInt(value.getPrintingBehavior()));
        final Integer _tmp_4;
        _tmp_4 = EnumConverters.lockingActionAllowedToInt(value.getLockingActionAllowed());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.isPinned() == null ? null : (value.isPinned() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.getNotifyOnAllDevices() ? 1 : 0;
        stmt.bindLong(27, _tmp_6);
        final Integer _tmp_7;
        _tmp_7 = value.getAllowEditingNotifyOnAllDevices() == null ? null : (value.getAllowEditingNotifyOnAllDevices() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_7);
        }
        if (value.getBrandTemplateId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBrandTemplateId());
        }
        final int _tmp_8;
        _tmp_8 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(30, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isTemp() ? 1 : 0;
        stmt.bindLong(31, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isPortalTemplate() ? 1 : 0;
        stmt.bindLong(32, _tmp_10);
        if (value.getLabelTemplateId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getLabelTemplateId());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTenantId());
        }
        stmt.bindString(35, value.getStoreNumber());
        if (value.getSyncStatus() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getSyncStatus());
        }
        final DateTimeConverters _converter_1 = DateTimeConverters.INSTANCE;
        final Long _tmp_11;
        _tmp_11 = DateTimeConverters.dateToLong(value.getCreatedDate());
        if (_tmp_11 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_11);
        }
        final Long _tmp_12;
        _tmp_12 = DateTimeConverters.dateToLong(value.getUpdatedDate());
        if (_tmp_12 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_12);
        }
      }
    };
    // The deletion adapter binds only the two key columns. Stale values in the other fields of the
    // passed object therefore cannot affect which row is removed.
    this.__deletionAdapterOfTimerTemplate = new EntityDeletionOrUpdateAdapter<TimerTemplate>(__db) {
      @Override
      protected String createQuery() {
        // Both conditions must hold. An object with an existing id but a different storeNumber
        // deletes nothing, and handle simply reports zero rows.
        return "DELETE FROM `timerTemplate` WHERE `id` = ? AND `storeNumber` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TimerTemplate value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getStoreNumber());
      }
    };
    // The update adapter takes 40 parameters: all 38 columns for SET, in the same order as the
    // inserts, then the key pair again for WHERE.
    this.__updateAdapterOfTimerTemplate = new EntityDeletionOrUpdateAdapter<TimerTemplate>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT makes the statement fail on a constraint clash instead of replacing
        // other rows. SET writes id and storeNumber from the same object that supplies the WHERE
        // values, so this statement cannot move a row to a different key.
        return "UPDATE OR ABORT `timerTemplate` SET `id` = ?,`templateName` = ?,`templateNameFR` = ?,`templateNameES` = ?,`endActionMessage` = ?,`endActionMessageFR` = ?,`endActionMessageES` = ?,`displayNameTemplate` = ?,`displayNameTemplateFR` = ?,`displayNameTemplateES` = ?,`endActionMessageTemplate` = ?,`endActionMessageTemplateFR` = ?,`endActionMessageTemplateES` = ?,`duration` = ?,`isRemoved` = ?,`startActionMessage` = ?,`notificationType` = ?,`locked` = ?,`readOnly` = ?,`imageId` = ?,`soundId` = ?,`imageUrl` = ?,`printLabelByDefault` = ?,`printingBehavior` = ?,`lockingActionAllowed` = ?,`isPinned` = ?,`notifyOnAllDevices` = ?,`allowEditingNotifyOnAllDevices` = ?,`brandTemplateId` = ?,`isEnabled` = ?,`isTemp` = ?,`isPortalTemplate` = ?,`labelTemplateId` = ?,`tenantId` = ?,`storeNumber` = ?,`syncStatus` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `id` = ? AND `storeNumber` = ?";
      }

      // Indices 1 to 38 mirror the insert adapters exactly. Only the two trailing indices are
      // specific to updates.
      @Override
      protected void bind(SupportSQLiteStatement stmt, TimerTemplate value) {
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
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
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
        final Integer _tmp_1;
        _tmp_1 = value.getLocked() == null ? null : (value.getLocked() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getReadOnly() ? 1 : 0;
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
        final int _tmp_3;
        _tmp_3 = value.getPrintLabelByDefault() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        final EnumConverters _converter = EnumConverters.INSTANCE;
        stmt.bindLong(24, EnumConverters.printingBehaviorToInt(value.getPrintingBehavior()));
        final Integer _tmp_4;
        _tmp_4 = EnumConverters.lockingActionAllowedToInt(value.getLockingActionAllowed());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.isPinned() == null ? null : (value.isPinned() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.getNotifyOnAllDevices() ? 1 : 0;
        stmt.bindLong(27, _tmp_6);
        final Integer _tmp_7;
        _tmp_7 = value.getAllowEditingNotifyOnAllDevices() == null ? null : (value.getAllowEditingNotifyOnAllDevices() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_7);
        }
        if (value.getBrandTemplateId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBrandTemplateId());
        }
        final int _tmp_8;
        _tmp_8 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(30, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isTemp() ? 1 : 0;
        stmt.bindLong(31, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isPortalTemplate() ? 1 : 0;
        stmt.bindLong(32, _tmp_10);
        if (value.getLabelTemplateId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getLabelTemplateId());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTenantId());
        }
        stmt.bindString(35, value.getStoreNumber());
        if (value.getSyncStatus() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getSyncStatus());
        }
        final DateTimeConverters _converter_1 = DateTimeConverters.INSTANCE;
        final Long _tmp_11;
        _tmp_11 = DateTimeConverters.dateToLong(value.getCreatedDate());
        if (_tmp_11 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_11);
        }
        final Long _tmp_12;
        _tmp_12 = DateTimeConverters.dateToLong(value.getUpdatedDate());
        if (_tmp_12 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_12);
        }
        // The WHERE pair comes from the object's current id and storeNumber, the same values just
        // placed in SET. If no row has that pair, nothing changes and no error is raised.
        stmt.bindString(39, value.getId());
        stmt.bindString(40, value.getStoreNumber());
      }
    };
    // Compiled once and handed out by acquire. release returns it for the next call, and an
    // acquire made while it is still held gets a fresh statement instead of the cached one.
    this.__preparedStmtOfUpdateTimerTemplateArraySync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new status and the second the current one. The method binds
        // them in that order even though its own parameter list puts the current status first.
        final String _query = "UPDATE timerTemplate set syncStatus = ? where syncStatus = ?";
        return _query;
      }
    };
    // The isEnabled statement. Like the sync statement above, it is compiled once and borrowed per
    // call.
    this.__preparedStmtOfUpdateTimerTemplatesIsEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For every row whose brandTemplateId equals the third parameter, this sets isEnabled and
        // updatedDate from the parameters and syncStatus to the literal '0'. There is no
        // storeNumber condition, so rows of all stores linked to that brand template change
        // together.
        final String _query = "UPDATE timerTemplate set isEnabled = ?, syncStatus = '0', updatedDate =?  where brandTemplateId =?";
        return _query;
      }
    };
  }

  // Tells Room that no converter objects have to be supplied when the database is built for this
  // DAO. The converters used here are called through static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes the whole list through the REPLACE adapter in one transaction, so either every row is
  // stored or, if any write throws, none are. An empty list commits an empty transaction and
  // changes nothing.
  @Override
  public void insertAll(final List<? extends TimerTemplate> timerTemplates) {
    // Room check that throws if this blocking call is made from inside a coroutine-based
    // transaction, keeping the two transaction styles from mixing on one thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimerTemplate.insert(timerTemplates);
      // Marking success is what lets endTransaction in the finally block commit. If insert throws,
      // this line is skipped and endTransaction rolls back everything written in this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row whose syncStatus equals currentSyncStatus to newSyncStatus, in all stores, and
  // returns the number of rows changed. For example, with three rows at status 1 and one at 2,
  // calling it with (1, 0) leaves three rows at 0 and one at 2, and returns 3.
  @Override
  public int updateTimerTemplateArraySync(final Integer currentSyncStatus,
      final Integer newSyncStatus) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The outermost finally hands it back even if binding
    // the transaction or executing the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimerTemplateArraySync.acquire();
    int _argIndex = 1;
    // A null newSyncStatus writes NULL into every matched row. From then on those rows can no
    // longer be selected by this method or by getUnsyncedTimerTemplates.
    if (newSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newSyncStatus);
    }
    _argIndex = 2;
    // A null currentSyncStatus binds NULL, and syncStatus = NULL is never true in SQL, so the call
    // changes nothing and returns 0. Rows whose status is already NULL cannot be reached through
    // this method.
    if (currentSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, currentSyncStatus);
    }
    try {
      // The transaction is opened inside the outer try, so the statement is released even if
      // beginTransaction itself fails.
      __db.beginTransaction();
      try {
        // executeUpdateDelete gives the number of rows this statement changed. The count is
        // captured before the commit and returned after endTransaction has run in the finally
        // block.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement lets the next call reuse the compiled SQL instead of compiling it
      // again.
      __preparedStmtOfUpdateTimerTemplateArraySync.release(_stmt);
    }
  }

  // Enables or disables every template linked to one brand template, stamps updatedDate and sets
  // syncStatus, all in one statement inside a transaction. Unlike the sync update, it returns
  // nothing.
  @Override
  public void updateTimerTemplatesIsEnabled(final int isEnable, final String brandId,
      final Date updatedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimerTemplatesIsEnabled.acquire();
    int _argIndex = 1;
    // isEnable is bound exactly as given, not narrowed to 0 or 1. The readers treat any nonzero
    // value as enabled, so 1 and 7 both read back as true, but only a stored 1 passes the
    // isEnabled = 1 filters in the pinned and startable lists.
    _stmt.bindLong(_argIndex, isEnable);
    _argIndex = 2;
    final Long _tmp;
    // updatedDate goes through the same DateTimeConverters method as the entity dates. When the
    // converter returns null, the column is set to NULL.
    _tmp = DateTimeConverters.dateToLong(updatedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    // brandId is compared with brandTemplateId for equality, so rows whose brandTemplateId is NULL
    // never match and keep their current values.
    _stmt.bindString(_argIndex, brandId);
    try {
      __db.beginTransaction();
      try {
        // The changed-row count is discarded, so callers cannot tell from this method whether any
        // template belonged to the brand.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTimerTemplatesIsEnabled.release(_stmt);
    }
  }

  // Removes the row with the object's id and storeNumber inside a transaction. A missing row is
  // not an error, and the deleted count that handle reports is not returned.
  @Override
  public void delete(final TimerTemplate timerTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTimerTemplate.handle(timerTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row that has the object's id and storeNumber. If no such row exists, the
  // call completes quietly without inserting one. A constraint clash throws, which rolls the
  // transaction back.
  @Override
  public void update(final TimerTemplate timerTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTimerTemplate.handle(timerTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or fully replaces one object through the REPLACE adapter, so calling it twice with the
  // same key leaves a single row holding the second object's values.
  @Override
  public void insert(final TimerTemplate timerTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimerTemplate.insert(timerTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike insertAll and the single-object insert, this uses INSERT OR ABORT. If any passed
  // object's key already exists, an exception escapes, the transaction rolls back and none of the
  // objects in this call are stored. An empty array commits without writing.
  @Override
  public void insert(final TimerTemplate... timerTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimerTemplate_1.insert(timerTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row matching both storeNumber and id, or null when none exists. The query
  // runs synchronously on the caller's thread.
  @Override
  public TimerTemplate get(final String id, final String storeNumber) {
    // Selects every column, so the column lookups below rely on names rather than on positions in
    // the table.
    final String _sql = "SELECT * FROM timerTemplate WHERE storeNumber=? AND id = ?";
    // Takes a pooled query object sized for two arguments. It goes back to the pool through
    // release in the inner finally, after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The placeholders run storeNumber then id, the reverse of this method's parameter order, so
    // the binds follow the SQL rather than the signature.
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is marked successful once mapping ends. Nothing is
    // written, so the commit only closes it; an exception during mapping ends it without success.
    __db.beginTransaction();
    try {
      // Opens a plain cursor over the result, with no copied window and no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each column's position is looked up by name once, before any row is read. The mapping
        // therefore does not depend on the order SELECT * returns, and a column missing from the
        // table throws here.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
        final int _cursorIndexOfTemplateNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameFR");
        final int _cursorIndexOfTemplateNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameES");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
        final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
        final int _cursorIndexOfDisplayNameTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplate");
        final int _cursorIndexOfDisplayNameTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateFR");
        final int _cursorIndexOfDisplayNameTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateES");
        final int _cursorIndexOfEndActionMessageTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplate");
        final int _cursorIndexOfEndActionMessageTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateFR");
        final int _cursorIndexOfEndActionMessageTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateES");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfStartActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "startActionMessage");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
        final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
        final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
        final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
        final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfLockingActionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "lockingActionAllowed");
        final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfAllowEditingNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditingNotifyOnAllDevices");
        final int _cursorIndexOfBrandTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandTemplateId");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
        final int _cursorIndexOfIsPortalTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortalTemplate");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final TimerTemplate _result;
        // Only the first row is mapped. Any further rows with the same storeNumber and id are
        // ignored, and an empty result leaves _result null.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          // id and templateName are read with no isNull check, mirroring how the adapters write
          // them without a null branch.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpTemplateName;
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
          final String _tmpTemplateNameFR;
          // Nullable text columns are checked with isNull first, so SQL NULL comes back as a Java
          // null instead of whatever getString would give for it.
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
          // Required flags become booleans by a nonzero test: 0 gives false, and 1 or any other
          // number gives true.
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
          // Three-state columns are read in two steps. NULL gives a null Integer and then a null
          // Boolean; otherwise the number is tested against zero. A stored 0 therefore comes back
          // as false, not as null.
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
          // printingBehavior is read as a nullable Integer and passed to intToPrintingBehavior
          // even when the column is NULL. What a null or unrecognised number turns into is decided
          // inside EnumConverters.
          if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
          }
          _tmpPrintingBehavior = EnumConverters.intToPrintingBehavior(_tmp_4);
          final LockingActionAllowed _tmpLockingActionAllowed;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfLockingActionAllowed)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfLockingActionAllowed);
          }
          // lockingActionAllowed follows the same path through intToLockingActionAllowed, so a
          // NULL column reaches the converter as null rather than as 0.
          _tmpLockingActionAllowed = EnumConverters.intToLockingActionAllowed(_tmp_5);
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
          final String _tmpBrandTemplateId;
          if (_cursor.isNull(_cursorIndexOfBrandTemplateId)) {
            _tmpBrandTemplateId = null;
          } else {
            _tmpBrandTemplateId = _cursor.getString(_cursorIndexOfBrandTemplateId);
          }
          final boolean _tmpIsEnabled;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsEnabled);
          _tmpIsEnabled = _tmp_9 != 0;
          final boolean _tmpIsTemp;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsTemp);
          _tmpIsTemp = _tmp_10 != 0;
          final boolean _tmpIsPortalTemplate;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsPortalTemplate);
          _tmpIsPortalTemplate = _tmp_11 != 0;
          final String _tmpLabelTemplateId;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmpLabelTemplateId = null;
          } else {
            _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final String _tmpStoreNumber;
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          // Builds the entity from 36 values passed by position, so their order must follow the
          // TimerTemplate constructor exactly. The two dates are not constructor arguments and are
          // set through setters right after.
          _result = new TimerTemplate(_tmpId,_tmpTemplateName,_tmpTemplateNameFR,_tmpTemplateNameES,_tmpEndActionMessage,_tmpEndActionMessageFR,_tmpEndActionMessageES,_tmpDisplayNameTemplate,_tmpDisplayNameTemplateFR,_tmpDisplayNameTemplateES,_tmpEndActionMessageTemplate,_tmpEndActionMessageTemplateFR,_tmpEndActionMessageTemplateES,_tmpDuration,_tmpIsRemoved,_tmpStartActionMessage,_tmpNotificationType,_tmpLocked,_tmpReadOnly,_tmpImageId,_tmpSoundId,_tmpImageUrl,_tmpPrintLabelByDefault,_tmpPrintingBehavior,_tmpLockingActionAllowed,_tmpIsPinned,_tmpNotifyOnAllDevices,_tmpAllowEditingNotifyOnAllDevices,_tmpBrandTemplateId,_tmpIsEnabled,_tmpIsTemp,_tmpIsPortalTemplate,_tmpLabelTemplateId,_tmpTenantId,_tmpStoreNumber,_tmpSyncStatus);
          final Date _tmpCreatedDate;
          final Long _tmp_12;
          // createdDate is fetched as a nullable Long and turned back into a Date by longToDate.
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = DateTimeConverters.longToDate(_tmp_12);
          // A null Date throws IllegalStateException out of the method. The transaction is then
          // not marked successful, and the finally blocks still close the cursor, release the
          // query and end the transaction.
          if (_tmpCreatedDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _result.setCreatedDate(_tmpCreatedDate);
          }
          final Date _tmpUpdatedDate;
          final Long _tmp_13;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = DateTimeConverters.longToDate(_tmp_13);
          if (_tmpUpdatedDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _result.setUpdatedDate(_tmpUpdatedDate);
          }
        } else {
          // With no matching row, the method returns null instead of throwing, and the empty
          // transaction is still committed.
          _result = null;
        }
        // Success is marked only after the entity, if any, has been fully built. Any exception
        // while mapping skips this and ends the transaction unsuccessfully.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same lookup as get, by storeNumber and id, returning the first match or null. The parameters
  // come in the opposite order, storeNumber first and id second, so calling it with get's argument
  // order searches for the wrong pair and usually returns null.
  @Override
  public TimerTemplate getCustomTimerTemplate(final String storeNumber, final String id) {
    // Same filter as get. Here the placeholder order matches the signature, so storeNumber is
    // bound first from the first parameter.
    final String _sql = "SELECT * FROM timerTemplate WHERE storeNumber = ? and id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The storeNumber parameter fills the first placeholder, and the id parameter fills the
    // second.
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Like get, this read runs inside a transaction that is committed once the single row is built
    // or found missing.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
        final int _cursorIndexOfTemplateNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameFR");
        final int _cursorIndexOfTemplateNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameES");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
        final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
        final int _cursorIndexOfDisplayNameTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplate");
        final int _cursorIndexOfDisplayNameTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateFR");
        final int _cursorIndexOfDisplayNameTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateES");
        final int _cursorIndexOfEndActionMessageTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplate");
        final int _cursorIndexOfEndActionMessageTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateFR");
        final int _cursorIndexOfEndActionMessageTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateES");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfStartActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "startActionMessage");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
        final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
        final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
        final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
        final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfLockingActionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "lockingActionAllowed");
        final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfAllowEditingNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditingNotifyOnAllDevices");
        final int _cursorIndexOfBrandTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandTemplateId");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
        final int _cursorIndexOfIsPortalTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortalTemplate");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final TimerTemplate _result;
        // As in get, only the first matching row is turned into an entity; an empty result returns
        // null.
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
          _tmpPrintingBehavior = EnumConverters.intToPrintingBehavior(_tmp_4);
          final LockingActionAllowed _tmpLockingActionAllowed;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfLockingActionAllowed)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfLockingActionAllowed);
          }
          _tmpLockingActionAllowed = EnumConverters.intToLockingActionAllowed(_tmp_5);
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
          final String _tmpBrandTemplateId;
          if (_cursor.isNull(_cursorIndexOfBrandTemplateId)) {
            _tmpBrandTemplateId = null;
          } else {
            _tmpBrandTemplateId = _cursor.getString(_cursorIndexOfBrandTemplateId);
          }
          final boolean _tmpIsEnabled;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsEnabled);
          _tmpIsEnabled = _tmp_9 != 0;
          final boolean _tmpIsTemp;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsTemp);
          _tmpIsTemp = _tmp_10 != 0;
          final boolean _tmpIsPortalTemplate;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsPortalTemplate);
          _tmpIsPortalTemplate = _tmp_11 != 0;
          final String _tmpLabelTemplateId;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmpLabelTemplateId = null;
          } else {
            _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final String _tmpStoreNumber;
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          // The 36 positional arguments follow the same order as in get. A change to the
          // TimerTemplate constructor must be mirrored in every such call in this class.
          _result = new TimerTemplate(_tmpId,_tmpTemplateName,_tmpTemplateNameFR,_tmpTemplateNameES,_tmpEndActionMessage,_tmpEndActionMessageFR,_tmpEndActionMessageES,_tmpDisplayNameTemplate,_tmpDisplayNameTemplateFR,_tmpDisplayNameTemplateES,_tmpEndActionMessageTemplate,_tmpEndActionMessageTemplateFR,_tmpEndActionMessageTemplateES,_tmpDuration,_tmpIsRemoved,_tmpStartActionMessage,_tmpNotificationType,_tmpLocked,_tmpReadOnly,_tmpImageId,_tmpSoundId,_tmpImageUrl,_tmpPrintLabelByDefault,_tmpPrintingBehavior,_tmpLockingActionAllowed,_tmpIsPinned,_tmpNotifyOnAllDevices,_tmpAllowEditingNotifyOnAllDevices,_tmpBrandTemplateId,_tmpIsEnabled,_tmpIsTemp,_tmpIsPortalTemplate,_tmpLabelTemplateId,_tmpTenantId,_tmpStoreNumber,_tmpSyncStatus);
          final Date _tmpCreatedDate;
          final Long _tmp_12;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = DateTimeConverters.longToDate(_tmp_12);
          if (_tmpCreatedDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _result.setCreatedDate(_tmpCreatedDate);
          }
          final Date _tmpUpdatedDate;
          final Long _tmp_13;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = DateTimeConverters.longToDate(_tmp_13);
          if (_tmpUpdatedDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _result.setUpdatedDate(_tmpUpdatedDate);
          }
        } else {
          _result = null;
        }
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

  // Returns LiveData with the store's templates that are not removed and whose isPinned is NULL,
  // sorted by templateName. The query is not run here; Room runs it when the LiveData becomes
  // active, and again whenever timerTemplate or BrandTimerTemplate changes.
  @Override
  public LiveData getNonPinnedTimerTemplates(final String storeNumber,
      final int isExternal) {
    // A row qualifies if it has no brandTemplateId, or if its isPortalTemplate equals isExternal
    // and a BrandTimerTemplate exists with the same id and tenantId. For example, with isExternal
    // 1, a brand-linked row with isPortalTemplate 0 is dropped, and so is one whose brand template
    // has a different tenantId. isEnabled and isTemp are not checked here.
    final String _sql = "SELECT * FROM timerTemplate WHERE isRemoved = 0 AND isPinned IS NULL AND storeNumber=? AND (brandTemplateId IS NULL OR (isPortalTemplate=? AND EXISTS (SELECT id FROM BrandTimerTemplate WHERE BrandTimerTemplate.id = timerTemplate.brandTemplateId AND BrandTimerTemplate.tenantId = timerTemplate.tenantId ))) ORDER BY templateName ASC";
    // The query object is created once and captured by the callable, which reruns it on each
    // change. It is released only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // storeNumber fills the first placeholder and isExternal the second, matching their order in
    // the SQL.
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isExternal);
    // Both tables are watched because the EXISTS subquery reads BrandTimerTemplate. Adding or
    // removing a brand template can change which rows pass even when timerTemplate itself is
    // untouched. The true flag asks Room to run the callable as a transaction-aware query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"timerTemplate","BrandTimerTemplate"}, true, new Callable<List<TimerTemplate>>() {
      @Override
      public List<TimerTemplate> call() throws Exception {
        // Each recomputation runs the query inside its own transaction, which is committed once
        // the whole list has been built.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
            final int _cursorIndexOfTemplateNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameFR");
            final int _cursorIndexOfTemplateNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameES");
            final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
            final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
            final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
            final int _cursorIndexOfDisplayNameTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplate");
            final int _cursorIndexOfDisplayNameTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateFR");
            final int _cursorIndexOfDisplayNameTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateES");
            final int _cursorIndexOfEndActionMessageTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplate");
            final int _cursorIndexOfEndActionMessageTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateFR");
            final int _cursorIndexOfEndActionMessageTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateES");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfStartActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "startActionMessage");
            final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
            final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
            final int _cursorIndexOfLockingActionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "lockingActionAllowed");
            final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
            final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
            final int _cursorIndexOfAllowEditingNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditingNotifyOnAllDevices");
            final int _cursorIndexOfBrandTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandTemplateId");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
            final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
            final int _cursorIndexOfIsPortalTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortalTemplate");
            final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
            // The list is preallocated to the row count. An empty result gives an empty list,
            // never null.
            final List<TimerTemplate> _result = new ArrayList<TimerTemplate>(_cursor.getCount());
            // Rows are visited in cursor order, so the list keeps the ORDER BY templateName
            // sorting.
            while(_cursor.moveToNext()) {
              final TimerTemplate _item;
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
              _tmpPrintingBehavior = EnumConverters.intToPrintingBehavior(_tmp_4);
              final LockingActionAllowed _tmpLockingActionAllowed;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLockingActionAllowed)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfLockingActionAllowed);
              }
              _tmpLockingActionAllowed = EnumConverters.intToLockingActionAllowed(_tmp_5);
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
              final String _tmpBrandTemplateId;
              if (_cursor.isNull(_cursorIndexOfBrandTemplateId)) {
                _tmpBrandTemplateId = null;
              } else {
                _tmpBrandTemplateId = _cursor.getString(_cursorIndexOfBrandTemplateId);
              }
              final boolean _tmpIsEnabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsEnabled);
              _tmpIsEnabled = _tmp_9 != 0;
              final boolean _tmpIsTemp;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsTemp);
              _tmpIsTemp = _tmp_10 != 0;
              final boolean _tmpIsPortalTemplate;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsPortalTemplate);
              _tmpIsPortalTemplate = _tmp_11 != 0;
              final String _tmpLabelTemplateId;
              if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
                _tmpLabelTemplateId = null;
              } else {
                _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
              }
              final String _tmpTenantId;
              if (_cursor.isNull(_cursorIndexOfTenantId)) {
                _tmpTenantId = null;
              } else {
                _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
              }
              final String _tmpStoreNumber;
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              final Integer _tmpSyncStatus;
              if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                _tmpSyncStatus = null;
              } else {
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
              }
              // Each row goes through the same positional constructor call as in the single-row
              // reads. The dates are then set on _item before it is added.
              _item = new TimerTemplate(_tmpId,_tmpTemplateName,_tmpTemplateNameFR,_tmpTemplateNameES,_tmpEndActionMessage,_tmpEndActionMessageFR,_tmpEndActionMessageES,_tmpDisplayNameTemplate,_tmpDisplayNameTemplateFR,_tmpDisplayNameTemplateES,_tmpEndActionMessageTemplate,_tmpEndActionMessageTemplateFR,_tmpEndActionMessageTemplateES,_tmpDuration,_tmpIsRemoved,_tmpStartActionMessage,_tmpNotificationType,_tmpLocked,_tmpReadOnly,_tmpImageId,_tmpSoundId,_tmpImageUrl,_tmpPrintLabelByDefault,_tmpPrintingBehavior,_tmpLockingActionAllowed,_tmpIsPinned,_tmpNotifyOnAllDevices,_tmpAllowEditingNotifyOnAllDevices,_tmpBrandTemplateId,_tmpIsEnabled,_tmpIsTemp,_tmpIsPortalTemplate,_tmpLabelTemplateId,_tmpTenantId,_tmpStoreNumber,_tmpSyncStatus);
              final Date _tmpCreatedDate;
              final Long _tmp_12;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              _tmpCreatedDate = DateTimeConverters.longToDate(_tmp_12);
              if (_tmpCreatedDate == null) {
                // A null date in any row throws out of call, so that run produces no list at all
                // rather than a partial one.
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _item.setCreatedDate(_tmpCreatedDate);
              }
              final Date _tmpUpdatedDate;
              final Long _tmp_13;
              if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedDate);
              }
              _tmpUpdatedDate = DateTimeConverters.longToDate(_tmp_13);
              if (_tmpUpdatedDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _item.setUpdatedDate(_tmpUpdatedDate);
              }
              _result.add(_item);
            }
            // Success is marked only after every row has been mapped, and the list is returned
            // only then.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed after each run. The query object stays alive for the next
            // rerun triggered by a table change.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The captured query is returned to the pool only when this callable is garbage-collected,
        // because it has to outlive single runs.
        _statement.release();
      }
    });
  }

  // Returns LiveData with the store's non-removed templates that are pinned and enabled, sorted by
  // templateName, and recomputed when timerTemplate or BrandTimerTemplate changes.
  @Override
  public LiveData getPinnedTimerTemplates(final String storeNumber, final int isExternal) {
    // Compared with the non-pinned list, this requires isPinned = 1 instead of NULL and adds
    // isEnabled = 1 for every row, brand-linked or not. A pinned but disabled template therefore
    // appears in no list. The brand and tenant condition is the same as in the non-pinned list.
    final String _sql = "SELECT * FROM timerTemplate WHERE isRemoved = 0 AND isPinned=1 AND isEnabled=1 AND storeNumber=? AND (brandTemplateId IS NULL OR (isPortalTemplate=? AND EXISTS (SELECT id FROM BrandTimerTemplate WHERE BrandTimerTemplate.id = timerTemplate.brandTemplateId AND BrandTimerTemplate.tenantId = timerTemplate.tenantId))) ORDER BY templateName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bind order is again storeNumber then isExternal, matching the placeholders in this SQL.
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isExternal);
    // This list watches the same two tables as the non-pinned list, so a change to either reruns
    // the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"timerTemplate","BrandTimerTemplate"}, true, new Callable<List<TimerTemplate>>() {
      @Override
      public List<TimerTemplate> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
            final int _cursorIndexOfTemplateNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameFR");
            final int _cursorIndexOfTemplateNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameES");
            final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
            final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
            final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
            final int _cursorIndexOfDisplayNameTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplate");
            final int _cursorIndexOfDisplayNameTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateFR");
            final int _cursorIndexOfDisplayNameTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateES");
            final int _cursorIndexOfEndActionMessageTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplate");
            final int _cursorIndexOfEndActionMessageTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateFR");
            final int _cursorIndexOfEndActionMessageTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateES");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfStartActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "startActionMessage");
            final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
            final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
            final int _cursorIndexOfLockingActionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "lockingActionAllowed");
            final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
            final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
            final int _cursorIndexOfAllowEditingNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditingNotifyOnAllDevices");
            final int _cursorIndexOfBrandTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandTemplateId");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
            final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
            final int _cursorIndexOfIsPortalTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortalTemplate");
            final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
            final List<TimerTemplate> _result = new ArrayList<TimerTemplate>(_cursor.getCount());
            // Every row is mapped in full, including isPinned and isEnabled, even though the WHERE
            // clause already fixes both to 1.
            while(_cursor.moveToNext()) {
              final TimerTemplate _item;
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
              _tmpPrintingBehavior = EnumConverters.intToPrintingBehavior(_tmp_4);
              final LockingActionAllowed _tmpLockingActionAllowed;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLockingActionAllowed)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfLockingActionAllowed);
              }
              _tmpLockingActionAllowed = EnumConverters.intToLockingActionAllowed(_tmp_5);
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
              final String _tmpBrandTemplateId;
              if (_cursor.isNull(_cursorIndexOfBrandTemplateId)) {
                _tmpBrandTemplateId = null;
              } else {
                _tmpBrandTemplateId = _cursor.getString(_cursorIndexOfBrandTemplateId);
              }
              final boolean _tmpIsEnabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsEnabled);
              _tmpIsEnabled = _tmp_9 != 0;
              final boolean _tmpIsTemp;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsTemp);
              _tmpIsTemp = _tmp_10 != 0;
              final boolean _tmpIsPortalTemplate;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsPortalTemplate);
              _tmpIsPortalTemplate = _tmp_11 != 0;
              final String _tmpLabelTemplateId;
              if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
                _tmpLabelTemplateId = null;
              } else {
                _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
              }
              final String _tmpTenantId;
              if (_cursor.isNull(_cursorIndexOfTenantId)) {
                _tmpTenantId = null;
              } else {
                _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
              }
              final String _tmpStoreNumber;
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              final Integer _tmpSyncStatus;
              if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                _tmpSyncStatus = null;
              } else {
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
              }
              _item = new TimerTemplate(_tmpId,_tmpTemplateName,_tmpTemplateNameFR,_tmpTemplateNameES,_tmpEndActionMessage,_tmpEndActionMessageFR,_tmpEndActionMessageES,_tmpDisplayNameTemplate,_tmpDisplayNameTemplateFR,_tmpDisplayNameTemplateES,_tmpEndActionMessageTemplate,_tmpEndActionMessageTemplateFR,_tmpEndActionMessageTemplateES,_tmpDuration,_tmpIsRemoved,_tmpStartActionMessage,_tmpNotificationType,_tmpLocked,_tmpReadOnly,_tmpImageId,_tmpSoundId,_tmpImageUrl,_tmpPrintLabelByDefault,_tmpPrintingBehavior,_tmpLockingActionAllowed,_tmpIsPinned,_tmpNotifyOnAllDevices,_tmpAllowEditingNotifyOnAllDevices,_tmpBrandTemplateId,_tmpIsEnabled,_tmpIsTemp,_tmpIsPortalTemplate,_tmpLabelTemplateId,_tmpTenantId,_tmpStoreNumber,_tmpSyncStatus);
              final Date _tmpCreatedDate;
              final Long _tmp_12;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              _tmpCreatedDate = DateTimeConverters.longToDate(_tmp_12);
              if (_tmpCreatedDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _item.setCreatedDate(_tmpCreatedDate);
              }
              final Date _tmpUpdatedDate;
              final Long _tmp_13;
              if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedDate);
              }
              _tmpUpdatedDate = DateTimeConverters.longToDate(_tmp_13);
              if (_tmpUpdatedDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _item.setUpdatedDate(_tmpUpdatedDate);
              }
              _result.add(_item);
            }
            // The list is returned only after the transaction is marked successful, so a failed
            // row mapping leaves the previous LiveData value in place for this run.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as the other LiveData queries: the pooled query lives as long as
        // the callable.
        _statement.release();
      }
    });
  }

  // Returns LiveData with the store's templates that can be started: not removed, isPinned NULL,
  // not temporary, and, when linked to a brand template, enabled and matching the brand and tenant
  // check. Results are sorted by templateName and recomputed on changes to either watched table.
  @Override
  public LiveData getStartableTimerTemplates(final String storeNumber,
      final int isExternal) {
    // Unlike the non-pinned list, this adds isTemp = 0 for every row and isEnabled = 1 for
    // brand-linked rows only. A template with no brandTemplateId is therefore listed even when its
    // isEnabled is 0.
    final String _sql = "SELECT * FROM timerTemplate WHERE isRemoved = 0 AND isPinned IS NULL AND (brandTemplateId IS NULL OR (isPortalTemplate=? AND EXISTS (SELECT id FROM BrandTimerTemplate WHERE BrandTimerTemplate.id = timerTemplate.brandTemplateId AND BrandTimerTemplate.tenantId = timerTemplate.tenantId))) AND storeNumber=? AND (brandTemplateId IS NULL OR isEnabled = 1) AND isTemp = 0 ORDER BY templateName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // isExternal is bound first here because its placeholder comes before storeNumber in this SQL,
    // unlike the two lists above. Moving the storeNumber condition would require swapping these
    // binds.
    _statement.bindLong(_argIndex, isExternal);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    // Both tables are watched, as in the other lists, because the EXISTS subquery reads
    // BrandTimerTemplate.
    return __db.getInvalidationTracker().createLiveData(new String[]{"timerTemplate","BrandTimerTemplate"}, true, new Callable<List<TimerTemplate>>() {
      @Override
      public List<TimerTemplate> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
            final int _cursorIndexOfTemplateNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameFR");
            final int _cursorIndexOfTemplateNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameES");
            final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
            final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
            final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
            final int _cursorIndexOfDisplayNameTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplate");
            final int _cursorIndexOfDisplayNameTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateFR");
            final int _cursorIndexOfDisplayNameTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateES");
            final int _cursorIndexOfEndActionMessageTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplate");
            final int _cursorIndexOfEndActionMessageTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateFR");
            final int _cursorIndexOfEndActionMessageTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateES");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfStartActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "startActionMessage");
            final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
            final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
            final int _cursorIndexOfLockingActionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "lockingActionAllowed");
            final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
            final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
            final int _cursorIndexOfAllowEditingNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditingNotifyOnAllDevices");
            final int _cursorIndexOfBrandTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandTemplateId");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
            final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
            final int _cursorIndexOfIsPortalTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortalTemplate");
            final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
            final List<TimerTemplate> _result = new ArrayList<TimerTemplate>(_cursor.getCount());
            // Each row is turned into an entity with the same column handling as the other reads,
            // including the exception on a null date.
            while(_cursor.moveToNext()) {
              final TimerTemplate _item;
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
              _tmpPrintingBehavior = EnumConverters.intToPrintingBehavior(_tmp_4);
              final LockingActionAllowed _tmpLockingActionAllowed;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLockingActionAllowed)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfLockingActionAllowed);
              }
              _tmpLockingActionAllowed = EnumConverters.intToLockingActionAllowed(_tmp_5);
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
              final String _tmpBrandTemplateId;
              if (_cursor.isNull(_cursorIndexOfBrandTemplateId)) {
                _tmpBrandTemplateId = null;
              } else {
                _tmpBrandTemplateId = _cursor.getString(_cursorIndexOfBrandTemplateId);
              }
              final boolean _tmpIsEnabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsEnabled);
              _tmpIsEnabled = _tmp_9 != 0;
              final boolean _tmpIsTemp;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsTemp);
              _tmpIsTemp = _tmp_10 != 0;
              final boolean _tmpIsPortalTemplate;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsPortalTemplate);
              _tmpIsPortalTemplate = _tmp_11 != 0;
              final String _tmpLabelTemplateId;
              if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
                _tmpLabelTemplateId = null;
              } else {
                _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
              }
              final String _tmpTenantId;
              if (_cursor.isNull(_cursorIndexOfTenantId)) {
                _tmpTenantId = null;
              } else {
                _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
              }
              final String _tmpStoreNumber;
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              final Integer _tmpSyncStatus;
              if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                _tmpSyncStatus = null;
              } else {
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
              }
              _item = new TimerTemplate(_tmpId,_tmpTemplateName,_tmpTemplateNameFR,_tmpTemplateNameES,_tmpEndActionMessage,_tmpEndActionMessageFR,_tmpEndActionMessageES,_tmpDisplayNameTemplate,_tmpDisplayNameTemplateFR,_tmpDisplayNameTemplateES,_tmpEndActionMessageTemplate,_tmpEndActionMessageTemplateFR,_tmpEndActionMessageTemplateES,_tmpDuration,_tmpIsRemoved,_tmpStartActionMessage,_tmpNotificationType,_tmpLocked,_tmpReadOnly,_tmpImageId,_tmpSoundId,_tmpImageUrl,_tmpPrintLabelByDefault,_tmpPrintingBehavior,_tmpLockingActionAllowed,_tmpIsPinned,_tmpNotifyOnAllDevices,_tmpAllowEditingNotifyOnAllDevices,_tmpBrandTemplateId,_tmpIsEnabled,_tmpIsTemp,_tmpIsPortalTemplate,_tmpLabelTemplateId,_tmpTenantId,_tmpStoreNumber,_tmpSyncStatus);
              final Date _tmpCreatedDate;
              final Long _tmp_12;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              _tmpCreatedDate = DateTimeConverters.longToDate(_tmp_12);
              if (_tmpCreatedDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _item.setCreatedDate(_tmpCreatedDate);
              }
              final Date _tmpUpdatedDate;
              final Long _tmp_13;
              if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedDate);
              }
              _tmpUpdatedDate = DateTimeConverters.longToDate(_tmp_13);
              if (_tmpUpdatedDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _item.setUpdatedDate(_tmpUpdatedDate);
              }
              _result.add(_item);
            }
            // The finished list is handed to the LiveData only after the transaction is marked
            // successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released when the callable is collected. Until then it stays bound
        // with this call's isExternal and storeNumber.
        _statement.release();
      }
    });
  }

  // Returns every row of one store linked to the given brand template id, synchronously and inside
  // a transaction. There is no filter on isRemoved, isPinned, isEnabled or isTemp, and no ORDER
  // BY, so the list order is whatever SQLite produces.
  @Override
  public List<TimerTemplate> getTemplateForBrandTemplate(final String id, final String storeNo) {
    // Equality on brandTemplateId never matches NULL, so templates without a brand link are never
    // returned here.
    final String _sql = "SELECT * FROM timerTemplate WHERE storeNumber = ? AND brandTemplateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // storeNo is bound first although it is the second parameter, because the storeNumber
    // placeholder comes first. Binding the parameters in signature order would look for a store
    // named after the template id.
    _statement.bindString(_argIndex, storeNo);
    _argIndex = 2;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
        final int _cursorIndexOfTemplateNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameFR");
        final int _cursorIndexOfTemplateNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameES");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
        final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
        final int _cursorIndexOfDisplayNameTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplate");
        final int _cursorIndexOfDisplayNameTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateFR");
        final int _cursorIndexOfDisplayNameTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateES");
        final int _cursorIndexOfEndActionMessageTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplate");
        final int _cursorIndexOfEndActionMessageTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateFR");
        final int _cursorIndexOfEndActionMessageTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateES");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfStartActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "startActionMessage");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
        final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
        final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
        final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
        final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfLockingActionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "lockingActionAllowed");
        final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfAllowEditingNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditingNotifyOnAllDevices");
        final int _cursorIndexOfBrandTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandTemplateId");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
        final int _cursorIndexOfIsPortalTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortalTemplate");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        // The list is preallocated to the row count; with no linked rows, the caller gets an empty
        // list rather than null.
        final List<TimerTemplate> _result = new ArrayList<TimerTemplate>(_cursor.getCount());
        // Each linked row is mapped in full, including removed or disabled ones, since the query
        // does not exclude them.
        while(_cursor.moveToNext()) {
          final TimerTemplate _item;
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
          _tmpPrintingBehavior = EnumConverters.intToPrintingBehavior(_tmp_4);
          final LockingActionAllowed _tmpLockingActionAllowed;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfLockingActionAllowed)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfLockingActionAllowed);
          }
          _tmpLockingActionAllowed = EnumConverters.intToLockingActionAllowed(_tmp_5);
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
          final String _tmpBrandTemplateId;
          if (_cursor.isNull(_cursorIndexOfBrandTemplateId)) {
            _tmpBrandTemplateId = null;
          } else {
            _tmpBrandTemplateId = _cursor.getString(_cursorIndexOfBrandTemplateId);
          }
          final boolean _tmpIsEnabled;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsEnabled);
          _tmpIsEnabled = _tmp_9 != 0;
          final boolean _tmpIsTemp;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsTemp);
          _tmpIsTemp = _tmp_10 != 0;
          final boolean _tmpIsPortalTemplate;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsPortalTemplate);
          _tmpIsPortalTemplate = _tmp_11 != 0;
          final String _tmpLabelTemplateId;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmpLabelTemplateId = null;
          } else {
            _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final String _tmpStoreNumber;
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          // The same 36-value positional construction as the other reads, followed by the two date
          // setters below.
          _item = new TimerTemplate(_tmpId,_tmpTemplateName,_tmpTemplateNameFR,_tmpTemplateNameES,_tmpEndActionMessage,_tmpEndActionMessageFR,_tmpEndActionMessageES,_tmpDisplayNameTemplate,_tmpDisplayNameTemplateFR,_tmpDisplayNameTemplateES,_tmpEndActionMessageTemplate,_tmpEndActionMessageTemplateFR,_tmpEndActionMessageTemplateES,_tmpDuration,_tmpIsRemoved,_tmpStartActionMessage,_tmpNotificationType,_tmpLocked,_tmpReadOnly,_tmpImageId,_tmpSoundId,_tmpImageUrl,_tmpPrintLabelByDefault,_tmpPrintingBehavior,_tmpLockingActionAllowed,_tmpIsPinned,_tmpNotifyOnAllDevices,_tmpAllowEditingNotifyOnAllDevices,_tmpBrandTemplateId,_tmpIsEnabled,_tmpIsTemp,_tmpIsPortalTemplate,_tmpLabelTemplateId,_tmpTenantId,_tmpStoreNumber,_tmpSyncStatus);
          final Date _tmpCreatedDate;
          final Long _tmp_12;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = DateTimeConverters.longToDate(_tmp_12);
          if (_tmpCreatedDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setCreatedDate(_tmpCreatedDate);
          }
          final Date _tmpUpdatedDate;
          final Long _tmp_13;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = DateTimeConverters.longToDate(_tmp_13);
          if (_tmpUpdatedDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setUpdatedDate(_tmpUpdatedDate);
          }
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released here. Unlike the LiveData queries,
        // nothing outlives this call.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row of the store whose syncStatus equals status, synchronously and unordered. It
  // uses the same equality test as updateTimerTemplateArraySync, so the two methods select the
  // same rows within a store.
  @Override
  public List<TimerTemplate> getUnsyncedTimerTemplates(final Integer status,
      final String storeNumber) {
    // Status is the first placeholder and storeNumber the second, which matches the parameter
    // order of this method.
    final String _sql = "SELECT * FROM timerTemplate WHERE syncStatus= ? AND storeNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null status binds NULL, and syncStatus = NULL is never true, so the result is an empty
    // list even when rows with a NULL status exist.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
        final int _cursorIndexOfTemplateNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameFR");
        final int _cursorIndexOfTemplateNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "templateNameES");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
        final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
        final int _cursorIndexOfDisplayNameTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplate");
        final int _cursorIndexOfDisplayNameTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateFR");
        final int _cursorIndexOfDisplayNameTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTemplateES");
        final int _cursorIndexOfEndActionMessageTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplate");
        final int _cursorIndexOfEndActionMessageTemplateFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateFR");
        final int _cursorIndexOfEndActionMessageTemplateES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageTemplateES");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfStartActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "startActionMessage");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
        final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
        final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
        final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
        final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfLockingActionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "lockingActionAllowed");
        final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfAllowEditingNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditingNotifyOnAllDevices");
        final int _cursorIndexOfBrandTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandTemplateId");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
        final int _cursorIndexOfIsPortalTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortalTemplate");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        // The list is sized from the cursor count, so it is empty rather than null when nothing
        // matches.
        final List<TimerTemplate> _result = new ArrayList<TimerTemplate>(_cursor.getCount());
        // All matching rows are turned into entities. A null date in any one of them throws and
        // discards the whole result.
        while(_cursor.moveToNext()) {
          final TimerTemplate _item;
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
          _tmpPrintingBehavior = EnumConverters.intToPrintingBehavior(_tmp_4);
          final LockingActionAllowed _tmpLockingActionAllowed;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfLockingActionAllowed)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfLockingActionAllowed);
          }
          _tmpLockingActionAllowed = EnumConverters.intToLockingActionAllowed(_tmp_5);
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
          final String _tmpBrandTemplateId;
          if (_cursor.isNull(_cursorIndexOfBrandTemplateId)) {
            _tmpBrandTemplateId = null;
          } else {
            _tmpBrandTemplateId = _cursor.getString(_cursorIndexOfBrandTemplateId);
          }
          final boolean _tmpIsEnabled;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsEnabled);
          _tmpIsEnabled = _tmp_9 != 0;
          final boolean _tmpIsTemp;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsTemp);
          _tmpIsTemp = _tmp_10 != 0;
          final boolean _tmpIsPortalTemplate;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsPortalTemplate);
          _tmpIsPortalTemplate = _tmp_11 != 0;
          final String _tmpLabelTemplateId;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmpLabelTemplateId = null;
          } else {
            _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final String _tmpStoreNumber;
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          // Positional construction matches the other reads; syncStatus is passed through as read,
          // so a NULL stays null on the entity.
          _item = new TimerTemplate(_tmpId,_tmpTemplateName,_tmpTemplateNameFR,_tmpTemplateNameES,_tmpEndActionMessage,_tmpEndActionMessageFR,_tmpEndActionMessageES,_tmpDisplayNameTemplate,_tmpDisplayNameTemplateFR,_tmpDisplayNameTemplateES,_tmpEndActionMessageTemplate,_tmpEndActionMessageTemplateFR,_tmpEndActionMessageTemplateES,_tmpDuration,_tmpIsRemoved,_tmpStartActionMessage,_tmpNotificationType,_tmpLocked,_tmpReadOnly,_tmpImageId,_tmpSoundId,_tmpImageUrl,_tmpPrintLabelByDefault,_tmpPrintingBehavior,_tmpLockingActionAllowed,_tmpIsPinned,_tmpNotifyOnAllDevices,_tmpAllowEditingNotifyOnAllDevices,_tmpBrandTemplateId,_tmpIsEnabled,_tmpIsTemp,_tmpIsPortalTemplate,_tmpLabelTemplateId,_tmpTenantId,_tmpStoreNumber,_tmpSyncStatus);
          final Date _tmpCreatedDate;
          final Long _tmp_12;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          _tmpCreatedDate = DateTimeConverters.longToDate(_tmp_12);
          if (_tmpCreatedDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setCreatedDate(_tmpCreatedDate);
          }
          final Date _tmpUpdatedDate;
          final Long _tmp_13;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = DateTimeConverters.longToDate(_tmp_13);
          if (_tmpUpdatedDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setUpdatedDate(_tmpUpdatedDate);
          }
          _result.add(_item);
        }
        // Marking success here commits the read-only transaction; the outer finally then ends it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The pooled query goes back to the pool after the cursor closes, as in the other
        // synchronous reads.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
