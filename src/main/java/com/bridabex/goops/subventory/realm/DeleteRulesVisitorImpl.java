/*
 * Cascades local deletions: each delete overload first removes the rows of dependent types that
 * point at the given entity, then removes the entity itself through RealmService.deleteLocal.
 * Dependent rows are found by passing a field path, the parent's id and the dependent class to
 * RealmService.deleteAll. Most paths are dotted paths such as "store.id", while Product and
 * ProductMeasure dependents are matched on a plain id field. Overloads for types with no
 * dependents only delete the entity. In every cascading overload the id is read before deleteLocal
 * runs, so the parent is still intact while its dependents are located.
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

/**
 * Specifies which related entities to delete from the local database upon deleting an entity:
 *     accountDistCenter -> accountDistCenterCutoff
 *     account -> accountDistCenter
 *     category -> allowedMeasures
 *     distCenter -> distCenterCutoff, distCenterItem
 *     location -> allowedMeasures, locationItem
 *     posInfo -> posDistributor
 *     product -> locationItem, productAltInfo
 *     productMeasure -> dynamicMeasureInfo
 *     storeDistCenter -> storeDistCenterSettingsEntity
 *     scannedBarcode -> scannedBarcodeDetail, scannedBarcodeEntry
 *     store -> posInfo, barcode, category, container, location, plural, product, storeDistCenter,
 *          storeSettings, uomConversion, unitOfMeasure, vendor, scannedBarcode, scheduledEvent
 */
class DeleteRulesVisitorImpl implements DeleteRulesVisitor {

    /**
     * Removes AccountDistCenterCutoff rows whose distCenter.id equals this entity's id, then the
     * entity itself; e.g. an entity with id 7 removes every cutoff whose distCenter.id is 7.
     */
    @Override
    public void delete(AccountDistCenter entity) {
        RealmService.getInstance().deleteAll("distCenter.id", entity.getId(), AccountDistCenterCutoff.class);
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * No dependents are listed for this type, so only the row itself is removed.
     */
    @Override
    public void delete(AccountDistCenterCutoff entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * AccountDistCenter rows are matched on account.id and removed before the account.
     */
    @Override
    public void delete(Account entity) {
        RealmService.getInstance().deleteAll("account.id", entity.getId(), AccountDistCenter.class);
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * Also removed in bulk from the Category and Location overloads; on its own it has no
     * dependents.
     */
    @Override
    public void delete(AllowedMeasures entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(Barcode entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(BarcodeProductMeasure entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * AllowedMeasures rows can hang off a category or a location; this overload clears those
     * linked through category.id, and the Location overload clears those linked through
     * location.id.
     */
    @Override
    public void delete(Category entity) {
        RealmService.getInstance().deleteAll("category.id", entity.getId(), AllowedMeasures.class);
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(ConfigurationEntity entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(Container entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(ContextHelp entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * Both dependent tables share the distCenter.id path and are cleared before the distribution
     * center row.
     */
    @Override
    public void delete(DistCenter entity) {
        RealmService.getInstance().deleteAll("distCenter.id", entity.getId(), DistCenterCutoff.class);
        RealmService.getInstance().deleteAll("distCenter.id", entity.getId(), DistCenterItem.class);
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(DistCenterCutoff entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(DistCenterItem entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(DynamicMeasureInfo entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * Clears the location's allowed measures and its items, both matched on location.id, before
     * the location itself.
     */
    @Override
    public void delete(Location entity) {
        RealmService.getInstance().deleteAll("location.id", entity.getId(), AllowedMeasures.class);
        RealmService.getInstance().deleteAll("location.id", entity.getId(), LocationItem.class);
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(LocationItem entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(Message entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(Plural entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(POSDistributor entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * POSDistributor rows matched on posInfo.id go first.
     */
    @Override
    public void delete(POSInfo entity) {
        RealmService.getInstance().deleteAll("posInfo.id", entity.getId(), POSDistributor.class);
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * Dependents are matched on the plain productId field rather than a dotted path, so a
     * LocationItem can be removed either through its product here or through its location in the
     * Location overload.
     */
    @Override
    public void delete(Product entity) {
        RealmService.getInstance().deleteAll("productId", entity.getId(), LocationItem.class);
        RealmService.getInstance().deleteAll("productId", entity.getId(), ProductAltInfo.class);
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(ProductAltInfo entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * DynamicMeasureInfo rows are matched on the plain productMeasureId field.
     */
    @Override
    public void delete(ProductMeasure entity) {
        RealmService.getInstance().deleteAll("productMeasureId", entity.getId(), DynamicMeasureInfo.class);
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * Clears fourteen dependent tables, each matched on store.id against the same id read from the
     * entity, before the store row itself.
     */
    @Override
    public void delete(Store entity) {
        RealmService.getInstance().deleteAll("store.id", entity.getId(), POSInfo.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(),Barcode.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), Category.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), Container.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), Location.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), Plural.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), Product.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), StoreDistCenter.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), StoreSettings.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), UOMConversion.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), UnitOfMeasure.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), Vendor.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), ScannedBarcode.class);
        RealmService.getInstance().deleteAll("store.id", entity.getId(), ScheduledEvent.class);
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * StoreConfiguration is not among the Store overload's dependents, so it is removed only when
     * deleted directly.
     */
    @Override
    public void delete(StoreConfiguration entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(StoreDCEntity entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * Settings rows refer to this entity through storeDistCenter.id and are removed first.
     */
    @Override
    public void delete(StoreDistCenter entity) {
        RealmService.getInstance().deleteAll("storeDistCenter.id", entity.getId(), StoreDistCenterSettingsEntity.class);
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete (StoreDistCenterSettingsEntity entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(StoreSettings entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(SVNotifSync entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(UnitOfMeasure entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(UOMConversion entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * Both scanned-barcode child tables are matched on scannedBarcode.id; the Detail and Entry
     * overloads themselves have no dependents.
     */
    @Override
    public void delete(ScannedBarcode entity) {
        RealmService.getInstance().deleteAll(
                "scannedBarcode.id", entity.getId(), ScannedBarcodeDetail.class);
        RealmService.getInstance().deleteAll(
                "scannedBarcode.id", entity.getId(), ScannedBarcodeEntry.class);
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(ScannedBarcodeDetail entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(ScannedBarcodeEntry entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * Also removed in bulk by the Store overload.
     */
    @Override
    public void delete(ScheduledEvent entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    @Override
    public void delete(Settings entity) {
        RealmService.getInstance().deleteLocal(entity);
    }

    /**
     * Also removed in bulk by the Store overload.
     */
    @Override
    public void delete(Vendor entity) {
        RealmService.getInstance().deleteLocal(entity);
    }
}
