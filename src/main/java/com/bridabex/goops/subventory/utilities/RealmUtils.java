/*
 * Bulk operations on the Realm data through RealmService: emptying whole model types, passing one
 * store's objects of a type on, and wiping local data. clearAllData removes each listed type, then
 * orphaned Contacts together with their Samples, and finally clears the store's pending-sync value
 * inside a transaction.
 */
package com.bridabex.goops.subventory.utilities;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.model.Assignment;
import app.model.Category3;
import app.model.Contact;
import app.model.Conversion;
import app.model.Identified;
import app.model.Item2;
import app.model.Message2;
import app.model.MeasureUnit;
import app.model.Product;
import app.model.Range;
import app.model.Record;
import app.model.Sample;
import app.model.Settings2;
import app.model.Store2;
import app.model.Tag2;
import app.model.Tag3;
import app.model.TaskRecord;
import app.model.Variant;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmUtils {

    public static void deleteAllOf( Class modelType ) {
        AppLogger.logMessage("Deleting all objects in: " + modelType.toString());
        // Removes every object of the type, whatever store it belongs to.
        RealmService.getInstance().findAll(modelType).deleteAllFromRealm();
    }

    /**
     * Despite the log message, each selected object is cast to StoreVisitable and handed to
     * createAndPopulate, so the type's objects must implement it or a ClassCastException is
     * thrown.
     */
    public static void deleteAllOfForStore( Class modelType, Store2 forStore ) {
        AppLogger.logMessage("Deleting all objects in: " + modelType.toString());
        List itemsForStore;
        // When this holds, only objects whose store.id equals the store's id are taken;
        // otherwise every object of the type is.
        if(RealmService.getThreadRealm().getSchema().get(modelType.getSimpleName()).hasField("store")) {
            // forStore is only read on this branch, so it can be null only for types without a
            // store field.
            itemsForStore = RealmService.getInstance().findAllByIntField("store.id", forStore.getId(), modelType);
        } else {
            itemsForStore = RealmService.getInstance().findAll(modelType);
        }

        for( Object item : itemsForStore) {
            RealmService.getInstance().createAndPopulate((StoreVisitable)item);
        }

    }

    /**
     * Contacts that have a product, and the store object itself, remain; only the store's
     * pending-sync value is cleared.
     */
    public static void clearAllData(Store2 store) {
        deleteAllOf(Tag3.class);
        deleteAllOf(Tag2.class);
        deleteAllOf(Item2.class);
        deleteAllOf(Conversion.class);
        deleteAllOf(Range.class);
        deleteAllOf(Product.class);
        deleteAllOf(Assignment.class);
        deleteAllOf(Variant.class);
        deleteAllOf(Record.class);
        deleteAllOf(Category3.class);
        deleteAllOf(Settings2.class);
        deleteAllOf(MeasureUnit.class);
        deleteAllOf(Message2.class);
        deleteAllOf(Identified.class);
        deleteAllOf(TaskRecord.class);

        // Contacts whose product is null count as orphans; their Samples, whose total holds the
        // product measure id, are handled first.
        List<Contact> allContacts = RealmService.getInstance().findAll(Contact.class);
        List<Contact> orphans = new ArrayList<>();
        for(int i = 0; i < allContacts.size(); i++) {
            Contact contact = allContacts.get(i);
            if(contact.getProduct() == null) {
                RealmService.getThreadRealm().where(Sample.class).equalTo("total",
                        contact.getIdValue()).findAll().deleteAllFromRealm();
                orphans.add(contact);
            }
        }
        RealmService.getInstance().deleteCollection(orphans);

        // The setter runs inside a transaction batch, where Realm allows writes to managed
        // objects.
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realmInstance) {
                store.setPendingSync(null);
            }
        });
    }
}
