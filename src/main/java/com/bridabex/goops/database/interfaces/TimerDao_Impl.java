/*
 * Stores and reads Timer rows of the SQLite table timer through Room, mapping each Timer to and
 * from 33 columns. Writes go through four entity adapters and two shared statements. All six are
 * built once in the constructor and reused on every call. Reads take a pooled RoomSQLiteQuery on
 * each call, bind the arguments, and copy every cursor row into a new Timer one column at a time,
 * looking each column up by name. Each blocking method checks that it is not inside a suspending
 * transaction and does its work in a database transaction, while getRunningCount returns LiveData
 * that reruns its count when the table changes. Every read filters on a store number, the two bulk
 * statements act on all stores, and only startDate, endDate and cancelledDate pass through
 * DateTimeConverters.
 */
package com.bridabex.goops.database.interfaces;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.Timer;
import com.bridabex.goops.typeconverters.DateTimeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements TimerDao against the RoomDatabase passed to the constructor, and holds only final
 * references that are set once there. Any change to the timer columns has to be made in four
 * places kept in step by hand: the two insert adapters, the update adapter, and the
 * column-by-column mapping in each reader.
 */
@SuppressWarnings("unchecked")
public final class TimerDao_Impl extends TimerDao {
  /**
   * Database that every method runs on. It supplies the transactions, compiles the adapter
   * statements, and owns the invalidation tracker behind getRunningCount.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with OR REPLACE. It is used by insert(Timer) and insertAll, so those calls
   * overwrite a conflicting row instead of failing.
   */
  private final EntityInsertionAdapter<Timer> __insertionAdapterOfTimer;

  /**
   * Insert adapter with OR ABORT. It is used only by the varargs insert, where a conflicting row
   * makes the whole call fail.
   */
  private final EntityInsertionAdapter<Timer> __insertionAdapterOfTimer_1;

  /**
   * Delete adapter that needs nothing from a Timer but its id.
   */
  private final EntityDeletionOrUpdateAdapter<Timer> __deletionAdapterOfTimer;

  /**
   * Update adapter that rewrites every column of the row that has the Timer's id.
   */
  private final EntityDeletionOrUpdateAdapter<Timer> __updateAdapterOfTimer;

