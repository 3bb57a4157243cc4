/*
 * Builds a store's product catalogue from order guide JSON during a sync and saves it to Realm.
 * load() first indexes the sync payload into lookup maps, then walks the store's guides in
 * favourite-then-key order and passes each guide item through buildProductForItem. That method
 * checks the item against its inventory item, ingredient and UOM, filters it on store flags and
 * duplicate keys, and fills the product from the SubEx tables on a full sync or the SubShop
 * configuration otherwise, falling back to the guide item alone. Per-item values are kept in
 * fields between these steps, so the build methods must run in that order and for one item at a
 * time. Pack measures, conversions, rule rows, alternates and duplicate records are gathered in
 * lists with locally advanced key counters. finishLoad writes them out, resolves update rules,
 * links parents and children and attaches combo components.
 */
package app.welrevio.loader;

import app.model.Assignment;
import app.model.Category3;
import app.model.Contact;
import app.model.Conversion;
import app.model.Item;
import app.model.Location2;
import app.model.MeasureUnit;
import app.model.Place;
import app.model.Product;
import app.model.Range;
import app.model.Record;
import app.model.Sample;
import app.model.Store2;
import app.model.TaskRecord;
import app.model.UpdateRule;
import app.model.Variant;

import app.configcheck.ConfigHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.subventory.manager.DistCenterManager;
import com.bridabex.goops.subventory.manager.DistCenterManager2;
import com.bridabex.goops.subventory.manager.ProductStockHelper;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.product.ProductMeasureType;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.LogWriter;
import com.bridabex.goops.subventory.utilities.ServiceError;
import com.bridabex.goops.subventory.utilities.ServiceException;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps created in the constructor, along with tempTypesByKey and storeFlags, are created once per
 * instance. The lists and counters are created again at the start of each load().
 */
public class WelreVioLoader extends BaseLoader {
    /**
     * Sync inputs for the current load. Its fullSync flag chooses between the SubEx and SubShop
     * paths in the lookups, in product building, in rule rows and in alternates.
     */
    private SyncContext syncContext;
    private String guideName;

    /**
     * Store being loaded, found by id in load(). The build methods receive it as their store
     * argument.
     */
    private Store2 store4;

    /**
     * Guide item currently being turned into a product. addWelreVioItem and buildProductForItem
     * set it, and createPackMeasures, buildDisplayConversion and populateProduct read it.
     */
    private Place currentItem;

    /**
     * Per-item state that buildProductForItem fills before any build method runs. populateProduct
     * checks that the key and the inventory item are non-null.
     */
    private JSONObject zyInventoryItem;
    private String zyInvKey;

    /**
     * Ingredient key and JSON for the current item. The ingredient JSON is also stored with the
     * product in guideItems as the source of its rule rows.
     */
    private String ingredientKey;
    private JSONObject ingredient;
    /**
     * UOM conversion matching the guide item's pack UOM name, lower-cased. It is the base unit of
     * every measure that createPackMeasures builds.
     */
    private MeasureUnit packUom;

    /**
     * SubEx item and its entry in the store's POS table for the current item. The POS entry
     * decides a SubEx product's availability and WISR flag.
     */
    private JSONObject subExInventoryItem;
    private JSONObject storeInventoryItem;
    private Integer subExInventoryItemId;

    /**
     * ZY lookups by key string, built in loadLookups for both kinds of sync.
     */
    private Map zyInventoryItemsByKey;
    private Map zyIngredientsByKey;

    /**
     * SubEx lookups by integer id, assigned only on a full sync. Every read of them shown here
     * sits behind a fullSync check.
     */
    private SparseArray subExInventoryItemsById;
    private SparseArray subExIngredientsById;
    private SparseArray subExDeliveryUnitsById;
    private SparseArray subExPackDescriptionsById;
    private SparseArray subExPackUomsById;
    private SparseArray subExStandardUomsById;
    private SparseArray subExStockLocationsById;
    private SparseArray storePosInventoryItemsById;

    /**
     * familiesByName maps a family name to the SubEx items that list it, and groupByFamily
     * replaces it on a full sync. stockLocationIdsByItem maps a SubEx inventory id to the stock
     * location ids it is stocked in; an id with no entry gets a *** name prefix on alternates.
     */
    private Map familiesByName;
    private Map stockLocationIdsByItem;

    /**
     * SubShop product row and key for the current item. readSubShopPackConfig requires the row to
     * be set.
     */
    private JSONObject subShopProduct;
    private String subShopProductKey;

    /**
     * SubShop lookups filled on a non-full sync. parseConvFactor reads subShopUomLookupByKey with
     * a lower-cased key.
     */
    private Map subShopUnitsByKey;
    private Map subShopUomLookupByKey;
    private Map subShopProductsByKey;

    /**
     * Products built in this load, in guide order. They are saved once after all guides are
     * processed and again in finishLoad after linking and rule resolution.
     */
    private ArrayList loadedItems;

    /**
     * DISTShared array from the payload, which may be null. It is handed to createWelreVio only
     * for the guide whose resolved name equals the store's dist-center key.
     */
    private JSONArray sharedGuideItems;
    /**
     * Passed unchanged to createWelreVio; nothing in this class sets it.
     */
    boolean arrangeSharedFlag = false;

    /**
     * packUoms holds every pack measure for saving. guideItemPackUoms holds the same measures
     * grouped by product, so addOtherMeasure can find a product's measure by name.
     */
    private ArrayList packUoms;
    private Map guideItemPackUoms;

    /**
     * Store tables indexed for lookup. categoriesByKey resolves the ingredient's category,
     * uomConversionsByName is read with lower-cased names, and tempTypesByKey groups task records
     * by type key.
     */
    private Map categoriesByKey;
    private Map uomConversionsByName;
    private Map lookupsByKey;
    private Map tempTypesByKey = new HashMap();

    /**
     * Product and ingredient pairs in the order they were added; applyItemRules builds rule rows
     * from them.
     */
    private List guideItems;
    /**
     * Next primary key for each model type. load() seeds each one from nextPrimaryKey, and each is
     * advanced by one per object built, so ids are handed out without a Realm query per object.
     */
    private int productIdSeq;
    private int conversionIdSeq;
    private int ruleRowSeq;
    private int packUomSeq;
    private int measureSeq;
    private int alternateSeq;
    private int duplicateSeq;

    /**
     * Objects waiting to be saved in finishLoad.
     */
    private ArrayList conversions;
    private ArrayList otherMeasures;
    private ArrayList alternateProducts;
    private ArrayList productRuleLinks;
    private ArrayList duplicateRecords;

    /**
     * Built products by guide item key. A later item with a key already here is recorded as a
     * duplicate and skipped.
     */
    private Map productsByZyKey;
    /**
     * Conversions by measure key, so that repeated factors for the same base UOM reuse one
     * conversion object.
     */
    private Map conversionCache;

    /**
     * Store flag codes from the dist-center codes. buildProductForItem compares guide item flags
     * against them to include or exclude items.
     */
    private List storeFlags = new ArrayList();

    /**
     * Category3 rules whose keys name rule columns in the item JSON. applyItemRules reloads it
     * from the store.
     */
    List itemRules = new ArrayList();
    /**
     * ZY inventory key mapped to the product keys built from it. resolveUpdateRules swaps a rule's
     * target ZY key for the first of these.
     */
    private Map updateRuleKeys;
    /**
     * Products from active guide items, by their ZY key. linkParentChild finds parents here.
     */
    private Map parentProductsByKey;

    /**
     * Creates the key-indexed maps that live for the instance. The per-load lists are created in
     * load().
     */
    public WelreVioLoader(LogWriter logWriter, SyncCache syncCache) {
        this.init(logWriter, syncCache);

        this.guideItems = new ArrayList();
        this.productsByZyKey = new HashMap();
        this.updateRuleKeys = new HashMap();
        this.conversionCache = new HashMap();
        this.parentProductsByKey = new HashMap();
        this.familiesByName = new HashMap();
        this.stockLocationIdsByItem = new HashMap();
        this.subShopProductsByKey = new HashMap();
        this.subShopUomLookupByKey = new HashMap();
    }

