/*
 * Stores and reads NomeIngredient rows in a Room SQLite database by implementing the abstract
 * NomeIngredientDao. The constructor builds four statement adapters: replace-insert, abort-insert,
 * delete by id and update by id. Each adapter binds the entity's fields to positional placeholders
 * in one fixed column order. Every write method runs a single adapter call inside its own
 * transaction. Read methods build a RoomSQLiteQuery, run it through DBUtil, map the cursor rows to
 * objects, and close the cursor and release the query in a finally block. Every DAO method first
 * asserts that it is not inside a suspending transaction.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeIngredient;
import com.bridabex.goops.database.kiosk.result.ImageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapters are held as raw types, and Room's helper APIs are used as they are, so the
 * unchecked and deprecation warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeIngredientDao_Impl extends NomeIngredientDao {
  // The database shared by all adapters and queries. Every transaction below is opened and closed
  // on this instance.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE. Both insertAll and the single-argument insert use this adapter.
  private final EntityInsertionAdapter __insertionAdapterOfNomeIngredient;

  // Uses INSERT OR ABORT. Only the varargs insert uses this adapter, so that overload fails on a
  // conflicting row instead of overwriting it.
  private final EntityInsertionAdapter __insertionAdapterOfNomeIngredient_1;

  // Deletes by id only. The entity's other fields are never read.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeIngredient;

  // Rewrites all 22 columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeIngredient;

  // Creates all four adapters up front. Each one compiles its SQL lazily through Room and reuses
  // the statement across calls.
  public NomeIngredientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeIngredient = new EntityInsertionAdapter<NomeIngredient>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the 22 placeholders must stay in the same order as the bind indices
        // below. On a constraint conflict, SQLite deletes the existing row and inserts the new
        // one, so every column is overwritten, including null ones.
        return "INSERT OR REPLACE INTO `NomeIngredient` (`id`,`tenantId`,`nutritionalPanelId`,`printName`,`itemCode`,`displayName`,`shelfLifeHours`,`netWeightUom`,`netWeightValue`,`imageUrl`,`quantity`,`quantityUom`,`displayOrder`,`secPrintName`,`secDisplayName`,`killShelfLifeHours`,`isPrintable`,`defrostShelfLifeHours`,`thawedShelfLifeHours`,`heatedShelfLifeHours`,`customShelfLifeHours`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeIngredient entity) {
        // id is bound with no null check, so callers must supply a non-null id. Every nullable
        // column after it binds SQL NULL when its getter returns null.
        statement.bindString(1, entity.getId());
        if (entity.getTenantId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTenantId());
        }
        if (entity.getNutritionalPanelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNutritionalPanelId());
        }
        if (entity.getPrintName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrintName());
        }
        if (entity.getItemCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getItemCode());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayName());
        }
        if (entity.getShelfLifeHours() == null) {
          statement.bindNull(7);
        } else {
          // Shelf-life hours are widened to double on write and read back with getFloat, so a
          // stored 1.5f comes back as 1.5f.
          statement.bindDouble(7, entity.getShelfLifeHours());
        }
        if (entity.getNetWeightUom() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNetWeightUom());
        }
        if (entity.getNetWeightValue() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNetWeightValue());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getImageUrl());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getQuantity());
        }
        if (entity.getQuantityUom() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getQuantityUom());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(13);
        } else {
          // displayOrder is stored as an integer and read back with getInt.
          statement.bindLong(13, entity.getDisplayOrder());
        }
        if (entity.getSecPrintName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSecPrintName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSecDisplayName());
        }
        if (entity.getKillShelfLifeHours() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getKillShelfLifeHours());
        }
        final Integer _tmp;
        // Maps the nullable Boolean to three states: true becomes 1, false becomes 0 and null
        // becomes SQL NULL. The reads in this class turn 0 back into false and any non-zero value
        // into true.
        _tmp = entity.isPrintable() == null ? null : (entity.isPrintable() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        if (entity.getDefrostShelfLifeHours() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getDefrostShelfLifeHours());
        }
        if (entity.getThawedShelfLifeHours() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getThawedShelfLifeHours());
        }
        if (entity.getHeatedShelfLifeHours() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getHeatedShelfLifeHours());
        }
        if (entity.getCustomShelfLifeHours() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getCustomShelfLifeHours());
        }
        final Integer _tmp_1;
        // isRemoved uses the same 1/0/NULL mapping. getImages and getRemovedItems compare it with
        // 0 and 1, so a row stored with NULL appears in neither result.
        _tmp_1 = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfNomeIngredient_1 = new EntityInsertionAdapter<NomeIngredient>(__db) {
      @Override
      protected String createQuery() {
        // On a constraint conflict this statement aborts and an exception is thrown. Inside the
        // varargs insert transaction, that exception skips setTransactionSuccessful, so every row
        // inserted earlier in the same call is rolled back.
        return "INSERT OR ABORT INTO `NomeIngredient` (`id`,`tenantId`,`nutritionalPanelId`,`printName`,`itemCode`,`displayName`,`shelfLifeHours`,`netWeightUom`,`netWeightValue`,`imageUrl`,`quantity`,`quantityUom`,`displayOrder`,`secPrintName`,`secDisplayName`,`killShelfLifeHours`,`isPrintable`,`defrostShelfLifeHours`,`thawedShelfLifeHours`,`heatedShelfLifeHours`,`customShelfLifeHours`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeIngredient entity) {
        // The binding sequence is identical to the replace adapter's. If a column is added, both
        // adapters, the update adapter and findAll must all change together.
        statement.bindString(1, entity.getId());
        if (entity.getTenantId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTenantId());
        }
        if (entity.getNutritionalPanelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNutritionalPanelId());
        }
        if (entity.getPrintName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrintName());
        }
        if (entity.getItemCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getItemCode());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayName());
        }
        if (entity.getShelfLifeHours() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getShelfLifeHours());
        }
        if (entity.getNetWeightUom() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNetWeightUom());
        }
        if (entity.getNetWeightValue() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNetWeightValue());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getImageUrl());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getQuantity());
        }
        if (entity.getQuantityUom() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getQuantityUom());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDisplayOrder());
        }
        if (entity.getSecPrintName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSecPrintName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSecDisplayName());
        }
        if (entity.getKillShelfLifeHours() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getKillShelfLifeHours());
        }
        final Integer _tmp;
        _tmp = entity.isPrintable() == null ? null : (entity.isPrintable() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        if (entity.getDefrostShelfLifeHours() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getDefrostShelfLifeHours());
        }
        if (entity.getThawedShelfLifeHours() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getThawedShelfLifeHours());
        }
        if (entity.getHeatedShelfLifeHours() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getHeatedShelfLifeHours());
        }
        if (entity.getCustomShelfLifeHours() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getCustomShelfLifeHours());
        }
        final Integer _tmp_1;
        _tmp_1 = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfNomeIngredient = new EntityDeletionOrUpdateAdapter<NomeIngredient>(__db) {
      @Override
      protected String createQuery() {
        // The row is matched by id alone. If no row matches, the delete changes nothing and raises
        // no error.
        return "DELETE FROM `NomeIngredient` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeIngredient entity) {
        // The single placeholder takes the entity's id. The same non-null rule applies as for
        // insert.
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfNomeIngredient = new EntityDeletionOrUpdateAdapter<NomeIngredient>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 22 are the SET values, in insert order. Placeholder 23 is the WHERE
        // id. OR ABORT makes a constraint violation throw instead of being ignored.
        return "UPDATE OR ABORT `NomeIngredient` SET `id` = ?,`tenantId` = ?,`nutritionalPanelId` = ?,`printName` = ?,`itemCode` = ?,`displayName` = ?,`shelfLifeHours` = ?,`netWeightUom` = ?,`netWeightValue` = ?,`imageUrl` = ?,`quantity` = ?,`quantityUom` = ?,`displayOrder` = ?,`secPrintName` = ?,`secDisplayName` = ?,`killShelfLifeHours` = ?,`isPrintable` = ?,`defrostShelfLifeHours` = ?,`thawedShelfLifeHours` = ?,`heatedShelfLifeHours` = ?,`customShelfLifeHours` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeIngredient entity) {
        // Indices 1 to 22 mirror the insert bindings, so a column change must keep this list
        // aligned.
        statement.bindString(1, entity.getId());
        if (entity.getTenantId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTenantId());
        }
        if (entity.getNutritionalPanelId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNutritionalPanelId());
        }
        if (entity.getPrintName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrintName());
        }
        if (entity.getItemCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getItemCode());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayName());
        }
        if (entity.getShelfLifeHours() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getShelfLifeHours());
        }
        if (entity.getNetWeightUom() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNetWeightUom());
        }
        if (entity.getNetWeightValue() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNetWeightValue());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getImageUrl());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getQuantity());
        }
        if (entity.getQuantityUom() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getQuantityUom());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDisplayOrder());
        }
        if (entity.getSecPrintName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSecPrintName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSecDisplayName());
        }
        if (entity.getKillShelfLifeHours() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getKillShelfLifeHours());
        }
        final Integer _tmp;
        _tmp = entity.isPrintable() == null ? null : (entity.isPrintable() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        if (entity.getDefrostShelfLifeHours() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getDefrostShelfLifeHours());
        }
        if (entity.getThawedShelfLifeHours() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getThawedShelfLifeHours());
        }
        if (entity.getHeatedShelfLifeHours() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getHeatedShelfLifeHours());
        }
        if (entity.getCustomShelfLifeHours() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getCustomShelfLifeHours());
        }
        final Integer _tmp_1;
        _tmp_1 = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_1);
        }
        // The WHERE value is the same id bound at index 1. The row is located by its current id
        // and id is set to itself, so this path can never change an id. An entity whose id is not
        // stored updates zero rows.
        statement.bindString(23, entity.getId());
      }
    };
  }

  // Returns an empty list because every column maps straight to a SQLite type. Booleans are
  // converted inline, so no type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeIngredient> findAll() {
    // Returns every row, including those whose isRemoved is 1 or NULL.
    final String _sql = "SELECT * FROM NomeIngredient";
    // The query has no bind arguments, so the count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the shared database with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks any listed column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionalPanelId");
      final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shelfLifeHours");
      final int _cursorIndexOfNetWeightUom = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightUom");
      final int _cursorIndexOfNetWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightValue");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfQuantityUom = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityUom");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
      final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
      final int _cursorIndexOfKillShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "killShelfLifeHours");
      final int _cursorIndexOfIsPrintable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrintable");
      final int _cursorIndexOfDefrostShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "defrostShelfLifeHours");
      final int _cursorIndexOfThawedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "thawedShelfLifeHours");
      final int _cursorIndexOfHeatedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "heatedShelfLifeHours");
      final int _cursorIndexOfCustomShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "customShelfLifeHours");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // The list is presized to the cursor's row count. With no rows, the loop never runs and an
      // empty list is returned.
      final List<NomeIngredient> _result = new ArrayList<NomeIngredient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeIngredient _item;
        final String _tmpId;
        // id is read without an isNull check, unlike every other column here.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        final String _tmpNutritionalPanelId;
        if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
          _tmpNutritionalPanelId = null;
        } else {
          _tmpNutritionalPanelId = _cursor.getString(_cursorIndexOfNutritionalPanelId);
        }
        final String _tmpPrintName;
        if (_cursor.isNull(_cursorIndexOfPrintName)) {
          _tmpPrintName = null;
        } else {
          _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
        }
        final String _tmpItemCode;
        if (_cursor.isNull(_cursorIndexOfItemCode)) {
          _tmpItemCode = null;
        } else {
          _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final Float _tmpShelfLifeHours;
        if (_cursor.isNull(_cursorIndexOfShelfLifeHours)) {
          _tmpShelfLifeHours = null;
        } else {
          // Every nullable column checks isNull before reading. This keeps SQL NULL as a Java null
          // instead of the cursor's default 0 or 0.0.
          _tmpShelfLifeHours = _cursor.getFloat(_cursorIndexOfShelfLifeHours);
        }
        final String _tmpNetWeightUom;
        if (_cursor.isNull(_cursorIndexOfNetWeightUom)) {
          _tmpNetWeightUom = null;
        } else {
          _tmpNetWeightUom = _cursor.getString(_cursorIndexOfNetWeightUom);
        }
        final String _tmpNetWeightValue;
        if (_cursor.isNull(_cursorIndexOfNetWeightValue)) {
          _tmpNetWeightValue = null;
        } else {
          _tmpNetWeightValue = _cursor.getString(_cursorIndexOfNetWeightValue);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final Float _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        final String _tmpQuantityUom;
        if (_cursor.isNull(_cursorIndexOfQuantityUom)) {
          _tmpQuantityUom = null;
        } else {
          _tmpQuantityUom = _cursor.getString(_cursorIndexOfQuantityUom);
        }
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        }
        final String _tmpSecPrintName;
        if (_cursor.isNull(_cursorIndexOfSecPrintName)) {
          _tmpSecPrintName = null;
        } else {
          _tmpSecPrintName = _cursor.getString(_cursorIndexOfSecPrintName);
        }
        final String _tmpSecDisplayName;
        if (_cursor.isNull(_cursorIndexOfSecDisplayName)) {
          _tmpSecDisplayName = null;
        } else {
          _tmpSecDisplayName = _cursor.getString(_cursorIndexOfSecDisplayName);
        }
        final Float _tmpKillShelfLifeHours;
        if (_cursor.isNull(_cursorIndexOfKillShelfLifeHours)) {
          _tmpKillShelfLifeHours = null;
        } else {
          _tmpKillShelfLifeHours = _cursor.getFloat(_cursorIndexOfKillShelfLifeHours);
        }
        final Boolean _tmpIsPrintable;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPrintable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPrintable);
        }
        // Turns the stored integer back into a Boolean: NULL becomes null, 0 becomes false, and
        // any other value becomes true, so 2 reads as true.
        _tmpIsPrintable = _tmp == null ? null : _tmp != 0;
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
        final Float _tmpCustomShelfLifeHours;
        if (_cursor.isNull(_cursorIndexOfCustomShelfLifeHours)) {
          _tmpCustomShelfLifeHours = null;
        } else {
          _tmpCustomShelfLifeHours = _cursor.getFloat(_cursorIndexOfCustomShelfLifeHours);
        }
        // The constructor takes 21 values. isRemoved is not among them and is set afterwards
        // through its setter.
        _item = new NomeIngredient(_tmpId,_tmpTenantId,_tmpNutritionalPanelId,_tmpPrintName,_tmpItemCode,_tmpDisplayName,_tmpShelfLifeHours,_tmpNetWeightUom,_tmpNetWeightValue,_tmpImageUrl,_tmpQuantity,_tmpQuantityUom,_tmpDisplayOrder,_tmpSecPrintName,_tmpSecDisplayName,_tmpKillShelfLifeHours,_tmpIsPrintable,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpCustomShelfLifeHours);
        final Boolean _tmpIsRemoved;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        _tmpIsRemoved = _tmp_1 == null ? null : _tmp_1 != 0;
        // The value is applied after construction, so whatever default the constructor gives
        // isRemoved is overwritten by the stored value, null included.
        _item.setIsRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both normal return and exception. Closing the cursor and releasing the query
      // returns the RoomSQLiteQuery for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findNutritionalPanelForeignKey() {
    // Finds ingredient references to nutritional panels that have no NomeNutritionalPanel row.
    // NULL references are excluded. A missing id appears once per referencing ingredient, so two
    // ingredients that point at absent panel p1 yield [p1, p1].
    final String _sql = "SELECT nomeIngredient.nutritionalPanelId FROM NomeIngredient nomeIngredient WHERE nomeIngredient.nutritionalPanelId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeNutritionalPanel nomeNutritionalPanel WHERE nomeNutritionalPanel.id = nomeIngredient.nutritionalPanelId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Reads column 0, the only selected column. The IS NOT NULL filter means a null is not
        // expected here.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImageResult> getImages() {
    // Only rows with isRemoved exactly 0 are returned. Rows with 1 or NULL are skipped.
    final String _sql = "SELECT id,imageUrl FROM NomeIngredient WHERE isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read is wrapped in a transaction. The inner finally closes the cursor before the outer
    // finally ends the transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // These indices are fixed by the SELECT column order, id then imageUrl. Reordering the
        // SELECT would swap the fields without any error.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfImageUrl = 1;
        final List<ImageResult> _result = new ArrayList<ImageResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImageResult _item;
          final String _tmpId;
          // Here id is null-checked before it is read, unlike in findAll.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          _item = new ImageResult(_tmpId,_tmpImageUrl);
          _result.add(_item);
        }
        // The transaction is marked successful only after the whole cursor is mapped. If any row
        // throws, the transaction ends without success.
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

  @Override
  public List<String> getRemovedItems() {
    // Only rows with isRemoved exactly 1 are returned. NULL and 0 rows are excluded.
    final String _sql = "Select id FROM NomeIngredient WHERE isRemoved=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // Column 0 is the selected id.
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

  @Override
  public void insertAll(final List<? extends NomeIngredient> ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement and rebinds it for each element.
      __insertionAdapterOfNomeIngredient.insert(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeIngredient selectedIngredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNomeIngredient.handle(selectedIngredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeIngredient ingredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is ignored here. A constraint violation
      // raised by OR ABORT propagates and rolls the transaction back.
      __updateAdapterOfNomeIngredient.handle(ingredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeIngredient ingredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeIngredient.insert(ingredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeIngredient... ingredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs elements are inserted under the one transaction opened above. An empty array
      // commits without writing anything.
      __insertionAdapterOfNomeIngredient_1.insert(ingredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
