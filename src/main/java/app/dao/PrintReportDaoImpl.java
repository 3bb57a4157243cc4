/*
 * Maps PrintReportEntity objects to and from the PrintReportEntity SQLite table through Room,
 * filling in the abstract methods of PrintReportDao. The constructor prepares five entity adapters
 * and three shared statements against one RoomDatabase. The write methods bind an entity or their
 * arguments into one of these and run inside a begin, mark-successful, end transaction, so a throw
 * rolls the change back. The entity readers bind arguments into a pooled RoomSQLiteQuery, find the
 * 31 column indexes by name, and rebuild each row into a new entity in the same column order the
 * binders write. Two readers return LiveData that reruns when the table changes, and two
 * suspend-style methods run through CoroutinesRoom on Room's executors.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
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

import com.bridabex.goops.nome.models.PrintReportEntity;
import com.bridabex.goops.typeconverters.DateTimeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one adapter or shared statement for each fixed write shape, so that SQL text is set once
 * per instance and its compiled statement can be reused. Query methods instead build a
 * RoomSQLiteQuery on every call, because their SQL takes caller arguments. Every field is final
 * and assigned in the constructor, so the object is ready to use as soon as construction returns.
 */
@SuppressWarnings("ALL")
public final class PrintReportDaoImpl extends PrintReportDao {
  /**
   * Database behind every adapter, shared statement, query and transaction in this class. Every
   * beginTransaction here is paired with an endTransaction in a finally block on this same object,
   * so a failing call never leaves a transaction open.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter used by insertReport, and through it by insert. If a new row
   * collides with an existing row on a uniqueness constraint, SQLite deletes the old row and
   * writes the new one, so the call succeeds and the stored values become the entity's values.
   */
  private final EntityInsertionAdapter<PrintReportEntity> __insertionAdapterOfPrintReportEntity;

  /**
   * Same 31-column insert with OR ABORT. A constraint conflict backs out only this statement and
   * surfaces as an exception. Earlier changes made in the same transaction stay in place until
   * that transaction ends.
   */
  private final EntityInsertionAdapter<PrintReportEntity> __insertAdapterOfPrintReportEntity;

  /**
   * INSERT OR IGNORE adapter used by insertAll. A row that would break a constraint is skipped
   * without an error, and the row already stored keeps all of its old values.
   */
  private final EntityInsertionAdapter<PrintReportEntity> __insertAdapterOfPrintReportEntity_1;

  /**
   * DELETE keyed on the entity's id alone; used by delete.
   */
  private final EntityDeletionOrUpdateAdapter<PrintReportEntity> __deleteAdapterOfPrintReportEntity;

