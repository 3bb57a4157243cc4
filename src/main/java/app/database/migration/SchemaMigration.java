/*
 * Upgrades a stored Realm database schema one version at a time, from the version it was saved
 * with through the last step here, which handles version 56. Realm passes the stored version into
 * migrate, and a chain of blocks there each match one value of the local oldVersion counter. Each
 * block edits the shared RealmSchema by creating or removing classes, adding, removing or renaming
 * fields, linking classes to each other, or rewriting stored values through transform, and then
 * bumps the counter so the next block matches. Many blocks also call
 * SubWayApplication.signOutOrReset(true), and one calls SubWayApplication.setSignOutFlags,
 * alongside or instead of their schema changes. equals and hashCode make every instance of the
 * class interchangeable with every other.
 */
package app.database.migration;

import com.bridabex.goops.subventory.SubWayApplication;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Holds no fields, so all working state lives in the DynamicRealm's schema and the oldVersion
 * parameter that migrate counts upward.
 */
public class SchemaMigration implements RealmMigration {

    // Each step upgrades the schema by one version, so an old database runs through every later step in turn.
    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, final long newVersion) {
        // Every step reads and edits this one schema object, so a class or field made by an
        // earlier step is visible to later steps through schema.get. For example, ScannedBarcode
        // is created in step 17 and then extended in step 18.
        final RealmSchema schema = realm.getSchema();

        // Version 1 drops Inventory.backupDate, and only when the Inventory class is present.
        if (oldVersion == 1) {
            final RealmObjectSchema invObj = schema.get("Inventory");
            if(invObj != null) {
                invObj.removeField("backupDate");
            }
            // The increment sits inside the block rather than after the chain, which is what lets
            // the next if match. Leaving it out of any block would stop every older database at
            // that step.
            oldVersion++;
        }
        if (oldVersion == 2) {
            final RealmObjectSchema OrderObj = schema.get("Order");
            if(OrderObj != null) {
                // A boxed Boolean marked FieldAttribute.REQUIRED cannot hold null, while a boxed
                // type added without that attribute, such as Inventory.origin below, is nullable.
                OrderObj.addField("updateOrderQuantities", Boolean.class, FieldAttribute.REQUIRED);
            }

            if(OrderObj != null) {
                // The invoice link needs the Invoice class to exist. Together with Invoice.order,
                // added a few lines below, Order and Invoice end up linking to each other in both
                // directions.
                OrderObj.addRealmObjectField("invoice", schema.get("Invoice"));
            }

            final RealmObjectSchema invObj = schema.get("Inventory");
            if(invObj != null) {
                invObj.addField("origin", String.class);
            }


            final RealmObjectSchema dcSettingsObj = schema.get("OrderDCSettings");
            // OrderDCSettings loses customerId and customerName here. Fields with the same names
            // are later added to StoreDCEntity in step 12.
            dcSettingsObj.removeField("customerId");
            dcSettingsObj.removeField("customerName");



            final RealmObjectSchema invoiceObj = schema.get("Invoice");
            invoiceObj.addField("type", int.class);
            invoiceObj.addField("orderKey", String.class);
            invoiceObj.addRealmObjectField("order", schema.get("Order"));

            final RealmObjectSchema productSchema = schema.get("Product");
            // Product.hasModifiedLocations is removed and then re-created as a required Boolean,
            // so the values stored before this step are not carried into the new field.
            productSchema.removeField("orderItem");
            productSchema.removeField("hasModifiedLocations");
            productSchema.addField("hasModifiedLocations", Boolean.class, FieldAttribute.REQUIRED);

            productSchema.addField("minDeliveryShelfLife", Double.class);

            final RealmObjectSchema accountSchema = schema.get("Account");
            // Account gains a required flag and a nullable Integer day count. The flag cannot be
            // null, while the Integer may be.
            accountSchema.addField("showHiddenProductLocations", Boolean.class, FieldAttribute.REQUIRED);
            accountSchema.addField("expiredProductWarningDays", Integer.class);

            final RealmObjectSchema locationItemSchema = schema.get("LocationItem");
            locationItemSchema.addField("isHidden", Boolean.class, FieldAttribute.REQUIRED);


            oldVersion++;
        }

        // Version 3 adds a primitive boolean field. Like every boolean.class, int.class or
        // double.class field in this file, it cannot hold null.
        if (oldVersion == 3) {
            final RealmObjectSchema accountObj = schema.get("Account");
            accountObj.addField("setDefaultScannedQuantity", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 4) {
            final RealmObjectSchema inventoryObj = schema.get("Inventory");
            // Inventory gains a conflict flag and two upload date fields, one kept as a string and
            // one as a Date, and loses its user field in the same step.
            inventoryObj.addField("hasServerConflict", Boolean.class);
            inventoryObj.addField("uploadDateString", String.class);
            inventoryObj.addField("uploadDate", Date.class);
            inventoryObj.removeField("user");
            oldVersion++;
        }

        // Version 5 adds inventory type, transfer and recipient fields, plus waste-transfer and
        // price or discount fields on order items, distribution center items and invoice details.
        if (oldVersion == 5) {
            final RealmObjectSchema accountObj = schema.get("Account");
            accountObj.addField("inventoryReminderRepeat", String.class);
            accountObj.addField("inventoryReminderInterval", Integer.class);
            final RealmObjectSchema inventoryObj = schema.get("Inventory");
            inventoryObj.addField("typeRawValue", int.class);
            inventoryObj.addField("transferToStoreNumber", String.class);
            inventoryObj.addField("recipientName", String.class);
            final RealmObjectSchema orderHistoryItemObj = schema.get("OrderHistoryItem");
            orderHistoryItemObj.addField("inventoryType", Integer.class);
            final RealmObjectSchema orderItemEntityObj = schema.get("OrderItemEntity");
            orderItemEntityObj.addField("wasteTransferQuantitySinceLastInventory", Double.class);
            final RealmObjectSchema DistCenterItemObj = schema.get("DistCenterItem");
            DistCenterItemObj.addField("listPrice", Double.class);
            DistCenterItemObj.addField("discount", Double.class);
            final RealmObjectSchema dcInvoiceDetailObj = schema.get("InvoiceDetail");
            // Double.TYPE and Boolean.TYPE are the primitive double and boolean classes, so these
            // three InvoiceDetail fields are non-null. The discount fields after them use boxed
            // Double and stay nullable.
            dcInvoiceDetailObj.addField("origUnitPrice", Double.TYPE);
            dcInvoiceDetailObj.addField("origExtendedTotal", Double.TYPE);
            dcInvoiceDetailObj.addField("hidden", Boolean.TYPE);
            dcInvoiceDetailObj.addField("discount", Double.class);
            dcInvoiceDetailObj.addField("discountTotal", Double.class);
            dcInvoiceDetailObj.addField("discountAdjustment", Double.class);
            oldVersion++;
        }

        if (oldVersion == 6) {
            final RealmObjectSchema storeObj = schema.get("Store");
            // POSInfo has to be created before Store can link to it, so the new class comes first
            // with its own link to Store. The reverse link is then added to Store.
            final RealmObjectSchema posInfoObj = schema.create("POSInfo")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("store", storeObj);

            storeObj.addRealmObjectField("posInfo", posInfoObj);

            // POSDistributor gets an int primary key, a required int distId, and a link to the
            // POSInfo class created just above.
            final RealmObjectSchema posDistObj = schema.create("POSDistributor")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("distId", int.class, FieldAttribute.REQUIRED)
                    .addField("name", String.class)
                    .addField("typeId", int.class)
                    .addRealmObjectField("posInfo", posInfoObj);

            final RealmObjectSchema invObj = schema.get("Inventory");
            invObj.addField("transferToDistId", Integer.class);

            final RealmObjectSchema dcSettingsObj = schema.get("OrderDCSettings");
            dcSettingsObj.addField("orderDeliveryDays", String.class);

            final RealmObjectSchema orderSettingsObj = schema.get("OrderSettings");
            orderSettingsObj.addField("orderDeliveryDays", String.class);

            // After its schema edits this step calls SubWayApplication.signOutOrReset(true) and
            // then advances the version.
            SubWayApplication.signOutOrReset(true);

            oldVersion++;
        }

        if (oldVersion == 7) {

            // Version 7 adds excludeAreas to DistCenterItem and builds the withdrawal classes,
            // which link to Store, ProductMeasure and Product.
            final RealmObjectSchema DistCenterItemObj = schema.get("DistCenterItem");
            DistCenterItemObj.addField("excludeAreas", String.class);

            final RealmObjectSchema storeObj = schema.get("Store");
            final RealmObjectSchema productMeasureObj = schema.get("ProductMeasure");
            final RealmObjectSchema productObj = schema.get("Product");

            // WithdrawalNotice is created empty at first so that Withdrawal and WithdrawalItem can
            // link to it or through it. Its fields, including its own link back to Withdrawal, are
            // filled in only after Withdrawal exists.
            final RealmObjectSchema withdrawalNoticeObj = schema.create("WithdrawalNotice");
            final RealmObjectSchema withdrawalObj = schema.create("Withdrawal")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("creationDate", Date.class)
                    .addField("key", String.class)
                    .addField("modificationDate", Date.class)
                    .addField("noticeKey", String.class)
                    .addField("signatureImage", String.class)
                    .addField("submissionDate", Date.class)
                    .addField("submittedBy", String.class)
                    .addRealmObjectField("notice", withdrawalNoticeObj)
                    .addRealmObjectField("store", storeObj);

            // Each WithdrawalItem links to one ProductMeasure and one Withdrawal. It also keeps
            // productKey and measureName as plain strings beside those links.
            final RealmObjectSchema withdrawalItemObj = schema.create("WithdrawalItem")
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
                    .addRealmObjectField("productMeasure", productMeasureObj)
                    .addRealmObjectField("withdrawal", withdrawalObj);


            // Adding these fields after the create call works because the same RealmObjectSchema
            // reference is edited in place. The result is a notice with links to Store, Withdrawal
            // and Product.
            withdrawalNoticeObj.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
            withdrawalNoticeObj.addField("creationDate", Date.class);
            withdrawalNoticeObj.addField("dateList", String.class);
            withdrawalNoticeObj.addField("dateTypeCode", String.class);
            withdrawalNoticeObj.addField("dateTypeName", String.class);
            withdrawalNoticeObj.addField("deadlineDate", Date.class);
            withdrawalNoticeObj.addField("gtinList", String.class);
            withdrawalNoticeObj.addField("instructionsLink", String.class);
            withdrawalNoticeObj.addField("active", Boolean.class);
            withdrawalNoticeObj.addField("key", String.class);
            withdrawalNoticeObj.addField("lotCodeList", String.class);
            withdrawalNoticeObj.addField("modificationDate", Date.class);
            withdrawalNoticeObj.addField("name", String.class);
            withdrawalNoticeObj.addField("spcNumber", String.class);
            withdrawalNoticeObj.addField("withdrawalItemRules", String.class);
            withdrawalNoticeObj.addField("withdrawnItemMessage", String.class);
            withdrawalNoticeObj.addField("productKey", String.class);
            withdrawalNoticeObj.addRealmObjectField("store", storeObj);
            withdrawalNoticeObj.addRealmObjectField("withdrawal", withdrawalObj);
            withdrawalNoticeObj.addRealmObjectField("product", productObj);

            oldVersion++;
        }

        if (oldVersion == 8) {

            // Version 8 adds the Account export settings, which are string lists and nullable
            // day-of-week and day-of-month integers, along with a not-null boolean flag.
            final RealmObjectSchema accountObj = schema.get("Account");
            accountObj.addField("notifyNullQuantityOnExport", boolean.class);
            accountObj.addField("quickBooksExportRepeat", String.class);
            accountObj.addField("quickBooksExportRepeatDayOfWeek", Integer.class);
            accountObj.addField("quickBooksExportRepeatDayOfMonth", Integer.class);
            accountObj.addField("quickBooksExportStoreList", String.class);
            accountObj.addField("quickBooksExportInventoryTypes", String.class);
            accountObj.addField("quickBooksExportEmailList", String.class);

            final RealmObjectSchema productObj = schema.get("Product");
            productObj.addField("userExcludeAreas", String.class);

            final RealmObjectSchema orderObj = schema.get("Order");

            // FutureDeliveryOrder holds two separate links to the Order class,
            // futureDeliveryOrderFor and order, so one record can point at two orders.
            final RealmObjectSchema futureDeliveryOrderObj = schema.create("FutureDeliveryOrder")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("futureDeliveryOrderFor", orderObj)
                    .addRealmObjectField("order", orderObj);

            SubWayApplication.signOutOrReset(true);

            oldVersion++;
        }

        // This step changes no schema. It only calls SubWayApplication.signOutOrReset(true) and
        // advances the version, and steps 15, 19, 26, 27, 29 and 30 do the same.
        if (oldVersion == 9) {
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }

        if (oldVersion == 10) {
            // Account.scanStepQuantity, added here, is renamed in the very next step. A database
            // stored at version 10 therefore runs both and ends with otherMeasureStepQuantity.
            final RealmObjectSchema accountObj = schema.get("Account");
            accountObj.addField("scanStepQuantity", Double.class);

            final RealmObjectSchema storeObj = schema.get("Store");
            storeObj.addField("firstName", String.class);
            storeObj.addField("lastName", String.class);
            storeObj.addField("email", String.class);
            storeObj.addField("phone", String.class);
            storeObj.addField("address1", String.class);
            storeObj.addField("city", String.class);
            storeObj.addField("state", String.class);
            storeObj.addField("postalCode", String.class);
            // Store gains contact and address strings plus a non-null qualityNetLicensed boolean.
            storeObj.addField("qualityNetLicensed", boolean.class);

            SubWayApplication.signOutOrReset(true);

            oldVersion++;
        }

        if (oldVersion == 11) {
            final RealmObjectSchema accountObj = schema.get("Account");
            // renameField keeps the stored values under the new name, unlike the remove-then-add
            // pattern used elsewhere in this file.
            accountObj.renameField("scanStepQuantity", "otherMeasureStepQuantity");
            oldVersion++;
        }

        if (oldVersion == 12) {
            // StoreDCEntity gains local and server copies of the customer id and name as nullable
            // strings.
            final RealmObjectSchema storeDCEntityObj = schema.get("StoreDCEntity");
            storeDCEntityObj.addField("customerId", String.class);
            storeDCEntityObj.addField("customerName", String.class);
            storeDCEntityObj.addField("serverCustomerId", String.class);
            storeDCEntityObj.addField("serverCustomerName", String.class);

            final RealmObjectSchema storeDcSettingsEntityObj = schema.get("StoreDistCenterSettingsEntity");
            // StoreDistCenterSettingsEntity loses emails and phoneNumbers in this step, and
            // DistCenter gains fields with those names a few lines below.
            storeDcSettingsEntityObj.removeField("emails");
            storeDcSettingsEntityObj.removeField("phoneNumbers");

            final RealmObjectSchema accountObj = schema.get("Account");

            // AccountDistCenter links to Account, and AccountDistCenterCutoff then links to it.
            // That order is why the parent class has to be created first.
            final RealmObjectSchema accountDcObj = schema.create("AccountDistCenter")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("key", String.class)
                    .addRealmObjectField("account", accountObj);

            final RealmObjectSchema accountDcCutoffObj = schema.create("AccountDistCenterCutoff")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("dayOfWeek", String.class)
                    .addField("hhMM", String.class)
                    .addRealmObjectField("distCenter", accountDcObj);


            final RealmObjectSchema storeDcObj = schema.get("StoreDistCenter");

            final RealmObjectSchema dcObj = schema.get("DistCenter");
            dcObj.addField("emails", String.class);
            dcObj.addField("phoneNumbers", String.class);
            dcObj.addField("timeZone", String.class);
            // DistCenter gains a link to the existing StoreDistCenter class, and the new
            // DistCenterCutoff class links back to DistCenter.
            dcObj.addRealmObjectField("storeDistCenter", storeDcObj);

            final RealmObjectSchema dcCutoffObj = schema.create("DistCenterCutoff")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("dayOfWeek", String.class)
                    .addField("hhMM", String.class)
                    .addRealmObjectField("distCenter", dcObj);

            final RealmObjectSchema storeObj = schema.get("Store");
            // Store drops distCentersJSON and gains a nullable scheduleCutoffEvents flag and an
            // int alert minute count.
            storeObj.removeField("distCentersJSON");
            storeObj.addField("scheduleCutoffEvents", Boolean.class);
            storeObj.addField("eventAlertMinutes", int.class);

            // ScheduledEvent stores its time as separate int dayOfWeek, hour, minute and
            // durationSeconds fields plus a timeZone string, and links to Store.
            final RealmObjectSchema scheduledEventObj = schema.create("ScheduledEvent")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("alarmMinutes", int.class)
                    .addField("calendarEventIdentifier", String.class)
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
                    .addRealmObjectField("store", storeObj);


            // schema.remove drops the whole StoreDistCenterCutoffEntity class together with its
            // stored objects.
            schema.remove("StoreDistCenterCutoffEntity");
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }

        if (oldVersion == 13) {
            // Despite the variable name, this edits the OrderSettings class, adding two nullable
            // Double thresholds.
            final RealmObjectSchema accountObj = schema.get("OrderSettings");
            accountObj.addField("itemNotOrderedThreshold", Double.class);
            accountObj.addField("itemAbnormalQuantityThreshold", Double.class);

            oldVersion++;
        }
        if (oldVersion == 14) {
            final RealmObjectSchema productObj = schema.get("Product");
            // Product gains a link to its own class, so one product can point at another product
            // as its combo product.
            productObj.addRealmObjectField("comboProduct", productObj);

            oldVersion++;
        }

        if (oldVersion == 15) {
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }
        if (oldVersion == 16) {
            // Despite the variable name, this edits StoreSettings. itemAbnormalQuantityThreshold
            // now exists on both StoreSettings and OrderSettings, while itemNotOrderedThreshold is
            // removed from OrderSettings just below.
            final RealmObjectSchema accountObj = schema.get("StoreSettings");
            accountObj.addField("pastWeeks", Double.class);
            accountObj.addField("itemAbnormalQuantityThreshold", Double.class);
            accountObj.addField("acceptAllInvoiceQuantities", Boolean.class);

            final RealmObjectSchema orderSettingsObj = schema.get("OrderSettings");
            // A database stored at version 13 adds itemNotOrderedThreshold in step 13 and then
            // drops it again here in step 16.
            orderSettingsObj.removeField("itemNotOrderedThreshold");

            SubWayApplication.signOutOrReset(true);

            oldVersion++;
        }


        if (oldVersion == 17) {
            final RealmObjectSchema orderSettingsObj = schema.get("OrderSettings");
            final RealmObjectSchema dcOrderSettingsObj = schema.get("OrderDCSettings");

            // Each OrderDayOfWeek holds a nullable order day, delivery day and budget, and links
            // to an OrderDCSettings.
            final RealmObjectSchema orderDayOfWeekObj = schema.create("OrderDayOfWeek")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("orderDay", Integer.class)
                    .addField("deliveryDay", Integer.class)
                    .addField("budget", Double.class)
                    .addRealmObjectField("orderDCSettings", dcOrderSettingsObj);

            orderSettingsObj.addField("orderBudget", Double.class);

            final RealmObjectSchema storeObj = schema.get("Store");

            // ScannedBarcode is created first because both ScannedBarcodeDetail and
            // ScannedBarcodeEntry link to it. It has no link back to either of them.
            final RealmObjectSchema scannedBarcodeObj = schema.create("ScannedBarcode")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("code", String.class)
                    .addField("date", Date.class)
                    .addField("inventoryType", Integer.class)
                    .addField("locationKey", String.class)
                    .addField("productKey", String.class)
                    .addField("purpose", String.class)
                    .addField("referenceId", String.class)
                    .addField("totalCaseQuantity", Double.class)
                    .addField("type", String.class)
                    .addRealmObjectField("store", storeObj);

            final RealmObjectSchema scannedBarcodeDetailObj = schema.create("ScannedBarcodeDetail")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("code", String.class)
                    .addField("value", String.class)
                    .addRealmObjectField("scannedBarcode", scannedBarcodeObj);


            // The entry quantity is a primitive double, so it is never null, unlike
            // ScannedBarcode.totalCaseQuantity above.
            final RealmObjectSchema scannedBarcodeEntryObj = schema.create("ScannedBarcodeEntry")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("measureType", String.class)
                    .addField("quantity", double.class)
                    .addRealmObjectField("scannedBarcode", scannedBarcodeObj);


            oldVersion++;
        }
        if (oldVersion == 18) {
            // Version 18 adds warning, distribution center and description strings to
            // ScannedBarcode, which exists from step 17.
            final RealmObjectSchema scannedBarcodeObj = schema.get("ScannedBarcode");
            scannedBarcodeObj.addField("warnings", String.class);
            scannedBarcodeObj.addField("dcCode", String.class);
            scannedBarcodeObj.addField("dcProductId", String.class);
            scannedBarcodeObj.addField("productDescription", String.class);

            // Despite the variable name, this is the InvoiceDetail class, which gains a productKey
            // string.
            final RealmObjectSchema invoiceObj = schema.get("InvoiceDetail");
            invoiceObj.addField("productKey", String.class);

            oldVersion++;
        }

        if (oldVersion == 19) {
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }
        if (oldVersion == 20) {
            // Account and StoreSettings both gain locallyModifiedGroups and serverModifiedGroups
            // strings. StoreSettings also gets four Date fields.
            final RealmObjectSchema accountObj = schema.get("Account");
            accountObj.addField("locallyModifiedGroups", String.class);
            accountObj.addField("serverModifiedGroups", String.class);

            final RealmObjectSchema settingsObj = schema.get("StoreSettings");
            settingsObj.addField("locallyModifiedGroups", String.class);
            settingsObj.addField("serverModifiedGroups", String.class);
            settingsObj.addField("containerBottlesDate", Date.class);
            settingsObj.addField("inventoryItemsDate", Date.class);
            settingsObj.addField("suggestiveOrderingDate", Date.class);
            settingsObj.addField("otherSettingsDate", Date.class);

            oldVersion++;
        }
        if (oldVersion == 21) {
            final RealmObjectSchema orderObj = schema.get("Order");
            orderObj.addField("assignedDeliveryDate", Date.class);

            // This step calls SubWayApplication.setSignOutFlags(true, true, true) instead of
            // signOutOrReset.
            SubWayApplication.setSignOutFlags(true, true, true);
            oldVersion++;
        }

        if (oldVersion == 22) {
            final RealmObjectSchema productObj = schema.get("Product");
            productObj.addField("lowercaseName", String.class);
            // transform calls the function once for every Product object already stored. Without
            // it, objects saved before this step would have nothing in the new lowercaseName
            // field.
            productObj.transform(new RealmObjectSchema.Function() {
                // A null name stays null. Otherwise, for example, "Turkey Breast" is stored as
                // "turkey breast". toLowerCase() without an argument uses the device's default
                // locale.
                @Override
                public void apply(DynamicRealmObject obj) {
                    // Fill the new field with the lowercased product name.
                    obj.set("lowercaseName", obj.getString("name") == null ? null : obj.getString("name").toLowerCase());
                }
            });
            oldVersion++;
        }

        if (oldVersion == 23) {
            final RealmObjectSchema accountObj = schema.get("Account");
            final RealmObjectSchema noticeObj = schema.get("WithdrawalNotice");
            // The hasField check lets this step run whether or not WithdrawalNotice already has
            // expiryUpperBoundDate, so the field is added at most once.
            if(!noticeObj.hasField("expiryUpperBoundDate")) {
                noticeObj.addField("expiryUpperBoundDate", Date.class);
            }
            accountObj.addField("receiveWithdrawalWithSMS", boolean.class);
            accountObj.addField("withdrawalPhoneNumber", String.class);

            oldVersion++;
        }
        // Version 24 adds a nullable warningCount to Store and a non-null speech entry flag to
        // StoreSettings.
        if (oldVersion == 24) {
            final RealmObjectSchema storeObj = schema.get("Store");
            storeObj.addField("warningCount", Integer.class);
            final RealmObjectSchema storeSettingsObj = schema.get("StoreSettings");
            storeSettingsObj.addField("useSpeechInventoryEntry", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 25) {
            // Step 25 strips the *_id fields and several object links from many classes. Each
            // class is touched only when schema.get finds it, so a missing class is skipped
            // instead of being edited.
            RealmObjectSchema storeSchema = schema.get("Store");
            if (storeSchema != null) {
                storeSchema.removeField("settings_id");
                storeSchema.removeField("masterConfig_id");
                storeSchema.removeField("posConfig_id");
                storeSchema.removeField("productConfig_id");
                storeSchema.removeField("uomConfig_id");
                storeSchema.removeField("currentInventory_id");
                storeSchema.removeField("orderSettings_id");
                storeSchema.removeField("storeSettings_id");
                storeSchema.removeField("account_id");
                storeSchema.removeField("backupData");
                storeSchema.removeField("configVersion");
                storeSchema.removeField("configUpdate");
                // Store also gains a non-null int restrictionsCode alongside the removals above.
                storeSchema.addField("restrictionsCode", int.class);
            }
            RealmObjectSchema allowedMeasureSchema = schema.get("AllowedMeasures");
            if (allowedMeasureSchema != null) {
                allowedMeasureSchema.removeField("location_id");
                allowedMeasureSchema.removeField("category_id");
            }
            RealmObjectSchema barcodeSchema = schema.get("Barcode");
            if (barcodeSchema != null) {
                barcodeSchema.removeField("productMeasure_id");
                barcodeSchema.removeField("store_id");
                // Barcode loses its productMeasure and store links as well as the matching _id
                // fields and its POS key strings.
                barcodeSchema.removeField("productMeasure");
                barcodeSchema.removeField("parentPOSKeyList");
                barcodeSchema.removeField("posKeyList");
                barcodeSchema.removeField("primaryPOSKey");
                barcodeSchema.removeField("store");
            }
            RealmObjectSchema barcodeProductMeasureSchema = schema.get("BarcodeProductMeasure");
            if (barcodeProductMeasureSchema != null) {
                barcodeProductMeasureSchema.removeField("productMeasure_id");
                barcodeProductMeasureSchema.removeField("barcode_id");
                barcodeProductMeasureSchema.removeField("productMeasure");
                barcodeProductMeasureSchema.removeField("barcode");
                // Integer.TYPE is the primitive int, so these id fields hold 0 rather than null
                // when no value is set. BarcodeProductMeasure now refers to a measure and a
                // barcode by id instead of by link.
                barcodeProductMeasureSchema.addField("productMeasureId", Integer.TYPE);
                barcodeProductMeasureSchema.addField("barcodeId", Integer.TYPE);
                barcodeProductMeasureSchema.addField("isCustom", Boolean.TYPE);
                barcodeProductMeasureSchema.addField("code", String.class);
            }
            RealmObjectSchema categorySchema = schema.get("Category");
            if (categorySchema != null) {
                categorySchema.removeField("store_id");
                categorySchema.removeField("store");
            }
            RealmObjectSchema containerSchema = schema.get("Container");
            if (containerSchema != null) {
                containerSchema.removeField("store_id");
                containerSchema.removeField("store");
            }
            RealmObjectSchema distCenterItemSchema = schema.get("DistCenterItem");
            if (distCenterItemSchema != null) {
                distCenterItemSchema.removeField("replacesItem_id");
                distCenterItemSchema.removeField("replacedByItem_id");
                distCenterItemSchema.removeField("distCenter_id");
                // DistCenterItem.allProducts is added only when both DistCenterItem and Product
                // exist. It is removed again in step 28.
                RealmObjectSchema productSchema = schema.get("Product");
                if (productSchema != null) {
                    distCenterItemSchema.addRealmListField("allProducts", productSchema);
                }
            }
            RealmObjectSchema dynamicMeasureInfoSchema = schema.get("DynamicMeasureInfo");
            if (dynamicMeasureInfoSchema != null) {
                dynamicMeasureInfoSchema.removeField("productMeasure_id");
                dynamicMeasureInfoSchema.removeField("customProductMeasure_id");
                dynamicMeasureInfoSchema.removeField("customProductMeasure");
                // DynamicMeasureInfo now points at its measure through a primitive
                // productMeasureId rather than a link.
                dynamicMeasureInfoSchema.addField("productMeasureId",Integer.TYPE);
            }
            RealmObjectSchema inventorySchema = schema.get("Inventory");
            if (inventorySchema != null) {
                inventorySchema.removeField("store_id");
                inventorySchema.removeField("invoice_id");
            }
            RealmObjectSchema inventoryItemSchema = schema.get("InventoryItem");
            if (inventoryItemSchema != null) {
                inventoryItemSchema.removeField("productMeasure_id");
                inventoryItemSchema.removeField("locationItem_id");
                inventoryItemSchema.removeField("inventory_id");
            }
            RealmObjectSchema inventoryProductItemSchema = schema.get("InventoryProductItem");
            if (inventoryProductItemSchema != null) {
                inventoryProductItemSchema.removeField("inventory_id");
                inventoryProductItemSchema.removeField("product_id");
            }
            RealmObjectSchema invoiceSchema = schema.get("Invoice");
            if (invoiceSchema != null) {
                invoiceSchema.removeField("store_id");
                invoiceSchema.removeField("inventory_id");
            }
            RealmObjectSchema invoiceDetailSchema = schema.get("InvoiceDetail");
            if (invoiceDetailSchema != null) {
                invoiceDetailSchema.removeField("invoice_id");
                invoiceDetailSchema.removeField("inventoryProductItem_id");
            }
            RealmObjectSchema locationSchema = schema.get("Location");
            if (locationSchema != null) {
                locationSchema.removeField("store_id");
                locationSchema.removeField("virtualCategory_id");
            }
            RealmObjectSchema locationItemSchema = schema.get("LocationItem");
            if (locationItemSchema != null) {
                locationItemSchema.removeField("location_id");
                locationItemSchema.removeField("product_id");
            }
            RealmObjectSchema orderSchema = schema.get("Order");
            if (orderSchema != null) {
                orderSchema.removeField("store_id");
                orderSchema.removeField("settings_id");
                orderSchema.removeField("distCenter_id");
                orderSchema.removeField("dcSettings_id");
            }
            RealmObjectSchema orderDCSettingsSchema = schema.get("OrderDCSettings");
            if (orderDCSettingsSchema != null) {
                orderDCSettingsSchema.removeField("order_id");
                orderDCSettingsSchema.removeField("orderSettings_id");
            }
            RealmObjectSchema orderHistoryItemSchema = schema.get("OrderHistoryItem");
            if (orderHistoryItemSchema != null) {
                orderHistoryItemSchema.removeField("orderItem_id");
                orderHistoryItemSchema.removeField("orderItemForLastInventory_id");
            }
            RealmObjectSchema orderItemEntitySchema = schema.get("OrderItemEntity");
            if (orderItemEntitySchema != null) {
                orderItemEntitySchema.removeField("order_id");
                orderItemEntitySchema.removeField("product_id");
                orderItemEntitySchema.removeField("lastInventoryHistoryItem_id");
            }
            RealmObjectSchema orderItemSplitInfoSchema = schema.get("OrderItemSplitInfo");
            if (orderItemSplitInfoSchema != null) {
                orderItemSplitInfoSchema.removeField("orderItem_id");
            }
            RealmObjectSchema orderSettingsSchema = schema.get("OrderSettings");
            if (orderSettingsSchema != null) {
                orderSettingsSchema.removeField("store_id");
                orderSettingsSchema.removeField("order_id");
            }
            RealmObjectSchema pluralSchema = schema.get("Plural");
            if (pluralSchema != null) {
                pluralSchema.removeField("store_id");
                pluralSchema.removeField("store");
            }
            RealmObjectSchema productSchema = schema.get("Product");
            if (productSchema != null) {
                productSchema.removeField("store_id");
                productSchema.removeField("orderItem_id");
                productSchema.removeField("category_id");
                productSchema.removeField("vendorInfo_id");
                productSchema.removeField("parent_id");
                productSchema.removeField("alternate_id");
                productSchema.removeField("distCenterItem_id");
                productSchema.removeField("altInfo_id");

                // This reuses the DistCenterItem schema fetched earlier in the step, so
                // Product.allDistCenterItems is added only when that class was found. Step 31
                // removes it again.
                if (distCenterItemSchema != null) productSchema.addRealmListField("allDistCenterItems", distCenterItemSchema);

            }
            RealmObjectSchema productAltInfoSchema = schema.get("ProductAltInfo");
            // ProductAltInfo loses its product_id field here, and step 31 replaces its product
            // link with an int productId.
            if (productAltInfoSchema != null) productAltInfoSchema.removeField("product_id");

            RealmObjectSchema productMeasureSchema = schema.get("ProductMeasure");
            if (productMeasureSchema != null) {
                productMeasureSchema.removeField("product_id");
                productMeasureSchema.removeField("unitOfMeasure_id");
                productMeasureSchema.removeField("displayUOM_id");
                productMeasureSchema.removeField("customDynamicMeasureInfo_id");
                productMeasureSchema.removeField("dynamicMeasureInfo_id");
                productMeasureSchema.removeField("componentMeasure_id");
                // ProductMeasure now refers to its product and component measure through primitive
                // int ids.
                productMeasureSchema.addField("productId", Integer.TYPE);
                productMeasureSchema.addField("componentMeasureId", Integer.TYPE);
            }
            RealmObjectSchema productVendorInfoSchema = schema.get("ProductVendorInfo");
            if (productVendorInfoSchema != null) {
                productVendorInfoSchema.removeField("vendor_id");
                productVendorInfoSchema.removeField("product_id");
            }
            RealmObjectSchema settingsSchema = schema.get("Settings");
            if (settingsSchema != null) {
                settingsSchema.removeField("currentStore_id");
            }
            RealmObjectSchema storeConfigurationSchema = schema.get("StoreConfiguration");
            if (storeConfigurationSchema != null) {
                storeConfigurationSchema.removeField("store_id");
                storeConfigurationSchema.removeField("configuration_id");
            }
            RealmObjectSchema storeDCEntitySchema = schema.get("StoreDCEntity");
            if (storeDCEntitySchema != null) {
                storeDCEntitySchema.removeField("store_id");
            }
            RealmObjectSchema storeDistCenterSchema = schema.get("StoreDistCenter");
            if (storeDistCenterSchema != null) {
                storeDistCenterSchema.removeField("store_id");
                storeDistCenterSchema.removeField("distCenter_id");
            }
            RealmObjectSchema storeDistCenterSettingsEntitySchema = schema.get("StoreDistCenterSettingsEntity");
            if (storeDistCenterSettingsEntitySchema != null) {
                storeDistCenterSettingsEntitySchema.removeField("storeDistCenter_id");
            }
            RealmObjectSchema storeSettingsSchema = schema.get("StoreSettings");
            if (storeSettingsSchema != null) {
                storeSettingsSchema.removeField("store_id");
            }
            RealmObjectSchema unitOfMeasureSchema = schema.get("UnitOfMeasure");
            if (unitOfMeasureSchema != null) {
                unitOfMeasureSchema.removeField("conversion_id");
                unitOfMeasureSchema.removeField("store_id");
                unitOfMeasureSchema.removeField("store");
            }
            RealmObjectSchema uomConversionSchema = schema.get("UOMConversion");
            if (uomConversionSchema != null) {
                uomConversionSchema.removeField("store_id");
                uomConversionSchema.removeField("store");
            }
            RealmObjectSchema vendorSchema = schema.get("Vendor");
            if (vendorSchema != null) {
                vendorSchema.removeField("store_id");
                // Vendor drops store_id and gains a nullable distributorID string.
                vendorSchema.addField("distributorID", String.class);
            }
            // This step ends, like many others, by calling SubWayApplication.signOutOrReset(true)
            // before advancing the version.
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
        // product dc items
        if (oldVersion == 28) {
            // ProductDistCenterItem joins products to distribution center items through plain int
            // ids, with no object links. It takes over from the allProducts and allDistCenterItems
            // lists that are removed here and in step 31.
            RealmObjectSchema productDistCenterItemSchema = schema.create("ProductDistCenterItem")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("productId", int.class)
                    .addField("distCenterItemId", int.class);
            RealmObjectSchema distCenterItemSchema = schema.get("DistCenterItem");
            if (distCenterItemSchema != null) {
                distCenterItemSchema.removeField("allProducts");
            }
            // WithdrawalNotice gains a nullable readDate, and Store gains a non-null devStore
            // flag.
            RealmObjectSchema withdrawalNoticeObj = schema.get("WithdrawalNotice");
            if (withdrawalNoticeObj != null) {
                withdrawalNoticeObj.addField("readDate", Date.class);
            }
            RealmObjectSchema storeObj = schema.get("Store");
            if (storeObj != null) {
                storeObj.addField("devStore", boolean.class);
            }
            oldVersion++;
        }
        if (oldVersion == 29) {
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }
        if (oldVersion == 30) {
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }

        if (oldVersion == 31) {
            // Step 31 swaps several object links for int id fields, for example
            // DistCenterItem.distCenter for distCenterId and InventoryItem.productMeasure for
            // productMeasureId. Any value held only in a removed link is not copied into the new
            // id.
            RealmObjectSchema messageObj = schema.get("Message");
            if (messageObj != null) {
                messageObj.addField("lastModified", String.class);
            }
            RealmObjectSchema productAltInfoObj = schema.get("ProductAltInfo");
            if (productAltInfoObj != null) {
                productAltInfoObj.removeField("product");
                productAltInfoObj.addField("productId", int.class);
            }
            RealmObjectSchema distCenterItemObj = schema.get("DistCenterItem");
            if (distCenterItemObj != null) {
                distCenterItemObj.addField("distCenterId", int.class);
                distCenterItemObj.addField("replacesItemId", int.class);
                distCenterItemObj.addField("replacedByItemId", int.class);
                distCenterItemObj.removeField("distCenter");
                distCenterItemObj.removeField("replacesItem");
                distCenterItemObj.removeField("replacedByItem");
                distCenterItemObj.removeField("activeUntil");
            }
            RealmObjectSchema productObj = schema.get("Product");
            if (productObj != null) {
                productObj.removeField("vendorInfo");
                productObj.removeField("allDistCenterItems");
                productObj.removeField("distCenterItem");
                productObj.addField("distCenterItemId", int.class);
                productObj.addField("distCenterItemCodes", String.class);
                // Product now carries the distribution center item id, codes and a key string
                // directly, instead of links to DistCenterItem.
                productObj.addField("distCenterItemZyInvKey", String.class);
            }
            RealmObjectSchema productMeasureObj = schema.get("ProductMeasure");
            if (productMeasureObj != null) {
                productMeasureObj.removeField("componentMeasure");
                productMeasureObj.removeField("product");
            }
            RealmObjectSchema dynamicMeasureInfoObj = schema.get("DynamicMeasureInfo");
            if (dynamicMeasureInfoObj != null) {
                dynamicMeasureInfoObj.removeField("productMeasure");
            }
            RealmObjectSchema vendorObj = schema.get("Vendor");
            if (vendorObj != null) {
                vendorObj.removeField("flags");
                vendorObj.removeField("posKey");
                vendorObj.removeField("posNameKey");
            }
            RealmObjectSchema locationItemObj = schema.get("LocationItem");
            if (locationItemObj != null) {
                locationItemObj.addField("productId", int.class);
                locationItemObj.addField("categoryId", int.class);
                // short.class adds a non-null 16-bit integer field, while productInactive stays a
                // nullable Boolean.
                locationItemObj.addField("productDisabled", short.class);
                locationItemObj.addField("productInactive", Boolean.class);
                locationItemObj.addField("productLowerCaseName", String.class);
            }
            RealmObjectSchema inventoryItemObj = schema.get("InventoryItem");
            if (inventoryItemObj != null) {
                inventoryItemObj.removeField("productMeasure");
                inventoryItemObj.removeField("caseProductMeasure");
                inventoryItemObj.addField("productMeasureId", int.class);
                inventoryItemObj.addField("caseProductMeasureId", int.class);
            }
            RealmObjectSchema scannedBarcodeObj = schema.get("ScannedBarcode");
            if (scannedBarcodeObj != null) {
                scannedBarcodeObj.addField("errorReason", String.class);
            }
            // ProductVendorInfo is dropped here and the same guarded drop repeats in steps 32 and
            // 33. A database passing through all three removes the class once, and the later
            // checks find nothing to remove.
            if (schema.get("ProductVendorInfo") != null) {
                schema.remove("ProductVendorInfo");
            }
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }

        if (oldVersion == 32) {
            // Same guarded drop as in step 31, followed by signOutOrReset. Step 33 repeats the
            // drop without that call.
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
            RealmObjectSchema productInfoObj = schema.get("LocationItem");
            RealmObjectSchema productObj = schema.get("Product");
            if (productInfoObj != null && productObj != null) {
                // LocationItem.product is added only when it is not already there, so this step
                // runs the same whether or not the link exists.
                if (!productInfoObj.hasField("product")) {
                    productInfoObj.addRealmObjectField("product", productObj);
                }
            }
            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }

        if (oldVersion == 35) {
            RealmObjectSchema productInfoObj = schema.get("OrderSettings");
            if (productInfoObj != null) {
                // Despite the variable name, this edits OrderSettings. Both limits are primitive
                // doubles and cannot be null.
                productInfoObj.addField("caseQuantityLimit", double.class);
                productInfoObj.addField("orderAmountLimit", double.class);
            }
            oldVersion++;
        }

        if (oldVersion == 36) {
            RealmObjectSchema distItemObj = schema.get("DistCenterItem");
            if (distItemObj != null) {
                distItemObj.addField("date", Date.class);
            }
            // Account gains two non-null int day counts for new and modified items, and
            // DistCenterItem gains a date.
            RealmObjectSchema accountObj = schema.get("Account");
            if (accountObj != null) {
                accountObj.addField("newItemDays", int.class);
                accountObj.addField("modifiedItemDays", int.class);
            }
            oldVersion++;
        }

        if (oldVersion == 37) {
            RealmObjectSchema settingsObj = schema.get("StoreSettings");
            if (settingsObj != null) {
                settingsObj.addField("showDiscountAlert", Boolean.class);
                settingsObj.addField("caseCountThreshold", Double.class);
            }
            RealmObjectSchema contractObj = schema.get("StoreDCEntity");
            if (contractObj != null) {
                contractObj.addField("contractNumber", String.class);

                // DistCenterContract and DiscountLevel are created only inside the StoreDCEntity
                // check, so a database without StoreDCEntity gets neither class.
                RealmObjectSchema distributorContractObj = schema.create("DistCenterContract")
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("identifier", String.class)
                        .addRealmObjectField("storeDistCenter", contractObj);

                // Each DiscountLevel links to one DistCenterContract. The case-count bounds and
                // discountPerCase are non-null doubles, while orderingFrequency is a nullable
                // Double.
                RealmObjectSchema discountsListObj = schema.create("DiscountLevel")
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("isMaximum", boolean.class)
                        .addField("minimumCaseCount", double.class)
                        .addField("maximumCaseCount", double.class)
                        .addField("priority", int.class)
                        .addField("orderingFrequency", Double.class)
                        .addField("discountPerCase", double.class)
                        .addRealmObjectField("contract", distributorContractObj);

                // StoreDCEntity and DistCenterContract now link both ways, through
                // discountsContract and storeDistCenter.
                contractObj.addRealmObjectField("discountsContract", distributorContractObj);
            }
            oldVersion++;
        }

        if (oldVersion == 38) {
            RealmObjectSchema storeObj = schema.get("Store");
            if (storeObj != null) {
                storeObj.addField("regionId", int.class);
                storeObj.addField("regionName", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 39) {
            RealmObjectSchema withdrawalItemObj  = schema.get("WithdrawalItem");
            if(withdrawalItemObj != null) {
                withdrawalItemObj.addField("firstImage", String.class);
                withdrawalItemObj.addField("secondImage", String.class);
                withdrawalItemObj.addField("thirdImage", String.class);
                withdrawalItemObj.addField("firstImagePublicUrl", String.class);
                withdrawalItemObj.addField("secondImagePublicUrl", String.class);
                withdrawalItemObj.addField("thirdImagePublicUrl", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 40) {
            RealmObjectSchema invObj = schema.get("Inventory");
            RealmObjectSchema storeObj = schema.get("Store");
            RealmObjectSchema productObj = schema.get("Product");

            // InventoryTemplate is created in every case, but its store link and products list are
            // added only when Store and Product exist.
            RealmObjectSchema inventoryTemplateObj = schema.create("InventoryTemplate")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("key", String.class)
                    .addField("name", String.class)
                    .addField("type", int.class)
                    .addField("viewOnHome", boolean.class)
                    .addField("position", int.class)
                    .addField("devOnly", boolean.class)
                    .addField("expirationDate", Date.class)
                    .addField("initialView", String.class)
                    .addField("summary", String.class)
                    .addField("uploadToPOS", boolean.class)
                    .addField("isDisabled", boolean.class)
                    .addField("isSystem", boolean.class);

            if(storeObj != null) {
                inventoryTemplateObj.addRealmObjectField("store", storeObj);
            }
            if(productObj != null) {
                inventoryTemplateObj.addRealmListField("products", productObj);
            }

            // Inventory gains two dates and a link to the template created just above, so this has
            // to follow the create call.
            if(invObj != null) {
                invObj.addField("uploadReminderDate", Date.class);
                invObj.addField("cutoffDate", Date.class);
                invObj.addRealmObjectField("template", inventoryTemplateObj);
            }

            RealmObjectSchema inventoryTimeScheduleObj = schema.create("InventoryTimeSchedule")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("key", String.class)
                    .addField("repetitionType", int.class)
                    .addField("dailyRepetitionMask", int.class)
                    .addField("daysOfWeek", String.class)
                    .addField("notifyBeforeStart", boolean.class)
                    .addField("notifyBeforeEnd", boolean.class)
                    .addField("notifyMinutesBeforeEnd", Integer.class)
                    .addField("cutOff", int.class)
                    .addRealmObjectField("inventoryTemplate", inventoryTemplateObj);
            // The template and its time schedule link to each other. The schedule had to exist
            // before this back link could be added.
            inventoryTemplateObj.addRealmObjectField("inventoryTimeSchedule", inventoryTimeScheduleObj);


            // InventoryTimeInterval starts with only id and key because InventoryTimeScheduleTime
            // must link to it first. Its own links to the time and the schedule are added
            // afterwards.
            RealmObjectSchema inventoryTimeIntervalObj = schema.create("InventoryTimeInterval")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("key", String.class);

            RealmObjectSchema inventoryTimeScheduleTimeObj = schema.create("InventoryTimeScheduleTime")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("key", String.class)
                    .addField("minute", Integer.class)
                    .addField("hour", Integer.class)
                    .addField("dayOfWeek", Integer.class)
                    .addField("day", Integer.class)
                    .addField("month", Integer.class)
                    .addField("second", Integer.class)
                    .addRealmObjectField("timeInterval", inventoryTimeIntervalObj);

            inventoryTimeIntervalObj
                    .addRealmObjectField("deadlineTime", inventoryTimeScheduleTimeObj)
                    .addRealmObjectField("timeSchedule", inventoryTimeScheduleObj);

            SubWayApplication.signOutOrReset(true);
            oldVersion++;
        }
        if (oldVersion == 41) {
            // Version 41 adds list view settings and a non-null int version to InventoryTemplate,
            // which step 40 creates.
            RealmObjectSchema inventoryTemplateObj = schema.get("InventoryTemplate");
            if(inventoryTemplateObj != null) {
                inventoryTemplateObj.addField("listViewFiltering", Integer.class);
                inventoryTemplateObj.addField("listViewSorting", Integer.class);
                inventoryTemplateObj.addField("listViewExpanded", boolean.class);
                inventoryTemplateObj.addField("version", int.class);
            }
            oldVersion++;
        }
        if (oldVersion == 42) {
            // Tenant gets its fields and the Store.tenant link inside this check on the created
            // schema.
            RealmObjectSchema tenantObj = schema.create("Tenant");
            if(tenantObj != null) {

                tenantObj
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("key", String.class)
                        .addField("name", String.class)
                        .addField("imageName", String.class);

                RealmObjectSchema storeObj = schema.get("Store");
                if (storeObj != null) {
                    storeObj.addRealmObjectField("tenant", tenantObj);
                }
            }

            // OrderAnalyticsInformation is created in every case, but Order gets its discount
            // fields and its link to the new class only when the Order class exists.
            RealmObjectSchema orderAnalyticsObj = schema.create("OrderAnalyticsInformation")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("key", String.class)
                    .addField("discountMessageShown", boolean.class)
                    .addField("discountAcquiredAfterMessageShown", boolean.class)
                    .addField("minimumQuantityForDiscountMessage", double.class);

            RealmObjectSchema orderObj = schema.get("Order");
            if(orderObj != null) {

                orderObj
                        .addField("discountAmountPerCase", double.class)
                        .addField("totalDiscountAmount", double.class)
                        .addRealmObjectField("orderAnalyticsInformation", orderAnalyticsObj);

            }
            oldVersion++;
        }

        if (oldVersion == 43) {
            RealmObjectSchema productObj = schema.get("Product");
            if(productObj != null) {
                productObj.addField("userCriticalForOrdering", Boolean.class);
            }
            RealmObjectSchema orderItemEntityObj = schema.get("OrderItemEntity");
            if(orderItemEntityObj != null) {
                // addField returns the same schema, which is what allows the two OrderItemEntity
                // flags to be chained in one statement.
                orderItemEntityObj
                        .addField("productNoOrderSuggestion", Boolean.class)
                        .addField("productCriticalForOrdering", Boolean.class);

            }
            oldVersion++;
        }
        if (oldVersion == 44) {
            // Steps 44, 45 and 49 each add one nullable String to Product.
            RealmObjectSchema productObj = schema.get("Product");
            if(productObj != null) {
                productObj.addField("subopsPreppingDocument", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 45) {
            RealmObjectSchema productObj = schema.get("Product");
            if(productObj != null) {
                productObj.addField("subOpsLabelPrintNameFR", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 46) {
            RealmObjectSchema storeObj = schema.get("Store");
            if(storeObj != null) {
                storeObj.addField("tempEnabled", Boolean.class);
            }
            oldVersion++;
        }
        if (oldVersion == 47) {
            RealmObjectSchema storeSettingsObj = schema.get("StoreSettings");
            if(storeSettingsObj != null) {
                // transform visits every stored StoreSettings object and clears lastModifiedDate.
                // The field has to accept null for that set to succeed.
                storeSettingsObj.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        // Clear the stored modification date of every store settings object.
                        obj.set("lastModifiedDate", null);
                    }
                });
            }
            oldVersion++;
        }
        if (oldVersion == 48) {
            // GoTempType is created in every case but gets its fields and Store link only when
            // Store exists. Product then gains a goTempTypes list pointing at it whenever Product
            // exists.
            RealmObjectSchema goTempTypeObj = schema.create("GoTempType");
            RealmObjectSchema storeObj = schema.get("Store");
            RealmObjectSchema productObj = schema.get("Product");
            if(storeObj != null) {
                // setRequired makes typeKey and workflowKey non-null strings, while categoryKey,
                // group and intervals stay nullable.
                goTempTypeObj
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("typeKey", String.class)
                        .setRequired("typeKey", true)
                        .addField("workflowKey", String.class)
                        .setRequired("workflowKey", true)
                        .addField("categoryKey", String.class)
                        .addField("group", String.class)
                        .addField("intervals", String.class)
                        .addField("isDefaultInGroup", boolean.class)
                        .addRealmObjectField("store", storeObj);
            }
            if(productObj != null) {
                productObj
                        .addRealmListField("goTempTypes", goTempTypeObj);
            }
            oldVersion++;
        }
        if (oldVersion == 49) {
            RealmObjectSchema productObj = schema.get("Product");
            if(productObj != null) {
                productObj.addField("subOpsLabelPrintNameES", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 50) {
            // Version 50 adds strings to DistCenterItem and Product and a nullable Boolean to
            // Account, and each class is edited only if it is present.
            RealmObjectSchema distItemObj = schema.get("DistCenterItem");
            RealmObjectSchema productObj = schema.get("Product");
            RealmObjectSchema accountObj = schema.get("Account");
            if(distItemObj != null) {
                distItemObj.addField("copyId", String.class);
                distItemObj.addField("zyDescription", String.class);
            }
            if(productObj != null) {
                productObj.addField("internalDescription", String.class);
            }
            if(accountObj != null) {
                accountObj.addField("displayAlternateProductName", Boolean.class);
            }
            oldVersion++;
        }
        if (oldVersion == 51) {
            // Steps 51, 52 and 53 each add one nullable string to Store: keyStripped, country and
            // address2.
            RealmObjectSchema storeObj = schema.get("Store");
            if(storeObj != null) {
                storeObj.addField("keyStripped", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 52) {
            RealmObjectSchema storeObj = schema.get("Store");
            if(storeObj != null) {
                storeObj.addField("country", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 53) {
            RealmObjectSchema storeObj = schema.get("Store");
            if(storeObj != null) {
                storeObj.addField("address2", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 54) {
            // Steps 54 and 55 add label and prepping name strings to Product when the class
            // exists.
            RealmObjectSchema productObj = schema.get("Product");
            if(productObj != null) {
                productObj.addField("labelType", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 55) {
            RealmObjectSchema productObj = schema.get("Product");
            if(productObj != null) {
                productObj.addField("preppingMenuItemName", String.class);
                productObj.addField("preppingCategoryName", String.class);
            }
            oldVersion++;
        }
        // As the final step, this block adds Store.chatService and does not advance oldVersion,
        // since no later block reads the counter.
        if (oldVersion == 56) {
            RealmObjectSchema storeObj = schema.get("Store");
            if(storeObj != null) {
                storeObj.addField("chatService", String.class);
            }
        }
    }

    /**
     * Any SchemaMigration counts as equal to any other. So two Realm configurations built with
     * separate instances of this class still compare equal on their migration.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SchemaMigration;
    }

    /**
     * A fixed value keeps hashCode consistent with equals, because all instances are equal and
     * must share one hash.
     */
    @Override
    public int hashCode() {
        return 35;
    }
}
