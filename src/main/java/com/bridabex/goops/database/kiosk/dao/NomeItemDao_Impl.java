/*
 * Stores and queries NomeItem rows in a Room database, and joins NomeMenuItemAssoc, NomeMenuStyle,
 * NomeCategory and the label, style and panel tables for menu, barcode, search and
 * dangling-reference lookups. The constructor builds four statement adapters over one shared
 * RoomDatabase: a replacing insert, an aborting insert, a delete and an update, with the last two
 * matching rows on the id and variantParentId pair. Read methods acquire a pooled RoomSQLiteQuery,
 * bind arguments by position, run it through DBUtil.query, map each cursor row into NomeItem or a
 * small result holder, and close the cursor and release the query in finally blocks. Every write
 * and many reads run inside a transaction that is marked successful only after the work finishes,
 * so endTransaction rolls back whenever something throws.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.goops.database.kiosk.NomeItem;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import com.bridabex.goops.database.kiosk.result.BarcodeSearchResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.bridabex.goops.database.kiosk.result.ImageResult;
import com.bridabex.goops.database.kiosk.result.ItemResult;
import androidx.room.util.StringUtil;
import com.bridabex.goops.database.kiosk.result.NomeItemNames;

/**
 * Room implementation of NomeItemDao, with the adapters used to insert,
 * delete and update NomeItem rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeItemDao_Impl extends NomeItemDao {
  // Database that every adapter and query in this class runs against. The four adapters below are
  // built over this same instance, so their writes join whatever transaction the calling method
  // has opened on it.
  private final RoomDatabase __db;

    // Statement holder for INSERT OR REPLACE. The single-item insert and insertAll use it, so a
    // new row that clashes with an existing key or unique value makes SQLite delete the old row
    // and insert the new one, with no exception.
    private final EntityInsertionAdapter<NomeItem> __insertionAdapterOfNomeItem;

    // Statement holder for INSERT OR ABORT. Only the varargs insert uses it, so a clash there
    // throws a constraint exception instead of replacing the stored row.
    private final EntityInsertionAdapter<NomeItem> __insertionAdapterOfNomeItem_1;

    // Delete statement keyed on id and variantParentId. delete(NomeItem) uses it, and every other
    // field of the passed item is ignored.
    private final EntityDeletionOrUpdateAdapter<NomeItem> __deletionAdapterOfNomeItem;

    // Update statement that rewrites all 36 columns of the row found by the item's current id and
    // variantParentId. Only update(NomeItem) uses it.
    private final EntityDeletionOrUpdateAdapter<NomeItem> __updateAdapterOfNomeItem;

    // Builds the four adapters up front. Each one compiles its SQL on first use and then reuses
    // the compiled statement, so constructing the DAO does not itself run anything against the
    // database.
    public NomeItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Replacing insert adapter. Its bind order must match the 36 names in createQuery one to
        // one, with placeholder n taking column n. A new column therefore has to be added to this
        // SQL, to this bind method, to the other three adapters and to every cursor mapping
        // further down.
        this.__insertionAdapterOfNomeItem = new EntityInsertionAdapter<NomeItem>(__db) {
            @Override
            protected String createQuery() {
                // Lists every NomeItem column in table order. order is wrapped in backticks
                // because ORDER is an SQL keyword. OR REPLACE tells SQLite to delete any row that
                // clashes on a uniqueness constraint before it inserts this one.
                return "INSERT OR REPLACE INTO `NomeItem` (`id`,`variantParentId`,`printName`,`secPrintName`,`itemCode`,`displayName`,`secDisplayName`,`netWeightValue`,`netWeightUom`,`price`,`shelfLifeHours`,`variantParentName`,`secVariantParentName`,`labelTemplateId`,`menuStyleId`,`nutritionalPanelId`,`categoryId`,`isRemoved`,`order`,`killShelfLifeHours`,`defrostShelfLifeHours`,`thawedShelfLifeHours`,`heatedShelfLifeHours`,`imageUrl`,`customShelfLifeHours`,`minCombinations`,`maxCombinations`,`isIngredient`,`racc`,`minRaccPercentage`,`maxRaccPercentage`,`description`,`secDescription`,`prepDescription`,`useByDescription`,`variableWeightProduct`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, NomeItem value) {
                // The key pair is bound with no null branch, unlike the other text columns, so the
                // code treats both values as always present. The delete and update statements
                // match rows on these same two values.
                stmt.bindString(1, value.getId());
                // variantParentId takes placeholder 2. It is the second half of the row key, and
                // it is the column that the variant and batch queries below filter on.
                stmt.bindString(2, value.getVariantParentId());
                // Nullable columns all follow one pattern. A Java null becomes SQL NULL through
                // bindNull, and anything else goes through the binder for its type. A null
                // printName leaves placeholder 3 as NULL, while the value Soup binds that text.
                if (value.getPrintName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPrintName());
                }
                // secPrintName, like the other sec-prefixed columns, holds a second text value
                // stored next to the primary one. searchItemSecLanguage filters on the
                // sec-prefixed parent name.
                if (value.getSecPrintName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSecPrintName());
                }
                // itemCode is the value findItemByBarcode compares with a scanned code, together
                // with the association's own barcode.
                if (value.getItemCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getItemCode());
                }
                // displayName and secDisplayName are returned by getPrimarySecondaryNamesForBatch
                // as recipeName and secRecipeName.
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
                // netWeightValue is bound as text rather than as a number, so SQLite keeps it
                // exactly as given. Any numeric use of it has to parse it after it is read back.
                if (value.getNetWeightValue() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNetWeightValue());
                }
                // netWeightUom is also stored as text. The table does not link it to
                // netWeightValue, so either one may be null while the other is set.
                if (value.getNetWeightUom() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNetWeightUom());
                }
                // price is a Float that unboxes and widens to double for bindDouble, so SQLite
                // stores the exact binary value of the float. For 2.99f that is
                // 2.9900000095367431640625, and reading it back with getFloat rounds it to 2.99f
                // again.
                if (value.getPrice() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getPrice());
                }
                // shelfLifeHours is stored as REAL, so fractional hours such as 1.5 survive
                // exactly. Null stays NULL, so an item with no shelf life can be told apart from
                // one whose shelf life is 0.
                if (value.getShelfLifeHours() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getShelfLifeHours());
                }
                // variantParentName is the column that getItemByNameCategory and searchItem match
                // on, and getPrimarySecondaryNamesForBatch returns it as primaryName.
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
                // labelTemplateId, menuStyleId, nutritionalPanelId and categoryId point at rows in
                // other tables. The adapters bind them as given. The find...ForeignKey queries
                // report values that match no row in the referenced table.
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
                // isRemoved is a primitive boolean, so it needs no null branch. It is stored as 1
                // for true and 0 for false, which is the encoding the queries test with
                // isRemoved=0 and isRemoved=1.
                final int _tmp;
                _tmp = value.isRemoved() ? 1 : 0;
                // Placeholder 18 gets the integer form of the flag. A removed item stays in the
                // table, and the reads filter it out by testing for 0.
                stmt.bindLong(18, _tmp);
                // order is a primitive int that bindLong widens without loss. getVariants sorts
                // its result on this column.
                stmt.bindLong(19, value.getOrder());
                // The four state-specific shelf-life values follow the same nullable REAL pattern
                // as shelfLifeHours, on placeholders 20 to 23.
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
                // imageUrl is nullable text. getItemWithImages treats both NULL and an empty
                // string as no image.
                if (value.getImageUrl() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getImageUrl());
                }
                // customShelfLifeHours takes placeholder 25 and uses the same nullable
                // float-to-double widening as price.
                if (value.getCustomShelfLifeHours() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindDouble(25, value.getCustomShelfLifeHours());
                }
                // The combination bounds are nullable Integers. When set, they unbox to int and
                // widen to long for binding, so any int value fits.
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
                // isIngredient is a nullable Boolean, so it keeps three states. Null stays SQL
                // NULL, true becomes 1 and false becomes 0. The Integer temporary settles the null
                // case before the value reaches the binder.
                final Integer _tmp_1;
                if (value.isIngredient() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.isIngredient() ? 1 : 0;
                }
                // A null temporary means the Boolean itself was null. Binding NULL here, rather
                // than 0, keeps the unknown state apart from false when the row is read back.
                if (_tmp_1 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, _tmp_1);
                }
                // racc and its two percentage bounds are nullable Integers, handled the same way
                // as the combination bounds on placeholders 29 to 31.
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
                // The four description columns are nullable text on placeholders 32 to 35, all
                // bound with the same null pattern.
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
                // variableWeightProduct uses the same three-state encoding as isIngredient. As the
                // last column it takes placeholder 36, which closes the VALUES list.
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
        // Aborting insert adapter. Its column list and binding are identical to the replacing
        // adapter and only the conflict clause differs, so a change to one bind method has to be
        // copied to the other.
        this.__insertionAdapterOfNomeItem_1 = new EntityInsertionAdapter<NomeItem>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a uniqueness clash throw an SQLiteConstraintException and undo
                // only this statement. The calling method then skips setTransactionSuccessful, so
                // its whole transaction rolls back.
                return "INSERT OR ABORT INTO `NomeItem` (`id`,`variantParentId`,`printName`,`secPrintName`,`itemCode`,`displayName`,`secDisplayName`,`netWeightValue`,`netWeightUom`,`price`,`shelfLifeHours`,`variantParentName`,`secVariantParentName`,`labelTemplateId`,`menuStyleId`,`nutritionalPanelId`,`categoryId`,`isRemoved`,`order`,`killShelfLifeHours`,`defrostShelfLifeHours`,`thawedShelfLifeHours`,`heatedShelfLifeHours`,`imageUrl`,`customShelfLifeHours`,`minCombinations`,`maxCombinations`,`isIngredient`,`racc`,`minRaccPercentage`,`maxRaccPercentage`,`description`,`secDescription`,`prepDescription`,`useByDescription`,`variableWeightProduct`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, NomeItem value) {
                // Placeholders 1 and 2 take the key pair, exactly as in the replacing adapter.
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
                // isRemoved is encoded as 1 or 0 on placeholder 18 here as well. The aborting
                // adapter must write the same encoding as the replacing one, or the isRemoved
                // filters would treat its rows differently.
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
                // isIngredient is the same three-state conversion as in the replacing adapter:
                // null, 1 or 0 on placeholder 28.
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
                // variableWeightProduct is converted the same way and bound last, on placeholder
                // 36.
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
        // Delete adapter. It matches only on the key pair. An item whose pair matches no row
        // deletes nothing and raises no error.
        this.__deletionAdapterOfNomeItem = new EntityDeletionOrUpdateAdapter<NomeItem>(__db) {
            @Override
            protected String createQuery() {
                // Both conditions must hold, so an id shared by several variant parents removes
                // only the row under the given variantParentId.
                return "DELETE FROM `NomeItem` WHERE `id` = ? AND `variantParentId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, NomeItem value) {
                // Bind order follows the WHERE clause: id on placeholder 1, variantParentId on
                // placeholder 2.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getVariantParentId());
            }
        };
        // Update adapter. It rewrites every column of the row found by the item's key, so a field
        // left null on the passed item becomes NULL in the table.
        this.__updateAdapterOfNomeItem = new EntityDeletionOrUpdateAdapter<NomeItem>(__db) {
            @Override
            protected String createQuery() {
                // The statement has 38 placeholders: 36 for the SET list in column order, then 2
                // for the WHERE key. The key columns are SET from the same getters used in WHERE,
                // so this statement never changes a row's key. Moving an item to a new id takes a
                // delete followed by an insert.
                return "UPDATE OR ABORT `NomeItem` SET `id` = ?,`variantParentId` = ?,`printName` = ?,`secPrintName` = ?,`itemCode` = ?,`displayName` = ?,`secDisplayName` = ?,`netWeightValue` = ?,`netWeightUom` = ?,`price` = ?,`shelfLifeHours` = ?,`variantParentName` = ?,`secVariantParentName` = ?,`labelTemplateId` = ?,`menuStyleId` = ?,`nutritionalPanelId` = ?,`categoryId` = ?,`isRemoved` = ?,`order` = ?,`killShelfLifeHours` = ?,`defrostShelfLifeHours` = ?,`thawedShelfLifeHours` = ?,`heatedShelfLifeHours` = ?,`imageUrl` = ?,`customShelfLifeHours` = ?,`minCombinations` = ?,`maxCombinations` = ?,`isIngredient` = ?,`racc` = ?,`minRaccPercentage` = ?,`maxRaccPercentage` = ?,`description` = ?,`secDescription` = ?,`prepDescription` = ?,`useByDescription` = ?,`variableWeightProduct` = ? WHERE `id` = ? AND `variantParentId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, NomeItem value) {
                // Placeholders 1 to 36 repeat the insert bind layout exactly, so the SET list and
                // the binding stay in step.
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
                // isRemoved goes to placeholder 18 as 1 or 0. An update can therefore mark a row
                // removed or bring it back.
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
                // The three-state isIngredient on placeholder 28 lets an update clear the flag
                // back to NULL, not only set it to true or false.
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
                // Placeholders 37 and 38 pick the row to update and reuse the same key values
                // bound at 1 and 2. An item whose pair matches no row updates nothing and raises
                // no error.
                stmt.bindString(37, value.getId());
                stmt.bindString(38, value.getVariantParentId());
            }
        };
    }

  // Room asks for this list to find out which type converters the DAO needs. It is empty because
  // every column maps straight to a String, a number or a Boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads every NomeItem row, including rows whose isRemoved flag is set, in SQLite's scan order
  // with no sorting. An empty table gives an empty list, never null.
  @Override
  @NonNull
  public List<NomeItem> findAll() {
    final String _sql = "SELECT * FROM NomeItem";
    // The second argument is the bind argument count, 0 here. acquire hands out a pooled
    // RoomSQLiteQuery when one is free, which is why the finally block has to release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails if this thread carries a suspending Room transaction context without being inside that
    // transaction, because a blocking read from there could not join it.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal. The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping works
      // whatever order SELECT * returns. A missing column throws IllegalArgumentException here,
      // before any row is read.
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
      // getCount sizes the list to the number of rows, so adding items never has to grow the
      // backing array.
      final List<NomeItem> _result = new ArrayList<NomeItem>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last one, so the loop
      // body runs once per row and not at all for an empty result.
      while (_cursor.moveToNext()) {
        final NomeItem _item;
        final String _tmpId;
        // The key columns are read with no isNull test, which matches how the adapters bind them.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final String _tmpPrintName;
        // Nullable columns check isNull first so that SQL NULL becomes Java null. This matters
        // most for the numeric columns below, because getFloat and getInt return 0 for a NULL
        // field.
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
        // price is stored as a double and getFloat narrows it, so 2.9900000095367431640625 comes
        // back as 2.99f.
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
        // isRemoved is read with getInt and no isNull test. Any nonzero integer maps to true and 0
        // maps to false, so a stored 2 would also read as removed.
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        final int _tmpOrder;
        // order is a primitive int in NomeItem and is read directly. A NULL stored there would
        // come back as 0.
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
        // The combination bounds are boxed Integers, so a NULL stays null instead of turning into
        // 0.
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
        // isIngredient is decoded in two steps so all three states survive. NULL stays null, 0
        // becomes false and any other integer becomes true.
        final Boolean _tmpIsIngredient;
        final Integer _tmpIsIngredientValue;
        if (_cursor.isNull(_cursorIndexOfIsIngredient)) {
          _tmpIsIngredientValue = null;
        } else {
          _tmpIsIngredientValue = _cursor.getInt(_cursorIndexOfIsIngredient);
        }
        // The conditional yields a boxed Boolean only when the column held a number. A NULL
        // therefore never unboxes here.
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
        // variableWeightProduct goes through the same two-step decode as isIngredient.
        final Boolean _tmpVariableWeightProduct;
        final Integer _tmpVariableWeightProductValue;
        if (_cursor.isNull(_cursorIndexOfVariableWeightProduct)) {
          _tmpVariableWeightProductValue = null;
        } else {
          _tmpVariableWeightProductValue = _cursor.getInt(_cursorIndexOfVariableWeightProduct);
        }
        _tmpVariableWeightProduct = _tmpVariableWeightProductValue == null ? null : _tmpVariableWeightProductValue != 0;
        // Constructor arguments follow the table's column order exactly. Swapping two arguments of
        // the same type would still compile and would put data in the wrong field.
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
      // Closing the cursor and releasing the query run even when mapping throws. The release puts
      // the query object back in Room's pool for the next call.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one page of rows, removed ones included. There is no ORDER BY, so which rows land on a
  // page depends on the order SQLite scans the table. With limit 50 and offset 100 the caller gets
  // the 101st to 150th rows of that order, and an offset past the end gives an empty list.
  @Override
  @NonNull
  public List<NomeItem> findAllLimitOffset(final int limit, final int offset) {
    // The two placeholders are numbered by their place in the text, so LIMIT is 1 and OFFSET is 2.
    final String _sql = "SELECT * FROM NomeItem LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit widens from int to long for binding. In SQLite a negative LIMIT means no upper bound,
    // so passing -1 returns every row from the offset on.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    // offset counts rows to skip from the start of the scan. 0 starts at the first row.
    _statement.bindLong(_argIndex, offset);
    // Same check as in findAll. This paged read opens no transaction of its own.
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
      // The per-row mapping from here on is the same as findAll's, so both have to change together
      // whenever a column is added or retyped.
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
        // isRemoved is decoded the same way as in findAll. Removed rows are part of this result,
        // so callers see the flag on each item.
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
        // Arguments are in column order, the same as findAll's constructor call.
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
      // Cursor and pooled query are freed here whether the page mapped cleanly or not.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists categoryId values on NomeItem rows that point at no NomeCategory id. Rows with a null
  // categoryId are left out and removed items are not. There is no DISTINCT, so a missing category
  // used by three items appears three times.
  @Override
  @NonNull
  public List<String> findCategoryForeignKey() {
    // NOT EXISTS with SELECT 1 only tests whether a matching row exists. The lowercase alias
    // nomeitem in the subquery refers to the outer nomeItem because SQLite identifiers ignore
    // case.
    final String _sql = "SELECT nomeItem.categoryId FROM NomeItem nomeItem WHERE nomeItem.categoryId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeCategory nomeCategory WHERE nomeCategory.id = nomeitem.categoryId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A table with no dangling category references gives an empty list, not null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The result has one column, so the value is read at position 0. The IS NOT NULL filter
        // means the value read here is never NULL.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds non-removed items on one menu whose itemCode, or whose menu association's barcode,
  // equals the scanned code. The join yields one row per matching association, so one item can
  // appear several times with different size ids.
  @Override
  @NonNull
  public List<BarcodeSearchResult> findItemByBarcode(@NonNull final String barcode,
      @Nullable final String menuId) {
    // Columns are aliased to itemId, variantParentId and itemRecipeSizeAssocId, but the mapping
    // reads them at positions 0, 1 and 2, so the order in SELECT is what counts.
    final String _sql = "SELECT item.id as itemId,  item.variantParentId as variantParentId, menuItemAssoc.sizeId as itemRecipeSizeAssocId from NomeItem item INNER JOIN NomeMenuItemAssoc menuItemAssoc ON item.id = menuItemAssoc.itemId AND item.variantParentId=menuItemAssoc.variantParentId  WHERE (item.itemCode=? OR menuItemAssoc.barcode=?) AND item.isRemoved=0  AND menuItemAssoc.isRemoved=0  AND menuItemAssoc.menuId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same barcode fills both placeholders, one compared with item.itemCode and one with
    // menuItemAssoc.barcode. Because of the OR, a match on either one is enough.
    _statement.bindString(_argIndex, barcode);
    _argIndex = 2;
    _statement.bindString(_argIndex, barcode);
    _argIndex = 3;
    // A null menuId binds SQL NULL. menuId = NULL is never true in SQL, so a null menu returns an
    // empty list rather than matches from every menu.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction. It is marked successful only after every row is mapped, and
    // endTransaction in the outer finally closes it either way.
    __db.beginTransaction();
    try {
      // The cursor's try sits inside the transaction's try, so the cursor closes and the query is
      // released before the transaction ends.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<BarcodeSearchResult> _result = new ArrayList<BarcodeSearchResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final BarcodeSearchResult _item;
          final String _tmpItemId;
          // itemId and variantParentId come from join key columns and are read without a null
          // test. Only the size id, which comes from the association, is treated as nullable.
          _tmpItemId = _cursor.getString(0);
          final String _tmpVariantParentId;
          _tmpVariantParentId = _cursor.getString(1);
          final String _tmpItemRecipeSizeAssocId;
          // A NULL sizeId stays null in the result, so a barcode match on an association with no
          // size still returns an entry.
          if (_cursor.isNull(2)) {
            _tmpItemRecipeSizeAssocId = null;
          } else {
            _tmpItemRecipeSizeAssocId = _cursor.getString(2);
          }
          // Constructor argument order matches the SELECT order: item id, parent id, size id.
          _item = new BarcodeSearchResult(_tmpItemId,_tmpVariantParentId,_tmpItemRecipeSizeAssocId);
          _result.add(_item);
        }
        // Marking success after the loop means a mapping failure ends the transaction
        // unsuccessful, and the exception then propagates to the caller.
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

  // Lists labelTemplateId values that match no NomeLabelTemplate id, using the same NOT EXISTS
  // pattern as the category check. Items with no template are skipped, and a missing template is
  // listed once per item that uses it.
  @Override
  @NonNull
  public List<String> findLabelTemplateForeignKey() {
    // The alias nomeitem in the subquery ignores case and refers to the outer nomeItem, so each
    // outer row is tested against its own labelTemplateId.
    final String _sql = "SELECT nomeItem.labelTemplateId FROM NomeItem nomeItem WHERE nomeItem.labelTemplateId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeLabelTemplate nomeLabelTemplate WHERE nomeLabelTemplate.id = nomeitem.labelTemplateId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Position 0 is the only column. The IS NOT NULL filter keeps NULL out of the list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists menuStyleId values on items that match no NomeMenuStyle id. Null ids are skipped and
  // duplicates are kept, so the count equals the number of items with a missing style.
  @Override
  @NonNull
  public List<String> findMenuStylesForeignKey() {
    // The subquery aliases NomeMenuStyle as menuStyle and tests only for existence. It returns no
    // columns that the caller sees.
    final String _sql = "SELECT nomeItem.menuStyleId FROM NomeItem nomeItem WHERE nomeItem.menuStyleId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMenuStyle menuStyle WHERE menuStyle.id = nomeitem.menuStyleId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

  // Lists nutritionalPanelId values that match no NomeNutritionalPanel id, one entry per
  // referencing item, removed items included.
  @Override
  @NonNull
  public List<String> findNutritionalPanelForeignKey() {
    // The same NOT EXISTS shape as the other three reference checks, aimed at the panel table.
    final String _sql = "SELECT nomeItem.nutritionalPanelId FROM NomeItem nomeItem WHERE nomeItem.nutritionalPanelId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeNutritionalPanel nomeNutritionalPanel WHERE nomeNutritionalPanel.id = nomeitem.nutritionalPanelId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

  // Returns every item not marked removed, each wrapped in an ItemResult that carries only the
  // item. The style, section and position setters are never called here, so those fields keep
  // whatever ItemResult starts with.
  @Override
  public List<ItemResult> getAllItems() {
    // item.* yields exactly the NomeItem columns, so each name lookup below finds one column.
    final String _sql = "SELECT item.* from NomeItem item WHERE item.isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The whole read and the wrapping run in one transaction that ends in the outer finally.
    __db.beginTransaction();
    try {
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
        // Sized to the row count, so the list holds one ItemResult per live item.
        final List<ItemResult> _result = new ArrayList<ItemResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ItemResult _item;
          final NomeItem _tmpItem;
          // A row whose columns are all null maps to a null item.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVariantParentId) && _cursor.isNull(_cursorIndexOfPrintName) && _cursor.isNull(_cursorIndexOfSecPrintName) && _cursor.isNull(_cursorIndexOfItemCode) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfSecDisplayName) && _cursor.isNull(_cursorIndexOfNetWeightValue) && _cursor.isNull(_cursorIndexOfNetWeightUom) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfShelfLifeHours) && _cursor.isNull(_cursorIndexOfVariantParentName) && _cursor.isNull(_cursorIndexOfSecVariantParentName) && _cursor.isNull(_cursorIndexOfLabelTemplateId) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfNutritionalPanelId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfIsRemoved) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfKillShelfLifeHours) && _cursor.isNull(_cursorIndexOfDefrostShelfLifeHours) && _cursor.isNull(_cursorIndexOfThawedShelfLifeHours) && _cursor.isNull(_cursorIndexOfHeatedShelfLifeHours) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfCustomShelfLifeHours) && _cursor.isNull(_cursorIndexOfMinCombinations) && _cursor.isNull(_cursorIndexOfMaxCombinations) && _cursor.isNull(_cursorIndexOfIsIngredient) && _cursor.isNull(_cursorIndexOfRacc) && _cursor.isNull(_cursorIndexOfMinRaccPercentage) && _cursor.isNull(_cursorIndexOfMaxRaccPercentage) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfSecDescription) && _cursor.isNull(_cursorIndexOfPrepDescription) && _cursor.isNull(_cursorIndexOfUseByDescription) && _cursor.isNull(_cursorIndexOfVariableWeightProduct))) {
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
            // Arguments are in column order, the same as the plain readers.
            _tmpItem = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
          } else {
            _tmpItem = null;
          }
          // A new ItemResult per row. The null-item case still adds an entry, so the list length
          // always equals the row count.
          _item = new ItemResult();
          _item.setItem(_tmpItem);
          _result.add(_item);
        }
        // Marked successful only after all rows are wrapped, so a failure part way through ends
        // the transaction without success.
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

  // Returns a (variantParentId, imageUrl) pair for each non-removed item, with variantParentId
  // exposed under the name id. Items sharing a parent produce repeated ids, and items with no
  // image still appear with a null imageUrl.
  @Override
  public List<ImageResult> getImages() {
    // The alias makes the first column id, but the reads below go by position, so only the column
    // order matters to the mapping.
    final String _sql = "SELECT variantParentId as id ,imageUrl FROM NomeItem WHERE isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<ImageResult> _result = new ArrayList<ImageResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImageResult _item;
          final String _tmpId;
          // Both columns are read by position with isNull tests, so a NULL becomes a null field in
          // ImageResult instead of an error.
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
          // The id passed in is the variantParentId value, not the item's own id column.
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

  // Looks up one non-removed item by its full key. Returns null when no row matches, when the item
  // is marked removed, or when either argument is null.
  @Override
  public NomeItem getItemById(final String itemId, final String variantParentId) {
    // The isRemoved filter means a soft-deleted item reads as missing here, while findAll still
    // returns it.
    final String _sql = "SELECT item.* from NomeItem item WHERE item.id=? AND item.variantParentId=? AND item.isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, which no equality test matches, so the method then returns
    // null.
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
    // The lookup runs in its own transaction, which is ended in the outer finally even when
    // mapping throws.
    __db.beginTransaction();
    try {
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
        final NomeItem _result;
        // moveToFirst moves to the first row and reports whether there is one. Only that row is
        // mapped, so any further rows would be ignored.
        if (_cursor.moveToFirst()) {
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
          _result = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
        } else {
          // No matching row leaves the result null. The transaction is still marked successful,
          // because an empty result is not an error.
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

  // Finds one non-removed item whose variantParentName equals the first argument and whose
  // non-removed category has the given name. The parameter called printName is compared with the
  // variantParentName column, not the printName column. Returns null when nothing matches.
  @Override
  public NomeItem getItemByNameCategory(final String printName, final String categoryName) {
    // An INNER JOIN with no ON and the join condition in WHERE gives the same rows as ON
    // item.categoryId = cat.id. LIMIT 1 with no ORDER BY means that when several items match,
    // SQLite's scan order decides which one comes back.
    final String _sql = "SELECT item.* FROM NomeItem item INNER JOIN NomeCategory cat WHERE item.categoryId = cat.id AND item.variantParentName = ? AND cat.name = ? AND item.isRemoved = 0 AND cat.isRemoved = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are bound as text with no null branch, so the method expects non-null values.
    _statement.bindString(_argIndex, printName);
    _argIndex = 2;
    // The category name is compared for exact equality, so case and spacing must match the stored
    // name.
    _statement.bindString(_argIndex, categoryName);
    __db.assertNotSuspendingTransaction();
    // The lookup runs in a transaction that is ended in the outer finally.
    __db.beginTransaction();
    try {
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
        final NomeItem _result;
        // At most one row can come back because of LIMIT 1, so taking the first row covers every
        // match.
        if (_cursor.moveToFirst()) {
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
          _result = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
        } else {
          // No match gives null, which callers need to handle.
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

  // Returns non-removed items that have a non-empty imageUrl, each wrapped in an ItemResult that
  // holds only the item.
  @Override
  public List<ItemResult> getItemWithImages() {
    // NOT NULL here is SQLite's postfix form of IS NOT NULL. Together with != '' it drops both
    // missing and empty URLs.
    final String _sql = "SELECT item.* from NomeItem item WHERE item.isRemoved=0 AND item.imageUrl NOT NULL AND item.imageUrl!=''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read and the wrapping run in one transaction, closed in the outer finally.
    __db.beginTransaction();
    try {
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
        final List<ItemResult> _result = new ArrayList<ItemResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ItemResult _item;
          final NomeItem _tmpItem;
          // The same all-null test as getAllItems, written without the negation. Here the true
          // branch gives a null item and the else branch builds it.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVariantParentId) && _cursor.isNull(_cursorIndexOfPrintName) && _cursor.isNull(_cursorIndexOfSecPrintName) && _cursor.isNull(_cursorIndexOfItemCode) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfSecDisplayName) && _cursor.isNull(_cursorIndexOfNetWeightValue) && _cursor.isNull(_cursorIndexOfNetWeightUom) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfShelfLifeHours) && _cursor.isNull(_cursorIndexOfVariantParentName) && _cursor.isNull(_cursorIndexOfSecVariantParentName) && _cursor.isNull(_cursorIndexOfLabelTemplateId) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfNutritionalPanelId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfIsRemoved) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfKillShelfLifeHours) && _cursor.isNull(_cursorIndexOfDefrostShelfLifeHours) && _cursor.isNull(_cursorIndexOfThawedShelfLifeHours) && _cursor.isNull(_cursorIndexOfHeatedShelfLifeHours) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfCustomShelfLifeHours) && _cursor.isNull(_cursorIndexOfMinCombinations) && _cursor.isNull(_cursorIndexOfMaxCombinations) && _cursor.isNull(_cursorIndexOfIsIngredient) && _cursor.isNull(_cursorIndexOfRacc) && _cursor.isNull(_cursorIndexOfMinRaccPercentage) && _cursor.isNull(_cursorIndexOfMaxRaccPercentage) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfSecDescription) && _cursor.isNull(_cursorIndexOfPrepDescription) && _cursor.isNull(_cursorIndexOfUseByDescription) && _cursor.isNull(_cursorIndexOfVariableWeightProduct)) {
            _tmpItem = null;
          } else {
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
            _tmpItem = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
          }
          // Every row produces an ItemResult whose only field set is the item, whether built or
          // null.
          _item = new ItemResult();
          _item.setItem(_tmpItem);
          _result.add(_item);
        }
        // Marked successful after every row is wrapped, so the commit covers the complete read.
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

  // Returns the non-removed items of one category that are placed on one menu. Each comes with
  // display style from its menu style and placement from its menu association. An item placed on
  // the menu by several non-removed association rows appears once per row.
  @Override
  public List<ItemResult> getItems(final String categoryId, final String menuId) {
    // menuId is tested inside the INNER JOIN's ON clause, which for an inner join filters the same
    // way as WHERE. The LEFT JOIN keeps items that have no menuStyleId or no matching style row,
    // and for those the five style columns come back NULL.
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
    // Two placeholders, numbered by their place in the text. The menuId placeholder in the ON
    // clause comes before the categoryId one in WHERE, so menuId binds first even though it is the
    // method's second parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null menuId binds NULL, which menuItemAssoc.menuId = ? never matches, so the join then
    // produces no rows.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex = 2;
    // A null categoryId likewise binds NULL, and the result is empty.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    // The query and the ItemResult assembly run in one transaction, closed in the outer finally.
    __db.beginTransaction();
    try {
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
        // These eight columns come from the joined tables through the aliases in SELECT. The names
        // here must match those aliases exactly, or the lookup throws.
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfPositionSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "positionSecondary");
        // Sized to the row count. Several rows for one item stay as separate entries, one per
        // association.
        final List<ItemResult> _result = new ArrayList<ItemResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ItemResult _item;
          final NomeItem _tmpItem;
          // The embedded item is null only when every one of its columns is null
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVariantParentId) && _cursor.isNull(_cursorIndexOfPrintName) && _cursor.isNull(_cursorIndexOfSecPrintName) && _cursor.isNull(_cursorIndexOfItemCode) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfSecDisplayName) && _cursor.isNull(_cursorIndexOfNetWeightValue) && _cursor.isNull(_cursorIndexOfNetWeightUom) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfShelfLifeHours) && _cursor.isNull(_cursorIndexOfVariantParentName) && _cursor.isNull(_cursorIndexOfSecVariantParentName) && _cursor.isNull(_cursorIndexOfLabelTemplateId) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfNutritionalPanelId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfIsRemoved) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfKillShelfLifeHours) && _cursor.isNull(_cursorIndexOfDefrostShelfLifeHours) && _cursor.isNull(_cursorIndexOfThawedShelfLifeHours) && _cursor.isNull(_cursorIndexOfHeatedShelfLifeHours) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfCustomShelfLifeHours) && _cursor.isNull(_cursorIndexOfMinCombinations) && _cursor.isNull(_cursorIndexOfMaxCombinations) && _cursor.isNull(_cursorIndexOfIsIngredient) && _cursor.isNull(_cursorIndexOfRacc) && _cursor.isNull(_cursorIndexOfMinRaccPercentage) && _cursor.isNull(_cursorIndexOfMaxRaccPercentage) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfSecDescription) && _cursor.isNull(_cursorIndexOfPrepDescription) && _cursor.isNull(_cursorIndexOfUseByDescription) && _cursor.isNull(_cursorIndexOfVariableWeightProduct))) {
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
            // isRemoved is read with getInt directly, so a stored NULL would come back as 0 and
            // map to false. The WHERE clause already keeps only 0.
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
            // The three-state decode keeps a NULL isIngredient as null rather than false.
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
            // Arguments are in column order, the same as in the other readers.
            _tmpItem = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
          } else  {
            _tmpItem = null;
          }
          // The ItemResult gets style and placement fields from the same row before the item is
          // attached, so each entry carries its menu-specific data.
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
          // isBold is NULL when the LEFT JOIN found no style. The three-state decode keeps that as
          // null rather than false, so no style is distinct from a style that is not bold.
          final Boolean _tmpIsBold;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBold);
          }
          _tmpIsBold = _tmp_2 == null ? null : _tmp_2 != 0;
          _item.setIsBold(_tmpIsBold);
          final Boolean _tmpIsItalic;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          // isItalic uses the same null-keeping decode as isBold.
          _tmpIsItalic = _tmp_3 == null ? null : _tmp_3 != 0;
          _item.setIsItalic(_tmpIsItalic);
          final Boolean _tmpIsUnderline;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          // isUnderline likewise stays null when the item has no matching style row.
          _tmpIsUnderline = _tmp_4 == null ? null : _tmp_4 != 0;
          _item.setIsUnderline(_tmpIsUnderline);
          // section, position and positionSecondary come from the association row and are nullable
          // Integers, so a missing placement stays null rather than 0.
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
          // The item goes on last. It is null only if every item column was NULL.
          _item.setItem(_tmpItem);
          _result.add(_item);
        }
        // Success is marked after the loop, so the commit happens only for a fully built list.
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

  // Loads items, removed ones included, whose id is in the first list and whose variantParentId is
  // in the second. The two lists are matched separately, not pair by pair: with ids a and b and
  // parents p and q, a row keyed (a, q) also matches.
  @Override
  public List<NomeItem> getItemsByIds(final List<String> itemsIds,
      final List<String> variantParentIds) {
    // The SQL is built on every call because the number of placeholders depends on the list sizes.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NomeItem WHERE id IN (");
    final int _inputSize = itemsIds.size();
    // appendPlaceholders writes n comma-separated question marks, so 3 ids give ?,?,?. An empty
    // list writes nothing and leaves IN (), which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND variantParentId IN (");
    final int _inputSize_1 = variantParentIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The bind count is the two sizes added together. With 3 ids and 2 parents the query has 5
    // placeholders.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids fill placeholders 1 to n in list order. Elements are bound with bindString and no null
    // branch, so the list must hold no nulls.
    for (String _item : itemsIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Restarts after the id block. With 3 ids, the first parent id goes to placeholder 4 and the
    // second to 5.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : variantParentIds) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    // Unlike the ItemResult queries, this read opens no transaction of its own.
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
      // Sized to the row count. A row matching several list entries still appears once, because IN
      // only tests membership.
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
        // isRemoved is decoded inline. Removed rows are kept in this result, so callers must check
        // the flag themselves.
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
        // isIngredient keeps null, true and false apart through the boxed temporary.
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
        _item_2 = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // The cursor and the dynamically built query are released here whatever happens during
      // mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every item, removed ones included, whose variantParentId is in the given list. The
  // parameter is named recipeIds and holds variantParentId values. A duplicate id in the list does
  // not duplicate rows, because IN tests membership.
  @Override
  public List<NomeItem> getItemsByVariantParents(final List<String> recipeIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Built per call, because the length of the IN list depends on the argument.
    _stringBuilder.append("SELECT * FROM NomeItem WHERE variantParentId IN (");
    final int _inputSize = recipeIds.size();
    // One placeholder per list element. An empty list gives IN (), which matches nothing, so the
    // result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The only placeholders are the list elements, so the count equals the list size. For 4 ids, 4
    // arguments are bound.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements bind to placeholders 1 to n in list order, with no null branch, so the list must
    // not contain nulls.
    for (String _item : recipeIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // This read runs without a transaction of its own.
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
        // isRemoved is read without an isNull test. Removed items are included in this result.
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
        // Arguments are in column order, the same as the other readers.
        _item_1 = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads items whose id and variantParentId, joined end to end, equal one of the given strings.
  // Removed items are included.
  @Override
  public List<NomeItem> getNomeItemsFromIds(final List<String> itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // || is SQL string concatenation with no separator, so callers must build each key as the id
    // directly followed by the variantParentId: id 12 with variantParentId 34 is matched by 1234.
    // If either column is NULL the joined value is NULL, and that row cannot match.
    _stringBuilder.append("SELECT * FROM NomeItem WHERE (id || variantParentId) IN (");
    final int _inputSize = itemIds.size();
    // One placeholder per key. An empty list matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each combined key takes one placeholder, in list order, with no null branch.
    for (String _item : itemIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // This read opens no transaction of its own.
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
        // Arguments are in column order, the same as the other readers.
        _item_1 = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one name record per variantParentId among the given ids that has a non-removed item
  // placed on the given menu by a non-removed association. Each record holds the parent names, one
  // item's display names and its isIngredient flag.
  @Override
  public List<NomeItemNames> getPrimarySecondaryNamesForBatch(final List<String> variantIds,
      final String menuId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is put together from fixed pieces with newlines and indentation. Only the IN list
    // varies, and the whitespace has no effect on the result.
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
    // The join matches both key columns, so an association is tied to the item with that id under
    // that parent.
    _stringBuilder.append("        INNER JOIN NomeMenuItemAssoc menuItemAssoc ON item.variantParentId = menuItemAssoc.variantParentId AND item.id = menuItemAssoc.itemId");
    _stringBuilder.append("\n");
    // menuId is the first placeholder because it comes before the IN list in the text.
    _stringBuilder.append("        WHERE menuItemAssoc.menuId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND item.variantParentId IN (");
    final int _inputSize = variantIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Both the item and its association must be live. A parent whose items on this menu are all
    // removed yields no record.
    _stringBuilder.append(") AND item.isRemoved = 0 AND menuItemAssoc.isRemoved=0");
    _stringBuilder.append("\n");
    // GROUP BY folds all matching items of one parent into one row. The columns that are not
    // aggregated then come from one row of the group that SQLite picks, so with several variants
    // under a parent, recipeName and secRecipeName belong to one of them and not to a set choice.
    _stringBuilder.append("        GROUP BY item.variantParentId");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One placeholder for menuId plus one per variant id, so 4 ids give a count of 5.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null menuId binds NULL, which no association matches, so the result is empty.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    // Variant ids start at placeholder 2, directly after menuId.
    _argIndex = 2;
    for (String _item : variantIds) {
      // Here a null element is bound as NULL. It matches nothing, since IN never matches NULL, so
      // null entries just drop out.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction, closed in the outer finally.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<NomeItemNames> _result = new ArrayList<NomeItemNames>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeItemNames _item_1;
          final String _tmpVariantParentId;
          // Columns are read by position in SELECT order: 0 variantParentId, 1 primaryName, 2
          // secondaryName, 3 recipeName, 4 secRecipeName, 5 isIngredient.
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
          // A NULL isIngredient stays null, 0 becomes false and any other value becomes true.
          _tmpIsIngredient = _tmp == null ? null : _tmp != 0;
          // The constructor takes isIngredient before secRecipeName, the reverse of their column
          // positions, so keep this argument order if the SELECT changes.
          _item_1 = new NomeItemNames(_tmpVariantParentId,_tmpPrimaryName,_tmpSecondaryName,_tmpRecipeName,_tmpIsIngredient,_tmpSecRecipeName);
          _result.add(_item_1);
        }
        // Success is marked after every group row is mapped.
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

  // Returns id and image pairs for items marked removed, the opposite filter to getImages. The
  // shape is the same, with variantParentId exposed under the name id.
  @Override
  public List<ImageResult> getRemovedItems() {
    // isRemoved=1 matches only the exact stored value 1, which is what the adapters write for
    // true.
    final String _sql = "SELECT variantParentId as id,imageUrl FROM NomeItem WHERE isRemoved=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<ImageResult> _result = new ArrayList<ImageResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImageResult _item;
          final String _tmpId;
          // Both columns are read by position with isNull tests, so a removed item with no image
          // still appears, with a null URL.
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
      __db.endTransaction();
    }
  }

  // Returns the non-removed items under one variant parent, in scan order and without a
  // transaction. A null parentId binds NULL and returns nothing.
  @Override
  public List<NomeItem> getVariantList(String parentId) {
    // The IS NOT NULL test and the equality both apply, and rows marked removed are excluded.
    final String _sql = "SELECT * from NomeItem WHERE variantParentId IS NOT NULL AND variantParentId=? AND isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This query uses CursorUtil.getColumnIndex, which returns -1 instead of throwing when a
      // column is missing, so a missing column is not reported at this point.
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
      // Sized to the row count of this parent's live variants.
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
        // isRemoved is decoded with no isNull test. The filter already limits it to 0, so every
        // item here reads as not removed.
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
        // Arguments are in column order, the same as the other readers.
        _item = new NomeItem(_tmpId,_tmpVariantParentId,_tmpPrintName,_tmpSecPrintName,_tmpItemCode,_tmpDisplayName,_tmpSecDisplayName,_tmpNetWeightValue,_tmpNetWeightUom,_tmpPrice,_tmpShelfLifeHours,_tmpVariantParentName,_tmpSecVariantParentName,_tmpLabelTemplateId,_tmpMenuStyleId,_tmpNutritionalPanelId,_tmpCategoryId,_tmpIsRemoved,_tmpOrder,_tmpKillShelfLifeHours,_tmpDefrostShelfLifeHours,_tmpThawedShelfLifeHours,_tmpHeatedShelfLifeHours,_tmpImageUrl,_tmpCustomShelfLifeHours,_tmpMinCombinations,_tmpMaxCombinations,_tmpIsIngredient,_tmpRacc,_tmpMinRaccPercentage,_tmpMaxRaccPercentage,_tmpDescription,_tmpSecDescription,_tmpPrepDescription,_tmpUseByDescription,_tmpVariableWeightProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the non-removed items under one variant parent, one entry per item id, sorted by the
  // order column, each with its menu style. Only items with at least one non-removed menu
  // association are kept.
  @Override
  public List<ItemResult> getVariants(String parentId) {
    // The association is LEFT JOINed, but menuItemAssoc.isRemoved=0 sits in WHERE, so an item with
    // no association row has NULL there, fails the test and is dropped. GROUP BY item.id folds an
    // item's rows from several associations into one. order is backquoted because ORDER is a
    // keyword.
    final String _sql = "SELECT item.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline  from NomeItem item  LEFT JOIN nomeMenuStyle menuStyle ON item.menuStyleId = menuStyle.id LEFT JOIN NomeMenuItemAssoc menuItemAssoc ON menuItemAssoc.itemId=item.id AND menuItemAssoc.variantParentId=item.variantParentId WHERE item.variantParentId IS NOT NULL AND item.variantParentId=? AND item.isRemoved=0 AND menuItemAssoc.isRemoved=0 GROUP BY item.id ORDER BY item.`order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentId binds NULL, which the equality never matches, so the result is empty.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    // The grouped read runs in a transaction, closed in the outer finally.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Lookups use getColumnIndex, which gives -1 rather than throwing when a name is absent
        // from the result.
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
        // The five style columns are NULL for items whose menuStyleId matches no style row,
        // because of the LEFT JOIN.
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndex(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndex(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndex(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndex(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndex(_cursor, "isUnderline");
        final List<ItemResult> _result = new ArrayList<ItemResult>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ItemResult _item;
          final NomeItem _tmpItem;
          // The all-null test gives a null item only if every item column is NULL. With item.*
          // from the driving table this needs a row with no item values at all.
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
          // Each entry gets style fields only. This query selects no section or position columns,
          // so those stay unset.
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
          // Bold, italic and underline keep NULL as null, so a variant without a style is distinct
          // from one with the flags off.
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
          // The item is attached after the style fields. The list order follows the ORDER BY on
          // the order column.
          _item.setItem(_tmpItem);
          _result.add(_item);
        }
        // Success is marked after all entries are built, so the read commits as a whole.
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

  // Writes the whole list through the replacing adapter in one transaction, so either every row is
  // written or, if an insert throws, none are kept. An empty list runs an empty transaction.
  @Override
  public void insertAll(List<? extends NomeItem> itemList) {
    __db.assertNotSuspendingTransaction();
    // If the caller already holds a transaction, this one nests inside it. An inner end without
    // success makes the outer transaction roll back as well.
    __db.beginTransaction();
    try {
      // The adapter binds and runs its one compiled statement once per element in list order. A
      // later item with the same key replaces an earlier one from the same list.
      __insertionAdapterOfNomeItem.insert((Iterable) itemList);
      // Reached only when every insert succeeded. Skipping it makes endTransaction roll back the
      // whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /////////////////////////////////////////////////GET OPERATION/////////////////////////////////////////////////////

  @Override
  public List<ItemResult> searchItem(final String categoryId, final String itemName,
      final String menuId) {
    // Finds non-removed items of one category on one menu whose variantParentName matches a LIKE
    // pattern, together with their style and their placement on that menu. The association is an
    // INNER JOIN, so an item not placed on the menu is left out.
    final String _sql = "SELECT item.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline, menuItemAssoc.position, menuItemAssoc.positionSecondary, menuItemAssoc.section  from NomeItem item LEFT JOIN nomeMenuStyle menuStyle ON item.menuStyleId = menuStyle.id INNER JOIN NomeMenuItemAssoc menuItemAssoc ON item.id =menuItemAssoc.itemId AND item.variantParentId=menuItemAssoc.variantParentId  WHERE item.categoryId=? AND item.variantParentName LIKE? AND item.isRemoved=0  AND menuItemAssoc.isRemoved=0  AND menuItemAssoc.menuId=?";
    // Three placeholders, in text order: categoryId, the name pattern, then menuId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // categoryId and itemName are bound with no null branch, so both must be non-null.
    _statement.bindString(_argIndex, categoryId);
    _argIndex = 2;
    // itemName is the LIKE pattern itself and no wildcards are added, so callers supply them:
    // %burg% matches Cheeseburger, while burg alone matches only a name equal to burg. SQLite's
    // LIKE ignores ASCII case by default, and an underscore matches any single character.
    _statement.bindString(_argIndex, itemName);
    _argIndex = 3;
    // A null menuId binds NULL, which menuItemAssoc.menuId = ? never matches, so the search
    // returns nothing.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    __db.assertNotSuspendingTransaction();
    // The search and the result assembly run in one transaction, ended in the outer finally.
    __db.beginTransaction();
    try {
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
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        // position, positionSecondary and section are selected without aliases. These lookups
        // depend on the result columns being named exactly position, positionSecondary and
        // section.
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfPositionSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "positionSecondary");
        final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
        // Sized to the row count. An item placed on the menu by several live associations gives
        // several entries.
        final List<ItemResult> _result = new ArrayList<ItemResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ItemResult _item;
          final NomeItem _tmpItem;
          // The negated all-null test builds the item when any of its columns has a value and
          // leaves it null otherwise.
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
          } else  {
            _tmpItem = null;
          }
          // The ItemResult collects style and placement from the joined tables in the same row as
          // the item.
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
          // isBold stays null when the LEFT JOIN found no style, so no style is distinct from a
          // style with bold off.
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
          // The three placement values from the association row are nullable Integers, so a
          // missing value stays null rather than 0.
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
          final Integer _tmpSection;
          if (_cursor.isNull(_cursorIndexOfSection)) {
            _tmpSection = null;
          } else {
            _tmpSection = _cursor.getInt(_cursorIndexOfSection);
          }
          _item.setSection(_tmpSection);
          // The item is attached last. The list keeps the cursor's row order, which this SQL does
          // not sort.
          _item.setItem(_tmpItem);
          _result.add(_item);
        }
        // Success is marked after the loop, so the transaction commits only for a complete result.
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

    // Same search as searchItem, but the pattern is matched against secVariantParentName. The row
    // mapping uses local names and conditional expressions and fills the same ItemResult fields.
    @Override
    public List<ItemResult> searchItemSecLanguage(String categoryId, String secVariantParentName, String menuId) {
        // Second-language version of the searchItem SQL. Only the LIKE target column differs, and
        // the placeholder order and joins are the same.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT item.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline, menuItemAssoc.position, menuItemAssoc.positionSecondary, menuItemAssoc.section  from NomeItem item LEFT JOIN nomeMenuStyle menuStyle ON item.menuStyleId = menuStyle.id INNER JOIN NomeMenuItemAssoc menuItemAssoc ON item.id =menuItemAssoc.itemId AND item.variantParentId=menuItemAssoc.variantParentId  WHERE item.categoryId=? AND item.secVariantParentName LIKE? AND item.isRemoved=0  AND menuItemAssoc.isRemoved=0  AND menuItemAssoc.menuId=?",
                3);
        // Bound by fixed index: 1 categoryId, 2 the pattern, 3 menuId, matching the order of the
        // question marks in the text. categoryId has no null branch, so it must be non-null.
        statement.bindString(1, categoryId);
        // The pattern is used as given. Wildcards such as % must come from the caller, and the
        // argument must be non-null.
        statement.bindString(2, secVariantParentName);
        // A null menuId binds NULL, which no association matches, so the result is then empty.
        if (menuId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, menuId);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // Declared before the try so it can be returned after the transaction ends. It is assigned
        // only on the success path, and any exception leaves the method before the return.
        List<ItemResult> list;
        try {
            Cursor cursor = DBUtil.query(__db, statement, false, null);
            try {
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
                // Sized to the row count of the search result.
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
                        // An all-null row leaves the item null, but an ItemResult with style and
                        // placement is still built and added below.
                        item = null;
                    } else {
                        // Local names such as itemCategoryId and itemSecVariantParentName keep row
                        // values apart from the method parameters categoryId and
                        // secVariantParentName.
                        String id = cursor.getString(indexOfId);
                        String variantParentId = cursor.getString(indexOfVariantParentId);
                        String printName = cursor.isNull(indexOfPrintName) ? null : cursor.getString(indexOfPrintName);
                        String secPrintName = cursor.isNull(indexOfSecPrintName) ? null : cursor.getString(indexOfSecPrintName);
                        String itemCode = cursor.isNull(indexOfItemCode) ? null : cursor.getString(indexOfItemCode);
                        String displayName = cursor.isNull(indexOfDisplayName) ? null : cursor.getString(indexOfDisplayName);
                        String secDisplayName = cursor.isNull(indexOfSecDisplayName) ? null : cursor.getString(indexOfSecDisplayName);
                        String netWeightValue = cursor.isNull(indexOfNetWeightValue) ? null : cursor.getString(indexOfNetWeightValue);
                        String netWeightUom = cursor.isNull(indexOfNetWeightUom) ? null : cursor.getString(indexOfNetWeightUom);
                        // Float.valueOf boxes the float explicitly. The value is the same as the
                        // automatic boxing used in the other readers.
                        Float price = cursor.isNull(indexOfPrice) ? null : Float.valueOf(cursor.getFloat(indexOfPrice));
                        Float shelfLifeHours = cursor.isNull(indexOfShelfLifeHours) ? null : Float.valueOf(cursor.getFloat(indexOfShelfLifeHours));
                        String variantParentName = cursor.isNull(indexOfVariantParentName) ? null : cursor.getString(indexOfVariantParentName);
                        String itemSecVariantParentName = cursor.isNull(indexOfSecVariantParentName) ? null : cursor.getString(indexOfSecVariantParentName);
                        String labelTemplateId = cursor.isNull(indexOfLabelTemplateId) ? null : cursor.getString(indexOfLabelTemplateId);
                        String menuStyleId = cursor.isNull(indexOfMenuStyleId) ? null : cursor.getString(indexOfMenuStyleId);
                        String nutritionalPanelId = cursor.isNull(indexOfNutritionalPanelId) ? null : cursor.getString(indexOfNutritionalPanelId);
                        String itemCategoryId = cursor.isNull(indexOfCategoryId) ? null : cursor.getString(indexOfCategoryId);
                        // isRemoved is read without an isNull test. The WHERE filter already keeps
                        // only rows with 0.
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
                        // isIngredient is decoded in two steps so a NULL stays null. Only a stored
                        // number becomes true or false.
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
                        // Same three-state decode for variableWeightProduct, written as one
                        // conditional expression.
                        Boolean variableWeightProduct = variableWeightProductValue == null ? null : Boolean.valueOf(variableWeightProductValue.intValue() != 0);
                        // Arguments are in column order, the same as the other readers.
                        item = new NomeItem(id, variantParentId, printName, secPrintName, itemCode, displayName, secDisplayName, netWeightValue, netWeightUom, price, shelfLifeHours, variantParentName, itemSecVariantParentName, labelTemplateId, menuStyleId, nutritionalPanelId,
                                itemCategoryId, isRemoved, order, killShelfLifeHours, defrostShelfLifeHours, thawedShelfLifeHours, heatedShelfLifeHours, imageUrl, customShelfLifeHours, minCombinations, maxCombinations, isIngredient, racc, minRaccPercentage, maxRaccPercentage,
                                description, secDescription, prepDescription, useByDescription, variableWeightProduct);
                    }
                    // Built for every row, including rows whose item is null, so the list length
                    // equals the row count.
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
                    // The style flags use the same null-keeping decode, so a missing style gives
                    // null rather than false.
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
                    // The placement values come from the association row and stay null when not
                    // set.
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
                    // The item is attached after the style and placement fields, the same as in
                    // searchItem.
                    result.setItem(item);
                    list.add(result);
                }
                // Marked successful inside the inner try, after the last row is added, so the
                // outer finally commits. If a cursor call throws before this line, endTransaction
                // rolls back instead.
                __db.setTransactionSuccessful();
            } finally {
                cursor.close();
                statement.release();
            }
        } finally {
            __db.endTransaction();
        }
        // The return comes after both finally blocks, so the caller receives the list only once
        // the cursor is closed and the transaction has ended.
        return list;
    }

    // Deletes the row keyed by the item's id and variantParentId in its own transaction and
    // ignores all other fields. The adapter's count of affected rows is discarded, so deleting a
    // missing row passes silently.
    @Override
    public void delete(NomeItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the key pair and runs the compiled DELETE once.
            __deletionAdapterOfNomeItem.handle(item);
            // Reached only when the delete did not throw. Otherwise endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites all columns of the row keyed by the item's id and variantParentId. An item that
    // matches no row changes nothing. A clash with another uniqueness constraint aborts the
    // statement, and the transaction rolls back.
    @Override
    public void update(NomeItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds all 38 placeholders and runs the UPDATE once. The affected-row count it
            // returns is not used.
            __updateAdapterOfNomeItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts one item through the replacing adapter in its own transaction. An existing row with
    // the same key is replaced rather than causing an error.
    @Override
    public void insert(NomeItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the replacing adapter, the same one insertAll uses.
            __insertionAdapterOfNomeItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts several items through the aborting adapter. Unlike the single-item and list inserts,
    // a key clash here throws, and because the transaction is not marked successful, none of the
    // items in the call are kept.
    @Override
    public void insert(NomeItem... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The aborting adapter runs its statement once per array element, in array order,
            // inside this one transaction.
            __insertionAdapterOfNomeItem_1.insert(items);
            // Reached only if every element was inserted without a clash.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
