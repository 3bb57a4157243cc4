/*
 * Realm model for a keyed plural format string, with static helpers that reconcile rows parsed
 * from JSON against objects already held in a map. syncManagedObjects walks the rows once. Each
 * usable row is matched by key against the map, the match is removed from the map and passed with
 * the row to an update callback, and whatever is left in the map afterwards goes to a remove
 * callback. The four abstract Block classes are the callback types those helpers accept.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.PluralRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Plural extends RealmObject implements DeleteRules, PluralRealmProxyInterface {

    @PrimaryKey
    private int id;

    private String key;

    private String pluralFormat;


    public Plural() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getPluralFormat() {
        return realmGet$pluralFormat();
    }

    public void setPluralFormat(String pluralFormat) {
        realmSet$pluralFormat(pluralFormat);
    }

    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor) {
        deleteRulesVisitor.delete(this);
    }

    /**
     * Calls the callback once per row in list order; a null callback makes the loop do nothing,
     * while jsonArray itself must not be null.
     */
    public static void processRowDictArray(List<Map<String, String>> jsonArray, RowDictBlock rowDictBlock) {
        for (Map<String, String> rowDict : jsonArray) {
            if (rowDictBlock != null) {
                rowDictBlock.callback(rowDict);
            }
        }
    }

    /**
     * Mutates existingManagedObjects: on return it holds only the objects no row matched. Example:
     * with the map {a:A, b:B} and rows whose sourceKey values are a, c and empty, update gets (A,
     * row a) then (null, row c), the empty row is skipped, and remove gets [B].
     */
    public static void syncManagedObjects(String sourceKey, Map<String, Object> existingManagedObjects, List<Map<String, String>> jsonArray, FilterBlock filterBlock, final UpdateBlock updateBlock, RemoveBlock removeBlock) {
        // A null map returns at once, before any callback runs.
        if (existingManagedObjects == null) {

            return;
        }

        processRowDictArray(jsonArray, new RowDictBlock() {
            @Override
            public void callback(Map<String, String> rowDict) {

                String realmKey = rowDict.get(sourceKey);
                // Rows without a value under sourceKey are skipped before the filter, so they
                // reach neither update nor remove.
                if (realmKey == null || realmKey.length() == 0) {

                    return;
                }

                // A filtered-out row leaves its matching object in the map, so that object ends up
                // in the remove callback.
                if (filterBlock != null) {
                    if (!filterBlock.callback(rowDict)) {

                        return;
                    }
                }

                Object realmObject = null;
                realmObject = existingManagedObjects.get(realmKey);
                // Removing the match means a second row with the same key finds nothing and is
                // passed to update with a null object, just as a new row would be.
                if (realmObject != null) {

                    existingManagedObjects.remove(realmKey);
                }

                // A null object here marks a row that had no existing match.
                if (updateBlock != null) {
                    updateBlock.callback(realmObject, rowDict);
                }
            }
        });

        // Runs once, after all rows, on the live values view of the map.
        if (removeBlock != null) {
            removeBlock.callback(existingManagedObjects.values());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Plural)) {
            return super.equals(o);
        }

        Plural plural = (Plural)o;

        return plural.realmGet$id() == this.realmGet$id();

    }

    @Override
    public int hashCode() {
        return this.realmGet$id();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$pluralFormat() {
        return pluralFormat;
    }

    @Override
    public void realmSet$pluralFormat(String pluralFormat) {
        this.pluralFormat = pluralFormat;
    }

    public static abstract class RowDictBlock {
        public abstract void callback(Map<String, String> rowDict);
    }

    public static abstract class FilterBlock {
        public abstract boolean callback(Map<String, String> rowDict);
    }

    public static abstract class UpdateBlock {
        public abstract void callback(Object mapping, Map<String, String> rowDict);
    }

    public static abstract class RemoveBlock {
        public abstract void callback(Collection<Object> mapping);
    }
}
