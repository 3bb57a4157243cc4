package com.bridabex.goops.database.kiosk.dao;

import Z1.a_2;
import Z1.b_2;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.goops.database.kiosk.NomeItem;
import com.bridabex.goops.database.kiosk.result.ImageResult;
import com.bridabex.goops.database.kiosk.result.ItemResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for NomeItem rows. Every query here filters on isRemoved=0, so rows flagged as
 * removed are never returned by any method in this class.
 */
public final class NomeItemDao_Impl extends NomeItemDao {
  private final RoomDatabase __db;

  /**
   * Returns one ItemResult per non-removed row, in the order SQLite yields them, since the query
   * has no ORDER BY. An empty table gives an empty list, not null.
   */
  @Override
  public List<ItemResult> getAllItems() {
    final String _sql = "SELECT item.* from NomeItem item WHERE item.isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking call runs inside a suspending transaction. The check must
    // come before beginTransaction so no transaction is left open when it fails.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so every row comes from one consistent snapshot. The
    // outer finally always ends the transaction, even if mapping a row throws.
    __db.beginTransaction();
    try {
      final Cursor _cursor = b_2.c(__db, _statement, false, null);
      try {
        // Column indexes are worked out once per query, before any row is read, and reused for
        // every row. Adding or renaming a column on NomeItem means adding its lookup here and its
        // argument in the constructor call below.
        final int _cursorIndexOfId = a_2.e(_cursor, "id");
        final int _cursorIndexOfVariantParentId = a_2.e(_cursor, "variantParentId");
        final int _cursorIndexOfPrintName = a_2.e(_cursor, "printName");
        final int _cursorIndexOfSecPrintName = a_2.e(_cursor, "secPrintName");
        final int _cursorIndexOfItemCode = a_2.e(_cursor, "itemCode");
        final int _cursorIndexOfDisplayName = a_2.e(_cursor, "displayName");
        final int _cursorIndexOfSecDisplayName = a_2.e(_cursor, "secDisplayName");
        final int _cursorIndexOfNetWeightValue = a_2.e(_cursor, "netWeightValue");
        final int _cursorIndexOfNetWeightUom = a_2.e(_cursor, "netWeightUom");
        final int _cursorIndexOfPrice = a_2.e(_cursor, "price");
        final int _cursorIndexOfShelfLifeHours = a_2.e(_cursor, "shelfLifeHours");
        final int _cursorIndexOfVariantParentName = a_2.e(_cursor, "variantParentName");
        final int _cursorIndexOfSecVariantParentName = a_2.e(_cursor, "secVariantParentName");
        final int _cursorIndexOfLabelTemplateId = a_2.e(_cursor, "labelTemplateId");
        final int _cursorIndexOfMenuStyleId = a_2.e(_cursor, "menuStyleId");
        final int _cursorIndexOfNutritionalPanelId = a_2.e(_cursor, "nutritionalPanelId");
        final int _cursorIndexOfCategoryId = a_2.e(_cursor, "categoryId");
        final int _cursorIndexOfIsRemoved = a_2.e(_cursor, "isRemoved");
        // The column is named order, which is an SQL keyword. It is only reached through item.*,
        // so any SQL that names it directly must quote it.
        final int _cursorIndexOfOrder = a_2.e(_cursor, "order");
        final int _cursorIndexOfKillShelfLifeHours = a_2.e(_cursor, "killShelfLifeHours");
        final int _cursorIndexOfDefrostShelfLifeHours = a_2.e(_cursor, "defrostShelfLifeHours");
        final int _cursorIndexOfThawedShelfLifeHours = a_2.e(_cursor, "thawedShelfLifeHours");
        final int _cursorIndexOfHeatedShelfLifeHours = a_2.e(_cursor, "heatedShelfLifeHours");
        final int _cursorIndexOfImageUrl = a_2.e(_cursor, "imageUrl");
        final int _cursorIndexOfCustomShelfLifeHours = a_2.e(_cursor, "customShelfLifeHours");
        final int _cursorIndexOfMinCombinations = a_2.e(_cursor, "minCombinations");
        final int _cursorIndexOfMaxCombinations = a_2.e(_cursor, "maxCombinations");
        final int _cursorIndexOfIsIngredient = a_2.e(_cursor, "isIngredient");
        final int _cursorIndexOfRacc = a_2.e(_cursor, "racc");
        final int _cursorIndexOfMinRaccPercentage = a_2.e(_cursor, "minRaccPercentage");
        final int _cursorIndexOfMaxRaccPercentage = a_2.e(_cursor, "maxRaccPercentage");
        final int _cursorIndexOfDescription = a_2.e(_cursor, "description");
        final int _cursorIndexOfSecDescription = a_2.e(_cursor, "secDescription");
        final int _cursorIndexOfPrepDescription = a_2.e(_cursor, "prepDescription");
        final int _cursorIndexOfUseByDescription = a_2.e(_cursor, "useByDescription");
        final int _cursorIndexOfVariableWeightProduct = a_2.e(_cursor, "variableWeightProduct");
        // The initial capacity matches the row count, so the list does not grow while rows are
        // added.
        final List<ItemResult> _result = new ArrayList<ItemResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ItemResult _item;
          final NomeItem _tmpItem;
          // A row whose columns are all null maps to a null item.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVariantParentId) && _cursor.isNull(_cursorIndexOfPrintName) && _cursor.isNull(_cursorIndexOfSecPrintName) && _cursor.isNull(_cursorIndexOfItemCode) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfSecDisplayName) && _cursor.isNull(_cursorIndexOfNetWeightValue) && _cursor.isNull(_cursorIndexOfNetWeightUom) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfShelfLifeHours) && _cursor.isNull(_cursorIndexOfVariantParentName) && _cursor.isNull(_cursorIndexOfSecVariantParentName) && _cursor.isNull(_cursorIndexOfLabelTemplateId) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfNutritionalPanelId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfIsRemoved) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfKillShelfLifeHours) && _cursor.isNull(_cursorIndexOfDefrostShelfLifeHours) && _cursor.isNull(_cursorIndexOfThawedShelfLifeHours) && _cursor.isNull(_cursorIndexOfHeatedShelfLifeHours) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfCustomShelfLifeHours) && _cursor.isNull(_cursorIndexOfMinCombinations) && _cursor.isNull(_cursorIndexOfMaxCombinations) && _cursor.isNull(_cursorIndexOfIsIngredient) && _cursor.isNull(_cursorIndexOfRacc) && _cursor.isNull(_cursorIndexOfMinRaccPercentage) && _cursor.isNull(_cursorIndexOfMaxRaccPercentage) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfSecDescription) && _cursor.isNull(_cursorIndexOfPrepDescription) && _cursor.isNull(_cursorIndexOfUseByDescription) && _cursor.isNull(_cursorIndexOfVariableWeightProduct))) {
            // id and variantParentId are read without a null check and passed straight through,
            // unlike the nullable text columns after them.
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpVariantParentId;
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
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
            // SQLite numbers are narrowed to a 32-bit float here. For example, a stored 3.14159265
            // comes back as about 3.1415927, so prices and hours keep only about seven significant
            // digits.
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
            // isRemoved and order are read as plain ints with no null check, so the entity treats
            // them as always present. Any non-zero isRemoved value becomes true, but the WHERE
            // clause already keeps only rows where it is 0.
            final boolean _tmpIsRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp != 0;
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
            // Nullable flags keep three states. NULL becomes null, 0 becomes false, and any other
            // integer becomes true, so a stored 2 reads as true.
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
            // Same three-state mapping as isIngredient: NULL becomes null, 0 becomes false, and
            // any other value becomes true.
            final Boolean _tmpVariableWeightProduct;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfVariableWeightProduct)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfVariableWeightProduct);
            }
            if (_tmp_2 == null) {
              _tmpVariableWeightProduct = null;
            } else {
              _tmpVariableWeightProduct = _tmp_2 != 0;
            }
            // Arguments are positional and must follow the NomeItem constructor order exactly. Two
            // swapped String or Float arguments would still compile and silently land in the wrong
            // fields.
            _tmpItem = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
          } else {
            _tmpItem = null;
          }
          // A wrapper is added for every row, even when its item is null. The list size therefore
          // always equals the row count, and callers must allow for a null item.
          _item = new ItemResult();
          _item.setItem(_tmpItem);
          _result.add(_item);
        }
        // Only reached once every row has been mapped. If an exception is thrown first, the
        // transaction ends without being marked successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends. After
        // release the statement returns to Room's pool and must not be touched again.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one ImageResult per non-removed row. Nothing is de-duplicated, so several variants
   * sharing a parent give several entries with the same id.
   */
  @Override
  public List<ImageResult> getImages() {
    // The id in this result is the variantParentId, not the item's own id. The reads below depend
    // on this column order: variantParentId must stay at position 0 and imageUrl at position 1.
    final String _sql = "SELECT variantParentId as id ,imageUrl FROM NomeItem WHERE isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = b_2.c(__db, _statement, false, null);
      try {
        // An empty table gives an empty list.
        final List<ImageResult> _result = new ArrayList<ImageResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImageResult _item;
          final String _tmpId;
          // Both columns may be NULL, and a NULL is passed on as null rather than as an empty
          // string.
          if (_cursor.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(0);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(1)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(1);
          }
          // Unlike getAllItems, each row always yields a populated ImageResult, even when both
          // values are null.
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

  /**
   * Looks up a single non-removed item by its id together with its variantParentId. Returns null
   * when no row matches, and also when the item is flagged as removed.
   */
  @Override
  public NomeItem getItemById(final String itemId, final String variantParentId) {
    final String _sql = "SELECT item.* from NomeItem item WHERE item.id=? AND item.variantParentId=? AND item.isRemoved=0";
    // The argument count of 2 must match the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes start at 1, following SQLite convention. itemId fills the first ? and
    // variantParentId fills the second.
    int _argIndex = 1;
    // A null argument binds SQL NULL. In SQL, a comparison with = against NULL is never true, so
    // passing null for either argument always returns null instead of matching rows whose column
    // is NULL.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = b_2.c(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = a_2.e(_cursor, "id");
        final int _cursorIndexOfVariantParentId = a_2.e(_cursor, "variantParentId");
        final int _cursorIndexOfPrintName = a_2.e(_cursor, "printName");
        final int _cursorIndexOfSecPrintName = a_2.e(_cursor, "secPrintName");
        final int _cursorIndexOfItemCode = a_2.e(_cursor, "itemCode");
        final int _cursorIndexOfDisplayName = a_2.e(_cursor, "displayName");
        final int _cursorIndexOfSecDisplayName = a_2.e(_cursor, "secDisplayName");
        final int _cursorIndexOfNetWeightValue = a_2.e(_cursor, "netWeightValue");
        final int _cursorIndexOfNetWeightUom = a_2.e(_cursor, "netWeightUom");
        final int _cursorIndexOfPrice = a_2.e(_cursor, "price");
        final int _cursorIndexOfShelfLifeHours = a_2.e(_cursor, "shelfLifeHours");
        final int _cursorIndexOfVariantParentName = a_2.e(_cursor, "variantParentName");
        final int _cursorIndexOfSecVariantParentName = a_2.e(_cursor, "secVariantParentName");
        final int _cursorIndexOfLabelTemplateId = a_2.e(_cursor, "labelTemplateId");
        final int _cursorIndexOfMenuStyleId = a_2.e(_cursor, "menuStyleId");
        final int _cursorIndexOfNutritionalPanelId = a_2.e(_cursor, "nutritionalPanelId");
        final int _cursorIndexOfCategoryId = a_2.e(_cursor, "categoryId");
        final int _cursorIndexOfIsRemoved = a_2.e(_cursor, "isRemoved");
        final int _cursorIndexOfOrder = a_2.e(_cursor, "order");
        final int _cursorIndexOfKillShelfLifeHours = a_2.e(_cursor, "killShelfLifeHours");
        final int _cursorIndexOfDefrostShelfLifeHours = a_2.e(_cursor, "defrostShelfLifeHours");
        final int _cursorIndexOfThawedShelfLifeHours = a_2.e(_cursor, "thawedShelfLifeHours");
        final int _cursorIndexOfHeatedShelfLifeHours = a_2.e(_cursor, "heatedShelfLifeHours");
        final int _cursorIndexOfImageUrl = a_2.e(_cursor, "imageUrl");
        final int _cursorIndexOfCustomShelfLifeHours = a_2.e(_cursor, "customShelfLifeHours");
        final int _cursorIndexOfMinCombinations = a_2.e(_cursor, "minCombinations");
        final int _cursorIndexOfMaxCombinations = a_2.e(_cursor, "maxCombinations");
        final int _cursorIndexOfIsIngredient = a_2.e(_cursor, "isIngredient");
        final int _cursorIndexOfRacc = a_2.e(_cursor, "racc");
        final int _cursorIndexOfMinRaccPercentage = a_2.e(_cursor, "minRaccPercentage");
        final int _cursorIndexOfMaxRaccPercentage = a_2.e(_cursor, "maxRaccPercentage");
        final int _cursorIndexOfDescription = a_2.e(_cursor, "description");
        final int _cursorIndexOfSecDescription = a_2.e(_cursor, "secDescription");
        final int _cursorIndexOfPrepDescription = a_2.e(_cursor, "prepDescription");
        final int _cursorIndexOfUseByDescription = a_2.e(_cursor, "useByDescription");
        final int _cursorIndexOfVariableWeightProduct = a_2.e(_cursor, "variableWeightProduct");
        final NomeItem _result;
        // Only the first matching row is used. If the id and variantParentId pair is not unique,
        // any other matches are ignored, and which row comes first is not fixed because there is
        // no ORDER BY.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          // As in getAllItems, the two key columns are read without a null check. They are bound
          // to non-null parameters, so a matching row cannot hold NULL in them.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpVariantParentId;
          _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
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
          // Reads 0 for any row returned here, because the query only matches rows where isRemoved
          // is 0.
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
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
          final Boolean _tmpVariableWeightProduct;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfVariableWeightProduct)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfVariableWeightProduct);
          }
          if (_tmp_2 == null) {
            _tmpVariableWeightProduct = null;
          } else {
            _tmpVariableWeightProduct = _tmp_2 != 0;
          }
          _result = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
        } else {
          // No matching row is reported as null, not as an exception, so callers must check the
          // result.
          _result = null;
        }
        // Marked successful only after the row has been mapped. A failure while mapping ends the
        // transaction without success, and since this method only reads, no data is affected.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cleanup runs in the same order as in the other queries: cursor first, then statement,
        // and only after that does the outer finally end the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