  /**
   * Shared statement behind updateTimerArraySync. It must be acquired and released around each
   * use.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTimerArraySync;

  /**
   * Shared statement behind deleteTimerBeforeDate, with the same acquire and release rule.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTimerBeforeDate;

  /**
   * Builds every adapter and shared statement up front. Each one only hands over its SQL text when
   * Room first compiles it, so construction does no database work and cannot fail on a schema
   * mismatch.
   */
  public TimerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter for the REPLACE inserts. It turns one Timer into 33 bound values, in the order of
    // the column list in createQuery.
    this.__insertionAdapterOfTimer = new EntityInsertionAdapter<Timer>(__db) {
      @Override
      public String createQuery() {
        // These 33 names fix the meaning of each numbered placeholder, and bind must put column
        // k's value at index k. Adding, removing or reordering a column therefore means editing
        // this list, this bind, the ABORT adapter and the update adapter together. OR REPLACE
        // means a new row that clashes with an existing one on a unique key, such as the id the
        // other adapters match on, deletes the old row and stores the new one instead of failing.
        return "INSERT OR REPLACE INTO `timer` (`id`,`templateId`,`startDate`,`endDate`,`cancelledDate`,`isRemoved`,`notificationType`,`employeeId`,`employeeName`,`tenantId`,`runningStatus`,`displayName`,`displayNameFR`,`displayNameES`,`endActionMessage`,`endActionMessageFR`,`endActionMessageES`,`timerCreationSource`,`printLabelByDefault`,`notifyOnAllDevices`,`showingRemaining`,`actionsAllowed`,`labelTemplateId`,`printingBehavior`,`sourceId`,`menuItemId`,`itemKey`,`sizeKey`,`variantParentKey`,`storeNumber`,`createdDateLong`,`updatedDateLong`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Timer value) {
        // id, templateId and storeNumber are bound with bindString and no null test, unlike the
        // optional fields. On Android a null String passed to bindString throws
        // IllegalArgumentException, so these three must be set before a Timer reaches this
        // adapter.
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.templateId);
        final Long _tmp;
        // Each date goes through DateTimeConverters to a nullable Long, and a null result is
        // written as SQL NULL. Every reader below throws IllegalStateException when the converter
        // hands back null for startDate or endDate, so those two should be filled in whenever a
        // Timer is stored.
        _tmp = DateTimeConverters.INSTANCE.dateToLong(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateTimeConverters.INSTANCE.dateToLong(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateTimeConverters.INSTANCE.dateToLong(value.getCancelledDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        final int _tmp_3;
        // isRemoved is a primitive boolean, so this path always writes 1 or 0 and never NULL.
        // Several readers filter on isRemoved=0 to leave out rows marked removed.
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        // Nullable Integer fields are tested for null before binding, because unboxing a null into
        // bindLong would throw NullPointerException. A non-null value is widened to long, so 3 is
        // stored as the SQL integer 3.
        if (value.getNotificationType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNotificationType());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getEmployeeId());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmployeeName());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTenantId());
        }
        if (value.getRunningStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getRunningStatus());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDisplayName());
        }
        if (value.getDisplayNameFR() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDisplayNameFR());
        }
        if (value.getDisplayNameES() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDisplayNameES());
        }
        if (value.getEndActionMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEndActionMessage());
        }
        if (value.getEndActionMessageFR() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEndActionMessageFR());
        }
        if (value.getEndActionMessageES() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEndActionMessageES());
        }
        if (value.getTimerCreationSource() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimerCreationSource());
        }
        final Integer _tmp_4;
        // printLabelByDefault has three states: null becomes SQL NULL, true becomes 1 and false
        // becomes 0. The readers reverse this mapping, so null survives a round trip instead of
        // turning into false.
        if (value.getPrintLabelByDefault() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getPrintLabelByDefault() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getNotifyOnAllDevices() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getNotifyOnAllDevices() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_5);
        }
        final int _tmp_6;
        // showingRemaining, unlike the two Boolean fields above, is a primitive and is always
        // stored as 1 or 0.
        _tmp_6 = value.getShowingRemaining() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
        if (value.getActionsAllowed() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getActionsAllowed());
        }
        if (value.getLabelTemplateId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLabelTemplateId());
        }
        if (value.getPrintingBehavior() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getPrintingBehavior());
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSourceId());
        }
        if (value.getMenuItemId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMenuItemId());
        }
        if (value.getItemKey() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getItemKey());
        }
        if (value.getSizeKey() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSizeKey());
        }
        // The getter is getItemVariantParentKey, but the column is variantParentKey. The readers
        // look the column up by that shorter name and call setItemVariantParentKey, so renaming
        // either side means updating the other.
        if (value.getItemVariantParentKey() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getItemVariantParentKey());
        }
        // storeNumber is required. Every read in this class filters on it, and it is bound here
        // without a null test, so a Timer stored under one store number is invisible to queries
        // for any other.
        stmt.bindString(30, value.getStoreNumber());
        // createdDateLong and updatedDateLong are stored as plain numbers, with no converter.
        // deleteTimerBeforeDate compares createdDateLong directly with its long argument, so the
        // two must use the same time unit.
        if (value.getCreatedDateLong() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getCreatedDateLong());
        }
        if (value.getUpdatedDateLong() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getUpdatedDateLong());
        }
        // syncStatus is the column that updateTimerArraySync rewrites in bulk and
        // getUnsyncedTimers filters on. A row stored with NULL here is matched by neither, because
        // SQL equality with NULL is never true.
        if (value.getSyncStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getSyncStatus());
        }
      }
    };
    // Second insert adapter with the same 33 columns and identical binding, differing only in its
    // conflict clause. Any change to the REPLACE adapter's bind has to be copied here, or the
    // varargs insert will write different columns from the other inserts.
    this.__insertionAdapterOfTimer_1 = new EntityInsertionAdapter<Timer>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row fail the statement with a constraint exception and
        // leaves the existing row untouched. The caller runs inside a transaction, so the
        // exception also discards the rows inserted earlier in the same call.
        return "INSERT OR ABORT INTO `timer` (`id`,`templateId`,`startDate`,`endDate`,`cancelledDate`,`isRemoved`,`notificationType`,`employeeId`,`employeeName`,`tenantId`,`runningStatus`,`displayName`,`displayNameFR`,`displayNameES`,`endActionMessage`,`endActionMessageFR`,`endActionMessageES`,`timerCreationSource`,`printLabelByDefault`,`notifyOnAllDevices`,`showingRemaining`,`actionsAllowed`,`labelTemplateId`,`printingBehavior`,`sourceId`,`menuItemId`,`itemKey`,`sizeKey`,`variantParentKey`,`storeNumber`,`createdDateLong`,`updatedDateLong`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Timer value) {
        // Index k again matches the k-th name in the column list above. A mismatch would still
        // compile and would silently put values into the wrong columns.
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.templateId);
        final Long _tmp;
        // The conversion and NULL handling for the three dates match the REPLACE adapter, so a
        // Timer reads back the same whichever insert stored it.
        _tmp = DateTimeConverters.INSTANCE.dateToLong(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateTimeConverters.INSTANCE.dateToLong(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateTimeConverters.INSTANCE.dateToLong(value.getCancelledDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        if (value.getNotificationType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNotificationType());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getEmployeeId());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmployeeName());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTenantId());
        }
        if (value.getRunningStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getRunningStatus());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDisplayName());
        }
        if (value.getDisplayNameFR() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDisplayNameFR());
        }
        if (value.getDisplayNameES() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDisplayNameES());
        }
        if (value.getEndActionMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEndActionMessage());
        }
        if (value.getEndActionMessageFR() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEndActionMessageFR());
        }
        if (value.getEndActionMessageES() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEndActionMessageES());
        }
        if (value.getTimerCreationSource() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimerCreationSource());
        }
        // The Boolean is first turned into a nullable Integer, so a null Boolean is never unboxed;
        // only after that is it split into bindNull or bindLong.
        final Integer _tmp_4;
        if (value.getPrintLabelByDefault() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getPrintLabelByDefault() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getNotifyOnAllDevices() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getNotifyOnAllDevices() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.getShowingRemaining() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
        if (value.getActionsAllowed() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getActionsAllowed());
        }
        if (value.getLabelTemplateId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLabelTemplateId());
        }
        if (value.getPrintingBehavior() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getPrintingBehavior());
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSourceId());
        }
        if (value.getMenuItemId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMenuItemId());
        }
        if (value.getItemKey() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getItemKey());
        }
        if (value.getSizeKey() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSizeKey());
        }
        if (value.getItemVariantParentKey() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getItemVariantParentKey());
        }
        // A null store number throws here, before the statement runs. Inside the varargs insert
        // that exception rolls back the timers already written in the batch.
        stmt.bindString(30, value.getStoreNumber());
        if (value.getCreatedDateLong() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getCreatedDateLong());
        }
        if (value.getUpdatedDateLong() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getUpdatedDateLong());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getSyncStatus());
        }
      }
    };
    // Deletion matches only on id and ignores every other field of the Timer passed in. A stale or
    // partly filled Timer therefore still removes the stored row with that id.
    this.__deletionAdapterOfTimer = new EntityDeletionOrUpdateAdapter<Timer>(__db) {
      @Override
      public String createQuery() {
        // If no row has the id, the statement affects zero rows and raises no error.
        return "DELETE FROM `timer` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Timer value) {
        stmt.bindString(1, value.id);
      }
    };
    // Update adapter with 34 placeholders, because id appears once in SET and once in WHERE.
    this.__updateAdapterOfTimer = new EntityDeletionOrUpdateAdapter<Timer>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict caused by the new values fails the statement and
        // leaves the row unchanged. The SET list covers every column, so any field left null in
        // the Timer overwrites the stored value with NULL rather than keeping it.
        return "UPDATE OR ABORT `timer` SET `id` = ?,`templateId` = ?,`startDate` = ?,`endDate` = ?,`cancelledDate` = ?,`isRemoved` = ?,`notificationType` = ?,`employeeId` = ?,`employeeName` = ?,`tenantId` = ?,`runningStatus` = ?,`displayName` = ?,`displayNameFR` = ?,`displayNameES` = ?,`endActionMessage` = ?,`endActionMessageFR` = ?,`endActionMessageES` = ?,`timerCreationSource` = ?,`printLabelByDefault` = ?,`notifyOnAllDevices` = ?,`showingRemaining` = ?,`actionsAllowed` = ?,`labelTemplateId` = ?,`printingBehavior` = ?,`sourceId` = ?,`menuItemId` = ?,`itemKey` = ?,`sizeKey` = ?,`variantParentKey` = ?,`storeNumber` = ?,`createdDateLong` = ?,`updatedDateLong` = ?,`syncStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Timer value) {
        // Indexes 1 to 33 follow the SET list in the same order as the insert adapters. Index 34,
        // the WHERE value, is bound at the very end.
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.templateId);
        final Long _tmp;
        _tmp = DateTimeConverters.INSTANCE.dateToLong(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateTimeConverters.INSTANCE.dateToLong(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateTimeConverters.INSTANCE.dateToLong(value.getCancelledDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        final int _tmp_3;
        // isRemoved is written on every update. Updating a Timer whose isRemoved is true therefore
        // hides the row from every reader that filters on isRemoved=0.
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        if (value.getNotificationType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNotificationType());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getEmployeeId());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmployeeName());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTenantId());
        }
        if (value.getRunningStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getRunningStatus());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDisplayName());
        }
        if (value.getDisplayNameFR() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDisplayNameFR());
        }
        if (value.getDisplayNameES() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDisplayNameES());
        }
        if (value.getEndActionMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEndActionMessage());
        }
        if (value.getEndActionMessageFR() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEndActionMessageFR());
        }
        if (value.getEndActionMessageES() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEndActionMessageES());
        }
        if (value.getTimerCreationSource() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimerCreationSource());
        }
        final Integer _tmp_4;
        if (value.getPrintLabelByDefault() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getPrintLabelByDefault() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getNotifyOnAllDevices() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getNotifyOnAllDevices() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.getShowingRemaining() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
        if (value.getActionsAllowed() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getActionsAllowed());
        }
        if (value.getLabelTemplateId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLabelTemplateId());
        }
        if (value.getPrintingBehavior() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getPrintingBehavior());
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSourceId());
        }
        if (value.getMenuItemId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMenuItemId());
        }
        if (value.getItemKey() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getItemKey());
        }
        if (value.getSizeKey() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSizeKey());
        }
        if (value.getItemVariantParentKey() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getItemVariantParentKey());
        }
        // A null store number throws here before the UPDATE runs, so the stored row stays as it
        // was.
        stmt.bindString(30, value.getStoreNumber());
        if (value.getCreatedDateLong() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getCreatedDateLong());
        }
        if (value.getUpdatedDateLong() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getUpdatedDateLong());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getSyncStatus());
        }
        // The WHERE id comes from the same field as the SET id, so this statement can never change
        // a row's id. For example, a Timer with id "a" only touches row "a", and if no such row
        // exists nothing changes and no error is raised.
        stmt.bindString(34, value.id);
      }
    };
    // Compiled once and shared. acquire hands out this one statement, or a fresh one if it is
    // already in use, and release must follow each use so the cached one becomes free again.
    this.__preparedStmtOfUpdateTimerArraySync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the value to set and the second is the value to match. That is
        // why updateTimerArraySync binds newSyncStatus at index 1 and oldSyncStatus at index 2,
        // the reverse of its parameter order.
        final String _query = "UPDATE timer set syncStatus = ? where syncStatus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTimerBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with an argument of 1000, a row with createdDateLong 999 is
        // deleted and a row with 1000 is kept. A row whose createdDateLong is NULL is never
        // deleted, because the comparison is not true for it. The delete is not limited to one
        // store.
        final String _query = "DELETE FROM timer WHERE `createdDateLong` < ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so no converter instances have to be supplied to the database builder
   * for this DAO. DateTimeConverters is reached through its INSTANCE field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts any number of timers with the ABORT adapter in one transaction. Either every timer is
   * stored or, on the first conflict or bind failure, none is. Calling it with no arguments opens
   * and commits an empty transaction.
   */
  @Override
  public void insert(final Timer... timers) {
    // Throws IllegalStateException if the current thread is inside a suspending Room transaction,
    // before any database work starts.
    __db.assertNotSuspendingTransaction();
    // If the caller already holds a transaction, this one nests inside it. A failure here then
    // causes the outer transaction to roll back as well when it ends.
    __db.beginTransaction();
    try {
      // Rows are written in argument order. Example: with ids a and b already stored, inserting c,
      // b, d writes c and then throws on b. d is never tried, and endTransaction rolls c back.
      __insertionAdapterOfTimer_1.insert(timers);
      // Reached only when every insert succeeded. Without this mark, endTransaction would roll the
      // work back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path. It commits if the transaction was marked
      // successful and rolls back otherwise, and any exception still propagates to the caller.
      __db.endTransaction();
    }
  }

  /**
   * The single-timer insert uses the REPLACE adapter, so unlike the varargs overload it overwrites
   * a clashing row instead of failing.
   */
  @Override
  public void insert(final Timer timer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Example: if a row with id a and storeNumber 5 exists and a Timer with id a and storeNumber
      // 7 is inserted, the old row is replaced. A later get("a", "5") then returns null, while
      // get("a", "7") finds the new row.
      __insertionAdapterOfTimer.insert(timer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a whole list with the REPLACE adapter in one transaction, and an empty list just
   * commits an empty transaction. A null element, or an element with a null required string,
   * throws during binding and rolls back the whole list.
   */
  @Override
  public void insertAll(final List<? extends Timer> timers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are written in list order. If two elements share an id, the later one replaces
      // the earlier, and only the later one remains.
      __insertionAdapterOfTimer.insert(timers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row that has this timer's id, in its own transaction, or as part of the caller's
   * transaction when one is open.
   */
  @Override
  public void delete(final Timer timer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is dropped here. Callers cannot tell a
      // deleted row from one that was never there.
      __deletionAdapterOfTimer.handle(timer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the stored row that has this timer's id. If no such row exists,
   * nothing is inserted and nothing changes.
   */
  @Override
  public void update(final Timer timer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all 34 values and runs the UPDATE. A null id, templateId or storeNumber throws
      // during binding and the transaction rolls back.
      __updateAdapterOfTimer.handle(timer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Moves every timer, in every store, from one sync status to another, and returns how many rows
   * changed. Example: with three rows at syncStatus 0 and two at 1, calling with oldSyncStatus 0
   * and newSyncStatus 1 leaves five rows at 1 and returns 3.
   */
  @Override
  public int updateTimerArraySync(final Integer oldSyncStatus, final Integer newSyncStatus) {
    __db.assertNotSuspendingTransaction();
    // The values are bound on the acquired statement before the transaction starts. The outer
    // finally below hands it back on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimerArraySync.acquire();
    int _argIndex = 1;
    // newSyncStatus goes to index 1, the SET value. A null stores SQL NULL in every matched row.
    if (newSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newSyncStatus);
    }
    _argIndex = 2;
    // oldSyncStatus goes to index 2, the WHERE value. A null binds NULL, and since syncStatus =
    // NULL is never true, the call then changes no rows and returns 0.
    if (oldSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldSyncStatus);
    }
    // Two nested try blocks: the inner one ends the transaction, and the outer one releases the
    // statement afterwards. The statement is therefore released even if beginTransaction or the
    // update throws.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the UPDATE changed, and that count
        // becomes the result.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTimerArraySync.release(_stmt);
    }
  }

  /**
   * Deletes every store's timers created before the given instant and returns how many were
   * removed. The argument is compared directly with the raw createdDateLong values, so it must use
   * the same unit they were stored in.
   */
  @Override
  public int deleteTimerBeforeDate(final long aTimePosixInMillis) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimerBeforeDate.acquire();
    int _argIndex = 1;
    // The primitive long needs no null branch, unlike the nullable Integers in
    // updateTimerArraySync.
    _stmt.bindLong(_argIndex, aTimePosixInMillis);
    try {
      __db.beginTransaction();
      try {
        // Returns the number of deleted rows, which is 0 when no row is older than the cutoff.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing the statement here, after the transaction has ended, frees it for the next
      // caller even when the delete threw.
      __preparedStmtOfDeleteTimerBeforeDate.release(_stmt);
    }
  }

  /**
   * Looks up one timer by id within one store. It returns null when no row has both that id and
   * that store number, so an id that exists only in another store also gives null.
   */
  @Override
  public Timer get(final String timerId, final String storeNumber) {
    final String _sql = "SELECT * FROM timer WHERE id=? AND storeNumber=?";
    // Takes a query object with two argument slots from Room's pool. It goes back to the pool
    // through release in the inner finally, once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // bindString on a null timerId or storeNumber throws before any database work, so both
    // arguments must be non-null.
    _statement.bindString(_argIndex, timerId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    // The arguments are bound before the suspending-transaction check, because binding only
    // touches the query object and not the database.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so the cursor sees one consistent state of the table. The
    // transaction is marked successful only after the row has been mapped.
    __db.beginTransaction();
    try {
      // Returns the cursor directly, without copying it into memory and without a cancellation
      // signal. It must therefore be closed here, which the inner finally does.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name, so the order that SELECT * returns does not
        // matter. A missing column throws IllegalArgumentException before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfCancelledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledDate");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfRunningStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "runningStatus");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfDisplayNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameFR");
        final int _cursorIndexOfDisplayNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameES");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
        final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
        final int _cursorIndexOfTimerCreationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCreationSource");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfShowingRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "showingRemaining");
        final int _cursorIndexOfActionsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "actionsAllowed");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
        final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItemId");
        final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
        final int _cursorIndexOfSizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeKey");
        // variantParentKey is the stored column name, and its value goes to
        // setItemVariantParentKey further down.
        final int _cursorIndexOfItemVariantParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentKey");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final Timer _result;
        // Only the first row is read. Any further rows matching both id and store would be
        // ignored.
        if(_cursor.moveToFirst()) {
          _result = new Timer();
          // id and templateId are assigned straight to their fields and read with getString
          // without a null test. Every other column goes through a setter.
          _result.id = _cursor.getString(_cursorIndexOfId);
          _result.templateId = _cursor.getString(_cursorIndexOfTemplateId);
          final Long _tmp;
          // The NULL test has to come first, because getLong does not return a Java null. Only the
          // isNull branch hands null to the converter.
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
          }
          final Date _tmp_1;
          _tmp_1 = DateTimeConverters.INSTANCE.longToDate(_tmp);
          // startDate is required on read. If the converter returns null, the call fails with
          // IllegalStateException, the transaction ends unmarked, and no Timer is returned.
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _result.setStartDate(_tmp_1);
          }
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
          }
          final Date _tmp_3;
          _tmp_3 = DateTimeConverters.INSTANCE.longToDate(_tmp_2);
          // endDate follows the same non-null rule as startDate.
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _result.setEndDate(_tmp_3);
          }
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCancelledDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfCancelledDate);
          }
          final Date _tmp_5;
          _tmp_5 = DateTimeConverters.INSTANCE.longToDate(_tmp_4);
          // cancelledDate may be null. The converter's result goes to the setter as it is, and
          // several queries below use cancelledDate IS NULL to keep only timers that were not
          // cancelled.
          _result.setCancelledDate(_tmp_5);
          final boolean _tmp_6;
          final int _tmp_7;
          // Any nonzero integer counts as true. A stored 2 therefore reads back as true and is
          // written back as 1 on the next update.
          _tmp_7 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmp_6 = _tmp_7 != 0;
          _result.setRemoved(_tmp_6);
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfNotificationType)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationType);
          }
          _result.setNotificationType(_tmp_8);
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfEmployeeId);
          }
          _result.setEmployeeId(_tmp_9);
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfEmployeeName);
          }
          _result.setEmployeeName(_tmp_10);
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfTenantId);
          }
          _result.setTenantId(_tmp_11);
          final Integer _tmp_12;
          if (_cursor.isNull(_cursorIndexOfRunningStatus)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfRunningStatus);
          }
          _result.setRunningStatus(_tmp_12);
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfDisplayName);
          }
          _result.setDisplayName(_tmp_13);
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfDisplayNameFR)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfDisplayNameFR);
          }
          _result.setDisplayNameFR(_tmp_14);
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfDisplayNameES)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfDisplayNameES);
          }
          _result.setDisplayNameES(_tmp_15);
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfEndActionMessage)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfEndActionMessage);
          }
          _result.setEndActionMessage(_tmp_16);
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageFR)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfEndActionMessageFR);
          }
          _result.setEndActionMessageFR(_tmp_17);
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageES)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfEndActionMessageES);
          }
          _result.setEndActionMessageES(_tmp_18);
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfTimerCreationSource)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfTimerCreationSource);
          }
          _result.setTimerCreationSource(_tmp_19);
          final Integer _tmp_20;
          // Three-state read: NULL stays null, 0 becomes false, and any other integer becomes
          // true.
          if (_cursor.isNull(_cursorIndexOfPrintLabelByDefault)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getInt(_cursorIndexOfPrintLabelByDefault);
          }
          final Boolean _tmp_21;
          if (_tmp_20 == null) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _tmp_20 != 0;
          }
          _result.setPrintLabelByDefault(_tmp_21);
          final Integer _tmp_22;
          if (_cursor.isNull(_cursorIndexOfNotifyOnAllDevices)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getInt(_cursorIndexOfNotifyOnAllDevices);
          }
          final Boolean _tmp_23;
          if (_tmp_22 == null) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _tmp_22 != 0;
          }
          _result.setNotifyOnAllDevices(_tmp_23);
          final boolean _tmp_24;
          final int _tmp_25;
          _tmp_25 = _cursor.getInt(_cursorIndexOfShowingRemaining);
          _tmp_24 = _tmp_25 != 0;
          _result.setShowingRemaining(_tmp_24);
          final Integer _tmp_26;
          if (_cursor.isNull(_cursorIndexOfActionsAllowed)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getInt(_cursorIndexOfActionsAllowed);
          }
          _result.setActionsAllowed(_tmp_26);
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          _result.setLabelTemplateId(_tmp_27);
          final Integer _tmp_28;
          if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
          }
          _result.setPrintingBehavior(_tmp_28);
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfSourceId);
          }
          _result.setSourceId(_tmp_29);
          final String _tmp_30;
          if (_cursor.isNull(_cursorIndexOfMenuItemId)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = _cursor.getString(_cursorIndexOfMenuItemId);
          }
          _result.setMenuItemId(_tmp_30);
          final String _tmp_31;
          if (_cursor.isNull(_cursorIndexOfItemKey)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getString(_cursorIndexOfItemKey);
          }
          _result.setItemKey(_tmp_31);
          final String _tmp_32;
          if (_cursor.isNull(_cursorIndexOfSizeKey)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getString(_cursorIndexOfSizeKey);
          }
          _result.setSizeKey(_tmp_32);
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfItemVariantParentKey)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfItemVariantParentKey);
          }
          _result.setItemVariantParentKey(_tmp_33);
          final String _tmp_34;
          // storeNumber is read without a null test and passed straight to the setter. The WHERE
          // clause already guarantees it equals the argument.
          _tmp_34 = _cursor.getString(_cursorIndexOfStoreNumber);
          _result.setStoreNumber(_tmp_34);
          final Long _tmp_35;
          // createdDateLong stays a raw Long with no converter, and NULL is kept as null.
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _result.setCreatedDateLong(_tmp_35);
          final Long _tmp_36;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          // updatedDateLong is only stored and returned; no query in this class filters or sorts
          // on it.
          _result.setUpdatedDateLong(_tmp_36);
          final Integer _tmp_37;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _result.setSyncStatus(_tmp_37);
        } else {
          // No row has both this id and this store number.
          _result = null;
        }
        // Success is marked here, after mapping, so an exception during mapping leaves the
        // transaction unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before the transaction ends, on both
        // the normal and the exception path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one store's timers that have runningStatus 1 and are neither cancelled nor marked
   * removed, in the order SQLite returns them. getHasDismissed tests exactly the same condition
   * without building the list.
   */
  @Override
  public List<Timer> getDissmissableTimers(final String storeNumber) {
    // runningStatus=1 rules out every other status and also NULL. In the same way, isRemoved=0
    // rules out a NULL isRemoved.
    final String _sql = "SELECT * FROM timer WHERE runningStatus=1 AND cancelledDate IS NULL AND timer.isRemoved=0 AND timer.storeNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, storeNumber);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfCancelledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledDate");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfRunningStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "runningStatus");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfDisplayNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameFR");
        final int _cursorIndexOfDisplayNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameES");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
        final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
        final int _cursorIndexOfTimerCreationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCreationSource");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfShowingRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "showingRemaining");
        final int _cursorIndexOfActionsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "actionsAllowed");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
        final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItemId");
        final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
        final int _cursorIndexOfSizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeKey");
        final int _cursorIndexOfItemVariantParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentKey");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        // The list is sized from the cursor's row count so it does not have to grow while it
        // fills.
        final List<Timer> _result = new ArrayList<Timer>(_cursor.getCount());
        // Each row becomes a new Timer. The loop ends when moveToNext passes the last row, so zero
        // rows give an empty list.
        while(_cursor.moveToNext()) {
          final Timer _item;
          _item = new Timer();
          _item.id = _cursor.getString(_cursorIndexOfId);
          _item.templateId = _cursor.getString(_cursorIndexOfTemplateId);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
          }
          final Date _tmp_1;
          _tmp_1 = DateTimeConverters.INSTANCE.longToDate(_tmp);
          // One row whose startDate converts to null aborts the whole method, and no partial list
          // is returned.
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setStartDate(_tmp_1);
          }
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
          }
          final Date _tmp_3;
          _tmp_3 = DateTimeConverters.INSTANCE.longToDate(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setEndDate(_tmp_3);
          }
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCancelledDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfCancelledDate);
          }
          final Date _tmp_5;
          _tmp_5 = DateTimeConverters.INSTANCE.longToDate(_tmp_4);
          _item.setCancelledDate(_tmp_5);
          final boolean _tmp_6;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmp_6 = _tmp_7 != 0;
          _item.setRemoved(_tmp_6);
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfNotificationType)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationType);
          }
          _item.setNotificationType(_tmp_8);
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfEmployeeId);
          }
          _item.setEmployeeId(_tmp_9);
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfEmployeeName);
          }
          _item.setEmployeeName(_tmp_10);
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item.setTenantId(_tmp_11);
          final Integer _tmp_12;
          if (_cursor.isNull(_cursorIndexOfRunningStatus)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfRunningStatus);
          }
          // Because of the WHERE clause, the runningStatus set here is always 1.
          _item.setRunningStatus(_tmp_12);
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfDisplayName);
          }
          _item.setDisplayName(_tmp_13);
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfDisplayNameFR)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfDisplayNameFR);
          }
          _item.setDisplayNameFR(_tmp_14);
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfDisplayNameES)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfDisplayNameES);
          }
          _item.setDisplayNameES(_tmp_15);
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfEndActionMessage)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfEndActionMessage);
          }
          _item.setEndActionMessage(_tmp_16);
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageFR)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfEndActionMessageFR);
          }
          _item.setEndActionMessageFR(_tmp_17);
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageES)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfEndActionMessageES);
          }
          _item.setEndActionMessageES(_tmp_18);
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfTimerCreationSource)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfTimerCreationSource);
          }
          _item.setTimerCreationSource(_tmp_19);
          final Integer _tmp_20;
          if (_cursor.isNull(_cursorIndexOfPrintLabelByDefault)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getInt(_cursorIndexOfPrintLabelByDefault);
          }
          final Boolean _tmp_21;
          if (_tmp_20 == null) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _tmp_20 != 0;
          }
          _item.setPrintLabelByDefault(_tmp_21);
          final Integer _tmp_22;
          if (_cursor.isNull(_cursorIndexOfNotifyOnAllDevices)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getInt(_cursorIndexOfNotifyOnAllDevices);
          }
          final Boolean _tmp_23;
          if (_tmp_22 == null) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _tmp_22 != 0;
          }
          _item.setNotifyOnAllDevices(_tmp_23);
          final boolean _tmp_24;
          final int _tmp_25;
          _tmp_25 = _cursor.getInt(_cursorIndexOfShowingRemaining);
          _tmp_24 = _tmp_25 != 0;
          _item.setShowingRemaining(_tmp_24);
          final Integer _tmp_26;
          if (_cursor.isNull(_cursorIndexOfActionsAllowed)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getInt(_cursorIndexOfActionsAllowed);
          }
          _item.setActionsAllowed(_tmp_26);
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          _item.setLabelTemplateId(_tmp_27);
          final Integer _tmp_28;
          if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
          }
          _item.setPrintingBehavior(_tmp_28);
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfSourceId);
          }
          _item.setSourceId(_tmp_29);
          final String _tmp_30;
          if (_cursor.isNull(_cursorIndexOfMenuItemId)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = _cursor.getString(_cursorIndexOfMenuItemId);
          }
          _item.setMenuItemId(_tmp_30);
          final String _tmp_31;
          if (_cursor.isNull(_cursorIndexOfItemKey)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getString(_cursorIndexOfItemKey);
          }
          _item.setItemKey(_tmp_31);
          final String _tmp_32;
          if (_cursor.isNull(_cursorIndexOfSizeKey)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getString(_cursorIndexOfSizeKey);
          }
          _item.setSizeKey(_tmp_32);
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfItemVariantParentKey)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfItemVariantParentKey);
          }
          _item.setItemVariantParentKey(_tmp_33);
          final String _tmp_34;
          _tmp_34 = _cursor.getString(_cursorIndexOfStoreNumber);
          _item.setStoreNumber(_tmp_34);
          final Long _tmp_35;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmp_35);
          final Long _tmp_36;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmp_36);
          final Integer _tmp_37;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item.setSyncStatus(_tmp_37);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        // Never null: when nothing matches, the caller gets an empty list.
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
   * Answers whether at least one of the store's timers matches the getDissmissableTimers
   * condition, without creating any Timer objects.
   */
  @Override
  public boolean getHasDismissed(final String storeNumber) {
    // EXISTS stops at the first matching row and yields a single row holding 1 or 0.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM timer WHERE runningStatus=1 AND cancelledDate IS NULL AND isRemoved=0 AND storeNumber=?);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, storeNumber);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final boolean _result;
        // Reads column 0 by position, since the EXISTS expression has no column name to look up.
        if(_cursor.moveToFirst()) {
          final int _tmp;
          _tmp = _cursor.getInt(0);
          _result = _tmp != 0;
        } else {
          // This fallback to false applies only when the cursor has no row at all.
          _result = false;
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

  /**
   * Returns the timer of the given template and store with the latest endDate, or null if that
   * template has no timer in that store. Removed and cancelled timers are included.
   */
  @Override
  public Timer getLastTimer(final String templateId, final String storeNumber) {
    // Example: endDates stored as 100, 300 and 200 return the row with 300. In a descending sort
    // SQLite places NULL last, so a row with a NULL endDate is chosen only when no candidate has
    // an endDate. Equal endDates leave the choice to SQLite.
    final String _sql = "SELECT * FROM timer WHERE timer.templateId = ? AND timer.storeNumber=? ORDER BY endDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, templateId);
    _argIndex = 2;
    _statement.bindString(_argIndex, storeNumber);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfCancelledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledDate");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfRunningStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "runningStatus");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfDisplayNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameFR");
        final int _cursorIndexOfDisplayNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameES");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
        final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
        final int _cursorIndexOfTimerCreationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCreationSource");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfShowingRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "showingRemaining");
        final int _cursorIndexOfActionsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "actionsAllowed");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
        final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItemId");
        final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
        final int _cursorIndexOfSizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeKey");
        final int _cursorIndexOfItemVariantParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentKey");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final Timer _result;
        // LIMIT 1 leaves at most one row, so moveToFirst both checks for a match and positions on
        // it.
        if(_cursor.moveToFirst()) {
          _result = new Timer();
          _result.id = _cursor.getString(_cursorIndexOfId);
          _result.templateId = _cursor.getString(_cursorIndexOfTemplateId);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
          }
          final Date _tmp_1;
          _tmp_1 = DateTimeConverters.INSTANCE.longToDate(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _result.setStartDate(_tmp_1);
          }
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
          }
          final Date _tmp_3;
          _tmp_3 = DateTimeConverters.INSTANCE.longToDate(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            // endDate, the sort key, must convert to a non-null Date or the lookup throws.
            _result.setEndDate(_tmp_3);
          }
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCancelledDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfCancelledDate);
          }
          final Date _tmp_5;
          _tmp_5 = DateTimeConverters.INSTANCE.longToDate(_tmp_4);
          _result.setCancelledDate(_tmp_5);
          final boolean _tmp_6;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmp_6 = _tmp_7 != 0;
          _result.setRemoved(_tmp_6);
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfNotificationType)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationType);
          }
          _result.setNotificationType(_tmp_8);
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfEmployeeId);
          }
          _result.setEmployeeId(_tmp_9);
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfEmployeeName);
          }
          _result.setEmployeeName(_tmp_10);
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfTenantId);
          }
          _result.setTenantId(_tmp_11);
          final Integer _tmp_12;
          if (_cursor.isNull(_cursorIndexOfRunningStatus)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfRunningStatus);
          }
          _result.setRunningStatus(_tmp_12);
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfDisplayName);
          }
          _result.setDisplayName(_tmp_13);
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfDisplayNameFR)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfDisplayNameFR);
          }
          _result.setDisplayNameFR(_tmp_14);
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfDisplayNameES)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfDisplayNameES);
          }
          _result.setDisplayNameES(_tmp_15);
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfEndActionMessage)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfEndActionMessage);
          }
          _result.setEndActionMessage(_tmp_16);
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageFR)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfEndActionMessageFR);
          }
          _result.setEndActionMessageFR(_tmp_17);
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageES)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfEndActionMessageES);
          }
          _result.setEndActionMessageES(_tmp_18);
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfTimerCreationSource)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfTimerCreationSource);
          }
          _result.setTimerCreationSource(_tmp_19);
          final Integer _tmp_20;
          if (_cursor.isNull(_cursorIndexOfPrintLabelByDefault)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getInt(_cursorIndexOfPrintLabelByDefault);
          }
          final Boolean _tmp_21;
          if (_tmp_20 == null) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _tmp_20 != 0;
          }
          _result.setPrintLabelByDefault(_tmp_21);
          final Integer _tmp_22;
          if (_cursor.isNull(_cursorIndexOfNotifyOnAllDevices)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getInt(_cursorIndexOfNotifyOnAllDevices);
          }
          final Boolean _tmp_23;
          if (_tmp_22 == null) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _tmp_22 != 0;
          }
          _result.setNotifyOnAllDevices(_tmp_23);
          final boolean _tmp_24;
          final int _tmp_25;
          _tmp_25 = _cursor.getInt(_cursorIndexOfShowingRemaining);
          _tmp_24 = _tmp_25 != 0;
          _result.setShowingRemaining(_tmp_24);
          final Integer _tmp_26;
          if (_cursor.isNull(_cursorIndexOfActionsAllowed)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getInt(_cursorIndexOfActionsAllowed);
          }
          _result.setActionsAllowed(_tmp_26);
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          _result.setLabelTemplateId(_tmp_27);
          final Integer _tmp_28;
          if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
          }
          _result.setPrintingBehavior(_tmp_28);
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfSourceId);
          }
          _result.setSourceId(_tmp_29);
          final String _tmp_30;
          if (_cursor.isNull(_cursorIndexOfMenuItemId)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = _cursor.getString(_cursorIndexOfMenuItemId);
          }
          _result.setMenuItemId(_tmp_30);
          final String _tmp_31;
          if (_cursor.isNull(_cursorIndexOfItemKey)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getString(_cursorIndexOfItemKey);
          }
          _result.setItemKey(_tmp_31);
          final String _tmp_32;
          if (_cursor.isNull(_cursorIndexOfSizeKey)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getString(_cursorIndexOfSizeKey);
          }
          _result.setSizeKey(_tmp_32);
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfItemVariantParentKey)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfItemVariantParentKey);
          }
          _result.setItemVariantParentKey(_tmp_33);
          final String _tmp_34;
          _tmp_34 = _cursor.getString(_cursorIndexOfStoreNumber);
          _result.setStoreNumber(_tmp_34);
          final Long _tmp_35;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _result.setCreatedDateLong(_tmp_35);
          final Long _tmp_36;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _result.setUpdatedDateLong(_tmp_36);
          final Integer _tmp_37;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _result.setSyncStatus(_tmp_37);
        } else {
          // This template has no timer in this store.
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

  /**
   * Lists one store's timers that are not removed, not cancelled, and whose runningStatus is not
   * 2, including those with runningStatus 0 or 1.
   */
  @Override
  public List<Timer> getNonFinishedTimers(final String storeNumber) {
    // runningStatus != 2 is not true for NULL, so a timer with no running status is left out as
    // well.
    final String _sql = "SELECT * FROM timer WHERE timer.isRemoved=0 AND cancelledDate IS NULL AND (runningStatus != 2) AND timer.storeNumber=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, storeNumber);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfCancelledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledDate");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfRunningStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "runningStatus");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfDisplayNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameFR");
        final int _cursorIndexOfDisplayNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameES");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
        final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
        final int _cursorIndexOfTimerCreationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCreationSource");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfShowingRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "showingRemaining");
        final int _cursorIndexOfActionsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "actionsAllowed");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
        final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItemId");
        final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
        final int _cursorIndexOfSizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeKey");
        final int _cursorIndexOfItemVariantParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentKey");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        // Empty when every timer in the store is finished, cancelled or removed.
        final List<Timer> _result = new ArrayList<Timer>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Timer _item;
          _item = new Timer();
          _item.id = _cursor.getString(_cursorIndexOfId);
          _item.templateId = _cursor.getString(_cursorIndexOfTemplateId);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
          }
          final Date _tmp_1;
          _tmp_1 = DateTimeConverters.INSTANCE.longToDate(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setStartDate(_tmp_1);
          }
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
          }
          final Date _tmp_3;
          _tmp_3 = DateTimeConverters.INSTANCE.longToDate(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setEndDate(_tmp_3);
          }
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCancelledDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfCancelledDate);
          }
          final Date _tmp_5;
          _tmp_5 = DateTimeConverters.INSTANCE.longToDate(_tmp_4);
          _item.setCancelledDate(_tmp_5);
          final boolean _tmp_6;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmp_6 = _tmp_7 != 0;
          _item.setRemoved(_tmp_6);
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfNotificationType)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationType);
          }
          _item.setNotificationType(_tmp_8);
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfEmployeeId);
          }
          _item.setEmployeeId(_tmp_9);
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfEmployeeName);
          }
          _item.setEmployeeName(_tmp_10);
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item.setTenantId(_tmp_11);
          final Integer _tmp_12;
          if (_cursor.isNull(_cursorIndexOfRunningStatus)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfRunningStatus);
          }
          // The status set here can be any value except 2 and NULL, since the query excluded both.
          _item.setRunningStatus(_tmp_12);
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfDisplayName);
          }
          _item.setDisplayName(_tmp_13);
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfDisplayNameFR)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfDisplayNameFR);
          }
          _item.setDisplayNameFR(_tmp_14);
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfDisplayNameES)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfDisplayNameES);
          }
          _item.setDisplayNameES(_tmp_15);
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfEndActionMessage)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfEndActionMessage);
          }
          _item.setEndActionMessage(_tmp_16);
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageFR)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfEndActionMessageFR);
          }
          _item.setEndActionMessageFR(_tmp_17);
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageES)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfEndActionMessageES);
          }
          _item.setEndActionMessageES(_tmp_18);
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfTimerCreationSource)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfTimerCreationSource);
          }
          _item.setTimerCreationSource(_tmp_19);
          final Integer _tmp_20;
          if (_cursor.isNull(_cursorIndexOfPrintLabelByDefault)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getInt(_cursorIndexOfPrintLabelByDefault);
          }
          final Boolean _tmp_21;
          if (_tmp_20 == null) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _tmp_20 != 0;
          }
          _item.setPrintLabelByDefault(_tmp_21);
          final Integer _tmp_22;
          if (_cursor.isNull(_cursorIndexOfNotifyOnAllDevices)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getInt(_cursorIndexOfNotifyOnAllDevices);
          }
          final Boolean _tmp_23;
          if (_tmp_22 == null) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _tmp_22 != 0;
          }
          _item.setNotifyOnAllDevices(_tmp_23);
          final boolean _tmp_24;
          final int _tmp_25;
          _tmp_25 = _cursor.getInt(_cursorIndexOfShowingRemaining);
          _tmp_24 = _tmp_25 != 0;
          _item.setShowingRemaining(_tmp_24);
          final Integer _tmp_26;
          if (_cursor.isNull(_cursorIndexOfActionsAllowed)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getInt(_cursorIndexOfActionsAllowed);
          }
          _item.setActionsAllowed(_tmp_26);
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          _item.setLabelTemplateId(_tmp_27);
          final Integer _tmp_28;
          if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
          }
          _item.setPrintingBehavior(_tmp_28);
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfSourceId);
          }
          _item.setSourceId(_tmp_29);
          final String _tmp_30;
          if (_cursor.isNull(_cursorIndexOfMenuItemId)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = _cursor.getString(_cursorIndexOfMenuItemId);
          }
          _item.setMenuItemId(_tmp_30);
          final String _tmp_31;
          if (_cursor.isNull(_cursorIndexOfItemKey)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getString(_cursorIndexOfItemKey);
          }
          _item.setItemKey(_tmp_31);
          final String _tmp_32;
          if (_cursor.isNull(_cursorIndexOfSizeKey)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getString(_cursorIndexOfSizeKey);
          }
          _item.setSizeKey(_tmp_32);
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfItemVariantParentKey)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfItemVariantParentKey);
          }
          _item.setItemVariantParentKey(_tmp_33);
          final String _tmp_34;
          _tmp_34 = _cursor.getString(_cursorIndexOfStoreNumber);
          _item.setStoreNumber(_tmp_34);
          final Long _tmp_35;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmp_35);
          final Long _tmp_36;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmp_36);
          final Integer _tmp_37;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item.setSyncStatus(_tmp_37);
          _result.add(_item);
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

  /**
   * Returns LiveData holding the number of the store's timers that have runningStatus 0 and are
   * neither cancelled nor removed. The count is recomputed whenever the timer table changes while
   * the LiveData is observed.
   */
  @Override
  public LiveData<Integer> getRunningCount(final String storeNumber) {
    // COUNT(*) always yields exactly one row, with 0 when nothing matches. runningStatus 0 here is
    // a different set from the status 1 used by getDissmissableTimers.
    final String _sql = "SELECT COUNT(*) FROM  timer WHERE runningStatus=0 AND cancelledDate IS NULL AND isRemoved=0 AND timer.storeNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once and reused unchanged for every recomputation, so the store number is fixed for
    // the life of the returned LiveData.
    _statement.bindString(_argIndex, storeNumber);
    // The table list tells the invalidation tracker which table to watch. true runs each
    // recomputation inside a transaction on one of Room's executors, not on the caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"timer"}, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // There is no suspending-transaction check here, because the callable runs on Room's
        // executor. The transaction still gives the count a consistent view of the table.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            if(_cursor.moveToFirst()) {
              final Integer _tmp;
              // The null branch handles a NULL value in the single column; COUNT(*) itself gives
              // 0, not NULL, for an empty match.
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              _result = _tmp;
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed after each run, because the statement has to stay bound
            // for the next recomputation.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query goes back to the pool only when the garbage collector finalizes this
      // callable, which cannot happen while the LiveData still holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one store's timers whose time window contains the given instant and that are neither
   * removed nor cancelled.
   */
  @Override
  public List<Timer> getRunningTimers(final Date currentDate, final String storeNumber) {
    // The start bound is inclusive and the end bound exclusive. Example: a row with startDate 100
    // and endDate 200 matches an instant that converts to 100 or 150, but not one that converts to
    // 200.
    final String _sql = "SELECT * FROM timer WHERE isRemoved=0 AND (cancelledDate IS NULL) AND startDate<=? AND endDate >? AND timer.storeNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final Long _tmp;
    // The same instant is converted twice, once for each placeholder. If the converter returns
    // null, NULL is bound, no comparison can be true, and the result is an empty list.
    _tmp = DateTimeConverters.INSTANCE.dateToLong(currentDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateTimeConverters.INSTANCE.dateToLong(currentDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // The store number fills the third placeholder, after the two copies of the instant.
    _statement.bindString(_argIndex, storeNumber);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfCancelledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledDate");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfRunningStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "runningStatus");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfDisplayNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameFR");
        final int _cursorIndexOfDisplayNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameES");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
        final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
        final int _cursorIndexOfTimerCreationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCreationSource");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfShowingRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "showingRemaining");
        final int _cursorIndexOfActionsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "actionsAllowed");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
        final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItemId");
        final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
        final int _cursorIndexOfSizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeKey");
        final int _cursorIndexOfItemVariantParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentKey");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final List<Timer> _result = new ArrayList<Timer>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Timer _item;
          _item = new Timer();
          _item.id = _cursor.getString(_cursorIndexOfId);
          _item.templateId = _cursor.getString(_cursorIndexOfTemplateId);
          // _tmp and _tmp_1 already hold the bound instant, so the row locals start at _tmp_2.
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
          }
          final Date _tmp_3;
          _tmp_3 = DateTimeConverters.INSTANCE.longToDate(_tmp_2);
          // The SQL already checked startDate <= instant for this row, but the converted Date must
          // still be non-null.
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setStartDate(_tmp_3);
          }
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfEndDate);
          }
          final Date _tmp_5;
          _tmp_5 = DateTimeConverters.INSTANCE.longToDate(_tmp_4);
          if (_tmp_5 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setEndDate(_tmp_5);
          }
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCancelledDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfCancelledDate);
          }
          final Date _tmp_7;
          _tmp_7 = DateTimeConverters.INSTANCE.longToDate(_tmp_6);
          _item.setCancelledDate(_tmp_7);
          final boolean _tmp_8;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmp_8 = _tmp_9 != 0;
          _item.setRemoved(_tmp_8);
          final Integer _tmp_10;
          if (_cursor.isNull(_cursorIndexOfNotificationType)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getInt(_cursorIndexOfNotificationType);
          }
          _item.setNotificationType(_tmp_10);
          final Integer _tmp_11;
          if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getInt(_cursorIndexOfEmployeeId);
          }
          _item.setEmployeeId(_tmp_11);
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfEmployeeName);
          }
          _item.setEmployeeName(_tmp_12);
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item.setTenantId(_tmp_13);
          final Integer _tmp_14;
          if (_cursor.isNull(_cursorIndexOfRunningStatus)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getInt(_cursorIndexOfRunningStatus);
          }
          _item.setRunningStatus(_tmp_14);
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfDisplayName);
          }
          _item.setDisplayName(_tmp_15);
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfDisplayNameFR)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfDisplayNameFR);
          }
          _item.setDisplayNameFR(_tmp_16);
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfDisplayNameES)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfDisplayNameES);
          }
          _item.setDisplayNameES(_tmp_17);
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfEndActionMessage)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfEndActionMessage);
          }
          _item.setEndActionMessage(_tmp_18);
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageFR)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfEndActionMessageFR);
          }
          _item.setEndActionMessageFR(_tmp_19);
          final String _tmp_20;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageES)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getString(_cursorIndexOfEndActionMessageES);
          }
          _item.setEndActionMessageES(_tmp_20);
          final String _tmp_21;
          if (_cursor.isNull(_cursorIndexOfTimerCreationSource)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _cursor.getString(_cursorIndexOfTimerCreationSource);
          }
          _item.setTimerCreationSource(_tmp_21);
          final Integer _tmp_22;
          if (_cursor.isNull(_cursorIndexOfPrintLabelByDefault)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getInt(_cursorIndexOfPrintLabelByDefault);
          }
          final Boolean _tmp_23;
          if (_tmp_22 == null) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _tmp_22 != 0;
          }
          _item.setPrintLabelByDefault(_tmp_23);
          final Integer _tmp_24;
          if (_cursor.isNull(_cursorIndexOfNotifyOnAllDevices)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = _cursor.getInt(_cursorIndexOfNotifyOnAllDevices);
          }
          final Boolean _tmp_25;
          if (_tmp_24 == null) {
            _tmp_25 = null;
          } else {
            _tmp_25 = _tmp_24 != 0;
          }
          _item.setNotifyOnAllDevices(_tmp_25);
          final boolean _tmp_26;
          final int _tmp_27;
          _tmp_27 = _cursor.getInt(_cursorIndexOfShowingRemaining);
          _tmp_26 = _tmp_27 != 0;
          _item.setShowingRemaining(_tmp_26);
          final Integer _tmp_28;
          if (_cursor.isNull(_cursorIndexOfActionsAllowed)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = _cursor.getInt(_cursorIndexOfActionsAllowed);
          }
          _item.setActionsAllowed(_tmp_28);
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          _item.setLabelTemplateId(_tmp_29);
          final Integer _tmp_30;
          if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
          }
          _item.setPrintingBehavior(_tmp_30);
          final String _tmp_31;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getString(_cursorIndexOfSourceId);
          }
          _item.setSourceId(_tmp_31);
          final String _tmp_32;
          if (_cursor.isNull(_cursorIndexOfMenuItemId)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getString(_cursorIndexOfMenuItemId);
          }
          _item.setMenuItemId(_tmp_32);
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfItemKey)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfItemKey);
          }
          _item.setItemKey(_tmp_33);
          final String _tmp_34;
          if (_cursor.isNull(_cursorIndexOfSizeKey)) {
            _tmp_34 = null;
          } else {
            _tmp_34 = _cursor.getString(_cursorIndexOfSizeKey);
          }
          _item.setSizeKey(_tmp_34);
          final String _tmp_35;
          if (_cursor.isNull(_cursorIndexOfItemVariantParentKey)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getString(_cursorIndexOfItemVariantParentKey);
          }
          _item.setItemVariantParentKey(_tmp_35);
          final String _tmp_36;
          _tmp_36 = _cursor.getString(_cursorIndexOfStoreNumber);
          _item.setStoreNumber(_tmp_36);
          final Long _tmp_37;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmp_37);
          final Long _tmp_38;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmp_38 = null;
          } else {
            _tmp_38 = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmp_38);
          final Integer _tmp_39;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmp_39 = null;
          } else {
            _tmp_39 = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item.setSyncStatus(_tmp_39);
          _result.add(_item);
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

  /**
   * Returns one store's timers whose startDate is after startDate and at or before both afterDate
   * and beforeDate. Unlike the other readers, it also includes rows whose isRemoved is NULL.
   */
  @Override
  public List<Timer> getTimersInPeriod(final Date startDate, final Date afterDate,
      final Date beforeDate, final String storeNumber) {
    // The effective upper bound is the earlier of afterDate and beforeDate. Example: with
    // startDate 100, afterDate 300 and beforeDate 250, rows starting after 100 up to and including
    // 250 are kept, so rows at 100 and at 260 are both left out. Cancelled timers are not filtered
    // out.
    final String _sql = "SELECT * From timer WHERE (timer.isRemoved is null OR timer.isRemoved=0) AND startDate>? AND startDate <=? AND startDate<=? AND timer.storeNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final Long _tmp;
    // Placeholder 1 is the exclusive lower bound. A null from the converter binds NULL and empties
    // the result.
    _tmp = DateTimeConverters.INSTANCE.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    // Placeholders 2 and 3 are both inclusive upper bounds on the same column. A null from the
    // converter for either one binds NULL and empties the result.
    _tmp_1 = DateTimeConverters.INSTANCE.dateToLong(afterDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final Long _tmp_2;
    _tmp_2 = DateTimeConverters.INSTANCE.dateToLong(beforeDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    // The store number fills placeholder 4.
    _statement.bindString(_argIndex, storeNumber);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfCancelledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledDate");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfRunningStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "runningStatus");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfDisplayNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameFR");
        final int _cursorIndexOfDisplayNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameES");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
        final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
        final int _cursorIndexOfTimerCreationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCreationSource");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfShowingRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "showingRemaining");
        final int _cursorIndexOfActionsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "actionsAllowed");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
        final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItemId");
        final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
        final int _cursorIndexOfSizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeKey");
        final int _cursorIndexOfItemVariantParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentKey");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final List<Timer> _result = new ArrayList<Timer>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Timer _item;
          _item = new Timer();
          _item.id = _cursor.getString(_cursorIndexOfId);
          _item.templateId = _cursor.getString(_cursorIndexOfTemplateId);
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
          }
          final Date _tmp_4;
          // Only startDate was used as a bound, but endDate must also convert to a non-null Date
          // for each row, or the whole call throws.
          _tmp_4 = DateTimeConverters.INSTANCE.longToDate(_tmp_3);
          if (_tmp_4 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setStartDate(_tmp_4);
          }
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
          }
          final Date _tmp_6;
          _tmp_6 = DateTimeConverters.INSTANCE.longToDate(_tmp_5);
          if (_tmp_6 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setEndDate(_tmp_6);
          }
          final Long _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCancelledDate)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getLong(_cursorIndexOfCancelledDate);
          }
          final Date _tmp_8;
          _tmp_8 = DateTimeConverters.INSTANCE.longToDate(_tmp_7);
          _item.setCancelledDate(_tmp_8);
          final boolean _tmp_9;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmp_9 = _tmp_10 != 0;
          _item.setRemoved(_tmp_9);
          final Integer _tmp_11;
          if (_cursor.isNull(_cursorIndexOfNotificationType)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationType);
          }
          _item.setNotificationType(_tmp_11);
          final Integer _tmp_12;
          if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfEmployeeId);
          }
          _item.setEmployeeId(_tmp_12);
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfEmployeeName);
          }
          _item.setEmployeeName(_tmp_13);
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item.setTenantId(_tmp_14);
          final Integer _tmp_15;
          if (_cursor.isNull(_cursorIndexOfRunningStatus)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getInt(_cursorIndexOfRunningStatus);
          }
          _item.setRunningStatus(_tmp_15);
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfDisplayName);
          }
          _item.setDisplayName(_tmp_16);
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfDisplayNameFR)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfDisplayNameFR);
          }
          _item.setDisplayNameFR(_tmp_17);
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfDisplayNameES)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfDisplayNameES);
          }
          _item.setDisplayNameES(_tmp_18);
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfEndActionMessage)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfEndActionMessage);
          }
          _item.setEndActionMessage(_tmp_19);
          final String _tmp_20;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageFR)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getString(_cursorIndexOfEndActionMessageFR);
          }
          _item.setEndActionMessageFR(_tmp_20);
          final String _tmp_21;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageES)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _cursor.getString(_cursorIndexOfEndActionMessageES);
          }
          _item.setEndActionMessageES(_tmp_21);
          final String _tmp_22;
          if (_cursor.isNull(_cursorIndexOfTimerCreationSource)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getString(_cursorIndexOfTimerCreationSource);
          }
          _item.setTimerCreationSource(_tmp_22);
          final Integer _tmp_23;
          if (_cursor.isNull(_cursorIndexOfPrintLabelByDefault)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _cursor.getInt(_cursorIndexOfPrintLabelByDefault);
          }
          final Boolean _tmp_24;
          if (_tmp_23 == null) {
            _tmp_24 = null;
          } else {
            _tmp_24 = _tmp_23 != 0;
          }
          _item.setPrintLabelByDefault(_tmp_24);
          final Integer _tmp_25;
          if (_cursor.isNull(_cursorIndexOfNotifyOnAllDevices)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = _cursor.getInt(_cursorIndexOfNotifyOnAllDevices);
          }
          final Boolean _tmp_26;
          if (_tmp_25 == null) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _tmp_25 != 0;
          }
          _item.setNotifyOnAllDevices(_tmp_26);
          final boolean _tmp_27;
          final int _tmp_28;
          _tmp_28 = _cursor.getInt(_cursorIndexOfShowingRemaining);
          _tmp_27 = _tmp_28 != 0;
          _item.setShowingRemaining(_tmp_27);
          final Integer _tmp_29;
          if (_cursor.isNull(_cursorIndexOfActionsAllowed)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getInt(_cursorIndexOfActionsAllowed);
          }
          _item.setActionsAllowed(_tmp_29);
          final String _tmp_30;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          _item.setLabelTemplateId(_tmp_30);
          final Integer _tmp_31;
          if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
          }
          _item.setPrintingBehavior(_tmp_31);
          final String _tmp_32;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getString(_cursorIndexOfSourceId);
          }
          _item.setSourceId(_tmp_32);
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfMenuItemId)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfMenuItemId);
          }
          _item.setMenuItemId(_tmp_33);
          final String _tmp_34;
          if (_cursor.isNull(_cursorIndexOfItemKey)) {
            _tmp_34 = null;
          } else {
            _tmp_34 = _cursor.getString(_cursorIndexOfItemKey);
          }
          _item.setItemKey(_tmp_34);
          final String _tmp_35;
          if (_cursor.isNull(_cursorIndexOfSizeKey)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getString(_cursorIndexOfSizeKey);
          }
          _item.setSizeKey(_tmp_35);
          final String _tmp_36;
          if (_cursor.isNull(_cursorIndexOfItemVariantParentKey)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _cursor.getString(_cursorIndexOfItemVariantParentKey);
          }
          _item.setItemVariantParentKey(_tmp_36);
          final String _tmp_37;
          _tmp_37 = _cursor.getString(_cursorIndexOfStoreNumber);
          _item.setStoreNumber(_tmp_37);
          final Long _tmp_38;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmp_38 = null;
          } else {
            _tmp_38 = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmp_38);
          final Long _tmp_39;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmp_39 = null;
          } else {
            _tmp_39 = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmp_39);
          final Integer _tmp_40;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmp_40 = null;
          } else {
            _tmp_40 = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item.setSyncStatus(_tmp_40);
          _result.add(_item);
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

  /**
   * Returns one store's timers with the given syncStatus. Passing null binds NULL, which
   * syncStatus = NULL never matches, so null yields an empty list rather than the rows that have
   * no status.
   */
  @Override
  public List<Timer> getUnsyncedTimers(final Integer syncStatus, final String storeNumber) {
    // Unlike updateTimerArraySync, this query is limited to one store.
    final String _sql = "SELECT * FROM timer WHERE syncStatus= ? AND timer.storeNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, syncStatus);
    }
    _argIndex = 2;
    // The store number fills the second placeholder, after the sync status.
    _statement.bindString(_argIndex, storeNumber);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfCancelledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledDate");
        final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfRunningStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "runningStatus");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfDisplayNameFR = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameFR");
        final int _cursorIndexOfDisplayNameES = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameES");
        final int _cursorIndexOfEndActionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessage");
        final int _cursorIndexOfEndActionMessageFR = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageFR");
        final int _cursorIndexOfEndActionMessageES = CursorUtil.getColumnIndexOrThrow(_cursor, "endActionMessageES");
        final int _cursorIndexOfTimerCreationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCreationSource");
        final int _cursorIndexOfPrintLabelByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "printLabelByDefault");
        final int _cursorIndexOfNotifyOnAllDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyOnAllDevices");
        final int _cursorIndexOfShowingRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "showingRemaining");
        final int _cursorIndexOfActionsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "actionsAllowed");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfPrintingBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "printingBehavior");
        final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
        final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuItemId");
        final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
        final int _cursorIndexOfSizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeKey");
        final int _cursorIndexOfItemVariantParentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentKey");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final List<Timer> _result = new ArrayList<Timer>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Timer _item;
          _item = new Timer();
          _item.id = _cursor.getString(_cursorIndexOfId);
          _item.templateId = _cursor.getString(_cursorIndexOfTemplateId);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
          }
          final Date _tmp_1;
          _tmp_1 = DateTimeConverters.INSTANCE.longToDate(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setStartDate(_tmp_1);
          }
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
          }
          final Date _tmp_3;
          _tmp_3 = DateTimeConverters.INSTANCE.longToDate(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _item.setEndDate(_tmp_3);
          }
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCancelledDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfCancelledDate);
          }
          final Date _tmp_5;
          _tmp_5 = DateTimeConverters.INSTANCE.longToDate(_tmp_4);
          _item.setCancelledDate(_tmp_5);
          final boolean _tmp_6;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfRemoved);
          _tmp_6 = _tmp_7 != 0;
          _item.setRemoved(_tmp_6);
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfNotificationType)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationType);
          }
          _item.setNotificationType(_tmp_8);
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfEmployeeId);
          }
          _item.setEmployeeId(_tmp_9);
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfEmployeeName);
          }
          _item.setEmployeeName(_tmp_10);
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item.setTenantId(_tmp_11);
          final Integer _tmp_12;
          if (_cursor.isNull(_cursorIndexOfRunningStatus)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfRunningStatus);
          }
          _item.setRunningStatus(_tmp_12);
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfDisplayName);
          }
          _item.setDisplayName(_tmp_13);
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfDisplayNameFR)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfDisplayNameFR);
          }
          _item.setDisplayNameFR(_tmp_14);
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfDisplayNameES)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfDisplayNameES);
          }
          _item.setDisplayNameES(_tmp_15);
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfEndActionMessage)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfEndActionMessage);
          }
          _item.setEndActionMessage(_tmp_16);
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageFR)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfEndActionMessageFR);
          }
          _item.setEndActionMessageFR(_tmp_17);
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfEndActionMessageES)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfEndActionMessageES);
          }
          _item.setEndActionMessageES(_tmp_18);
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfTimerCreationSource)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfTimerCreationSource);
          }
          _item.setTimerCreationSource(_tmp_19);
          final Integer _tmp_20;
          if (_cursor.isNull(_cursorIndexOfPrintLabelByDefault)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getInt(_cursorIndexOfPrintLabelByDefault);
          }
          final Boolean _tmp_21;
          if (_tmp_20 == null) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _tmp_20 != 0;
          }
          _item.setPrintLabelByDefault(_tmp_21);
          final Integer _tmp_22;
          if (_cursor.isNull(_cursorIndexOfNotifyOnAllDevices)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getInt(_cursorIndexOfNotifyOnAllDevices);
          }
          final Boolean _tmp_23;
          if (_tmp_22 == null) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _tmp_22 != 0;
          }
          _item.setNotifyOnAllDevices(_tmp_23);
          final boolean _tmp_24;
          final int _tmp_25;
          _tmp_25 = _cursor.getInt(_cursorIndexOfShowingRemaining);
          _tmp_24 = _tmp_25 != 0;
          _item.setShowingRemaining(_tmp_24);
          final Integer _tmp_26;
          if (_cursor.isNull(_cursorIndexOfActionsAllowed)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getInt(_cursorIndexOfActionsAllowed);
          }
          _item.setActionsAllowed(_tmp_26);
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          _item.setLabelTemplateId(_tmp_27);
          final Integer _tmp_28;
          if (_cursor.isNull(_cursorIndexOfPrintingBehavior)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = _cursor.getInt(_cursorIndexOfPrintingBehavior);
          }
          _item.setPrintingBehavior(_tmp_28);
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfSourceId)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfSourceId);
          }
          _item.setSourceId(_tmp_29);
          final String _tmp_30;
          if (_cursor.isNull(_cursorIndexOfMenuItemId)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = _cursor.getString(_cursorIndexOfMenuItemId);
          }
          _item.setMenuItemId(_tmp_30);
          final String _tmp_31;
          if (_cursor.isNull(_cursorIndexOfItemKey)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getString(_cursorIndexOfItemKey);
          }
          _item.setItemKey(_tmp_31);
          final String _tmp_32;
          if (_cursor.isNull(_cursorIndexOfSizeKey)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = _cursor.getString(_cursorIndexOfSizeKey);
          }
          _item.setSizeKey(_tmp_32);
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfItemVariantParentKey)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfItemVariantParentKey);
          }
          _item.setItemVariantParentKey(_tmp_33);
          final String _tmp_34;
          _tmp_34 = _cursor.getString(_cursorIndexOfStoreNumber);
          _item.setStoreNumber(_tmp_34);
          final Long _tmp_35;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmp_35);
          final Long _tmp_36;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmp_36);
          final Integer _tmp_37;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          // Because the WHERE clause matched on syncStatus, this value always equals the argument.
          _item.setSyncStatus(_tmp_37);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        // Empty when the store has no timer with this status.
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the read transaction after the cursor is closed and the query released. Any mapping
      // exception still propagates to the caller.
      __db.endTransaction();
    }
  }
}
