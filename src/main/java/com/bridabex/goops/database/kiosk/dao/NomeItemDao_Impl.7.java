package com.bridabex.goops.database.kiosk.dao;

import roomutil.CursorUtil;
import roomutil.DBUtil;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.goops.database.kiosk.NomeItem;
import com.bridabex.goops.database.kiosk.result.ItemResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw EntityInsertionAdapter field and the raw Iterable cast in insertAll would otherwise
 * raise unchecked warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeItemDao_Impl extends NomeItemDao {
  // Every query, transaction and insert in this class goes through this one database.
  private final RoomDatabase __db;

  // The field is declared with a raw type, which is why insertAll casts its list to a raw
  // Iterable.
  private final EntityInsertionAdapter __insertionAdapterOfNomeItem;

  // Returns the non-removed NomeItem rows whose variantParentId equals parentId, read as plain
  // entities with no menu style.
  @Override
  public List<NomeItem> getVariantList(String parentId) {
    // Only rows with isRemoved=0 and a non-null variantParentId match, so every returned item has
    // isRemoved false. There is no ORDER BY, so the list comes back in whatever order SQLite
    // yields.
    final String _sql = "SELECT * from NomeItem WHERE variantParentId IS NOT NULL AND variantParentId=? AND isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentId binds NULL, and variantParentId=NULL never matches, so the result is an
    // empty list.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Throws if the calling thread is inside a suspending transaction, where this blocking call is
    // not allowed. The check runs before any query work is done.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name once, before the loop, so the mapping does not depend on the
      // column order that SELECT * produces.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
      final int _cursorIndexOfPrintName = CursorUtil.getColumnIndex(_cursor, "printName");
      final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndex(_cursor, "secPrintName");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndex(_cursor, "itemCode");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "displayName");
      final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndex(_cursor, "secDisplayName");
      final int _cursorIndexOfNetWeightValue = CursorUtil.getColumnIndex(_cursor, "netWeightValue");
      final int _cursorIndexOfNetWeightUom = CursorUtil.getColumnIndex(_cursor, "netWeightUom");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "shelfLifeHours");
      final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndex(_cursor, "variantParentName");
      final int _cursorIndexOfSecVariantParentName = CursorUtil.getColumnIndex(_cursor, "secVariantParentName");
      final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndex(_cursor, "labelTemplateId");
      final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndex(_cursor, "menuStyleId");
      final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndex(_cursor, "nutritionalPanelId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "categoryId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
      final int _cursorIndexOfKillShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "killShelfLifeHours");
      final int _cursorIndexOfDefrostShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "defrostShelfLifeHours");
      final int _cursorIndexOfThawedShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "thawedShelfLifeHours");
      final int _cursorIndexOfHeatedShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "heatedShelfLifeHours");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
      final int _cursorIndexOfCustomShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "customShelfLifeHours");
      final int _cursorIndexOfMinCombinations = CursorUtil.getColumnIndex(_cursor, "minCombinations");
      final int _cursorIndexOfMaxCombinations = CursorUtil.getColumnIndex(_cursor, "maxCombinations");
      final int _cursorIndexOfIsIngredient = CursorUtil.getColumnIndex(_cursor, "isIngredient");
      final int _cursorIndexOfRacc = CursorUtil.getColumnIndex(_cursor, "racc");
      final int _cursorIndexOfMinRaccPercentage = CursorUtil.getColumnIndex(_cursor, "minRaccPercentage");
      final int _cursorIndexOfMaxRaccPercentage = CursorUtil.getColumnIndex(_cursor, "maxRaccPercentage");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfSecDescription = CursorUtil.getColumnIndex(_cursor, "secDescription");
      final int _cursorIndexOfPrepDescription = CursorUtil.getColumnIndex(_cursor, "prepDescription");
      final int _cursorIndexOfUseByDescription = CursorUtil.getColumnIndex(_cursor, "useByDescription");
      final int _cursorIndexOfVariableWeightProduct = CursorUtil.getColumnIndex(_cursor, "variableWeightProduct");
      // The list is sized to the row count. An empty cursor gives an empty list, never null.
      final List<NomeItem> _result = new ArrayList<NomeItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItem _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final String _tmpPrintName;
        // Nullable text columns keep NULL as null instead of turning it into a default value.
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
        // Price and the shelf-life values are Float, so an unset column stays null rather than
        // being read as 0.0.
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
        // Any integer other than 0 maps to true. The query matches only isRemoved=0, so this is
        // false for every returned row.
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        final int _tmpOrder;
        // isRemoved and order are the only columns read without a null test, unlike the nullable
        // columns around them.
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
        // The boolean has three states: NULL gives null, 0 gives false, and any other value gives
        // true, so 1 and 2 both give true.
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
        // The arguments follow the NomeItem constructor's parameter order. Adding or moving a
        // column needs the same change here and in getVariants.
        _item = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws. Release hands
      // the RoomSQLiteQuery back to Room's pool, so it comes last and the statement must not be
      // used after it.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one ItemResult per non-removed variant of parentId, pairing each item with its menu
  // style colours and flags. Only items with a non-removed menu association for the same parent
  // are included, ordered by `order`.
  @Override
  public List<ItemResult> getVariants(String parentId) {
    // The test menuItemAssoc.isRemoved=0 in WHERE drops every item the LEFT JOIN to
    // NomeMenuItemAssoc could not match, because a missing association gives NULL and NULL=0 is
    // never true. An item is returned only when it has at least one non-removed association with
    // the same variantParentId. The join to nomeMenuStyle stays optional, so an item without a
    // style still appears with NULL style columns. GROUP BY item.id folds the several rows an item
    // gets from more than one matching association into one. The `order` column is quoted because
    // ORDER is an SQL keyword, and results are sorted by it ascending.
    final String _sql = "SELECT item.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline  from NomeItem item  LEFT JOIN nomeMenuStyle menuStyle ON item.menuStyleId = menuStyle.id LEFT JOIN NomeMenuItemAssoc menuItemAssoc ON menuItemAssoc.itemId=item.id AND menuItemAssoc.variantParentId=item.variantParentId WHERE item.variantParentId IS NOT NULL AND item.variantParentId=? AND item.isRemoved=0 AND menuItemAssoc.isRemoved=0 GROUP BY item.id ORDER BY item.`order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null turns the filter into variantParentId=NULL, which SQL never treats as true. A
    // null parentId therefore yields an empty list, not the items that have no parent.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // The same check runs before beginTransaction, so nothing is opened when it throws.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction. The outer finally always pairs endTransaction with this
    // call, and it runs after the cursor is closed and the statement released.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
        final int _cursorIndexOfPrintName = CursorUtil.getColumnIndex(_cursor, "printName");
        final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndex(_cursor, "secPrintName");
        final int _cursorIndexOfItemCode = CursorUtil.getColumnIndex(_cursor, "itemCode");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "displayName");
        final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndex(_cursor, "secDisplayName");
        final int _cursorIndexOfNetWeightValue = CursorUtil.getColumnIndex(_cursor, "netWeightValue");
        final int _cursorIndexOfNetWeightUom = CursorUtil.getColumnIndex(_cursor, "netWeightUom");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
        final int _cursorIndexOfShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "shelfLifeHours");
        final int _cursorIndexOfVariantParentName = CursorUtil.getColumnIndex(_cursor, "variantParentName");
        final int _cursorIndexOfSecVariantParentName = CursorUtil.getColumnIndex(_cursor, "secVariantParentName");
        final int _cursorIndexOfLabelTemplateId = CursorUtil.getColumnIndex(_cursor, "labelTemplateId");
        final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndex(_cursor, "menuStyleId");
        final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndex(_cursor, "nutritionalPanelId");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "categoryId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
        final int _cursorIndexOfKillShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "killShelfLifeHours");
        final int _cursorIndexOfDefrostShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "defrostShelfLifeHours");
        final int _cursorIndexOfThawedShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "thawedShelfLifeHours");
        final int _cursorIndexOfHeatedShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "heatedShelfLifeHours");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
        final int _cursorIndexOfCustomShelfLifeHours = CursorUtil.getColumnIndex(_cursor, "customShelfLifeHours");
        final int _cursorIndexOfMinCombinations = CursorUtil.getColumnIndex(_cursor, "minCombinations");
        final int _cursorIndexOfMaxCombinations = CursorUtil.getColumnIndex(_cursor, "maxCombinations");
        final int _cursorIndexOfIsIngredient = CursorUtil.getColumnIndex(_cursor, "isIngredient");
        final int _cursorIndexOfRacc = CursorUtil.getColumnIndex(_cursor, "racc");
        final int _cursorIndexOfMinRaccPercentage = CursorUtil.getColumnIndex(_cursor, "minRaccPercentage");
        final int _cursorIndexOfMaxRaccPercentage = CursorUtil.getColumnIndex(_cursor, "maxRaccPercentage");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
        final int _cursorIndexOfSecDescription = CursorUtil.getColumnIndex(_cursor, "secDescription");
        final int _cursorIndexOfPrepDescription = CursorUtil.getColumnIndex(_cursor, "prepDescription");
        final int _cursorIndexOfUseByDescription = CursorUtil.getColumnIndex(_cursor, "useByDescription");
        final int _cursorIndexOfVariableWeightProduct = CursorUtil.getColumnIndex(_cursor, "variableWeightProduct");
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndex(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndex(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndex(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndex(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndex(_cursor, "isUnderline");
        // Each row is already one item after GROUP BY, so the list holds one ItemResult per item.
        final List<ItemResult> _result = new ArrayList<ItemResult>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ItemResult _item;
          final NomeItem _tmpItem;
          // The item is set to null only when every NomeItem column in the row is NULL. The WHERE
          // clause already requires a non-null item.variantParentId, so for this query the test
          // always passes and every ItemResult carries an item.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVariantParentId) && _cursor.isNull(_cursorIndexOfPrintName) && _cursor.isNull(_cursorIndexOfSecPrintName) && _cursor.isNull(_cursorIndexOfItemCode) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfSecDisplayName) && _cursor.isNull(_cursorIndexOfNetWeightValue) && _cursor.isNull(_cursorIndexOfNetWeightUom) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfShelfLifeHours) && _cursor.isNull(_cursorIndexOfVariantParentName) && _cursor.isNull(_cursorIndexOfSecVariantParentName) && _cursor.isNull(_cursorIndexOfLabelTemplateId) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfNutritionalPanelId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfIsRemoved) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfKillShelfLifeHours) && _cursor.isNull(_cursorIndexOfDefrostShelfLifeHours) && _cursor.isNull(_cursorIndexOfThawedShelfLifeHours) && _cursor.isNull(_cursorIndexOfHeatedShelfLifeHours) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfCustomShelfLifeHours) && _cursor.isNull(_cursorIndexOfMinCombinations) && _cursor.isNull(_cursorIndexOfMaxCombinations) && _cursor.isNull(_cursorIndexOfIsIngredient) && _cursor.isNull(_cursorIndexOfRacc) && _cursor.isNull(_cursorIndexOfMinRaccPercentage) && _cursor.isNull(_cursorIndexOfMaxRaccPercentage) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfSecDescription) && _cursor.isNull(_cursorIndexOfPrepDescription) && _cursor.isNull(_cursorIndexOfUseByDescription) && _cursor.isNull(_cursorIndexOfVariableWeightProduct))) {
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
            // The query matches only item.isRemoved=0, so this is always false here.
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
            _tmpItem = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
          } else {
            _tmpItem = null;
          }
          // The style values come from the LEFT JOIN to nomeMenuStyle. When menuStyleId is NULL or
          // matches no style, all five values are null.
          _item = new ItemResult();
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          _item.setBgColor(_tmpBgColor);
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          _item.setTxtColor(_tmpTxtColor);
          // Style flags follow the same three-state rule: NULL gives null, 0 gives false, and any
          // other value gives true.
          final Boolean _tmpIsBold;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBold);
          }
          if (_tmp_3 == null) {
            _tmpIsBold = null;
          } else {
            _tmpIsBold = _tmp_3 != 0;
          }
          _item.setIsBold(_tmpIsBold);
          final Boolean _tmpIsItalic;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          if (_tmp_4 == null) {
            _tmpIsItalic = null;
          } else {
            _tmpIsItalic = _tmp_4 != 0;
          }
          _item.setIsItalic(_tmpIsItalic);
          final Boolean _tmpIsUnderline;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          if (_tmp_5 == null) {
            _tmpIsUnderline = null;
          } else {
            _tmpIsUnderline = _tmp_5 != 0;
          }
          _item.setIsUnderline(_tmpIsUnderline);
          // The item is attached after the style fields. Given the WHERE clause, it is never null
          // for this query.
          _item.setItem(_tmpItem);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. If mapping
        // throws, this is skipped and endTransaction closes the transaction without success. When
        // the call is nested in a caller's transaction, that failure also makes the outer
        // transaction roll back.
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

  // Inserts every item of the list in a single transaction.
  @Override
  public void insertAll(List<? extends NomeItem> itemList) {
    // The same check runs before beginTransaction, so nothing is opened when it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so either all rows are stored or, if
      // any insert throws, none are. The raw Iterable cast matches the raw type of the adapter
      // field. An empty list commits a transaction that writes nothing.
      __insertionAdapterOfNomeItem.insert((Iterable) itemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

}
