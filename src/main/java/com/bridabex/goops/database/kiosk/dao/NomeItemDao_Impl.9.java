package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bridabex.goops.database.kiosk.NomeItem;
import com.bridabex.goops.database.kiosk.result.ItemResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for NomeItem rows. Every method runs its work inside its own database transaction and
 * ends it in a finally block, so a thrown exception never leaves a transaction open.
 */
public final class NomeItemDao_Impl extends NomeItemDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfNomeItem;
    private final EntityInsertionAdapter __insertionAdapterOfNomeItem_1;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeItem;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeItem;

    /**
     * Returns one ItemResult per link between an item and the given menu. Items must be in the
     * given category and match the secondary variant parent name pattern, and neither the item nor
     * the link may be removed.
     */
    @Override
    public List<ItemResult> searchItemSecLanguage(String categoryId, String secVariantParentName, String menuId) {
        // The joined columns are listed one by one rather than with a wildcard, so names such as
        // id or isRemoved from the joined tables cannot clash with the item's own columns when
        // looked up by name. A link matches an item only when both the item id and the variant
        // parent id agree. The second argument is a LIKE pattern, so '%' and '_' act as wildcards.
        // For example, "A%" matches "Ab", and a value without wildcards matches the whole name,
        // ignoring case for ASCII letters.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT item.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline, menuItemAssoc.position, menuItemAssoc.positionSecondary, menuItemAssoc.section  from NomeItem item LEFT JOIN nomeMenuStyle menuStyle ON item.menuStyleId = menuStyle.id INNER JOIN NomeMenuItemAssoc menuItemAssoc ON item.id =menuItemAssoc.itemId AND item.variantParentId=menuItemAssoc.variantParentId  WHERE item.categoryId=? AND item.secVariantParentName LIKE? AND item.isRemoved=0  AND menuItemAssoc.isRemoved=0  AND menuItemAssoc.menuId=?",
                3);
        // Only menuId is checked for null here. The first two arguments are bound as strings
        // directly, so callers pass non-null values for them.
        statement.bindString(1, categoryId);
        statement.bindString(2, secVariantParentName);
        // A null menuId turns the last condition into "menuId = NULL", which SQL never treats as
        // true, so the query then returns an empty list.
        if (menuId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, menuId);
        }
        // Fails fast if a coroutine-based transaction is active, because this blocking call would
        // not take part in it.
        __db.assertNotSuspendingTransaction();
        // The read runs inside a transaction so that every row comes from one consistent state of
        // the tables, even when the cursor is filled in several passes.
        __db.beginTransaction();
        List<ItemResult> list;
        try {
            Cursor cursor = DBUtil.query(__db, statement, false, null);
            try {
                // Column positions are resolved once, before the loop, and this call throws if a
                // name is absent from the result. Renaming a column in the query or the entity
                // must be matched here.
                int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int indexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(cursor, "variantParentId");
                int indexOfPrintName = CursorUtil.getColumnIndexOrThrow(cursor, "printName");
                int indexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(cursor, "secPrintName");
                int indexOfItemCode = CursorUtil.getColumnIndexOrThrow(cursor, "itemCode");
                int indexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                int indexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "secDisplayName");
                int indexOfNetWeightValue = CursorUtil.getColumnIndexOrThrow(cursor, "netWeightValue");
                int indexOfNetWeightUom = CursorUtil.getColumnIndexOrThrow(cursor, "netWeightUom");
                int indexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                int indexOfShelfLifeHours = CursorUtil.getColumnIndexOrThrow(cursor, "shelfLifeHours");
                int indexOfVariantParentName = CursorUtil.getColumnIndexOrThrow(cursor, "variantParentName");
                int indexOfSecVariantParentName = CursorUtil.getColumnIndexOrThrow(cursor, "secVariantParentName");
                int indexOfLabelTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "labelTemplateId");
                int indexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(cursor, "menuStyleId");
                int indexOfNutritionalPanelId = CursorUtil.getColumnIndexOrThrow(cursor, "nutritionalPanelId");
                int indexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                int indexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(cursor, "isRemoved");
                int indexOfOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                int indexOfKillShelfLifeHours = CursorUtil.getColumnIndexOrThrow(cursor, "killShelfLifeHours");
                int indexOfDefrostShelfLifeHours = CursorUtil.getColumnIndexOrThrow(cursor, "defrostShelfLifeHours");
                int indexOfThawedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(cursor, "thawedShelfLifeHours");
                int indexOfHeatedShelfLifeHours = CursorUtil.getColumnIndexOrThrow(cursor, "heatedShelfLifeHours");
                int indexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                int indexOfCustomShelfLifeHours = CursorUtil.getColumnIndexOrThrow(cursor, "customShelfLifeHours");
                int indexOfMinCombinations = CursorUtil.getColumnIndexOrThrow(cursor, "minCombinations");
                int indexOfMaxCombinations = CursorUtil.getColumnIndexOrThrow(cursor, "maxCombinations");
                int indexOfIsIngredient = CursorUtil.getColumnIndexOrThrow(cursor, "isIngredient");
                int indexOfRacc = CursorUtil.getColumnIndexOrThrow(cursor, "racc");
                int indexOfMinRaccPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "minRaccPercentage");
                int indexOfMaxRaccPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "maxRaccPercentage");
                int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int indexOfSecDescription = CursorUtil.getColumnIndexOrThrow(cursor, "secDescription");
                int indexOfPrepDescription = CursorUtil.getColumnIndexOrThrow(cursor, "prepDescription");
                int indexOfUseByDescription = CursorUtil.getColumnIndexOrThrow(cursor, "useByDescription");
                int indexOfVariableWeightProduct = CursorUtil.getColumnIndexOrThrow(cursor, "variableWeightProduct");
                int indexOfBgColor = CursorUtil.getColumnIndexOrThrow(cursor, "bgColor");
                int indexOfTxtColor = CursorUtil.getColumnIndexOrThrow(cursor, "txtColor");
                int indexOfIsBold = CursorUtil.getColumnIndexOrThrow(cursor, "isBold");
                int indexOfIsItalic = CursorUtil.getColumnIndexOrThrow(cursor, "isItalic");
                int indexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(cursor, "isUnderline");
                int indexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int indexOfPositionSecondary = CursorUtil.getColumnIndexOrThrow(cursor, "positionSecondary");
                int indexOfSection = CursorUtil.getColumnIndexOrThrow(cursor, "section");
                // The list is sized from the row count up front. An empty result gives an empty
                // list, never null.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    NomeItem item;
                    // The embedded item is null when every one of its columns is null.
                    if (cursor.isNull(indexOfId) && cursor.isNull(indexOfVariantParentId) && cursor.isNull(indexOfPrintName) && cursor.isNull(indexOfSecPrintName)
                            && cursor.isNull(indexOfItemCode) && cursor.isNull(indexOfDisplayName) && cursor.isNull(indexOfSecDisplayName) && cursor.isNull(indexOfNetWeightValue)
                            && cursor.isNull(indexOfNetWeightUom) && cursor.isNull(indexOfPrice) && cursor.isNull(indexOfShelfLifeHours) && cursor.isNull(indexOfVariantParentName)
                            && cursor.isNull(indexOfSecVariantParentName) && (cursor.isNull(indexOfLabelTemplateId) && (cursor.isNull(indexOfMenuStyleId) && (cursor.isNull(indexOfNutritionalPanelId)
                            && (cursor.isNull(indexOfCategoryId) && (cursor.isNull(indexOfIsRemoved) && (cursor.isNull(indexOfOrder) && (cursor.isNull(indexOfKillShelfLifeHours)
                            && (cursor.isNull(indexOfDefrostShelfLifeHours) && (cursor.isNull(indexOfThawedShelfLifeHours) && (cursor.isNull(indexOfHeatedShelfLifeHours) && (cursor.isNull(indexOfImageUrl)
                            && (cursor.isNull(indexOfCustomShelfLifeHours) && (cursor.isNull(indexOfMinCombinations) && (cursor.isNull(indexOfMaxCombinations) && (cursor.isNull(indexOfIsIngredient)
                            && (cursor.isNull(indexOfRacc) && (cursor.isNull(indexOfMinRaccPercentage) && (cursor.isNull(indexOfMaxRaccPercentage) && (cursor.isNull(indexOfDescription)
                            && (cursor.isNull(indexOfSecDescription) && (cursor.isNull(indexOfPrepDescription) && (cursor.isNull(indexOfUseByDescription) && cursor.isNull(indexOfVariableWeightProduct)))))))))))))))))))))))) {
                        item = null;
                    } else {
                        // The id and variantParentId are read without a null check. Once any item
                        // column is non-null, these two are expected to hold values.
                        String id = cursor.getString(indexOfId);
                        String variantParentId = cursor.getString(indexOfVariantParentId);
                        String printName = cursor.isNull(indexOfPrintName) ? null : cursor.getString(indexOfPrintName);
                        String secPrintName = cursor.isNull(indexOfSecPrintName) ? null : cursor.getString(indexOfSecPrintName);
                        String itemCode = cursor.isNull(indexOfItemCode) ? null : cursor.getString(indexOfItemCode);
                        String displayName = cursor.isNull(indexOfDisplayName) ? null : cursor.getString(indexOfDisplayName);
                        String secDisplayName = cursor.isNull(indexOfSecDisplayName) ? null : cursor.getString(indexOfSecDisplayName);
                        String netWeightValue = cursor.isNull(indexOfNetWeightValue) ? null : cursor.getString(indexOfNetWeightValue);
                        String netWeightUom = cursor.isNull(indexOfNetWeightUom) ? null : cursor.getString(indexOfNetWeightUom);
                        Float price = cursor.isNull(indexOfPrice) ? null : Float.valueOf(cursor.getFloat(indexOfPrice));
                        Float shelfLifeHours = cursor.isNull(indexOfShelfLifeHours) ? null : Float.valueOf(cursor.getFloat(indexOfShelfLifeHours));
                        String variantParentName = cursor.isNull(indexOfVariantParentName) ? null : cursor.getString(indexOfVariantParentName);
                        String itemSecVariantParentName = cursor.isNull(indexOfSecVariantParentName) ? null : cursor.getString(indexOfSecVariantParentName);
                        String labelTemplateId = cursor.isNull(indexOfLabelTemplateId) ? null : cursor.getString(indexOfLabelTemplateId);
                        String menuStyleId = cursor.isNull(indexOfMenuStyleId) ? null : cursor.getString(indexOfMenuStyleId);
                        String nutritionalPanelId = cursor.isNull(indexOfNutritionalPanelId) ? null : cursor.getString(indexOfNutritionalPanelId);
                        String itemCategoryId = cursor.isNull(indexOfCategoryId) ? null : cursor.getString(indexOfCategoryId);
                        // isRemoved and order are read as primitives, so they always yield a value
                        // and never null. isRemoved is true for any non-zero integer.
                        boolean isRemoved = cursor.getInt(indexOfIsRemoved) != 0;
                        int order = cursor.getInt(indexOfOrder);
                        Float killShelfLifeHours;
                        if (cursor.isNull(indexOfKillShelfLifeHours)) {
                            killShelfLifeHours = null;
                        } else {
                            killShelfLifeHours = cursor.getFloat(indexOfKillShelfLifeHours);
                        }
                        Float defrostShelfLifeHours;
                        if (cursor.isNull(indexOfDefrostShelfLifeHours)) {
                            defrostShelfLifeHours = null;
                        } else {
                            defrostShelfLifeHours = cursor.getFloat(indexOfDefrostShelfLifeHours);
                        }
                        Float thawedShelfLifeHours;
                        if (cursor.isNull(indexOfThawedShelfLifeHours)) {
                            thawedShelfLifeHours = null;
                        } else {
                            thawedShelfLifeHours = cursor.getFloat(indexOfThawedShelfLifeHours);
                        }
                        Float heatedShelfLifeHours;
                        if (cursor.isNull(indexOfHeatedShelfLifeHours)) {
                            heatedShelfLifeHours = null;
                        } else {
                            heatedShelfLifeHours = cursor.getFloat(indexOfHeatedShelfLifeHours);
                        }
                        String imageUrl;
                        if (cursor.isNull(indexOfImageUrl)) {
                            imageUrl = null;
                        } else {
                            imageUrl = cursor.getString(indexOfImageUrl);
                        }
                        Float customShelfLifeHours;
                        if (cursor.isNull(indexOfCustomShelfLifeHours)) {
                            customShelfLifeHours = null;
                        } else {
                            customShelfLifeHours = cursor.getFloat(indexOfCustomShelfLifeHours);
                        }
                        Integer minCombinations;
                        if (cursor.isNull(indexOfMinCombinations)) {
                            minCombinations = null;
                        } else {
                            minCombinations = cursor.getInt(indexOfMinCombinations);
                        }
                        Integer maxCombinations;
                        if (cursor.isNull(indexOfMaxCombinations)) {
                            maxCombinations = null;
                        } else {
                            maxCombinations = cursor.getInt(indexOfMaxCombinations);
                        }
                        // Nullable flags keep three states. NULL becomes null, 0 becomes false,
                        // and any other integer becomes true, for example 2 gives true.
                        Integer isIngredientValue;
                        if (cursor.isNull(indexOfIsIngredient)) {
                            isIngredientValue = null;
                        } else {
                            isIngredientValue = cursor.getInt(indexOfIsIngredient);
                        }
                        Boolean isIngredient;
                        if (isIngredientValue == null) {
                            isIngredient = null;
                        } else {
                            isIngredient = isIngredientValue.intValue() != 0;
                        }
                        Integer racc;
                        if (cursor.isNull(indexOfRacc)) {
                            racc = null;
                        } else {
                            racc = cursor.getInt(indexOfRacc);
                        }
                        Integer minRaccPercentage;
                        if (cursor.isNull(indexOfMinRaccPercentage)) {
                            minRaccPercentage = null;
                        } else {
                            minRaccPercentage = cursor.getInt(indexOfMinRaccPercentage);
                        }
                        Integer maxRaccPercentage;
                        if (cursor.isNull(indexOfMaxRaccPercentage)) {
                            maxRaccPercentage = null;
                        } else {
                            maxRaccPercentage = cursor.getInt(indexOfMaxRaccPercentage);
                        }
                        String description;
                        if (cursor.isNull(indexOfDescription)) {
                            description = null;
                        } else {
                            description = cursor.getString(indexOfDescription);
                        }
                        String secDescription;
                        if (cursor.isNull(indexOfSecDescription)) {
                            secDescription = null;
                        } else {
                            secDescription = cursor.getString(indexOfSecDescription);
                        }
                        String prepDescription;
                        if (cursor.isNull(indexOfPrepDescription)) {
                            prepDescription = null;
                        } else {
                            prepDescription = cursor.getString(indexOfPrepDescription);
                        }
                        String useByDescription = cursor.isNull(indexOfUseByDescription) ? null : cursor.getString(indexOfUseByDescription);
                        Integer variableWeightProductValue;
                        if (cursor.isNull(indexOfVariableWeightProduct)) {
                            variableWeightProductValue = null;
                        } else {
                            variableWeightProductValue = cursor.getInt(indexOfVariableWeightProduct);
                        }
                        Boolean variableWeightProduct = variableWeightProductValue == null ? null : Boolean.valueOf(variableWeightProductValue.intValue() != 0);
                        item = new NomeItem(id, variantParentId, printName, secPrintName, itemCode, displayName, secDisplayName, netWeightValue, netWeightUom, price, shelfLifeHours, variantParentName, itemSecVariantParentName, labelTemplateId, menuStyleId, nutritionalPanelId,
                                itemCategoryId, isRemoved, order, killShelfLifeHours, defrostShelfLifeHours, thawedShelfLifeHours, heatedShelfLifeHours, imageUrl, customShelfLifeHours, minCombinations, maxCombinations, isIngredient, racc, minRaccPercentage, maxRaccPercentage,
                                description, secDescription, prepDescription, useByDescription, variableWeightProduct);
                    }
                    // The style fields come from a LEFT JOIN. When an item has no matching style
                    // row, all five of them stay null, which is why they are boxed rather than
                    // primitive.
                    ItemResult result = new ItemResult();
                    String bgColor;
                    if (cursor.isNull(indexOfBgColor)) {
                        bgColor = null;
                    } else {
                        bgColor = cursor.getString(indexOfBgColor);
                    }
                    result.setBgColor(bgColor);
                    String txtColor;
                    if (cursor.isNull(indexOfTxtColor)) {
                        txtColor = null;
                    } else {
                        txtColor = cursor.getString(indexOfTxtColor);
                    }
                    result.setTxtColor(txtColor);
                    Integer isBoldValue;
                    if (cursor.isNull(indexOfIsBold)) {
                        isBoldValue = null;
                    } else {
                        isBoldValue = cursor.getInt(indexOfIsBold);
                    }
                    Boolean isBold;
                    if (isBoldValue == null) {
                        isBold = null;
                    } else {
                        isBold = isBoldValue.intValue() != 0;
                    }
                    result.setIsBold(isBold);
                    Integer isItalicValue;
                    if (cursor.isNull(indexOfIsItalic)) {
                        isItalicValue = null;
                    } else {
                        isItalicValue = cursor.getInt(indexOfIsItalic);
                    }
                    Boolean isItalic;
                    if (isItalicValue == null) {
                        isItalic = null;
                    } else {
                        isItalic = isItalicValue.intValue() != 0;
                    }
                    result.setIsItalic(isItalic);
                    Integer isUnderlineValue;
                    if (cursor.isNull(indexOfIsUnderline)) {
                        isUnderlineValue = null;
                    } else {
                        isUnderlineValue = cursor.getInt(indexOfIsUnderline);
                    }
                    Boolean isUnderline;
                    if (isUnderlineValue == null) {
                        isUnderline = null;
                    } else {
                        isUnderline = isUnderlineValue.intValue() != 0;
                    }
                    result.setIsUnderline(isUnderline);
                    // Position, secondary position and section come from the link row. They are
                    // still read as nullable, because the columns themselves may hold NULL.
                    Integer position;
                    if (cursor.isNull(indexOfPosition)) {
                        position = null;
                    } else {
                        position = cursor.getInt(indexOfPosition);
                    }
                    result.setPosition(position);
                    Integer positionSecondary;
                    if (cursor.isNull(indexOfPositionSecondary)) {
                        positionSecondary = null;
                    } else {
                        positionSecondary = cursor.getInt(indexOfPositionSecondary);
                    }
                    result.setPositionSecondary(positionSecondary);
                    Integer section;
                    if (cursor.isNull(indexOfSection)) {
                        section = null;
                    } else {
                        section = cursor.getInt(indexOfSection);
                    }
                    result.setSection(section);
                    // The item may be null from the all-columns-null branch above. The result is
                    // still added, so callers must handle a null item.
                    result.setItem(item);
                    list.add(result);
                }
                // Marked successful only after every row has been mapped. An exception during
                // mapping skips this, and the transaction ends without being committed.
                __db.setTransactionSuccessful();
            } finally {
                // The cursor is closed and the statement returned to its pool before the
                // transaction ends. The statement must not be used after release.
                cursor.close();
                statement.release();
            }
        } finally {
            __db.endTransaction();
        }
        return list;
    }

    /**
     * Deletes the given item inside its own transaction. If the adapter throws, the transaction
     * ends without being committed.
     */
    @Override
    public void delete(NomeItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfNomeItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates the given item inside its own transaction. If the adapter throws, the transaction
     * ends without being committed.
     */
    @Override
    public void update(NomeItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfNomeItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts one item through the single-item adapter, inside its own transaction.
     */
    @Override
    public void insert(NomeItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNomeItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts all items within a single transaction. If any insert throws, none of them are
     * committed. This uses a separate insertion adapter from the single-item overload.
     */
    @Override
    public void insert(NomeItem... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNomeItem_1.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
