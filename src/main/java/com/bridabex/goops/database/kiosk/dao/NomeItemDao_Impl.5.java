package com.bridabex.goops.database.kiosk.dao;

import Z1.a_2;
import Z1.b_2;
import Z1.d_2;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.goops.database.kiosk.NomeItem;
import com.bridabex.goops.database.kiosk.result.ItemResult;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO implementation for NomeItem rows read through __db. Each query acquires a RoomSQLiteQuery
 * with an exact argument count and releases it in a finally block once the cursor is closed.
 */
public final class NomeItemDao_Impl extends NomeItemDao {
  private final RoomDatabase __db;

  /**
   * Returns the non-removed items of one category that have a non-removed association with one
   * menu. Each item comes with its menu style, if it has one, and its section and positions on
   * that menu.
   */
  @Override
  public List<ItemResult> getItems(final String categoryId, final String menuId) {
    // Style and association columns are picked one by one under aliases, and neither menuStyle.id
    // nor either table's isRemoved or variantParentId is selected. So item.* is the only source of
    // those names in the result. Selecting menuStyle.* or menuItemAssoc.* would put a second
    // column named id or isRemoved into the result. The join matches on both id and
    // variantParentId, so an item is identified by the pair. An item with more than one
    // non-removed association row for the same menu comes back once per such row. There is no
    // ORDER BY; section, position and positionSecondary are returned as fields rather than used to
    // order the rows.
    final String _sql = "SELECT item.*, \n"
            + "       menuStyle.bgColor AS bgColor, \n"
            + "       menuStyle.txtColor AS txtColor, \n"
            + "       menuStyle.isBold AS isBold, \n"
            + "       menuStyle.isItalic AS isItalic, \n"
            + "       menuStyle.isUnderline AS isUnderline, \n"
            + "       menuItemAssoc.section AS section, \n"
            + "       menuItemAssoc.position AS position, \n"
            + "       menuItemAssoc.positionSecondary AS positionSecondary \n"
            + "FROM NomeItem item \n"
            + "INNER JOIN NomeMenuItemAssoc menuItemAssoc \n"
            + "    ON item.id = menuItemAssoc.itemId \n"
            + "    AND item.variantParentId = menuItemAssoc.variantParentId \n"
            + "    AND menuItemAssoc.isRemoved = 0 \n"
            + "    AND menuItemAssoc.menuId = ? \n"
            + "LEFT JOIN NomeMenuStyle menuStyle \n"
            + "    ON item.menuStyleId = menuStyle.id \n"
            + "WHERE item.categoryId = ? \n"
            + "AND item.isRemoved = 0";
    // Two arguments, matching the two placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The menu id goes in slot 1 and the category id in slot 2, which is the reverse of the
    // parameter order. The menuId placeholder comes first in the SQL text, in the join condition,
    // and the categoryId placeholder comes later, in the WHERE clause. Moving either condition in
    // the SQL means swapping these two bindings.
    int _argIndex = 1;
    // Binding null turns the condition into "menuId = NULL", which SQL never treats as true. A
    // null menuId therefore returns an empty list rather than dropping the menu filter, and the
    // same holds for a null categoryId.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is marked successful only after every row has been
    // mapped. endTransaction runs in the outer finally, after the inner finally has already closed
    // the cursor and released the statement. An exception while mapping ends the transaction
    // without the success mark.
    __db.beginTransaction();
    try {
      final Cursor _cursor = b_2.c(__db, _statement, false, null);
      try {
        // Column positions are resolved once per query, before the loop, and reused for every row.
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
        final int _cursorIndexOfBgColor = a_2.e(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = a_2.e(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = a_2.e(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = a_2.e(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = a_2.e(_cursor, "isUnderline");
        final int _cursorIndexOfSection = a_2.e(_cursor, "section");
        final int _cursorIndexOfPosition = a_2.e(_cursor, "position");
        final int _cursorIndexOfPositionSecondary = a_2.e(_cursor, "positionSecondary");
        // Capacity starts at the row count, so adding every row never regrows the list.
        final List<ItemResult> _result = new ArrayList<ItemResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ItemResult _item;
          final NomeItem _tmpItem;
          // The embedded item is null only when every one of its columns is null
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVariantParentId) && _cursor.isNull(_cursorIndexOfPrintName) && _cursor.isNull(_cursorIndexOfSecPrintName) && _cursor.isNull(_cursorIndexOfItemCode) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfSecDisplayName) && _cursor.isNull(_cursorIndexOfNetWeightValue) && _cursor.isNull(_cursorIndexOfNetWeightUom) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfShelfLifeHours) && _cursor.isNull(_cursorIndexOfVariantParentName) && _cursor.isNull(_cursorIndexOfSecVariantParentName) && _cursor.isNull(_cursorIndexOfLabelTemplateId) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfNutritionalPanelId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfIsRemoved) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfKillShelfLifeHours) && _cursor.isNull(_cursorIndexOfDefrostShelfLifeHours) && _cursor.isNull(_cursorIndexOfThawedShelfLifeHours) && _cursor.isNull(_cursorIndexOfHeatedShelfLifeHours) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfCustomShelfLifeHours) && _cursor.isNull(_cursorIndexOfMinCombinations) && _cursor.isNull(_cursorIndexOfMaxCombinations) && _cursor.isNull(_cursorIndexOfIsIngredient) && _cursor.isNull(_cursorIndexOfRacc) && _cursor.isNull(_cursorIndexOfMinRaccPercentage) && _cursor.isNull(_cursorIndexOfMaxRaccPercentage) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfSecDescription) && _cursor.isNull(_cursorIndexOfPrepDescription) && _cursor.isNull(_cursorIndexOfUseByDescription) && _cursor.isNull(_cursorIndexOfVariableWeightProduct))) {
            final String _tmpId;
            // id and variantParentId are read without an isNull check. Both take part in the join
            // equality, and SQL equality never matches NULL, so every row this query returns has
            // both set.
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
              // getFloat returns a 32-bit float, so a stored value such as 19.99 comes back as the
              // nearest float rather than the exact decimal.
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
            // isRemoved and order go straight into primitives, which cannot hold null. Any nonzero
            // isRemoved reads as true. The WHERE clause keeps only rows with isRemoved = 0, so
            // this is always false for rows of this query.
            _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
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
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsIngredient)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsIngredient);
            }
            // Nullable flags are stored as integers and keep three states. NULL gives null, 0
            // gives false, and any other value gives true, for example 1 or 2.
            _tmpIsIngredient = _tmp == null ? null : _tmp != 0;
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
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVariableWeightProduct)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfVariableWeightProduct);
            }
            _tmpVariableWeightProduct = _tmp_1 == null ? null : _tmp_1 != 0;
            // Arguments follow the NomeItem constructor's parameter order, one per column of the
            // item table. Adding, removing or reordering a column needs the same change in that
            // constructor call here and in getItemsByIds.
            _tmpItem = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
          } else  {
            _tmpItem = null;
          }
          // One ItemResult per row. Style and position fields are set through setters, and the
          // embedded item is attached last.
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
          final Boolean _tmpIsBold;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBold);
          }
          // Style columns come from the LEFT JOIN. They are all null when the item has no
          // menuStyleId or no style row matches it, so isBold, isItalic and isUnderline stay null
          // rather than becoming false.
          _tmpIsBold = _tmp_2 == null ? null : _tmp_2 != 0;
          _item.setIsBold(_tmpIsBold);
          final Boolean _tmpIsItalic;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          _tmpIsItalic = _tmp_3 == null ? null : _tmp_3 != 0;
          _item.setIsItalic(_tmpIsItalic);
          final Boolean _tmpIsUnderline;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          _tmpIsUnderline = _tmp_4 == null ? null : _tmp_4 != 0;
          _item.setIsUnderline(_tmpIsUnderline);
          // section, position and positionSecondary come from the association row the INNER JOIN
          // required, so null here means the stored value itself is NULL, not a missing row.
          final Integer _tmpSection;
          if (_cursor.isNull(_cursorIndexOfSection)) {
            _tmpSection = null;
          } else {
            _tmpSection = _cursor.getInt(_cursorIndexOfSection);
          }
          _item.setSection(_tmpSection);
          final Integer _tmpPosition;
          if (_cursor.isNull(_cursorIndexOfPosition)) {
            _tmpPosition = null;
          } else {
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          }
          _item.setPosition(_tmpPosition);
          final Integer _tmpPositionSecondary;
          if (_cursor.isNull(_cursorIndexOfPositionSecondary)) {
            _tmpPositionSecondary = null;
          } else {
            _tmpPositionSecondary = _cursor.getInt(_cursorIndexOfPositionSecondary);
          }
          _item.setPositionSecondary(_tmpPositionSecondary);
          _item.setItem(_tmpItem);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        // Returns an empty list, never null, when no row matches.
        return _result;
      } finally {
        // Runs even when mapping throws. The statement must not be used after release.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns items whose id is in itemsIds and whose variantParentId is in variantParentIds, each
   * test applied on its own.
   */
  @Override
  public List<NomeItem> getItemsByIds(final List<String> itemsIds,
      final List<String> variantParentIds) {
    final StringBuilder _stringBuilder = d_2.b();
    // The two IN lists are tested separately, not as pairs. With ids [A, B] and variant parent ids
    // [P, Q], a row with id A and variant parent Q also matches, even though only (A, P) and (B,
    // Q) may be wanted. Removed items are not filtered out here, unlike in getItems.
    _stringBuilder.append("SELECT * FROM NomeItem WHERE id IN (");
    // A null list throws NullPointerException here, before any statement is acquired.
    final int _inputSize = itemsIds.size();
    d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND variantParentId IN (");
    final int _inputSize_1 = variantParentIds.size();
    d_2.a(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Placeholders are numbered across both IN lists in sequence. With 2 item ids and 3 variant
    // parent ids the count is 5: item ids fill slots 1 to 2 and variant parent ids fill slots 3 to
    // 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    // SQLite limits the number of bound parameters per statement, so the combined length of both
    // lists has to stay within that limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound with bindString only; unlike the arguments in getItems, there is no null
    // branch per element.
    for (String _item : itemsIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Pins the first variant parent slot at one past the item ids, so the second list's numbering
    // does not depend on where the first loop left the counter.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : variantParentIds) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    // A single SELECT with no explicit transaction, unlike getItems.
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
        final NomeItem _item_2;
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
        // Same nonzero-is-true mapping. This query has no isRemoved filter, so items with true
        // here do reach the result.
        _tmpIsRemoved = _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsIngredient)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsIngredient);
        }
        _tmpIsIngredient = _tmp == null ? null : _tmp != 0;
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVariableWeightProduct)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVariableWeightProduct);
        }
        _tmpVariableWeightProduct = _tmp_1 == null ? null : _tmp_1 != 0;
        // Same argument order as the constructor call in getItems; the two must change together.
        _item_2 = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
        _result.add(_item_2);
      }
      // Returns an empty list, never null, when no row matches.
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run even when mapping throws. The statement
      // must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