    /**
     * Finds the SubEx item for product.f() and tries each comma-separated family name in its
     * Family value in order. It returns the first [family item, POS item] pair that
     * findFamilyItemPair yields. A family with no match logs a warning and the next name is tried.
     * Names aren't trimmed, so "A, B" looks up "A" and " B". Returns null when there is no SubEx
     * item, no Family value, or no family gives a pair.
     */
    private JSONObject[] findFamilyMatch(Product product) {
        int subsubDaySubExId = product.f();
        JSONObject subExItem = (JSONObject) this.subExInventoryItemsById.get(subsubDaySubExId);
        if (subExItem != null) {
            String familyNames = subExItem.optString("Family");
            if (!familyNames.isEmpty()) {
                for (String familyName : familyNames.split(",")) {
                    FamilyGroup group = (FamilyGroup) this.familiesByName.get(familyName);
                    if (group != null) {
                        JSONObject[] storeItemLoc = findFamilyItemPair(subExItem, FamilyGroup.items(group));
                        if (storeItemLoc != null) {
                            return storeItemLoc;
                        }
                        this.store.logWarning("No family member lookup match for SubExId: %s, family: %s", subsubDaySubExId, familyName);
                    } else {
                        this.store.error("Family lookup was not found for name: " + familyName);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds an alternate that points at the parent product. It is attached to the product before
     * it is filled, because altConversionFactor reads it back through product.getVariant(). Pack
     * values come from the parent's guide item. alternateSeq is consumed even when the parent has
     * no guide item.
     */
    private Variant buildParentAlternate(Product product, Product parent) {
        Variant alt = new Variant();
        alt.setSequence(this.alternateSeq);
        alt.setRank(product.getIdentifier());
        product.setVariantValue(alt);

        alt.setName(Utilities.getInstance().isNotEmpty(parent.getName()) ? parent.getName() : "");
        alt.setSubExId(parent.f());
        alt.setKind(parent.G());

        // The region is copied from the alternate as it stands here, before any pack values are
        // set on it.
        product.setRegionValue(alt.getRegionText());

        Place parentItem = parent.queryStation();
        if (parentItem != null) {
            alt.setPackPerCase(parentItem.fetchRadius());
            alt.setPackSize(parentItem.fetchZoom());
            alt.setPackUom(parentItem.fetchSlug());

            // Runs after setPackUom, so the factor converts into the parent's pack UOM.
            alt.setAltConversionFactor(this.altConversionFactor(product));
        }
        // A *** prefix marks an alternate whose id has no stock-location entry; the log lines
        // strip it with stripStarPrefix. A zero id never gets the prefix.
        if (alt.getSubExId() != 0 && this.stockLocationIdsByItem.get(alt.getSubExId()) == null) {
            alt.setName("*** " + alt.getName());
        }
        this.alternateSeq++;
        return alt;
    }

    /**
     * Builds an alternate from a family member's SubEx item, with pack values taken from
     * readPackConfig. The name is set first so the *** prefix goes onto the SubEx item name. With
     * a zero InventoryItemId, only the name, kind and region are filled.
     */
    private Variant buildChildAlternate(Product product, JSONObject subExItem, JSONObject storeItem) {
        Variant alt = new Variant();
        alt.setSequence(this.alternateSeq);
        alt.setRank(product.getIdentifier());
        product.setVariantValue(alt);

        alt.setName(subExItem.optString("ItemName", ""));

        int alternateSubExId = subExItem.optInt("InventoryItemId");
        if (alternateSubExId != 0) {
            alt.setSubExId(alternateSubExId);

            PackConfig packConfig = this.readPackConfig(alternateSubExId, subExItem);
            alt.setPackPerCase(packConfig.packPerCase);
            alt.setPackSize(packConfig.packSize);
            alt.setPackUom(packConfig.packUom);
            alt.setStandardUom(packConfig.standardUom);
            alt.setStandardConversionFactor(packConfig.standardConversionFactor);

            // Called after the pack UOM is set on the attached alternate, which
            // altConversionFactor reads back.
            alt.setAltConversionFactor(this.altConversionFactor(product));

            if (this.stockLocationIdsByItem.get(alternateSubExId) == null) {
                alt.setName("*** " + alt.getName());
            }
        }
        this.alternateSeq++;
        // The product's own region becomes the WISR flag of the family member's POS item. That
        // flag is null unless IsWISR is true or 1.
        product.setRegionValue(this.wisrFlag(storeItem));
        alt.setKind(product.G());
        return alt;
    }

    /**
     * Reloads the rule list from the store's Category3 entries, then adds rule rows for each guide
     * item. An item with children gets its own rows plus one set per child through
     * applyFamilyRules. An item whose m1() is null gets rows at slot 0, and any other item gets
     * none here. It runs after linkParentChild, which fills the child lists.
     */
    private void applyItemRules(Store2 store) {
        this.itemRules = new ArrayList<>(store.fetchCategory3List());

        for (SyncItem item : (List<SyncItem>) this.guideItems) {
            if (item.item.queryParent() != null && item.item.queryParent().size() > 0) {
                this.applyFamilyRules(item);
            } else if (item.item.m1() == null) {
                this.addRuleRowsFor(item, 0);
            }
        }
    }

    /**
     * Resolves each component key to the first stored product of this store that has a non-zero
     * stationId and that stationLink. A product whose m1() is already set is logged and left out.
     * A key with no product at all ends the lookup with an empty list, so the combo gets no
     * components.
     */
    private List findComponentProducts(Store2 store, String[] components) {
        List childProducts = new ArrayList();

        RealmQuery<Product> query = app.database.migration.RealmService.getInstance().findAllByIntField("store.id", store.getId(), Product.class).where();
        RealmResults<Product> rootResult = query.notEqualTo("stationId", 0).isNotNull("stationLink").findAll();
        for (String key : components) {
            Product childItem = rootResult.where().equalTo("stationLink", key).findFirst();
            if (childItem != null) {
                Product parent = childItem.m1();
                if (parent == null) {
                    childProducts.add(childItem);
                } else {
                    AppLogger.logMessage("Component product for ZYInvKey " + key + " is already a component of product: " + parent.getKey());
                }
            }
            else {
                AppLogger.logMessage("Component product not found with ZYInvKey: " + key);
                return new ArrayList();
            }
        }

        return childProducts;
    }

    //
    // Return the conversion factor from fromUom into toUom. NaN is returned if either UOM is not found.
    // This function will not return a valid conversion factor across uom types (weight, length etc.)
    //
    private double convertUom(String fromUom, String toUom) {
        // Names are lower-cased with the default locale, the same way every lookup into
        // uomConversionsByName in this class does.
        String fromUomKey = fromUom.toLowerCase(Locale.getDefault());
        String toUomKey = toUom.toLowerCase(Locale.getDefault());

        MeasureUnit fromUomConversion = (MeasureUnit) this.uomConversionsByName.get(fromUomKey);
        if (fromUomConversion != null) {
            MeasureUnit toUomConversion = (MeasureUnit) this.uomConversionsByName.get(toUomKey);
            if (toUomConversion != null) {
                if (fromUomConversion.getDescription().equalsIgnoreCase(toUomConversion.getDescription())) {
                    // Both factors are relative to the base of their shared type. For example, a
                    // from factor of 16 and a to factor of 1 give 16 target units per source unit.
                    return fromUomConversion.getFactor() / toUomConversion.getFactor();
                } else {
                    this.store.error("Unable to convert UOM " + fromUom + " of type " + fromUomConversion.getDescription()
                            + " to UOM " + toUom + " of type " + toUomConversion.getDescription() + ". They are different types!");
                    return Double.NaN;
                }
            } else {
                this.store.error("No UOM Conversion named:  " + toUom);
                return Double.NaN;
            }
        } else {
            this.store.error("No UOM Conversion named:  " + fromUom);
            return Double.NaN;
        }
    }

    /**
     * Validates the guide item and loads its inventory item, ingredient and pack UOM into the
     * per-item fields. It then filters the item on flags and duplicate keys and picks the builder.
     * Any failed check logs the guide name, key and item name and returns null, so the item adds
     * no product. Callers rely on the fields set here remaining in place for the chosen builder
     * and for populateProduct.
     */
    private Product buildProductForItem(Context context, Place item) {
        this.currentItem = item;
        this.zyInvKey = item.fetchLink();
        this.zyInventoryItem = (JSONObject) this.zyInventoryItemsByKey.get(this.zyInvKey);
        // An item whose ZY key has no inventory row cannot be built at all, not even as a plain
        // product.
        if (this.zyInventoryItem == null) {
            this.store.logError("Invalid Order Guide Item. key: [%s: %s: %s], error: No ZY_InventoryItem",
                    this.guideName, this.zyInvKey, item.fetchCategory());
            return null;
        }
        this.ingredientKey = this.zyInventoryItem.optString("ZYIngredientKey");
        if (this.ingredientKey == null) {
            this.store.logError("Invalid Order Guide Item. key: [%s: %s: %s], error: No ZYIngredientKey for ZY_InventoryItem",
                    this.guideName, this.zyInvKey, item.fetchCategory());
            return null;
        }

        this.ingredient = (JSONObject) this.zyIngredientsByKey.get(this.ingredientKey);
        if (this.ingredient == null) {
            this.store.logError("Invalid Order Guide Item. key: [%s: %s: %s], error: Invalid ZYIngredient for key %s",
                    this.guideName, this.zyInvKey, item.fetchCategory(), this.ingredientKey);
            return null;
        }

        // The pack UOM is required because it is the base of every measure conversion in
        // createPackMeasures.
        this.packUom = (MeasureUnit) this.uomConversionsByName.get(item.fetchSlug().toLowerCase(Locale.getDefault()));
        if (this.packUom == null) {
            this.store.logError("Invalid Order Guide Item. key: [%s: %s: %s], error: No UOMConversion for packUOM value: %s",
                    this.guideName, this.zyInvKey, item.fetchCategory(), item.fetchSlug());
            return null;
        }

        // This key is used for the duplicate check and becomes the product key.
        String key = item.formatKey();
        AppLogger.logMessage(">> [" + this.guideName + ": " + key + ": " + item.fetchCategory() + "]");

        // Flag filtering. When the code holds text after "X:", those are exclusion flags: the item
        // is skipped if it shares any flag with the store. Otherwise the whole code is a list of
        // inclusion flags, which must share at least one flag with the store. For example, with
        // store flags [A, B], the code "X:B,C" is skipped, "C" is skipped and "A" is kept. A code
        // with no flags at all is never filtered.
        String typeValue = item.fetchCode();
        if (!TextUtils.isEmpty(typeValue)) {
            String itemFlagsValue = Utilities.getInstance().substringAfter(typeValue, "X:");
            if (!TextUtils.isEmpty(itemFlagsValue)) {
                // Exclude this product if flags overlap with store flags.
                if (this.storeFlags.isEmpty() == false) {
                    // When the store has no flags, exclusion flags cannot match, so the item is
                    // kept.
                    List itemFlags = this.splitFlags(itemFlagsValue);
                    if (Utilities.getInstance().intersect(itemFlags, this.storeFlags).isEmpty() == false ) {
                        // Skip product!
                        this.store.info("Exclude store flag match. Skipping %s - %s", key, item.fetchCategory());
                        return null;
                    }
                }
            }
            else {
                // Exclude this product if there are no store flags.
                if (this.storeFlags.isEmpty()) {
                    this.store.info("No item flag match (No store flags). Skipping %s - %s", key, item.fetchCategory());
                    return null;
                } else {
                    // Also exclude this product if flags do not overlap with store flags.
                    List itemFlags = this.splitFlags(typeValue);
                    if (Utilities.getInstance().intersect(itemFlags, this.storeFlags).isEmpty()) {
                        // Skip product!
                        this.store.info("No item flag match with store flags. Skipping %s - %s", key, item.fetchCategory());
                        return null;
                    }
                }
            }
        }

        // The first item with a key wins. The later one is only recorded as a Range against the
        // existing product.
        Product duplicate = (Product) this.productsByZyKey.get(key);
        if (duplicate != null) {
            this.store.logError("DUPLICATE ZY Key! Skipping %s - %s", key, item.fetchCategory());
            this.addDuplicate(duplicate, item);
            return null;
        }

        // Store the SubEx id and SubShop key before a builder is chosen, because populateProduct
        // writes both onto the product.
        this.subExInventoryItemId = item.fetchStatus();
        this.subShopProductKey = item.fetchDistrict();

        // On a full sync with a non-zero SubEx id, a SubEx product is built. If the id is missing
        // from the SubEx table, a plain product is built instead. A zero id falls through to the
        // plain product below.
        if (this.syncContext.fullSync) {
            int subExItemId = this.subExInventoryItemId;
            if (subExItemId != 0) {
                // SubEx item
                this.subExInventoryItem = (JSONObject) this.subExInventoryItemsById.get(subExItemId);
                if (this.subExInventoryItem != null) {
                    // A null POS entry makes buildSubExProduct mark the product unavailable.
                    this.storeInventoryItem = (JSONObject) this.storePosInventoryItemsById.get(subExItemId);
                } else {
                    this.store.logError("No SubEx InventoryItem for Id: %d. Order Guide: [%s: %s: %s]",
                            subExItemId, this.guideName, key, item.fetchCategory());
                    return this.buildPlainProduct(context, this.store4, key);
                }
                return this.buildSubExProduct(context, this.store4, key);
            }
        } else {
            // SubShop item
            if (Utilities.getInstance().isNotEmpty(this.subShopProductKey)) {
                // On a non-full sync, an item with a SubShop key is built from its SubShop row
                // when isExcludedStore returns true, and is skipped when it returns false. A key
                // with no row logs an error and falls through to the plain product.
                this.subShopProductKey = item.fetchDistrict();
                this.subShopProduct = (JSONObject) this.subShopProductsByKey.get(this.subShopProductKey);
                if (this.subShopProduct != null) {
                    if (this.isExcludedStore(this.subShopProduct, this.store4)) {
                        return this.buildSubShopProduct(context, this.store4, key);
                    } else {
                        this.store.info("Product excluded store %s. Order Guide: [%s: %s: %s]",
                                this.store4.getNumber(), this.guideName, key, item.fetchCategory());
                        return null;
                    }
                }
                else {
                    this.store.logError("No SubShop Product for key: %s. Order Guide: [%s: %s: %s]",
                            this.subShopProductKey, this.guideName, key, item.fetchCategory());
                }
            }
        }

        // Build product from the order guide item only.
        return this.buildPlainProduct(context, this.store4, key);
    }

    /**
     * Returns a conversion for the guide item's display pack UOM. Its factor is the item's
     * latitude value and the UOM serves as both base and measure name. Returns null when no
     * display UOM is set, or when the UOM has no conversion, which also logs an error. Because
     * findConversion caches by factor and base UOM, an existing conversion may come back.
     */
    private Conversion buildDisplayConversion(Product product) {
        double displayConvFactor = this.currentItem.fetchLatitude();
        String displayPackUOM = this.currentItem.fetchSummary();
        if (displayPackUOM != null) {

            Conversion displayConversionUOM = null;
            MeasureUnit uomConversion = (MeasureUnit)
                    this.uomConversionsByName.get(displayPackUOM.toLowerCase());
            if (uomConversion != null) {
                displayConversionUOM = this.findConversion(product.getStore(), displayPackUOM, displayPackUOM, displayConvFactor, uomConversion);
                AppLogger.logMessage("displayConversionUOM: key: " + displayConversionUOM.getKey() + ", convFactor: " + displayConversionUOM.getQuantity());
            } else {
                this.store.error(String.format("key: [%s: %s: %s], No UOMConversion for displayPackUOM value: %s",
                        this.guideName, this.zyInvKey, this.currentItem.fetchCategory(), displayPackUOM));
            }
            return displayConversionUOM;
        }
        return null;
    }

    /**
     * Null or empty input gives an empty list. Otherwise the result is the untrimmed comma pieces
     * in a fixed-size list backed by the split array.
     */
    private List splitFlags(String cell) {
        List<String> flags = new ArrayList<String>();
        if (Utilities.getInstance().isNotEmpty(cell)) {
            // Flags are comma separated.
            flags =  Arrays.asList(cell.split(","));
        }
        return flags;
    }

    /**
     * Resolves the guide's effective name, has DistCenterManager build the guide's station from
     * its JSON items, then adds a product for each place returned. A place whose name value is not
     * "A" is added as inactive. this.guideName is set here and shows up in every error message for
     * the guide's items.
     */
    private void addGuideItems(Context context, Item guide, String guideName, JSONArray items) {
        Store2 store =  guide.fetchStore();
        // When guideName matches store.G3() (or "" when that is empty), the store's dist-center
        // key, or "", is used instead. For example, guide "main" with G3() "main" and key "DC5"
        // becomes "DC5".
        this.guideName = (guideName.equals(TextUtils.isEmpty(store.G3()) ? "" : store.G3())) ?
                (!TextUtils.isEmpty(store.getDistCenterKey()) ? store.getDistCenterKey() : "") : guideName;
        this.store.info("Adding products to store from welreVio: %s", this.guideName);

        // Only the guide that resolves to the store's dist-center key receives the shared
        // DISTShared items.
        boolean isCurrentGuide = this.guideName.equals(store.getDistCenterKey());
        String guideDesc = (TextUtils.isEmpty(guide.getName()) ? "" : guide.getName());

        this.store.info("Updating items from welreVio: %s", this.guideName);
        Location2 station = DistCenterManager.createWelreVio(context, store, this.guideName, items,
                this.arrangeSharedFlag, guideDesc, isCurrentGuide ? this.sharedGuideItems : null, this.store);

        this.store.info("Adding products to store from welreVio: %s", this.guideName);
        List<Place> locations = DistCenterManager.getWelreVioItems(station);
        for (Place location : locations) {
            String active = location.fetchName();
            if (active != null && active.equals("A")) {
                this.addWelreVioItem(context, location, false);
            } else {
                // The info line is written only for inactive places that have a findPlaceById
                // result; every inactive place is still added.
                if (location.findPlaceById() != null) {
                    this.store.info("Adding inactive/replaced order guide item: %s: %s",
                            location.getKey(), location.fetchCategory());
                }
                this.addWelreVioItem(context, location, true);
            }
        }
    }

    /**
     * Favourite guides come first, and guides with the same favourite flag are ordered by key. For
     * example, a favourite "Z" comes before a non-favourite "A", and "A" comes before "B" when
     * both are favourites.
     */
    private boolean isGuideBefore(Item lhs, Item rhs) {
        if (lhs.fetchFavorite() == rhs.fetchFavorite()) {
            return lhs.getKey().compareTo(rhs.getKey()) < 0;
        }
        return lhs.fetchFavorite();
    }

    /**
     * Builds pack values from a SubEx item and the id-keyed lookup tables. Each missing or bad
     * value logs an error and keeps its default: packSize and packPerCase stay 1,
     * standardConversionFactor stays 0, and the text fields stay null.
     */
    private PackConfig readPackConfig(int subExId, JSONObject subExItem) {
        PackConfig packConfig = new PackConfig();
        packConfig.deliveryUnit = this.lookupSubExString(subExId, subExItem, "DeliveryUnitTypeId", this.subExDeliveryUnitsById, "DeliveryTypeDescription", "SubEx_DeliveryUnits");
        packConfig.packDescription = this.lookupSubExString(subExId, subExItem, "PackDescriptionTypeId", this.subExPackDescriptionsById, "PackTypeDescription", "SubEx_PackDescriptions");
        packConfig.packUom = this.lookupSubExString(subExId, subExItem, "PackUOMTypeId", this.subExPackUomsById, "PackUOMDescription", "SubEx_PackUOMs");

        // optString gives "" for a missing key, which takes the missing branch.
        String packSizeVal = subExItem.optString("PackSize");
        if (!packSizeVal.isEmpty()) {
            try {
                packConfig.packSize = Double.parseDouble(packSizeVal);
            } catch (NumberFormatException ex) {
                this.store.error("SubEx (" + subExId + "): Invalid PackSize decimal string " + packSizeVal + ". Set to 1");
            }
        } else {
            this.store.error("SubEx (" + subExId + "): PackSize missing. Set to 1");
        }

        // optInt gives 0 for a missing or non-numeric value, so either case falls back to 1.
        int packPerCaseVal = subExItem.optInt("PackPerCase");
        if (packPerCaseVal != 0) {
            packConfig.packPerCase = packPerCaseVal;
        } else {
            this.store.error("SubEx (" + subExId + "): PackPerCase missing. Set to 1");
            packConfig.packPerCase = 1;
        }

        // Passes false, so an item with no StandardUOMOverrideId logs nothing, while an override
        // id that doesn't resolve still logs.
        packConfig.standardUom = this.lookupSubExValue(subExId, subExItem, "StandardUOMOverrideId", this.subExStandardUomsById, "StandardUOMDescription", "SubEx_StandardUOMs", false);

        // The null fallback separates an absent key, which is left silent, from a present but
        // unparsable value, which is logged.
        String stdFactorVal = subExItem.optString("StandardConversionFactor", null);
        if (stdFactorVal != null) {
            try {
                packConfig.standardConversionFactor = Double.parseDouble(stdFactorVal);
            } catch (NumberFormatException ex) {
                this.store.error("SubEx (" + subExId + "): Invalid StandardConversionFactor decimal string " + stdFactorVal + ". Set as null");
            }
        }
        return packConfig;
    }

    /**
     * Derives pack values from the delivery, broken-case and standard UOM names of subShopProduct,
     * each mapped to a factor by parseConvFactor. packPerCase is the case factor over the inner
     * factor, truncated to int, and packSize is the inner factor over the standard factor. Factors
     * 24, 6 and 1 give 4 and 6.0, and a case factor of 25 with inner 6 still gives 4. A missing
     * name leaves its factor NaN, and each value derived from it keeps its default of 1.
     */
    private PackConfig readSubShopPackConfig() {
        Utilities.check(this.subShopProduct != null, "A non-nil subShopProduct config must be assigned");

        PackConfig packConfig = new PackConfig();

        String uomId = "deliv_uom";
        double caseConvertFactor = Double.NaN;
        String uomValue = this.subShopProduct.optString(uomId);
        if (Utilities.getInstance().isNotEmpty(uomValue)) {
            packConfig.deliveryUnit = uomValue;
            caseConvertFactor = this.parseConvFactor(uomValue);
        } else {
            this.store.error("SubShop (" + this.subShopProductKey + "): No value for id: " + uomId);
        }

        uomId = "brokenCase_uom";
        double innerConvertFactor = Double.NaN;
        uomValue = this.subShopProduct.optString(uomId);
        if (Utilities.getInstance().isNotEmpty(uomValue)) {
            packConfig.packDescription = uomValue;
            innerConvertFactor = this.parseConvFactor(uomValue);
        } else {
            this.store.error("SubShop (" + this.subShopProductKey + "): No value for id: " + uomId);
        }

        uomId = "std_uom";
        double uomConvertFactor = Double.NaN;
        uomValue = this.subShopProduct.optString(uomId);
        if (Utilities.getInstance().isNotEmpty(uomValue)) {
            packConfig.packUom = uomValue;
            uomConvertFactor = this.parseConvFactor(uomValue);
        } else {
            this.store.error("SubShop (" + this.subShopProductKey + "): No value for id: " + uomId);
        }

        if (!Double.isNaN(caseConvertFactor) && !Double.isNaN(innerConvertFactor)) {
            packConfig.packPerCase = (int) (caseConvertFactor / innerConvertFactor);
        } else {
            this.store.error("SubShop (" + this.subShopProductKey + "): Missing case or inner convFactor. packPerCase set to 1");
        }

        if (!Double.isNaN(innerConvertFactor) && !Double.isNaN(uomConvertFactor)) {
            packConfig.packSize = innerConvertFactor / uomConvertFactor;
        } else {
            this.store.error("SubShop (" + this.subShopProductKey + ": Missing inner or loose convFactor. packSize set to 1");
        }

        return packConfig;
    }

    /**
     * Groups items by each comma-separated name in their Family value, so an item listing two
     * families ends up in both groups. Items without a Family key are left out. An empty Family
     * value makes a group named "", which findFamilyMatch never looks up.
     */
    private Map groupByFamily(JSONArray items) {
        Map familiesByName = new HashMap();

        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            String familyName = item.optString("Family", null);
            if (familyName != null) {
                for (String name : familyName.split(",")) {
                    FamilyGroup group = (FamilyGroup) familiesByName.get(name);
                    if (group == null) {
                        group = new FamilyGroup(name);
                        familiesByName.put(name, group);
                    }
                    FamilyGroup.items(group).put(item);
                }
            }
        }

        return familiesByName;
    }

    /**
     * Records a Range with a running sequence number as low, the product identifier as high and
     * the guide item's index as current; finishLoad saves it. It is called for a skipped
     * duplicate, with the product that already holds the key, and for every product that is kept.
     */
    private void addDuplicate(Product product, Place item) {
        Range duplicate = new Range();
        duplicate.setLowValue(this.duplicateSeq);
        duplicate.setHighValue(product.getIdentifier());
        duplicate.setCurrentValue(item.fetchIndex());
        this.duplicateRecords.add(duplicate);
        this.duplicateSeq++;
    }

    /**
     * Adds the parent's rule rows at slot 0, then each child's rows at slots 0.001, 0.002 and so
     * on, in sorted order, so children follow their parent. Children passing "P" as the default
     * unit skip their cells labelled P.
     */
    private void applyFamilyRules(SyncItem item) {
        Product product = item.item;
        JSONObject ccsItem = item.json;

        this.addRuleRows(product, ccsItem, 0, null);

        List sortedParents = new ArrayList();
        sortedParents.addAll(product.queryParent());
        // Children are ordered by price truncated to int, with ties ordered by name ignoring case.
        // Prices 2.7 and 2.1 therefore tie and fall back to their names.
        Collections.sort(sortedParents, new Comparator() {
            public int compareProducts(Product oneProd, Product twoProd) {
                if ((int) oneProd.getPrice() == (int) twoProd.getPrice()) {
                    return oneProd.getName().compareToIgnoreCase(twoProd.getName());
                } else {
                    return (int) oneProd.getPrice() - (int) twoProd.getPrice();
                }
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareProducts((Product) o1, (Product) o2);
            }
        });

        float rowIndex = 0.001f;
        Iterator sortedIterator = sortedParents.iterator();

        // Add assignments for child family items
        while (sortedIterator.hasNext()) {
            Product childProduct = (Product) sortedIterator.next();

            JSONObject childCCSItem = ccsItem;
            // When hasNoChildLocationOverride() is true and the child has a SKU, the rule cells
            // come from the ingredient JSON found under that SKU instead of the parent's item.
            if (product.hasNoChildLocationOverride() && !TextUtils.isEmpty(childProduct.getSku())) {
                JSONObject childItemByKey = (JSONObject) this.zyIngredientsByKey.get(childProduct.getSku());
                if (childItemByKey != null) {
                    childCCSItem = childItemByKey;
                }
            }
            this.addRuleRows(childProduct, childCCSItem, rowIndex, "P");
            rowIndex += 0.001f;
        }
    }

    /**
     * Builds the product's loose, inner and case measures in that order. Each takes the next
     * packUomSeq id and a conversion from the guide item's pack UOM. The loose factor is 1, inner
     * is the item's zoom value and case is zoom times radius, so zoom 6 with radius 4 gives 1, 6
     * and 24. packConfig may be null, in which case every measure's description is empty.
     */
    private ProductStockHelper.MeasureSlots createPackMeasures(Context context, Product product,
                                                               PackConfig packConfig) {
        ProductStockHelper.MeasureSlots measureSet = new ProductStockHelper.MeasureSlots();

        String packUOM = this.currentItem.fetchSlug();

        // The display name falls back to the key when the UOM has no name.
        String packUomName = (this.packUom.getName() != null) ? this.packUom.getName() : this.packUom.getKey();
        String caseLabel = (!this.zyInventoryItem.optString("caseLabel").isEmpty() ? this.zyInventoryItem.optString("caseLabel") : context.getString(StringResources2.str_case));
        String innerLabel = (!this.zyInventoryItem.optString("innerLabel").isEmpty() ? this.zyInventoryItem.optString("innerLabel") : context.getString(StringResources2.inner));
        String looseLabel = (!this.zyInventoryItem.optString("looseLabel").isEmpty() ? this.zyInventoryItem.optString("looseLabel") : context.getString(StringResources2.loose));

        // A label of "UoM" in any case is replaced by the pack UOM's name, or by the raw pack UOM
        // text when that name is empty.
        if (looseLabel.equalsIgnoreCase("UoM")) {
            looseLabel = (!TextUtils.isEmpty(packUomName) ? packUomName : packUOM);
        }

        if (innerLabel.equalsIgnoreCase("UoM")) {
            innerLabel = (!TextUtils.isEmpty(packUomName) ? packUomName : packUOM);
        }

        // Inner is a default measure only when its label differs from the case label. When inner
        // is not default, loose stays default.
        boolean innerIsDefault = !(caseLabel.equals(innerLabel));

        boolean looseIsDefault = true;
        if (innerIsDefault) {
            // Any value at all in hideLoose stops loose from being default. Loose is also not
            // default when it shares the inner label.
            boolean ccsHideLoose = this.zyInventoryItem.optString("hideLoose").isEmpty();
            looseIsDefault = ccsHideLoose && !(innerLabel.equals(looseLabel));
        }

        // check if we have any item level flags (catch weight)
        String zyFlagsStr = this.zyInventoryItem.optString("flags");
        String typeStr = this.currentItem.fetchImageUrl();

        boolean caseCatchWeight = false;
        boolean innerCatchWeight = false;
        // Catch weight is read from the guide item's image URL text. catchWeightBoth sets it for
        // both measures; catchWeightCase or catchWeightInner sets it for one.
        if (typeStr != null && typeStr.length() > 0) {

            caseCatchWeight = typeStr.contains("catchWeightBoth") ||
                    typeStr.contains("catchWeightCase");

            innerCatchWeight = typeStr.contains("catchWeightBoth") ||
                    typeStr.contains("catchWeightInner");
        }
        product.setTaxable(caseCatchWeight || innerCatchWeight);

        // MEASURE SLOT 3: [ looseCC ] loose pack measure
        String looseUOM = "";
        String packDescValue = "";
        if (packConfig != null) {
            if (!(TextUtils.isEmpty(packConfig.packUom))) {
                packDescValue = packConfig.packUom;
                looseUOM = packDescValue;
            }
        }
        Conversion looseUOMConv = this.findConversion(product.getStore(),
                packUOM, looseUOM, 1.0, this.packUom);

        Contact looseMeasure = ProductStockHelper.createProductMeasure(this.packUomSeq,
                product, ProductMeasureType.Loose, looseLabel, looseUOMConv, null, packDescValue, false);
        this.packUomSeq++;

        looseMeasure.setActive(looseIsDefault);
        measureSet.third = looseMeasure;

        double packPerCaseValue = this.currentItem.fetchZoom();
        Contact looseOverrideMeasure = null;
        // Loose becomes the inner measure's override unless the inner factor is 1 and loose is not
        // default. For example, zoom 1 with loose hidden leaves inner without an override.
        if (packPerCaseValue != 1
                || looseIsDefault == true) {
            looseOverrideMeasure = measureSet.third;
        }

        // MEASURE SLOT 2: [ innerCC ] inner pack measure
        packDescValue = "";
        if (packConfig != null) {
            if (Utilities.getInstance().isNotEmpty(packConfig.packDescription)) {
                packDescValue = packConfig.packDescription;
            }
        }
        Conversion innerUOMConv = this.findConversion(product.getStore(),
                packUOM, packDescValue, packPerCaseValue, this.packUom);

        Contact innerMeasure = ProductStockHelper.createProductMeasure(this.packUomSeq,
                product, ProductMeasureType.Inner, innerLabel, innerUOMConv, looseOverrideMeasure, packDescValue, innerCatchWeight);
        this.packUomSeq++;

        innerMeasure.setActive(innerIsDefault);

        // also checks for item level flag
        boolean innerIsDisabled = zyFlagsStr.contains("disableInner");
        // disableInner and disableCase are matched as substrings anywhere in the inventory item's
        // flags string.
        innerMeasure.setActiveFlag(innerIsDisabled);

        double caseConvFactorValue = (this.currentItem.fetchZoom() *
                this.currentItem.fetchRadius());

        Contact caseOverrideMeasure = null;
        // When the case factor equals the inner factor (a radius of 1) and inner is not default,
        // case points at loose's override, which may be null. Otherwise case points at inner.
        if (caseConvFactorValue == packPerCaseValue && innerIsDefault == false) {
            caseOverrideMeasure = looseOverrideMeasure;
        } else {
            caseOverrideMeasure = innerMeasure;
        }

        Conversion displayConversionUOM = this.buildDisplayConversion(product);
        // The display conversion, which may be null, is attached only to the inner measure.
        innerMeasure.setAltConversion(displayConversionUOM);

        measureSet.second = innerMeasure;

        // MEASURE SLOT 1: [ caseCC ] case pack measure
        packDescValue = "";
        if (packConfig != null) {
            if (Utilities.getInstance().isNotEmpty(packConfig.deliveryUnit)) {
                packDescValue = packConfig.deliveryUnit;
            }
        }
        Conversion caseUOMConv = this.findConversion(product.getStore(),
                packUOM, packDescValue, caseConvFactorValue, this.packUom);

        Contact caseMeasure = ProductStockHelper.createProductMeasure(this.packUomSeq,
                product, ProductMeasureType.Case, caseLabel, caseUOMConv, caseOverrideMeasure, packDescValue, caseCatchWeight);

        boolean caseIsDisabled = zyFlagsStr.contains("disableCase");
        caseMeasure.setActiveFlag(caseIsDisabled);
        this.packUomSeq++;

        measureSet.first = caseMeasure;

        // POST EVENT: add entries to various lists for later persistence
        this.conversions.add(looseUOMConv);
        this.conversions.add(innerUOMConv);
        this.conversions.add(caseUOMConv);

        List productPackUoms = new ArrayList();
        productPackUoms.add(looseMeasure);
        productPackUoms.add(innerMeasure);
        productPackUoms.add(caseMeasure);
        // Kept per product so that addOtherMeasure, called later in populateProduct, can find a
        // base measure by name.
        this.guideItemPackUoms.put(product, productPackUoms);
        this.packUoms.addAll(productPackUoms);

        return measureSet;
    }

    /**
     * For each product whose guide item's inventory row lists componentItems, makes the resolved
     * components point at it through setGroupProductValue, inside a Realm transaction. It then
     * deletes the products whose stationImageUrl contains componentOnly and whose comboProduct is
     * null. It queries stored products, so it runs last in finishLoad, after they are saved.
     */
    private void resolveComboComponents(Store2 store) {
        for (Product product : (Iterable<Product>) store.fetchProductList()) {
            // For products defined as "combos" gather the componentItems value (list of ZY_Keys) and
            // resolve those components by those ZY_keys. Update product.parent --> combo to make them
            // associated.

            Place guideItem = product.queryStation();
            if (guideItem != null) {
                String zyInvKey = guideItem.fetchLink();
                if (!TextUtils.isEmpty(zyInvKey)) {
                    JSONObject inventoryItem = (JSONObject) this.zyInventoryItemsByKey.get(zyInvKey);
                    if (inventoryItem != null) {
                        String childKeys = inventoryItem.optString("componentItems");
                        if (!TextUtils.isEmpty(childKeys)) {
                            AppLogger.logMessage("Resolving combo/component products for product: " + product.getKey() + " " + product.getName());

                            String[] componentProductKeys = childKeys.split(",");
                            List componentProducts = this.findComponentProducts(store, componentProductKeys);

                            // One transaction per combo product. An empty component list still
                            // opens one and changes nothing.
                            app.database.migration.RealmService.getInstance().runTransactionBatch(new app.database.migration.RealmService.TransactionBatch() {
                                @Override
                                public void onTransaction(Realm man) {
                                    Iterator iterator = componentProducts.iterator();
                                    while (iterator.hasNext()) {
                                        Product subComponent = (Product) iterator.next();
                                        subComponent.setGroupProductValue(product);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }

        // Remove componentOnly products that were not assigned to a combo
        List componentOnlyProducts = this.componentOnlyProducts(store);
        if (componentOnlyProducts.isEmpty() == false) {
            AppLogger.logMessage("Removing componentOnly product as it was not assigned to a combo");
            Iterator componentIterator = componentOnlyProducts.iterator();
            while (componentIterator.hasNext()) {
                Product componentProduct = (Product) componentIterator.next();
                app.database.migration.RealmService.getInstance().deleteObject(componentProduct);
            }
        }
    }

    /**
     * Links each product that has a non-empty barcode value to the product registered under that
     * key, and adds it to the parent's child list. An unavailable child with no alternate takes
     * the parent as its alternate when the parent is available; otherwise, on a full sync, it
     * takes its first family match. A key with no parent logs an error and the child stays
     * unlinked.
     */
    private void linkParentChild(List products) {
        AppLogger.logMessage("Resolving parent/child products...");
        for (Product item : (List<Product>) products) {
            String parentKey = item.getBarcode();
            if (TextUtils.isEmpty(parentKey) == false) {
                Product parent = (Product) this.parentProductsByKey.get(parentKey);
                if (parent != null) {
                    // Assign to parent item
                    item.setParentItem(parent);
                    parent.queryParent().add(item);
                    AppLogger.logMessage("Child product: " + item.getKey() + " assigned to parent: " + parent.getKey());

                    // ALTERNATES: (1) assign alternate if product not available and parent available.
                    if (item.getVariant() == null && !item.isAvailable()) {
                        if (parent.isAvailable()) {
                            Variant alternate = this.buildParentAlternate(item, parent);
                            this.alternateProducts.add(alternate);
                            this.store.info("product: %s - alternate item assigned (parent): %s", item.getName(),
                                    ProductStockHelper.stripStarPrefix(alternate.getName()));

                        } else {
                            // ALTERNATES: (2) try to assign alternate from parent family (rules apply)
                            if (this.syncContext.fullSync) {
                                JSONObject[] storePair = this.findFamilyMatch(item);
                                if (storePair != null) {
                                    Variant alternate = this.buildChildAlternate(item, storePair[0], storePair[1]);
                                    this.alternateProducts.add(alternate);
                                    this.store.info("product: %s - alternate item assigned (parent's family): %s", item.getName(),
                                            ProductStockHelper.stripStarPrefix(alternate.getName()));
                                }
                            }
                        }
                    }
                } else {
                    this.store.error(String.format("No parent product found with key: %s, child product: %s", parentKey, item.getKey()));
                }
            }
        }
        AppLogger.logMessage("End resolving parent/child products.");
    }

    /**
     * Saves and links in a fixed order. Pack measures go first, then rules and alternates are
     * resolved and products are saved. Rule rows need the child lists, so they come after linking.
     * Combos query Realm, so they come last.
     */
    private void finishLoad(Store2 store) {
        app.database.migration.RealmService.getInstance().insertOrUpdateCollection(this.packUoms);

        // Rules are resolved only after every guide has registered its keys in updateRuleKeys, so
        // a rule can target a product from a later guide.
        this.resolveRules(this.loadedItems);
        if (this.syncContext.fullSync) {
            // Family alternates come before parent linking. A product that gets one here has its
            // variant set, so linkParentChild doesn't give it a parent alternate.
            this.assignFamilyAlternates(this.loadedItems);
        }

        this.linkParentChild(this.loadedItems);

        app.database.migration.RealmService.getInstance().insertOrUpdateCollection(this.alternateProducts);

        app.database.migration.RealmService.getInstance().insertCollection(duplicateRecords);
        // Products are saved again because linking and rule resolution changed them after the
        // first save in load().
        app.database.migration.RealmService.getInstance().insertOrUpdateCollection(loadedItems);

        this.applyItemRules(store);

        app.database.migration.RealmService.getInstance().insertOrUpdateCollection(this.productRuleLinks);
        app.database.migration.RealmService.getInstance().insertOrUpdateCollection(this.conversions);
        app.database.migration.RealmService.getInstance().insertOrUpdateCollection(this.otherMeasures);

        this.resolveComboComponents(store);
    }

    /**
     * Gives each unavailable product without an alternate the first family member stocked by the
     * store, if there is one. Called only on a full sync, because findFamilyMatch reads the SubEx
     * tables.
     */
    private void assignFamilyAlternates(List products) {
        AppLogger.logMessage("Resolving alternate products using family...");
        for (Product product : (List<Product>) products) {
            if (!product.isAvailable() && product.getVariant() == null) {
                // try to assign alternate from family (rules apply)
                JSONObject[] storeItems = this.findFamilyMatch(product);
                if (storeItems != null) {
                    Variant alt = this.buildChildAlternate(product, storeItems[0], storeItems[1]);
                    this.alternateProducts.add(alt);
                    this.store.info("product: %s - alternate item assigned (family): %s", product.getName(),
                            ProductStockHelper.stripStarPrefix(alt.getName()));
                }
            }
        }
    }

    /**
     * Indexes the sync payload into the maps the build methods read, treating a missing array as
     * empty. Store-level tables and ZY rows load on every sync. SubEx tables and stock locations
     * load on a full sync, and SubShop products and UOMs load otherwise.
     */
    private void loadLookups(Context context, SyncContext syncContext) {
        JSONArray items;
        JSONArray array;

        // Lookups by Key:
        JSONArray inventoryItems = syncContext.locationsJson.optJSONArray("ZY_InventoryItems");
        if (inventoryItems == null) {
            inventoryItems = new JSONArray();
        }
        this.zyInventoryItemsByKey = this.buildItemMap(inventoryItems, "ZYInvKey", "zyInventoryItemsById");

        JSONArray ingredientItems = syncContext.locationsJson.optJSONArray("ZY_Ingredients");
        if (ingredientItems == null) {
            ingredientItems = new JSONArray();
        }
        this.zyIngredientsByKey = this.buildItemMap(ingredientItems, "ZYIngKey", "zyIngredientsById");
        this.categoriesByKey = this.indexByKey(new ArrayList(this.store4.fetchRecordList()));

        this.uomConversionsByName = this.indexByKeyLower(new ArrayList(this.store4.fetchMeasureUnitList()));

        this.lookupsByKey = DistCenterManager2.getDistCentersByKey(context, this.store4);

        JSONArray vendorItems = syncContext.locationsJson.optJSONArray("ZY_Vendors");
        if (vendorItems == null) {
            vendorItems = new JSONArray();
        }

        // A store without dist-center codes gets an empty flag list, and buildProductForItem then
        // skips items that carry only inclusion flags.
        this.storeFlags = this.splitFlags(this.store4.getDistCenterCodes());

        // build temp types table
        Iterator taskRecordIterator = this.store4.fetchTaskRecordList().iterator();
        // Task records with the same type key are collected into one list, in store order.
        while (taskRecordIterator.hasNext()) {
            TaskRecord tempType = (TaskRecord) taskRecordIterator.next();
            List existingTypes = (List) this.tempTypesByKey.get(tempType.getTypeKey());
            if (existingTypes != null) {
                existingTypes.add(tempType);
            } else {
                List tempTypes = new ArrayList();
                tempTypes.add(tempType);
                this.tempTypesByKey.put(tempType.getTypeKey(), tempTypes);
            }
        }

        if (syncContext.fullSync) {
            // Lookups by ID:

            array = syncContext.locationsJson.optJSONArray("SubEx_InventoryItems");
            if (array == null) {
                array = new JSONArray();
            }
            this.subExInventoryItemsById = this.buildSparseItemMap(array, "InventoryItemId", "subExInventoryItemsById");

            items = syncContext.locationsJson.optJSONArray("SubEx_Ingredients");
            if (items == null) {
                items = new JSONArray();
            }
            this.subExIngredientsById = this.buildSparseItemMap(items, "IngredientId", "subExIngredientsById");

            items = syncContext.locationsJson.optJSONArray("SubEx_DeliveryUnits");
            if (items == null) {
                items = new JSONArray();
            }
            this.subExDeliveryUnitsById = this.buildSparseItemMap(items, "DeliveryUnitTypeId", "subExDeliveryUnitsById");

            items = syncContext.locationsJson.optJSONArray("SubEx_PackDescriptions");
            if (items == null) {
                items = new JSONArray();
            }
            this.subExPackDescriptionsById = this.buildSparseItemMap(items, "PackDescriptionTypeId", "subExPackDescriptionsById");

            items = syncContext.locationsJson.optJSONArray("SubEx_PackUOMs");
            if (items == null) {
                items = new JSONArray();
            }
            this.subExPackUomsById = this.buildSparseItemMap(items, "PackUOMTypeId", "subExPackUOMsById");

            items = syncContext.locationsJson.optJSONArray("SubEx_StandardUOMs");
            if (items == null) {
                items = new JSONArray();
            }
            this.subExStandardUomsById = this.buildSparseItemMap(items, "StandardUOMTypeId", "subExStandardUOMsById");

            // Families are grouped from the SubEx inventory array still held in array, not from
            // the last table read into items.
            this.familiesByName = this.groupByFamily(array);

            // stock locations and item assignments
            items = syncContext.locationsJson.optJSONArray("SubEx_StockLocations");
            if (items == null) {
                items = new JSONArray();
            }
            this.subExStockLocationsById = this.buildSparseItemMap(items, "StockLocationTypeId", "subExStockLocationsById");

            items = this.getSubventoryArray(syncContext.posConfigJson, "InventoryItems");
            if (items == null) {
                items = new JSONArray();
            }
            this.storePosInventoryItemsById = this.buildSparseItemMap(items, "InventoryItemId", "storePOSInventoryItems");

            items = this.getSubventoryArray(syncContext.posConfigJson, "ProductLocations");
            // ProductLocations rows are gathered per inventory id, and rows with a zero id on
            // either side are skipped. For example, rows (10, 3) and (10, 5) give 10 → [3, 5].
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                int inventoryId = item.optInt("InventoryItemId");
                int stockLocationId = item.optInt("StockLocationTypeId");
                if (inventoryId != 0 && stockLocationId != 0) {
                    List locationIds = (List) this.stockLocationIdsByItem.get(inventoryId);
                    if (locationIds != null) {
                        locationIds.add(stockLocationId);
                    } else {
                        locationIds = new ArrayList();
                        locationIds.add(stockLocationId);
                    }
                    this.stockLocationIdsByItem.put(inventoryId, locationIds);
                }
            }
        } else {
            // The SubShop product list is the first array found in the shared JSON.
            items = this.findSubShopConfig(syncContext);
            this.subShopProductsByKey = this.buildItemMap(items, "key", "subshopProducts");

            // uoms from CC
            String uomKey = ConfigHelper.getSubShopUomKey(this.store4);
            // The SubShop UOM table is read from extraJson under the key that ConfigHelper gives
            // for the store.
            JSONArray subShopUoms = syncContext.extraJson.optJSONArray(uomKey);
            if (subShopUoms == null) {
                subShopUoms = new JSONArray();
            }
            this.subShopUomLookupByKey = this.buildItemMap(subShopUoms, "key", "subShopUOMLookupByKey");

            this.subShopUnitsByKey = StoreManager2.getUomMap(this.store4);
        }
    }

    //
    // --- Private
    //
    private JSONObject[] findFamilyItemPair(JSONObject subExItem, JSONArray items) {
        // Returns the first family member, other than the object passed in (compared by identity),
        // that has a non-zero InventoryItemId held in the store's POS table, paired with its POS
        // entry. Members are tried in the order groupByFamily added them. Returns null when none
        // qualifies.
        for (int i = 0; i < items.length(); i++) {
            JSONObject ccsItem = items.optJSONObject(i);
            if (ccsItem == null || ccsItem == subExItem) {
                continue;
            }
            int ccsItemId = ccsItem.optInt("InventoryItemId");
            if (ccsItemId == 0) {
                continue;
            }
            // must be in store's pos config
            JSONObject storeItem = (JSONObject) this.storePosInventoryItemsById.get(ccsItemId);
            if (storeItem != null) {
                return new JSONObject[]{ccsItem, storeItem};
            }
        }
        return null;
    }

    /**
     * Same as lookupSubExValue, but also logs when the item has no id under the key.
     */
    private String lookupSubExString(int subExId, JSONObject item, String key, SparseArray lookup, String attrName, String tableLabel) {
        return this.lookupSubExValue(subExId, item, key, lookup, attrName, tableLabel, true);
    }

    /**
     * Reads the id under key from item and returns attrName from that row of lookup. A zero or
     * missing id returns null, logging only when isErrorCase is set. An id whose row is missing or
     * whose attribute is empty logs a no-item error and returns null.
     */
    private String lookupSubExValue(int subExId, JSONObject item, String key, SparseArray lookup, String attrName, String tableLabel, boolean isErrorCase) {
        int itemId = item.optInt(key);
        if (itemId != 0) {
            JSONObject packItem = (JSONObject) lookup.get(itemId);
            if (packItem != null) {
                String attrVal = packItem.optString(attrName);
                if (!attrVal.isEmpty()) {
                    return attrVal;
                }
            }
            this.store.error("SubEx (" + subExId + "): Invalid " + tableLabel + " lookup. No item for id: " + itemId);

        } else if (isErrorCase) {
            this.store.error("SubEx (" + subExId + "): Invalid " + tableLabel + " lookup. No item id for key: " + key);
        }
        return null;
    }

    /**
     * Maps each of the item's stock location ids to its description, using "Unknown" when the row
     * or description is missing, so the result has one entry per id. An item with no ids gives an
     * empty list.
     */
    private List stockLocationNames(int subExId) {
        List result = new ArrayList();
        List ids = (List) this.stockLocationIdsByItem.get(subExId);
        if (ids != null) {
            for (int locId : (List<Integer>) ids) {
                JSONObject location = (JSONObject) this.subExStockLocationsById.get(locId);
                if (location != null) {
                    String name = location.optString("StockLocationDescription");
                    if (!TextUtils.isEmpty(name)) {
                        result.add(name);
                    } else {
                        result.add("Unknown");
                    }
                } else {
                    result.add("Unknown");
                }
            }
        }
        return result;
    }

    /**
     * Returns the array under the first key, in the shared object's iteration order, whose value
     * is an array. When there is none, it logs and returns an empty array.
     */
    private JSONArray findSubShopConfig(SyncContext syncContext) {
        Iterator keys = syncContext.sharedJson.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            JSONArray welreVioProducts = syncContext.sharedJson.optJSONArray(key);
            if (welreVioProducts != null) {
                return welreVioProducts;
            }
        }
        this.store.error("Not SubShop product configuration found!");
        return new JSONArray();
    }

    /**
     * Looks up the UOM row by lower-cased key and parses its convFactor with commas removed, so
     * "1,000" gives 1000.0. Returns NaN when the row or value is missing; callers unbox the result
     * into double.
     */
    private Double parseConvFactor(String uomKey) {
        JSONObject uomItem = (JSONObject) this.subShopUomLookupByKey.get(uomKey.toLowerCase(Locale.getDefault()));
        if (uomItem != null) {
            String convVal = uomItem.optString("convFactor");
            if (Utilities.getInstance().isNotEmpty(convVal)) {
                return Double.parseDouble(convVal.replace(",", ""));
            }
        }
        return Double.NaN;
    }

    /**
     * Products of this store with a non-zero stationId whose stationImageUrl contains
     * componentOnly and whose comboProduct is null.
     */
    private RealmResults componentOnlyProducts(Store2 withStore) {
        return app.database.migration.RealmService.getInstance().
                findAllByIntField("store.id", withStore.getId(), Product.class).where().
                notEqualTo("stationId", 0).isNotNull("stationImageUrl").beginGroup().contains("stationImageUrl", "componentOnly").isNull("comboProduct").endGroup().findAll();
    }

    // Find an existing conversion with the requested factor and measure key.
    // If none then build a new conversion.
    private Conversion findConversion(Store2 store, String baseUOM, String measureUOM,
                                      double convFactor, MeasureUnit uomConversion) {
        // The cache key is built from the factor and base UOM only. A later call with the same
        // pair gets the conversion built first, with that conversion's measure UOM. A new
        // conversion takes the next conversionIdSeq.
        String key = ProductStockHelper.buildMeasureKey(convFactor, baseUOM);
        Conversion conversion = (Conversion) this.conversionCache.get(key);
        if (conversion == null) {
            conversion = ProductStockHelper.buildUnitOfMeasure(this.conversionIdSeq, key, baseUOM,
                    measureUOM, convFactor, uomConversion);
            this.conversionCache.put(key, conversion);
            this.conversionIdSeq++;
        }
        return conversion;
    }

    /**
     * Fills a new product from the current guide item, inventory item and ingredient: its text
     * fields, measures, category, flags, shelf lives and temp types. A missing category key or an
     * unknown category throws ServiceError; each caller then logs and returns null, so the product
     * isn't added.
     */
    private void populateProduct(Context context, Product product, PackConfig packConfig) throws ServiceError {
        Utilities.check(this.zyInvKey != null && this.zyInventoryItem != null, "Required parameters missing for zyInvKey and/or zyInventoryItem");
        Utilities.check(this.ingredientKey != null && this.ingredient != null, "Required parameters missing for zyIngKey and/or zyIngredient");

        // Registers the product key under its ZY key so that update rules targeting that ZY key
        // can be pointed at this product.
        this.addToObjectList(this.updateRuleKeys, this.zyInvKey, product.getKey());
        product.setLevel(subExInventoryItemId);

        product.setColorValue(this.subShopProductKey);
        product.setNote(this.subShopProductKey);
        product.setSkuValue(this.ingredientKey);
        product.setMaterialValue(this.zyInventoryItem.optString("subopsPreppingImage"));
        product.setExtraValue(this.zyInventoryItem.optString("subopsPreppingVideo"));
        product.setFooterValue(this.zyInventoryItem.optString("subopsPrintLabelPrepping"));
        product.setExtraData(this.zyInventoryItem.optString("subopsPrintLabelThawing"));
        product.setRouteValue(this.zyInventoryItem.optString("subOpsLabelPrintNameFR"));
        product.setTagsValue(this.zyInventoryItem.optString("subOpsLabelPrintNameES"));
        product.setSerialValue(this.zyInventoryItem.optString("subopsPreppingDocument"));

        String itemName = this.zyInventoryItem.optString("description", null);
        if (itemName != null) {
            product.setName(itemName);
        }

        // Order guide item name is used for display.
        product.setName(this.currentItem.fetchCategory());
        // The double-space warning is written only when the sync's cache version has the
        // ExtraSpaces bit set.
        if (product.getName().contains("  ") && (this.syncContext.cacheVersion & SyncContext.SyncFlag.ExtraSpaces.getValue()) != 0x0) {
            this.store.logWarning("Multiple spaces in product name: \"%s\"", this.currentItem.fetchCategory());
        }

        // The empty-to-null steps in this block leave the existing product value in place when the
        // JSON value is missing or empty.
        String displayName = this.zyInventoryItem.optString("InternalDescription");
        if (displayName.isEmpty()) {
            displayName = null;
        }
        if (displayName != null) {
            product.setUnit(displayName);
        }

        String commodityCode = this.zyInventoryItem.optString("labelType");
        if (commodityCode.isEmpty()) {
            commodityCode = null;
        }
        if (commodityCode != null) {
            product.setLabel(commodityCode);
        }

        String preppingItemName = zyInventoryItem.optString("subopsPreppingMenuItemName");
        if (preppingItemName.isEmpty()) {
            preppingItemName = null;
        }
        if (preppingItemName != null) {
            product.setSerial(preppingItemName);
        }

        String wisrName = zyInventoryItem.optString("subopsPreppingCategoryName");
        if (wisrName.isEmpty()) {
            wisrName = null;
        }
        if (wisrName != null) {
            product.setSummary(wisrName);
        }

        // build base measure
        ProductStockHelper.MeasureSlots measureSet = this.createPackMeasures(context, product, packConfig);

        // Adds the options cached under zyInvKey.
        this.applyTempTypes(product);

        // category
        String categoryKey = this.ingredient.optString("category");
        if (TextUtils.isEmpty(categoryKey)) {
            throw new ServiceError(-1023, "No category key for product: " + product.getKey());

        }
        // The category is required; a key missing from the store's records stops the product.
        Record category = (Record) this.categoriesByKey.get(categoryKey);
        if (category == null) {
            throw new ServiceError(-1023, "Missing category for key. product: " + product.getKey() + ", category: " + categoryKey);
        }
        product.setCategoryValue(category);

        // flags
        product.setBrand(this.ingredient.optString("flags"));

        // Item level exclude areas, else the ingredient level ones.
        if (!TextUtils.isEmpty(this.currentItem.fetchLabel())) {
            product.setSubtitle(this.currentItem.fetchLabel());
        } else {
            // Ingredient flags
            product.setSubtitle(!TextUtils.isEmpty(this.ingredient.optString("excludeAreas")) ? this.ingredient.optString("excludeAreas") : "");
        }

        // exclude flags
        product.setFlagsAndNotify((short) ((Integer) ProductStockHelper.parseExcludeFlags(context, product.getSubtitle()).get(0)).intValue());

        // image name: item level, else ingredient level
        product.setVendor(this.zyInventoryItem.optString("imageName", null));
        if (product.getTitle() == null && this.ingredient != null) {
            product.setVendor(this.ingredient.optString("imageName", null));
        }

        // Slot first holds the case measure, and a non-zero deliv_limit becomes its amount.
        if (measureSet.first != null) {
            int deliveryQuantity = this.zyInventoryItem.optInt("deliv_limit");   // get maximum Delivery Quantity
            if (deliveryQuantity != 0) {
                measureSet.first.setAmount(deliveryQuantity);
            }
        }

        // Must come after createPackMeasures, because it finds the base measure by name in
        // guideItemPackUoms.
        this.addOtherMeasure(product, measureSet, this.zyInventoryItem);
        product.setNoteValue(this.zyInventoryItem.optString("updateRules"));
        product.setFooter(this.zyInventoryItem.optString("parent"));

        // item shelf life or ingredient shelf life (NaN when not found)
        product.setWeightValue(this.zyInventoryItem.optDouble("shelfLife"));
        // optDouble gives NaN for a missing or non-numeric shelfLife, which triggers the
        // ingredient fallback. If both are missing, the value stays NaN.
        if (Double.isNaN(product.getWeight()) == true) {
            product.setWeightValue(this.ingredient.optDouble("shelfLife"));
        }

        // item min delivery shelf life or ingredient min delivery shelf life (NaN when not found)
        product.setDiscount(this.zyInventoryItem.optDouble("minDeliveryShelfLife"));
        if (Double.isNaN(product.getDiscount()) == true) {
            product.setDiscount(this.ingredient.optDouble("minDeliveryShelfLife"));
        }

        // add temp types
        String typeKey = this.ingredient.optString("ztType", null);
        // The ztType group, when one exists, replaces the product's children; an unknown key only
        // logs.
        if (!TextUtils.isEmpty(typeKey)) {
            List options = (List) this.tempTypesByKey.get(typeKey);
            if (options != null) {
                product.replaceChildren(options);
                AppLogger.logMessage("  Added goTempTypes for " + typeKey);
            } else {
                AppLogger.logMessage("  ERROR: No goTempTypes with key: " + typeKey);
            }
        }
    }

    /**
     * Returns false when the row has no key value; otherwise it returns what isStoreAllowed
     * decides for the store number. buildProductForItem builds a SubShop product only when this
     * returns true.
     */
    private boolean isExcludedStore(JSONObject locationItem, Store2 store) {
        String locationRefList = locationItem.optString("key");
        if (Utilities.getInstance().isNotEmpty(locationRefList)) {
            return this.isStoreAllowed(store.getNumber(), locationRefList, locationItem);
        }
        return false;
    }

    /**
     * Only products whose h3() is non-empty have their rules parsed.
     */
    private void resolveRules(List products) {
        for (Product item : (List<Product>) products) {
            if (!TextUtils.isEmpty(item.h3())) {
                this.resolveUpdateRules(item);
            }
        }
    }

    //
    // Parse product notes/updateRules field for rules. Resolve parsed rule such that a
    // product key match may be possible depending on sync flow.
    //
    private void resolveUpdateRules(Product product) {
        // Each non-blank line is parsed as a rule. When its target ZY key was registered, the
        // target becomes that product key; for example, a target "K1" registered to product key
        // "P9" is rewritten to "P9". Rules that resolve are serialized back. A failure is logged
        // only when the exception has a description.
        String[] rulesString = product.h3().split("\n");
        List resolvedRules = new ArrayList();
        for (String ruleString : rulesString) {
            ruleString = ruleString.trim();
            if (!TextUtils.isEmpty(ruleString)) {
                ServiceException exception = new ServiceException();
                UpdateRule rule = new UpdateRule();
                rule.parse(ruleString, exception);

                // Map the rule's target ZY_Key to a registered product key, if any
                String ruleProductKey = rule.targetProductKey;
                List productKeysForRuleItemKey = (List) this.updateRuleKeys.get(ruleProductKey);
                if (productKeysForRuleItemKey != null) {
                    // When one ZY key produced several products, only the first product key
                    // registered for it is used.
                    String outputKey = String.valueOf(productKeysForRuleItemKey.get(0));
                    if (!TextUtils.isEmpty(outputKey)) {
                        rule.targetProductKey = outputKey;
                    }
                }

                if (rule.resolve(product, exception) == true) {
                    resolvedRules.add(rule.serialize());
                } else if (!TextUtils.isEmpty(exception.description)) {
                    this.store.error("Update Rule: " + exception.detail);
                }
            }
        }
        // A product with no resolvable rules ends with a null value, not an empty string.
        product.setNoteValue((resolvedRules.size() > 0) ? TextUtils.join("\n", resolvedRules) : null);
    }

    /**
     * Returns "Y" for an IsWISR of Boolean true or Integer 1. Any other value, including the
     * string "1", 2 or a missing key, gives null.
     */
    private String wisrFlag(JSONObject posItem) {
        String isWISR = null;
        Object valueObj = posItem.opt("IsWISR");
        if (valueObj != null) {
            if (valueObj instanceof Boolean) {
                Boolean val = (Boolean) valueObj;
                if (val == true) {
                    isWISR = "Y";
                }
            } else if (valueObj instanceof Integer) {
                if ((Integer) valueObj == 1) {
                    isWISR = "Y";
                }
            }
        }
        return isWISR;
    }

    /**
     * Static bridge that the guide comparator in load() uses to reach isGuideBefore.
     */
    static boolean compareGuides(WelreVioLoader instance, Item lhs, Item rhs) {
        return instance.isGuideBefore(lhs, rhs);
    }

    /**
     * Mutable pack values. packSize and packPerCase keep their default of 1 when the source lacks
     * usable data.
     */
    private class PackConfig {
        public String deliveryUnit;
        public String packDescription;
        public String packUom;
        public double packSize = 1;
        public int packPerCase = 1;

        public String standardUom;
        public double standardConversionFactor;
    }

    /**
     * A family name with the SubEx items that list it, added by groupByFamily.
     */
    private class FamilyGroup {
        private String familyName;
        private JSONArray familyItems;

        public FamilyGroup(String familyName) {
            this.familyName = familyName;
            this.familyItems = new JSONArray();
        }

        static JSONArray items(FamilyGroup instance) {
            return instance.familyItems;
        }
    }

    private ParsedQuantity parseQuantity(String cell) {
        String label = "";
        double unitValue = 0;

        int index = cell.indexOf(":", 0);
        if (index != -1) {
            label = cell.substring(0, index);
            unitValue = this.toDoubleOrInt(cell.substring(index + 1), 0);
        } else {
            // 'x' is a position marker without a quantity.
            if (cell.equalsIgnoreCase("x")) {
                unitValue = 0;
            } else {
                unitValue = this.toDoubleOrInt(cell, 0);
            }
        }

        return new ParsedQuantity(label, unitValue);
    }

    // Apply the cached options for the current ZY_Key to the product.
    private void applyTempTypes(Product product) {
        // Nothing is added until buildProductForItem has set zyInvKey for the current item.
        if (this.zyInvKey != null) {
            List options = (List) this.loadParams.cache.get(this.zyInvKey);
            if (options != null) {
                product.addOptions(options);
            }
        }
    }

    //
    // Add product assignment rows for all product ccs fields (rule columns).
    //
    private int addRuleRows(Product product, JSONObject ccsItem, double rowSlot, String defaultUnit) {
        int added = 0;

        // Read each matching rule column of the item json
        Iterator iterator = this.itemRules.iterator();
        while (iterator.hasNext()) {
            boolean isLocationActive = false;
            Category3 rule = (Category3) iterator.next();

            // Each rule's key names a column in the item JSON; an empty or missing cell adds no
            // row.
            String cell = ccsItem.optString(rule.getKey());
            if (!cell.isEmpty()) {
                ParsedQuantity dataQuantity = this.parseQuantity(cell);
                // A cell whose label equals defaultUnit is skipped, so a child passing "P" drops
                // its P cells.
                if (defaultUnit != null && defaultUnit.equals(dataQuantity.unit)) {
                    // Skip this rule match; override default.
                    continue;
                }

                // Full sync: the location is active when the item is stocked there.
                if (this.syncContext.fullSync) {
                    // On a full sync, the location id comes from fetchRank(), or else from
                    // fetchPriority(). The row is active only when that id is among the stock
                    // locations of product.f(); for example, locations [3, 5] and id 5 give an
                    // active row. On a non-full sync, every row is active.
                    Integer locationId = null;
                    if (rule.fetchRank() != null) {
                        locationId = rule.fetchRank();
                    } else if (rule.fetchPriority() != null) {
                        locationId = rule.fetchPriority();
                    }
                    if (locationId != null) {
                        int subExId = product.f();
                        if (subExId != 0) {
                            List ids = (List) this.stockLocationIdsByItem.get(subExId);
                            if (ids != null) {
                                isLocationActive = ids.contains(locationId);
                            }
                        }
                    }
                } else {
                    isLocationActive = true;
                }

                // Each row takes the next ruleRowSeq.
                Assignment assignment = ProductStockHelper.createLocation(this.ruleRowSeq, product,
                        rule, dataQuantity.amount, rowSlot, isLocationActive);
                this.productRuleLinks.add(assignment);
                this.ruleRowSeq++;
                added++;
            }
        }
        return added;
    }

    /**
     * Adds an item's rule rows from the JSON stored with it, with no default unit to skip.
     */
    private int addRuleRowsFor(SyncItem item, float rowSlot) {
        return this.addRuleRows(item.item, item.json, rowSlot, null);
    }

    /**
     * Label and amount parsed from one rule cell.
     */
    private class ParsedQuantity {
        public String unit;
        public double amount;

        public ParsedQuantity(String unit, double amount) {
            this.unit = unit;
            this.amount = amount;
        }
    }

    /**
     * When otherMeasureCount has a value, builds a fourth measure on top of the existing measure
     * named otherMeasureName, using otherMeasureCount, otherCount (0 when empty) and otherName.
     * The new info and measure join the shared lists and the product's measure list. When no
     * measure has that name, an error is logged and nothing is added.
     */
    private void addOtherMeasure(Product product, ProductStockHelper.MeasureSlots measureSet, JSONObject ccsItem) {
        double otherCount = 0.0;
        double measureCount = 0.0;
        String otherMeasureCountStr = ccsItem.optString("otherMeasureCount");
        if (!TextUtils.isEmpty(otherMeasureCountStr)) {
            if (!(otherMeasureCountStr.isEmpty())) {
                measureCount = Double.parseDouble(otherMeasureCountStr);
            }
            String otherCountStr = ccsItem.optString("otherCount");
            if (!(otherCountStr.isEmpty())) {
                otherCount = Double.parseDouble(otherCountStr);
            }
            String otherMeasureName = ccsItem.optString("otherMeasureName");
            String otherGroup = ccsItem.optString("otherGroup");
            String otherName = ccsItem.optString("otherName");

            Sample otherMeasureInfo = null;
            Contact otherMeasure = null;

            Contact measure = ProductStockHelper.findMeasureInMap(this.guideItemPackUoms, product, otherMeasureName);
            if (measure != null) {
                String altUOM = measure.getNoteValue();
                otherMeasureInfo = ProductStockHelper.buildMeasureInfo(this.measureSeq, measureCount, altUOM, otherCount, otherName);

                this.measureSeq++;
                otherMeasure = ProductStockHelper.createPackMeasure(this.packUomSeq, this.conversionIdSeq, product,
                        otherMeasureInfo, measure, this.guideItemPackUoms, this.conversions);

                // Both counters advance after the call, because createPackMeasure was handed their
                // current values as ids.
                this.conversionIdSeq++;
                this.packUomSeq++;
            }

            if (otherMeasure != null && otherMeasureInfo != null) {
                this.otherMeasures.add(otherMeasureInfo);
                this.packUoms.add(otherMeasure);

                List productPackUoms = (List) this.guideItemPackUoms.get(product);
                if (productPackUoms != null) {
                    productPackUoms.add(otherMeasure);
                }

                otherMeasure.setLabel(otherGroup);

                // The info records the new measure's id, and the measure points back at the info.
                otherMeasureInfo.assignTotal(otherMeasure.getIdValue());
                otherMeasure.setPrimarySample(otherMeasureInfo);

                this.conversions.add(otherMeasure.getConversionValue());
                measureSet.fourth = otherMeasure;

            } else {
                this.store.error("Measure not found for otherMeasureName not found. product: " + product.getKey()
                        + ", otherMeasureName: " + otherMeasureName);
            }
        }
    }

    /**
     * Builds an available product from the SubShop row: its description, its two position values
     * (0 when missing) and wisr_cat as the region. Pack values come from the row's UOM factors
     * before populateProduct fills the rest.
     */
    private Product buildSubShopProduct(Context context, Store2 store, String productKey) {
        Product product = new Product();
        product.setId(this.productIdSeq);
        product.setKey(productKey);
        product.setStoreValue(store);
        product.setAvailable(true);

        product.setKeyword(this.subShopProduct.optString("description"));

        // position values
        double caseStockValue = this.subShopProduct.optDouble("wisr_position", 0);
        product.setStock(caseStockValue);

        double stockValue = this.subShopProduct.optDouble("position", 0);
        product.setPrice(stockValue);

        // WISR flag
        String isWISR = this.subShopProduct.optString("wisr_cat", null);
        product.setRegionValue(isWISR);

        PackConfig packConfig = this.readSubShopPackConfig();

        try {
            this.populateProduct(context, product, packConfig);
        } catch (ServiceError error) {
            this.store.error(error.getLocalizedMessage());
            return null;
        }
        return product;
    }

    /**
     * Builds a product from the SubEx item. It is available only when the store's POS table holds
     * the item, and it carries the ingredient id and name, the stock location names and ids, and
     * pack values from the SubEx lookups.
     */
    private Product buildSubExProduct(Context context, Store2 store, String productKey) {
        Utilities.check(this.subExInventoryItemId != null && this.subExInventoryItem != null,
                "subExInventoryItemId and subExInventoryItem must not be null");

        Product product = new Product();
        product.setId(this.productIdSeq);
        product.setKey(productKey);
        product.setStoreValue(store);
        product.setAvailable(this.storeInventoryItem != null);
        product.setKeyword(this.subExInventoryItem.optString("ItemName"));

        // Reads the caption before populateProduct changes anything on the product.
        product.setNoteValue(product.getCaption());

        int subExIngredientId = this.subExInventoryItem.optInt("IngredientId");
        if (subExIngredientId != 0) {
            product.setRatingValue((double) subExIngredientId);
            JSONObject ingredientItem = (JSONObject) this.subExIngredientsById.get(subExIngredientId);
            if (ingredientItem != null) {
                product.setGroup(ingredientItem.optString("IngredientName"));
            }
        }

        // position values
        double caseStockValue = 0.0;
        product.setStock(caseStockValue);

        double stockValue = 0.0;
        product.setPrice(stockValue);

        // zyInventoryItem "isWISR" set to "force" overrides the POS value.
        String isWISR = this.zyInventoryItem.optString("isWISR");
        if (this.storeInventoryItem != null && !isWISR.equalsIgnoreCase("force")) {
            isWISR = this.wisrFlag(this.storeInventoryItem);
        }
        product.setRegionValue(isWISR);

        // Stock location names
        List stockLocations = this.stockLocationNames(this.subExInventoryItemId);
        if (stockLocations.size() > 0) {
            // Names are sorted ignoring case, so "walk-in" and "Dry" become "Dry, walk-in".
            Collections.sort(stockLocations, String.CASE_INSENSITIVE_ORDER);
        }
        String stockLocationNames = stockLocations.isEmpty() ? "" : TextUtils.join(", ", stockLocations);
        product.setSlugValue(stockLocationNames);

        // Stock locations array (IDs) for searching
        if (this.subExInventoryItemId != 0) {
            List ids = (List) this.stockLocationIdsByItem.get(this.subExInventoryItemId);
            if (ids != null) {
                // The ids are stored as a JSON array string, for example "[3,5]".
                product.setTitleValue((new JSONArray(ids)).toString());
            }
        }

        PackConfig packConfig = this.readPackConfig(this.subExInventoryItemId, this.subExInventoryItem);

        try {
            this.populateProduct(context, product, packConfig);
        } catch (ServiceError error) {
            if (error.getLocalizedMessage() != null) {
                this.store.error(error.getLocalizedMessage());
            }
            return null;
        }
        return product;
    }

    /**
     * Builds an unavailable product from the guide item alone. The pack config is null, so every
     * measure has an empty description.
     */
    private Product buildPlainProduct(Context context, Store2 store, String productKey) {
        Product product = new Product();
        product.setId(this.productIdSeq);
        product.setKey(productKey);
        product.setStoreValue(store);
        product.setAvailable(false);
        product.setKeyword(this.currentItem.fetchCategory());

        // default position values
        double caseStockValue = 0.0;
        product.setStock(caseStockValue);

        double stockValue = 0.0;
        product.setPrice(stockValue);

        String isWISR = this.zyInventoryItem.optString("isWISR");
        product.setRegionValue(isWISR);

        try {
            this.populateProduct(context, product, null);
        } catch (ServiceError error) {
            String errorMessage = error.getLocalizedMessage();
            if (errorMessage != null && errorMessage.isEmpty() == false) {
                this.store.error(errorMessage);
            }
            return null;
        }
        return product;
    }

    ///////////
    // WelreVio item
    ///////////
    private void addWelreVioItem(Context context, Place item, Boolean inactive) {
        this.currentItem = item;
        Product product = this.buildProductForItem(context, item);
        this.productIdSeq++;
        if (product != null) {
            // This replaces the catch-weight value that createPackMeasures set on the same field.
            product.setTaxable(inactive);

            product.setStationId(item.fetchIndex());

            this.addDuplicate(product, item);
            this.productsByZyKey.put(product.getKey(), product);
            // Paired with this item's ingredient JSON, which becomes the source of its rule rows.
            this.guideItems.add(new SyncItem(product, this.ingredient));

            // Index parent products by ZY_Key for family children.
            if (item.checkActive()) {
                this.parentProductsByKey.put(item.fetchLink(), product);
            }
            this.loadedItems.add(product);
        }
    }

    /**
     * Returns the factor converting the product's each UOM (fetchPhone), or its pack UOM
     * (fetchSlug) when that is empty, into the attached alternate's pack UOM. Returns 0 when the
     * alternate has no pack UOM, when the product has neither UOM, or when convertUom gives NaN.
     */
    private double altConversionFactor(Product childParentProduct) {
        double result = 0;
        Variant alt = childParentProduct.getVariant();
        String altPackUOM = (alt != null ? alt.getPackUom() : null);
        if (!TextUtils.isEmpty(altPackUOM)) {
            String productPackUOM = null;
            if (childParentProduct.queryStation() != null) {
                productPackUOM = childParentProduct.queryStation().fetchPhone(); // eachUOM
            }
            if (!TextUtils.isEmpty(productPackUOM)) {
                // uomConversion: make productPackUOM convert to altPackUOM
                result = this.convertUom(productPackUOM, altPackUOM);
                if (Double.isNaN(result)) {
                    this.store.error("Unable to compute altConversionFactor for eachUOM " + productPackUOM + " to altPackUOM  " + altPackUOM);
                }
            } else {
                productPackUOM = null;
                if (childParentProduct.queryStation() != null) {
                    productPackUOM = childParentProduct.queryStation().fetchSlug();
                }
                if (!TextUtils.isEmpty(productPackUOM)) {
                    // uomConversion: make productPackUOM convert to altPackUOM
                    result = this.convertUom(productPackUOM, altPackUOM);
                    if (Double.isNaN(result)) {
                        this.store.error("Unable to compute altConversionFactor for packUOM " + productPackUOM + " to altPackUOM " + altPackUOM);
                    }
                }
            }
        }
        return !Double.isNaN(result) ? result : 0.0;
    }

    /**
     * Runs one load. It resets the per-load lists, builds the lookups, seeds the id counters,
     * sorts the store's guides, adds products for each guide found in settingsJson, saves the base
     * products, logs counts and finishes in finishLoad. With no settingsJson, nothing after the
     * sort runs.
     */
    @Override
    public void load(Context context, SyncContext syncContext) {
        this.syncContext = syncContext;

        this.store4 = StoreManager2.findStoreById(syncContext.storeId);
        this.loadedItems = new ArrayList();
        this.packUoms = new ArrayList();
        this.guideItemPackUoms = new HashMap();
        this.otherMeasures = new ArrayList();
        this.conversions = new ArrayList();
        this.alternateProducts = new ArrayList();
        this.productRuleLinks = new ArrayList();
        this.duplicateRecords = new ArrayList();

        this.loadLookups(context, syncContext);

        // Counters start at Realm's next key for each model and are advanced locally from here on.
        this.productIdSeq = app.database.migration.RealmService.getInstance().nextPrimaryKey(Product.class);
        this.conversionIdSeq = app.database.migration.RealmService.getInstance().nextPrimaryKey(app.model.Conversion.class);
        this.packUomSeq = app.database.migration.RealmService.getInstance().nextPrimaryKey(app.model.Contact.class);
        this.measureSeq = app.database.migration.RealmService.getInstance().nextPrimaryKey(app.model.Sample.class);
        this.alternateSeq = app.database.migration.RealmService.getInstance().nextPrimaryKey(app.model.Variant.class);
        this.ruleRowSeq = app.database.migration.RealmService.getInstance().nextPrimaryKey(app.model.Assignment.class);
        this.duplicateSeq = app.database.migration.RealmService.getInstance().nextPrimaryKey(app.model.Range.class);

        JSONArray items = syncContext.locationsJson.optJSONArray("DISTShared");
        this.sharedGuideItems = items;
        if (items == null) {
            AppLogger.logMessage("Shared order guide items ZYSharedWelreVioName missing from master configuration.");
        }

        RealmList guideList = this.store4.fetchItemList();
        // Sorts the store's guide list in place with isGuideBefore, which also sets the order in
        // which guides add products.
        Collections.sort(guideList, new Comparator() {
            public int compareItems(Item oneItem, Item twoItem) {
                return compareGuides(WelreVioLoader.this, oneItem, twoItem) ? -1 : 1 ;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareItems((Item)o1, (Item)o2);
            }
        });

        ArrayList guideKeys = new ArrayList();
        for (Item guideKey : (Iterable<Item>) guideList) {
            guideKeys.add(guideKey.getKey());
        }
        AppLogger.logMessage("Loading order guide(s): " + guideKeys.toString());

        JSONObject welreVioItems = syncContext.settingsJson;
        if (welreVioItems != null) {
            ArrayList ruleStrings = new ArrayList();
            Iterator welreVioIterator = welreVioItems.keys();
            while (welreVioIterator.hasNext()) {
                ruleStrings.add((String) welreVioIterator.next());
            }
            AppLogger.logMessage("DistCenterConfig key(s): " + ruleStrings.toString());

            for (Item guide : (Iterable<Item>) guideList) {
                String guideName = guide.getKey();
                // A guide with no array under its key in settingsJson adds no products.
                JSONArray guideItems = welreVioItems.optJSONArray(guideName);
                if (guideItems != null) {
                    this.addGuideItems(context, guide, guideName, guideItems);
                }
            }

            // insert base products
            app.database.migration.RealmService.getInstance().insertOrUpdateCollection(this.loadedItems);

            // statistics
            int productCount = this.store4.fetchProductList().size();
            // The inactive count comes from the stored inactive field, and active is total minus
            // inactive.
            RealmResults inactiveProdResults = app.database.migration.RealmService.getInstance().
                    findAllByIntField("store.id", this.store4.getId(), Product.class).where().equalTo("inactive", Boolean.TRUE).findAll();
            int inactiveProductCount = inactiveProdResults.size();
            AppLogger.logMessage("Products assigned to store " + this.store4.getNumber() + ": total=" + productCount +
                    " active=" + (productCount - inactiveProductCount) + " inactive=" + inactiveProductCount);

            // Runs only when settingsJson is present, after the base products are saved.
            this.finishLoad(this.store4);
        }
    }
}
