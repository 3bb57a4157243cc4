package com.bridabex.goops.database.kiosk.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeItem;

/**
 * Room implementation of NomeItemDao, with the adapters used to insert,
 * delete and update NomeItem rows.
 */
public final class NomeItemDao_Impl extends NomeItemDao {
    private final RoomDatabase __db;

    /**
     * The two insertion adapters differ only in conflict handling: this one replaces an existing
     * row, and the one below aborts.
     */
    private final EntityInsertionAdapter<NomeItem> __insertionAdapterOfNomeItem;

    private final EntityInsertionAdapter<NomeItem> __insertionAdapterOfNomeItem_1;

    /**
     * Delete and update both locate a row by the pair id and variantParentId.
     */
    private final EntityDeletionOrUpdateAdapter<NomeItem> __deletionAdapterOfNomeItem;

    private final EntityDeletionOrUpdateAdapter<NomeItem> __updateAdapterOfNomeItem;

    /**
     * All four adapters are built once here and run against the database passed in.
     */
    public NomeItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // When the key conflicts with an existing row, SQLite deletes that row and inserts the new
        // one. Inserting an item that already exists therefore overwrites every column rather than
        // failing.
        this.__insertionAdapterOfNomeItem = new EntityInsertionAdapter<NomeItem>(__db) {
            @Override
            protected String createQuery() {
                // The 36 column names, the 36 placeholders and the bind indexes 1 to 36 below must
                // stay in the same order. Adding, removing or moving a column means changing all
                // three here and in the other insert and update adapters. The column `order` must
                // stay quoted because ORDER is an SQL keyword.
                return "INSERT OR REPLACE INTO `NomeItem` (`id`,`variantParentId`,`printName`,`secPrintName`,`itemCode`,`displayName`,`secDisplayName`,`netWeightValue`,`netWeightUom`,`price`,`shelfLifeHours`,`variantParentName`,`secVariantParentName`,`labelTemplateId`,`menuStyleId`,`nutritionalPanelId`,`categoryId`,`isRemoved`,`order`,`killShelfLifeHours`,`defrostShelfLifeHours`,`thawedShelfLifeHours`,`heatedShelfLifeHours`,`imageUrl`,`customShelfLifeHours`,`minCombinations`,`maxCombinations`,`isIngredient`,`racc`,`minRaccPercentage`,`maxRaccPercentage`,`description`,`secDescription`,`prepDescription`,`useByDescription`,`variableWeightProduct`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, NomeItem value) {
                // id and variantParentId are bound without a null check, unlike the other text
                // columns, so every item written must have both set.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getVariantParentId());
                // Each nullable column follows the same pattern. A null getter binds SQL NULL;
                // otherwise the value is bound with the type of its column.
                if (value.getPrintName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPrintName());
                }
                if (value.getSecPrintName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSecPrintName());
                }
                if (value.getItemCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getItemCode());
                }
                if (value.getDisplayName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDisplayName());
                }
                if (value.getSecDisplayName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSecDisplayName());
                }
                // The net weight value is bound as text, not as a number, with its unit stored
                // separately in column 9.
                if (value.getNetWeightValue() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNetWeightValue());
                }
                if (value.getNetWeightUom() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNetWeightUom());
                }
                // Price and the shelf-life hour columns are bound as doubles, so fractional values
                // such as 1.5 hours are kept. Each is NULL when unset.
                if (value.getPrice() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getPrice());
                }
                if (value.getShelfLifeHours() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getShelfLifeHours());
                }
                if (value.getVariantParentName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getVariantParentName());
                }
                if (value.getSecVariantParentName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSecVariantParentName());
                }
                if (value.getLabelTemplateId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getLabelTemplateId());
                }
                if (value.getMenuStyleId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMenuStyleId());
                }
                if (value.getNutritionalPanelId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getNutritionalPanelId());
                }
                if (value.getCategoryId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCategoryId());
                }
                // isRemoved is converted with no null check, so it is always stored as 1 or 0,
                // never as NULL.
                final int _tmp;
                _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(18, _tmp);
                // order is bound without a null check and is always stored as an integer.
                stmt.bindLong(19, value.getOrder());
                if (value.getKillShelfLifeHours() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindDouble(20, value.getKillShelfLifeHours());
                }
                if (value.getDefrostShelfLifeHours() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindDouble(21, value.getDefrostShelfLifeHours());
                }
                if (value.getThawedShelfLifeHours() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindDouble(22, value.getThawedShelfLifeHours());
                }
                if (value.getHeatedShelfLifeHours() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindDouble(23, value.getHeatedShelfLifeHours());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getImageUrl());
                }
                if (value.getCustomShelfLifeHours() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindDouble(25, value.getCustomShelfLifeHours());
                }
                // The combination limits, racc and the racc percentages are bound as integers.
                // Each is NULL when unset.
                if (value.getMinCombinations() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, value.getMinCombinations());
                }
                if (value.getMaxCombinations() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, value.getMaxCombinations());
                }
                // A nullable Boolean keeps three states. Null binds SQL NULL, true binds 1 and
                // false binds 0, so a missing value is stored as NULL rather than as false.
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
                if (value.getRacc() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindLong(29, value.getRacc());
                }
                if (value.getMinRaccPercentage() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindLong(30, value.getMinRaccPercentage());
                }
                if (value.getMaxRaccPercentage() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindLong(31, value.getMaxRaccPercentage());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getDescription());
                }
                if (value.getSecDescription() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getSecDescription());
                }
                if (value.getPrepDescription() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getPrepDescription());
                }
                if (value.getUseByDescription() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getUseByDescription());
                }
                // variableWeightProduct uses the same three-state mapping as isIngredient: NULL, 1
                // or 0.
                final Integer _tmp_2;
                if (value.getVariableWeightProduct() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getVariableWeightProduct() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindLong(36, _tmp_2);
                }
            }
        };
        // This adapter uses the same columns and bindings as the one above except for the conflict
        // clause. With OR ABORT, a conflicting key makes the statement fail with a constraint
        // error, and the statement's own changes are undone.
        this.__insertionAdapterOfNomeItem_1 = new EntityInsertionAdapter<NomeItem>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `NomeItem` (`id`,`variantParentId`,`printName`,`secPrintName`,`itemCode`,`displayName`,`secDisplayName`,`netWeightValue`,`netWeightUom`,`price`,`shelfLifeHours`,`variantParentName`,`secVariantParentName`,`labelTemplateId`,`menuStyleId`,`nutritionalPanelId`,`categoryId`,`isRemoved`,`order`,`killShelfLifeHours`,`defrostShelfLifeHours`,`thawedShelfLifeHours`,`heatedShelfLifeHours`,`imageUrl`,`customShelfLifeHours`,`minCombinations`,`maxCombinations`,`isIngredient`,`racc`,`minRaccPercentage`,`maxRaccPercentage`,`description`,`secDescription`,`prepDescription`,`useByDescription`,`variableWeightProduct`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, NomeItem value) {
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getVariantParentId());
                if (value.getPrintName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPrintName());
                }
                if (value.getSecPrintName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSecPrintName());
                }
                if (value.getItemCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getItemCode());
                }
                if (value.getDisplayName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDisplayName());
                }
                if (value.getSecDisplayName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSecDisplayName());
                }
                if (value.getNetWeightValue() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNetWeightValue());
                }
                if (value.getNetWeightUom() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNetWeightUom());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getPrice());
                }
                if (value.getShelfLifeHours() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getShelfLifeHours());
                }
                if (value.getVariantParentName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getVariantParentName());
                }
                if (value.getSecVariantParentName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSecVariantParentName());
                }
                if (value.getLabelTemplateId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getLabelTemplateId());
                }
                if (value.getMenuStyleId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMenuStyleId());
                }
                if (value.getNutritionalPanelId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getNutritionalPanelId());
                }
                if (value.getCategoryId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCategoryId());
                }
                final int _tmp;
                _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(18, _tmp);
                stmt.bindLong(19, value.getOrder());
                if (value.getKillShelfLifeHours() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindDouble(20, value.getKillShelfLifeHours());
                }
                if (value.getDefrostShelfLifeHours() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindDouble(21, value.getDefrostShelfLifeHours());
                }
                if (value.getThawedShelfLifeHours() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindDouble(22, value.getThawedShelfLifeHours());
                }
                if (value.getHeatedShelfLifeHours() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindDouble(23, value.getHeatedShelfLifeHours());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getImageUrl());
                }
                if (value.getCustomShelfLifeHours() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindDouble(25, value.getCustomShelfLifeHours());
                }
                if (value.getMinCombinations() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, value.getMinCombinations());
                }
                if (value.getMaxCombinations() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, value.getMaxCombinations());
                }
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
                if (value.getRacc() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindLong(29, value.getRacc());
                }
                if (value.getMinRaccPercentage() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindLong(30, value.getMinRaccPercentage());
                }
                if (value.getMaxRaccPercentage() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindLong(31, value.getMaxRaccPercentage());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getDescription());
                }
                if (value.getSecDescription() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getSecDescription());
                }
                if (value.getPrepDescription() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getPrepDescription());
                }
                if (value.getUseByDescription() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getUseByDescription());
                }
                final Integer _tmp_2;
                if (value.getVariableWeightProduct() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getVariableWeightProduct() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindLong(36, _tmp_2);
                }
            }
        };
        // Rows are matched on both id and variantParentId, so a row with the same id under a
        // different variantParentId is not deleted. For example, deleting an item with id "a" and
        // variantParentId "p1" leaves the row "a"/"p2" in place.
        this.__deletionAdapterOfNomeItem = new EntityDeletionOrUpdateAdapter<NomeItem>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `NomeItem` WHERE `id` = ? AND `variantParentId` = ?";
            }

            // Only the two key columns are bound, so the entity's other fields play no part in
            // choosing the row to delete.
            @Override
            protected void bind(SupportSQLiteStatement stmt, NomeItem value) {
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getVariantParentId());
            }
        };
        this.__updateAdapterOfNomeItem = new EntityDeletionOrUpdateAdapter<NomeItem>(__db) {
            @Override
            protected String createQuery() {
                // The SET list has 36 placeholders in the same order as the insert column list,
                // followed by two more for the WHERE key, 38 in all. The bind method below must
                // fill exactly these positions. OR ABORT makes a constraint violation fail the
                // statement and undo its own changes.
                return "UPDATE OR ABORT `NomeItem` SET `id` = ?,`variantParentId` = ?,`printName` = ?,`secPrintName` = ?,`itemCode` = ?,`displayName` = ?,`secDisplayName` = ?,`netWeightValue` = ?,`netWeightUom` = ?,`price` = ?,`shelfLifeHours` = ?,`variantParentName` = ?,`secVariantParentName` = ?,`labelTemplateId` = ?,`menuStyleId` = ?,`nutritionalPanelId` = ?,`categoryId` = ?,`isRemoved` = ?,`order` = ?,`killShelfLifeHours` = ?,`defrostShelfLifeHours` = ?,`thawedShelfLifeHours` = ?,`heatedShelfLifeHours` = ?,`imageUrl` = ?,`customShelfLifeHours` = ?,`minCombinations` = ?,`maxCombinations` = ?,`isIngredient` = ?,`racc` = ?,`minRaccPercentage` = ?,`maxRaccPercentage` = ?,`description` = ?,`secDescription` = ?,`prepDescription` = ?,`useByDescription` = ?,`variableWeightProduct` = ? WHERE `id` = ? AND `variantParentId` = ?";
            }

            // Binding matches the insert adapters up to position 36, then repeats the key for the
            // WHERE clause.
            @Override
            protected void bind(SupportSQLiteStatement stmt, NomeItem value) {
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getVariantParentId());
                if (value.getPrintName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPrintName());
                }
                if (value.getSecPrintName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSecPrintName());
                }
                if (value.getItemCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getItemCode());
                }
                if (value.getDisplayName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDisplayName());
                }
                if (value.getSecDisplayName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSecDisplayName());
                }
                if (value.getNetWeightValue() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNetWeightValue());
                }
                if (value.getNetWeightUom() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNetWeightUom());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getPrice());
                }
                if (value.getShelfLifeHours() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getShelfLifeHours());
                }
                if (value.getVariantParentName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getVariantParentName());
                }
                if (value.getSecVariantParentName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSecVariantParentName());
                }
                if (value.getLabelTemplateId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getLabelTemplateId());
                }
                if (value.getMenuStyleId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMenuStyleId());
                }
                if (value.getNutritionalPanelId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getNutritionalPanelId());
                }
                if (value.getCategoryId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCategoryId());
                }
                final int _tmp;
                _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(18, _tmp);
                stmt.bindLong(19, value.getOrder());
                if (value.getKillShelfLifeHours() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindDouble(20, value.getKillShelfLifeHours());
                }
                if (value.getDefrostShelfLifeHours() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindDouble(21, value.getDefrostShelfLifeHours());
                }
                if (value.getThawedShelfLifeHours() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindDouble(22, value.getThawedShelfLifeHours());
                }
                if (value.getHeatedShelfLifeHours() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindDouble(23, value.getHeatedShelfLifeHours());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getImageUrl());
                }
                if (value.getCustomShelfLifeHours() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindDouble(25, value.getCustomShelfLifeHours());
                }
                if (value.getMinCombinations() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, value.getMinCombinations());
                }
                if (value.getMaxCombinations() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, value.getMaxCombinations());
                }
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
                if (value.getRacc() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindLong(29, value.getRacc());
                }
                if (value.getMinRaccPercentage() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindLong(30, value.getMinRaccPercentage());
                }
                if (value.getMaxRaccPercentage() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindLong(31, value.getMaxRaccPercentage());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getDescription());
                }
                if (value.getSecDescription() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getSecDescription());
                }
                if (value.getPrepDescription() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getPrepDescription());
                }
                if (value.getUseByDescription() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getUseByDescription());
                }
                final Integer _tmp_2;
                if (value.getVariableWeightProduct() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getVariableWeightProduct() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindLong(36, _tmp_2);
                }
                // The WHERE clause binds the key a second time, at positions 37 and 38, using the
                // same id and variantParentId as positions 1 and 2. An update can therefore only
                // reach a row whose key already equals the entity's key, and the SET of those two
                // columns writes them back unchanged. If no row has that key, nothing is changed.
                stmt.bindString(37, value.getId());
                stmt.bindString(38, value.getVariantParentId());
            }
        };
    }

}
