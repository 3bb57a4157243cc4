/*
 * Turns a store's distribution center order guides into Product records and their related Realm
 * objects during a configuration update. updateWithContext builds lookups from the master and
 * store configs, then loads each of the store's DC order guides in load order. Each active or
 * inactive order guide item becomes a product through one of three paths: store POS inventory
 * data, a SubShop product, or ZY data alone. Products, measures, units of measure, alternate info,
 * location items and link rows gather in lists, and the per-item fields carry state between the
 * create, update and measure methods. resolveProductReferences then links rules, parents,
 * alternates, locations and combo components and writes the lists through RealmService.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.loadconfiguration.ConfigCommon;
import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.DistCenterManager;
import com.bridabex.goops.subventory.manager.ProductManager;
import com.bridabex.goops.subventory.manager.StoreDCManager;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.product.ProductMeasureType;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Barcode;
import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.DistCenter;
import com.bridabex.goops.subventory.realm.pojos.DistCenterItem;
import com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.LocationItem;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.ProductAltInfo;
import com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem;
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreDCEntity;
import com.bridabex.goops.subventory.realm.pojos.UOMConversion;
import com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure;
import com.bridabex.goops.subventory.realm.pojos.UpdateRule;
import com.bridabex.goops.subventory.utilities.Log;
import com.bridabex.goops.subventory.utilities.SVError;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;
import io.realm.RealmQuery;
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
 * Suppresses the Android lint hint that would replace the HashMaps keyed by Integer, such as the
 * stock location ids by inventory item id, with SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class ProductUpdater extends BaseUpdater {

    /**
     * Products built in this run, reset by updateWithContext; they are written to Realm once after
     * loading and again in resolveProductReferences after parents, children and alternates are
     * set.
     */
    private ArrayList<Product> products;
    private ArrayList<ProductMeasure> productMeasures;
    private ArrayList<com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo> dynamicMeasureInfos;
    private ArrayList<com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure> unitOfMeasures;
    private ArrayList<LocationItem> locationItems;
    private Map<String, Category> categoriesByKey;
    private Map<String, com.bridabex.goops.subventory.realm.pojos.UOMConversion> uomConversionsByKey;

    /**
     * The update context, not the Android Context; its isPOSConfiguredStore flag decides which
     * config sources setupWithContext reads and which product path each item takes.
     */
    private UpdateContext context;
    private Store store;

    /**
     * Key of the order guide being loaded, set by loadWelreVio and used in log messages while its
     * items are processed.
     */
    private String welreVioKey;

    /**
     * Link rows between products and distribution center items; a duplicate item key adds a row to
     * the product already made for that key instead of making a new product.
     */
    private ArrayList<ProductDistCenterItem> productDistCenterItems;

    /**
     * Store include flags parsed from the store's comma separated text; when empty, order guide
     * items that carry include flags are skipped in createProductWithDistCenterItem.
     */
    private List<String> storeIncludeProductFlagSet = new ArrayList<>();

    /**
     * The fields from here through the store POS inventory item hold state for the one order guide
     * item being built. createProductWithDistCenterItem sets them and the add, update and measure
     * methods read them, so one item must be fully built before the next starts.
     */
    private String subShopProductKey;
    private String zyInvKey;
    private JSONObject zyInventoryItem;
    private String zyIngKey;
    private JSONObject zyIngredient;

    private Integer subExInventoryItemId;
    private JSONObject subExInventoryItem;
    private JSONObject subwayPOSInventoryItem;

    /**
     * Primary key counters, seeded from RealmService.getNextKey in updateWithContext and
     * incremented right after each object of that type is created, so objects made in one run get
     * distinct ids.
     */
    private int productPrimaryKey;
    private int unitOfMeasurePrimaryKey;
    private int productMeasurePrimaryKey;
    private int dynamicPrimaryKey;
    private int productAltInfoPrimaryKey;
    private int locationItemPrimaryKey;

    private int productDistCenterItemId;

    private JSONObject subShopProduct;
    private DistCenterItem welreVioInfo;

    /**
     * Units of measure made in this run, keyed by the key ProductManager.uomKeyFromConvFactor
     * derives, so products whose pack UOM and factor give the same key share one object.
     */
    private Map<String, com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure> storeUOMLookupByKey;

    /**
     * Read from the store's account in updateWithContext and handed to DistCenterManager for every
     * order guide.
     */
    boolean resetCustomPricing = false;

    /**
     * Measures of each product in loose, inner, case order, plus any other measure;
     * addOtherProductMeasureForProduct looks up its source measure here.
     */
    private Map<Product, List<ProductMeasure>> productMeasuresDict;

    private Map<String, com.bridabex.goops.subventory.realm.pojos.StoreDCEntity> storeDistCenterByCode;
    /**
     * The master config's DISTShared array, passed only when the order guide being loaded resolves
     * to the store's own DC code.
     */
    private JSONArray sharedWelreVioItems;

    /**
     * One entry per product added, with the ingredient it was built from; assignProductLocations
     * reads them after parents and children are linked.
     */
    private List<ProductLocationInfo> productLocationInfoArray;
    /**
     * Result of PositionFromLocationValue: the text before a colon, or an empty prefix, and the
     * parsed position.
     */
    private class PositionFromLocationValueResult {
        public String prefix;
        public double positionValue;
        public PositionFromLocationValueResult(String prefix, double positionValue) {
            this.prefix = prefix;
            this.positionValue = positionValue;
        }
    };
    /**
     * Products made in this run, by key; a key seen again marks a duplicate order guide item.
     */
    private Map<String, Product> productsAddedByKey;

    /**
     * Numeric id lookups built only for POS configured stores in setupWithContext; for other
     * stores they stay unset and only POS paths read them.
     */
    private SparseArray<JSONObject> subExInventoryItemsById;
    private SparseArray<JSONObject> subExIngredientsById;
    private SparseArray<JSONObject> subExDeliveryUnitsById;
    private SparseArray<JSONObject> subExPackDescriptionsById;
    private SparseArray<JSONObject> subExPackUOMsById;
    private SparseArray<JSONObject> subExStandardUOMsById;
    private SparseArray<JSONObject> subExStockLocationsById;
    private SparseArray<JSONObject> subwayPOSStoreInventoryItemsById;
    /**
     * SubEx families by name; an inventory item whose Family text lists several comma separated
     * names is a member of each.
     */
    private Map<String, SubExFamily> subExFamilyLookupByName;
    /**
     * Stock location type ids for each SubEx inventory item id, gathered from the store POS
     * ProductLocations; an id with no entry has no stock location in this store.
     */
    private Map<Integer, List<Integer>> subwayPOSStockLocationIdsBySubExId;

    /**
     * ZY master data keyed by ZYInvKey and ZYIngKey; an order guide item must resolve through both
     * before it can become a product.
     */
    private Map<String, JSONObject> zyInventoryItemsById;
    private Map<String, JSONObject> zyIngredientsById;

    /**
     * Product keys recorded per ZY inventory key by updateProduct; update rules use the first
     * entry to turn a ZY key target into a product key.
     */
    private Map<String, List<Object>> productKeySetByZYInvKey;

    /**
     * Products from order guide items marked as parent, by ZY inventory key; children find their
     * parent here through their parent key, and a later parent with the same key replaces the
     * earlier one.
     */
    private Map<String, Product> parentProductsByZYInvKey;
    private ArrayList<ProductAltInfo> productAltInfos;

    /**
     * Lookups for stores that are not POS configured: SubShop products by key, SubShop UOM rows
     * read with a lower-cased key, and generic UOM names by type.
     */
    private Map<String, JSONObject> subShopProductsByKey;
    private Map<String, JSONObject> subShopUOMLookupByKey;
    private Map<String, String> subShopGenericUOMNameLookupByType;

    /**
     * A named group of SubEx inventory item JSON objects, filled by
     * makeFamilyLookupWithSubExInventoryItems and searched for alternates.
     */
    private class SubExFamily {
        private String name;
        private JSONArray members;
        public SubExFamily(String name) {
            this.name = name;
            this.members = new JSONArray();
        }
    };

    /**
     * Measure names and pack counts for one item taken from SubEx or SubShop data. packSize and
     * packPerCase start at 1, so a missing or unreadable source value leaves a factor of 1; the
     * standard conversion factor starts at 0.
     */
    private class POSSystemMeasureInfo {
        public String caseUOMName;
        public String innerUOMName;
        public String looseUOMName;

        public double packSize = 1;
        public int packPerCase = 1;

        public String subExStandardOverrideUOMName;
        public double subExStandardConversionFactor;
    };

    /**
     * Store locations, copied from the store in assignProductLocations;
     * addLocationItemsWithProduct walks this list for every product.
     */
    List<Location> storeLocations = new ArrayList<>();

    /**
     * UOM conversion for the current item's pack UOM; createProductWithDistCenterItem returns null
     * when there is none, so the measure methods use it without a null check.
     */
    private com.bridabex.goops.subventory.realm.pojos.UOMConversion uomConversionForPackUOM;

    @SuppressLint("UseSparseArrays")
    public ProductUpdater(Log log, UpdateSession session) {
        // init comes from BaseUpdater and takes the log and session; the session supplies the
        // barcode lookup read by addBarcodes.
        init(log, session);
        // These lookups are made once here, while the product and measure lists are reset at the
        // start of each updateWithContext call.
        this.productLocationInfoArray = new ArrayList<>();
        this.productsAddedByKey = new HashMap<>();
        this.productKeySetByZYInvKey = new HashMap<>();
        this.storeUOMLookupByKey = new HashMap<>();
        this.parentProductsByZYInvKey = new HashMap<>();
        this.subExFamilyLookupByName = new HashMap<>();
        this.subwayPOSStockLocationIdsBySubExId = new HashMap<>();
        this.subShopProductsByKey = new HashMap<>();
        this.subShopUOMLookupByKey = new HashMap<>();
    }

    @Override
    public void updateWithContext(@NonNull Context context, @NonNull UpdateContext updateContext) {
        // The update context must be set before any other step, as setupWithContext and every
        // product path read its flags and configs.
        this.context = updateContext;

        // The store is loaded before setupWithContext, which reads its categories, UOM
        // conversions, number and include flags.
        this.store = StoreManager.storeById(this.context.storeId);

        this.setupWithContext(context, updateContext);

        this.products = new ArrayList<>();
        this.productMeasures = new ArrayList<>();
        this.productMeasuresDict = new HashMap<>();
        this.dynamicMeasureInfos = new ArrayList<>();
        this.unitOfMeasures = new ArrayList<>();
        this.productAltInfos = new ArrayList<>();
        this.locationItems = new ArrayList<>();

        this.productDistCenterItems = new ArrayList<>();

        // Each counter starts at RealmService's next free key for its class and then grows in
        // memory as objects are built.
        this.productPrimaryKey = RealmService.getInstance().getNextKey(Product.class);
        this.unitOfMeasurePrimaryKey = RealmService.getInstance().getNextKey(UnitOfMeasure.class);
        this.productMeasurePrimaryKey = RealmService.getInstance().getNextKey(ProductMeasure.class);
        this.dynamicPrimaryKey = RealmService.getInstance().getNextKey(DynamicMeasureInfo.class);
        this.productAltInfoPrimaryKey = RealmService.getInstance().getNextKey(ProductAltInfo.class);
        this.locationItemPrimaryKey = RealmService.getInstance().getNextKey(LocationItem.class);
        this.productDistCenterItemId = RealmService.getInstance().getNextKey(ProductDistCenterItem.class);

        if (this.store.getAltDCCode() != null)
            this.store.getAltDCCode();

        this.resetCustomPricing = AccountManager.accountWithStore(this.store).isResetPricingOnUpdate();

        this.sharedWelreVioItems = updateContext.masterConfig.optJSONArray("DISTShared");

        List<StoreDCEntity> storeDistCenters = this.store.getStoreDistCenters();
        // Orders DCs by loadOrderSort: primary first, then by key. Example: primary C with
        // non-primary B and A loads as C, A, B.
        Collections.sort(storeDistCenters, new Comparator<StoreDCEntity>() {
            public int compare(StoreDCEntity a, StoreDCEntity b) {
                return loadOrderSort(a, b) ? -1 : 1;
            }
        });

        List<String> storeCodes = new ArrayList<>();
        for (StoreDCEntity storeDistCenter : storeDistCenters)
            storeCodes.add(storeDistCenter.getKey());

        List<String> otherWelreVioKeys = new ArrayList<>();
        JSONObject welreVioConfigs = updateContext.distCenterConfigs;
        if (welreVioConfigs != null) {
            Iterator<String> keys = welreVioConfigs.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                otherWelreVioKeys.add(key);
            }
        }

        // Order guides load only when DC configs exist; a DC whose key has no array in the configs
        // is skipped.
        if (welreVioConfigs != null) {
            for (StoreDCEntity storeDistCenter : storeDistCenters) {
                String welreVioKey_ = storeDistCenter.getKey();
                JSONArray welreVio = welreVioConfigs.optJSONArray(welreVioKey_);
                if (welreVio != null)
                    loadWelreVio(context, storeDistCenter, welreVioKey_, welreVio);
            }

            // Products are saved once every order guide has been turned into products, before
            // references between them are resolved.
            RealmService.getInstance().insertOrUpdate(this.products);

            int count = this.store.getProducts().size();

            RealmResults<Product> unassignedProducts = RealmService.getInstance()
                    .findAll("store.id", this.store.getId(), Product.class)
                    .where()
                    .equalTo("inactive", true)
                    .findAll();
            count = unassignedProducts.size();

            // Runs after all DCs are loaded, since parent lookups, update rule targets and combo
            // components can point at products from any order guide.
            this.resolveProductReferences(this.store);
        }
    }

    private void loadWelreVio(Context context, StoreDCEntity storeDC, String code, JSONArray welreVio) {

        // Store codes come from the DC entity's own store rather than the updater's store field.
        Store store = storeDC.getStore();
        String altDCCode = store.getAltDCCode();
        String dcCode = store.getDistCenterCode();

        // Example: altDCCode "ALT", dcCode "DC1". The order guide filed under "ALT" loads as
        // "DC1", one filed under "B" loads as "B". With no altDCCode, master is empty and only a
        // code equal to "" would be renamed.
        String master = !TextUtils.isEmpty(altDCCode) ? altDCCode : "";

        // The alternate DC order guide is loaded under the store's own DC code
        String welreVioKey = (code.equals(master)) ? !TextUtils.isEmpty(dcCode) ? dcCode : "" : code;
        this.welreVioKey = welreVioKey;

        log.info("Adding products to store from welreVio: %s", welreVioKey);

        // isMaster decides whether the shared DISTShared items are passed to DistCenterManager; in
        // the example above both the "DC1" and "ALT" order guides count as master.
        boolean isMaster = welreVioKey.equals(dcCode);

        String primaryText = !TextUtils.isEmpty(storeDC.getName()) ? storeDC.getName() : "";

        log.info("Updating items from welreVio: %s", welreVioKey);
        DistCenter distCenter = DistCenterManager.updateDistCenterWithStore(context, store, welreVioKey, welreVio,
                                                                            this.resetCustomPricing, primaryText,
                                                                            isMaster ? this.sharedWelreVioItems : null,
                                                                            this.log);

        log.info("Adding products to store from welreVio: %s", welreVioKey);

        // Every item of the updated distribution center becomes a product attempt; status "A"
        // marks it active, any other status, null included, adds it flagged inactive.
        for (DistCenterItem dcItem : distCenter.getItems()) {
            String dcItemStatus = dcItem.getActive();
            boolean isActive = (dcItemStatus != null && dcItemStatus.equals("A")) ? true : false;

            if (isActive) {
                this.addProductWithDistCenterItem(context, dcItem, false);
            }
            else {
                if (dcItem.getReplacedByItem() != null) {
                    this.log.info("Adding inactive/replaced order guide item: %s: %s", dcItem.getKey(), dcItem.getItemDescription());
                }

                // Inactive items are still added, flagged as inactive
                this.addProductWithDistCenterItem(context, dcItem, true);
            }
        }
    }

    // Primary distribution centers first, then by key
    private boolean loadOrderSort(StoreDCEntity a, StoreDCEntity b) {
        // Returns true when a loads before b. With equal primary state the key decides, so "A"
        // before "B"; otherwise a goes first only when it is the primary one.
        if ((a.isPrimary() ? true : false) == (b.isPrimary() ? true : false))
            return a.getKey().compareTo(b.getKey()) < 0 ? true : false;
        return a.isPrimary();
    }

    @SuppressLint("UseSparseArrays")
    private void setupWithContext(Context context, UpdateContext updateContext) {
        // ZY inventory items and ingredients load for every store; a missing array gives an empty
        // lookup and every order guide item then fails in createProductWithDistCenterItem.
        JSONArray array = updateContext.masterConfig.optJSONArray("ZY_InventoryItems");
        array = (array != null) ? array : new JSONArray();
        this.zyInventoryItemsById = itemDictByKeyWithArray(array, "ZYInvKey", "zyInventoryItemsById");

        array = updateContext.masterConfig.optJSONArray("ZY_Ingredients");
        array = (array != null) ? array : new JSONArray();
        this.zyIngredientsById = itemDictByKeyWithArray(array, "ZYIngKey", "zyIngredientsById");

        // Categories and UOM conversions are built from the store's own sets; conversions are
        // later looked up with lower-cased names.
        this.categoriesByKey = categoriesByKeyWithSet(new ArrayList<>(this.store.getCategories()));
        this.uomConversionsByKey = uomConversionsByKeyWithSet(new ArrayList<>(this.store.getUomConversions()));

        this.storeDistCenterByCode = StoreDCManager.storeDistCenterLookupForStoreNumber(context, this.store.getNumber());

        JSONArray vendors = updateContext.masterConfig.optJSONArray("ZY_Vendors");
        vendors = (vendors != null) ? vendors : new JSONArray();

        this.storeIncludeProductFlagSet = this.flagSetFromString(this.store.getIncludeProductFlags());

        // POS configured stores read the SubEx tables and the store POS config; other stores read
        // SubShop products and UOMs in the else branch.
        if (updateContext.isPOSConfiguredStore) {
            array = updateContext.masterConfig.optJSONArray("SubEx_InventoryItems");
            array = (array != null) ? array : new JSONArray();
            this.subExInventoryItemsById = this.itemDictByNumberKeyWithArray(array, "InventoryItemId", "subExInventoryItemsById");

            array = updateContext.masterConfig.optJSONArray("SubEx_Ingredients");
            array = (array != null) ? array : new JSONArray();
            this.subExIngredientsById = this.itemDictByNumberKeyWithArray(array, "IngredientId", "subExIngredientsById");

            array = updateContext.masterConfig.optJSONArray("SubEx_DeliveryUnits");
            array = (array != null) ? array : new JSONArray();
            this.subExDeliveryUnitsById = this.itemDictByNumberKeyWithArray(array, "DeliveryUnitTypeId", "subExDeliveryUnitsById");

            array = updateContext.masterConfig.optJSONArray("SubEx_PackDescriptions");
            array = (array != null) ? array : new JSONArray();
            this.subExPackDescriptionsById = this.itemDictByNumberKeyWithArray(array, "PackDescriptionTypeId", "subExPackDescriptionsById");

            array = updateContext.masterConfig.optJSONArray("SubEx_PackUOMs");
            array = (array != null) ? array : new JSONArray();
            this.subExPackUOMsById = this.itemDictByNumberKeyWithArray(array, "PackUOMTypeId", "subExPackUOMsById");

            array = updateContext.masterConfig.optJSONArray("SubEx_StandardUOMs");
            array = (array != null) ? array : new JSONArray();
            this.subExStandardUOMsById = this.itemDictByNumberKeyWithArray(array, "StandardUOMTypeId", "subExStandardUOMsById");

            // The same SubEx inventory items array is also grouped into families for alternate
            // item lookup.
            JSONArray inventoryItems = updateContext.masterConfig.optJSONArray("SubEx_InventoryItems");
            inventoryItems = (inventoryItems != null) ? inventoryItems : new JSONArray();
            this.subExFamilyLookupByName = this.makeFamilyLookupWithSubExInventoryItems(inventoryItems);

            array = updateContext.masterConfig.optJSONArray("SubEx_StockLocations");
            array = (array != null) ? array : new JSONArray();
            this.subExStockLocationsById = this.itemDictByNumberKeyWithArray(array, "StockLocationTypeId", "subExStockLocationsById");

            // Store POS inventory items mark which SubEx items the store has configured; their
            // presence sets isStoreConfigured on POS products.
            array = this.itemsWithStorePOSConfig(updateContext.storePOSConfig, "InventoryItems");
            array = (array != null) ? array : new JSONArray();
            this.subwayPOSStoreInventoryItemsById = this.itemDictByNumberKeyWithArray(array, "InventoryItemId", "storePOSInventoryItems");

            // Collect the stock location ids of each inventory item
            array = this.itemsWithStorePOSConfig(updateContext.storePOSConfig, "ProductLocations");
            // Rows with a zero or missing id on either side are ignored. Example: rows (10, 3) and
            // (10, 7) give item 10 the list [3, 7].
            for (int itemIndex = 0; itemIndex < array.length(); itemIndex++) {
                JSONObject item = array.optJSONObject(itemIndex);

                int subExInventoryItemId = item.optInt("InventoryItemId");
                int subExStockLocationId = item.optInt("StockLocationTypeId");

                if (subExInventoryItemId != 0 && subExStockLocationId != 0) {
                    List<Integer> ids = this.subwayPOSStockLocationIdsBySubExId.get(subExInventoryItemId);
                    if (ids != null)
                        ids.add(subExStockLocationId);
                    else {
                        ids = new ArrayList<>();
                        ids.add(subExStockLocationId);
                    }
                    // put runs in both branches, storing a newly created list or storing an
                    // existing one again unchanged.
                    this.subwayPOSStockLocationIdsBySubExId.put(subExInventoryItemId, ids);
                }
            }
        }
        else {
            // Only the first product array in the SubShop product config is indexed, by its key
            // field.
            this.subShopProductsByKey = this.itemDictByKeyWithArray(this.subShopProductsWithContext(updateContext), "key", "subshopProducts");

            // The UOM sheet name depends on the store, so stores can read different UOM tables
            // from the same SubShop UOM config.
            String uomSheetName = ConfigCommon.uomSheetNameForStore(this.store);
            array = updateContext.subShopUOMConfig.optJSONArray(uomSheetName);
            array = (array != null) ? array : new JSONArray();
            this.subShopUOMLookupByKey = this.itemDictByKeyWithArray(array, "key", "subShopUOMLookupByKey");

            this.subShopGenericUOMNameLookupByType = StoreManager.subShopGenericUOMNameLookupForStore(this.store);
        }
    }

    /**
     * Builds the family lookup from SubEx inventory items. Each item joins a family for every
     * comma separated name in its Family text, split without trimming, so "A,B" adds it to
     * families "A" and "B". Items with no Family value are left out.
     */
    private Map<String, SubExFamily> makeFamilyLookupWithSubExInventoryItems(JSONArray inventoryItems) {
        Map<String, SubExFamily> lookupDict = new HashMap<String, SubExFamily>();

        for (int i = 0; i < inventoryItems.length(); i++) {
            JSONObject item = inventoryItems.optJSONObject(i);

            String familyName = item.optString("Family", null);
            if (familyName == null)
                continue;

            for (String name : familyName.split(",")) {
                SubExFamily family = lookupDict.get(name);
                if (family == null) {
                    family = new SubExFamily(name);
                    lookupDict.put(name, family);
                }
                family.members.put(item);
            }
        }
        return lookupDict;
    }

    private List<String> flagSetFromString(String flagsText) {
        // Splits on commas without trimming: "A,B" gives ["A", "B"]; empty or missing text gives
        // an empty list.
        List<String> flagSet = Utilities.getInstance().isNotEmpty(flagsText)
                ? Arrays.asList(flagsText.split(","))
                : new ArrayList<String>();
        return flagSet;
    }

    // Returns the first product array found in the SubShop product configuration
    private JSONArray subShopProductsWithContext(UpdateContext updateContext) {
        // Config keys whose values are not arrays are passed over; with no array at all an empty
        // one is returned after logging.
        Iterator<String> keys = updateContext.subShopProductConfig.keys();
        while (keys.hasNext()) {
            String file = keys.next();
            JSONArray products = updateContext.subShopProductConfig.optJSONArray(file);
            if (products != null)
                return products;
        }

        log.error("Not SubShop product configuration found!");
        return new JSONArray();
    }

    private void resolveProductReferences(Store store) {
        // The steps run in a fixed order: update rules need every product key recorded, family
        // alternates for POS stores are assigned before parent alternates so they take precedence,
        // products are saved again after links are set, locations need parent and child links, and
        // combo resolution queries what has been saved.
        RealmService.getInstance().insertOrUpdate(this.productMeasures);

        this.validateUpdateRules(this.products);

        if (this.context.isPOSConfiguredStore)
            this.resolveSubExAlternateInfo(this.products);

        // Links children to parents and can give a child alternate info from its parent or, for
        // POS stores, its parent's family.
        this.resolveParentChildProducts(this.products);

        RealmService.getInstance().insertOrUpdate(this.productAltInfos);

        // Link rows are written with insert, while the other lists use insertOrUpdate.
        RealmService.getInstance().insert(this.productDistCenterItems);

        RealmService.getInstance().insertOrUpdate(this.products);

        // Locations are assigned only after parent and child links exist, since children are
        // placed through their parent.
        this.assignProductLocations(store);

        RealmService.getInstance().insertOrUpdate(this.locationItems);
        RealmService.getInstance().insertOrUpdate(this.unitOfMeasures);
        RealmService.getInstance().insertOrUpdate(this.dynamicMeasureInfos);

        // Runs last because it queries the store's saved products and can delete unassigned
        // component only products.
        this.resolveComboComponentProducts(store);
    }

    private void validateUpdateRules(List<Product> products) {
        // Products with no update rules text are left as they are.
        for (Product product : products) {
            String updateRulesText = product.getUpdateRules();
            if (!TextUtils.isEmpty(updateRulesText))
                this.validateUpdateRulesWithProduct(product);
        }
    }

    /**
     * Parses each non-empty line of the product's update rules, maps its target, validates it
     * against the product, and writes back only the valid rules joined by newlines, or null when
     * none pass. Failed rules with an error description are logged.
     */
    private void validateUpdateRulesWithProduct(Product product) {
        String[] rules = product.getUpdateRules().split("\n");
        List<String> validRules = new ArrayList<>();

        for (String stringValue : rules) {
            String rule = stringValue.trim();
            if (!TextUtils.isEmpty(rule)) {
                com.bridabex.goops.subventory.utilities.Error error = new com.bridabex.goops.subventory.utilities.Error();
                UpdateRule updateRule = new UpdateRule();
                updateRule.updateRuleFromString(rule, error);

                // Map a ZY inventory key target to the product key created for it
                String targetProductKey = updateRule.targetProductKey;
                // Example: a rule targeting ZY key "K" where updateProduct recorded product key
                // "P" for "K" is rewritten to target "P". A target with no recorded entry is kept
                // as written.
                List<Object> matches = this.productKeySetByZYInvKey.get(targetProductKey);
                if (matches != null) {
                    targetProductKey = String.valueOf(matches.get(0));
                    if (!TextUtils.isEmpty(targetProductKey))
                        updateRule.targetProductKey = targetProductKey;
                }

                if (updateRule.validateWithSourceProduct(product, error))
                    validRules.add(updateRule.stringValue());
                else if (!TextUtils.isEmpty(error.description)) {
                    this.log.error("Update Rule: " + error.localizedDescription);
                }
            }
        }

        // No valid rules stores null rather than an empty string.
        String value = (validRules.size() > 0) ? TextUtils.join("\n", validRules) : null;
        product.setUpdateRules(value);
    }

    /**
     * For each product with a parent key, finds the parent among order guide parents, links both
     * ways, and may assign alternate info; a parent key with no match is only logged.
     */
    private void resolveParentChildProducts(List<Product> products) {
        for (Product product : products) {
            String parentKey = product.getParentKey();

            if (!TextUtils.isEmpty(parentKey)) {
                Product parentProduct = this.parentProductsByZYInvKey.get(parentKey);

                if (parentProduct != null) {
                    product.setParent(parentProduct);
                    parentProduct.getChildren().add(product);

                    // Alternate info only goes to a child that has none yet and is not store
                    // configured; a configured parent lends its own data, otherwise a POS store
                    // searches the child's SubEx families.
                    if (product.getAltInfo() == null && !product.isStoreConfigured()) {
                        if (parentProduct.isStoreConfigured()) {

                            ProductAltInfo altInfo = this.assignAltInfoToProduct(product, parentProduct);
                            this.productAltInfos.add(altInfo);

                            this.log.info("product: %s - alternate item assigned (parent): %s", product.getName(), ProductManager.altInfoName(altInfo.getName()));
                        }
                        else if (this.context.isPOSConfiguredStore) {
                            JSONObject[] altItems = this.alternateSubExItemWithProduct(product);
                            if (altItems != null) {
                                ProductAltInfo altInfo = this.assignAltInfoToProduct(product, altItems[0], altItems[1]);
                                this.productAltInfos.add(altInfo);
                                this.log.info("product: %s - alternate item assigned (parent's family): %s", product.getName(), ProductManager.altInfoName(altInfo.getName()));
                            }
                        }
                    }
                }
                else
                    this.log.error(String.format("No parent product found with key: %s, child product: %s", parentKey, product.getKey()));
            }
        }
    }

    /**
     * Builds alternate info for product from another product: name, SubEx id, SubShop ingredient,
     * WISR value and, when the alternate has a DC item, its pack data and conversion factor. The
     * product takes the alternate's WISR value.
     */
    private ProductAltInfo assignAltInfoToProduct(Product product, Product altProduct) {
        ProductAltInfo altInfo = new ProductAltInfo();
        altInfo.setId(this.productAltInfoPrimaryKey);
        altInfo.setProductId(product.getId());
        product.setAltInfo(altInfo);

        altInfo.setName(Utilities.getInstance().isNotEmpty(altProduct.getName()) ? altProduct.getName() : "");
        altInfo.setSubExInventoryItemId(altProduct.getSubExInventoryItemId());

        altInfo.setSubShopIngredient(altProduct.getIngredient());

        altInfo.setWisr(altProduct.getWisr_cat());
        product.setWisr_cat(altInfo.getWisr());

        DistCenterItem item = altProduct.getDistCenterItem();
        if (item != null) {
            altInfo.setPackPerCase(item.getPackPerCase());
            altInfo.setPackSize(item.getPackSize());
            altInfo.setPackUOM(item.getPackUOM());

            // altConversionFactorWithProduct reads the alt pack UOM through product.getAltInfo(),
            // so setAltInfo and setPackUOM must come first.
            double conversionFactor = this.altConversionFactorWithProduct(product);
            altInfo.setUomConvFactor(conversionFactor);
        }

        // Items without a stock location in the store are marked
        Integer subExInventoryItemId = altInfo.getSubExInventoryItemId();
        // A SubEx id with no stock location in the store gets a "*** " name prefix. Example: "Ham"
        // becomes "*** Ham".
        if (subExInventoryItemId != null && subExInventoryItemId != 0) {
            List<Integer> ids = this.subwayPOSStockLocationIdsBySubExId.get(subExInventoryItemId);
            if (ids == null)
                altInfo.setName("*** " + altInfo.getName());
        }

        // The counter advances only after the id is used, keeping ids unique within the run.
        this.productAltInfoPrimaryKey++;
        return altInfo;
    }

    /**
     * Builds alternate info from a SubEx family member and its store POS config row. Pack data,
     * standard override and conversion factor are set only when the member has a nonzero
     * InventoryItemId.
     */
    private ProductAltInfo assignAltInfoToProduct(Product product, JSONObject altSubExItem, JSONObject altSubwayPOSItem) {
        ProductAltInfo altInfo = new ProductAltInfo();
        altInfo.setId(this.productAltInfoPrimaryKey);
        altInfo.setProductId(product.getId());
        product.setAltInfo(altInfo);

        String altItemName = altSubExItem.optString("ItemName", "");

        altInfo.setName(altItemName);

        int subExInventoryItemId = altSubExItem.optInt("InventoryItemId");
        if (subExInventoryItemId != 0) {
            altInfo.setSubExInventoryItemId(subExInventoryItemId);

            POSSystemMeasureInfo subExMeasureInfo = this.lookupSubExMeasureInfoWithSubExId(subExInventoryItemId, altSubExItem);
            altInfo.setPackPerCase(subExMeasureInfo.packPerCase);
            altInfo.setPackSize(subExMeasureInfo.packSize);
            altInfo.setPackUOM(subExMeasureInfo.looseUOMName);

            altInfo.setStandardOverrideUOM(subExMeasureInfo.subExStandardOverrideUOMName);
            altInfo.setStandardConvFactor(subExMeasureInfo.subExStandardConversionFactor);

            double conversionFactor = this.altConversionFactorWithProduct(product);
            altInfo.setUomConvFactor(conversionFactor);

            List<Integer> ids = this.subwayPOSStockLocationIdsBySubExId.get(subExInventoryItemId);
            if (ids == null)
                altInfo.setName("*** " + altInfo.getName());
        }

        this.productAltInfoPrimaryKey++;

        // The store POS row decides the WISR value for both the product and its alternate info,
        // replacing the product's earlier value; it is null unless IsWISR is true or 1.
        String wisrString = wisrFromSubwayPOSItem(altSubwayPOSItem);
        product.setWisr_cat(wisrString);
        altInfo.setWisr(product.getWisr_cat());

        return altInfo;
    }

    /**
     * Converts from the product's own unit to the alternate's pack UOM: the DC item's each UOM
     * when it has one, else its pack UOM. Example: factors 1 for the product's unit and 16 for the
     * alternate's give 0.0625. Without an alt pack UOM or a usable conversion the result is 0.
     */
    private double altConversionFactorWithProduct(Product product) {
        String altPackUOM = product.getAltInfo() != null ? product.getAltInfo().getPackUOM() : null;
        if (!TextUtils.isEmpty(altPackUOM)) {
            String eachUOM = product.getDistCenterItem() != null ? product.getDistCenterItem().getEachUOM() : null;
            if (!TextUtils.isEmpty(eachUOM)) {
                double conversionFactor = this.conversionFactorFromUOMName(eachUOM, altPackUOM);
                if (!Double.isNaN(conversionFactor))
                    return conversionFactor;

                this.log.error("Unable to compute altConversionFactor for eachUOM " + eachUOM + " to altPackUOM  " + altPackUOM);
            }
            else {
                String packUOM = product.getDistCenterItem() != null ? product.getDistCenterItem().getPackUOM() : null;
                if (!TextUtils.isEmpty(packUOM)) {
                    double conversionFactor = this.conversionFactorFromUOMName(packUOM, altPackUOM);
                    if (!Double.isNaN(conversionFactor))
                        return conversionFactor;

                    this.log.error("Unable to compute altConversionFactor for packUOM " + packUOM + " to altPackUOM " + altPackUOM);
                }
            }
        }

        // 0.0f widens to the double 0.0, the factor stored when no conversion is found.
        return 0.0f;
    }

    /**
     * Returns fromFactor / toFactor for two conversions of the same type, compared ignoring case.
     * Example: factors 16 and 1 give 16. A missing name or a type mismatch is logged and returns
     * NaN, which callers test with Double.isNaN.
     */
    private double conversionFactorFromUOMName(String fromKey, String toKey) {
        UOMConversion fromUOM = this.uomConversionsByKey.get(fromKey.toLowerCase(Locale.getDefault()));
        if (fromUOM != null) {
            UOMConversion toUOM = this.uomConversionsByKey.get(toKey.toLowerCase(Locale.getDefault()));
            if (toUOM != null) {
                if (fromUOM.getType().equalsIgnoreCase(toUOM.getType()))
                    return fromUOM.getFactor() / toUOM.getFactor();
                this.log.error("Unable to convert UOM " + fromKey + " of type " + fromUOM.getType() + " to UOM " + toKey + " of type " + toUOM.getType() + ". They are different types!");
            }
            else
                this.log.error("No UOM Conversion named:  " + toKey);
        }
        else
            this.log.error("No UOM Conversion named:  " + fromKey);

        return Double.NaN;
    }

    /**
     * Reads case, inner and loose unit names, pack size, packs per case and the optional standard
     * override from a SubEx inventory item, logging each missing or invalid value and keeping the
     * default for it.
     */
    private POSSystemMeasureInfo lookupSubExMeasureInfoWithSubExId(int subExInventoryItemId, JSONObject inventoryItem) {
        POSSystemMeasureInfo info = new POSSystemMeasureInfo();

        info.caseUOMName = this.subExMeasureNameLookupWithSubExId(subExInventoryItemId, inventoryItem,
                                                                  "DeliveryUnitTypeId", this.subExDeliveryUnitsById,
                                                                  "DeliveryTypeDescription",
                                                                  "SubEx_DeliveryUnits");

        info.innerUOMName = this.subExMeasureNameLookupWithSubExId(subExInventoryItemId, inventoryItem,
                                                                   "PackDescriptionTypeId", this.subExPackDescriptionsById,
                                                                   "PackTypeDescription",
                                                                   "SubEx_PackDescriptions");

        info.looseUOMName = this.subExMeasureNameLookupWithSubExId(subExInventoryItemId, inventoryItem,
                                                                   "PackUOMTypeId", this.subExPackUOMsById,
                                                                   "PackUOMDescription",
                                                                   "SubEx_PackUOMs");

        // optString gives an empty string for a missing key, so absence and empty text both leave
        // packSize at 1.
        String value = inventoryItem.optString("PackSize");
        if (!value.isEmpty()) {
            try {
                info.packSize = Double.parseDouble(value);
            }
            catch (NumberFormatException e) {
                this.log.error("SubEx (" + subExInventoryItemId + "): Invalid PackSize decimal string " + value + ". Set to 1");
            }
        }
        else {
            this.log.error("SubEx (" + subExInventoryItemId + "): PackSize missing. Set to 1");
        }

        // optInt gives 0 for a missing or non-numeric value, which is treated as missing.
        int packsPer = inventoryItem.optInt("PackPerCase");
        if (packsPer != 0)
            info.packPerCase = packsPer;
        else {
            this.log.error("SubEx (" + subExInventoryItemId + "): PackPerCase missing. Set to 1");
            info.packPerCase = 1;
        }

        // The standard UOM override is optional
        info.subExStandardOverrideUOMName = this.subExMeasureNameLookupWithSubExId(subExInventoryItemId, inventoryItem,
                                                                                   "StandardUOMOverrideId", this.subExStandardUOMsById,
                                                                                   "StandardUOMDescription",
                                                                                   "SubEx_StandardUOMs",
                                                                                   false);
        // With a null fallback, an absent StandardConversionFactor leaves the factor at its
        // default of 0 without logging.
        value = inventoryItem.optString("StandardConversionFactor", null);
        if (value != null) {
            try {
                info.subExStandardConversionFactor = Double.parseDouble(value);
            }
            catch (NumberFormatException e) {
                this.log.error("SubEx (" + subExInventoryItemId + "): Invalid StandardConversionFactor decimal string " + value + ". Set as null");
            }
        }

        return info;
    }

    /**
     * Same lookup with mustExist true, so a missing id key is logged.
     */
    private String subExMeasureNameLookupWithSubExId(int subExInventoryItemId, JSONObject inventoryItem, String idKey, SparseArray<JSONObject> measureLookupDict, String nameKey, String logName) {
        return this.subExMeasureNameLookupWithSubExId(subExInventoryItemId, inventoryItem, idKey, measureLookupDict, nameKey, logName, true);
    }

    /**
     * Returns the name under nameKey from the table row for the item's idKey value. An id of 0
     * returns null, logged only when mustExist; an unknown id or empty name is logged and also
     * returns null.
     */
    private String subExMeasureNameLookupWithSubExId(int subExInventoryItemId, JSONObject inventoryItem,
                                                     String idKey,
                                                     SparseArray<JSONObject> measureLookupDict,
                                                     String nameKey,
                                                     String logName,
                                                     boolean mustExist) {
        int itemId = inventoryItem.optInt(idKey);
        if (itemId != 0) {
            JSONObject item = measureLookupDict.get(itemId);
            String value = (item != null)
                    ? item.optString(nameKey)
                    : "";

            if (!value.isEmpty())
                return value;

            this.log.error("SubEx (" + subExInventoryItemId + "): Invalid " + logName + " lookup. No item for id: " + itemId);
        }
        else if (mustExist)
            this.log.error("SubEx (" + subExInventoryItemId + "): Invalid " + logName + " lookup. No item id for key: " + idKey);

        return null;
    }

    /**
     * Gives each product that is neither store configured nor already holding alternate info the
     * first store-configured member of its SubEx families, if one exists.
     */
    private void resolveSubExAlternateInfo(List<Product> products) {
        for (Product product : products) {
            if (product.isStoreConfigured() || product.getAltInfo() != null)
                continue;

            JSONObject[] altItems = this.alternateSubExItemWithProduct(product);

            if (altItems != null) {
                ProductAltInfo altInfo = this.assignAltInfoToProduct(product, altItems[0], altItems[1]);
                this.productAltInfos.add(altInfo);

                this.log.info("product: %s - alternate item assigned (family): %s", product.getName(), ProductManager.altInfoName(altInfo.getName()));
            }
        }
    }

    // Finds a member of the product's SubEx families that is configured in the store
    private JSONObject[] alternateSubExItemWithProduct(Product product) {
        int subExInventoryItemId = product.getSubExInventoryItemId();
        // Products whose SubEx id is not in the SubEx inventory table get no family alternate.
        JSONObject subExItem = this.subExInventoryItemsById.get(subExInventoryItemId);

        if (subExItem != null) {
            String familyName = subExItem.optString("Family");
            if (!familyName.isEmpty()) {
                // Families are tried in the order listed in the item's Family text; the first
                // family with a configured member wins.
                for (String name : familyName.split(",")) {
                    SubExFamily family = this.subExFamilyLookupByName.get(name);
                    if (family != null) {
                        JSONObject[] result = this.subExFamilyMemberInStoreConfigWithMembers(subExItem, family.members);
                        if (result != null)
                            return result;

                        this.log.logWarning("No family member lookup match for SubExId: %s, family: %s", subExInventoryItemId, name);
                    }
                    else
                        this.log.error("Family lookup was not found for name: " + name);
                }
            }
        }

        return null;
    }

    /**
     * Returns the first family member, other than the item itself compared by reference, that has
     * a nonzero InventoryItemId present in the store POS inventory, as a pair of the member and
     * its store config row; null when none qualifies.
     */
    private JSONObject[] subExFamilyMemberInStoreConfigWithMembers(JSONObject subExItem, JSONArray familyMembers) {
        for (int i = 0; i < familyMembers.length(); i++) {
            JSONObject familyMember = familyMembers.optJSONObject(i);

            if (familyMember == null || familyMember == subExItem)
                continue;

            int inventoryItemId = familyMember.optInt("InventoryItemId");
            if (inventoryItemId == 0)
                continue;

            JSONObject configItem = this.subwayPOSStoreInventoryItemsById.get(inventoryItemId);
            if (configItem == null)
                continue;

            return new JSONObject[] { familyMember, configItem };
        }

        return null;
    }

    private void assignProductLocations(Store store) {
        // Copied once here so every product is matched against the same location list.
        this.storeLocations = new ArrayList<>(store.getLocations());

        for (ProductLocationInfo info : this.productLocationInfoArray) {
            // Parents place themselves and their children; products without a parent or children
            // place themselves; a child with a parent is placed only through that parent.
            if (info.product.getChildren() != null && info.product.getChildren().size() > 0) {
                this.processParentProductLocationInfo(info);
            }
            else if (info.product.getParent() == null) {
                // Child products are placed together with their parent
                this.addLocationItemsWithProductLocationInfo(info, 0.0f);
            }
        }
    }

    /**
     * Places the parent at position 0, then its children sorted by whole-number position and then
     * name ignoring case, at positions 0.001, 0.002 and so on, so they follow the parent. Example:
     * children at 2.7 "Rye" and 2.1 "Oat" both sort as 2, so "Oat" comes first.
     */
    private void processParentProductLocationInfo(ProductLocationInfo info) {
        Product parentProduct = info.product;
        JSONObject parentIngredient = info.zyIngredient;

        this.addLocationItemsWithProduct(parentProduct, parentIngredient, 0.0, null);

        List<Product> children = new ArrayList<>(parentProduct.getChildren());
        Collections.sort(children, new Comparator<Product>() {
            @Override
            public int compare(Product a, Product b) {
                int aPos = (int)a.getPosition();
                int bPos = (int)b.getPosition();
                if (aPos == bPos)
                    return a.getName().compareToIgnoreCase(b.getName());
                return aPos - bPos;
            }
        });

        // Children are placed just after the parent, in sorted order
        float increment = 0.001f;
        float itemIndex = increment;

        for (Product child : children) {
            JSONObject childIngredient;

            // A child uses its own ZY ingredient's location values only when the parent has no
            // child location override and that ingredient exists; otherwise it inherits the
            // parent's.
            if (parentProduct.hasNoChildLocationOverride() && !TextUtils.isEmpty(child.getZyIngKey()) && this.zyIngredientsById.get(child.getZyIngKey()) != null)
                childIngredient = this.zyIngredientsById.get(child.getZyIngKey());
            else
                childIngredient = parentIngredient;

            // Passing "P" makes addLocationItemsWithProduct skip locations whose value carries a
            // "P:" prefix for this child.
            this.addLocationItemsWithProduct(child, childIngredient, itemIndex, "P");
            itemIndex += increment;
        }
    }

    private int addLocationItemsWithProductLocationInfo(ProductLocationInfo info, float position) {
        int itemCount = this.addLocationItemsWithProduct(info.product, info.zyIngredient, position, null);

        return itemCount;
    }

    /**
     * Adds a location item for each store location whose key has a non-empty value in the
     * ingredient, and returns how many were added. The value gives the item's position within the
     * location, while position orders the product among products sharing that value.
     */
    private int addLocationItemsWithProduct(Product product, JSONObject ingredient, double position, String itemKey) {
        int itemCount = 0;

        for (Location location : this.storeLocations) {
            String valueString = ingredient.optString(location.getKey());
            if (!valueString.isEmpty()) {
                PositionFromLocationValueResult parseResult = this.PositionFromLocationValue(valueString);
                String prefix = parseResult.prefix;
                double positionValue = parseResult.positionValue;

                // Only children pass an itemKey, so parents and standalone products keep every
                // location regardless of prefix.
                if (itemKey != null && itemKey.equals(prefix))
                    continue;

                // For POS stores a location is allowed only when it has an export or POS key and
                // the product's SubEx id lists that key among its stock locations. Example: export
                // key 7 and ids [3, 7] give allowed. Other stores allow every location.
                boolean allowed = true;
                if (this.context.isPOSConfiguredStore) {
                    allowed = false;

                    Integer exportKey = null;
                    if (location.getExportPOSKey() != null)
                        exportKey = location.getExportPOSKey();
                    else if (location.getPosKey() != null)
                        exportKey = location.getPosKey();

                    if (exportKey != null) {
                        int subExInventoryItemId = product.getSubExInventoryItemId();
                        if (subExInventoryItemId != 0) {
                            List<Integer> ids = this.subwayPOSStockLocationIdsBySubExId.get(subExInventoryItemId);
                            if (ids != null)
                                allowed = ids.contains(exportKey);
                        }
                    }
                }

                // The location item is created even when not allowed; the allowed flag is stored
                // with it.
                LocationItem locationItem = ProductManager.addLocationItemWithProductEnhanced(this.locationItemPrimaryKey, product, location, positionValue, position, allowed);
                this.locationItems.add(locationItem);
                this.locationItemPrimaryKey++;
                itemCount++;
            }
        }

        return itemCount;
    }

    // Parses "prefix:position", "x" or a plain position value
    private PositionFromLocationValueResult PositionFromLocationValue(String valueString) {
        double positionValue;
        String prefix = "";

        // Example: "P:2.5" gives prefix "P" and 2.5; "x" or "X" gives 0; "3" gives 3.
        // numberFromObject receives 0 as its fallback.
        int index = valueString.indexOf(":", 0);
        if (index != -1) {
            prefix = valueString.substring(0, index);
            index++;
            String posString = valueString.substring(index);
            positionValue = numberFromObject(posString, 0);
        }
        else if (valueString.equalsIgnoreCase("x"))
            positionValue = 0;
        else {
            positionValue = numberFromObject(valueString, 0);
        }

        return new PositionFromLocationValueResult(prefix, positionValue);
    }

    /**
     * Records that product is supplied by DC item and advances the link id counter.
     */
    private void makeProductDistCenterItem(Product product, DistCenterItem item) {
        ProductDistCenterItem productDCItem = new ProductDistCenterItem();
        productDCItem.setId(this.productDistCenterItemId);
        productDCItem.setProductId(product.getId());
        productDCItem.setDistCenterItemId(item.getId());
        this.productDistCenterItems.add(productDCItem);

        this.productDistCenterItemId++;
    }

    /**
     * Builds one product from a DC item, then registers it for duplicate detection, location
     * assignment, parent lookup and saving. Products that fail to build register nothing.
     */
    private void addProductWithDistCenterItem(Context context, DistCenterItem welreVioInfo, Boolean inactive) {
        this.welreVioInfo = welreVioInfo;

        Product product = this.createProductWithDistCenterItem(context, welreVioInfo);
        // The product key counter advances for every item, even when no product is made, so
        // product ids can skip values.
        this.productPrimaryKey++;

        if (product != null) {
            product.setInactive(inactive);
            product.setDistCenterItemId(welreVioInfo.getId());
            this.makeProductDistCenterItem(product, welreVioInfo);

            this.productsAddedByKey.put(product.getKey(), product);
            // this.zyIngredient still holds the ingredient createProductWithDistCenterItem
            // resolved for this item.
            this.productLocationInfoArray.add(new ProductLocationInfo(product, this.zyIngredient));

            // Only parents are registered by ZY key; children are matched to them later in
            // resolveParentChildProducts.
            if (welreVioInfo.isParent())
                this.parentProductsByZYInvKey.put(welreVioInfo.getZyInvKey(), product);

            this.products.add(product);
        }
    }

    /**
     * Validates the DC item through its ZY inventory item, ingredient and pack UOM conversion,
     * rejects duplicates and flag mismatches, then chooses the POS, SubShop or ZY-only path. Each
     * rejection returns null after logging. The fields set here are the per-item state the later
     * steps read.
     */
    private Product createProductWithDistCenterItem(Context ctx, DistCenterItem welreVioInfo) {
        this.welreVioInfo = welreVioInfo;

        this.zyInvKey = welreVioInfo.getZyInvKey();
        this.zyInventoryItem = this.zyInventoryItemsById.get(this.zyInvKey);
        if (this.zyInventoryItem == null) {
            this.log.logError("Invalid Order Guide Item. key: [%s: %s: %s], error: No ZY_InventoryItem", this.welreVioKey, this.zyInvKey, welreVioInfo.getItemDescription());
            return null;
        }

        this.zyIngKey = this.zyInventoryItem.optString("ZYIngredientKey");
        if (this.zyIngKey == null) {
            this.log.logError("Invalid Order Guide Item. key: [%s: %s: %s], error: No ZYIngredientKey for ZY_InventoryItem", this.welreVioKey, this.zyInvKey, welreVioInfo.getItemDescription());
            return null;
        }

        this.zyIngredient = this.zyIngredientsById.get(this.zyIngKey);
        if (this.zyIngredient == null) {
            this.log.logError("Invalid Order Guide Item. key: [%s: %s: %s], error: Invalid ZYIngredient for key %s", this.welreVioKey, this.zyInvKey, welreVioInfo.getItemDescription(), this.zyIngKey);
            return null;
        }

        // The DC item must have a pack UOM; it is lower-cased with the default locale to match the
        // conversion lookup.
        String packUOMConversionKey = welreVioInfo.getPackUOM().toLowerCase(Locale.getDefault());
        this.uomConversionForPackUOM = this.uomConversionsByKey.get(packUOMConversionKey);
        if (this.uomConversionForPackUOM == null) {
            this.log.logError("Invalid Order Guide Item. key: [%s: %s: %s], error: No UOMConversion for packUOM value: %s", this.welreVioKey, this.zyInvKey, welreVioInfo.getItemDescription(), welreVioInfo.getPackUOM());
            return null;
        }

        // A duplicate key only links the order guide item to the existing product
        String zyKey = welreVioInfo.getKey();
        Product duplicateProduct = this.productsAddedByKey.get(zyKey);
        if (duplicateProduct != null) {
            this.log.logError("DUPLICATE ZY Key! Skipping %s - %s", zyKey, welreVioInfo.getItemDescription());
            this.makeProductDistCenterItem(duplicateProduct, welreVioInfo);
            return null;
        }

        // "X:" flags exclude matching stores, other flags include only matching stores
        String flags = welreVioInfo.getFlags();
        if (!TextUtils.isEmpty(flags)) {
            // Example: flags "X:A,B" with store flags [B, C] match on B and the item is skipped;
            // with no store flags an excluded item is kept.
            String storeFlags = Utilities.getInstance().substringAfter(flags, "X:");

            if (!TextUtils.isEmpty(storeFlags)) {
                if (!this.storeIncludeProductFlagSet.isEmpty()) {
                    List<String> flagSet = this.flagSetFromString(storeFlags);
                    List<String> matchSet = Utilities.getInstance().intersect(flagSet, this.storeIncludeProductFlagSet);
                    if (!matchSet.isEmpty()) {
                        this.log.info("Exclude store flag match. Skipping %s - %s", zyKey, welreVioInfo.getItemDescription());
                        return null;
                    }
                }
            }
            else {
                // Example: flags "A,B" are an include list: with store flags [A] the item is kept,
                // with [C] or none it is skipped.
                if (this.storeIncludeProductFlagSet.isEmpty()) {
                    this.log.info("No item flag match (No store flags). Skipping %s - %s", zyKey, welreVioInfo.getItemDescription());
                    return null;
                }

                List<String> flagSet = this.flagSetFromString(flags);
                List<String> matchSet = Utilities.getInstance().intersect(flagSet, this.storeIncludeProductFlagSet);
                if (matchSet.isEmpty()) {
                    this.log.info("No item flag match with store flags. Skipping %s - %s", zyKey, welreVioInfo.getItemDescription());
                    return null;
                }
            }
        }

        this.subExInventoryItemId = welreVioInfo.getSubExInventoryItemId();
        this.subShopProductKey = welreVioInfo.getSubShopProductKey();

        // POS stores use SubEx data when the item has a nonzero SubEx id found in the table; other
        // stores use the SubShop product when the item names one. An id or key not found is logged
        // and falls through to the ZY-only product.
        if (this.context.isPOSConfiguredStore && this.subExInventoryItemId != 0) {
            JSONObject subExInventoryItem = this.subExInventoryItemsById.get((int)this.subExInventoryItemId);
            if (subExInventoryItem != null) {
                this.subExInventoryItem = subExInventoryItem;

                this.subwayPOSInventoryItem = this.subwayPOSStoreInventoryItemsById.get((int)this.subExInventoryItemId);

                return this.addProductForSubwayPOSStore(ctx, this.store, zyKey);
            }

            this.log.logError("No SubEx InventoryItem for Id: %d. Order Guide: [%s: %s: %s]", this.subExInventoryItemId, this.welreVioKey, zyKey, welreVioInfo.getItemDescription());
        }
        else if (!this.context.isPOSConfiguredStore && Utilities.getInstance().isNotEmpty(welreVioInfo.getSubShopProductKey())) {
            this.subShopProductKey = welreVioInfo.getSubShopProductKey();
            JSONObject localSubShopProduct = this.subShopProductsByKey.get(this.subShopProductKey);

            if (localSubShopProduct != null) {
                this.subShopProduct = localSubShopProduct;

                // A SubShop product found but excluded for this store number skips the item rather
                // than falling back.
                if (this.useSubShopProduct(this.subShopProduct, this.store))
                    return this.addProductForSubShopStore(ctx, this.store, zyKey);

                this.log.info("Product excluded store %s. Order Guide: [%s: %s: %s]", this.store.getNumber(), this.welreVioKey, zyKey, welreVioInfo.getItemDescription());
                return null;
            }
            this.log.logError("No SubShop Product for key: %s. Order Guide: [%s: %s: %s]", this.subShopProductKey, this.welreVioKey, zyKey, welreVioInfo.getItemDescription());
        }

        return this.addProductForZYOnlyStore(ctx, this.store, zyKey);
    }

    /**
     * Builds a product from the SubEx inventory item; it counts as store configured when the store
     * POS config has that item. Name, ingredient, WISR, stock locations and measures come from
     * SubEx and store POS data, then updateProduct completes it.
     */
    private Product addProductForSubwayPOSStore(Context ctx, Store store, String key) {
        Utilities.check(this.subExInventoryItemId != null && this.subExInventoryItem != null,
                "subExInventoryItemId and subExInventoryItem must not be null");

        Product product = new Product();
        product.setId(this.productPrimaryKey);
        product.setKey(key);
        product.setStore(store);

        boolean isStoreConfigured = this.subwayPOSInventoryItem != null ? true : false;
        product.setIsStoreConfigured(isStoreConfigured);

        product.setItemDescription(this.subExInventoryItem.optString("ItemName"));

        product.setSubExInventoryItemName(product.getItemDescription());

        int ingredientId = this.subExInventoryItem.optInt("IngredientId");
        if (ingredientId != 0) {
            product.setSubExIngredientId(ingredientId);

            JSONObject ingredient = this.subExIngredientsById.get(ingredientId);
            if (ingredient != null)
                product.setSubExIngredientName(ingredient.optString("IngredientName"));
        }

        product.setReportOrder(0);
        product.setPosition(0);

        // optString returns an empty string when isWISR is absent, so the ZY value is empty in
        // that case.
        String isWisr = this.zyInventoryItem.optString("isWISR");

        // "force" keeps the ZY value over the store configuration
        String wisrString = (this.subwayPOSInventoryItem != null && !isWisr.equalsIgnoreCase("force"))
                ? wisrFromSubwayPOSItem(this.subwayPOSInventoryItem)
                : isWisr;
        product.setWisr_cat(wisrString);

        // Example: stock locations "walk-in" and "Cooler" are stored as "Cooler, walk-in"; ids [3,
        // 7] are stored as the JSON text "[3,7]".
        List<String> stockLocationNames = this.subExStockLocationNamesWithSubExId(this.subExInventoryItemId);
        if (stockLocationNames.size() > 0)
            Collections.sort(stockLocationNames, String.CASE_INSENSITIVE_ORDER);
        product.setSubExStockLocationNames(stockLocationNames.isEmpty() ? "" : TextUtils.join(", ", stockLocationNames));

        if (this.subExInventoryItemId != 0) {
            List<Integer> ids = this.subwayPOSStockLocationIdsBySubExId.get(this.subExInventoryItemId);
            if (ids != null)
                product.setSubExStockLocationIds(new JSONArray(ids).toString());
        }

        POSSystemMeasureInfo measureInfo = this.lookupSubExMeasureInfoWithSubExId(this.subExInventoryItemId, this.subExInventoryItem);

        try {
            this.updateProduct(ctx, product, measureInfo);
            return product;
        }
        catch (SVError error) {
            log.error(error.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Maps the IsWISR value to "Y" for true or the integer 1; any other value, including the
     * string "1", gives null.
     */
    private String wisrFromSubwayPOSItem(JSONObject subwayPOSInventoryItem_) {
        String result = null;
        Object resultObject = subwayPOSInventoryItem_.opt("IsWISR");
        if (resultObject != null) {
            if (resultObject instanceof Boolean)
                result = ((Boolean)resultObject).booleanValue() ? "Y" : null;
            else if (resultObject instanceof Integer)
                result = ((Integer)resultObject).intValue() == 1 ? "Y" : null;
        }
        return result;
    }

    /**
     * Completes a product from the current item's ZY inventory item, ingredient and DC item: keys,
     * prepping media, name, measures, barcodes, category, exclude areas, image, limits, other
     * measure, rules, parent key and shelf life. It throws SVError when the ingredient has no
     * category or the category is unknown; callers then drop the product.
     */
    private void updateProduct(Context context, Product product, POSSystemMeasureInfo subExMeasureInfo) throws SVError {

        Utilities.check(this.zyInvKey != null && this.zyInventoryItem != null,
                "Required parameters missing for zyInvKey and/or zyInventoryItem");
        Utilities.check(this.zyIngKey != null && this.zyIngredient != null,
                "Required parameters missing for zyIngKey and/or zyIngredient");

        // Recorded before validation, so update rules can map this ZY key to the product key.
        this.updateLookupSetDict(this.productKeySetByZYInvKey, this.zyInvKey, product.getKey());

        product.setSubExInventoryItemId(this.subExInventoryItemId);
        product.setSubShopProductKey(this.subShopProductKey);
        product.setIngredient(this.subShopProductKey);
        product.setZyIngKey(this.zyIngKey);

        product.setSubopsPreppingImage(this.zyInventoryItem.optString("subopsPreppingImage"));
        product.setSubopsPreppingVideo(this.zyInventoryItem.optString("subopsPreppingVideo"));
        product.setSubopsPrintLabelPrepping(this.zyInventoryItem.optString("subopsPrintLabelPrepping"));
        product.setSubopsPrintLabelThawing(this.zyInventoryItem.optString("subopsPrintLabelThawing"));
        product.setSubopsPreppingDocument(this.zyInventoryItem.optString("subopsPreppingDocument"));

        String name_a = this.zyInventoryItem.optString("description", null);

        if (name_a != null)
            product.setName(name_a);

        // The order guide item description is set after the inventory item description, so it is
        // the name the product keeps.
        product.setName(this.welreVioInfo.getItemDescription());

        boolean hasDoubleSpace = product.getName().contains("  ");
        // Warns only when the ExtraSpaces bit is set in the context's logWarnings mask.
        if (hasDoubleSpace && (this.context.logWarnings & UpdateContext.LogWarnings.ExtraSpaces.rawValue()) != 0) {
            String descriptionText = this.welreVioInfo.getItemDescription();
            this.log.logWarning("Multiple spaces in product name: \"%s\"", descriptionText);
        }

        // Measures are built before addOtherProductMeasureForProduct, which finds its source
        // measure among them, and before the delivery limit is applied to the case measure.
        ProductManager.ProductMeasureGroup measureGroup = this.productMeasureGroupForProduct(context, product, subExMeasureInfo);

        this.addBarcodes(product);

        String categoryKey = this.zyIngredient.optString("category");
        if (TextUtils.isEmpty(categoryKey))
            throw new SVError(-1023, "No category key for product: " + product.getKey());

        Category category = this.categoriesByKey.get(categoryKey);
        if (category == null)
            throw new SVError(-1023, "Missing category for key. product: " + product.getKey() + ", category: " + categoryKey);

        product.setCategory(category);
        product.setFlags(this.zyIngredient.optString("flags"));

        // The DC item's exclude areas take precedence over the ingredient's; with neither, an
        // empty string is stored.
        if (!TextUtils.isEmpty(this.welreVioInfo.getExcludeAreas()))
            product.setExcludeAreas(this.welreVioInfo.getExcludeAreas());
        else {
            String areas = !TextUtils.isEmpty(this.zyIngredient.optString("excludeAreas"))
                    ? this.zyIngredient.optString("excludeAreas")
                    : "";
            product.setExcludeAreas(areas);
        }

        List<?> disabledFlags = ProductManager.parseDisabledFlagsFromString(context, product.getExcludeAreas());
        // The disabled value is the first element of the parsed list, an Integer narrowed to
        // short.
        short flag = (short)((Integer)disabledFlags.get(0)).intValue();
        product.setDisabled(flag);

        // The inventory item's image wins; the ingredient's is used only when the item has none.
        product.setImageName(this.zyInventoryItem.optString("imageName", null));
        if (product.getImageName() == null) {
            if (this.zyIngredient != null)
                product.setImageName(this.zyIngredient.optString("imageName", null));
        }

        if (measureGroup.caseMeasure != null) {
            int deliveryLimit = this.zyInventoryItem.optInt("deliv_limit");

            // A zero or missing deliv_limit leaves the case measure's warning limit unchanged.
            if (deliveryLimit != 0)
                measureGroup.caseMeasure.setWarningLimit(deliveryLimit);
        }

        this.addOtherProductMeasureForProduct(product, measureGroup, this.zyInventoryItem);

        product.setUpdateRules(this.zyInventoryItem.optString("updateRules"));
        product.setParentKey(this.zyInventoryItem.optString("parent"));

        // Inventory item values take precedence over ingredient values
        product.setShelfLife(this.zyInventoryItem.optDouble("shelfLife"));
        // optDouble yields NaN for a missing or non-numeric value, which triggers the ingredient
        // fallback.
        if (Double.isNaN(product.getShelfLife()))
            product.setShelfLife(this.zyIngredient.optDouble("shelfLife"));

        product.setMinDeliveryShelfLife(this.zyInventoryItem.optDouble("minDeliveryShelfLife"));
        if (Double.isNaN(product.getMinDeliveryShelfLife()))
            product.setMinDeliveryShelfLife(this.zyIngredient.optDouble("minDeliveryShelfLife"));

        String assemblyCooking = this.zyIngredient.optString("ztType", null);
    }

    /**
     * Builds loose, inner and case measures for a product, chains each to a component measure,
     * records their units of measure, and files the three measures under the product. Unit names
     * come from the POS measure info when given, and conversion factors come from the DC item's
     * pack size and packs per case.
     */
    private ProductManager.ProductMeasureGroup productMeasureGroupForProduct(Context context, Product product, POSSystemMeasureInfo subExMeasureInfo) {

        ProductManager.ProductMeasureGroup measureGroup = new ProductManager.ProductMeasureGroup();

        String uomKey = this.welreVioInfo.getPackUOM();
        // The conversion's name is preferred over its key when a label of "UoM" is replaced.
        String uomName = (this.uomConversionForPackUOM.getName() != null) ? this.uomConversionForPackUOM.getName() : this.uomConversionForPackUOM.getKey();

        String caseLabel = !this.zyInventoryItem.optString("caseLabel").isEmpty()
                ? this.zyInventoryItem.optString("caseLabel")
                : context.getString(R.string.str_case);

        String innerLabel = !(this.zyInventoryItem.optString("innerLabel")).isEmpty()
                ? this.zyInventoryItem.optString("innerLabel")
                : context.getString(R.string.inner);

        String looseLabel = !(this.zyInventoryItem.optString("looseLabel")).isEmpty()
                ? this.zyInventoryItem.optString("looseLabel")
                : context.getString(R.string.loose);

        // A "UoM" label is replaced by the pack unit of measure name
        if (looseLabel.equalsIgnoreCase("UoM"))
            looseLabel = (!TextUtils.isEmpty(uomName)) ? uomName : uomKey;
        if (innerLabel.equalsIgnoreCase("UoM"))
            innerLabel = (!TextUtils.isEmpty(uomName)) ? uomName : uomKey;

        // When case and inner labels differ, loose entry is allowed only if hideLoose is empty and
        // the loose label differs from the inner label. Example: labels Case, Bag, Bag disallow
        // loose entry.
        boolean differentInner = !caseLabel.equals(innerLabel);
        boolean looseAllowed = true;
        if (differentInner) {
            boolean noHideLoose = this.zyInventoryItem.optString("hideLoose").isEmpty();
            looseAllowed = noHideLoose && !innerLabel.equals(looseLabel);
        }

        String flags = this.zyInventoryItem.optString("flags");

        String code = this.welreVioInfo.getCodes();
        boolean caseCatchWeight = false;
        boolean innerCatchWeight = false;

        // Codes turn on catch weight: "catchWeightBoth" for both measures, "catchWeightCase" or
        // "catchWeightInner" for one.
        if (code != null && code.length() > 0) {
            boolean catchWeightBoth = code.contains("catchWeightBoth");
            caseCatchWeight = (catchWeightBoth || code.contains("catchWeightCase")) ? true : false;
            innerCatchWeight = (catchWeightBoth || code.contains("catchWeightInner")) ? true : false;
        }

        boolean needsCatchWeight = caseCatchWeight || innerCatchWeight ? true : false;
        product.setUseCatchWeight(needsCatchWeight);

        String looseUOMKey = "";
        if (subExMeasureInfo != null && !TextUtils.isEmpty(subExMeasureInfo.looseUOMName))
            looseUOMKey = subExMeasureInfo.looseUOMName;

        // The loose unit always has a factor of 1 relative to the pack UOM.
        UnitOfMeasure looseUOM = this.unitOfMeasureForStore(product.getStore(), uomKey, looseUOMKey, 1, this.uomConversionForPackUOM);
        ProductMeasure measure = ProductManager.makeProductMeasureWithProductEnhanced(this.productMeasurePrimaryKey, product, ProductMeasureType.Loose, looseLabel, looseUOM, null, looseUOMKey, false);
        this.productMeasurePrimaryKey++;

        measure.setEntryAllowed(looseAllowed);
        measureGroup.looseMeasure = measure;

        double packSize = this.welreVioInfo.getPackSize();
        ProductMeasure parent = null;
        // Inner chains to loose unless pack size is 1 and loose entry is not allowed, in which
        // case inner has no component.
        if (packSize != 1 || looseAllowed)
            parent = measureGroup.looseMeasure;

        String innerUOMKey = "";
        if (subExMeasureInfo != null && Utilities.getInstance().isNotEmpty(subExMeasureInfo.innerUOMName))
            innerUOMKey = subExMeasureInfo.innerUOMName;

        // Example: pack size 4 and packs per case 6 give factors 1, 4 and 24 for loose, inner and
        // case.
        UnitOfMeasure innerUOM = this.unitOfMeasureForStore(product.getStore(), uomKey, innerUOMKey, packSize, this.uomConversionForPackUOM);
        measure = ProductManager.makeProductMeasureWithProductEnhanced(this.productMeasurePrimaryKey, product, ProductMeasureType.Inner, innerLabel, innerUOM, parent, innerUOMKey, innerCatchWeight);
        this.productMeasurePrimaryKey++;

        // Inner entry is allowed only when its label differs from the case label.
        measure.setEntryAllowed(differentInner);

        boolean disableInner = flags.contains("disableInner") ? true : false;
        measure.setDisabledEntry(disableInner);

        // Compares pack size times packs per case with pack size, so with a nonzero pack size it
        // is true whenever packs per case is not 1. Example: 4 × 6 = 24 differs from 4, so case
        // chains to inner; with packs per case 1 and equal labels, case keeps inner's component.
        boolean hasMultiplePacks = (this.welreVioInfo.getPackSize() * this.welreVioInfo.getPackPerCase()) != packSize;
        boolean caseHasInnerParent = differentInner || hasMultiplePacks;
        if (caseHasInnerParent) {
            parent = measure;
        }

        // Inner may carry a display unit built from the DC item's display pack size and UOM, or
        // none.
        UnitOfMeasure displayPackSizeUOM = this.displayUOMWithProduct(product);
        measure.setDisplayUOM(displayPackSizeUOM);

        measureGroup.innerMeasure = measure;

        // From here packSize holds the case factor, pack size times packs per case.
        packSize *= this.welreVioInfo.getPackPerCase();

        String caseUOMKey = "";
        if (subExMeasureInfo != null && Utilities.getInstance().isNotEmpty(subExMeasureInfo.caseUOMName))
            caseUOMKey = subExMeasureInfo.caseUOMName;

        UnitOfMeasure caseUOM = this.unitOfMeasureForStore(product.getStore(), uomKey, caseUOMKey, packSize, this.uomConversionForPackUOM);
        measure = ProductManager.makeProductMeasureWithProductEnhanced(this.productMeasurePrimaryKey, product, ProductMeasureType.Case, caseLabel, caseUOM, parent, caseUOMKey, caseCatchWeight);

        boolean disableCase = flags.contains("disableCase") ? true : false;
        measure.setDisabledEntry(disableCase);

        this.productMeasurePrimaryKey++;
        measureGroup.caseMeasure = measure;

        // The same shared unit can be added more than once when products share a key.
        this.unitOfMeasures.add(looseUOM);
        this.unitOfMeasures.add(innerUOM);
        this.unitOfMeasures.add(caseUOM);

        List<ProductMeasure> measures = new ArrayList<>();
        measures.add(measureGroup.looseMeasure);
        measures.add(measureGroup.innerMeasure);
        measures.add(measureGroup.caseMeasure);
        // Recorded here so addOtherProductMeasureForProduct can find a source measure among this
        // product's measures.
        this.productMeasuresDict.put(product, measures);

        this.productMeasures.addAll(measures);

        return measureGroup;
    }

    /**
     * Builds a unit for the display pack size and UOM when the DC item has both and the UOM has a
     * conversion; a missing conversion is logged and returns null.
     */
    private UnitOfMeasure displayUOMWithProduct(Product product) {
        Double packSize = this.welreVioInfo.getDisplayPackSize();
        if (packSize != null) {
            String uomKey = this.welreVioInfo.getDisplayPackUOM();
            if (uomKey != null) {

                String conversionKey = uomKey.toLowerCase();
                UOMConversion uomConversion = this.uomConversionsByKey.get(conversionKey);
                if (uomConversion != null)
                    return this.unitOfMeasureForStore(product.getStore(), uomKey, uomKey, packSize, uomConversion);

                String descriptionText = this.welreVioInfo.getItemDescription();
                this.log.error(String.format("key: [%s: %s: %s], No UOMConversion for displayPackUOM value: %s", this.welreVioKey, this.zyInvKey, descriptionText, uomKey));
            }
        }

        return null;
    }

    // Units of measure are shared by key across the store's products
    private UnitOfMeasure unitOfMeasureForStore(Store store, String uomKey, String measureUOMKey, double conversionFactor, UOMConversion conversionItem) {

        // Example: two products with the same pack UOM and inner factor get the same derived key
        // and so the same unit; only a new key uses and advances the unit counter.
        String storeUOMKey = ProductManager.uomKeyFromConvFactor(conversionFactor, uomKey);
        UnitOfMeasure uom = this.storeUOMLookupByKey.get(storeUOMKey);
        if (uom == null) {
            uom = ProductManager.addUnitOfMeasureForStoreEnhanced(this.unitOfMeasurePrimaryKey, storeUOMKey, uomKey, measureUOMKey, conversionFactor, conversionItem);
            this.storeUOMLookupByKey.put(storeUOMKey, uom);
            this.unitOfMeasurePrimaryKey++;
        }

        return uom;
    }

    /**
     * When all three standard measures exist, checks the conversion factors of case and inner
     * against their component measures; otherwise logs that a measure is missing.
     */
    private void checkProductMeasureGroup(Context context, ProductManager.ProductMeasureGroup measureGroup, Product product) {
        if (measureGroup.hasAllStandardMeasures()) {
            this.validateConversionFactorForComponentOfProductMeasure(measureGroup.caseMeasure);
            this.validateConversionFactorForComponentOfProductMeasure(measureGroup.innerMeasure);
        }
        else
            this.log.error("All standard measures (Case/Inner/Loose) were not created for product (" + product.getKey() + ")");
    }

    /**
     * Warns, when the ConversionFactors bit is set in logWarnings, about a factor below 1 or one
     * that is not a whole number. Example: 2.5 gets the second warning, 0.5 gets both. Measures
     * without a component are not checked.
     */
    private void validateConversionFactorForComponentOfProductMeasure(ProductMeasure measure) {
        ProductMeasure componentMeasure = measure.getComponentMeasure();
        if (componentMeasure != null) {
            double conversionFactor = ProductManager.conversionFactorForComponentOfProductMeasure(measure);

            if (conversionFactor < 1 && (this.context.logWarnings & UpdateContext.LogWarnings.ConversionFactors.rawValue()) != 0) {
                String productMeasureName = measure.getName();
                String componentMeasureName = componentMeasure.getName();
                this.log.logWarning("Product \"%s\" conversion factor from %s to %s is %f less than 1.0.", measure.getProduct().getName(), productMeasureName, componentMeasureName, conversionFactor);
            }

            if (conversionFactor != Math.round(conversionFactor) && (this.context.logWarnings & UpdateContext.LogWarnings.ConversionFactors.rawValue()) != 0) {
                String productMeasureName = measure.getName();
                String componentMeasureName = componentMeasure.getName();
                this.log.logWarning("Product \"%s\" conversion factor from %s to %s is %f is not an integer.", measure.getProduct().getName(), productMeasureName, componentMeasureName, conversionFactor);
            }
        }
    }

    /**
     * A SubShop product with an empty key is not used; otherwise useItemWithStoreNumber decides
     * for this store number.
     */
    private boolean useSubShopProduct(JSONObject product, Store store) {
        String key = product.optString("key");
        if (Utilities.getInstance().isNotEmpty(key)) {
            return this.useItemWithStoreNumber(store.getNumber(), key, product);
        }

        return false;
    }

    /**
     * Builds a store configured product from the SubShop product's description, positions and WISR
     * category, with measures from lookupSubShopMeasureInfo.
     */
    private Product addProductForSubShopStore(Context context, Store store, String key) {
        Product product = new Product();

        product.setId(this.productPrimaryKey);
        product.setKey(key);

        product.setStore(store);

        product.setIsStoreConfigured(true);

        product.setItemDescription(this.subShopProduct.optString("description"));

        product.setReportOrder(this.subShopProduct.optDouble("wisr_position", 0));
        product.setPosition(this.subShopProduct.optDouble("position", 0));
        product.setWisr_cat(this.subShopProduct.optString("wisr_cat", null));

        POSSystemMeasureInfo subExMeasureInfo = this.lookupSubShopMeasureInfo();

        try {
            this.updateProduct(context, product, subExMeasureInfo);
            return product;
        }
        catch (SVError error) {
            log.error(error.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Reads the SubShop delivery, broken case and standard UOM names and derives packs per case
     * and pack size from their conversion factors; any missing value is logged and the default of
     * 1 stays.
     */
    private POSSystemMeasureInfo lookupSubShopMeasureInfo() {
        Utilities.check(this.subShopProduct != null, "A non-nil subShopProduct config must be assigned");

        double caseUOMConvFactor = Double.NaN;
        double innerUOMConvFactor = Double.NaN;
        double looseUOMConvFactor = Double.NaN;

        POSSystemMeasureInfo info = new POSSystemMeasureInfo();

        String value = subShopProduct.optString("deliv_uom");
        if  (Utilities.getInstance().isNotEmpty(value)) {
            info.caseUOMName = value;
            caseUOMConvFactor = this.subShopUOMConvFactorForKey(value);
        }
        else
            this.log.error("SubShop (" + this.subShopProductKey + "): No value for id: deliv_uom");

        value = this.subShopProduct.optString("brokenCase_uom");
        if  (Utilities.getInstance().isNotEmpty(value)) {
            info.innerUOMName = value;
            innerUOMConvFactor = this.subShopUOMConvFactorForKey(value);
        }
        else
            this.log.error("SubShop (" + this.subShopProductKey + "): No value for id: brokenCase_uom");

        value = this.subShopProduct.optString("std_uom");
        if  (Utilities.getInstance().isNotEmpty(value)) {
            info.looseUOMName = value;
            looseUOMConvFactor = this.subShopUOMConvFactorForKey(value);
        }
        else
            this.log.error("SubShop (" + this.subShopProductKey + "): No value for id: std_uom");

        // Example: factors 24, 4 and 1 give packs per case 6 and pack size 4. The int cast
        // truncates, so 25 / 4 gives 6.
        if (!Double.isNaN(caseUOMConvFactor) && !Double.isNaN(innerUOMConvFactor))
            info.packPerCase = (int)(caseUOMConvFactor / innerUOMConvFactor);
        else
            this.log.error("SubShop (" + this.subShopProductKey + "): Missing case or inner convFactor. packPerCase set to 1" );

        if (!Double.isNaN(innerUOMConvFactor) && !Double.isNaN(looseUOMConvFactor))
            info.packSize = (innerUOMConvFactor / looseUOMConvFactor);
        else
            this.log.error("SubShop (" + this.subShopProductKey + ": Missing inner or loose convFactor. packSize set to 1" );

        return info;
    }

    /**
     * Looks up the UOM row by lower-cased key and parses its convFactor after removing commas, so
     * "1,000" gives 1000. A missing row or empty value gives NaN.
     */
    private Double subShopUOMConvFactorForKey(String key) {
        key = key.toLowerCase(Locale.getDefault());
        JSONObject item = this.subShopUOMLookupByKey.get(key);
        if (item != null) {
            String value = item.optString("convFactor");
            if (Utilities.getInstance().isNotEmpty(value))
                return Double.parseDouble(value.replace(",",""));
        }

        return Double.NaN;
    }

    /**
     * Fallback product built from ZY data and the DC item alone; it is not store configured and
     * takes its WISR value from the ZY inventory item.
     */
    private Product addProductForZYOnlyStore(Context context, Store store, String key) {
        Product product = new Product();

        product.setId(this.productPrimaryKey);
        product.setKey(key);

        product.setStore(store);

        product.setIsStoreConfigured(false);

        product.setItemDescription(this.welreVioInfo.getItemDescription());

        product.setReportOrder(0);
        product.setPosition(0);
        product.setWisr_cat(this.zyInventoryItem.optString("isWISR"));

        try {
            this.updateProduct(context, product, null);
            return product;
        }
        catch (SVError error) {
            this.log.error(error.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Adds the session's barcodes for the current ZY inventory key; a key with no barcodes adds
     * nothing.
     */
    private void addBarcodes(Product product) {
        if (this.zyInvKey != null) {
            List<Barcode> barcodes = this.session.zyInvKeyToBarcodeSetLookup.get(this.zyInvKey);
            if (barcodes != null)
                product.addBarcodes(barcodes);
        }
    }

    /**
     * Adds a dynamic "other" measure when the ZY inventory item names an otherMeasureCount.
     * otherCount must then also hold a number, since Double.parseDouble throws
     * NumberFormatException on empty or non-numeric text. The new measure is derived from the
     * product measure named otherMeasureName; when none is found only an error is logged.
     */
    private void addOtherProductMeasureForProduct(Product product, ProductManager.ProductMeasureGroup measureGroup, JSONObject zyInventoryItem_) {
        String measureName = zyInventoryItem_.optString("otherMeasureCount");
        if (!TextUtils.isEmpty(measureName)) {
            double otherMeasureCount = Double.parseDouble(measureName);
            double movementFactor = Double.parseDouble(zyInventoryItem_.optString("otherCount"));

            String otherMeasureName = zyInventoryItem_.optString("otherMeasureName");
            String groupName = zyInventoryItem_.optString("otherGroup");

            String movementTrackerName = zyInventoryItem_.optString("otherName");

            ProductMeasure sourceMeasure = ProductManager.findProductMeasureForProductEnhanced(this.productMeasuresDict, product, otherMeasureName);

            DynamicMeasureInfo dynamicInfo = null;
            ProductMeasure productMeasure = null;
            if (sourceMeasure != null) {
                String outputMeasureType = sourceMeasure.getType();
                dynamicInfo =
                        ProductManager.makeDynamicMeasureInfoWithSourceMeasureCountEnhanced(
                                this.dynamicPrimaryKey, otherMeasureCount, outputMeasureType, movementFactor, movementTrackerName);
                // Counters advance as soon as the objects are built.
                this.dynamicPrimaryKey++;

                productMeasure = ProductManager.makeOtherProductMeasureWithProductEnhanced(this.productMeasurePrimaryKey, this.unitOfMeasurePrimaryKey, product, dynamicInfo, sourceMeasure, this.productMeasuresDict, this.unitOfMeasures);
                this.unitOfMeasurePrimaryKey++;
                this.productMeasurePrimaryKey++;
            }

            if (productMeasure != null && dynamicInfo != null) {
                this.dynamicMeasureInfos.add(dynamicInfo);
                this.productMeasures.add(productMeasure);

                List<ProductMeasure> productMeasureArray = this.productMeasuresDict.get(product);
                if (productMeasureArray != null)
                    productMeasureArray.add(productMeasure);

                productMeasure.setGroup(groupName);

                // The dynamic info and the measure refer to each other, so both must be set before
                // they are saved.
                dynamicInfo.setProductMeasureId(productMeasure.getId());
                productMeasure.setDynamicMeasureInfo(dynamicInfo);

                this.unitOfMeasures.add(productMeasure.getUnitOfMeasure());
                measureGroup.otherMeasure = productMeasure;
            }
            else
                this.log.error("Measure not found for otherMeasureName not found. product: " + product.getKey() + ", otherMeasureName: " + otherMeasureName);
        }
    }

    /**
     * Returns a description for each stock location id of the SubEx item, in id order; ids missing
     * from the table or without a description give "Unknown".
     */
    private List<String> subExStockLocationNamesWithSubExId(int subExInventoryItemId) {
        List<String> stockLocationNames = new ArrayList<>();

        List<Integer> ids = this.subwayPOSStockLocationIdsBySubExId.get(subExInventoryItemId);

        if (ids != null) {
            for (int id : ids) {
                JSONObject location = this.subExStockLocationsById.get(id);
                if (location != null) {
                    String name = location.optString("StockLocationDescription");
                    if (!TextUtils.isEmpty(name))
                        stockLocationNames.add(name);
                    else
                        stockLocationNames.add("Unknown");
                }
                else
                    stockLocationNames.add("Unknown");
            }
        }

        return stockLocationNames;
    }

    // Links component products to their combo product and removes unassigned component-only products
    private void resolveComboComponentProducts(Store store) {
        // Goes over all saved products of the store, not just those made in this run, and reads
        // component keys from each one's ZY inventory item.
        List<Product> products = store.getProducts();
        for (Product product : products) {
            DistCenterItem dcItem = product.getDistCenterItem();
            if (dcItem == null)
                continue;

            String zyInvKey = dcItem.getZyInvKey();
            if (TextUtils.isEmpty(zyInvKey))
                continue;

            JSONObject zyInventoryItem = this.zyInventoryItemsById.get(zyInvKey);
            if (zyInventoryItem == null)
                continue;

            String componentItems_ = zyInventoryItem.optString("componentItems");
            if (TextUtils.isEmpty(componentItems_))
                continue;

            // Component keys are split on commas without trimming and matched against each
            // product's DC item ZY key.
            String[] componentKeys = componentItems_.split(",");

            List<Product> componentProducts = componentProductList(store, componentKeys);
            final List<Product> componentProducts_ = componentProducts;
            // The combo link is written through RealmService.update inside its onTransactionBody
            // callback.
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    for (Product componentProduct : componentProducts_)
                        componentProduct.setComboProduct(product);
                }
            });
        }

        // Component only products still without a combo product after linking are deleted from
        // Realm.
        List<Product> unassignedComponentProducts = this.unassignedComponentOnlyProducts(store);
        if (!unassignedComponentProducts.isEmpty()) {
            for (Product unassignedComponentProduct : unassignedComponentProducts)
                RealmService.getInstance().delete(unassignedComponentProduct);
        }
    }

    /**
     * Finds the store's products that come from a DC item, whose codes include "componentOnly" and
     * that have no combo product.
     */
    private RealmResults<Product> unassignedComponentOnlyProducts(Store store) {
        RealmResults<Product> unassignedComponentProducts = RealmService.getInstance().findAll("store.id", store.getId(), Product.class)
                .where()
                .notEqualTo("distCenterItemId", 0)
                .isNotNull("distCenterItemCodes")
                .beginGroup()
                .contains("distCenterItemCodes", "componentOnly")
                .isNull("comboProduct")
                .endGroup()
                .findAll();

        return unassignedComponentProducts;
    }

    // Returns an empty list unless every component key has a product
    private List<Product> componentProductList(Store store, String[] componentKeys) {
        List<Product> components = new ArrayList<>();
        RealmQuery<Product> query = RealmService.getInstance().findAll("store.id", store.getId(), Product.class)
                .where()
                .notEqualTo("distCenterItemId", 0)
                .isNotNull("distCenterItemZyInvKey");
        RealmResults<Product> storeProducts = query.findAll();
        for (String key : componentKeys) {
            // Example: keys ["A", "B"] with no product for "B" return an empty list, so no
            // component is linked for that combo.
            Product componentProduct = storeProducts.where().equalTo("distCenterItemZyInvKey", key).findFirst();

            if (componentProduct == null) {
                components = new ArrayList<>();
                break;
            }

            // A component already linked to a combo is left out of the list and keeps its existing
            // combo product.
            if (componentProduct.getComboProduct() == null)
                components.add(componentProduct);
        }

        return components;
    }
}
