package com.bridabex.goops.database.kiosk.dao;

import Z1.a_2;
import Z1.b_2;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.goops.database.kiosk.NomeItem;
import com.bridabex.goops.database.kiosk.result.BarcodeSearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeItemDao_Impl extends NomeItemDao {
  private final RoomDatabase __db;

  // No type converters are needed: every column maps directly to String, Float, Integer, Boolean,
  // boolean or int.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns every NomeItem row, including removed ones, since no isRemoved filter is applied.
  @Override
  @NonNull
  public List<NomeItem> findAll() {
    final String _sql = "SELECT * FROM NomeItem";
    // The 0 is the placeholder count. The statement comes from a shared pool and goes back through
    // release() in the finally block, so it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails when called inside a suspending Room transaction rather than running this blocking
    // read there.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      // These indices are computed once, outside the row loop, and reused for every row. The
      // column names must match the NomeItem table, including order.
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
      // getCount only sizes the list. An empty table yields an empty list, never null.
      final List<NomeItem> _result = new ArrayList<NomeItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItem _item;
        final String _tmpId;
        // id and variantParentId skip the isNull check that every other string column gets, so
        // these two columns are expected to hold values.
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
        // netWeightValue is kept as text. No numeric parsing happens at this point.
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
        // REAL values are narrowed to float here, so a stored 19.99 comes back as the nearest
        // float rather than the exact double.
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
        // isRemoved is read without an isNull check, unlike the nullable columns, and lands in a
        // primitive boolean. Any nonzero value counts as removed.
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        // order also has no null check and is stored in a primitive int.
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
        // Integer columns such as minCombinations keep NULL as null, so an unset value stays
        // distinct from 0.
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
        final Integer _tmpIsIngredientValue;
        if (_cursor.isNull(_cursorIndexOfIsIngredient)) {
          _tmpIsIngredientValue = null;
        } else {
          _tmpIsIngredientValue = _cursor.getInt(_cursorIndexOfIsIngredient);
        }
        // Keeps three states: NULL stays null, 0 becomes false, and any other stored value, such
        // as 1 or 2, becomes true.
        _tmpIsIngredient = _tmpIsIngredientValue == null ? null : _tmpIsIngredientValue != 0;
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
        final Integer _tmpVariableWeightProductValue;
        if (_cursor.isNull(_cursorIndexOfVariableWeightProduct)) {
          _tmpVariableWeightProductValue = null;
        } else {
          _tmpVariableWeightProductValue = _cursor.getInt(_cursorIndexOfVariableWeightProduct);
        }
        // Same three-state mapping as isIngredient. A NULL here is not treated as false.
        _tmpVariableWeightProduct = _tmpVariableWeightProductValue == null ? null : _tmpVariableWeightProductValue != 0;
        // Arguments are positional and must follow NomeItem's constructor order, 36 values in all.
        // Swapping two of the same type, such as killShelfLifeHours and defrostShelfLifeHours,
        // still compiles but mislabels the data.
        _item = new NomeItem(_tmpId, _tmpVariantParentId, _tmpPrintName, _tmpSecPrintName, _tmpItemCode,
            _tmpDisplayName, _tmpSecDisplayName, _tmpNetWeightValue, _tmpNetWeightUom, _tmpPrice,
            _tmpShelfLifeHours, _tmpVariantParentName, _tmpSecVariantParentName, _tmpLabelTemplateId,
            _tmpMenuStyleId, _tmpNutritionalPanelId, _tmpCategoryId, _tmpIsRemoved, _tmpOrder,
            _tmpKillShelfLifeHours, _tmpDefrostShelfLifeHours, _tmpThawedShelfLifeHours,
            _tmpHeatedShelfLifeHours, _tmpImageUrl, _tmpCustomShelfLifeHours, _tmpMinCombinations,
            _tmpMaxCombinations, _tmpIsIngredient, _tmpRacc, _tmpMinRaccPercentage, _tmpMaxRaccPercentage,
            _tmpDescription, _tmpSecDescription, _tmpPrepDescription, _tmpUseByDescription,
            _tmpVariableWeightProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run on every exit, including an exception partway through a row. The cursor is
      // closed before the statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // One page of NomeItem rows, with the same column mapping and null rules as findAll.
  @Override
  @NonNull
  public List<NomeItem> findAllLimitOffset(final int limit, final int offset) {
    // There is no ORDER BY, so which rows fall on a page follows SQLite's scan order between
    // calls. In SQLite a negative LIMIT means no upper bound.
    final String _sql = "SELECT * FROM NomeItem LIMIT ? OFFSET ?";
    // The 2 must equal the number of ? in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are 1-based: limit fills the first ?, offset the second.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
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
      final List<NomeItem> _result = new ArrayList<NomeItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItem _item;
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
        final Integer _tmpIsIngredientValue;
        if (_cursor.isNull(_cursorIndexOfIsIngredient)) {
          _tmpIsIngredientValue = null;
        } else {
          _tmpIsIngredientValue = _cursor.getInt(_cursorIndexOfIsIngredient);
        }
        _tmpIsIngredient = _tmpIsIngredientValue == null ? null : _tmpIsIngredientValue != 0;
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
        final Integer _tmpVariableWeightProductValue;
        if (_cursor.isNull(_cursorIndexOfVariableWeightProduct)) {
          _tmpVariableWeightProductValue = null;
        } else {
          _tmpVariableWeightProductValue = _cursor.getInt(_cursorIndexOfVariableWeightProduct);
        }
        _tmpVariableWeightProduct = _tmpVariableWeightProductValue == null ? null : _tmpVariableWeightProductValue != 0;
        _item = new NomeItem(_tmpId, _tmpVariantParentId, _tmpPrintName, _tmpSecPrintName, _tmpItemCode,
            _tmpDisplayName, _tmpSecDisplayName, _tmpNetWeightValue, _tmpNetWeightUom, _tmpPrice,
            _tmpShelfLifeHours, _tmpVariantParentName, _tmpSecVariantParentName, _tmpLabelTemplateId,
            _tmpMenuStyleId, _tmpNutritionalPanelId, _tmpCategoryId, _tmpIsRemoved, _tmpOrder,
            _tmpKillShelfLifeHours, _tmpDefrostShelfLifeHours, _tmpThawedShelfLifeHours,
            _tmpHeatedShelfLifeHours, _tmpImageUrl, _tmpCustomShelfLifeHours, _tmpMinCombinations,
            _tmpMaxCombinations, _tmpIsIngredient, _tmpRacc, _tmpMinRaccPercentage, _tmpMaxRaccPercentage,
            _tmpDescription, _tmpSecDescription, _tmpPrepDescription, _tmpUseByDescription,
            _tmpVariableWeightProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns dangling categoryId references from NomeItem.
  @Override
  @NonNull
  public List<String> findCategoryForeignKey() {
    // Lists categoryId values on items whose category is absent from NomeCategory. There is one
    // entry per item, so a missing id used by five items appears five times. The list is empty
    // when every reference resolves. SQLite matches identifiers case-insensitively, so nomeitem in
    // the subquery is the outer nomeItem alias.
    final String _sql = "SELECT nomeItem.categoryId FROM NomeItem nomeItem WHERE nomeItem.categoryId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeCategory nomeCategory WHERE nomeCategory.id = nomeitem.categoryId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The IS NOT NULL filter in the query keeps null out of this list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns item id, variant parent id and size id for live items in the given menu that match the
  // barcode.
  @Override
  @NonNull
  public List<BarcodeSearchResult> findItemByBarcode(@NonNull final String barcode,
      @Nullable final String menuId) {
    // The barcode matches either the item's own itemCode or the barcode on its menu association,
    // so the same value fills both the first and second placeholder. The join needs both id and
    // variantParentId to agree, and the item and association rows must both have isRemoved=0.
    // There is one result per matching association row, so an item linked to the menu under three
    // sizes gives three results.
    final String _sql = "SELECT item.id as itemId,  item.variantParentId as variantParentId, menuItemAssoc.sizeId as itemRecipeSizeAssocId from NomeItem item INNER JOIN NomeMenuItemAssoc menuItemAssoc ON item.id = menuItemAssoc.itemId AND item.variantParentId=menuItemAssoc.variantParentId  WHERE (item.itemCode=? OR menuItemAssoc.barcode=?) AND item.isRemoved=0  AND menuItemAssoc.isRemoved=0  AND menuItemAssoc.menuId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, barcode);
    _argIndex = 2;
    _statement.bindString(_argIndex, barcode);
    _argIndex = 3;
    // A null menuId is bound as SQL NULL rather than skipped, so all three placeholders stay
    // bound.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction. setTransactionSuccessful is reached only after every row
    // has been read, so an exception while reading leaves the transaction unmarked when
    // endTransaction runs.
    __db.beginTransaction();
    try {
      final Cursor _cursor = b_2.c(__db, _statement, false, null);
      try {
        // Sized from the row count. No matching rows yields an empty list, and the transaction is
        // still marked successful.
        final List<BarcodeSearchResult> _result = new ArrayList<BarcodeSearchResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final BarcodeSearchResult _item;
          final String _tmpItemId;
          _tmpItemId = _cursor.getString(0);
          final String _tmpVariantParentId;
          _tmpVariantParentId = _cursor.getString(1);
          final String _tmpItemRecipeSizeAssocId;
          // sizeId comes from the association row and may be NULL, which passes through as a null
          // size id. itemId and variantParentId are read without a null check.
          if (_cursor.isNull(2)) {
            _tmpItemRecipeSizeAssocId = null;
          } else {
            _tmpItemRecipeSizeAssocId = _cursor.getString(2);
          }
          _item = new BarcodeSearchResult(_tmpItemId,_tmpVariantParentId,_tmpItemRecipeSizeAssocId);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        // The filled list is returned from here, but endTransaction in the outer finally still
        // runs before the caller receives it.
        return _result;
      } finally {
        // This inner finally closes the cursor and releases the statement before the outer finally
        // ends the transaction. The cursor is therefore never touched after the transaction is
        // over.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns dangling labelTemplateId references from NomeItem.
  @Override
  @NonNull
  public List<String> findLabelTemplateForeignKey() {
    // Same check as findCategoryForeignKey, for labelTemplateId against NomeLabelTemplate.
    // Duplicates appear once per referencing item.
    final String _sql = "SELECT nomeItem.labelTemplateId FROM NomeItem nomeItem WHERE nomeItem.labelTemplateId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeLabelTemplate nomeLabelTemplate WHERE nomeLabelTemplate.id = nomeitem.labelTemplateId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns dangling menuStyleId references from NomeItem.
  @Override
  @NonNull
  public List<String> findMenuStylesForeignKey() {
    // Same check for menuStyleId against NomeMenuStyle. The lowercase nomeitem resolves to the
    // outer alias.
    final String _sql = "SELECT nomeItem.menuStyleId FROM NomeItem nomeItem WHERE nomeItem.menuStyleId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMenuStyle menuStyle WHERE menuStyle.id = nomeitem.menuStyleId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns dangling nutritionalPanelId references from NomeItem.
  @Override
  @NonNull
  public List<String> findNutritionalPanelForeignKey() {
    // Same check for nutritionalPanelId against NomeNutritionalPanel. An empty list means every
    // non-null reference resolves.
    final String _sql = "SELECT nomeItem.nutritionalPanelId FROM NomeItem nomeItem WHERE nomeItem.nutritionalPanelId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeNutritionalPanel nomeNutritionalPanel WHERE nomeNutritionalPanel.id = nomeitem.nutritionalPanelId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
