package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.goops.database.kiosk.NomeItem;
import com.bridabex.goops.database.kiosk.result.ImageResult;
import com.bridabex.goops.database.kiosk.result.NomeItemNames;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeItemDao_Impl extends NomeItemDao {
  // All queries run against this database. The class holds no other state, so a single instance
  // can serve every call.
  private final RoomDatabase __db;

  // Returns every NomeItem whose variantParentId is in recipeIds, including rows with isRemoved
  // set. Rows come back in whatever order SQLite returns them.
  @Override
  public List<NomeItem> getItemsByVariantParents(final List<String> recipeIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NomeItem WHERE variantParentId IN (");
    final int _inputSize = recipeIds.size();
    // One "?" is written per id. An empty list produces "IN ()", which SQLite accepts and treats
    // as matching nothing, so the method then returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bound argument per id and no other parameters. For example, three ids give "IN
    // (?,?,?)" and an argument count of 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : recipeIds) {
      // Placeholders are numbered from 1, in the same order as the list. Ids that appear more than
      // once are bound more than once but do not duplicate result rows.
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // This throws if the calling thread holds a suspending transaction, because a blocking query
    // there could wait on that same transaction.
    __db.assertNotSuspendingTransaction();
    // Passing false keeps the live cursor instead of copying it into memory, so the cursor must
    // stay open until the loop below is done. The null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. A column missing from the
      // result makes this throw before any row is read.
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
      // getCount sizes the list to the number of matching rows, so it never has to grow while rows
      // are added.
      final List<NomeItem> _result = new ArrayList<NomeItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItem _item_1;
        final String _tmpId;
        // id and variantParentId are read with no isNull check. Unlike the other text columns,
        // they are treated as always present.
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
        // Prices and shelf-life hours are read as 4-byte floats, so values stored in the 8-byte
        // REAL column lose precision. For example, 19.99 is returned as the nearest float to it,
        // not as the exact double.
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
        final int _tmp;
        // isRemoved is mapped to a plain boolean with no null branch. Any nonzero value counts as
        // removed, and zero counts as not removed.
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        final int _tmpOrder;
        // order is a plain int, so it is read without a null check.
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
        // isIngredient has three states: NULL stays null, 0 becomes false, and any other integer
        // becomes true.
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
        // variableWeightProduct follows the same three-state rule as isIngredient. Null means the
        // value is unknown, which is different from false.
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
        // Arguments are passed by position, so this list must stay in the same order as the
        // NomeItem constructor parameters. Two adjacent fields of the same type that are swapped
        // would still compile.
        _item_1 = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. The statement goes back to a shared
      // pool on release, so it must not be used after this line.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every NomeItem whose id and variantParentId, joined together, equal one of the given
  // strings. Rows marked removed are included.
  @Override
  public List<NomeItem> getNomeItemsFromIds(final List<String> itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The match is against id and variantParentId joined with no separator, so each entry in
    // itemIds must be the item id immediately followed by its variant parent id. For example, id
    // "A1" with variantParentId "P7" matches only the string "A1P7". If either column is NULL the
    // joined value is NULL and that row never matches.
    _stringBuilder.append("SELECT * FROM NomeItem WHERE (id || variantParentId) IN (");
    final int _inputSize = itemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement is taken from a pool sized by the argument count, and it goes back to the pool
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : itemIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
        final NomeItem _item_1;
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
        _item_1 = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one name summary per variantParentId for items that are on the given menu. Items and
  // menu links that are marked removed are left out.
  @Override
  public List<NomeItemNames> getPrimarySecondaryNamesForBatch(final List<String> variantIds,
      final String menuId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            item.variantParentId AS variantParentId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            item.variantParentName AS primaryName, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            item.secVariantParentName AS secondaryName, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            item.displayName as recipeName, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            item.secDisplayName as secRecipeName, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            item.isIngredient as isIngredient ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM NomeItem item ");
    _stringBuilder.append("\n");
    // The join needs both the variant parent id and the item id to match. An item linked to the
    // menu under a different variant parent is therefore excluded.
    _stringBuilder.append("        INNER JOIN NomeMenuItemAssoc menuItemAssoc ON item.variantParentId = menuItemAssoc.variantParentId AND item.id = menuItemAssoc.itemId");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE menuItemAssoc.menuId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND item.variantParentId IN (");
    final int _inputSize = variantIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Both removed flags are compared against exactly 0, so only rows with that value count as
    // active.
    _stringBuilder.append(") AND item.isRemoved = 0 AND menuItemAssoc.isRemoved=0");
    _stringBuilder.append("\n");
    // One row comes back per variantParentId even when several items in the menu share it. SQLite
    // takes the name and isIngredient columns from one of the grouped rows and gives no rule for
    // which one.
    _stringBuilder.append("        GROUP BY item.variantParentId");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The menuId adds one argument ahead of the variant ids.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The first placeholder is the menuId. A null menuId is bound as NULL, and "menuId = NULL" is
    // never true in SQL, so the result is then always empty.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    // Variant ids start at the second placeholder because the first belongs to menuId. For three
    // variant ids, _argCount is 4: the menuId goes to ?1 and the ids go to ?2 through ?4.
    _argIndex = 2;
    for (String _item : variantIds) {
      // A null entry is bound as NULL. NULL never satisfies IN, so that entry simply contributes
      // no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so that every cursor window fill sees the same database
    // state. Nothing is written, so rolling back on failure has no effect on stored data.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<NomeItemNames> _result = new ArrayList<NomeItemNames>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeItemNames _item_1;
          final String _tmpVariantParentId;
          // Columns are read by position, so indices 0 to 5 must follow the SELECT list order
          // above. Reordering or adding a selected column means changing these indices as well.
          _tmpVariantParentId = _cursor.getString(0);
          final String _tmpPrimaryName;
          if (_cursor.isNull(1)) {
            _tmpPrimaryName = null;
          } else {
            _tmpPrimaryName = _cursor.getString(1);
          }
          final String _tmpSecondaryName;
          if (_cursor.isNull(2)) {
            _tmpSecondaryName = null;
          } else {
            _tmpSecondaryName = _cursor.getString(2);
          }
          final String _tmpRecipeName;
          if (_cursor.isNull(3)) {
            _tmpRecipeName = null;
          } else {
            _tmpRecipeName = _cursor.getString(3);
          }
          final String _tmpSecRecipeName;
          if (_cursor.isNull(4)) {
            _tmpSecRecipeName = null;
          } else {
            _tmpSecRecipeName = _cursor.getString(4);
          }
          final Boolean _tmpIsIngredient;
          final Integer _tmp;
          if (_cursor.isNull(5)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(5);
          }
          // An isIngredient that is null in the database stays null. Any nonzero value becomes
          // true.
          _tmpIsIngredient = _tmp == null ? null : _tmp != 0;
          // The NomeItemNames constructor takes isIngredient before secRecipeName. That is the
          // reverse of the SELECT order, so the arguments must not be lined up by column position.
          _item_1 = new NomeItemNames(_tmpVariantParentId,_tmpPrimaryName,_tmpSecondaryName,_tmpRecipeName,_tmpIsIngredient,_tmpSecRecipeName);
          _result.add(_item_1);
        }
        // Success is marked only after every row has been mapped. An exception while reading skips
        // this line, and endTransaction below then rolls back.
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

  // Returns the variant parent id and image URL of every item whose isRemoved equals exactly 1.
  // There is one entry per NomeItem row, so the same id can appear more than once.
  @Override
  public List<ImageResult> getRemovedItems() {
    // variantParentId is aliased to id so that the first column fills the id field of ImageResult.
    final String _sql = "SELECT variantParentId as id,imageUrl FROM NomeItem WHERE isRemoved=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction keeps every cursor window fill on one consistent database state while the
    // rows are read.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<ImageResult> _result = new ArrayList<ImageResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImageResult _item;
          final String _tmpId;
          // Both columns are read with null checks, so an id or image URL that is null in the
          // database stays null in the result.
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
      // This always ends the transaction, whether the read finished or threw. The results are
      // committed only if success was marked above.
      __db.endTransaction();
    }
  }

}
