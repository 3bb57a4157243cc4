/*
 * Routes per-model operations of the Realm library (expected schema, column info, field names,
 * simple names, new proxy objects, copies, inserts, JSON import and detached copies) to the static
 * methods of the matching RealmProxy class, for a fixed set of 46 model classes. Each method first
 * settles on one model class, either from a Class argument or by unwrapping an instance to its
 * model class. It then walks an if chain of exact Class.equals tests in one fixed order and calls
 * that model's proxy. A class that matches no test ends at getMissingProxyClassException. The only
 * shared state is the read-only MODEL_CLASSES set built once in the static block. The collection
 * inserts add a per-call cache map that is handed to every proxy call they make.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The RealmModule annotation marks this class as a Realm module. Every mediator method below
 * answers for the same 46 model classes held in MODEL_CLASSES.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the 46 model classes this mediator serves. It is built once in the static block and
     * published read-only, so getModelClasses gives every caller the same instance and no caller
     * can add or remove a class.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // HashMap rounds the initial capacity of 46 up to a 64-slot table with a resize threshold
        // of 48 (64 × 0.75). All 46 adds therefore fit without a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(46);
        // User is the only model class from a package other than the pojos package; the other 45
        // share one package. The list is in case-insensitive order of fully qualified name, which
        // puts User first. Every dispatch chain below tests the classes in this same order.
        modelClasses.add(com.bridabex.goops.entity.User.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Account.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Barcode.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Category.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Container.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.DistCenter.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Location.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.LocationItem.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Message.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Plural.class);
        // POSDistributor follows Plural because the order ignores case: "pl" sorts before "po". A
        // case-sensitive order would have put it first.
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.POSInfo.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Product.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Settings.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Signature.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Steps.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Store.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class);
        // SVNotifSync comes after StoreSettings for the same case-insensitive reason: "st" sorts
        // before "sv".
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Tenant.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class);
        modelClasses.add(com.bridabex.goops.subventory.realm.pojos.Vendor.class);
        // The local HashSet never escapes this block. Wrapping it with unmodifiableSet makes add
        // or remove on the published set throw UnsupportedOperationException, so the contents stay
        // fixed once the class is initialised.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map from each model class to the schema its proxy expects, with one entry per
     * member of MODEL_CLASSES. A new HashMap is made on every call, so a caller may change the
     * result without affecting later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // As with the model-class set, a capacity of 46 becomes a 64-slot table with threshold 48,
        // so the 46 puts never trigger a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(46);
        // The keys must stay in step with MODEL_CLASSES, since a class listed there but not here
        // gets no expected-schema entry. Because put replaces on a duplicate key, listing a class
        // twice would keep only the later schema.
        map.put(com.bridabex.goops.entity.User.class, io.realm.UserRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Account.class, io.realm.AccountRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class, io.realm.AccountDistCenterRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class, io.realm.AccountDistCenterCutoffRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class, io.realm.AllowedMeasuresRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Barcode.class, io.realm.BarcodeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class, io.realm.BarcodeProductMeasureRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Category.class, io.realm.CategoryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class, io.realm.ConfigurationEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Container.class, io.realm.ContainerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class, io.realm.ContextHelpRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class, io.realm.DiscountLevelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.DistCenter.class, io.realm.DistCenterRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class, io.realm.DistCenterContractRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class, io.realm.DistCenterCutoffRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class, io.realm.DistCenterItemRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class, io.realm.DynamicMeasureInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Location.class, io.realm.LocationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.LocationItem.class, io.realm.LocationItemRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Message.class, io.realm.MessageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Plural.class, io.realm.PluralRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class, io.realm.POSDistributorRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.POSInfo.class, io.realm.POSInfoRealmProxy.getExpectedObjectSchemaInfo());
        // Each value comes from a call to the proxy's static schema method made while this map is
        // being built. All 46 calls therefore run again on every invocation rather than once.
        map.put(com.bridabex.goops.subventory.realm.pojos.Product.class, io.realm.ProductRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class, io.realm.ProductAltInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class, io.realm.ProductDistCenterItemRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class, io.realm.ProductMeasureRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class, io.realm.ScannedBarcodeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class, io.realm.ScannedBarcodeDetailRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class, io.realm.ScannedBarcodeEntryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class, io.realm.ScheduledEventRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Settings.class, io.realm.SettingsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Signature.class, io.realm.SignatureRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Steps.class, io.realm.StepsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class, io.realm.StepsWithCounterRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Store.class, io.realm.StoreRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class, io.realm.StoreConfigurationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class, io.realm.StoreDCEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class, io.realm.StoreDistCenterRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class, io.realm.StoreDistCenterSettingsEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class, io.realm.StoreSettingsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class, io.realm.SVNotifSyncRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.Tenant.class, io.realm.TenantRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class, io.realm.UnitOfMeasureRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class, io.realm.UOMConversionRealmProxy.getExpectedObjectSchemaInfo());
        // Vendor is the 46th and last put. With no duplicate keys the returned map has 46 entries,
        // the same count as MODEL_CLASSES.
        map.put(com.bridabex.goops.subventory.realm.pojos.Vendor.class, io.realm.VendorRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    /**
     * Returns the column metadata for one model class by passing schemaInfo to that class's proxy.
     * The caller must supply the model class itself, because each test below is an exact
     * Class.equals comparison.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so whatever it rejects never reaches the chain.
        checkClass(clazz);

        // Tests run top to bottom and return on the first hit, so a lookup costs as many equals
        // calls as the class's position in the list: 1 for User, 24 for Product, 46 for Vendor.
        if (clazz.equals(com.bridabex.goops.entity.User.class)) {
            return io.realm.UserRealmProxy.createColumnInfo(schemaInfo);
        }
        // Class.equals is an identity test, so Account matches only itself. AccountDistCenter and
        // AccountDistCenterCutoff share its name prefix but still need their own branches below.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
            return io.realm.AccountRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
            return io.realm.AccountDistCenterRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
            return io.realm.AccountDistCenterCutoffRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
            return io.realm.AllowedMeasuresRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
            return io.realm.BarcodeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
            return io.realm.BarcodeProductMeasureRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reordering the branches would change only how many comparisons a lookup costs, never
        // which proxy answers, because no two branches test the same class.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
            return io.realm.CategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
            return io.realm.ConfigurationEntityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
            return io.realm.ContainerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
            return io.realm.ContextHelpRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
            return io.realm.DiscountLevelRealmProxy.createColumnInfo(schemaInfo);
        }
        // DistCenter is tested before DistCenterContract, DistCenterCutoff and DistCenterItem.
        // Exact equality keeps all four apart whatever order they appear in.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
            return io.realm.DistCenterRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
            return io.realm.DistCenterContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
            return io.realm.DistCenterCutoffRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
            return io.realm.DistCenterItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
            return io.realm.DynamicMeasureInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
            return io.realm.LocationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
            return io.realm.LocationItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
            return io.realm.MessageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
            return io.realm.PluralRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
            return io.realm.POSDistributorRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
            return io.realm.POSInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        // A Product request reaches this test after 23 failed comparisons and returns on the 24th.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
            return io.realm.ProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
            return io.realm.ProductAltInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
            return io.realm.ProductDistCenterItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
            return io.realm.ProductMeasureRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
            return io.realm.ScannedBarcodeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
            return io.realm.ScannedBarcodeDetailRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
            return io.realm.ScannedBarcodeEntryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
            return io.realm.ScheduledEventRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
            return io.realm.SettingsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
            return io.realm.SignatureRealmProxy.createColumnInfo(schemaInfo);
        }
        // Steps and StepsWithCounter are unrelated Class objects to equals. A StepsWithCounter
        // request therefore fails this test and matches only on the next branch.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
            return io.realm.StepsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
            return io.realm.StepsWithCounterRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
            return io.realm.StoreRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
            return io.realm.StoreConfigurationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
            return io.realm.StoreDCEntityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
            return io.realm.StoreDistCenterRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
            return io.realm.StoreDistCenterSettingsEntityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
            return io.realm.StoreSettingsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
            return io.realm.SVNotifSyncRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
            return io.realm.TenantRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
            return io.realm.UnitOfMeasureRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
            return io.realm.UOMConversionRealmProxy.createColumnInfo(schemaInfo);
        }
        // Vendor is the last of the 46 tests. A class that is none of them falls past this one
        // after 46 failed comparisons.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
            return io.realm.VendorRealmProxy.createColumnInfo(schemaInfo);
        }
        // getMissingProxyClassException builds the exception and returns it, so the throw here
        // raises it. The throw also lets the compiler see that the method cannot reach its end
        // without returning a value.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the persisted field names that the model's proxy reports, using the same
     * class-to-proxy chain as createColumnInfo. Only the static proxy method that gets called is
     * different.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // Whatever checkClass lets through is compared by exact class. Passing a proxy class,
        // which is a subclass of a model class, instead of the model class itself matches nothing
        // and ends at the throw.
        checkClass(clazz);

        // User is tested first and so is the cheapest lookup: one comparison.
        if (clazz.equals(com.bridabex.goops.entity.User.class)) {
            return io.realm.UserRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
            return io.realm.AccountRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
            return io.realm.AccountDistCenterRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
            return io.realm.AccountDistCenterCutoffRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
            return io.realm.AllowedMeasuresRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
            return io.realm.BarcodeRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
            return io.realm.BarcodeProductMeasureRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
            return io.realm.CategoryRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
            return io.realm.ConfigurationEntityRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
            return io.realm.ContainerRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
            return io.realm.ContextHelpRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
            return io.realm.DiscountLevelRealmProxy.getFieldNames();
        }
        // The mediator hands back the proxy's list as it is. Whether that list may be modified is
        // up to the proxy, not this method.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
            return io.realm.DistCenterRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
            return io.realm.DistCenterContractRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
            return io.realm.DistCenterCutoffRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
            return io.realm.DistCenterItemRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
            return io.realm.DynamicMeasureInfoRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
            return io.realm.LocationRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
            return io.realm.LocationItemRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
            return io.realm.MessageRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
            return io.realm.PluralRealmProxy.getFieldNames();
        }
        // POSDistributor and POSInfo sit after Plural because of the case-insensitive order. The
        // order affects only the number of tests, not the result.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
            return io.realm.POSDistributorRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
            return io.realm.POSInfoRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
            return io.realm.ProductRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
            return io.realm.ProductAltInfoRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
            return io.realm.ProductDistCenterItemRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
            return io.realm.ProductMeasureRealmProxy.getFieldNames();
        }
        // ScannedBarcode, ScannedBarcodeDetail and ScannedBarcodeEntry each have their own branch.
        // None of them picks up another's field list through this chain.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
            return io.realm.ScannedBarcodeRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
            return io.realm.ScannedBarcodeDetailRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
            return io.realm.ScannedBarcodeEntryRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
            return io.realm.ScheduledEventRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
            return io.realm.SettingsRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
            return io.realm.SignatureRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
            return io.realm.StepsRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
            return io.realm.StepsWithCounterRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
            return io.realm.StoreRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
            return io.realm.StoreConfigurationRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
            return io.realm.StoreDCEntityRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
            return io.realm.StoreDistCenterRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
            return io.realm.StoreDistCenterSettingsEntityRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
            return io.realm.StoreSettingsRealmProxy.getFieldNames();
        }
        // SVNotifSync is reached after 41 failed tests, placed after the six Store-named classes
        // by the case-insensitive ordering.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
            return io.realm.SVNotifSyncRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
            return io.realm.TenantRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
            return io.realm.UnitOfMeasureRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
            return io.realm.UOMConversionRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
            return io.realm.VendorRealmProxy.getFieldNames();
        }
        // An unknown class reaches this line only after all 46 comparisons fail. No list is
        // returned for it, not even an empty one.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the name string that the model's proxy reports. The string comes from the proxy's
     * getSimpleClassName, not from clazz, so the two could differ without this method noticing.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The name is taken from UserRealmProxy even though User comes from a different package
        // than the rest. The package plays no part in the lookup; only the identity of the Class
        // object does.
        if (clazz.equals(com.bridabex.goops.entity.User.class)) {
            return io.realm.UserRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
            return io.realm.AccountRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
            return io.realm.AccountDistCenterRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
            return io.realm.AccountDistCenterCutoffRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
            return io.realm.AllowedMeasuresRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
            return io.realm.BarcodeRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
            return io.realm.BarcodeProductMeasureRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
            return io.realm.CategoryRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
            return io.realm.ConfigurationEntityRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
            return io.realm.ContainerRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
            return io.realm.ContextHelpRealmProxy.getSimpleClassName();
        }
        // DiscountLevel comes before DistCenter because "disc" sorts before "dist". Twelve
        // comparisons settle this case.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
            return io.realm.DiscountLevelRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
            return io.realm.DistCenterRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
            return io.realm.DistCenterContractRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
            return io.realm.DistCenterCutoffRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
            return io.realm.DistCenterItemRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
            return io.realm.DynamicMeasureInfoRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
            return io.realm.LocationRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
            return io.realm.LocationItemRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
            return io.realm.MessageRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
            return io.realm.PluralRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
            return io.realm.POSDistributorRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
            return io.realm.POSInfoRealmProxy.getSimpleClassName();
        }
        // Product is followed by ProductAltInfo, ProductDistCenterItem and ProductMeasure, each
        // answered by its own proxy's name method.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
            return io.realm.ProductRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
            return io.realm.ProductAltInfoRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
            return io.realm.ProductDistCenterItemRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
            return io.realm.ProductMeasureRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
            return io.realm.ScannedBarcodeRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
            return io.realm.ScannedBarcodeDetailRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
            return io.realm.ScannedBarcodeEntryRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
            return io.realm.ScheduledEventRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
            return io.realm.SettingsRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
            return io.realm.SignatureRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
            return io.realm.StepsRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
            return io.realm.StepsWithCounterRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
            // The six Store-named classes occupy positions 36 to 41. Store itself is matched on
            // the 36th test.
            return io.realm.StoreRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
            return io.realm.StoreConfigurationRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
            return io.realm.StoreDCEntityRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
            return io.realm.StoreDistCenterRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
            return io.realm.StoreDistCenterSettingsEntityRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
            return io.realm.StoreSettingsRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
            return io.realm.SVNotifSyncRealmProxy.getSimpleClassName();
        }
        // Tenant is the 43rd test, so only UnitOfMeasure, UOMConversion and Vendor remain after
        // it.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
            return io.realm.TenantRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
            return io.realm.UnitOfMeasureRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
            return io.realm.UOMConversionRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
            return io.realm.VendorRealmProxy.getSimpleClassName();
        }
        // With no match, no name is guessed from clazz. The exception built from clazz is thrown
        // instead.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a new proxy object for clazz. The realm, row, column info, default-value flag and
     * excluded field names are placed in the context object from BaseRealm before the no-argument
     * proxy constructor runs, and cleared afterwards, so they are present only while that
     * construction happens.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // objectContext.get() is called outside the try, so the finally always clears the same
        // context object that was filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass runs. A rejected class therefore still
            // passes through the finally, which clears the context. A baseRealm that is not a
            // BaseRealm fails right here with a ClassCastException, also inside the try.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // Each branch builds its proxy with no arguments, so anything it needs must come from
            // the context filled above. clazz.cast then checks at runtime that the new proxy is an
            // instance of clazz.
            if (clazz.equals(com.bridabex.goops.entity.User.class)) {
                return clazz.cast(new io.realm.UserRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
                return clazz.cast(new io.realm.AccountRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
                return clazz.cast(new io.realm.AccountDistCenterRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
                return clazz.cast(new io.realm.AccountDistCenterCutoffRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
                return clazz.cast(new io.realm.AllowedMeasuresRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
                return clazz.cast(new io.realm.BarcodeRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
                return clazz.cast(new io.realm.BarcodeProductMeasureRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
                return clazz.cast(new io.realm.CategoryRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
                return clazz.cast(new io.realm.ConfigurationEntityRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
                return clazz.cast(new io.realm.ContainerRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
                return clazz.cast(new io.realm.ContextHelpRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
                return clazz.cast(new io.realm.DiscountLevelRealmProxy());
            }
            // Among DistCenter and its three longer-named neighbours, the order changes only how
            // many tests run before a hit. Each of the four builds a different proxy type.
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
                return clazz.cast(new io.realm.DistCenterRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
                return clazz.cast(new io.realm.DistCenterContractRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
                return clazz.cast(new io.realm.DistCenterCutoffRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
                return clazz.cast(new io.realm.DistCenterItemRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
                return clazz.cast(new io.realm.DynamicMeasureInfoRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
                return clazz.cast(new io.realm.LocationRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
                return clazz.cast(new io.realm.LocationItemRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
                return clazz.cast(new io.realm.MessageRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
                return clazz.cast(new io.realm.PluralRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
                return clazz.cast(new io.realm.POSDistributorRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
                return clazz.cast(new io.realm.POSInfoRealmProxy());
            }
            // A Product proxy is built after 24 comparisons. The context stays filled the whole
            // time, since only the finally clears it.
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
                return clazz.cast(new io.realm.ProductRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
                return clazz.cast(new io.realm.ProductAltInfoRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
                return clazz.cast(new io.realm.ProductDistCenterItemRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
                return clazz.cast(new io.realm.ProductMeasureRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
                return clazz.cast(new io.realm.ScannedBarcodeRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
                return clazz.cast(new io.realm.ScannedBarcodeDetailRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
                return clazz.cast(new io.realm.ScannedBarcodeEntryRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
                return clazz.cast(new io.realm.ScheduledEventRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
                return clazz.cast(new io.realm.SettingsRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
                return clazz.cast(new io.realm.SignatureRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
                // The StepsRealmProxy built here is not a StepsWithCounter. A request for
                // StepsWithCounter matches only the following branch and gets its own proxy type.
                return clazz.cast(new io.realm.StepsRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
                return clazz.cast(new io.realm.StepsWithCounterRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
                return clazz.cast(new io.realm.StoreRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
                return clazz.cast(new io.realm.StoreConfigurationRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
                return clazz.cast(new io.realm.StoreDCEntityRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
                return clazz.cast(new io.realm.StoreDistCenterRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
                return clazz.cast(new io.realm.StoreDistCenterSettingsEntityRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
                return clazz.cast(new io.realm.StoreSettingsRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
                return clazz.cast(new io.realm.SVNotifSyncRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
                return clazz.cast(new io.realm.TenantRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
                return clazz.cast(new io.realm.UnitOfMeasureRealmProxy());
            }
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
                return clazz.cast(new io.realm.UOMConversionRealmProxy());
            }
            // Vendor proxies are built only after all 45 earlier tests fail, the slowest path
            // through this method.
            if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
                return clazz.cast(new io.realm.VendorRealmProxy());
            }
            // A throw from inside the try still triggers the finally, so an unmatched class leaves
            // no realm, row or column info behind in the context.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing runs on every exit: a normal return, a ClassCastException from a cast, or
            // the missing-proxy exception. The next newInstance therefore starts from an empty
            // context.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set rather than a copy, so repeated calls are cheap and every
     * caller sees the same 46 classes.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates the existing copy when update is true, by delegating to
     * the proxy of obj's model class. The flag and the cache map are passed through unchanged, so
     * how they are used is decided by the proxy.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // clazz is derived here, not passed in. A proxy instance is unwrapped to its superclass,
        // the model class, and a plain instance keeps its own class, so managed and unmanaged User
        // objects both land on this branch. A null obj throws NullPointerException at
        // obj.getClass() before any test, since instanceof is false for null.
        if (clazz.equals(com.bridabex.goops.entity.User.class)) {
            return clazz.cast(io.realm.UserRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.entity.User) obj, update, cache));
        }
        // The downcast of obj to Account cannot fail. clazz was read from obj itself and has just
        // matched Account, so obj is either an Account or a proxy subclass of it.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
            return clazz.cast(io.realm.AccountRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Account) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
            return clazz.cast(io.realm.AccountDistCenterRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.AccountDistCenter) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
            return clazz.cast(io.realm.AccountDistCenterCutoffRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
            return clazz.cast(io.realm.AllowedMeasuresRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.AllowedMeasures) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
            return clazz.cast(io.realm.BarcodeRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Barcode) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
            return clazz.cast(io.realm.BarcodeProductMeasureRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
            return clazz.cast(io.realm.CategoryRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Category) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
            return clazz.cast(io.realm.ConfigurationEntityRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
            return clazz.cast(io.realm.ContainerRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Container) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
            return clazz.cast(io.realm.ContextHelpRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ContextHelp) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
            return clazz.cast(io.realm.DiscountLevelRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DiscountLevel) obj, update, cache));
        }
        // A user subclass of a model class that is not a proxy keeps its own class. It matches no
        // branch, DistCenter included, and reaches the throw.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
            return clazz.cast(io.realm.DistCenterRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenter) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
            return clazz.cast(io.realm.DistCenterContractRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterContract) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
            return clazz.cast(io.realm.DistCenterCutoffRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
            return clazz.cast(io.realm.DistCenterItemRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterItem) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
            return clazz.cast(io.realm.DynamicMeasureInfoRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
            return clazz.cast(io.realm.LocationRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Location) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
            return clazz.cast(io.realm.LocationItemRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.LocationItem) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
            return clazz.cast(io.realm.MessageRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Message) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
            return clazz.cast(io.realm.PluralRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Plural) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
            return clazz.cast(io.realm.POSDistributorRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.POSDistributor) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
            return clazz.cast(io.realm.POSInfoRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.POSInfo) obj, update, cache));
        }
        // The proxy's result goes through clazz.cast, so it must be an instance of Product or a
        // subclass such as its proxy; otherwise a ClassCastException is raised here.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
            return clazz.cast(io.realm.ProductRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Product) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
            return clazz.cast(io.realm.ProductAltInfoRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ProductAltInfo) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
            return clazz.cast(io.realm.ProductDistCenterItemRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
            return clazz.cast(io.realm.ProductMeasureRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ProductMeasure) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
            return clazz.cast(io.realm.ScannedBarcodeRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcode) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
            return clazz.cast(io.realm.ScannedBarcodeDetailRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
            return clazz.cast(io.realm.ScannedBarcodeEntryRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
            return clazz.cast(io.realm.ScheduledEventRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScheduledEvent) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
            return clazz.cast(io.realm.SettingsRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Settings) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
            return clazz.cast(io.realm.SignatureRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Signature) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
            return clazz.cast(io.realm.StepsRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Steps) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
            return clazz.cast(io.realm.StepsWithCounterRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StepsWithCounter) obj, update, cache));
        }
        // Store is matched on the 36th test. StoreConfiguration and the other Store-named classes
        // follow as separate branches.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
            return clazz.cast(io.realm.StoreRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Store) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
            return clazz.cast(io.realm.StoreConfigurationRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreConfiguration) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
            return clazz.cast(io.realm.StoreDCEntityRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDCEntity) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
            return clazz.cast(io.realm.StoreDistCenterRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDistCenter) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
            return clazz.cast(io.realm.StoreDistCenterSettingsEntityRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
            return clazz.cast(io.realm.StoreSettingsRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreSettings) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
            return clazz.cast(io.realm.SVNotifSyncRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.SVNotifSync) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
            return clazz.cast(io.realm.TenantRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Tenant) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
            return clazz.cast(io.realm.UnitOfMeasureRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure) obj, update, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
            return clazz.cast(io.realm.UOMConversionRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.UOMConversion) obj, update, cache));
        }
        // Vendor is the final branch. An unmanaged Vendor and a Vendor proxy both reach it after
        // 45 misses.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
            return clazz.cast(io.realm.VendorRealmProxy.copyOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Vendor) obj, update, cache));
        }
        // This is the only rejection in this method: unlike the methods that take a Class
        // argument, no checkClass runs first.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object into realm through its model's proxy and returns nothing. The cache map
     * belongs to the caller and is handed to the proxy, which lets the collection insert reuse one
     * map across several calls.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // This chain is one if/else-if sequence ending in an else, so exactly one proxy insert
        // runs or the exception is thrown. clazz is derived from the object in the same way as in
        // copyOrUpdate.
        if (clazz.equals(com.bridabex.goops.entity.User.class)) {
            io.realm.UserRealmProxy.insert(realm, (com.bridabex.goops.entity.User) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
            io.realm.AccountRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Account) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
            io.realm.AccountDistCenterRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.AccountDistCenter) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
            io.realm.AccountDistCenterCutoffRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
            io.realm.AllowedMeasuresRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.AllowedMeasures) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
            io.realm.BarcodeRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Barcode) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
            io.realm.BarcodeProductMeasureRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
            io.realm.CategoryRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Category) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
            io.realm.ConfigurationEntityRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
            io.realm.ContainerRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Container) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
            io.realm.ContextHelpRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ContextHelp) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
            io.realm.DiscountLevelRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DiscountLevel) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
            // For the DistCenter family, only the branch whose class equals clazz exactly runs.
            // The else-if structure stops checking as soon as one branch matches.
            io.realm.DistCenterRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenter) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
            io.realm.DistCenterContractRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterContract) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
            io.realm.DistCenterCutoffRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
            io.realm.DistCenterItemRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterItem) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
            io.realm.DynamicMeasureInfoRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
            io.realm.LocationRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Location) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
            io.realm.LocationItemRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.LocationItem) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
            io.realm.MessageRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Message) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
            io.realm.PluralRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Plural) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
            io.realm.POSDistributorRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.POSDistributor) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
            io.realm.POSInfoRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.POSInfo) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
            // A Product instance is inserted after 24 comparisons. The downcast is safe for the
            // same reason as in copyOrUpdate: clazz came from the object.
            io.realm.ProductRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Product) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
            io.realm.ProductAltInfoRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ProductAltInfo) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
            io.realm.ProductDistCenterItemRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
            io.realm.ProductMeasureRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ProductMeasure) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
            io.realm.ScannedBarcodeRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcode) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
            io.realm.ScannedBarcodeDetailRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
            io.realm.ScannedBarcodeEntryRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
            io.realm.ScheduledEventRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ScheduledEvent) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
            io.realm.SettingsRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Settings) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
            io.realm.SignatureRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Signature) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
            // The single-object insert hands the proxy only one object and the caller's cache. Any
            // object linked from it is up to StepsRealmProxy.
            io.realm.StepsRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Steps) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
            io.realm.StepsWithCounterRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StepsWithCounter) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
            io.realm.StoreRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Store) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
            io.realm.StoreConfigurationRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StoreConfiguration) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
            io.realm.StoreDCEntityRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDCEntity) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
            io.realm.StoreDistCenterRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDistCenter) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
            io.realm.StoreDistCenterSettingsEntityRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
            io.realm.StoreSettingsRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StoreSettings) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
            io.realm.SVNotifSyncRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.SVNotifSync) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
            io.realm.TenantRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Tenant) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
            io.realm.UnitOfMeasureRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
            io.realm.UOMConversionRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.UOMConversion) object, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
            // Vendor closes the if/else-if sequence just before the else.
            io.realm.VendorRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Vendor) object, cache);
        } else {
            // No write happens on this path, because the exception is raised before any proxy
            // call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection by routing on its first element only. That element goes through
     * the single-object proxy insert. The iterator, already past it, then goes to the same proxy's
     * iterator overload, which receives everything that remains. For three Product objects,
     * ProductRealmProxy.insert first gets one object, then the iterator positioned at the second,
     * with one cache shared across all three.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both the first-element call and the remainder call. A second
        // iterator would hand the first element to the proxy again.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache spans the whole collection and is sized to objects.size(). With an empty
        // collection it is created but never used.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: nothing is inserted and no exception is raised,
        // even though no class can be determined.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class chooses the proxy. Later elements are never
            // classified here, so the first element's proxy receives the whole remainder whatever
            // its contents.
            if (clazz.equals(com.bridabex.goops.entity.User.class)) {
                io.realm.UserRealmProxy.insert(realm, (com.bridabex.goops.entity.User) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
                io.realm.AccountRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Account) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
                io.realm.AccountDistCenterRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.AccountDistCenter) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
                io.realm.AccountDistCenterCutoffRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
                io.realm.AllowedMeasuresRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.AllowedMeasures) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
                io.realm.BarcodeRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Barcode) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
                io.realm.BarcodeProductMeasureRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
                io.realm.CategoryRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Category) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
                io.realm.ConfigurationEntityRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
                io.realm.ContainerRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Container) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
                io.realm.ContextHelpRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ContextHelp) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
                io.realm.DiscountLevelRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DiscountLevel) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
                // As in the single-object insert, DistCenter and its three neighbours are told
                // apart only by exact class identity.
                io.realm.DistCenterRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenter) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
                io.realm.DistCenterContractRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterContract) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
                io.realm.DistCenterCutoffRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
                io.realm.DistCenterItemRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterItem) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
                io.realm.DynamicMeasureInfoRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
                io.realm.LocationRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Location) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
                io.realm.LocationItemRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.LocationItem) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
                io.realm.MessageRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Message) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
                io.realm.PluralRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Plural) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
                io.realm.POSDistributorRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.POSDistributor) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
                io.realm.POSInfoRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.POSInfo) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
                // When the first element is a Product, the other 45 single-object branches are
                // never tried after this match.
                io.realm.ProductRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Product) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
                io.realm.ProductAltInfoRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ProductAltInfo) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
                io.realm.ProductDistCenterItemRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
                io.realm.ProductMeasureRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ProductMeasure) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
                io.realm.ScannedBarcodeRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcode) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
                io.realm.ScannedBarcodeDetailRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
                io.realm.ScannedBarcodeEntryRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
                io.realm.ScheduledEventRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.ScheduledEvent) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
                io.realm.SettingsRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Settings) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
                io.realm.SignatureRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Signature) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
                io.realm.StepsRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Steps) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
                io.realm.StepsWithCounterRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StepsWithCounter) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
                // The first-element call and the remainder call for Store share the cache, so
                // whatever ProductRealmProxy or StoreRealmProxy records in it during the first
                // call is visible during the second.
                io.realm.StoreRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Store) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
                io.realm.StoreConfigurationRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StoreConfiguration) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
                io.realm.StoreDCEntityRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDCEntity) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
                io.realm.StoreDistCenterRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDistCenter) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
                io.realm.StoreDistCenterSettingsEntityRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
                io.realm.StoreSettingsRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.StoreSettings) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
                io.realm.SVNotifSyncRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.SVNotifSync) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
                io.realm.TenantRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Tenant) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
                io.realm.UnitOfMeasureRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
                io.realm.UOMConversionRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.UOMConversion) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
                io.realm.VendorRealmProxy.insert(realm, (com.bridabex.goops.subventory.realm.pojos.Vendor) object, cache);
            } else {
                // An unsupported first element stops the call before any insert, so no element of
                // the collection is written.
                throw getMissingProxyClassException(clazz);
            }
            // With a single-element collection, hasNext is false here and the iterator overload is
            // never called. With n elements, the overload receives the remaining n − 1.
            if (iterator.hasNext()) {
                // This second chain tests the same clazz again in the same order. The branch it
                // takes mirrors the one just used for the first element, so both proxy calls
                // belong to one model.
                if (clazz.equals(com.bridabex.goops.entity.User.class)) {
                    io.realm.UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
                    io.realm.AccountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
                    io.realm.AccountDistCenterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
                    io.realm.AccountDistCenterCutoffRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
                    io.realm.AllowedMeasuresRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
                    io.realm.BarcodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
                    io.realm.BarcodeProductMeasureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
                    io.realm.CategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
                    io.realm.ConfigurationEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
                    io.realm.ContainerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
                    io.realm.ContextHelpRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
                    io.realm.DiscountLevelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
                    // The iterator overload for DistCenter receives the shared iterator, not a
                    // copy, so it continues from the second element onward.
                    io.realm.DistCenterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
                    io.realm.DistCenterContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
                    io.realm.DistCenterCutoffRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
                    io.realm.DistCenterItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
                    io.realm.DynamicMeasureInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
                    io.realm.LocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
                    io.realm.LocationItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
                    io.realm.MessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
                    io.realm.PluralRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
                    io.realm.POSDistributorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
                    io.realm.POSInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
                    // For a Product collection of five elements, this call receives an iterator
                    // with four elements left and the cache already used for the first.
                    io.realm.ProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
                    io.realm.ProductAltInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
                    io.realm.ProductDistCenterItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
                    io.realm.ProductMeasureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
                    io.realm.ScannedBarcodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
                    io.realm.ScannedBarcodeDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
                    io.realm.ScannedBarcodeEntryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
                    io.realm.ScheduledEventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
                    io.realm.SettingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
                    io.realm.SignatureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
                    io.realm.StepsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
                    io.realm.StepsWithCounterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
                    // Store-named classes are separated here just as in the first chain, so a
                    // StoreSettings list never reaches StoreRealmProxy.
                    io.realm.StoreRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
                    io.realm.StoreConfigurationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
                    io.realm.StoreDCEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
                    io.realm.StoreDistCenterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
                    io.realm.StoreDistCenterSettingsEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
                    io.realm.StoreSettingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
                    io.realm.SVNotifSyncRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
                    io.realm.TenantRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
                    io.realm.UnitOfMeasureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
                    io.realm.UOMConversionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
                    // Vendor is the last remainder branch, reached after 45 failed tests on the
                    // same clazz.
                    io.realm.VendorRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts obj or updates its stored copy through the proxy's insertOrUpdate. clazz is derived
     * and routed exactly as in the single-object insert; only the proxy method called differs.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The caller's cache map is passed straight to the proxy. Reusing one map across calls, as
        // the collection version does, lets the proxies share whatever they record in it.
        if (clazz.equals(com.bridabex.goops.entity.User.class)) {
            io.realm.UserRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.entity.User) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
            io.realm.AccountRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Account) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
            io.realm.AccountDistCenterRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.AccountDistCenter) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
            io.realm.AccountDistCenterCutoffRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
            io.realm.AllowedMeasuresRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.AllowedMeasures) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
            io.realm.BarcodeRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Barcode) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
            io.realm.BarcodeProductMeasureRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
            io.realm.CategoryRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Category) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
            io.realm.ConfigurationEntityRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
            io.realm.ContainerRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Container) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
            io.realm.ContextHelpRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ContextHelp) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
            io.realm.DiscountLevelRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DiscountLevel) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
            // DistCenter is matched on the 13th test. Its neighbours DistCenterContract,
            // DistCenterCutoff and DistCenterItem need three more tests at most.
            io.realm.DistCenterRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenter) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
            io.realm.DistCenterContractRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterContract) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
            io.realm.DistCenterCutoffRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
            io.realm.DistCenterItemRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterItem) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
            io.realm.DynamicMeasureInfoRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
            io.realm.LocationRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Location) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
            io.realm.LocationItemRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.LocationItem) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
            io.realm.MessageRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Message) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
            io.realm.PluralRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Plural) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
            io.realm.POSDistributorRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.POSDistributor) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
            io.realm.POSInfoRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.POSInfo) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
            // A Product goes to ProductRealmProxy.insertOrUpdate, not to its insert, so only the
            // proxy decides how an existing stored Product is treated.
            io.realm.ProductRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Product) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
            io.realm.ProductAltInfoRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ProductAltInfo) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
            io.realm.ProductDistCenterItemRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
            io.realm.ProductMeasureRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ProductMeasure) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
            io.realm.ScannedBarcodeRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcode) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
            io.realm.ScannedBarcodeDetailRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
            io.realm.ScannedBarcodeEntryRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
            io.realm.ScheduledEventRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScheduledEvent) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
            io.realm.SettingsRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Settings) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
            io.realm.SignatureRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Signature) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
            io.realm.StepsRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Steps) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
            io.realm.StepsWithCounterRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StepsWithCounter) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
            // Store, on test 36, is the first of the six Store-named branches.
            io.realm.StoreRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Store) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
            io.realm.StoreConfigurationRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreConfiguration) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
            io.realm.StoreDCEntityRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDCEntity) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
            io.realm.StoreDistCenterRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDistCenter) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
            io.realm.StoreDistCenterSettingsEntityRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
            io.realm.StoreSettingsRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreSettings) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
            io.realm.SVNotifSyncRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.SVNotifSync) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
            io.realm.TenantRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Tenant) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
            io.realm.UnitOfMeasureRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
            io.realm.UOMConversionRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.UOMConversion) obj, cache);
        } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
            // Vendor closes the chain after 45 failed tests.
            io.realm.VendorRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Vendor) obj, cache);
        } else {
            // Nothing is written for an unknown class, because the exception is raised before any
            // proxy call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The collection form of insertOrUpdate. The first element picks the proxy and is handled by
     * itself, then the same proxy's iterator overload receives the rest. An empty collection does
     * nothing and raises nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is shared between both proxy calls. That sharing is what stops the first
        // element from being processed twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the collection and lives only for this call. Both the
        // first-element call and the remainder call write into it.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Without a first element there is no class to route on, so the method returns without
        // touching realm.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The class is read from the first element alone. If it is a proxy, its superclass is
            // used, as elsewhere in this class.
            if (clazz.equals(com.bridabex.goops.entity.User.class)) {
                io.realm.UserRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.entity.User) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
                io.realm.AccountRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Account) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
                io.realm.AccountDistCenterRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.AccountDistCenter) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
                io.realm.AccountDistCenterCutoffRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
                io.realm.AllowedMeasuresRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.AllowedMeasures) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
                io.realm.BarcodeRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Barcode) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
                io.realm.BarcodeProductMeasureRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
                io.realm.CategoryRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Category) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
                io.realm.ConfigurationEntityRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
                io.realm.ContainerRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Container) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
                io.realm.ContextHelpRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ContextHelp) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
                io.realm.DiscountLevelRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DiscountLevel) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
                // DistCenter is routed here only when the first element's class is exactly
                // DistCenter. A DistCenterItem first element goes three branches further.
                io.realm.DistCenterRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenter) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
                io.realm.DistCenterContractRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterContract) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
                io.realm.DistCenterCutoffRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
                io.realm.DistCenterItemRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DistCenterItem) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
                io.realm.DynamicMeasureInfoRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
                io.realm.LocationRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Location) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
                io.realm.LocationItemRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.LocationItem) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
                io.realm.MessageRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Message) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
                io.realm.PluralRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Plural) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
                io.realm.POSDistributorRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.POSDistributor) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
                io.realm.POSInfoRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.POSInfo) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
                // A Product first element gives 24 comparisons here, and the same 24 again in the
                // remainder chain when more elements follow.
                io.realm.ProductRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Product) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
                io.realm.ProductAltInfoRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ProductAltInfo) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
                io.realm.ProductDistCenterItemRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
                io.realm.ProductMeasureRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ProductMeasure) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
                io.realm.ScannedBarcodeRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcode) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
                io.realm.ScannedBarcodeDetailRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
                io.realm.ScannedBarcodeEntryRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
                io.realm.ScheduledEventRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.ScheduledEvent) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
                io.realm.SettingsRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Settings) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
                io.realm.SignatureRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Signature) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
                io.realm.StepsRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Steps) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
                io.realm.StepsWithCounterRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StepsWithCounter) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
                // A Store first element is matched on the 36th test.
                io.realm.StoreRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Store) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
                io.realm.StoreConfigurationRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreConfiguration) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
                io.realm.StoreDCEntityRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDCEntity) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
                io.realm.StoreDistCenterRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDistCenter) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
                io.realm.StoreDistCenterSettingsEntityRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
                io.realm.StoreSettingsRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.StoreSettings) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
                io.realm.SVNotifSyncRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.SVNotifSync) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
                io.realm.TenantRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Tenant) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
                io.realm.UnitOfMeasureRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
                io.realm.UOMConversionRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.UOMConversion) object, cache);
            } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
                io.realm.VendorRealmProxy.insertOrUpdate(realm, (com.bridabex.goops.subventory.realm.pojos.Vendor) object, cache);
            } else {
                // An unsupported first element stops the call before any write, so the rest of the
                // collection is left untouched.
                throw getMissingProxyClassException(clazz);
            }
            // With one element this is false and the call ends after the single-object update.
            // With n elements, n − 1 remain for the iterator overload.
            if (iterator.hasNext()) {
                // The remainder chain repeats the routing on the unchanged clazz, so the iterator
                // always reaches the same proxy that handled the first element.
                if (clazz.equals(com.bridabex.goops.entity.User.class)) {
                    io.realm.UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
                    io.realm.AccountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
                    io.realm.AccountDistCenterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
                    io.realm.AccountDistCenterCutoffRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
                    io.realm.AllowedMeasuresRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
                    io.realm.BarcodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
                    io.realm.BarcodeProductMeasureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
                    io.realm.CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
                    io.realm.ConfigurationEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
                    io.realm.ContainerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
                    io.realm.ContextHelpRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
                    io.realm.DiscountLevelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
                    // DistCenterRealmProxy.insertOrUpdate receives the shared iterator positioned
                    // just after the first element.
                    io.realm.DistCenterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
                    io.realm.DistCenterContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
                    io.realm.DistCenterCutoffRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
                    io.realm.DistCenterItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
                    io.realm.DynamicMeasureInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
                    io.realm.LocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
                    io.realm.LocationItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
                    io.realm.MessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
                    io.realm.PluralRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
                    io.realm.POSDistributorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
                    io.realm.POSInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
                    // For a Product collection of three elements, this call sees two remaining
                    // elements and the cache the first call wrote into.
                    io.realm.ProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
                    io.realm.ProductAltInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
                    io.realm.ProductDistCenterItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
                    io.realm.ProductMeasureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
                    io.realm.ScannedBarcodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
                    io.realm.ScannedBarcodeDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
                    io.realm.ScannedBarcodeEntryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
                    io.realm.ScheduledEventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
                    io.realm.SettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
                    io.realm.SignatureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
                    io.realm.StepsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
                    io.realm.StepsWithCounterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
                    // Store's remainder goes to StoreRealmProxy only. The five other Store-named
                    // proxies are never called for a Store collection.
                    io.realm.StoreRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
                    io.realm.StoreConfigurationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
                    io.realm.StoreDCEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
                    io.realm.StoreDistCenterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
                    io.realm.StoreDistCenterSettingsEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
                    io.realm.StoreSettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
                    io.realm.SVNotifSyncRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
                    io.realm.TenantRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
                    io.realm.UnitOfMeasureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
                    io.realm.UOMConversionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
                    // Vendor is the last remainder branch.
                    io.realm.VendorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates a model object from an already-parsed JSONObject by handing realm, json
     * and the update flag to the proxy of clazz. A JSONException from the proxy propagates to the
     * caller unchanged, as the throws clause declares.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The Class argument is checked before routing, unlike copyOrUpdate and the inserts, which
        // derive their class from an object.
        checkClass(clazz);

        // User needs one comparison. The proxy's result is cast to clazz, so a result of the wrong
        // type fails here with ClassCastException.
        if (clazz.equals(com.bridabex.goops.entity.User.class)) {
            return clazz.cast(io.realm.UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
            return clazz.cast(io.realm.AccountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
            return clazz.cast(io.realm.AccountDistCenterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
            return clazz.cast(io.realm.AccountDistCenterCutoffRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
            return clazz.cast(io.realm.AllowedMeasuresRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
            return clazz.cast(io.realm.BarcodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
            return clazz.cast(io.realm.BarcodeProductMeasureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
            return clazz.cast(io.realm.CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
            return clazz.cast(io.realm.ConfigurationEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
            return clazz.cast(io.realm.ContainerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
            return clazz.cast(io.realm.ContextHelpRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
            return clazz.cast(io.realm.DiscountLevelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // The same json object is handed to DistCenterRealmProxy as is. What happens to nested
        // objects or to DistCenterContract data inside it is up to that proxy.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
            return clazz.cast(io.realm.DistCenterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
            return clazz.cast(io.realm.DistCenterContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
            return clazz.cast(io.realm.DistCenterCutoffRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
            return clazz.cast(io.realm.DistCenterItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
            return clazz.cast(io.realm.DynamicMeasureInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
            return clazz.cast(io.realm.LocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
            return clazz.cast(io.realm.LocationItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
            return clazz.cast(io.realm.MessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
            return clazz.cast(io.realm.PluralRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
            return clazz.cast(io.realm.POSDistributorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
            return clazz.cast(io.realm.POSInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Product is matched on the 24th test. The update flag reaches ProductRealmProxy exactly
        // as the caller passed it.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
            return clazz.cast(io.realm.ProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
            return clazz.cast(io.realm.ProductAltInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
            return clazz.cast(io.realm.ProductDistCenterItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
            return clazz.cast(io.realm.ProductMeasureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
            return clazz.cast(io.realm.ScannedBarcodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
            return clazz.cast(io.realm.ScannedBarcodeDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
            return clazz.cast(io.realm.ScannedBarcodeEntryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
            return clazz.cast(io.realm.ScheduledEventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
            return clazz.cast(io.realm.SettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
            return clazz.cast(io.realm.SignatureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
            return clazz.cast(io.realm.StepsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
            return clazz.cast(io.realm.StepsWithCounterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Store is matched on the 36th test. The other five Store-named classes each route to
        // their own proxy with the same three arguments.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
            return clazz.cast(io.realm.StoreRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
            return clazz.cast(io.realm.StoreConfigurationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
            return clazz.cast(io.realm.StoreDCEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
            return clazz.cast(io.realm.StoreDistCenterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
            return clazz.cast(io.realm.StoreDistCenterSettingsEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
            return clazz.cast(io.realm.StoreSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
            return clazz.cast(io.realm.SVNotifSyncRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
            return clazz.cast(io.realm.TenantRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
            return clazz.cast(io.realm.UnitOfMeasureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
            return clazz.cast(io.realm.UOMConversionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Vendor is the 46th and last test.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
            return clazz.cast(io.realm.VendorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unknown class raises the missing-proxy exception rather than a JSONException, so
        // callers catching only JSONException will not catch it.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a model object by reading from a streaming JsonReader. The reader itself is handed
     * to the proxy, so after the call it has advanced by whatever the proxy consumed. An
     * IOException from reading escapes to the caller, and there is no update flag in this form.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass runs before anything is read, so a rejected class leaves the reader
        // untouched.
        checkClass(clazz);

        // User is matched first. Its proxy reads from the reader's current position, whatever the
        // caller has already consumed.
        if (clazz.equals(com.bridabex.goops.entity.User.class)) {
            return clazz.cast(io.realm.UserRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
            return clazz.cast(io.realm.AccountRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
            return clazz.cast(io.realm.AccountDistCenterRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
            return clazz.cast(io.realm.AccountDistCenterCutoffRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
            return clazz.cast(io.realm.AllowedMeasuresRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
            return clazz.cast(io.realm.BarcodeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
            return clazz.cast(io.realm.BarcodeProductMeasureRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
            return clazz.cast(io.realm.CategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
            return clazz.cast(io.realm.ConfigurationEntityRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
            return clazz.cast(io.realm.ContainerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
            return clazz.cast(io.realm.ContextHelpRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
            return clazz.cast(io.realm.DiscountLevelRealmProxy.createUsingJsonStream(realm, reader));
        }
        // DistCenter is the 13th test. Reading happens only after a match, so the 12 earlier
        // misses consume nothing from the reader.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
            return clazz.cast(io.realm.DistCenterRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
            return clazz.cast(io.realm.DistCenterContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
            return clazz.cast(io.realm.DistCenterCutoffRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
            return clazz.cast(io.realm.DistCenterItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
            return clazz.cast(io.realm.DynamicMeasureInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
            return clazz.cast(io.realm.LocationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
            return clazz.cast(io.realm.LocationItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
            return clazz.cast(io.realm.MessageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
            return clazz.cast(io.realm.PluralRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
            return clazz.cast(io.realm.POSDistributorRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
            return clazz.cast(io.realm.POSInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Product is matched on the 24th test. The object returned by ProductRealmProxy is cast to
        // clazz before it is returned.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
            return clazz.cast(io.realm.ProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
            return clazz.cast(io.realm.ProductAltInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
            return clazz.cast(io.realm.ProductDistCenterItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
            return clazz.cast(io.realm.ProductMeasureRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
            return clazz.cast(io.realm.ScannedBarcodeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
            return clazz.cast(io.realm.ScannedBarcodeDetailRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
            return clazz.cast(io.realm.ScannedBarcodeEntryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
            return clazz.cast(io.realm.ScheduledEventRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
            return clazz.cast(io.realm.SettingsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
            return clazz.cast(io.realm.SignatureRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
            return clazz.cast(io.realm.StepsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
            return clazz.cast(io.realm.StepsWithCounterRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Store is the 36th test and the first of the six Store-named classes.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
            return clazz.cast(io.realm.StoreRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
            return clazz.cast(io.realm.StoreConfigurationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
            return clazz.cast(io.realm.StoreDCEntityRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
            return clazz.cast(io.realm.StoreDistCenterRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
            return clazz.cast(io.realm.StoreDistCenterSettingsEntityRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
            return clazz.cast(io.realm.StoreSettingsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
            return clazz.cast(io.realm.SVNotifSyncRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
            return clazz.cast(io.realm.TenantRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
            return clazz.cast(io.realm.UnitOfMeasureRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
            return clazz.cast(io.realm.UOMConversionRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Vendor is the last of the 46 tests.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
            return clazz.cast(io.realm.VendorRealmProxy.createUsingJsonStream(realm, reader));
        }
        // An unmatched class fails before any read, so the reader stays at the position the caller
        // left it.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Asks the proxy of realmObject's model class for a copy, passing 0 ahead of maxDepth, and
     * hands the cache map through to the proxy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // clazz here is always realmObject's superclass, with no instanceof test as in
        // copyOrUpdate and the inserts. A proxy User resolves to User. A plain User instance
        // resolves to User's own parent class, which matches no branch and reaches the throw. A
        // null realmObject throws NullPointerException at getClass().
        if (clazz.equals(com.bridabex.goops.entity.User.class)) {
            // Every branch passes the literal 0 before maxDepth, so each copy starts from the same
            // value whichever model is copied, and maxDepth arrives unchanged.
            return clazz.cast(io.realm.UserRealmProxy.createDetachedCopy((com.bridabex.goops.entity.User) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Account.class)) {
            return clazz.cast(io.realm.AccountRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Account) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenter.class)) {
            return clazz.cast(io.realm.AccountDistCenterRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.AccountDistCenter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff.class)) {
            return clazz.cast(io.realm.AccountDistCenterCutoffRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.AllowedMeasures.class)) {
            return clazz.cast(io.realm.AllowedMeasuresRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.AllowedMeasures) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Barcode.class)) {
            return clazz.cast(io.realm.BarcodeRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Barcode) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure.class)) {
            return clazz.cast(io.realm.BarcodeProductMeasureRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Category.class)) {
            return clazz.cast(io.realm.CategoryRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Category) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity.class)) {
            return clazz.cast(io.realm.ConfigurationEntityRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Container.class)) {
            return clazz.cast(io.realm.ContainerRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Container) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ContextHelp.class)) {
            return clazz.cast(io.realm.ContextHelpRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.ContextHelp) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DiscountLevel.class)) {
            return clazz.cast(io.realm.DiscountLevelRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.DiscountLevel) realmObject, 0, maxDepth, cache));
        }
        // DistCenter is the 13th test. Its proxy receives the caller's cache map itself, not a
        // copy.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenter.class)) {
            return clazz.cast(io.realm.DistCenterRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.DistCenter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterContract.class)) {
            return clazz.cast(io.realm.DistCenterContractRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.DistCenterContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class)) {
            return clazz.cast(io.realm.DistCenterCutoffRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DistCenterItem.class)) {
            return clazz.cast(io.realm.DistCenterItemRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.DistCenterItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo.class)) {
            return clazz.cast(io.realm.DynamicMeasureInfoRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Location.class)) {
            return clazz.cast(io.realm.LocationRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Location) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.LocationItem.class)) {
            return clazz.cast(io.realm.LocationItemRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.LocationItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Message.class)) {
            return clazz.cast(io.realm.MessageRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Message) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Plural.class)) {
            return clazz.cast(io.realm.PluralRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Plural) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSDistributor.class)) {
            return clazz.cast(io.realm.POSDistributorRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.POSDistributor) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.POSInfo.class)) {
            return clazz.cast(io.realm.POSInfoRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.POSInfo) realmObject, 0, maxDepth, cache));
        }
        // The downcast to Product is valid because clazz, the superclass, has just equalled
        // Product, so realmObject is a Product subclass.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Product.class)) {
            return clazz.cast(io.realm.ProductRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Product) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductAltInfo.class)) {
            return clazz.cast(io.realm.ProductAltInfoRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.ProductAltInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem.class)) {
            return clazz.cast(io.realm.ProductDistCenterItemRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ProductMeasure.class)) {
            return clazz.cast(io.realm.ProductMeasureRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.ProductMeasure) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcode.class)) {
            return clazz.cast(io.realm.ScannedBarcodeRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.ScannedBarcode) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail.class)) {
            return clazz.cast(io.realm.ScannedBarcodeDetailRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry.class)) {
            return clazz.cast(io.realm.ScannedBarcodeEntryRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.ScheduledEvent.class)) {
            return clazz.cast(io.realm.ScheduledEventRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.ScheduledEvent) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Settings.class)) {
            return clazz.cast(io.realm.SettingsRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Settings) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Signature.class)) {
            return clazz.cast(io.realm.SignatureRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Signature) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Steps.class)) {
            return clazz.cast(io.realm.StepsRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Steps) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StepsWithCounter.class)) {
            return clazz.cast(io.realm.StepsWithCounterRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.StepsWithCounter) realmObject, 0, maxDepth, cache));
        }
        // Store is the 36th test. A proxy for StoreSettings has StoreSettings as its superclass
        // and so never lands here.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Store.class)) {
            return clazz.cast(io.realm.StoreRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Store) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreConfiguration.class)) {
            return clazz.cast(io.realm.StoreConfigurationRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.StoreConfiguration) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDCEntity.class)) {
            return clazz.cast(io.realm.StoreDCEntityRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.StoreDCEntity) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class)) {
            return clazz.cast(io.realm.StoreDistCenterRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.StoreDistCenter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity.class)) {
            return clazz.cast(io.realm.StoreDistCenterSettingsEntityRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.StoreSettings.class)) {
            return clazz.cast(io.realm.StoreSettingsRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.StoreSettings) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.SVNotifSync.class)) {
            return clazz.cast(io.realm.SVNotifSyncRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.SVNotifSync) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Tenant.class)) {
            return clazz.cast(io.realm.TenantRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Tenant) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure.class)) {
            return clazz.cast(io.realm.UnitOfMeasureRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.UOMConversion.class)) {
            return clazz.cast(io.realm.UOMConversionRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.UOMConversion) realmObject, 0, maxDepth, cache));
        }
        // Vendor is the 46th and last test.
        if (clazz.equals(com.bridabex.goops.subventory.realm.pojos.Vendor.class)) {
            return clazz.cast(io.realm.VendorRealmProxy.createDetachedCopy((com.bridabex.goops.subventory.realm.pojos.Vendor) realmObject, 0, maxDepth, cache));
        }
        // A plain, non-proxy instance ends here whatever its model class, because its superclass
        // is not a model class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Always returns true. The answer is a constant that depends on no model class and on no state
     * in this object.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
