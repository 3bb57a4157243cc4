/*
 * Stores and reads NomeExtra rows in one SQLite table through Android Room, mapping each of the 28
 * entity properties to a column of the same name. The constructor builds four reusable statement
 * adapters: an INSERT OR REPLACE, an INSERT OR ABORT, a DELETE by id and a full-row UPDATE by id.
 * Every write method hands entities to one of these adapters inside a transaction on the shared
 * RoomDatabase. The query methods acquire a pooled RoomSQLiteQuery and bind their arguments. They
 * then walk the cursor into entities, result wrappers or plain strings, and finally close the
 * cursor and release the query. Every database call here runs synchronously on the calling thread.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeExtra;
import com.bridabex.goops.database.kiosk.result.ImageResult;
import com.bridabex.goops.database.kiosk.result.NomeExtraResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so unchecked warnings from calling insert and
 * handle on them are silenced here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeExtraDao_Impl extends NomeExtraDao {
  // Database shared by every query and adapter in this class. Its transaction calls wrap all write
  // methods and every reader except findAll and the two foreign-key checks.
  private final RoomDatabase __db;

  // Insert-or-replace adapter used by insertAll and the single-item insert. When an insert
  // conflicts with an existing row, SQLite removes that row and stores the new one instead of
  // failing.
  private final EntityInsertionAdapter __insertionAdapterOfNomeExtra;

  // Insert-or-abort adapter used only by the varargs insert. A conflicting row makes the statement
  // throw and leaves the existing row as it was.
  private final EntityInsertionAdapter __insertionAdapterOfNomeExtra_1;

  // Deletes by id alone; no other property of the passed entity affects which row is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeExtra;

  // Rewrites every column of the row whose id matches the entity's id, aborting on a constraint
  // conflict.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeExtra;

  // Builds the adapters once per instance, and each adapter keeps its SQL for reuse across calls.
  // The column order in each createQuery and the bind indexes in the matching bind method must
  // stay in step.
  public NomeExtraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The replace adapter. createQuery supplies the SQL and bind fills it for one entity at a
    // time.
    this.__insertionAdapterOfNomeExtra = new EntityInsertionAdapter<NomeExtra>(__db) {
      @Override
      protected String createQuery() {
        // Lists 28 columns and 28 placeholders, and placeholder n receives bind index n below.
        // Adding a column therefore means extending the column list, the VALUES list and the bind
        // method together. For example, price is the ninth column and is bound at index 9.
        return "INSERT OR REPLACE INTO `NomeExtra` (`id`,`printName`,`secPrintName`,`code`,`displayName`,`secDisplayName`,`netWeightValue`,`netWeightUom`,`price`,`unitPrice`,`shelfLifeHours`,`labelTemplateId`,`nutritionalPanelId`,`isRemoved`,`imageUrl`,`killShelfLifeHours`,`defrostShelfLifeHours`,`thawedShelfLifeHours`,`heatedShelfLifeHours`,`netWeight`,`value`,`uom`,`servingSize`,`itemAssignedRecipeId`,`itemId`,`variantParentId`,`customShelfLifeHours`,`isIngredient`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Sets every index from 1 to 28 on each call, so no value from a previously bound entity can
      // remain in the statement.
      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeExtra value) {
        // The id is bound without a null check, so callers must supply a non-null id; the Android
        // statement rejects a null string for bindString.
        stmt.bindString(1, value.getId());
        // Nullable text properties all follow this pattern: a Java null becomes SQL NULL and
        // anything else is bound as text. Dropping the null branch would fail, because bindString
        // does not accept null.
        if (value.getPrintName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrintName());
        }
        if (value.getSecPrintName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecPrintName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayName());
        }
        if (value.getSecDisplayName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSecDisplayName());
        }
        if (value.getNetWeightValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNetWeightValue());
        }
        if (value.getNetWeightUom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNetWeightUom());
        }
        // price is a Float but is bound with bindDouble, so the value widens to double on the way
        // in. 0.1f is stored as about 0.10000000149 and comes back as 0.1f when read with
        // getFloat.
        if (value.getPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPrice());
        }
        if (value.getUnitPrice() == null) {
          stmt.bindNull(10);
        } else {
          // unitPrice is text, unlike price, so it is stored exactly as the string given.
          stmt.bindString(10, value.getUnitPrice());
        }
        if (value.getShelfLifeHours() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getShelfLifeHours());
        }
        if (value.getLabelTemplateId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLabelTemplateId());
        }
        if (value.getNutritionalPanelId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNutritionalPanelId());
        }
        // isRemoved is a primitive boolean and cannot be null. true is stored as 1 and false as 0,
        // which matches the isRemoved=0 and isRemoved=1 filters in the queries further down.
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrl());
        }
        if (value.getKillShelfLifeHours() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getKillShelfLifeHours());
        }
        if (value.getDefrostShelfLifeHours() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getDefrostShelfLifeHours());
        }
        if (value.getThawedShelfLifeHours() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getThawedShelfLifeHours());
        }
        if (value.getHeatedShelfLifeHours() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getHeatedShelfLifeHours());
        }
        if (value.getNetWeight() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getNetWeight());
        }
        if (value.getValue() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getValue());
        }
        if (value.getUom() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUom());
        }
        if (value.getServingSize() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getServingSize());
        }
        if (value.getItemAssignedRecipeId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getItemAssignedRecipeId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getItemId());
        }
        if (value.getVariantParentId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getVariantParentId());
        }
        if (value.getCustomShelfLifeHours() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getCustomShelfLifeHours());
        }
        // isIngredient is a nullable Boolean with three stored states: null becomes SQL NULL, true
        // becomes 1 and false becomes 0. The intermediate Integer keeps the null case apart so it
        // is never unboxed.
        final Integer _tmp_1;
        if (value.isIngredient() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isIngredient() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_1);
        }
      }
    };
    // Same column list and binding as the replace adapter; only the conflict clause differs. If a
    // property is added, both bind methods must change together.
    this.__insertionAdapterOfNomeExtra_1 = new EntityInsertionAdapter<NomeExtra>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a conflict throws and the current statement's changes are undone. Within
        // the varargs insert, the surrounding transaction is then not marked successful, so items
        // already inserted in that call are rolled back as well.
        return "INSERT OR ABORT INTO `NomeExtra` (`id`,`printName`,`secPrintName`,`code`,`displayName`,`secDisplayName`,`netWeightValue`,`netWeightUom`,`price`,`unitPrice`,`shelfLifeHours`,`labelTemplateId`,`nutritionalPanelId`,`isRemoved`,`imageUrl`,`killShelfLifeHours`,`defrostShelfLifeHours`,`thawedShelfLifeHours`,`heatedShelfLifeHours`,`netWeight`,`value`,`uom`,`servingSize`,`itemAssignedRecipeId`,`itemId`,`variantParentId`,`customShelfLifeHours`,`isIngredient`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeExtra value) {
        // Bind indexes 1 to 28 mirror those of the replace adapter exactly.
        stmt.bindString(1, value.getId());
        if (value.getPrintName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrintName());
        }
        if (value.getSecPrintName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecPrintName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayName());
        }
        if (value.getSecDisplayName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSecDisplayName());
        }
        if (value.getNetWeightValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNetWeightValue());
        }
        if (value.getNetWeightUom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNetWeightUom());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPrice());
        }
        if (value.getUnitPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUnitPrice());
        }
        if (value.getShelfLifeHours() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getShelfLifeHours());
        }
        if (value.getLabelTemplateId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLabelTemplateId());
        }
        if (value.getNutritionalPanelId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNutritionalPanelId());
        }
        // Stored as 1 or 0, as in the replace adapter.
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrl());
        }
        if (value.getKillShelfLifeHours() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getKillShelfLifeHours());
        }
        if (value.getDefrostShelfLifeHours() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getDefrostShelfLifeHours());
        }
        if (value.getThawedShelfLifeHours() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getThawedShelfLifeHours());
        }
        if (value.getHeatedShelfLifeHours() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getHeatedShelfLifeHours());
        }
        if (value.getNetWeight() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getNetWeight());
        }
        if (value.getValue() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getValue());
        }
        if (value.getUom() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUom());
        }
        if (value.getServingSize() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getServingSize());
        }
        if (value.getItemAssignedRecipeId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getItemAssignedRecipeId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getItemId());
        }
        if (value.getVariantParentId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getVariantParentId());
        }
        if (value.getCustomShelfLifeHours() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getCustomShelfLifeHours());
        }
        // Three-state mapping for isIngredient: SQL NULL, 1 or 0.
        final Integer _tmp_1;
        if (value.isIngredient() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isIngredient() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_1);
        }
      }
    };
    // Binds only the id, so an entity whose other fields are stale still deletes the intended row.
    this.__deletionAdapterOfNomeExtra = new EntityDeletionOrUpdateAdapter<NomeExtra>(__db) {
      @Override
      protected String createQuery() {
        // If no row has this id, the statement affects zero rows and no error is raised.
        return "DELETE FROM `NomeExtra` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeExtra value) {
        // Single placeholder, filled from the entity's id.
        stmt.bindString(1, value.getId());
      }
    };
    // The update adapter has 29 placeholders: 28 for the new column values and a final one for the
    // WHERE clause.
    this.__updateAdapterOfNomeExtra = new EntityDeletionOrUpdateAdapter<NomeExtra>(__db) {
      @Override
      protected String createQuery() {
        // The first SET placeholder and the WHERE placeholder receive the same id, so the id
        // column is rewritten to itself and an update cannot move a row to a new id. A row that
        // does not exist stays absent, because nothing is inserted.
        return "UPDATE OR ABORT `NomeExtra` SET `id` = ?,`printName` = ?,`secPrintName` = ?,`code` = ?,`displayName` = ?,`secDisplayName` = ?,`netWeightValue` = ?,`netWeightUom` = ?,`price` = ?,`unitPrice` = ?,`shelfLifeHours` = ?,`labelTemplateId` = ?,`nutritionalPanelId` = ?,`isRemoved` = ?,`imageUrl` = ?,`killShelfLifeHours` = ?,`defrostShelfLifeHours` = ?,`thawedShelfLifeHours` = ?,`heatedShelfLifeHours` = ?,`netWeight` = ?,`value` = ?,`uom` = ?,`servingSize` = ?,`itemAssignedRecipeId` = ?,`itemId` = ?,`variantParentId` = ?,`customShelfLifeHours` = ?,`isIngredient` = ? WHERE `id` = ?";
      }

      // Like the insert bind methods, this sets all 28 value indexes on each call, then adds the
      // key at index 29.
      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeExtra value) {
        // Indexes 1 to 28 follow the same order as the insert adapters.
        stmt.bindString(1, value.getId());
        if (value.getPrintName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrintName());
        }
        if (value.getSecPrintName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecPrintName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayName());
        }
        if (value.getSecDisplayName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSecDisplayName());
        }
        if (value.getNetWeightValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNetWeightValue());
        }
        if (value.getNetWeightUom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNetWeightUom());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPrice());
        }
        if (value.getUnitPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUnitPrice());
        }
        if (value.getShelfLifeHours() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getShelfLifeHours());
        }
        if (value.getLabelTemplateId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLabelTemplateId());
        }
        if (value.getNutritionalPanelId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNutritionalPanelId());
        }
        // Stored as 1 or 0.
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrl());
        }
        if (value.getKillShelfLifeHours() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getKillShelfLifeHours());
        }
        if (value.getDefrostShelfLifeHours() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getDefrostShelfLifeHours());
        }
        if (value.getThawedShelfLifeHours() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getThawedShelfLifeHours());
        }
        if (value.getHeatedShelfLifeHours() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getHeatedShelfLifeHours());
        }
        if (value.getNetWeight() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getNetWeight());
        }
        if (value.getValue() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getValue());
        }
        if (value.getUom() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUom());
        }
        if (value.getServingSize() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getServingSize());
        }
        if (value.getItemAssignedRecipeId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getItemAssignedRecipeId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getItemId());
        }
        if (value.getVariantParentId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getVariantParentId());
        }
        if (value.getCustomShelfLifeHours() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getCustomShelfLifeHours());
        }
        // SQL NULL, 1 or 0 for isIngredient, as in the inserts.
        final Integer _tmp_1;
        if (value.isIngredient() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isIngredient() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_1);
        }
        // Index 29 is the WHERE id = ? placeholder and takes the same id as index 1. For an entity
        // with id "A", the row whose id is "A" gets its id set to "A" and every other column
        // overwritten.
        stmt.bindString(29, value.getId());
      }
    };
  }

  // Returns an empty list, meaning this DAO relies on no type-converter classes. Every property
  // maps directly to text, a real number or an integer flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads every row, including ones flagged as removed, without opening a transaction. The result
  // list is empty when the table is empty.
  @Override
  public List<NomeExtra> findAll() {
    final String _sql = "SELECT * FROM NomeExtra";
    // Zero arguments are acquired because the SQL has no placeholders. The pooled query object
    // goes back to the pool through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking query is run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor into memory first. No cancellation
    // signal is passed, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the per-row reads use
      // plain indexes. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
      final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
      final int _cursorIndexOfNetWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightValue");
      final int _cursorIndexOfNetWeightUom = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightUom");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
      final int _cursorIndexOfShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shelfLifeHours");
      final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
      final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionalPanelId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfKillShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "killShelfLifeHours");
      final int _cursorIndexOfDefrostShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "defrostShelfLifeHours");
      final int _cursorIndexOfThawedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "thawedShelfLifeHours");
      final int _cursorIndexOfHeatedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "heatedShelfLifeHours");
      final int _cursorIndexOfNetWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeight");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
      final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "servingSize");
      final int _cursorIndexOfItemAssignedRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemAssignedRecipeId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfCustomShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "customShelfLifeHours");
      final int _cursorIndexOfIsIngredient = CursorUtil.getColumnIndexOrThrow(_cursor, "isIngredient");
      // The list is pre-sized to the cursor's row count, and the loop then fills it in cursor
      // order.
      final List<NomeExtra> _result = new ArrayList<NomeExtra>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits every row and ends at once on
      // an empty result.
      while(_cursor.moveToNext()) {
        final NomeExtra _item;
        final String _tmpId;
        // id is read without a null check, consistent with the adapters binding it with no null
        // branch.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPrintName;
        if (_cursor.isNull(_cursorIndexOfPrintName)) {
          _tmpPrintName = null;
        } else {
          _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
        }
        final String _tmpSecPrintName;
        if (_cursor.isNull(_cursorIndexOfSecPrintName)) {
          _tmpSecPrintName = null;
        } else {
          _tmpSecPrintName = _cursor.getString(_cursorIndexOfSecPrintName);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpSecDisplayName;
        if (_cursor.isNull(_cursorIndexOfSecDisplayName)) {
          _tmpSecDisplayName = null;
        } else {
          _tmpSecDisplayName = _cursor.getString(_cursorIndexOfSecDisplayName);
        }
        final String _tmpNetWeightValue;
        if (_cursor.isNull(_cursorIndexOfNetWeightValue)) {
          _tmpNetWeightValue = null;
        } else {
          _tmpNetWeightValue = _cursor.getString(_cursorIndexOfNetWeightValue);
        }
        final String _tmpNetWeightUom;
        if (_cursor.isNull(_cursorIndexOfNetWeightUom)) {
          _tmpNetWeightUom = null;
        } else {
          _tmpNetWeightUom = _cursor.getString(_cursorIndexOfNetWeightUom);
        }
        // price comes back as a float, so the double stored by bindDouble is narrowed; a value
        // written as 0.1f reads back as 0.1f.
        final Float _tmpPrice;
        // The isNull test keeps a NULL price apart from a stored 0; without it a missing price
        // could not be told from 0.0.
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        }
        final String _tmpUnitPrice;
        if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
          _tmpUnitPrice = null;
        } else {
          _tmpUnitPrice = _cursor.getString(_cursorIndexOfUnitPrice);
        }
        final Float _tmpShelfLifeHours;
        if (_cursor.isNull(_cursorIndexOfShelfLifeHours)) {
          _tmpShelfLifeHours = null;
        } else {
          _tmpShelfLifeHours = _cursor.getFloat(_cursorIndexOfShelfLifeHours);
        }
        final String _tmpLabelTemplateId;
        if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
          _tmpLabelTemplateId = null;
        } else {
          _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
        }
        final String _tmpNutritionalPanelId;
        if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
          _tmpNutritionalPanelId = null;
        } else {
          _tmpNutritionalPanelId = _cursor.getString(_cursorIndexOfNutritionalPanelId);
        }
        // isRemoved is read as an int with no null test. Any nonzero value counts as true, so a
        // stored 2 reads as true and 0 reads as false.
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final Float _tmpKillShelfLifeHours;
        if (_cursor.isNull(_cursorIndexOfKillShelfLifeHours)) {
          _tmpKillShelfLifeHours = null;
        } else {
          _tmpKillShelfLifeHours = _cursor.getFloat(_cursorIndexOfKillShelfLifeHours);
        }
        final Float _tmpDefrostShelfLifeHours;
        if (_cursor.isNull(_cursorIndexOfDefrostShelfLifeHours)) {
          _tmpDefrostShelfLifeHours = null;
        } else {
          _tmpDefrostShelfLifeHours = _cursor.getFloat(_cursorIndexOfDefrostShelfLifeHours);
        }
        final Float _tmpThawedShelfLifeHours;
        if (_cursor.isNull(_cursorIndexOfThawedShelfLifeHours)) {
          _tmpThawedShelfLifeHours = null;
        } else {
          _tmpThawedShelfLifeHours = _cursor.getFloat(_cursorIndexOfThawedShelfLifeHours);
        }
        final Float _tmpHeatedShelfLifeHours;
        if (_cursor.isNull(_cursorIndexOfHeatedShelfLifeHours)) {
          _tmpHeatedShelfLifeHours = null;
        } else {
          _tmpHeatedShelfLifeHours = _cursor.getFloat(_cursorIndexOfHeatedShelfLifeHours);
        }
        final Float _tmpNetWeight;
        if (_cursor.isNull(_cursorIndexOfNetWeight)) {
          _tmpNetWeight = null;
        } else {
          _tmpNetWeight = _cursor.getFloat(_cursorIndexOfNetWeight);
        }
        final Float _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
        }
        final String _tmpUom;
        if (_cursor.isNull(_cursorIndexOfUom)) {
          _tmpUom = null;
        } else {
          _tmpUom = _cursor.getString(_cursorIndexOfUom);
        }
        final Float _tmpServingSize;
        if (_cursor.isNull(_cursorIndexOfServingSize)) {
          _tmpServingSize = null;
        } else {
          _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
        }
        final String _tmpItemAssignedRecipeId;
        if (_cursor.isNull(_cursorIndexOfItemAssignedRecipeId)) {
          _tmpItemAssignedRecipeId = null;
        } else {
          _tmpItemAssignedRecipeId = _cursor.getString(_cursorIndexOfItemAssignedRecipeId);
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
        final Float _tmpCustomShelfLifeHours;
        if (_cursor.isNull(_cursorIndexOfCustomShelfLifeHours)) {
          _tmpCustomShelfLifeHours = null;
        } else {
          _tmpCustomShelfLifeHours = _cursor.getFloat(_cursorIndexOfCustomShelfLifeHours);
        }
        // isIngredient is rebuilt in three states: SQL NULL gives null, 0 gives false and any
        // other integer gives true.
        final Boolean _tmpIsIngredient;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsIngredient)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsIngredient);
        }
        if (_tmp_1 == null) {
          _tmpIsIngredient = null;
        } else {
          _tmpIsIngredient = _tmp_1 != 0;
        }
        // Arguments must follow the NomeExtra constructor's parameter order exactly. Many
        // neighbours share a type (String or Float), so a swap would still compile but store
        // values in the wrong fields.
        _item = new NomeExtra(_tmpId,_tmpPrintName,_tmpSecPrintName,_tmpCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpUnitPrice,_tmpShelfLifeHours,_tmpLabelTemplateId,_tmpNutritionalPanelId,_tmpIsRemoved,_tmpImageUrl,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpNetWeight,_tmpValue,_tmpUom,_tmpServingSize,_tmpItemAssignedRecipeId,_tmpItemId,_tmpVariantParentId,_tmpCustomShelfLifeHours,_tmpIsIngredient);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if reading throws, so neither the
      // cursor nor the pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Finds label template ids referenced by extras that have no matching NomeLabelTemplate row.
  // Rows with a null labelTemplateId are skipped, removed extras are included and duplicates are
  // kept. If two extras both point at a missing id "T9", the list holds "T9" twice.
  @Override
  public List<String> findLabelTemplateForeignKey() {
    // NOT EXISTS is evaluated for each extra row. The selected 1 is irrelevant; only whether a
    // matching template row exists counts.
    final String _sql = "SELECT nomeExtra.labelTemplateId FROM NomeExtra nomeExtra WHERE nomeExtra.labelTemplateId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeLabelTemplate nomeLabelTemplate WHERE nomeLabelTemplate.id = nomeExtra.labelTemplateId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list stays empty when every non-null reference resolves.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column, and it cannot be NULL because of the IS NOT NULL
        // filter.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same dangling-reference check as the label template query, but against NomeNutritionalPanel
  // ids. As there, isRemoved is not filtered and duplicates are kept.
  @Override
  public List<String> findNutritionalPanelForeignKey() {
    final String _sql = "SELECT nomeExtra.nutritionalPanelId FROM NomeExtra nomeExtra WHERE nomeExtra.nutritionalPanelId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeNutritionalPanel nomeNutritionalPanel WHERE nomeNutritionalPanel.id = nomeExtra.nutritionalPanelId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list stays empty when every non-null reference resolves.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Non-null for the same reason as in the label template check.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the extra with the given id, or null when none matches. A null id is bound as SQL
  // NULL, and id=NULL is never true in SQL, so a null argument also yields null rather than an
  // error.
  @Override
  public NomeExtra getExtra(final String id) {
    final String _sql = "SELECT * FROM NomeExtra  WHERE id=?";
    // One placeholder, filled at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL instead of skipping the bind keeps every placeholder set.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike findAll, this read runs inside a transaction that is marked successful only after the
    // entity is built. An exception while reading skips setTransactionSuccessful, and
    // endTransaction then rolls back, which for a read only ends the transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      // The inner try closes the cursor and releases the query before the outer finally ends the
      // transaction.
      try {
        // Column lookups happen before moveToFirst, so a missing column throws even when no row
        // matches.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
        final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
        final int _cursorIndexOfNetWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightValue");
        final int _cursorIndexOfNetWeightUom = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightUom");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
        final int _cursorIndexOfShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shelfLifeHours");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionalPanelId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfKillShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "killShelfLifeHours");
        final int _cursorIndexOfDefrostShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "defrostShelfLifeHours");
        final int _cursorIndexOfThawedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "thawedShelfLifeHours");
        final int _cursorIndexOfHeatedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "heatedShelfLifeHours");
        final int _cursorIndexOfNetWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeight");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
        final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "servingSize");
        final int _cursorIndexOfItemAssignedRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemAssignedRecipeId");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfCustomShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "customShelfLifeHours");
        final int _cursorIndexOfIsIngredient = CursorUtil.getColumnIndexOrThrow(_cursor, "isIngredient");
        final NomeExtra _result;
        // Only the first row is used; any further rows with the same id would be ignored.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpPrintName;
          if (_cursor.isNull(_cursorIndexOfPrintName)) {
            _tmpPrintName = null;
          } else {
            _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
          }
          final String _tmpSecPrintName;
          if (_cursor.isNull(_cursorIndexOfSecPrintName)) {
            _tmpSecPrintName = null;
          } else {
            _tmpSecPrintName = _cursor.getString(_cursorIndexOfSecPrintName);
          }
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpSecDisplayName;
          if (_cursor.isNull(_cursorIndexOfSecDisplayName)) {
            _tmpSecDisplayName = null;
          } else {
            _tmpSecDisplayName = _cursor.getString(_cursorIndexOfSecDisplayName);
          }
          final String _tmpNetWeightValue;
          if (_cursor.isNull(_cursorIndexOfNetWeightValue)) {
            _tmpNetWeightValue = null;
          } else {
            _tmpNetWeightValue = _cursor.getString(_cursorIndexOfNetWeightValue);
          }
          final String _tmpNetWeightUom;
          if (_cursor.isNull(_cursorIndexOfNetWeightUom)) {
            _tmpNetWeightUom = null;
          } else {
            _tmpNetWeightUom = _cursor.getString(_cursorIndexOfNetWeightUom);
          }
          final Float _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
          }
          final String _tmpUnitPrice;
          if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
            _tmpUnitPrice = null;
          } else {
            _tmpUnitPrice = _cursor.getString(_cursorIndexOfUnitPrice);
          }
          final Float _tmpShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfShelfLifeHours)) {
            _tmpShelfLifeHours = null;
          } else {
            _tmpShelfLifeHours = _cursor.getFloat(_cursorIndexOfShelfLifeHours);
          }
          final String _tmpLabelTemplateId;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmpLabelTemplateId = null;
          } else {
            _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          final String _tmpNutritionalPanelId;
          if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
            _tmpNutritionalPanelId = null;
          } else {
            _tmpNutritionalPanelId = _cursor.getString(_cursorIndexOfNutritionalPanelId);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final Float _tmpKillShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfKillShelfLifeHours)) {
            _tmpKillShelfLifeHours = null;
          } else {
            _tmpKillShelfLifeHours = _cursor.getFloat(_cursorIndexOfKillShelfLifeHours);
          }
          final Float _tmpDefrostShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfDefrostShelfLifeHours)) {
            _tmpDefrostShelfLifeHours = null;
          } else {
            _tmpDefrostShelfLifeHours = _cursor.getFloat(_cursorIndexOfDefrostShelfLifeHours);
          }
          final Float _tmpThawedShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfThawedShelfLifeHours)) {
            _tmpThawedShelfLifeHours = null;
          } else {
            _tmpThawedShelfLifeHours = _cursor.getFloat(_cursorIndexOfThawedShelfLifeHours);
          }
          final Float _tmpHeatedShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfHeatedShelfLifeHours)) {
            _tmpHeatedShelfLifeHours = null;
          } else {
            _tmpHeatedShelfLifeHours = _cursor.getFloat(_cursorIndexOfHeatedShelfLifeHours);
          }
          final Float _tmpNetWeight;
          if (_cursor.isNull(_cursorIndexOfNetWeight)) {
            _tmpNetWeight = null;
          } else {
            _tmpNetWeight = _cursor.getFloat(_cursorIndexOfNetWeight);
          }
          final Float _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
          }
          final String _tmpUom;
          if (_cursor.isNull(_cursorIndexOfUom)) {
            _tmpUom = null;
          } else {
            _tmpUom = _cursor.getString(_cursorIndexOfUom);
          }
          final Float _tmpServingSize;
          if (_cursor.isNull(_cursorIndexOfServingSize)) {
            _tmpServingSize = null;
          } else {
            _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
          }
          final String _tmpItemAssignedRecipeId;
          if (_cursor.isNull(_cursorIndexOfItemAssignedRecipeId)) {
            _tmpItemAssignedRecipeId = null;
          } else {
            _tmpItemAssignedRecipeId = _cursor.getString(_cursorIndexOfItemAssignedRecipeId);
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
          final Float _tmpCustomShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfCustomShelfLifeHours)) {
            _tmpCustomShelfLifeHours = null;
          } else {
            _tmpCustomShelfLifeHours = _cursor.getFloat(_cursorIndexOfCustomShelfLifeHours);
          }
          final Boolean _tmpIsIngredient;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsIngredient)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsIngredient);
          }
          // Same three-state mapping for isIngredient, written as a conditional expression.
          _tmpIsIngredient = _tmp_1 == null ? null : _tmp_1 != 0;
          _result = new NomeExtra(_tmpId,_tmpPrintName,_tmpSecPrintName,_tmpCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpUnitPrice,_tmpShelfLifeHours,_tmpLabelTemplateId,_tmpNutritionalPanelId,_tmpIsRemoved,_tmpImageUrl,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpNetWeight,_tmpValue,_tmpUom,_tmpServingSize,_tmpItemAssignedRecipeId,_tmpItemId,_tmpVariantParentId,_tmpCustomShelfLifeHours,_tmpIsIngredient);
        } else {
          // When no row matches, the method returns null rather than throwing, so callers must
          // check for it.
          _result = null;
        }
        // Marked successful on both the found and the not-found paths.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction last, after the cursor is closed.
      __db.endTransaction();
    }
  }

  // Lists the active extras linked to a variant parent through NomeItemExtraAssoc, each paired
  // with the association's isRequired flag, in ascending association order. A null variantParentId
  // binds SQL NULL and matches nothing, which gives an empty list.
  @Override
  public List<NomeExtraResult> getExtras(final String variantParentId) {
    // Both the extra and the association must have isRemoved=0. GROUP BY extra.Id collapses an
    // extra linked several times into one row, and SQLite then takes isRequired and order from one
    // of those association rows. order is quoted because ORDER is an SQL keyword. Apart from
    // isRequired, only extra.* is selected, so the isRemoved and variantParentId read below are
    // the extra's own columns.
    final String _sql = "SELECT extra.*, extraItemAssoc.isRequired as isRequired FROM NomeExtra extra INNER JOIN NomeItemExtraAssoc extraItemAssoc ON extra.id=extraItemAssoc.extraId WHERE extraItemAssoc.variantParentId=? AND extra.isRemoved=0 AND extraItemAssoc.isRemoved=0 GROUP BY extra.Id ORDER BY extraItemAssoc.`order` ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
        final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
        final int _cursorIndexOfNetWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightValue");
        final int _cursorIndexOfNetWeightUom = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightUom");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
        final int _cursorIndexOfShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shelfLifeHours");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
        final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionalPanelId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfKillShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "killShelfLifeHours");
        final int _cursorIndexOfDefrostShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "defrostShelfLifeHours");
        final int _cursorIndexOfThawedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "thawedShelfLifeHours");
        final int _cursorIndexOfHeatedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "heatedShelfLifeHours");
        final int _cursorIndexOfNetWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeight");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
        final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "servingSize");
        final int _cursorIndexOfItemAssignedRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemAssignedRecipeId");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfCustomShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "customShelfLifeHours");
        final int _cursorIndexOfIsIngredient = CursorUtil.getColumnIndexOrThrow(_cursor, "isIngredient");
        // isRequired is the alias from the SELECT list; renaming it in the SQL requires the same
        // change here.
        final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
        // Pre-sized to the number of grouped rows, one per distinct extra.
        final List<NomeExtraResult> _result = new ArrayList<NomeExtraResult>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final NomeExtraResult _item;
          // isRequired is read before the extra's fields and kept in three states: NULL gives
          // null, 0 gives false and any other integer gives true.
          final Boolean _tmpIsRequired;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRequired)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
          }
          _tmpIsRequired = _tmp == null ? null : _tmp != 0;
          final NomeExtra _tmpExtra;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpPrintName;
          if (_cursor.isNull(_cursorIndexOfPrintName)) {
            _tmpPrintName = null;
          } else {
            _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
          }
          final String _tmpSecPrintName;
          if (_cursor.isNull(_cursorIndexOfSecPrintName)) {
            _tmpSecPrintName = null;
          } else {
            _tmpSecPrintName = _cursor.getString(_cursorIndexOfSecPrintName);
          }
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpSecDisplayName;
          if (_cursor.isNull(_cursorIndexOfSecDisplayName)) {
            _tmpSecDisplayName = null;
          } else {
            _tmpSecDisplayName = _cursor.getString(_cursorIndexOfSecDisplayName);
          }
          final String _tmpNetWeightValue;
          if (_cursor.isNull(_cursorIndexOfNetWeightValue)) {
            _tmpNetWeightValue = null;
          } else {
            _tmpNetWeightValue = _cursor.getString(_cursorIndexOfNetWeightValue);
          }
          final String _tmpNetWeightUom;
          if (_cursor.isNull(_cursorIndexOfNetWeightUom)) {
            _tmpNetWeightUom = null;
          } else {
            _tmpNetWeightUom = _cursor.getString(_cursorIndexOfNetWeightUom);
          }
          final Float _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
          }
          final String _tmpUnitPrice;
          if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
            _tmpUnitPrice = null;
          } else {
            _tmpUnitPrice = _cursor.getString(_cursorIndexOfUnitPrice);
          }
          final Float _tmpShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfShelfLifeHours)) {
            _tmpShelfLifeHours = null;
          } else {
            _tmpShelfLifeHours = _cursor.getFloat(_cursorIndexOfShelfLifeHours);
          }
          final String _tmpLabelTemplateId;
          if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
            _tmpLabelTemplateId = null;
          } else {
            _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
          }
          final String _tmpNutritionalPanelId;
          if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
            _tmpNutritionalPanelId = null;
          } else {
            _tmpNutritionalPanelId = _cursor.getString(_cursorIndexOfNutritionalPanelId);
          }
          // Every extra returned here has isRemoved false, because the WHERE clause keeps only
          // extra.isRemoved=0.
          final boolean _tmpIsRemoved;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_1 != 0;
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final Float _tmpKillShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfKillShelfLifeHours)) {
            _tmpKillShelfLifeHours = null;
          } else {
            _tmpKillShelfLifeHours = _cursor.getFloat(_cursorIndexOfKillShelfLifeHours);
          }
          final Float _tmpDefrostShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfDefrostShelfLifeHours)) {
            _tmpDefrostShelfLifeHours = null;
          } else {
            _tmpDefrostShelfLifeHours = _cursor.getFloat(_cursorIndexOfDefrostShelfLifeHours);
          }
          final Float _tmpThawedShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfThawedShelfLifeHours)) {
            _tmpThawedShelfLifeHours = null;
          } else {
            _tmpThawedShelfLifeHours = _cursor.getFloat(_cursorIndexOfThawedShelfLifeHours);
          }
          final Float _tmpHeatedShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfHeatedShelfLifeHours)) {
            _tmpHeatedShelfLifeHours = null;
          } else {
            _tmpHeatedShelfLifeHours = _cursor.getFloat(_cursorIndexOfHeatedShelfLifeHours);
          }
          final Float _tmpNetWeight;
          if (_cursor.isNull(_cursorIndexOfNetWeight)) {
            _tmpNetWeight = null;
          } else {
            _tmpNetWeight = _cursor.getFloat(_cursorIndexOfNetWeight);
          }
          final Float _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
          }
          final String _tmpUom;
          if (_cursor.isNull(_cursorIndexOfUom)) {
            _tmpUom = null;
          } else {
            _tmpUom = _cursor.getString(_cursorIndexOfUom);
          }
          final Float _tmpServingSize;
          if (_cursor.isNull(_cursorIndexOfServingSize)) {
            _tmpServingSize = null;
          } else {
            _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
          }
          final String _tmpItemAssignedRecipeId;
          if (_cursor.isNull(_cursorIndexOfItemAssignedRecipeId)) {
            _tmpItemAssignedRecipeId = null;
          } else {
            _tmpItemAssignedRecipeId = _cursor.getString(_cursorIndexOfItemAssignedRecipeId);
          }
          final String _tmpItemId;
          if (_cursor.isNull(_cursorIndexOfItemId)) {
            _tmpItemId = null;
          } else {
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
          }
          // This is the extra's own variantParentId column and may differ from the argument; the
          // argument was matched against the association's column.
          final String _tmpVariantParentId;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId = null;
          } else {
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          final Float _tmpCustomShelfLifeHours;
          if (_cursor.isNull(_cursorIndexOfCustomShelfLifeHours)) {
            _tmpCustomShelfLifeHours = null;
          } else {
            _tmpCustomShelfLifeHours = _cursor.getFloat(_cursorIndexOfCustomShelfLifeHours);
          }
          final Boolean _tmpIsIngredient;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsIngredient)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsIngredient);
          }
          if (_tmp_2 == null) {
            _tmpIsIngredient = null;
          } else {
            _tmpIsIngredient = _tmp_2 != 0;
          }
          // The extra is built with the same argument order as in findAll and then wrapped with
          // its isRequired flag.
          _tmpExtra = new NomeExtra(_tmpId,_tmpPrintName,_tmpSecPrintName,_tmpCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpUnitPrice,_tmpShelfLifeHours,_tmpLabelTemplateId,_tmpNutritionalPanelId,_tmpIsRemoved,_tmpImageUrl,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpNetWeight,_tmpValue,_tmpUom,_tmpServingSize,_tmpItemAssignedRecipeId,_tmpItemId,_tmpVariantParentId,_tmpCustomShelfLifeHours,_tmpIsIngredient);
          _item = new NomeExtraResult(_tmpExtra,_tmpIsRequired);
          _result.add(_item);
        }
        // Reached only after every row is read; an earlier exception leaves the transaction
        // unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction after the inner finally has closed the cursor.
      __db.endTransaction();
    }
  }

  // Collects the imageUrl of each extra not flagged as removed. A row whose imageUrl is NULL still
  // produces an entry with a null url, so the list size equals the count of active extras.
  @Override
  public List<ImageResult> getImages() {
    final String _sql = "SELECT imageUrl FROM NomeExtra WHERE isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Pre-sized to the number of active extras.
        final List<ImageResult> _result = new ArrayList<ImageResult>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ImageResult _item;
          final String _tmpImageUrl;
          // Column 0 is imageUrl, the only selected column.
          if (_cursor.isNull(0)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(0);
          }
          // The first ImageResult argument is passed as null; only the url comes from the row.
          _item = new ImageResult(null,_tmpImageUrl);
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

  // Returns the ids of extras flagged as removed, in whatever order SQLite yields them, since the
  // query has no ORDER BY.
  @Override
  public List<String> getRemovedItems() {
    // Only a stored value of exactly 1 matches, while the readers above treat any nonzero
    // isRemoved as true. The adapters write only 1 or 0, so the two agree for rows written through
    // this class.
    final String _sql = "Select id FROM NomeExtra WHERE isRemoved=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item;
          // Read without a null test, like the id reads elsewhere.
          _item = _cursor.getString(0);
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

  // Inserts the whole list with insert-or-replace inside one transaction, so either all rows are
  // written or, if one fails, none are. If id is the conflicting key, a later entry with the same
  // id replaces an earlier one. For example, [A with price 1, A with price 2] leaves one row with
  // price 2.
  @Override
  public void insertAll(List<? extends NomeExtra> nomeExtra) {
    // The assertion comes before beginTransaction, so misuse throws without opening a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per list element; an empty list executes
      // nothing.
      __insertionAdapterOfNomeExtra.insert(nomeExtra);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. An exception from the adapter
      // jumps here and the whole batch is rolled back.
      __db.endTransaction();
    }
  }

  // Deletes the row whose id matches, within a transaction. An id with no row deletes nothing and
  // raises no error.
  @Override
  public void delete(NomeExtra nomeExtra) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, and this method discards it.
      __deletionAdapterOfNomeExtra.handle(nomeExtra);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only when the delete completed without an exception.
      __db.endTransaction();
    }
  }

  // Overwrites all 28 columns of the matching row from the entity, so a null property clears its
  // column. A row that does not exist is not created.
  @Override
  public void update(NomeExtra nomeExtra) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint conflict aborts the statement, and the exception leaves the transaction
      // unmarked so endTransaction rolls it back.
      __updateAdapterOfNomeExtra.handle(nomeExtra);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the replace adapter, so inserting an entity that conflicts with an existing row
  // overwrites that row instead of throwing.
  @Override
  public void insert(NomeExtra item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single entity is bound and executed once.
      __insertionAdapterOfNomeExtra.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the abort adapter, unlike the single-item insert and insertAll. A conflict throws, and
  // because the whole array is written in one transaction, none of the items are kept. For
  // example, insert(a, b) where b conflicts with a stored row leaves a unwritten too.
  @Override
  public void insert(NomeExtra... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each array element is bound and executed in turn; an empty array writes nothing.
      __insertionAdapterOfNomeExtra_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      // Rolls back every item of this call if any insert threw.
      __db.endTransaction();
    }
  }
}
