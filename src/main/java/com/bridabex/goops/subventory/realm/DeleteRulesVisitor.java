/*
 * Declares a delete overload for each pojo class it imports, so an implementation supplies the
 * deletion rule for every class in one place. Java picks the overload from the argument's
 * compile-time type. A caller holding a Store typed as Store reaches delete(Store), while an
 * argument typed only by a shared supertype matches none of these methods. There are no default
 * methods, so each implementation must define every overload, and a new model class needs a new
 * method here and in each implementation.
 */
package com.bridabex.goops.subventory.realm;

import com.bridabex.goops.subventory.realm.pojos.Account;
import com.bridabex.goops.subventory.realm.pojos.AccountDistCenter;
import com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff;
import com.bridabex.goops.subventory.realm.pojos.AllowedMeasures;
import com.bridabex.goops.subventory.realm.pojos.Barcode;
import com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure;
import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity;
import com.bridabex.goops.subventory.realm.pojos.Container;
import com.bridabex.goops.subventory.realm.pojos.ContextHelp;
import com.bridabex.goops.subventory.realm.pojos.DistCenter;
import com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff;
import com.bridabex.goops.subventory.realm.pojos.DistCenterItem;
import com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.LocationItem;
import com.bridabex.goops.subventory.realm.pojos.Message;
import com.bridabex.goops.subventory.realm.pojos.POSDistributor;
import com.bridabex.goops.subventory.realm.pojos.POSInfo;
import com.bridabex.goops.subventory.realm.pojos.Plural;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.ProductAltInfo;
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure;
import com.bridabex.goops.subventory.realm.pojos.SVNotifSync;
import com.bridabex.goops.subventory.realm.pojos.ScannedBarcode;
import com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeDetail;
import com.bridabex.goops.subventory.realm.pojos.ScannedBarcodeEntry;
import com.bridabex.goops.subventory.realm.pojos.ScheduledEvent;
import com.bridabex.goops.subventory.realm.pojos.Settings;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreConfiguration;
import com.bridabex.goops.subventory.realm.pojos.StoreDCEntity;
import com.bridabex.goops.subventory.realm.pojos.StoreDistCenter;
import com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity;
import com.bridabex.goops.subventory.realm.pojos.StoreSettings;
import com.bridabex.goops.subventory.realm.pojos.UOMConversion;
import com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure;
import com.bridabex.goops.subventory.realm.pojos.Vendor;

public interface DeleteRulesVisitor {

    /**
     * DatabaseUtils deletes an Account by id and then sweeps the AccountDistCenter rows whose
     * account link became null.
     */
    void delete(Account pojo);

    void delete(AccountDistCenter pojo);

    void delete(AccountDistCenterCutoff pojo);

    void delete(AllowedMeasures pojo);

    void delete(Barcode pojo);

    void delete(BarcodeProductMeasure pojo);

    void delete(Category pojo);

    void delete(ConfigurationEntity pojo);

    void delete(Container pojo);

    void delete(ContextHelp pojo);

    void delete(DistCenter pojo);

    void delete(DistCenterCutoff pojo);

    void delete(DistCenterItem pojo);

    /**
     * DatabaseUtils matches DynamicMeasureInfo to its ProductMeasure through the productMeasureId
     * field.
     */
    void delete(DynamicMeasureInfo pojo);

    void delete(Location pojo);

    void delete(LocationItem pojo);

    void delete(Message pojo);

    /**
     * DatabaseUtils removes POSDistributor rows once their posInfo link is null, after deleting
     * POSInfo.
     */
    void delete(POSDistributor pojo);

    void delete(POSInfo pojo);

    void delete(Plural pojo);

    /**
     * DatabaseUtils.removeStoreData deletes products by query rather than through this interface.
     * Realm does not cascade deletes, so it sweeps their ProductMeasure and ProductAltInfo rows as
     * orphans.
     */
    void delete(Product pojo);

    void delete(ProductAltInfo pojo);

    void delete(ProductMeasure pojo);

    void delete(SVNotifSync pojo);

    void delete(ScannedBarcode pojo);

    void delete(ScannedBarcodeDetail pojo);

    void delete(ScannedBarcodeEntry pojo);

    void delete(ScheduledEvent pojo);

    void delete(Settings pojo);

    /**
     * Store is the root that DatabaseUtils.removeStoreData deletes last, after the objects that
     * point to it through store.id.
     */
    void delete(Store pojo);

    void delete(StoreConfiguration pojo);

    void delete(StoreDCEntity pojo);

    void delete(StoreDistCenter pojo);

    void delete(StoreDistCenterSettingsEntity pojo);

    void delete(StoreSettings pojo);

    void delete(UOMConversion pojo);

    void delete(UnitOfMeasure pojo);

    void delete(Vendor pojo);
}
