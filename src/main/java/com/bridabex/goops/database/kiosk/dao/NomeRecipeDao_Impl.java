/*
 * Stores NomeRecipe rows in a Room database and answers recipe lookups that join the recipe table
 * with its ingredient, item and recipe-to-recipe association tables. The constructor prebuilds
 * four statement adapters: two inserts that differ only in their conflict clause, a delete by id
 * and a full-row update by id. Each write method runs one adapter inside a transaction. Each read
 * method takes a pooled query, binds its arguments, and walks the cursor column by column into
 * NomeRecipe, NomeIngredient or result objects, releasing the cursor and statement in finally
 * blocks. Every instance method first asserts it is not inside a suspending transaction, and all
 * of them except findNutritionalPanelForeignKey wrap their work in
 * beginTransaction/endTransaction.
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
import com.bridabex.goops.database.kiosk.NomeRecipe;
import com.bridabex.goops.database.kiosk.result.Hissho;
import com.bridabex.goops.database.kiosk.result.ImageResult;
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult;
import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult;
import com.bridabex.goops.database.kiosk.result.RecipeRecipeResult;
import com.bridabex.goops.database.kiosk.result.ScaleValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract NomeRecipeDao operations against a single RoomDatabase. The unchecked
 * suppression covers the raw adapter field types and the list cast in insertAll. Read methods
 * never touch the adapters, and write methods never open a cursor, so the two halves of the class
 * share only the database handle.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeRecipeDao_Impl extends NomeRecipeDao {
  // Database handle passed to every adapter and used by every query. Transactions on it nest. When
  // a caller already holds a transaction, the begin/end pairs below join it, and nothing is
  // committed until the outermost transaction ends successfully.
  private final RoomDatabase __db;

  // REPLACE adapter, used by insertAll and by the single-entity insert. When a new row conflicts
  // with an existing one on a uniqueness constraint, SQLite removes the old row and writes the new
  // one, so these calls behave as an upsert instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfNomeRecipe;

  // ABORT adapter, used only by the varargs insert. A conflicting row makes the statement fail and
  // the call throw, and the existing row is left as it was. Because the caller's transaction is
  // then never marked successful, rows inserted earlier in the same call are rolled back as well.
  private final EntityInsertionAdapter __insertionAdapterOfNomeRecipe_1;

  // Delete adapter keyed on id alone. Every other field of the entity passed in is ignored, so a
  // stale copy of a recipe still deletes the stored row as long as its id matches.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeRecipe;

  // Update adapter that rewrites all 19 columns of the row whose id matches. The new id and the
  // matched id both come from getId, so this adapter cannot move a row to a different id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeRecipe;

  // Builds all four adapters once per DAO instance over the same database. Each adapter pairs its
  // SQL text with a bind method that sets every placeholder on every call, whether the value is
  // null or not.
  public NomeRecipeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeRecipe = new EntityInsertionAdapter<NomeRecipe>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 19 follow this column list in order, and the bind method below numbers
        // its calls to match. Adding or reordering a column therefore means editing this list and
        // every bind index in all three binding adapters together.
        return "INSERT OR REPLACE INTO `NomeRecipe` (`id`,`tenantId`,`printName`,`displayName`,`nutritionalPanelId`,`netWeightValue`,`netWeight`,`netWeightUom`,`secPrintName`,`secDisplayName`,`displayMessage`,`typeId`,`imageUrl`,`minSelection`,`maxSelection`,`servingSize`,`uom`,`includeInRecipeComposition`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeRecipe entity) {
        // The id is bound with no null branch, unlike every other column, so callers must hand in
        // entities that already carry a non-null id. The readers below likewise fetch id without
        // an isNull check.
        statement.bindString(1, entity.getId());
        // Each nullable column takes bindNull when its getter returns null, so an absent value is
        // stored as SQL NULL rather than as 0 or an empty string. The readers below turn that NULL
        // back into a Java null.
        if (entity.getTenantId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTenantId());
        }
        if (entity.getPrintName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPrintName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getNutritionalPanelId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNutritionalPanelId());
        }
        // netWeightValue is a text column and is independent of the numeric netWeight bound at
        // position 7. Neither is derived from the other here, so both must be set by the caller if
        // both are wanted.
        if (entity.getNetWeightValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNetWeightValue());
        }
        if (entity.getNetWeight() == null) {
          statement.bindNull(7);
        } else {
          // netWeight is a Float widened to double for binding. Readers fetch it back with
          // getFloat. A float widened to double and narrowed again returns the same float, so the
          // value survives the round trip unchanged.
          statement.bindDouble(7, entity.getNetWeight());
        }
        if (entity.getNetWeightUom() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNetWeightUom());
        }
        if (entity.getSecPrintName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSecPrintName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSecDisplayName());
        }
        if (entity.getDisplayMessage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDisplayMessage());
        }
        if (entity.getTypeId() == null) {
          statement.bindNull(12);
        } else {
          // typeId is an Integer bound as a 64-bit long, and the readers fetch it back with
          // getInt. Values stay exact as long as they were Integers when written.
          statement.bindLong(12, entity.getTypeId());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getImageUrl());
        }
        if (entity.getMinSelection() == null) {
          statement.bindNull(14);
        } else {
          // minSelection and maxSelection are stored exactly as given. The bind does not compare
          // them, so the pair reaches the table in whatever relation the caller set.
          statement.bindLong(14, entity.getMinSelection());
        }
        if (entity.getMaxSelection() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getMaxSelection());
        }
        if (entity.getServingSize() == null) {
          statement.bindNull(16);
        } else {
          // servingSize follows the same float-to-double binding as netWeight and is read back as
          // a Float.
          statement.bindDouble(16, entity.getServingSize());
        }
        if (entity.getUom() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getUom());
        }
        // Boolean fields are stored as three-state integers: true becomes 1, false becomes 0, and
        // null becomes NULL. For example, includeInRecipeComposition = false binds 0, and a recipe
        // that never set the flag binds NULL.
        final Integer _tmp = entity.getIncludeInRecipeComposition() == null ? null : (entity.getIncludeInRecipeComposition() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp);
        }
        // isRemoved uses the same 1/0/NULL encoding. The queries below test isRemoved=0 or
        // isRemoved=1, so a row stored with NULL here is returned by neither getImages,
        // getRecipeById nor getRemovedItems; only findAll still returns it.
        final Integer _tmp_1 = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_1);
        }
      }
    };
    // Second insertion adapter with the same column list and bindings as the first. Only the
    // conflict clause in its SQL differs, so any change to one bind method has to be mirrored in
    // the other, or the two insert paths will store different values.
    this.__insertionAdapterOfNomeRecipe_1 = new EntityInsertionAdapter<NomeRecipe>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT: a uniqueness conflict stops this statement and raises an error, and the
        // earlier row stays in place.
        return "INSERT OR ABORT INTO `NomeRecipe` (`id`,`tenantId`,`printName`,`displayName`,`nutritionalPanelId`,`netWeightValue`,`netWeight`,`netWeightUom`,`secPrintName`,`secDisplayName`,`displayMessage`,`typeId`,`imageUrl`,`minSelection`,`maxSelection`,`servingSize`,`uom`,`includeInRecipeComposition`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeRecipe entity) {
        // Binding from here on matches the REPLACE adapter position for position, including the
        // unchecked non-null id at position 1.
        statement.bindString(1, entity.getId());
        if (entity.getTenantId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTenantId());
        }
        if (entity.getPrintName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPrintName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getNutritionalPanelId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNutritionalPanelId());
        }
        if (entity.getNetWeightValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNetWeightValue());
        }
        if (entity.getNetWeight() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getNetWeight());
        }
        if (entity.getNetWeightUom() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNetWeightUom());
        }
        if (entity.getSecPrintName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSecPrintName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSecDisplayName());
        }
        if (entity.getDisplayMessage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDisplayMessage());
        }
        if (entity.getTypeId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getTypeId());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getImageUrl());
        }
        if (entity.getMinSelection() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getMinSelection());
        }
        if (entity.getMaxSelection() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getMaxSelection());
        }
        if (entity.getServingSize() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getServingSize());
        }
        if (entity.getUom() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getUom());
        }
        final Integer _tmp = entity.getIncludeInRecipeComposition() == null ? null : (entity.getIncludeInRecipeComposition() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp);
        }
        final Integer _tmp_1 = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_1);
        }
      }
    };
    // Delete adapter. Handling an entity runs this statement once. If no row has that id, nothing
    // is removed and no error is raised.
    this.__deletionAdapterOfNomeRecipe = new EntityDeletionOrUpdateAdapter<NomeRecipe>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeRecipe` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeRecipe entity) {
        // Only the id is bound, because the WHERE clause is the single placeholder.
        statement.bindString(1, entity.getId());
      }
    };
    // Update adapter. The statement has 20 placeholders: 19 for the SET list and one for the WHERE
    // key.
    this.__updateAdapterOfNomeRecipe = new EntityDeletionOrUpdateAdapter<NomeRecipe>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT applies if the new values would break a uniqueness constraint. An update that
        // matches no row is not an error; it simply changes nothing.
        return "UPDATE OR ABORT `NomeRecipe` SET `id` = ?,`tenantId` = ?,`printName` = ?,`displayName` = ?,`nutritionalPanelId` = ?,`netWeightValue` = ?,`netWeight` = ?,`netWeightUom` = ?,`secPrintName` = ?,`secDisplayName` = ?,`displayMessage` = ?,`typeId` = ?,`imageUrl` = ?,`minSelection` = ?,`maxSelection` = ?,`servingSize` = ?,`uom` = ?,`includeInRecipeComposition` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeRecipe entity) {
        // Position 1 sets id to getId, and position 20 matches on the same value, so the id
        // assignment in SET leaves the id as it was.
        statement.bindString(1, entity.getId());
        if (entity.getTenantId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTenantId());
        }
        if (entity.getPrintName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPrintName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getNutritionalPanelId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNutritionalPanelId());
        }
        if (entity.getNetWeightValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNetWeightValue());
        }
        if (entity.getNetWeight() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getNetWeight());
        }
        if (entity.getNetWeightUom() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNetWeightUom());
        }
        if (entity.getSecPrintName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSecPrintName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSecDisplayName());
        }
        if (entity.getDisplayMessage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDisplayMessage());
        }
        if (entity.getTypeId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getTypeId());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getImageUrl());
        }
        if (entity.getMinSelection() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getMinSelection());
        }
        if (entity.getMaxSelection() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getMaxSelection());
        }
        if (entity.getServingSize() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getServingSize());
        }
        if (entity.getUom() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getUom());
        }
        final Integer _tmp = entity.getIncludeInRecipeComposition() == null ? null : (entity.getIncludeInRecipeComposition() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp);
        }
        final Integer _tmp_1 = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_1);
        }
        // The WHERE key is bound last, at position 20, and repeats the id from position 1. If no
        // stored row has this id, the update has no effect.
        statement.bindString(20, entity.getId());
      }
    };
  }

  // Returns an empty list because every field is stored directly as text, a number or a 0/1
  // integer, so no type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns every NomeRecipe row, including rows whose isRemoved is 1 or NULL, unlike the other
  // recipe reads, which filter on isRemoved. An empty table gives an empty list, never null.
  @Override
  public List<NomeRecipe> findAll() {
    final String _sql = "SELECT * FROM NomeRecipe";
    // acquire takes a pooled statement sized for zero arguments. The release in the inner finally
    // hands it back to the pool whether mapping succeeds or throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against running this blocking call inside a suspending Room transaction, where it
    // could deadlock or run on the wrong connection.
    __db.assertNotSuspendingTransaction();
    // Runs the read inside a transaction so that all cursor reads, including rows fetched in later
    // cursor windows, come from the same database state as the first.
    __db.beginTransaction();
    try {
      // The false argument returns the cursor without copying it first, and the null argument
      // means no cancellation signal is passed.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow fails
        // immediately if a column is missing, for example when the table lacks a column the code
        // expects.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionalPanelId");
        final int _cursorIndexOfNetWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightValue");
        final int _cursorIndexOfNetWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeight");
        final int _cursorIndexOfNetWeightUom = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightUom");
        final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
        final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
        final int _cursorIndexOfDisplayMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "displayMessage");
        final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfMinSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "minSelection");
        final int _cursorIndexOfMaxSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSelection");
        final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "servingSize");
        final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
        final int _cursorIndexOfIncludeInRecipeComposition = CursorUtil.getColumnIndexOrThrow(_cursor, "includeInRecipeComposition");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // Presizes the list to the cursor's row count so adding each mapped recipe does not
        // trigger a resize.
        final List<NomeRecipe> _result = new ArrayList<NomeRecipe>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final NomeRecipe _item;
          final String _tmpId;
          // id is read without an isNull check, matching the non-null bind on the write side.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final String _tmpPrintName;
          if (_cursor.isNull(_cursorIndexOfPrintName)) {
            _tmpPrintName = null;
          } else {
            _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
          }
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpNutritionalPanelId;
          if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
            _tmpNutritionalPanelId = null;
          } else {
            _tmpNutritionalPanelId = _cursor.getString(_cursorIndexOfNutritionalPanelId);
          }
          final String _tmpNetWeightValue;
          if (_cursor.isNull(_cursorIndexOfNetWeightValue)) {
            _tmpNetWeightValue = null;
          } else {
            _tmpNetWeightValue = _cursor.getString(_cursorIndexOfNetWeightValue);
          }
          // The REAL column is read as a float because the entity field is a Float.
          final Float _tmpNetWeight;
          if (_cursor.isNull(_cursorIndexOfNetWeight)) {
            _tmpNetWeight = null;
          } else {
            _tmpNetWeight = _cursor.getFloat(_cursorIndexOfNetWeight);
          }
          final String _tmpNetWeightUom;
          if (_cursor.isNull(_cursorIndexOfNetWeightUom)) {
            _tmpNetWeightUom = null;
          } else {
            _tmpNetWeightUom = _cursor.getString(_cursorIndexOfNetWeightUom);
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
          final String _tmpDisplayMessage;
          if (_cursor.isNull(_cursorIndexOfDisplayMessage)) {
            _tmpDisplayMessage = null;
          } else {
            _tmpDisplayMessage = _cursor.getString(_cursorIndexOfDisplayMessage);
          }
          final Integer _tmpTypeId;
          if (_cursor.isNull(_cursorIndexOfTypeId)) {
            _tmpTypeId = null;
          } else {
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final Integer _tmpMinSelection;
          if (_cursor.isNull(_cursorIndexOfMinSelection)) {
            _tmpMinSelection = null;
          } else {
            _tmpMinSelection = _cursor.getInt(_cursorIndexOfMinSelection);
          }
          final Integer _tmpMaxSelection;
          if (_cursor.isNull(_cursorIndexOfMaxSelection)) {
            _tmpMaxSelection = null;
          } else {
            _tmpMaxSelection = _cursor.getInt(_cursorIndexOfMaxSelection);
          }
          final Float _tmpServingSize;
          if (_cursor.isNull(_cursorIndexOfServingSize)) {
            _tmpServingSize = null;
          } else {
            _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
          }
          final String _tmpUom;
          if (_cursor.isNull(_cursorIndexOfUom)) {
            _tmpUom = null;
          } else {
            _tmpUom = _cursor.getString(_cursorIndexOfUom);
          }
          // Decodes the stored integer back to three states: NULL gives null, 0 gives false, and
          // any other integer gives true. For example, a stored 1 becomes true and a stored 2
          // would also become true.
          final Boolean _tmpIncludeInRecipeComposition;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIncludeInRecipeComposition)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIncludeInRecipeComposition);
          }
          if (_tmp == null) {
            _tmpIncludeInRecipeComposition = null;
          } else {
            _tmpIncludeInRecipeComposition = _tmp != 0;
          }
          // The constructor takes 18 values. isRemoved is not among them, so it is decoded next
          // and applied with the setter.
          _item = new NomeRecipe(_tmpId,_tmpTenantId,_tmpPrintName,_tmpDisplayName,_tmpNutritionalPanelId,_tmpNetWeightValue,_tmpNetWeight,_tmpNetWeightUom,_tmpSecPrintName,_tmpSecDisplayName,_tmpDisplayMessage,_tmpTypeId,_tmpImageUrl,_tmpMinSelection,_tmpMaxSelection,_tmpServingSize,_tmpUom,_tmpIncludeInRecipeComposition);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if (_tmp_1 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_1 != 0;
          }
          // Sets the removal flag after construction. Without this call, the returned recipe would
          // keep whatever default the entity gives isRemoved.
          _item.setIsRemoved(_tmpIsRemoved);
          _result.add(_item);
        }
        // Marks the transaction successful just before returning. If mapping throws first, this
        // line is skipped, and endTransaction then closes the transaction without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally runs before the outer one, so the cursor is closed and the statement
        // released before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Lists the nutritionalPanelId values of recipes that point at a NomeNutritionalPanel id with no
  // matching row. For example, if R1 references existing panel P1, R2 references a missing P2 and
  // R3 has NULL, the result is ["P2"].
  @Override
  public List<String> findNutritionalPanelForeignKey() {
    // The IS NOT NULL test keeps recipes without a panel out of the result. There is no DISTINCT,
    // so two recipes sharing the same missing panel id return that id twice, and removed recipes
    // are checked too because isRemoved is not filtered.
    final String _sql = "SELECT nomeRecipe.nutritionalPanelId FROM NomeRecipe nomeRecipe WHERE nomeRecipe.nutritionalPanelId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeNutritionalPanel nomeNutritionalPanel WHERE nomeNutritionalPanel.id = nomeRecipe.nutritionalPanelId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without its own transaction, so it takes part in a transaction only
    // when the caller already holds one.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column, and the WHERE clause excludes NULLs, so getString
        // here always sees a value.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every recipe-to-recipe edge reachable from recipeId, at any depth, each as one Hissho
  // holding a recipeId and assignedRecipeId pair.
  @Override
  public List<Hissho> getAllAssignedRecipes(String recipeId) {
    // The anchor selects the direct edges of recipeId. Each recursive step adds the edges whose
    // parent is a child found so far. For example, with edges A→B and B→C, starting at A gives
    // (A,B) first, then (B,C), and stops because C has no edges. UNION ALL keeps duplicates, so a
    // recipe reached by two paths contributes its edges once per path. Removed associations are
    // not filtered out.
    final String _sql = "WITH RECURSIVE RecipeTree AS (SELECT recipeRecipeAssoc.recipeId,recipeRecipeAssoc.assignedRecipeId FROM NomeRecipeRecipeAssoc recipeRecipeAssoc WHERE recipeRecipeAssoc.recipeId=? \n" +
"UNION ALL SELECT recipeRecipeAssoc2.recipeId,recipeRecipeAssoc2.assignedRecipeId FROM NomeRecipeRecipeAssoc recipeRecipeAssoc2, RecipeTree recipeTree \n" +
"WHERE recipeRecipeAssoc2.recipeId=recipeTree.assignedRecipeId ) \n" +
"SELECT * FROM RecipeTree recipeTree";
    // One argument is bound, for the single placeholder in the anchor query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound with bindString and no null branch, unlike the other lookup methods, so callers should
    // pass a non-null recipe id here.
    _statement.bindString(_argIndex, recipeId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
        final int _cursorIndexOfAssignedRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedRecipeId");
        // Rows come back in the order SQLite produces them from the recursion, and no ORDER BY is
        // applied.
        final List<Hissho> _result = new ArrayList<Hissho>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Hissho _item;
          final String _tmpRecipeId;
          // Both columns are read without isNull checks, so each edge is expected to have both
          // ends set.
          _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
          final String _tmpAssignedRecipeId;
          _tmpAssignedRecipeId = _cursor.getString(_cursorIndexOfAssignedRecipeId);
          _item = new Hissho(_tmpRecipeId,_tmpAssignedRecipeId);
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
  public List<ImageResult> getImages() {
    // Only rows with isRemoved exactly 0 are returned. Rows whose flag is NULL are excluded along
    // with removed ones.
    final String _sql = "SELECT id,imageUrl FROM NomeRecipe WHERE isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Fixed positions are used because the SELECT lists exactly id and then imageUrl.
        // Reordering or adding selected columns requires changing these two indexes.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfImageUrl = 1;
        final List<ImageResult> _result = new ArrayList<ImageResult>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ImageResult _item;
          final String _tmpId;
          // Unlike the entity mappers, this reader null-checks id as well, so an ImageResult may
          // carry a null id or a null URL.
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

  // Looks up one recipe by id, skipping removed rows. It returns null when no live row matches.
  @Override
  public NomeRecipe getRecipeById(String recipeId) {
    final String _sql = "SELECT * FROM NomeRecipe WHERE id=? AND isRemoved =0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null recipeId binds NULL. The comparison id = NULL is never true in SQL, so a null
    // argument always yields a null result rather than an exception.
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recipeId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // The same name-based column lookup as findAll; the lookup runs even when the cursor turns
        // out to be empty.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionalPanelId");
        final int _cursorIndexOfNetWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightValue");
        final int _cursorIndexOfNetWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeight");
        final int _cursorIndexOfNetWeightUom = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightUom");
        final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
        final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
        final int _cursorIndexOfDisplayMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "displayMessage");
        final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfMinSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "minSelection");
        final int _cursorIndexOfMaxSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSelection");
        final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "servingSize");
        final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
        final int _cursorIndexOfIncludeInRecipeComposition = CursorUtil.getColumnIndexOrThrow(_cursor, "includeInRecipeComposition");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final NomeRecipe _result;
        // moveToFirst maps only the first row, and any further rows are ignored. Filtering on id
        // normally leaves at most one row.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final String _tmpPrintName;
          if (_cursor.isNull(_cursorIndexOfPrintName)) {
            _tmpPrintName = null;
          } else {
            _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
          }
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpNutritionalPanelId;
          if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
            _tmpNutritionalPanelId = null;
          } else {
            _tmpNutritionalPanelId = _cursor.getString(_cursorIndexOfNutritionalPanelId);
          }
          final String _tmpNetWeightValue;
          if (_cursor.isNull(_cursorIndexOfNetWeightValue)) {
            _tmpNetWeightValue = null;
          } else {
            _tmpNetWeightValue = _cursor.getString(_cursorIndexOfNetWeightValue);
          }
          final Float _tmpNetWeight;
          if (_cursor.isNull(_cursorIndexOfNetWeight)) {
            _tmpNetWeight = null;
          } else {
            _tmpNetWeight = _cursor.getFloat(_cursorIndexOfNetWeight);
          }
          final String _tmpNetWeightUom;
          if (_cursor.isNull(_cursorIndexOfNetWeightUom)) {
            _tmpNetWeightUom = null;
          } else {
            _tmpNetWeightUom = _cursor.getString(_cursorIndexOfNetWeightUom);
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
          final String _tmpDisplayMessage;
          if (_cursor.isNull(_cursorIndexOfDisplayMessage)) {
            _tmpDisplayMessage = null;
          } else {
            _tmpDisplayMessage = _cursor.getString(_cursorIndexOfDisplayMessage);
          }
          final Integer _tmpTypeId;
          if (_cursor.isNull(_cursorIndexOfTypeId)) {
            _tmpTypeId = null;
          } else {
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final Integer _tmpMinSelection;
          if (_cursor.isNull(_cursorIndexOfMinSelection)) {
            _tmpMinSelection = null;
          } else {
            _tmpMinSelection = _cursor.getInt(_cursorIndexOfMinSelection);
          }
          final Integer _tmpMaxSelection;
          if (_cursor.isNull(_cursorIndexOfMaxSelection)) {
            _tmpMaxSelection = null;
          } else {
            _tmpMaxSelection = _cursor.getInt(_cursorIndexOfMaxSelection);
          }
          final Float _tmpServingSize;
          if (_cursor.isNull(_cursorIndexOfServingSize)) {
            _tmpServingSize = null;
          } else {
            _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
          }
          final String _tmpUom;
          if (_cursor.isNull(_cursorIndexOfUom)) {
            _tmpUom = null;
          } else {
            _tmpUom = _cursor.getString(_cursorIndexOfUom);
          }
          final Boolean _tmpIncludeInRecipeComposition;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIncludeInRecipeComposition)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIncludeInRecipeComposition);
          }
          // The same NULL/0/non-zero decoding as findAll, written as a ternary: NULL gives null, 0
          // gives false, and anything else gives true.
          _tmpIncludeInRecipeComposition = _tmp == null ? null : _tmp != 0;
          _result = new NomeRecipe(_tmpId,_tmpTenantId,_tmpPrintName,_tmpDisplayName,_tmpNutritionalPanelId,_tmpNetWeightValue,_tmpNetWeight,_tmpNetWeightUom,_tmpSecPrintName,_tmpSecDisplayName,_tmpDisplayMessage,_tmpTypeId,_tmpImageUrl,_tmpMinSelection,_tmpMaxSelection,_tmpServingSize,_tmpUom,_tmpIncludeInRecipeComposition);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          _tmpIsRemoved = _tmp_1 == null ? null : _tmp_1 != 0;
          // Applies the removal flag after construction, as findAll does. Because of the isRemoved
          // =0 filter, this is always false here.
          _result.setIsRemoved(_tmpIsRemoved);
        } else {
          // An empty cursor yields null, so callers must handle a missing or removed recipe.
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

  // Returns the live recipes assigned to one item, each paired with the assigning association's
  // names, display order and scale settings.
  @Override
  public List<ItemRecipeResult> getRecipeForItem(String itemId) {
    // The join to NomeItem is on itemRecipeAssoc.itemId = nomeItem.variantParentId, so a row
    // appears only if at least one NomeItem has that variantParentId. When several item rows share
    // it, the join repeats each association once per item. GROUP BY itemRecipeAssoc.id folds those
    // copies into one row per association, and no NomeItem columns are selected, so every copy
    // carries the same values.
    final String _sql = "SELECT recipe.*,itemRecipeAssoc.id  As itemAssignedRecipeId, itemRecipeAssoc.displayOrder as recipeDisplayOrder,itemRecipeAssoc.displayName as itemAssignedDisplayName,itemRecipeAssoc.secDisplayName as itemAssignedSecDisplayName,itemRecipeAssoc.printName as itemAssignedPrintName,itemRecipeAssoc.secPrintName as itemAssignedSecPrintName, itemRecipeAssoc.enableForScale as enableForScale, itemRecipeAssoc.scalePricePerUoM as scalePricePerUoM, itemRecipeAssoc.scaleCurrencyKey as scaleCurrencyKey, itemRecipeAssoc.scaleWeight as scaleWeight, itemRecipeAssoc.scaleUoM as scaleUoM, itemRecipeAssoc.scaleBarcode as scaleBarcode, recipe.netWeightUom as itemNetWeightUom FROM NomeRecipe recipe INNER JOIN NomeItemRecipeAssoc itemRecipeAssoc ON recipe.id=itemRecipeAssoc.recipeId   INNER JOIN NomeItem nomeItem ON itemRecipeAssoc.itemId = nomeItem.variantParentId  WHERE  itemRecipeAssoc.itemId=? AND  itemRecipeAssoc.isRemoved=0 AND recipe.isRemoved=0 Group by itemRecipeAssoc.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemId binds NULL, which matches no association, so the result is an empty list.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // The name "id" resolves to recipe.id, because the association's own id is selected under
        // the alias itemAssignedRecipeId and so does not clash.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionalPanelId");
        final int _cursorIndexOfNetWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightValue");
        final int _cursorIndexOfNetWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeight");
        final int _cursorIndexOfNetWeightUom = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightUom");
        final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
        final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
        final int _cursorIndexOfDisplayMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "displayMessage");
        final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfMinSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "minSelection");
        final int _cursorIndexOfMaxSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSelection");
        final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "servingSize");
        final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
        final int _cursorIndexOfIncludeInRecipeComposition = CursorUtil.getColumnIndexOrThrow(_cursor, "includeInRecipeComposition");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // The association's id, names, order and scale columns are looked up by their SELECT
        // aliases. Renaming an alias in the SQL breaks the matching getColumnIndexOrThrow call.
        final int _cursorIndexOfItemAssignedRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemAssignedRecipeId");
        final int _cursorIndexOfRecipeDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeDisplayOrder");
        final int _cursorIndexOfItemAssignedDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemAssignedDisplayName");
        final int _cursorIndexOfItemAssignedSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemAssignedSecDisplayName");
        final int _cursorIndexOfItemAssignedPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemAssignedPrintName");
        final int _cursorIndexOfItemAssignedSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemAssignedSecPrintName");
        final int _cursorIndexOfEnableForScale = CursorUtil.getColumnIndexOrThrow(_cursor, "enableForScale");
        final int _cursorIndexOfScalePricePerUoM = CursorUtil.getColumnIndexOrThrow(_cursor, "scalePricePerUoM");
        final int _cursorIndexOfScaleCurrencyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleCurrencyKey");
        final int _cursorIndexOfScaleWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleWeight");
        final int _cursorIndexOfScaleUoM = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleUoM");
        final int _cursorIndexOfScaleBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleBarcode");
        final int _cursorIndexOfItemNetWeightUom = CursorUtil.getColumnIndexOrThrow(_cursor, "itemNetWeightUom");
        // One ItemRecipeResult is built per grouped association row.
        final List<ItemRecipeResult> _result = new ArrayList<ItemRecipeResult>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ItemRecipeResult _item;
          final String _tmpItemAssignedRecipeId;
          if (_cursor.isNull(_cursorIndexOfItemAssignedRecipeId)) {
            _tmpItemAssignedRecipeId = null;
          } else {
            _tmpItemAssignedRecipeId = _cursor.getString(_cursorIndexOfItemAssignedRecipeId);
          }
          final Integer _tmpRecipeDisplayOrder;
          if (_cursor.isNull(_cursorIndexOfRecipeDisplayOrder)) {
            _tmpRecipeDisplayOrder = null;
          } else {
            _tmpRecipeDisplayOrder = _cursor.getInt(_cursorIndexOfRecipeDisplayOrder);
          }
          final String _tmpItemAssignedDisplayName;
          if (_cursor.isNull(_cursorIndexOfItemAssignedDisplayName)) {
            _tmpItemAssignedDisplayName = null;
          } else {
            _tmpItemAssignedDisplayName = _cursor.getString(_cursorIndexOfItemAssignedDisplayName);
          }
          final String _tmpItemAssignedSecDisplayName;
          if (_cursor.isNull(_cursorIndexOfItemAssignedSecDisplayName)) {
            _tmpItemAssignedSecDisplayName = null;
          } else {
            _tmpItemAssignedSecDisplayName = _cursor.getString(_cursorIndexOfItemAssignedSecDisplayName);
          }
          final String _tmpItemAssignedPrintName;
          if (_cursor.isNull(_cursorIndexOfItemAssignedPrintName)) {
            _tmpItemAssignedPrintName = null;
          } else {
            _tmpItemAssignedPrintName = _cursor.getString(_cursorIndexOfItemAssignedPrintName);
          }
          final String _tmpItemAssignedSecPrintName;
          if (_cursor.isNull(_cursorIndexOfItemAssignedSecPrintName)) {
            _tmpItemAssignedSecPrintName = null;
          } else {
            _tmpItemAssignedSecPrintName = _cursor.getString(_cursorIndexOfItemAssignedSecPrintName);
          }
          final NomeRecipe _tmpItemAssignment;
          // The recipe object is set to null only when every recipe column is NULL. The WHERE
          // clause requires recipe.isRemoved=0, so that column is never NULL here, and a
          // NomeRecipe is therefore always built.
          if (_cursor.isNull(_cursorIndexOfId)
            && _cursor.isNull(_cursorIndexOfTenantId)
            && _cursor.isNull(_cursorIndexOfPrintName)
            && _cursor.isNull(_cursorIndexOfDisplayName)
            && _cursor.isNull(_cursorIndexOfNutritionalPanelId)
            && _cursor.isNull(_cursorIndexOfNetWeightValue)
            && _cursor.isNull(_cursorIndexOfNetWeight)
            && _cursor.isNull(_cursorIndexOfNetWeightUom)
            && _cursor.isNull(_cursorIndexOfSecPrintName)
            && _cursor.isNull(_cursorIndexOfSecDisplayName)
            && _cursor.isNull(_cursorIndexOfDisplayMessage)
            && _cursor.isNull(_cursorIndexOfTypeId)
            && _cursor.isNull(_cursorIndexOfImageUrl)
            && _cursor.isNull(_cursorIndexOfMinSelection)
            && _cursor.isNull(_cursorIndexOfMaxSelection)
            && _cursor.isNull(_cursorIndexOfServingSize)
            && _cursor.isNull(_cursorIndexOfUom)
            && _cursor.isNull(_cursorIndexOfIncludeInRecipeComposition)
            && _cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpItemAssignment = null;
          } else {
            final String _tmpId;
            // id is read unchecked. Under the inner join, recipe.id equals a non-null association
            // recipeId, so it has a value.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpPrintName;
            if (_cursor.isNull(_cursorIndexOfPrintName)) {
              _tmpPrintName = null;
            } else {
              _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpNutritionalPanelId;
            if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
              _tmpNutritionalPanelId = null;
            } else {
              _tmpNutritionalPanelId = _cursor.getString(_cursorIndexOfNutritionalPanelId);
            }
            final String _tmpNetWeightValue;
            if (_cursor.isNull(_cursorIndexOfNetWeightValue)) {
              _tmpNetWeightValue = null;
            } else {
              _tmpNetWeightValue = _cursor.getString(_cursorIndexOfNetWeightValue);
            }
            final Float _tmpNetWeight;
            if (_cursor.isNull(_cursorIndexOfNetWeight)) {
              _tmpNetWeight = null;
            } else {
              _tmpNetWeight = _cursor.getFloat(_cursorIndexOfNetWeight);
            }
            final String _tmpNetWeightUom;
            if (_cursor.isNull(_cursorIndexOfNetWeightUom)) {
              _tmpNetWeightUom = null;
            } else {
              _tmpNetWeightUom = _cursor.getString(_cursorIndexOfNetWeightUom);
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
            final String _tmpDisplayMessage;
            if (_cursor.isNull(_cursorIndexOfDisplayMessage)) {
              _tmpDisplayMessage = null;
            } else {
              _tmpDisplayMessage = _cursor.getString(_cursorIndexOfDisplayMessage);
            }
            final Integer _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final Integer _tmpMinSelection;
            if (_cursor.isNull(_cursorIndexOfMinSelection)) {
              _tmpMinSelection = null;
            } else {
              _tmpMinSelection = _cursor.getInt(_cursorIndexOfMinSelection);
            }
            final Integer _tmpMaxSelection;
            if (_cursor.isNull(_cursorIndexOfMaxSelection)) {
              _tmpMaxSelection = null;
            } else {
              _tmpMaxSelection = _cursor.getInt(_cursorIndexOfMaxSelection);
            }
            final Float _tmpServingSize;
            if (_cursor.isNull(_cursorIndexOfServingSize)) {
              _tmpServingSize = null;
            } else {
              _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
            }
            final String _tmpUom;
            if (_cursor.isNull(_cursorIndexOfUom)) {
              _tmpUom = null;
            } else {
              _tmpUom = _cursor.getString(_cursorIndexOfUom);
            }
            final Boolean _tmpIncludeInRecipeComposition;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIncludeInRecipeComposition)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIncludeInRecipeComposition);
            }
            if (_tmp == null) {
              _tmpIncludeInRecipeComposition = null;
            } else {
              _tmpIncludeInRecipeComposition = _tmp != 0;
            }
            // Same 18-value constructor as findAll, with isRemoved applied by setter right after.
            _tmpItemAssignment = new NomeRecipe(_tmpId,_tmpTenantId,_tmpPrintName,_tmpDisplayName,_tmpNutritionalPanelId,_tmpNetWeightValue,_tmpNetWeight,_tmpNetWeightUom,_tmpSecPrintName,_tmpSecDisplayName,_tmpDisplayMessage,_tmpTypeId,_tmpImageUrl,_tmpMinSelection,_tmpMaxSelection,_tmpServingSize,_tmpUom,_tmpIncludeInRecipeComposition);
            final Boolean _tmpIsRemoved;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
            }
            _tmpIsRemoved = _tmp_1 == null ? null : _tmp_1 != 0;
            _tmpItemAssignment.setIsRemoved(_tmpIsRemoved);
          }
          final ScaleValues _tmpItemAssignedScaleValues;
          // ScaleValues is left null only when all seven columns are NULL. itemNetWeightUom comes
          // from recipe.netWeightUom, so a recipe with a unit produces a ScaleValues object even
          // when every scale column on the association is NULL.
          if (_cursor.isNull(_cursorIndexOfEnableForScale)
            && _cursor.isNull(_cursorIndexOfScalePricePerUoM)
            && _cursor.isNull(_cursorIndexOfScaleCurrencyKey)
            && _cursor.isNull(_cursorIndexOfScaleWeight)
            && _cursor.isNull(_cursorIndexOfScaleUoM)
            && _cursor.isNull(_cursorIndexOfScaleBarcode)
            && _cursor.isNull(_cursorIndexOfItemNetWeightUom)) {
            _tmpItemAssignedScaleValues = null;
          } else {
            final Boolean _tmpEnableForScale;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEnableForScale)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfEnableForScale);
            }
            // enableForScale uses the same 1/0/NULL encoding as the recipe flags.
            _tmpEnableForScale = _tmp_2 == null ? null : _tmp_2 != 0;
            final Double _tmpScalePricePerUoM;
            if (_cursor.isNull(_cursorIndexOfScalePricePerUoM)) {
              _tmpScalePricePerUoM = null;
            } else {
              // Scale price and weight are read as doubles, whereas the recipe's own weight fields
              // above are read as floats.
              _tmpScalePricePerUoM = _cursor.getDouble(_cursorIndexOfScalePricePerUoM);
            }
            final String _tmpScaleCurrencyKey;
            if (_cursor.isNull(_cursorIndexOfScaleCurrencyKey)) {
              _tmpScaleCurrencyKey = null;
            } else {
              _tmpScaleCurrencyKey = _cursor.getString(_cursorIndexOfScaleCurrencyKey);
            }
            final Double _tmpScaleWeight;
            if (_cursor.isNull(_cursorIndexOfScaleWeight)) {
              _tmpScaleWeight = null;
            } else {
              _tmpScaleWeight = _cursor.getDouble(_cursorIndexOfScaleWeight);
            }
            final String _tmpScaleUoM;
            if (_cursor.isNull(_cursorIndexOfScaleUoM)) {
              _tmpScaleUoM = null;
            } else {
              _tmpScaleUoM = _cursor.getString(_cursorIndexOfScaleUoM);
            }
            final String _tmpScaleBarcode;
            if (_cursor.isNull(_cursorIndexOfScaleBarcode)) {
              _tmpScaleBarcode = null;
            } else {
              _tmpScaleBarcode = _cursor.getString(_cursorIndexOfScaleBarcode);
            }
            final String _tmpNetWeightUom;
            if (_cursor.isNull(_cursorIndexOfItemNetWeightUom)) {
              _tmpNetWeightUom = null;
            } else {
              _tmpNetWeightUom = _cursor.getString(_cursorIndexOfItemNetWeightUom);
            }
            // The fourth argument is null because no column in this query supplies it.
            _tmpItemAssignedScaleValues = new ScaleValues(_tmpEnableForScale,_tmpScalePricePerUoM,_tmpScaleCurrencyKey,null,_tmpScaleWeight,_tmpScaleUoM,_tmpScaleBarcode,_tmpNetWeightUom);
          }
          // Combines the recipe, the association id, the association's own display and print
          // names, and its display order. The eighth argument is null because this query selects
          // nothing for it.
          _item = new ItemRecipeResult(_tmpItemAssignment,_tmpItemAssignedRecipeId,_tmpItemAssignedDisplayName,_tmpItemAssignedSecDisplayName,_tmpItemAssignedPrintName,_tmpItemAssignedSecPrintName,_tmpRecipeDisplayOrder,null,_tmpItemAssignedScaleValues);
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

  // Returns the live ingredients of one live recipe, each paired with the association's display
  // names, quantity, order and unit.
  @Override
  public List<RecipeIngredientResult> getRecipeIngredients(String recipeId) {
    // recipe.isRemoved, recipeIngredientAssoc.isRemoved and ingredient.isRemoved must all be 0. A
    // removed recipe therefore returns no ingredients, even if its associations are still live.
    final String _sql = "SELECT ingredient.*,recipeIngredientAssoc.displayName as ingredientDisplayName,recipeIngredientAssoc.secDisplayName as ingredientSecDisplayName, recipeIngredientAssoc.quantity AS ingredientAssocQuantity, recipeIngredientAssoc.displayOrder AS ingredientAssocOrder,recipeIngredientAssoc.uom AS ingredientAssocUom from NomeIngredient ingredient INNER JOIN NomeRecipeIngredientAssoc recipeIngredientAssoc ON recipeIngredientAssoc.ingredientId = ingredient.id INNER JOIN NomeRecipe recipe ON recipe.id= recipeIngredientAssoc.recipeId WHERE recipeIngredientAssoc.recipeId=?  AND recipe.id=? AND recipe.isRemoved = 0 AND recipeIngredientAssoc.isRemoved=0 AND ingredient.isRemoved=0";
    // Two placeholders take the same recipeId: one restricts the association and one restricts the
    // joined recipe.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recipeId);
    }
    // The second placeholder repeats the same null handling. A null recipeId binds NULL to both,
    // which matches nothing.
    _argIndex = 2;
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recipeId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // These names resolve to the ingredient table's columns. quantity, quantityUom and
        // displayOrder are the ingredient's own fields, while the association's values come in
        // under the ingredientAssoc aliases.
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
        // Association-level columns, read separately from the ingredient's columns and passed to
        // RecipeIngredientResult beside it.
        final int _cursorIndexOfIngredientDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientDisplayName");
        final int _cursorIndexOfIngredientSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientSecDisplayName");
        final int _cursorIndexOfIngredientAssocQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientAssocQuantity");
        final int _cursorIndexOfIngredientAssocOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientAssocOrder");
        final int _cursorIndexOfIngredientAssocUom = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientAssocUom");
        final List<RecipeIngredientResult> _result = new ArrayList<RecipeIngredientResult>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RecipeIngredientResult _item;
          final String _tmpIngredientDisplayName;
          if (_cursor.isNull(_cursorIndexOfIngredientDisplayName)) {
            _tmpIngredientDisplayName = null;
          } else {
            _tmpIngredientDisplayName = _cursor.getString(_cursorIndexOfIngredientDisplayName);
          }
          final String _tmpIngredientSecDisplayName;
          if (_cursor.isNull(_cursorIndexOfIngredientSecDisplayName)) {
            _tmpIngredientSecDisplayName = null;
          } else {
            _tmpIngredientSecDisplayName = _cursor.getString(_cursorIndexOfIngredientSecDisplayName);
          }
          // The association quantity is read as a Float and may be null when the association row
          // stores NULL.
          final Float _tmpIngredientAssocQuantity;
          if (_cursor.isNull(_cursorIndexOfIngredientAssocQuantity)) {
            _tmpIngredientAssocQuantity = null;
          } else {
            _tmpIngredientAssocQuantity = _cursor.getFloat(_cursorIndexOfIngredientAssocQuantity);
          }
          final Integer _tmpIngredientAssocOrder;
          if (_cursor.isNull(_cursorIndexOfIngredientAssocOrder)) {
            _tmpIngredientAssocOrder = null;
          } else {
            _tmpIngredientAssocOrder = _cursor.getInt(_cursorIndexOfIngredientAssocOrder);
          }
          final String _tmpIngredientAssocUom;
          if (_cursor.isNull(_cursorIndexOfIngredientAssocUom)) {
            _tmpIngredientAssocUom = null;
          } else {
            _tmpIngredientAssocUom = _cursor.getString(_cursorIndexOfIngredientAssocUom);
          }
          final NomeIngredient _tmpIngredient;
          // The ingredient is set to null only when all 22 ingredient columns are NULL. The WHERE
          // clause requires ingredient.isRemoved=0, so a NomeIngredient is always built here.
          if (_cursor.isNull(_cursorIndexOfId)
            && _cursor.isNull(_cursorIndexOfTenantId)
            && _cursor.isNull(_cursorIndexOfNutritionalPanelId)
            && _cursor.isNull(_cursorIndexOfPrintName)
            && _cursor.isNull(_cursorIndexOfItemCode)
            && _cursor.isNull(_cursorIndexOfDisplayName)
            && _cursor.isNull(_cursorIndexOfShelfLifeHours)
            && _cursor.isNull(_cursorIndexOfNetWeightUom)
            && _cursor.isNull(_cursorIndexOfNetWeightValue)
            && _cursor.isNull(_cursorIndexOfImageUrl)
            && _cursor.isNull(_cursorIndexOfQuantity)
            && _cursor.isNull(_cursorIndexOfQuantityUom)
            && _cursor.isNull(_cursorIndexOfDisplayOrder)
            && _cursor.isNull(_cursorIndexOfSecPrintName)
            && _cursor.isNull(_cursorIndexOfSecDisplayName)
            && _cursor.isNull(_cursorIndexOfKillShelfLifeHours)
            && _cursor.isNull(_cursorIndexOfIsPrintable)
            && _cursor.isNull(_cursorIndexOfDefrostShelfLifeHours)
            && _cursor.isNull(_cursorIndexOfThawedShelfLifeHours)
            && _cursor.isNull(_cursorIndexOfHeatedShelfLifeHours)
            && _cursor.isNull(_cursorIndexOfCustomShelfLifeHours)
            && _cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIngredient = null;
          } else {
            final String _tmpId;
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
            // All shelf-life hour columns, including kill, defrost, thawed, heated and custom, are
            // read as nullable Floats.
            final Float _tmpShelfLifeHours;
            if (_cursor.isNull(_cursorIndexOfShelfLifeHours)) {
              _tmpShelfLifeHours = null;
            } else {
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
            // isPrintable decodes like the other flags: NULL gives null, 0 gives false, and any
            // other value gives true.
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
            // The ingredient constructor takes 21 values. isRemoved is again applied with the
            // setter afterwards.
            _tmpIngredient = new NomeIngredient(_tmpId,_tmpTenantId,_tmpNutritionalPanelId,_tmpPrintName,_tmpItemCode,_tmpDisplayName,_tmpShelfLifeHours,_tmpNetWeightUom,_tmpNetWeightValue,_tmpImageUrl,_tmpQuantity,_tmpQuantityUom,_tmpDisplayOrder,_tmpSecPrintName,_tmpSecDisplayName,_tmpKillShelfLifeHours,_tmpIsPrintable,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpCustomShelfLifeHours);
            final Boolean _tmpIsRemoved;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
            }
            _tmpIsRemoved = _tmp_1 == null ? null : _tmp_1 != 0;
            _tmpIngredient.setIsRemoved(_tmpIsRemoved);
          }
          // The sixth argument is null because this query does not supply it.
          _item = new RecipeIngredientResult(_tmpIngredient,_tmpIngredientDisplayName,_tmpIngredientSecDisplayName,_tmpIngredientAssocQuantity,_tmpIngredientAssocOrder,null,_tmpIngredientAssocUom);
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

  // Returns the live recipes assigned directly to recipeId, one level deep only, each with the
  // association's names, factor, factor unit and display order. getAllAssignedRecipes is the
  // method that follows the chain further.
  @Override
  public List<RecipeRecipeResult> getRecipeRecipe(String recipeId) {
    // The unqualified recipeId resolves to recipeAssoc.recipeId, since NomeRecipe has no such
    // column. The join is on assignedRecipeId, so the returned rows are the children. For example,
    // with A→B and B→C, calling with A returns B only.
    final String _sql = "SELECT recipe.*,recipeAssoc.displayName as recipeDisplayName,recipeAssoc.secDisplayName as recipeSecDisplayName, recipeAssoc.factor AS recipeAssocFactor, recipeAssoc.factorUom AS recipeAssocFactorUom, recipeAssoc.displayOrder AS recipeDisplayOrder FROM NomeRecipe recipe INNER JOIN NomeRecipeRecipeAssoc recipeAssoc ON recipe.id = recipeAssoc.assignedRecipeId  WHERE recipeId=? AND recipe.isRemoved =0 AND recipeAssoc.isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null recipeId binds NULL, which matches no association, so the result is an empty list.
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recipeId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // "id" and the other plain names resolve to the child recipe's columns. The association's
        // columns are read through their recipe-prefixed aliases.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionalPanelId");
        final int _cursorIndexOfNetWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightValue");
        final int _cursorIndexOfNetWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeight");
        final int _cursorIndexOfNetWeightUom = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightUom");
        final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
        final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
        final int _cursorIndexOfDisplayMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "displayMessage");
        final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfMinSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "minSelection");
        final int _cursorIndexOfMaxSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSelection");
        final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "servingSize");
        final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
        final int _cursorIndexOfIncludeInRecipeComposition = CursorUtil.getColumnIndexOrThrow(_cursor, "includeInRecipeComposition");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfRecipeDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeDisplayName");
        final int _cursorIndexOfRecipeSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeSecDisplayName");
        final int _cursorIndexOfRecipeAssocFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeAssocFactor");
        final int _cursorIndexOfRecipeAssocFactorUom = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeAssocFactorUom");
        final int _cursorIndexOfRecipeDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeDisplayOrder");
        final List<RecipeRecipeResult> _result = new ArrayList<RecipeRecipeResult>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RecipeRecipeResult _item;
          final String _tmpRecipeDisplayName;
          if (_cursor.isNull(_cursorIndexOfRecipeDisplayName)) {
            _tmpRecipeDisplayName = null;
          } else {
            _tmpRecipeDisplayName = _cursor.getString(_cursorIndexOfRecipeDisplayName);
          }
          final String _tmpRecipeSecDisplayName;
          if (_cursor.isNull(_cursorIndexOfRecipeSecDisplayName)) {
            _tmpRecipeSecDisplayName = null;
          } else {
            _tmpRecipeSecDisplayName = _cursor.getString(_cursorIndexOfRecipeSecDisplayName);
          }
          // The factor is read as a Float, and its unit separately as a String. Either may be
          // null.
          final Float _tmpRecipeAssocFactor;
          if (_cursor.isNull(_cursorIndexOfRecipeAssocFactor)) {
            _tmpRecipeAssocFactor = null;
          } else {
            _tmpRecipeAssocFactor = _cursor.getFloat(_cursorIndexOfRecipeAssocFactor);
          }
          final String _tmpRecipeAssocFactorUom;
          if (_cursor.isNull(_cursorIndexOfRecipeAssocFactorUom)) {
            _tmpRecipeAssocFactorUom = null;
          } else {
            _tmpRecipeAssocFactorUom = _cursor.getString(_cursorIndexOfRecipeAssocFactorUom);
          }
          final Integer _tmpRecipeDisplayOrder;
          if (_cursor.isNull(_cursorIndexOfRecipeDisplayOrder)) {
            _tmpRecipeDisplayOrder = null;
          } else {
            _tmpRecipeDisplayOrder = _cursor.getInt(_cursorIndexOfRecipeDisplayOrder);
          }
          final NomeRecipe _tmpRecipe;
          // The recipe object is set to null only when every recipe column is NULL. Since
          // recipe.isRemoved =0 is required, the child recipe is always built.
          if (_cursor.isNull(_cursorIndexOfId)
            && _cursor.isNull(_cursorIndexOfTenantId)
            && _cursor.isNull(_cursorIndexOfPrintName)
            && _cursor.isNull(_cursorIndexOfDisplayName)
            && _cursor.isNull(_cursorIndexOfNutritionalPanelId)
            && _cursor.isNull(_cursorIndexOfNetWeightValue)
            && _cursor.isNull(_cursorIndexOfNetWeight)
            && _cursor.isNull(_cursorIndexOfNetWeightUom)
            && _cursor.isNull(_cursorIndexOfSecPrintName)
            && _cursor.isNull(_cursorIndexOfSecDisplayName)
            && _cursor.isNull(_cursorIndexOfDisplayMessage)
            && _cursor.isNull(_cursorIndexOfTypeId)
            && _cursor.isNull(_cursorIndexOfImageUrl)
            && _cursor.isNull(_cursorIndexOfMinSelection)
            && _cursor.isNull(_cursorIndexOfMaxSelection)
            && _cursor.isNull(_cursorIndexOfServingSize)
            && _cursor.isNull(_cursorIndexOfUom)
            && _cursor.isNull(_cursorIndexOfIncludeInRecipeComposition)
            && _cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpRecipe = null;
          } else {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpPrintName;
            if (_cursor.isNull(_cursorIndexOfPrintName)) {
              _tmpPrintName = null;
            } else {
              _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpNutritionalPanelId;
            if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
              _tmpNutritionalPanelId = null;
            } else {
              _tmpNutritionalPanelId = _cursor.getString(_cursorIndexOfNutritionalPanelId);
            }
            final String _tmpNetWeightValue;
            if (_cursor.isNull(_cursorIndexOfNetWeightValue)) {
              _tmpNetWeightValue = null;
            } else {
              _tmpNetWeightValue = _cursor.getString(_cursorIndexOfNetWeightValue);
            }
            final Float _tmpNetWeight;
            if (_cursor.isNull(_cursorIndexOfNetWeight)) {
              _tmpNetWeight = null;
            } else {
              _tmpNetWeight = _cursor.getFloat(_cursorIndexOfNetWeight);
            }
            final String _tmpNetWeightUom;
            if (_cursor.isNull(_cursorIndexOfNetWeightUom)) {
              _tmpNetWeightUom = null;
            } else {
              _tmpNetWeightUom = _cursor.getString(_cursorIndexOfNetWeightUom);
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
            final String _tmpDisplayMessage;
            if (_cursor.isNull(_cursorIndexOfDisplayMessage)) {
              _tmpDisplayMessage = null;
            } else {
              _tmpDisplayMessage = _cursor.getString(_cursorIndexOfDisplayMessage);
            }
            final Integer _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final Integer _tmpMinSelection;
            if (_cursor.isNull(_cursorIndexOfMinSelection)) {
              _tmpMinSelection = null;
            } else {
              _tmpMinSelection = _cursor.getInt(_cursorIndexOfMinSelection);
            }
            final Integer _tmpMaxSelection;
            if (_cursor.isNull(_cursorIndexOfMaxSelection)) {
              _tmpMaxSelection = null;
            } else {
              _tmpMaxSelection = _cursor.getInt(_cursorIndexOfMaxSelection);
            }
            final Float _tmpServingSize;
            if (_cursor.isNull(_cursorIndexOfServingSize)) {
              _tmpServingSize = null;
            } else {
              _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
            }
            final String _tmpUom;
            if (_cursor.isNull(_cursorIndexOfUom)) {
              _tmpUom = null;
            } else {
              _tmpUom = _cursor.getString(_cursorIndexOfUom);
            }
            final Boolean _tmpIncludeInRecipeComposition;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIncludeInRecipeComposition)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIncludeInRecipeComposition);
            }
            if (_tmp == null) {
              _tmpIncludeInRecipeComposition = null;
            } else {
              _tmpIncludeInRecipeComposition = _tmp != 0;
            }
            _tmpRecipe = new NomeRecipe(_tmpId,_tmpTenantId,_tmpPrintName,_tmpDisplayName,_tmpNutritionalPanelId,_tmpNetWeightValue,_tmpNetWeight,_tmpNetWeightUom,_tmpSecPrintName,_tmpSecDisplayName,_tmpDisplayMessage,_tmpTypeId,_tmpImageUrl,_tmpMinSelection,_tmpMaxSelection,_tmpServingSize,_tmpUom,_tmpIncludeInRecipeComposition);
            final Boolean _tmpIsRemoved;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
            }
            _tmpIsRemoved = _tmp_1 == null ? null : _tmp_1 != 0;
            _tmpRecipe.setIsRemoved(_tmpIsRemoved);
          }
          // The sixth argument is null because this query does not supply it.
          _item = new RecipeRecipeResult(_tmpRecipe,_tmpRecipeDisplayName,_tmpRecipeSecDisplayName,_tmpRecipeAssocFactor,_tmpRecipeAssocFactorUom,null,_tmpRecipeDisplayOrder);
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

  // Lists the ids of rows whose isRemoved is exactly 1. Rows with NULL are not included, and
  // neither are rows with any other non-zero value, even though the readers above decode those as
  // true.
  @Override
  public List<String> getRemovedItems() {
    final String _sql = "Select id FROM NomeRecipe WHERE isRemoved=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item;
          // Column 0 is the only selected column.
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

  // Inserts the whole list with the REPLACE adapter inside one transaction. If any row throws, the
  // transaction is not marked successful, so none of the list is kept. An empty list inserts
  // nothing.
  @Override
  public void insertAll(List<? extends NomeRecipe> nomeRecipes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cast turns the wildcard list into Iterable<NomeRecipe> so it can be passed to the
      // adapter. The adapter only reads elements, so a list of any NomeRecipe subtype works.
      __insertionAdapterOfNomeRecipe.insert((Iterable<NomeRecipe>)nomeRecipes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id matches nomeRecipe.getId(). A missing row leaves the table unchanged
  // without error.
  @Override
  public void delete(NomeRecipe nomeRecipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNomeRecipe.handle(nomeRecipe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the row with the entity's id. If no such row exists, nothing is
  // written, and insert must be used instead.
  @Override
  public void update(NomeRecipe nomeRecipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeRecipe.handle(nomeRecipe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity insert with REPLACE semantics, the same as insertAll. Java overload resolution
  // picks this method over the varargs one for a single argument, so insert(r) replaces a
  // conflicting row.
  @Override
  public void insert(NomeRecipe e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeRecipe.insert(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert with ABORT semantics. For example, insert(r1, r2) where r2 conflicts with a
  // stored row throws, and because the transaction is never marked successful, r1 is rolled back
  // too. A single argument goes to the REPLACE overload instead.
  @Override
  public void insert(NomeRecipe... nomeRecipes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeRecipe_1.insert(nomeRecipes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