  /**
   * UPDATE OR ABORT that rewrites all 31 columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<PrintReportEntity> __updateAdapterOfPrintReportEntity;

  /**
   * Shared UPDATE that moves every row from one syncStatus value to another; used by
   * updateSyncStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatus;

  /**
   * Shared unconditional DELETE of every row; used by clearAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Shared DELETE of rows that match a fixed status and are older on two date columns; used by
   * deleteOlderThan.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  /**
   * Only builds adapters and statement holders; no SQL reaches the database until a method runs.
   * The database passed in must hold the PrintReportEntity table, and for fetchBefore also the
   * NomeTemplateHistory table, since their names are fixed in the SQL below.
   */
  public PrintReportDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Replace-on-conflict inserter. Its createQuery and bind must stay in step: the 31 column
    // names and the bind indices 1 to 31 map one to one. Adding a column therefore means editing
    // this query, every bind method and every reader's constructor call together.
    this.__insertionAdapterOfPrintReportEntity = new EntityInsertionAdapter<PrintReportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indices: id is 1, printId 2, and so on through
        // displayHeightMm at 31. For example, expiryDate is the 21st name, so bind puts it at
        // index 21; a mismatch would silently store values in the wrong columns.
        return "INSERT OR REPLACE INTO `PrintReportEntity` (`id`,`printId`,`isPrimaryLabel`,`employeeName`,`employeeId`,`menuId`,`itemName`,`variantParentName`,`itemID`,`variantParentId`,`printedKey`,`date`,`nbPrintedLabels`,`storeNumber`,`price`,`currency`,`type`,`parentId`,`labelType`,`brandId`,`expiryDate`,`isReprint`,`nomeStoreNumber`,`syncStatus`,`displayWidth`,`displayHeight`,`categoryId`,`categoryName`,`addOns`,`displayWidthMm`,`displayHeightMm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrintReportEntity entity) {
        // id is bound with no null branch, unlike every other string field. The entity must
        // therefore carry a non-null id before it is inserted.
        statement.bindString(1, entity.getId());
        if (entity.getPrintId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPrintId());
        }
        final Integer _tmpIsPrimaryLabel;
        // Three-state Boolean: true becomes 1, false becomes 0 and null stays null. A stored NULL
        // therefore reads back as null later, not as false.
        _tmpIsPrimaryLabel = entity.isPrimaryLabel() == null ? null : (entity.isPrimaryLabel() ? 1 : 0);
        if (_tmpIsPrimaryLabel == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmpIsPrimaryLabel);
        }
        if (entity.getEmployeeName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmployeeName());
        }
        if (entity.getEmployeeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmployeeId());
        }
        if (entity.getMenuId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMenuId());
        }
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
        if (entity.getItemID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getItemID());
        }
        if (entity.getVariantParentId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getVariantParentId());
        }
        if (entity.getPrintedKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPrintedKey());
        }
        // date is stored as an integer through bindLong, unboxed from the entity's Long. A null
        // date becomes SQL NULL, and NULL fails every date comparison in the range readers and in
        // the expired-row delete.
        if (entity.getDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getDate());
        }
        if (entity.getNbPrintedLabels() == null) {
          statement.bindNull(13);
        } else {
          // Label count is stored as an integer; a null count becomes NULL rather than 0.
          statement.bindLong(13, entity.getNbPrintedLabels());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStoreNumber());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(15);
        } else {
          // price is stored as text, not as a number. That is why the store range queries filter
          // it with string comparisons against '' and '0.00'.
          statement.bindString(15, entity.getPrice());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCurrency());
        }
        if (entity.getType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getType());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getParentId());
        }
        if (entity.getLabelType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getLabelType());
        }
        if (entity.getBrandId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getBrandId());
        }
        if (entity.getExpiryDate() == null) {
          statement.bindNull(21);
        } else {
          // expiryDate is an integer column like date. A null expiry is stored as NULL and can
          // therefore never meet the expiryDate comparisons in fetchByStatusExpiredBefore or
          // deleteOlderThan.
          statement.bindLong(21, entity.getExpiryDate());
        }
        final int _tmp;
        // isReprint is a primitive boolean, so column 22 always gets 0 or 1 and is never NULL.
        // fetchBefore filters on the 0 value.
        _tmp = entity.isReprint() ? 1 : 0;
        statement.bindLong(22, _tmp);
        if (entity.getNomeStoreNumber() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getNomeStoreNumber());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(24);
        } else {
          // syncStatus is a nullable integer. A NULL status is matched by none of the status
          // filters in this class, whether they use =, != or the OR of two values.
          statement.bindLong(24, entity.getSyncStatus());
        }
        if (entity.getDisplayWidth() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDisplayWidth());
        }
        if (entity.getDisplayHeight() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getDisplayHeight());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getCategoryName());
        }
        if (entity.getAddOns() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getAddOns());
        }
        if (entity.getDisplayWidthMm() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getDisplayWidthMm());
        }
        if (entity.getDisplayHeightMm() == null) {
          statement.bindNull(31);
        } else {
          // Index 31 is the last placeholder, matching the 31st question mark in the VALUES list
          // above.
          statement.bindString(31, entity.getDisplayHeightMm());
        }
      }
    };
    // Abort-on-conflict inserter. Its bind body is identical to the replace adapter's, and only
    // the conflict clause in createQuery differs, so any binding change must be copied to all
    // three inserters.
    this.__insertAdapterOfPrintReportEntity = new EntityInsertionAdapter<PrintReportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: on a constraint conflict SQLite undoes this one statement and reports an
        // error. The EntityInsertionAdapter call then throws to whoever used it.
        return "INSERT OR ABORT INTO `PrintReportEntity` (`id`,`printId`,`isPrimaryLabel`,`employeeName`,`employeeId`,`menuId`,`itemName`,`variantParentName`,`itemID`,`variantParentId`,`printedKey`,`date`,`nbPrintedLabels`,`storeNumber`,`price`,`currency`,`type`,`parentId`,`labelType`,`brandId`,`expiryDate`,`isReprint`,`nomeStoreNumber`,`syncStatus`,`displayWidth`,`displayHeight`,`categoryId`,`categoryName`,`addOns`,`displayWidthMm`,`displayHeightMm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrintReportEntity entity) {
        // Non-null id is needed here for the same reason as in the replace adapter: bindString is
        // called directly.
        statement.bindString(1, entity.getId());
        if (entity.getPrintId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPrintId());
        }
        final Integer _tmpIsPrimaryLabel;
        // Same nullable-to-1/0/NULL mapping as the replace adapter, so rows read back identically
        // whichever inserter wrote them.
        _tmpIsPrimaryLabel = entity.isPrimaryLabel() == null ? null : (entity.isPrimaryLabel() ? 1 : 0);
        if (_tmpIsPrimaryLabel == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmpIsPrimaryLabel);
        }
        if (entity.getEmployeeName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmployeeName());
        }
        if (entity.getEmployeeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmployeeId());
        }
        if (entity.getMenuId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMenuId());
        }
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
        if (entity.getItemID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getItemID());
        }
        if (entity.getVariantParentId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getVariantParentId());
        }
        if (entity.getPrintedKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPrintedKey());
        }
        if (entity.getDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getDate());
        }
        if (entity.getNbPrintedLabels() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getNbPrintedLabels());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStoreNumber());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPrice());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCurrency());
        }
        if (entity.getType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getType());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getParentId());
        }
        if (entity.getLabelType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getLabelType());
        }
        if (entity.getBrandId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getBrandId());
        }
        if (entity.getExpiryDate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getExpiryDate());
        }
        final int _tmp;
        _tmp = entity.isReprint() ? 1 : 0;
        // Reprint flag again stored as 0 or 1 with no null path.
        statement.bindLong(22, _tmp);
        if (entity.getNomeStoreNumber() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getNomeStoreNumber());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getSyncStatus());
        }
        if (entity.getDisplayWidth() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDisplayWidth());
        }
        if (entity.getDisplayHeight() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getDisplayHeight());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getCategoryName());
        }
        if (entity.getAddOns() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getAddOns());
        }
        if (entity.getDisplayWidthMm() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getDisplayWidthMm());
        }
        if (entity.getDisplayHeightMm() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getDisplayHeightMm());
        }
      }
    };
    // Ignore-on-conflict inserter used by insertAll. The binding is the same 31 steps as the other
    // two inserters.
    this.__insertAdapterOfPrintReportEntity_1 = new EntityInsertionAdapter<PrintReportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE: a conflicting row is dropped with no error. A batch containing an already
        // stored id keeps the stored version and still inserts the rest of the batch.
        return "INSERT OR IGNORE INTO `PrintReportEntity` (`id`,`printId`,`isPrimaryLabel`,`employeeName`,`employeeId`,`menuId`,`itemName`,`variantParentName`,`itemID`,`variantParentId`,`printedKey`,`date`,`nbPrintedLabels`,`storeNumber`,`price`,`currency`,`type`,`parentId`,`labelType`,`brandId`,`expiryDate`,`isReprint`,`nomeStoreNumber`,`syncStatus`,`displayWidth`,`displayHeight`,`categoryId`,`categoryName`,`addOns`,`displayWidthMm`,`displayHeightMm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrintReportEntity entity) {
        // The id placed here decides whether a conflict occurs and the row is skipped.
        statement.bindString(1, entity.getId());
        if (entity.getPrintId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPrintId());
        }
        final Integer _tmpIsPrimaryLabel;
        // Keeps the three-state mapping so batch-inserted rows read back with the same null
        // behaviour as single inserts.
        _tmpIsPrimaryLabel = entity.isPrimaryLabel() == null ? null : (entity.isPrimaryLabel() ? 1 : 0);
        if (_tmpIsPrimaryLabel == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmpIsPrimaryLabel);
        }
        if (entity.getEmployeeName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmployeeName());
        }
        if (entity.getEmployeeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmployeeId());
        }
        if (entity.getMenuId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMenuId());
        }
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
        if (entity.getItemID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getItemID());
        }
        if (entity.getVariantParentId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getVariantParentId());
        }
        if (entity.getPrintedKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPrintedKey());
        }
        if (entity.getDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getDate());
        }
        if (entity.getNbPrintedLabels() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getNbPrintedLabels());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStoreNumber());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPrice());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCurrency());
        }
        if (entity.getType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getType());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getParentId());
        }
        if (entity.getLabelType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getLabelType());
        }
        if (entity.getBrandId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getBrandId());
        }
        if (entity.getExpiryDate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getExpiryDate());
        }
        final int _tmp;
        _tmp = entity.isReprint() ? 1 : 0;
        // Reprint stored as 0 or 1 for batch rows too, so fetchBefore's isReprint = 0 test treats
        // them alike.
        statement.bindLong(22, _tmp);
        if (entity.getNomeStoreNumber() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getNomeStoreNumber());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getSyncStatus());
        }
        if (entity.getDisplayWidth() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDisplayWidth());
        }
        if (entity.getDisplayHeight() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getDisplayHeight());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getCategoryName());
        }
        if (entity.getAddOns() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getAddOns());
        }
        if (entity.getDisplayWidthMm() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getDisplayWidthMm());
        }
        if (entity.getDisplayHeightMm() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getDisplayHeightMm());
        }
      }
    };
    // Delete adapter used by delete. It removes at most the row whose id matches the entity's id.
    this.__deleteAdapterOfPrintReportEntity = new EntityDeletionOrUpdateAdapter<PrintReportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The match is on id alone. A row whose other columns have since changed is still deleted.
        return "DELETE FROM `PrintReportEntity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrintReportEntity entity) {
        // Only the id is read from the entity, so a copy with stale fields still deletes the
        // stored row as long as its id matches.
        statement.bindString(1, entity.getId());
      }
    };
    // Full-row updater. Its bind writes the same 31 values as the inserters and then repeats the
    // id for the WHERE clause.
    this.__updateAdapterOfPrintReportEntity = new EntityDeletionOrUpdateAdapter<PrintReportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 32 placeholders: the 31 SET values followed by the WHERE id. Because id appears in the
        // SET list and both places take entity.getId(), an update always rewrites id to the value
        // it already has and cannot move a row to a new id.
        return "UPDATE OR ABORT `PrintReportEntity` SET `id` = ?,`printId` = ?,`isPrimaryLabel` = ?,`employeeName` = ?,`employeeId` = ?,`menuId` = ?,`itemName` = ?,`variantParentName` = ?,`itemID` = ?,`variantParentId` = ?,`printedKey` = ?,`date` = ?,`nbPrintedLabels` = ?,`storeNumber` = ?,`price` = ?,`currency` = ?,`type` = ?,`parentId` = ?,`labelType` = ?,`brandId` = ?,`expiryDate` = ?,`isReprint` = ?,`nomeStoreNumber` = ?,`syncStatus` = ?,`displayWidth` = ?,`displayHeight` = ?,`categoryId` = ?,`categoryName` = ?,`addOns` = ?,`displayWidthMm` = ?,`displayHeightMm` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrintReportEntity entity) {
        // Index 1 sets id to the same value that index 32 matches in the WHERE clause.
        statement.bindString(1, entity.getId());
        if (entity.getPrintId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPrintId());
        }
        final Integer _tmpIsPrimaryLabel;
        // Nullable Boolean again mapped to 1, 0 or NULL, so an update can also clear the stored
        // flag back to NULL.
        _tmpIsPrimaryLabel = entity.isPrimaryLabel() == null ? null : (entity.isPrimaryLabel() ? 1 : 0);
        if (_tmpIsPrimaryLabel == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmpIsPrimaryLabel);
        }
        if (entity.getEmployeeName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmployeeName());
        }
        if (entity.getEmployeeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmployeeId());
        }
        if (entity.getMenuId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMenuId());
        }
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
        if (entity.getItemID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getItemID());
        }
        if (entity.getVariantParentId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getVariantParentId());
        }
        if (entity.getPrintedKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPrintedKey());
        }
        if (entity.getDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getDate());
        }
        if (entity.getNbPrintedLabels() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getNbPrintedLabels());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStoreNumber());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPrice());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCurrency());
        }
        if (entity.getType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getType());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getParentId());
        }
        if (entity.getLabelType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getLabelType());
        }
        if (entity.getBrandId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getBrandId());
        }
        if (entity.getExpiryDate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getExpiryDate());
        }
        final int _tmp;
        _tmp = entity.isReprint() ? 1 : 0;
        statement.bindLong(22, _tmp);
        if (entity.getNomeStoreNumber() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getNomeStoreNumber());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getSyncStatus());
        }
        if (entity.getDisplayWidth() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDisplayWidth());
        }
        if (entity.getDisplayHeight() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getDisplayHeight());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getCategoryName());
        }
        if (entity.getAddOns() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getAddOns());
        }
        if (entity.getDisplayWidthMm() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getDisplayWidthMm());
        }
        if (entity.getDisplayHeightMm() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getDisplayHeightMm());
        }
        // Index 32 is the WHERE id. If no stored row has this id, the UPDATE changes nothing and
        // raises no error.
        statement.bindString(32, entity.getId());
      }
    };
    // Parameter 1 is the new status and parameter 2 is the status to match. This is the reverse of
    // the (oldStatus, newStatus) order in updateSyncStatus, whose binding follows this SQL rather
    // than the method signature.
    this.__preparedStmtOfUpdateSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE PrintReportEntity SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed, whatever its syncStatus.
        final String _query = "DELETE FROM PrintReportEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only rows with syncStatus exactly 1 whose date and expiryDate are both below
        // their bounds. A row with a NULL date or expiry never matches. For example, with both
        // bounds at 500, a row with date 400 and expiry 600 is kept.
        final String _query = "DELETE FROM `PrintReportEntity` WHERE `syncStatus`=1 AND `date`<? AND `expiryDate`<?";
        return _query;
      }
    };
  }

  /**
   * Writes one entity with replace-on-conflict semantics in its own transaction. insert also takes
   * this path.
   */
  public void insertReport(@NonNull final PrintReportEntity item) {
    // Room throws here if a suspending, coroutine-based transaction is open on this thread. This
    // blocking call must not run inside such a transaction.
    __db.assertNotSuspendingTransaction();
    // Even a single-row insert gets a transaction, so a failure inside the adapter rolls back
    // cleanly.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrintReportEntity.insert(item);
      // Reached only if insert did not throw. Without this call, endTransaction below would roll
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a whole list in one transaction using ignore-on-conflict. Duplicates are skipped, and
   * any other failure rolls back every row of the batch.
   */
  @Override
  public void insertAll(@NonNull final List<PrintReportEntity> reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the list and runs one INSERT per element. An empty list runs
      // nothing and commits an empty transaction.
      __insertAdapterOfPrintReportEntity_1.insert(reports);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction; it commits only if setTransactionSuccessful ran first.
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction through the shared statement.
   */
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in the outer finally, so the shared
    // statement is returned for reuse even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of removed rows, but clearAll discards it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Every acquire of a shared statement must be paired with this release.
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  /**
   * Returns every row whose syncStatus differs from status. For example, with status 2 and rows at
   * 0, 1, 2 and NULL, the rows at 0 and 1 come back. The NULL row is excluded because NULL != 2 is
   * not true in SQL.
   */
  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public List<PrintReportEntity> fetchAllNotSynced(final Integer status) {
    // With != and a bound NULL, the test is never true, so a null status yields an empty list.
    final String _sql = "SELECT * FROM PrintReportEntity WHERE syncStatus !=?";
    // Takes a pooled query object sized for one argument. It must be released after the cursor is
    // closed, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Boxed status: a null argument binds SQL NULL rather than throwing.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    // This multi-row read runs inside a transaction, so the whole cursor walk sees one consistent
    // state of the table.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if the table lacks any of the 31 columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
        final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
        final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
        final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
        final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
        final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
        final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
        final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
        final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
        final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
        final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
        // The list is presized to the cursor's row count, so adding rows never reallocates it.
        final List<PrintReportEntity> _result = new ArrayList<PrintReportEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PrintReportEntity _item;
          final String _tmpId;
          // id is read without an isNull check, matching the inserters, which never store a null
          // id.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpPrintId;
          if (_cursor.isNull(_cursorIndexOfPrintId)) {
            _tmpPrintId = null;
          } else {
            _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
          }
          final Boolean _tmpIsPrimaryLabel;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
          }
          // Rebuilds the three-state flag: stored 1 gives TRUE, 0 gives FALSE and NULL gives null.
          // Any other nonzero value, such as 2, also reads as TRUE.
          _tmpIsPrimaryLabel = _tmp == null ? null : _tmp != 0;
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
          final String _tmpMenuId;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId = null;
          } else {
            _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
          }
          final String _tmpItemName;
          if (_cursor.isNull(_cursorIndexOfItemName)) {
            _tmpItemName = null;
          } else {
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
          }
          final String _tmpVariantParentName;
          if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
            _tmpVariantParentName = null;
          } else {
            _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
          }
          final String _tmpItemID;
          if (_cursor.isNull(_cursorIndexOfItemID)) {
            _tmpItemID = null;
          } else {
            _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
          }
          final String _tmpVariantParentId;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId = null;
          } else {
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          final String _tmpPrintedKey;
          if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
            _tmpPrintedKey = null;
          } else {
            _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
          }
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            // Long date, with NULL kept as null rather than read as 0.
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final Integer _tmpNbPrintedLabels;
          if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
            _tmpNbPrintedLabels = null;
          } else {
            _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
          }
          final String _tmpBrandId;
          if (_cursor.isNull(_cursorIndexOfBrandId)) {
            _tmpBrandId = null;
          } else {
            _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
          }
          final Long _tmpExpiryDate;
          if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
            _tmpExpiryDate = null;
          } else {
            _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
          }
          final boolean _tmpIsReprint;
          final int _tmp_1;
          // The reprint column is read with getInt and no isNull check, the reverse of the binder,
          // which always writes 0 or 1. Any nonzero value reads as true.
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReprint);
          _tmpIsReprint = _tmp_1 != 0;
          final String _tmpNomeStoreNumber;
          if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
            _tmpNomeStoreNumber = null;
          } else {
            _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
          }
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final String _tmpDisplayWidth;
          if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
            _tmpDisplayWidth = null;
          } else {
            _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
          }
          final String _tmpDisplayHeight;
          if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
            _tmpDisplayHeight = null;
          } else {
            _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
          }
          final String _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpCategoryName;
          if (_cursor.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          }
          final String _tmpAddOns;
          if (_cursor.isNull(_cursorIndexOfAddOns)) {
            _tmpAddOns = null;
          } else {
            _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
          }
          final String _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
          }
          final String _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
          }
          // Constructor arguments follow the same 31-column order as the insert SQL. Reordering
          // PrintReportEntity's constructor would require changing every such call in this class.
          _item = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
          _result.add(_item);
        }
        // Marks the read-only transaction successful after the loop finishes. A throw while
        // mapping skips this line and the transaction is ended without it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor closed and pooled query released before the outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction whether mapping succeeded or threw.
      __db.endTransaction();
    }
  }

  /**
   * Returns rows whose syncStatus equals status. For example, status 1 with rows at 0, 1 and 1
   * returns the two rows at 1.
   */
  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public List<PrintReportEntity> fetchAllSyncing(final Integer status) {
    // Equality against a bound NULL is never true, so a null status returns an empty list rather
    // than the rows with NULL status.
    final String _sql = "SELECT * FROM PrintReportEntity WHERE syncStatus =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    // Same consistent-read transaction as fetchAllNotSynced, opened after the arguments are bound.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Name-based index lookup; a renamed column fails here, before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
        final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
        final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
        final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
        final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
        final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
        final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
        final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
        final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
        final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
        final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
        // Empty cursors produce an empty list, never null.
        final List<PrintReportEntity> _result = new ArrayList<PrintReportEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PrintReportEntity _item;
          final String _tmpId;
          // id is read as a plain string; a NULL here would pass straight into the entity's
          // constructor.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpPrintId;
          if (_cursor.isNull(_cursorIndexOfPrintId)) {
            _tmpPrintId = null;
          } else {
            _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
          }
          final Boolean _tmpIsPrimaryLabel;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
          }
          // Nonzero means true, zero means false and NULL stays null, as in every reader.
          _tmpIsPrimaryLabel = _tmp == null ? null : _tmp != 0;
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
          final String _tmpMenuId;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId = null;
          } else {
            _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
          }
          final String _tmpItemName;
          if (_cursor.isNull(_cursorIndexOfItemName)) {
            _tmpItemName = null;
          } else {
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
          }
          final String _tmpVariantParentName;
          if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
            _tmpVariantParentName = null;
          } else {
            _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
          }
          final String _tmpItemID;
          if (_cursor.isNull(_cursorIndexOfItemID)) {
            _tmpItemID = null;
          } else {
            _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
          }
          final String _tmpVariantParentId;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId = null;
          } else {
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          final String _tmpPrintedKey;
          if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
            _tmpPrintedKey = null;
          } else {
            _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
          }
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final Integer _tmpNbPrintedLabels;
          if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
            _tmpNbPrintedLabels = null;
          } else {
            _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
          }
          final String _tmpBrandId;
          if (_cursor.isNull(_cursorIndexOfBrandId)) {
            _tmpBrandId = null;
          } else {
            _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
          }
          final Long _tmpExpiryDate;
          if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
            _tmpExpiryDate = null;
          } else {
            _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
          }
          final boolean _tmpIsReprint;
          final int _tmp_1;
          // Primitive reprint flag read with no null path.
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReprint);
          _tmpIsReprint = _tmp_1 != 0;
          final String _tmpNomeStoreNumber;
          if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
            _tmpNomeStoreNumber = null;
          } else {
            _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
          }
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final String _tmpDisplayWidth;
          if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
            _tmpDisplayWidth = null;
          } else {
            _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
          }
          final String _tmpDisplayHeight;
          if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
            _tmpDisplayHeight = null;
          } else {
            _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
          }
          final String _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpCategoryName;
          if (_cursor.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          }
          final String _tmpAddOns;
          if (_cursor.isNull(_cursorIndexOfAddOns)) {
            _tmpAddOns = null;
          } else {
            _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
          }
          final String _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
          }
          final String _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
          }
          // Builds one entity per row, in cursor order; the SQL has no ORDER BY, so that order is
          // left to SQLite.
          _item = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
          _result.add(_item);
        }
        // Committing here only closes the read transaction; nothing was written.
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
   * Returns rows with the given status whose expiryDate is at or before the bound. Both arguments
   * are primitives, so there is no null branch and both placeholders always receive numbers.
   */
  @Override
  @SuppressWarnings("deprecation")
  public List<PrintReportEntity> fetchByStatusExpiredBefore(final int status,
      final long expiryDate) {
    // The <= makes the bound inclusive: with expiryDate 1000, a row expiring at 1000 is returned
    // and one at 1001 is not. Rows with NULL expiryDate never match.
    final String _sql = "SELECT * FROM PrintReportEntity WHERE syncStatus = ? AND expiryDate <=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind order follows the placeholder order in the SQL: status first, then expiryDate.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, expiryDate);
    __db.assertNotSuspendingTransaction();
    // Read wrapped in a transaction, like the other list readers.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Index lookups by name, so the SELECT * column order does not matter to the mapping.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
        final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
        final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
        final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
        final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
        final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
        final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
        final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
        final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
        final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
        final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
        // List sized from the cursor count before iteration.
        final List<PrintReportEntity> _result = new ArrayList<PrintReportEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PrintReportEntity _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpPrintId;
          if (_cursor.isNull(_cursorIndexOfPrintId)) {
            _tmpPrintId = null;
          } else {
            _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
          }
          final Boolean _tmpIsPrimaryLabel;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
          }
          // Tri-state primary-label flag, restored with the same rule as elsewhere.
          _tmpIsPrimaryLabel = _tmp == null ? null : _tmp != 0;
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
          final String _tmpMenuId;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId = null;
          } else {
            _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
          }
          final String _tmpItemName;
          if (_cursor.isNull(_cursorIndexOfItemName)) {
            _tmpItemName = null;
          } else {
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
          }
          final String _tmpVariantParentName;
          if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
            _tmpVariantParentName = null;
          } else {
            _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
          }
          final String _tmpItemID;
          if (_cursor.isNull(_cursorIndexOfItemID)) {
            _tmpItemID = null;
          } else {
            _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
          }
          final String _tmpVariantParentId;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId = null;
          } else {
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          final String _tmpPrintedKey;
          if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
            _tmpPrintedKey = null;
          } else {
            _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
          }
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final Integer _tmpNbPrintedLabels;
          if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
            _tmpNbPrintedLabels = null;
          } else {
            _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
          }
          final String _tmpBrandId;
          if (_cursor.isNull(_cursorIndexOfBrandId)) {
            _tmpBrandId = null;
          } else {
            _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
          }
          final Long _tmpExpiryDate;
          if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
            _tmpExpiryDate = null;
          } else {
            // expiryDate read back as a Long; rows returned here always hold a non-null value
            // because the SQL comparison excludes NULL.
            _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
          }
          final boolean _tmpIsReprint;
          final int _tmp_1;
          // Reprint flag has no null path; any nonzero value is true.
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReprint);
          _tmpIsReprint = _tmp_1 != 0;
          final String _tmpNomeStoreNumber;
          if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
            _tmpNomeStoreNumber = null;
          } else {
            _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
          }
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final String _tmpDisplayWidth;
          if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
            _tmpDisplayWidth = null;
          } else {
            _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
          }
          final String _tmpDisplayHeight;
          if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
            _tmpDisplayHeight = null;
          } else {
            _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
          }
          final String _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpCategoryName;
          if (_cursor.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          }
          final String _tmpAddOns;
          if (_cursor.isNull(_cursorIndexOfAddOns)) {
            _tmpAddOns = null;
          } else {
            _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
          }
          final String _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
          }
          final String _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
          }
          // All 31 temporaries go into the entity in insert-column order.
          _item = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
          _result.add(_item);
        }
        // Success is set only after every row has mapped.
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
   * Returns LiveData over the whole table that recomputes whenever Room's invalidation tracker
   * reports a change to PrintReportEntity.
   */
  @Override
  public LiveData<List<PrintReportEntity>> observeAllLive() {
    final String _sql = "SELECT * FROM PrintReportEntity";
    // Acquired once when the LiveData is created and reused by every recompute. It is released
    // only in the callable's finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again on each table change, each time reading every row from scratch into
    // a new list.
    final Callable<List<PrintReportEntity>> _compute = new Callable<List<PrintReportEntity>>() {
      @NonNull
      @Override
      @SuppressWarnings("deprecation")
      public List<PrintReportEntity> call() {
        // Each recompute opens its own transaction. This matches the true flag passed to
        // createLiveData, which makes Room run the callable on its transaction executor.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are looked up again on every recompute, since each run gets a new
            // cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
            final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
            final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
            final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
            final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
            final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
            final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
            final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
            final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
            final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
            final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
            final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
            final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
            final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
            // A new list per run, so observers never see a list being changed in place.
            final List<PrintReportEntity> _result = new ArrayList<PrintReportEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PrintReportEntity _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpPrintId;
              if (_cursor.isNull(_cursorIndexOfPrintId)) {
                _tmpPrintId = null;
              } else {
                _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
              }
              final Boolean _tmpIsPrimaryLabel;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
              }
              // Same three-state flag restoration inside the LiveData path.
              _tmpIsPrimaryLabel = _tmp == null ? null : _tmp != 0;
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
              final String _tmpMenuId;
              if (_cursor.isNull(_cursorIndexOfMenuId)) {
                _tmpMenuId = null;
              } else {
                _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
              }
              final String _tmpItemName;
              if (_cursor.isNull(_cursorIndexOfItemName)) {
                _tmpItemName = null;
              } else {
                _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
              }
              final String _tmpVariantParentName;
              if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
                _tmpVariantParentName = null;
              } else {
                _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
              }
              final String _tmpItemID;
              if (_cursor.isNull(_cursorIndexOfItemID)) {
                _tmpItemID = null;
              } else {
                _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
              }
              final String _tmpVariantParentId;
              if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
                _tmpVariantParentId = null;
              } else {
                _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
              }
              final String _tmpPrintedKey;
              if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
                _tmpPrintedKey = null;
              } else {
                _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
              }
              final Long _tmpDate;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              }
              final Integer _tmpNbPrintedLabels;
              if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
                _tmpNbPrintedLabels = null;
              } else {
                _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
              }
              final String _tmpStoreNumber;
              if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                _tmpStoreNumber = null;
              } else {
                _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              }
              final String _tmpPrice;
              if (_cursor.isNull(_cursorIndexOfPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
              }
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              final String _tmpLabelType;
              if (_cursor.isNull(_cursorIndexOfLabelType)) {
                _tmpLabelType = null;
              } else {
                _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
              }
              final String _tmpBrandId;
              if (_cursor.isNull(_cursorIndexOfBrandId)) {
                _tmpBrandId = null;
              } else {
                _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
              }
              final Long _tmpExpiryDate;
              if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                _tmpExpiryDate = null;
              } else {
                _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
              }
              final boolean _tmpIsReprint;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsReprint);
              // Reprint flag read without a null check, as in the other readers.
              _tmpIsReprint = _tmp_1 != 0;
              final String _tmpNomeStoreNumber;
              if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
                _tmpNomeStoreNumber = null;
              } else {
                _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
              }
              final Integer _tmpSyncStatus;
              if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                _tmpSyncStatus = null;
              } else {
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
              }
              final String _tmpDisplayWidth;
              if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
                _tmpDisplayWidth = null;
              } else {
                _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
              }
              final String _tmpDisplayHeight;
              if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
                _tmpDisplayHeight = null;
              } else {
                _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
              }
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpCategoryName;
              if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                _tmpCategoryName = null;
              } else {
                _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
              }
              final String _tmpAddOns;
              if (_cursor.isNull(_cursorIndexOfAddOns)) {
                _tmpAddOns = null;
              } else {
                _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
              }
              final String _tmpDisplayWidthMm;
              if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
                _tmpDisplayWidthMm = null;
              } else {
                _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
              }
              final String _tmpDisplayHeightMm;
              if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
                _tmpDisplayHeightMm = null;
              } else {
                _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
              }
              // Entity rebuilt in the same argument order as every other reader.
              _item = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
              _result.add(_item);
            }
            // Commits the read transaction of this recompute.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The query object is kept for the next recompute,
            // unlike in the one-shot readers.
            _cursor.close();
          }
        } finally {
          // Ends this recompute's transaction even if mapping threw.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query when the callable is garbage collected. That is the only
        // release point, because the same query is reused across recomputes.
        _statement.release();
      }
    };
    // The string array lists the tables whose changes trigger a rerun. A query that joins other
    // tables would need them added here to refresh on their changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PrintReportEntity"},true,_compute);
  }

  /**
   * Counts all rows without a transaction, since a single aggregate read needs no cross-row
   * consistency.
   */
  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM PrintReportEntity";
    // Zero-argument pooled query, released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row. If the cursor were somehow empty, the count falls back to
      // 0.
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column of the aggregate, so no name lookup is needed.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with date at or after the bound and an exact parentId match. For example, bound
   * 100 returns rows dated 100 and 150 but not 99.
   */
  @Override
  @SuppressWarnings("deprecation")
  public List<PrintReportEntity> fetchAfter(final long date, final String parentId) {
    // Rows with NULL date or NULL parentId never match, since both comparisons involve NULL.
    final String _sql = "SELECT * FROM PrintReportEntity WHERE date >= ? AND parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    // parentId has no bindNull branch here, unlike fetchBefore, so callers are expected to pass a
    // non-null value.
    _statement.bindString(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    // Transaction-wrapped read, same pattern as the other list methods.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indexes by name; the SELECT * covers all 31 columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
        final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
        final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
        final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
        final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
        final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
        final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
        final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
        final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
        final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
        final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
        // Result presized from the cursor count.
        final List<PrintReportEntity> _result = new ArrayList<PrintReportEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PrintReportEntity _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpPrintId;
          if (_cursor.isNull(_cursorIndexOfPrintId)) {
            _tmpPrintId = null;
          } else {
            _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
          }
          final Boolean _tmpIsPrimaryLabel;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
          }
          // Same flag decoding: nonzero is TRUE, zero is FALSE, NULL is null.
          _tmpIsPrimaryLabel = _tmp == null ? null : _tmp != 0;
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
          final String _tmpMenuId;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId = null;
          } else {
            _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
          }
          final String _tmpItemName;
          if (_cursor.isNull(_cursorIndexOfItemName)) {
            _tmpItemName = null;
          } else {
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
          }
          final String _tmpVariantParentName;
          if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
            _tmpVariantParentName = null;
          } else {
            _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
          }
          final String _tmpItemID;
          if (_cursor.isNull(_cursorIndexOfItemID)) {
            _tmpItemID = null;
          } else {
            _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
          }
          final String _tmpVariantParentId;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId = null;
          } else {
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          final String _tmpPrintedKey;
          if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
            _tmpPrintedKey = null;
          } else {
            _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
          }
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final Integer _tmpNbPrintedLabels;
          if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
            _tmpNbPrintedLabels = null;
          } else {
            _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
          }
          final String _tmpBrandId;
          if (_cursor.isNull(_cursorIndexOfBrandId)) {
            _tmpBrandId = null;
          } else {
            _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
          }
          final Long _tmpExpiryDate;
          if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
            _tmpExpiryDate = null;
          } else {
            _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
          }
          final boolean _tmpIsReprint;
          final int _tmp_1;
          // Reprint read as an int and turned into a boolean.
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReprint);
          _tmpIsReprint = _tmp_1 != 0;
          final String _tmpNomeStoreNumber;
          if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
            _tmpNomeStoreNumber = null;
          } else {
            _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
          }
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final String _tmpDisplayWidth;
          if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
            _tmpDisplayWidth = null;
          } else {
            _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
          }
          final String _tmpDisplayHeight;
          if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
            _tmpDisplayHeight = null;
          } else {
            _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
          }
          final String _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpCategoryName;
          if (_cursor.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          }
          final String _tmpAddOns;
          if (_cursor.isNull(_cursorIndexOfAddOns)) {
            _tmpAddOns = null;
          } else {
            _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
          }
          final String _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
          }
          final String _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
          }
          // One entity per matching row; the SQL has no ORDER BY, so the order is left to SQLite.
          _item = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
          _result.add(_item);
        }
        // Commit and return follow; the finally blocks close the cursor, release the query and end
        // the transaction in that order.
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
   * Returns non-reprint reports for one variantParentId dated at or after the bound that have at
   * least one matching NomeTemplateHistory row. The newest rows come first.
   */
  @Override
  @SuppressWarnings("deprecation")
  public List<PrintReportEntity> fetchBefore(final long date, final String parentId) {
    // The join needs history rows that match on both the report id and its variantParentId.
    // DISTINCT folds duplicates, so a report joined to three history rows is returned once.
    // Selecting reportEntity.* keeps the plain column names that the index lookups below expect.
    final String _sql = "SELECT DISTINCT reportEntity.*\n"
            + "FROM PrintReportEntity reportEntity\n"
            + "INNER JOIN NomeTemplateHistory templateHistory\n"
            + "    ON reportEntity.id = templateHistory.printReportId\n"
            + "    AND reportEntity.variantParentId = templateHistory.entityId\n"
            + "WHERE reportEntity.date >= ?\n"
            + "AND reportEntity.variantParentId = ?\n"
            + "AND reportEntity.isReprint = 0\n"
            + "ORDER BY reportEntity.date DESC;";
    // Two arguments: the date bound at 1 and variantParentId at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    // A null parentId binds NULL, and variantParentId = NULL is never true, so the result is an
    // empty list.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    // The join is read inside a transaction, so both tables are seen in one consistent state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Because the projection is reportEntity.*, these name lookups find the report's own
        // columns and no history columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
        final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
        final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
        final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
        final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
        final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
        final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
        final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
        final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
        final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
        final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
        // Rows arrive already sorted by date descending, and the list keeps that order.
        final List<PrintReportEntity> _result = new ArrayList<PrintReportEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PrintReportEntity _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpPrintId;
          if (_cursor.isNull(_cursorIndexOfPrintId)) {
            _tmpPrintId = null;
          } else {
            _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
          }
          final Boolean _tmpIsPrimaryLabel;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
          }
          // Tri-state flag rebuilt the same way as in the unjoined readers.
          _tmpIsPrimaryLabel = _tmp == null ? null : _tmp != 0;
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
          final String _tmpMenuId;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId = null;
          } else {
            _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
          }
          final String _tmpItemName;
          if (_cursor.isNull(_cursorIndexOfItemName)) {
            _tmpItemName = null;
          } else {
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
          }
          final String _tmpVariantParentName;
          if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
            _tmpVariantParentName = null;
          } else {
            _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
          }
          final String _tmpItemID;
          if (_cursor.isNull(_cursorIndexOfItemID)) {
            _tmpItemID = null;
          } else {
            _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
          }
          final String _tmpVariantParentId;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId = null;
          } else {
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          final String _tmpPrintedKey;
          if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
            _tmpPrintedKey = null;
          } else {
            _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
          }
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final Integer _tmpNbPrintedLabels;
          if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
            _tmpNbPrintedLabels = null;
          } else {
            _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
          }
          final String _tmpBrandId;
          if (_cursor.isNull(_cursorIndexOfBrandId)) {
            _tmpBrandId = null;
          } else {
            _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
          }
          final Long _tmpExpiryDate;
          if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
            _tmpExpiryDate = null;
          } else {
            _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
          }
          final boolean _tmpIsReprint;
          final int _tmp_1;
          // Every row here holds 0 in this column because the SQL requires isReprint = 0, so the
          // flag always comes back false.
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReprint);
          _tmpIsReprint = _tmp_1 != 0;
          final String _tmpNomeStoreNumber;
          if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
            _tmpNomeStoreNumber = null;
          } else {
            _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
          }
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final String _tmpDisplayWidth;
          if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
            _tmpDisplayWidth = null;
          } else {
            _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
          }
          final String _tmpDisplayHeight;
          if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
            _tmpDisplayHeight = null;
          } else {
            _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
          }
          final String _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpCategoryName;
          if (_cursor.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          }
          final String _tmpAddOns;
          if (_cursor.isNull(_cursorIndexOfAddOns)) {
            _tmpAddOns = null;
          } else {
            _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
          }
          final String _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
          }
          final String _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
          }
          // Entities are built from the report columns only; no history data reaches the result.
          _item = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
          _result.add(_item);
        }
        // Commits the read transaction after the last row.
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
   * Returns the row with the given id, or null if none exists. It reads without a transaction
   * because LIMIT 1 yields at most one row.
   */
  @Override
  public PrintReportEntity findById(final String id) {
    // LIMIT 1 caps the result even if ids were somehow repeated.
    final String _sql = "SELECT * FROM `PrintReportEntity` WHERE `id`=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL never matches, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Blocking read: it throws if a suspending transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 31 index lookups run even though at most one row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
      final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
      final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
      final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
      final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
      final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
      final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
      final PrintReportEntity _result;
      // moveToFirst is false on an empty cursor, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPrintId;
        if (_cursor.isNull(_cursorIndexOfPrintId)) {
          _tmpPrintId = null;
        } else {
          _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
        }
        final Boolean _tmpIsPrimaryLabel;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
        }
        // Restores null, true or false from the stored 1, 0 or NULL.
        _tmpIsPrimaryLabel = _tmp == null ? null : _tmp != 0;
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
        final String _tmpMenuId;
        if (_cursor.isNull(_cursorIndexOfMenuId)) {
          _tmpMenuId = null;
        } else {
          _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        }
        final String _tmpItemName;
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        }
        final String _tmpVariantParentName;
        if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
          _tmpVariantParentName = null;
        } else {
          _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
        }
        final String _tmpItemID;
        if (_cursor.isNull(_cursorIndexOfItemID)) {
          _tmpItemID = null;
        } else {
          _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
        }
        final String _tmpVariantParentId;
        if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
          _tmpVariantParentId = null;
        } else {
          _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        }
        final String _tmpPrintedKey;
        if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
          _tmpPrintedKey = null;
        } else {
          _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
        }
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final Integer _tmpNbPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
          _tmpNbPrintedLabels = null;
        } else {
          _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpLabelType;
        if (_cursor.isNull(_cursorIndexOfLabelType)) {
          _tmpLabelType = null;
        } else {
          _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
        }
        final String _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
        }
        final Long _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
        }
        final boolean _tmpIsReprint;
        final int _tmp_1;
        // Reprint flag decoded from the single row.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReprint);
        _tmpIsReprint = _tmp_1 != 0;
        final String _tmpNomeStoreNumber;
        if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
          _tmpNomeStoreNumber = null;
        } else {
          _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final String _tmpDisplayWidth;
        if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
          _tmpDisplayWidth = null;
        } else {
          _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
        }
        final String _tmpDisplayHeight;
        if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
          _tmpDisplayHeight = null;
        } else {
          _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAddOns;
        if (_cursor.isNull(_cursorIndexOfAddOns)) {
          _tmpAddOns = null;
        } else {
          _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
        }
        final String _tmpDisplayWidthMm;
        if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
          _tmpDisplayWidthMm = null;
        } else {
          _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
        }
        final String _tmpDisplayHeightMm;
        if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
          _tmpDisplayHeightMm = null;
        } else {
          _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
        }
        // Builds the single entity in standard column order.
        _result = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
      } else {
        // No matching row: the caller receives null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed and pooled query released whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the newest row whose itemID equals key, despite the parameter name, or null if none
   * matches.
   */
  @Override
  public PrintReportEntity findByKey(final String key) {
    // ORDER BY date DESC picks the newest. SQLite sorts NULL below every value, so a NULL-dated
    // row is chosen only if no dated row shares the itemID.
    final String _sql = "SELECT * FROM `PrintReportEntity` WHERE `itemID`=? ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL and matches no row, so the result is null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // No transaction: single-row lookup like findById.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups by name, once per call.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
      final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
      final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
      final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
      final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
      final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
      final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
      final PrintReportEntity _result;
      // Reads only the first row, which the ORDER BY has made the newest.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPrintId;
        if (_cursor.isNull(_cursorIndexOfPrintId)) {
          _tmpPrintId = null;
        } else {
          _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
        }
        final Boolean _tmpIsPrimaryLabel;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
        }
        // Tri-state decode for the single row.
        _tmpIsPrimaryLabel = _tmp == null ? null : _tmp != 0;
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
        final String _tmpMenuId;
        if (_cursor.isNull(_cursorIndexOfMenuId)) {
          _tmpMenuId = null;
        } else {
          _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        }
        final String _tmpItemName;
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        }
        final String _tmpVariantParentName;
        if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
          _tmpVariantParentName = null;
        } else {
          _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
        }
        final String _tmpItemID;
        if (_cursor.isNull(_cursorIndexOfItemID)) {
          _tmpItemID = null;
        } else {
          _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
        }
        final String _tmpVariantParentId;
        if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
          _tmpVariantParentId = null;
        } else {
          _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        }
        final String _tmpPrintedKey;
        if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
          _tmpPrintedKey = null;
        } else {
          _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
        }
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final Integer _tmpNbPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
          _tmpNbPrintedLabels = null;
        } else {
          _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpLabelType;
        if (_cursor.isNull(_cursorIndexOfLabelType)) {
          _tmpLabelType = null;
        } else {
          _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
        }
        final String _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
        }
        final Long _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
        }
        final boolean _tmpIsReprint;
        final int _tmp_1;
        // Reprint decoded from an int.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReprint);
        _tmpIsReprint = _tmp_1 != 0;
        final String _tmpNomeStoreNumber;
        if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
          _tmpNomeStoreNumber = null;
        } else {
          _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final String _tmpDisplayWidth;
        if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
          _tmpDisplayWidth = null;
        } else {
          _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
        }
        final String _tmpDisplayHeight;
        if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
          _tmpDisplayHeight = null;
        } else {
          _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAddOns;
        if (_cursor.isNull(_cursorIndexOfAddOns)) {
          _tmpAddOns = null;
        } else {
          _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
        }
        final String _tmpDisplayWidthMm;
        if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
          _tmpDisplayWidthMm = null;
        } else {
          _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
        }
        final String _tmpDisplayHeightMm;
        if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
          _tmpDisplayHeightMm = null;
        } else {
          _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
        }
        // Single entity in standard order.
        _result = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
      } else {
        // Null when no row has this itemID.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of priced rows for one store pair in the half-open range from inclusive to to
   * exclusive. It recomputes on any change to PrintReportEntity.
   */
  @Override
  public LiveData<List<PrintReportEntity>> observeInRange(final String storeRef,
      final String nomeStoreRef, final Date from, final Date to) {
    // The price filters drop NULL, empty text and the exact text '0.00'. Since these are string
    // comparisons, a stored '0' or '0.0' still passes.
    final String _sql = "SELECT * FROM `PrintReportEntity` WHERE `storeNumber`=? AND `nomeStoreNumber`=? AND `date`>=? AND `date`<? AND `price` IS NOT NULL AND `price`!='' AND `price`!='0.00'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // storeRef has no null branch, so a non-null value is expected.
    _statement.bindString(_argIndex, storeRef);
    _argIndex = 2;
    // nomeStoreRef, like storeRef, is bound with bindString and has no null path.
    _statement.bindString(_argIndex, nomeStoreRef);
    _argIndex = 3;
    final Long _tmp;
    // Dates are converted to Long now, when the LiveData is created. Changing the Date objects
    // later does not change the range being observed.
    _tmp = DateTimeConverters.dateToLong(from);
    // If the converter returns null, NULL is bound and date >= NULL is never true, so the LiveData
    // emits empty lists.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The upper bound is the fourth placeholder: date < to excludes rows at exactly to.
    _argIndex = 4;
    final Long _tmp_1;
    _tmp_1 = DateTimeConverters.dateToLong(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // The callable captures the bound statement and reruns it unchanged on every table change.
    final Callable<List<PrintReportEntity>> _compute = new Callable<List<PrintReportEntity>>() {
      @NonNull
      @Override
      @SuppressWarnings("deprecation")
      public List<PrintReportEntity> call() {
        // No transaction here, which matches the false flag given to createLiveData below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fresh index lookups per run, since each run opens a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
          final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
          final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
          final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
          final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
          final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
          final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
          final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
          final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
          final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
          final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
          // A new list per emission, presized from the cursor count.
          final List<PrintReportEntity> _result = new ArrayList<PrintReportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PrintReportEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPrintId;
            if (_cursor.isNull(_cursorIndexOfPrintId)) {
              _tmpPrintId = null;
            } else {
              _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
            }
            final Boolean _tmpIsPrimaryLabel;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
            }
            // Decodes the tri-state flag; the temporary is renamed because _tmp and _tmp_1 already
            // hold the date bounds in this method.
            _tmpIsPrimaryLabel = _tmp_2 == null ? null : _tmp_2 != 0;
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
            final String _tmpMenuId;
            if (_cursor.isNull(_cursorIndexOfMenuId)) {
              _tmpMenuId = null;
            } else {
              _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
            }
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final String _tmpVariantParentName;
            if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
              _tmpVariantParentName = null;
            } else {
              _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
            }
            final String _tmpItemID;
            if (_cursor.isNull(_cursorIndexOfItemID)) {
              _tmpItemID = null;
            } else {
              _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
            }
            final String _tmpVariantParentId;
            if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
              _tmpVariantParentId = null;
            } else {
              _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
            }
            final String _tmpPrintedKey;
            if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
              _tmpPrintedKey = null;
            } else {
              _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
            }
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final Integer _tmpNbPrintedLabels;
            if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
              _tmpNbPrintedLabels = null;
            } else {
              _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpLabelType;
            if (_cursor.isNull(_cursorIndexOfLabelType)) {
              _tmpLabelType = null;
            } else {
              _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
            }
            final String _tmpBrandId;
            if (_cursor.isNull(_cursorIndexOfBrandId)) {
              _tmpBrandId = null;
            } else {
              _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
            }
            final Long _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final boolean _tmpIsReprint;
            final int _tmp_3;
            // Reprint decode, using a temporary name that avoids the bound-date variables.
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsReprint);
            _tmpIsReprint = _tmp_3 != 0;
            final String _tmpNomeStoreNumber;
            if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
              _tmpNomeStoreNumber = null;
            } else {
              _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final String _tmpDisplayWidth;
            if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
              _tmpDisplayWidth = null;
            } else {
              _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
            }
            final String _tmpDisplayHeight;
            if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
              _tmpDisplayHeight = null;
            } else {
              _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmpAddOns;
            if (_cursor.isNull(_cursorIndexOfAddOns)) {
              _tmpAddOns = null;
            } else {
              _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
            }
            final String _tmpDisplayWidthMm;
            if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
              _tmpDisplayWidthMm = null;
            } else {
              _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
            }
            final String _tmpDisplayHeightMm;
            if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
              _tmpDisplayHeightMm = null;
            } else {
              _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
            }
            // Standard 31-argument entity build.
            _item = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
            _result.add(_item);
          }
          // Returns the list with no ORDER BY applied, so row order is left to SQLite.
          return _result;
        } finally {
          // Only the cursor is closed; the query stays acquired for later recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query when the callable is collected, the only release point for this
        // LiveData's statement.
        _statement.release();
      }
    };
    // The false flag lets Room run recomputes on its query executor without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PrintReportEntity"},false,_compute);
  }

  /**
   * Suspend-style version of the observeInRange query that runs once. It returns Object, as a
   * Kotlin suspend function appears to Java: either the list or a suspension marker, with the
   * result later delivered through $completion.
   */
  @Override
  public Object loadInRange(final String storeRef, final String nomeStoreRef, final Date from,
      final Date to, final Continuation<? super List<PrintReportEntity>> $completion) {
    // Same filter as observeInRange: exact store pair, from inclusive, to exclusive, and non-empty
    // prices other than '0.00'.
    final String _sql = "SELECT * FROM `PrintReportEntity` WHERE `storeNumber`=? AND `nomeStoreNumber`=? AND `date`>=? AND `date`<? AND `price` IS NOT NULL AND `price`!='' AND `price`!='0.00'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // storeRef is bound without a null branch, as in the LiveData variant.
    _statement.bindString(_argIndex, storeRef);
    _argIndex = 2;
    _statement.bindString(_argIndex, nomeStoreRef);
    _argIndex = 3;
    final Long _tmp;
    // Both dates are converted before execution starts; a null conversion binds NULL and yields an
    // empty list.
    _tmp = DateTimeConverters.dateToLong(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Index 4 is the exclusive upper bound.
    _argIndex = 4;
    final Long _tmp_1;
    _tmp_1 = DateTimeConverters.dateToLong(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Signal handed to CoroutinesRoom.execute, which cancels it when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the callable on Room's query executor with no transaction. The
    // caller's coroutine suspends until the list is ready.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PrintReportEntity>>() {
      @NonNull
      @Override
      @SuppressWarnings("deprecation")
      public List<PrintReportEntity> call() {
        // Runs once on the executor thread; no assertNotSuspendingTransaction is needed because
        // the call is off the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based indexes for the single run.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
          final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
          final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
          final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
          final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
          final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
          final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
          final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
          final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
          final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
          final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
          // List presized from the cursor.
          final List<PrintReportEntity> _result = new ArrayList<PrintReportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PrintReportEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPrintId;
            if (_cursor.isNull(_cursorIndexOfPrintId)) {
              _tmpPrintId = null;
            } else {
              _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
            }
            final Boolean _tmpIsPrimaryLabel;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
            }
            // Tri-state flag restored as in the LiveData variant.
            _tmpIsPrimaryLabel = _tmp_2 == null ? null : _tmp_2 != 0;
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
            final String _tmpMenuId;
            if (_cursor.isNull(_cursorIndexOfMenuId)) {
              _tmpMenuId = null;
            } else {
              _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
            }
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final String _tmpVariantParentName;
            if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
              _tmpVariantParentName = null;
            } else {
              _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
            }
            final String _tmpItemID;
            if (_cursor.isNull(_cursorIndexOfItemID)) {
              _tmpItemID = null;
            } else {
              _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
            }
            final String _tmpVariantParentId;
            if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
              _tmpVariantParentId = null;
            } else {
              _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
            }
            final String _tmpPrintedKey;
            if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
              _tmpPrintedKey = null;
            } else {
              _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
            }
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final Integer _tmpNbPrintedLabels;
            if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
              _tmpNbPrintedLabels = null;
            } else {
              _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
            }
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpLabelType;
            if (_cursor.isNull(_cursorIndexOfLabelType)) {
              _tmpLabelType = null;
            } else {
              _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
            }
            final String _tmpBrandId;
            if (_cursor.isNull(_cursorIndexOfBrandId)) {
              _tmpBrandId = null;
            } else {
              _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
            }
            final Long _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            }
            final boolean _tmpIsReprint;
            final int _tmp_3;
            // Reprint decoded to a boolean.
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsReprint);
            _tmpIsReprint = _tmp_3 != 0;
            final String _tmpNomeStoreNumber;
            if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
              _tmpNomeStoreNumber = null;
            } else {
              _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final String _tmpDisplayWidth;
            if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
              _tmpDisplayWidth = null;
            } else {
              _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
            }
            final String _tmpDisplayHeight;
            if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
              _tmpDisplayHeight = null;
            } else {
              _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmpAddOns;
            if (_cursor.isNull(_cursorIndexOfAddOns)) {
              _tmpAddOns = null;
            } else {
              _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
            }
            final String _tmpDisplayWidthMm;
            if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
              _tmpDisplayWidthMm = null;
            } else {
              _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
            }
            final String _tmpDisplayHeightMm;
            if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
              _tmpDisplayHeightMm = null;
            } else {
              _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
            }
            // Entity built in standard column order.
            _item = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
            _result.add(_item);
          }
          // The result becomes the value of the suspend call.
          return _result;
        } finally {
          _cursor.close();
          // The query is released right after its one use, unlike in the LiveData variant, which
          // reruns it.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * True when at least one row has either status value. Passing the same value twice simply tests
   * for one status.
   */
  @Override
  public boolean hasUnsyncedData(final int status, final int status2) {
    // EXISTS returns a single 0 or 1 and stops at the first match, so the table is not counted.
    // For example, statuses 0 and 2 over rows at 1 and 2 give 1, so the method returns true.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM `PrintReportEntity` WHERE syncStatus = ? OR syncStatus = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Primitive ints, so both placeholders always hold numbers and there is no NULL path.
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status2);
    // Blocking read outside any transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The EXISTS row always exists. The false fallback covers only an empty cursor.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // 1 becomes true and 0 becomes false.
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

  /**
   * Returns the newest priced row for the store pair dated strictly before date, or null.
   */
  @Override
  public PrintReportEntity findLatest(final String storeNumber, final String nomeStoreNumber,
      final Date date) {
    // date < ? is strict: a row dated exactly at the bound is excluded. The price filters match
    // the range queries.
    final String _sql = "SELECT * FROM `PrintReportEntity` WHERE `storeNumber`=? AND `nomeStoreNumber`=? AND `date`<?  AND `price` IS NOT NULL AND `price`!='' AND `price`!='0.00' ORDER BY `date` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Store identifiers have no null branch, so non-null values are expected.
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, nomeStoreNumber);
    _argIndex = 3;
    final Long _tmp;
    // A null conversion binds NULL, so no row matches and the method returns null.
    _tmp = DateTimeConverters.dateToLong(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Single-row read without a transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes by name for the one row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
      final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
      final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
      final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
      final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
      final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
      final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
      final PrintReportEntity _result;
      // The first row is the newest thanks to ORDER BY date DESC LIMIT 1.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPrintId;
        if (_cursor.isNull(_cursorIndexOfPrintId)) {
          _tmpPrintId = null;
        } else {
          _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
        }
        final Boolean _tmpIsPrimaryLabel;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
        }
        // Tri-state decode, using _tmp_1 because _tmp holds the converted date.
        _tmpIsPrimaryLabel = _tmp_1 == null ? null : _tmp_1 != 0;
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
        final String _tmpMenuId;
        if (_cursor.isNull(_cursorIndexOfMenuId)) {
          _tmpMenuId = null;
        } else {
          _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        }
        final String _tmpItemName;
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        }
        final String _tmpVariantParentName;
        if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
          _tmpVariantParentName = null;
        } else {
          _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
        }
        final String _tmpItemID;
        if (_cursor.isNull(_cursorIndexOfItemID)) {
          _tmpItemID = null;
        } else {
          _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
        }
        final String _tmpVariantParentId;
        if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
          _tmpVariantParentId = null;
        } else {
          _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        }
        final String _tmpPrintedKey;
        if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
          _tmpPrintedKey = null;
        } else {
          _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
        }
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final Integer _tmpNbPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
          _tmpNbPrintedLabels = null;
        } else {
          _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpLabelType;
        if (_cursor.isNull(_cursorIndexOfLabelType)) {
          _tmpLabelType = null;
        } else {
          _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
        }
        final String _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
        }
        final Long _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
        }
        final boolean _tmpIsReprint;
        final int _tmp_2;
        // Reprint decode.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsReprint);
        _tmpIsReprint = _tmp_2 != 0;
        final String _tmpNomeStoreNumber;
        if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
          _tmpNomeStoreNumber = null;
        } else {
          _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final String _tmpDisplayWidth;
        if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
          _tmpDisplayWidth = null;
        } else {
          _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
        }
        final String _tmpDisplayHeight;
        if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
          _tmpDisplayHeight = null;
        } else {
          _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAddOns;
        if (_cursor.isNull(_cursorIndexOfAddOns)) {
          _tmpAddOns = null;
        } else {
          _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
        }
        final String _tmpDisplayWidthMm;
        if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
          _tmpDisplayWidthMm = null;
        } else {
          _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
        }
        final String _tmpDisplayHeightMm;
        if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
          _tmpDisplayHeightMm = null;
        } else {
          _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
        }
        // Standard entity construction.
        _result = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
      } else {
        // Null when no priced row precedes the date.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * BatchDao's entry point; inserts through insertReport.
   */
  @Override
  public void insert(final PrintReportEntity item) {
    // Because insertReport uses INSERT OR REPLACE, an insert through here overwrites a stored row
    // with the same id instead of failing.
    insertReport(item);
  }

  /**
   * BatchDao's delete; removes the row with the entity's id.
   */
  @Override
  public void delete(final PrintReportEntity item) {
    // Blocking call: it throws if a suspending transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id and runs the DELETE. A missing id removes nothing and raises no
      // error.
      __deleteAdapterOfPrintReportEntity.handle(item);
      // The delete commits only if handle returned normally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the newest priced row for the store pair dated in the range from inclusive to before
   * exclusive, or null. Note that before comes first in the parameter list.
   */
  @Override
  public PrintReportEntity findInRange(final String storeNumber,
      final String nomeStoreNumber, final Date before, final Date from) {
    // The third placeholder is the exclusive upper bound and the fourth the inclusive lower one.
    // For example, before 10:00 and from 09:00 return the latest qualifying row from 09:00 up to
    // but not including 10:00.
    final String _sql = "SELECT * FROM `PrintReportEntity` WHERE `storeNumber`=? AND `nomeStoreNumber`=? AND `date`<? AND `date`>=? AND `price` IS NOT NULL AND `price`!='' AND `price`!='0.00' ORDER BY `date` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Non-null store identifiers are expected: bindString is called without a null check.
    _statement.bindString(_argIndex, storeNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, nomeStoreNumber);
    _argIndex = 3;
    final Long _tmp;
    // before goes to index 3, matching date < ? in the SQL.
    _tmp = DateTimeConverters.dateToLong(before);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Long _tmp_1;
    // from goes to index 4, matching date >= ?. A null conversion at either bound makes the result
    // null.
    _tmp_1 = DateTimeConverters.dateToLong(from);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Single-row read without a transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name-based lookups for all 31 columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "printId");
      final int _cursorIndexOfIsPrimaryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryLabel");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
      final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfPrintedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "printedKey");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNbPrintedLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "nbPrintedLabels");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfIsReprint = CursorUtil.getColumnIndexOrThrow(_cursor, "isReprint");
      final int _cursorIndexOfNomeStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeStoreNumber");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
      final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "addOns");
      final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
      final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
      final PrintReportEntity _result;
      // First row only; it is the newest in the window.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPrintId;
        if (_cursor.isNull(_cursorIndexOfPrintId)) {
          _tmpPrintId = null;
        } else {
          _tmpPrintId = _cursor.getString(_cursorIndexOfPrintId);
        }
        final Boolean _tmpIsPrimaryLabel;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPrimaryLabel)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrimaryLabel);
        }
        // Tri-state decode, using _tmp_2 because _tmp and _tmp_1 hold the bounds.
        _tmpIsPrimaryLabel = _tmp_2 == null ? null : _tmp_2 != 0;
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
        final String _tmpMenuId;
        if (_cursor.isNull(_cursorIndexOfMenuId)) {
          _tmpMenuId = null;
        } else {
          _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        }
        final String _tmpItemName;
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        }
        final String _tmpVariantParentName;
        if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
          _tmpVariantParentName = null;
        } else {
          _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
        }
        final String _tmpItemID;
        if (_cursor.isNull(_cursorIndexOfItemID)) {
          _tmpItemID = null;
        } else {
          _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
        }
        final String _tmpVariantParentId;
        if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
          _tmpVariantParentId = null;
        } else {
          _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        }
        final String _tmpPrintedKey;
        if (_cursor.isNull(_cursorIndexOfPrintedKey)) {
          _tmpPrintedKey = null;
        } else {
          _tmpPrintedKey = _cursor.getString(_cursorIndexOfPrintedKey);
        }
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final Integer _tmpNbPrintedLabels;
        if (_cursor.isNull(_cursorIndexOfNbPrintedLabels)) {
          _tmpNbPrintedLabels = null;
        } else {
          _tmpNbPrintedLabels = _cursor.getInt(_cursorIndexOfNbPrintedLabels);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpLabelType;
        if (_cursor.isNull(_cursorIndexOfLabelType)) {
          _tmpLabelType = null;
        } else {
          _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
        }
        final String _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
        }
        final Long _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
        }
        final boolean _tmpIsReprint;
        final int _tmp_3;
        // Reprint decode.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsReprint);
        _tmpIsReprint = _tmp_3 != 0;
        final String _tmpNomeStoreNumber;
        if (_cursor.isNull(_cursorIndexOfNomeStoreNumber)) {
          _tmpNomeStoreNumber = null;
        } else {
          _tmpNomeStoreNumber = _cursor.getString(_cursorIndexOfNomeStoreNumber);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final String _tmpDisplayWidth;
        if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
          _tmpDisplayWidth = null;
        } else {
          _tmpDisplayWidth = _cursor.getString(_cursorIndexOfDisplayWidth);
        }
        final String _tmpDisplayHeight;
        if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
          _tmpDisplayHeight = null;
        } else {
          _tmpDisplayHeight = _cursor.getString(_cursorIndexOfDisplayHeight);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpAddOns;
        if (_cursor.isNull(_cursorIndexOfAddOns)) {
          _tmpAddOns = null;
        } else {
          _tmpAddOns = _cursor.getString(_cursorIndexOfAddOns);
        }
        final String _tmpDisplayWidthMm;
        if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
          _tmpDisplayWidthMm = null;
        } else {
          _tmpDisplayWidthMm = _cursor.getString(_cursorIndexOfDisplayWidthMm);
        }
        final String _tmpDisplayHeightMm;
        if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
          _tmpDisplayHeightMm = null;
        } else {
          _tmpDisplayHeightMm = _cursor.getString(_cursorIndexOfDisplayHeightMm);
        }
        // Standard entity construction.
        _result = new PrintReportEntity(_tmpId,_tmpPrintId,_tmpIsPrimaryLabel,_tmpEmployeeName,_tmpEmployeeId,_tmpMenuId,_tmpItemName,_tmpVariantParentName,_tmpItemID,_tmpVariantParentId,_tmpPrintedKey,_tmpDate,_tmpNbPrintedLabels,_tmpStoreNumber,_tmpPrice,_tmpCurrency,_tmpType,_tmpParentId,_tmpLabelType,_tmpBrandId,_tmpExpiryDate,_tmpIsReprint,_tmpNomeStoreNumber,_tmpSyncStatus,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCategoryId,_tmpCategoryName,_tmpAddOns,_tmpDisplayWidthMm,_tmpDisplayHeightMm);
      } else {
        // Null when the window holds no priced row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspend-style delete of status-1 rows whose date and expiryDate are both strictly before the
   * given date. It returns Object with the result delivered through $completion.
   */
  @Override
  public Object deleteOlderThan(final Date date,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor, where it opens its own
    // transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() {
        // The shared statement is acquired on the executor thread inside the callable and released
        // in the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        final Long _tmp;
        // The same date fills both placeholders: index 1 tests date and index 2 tests expiryDate.
        // A row needs both values below the bound to be removed.
        _tmp = DateTimeConverters.dateToLong(date);
        // A null conversion binds NULL, so no row matches and nothing is deleted.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Long _tmp_1;
        // The date is converted a second time for the expiryDate placeholder, giving the same
        // value.
        _tmp_1 = DateTimeConverters.dateToLong(date);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        try {
          // The transaction starts after binding, so a throw during binding leaves no transaction
          // to end.
          __db.beginTransaction();
          try {
            // The count of removed rows is discarded; the call completes with Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the shared statement whether the delete committed or threw.
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Moves every row from oldStatus to newStatus and returns how many rows changed. For example,
   * old 1 and new 2 with three rows at status 1 returns 3.
   */
  @Override
  public int updateSyncStatus(final Integer oldStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    // The shared statement comes from the constructor and is released in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStatus.acquire();
    int _argIndex = 1;
    // newStatus fills index 1, the SET value. A null newStatus sets matched rows to NULL.
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex = 2;
    // oldStatus fills index 2, the WHERE value. A null oldStatus matches nothing, so the method
    // returns 0.
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports the rows changed. It is read before the commit call and
        // returned after the transaction ends.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release follows the transaction's end, so the statement can be reused by the next call.
      __preparedStmtOfUpdateSyncStatus.release(_stmt);
    }
  }

  /**
   * Like updateSyncStatus, but limited to the given ids. It builds and compiles new SQL on each
   * call because the number of ids varies.
   */
  @Override
  public int updateSyncStatusForIds(final List<String> ids, final Integer oldStatus,
      final Integer newStatus) {
    // Blocking write: it throws if a suspending transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is assembled as SET ? WHERE syncStatus = ? AND id IN (...), with one placeholder per
    // id appended below.
    _stringBuilder.append("UPDATE PrintReportEntity SET syncStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE syncStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND `id` IN (");
    // ids must not be null, since size() is called on it directly. Each id adds one host
    // parameter, which counts toward SQLite's limit on parameters per statement.
    final int _inputSize = ids.size();
    // Appends a comma-separated list of N question marks. For ids a and b the tail becomes IN
    // (?,?). With no ids it becomes IN (), which SQLite treats as matching nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled directly from the database rather than taken from a shared holder,
    // since its text depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Index 1 is the new status, the same order as in updateSyncStatus.
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex = 2;
    // Index 2 is the status a row must currently have; null matches no row.
    if (oldStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldStatus);
    }
    // Ids start at index 3. For ids a and b, index 1 is newStatus, 2 is oldStatus, 3 is a and 4 is
    // b.
    _argIndex = 3;
    for (String _item : ids) {
      // Each id is bound with bindString, in the list's iteration order.
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows that had both the old status and one of the listed ids.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list. The only converter used here, DateTimeConverters, is called through
   * static methods, so no converter instance has to be supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
