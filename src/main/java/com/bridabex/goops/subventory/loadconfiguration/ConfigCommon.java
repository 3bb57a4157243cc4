/*
 * Holds the string constants that name configuration sheets, sheet codes, file types, sources and
 * POS config keys. It also provides static helpers that build configuration keys and that store or
 * read ConfigurationEntity records through RealmService. Keys are either a sheet code and sheet
 * name joined by an underscore, or a store number followed by "_SubwayPOS". Writers look a record
 * up by its "key" attribute, create or update it inside a RealmService update transaction, then
 * re-read it by id. Stored data goes back to JSON through configDictFromConfiguration, and
 * resetConfigsForStore wipes a store's config references and its StoreConfiguration rows.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import android.content.Context;

import com.bridabex.goops.subventory.manager.ConfigurationEntityManager;
import com.bridabex.goops.subventory.manager.ProductManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreConfiguration;
import com.bridabex.goops.subventory.utilities.JSONHelper;
import com.bridabex.goops.subventory.utilities.Log;
import com.bridabex.goops.subventory.utilities.SubwayLog;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;

import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public class ConfigCommon {

    public static final String SISubShopUnitsOfMeasureSheetName = "SS_UnitsOfMeasure";//units of measure list
    public static final String SISubShopUOMSheetNamePrefix = "SS_UOM";

    public static final String SIZYUOMConversionsSheetName = "ZY_UOMConversions";//UOM conversions list

    public static final String SIUOMSystemUS = "US";
    public static final String SIUOMSystemImperial = "Imperial";
    public static final String SIUOMSystemMetric = "Metric";

    /**
     * Resolves to the US system string, "US", so changing SIUOMSystemUS also changes the default.
     */
    public static final String SIUOMSystemDefault = SIUOMSystemUS;

    public static final String SISubExDeliveryUnitsSheetName = "SubEx_DeliveryUnits";
    public static final String SISubExIngredientsSheetName = "SubEx_Ingredients";
    public static final String SISubExInventoryItemsSheetName = "SubEx_InventoryItems";
    public static final String SISubExPackDescriptionsSheetName = "SubEx_PackDescriptions";
    public static final String SISubExPackUOMsSheetName = "SubEx_PackUOMs";
    public static final String SISubExStandardUOMsSheetName = "SubEx_StandardUOMs";
    public static final String SISubExStatusSheetName = "SubEx_Status";
    public static final String SISubExStockLocationsSheetName = "SubEx_StockLocations";
    public static final String SISubExWISRCategoriesSheetName = "SubEx_WISRCategories";
    public static final String SISubExWISRSubCategoriesSheetName = "SubEx_WISRSubCategories";

    public static final String SIZYAppSettingsSheetName = "ZY_AppSettings";//app settings list
    public static final String SIZYLocalizableStringsSheetName = "ZY_LocalizableStrings";//list of strings to localize (and their localized equivalents)
    public static final String SIZYPluralsSheetName = "ZY_Plurals";
    public static final String SIZYContextHelpSheetName = "ZY_ContextHelp";//list of help messages associated with UI elements
    public static final String SIZYHelpSheetName = "ZY_Help";
    public static final String SIZYReleaseNotesSheetName = "ZY_ReleaseNotesAndroid";

    public static final String SIZYCategoriesSheetName = "ZY_Categories";//list of delivery categories by day of week, etc.
    public static final String SIZYProductsSheetName = "ZY_Products";//list of product records
    public static final String SIZYIngredientsSheetName = "ZY_Ingredients";//list of ingredient records
    public static final String SIZYBarcodesSheetName = "ZY_Barcodes";//list of barcode records
    public static final String SIZYVendorsSheetName = "ZY_Vendors";//list of vendor names and info (name, pos IDs, codes, etc.)
    public static final String SIZYContainersSheetName = "ZY_Containers";//list of container (units of measure) records

    public static final String SIZYInventoryItemsSheetName = "ZY_InventoryItems";//list of inventory items (i.e. products with containers)
    public static final String SIZYProductByLocationSheetName = "ZY_ProductByLocation";//list of prices by location (store, distribution center, vendor) by container product
    public static final String SIZYLocationsSheetName = "ZY_Locations";//list of location records

    public static final String SIZYStoresSheetName = "ZY_Stores";

    public static final String SISheetCodeSubEx = "SubEx";
    public static final String SISheetCodeDC = "DC";
    public static final String SISheetCodeDCExtended = "DCX";
    public static final String SISheetCodeSubShop = "SubShop";
    public static final String SISheetCodeBridaBex = "ZY";
    public static final String SIConfigFileTypeMaster = "master";
    public static final String SIConfigFileTypeDistCenter = "dc";
    public static final String SIConfigFileTypeStore = "store";
    public static final String SIConfigFileTypeSubShopUOM = "subShopUOM";
    public static final String SIConfigFileTypeSubShopProduct = "subShopProduct";

    public static final String SIStorePOSConfigInventoryItemsKey = "InventoryItems";
    public static final String SIStorePOSConfigProductLocationsKey = "ProductLocations";
    public static final String SIStorePOSConfigSubventoryKey = "Subventory";
    public static final String SIStorePOSConfigDistributorsKey = "Distributors";


    public static final String SIConfigSourceSheet = "Sheet";
    public static final String SIConfigSourceCode = "Code";
    public static final String SIConfigSourceCloud = "Cloud";
    public static final String SIConfigSourceCopy = "Copy";
    public static final String SIConfigSourceService = "Service";

    public static final String BARCODE_POSKEYLIST_SEPARATOR = ";";

    public static final String SIPrimaryDistCenterCode = "DC";

    public static final String ZYSharedWelreVioName = "DISTShared";

    /**
     * Each option is a distinct single bit (1, 2, 4, 8), so options can be combined, e.g.
     * ReloadAll plus RelinkOnly gives 0x09, and each stays testable with a bitwise AND.
     */
    public static class ConfigOptions {
        /*
            SIConfigOptionReloadAll should be set when all configuration files and definition items should be reloaded from the cloud,
                even if current version is up-to-date
         */
        public static final int SIConfigOptionReloadAll = 0x01;
        /*
            SIConfigOptionBriefProgress should be set when the progress view and footer is hidden,
                i.e., when startup config call is performed as part of a regular user-interactive load
         */
        public static final int SIConfigOptionBriefProgress = 0x02;
        /*
            SIConfigOptionUpdateEmptyConfigOnly should be set when the configuration item should be updated only if no
                records are found in the target file
         */
        public static final int SIConfigOptionUpdateEmptyConfigOnly = 0x04;
        /*
            SIConfigOptionRelinkOnly should be set if items should be relinked without a server update.
                Note that relink operations will not be performed if updates are performed.
         */
        public static final int SIConfigOptionRelinkOnly = 0x08;
    }

    /**
     * Appends "json" directly with no separator, so key "abc" gives "abcjson"; a null key throws
     * NullPointerException.
     */
    public static String JSONFileNameWithConfigKey(String key)
    {  return key.concat("json"); }

    /**
     * Every field clear and the StoreConfiguration deletion run inside one update transaction, so
     * they commit together.
     */
    public static void resetConfigsForStore(final Store store) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                store.setMasterConfig(null);
                store.setMasterConfigToken(null);
                store.setDistCenterConfigTokens(null);
                store.setPosConfig(null);
                store.setPosConfigToken(null);
                store.setProductConfig(null);
                store.setProductConfigToken(null);
                store.setUomConfig(null);
                store.setUomConfigToken(null);
                // Removes every StoreConfiguration whose linked store id equals this store's id,
                // not only the ones referenced by the fields cleared above.
                RealmService.getInstance().deleteAll("store.id",store.getId(), StoreConfiguration.class);
            }
        });
    }

    /**
     * Maps each distributor type to a fixed int: vendor is 0 and store is 1, returned by getValue.
     */
    public enum POSDistributorType {
        vendor(0),
        store(1);

        private int value;

        POSDistributorType(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }

    public static ConfigurationEntity configurationWithKey(String configurationKey)
    {
        // Returns the first entity whose key attribute matches, or whatever the manager yields
        // when none does.
        return ConfigurationEntityManager.findFirstByAttribute("key",configurationKey);
    }


    /**
     * Validates key, data and token, then finds the record by key. It reuses that record's id or
     * reserves the next key, writes all fields in one transaction, and returns a fresh lookup by
     * that id.
     */
    public static ConfigurationEntity updateLocalConfigurationWithKey(Context context, final String key, final String name, final String type,
                                                                final String loadedFrom, final String data, final String updateToken,
                                                                com.bridabex.goops.subventory.utilities.Error[] error)
    {
        final ConfigurationEntity configuration;
        Utilities.check(key != null,
                "A configurationModel key is required when updating a local configurationModel");
        Utilities.check(data != null,
                "ConfigurationModel data is required when updating a local configurationModel");
        Utilities.check(updateToken != null,
                "An updateToken is required when updating a local configurationModel");

        // Counted before the transaction as String.length, i.e. UTF-16 units; for example "{}"
        // stores 2.
        final int dataLength = data.length();

        // Brings the Realm instance up to its latest committed version so the key lookup below
        // sees records written elsewhere.
        RealmService.getmRealm().refresh();
        configuration = ConfigurationEntityManager.findFirstByAttribute("key",key);

        // The id is fixed outside the transaction so the same value can be used for creation
        // inside it and for the lookup after it commits.
        final int id = configuration == null ? RealmService.getInstance().getNextKey(ConfigurationEntity.class) : configuration.getId();

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                ConfigurationEntity mConfiguration = configuration;
                // The key is set only on creation; an existing record keeps its key and has every
                // other field overwritten.
                if(mConfiguration == null) {
                    mConfiguration = RealmService.getInstance().createObject(ConfigurationEntity.class, id);
                    mConfiguration.setKey(key);
                }
                mConfiguration.setName(name);
                mConfiguration.setType(type);
                mConfiguration.setUpdateToken(updateToken);
                mConfiguration.setData(data);
                mConfiguration.setDataLength(dataLength);
                // Stamped with the current time on every update, whether new or existing.
                mConfiguration.setLastLoaded(new Date());
                mConfiguration.setLoadedFrom(loadedFrom);
            }
        });

        // Looks the record up again by id after the commit instead of returning the captured
        // object.
        return RealmService.getInstance().find("id",id,ConfigurationEntity.class);
    }

    /*
        Returns configuration key given sheet code and sheet name
     */
    public static String configKeyForSheetCode(String sheetCode, String sheetName)
    {
        // Joins code and name with an underscore, e.g. code "ZY" and name "ZY_Products" give
        // "ZY_ZY_Products".
        return String.format("%s_%s", sheetCode, sheetName);
    }

    public static String configKeyForSubShopMaster()
    {
        return "SubShopMaster";
    }

    public static String configKeyForSubwayPOSMaster()
    {
        return "SubwayPOSMaster";
    }

    //copies fields of source into the local configuration with the given key, creating it if missing
    public static ConfigurationEntity updateAlternateConfigurationWithKey(Context context, final String name, final ConfigurationEntity otherConfig)
    {
        int id;
        ConfigurationEntity existingConfiguration = ConfigurationEntityManager.findFirstByAttribute("key",name);

        if( existingConfiguration == null ) {
            // Unlike updateLocalConfigurationWithKey, a new record's id is the hash code of a
            // random UUID string rather than RealmService's next key, so it can be negative.
            id = UUID.randomUUID().toString().hashCode();
        } else {
            id = existingConfiguration.getId();
        }

        // The anonymous transaction class can only capture effectively final locals, and id is
        // assigned in two branches, so both values are copied into finals.
        final int id2 = id;
        final ConfigurationEntity configuration = existingConfiguration;

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                ConfigurationEntity mConfiguration = configuration;
                if(mConfiguration == null) {
                    mConfiguration = RealmService.getInstance().createObject(ConfigurationEntity.class, id2);
                    mConfiguration.setKey(name);
                }
                // The name argument becomes the new record's key, while the stored name comes from
                // otherConfig.
                mConfiguration.setName(otherConfig.getName());
                mConfiguration.setType(otherConfig.getType());
                mConfiguration.setUpdateToken(otherConfig.getUpdateToken());
                mConfiguration.setData(otherConfig.getData());
                mConfiguration.setDataLength(otherConfig.getDataLength());
                // Keeps the source's load time rather than the copy time; loadedFrom is set to
                // Copy instead of the source's value.
                mConfiguration.setLastLoaded(otherConfig.getLastLoaded());
                mConfiguration.setLoadedFrom(ConfigCommon.SIConfigSourceCopy);
            }
        });

        return RealmService.getInstance().find("id",id,ConfigurationEntity.class);
    }

    public static String configKeyForStorePOS(Store store)
    {
        // Formats with %s, so a store number 1234 gives "1234_SubwayPOS" and a null number gives
        // "null_SubwayPOS".
        return String.format("%s_SubwayPOS", store.getNumber());
    }

    public static ConfigurationEntity updateLocalConfigurationWithKey(Context context, String key, String name, String type,
                                                                      String loadedFrom, JSONObject jsonObject, String updateToken,
                                                                      com.bridabex.goops.subventory.utilities.Error[] error)
    {
        // Serializes the object and delegates to the String overload; a null jsonObject throws
        // NullPointerException before delegation.
        return updateLocalConfigurationWithKey(context, key, name, type, loadedFrom, jsonObject.toString(), updateToken, error);
    }

    /**
     * Returns null when configuration is null, when its data is null, or when parsing returns
     * null. Errors and missing data are written to log only when a log is given.
     */
    public static JSONObject configDictFromConfiguration(ConfigurationEntity configuration, Log log)
    {
        JSONObject jsonObject = null;
        if (configuration != null) {
            Utilities.check(configuration.getKey() != null,
                    "ConfigurationModel should have a key and to be loaded correctly");
            // This routine loading message is sent through SubwayLog's error-level call.
            SubwayLog.e("loading dictionary for local configurationModel: key=%s",
                    configuration.getKey());
            if (configuration.getData() != null) {
                String jsonString = configuration.getData();
                jsonObject = JSONHelper.objectFromJSONString(jsonString);
                // A null result from JSONHelper is reported but still returned, so callers must
                // handle null.
                if( jsonObject == null ) {
                    if( log != null )
                        log.logError("%s", "JsonObject is null");
                }
            } else {
                if( log != null )
                    log.log("ConfigurationModel data missing! key: %s",configuration.getKey());
            }
        }

        return jsonObject;
    }

    /**
     * Builds SS_UOM_<system> plus _<region> when a region is set, e.g. system "Metric" and region
     * "EU" give "SS_UOM_Metric_EU".
     */
    public static String uomSheetNameForStore(Store store)
    {
        com.bridabex.checklist.utilities.StringBuilder result = new com.bridabex.checklist.utilities.StringBuilder();

        result.appendString(ConfigCommon.SISubShopUOMSheetNamePrefix);
        result.appendString("_");
        result.appendString(ProductManager.uomSystemForStore(store));

        // A null or empty region adds nothing, so the name ends at the system, e.g. "SS_UOM_US";
        // the null check comes first so length is never called on null.
        if( store.getUomRegion() != null && store.getUomRegion().length() > 0 ) {
            result.appendString("_");
            result.appendString(store.getUomRegion());
        }

        return result.toString();
    }

    public static String configKeyFromSheetInfo(SheetInfo sheetInfo) {
        // Uses the sheet's code and name fields in that order, matching configKeyForSheetCode.
        return ConfigCommon.configKeyForSheetCode(sheetInfo.code, sheetInfo.name);
    }


}
