/*
 * Stores and reads batch detail rows in the NomeBatchDetails table through Room, and also reads
 * the NomeItem and NomeLabelTemplate rows those details refer to. Four statement adapters are
 * built once in the constructor and turn an entity into bound SQL parameters: insert that aborts
 * on a clash, insert that replaces, update by id, and delete by id. Each write method runs one
 * adapter inside its own transaction, so an exception leaves none of that call's changes behind.
 * Each read method binds its arguments to a pooled query, maps every cursor row column by column
 * into an entity, and closes the cursor and releases the query in a finally block. Boolean fields
 * travel as 1, 0 or NULL, and a label template's rfidSettings is kept as text and rebuilt by the
 * converter held in a field.
 */
package com.bridabex.goops.nome.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.goops.database.kiosk.NomeItem;
import com.bridabex.goops.database.kiosk.NomeLabelTemplate;
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity;
import com.bridabex.goops.typeconverters.RfidSettingsConverter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract BatchDetailsDao over one RoomDatabase. Every method here is a blocking
 * call that runs on the calling thread and returns only when its statement or query has finished.
 * No method keeps a cursor or a transaction open after it returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BatchDetailsDao_Impl extends BatchDetailsDao {
  // Database that all adapters and queries run against. The write methods begin, commit and end
  // their own transactions on it, so callers do not wrap them in one to get atomic behaviour for a
  // single call.
  private final RoomDatabase __db;

  // Used only by the varargs insert. It is INSERT OR ABORT, so a row that clashes with a unique or
  // primary key makes the statement throw instead of overwriting the stored row.
  private final EntityInsertionAdapter<NomeBatchDetailsEntity> __insertionAdapterOfNomeBatchDetailsEntity;
  // Used by the single-entity insert and by insertAll. It is INSERT OR REPLACE, so a clashing
  // stored row is deleted and the new row is written in its place. This makes those two calls
  // behave as upserts, unlike the varargs insert.
  private final EntityInsertionAdapter<NomeBatchDetailsEntity> __insertionAdapterOfNomeBatchDetailsEntity_1;
  // Used by update and updateAll. It matches rows by id and rewrites all 21 columns from the
  // entity. When no stored row has that id it changes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<NomeBatchDetailsEntity> __updateAdapterOfNomeBatchDetailsEntity;
  // Used by delete. Only the entity's id is bound, so every other field of the entity passed in is
  // ignored when choosing the row to remove.
  private final EntityDeletionOrUpdateAdapter<NomeBatchDetailsEntity> __deletionAdapterOfNomeBatchDetailsEntity;
  // One converter instance is shared by every getLabelTemplates call. It rebuilds the rfidSettings
  // text column into the object that the NomeLabelTemplate constructor expects.
  private final RfidSettingsConverter __rfidSettingsConverter = new RfidSettingsConverter();

  public BatchDetailsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The column list in this query and the 1-based indexes in bind must stay aligned: index 1 is
    // id, 5 is printQuantity and 21 is containsEmployeeInfo. Adding a column means extending the
    // column list, the VALUES placeholders and bind together, and doing the same in the replace
    // and update adapters, which repeat the same bindings.
    this.__insertionAdapterOfNomeBatchDetailsEntity = new EntityInsertionAdapter<NomeBatchDetailsEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeBatchDetails` (`id`,`batchId`,`itemId`,`variantParentId`,`printQuantity`,`isRemoved`,`itemRecipeSizeAssocId`,`displayOrder`,`primaryName`,`secondaryName`,`isIngredient`,`recipeName`,`secondaryRecipeName`,`displayName`,`textColor`,`labelSize`,`hasMultipleRecipe`,`hasMultipleRecipeSize`,`hasMultipleLabelSizes`,`containsFillAtPrintTime`,`containsEmployeeInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds every field of one entity to the statement before each execution. Each nullable
      // field is tested first and bound as SQL NULL when absent, because bindString and bindLong
      // both need a value to bind.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeBatchDetailsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getBatchId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBatchId());
        }
        if (entity.getItemId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getItemId());
        }
        if (entity.getVariantParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVariantParentId());
        }
        // printQuantity is an Integer that is widened to long for bindLong. The read path turns it
        // back into an Integer with getInt, and a NULL stays null in both directions rather than
        // becoming zero.
        if (entity.getPrintQuantity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPrintQuantity());
        }
        // Nullable Booleans are stored as integers: true becomes 1, false becomes 0, and a null
        // Boolean stays NULL. This keeps all three states across a write and a later read, which
        // maps 0 to false and any nonzero value to true.
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_isRemoved);
        }
        if (entity.getItemRecipeSizeAssocId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getItemRecipeSizeAssocId());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDisplayOrder());
        }
        if (entity.getPrimaryName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPrimaryName());
        }
        if (entity.getSecondaryName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSecondaryName());
        }
        final Integer _tmp_isIngredient = entity.isIngredient() == null ? null : (entity.isIngredient() ? 1 : 0);
        if (_tmp_isIngredient == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_isIngredient);
        }
        if (entity.getRecipeName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getRecipeName());
        }
        if (entity.getSecondaryRecipeName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSecondaryRecipeName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDisplayName());
        }
        // textColor is stored as an integer column and bound with bindLong, unlike labelSize just
        // below, which is stored and bound as text.
        if (entity.getTextColor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getTextColor());
        }
        if (entity.getLabelSize() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLabelSize());
        }
        final Integer _tmp_hasMultipleRecipe = entity.getHasMultipleRecipe() == null ? null : (entity.getHasMultipleRecipe() ? 1 : 0);
        if (_tmp_hasMultipleRecipe == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_hasMultipleRecipe);
        }
        final Integer _tmp_hasMultipleRecipeSize = entity.getHasMultipleRecipeSize() == null ? null : (entity.getHasMultipleRecipeSize() ? 1 : 0);
        if (_tmp_hasMultipleRecipeSize == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_hasMultipleRecipeSize);
        }
        final Integer _tmp_hasMultipleLabelSizes = entity.getHasMultipleLabelSizes() == null ? null : (entity.getHasMultipleLabelSizes() ? 1 : 0);
        if (_tmp_hasMultipleLabelSizes == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_hasMultipleLabelSizes);
        }
        final Integer _tmp_containsFillAtPrintTime = entity.getContainsFillAtPrintTime() == null ? null : (entity.getContainsFillAtPrintTime() ? 1 : 0);
        if (_tmp_containsFillAtPrintTime == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_containsFillAtPrintTime);
        }
        final Integer _tmp_containsEmployeeInfo = entity.getContainsEmployeeInfo() == null ? null : (entity.getContainsEmployeeInfo() ? 1 : 0);
        if (_tmp_containsEmployeeInfo == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_containsEmployeeInfo);
        }
      }
    };
    // Same 21 columns and the same bindings as the abort adapter above; only the conflict clause
    // in the query differs. A change to one of these bind methods must be copied into the other
    // two that list these columns, or the adapters will store different data.
    this.__insertionAdapterOfNomeBatchDetailsEntity_1 = new EntityInsertionAdapter<NomeBatchDetailsEntity>(__db) {
      @Override
      protected String createQuery() {
        // With REPLACE, inserting an entity with id "a" while a row with id "a" already exists
        // first removes the old row and then writes the new one. Every column of the result is
        // taken from the new entity, including NULLs for fields it leaves empty.
        return "INSERT OR REPLACE INTO `NomeBatchDetails` (`id`,`batchId`,`itemId`,`variantParentId`,`printQuantity`,`isRemoved`,`itemRecipeSizeAssocId`,`displayOrder`,`primaryName`,`secondaryName`,`isIngredient`,`recipeName`,`secondaryRecipeName`,`displayName`,`textColor`,`labelSize`,`hasMultipleRecipe`,`hasMultipleRecipeSize`,`hasMultipleLabelSizes`,`containsFillAtPrintTime`,`containsEmployeeInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeBatchDetailsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getBatchId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBatchId());
        }
        if (entity.getItemId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getItemId());
        }
        if (entity.getVariantParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVariantParentId());
        }
        if (entity.getPrintQuantity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPrintQuantity());
        }
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_isRemoved);
        }
        if (entity.getItemRecipeSizeAssocId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getItemRecipeSizeAssocId());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDisplayOrder());
        }
        if (entity.getPrimaryName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPrimaryName());
        }
        if (entity.getSecondaryName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSecondaryName());
        }
        final Integer _tmp_isIngredient = entity.isIngredient() == null ? null : (entity.isIngredient() ? 1 : 0);
        if (_tmp_isIngredient == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_isIngredient);
        }
        if (entity.getRecipeName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getRecipeName());
        }
        if (entity.getSecondaryRecipeName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSecondaryRecipeName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDisplayName());
        }
        if (entity.getTextColor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getTextColor());
        }
        if (entity.getLabelSize() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLabelSize());
        }
        final Integer _tmp_hasMultipleRecipe = entity.getHasMultipleRecipe() == null ? null : (entity.getHasMultipleRecipe() ? 1 : 0);
        if (_tmp_hasMultipleRecipe == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_hasMultipleRecipe);
        }
        final Integer _tmp_hasMultipleRecipeSize = entity.getHasMultipleRecipeSize() == null ? null : (entity.getHasMultipleRecipeSize() ? 1 : 0);
        if (_tmp_hasMultipleRecipeSize == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_hasMultipleRecipeSize);
        }
        final Integer _tmp_hasMultipleLabelSizes = entity.getHasMultipleLabelSizes() == null ? null : (entity.getHasMultipleLabelSizes() ? 1 : 0);
        if (_tmp_hasMultipleLabelSizes == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_hasMultipleLabelSizes);
        }
        final Integer _tmp_containsFillAtPrintTime = entity.getContainsFillAtPrintTime() == null ? null : (entity.getContainsFillAtPrintTime() ? 1 : 0);
        if (_tmp_containsFillAtPrintTime == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_containsFillAtPrintTime);
        }
        final Integer _tmp_containsEmployeeInfo = entity.getContainsEmployeeInfo() == null ? null : (entity.getContainsEmployeeInfo() ? 1 : 0);
        if (_tmp_containsEmployeeInfo == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_containsEmployeeInfo);
        }
      }
    };
    // Binds 22 parameters in total. Indexes 1 to 21 are the new values in the SET clause and index
    // 22 is the id in the WHERE clause. Both id bindings come from the same getter, so id is set
    // to its own value and never changes through this path.
    this.__updateAdapterOfNomeBatchDetailsEntity = new EntityDeletionOrUpdateAdapter<NomeBatchDetailsEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT: if the new values break a uniqueness constraint the statement throws.
        // The update methods then leave their transaction without marking it successful, so that
        // call's earlier changes are rolled back.
        return "UPDATE OR ABORT `NomeBatchDetails` SET `id` = ?,`batchId` = ?,`itemId` = ?,`variantParentId` = ?,`printQuantity` = ?,`isRemoved` = ?,`itemRecipeSizeAssocId` = ?,`displayOrder` = ?,`primaryName` = ?,`secondaryName` = ?,`isIngredient` = ?,`recipeName` = ?,`secondaryRecipeName` = ?,`displayName` = ?,`textColor` = ?,`labelSize` = ?,`hasMultipleRecipe` = ?,`hasMultipleRecipeSize` = ?,`hasMultipleLabelSizes` = ?,`containsFillAtPrintTime` = ?,`containsEmployeeInfo` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeBatchDetailsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getBatchId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBatchId());
        }
        if (entity.getItemId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getItemId());
        }
        if (entity.getVariantParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVariantParentId());
        }
        if (entity.getPrintQuantity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPrintQuantity());
        }
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_isRemoved);
        }
        if (entity.getItemRecipeSizeAssocId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getItemRecipeSizeAssocId());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDisplayOrder());
        }
        if (entity.getPrimaryName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPrimaryName());
        }
        if (entity.getSecondaryName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSecondaryName());
        }
        final Integer _tmp_isIngredient = entity.isIngredient() == null ? null : (entity.isIngredient() ? 1 : 0);
        if (_tmp_isIngredient == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_isIngredient);
        }
        if (entity.getRecipeName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getRecipeName());
        }
        if (entity.getSecondaryRecipeName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSecondaryRecipeName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDisplayName());
        }
        if (entity.getTextColor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getTextColor());
        }
        if (entity.getLabelSize() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLabelSize());
        }
        final Integer _tmp_hasMultipleRecipe = entity.getHasMultipleRecipe() == null ? null : (entity.getHasMultipleRecipe() ? 1 : 0);
        if (_tmp_hasMultipleRecipe == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_hasMultipleRecipe);
        }
        final Integer _tmp_hasMultipleRecipeSize = entity.getHasMultipleRecipeSize() == null ? null : (entity.getHasMultipleRecipeSize() ? 1 : 0);
        if (_tmp_hasMultipleRecipeSize == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_hasMultipleRecipeSize);
        }
        final Integer _tmp_hasMultipleLabelSizes = entity.getHasMultipleLabelSizes() == null ? null : (entity.getHasMultipleLabelSizes() ? 1 : 0);
        if (_tmp_hasMultipleLabelSizes == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_hasMultipleLabelSizes);
        }
        final Integer _tmp_containsFillAtPrintTime = entity.getContainsFillAtPrintTime() == null ? null : (entity.getContainsFillAtPrintTime() ? 1 : 0);
        if (_tmp_containsFillAtPrintTime == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_containsFillAtPrintTime);
        }
        final Integer _tmp_containsEmployeeInfo = entity.getContainsEmployeeInfo() == null ? null : (entity.getContainsEmployeeInfo() ? 1 : 0);
        if (_tmp_containsEmployeeInfo == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_containsEmployeeInfo);
        }
        // The WHERE id receives the same value as SET id. An entity with a null id binds NULL
        // here, and id = NULL is never true in SQL, so such an update matches no row and changes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getId());
        }
      }
    };
    // Removes the row whose id equals the entity's id. Deleting an entity that has no stored row
    // is a no-op, and a null id binds NULL, which matches nothing.
    this.__deletionAdapterOfNomeBatchDetailsEntity = new EntityDeletionOrUpdateAdapter<NomeBatchDetailsEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeBatchDetails` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeBatchDetailsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  // Returns the non-removed detail rows of one batch in whatever order SQLite yields them, because
  // the query has no ORDER BY. A caller that needs rows in displayOrder must sort the list itself.
  @Override
  public List<NomeBatchDetailsEntity> getBatchDetails(final String batchId) {
    // isRemoved = 0 keeps only rows stored with false. A row whose isRemoved is NULL fails the
    // comparison and is left out, just like a removed row. A null batchId binds NULL, and batchId
    // = NULL is never true, so that call returns an empty list.
    final String _sql = "SELECT * FROM NomeBatchDetails WHERE batchId = ? AND isRemoved = 0";
    final int _argCount = 1;
    // Takes a query object from Room's pool, sized for one argument. It is handed back by release
    // in the finally block below, so the pool can reuse it for later queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (batchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, batchId);
    }
    _argIndex++;
    // These reads block the calling thread, and this check makes the call throw early if it is
    // made from inside a suspending Room transaction instead of running there.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal, so once started it runs to completion. The
    // cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If a column is missing the
      // lookup throws at once instead of letting fields be read from the wrong columns, so
      // renaming a column in the table must be matched here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfPrintQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "printQuantity");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfItemRecipeSizeAssocId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemRecipeSizeAssocId");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfPrimaryName = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryName");
      final int _cursorIndexOfSecondaryName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryName");
      final int _cursorIndexOfIsIngredient = CursorUtil.getColumnIndexOrThrow(_cursor, "isIngredient");
      final int _cursorIndexOfRecipeName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeName");
      final int _cursorIndexOfSecondaryRecipeName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryRecipeName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfLabelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "labelSize");
      final int _cursorIndexOfHasMultipleRecipe = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMultipleRecipe");
      final int _cursorIndexOfHasMultipleRecipeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMultipleRecipeSize");
      final int _cursorIndexOfHasMultipleLabelSizes = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMultipleLabelSizes");
      final int _cursorIndexOfContainsFillAtPrintTime = CursorUtil.getColumnIndexOrThrow(_cursor, "containsFillAtPrintTime");
      final int _cursorIndexOfContainsEmployeeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "containsEmployeeInfo");
      // The list is presized to the cursor's row count. When no row matches, the method returns an
      // empty list, never null.
      final List<NomeBatchDetailsEntity> _result = new ArrayList<NomeBatchDetailsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeBatchDetailsEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpBatchId;
        if (_cursor.isNull(_cursorIndexOfBatchId)) {
          _tmpBatchId = null;
        } else {
          _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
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
        final Integer _tmpPrintQuantity;
        if (_cursor.isNull(_cursorIndexOfPrintQuantity)) {
          _tmpPrintQuantity = null;
        } else {
          _tmpPrintQuantity = _cursor.getInt(_cursorIndexOfPrintQuantity);
        }
        // Boolean columns are read first as a nullable Integer: NULL stays null, 0 becomes false,
        // and any other stored value, such as 1 or 2, becomes true.
        final Integer _tmpIsRemoved_int;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmpIsRemoved_int = null;
        } else {
          _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        // Because the query keeps only rows with isRemoved = 0, this value is false for every row
        // this method returns.
        final Boolean _tmpIsRemoved = _tmpIsRemoved_int == null ? null : _tmpIsRemoved_int != 0;
        final String _tmpItemRecipeSizeAssocId;
        if (_cursor.isNull(_cursorIndexOfItemRecipeSizeAssocId)) {
          _tmpItemRecipeSizeAssocId = null;
        } else {
          _tmpItemRecipeSizeAssocId = _cursor.getString(_cursorIndexOfItemRecipeSizeAssocId);
        }
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        }
        final String _tmpPrimaryName;
        if (_cursor.isNull(_cursorIndexOfPrimaryName)) {
          _tmpPrimaryName = null;
        } else {
          _tmpPrimaryName = _cursor.getString(_cursorIndexOfPrimaryName);
        }
        final String _tmpSecondaryName;
        if (_cursor.isNull(_cursorIndexOfSecondaryName)) {
          _tmpSecondaryName = null;
        } else {
          _tmpSecondaryName = _cursor.getString(_cursorIndexOfSecondaryName);
        }
        final Integer _tmpIsIngredient_int;
        if (_cursor.isNull(_cursorIndexOfIsIngredient)) {
          _tmpIsIngredient_int = null;
        } else {
          _tmpIsIngredient_int = _cursor.getInt(_cursorIndexOfIsIngredient);
        }
        final Boolean _tmpIsIngredient = _tmpIsIngredient_int == null ? null : _tmpIsIngredient_int != 0;
        final String _tmpRecipeName;
        if (_cursor.isNull(_cursorIndexOfRecipeName)) {
          _tmpRecipeName = null;
        } else {
          _tmpRecipeName = _cursor.getString(_cursorIndexOfRecipeName);
        }
        final String _tmpSecondaryRecipeName;
        if (_cursor.isNull(_cursorIndexOfSecondaryRecipeName)) {
          _tmpSecondaryRecipeName = null;
        } else {
          _tmpSecondaryRecipeName = _cursor.getString(_cursorIndexOfSecondaryRecipeName);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final Integer _tmpTextColor;
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _tmpTextColor = null;
        } else {
          _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
        }
        final String _tmpLabelSize;
        if (_cursor.isNull(_cursorIndexOfLabelSize)) {
          _tmpLabelSize = null;
        } else {
          _tmpLabelSize = _cursor.getString(_cursorIndexOfLabelSize);
        }
        final Integer _tmpHasMultipleRecipe_int;
        if (_cursor.isNull(_cursorIndexOfHasMultipleRecipe)) {
          _tmpHasMultipleRecipe_int = null;
        } else {
          _tmpHasMultipleRecipe_int = _cursor.getInt(_cursorIndexOfHasMultipleRecipe);
        }
        final Boolean _tmpHasMultipleRecipe = _tmpHasMultipleRecipe_int == null ? null : _tmpHasMultipleRecipe_int != 0;
        final Integer _tmpHasMultipleRecipeSize_int;
        if (_cursor.isNull(_cursorIndexOfHasMultipleRecipeSize)) {
          _tmpHasMultipleRecipeSize_int = null;
        } else {
          _tmpHasMultipleRecipeSize_int = _cursor.getInt(_cursorIndexOfHasMultipleRecipeSize);
        }
        final Boolean _tmpHasMultipleRecipeSize = _tmpHasMultipleRecipeSize_int == null ? null : _tmpHasMultipleRecipeSize_int != 0;
        final Integer _tmpHasMultipleLabelSizes_int;
        if (_cursor.isNull(_cursorIndexOfHasMultipleLabelSizes)) {
          _tmpHasMultipleLabelSizes_int = null;
        } else {
          _tmpHasMultipleLabelSizes_int = _cursor.getInt(_cursorIndexOfHasMultipleLabelSizes);
        }
        final Boolean _tmpHasMultipleLabelSizes = _tmpHasMultipleLabelSizes_int == null ? null : _tmpHasMultipleLabelSizes_int != 0;
        final Integer _tmpContainsFillAtPrintTime_int;
        if (_cursor.isNull(_cursorIndexOfContainsFillAtPrintTime)) {
          _tmpContainsFillAtPrintTime_int = null;
        } else {
          _tmpContainsFillAtPrintTime_int = _cursor.getInt(_cursorIndexOfContainsFillAtPrintTime);
        }
        final Boolean _tmpContainsFillAtPrintTime = _tmpContainsFillAtPrintTime_int == null ? null : _tmpContainsFillAtPrintTime_int != 0;
        final Integer _tmpContainsEmployeeInfo_int;
        if (_cursor.isNull(_cursorIndexOfContainsEmployeeInfo)) {
          _tmpContainsEmployeeInfo_int = null;
        } else {
          _tmpContainsEmployeeInfo_int = _cursor.getInt(_cursorIndexOfContainsEmployeeInfo);
        }
        final Boolean _tmpContainsEmployeeInfo = _tmpContainsEmployeeInfo_int == null ? null : _tmpContainsEmployeeInfo_int != 0;
        // The constructor takes only the first eight columns, id through displayOrder. The other
        // thirteen are applied through the setters below, so a new column needs either a
        // constructor argument or a setter call here, or its stored value is dropped on read.
        _item = new NomeBatchDetailsEntity(_tmpId, _tmpBatchId, _tmpItemId, _tmpVariantParentId, _tmpPrintQuantity, _tmpIsRemoved, _tmpItemRecipeSizeAssocId, _tmpDisplayOrder);
        _item.setPrimaryName(_tmpPrimaryName);
        _item.setSecondaryName(_tmpSecondaryName);
        _item.setIngredient(_tmpIsIngredient);
        _item.setRecipeName(_tmpRecipeName);
        _item.setSecondaryRecipeName(_tmpSecondaryRecipeName);
        _item.setDisplayName(_tmpDisplayName);
        _item.setTextColor(_tmpTextColor);
        _item.setLabelSize(_tmpLabelSize);
        _item.setHasMultipleRecipe(_tmpHasMultipleRecipe);
        _item.setHasMultipleRecipeSize(_tmpHasMultipleRecipeSize);
        _item.setHasMultipleLabelSizes(_tmpHasMultipleLabelSizes);
        _item.setContainsFillAtPrintTime(_tmpContainsFillAtPrintTime);
        _item.setContainsEmployeeInfo(_tmpContainsEmployeeInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so an exception during mapping,
      // such as a missing column, still frees both before it propagates.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the total print quantity of one batch's non-removed rows. The result is null, not
  // zero, when no row matches, when batchId is null, or when every matching printQuantity is NULL.
  @Override
  public Integer getTotalPrintItemsInBatch(final String batchId) {
    // SUM skips NULL quantities, so rows holding 2, NULL and 3 give 5. An aggregate query without
    // GROUP BY yields exactly one row even when nothing matches, and in that case the single value
    // is NULL.
    final String _sql = "SELECT SUM(printQuantity) FROM NomeBatchDetails WHERE batchId = ? AND isRemoved = 0";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (batchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, batchId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // Since the aggregate always returns one row, moveToFirst succeeds and a null result comes
      // from the isNull test. The else branch only covers a cursor that has no rows at all.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the non-removed items whose ids are in the given list. Ids that match no row, or that
  // match a removed row, are simply absent from the result. Repeating an id in the list does not
  // repeat its row, and the order of the result does not follow the order of the list.
  @Override
  public List<NomeItem> getNomeItems(final List<String> itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built on each call because the number of placeholders depends on the size of
    // the list. That is why this SQL is assembled here instead of being a fixed string like the
    // other queries.
    _stringBuilder.append("SELECT * FROM NomeItem WHERE id IN (");
    // A null list still gets one placeholder, which is bound to NULL below, and id IN (NULL)
    // matches nothing, so the result is empty. For a list of three ids, the SQL becomes SELECT *
    // FROM NomeItem WHERE id IN (?,?,?) AND isRemoved = 0, and the ids are bound as arguments 1 to
    // 3.
    final int _inputSize0 = itemIds == null ? 1 : itemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(") AND isRemoved = 0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    // The argument count equals the number of placeholders, so every placeholder gets exactly one
    // binding in the loop below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1. A null element binds NULL, which matches no
    // row but still occupies its placeholder.
    if (itemIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : itemIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // As in getBatchDetails, each column position is found by name before the loop. A column
      // missing from NomeItem makes this throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
      final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
      final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
      final int _cursorIndexOfNetWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightValue");
      final int _cursorIndexOfNetWeightUom = CursorUtil.getColumnIndexOrThrow(_cursor, "netWeightUom");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "shelfLifeHours");
      final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentName");
      final int _cursorIndexOfSecVariantParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "secVariantParentName");
      final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelTemplateId");
      final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
      final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionalPanelId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      // isRemoved and order are read as plain ints with no null check, unlike the other columns,
      // because NomeItem takes them as primitives. The query already limits isRemoved to 0, so
      // _tmpIsRemoved is false for every item returned here.
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfKillShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "killShelfLifeHours");
      final int _cursorIndexOfDefrostShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "defrostShelfLifeHours");
      final int _cursorIndexOfThawedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "thawedShelfLifeHours");
      final int _cursorIndexOfHeatedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "heatedShelfLifeHours");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfCustomShelfLifeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "customShelfLifeHours");
      final int _cursorIndexOfMinCombinations = CursorUtil.getColumnIndexOrThrow(_cursor, "minCombinations");
      final int _cursorIndexOfMaxCombinations = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCombinations");
      final int _cursorIndexOfIsIngredient = CursorUtil.getColumnIndexOrThrow(_cursor, "isIngredient");
      final int _cursorIndexOfRacc = CursorUtil.getColumnIndexOrThrow(_cursor, "racc");
      final int _cursorIndexOfMinRaccPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "minRaccPercentage");
      final int _cursorIndexOfMaxRaccPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRaccPercentage");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSecDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "secDescription");
      final int _cursorIndexOfPrepDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "prepDescription");
      final int _cursorIndexOfUseByDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "useByDescription");
      final int _cursorIndexOfVariableWeightProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "variableWeightProduct");
      final List<NomeItem> _result = new ArrayList<NomeItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItem _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpVariantParentId;
        if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
          _tmpVariantParentId = null;
        } else {
          _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        }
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
        // price and all the shelf-life hour columns are read as nullable Float, so a NULL stays
        // null and is not read as 0.0.
        final Float _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        }
        final Float _tmpShelfLifeHours;
        if (_cursor.isNull(_cursorIndexOfShelfLifeHours)) {
          _tmpShelfLifeHours = null;
        } else {
          _tmpShelfLifeHours = _cursor.getFloat(_cursorIndexOfShelfLifeHours);
        }
        final String _tmpVariantParentName;
        if (_cursor.isNull(_cursorIndexOfVariantParentName)) {
          _tmpVariantParentName = null;
        } else {
          _tmpVariantParentName = _cursor.getString(_cursorIndexOfVariantParentName);
        }
        final String _tmpSecVariantParentName;
        if (_cursor.isNull(_cursorIndexOfSecVariantParentName)) {
          _tmpSecVariantParentName = null;
        } else {
          _tmpSecVariantParentName = _cursor.getString(_cursorIndexOfSecVariantParentName);
        }
        final String _tmpLabelTemplateId;
        if (_cursor.isNull(_cursorIndexOfLabelTemplateId)) {
          _tmpLabelTemplateId = null;
        } else {
          _tmpLabelTemplateId = _cursor.getString(_cursorIndexOfLabelTemplateId);
        }
        final String _tmpMenuStyleId;
        if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
          _tmpMenuStyleId = null;
        } else {
          _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
        }
        final String _tmpNutritionalPanelId;
        if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
          _tmpNutritionalPanelId = null;
        } else {
          _tmpNutritionalPanelId = _cursor.getString(_cursorIndexOfNutritionalPanelId);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final boolean _tmpIsRemoved;
        final int _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmpIsRemoved_int != 0;
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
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
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final Float _tmpCustomShelfLifeHours;
        if (_cursor.isNull(_cursorIndexOfCustomShelfLifeHours)) {
          _tmpCustomShelfLifeHours = null;
        } else {
          _tmpCustomShelfLifeHours = _cursor.getFloat(_cursorIndexOfCustomShelfLifeHours);
        }
        final Integer _tmpMinCombinations;
        if (_cursor.isNull(_cursorIndexOfMinCombinations)) {
          _tmpMinCombinations = null;
        } else {
          _tmpMinCombinations = _cursor.getInt(_cursorIndexOfMinCombinations);
        }
        final Integer _tmpMaxCombinations;
        if (_cursor.isNull(_cursorIndexOfMaxCombinations)) {
          _tmpMaxCombinations = null;
        } else {
          _tmpMaxCombinations = _cursor.getInt(_cursorIndexOfMaxCombinations);
        }
        final Integer _tmpIsIngredient_int;
        if (_cursor.isNull(_cursorIndexOfIsIngredient)) {
          _tmpIsIngredient_int = null;
        } else {
          _tmpIsIngredient_int = _cursor.getInt(_cursorIndexOfIsIngredient);
        }
        // isIngredient is nullable here, unlike isRemoved, so an item can report true, false or
        // unknown.
        final Boolean _tmpIsIngredient = _tmpIsIngredient_int == null ? null : _tmpIsIngredient_int != 0;
        final Integer _tmpRacc;
        if (_cursor.isNull(_cursorIndexOfRacc)) {
          _tmpRacc = null;
        } else {
          _tmpRacc = _cursor.getInt(_cursorIndexOfRacc);
        }
        final Integer _tmpMinRaccPercentage;
        if (_cursor.isNull(_cursorIndexOfMinRaccPercentage)) {
          _tmpMinRaccPercentage = null;
        } else {
          _tmpMinRaccPercentage = _cursor.getInt(_cursorIndexOfMinRaccPercentage);
        }
        final Integer _tmpMaxRaccPercentage;
        if (_cursor.isNull(_cursorIndexOfMaxRaccPercentage)) {
          _tmpMaxRaccPercentage = null;
        } else {
          _tmpMaxRaccPercentage = _cursor.getInt(_cursorIndexOfMaxRaccPercentage);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSecDescription;
        if (_cursor.isNull(_cursorIndexOfSecDescription)) {
          _tmpSecDescription = null;
        } else {
          _tmpSecDescription = _cursor.getString(_cursorIndexOfSecDescription);
        }
        final String _tmpPrepDescription;
        if (_cursor.isNull(_cursorIndexOfPrepDescription)) {
          _tmpPrepDescription = null;
        } else {
          _tmpPrepDescription = _cursor.getString(_cursorIndexOfPrepDescription);
        }
        final String _tmpUseByDescription;
        if (_cursor.isNull(_cursorIndexOfUseByDescription)) {
          _tmpUseByDescription = null;
        } else {
          _tmpUseByDescription = _cursor.getString(_cursorIndexOfUseByDescription);
        }
        final Integer _tmpVariableWeightProduct_int;
        if (_cursor.isNull(_cursorIndexOfVariableWeightProduct)) {
          _tmpVariableWeightProduct_int = null;
        } else {
          _tmpVariableWeightProduct_int = _cursor.getInt(_cursorIndexOfVariableWeightProduct);
        }
        final Boolean _tmpVariableWeightProduct = _tmpVariableWeightProduct_int == null ? null : _tmpVariableWeightProduct_int != 0;
        // All 36 columns go into the constructor by position. Swapping two arguments of the same
        // type, such as two shelf-life Floats or two name Strings, would still compile but would
        // silently mix up the values, so the argument order must match NomeItem's parameters.
        _item = new NomeItem(_tmpId, _tmpVariantParentId, _tmpPrintName, _tmpSecPrintName, _tmpItemCode, _tmpDisplayName, _tmpSecDisplayName, _tmpNetWeightValue, _tmpNetWeightUom, _tmpPrice, _tmpShelfLifeHours, _tmpVariantParentName, _tmpSecVariantParentName, _tmpLabelTemplateId, _tmpMenuStyleId, _tmpNutritionalPanelId, _tmpCategoryId, _tmpIsRemoved, _tmpOrder, _tmpKillShelfLifeHours, _tmpDefrostShelfLifeHours, _tmpThawedShelfLifeHours, _tmpHeatedShelfLifeHours, _tmpImageUrl, _tmpCustomShelfLifeHours, _tmpMinCombinations, _tmpMaxCombinations, _tmpIsIngredient, _tmpRacc, _tmpMinRaccPercentage, _tmpMaxRaccPercentage, _tmpDescription, _tmpSecDescription, _tmpPrepDescription, _tmpUseByDescription, _tmpVariableWeightProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same IN-list pattern as getNomeItems, applied to NomeLabelTemplate. A null list
  // becomes one NULL placeholder and an empty result, ids with no row are absent, and removed
  // templates are left out.
  @Override
  public List<NomeLabelTemplate> getLabelTemplates(final List<String> labelTemplateId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NomeLabelTemplate WHERE id IN (");
    // Example: two template ids give IN (?,?) with arguments 1 and 2. A null list still reserves
    // one argument slot, so the statement is never built without a placeholder.
    final int _inputSize0 = labelTemplateId == null ? 1 : labelTemplateId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(") AND isRemoved = 0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (labelTemplateId == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : labelTemplateId) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonUrl");
      final int _cursorIndexOfContentIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentIsPath");
      final int _cursorIndexOfJsonIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonIsPath");
      final int _cursorIndexOfIsLabelDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLabelDownloaded");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      // commissionRFID, like isRemoved, is read below as a primitive with no null check. The other
      // template flags stay nullable Booleans.
      final int _cursorIndexOfCommissionRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRFID");
      final int _cursorIndexOfIsAvailableForRemotePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForRemotePrinting");
      final int _cursorIndexOfRfidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "rfidSettings");
      final int _cursorIndexOfIsContinuous = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
      final int _cursorIndexOfIsAvailableForInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForInventory");
      final List<NomeLabelTemplate> _result = new ArrayList<NomeLabelTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeLabelTemplate _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final String _tmpJsonUrl;
        if (_cursor.isNull(_cursorIndexOfJsonUrl)) {
          _tmpJsonUrl = null;
        } else {
          _tmpJsonUrl = _cursor.getString(_cursorIndexOfJsonUrl);
        }
        final Integer _tmpContentIsPath_int;
        if (_cursor.isNull(_cursorIndexOfContentIsPath)) {
          _tmpContentIsPath_int = null;
        } else {
          _tmpContentIsPath_int = _cursor.getInt(_cursorIndexOfContentIsPath);
        }
        final Boolean _tmpContentIsPath = _tmpContentIsPath_int == null ? null : _tmpContentIsPath_int != 0;
        final Integer _tmpJsonIsPath_int;
        if (_cursor.isNull(_cursorIndexOfJsonIsPath)) {
          _tmpJsonIsPath_int = null;
        } else {
          _tmpJsonIsPath_int = _cursor.getInt(_cursorIndexOfJsonIsPath);
        }
        final Boolean _tmpJsonIsPath = _tmpJsonIsPath_int == null ? null : _tmpJsonIsPath_int != 0;
        final Integer _tmpIsLabelDownloaded_int;
        if (_cursor.isNull(_cursorIndexOfIsLabelDownloaded)) {
          _tmpIsLabelDownloaded_int = null;
        } else {
          _tmpIsLabelDownloaded_int = _cursor.getInt(_cursorIndexOfIsLabelDownloaded);
        }
        final Boolean _tmpIsLabelDownloaded = _tmpIsLabelDownloaded_int == null ? null : _tmpIsLabelDownloaded_int != 0;
        final boolean _tmpIsRemoved;
        final int _tmpIsRemoved_int = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmpIsRemoved_int != 0;
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        final boolean _tmpCommissionRFID;
        final int _tmpCommissionRFID_int = _cursor.getInt(_cursorIndexOfCommissionRFID);
        _tmpCommissionRFID = _tmpCommissionRFID_int != 0;
        final Integer _tmpIsAvailableForRemotePrinting_int;
        if (_cursor.isNull(_cursorIndexOfIsAvailableForRemotePrinting)) {
          _tmpIsAvailableForRemotePrinting_int = null;
        } else {
          _tmpIsAvailableForRemotePrinting_int = _cursor.getInt(_cursorIndexOfIsAvailableForRemotePrinting);
        }
        final Boolean _tmpIsAvailableForRemotePrinting = _tmpIsAvailableForRemotePrinting_int == null ? null : _tmpIsAvailableForRemotePrinting_int != 0;
        // rfidSettings is kept as raw text until the constructor call, where the shared converter
        // rebuilds it. A NULL column passes null to deserialize.
        final String _tmpRfidSettings_raw;
        if (_cursor.isNull(_cursorIndexOfRfidSettings)) {
          _tmpRfidSettings_raw = null;
        } else {
          _tmpRfidSettings_raw = _cursor.getString(_cursorIndexOfRfidSettings);
        }
        final Integer _tmpIsContinuous_int;
        if (_cursor.isNull(_cursorIndexOfIsContinuous)) {
          _tmpIsContinuous_int = null;
        } else {
          _tmpIsContinuous_int = _cursor.getInt(_cursorIndexOfIsContinuous);
        }
        final Boolean _tmpIsContinuous = _tmpIsContinuous_int == null ? null : _tmpIsContinuous_int != 0;
        final Integer _tmpIsAvailableForInventory_int;
        if (_cursor.isNull(_cursorIndexOfIsAvailableForInventory)) {
          _tmpIsAvailableForInventory_int = null;
        } else {
          _tmpIsAvailableForInventory_int = _cursor.getInt(_cursorIndexOfIsAvailableForInventory);
        }
        final Boolean _tmpIsAvailableForInventory = _tmpIsAvailableForInventory_int == null ? null : _tmpIsAvailableForInventory_int != 0;
        // 15 constructor arguments, given in column order. rfidSettings is the only one that is
        // converted rather than read directly from the cursor.
        _item = new NomeLabelTemplate(_tmpId, _tmpName, _tmpSize, _tmpJson, _tmpJsonUrl, _tmpContentIsPath, _tmpJsonIsPath, _tmpIsLabelDownloaded, _tmpIsRemoved, _tmpNumberOfAttempts, _tmpCommissionRFID, _tmpIsAvailableForRemotePrinting, __rfidSettingsConverter.deserialize(_tmpRfidSettings_raw), _tmpIsContinuous, _tmpIsAvailableForInventory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The varargs insert uses the abort adapter and writes every row in one transaction. If any row
  // clashes, the exception escapes before setTransactionSuccessful and endTransaction rolls the
  // whole call back. For example, inserting a, b and c when b already exists stores none of them.
  @Override
  public void insert(final NomeBatchDetailsEntity... obj) {
    // The check runs before beginTransaction, so a call from the wrong context fails without
    // opening a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeBatchDetailsEntity.insert(obj);
      // Only reached when every row was written. Without this call, endTransaction would roll back
      // all of the inserts.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The single-entity insert replaces a clashing row instead of failing. The varargs overload
  // above aborts in the same case, so which overload a caller picks decides what happens on a
  // duplicate.
  @Override
  public void insert(final NomeBatchDetailsEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeBatchDetailsEntity_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces clashing rows like the single insert. The whole list is written in one transaction,
  // so an error on any element keeps none of them, and an empty list writes nothing.
  @Override
  public void insertAll(final List<? extends NomeBatchDetailsEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeBatchDetailsEntity_1.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row that has the entity's id. An id with no stored row leaves the table
  // unchanged without an error.
  @Override
  public void update(final NomeBatchDetailsEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeBatchDetailsEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the update to each element in turn inside one transaction. A failure on a later
  // element also rolls back the elements already updated.
  @Override
  public void updateAll(final List<? extends NomeBatchDetailsEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeBatchDetailsEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes at most the row with the entity's id, inside a transaction like the other writes. A
  // missing row is not an error.
  @Override
  public void delete(final NomeBatchDetailsEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNomeBatchDetailsEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns no converter classes. The RfidSettingsConverter that getLabelTemplates uses is created
  // directly in this class's field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Lists the batchId of every detail row whose batch id has no row in NomeBatch. There is one
  // entry per detail row, so two orphaned rows of batch "b" give "b" twice. Rows with a null
  // batchId are skipped, and removed rows are included, because isRemoved is not checked.
  @Override
  public List<String> findBatchForeignKey() {
    final String _sql = "SELECT nomeBatchDetails.batchId FROM NomeBatchDetails nomeBatchDetails WHERE nomeBatchDetails.batchId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeBatch nomeBatch WHERE nomeBatch.id = nomeBatchDetails.batchId)";
    // The query has no parameters, so the pooled query object is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs through RoomDatabase.query directly rather than DBUtil. The query object is still
    // released in finally, so the pool can reuse it.
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // getString(0) reads the only selected column. The IS NOT NULL filter in the query keeps
        // nulls out of this list.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the itemRecipeSizeAssocId of every detail row whose value has no row in
  // NomeItemRecipeSizeAssoc. As in findBatchForeignKey, it returns one entry per detail row, so
  // repeats are possible. Null values and the isRemoved flag are both left out of the test.
  @Override
  public List<String> findRecipeSizeForeignKey() {
    final String _sql = "SELECT nomeBatchDetails.itemRecipeSizeAssocId FROM NomeBatchDetails nomeBatchDetails WHERE nomeBatchDetails.itemRecipeSizeAssocId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeItemRecipeSizeAssoc nomeItemRecipeSizeAssoc WHERE nomeItemRecipeSizeAssoc.id = nomeBatchDetails.itemRecipeSizeAssocId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Like findBatchForeignKey, the query has no arguments and uses RoomDatabase.query. The cursor
    // and the query are freed in finally even if reading throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Each entry is a non-null id string, because the query keeps only rows whose
        // itemRecipeSizeAssocId IS NOT NULL.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
