/*
 * Upgrades a Realm database file, one step at a time, from the schema version it was written with
 * to the layout the app's current model classes expect. Realm hands migrate a DynamicRealm, whose
 * schema is edited through class and field name strings rather than model classes. Each if-block
 * handles one version: it adds, removes, renames or creates classes and fields, then bumps
 * oldVersion so the next block's test is true in the same call. A file at version 20 therefore
 * passes through blocks 20, 21 and onward to the last one. Several blocks also call into
 * SubWayApplication, and equals and hashCode make all instances of this migration compare equal.
 */
package com.bridabex.goops.subventory.realm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridabex.goops.subventory.SubWayApplication;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Holds no fields, so every instance behaves the same; the equality methods at the bottom rely on
 * that.
 */
public class Migration implements RealmMigration {

    /**
     * Works as a cascade of separate if tests rather than an else-if chain or a switch. Because
     * each block ends with oldVersion++, the test just below it becomes true, so one call applies
     * every later step in ascending order. A starting value that matches no block, such as 0,
     * leaves the schema untouched. Blocks that guard with null checks skip classes that are
     * absent. Blocks without such checks require the class to exist, since schema.get returns null
     * for an unknown class name.
     */
    @Override
    public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {

        // One RealmSchema is shared by all steps, so a class created or changed in an earlier
        // block is visible to every later block within this same call.
        RealmSchema schema = realm.getSchema();

        // Step 1 drops backupDate and its stored values from Inventory. The null check lets a file
        // without an Inventory class pass on unchanged to step 2.
        if (oldVersion == 1) {
            @Nullable RealmObjectSchema inventory = schema.get("Inventory");
            if (inventory != null) {
                inventory.removeField("backupDate");
            }
            // Advancing the counter here is what makes the step 2 test true, so a file at version
            // 1 also runs every block that follows.
            oldVersion++;
        }
        if (oldVersion == 2) {
            @Nullable RealmObjectSchema order = schema.get("Order");
            if (order != null) {
                // A REQUIRED Boolean is stored as non-nullable, so every existing Order row
                // receives false rather than null.
                order.addField("updateOrderQuantities", Boolean.class, FieldAttribute.REQUIRED);
            }

            if (order != null) {
                // Links each Order to at most one Invoice, and existing orders start with an empty
                // link. The target comes straight from schema.get, so this expects the Invoice
                // class to be present.
                order.addRealmObjectField("invoice", schema.get("Invoice"));
            }

            @Nullable RealmObjectSchema inventory = schema.get("Inventory");
            if (inventory != null) {
                // A nullable String, so existing inventories read null for origin.
                inventory.addField("origin", String.class);
            }

            @Nullable RealmObjectSchema orderDCSettings = schema.get("OrderDCSettings");
            // Unlike the Order and Inventory changes above, this line and the rest of step 2 use
            // the class schemas without a null check. Step 2 therefore needs OrderDCSettings,
            // Invoice, Product, Account and LocationItem all present, and Realm rejects removing a
            // field that a class does not have.
            orderDCSettings.removeField("customerId");
            orderDCSettings.removeField("customerName");

            @Nullable RealmObjectSchema invoice = schema.get("Invoice");
            invoice.addField("type", int.class);
            invoice.addField("orderKey", String.class);
            // Together with the invoice link added to Order above, this gives one link in each
            // direction. Realm stores them as two independent fields, not as one paired relation.
            invoice.addRealmObjectField("order", schema.get("Order"));

            @Nullable RealmObjectSchema product = schema.get("Product");

            product.removeField("orderItem");
            // hasModifiedLocations is removed and then added again as a REQUIRED Boolean. The
            // removal must come first because a field name can appear only once in a class. The
            // old values are discarded, so every product reads false after this step.
            product.removeField("hasModifiedLocations");
            product.addField("hasModifiedLocations", Boolean.class, FieldAttribute.REQUIRED);
            // A boxed Double makes minDeliveryShelfLife nullable, so existing products hold null;
            // a double.class field would have started at 0.0 instead.
            product.addField("minDeliveryShelfLife", Double.class);

            @Nullable RealmObjectSchema account = schema.get("Account");
            // showHiddenProductLocations is required, so existing accounts read false, while
            // expiredProductWarningDays is a nullable Integer and reads null.
            account.addField("showHiddenProductLocations", Boolean.class, FieldAttribute.REQUIRED);
            account.addField("expiredProductWarningDays", Integer.class);

            @Nullable RealmObjectSchema locationItem = schema.get("LocationItem");
            // Required, so every existing LocationItem row starts with isHidden set to false.
            locationItem.addField("isHidden", Boolean.class, FieldAttribute.REQUIRED);

            oldVersion++;
        }
        if (oldVersion == 3) {
            @Nullable RealmObjectSchema account = schema.get("Account");
            // boolean.class is a primitive, which Realm treats as non-nullable without any
            // attribute, so existing Account rows read false.
            account.addField("setDefaultScannedQuantity", boolean.class);
            oldVersion++;
        }
        if (oldVersion == 4) {
            @Nullable RealmObjectSchema inventory = schema.get("Inventory");
            // Step 4 adds three nullable fields, which read null on existing inventories, and
            // removes user, which Inventory must still have at this version.
            inventory.addField("hasServerConflict", Boolean.class);
            inventory.addField("uploadDateString", String.class);
            inventory.addField("uploadDate", Date.class);
            inventory.removeField("user");

            oldVersion++;
        }
        if (oldVersion == 5) {

            @Nullable RealmObjectSchema account = schema.get("Account");
            // Both new Account fields are nullable, so existing accounts start with null for the
            // repeat setting and for the interval.
            account.addField("inventoryReminderRepeat", String.class);
            account.addField("inventoryReminderInterval", Integer.class);

            @Nullable RealmObjectSchema inventory = schema.get("Inventory");
            // typeRawValue is a primitive int, so existing inventories get 0, while the two String
            // fields start as null.
            inventory.addField("typeRawValue", int.class);
            inventory.addField("transferToStoreNumber", String.class);
            inventory.addField("recipientName", String.class);

            // Step 5 also needs OrderHistoryItem, OrderItemEntity and DistCenterItem to exist,
            // since each is used directly. Their new numeric fields are boxed, so existing rows
            // start with null in them.
            @Nullable RealmObjectSchema orderHistoryItem = schema.get("OrderHistoryItem");
            orderHistoryItem.addField("inventoryType", Integer.class);

            @Nullable RealmObjectSchema orderItem = schema.get("OrderItemEntity");
            orderItem.addField("wasteTransferQuantitySinceLastInventory", Double.class);

            @Nullable RealmObjectSchema distCenterItem = schema.get("DistCenterItem");
            distCenterItem.addField("listPrice", Double.class);
            distCenterItem.addField("discount", Double.class);

            @Nullable RealmObjectSchema invoiceDetail = schema.get("InvoiceDetail");
            // The two orig fields and hidden are primitives and default to 0.0, 0.0 and false on
            // existing rows. The three discount fields are boxed Doubles and start as null, so
            // null and 0.0 remain distinct stored values.
            invoiceDetail.addField("origUnitPrice", double.class);
            invoiceDetail.addField("origExtendedTotal", double.class);
            invoiceDetail.addField("hidden", boolean.class);
            invoiceDetail.addField("discount", Double.class);
            invoiceDetail.addField("discountTotal", Double.class);
            invoiceDetail.addField("discountAdjustment", Double.class);

            oldVersion++;
        }

        if (oldVersion == 6) {
            // Step 6 needs Store to exist, since it is used below without a null check. POSInfo is
            // created first so that the posInfo link added to Store has a target class.
            @Nullable RealmObjectSchema store = schema.get("Store");

            RealmObjectSchema posInfo = schema.create("POSInfo")
                                              .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                                              .addRealmObjectField("store", store);

            // Makes the Store and POSInfo relation navigable in both directions, and existing
            // stores start with no POSInfo linked.
            store.addRealmObjectField("posInfo", posInfo);

            // POSDistributor is a new class with an int primary key and a link to the POSInfo
            // class created just above. It has no rows yet, so no default values are filled in.
            schema.create("POSDistributor")
                  .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                  .addField("distId", int.class, FieldAttribute.REQUIRED)
                  .addField("name", String.class)
                  .addField("typeId", int.class)
                  .addRealmObjectField("posInfo", posInfo);

            // transferToDistId is a nullable Integer, so existing inventories read null. The
            // OrderDCSettings and OrderSettings classes used next must also be present.
            @Nullable RealmObjectSchema inventory = schema.get("Inventory");
            inventory.addField("transferToDistId", Integer.class);

            @Nullable RealmObjectSchema orderDCSettings = schema.get("OrderDCSettings");
            orderDCSettings.addField("orderDeliveryDays", String.class);

            @Nullable RealmObjectSchema orderSettings = schema.get("OrderSettings");
            orderSettings.addField("orderDeliveryDays", String.class);

            // This step and many later ones call SubWayApplication.signOutOrReset(true) after
            // their schema edits. It runs inside the migration once for each step that includes
            // it, so a file several versions old may make this call more than once in a single
            // upgrade.
            SubWayApplication.signOutOrReset(true);

            oldVersion++;
        }

        if (oldVersion == 7) {
            @Nullable RealmObjectSchema distCenterItem = schema.get("DistCenterItem");
            // Step 7 needs DistCenterItem, Store, ProductMeasure and Product to exist, since all
            // four are used without null checks.
            distCenterItem.addField("excludeAreas", String.class);

            @Nullable RealmObjectSchema store = schema.get("Store");
            @Nullable RealmObjectSchema productMeasure = schema.get("ProductMeasure");
            @Nullable RealmObjectSchema product = schema.get("Product");

            // WithdrawalNotice and Withdrawal link to each other, so the notice class is created
            // empty first. Withdrawal and WithdrawalItem are then built with links to it. Only
            // after that, below, does the notice receive its own fields and its back-link to
            // Withdrawal.
            RealmObjectSchema withdrawalNotice = schema.create("WithdrawalNotice");
            RealmObjectSchema withdrawal = schema.create("Withdrawal")
                                                 .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                                                 .addField("creationDate", Date.class)
                                                 .addField("key", String.class)
                                                 .addField("modificationDate", Date.class)
                                                 .addField("noticeKey", String.class)
                                                 .addField("signatureImage", String.class)
                                                 .addField("submissionDate", Date.class)
                                                 .addField("submittedBy", String.class)
                                                 .addRealmObjectField("notice", withdrawalNotice)
                                                 .addRealmObjectField("store", store);

            // Each WithdrawalItem links to one ProductMeasure and to one Withdrawal. The quantity
            // is a boxed Double and the remaining values are Strings and Dates, all nullable.
            RealmObjectSchema withdrawalItem = schema.create("WithdrawalItem")
                                                     .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                                                     .addField("barcodeImage", String.class)
                                                     .addField("creationDate", Date.class)
                                                     .addField("date", String.class)
                                                     .addField("gtin", String.class)
                                                     .addField("key", String.class)
                                                     .addField("lotCode", String.class)
                                                     .addField("measureType", String.class)
                                                     .addField("productKey", String.class)
                                                     .addField("quantity", Double.class)
                                                     .addField("spcImage", String.class)
                                                     .addField("spcNumber", String.class)
                                                     .addField("status", String.class)
                                                     .addField("measureName", String.class)
                                                     .addRealmObjectField("productMeasure", productMeasure)
                                                     .addRealmObjectField("withdrawal", withdrawal);

            // Fills in the notice class that was created empty above. The chain works because each
            // addField call returns the same RealmObjectSchema. Its withdrawal link closes the
            // cycle with Withdrawal.notice, and its product link uses the Product schema read
            // earlier in this step.
            withdrawalNotice.addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("creationDate", Date.class)
                            .addField("dateList", String.class)
                            .addField("dateTypeCode", String.class)
                            .addField("dateTypeName", String.class)
                            .addField("deadlineDate", Date.class)
                            .addField("gtinList", String.class)
                            .addField("instructionsLink", String.class)
                            .addField("active", Boolean.class)
                            .addField("key", String.class)
                            .addField("lotCodeList", String.class)
                            .addField("modificationDate", Date.class)
                            .addField("name", String.class)
                            .addField("spcNumber", String.class)
                            .addField("withdrawalItemRules", String.class)
                            .addField("withdrawnItemMessage", String.class)
                            .addField("productKey", String.class)
                            .addRealmObjectField("store", store)
                            .addRealmObjectField("withdrawal", withdrawal)
                            .addRealmObjectField("product", product);

            oldVersion++;
        }

        if (oldVersion == 8) {

            @Nullable RealmObjectSchema account = schema.get("Account");

            // notifyNullQuantityOnExport is a primitive and reads false on existing accounts. The
            // six QuickBooks settings that follow are nullable Strings and Integers and read null.
            account.addField("notifyNullQuantityOnExport", boolean.class);
            account.addField("quickBooksExportRepeat", String.class);
            account.addField("quickBooksExportRepeatDayOfWeek", Integer.class);
            account.addField("quickBooksExportRepeatDayOfMonth", Integer.class);
            account.addField("quickBooksExportStoreList", String.class);
            account.addField("quickBooksExportInventoryTypes", String.class);
            account.addField("quickBooksExportEmailList", String.class);

            @Nullable RealmObjectSchema product = schema.get("Product");
            // A nullable String, null on existing products.
            product.addField("userExcludeAreas", String.class);

            @Nullable RealmObjectSchema order = schema.get("Order");
            // FutureDeliveryOrder holds two separate links, futureDeliveryOrderFor and order. Both
            // target the Order class read just above, which must exist.
            RealmObjectSchema futureDeliveryOrder = schema.create("FutureDeliveryOrder")
                                                          .addField("id",
                                                                    int.class,
                                                                    FieldAttribute.PRIMARY_KEY)
                                                          .addRealmObjectField("futureDeliveryOrderFor",
                                                                               order)
                                                          .addRealmObjectField("order",
                                                                               order);

            SubWayApplication.signOutOrReset(true);

            oldVersion++;

        }

        // Step 9 changes no schema: it only makes the SubWayApplication call, so a file at version
        // 9 goes through it and continues to step 10.
        if (oldVersion == 9) {
            SubWayApplication.signOutOrReset(true);
            oldVersion++;

        }

        if (oldVersion == 10) {
            @Nullable RealmObjectSchema account = schema.get("Account");
            // scanStepQuantity added here is renamed in step 11, so a file that passes through
            // both steps ends up with only the new name.
            account.addField("scanStepQuantity", Double.class);
            @Nullable RealmObjectSchema store = schema.get("Store");
            store.addField("firstName", String.class);
            store.addField("lastName", String.class);
            store.addField("email", String.class);
            store.addField("phone", String.class);
            store.addField("address1", String.class);
            store.addField("city", String.class);
            store.addField("state", String.class);
            store.addField("postalCode", String.class);
            // qualityNetLicensed is a primitive and reads false on existing stores, while the
            // eight contact and address Strings above it start as null.
            store.addField("qualityNetLicensed", boolean.class);
            //must login again
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }

        if (oldVersion == 11) {

            @Nullable RealmObjectSchema account = schema.get("Account");
            // renameField keeps the stored values, unlike the remove-and-add pattern in step 2. A
            // store value of 1.5 in scanStepQuantity reads as 1.5 from otherMeasureStepQuantity
            // afterwards.
            account.renameField("scanStepQuantity", "otherMeasureStepQuantity");
            oldVersion++;
        }

        if (oldVersion == 12) {

            @Nullable RealmObjectSchema storeDCEntity = schema.get("StoreDCEntity");


            // Step 12 adds four nullable Strings to StoreDCEntity, which existing rows read as
            // null. The class must be present, as it is used without a null check.
            storeDCEntity.addField("customerId", String.class);
            storeDCEntity.addField("customerName", String.class);
            storeDCEntity.addField("serverCustomerId", String.class);
            storeDCEntity.addField("serverCustomerName", String.class);

            @Nullable RealmObjectSchema storeDistCenterSettings = schema.get("StoreDistCenterSettingsEntity");
            // emails and phoneNumbers are removed from StoreDistCenterSettingsEntity, and
            // DistCenter gains fields with the same names further down. No values are copied
            // across, so the DistCenter fields start as null.
            storeDistCenterSettings.removeField("emails");
            storeDistCenterSettings.removeField("phoneNumbers");

            @Nullable RealmObjectSchema account = schema.get("Account");

            // AccountDistCenter must be created before AccountDistCenterCutoff, because the
            // cutoff's distCenter link points to it.
            RealmObjectSchema accountDistCenter = schema.create("AccountDistCenter")
                                                        .addField("id",
                                                                  int.class,
                                                                  FieldAttribute.PRIMARY_KEY)
                                                        .addField("key", String.class)
                                                        .addRealmObjectField("account", account);

            RealmObjectSchema accountDistCenterCutoff = schema.create("AccountDistCenterCutoff")
                                                              .addField("id",
                                                                        int.class,
                                                                        FieldAttribute.PRIMARY_KEY)
                                                              .addField("dayOfWeek", String.class)
                                                              .addField("hhMM", String.class)
                                                              .addRealmObjectField("distCenter",
                                                                                   accountDistCenter);

            @Nullable RealmObjectSchema storeDistCenter = schema.get("StoreDistCenter");

            @Nullable RealmObjectSchema distCenter = schema.get("DistCenter");
            distCenter.addField("emails", String.class);
            distCenter.addField("phoneNumbers", String.class);
            distCenter.addField("timeZone", String.class);
            // The target class StoreDistCenter comes from schema.get without a null check, so it
            // must exist at this version.
            distCenter.addRealmObjectField("storeDistCenter", storeDistCenter);

            // DistCenterCutoff has the same day and time layout as AccountDistCenterCutoff, but
            // its distCenter link points to the DistCenter class instead.
            RealmObjectSchema distCenterCutoff = schema.create("DistCenterCutoff")
                                                       .addField("id",
                                                                 int.class,
                                                                 FieldAttribute.PRIMARY_KEY)
                                                       .addField("dayOfWeek", String.class)
                                                       .addField("hhMM", String.class)
                                                       .addRealmObjectField("distCenter", distCenter);

            @Nullable RealmObjectSchema store = schema.get("Store");

            // Removing distCentersJSON drops its stored data, and no block copies it into the new
            // cutoff classes.
            store.removeField("distCentersJSON");
            store.addField("scheduleCutoffEvents", Boolean.class);
            // scheduleCutoffEvents is a nullable Boolean that reads null on existing stores, while
            // eventAlertMinutes is a primitive int that reads 0.
            store.addField("eventAlertMinutes", int.class);

            // ScheduledEvent is a new class whose rows each link to one Store. Its int fields,
            // such as hour and minute, are primitives, and its Strings and Dates are nullable.
            RealmObjectSchema scheduledEvent = schema.create("ScheduledEvent")
                                                     .addField("id",
                                                               int.class,
                                                               FieldAttribute.PRIMARY_KEY)
                                                     .addField("alarmMinutes", int.class)
                                                     .addField("calendarEventIdentifier",
                                                               String.class)
                                                     .addField("dateCreated", Date.class)
                                                     .addField("dateModified", Date.class)
                                                     .addField("dayOfWeek", int.class)
                                                     .addField("durationSeconds", int.class)
                                                     .addField("hour", int.class)
                                                     .addField("isEndTime", boolean.class)
                                                     .addField("key", String.class)
                                                     .addField("location", String.class)
                                                     .addField("minute", int.class)
                                                     .addField("notes", String.class)
                                                     .addField("timeZone", String.class)
                                                     .addField("title", String.class)
                                                     .addField("type", String.class)
                                                     .addField("typeIdentifier", String.class)
                                                     .addField("url", String.class)
                                                     .addRealmObjectField("store", store);


            // schema.remove deletes the class together with all of its rows. It runs only after
            // the replacement cutoff classes are in place, and it expects that class to exist.
            schema.remove("StoreDistCenterCutoffEntity");

            SubWayApplication.signOutOrReset(true);

            oldVersion++;

        }

        if (oldVersion == 13) {

            @Nullable RealmObjectSchema orderSettings = schema.get("OrderSettings");
            // Step 13 needs OrderSettings to exist. Both thresholds are nullable and start as null
            // on existing rows.
            orderSettings.addField("itemNotOrderedThreshold", Double.class);
            orderSettings.addField("itemAbnormalQuantityThreshold", Double.class);


            oldVersion++;
        }

        if (oldVersion == 14) {
            @Nullable RealmObjectSchema product = schema.get("Product");
            // A link whose target is its own class, so each product can point to another product.
            // Existing rows start pointing to none.
            product.addRealmObjectField("comboProduct", product);

            oldVersion++;
        }
        if (oldVersion == 15) {
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }

        if (oldVersion == 16) {

            @Nullable RealmObjectSchema storeSettings = schema.get("StoreSettings");
            // Step 16 adds three nullable fields to StoreSettings and removes
            // itemNotOrderedThreshold from OrderSettings. That field was added in step 13, so a
            // file passing through 13 and 16 in one call adds it and then drops it. The
            // itemAbnormalQuantityThreshold that step 13 put on OrderSettings stays in place.
            storeSettings.addField("pastWeeks", Double.class);
            storeSettings.addField("itemAbnormalQuantityThreshold", Double.class);
            storeSettings.addField("acceptAllInvoiceQuantities", Boolean.class);

            @Nullable RealmObjectSchema orderSettings = schema.get("OrderSettings");
            orderSettings.removeField("itemNotOrderedThreshold");

            SubWayApplication.signOutOrReset(true);

            oldVersion++;
        }//end of migration 16

        if (oldVersion == 17) {

            @Nullable RealmObjectSchema orderSettings = schema.get("OrderSettings");
            @Nullable RealmObjectSchema orderDCSettings = schema.get("OrderDCSettings");


            // OrderDayOfWeek is a new class whose rows link to OrderDCSettings. Its orderDay,
            // deliveryDay and budget are boxed values, so each of them may be null.
            RealmObjectSchema orderDayOfWeek = schema.create("OrderDayOfWeek")
                                                     .addField("id",
                                                               int.class,
                                                               FieldAttribute.PRIMARY_KEY)
                                                     .addField("orderDay", Integer.class)
                                                     .addField("deliveryDay", Integer.class)
                                                     .addField("budget", Double.class)
                                                     .addRealmObjectField("orderDCSettings",
                                                                          orderDCSettings);


            // Nullable, so existing OrderSettings rows have no budget until one is written.
            orderSettings.addField("orderBudget", Double.class);


            // ScannedBarcode is created with only its primary key so that ScannedBarcodeDetail and
            // ScannedBarcodeEntry, created next, can link to it. Its remaining fields are chained
            // on right after.
            RealmObjectSchema scannedBarcode = schema.create("ScannedBarcode")
                                                     .addField("id",
                                                               int.class,
                                                               FieldAttribute.PRIMARY_KEY);

            // The store link target is read inline with schema.get, so the Store class must exist
            // for this chain to succeed.
            scannedBarcode.addField("code", String.class)
                          .addField("date", Date.class)
                          .addField("inventoryType", Integer.class)
                          .addField("locationKey", String.class)
                          .addField("productKey", String.class)
                          .addField("purpose", String.class)
                          .addField("referenceId", String.class)
                          .addField("totalCaseQuantity", Double.class)
                          .addField("type", String.class)
                          .addRealmObjectField("store", schema.get("Store"));

            RealmObjectSchema scannedBarcodeDetail = schema.create("ScannedBarcodeDetail")
                                                           .addField("id",
                                                                     int.class,
                                                                     FieldAttribute.PRIMARY_KEY);
            scannedBarcodeDetail.addField("code", String.class)
                                .addField("value", String.class)
                                .addRealmObjectField("scannedBarcode", scannedBarcode);


            RealmObjectSchema scannedBarcodeEntry = schema.create("ScannedBarcodeEntry")
                                                          .addField("id",
                                                                    int.class,
                                                                    FieldAttribute.PRIMARY_KEY);
            // quantity is a primitive double, so it can never be null, unlike totalCaseQuantity on
            // ScannedBarcode, which is a boxed Double.
            scannedBarcodeEntry.addField("measureType", String.class)
                               .addField("quantity", double.class)
                               .addRealmObjectField("scannedBarcode", scannedBarcode);


            oldVersion++;
        }

        if (oldVersion == 18) {

            @Nullable RealmObjectSchema scannedBarcode = schema.get("ScannedBarcode");
            // Step 18 uses ScannedBarcode without a null check. Step 17 creates that class, so a
            // file coming from version 17 or earlier has it, and a file starting at 18 must
            // already contain it.
            scannedBarcode.addField("warnings", String.class);
            scannedBarcode.addField("dcCode", String.class);
            scannedBarcode.addField("dcProductId", String.class);
            scannedBarcode.addField("productDescription", String.class);


            @Nullable RealmObjectSchema invoiceDetail = schema.get("InvoiceDetail");
            invoiceDetail.addField("productKey", String.class);

            oldVersion++;
        }

        if (oldVersion == 19) {
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }

        if (oldVersion == 20) {

            RealmObjectSchema account = schema.get("Account");
            // Step 20 adds only nullable String and Date fields to Account and StoreSettings, so
            // every existing row reads null in each of them.
            account.addField("locallyModifiedGroups", String.class);
            account.addField("serverModifiedGroups", String.class);

            RealmObjectSchema storeSettings = schema.get("StoreSettings");
            storeSettings.addField("locallyModifiedGroups", String.class);
            storeSettings.addField("serverModifiedGroups", String.class);
            storeSettings.addField("containerBottlesDate", Date.class);
            storeSettings.addField("inventoryItemsDate", Date.class);
            storeSettings.addField("suggestiveOrderingDate", Date.class);
            storeSettings.addField("otherSettingsDate", Date.class);

            oldVersion++;
        }

        if (oldVersion == 21) {
            RealmObjectSchema order = schema.get("Order");
            order.addField("assignedDeliveryDate", Date.class);
            // Unlike the neighbouring steps, this one calls SubWayApplication.setSignOutFlags with
            // three true arguments instead of signOutOrReset.
            SubWayApplication.setSignOutFlags(true, true, true);

            oldVersion++;
        }

        if (oldVersion == 22) {
            RealmObjectSchema product = schema.get("Product");

            product.addField("lowercaseName", String.class);

            // transform visits each existing Product once and fills in the field just added, so
            // the addField call above must come first. String.toLowerCase() with no argument
            // follows the device's default locale. For example, a name of "Ham Slice" is stored as
            // "ham slice", and a null name stays null instead of throwing.
            product.transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("lowercaseName",
                            obj.getString("name") == null ? null :
                            obj.getString("name").toLowerCase());
                }
            });

            oldVersion++;
        }

        if (oldVersion == 23) {
            RealmObjectSchema account = schema.get("Account");
            @Nullable RealmObjectSchema withdrawalNotice = schema.get("WithdrawalNotice");
            // The hasField check lets this step run on a file whose WithdrawalNotice already has
            // expiryUpperBoundDate, since adding a field name that already exists fails. The two
            // Account fields below have no such check.
            if (!withdrawalNotice.hasField("expiryUpperBoundDate")) {
                withdrawalNotice.addField("expiryUpperBoundDate", Date.class);
            }
            account.addField("receiveWithdrawalWithSMS", boolean.class);
            account.addField("withdrawalPhoneNumber", String.class);

            oldVersion++;
        }

        if (oldVersion == 24) {
            RealmObjectSchema store = schema.get("Store");
            // warningCount is a nullable Integer, while useSpeechInventoryEntry is a primitive and
            // reads false on existing rows.
            store.addField("warningCount", Integer.class);
            RealmObjectSchema storeSettings = schema.get("StoreSettings");
            storeSettings.addField("useSpeechInventoryEntry", boolean.class);
            oldVersion++;
        }
        if (oldVersion == 25) {

            // Step 25 removes fields named with an _id suffix, along with several link fields,
            // across many classes. In a few classes it adds plain int id fields such as
            // productMeasureId. Each class is looked up and null-checked, so a missing class is
            // skipped, but every removeField inside a present class still requires that field to
            // exist. No link data is copied into the new int fields, so they start at 0.
            RealmObjectSchema storeObjectSchema = schema.get("Store");
            if (storeObjectSchema != null) {
                storeObjectSchema.removeField("settings_id");
                storeObjectSchema.removeField("masterConfig_id");
                storeObjectSchema.removeField("posConfig_id");
                storeObjectSchema.removeField("productConfig_id");
                storeObjectSchema.removeField("uomConfig_id");
                storeObjectSchema.removeField("currentInventory_id");
                storeObjectSchema.removeField("orderSettings_id");
                storeObjectSchema.removeField("storeSettings_id");
                storeObjectSchema.removeField("account_id");
                storeObjectSchema.removeField("backupData");
                storeObjectSchema.removeField("configVersion");
                storeObjectSchema.removeField("configUpdate");

                // restrictionsCode is a primitive int, so existing stores read 0.
                storeObjectSchema.addField("restrictionsCode", int.class);
            }
            RealmObjectSchema AllowedMeasuresObjectSchema = schema.get("AllowedMeasures");
            if (AllowedMeasuresObjectSchema != null) {
                AllowedMeasuresObjectSchema.removeField("location_id");
                AllowedMeasuresObjectSchema.removeField("category_id");
            }

            RealmObjectSchema barcodeObjectSchema = schema.get("Barcode");
            if (barcodeObjectSchema != null) {
                barcodeObjectSchema.removeField("productMeasure_id");
                barcodeObjectSchema.removeField("store_id");

                // Barcode loses its productMeasure and store links and three POS key fields, and
                // nothing replaces them in this class.
                barcodeObjectSchema.removeField("productMeasure");
                barcodeObjectSchema.removeField("parentPOSKeyList");
                barcodeObjectSchema.removeField("posKeyList");
                barcodeObjectSchema.removeField("primaryPOSKey");
                barcodeObjectSchema.removeField("store");
            }
            RealmObjectSchema barcodeProductMeasureObjectSchema = schema.get("BarcodeProductMeasure");
            if (barcodeProductMeasureObjectSchema != null) {
                barcodeProductMeasureObjectSchema.removeField("productMeasure_id");
                barcodeProductMeasureObjectSchema.removeField("barcode_id");

                // BarcodeProductMeasure swaps its two links for the int ids productMeasureId and
                // barcodeId, which start at 0. It also gains isCustom, which starts as false, and
                // code, which starts as null.
                barcodeProductMeasureObjectSchema.removeField("productMeasure");
                barcodeProductMeasureObjectSchema.removeField("barcode");
                barcodeProductMeasureObjectSchema.addField("productMeasureId", int.class);
                barcodeProductMeasureObjectSchema.addField("barcodeId", int.class);
                barcodeProductMeasureObjectSchema.addField("isCustom", boolean.class);
                barcodeProductMeasureObjectSchema.addField("code", String.class);
            }
            RealmObjectSchema categoryObjectSchema = schema.get("Category");
            if (categoryObjectSchema != null) {
                categoryObjectSchema.removeField("store_id");
                categoryObjectSchema.removeField("store");
            }
            RealmObjectSchema containerObjectSchema = schema.get("Container");
            if (containerObjectSchema != null) {
                containerObjectSchema.removeField("store_id");
                containerObjectSchema.removeField("store");
            }
            RealmObjectSchema distCenterItemObjectSchema = schema.get("DistCenterItem");
            if (distCenterItemObjectSchema != null) {
                distCenterItemObjectSchema.removeField("replacesItem_id");
                distCenterItemObjectSchema.removeField("replacedByItem_id");
                distCenterItemObjectSchema.removeField("distCenter_id");
                RealmObjectSchema productObjectSchema = schema.get("Product");
                if (productObjectSchema != null) {
                    // A list of Product links, added only when both DistCenterItem and Product are
                    // present. Step 28 removes this list again.
                    distCenterItemObjectSchema.addRealmListField("allProducts", productObjectSchema);
                }
            }
            RealmObjectSchema dynamicMeasureInfoObjectSchema = schema.get("DynamicMeasureInfo");
            if (dynamicMeasureInfoObjectSchema != null) {
                dynamicMeasureInfoObjectSchema.removeField("productMeasure_id");
                dynamicMeasureInfoObjectSchema.removeField("customProductMeasure_id");

                dynamicMeasureInfoObjectSchema.removeField("customProductMeasure");
                // Replaces the customProductMeasure link with an int id that starts at 0, and the
                // productMeasure link itself stays until step 31 removes it.
                dynamicMeasureInfoObjectSchema.addField("productMeasureId", int.class);
            }
            RealmObjectSchema inventoryObjectSchema = schema.get("Inventory");
            if (inventoryObjectSchema != null) {
                inventoryObjectSchema.removeField("store_id");
                inventoryObjectSchema.removeField("invoice_id");
            }
            RealmObjectSchema inventoryItemObjectSchema = schema.get("InventoryItem");
            if (inventoryItemObjectSchema != null) {
                inventoryItemObjectSchema.removeField("productMeasure_id");
                inventoryItemObjectSchema.removeField("locationItem_id");
                inventoryItemObjectSchema.removeField("inventory_id");
            }
            RealmObjectSchema inventoryProductItemObjectSchema = schema.get("InventoryProductItem");
            if (inventoryProductItemObjectSchema != null) {
                inventoryProductItemObjectSchema.removeField("inventory_id");
                inventoryProductItemObjectSchema.removeField("product_id");
            }
            RealmObjectSchema invoiceObjectSchema = schema.get("Invoice");
            if (invoiceObjectSchema != null) {
                invoiceObjectSchema.removeField("store_id");
                invoiceObjectSchema.removeField("inventory_id");
            }
            RealmObjectSchema invoiceDetailObjectSchema = schema.get("InvoiceDetail");
            if (invoiceDetailObjectSchema != null) {
                invoiceDetailObjectSchema.removeField("invoice_id");
                invoiceDetailObjectSchema.removeField("inventoryProductItem_id");
            }
            RealmObjectSchema locationObjectSchema = schema.get("Location");
            if (locationObjectSchema != null) {
                locationObjectSchema.removeField("store_id");
                locationObjectSchema.removeField("virtualCategory_id");
            }
            RealmObjectSchema locationItemObjectSchema = schema.get("LocationItem");
            if (locationItemObjectSchema != null) {
                locationItemObjectSchema.removeField("location_id");
                locationItemObjectSchema.removeField("product_id");
            }
            RealmObjectSchema orderObjectSchema = schema.get("Order");
            if (orderObjectSchema != null) {
                orderObjectSchema.removeField("store_id");
                orderObjectSchema.removeField("settings_id");
                orderObjectSchema.removeField("distCenter_id");
                orderObjectSchema.removeField("dcSettings_id");
            }
            RealmObjectSchema orderDCSettingsObjectSchema = schema.get("OrderDCSettings");
            if (orderDCSettingsObjectSchema != null) {
                orderDCSettingsObjectSchema.removeField("order_id");
                orderDCSettingsObjectSchema.removeField("orderSettings_id");
            }
            RealmObjectSchema orderHistoryItemObjectSchema = schema.get("OrderHistoryItem");
            if (orderHistoryItemObjectSchema != null) {
                orderHistoryItemObjectSchema.removeField("orderItem_id");
                orderHistoryItemObjectSchema.removeField("orderItemForLastInventory_id");
            }
            RealmObjectSchema orderItemEntityObjectSchema = schema.get("OrderItemEntity");
            if (orderItemEntityObjectSchema != null) {
                orderItemEntityObjectSchema.removeField("order_id");
                orderItemEntityObjectSchema.removeField("product_id");
                orderItemEntityObjectSchema.removeField("lastInventoryHistoryItem_id");
            }
            RealmObjectSchema orderItemSplitInfoObjectSchema = schema.get("OrderItemSplitInfo");
            if (orderItemSplitInfoObjectSchema != null) {
                orderItemSplitInfoObjectSchema.removeField("orderItem_id");
            }
            RealmObjectSchema orderSettingsObjectSchema = schema.get("OrderSettings");
            if (orderSettingsObjectSchema != null) {
                orderSettingsObjectSchema.removeField("store_id");
                orderSettingsObjectSchema.removeField("order_id");
            }
            RealmObjectSchema pluralObjectSchema = schema.get("Plural");
            if (pluralObjectSchema != null) {
                pluralObjectSchema.removeField("store_id");
                pluralObjectSchema.removeField("store");
            }

            RealmObjectSchema productObjectSchema = schema.get("Product");
            if (productObjectSchema != null) {
                productObjectSchema.removeField("store_id");
                productObjectSchema.removeField("orderItem_id");
                productObjectSchema.removeField("category_id");
                productObjectSchema.removeField("vendorInfo_id");
                productObjectSchema.removeField("parent_id");
                productObjectSchema.removeField("alternate_id");
                productObjectSchema.removeField("distCenterItem_id");
                productObjectSchema.removeField("altInfo_id");
                if (distCenterItemObjectSchema != null) {
                    // Reuses distCenterItemObjectSchema from earlier in this block, so Product
                    // gets allDistCenterItems only if DistCenterItem was found. Step 31 removes
                    // this list.
                    productObjectSchema.addRealmListField("allDistCenterItems", distCenterItemObjectSchema);
                }
            }

            RealmObjectSchema productAltInfoObjectSchema = schema.get("ProductAltInfo");
            if (productAltInfoObjectSchema != null) {
                productAltInfoObjectSchema.removeField("product_id");
            }

            RealmObjectSchema productMeasureObjectSchema = schema.get("ProductMeasure");
            if (productMeasureObjectSchema != null) {
                productMeasureObjectSchema.removeField("product_id");
                productMeasureObjectSchema.removeField("unitOfMeasure_id");
                productMeasureObjectSchema.removeField("displayUOM_id");
                productMeasureObjectSchema.removeField("customDynamicMeasureInfo_id");
                productMeasureObjectSchema.removeField("dynamicMeasureInfo_id");
                productMeasureObjectSchema.removeField("componentMeasure_id");
                // Both new ids are primitive ints and start at 0. The product and componentMeasure
                // links are still kept until step 31 removes them.
                productMeasureObjectSchema.addField("productId", int.class);
                productMeasureObjectSchema.addField("componentMeasureId", int.class);
            }

            RealmObjectSchema productVendorInfoObjectSchema = schema.get("ProductVendorInfo");
            if (productVendorInfoObjectSchema != null) {
                productVendorInfoObjectSchema.removeField("vendor_id");
                productVendorInfoObjectSchema.removeField("product_id");
            }

            RealmObjectSchema settingsObjectSchema = schema.get("Settings");
            if (settingsObjectSchema != null) {
                settingsObjectSchema.removeField("currentStore_id");
            }
            RealmObjectSchema storeConfigurationObjectSchema = schema.get("StoreConfiguration");
            if (storeConfigurationObjectSchema != null) {
                storeConfigurationObjectSchema.removeField("store_id");
                storeConfigurationObjectSchema.removeField("configuration_id");
            }
            RealmObjectSchema storeDCEntityObjectSchema = schema.get("StoreDCEntity");
            if (storeDCEntityObjectSchema != null) {
                storeDCEntityObjectSchema.removeField("store_id");
            }
            RealmObjectSchema storeDistCenterObjectSchema = schema.get("StoreDistCenter");
            if (storeDistCenterObjectSchema != null) {
                storeDistCenterObjectSchema.removeField("store_id");
                storeDistCenterObjectSchema.removeField("distCenter_id");
            }
            RealmObjectSchema storeDistCenterSettingsEntityObjectSchema = schema.get("StoreDistCenterSettingsEntity");
            if (storeDistCenterSettingsEntityObjectSchema != null) {
                storeDistCenterSettingsEntityObjectSchema.removeField("storeDistCenter_id");
            }
            RealmObjectSchema storeSettingsObjectSchema = schema.get("StoreSettings");
            if (storeSettingsObjectSchema != null) {
                storeSettingsObjectSchema.removeField("store_id");
            }

            RealmObjectSchema unitOfMeasureObjectSchema = schema.get("UnitOfMeasure");
            if (unitOfMeasureObjectSchema != null) {
                unitOfMeasureObjectSchema.removeField("conversion_id");
                unitOfMeasureObjectSchema.removeField("store_id");
                unitOfMeasureObjectSchema.removeField("store");
            }

            RealmObjectSchema uomConversionObjectSchema = schema.get("UOMConversion");
            if (uomConversionObjectSchema != null) {
                uomConversionObjectSchema.removeField("store_id");
                uomConversionObjectSchema.removeField("store");
            }

            RealmObjectSchema vendorObjectSchema = schema.get("Vendor");
            if (vendorObjectSchema != null) {
                vendorObjectSchema.removeField("store_id");
                // distributorID is a nullable String, null for existing vendors.
                vendorObjectSchema.addField("distributorID", String.class);

            }
            SubWayApplication.signOutOrReset(true);

            oldVersion++;
        }

        if (oldVersion == 26) {

            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }

        if (oldVersion == 27) {
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }
        if (oldVersion == 28) {
            // Step 28 creates ProductDistCenterItem, which ties a product to a DistCenter item
            // through two int ids instead of a link list. The allProducts list from step 25 is
            // dropped without carrying its entries over, so the new class starts empty.
            RealmObjectSchema productDistCenterItem = schema.create("ProductDistCenterItem");
            productDistCenterItem.addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                                 .addField("productId", int.class)
                                 .addField("distCenterItemId", int.class);

            RealmObjectSchema distCenterItem = schema.get("DistCenterItem");
            if (distCenterItem != null) {
                distCenterItem.removeField("allProducts");
            }
            RealmObjectSchema withdrawalNotice = schema.get("WithdrawalNotice");
            if (withdrawalNotice != null) {
                withdrawalNotice.addField("readDate", Date.class);
            }
            RealmObjectSchema store = schema.get("Store");
            if (store != null) {
                // devStore is a primitive, so existing stores read false.
                store.addField("devStore", boolean.class);
            }


            oldVersion++;
        }
        // Steps 29 and 30 change no schema and only make the SubWayApplication call before
        // advancing.
        if (oldVersion == 29) {
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }
        if (oldVersion == 30) {
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }

        if (oldVersion == 31) {

            // Step 31 continues replacing links with int ids in ProductAltInfo, DistCenterItem,
            // Product, ProductMeasure, DynamicMeasureInfo and InventoryItem. The new int fields
            // start at 0, and the old links are removed without their targets being read.
            RealmObjectSchema messageObjectSchema = schema.get("Message");
            if (messageObjectSchema != null) {
                messageObjectSchema.addField("lastModified", String.class);
            }
            RealmObjectSchema productAltInfoObjectSchema = schema.get("ProductAltInfo");
            if (productAltInfoObjectSchema != null) {
                productAltInfoObjectSchema.removeField("product");
                productAltInfoObjectSchema.addField("productId", int.class);
            }
            RealmObjectSchema distCenterItemObjectSchema = schema.get("DistCenterItem");
            if (distCenterItemObjectSchema != null) {
                distCenterItemObjectSchema.addField("distCenterId", int.class);
                distCenterItemObjectSchema.addField("replacesItemId", int.class);
                distCenterItemObjectSchema.addField("replacedByItemId", int.class);
                distCenterItemObjectSchema.removeField("distCenter");
                distCenterItemObjectSchema.removeField("replacesItem");
                distCenterItemObjectSchema.removeField("replacedByItem");
                distCenterItemObjectSchema.removeField("activeUntil");
            }
            RealmObjectSchema productObjectSchema = schema.get("Product");
            if (productObjectSchema != null) {
                productObjectSchema.removeField("vendorInfo");
                // allDistCenterItems was added in step 25 only when DistCenterItem existed, so
                // this removal expects that earlier condition to have held.
                productObjectSchema.removeField("allDistCenterItems");
                productObjectSchema.removeField("distCenterItem");
                productObjectSchema.addField("distCenterItemId", int.class);
                productObjectSchema.addField("distCenterItemCodes", String.class);
                productObjectSchema.addField("distCenterItemZyInvKey", String.class);
            }
            RealmObjectSchema productMeasureObjectSchema = schema.get("ProductMeasure");
            if (productMeasureObjectSchema != null) {
                productMeasureObjectSchema.removeField("componentMeasure");
                productMeasureObjectSchema.removeField("product");
            }
            RealmObjectSchema dynamicMeasureInfoObjectSchema = schema.get("DynamicMeasureInfo");
            if (dynamicMeasureInfoObjectSchema != null) {
                dynamicMeasureInfoObjectSchema.removeField("productMeasure");
            }
            RealmObjectSchema vendorObjectSchema = schema.get("Vendor");
            if (vendorObjectSchema != null) {
                vendorObjectSchema.removeField("flags");
                vendorObjectSchema.removeField("posKey");
                vendorObjectSchema.removeField("posNameKey");
            }
            RealmObjectSchema locationItemObjectSchema = schema.get("LocationItem");
            if (locationItemObjectSchema != null) {
                locationItemObjectSchema.addField("productId", int.class);
                locationItemObjectSchema.addField("categoryId", int.class);
                // productDisabled is a primitive short that starts at 0, while productInactive is
                // a boxed Boolean that starts as null.
                locationItemObjectSchema.addField("productDisabled", short.class);
                locationItemObjectSchema.addField("productInactive", Boolean.class);
                locationItemObjectSchema.addField("productLowerCaseName", String.class);
            }
            RealmObjectSchema inventoryItemObjectSchema = schema.get("InventoryItem");
            if (inventoryItemObjectSchema != null) {
                inventoryItemObjectSchema.removeField("productMeasure");
                inventoryItemObjectSchema.removeField("caseProductMeasure");
                inventoryItemObjectSchema.addField("productMeasureId", int.class);
                inventoryItemObjectSchema.addField("caseProductMeasureId", int.class);
            }
            RealmObjectSchema scannedBarcodeObjectSchema = schema.get("ScannedBarcode");
            if (scannedBarcodeObjectSchema != null) {
                scannedBarcodeObjectSchema.addField("errorReason", String.class);
            }
            // ProductVendorInfo is removed in steps 31, 32 and 33, each time only if it is still
            // present. A file entering at any of those versions therefore ends without the class,
            // and the repeated removals cannot fail on a missing class.
            if (schema.get("ProductVendorInfo") != null) {
                schema.remove("ProductVendorInfo");
            }
            SubWayApplication.signOutOrReset(true);

            oldVersion++;
        }

        if (oldVersion == 32) {
            if (schema.get("ProductVendorInfo") != null) {
                schema.remove("ProductVendorInfo");
            }
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }

        if (oldVersion == 33) {
            if (schema.get("ProductVendorInfo") != null) {
                schema.remove("ProductVendorInfo");
            }
            oldVersion++;
        }

        if (oldVersion == 34) {
            RealmObjectSchema locationItemObjectSchema = schema.get("LocationItem");
            RealmObjectSchema productObjectSchema = schema.get("Product");

            if (locationItemObjectSchema != null && productObjectSchema != null) {
                // The hasField check avoids adding a duplicate product link. If either class is
                // missing, the step adds nothing and only makes the SubWayApplication call.
                if (!locationItemObjectSchema.hasField("product")) {
                    locationItemObjectSchema.addRealmObjectField("product", productObjectSchema);
                }
            }
            SubWayApplication.signOutOrReset(true);

            oldVersion++;
        }

        if (oldVersion == 35) {
            RealmObjectSchema orderSettingsObjectSchema = schema.get("OrderSettings");
            if (orderSettingsObjectSchema != null) {
                // Primitive doubles, so every existing OrderSettings row reads 0.0 for both
                // limits.
                orderSettingsObjectSchema.addField("caseQuantityLimit", double.class);
                orderSettingsObjectSchema.addField("orderAmountLimit", double.class);
            }
            oldVersion++;
        }

        if (oldVersion == 36) {
            RealmObjectSchema distCenterItemObjectSchema = schema.get("DistCenterItem");
            if (distCenterItemObjectSchema != null) {
                distCenterItemObjectSchema.addField("date", Date.class);
            }

            RealmObjectSchema accountObjectSchema = schema.get("Account");
            if (accountObjectSchema != null) {
                // Primitive ints, so existing accounts read 0 for both day counts.
                accountObjectSchema.addField("newItemDays", int.class);
                accountObjectSchema.addField("modifiedItemDays", int.class);
            }
            oldVersion++;
        }

        if (oldVersion == 37) {

            RealmObjectSchema storeSettingsObjectSchema = schema.get("StoreSettings");
            if (storeSettingsObjectSchema != null) {

                // Both fields are boxed, so existing StoreSettings rows read null rather than
                // false or 0.0.
                storeSettingsObjectSchema.addField("showDiscountAlert", Boolean.class);
                storeSettingsObjectSchema.addField("caseCountThreshold", Double.class);

            }
            // Begin of discount related
            RealmObjectSchema storeDCEntity = schema.get("StoreDCEntity");

            // The contract and discount classes are created only when StoreDCEntity exists. If it
            // is missing, neither DistCenterContract nor DiscountLevel is created, but the version
            // still advances.
            if (storeDCEntity != null) {
                storeDCEntity.addField("contractNumber", String.class);

                // DistCenterContract
                RealmObjectSchema distCenterContract = schema.create("DistCenterContract");
                distCenterContract.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
                distCenterContract.addField("identifier", String.class);
                // Each contract links back to a StoreDCEntity through storeDistCenter, and the
                // entity points forward through discountsContract, which is added once both
                // classes exist.
                distCenterContract.addRealmObjectField("storeDistCenter", storeDCEntity);

                // DiscountLevel
                RealmObjectSchema discountLevel = schema.create("DiscountLevel");
                // Each DiscountLevel links to one contract. orderingFrequency is the only nullable
                // number, while the case counts, priority and discount per case are primitives.
                discountLevel.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
                discountLevel.addField("isMaximum", boolean.class);
                discountLevel.addField("minimumCaseCount", double.class);
                discountLevel.addField("maximumCaseCount", double.class);
                discountLevel.addField("priority", int.class);
                discountLevel.addField("orderingFrequency", Double.class);
                discountLevel.addField("discountPerCase", double.class);
                discountLevel.addRealmObjectField("contract", distCenterContract);
                // set DiscountsContract to it's store DC
                storeDCEntity.addRealmObjectField("discountsContract", distCenterContract);
            }
            // End of discount related

            oldVersion++;
        }
        if (oldVersion == 38) {

            RealmObjectSchema storeObjectSchema = schema.get("Store");
            if (storeObjectSchema != null) {
                // regionId is a primitive int and reads 0 on existing stores, while regionName
                // reads null.
                storeObjectSchema.addField("regionId", int.class);
                storeObjectSchema.addField("regionName", String.class);
            }

            oldVersion++;
        }
        if (oldVersion == 39) {

            RealmObjectSchema withdrawalItem = schema.get("WithdrawalItem");
            if (withdrawalItem != null) {

                // Six nullable Strings, so existing withdrawal items start with null for every
                // image and public URL.
                withdrawalItem.addField("firstImage", String.class);
                withdrawalItem.addField("secondImage", String.class);
                withdrawalItem.addField("thirdImage", String.class);
                withdrawalItem.addField("firstImagePublicUrl", String.class);
                withdrawalItem.addField("secondImagePublicUrl", String.class);
                withdrawalItem.addField("thirdImagePublicUrl", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 40) {


            RealmObjectSchema inventorySchema = schema.get("Inventory");
            RealmObjectSchema storeSchema = schema.get("Store");
            RealmObjectSchema productSchema = schema.get("Product");

            // InventoryTemplate is created first because Inventory, InventoryTimeSchedule and
            // InventoryTimeInterval all link to it. Its store link and products list are added
            // only when those classes exist.
            RealmObjectSchema inventoryTemplate = schema.create("InventoryTemplate");
            inventoryTemplate.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
            inventoryTemplate.addField("key", String.class);
            inventoryTemplate.addField("name", String.class);
            inventoryTemplate.addField("type", int.class);
            inventoryTemplate.addField("viewOnHome", boolean.class);
            inventoryTemplate.addField("position", int.class);
            inventoryTemplate.addField("devOnly", boolean.class);
            inventoryTemplate.addField("expirationDate", Date.class);
            inventoryTemplate.addField("initialView", String.class);
            inventoryTemplate.addField("summary", String.class);
            inventoryTemplate.addField("uploadToPOS", boolean.class);
            inventoryTemplate.addField("isDisabled", boolean.class);
            inventoryTemplate.addField("isSystem", boolean.class);

            if (storeSchema != null) {
                inventoryTemplate.addRealmObjectField("store", storeSchema);
            }
            if (productSchema != null) {
                inventoryTemplate.addRealmListField("products", productSchema);
            }
            if (inventorySchema != null) {
                inventorySchema.addField("uploadReminderDate", Date.class);
                inventorySchema.addField("cutoffDate", Date.class);
                // Existing inventories start with no template linked and with null upload reminder
                // and cutoff dates.
                inventorySchema.addRealmObjectField("template", inventoryTemplate);

            }


            // InventoryTimeSchedule and InventoryTemplate link to each other. The schedule is
            // created with its template link, and the template then receives
            // inventoryTimeSchedule.
            RealmObjectSchema inventoryTimeSchedule = schema.create("InventoryTimeSchedule");
            inventoryTimeSchedule.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
            inventoryTimeSchedule.addField("key", String.class);
            inventoryTimeSchedule.addField("repetitionType", int.class);
            inventoryTimeSchedule.addField("dailyRepetitionMask", int.class);
            inventoryTimeSchedule.addField("daysOfWeek", String.class);
            inventoryTimeSchedule.addField("notifyBeforeStart", boolean.class);
            inventoryTimeSchedule.addField("notifyBeforeEnd", boolean.class);
            inventoryTimeSchedule.addField("notifyMinutesBeforeEnd", Integer.class);
            inventoryTimeSchedule.addField("cutOff", int.class); //cutoff for the inventory template
            inventoryTimeSchedule.addRealmObjectField("inventoryTemplate", inventoryTemplate);
            inventoryTemplate.addRealmObjectField("inventoryTimeSchedule", inventoryTimeSchedule);



            // InventoryTimeInterval is created with only its id and key so that
            // InventoryTimeScheduleTime can link to it. The interval's own links to the schedule
            // time and to the schedule are added once both of those classes exist.
            RealmObjectSchema inventoryTimeInterval = schema.create("InventoryTimeInterval");
            inventoryTimeInterval.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
            inventoryTimeInterval.addField("key", String.class);



            RealmObjectSchema inventoryTimeScheduleTime = schema.create("InventoryTimeScheduleTime");
            inventoryTimeScheduleTime.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
            inventoryTimeScheduleTime.addField("key", String.class);

            // All six time parts are boxed Integers, so a row can leave any of them null.
            inventoryTimeScheduleTime.addField("minute", Integer.class);
            inventoryTimeScheduleTime.addField("hour", Integer.class);
            inventoryTimeScheduleTime.addField("dayOfWeek", Integer.class);
            inventoryTimeScheduleTime.addField("day", Integer.class);
            inventoryTimeScheduleTime.addField("month", Integer.class);
            inventoryTimeScheduleTime.addField("second", Integer.class);
            inventoryTimeScheduleTime.addRealmObjectField("timeInterval",
                                                              inventoryTimeInterval);

            inventoryTimeInterval.addRealmObjectField("deadlineTime", inventoryTimeScheduleTime);
            inventoryTimeInterval.addRealmObjectField("timeSchedule", inventoryTimeSchedule);


            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }
        if (oldVersion == 41) {


            RealmObjectSchema inventoryTemplate = schema.get("InventoryTemplate");
            if(inventoryTemplate!=null){

                // Adds two nullable Integers and two primitives, so existing templates read null,
                // null, false and 0. The step is skipped when InventoryTemplate is absent.
                inventoryTemplate.addField("listViewFiltering", Integer.class);
                inventoryTemplate.addField("listViewSorting", Integer.class);
                inventoryTemplate.addField("listViewExpanded", boolean.class);

                inventoryTemplate.addField("version", int.class);

            }

            oldVersion++;
        }
        if (oldVersion == 42) {

            // Step 42 creates Tenant and, when Store exists, gives each store a tenant link that
            // starts empty.
            RealmObjectSchema tenant = schema.create("Tenant");

            if (tenant != null) {
                tenant.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
                tenant.addField("key", String.class);
                tenant.addField("name", String.class);
                tenant.addField("imageName", String.class);

                RealmObjectSchema storeSchema = schema.get("Store");
                if (storeSchema != null) {
                    storeSchema.addRealmObjectField("tenant", tenant);
                }
            }

            // add new order fields

            RealmObjectSchema orderAnalyticsInformation = schema.create("OrderAnalyticsInformation");
            // OrderAnalyticsInformation is created whether or not Order exists. Only the link from
            // Order to it, and the two primitive discount totals that start at 0.0, depend on
            // Order being present.
            orderAnalyticsInformation.addField("id",
                                               int.class,
                                               FieldAttribute.PRIMARY_KEY);
            orderAnalyticsInformation.addField("key", String.class);
            orderAnalyticsInformation.addField("discountMessageShown", boolean.class);
            orderAnalyticsInformation.addField("discountAcquiredAfterMessageShown", boolean.class);
            orderAnalyticsInformation.addField("minimumQuantityForDiscountMessage", double.class);


            @Nullable RealmObjectSchema order = schema.get("Order");
            if (order != null) {
                order.addField("discountAmountPerCase", double.class);
                order.addField("totalDiscountAmount", double.class);
                order.addRealmObjectField("orderAnalyticsInformation", orderAnalyticsInformation);

            }

            oldVersion++;
        }
    if (oldVersion == 43) {

        // Step 43 adds nullable Booleans to Product and OrderItemEntity when those classes exist,
        // so existing rows read null for each flag.
        RealmObjectSchema product = schema.get("Product");
        if (product != null) {
            product.addField("userCriticalForOrdering", Boolean.class);
        }

        RealmObjectSchema orderItemEntity = schema.get("OrderItemEntity");
        if (orderItemEntity != null) {
            orderItemEntity.addField("productNoOrderSuggestion", Boolean.class);
            orderItemEntity.addField("productCriticalForOrdering", Boolean.class);

        }
            oldVersion++;
        }
        // Step 44, the last block, adds a nullable String to Product when the class exists.
        if (oldVersion == 44) {
            RealmObjectSchema product = schema.get("Product");
            if (product != null) {
                product.addField("subopsPreppingDocument", String.class);
            }
        }
    }

    /**
     * Returns a fixed number because equals below treats every Migration as equal. Equal objects
     * must share a hash code, and a constant meets that requirement for all instances.
     */
    @Override
    public int hashCode() {
        return 35;
    }

    /**
     * Any Migration is equal to any other, while null or an object of another type is not, since
     * instanceof is false for them. Realm compares configurations, including their migration, when
     * the same file is opened again. Two configurations built with separate Migration objects
     * therefore still match.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof Migration);
    }
}
